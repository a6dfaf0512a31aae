package com.calnozo.sonocaddie;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import webservice.WebService;

/**
 * The phone's part, for the tests and the start: the web service stand-in that Begin.URL_BASIC
 * points at, a made-up IMEI, a mounted SD card and a network; it opens the screens that the app
 * starts.
 */
public class Phone {
	public static final String IMEI = "356938035643809";
	public static WebService SERVICE;
	private static ActivityController<? extends Activity> current;

	public static void ready() throws IOException {
		if (SERVICE == null) {
			SERVICE = new WebService(0, new File("stubs/webservice/data"));
			System.setProperty("sonocaddie.url", SERVICE.url());
		}
		current = null;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	public static void networkOff() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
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

	public static Activity open(Intent intent) throws Exception {
		if (current != null) current.pause().stop();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		current = Robolectric.buildActivity(screen, intent).setup();
		idle(3000);
		return current.get();
	}

	/** Opens the screen that the given one started last, or gives null. */
	public static Activity next(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}
}
