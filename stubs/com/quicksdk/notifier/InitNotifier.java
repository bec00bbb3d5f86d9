// Stand-in for the channel SDK's InitNotifier (QuickSDK); the real SDK is not served here.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
