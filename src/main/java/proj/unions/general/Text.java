/*
 * Looks up a string resource by its name instead of by its generated id.
 */
package proj.unions.general;

import android.app.Activity;

/**
 * The app's texts: the string resource named by the key.
 */
public class Text {
	public static String getKey(String key) {
		Activity act = SuperTools.getInstance().getCurActivity();
		// getIdentifier returns 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException.
		return act.getString(act.getResources().getIdentifier(key, "string", act.getPackageName()));
	}
}
