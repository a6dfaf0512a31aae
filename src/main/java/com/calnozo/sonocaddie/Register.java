/*
 * Registration screen that downloads a country list, lets the user enter an email, a password and
 * a country, and submits them to the server. onCreate checks connectivity, then calls CtSearch on
 * the calling thread; handleResult fills the parallel lists listCT and listCountry before the
 * spinner adapter wraps listCountry. On submit, SunmitClick validates the fields and calls
 * GetUserInfo, which checks the reply's CRC and maps short error replies to messages. On success
 * it parses the reply tables, writes UserInfo.set1 and Login.set1, opens LoginUserInfo and
 * finishes this activity.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Register extends Activity {

	private String strLanguage;
	private LinearLayout LL0,LL1;
	private Button btnSubmit;
	private TextView txtDetal, txtNote, txtCt;
	private EditText edtEmail,edtPw,edtCt;
	private Spinner spiCt;
	private String strEmail,strPw, strDbCkPw,strCt;
	/**
	 * listCT holds the decoded "CT" values and listCountry the display names; entries at the same
	 * index belong together, and the spinner position is used as an index into listCT.
	 */
	private List<String> listCountry,listCT;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.register);

        listCountry = new ArrayList<String>();
        listCT = new ArrayList<String>();
    	
        Resources res = getResources(); 
        Configuration conf = res.getConfiguration();
	    // The two-letter language code picks the preselected country and is sent unencoded as
	    // UserLanguage at registration.
	    strLanguage=conf.locale.getLanguage();
	    
	    views();
        listener();
        // Without connectivity the spinner never gets an adapter, and the dialog only lets the
        // user leave or open wireless settings.
        if(!Begin.ISINTERNET((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)))
        {
        	openOptionsDialog3((String) getText(R.string.HaveNotInternet));
        }
        else
        {
	        // Must finish before the adapter is built, because the adapter wraps listCountry. A
	        // failed fetch shows a dialog and leaves the lists empty.
	        CtSearch();
	        // 將可能的下拉選項放到 adapter 中
	        ArrayAdapter<String> adapter=
	            new ArrayAdapter<String>(this ,android.R.layout.simple_spinner_item,listCountry);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
	        // 設定下拉選項的配接器
	        spiCt.setAdapter(adapter);
	
	        int index=-1;
	        if(strLanguage.equals("zh"))
	        {
	        	index=listCountry.indexOf("Taiwan- 台灣");
	        }
	        else if(strLanguage.equals("ja"))
	        {
	        	index=listCountry.indexOf("Japan- 日本");
	        }
	        else
	        {
	        	index=listCountry.indexOf("United States");
	        }
	        
	        // Fallback for a locale whose entry is missing from the downloaded list; if "United
	        // States" is also absent, -1 is passed on to setSelection.
	        if(index==-1)
	        {
	        	index=listCountry.indexOf("United States");
	        }
	        
	        // 預設使用者所選
	        // 的選項
	        spiCt.setSelection(index);
	    }
    }
    
    private void views()
	{
    	LL0=(LinearLayout) findViewById(R.id.LLLogin00);
        LL1=(LinearLayout) findViewById(R.id.LLLogin01);
    	txtDetal=(TextView) findViewById(R.id.txtLoginDetal);
    	edtEmail=(EditText) findViewById(R.id.edtLoginEmail);
    	edtPw=(EditText) findViewById(R.id.edtLoginPw);
    	txtCt=(TextView) findViewById(R.id.txtLoginCountry);
    	spiCt=(Spinner) findViewById(R.id.spiLoginCt);
    	btnSubmit=(Button) findViewById(R.id.btnLogin1);
    	txtNote=(TextView) findViewById(R.id.txtLoginNote);

        // Padding scales with the screen size stored in Begin. For example, a width of 480 and a
        // height of 800 give 14 px on the left and right, 160 px on top and 40 px at the bottom.
        LL0.setPadding((int)(Begin.ACT_WIDTH*0.03),(int)(Begin.ACT_HEIGHT*0.20),(int)(Begin.ACT_WIDTH*0.03),(int)(Begin.ACT_HEIGHT*0.05));
        LL1.setPadding((int)(Begin.ACT_WIDTH*0.075),(int)(Begin.ACT_HEIGHT*0.05),(int)(Begin.ACT_WIDTH*0.075),(int)(Begin.ACT_HEIGHT*0.0));
    	int i=(int)(Begin.ACT_HEIGHT*0.02);
    	txtDetal.setPadding(1, 1, 1, 1);
    	txtDetal.setText(R.string.LoginDetalNew);
    	edtEmail.setPadding(20, 1, 1, 1);
    	edtPw.setPadding(20, 1, 1, 1);
    	txtCt.setPadding(1, 1, 1, 1);
    	spiCt.setPadding(20, 1, 1, 1);
    	btnSubmit.setPadding(1, 1, 1, 1);
    	txtNote.setPadding(1, 1, 1, 1);
	}
    private void listener()
	{
		btnSubmit.setOnClickListener(SunmitClick);
	}
    private void CtSearch()
	{
	   	 String uriAPI = Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_GetCountryList.aspx"; 
	   	 HttpPost httpRequest = new HttpPost(uriAPI); 
	     try 
	     { 
	     	 HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest); 
	         if (httpResponse.getStatusLine().getStatusCode() == 200)
	         {  
	        	 byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity()) ;
	        	 if(ClassCheckCRCCode.IsCheckSuccess(byResult))
	        	 {
	        		 // Checked only after the CRC passes; a three-byte reply starting with 0xfe or
	        		 // 0xfd is treated as a failure rather than list text.
	        		 if(((byResult[0]==((byte)0xfe))||(byResult[0]==((byte)0xfd)))&&byResult.length==3)
	        		 {
	        			 openOptionsDialog2(getText(R.string.run_failed).toString());
	        		 }
	        		 else
	        		 {
	        			 String strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
	        			 handleResult(strResult);
	        		 }
	        	 }
	        	 else
	        	 {
	        		 // The suffix tells failures apart: CC_E for a CRC mismatch, HR_E for a status
	        		 // other than 200, and no suffix for any thrown exception, including network
	        		 // errors.
	        		 openOptionsDialog2(getText(R.string.run_failed).toString()+"(CC_E)");
	        	 } 
	         } 
	         else
	         {
	        	 openOptionsDialog2(getText(R.string.run_failed).toString()+"(HR_E)");
	         } 
	       }
	     catch (Exception e)
	     { 
	    	 openOptionsDialog2(getText(R.string.run_failed).toString());
	     }
	}
   
    /**
     * Takes the text after the first '[' and before the character preceding the last ']', then
     * walks quoted strings in groups of four. The 2nd string of each group goes to listCT and the
     * 4th to listCountry. For example, [{"CT":"1","CountryName":"Taiwan"}] gives the strings CT,
     * 1, CountryName and Taiwan, so "1" and "Taiwan" are added.
     */
    private void handleResult(String strResult) 
    { 
      // 取標籤值
      int indexstart=strResult.indexOf("[");
 	  int indexend=strResult.lastIndexOf("]");
 	  String s=strResult.substring(indexstart+1,indexend-1);
 	  StringBuffer strbufResult=new StringBuffer(s);
  	  int index1=-1;
  	  int index2=-1;
  	  // type1 is the position (0 to 3) within the current group of four quoted strings, and index2
  	  // carries the search start from one string to the next.
  	  int type1=0;
      do
      {
    	 if(type1==0)
    	 {
    		 index1=strbufResult.indexOf("\"", index2+1);
       		 index2=strbufResult.indexOf("\"", index1+1);
       		 type1++;
    	 }
    	 else if(type1==1)
    	 {
    		 index1=strbufResult.indexOf("\"", index2+1);
        	 index2=strbufResult.indexOf("\"", index1+1);
             //將"CT"的數值放到listCT
             listCT.add(URLDecoder.decode((String)strbufResult.subSequence(index1+1, index2)));
             type1++;
    	 }
    	 else if(type1==2)
    	 {
    		 index1=strbufResult.indexOf("\"", index2+1);
        	 index2=strbufResult.indexOf("\"", index1+1);
             type1++;
    	 }
    	 else if(type1==3)
    	 {
    		 index1=strbufResult.indexOf("\"", index2+1);
        	 index2=strbufResult.indexOf("\"", index1+1);
             //將"CountryName"的數值放到listCountry
             listCountry.add(URLDecoder.decode((String)strbufResult.subSequence(index1+1, index2)));
             type1=0;
    	 }
    	 
      }while(index1>=0);
   } 

    /**
     * Reads the form and validates it in a fixed order: empty email, empty password, no country,
     * then email and password lengths, each within 4 to 50 inclusive. The first failing check
     * shows its message and stops; only a form that passes every check reaches GetUserInfo.
     */
    private View.OnClickListener SunmitClick=new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			strEmail=edtEmail.getText().toString();
			strPw=edtPw.getText().toString();
			strDbCkPw=edtPw.getText().toString();
			int index= spiCt.getSelectedItemPosition();
			// The country code comes from listCT at the spinner position; an out-of-range
			// position, such as after a failed list download, yields "" and the country-not-filled
			// message.
			strCt=(index>=0&&index<listCT.size())?listCT.get(index):"";

			TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		    telMgr.getDeviceId();  
		    if(strEmail.equals(""))
			{
				openOptionsDialog2(getText(R.string.Login_EmailNotFill).toString());
			}
			else if(strPw.equals(""))
			{
				openOptionsDialog2(getText(R.string.Login_PwNotFill).toString());
			}
			else if(strCt.equals(""))
			{
				openOptionsDialog2(getText(R.string.Login_CountryNotFill).toString());
			}
			else if(strEmail.length()<4||strEmail.length()>50)
			{
				// For example, "a@b" has length 3 and gets the length-limit message.
				openOptionsDialog2(getText(R.string.Login_EmailLengthLimit).toString());
			}
			else if(strPw.length()<4||strPw.length()>50)
			{
				openOptionsDialog2(getText(R.string.Login_PwLengthLimit).toString());
			}
			else
			{
				GetUserInfo();
			}
		}

	};
	
	/**
	 * Sends the registration as a POST with every value in the query string and no body. Email,
	 * password, check password, IMEI and country are URL-encoded, while the language and the fixed
	 * UserMobileType=3 are appended as is.
	 */
	private void GetUserInfo() 
	{	
		//取得IMEI
		TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
	    String IMEI = telMgr.getDeviceId(); 
	    //對網址中的特殊參數(ex:@)進行編碼
	    IMEI=URLEncoder.encode(IMEI);
	    
	    String UrlforRegisterNewUser = 
	    		   Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_AndroidRegisterNewUser.aspx?"
	    		  +"UserEmail="+URLEncoder.encode(strEmail)+"&UserPassword="+URLEncoder.encode(strPw)+"&UserDbCheckPassword="+URLEncoder.encode(strDbCkPw)
	    		  +"&UserIMEI="+IMEI+"&UserCountry="+URLEncoder.encode(strCt)+"&UserLanguage="+strLanguage
	    		  +"&UserMobileType=3";
	    
	      HttpPost httpRequest = new HttpPost(UrlforRegisterNewUser);
	      try 
	      { 
	    		 
	      	 HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest); 
	      	 //連接成功
	         if (httpResponse.getStatusLine().getStatusCode() == 200) 
	         { 
	            byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity()) ;
	            //檢驗CRCCode
	            if(ClassCheckCRCCode.IsCheckSuccess(byResult))
	        	{
	            	 // A three-byte reply whose first byte is one of four listed values maps to
	            	 // its own error message; any other reply that passes the CRC is parsed as a
	            	 // success.
	            	 if(byResult[0] ==((byte)0x37)&&byResult.length==3)
	            	 {
	            		 openOptionsDialog2(getText(R
                           .string.Login_Error55).toString());
	            	 }
	            	 else if(byResult[0] ==((byte)0x34)&&byResult.length==3)
	            	 {
	            		 openOptionsDialog2(getText(R
                            .string.Login_Error52).toString());
	            	 }
	            	 else if(byResult[0] ==((byte)0x36)&&byResult.length==3)
	            	 {
	            		 openOptionsDialog2(getText(R
                           .string.Login_Error54).toString());
	            	 }
	            	 else if(byResult[0] ==((byte)0x3d)&&byResult.length==3)
	            	 {
	            		 openOptionsDialog2(getText(R
                           .string.Login_Error61).toString());
	            	 }
	            	 else
	            	 {
	            		 //去除CRCCode的錯誤檢核碼
		                 String strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
		                 //處理字串
		                 ClassHandleStringResult cHSR=new ClassHandleStringResult(strResult);
		                 List<String> listTbName=cHSR.TableName;
		                 List<List<List<String[]>>> lllTbContain=cHSR.TableContain;
		                 // Reads the value half ([1]) of the first five fields of row 0 in table
		                 // 0, and the level name from table 3. A missing table, row or field, or a
		                 // non-numeric value, throws into the catch below and shows the generic
		                 // failure dialog.
		                 long loUserId=Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
		                 // This local shadows the field, so the email written to the file is the
		                 // one the server returned.
		                 String strEmail=lllTbContain.get(0).get(0).get(1)[1];
		                 int iUserDl=Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
		                 int iLv=Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
		                 int iCt=Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
		                 String strLevelName=lllTbContain.get(3).get(0).get(0)[1];
		
		            	 //儲存個人資訊(UserInfo.set1)
		               	 File fileUserInfo = new File(Begin.FILE_PATH+"/"+"UserInfo.set1");
		    	         // The user info is written before the login flag, so the flag file is
		    	         // only created after the user info call returns.
		    	         Begin.USER_INFO3.WriteUserInfo(fileUserInfo,
		    	        		                        strEmail,
		    	        		                        loUserId,
		    	        		                        iUserDl,
		    	        		                        iLv,
		    	        		                        iCt,
		    	        		                        strLevelName);
		    	         
		    	         //設定登入(Login.set1)
		    	         File fileLoginForPhone = new File(Begin.FILE_PATH+"/"+"Login.set1");
		    	         // Login.set1 holds a single byte with value 1; the finally block closes
		    	         // the stream even when the write throws.
		    	         FileOutputStream myStreamlogin=new FileOutputStream(fileLoginForPhone);
		    	         try {
		    	         byte byLogin_TYPE=(byte)1;
		    	         myStreamlogin.write(byLogin_TYPE);
		    	         } finally {
		    	         myStreamlogin.close();
		    	         }
		    	             	        			 		 
		    	        // 建立意圖物件，以在一個 Activity 中啟動另一個 Activity
	        	        Intent intent = new Intent();
	        	        intent.setClass(Register.this, LoginUserInfo.class);
	        	        startActivity(intent);
	        	        // finish removes the registration screen, so Back from LoginUserInfo does
	        	        // not return to it.
	        	        finish();
	            	 }
	        	 }
	        	 else
	        	 {
	        		 openOptionsDialog2(getText(R.string.run_failed).toString()+"(CC_E)");
	        	 }
	         }
	         else
	         {
	        	 openOptionsDialog2(getText(R.string.run_failed).toString()+"(HR_E)");
	         }
	          
	      }
	      catch (Exception e)
	      { 
	    	  openOptionsDialog2(getText(R.string.run_failed).toString());
	      }
	   }
	/**
	 * The OK button only dismisses the dialog, so the form stays open for another attempt.
	 */
	private void openOptionsDialog2(String strMsg)
	{
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() 
		{
				public void onClick(DialogInterface dialog,int i) 
				{
	
				}
		});
		ad.show();// 顯示訊息視窗
	}
	/**
	 * Both buttons close this activity; the neutral button first opens the system wireless
	 * settings.
	 */
	private void openOptionsDialog3(String strMsg)
	{
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),new DialogInterface.OnClickListener() 
		{
				public void onClick(DialogInterface dialog,int i) 
				{
					finish();
				}
		});
		ad.setNeutralButton(getText(R.string.settings1),new DialogInterface.OnClickListener() 
		{
				public void onClick(DialogInterface dialog,int i) 
				{
					Intent callGPSSettingIntent = new Intent(  
							android.provider.Settings.ACTION_WIRELESS_SETTINGS);  
					startActivity(callGPSSettingIntent);
					finish();
				}
		});
		ad.show();// 顯示訊息視窗
	}
}
