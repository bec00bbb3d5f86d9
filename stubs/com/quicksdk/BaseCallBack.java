// Stand-in for the channel SDK's callback (QuickSDK); the real SDK is not served here.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... obj);

    void onFailed(Object... obj);
}
