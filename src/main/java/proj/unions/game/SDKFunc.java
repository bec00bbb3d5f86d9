/*
 * Connects the game to QuickSDK through a lazily created singleton. onCreate picks the SDK product
 * code and key from the UNION_ID property, which for channels 27503–27507 it first rewrites. It
 * then registers the notifiers and initializes the SDK. Login and account-switch results are
 * cached in userInfo_cache and pass through an optional real-name check before dologin hands
 * "uid#token" to ThirdLogin and MainActivity. logFor3th fills the shared static roleInfo, and
 * callPayment sends that same object with each order. The Activity lifecycle calls are forwarded
 * to Sdk with MainActivity.mActivity.
 */
package proj.unions.game;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import proj.unions.cppmanager.CPPManager;
import proj.unions.general.PropertiesData;
import proj.unions.general.SuperTools;

public class SDKFunc {

    private static final String TAG = "MainActivity";
    /**
     * onCreate reads only indexes 0 and 1 of each entry; the background name at index 2 is not
     * read in this class.
     */
    public static Map<String, String[]> packNameMap;
    static Executor exe;
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static SDKFunc sdk = null;
    /**
     * The defaults set in the static block match the 91133 entry; onCreate replaces both values
     * only when UNION_ID is a key of packNameMap, and init passes them to the SDK.
     */
    public static String productcode = "";
    public static String productkey = "";
    public static boolean isSDK2UnionIdPack = true;
    /**
     * One object shared by role reporting and payment, so an order carries whatever role logFor3th
     * last stored, or the empty object made in the static block if it never ran.
     */
    static GameRoleInfo roleInfo;
    /**
     * Null until the first login or account switch; dologin reads it, so it must be set before
     * dologin runs.
     */
    public static UserInfo userInfo_cache;
    /**
     * Written by dologin on the singleton instance.
     */
    private String uid = "";//全局uid

    public static SDKFunc getInstance() {
        if (sdk == null)
            sdk = new SDKFunc();
        return sdk;
    }


    static {
        // UNION_ID -> {productcode, productkey, 登录背景图}
        packNameMap = new HashMap<>();
        packNameMap.put("91133", new String[]{"PRODUCT_CODE_A", "PRODUCT_KEY_A", "loginBg2.png"});
        packNameMap.put("91134", new String[]{"PRODUCT_CODE_B", "PRODUCT_KEY_B", "loginBg2.png"});
        packNameMap.put("91141", new String[]{"PRODUCT_CODE_C", "PRODUCT_KEY_C", "loginBg1.png"});

        // The five UNION_IDs 97503–97507 share one code and key pair; these are exactly the ids
        // onCreate derives from channel types 27503–27507.
        packNameMap.put("97503", new String[]{"PRODUCT_CODE_D", "PRODUCT_KEY_D", "loginBg2.png"});
        packNameMap.put("97504", new String[]{"PRODUCT_CODE_D", "PRODUCT_KEY_D", "loginBg2.png"});
        packNameMap.put("97505", new String[]{"PRODUCT_CODE_D", "PRODUCT_KEY_D", "loginBg2.png"});
        packNameMap.put("97506", new String[]{"PRODUCT_CODE_D", "PRODUCT_KEY_D", "loginBg2.png"});
        packNameMap.put("97507", new String[]{"PRODUCT_CODE_D", "PRODUCT_KEY_D", "loginBg2.png"});

        exe = Executors.newSingleThreadExecutor();
        // With these defaults, a UNION_ID that is missing from the map still initializes with the
        // first entry's pair.
        productcode = "PRODUCT_CODE_A";
        productkey = "PRODUCT_KEY_A";
        isSDK2UnionIdPack = true;
        roleInfo = new GameRoleInfo();
        userInfo_cache = null;

    }

    /**
     * Registers the notifiers before Sdk.onCreate and init, so no callback fires before a listener
     * is attached. The bundle is never read, which lets onRequestPermissionsResult call this with
     * null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        try {

//检测cps 设置uion_id begin
            // 获取sdk的渠道号 渠道ID
            String qChannelCode = String.valueOf(Extend.getInstance().getChannelType());
            Log.d("cpsid===", qChannelCode);
            //UNION_ID 不是 91133 时按渠道号处理
            if (!("91133".equals(PropertiesData.getInstance().getString("UNION_ID")))) {
                // An empty channel type or "2248" also leaves UNION_ID unchanged.
                if (qChannelCode != null && !"".equals(qChannelCode) && !"2248".equals(qChannelCode)) {
                    // Stays -1 for any channel outside 27503–27507, so the branch below does
                    // nothing for it.
                    int family = -1;
                    //判断cps 的渠道号
                    switch (qChannelCode) {
                        case "27503":
                            family = 0;
                            break;
                        case "27504":
                            family = 1;
                            break;
                        case "27505":
                            family = 2;
                            break;
                        case "27506":
                            family = 3;
                            break;
                        case "27507":
                            family = 4;
                            break;
                    }
                    //渠道号 275xx 映射为 UNION_ID 975xx
                    if (family == 0 || family == 1 || family == 2 || family == 3 || family == 4) {
                        // Example: channel "27505" gives 27505 - 20000 + 90000 = 97505, which is
                        // one of the packNameMap keys.
                        String unionID = String.valueOf(Integer.parseInt(qChannelCode) - 20000 + 90000);
                        // Written before the lookup below, so the lookup reads the rewritten id.
                        PropertiesData.setString("UNION_ID", unionID);
                        Log.d("setunionId", unionID);
                    }
                }
            }
//检测cps 设置uion_id end
            //获取package  unionID
            String packName = PropertiesData.getInstance().getString("UNION_ID");
            Log.d("getunionId", packName);
            //取的packMap 里对应为那个包
            if (packNameMap.containsKey(packName)) {
                String[] packinfo = packNameMap.get(packName);
                productcode = packinfo[0];
                productkey = packinfo[1];
                Log.d("sdkcode", "productcode:" + productcode + "   productkey:" + productkey);
            }
            QuickSDK.getInstance().setIsLandScape(true);
            //先设置SDK监听函数接口
            initQkNotifiers();
            //初始化方法
            Sdk.getInstance().onCreate(MainActivity.mActivity);
            //初始化SDK游戏参数
            init();
        } catch (Exception e) {
            // Any exception during setup requests storage permission with request code 1, unless it
            // is granted already. The answer arrives in onRequestPermissionsResult, which either
            // reruns this setup or exits.
            Log.e(TAG, "SDK setup failed", e);
            String[] permissions = new String[1];
            permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
            if (ActivityCompat.checkSelfPermission(MainActivity.mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(MainActivity.mActivity, permissions, 1);
        }

    }

    //QuickSDK初始化
    public void init() {
        // Uses whatever code and key onCreate chose. It runs from onCreate.
        Log.d("initsdkcode", "productcode:" + productcode + "   productkey:" + productkey);
        Sdk.getInstance().init(
                MainActivity.mActivity,
                productcode,
                productkey
        );
    }

    /**
     * The result arrives asynchronously in the LoginNotifier registered by initQkNotifiers.
     */
    public void callLogin() {
        //调用游戏登录方法
        User.getInstance().login(MainActivity.mActivity);
    }

    /**
     * Every key read below is required: a missing key or a wrong type throws JSONException, which
     * is caught and printed, and then no order is sent.
     */
    public void callPayment(JSONObject jo) {

        try {
            String serverid = jo.getString("serverId");
            // The order id is built from the "loginId" field, not from "uuid".
            String roleid = jo.getString("loginId");
            String uuid = jo.getString("uuid");
            String rolename = jo.getString("roleName");
            int rolelevel = jo.getInt("roleLv");
            String itemId = jo.getString("itemId");
            String item_name = jo.getString("itemName");
            int amount = jo.getInt("itemPrice");
            int itemNum = jo.getInt("itemNum");
            // The goods id is itemId behind a fixed package-style prefix.
            String item_id = "com.dbzmy.englobal." + itemId;
            String extra = jo.getString("paymentType");
            // This changes the caller's JSONObject in place.
            jo.put("unionId", PropertiesData.getInstance().getString("UNION_ID"));
            String extraJson = jo.getString("extra");

            if (TextUtils.isEmpty(item_id)) {
                Toast.makeText(MainActivity.mActivity, "please input goodsId", Toast.LENGTH_LONG).show();
                return;
            }
            //订单基本信息
            final OrderInfo orderInfo = new OrderInfo();
            //orderInfo属性设置
            orderInfo.setGoodsName(item_name); //必传 商品名称
            // A role id and the current milliseconds make the order id, e.g. "1001-123456789"; two
            // calls in the same millisecond for one role would produce the same id.
            orderInfo.setCpOrderID(roleid + "-" + System.currentTimeMillis()); //必传 商品订单号
            orderInfo.setCount(itemNum); // 必传 购买数量
            // itemPrice is passed as a whole number converted to double, e.g. 6 becomes 6.0.
            orderInfo.setAmount(amount * 1.0d);  //必传 商品价格
            orderInfo.setGoodsID(item_id); //必传 商品ID
            orderInfo.setExtrasParams(item_id);

            orderInfo.setExtrasParams(extraJson);
            orderInfo.setGoodsDesc(item_name); //必传 商品描述

            // Payment is started on the UI thread because callPayment may be called from another
            // thread.
            MainActivity.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Payment.getInstance().pay(MainActivity.mActivity, orderInfo, roleInfo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void callUserCenter(View view) {
    }

    /**
     * Despite its name, this starts the SDK exit flow, not a logout; a successful exit ends in the
     * ExitNotifier, which releases game resources.
     */
    public void callLogout(View view) {
        //调用游戏退出方法
        Sdk.getInstance().exit(MainActivity.mActivity);
    }

    public void closeApp(View view) {
        //关闭游戏
        MainActivity.mActivity.finish();
    }

    /**
     * This and the hooks below only forward to Sdk with the shared activity, so the host activity
     * must call each from its matching callback.
     */
    protected void onStart() {
        Sdk.getInstance().onStart(MainActivity.mActivity);
    }

    protected void onResume() {
        Sdk.getInstance().onResume(MainActivity.mActivity);
    }

    public void onNewIntent() {

    }

    public void onRestart() {

    }

    protected void onPause() {
        Sdk.getInstance().onPause(MainActivity.mActivity);
    }

    protected void onStop() {
        Sdk.getInstance().onStop(MainActivity.mActivity);
    }

    protected void onDestroy() {
        Sdk.getInstance().onDestroy(MainActivity.mActivity);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(MainActivity.mActivity, requestCode, resultCode, data);
    }

    //权限获取回调接口


    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Every permission result is forwarded to the SDK first, whatever its request code.
        Sdk.getInstance().onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Only the answer to onCreate's request (code 1) is handled, by its first result. A grant
        // reruns the setup; a refusal or an interrupted request (no results) exits the game.
        if (permsRequestCode != 1)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A grant reruns the whole setup, including the UNION_ID lookup and notifier
            // registration.
            onCreate(null);
        } else {
            MainActivity.exitGame();
        }

    }



    /**
     * Each value goes through String.valueOf, so a missing map key becomes the text "null" rather
     * than failing. A null status or a null map throws, and the exception is caught and printed.
     */
    public static void logFor3th(final String status, Map<String, Object> data) {
        try {
            roleInfo.setServerID(String.valueOf(data.get("sid")));
            roleInfo.setServerName(String.valueOf(data.get("serverName")));
            roleInfo.setGameRoleName(String.valueOf(data.get("roleName")));
            roleInfo.setGameRoleID(String.valueOf(data.get("uuid")));        //玩家角色ID。不能为空，增加和修改此信息可调用
            roleInfo.setGameBalance("0");        //玩家游戏币，不能为空，增加和修改此信息可调用。没有可传入0
            roleInfo.setVipLevel(String.valueOf(data.get("roleVipLv")));        //VIP等级，不能为空，增值和修改此信息可调用。没有可传入0
            roleInfo.setGameUserLevel(String.valueOf(data.get("lv")));     //角色等级，不能为空，增加和修改此信息可调用
            roleInfo.setPartyName("无");       //帮派、公会名称。如果没有，可传入“无”
            roleInfo.setRoleCreateTime(String.valueOf(data.get("creatTime")));  //游戏角色创建时间。不能为空,增加和修改此信息可调用
            roleInfo.setPartyId("0");                    //帮派、公会ID。如果没有，可传入“0”
            roleInfo.setGameRoleGender("男");            //性别
            roleInfo.setGameRolePower("1");              //角色战力，无等级区分的游戏必传
            roleInfo.setPartyRoleId("0");                //角色的帮派或军团的Id
            roleInfo.setPartyRoleName("无");             //角色在帮派或军团的名
            roleInfo.setProfessionId("0");               //角色的职业Id
            roleInfo.setProfession("无");                //角色的职业名
            roleInfo.setFriendlist("无");                //好友列表
            // "enter_game" and "level_achieved" report an existing role (false), while
            // "create_role" reports a new one (true); any other status updates roleInfo but
            // reports nothing.
            if (status.equals("enter_game") || status.equals("level_achieved")) {
                User.getInstance().setGameRoleInfo(MainActivity.mActivity, roleInfo, false);
            } else if (status.equals("create_role")) {
                User.getInstance().setGameRoleInfo(MainActivity.mActivity, roleInfo, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the UI thread, it logs in straight away when the SDK reports that function 105 is
     * unsupported. Otherwise login waits for the callback's onSuccess and needs a non-empty
     * result, while onFailed leaves the player not logged in.
     */
    private void verifyRealName(){
        MainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105: 实名认证功能
                boolean isFuncSupported = Extend.getInstance()
                        .isFunctionSupported(105);
                if (isFuncSupported) {
                    Extend.getInstance().callFunctionWithParamsCallBack(
                            MainActivity.mActivity,
                            105,
                            new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... obj) {
                                    if (obj != null && obj.length > 0) {
                                        // The first result is cast to JSONObject and only logged;
                                        // login continues whatever it contains.
                                        JSONObject json = (JSONObject) obj[0];
                                        Log.d("json", "==========" + json.toString());
                                        dologin() ;
                                    }
                                }

                                @Override
                                public void onFailed(Object... obj) {
                                }
                            }
                    );
                }else{
                    dologin();
                }
            }
        });
    }

    /**
     * Needs userInfo_cache set by a login or switch notifier. The game receives uid and token
     * joined by "#", e.g. "123#abc".
     */
    public void dologin() {
        String userid = userInfo_cache.getUID();
        String token = userInfo_cache.getToken();
        String channelToken = userInfo_cache.getChannelToken();
        ThirdLogin.entryGame(userid + "#" + token);
        // The uid is stored on the singleton, even when this method runs on another instance.
        getInstance().uid = userid;
        // 记录玩家账号和密码, 供游戏查询
        MainActivity.gAccount = userid;
        MainActivity.gPassword = token;
    }

    /**
     * The setters are chained, so all six listeners are registered in one call.
     */
    private void initQkNotifiers() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                Log.d("sdk", "初始化成功: ");
            }

            public void onFailed(String code, String msg) {
                Log.d("sdk", "初始化失败:" + code);
            }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(final UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d("sdk", "登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                    Log.d("sdk", "登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                    // The user is cached before verifyRealName, because dologin reads the cache
                    // when verification finishes.
                    SDKFunc.userInfo_cache = userInfo;
                    verifyRealName();
                }
            }

            public void onCancel() {
                Log.d("sdk", "取消登陆");
            }

            public void onFailed(String code, String msg) {
                Log.d("sdk", "登陆失败:" + code);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                Log.e("chenjia", "注销成功");
                Log.d("sdk", "注销成功");
                // A successful logout tells the native game to return to its login flow.
                CPPManager.getInstance().noticeGameReLogin();

            }

            public void onFailed(String code, String msg) {
                Log.d("sdk", "注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d("sdk", "切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                }
                // The cache is replaced even if userInfo is null, and then the game is told to
                // re-login.
                SDKFunc.userInfo_cache = userInfo;
                CPPManager.getInstance().noticeGameReLogin();
                MainActivity.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The switch flag is set before verification, so it is already in place
                        // when dologin calls ThirdLogin.entryGame.
                        ThirdLogin.isSwitchAccount = true;
                        verifyRealName();
                    }
                });
            }

            public void onFailed(String code, String msg) {
                Log.d("sdk", "切换账号失败:" + code);
            }

            public void onCancel() {
                Log.d("sdk", "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            // The payment callbacks only log; the order result is not passed on to the game here.
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d("sdk", "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            public void onCancel(String cpOrderID) {
                Log.d("sdk", "支付取消，cpOrderID:" + cpOrderID);
            }

            public void onFailed(String cpOrderID, String msg, String extrasParams) {
                Log.d("sdk", "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + msg);
            }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                SuperTools.getInstance().releaseGameRes();
            }

            public void onFailed(String code, String msg) {
                Log.d("sdk", "退出失败：" + code);
            }
        });
    }
}
