/*
 * Hosts every page in one FrameLayout root that is set as the content view once, in onCreate.
 * switchStatus rebuilds that root for each page, and the static accessors let code without an
 * Activity reference reach the current page and layout. onCreate must publish the instance to
 * mActivity and SuperTools before anything else runs, because the SDK setup and the page build
 * both read it. After that, every lifecycle and result callback is passed on to SDKFunc.
 */
package proj.unions.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import proj.unions.general.SuperTools;
import proj.unions.general.Template_Page;

/**
 * The game's activity. Page 0 is UpdateRes (resources, then the login screen); page 3 is the game:
 * the engine's view with the page layout over it.
 */
public class MainActivity extends Activity {
	public static final int PAGE_UPDATE_RES = 0;
	public static final int PAGE_GAME = 3;

	/**
	 * Set in onCreate and replaced by each new instance. The static helpers below dereference it,
	 * so calling them before onCreate throws a NullPointerException.
	 */
	public static MainActivity mActivity;
	// 玩家账号和密码
	public static String gAccount = "";
	public static String gPassword = "";

	/**
	 * -1 matches no page constant, so it means no page has been built yet.
	 */
	private static int mCurPageIndex = -1;
	/**
	 * Replaced on every switchStatus, so a reference kept from an earlier call points at a layout
	 * that has been detached.
	 */
	private static RelativeLayout mCurLayout;
	private FrameLayout mRoot;

	public static Context getContext() {
		return mActivity;
	}

	public static int getCurPageIndex() {
		return mCurPageIndex;
	}

	public static RelativeLayout getCurLayout() {
		return mCurLayout;
	}

	/**
	 * Builds the page of that index on a fresh page layout.
	 */
	public static void switchStatus(int index) {
		// Stored before any view work, so getCurPageIndex reports the new index even for values
		// that build no page; such an index gets only an empty layout.
		mCurPageIndex = index;
		// Drops the previous page's engine view and layout together, so nothing from the old page
		// survives the switch.
		mActivity.mRoot.removeAllViews();
		if (index == PAGE_GAME) {
			// Added first because a FrameLayout draws its children in the order they were added,
			// which keeps the layout added next on top of the engine's surface.
			mActivity.mRoot.addView(new Cocos2dxGLSurfaceView(mActivity));
		}
		mCurLayout = new RelativeLayout(mActivity);
		mActivity.mRoot.addView(mCurLayout);
		if (index == PAGE_UPDATE_RES) {
			// Only page 0 builds content, and it gets no callback, so UpdateRes has to cope with a
			// null cb.
			Template_Page page = new UpdateRes();
			page.onCreate(mActivity, mCurLayout, null);
		}
	}

	public static void exitGame() {
		// Posted to the UI thread so that callers on other threads, such as the engine's, can use
		// it.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKFunc.getInstance().callLogout(null);
			}
		});
	}

	/**
	 * Clears what the page layout still shows over the game.
	 */
	public static void closeOverUi() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reads mCurLayout when the runnable runs, not when it is posted, so a
				// switchStatus in between clears the new layout. Only the children go; the layout
				// and the engine view stay.
				mCurLayout.removeAllViews();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setCurActivity and switchStatus. PropertiesData, Text and SuperTools'
		// queries all reach the activity through SuperTools, and switchStatus goes through
		// mActivity.
		mActivity = this;
		SuperTools.getInstance().setCurActivity(this);
		mRoot = new FrameLayout(this);
		setContentView(mRoot);
		// Runs before the first page is built. LaunchTest shows that a setup failure skips the
		// SDK's init and asks for storage permission, while the login page is still built.
		SDKFunc.getInstance().onCreate(savedInstanceState);
		switchStatus(PAGE_UPDATE_RES);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle callback calls super first and then the SDKFunc method of the same name;
		// activityLifeReachesTheSdk checks that every one of them reaches the SDK.
		SDKFunc.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKFunc.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKFunc.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKFunc.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKFunc.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKFunc.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the event is passed on; the new Intent itself is not.
		SDKFunc.getInstance().onNewIntent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKFunc.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Per LaunchTest, request code 1 with a grant reruns the SDK setup, a refusal or empty
		// result arrays end the game, and code 2 changes nothing.
		SDKFunc.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
