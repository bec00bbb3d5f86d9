// Stand-in for the channel SDK's SwitchAccountNotifier (QuickSDK); the real SDK is not served here.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String msg);
    void onCancel();
}
