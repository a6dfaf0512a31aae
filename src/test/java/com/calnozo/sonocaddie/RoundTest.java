/*
 * Drives whole rounds through the app's screens under Robolectric. A course is reached either from
 * My Course or by a paid account's nearby fetch, a hole is picked, and fixes sent through
 * Phone.gps must show the expected yardages. Each test starts from Phone.ready in setUp and takes
 * every new screen with Phone.next, so the steps must follow the order in which the app opens its
 * screens. MenuTest and SearchTest supply the menu, the fetch and the list picks. The expected
 * numbers were worked by hand in metres and appear as whole yards.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.calnozo.sonocaddie.MyCourse.CourseShow;
import com.calnozo.sonocaddie.MyCourse.CourseShow_SinglePlay;
import com.calnozo.sonocaddie.MyCourse.CourseShowforLite;
import com.calnozo.sonocaddie.MyCourse.CourseShowforLite2;
import com.calnozo.sonocaddie.MyCourse.SelectHole;
import com.calnozo.sonocaddie.Record.RecordShow2;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import webservice.PaidAccount;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	/** A paid account fetches the course nearest the given point in full and plays it: gives SelectHole. */
	static Activity fetchInFull(String email, double latitude, double longitude) throws Exception {
		// These are the same steps as SearchTest's paid-account test. PaidAccount.make runs before
		// the fetch, so the course is kept rather than temporary. After the success answer the app
		// opens My Course and then SelectHole, which is why Phone.next is called twice after
		// settling.
		Activity menu = MenuTest.openMenu(email);
		PaidAccount.make(Phone.SERVICE, email, 1);
		SearchTest.fetchNearby(menu, latitude, longitude);
		Phone.settle();
		Phone.next();
		return Phone.next();
	}

	@Test
	public void theDemoCourseInMyCourseMeasuresFromTheTee() throws Exception {
		Activity menu = MenuTest.openMenu("my.demo@example.com");
		menu.findViewById(R.id.imgBtnMenuPlay).performClick();
		Activity myCourse = Phone.next();
		// My Course opens with a question, and cancelling it leaves the course list on screen so
		// that a row can be picked.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertEquals("Demo", ((ListView) myCourse.findViewById(R.id.LV_MyCourse)).getItemAtPosition(0));
		SearchTest.pick(myCourse, R.id.LV_MyCourse, 0);
		Activity holes = Phone.next();
		assertTrue(holes instanceof SelectHole);
		// One row for each of the demo course's 18 holes.
		assertEquals(18, ((ListView) holes.findViewById(R.id.LV_SelectHoleSelect)).getCount());
		// The demo round of the first start was today: its card and shot track are used again
		for (String kind : new String[] { ".rec", ".rec2", ".shttrk" })
			assertEquals(kind, 1, new File(Begin.SDCARD_PATH).list((folder, name) -> name.endsWith(kind)).length);
		SearchTest.pick(holes, R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		assertTrue(hole instanceof CourseShow);
		Phone.gps(25.09, 121.36, 5);
		// containsAll checks only that these texts are present, not their order or which label
		// each number sits beside.
		assertTrue(SearchTest.texts(hole).containsAll(List.of("Satellites: 5", "414", "399", "383", "248")));
		Phone.tap(hole, hole.getString(R.string.CourseShow_Score));
		// The Score tap is checked through the started Intent rather than by opening the card, so
		// the hole screen stays on top for Phone.back.
		assertEquals(RecordShow2.class.getName(), shadowOf(hole).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Phone.back(hole) instanceof SelectHole);
	}

	@Test
	public void aCourseFetchedInFullFollowsTheGpsAndTheMarkMeasuresTheWalk() throws Exception {
		Activity holes = fetchInFull("full.round@example.com", 25.0952, 121.3711);
		SearchTest.pick(holes, R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		assertTrue(hole instanceof CourseShow);
		// Green back 359.8 m, front 331.8 m, hazards 206.2, 143.6 and 324.0 m from this fix (by hand)
		Phone.gps(25.0952, 121.3711, 4);
		// Yards are metres divided by 0.9144, then cut down rather than rounded. For example,
		// 359.8 m is 393.5 yd and shows 393, and 331.8 m is 362.9 yd and shows 362. Likewise
		// 206.2, 143.6 and 324.0 m give 225, 157 and 354.
		assertTrue(SearchTest.texts(hole).containsAll(List.of("Satellites: 4", "393", "362", "225", "157", "354")));
		// With two satellites the screen drops to its no-fix state: the satellite count and the
		// distances become ---.
		Phone.satellites(2);
		List<String> texts = SearchTest.texts(hole);
		assertTrue(texts.contains("Satellites: ---"));
		assertFalse(texts.contains("393"));
		assertTrue(texts.contains("---"));

		// The phone reports a fix again once it moves: 1.1 m north, 0.9 m nearer the green
		Phone.gps(25.09521, 121.3711, 4);
		// 359.8 − 0.9 = 358.9 m, which is 392.5 yd and shows 392.
		assertTrue(SearchTest.texts(hole).contains("392"));
		List<Button> buttons = Phone.views(hole.getWindow().getDecorView(), Button.class);
		// The mark button is taken as the last Button in the view tree. After the click, its text
		// becomes the distance walked from the point where it was clicked.
		Button mark = buttons.get(buttons.size() - 1);
		mark.performClick();
		Phone.gps(25.09566, 121.3711, 4);
		// 0.00045 degrees north is 50.0 m, 54.7 yards
		assertEquals("54", mark.getText().toString());
		assertTrue(Phone.back(hole) instanceof SelectHole);
	}

	@Test
	public void aHoleWithSevenOtherObjectsListsTheFirstSix() throws Exception {
		Activity holes = fetchInFull("many.objects@example.com", 33.68, -117.80);
		SearchTest.pick(holes, R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		Phone.gps(33.68, -117.80, 5);
		// Nine distances are checked. containsAll does not show that any further distance is
		// absent.
		assertTrue(SearchTest.texts(hole).containsAll(List.of("436", "421", "405", "261", "191", "397", "149", "320", "354")));
	}

	@Test
	public void aCourseWithoutMapsPlaysInTheMapLessScreen() throws Exception {
		Activity holes = fetchInFull("full.no.maps@example.com", 33.6605, -117.9097);
		SearchTest.pick(holes, R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		// Without map files, SelectHole opens CourseShow_SinglePlay instead of CourseShow.
		assertTrue(hole instanceof CourseShow_SinglePlay);
		Phone.gps(33.6605, -117.9097, 5);
		assertTrue(SearchTest.texts(hole).containsAll(List.of("334", "303", "177", "107", "294")));
	}

	@Test
	public void aLongPressDeletesACourseAfterTheQuestion() throws Exception {
		fetchInFull("delete@example.com", 25.0952, 121.3711);
		// Going back from SelectHole and settling brings My Course to the top.
		Phone.back(Phone.settle());
		Activity myCourse = Phone.settle();
		ListView courses = (ListView) myCourse.findViewById(R.id.LV_MyCourse);
		// Row 0 is Demo, so the fetched course sits at row 1.
		assertEquals("Linkou International - East", courses.getItemAtPosition(1));
		Phone.longPress(courses, 1);
		assertEquals(myCourse.getString(R.string.MyCourse_IsDelFile), AccountsTest.dialogText());
		// The long press only asks the question; no course screen is started.
		assertEquals("the course stays closed", null, shadowOf(myCourse).getNextStartedActivity());
		SearchTest.answer(DialogInterface.BUTTON_POSITIVE);
		// After the answer, all three of the course's files are gone and only Demo remains in the
		// list.
		for (String file : new String[] { ".cos", ".colmap", ".stlmap" })
			assertFalse(new File(Begin.SDCARD_PATH, "TW00000000101" + file).exists());
		assertEquals(1, courses.getCount());
	}

	@Test
	public void theUnstartedLiteScreensShowAHoleWithItsDistances() throws Exception {
		// Without PaidAccount.make the course is temporary, and the screen after fetchNearby is
		// SelectHole.
		SearchTest.fetchNearby(MenuTest.openMenu("lite.screens@example.com"), 25.0952, 121.3711);
		Activity holes = Phone.next();
		for (Class<?> screen : new Class<?>[] { CourseShowforLite.class, CourseShowforLite2.class }) {
			// Each Lite screen is started straight from SelectHole with no hole extra, and its
			// opening dialog is cancelled; it still shows hole 1.
			Activity hole = Phone.open(new Intent(holes, screen));
			ShadowAlertDialog.getLatestAlertDialog().cancel();
			Phone.gps(25.0952, 121.3711, 5);
			// 378 yd is 345.8 m, halfway between the back (359.8 m) and front (331.8 m) of the
			// green.
			assertTrue(SearchTest.texts(hole).containsAll(List.of("Hole 1", "393", "378", "362", "225", "157", "354")));
			Phone.back(hole);
		}
	}
}
