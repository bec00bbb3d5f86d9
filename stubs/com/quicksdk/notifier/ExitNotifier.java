// Stand-in for the channel SDK's ExitNotifier (QuickSDK); the real SDK is not served here.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
