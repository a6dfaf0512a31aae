/*
 * Shows one saved record of up to 18 per-hole entries and lets it be edited. It has two layouts: a
 * single layout with two fields per hole, of which only the first takes input, and a professional
 * layout that pages nine rows at a time, each row having three entry fields and two Y/N buttons.
 * Begin.RECORD_TYPE picks the layout. loadfile reads the record into byte arrays, the Views*
 * methods bind widgets, the listener methods write each edit back into the arrays and refresh the
 * Out, In and Total sums, and the ViewShow* methods fill the widgets and restore the last focused
 * field from ClassRecordPreferences. The value 127 marks an empty entry, and the shared
 * PreferenceCode stores the focused field as hole index times three plus column. Edits are written
 * back on pause, on a layout switch and before opening RecordAnalysis, but the pause and analysis
 * paths skip saving while any checked field holds a value below -3.
 */
package com.calnozo.sonocaddie.Record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * All view references and per-hole arrays live in fields because the anonymous listeners created
 * for each row read and write them long after setup. Throughout, byte 127 means an empty entry,
 * and the Fw/Sd arrays use 0, 1 and 2 for N, Y and unset.
 */
public class RecordShow extends Activity {
	//==============================view物件 or 解析記錄用元件
	protected Menu menu;
	/**
	 * The page buttons move the professional layout between its two nine-row pages. The Normal/Pro
	 * buttons change Begin.RECORD_TYPE and restart the activity.
	 */
	private Button btnRecpage0, btnRecpage1, btnRecNormal, btnRecPro;               //分頁 , 記分方式
    /**
     * txtOut, txtIn and txtTotal display the sums computed by CountGradeForSingleRec; the lab*
     * views are only bound and styled.
     */
    private TextView labOut, labIn, labTotal, txtOut, txtIn, txtTotal;              //前九洞分數,    後九洞分數,    總分
    /**
     * Indexed by hole in the single layout. In the professional layout only slots 0-8 get views,
     * and the visible page decides whether a row means hole n or hole n+9.
     */
    private EditText[] myEdtRecord = new EditText[18];
    /**
     * Second entry column. In the single layout these views only display values and are made
     * non-focusable.
     */
    private EditText[] myEdtRecord_P = new EditText[18];
    /**
     * Third entry column, bound only by the professional setup; the single-layout setup never
     * fills it, so its slots stay null there.
     */
    private EditText[] myEdtRecord_Pt = new EditText[18];
    private TextView[] mylabH = new TextView[9];                                    //文字型態洞號        僅專業版 顯示
    private TextView[] mylabH_forSingle = new TextView[18];                          //文字型態洞號        僅單一版 顯示
    /**
     * Text is Y, N or -, matching byte 1, 0 or 2 in byLoadSaveRecord_Fw and byLoadSaveRecord_Sd;
     * only slots 0-8 get views.
     */
    private Button[] mybtnRecord_Fw = new Button[18];                               //按鍵狀態, Y/N 亦或 空白-
    private Button[] mybtnRecord_Sd = new Button[18];                               //按鍵狀態, Y/N 亦或 空白-
    //===========================其他執行用變數
    protected static final int MENU_GOTOCOS = 2;
    protected static final int MENU_ANALYSIS = 1;  // 解析
    private String strTemporary;                  //  紀錄舊字串以判丟棄與否
    private String Context_forEdtChg;
    /**
     * strFileRecId comes from the FILE_RECORD_ID extra and keys both the record load/write and the
     * focus preference file. strRecordId names the .colmap file tested by IsHaveColorMapFile.
     * strRecordSubName is passed unchanged to ClassWriteRecord.
     */
    private String strRecordSubName, strRecordId, strFileRecId;
    /**
     * Number of used holes in the loaded record. It bounds the loops that show, sum, validate and
     * save, so array entries at or above it are left alone.
     */
    private int iHoleCount;
    private int RecodePageForProf = 0;    //0 表示 1~9洞    1 表示 10~18洞
    /**
     * Set by loadfile from the arrays held by cLRec, indexed by hole 0-17 in both layouts. The
     * listeners write edits into them, CountGradeForSingleRec reads the first one, and savefile
     * hands them to ClassWriteRecord.
     */
    private byte[] byLoadSaveRecord, byLoadSaveRecord_P,byLoadSaveRecord_Pt, byLoadSaveRecord_Fw, byLoadSaveRecord_Sd;
    /**
     * Kept after loadfile because savefile passes this loader object to ClassWriteRecord along
     * with the arrays.
     */
    private ClassLoadRecord cLRec;
    /**
     * Holds PreferenceCode = hole index * 3 + column (0 myEdtRecord, 1 myEdtRecord_P, 2
     * myEdtRecord_Pt), loaded and written per record. For example, 31 means hole index 10, column
     * 1. A new instance is created in ViewShowForSingle, LoadPreferences_before and
     * LoadPreferences.
     */
    private ClassRecordPreferences cRecPre;
    /**
     * The launching intent's extras. They are reused when the activity restarts itself on a layout
     * switch and, with HOLECOUNT added, when RecordAnalysis is started.
     */
    private Bundle bundle;
    
    /**
     * Order matters here. loadfile must come first because view setup and the listener loops read
     * iHoleCount. Listeners are attached before the ViewShow* methods fill the fields, so those
     * setText calls pass through the watchers. In the professional path, LoadPreferences_before
     * picks the page before ViewShowForProf fills the rows, and LoadPreferences places focus
     * afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        
        bundle = this.getIntent().getExtras();
        strFileRecId = bundle.getString("FILE_RECORD_ID");
        
        if(Begin.RECORD_TYPE == 0){
	        setContentView(R.layout.record_single);
	        loadfile();
	        ViewsforSingleRec();
	        listenerforSingleRec();
	        ViewShowForSingle();
        }else if(Begin.RECORD_TYPE == 1){
	        setContentView(R.layout.record_professional);
	        loadfile();
	        ViewsforProfRec();
	        listenerforProfRec();
	        LoadPreferences_before();
	        ViewShowForProf();
	        LoadPreferences();
        }
    }
    
   
    /**
     * Only warns: when a checked field is below -3 the limit dialog appears. Nothing is saved
     * here; saving is left to onPause.
     */
    @Override
    protected void onStop() {
    	super.onStop();
    	if(isError() == false){
    		openOptionsDialog4();
    	}
    }
    
    /**
     * The record and the focus preference are written only when isError finds no value below -3.
     * Otherwise only the limit dialog is shown and the edits stay unsaved.
     */
    @Override
    protected void onPause() {
        super.onPause();
    	if(isError() == false){     //有錯不予儲存
    		openOptionsDialog4();
    	}
    	else{
	    	savefile();
	    	cRecPre.WriteFile(strFileRecId);
    	}
    }
    
    
    /**
     * Rebuilds the screen from the saved file, because setContentView creates fresh widgets that
     * need new references and listeners. In the professional path the page is reset to 0 before
     * listenerforProfRec, so handlers are attached for rows starting at hole 1.
     * LoadPreferences_before then chooses the real page from the stored focus.
     */
    @Override
    protected void onRestart() {
    	super.onRestart();
    	if(Begin.RECORD_TYPE == 0){
    		
	    	setContentView(R.layout.record_single);
	        loadfile();
	        ViewsforSingleRec();
	        listenerforSingleRec();
	        ViewShowForSingle();

        }
        else if(Begin.RECORD_TYPE == 1){
	        setContentView(R.layout.record_professional);
	        loadfile();
	        ViewsforProfRec();
	        RecodePageForProf = 0;
	        listenerforProfRec();
	        LoadPreferences_before();
	        ViewShowForProf();
	        LoadPreferences();
        }
    }
    
    /**
     * Enter moves focus in a fixed order based on PreferenceCode as last set by the focus
     * listeners. In the professional layout, column 0 goes to column 2 of the same hole, column 1
     * goes to column 0, and column 2 goes to column 0 of the next hole. In the single layout Enter
     * goes to the next hole. The last used hole stays put, and the key is always passed on to
     * super.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if( keyCode == KeyEvent.KEYCODE_ENTER){
    		// For example, PreferenceCode 14 gives hole index 4 (the fifth hole) and column 14 % 3
    		// = 2.
    		int focus_num_Hole = (int)(cRecPre.PreferenceCode/3);
    		if(Begin.RECORD_TYPE == 1){
	    		if(focus_num_Hole<9){
	    			if(cRecPre.PreferenceCode%3==0){
	    				myEdtRecord_Pt[focus_num_Hole].requestFocus();
	    				myEdtRecord_Pt[focus_num_Hole].selectAll();
	    			}
	    			else if(cRecPre.PreferenceCode%3==1){
	    				myEdtRecord[focus_num_Hole].requestFocus();
	    				myEdtRecord[focus_num_Hole].selectAll();
	    			}
	    			else if(cRecPre.PreferenceCode%3==2){
	    				// With more than nine holes, Enter in row 8's third column crosses to page
	    				// two instead of advancing, but only if no checked field is below -3.
	    				if(iHoleCount > 9){
	    					if(focus_num_Hole != 8){
		    					myEdtRecord[focus_num_Hole+1].requestFocus();
		    					myEdtRecord[focus_num_Hole+1].selectAll();
		    				}
		    				else{
		    					if(isError() == false){
					        		openOptionsDialog4();
					    		}
					    		else{
		    						// The page must change before ViewShowForProf, because its
		    						// setText calls fire the row watchers, and those use
		    						// RecodePageForProf to choose slot row + 9. Focusing row 0
		    						// afterwards makes its focus listener store PreferenceCode 27.
		    						RecodePageForProf = 1;
		    						ViewShowForProf();
		    						myEdtRecord[0].requestFocus();
		    						myEdtRecord[0].selectAll();
		    					}
		    				}
	    				}
	    				else{
	    					// Nine or fewer holes: for example, with 7 holes, Enter in hole index
	    					// 6 does nothing.
	    					if(focus_num_Hole != (iHoleCount-1)){
		    					myEdtRecord[focus_num_Hole+1].requestFocus();
		    					myEdtRecord[focus_num_Hole+1].selectAll();
		    				}
	    				}
	    			}
	    		}
	    		else{
	    			// Page two: the row is the hole index minus 9. For example, PreferenceCode 29
	    			// is hole index 9, column 2, so Enter focuses row 1 (hole index 10) unless
	    			// hole index 9 is the last used hole.
	    			if(cRecPre.PreferenceCode%3==0){
	    				myEdtRecord_Pt[focus_num_Hole-9].requestFocus();
	    				myEdtRecord_Pt[focus_num_Hole-9].selectAll();
	    			}
	    			else if(cRecPre.PreferenceCode%3==1){
	    				myEdtRecord[focus_num_Hole-9].requestFocus();
	    				myEdtRecord[focus_num_Hole-9].selectAll();

	    			}
	    			else if(cRecPre.PreferenceCode%3==2){
	    				if(focus_num_Hole != (iHoleCount-1)){
	    					myEdtRecord[focus_num_Hole+1-9].requestFocus();
	    					myEdtRecord[focus_num_Hole+1-9].selectAll();
	    				}
	    			}
	    		}
    		}
    		else{
    			// Single layout: only first-column fields take focus, so only the hole index
    			// matters. For example, code 12 (hole index 4) moves focus to myEdtRecord[5].
    			if(focus_num_Hole != (iHoleCount-1)){
					myEdtRecord[focus_num_Hole+1].requestFocus();
					myEdtRecord[focus_num_Hole+1].selectAll();
				}
    		}
    	}
	    return super.onKeyUp(keyCode, event);
	}
    /**
     * Binds the single layout's 18 first-column fields, 18 second-column fields and 18 hole
     * labels, and styles them. It then removes focus from fields past iHoleCount and from every
     * second-column field, so only the used holes' first column accepts input. Fresh arrays are
     * allocated, so each call works with the widgets of the layout just set.
     */
    private void ViewsforSingleRec(){
    	btnRecNormal = (Button) findViewById(R.id.btnRecShow_Normal);
        btnRecPro = (Button) findViewById(R.id.btnRecShow_Pro);
        
        myEdtRecord = new EditText[18];//new出來 
        myEdtRecord_P = new EditText[18];
        mylabH_forSingle = new TextView[18];
        myEdtRecord[0] = (EditText) findViewById(R.id.edtRecShowSingle1);
        myEdtRecord[1] = (EditText) findViewById(R.id.edtRecShowSingle2);
        myEdtRecord[2] = (EditText) findViewById(R.id.edtRecShowSingle3);
        myEdtRecord[3] = (EditText) findViewById(R.id.edtRecShowSingle4);
        myEdtRecord[4] = (EditText) findViewById(R.id.edtRecShowSingle5);
        myEdtRecord[5] = (EditText) findViewById(R.id.edtRecShowSingle6);
        myEdtRecord[6] = (EditText) findViewById(R.id.edtRecShowSingle7);
        myEdtRecord[7] = (EditText) findViewById(R.id.edtRecShowSingle8);
        myEdtRecord[8] = (EditText) findViewById(R.id.edtRecShowSingle9);
        myEdtRecord[9] = (EditText) findViewById(R.id.edtRecShowSingle10);
        myEdtRecord[10] = (EditText) findViewById(R.id.edtRecShowSingle11);
        myEdtRecord[11] = (EditText) findViewById(R.id.edtRecShowSingle12);
        myEdtRecord[12] = (EditText) findViewById(R.id.edtRecShowSingle13);
        myEdtRecord[13] = (EditText) findViewById(R.id.edtRecShowSingle14);
        myEdtRecord[14] = (EditText) findViewById(R.id.edtRecShowSingle15);
        myEdtRecord[15] = (EditText) findViewById(R.id.edtRecShowSingle16);
        myEdtRecord[16] = (EditText) findViewById(R.id.edtRecShowSingle17);
        myEdtRecord[17] = (EditText) findViewById(R.id.edtRecShowSingle18);
        
        myEdtRecord_P[0] = (EditText) findViewById(R.id.edtRecShowSingle_P1);
        myEdtRecord_P[1] = (EditText) findViewById(R.id.edtRecShowSingle_P2);
        myEdtRecord_P[2] = (EditText) findViewById(R.id.edtRecShowSingle_P3);
        myEdtRecord_P[3] = (EditText) findViewById(R.id.edtRecShowSingle_P4);
        myEdtRecord_P[4] = (EditText) findViewById(R.id.edtRecShowSingle_P5);
        myEdtRecord_P[5] = (EditText) findViewById(R.id.edtRecShowSingle_P6);
        myEdtRecord_P[6] = (EditText) findViewById(R.id.edtRecShowSingle_P7);
        myEdtRecord_P[7] = (EditText) findViewById(R.id.edtRecShowSingle_P8);
        myEdtRecord_P[8] = (EditText) findViewById(R.id.edtRecShowSingle_P9);
        myEdtRecord_P[9] = (EditText) findViewById(R.id.edtRecShowSingle_P10);
        myEdtRecord_P[10] = (EditText) findViewById(R.id.edtRecShowSingle_P11);
        myEdtRecord_P[11] = (EditText) findViewById(R.id.edtRecShowSingle_P12);
        myEdtRecord_P[12] = (EditText) findViewById(R.id.edtRecShowSingle_P13);
        myEdtRecord_P[13] = (EditText) findViewById(R.id.edtRecShowSingle_P14);
        myEdtRecord_P[14] = (EditText) findViewById(R.id.edtRecShowSingle_P15);
        myEdtRecord_P[15] = (EditText) findViewById(R.id.edtRecShowSingle_P16);
        myEdtRecord_P[16] = (EditText) findViewById(R.id.edtRecShowSingle_P17);
        myEdtRecord_P[17] = (EditText) findViewById(R.id.edtRecShowSingle_P18);
        
        mylabH_forSingle[0] = (TextView) findViewById(R.id.labRecShowSingle_H1 );
		mylabH_forSingle[1] = (TextView) findViewById(R.id.labRecShowSingle_H2 );
		mylabH_forSingle[2] = (TextView) findViewById(R.id.labRecShowSingle_H3 );
		mylabH_forSingle[3] = (TextView) findViewById(R.id.labRecShowSingle_H4 );
		mylabH_forSingle[4] = (TextView) findViewById(R.id.labRecShowSingle_H5 );
		mylabH_forSingle[5] = (TextView) findViewById(R.id.labRecShowSingle_H6 );
		mylabH_forSingle[6] = (TextView) findViewById(R.id.labRecShowSingle_H7 );
		mylabH_forSingle[7] = (TextView) findViewById(R.id.labRecShowSingle_H8 );
		mylabH_forSingle[8] = (TextView) findViewById(R.id.labRecShowSingle_H9 );
		mylabH_forSingle[9] = (TextView) findViewById(R.id.labRecShowSingle_H10);
		mylabH_forSingle[10] = (TextView) findViewById(R.id.labRecShowSingle_H11);
		mylabH_forSingle[11] = (TextView) findViewById(R.id.labRecShowSingle_H12);
		mylabH_forSingle[12] = (TextView) findViewById(R.id.labRecShowSingle_H13);
		mylabH_forSingle[13] = (TextView) findViewById(R.id.labRecShowSingle_H14);
		mylabH_forSingle[14] = (TextView) findViewById(R.id.labRecShowSingle_H15);
		mylabH_forSingle[15] = (TextView) findViewById(R.id.labRecShowSingle_H16);
		mylabH_forSingle[16] = (TextView) findViewById(R.id.labRecShowSingle_H17);
		mylabH_forSingle[17] = (TextView) findViewById(R.id.labRecShowSingle_H18);
    	
    	btnRecNormal.getPaint().setFakeBoldText(true);
        btnRecPro.getPaint().setFakeBoldText(true);
		
		for(int ii = 0 ; ii < 18 ; ii++){//edittext數字
			myEdtRecord[ii].setTextSize(30);
			myEdtRecord[ii].getPaint().setFakeBoldText(true);
			myEdtRecord_P[ii].setTextSize(30);
			myEdtRecord_P[ii].getPaint().setFakeBoldText(true);
			mylabH_forSingle[ii].setTextSize(30);
			mylabH_forSingle[ii].getPaint().setFakeBoldText(true);
		}
    	txtOut = (TextView) findViewById(R.id.txtRecShowSingle_Out);
        txtOut.setTextSize(27);
        txtOut.getPaint().setFakeBoldText(true);//粗體
        labOut = (TextView) findViewById(R.id.labRecShowSingle_Out);
        labOut.setTextSize(27);
        labOut.getPaint().setFakeBoldText(true);
        txtIn = (TextView) findViewById(R.id.txtRecShowSingle_In);
        txtIn.setTextSize(27);
        txtIn.getPaint().setFakeBoldText(true);
        labIn = (TextView) findViewById(R.id.labRecShowSingle_In);
        labIn.setTextSize(27);
        labIn.getPaint().setFakeBoldText(true);
        txtTotal = (TextView) findViewById(R.id.txtRecShowSingle_Total);
        txtTotal.setTextSize(27);
        txtTotal.getPaint().setFakeBoldText(true);
        labTotal = (TextView) findViewById(R.id.labRecShowSingle_Total);
        labTotal.setTextSize(27);
        labTotal.getPaint().setFakeBoldText(true);
        
        // For example, with 12 holes, fields 12 through 17 lose focusability, so neither touch nor
        // Enter navigation can reach them.
        if(iHoleCount < 18){
			for(int count = iHoleCount; count < 18; count++){
				myEdtRecord[count].setFocusable(false);
			}
		}
		for(int ii=0;ii<18;ii++){
			myEdtRecord_P[ii].setFocusable(false);
		}
    }
    /**
     * Binds the nine-row professional layout. Only slots 0-8 of each array get views, because each
     * row shows hole n or hole n+9 depending on RecodePageForProf. It also binds the page and
     * layout buttons and the nine hole labels and styles everything; focusability and contents are
     * set later by ViewShowForProf.
     */
    private void ViewsforProfRec(){
    	//edittext各式初始化
    	myEdtRecord = new EditText[18];
        myEdtRecord_P = new EditText[18];
        myEdtRecord_Pt = new EditText[18];
        mybtnRecord_Fw = new Button[18];
        mybtnRecord_Sd = new Button[18];
        mylabH = new TextView[9];
        
        myEdtRecord[0] = (EditText) findViewById(R.id.edtRecShowProf1);
        myEdtRecord[1] = (EditText) findViewById(R.id.edtRecShowProf2);
        myEdtRecord[2] = (EditText) findViewById(R.id.edtRecShowProf3);
        myEdtRecord[3] = (EditText) findViewById(R.id.edtRecShowProf4);
        myEdtRecord[4] = (EditText) findViewById(R.id.edtRecShowProf5);
        myEdtRecord[5] = (EditText) findViewById(R.id.edtRecShowProf6);
        myEdtRecord[6] = (EditText) findViewById(R.id.edtRecShowProf7);
        myEdtRecord[7] = (EditText) findViewById(R.id.edtRecShowProf8);
        myEdtRecord[8] = (EditText) findViewById(R.id.edtRecShowProf9);
        
        myEdtRecord_P[0] = (EditText) findViewById(R.id.edtRecShowProf_P1);
        myEdtRecord_P[1] = (EditText) findViewById(R.id.edtRecShowProf_P2);
        myEdtRecord_P[2] = (EditText) findViewById(R.id.edtRecShowProf_P3);
        myEdtRecord_P[3] = (EditText) findViewById(R.id.edtRecShowProf_P4);
        myEdtRecord_P[4] = (EditText) findViewById(R.id.edtRecShowProf_P5);
        myEdtRecord_P[5] = (EditText) findViewById(R.id.edtRecShowProf_P6);
        myEdtRecord_P[6] = (EditText) findViewById(R.id.edtRecShowProf_P7);
        myEdtRecord_P[7] = (EditText) findViewById(R.id.edtRecShowProf_P8);
        myEdtRecord_P[8] = (EditText) findViewById(R.id.edtRecShowProf_P9);
        
        myEdtRecord_Pt[0] = (EditText) findViewById(R.id.edtRecShowProf_Pt1);
        myEdtRecord_Pt[1] = (EditText) findViewById(R.id.edtRecShowProf_Pt2);
        myEdtRecord_Pt[2] = (EditText) findViewById(R.id.edtRecShowProf_Pt3);
        myEdtRecord_Pt[3] = (EditText) findViewById(R.id.edtRecShowProf_Pt4);
        myEdtRecord_Pt[4] = (EditText) findViewById(R.id.edtRecShowProf_Pt5);
        myEdtRecord_Pt[5] = (EditText) findViewById(R.id.edtRecShowProf_Pt6);
        myEdtRecord_Pt[6] = (EditText) findViewById(R.id.edtRecShowProf_Pt7);
        myEdtRecord_Pt[7] = (EditText) findViewById(R.id.edtRecShowProf_Pt8);
        myEdtRecord_Pt[8] = (EditText) findViewById(R.id.edtRecShowProf_Pt9);
        
        mybtnRecord_Fw[0] = (Button) findViewById(R.id.btnRecShowProf_Fw1);
        mybtnRecord_Fw[1] = (Button) findViewById(R.id.btnRecShowProf_Fw2);
        mybtnRecord_Fw[2] = (Button) findViewById(R.id.btnRecShowProf_Fw3);
        mybtnRecord_Fw[3] = (Button) findViewById(R.id.btnRecShowProf_Fw4);
        mybtnRecord_Fw[4] = (Button) findViewById(R.id.btnRecShowProf_Fw5);
        mybtnRecord_Fw[5] = (Button) findViewById(R.id.btnRecShowProf_Fw6);
        mybtnRecord_Fw[6] = (Button) findViewById(R.id.btnRecShowProf_Fw7);
        mybtnRecord_Fw[7] = (Button) findViewById(R.id.btnRecShowProf_Fw8);
        mybtnRecord_Fw[8] = (Button) findViewById(R.id.btnRecShowProf_Fw9);
        
        mybtnRecord_Sd[0] = (Button) findViewById(R.id.btnRecShowProf_Sd1);
        mybtnRecord_Sd[1] = (Button) findViewById(R.id.btnRecShowProf_Sd2);
        mybtnRecord_Sd[2] = (Button) findViewById(R.id.btnRecShowProf_Sd3);
        mybtnRecord_Sd[3] = (Button) findViewById(R.id.btnRecShowProf_Sd4);
        mybtnRecord_Sd[4] = (Button) findViewById(R.id.btnRecShowProf_Sd5);
        mybtnRecord_Sd[5] = (Button) findViewById(R.id.btnRecShowProf_Sd6);
        mybtnRecord_Sd[6] = (Button) findViewById(R.id.btnRecShowProf_Sd7);
        mybtnRecord_Sd[7] = (Button) findViewById(R.id.btnRecShowProf_Sd8);
        mybtnRecord_Sd[8] = (Button) findViewById(R.id.btnRecShowProf_Sd9);

        btnRecpage0 = (Button) findViewById(R.id.btnRecShowProf_Page1);
        btnRecpage1 = (Button) findViewById(R.id.btnRecShowProf_Page2);
        btnRecNormal = (Button) findViewById(R.id.btnRecShowProf_Normal);
        btnRecPro = (Button) findViewById(R.id.btnRecShowProf_Pro);
        
        mylabH[0]=(TextView) findViewById(R.id.labRecShowProf_H1);
        mylabH[1]=(TextView) findViewById(R.id.labRecShowProf_H2);
        mylabH[2]=(TextView) findViewById(R.id.labRecShowProf_H3);
        mylabH[3]=(TextView) findViewById(R.id.labRecShowProf_H4);
        mylabH[4]=(TextView) findViewById(R.id.labRecShowProf_H5);
        mylabH[5]=(TextView) findViewById(R.id.labRecShowProf_H6);
        mylabH[6]=(TextView) findViewById(R.id.labRecShowProf_H7);   
        mylabH[7]=(TextView) findViewById(R.id.labRecShowProf_H8);
        mylabH[8]=(TextView) findViewById(R.id.labRecShowProf_H9);
        
        btnRecpage0.getPaint().setFakeBoldText(true);
        btnRecpage0.setTextSize(24);
        btnRecpage1.getPaint().setFakeBoldText(true);
        btnRecpage1.setTextSize(24);
        //edittext各式數字
    	btnRecNormal.getPaint().setFakeBoldText(true);
        btnRecPro.getPaint().setFakeBoldText(true);
        
    	for(int ii=0;ii<9;ii++){
    		myEdtRecord[ii].getPaint().setFakeBoldText(true);
    		myEdtRecord[ii].setTextSize(30);
    		myEdtRecord_P[ii].getPaint().setFakeBoldText(true);
    		myEdtRecord_P[ii].setTextSize(30);
    		myEdtRecord_Pt[ii].getPaint().setFakeBoldText(true);
    		myEdtRecord_Pt[ii].setTextSize(30);
    		mybtnRecord_Fw[ii].getPaint().setFakeBoldText(true);
    		mybtnRecord_Fw[ii].setTextSize(30);
    		mybtnRecord_Sd[ii].getPaint().setFakeBoldText(true);
    		mybtnRecord_Sd[ii].setTextSize(30);
    		mylabH[ii].getPaint().setFakeBoldText(true);
    		mylabH[ii].setTextSize(30);
    	}
    	
    	txtOut = (TextView) findViewById(R.id.txtRecShowProf_Out);
        txtOut.setTextSize(27);
        txtOut.getPaint().setFakeBoldText(true);
        txtIn = (TextView) findViewById(R.id.txtRecShowProf_In);
        txtIn.setTextSize(27);
        txtIn.getPaint().setFakeBoldText(true);
        txtTotal = (TextView) findViewById(R.id.txtRecShowProf_Total);
        txtTotal.setTextSize(27);
        txtTotal.getPaint().setFakeBoldText(true);
        labOut = (TextView) findViewById(R.id.labRecShowProf_Out);
        labOut.setTextSize(27);
        labOut.getPaint().setFakeBoldText(true);
        labIn = (TextView) findViewById(R.id.labRecShowProf_In);
        labIn.setTextSize(27);
        labIn.getPaint().setFakeBoldText(true);
        labTotal = (TextView) findViewById(R.id.labRecShowProf_Total);
        labTotal.setTextSize(27);
        labTotal.getPaint().setFakeBoldText(true);
    }
    /**
     * The two layout buttons persist a new RECORD_TYPE and restart. Watchers and focus listeners
     * go only on holes below iHoleCount, so unused fields never write into the arrays.
     */
    private void listenerforSingleRec(){// click, text and focus listeners
        //======================================= 按鈕事件
		btnRecNormal.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	// Clicking the already active layout does nothing. Otherwise the new type is
            	// written as a single byte to RecordType.set1 under the card path, and write
            	// failures are only printed. The record is then saved under the new type, and a
            	// fresh RecordShow starts with the same extras while this one finishes.
            	if(Begin.RECORD_TYPE!=0){
	            	Begin.RECORD_TYPE = 0;
	        		File FileRecordType = new File(Begin.SDCARD_PATH + "/RecordType.set1");
	        		try {
	        			FileOutputStream myStream = new FileOutputStream(FileRecordType);
	        			try {
	        			myStream.write(Begin.RECORD_TYPE);
	        			} finally {
	        			myStream.close();
	        			}
	        			} catch (Exception e){ e.printStackTrace(); }
	            	// Rounds down to column 0 of the same hole, which exists in both layouts. For
	            	// example, 14 (hole 4, column 2) becomes 12.
	            	cRecPre.PreferenceCode=(byte)((int)(cRecPre.PreferenceCode/3)*3);

	            	savefile();
	            	cRecPre.WriteFile(strFileRecId); 
	            	Intent intent = new Intent();
	                intent.setClass(RecordShow.this, RecordShow.class);
	                intent.putExtras(bundle);
	                startActivity(intent);
	                finish();
	            }


            }
        });
        btnRecPro.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	// Same sequence with type 1. Because savefile runs after RECORD_TYPE is set, the
            	// record is written in the professional form with all five arrays.
            	if(Begin.RECORD_TYPE!=1){
	            	Begin.RECORD_TYPE = 1;
	        		File FileRecordType = new File(Begin.SDCARD_PATH + "/RecordType.set1");
	                try {
	                FileOutputStream myStream = new FileOutputStream(FileRecordType);
	                try {
	                myStream.write(Begin.RECORD_TYPE);
	                } finally {
	                myStream.close();
	                }
	                } catch (Exception e){ e.printStackTrace(); }
	            	cRecPre.PreferenceCode=(byte)((int)(cRecPre.PreferenceCode/3)*3);
	            	savefile();
	            	cRecPre.WriteFile(strFileRecId);
	                Intent intent = new Intent();
	                intent.setClass(RecordShow.this, RecordShow.class);
	                intent.putExtras(bundle);
	                startActivity(intent);
	                finish();
            	}

            }
        });
        for(int count = 0; count < iHoleCount; count++){
        	// A final copy of the loop index, so each anonymous listener keeps its own hole.
        	final int countfinal = count;
        	myEdtRecord[count].addTextChangedListener(new TextWatcher(){

				@Override
				public void afterTextChanged(Editable s) {
					// Both "-" and an empty field store 127, so the hole drops out of the sums.
					if(myEdtRecord[countfinal].getText().toString().equals("-")){
						byLoadSaveRecord[countfinal] = 127;
						CountGradeForSingleRec();
					}else if(myEdtRecord[countfinal].getText().toString().equals("")){
						byLoadSaveRecord[countfinal] = 127;
						CountGradeForSingleRec();
					}else if(Integer.parseInt(myEdtRecord[countfinal].getText().toString()) < -3){
						byLoadSaveRecord[countfinal] = (byte) Integer.parseInt(myEdtRecord[countfinal].getText().toString());
						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
						dialogBuilder.setMessage(getText(R.string.value_limit).toString());
						dialogBuilder.setPositiveButton(getText(R.string.yes),
				                new DialogInterface.OnClickListener() {
				                        public void onClick(DialogInterface dialog, int which) {
				                        	myEdtRecord[countfinal].requestFocus();
				                        	myEdtRecord[countfinal].selectAll();
				                        }
				                })
						.show();
						myEdtRecord[countfinal].setText(strTemporary);
					}else if(Integer.parseInt(myEdtRecord[countfinal].getText().toString()) > 15){
						byLoadSaveRecord[countfinal] = (byte) Integer.parseInt(myEdtRecord[countfinal].getText().toString());
						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
						dialogBuilder.setMessage(getText(R.string.value_limit2).toString());
						dialogBuilder.setPositiveButton(getText(R.string.yes),
				                new DialogInterface.OnClickListener() {
				                        public void onClick(DialogInterface dialog, int which) {
				                        	myEdtRecord[countfinal].requestFocus();
				                        	myEdtRecord[countfinal].selectAll();
				                        }
				                })
						.show();
						myEdtRecord[countfinal].setText(strTemporary);
					}
					else{
						// Values from -3 to 15 are cast to byte, stored for the hole, and the
						// totals are redrawn.
						byLoadSaveRecord[countfinal] = (byte) Integer.parseInt(myEdtRecord[countfinal].getText().toString());
						CountGradeForSingleRec();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					
				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					
				}
        	});
        	// Gaining focus snapshots the text used for the restore above. Losing focus turns an
        	// empty field into "-", which the watcher stores as 127. In both cases PreferenceCode
        	// becomes hole * 3, so Enter navigation and the saved focus follow this field.
        	myEdtRecord[count].setOnFocusChangeListener(new View.OnFocusChangeListener(){
        		@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus == true){
						strTemporary = myEdtRecord[countfinal].getText().toString();
					}
					else{
						if(myEdtRecord[countfinal].getText().toString().equals("")){
							myEdtRecord[countfinal].setText("-");
						}
					}
					cRecPre.PreferenceCode = (byte)(countfinal*3);
				}
        	});
        }
	}	
    /**
     * The page buttons refuse to switch while a checked field is below -3. Otherwise they set the
     * page, redraw through ViewShowForProf, focus row 0 and store that row's column-0 code. The
     * layout buttons repeat the single-layout sequence. Row handlers are attached once; because
     * they recompute the hole from the current page, the same nine rows serve both pages.
     */
    private void listenerforProfRec(){
    	
    	btnRecpage0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
            	if(isError() == false){
            		openOptionsDialog4();
	    		}
            	else{
	            	RecodePageForProf = 0;
	    			ViewShowForProf();
	    			myEdtRecord[0].requestFocus();
	    			myEdtRecord[0].selectAll();
	            	// Stored directly as well, since the focus listener only runs when focus
	            	// actually changes. 0 is hole index 0, and 27 on page two is hole index 9,
	            	// column 0.
	            	cRecPre.PreferenceCode = 0;
            	}
            }
        });
    	btnRecpage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
            	if(isError() == false){
            		openOptionsDialog4();
	    		}
            	else{
	            	RecodePageForProf = 1;
	    			ViewShowForProf();
	    			myEdtRecord[0].requestFocus();
	    			myEdtRecord[0].selectAll();
	            	cRecPre.PreferenceCode = (27);
            	}
            }
        });
    	btnRecNormal.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	if(Begin.RECORD_TYPE!=0){
	            	Begin.RECORD_TYPE = 0;
	        		File FileRecordType = new File(Begin.SDCARD_PATH + "/RecordType.set1");
	        		try {
	        			FileOutputStream myStream = new FileOutputStream(FileRecordType);
	        			try {
	        			myStream.write(Begin.RECORD_TYPE);
	        			} finally {
	        			myStream.close();
	        			}
	        			} catch (Exception e){ e.printStackTrace(); }
	            	// For example, switching from page two with code 40 (hole 13, column 1) keeps
	            	// 39, which ViewShowForSingle focuses as myEdtRecord[13].
	            	cRecPre.PreferenceCode=(byte)((int)(cRecPre.PreferenceCode/3)*3);
	            	savefile();
	            	cRecPre.WriteFile(strFileRecId);
	            	Intent intent = new Intent();
	                intent.setClass(RecordShow.this, RecordShow.class);
	                intent.putExtras(bundle);
	                startActivity(intent);
	                finish();
	            }


            }
        });
        btnRecPro.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	if(Begin.RECORD_TYPE!=1){
	            	Begin.RECORD_TYPE = 1;
	        		File FileRecordType = new File(Begin.SDCARD_PATH + "/RecordType.set1");
	                try {
	                FileOutputStream myStream = new FileOutputStream(FileRecordType);
	                try {
	                myStream.write(Begin.RECORD_TYPE);
	                } finally {
	                myStream.close();
	                }
	                } catch (Exception e){ e.printStackTrace(); }
	            	cRecPre.PreferenceCode=(byte)((int)(cRecPre.PreferenceCode/3)*3);
	            	savefile();
	            	cRecPre.WriteFile(strFileRecId);
	                Intent intent = new Intent();
	                intent.setClass(RecordShow.this, RecordShow.class);
	                intent.putExtras(bundle);
	                startActivity(intent);
	                finish();
            	}

            }
        });
        
        // At both call sites the page is still 0 here. So this attaches rows 0-8 when there are
        // more than nine holes, and rows 0 to iHoleCount-1 otherwise. The page-two branch would
        // pass row = hole - 9.
        if(RecodePageForProf == 0){
        	if(iHoleCount > 9){
	        	for(int count =0 ;count < 9; count++){
	        		final int countforEdtOrBtn = count;
		        	handlelistenerforProfRec(count, countforEdtOrBtn);
	        	}
        	}
	    	else{
	    		for(int count = 0 ; count < iHoleCount; count++){
	    			final int countforEdtOrBtn = count;
	    			handlelistenerforProfRec(count, countforEdtOrBtn);

	    		}
	    	}
	    } 
        else{
        	for(int count = 9 ; count< iHoleCount; count++){
    			final int countforEdtOrBtn = count - 9;
    			handlelistenerforProfRec(count, countforEdtOrBtn);
    		}
        }
  
    }
    /**
     * Attaches watchers and focus listeners to one row's three fields and click toggles to its two
     * buttons. Each handler maps the row to a hole at event time (row + 9 on page two, else row),
     * so it stays correct after a page switch. The watchers apply the same -3..15 rule and restore
     * path as the single layout.
     */
    private void handlelistenerforProfRec(final int count, final int countforEdtorBtn){
    	myEdtRecord[countforEdtorBtn].addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				// For example, row 2 on page two is hole index 11.
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}
				
				if(myEdtRecord[countforEdtorBtn].getText().toString().equals("-")){
					byLoadSaveRecord[countfinal] = 127;
					CountGradeForSingleRec();
				}else if(myEdtRecord[countforEdtorBtn].getText().toString().equals("")){
					byLoadSaveRecord[countfinal] = 127;
					CountGradeForSingleRec();
				}else if(Integer.parseInt(myEdtRecord[countforEdtorBtn].getText().toString()) < -3){
					byLoadSaveRecord[countfinal] = (byte) Integer.parseInt(myEdtRecord[countforEdtorBtn].getText().toString());
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
					dialogBuilder.setMessage(getText(R.string.value_limit).toString());
					dialogBuilder.setPositiveButton(getText(R.string.yes),
			                new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int which) {
			                        	myEdtRecord[countforEdtorBtn].requestFocus();
			                        	myEdtRecord[countforEdtorBtn].selectAll();
			                        }
			                })
					.show();
					myEdtRecord[countforEdtorBtn].setText(strTemporary);
				}
				else if(Integer.parseInt(myEdtRecord[countforEdtorBtn].getText().toString()) > 15){
					byLoadSaveRecord[countfinal] = (byte) Integer.parseInt(myEdtRecord[countforEdtorBtn].getText().toString());
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
					dialogBuilder.setMessage(getText(R.string.value_limit2).toString());
					dialogBuilder.setPositiveButton(getText(R.string.yes),
			                new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int which) {
			                        	myEdtRecord[countforEdtorBtn].requestFocus();
			                        	myEdtRecord[countforEdtorBtn].selectAll();
			                        }
			                })
					.show();
					myEdtRecord[countforEdtorBtn].setText(strTemporary);
				}
				else{
					// A valid first-column value also fills in defaults for the same hole: an
					// empty third column (127) becomes 0, and unset Fw/Sd (2) become 0, shown as
					// N. Setting the third field's text fires its own watcher, which stores 0
					// again and recomputes.
					byLoadSaveRecord[countfinal] = (byte) Integer.parseInt(myEdtRecord[countforEdtorBtn].getText().toString());
					if(byLoadSaveRecord_Pt[countfinal] == 127){
						byLoadSaveRecord_Pt[countfinal] = 0;
						myEdtRecord_Pt[countforEdtorBtn].setText(Integer.valueOf(byLoadSaveRecord_Pt[countfinal]).toString());
					}
					if(byLoadSaveRecord_Fw[countfinal] == 2){
						byLoadSaveRecord_Fw[countfinal] = 0;
						mybtnRecord_Fw[countforEdtorBtn].setText("N");
					}
					if(byLoadSaveRecord_Sd[countfinal] == 2){
						byLoadSaveRecord_Sd[countfinal] = 0;
						mybtnRecord_Sd[countforEdtorBtn].setText("N");
					}
					CountGradeForSingleRec();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}    		
    	});
		myEdtRecord[countforEdtorBtn].setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}
				
				
				if(hasFocus == true){
					strTemporary = myEdtRecord[countforEdtorBtn].getText().toString();
				}
				else{
					if(myEdtRecord[countforEdtorBtn].getText().toString().equals("")){
						myEdtRecord[countforEdtorBtn].setText("-");
					}
				}
					// Column 0 code for this row's hole, written on both gain and loss of focus.
					cRecPre.PreferenceCode = (byte)(countfinal*3);
			}
		});
		
		myEdtRecord_P[countforEdtorBtn].addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}		
				if(myEdtRecord_P[countforEdtorBtn].getText().toString().equals("-")){
					byLoadSaveRecord_P[countfinal] = 127;
					CountGradeForSingleRec();
				}else if(myEdtRecord_P[countforEdtorBtn].getText().toString().equals("")){
					byLoadSaveRecord_P[countfinal] = 127;
					CountGradeForSingleRec();
				}else if(Integer.parseInt(myEdtRecord_P[countforEdtorBtn].getText().toString()) < -3){
					byLoadSaveRecord_P[countfinal] = (byte) Integer.parseInt(myEdtRecord_P[countforEdtorBtn].getText().toString());
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
					dialogBuilder.setMessage(getText(R.string.value_limit).toString());
					dialogBuilder.setPositiveButton(getText(R.string.yes),
			                new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int which) {
			                        	myEdtRecord_P[countforEdtorBtn].requestFocus();
			                        	myEdtRecord_P[countforEdtorBtn].selectAll();
			                        }
			                })
					.show();
					myEdtRecord_P[countforEdtorBtn].setText(strTemporary);
				}
				else if(Integer.parseInt(myEdtRecord_P[countforEdtorBtn].getText().toString()) > 15){
					byLoadSaveRecord_P[countfinal] = (byte) Integer.parseInt(myEdtRecord_P[countforEdtorBtn].getText().toString());
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
					dialogBuilder.setMessage(getText(R.string.value_limit2).toString());
					dialogBuilder.setPositiveButton(getText(R.string.yes),
			                new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int which) {
			                        	myEdtRecord_P[countforEdtorBtn].requestFocus();
			                        	myEdtRecord_P[countforEdtorBtn].selectAll();
			                        }
			                })
					.show();
					myEdtRecord_P[countforEdtorBtn].setText(strTemporary);
				}
				else{
					byLoadSaveRecord_P[countfinal] = (byte) Integer.parseInt(myEdtRecord_P[countforEdtorBtn].getText().toString());
					CountGradeForSingleRec();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}     		
    	});
		myEdtRecord_P[countforEdtorBtn].setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}
				
				if(hasFocus == true){
					strTemporary = myEdtRecord_P[countforEdtorBtn].getText().toString();
				}
				else{
					if(myEdtRecord_P[countforEdtorBtn].getText().toString().equals("")){
						myEdtRecord_P[countforEdtorBtn].setText("-");
					}
				}
				// Column 1. For example, row 4 on page two gives hole index 13 and PreferenceCode
				// 13 * 3 + 1 = 40.
				cRecPre.PreferenceCode = (byte)(countfinal*3+1);
			}
		});
		
		myEdtRecord_Pt[countforEdtorBtn].addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}		
				if(myEdtRecord_Pt[countforEdtorBtn].getText().toString().equals("-")){
					byLoadSaveRecord_Pt[countfinal] = 127;
					CountGradeForSingleRec();
				}else if(myEdtRecord_Pt[countforEdtorBtn].getText().toString().equals("")){
					byLoadSaveRecord_Pt[countfinal] = 127;
					CountGradeForSingleRec();
				}else if(Integer.parseInt(myEdtRecord_Pt[countforEdtorBtn].getText().toString()) < -3){
					byLoadSaveRecord_Pt[countfinal] = (byte) Integer.parseInt(myEdtRecord_Pt[countforEdtorBtn].getText().toString());
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
					dialogBuilder.setMessage(getText(R.string.value_limit).toString());
					dialogBuilder.setPositiveButton(getText(R.string.yes),
			                new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int which) {
			                        	myEdtRecord_Pt[countforEdtorBtn].requestFocus();
			                        	myEdtRecord_Pt[countforEdtorBtn].selectAll();
			                        }
			                })
					.show();
					myEdtRecord_Pt[countforEdtorBtn].setText(strTemporary);
				}
				else if(Integer.parseInt(myEdtRecord_Pt[countforEdtorBtn].getText().toString()) > 15){
					byLoadSaveRecord_Pt[countfinal] = (byte) Integer.parseInt(myEdtRecord_Pt[countforEdtorBtn].getText().toString());
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
					dialogBuilder.setMessage(getText(R.string.value_limit2).toString());
					dialogBuilder.setPositiveButton(getText(R.string.yes),
			                new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int which) {
			                        	myEdtRecord_Pt[countforEdtorBtn].requestFocus();
			                        	myEdtRecord_Pt[countforEdtorBtn].selectAll();
			                        }
			                })
					.show();
					myEdtRecord_Pt[countforEdtorBtn].setText(strTemporary);
				}
				else{
					byLoadSaveRecord_Pt[countfinal] = (byte) Integer.parseInt(myEdtRecord_Pt[countforEdtorBtn].getText().toString());
					//一更改此值 未填的Fw與Sd改N
					if(byLoadSaveRecord_Fw[countfinal] == 2){
						byLoadSaveRecord_Fw[countfinal] = 0;
						mybtnRecord_Fw[countforEdtorBtn].setText("N");
					}
					if(byLoadSaveRecord_Sd[countfinal] == 2){
						byLoadSaveRecord_Sd[countfinal] = 0;
						mybtnRecord_Sd[countforEdtorBtn].setText("N");
					}
					//==========================
					CountGradeForSingleRec();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}     		
    	});
		myEdtRecord_Pt[countforEdtorBtn].setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}
				if(hasFocus == true){
					strTemporary = myEdtRecord_Pt[countforEdtorBtn].getText().toString();
				}
				else{
					if(myEdtRecord_Pt[countforEdtorBtn].getText().toString().equals("")){
						myEdtRecord_Pt[countforEdtorBtn].setText("-");
					}
				}
				// Column 2; onKeyUp reads this to move Enter on to the next hole's first field.
				// For example, row 0 on page one stores 2.
				cRecPre.PreferenceCode = (byte)(countfinal*3+2);
				
			}
		});
		
		// Rows past the used holes on page two ignore clicks; for example, with 12 holes, rows 3-8
		// (hole indexes 12-17) do nothing. Y toggles to N (0), and anything else, including "-",
		// toggles to Y (1).
		mybtnRecord_Fw[countforEdtorBtn].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				}
								
				if(countfinal >= iHoleCount){
					return;
				}
				if("Y".equals(mybtnRecord_Fw[countforEdtorBtn].getText().toString())){
					mybtnRecord_Fw[countforEdtorBtn].setText("N");
					byLoadSaveRecord_Fw[countfinal] = 0;
				}else{
					mybtnRecord_Fw[countforEdtorBtn].setText("Y");
					byLoadSaveRecord_Fw[countfinal] = 1;
				}
			}	
		});
		// Same toggle and hole-count guard, applied to byLoadSaveRecord_Sd.
		mybtnRecord_Sd[countforEdtorBtn].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int countfinal = 0;
				if(RecodePageForProf == 1){
					countfinal = countforEdtorBtn + 9;
				}
				else{
					countfinal = countforEdtorBtn;
				} 				
				if(countfinal >= iHoleCount){
					return;
				}
				if("Y".equals(mybtnRecord_Sd[countforEdtorBtn].getText().toString())){
					mybtnRecord_Sd[countforEdtorBtn].setText("N");
					byLoadSaveRecord_Sd[countfinal] = 0;
				}else{
					mybtnRecord_Sd[countforEdtorBtn].setText("Y");
					byLoadSaveRecord_Sd[countfinal] = 1;
				}
			}
			
		});
    }
    /**
     * Used by both layouts. Sums only the first-column array and skips 127. Out covers holes 0-8,
     * or 0 to iHoleCount-1 when there are fewer than nine; In covers 9 to iHoleCount-1; Total
     * covers both. For example, 18 holes with 4 on each of holes 1-9 and 5 on holes 10-18, except
     * one empty, gives Out 36, In 40 and Total 76.
     */
    private void CountGradeForSingleRec(){
    	int Outcount = 0;         //總分數加法計算數
	    int Incount = 0;          //總分數加法計算數	
	    int Totalcount = 0;       //總分數加法計算數
	    
	    if(iHoleCount < 9){//如果洞小於9  只計算前N洞
	    	for(int ii = 0 ; ii < iHoleCount ; ii++){
	    		if(byLoadSaveRecord[ii] != 127){
	    			Outcount = Outcount + byLoadSaveRecord[ii];
	    			Totalcount = Totalcount + byLoadSaveRecord[ii];
	    		}
	    	}
	    }
	    else{           //如果洞>= 9  計算前9洞  後N洞
	    	for(int ii = 0 ; ii < 9 ;ii++){
	    		if(byLoadSaveRecord[ii] != 127){
	    			Outcount = Outcount + byLoadSaveRecord[ii];
	    			Totalcount = Totalcount + byLoadSaveRecord[ii];
	    		}
	    	}
	    	
	    	for(int ii = 9; ii< iHoleCount; ii++){
	    		if(byLoadSaveRecord[ii]!=127){
	    			Incount = Incount + byLoadSaveRecord[ii];
	    			Totalcount = Totalcount + byLoadSaveRecord[ii];
	    		}
	    	}
	    }
		
	    txtOut.setText(Integer.valueOf(Outcount).toString());
	    txtIn.setText(Integer.valueOf(Incount).toString());
	    txtTotal.setText(Integer.valueOf(Totalcount).toString());
    }
    /**
     * Highlights the active layout button and fills each used hole's two fields with its value, or
     * "-" for 127. The first-column setText calls pass through the watchers attached earlier. It
     * then creates cRecPre from the stored file, drops the column to 0 and focuses that hole; for
     * example, a stored 25 becomes 24 and focuses myEdtRecord[8].
     */
    private void ViewShowForSingle(){
    	
    	if(Begin.RECORD_TYPE == 0){
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecNormal.setTextColor(Color.BLACK);
			btnRecPro.setTextColor(Color.LTGRAY);
		}
		else if(Begin.RECORD_TYPE == 1){
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey);
			btnRecNormal.setTextColor(Color.LTGRAY);
			btnRecPro.setTextColor(Color.BLACK);
		}
    	for(int count = 0; count < iHoleCount ; count++){
	        	if( byLoadSaveRecord[count] == 127){
	    			myEdtRecord[count].setText("-");
	    		}
	    		else{
	    			myEdtRecord[count].setText(Integer.valueOf(byLoadSaveRecord[count]).toString());
	    		}
	    		if( byLoadSaveRecord_P[count] == 127){
	    			myEdtRecord_P[count].setText("-");
	    		}else{
	    			myEdtRecord_P[count].setText(Integer.valueOf(byLoadSaveRecord_P[count]).toString());
	    		}
	    }
    	cRecPre = new ClassRecordPreferences();
    	cRecPre.LoadFile(strFileRecId);
    	int PreForS = (int)(cRecPre.PreferenceCode/3);
    	PreForS = PreForS * 3;
    	cRecPre.PreferenceCode = (byte)PreForS;
    	myEdtRecord[(int)(PreForS/3)].selectAll();
    	myEdtRecord[(int)(PreForS/3)].requestFocus();
    	
    	CountGradeForSingleRec();
    }

    /**
     * Reloads the stored focus and places it. Codes 27 and up belong to page two (hole index 9 or
     * more), so the row is hole - 9, and column 0, 1 or 2 picks the first, second or third field.
     * For example, 31 gives page two, hole 10, column 1, which is myEdtRecord_P[1]. The page is
     * set but not redrawn, relying on LoadPreferences_before having chosen the same page before
     * ViewShowForProf.
     */
    private void LoadPreferences(){
    	cRecPre = new ClassRecordPreferences();
    	cRecPre.LoadFile(strFileRecId);
    	if(cRecPre.PreferenceCode >= 27){//後9洞
        	RecodePageForProf = 1;
        	if((cRecPre.PreferenceCode%3)==0){
        		myEdtRecord[(int)(cRecPre.PreferenceCode/3)-9].requestFocus();
        		myEdtRecord[(int)(cRecPre.PreferenceCode/3)-9].selectAll();
        	}
        	else if((cRecPre.PreferenceCode%3)==1){
        		myEdtRecord_P[(int)(cRecPre.PreferenceCode/3)-9].requestFocus();
        		myEdtRecord_P[(int)(cRecPre.PreferenceCode/3)-9].selectAll();
        	}
        	else if((cRecPre.PreferenceCode%3)==2){
        		myEdtRecord_Pt[(int)(cRecPre.PreferenceCode/3)-9].requestFocus();
        		myEdtRecord_Pt[(int)(cRecPre.PreferenceCode/3)-9].selectAll();
        	}
        } 
        else{
        	RecodePageForProf = 0;
        	if((cRecPre.PreferenceCode%3)==0){
        		myEdtRecord[(int)(cRecPre.PreferenceCode/3)].requestFocus();
        		myEdtRecord[(int)(cRecPre.PreferenceCode/3)].selectAll();
        	}
        	else if((cRecPre.PreferenceCode%3)==1){
        		myEdtRecord_P[(int)(cRecPre.PreferenceCode/3)].requestFocus();
        		myEdtRecord_P[(int)(cRecPre.PreferenceCode/3)].selectAll();
        	}
        	else if((cRecPre.PreferenceCode%3)==2){
        		myEdtRecord_Pt[(int)(cRecPre.PreferenceCode/3)].requestFocus();
        		myEdtRecord_Pt[(int)(cRecPre.PreferenceCode/3)].selectAll();
        	}
        }
        
    }
    
    /**
     * Reads only the page from the stored focus, so ViewShowForProf can fill the matching rows
     * before focus is placed; 27 = 9 * 3 is the first code of hole index 9.
     */
    private void LoadPreferences_before(){
    	cRecPre = new ClassRecordPreferences();
    	cRecPre.LoadFile(strFileRecId);
    	if(cRecPre.PreferenceCode >= 27){
    		RecodePageForProf = 1;
    	}
    	else{
    		RecodePageForProf = 0;
    	}
    }

    /**
     * Redraws the professional layout for the current page: layout and page button colours, hole
     * labels 1-9 or 10-18, which rows take focus, and each row's values. Every setText here passes
     * through the row watchers, which map to hole row + 9 on page two, so RecodePageForProf must
     * be set before calling. 127 shows "-", and Fw/Sd show N, Y or - for 0, 1 and 2.
     */
    private void ViewShowForProf(){
    	if(Begin.RECORD_TYPE == 0){
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecNormal.setTextColor(Color.BLACK);
			btnRecPro.setTextColor(Color.LTGRAY);
		}
		else if(Begin.RECORD_TYPE == 1){
			btnRecNormal.setBackgroundResource(R.drawable.icon_nokey_gray);
			btnRecPro.setBackgroundResource(R.drawable.icon_nokey);
			btnRecNormal.setTextColor(Color.LTGRAY);
			btnRecPro.setTextColor(Color.BLACK);
		}
    	if(RecodePageForProf == 0){
    		btnRecpage0.setBackgroundResource(R.drawable.icon_nokey);
    		btnRecpage1.setBackgroundResource(R.drawable.icon_nokey_gray);
    		btnRecpage0.setTextColor(Color.BLACK);
    		btnRecpage1.setTextColor(Color.LTGRAY);
    		for(int ii = 0 ; ii < 9 ; ii++){
    			mylabH[ii].setText(Integer.valueOf(ii+1).toString());
    		}
    	}
    	else{
    		btnRecpage1.setBackgroundResource(R.drawable.icon_nokey);
    		btnRecpage0.setBackgroundResource(R.drawable.icon_nokey_gray);
    		btnRecpage1.setTextColor(Color.BLACK);
    		btnRecpage0.setTextColor(Color.LTGRAY);
    		for(int ii = 9 ; ii < 18 ; ii++){
    			mylabH[ii-9].setText(Integer.valueOf(ii+1).toString());
    		}
    	}
    	
    	// With more than nine holes, both page buttons show and all nine rows are first made
    	// focusable again, undoing what an earlier page-two view disabled. On page two the rows
    	// for holes iHoleCount to 17 are then disabled; for example, 12 holes disables rows 3-8.
    	if( iHoleCount > 9){
    		btnRecpage0.setVisibility(Button.VISIBLE);
    		btnRecpage1.setVisibility(Button.VISIBLE);
    		for(int ii = 0; ii < 9; ii++){
    			myEdtRecord[ii].setFocusableInTouchMode(true);
    			myEdtRecord_P[ii].setFocusableInTouchMode(true);
    			myEdtRecord_Pt[ii].setFocusableInTouchMode(true);
    			mybtnRecord_Fw[ii].setFocusable(true);
    			mybtnRecord_Sd[ii].setFocusable(true);
    		}
    		if(RecodePageForProf == 1){//disable 
    			for(int ii = iHoleCount; ii < 18 ; ii++){
    				myEdtRecord[ii-9].setFocusable(false);
    				myEdtRecord_P[ii-9].setFocusable(false);
    				myEdtRecord_Pt[ii-9].setFocusable(false);
    				mybtnRecord_Fw[ii-9].setFocusable(false);
    				mybtnRecord_Sd[ii-9].setFocusable(false);
    			}	
    		}
	    }
	    else{
	    	// Nine or fewer holes fit on one page. The page buttons are removed from the layout,
	    	// and rows iHoleCount to 8 cannot take focus.
	    	btnRecpage0.setVisibility(Button.GONE);
    		btnRecpage1.setVisibility(Button.GONE);
    		for(int ii = iHoleCount ; ii < 9 ;ii++){
    			myEdtRecord[ii].setFocusable(false);
				myEdtRecord_P[ii].setFocusable(false);
				myEdtRecord_Pt[ii].setFocusable(false);
				mybtnRecord_Fw[ii].setFocusable(false);
				mybtnRecord_Sd[ii].setFocusable(false);
    		}
	    }
    	
    	// Page one fills nine rows, or iHoleCount rows when there are fewer. The third column and
    	// the Y/N buttons are filled only in the professional type.
    	if(RecodePageForProf == 0){//前9洞
    		if( iHoleCount > 9){
	    		for(int count = 0; count < 9 ;count++){
	    			if( byLoadSaveRecord[count] == 127){
		    			myEdtRecord[count].setText("-");
		    		}
		    		else{
		    			myEdtRecord[count].setText(Integer.valueOf(byLoadSaveRecord[count]).toString());
		    		}
		    		
		    		if( byLoadSaveRecord_P[count] == 127){
		    			myEdtRecord_P[count].setText("-");
		    		}
		    		else{
		    			myEdtRecord_P[count].setText(Integer.valueOf(byLoadSaveRecord_P[count]).toString());
		    		}
	    		}
	    		if(Begin.RECORD_TYPE==1){
		    		for(int count = 0 ;count < 9 ; count++){
		    			if( byLoadSaveRecord_Pt[count] == 127){
			    			myEdtRecord_Pt[count].setText("-");
			    		}else{
			    			myEdtRecord_Pt[count].setText(Integer.valueOf(byLoadSaveRecord_Pt[count]).toString());
			    		}	    		
			    		//button show Y/N
		    			if( byLoadSaveRecord_Fw[count] == 0){
		    				mybtnRecord_Fw[count].setText("N");
		    			}else if( byLoadSaveRecord_Fw[count] == 1){
		    				mybtnRecord_Fw[count].setText("Y");
		    			}else{
		    				mybtnRecord_Fw[count].setText("-");
		    			}
		    			
		    			if( byLoadSaveRecord_Sd[count] == 0){
		    				mybtnRecord_Sd[count].setText("N");
		    			}else if( byLoadSaveRecord_Sd[count] == 1){
		    				mybtnRecord_Sd[count].setText("Y");
		    			}else{
		    				mybtnRecord_Sd[count].setText("-");
		    			}
		    		}
	    		}
    		}
    		else{
	    		for(int count = 0; count < iHoleCount ; count++){
	    			if( byLoadSaveRecord[count] == 127){
		    			myEdtRecord[count].setText("-");
		    		}
		    		else{
		    			myEdtRecord[count].setText(Integer.valueOf(byLoadSaveRecord[count]).toString());
		    		}
		    		
		    		if( byLoadSaveRecord_P[count] == 127){
		    			myEdtRecord_P[count].setText("-");
		    		}else{
		    			myEdtRecord_P[count].setText(Integer.valueOf(byLoadSaveRecord_P[count]).toString());
		    		}
	    		}
	    		if(Begin.RECORD_TYPE==1){
		    		for(int count = 0 ;count < iHoleCount ; count++){
		    			
		    			if( byLoadSaveRecord_Pt[count] == 127){
			    			myEdtRecord_Pt[count].setText("-");
			    		}else{
			    			myEdtRecord_Pt[count].setText(Integer.valueOf(byLoadSaveRecord_Pt[count]).toString());
			    		}
		    			
		    			if( byLoadSaveRecord_Fw[count] == 0){
		    				mybtnRecord_Fw[count].setText("N");
		    			}else if( byLoadSaveRecord_Fw[count] == 1){
		    				mybtnRecord_Fw[count].setText("Y");
		    			}else{
		    				mybtnRecord_Fw[count].setText("-");
		    			}
		    			
		    			if( byLoadSaveRecord_Sd[count] == 0){
		    				mybtnRecord_Sd[count].setText("N");
		    			}else if( byLoadSaveRecord_Sd[count] == 1){
		    				mybtnRecord_Sd[count].setText("Y");
		    			}else{
		    				mybtnRecord_Sd[count].setText("-");
		    			}
		    		}
	    		}
    		}
    	}
    	else{//後9洞
    		// Page two fills rows 0 to iHoleCount-10 from holes 9 to iHoleCount-1; for example, 12
    		// holes fills rows 0-2.
    		for(int count = 9; count < iHoleCount ; count++){
    			if( byLoadSaveRecord[count] == 127){
	    			myEdtRecord[count-9].setText("-");
	    		}
	    		else{
	    			myEdtRecord[count-9].setText(Integer.valueOf(byLoadSaveRecord[count]).toString());
	    		}
	    		
	    		if( byLoadSaveRecord_P[count] == 127){
	    			myEdtRecord_P[count-9].setText("-");
	    		}
	    		else{
	    			myEdtRecord_P[count-9].setText(Integer.valueOf(byLoadSaveRecord_P[count]).toString());
	    		}
    		}
    		if(Begin.RECORD_TYPE==1){
	    		for(int count = 9 ;count < iHoleCount ; count++){
	    			if( byLoadSaveRecord_Pt[count] == 127){
		    			myEdtRecord_Pt[count-9].setText("-");
		    		}
		    		else{
		    			myEdtRecord_Pt[count-9].setText(Integer.valueOf(byLoadSaveRecord_Pt[count]).toString());
		    		}
	    			
	    			if( byLoadSaveRecord_Fw[count] == 0){
	    				mybtnRecord_Fw[count-9].setText("N");
	    			}else if( byLoadSaveRecord_Fw[count] == 1){
	    				mybtnRecord_Fw[count-9].setText("Y");
	    			}else if( byLoadSaveRecord_Fw[count] == 2){
	    				mybtnRecord_Fw[count-9].setText("-");
	    			}
	    			
	    			if( byLoadSaveRecord_Sd[count] == 0){
	    				mybtnRecord_Sd[count-9].setText("N");
	    			}else if( byLoadSaveRecord_Sd[count] == 1){
	    				mybtnRecord_Sd[count-9].setText("Y");
	    			}else if( byLoadSaveRecord_Sd[count] == 2){
	    				mybtnRecord_Sd[count-9].setText("-");
	    			}
	    		}
    		}
    		
    	}
    	
    }
    /**
     * Reads the record for strFileRecId through ClassLoadRecord and keeps its five arrays, hole
     * count and names in fields. It must run before any view setup, since iHoleCount bounds the
     * setup and listener loops.
     */
    private void loadfile(){
    	 cLRec = new ClassLoadRecord(strFileRecId);
         byLoadSaveRecord = cLRec.getRecord;
         byLoadSaveRecord_P = cLRec.getRecord_P;
         byLoadSaveRecord_Pt = cLRec.getRecord_Pt;
         byLoadSaveRecord_Fw = cLRec.getRecord_Fw;
         byLoadSaveRecord_Sd = cLRec.getRecord_Sd;
         
         strRecordSubName = cLRec.getRecordSubName;
         iHoleCount = cLRec.getHoleCount;
         strRecordId = cLRec.getRecordId;
    }
    /**
     * Writes the current arrays back through a new ClassWriteRecord. A removed card only produces
     * a log line and a toast, and the write is still attempted. The professional type first clears
     * the other columns of every used hole whose first column is empty, then passes all five
     * arrays. The single type passes only the first-column array.
     */
    private void savefile(){
    	/*判断SD卡是否插入*/
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_REMOVED))
		{
			Log.d("DEBUG", "The Card is Not Mounted ");
			Toast.makeText(this, getText( R.string.Begin_SDNotMounted), Toast.LENGTH_LONG).show();
		}
		
		if(Begin.RECORD_TYPE == 1){
			for(int ii=0; ii<iHoleCount; ii++){//未填桿數的洞 其他欄位一併清空
				// For example, an empty first column (127) on hole index 5 sets its third column
				// to 127 and its Fw/Sd to 2 (unset) before writing.
				if(byLoadSaveRecord[ii] ==  127){
					byLoadSaveRecord_Pt[ii] = 127;
					byLoadSaveRecord_Fw[ii] = 2;
					byLoadSaveRecord_Sd[ii] = 2;
				}
			}
			new ClassWriteRecord(cLRec, strRecordSubName, strFileRecId, byLoadSaveRecord, byLoadSaveRecord_P, byLoadSaveRecord_Pt, byLoadSaveRecord_Fw, byLoadSaveRecord_Sd);
		}else if(Begin.RECORD_TYPE == 0){
			new ClassWriteRecord(cLRec, strRecordSubName, strFileRecId, byLoadSaveRecord);
		}
    }
    
  //==============================================================================MENU
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu)
  	{
  		// Only the professional type adds the analysis item; in the single type the menu gets no
  		// item from this code.
  		super.onCreateOptionsMenu(menu);
  		if(Begin.RECORD_TYPE == 1){
  			menu.add(0, MENU_ANALYSIS, 0, getText(R.string.RecordAnalysis)).setIcon(android.R.drawable.ic_menu_search);
  		}
  		return true;
  	}
  	@Override  
  	public boolean onOptionsItemSelected(MenuItem item)
  	{
  		// Analysis is blocked while a checked field is below -3. Otherwise the record and focus
  		// are saved first, then RecordAnalysis starts with the shared extras. Those extras now
  		// also carry HOLECOUNT, so later self-restarts pass it along too.
  		super.onOptionsItemSelected(item);
  		switch (item.getItemId())
  		{
  		case MENU_ANALYSIS:
  			if(isError() == false){
  				openOptionsDialog4();
  				break;
  			}
  			savefile();
  			cRecPre.WriteFile(strFileRecId);
  			Intent intent2 = new Intent();
            bundle.putInt("HOLECOUNT", iHoleCount);
            intent2.putExtras(bundle);
            intent2.setClass(RecordShow.this, RecordAnalysis.class);
            startActivity(intent2);
  			
  			break;
  		}
  		return true;
  	}
  	/**
  	 * True only when <strRecordId>.colmap exists as a regular file in the card path.
  	 */
  	private boolean IsHaveColorMapFile(){
		File file_forMap = new File(Begin.SDCARD_PATH + File.separator + strRecordId +".colmap");
		return file_forMap.isFile();
	}
	/**
	 * Shows DialogMsg with a single button whose handler does nothing, so pressing it just closes
	 * the dialog.
	 */
	private void openOptionsDialog(String DialogMsg){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
		dialogBuilder.setMessage(DialogMsg);
		dialogBuilder.setPositiveButton(getText(R.string.yes),
                new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                })
		.show();
	}
	/**
	 * The value_limit warning shown when a pause save, page change or analysis is refused, and on
	 * stop.
	 */
	private void openOptionsDialog4(){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
		dialogBuilder.setMessage(getText(R.string.value_limit).toString());
		dialogBuilder.setPositiveButton(getText(R.string.yes),
                new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
		}).show();
	}
	/**
	 * Same single-button dialog with the value_limit2 text.
	 */
	private void openOptionsDialog5(){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RecordShow.this);
		dialogBuilder.setMessage(getText(R.string.value_limit2).toString());
		dialogBuilder.setPositiveButton(getText(R.string.yes),
                new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
		}).show();
	}
	// returns false when any field holds a value below -3, true otherwise
	private boolean isError(){
		// Starts true and changes only through the early returns. Each used hole's three fields
		// are parsed. Text such as "-" or "", and slots with no view (the third column in the
		// single layout, slots 9-17 in the professional one), throw and are skipped by the empty
		// catches. Values above 15 are not checked here.
		boolean boError = true;
		for(int ii=0 ; ii< iHoleCount; ii++){
			try{
				if(Integer.parseInt(myEdtRecord[ii].getText().toString()) < -3){
					return false;
				}
			}catch(Exception e){
				
			}
			
			try{
				if(Integer.parseInt(myEdtRecord_P[ii].getText().toString()) < -3){
					return false;
				}
			}catch(Exception e){
				
			}
			
			try{
				if(Integer.parseInt(myEdtRecord_Pt[ii].getText().toString()) < -3){
					return false;
				}
			}catch(Exception e){
				
			}			
		}
		return boError;
	}
}
