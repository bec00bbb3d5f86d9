package proj.unions.resource;

import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import proj.unions.game.MainActivity;
import proj.unions.general.L;
import proj.unions.general.OnMyCallBack;
import proj.unions.general.SuperTools;

/**
 * The resource step of the first page: stores the versions that the APK ships in the local folder,
 * where the phone info reads them. No resource server exists: nothing is downloaded.
 */
public class ResManager {
	private static final String LIB_VERSION = "clientVersion_lib";
	private static final String RES_VERSION = "clientVersion_res";
	private final MainActivity mActivity;

	public ResManager(MainActivity act, RelativeLayout layout) {
		mActivity = act;
	}

	public void run(final OnMyCallBack cb) {
		int errorCode = 0;
		final JSONObject jMsg = new JSONObject();
		try {
			jMsg.put("LibVersion", install(LIB_VERSION));
			jMsg.put("ResVersion", install(RES_VERSION));
		} catch (Exception e) {
			L.d("ResManager failed: " + e);
			errorCode = 1;
			try {
				jMsg.put("msg", String.valueOf(e.getMessage()));
			} catch (Exception ignored) {
			}
		}
		final int code = errorCode;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cb.onReceive("run", code, jMsg);
			}
		});
	}

	private String install(String name) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (InputStream is = mActivity.getAssets().open(name)) {
			byte[] buf = new byte[1024];
			int n;
			while ((n = is.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
		}
		try (FileOutputStream fos = new FileOutputStream(new File(SuperTools.getInstance().getAPKPath(), name))) {
			bos.writeTo(fos);
		}
		return new String(bos.toByteArray(), StandardCharsets.UTF_8);
	}
}
