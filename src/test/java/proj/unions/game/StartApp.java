/*
 * Launches the app the way the device would, from the splash to MainActivity, and prints the
 * resulting view tree with each view's position, text, tick state and whether it can be clicked.
 */
package proj.unions.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the Android host here: SplashActivity through to MainActivity,
 * then prints what the screen shows. Run by README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		// Runs the splash's delayed start, which it queues for the first second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("SplashActivity started " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
		// Builds MainActivity from the splash's own intent, as the system would start it.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private static void print(View v, String indent) {
		// getX and getY are relative to the parent view and are truncated to int.
		String line = indent + v.getClass().getSimpleName() + " at (" + (int) v.getX() + "," + (int) v.getY() + ")";
		// CheckBox is tested first because it is itself a TextView, so testing TextView first
		// would hide its tick state.
		if (v instanceof CheckBox) {
			line += " ticked: " + ((CheckBox) v).isChecked();
		} else if (v instanceof TextView) {
			line += " \"" + ((TextView) v).getText() + "\"";
		}
		if (v.hasOnClickListeners()) {
			line += " clickable";
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Depth-first, with two more spaces of indent for each level.
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
