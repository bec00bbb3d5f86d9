// Stand-in for the channel SDK's LogoutNotifier (QuickSDK); the real SDK is not served here.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
