/*
 * A process-wide singleton that holds the current activity and answers device, display, package
 * and file questions through it. setCurActivity must be called before any other method, since each
 * one reads mCurActivity without a null check. The _tw and _th helpers map sizes laid out for a
 * 1280x720 design onto the real screen, and releaseGameRes ends the game by finishing that
 * activity.
 */
package proj.unions.general;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SuperTools {
	// 设计分辨率
	public static final int DESIGN_W = 1280;
	/**
	 * Height of the 1280x720 design that _th scales from.
	 */
	private static final int DESIGN_H = 720;
	private static SuperTools mInstance;
	private Activity mCurActivity;

	public static SuperTools getInstance() {
		if (mInstance == null) {
			mInstance = new SuperTools();
		}
		return mInstance;
	}

	public Activity getCurActivity() {
		return mCurActivity;
	}

	public void setCurActivity(Activity act) {
		mCurActivity = act;
	}

	/**
	 * Width and height are both in raw pixels and follow the current orientation, so they swap
	 * when the screen rotates.
	 */
	public int getWidth() {
		return mCurActivity.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return mCurActivity.getResources().getDisplayMetrics().heightPixels;
	}

	public int _tw(int standard) {
		// Multiplies before dividing so little precision is lost. For example, 100 on a screen
		// 1920 wide gives 100*1920/1280 = 150, while 1 on a screen 720 wide truncates to 0.
		return standard * getWidth() / DESIGN_W;
	}

	public int _th(int standard) {
		// For example, 72 on a screen 1080 high gives 72*1080/720 = 108.
		return standard * getHeight() / DESIGN_H;
	}

	/**
	 * The folder of the game's local resources.
	 */
	public String getAPKPath() {
		// Resolves to the app's internal files directory. ResManager copies the version files
		// there, and the C++ side is given the same path as its resource folder.
		return mCurActivity.getFilesDir().getAbsolutePath();
	}

	/**
	 * The text of a file in getAPKPath(), "" when there is none.
	 */
	public String readLocalFile(String name) {
		try {
			// Reads the whole file into memory as UTF-8. Any failure, including a missing file,
			// returns "", so the caller cannot tell a missing file from an empty one.
			return new String(Files.readAllBytes(new File(getAPKPath(), name).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) mCurActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, which is why both
		// callers check for null before using it.
		return cm.getActiveNetworkInfo();
	}

	/**
	 * ConnectivityManager's type of the active network, -1 when there is none.
	 */
	public int getPhoneNetworkType() {
		NetworkInfo info = getActiveNetwork();
		return info == null ? -1 : info.getType();
	}

	public boolean getPhoneIsConnected() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected();
	}

	public String getModel() {
		return Build.MODEL;
	}

	/**
	 * The device id, "" where the system refuses it.
	 */
	public String getIMEI() {
		try {
			TelephonyManager tm = (TelephonyManager) mCurActivity.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can return null or throw a SecurityException when the permission is
			// missing; both cases collapse to "".
			String id = tm.getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	private PackageInfo getPackageInfo() throws Exception {
		// Flags 0 ask for the basic package record only, which is enough for the version fields.
		return mCurActivity.getPackageManager().getPackageInfo(mCurActivity.getPackageName(), 0);
	}

	public int getVersionCode() {
		try {
			// When the package lookup fails, the version code falls back to 0 and the version name
			// to "".
			return getPackageInfo().versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public String getVersionName() {
		try {
			return getPackageInfo().versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * After the SDK's exit: ends the game.
	 */
	public void releaseGameRes() {
		mCurActivity.finish();
	}
}
