/*
 * Lists the course files kept on external storage by their course subnames, and lets the user open
 * one in SelectHole or delete one or all of them. onCreate lays out the views, fills two
 * index-aligned sorted lists (file names and display names) and wires the listeners. It also
 * consumes a pending course left in the Begin statics and opens SelectHole for it at once. Opening
 * a course, from the list or from that pending course, needs at least 2 MB of free storage and
 * fewer than 60 record files; otherwise an information dialog is shown instead.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MyCourse extends Activity{
   /**
    * Item ids for the two options-menu entries; onOptionsItemSelected switches on them, so they
    * must stay distinct.
    */
   protected static final int MENU_DELETE=Menu.FIRST;
   protected static final int MENU_DELETEALL=Menu.FIRST + 1;
   private Button btnBrowse,btnNearby,btnMyCourse;
   private ListView listview1;
   private LinearLayout LL,LL2;
   /**
    * listItemsID and listItemsName are parallel unsorted working lists that fill() empties while
    * it sorts; listItemsIDSorted and listItemsNameSorted stay index-aligned with each other and
    * with the ListView rows.
    */
   private List<String> listItemsID,listItemsName,listItemsIDSorted,listItemsNameSorted;
   /**
    * Index picked in the single-choice delete dialog, read when its yes button is pressed.
    */
   private int ChoiceDeleteItemNum;
	
@Override
   public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   // The layout must be set before views() looks up its children.
	   setContentView(R.layout.mycourse);
	   views();
   		
	   // Any exception here, including one thrown inside fill, is swallowed, and the screen stays
	   // as far as it got.
	   try{
		   // When storage is not mounted nothing is listed, and the dialog's yes button closes the
		   // screen.
		   if(!Begin.SDCARD_IS_MOUNTED()){
			   DIALOG_FINFISH((String)getText(R.string.Begin_SDNotMounted),this);
		   }else{
			   fill(Begin.SDCARD_FILE);
			   listener();
			   //從課程介紹進來 才跳到選洞
			   if(Begin.COURSEID_TO_SELECTHOLE != null && Begin.COURSESUBNAME_TO_SELECTHOLE != null){
				   // Free space in whole megabytes, using integer division: for example, 4096-byte
				   // blocks with 400 free give 1,638,400 / 1,048,576 = 1, which is under 2, so the
				   // course is refused.
				   StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		            long blockSize = stat.getBlockSize();
		            long availableBlocks = stat.getFreeBlocks();
		            long memorySize = blockSize * availableBlocks / (1024 * 1024);
		            if(memorySize<2){
		         	   openOptionDialog((String)getText(R.string.Memory_Out_Msg));
		         	   // The pending course statics are cleared in every branch, so the jump to
		         	   // SelectHole happens at most once and is not repeated on a later onCreate.
		         	   Begin.COURSEID_TO_SELECTHOLE = null;
		         	   Begin.COURSESUBNAME_TO_SELECTHOLE = null;
		            }else{
		        	   // True here means fewer than 60 record files exist, so there is room for a
		        	   // new one.
		        	   if(CheckExistFileIsOver()){
		         		   Intent intent = new Intent();
		         		   Bundle bundle = new Bundle();
		         		   intent.setClass(this,SelectHole.class);
			         	   bundle.putString("FILE_COURSE_ID",Begin.COURSEID_TO_SELECTHOLE);
			         	   bundle.putString("COURSE_SUBNAME",Begin.COURSESUBNAME_TO_SELECTHOLE);
			         	   intent.putExtras(bundle);
			         	   startActivity(intent);	
			         	   Begin.COURSEID_TO_SELECTHOLE = null;
			         	   Begin.COURSESUBNAME_TO_SELECTHOLE = null;
			        	}else{
		        		   openOptionDialog((String)getText(R.string.CourseShow_ExistRecIsOver));	
		        		   Begin.COURSEID_TO_SELECTHOLE = null;
		         		   Begin.COURSESUBNAME_TO_SELECTHOLE = null;
			        	}
		           }
		        }
		    }
	    }catch(Exception e){;}
    }
private void listener(){
	this.listview1.setOnItemClickListener(ItemClick);
	this.listview1.setOnItemLongClickListener(ItemLongClick);
	
	btnBrowse.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			Begin.MAIN_TO_WHERE=3;
			finish();
		}});
			
	btnNearby.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
		 	Begin.MAIN_TO_WHERE=4;
		 	finish();
		 }});
}

private void views(){
	this.LL = (LinearLayout) findViewById(R.id.LLMyCourse);
	this.LL2 = (LinearLayout) findViewById(R.id.LLMyCourse2);
	this.listview1 = (ListView) findViewById(R.id.LV_MyCourse);
	this.btnBrowse = (Button) findViewById(R.id.btnMyCosBrowse);
	this.btnNearby = (Button) findViewById(R.id.btnMyCosNearby);
	this.btnMyCourse = (Button) findViewById(R.id.btnMyCosMyCos);
	// LL takes Begin.ACT_HEIGHT minus 40 pixels and LL2 takes exactly 40, so together they span
	// Begin.ACT_HEIGHT.
	this.LL.getLayoutParams().height = (int) (Begin.ACT_HEIGHT - 40);
	this.LL2.getLayoutParams().height =  40;
	
	this.btnBrowse.setTextSize(18);
	btnBrowse.getPaint().setFakeBoldText(true);//粗體
	this.btnNearby.setTextSize(18);
	btnNearby.getPaint().setFakeBoldText(true);//粗體
	this.btnMyCourse.setTextSize(18);
	btnMyCourse.getPaint().setFakeBoldText(true);//粗體
	
}
//檢查使否到達上限 60場
private boolean CheckExistFileIsOver(){
	// Returns true while fewer than 60 matching files exist: 59 gives true and 60 gives false.
	// RECORD_TYPE 0 or 1 counts files matched with "rec", and 2 counts files matched with "rec2".
	// For any other value the filter stays null, and listFiles then counts every file in the
	// directory.
	Boolean bExistIsOver=false;
	FilenameFilter select_recname = null;
	if(Begin.RECORD_TYPE==0 || Begin.RECORD_TYPE==1)
		select_recname = new ClassFileListFilter("","rec");	//新增檔名過濾 選出 rec檔
	else if(Begin.RECORD_TYPE==2)
		select_recname = new ClassFileListFilter("","rec2");
	
	File[] filelist = Begin.SDCARD_FILE.listFiles(select_recname); //抓出rec檔
	if (filelist.length < 60) {
		bExistIsOver=true;
	}
	return bExistIsOver;
}
/**
 * A long press asks whether to delete the course at that row; the position indexes the sorted
 * lists.
 */
private AdapterView.OnItemLongClickListener ItemLongClick = new AdapterView.OnItemLongClickListener()   
{   	 
public boolean onItemLongClick(AdapterView<?> arg0,View arg1,int position,long id)     
    {   
		DeleteItemDialog((String)getText(R.string.MyCourse_IsDelFile),position);
        // Consumed, so that lifting the finger does not also open the course.
        return true;  
    }	  	
};

private AdapterView.OnItemClickListener ItemClick = new AdapterView.OnItemClickListener(){
    public void onItemClick(AdapterView<?> arg0, View arg1,int position,long arg3){
    	Log.d("MyCourseClick","true");
	         	 // Applies the same storage and record-count checks as onCreate, but takes the
	         	 // course from the sorted lists at the clicked row and leaves the Begin statics
	         	 // untouched.
	         	 StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
	            long blockSize = stat.getBlockSize();
	            long availableBlocks = stat.getFreeBlocks();
	            long memorySize = blockSize * availableBlocks / (1024 * 1024);
	            if(memorySize<2){
	         	   openOptionDialog((String)getText(R.string.Memory_Out_Msg));
	            }else{
	        	   if(CheckExistFileIsOver()){
	         		   Intent intent = new Intent();
	         		   Bundle bundle = new Bundle();
	         		   intent.setClass(MyCourse.this,SelectHole.class);
		         	   bundle.putString("FILE_COURSE_ID",listItemsIDSorted.get(position));
		         	   bundle.putString("COURSE_SUBNAME",listItemsNameSorted.get(position));
		         	   intent.putExtras(bundle);
		         	   startActivity(intent);	
	        	   }else{
	           		   openOptionDialog((String)getText(R.string.CourseShow_ExistRecIsOver));	
	        	   }
	       }

    }
};

/**
 * Message dialog whose yes button closes this activity; onCreate uses it when storage is missing.
 */
public void DIALOG_FINFISH(String msg,Context r_Context){
	new AlertDialog.Builder(r_Context)
      .setMessage(msg)
   .setPositiveButton(
   (String) getText(R.string.yes),
      //當點下[是] 執行以下動作
        new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
			   finish();
		   }
        }).show();	

     }
/**
 * Offered when there is no course to show. Nearby stores 4 and Browse stores 3 in
 * Begin.MAIN_TO_WHERE, the same codes the two tab buttons set, before closing; cancel closes
 * without setting a code.
 */
private void GoToSearchDialog(String  msg){
	AlertDialog.Builder ad = new AlertDialog.Builder(this);
	ad.setMessage(msg);
	ad.setPositiveButton(getText(R.string.Nearby),new DialogInterface.OnClickListener()      {                  
		public void onClick(DialogInterface arg0,int arg1)
         {   
			Begin.MAIN_TO_WHERE=4;
			finish();
		 }});
	ad.setNeutralButton(getText(R.string.Browse),new DialogInterface.OnClickListener()      {                  
         public void onClick(DialogInterface arg0,int arg1)
         { 
        	Begin.MAIN_TO_WHERE=3;
        	finish();
        	}
     });
     ad.setNegativeButton(getText(R.string.cancel),new DialogInterface.OnClickListener()      {                  
 		public void onClick(DialogInterface arg0,int arg1)
          {   
			finish();
		 }});	
ad.show();    
}

/**
 * Plain notice dialog; its yes button only dismisses it.
 */
private void openOptionDialog(String DialogMsg) {
			// 產生一個Builder物件
	    	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// 設定Dialog的內容
			dialogBuilder.setMessage(DialogMsg);
			
		// 設定Positive按鈕資料並顯示Dialog
    		dialogBuilder.setPositiveButton(getText(R.string.yes),new DialogInterface.OnClickListener()
    		{
    		 public void onClick(DialogInterface dialog, int which)
    		 {
    		 }    	    	      	   	 
    		}).show();	
}
  
/**
 * Deletes the course at position only after the user confirms; no leaves everything as it is.
 */
private void DeleteItemDialog(String strMsg,int position) {
		
	AlertDialog.Builder ad = new AlertDialog.Builder(this);
	ad.setMessage(strMsg);
	
	ad.setPositiveButton(R.string.yes,
		new DialogInterface.OnClickListener()      {                  
    	    public void onClick(DialogInterface arg0, int arg1)
    	    {      
    	    	DeleteFile(position);
    	   }});
    ad.setNegativeButton(R.string.no,
      new DialogInterface.OnClickListener(){                  
          public void onClick(DialogInterface arg0, int arg1)         
          {   
          }
       });
      ad.show();
}

/**
 * Does nothing when the list is empty. Otherwise it shows every display name as a single choice
 * and deletes the chosen row on yes.
 */
private void SingleChoiceDialog(){	
	Iterator<String> iter=listItemsNameSorted.iterator();		
			if(iter.hasNext()){			
				Object[] objItemName = listItemsNameSorted.toArray();
				String[] strItemName = new String[objItemName.length];
				for(int ii=0;ii<objItemName.length;ii++){
						strItemName[ii] = objItemName[ii].toString();  			
				}
				// 選擇對話框預設選取第一項
				ChoiceDeleteItemNum = 0;
				// ChoiceDeleteItemNum is reset to 0 just before this, to match the preselected
				// first item, so pressing yes without tapping a row deletes the first course.
				AlertDialog.Builder builder = new AlertDialog.Builder(MyCourse.this);
				builder.setSingleChoiceItems(strItemName,0,
					new DialogInterface.OnClickListener(){
						     public void onClick(DialogInterface dialog,int whichButton){
						    	 ChoiceDeleteItemNum = whichButton;
						 }
					});
				builder.setPositiveButton(R.string.yes,
				      new DialogInterface.OnClickListener(){   
				    	   public void onClick(DialogInterface dialog,int whichButton){    
				    		   DeleteFile(ChoiceDeleteItemNum); }});
				
			    builder.setNegativeButton(R.string.cancel,
			      new DialogInterface.OnClickListener(){   	              	 
			    	  public void onClick(DialogInterface dialog,int whichButton){
				      }});	         
			      builder.show();	
		}	
}
			
/**
 * Confirms, then deletes every course file; nothing is shown when the list is already empty.
 */
private void openOptionsDialog_ForDeleteAll() {	
	Iterator<String> iter=listItemsNameSorted.iterator();		
		if(iter.hasNext()){			
	// 產生一個Builder物件
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	        			
		// 設定Dialog的內容
		dialogBuilder.setMessage(R.string.sure_to_delete_all);
						
		// 設定Positive按鈕資料
		dialogBuilder.setPositiveButton(getText(R.string.yes),new DialogInterface.OnClickListener()
		{
		 public void onClick(DialogInterface dialog, int which)
		 {
			 DeleteAllFile();
		 }    
		 }); 	   
		// 設定Neutral按鈕資料並顯示Dialog
		dialogBuilder.setNeutralButton(getText(R.string.no), new DialogInterface.OnClickListener()
		{
		 public void onClick(DialogInterface dialog, int which)
		 {
		 } 	 	    	      	   	 
		}).show();	
    }

}

/**
 * Rebuilds all four lists from the .cos files in file and binds the sorted names to the ListView.
 * When file is null the lists stay empty and no adapter is set.
 */
private void fill(File file){
	listItemsID = new ArrayList<String> ();
	listItemsName = new ArrayList<String> ();
	listItemsIDSorted = new ArrayList<String> ();
    listItemsNameSorted = new ArrayList<String> ();
	if(file!=null){
		FilenameFilter select = new ClassFileListFilter("", "cos"); //新增檔名過濾 選出 cos檔
		File[] filelist = file.listFiles(select); //抓出cos檔
	    if (filelist.length != 0){
	    	for(File files : filelist){
		    	// The file is reopened under Begin.SDCARD_PATH rather than under the listed
		    	// directory, so both must point to the same place.
		    	File file_forCourse = new File(Begin.SDCARD_PATH + File.separator+ files.getName());
		    	if(file_forCourse.isFile()){
			    	FileInputStream stream_forGetCourse = null;
			    	try {
						stream_forGetCourse = new FileInputStream(file_forCourse);
						//讀檔需要用到 imei
						TelephonyManager telMgr =  (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		            	// The device id is handed to the course reader along with the stream.
		            	String IMEI=telMgr.getDeviceId();
						String strItemsName = new ClassSonoCourse().getCourseNameSubOnly(stream_forGetCourse,IMEI);
						stream_forGetCourse.close();
						// The ID and name are added only after the name is read, so the lists stay
						// aligned. A file that fails to read is skipped, and if every read fails
						// the list is simply empty, with no search dialog.
						listItemsID.add(files.getName());
						listItemsName.add(strItemsName);
				    	listItemsNameSorted.add(strItemsName);	
			    	} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (stream_forGetCourse != null) {
							try { stream_forGetCourse.close(); } catch (Exception e) { }
						}
					}
		    	}
		        
	    	}     	
	    	// Sorts the names, then maps each back to its ID. For example, names [B,A,B] with IDs
	    	// [x,y,z] sort to [A,B,B], and the IDs come out as [y,x,z].
	    	Collections.sort(listItemsNameSorted);
	    	Iterator<String> iter=listItemsNameSorted.iterator();
	    	int count=0;
	    	
	    	while(iter.hasNext()){
	    		String strtmp=iter.next();
	    		int indexforName=listItemsName.indexOf(strtmp);
	    		listItemsIDSorted.add(listItemsID.get(indexforName));
	    		// Removing each matched entry makes a repeated name find the next file on the next
	    		// pass, instead of the same one again.
	    		listItemsID.remove(indexforName);
	    		listItemsName.remove(indexforName);
	    		count++;
	    	}
	    	
	    	// The adapter is backed by listItemsNameSorted itself, so rows removed from that list
	    	// disappear once the views are invalidated.
	    	ArrayAdapter<String> fileList =new  ArrayAdapter<String>(this,R.layout.listshow_text,listItemsNameSorted);
	    	this.listview1.setAdapter(fileList);
	    	LL.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	    	
	    	// 如果只有一個檔案且名稱為ZE00000000200.cos 則顯示請到附近球場或球場尋找按鈕警告
			if (listItemsIDSorted.size()==1 && listItemsIDSorted.get(0).toString().equals("ZE00000000200.cos")){
				GoToSearchDialog(getText(R.string.no_file_here).toString());
			}  	
			    	
	    }else //空目錄 沒檔案
	    	GoToSearchDialog(getText(R.string.no_file_here).toString());
	    	
	}	
  }

/**
 * Deletes the course file and its .colmap, .stlmap and .objcos companions, then drops the row.
 * Negative positions are ignored.
 */
private void DeleteFile(int position){
	if(position>=0){
		String strID=this.listItemsIDSorted.get(position);
		// Companion names keep the first 13 characters of the course file name, so the ID must be
		// at least that long. For example, ABCDEFGHIJKLM.cos gives ABCDEFGHIJKLM.colmap.
		String strMapID=strID.substring(0, 13)+".colmap";
		String strStlMapID=strMapID.substring(0, 13)+".stlmap";
		String strObjCosID=strMapID.substring(0, 13)+".objcos";
		//刪除測量使用之圖檔
		File fileCourse = new File(Begin.SDCARD_PATH + File.separator+ this.listItemsIDSorted.get(position));
		File fileMap= new File(Begin.SDCARD_PATH + File.separator+strMapID);
		File fileStlMap= new File(Begin.SDCARD_PATH + File.separator+strStlMapID);
		File fileObjCos= new File(Begin.SDCARD_PATH + File.separator+strObjCosID);
		if(fileStlMap.exists())
			fileStlMap.delete();
		if(fileCourse.exists())
			fileCourse.delete();
		if(fileMap.exists())
			fileMap.delete();
		if(fileObjCos.exists())
			fileObjCos.delete();
		
		// Both sorted lists lose the same index so they stay aligned with each other and with the
		// rows.
		this.listItemsIDSorted.remove(position);
		this.listItemsNameSorted.remove(position);
		
		this.listview1.invalidateViews();
		
		}
	}

/**
 * Deletes every file that the four filters match, whether or not it belongs to a listed course,
 * and ignores the delete results.
 */
private void DeleteAllFile(){
		
		FilenameFilter select_forCos = new ClassFileListFilter("", "cos"); //新增檔名過濾 選出 cos檔
		FilenameFilter select_forMap = new ClassFileListFilter("", "colmap"); //新增檔名過濾 選出 colmap檔
		FilenameFilter select_forStlmap = new ClassFileListFilter("", "stlmap"); //新增檔名過濾 選出 stlmap檔
		FilenameFilter select_forObjCos = new ClassFileListFilter("", "objcos"); //新增檔名過濾 選出 objcos檔
		File[] filelist_forCos = Begin.SDCARD_FILE.listFiles(select_forCos); //抓出cos檔
		File[] filelist_forMap = Begin.SDCARD_FILE.listFiles(select_forMap); //抓出colmap檔
		File[] filelist_forStlmap = Begin.SDCARD_FILE.listFiles(select_forStlmap); //抓出stlmap檔
		File[] filelist_forObjCos = Begin.SDCARD_FILE.listFiles(select_forObjCos); //抓出objcos檔
        
         for(File file: filelist_forCos){
         	File file_forCos = new File(Begin.SDCARD_PATH + File.separator+file.getName());
        	file_forCos.delete();  
        }
        for(File file: filelist_forMap){
         	File file_forMap = new File(Begin.SDCARD_PATH + File.separator+file.getName());
        	file_forMap.delete();    
        }
        for(File file: filelist_forStlmap){
         	File file_forStlmap = new File(Begin.SDCARD_PATH + File.separator+file.getName());
        	file_forStlmap.delete();    
        }
        for(File file: filelist_forObjCos){
         	File file_forObjCos = new File(Begin.SDCARD_PATH + File.separator+file.getName());
        	file_forObjCos.delete();    
        }
        // removeAll with the list itself as its argument empties it, and the adapter then shows no
        // rows.
        this.listItemsIDSorted.removeAll(listItemsIDSorted);
        this.listItemsNameSorted.removeAll(listItemsNameSorted);
		this.listview1.invalidateViews();
	}  
  
@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
	    // Both entries use the system delete icon; the text tells them apart.
	    menu.add(0, MENU_DELETE, 0,getText(R.string.delect))
	    .setIcon(android.R.drawable.ic_menu_delete);		
	    menu.add(0, MENU_DELETEALL, 0,getText(R.string.delectall))
	    .setIcon(android.R.drawable.ic_menu_delete);		
	    return true;
	}


@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    super.onOptionsItemSelected(item);
	    
	    // Both choices only open a confirmation dialog; nothing is deleted until that dialog's yes
	    // button is pressed.
	    switch (item.getItemId())
	    {	         	 
	    case MENU_DELETE:
	    	SingleChoiceDialog();
	        break; 
	    case MENU_DELETEALL:
	    	openOptionsDialog_ForDeleteAll();
	        break;
	    }
	    
	    return true;
	}


}
