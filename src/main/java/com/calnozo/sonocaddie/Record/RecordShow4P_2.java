/*
 * Shows and edits a four-player score card loaded through ClassRecordFor4P, nine holes per page.
 * onCreate reads the record id from the launching intent, loads the record, builds the views and
 * an on-screen number pad, fills the current page and then attaches listeners; loadfile must run
 * before viewsShow, which reads the hole count, names and scores. Tapping a player's hole button
 * selects it through playforSelect and holeforSelect and shows the pad. Tapping a pad number
 * writes that value into the record, refreshes the totals in CountGrade and saves through
 * savefile. Editing a player name also writes it back and saves, and the two page buttons switch
 * RecodePage between the first and second nine holes and redraw the grid.
 */
package com.calnozo.sonocaddie.Record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.R;

import java.lang.reflect.Array;

public class RecordShow4P_2 extends Activity {
	/**
	 * Which nine holes are on screen: 0 shows holes 1–9 with the Out total, 1 shows holes 10–18
	 * with the In total. Every click handler reads it at click time, not when it was installed.
	 */
	private int RecodePage = 0;
	/**
	 * Player column (1–4) of the selected score button. Together with holeforSelect it marks which
	 * button is highlighted and where a pad value is stored; it is reset to 1 after each pad key
	 * or page switch.
	 */
	private int playforSelect = 1;
	/**
	 * Absolute hole index 0–17 of the selection. Buttons are addressed with holeforSelect % 9
	 * while record arrays use the full index, e.g. 11 is slot 2 on page 1 and element 11 of the
	 * score array.
	 */
	private int holeforSelect = 0;
	/**
	 * Number of holes in the loaded record; it decides whether the page buttons show, which slots
	 * get data and click handlers, and how totals split into Out and In.
	 */
	private int iHoleCount;

	// FIND VIEWS
	private RelativeLayout RL;// 主要版面

	private Button btnRecPage0, btnRecPage1;// 切換頁
	/**
	 * Four name fields, one per player, and nine cells for the P row, one per hole slot on the
	 * current page.
	 */
	private EditText[] myEdtRec_PName, myEdtRec_P;// 紀錄對話方塊球員名稱
	// 主要Button
	private Button[] myBtnRec_1P, myBtnRec_2P, myBtnRec_3P, myBtnRec_4P;// 球員紀錄
	private TextView[] mylabH;// 洞號
	private EditText edtHole, edtPar;// Hole、Par名稱
	private TextView labOutOrIn, labTotal;
	private TextView txtOutOrIn_P, txtTotal_P;
	/**
	 * Index 0..3 are players 1..4; CountGrade fills them from its sum arrays at index+1, because
	 * index 0 there belongs to the P row.
	 */
	private TextView[] txtOutOrIn_Player, txtTotal_Player;
	// KeyBoard Layout & View
	private LinearLayout LLKB;
	/**
	 * Pad keys in four rows of five, built in Views and wired in listener.
	 */
	private Button[][] btnKB;

	/**
	 * Record id passed in the intent extras under "FILE_RECORD_ID_FOR4P" and handed to
	 * ClassRecordFor4P.LoadFile.
	 */
	private String strFileRecId;
	private Bundle bundle;
	// LOADFILE
	private ClassRecordFor4P cRec4P;
	
	private String strTemporary;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras, since the bundle is used directly with no null
		// check.
		bundle = this.getIntent().getExtras();
		strFileRecId = bundle.getString("FILE_RECORD_ID_FOR4P");

		// The layout must be inflated before Views, because findViewById only finds ids in the
		// current content view.
		setContentView(R.layout.record_4player_2);
		loadfile();
		Views();
		viewsShow();
		listener();
	}

	
	private void loadfile() 
	{
		// The record object is shared by every later step: its name and score arrays are edited in
		// place by the listeners and written out by savefile.
		cRec4P = new ClassRecordFor4P();
		cRec4P.LoadFile(strFileRecId);
		iHoleCount = cRec4P.getHoleCount;
	}

	private void Views() 
	{
		btnRecPage0 = (Button) findViewById(R.id.btnRecShow4P_2_Page1);
		btnRecPage1 = (Button) findViewById(R.id.btnRecShow4P_2_Page2);
		// Nine slots serve both pages; viewsShow decides which holes they show.
		myEdtRec_PName = new EditText[4];
		myEdtRec_P = new EditText[9];
		myBtnRec_1P = new Button[9];
		myBtnRec_2P = new Button[9];
		myBtnRec_3P = new Button[9];
		myBtnRec_4P = new Button[9];

		mylabH = new TextView[9];
		edtHole = (EditText) findViewById(R.id.edtRecShow4P_2_Hole);
		edtPar = (EditText) findViewById(R.id.edtRecShow4P_2_P);
		myEdtRec_PName[0] = (EditText) findViewById(R.id.edtRecShow4P_2_1PName);
		myEdtRec_PName[1] = (EditText) findViewById(R.id.edtRecShow4P_2_2PName);
		myEdtRec_PName[2] = (EditText) findViewById(R.id.edtRecShow4P_2_3PName);
		myEdtRec_PName[3] = (EditText) findViewById(R.id.edtRecShow4P_2_4PName);
		
		myEdtRec_P[0] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H1);
		myEdtRec_P[1] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H2);
		myEdtRec_P[2] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H3);
		myEdtRec_P[3] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H4);
		myEdtRec_P[4] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H5);
		myEdtRec_P[5] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H6);
		myEdtRec_P[6] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H7);
		myEdtRec_P[7] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H8);
		myEdtRec_P[8] = (EditText) findViewById(R.id.edtRecShow4P_2_P_H9);
		
		myBtnRec_1P[0] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H1);
		myBtnRec_1P[1] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H2);
		myBtnRec_1P[2] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H3);
		myBtnRec_1P[3] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H4);
		myBtnRec_1P[4] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H5);
		myBtnRec_1P[5] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H6);
		myBtnRec_1P[6] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H7);
		myBtnRec_1P[7] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H8);
		myBtnRec_1P[8] = (Button) findViewById(R.id.btnRecShow4P_2_play1_H9);
	
		myBtnRec_2P[0] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H1);
		myBtnRec_2P[1] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H2);
		myBtnRec_2P[2] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H3);
		myBtnRec_2P[3] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H4);
		myBtnRec_2P[4] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H5);
		myBtnRec_2P[5] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H6);
		myBtnRec_2P[6] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H7);
		myBtnRec_2P[7] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H8);
		myBtnRec_2P[8] = (Button) findViewById(R.id.btnRecShow4P_2_play2_H9);

		myBtnRec_3P[0] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H1);
		myBtnRec_3P[1] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H2);
		myBtnRec_3P[2] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H3);
		myBtnRec_3P[3] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H4);
		myBtnRec_3P[4] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H5);
		myBtnRec_3P[5] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H6);
		myBtnRec_3P[6] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H7);
		myBtnRec_3P[7] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H8);
		myBtnRec_3P[8] = (Button) findViewById(R.id.btnRecShow4P_2_play3_H9);

		myBtnRec_4P[0] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H1);
		myBtnRec_4P[1] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H2);
		myBtnRec_4P[2] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H3);
		myBtnRec_4P[3] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H4);
		myBtnRec_4P[4] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H5);
		myBtnRec_4P[5] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H6);
		myBtnRec_4P[6] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H7);
		myBtnRec_4P[7] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H8);
		myBtnRec_4P[8] = (Button) findViewById(R.id.btnRecShow4P_2_play4_H9);
		
		mylabH[0] = (TextView) findViewById(R.id.labRecShow4P_2_H1);
		mylabH[1] = (TextView) findViewById(R.id.labRecShow4P_2_H2);
		mylabH[2] = (TextView) findViewById(R.id.labRecShow4P_2_H3);
		mylabH[3] = (TextView) findViewById(R.id.labRecShow4P_2_H4);
		mylabH[4] = (TextView) findViewById(R.id.labRecShow4P_2_H5);
		mylabH[5] = (TextView) findViewById(R.id.labRecShow4P_2_H6);
		mylabH[6] = (TextView) findViewById(R.id.labRecShow4P_2_H7);
		mylabH[7] = (TextView) findViewById(R.id.labRecShow4P_2_H8);
		mylabH[8] = (TextView) findViewById(R.id.labRecShow4P_2_H9);
		
		labOutOrIn = (TextView) findViewById(R.id.labRecShow4P_2_OutOrIn);
		txtOutOrIn_P = (TextView) findViewById(R.id.txtRecShow4P_2_OutOrIn_P);
		txtOutOrIn_Player = new TextView[4];
		
		txtOutOrIn_Player[0] = (TextView) findViewById(R.id.txtRecShow4P_2_OutOrIn_1P);
		txtOutOrIn_Player[1] = (TextView) findViewById(R.id.txtRecShow4P_2_OutOrIn_2P);
		txtOutOrIn_Player[2] = (TextView) findViewById(R.id.txtRecShow4P_2_OutOrIn_3P);
		txtOutOrIn_Player[3] = (TextView) findViewById(R.id.txtRecShow4P_2_OutOrIn_4P);
		
		labTotal = (TextView) findViewById(R.id.labRecShow4P_2_Total);
		txtTotal_P = (TextView) findViewById(R.id.txtRecShow4P_2_Total_P);
		txtTotal_Player = new TextView[4];
		txtTotal_Player[0] = (TextView) findViewById(R.id.txtRecShow4P_2_Total_1P);
		txtTotal_Player[1] = (TextView) findViewById(R.id.txtRecShow4P_2_Total_2P);
		txtTotal_Player[2] = (TextView) findViewById(R.id.txtRecShow4P_2_Total_3P);
		txtTotal_Player[3] = (TextView) findViewById(R.id.txtRecShow4P_2_Total_4P);
		

		btnRecPage0.getPaint().setFakeBoldText(true);
		btnRecPage0.setTextSize(20);
		btnRecPage1.getPaint().setFakeBoldText(true);
		btnRecPage1.setTextSize(20);
		
		// Hole and Par header fields are display-only, so they never take focus or open the system
		// keyboard.
		edtHole.setFocusable(false);
		edtPar.setFocusable(false);
		
		// Larger bold text for every hole row; the P cells, score buttons and hole labels all
		// share size 30.
		for (int ii = 0; ii < 9; ii++) {
			
			myEdtRec_P[ii].getPaint().setFakeBoldText(true);
			myEdtRec_P[ii].setTextSize(30);
			
			myBtnRec_1P[ii].getPaint().setFakeBoldText(true);
			myBtnRec_1P[ii].setTextSize(30);
			myBtnRec_2P[ii].getPaint().setFakeBoldText(true);
			myBtnRec_2P[ii].setTextSize(30);
			myBtnRec_3P[ii].getPaint().setFakeBoldText(true);
			myBtnRec_3P[ii].setTextSize(30);
			myBtnRec_4P[ii].getPaint().setFakeBoldText(true);
			myBtnRec_4P[ii].setTextSize(30);
			
			mylabH[ii].getPaint().setFakeBoldText(true);
			mylabH[ii].setTextSize(30);
			
		}
		labOutOrIn.getPaint().setFakeBoldText(true);
		labOutOrIn.setTextSize(24);
		labTotal.getPaint().setFakeBoldText(true);
		labTotal.setTextSize(24);
		txtOutOrIn_P.getPaint().setFakeBoldText(true);
		txtOutOrIn_P.setTextSize(24);
		txtTotal_P.getPaint().setFakeBoldText(true);
		txtTotal_P.setTextSize(24);
		
		for (int ii=0;ii<4;ii++)
		{
			txtOutOrIn_Player[ii].getPaint().setFakeBoldText(true);
			txtOutOrIn_Player[ii].setTextSize(24);
			txtTotal_Player[ii].getPaint().setFakeBoldText(true);
			txtTotal_Player[ii].setTextSize(24);
		}
		
		// KeyBoard Layout
		RL = (RelativeLayout) findViewById(R.id.RLRecShow4P_2);
		// Full-screen overlay for the number pad, hidden until a score button is tapped. Its
		// gravity places the inner panel at the bottom here; handlelistener later switches it to
		// top or bottom depending on the tapped row.
		LLKB = new LinearLayout(this);
		LLKB.setLayoutParams(new LinearLayout.LayoutParams((int) Begin.ACT_WIDTH, (int) Begin.ACT_HEIGHT));
		LLKB.setVisibility(View.GONE);
		LLKB.setGravity(Gravity.BOTTOM);
		RL.addView(LLKB);

		LinearLayout _LLKB = new LinearLayout(this);
		// Inner panel two fifths of the activity height, e.g. 800 px gives 320 px.
		_LLKB.setLayoutParams(new LinearLayout.LayoutParams((int) Begin.ACT_WIDTH, (int) (Begin.ACT_HEIGHT * 2.0 / 5.0)));
		_LLKB.setGravity(Gravity.BOTTOM);
		_LLKB.setBackgroundResource(R.drawable.keyboard_bk);
		_LLKB.setOrientation(LinearLayout.VERTICAL);
		LLKB.addView(_LLKB);

		int[] is = { 4, 5 };
		// Array.newInstance with dimensions {4, 5} yields a Button[4][5] array, filled row by row
		// below.
		btnKB = (Button[][]) Array.newInstance(Button.class, is);

		// Key labels run upward from -3 row by row: key [ii][jj] shows -3 + 5*ii + jj, so [0][0]
		// is -3, [1][2] is 4 and [3][3] is 15.
		int countforKB = -3;

		for (int ii = 0; ii < 4; ii++) 
		{
			LinearLayout _LL = new LinearLayout(this);
			_LL.setOrientation(LinearLayout.HORIZONTAL);
			_LLKB.addView(_LL);
			for (int jj = 0; jj < 5; jj++) 
			{

				btnKB[ii][jj] = new Button(this);
				// Each key is a fifth of the width and 0.09 of the height, so four rows take 0.36
				// of the height inside the 0.4 panel; e.g. 800 px height gives 72 px keys and 288
				// px of rows.
				btnKB[ii][jj].setLayoutParams(new LinearLayout.LayoutParams((int) (Begin.ACT_WIDTH / 5),
						(int) (Begin.ACT_HEIGHT * 0.36 * 0.25)));
				btnKB[ii][jj].setBackgroundResource(R.drawable.keyboard_btn);
				btnKB[ii][jj].setGravity(Gravity.CENTER);
				btnKB[ii][jj].setTextColor(Color.BLACK);
				
				// Text size steps by screen height: 533 or more gives 20, 480 to 532 gives 18,
				// anything lower 14.
				if (Begin.SCREEN_HEIGHT >= 533) {
					btnKB[ii][jj].setTextSize(20);
				} else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480) {
					btnKB[ii][jj].setTextSize(18);
				} else {
					btnKB[ii][jj].setTextSize(14);
				}
				
				btnKB[ii][jj].getPaint().setFakeBoldText(true);
				// The label is the value the pad handler later parses with Integer.valueOf, so it
				// must stay a plain integer.
				btnKB[ii][jj].setText(new StringBuilder().append(countforKB).toString());
				_LL.addView(btnKB[ii][jj]);
				countforKB++;
			}
		}
		// The last key would show 16; it is relabelled ESC, and its handler recognises it by
		// position [3][4], not by its text.
		btnKB[3][4].setText("ESC");

	}

	/**
	 * Redraws names, page tab look, hole labels, row heights and score text for the current
	 * RecodePage, then recomputes totals. Called from onCreate and from both page buttons.
	 */
	private void viewsShow() 
	{
		// Once listener has added TextWatchers, these setText calls on a page switch also run
		// afterTextChanged, which stores the same name again and calls savefile.
		for(int ii=0;ii<4;ii++)
			myEdtRec_PName[ii].setText(cRec4P.getPlayerName[ii]);
		
		if (RecodePage == 0) // 第一頁
		{
			btnRecPage0.setBackgroundResource(R.drawable.icon_nokey);
			btnRecPage1.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecPage0.setTextColor(Color.WHITE);
			btnRecPage1.setTextColor(Color.LTGRAY);

			for (int ii = 0; ii < 9; ii++) {

				// Page 0 labels the slots 1 to 9.
				mylabH[ii].setText(new StringBuilder().append(ii + 1).toString());

			}
			labOutOrIn.setText((CharSequence) getText(R.string.Out));
		} 
		else 
		// 第二頁
		{
			btnRecPage1.setBackgroundResource(R.drawable.icon_nokey);
			btnRecPage0.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecPage1.setTextColor(Color.WHITE);
			btnRecPage0.setTextColor(Color.LTGRAY);
			for (int ii = 9; ii < 18; ii++) {

				// Page 1 labels the same nine slots 10 to 18.
				mylabH[ii - 9].setText(new StringBuilder().append(ii + 1).toString());

			}
			labOutOrIn.setText((CharSequence) getText(R.string.In));
		}

		// Hole數超過9洞則顯示翻頁鍵
		// 未超過則沒有翻頁
		if (iHoleCount > 9) {// 顯示
			btnRecPage0.setVisibility(Button.VISIBLE);
			btnRecPage1.setVisibility(Button.VISIBLE);
			if (RecodePage == 1) {
				// Slots past the last hole on page 1 lose focus, e.g. 12 holes makes slots 3 to 8
				// (holes 13–18) non-focusable.
				for (int ii = iHoleCount; ii < 18; ii++) {

					myBtnRec_1P[ii - 9].setFocusable(false);
					myBtnRec_2P[ii - 9].setFocusable(false);
					myBtnRec_3P[ii - 9].setFocusable(false);
					myBtnRec_4P[ii - 9].setFocusable(false);
				}

			}
		} else {// 不顯示
			btnRecPage0.setVisibility(Button.GONE);
			btnRecPage1.setVisibility(Button.GONE);
			// With nine or fewer holes the unused slots lose focus, e.g. 7 holes affects slots 7
			// and 8.
			for (int ii = iHoleCount; ii < 9; ii++) {

				myBtnRec_1P[ii].setFocusable(false);
				myBtnRec_2P[ii].setFocusable(false);
				myBtnRec_3P[ii].setFocusable(false);
				myBtnRec_4P[ii].setFocusable(false);
			}
		}
		// Row height unit: the screen is split into 12 units when the page buttons show and 11.25
		// otherwise; headers and totals use 0.75 of a unit. E.g. ACT_HEIGHT 960 gives 80 px rows
		// and 60 px headers, or 85 and 64 px with 11.25.
		float floUnit_H;
		if (iHoleCount > 9) {// 12 Units
			floUnit_H = Begin.ACT_HEIGHT / 12;
		} else {// 11.25 Units
			floUnit_H = Begin.ACT_HEIGHT / 11.25f;
		}
		
		btnRecPage0.getLayoutParams().height = (int) (floUnit_H * 0.75);
		btnRecPage1.getLayoutParams().height = (int) (floUnit_H * 0.75);
		edtHole.getLayoutParams().height = (int) (floUnit_H * 0.75);
		edtPar.getLayoutParams().height = (int) (floUnit_H * 0.75);
		
		for (int ii = 0; ii < 4; ii++) {
			myEdtRec_PName[ii].getLayoutParams().height = (int) (floUnit_H * 0.75);
		}
		
		for (int ii = 0; ii < 9; ii++) {
			mylabH[ii].getLayoutParams().height = (int) floUnit_H;
			
			myEdtRec_P[ii].getLayoutParams().height =(int) floUnit_H;
			
			myBtnRec_1P[ii].getLayoutParams().height = (int) floUnit_H;
			myBtnRec_2P[ii].getLayoutParams().height = (int) floUnit_H;
			myBtnRec_3P[ii].getLayoutParams().height = (int) floUnit_H;
			myBtnRec_4P[ii].getLayoutParams().height = (int) floUnit_H;
		}
		
		labOutOrIn.getLayoutParams().height = (int) (floUnit_H * 0.75);
		labTotal.getLayoutParams().height = (int) (floUnit_H * 0.75);
		txtOutOrIn_P.getLayoutParams().height = (int) (floUnit_H * 0.75);
		txtTotal_P.getLayoutParams().height = (int) (floUnit_H * 0.75);
		
		for (int ii=0;ii<4;ii++)
		{
			txtOutOrIn_Player[ii].getLayoutParams().height = (int) (floUnit_H * 0.75);
			txtTotal_Player[ii].getLayoutParams().height = (int) (floUnit_H * 0.75);
		}

		// The P cells are display-only; they are filled from the record and never edited here.
		for (int ii = 0; ii < 9; ii++) {
			myEdtRec_P[ii].setFocusable(false);
			
		}
		// RecodePage 為0時 表Out score 為1 表In score
		if (RecodePage == 0) 
		{
			if (iHoleCount > 9) {
				for (int count = 0; count < 9; count++) {
					// A stored 127 is treated as no value: it is shown as "-" and CountGrade
					// leaves it out of every sum. The same rule holds for each row below.
					if (cRec4P.getRecord_P[count]==127) {
						myEdtRec_P[count].setText("-");
					} else {
						myEdtRec_P[count].setText(new StringBuilder().append(cRec4P.getRecord_P[count]).toString());
					}
					if (cRec4P.getRecord_1Player[count]==127) {
						myBtnRec_1P[count].setText("-");
					} else {
						myBtnRec_1P[count].setText(new StringBuilder().append(cRec4P.getRecord_1Player[count]).toString());
					}
					if (cRec4P.getRecord_2Player[count]==127) {
						myBtnRec_2P[count].setText("-");
					} else {
						myBtnRec_2P[count].setText(new StringBuilder().append(cRec4P.getRecord_2Player[count]).toString());
					}
					if (cRec4P.getRecord_3Player[count]==127) {
						myBtnRec_3P[count].setText("-");
					} else {
						myBtnRec_3P[count].setText(new StringBuilder().append(cRec4P.getRecord_3Player[count]).toString());
					}
					if (cRec4P.getRecord_4Player[count]==127) {
						myBtnRec_4P[count].setText("-");
					} else {
						myBtnRec_4P[count].setText(new StringBuilder().append(cRec4P.getRecord_4Player[count]).toString());
					}
				}
				
			} else {
				// Only the first iHoleCount slots are filled; the remaining slots keep the text
				// they already had.
				for (int count = 0; count < iHoleCount; count++) {
					if (cRec4P.getRecord_P[count]==127) {
						myEdtRec_P[count].setText("-");
					} else {
						myEdtRec_P[count].setText(new StringBuilder().append(cRec4P.getRecord_P[count]).toString());
					}
					if (cRec4P.getRecord_1Player[count]==127) {
						myBtnRec_1P[count].setText("-");
					} else {
						myBtnRec_1P[count].setText(new StringBuilder().append(cRec4P.getRecord_1Player[count]).toString());
					}
					if (cRec4P.getRecord_2Player[count]==127) {
						myBtnRec_2P[count].setText("-");
					} else {
						myBtnRec_2P[count].setText(new StringBuilder().append(cRec4P.getRecord_2Player[count]).toString());
					}
					if (cRec4P.getRecord_3Player[count]==127) {
						myBtnRec_3P[count].setText("-");
					} else {
						myBtnRec_3P[count].setText(new StringBuilder().append(cRec4P.getRecord_3Player[count]).toString());
					}
					if (cRec4P.getRecord_4Player[count]==127) {
						myBtnRec_4P[count].setText("-");
					} else {
						myBtnRec_4P[count].setText(new StringBuilder().append(cRec4P.getRecord_4Player[count]).toString());
					}
				}
			}
		} else 
		{
			// Page 1 maps hole index count to slot count - 9, e.g. index 11 (hole 12) goes to slot
			// 2.
			for (int count = 9; count < iHoleCount; count++) {
				if (cRec4P.getRecord_P[count]==127) {
					myEdtRec_P[count - 9].setText("-");
				} else {
					myEdtRec_P[count - 9].setText(new StringBuilder().append(cRec4P.getRecord_P[count]).toString());
				}
				if (cRec4P.getRecord_1Player[count]==127) {
					myBtnRec_1P[count - 9].setText("-");
				} else {
					myBtnRec_1P[count - 9].setText(new StringBuilder().append(cRec4P.getRecord_1Player[count]).toString());
				}
				if (cRec4P.getRecord_2Player[count]==127) {
					myBtnRec_2P[count - 9].setText("-");
				} else {
					myBtnRec_2P[count - 9].setText(new StringBuilder().append(cRec4P.getRecord_2Player[count]).toString());
				}
				if (cRec4P.getRecord_3Player[count]==127) {
					myBtnRec_3P[count - 9].setText("-");
				} else {
					myBtnRec_3P[count - 9].setText(new StringBuilder().append(cRec4P.getRecord_3Player[count]).toString());
				}
				if (cRec4P.getRecord_4Player[count]==127) {
					myBtnRec_4P[count - 9].setText("-");
				} else {
					myBtnRec_4P[count - 9].setText(new StringBuilder().append(cRec4P.getRecord_4Player[count]).toString());
				}
			}
			// Slots with no hole on page 1 are blanked, e.g. 12 holes clears slots 3 to 8.
			for (int count = iHoleCount; count < 18; count++) {
				myEdtRec_P[count - 9].setText("");
				myBtnRec_1P[count - 9].setText("");
				myBtnRec_2P[count - 9].setText("");
				myBtnRec_3P[count - 9].setText("");
				myBtnRec_4P[count - 9].setText("");
			}
		}
		// Totals are recomputed after the grid text so the footer matches the page just drawn.
		CountGrade();
	}

	/**
	 * Sums every row while skipping values of 127: index 0 is the P row and 1..4 are the players.
	 * Out covers holes 1–9, In covers holes 10 up to iHoleCount, and Total covers both; only Out
	 * or In is shown, chosen by RecodePage, beside Total.
	 */
	private void CountGrade() 
	{
		int[] Outcount=new int[5];
		int[] Incount=new int[5];
		int[] Totalcount=new int[5];

		// Under nine holes everything counts as Out. Exactly nine holes takes the other branch,
		// where the In loop runs zero times, so the result is the same.
		if (iHoleCount < 9)
		{
			for (int ii = 0; ii < iHoleCount; ii++) 
			{
				if(cRec4P.getRecord_P[ii]!=127)
				{
					Outcount[0] += cRec4P.getRecord_P[ii];
					Totalcount[0] += cRec4P.getRecord_P[ii];
				}
				if(cRec4P.getRecord_1Player[ii]!=127)
				{
					Outcount[1] += cRec4P.getRecord_1Player[ii];
					Totalcount[1] += cRec4P.getRecord_1Player[ii];
				}
				if(cRec4P.getRecord_2Player[ii]!=127)
				{
					Outcount[2] += cRec4P.getRecord_2Player[ii];
					Totalcount[2] += cRec4P.getRecord_2Player[ii];
				}
				if(cRec4P.getRecord_3Player[ii]!=127)
				{
					Outcount[3] += cRec4P.getRecord_3Player[ii];
					Totalcount[3] += cRec4P.getRecord_3Player[ii];
				}
				if(cRec4P.getRecord_4Player[ii]!=127)
				{
					Outcount[4] += cRec4P.getRecord_4Player[ii];
					Totalcount[4] += cRec4P.getRecord_4Player[ii];
				}

			}
		} 
		else 
		{	// Out Grade
			for (int ii = 0; ii < 9; ii++) 
			{
				if(cRec4P.getRecord_P[ii]!=127)
				{
					Outcount[0] += cRec4P.getRecord_P[ii];
					Totalcount[0] += cRec4P.getRecord_P[ii];
				}
				if(cRec4P.getRecord_1Player[ii]!=127)
				{
					Outcount[1] += cRec4P.getRecord_1Player[ii];
					Totalcount[1] += cRec4P.getRecord_1Player[ii];
				}
				if(cRec4P.getRecord_2Player[ii]!=127)
				{
					Outcount[2] += cRec4P.getRecord_2Player[ii];
					Totalcount[2] += cRec4P.getRecord_2Player[ii];
				}
				if(cRec4P.getRecord_3Player[ii]!=127)
				{
					Outcount[3] += cRec4P.getRecord_3Player[ii];
					Totalcount[3] += cRec4P.getRecord_3Player[ii];
				}
				if(cRec4P.getRecord_4Player[ii]!=127)
				{
					Outcount[4] += cRec4P.getRecord_4Player[ii];
					Totalcount[4] += cRec4P.getRecord_4Player[ii];
				}
			}
			
			// Holes from index 9 on add to In and Total, e.g. with 12 holes indexes 9, 10 and 11.
			for (int ii = 9; ii < iHoleCount; ii++) 
			{

				if(cRec4P.getRecord_P[ii]!=127)
				{
					Incount[0] += cRec4P.getRecord_P[ii];
					Totalcount[0] += cRec4P.getRecord_P[ii];
				}
				if(cRec4P.getRecord_1Player[ii]!=127)
				{
					Incount[1] += cRec4P.getRecord_1Player[ii];
					Totalcount[1] += cRec4P.getRecord_1Player[ii];
				}
				if(cRec4P.getRecord_2Player[ii]!=127)
				{
					Incount[2] += cRec4P.getRecord_2Player[ii];
					Totalcount[2] += cRec4P.getRecord_2Player[ii];
				}
				if(cRec4P.getRecord_3Player[ii]!=127)
				{
					Incount[3] += cRec4P.getRecord_3Player[ii];
					Totalcount[3] += cRec4P.getRecord_3Player[ii];
				}
				if(cRec4P.getRecord_4Player[ii]!=127)
				{
					Incount[4] += cRec4P.getRecord_4Player[ii];
					Totalcount[4] += cRec4P.getRecord_4Player[ii];
				}
			}
		}
		// Total is the same on both pages; only the middle figure changes. E.g. player 1 scoring
		// 40 on holes 1–9 and 42 on holes 10–18 shows 40 and 82 on page 0, and 42 and 82 on page
		// 1.
		if (RecodePage == 0) 
		{

			txtOutOrIn_P.setText(new StringBuilder().append(Outcount[0]).toString());
			txtTotal_P.setText(new StringBuilder().append(Totalcount[0]).toString());
			for (int ii=0;ii<4;ii++)
			{
				txtOutOrIn_Player[ii].setText(new StringBuilder().append(Outcount[ii+1]).toString());
				txtTotal_Player[ii].setText(new StringBuilder().append(Totalcount[ii+1]).toString());
			}

		} 
		else 
		{

			txtOutOrIn_P.setText(new StringBuilder().append(Incount[0]).toString());
			txtTotal_P.setText(new StringBuilder().append(Totalcount[0]).toString());
			for (int ii=0;ii<4;ii++)
			{
				txtOutOrIn_Player[ii].setText(new StringBuilder().append(Incount[ii+1]).toString());
				txtTotal_Player[ii].setText(new StringBuilder().append(Totalcount[ii+1]).toString());
			}

		}

	}

	/**
	 * Only the MEDIA_REMOVED storage state blocks writing, and then a toast is shown; any other
	 * state hands the in-memory record to cRec4P.WriteFile.
	 */
	private void savefile() 
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))// 檢查是否有插上SD Card 
		{	
			Log.d("DEBUG", "The Card is Not Mounted ");
			Toast.makeText(this, getText(R.string.Begin_SDNotMounted), Toast.LENGTH_LONG).show();
		} 
		else // Yes,已插入SD Card
		{
			cRec4P.WriteFile();
		}
	}

	/**
	 * Called once from onCreate while RecodePage is still 0; it wires the page buttons, the name
	 * fields, the hole buttons and the pad keys.
	 */
	private void listener() 
	{
		// viewsShow never touches score button backgrounds, so the restore below is what clears a
		// highlight left from the previous selection. The selection then resets to player 1, hole
		// 0, and the pad hides.
		btnRecPage0.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				RecodePage = 0;
				viewsShow();
				if (playforSelect == 1) {
					myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 3) {
					myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 4) {
					myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				}

				playforSelect = 1;
				holeforSelect = 0;
				LLKB.setVisibility(View.GONE);

			}
		});
		// Same steps as the page 0 button, with RecodePage set to 1 so viewsShow draws holes
		// 10–18.
		btnRecPage1.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				RecodePage = 1;
				viewsShow();

				if (playforSelect == 1) {
					myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 3) {
					myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 4) {
					myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				}

				playforSelect = 1;
				holeforSelect = 0;
				LLKB.setVisibility(View.GONE);

			}
		});
		for(int ii=0;ii<4;ii++)
		{
			// The loop index is copied into a final local so the anonymous watcher can capture it.
			final int countforPName = ii;
			myEdtRec_PName[countforPName].addTextChangedListener(new TextWatcher()
			{
	
				@Override
				public void afterTextChanged(Editable s) 
				{
					int countfinal = countforPName;
					// Every edit in a name field stores the whole text for that player and saves
					// at once.
					cRec4P.getPlayerName[countfinal]=myEdtRec_PName[countfinal].getText().toString();
					savefile();				
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) 
				{
				}
			
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) 
				{
				}
			}); 			
		}
		// RecodePage is 0 here, so the first branch runs. The hole handlers turn slot into hole at
		// click time, so the nine buttons wired here also serve page 1.
		if (RecodePage == 0) 
		{
			if (iHoleCount > 9) // Hole 數大於9
			{
				for (int count = 0; count < 9; count++) // Create the keyboard
														// function for each
														// hole
				{
					final int countforEdt = count;
					handlelistener(count, countforEdt);
				}

			} else {
				// With nine or fewer holes only slots that hold a hole get click handlers; the
				// other buttons get none.
				for (int count = 0; count < iHoleCount; count++) // Create the
																	// keyboard
																	// function
																	// for each
																	// hole
				{
					final int countforEdt = count;
					handlelistener(count, countforEdt);
				}
			}
		} 
		else 
		{
			for (int count = 9; count < iHoleCount; count++) // Create the
																// keyboard
																// function for
																// each hole
			{
				final int countforEdt = count - 9;
				handlelistener(count, countforEdt);
			}
		}

		// Each pad key gets a handler; iifin and jjfin capture its position.
		for (int ii = 0; ii < 4; ii++) 
			for (int jj = 0; jj < 5; jj++) 
			{
				final int iifin = ii;
				final int jjfin = jj;
				btnKB[ii][jj].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// ESC only restores the selected button's normal background; the record is
						// left unchanged before the common reset below.
						if (iifin == 3 && jjfin == 4) 
						{
							if (playforSelect == 1) {
								myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
							} else if (playforSelect == 2) {

								myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
							} else if (playforSelect == 3) {

								myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
							} else if (playforSelect == 4) {

								myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
							}

						} else {
							// The value comes from the key label, so it ranges from -3 to 15 and
							// fits the byte cast below.
							int num = Integer.valueOf(btnKB[iifin][jjfin]
							        .getText().toString());

							if (playforSelect == 1) {
								myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
								myBtnRec_1P[holeforSelect % 9].setText(new StringBuilder().append(num).toString());
								// The record is written at the absolute hole index and the button
								// at its slot. E.g. on page 1 with player 3, hole 12 selected
								// (holeforSelect 11), key [1][2] sets getRecord_3Player[11] to 4
								// and myBtnRec_3P[2] shows "4".
								cRec4P.getRecord_1Player[holeforSelect]=(byte)num;
							} else if (playforSelect == 2) {

								myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
								myBtnRec_2P[holeforSelect % 9].setText(new StringBuilder().append(num).toString());
								cRec4P.getRecord_2Player[holeforSelect]=(byte)num;
							} else if (playforSelect == 3) {

								myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
								myBtnRec_3P[holeforSelect % 9].setText(new StringBuilder().append(num).toString());
								cRec4P.getRecord_3Player[holeforSelect]=(byte)num;
							} else if (playforSelect == 4) {

								myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
								myBtnRec_4P[holeforSelect % 9].setText(new StringBuilder().append(num).toString());
								cRec4P.getRecord_4Player[holeforSelect]=(byte)num;
							}
					
							// Totals are refreshed and the record saved after every single entry.
							CountGrade();
							savefile();
						}

						// After any key the selection resets and the pad hides, so each entry
						// needs a fresh tap on a score button.
						playforSelect = 1;
						holeforSelect = 0;
						LLKB.setVisibility(View.GONE);

					}
				});

			}

	}

	/**
	 * Installs the four click handlers for slot countforEdt, one per player. They differ only in
	 * the player number stored in playforSelect and the button they highlight.
	 */
	private void handlelistener(int count, final int countforEdt) 
	{
		
		myBtnRec_1P[countforEdt].setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {

				// Hides the system soft keyboard, e.g. one opened by a name field, from the
				// focused view's window before the pad is shown.
				InputMethodManager inputManager = (InputMethodManager) RecordShow4P_2.this
				        .getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(RecordShow4P_2.this
				
				.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// Slot becomes hole: page 1 adds 9, e.g. slot 2 becomes index 11. Taps past the
				// hole count are ignored, e.g. with 12 holes, slot 5 on page 1 gives 14 and
				// returns at once.
				int countfinal = 0;
				if (RecodePage == 1) {
					countfinal = countforEdt + 9;

				} else {
					countfinal = countforEdt;
				}
				if (countfinal >= iHoleCount) {
					return;
				}
				// The previous selection is un-highlighted before the selection moves.
				if (playforSelect == 1) {
					myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {

					myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 3) {

					myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 4) {

					myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				}
				playforSelect = 1;
				holeforSelect = countfinal;

				// Slots 5 to 8 put the pad at the top of the overlay; slots 0 to 4 put it at the
				// bottom.
				if (countforEdt >= 5) 
				{
					LLKB.setGravity(Gravity.TOP);

				} else 
				{
					LLKB.setGravity(Gravity.BOTTOM);				
				}

				LLKB.setVisibility(View.VISIBLE);
				// The tapped button keeps the highlighted background until a pad key, another tap
				// or a page switch restores it.
				myBtnRec_1P[countforEdt].setBackgroundResource(R.drawable.icon_score_w_80x75_2);
			}
		});

		// Same steps as the player 1 handler, with playforSelect set to 2.
		myBtnRec_2P[countforEdt].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) RecordShow4P_2.this
				        .getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(RecordShow4P_2.this
				        .getCurrentFocus().getWindowToken(),
				        InputMethodManager.HIDE_NOT_ALWAYS);
				int countfinal = 0;
				if (RecodePage == 1) {
					countfinal = countforEdt + 9;

				} else {
					countfinal = countforEdt;
				}
				if (countfinal >= iHoleCount) {
					return;
				}

				if (playforSelect == 1) {
					myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 3) {
					myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 4) {
					myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				}
				playforSelect = 2;
				holeforSelect = countfinal;

				if (countforEdt >= 5) {
					LLKB.setGravity(Gravity.TOP);

				} else {
					LLKB.setGravity(Gravity.BOTTOM);

				}
				LLKB.setVisibility(View.VISIBLE);

				myBtnRec_2P[countforEdt]
				        .setBackgroundResource(R.drawable.icon_score_w_80x75_2);
			}
		});
		// Same steps as the player 1 handler, with playforSelect set to 3.
		myBtnRec_3P[countforEdt].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) RecordShow4P_2.this
				        .getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(RecordShow4P_2.this
				        .getCurrentFocus().getWindowToken(),
				        InputMethodManager.HIDE_NOT_ALWAYS);
				int countfinal = 0;
				if (RecodePage == 1) {
					countfinal = countforEdt + 9;

				} else {
					countfinal = countforEdt;
				}
				if (countfinal >= iHoleCount) {
					return;
				}

				if (playforSelect == 1) {
					myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 3) {
					myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 4) {
					myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				}

				playforSelect = 3;
				holeforSelect = countfinal;
				if (countforEdt >= 5) {
					LLKB.setGravity(Gravity.TOP);

				} else {
					LLKB.setGravity(Gravity.BOTTOM);

				}
				LLKB.setVisibility(View.VISIBLE);
				myBtnRec_3P[countforEdt].setBackgroundResource(R.drawable.icon_score_w_80x75_2);
			}
		});
		// Same steps as the player 1 handler, with playforSelect set to 4.
		myBtnRec_4P[countforEdt].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) RecordShow4P_2.this
				        .getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(RecordShow4P_2.this
				        .getCurrentFocus().getWindowToken(),
				        InputMethodManager.HIDE_NOT_ALWAYS);
				int countfinal = 0;
				if (RecodePage == 1) {
					countfinal = countforEdt + 9;

				} else {
					countfinal = countforEdt;
				}
				if (countfinal >= iHoleCount) {
					return;
				}


				if (playforSelect == 1) {
					myBtnRec_1P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 2) {
					myBtnRec_2P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 3) {
					myBtnRec_3P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				} else if (playforSelect == 4) {
					myBtnRec_4P[holeforSelect % 9].setBackgroundResource(R.drawable.icon_score_w_80x75);
				}

				playforSelect = 4;
				holeforSelect = countfinal;
				if (countforEdt >= 5) {
					LLKB.setGravity(Gravity.TOP);

				} else {
					LLKB.setGravity(Gravity.BOTTOM);

				}
				LLKB.setVisibility(View.VISIBLE);
				myBtnRec_4P[countforEdt].setBackgroundResource(R.drawable.icon_score_w_80x75_2);
			}
		});
	}

	public void onClick(View v) {
		
	}

}
