/*
 * Shows the QuickSDK splash on a white background, then opens MainActivity and finishes itself so
 * Back skips the splash.
 */
package proj.unions.game;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity  {

    @Override
    public int getBackgroundColor() {
        // 背景颜色可自定义ARGB
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        //启动游戏
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
