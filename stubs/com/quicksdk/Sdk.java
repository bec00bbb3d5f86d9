// Stand-in for the channel SDK's set-up and activity hooks (QuickSDK); the real SDK is not served here.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public class Sdk {
    private static final String TAG = "Sdk";
    private static Sdk instance;
    private RuntimeException createFailure;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * Only a test sets this: onCreate then fails with it, as a device may make the SDK's set-up fail.
     */
    public void setCreateFailure(RuntimeException failure) {
        createFailure = failure;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
        if (createFailure != null) {
            throw createFailure;
        }
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "init " + productCode + " " + productKey);
        // This stub reports a successful init at once, without checking productCode or productKey,
        // unlike QuickSDK, whose init can report onFailed.
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(grantResults));
    }
}
