// Stand-in for the channel SDK's sign-in and role reports (QuickSDK); the real SDK is not served here.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final String TAG = "User";
    private static User instance;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * Signs in a new stand-in user: its id, name and token are made here, for this sign-in only.
     */
    public void login(Activity activity) {
        String uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
        String token = UUID.randomUUID().toString().replace("-", "");
        UserInfo user = new UserInfo(uid, "user" + uid, token, token);
        Log.d(TAG, "login " + uid);
        // Login succeeds here at once with no sign-in screen, unlike QuickSDK, whose login can
        // also cancel or fail.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(TAG, "setGameRoleInfo isCreateRole=" + isCreateRole + " " + roleInfo);
    }
}
