/*
 * Checks the main menu and the screens behind it, after registering from the start with
 * AccountsTest.register and choosing Later. The settings test follows choices in the list screens
 * through to Begin's static fields and the files they are stored in. It then reopens the demo hole
 * to see the new unit take effect. startX reads the page flipper's slide animations to tell which
 * way they come in.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calnozo.sonocaddie.MyCourse.MyCourse;
import com.calnozo.sonocaddie.MyCourse.SelectHoleforDemo;
import com.calnozo.sonocaddie.Record.Record;
import com.calnozo.sonocaddie.Upgrade.Upgrade;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	/** Registers from the start and goes on to the main menu. */
	static Activity openMenu(String email) throws Exception {
		Activity info = AccountsTest.register(email);
		// Later starts GolfMenu, which next opens.
		Phone.tap(info, info.getString(R.string.LoginUserInfo_Later));
		return Phone.next();
	}

	private static int storedByte(String file) throws Exception {
		try (FileInputStream in = new FileInputStream(new File(Begin.SDCARD_PATH, file))) {
			// Gives the file's first byte, or -1 if the file is empty.
			return in.read();
		}
	}

	@Test
	public void eachButtonOpensItsScreenAndBackAsksBeforeClosing() throws Exception {
		Activity menu = openMenu("menu.buttons@example.com");
		int[] buttons = { R.id.imgBtnMenuPlay, R.id.imgBtnMenuRec, R.id.imgBtnMenuSetting, R.id.imgBtnMenuUpgrade,
				R.id.btnMenuDemo, R.id.btnMenuInfo };
		Class<?>[] screens = { MyCourse.class, Record.class, Settings.class, Upgrade.class, Info_Demo5.class, actInfo.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each button only starts its screen. The intents are checked without opening them, so
			// the menu stays on top for the next button.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// Back asks Begin_IsExit before closing, and yes finishes the menu once the handlers have
		// run.
		menu.onBackPressed();
		assertEquals(menu.getString(R.string.Begin_IsExit), AccountsTest.dialogText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle(100);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void settingsStoreTheDistanceUnitAndTheRecordType() throws Exception {
		Activity menu = openMenu("menu.settings@example.com");
		menu.findViewById(R.id.imgBtnMenuSetting).performClick();
		Activity settings = Phone.next();
		// Row 0 of the settings list opens the distance units. Row 3 there is metres, stored as 3
		// and shown as R.string.m.
		shadowOf((ListView) settings.findViewById(R.id.ListView_show)).performItemClick(0);
		Activity unit = Phone.next();
		shadowOf((ListView) unit.findViewById(R.id.ListView_show)).performItemClick(3);
		// settle closes the unit list, which finished on its choice, and brings Settings back.
		settings = Phone.settle();
		assertEquals(3, Begin.DIS_UNIT_TYPE);
		assertEquals(3, storedByte("DistanceUnitType.set1"));
		assertTrue(Phone.texts(settings.getWindow().getDecorView()).contains(settings.getString(R.string.m)));

		// Row 1 opens the record type list, and its row 1 gives type 2, one above the row index.
		shadowOf((ListView) settings.findViewById(R.id.ListView_show)).performItemClick(1);
		Activity record = Phone.next();
		shadowOf((ListView) record.findViewById(R.id.ListView_show)).performItemClick(1);
		settings = Phone.settle();
		assertEquals(2, Begin.RECORD_TYPE);
		assertEquals(2, storedByte("RecordType.set1"));

		// The demo hole, opened as Begin opens it, now measures in metres
		Activity select = Phone.open(new Intent(settings, SelectHoleforDemo.class).putExtra("FILE_COURSE_ID", "ZE00000000200.cos"));
		Activity hole = Phone.next();
		assertTrue(Phone.texts(hole.getWindow().getDecorView()).containsAll(List.of("378", "364", "351")));
	}

	@Test
	public void infoShowsTheAccountAndTheDemoPagesFlip() throws Exception {
		Activity menu = openMenu("menu.info@example.com");
		menu.findViewById(R.id.btnMenuInfo).performClick();
		Activity info = Phone.next();
		assertTrue(Phone.texts(info.getWindow().getDecorView()).containsAll(List.of("menu.info@example.com", "Lite")));
		// The membership plan button opens Info_MemberShip.
		info.findViewById(R.id.btnInfoMembershipPlan).performClick();
		assertTrue(Phone.next() instanceof Info_MemberShip);

		menu.findViewById(R.id.btnMenuDemo).performClick();
		Activity demo = Phone.next();
		TextView page = (TextView) demo.findViewById(R.id.txtInfoDemo5_01);
		assertEquals(demo.getString(R.string.demo_play1), page.getText().toString());
		ViewFlipper pages = (ViewFlipper) demo.findViewById(R.id.VFInfoDemo5_01);
		// The right button turns to page 2 with an in-animation from the right, and the left
		// button turns back with one from the left.
		demo.findViewById(R.id.imgbtnInfoDemo5_Right).performClick();
		Phone.idle(100);
		assertEquals(demo.getString(R.string.demo_play2), page.getText().toString());
		assertTrue("the next page comes in from the right", startX(pages.getInAnimation()) > 0);
		demo.findViewById(R.id.imgbtnInfoDemo5_left).performClick();
		Phone.idle(100);
		assertEquals(demo.getString(R.string.demo_play1), page.getText().toString());
		assertTrue("the page before comes in from the left", startX(pages.getInAnimation()) < 0);
	}

	/** Where a slide starts, across a 100-pixel wide parent. */
	private static float startX(Animation slide) {
		// Uses a 100-pixel object in a 100-pixel parent, so slides given relative to the parent
		// resolve to pixels.
		slide.initialize(100, 100, 100, 100);
		slide.setStartTime(0);
		Transformation start = new Transformation();
		// At time 0 the transformation is the slide's start, and its X translation is positive
		// when the page starts to the right.
		slide.getTransformation(0, start);
		float[] matrix = new float[9];
		start.getMatrix().getValues(matrix);
		return matrix[Matrix.MTRANS_X];
	}
}
