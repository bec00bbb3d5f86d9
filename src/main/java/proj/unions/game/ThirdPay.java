/*
 * Sends a purchase to SDKFunc.callPayment after adding the union id and an "extra" string to the
 * order JSON, and opens web links in an external viewer. run() changes the JSONObject it is given.
 */
package proj.unions.game;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import proj.unions.general.PropertiesData;
import proj.unions.general.StringDrivespac;

public class ThirdPay {

	public static ThirdPay create(){
		return new ThirdPay();
	}
	
	private String extra;
	
	public void run(JSONObject pNet){
		try {
			Log.d("sdkpay", pNet.toString());
			String serverID=pNet.getString("serverId");
			String roleID=pNet.getString("loginId");
			String orderSeq=pNet.getString("uuid");
			// Values read but not kept still make getString/getInt throw if a key is missing; the
			// catch then skips the payment.
			pNet.getString("roleName");
			pNet.getInt("roleLv");
			String itemID=pNet.getString("itemId");
			pNet.getString("itemName");
			int price=pNet.getInt("itemPrice");
			int money=pNet.getInt("itemNum");
			pNet.getString("extraMsg");
			pNet.getString("paymentType");
			String unionId=PropertiesData.getInstance().getString("UNION_ID");
			pNet.put("unionId", unionId);
			
			Log.e("YYTAG", "前ItemPrice="+price);
			// Fields joined with '#' in this order: serverId, loginId, uuid, unionId, itemId,
			// itemNum, current time in milliseconds, itemPrice. For example
			// "s1#r9#u7#3#i5#60#<millis>#600" before StringDrivespac.create is applied.
			extra=StringDrivespac.create(	serverID+"#"+
										roleID+"#"+
										orderSeq+"#"+
										unionId+"#"+
										itemID+"#"+
										money+"#"+
										System.currentTimeMillis()+"#"+
										price);
			Log.e("YYTAG", "extra="+extra);
			pNet.put("extra",extra);
			
			SDKFunc.getInstance().callPayment(pNet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void openUrl(String url){
		Uri uri=Uri.parse(url);
		Intent it=new Intent(Intent.ACTION_VIEW, uri);
		// Uses the static MainActivity.mActivity rather than a passed-in context.
		MainActivity.mActivity.startActivity(it);
	}
}
