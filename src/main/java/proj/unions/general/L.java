/*
 * Writes debug log lines, all under one fixed tag.
 */
package proj.unions.general;

import android.util.Log;

public class L {
	public static final String TAG = "unions";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
