/*
 * Lets a page or a step hand back its result: a method name, an error code and a JSON payload.
 */
package proj.unions.general;

import org.json.JSONObject;

/**
 * A page's or a step's answer: errorCode 0 is success.
 */
public interface OnMyCallBack {
	void onReceive(String method_name, int errorCode, JSONObject jMsg);
}
