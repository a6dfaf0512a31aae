/*
 * Shows a hole picker for a demo round on a course read from storage, and prepares the score and
 * shot-track files the play screen works with. onCreate runs a fixed chain: loadfile reads the
 * course, color map and style map into static fields, then handleCosShowType picks the play type
 * from which of those loaded. The record and shot-track steps then find a file matching this
 * course and today's date, or create one. Later steps read iHoleCount, CCOURSE and cRecInfo set by
 * earlier ones, so the order matters. Results live in public static fields that onCreate resets
 * and onDestroy partly clears, and leaving the screen goes through goNext to a login or
 * registration screen.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.LoginUserInfo;
import com.calnozo.sonocaddie.R;
import com.calnozo.sonocaddie.Record.ClassWriteRecord;
import com.calnozo.sonocaddie.RegisterOrLogin;
import com.calnozo.sonocaddie.Settings_DisUnit;
import com.calnozo.sonocaddie.Settings_Record;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectHoleforDemo extends Activity {
    private ListView LV_Settings, LV_Select;
    private LinearLayout LL_Setting, LL_Select;
    private String strFileCourseID;
    private Bundle bundle;
	/**
	 * Filled with bare file names by fill and fill_forShotTrack; listFileRecordId is rebuilt on
	 * each fill call, so it holds only the names for the last suffix searched.
	 */
	private List<String> listFileRecordId,listFileShotTrackId;
    private ClassRecordInfo cRecInfo;
    /**
     * HOLE_NUM holds the zero-based hole chosen in the list; IS_GOBACK_FROMCOS equal to 1 makes
     * onRestart leave through goNext.
     */
    public static  int HOLE_NUM,IS_GOBACK_FROMCOS;
    private int iHoleCount;
    /**
     * Ids of the matched or newly written one-player and four-player record files; they stay empty
     * strings unless load_or_New_RecordFile runs with a play type set.
     */
    public static String FILERECORD_ID,FILERECORD_ID_FOR4P,COURSE_SUBNAME;
    public static ClassSonoCourse CCOURSE;
    public static ClassDownloadMap2 CMAP2,CSTLMAP; 
    public static ClassShotTrack cSHT;
    /**
     * Empty when no course loaded, IconPlay when the course loaded without a color map,
     * ColorMapPlay when both loaded; navigation and the file steps branch on it.
     */
    public static String PLAY_TYPE;
    public static ClassCourseForObjectAdd CCOSOBJINFO;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_hole);
	    bundle = this.getIntent().getExtras();
		this.strFileCourseID = bundle.getString("FILE_COURSE_ID");
		// Static state outlives the activity, so it is reset here; otherwise a previous visit's
		// course, maps or hole would carry into this one.
		FILERECORD_ID = "";
		FILERECORD_ID_FOR4P = "";
		COURSE_SUBNAME = "";
		
		cSHT = new ClassShotTrack();
		HOLE_NUM = 0;
		CCOURSE = null;
		CMAP2 = null;
		CSTLMAP = null;
		CCOSOBJINFO = null;
		PLAY_TYPE = "";
		IS_GOBACK_FROMCOS = 0;
		
		// Order is required: loadfile sets CCOURSE, CMAP2 and iHoleCount, which the list, the play
		// type and the record files all read, and the shot-track step reads cRecInfo made by the
		// record step.
		try {
		  loadfile();
		  findView();
		  haandleshow();
		  handleCosShowType();
          load_or_New_RecordFile();
          load_or_NewShotTrackFile();
		  listener();
		  
	      // With a color map, the play screen opens at once on the first hole (HOLE_NUM 0), and
	      // this screen stays beneath it for onRestart.
	      if(PLAY_TYPE.equals("ColorMapPlay")){
	        HOLE_NUM = 0;
		    Intent intent = new Intent();
	        intent.setClass(SelectHoleforDemo.this, CourseShowforDemo.class);
		    Bundle bundle = new Bundle();
		    startActivity(intent);
		  } else if(PLAY_TYPE.equals("IconPlay")){
		    DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(No Layout)", SelectHoleforDemo.this);
		  }
		
		} catch (Exception e){
		  DIALOG_FINFISH(getText(R.string.run_failed).toString(), SelectHoleforDemo.this);		
		}
		System.gc();
    }
    
    @Override
    protected void onRestart() {
    	// The two setting rows are rebuilt from the current Begin values, so changes made on the
    	// settings screens show on return.
    	super.onRestart();
    	showSettings();
		if(IS_GOBACK_FROMCOS==1) goNext();
    }
	
	@Override
    protected void onDestroy() {
		// Drops the static course and map references; cSHT and the string fields stay set.
		CCOURSE = null;
		CMAP2 = null;
		CCOSOBJINFO = null;
		CSTLMAP = null;
    	System.gc();
		super.onDestroy();
	}
	
	private void load_or_NewShotTrackFile(){
	    // The device id is passed to every shot-track load and new-file call below.
	    TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	    String IMEI = telMgr.getDeviceId();
		// Shot tracks exist only for color-map play; other play types leave cSHT as the empty
		// instance made in onCreate.
		if(PLAY_TYPE.equals("ColorMapPlay")){
		  try {
		    this.fill_forShotTrack(Begin.SDCARD_FILE);
		  } catch (Exception e) {
		    e.printStackTrace();
		  }
				    		
		  COURSE_SUBNAME = CCOURSE.getCourseNameSub;
    	  // Built from the same date fields as cRecInfo, so this step must run after
    	  // load_or_New_RecordFile.
    	  ClassShotTrackInfo cShtInfo = new ClassShotTrackInfo(COURSE_SUBNAME, strFileCourseID,
  		                                                   cRecInfo.getYear, cRecInfo.getMonth, cRecInfo.getDay, cRecInfo.getHour, cRecInfo.getMinute);
		  ClassShotTrack cSht1;
		  String strFileShotTrackId1;
	      if(!listFileShotTrackId.isEmpty()){
			int counttext1 = 0;
	        Iterator iterator_shttrkfile = listFileShotTrackId.iterator(); 
		    while (iterator_shttrkfile.hasNext()) {
			  strFileShotTrackId1 = (String)iterator_shttrkfile.next();
			  cSht1 = new ClassShotTrack();
			  cSht1.LoadFile(strFileShotTrackId1, IMEI);
			  // A file matches on shot-track id plus year, month and day; the first match is
			  // loaded again into the shared cSHT and the search stops.
			  if(cSht1.getShotTrackId.equals(cShtInfo.getShotTrackId)
				 &&cSht1.getYear==cShtInfo.getYear&&cSht1.getMonth==cShtInfo.getMonth&&cSht1.getDay==cShtInfo.getDay){
				cSHT.LoadFile(strFileShotTrackId1, IMEI);
				counttext1++;
				break;
			  } 
			}
	        // No existing file matched, so a fresh track for the course is created in cSHT.
	        if(counttext1==0) cSHT.NewFile(CCOURSE, IMEI);
		  } else {
			cSHT.NewFile(CCOURSE, IMEI);
		  }
  	    }
	}
	
	private void load_or_New_RecordFile(){
	  // Runs only when a course loaded, since CCOURSE is read right away.
	  if(!PLAY_TYPE.equals("")){
    	COURSE_SUBNAME = CCOURSE.getCourseNameSub;
    	// cRecInfo supplies the record id and date that each stored record is compared against,
    	// and the shot-track step reads it later.
    	cRecInfo = new ClassRecordInfo(COURSE_SUBNAME, strFileCourseID, Begin.RECORD_TYPE);
    	fill(Begin.SDCARD_FILE, "rec");
    	String strFileRecordId1;
        //尋找目前紀錄檔並確認此紀錄
    	ClassLoadRecord cLRec1;
    	if(!listFileRecordId.isEmpty()){
    	  int counttext1 = 0;
          Iterator iterator_recfile = listFileRecordId.iterator(); 
	      while (iterator_recfile.hasNext()) {
	    	 strFileRecordId1 = (String)iterator_recfile.next();
	    	 cLRec1 = new ClassLoadRecord(strFileRecordId1);
	    	 // A record belongs to this round when its id equals the expected one and its year,
	    	 // month and day match; a file for the same course from yesterday fails on the day and
	    	 // is skipped.
	    	 if(cLRec1.getRecordId.equals(cRecInfo.getRecordId)
	    		&&cLRec1.getYear==cRecInfo.getYear&&cLRec1.getMonth==cRecInfo.getMonth&&cLRec1.getDay==cRecInfo.getDay){
	    		 //紀錄為此次路線與日期紀錄
	    		FILERECORD_ID = strFileRecordId1;
	     	    counttext1++;
	    		break;
	    	 } 
	      }
     	  if(counttext1==0) this.newRecord();
      } else {
    	this.newRecord();
      }
        //尋找目前4P的紀錄檔並確認此紀錄
    	fill(Begin.SDCARD_FILE, "rec2");
    	ClassRecordFor4P cRec4P;
    	if(!listFileRecordId.isEmpty()){
      	  int counttext1 = 0;
          Iterator iterator_recfile = listFileRecordId.iterator(); 
	      while (iterator_recfile.hasNext()) {
	    	 strFileRecordId1 = (String)iterator_recfile.next();
	    	 cRec4P = new ClassRecordFor4P();
	    	 cRec4P.LoadFile(strFileRecordId1);
	    	 // Four-player files use the same id and date test as the one-player files.
	    	 if(cRec4P.getRecordId.equals(cRecInfo.getRecordId)
	    		&&cRec4P.getYear==cRecInfo.getYear&&cRec4P.getMonth==cRecInfo.getMonth&&cRec4P.getDay==cRecInfo.getDay){
	    		//紀錄為此次路線與日期紀錄
	    		FILERECORD_ID_FOR4P = strFileRecordId1;
	     	    counttext1++;
	    		break;
	    	 } 
	      }
     	  // Either branch leaves FILERECORD_ID_FOR4P set, whether the file was found or newly
     	  // written.
     	  if(counttext1==0) this.newRecord_for4P();
        } else {
      	  this.newRecord_for4P();
        }
	  }
	}
	
	/**
	 * Writes a blank one-player record with one byte per hole in each of five arrays, then saves
	 * its id through ClassRecordPreferences. Par comes from the course with 0 replaced by 4, so
	 * holes with par1 values 0, 3 and 5 give 4, 3 and 5. The other arrays hold 127, 127, 2 and 2.
	 * Needs CCOURSE and iHoleCount from loadfile.
	 */
	private void newRecord(){
	  byte[] byNewRecord = new byte[iHoleCount];
	  byte[] byNewRecord_P = new byte[iHoleCount];
	  byte[] byNewRecord_Pt = new byte[iHoleCount];
	  byte[] byNewRecord_Fw = new byte[iHoleCount];
	  byte[] byNewRecord_Sd = new byte[iHoleCount];		  
	  for(int count=0;count < iHoleCount; count++){
		 byNewRecord[count] = (byte) 127;
		 if(CCOURSE.classSonoCosHole[count].getPar1==0) byNewRecord_P[count] = (byte)4;
		 else byNewRecord_P[count] = (byte) CCOURSE.classSonoCosHole[count].getPar1;
		 byNewRecord_Pt[count] = (byte) 127;
		 byNewRecord_Fw[count] = (byte) 2;
		 byNewRecord_Sd[count] = (byte) 2;
	  }
	  ClassWriteRecord cWRec = new ClassWriteRecord(CCOURSE.getCourseID, COURSE_SUBNAME,
              (short)iHoleCount, byNewRecord, byNewRecord_P, byNewRecord_Pt, byNewRecord_Fw, byNewRecord_Sd);
      FILERECORD_ID = cWRec.getFileRecordId;
      
      ClassRecordPreferences cRecPre = new ClassRecordPreferences();
      cRecPre.WriteFile(FILERECORD_ID);
	}
	
	/**
	 * Same layout for the four-player file: a par array with the zero-to-4 rule and one array per
	 * player 1P to 4P, each entry 127. The new file id is saved through
	 * ClassRecordPreferencesFor4P.
	 */
	private void newRecord_for4P(){
	  byte[] byNewRecord_P = new byte[iHoleCount];
	  byte[] byNewRecord_1P = new byte[iHoleCount];		  
	  byte[] byNewRecord_2P = new byte[iHoleCount];
	  byte[] byNewRecord_3P = new byte[iHoleCount];
	  byte[] byNewRecord_4P = new byte[iHoleCount];	
	  String strplayerName[] = {"1P", "2P", "3P", "4P"};
	  for(int count=0;count < iHoleCount; count++){
		 if(CCOURSE.classSonoCosHole[count].getPar1==0) byNewRecord_P[count] = (byte)4;
		 else byNewRecord_P[count] = (byte) CCOURSE.classSonoCosHole[count].getPar1;
		 byNewRecord_1P[count] = (byte) 127;
		 byNewRecord_2P[count] = (byte) 127;
		 byNewRecord_3P[count] = (byte) 127;
		 byNewRecord_4P[count] = (byte) 127;
	  }
	  ClassRecordFor4P cRec4P = new ClassRecordFor4P();
	  cRec4P.WriteFile(CCOURSE.getCourseID, COURSE_SUBNAME,
              (short)iHoleCount, strplayerName, byNewRecord_P, byNewRecord_1P, byNewRecord_2P, byNewRecord_3P, byNewRecord_4P);
      FILERECORD_ID_FOR4P = cRec4P.getFileRecordId;
      ClassRecordPreferencesFor4P cRecPre4P = new ClassRecordPreferencesFor4P();
      cRecPre4P.WriteFile(FILERECORD_ID_FOR4P);
	}

	/**
	 * With no course the play type stays empty, which later skips the record files, the shot
	 * tracks and navigation.
	 */
	private void handleCosShowType(){
	  if(CCOURSE!=null){
	    if(CMAP2==null) PLAY_TYPE = "IconPlay";
	    else PLAY_TYPE = "ColorMapPlay";
	  }
	}
	
	private void listener() {
		LV_Settings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is distance unit and row 1 is record type, matching the order in which
				// showSettings adds them.
				if(position==0){
				Intent intent = new Intent();
				intent.setClass(SelectHoleforDemo.this, Settings_DisUnit.class);
				Bundle bundle = new Bundle();
				startActivity(intent);
				} else if(position==1){
				Intent intent = new Intent();
				intent.setClass(SelectHoleforDemo.this, Settings_Record.class);
				Bundle bundle = new Bundle();
				startActivity(intent);
				}
			}
		});
		LV_Select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	  // Positions are zero-based, so tapping Hole 3 stores 2.
	    	  HOLE_NUM = position;
	    	  if(PLAY_TYPE.equals("ColorMapPlay")){
				Intent intent = new Intent();
				intent.setClass(SelectHoleforDemo.this, CourseShowforDemo.class);
				Bundle bundle = new Bundle();
				startActivity(intent);
  	    	  } else if(PLAY_TYPE.equals("IconPlay")){
  	    		DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(No Layout)", SelectHoleforDemo.this);
  	    	  }
			}
		});
	}
		
	private void haandleshow() {
		showSettings();
		List<String> listSelect = new ArrayList<String>();
		// Labels are one-based; with iHoleCount 0, when no course loaded, the list is empty.
		for(int ii = 0; ii < iHoleCount; ii++)
    	 listSelect.add(("Hole " + (ii+1)));
	 	ArrayAdapter<String> adapter_Select = new ArrayAdapter<String>(SelectHoleforDemo.this, R.layout.listshow_text2, listSelect);
	 	LV_Select.setAdapter(adapter_Select); 
	}
	
	private void showSettings(){
	  //記錄設定
	    String strRecordTypeDetal = "";
	    // Record types 0 and 1 both show the one-player label; any value other than 0, 1 or 2
	    // leaves the text empty.
	    if(Begin.RECORD_TYPE==0||Begin.RECORD_TYPE==1) strRecordTypeDetal = getText(R.string.Setting_1p_Ver).toString();
		else if(Begin.RECORD_TYPE==2) strRecordTypeDetal = getText(R.string.Setting_4p_Ver).toString();
	  //距離設定  
		String strDisUnitDetal;
		// Unit 3 and any unknown value both show meters.
		if(Begin.DIS_UNIT_TYPE==0) strDisUnitDetal = getText(R.string.yard).toString();
		else if(Begin.DIS_UNIT_TYPE==1) strDisUnitDetal = getText(R.string.miles).toString();
		else if(Begin.DIS_UNIT_TYPE==2) strDisUnitDetal = getText(R.string.km).toString();
		else if(Begin.DIS_UNIT_TYPE==3) strDisUnitDetal = getText(R.string.m).toString();
		else strDisUnitDetal = getText(R.string.m).toString();
		
		// Fetched here as well, so showSettings does not depend on findView having run first.
		LV_Settings = (ListView) findViewById(R.id.LV_SelectHoleSetting);
	    List<Map<String, String>> lismap = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("Lab", getText(R.string.distance_unit).toString());
  	    map.put("Value", strDisUnitDetal);
  	    lismap.add(map);
  	    map = new HashMap<String, String>();
		map.put("Lab", getText(R.string.Record2).toString());
  	    map.put("Value", strRecordTypeDetal);
  	    lismap.add(map);
  	    
  	    // Keys Lab and Value map to the two text views of each row.
  	    SimpleAdapter adapter = new SimpleAdapter(SelectHoleforDemo.this, lismap , R.layout.listshow_text_for_seletehole,
     		                                   new String[] {"Lab", "Value"},new int[] {R.id.txtListShowForSelectHole_text1, R.id.txtListShowForSelectHole_text2});
        LV_Settings.setAdapter(adapter); 
	}
	
	private void findView() {
	    LV_Settings = (ListView) findViewById(R.id.LV_SelectHoleSetting);
        LV_Select = (ListView) findViewById(R.id.LV_SelectHoleSelect);
        LL_Setting = (LinearLayout)findViewById(R.id.LL_SelectHoleSetting);
        LL_Select = (LinearLayout)findViewById(R.id.LL_SelectHoleSelect);
        // Sizes are fractions of the screen size kept in Begin. With ACT_HEIGHT 1400, the paddings
        // are 220 and 163 pixels, the settings list is 280 high and the hole list 560 high. The
        // hole list takes three quarters of ACT_WIDTH.
        LL_Setting.setPadding(0, (int)(Begin.ACT_HEIGHT*11.0F/70.0F), 0, 0);
        LL_Select.setPadding(0, (int)(Begin.ACT_HEIGHT*7.0F/60.0F), 0, 0);
        LV_Settings.getLayoutParams().height = (int)(Begin.ACT_HEIGHT*12.0F/60.0F);
        LV_Settings.getLayoutParams().width = (int)(Begin.ACT_WIDTH);
        LV_Select.getLayoutParams().height = (int)(Begin.ACT_HEIGHT*2.0F/5.0F);
        LV_Select.getLayoutParams().width = (int)(Begin.ACT_WIDTH*3.0F/4.0F);
	}


	private void loadfile(){
	  	// The first 13 characters name the map and object files; a shorter name throws here,
	  	// outside the try blocks, and reaches the catch in onCreate.
	  	String strCourseID = strFileCourseID.substring(0, 13);
	  	File file_forCourse = new File(Begin.SDCARD_PATH+File.separator+strFileCourseID);
	  	File file_forMap = new File(Begin.SDCARD_PATH+File.separator+strCourseID+".colmap");
	  	File file_forStlMap = new File(Begin.SDCARD_PATH+File.separator+strCourseID+".stlmap");
	    // Each file has its own try, so a failed course read still lets the maps load; a failure
	    // leaves the fields not yet assigned at the null set in onCreate.
	    try {
	      if(file_forCourse.isFile()) {
		    FileInputStream stream_forGetCourse = new FileInputStream(file_forCourse);
		    try {
		    TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	        String IMEI = telMgr.getDeviceId();
		    CCOURSE = new ClassSonoCourse(stream_forGetCourse, IMEI);
		    iHoleCount = CCOURSE.getHoleCount;
		    //----讀取客戶端的增減物件檔案----
		    CCOSOBJINFO = new ClassCourseForObjectAdd();
		    File FileName_forCosObj = new File(Begin.SDCARD_PATH+File.separator+strCourseID+".objcos");
		    if(FileName_forCosObj.isFile()) CCOSOBJINFO.ReadCourse(strCourseID, Begin.SDCARD_PATH, IMEI);
		    else {
		      CCOSOBJINFO.NewCourse(CCOURSE);
		      CCOSOBJINFO.WriteCourse(strCourseID, Begin.SDCARD_PATH, IMEI);
		    }
		    
		    } finally {
		    stream_forGetCourse.close();
		    }
	      } else CCOURSE = null;
	    } catch (Exception e) {
	      e.printStackTrace();
		}
		
	    try {
	      if(file_forMap.isFile()) {
		    FileInputStream stream_forGetMap = new FileInputStream(file_forMap);
		    try {
		    TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	        String IMEI = telMgr.getDeviceId();
		    // A non-null CMAP2 is what selects color-map play in handleCosShowType.
		    CMAP2 = new ClassDownloadMap2(stream_forGetMap, IMEI);
		    } finally {
		    stream_forGetMap.close();
		    }
	      } else CMAP2 = null;
	    } catch (Exception e) {
	      e.printStackTrace();
		}
	
	    try {
	      if(file_forStlMap.isFile()) {
		    FileInputStream stream_forGetStlMap = new FileInputStream(file_forStlMap);
		    try {
		    TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	        String IMEI = telMgr.getDeviceId();
		    // The style map is loaded with the same class as the color map but does not affect the
		    // play type.
		    CSTLMAP = new ClassDownloadMap2(stream_forGetStlMap, IMEI);
		    } finally {
		    stream_forGetStlMap.close();
		    }
	      } else CSTLMAP = null;
	    } catch (Exception e) {
	      e.printStackTrace();
		}
	}
	  
	/**
	 * Rebuilds listFileRecordId from the names in the folder that ClassFileListFilter accepts for
	 * the given suffix argument. A null folder gives an empty list, and errors are dropped,
	 * leaving whatever was collected.
	 */
	private void fill(final File file, final String Subsidiary_FileName) {  //尋找紀錄檔
	    try {
		  listFileRecordId = new ArrayList<String>();
  	      if (file != null) {
		    final FilenameFilter select = new ClassFileListFilter("", Subsidiary_FileName);
		    final File[] filelist = file.listFiles(select);
		    for (File name: filelist) {
		      listFileRecordId.add(name.getName());
		    }
	      }
	    } catch (Exception e) {}
	}
	
	/**
	 * Same listing for shttrk names, but exceptions here pass to the caller, where they are
	 * printed.
	 */
	private void fill_forShotTrack(final File file){  //尋找紀錄檔
		listFileShotTrackId = new ArrayList<String>();
		if (file != null){
		  final FilenameFilter select = new ClassFileListFilter("", "shttrk");
		  final File[] filelist = file.listFiles(select);
		  for (File name: filelist){
			listFileShotTrackId.add(name.getName());
		  }
		}
	}
	
	/**
	 * Modal message with one button; pressing it finishes this activity, whatever context is
	 * passed.
	 */
	public void DIALOG_FINFISH(String msg, Context context) {
		new AlertDialog.Builder(context)
    	   .setMessage(msg)
    	   .setPositiveButton(
	   		  (String) getText(R.string.yes), new DialogInterface.OnClickListener() {
	   			 public void onClick(DialogInterface dialog, int which) {
	   				SelectHoleforDemo.this.finish();
	   		     }
	   	   }).show();
	}
    
    @Override
	public void onBackPressed() {
		goNext();
	}
	
	private void goNext(){
		// Whether Login.set1 exists under Begin.FILE_PATH decides the target: if it is absent
		// RegisterOrLogin opens, otherwise LoginUserInfo opens, and this activity finishes either
		// way.
		File FileLoginForPhone = new File(Begin.FILE_PATH + "/" + "Login.set1");
		if (!FileLoginForPhone.exists()) {
			Intent intent = new Intent();
			intent.setClass(SelectHoleforDemo.this, RegisterOrLogin.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(SelectHoleforDemo.this,  LoginUserInfo.class);
			startActivity(intent);
		}
		this.finish();
	}
		
}
