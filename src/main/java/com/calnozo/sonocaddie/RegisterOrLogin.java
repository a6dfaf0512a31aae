/*
 * An Android screen that lets a user either register a new account or log in to an existing one by
 * email, switching between the two modes with a second button. On creation it checks connectivity,
 * then fetches a country list from the web service, fills a spinner with the full names and keeps
 * a parallel list of country codes. The submit listener validates input for the current mode and
 * calls RegisterToWeb or LoginToWeb. These post the data, check the CRC of the reply, map short
 * error replies to messages, and on success save user info and a login flag to files before
 * opening LoginUserInfo. Failures are reported through message dialogs.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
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

public class RegisterOrLogin extends Activity {
	//View
	private TextView txtTitle;
	/**
	 * LL0 and LL1 are the two layout containers whose padding views() sets as fractions of the
	 * screen size.
	 */
	private LinearLayout LL0, LL1;
	private TextView txtDetal;
	private EditText edtEmail;
	private EditText edtEmailConfirm;
	private TextView txtCt;
	private Spinner spiCt;
	private Button btnSubmit;
	private Button btnChg;
	private TextView txtNote;

	//Register 輸入資料
	private String strEmail;
	private String strEmailConfirm;
	//Register	| DB 使用
	private String strPW2;
	/**
	 * Country code sent to the server, taken from listCT at the spinner's selected position, or ""
	 * when there is no matching entry.
	 */
	private String strCt;

	//List
	private List<String> listCountry;
	/**
	 * Holds the country codes in the same order as listCountry, so spinner position i maps to
	 * listCT.get(i); handleResult appends to both lists group by group to keep them aligned.
	 */
	private List<String> listCT;
	//語言
	private String strLanguage;

	//變數
	private boolean IsRegister=true; //true : 註冊 , false : 登入

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView, and the custom title layout is then
		// applied after the content with setFeatureInt.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //自製標題列
		setContentView(R.layout.register_of_login);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);		
		
		//List初始化
		listCountry=new ArrayList<String>(); //視窗顯示 (完整名稱)
		listCT=new ArrayList<String>(); //DB使用 (簡稱)
		
		//判斷使用者手機語言
        Resources res=getResources();
    	Configuration conf = res.getConfiguration();
    	// The two-letter language code (for example "zh" or "ja") picks the default country below
    	// and is sent as UserLanguage in both requests.
    	strLanguage=conf.locale.getLanguage();
    		
    	// views() must run first because listener() and viewsShow() use the view fields it fills;
    	// viewsShow() then sets the register-mode texts, since IsRegister starts true.
    	views();
    	listener();
    	viewsShow(); //views的值初始化
    	
    	ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Without a connection the country list is never fetched, so the spinner stays empty; the
        // dialog offers to close the screen or open wireless settings.
        if(!Begin.ISINTERNET(mConnectivityManager) ) 
        {
        	openOptionsDialog3((String) getText(R.string.HaveNotInternet));
        }
        else
        {
        	//建立Spinner元件與Adapter
        	CtSearch();
    		// CtSearch has already filled listCountry and listCT by the time the adapter is built
    		// from listCountry.
    		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listCountry);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spiCt.setAdapter(adapter);
			int index;
			// The default country follows the device language: "zh" selects "Taiwan- 台灣", "ja"
			// selects "Japan- 日本", and anything else "United States"; these names must match the
			// server's decoded names exactly.
			if( strLanguage.equals("zh") )
				index=listCountry.indexOf("Taiwan- 台灣");
			else if( strLanguage.equals("ja") )
				index=listCountry.indexOf("Japan- 日本");
			else
				index=listCountry.indexOf("United States");
    		// If the language-specific name is not in the list, fall back to "United States"; if
    		// that is also absent, index stays -1.
    		if(index==-1)
    			index=listCountry.indexOf("United States");
			spiCt.setSelection(index);        	
        }
	}

	//views
	private void views()
	{
		// txtTitle lives in the custom title layout, so this lookup relies on setFeatureInt having
		// run in onCreate. The padding below is a share of Begin.ACT_WIDTH and Begin.ACT_HEIGHT;
		// for example, with a height of 800, LL0 gets 160 pixels of top padding (0.20 × 800) and
		// LL1 gets 40 (0.05 × 800).
		txtTitle=(TextView) findViewById(R.id.txtTitle);
		LL0=(LinearLayout) findViewById(R.id.LLRegisterOrLogin00);
		LL1=(LinearLayout) findViewById(R.id.LLRegisterOrLogin01);
		txtDetal=(TextView) findViewById(R.id.txtRegisterOrLoginDetal);
		edtEmail=(EditText) findViewById(R.id.edtRegisterOrLoginEmail);
		edtEmailConfirm=(EditText) findViewById(R.id.edtRegisterOrLoginEmailConfirm);
		txtCt=(TextView) findViewById(R.id.txtRegisterOrLoginCountry);
		spiCt=(Spinner) findViewById(R.id.spiRegisterOrLoginCt);
		btnSubmit=(Button) findViewById(R.id.btnRegisterOrLogin1);
		btnChg=(Button) findViewById(R.id.btnRegisterOrLogin2);
		txtNote=(TextView) findViewById(R.id.txtRegisterOrLoginNote);
		//視窗版面配置
		//LL0
		LL0.setPadding((int)(Begin.ACT_WIDTH*0.03), (int)(Begin.ACT_HEIGHT*0.20), (int)(Begin.ACT_WIDTH*0.03), (int)(Begin.ACT_HEIGHT*0.05));
		//LL1
		LL1.setPadding((int)(Begin.ACT_WIDTH*0.075), (int)(Begin.ACT_HEIGHT*0.05), (int)(Begin.ACT_WIDTH*0.075), (int)(Begin.ACT_HEIGHT*0.00));
		//txtDetal
		int i=(int)(Begin.ACT_HEIGHT*0.02);
		txtDetal.setPadding(1, 1, 1, 1);
		// The register-mode text is set here, and viewsShow() sets it again for whichever mode is
		// current.
		txtDetal.setText(R.string.LoginDetalNew);
		//edtEmail
		edtEmail.setPadding(20, 1, 1, 1);
		//edtEmailConfirm
		edtEmailConfirm.setPadding(20, 1, 1, 1);
		//txtCt
		txtCt.setPadding(1, 1, 1, 1);
		//spiCt
		spiCt.setPadding(20, 1, 1, 1);
		//btnSubmit
		btnSubmit.setPadding(1, 1, 1, 1);
		//txtNote
		txtNote.setPadding(1, 1, 1, 1);
	}
	
	private void listener()
	{
		// Submit validates and sends for the current mode; btnChg only flips IsRegister and
		// redraws, keeping whatever has been typed.
		btnSubmit.setOnClickListener(SunmitClick);
		
		btnChg.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View arg0) {
				if( IsRegister )
					IsRegister=false;
				else
					IsRegister=true;
				viewsShow();
			}
		});
	}
	
	//按鈕
	private View.OnClickListener SunmitClick=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	// The mode flag decides both the checks and the request; in both modes the password
        	// sent is the email text itself (strPW2 = strEmail).
        	if( IsRegister )
        	{
        		strEmail=edtEmail.getText().toString();
        		strEmailConfirm=edtEmailConfirm.getText().toString();
        		strPW2=strEmail;
        		
        		//Get CT的List代碼
        		int index=spiCt.getSelectedItemPosition();
        		// An empty list (no network or a failed fetch) or no selection (position -1) makes
        		// strCt "", and the country check below then reports Login_CountryNotFill.
        		strCt= (index>=0 && index<listCT.size()) ? listCT.get(index) : "";
        		
        		// Checks run in this order and only the first failure is shown: empty email, empty
        		// confirmation, mismatch, no country, then a length outside 4 to 50 characters.
        		// For example, a three-character email that matches its confirmation fails only
        		// the length check.
        		if( strEmail.equals("") )
        			openOptionsDialog2(getText(R.string.Login_EmailNotFill).toString());
        		else if( strEmailConfirm.equals("") )
        			openOptionsDialog2(getText(R.string.Login_EmailNotFill).toString());
        		else if( !strEmail.equals(strEmailConfirm) )
        			openOptionsDialog2(getText(R.string.Upgrade_Check).toString());        			
        		else if( strCt.equals("") )
        			openOptionsDialog2(getText(R.string.Login_CountryNotFill).toString());
        		else if( strEmail.length()<4 || strEmail.length()>50 )
        			openOptionsDialog2(getText(R.string.Login_EmailLengthLimit).toString());
        		else
        			RegisterToWeb();
        	}
        	else
        	{
        		// Login mode ignores the confirmation field and the country, which viewsShow()
        		// hides.
        		strEmail=edtEmail.getText().toString();
        		strPW2=strEmail;
        		
        		if( strEmail.equals("") )
        			openOptionsDialog2(getText(R.string.Login_EmailNotFill).toString());
        		else if( strEmail.length()<4 || strEmail.length()>50 )
        			openOptionsDialog2(getText(R.string.Login_EmailLengthLimit).toString());
        		else
        			LoginToWeb();
        	}
        }
    };

	//依據登入/註冊 變換畫面上文字顯示
	private void viewsShow()
	{
		// GONE rather than INVISIBLE removes the confirmation and country rows from the layout, so
		// the login form closes up.
		if( IsRegister )
		{
			txtTitle.setText(R.string.Register);
			edtEmailConfirm.setVisibility(View.VISIBLE);
			txtCt.setVisibility(View.VISIBLE);
			spiCt.setVisibility(View.VISIBLE);
			txtDetal.setText(R.string.LoginDetalNew);
			btnChg.setText(R.string.LoginChgToOld);
		}
		else
		{
			txtTitle.setText(R.string.Login);
			edtEmailConfirm.setVisibility(View.GONE);
			txtCt.setVisibility(View.GONE);
			spiCt.setVisibility(View.GONE);
			txtDetal.setText(R.string.LoginDetalOld);
			btnChg.setText(R.string.LoginChgToNew);
		}
	}

	//註冊時的Country搜尋
	private void CtSearch()
	{
		// A CRC-valid reply that is not the three-byte error marker is converted to a string
		// without its CRC bytes and parsed by handleResult into listCountry and listCT.
		String uriAPI = Begin.URL_BASIC + "Sonocaddie2AndroidWebSite/ui_GetCountryList.aspx";
        HttpPost httpRequest = new HttpPost(uriAPI);
		try
        {
        	HttpResponse httpResponse=new DefaultHttpClient().execute(httpRequest);
        	// The failure paths use different messages: no suffix for the error marker or any
        	// exception, (CC_E) when the CRC check fails, and (HR_E) for a non-200 status.
        	if(httpResponse.getStatusLine().getStatusCode()==200)
    		{
        		byte[] byResult=EntityUtils.toByteArray(httpResponse.getEntity());
        		if( ClassCheckCRCCode.IsCheckSuccess(byResult) ) //檢查CRC是否完整的傳輸收到
        		{
        			//經過URL編碼過後，違法英文字母：[,]
            		//[254][253](254 253 Excute Error) 1byte,1byte
            		if( (byResult[0]==-2 ||byResult[0]==-3) && (byResult.length==3) )
    	        	{
            			openOptionsDialog2(getText(R.string.run_failed).toString()); //字串"伺服器執行異常中斷"
    		    	}
            		else
            		{
            			//byte to ASCII to String format	
            			String strResult=ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
            			handleResult(strResult);
                	}
        		}
        		else
        		{
        			openOptionsDialog2(getText(R.string.run_failed).toString() + "(CC_E)"); //字串"伺服器執行異常中斷"
        		}
    		}
    		else
    		{
    			openOptionsDialog2(getText(R.string.run_failed).toString() + "(HR_E)"); //字串"伺服器執行異常中斷"
    		}
        }
        catch(Exception e)
        {
        	//當WEB會斷線時,自動顯示
        	openOptionsDialog2(getText(R.string.run_failed).toString()); //字串"伺服器執行異常中斷"
        }
	}
	
	/**
	 * Keeps the text between the first "[" and the last "]", also dropping the character just
	 * before "]", then walks the double-quoted strings in groups of four. The second of each group
	 * is URL-decoded into listCT and the fourth into listCountry; for quoted tokens
	 * "a","b","c","d","e","f","g","h" the lists get b, f and d, h. type1 cycles from 0 to 3 and
	 * back, and the loop stops once a search for an opening quote returns -1.
	 */
	private void handleResult(String strResult)
	{
		//beging
		int indexstart=strResult.indexOf("[");
		//end
		int indexend=strResult.lastIndexOf("]");
		//雙引號
		strResult=strResult.substring(indexstart+1, indexend-1);
		StringBuffer strbufResult = new StringBuffer(strResult);
		// index2 starts at -1 so the first search begins at position 0; each later search starts
		// just past the previous closing quote.
		int index1=-1, index2=-1;
		int type1=0;
		
		do
		{
			//每四個引號字串為一組:第二個為CT代碼,第四個為國家名稱
			if( type1==0 )
			{
				index1=strbufResult.indexOf("\"",index2+1);
        		index2=strbufResult.indexOf("\"",index1+1);
        		type1++;
			}
			else if( type1==1 )
			{
				index1=strbufResult.indexOf("\"",index2+1);
        		index2=strbufResult.indexOf("\"",index1+1);
        		listCT.add( URLDecoder.decode((String) strbufResult.subSequence(index1+1,index2)) );
        		type1++;
			}
			else if( type1==2 )
			{
				index1=strbufResult.indexOf("\"",index2+1);
        		index2=strbufResult.indexOf("\"",index1+1);
        		type1++;
			}
			else if( type1==3 )
			{
				index1=strbufResult.indexOf("\"",index2+1);
        		index2=strbufResult.indexOf("\"",index1+1);
        		listCountry.add(URLDecoder.decode((String) strbufResult.subSequence(index1+1,index2)));
        		type1=0;
			}
		}while( index1>=0 );
	}
	
	//註冊到WEB註冊中
	private void RegisterToWeb()
	{
		// The device id is URL-encoded and sent as UserIMEI; email, password and country are
		// encoded too, while UserLanguage is sent as the plain language code.
		TelephonyManager telMgr=(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String IMEI=telMgr.getDeviceId();
		IMEI=URLEncoder.encode(IMEI);
		
		String UrlforRegisterNewUser = Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_AndroidRegisterNewUser.aspx?"
				+"UserEmail="+URLEncoder.encode(strEmail)
				+"&UserPassword="+URLEncoder.encode(strPW2)
				+"&UserDbCheckPassword="+URLEncoder.encode(strPW2)
				+"&UserIMEI="+ IMEI
				+"&UserCountry="+ URLEncoder.encode(strCt)
				+"&UserLanguage="+ strLanguage
				+"&UserMobileType=3"; //手機種類 android=3
    	// The parameters travel in the query string of a POST with no body.
    	HttpPost httpRequest = new HttpPost(UrlforRegisterNewUser);        
        try
        {
        	HttpResponse httpResponse=new DefaultHttpClient().execute(httpRequest);
        	if(httpResponse.getStatusLine().getStatusCode()==200)
    		{
        		byte[] byResult=EntityUtils.toByteArray(httpResponse.getEntity());
        		// After the CRC check, a reply of exactly three bytes whose first byte is 55, 52,
        		// 54 or 61 is mapped to the Login_Error string of the same number; any other reply
        		// is treated as success.
        		if( ClassCheckCRCCode.IsCheckSuccess(byResult) ) //檢查CRC是否完整的傳輸收到
        		{
        			//註冊一個新用戶
            		//[55],[52],[54],[61] => 錯誤訊息
            		//其他 => 註冊成功 (存在最後面的為CRC16)
            		if( byResult[0]==55 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error55).toString());
            		}
            		else if( byResult[0]==52 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error52).toString());
            		}
            		else if( byResult[0]==54 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error54).toString());
            		}
            		else if( byResult[0]==61 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error61).toString());
            		}
            		else
            		{
            			//byte to ASCII to String format
            			String strResult=ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
            			// ClassHandleStringResult splits the reply into tables. TableContain is
            			// indexed by table, row and column, and element [1] of each String[] is
            			// read as the value. Table 0 row 0 gives user id, email, iUserDl, level
            			// and country in columns 0 to 4, and table 3 row 0 column 0 gives the
            			// level name. A missing table or a non-numeric value throws and lands in
            			// the generic failure dialog.
            			ClassHandleStringResult cHSR = new ClassHandleStringResult(strResult);
            			List<String> list = cHSR.TableName;
            			List<List<List<String[]>>> lllTbContain = cHSR.TableContain;
            			
            			//解碼
            			long loUserId=Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
            			String strEmail=lllTbContain.get(0).get(0).get(1)[1];
            			int iUserDl=Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
            			int iLv=Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
            			int iCt=Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
            			String strLevelName=lllTbContain.get(3).get(0).get(0)[1];
            			
            			//User Info寫入檔案Phone保存
            			File fileUserInfo=new File(Begin.FILE_PATH + "/UserInfo.set1");
            			// User info is saved before the login flag, so the flag file is written
            			// only after WriteUserInfo returns without throwing.
            			Begin.USER_INFO3.WriteUserInfo(fileUserInfo, strEmail, loUserId, iUserDl, iLv, iCt, strLevelName);
            			//將Log In 狀態寫入檔案中
            			File fileLoginForPhone=new File(Begin.FILE_PATH+"/Login.set1");
            			// FileOutputStream truncates Login.set1, which then holds the single byte
            			// 1; the finally block closes the stream even if the write fails.
            			FileOutputStream myStreamlogin = new FileOutputStream(fileLoginForPhone); //導向OutputStream
            			try {
            			//登入狀態 0:沒有登入，1:登入狀態
    		            byte byLogin_TYPE=1; //登入以後記錄登入狀態
    		            myStreamlogin.write(byLogin_TYPE);
            			} finally {
    		            myStreamlogin.close();
            			}
            			//前往使用者頁面
    		            Intent intent = new Intent();
    		            // Registration goes straight to LoginUserInfo, and finish() removes this
    		            // screen from the back stack.
    		            intent.setClass(RegisterOrLogin.this, LoginUserInfo.class);
    		            startActivity(intent);
    		            finish();
            		}
        		}
        		else
        		{
        			openOptionsDialog2(getText(R.string.run_failed).toString() + "(CC_E)"); //字串"伺服器執行異常中斷"
        		}
    		}
    		else
    		{
    			openOptionsDialog2(getText(R.string.run_failed).toString() + "(HR_E)"); //字串"伺服器執行異常中斷"
    		}
        }
        catch(Exception e)
        {
        	//當WEB會斷線時,自動顯示
        	openOptionsDialog2(getText(R.string.run_failed).toString()); //字串"伺服器執行異常中斷"
        }
	}

	//登入到WEB
	private void LoginToWeb()
	{
		TelephonyManager telMgr=(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String IMEI=telMgr.getDeviceId();
		IMEI=URLEncoder.encode(IMEI);
				
		// Same request shape as registration but to the login page, without UserDbCheckPassword or
		// UserCountry.
		String UrlforRegisterNewUser = Begin.URL_BASIC+"Sonocaddie2AndroidWebSite/ui_AndroidLoginOldUser.aspx?"
				+"UserEmail="+URLEncoder.encode(strEmail)
				+"&UserPassword="+URLEncoder.encode(strPW2)
				+"&UserIMEI="+ IMEI
				+"&UserLanguage="+ strLanguage
				+"&UserMobileType=3"; //手機種類 android=3
    	HttpPost httpRequest = new HttpPost(UrlforRegisterNewUser);        
        try
        {
        	HttpResponse httpResponse=new DefaultHttpClient().execute(httpRequest);
        	if(httpResponse.getStatusLine().getStatusCode()==200)
    		{
        		byte[] byResult=EntityUtils.toByteArray(httpResponse.getEntity());
        		// Three-byte error replies here start with 55, 50, 61 or 62, each mapped to its
        		// Login_Error string.
        		if( ClassCheckCRCCode.IsCheckSuccess(byResult) ) //檢查CRC是否完整的傳輸收到
        		{
        			//登入
            		//[55],[50],[61],[62] => 錯誤訊息
            		//其他 => 登入成功 (存在最後面的為CRC16)
            		if( byResult[0]==55 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error55).toString());
            		}
            		else if( byResult[0]==50 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error50).toString());
            		}
            		else if( byResult[0]==61 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error61).toString());
            		}
            		else if( byResult[0]==62 && byResult.length==3 )
            		{
            			openOptionsDialog2(getText(R.string.Login_Error62).toString());
            		}
            		else
            		{
            			//byte to ASCII to String format
            			String strResult=ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
            			ClassHandleStringResult cHSR = new ClassHandleStringResult(strResult);
            			List<String> list = cHSR.TableName;
            			List<List<List<String[]>>> lllTbContain = cHSR.TableContain;
            			
            			//解碼
            			long loUserId=Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
            			String strEmail=lllTbContain.get(0).get(0).get(1)[1];
            			int iUserDl=Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
            			int iLv=Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
            			int iCt=Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
            			String strLevelName=lllTbContain.get(3).get(0).get(0)[1];
            			// Login also reads table 4 row 0 column 0 as a count that is passed to the
            			// success dialog.
            			int iChgIMEICount=Integer.parseInt(lllTbContain.get(4).get(0).get(0)[1]);
            			
            			//User Info寫入檔案Phone保存
            			File fileUserInfo=new File(Begin.FILE_PATH + "/UserInfo.set1");
            			Begin.USER_INFO3.WriteUserInfo(fileUserInfo, strEmail, loUserId, iUserDl, iLv, iCt, strLevelName);
            			//將Log In 狀態寫入檔案中
            			File fileLoginForPhone=new File(Begin.FILE_PATH+"/Login.set1");
            			FileOutputStream myStreamlogin = new FileOutputStream(fileLoginForPhone); //導向OutputStream
            			try {
            			//登入狀態 0:沒有登入，1:登入狀態
    		            byte byLogin_TYPE=1; //登入以後記錄登入狀態
    		            myStreamlogin.write(byLogin_TYPE);
            			} finally {
    		            myStreamlogin.close();
            			}
    		            // Unlike registration, navigation to LoginUserInfo waits until the user
    		            // confirms this dialog.
    		            openOptionsDialogForLoginSuccess(iChgIMEICount);
            		}
        		}
        		else
        		{
        			openOptionsDialog2(getText(R.string.run_failed).toString() + "(CC_E)"); //字串"伺服器執行異常中斷"
        		}
    		}
    		else
    		{
    			openOptionsDialog2(getText(R.string.run_failed).toString() + "(HR_E)"); //字串"伺服器執行異常中斷"
    		}
        }
        catch(Exception e)
        {
        	//當WEB會斷線時,自動顯示
        	openOptionsDialog2(getText(R.string.run_failed).toString()); //字串"伺服器執行異常中斷"
        }
	}
	
	/** 警告視窗(登入成功) */
    private void openOptionsDialogForLoginSuccess(int iChgIMEICount)
    {
        AlertDialog.Builder ad = new AlertDialog.Builder(RegisterOrLogin.this);
        // A count of 0 shows LoginComeBackMsg0; otherwise the count is placed between
        // LoginComeBackMsg1 and LoginComeBackMsg2, so a count of 2 gives Msg1 + " 2 " + Msg2.
        if( iChgIMEICount==0 )
        	ad.setMessage(getString(R.string.LoginComeBackMsg0));
        else
        	ad.setMessage(getString(R.string.LoginComeBackMsg1)+" "+iChgIMEICount+" "+getString(R.string.LoginComeBackMsg2));
        ad.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            	//返回使用者頁面
            	Intent intent = new Intent();
            	intent.setClass(RegisterOrLogin.this, LoginUserInfo.class);
                RegisterOrLogin.this.startActivity(intent);
                finish();
            }
        });
        ad.show();
    }

	/** 警告視窗(訊息提示) */
    private void openOptionsDialog2(String strMsg)
    {
        // Plain message dialog whose button only dismisses it, leaving the form as typed so the
        // user can correct it.
        AlertDialog.Builder ad = new AlertDialog.Builder(RegisterOrLogin.this);
        ad.setMessage(strMsg);
        ad.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        ad.show();
    }
    
	/** 警告視窗(網路開啟問題) */
    private void openOptionsDialog3(String strMsg)
    {
        // Both buttons call finish(), so this screen closes when there is no connection; the
        // neutral button first opens the system wireless settings.
        AlertDialog.Builder ad = new AlertDialog.Builder(RegisterOrLogin.this);
        ad.setMessage(strMsg);
        ad.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            	finish();
            }
        });
        ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener() 
        {
        	//開啟無線網路設定
        	public void onClick(DialogInterface dialog, int which) 
            {
        		Intent callGPSSettingIntent =new Intent("android.settings.WIRELESS_SETTINGS");
                startActivity(callGPSSettingIntent); 
                finish();
            }
        });
        ad.show();
    }	
}
