/*
 * Shows one saved scorecard's per-hole entries and lets the user edit them in place, in one of two
 * layouts chosen by the static Begin.RECORD_TYPE. Mode 0 gives an 18-column grid of two rows; mode
 * 1 gives a paged grid of nine columns with five rows per hole. onCreate loads the record through
 * ClassLoadRecord, binds the layout's views, builds a numeric pop-up keyboard, fills the cells and
 * attaches listeners, in that order. Tapping a cell stores the selected row (playforSelect) and
 * hole (holeforSelect) and shows the keyboard. A keyboard tap writes into the loaded arrays,
 * refreshes the Out/In/Total sums and saves the whole record, while a mode button rewrites
 * Begin.RECORD_TYPE and restarts this activity with the same extras.
 */
package com.calnozo.sonocaddie.Record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.R;

public class RecordShow2 extends Activity {

	private Button btnRecNormal, btnRecPro, btnRecpage0, btnRecpage1;
	private TextView labOut, labIn, labTotal;
	private TextView txtOut, txtIn, txtTotal;
	private RelativeLayout RL;
	private LinearLayout LLKB; // 球洞數鍵盤

	/**
	 * Score-row buttons. Single mode binds all 18; professional mode binds only indices 0–8 and
	 * reuses them on both pages.
	 */
	private Button[] mybtnRecord = new Button[18]; // 桿數
	private Button[] mybtnRecord_P = new Button[18];
	private Button[] mybtnRecord_Pt = new Button[18];
	/**
	 * Professional-mode column headers. ViewShowForProf relabels them 1–9 or 10–18 according to
	 * the page shown.
	 */
	private TextView[] mylabH = new TextView[9]; // 洞數"1"~"9"
	private TextView[] mylabH_forSingle = new TextView[18]; // 洞數"1"~"18"

	/**
	 * Keyboard cells built row by row by viewsforKB: labels run from -3 to 15, and cell [3][4] is
	 * ESC.
	 */
	private Button[][] btnKB = new Button[4][5]; // 球洞數鍵盤

	private Button[] mybtnRecord_Fw = new Button[18]; // 球道
	private Button[] mybtnRecord_Sd = new Button[18];

	/**
	 * Number of holes in the loaded record, taken from ClassLoadRecord. Every fill loop, listener
	 * loop and the Out/In split stop at it, so indices at or above it are never displayed or
	 * written here.
	 */
	private int iHoleCount;

	private String strRecordId;
	/**
	 * The loaded record. Its arrays are the live data, edited in place by the handlers and handed
	 * to savefile.
	 */
	private ClassLoadRecord cLRec;
	private String strFileRecId;
	private String strRecordSubName;

	/**
	 * The launching Intent's extras, kept so the mode-switch restart and the analysis screen
	 * receive the same FILE_RECORD_ID.
	 */
	private Bundle bundle;

	/**
	 * Professional page shown: 0 for holes 1–9, 1 for holes 10–18. Cell listeners read it at click
	 * time to turn a column into a hole index.
	 */
	private int RecodePageForProf = 0;
	/**
	 * Row selected for keyboard entry: 1 for the mybtnRecord row, 0 for mybtnRecord_P, 2 for
	 * mybtnRecord_Pt. With holeforSelect it tells every handler which cell to un-highlight; after
	 * each keyboard entry or ESC it resets to 1 with hole 0.
	 */
	private int playforSelect = 1;
	/**
	 * Absolute hole index (0–17) of the selected cell. Professional handlers take it modulo 9 to
	 * find the on-page column; for example, hole index 12 is column 3 on page 1.
	 */
	private int holeforSelect = 0;

	/**
	 * Menu id of the analysis item, which is added only in professional mode.
	 */
	protected static final int MENU_ANALYSIS = (Menu.FIRST + 0);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		bundle = this.getIntent().getExtras(); // 取出Bundle
		strFileRecId = bundle.getString("FILE_RECORD_ID");

		// The static mode, not anything in the extras, picks the layout; both branches run the
		// same five steps with that mode's own layout and binders.
		if (Begin.RECORD_TYPE == 0) {
			setContentView(R.layout.record_single2);

			loadfile();
			ViewsforSingleRec(); // 顯示SingleRec的views
			viewsforKB(); // 顯示KB的views
			ViewShowForSingle(); // 顯示ViewForSingle
			listenerforSingleRec(); // 顯示SingleRec的按鈕功能

		} else if (Begin.RECORD_TYPE == 1) {
			setContentView(R.layout.record_professional2);

			loadfile();
			ViewsforProfRec(); // 顯示ProfRec的views
			viewsforKB(); // 顯示KB的views
			ViewShowForProf(); // 顯示ViewForProf
			listenerforProfRec(); // 顯示ProfRec的按鈕功能

		}

	}

	/**
	 * Binds the single-mode layout: 18 score buttons, 18 second-row buttons and 18 hole labels,
	 * plus the mode buttons and the Out/In/Total fields. The arrays are reallocated here, so this
	 * must run before any fill or listener loop indexes them. It only binds and styles views and
	 * reads no record data.
	 */
	private void ViewsforSingleRec() {
		RL = (RelativeLayout) findViewById(R.id.RLRecShowSingle2);
		btnRecNormal = (Button) findViewById(R.id.btnRecShow2_Normal);
		btnRecPro = (Button) findViewById(R.id.btnRecShow2_Pro);
		mybtnRecord = new Button[18];
		mybtnRecord_P = new Button[18];
		mylabH_forSingle = new TextView[18];
		mybtnRecord[0] = (Button) findViewById(R.id.btnRecShowSingle2_1);
		mybtnRecord[1] = (Button) findViewById(R.id.btnRecShowSingle2_2);
		mybtnRecord[2] = (Button) findViewById(R.id.btnRecShowSingle2_3);
		mybtnRecord[3] = (Button) findViewById(R.id.btnRecShowSingle2_4);
		mybtnRecord[4] = (Button) findViewById(R.id.btnRecShowSingle2_5);
		mybtnRecord[5] = (Button) findViewById(R.id.btnRecShowSingle2_6);
		mybtnRecord[6] = (Button) findViewById(R.id.btnRecShowSingle2_7);
		mybtnRecord[7] = (Button) findViewById(R.id.btnRecShowSingle2_8);
		mybtnRecord[8] = (Button) findViewById(R.id.btnRecShowSingle2_9);
		mybtnRecord[9] = (Button) findViewById(R.id.btnRecShowSingle2_10);
		mybtnRecord[10] = (Button) findViewById(R.id.btnRecShowSingle2_11);
		mybtnRecord[11] = (Button) findViewById(R.id.btnRecShowSingle2_12);
		mybtnRecord[12] = (Button) findViewById(R.id.btnRecShowSingle2_13);
		mybtnRecord[13] = (Button) findViewById(R.id.btnRecShowSingle2_14);
		mybtnRecord[14] = (Button) findViewById(R.id.btnRecShowSingle2_15);
		mybtnRecord[15] = (Button) findViewById(R.id.btnRecShowSingle2_16);
		mybtnRecord[16] = (Button) findViewById(R.id.btnRecShowSingle2_17);
		mybtnRecord[17] = (Button) findViewById(R.id.btnRecShowSingle2_18);

		mybtnRecord_P[0] = (Button) findViewById(R.id.btnRecShowSingle2_P1);
		mybtnRecord_P[1] = (Button) findViewById(R.id.btnRecShowSingle2_P2);
		mybtnRecord_P[2] = (Button) findViewById(R.id.btnRecShowSingle2_P3);
		mybtnRecord_P[3] = (Button) findViewById(R.id.btnRecShowSingle2_P4);
		mybtnRecord_P[4] = (Button) findViewById(R.id.btnRecShowSingle2_P5);
		mybtnRecord_P[5] = (Button) findViewById(R.id.btnRecShowSingle2_P6);
		mybtnRecord_P[6] = (Button) findViewById(R.id.btnRecShowSingle2_P7);
		mybtnRecord_P[7] = (Button) findViewById(R.id.btnRecShowSingle2_P8);
		mybtnRecord_P[8] = (Button) findViewById(R.id.btnRecShowSingle2_P9);
		mybtnRecord_P[9] = (Button) findViewById(R.id.btnRecShowSingle2_P10);
		mybtnRecord_P[10] = (Button) findViewById(R.id.btnRecShowSingle2_P11);
		mybtnRecord_P[11] = (Button) findViewById(R.id.btnRecShowSingle2_P12);
		mybtnRecord_P[12] = (Button) findViewById(R.id.btnRecShowSingle2_P13);
		mybtnRecord_P[13] = (Button) findViewById(R.id.btnRecShowSingle2_P14);
		mybtnRecord_P[14] = (Button) findViewById(R.id.btnRecShowSingle2_P15);
		mybtnRecord_P[15] = (Button) findViewById(R.id.btnRecShowSingle2_P16);
		mybtnRecord_P[16] = (Button) findViewById(R.id.btnRecShowSingle2_P17);
		mybtnRecord_P[17] = (Button) findViewById(R.id.btnRecShowSingle2_P18);

		mylabH_forSingle[0] = (TextView) findViewById(R.id.labRecShowSingle2_H1);
		mylabH_forSingle[1] = (TextView) findViewById(R.id.labRecShowSingle2_H2);
		mylabH_forSingle[2] = (TextView) findViewById(R.id.labRecShowSingle2_H3);
		mylabH_forSingle[3] = (TextView) findViewById(R.id.labRecShowSingle2_H4);
		mylabH_forSingle[4] = (TextView) findViewById(R.id.labRecShowSingle2_H5);
		mylabH_forSingle[5] = (TextView) findViewById(R.id.labRecShowSingle2_H6);
		mylabH_forSingle[6] = (TextView) findViewById(R.id.labRecShowSingle2_H7);
		mylabH_forSingle[7] = (TextView) findViewById(R.id.labRecShowSingle2_H8);
		mylabH_forSingle[8] = (TextView) findViewById(R.id.labRecShowSingle2_H9);
		mylabH_forSingle[9] = (TextView) findViewById(R.id.labRecShowSingle2_H10);
		mylabH_forSingle[10] = (TextView) findViewById(R.id.labRecShowSingle2_H11);
		mylabH_forSingle[11] = (TextView) findViewById(R.id.labRecShowSingle2_H12);
		mylabH_forSingle[12] = (TextView) findViewById(R.id.labRecShowSingle2_H13);
		mylabH_forSingle[13] = (TextView) findViewById(R.id.labRecShowSingle2_H14);
		mylabH_forSingle[14] = (TextView) findViewById(R.id.labRecShowSingle2_H15);
		mylabH_forSingle[15] = (TextView) findViewById(R.id.labRecShowSingle2_H16);
		mylabH_forSingle[16] = (TextView) findViewById(R.id.labRecShowSingle2_H17);
		mylabH_forSingle[17] = (TextView) findViewById(R.id.labRecShowSingle2_H18);

		btnRecNormal.getPaint().setFakeBoldText(true);
		btnRecPro.getPaint().setFakeBoldText(true);
		// All 18 columns are styled, even those at or above iHoleCount, because the layout defines
		// every one of them.
		for (int ii = 0; ii < 18; ii++) {
			mybtnRecord[ii].setTextSize(30f);
			mybtnRecord[ii].getPaint().setFakeBoldText(true);
			mybtnRecord_P[ii].setTextSize(30f);
			mybtnRecord_P[ii].getPaint().setFakeBoldText(true);
			mylabH_forSingle[ii].setTextSize(30);
			mylabH_forSingle[ii].getPaint().setFakeBoldText(true);
		}

		txtOut = (TextView) findViewById(R.id.txtRecShowSingle2_Out);
		txtOut.setTextSize(27);
		txtOut.getPaint().setFakeBoldText(true);
		labOut = (TextView) findViewById(R.id.labRecShowSingle2_Out);
		labOut.setTextSize(27);
		labOut.getPaint().setFakeBoldText(true);
		txtIn = (TextView) findViewById(R.id.txtRecShowSingle2_In);
		txtIn.setTextSize(27);
		txtIn.getPaint().setFakeBoldText(true);
		labIn = (TextView) findViewById(R.id.labRecShowSingle2_In);
		labIn.setTextSize(27);
		labIn.getPaint().setFakeBoldText(true);
		txtTotal = (TextView) findViewById(R.id.txtRecShowSingle2_Total);
		txtTotal.setTextSize(27);
		txtTotal.getPaint().setFakeBoldText(true);
		labTotal = (TextView) findViewById(R.id.labRecShowSingle2_Total);
		labTotal.setTextSize(27);
		labTotal.getPaint().setFakeBoldText(true);
	}

	/**
	 * Paints the mode buttons and writes the stored values of both rows for holes below
	 * iHoleCount; columns past that keep their layout text. A stored byte of 127 marks an empty
	 * entry and is shown as "-", so an unplayed hole reads "-" and not 127.
	 */
	private void ViewShowForSingle() {

		// The active mode's button gets the icon_nokey background with white text and the other
		// gets the gray one; the page buttons use the same scheme.
		if (Begin.RECORD_TYPE == 0) {
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey_gray);
			
			btnRecNormal.setTextColor(Color.WHITE);
			btnRecPro.setTextColor(Color.LTGRAY);
		} else if (Begin.RECORD_TYPE == 1) {
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey);
			
			btnRecNormal.setTextColor(Color.LTGRAY);
			btnRecPro.setTextColor(Color.WHITE);
		}

		for (int count = 0; count < iHoleCount; count++) {
			if (cLRec.getRecord[count] == (byte) 127) {
				mybtnRecord[count].setText("-");
			} else {
				mybtnRecord[count].setText(String
						.valueOf(cLRec.getRecord[count]));
			}
			
			if (cLRec.getRecord_P[count] == (byte) 127) {
				mybtnRecord_P[count].setText("-");
			} else {
				mybtnRecord_P[count].setText(String
						.valueOf(cLRec.getRecord_P[count]));
			}
		}

		// The sums read cLRec directly, not the button text, so they are correct as soon as the
		// record is loaded.
		CountGradeForSingleRec(); // 統計總桿數
	}

	/**
	 * Attaches the mode buttons, one selection listener per played hole, and the keyboard
	 * listeners. Only the score row is selectable in single mode, so playforSelect stays 1
	 * throughout this mode.
	 */
	private void listenerforSingleRec() {
		
		// 進入一般模式
		btnRecNormal.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the mode already shown does nothing. Otherwise the static
				// Begin.RECORD_TYPE is changed first so the new instance's onCreate picks the
				// other layout. The same extras make it reload the same record, and finish removes
				// this instance from the back stack.
				if (Begin.RECORD_TYPE != 0) {
					Begin.RECORD_TYPE = 0;

					// 跳頁
					Intent intent = new Intent();
					intent.setClass(RecordShow2.this, RecordShow2.class);
					intent.putExtras(bundle);// 將Bundle放進Intent
					// 切換Activity
					RecordShow2.this.startActivity(intent);
					RecordShow2.this.finish();

				}
			}

		});
		// 進入專業模式
		btnRecPro.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same restart as the normal-mode button, switching to mode 1.
				if (Begin.RECORD_TYPE != 1) {
					Begin.RECORD_TYPE = 1;

					// 跳頁
					Intent intent = new Intent();
					intent.setClass(RecordShow2.this, RecordShow2.class);
					intent.putExtras(bundle);// 將Bundle放進Intent
					// 切換Activity
					RecordShow2.this.startActivity(intent);
					RecordShow2.this.finish();

				}
			}
		});

		// Holes at or above iHoleCount get no listener, so their cells cannot open the keyboard.
		for (int count = 0; count < iHoleCount; count++) {
			// Copied to a final local so each anonymous listener captures its own hole index.
			final int countfinal = count;
			mybtnRecord[count].setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Clears the highlight of the previously selected score cell before moving the
					// selection. With nothing selected yet, this resets hole 0's background to the
					// normal one.
					if (playforSelect == 1) {
						mybtnRecord[holeforSelect]
								.setBackgroundResource(R.drawable.icon_score_w_80x75);
					}
					playforSelect = 1;
					holeforSelect = countfinal;

					// Places the keyboard panel at the top when the hole's position within its
					// nine (index % 9) is 4–8, and at the bottom otherwise. For example, index 13
					// gives 4, so the panel goes to the top.
					if (countfinal % 9 >= 4) {
						LLKB.setGravity(Gravity.TOP);
					} else {
						LLKB.setGravity(Gravity.BOTTOM);
					}
					LLKB.setVisibility(View.VISIBLE);

					// The second background marks the tapped cell as the keyboard's target until
					// an entry or ESC restores it.
					mybtnRecord[countfinal]
							.setBackgroundResource(R.drawable.icon_score_w_80x75_2);

				}
			});
		}

		// Keyboard listeners are attached last, because btnKB is only filled by viewsforKB.
		listener_forKB();

	}

	/**
	 * Binds the professional layout: nine columns of five rows (mybtnRecord, _P, _Pt, _Fw, _Sd),
	 * nine hole labels, the two page buttons and the mode buttons. The arrays are still sized 18,
	 * but only indices 0–8 are filled. For this reason every professional handler indexes them by
	 * column 0–8 and takes hole indices modulo 9.
	 */
	private void ViewsforProfRec() {

		RL = (RelativeLayout) findViewById(R.id.RLRecShowProf2);

		mybtnRecord = new Button[18];
		mybtnRecord_P = new Button[18];
		mybtnRecord_Pt = new Button[18];
		mybtnRecord_Fw = new Button[18];
		mybtnRecord_Sd = new Button[18];
		mylabH = new TextView[9];

		mybtnRecord[0] = (Button) findViewById(R.id.btnRecShowProf2_1);
		mybtnRecord[1] = (Button) findViewById(R.id.btnRecShowProf2_2);
		mybtnRecord[2] = (Button) findViewById(R.id.btnRecShowProf2_3);
		mybtnRecord[3] = (Button) findViewById(R.id.btnRecShowProf2_4);
		mybtnRecord[4] = (Button) findViewById(R.id.btnRecShowProf2_5);
		mybtnRecord[5] = (Button) findViewById(R.id.btnRecShowProf2_6);
		mybtnRecord[6] = (Button) findViewById(R.id.btnRecShowProf2_7);
		mybtnRecord[7] = (Button) findViewById(R.id.btnRecShowProf2_8);
		mybtnRecord[8] = (Button) findViewById(R.id.btnRecShowProf2_9);
		mybtnRecord_P[0] = (Button) findViewById(R.id.btnRecShowProf2_P1);
		mybtnRecord_P[1] = (Button) findViewById(R.id.btnRecShowProf2_P2);
		mybtnRecord_P[2] = (Button) findViewById(R.id.btnRecShowProf2_P3);
		mybtnRecord_P[3] = (Button) findViewById(R.id.btnRecShowProf2_P4);
		mybtnRecord_P[4] = (Button) findViewById(R.id.btnRecShowProf2_P5);
		mybtnRecord_P[5] = (Button) findViewById(R.id.btnRecShowProf2_P6);
		mybtnRecord_P[6] = (Button) findViewById(R.id.btnRecShowProf2_P7);
		mybtnRecord_P[7] = (Button) findViewById(R.id.btnRecShowProf2_P8);
		mybtnRecord_P[8] = (Button) findViewById(R.id.btnRecShowProf2_P9);
		mybtnRecord_Pt[0] = (Button) findViewById(R.id.btnRecShowProf2_Pt1);
		mybtnRecord_Pt[1] = (Button) findViewById(R.id.btnRecShowProf2_Pt2);
		mybtnRecord_Pt[2] = (Button) findViewById(R.id.btnRecShowProf2_Pt3);
		mybtnRecord_Pt[3] = (Button) findViewById(R.id.btnRecShowProf2_Pt4);
		mybtnRecord_Pt[4] = (Button) findViewById(R.id.btnRecShowProf2_Pt5);
		mybtnRecord_Pt[5] = (Button) findViewById(R.id.btnRecShowProf2_Pt6);
		mybtnRecord_Pt[6] = (Button) findViewById(R.id.btnRecShowProf2_Pt7);
		mybtnRecord_Pt[7] = (Button) findViewById(R.id.btnRecShowProf2_Pt8);
		mybtnRecord_Pt[8] = (Button) findViewById(R.id.btnRecShowProf2_Pt9);
		mybtnRecord_Fw[0] = (Button) findViewById(R.id.btnRecShowProf2_Fw1);
		mybtnRecord_Fw[1] = (Button) findViewById(R.id.btnRecShowProf2_Fw2);
		mybtnRecord_Fw[2] = (Button) findViewById(R.id.btnRecShowProf2_Fw3);
		mybtnRecord_Fw[3] = (Button) findViewById(R.id.btnRecShowProf2_Fw4);
		mybtnRecord_Fw[4] = (Button) findViewById(R.id.btnRecShowProf2_Fw5);
		mybtnRecord_Fw[5] = (Button) findViewById(R.id.btnRecShowProf2_Fw6);
		mybtnRecord_Fw[6] = (Button) findViewById(R.id.btnRecShowProf2_Fw7);
		mybtnRecord_Fw[7] = (Button) findViewById(R.id.btnRecShowProf2_Fw8);
		mybtnRecord_Fw[8] = (Button) findViewById(R.id.btnRecShowProf2_Fw9);
		mybtnRecord_Sd[0] = (Button) findViewById(R.id.btnRecShowProf2_Sd1);
		mybtnRecord_Sd[1] = (Button) findViewById(R.id.btnRecShowProf2_Sd2);
		mybtnRecord_Sd[2] = (Button) findViewById(R.id.btnRecShowProf2_Sd3);
		mybtnRecord_Sd[3] = (Button) findViewById(R.id.btnRecShowProf2_Sd4);
		mybtnRecord_Sd[4] = (Button) findViewById(R.id.btnRecShowProf2_Sd5);
		mybtnRecord_Sd[5] = (Button) findViewById(R.id.btnRecShowProf2_Sd6);
		mybtnRecord_Sd[6] = (Button) findViewById(R.id.btnRecShowProf2_Sd7);
		mybtnRecord_Sd[7] = (Button) findViewById(R.id.btnRecShowProf2_Sd8);
		mybtnRecord_Sd[8] = (Button) findViewById(R.id.btnRecShowProf2_Sd9);

		btnRecpage0 = (Button) findViewById(R.id.btnRecShowProf2_Page1);
		btnRecpage1 = (Button) findViewById(R.id.btnRecShowProf2_Page2);
		btnRecNormal = (Button) findViewById(R.id.btnRecShowProf2_Normal);
		btnRecPro = (Button) findViewById(R.id.btnRecShowProf2_Pro);

		mylabH[0] = (TextView) findViewById(R.id.labRecShowProf2_H1);
		mylabH[1] = (TextView) findViewById(R.id.labRecShowProf2_H2);
		mylabH[2] = (TextView) findViewById(R.id.labRecShowProf2_H3);
		mylabH[3] = (TextView) findViewById(R.id.labRecShowProf2_H4);
		mylabH[4] = (TextView) findViewById(R.id.labRecShowProf2_H5);
		mylabH[5] = (TextView) findViewById(R.id.labRecShowProf2_H6);
		mylabH[6] = (TextView) findViewById(R.id.labRecShowProf2_H7);
		mylabH[7] = (TextView) findViewById(R.id.labRecShowProf2_H8);
		mylabH[8] = (TextView) findViewById(R.id.labRecShowProf2_H9);

		btnRecpage0.getPaint().setFakeBoldText(true);
		btnRecpage0.setTextSize(24);
		btnRecpage1.getPaint().setFakeBoldText(true);
		btnRecpage1.setTextSize(24);
		btnRecNormal.getPaint().setFakeBoldText(true);
		btnRecPro.getPaint().setFakeBoldText(true);

		// Styling covers only the nine bound columns, since indices 9 and above hold no views in
		// this mode.
		for (int ii = 0; ii < 9; ii++) {
			mybtnRecord[ii].getPaint().setFakeBoldText(true);
			mybtnRecord[ii].setTextSize(30);
			mybtnRecord_P[ii].getPaint().setFakeBoldText(true);
			mybtnRecord_P[ii].setTextSize(30);
			mybtnRecord_Pt[ii].getPaint().setFakeBoldText(true);
			mybtnRecord_Pt[ii].setTextSize(30);
			mybtnRecord_Fw[ii].getPaint().setFakeBoldText(true);
			mybtnRecord_Fw[ii].setTextSize(30);
			mybtnRecord_Sd[ii].getPaint().setFakeBoldText(true);
			mybtnRecord_Sd[ii].setTextSize(30);
			mylabH[ii].getPaint().setFakeBoldText(true);
			mylabH[ii].setTextSize(30);
		}

		txtOut = (TextView) findViewById(R.id.txtRecShowProf2_Out);
		txtOut.setTextSize(27);
		txtOut.getPaint().setFakeBoldText(true);
		txtIn = (TextView) findViewById(R.id.txtRecShowProf2_In);
		txtIn.setTextSize(27);
		txtIn.getPaint().setFakeBoldText(true);
		txtTotal = (TextView) findViewById(R.id.txtRecShowProf2_Total);
		txtTotal.setTextSize(27);
		txtTotal.getPaint().setFakeBoldText(true);
		labOut = (TextView) findViewById(R.id.labRecShowProf2_Out);
		labOut.setTextSize(27);
		labOut.getPaint().setFakeBoldText(true);
		labIn = (TextView) findViewById(R.id.labRecShowProf2_In);
		labIn.setTextSize(27);
		labIn.getPaint().setFakeBoldText(true);
		labTotal = (TextView) findViewById(R.id.labRecShowProf2_Total);
		labTotal.setTextSize(27);
		labTotal.getPaint().setFakeBoldText(true);
	}

	/**
	 * Redraws the professional grid for the current page: mode and page highlights, hole labels,
	 * page-button and column visibility, then that page's cells, then the totals. It runs on
	 * create and again from each page button. Page 1 draws hole h in column h - 9.
	 */
	private void ViewShowForProf() {

		if (Begin.RECORD_TYPE == 0) {
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey_gray);
			
			btnRecNormal.setTextColor(Color.WHITE);
			btnRecPro.setTextColor(Color.LTGRAY);
		} else if (Begin.RECORD_TYPE == 1) {
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey);
			
			btnRecNormal.setTextColor(Color.LTGRAY);
			btnRecPro.setTextColor(Color.WHITE);
		}
		// Page 0 labels the headers 1–9; page 1 labels them 10–18, so header column 0 shows 10.
		if (RecodePageForProf == 0) {
			btnRecpage0.setBackgroundResource(R.drawable.icon_nokey);
			btnRecpage1.setBackgroundResource(R.drawable.icon_nokey_gray);
			
			btnRecpage0.setTextColor(Color.WHITE);
			btnRecpage1.setTextColor(Color.LTGRAY);
			
			for (int ii = 0; ii < 9; ii++) {
				mylabH[ii].setText(String.valueOf(ii + 1));
			}
		} else {
			btnRecpage1.setBackgroundResource(R.drawable.icon_nokey);
			btnRecpage0.setBackgroundResource(R.drawable.icon_nokey_gray);
			
			btnRecpage1.setTextColor(Color.WHITE);
			btnRecpage0.setTextColor(Color.LTGRAY);
			
			for (int ii = 9; ii < 18; ii++) {
				mylabH[ii - 9].setText(String.valueOf(ii + 1));
			}
		}

		// Page buttons appear only for records of more than nine holes. On page 1, a column is
		// made invisible when its hole index ii + 9 reaches iHoleCount; with 12 holes, columns 3–8
		// hide. Page 0 shows all nine columns again, which undoes this after switching back.
		if (iHoleCount > 9) {
			btnRecpage0.setVisibility(View.VISIBLE);
			btnRecpage1.setVisibility(View.VISIBLE);
			for (int ii = 0; ii < 9; ii++) {
				int vis = (RecodePageForProf == 1 && ii + 9 >= iHoleCount) ? View.INVISIBLE
						: View.VISIBLE;
				mybtnRecord[ii].setVisibility(vis);
				mybtnRecord_P[ii].setVisibility(vis);
				mybtnRecord_Pt[ii].setVisibility(vis);
				mybtnRecord_Fw[ii].setVisibility(vis);
				mybtnRecord_Sd[ii].setVisibility(vis);
			}
		} else {
			// With nine or fewer holes the page buttons are removed from the layout, and column
			// visibility is left as the layout defines it.
			btnRecpage0.setVisibility(View.GONE);
			btnRecpage1.setVisibility(View.GONE);
		}

		// Page 0 with more than nine holes fills all nine columns from holes 0–8. With nine or
		// fewer holes it fills only the first iHoleCount columns.
		if (RecodePageForProf == 0) {
			if (iHoleCount > 9) {
				for (int count = 0; count < 9; count++) {
					if (cLRec.getRecord[count] == (byte) 127) {
						mybtnRecord[count].setText("-");
					} else {
						mybtnRecord[count].setText(String
								.valueOf(cLRec.getRecord[count]));
					}
					if (cLRec.getRecord_P[count] == (byte) 127) {
						mybtnRecord_P[count].setText("-");
					} else {
						mybtnRecord_P[count].setText(String
								.valueOf(cLRec.getRecord_P[count]));
					}
				}

				// The Pt, Fw and Sd rows are filled only in mode 1.
				if (Begin.RECORD_TYPE == 1) {
					for (int count = 0; count < 9; count++) {
						if (cLRec.getRecord_Pt[count] == (byte) 127) {
							mybtnRecord_Pt[count].setText("-");
						} else {
							mybtnRecord_Pt[count].setText(String
									.valueOf(cLRec.getRecord_Pt[count]));
						}

						// Fw and Sd bytes read 0 as "N" and 1 as "Y". Anything else, including the
						// 2 that loadfile sets for empty holes, reads "-".
						if (cLRec.getRecord_Fw[count] == 0) {
							mybtnRecord_Fw[count].setText("N");
						} else if (cLRec.getRecord_Fw[count] == 1) {
							mybtnRecord_Fw[count].setText("Y");
						} else {
							mybtnRecord_Fw[count].setText("-");
						}

						if (cLRec.getRecord_Sd[count] == 0) {
							mybtnRecord_Sd[count].setText("N");
						} else if (cLRec.getRecord_Sd[count] == 1) {
							mybtnRecord_Sd[count].setText("Y");
						} else {
							mybtnRecord_Sd[count].setText("-");
						}
					}
				}
			} else {
				for (int count = 0; count < iHoleCount; count++) {
					if (cLRec.getRecord[count] == (byte) 127) {
						mybtnRecord[count].setText("-");
					} else {
						mybtnRecord[count].setText(String
								.valueOf(cLRec.getRecord[count]));
					}
					if (cLRec.getRecord_P[count] == (byte) 127) {
						mybtnRecord_P[count].setText("-");
					} else {
						mybtnRecord_P[count].setText(String
								.valueOf(cLRec.getRecord_P[count]));
					}
				}

				if (Begin.RECORD_TYPE == 1) {
					for (int count = 0; count < iHoleCount; count++) {
						if (cLRec.getRecord_Pt[count] == (byte) 127) {
							mybtnRecord_Pt[count].setText("-");
						} else {
							mybtnRecord_Pt[count].setText(String
									.valueOf(cLRec.getRecord_Pt[count]));
						}

						if (cLRec.getRecord_Fw[count] == 0) {
							mybtnRecord_Fw[count].setText("N");
						} else if (cLRec.getRecord_Fw[count] == 1) {
							mybtnRecord_Fw[count].setText("Y");
						} else {
							mybtnRecord_Fw[count].setText("-");
						}

						if (cLRec.getRecord_Sd[count] == 0) {
							mybtnRecord_Sd[count].setText("N");
						} else if (cLRec.getRecord_Sd[count] == 1) {
							mybtnRecord_Sd[count].setText("Y");
						} else {
							mybtnRecord_Sd[count].setText("-");
						}
					}
				}
			}
		} else {
			// Page 1 fills holes 9 to iHoleCount - 1 into columns count - 9, so hole index 11 goes
			// to column 2. Columns past the last hole were hidden above, so their older text is
			// not visible.
			for (int count = 9; count < iHoleCount; count++) {
				if (cLRec.getRecord[count] == (byte) 127) {
					mybtnRecord[count - 9].setText("-");
				} else {
					mybtnRecord[count - 9].setText(String
							.valueOf(cLRec.getRecord[count]));
				}
				if (cLRec.getRecord_P[count] == (byte) 127) {
					mybtnRecord_P[count - 9].setText("-");
				} else {
					mybtnRecord_P[count - 9].setText(String
							.valueOf(cLRec.getRecord_P[count]));
				}
			}

			if (Begin.RECORD_TYPE == 1) {
				for (int count = 9; count < iHoleCount; count++) {
					if (cLRec.getRecord_Pt[count] == (byte) 127) {
						mybtnRecord_Pt[count - 9].setText("-");
					} else {
						mybtnRecord_Pt[count - 9].setText(String
								.valueOf(cLRec.getRecord_Pt[count]));
					}

					// On this page only the bytes 0, 1 and 2 are matched, and any other value
					// leaves the cell's previous text in place.
					if (cLRec.getRecord_Fw[count] == (byte) 0) {
						mybtnRecord_Fw[count - 9].setText("N");
					} else if (cLRec.getRecord_Fw[count] == (byte) 1) {
						mybtnRecord_Fw[count - 9].setText("Y");
					} else if (cLRec.getRecord_Fw[count] == (byte) 2) {
						mybtnRecord_Fw[count - 9].setText("-");
					}

					if (cLRec.getRecord_Sd[count] == (byte) 0) {
						mybtnRecord_Sd[count - 9].setText("N");
					} else if (cLRec.getRecord_Sd[count] == (byte) 1) {
						mybtnRecord_Sd[count - 9].setText("Y");
					} else if (cLRec.getRecord_Sd[count] == (byte) 2) {
						mybtnRecord_Sd[count - 9].setText("-");
					}
				}
			}
		}

		// The totals cover all holes of the record, whichever page is shown.
		CountGradeForSingleRec(); // 統計總桿數
	}

	/**
	 * Attaches the page buttons, the mode buttons, the per-column cell listeners and the keyboard
	 * listeners. Cell listeners are bound once per column, not once per page. Each handler reads
	 * RecodePageForProf when clicked, so the same column button edits hole c on page 0 and hole c
	 * + 9 on page 1.
	 */
	private void listenerforProfRec() {

		btnRecpage0.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Switching page first redraws the grid, then clears the old highlight by its
				// column (holeforSelect % 9). It then resets the selection to row 1, hole 0 and
				// hides the keyboard, so no entry can land on a hole from the other page.
				RecodePageForProf = 0;

				ViewShowForProf();

				if (playforSelect == 1) {
					mybtnRecord[holeforSelect % 9]
							.setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					mybtnRecord_Pt[holeforSelect % 9]
							.setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 0) {
					mybtnRecord_P[holeforSelect % 9]
							.setBackgroundResource(R.drawable.icon_score_w_80x75);
				}
				playforSelect = 1;
				holeforSelect = 0;
				LLKB.setVisibility(View.GONE);
			}

		});

		btnRecpage1.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same steps as the page 0 button, for holes 10–18.
				RecodePageForProf = 1;

				ViewShowForProf();

				if (playforSelect == 1) {
					mybtnRecord[holeforSelect % 9]
							.setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					mybtnRecord_Pt[holeforSelect % 9]
							.setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 0) {
					mybtnRecord_P[holeforSelect % 9]
							.setBackgroundResource(R.drawable.icon_score_w_80x75);
				}
				playforSelect = 1;
				holeforSelect = 0;
				LLKB.setVisibility(View.GONE);
			}

		});

		// 進入一般模式
		btnRecNormal.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same restart as in single mode: RECORD_TYPE is set before startActivity so the
				// new instance builds the other layout.
				if (Begin.RECORD_TYPE != 0) {
					Begin.RECORD_TYPE = 0;

					// 跳頁
					Intent intent = new Intent();
					intent.setClass(RecordShow2.this, RecordShow2.class);
					intent.putExtras(bundle);// 將Bundle放進Intent
					// 切換Activity
					RecordShow2.this.startActivity(intent);
					RecordShow2.this.finish();

				}
			}

		});
		// 進入專業模式
		btnRecPro.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Begin.RECORD_TYPE != 1) {
					Begin.RECORD_TYPE = 1;

					// 跳頁
					Intent intent = new Intent();
					intent.setClass(RecordShow2.this, RecordShow2.class);
					intent.putExtras(bundle);// 將Bundle放進Intent
					// 切換Activity
					RecordShow2.this.startActivity(intent);
					RecordShow2.this.finish();

				}
			}
		});

		// When called from onCreate the page is still 0, so columns 0–8 are bound, or columns 0 to
		// iHoleCount - 1 for short records. The page-1 branch maps hole index count to column
		// count - 9.
		if (RecodePageForProf == 0) {
			if (iHoleCount > 9) {
				for (int count = 0; count < 9; count++) {
					final int countforEdtOrBtn = count;
					handlelistenerforProfRec(count, countforEdtOrBtn);
				}
			} else {
				for (int count = 0; count < iHoleCount; count++) {
					final int countforEdtOrBtn = count;
					handlelistenerforProfRec(count, countforEdtOrBtn);
				}
			}
		} else {
			for (int count = 9; count < iHoleCount; count++) {
				final int countforEdtOrBtn = count - 9;
				handlelistenerforProfRec(count, countforEdtOrBtn);
			}
		}

		listener_forKB();

	}

	/**
	 * Attaches the five listeners of one column, countforEdtorBtn in 0–8. The score, P and Pt
	 * cells select themselves for keyboard entry with playforSelect 1, 0 and 2. The Fw and Sd
	 * cells bypass the keyboard: they toggle their value and save at once.
	 */
	private void handlelistenerforProfRec(int count, final int countforEdtorBtn) {

		mybtnRecord[countforEdtorBtn]
				.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Turns the column into an absolute hole index using the page shown at
						// click time; column 2 on page 1 becomes hole index 11.
						int countfinal;
						if (RecodePageForProf == 1) {
							countfinal = countforEdtorBtn + 9;
						} else {
							countfinal = countforEdtorBtn;
						}

						// Un-highlights the previous selection in whichever row it was, at its
						// on-page column.
						if (playforSelect == 1) {
							mybtnRecord[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 2) {
							mybtnRecord_Pt[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 0) {
							mybtnRecord_P[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						}
						playforSelect = 1;
						holeforSelect = countfinal;

						// The keyboard goes to the top for columns 4–8 and to the bottom for
						// columns 0–3.
						if (countforEdtorBtn >= 4) {
							LLKB.setGravity(Gravity.TOP);
						} else {
							LLKB.setGravity(Gravity.BOTTOM);
						}
						LLKB.setVisibility(View.VISIBLE);

						mybtnRecord[countforEdtorBtn]
								.setBackgroundResource(R.drawable.icon_score_w_80x75_2);

					}
				});

		mybtnRecord_P[countforEdtorBtn]
				.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						int countfinal;
						if (RecodePageForProf == 1) {
							countfinal = countforEdtorBtn + 9;
						} else {
							countfinal = countforEdtorBtn;
						}

						if (playforSelect == 1) {
							mybtnRecord[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 2) {
							mybtnRecord_Pt[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 0) {
							mybtnRecord_P[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						}
						// Row code 0 makes the P row the keyboard's target.
						playforSelect = 0;
						holeforSelect = countfinal;

						if (countforEdtorBtn >= 4) {
							LLKB.setGravity(Gravity.TOP);
						} else {
							LLKB.setGravity(Gravity.BOTTOM);
						}
						LLKB.setVisibility(View.VISIBLE);

						mybtnRecord_P[countforEdtorBtn]
								.setBackgroundResource(R.drawable.icon_score_w_80x75_2);

					}
				});

		mybtnRecord_Pt[countforEdtorBtn]
				.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						int countfinal;
						if (RecodePageForProf == 1) {
							countfinal = countforEdtorBtn + 9;
						} else {
							countfinal = countforEdtorBtn;
						}

						if (playforSelect == 1) {
							mybtnRecord[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 2) {
							mybtnRecord_Pt[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 0) {
							mybtnRecord_P[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						}
						// Row code 2 makes the Pt row the keyboard's target.
						playforSelect = 2;
						holeforSelect = countfinal;

						if (countforEdtorBtn >= 4) {
							LLKB.setGravity(Gravity.TOP);
						} else {
							LLKB.setGravity(Gravity.BOTTOM);
						}
						LLKB.setVisibility(View.VISIBLE);

						mybtnRecord_Pt[countforEdtorBtn]
								.setBackgroundResource(R.drawable.icon_score_w_80x75_2);

					}
				});

		mybtnRecord_Fw[countforEdtorBtn]
				.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						int countfinal;
						if (RecodePageForProf == 1) {
							countfinal = countforEdtorBtn + 9;
						} else {
							countfinal = countforEdtorBtn;
						}

						// Any pending keyboard selection is cancelled first, because this cell is
						// edited directly.
						if (playforSelect == 1) {
							mybtnRecord[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 2) {
							mybtnRecord_Pt[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 0) {
							mybtnRecord_P[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						}

						// The toggle is decided from the shown text, not the stored byte: "Y"
						// becomes "N" (0), and "N" or "-" becomes "Y" (1). The byte goes to the
						// absolute hole index and the text to the column.
						if ("Y".equals(mybtnRecord_Fw[countforEdtorBtn]
								.getText().toString())) {
							mybtnRecord_Fw[countforEdtorBtn].setText("N");

							cLRec.getRecord_Fw[countfinal] = (byte) 0;
						} else {
							mybtnRecord_Fw[countforEdtorBtn].setText("Y");

							cLRec.getRecord_Fw[countfinal] = (byte) 1;
						}
						// The selection resets to row 0, hole 0, so the next cell tap clears the P
						// cell of column 0.
						playforSelect = 0;
						holeforSelect = 0;

						LLKB.setVisibility(View.GONE);
						
						// Each toggle is written to the file immediately.
						savefile();
					}
				});

		mybtnRecord_Sd[countforEdtorBtn]
				.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						int countfinal;
						if (RecodePageForProf == 1) {
							countfinal = countforEdtorBtn + 9;
						} else {
							countfinal = countforEdtorBtn;
						}

						if (playforSelect == 1) {
							mybtnRecord[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 2) {
							mybtnRecord_Pt[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						} else if (playforSelect == 0) {
							mybtnRecord_P[holeforSelect % 9]
									.setBackgroundResource(R.drawable.icon_score_w_80x75);
						}

						// Same toggle rule as the Fw cell, applied to the Sd row.
						if ("Y".equals(mybtnRecord_Sd[countforEdtorBtn]
								.getText().toString())) {
							mybtnRecord_Sd[countforEdtorBtn].setText("N");

							cLRec.getRecord_Sd[countfinal] = (byte) 0;
						} else {
							mybtnRecord_Sd[countforEdtorBtn].setText("Y");

							cLRec.getRecord_Sd[countfinal] = (byte) 1;
						}
						playforSelect = 0;
						holeforSelect = 0;

						LLKB.setVisibility(View.GONE);
						
						savefile();
					}
				});

	}

	/**
	 * Gives each of the 20 keyboard cells a listener whose behaviour follows the mode at attach
	 * time. Cell [3][4] is ESC, and every other cell's label is parsed back to an int. A digit
	 * writes that value into the selected row at holeforSelect, recomputes the totals and saves
	 * the record. Both ESC and a digit end by resetting the selection and hiding the keyboard.
	 */
	private void listener_forKB() {
		if (Begin.RECORD_TYPE == 0) {

			for (int ii = 0; ii < 4; ii++) {
				for (int jj = 0; jj < 5; jj++) {
					// Final copies so each listener knows its own cell position.
					final int iifin = ii;
					final int jjfin = jj;
					btnKB[ii][jj].setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View v) {
							// ESC only restores the selected cell's background; stored bytes and
							// cell text are unchanged.
							if (iifin == 3 && jjfin == 4) {
								// Single mode indexes the row arrays by the absolute hole
								// directly, since all 18 columns exist.
								if (playforSelect == 1) {
									mybtnRecord[holeforSelect]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
								} else if (playforSelect == 2) {
									mybtnRecord_Pt[holeforSelect]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
								} else if (playforSelect == 0) {
									mybtnRecord_P[holeforSelect]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
								}

							} else {
								// The label was set by viewsforKB to a number from -3 to 15, so
								// the later byte casts keep its value.
								int num = Integer
										.valueOf(btnKB[iifin][jjfin].getText()
												.toString());

								if (playforSelect == 1) {
									mybtnRecord[holeforSelect]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
									mybtnRecord[holeforSelect].setText(String
											.valueOf(num));

									cLRec.getRecord[holeforSelect] = (byte) num;

									// Entering strokes on a hole whose Pt is still 127 turns Pt
									// into 0 and any Fw/Sd of 2 into 0, so those rows hold values
									// instead of the empty markers.
									if (cLRec.getRecord_Pt[holeforSelect] == (byte) 127) {
										cLRec.getRecord_Pt[holeforSelect] = (byte) 0;
										if (cLRec.getRecord_Fw[holeforSelect] == (byte) 2) {
											cLRec.getRecord_Fw[holeforSelect] = (byte) 0;
										}
										if (cLRec.getRecord_Sd[holeforSelect] == (byte) 2) {
											cLRec.getRecord_Sd[holeforSelect] = (byte) 0;
										}
									}

								} else if (playforSelect == 2) {
									mybtnRecord_Pt[holeforSelect]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
									mybtnRecord_Pt[holeforSelect].setText(String
											.valueOf(num));

									cLRec.getRecord_Pt[holeforSelect] = (byte) num;
								} else if (playforSelect == 0) {
									mybtnRecord_P[holeforSelect]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
									mybtnRecord_P[holeforSelect].setText(String
											.valueOf(num));
									
									cLRec.getRecord_P[holeforSelect] = (byte) num;
								}

								// The totals use the score row only, so P entries leave them
								// unchanged; the record is saved after every digit.
								CountGradeForSingleRec();
								savefile();
							}
							// Resetting to row 1, hole 0 means the next cell tap clears the
							// highlight of score column 0.
							playforSelect = 1;
							holeforSelect = 0;
							LLKB.setVisibility(View.GONE);
						}

					});

				}
			}

		} else if (Begin.RECORD_TYPE == 1) {
			for (int ii = 0; ii < 4; ii++) {
				for (int jj = 0; jj < 5; jj++) {
					final int iifin = ii;
					final int jjfin = jj;
					btnKB[ii][jj].setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (iifin == 3 && jjfin == 4) {
								// 只有前9個按鈕存在，需換算成頁內位置
								if (playforSelect == 1) {
									mybtnRecord[holeforSelect % 9]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
								} else if (playforSelect == 2) {
									mybtnRecord_Pt[holeforSelect % 9]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
								} else if (playforSelect == 0) {
									mybtnRecord_P[holeforSelect % 9]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
								}
							} else {
								int num = Integer
										.valueOf(btnKB[iifin][jjfin].getText()
												.toString());

								// Same write as in single mode, except the text goes to column
								// holeforSelect % 9 while the byte goes to the absolute hole.
								if (playforSelect == 1) {
									mybtnRecord[holeforSelect % 9]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
									mybtnRecord[holeforSelect % 9]
											.setText(String.valueOf(num));

									cLRec.getRecord[holeforSelect] = (byte) num;

									// As in single mode, the first strokes on a hole with Pt still
									// 127 set Pt to 0 and any Fw/Sd of 2 to 0. Here the visible
									// cells are also changed to "0" and "N", since they were
									// showing "-".
									if (cLRec.getRecord_Pt[holeforSelect] == (byte) 127) {
										cLRec.getRecord_Pt[holeforSelect] = (byte) 0;
										mybtnRecord_Pt[holeforSelect % 9]
												.setText("0");

										if (cLRec.getRecord_Fw[holeforSelect] == (byte) 2) {
											cLRec.getRecord_Fw[holeforSelect] = (byte) 0;
											mybtnRecord_Fw[holeforSelect % 9]
													.setText("N");
										}
										if (cLRec.getRecord_Sd[holeforSelect] == (byte) 2) {
											cLRec.getRecord_Sd[holeforSelect] = (byte) 0;
											mybtnRecord_Sd[holeforSelect % 9]
													.setText("N");
										}

									}

								} else if (playforSelect == 2) {
									mybtnRecord_Pt[holeforSelect % 9]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
									mybtnRecord_Pt[holeforSelect % 9]
											.setText(String.valueOf(num));

									cLRec.getRecord_Pt[holeforSelect] = (byte) num;

									// Entering Pt also turns any Fw/Sd of 2 into 0, shown as "N".
									if (cLRec.getRecord_Fw[holeforSelect] == (byte) 2) {
										cLRec.getRecord_Fw[holeforSelect] = (byte) 0;
										mybtnRecord_Fw[holeforSelect % 9]
												.setText("N");
									}
									if (cLRec.getRecord_Sd[holeforSelect] == (byte) 2) {
										cLRec.getRecord_Sd[holeforSelect] = (byte) 0;
										mybtnRecord_Sd[holeforSelect % 9]
												.setText("N");
									}
								} else if (playforSelect == 0) {
									mybtnRecord_P[holeforSelect % 9]
											.setBackgroundResource(R.drawable.icon_score_w_80x75);
									mybtnRecord_P[holeforSelect % 9]
											.setText(String.valueOf(num));

									cLRec.getRecord_P[holeforSelect] = (byte) num;
								}

								CountGradeForSingleRec();
								savefile();
							}
							playforSelect = 1;
							holeforSelect = 0;
							LLKB.setVisibility(View.GONE);
						}

					});

				}
			}
		}
	}

	/**
	 * Builds the keyboard in code and adds it, hidden, to RL. LLKB spans the whole activity area
	 * (Begin.ACT_WIDTH by ACT_HEIGHT) and only positions the inner panel through its gravity. The
	 * inner panel is 2/5 of the height and holds four rows of five buttons.
	 */
	private void viewsforKB() { // 球洞數鍵盤

		LLKB = new LinearLayout(this);
		LLKB.setLayoutParams(new LinearLayout.LayoutParams((int) Begin.ACT_WIDTH,
				(int) Begin.ACT_HEIGHT));
		// Starts GONE; cell listeners make it VISIBLE, and keyboard, page and Fw/Sd handlers hide
		// it again.
		LLKB.setVisibility(View.GONE);
		LLKB.setGravity(Gravity.BOTTOM);
		RL.addView(LLKB);

		LinearLayout _LLKB = new LinearLayout(this);
		_LLKB.setLayoutParams(new LinearLayout.LayoutParams((int) Begin.ACT_WIDTH,
				(int) (Begin.ACT_HEIGHT * 2.0 / 5.0)));
		_LLKB.setGravity(Gravity.BOTTOM);
		_LLKB.setBackgroundResource(R.drawable.keyboard_bk);
		_LLKB.setOrientation(LinearLayout.VERTICAL);
		LLKB.addView(_LLKB);

		// Labels start at -3 and rise across the rows: row 0 is -3 to 1, row 1 is 2 to 6, row 2 is
		// 7 to 11, and row 3 is 12 to 16, with 16 later replaced by ESC.
		int countforKB = -3;
		for (int ii = 0; ii < 4; ii++) {
			LinearLayout _LL = new LinearLayout(this);
			_LL.setOrientation(LinearLayout.HORIZONTAL);
			_LLKB.addView(_LL);
			for (int jj = 0; jj < 5; jj++) {
				btnKB[ii][jj] = new Button(this);
				// Each button is 1/5 of the width and 0.36 × 0.25 = 9% of the height, so the four
				// rows take 36% of the 40% panel.
				btnKB[ii][jj].setLayoutParams(new LinearLayout.LayoutParams(
						(int) (Begin.ACT_WIDTH / 5.0f), (int) (Begin.ACT_HEIGHT * 0.36 * 0.25)));
				btnKB[ii][jj].setBackgroundResource(R.drawable.keyboard_btn);
				btnKB[ii][jj].setGravity(Gravity.CENTER);
				btnKB[ii][jj].setTextColor(Color.BLACK);
				// Text size steps with Begin.SCREEN_HEIGHT: 20 at 533 or more, 18 from 480 up to
				// 533, and 14 below 480.
				if(Begin.SCREEN_HEIGHT>=533f){
					btnKB[ii][jj].setTextSize(20);
				}else if(Begin.SCREEN_HEIGHT<533f && Begin.SCREEN_HEIGHT>=480f){
					btnKB[ii][jj].setTextSize(18);
				}else{
					btnKB[ii][jj].setTextSize(14);
				}
				btnKB[ii][jj].getPaint().setFakeBoldText(true);
				btnKB[ii][jj].setText(String.valueOf(countforKB));
				_LL.addView(btnKB[ii][jj]);
				countforKB++;
			}
		}
		btnKB[3][4].setText("ESC");
	}

	/**
	 * Sums the score row into Out (holes 1–9), In (holes 10 and up) and Total, skipping entries
	 * equal to 127. With fewer than nine holes everything goes to Out and In stays 0. For example,
	 * 12 holes of 4 strokes with hole 11 empty gives Out 36, In 8 and Total 44. Both modes use it.
	 */
	private void CountGradeForSingleRec() {
		int Outcount = 0;
		int Incount = 0;
		int Totalcount = 0;

		if (iHoleCount < 9) {
			for (int ii = 0; ii < iHoleCount; ii++) {
				if (cLRec.getRecord[ii] != (byte) 127) {
					Outcount += cLRec.getRecord[ii];
					Totalcount += cLRec.getRecord[ii];
				}
			}
		} else {
			for (int ii = 0; ii < 9; ii++) {
				if (cLRec.getRecord[ii] != (byte) 127) {
					Outcount += cLRec.getRecord[ii];
					Totalcount += cLRec.getRecord[ii];
				}
			}
			for (int ii = 9; ii < iHoleCount; ii++) {
				if (cLRec.getRecord[ii] != (byte) 127) {
					Incount += cLRec.getRecord[ii];
					Totalcount += cLRec.getRecord[ii];
				}
			}
		}

		txtOut.setText(String.valueOf(Outcount));
		txtIn.setText(String.valueOf(Incount));
		txtTotal.setText(String.valueOf(Totalcount));

	}

	/**
	 * Loads the record named by strFileRecId and copies its hole count and id. It must run before
	 * any view is filled, since iHoleCount bounds every loop.
	 */
	private void loadfile() {
		cLRec = new ClassLoadRecord(strFileRecId);

		iHoleCount = cLRec.getHoleCount;
		strRecordId = cLRec.getRecordId;

		// File format record err, fixit!
		for (int ii = 0; ii < iHoleCount; ii++) {
			if (cLRec.getRecord[ii] == (byte) 127) {
				cLRec.getRecord_Pt[ii] = (byte) 127;
				cLRec.getRecord_Fw[ii] = (byte) 2;
				cLRec.getRecord_Sd[ii] = (byte) 2;
			}
		}
	}

	/**
	 * Writes all five arrays of cLRec back under strFileRecId by constructing ClassWriteRecord.
	 * When storage reports "removed" only a toast is shown, and the write is still attempted. Both
	 * modes pass the same arguments.
	 */
	private void savefile() {

		if (Environment.getExternalStorageState().equals("removed")) {
			Toast.makeText(this, this.getText(R.string.Begin_SDNotMounted),
					Toast.LENGTH_LONG).show();
		}

		if (Begin.RECORD_TYPE == 1) {
			// 轉寫至檔案
			new ClassWriteRecord(cLRec, strRecordSubName, strFileRecId,
					cLRec.getRecord, cLRec.getRecord_P, cLRec.getRecord_Pt,
					cLRec.getRecord_Fw, cLRec.getRecord_Sd);

		} else if (Begin.RECORD_TYPE == 0) {
			// 轉寫至檔案
			new ClassWriteRecord(cLRec, strRecordSubName, strFileRecId,
					cLRec.getRecord, cLRec.getRecord_P, cLRec.getRecord_Pt,
					cLRec.getRecord_Fw, cLRec.getRecord_Sd);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (Begin.RECORD_TYPE == 1) {
			menu.add(
					0,
					MENU_ANALYSIS,
					0,
					this.getText(R.string.RecordAnalysis))
					.setIcon(
							android.R.drawable.ic_menu_search);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case MENU_ANALYSIS:
			Intent intent = new Intent();

			bundle.putInt("HOLECOUNT", iHoleCount);

			intent.putExtras(bundle);// 將Bundle放進Intent

			intent.setClass(RecordShow2.this, RecordAnalysis.class);
			this.startActivity(intent);

			break;
		}
		return true;
	}
}
