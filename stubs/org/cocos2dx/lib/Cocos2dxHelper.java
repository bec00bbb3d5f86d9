// Stand-in for the cocos2d-x engine's Java bridge; the engine and the game's C++ are not here.
// It logs what Java sends to the C++ side.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    public static final String TAG = "Cocos2dxHelper";

    public static void sendMsgToCPlusPlus(String type, String param1, String param2) {
        Log.d(TAG, type + " [" + param1 + "] " + param2);
    }

    /**
     * No C++ game answers here.
     */
    public static String getResultFromCPP(String type, String param1, String param2) {
        return "";
    }
}
