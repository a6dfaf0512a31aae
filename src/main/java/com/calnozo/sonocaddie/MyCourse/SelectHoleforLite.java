/*
 * Shows a golf course's hole list and reads the course, its colour-map and style-map data from
 * files named after the course ID in the Temp folder under Begin.FILE_PATH, holding them in public
 * static fields. onCreate runs a fixed chain: loadfile fills CCOURSE and the maps,
 * handleCosShowType picks PLAY_TYPE from them, load_or_New_RecordFile reuses or creates the
 * single-player and four-player score files for the same day, and load_or_NewShotTrackFile does
 * the same for a shot-track file in colour-map mode. Each step depends on state set by the one
 * before it. Tapping a hole stores its zero-based index in HOLE_NUM and opens the course view that
 * matches PLAY_TYPE.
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
import com.calnozo.sonocaddie.R;
import com.calnozo.sonocaddie.Record.ClassWriteRecord;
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

public class SelectHoleforLite extends Activity{
	private ListView LV_Settings;
	private ListView LV_Select;
	
	private LinearLayout LL_Setting;
	private LinearLayout LL_Select;
	/**
	 * strFileCourseID is the course file name, the course ID plus ".cos", built in onCreate from
	 * the COURSEID extra.
	 */
	private String strCourseID,strCourseSubName,strFileCourseID;
	/**
	 * The public static fields below hold process-wide state. onCreate resets them before loading,
	 * so values from an earlier course are never reused.
	 */
	public static String COURSE_SUBNAME;
	public static int HOLE_NUM;
	public static ClassSonoCourse CCOURSE;
	public static String FILERECORD_ID;
	public static String FILERECORD_ID_FOR4P;
	public static String PLAY_TYPE;
	/**
	 * Set from CCOURSE.getHoleCount in loadfile. It stays 0 if the course file is missing, which
	 * leaves the hole list and new record arrays empty.
	 */
	private int iHoleCount;
	/**
	 * Both lists hold bare file names from Begin.SDCARD_FILE. listFileRecordId is refilled for
	 * each extension searched.
	 */
	private List<String> listFileRecordId,listFileShotTrackId;
	private ClassRecordInfo cRecInfo;
	public static ClassShotTrack cSHT;
	public static ClassDownloadMap2 CMAP2;
	public static ClassDownloadMap2 CSTLMAP;
	public  static ClassCourseForObjectAdd CCOSOBJINFO;
	private Bundle bundle;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_hole);
        
        // 取傳遞參數
        bundle = this.getIntent().getExtras();
		strCourseID = bundle.getString("COURSEID");
		strCourseSubName = bundle.getString("COURSE_NAME");
		strFileCourseID = strCourseID +".cos";
		
        FILERECORD_ID="";
        FILERECORD_ID_FOR4P="";
        COURSE_SUBNAME="";
        cSHT=new ClassShotTrack();
        HOLE_NUM=0;
        CCOURSE=null;
        CMAP2=null;
        CSTLMAP=null;
        CCOSOBJINFO=null;
        PLAY_TYPE="";
       // Order matters: PLAY_TYPE needs CCOURSE and CMAP2, the record step sets cRecInfo, and the
       // shot-track step reads cRecInfo's date. Any exception in the chain shows a message whose
       // button closes the activity.
       try{
       		loadfile();
       		findView();
       		haandleshow();
       		handleCosShowType();
       		load_or_New_RecordFile();
       		load_or_NewShotTrackFile();
       		listener();
       		
       }catch(Exception e){
        	DIALOG_FINFISH(getText(R.string.run_failed).toString(),SelectHoleforLite.this);
        	
        }
        System.gc();
    }
 
    @Override
	protected void onRestart() {
    	super.onRestart();
    	// Rebuilds the settings rows so changes made in Settings_DisUnit or Settings_Record show
    	// on return.
    	showSettings();
    	// When the global back flag is 1, the activity closes as soon as it becomes visible again.
    	if(Begin.BACK_TYPE==1){
    		this.finish();
    	}
    }
    @Override
    protected void onDestroy()
    {
    	
    	// Clears the static references to the loaded course and maps so they no longer hold that
    	// data after this screen is gone. cSHT and the record IDs are left as they are.
    	CCOURSE=null;
    	CMAP2=null;
    	CCOSOBJINFO=null;
    	CSTLMAP=null;
    	System.gc();
    	super.onDestroy();
    }
	/**
	 * Runs only in colour-map mode. It opens the first .shttrk file whose ID and year, month and
	 * day match a ClassShotTrackInfo built from the course name and cRecInfo's date. If none
	 * matches, or the list is null, it creates a new file for the course. The device ID from
	 * TelephonyManager is passed to every load and create.
	 */
	private void load_or_NewShotTrackFile() {

		TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = telMgr.getDeviceId();
		if(PLAY_TYPE.equals("ColorMapPlay"))
		{
			
			try {				
				
				// A listing failure is only logged. If it fails before the list is assigned,
				// listFileShotTrackId stays null and the else branch creates a new file.
				fill_forShotTrack(Begin.SDCARD_FILE);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			COURSE_SUBNAME=CCOURSE.getCourseNameSub;

			String strFileShotTrackId1="";
			ClassShotTrackInfo cShtInfo = new ClassShotTrackInfo(COURSE_SUBNAME,strFileCourseID,cRecInfo.getYear,cRecInfo.getMonth,cRecInfo.getDay,cRecInfo.getHour,cRecInfo.getMinute);
			
			if(listFileShotTrackId!=null)
			{
				int counttext1 = 0;
				Iterator<String> it = listFileShotTrackId.iterator();
				while(it.hasNext())
				{
					strFileShotTrackId1 = it.next();
					ClassShotTrack cSht1 = new ClassShotTrack();
					cSht1.LoadFile(strFileShotTrackId1,IMEI);
					if(cSht1.getShotTrackId.equals(cShtInfo.getShotTrackId))
					{
						if(cSht1.getYear == cShtInfo.getYear)
						{
							if(cSht1.getMonth == cShtInfo.getMonth)
							{
								if(cSht1.getDay == cShtInfo.getDay)
								{
									cSHT.LoadFile(strFileShotTrackId1,IMEI);	
									counttext1++;
									break;
								}
							}
						}
					}
				}	
				if(counttext1==0)
				{
					cSHT.NewFile(CCOURSE,IMEI);
				}
			}else{
				cSHT.NewFile(CCOURSE,IMEI);
			}
		
		}
	}

	/**
	 * Does nothing when PLAY_TYPE is empty, which happens when no course loaded. Otherwise it
	 * repeats one search twice. First it scans .rec files with ClassLoadRecord and sets
	 * FILERECORD_ID. Then it scans .rec2 files with ClassRecordFor4P and sets FILERECORD_ID_FOR4P.
	 * A file matches on record ID plus year, month and day, the first match wins, and no match
	 * creates a new record.
	 */
	private void load_or_New_RecordFile() {

		String strFileRecordId1="";
		if(!PLAY_TYPE.equals(""))
		{
			COURSE_SUBNAME=CCOURSE.getCourseNameSub;
			// cRecInfo is kept in a field because load_or_NewShotTrackFile later copies its date
			// fields.
			cRecInfo = new ClassRecordInfo(COURSE_SUBNAME,strFileCourseID,Begin.RECORD_TYPE);
			fill(Begin.SDCARD_FILE,"rec");
			
			if(listFileRecordId!=null)
				{
					int counttext1 = 0;
					Iterator<String> it = listFileRecordId.iterator();
					while(it.hasNext())
					{
						strFileRecordId1 = it.next();
						ClassLoadRecord cLRec1 = new ClassLoadRecord(strFileRecordId1);
						if(cLRec1.getRecordId.equals(cRecInfo.getRecordId))
						{
							if(cLRec1.getYear == cRecInfo.getYear)
							{
								if(cLRec1.getMonth == cRecInfo.getMonth)
								{
									if(cLRec1.getDay == cRecInfo.getDay)
									{
										FILERECORD_ID=strFileRecordId1;
										counttext1++;
										break;
									}
								}
							}
						}
					}	
					if(counttext1==0)
					{
						newRecord();
					}
				}else{
					newRecord();
				}
			// Overwrites listFileRecordId, so the .rec names found above are discarded before the
			// four-player search.
			fill(Begin.SDCARD_FILE,"rec2");
			if(listFileRecordId!=null)
			{
				int counttext1 = 0;
				Iterator<String> it = listFileRecordId.iterator();
				while(it.hasNext())
				{
					strFileRecordId1 = it.next();
					ClassRecordFor4P cRec4P = new ClassRecordFor4P();
					cRec4P.LoadFile(strFileRecordId1);
					if(cRec4P.getRecordId.equals(cRecInfo.getRecordId))
					{
						if(cRec4P.getYear == cRecInfo.getYear)
						{
							if(cRec4P.getMonth == cRecInfo.getMonth)
							{
								if(cRec4P.getDay == cRecInfo.getDay)
								{
									FILERECORD_ID_FOR4P=strFileRecordId1;
									counttext1++;
									break;
								}
							}
						}
					}
				}	
				if(counttext1==0)
				{
					newRecord_for4P();
				}
			}else{
				newRecord_for4P();
				
			}
		}
	}
		/**
		 * Builds one byte per hole and writes a single-player record. Score and putt bytes are
		 * 0x7f, fairway and sand bytes are 2, and par comes from the course. For example, a hole
		 * with par 0 stores 4 and a hole with par 5 stores 5. The new file ID becomes
		 * FILERECORD_ID and is also written through ClassRecordPreferences.
		 */
		private void newRecord() {
			byte[] byNewRecord=new byte[iHoleCount];//1p
			byte[] byNewRecord_P=new byte[iHoleCount];//1p
			byte[] byNewRecord_Pt=new byte[iHoleCount];//1p
			byte[] byNewRecord_Fw=new byte[iHoleCount];//1p
			byte[] byNewRecord_Sd=new byte[iHoleCount];//1p
			for(int count=0;count<iHoleCount;count++)
			{
					//1P
						byNewRecord[count]=(byte) (0x7f);
						if(CCOURSE.classSonoCosHole[count].getPar1==0)
							byNewRecord_P[count]=(byte) 4;
						else
							byNewRecord_P[count]=(byte) CCOURSE.classSonoCosHole[count].getPar1;
						byNewRecord_Pt[count]=(byte) (0x7f);
						byNewRecord_Fw[count]=(byte) (2);
						byNewRecord_Sd[count]=(byte) (2);

			}
				// The hole count is narrowed to short, so it must fit in 16 bits.
				ClassWriteRecord cWRec = new ClassWriteRecord(CCOURSE.getCourseID,
						COURSE_SUBNAME,(short)(iHoleCount),byNewRecord,byNewRecord_P,byNewRecord_Pt,byNewRecord_Fw,byNewRecord_Sd);
					FILERECORD_ID = cWRec.getFileRecordId;	
					ClassRecordPreferences cRecPre = new ClassRecordPreferences();
					cRecPre.WriteFile(FILERECORD_ID);
		}
		/**
		 * Writes a four-player record. Player names are fixed as "1P" to "4P", the par bytes use
		 * the same rule as newRecord (0 becomes 4), and every player's per-hole byte starts at
		 * 0x7f. The new file's ID becomes FILERECORD_ID_FOR4P and is saved through
		 * ClassRecordPreferencesFor4P.
		 */
		private void newRecord_for4P() {
				//for4P
			byte[] byNewRecord_P=new byte[iHoleCount];
			byte[] byNewRecord_1P=new byte[iHoleCount];
			byte[] byNewRecord_2P=new byte[iHoleCount];
			byte[] byNewRecord_3P=new byte[iHoleCount];
			byte[] byNewRecord_4P=new byte[iHoleCount];
			String[] strplayerName  = new String[4];
				//record player Name
				strplayerName[0]="1P";
				strplayerName[1]="2P";
				strplayerName[2]="3P";
				strplayerName[3]="4P";
			for(int count=0;count<iHoleCount;count++)
			{
						if(CCOURSE.classSonoCosHole[count].getPar1==0)
							byNewRecord_P[count]=(byte) 4;
						else
							byNewRecord_P[count]=(byte) CCOURSE.classSonoCosHole[count].getPar1;
					byNewRecord_1P[count]=(byte)(0x7f);
					byNewRecord_2P[count]=(byte)(0x7f);
					byNewRecord_3P[count]=(byte)(0x7f);
					byNewRecord_4P[count]=(byte)(0x7f);
					
			}
					//for4P
					ClassRecordFor4P cRec4P = new ClassRecordFor4P();
					cRec4P.WriteFile(CCOURSE.getCourseID, 
							COURSE_SUBNAME,(short)(iHoleCount),strplayerName,byNewRecord_P,
							byNewRecord_1P,byNewRecord_2P,byNewRecord_3P,byNewRecord_4P);
					FILERECORD_ID_FOR4P = cRec4P.getFileRecordId;	
					ClassRecordPreferencesFor4P cRecPre4P = new ClassRecordPreferencesFor4P();
					cRecPre4P.WriteFile(FILERECORD_ID_FOR4P);

					
		}

	/**
	 * With a course loaded, a present colour map selects "ColorMapPlay", otherwise "IconPlay".
	 * Without a course, PLAY_TYPE stays empty, which later skips record creation and makes hole
	 * taps do nothing.
	 */
	private void handleCosShowType() {
		if(CCOURSE!=null)
		{

			if(CMAP2 ==null)
			{
				PLAY_TYPE = "IconPlay";
			}
			else
			{
				PLAY_TYPE="ColorMapPlay";

			}
			
		}
	
	}

	private void listener() {
		LV_Settings.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int setID,
					long arg3) {
					// Row 0 is the distance-unit setting and row 1 is the record-type setting,
					// matching the order showSettings adds them.
					if(setID==0)
					{
						Intent intent = new Intent();
						intent.setClass(SelectHoleforLite.this,Settings_DisUnit.class);
						Bundle bundle = new Bundle();
						SelectHoleforLite.this.startActivity(intent);
					}
						else if(setID==1)
					{
						Intent intent = new Intent();
						intent.setClass(SelectHoleforLite.this,Settings_Record.class);
						Bundle bundle = new Bundle();
						SelectHoleforLite.this.startActivity(intent);
					}
			}
		});
		LV_Select.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int setID,
					long arg3) {
				// The list position is the hole index, so tapping "Hole 1" stores 0.
				SelectHoleforLite.HOLE_NUM=setID ;
				if(PLAY_TYPE.equals("ColorMapPlay"))
				{
					Intent intent = new Intent();
					intent.setClass(SelectHoleforLite.this,CourseShowforLite3.class);
					Bundle bundle = new Bundle();
					SelectHoleforLite.this.startActivity(intent);
				}
				else if(PLAY_TYPE.equals("IconPlay"))
				{
					Intent intent = new Intent();
					intent.setClass(SelectHoleforLite.this,CourseShow_SinglePlayforLite.class);
					Bundle bundle = new Bundle();
					SelectHoleforLite.this.startActivity(intent);
				}
				
			}
		});
	}

	/**
	 * Labels are one-based: a course with 18 holes lists "Hole 1" to "Hole 18".
	 */
	private void haandleshow() {
		showSettings();
		
		List<String> listSelect = new ArrayList<String>(); 
		for(int ii=0;ii<iHoleCount;ii++)
		{
			listSelect.add("Hole " + (ii+1));
		}
		ArrayAdapter<String> adapter_Select = new ArrayAdapter<String>(this,R.layout.listshow_text2,listSelect);
        LV_Select.setAdapter(adapter_Select);  
		
	}
	
	/**
	 * Builds two label/value rows. Record type 0 or 1 shows the single-player text, 2 shows the
	 * four-player text, and any other value shows an empty value. Distance unit 0 to 3 maps to
	 * yard, miles, km and m, and any other value also shows m.
	 */
	private void showSettings() {
        String strRecordTypeDetal="";
        if(Begin.RECORD_TYPE==0||Begin.RECORD_TYPE==1)
        		strRecordTypeDetal=getText(R.string.Setting_1p_Ver).toString();
        else if(Begin.RECORD_TYPE==2)
        		strRecordTypeDetal=getText(R.string.Setting_4p_Ver).toString();
        
        String strDisUnitDetal="";
        if(Begin.DIS_UNIT_TYPE==0)
        	strDisUnitDetal=getText(R.string.yard).toString();
        else if(Begin.DIS_UNIT_TYPE==1)
        	strDisUnitDetal=getText(R.string.miles).toString();
        else if(Begin.DIS_UNIT_TYPE==2)
        	strDisUnitDetal=getText(R.string.km).toString();
        else if(Begin.DIS_UNIT_TYPE==3)
        	strDisUnitDetal=getText(R.string.m).toString();
        else
            	strDisUnitDetal=getText(R.string.m).toString();
        
		// Looked up again here because onCreate calls this method, through haandleshow, after
		// findView, and onRestart calls it too.
		LV_Settings =(ListView)findViewById(R.id.LV_SelectHoleSetting);
        List<Map<String,String>> lismap = new ArrayList<Map<String,String>>();  
        //定義兩筆資料之陣列，放到listmap內
        Map<String, String> map1 = new HashMap<String, String>();  
        map1.put("Lab", getText(R.string.distance_unit).toString());
        map1.put("Value", strDisUnitDetal);
        lismap.add(map1);  
		   
        Map<String, String> map2 = new HashMap<String, String>();  
        map2.put("Lab", getText(R.string.Record2).toString());
        map2.put("Value", strRecordTypeDetal);
        lismap.add(map2); 
		
        // The "Lab" and "Value" keys map to the first and second text views of each row.
        SimpleAdapter adapter = new SimpleAdapter(this,lismap,R.layout.listshow_text_for_seletehole,new String[]{"Lab","Value"},new int[]{R.id.txtListShowForSelectHole_text1,R.id.txtListShowForSelectHole_text2});  
        LV_Settings.setAdapter(adapter);
	}
	
/**
 * Sizes are fractions of the screen size stored in Begin. For example, with ACT_HEIGHT 700 the
 * settings block gets top padding 110 and height 140, and the hole list gets padding 81 (700*7/60
 * truncated) and height 280 at three quarters of the width.
 */
private void findView() {
		LV_Settings =(ListView)findViewById(R.id.LV_SelectHoleSetting);
		LV_Select =(ListView)findViewById(R.id.LV_SelectHoleSelect); 
		 
		 LL_Setting =(LinearLayout)findViewById(R.id.LL_SelectHoleSetting);
		 LL_Select =(LinearLayout)findViewById(R.id.LL_SelectHoleSelect);
		 
		 LL_Setting.setPadding(0, (int)(Begin.ACT_HEIGHT*11f/70f), 0, 0);
		 LL_Select.setPadding(0, (int)(Begin.ACT_HEIGHT*7f/60f), 0, 0);
		 LV_Settings.getLayoutParams().height=(int)(Begin.ACT_HEIGHT*12f/60f);
		 LV_Settings.getLayoutParams().width=(int)(Begin.ACT_WIDTH);
		 LV_Select.getLayoutParams().height=(int)(Begin.ACT_HEIGHT*2f/5f);
		 LV_Select.getLayoutParams().width=(int)(Begin.ACT_WIDTH*3f/4f);
		 
	}
    /**
     * Each of the three files is read in its own try block, so a failure in one leaves the others
     * loaded. A missing file sets its field to null. The course step also sets iHoleCount and
     * loads or builds CCOSOBJINFO, and each stream is closed in finally even when parsing throws.
     */
    private void loadfile() {
		File file_forCourse = new File(Begin.FILE_PATH+"/Temp"+File.separator+strFileCourseID); 
		File file_forMap = new File(Begin.FILE_PATH+"/Temp"+File.separator+strCourseID+".colmap"); 
		File file_forStlMap = new File(Begin.FILE_PATH+"/Temp"+File.separator+strCourseID+".stlmap"); 
		
		try
		{
				
				if(file_forCourse.isFile())
				{
					FileInputStream stream_forGetCourse = new FileInputStream(file_forCourse);
					try
					{
					TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String IMEI = telMgr.getDeviceId();
					CCOURSE=new ClassSonoCourse(stream_forGetCourse,IMEI);
					iHoleCount=CCOURSE.getHoleCount;
					
					CCOSOBJINFO=new ClassCourseForObjectAdd();
					File FileName_forCosObj =new File(Begin.FILE_PATH+File.separator+"/Temp/"+strCourseID+".objcos"); 
					// If the .objcos file already exists it is read back. Otherwise it is built
					// from the course just loaded and written, so the next visit reads it.
					if(FileName_forCosObj.isFile())
					{
						CCOSOBJINFO.ReadCourse(strCourseID, Begin.FILE_PATH+"/Temp/",IMEI);
					}
					else
					{
						CCOSOBJINFO.NewCourse(CCOURSE);
						CCOSOBJINFO.WriteCourse(strCourseID, Begin.FILE_PATH+"/Temp/",IMEI);
					}
					}
					finally
					{
						stream_forGetCourse.close();
					}
				}
				else
				{
					CCOURSE=null;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if(file_forMap.isFile())
				{
					FileInputStream stream_forGetMap = new FileInputStream(file_forMap);
					try
					{
					TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String IMEI = telMgr.getDeviceId();
					CMAP2=new ClassDownloadMap2(stream_forGetMap,IMEI);
					}
					finally
					{
						stream_forGetMap.close();
					}
				}
				else
				{
					CMAP2=null;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if(file_forStlMap.isFile())
				{
					FileInputStream stream_forGetStlMap = new FileInputStream(file_forStlMap);
					try
					{
					TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String IMEI = telMgr.getDeviceId();

					CSTLMAP=new ClassDownloadMap2(stream_forGetStlMap,IMEI);
					}
					finally
					{
						stream_forGetStlMap.close();
					}
				}
				else
				{
					CSTLMAP=null;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		
	}
    
    /**
     * Lists files in the folder through ClassFileListFilter with the given extension argument. Any
     * exception is swallowed, which can leave the list empty or partly filled. A null folder gives
     * an empty list, and the caller then creates a new record.
     */
    private void fill(File file,String Subsidiary_FileName)
	{
		try{
		listFileRecordId=new ArrayList<String>();
		if(file != null)
		{
			FilenameFilter select = new ClassFileListFilter("",Subsidiary_FileName);
			for (File file1:file.listFiles(select))
			{
				listFileRecordId.add(file1.getName());
			}
		}
		}catch(Exception e){}
	}
    /**
     * Unlike fill, exceptions propagate to load_or_NewShotTrackFile, which logs them.
     */
    private void fill_forShotTrack(File file)
	{
		listFileShotTrackId=new ArrayList<String>();
		if(file != null)
		{
			FilenameFilter select = new ClassFileListFilter("","shttrk");
			for (File file1:file.listFiles(select))
			{
				listFileShotTrackId.add(file1.getName());
			}
		}
	}

	/**
	 * Shows a message whose yes button closes this activity. onCreate uses it when setup fails.
	 */
	public void DIALOG_FINFISH(String msg,Context context)
	{
		new AlertDialog.Builder(context)
			.setMessage(msg)  
			.setPositiveButton((String)this.getText(R.string.yes),  
			  new DialogInterface.OnClickListener() {
			    @Override  
			    public void onClick(DialogInterface dialog, int which) {  
			    	SelectHoleforLite.this.finish();
          
			    }
			  }).show();
	}
    
   
	
	    
}
