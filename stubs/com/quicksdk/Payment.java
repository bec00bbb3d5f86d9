// Stand-in for the channel SDK's payment (QuickSDK); the real SDK is not served here.
// It takes no money: every order answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final String TAG = "Payment";
    private static Payment instance;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(TAG, "pay " + orderInfo + " role " + roleInfo);
        // Pay fails here at once, unlike QuickSDK, whose pay opens the channel's payment and can
        // end in onSuccess.
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", orderInfo.getExtrasParams());
    }
}
