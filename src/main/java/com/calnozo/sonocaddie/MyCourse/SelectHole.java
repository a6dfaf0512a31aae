/*
 * Loads a golf course chosen by a file id from the launching intent, then prepares the round and
 * lets the user pick a hole. loadfile reads the course file, an optional .colmap map, an optional
 * .stlmap map and a .objcos object file into the public static fields. handleCosShowType then
 * picks a play type from what loaded. The record and shot-track steps reuse a stored file whose id
 * and calendar day match, or write a new one. The onCreate steps must run in their written order,
 * because later steps read CCOURSE, iHoleCount, PLAY_TYPE and cRecInfo set by earlier ones. The
 * screen shows a settings list that opens settings activities and a hole list that stores the
 * chosen hole in HOLE_NUM and opens a course view.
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

public class SelectHole extends Activity
{
	/**
	 * Public static so the loaded course, maps and ids can be reached from other classes without
	 * passing them in an intent; onCreate resets them all and onDestroy clears the four object
	 * references.
	 */
	public static ClassSonoCourse CCOURSE;
	public static ClassDownloadMap2 CMAP2;
	public static ClassDownloadMap2 CSTLMAP;
	public static ClassCourseForObjectAdd CCOSOBJINFO;
	/**
	 * PLAY_TYPE stays "" when no course file loaded, otherwise it is "IconPlay" or "ColorMapPlay";
	 * the empty value makes the record, shot-track and hole-click steps do nothing.
	 */
	public static String COURSE_SUBNAME, FILERECORD_ID, FILERECORD_ID_FOR4P, PLAY_TYPE, strFileCourseID;
	/**
	 * Zero-based index of the tapped hole row, so the row "Hole 1" stores 0.
	 */
	public static int HOLE_NUM;
	public static ClassShotTrack cSHT;

	private Bundle bundle;
	private ClassRecordInfo cRecInfo;
	private List<String> listFileRecordId, listFileShotTrackId;
	/**
	 * Set only when the course file parses; it stays 0 otherwise, which gives an empty hole list.
	 */
	private int iHoleCount;
	private LinearLayout LL_Setting,  LL_Select;
	private ListView LV_Settings, LV_Select;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_hole);

        bundle = this.getIntent().getExtras();
        strFileCourseID = bundle.getString("FILE_COURSE_ID");

        // Statics survive between launches of this activity, so values from an earlier course are
        // cleared before loading a new one.
        FILERECORD_ID = "";
        FILERECORD_ID_FOR4P = "";
        COURSE_SUBNAME = "";
        cSHT = new ClassShotTrack();
        HOLE_NUM = 0;
        CCOURSE = null;
        CMAP2 = null;
        CSTLMAP = null;
        CCOSOBJINFO = null;

        PLAY_TYPE="";

        try
		{
        	// Any exception from these steps, such as a file id shorter than 13 characters in
        	// loadfile, is caught below and ends in the failure dialog.
        	loadfile();
        	findView();
        	haandleshow();
        	handleCosShowType();
        	load_or_New_RecordFile();
        	load_or_NewShotTrackFile();
        	listener();

		}
		catch(Exception e)
		{
			DIALOG_FINFISH(getText(R.string.run_failed).toString(), this);
		}
        System.gc();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();

        // The settings labels are rebuilt because the distance unit or record type may have
        // changed in the settings screens opened from this list.
        showSettings();
    }

    @Override
    protected void onDestroy()
    {
		// Drops the large course and map objects so they can be collected; the string ids,
		// HOLE_NUM and cSHT are left as they are.
		CCOURSE = null;
		CMAP2 = null;
		CCOSOBJINFO = null;
		CSTLMAP = null;
		System.gc();
	    super.onDestroy();
    }

	/**
	 * Runs only for ColorMapPlay and needs cRecInfo, so it must follow load_or_New_RecordFile. It
	 * lists the .shttrk files, loads the first one whose shot-track id and year, month and day
	 * match a ClassShotTrackInfo built from the course and cRecInfo's date, and creates a new file
	 * in cSHT when none match.
	 */
	private void load_or_NewShotTrackFile()
	{
		TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = telMgr.getDeviceId();
		if(PLAY_TYPE.equals("ColorMapPlay"))
		{
			try
			{
				// If listing fails, listFileShotTrackId has already been assigned an empty list,
				// so the code below falls through to creating a new file.
				fill_forShotTrack(Begin.SDCARD_FILE);
			}
			catch(Exception e )
			{
				e.printStackTrace();
			}

			COURSE_SUBNAME = CCOURSE.getCourseNameSub;

			ClassShotTrackInfo cShtInfo = new ClassShotTrackInfo(COURSE_SUBNAME, strFileCourseID, cRecInfo.getYear, cRecInfo
					.getMonth, cRecInfo.getDay, cRecInfo.getHour, cRecInfo.getMinute);

			//-->Check shotrack has exit or not
            Iterator<String> it = listFileShotTrackId.iterator();
            if(it.hasNext())
            {
            	int counttext1 = 0;
            	while (it.hasNext())
            	{
	                String strFileShotTrackId1 = (String) it.next();
	     	        ClassShotTrack cSht1 = new ClassShotTrack();
	     	        cSht1.LoadFile(strFileShotTrackId1,IMEI);
	     	        // Hour and minute are not compared, so a second round on the same course and
	     	        // day reuses the same shot-track file.
	     	        if(cSht1.getShotTrackId.equals(cShtInfo.getShotTrackId) &&
	     	        		cSht1.getYear == cShtInfo.getYear &&
	     	        		cSht1.getMonth == cShtInfo.getMonth &&
	     	        		cSht1.getDay == cShtInfo.getDay)
	     	        {
	     	        	// cSht1 is only a scratch copy for the comparison; the match is loaded
	     	        	// again into the shared cSHT.
	     	        	cSHT.LoadFile(strFileShotTrackId1,IMEI);
	     	        	counttext1++;
	     	        	break;
	     	        }
            	}

            	if(counttext1 == 0)
            	{
            		// create the new shttrack file
            		cSHT.NewFile(CCOURSE, IMEI);
            	}
            }
            else
            {
            	cSHT.NewFile(CCOURSE, IMEI);
            }

		}
	}

	/**
	 * Runs two passes that follow the same pattern and do not depend on Begin.RECORD_TYPE. The
	 * "rec" files set FILERECORD_ID, and the "rec2" files set FILERECORD_ID_FOR4P. Each pass takes
	 * the first file whose record id and year, month and day equal cRecInfo, or writes a new file
	 * when none match.
	 */
	private void load_or_New_RecordFile()
	{
		if (!PLAY_TYPE.equals(""))
		{
			COURSE_SUBNAME = CCOURSE.getCourseNameSub;

			cRecInfo = new ClassRecordInfo(COURSE_SUBNAME,strFileCourseID,Begin.RECORD_TYPE);

			// fill replaces listFileRecordId, so this iterator must be used up before the "rec2"
			// listing below overwrites the list.
			fill(Begin.SDCARD_FILE,"rec");
			Iterator<String> it = listFileRecordId.iterator();

			if(it.hasNext())
			{
				int counttext1 = 0;
	            while (it.hasNext())
	            {
	                String strFileRecordId1 = (String) it.next();
	     	        ClassLoadRecord cLRec1 = new ClassLoadRecord(strFileRecordId1);

	     	        if(cLRec1.getRecordId.equals(cRecInfo.getRecordId) &&
	     	        		cLRec1.getYear == cRecInfo.getYear &&
	     	        		cLRec1.getMonth == cRecInfo.getMonth &&
	     	        		cLRec1.getDay == cRecInfo.getDay)
	     	        {
	     	        	FILERECORD_ID = strFileRecordId1;
	     	        	counttext1 ++;
	     	        	break;
	     	        }
	            }

	            if(counttext1 == 0)
	            {
	                //建立一個新記錄檔
	                newRecord();
	            }
			}
			else
			{   //建立一個新記錄檔
                newRecord();
			}

	            //-->for4P
	            fill(Begin.SDCARD_FILE,"rec2");
	            // listFileRecordId now holds the "rec2" names from the fill call just above.
	            Iterator<String> it_for4P = listFileRecordId.iterator();
	            if(it_for4P.hasNext())
	            {
	            	int counttext1 = 0;
		            while (it_for4P.hasNext())
		            {
		                String strFileRecordId1 = (String) it_for4P.next();
		     	        ClassRecordFor4P cRec4P = new ClassRecordFor4P();
		     	        cRec4P.LoadFile(strFileRecordId1);

		     	        if(cRec4P.getRecordId.equals(cRecInfo.getRecordId) &&
		     	        		cRec4P.getYear == cRecInfo.getYear &&
		     	        		cRec4P.getMonth == cRecInfo.getMonth &&
		     	        		cRec4P.getDay == cRecInfo.getDay)
		     	        {
		     	        	FILERECORD_ID_FOR4P = strFileRecordId1;
		     	        	counttext1 ++;
		     	        	break;
		     	        }
		            }

		            if(counttext1 == 0)
		            {
		        		newRecord_for4P();
		            }
	            }
	            else
	            {
	        		newRecord_for4P();
	            }

		}
	}

    /**
     * Builds one byte per hole. byNewRecord and byNewRecord_Pt get 127, byNewRecord_Fw and
     * byNewRecord_Sd get 2, and byNewRecord_P gets the hole's getPar1, or 4 when getPar1 is 0. For
     * example, pars 0, 5, 3 give 4, 5, 3.
     */
    private void newRecord()
    {
 	    byte byNewRecord[] = new byte[iHoleCount];
        byte byNewRecord_P[] = new byte[iHoleCount];
        byte byNewRecord_Pt[] = new byte[iHoleCount];
        byte byNewRecord_Fw[] = new byte[iHoleCount];
        byte byNewRecord_Sd[] = new byte[iHoleCount];
        for (int count = 0; count < iHoleCount; count++)
        {
            byNewRecord[count] = 127;
            // Needs classSonoCosHole to have at least iHoleCount entries.
            if(CCOURSE.classSonoCosHole[count].getPar1==0)
            	byNewRecord_P[count] = 4;
            else
            	byNewRecord_P[count] = (byte) CCOURSE.classSonoCosHole[count].getPar1;
            byNewRecord_Pt[count] = 127;
            byNewRecord_Fw[count] = 2;
            byNewRecord_Sd[count] = 2;
        }

        //建立一個新記錄檔
        ClassWriteRecord cWRec = new ClassWriteRecord(CCOURSE.getCourseID,COURSE_SUBNAME,(short) iHoleCount,
        		byNewRecord,byNewRecord_P,byNewRecord_Pt,byNewRecord_Fw,byNewRecord_Sd);

        // The id of the file just written becomes the current record, and a default preferences
        // file is stored under that same id.
        FILERECORD_ID = cWRec.getFileRecordId;

        //寫入預設紀錄偏好設定檔
        ClassRecordPreferences cRecPre = new ClassRecordPreferences();
        cRecPre.WriteFile(FILERECORD_ID);
    }

    /**
     * Same par rule as newRecord, with 127 in each of the four player arrays. The written file id
     * becomes FILERECORD_ID_FOR4P, and default preferences are stored for it.
     */
    private void newRecord_for4P()
    {
 	    byte byNewRecord_P[] = new byte[iHoleCount];
        byte byNewRecord_1P[] = new byte[iHoleCount];
        byte byNewRecord_2P[] = new byte[iHoleCount];
        byte byNewRecord_3P[] = new byte[iHoleCount];
        byte byNewRecord_4P[] = new byte[iHoleCount];
        String[] strplayerName = {"1P", "2P", "3P", "4P"};

        for (int count = 0; count < iHoleCount; count++)
        {
            if(CCOURSE.classSonoCosHole[count].getPar1==0)
            	byNewRecord_P[count] = 4;
            else
            	byNewRecord_P[count] = (byte) CCOURSE.classSonoCosHole[count].getPar1;
            byNewRecord_1P[count] = 127;
            byNewRecord_2P[count] = 127;
            byNewRecord_3P[count] = 127;
            byNewRecord_4P[count] = 127;
        }

        //建立一個新記錄檔(for4P
        ClassRecordFor4P cRec4P = new ClassRecordFor4P();
        cRec4P.WriteFile(CCOURSE.getCourseID,COURSE_SUBNAME,(short) iHoleCount,strplayerName,
                byNewRecord_P,byNewRecord_1P,byNewRecord_2P,byNewRecord_3P,byNewRecord_4P);

        //for4P
        FILERECORD_ID_FOR4P = cRec4P.getFileRecordId;
        //寫入預設紀錄偏好設定檔(for4P)
        ClassRecordPreferencesFor4P cRecPre4P = new ClassRecordPreferencesFor4P();
        cRecPre4P.WriteFile(FILERECORD_ID_FOR4P);
    }

    /**
     * The play type depends only on whether the .colmap map parsed; with no course it is left as
     * "".
     */
    private void handleCosShowType()
    {
    	if(CCOURSE != null)
        {
    		if(CMAP2 == null)
    		{
    			PLAY_TYPE = "IconPlay";
    		}
    		else
    		{
    			PLAY_TYPE = "ColorMapPlay";
    		}

        }
    }

    private void listener()
    {
    	LV_Settings.setOnItemClickListener(new LV_Settings_OnItemClickListener());
    	LV_Select.setOnItemClickListener(new LV_Select_OnItemClickListener());
    }

    class LV_Select_OnItemClickListener implements
		AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> a, View v, int idx,	long id)
		{
			HOLE_NUM = idx;

			// With an empty PLAY_TYPE neither branch runs, so tapping a hole does nothing.
			if(PLAY_TYPE.equals("ColorMapPlay"))
			{
				Intent intent = new Intent();
                intent.setClass(SelectHole.this, CourseShow.class);
                Bundle bundle = new Bundle();
                startActivity(intent);
			}
			else if(PLAY_TYPE.equals("IconPlay"))
			{
				Intent intent = new Intent();
                intent.setClass(SelectHole.this, CourseShow_SinglePlay.class);
                Bundle bundle = new Bundle();
                startActivity(intent);
			}
		}
	}

    class LV_Settings_OnItemClickListener implements
		AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> a, View v, int idx,	long id)
		{
			// Row 0 is the distance unit and row 1 the record type, matching the order in which
			// showSettings adds its maps.
			if(idx == 0)
			{
                Intent intent = new Intent();
                intent.setClass(SelectHole.this, Settings_DisUnit.class);
                Bundle bundle = new Bundle();
                startActivity(intent);

			}
			else if(idx == 1)
			{
                Intent intent = new Intent();
                intent.setClass(SelectHole.this, Settings_Record.class);
                Bundle bundle = new Bundle();
                startActivity(intent);
			}
		}
	}

    /**
     * Hole labels are one-based, while HOLE_NUM stores the zero-based row index.
     */
    private void haandleshow()
    {
    	showSettings();

    	List<String> listSelect = new ArrayList<String>();
        for(int ii = 0;ii<iHoleCount;ii++)
        	listSelect.add("Hole " + (ii+1));



        ArrayAdapter<String> adapter_Select = new ArrayAdapter<String>(this,R.layout.listshow_text2,listSelect);

        LV_Select.setAdapter(adapter_Select);

    }

    /**
     * Begin.RECORD_TYPE 0 or 1 shows the 1p label, 2 shows the 4p label, and any other value
     * leaves it blank. DIS_UNIT_TYPE 0 to 2 pick yard, miles and km, and 3 or any other value
     * picks m. A fresh adapter is set on each call.
     */
    private void showSettings()
    {
        String strRecordTypeDetal = "",strDisUnitDetal = "";
        if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1)
        	strRecordTypeDetal = getText(R.string.Setting_1p_Ver).toString();
        else if(Begin.RECORD_TYPE == 2)
        	strRecordTypeDetal = getText(R.string.Setting_4p_Ver).toString();

        if(Begin.DIS_UNIT_TYPE == 0)
        	strDisUnitDetal = getText(R.string.yard).toString();
        else if(Begin.DIS_UNIT_TYPE == 1)
        	strDisUnitDetal = getText(R.string.miles).toString();
        else if(Begin.DIS_UNIT_TYPE == 2)
        	strDisUnitDetal = getText(R.string.km).toString();
        else if(Begin.DIS_UNIT_TYPE == 3)
        	strDisUnitDetal = getText(R.string.m).toString();
        else
        	strDisUnitDetal = getText(R.string.m).toString();


        LV_Settings = (ListView) findViewById(R.id.LV_SelectHoleSetting);
        List   <   Map   <   String,   String>   >   lismap=new ArrayList   <   Map   <   String,   String>   >();
        Map   <   String,   String>   map=new   HashMap   <   String,   String>();
        map.put("Lab",getText(R.string.distance_unit).toString());
        map.put("Value",strDisUnitDetal);
        lismap.add(map);

        Map   <   String,   String>   map2=new   HashMap   <   String,   String>();
        map2.put("Lab",getText(R.string.Record2).toString());
        map2.put("Value",strRecordTypeDetal);
        lismap.add(map2);

        // The "Lab" and "Value" keys of each map fill the two text views of a row, in that order.
        SimpleAdapter   adapter=   new   SimpleAdapter(this,lismap,
        		R.layout.listshow_text_for_seletehole,
        		new   String[]{"Lab",   "Value"},
        		new   int[]   {R.id.txtListShowForSelectHole_text1,   R.id.txtListShowForSelectHole_text2});

        LV_Settings.setAdapter(adapter);
    }

    /**
     * Sizes scale with Begin.ACT_HEIGHT and ACT_WIDTH. For example, a height of 1400 gives a
     * settings padding of 1400*11/70 = 220, a select padding of 163, a settings list height of 280
     * and a hole list height of 560, and a width of 1080 gives a hole list width of 810.
     */
    private void findView()
    {
    	//-->find
    	LV_Settings = (ListView) findViewById(R.id.LV_SelectHoleSetting);
    	LV_Select = (ListView) findViewById(R.id.LV_SelectHoleSelect);
    	LL_Setting = (LinearLayout) findViewById(R.id.LL_SelectHoleSetting);
    	LL_Select = (LinearLayout) findViewById(R.id.LL_SelectHoleSelect);
    	//-->find

    	//-->size_handle
    	LL_Setting.setPadding(0, (int)( Begin.ACT_HEIGHT * 11f / 70f)  , 0, 0);
    	LL_Select.setPadding(0, (int)( Begin.ACT_HEIGHT * 7f / 60f)  , 0, 0);
    	LV_Settings.getLayoutParams().height = (int)(Begin.ACT_HEIGHT*12f/60f);
    	LV_Settings.getLayoutParams().width = (int)(Begin.ACT_WIDTH);
    	LV_Select.getLayoutParams().height = (int)(Begin.ACT_HEIGHT*2f/5f);
    	LV_Select.getLayoutParams().width = (int)(Begin.ACT_WIDTH*3f/4f);
      	//-->size_handle

    }

    /**
     * The first 13 characters of the file id name the .colmap, .stlmap and .objcos files; the
     * course file itself uses the full id. Each file sits in its own try, so a failure in one is
     * only printed and does not stop the others from loading.
     */
    private void loadfile()
    {
    	String strCourseID = strFileCourseID.substring(0,13);

    	File file_forCourse = new File(Begin.SDCARD_PATH + File.separator + strFileCourseID);
    	File file_forMap = new File(Begin.SDCARD_PATH + File.separator + strCourseID + ".colmap");
    	File file_forStlMap = new File(Begin.SDCARD_PATH + File.separator + strCourseID + ".stlmap");

    	try
    	{
    		if(file_forCourse.isFile())
    		{
    			FileInputStream stream_forGetCourse = new FileInputStream(file_forCourse);
    			try
    			{
    			TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
    			String IMEI = telMgr.getDeviceId();
    			// The parser gets both the stream and the device id from TelephonyManager.
    			CCOURSE = new ClassSonoCourse(stream_forGetCourse, IMEI);
    			iHoleCount = CCOURSE.getHoleCount;

                CCOSOBJINFO = new ClassCourseForObjectAdd();
                File FileName_forCosObj = new File(Begin.SDCARD_PATH + File.separator + strCourseID + ".objcos");
                // An existing .objcos file is read; otherwise one is built from the course and
                // written, so the next launch can read it.
                if(FileName_forCosObj.isFile())
                {
                	CCOSOBJINFO.ReadCourse(strCourseID,Begin.SDCARD_PATH,IMEI);
                }
                else
                {
                	CCOSOBJINFO.NewCourse(CCOURSE);
                    CCOSOBJINFO.WriteCourse(strCourseID, Begin.SDCARD_PATH, IMEI);
                }

    			}
    			finally
    			{
    				// The finally block closes the stream even when parsing throws.
    				stream_forGetCourse.close();
    			}
    		}
    		else
    		{
    			CCOURSE = null;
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
    			TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
    			String IMEI = telMgr.getDeviceId();
    			CMAP2 = new ClassDownloadMap2(stream_forGetMap,IMEI);

    			}
    			finally
    			{
    				stream_forGetMap.close();
    			}
    		}
    		else
    		{
    			CMAP2 = null;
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
    			TelephonyManager telMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
    			String IMEI = telMgr.getDeviceId();
    			CSTLMAP = new ClassDownloadMap2(stream_forGetStlMap,IMEI);

    			}
    			finally
    			{
    				stream_forGetStlMap.close();
    			}
    		}
    		else
    		{
    			CSTLMAP = null;
    		}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}

    }

    /**
     * Lists the names in the directory that pass ClassFileListFilter for the given suffix
     * argument. Any exception, such as listFiles returning null, is swallowed, leaving whatever
     * names were added before it.
     */
    private void fill(File file,String Subsidiary_FileName)
    {
    	try
    	{
            listFileRecordId = new ArrayList<String>();
            if (file != null)
            {
        		FilenameFilter select = new ClassFileListFilter("", Subsidiary_FileName);
 				File[] files = file.listFiles(select);
                for (File mfile : files)
                {
                	listFileRecordId.add(mfile.getName());
                }

            }
    	}
    	catch(Exception e)
    	{

    	}

    }

    /**
     * Unlike fill, this has no catch, so errors reach the caller's try.
     */
    private void fill_forShotTrack(File file)
    {
        listFileShotTrackId = new ArrayList<String>();
        if (file != null)
        {
    		FilenameFilter select = new ClassFileListFilter("", "shttrk");
			File[] files = file.listFiles(select);
            for (File mfile : files)
            {
            	listFileShotTrackId.add(mfile.getName());
            }

        }
    }


    // DIALOG_FINFISH
  	public void DIALOG_FINFISH(String msg, Context context)
  	{
  	    // The builder uses the passed context, but the button text comes from this activity, and
  	    // pressing it finishes this activity.
  	    new AlertDialog.Builder(context)
  	    .setMessage(msg)
  	    .setPositiveButton((String) getText(R.string.yes),
  	    new DialogInterface.OnClickListener()
  	    {
  	        public void onClick(DialogInterface dialog, int which)
  	        {
  	        	finish();
  	        }
  	    }).show();

  	}
}
