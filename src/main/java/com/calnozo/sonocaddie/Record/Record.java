/*
 * Lists the saved round records found on external storage, newest first, and lets the user open or
 * delete them. fill() picks files by extension according to Begin.RECORD_TYPE, reads each file's
 * record time and course sub-name, sorts the times in descending order, and rebuilds the file
 * names and sub-names in that order into parallel "Sorted" lists plus the lismap rows shown by a
 * SimpleAdapter. Those four lists share one index: a tap at position n opens the record file at
 * index n, and each deletion path removes that same index or empties all of them, so they stay
 * aligned. Deleting a record also removes its companion track and preferences files.
 */
package com.calnozo.sonocaddie.Record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.MyCourse.ClassFileListFilter;
import com.calnozo.sonocaddie.MyCourse.ClassLoadRecord;
import com.calnozo.sonocaddie.MyCourse.ClassRecordFor4P;
import com.calnozo.sonocaddie.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Record extends Activity{
	
	//用于列表显示的Map列表容器
   	private  List<Map<String,String>> lismap = new ArrayList<Map<String,String>>();
   	/**
   	 * Bound in onCreate only when storage is usable; fill(), DeleteFile() and DeleteAllFile() all
   	 * draw on it.
   	 */
   	private  ListView LV;
   	
   	/**
   	 * Unsorted lists filled by fill() in directory order; each entry is removed once it is matched
   	 * during sorting, so these lists end up empty.
   	 */
   	private List<String> listFileRecId,listRecSubName,listTime;        //记录档名称列表(排列前),
   														  //	球场子档名称,记录时间的列表
   	private List<String> listFileRecIdSorted,listRecSubNameSorted,listTimeSorted;  //记录档名称、球场子档名、
   																// 记录时间(排列后)
   	private int ChoiceDeleteItemNum;
   	
   	/**
   	 * Menu item ids; only MENU_DELETE and MENU_DELETEALL are added in onCreateOptionsMenu.
   	 */
   	protected static final int MENU_NEW = Menu.FIRST;
	protected static final int MENU_DELETE = Menu.FIRST + 1;
	protected static final int MENU_DELETEALL = Menu.FIRST + 2;


   //设定监控器
   private  OnItemSelectedListener ItemSelected = new OnItemSelectedListener(){	    	
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,	long arg3) 
		{
		}
		public void onNothingSelected(AdapterView<?> arg0) {}
	};

	private OnItemClickListener ItemClick = new OnItemClickListener(){
		// arg2 is the row position, and because lismap rows were added in listFileRecIdSorted
		// order, the same index gives the file name to pass on. Types 0 and 1 open RecordShow2
		// under key FILE_RECORD_ID, type 2 opens RecordShow4P_2 under FILE_RECORD_ID_FOR4P, and
		// any other type does nothing.
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
		{
			//# 单击item.进入球场重现
			if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1){
				Intent intent = new Intent();
				intent.setClass(Record.this, RecordShow2.class);
				Bundle bundle=new Bundle();     //建立资料包裹
				bundle.putString("FILE_RECORD_ID", listFileRecIdSorted.get(arg2));//放入资料
				intent.putExtras(bundle);       //塞入资料信息
				startActivity(intent);
			}
			else if(Begin.RECORD_TYPE == 2){
				Intent intent = new Intent();
				intent.setClass(Record.this, RecordShow4P_2.class);
				Bundle bundle=new Bundle();     //建立资料包裹
				bundle.putString("FILE_RECORD_ID_FOR4P", listFileRecIdSorted.get(arg2));//放入资料
				intent.putExtras(bundle);       //塞入资料信息
				startActivity(intent);	
			}
		}
	};

	private OnItemLongClickListener ItemLongClick = new OnItemLongClickListener(){

		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			// The row position is handed to the confirmation dialog, which deletes that index only
			// if the user answers yes.
			DeleteItemDialog((String)getText(R.string.MyCourse_IsDelFile), arg2);
			// Consumed, so that lifting the finger does not also open the card.
			return true;
		}
		
	};

	/*************
	 * 一开始再次判断SD卡可否存取
	 ************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.record);

		// 判断Android手机存取记忆卡否能存取，输出Debug字串，记忆卡不存在时输出对话盒
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_REMOVED)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_BAD_REMOVAL)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_SHARED)) {
			// External storage is removed, badly removed or shared over USB: show a message whose
			// button closes this screen, so the list is never built and LV stays unset.
			Log.d("DEBUG", "The Card is Not Mounted ");
			openOptionsDialog2((String)getText(R.string.Begin_SDNotMounted));

		} else {
			// 记忆卡存在,载入列表

			//# 宣告列表位置
			LV = (ListView)findViewById(R.id.LV_Record);

			// 路径不存在时创建文件夹
			if (!Begin.SDCARD_FILE.exists()) {
				// mkdir() creates only the last directory level and its result is not checked;
				// fill() then lists whatever the folder holds.
				Begin.SDCARD_FILE.mkdir();
			}

			// Any exception while reading the records ends in a short toast; listeners are
			// attached only if fill() completed.
			try {
				//# 读取sd卡中文件,显示列表
				fill(Begin.SDCARD_FILE);
				//# 设定ListView之监控事件
				setListensers();

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this,getText(R.string.run_failed), Toast.LENGTH_SHORT).show();

			}

		}// end of else

	}// end of create
	
	/* 设定中间列表的滑鼠动作监控器. */
	private void setListensers()
	{		
		LV.setOnItemSelectedListener(ItemSelected);
		LV.setOnItemClickListener(ItemClick);
		LV.setOnItemLongClickListener(ItemLongClick);
	}

	
	/*****
	 * 接受目录下文件,转成列表
	 * @param f
	 */
	private void fill(File f) 
	{	
		
		//设置记忆容器
		listFileRecId = new ArrayList<String>(); //纪录档名称(排列前)
		listRecSubName = new ArrayList<String>();//球场子档名称
		listTime = new ArrayList<String>();		//记录时间for显示(排列前)
		
		// Recreated on each call, so fill() builds the sorted lists from empty.
		listFileRecIdSorted = new ArrayList<String>();		//纪录档名称Sorted
		listRecSubNameSorted = new ArrayList<String>();		//球场子档名Sorted
		listTimeSorted = new ArrayList<String>();	//记录时间for显示Sorted		
		
		// Stays null if RECORD_TYPE is none of 0, 1 or 2, and listFiles with a null filter returns
		// every entry in the folder.
		FilenameFilter filter = null;
		
		//判断档案容器是否存在
		if(f!= null) 
		{
			//过滤出要显示的档名
			if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1){
				// Types 0 and 1 share the rec extension; type 2 uses rec2 and is read by a
				// different loader below.
				filter = new ClassFileListFilter("","rec");
			}
			else if(Begin.RECORD_TYPE == 2){
				filter = new ClassFileListFilter("","rec2");
			}
			
			//将符合filter的档案列于files,并进行统计笔数及档名排列
			File[] files = f.listFiles(filter);
			
			//#档案笔数不为零,进行后续动作.
			if(files.length != 0)
			{				
				//产生档案名称及时间列表
				for (File file : files) 
				{
					//add file name
					listFileRecId.add(file.getName());
					
					//读取子档名称及记录时间for显示(排列前)
					if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1){
						// The loader is called with the file name, and its public fields then give
						// the course sub-name and the year, month, day, hour and minute of the
						// record.
						ClassLoadRecord cLoadRec = new ClassLoadRecord();
						cLoadRec.LoadtoTime(file.getName());
						listRecSubName.add(cLoadRec.getRecordSubName);
						// Zero-padding to two digits makes string order follow time order: month 3
						// becomes "03", which sorts before "11", whereas "3" would sort after it.
						// The year is not padded.
						String strMonth = String.format("%02d",cLoadRec.getMonth);
			            String strDay = String.format("%02d",cLoadRec.getDay);
		            	String strHour = String.format("%02d",cLoadRec.getHour);
    	            	String strMinute = String.format("%02d",cLoadRec.getMinute);  
		                String strTime = cLoadRec.getYear+"/"+strMonth+"/"+strDay+"/"+strHour+"/"+strMinute;//记录时间for显示(排列前)
		                // An identical copy goes into listTimeSorted, which is sorted in place
		                // below while listTime keeps directory order for the lookups.
		                String strTimeSorted = cLoadRec.getYear+"/"+strMonth+"/"+strDay+"/"+strHour+"/"+strMinute;
		                listTime.add(strTime);		
		                listTimeSorted.add(strTimeSorted);
					}
					else if(Begin.RECORD_TYPE == 2){						
						// Type 2 records use a different loader but yield the same fields and the
						// same time format.
						ClassRecordFor4P cRec4P = new ClassRecordFor4P();
						cRec4P.LoadUntilTime(file.getName());
						listRecSubName.add(cRec4P.getRecordSubName);
						String strMonth = String.format("%02d",cRec4P.getMonth);
			            String strDay = String.format("%02d",cRec4P.getDay);
		            	String strHour = String.format("%02d",cRec4P.getHour);
    	            	String strMinute = String.format("%02d",cRec4P.getMinute);    	            	
		                String strTime = cRec4P.getYear+"/"+strMonth+"/"+strDay+"/"+strHour+"/"+strMinute;//记录时间for显示(排列前)
		                String strTimeSorted = cRec4P.getYear+"/"+strMonth+"/"+strDay+"/"+strHour+"/"+strMinute;
		                listTime.add(strTime);
		                listTimeSorted.add(strTimeSorted);
					}
				}//end of for
														
				//from listTime to listTimeSorted,排序listTimeSorted		
		        Collections.sort(listTimeSorted); 
		        // An ascending string sort followed by a reverse gives newest first, and equal
		        // time strings end up next to each other.
		        Collections.reverse(listTimeSorted);  //将listTimeSorted反序		        

				/*利用FILE list及TIME list同步产生出对应Sorted list，使用STR.indexof(string)寻找位置于TIME list中.*/
				int indexforTime = 0;		
				
		        // For each sorted time, indexOf finds its first match in the remaining unsorted
		        // list and copies the file name and sub-name at that position. Removing the
		        // matched entry from all three unsorted lists keeps them aligned and, when two
		        // records share the same minute, makes the second lookup reach the other file.
		        // Example: unsorted times A, B, A for files f1, f2, f3 sort to A, A, B; the first
		        // A takes f1, which leaves A at index 1 for f3, then B takes f2.
		        for (String str:listTimeSorted)
		        {
		        	// 利用indexOf寻找配对(字串)
		        	indexforTime = listTime.indexOf(str);		        		        	
		        	
		        	//add RecordSubName,Sorted
		        	listRecSubNameSorted.add(listRecSubName.get(indexforTime));	        		        	
		        	
		        	//add FileRecId,Sorted
		        	listFileRecIdSorted.add(listFileRecId.get(indexforTime));	        		        		        	
		        	
		        	//remove previous index
		        	listTime.remove(indexforTime);
		        	listRecSubName.remove(indexforTime);
		        	listFileRecId.remove(indexforTime);
		        }		        
				
		        //设定listShowForRec内容,放入对应数值
		    	int iCtr = 0;//控制变数
		    	// Each row map holds the sub-name under ItemId and the time under Time, and iCtr
		    	// walks the sorted lists in step so row n matches file n; the adapter shows Time
		    	// in the first text view and ItemId in the second.
		    	for (String str:listTimeSorted)
		    	{		    			    		
		    		//设定Item容器,放入物件
		    		Map<String,String> mRecShow = new HashMap<String,String>();
		    		mRecShow.put("ItemId", listRecSubNameSorted.get(iCtr));       				 //放入球场子档
		    		mRecShow.put("Time",listTimeSorted.get(iCtr));								 //放入时间
		    		
		    		//放入容器listShowForRec
		    		lismap.add(mRecShow);	    		
		    				    		
		    		//控制变数累进
		    		iCtr ++;		    		
		    	}//End of for 	
		    	
		    	//指定要显示的Map,以SimpleAdapter使ListView每一列显示其指定的Layout
		    	SimpleAdapter adapter = new SimpleAdapter(this,
		    			 								lismap,
		    											 R.layout.listshow_text3,
		    		      								 new String[]{"Time","ItemId"},
		    		      								 new int[]{R.id.txtListShowForRec_text1, R.id.txtListShowForRec_text2});	    		
		    	//INPUT TO LISTVIEW  	    	
		    	LV.setAdapter(adapter);
			}// end of files.length !=0
			else{
			//记录档个数为０时，显示讯息
				NoFileDialog(getText(R.string.no_rec_here).toString());				
			}
		}//end of if
	}// 将记录档放入目前的中间List for第一次使用
	
	
	/*****
	 * 删除目前选择项目且更新目前列表
	 */
	private void DeleteFile(int Choice_Item_Num)
	{
		// Negative positions are ignored; the dialogs pass a list position counted from 0.
		if(Choice_Item_Num >=0 )
		{
			File fileRecord,fileSht,fileRecPre, fileRecOther,fileRecPre4P;
			
			//档案物件for纪录档
			fileRecord = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num));
			fileRecOther = null;
			fileSht = null;
			fileRecPre = null;
			fileRecPre4P = null;

			// Companion files are named by swapping the record extension: for record x.rec they
			// are x.shttrk, x_Preferences.set1, x_PreferencesFor4P.set1 and the other-type record
			// x.rec2.
			if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1){
				fileSht = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec", ".shttrk"));
				fileRecPre = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec", "_Preferences.set1"));
				fileRecPre4P = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec", "_PreferencesFor4P.set1"));
				fileRecOther = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec", ".rec2"));
			}
			else if(Begin.RECORD_TYPE == 2){
				// For type 2 the record is x.rec2 and the other-type record is x.rec, so deleting
				// either kind removes both.
				fileSht = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec2", ".shttrk"));
				fileRecPre = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec2", "_Preferences.set1"));
				fileRecPre4P = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec2", "_PreferencesFor4P.set1"));
				fileRecOther = new File(Begin.SDCARD_PATH + File.separator + listFileRecIdSorted.get(Choice_Item_Num).replace(".rec2", ".rec"));
			}
			
			// Each file is deleted only if it exists as a regular file; delete() results are not
			// checked, and the list entry below is removed either way.
			if(fileSht.isFile())
				fileSht.delete();
			
			if(fileRecord.isFile())
		  		fileRecord.delete(); //删除纪录档
			
			if(fileRecOther.isFile())
				fileRecOther.delete();
			
			if(fileRecPre.isFile())
				fileRecPre.delete();
			
			if(fileRecPre4P.isFile())
				fileRecPre4P.delete();

			//更新列表				
			listFileRecIdSorted.remove(Choice_Item_Num);
			listRecSubNameSorted.remove(Choice_Item_Num);
			listTimeSorted.remove(Choice_Item_Num);
			lismap.remove(Choice_Item_Num);
			LV.invalidateViews();
	  		
		}//end of if
	}//end of DeleteFile function
	
	/****
	 * 删除全部纪录档
	 */
	private void DeleteAllFile()
	{
		// Unlike fill(), which picks files by RECORD_TYPE, this removes every record, track and
		// preferences file of both record types in the folder.
		FilenameFilter filter_Sht = new ClassFileListFilter("","shttrk");
		FilenameFilter filter_Rec = new ClassFileListFilter("","rec");
		FilenameFilter filter_Rec2 = new ClassFileListFilter("","rec2");
		FilenameFilter filter_Preferences = new ClassFileListFilter2("","_Preferences.set1");
		FilenameFilter filter_Preferences4P = new ClassFileListFilter2("","_PreferencesFor4P.set1");
		File[] files_forSht = Begin.SDCARD_FILE.listFiles(filter_Sht);
		File[] files_forRec = Begin.SDCARD_FILE.listFiles(filter_Rec);
		File[] files_forRec2 = Begin.SDCARD_FILE.listFiles(filter_Rec2);
		File[] files_forPre = Begin.SDCARD_FILE.listFiles(filter_Preferences);
		File[] files_forPre4P = Begin.SDCARD_FILE.listFiles(filter_Preferences4P);
		
		// Each match is rebuilt from its name under SDCARD_PATH, or under SDCARD_FILE in the rec2
		// loop, and then deleted; delete() results are ignored.
		for(File file : files_forRec)
		{
			File fileRecord = new File(Begin.SDCARD_PATH + File.separator + file.getName());
			fileRecord.delete();
		}
		for(File file : files_forRec2)
  		{	
  			File fileRecord = new File(Begin.SDCARD_FILE + File.separator + file.getName());
  			fileRecord.delete();
  		}
  		for(File file : files_forSht)
  		{
  			File fileRecord = new File(Begin.SDCARD_PATH + File.separator + file.getName());
  			fileRecord.delete();
  		}
  		//删除 _Preferences.set1 及 _PreferencesFor4P.set1
  		for(File file : files_forPre)
  		{
  			File fileRecord = new File(Begin.SDCARD_PATH + File.separator + file.getName());
  			fileRecord.delete();
  		}
  		for(File file : files_forPre4P)
  		{
  			File fileRecord = new File(Begin.SDCARD_PATH + File.separator + file.getName());
  			fileRecord.delete();
  		}
  		
  		// removeAll with the list itself as argument empties it; all four lists are cleared, so
  		// the view shows no rows.
  		listFileRecIdSorted.removeAll(listFileRecIdSorted);
  		listRecSubNameSorted.removeAll(listRecSubNameSorted);
  		listTimeSorted.removeAll(listTimeSorted);  		
  		lismap.removeAll(lismap);
  		LV.invalidateViews();
  		
	}//end of DeleteAllFile function
	
	/*********
	 * 删除全部档案确认
	 */
	private void openOptionsDialog_ForDeleteAll()
	{
		// The confirmation appears only when at least one record is listed; with none, the menu
		// item does nothing.
		Iterator<String> itr = listFileRecIdSorted.iterator();
		if(itr.hasNext())//判断删除档案数量,0则结束
  		{
			new AlertDialog.Builder(this)
			.setMessage(R.string.sure_to_delete_all) // 设置内容  
		    .setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener(){ // "确定"按钮并添加监听事件  
	            public void onClick(DialogInterface dialog, int which) { // 监听函数  
	              // 点击按钮后的动作  
	            	DeleteAllFile();
	            }  
	        })  
	        .setNeutralButton(getText(R.string.no), new DialogInterface.OnClickListener(){ // "否"按钮并添加监听事件  
	        	// Answering no just closes the dialog.
	        	public void onClick(DialogInterface dialog, int which) {
	            }  
	        })  	        
	        .show(); // 显示对话框        	
  		}
	}
	
	/*****
	 * 删除指定档案项目确认
	 * @param strMsg
	 */
	private void DeleteItemDialog(String strMsg,int Choice_Item_Num)
	{		
		AlertDialog.Builder ad = new AlertDialog.Builder(this);				
		ad.setMessage(strMsg);//设置内容		
		
		//设置『是』的动作
		ad.setPositiveButton(R.string.yes ,new DialogInterface.OnClickListener(){						
						// Choice_Item_Num is captured when the dialog is built, so the row deleted
						// is the one that was long-pressed.
						public void onClick(DialogInterface arg0, int arg1) {
							DeleteFile(Choice_Item_Num);
						}});
		//设置『否』的动作
		ad.setNegativeButton(R.string.no ,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
				}});
		ad.show();
	}
	
	/**
	 * 异常处理讯息对话盒和跳出回到前一画面
	 */
	private void openOptionsDialog2(String msg) {
		// Used when storage cannot be read; show() does not block, so onCreate returns while the
		// dialog waits for its only button.
		new AlertDialog.Builder(this)
				.setMessage(msg)
				.setPositiveButton(
						(String)getText(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 点击确认按钮时回到前一画面
								Record.this.finish();
							}
						}).show();
	}
	
	/**
	 * 档案数量 0 异常
	 */
	private void  NoFileDialog(String msg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);		           
		ad.setMessage(msg);
		
		//设定取消button
		ad.setPositiveButton(getText(R.string.cancel),new DialogInterface.OnClickListener(){						
						// Cancel closes this screen and leaves Begin.MAIN_TO_WHERE untouched.
						public void onClick(DialogInterface arg0, int arg1) {
							Record.this.finish();
						}});
		
		//设定前往我的球场button
		ad.setNegativeButton(getText(R.string.MyCourse),new DialogInterface.OnClickListener(){						
						public void onClick(DialogInterface arg0, int arg1) {
							// Before closing, sets Begin.MAIN_TO_WHERE to 2 for code outside this
							// class to read once this activity has finished.
							Begin.MAIN_TO_WHERE = 2;
							Record.this.finish();
						}});
		
		ad.show();
	}
	
	/***
	 * 单一项目删除
	 */
	private void SingleChoiceDialog() 
	{			
	String[] strItemName;
	int iCounter1=0;
	AlertDialog.Builder builder;
		
	// The chooser is built only when there is at least one record.
	Iterator<String> itr = listFileRecIdSorted.iterator();
	//记忆项目数量不为0
	if(itr.hasNext())
	{
		Object[] objItemName = listFileRecIdSorted.toArray();	
		strItemName = new String[objItemName.length];
		
		//Convert objName --> strName
		for(int ii=0;ii<objItemName.length;ii++)
		{
			strItemName[ii]=objItemName[ii].toString();
		}
		
		//记录时间及球场子档名称
		String[] listTimeAndRecSubNameSorted= new String[listRecSubNameSorted.size()];
		// Each choice reads time, a line break, then the course sub-name, with iCounter1 as the
		// shared index into the sorted lists.
		for(String str:listRecSubNameSorted)
		{
			listTimeAndRecSubNameSorted[iCounter1] = listTimeSorted.get(iCounter1)+"\n"+listRecSubNameSorted.get(iCounter1);
			iCounter1++;
		}
			//对话框预设选取第一项
			ChoiceDeleteItemNum = 0;
			//建立对话框
		 	builder = new AlertDialog.Builder(this);
		 	// Row 0 starts checked and ChoiceDeleteItemNum is reset to 0 before showing, so
		 	// pressing yes without tapping deletes the newest record; each tap stores the tapped
		 	// position.
		 	builder.setSingleChoiceItems(listTimeAndRecSubNameSorted, 0, 
		 	

	         new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
	                    /* User clicked on a radio button do some stuff */
							ChoiceDeleteItemNum = whichButton;
				}
			});
		 	
			// 设定OK button
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
			{
								// Deletes the position last selected, through the same path as a
								// long-press delete.
								public void onClick(DialogInterface dialog,int whichButton) 
								{								
									//删除项目								
									DeleteFile(ChoiceDeleteItemNum);

		                            }
			});
			 	
			// 设定Cancel键
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() 
			{								
                                 public void onClick(DialogInterface dialog,int whichButton) 
                                 {								
			                    }
			});							
			
			builder.show();								
				 	
	}//end of if	
                    
	}//end of SingleChoiceDialog function
	
	
	/* 选项菜单初始化. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{		
        super.onCreateOptionsMenu(menu);
        //设置删除与全部删除两个MENU ITEM
        
        menu.add(0, MENU_DELETE, 0, getText(R.string.delect)).setIcon(android.R.drawable.ic_menu_delete);
        // Both items share the system delete icon.
        menu.add(0, MENU_DELETEALL, 0, getText(R.string.delectall)).setIcon(android.R.drawable.ic_menu_delete);
        return true;
	}
	
	/* 选单item被点选时, 显示对应的对话框. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		super.onOptionsItemSelected(item);
		// Any other item id falls through, and the method still reports the event as handled.
		switch (item.getItemId()) 
		{
		//删除指定项
		case MENU_DELETE:		
			SingleChoiceDialog();
			break;
			
		//删除全部项目
		case MENU_DELETEALL:
			openOptionsDialog_ForDeleteAll();			
			break;
		}
		return true;
	}	

}
