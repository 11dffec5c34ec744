/*
 * Walks a chain of at most ten screens: run builds each activity from the current intent, settle
 * runs the main looper until the app starts another activity or about five seconds pass, and show
 * dumps that screen before the loop moves on to the intent settle returned. The next intent is
 * taken before the screen is shown, and a null intent ends the walk.
 */
package com.bravovio.app.ziranliaofa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, the host's part: runs the app under Robolectric from its launcher, follows the screens
 * the app itself opens, prints each screen's visible texts and writes a PNG of it to target/start/.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cap of ten stops an app that keeps opening screens from looping forever.
		for (int n = 1; intent != null && n <= 10; n++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start, resume and visible, so its decor
			// view is attached and laid out before show draws it.
			Activity screen = Robolectric.buildActivity(type, intent).setup().get();
			intent = settle();
			show(n, screen);
		}
	}

	/** Lets the screen's work and its replies from the server run; returns the next screen it opened. */
	private static Intent settle() throws InterruptedException {
		// Up to 200 rounds of idle plus a 25 ms sleep, about five seconds in all, give replies on
		// other threads time to post back to the main looper.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity removes the intent it returns, so each started screen is
			// followed only once.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				// One more idle lets the current screen finish what it posted before it is drawn.
				shadowOf(Looper.getMainLooper()).idle();
				return next;
			}
			Thread.sleep(25);
		}
		return null;
	}

	private static void show(int n, Activity screen) throws Exception {
		View decor = screen.getWindow().getDecorView();
		System.out.println("== screen " + n + ": " + screen.getClass().getSimpleName());
		texts(decor);
		// A view that was never laid out has width or height 0, which createBitmap rejects, so
		// each side is at least one pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/start/" + n + "-" + screen.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file);
	}

	private static void texts(View v) {
		// isShown is false if this view or any ancestor is not visible, so hidden subtrees are
		// skipped whole.
		if (!v.isShown()) {
			return;
		}
		// Buttons and edit fields extend TextView, so their texts are printed too.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("   " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
