/*
 * Builds a login screen on a given RelativeLayout and relays login events between the SDK layer
 * and the native game side. The static callbacks either hand the stored login parameter to
 * CPPManager or build a fresh screen and start SDK login again. The constructor draws a
 * background, a scaled login button, an agreement checkbox row whose state persists in
 * SharedPreferences, and two icons that open dialogs. Pressing the button calls SDKFunc.callLogin,
 * unless the agreement box exists and is unticked.
 */
package proj.unions.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import proj.unions.cppmanager.CPPManager;
import proj.unions.general.GameView;
import proj.unions.general.L;
import proj.unions.general.PropertiesData;
import proj.unions.general.SuperTools;
import proj.unions.general.Text;

public class ThirdLogin {
	public static final boolean isThirdLogin=true;
	
	public static ThirdLogin create(RelativeLayout layout){
		return new ThirdLogin(layout);
	}
	
	/**
	 * Holds the data from the most recent entryGame call, which fromOpenLoginUI passes on again
	 * later.
	 */
	private static String loginParameter="";
	/**
	 * Does all its work on the UI thread: the new thread only posts a Runnable to the current
	 * activity. If the game page is not showing, it switches to it. Otherwise it clears the
	 * current layout and notifies the native side directly.
	 */
	public static void entryGame(final String data) {
		Thread thread = new Thread() {  
            @Override  
            public void run() {  
                SuperTools.getInstance().getCurActivity().runOnUiThread( new Runnable() {  
                    @Override  
                    public void run() {  
                        L.d("===========entryGame:"+data);
                        // Stored before the page check so that both branches, and later
                        // fromOpenLoginUI calls, see the same value.
                        loginParameter=data;
                        SDKFunc.logFor3th("start_loading",new HashMap<>());
                        if(MainActivity.getCurPageIndex()!=MainActivity.PAGE_GAME){
                        	MainActivity.switchStatus(MainActivity.PAGE_GAME);	
                        }else{
                        	if(MainActivity.getCurLayout()!=null){
                            	MainActivity.getCurLayout().removeAllViews();
                        	}
                        	Toast.makeText(SuperTools.getInstance().getCurActivity(), Text.getKey("Local_EntryGame"), Toast.LENGTH_LONG).show();
                        	CPPManager.getInstance().noticeLoginGame(loginParameter);
                        }
                    }  
                });  
            }  
        };  
        thread.start();  
	}
	
	/**
	 * One-shot flag: the next fromOpenLoginUI call clears it and goes straight to the game with
	 * the stored parameter.
	 */
	public static boolean isSwitchAccount=false;
	public static void fromOpenLoginUI(boolean isBeforeLogin) {
		if(isSwitchAccount){
			isSwitchAccount=false;
        	Toast.makeText(SuperTools.getInstance().getCurActivity(), Text.getKey("Local_EntryGame"), Toast.LENGTH_LONG).show();
        	CPPManager.getInstance().noticeLoginGame(loginParameter);	
		}else{
			// Before login the stored parameter is reused. After login a new login screen is built
			// on the current layout and SDK login starts at once.
			if(isBeforeLogin){
            	Toast.makeText(SuperTools.getInstance().getCurActivity(), Text.getKey("Local_EntryGame"), Toast.LENGTH_LONG).show();
            	CPPManager.getInstance().noticeLoginGame(loginParameter);	
			}else{
				ThirdLogin.create(MainActivity.getCurLayout()).run();
			}	
		}
	}

	public static void fromCloseLoginUI() {
	}

	public static void fromClickLoginBtn() {
	}

	public static void fromLoginStatus(boolean status) {
		L.d("==========LoginStatus:"+status);
		// A failed login rebuilds the login screen on the current layout and starts the SDK login
		// again.
		if(!status)ThirdLogin.create(MainActivity.getCurLayout()).run();	
	}
	
	private RelativeLayout mRelativeLayout=null;
	private Activity mActivity=null;
	/**
	 * Builds and attaches every widget at construction, so create() alone already draws the
	 * screen.
	 */
	private ThirdLogin(RelativeLayout layout){
		mRelativeLayout=layout;
		mActivity=SuperTools.getInstance().getCurActivity();
		// Replaces the field's "0" default, because field initializers run before this constructor
		// body.
		unionId=PropertiesData.getInstance().getString("UNION_ID");
		setWidget();
	}

	public int _tw(int standard) {
		return SuperTools.getInstance()._tw(standard);
	}

	public int _th(int standard) {
		return SuperTools.getInstance()._th(standard);
	}

	private void setWidget() {
		int screenW = SuperTools.getInstance().getWidth();
		int screenH = SuperTools.getInstance().getHeight();
		// Ratio of the real screen width to the design width. The button uses 95% of it, so a
		// screen twice the design width gives 1.9.
		float size_rate = (float) screenW / SuperTools.DESIGN_W;
		
		// On an IOException the remaining steps are skipped, so a missing background leaves no
		// button or checkbox row.
		try {
			String uid = PropertiesData.getInstance().getString("UNION_ID");
			String loginBgPath="loginBg.png";
			if(SDKFunc.packNameMap.containsKey(uid)){
				// Index 2 of the union's packNameMap entry names the background asset; unknown
				// unions use the default file.
				loginBgPath=SDKFunc.packNameMap.get(uid)[2];
			}
			InputStream is = mActivity.getAssets().open(loginBgPath);
			Bitmap bmp = GameView.getNewBitmap(BitmapFactory.decodeStream(is));
			ImageView iv = new ImageView(mActivity);
			iv.setImageBitmap(bmp);
			mRelativeLayout.addView(iv, new ViewGroup.LayoutParams(screenW,screenH));
			is.close();
			InputStream is2 = mActivity.getAssets().open("loginBtn.png");
			Bitmap bmp2 = BitmapFactory.decodeStream(is2);
			size_rate=size_rate*.95f;
			bmp2 = GameView.getNewBitmap(bmp2, size_rate, size_rate);
			int width=bmp2.getWidth();
			ImageView iv2 = new ImageView(mActivity);
			iv2.setImageBitmap(bmp2);
			mRelativeLayout.addView(iv2, new ViewGroup.LayoutParams(bmp2.getWidth(),bmp2.getHeight()));
			// Subtracting half the scaled width centres the button on design x = 640.
			iv2.setX(_tw(640)-width/2);
			iv2.setY(_th(576));
			iv2.setOnClickListener(btn_Login);
			unionLayout(width);
			is2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener btn_Login=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			L.d("yep, I'am loginBtn !");
			// If cbox is null because unionLayout never ran, the check is skipped and login
			// proceeds.
			if(isShowCheckbox()){
				if(cbox!=null && ! cbox.isChecked() ){
					Toast.makeText(mActivity, "需要勾选协议后才能进入游戏.", Toast.LENGTH_LONG).show();
					return;
				}	
			}
			run();
		}
	};
	
	private View.OnClickListener hf_Login=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			L.d("helfshif客服点击按钮回调事件");
		}
	};

	/**
	 * Called from the button and from the static callbacks; the SDK reports back through
	 * fromLoginStatus.
	 */
	public void run() {
		L.d("Begin to deal your business!");
		SDKFunc.getInstance().callLogin();
	}
	
	private static String pp_key="piver_cbox";
	private CheckBox cbox=null;
	String unionId="0";//当前渠道标识
	public boolean isShowCheckbox(){
		return true;
	}

	/**
	 * Adds the agreement row, the age-rating icon and the notice icon. Images are loaded from
	 * assets, so a missing file throws an IOException back to setWidget.
	 */
	private void unionLayout(int width) throws IOException {
		if(!isShowCheckbox())return;
		LinearLayout ll=new LinearLayout(mActivity);
		// Starts the row 300 px to the left of the button's left edge, at design y 606, which is
		// 30 design units below the button's top.
		ll.setX(_tw(640)-width/2-300);
		ll.setY(_th(640-34));
		
		cbox=new CheckBox(mActivity);
		// Halving the scale shrinks only the drawing, not the layout box, so the 10 px shift
		// nudges the visible box inward.
		cbox.setScaleX(.5f);
		cbox.setScaleY(.5f);
		cbox.setX(cbox.getX()+10);
		cbox.setY(cbox.getY()+10);
		
		TextView tw0=new TextView(mActivity);
		tw0.setText("我已阅读并同意游戏用户协议和隐私保护指引");
		tw0.setTextColor(Color.BLACK);
		tw0.setTextSize(7);
		
		TextView tw01=new TextView(mActivity);
		tw01.setText("用户协议");
		tw01.setTextColor(Color.RED);
		tw01.setTextSize(7);
		
		TextView tw02=new TextView(mActivity);
		tw02.setText("和");
		tw02.setTextColor(Color.BLACK);
		tw02.setTextSize(7);
		
		TextView tw03=new TextView(mActivity);
		tw03.setText("隐私保护指引");
		tw03.setTextColor(Color.RED);
		tw03.setTextSize(7);
		
		// Both red labels open their page through ThirdPay.openUrl, which sends an ACTION_VIEW
		// intent.
		tw01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThirdPay pay=new ThirdPay();
				pay.openUrl("http://protocol.game.example/protocol/5276b0dfa58358ea0b56fa41f755cc53/agreement.html");
			}
		});
		
		tw03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThirdPay pay=new ThirdPay();
				pay.openUrl("http://protocol.game.example/protocol/eec90465af302dbc60c25852882c0843/privacy.html");
			}
		});

		cbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the new state on every click; commit writes synchronously, so the value is
				// kept even if the app exits right after.
				SharedPreferences sp=mActivity.getSharedPreferences("SP", Context.MODE_PRIVATE);
				SharedPreferences.Editor e=sp.edit();
				e.putBoolean(pp_key, cbox.isChecked());
				e.commit();
			}
		});
		
		SharedPreferences sp=mActivity.getSharedPreferences("SP", Context.MODE_PRIVATE);
		// Only restores a ticked state; with nothing stored the default false leaves the box
		// unticked.
		if(sp.getBoolean(pp_key, false)){
			cbox.setChecked(true);
		}
		
		ll.addView(cbox);
		ll.addView(tw0);
		ll.addView(tw01);
		ll.addView(tw02);
		ll.addView(tw03);
		mRelativeLayout.addView(ll);
		
		InputStream ia=mActivity.getAssets().open("th16.png");
		ImageView age16=new ImageView(mActivity);
		age16.setImageBitmap(GameView.getNewBitmap(BitmapFactory.decodeStream(ia),1f,1f));
		ia.close();
		// Age-rating icon at design (50, 50), drawn at its natural size; a click opens a
		// cancelable text dialog.
		age16.setX(_tw(50));
		age16.setY(_th(50));
		age16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder ad=new AlertDialog.Builder(mActivity);
				ad.setMessage("1、本游戏是一款玩法丰富的卡牌类游戏，适用于年满16周岁及以上的用户，建议未成年人在家长监护下使用游戏产品\n\n"+
						"2、本游戏通过基于抽卡养成的玩家惊喜展开，通过主线任务推进剧情发展，游戏中还有养成培养、收集装备、副本体验等玩法，游戏中提供了少量基于文字的社交系统，该社交系统会严格遵循相关法律法规进行管理。\n"+
						"3、本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:\n8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币每月充值金额累计不得超过200元人民币:"+
						" 16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。\n"+
						"未成年人用户仅可在周五、周六、周日和法定节假日的20时至21时登录游戏。\n"+
						"4、游戏在场景中的操作有利于锻炼玩家的手眼协调、空间感知能力和快速反应能力，游戏中的团队玩法有助于提升玩家的沟通能力、协作能力、大局观，游戏中的养成线培养有助于提升玩家的资源管理能力.数学统计能力。");
				ad.setCancelable(true);
				ad.show();
			}
		});
		mRelativeLayout.addView(age16);
		
		InputStream ia_ad=mActivity.getAssets().open("1d.png");
		ImageView ad_iv=new ImageView(mActivity);
		ad_iv.setImageBitmap(GameView.getNewBitmap(BitmapFactory.decodeStream(ia_ad),0.5f,0.5f));
		ia_ad.close();
		// Drawn at half size near the top right, at design (1200, 100).
		ad_iv.setX(_tw(640+560));
		ad_iv.setY(_th(100));
		ad_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder ad=new AlertDialog.Builder(mActivity);
				AlertDialog dialog=ad.create();
				ad.setCancelable(true);
				// On any exception the dialog is still shown, only without the image.
				try {
					InputStream ia_ad=mActivity.getAssets().open("d1_remark.png");
					ImageView remark=new ImageView(mActivity);
					remark.setImageDrawable(null);
					remark.setImageBitmap(GameView.getNewBitmap(BitmapFactory.decodeStream(ia_ad),1.2f,1.2f));
					ia_ad.close();
					remark.setBackground(null);
					remark.setBackgroundResource(android.R.color.transparent);
					dialog.setView(remark);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.show();
			}
		});
		mRelativeLayout.addView(ad_iv);
	}
}
