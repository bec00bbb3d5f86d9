/*
 * Covers start-up end to end: the splash hand-off, the SDK's init and login screen, the mapping of
 * channel codes onto UNION_ID and the SDK product, and the permission flow after a failed SDK
 * setup. It also checks that every lifecycle callback reaches the SDK log.
 */
package proj.unions.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.Extend;
import com.quicksdk.Sdk;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import proj.unions.general.PropertiesData;

public class LaunchTest extends AppHost {

	@Test
	public void splashIsWhiteThenOpensMainActivityAndFinishes() {
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		ViewGroup content = splash.findViewById(android.R.id.content);
		// Opaque white is 0xFFFFFFFF.
		assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Runs the splash's delayed posts that are due within one second, which includes the start
		// of MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startUpInitsTheSdkAndBuildsTheLoginScreen() {
		startMain();
		assertTrue(logged("Sdk", "init PRODUCT_CODE_A PRODUCT_KEY_A"));
		assertEquals(MainActivity.PAGE_UPDATE_RES, MainActivity.getCurPageIndex());
		// Five children: background, button, agreement row, age badge and remark.
		assertEquals(5, MainActivity.getCurLayout().getChildCount());
	}

	@Test
	public void channelCodeMapsOntoUnionIdUnless91133() {
		// With UNION_ID 91133, channel 27505 leaves the id as it is and initialises with product
		// A. The prefix ends after the code, so the key is not checked.
		Extend.getInstance().setChannelType(27505);
		startMain();
		assertEquals("91133", PropertiesData.getInstance().getString("UNION_ID"));
		assertTrue(logged("Sdk", "init PRODUCT_CODE_A "));
		try {
			PropertiesData.setString("UNION_ID", "91134");
			startMain();
			// With any other UNION_ID, the same channel rewrites the id to 97505 and initialises
			// with product D.
			assertEquals("97505", PropertiesData.getInstance().getString("UNION_ID"));
			assertTrue(logged("Sdk", "init PRODUCT_CODE_D PRODUCT_KEY_D"));
		} finally {
			PropertiesData.setString("UNION_ID", "91133");
		}
	}

	@Test
	public void setUpFailureAsksForStorageAGrantRerunsTheSetUpARefusalExits() {
		Sdk.getInstance().setCreateFailure(new IllegalStateException("no storage"));
		MainActivity main = startMain();
		// A failed setup skips the SDK's init and asks for storage permission.
		assertFalse(logged("Sdk", "init"));
		assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

		// A result under request code 2 is ignored, so the game keeps running.
		main.onRequestPermissionsResult(2, new String[]{"android.permission.CAMERA"}, new int[]{-1});
		assertFalse(main.isFinishing());

		Sdk.getInstance().setCreateFailure(null);
		shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
		main.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
		// A grant under code 1 reruns the SDK's onCreate, which now makes two logged calls, and
		// then the init.
		assertEquals(2, logs("Sdk").stream().filter("onCreate"::equals).count());
		assertTrue(logged("Sdk", "init"));
		assertFalse(main.isFinishing());

		main.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
		assertTrue(logged("Sdk", "exit"));
		assertTrue(main.isFinishing());

		MainActivity interrupted = startMain();
		// Empty result arrays, as after an interrupted request, are treated like a refusal.
		interrupted.onRequestPermissionsResult(1, new String[0], new int[0]);
		assertTrue(interrupted.isFinishing());
	}

	@Test
	public void activityLifeReachesTheSdk() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Activity.RESULT_OK is -1, which is why the expected log reads "onActivityResult 7 -1".
		main.onActivityResult(7, Activity.RESULT_OK, null);
		main.onRequestPermissionsResult(2, new String[0], new int[]{0});
		controller.pause().stop().destroy();
		for (String call : new String[]{"onCreate", "onStart", "onResume", "onActivityResult 7 -1",
				"onRequestPermissionsResult 2", "onPause", "onStop", "onDestroy"}) {
			assertTrue(call, logged("Sdk", call));
		}
	}
}
