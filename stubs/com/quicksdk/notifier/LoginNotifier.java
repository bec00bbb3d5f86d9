// Stand-in for the channel SDK's LoginNotifier (QuickSDK); the real SDK is not served here.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String code, String msg);
}
