/*
 * Bridges the Cocos2d-x native game layer and the Android side through one shared instance. Native
 * code pushes events into recv, which picks a handler by the type string: login UI, payment,
 * analytics, input whitelist and so on. Native code also queries returnResultToCPP for values it
 * needs right away. Every outgoing message goes through send to Cocos2dxHelper.sendMsgToCPlusPlus.
 * The creation handshake pushes the login address and device info back at once, so those two sends
 * follow the native manager's creation. Player uuid and name, the last reported role uuid and a
 * static open-login counter persist between calls.
 */
package proj.unions.cppmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.loopj.android.http.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import proj.unions.game.MainActivity;
import proj.unions.game.SDKFunc;
import proj.unions.game.ThirdLogin;
import proj.unions.game.ThirdPay;
import proj.unions.general.L;
import proj.unions.general.PropertiesData;
import proj.unions.general.SuperTools;

public class CPPManager {
	/**
	 * These strings are the message types shared with native code; recv and returnResultToCPP
	 * match them with equals, so each value must match the native side character for character.
	 */
	public final String Third_Install_Apk_Zip_Dir_C2J = "Third_Install_Apk_Zip_Dir_C2J";
	public final String Third_Install_Apk_Zip_Filter_C2J = "Third_Install_Apk_Zip_Filter_C2J";
	public final String Third_Test = "Third_Test";
	public final String Third_ThirdPlatformManager_Has_Created_C2J = "Third_ThirdPlatformManager_Has_Created_C2J";
	public final String Third_Log_Debug_C2J = "Third_Log_Debug_C2J";
	public final String Third_RoleInfo_Has_Finished_C2J = "Third_RoleInfo_Has_Finished_C2J";
	public final String Third_Login_UserName_C2J = "Third_Login_UserName_C2J";
	public final String Third_Login_UserPassword_C2J = "Third_Login_UserPassword_C2J";
	public final String Third_Login_IP_C2J = "Third_Login_IP_C2J";
	public final String Third_Login_Port_C2J = "Third_Login_Port_C2J";
	public final String Third_Login_UniondId_C2J = "Third_Login_UniondId_C2J";
	public final String Third_GameRes_Path_C2J = "Third_GameRes_Path_C2J";
	public final String Third_Show_Login_C2J = "Third_Show_Login_C2J";
	public final String Third_Show_Payment_C2J = "Third_Show_Payment_C2J";
	public final String Third_Mobile_Model_C2J = "Third_Mobile_Model_C2J";
	public final String Third_Local_Service_C2J = "Third_Local_Service_C2J";
	public final String Third_CPPPlarformManager_Has_Created_J2C = "Third_CPPPlarformManager_Has_Created_J2C";
	public final String Third_Enter_Second_J2C = "Third_Enter_Second_J2C";
	public final String Third_Exit_Game_J2C = "Third_Exit_Game_J2C";
	public final String Third_Sound_StartRecord = "Third_Sound_StartRecord";
	public final String Third_Sound_StopRecord = "Third_Sound_StopRecord";
	public final String Third_Sound_PlayRecord = "Third_Sound_PlayRecord";
	public final String Third_Sound_URL_TEXT = "Third_Sound_URL_TEXT";
	public final String Third_RoleInfo_Sound_C2J = "Third_RoleInfo_Sound_C2J";
	public final String Third_Set_BackSound_C2J = "Third_Set_BackSound_C2J";
	public final String Third_Recharge_C2J = "Third_Recharge_C2J";
	public final String Third_Recharge_J2C = "Third_Recharge_J2C";
	public final String Third_SetLoginServiceAddress_J2C = "Third_SetLoginServiceAddress_J2C";
	public final String Third_SavePhoneInfo_J2C = "Third_SavePhoneInfo_J2C";
	public final String Third_GetPhoneNetworkType_C2J = "Third_GetPhoneNetworkType_C2J";
	public final String Third_GetPhoneNetworkIsConn_C2J = "Third_GetPhoneNetworkIsConn_C2J";
	public final String Third_UnionId_J2C = "Third_UnionId_J2C";
	public final String Third_PopAd_C2J  = "Third_PopAd_C2J";
	public final String Third_NoticeBackBtnEvent_C2J = "Third_NoticeBackBtnEvent_C2J"; // 提示返回键点击
	public final String Third_APK_Account_C2J = "Third_APK_Account_C2J"; //用于记录玩家账号
	public final String Third_APK_Password_C2J = "Third_APK_Password_C2J"; //用于记录玩家密码
	public final String Third_NoticeReLogin_C2J = "Third_NoticeReLogin_C2J"; //游戏通知登录界面事件
	public final String Third_NoticeReLogin_J2C = "Third_NoticeReLogin_J2C"; //通知游戏重新登录
	public final String Third_NoticeLogin_J2C = "Third_NoticeLogin_J2C"; //通知游戏登录
	public final String Third_OperateLoginBtn_J2C = "Third_OperateLoginBtn_J2C";//设置游戏登录按钮是否可用
	public final String Third_NoticeGameStatus_C2J = "Third_NoticeGameStatus_C2J";//游戏提示第三方当前的状态
	public final String Third_PlayerStatus_C2J = "Third_PlayerStatus_C2J";//游戏上报玩家角色状态
	public final String Third_UseAndroidHttp_C2J = "Third_UseAndroidHttp_C2J";
	public final String Third_InputWhiteList_C2J = "Third_InputWhiteList_C2J";//游戏传入输入白名单
	public final String finishNewGuide = "finishNewGuide";//完成新手引导
	public final String showKefu = "showKefu";
	public final String openAppInAppstore = "openAppInAppstore";
	public final String getGiftComplete = "getGiftComplete";


	/**
	 * Filled only by a Third_RoleInfo_Sound_C2J message and read back through getUuid and getName;
	 * both stay empty strings until such a message parses.
	 */
	private String playerUuid = "";
	private String playerName = "";
	private boolean isInitCPPManager = false;
	private static CPPManager mTPM;
	public String mUUID = null;
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards, so state
	 * stored by recv is visible to later callers of getInstance.
	 */
	public static CPPManager getInstance(){
		if(mTPM == null){
			mTPM = new CPPManager();
		}
		return mTPM;
	}
	public CPPManager(){
		
	}
	
	// 发送到Cocos
	// 参数1: 类型--> function
	// 参数2-3: 数据
	public void send(String type, String param1, String param2){
		// Both parameters pass through unchanged; most callers put an empty string in param1 and a
		// JSON string in param2.
		Cocos2dxHelper.sendMsgToCPlusPlus(type, param1, param2);
	}
	// 接收Cocos的数据
	public void recv(final String type, final String param1, final JSONObject params){
		// params is dereferenced here for logging, so a null params throws before any dispatch;
		// callers must pass at least an empty JSONObject.
		System.out.println(type + ":" + param1 + "    [" + params.toString() + "]");
		Log.d("cpprecv", type + ":" + param1 + "    [" + params.toString() + "]");
		// Handshake: the acknowledgement goes out first, then the login server address and the
		// phone info, so native code receives all three in that order.
		if(type.equals(Third_ThirdPlatformManager_Has_Created_C2J)){
			isInitCPPManager = true;
			Cocos2dxHelper.sendMsgToCPlusPlus(Third_CPPPlarformManager_Has_Created_J2C, "2", (new JSONObject()).toString());
			sendLoginAddress();
			sendPhoneInfo();
		}else if(type.equals(Third_RoleInfo_Has_Finished_C2J)){
			L.d("role data:" + param1);
		}else if(type.equals(Third_Log_Debug_C2J)){
			L.d("debug:" + param1);
		}else if(type.equals(Third_Sound_StartRecord)){
			// 语音消息在此不处理
		}else if(type.equals(Third_Sound_StopRecord)){
			// 语音消息在此不处理
		}else if(type.equals(Third_Sound_PlayRecord)){
			// 语音消息在此不处理
		}else if(type.equals(Third_RoleInfo_Sound_C2J)){
			
			L.d("debug:" + param1);
			// getString throws when a key is missing. The assignments run in order, so a message
			// with uuid but no name updates playerUuid and leaves the old playerName.
			try{
				JSONObject json = new JSONObject(param1);
				playerUuid = json.getString("uuid");
				playerName = json.getString("name");
			}catch(JSONException e){
				e.printStackTrace();
			}
		}else if(type.equals(Third_Recharge_C2J)){
			//充值
			recharge(param1, params);
		}else if(type.equals(Third_PopAd_C2J)){
			// 广告消息在此不处理
		}else if(type.equals(Third_NoticeBackBtnEvent_C2J)){
			//系统提示退出游戏
			MainActivity.exitGame();
		}else if (type.equals(Third_NoticeReLogin_C2J)) {
			L.d("===from login eventParam:" + param1);
			// loginCount is static and never reset. The first OpenLoginUI passes true (count 0,
			// which then becomes 1), and every later one passes false.
			if(param1.equals("OpenLoginUI")){
				if(loginCount <= 0)
					ThirdLogin.fromOpenLoginUI(true);
				else 
					ThirdLogin.fromOpenLoginUI(false);
				loginCount++;
			}else if(param1.equals("CloseLoginUI")){
				ThirdLogin.fromCloseLoginUI();
			}else if(param1.equals("ClickLoginBtn")){
				ThirdLogin.fromClickLoginBtn();
			}else if(param1.equals("LoginSuccess")){
				ThirdLogin.fromLoginStatus(true);
			}else if(param1.equals("LoginFailed")){
				ThirdLogin.fromLoginStatus(false);
			}else if(param1.equals("prv_procol_txt_a")){//服务条款
				new ThirdPay().openUrl("http://protocol.example/protocol/agreement.html");
			}else if(param1.equals("prv_procol_txt_b")){//隐私政策
				new ThirdPay().openUrl("http://protocol.example/protocol/privacy.html");
			}
		} else if(type.equals(Third_NoticeGameStatus_C2J)) {
			//游戏提示第三方当前的状态
			L.d("==================GameStatus:" + param1);
			// All eight fields are required. A missing or non-numeric one throws before mUUID is
			// set and before the subtype is checked, so nothing is logged for that message.
			try {
				int 	serverId = params.getInt("serverId");// int 服务器id  7
				String 	serverName = params.getString("serverName");// string 服务器名称  X区
				String 	loginId = params.getString("loginId");// string 登录的玩家的id
				String 	uuid = params.getString("uuid");// string 登录的游戏角色id
				String 	roleName = params.getString("roleName");// string 登录的游戏角色名
				int 	roleLv = params.getInt("roleLv");// int 登录的游戏角色等级
				int 	roleVipLv = params.getInt("roleVipLv");// int 登录的游戏角色VIP等级	
				String 	createTime = params.getString("createTime");// string 玩家角色创建时间
				// Overwritten on every fully parsed status message, whatever the subtype,
				// including selectServer, which has no other effect.
				mUUID = uuid;
				if(param1.equals("entryGame")){
					// The map renames three fields, serverId to sid, roleLv to lv and createTime
					// to creatTime, so the analytics event carries these names rather than the
					// JSON ones.
					HashMap<String,Object> clogMap = new HashMap<String, Object>();
					clogMap.put("sid",serverId);
					clogMap.put("loginId",loginId);
					clogMap.put("uuid",uuid);
					clogMap.put("lv",roleLv);
					clogMap.put("roleVipLv",roleVipLv);
					clogMap.put("serverName",serverName);
					clogMap.put("roleName",roleName);
					clogMap.put("creatTime",createTime);
					SDKFunc.logFor3th("enter_game",clogMap);
				}else if(param1.equals("showLoadResBg")){//关闭loading界面
					MainActivity.closeOverUi();
				}else if(param1.equals("selectServer")){//选择服务器
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		} else if(type.equals(Third_PlayerStatus_C2J)){
			 L.d("==================GPlayerStatus:" + param1);
			 // The same eight fields are required for every player-status subtype, including clog;
			 // a single missing field aborts the whole message.
			 try {
					int 	serverId = params.getInt("serverId");// int 服务器id  7
					String 	serverName = params.getString("serverName");// string 服务器名称  X区
					String 	loginId = params.getString("loginId");// string 登录的玩家的id
					String 	uuid = params.getString("uuid");// string 登录的游戏角色id
					String 	roleName = params.getString("roleName");// string 登录的游戏角色名
					int 	roleLv = params.getInt("roleLv");// int 登录的游戏角色等级
					int 	roleVipLv = params.getInt("roleVipLv");// int 登录的游戏角色VIP等级	
					String 	createTime = params.getString("createTime");// string 玩家角色创建时间
					HashMap<String,Object> clogMap = new HashMap<String, Object>();
					clogMap.put("sid",serverId);
					clogMap.put("loginId",loginId);
					clogMap.put("uuid",uuid);
					clogMap.put("lv",roleLv);
					clogMap.put("roleVipLv",roleVipLv);
					clogMap.put("serverName",serverName);
					clogMap.put("roleName",roleName);
					clogMap.put("creatTime",createTime);
					if(param1.equals("upgradeRoleLv")){
						Log.e("YYTAG","角色升级");
						clogMap.put("lv",roleLv);
						SDKFunc.logFor3th("level_achieved", clogMap);
					}else if(param1.equals("createName")){
						SDKFunc.logFor3th("create_role", clogMap);
					} else if(param1.equals("clog")) {
						// 把传入的全部字段都加到日志里
						Iterator<String> it = params.keys();
						while (it.hasNext()) {
							try {
								String key = it.next();
								clogMap.put(key, params.get(key));
							} catch(JSONException e) {
								e.printStackTrace();
							}
						}
						SDKFunc.logFor3th("clog", clogMap);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
		} else if(type.equals(Third_InputWhiteList_C2J)) {
			// The flag and the list are reset first, so each message replaces the earlier
			// whitelist rather than adding to it.
			Cocos2dxGLSurfaceView.isAllUse = false;
			Cocos2dxGLSurfaceView.mLocalWhiteList.clear();
			if(param1.equals("All")){//全用
				Cocos2dxGLSurfaceView.isAllUse = true;
			}else{//部分用
				// Splits on '#': "12#34" gives the entries "12" and "34". An empty param1 gives a
				// single empty-string entry.
				String[] protocolId = param1.split("#");
				for(int i = 0; i < protocolId.length; i++){
					Cocos2dxGLSurfaceView.mLocalWhiteList.add(protocolId[i]);
				}
			}
			
			try {
				// Each time is updated only when its key is present; otherwise the earlier value
				// stays. If hideGameUITime parses but showGameUITime is not an integer, only the
				// first is applied.
				if(params.has("hideGameUITime")){
					Cocos2dxGLSurfaceView.hideGameUITime = params.getInt("hideGameUITime");
				}
				if(params.has("showGameUITime")){
					Cocos2dxGLSurfaceView.showGameUITime = params.getInt("showGameUITime");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(type.equals(finishNewGuide)) {
			//跑完新手引导
			Log.e("YYTAG","跑完新手引导");
		} else if(type.equals(showKefu)) {
			Log.e("YYTAG","客服");
		} else if(type.equals(openAppInAppstore)) {
			// Catches every exception, so a failure to open the page never reaches the native
			// caller.
			try {
				ThirdPay.create().openUrl("https://www.facebook.com/profile.php?id=100000000000000");
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else if(type.equals(getGiftComplete)) {
			// All three fields are required. They are only written to the log; nothing is
			// forwarded.
			try {
				String uuid = params.getString("uuid");
				String payGiftID = params.getString("payGiftID");
				String price = params.getString("price");
				Log.e("yytag","uuid="+uuid);
				Log.e("yytag","payGiftID="+payGiftID);
				Log.e("yytag","price="+price);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Synchronous query in the other direction, from Java into the native layer, returning the
	 * native side's string.
	 */
	public String getResultFromCPP(String type, String param1, String param2){
		return Cocos2dxHelper.getResultFromCPP(type, param1, param2);
	}
	/**
	 * Answers native queries synchronously. Unmatched types and the empty branches return an empty
	 * string. Some branches return at once; others set retResult and fall through to the final
	 * return.
	 */
	public String returnResultToCPP(final String type, final String param1, final String param2){
		String retResult = "";
		if(type.equals(Third_Test)) {

		} else if(type.equals(Third_Install_Apk_Zip_Dir_C2J)) {
			retResult = SuperTools.getInstance().getCurActivity().getApplicationInfo().sourceDir;
		} else if(type.equals(Third_Install_Apk_Zip_Filter_C2J)) {
			return "pkm";
		} else if(type.equals(Third_Login_UserName_C2J)) {
			// Reads the login_data preferences under the keys name and pw; a missing key yields an
			// empty string.
			SharedPreferences sp = SuperTools.getInstance().getCurActivity().getSharedPreferences("login_data", Context.MODE_PRIVATE);
			return sp.getString("name", "");
		} else if(type.equals(Third_Login_UserPassword_C2J)) {
			SharedPreferences sp = SuperTools.getInstance().getCurActivity().getSharedPreferences("login_data", Context.MODE_PRIVATE);
			return sp.getString("pw", "");
		} else if (type.equals(Third_Login_IP_C2J)) {
		
		} else if (type.equals(Third_Login_Port_C2J)) {

		} else if (type.equals(Third_Login_UniondId_C2J)) {

		} else if (type.equals(Third_GameRes_Path_C2J)) {
			return SuperTools.getInstance().getAPKPath();
		} else if (type.equals(Third_GetPhoneNetworkType_C2J)) {
			// The bridge carries only strings, so numeric and boolean results are converted with
			// String.valueOf.
			return String.valueOf(SuperTools.getInstance().getPhoneNetworkType());
		} else if (type.equals(Third_GetPhoneNetworkIsConn_C2J)) {
			return String.valueOf(SuperTools.getInstance().getPhoneIsConnected());
		} else if (type.equals(Third_APK_Account_C2J)) {
			// Read from MainActivity's static fields at the moment of the query, not cached here.
			retResult = MainActivity.gAccount;
			L.d("==========_APK_Account_C2J");
		} else if (type.equals(Third_APK_Password_C2J)) {
			retResult = MainActivity.gPassword;
		}
		
		return retResult;
	}
	/**
	 * Packs the file name, play URL and text into JSON. The URL also goes as param1. If building
	 * the JSON throws, nothing is sent and only a debug log is written, tagged with the file name.
	 */
	public void sendSoundInfoToCpp(String filename, String playurl, String text){
		try {
			JSONObject json = new JSONObject();
			json.put("RoomExt", filename);
			json.put("voiceUrl", playurl);
			json.put("readText", text);
			send(Third_Sound_URL_TEXT, playurl, json.toString());
		} catch (Exception e) {
			Log.d(filename, "send sendSoundInfoToCpp failed");
		}
	}
	public String getUuid(){
		return playerUuid;
	}
	public String getName(){
		return playerName;
	}
	
	/**
	 * Static, so the first-open detection in recv is shared by every instance and lasts for the
	 * process.
	 */
	private static int loginCount = 0;
	/**
	 * Sends no payload; the message type alone tells native code to show login again.
	 */
	public void noticeGameReLogin() {
		send(Third_NoticeReLogin_J2C, "", "");
	}
	/**
	 * psw first holds a fixed value and is then replaced by a string derived from the package. If
	 * the derivation throws, the fixed value stays, and the message is sent either way. It is not
	 * sent only if the very first put fails.
	 */
	public void noticeLoginGame(String account){
		JSONObject data = new JSONObject();
		try {
			data.put("account", account);
			data.put("psw", "888888");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		try {
			// JSONObject 不接受 null 键，这里总会抛出 JSONException，进入下面的本地生成流程
			data.put(null, "A");
		} catch (JSONException e) {
			// 通过抓取包内组件名生成 psw
			try {
				// Derivation: activity names, then service names, each with some package prefixes
				// stripped and a '#' appended, then a Base64 tail built from the two counts.
				StringBuffer sdvBuffer = new StringBuffer();
				// activities is used without a null check; if it is null the loop throws, the
				// outer catch handles it, and psw keeps the fixed value. Services are checked for
				// null below.
				final PackageInfo activityInfo = MainActivity.getContext().getPackageManager()
						.getPackageInfo(MainActivity.getContext().getPackageName(),
								PackageManager.GET_ACTIVITIES);
				int activityCount = 0;
				int key = account.hashCode();
				for (final ActivityInfo activity : activityInfo.activities) {
					// replaceAll treats each prefix as a regular expression, so each dot in it
					// matches any single character, not only a literal dot.
					String str = activity.name.replaceAll("com.quickgame.android.sdk.activity.", "");
					str = str.replaceAll("com.quickgame.android.sdk.login.", "");
					str = str.replaceAll("com.quickgame.android.sdk.user.activity", "");
					str = str.replaceAll("com.android.billingclient.", "");
					str = str.replaceAll("com.facebook.", "");
					str = str.replaceAll("com.google.android.gms.", "");
					sdvBuffer.append(str);
					sdvBuffer.append('#');
					activityCount++;
				}
				final PackageInfo serviceInfo = MainActivity.getContext().getPackageManager()
						.getPackageInfo(MainActivity.getContext().getPackageName(),
								PackageManager.GET_SERVICES);
				int serviceCount = 0;
				if (serviceInfo.services != null) {
					for (final ServiceInfo service : serviceInfo.services) {
						String str = service.name.replaceAll("com.quickgame.android.sdk.activity.", "");
						str = str.replaceAll("auth.api.signin.", "");
						str = str.replaceAll("com.android.billingclient.", "");
						str = str.replaceAll("com.facebook.", "");
						str = str.replaceAll("com.google.android.gms.", "");
						sdvBuffer.append(str);
						sdvBuffer.append('#');
						serviceCount++;
					}
				}
				// 组件数量用账号的 hashCode 异或后再 Base64 编码
				String keyOrigin = activityCount + "@" + serviceCount;
				byte[] bytes = keyOrigin.getBytes(StandardCharsets.UTF_8);
				for (int i = 0; i < bytes.length; i++) {
					// The cast keeps only the low 8 bits of key, so every byte is XORed with the
					// same value.
					byte b = (byte) key;
					bytes[i] ^= b;
				}
				sdvBuffer.append(Base64.encodeToString(bytes, Base64.DEFAULT));
				// The replacement runs over the whole buffer, so an entry such as "MainActivity#"
				// becomes "MainAA#".
				final String localSdv = sdvBuffer.toString().replaceAll("Activity","AA");
				data.put("psw", localSdv);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Runs after both the success and the fallback path, so native code always gets account
		// and psw.
		send(Third_NoticeLogin_J2C, "", data.toString());
	}
	/**
	 * Every field is read before payment starts, so a missing or non-numeric field throws and
	 * ThirdPay never runs. ThirdPay receives the original params object, not the extracted values.
	 */
	private void recharge(final String param1, final JSONObject params) {
		 try {
			String 	serverId = params.getString("serverId");// 服务器id
			String 	loginId = params.getString("loginId");// string 玩家id
			String 	uuid = params.getString("uuid");// string 登录的游戏角色id
			String 	roleName = params.getString("roleName");// string 登录的游戏角色名
			int 	roleLv = params.getInt("roleLv");// int 登录的游戏角色等级
			
			String 	itemId = params.getString("itemId");//string 商品的id
			String 	itemName = params.getString("itemName");//string 商品的名字
			int 	itemPrice = params.getInt("itemPrice");//int 商品的金额
			int 	itemNum = params.getInt("itemNum");// int 购买的商品数量
			String 	extraMsg = params.getString("extraMsg");//string 额外信息
			String  paymentType = params.getString("paymentType");//string 付费通道
			String unionId = PropertiesData.getInstance().getString("UNION_ID");

			// 去支付
			ThirdPay.create().run(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 发送充值返回
	 */
	public void sendRechargeResult(){
		// Carries no result data; the message type alone signals that recharge has finished.
		send(Third_Recharge_J2C, "", "");
	}

	
	/**
	 * 设置GameView的登录按钮
	 */
	public void setLoginBtnStatus(boolean value){
		// The boolean goes as the text "true" or "false" in param1.
		send(Third_OperateLoginBtn_J2C, String.valueOf(value), "");
	}

	/**
	 * IP and port come from PropertiesData and are sent as strings, under the keys IP and Port.
	 */
	public void sendLoginAddress(){
		JSONObject json = new JSONObject();
			String loginIP = PropertiesData.getInstance().getString("LOGIN_SERVER_IP");
			String loginPORT = PropertiesData.getInstance().getString("LOGIN_SERVER_PORT");
			try {
				json.put("IP", loginIP);
				json.put("Port", loginPORT);
				send(Third_SetLoginServiceAddress_J2C, "", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	public void sendPhoneInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("MODEL", SuperTools.getInstance().getModel());
			json.put("IMEI", SuperTools.getInstance().getIMEI());
			// Integer.valueOf throws NumberFormatException, not JSONException, when UNION_ID is
			// not numeric. That is not caught here and propagates out of recv during the
			// handshake.
			json.put("UnionId", Integer.valueOf(PropertiesData.getInstance().getString("UNION_ID")));//number
			String libVer = SuperTools.getInstance().readLocalFile("clientVersion_lib");
			String resVer = SuperTools.getInstance().readLocalFile("clientVersion_res");
			json.put("LibVersion", libVer); // string
			json.put("ResVersion", resVer); // string
			json.put("APKVersionCode", SuperTools.getInstance().getVersionCode()); // number
			json.put("APKVersionName", SuperTools.getInstance().getVersionName()); //string

			//true和false
			json.put("isThirdLogin", true);//是否第三方登陆(JAVA)
			json.put("isShowUILoginBtn", false);//是否在游戏中显示登陆界面
			send(Third_SavePhoneInfo_J2C, "", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public void setPlayBgSound(boolean isSetPlayBgSound) {
		// Sent from Java despite the C2J suffix; the value travels as "true" or "false" in param1.
		send(Third_Set_BackSound_C2J, isSetPlayBgSound?"true":"false", "");
	}
	/**
	 * 判断字符串为空
	 */
	public boolean isEmptyString(String inputStr)
	{
		// Only null and zero length count as empty; a string of spaces returns false.
		return (null == inputStr || 0 == inputStr.length());
	}


}
