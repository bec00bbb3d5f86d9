// Stand-in for the channel SDK's PayNotifier (QuickSDK); the real SDK is not served here.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String msg, String extrasParams);
}
