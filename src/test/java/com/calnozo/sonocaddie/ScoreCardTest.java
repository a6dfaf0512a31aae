/*
 * Tests the score cards. It covers strokes entered through a card's keypad, the professional
 * card's putts with its fairway and sand marks, the analysis worked out from them, paging on a
 * twelve-hole card, the four-player card, and deleting cards. A card is reached from a hole's
 * Score tap, from the menu's Record list, or directly by an Intent carrying FILE_RECORD_ID.
 * playDemo and enter are the shared steps. Saved data is read back with ClassLoadRecord and
 * ClassRecordFor4P to show that the screens wrote it out, not just displayed it.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnozo.sonocaddie.MyCourse.ClassLoadRecord;
import com.calnozo.sonocaddie.MyCourse.SelectHole;
import com.calnozo.sonocaddie.Record.ClassRecordFor4P;
import com.calnozo.sonocaddie.Record.ClassWriteRecord;
import com.calnozo.sonocaddie.Record.RecordAnalysis;
import com.calnozo.sonocaddie.Record.RecordShow;
import com.calnozo.sonocaddie.Record.RecordShow2;
import com.calnozo.sonocaddie.Record.RecordShow4P_2;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreCardTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	/** Plays hole 1 of the demo course from My Course; gives the hole screen. */
	static Activity playDemo(Activity menu) throws Exception {
		menu.findViewById(R.id.imgBtnMenuPlay).performClick();
		Activity myCourse = Phone.next();
		// The question on My Course is cancelled. Row 0 (the demo course) is then picked, followed
		// by row 0 of SelectHole, which is hole 1.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		SearchTest.pick(myCourse, R.id.LV_MyCourse, 0);
		SearchTest.pick(Phone.next(), R.id.LV_SelectHoleSelect, 0);
		return Phone.next();
	}

	/** Taps a cell of the card and then the keypad's key. */
	static void enter(Activity card, int cell, String key) {
		card.findViewById(cell).performClick();
		List<Button> buttons = Phone.views(card.getWindow().getDecorView(), Button.class);
		// Buttons are searched from the end, so the one found last wins. A card cell already
		// showing the same digit, as a hole at 5 does, would otherwise match first if it comes
		// earlier in view order.
		for (int i = buttons.size() - 1; i >= 0; i--)
			if (buttons.get(i).getText().toString().equals(key)) {
				buttons.get(i).performClick();
				return;
			}
		// Fails the test when no button shows the key, rather than silently leaving the cell
		// unchanged.
		throw new AssertionError("no key " + key);
	}

	static String text(Activity screen, int view) {
		// Works for Buttons and EditTexts too, since both are TextViews.
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void aRoundsCardKeepsItsScoresAndTheAnalysisCountsThem() throws Exception {
		Activity menu = MenuTest.openMenu("card@example.com");
		Activity hole = playDemo(menu);
		Phone.tap(hole, hole.getString(R.string.CourseShow_Score));
		Activity card = Phone.next();
		enter(card, R.id.btnRecShowSingle2_1, "5");
		enter(card, R.id.btnRecShowSingle2_2, "5");
		// Out sums the first nine holes: 5 + 5 = 10.
		assertEquals("10", text(card, R.id.txtRecShowSingle2_Out));
		Phone.back(card);
		// Backs out of the card, the hole and SelectHole before the Record list is opened from the
		// menu.
		Phone.back(Phone.back(hole));
		Phone.settle();

		menu.findViewById(R.id.imgBtnMenuRec).performClick();
		Activity record = Phone.next();
		assertTrue(SearchTest.texts(record).contains("Demo"));
		SearchTest.pick(record, R.id.LV_Record, 0);
		card = Phone.next();
		// The reopened card still holds hole 1 at 5 and a total of 10.
		assertEquals("5", text(card, R.id.btnRecShowSingle2_1));
		assertEquals("10", text(card, R.id.txtRecShowSingle2_Total));

		// The professional card shows the same record: holes 1 and 2 keep their 5s, so only holes
		// 3 and 4 are entered below.
		card.findViewById(R.id.btnRecShow2_Pro).performClick();
		card = Phone.next();
		// Holes 1-4, par 4, 5, 3, 4: strokes 5, 5, 2, 6; putts 2, 2, 1, 3; fairway on 1; sand on 2 and 4
		enter(card, R.id.btnRecShowProf2_3, "2");
		enter(card, R.id.btnRecShowProf2_4, "6");
		enter(card, R.id.btnRecShowProf2_Pt1, "2");
		enter(card, R.id.btnRecShowProf2_Pt2, "2");
		enter(card, R.id.btnRecShowProf2_Pt3, "1");
		enter(card, R.id.btnRecShowProf2_Pt4, "3");
		// Fairway and sand marks take a single click each, with no keypad.
		card.findViewById(R.id.btnRecShowProf2_Fw1).performClick();
		card.findViewById(R.id.btnRecShowProf2_Sd2).performClick();
		card.findViewById(R.id.btnRecShowProf2_Sd4).performClick();
		// Menu item FIRST on the professional card opens RecordAnalysis.
		shadowOf(card).clickMenuItem(Menu.FIRST);
		Activity analysis = Phone.next();
		assertTrue(analysis instanceof RecordAnalysis);
		// By hand: fairway 1 of 3 holes over par 3; GIR on 2 and 3 of 4; 8 putts on 4 holes; sand
		// saved on 1 of 2; one birdie, par, bogey and double bogey
		assertEquals("33%", text(analysis, R.id.txtRecordAnalysis_FairwayGrade));
		// GIR needs strokes minus putts to be at most par minus 2. Hole 1: 5 − 2 = 3 > 2, missed.
		// Hole 2: 3 ≤ 3, hit. Hole 3: 1 ≤ 1, hit. Hole 4: 3 > 2, missed. That is 2 of 4. The sand
		// save is hole 2's par; hole 4's double bogey is not one.
		assertEquals("50%", text(analysis, R.id.txtRecordAnalysis_GIRGrade));
		assertEquals("2.0", text(analysis, R.id.txtRecordAnalysis_P_HGrade));
		assertEquals("50%", text(analysis, R.id.txtRecordAnalysis_SandSaveGrade));
		// Against par: 5 on a 4 is a bogey, 5 on a 5 is par, 2 on a 3 is a birdie, and 6 on a 4 is
		// a double bogey. Each is 1 of 4 holes, so 25%.
		assertEquals("25%", text(analysis, R.id.txtRecordAnalysis_BirdiesGrade));
		assertEquals("25%", text(analysis, R.id.txtRecordAnalysis_ParGrade));
		assertEquals("25%", text(analysis, R.id.txtRecordAnalysis_BogiesGrade));
		assertEquals("25%", text(analysis, R.id.txtRecordAnalysis_DbBogiesGrade));
		assertEquals("0%", text(analysis, R.id.txtRecordAnalysis_EaglesGrade));
		assertEquals("0%", text(analysis, R.id.txtRecordAnalysis_OtherGrade));
		// Out is 5 + 5 + 2 + 6 = 18. No hole past the ninth is played, so In is 0.
		assertEquals("18", text(analysis, R.id.txtRecordAnalysis_Out));
		assertEquals("0", text(analysis, R.id.txtRecordAnalysis_In));
		assertEquals("18", text(analysis, R.id.txtRecordAnalysis_Total));
	}

	@Test
	public void aNineHoleCardShowsTheSameOutInTheAnalysis() throws Exception {
		// The nearest course to this point is fetched as a temporary course, so the next screen is
		// SelectHole.
		SearchTest.fetchNearby(MenuTest.openMenu("nine@example.com"), 25.068, 121.352);
		SearchTest.pick(Phone.next(), R.id.LV_SelectHoleSelect, 0);
		Activity hole = Phone.next();
		// The Lite hole screen opens with a dialog; cancelling it leaves the hole on screen.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Phone.tap(hole, hole.getString(R.string.CourseShow_Score));
		Activity card = Phone.next();
		card.findViewById(R.id.btnRecShow2_Pro).performClick();
		card = Phone.next();
		enter(card, R.id.btnRecShowProf2_1, "5");
		enter(card, R.id.btnRecShowProf2_2, "3");
		// 5 + 3 = 8. The analysis must show the same Out and an In of 0.
		assertEquals("8", text(card, R.id.txtRecShowProf2_Out));
		shadowOf(card).clickMenuItem(Menu.FIRST);
		Activity analysis = Phone.next();
		assertEquals("8", text(analysis, R.id.txtRecordAnalysis_Out));
		assertEquals("0", text(analysis, R.id.txtRecordAnalysis_In));
	}

	@Test
	public void aTwelveHoleCardsSecondPageHidesTheColumnsPastItsLastHole() throws Exception {
		// The card is opened straight from an Intent, so the app is launched without going through
		// the menu.
		Phone.launch();
		// One 12-byte zero array serves as all five per-hole arrays; none of them is changed by
		// the test.
		byte[] none = new byte[12];
		ClassWriteRecord twelve = new ClassWriteRecord("TW00000000101", "Twelve", (short) 12, none, none, none, none, none);
		// The record's getFileRecordId, passed as FILE_RECORD_ID, is what RecordShow2 opens.
		Activity card = Phone.open(new Intent(RuntimeEnvironment.getApplication(), RecordShow2.class).putExtra("FILE_RECORD_ID", twelve.getFileRecordId));
		card.findViewById(R.id.btnRecShow2_Pro).performClick();
		card = Phone.next();
		card.findViewById(R.id.btnRecShowProf2_Page2).performClick();
		// Page 2 starts at hole 10, so its third column is hole 12, the last one. Column 4 would
		// be hole 13 and is hidden.
		assertEquals("12", text(card, R.id.labRecShowProf2_H3));
		assertEquals(View.VISIBLE, card.findViewById(R.id.btnRecShowProf2_3).getVisibility());
		assertEquals(View.INVISIBLE, card.findViewById(R.id.btnRecShowProf2_Pt4).getVisibility());
		card.findViewById(R.id.btnRecShowProf2_Page1).performClick();
		// Back on page 1, column 4 is hole 4 and is visible again.
		assertEquals(View.VISIBLE, card.findViewById(R.id.btnRecShowProf2_Pt4).getVisibility());
	}

	@Test
	public void theFourPlayerCardKeepsNamesAndScores() throws Exception {
		Activity menu = MenuTest.openMenu("four@example.com");
		menu.findViewById(R.id.imgBtnMenuSetting).performClick();
		Activity settings = Phone.next();
		// The two picks at row 1 in the settings lead to the four-player card, as the instanceof
		// check below confirms.
		SearchTest.pick(settings, R.id.ListView_show, 1);
		SearchTest.pick(Phone.next(), R.id.ListView_show, 1);
		Phone.back(Phone.settle());
		Activity hole = playDemo(menu);
		Phone.tap(hole, hole.getString(R.string.CourseShow_Score));
		Activity card = Phone.next();
		assertTrue(card instanceof RecordShow4P_2);
		((EditText) card.findViewById(R.id.edtRecShow4P_2_1PName)).setText("Ann");
		enter(card, R.id.btnRecShow4P_2_play1_H1, "4");
		enter(card, R.id.btnRecShow4P_2_play2_H1, "6");
		// Player 1's Out is 4, so the 6 went only to player 2.
		assertEquals("4", text(card, R.id.txtRecShow4P_2_OutOrIn_1P));

		// The file is read while the card is still open, which shows that the name and each entry
		// are written without leaving the screen.
		ClassRecordFor4P saved = new ClassRecordFor4P();
		saved.LoadFile(SelectHole.FILERECORD_ID_FOR4P);
		assertEquals("Ann", saved.getPlayerName[0]);
		assertEquals(4, saved.getRecord_1Player[0]);
		assertEquals(6, saved.getRecord_2Player[0]);
		// A fresh card opened from the same Intent is rebuilt from the file.
		Activity again = Phone.open(card.getIntent());
		assertEquals("Ann", text(again, R.id.edtRecShow4P_2_1PName));
		assertEquals("6", text(again, R.id.btnRecShow4P_2_play2_H1));
	}

	@Test
	public void cardsAreDeletedOneByALongPressAndAllFromTheMenu() throws Exception {
		Activity menu = MenuTest.openMenu("delete.cards@example.com");
		// Three backs from the hole return to the menu, leaving the demo round's card behind.
		Phone.back(Phone.back(Phone.back(playDemo(menu))));
		// A second card, from a temporary round of another course
		SearchTest.fetchNearby(menu, 25.068, 121.352);
		Phone.back(Phone.next());
		menu.findViewById(R.id.imgBtnMenuRec).performClick();
		Activity record = Phone.next();
		ListView cards = (ListView) record.findViewById(R.id.LV_Record);
		assertEquals(2, cards.getCount());
		Phone.longPress(cards, 0);
		// The long press asks the question first and opens no card.
		assertEquals("the card stays closed", null, shadowOf(record).getNextStartedActivity());
		SearchTest.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, cards.getCount());
		// Menu item FIRST + 2 deletes every card after its own question.
		shadowOf(record).clickMenuItem(Menu.FIRST + 2);
		SearchTest.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, cards.getCount());
		// contains(".rec") also matches .rec2 files, so neither kind may remain.
		assertEquals(0, new File(Begin.SDCARD_PATH).list((dir, name) -> name.contains(".rec")).length);
	}

	@Test
	public void recordShowStartedDirectlyEditsTheCard() throws Exception {
		Activity hole = playDemo(MenuTest.openMenu("record.show@example.com"));
		// RecordShow is opened directly on the demo round's card through SelectHole.FILERECORD_ID.
		Activity card = Phone.open(new Intent(hole, RecordShow.class).putExtra("FILE_RECORD_ID", SelectHole.FILERECORD_ID));
		EditText strokes = (EditText) card.findViewById(R.id.edtRecShowSingle1);
		// The field is focused before the text is set, as it would be on a phone.
		// ShadowPhoneActivity makes getCurrentFocus report this view.
		strokes.requestFocus();
		strokes.setText("6");
		Phone.back(card);
		ClassLoadRecord saved = new ClassLoadRecord(SelectHole.FILERECORD_ID);
		// Leaving the screen must have saved the value; index 0 is hole 1.
		assertEquals(6, saved.getRecord[0]);
	}
}
