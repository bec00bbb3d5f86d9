// Stand-in for the cocos2d-x engine's view; the engine is not here, so the game page shows a plain view.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain black View here that draws nothing, unlike cocos2d-x, where this class is a
 * GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends View {
    // The game's input white list
    public static boolean isAllUse = false;
    public static List<String> mLocalWhiteList = new ArrayList<>();
    public static int hideGameUITime = 0;
    public static int showGameUITime = 0;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
