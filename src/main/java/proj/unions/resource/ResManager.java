/*
 * Copies the two version assets into SuperTools' local folder, reads them back, and reports both
 * versions to the caller through an OnMyCallBack. The copying runs on the calling thread, while
 * the callback is always posted to the UI thread.
 */
package proj.unions.resource;

import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import proj.unions.game.MainActivity;
import proj.unions.general.L;
import proj.unions.general.OnMyCallBack;
import proj.unions.general.SuperTools;

/**
 * The resource step of the first page: stores the versions that the APK ships in the local folder,
 * where the phone info reads them. No resource server exists: nothing is downloaded.
 */
public class ResManager {
	/**
	 * Asset names, which are also used as the file names in the local folder.
	 */
	private static final String LIB_VERSION = "clientVersion_lib";
	private static final String RES_VERSION = "clientVersion_res";
	private final MainActivity mActivity;

	public ResManager(MainActivity act, RelativeLayout layout) {
		mActivity = act;
	}

	/**
	 * Blocks while the copies run. If the lib file fails, the res file is never tried and only a
	 * "msg" is added to jMsg.
	 */
	public void run(final OnMyCallBack cb) {
		int errorCode = 0;
		final JSONObject jMsg = new JSONObject();
		try {
			// On success the payload is {LibVersion, ResVersion}, each holding the copied file's
			// text; the tests see "1.0.0" for both.
			jMsg.put("LibVersion", install(LIB_VERSION));
			jMsg.put("ResVersion", install(RES_VERSION));
		} catch (Exception e) {
			L.d("ResManager failed: " + e);
			// Any failure is reported as code 1, while success stays 0.
			errorCode = 1;
			try {
				// Nested because put throws the checked JSONException. String.valueOf turns a null
				// message into the text "null".
				jMsg.put("msg", String.valueOf(e.getMessage()));
			} catch (Exception ignored) {
			}
		}
		final int code = errorCode;
		// Posting means that even when run is called on the UI thread, the callback runs after the
		// current message, never inside run.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cb.onReceive("run", code, jMsg);
			}
		});
	}

	private String install(String name) throws Exception {
		try (InputStream is = mActivity.getAssets().open(name)) {
			// REPLACE_EXISTING overwrites a file left by an earlier start, so the local copy
			// always matches the APK's assets.
			Files.copy(is, new File(SuperTools.getInstance().getAPKPath(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Returns the text just written. If that read fails, the version is "" rather than an
		// exception.
		return SuperTools.getInstance().readLocalFile(name);
	}
}
