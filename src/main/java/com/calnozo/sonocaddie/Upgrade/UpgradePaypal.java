/*
 * Shows the price of upgrading to the Advanced level and starts the purchase through a server
 * call. onCreate reads the currency and prices from the intent extras, views() and ShowMoney()
 * pick which options are visible and how prices are labelled, and listener() wires the Buy Now
 * button. A click sends the user's email, device id, country and language to the server and reads
 * a message code from the reply. HandleMsgCode then either asks the user to confirm and opens the
 * returned https page in a browser, or shows an error dialog that closes the activity.
 */
package com.calnozo.sonocaddie.Upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.ClassHandleStringResult;
import com.calnozo.sonocaddie.R;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpgradePaypal extends Activity{
	private LinearLayout LL0;
	private LinearLayout LL1;
	private ScrollView SV;
	private TextView txtDetail1;
	private TextView txtDetail2;
	private TextView txtDetail3;
	private TextView txtDetail4;
	private RadioButton rbtnAdv;
	private RadioButton rbtnPlus;
	private Button btnBuynow;
	private Bundle bundle;
	private String strCurrencyCode;
	/**
	 * Both prices come from intent extras. A value of exactly zero selects a branch in ShowMoney,
	 * so these act as level flags as well as amounts.
	 */
	private float UpToAdvMoney;
	private float UpToAdvPlusMoney;
	/**
	 * Display prefix made of the ISO code plus a full-width currency symbol, for example "EUR €".
	 * ShowMoney fills it in.
	 */
	private String CurrencyCode2;
	private int iLvBeforUp;
	private float floUpChoseMoney;
	private String strLanguage;
	private float floUpToAdvMoney;
	private float floUpToPlusMoney;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.upgradepaypal);
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras. A missing CURRENCYCODE gives null here, and the
		// first equals() in ShowMoney would then throw.
		bundle = this.getIntent().getExtras();
		strCurrencyCode = bundle.getString("CURRENCYCODE");		//美金-USD
		UpToAdvMoney = bundle.getFloat("UP_TO_ADV_MONEY");
		UpToAdvPlusMoney = bundle.getFloat("UP_TO_ADV_PLUS_MONEY");
		iLvBeforUp = bundle.getInt("LV_BEFORE_UPGRADE");
			
		//取得目前手機語系
		Resources res = getResources();
		Configuration conf = res.getConfiguration();
		// Two-letter language code such as "en". It is sent as the UserLanguage query parameter.
		this.strLanguage = conf.locale.getLanguage();
		
		//initialize data
		views();
		listener();
	}
	
	/**
	 * Coming back to this activity from any other screen, including the browser it opens, closes
	 * it.
	 */
	protected void onRestart() {
		super.onRestart();
		finish();
	}

	private void views(){
		LL0 = (LinearLayout) findViewById(R.id.LLUpPP00);
		SV = (ScrollView) findViewById(R.id.SV_UpPP01);
		LL1 = (LinearLayout) findViewById(R.id.LLUpPP01);
		txtDetail1 = (TextView) findViewById(R.id.txtUpPPdetail1);
		txtDetail2 = (TextView) findViewById(R.id.txtUpPPDetail2);
		txtDetail3 = (TextView) findViewById(R.id.txtUpPPDetail3);
		txtDetail4 = (TextView) findViewById(R.id.txtUpPPDetail4);
		rbtnAdv = (RadioButton) findViewById(R.id.rbtnUpPPAdv);
		rbtnPlus = (RadioButton) findViewById(R.id.rbtnUpPP_Plus);
		btnBuynow = (Button) findViewById(R.id.btnUpPPBuyNow);
		
		// Padding is a fraction of the screen size stored in Begin. With a width of 480 and a
		// height of 800, LL0 gets 14 px on each side (480*0.03=14.4, truncated) and 160 px on top.
		LL0.setPadding((int)(Begin.ACT_WIDTH*0.03), (int)(Begin.ACT_HEIGHT*0.2), (int)(Begin.ACT_WIDTH*0.03), (int)(Begin.ACT_HEIGHT*0.0));
		LL1.setPadding((int)(Begin.ACT_WIDTH*0.05), (int)(Begin.ACT_HEIGHT*0.03), (int)(Begin.ACT_WIDTH*0.05), (int)(Begin.ACT_HEIGHT*0.0));
		txtDetail1.setTextColor(Color.BLACK);
		txtDetail2.setTextColor(Color.BLACK);
		txtDetail3.setTextColor(Color.BLACK);
		txtDetail4.setTextColor(Color.BLACK);
		txtDetail2.setText("*"+getString(R.string.LoginUserInfo_Detal3));
		rbtnAdv.setTextColor(Color.BLACK);
		rbtnPlus.setTextColor(Color.BLACK);
		rbtnAdv.setText("Advanced");
		rbtnPlus.setText("Advanced Plus");
		rbtnAdv.setChecked(true);
		
		// Only the Advanced option is offered. Every branch of ShowMoney also leaves the Plus
		// button and its detail text hidden.
		rbtnPlus.setVisibility(View.GONE);
		txtDetail3.setVisibility(View.GONE);
		
		ShowMoney();
	}	
	
	private void ShowMoney(){
		// Any code other than these four gets the USD label.
		if (strCurrencyCode.equals("EUR"))
		{  
			CurrencyCode2 = "EUR \u20ac";//"€";
		}
		else if (strCurrencyCode.equals("AUD"))
        {
            CurrencyCode2 = "AUD \uFF04";//"$";	
        }
		else if (strCurrencyCode.equals("GBP"))
		{
			CurrencyCode2 = "GBP \uFFE1";//"￡";
		}
		else if (strCurrencyCode.equals("CAD"))
        {
            CurrencyCode2 = "CAD \uFF04";//"$";	
        }		
		else //全部歸類為美金
		{
			CurrencyCode2 = "USD \uFF04";//"$";
		}
		
		// A zero Advanced price hides every option. The Plus price is still written into the
		// hidden Plus button.
		if(UpToAdvMoney == 0)	//當級別是Adv升級到Adv-Plus
		{
			rbtnAdv.setVisibility(View.GONE);
			txtDetail2.setVisibility(View.GONE);
			
			rbtnPlus.setVisibility(View.GONE);
			txtDetail3.setVisibility(View.GONE);			
			
			rbtnPlus.setText("Advanced"+" :"+CurrencyCode2+UpToAdvPlusMoney);
		}
		else if(UpToAdvPlusMoney == 0) //當級別是Adv-Plus不需升級
		{
			rbtnAdv.setVisibility(View.GONE);
			txtDetail2.setVisibility(View.GONE);
			
			rbtnPlus.setVisibility(View.GONE);	
			txtDetail3.setVisibility(View.GONE);
			
			finish();
		}
		else //當級別是Free升級到Adv或Adv-Plus
		{
			rbtnAdv.setVisibility(View.VISIBLE);
			txtDetail2.setVisibility(View.VISIBLE);
			
			rbtnPlus.setVisibility(View.GONE);	
			txtDetail3.setVisibility(View.GONE);
			
			
			//將數字加上幣值一萬要進位顯示以逗點分開
			NumberFormat nf = NumberFormat.getInstance();
			String strNFAdvMoney;
			String strNFAdvPlusMoney;
	
			// For JPY the cast drops any fraction before formatting, so 1200.5f shows as "1,200".
			if (strCurrencyCode.equals("JPY"))
			{  
				strNFAdvMoney = nf.format((int)UpToAdvMoney);
				strNFAdvPlusMoney = nf.format((int)UpToAdvPlusMoney);
				
	
				rbtnAdv.setText("Advanced"+" : "+CurrencyCode2+strNFAdvMoney);
				rbtnPlus.setText("Advanced Plus"+" : "+CurrencyCode2+strNFAdvPlusMoney);
			}	
			else
			{
				// The float is formatted with at most three fraction digits, so 4.99f shows as
				// "4.99".
				strNFAdvMoney = nf.format(UpToAdvMoney);
				strNFAdvPlusMoney = nf.format(UpToAdvPlusMoney);
	
				rbtnAdv.setText("Advanced"+" : "+CurrencyCode2+strNFAdvMoney);
				rbtnPlus.setText("Advanced Plus"+" : "+CurrencyCode2+strNFAdvPlusMoney);
				
			}
			rbtnAdv.setChecked(true);
		}
		
		
	}
	private void listener(){
		btnBuynow.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				String UrlforUpgradeToPP = null;
				
				// getDeviceId needs phone-state permission. If it returns null, the encode call
				// below throws and control lands in the catch block.
				TelephonyManager telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		        String IMEI = telMgr.getDeviceId();

		        if (rbtnAdv.isChecked())
		        {
					// The one-argument encode uses the platform default charset. All parameters go
					// in the query string; the POST has no body.
					UrlforUpgradeToPP = new StringBuilder() 
															.append(Begin.URL_BASIC)
															.append("Sonocaddie2AndroidWebSite/ui_UpgradeUsePaypalCheckSet20100930.aspx")
															.append("?UserEmail=")
															.append(URLEncoder.encode(Begin.USER_INFO3.UserEmail))
															.append("&UserIMEI=")
															.append(URLEncoder.encode(IMEI))
															.append("&UserCountry=")
															.append(URLEncoder.encode(""+Begin.USER_INFO3.UserCountry))
															.append("&UserLanguage=")
															.append(URLEncoder.encode(strLanguage))
															.append("&UserMobileType=3")
															.append("&UserUpgradeLevel=3").toString();
		        	floUpChoseMoney = UpToAdvMoney;
		        }

				 HttpPost httpRequest = new HttpPost(UrlforUpgradeToPP);								
				 
				 try 
				 { 

					 	HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
						 // Any status other than 200 does nothing here: no dialog appears and the
						 // activity stays open.
						 if (httpResponse.getStatusLine().getStatusCode() == 200) {
							 
							 String strResult_forUpgrade = EntityUtils.toString(httpResponse.getEntity());
						
							 // A bare "50" reply is checked before parsing, because any other
							 // reply is table text for ClassHandleStringResult.
							 if (strResult_forUpgrade.equals("50")) { 

				             	DIALOG_FINFISH((String) getText(R.string.Login_Error50),UpgradePaypal.this);
							 } else { 
					           	 
							//將回傳字串轉換為java物件
							ClassHandleStringResult cHSR =
							new ClassHandleStringResult(strResult_forUpgrade);

							//取得回傳之第二個Table內容
							List<String> li = cHSR.TableName;

							List<List<List<String[]>>> lllTbContain = cHSR.TableContain;
							
							// The message code is the second string of the first entry in the
							// first row of the second table (index 1). A reply with fewer tables
							// or rows throws here and is reported by the catch block.
							String strMsgCode = lllTbContain.get(1).get(0).get(0)[1];

							HandleMsgCode(strMsgCode, lllTbContain);
							
			             } //if(strResult_forUpgrade.equals("50"))
					 
					 }//if(httpResponse.getStatusLine().getStatusCode() == 200)
					 
				 }//try
				 catch (Exception e)
				 {
					 // Network, parsing and indexing failures all end in the same run_failed
					 // dialog. Its button closes the activity.
					 DIALOG_FINFISH(UpgradePaypal.this.getText(R.string.run_failed).toString(),UpgradePaypal.this);
				 }
			}
			
		});
	}
	private void HandleMsgCode(String strMsgCode, List<List<List<String[]>>> lllTbContain)
	{
		
		// The https test runs first, so a returned URL is never compared against the numeric
		// codes. The codes must match exactly, and a code not listed shows no dialog.
		if (strMsgCode.contains("https://"))
		{
			//打開列表 To PayPal之https網頁 
			openOptionsDialog_forGoToPaypal2(strMsgCode);
		}
		else if(strMsgCode.equals("50"))
		{
			DIALOG_FINFISH((String) getText(R.string.Login_Error50),UpgradePaypal.this);
		}
		else if(strMsgCode.equals("51"))
		{
			DIALOG_FINFISH((String) getText(R.string.Login_Error51),UpgradePaypal.this);
		}
		else if(strMsgCode.equals("52"))
		{
			DIALOG_FINFISH((String) getText(R.string.Login_Error52),UpgradePaypal.this);
		}
		else if(strMsgCode.equals("54"))
		{
			DIALOG_FINFISH((String) getText(R.string.Login_Error54),UpgradePaypal.this);
		}
		else if(strMsgCode.equals("60"))
		{
			DIALOG_FINFISH((String) getText(R.string.Login_Error60),UpgradePaypal.this);
		}
		else if(strMsgCode.equals("61"))
		{
			DIALOG_FINFISH((String) getText(R.string.Login_Error61),UpgradePaypal.this);
		}
		
	}
	/**
	 * Shows a single-button dialog whose button finishes this activity. Every error outcome goes
	 * through it; callers pass this activity as the context.
	 */
	public void DIALOG_FINFISH(String msg,Context context){
	     new AlertDialog.Builder(context)
	     
	     //設定訊息內容
	     .setMessage(msg)
	     
	     //設定按鈕1的按鍵提示
	     .setPositiveButton((String) getText(R.string.yes), new DialogInterface.OnClickListener(){
	    
	    	 //設定按下按鈕後要執行的動作  
	    	 public void onClick(DialogInterface dialog, int which){
	             //取消此activity
	             UpgradePaypal.this.finish();
	         }
	          
	     })
	    
	     //將對話盒顯示出來
	     .show();
	}
	/**
	 * The message depends on which radio button is checked. If neither is checked, the dialog
	 * shows only its buttons.
	 */
	private void openOptionsDialog_forGoToPaypal2(String ppUrl) {
	       
	   	//建立選單：
	      AlertDialog.Builder ad = new AlertDialog.Builder(this);
	      
	      if (rbtnAdv.isChecked())
	      {
	    	  ad.setMessage(getText(R.string.UpgradeToPP_MsgDetalAdv).toString());	
	      }
	      else if(rbtnPlus.isChecked())
	      {
	    	  ad.setMessage(getText(R.string.UpgradeToPP_MsgDetalAdvPlus).toString());
	      }
	      
          // The cancel button only dismisses the dialog. The activity stays open, so the user can
          // press Buy Now again.
          ad.setPositiveButton(
                  getText(R.string.cancel), 
		          new DialogInterface.OnClickListener(){

		      @Override
		      public void onClick(DialogInterface dialog, int which) {
		      }
          });
			
          // Confirming hands the URL to whichever app handles ACTION_VIEW and then closes this
          // activity.
          ad.setNegativeButton(getText(R.string.yes),
        		  new DialogInterface.OnClickListener(){

        	 public void onClick(DialogInterface dialoginterface, int i){
        		 //直接連到並使用瀏覽器                              
                   //設定Uri
                   Uri uri = Uri.parse(ppUrl);
                            
                   //new一個意圖來使用瀏覽器
                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                              
                   //使用startActivity來啟動瀏覽器
                   startActivity(intent);
	               
		           //關閉此視窗
		           UpgradePaypal.this.finish();
        	 }
          });
			
          ad.show();
	}
}
