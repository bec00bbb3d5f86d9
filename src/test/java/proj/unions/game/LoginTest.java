/*
 * Drives the login page the way a user would: the background chosen by UNION_ID, the agreement box
 * and its links, the age notice and the remark. It also covers login through the SDK, the optional
 * real-name check, and the relogin and account-switch messages that bring the login back while the
 * game is running. Views are found by their child index on MainActivity's current layout.
 */
package proj.unions.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import proj.unions.general.PropertiesData;

public class LoginTest extends AppHost {

	private static int backgroundColour() {
		// Each background is judged by its top-left pixel only; the asset names are in the
		// comments at the checks.
		ImageView bg = (ImageView) MainActivity.getCurLayout().getChildAt(0);
		return ((BitmapDrawable) bg.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void loginScreenShowsBackgroundButtonAgreementBadgeAndRemark() {
		MainActivity main = startMain();
		assertEquals(0xFF1F3A7A, backgroundColour()); // loginBg2.png, 91133's
		assertTrue(loginButton().hasOnClickListeners());

		CheckBox box = (CheckBox) agreementBox();
		assertFalse(box.isChecked());
		box.performClick();
		// The tick is saved under "SP"/"piver_cbox", and the next start restores it.
		assertTrue(main.getSharedPreferences("SP", Context.MODE_PRIVATE).getBoolean("piver_cbox", false));
		startMain();
		assertTrue(((CheckBox) agreementBox()).isChecked());

		ViewGroup row = (ViewGroup) MainActivity.getCurLayout().getChildAt(2);
		// Children 2 and 4 of the agreement row open the agreement and privacy pages with
		// ACTION_VIEW.
		row.getChildAt(2).performClick();
		Intent agreement = shadowOf(MainActivity.mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, agreement.getAction());
		assertTrue(agreement.getDataString().endsWith("/agreement.html"));
		row.getChildAt(4).performClick();
		assertTrue(shadowOf(MainActivity.mActivity).getNextStartedActivity().getDataString().endsWith("/privacy.html"));

		MainActivity.getCurLayout().getChildAt(3).performClick();
		AlertDialog ageNotice = ShadowAlertDialog.getLatestAlertDialog();
		// The age badge opens an alert whose text contains "16".
		assertTrue(shadowOf(ageNotice).getMessage().toString().contains("16"));
		MainActivity.getCurLayout().getChildAt(4).performClick();
		Dialog remark = ShadowDialog.getLatestDialog();
		// The remark must be a second dialog that is showing, not the age notice again.
		assertTrue(remark != ageNotice && remark.isShowing());
	}

	@Test
	public void backgroundFollowsUnionId() {
		try {
			// 91141 selects one background, and any id matching no rule falls back to the default
			// one.
			PropertiesData.setString("UNION_ID", "91141");
			startMain();
			assertEquals(0xFF1E6B3A, backgroundColour()); // loginBg1.png
			PropertiesData.setString("UNION_ID", "90000");
			startMain();
			assertEquals(0xFF34495E, backgroundColour()); // loginBg.png
		} finally {
			PropertiesData.setString("UNION_ID", "91133");
		}
	}

	@Test
	public void loginWithTheBoxTickedEntersTheGameAsTheSdkUser() {
		startMain();
		login();
		ViewGroup root = (ViewGroup) MainActivity.getCurLayout().getParent();
		// On the game page, the engine's view sits at index 0 of the root, under the page layout.
		assertTrue(root.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The first User log line is "login <uid>", and the account answer must equal that uid.
		String uid = logs("User").get(0).substring("login ".length());
		assertEquals(uid, cpp.returnResultToCPP(cpp.Third_APK_Account_C2J, "", ""));
		assertFalse(cpp.returnResultToCPP(cpp.Third_APK_Password_C2J, "", "").isEmpty());
	}

	@Test
	public void untickedBoxRefusesLogin() {
		startMain();
		loginButton().performClick();
		// With the box unticked, only the toast appears and the SDK's login is never called.
		assertEquals("需要勾选协议后才能进入游戏.", ShadowToast.getTextOfLatestToast());
		assertFalse(logged("User", "login"));
	}

	@Test
	public void realNameCheckRunsOnlyWhereTheSdkHasIt() {
		startMain();
		login();
		assertFalse(logged("Extend", "callFunction"));

		// Function 105 is called after login only once the SDK reports it as supported.
		Extend.getInstance().setFunctionSupported(105, true);
		startMain();
		login();
		assertTrue(logged("Extend", "callFunction 105"));
	}

	@Test
	public void openLoginUiFirstSendsTheLoginThenShowsTheLoginScreenAgain() throws Exception {
		MainActivity main = startMain();
		login();
		cpp.recv(cpp.Third_NoticeReLogin_C2J, "OpenLoginUI", new JSONObject());
		JSONObject login = lastSent(cpp.Third_NoticeLogin_J2C);
		// The first OpenLoginUI sends the stored login with an account of gAccount, "#" and
		// gPassword.
		assertEquals(MainActivity.gAccount + "#" + MainActivity.gPassword, login.getString("account"));
		assertTrue(login.getString("psw").startsWith("proj.unions.game.SplashAA#proj.unions.game.MainAA#"));

		// A later OpenLoginUI starts a fresh SDK login, and its result arrives from another
		// thread, hence the idleUntil.
		cpp.recv(cpp.Third_NoticeReLogin_C2J, "OpenLoginUI", new JSONObject());
		assertEquals(2, logs("User").stream().filter(m -> m.startsWith("login")).count());
		idleUntil(() -> sent(cpp.Third_NoticeLogin_J2C).size() == 2);

		cpp.recv(cpp.Third_NoticeReLogin_C2J, "LoginFailed", new JSONObject());
		// LoginFailed also starts a fresh login; for LoginSuccess the test only checks that it is
		// accepted.
		assertEquals(3, logs("User").stream().filter(m -> m.startsWith("login")).count());
		cpp.recv(cpp.Third_NoticeReLogin_C2J, "LoginSuccess", new JSONObject());

		// prv_procol_txt_a opens the agreement page and prv_procol_txt_b the privacy page.
		cpp.recv(cpp.Third_NoticeReLogin_C2J, "prv_procol_txt_a", new JSONObject());
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/agreement.html"));
		cpp.recv(cpp.Third_NoticeReLogin_C2J, "prv_procol_txt_b", new JSONObject());
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/privacy.html"));
	}

	@Test
	public void sdkLogoutAndSwitchOfAccount() throws Exception {
		startMain();
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		// An SDK logout tells the C++ side to relogin once.
		assertEquals(1, sent(cpp.Third_NoticeReLogin_J2C).size());

		// A switch of account sends a second relogin and re-enters the game. The next login then
		// carries the first and third UserInfo values, "42#t42".
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("42", "u42", "t42", "t42"));
		assertEquals(2, sent(cpp.Third_NoticeReLogin_J2C).size());
		idleUntil(() -> MainActivity.getCurPageIndex() == MainActivity.PAGE_GAME);
		cpp.recv(cpp.Third_NoticeReLogin_C2J, "OpenLoginUI", new JSONObject());
		assertEquals("42#t42", lastSent(cpp.Third_NoticeLogin_J2C).getString("account"));
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
