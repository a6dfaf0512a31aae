/*
 * Checks what the first start does with the demo course. Begin downloads ZE00000000200 as a .cos
 * file and two map files into Begin.SDCARD_PATH and offers the course. On the next start it
 * fetches a lost map again, and when offline it only reports the missing network. The files are
 * read back with the same IMEI that Phone gives the device, since they are coded with it.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.calnozo.sonocaddie.MyCourse.ClassDownloadMap2;
import com.calnozo.sonocaddie.MyCourse.ClassSonoCourse;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BeginTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	private static String dialogText() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void firstStartFetchesTheDemoCourseAndOffersIt() throws Exception {
		Activity begin = Phone.launch();
		assertEquals(begin.getString(R.string.DemoCosDetail), dialogText());

		File cos = new File(Begin.SDCARD_PATH, "ZE00000000200.cos");
		// Decodes the full course. The 18 holes and the 6 objects on hole 1 show that the hole and
		// object records line up.
		ClassSonoCourse course = new ClassSonoCourse(new FileInputStream(cos), Phone.IMEI);
		assertEquals("ZE00000000200", course.getCourseID);
		assertEquals("Demo", course.getCourseNameSub);
		assertEquals(18, course.getHoleCount);
		assertEquals(6, course.classSonoCosHole[0].classSonoCosObject.size());
		assertEquals(29, course.classSonoCosHole[0].classSonoCosObject.get(0).getObjectType);
		// getCourseNameSubOnly reads just the head of the same file and must give the same
		// sub-name.
		assertEquals("Demo", new ClassSonoCourse().getCourseNameSubOnly(new FileInputStream(cos), Phone.IMEI));
		// Each map file holds 18 entries, as many as the course has holes.
		for (String map : new String[] { ".colmap", ".stlmap" })
			assertEquals(18, new ClassDownloadMap2(new FileInputStream(new File(Begin.SDCARD_PATH,
					"ZE00000000200" + map)), Phone.IMEI).list_byte_MapData.size());
	}

	@Test
	public void aStartAfterADemoMapWasLostFetchesItAgain() throws Exception {
		Phone.launch();
		File map = new File(Begin.SDCARD_PATH, "ZE00000000200.stlmap");
		// Removes one map so the next launch finds the demo incomplete.
		assertTrue(map.delete());
		Activity begin = Phone.launch();
		assertEquals(begin.getString(R.string.DemoCosDetail), dialogText());
		assertTrue(map.isFile());
	}

	@Test
	public void firstStartWithoutNetworkSaysSo() throws Exception {
		Phone.networkOff();
		Activity begin = Phone.launch();
		assertEquals(begin.getString(R.string.HaveNotInternet), dialogText());
		assertFalse(new File(Begin.SDCARD_PATH, "ZE00000000200.cos").exists());
		// The SD folder is made even though nothing was downloaded.
		assertTrue(new File(Begin.SDCARD_PATH).isDirectory());
	}
}
