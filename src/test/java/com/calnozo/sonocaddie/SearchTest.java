/*
 * Covers finding and fetching courses: browsing by country, state and city, the nearby list
 * ordered by distance, filtering by name, and what a free account gets compared with a paid one.
 * Its static helpers are also the shared steps of RoundTest, ScoreCardTest and UpgradeTest. answer
 * and pick act on the latest dialog or on a list and then idle the app. texts gathers a screen's
 * strings. search, fetchNearby and browseTaiwan chain these steps from the main menu. A free fetch
 * is saved only under FILE_PATH/Temp, while a paid fetch goes to SDCARD_PATH.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calnozo.sonocaddie.MyCourse.CourseShow_SinglePlayforLite;
import com.calnozo.sonocaddie.MyCourse.CourseShowforLite3;
import com.calnozo.sonocaddie.MyCourse.SelectHole;
import com.calnozo.sonocaddie.Search.CountryListSearch;
import com.calnozo.sonocaddie.Search.DisSearch;
import com.calnozo.sonocaddie.Search.GetCourse;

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
public class SearchTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	static void answer(int button) {
		// Clicks a button of the most recent AlertDialog, then idles so that the app handles the
		// click before the test looks again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Phone.idle(100);
	}

	static void pick(Activity screen, int list, int row) {
		// The click goes through the ListView shadow so that the list's item-click handling runs
		// for that row. The longer idle leaves time for the screen that follows.
		shadowOf((ListView) screen.findViewById(list)).performItemClick(row);
		Phone.idle(500);
	}

	static List<String> texts(Activity screen) {
		// Reads only the activity window's texts; dialog text is read through
		// AccountsTest.dialogText instead.
		return Phone.texts(screen.getWindow().getDecorView());
	}

	/** From the main menu, Play and then the search that My Course's question offers. */
	static Activity search(Activity menu, int button) throws Exception {
		menu.findViewById(R.id.imgBtnMenuPlay).performClick();
		Phone.next();
		// My Course opens with a question. POSITIVE leads to the nearby search (DisSearch) and
		// NEUTRAL to the country list (CountryListSearch), as the tests below check.
		answer(button);
		Phone.settle();
		return Phone.next();
	}

	/** From the main menu, fetches the nearby course closest to the given point and taps Play. */
	static void fetchNearby(Activity menu, double latitude, double longitude) throws Exception {
		Activity nearby = search(menu, DialogInterface.BUTTON_POSITIVE);
		// The fix is sent once the nearby screen is open, and row 0 is then the nearest course.
		Phone.gps(latitude, longitude, 5);
		pick(nearby, R.id.LV_DisSearch, 0);
		// The first answer accepts the download, and the next screen is GetCourse. Its success
		// dialog is also accepted. Callers take the screen after that with Phone.next.
		answer(DialogInterface.BUTTON_POSITIVE);
		Phone.next();
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** Taiwan, then the given state and its first city: the courses there. */
	static Activity browseTaiwan(Activity menu, int state) throws Exception {
		Activity countries = search(menu, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(countries instanceof CountryListSearch);
		assertTrue(texts(countries).containsAll(List.of("United States", "Taiwan- 台灣", "Japan- 日本")));
		// Row 1 is Taiwan, going by the list checked just above.
		pick(countries, R.id.LV_CountryListSearch, 1);
		Activity states = Phone.next();
		assertTrue(texts(states).containsAll(List.of("New Taipei City", "Taipei City")));
		pick(states, R.id.LV_CountryListSearch, state);
		Activity cities = Phone.next();
		pick(cities, R.id.LV_CountryListSearch, 0);
		return Phone.next();
	}

	@Test
	public void browsingFetchesATemporaryCourseThatPlaysWithTheUpgradePrompt() throws Exception {
		Activity courses = browseTaiwan(MenuTest.openMenu("browse@example.com"), 0);
		assertTrue(texts(courses).containsAll(List.of("Linkou International Golf Club", "Linkou Valley Golf Club")));
		((EditText) courses.findViewById(R.id.edtCountryListSearch_SearchBar)).setText("valley");
		// Typing filters the list in place, and only one course name matches "valley". Clearing
		// the text restores the full list before the pick.
		assertEquals(1, ((ListView) courses.findViewById(R.id.LV_CountryListSearch)).getCount());
		((EditText) courses.findViewById(R.id.edtCountryListSearch_SearchBar)).setText("");

		pick(courses, R.id.LV_CountryListSearch, 0);
		assertEquals(courses.getString(R.string.sure_to_download), AccountsTest.dialogText());
		answer(DialogInterface.BUTTON_POSITIVE);
		Activity get = Phone.next();
		assertTrue(get instanceof GetCourse);
		assertEquals(get.getString(R.string.DLSuccessOpenLite), AccountsTest.dialogText());
		// A free account gets the course in FILE_PATH/Temp only, with nothing in SDCARD_PATH.
		assertTrue(new File(Begin.FILE_PATH + "/Temp", "TW00000000101.cos").isFile());
		assertTrue(new File(Begin.FILE_PATH + "/Temp", "TW00000000101.colmap").isFile());
		assertTrue(!new File(Begin.SDCARD_PATH, "TW00000000101.cos").exists());

		answer(DialogInterface.BUTTON_POSITIVE);
		Activity holes = Phone.next();
		assertEquals(18, ((ListView) holes.findViewById(R.id.LV_SelectHoleSelect)).getCount());
		pick(holes, R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		assertTrue(hole instanceof CourseShowforLite3);
		assertEquals(hole.getString(R.string.LoginUserInfo_Detal0), AccountsTest.dialogText());
		// The Lite hole opens with a dialog, and NEGATIVE dismisses it so that play continues.
		answer(DialogInterface.BUTTON_NEGATIVE);
		// 26.7 yards behind hole 1's tee: green back 359.8 m, front 331.8 m, hazards 206.2, 143.6 and 324.0 m (by hand)
		Phone.gps(25.0952, 121.3711, 5);
		// Same yardages as in RoundTest: the metres divided by 0.9144 and cut down, so 393.5 yd
		// shows 393. The failure message prints every text on the screen.
		assertTrue(texts(hole).toString(), texts(hole).containsAll(List.of("Satellites: 5", "393", "362", "225", "157", "354")));
	}

	@Test
	public void aCourseWithoutMapsPlaysInTheMapLessScreen() throws Exception {
		Activity countries = search(MenuTest.openMenu("no.maps@example.com"), DialogInterface.BUTTON_NEUTRAL);
		pick(countries, R.id.LV_CountryListSearch, 0);
		pick(Phone.next(), R.id.LV_CountryListSearch, 0);
		Activity cities = Phone.next();
		assertTrue(texts(cities).containsAll(List.of("Irvine", "Costa Mesa")));
		pick(cities, R.id.LV_CountryListSearch, 1);
		pick(Phone.next(), R.id.LV_CountryListSearch, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		Phone.next();
		// This course comes with no map file, and the hole then opens in
		// CourseShow_SinglePlayforLite.
		assertTrue(!new File(Begin.FILE_PATH + "/Temp", "US00000000002.colmap").exists());
		answer(DialogInterface.BUTTON_POSITIVE);
		pick(Phone.next(), R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		assertTrue(hole instanceof CourseShow_SinglePlayforLite);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Green back 305.7 m, front 277.8 m, hazards 162.4, 98.5 and 269.1 m from this fix (by hand)
		Phone.gps(33.6605, -117.9097, 5);
		// 305.7 m is 334.3 yd and 277.8 m is 303.8 yd, shown as 334 and 303, so the values are cut
		// down rather than rounded. 162.4, 98.5 and 269.1 m give 177, 107 and 294.
		assertTrue(texts(hole).toString(), texts(hole).containsAll(List.of("334", "303", "177", "107", "294")));
	}

	@Test
	public void aCourseFoundByNameIsTheOneFetchedWhenTwoShareTheName() throws Exception {
		Activity countries = search(MenuTest.openMenu("same.name@example.com"), DialogInterface.BUTTON_NEUTRAL);
		pick(countries, R.id.LV_CountryListSearch, 0);
		pick(Phone.next(), R.id.LV_CountryListSearch, 0);
		pick(Phone.next(), R.id.LV_CountryListSearch, 1);
		Activity courses = Phone.next();
		AccountsTest.type(courses, R.id.edtCountryListSearch_SearchBar, "mesa");
		pick(courses, R.id.LV_CountryListSearch, 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		// With the list filtered by "mesa", row 1 must map to that filtered row's course,
		// US00000000003. Only the started Intent's COURSEID is checked; the screen itself is not
		// opened.
		assertEquals("US00000000003", shadowOf(courses).getNextStartedActivity().getStringExtra("COURSEID"));

		// The nearby button on the courses screen repeats the same filter check on DisSearch.
		courses.findViewById(R.id.btnCtSearchNearby).performClick();
		Phone.settle();
		Activity nearby = Phone.next();
		Phone.gps(33.6605, -117.9097, 5);
		AccountsTest.type(nearby, R.id.edtDisSearch_SearchBar, "mesa");
		pick(nearby, R.id.LV_DisSearch, 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("US00000000003", shadowOf(nearby).getNextStartedActivity().getStringExtra("COURSEID"));
	}

	@Test
	public void aCityWithoutCoursesSaysSo() throws Exception {
		Activity courses = browseTaiwan(MenuTest.openMenu("empty.city@example.com"), 1);
		// The chosen city has no courses, and search_NoCosHere appears as soon as its list opens.
		assertEquals(courses.getString(R.string.search_NoCosHere), AccountsTest.dialogText());
	}

	@Test
	public void nearbyListsTheCoursesNearestFirstAndFetchesOne() throws Exception {
		Activity nearby = search(MenuTest.openMenu("nearby@example.com"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(nearby instanceof DisSearch);
		Phone.gps(25.068, 121.352, 5);
		ListView found = (ListView) nearby.findViewById(R.id.LV_DisSearch);
		// Two courses lie near this fix, and the Valley club comes first as the nearer one.
		assertEquals(2, found.getCount());
		assertEquals("Linkou Valley Golf Club", found.getItemAtPosition(0));
		assertEquals("Linkou International Golf Club", found.getItemAtPosition(1));
		pick(nearby, R.id.LV_DisSearch, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		Phone.next();
		// Row 0, the Valley club, is saved as TW00000000102, a different ID from the International
		// course's TW00000000101.
		assertTrue(new File(Begin.FILE_PATH + "/Temp", "TW00000000102.cos").isFile());
	}

	@Test
	public void nearbyWithoutCoursesOffersAMappingRequestByMail() throws Exception {
		Activity nearby = search(MenuTest.openMenu("far.away@example.com"), DialogInterface.BUTTON_POSITIVE);
		Phone.gps(-45.0, 170.0, 5);
		// With no course near this fix the screen asks about mapping, and NEGATIVE is the button
		// that starts the mail.
		assertEquals(nearby.getString(R.string.MappingDetail), AccountsTest.dialogText());
		answer(DialogInterface.BUTTON_NEGATIVE);
		Intent mail = shadowOf(nearby).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail is addressed to exactly one recipient.
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
	}

	@Test
	public void aPaidAccountKeepsTheCourseAndMyCourseListsIt() throws Exception {
		Activity menu = MenuTest.openMenu("paid@example.com");
		// The account is marked paid after the menu opens but before the fetch, so the download is
		// kept.
		PaidAccount.make(Phone.SERVICE, "paid@example.com", 1);
		Activity nearby = search(menu, DialogInterface.BUTTON_POSITIVE);
		Phone.gps(25.085, 121.365, 5);
		pick(nearby, R.id.LV_DisSearch, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		Activity get = Phone.next();
		assertEquals(get.getString(R.string.save_success_context), AccountsTest.dialogText());
		// All three files are in SDCARD_PATH rather than Temp, and the user's download count
		// becomes 1.
		for (String file : new String[] { ".cos", ".colmap", ".stlmap" })
			assertTrue(new File(Begin.SDCARD_PATH, "TW00000000101" + file).isFile());
		assertEquals(1, Begin.USER_INFO3.UserDownload);

		answer(DialogInterface.BUTTON_POSITIVE);
		Phone.settle();
		Activity myCourse = Phone.next();
		// Accepting the save dialog opens My Course, which now lists Demo and the new course, and
		// then SelectHole.
		assertTrue(texts(myCourse).containsAll(List.of("Demo", "Linkou International - East")));
		assertTrue(Phone.next() instanceof SelectHole);
	}
}
