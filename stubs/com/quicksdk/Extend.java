// Stand-in for the channel SDK's channel data and extra functions (QuickSDK); the real SDK is not served here.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class Extend {
    private static final String TAG = "Extend";
    private static Extend instance;
    private int channelType;
    private final Set<Integer> supportedFunctions = new HashSet<>();

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    /**
     * The channel code of this package; 0, none, unless a test sets one.
     */
    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * No function is supported unless a test says so.
     */
    public boolean isFunctionSupported(int functionType) {
        return supportedFunctions.contains(functionType);
    }

    public void setFunctionSupported(int functionType, boolean supported) {
        if (supported) {
            supportedFunctions.add(functionType);
        } else {
            supportedFunctions.remove(functionType);
        }
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        Log.d(TAG, "callFunction " + functionType);
        try {
            callBack.onSuccess(new JSONObject().put("functionType", functionType));
        } catch (Exception e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
