package com.calnozo.sonocaddie;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (README): the web service stand-in, then the manifest's launcher
 * and each screen that the app opens in turn. It prints the texts of the screen it reaches and
 * saves a picture of it in target/screen.png. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Phone.ready();
		Activity screen = Phone.launch();
		for (Activity next = screen; next != null; next = Phone.next())
			screen = next;
		Phone.show(screen, "target/screen.png");
	}
}
