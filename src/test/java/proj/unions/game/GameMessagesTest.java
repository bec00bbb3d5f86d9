/*
 * Plays the C++ side: each test sends a message with cpp.recv(type, param, json), or asks
 * cpp.returnResultToCPP a question, then checks the replies in the engine log, the SDK's log tags
 * or the current layout. The JSON builders role and order give the fields that the reports and the
 * recharge read.
 */
package proj.unions.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;

public class GameMessagesTest extends AppHost {

	private static JSONObject role() throws Exception {
		// Holds the role fields shared by the role reports and the recharge; order() adds the item
		// fields on top of these.
		return new JSONObject().put("serverId", 7).put("serverName", "S7").put("loginId", "r1").put("uuid", "o2")
				.put("roleName", "hero").put("roleLv", 12).put("roleVipLv", 3).put("createTime", "1700000000");
	}

	private static JSONObject order() throws Exception {
		return role().put("itemId", "gem1").put("itemName", "Gems").put("itemPrice", 6).put("itemNum", 2)
				.put("extraMsg", "x").put("paymentType", "google");
	}

	@Test
	public void handshakeSendsLoginServerAndPhoneInfo() throws Exception {
		MainActivity main = startMain();
		// The created notice must yield exactly one created reply, plus the login server address
		// and the phone info.
		cpp.recv(cpp.Third_ThirdPlatformManager_Has_Created_C2J, "", new JSONObject());
		assertEquals(1, sent(cpp.Third_CPPPlarformManager_Has_Created_J2C).size());
		JSONObject address = lastSent(cpp.Third_SetLoginServiceAddress_J2C);
		assertEquals("127.0.0.1", address.getString("IP"));
		assertEquals("8001", address.getString("Port"));
		JSONObject phone = lastSent(cpp.Third_SavePhoneInfo_J2C);
		assertEquals(Build.MODEL, phone.getString("MODEL"));
		assertTrue(phone.has("IMEI"));
		// The UnionId comes from config.properties, the versions from ResManager's copied assets,
		// and the APK fields from the package info.
		assertEquals(91133, phone.getInt("UnionId"));
		assertEquals("1.0.0", phone.getString("LibVersion"));
		assertEquals("1.0.0", phone.getString("ResVersion"));
		assertEquals(1, phone.getInt("APKVersionCode"));
		assertEquals("1.0", phone.getString("APKVersionName"));
		assertTrue(phone.getBoolean("isThirdLogin"));
	}

	@Test
	public void rechargePaysTheOrderThroughTheSdk() throws Exception {
		startMain();
		cpp.recv(cpp.Third_Recharge_C2J, "", order());
		String pay = logs("Payment").get(0);
		// The goods id is a fixed prefix followed by itemId, the amount is itemPrice as a float (6
		// becomes 6.0), and cpOrderID starts with loginId and "-".
		assertTrue(pay, pay.startsWith("pay goodsID=com.dbzmy.englobal.gem1 goodsName=Gems goodsDesc=Gems count=2 amount=6.0 cpOrderID=r1-"));
		// 13 is the length of "extrasParams=", so the cut runs from just after it up to " role ".
		String extras = pay.substring(pay.indexOf("extrasParams=") + 13, pay.indexOf(" role "));
		String extra = new String(Base64.getDecoder().decode(extras), StandardCharsets.UTF_8);
		// Once decoded, the extra is serverId, loginId, uuid, UNION_ID, itemId and itemNum, then a
		// run of digits and the price, all joined by "#".
		assertTrue(extra, extra.matches("7#r1#o2#91133#gem1#2#\\d+#6"));
	}

	@Test
	public void rechargeWithAFieldMissingPaysNothing() throws Exception {
		startMain();
		JSONObject order = order();
		order.remove("paymentType");
		cpp.recv(cpp.Third_Recharge_C2J, "", order);
		// Leaving out any one field, here paymentType, must stop the payment before it reaches the
		// SDK.
		assertTrue(logs("Payment").isEmpty());
	}

	@Test
	public void roleReportsReachTheSdk() throws Exception {
		startMain();
		cpp.recv(cpp.Third_NoticeGameStatus_C2J, "entryGame", role());
		// entryGame reports the role with isCreateRole=false, and createName reports it with true.
		assertTrue(logged("User", "setGameRoleInfo isCreateRole=false {ServerID=7, ServerName=S7, GameRoleName=hero, GameRoleID=o2"));
		cpp.recv(cpp.Third_PlayerStatus_C2J, "createName", role());
		assertTrue(logged("User", "setGameRoleInfo isCreateRole=true"));
		cpp.recv(cpp.Third_PlayerStatus_C2J, "upgradeRoleLv", role().put("roleLv", 13));
		// Index 2 assumes each earlier report wrote exactly one User log line.
		assertTrue(logs("User").get(2).contains("GameUserLevel=13"));
		cpp.recv(cpp.Third_PlayerStatus_C2J, "clog", role().put("serverName", "S8"));
		// clog is checked only through the stored SDKFunc.roleInfo, not through the SDK log.
		assertTrue(SDKFunc.roleInfo.toString().contains("ServerName=S8"));

		assertTrue(MainActivity.getCurLayout().getChildCount() > 0);
		cpp.recv(cpp.Third_NoticeGameStatus_C2J, "showLoadResBg", role());
		// showLoadResBg clears everything still on the page layout, as closeOverUi does.
		assertEquals(0, MainActivity.getCurLayout().getChildCount());
	}

	@Test
	public void inputWhiteList() throws Exception {
		startMain();
		// "All" allows all input and sets the two UI times; any other param is split on "#" into
		// the whitelist and turns isAllUse off.
		cpp.recv(cpp.Third_InputWhiteList_C2J, "All", new JSONObject().put("hideGameUITime", 3).put("showGameUITime", 4));
		assertTrue(Cocos2dxGLSurfaceView.isAllUse);
		assertEquals(3, Cocos2dxGLSurfaceView.hideGameUITime);
		assertEquals(4, Cocos2dxGLSurfaceView.showGameUITime);
		cpp.recv(cpp.Third_InputWhiteList_C2J, "1001#1002", new JSONObject());
		assertFalse(Cocos2dxGLSurfaceView.isAllUse);
		assertEquals("[1001, 1002]", Cocos2dxGLSurfaceView.mLocalWhiteList.toString());
	}

	@Test
	public void answersTheGamesQuestions() {
		MainActivity main = startMain();
		// commit writes synchronously, so the values are there before the game asks for them.
		main.getSharedPreferences("login_data", Context.MODE_PRIVATE).edit().putString("name", "ann").putString("pw", "secret").commit();
		assertEquals(main.getApplicationInfo().sourceDir, cpp.returnResultToCPP(cpp.Third_Install_Apk_Zip_Dir_C2J, "", ""));
		assertEquals("pkm", cpp.returnResultToCPP(cpp.Third_Install_Apk_Zip_Filter_C2J, "", ""));
		assertEquals("ann", cpp.returnResultToCPP(cpp.Third_Login_UserName_C2J, "", ""));
		assertEquals("secret", cpp.returnResultToCPP(cpp.Third_Login_UserPassword_C2J, "", ""));
		assertEquals(main.getFilesDir().getAbsolutePath(), cpp.returnResultToCPP(cpp.Third_GameRes_Path_C2J, "", ""));
		NetworkInfo net = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Each answer is the String.valueOf of the same network value that SuperTools reads.
		assertEquals(String.valueOf(net.getType()), cpp.returnResultToCPP(cpp.Third_GetPhoneNetworkType_C2J, "", ""));
		assertEquals(String.valueOf(net.isConnected()), cpp.returnResultToCPP(cpp.Third_GetPhoneNetworkIsConn_C2J, "", ""));
		// Login comes first because it is what fills gAccount and gPassword.
		login();
		assertEquals(MainActivity.gAccount, cpp.returnResultToCPP(cpp.Third_APK_Account_C2J, "", ""));
		assertEquals(MainActivity.gPassword, cpp.returnResultToCPP(cpp.Third_APK_Password_C2J, "", ""));
	}

	@Test
	public void backButtonExitsThroughTheSdk() {
		MainActivity main = startMain();
		cpp.recv(cpp.Third_NoticeBackBtnEvent_C2J, "", new JSONObject());
		// The back button goes to the SDK's exit, which then finishes the activity.
		assertTrue(logged("Sdk", "exit"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void otherMessagesAndSenders() throws Exception {
		MainActivity main = startMain();
		// Here the role arrives as a JSON string in param; the JSON argument stays empty.
		cpp.recv(cpp.Third_RoleInfo_Sound_C2J, "{\"uuid\":\"o2\",\"name\":\"hero\"}", new JSONObject());
		assertEquals("o2", cpp.getUuid());
		assertEquals("hero", cpp.getName());
		cpp.recv(cpp.getGiftComplete, "", new JSONObject().put("uuid", "o2").put("payGiftID", "g1").put("price", "6"));
		assertTrue(logs("yytag").contains("payGiftID=g1"));
		cpp.recv(cpp.openAppInAppstore, "", new JSONObject());
		// The store request must start a view activity on an https page.
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));

		cpp.sendRechargeResult();
		cpp.setLoginBtnStatus(true);
		cpp.setPlayBgSound(false);
		cpp.sendSoundInfoToCpp("room", "http://voice.example/1", "hi");
		cpp.noticeGameReLogin();
		// Each sender writes one engine log line. A sender with a single value gives "[value] "
		// with an empty second part, such as "[true] ".
		assertEquals("[] ", sent(cpp.Third_Recharge_J2C).get(0));
		assertEquals("[true] ", sent(cpp.Third_OperateLoginBtn_J2C).get(0));
		assertEquals("[false] ", sent(cpp.Third_Set_BackSound_C2J).get(0));
		assertEquals("hi", lastSent(cpp.Third_Sound_URL_TEXT).getString("readText"));
		assertEquals(1, sent(cpp.Third_NoticeReLogin_J2C).size());
	}
}
