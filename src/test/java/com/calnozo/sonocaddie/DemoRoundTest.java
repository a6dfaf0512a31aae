/*
 * Plays the demo course's hole screen, CourseShowforDemo, checking the distances it shows and how
 * its buttons change them. openDemoHole is the shared route from a fresh start, which AccountsTest
 * also uses. Yes on Begin's offer opens the hole list, which then opens the first hole. The NATIVE
 * graphics mode lets the screen's drawing run with real graphics.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calnozo.sonocaddie.MyCourse.CourseShowforDemo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoRoundTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	/** From the start on a fresh phone, Yes on the demo offer; gives the hole screen it opens. */
	static Activity openDemoHole() throws Exception {
		Activity begin = Phone.launch();
		// Yes on the demo offer. The list of 18 holes it opens starts the hole screen by itself.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity select = Phone.next();
		// The second ListView on the screen holds the holes.
		assertEquals(18, Phone.views(select.getWindow().getDecorView(), ListView.class).get(1).getCount());
		return Phone.next();
	}

	@Test
	public void theDemoHoleShowsDistancesFromTheTeeAndItsViewsSwitch() throws Exception {
		Activity hole = openDemoHole();
		assertTrue(hole instanceof CourseShowforDemo);
		// Hole 1 in yards: green back 379.0 m, front 351.0 m, fairway bunker 227.0 m from the tee (by hand)
		List<String> texts = Phone.texts(hole.getWindow().getDecorView());
		// The yards come from the metres in the comment above: 379.0 m / 0.9144 is about 414.5
		// yards and 227.0 m is about 248.2, shown as 414 and 248.
		assertTrue(texts.toString(), texts.containsAll(List.of("Hole 1", "414", "399", "383", "248", "181", "375")));

		List<ImageButton> prevNext = Phone.views(hole.getWindow().getDecorView(), ImageButton.class);
		// The second image button steps to the next hole and the first to the one before. From
		// hole 1, stepping back wraps round to hole 18.
		prevNext.get(1).performClick();
		assertTrue(Phone.texts(hole.getWindow().getDecorView()).containsAll(List.of("Hole 2", "529", "498")));
		prevNext.get(0).performClick();
		prevNext.get(0).performClick();
		assertTrue(Phone.texts(hole.getWindow().getDecorView()).contains("Hole 18"));

		Phone.tap(hole, hole.getString(R.string.CourseShow_GreenPic));
		// Lets the main thread's handlers run for five seconds so the green picture can be shown
		// before the texts are read.
		Phone.idle(5000);
		texts = Phone.texts(hole.getWindow().getDecorView());
		assertTrue(texts.containsAll(List.of("436", "420", "405")));
		// 261 is a distance that only the Layout view shows, so its absence shows the view has
		// switched.
		assertFalse("only the green's distances", texts.contains("261"));
		Phone.tap(hole, hole.getString(R.string.CourseShow_Aerial));
		assertTrue(Phone.texts(hole.getWindow().getDecorView()).containsAll(List.of("436", "420", "405")));
		Phone.tap(hole, hole.getString(R.string.CourseShow_Layout));
		assertTrue(Phone.texts(hole.getWindow().getDecorView()).containsAll(List.of("261", "190", "397")));

		// Back leaves the hole and SelectHoleforDemo, which opens RegisterOrLogin
		assertEquals(null, Phone.back(hole));
		assertEquals(RegisterOrLogin.class.getName(), shadowOf(hole).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDemoHoleShowsMetresWhenTheSettingSaysSo() throws Exception {
		File sd = new File(Environment.getExternalStorageDirectory(), "sonocaddie");
		sd.mkdirs();
		// Writes 3, the value that Settings stores for metres, before the first start reads it.
		try (FileOutputStream unit = new FileOutputStream(new File(sd, "DistanceUnitType.set1"))) {
			unit.write(3);
		}
		Activity hole = openDemoHole();
		// The same distances in metres, within the metre that the app's .objcos copy rounds off
		List<String> texts = Phone.texts(hole.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("378", "364", "351", "227")));
	}
}
