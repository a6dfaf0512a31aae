/*
 * Opens after the user picks a course and downloads that course plus its two map files, then
 * stores them either as a temporary copy for a trial play or as a permanent course on the card.
 * onCreate checks for a network, shows a progress dialog and posts a delayed task. That task
 * checks two file-count limits and calls downloadCheck, which asks the server whether this
 * download is allowed. A reply of 90 leads to downloadCos with IsTempDownload 1; a success table
 * leads to it with IsTempDownload 0. downloadCos fetches the course and the two maps into the byte
 * fields. It then either saves the files into the Temp folder or runs the second server check and
 * saves onto the card. Each failure ends in DIALOG_FINFISH, which closes the activity when its
 * button is pressed.
 */
package com.calnozo.sonocaddie.Search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.ClassCheckCRCCode;
import com.calnozo.sonocaddie.ClassHandleStringResult;
import com.calnozo.sonocaddie.MyCourse.ClassEnCode1;
import com.calnozo.sonocaddie.MyCourse.ClassFileListFilter;
import com.calnozo.sonocaddie.MyCourse.SelectHoleforLite;
import com.calnozo.sonocaddie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Keeps the three downloaded payloads and their success flags in fields, so later save methods can
 * read what the download methods filled in.
 */
public class GetCourse extends Activity {
	/**
	 * Progress dialog ids handled by onCreateDialog; only DIALOG2_KEY is shown by this activity's
	 * own code.
	 */
	private final static int DIALOG1_KEY = 0;
    private final static int DIALOG2_KEY =1;  
    
    /**
     * Extras from the starting intent; the same Bundle is passed on to SelectHoleforLite, so the
     * keys it holds travel with it.
     */
    private Bundle bundle;
    private String strLanguage;
    private String strCourseID;
    private String strCourseSubName;
    /**
     * 1 routes downloadCos into the Temp save path, 0 into the server recheck and card save path;
     * downloadCheck sets it before each call to downloadCos.
     */
    private int IsTempDownload=1;
    /**
     * Payloads with the CRC bytes already removed; each save method sets its array to null after
     * writing so the memory can be reclaimed.
     */
    public byte [] byResult_Cos   ;
    public byte [] byResult_Map   ;
    public byte [] byResult_SatMap;
    /**
     * Set only when the matching download returns status 200, passes the CRC check and is not a -1
     * or -3 error reply; the save methods skip any payload whose flag is still false.
     */
    private boolean IsDlSatMapSuccess;
    private boolean IsDlMapSuccess;
    private boolean IsDlCosSuccess;
    private LinearLayout LL2;
    private ListView listview;
    private Button btnBrowse ;
    private Button btnNearby ;
    private Button btnMyCos  ;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_list_search);
        // COURSEID names every saved file, as in COURSEID plus ".cos", and is sent to each server
        // page; COURSE_NAME is handed back through Begin after a permanent save.
        bundle=this.getIntent().getExtras();
        strCourseID = bundle.getString("COURSEID");
        strCourseSubName = bundle.getString("COURSE_NAME");
        
        Resources res = getResources();
    	Configuration conf = res.getConfiguration();
    	// The two-letter locale language is sent as UserLanguage in both server checks.
    	strLanguage=conf.locale.getLanguage();
        
        // Starting from empty payloads and false flags makes sure nothing from an earlier run is
        // saved unless this run downloads it.
        byResult_Cos = null;
        byResult_Map = null;
        byResult_SatMap = null;
        IsDlCosSuccess    = false;
        IsDlMapSuccess    = false;
        IsDlSatMapSuccess = false;
        
        views();
        listener();
        //========先判斷有沒有網路===========
        if(!Begin.ISINTERNET((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE))){
        	openOptionsDialog3((String)getText(R.string.HaveNotInternet));
			return;
		}
		
        showDialog(DIALOG2_KEY);
        
        
        // The Handler belongs to the main thread, so the posted task runs on the UI thread after
        // 500 ms; the delay lets onCreate return and the progress dialog appear before the
        // blocking requests start.
        Handler handlerForGetScreen      = new Handler();
        
        handlerForGetScreen.postDelayed(new Runnable() {
            public void run() {
                
                try {
	                // Two limits must both hold before any request: fewer than 20 course files and
	                // fewer than 60 record files on the card; each failed limit shows its own
	                // message.
	                if(CheckExistFileIsOver()){
	                    if(CheckExistRecFileIsOver())
	            		{
	               			downloadCheck();
	            		}
	            		else
	            		{
	            			DIALOG_FINFISH((String)getText(R.string.CourseShow_ExistRecIsOver),GetCourse.this);
	            		}                   
	                }
	                else
	                {
	                    DIALOG_FINFISH((String)getText(R.string.GetCourse_ExistFileIsOver),GetCourse.this);
	                }        
                } catch (Exception e) {
                	DIALOG_FINFISH((String)getText(R.string.run_failed),GetCourse.this);
                }
                
                // The progress dialog is removed only after the whole synchronous download and
                // save sequence has finished or failed.
                removeDialog(DIALOG2_KEY);
            }
        }, 500);   
    }
    @Override
    protected void onPause() {
    	
    	// Thread.interrupted only reads and clears the interrupted flag of the calling main
    	// thread; it does not stop any request.
    	Thread.interrupted();
    	
    	super.onPause();
    }
    protected void onDestroy() {
	    super.onDestroy();
	}
    
    /**
     * First server gate for the download. A three-byte reply carries a code in its first byte: -1,
     * 50, 60, 61 and 91 each end with a message, and 90 starts a temporary download. Any other
     * reply is parsed as tables, and an empty message field starts a permanent download. Network
     * exceptions propagate to the delayed task's catch.
     */
    private void downloadCheck() throws Exception{
        //========先取得行动装置序号===========
        TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
        String IMEI = telMgr.getDeviceId(); 
		//========再到网路取得数据===========
		String UrlforDlCk=Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_AndroidDownloadCheck.aspx?"+
				"UserEmail="+URLEncoder.encode(Begin.USER_INFO3.UserEmail)+
				"&UserIMEI="+URLEncoder.encode(IMEI)+
				"&UserCountry="+Begin.USER_INFO3.UserCountry+
				"&UserLanguage="+URLEncoder.encode(strLanguage)+
				"&UserMobileType="+"3"+
				"&CourseId="+URLEncoder.encode(strCourseID);
		
		// Every parameter is sent in the query string of this POST; UserMobileType is always 3.
		HttpPost httpRequest_forDlCk=new HttpPost(UrlforDlCk);
		
		
		HttpResponse httpResponse_forDlCk=new DefaultHttpClient().execute(httpRequest_forDlCk);
		// Any status other than 200 shows run_failed with the suffix (HR_E), and a CRC mismatch
		// shows it with (CC_E), so the two failures can be told apart.
		if(httpResponse_forDlCk.getStatusLine().getStatusCode()==200){
			byte[] byResult=EntityUtils.toByteArray(httpResponse_forDlCk.getEntity());//直接轉取出內容byte
			
			//----CRC碼比對--------------
			if(ClassCheckCRCCode.IsCheckSuccess(byResult)){
				// Each short code is checked together with length 3, so a longer reply whose first
				// byte happens to match one of these values falls through to the table parser
				// instead.
				if(byResult[0]==-1 && byResult.length==3){
					
					DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-1)",GetCourse.this);
					
				}else if(byResult[0]==50 && byResult.length==3){
					
					DIALOG_FINFISH(getText(R.string.Login_Error50).toString(),GetCourse.this);
					
				}else if(byResult[0]==61 && byResult.length==3){
										
					DIALOG_FINFISH(getText(R.string.Login_Error61).toString(),GetCourse.this);
					
				}else if(byResult[0]==60 && byResult.length==3){
					
					DIALOG_FINFISH(getText(R.string.Login_Error60).toString(),GetCourse.this);
					
				}else if(byResult[0]==90 && byResult.length==3){//暫存下載
					IsTempDownload=1;
					downloadCos();
				}else if(byResult[0]==91 && byResult.length==3){
					DIALOG_FINFISH(getText(R.string.GetCourse_Error91).toString(),GetCourse.this);
				}else{
					//byte轉String
					String strResult_forDlck=ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
					ClassHandleStringResult cHSR=new ClassHandleStringResult(strResult_forDlck);//建構子
					List<String> list = cHSR.TableName;//得到資料名稱
					List<List<List<String[]>>> lllTbContain = cHSR.TableContain;//得到全部資料陣列
					
					// Table 1, row 0, column 0 holds a name/value pair, and its value at index 1
					// is the message code; an empty value is the only case that proceeds.
					if(lllTbContain.get(1).get(0).get(0)[1].equals("")){//沒問題會導到這
						IsTempDownload=0;
						downloadCos();
						
					 }else{
						 DIALOG_FINFISH(getText(R.string.run_failed).toString(),GetCourse.this);
					}
				}
			}else{//---------different CRC code-------------------
				DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(CC_E)",GetCourse.this);
			}
		}else{//HTTP連線失敗
			DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(HR_E)",GetCourse.this);
		}
	}
	/**
	 * Downloads the course with a GET carrying the course id and device id. On success it strips
	 * the CRC, fetches both map files and then saves by the route chosen through IsTempDownload.
	 * Every failure inside, including exceptions from the saves, ends in a run_failed dialog.
	 */
	private void downloadCos(){
		//========先取得行动装置序号===========
        TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
        String IMEI = telMgr.getDeviceId();
        
        //========取的下載資料===========
      	String uriAPI_forCourse =Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_GetCourse.aspx?CourseID="+URLEncoder.encode(strCourseID)+"&IMEI="+URLEncoder.encode(IMEI);
	    HttpGet httpRequest_forCourse=new HttpGet(uriAPI_forCourse);
	    try {
	    	HttpResponse httpResponse_forCourse=new DefaultHttpClient().execute(httpRequest_forCourse);
			if(httpResponse_forCourse.getStatusLine().getStatusCode()==200){
				byte[] byResult=EntityUtils.toByteArray(httpResponse_forCourse.getEntity());//直接轉取出內容byte
				//----CRC碼比對--------------
				if(ClassCheckCRCCode.IsCheckSuccess(byResult)){//沒問題會進來這
					if(byResult[0]==-1 && byResult.length==3){
		    			DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-1)",GetCourse.this);
		    		}else if(byResult[0]==-3 && byResult.length==3){
		    			DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-3)",GetCourse.this);
		    		}else{
		    			// IsDlCosSuccess must be set before the save methods run, because
		    			// saveCosfile and saveCosfileforTemp write nothing while it is false.
		    			byResult_Cos=ClassCheckCRCCode.byteToByteWithoutCRC(byResult);
		    			IsDlCosSuccess=true;
		    			/*==========DOWNLOAD MAP===========*/
		    			downloadMap();
		    	       	/*==========DOWNLOAD SATMAP============*/
						downloadStlMap();
						if(IsTempDownload==1){
							 // Map files go to Temp only when the course file was written, and
							 // saveCosfileforTemp empties Temp first, so the folder ends up
							 // holding only this course's files.
							 if(saveCosfileforTemp()){
								 saveMapfileforTemp();
								 saveSatMapfileforTemp(); 
								 DlSuccessforTempDialog();
							 }
						}else{
							Check_ForDecUserDownload();
						}
		    		} 
				}else{//CRCError
					DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(CC_E)",GetCourse.this);					
				}
			}else{//HTTP連線失敗
				DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(HR_E)",GetCourse.this);
			}
		} catch (Exception e) {
			DIALOG_FINFISH(getText(R.string.run_failed).toString(),GetCourse.this);
		}	
	}
	/**
	 * Puts the downloaded arrays into the shared bundle under BYRESULT_* keys and opens
	 * SelectHoleforLite; it does nothing unless the course download succeeded.
	 */
	private void OpenCos(){
		if(IsDlCosSuccess){
			bundle.putByteArray("BYRESULT_COS", byResult_Cos);
			if(IsDlMapSuccess){
				bundle.putByteArray("BYRESULT_MAP", byResult_Map);
			}
			if(IsDlSatMapSuccess){
				bundle.putByteArray("BYRESULT_SATMAP", byResult_SatMap);
			}
			
			Intent intent=new Intent();
			intent.putExtras(bundle);
			intent.setClass(GetCourse.this,SelectHoleforLite.class);
			startActivity(intent);  
			finish();
		}
	}
	/**
	 * Second server check before a permanent save, sent to the Dec page with the same parameters
	 * as downloadCheck. An empty message code in the reply tables leads to writing the returned
	 * user record to UserInfo.set1. The three files are then saved to the card. Parse errors, such
	 * as a non-numeric user id, are caught and show run_failed.
	 */
	private void Check_ForDecUserDownload(){
		//========先取得行动装置序号===========
        TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
        String IMEI = telMgr.getDeviceId(); 
		//========再到网路取得数据===========
		String UrlforDecDl=Begin.URL_BASIC+
				"Sonocaddie2AndroidWebSite/ui_AndroidDownloadCheckDec.aspx?"+
				"UserEmail="+URLEncoder.encode(Begin.USER_INFO3.UserEmail)+
				"&UserIMEI="+URLEncoder.encode(IMEI)+
				"&UserCountry="+Begin.USER_INFO3.UserCountry+
				"&UserLanguage="+URLEncoder.encode(strLanguage)+
				"&UserMobileType="+"3"+
				"&CourseId="+URLEncoder.encode(strCourseID);

		HttpPost httpRequest_forDecDl=new HttpPost(UrlforDecDl);
  		
  		try {
  			HttpResponse httpResponse_forDlCk=new DefaultHttpClient().execute(httpRequest_forDecDl);
			if(httpResponse_forDlCk.getStatusLine().getStatusCode()==200){
				byte[] byResult=EntityUtils.toByteArray(httpResponse_forDlCk.getEntity());//直接轉取出內容byte
				//----CRC碼比對--------------
				if(ClassCheckCRCCode.IsCheckSuccess(byResult)){
					if(byResult[0]==-1 && byResult.length==3){
						
						DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-1)",GetCourse.this);
						
					}else if(byResult[0]==50 && byResult.length==3){
						
						DIALOG_FINFISH(getText(R.string.Login_Error50).toString(),GetCourse.this);
						
					}else if(byResult[0]==61 && byResult.length==3){
											
						DIALOG_FINFISH(getText(R.string.Login_Error61).toString(),GetCourse.this);
						
					}else if(byResult[0]==60 && byResult.length==3){
						
						DIALOG_FINFISH(getText(R.string.Login_Error60).toString(),GetCourse.this);
						
					}else if(byResult[0]==90 && byResult.length==3){
						//依帳號等級顯示不同訊息
						if(Begin.USER_INFO3.UserLevel==0){//為試用帳號
							DIALOG_FINFISH(getText(R.string.GetCourse_Error90_Trial).toString(),GetCourse.this);
						}else if(Begin.USER_INFO3.UserLevel==1){//為基本帳號
							DIALOG_FINFISH(getText(R.string.GetCourse_Error90_Basic).toString(),GetCourse.this);
						}else if(Begin.USER_INFO3.UserLevel==4){//為WalMart帳號
							DIALOG_FINFISH(getText(R.string.GetCourse_Error90_Wal_Mart).toString(),GetCourse.this);
						}else if(Begin.USER_INFO3.UserLevel==5){//為BestBuy帳號
							DIALOG_FINFISH(getText(R.string.GetCourse_Error90_Best_Buy).toString(),GetCourse.this);
						}else{//其他類型錯誤
							DIALOG_FINFISH(getText(R.string.run_failed).toString(),GetCourse.this);
						}
					}else if(byResult[0]==91 && byResult.length==3){
						
						DIALOG_FINFISH(getText(R.string.GetCourse_Error91).toString(),GetCourse.this);
						
					}else{
						//byte轉String
						String strResult_forDlck=ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
						ClassHandleStringResult cHSR=new ClassHandleStringResult(strResult_forDlck);//建構子
						List<String> list = cHSR.TableName;//得到資料名稱
						List<List<List<String[]>>> lllTbContain = cHSR.TableContain;//得到全部資料陣列
						
						//取得錯誤代碼,沒問題就會為""
						String strMsgCode=lllTbContain.get(1).get(0).get(0)[1];
						
						if(strMsgCode.equals("")){//沒問題會導到這
							//------------------取得用戶資料-------------------
							long loUserId =Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
							String strEmail   =lllTbContain.get(0).get(0).get(1)[1];
							int iUserDl   =Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
							int iLv   =Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
							int iCt =Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
							String strLevelName=lllTbContain.get(3).get(0).get(0)[1];//等級Name
							String s  =lllTbContain.get(3).get(0).get(1)[1];
							String s1=lllTbContain.get(3).get(0).get(2)[1];
							
							//------------寫入用戶資料檔-----
							File fileUserInfo = new File( Begin.FILE_PATH+"/"+"UserInfo.set1");
							
							// The user file is written before the course files, so it is updated
							// even if saving to the card later fails.
							Begin.USER_INFO3.WriteUserInfo(fileUserInfo,
									strEmail,loUserId,
									iUserDl,iLv,iCt,strLevelName);
							// The map files and the success dialog depend on saveCosfile returning
							// true; an unmounted card stops the chain after its own dialog.
							if(saveCosfile()){
								saveMapfile();
								saveSatMapfile();
								DlSuccessDialog();
							}
						}else{
							DIALOG_FINFISH(getText(R.string.run_failed).toString(),GetCourse.this);
						}
					}
				}else{
					
					DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(CC_E)",GetCourse.this);
				}
			}else{
				
				DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(HR_E)",GetCourse.this);
			}
  		} catch (Exception e) {
  			
  			DIALOG_FINFISH(getText(R.string.run_failed).toString(),GetCourse.this);
  		}
	}
	/**
	 * Fetches the colour map with a POST; any exception, non-200 status, CRC mismatch or -1/-3
	 * three-byte reply leaves byResult_Map null and IsDlMapSuccess false, without a message.
	 */
	private void downloadMap(){
		String uriAPI_forMap  =Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_DownloadMapFile.aspx?CourseID="+URLEncoder.encode(strCourseID);
		try {
        	HttpPost httpRequest_forMap  =new HttpPost(uriAPI_forMap );
        	HttpResponse httpResponse_forMap=new DefaultHttpClient().execute(httpRequest_forMap);
			if(httpResponse_forMap.getStatusLine().getStatusCode()==200){
				byte[] byResult=EntityUtils.toByteArray(httpResponse_forMap.getEntity());
				if(ClassCheckCRCCode.IsCheckSuccess(byResult))
				{					
					// The reply is rejected only when it is exactly three bytes long with first
					// byte -1 or -3; every other CRC-valid reply is kept as the map.
					if(!(byResult[0]==-1 && byResult.length==3)  && !(byResult[0]==-3 && byResult.length==3)){
						byResult_Map=ClassCheckCRCCode.byteToByteWithoutCRC(byResult);
						IsDlMapSuccess=true;
					}
				}
			}	
		} catch (Exception e) {
			
		}
	}
	/**
	 * Same handling as downloadMap for the satellite map, filling byResult_SatMap and
	 * IsDlSatMapSuccess.
	 */
	private void downloadStlMap(){
		String uriAPI_forSatMap  =Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_DownloadSatelliteFile.aspx?CourseID="+URLEncoder.encode(strCourseID);
		try {
        	HttpPost httpRequest_forSatMap  =new HttpPost(uriAPI_forSatMap );
        	HttpResponse httpResponse_forSatMap=new DefaultHttpClient().execute(httpRequest_forSatMap);
			if(httpResponse_forSatMap.getStatusLine().getStatusCode()==200){
				byte[] byResult=EntityUtils.toByteArray(httpResponse_forSatMap.getEntity());
				
				if(ClassCheckCRCCode.IsCheckSuccess(byResult))
				{
					if(!(byResult[0]==-1 && byResult.length==3) && !(byResult[0]==-3 && byResult.length==3)){
						byResult_SatMap=ClassCheckCRCCode.byteToByteWithoutCRC(byResult);
						IsDlSatMapSuccess=true;
					}
				}
			}	
		} catch (Exception e) {}
	}
	/**
	 * Writes the course bytes to SDCARD_PATH as COURSEID.cos and returns true only after the
	 * write. It returns false if the download failed or the card is not mounted, and in the card
	 * case the closing dialog has already been shown.
	 */
	private boolean saveCosfile() throws Exception{
		boolean bo=false;
		if(IsDlCosSuccess){
			if (Begin.SDCARD_IS_MOUNTED()) {
	            String strname_forCourse    =strCourseID+".cos";
	            String Filename_forCourse   =Begin.SDCARD_PATH+File.separator+strname_forCourse    ;
	            
	            // Creates the card folder with mkdir, which makes only the last folder, so its
	            // parent must already exist.
	            if(!Begin.SDCARD_FILE.exists()){
                    Begin.SDCARD_FILE.mkdir();
                }    			        	            
	            
	            // An existing file with the same course id is overwritten; closing in finally
	            // releases the stream even if the write throws.
	            FileOutputStream mystream_forCourse   =new FileOutputStream(Filename_forCourse   );		            
	            try {
				mystream_forCourse.write(byResult_Cos,0,byResult_Cos.length);				
	            } finally {
				mystream_forCourse.close()  ;
	            }
				
				bo=true;
			}else{
				DIALOG_FINFISH((String)getText(R.string.Begin_SDNotMounted),GetCourse.this);
			}
			// The course bytes are dropped whenever the download had succeeded, even if the card
			// was missing, so a later save attempt would have no data.
			byResult_Cos=null;
	        /*----------FREE MEMORY------*/
	    	System.gc();
		}
		return bo;
	}
	/**
	 * Saves the course into FILE_PATH/Temp for temporary play. It creates the folder and clears
	 * older temporary files, then writes COURSEID.cos. The course array is dropped whether or not
	 * anything was written.
	 */
	private boolean saveCosfileforTemp() throws Exception{
		boolean bo=false;
		if(IsDlCosSuccess){
            /*-------Temp-----ON-----*/
            String strname_forCourse    =strCourseID+".cos";
            String FilePathforTemp  =Begin.FILE_PATH+"/Temp";
            String Filename_forCourse   =FilePathforTemp  +File.separator+strname_forCourse    ;
            File file = new File(FilePathforTemp);  
            if(!file.exists()){file.mkdir();}
            // Clearing happens before the write so the new course file is not deleted along with
            // the old ones.
            DeleteTempFile();
            /*-------Temp-----ON-----END*/
            FileOutputStream mystream_forCourse   =new FileOutputStream(Filename_forCourse   );
            try {
		    mystream_forCourse.write(byResult_Cos,0,byResult_Cos.length);			
            } finally {
			mystream_forCourse.close()  ;			
            }
			bo=true;
		}
		byResult_Cos=null;
        /*----------FREE MEMORY------*/
    	System.gc();
    	return bo;
	}
	/**
	 * Lists Temp with a ClassFileListFilter built for each of cos, colmap, stlmap and objcos and
	 * deletes each listed file by name. The folder must exist, since listFiles returns null for a
	 * missing folder and the loops would then throw.
	 */
	private void DeleteTempFile(){
        FilenameFilter select_forCos    =new ClassFileListFilter("","cos");
        FilenameFilter select_forMap    =new ClassFileListFilter("","colmap");
        FilenameFilter select_forStlmap =new ClassFileListFilter("","stlmap");
        FilenameFilter select_forObjCos =new ClassFileListFilter("","objcos");
        String FilePathforTemp  =Begin.FILE_PATH+"/Temp";
        File fileforTemp = new File(FilePathforTemp);
        
        File [] filelist_forCos    =fileforTemp.listFiles(select_forCos)   ;
        File [] filelist_forMap    =fileforTemp.listFiles(select_forMap)   ;
        File [] filelist_forStlmap =fileforTemp.listFiles(select_forStlmap);
        File [] filelist_forObjCos =fileforTemp.listFiles(select_forObjCos);
        for(File file1 : filelist_forCos){
            File file_forCos = new File(Begin.FILE_PATH+"/Temp"+File.separator+file1.getName());
            file_forCos.delete();
        }
        for(File file1 : filelist_forMap){
            File file_forMap = new File(Begin.FILE_PATH+"/Temp"+File.separator+file1.getName());
            file_forMap.delete();
        }
        for(File file1 : filelist_forStlmap){
            File file_forStlmap = new File(Begin.FILE_PATH+"/Temp"+File.separator+file1.getName());
            file_forStlmap.delete();
        }
        for(File file1 : filelist_forObjCos){
            File file_forObjCos = new File(Begin.FILE_PATH+"/Temp"+File.separator+file1.getName());
            file_forObjCos.delete();
        }
	}
	/**
	 * Saves the colour map to the card as COURSEID.colmap after encoding its first 512 bytes with
	 * the device id; it is skipped entirely if the map download failed.
	 */
	private void saveMapfile() throws Exception{
		if(IsDlMapSuccess){
            String strname_forMap     =strCourseID+".colmap";
            String Filename_forMap    =Begin.SDCARD_PATH+File.separator+strname_forMap   ;
            
            if(!Begin.SDCARD_FILE.exists()){
                    Begin.SDCARD_FILE.mkdir();
            }
            
			//----以IMEI編碼前512 bytes-----------------//
            TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
            String IMEI = telMgr.getDeviceId(); 
            // getBytes uses the platform default charset, so the key bytes depend on that charset
            // as well as on the id string.
            byte[] byIMEI=IMEI.getBytes();
			byte[] by512 = new byte[512];	
			// Only the first 512 bytes are copied out, encoded and copied back in place; the rest
			// of the map is written unchanged. A map shorter than 512 bytes throws
			// ArrayIndexOutOfBoundsException, which the caller's catch turns into run_failed.
			for (int ii=0;ii<512;ii++){	by512[ii]=byResult_Map[ii];}
			by512=new ClassEnCode1(by512,byIMEI).getEnCodeForByte;
			for (int ii=0;ii<512;ii++){	byResult_Map[ii]=by512[ii];}
			//----------------------------//
            FileOutputStream mystream_forMap    =new FileOutputStream(Filename_forMap   );
            try {
		    mystream_forMap.write(byResult_Map,0,byResult_Map.length);
            } finally {
			mystream_forMap.close()   ;					
            }
			byResult_Map=null;
	        /*----------FREE MEMORY------*/
	    	System.gc();
		}
	}
	/**
	 * Temp-folder version of saveMapfile with the same 512-byte encoding. It does not clear Temp
	 * itself and relies on saveCosfileforTemp having done so just before.
	 */
	private void saveMapfileforTemp() throws Exception{
		if(IsDlMapSuccess){
            /*-------Temp-----ON-----*/
            String strname_forMap     =strCourseID+".colmap";
            String FilePathforTemp    =Begin.FILE_PATH+"/Temp";
            String Filename_forMap    =FilePathforTemp  +File.separator+strname_forMap   ;
            
            File file = new File(FilePathforTemp);  
            if(!file.exists()){file.mkdir();}
            /*-------Temp-----ON-----END*/
			//----以IMEI編碼前512 bytes-----------------//
            TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
            String IMEI = telMgr.getDeviceId(); 
            byte[] byIMEI=IMEI.getBytes();
			byte[] by512 = new byte[512];	
			for (int ii=0;ii<512;ii++){	by512[ii]=byResult_Map[ii];}
			by512=new ClassEnCode1(by512,byIMEI).getEnCodeForByte;
			for (int ii=0;ii<512;ii++){	byResult_Map[ii]=by512[ii];}
			//----------------------------//
            FileOutputStream mystream_forMap    =new FileOutputStream(Filename_forMap   );
            try {
		    mystream_forMap.write(byResult_Map,0,byResult_Map.length);
            } finally {
			mystream_forMap.close()   ;					
            }
			byResult_Map=null;
	        /*----------FREE MEMORY------*/
	    	System.gc();
		}
	}
	/**
	 * Saves the satellite map to the card as COURSEID.stlmap with the same 512-byte device-id
	 * encoding as the colour map, so it also needs at least 512 bytes.
	 */
	private void saveSatMapfile() throws Exception{
		if(IsDlSatMapSuccess){
            String strname_forSatMap = strCourseID+".stlmap";
            String Filename_forSatMap =Begin.SDCARD_PATH+File.separator+strname_forSatMap;
		    
		    if(!Begin.SDCARD_FILE.exists()){
                    Begin.SDCARD_FILE.mkdir();
            }
            
			//----以IMEI編碼前512 bytes-----------------//
            TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
            String IMEI = telMgr.getDeviceId(); 
            byte[] byIMEI=IMEI.getBytes();
			byte[] by512 = new byte[512];	
			for (int ii=0;ii<512;ii++){	by512[ii]=byResult_SatMap[ii];}
			by512=new ClassEnCode1(by512,byIMEI).getEnCodeForByte;
			for (int ii=0;ii<512;ii++){	byResult_SatMap[ii]=by512[ii];}
			//----------------------------//
			FileOutputStream mystream_forMap    =new FileOutputStream(Filename_forSatMap);
			try {
			mystream_forMap.write(byResult_SatMap,0,byResult_SatMap.length);
			} finally {
			mystream_forMap.close()   ;
			}
			byResult_SatMap=null;
	        /*----------FREE MEMORY------*/
	    	System.gc();
		}
	}
	/**
	 * Temp-folder version of saveSatMapfile; called only after saveCosfileforTemp has cleared Temp
	 * and written the course.
	 */
	private void saveSatMapfileforTemp() throws Exception{
		if(IsDlSatMapSuccess){
            /*-------Temp-----ON-----*/
            String strname_forSatMap = strCourseID+".stlmap";
            String FilePathforTemp    =Begin.FILE_PATH+"/Temp";
            String Filename_forSatMap =FilePathforTemp  +File.separator+strname_forSatMap;
            
		    File file = new File(FilePathforTemp);  
		    if(!file.exists()){file.mkdir();}
            /*-------Temp-----ON-----END*/
			//----以IMEI編碼前512 bytes-----------------//
            TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
            String IMEI = telMgr.getDeviceId(); 
            byte[] byIMEI=IMEI.getBytes();
			byte[] by512 = new byte[512];	
			for (int ii=0;ii<512;ii++){	by512[ii]=byResult_SatMap[ii];}
			by512=new ClassEnCode1(by512,byIMEI).getEnCodeForByte;
			for (int ii=0;ii<512;ii++){	byResult_SatMap[ii]=by512[ii];}
			//----------------------------//
			FileOutputStream mystream_forMap    =new FileOutputStream(Filename_forSatMap);
			try {
			mystream_forMap.write(byResult_SatMap,0,byResult_SatMap.length);
			} finally {
			mystream_forMap.close()   ;
			}
			byResult_SatMap=null;
	        /*----------FREE MEMORY------*/
	    	System.gc();
		}
	}
	/**
	 * Returns true while fewer than 20 entries accepted by the cos filter exist in the card
	 * folder; for example, 19 files allow the download and 20 block it.
	 */
	private boolean CheckExistFileIsOver(){
		Boolean bool = false;
		
		FilenameFilter select    =new ClassFileListFilter("","cos");
		File file = Begin.SDCARD_FILE;
		File [] filelist         =file.listFiles(select);
		
		if(filelist.length<20){
			bool = true;
		}else{
			bool = false;
		}
		return bool;
	}
	/**
	 * Picks the record filter from Begin.RECORD_TYPE: rec for 0 or 1, rec2 for 2. For any other
	 * value the filter stays null, and listFiles with a null filter accepts every file. The
	 * download is allowed while fewer than 60 files match.
	 */
	private boolean CheckExistRecFileIsOver(){
		Boolean bool = false;
		
		FilenameFilter select=null;
		        
		if(Begin.RECORD_TYPE==0 || Begin.RECORD_TYPE==1)
        {
			select    =new ClassFileListFilter("","rec");
			
        }	
		else if(Begin.RECORD_TYPE==2)
        {
			select    =new ClassFileListFilter("","rec2");						
        }
		
		File file = Begin.SDCARD_FILE;
		File [] filelist=file.listFiles(select);
		
		if(filelist.length<60){
			bool = true;
		}else{
			bool = false;
		}
		return bool;
	}
	/**
	 * Both buttons hand a destination back through Begin's static fields and close this activity:
	 * MAIN_TO_WHERE 2 for my courses and 4 for nearby, each with BACK_TYPE 1.
	 */
	private void listener(){
		 	btnMyCos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Begin.BACK_TYPE=1	;
					Begin.MAIN_TO_WHERE=2;
					finish();
				}
		    });
		 	btnNearby.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Begin.BACK_TYPE=1	;
					Begin.MAIN_TO_WHERE=4;
					finish();
					
				}
		    });
	}
    /**
     * Reuses the country search layout: hides its search bar, fixes the button row at 40 pixels
     * and styles the three buttons at text size 18 with fake bold.
     */
    private void views(){
    	LL2= (LinearLayout)findViewById(R.id.LLCountryListSearch2);
    	LinearLayout LL1= (LinearLayout)findViewById(R.id.LLCountryListSearch_SearchBar);
    	LL1.setVisibility(View.GONE);
    	listview=(ListView)findViewById(R.id.LV_CountryListSearch);
    	btnBrowse=(Button)findViewById(R.id.btnCtSearchBrowse);
    	btnNearby=(Button)findViewById(R.id.btnCtSearchNearby);
    	btnMyCos=(Button)findViewById(R.id.btnCtSearchMyCos);
    	
    	LL2.getLayoutParams().height=40;
        
    	btnBrowse.setTextSize(18);
    	btnBrowse.setTextColor(Color.WHITE);
    	btnBrowse.getPaint().setFakeBoldText(true);
    	btnNearby.setTextSize(18);
    	btnNearby.getPaint().setFakeBoldText(true);
    	btnMyCos.setTextSize(18);
    	btnMyCos.getPaint().setFakeBoldText(true);    	
    }
    /**
     * Offered after a temporary save. The message is chosen by UserLevel 0, 1, 4 or 5, and any
     * other level leaves it null. Play opens SelectHoleforLite with the original extras and closes
     * this activity.
     */
    private void DlSuccessforTempDialog(){//for temp play
    	
    	
    	String msg=null ;
    	
         if(Begin.USER_INFO3.UserLevel==0){//為試用帳號
      	msg=getText(R.string.DLSuccessOpenLite).toString();
         }else if(Begin.USER_INFO3.UserLevel==1){//為基本帳號
        	 
      		msg=getText(R.string.DLSuccessOpenBasic).toString();
      		
         }else if(Begin.USER_INFO3.UserLevel==4){//為WalMart帳號
        	 
        		msg=getText(R.string.DLSuccessOpenWalMart).toString();
      		
         }else if(Begin.USER_INFO3.UserLevel==5){//為BestBuy帳號
        	 
        		msg=getText(R.string.DLSuccessOpenBestBuy).toString();
         }
         
         
    	new AlertDialog.Builder(GetCourse.this).
         setMessage(msg).
         setPositiveButton(getText(R.string.Play), new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog,int which) {
                  Intent intent=new Intent();
 				  intent.setClass(GetCourse.this,SelectHoleforLite.class);
 				  intent.putExtras(bundle);
 				  startActivity(intent);
                   finish();
             }
          }).
         show();
     }
     /**
      * Offered after a permanent save. Play leaves the course file name and subname in Begin with
      * MAIN_TO_WHERE 2 so the next screen can open it. Back only closes, and Golf menu closes with
      * BACK_TYPE 1.
      */
     private void DlSuccessDialog(){
    	 new AlertDialog.Builder(GetCourse.this).
         setMessage(getText(R.string.save_success_context).toString()).
         setPositiveButton(getText(R.string.Play).toString(), new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog,int which) {
            	 Begin.BACK_TYPE=1	;
            	 Begin.MAIN_TO_WHERE=2;
         		 Begin.COURSEID_TO_SELECTHOLE	=strCourseID+".cos";
         		 Begin.COURSESUBNAME_TO_SELECTHOLE = strCourseSubName;
                 finish();
             }
          }).
         setNegativeButton(getText(R.string.back), new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog,int which) {
            	finish();
            }
          }).
         setNeutralButton(getText(R.string.GolfMenu), new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog,int which) {
         		 Begin.BACK_TYPE=1	;            	 
              	 finish();
            }
          }).
         show();
     }
    /**
     * Common failure exit: shows the message, and its only button closes the activity.
     */
    public void DIALOG_FINFISH(String msg,Context context){
    	AlertDialog.Builder dialog = new AlertDialog.Builder(context).setMessage(msg);
    	dialog.setPositiveButton((String)getText(R.string.yes), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			finish();
    		}});
    	dialog.show();
    }
    /**
     * Used when there is no network: yes closes, and the settings button opens the system wireless
     * settings and then closes this activity.
     */
    private void openOptionsDialog3(String strMsg){
    	 AlertDialog.Builder ad = new AlertDialog.Builder(this);
    	 ad.setMessage(strMsg);
 		 ad.setPositiveButton(getText(R.string.yes),   
        		 new DialogInterface.OnClickListener(){
	        	public void onClick(DialogInterface dialog, int i) {
					finish();
	       }});
 		ad.setNeutralButton(getText(R.string.settings1),
        		 new DialogInterface.OnClickListener(){
		    	public void onClick(DialogInterface dialog, int i) {
					Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		    		startActivity(callGPSSettingIntent);
		    		finish();
		    		   			
		    	   }});
 		 ad.show();  
	}
    /**
     * Builds the indeterminate, cancelable progress dialog for either id; any other id returns
     * null, which Android treats as no dialog.
     */
    @Override
	protected Dialog onCreateDialog(int id) {    	
		ProgressDialog dialog = null;
    	switch(id)
        {
            case DIALOG1_KEY:
                dialog = new ProgressDialog(this);
                dialog.setTitle("Indeterminate");
                dialog.setMessage(getText(R.string.SearchCourse_DownloadWait));
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
            break;
            case DIALOG2_KEY:
                dialog = new ProgressDialog(this);                
                dialog.setMessage(getText(R.string.SearchCourse_DownloadWait));
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
            break;
        
        }       
        return dialog;    	
	}
}
