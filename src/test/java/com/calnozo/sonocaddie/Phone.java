package com.calnozo.sonocaddie;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import webservice.WebService;

/**
 * The phone's part, for the tests and the start: the web service stand-in that Begin.URL_BASIC
 * points at, a made-up IMEI, a mounted SD card with 512 MB free and a network; it opens the
 * screens that the app starts.
 */
public class Phone {
	public static final String IMEI = "356938035643809";
	public static WebService SERVICE;
	private static List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	public static void ready() throws IOException {
		if (SERVICE == null) {
			SERVICE = new WebService(0, new File("stubs/webservice/data"));
			System.setProperty("sonocaddie.url", SERVICE.url());
		}
		screens.clear();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
	}

	public static void networkOff() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/** Gives the phone a GPS fix, with the given number of satellites used in it. */
	public static void gps(double latitude, double longitude, int satellites) {
		satellites(satellites);
		LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(gps).simulateLocation(fix);
		idle(1000);
	}

	/** Sends the satellites in view, of which the given number are used in the fix. */
	public static void satellites(int usedInFix) {
		LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		((ShadowGpsLocationManager) Shadow.extract(gps)).sendSatellites(usedInFix + 2, usedInFix);
		idle(100);
	}

	/** Lets the main thread's handlers run for the given time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the manifest's launcher, as the phone's home screen does. */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Opens a screen on top of the others, as startActivity does on the phone. */
	public static Activity open(Intent intent) throws Exception {
		if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
		for (int i = screens.size() - 1; i >= 0; i--)
			if (screens.get(i).get().isFinishing()) screens.remove(i).destroy();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		screens.add(Robolectric.buildActivity(screen, intent).setup());
		idle(3000);
		return settle();
	}

	/** Opens the screen that the app started next, or gives null. */
	public static Activity next() throws Exception {
		idle(100);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	/** Presses the phone's Back key and gives the screen then on top. */
	public static Activity back(Activity activity) {
		activity.onBackPressed();
		idle(1000);
		return settle();
	}

	/** Closes the screens that have finished and brings back the one under them, in turn. */
	public static Activity settle() {
		while (!screens.isEmpty()) {
			ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
			if (!top.get().isFinishing()) return top.get();
			screens.remove(screens.size() - 1).pause().stop().destroy();
			if (!screens.isEmpty()) {
				screens.get(screens.size() - 1).restart().resume().visible();
				idle(1000);
			}
		}
		return null;
	}

	/** The texts that the views under the given one show. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/**
	 * Prints the texts of the screen and of its dialog, and saves a picture of both. The picture is
	 * drawn without the phone's frame clock, so the view animations that the app started are taken
	 * as played out.
	 */
	public static void show(Activity screen, String png) throws IOException {
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View window = screen.getWindow().getDecorView();
		for (View view : views(window, View.class))
			view.clearAnimation();
		for (String text : texts(window))
			System.out.println("  " + text);
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		window.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View box = dialog.getWindow().getDecorView();
			System.out.println("Dialog:");
			for (String text : texts(box))
				System.out.println("  " + text);
			canvas.translate((window.getWidth() - box.getWidth()) / 2f, (window.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The views of the given class under the given one, in the order of the tree. */
	public static <T extends View> List<T> views(View view, Class<T> type) {
		List<T> views = new ArrayList<>();
		if (type.isInstance(view)) views.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views.addAll(views(((ViewGroup) view).getChildAt(i), type));
		return views;
	}

	/** Taps the view of the screen that shows the given text. */
	public static void tap(Activity screen, String text) {
		for (TextView view : views(screen.getWindow().getDecorView(), TextView.class))
			if (view.getText().toString().equals(text)) {
				view.performClick();
				idle(1000);
				return;
			}
		throw new AssertionError("no " + text + " on " + screen.getClass().getSimpleName());
	}

	/** Holds a finger on a row of the list until the long press, then lifts it. */
	public static void longPress(ListView list, int row) {
		View item = list.getChildAt(row - list.getFirstVisiblePosition());
		int[] at = new int[2];
		item.getLocationInWindow(at);
		float x = at[0] + item.getWidth() / 2f, y = at[1] + item.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		item.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
		item.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle(500);
	}
}
