/*
 * Scales bitmaps in two ways: either stretched to the current screen's pixel size, ignoring the
 * aspect ratio, or scaled by separate x and y factors.
 */
package proj.unions.general;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class GameView {
	/**
	 * Scaled to the screen's size.
	 */
	public static Bitmap getNewBitmap(Bitmap bmp) {
		return Bitmap.createScaledBitmap(bmp, SuperTools.getInstance().getWidth(), SuperTools.getInstance().getHeight(), true);
	}

	public static Bitmap getNewBitmap(Bitmap bmp, float sx, float sy) {
		Matrix matrix = new Matrix();
		// For example, a 200x100 bitmap with sx 1.5 and sy 0.5 comes out 300x50; true turns on
		// filtering while scaling.
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
	}
}
