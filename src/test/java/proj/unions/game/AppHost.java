/*
 * Gives every test class the same base: a Robolectric run with the app's static state reset before
 * each test, a startMain that brings MainActivity up through its lifecycle, and helpers that press
 * login. The C++ side is played through the shared CPPManager. Outgoing engine messages are read
 * back from the Cocos2dxHelper log, and SDK calls from their own log tags.
 */
package proj.unions.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quicksdk.Extend;
import com.quicksdk.Sdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import proj.unions.cppmanager.CPPManager;

/**
 * What the tests share: the app started as Android starts it, the game's C++ side played through
 * CPPManager, and what reaches the engine bridge and the SDK read from their logs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	/**
	 * A process-wide singleton, so the same instance serves every test.
	 */
	protected final CPPManager cpp = CPPManager.getInstance();

	/** The app's statics outlive a test under Robolectric: each test starts as the app does. */
	@Before
	public void freshRun() throws Exception {
		// loginCount is private, so it is reset through reflection; otherwise a login count left
		// by an earlier test would change the next one.
		Field loginCount = CPPManager.class.getDeclaredField("loginCount");
		loginCount.setAccessible(true);
		loginCount.setInt(null, 0);
		ThirdLogin.isSwitchAccount = false;
		// Channel type 0 and an unsupported function 105 are the defaults that LaunchTest and
		// LoginTest change and rely on.
		Extend.getInstance().setChannelType(0);
		Extend.getInstance().setFunctionSupported(105, false);
		// Null clears any SDK setup failure that an earlier test injected.
		Sdk.getInstance().setCreateFailure(null);
	}

	protected MainActivity startMain() {
		// setup() runs create, start and resume, so the login page is already built on return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Ticks the agreement box and presses the login button, then waits for the game page. */
	protected void login() {
		// Checked first because a click toggles the box. The tick is kept in preferences across
		// starts, so clicking a box that is already ticked would untick it.
		if (!((CheckBox) agreementBox()).isChecked()) {
			agreementBox().performClick();
		}
		loginButton().performClick();
		idleUntil(() -> MainActivity.getCurPageIndex() == MainActivity.PAGE_GAME);
	}

	protected View loginButton() {
		// Relies on the order in which the login page adds its views: background 0, button 1,
		// agreement row 2, badge 3, remark 4.
		return MainActivity.getCurLayout().getChildAt(1);
	}

	protected View agreementBox() {
		return ((ViewGroup) MainActivity.getCurLayout().getChildAt(2)).getChildAt(0);
	}

	/** ThirdLogin hands on to the UI thread from a thread of its own. */
	protected static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			// Idling in a loop picks up a post that a background thread makes after an earlier
			// idle; a single idle() could miss it.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// Fails once 5000 ms have passed and sleeps 10 ms between checks.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	/** What Java sent to the C++ side under that type: "[param1] param2" each. */
	protected static List<String> sent(String type) {
		List<String> out = new ArrayList<>();
		for (String msg : logs(Cocos2dxHelper.TAG)) {
			// For a type T, a log line "T [p] {...}" yields "[p] {...}".
			if (msg.startsWith(type + " ")) {
				out.add(msg.substring(type.length() + 1));
			}
		}
		return out;
	}

	/** The JSON of the last message of that type. */
	protected static JSONObject lastSent(String type) throws Exception {
		List<String> all = sent(type);
		assertTrue(type + " not sent", !all.isEmpty());
		String last = all.get(all.size() - 1);
		// Parses whatever follows the first "] ", so "[p] {\"a\":1}" gives {"a":1}.
		return new JSONObject(last.substring(last.indexOf("] ") + 2));
	}

	protected static boolean logged(String tag, String prefix) {
		for (String msg : logs(tag)) {
			if (msg.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
