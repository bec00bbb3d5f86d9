/*
 * Page that runs the resource update and then builds the login screen on the same layout.
 */
package proj.unions.game;

import android.widget.RelativeLayout;

import org.json.JSONObject;

import proj.unions.general.OnMyCallBack;
import proj.unions.general.Template_Page;
import proj.unions.resource.ResManager;

public class UpdateRes extends Template_Page{

	@Override
	public void onCreate(MainActivity act, RelativeLayout layout, OnMyCallBack cb) {
		new ResManager(act,layout).run(new OnMyCallBack() {
			@Override
			public void onReceive(String method_name, int errorCode, JSONObject jMsg) {
				// Runs whatever method name or error code is received.
				ThirdLogin.create(layout);
			}
		});
	}

}
