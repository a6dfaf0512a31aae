/*
 * Shows the account level and email that a server returns for this device, and lets the user
 * upgrade either by sending a promo code to the server or by moving on to UpgradePaypal. onCreate
 * checks connectivity and then calls getAndShowUserInfo, which posts the device ID and stored
 * email, parses the reply tables, rewrites UserInfo.set1 through Begin.USER_INFO3 and refreshes
 * the labels. Parsed replies fill the shared fields strCurrencyCode, fUpToAdvMoney and
 * fUpToAdvPlusMoney, and the user-info and promo-code replies also fill iLv_beforeUp; these are
 * later packed into bundle whenever UpgradePaypal is started. ShowPCodeType decides which
 * promo-code views are visible. Most failure paths end in DIALOG_FINFISH, which closes the screen
 * once the message is acknowledged.
 */
package com.calnozo.sonocaddie.Upgrade;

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
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.ClassCheckCRCCode;
import com.calnozo.sonocaddie.ClassHandleStringResult;
import com.calnozo.sonocaddie.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Upgrade extends Activity{

	private static final String TAG = "UpgradeBilling";
	
	/**
	 * Set to 1 by EnterPCodeClick and to 2 by showUserInfo for levels 3 and 6;
	 * ViewShowForChangePCodeType reads it to pick which views are visible.
	 */
	private int ShowPCodeType = 0;
	/*
	 * 0 for first come in and we will hide both PCodet and Edittext box
	 * 1 for we will show the PCode detail and the edittext box
	 * 2 for we will hide both for the DemoMode...
	 */
	
	private LinearLayout LL0;
	private ScrollView SV;
	private RelativeLayout RL;
	private LinearLayout LLbtn;
	private LinearLayout LLPCode;
	private LinearLayout LLbtnPCode;
	
	private TextView txtAcocunt;
	private TextView txtMember;
	private TextView labMember;
	private TextView txtEmail;
	private TextView txtPCodeDetail;
	private EditText edtPCode;
	private Button btnUpgrade;
	private Button btnGoToMain;	
	private TextView txtDetail2;
	private Button btnPCode;
	private TextView txtDetail3;
	private TextView txtSendEmail;
	
	/**
	 * One Bundle is reused for every launch of UpgradePaypal, and the same four keys are
	 * overwritten before each launch.
	 */
	private Bundle bundle;
	
	/**
	 * These four values come from the most recent parsed server reply and keep their Java defaults
	 * (null and 0) until a reply has been parsed.
	 */
	private String strCurrencyCode;
	private float fUpToAdvMoney;
	private float fUpToAdvPlusMoney;
	private int iLv_beforeUp;
	/**
	 * The handler, observer and billing service are created only in UpgradegetBillingList.
	 */
	private Handler mHandler;
	private SonoPurchaseObserver myPurchaseObserver;
	private BillingService mBillingService;
	
	/**
	 * Ids passed to showDialog and removeDialog; onCreateDialog builds the matching progress
	 * dialog for each.
	 */
	private static final int DIALOG1_KEY = 0;
	private static final int DIALOG2_KEY = 1;
	private String mPayloadContents = null;
	
	/**
	 * views() must run before the connectivity check, because both branches touch the view fields.
	 * removeDialog is only reached on the connected branch, after the blocking user-info request
	 * has finished.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade);

		showDialog(DIALOG2_KEY);
		bundle = new Bundle();
		
		views();
		// Begin.ISINTERNET decides from the ConnectivityManager; without a connection the user
		// gets a choice between leaving and opening wireless settings.
		if(!(Begin.ISINTERNET((ConnectivityManager)Upgrade.this.getSystemService(Context.CONNECTIVITY_SERVICE)))){
			openOptionsDialog3((String)getText(R.string.HaveNotInternet));
		}
		else{
			getAndShowUserInfo();
			// Runs after getAndShowUserInfo because showUserInfo can set ShowPCodeType to 2, so
			// demo levels end up with every promo-code view hidden.
			ViewShowForChangePCodeType();
			// Click listeners are attached only when the device is online.
			listener();
			removeDialog(DIALOG2_KEY);
		}
	}

	/**
	 * Any return to this activity after it was stopped, such as coming back from UpgradePaypal or
	 * from the settings screen, closes it instead of showing it again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		finish();
	}
	
	/**
	 * Binds the views and sizes padding as fractions of the screen size held in Begin. For
	 * example, with ACT_WIDTH 480 and ACT_HEIGHT 800, LL0 gets 14 px side padding and 160 px top
	 * padding.
	 */
	private void views(){
		LL0			= (LinearLayout)findViewById(R.id.LLUpgrade00);
		SV			= (ScrollView)   findViewById(R.id.SV_upgrade01);
		RL			= (RelativeLayout)findViewById(R.id.RL_Upgrade01);
		LLbtn		= (LinearLayout) findViewById(R.id.LLUpgrade01);
		LLPCode		= (LinearLayout) findViewById(R.id.LLUpgrade02);
		txtAcocunt  = (TextView)     findViewById(R.id.txtUpgradeAccount);
		txtMember	= (TextView)     findViewById(R.id.txtUpgradeMember);
		labMember	= (TextView)	 findViewById(R.id.labUpgradeMember);
		txtEmail    = (TextView)     findViewById(R.id.txtUpgradeEmail);
		txtPCodeDetail  = (TextView) findViewById(R.id.txtUpgraadePCodeDetal);
		edtPCode	= (EditText)	 findViewById(R.id.edtUpgradePCode);
		btnUpgrade  = (Button)       findViewById(R.id.btnUpgradeUpgrade);
		btnGoToMain = (Button)		 findViewById(R.id.btnUpgradeGoToMain);
		txtDetail2  = (TextView)	 findViewById(R.id.txtUpgradeDetal2); 
		LLbtnPCode	= (LinearLayout) findViewById(R.id.LLUpgrade03);
		btnPCode	= (Button)		 findViewById(R.id.btnUpgradePCode);
		txtDetail3	= (TextView) 	 findViewById(R.id.txtUpgradeDetal3);
		txtSendEmail= (TextView)	 findViewById(R.id.txtUpgradeDetal4);
		
		LL0.setPadding((int)(Begin.ACT_WIDTH*0.03), 
				   	   (int)(Begin.ACT_HEIGHT*0.2), 
				   	   (int)(Begin.ACT_WIDTH*0.03), 
				   	   (int)(Begin.ACT_HEIGHT*0.0));
		RL.setPadding((int)(Begin.ACT_WIDTH*0.05), 
				   	  (int)(Begin.ACT_HEIGHT*0.03), 
				   	  (int)(Begin.ACT_WIDTH*0.05), 
				   	  (int)(Begin.ACT_HEIGHT*0.0));
		
		// Vertical gap between rows, 1% of screen height (8 px when ACT_HEIGHT is 800).
		int unitdis = (int)(Begin.ACT_HEIGHT*0.01);
		txtAcocunt.setTextSize((float)20);
		txtAcocunt.setTextColor(Color.BLACK);
		txtAcocunt.setPadding(1,1,1,1);
		txtAcocunt.getPaint().setFakeBoldText(true);
		txtAcocunt.setText(getText(R.string.LoginUserInfo_Account));
		
		labMember.setTextSize((float)20);
		labMember.setTextColor(Color.BLACK);
		labMember.setPadding(1, unitdis, 1, 1);
		labMember.getPaint().setFakeBoldText(true);
		
		txtMember.setTextSize((float)20);
		txtMember.setTextColor(Color.BLACK);
		txtMember.setPadding(1,unitdis,1,1);
		txtMember.getPaint().setFakeBoldText(true);
		
		txtEmail.setTextSize((float)20);
		txtEmail.setTextColor(Color.BLACK);
		txtEmail.setPadding(1,unitdis,1,1);
		txtEmail.getPaint().setFakeBoldText(true);
		
		LLPCode.setPadding(1, unitdis, 1, 1);
		
		txtPCodeDetail.setPadding(1,1,1,1);
		txtPCodeDetail.setText((String)getText(R.string.Upgrade_PCodeDetal));
		txtPCodeDetail.setTextColor(Color.BLACK);
		
		edtPCode.setTextSize((float)20);
		edtPCode.setPadding(20,1,1,1);
		edtPCode.setTextColor(Color.BLACK);
		
		LLbtn.setPadding(1, unitdis, 1, 1);
		btnUpgrade.setPadding(1,1,1,1);
		btnGoToMain.setPadding(1,1,1,1);
		
		txtDetail2.setTextColor(Color.BLACK);
		txtDetail2.setPadding(1,unitdis,1,1);
		txtDetail2.setTextSize((float)14);
		
		LLbtnPCode.setPadding(1,unitdis,1,1);
		btnPCode.setPadding(1,1,1,1);
		
		txtDetail3.setTextColor(Color.BLACK);
		txtDetail3.setPadding(1,unitdis,1,1);
		txtDetail3.setTextSize((float)14);
		
		// Lets links inside the text be followed by tapping.
		txtSendEmail.setMovementMethod(LinkMovementMethod.getInstance());
		txtSendEmail.setTextColor(Color.BLACK);
		txtSendEmail.setPadding(1,unitdis,1,1);
		txtSendEmail.setTextSize((float)14);
		
		btnGoToMain.getPaint().setFakeBoldText(true);
		btnPCode.getPaint().setFakeBoldText(true);
		btnUpgrade.getPaint().setFakeBoldText(true);		
		
	}
	
	/**
	 * Sends a blocking POST with the device ID, stored email and mobile type 3 in the query
	 * string, then handles the reply. Every failure shows a message through DIALOG_FINFISH, which
	 * closes the screen.
	 */
	private void getAndShowUserInfo(){
		TelephonyManager telMgr = (TelephonyManager) this.getSystemService (Context.TELEPHONY_SERVICE);
		String IMEI = telMgr.getDeviceId();
		// The one-argument URLEncoder.encode uses the platform default charset.
		IMEI=URLEncoder.encode(IMEI);
		String UrlforUserInfo = Begin.URL_BASIC + "Sonocaddie2AndroidWebSite/ui_ResponseUserInfo.aspx"
							  + "?UserIMEI=" + IMEI
							  + "&UserEmail=" + URLEncoder.encode(Begin.USER_INFO3.UserEmail)
							  + "&UserMobileType=3";
		HttpPost httpRequest =new HttpPost(UrlforUserInfo);
		try{
			HttpResponse httpResponse=new DefaultHttpClient().execute(httpRequest);
			// Any status other than 200 shows run_failed with the suffix HR_E.
			if(httpResponse.getStatusLine().getStatusCode()==200){
				
       			byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity());

       			// The reply must pass ClassCheckCRCCode.IsCheckSuccess; otherwise run_failed is
       			// shown with the suffix CC_E.
       			if(ClassCheckCRCCode.IsCheckSuccess(byResult)==true){
       				// A three-byte reply whose first byte is -1 or -3 is a bare status code. The
       				// non-short-circuit & still reads byResult[0] first, so an empty body throws
       				// and falls into the catch below.
       				if((byResult[0]==-1)&(byResult.length==3)){
       					DIALOG_FINFISH(getText(R.string.run_failed).toString(),Upgrade.this);
       				}
       				else if(((byResult[0]==-3)&(byResult.length==3))){
       					DIALOG_FINFISH(getText(R.string.Login_Error50).toString(),Upgrade.this);
       				}
       				
       				else{
       					// Any other reply is turned into text and split into tables, each table a
       					// list of rows and each row a list of String pairs in which index 1 holds
       					// the value.
       					String strResult = "";      
       					strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
       					
       					ClassHandleStringResult cHSR = new ClassHandleStringResult(strResult);
       					List<String> list = cHSR.TableName;
       					List<List<List<String[]>>> lllTbContain = cHSR.TableContain;
       					// Table 0, row 0 holds user id, email, Dl, level and Ct in that fixed
       					// order. A missing table, row or pair, or a non-numeric value, throws and
       					// lands in the catch as run_failed.
       					long loUserId = Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
       					String strEmail = lllTbContain.get(0).get(0).get(1)[1];
       					int    iUserDl = Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
       					int    iLv = Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
       					int    iCt = Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
       					
       					// Table 2 holds the currency code; table 3 holds the level name and the
       					// two upgrade prices, parsed as floats.
       					strCurrencyCode = lllTbContain.get(2).get(0).get(0)[1];
       					
       					String strLevelName = lllTbContain.get(3).get(0).get(0)[1];
       					String strUpToAdvMoney = lllTbContain.get(3).get(0).get(1)[1];
       					String strUpToAdvPlusMoney = lllTbContain.get(3).get(0).get(2)[1];
       					
       					fUpToAdvMoney = Float.parseFloat(strUpToAdvMoney);
       					fUpToAdvPlusMoney = Float.parseFloat(strUpToAdvPlusMoney);
       					
       					//Rewrite the UserInfo
       					File fileUserInfo = new File(Begin.FILE_PATH+"/UserInfo.set1");
       					// showUserInfo reads Begin.USER_INFO3 rather than these locals, so it is
       					// called only after this write.
       					Begin.USER_INFO3.WriteUserInfo(fileUserInfo, strEmail, loUserId, iUserDl, iLv, iCt,strLevelName);
       					
       					// Kept so it can be sent to UpgradePaypal as the level before the upgrade.
       					iLv_beforeUp = iLv;
       					showUserInfo();
       				}
				}
       			else{
       				DIALOG_FINFISH((getText(R.string.run_failed).toString())+"(CC_E)",this);
       			}
			}
			else{
				DIALOG_FINFISH((getText(R.string.run_failed).toString())+"(HR_E)",this);
			}
		}catch(Exception e){
			DIALOG_FINFISH(getText(R.string.run_failed).toString(),Upgrade.this);
		}
	}
	
	/**
	 * Value 0 hides the code entry and shows the prompt text and the button that reveals it; 1
	 * shows the entry and hides that button; any other value hides all four.
	 */
	public void ViewShowForChangePCodeType(){
		if(ShowPCodeType==0){
			txtPCodeDetail.setVisibility(View.GONE);
			edtPCode.setVisibility(View.GONE);
			txtDetail3.setVisibility(View.VISIBLE);
			btnPCode.setVisibility(View.VISIBLE);
		}
		else if(ShowPCodeType==1){
			txtPCodeDetail.setVisibility(View.VISIBLE);
			edtPCode.setVisibility(View.VISIBLE);
			txtDetail3.setVisibility(View.GONE);
			btnPCode.setVisibility(View.GONE);
		}
		else{
			txtPCodeDetail.setVisibility(View.GONE);
			edtPCode.setVisibility(View.GONE);
			txtDetail3.setVisibility(View.GONE);
			btnPCode.setVisibility(View.GONE);
		}
	}
	/**
	 * Chooses the detail text from the user level. Levels 0, 1, 3, 4 and 5 have their own text,
	 * and every other level clears it. Member name and email come from Begin.USER_INFO3.
	 */
	private void showUserInfo()
	{
		//Set Member
		switch(Begin.USER_INFO3.UserLevel)
		{
			case 0:
				txtDetail2.setText(R.string.LoginUserInfo_Detal0);
				break;
			case 1:
				txtDetail2.setText(R.string.LoginUserInfo_Detal1);
				break;
			case 3:
				txtDetail2.setText(R.string.LoginUserInfo_Detal3);
				break;
			case 4: // 4 for Wal-Mart
				txtDetail2.setText(R.string.LoginUserInfo_Detal_WalMart);
				break;
			case 5: // 5 for Best Buy
				txtDetail2.setText(R.string.LoginUserInfo_Detal_BestBuy);
				break;
			default:
				txtDetail2.setText("");			
				break;
		}
		
		txtMember.setText(Begin.USER_INFO3.UserLvName);			// For show user Lv name
		txtEmail.setText(Begin.USER_INFO3.UserEmail + "");

		//If User Level = 3 / 6 (Demo) hide the PCode and the buttons
		if(Begin.USER_INFO3.UserLevel==3 || Begin.USER_INFO3.UserLevel==6)
		{
			// These views are hidden directly here, and btnUpgrade and btnGoToMain are never shown
			// again by ViewShowForChangePCodeType.
			txtPCodeDetail.setVisibility(View.GONE);
			edtPCode.setVisibility(View.GONE);
			btnUpgrade.setVisibility(View.GONE);
			btnGoToMain.setVisibility(View.GONE);
			btnPCode.setVisibility(View.GONE);
			// Value 2 makes the next ViewShowForChangePCodeType call keep every promo-code view
			// hidden.
			ShowPCodeType=2;
		}
	}
	
	private void listener()
	{
		btnUpgrade.setOnClickListener(UpgradeClick);
		btnGoToMain.setOnClickListener(GoToMainClick);
		btnPCode.setOnClickListener(EnterPCodeClick);
	}
	
	/**
	 * The progress dialog is shown and removed inside the same click, because the promo-code
	 * request blocks until the reply has been handled.
	 */
	private View.OnClickListener UpgradeClick = new View.OnClickListener()
	{
		public void onClick(View v) {
			showDialog(DIALOG2_KEY);
			// Levels 3 and 6 get a message only and start no request.
			if((Begin.USER_INFO3.UserLevel==3)||(Begin.USER_INFO3.UserLevel==6))
			{
				openOptionsDialog2((String)getText(R.string.Upgrade_Detal_BestLvAlready));			
			}
			else
			{
			
				// Only an exactly empty field counts as "no code", so a field holding just spaces
				// is sent to the server as a code.
				if(edtPCode.getText().toString().equals(""))
				{
					// The four extras come from the last parsed reply, so their values depend on
					// getAndShowUserInfo having succeeded.
					bundle.putInt("LV_BEFORE_UPGRADE", iLv_beforeUp);
					bundle.putString("CURRENCYCODE", strCurrencyCode);
					bundle.putFloat("UP_TO_ADV_MONEY", fUpToAdvMoney);
					bundle.putFloat("UP_TO_ADV_PLUS_MONEY", fUpToAdvPlusMoney);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(Upgrade.this, UpgradePaypal.class);
					startActivity(intent);
				}
				else
				{
					UpgradeUsePromoCode();
				}
			}
			removeDialog(DIALOG2_KEY);
		}
	};
	
	/**
	 * Closes this screen.
	 */
	private View.OnClickListener GoToMainClick = new View.OnClickListener(){

		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Switches to state 1, which reveals the code entry field and hides the reveal button.
	 */
	private View.OnClickListener EnterPCodeClick = new View.OnClickListener(){

		public void onClick(View v) {
			ShowPCodeType=1;
			ViewShowForChangePCodeType();
		}
	};
	
	/**
	 * Posts the email, device ID, typed code and mobile type 3, then branches on the reply.
	 * Statuses -1, 50, 61 and 60 show a message that closes the screen; statuses 70 to 75 keep it
	 * open and offer UpgradePaypal; any other reply is parsed with the same table layout as
	 * getAndShowUserInfo.
	 */
	private void UpgradeUsePromoCode(){
		TelephonyManager telMgr=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI=telMgr.getDeviceId();

		String UrlforUpgrade=Begin.URL_BASIC + "Sonocaddie2AndroidWebSite/ui_AndroidPromoCodeUpgrade.aspx" +	
					 		 "?UserEmail=" + URLEncoder.encode(Begin.USER_INFO3.UserEmail) +
					 		 "&UserIMEI=" + URLEncoder.encode(IMEI) +
					 		 "&UserPromoCode=" + URLEncoder.encode(edtPCode.getText().toString()) +
					 		 "&UserMobileType=3";
		HttpPost httpRequest =new HttpPost(UrlforUpgrade);
		try{			
       		HttpResponse httpResponse=new DefaultHttpClient().execute(httpRequest);
       		
       		if(httpResponse.getStatusLine().getStatusCode()==200){			
       			
       			byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity());
       			
       			//判斷收回來的資料是否正確
       			if(ClassCheckCRCCode.IsCheckSuccess(byResult)==true){
       				if((byResult[0]==-1)&(byResult.length==3)){
       					DIALOG_FINFISH(getText(R.string.run_failed).toString(),Upgrade.this);
       				}
       				
       				else if((byResult[0]==50)&(byResult.length==3)){
           				DIALOG_FINFISH(getText(R.string.Login_Error50).toString(),Upgrade.this);
    				}
       				
       				else if((byResult[0]==61)&(byResult.length==3)){					   					
           				DIALOG_FINFISH((getText(R.string.Login_Error61).toString()),Upgrade.this);					   					           						
       				}
       				
       				else if((byResult[0]==60)&(byResult.length==3)){
           				DIALOG_FINFISH((getText(R.string.Login_Error60).toString()),Upgrade.this);
    				}
       				
       				else if((byResult[0]==72)&(byResult.length==3)){					   					
           				// Unlike the statuses above, these replies leave the activity open and let
           				// the user choose between dismissing and going to UpgradePaypal.
           				openOptionsDialog_forGoToNext((String)getText(R.string.Login_Error72));
       				}
       				
       				else if((byResult[0]==73)&(byResult.length==3)){
           				openOptionsDialog_forGoToNext((String)getText(R.string.Login_Error73));
    				}
       				
       				else if((byResult[0]==71)&(byResult.length==3)){					   					
           				openOptionsDialog_forGoToNext((String)getText(R.string.Login_Error71));
       				}
       				
       				else if((byResult[0]==70)&(byResult.length==3)){
           				openOptionsDialog_forGoToNext((String)getText(R.string.Login_Error70));
    				}					   				
       				
       				else if((byResult[0]==74)&(byResult.length==3)){
       					openOptionsDialog_forGoToNext((String)getText(R.string.Login_Error74_Wal_Mart));
					}

       				else if((byResult[0]==75)&(byResult.length==3)){
       					openOptionsDialog_forGoToNext((String)getText(R.string.Login_Error74_Best_Buy));
					}
       				else{
       					// Success path: the reply carries refreshed account tables in the same
       					// order as the user-info reply.
       					String strResult = "";      
       					strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
       					
       					ClassHandleStringResult cHSR = new ClassHandleStringResult(strResult);
       					List<String> list = cHSR.TableName;
       					List<List<List<String[]>>> lllTbContain = cHSR.TableContain;
       					long loUserId = Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
       					String strEmail = lllTbContain.get(0).get(0).get(1)[1];
       					int    iUserDl = Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
       					int    iLv = Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
       					int    iCt = Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
       					
       					strCurrencyCode = lllTbContain.get(2).get(0).get(0)[1];
       					
       					String strLevelName = lllTbContain.get(3).get(0).get(0)[1];
       					String strUpToAdvMoney = lllTbContain.get(3).get(0).get(1)[1];
       					String strUpToAdvPlusMoney = lllTbContain.get(3).get(0).get(2)[1];
       					
       					fUpToAdvMoney = Float.parseFloat(strUpToAdvMoney);
       					fUpToAdvPlusMoney = Float.parseFloat(strUpToAdvPlusMoney);
       					
       					//Rewrite the UserInfo
       					File fileUserInfo = new File(Begin.FILE_PATH+"/UserInfo.set1");
       					Begin.USER_INFO3.WriteUserInfo(fileUserInfo, strEmail, loUserId, iUserDl, iLv, iCt,strLevelName);
       					
       					
       					iLv_beforeUp = iLv;
       					//Show the Detal
       					showUserInfo();
       					// Clearing the field means the next Upgrade click goes to UpgradePaypal
       					// instead of sending the same code again.
       					edtPCode.setText("");
       					// The user can go back to main or continue to UpgradePaypal with the newly
       					// parsed level and prices.
       					openOptionsDialog_forGoToNext4((getText(R.string.Upgrade_Detal_IsUpgrade)).toString());
       				}
				}
       			else{
       				DIALOG_FINFISH((getText(R.string.run_failed).toString())+"(CC_E)",this);
       			}
			}
			else{
				DIALOG_FINFISH((getText(R.string.run_failed).toString())+"(HR_E)",this);
			}          	
		}catch(Exception e){
			DIALOG_FINFISH(getText(R.string.run_failed).toString(),Upgrade.this);
		}
	}
	
	/**
	 * Registers the purchase observer with ResponseHandler before asking BillingService whether
	 * billing is supported; if the check returns false, only an informational dialog is shown.
	 */
	private void UpgradegetBillingList(){
		//Init for the Google Billing
		mHandler = new Handler();
        myPurchaseObserver = new SonoPurchaseObserver(mHandler);
        ResponseHandler.register(myPurchaseObserver);
        
        //get the BillingList
        mBillingService = new BillingService();
        mBillingService.setContext(Upgrade.this);
        if(mBillingService.checkBillingSupported()==false){
        	//Google Billing Not Support
        	openOptionsDialog2((getText(R.string.cannot_connect_message)).toString());
        }
	}
	/**
	 * Receives billing callbacks on mHandler; several callbacks only close the progress dialog.
	 */
	private class SonoPurchaseObserver extends PurchaseObserver{
        public SonoPurchaseObserver(Handler handler) {
        	super(Upgrade.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            if (supported) {
                if(Begin.USER_INFO3.UserLevel==1 || Begin.USER_INFO3.UserLevel==5){
                	
                }
                else if((Begin.USER_INFO3.UserLevel==0 || Begin.USER_INFO3.UserLevel==4) ){
                	
                }       	
            } 
            else{
                //Show Text
            	removeDialog(DIALOG2_KEY);
            	// The progress dialog is removed first, so the message is not covered by it.
            	openOptionsDialog2(getText(R.string.billing_not_supported_message).toString());
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload, String ds, String is) {
            // Only a completed purchase reaches the server, with ds and is passed on as the signed
            // data and the signature. Canceled and refunded states only close the progress dialog
            // below.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
            	//Use Billing to upgrade
            	UpgradeUseBilling(ds, is);
            }
            else if(purchaseState == Consts.PurchaseState.CANCELED){
            	//User Cancel
            }
            
            else if(purchaseState == Consts.PurchaseState.REFUNDED){
            	//已退款
            }
            removeDialog(DIALOG2_KEY);
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            // Any response other than RESULT_OK closes the progress dialog.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
                removeDialog(DIALOG2_KEY);
            } else {
            	removeDialog(DIALOG2_KEY);
            }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
            }
        }
    }
	
	/**
	 * Posts the purchase's signed data and signature with the email, device ID and mobile type 3.
	 * Status -2 shows a message and keeps the screen open; the other known statuses show a message
	 * that closes it.
	 */
	private void UpgradeUseBilling(String signedData, String signature){
		
		//取得用戶IMEI碼
		TelephonyManager telMgr=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI=telMgr.getDeviceId();
		
		// Email, device ID, signed data and signature are all URL-encoded, because the signed data
		// and signature are sent in the query string.
		String uriAPI= Begin.URL_BASIC +"Sonocaddie2AndroidWebSite/ui_AndroidBillingUpgrade.aspx?"+
					 	"UserEmail=" +URLEncoder.encode(Begin.USER_INFO3.UserEmail+"") +
					 	"&UserIMEI=" +URLEncoder.encode(IMEI) +
					 	"&UserMobileType=3"+
					 	"&SignedData=" + URLEncoder.encode(signedData) +
		     	 	 	"&Signature=" + URLEncoder.encode(signature);
		HttpPost httpRequest =new HttpPost(uriAPI);
		try{			
       		HttpResponse httpResponse=new DefaultHttpClient().execute(httpRequest);
       		
       		if(httpResponse.getStatusLine().getStatusCode()==200){			
       			
       			byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity());
       			
       			//判斷收回來的資料是否正確
       			if(ClassCheckCRCCode.IsCheckSuccess(byResult)==true){
       				if((byResult[0]==-1)&(byResult.length==3)){
       					DIALOG_FINFISH(getText(R.string.run_failed).toString(),Upgrade.this);
       				}
       				else if((byResult[0]==50)&(byResult.length==3)){
       					DIALOG_FINFISH(getText(R.string.Login_Error50).toString(),Upgrade.this);
       				}
       				
       				else if((byResult[0]==61)&(byResult.length==3)){
       					DIALOG_FINFISH((getText(R.string.Login_Error61).toString()),Upgrade.this);
       				}
       				
       				else if((byResult[0]==60)&(byResult.length==3)){
       					DIALOG_FINFISH((getText(R.string.Login_Error60).toString()),Upgrade.this);
       				}
       				//-2 for upgrade failed
       				else if((byResult[0]==-2)&(byResult.length==3)){
       					openOptionsDialog2((getText(R.string.Upgrade_UpgradeBillingFailedDetail)).toString());
       				}
       				//turn to get the UserInformation
       				else{
						// Same table layout as the other replies; after parsing, the user file and
						// labels are refreshed.
						String strResult = "";      
       					strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
       					
       					ClassHandleStringResult cHSR = new ClassHandleStringResult(strResult);
       					List<String> list = cHSR.TableName;
       					List<List<List<String[]>>> lllTbContain = cHSR.TableContain;
       					long loUserId = Long.parseLong(lllTbContain.get(0).get(0).get(0)[1]);
       					String strEmail = lllTbContain.get(0).get(0).get(1)[1];
       					int    iUserDl = Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
       					int    iLv = Integer.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
       					int    iCt = Integer.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
       					
       					strCurrencyCode = lllTbContain.get(2).get(0).get(0)[1];
       					
       					String strLevelName = lllTbContain.get(3).get(0).get(0)[1];
       					String strUpToAdvMoney = lllTbContain.get(3).get(0).get(1)[1];
       					String strUpToAdvPlusMoney = lllTbContain.get(3).get(0).get(2)[1];
       					
       					fUpToAdvMoney = Float.parseFloat(strUpToAdvMoney);
       					fUpToAdvPlusMoney = Float.parseFloat(strUpToAdvPlusMoney);
       					
       					//Rewrite the UserInfo
       					File fileUserInfo = new File(Begin.FILE_PATH+"/UserInfo.set1");
       					Begin.USER_INFO3.WriteUserInfo(fileUserInfo, strEmail, loUserId, iUserDl, iLv, iCt,strLevelName);
       					showUserInfo();
       					// The success message closes the screen once it is acknowledged.
       					DIALOG_FINFISH((getText(R.string.Upgrade_UpgradeBillingSuccessDetail)).toString(),Upgrade.this);
       				}
       			}
       			else{
       				DIALOG_FINFISH((getText(R.string.run_failed).toString())+"(CC_E)",this);
       			}
			}
			else{
				DIALOG_FINFISH((getText(R.string.run_failed).toString())+"(HR_E)",this);
			}          	
		}catch(Exception e){
			DIALOG_FINFISH(getText(R.string.run_failed).toString(),Upgrade.this);
		}
	
	}
	
	/**
	 * Shown after a successful promo-code upgrade. The positive button closes the screen, and the
	 * negative one opens UpgradePaypal with the values that were just parsed.
	 */
	private void openOptionsDialog_forGoToNext4(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton((String)getText(R.string.Upgrade_BackToMain),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();			
			}
		});
		ad.setNegativeButton(this.getText(R.string.LoginUserInfo_Upgrade), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				bundle.putInt("LV_BEFORE_UPGRADE", iLv_beforeUp);
				bundle.putString("CURRENCYCODE", strCurrencyCode);
				bundle.putFloat("UP_TO_ADV_MONEY", fUpToAdvMoney);
				bundle.putFloat("UP_TO_ADV_PLUS_MONEY", fUpToAdvPlusMoney);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(Upgrade.this, UpgradePaypal.class);	
				startActivity(intent);
			}
		});
		ad.show();
	}
	
	
	/**
	 * Appends Upgrade_Detal_CheckOrUp to the given text. The positive button only dismisses the
	 * dialog; the negative one opens UpgradePaypal with the current values.
	 */
	private void openOptionsDialog_forGoToNext(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg+(String)getText(R.string.Upgrade_Detal_CheckOrUp));
		ad.setPositiveButton((String)getText(R.string.Upgrade_Check),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ad.setNegativeButton(this.getText(R.string.LoginUserInfo_Upgrade), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				bundle.putInt("LV_BEFORE_UPGRADE", iLv_beforeUp);
				bundle.putString("CURRENCYCODE", strCurrencyCode);
				bundle.putFloat("UP_TO_ADV_MONEY", fUpToAdvMoney);
				bundle.putFloat("UP_TO_ADV_PLUS_MONEY", fUpToAdvPlusMoney);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(Upgrade.this, UpgradePaypal.class);	
				startActivity(intent);
			}
		});
		ad.show();
	}

	/**
	 * Message with a single button that only dismisses the dialog and leaves the screen open.
	 */
	private void openOptionsDialog2(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton((String)this.getText(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ad.show();
	}
	
	/**
	 * The context is used only to build the dialog, and the button always finishes this activity.
	 */
	public void DIALOG_FINFISH(String msg,Context context) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton((String)this.getText(R.string.yes),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
	
	/**
	 * Both buttons finish the activity; the neutral one first opens the system wireless settings.
	 */
	private void openOptionsDialog3(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(this.getText(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		ad.setNeutralButton(this.getText(R.string.settings1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
					Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(callGPSSettingIntent);
					finish();
			}
		});
		ad.show();
	}
	
	/**
	 * showDialog calls this the first time an id is shown; removeDialog discards the instance, so
	 * the next showDialog builds a new one. Both dialogs can be canceled with back, and an unknown
	 * id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog;
		
		switch(id) {
			case DIALOG1_KEY:
				dialog = new ProgressDialog(this);
				dialog.setTitle("Indeterminate");
				dialog.setMessage(getText(R.string.SearchCourse_SearchWait));
				dialog.setIndeterminate(true);
				dialog.setCancelable(true);
				return dialog;
				
			case DIALOG2_KEY:
				dialog = new ProgressDialog(this);
				dialog.setMessage(getText(R.string.SearchCourse_SearchWait));
				dialog.setIndeterminate(true);
				dialog.setCancelable(true);
				
				return dialog;
					
			default:
				return null;
		}
	}
}
