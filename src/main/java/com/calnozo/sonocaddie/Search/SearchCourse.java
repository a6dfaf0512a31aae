/*
 * Fetches the golf courses for a country, state and city from the server, lists them, and lets the
 * user download a course or play a course already stored on the device. onCreate reads the three
 * ids from the intent extras, checks connectivity, shows a progress dialog, and posts getCosList,
 * which requests, checks and parses the list into two parallel id and name lists before show_list
 * displays them. Typing in the search bar fills a second pair of filtered parallel lists and swaps
 * the adapter to show_list_forSearch. Choosing a row saves the course id in the shared preferences
 * and opens a dialog that either starts GetCourse or leaves values in Begin's static fields and
 * finishes.
 */
package com.calnozo.sonocaddie.Search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.ClassCheckCRCCode;
import com.calnozo.sonocaddie.MyCourse.ClassFileListFilter;
import com.calnozo.sonocaddie.R;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Each screen exit either calls finish() directly or leaves BACK_TYPE at 1 so that onRestart
 * finishes this screen when it comes back to the front.
 */
public class SearchCourse extends Activity {
	
	private ListView listview;//在layout裡面顯示的列表名字
	private Button btnBrowse ;//Browse 按鈕 
	private Button btnNearby ;//Nearby 按鈕
	private Button btnMyCos ;//MyCos 按鈕
	private LinearLayout LL2 ;//留給編輯搜尋列的位置
	private LinearLayout LLSearchBar ;//搜尋列的LinearLayout
	private EditText edtSearch ;//搜尋列的EditText
	private Button btnCancel ;//搜尋列的Cancel
	private Bundle bundle; 
	/**
	 * The country, state and city ids from the intent extras; they are URL-encoded into the course
	 * list request.
	 */
	private String str_CT_Num , str_SA_Num , str_CY_Num;//接收上一頁的參數
	/**
	 * Parallel lists filled by handleResult: index i of the id list belongs to index i of the name
	 * list, and list rows use the same index.
	 */
	private List<String> listCourseId ,listCourseName ;//球場的ID 和 名字
	/**
	 * Filtered copies made by the search watcher, kept parallel in the same way; they stay null
	 * until the search text first changes.
	 */
	private List<String> listCourseIdforSearch ,listCourseNameforSearch ;//選取後進行搜尋的球場的ID 和 名字
	/**
	 * Ids passed to showDialog and removeDialog; onCreateDialog builds the matching progress
	 * dialog.
	 */
	private static final int DIALOG1_KEY = 0;//會根據不同的key去顯示不同的progress dialog
	private static final int DIALOG2_KEY = 1;//會根據不同的key去顯示不同的progress dialog
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.country_list_search);
        
        listCourseId = new ArrayList<String>();
        listCourseName = new ArrayList<String>();
    
        // 利用extras 網上頁傳值
        bundle = this.getIntent().getExtras();		
        
        // Any of these may be null if the caller left it out; they are only used in the URL built
        // by getCosList.
        str_CT_Num = bundle.getString("CT_NUM");	
		str_SA_Num = bundle.getString("SA_NUM");
		str_CY_Num = bundle.getString("CY_NUM");
        
		views();
		listener();
		// Without a connection the screen offers only closing or opening the wireless settings,
		// and no request is made.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if(!Begin.ISINTERNET(cm)) //確認有連上網路
		{
			openOptionsDialog3((String)this.getText(R.string.HaveNotInternet));
		}
		else
		{
			//跳出等待讀取的progress dialog
			showDialog( DIALOG2_KEY ); 
			
			// 延遲畫面顯示, 等生成畫面後重新顯示出來
			Handler handlerForGetScreen = new Handler(); 	       
	      	// A Handler created here posts to this activity's main thread, so getCosList runs 100
	      	// ms later on that thread, after the progress dialog has had a chance to draw.
	      	handlerForGetScreen.postDelayed(mUpdateResultsForGetScreen, 100); //100ms
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// removeDialog drops the cached dialog as well, so a later showDialog(DIALOG2_KEY) builds
		// a fresh one through onCreateDialog.
		removeDialog( DIALOG2_KEY ); //移除progress dialog
		
		DeleteTempFile();//清除暫存檔
		
		// BACK_TYPE is a shared static flag: the Nearby, MyCos and Play handlers set it to 1
		// before finishing, so a value of 1 here closes this screen as well.
		if(Begin.BACK_TYPE == 1)
			finish();
	}

	//放拿到畫面之後想呼叫的function
	private Runnable mUpdateResultsForGetScreen = new Runnable() {
		public void run() {
	  
			getCosList();
		}
	};
	
	//刪除暫存資料夾裡的暫存檔
	private void DeleteTempFile() 
	{
		// One ClassFileListFilter for each of the strings cos, colmap, stlmap and objcos; the
		// directory is scanned once per filter.
		FilenameFilter select_forCos = new ClassFileListFilter("", "cos");
		FilenameFilter select_forMap = new ClassFileListFilter("", "colmap");
		FilenameFilter select_forStlmap = new ClassFileListFilter("", "stlmap");
		FilenameFilter select_forObjCos = new ClassFileListFilter("", "objcos");
		
		String FilePathforTemp = Begin.FILE_PATH + "/Temp";
		File fileforTemp = new File(FilePathforTemp);
		// listFiles returns null when the Temp folder is missing or cannot be read, which is why
		// each array is null-checked before its loop.
		File [] filelist_forCos = fileforTemp.listFiles(select_forCos);
		File [] filelist_forMap= fileforTemp.listFiles(select_forMap);
		File [] filelist_forStlmap= fileforTemp.listFiles(select_forStlmap);
		File [] filelist_forObjCos= fileforTemp.listFiles(select_forObjCos);
		
		if(filelist_forCos != null )
		{
			for(File file : filelist_forCos)
			{
				// 建立檔案， 並刪除掉
				File file_forCos = new File(Begin.FILE_PATH + "/Temp" + File.separator + file.getName());
				file_forCos.delete();
			}
		}
		if(filelist_forMap != null )
		{
			for(File file : filelist_forMap)
			{
				// 建立檔案， 並刪除掉
				File file_forMap = new File(Begin.FILE_PATH + "/Temp" + File.separator + file.getName());
				file_forMap.delete();
			}
		}
		if(filelist_forStlmap != null )
		{
			for(File file : filelist_forStlmap)
			{
				// 建立檔案， 並刪除掉
				File file_forStlmap = new File(Begin.FILE_PATH + "/Temp" + File.separator + file.getName());
				file_forStlmap.delete();
			}
		}
		if(filelist_forObjCos != null )
		{
			for(File file : filelist_forObjCos)
			{
				// 建立檔案， 並刪除掉
				File file_forObjCos = new File(Begin.FILE_PATH + "/Temp" + File.separator + file.getName());
				file_forObjCos.delete();
			}
		}
	}
	//到伺服器取得球場清單
	private void getCosList() 
	{
		// All three ids are URL-encoded, so spaces or ampersands in an id cannot break the query
		// string.
		String uriAPI = Begin.URL_BASIC + "Sonocaddie2AndroidWebSite/ui_SearchCourse.aspx?CountryID="+
				URLEncoder.encode(str_CT_Num) +"&StateID="+URLEncoder.encode(str_SA_Num) +"&CityID="+URLEncoder.encode(str_CY_Num);
		HttpPost httpRequest = new HttpPost(uriAPI);		
		try{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);		
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{						
				byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity()); 

				// The CRC check covers the whole byte array. A body that fails it ends with the
				// (CC_E) failure dialog and is never parsed.
				if ( ClassCheckCRCCode.IsCheckSuccess(byResult) )
				{
					// A body of exactly three bytes is a status reply rather than a list: -3 opens
					// the no-course dialog, and -2 or -1 show the failure message with that code
					// appended.
					if(byResult[0]==-3 && byResult.length == 3) //查無球場
					{
						DIALOG_Mapping(this.getText(R.string.search_NoCosHere).toString(),this);
					}
					else if(byResult[0]==-2 && byResult.length == 3) //執行拿球場清單出錯
					{
						DIALOG_FINFISH( this.getText(R.string.run_failed).toString()+"(-2)" , this );
					}
					else if(byResult[0]==-1 && byResult.length == 3) //輸入的參數錯誤
					{
						DIALOG_FINFISH( this.getText(R.string.run_failed).toString()+"(-1)" , this );
					}
					else
					{
						// The CRC bytes are stripped before parsing. handleResult appends to the
						// existing lists, and show_list then shows the no-course dialog if nothing
						// was parsed.
						String strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
						handleResult(strResult);//處理"字串"
						show_list();//顯示列表
					}

				}
				else 
				{
					DIALOG_FINFISH( this.getText(R.string.run_failed).toString()+"(CC_E)" , this );
				}
			}
			else //錯誤訊息
			{								
				DIALOG_FINFISH( this.getText(R.string.run_failed).toString()+"(HR_E)" , this );
			}
		}
		catch(Exception e)
		{
			DIALOG_FINFISH( this.getText(R.string.run_failed).toString() , this );
		}
		// This line runs on every path because all exceptions are caught above, so the progress
		// dialog is always removed.
		removeDialog( DIALOG2_KEY );
	}
	
	
	//---------------------------------所有按鈕設定（側或長按事件）
	private void listener()
	{
		// MyCos and Nearby write different MAIN_TO_WHERE values and BACK_TYPE 1 into Begin and
		// then finish this screen.
		btnMyCos.setOnClickListener(new Button.OnClickListener()
		{    
			public void onClick(View v)    
			{    
				Begin.MAIN_TO_WHERE = 2 ;
				Begin.BACK_TYPE = 1 ;
				finish(); 
			}
		});
		 
		btnNearby.setOnClickListener(new Button.OnClickListener()
		{    
			public void onClick(View v)    
			{    
				Begin.MAIN_TO_WHERE = 4 ;
				Begin.BACK_TYPE = 1 ;
				finish(); 
			}
		});
		
		//搜尋列的取消按鈕－＞清除正在打的字
		btnCancel.setOnClickListener(new Button.OnClickListener()
		{    
			public void onClick(View v)    
			{    
				edtSearch.setText(""); 
				//關閉鍵盤
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden from the focused view's window. This relies on some view
				// still holding focus after the text is cleared.
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	    
		//對應onItemClick的不同方式
		edtSearch.addTextChangedListener(new TextWatcher(){
			
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				
				// Matching ignores case because both the key and each name are upper-cased. For
				// example, the key "lake" becomes "LAKE" and matches the name "Pine Lake GC".
				String strKey = s.toString().toUpperCase();

				if(strKey.equals(""))
				{
					// Copies are made so that later filtering never changes the full lists that
					// show_list and the dialogs index into.
					listCourseIdforSearch = new ArrayList<String>(listCourseId);
					listCourseNameforSearch = new ArrayList<String>(listCourseName);
				}
				else
				{
					listCourseIdforSearch = new ArrayList<String>();
					listCourseNameforSearch = new ArrayList<String>();
					int icount = 0;
					// icount follows the iterator's position, so a matching name and its id are
					// added at the same index and the filtered lists stay parallel.
					for (Iterator<String> it=listCourseName.iterator(); it.hasNext();)
					{
						StringBuffer strbuf = new StringBuffer(it.next().toUpperCase()); 
						int index_pre = strbuf.indexOf(strKey);
						if( index_pre >=0 )
						{
							listCourseNameforSearch.add(listCourseName.get(icount).toString());
							listCourseIdforSearch.add(listCourseId.get(icount).toString());
						}
						icount++;
					}
				}
				
				// A new adapter and click listener are set on each keystroke. From then on, row
				// clicks go through show_list_forSearch instead of show_list.
				show_list_forSearch();//顯示列表
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
					
			}

			public void afterTextChanged(Editable s) {
					
			}
		});
	}
	
	//初始化
	private void views()
	{
		LL2 = (LinearLayout) findViewById(R.id.LLCountryListSearch2); //留給編輯搜尋列的位置
		listview = (ListView) findViewById(R.id.LV_CountryListSearch);	//在layout裡面顯示的列表名字
		btnBrowse = (Button) findViewById(R.id.btnCtSearchBrowse);	//Browse 按鈕 
		btnNearby = (Button) findViewById(R.id.btnCtSearchNearby);	//Nearby 按鈕
		btnMyCos = (Button) findViewById(R.id.btnCtSearchMyCos);	//MyCos 按鈕
		
		LLSearchBar = (LinearLayout) findViewById(R.id.LLCountryListSearch_SearchBar);	//搜尋列的LinearLayout
		edtSearch = (EditText) findViewById(R.id.edtCountryListSearch_SearchBar);		//搜尋列的EditText
		btnCancel = (Button) findViewById(R.id.btnCountryListSearch_SearchBar);		//搜尋列的Cancel
		
		
		//按鈕的相關設定   字體大小、是否為粗體
		btnBrowse.setTextSize(18);
		btnBrowse.setTextColor(Color.WHITE);
		btnBrowse.getPaint().setFakeBoldText(true);
		btnNearby.setTextSize(18);
		btnNearby.getPaint().setFakeBoldText(true);
		btnMyCos.setTextSize(18);
		btnMyCos.getPaint().setFakeBoldText(true);
		
		//搜尋列元件的相關大小和字體大小
		edtSearch.getLayoutParams().width = (int)(Begin.ACT_WIDTH*3/4);
		edtSearch.setTextSize(20);
		btnCancel.getLayoutParams().width = (int)(Begin.ACT_WIDTH/4);
		btnCancel.setTextSize(14);
		btnCancel.getPaint().setFakeBoldText(true);
		
	}
	
	//顯示球場列表
	private void show_list()
	{
		//判斷是不是真的有球場，如果沒有，秀 AlertDialog
		if(listCourseName.isEmpty())
		{
			DIALOG_Mapping(this.getText(R.string.search_NoCosHere).toString(),this);
		}
		else
		{
			// The adapter wraps listCourseName itself, so row position arg2 also indexes
			// listCourseId.
			ArrayAdapter<String> adapter_text1 = new ArrayAdapter<String>(this, R.layout.listshow_text ,listCourseName );
			listview.setAdapter(adapter_text1);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) 
				{
					//點選球場後，先將選取的球場ID存入Preference
					Begin.cPREFERENCES.Cos = listCourseId.get(arg2);
					Begin.cPREFERENCES.WriteFile();

					//小於2M就提示記憶體不足
					StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		    		// The cast to long comes before the multiply, so bytes are counted without int
		    		// overflow. Bytes are divided by 1024 twice to give MB; for example, 4096-byte
		    		// blocks × 256 free blocks = 1 MB, which is under 2 and shows the warning.
		    		if((long)stat.getBlockSize()*stat.getFreeBlocks()/1024/1024 < 2)
		    		{
		    			openOptionsDialog3((String)SearchCourse.this.getText(R.string.Memory_Out_Msg));
		    			
		    		}
					else
					{
						int iCosIsExist = 0; //本機存在球場的列表沒找到此球場  
					FilenameFilter select = new ClassFileListFilter("", "cos");
						File [] filelist = Begin.SDCARD_FILE.listFiles(select);
						for(File filecount : filelist)
						{
							// Only the first 13 characters of each .cos file name are compared
							// with the whole course id, so a file name shorter than 13 characters
							// would throw here.
							String sreExistCosId = filecount.getName().substring(0, 13);
							
							if (sreExistCosId.equals(listCourseId.get(arg2)))
							{
								iCosIsExist = 1;//本機存在球場的列表有找到搜尋的球場
								break;
							}
						}

						openOptionsDialog(arg2, iCosIsExist);	
					}
				}
							
				// iCosIsExist is 0 or 1. With 1, the message changes and a Play button is added
				// that uses the copy already on the device.
				private void openOptionsDialog(final int arg2,int iCosIsExist) 
				{
					AlertDialog.Builder dialogBulder = new AlertDialog.Builder(SearchCourse.this);

					//利用 AlertDialog 問使用者是否要下載此球場
					if(iCosIsExist == 0)
					{
						dialogBulder.setMessage( getText(R.string.sure_to_download) );
					}
					else
					{
						dialogBulder.setMessage( getText(R.string.file_exist_sure_to_download)  );
						dialogBulder.setNegativeButton(getText(R.string.Play), 
								new DialogInterface.OnClickListener() 
						{    
							public void onClick(DialogInterface dialog, int which) 
							{
								
								// Play does not download anything. It leaves the file name (id
								// plus ".cos") and the course name in Begin's static fields and
								// finishes with BACK_TYPE 1.
								Begin.COURSEID_TO_SELECTHOLE=listCourseId.get(arg2) + ".cos";
								Begin.COURSESUBNAME_TO_SELECTHOLE= listCourseName.get(arg2);
								Begin.BACK_TYPE = 1;
								Begin.MAIN_TO_WHERE = 2;
								finish();
							}
							
						});
					}
					//下載確認
					dialogBulder.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							
							// 如果檔案存在， 把檔案刪掉，重新下載
							String strObjCosID = listCourseId.get(arg2).substring(0,13) + ".objcos";
							File fileObjCos = new File(Begin.SDCARD_PATH+File.separator + strObjCosID);
							if (fileObjCos.exists())
							{
								fileObjCos.delete();
							}
							
							Intent intent = new Intent();									
							intent.setClass(SearchCourse.this, GetCourse.class);
									
							// The incoming bundle is reused, so GetCourse receives CT_NUM, SA_NUM
							// and CY_NUM along with the course name and id.
							bundle.putString("COURSE_NAME", listCourseName.get(arg2));
							bundle.putString("COURSEID", listCourseId.get(arg2));
							intent.putExtras(bundle);
							
							startActivity(intent);
							
						}
					});
					dialogBulder.setNeutralButton(getText(R.string.no), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							
						}
					});							    		
					dialogBulder.show();
				}	
			} );
			//取得使用者上次選的球場ID
			int index_pre = listCourseId.indexOf(Begin.cPREFERENCES.Cos);
			
			//若之前有選擇過球場，則自動跳至該球場 ＆ 反白之
			if (index_pre != -1) 
			{
				listview.setSelection(index_pre); 
				listview.requestFocus(index_pre);  
			}
		}
	}
	
	//顯示搜尋後的球場列表
	private void show_list_forSearch()
	{
		ArrayAdapter<String> adapter_text1 = new ArrayAdapter<String>(this, R.layout.listshow_text ,listCourseNameforSearch );
		listview.setAdapter(adapter_text1);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				// The filtered row is mapped back to a position in the full lists by its id. That
				// full-list position is what the dialog below indexes into.
				int index_pre = listCourseId.indexOf(listCourseIdforSearch.get(arg2));
				// A result of -1 would mean the filtered id is not in the full list; in that case
				// the click does nothing.
				if(index_pre != -1)
				{
					//點選球場後，先將選取的球場ID存入Preference
					Begin.cPREFERENCES.Cos = listCourseIdforSearch.get(arg2);
					Begin.cPREFERENCES.WriteFile();
					
					//小於2M就提示記憶體不足
					StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		    		if((long)stat.getBlockSize()*stat.getFreeBlocks()/1024/1024 < 2)
		    		{
		    			openOptionsDialog3((String)SearchCourse.this.getText(R.string.Memory_Out_Msg));
		    			
		    		}
		    		else
		    		{

						int iCosIsExist = 0; //本機存在球場的列表沒找到此球場  
						FilenameFilter select = new ClassFileListFilter("", "cos");
						File [] filelist = Begin.SDCARD_FILE.listFiles(select);
						for(File filecount : filelist)
						{
							String sreExistCosId = filecount.getName().substring(0, 13);
							
							if (sreExistCosId.equals(listCourseIdforSearch.get(arg2)))
							{
								iCosIsExist = 1;//本機存在球場的列表有找到搜尋的球場
								break;
							}
						}
	    				// index_pre, not the filtered position, is passed on, so the dialog's
	    				// listCourseId.get(arg2) reads the full lists. With duplicate ids it uses
	    				// the first match.
	    				openOptionsDialogforSearch(index_pre, iCosIsExist);//呼叫選取時功能的對話框
	    			}
				}
			}
						
			private void openOptionsDialogforSearch(final int arg2,int iCosIsExist) 
			{
				AlertDialog.Builder dialogBulder = new AlertDialog.Builder(SearchCourse.this);

				//利用 AlertDialog 問使用者是否要下載此球場
				if(iCosIsExist == 0)
				{
					dialogBulder.setMessage( getText(R.string.sure_to_download) );
				}
				else
				{
					dialogBulder.setMessage( getText(R.string.file_exist_sure_to_download)  );
					dialogBulder.setNegativeButton(getText(R.string.Play), 
							new DialogInterface.OnClickListener() 
					{    
						public void onClick(DialogInterface dialog, int which) 
						{
							
							Begin.COURSEID_TO_SELECTHOLE=listCourseId.get(arg2) + ".cos";
							Begin.COURSESUBNAME_TO_SELECTHOLE= listCourseName.get(arg2);
							Begin.BACK_TYPE = 1;
							Begin.MAIN_TO_WHERE = 2;
							finish();
						}
						
					});
				}
				//這裡對話框要處理是否在此地下下載球場
				dialogBulder.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

						// 如果檔案存在， 把檔案刪掉，重新下載
						String strObjCosID = listCourseId.get(arg2).substring(0,13) + ".objcos";
						File fileObjCos = new File(Begin.SDCARD_PATH+File.separator + strObjCosID);
						if (fileObjCos.exists())
						{ 
							fileObjCos.delete();
						}

						Intent intent = new Intent();									
						intent.setClass(SearchCourse.this, GetCourse.class);
								
						bundle.putString("COURSE_NAME", listCourseName.get(arg2));
						bundle.putString("COURSEID", listCourseId.get(arg2));
						intent.putExtras(bundle);
						
						startActivity(intent);
						
					}
				});
				dialogBulder.setNeutralButton(getText(R.string.no), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						
					}
				});							    		
				dialogBulder.show();
			}	
		} );
	}
    
	//解析JSON 並放到 adapter 裡
	private void handleResult(String strResult) 
	{
		//解析傳進來的東西
		int indexstart = 0;
		// The payload is expected to be a JSON-like array of objects with quoted keys and values,
		// and it is scanned by quote positions rather than by a JSON parser.
		indexstart = strResult.indexOf("[");//找第一個[
		int indexend = strResult.lastIndexOf("]");//找最後一個]
		
		// Nothing is parsed unless there is at least one character between the first '[' and the
		// last ']'.
		if (indexstart !=-1 && indexend > indexstart+1) 
		{
			// The substring also drops the character just before the last ']', so for [{...}] the
			// final '}' is removed along with both brackets.
			String s = strResult.substring(indexstart+1, indexend-1).toString();
			StringBuffer strbufResult = new StringBuffer(s);
			
			int index1 = 0, index2 = -1,index3 = -1;
			int type1 = 0;
			
			//依照JSON的格式進行剖析
			do
			{
				// type1 alternates between finding the next '{' (state 0) and reading one id/name
				// pair (state 1). The loop ends after a state-0 pass finds no further '{', so
				// index3 is -1.
				if(type1 == 0) //代表現在是 2nd 的索引
				{
					index3 = strbufResult.indexOf("{",index2+1);
					// index2 lands on the closing quote of the object's first key, so the next
					// quote found in state 1 opens the id value.
					index2 =strbufResult.indexOf("\"", strbufResult.indexOf("\"",index3+1)+1);

					//查看是否超出字串範疇，用index3
					type1++;
				}
				else if(type1 == 1) 
				{
					index1 = strbufResult.indexOf("\"", index2+1);
					index2 = strbufResult.indexOf("\"", index1+1);
					
					//利用URLDecoder.decode將URLEncoder加密的字串解密
					listCourseId.add(java.net.URLDecoder.decode(strbufResult.subSequence(index1+1, index2).toString()));
					
					//找到3rd的球場，並加入
					index1= strbufResult.indexOf("\"", 
							strbufResult.indexOf("\"", 
							strbufResult.indexOf("\"", 
							strbufResult.indexOf("\"", 
							strbufResult.indexOf("\"", 
							strbufResult.indexOf("\"", 
							strbufResult.indexOf("\"", index2+1)+1)+1)+1)+1)+1)+1);
					index2 = strbufResult.indexOf("\"", index1+1);
					
					//利用URLDecoder.decode將URLEncoder加密的字串解密
					listCourseName.add(java.net.URLDecoder.decode(strbufResult.subSequence(index1+1, index2).toString()));
					type1=0;
				}
			}while(index3>=0);
		}
	}    
	
	/*** DIALOG_FINFISH ***/
	//顯示指定的msg, 並讓finish, 退出結束此activity
	public void DIALOG_FINFISH(String msg, Context context)
	{
		// The dialog's only button closes this screen. It is used for every request failure, with
		// a code such as (-1), (HR_E) or (CC_E) appended to the message.
		new AlertDialog.Builder(context)
		.setMessage(msg)
    	.setPositiveButton(
        		(String)getText(R.string.yes), new DialogInterface.OnClickListener()
        		{
        			public void onClick(DialogInterface dialog, int which)
        			{  
        				finish();
        			}
        		}
        )
        .show();
	}
	
	/**
	 * Shown when no courses come back: one button closes the screen, and the other opens a
	 * plain-text email with the MappingDetail text as subject and an empty body, then closes the
	 * screen.
	 */
	public void DIALOG_Mapping(String msg, Context context)
	{
		new AlertDialog.Builder(context)
		.setMessage(msg)
    	
    	.setPositiveButton(
        		(String)getText(R.string.cancel), new DialogInterface.OnClickListener()
        		{
        			public void onClick(DialogInterface dialog, int which)
        			{  
        				finish();
        			}
        		}
        )
        
    	.setNegativeButton(
        		(String)getText(R.string.MappingDetail), new DialogInterface.OnClickListener()
        		{
        			public void onClick(DialogInterface dialog, int which)
        			{  
        				Intent mEmailIntent = new Intent( android.content.Intent.ACTION_SEND);
        				mEmailIntent.setType("text/plain");
        				String[] EmailReceiver = { "mapping@mail.example" };
        				String EmailTitle = getText(R.string.MappingDetail).toString();
        				String EmailBody = "";
        				mEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, EmailReceiver);
        				mEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, EmailTitle);
        				mEmailIntent.putExtra(android.content.Intent.EXTRA_TEXT,EmailBody);
        				// startActivity is called before finish, so the mail composer opens while
        				// this screen is closing.
        				startActivity(mEmailIntent);
        				finish();
        			}
        		}
        )
		.show();
	
	}
	
	/**** for 待搜尋 顯示 dialog 供使用者 選擇 ****/
	// 顯示訊息，可結束或前往無線網路設定
	private void openOptionsDialog3( String strMsg ) 
	{    	
    	AlertDialog.Builder ad=new AlertDialog.Builder(this);
    	ad.setMessage( strMsg );    	
    	ad.setPositiveButton( getText(R.string.yes) , new DialogInterface.OnClickListener(){   		
    		public void onClick( DialogInterface dialog, int i ) {
    			finish();
    		}
    	} );
    	ad.setNeutralButton( getText(R.string.settings1) , new DialogInterface.OnClickListener(){   		
    		public void onClick( DialogInterface dialog, int i ) {
    			// The wireless settings screen is opened, and then this screen finishes, so
    			// returning from settings does not bring back this list.
    			Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS); 
    			startActivity(callGPSSettingIntent); 
    			
    			finish();
    		}
    	} );  
    	ad.show();	    	
	}
	
	/*********************** Dialog  *******************/
	// 	建立 progressDialog 不定的進度 , 等待點點點的處理中 ......
	protected Dialog onCreateDialog(int id) 
    {
		// Ids other than the two keys return null. Both dialogs are indeterminate and can be
		// cancelled, and cancelling does not stop a getCosList call that is already running.
		ProgressDialog dialog = null;		
        switch (id) {
        // 下載畫面中
        case DIALOG1_KEY:
        	dialog = new ProgressDialog(this);
            dialog.setTitle("Indeterminate");
            dialog.setMessage( getText(R.string.SearchCourse_DownloadWait) );
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);

            break;
            
        // 搜尋有無此球場 wait
        case DIALOG2_KEY:
        	dialog = new ProgressDialog(this);
        	dialog.setMessage( getText(R.string.SearchCourse_SearchWait) );
        	dialog.setIndeterminate(true);
        	dialog.setCancelable(true);

        	break;      	
        }
        
        return dialog;
    }  
	
}
