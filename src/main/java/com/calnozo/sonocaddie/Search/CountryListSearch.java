/*
 * Shows a searchable list of countries loaded from the server; tapping one stores its code through
 * Begin.cPREFERENCES and opens StateListSearch with that code. onCreate checks connectivity, shows
 * a progress dialog and schedules getCt. getCt validates the response, then handleResult fills two
 * index-aligned lists (codes and names) and show_list binds the names. Typing in the search box
 * rebuilds filtered copies of both lists and rebinds the view through show_list_forSearch. The
 * bottom buttons set static fields on Begin and finish, leaving the destination to the screen
 * underneath.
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
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.calnozo.sonocaddie.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CountryListSearch extends Activity 
{
	private static final int DIALOG1_KEY = 0;
	private static final int DIALOG2_KEY = 1;
	
	private LinearLayout LL2;
	private LinearLayout LLSearchBar;
	private ListView    	listview;
	private Button btnBrowse;
	private Button btnNearby;
	private Button btnMyCos;
	
	private Button btnCancel;
 	private EditText edtSearch;
	
	/**
	 * Country codes, kept index-aligned with listCountry so position i in one matches position i
	 * in the other.
	 */
	private List<String>  listCT;
	private List<String>  listCountry;
	/**
	 * Filtered copies of listCT and listCountry, still aligned with each other; until the search
	 * text changes they equal the full lists.
	 */
	private List<String>  listCTforSearch;
	private List<String>  listCountryforSerarch;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_list_search);
		listCountry = new ArrayList<String>();
		listCT = new ArrayList<String>();
		
		views();
		listener();
		
		if(!Begin.ISINTERNET((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)))
    	{
			openOptionsDialog3((String)getText(R.string.HaveNotInternet));
    	}
		else
		{
			// The request runs on the main thread after 100 ms, which gives the progress dialog
			// just shown time to appear before the call blocks.
			showDialog(DIALOG2_KEY);
			Handler handlerForGetScreen = new Handler();
			handlerForGetScreen.postDelayed(new Runnable(){
				public void run() {
					getCt();
				}}, 100);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		removeDialog(DIALOG2_KEY);
		// A BACK_TYPE of 1, as the bottom buttons set, makes this activity finish as well when the
		// user returns to it.
		if(Begin.BACK_TYPE ==1)
			this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		removeDialog(DIALOG2_KEY);
		// Clearing the text fires onTextChanged with an empty key, which resets the filtered lists
		// to the full ones and rebinds the adapter.
		edtSearch.setText("");
	}
	
	private void listener()
	{
		btnMyCos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
	  			Begin.MAIN_TO_WHERE=2;
				Begin.BACK_TYPE = 1;
				CountryListSearch.this.finish();
			}});
		
		btnNearby.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
	  			Begin.MAIN_TO_WHERE=4;
				Begin.BACK_TYPE = 1;
				CountryListSearch.this.finish();
			}});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
	  			// Setting empty text also restores the full list through the text watcher before
	  			// the keyboard is hidden.
	  			edtSearch.setText("");
	  			
	  			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	  			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 	
			}});
		
		edtSearch.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				int icount;
				// Both key and name are upper-cased, so matching is a case-insensitive substring
				// test; for example, "an" matches both "Japan" and "France".
				String strKey = s.toString().toUpperCase();
				if(strKey.equals(""))
				{
					listCountryforSerarch = new ArrayList<String> (listCountry);
					listCTforSearch = new ArrayList<String> (listCT);
				}
				else
				{
					listCountryforSerarch =  new ArrayList<String>();
					listCTforSearch =  new ArrayList<String>();
					// icount tracks the position in listCountry so the matching code can be taken
					// from the same index in listCT, keeping the filtered lists aligned.
					icount = 0;
					
	    			for(String count2 : listCountry)
	    			{
	    				StringBuffer strbuf = new StringBuffer(count2.toUpperCase());
		    			if(strbuf.indexOf(strKey) >= 0)
		    			{
		    				listCountryforSerarch.add(listCountry.get(icount).toString());
		    				listCTforSearch.add(listCT.get(icount).toString());
		    			}
		    			
		    			icount++;
	    			}
				}
    			show_list_forSearch();
			}

			public void afterTextChanged(Editable s) {}});
	}
	
	private void views()
	{
		LL2 = (LinearLayout)findViewById(R.id.LLCountryListSearch2);
		listview = (ListView) findViewById(R.id.LV_CountryListSearch);
		
		btnBrowse = (Button) findViewById(R.id.btnCtSearchBrowse);
		btnNearby = (Button) findViewById(R.id.btnCtSearchNearby);
		btnMyCos = (Button) findViewById(R.id.btnCtSearchMyCos);
		
		LLSearchBar = (LinearLayout)findViewById(R.id.LLCountryListSearch_SearchBar);
		edtSearch = (EditText) findViewById(R.id.edtCountryListSearch_SearchBar); 
		btnCancel = (Button)findViewById(R.id.btnCountryListSearch_SearchBar); 

		// Layout parameter sizes are in pixels, so this bar is 40 px tall whatever the screen
		// density.
		LL2.getLayoutParams().height=40;
		
		btnBrowse.setTextSize(18);
		btnBrowse.setTextColor(Color.WHITE);
		btnBrowse.getPaint().setFakeBoldText(true);
		
		btnNearby.setTextSize(18);
		btnNearby.getPaint().setFakeBoldText(true);
		
		btnMyCos.setTextSize(18);
		btnMyCos.getPaint().setFakeBoldText(true);
		
		// The search box takes three quarters of the screen width and the cancel button one
		// quarter; with an ACT_WIDTH of 480 that is 360 and 120.
		edtSearch.getLayoutParams().width = (int)(Begin.ACT_WIDTH*3.0f/4.0f);
		edtSearch.setTextSize(20);
		
		btnCancel.getLayoutParams().width = (int)(Begin.ACT_WIDTH/4.0f);
		btnCancel.setTextSize(14);
		btnCancel.getPaint().setFakeBoldText(true);
	}
	
	private void getCt() 
	{
		String uriAPI = new StringBuilder().append(Begin.URL_BASIC).append("Sonocaddie2AndroidWebSite/ui_GetCountryList.aspx").toString();
		HttpPost httpRequest = new HttpPost(uriAPI);
		
		try
		{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			Log.d("HttpResponse",String.valueOf("true"));
			
			// Each failure path shows a dialog whose tag tells the cases apart: a 3-byte reply
			// starting with -3 or -2 is a server error code, "(CC_E)" is a CRC failure, "(HR_E)" a
			// non-200 status, and any exception gets the bare message.
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity());
				
				boolean bln = ClassCheckCRCCode.IsCheckSuccess(byResult);
				if(bln == true)
				{
					if ((byResult[0] == -3) && (byResult.length == 3)) 
					{
						DIALOG_FINFISH(new StringBuilder().append(getText(R.string.run_failed).toString()).append("(-3)").toString(),this);
					}
					else if ((byResult[0] == -2) && (byResult.length == 3)) 
					{
						DIALOG_FINFISH(new StringBuilder().append(getText(R.string.run_failed).toString()).append("(-2)").toString(),this);
					}
					else 
					{
						String strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
						handleResult(strResult);
						show_list();
					}
				}
				else
				{
					DIALOG_FINFISH(new StringBuilder().append(getText(R.string.run_failed).toString()).append("(CC_E)").toString(),this);
				}
			} 
			else 
			{
				DIALOG_FINFISH(new StringBuilder().append(getText(R.string.run_failed).toString()).append("(HR_E)").toString(),this);
			}	
		} 
		catch (Exception e) 
		{
			DIALOG_FINFISH(new StringBuilder().append(getText(R.string.run_failed).toString()).toString(),this);
		}
		// Reached on every path, including after an exception, so the progress dialog is always
		// removed.
		removeDialog(DIALOG2_KEY);
	}
	
	private void handleResult(String strResult) 
	{
		int index1,indexstart,indexend,index2,type1;
		
		indexstart = strResult.indexOf("[");		
 		indexend = strResult.lastIndexOf("]");


 		if((indexstart != -1)&&(indexend != -1))
 		{
 			// Keeps only the text between the first '[' and the last ']', minus the character just
 			// before that ']'.
 			strResult = strResult.substring(indexstart+1,indexend-1);
 	
 			StringBuffer strbufResult = new StringBuffer(strResult);
 			
 			index1 = -1;
 			index2 = -1;
 			type1 = 0;
 	
 			// Quoted values come in groups of four: the second is the country code, the fourth the country name
 			do
 			{
 				if(type1 == 0)
 				{
 					// Each state reads the next quoted value, starting its search just past the
 					// previous closing quote. For input like "CT":"81","Name":"Japan", the values
 					// CT, 81, Name and Japan arrive in turn, so 81 goes to listCT and Japan to
 					// listCountry.
 					index1 = strbufResult.indexOf("\"",index2+1);
 					index2 = strbufResult.indexOf("\"",index1+1);
 					type1++;
 				}
 				else if(type1 == 1)
 				{
 					index1 = strbufResult.indexOf("\"",index2+1);
 					index2 = strbufResult.indexOf("\"",index1+1);
 	
 					// URLDecoder turns escapes such as %20 and '+' into their characters before
 					// storing the value.
 					listCT.add(URLDecoder.decode( strbufResult.subSequence(index1+1, index2).toString()));
 	
 					type1++;
 				}
 				else if(type1 == 2)
 				{
 					index1 = strbufResult.indexOf("\"",index2+1);
 					index2 = strbufResult.indexOf("\"",index1+1);
 	
 					type1++;
 				}
 				else if(type1 == 3)
 				{
 					index1 = strbufResult.indexOf("\"",index2+1);
 					index2 = strbufResult.indexOf("\"",index1+1);
 	
 					listCountry.add(URLDecoder.decode( strbufResult.subSequence(index1+1, index2).toString()));
 					type1 = 0;
 				}
 				
 				// The loop ends once no further opening quote is found.
 				if(index1 < 0)
 				{
 					break;
 				}
 			}while(true);
 			
 			// Filtered lists start as full copies so that search and clicks work before any text
 			// is typed.
 			listCTforSearch = new ArrayList<String> (listCT);
 			listCountryforSerarch = new ArrayList<String> (listCountry);
 		}	
	}
	
	private void show_list()
	{
		int index_pre;
		// An empty country list, whether from a reply that failed to parse or from no bracketed
		// data, is shown as a failure and closes the screen.
		if(listCountry.isEmpty()==true)
		{
			DIALOG_FINFISH(getText(R.string.run_failed).toString(),this);
		}
		else
		{
			final ArrayAdapter<String> adapter_text = new ArrayAdapter<String>(this,R.layout.listshow_text,listCountry);
			listview.setAdapter(adapter_text);

			listview.setOnItemClickListener(new ListView.OnItemClickListener() 
			{
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3)
				{	
					Log.d("CountryListClick",String.valueOf("true"));
					// On the unfiltered list the clicked position indexes listCT directly.
					Begin.cPREFERENCES.Country = listCT.get(arg2);
					Begin.cPREFERENCES.WriteFile();
					
					Intent intent = new Intent();
					intent.setClass(CountryListSearch.this,StateListSearch.class);
					Bundle bundle = new Bundle();
					bundle.putString("CT_NUM", listCTforSearch.get(arg2));
					intent.putExtras(bundle);
					
					startActivity(intent);
				}
			});
			
			// Preselects the country saved on an earlier visit, found by its code.
			index_pre = listCT.indexOf(Begin.cPREFERENCES.Country);
			if(index_pre!=-1)
			{
				listview.setSelection(index_pre);
				listview.requestFocus(index_pre);
			}
		}
	}
	
	private void show_list_forSearch()
	{
		// Rebinds the adapter to the filtered names; called after every text change, including
		// when the text is cleared.
		final ArrayAdapter<String> adapter_text = new ArrayAdapter<String>(this,R.layout.listshow_text,listCountryforSerarch);
		listview.setAdapter(adapter_text);

		listview.setOnItemClickListener(new ListView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3)
			{	
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	  			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 	
	  			
				String strSelect = listCountryforSerarch.get(arg2).toString();
				// Maps the chosen name back to its position in the full list to find its code;
				// with duplicate names the first occurrence wins.
				int index_pre = listCountry.indexOf(strSelect);;
				
				if(index_pre!=-1)
				{
					Begin.cPREFERENCES.Country = listCT.get(index_pre);
					Begin.cPREFERENCES.WriteFile();
					
					Intent intent = new Intent();
					intent.setClass(CountryListSearch.this,StateListSearch.class);
					Bundle bundle = new Bundle();
					bundle.putString("CT_NUM", listCTforSearch.get(arg2));
					intent.putExtras(bundle);
					
					startActivity(intent);
				}
			}
		});
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Key-up events are reported as unhandled without passing them to the superclass.
		return false;
	}
	
	/**
	 * Shown when there is no connection: either button finishes this screen, and the neutral one
	 * first opens the system wireless settings.
	 */
	private void openOptionsDialog3(String strMsg) 
	{
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),
			new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int which) 
				{
					finish();
				}
			});

		ad.setNeutralButton(getText(R.string.settings1),
			new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int which) 
				{
					Intent  callGPSSettingIntent  = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(callGPSSettingIntent);
					CountryListSearch.this.finish();
				}
			});

		ad.show();
	}
	
	/**
	 * Shows msg with a single button that closes this activity, so every error it reports ends the
	 * screen.
	 */
	public   void  DIALOG_FINFISH(String msg,Context context) 
	{
		new AlertDialog.Builder(context).
		   setMessage(msg).
		   setPositiveButton((String)getText(R.string.yes),
		    		   new DialogInterface.OnClickListener() 
		    		   {
				   			public void onClick(DialogInterface dialog, int which) 
				   			{
				   				finish();
				   			}
				   }
		   ).show(); 
	}

	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;
		ProgressDialog progressDialog = null;
		// Both ids build an indeterminate, cancelable progress dialog with the wait message; only
		// DIALOG1_KEY sets a title, and any other id yields null.
		switch(id) 
		{        
		    case DIALOG1_KEY:
		    {            
		    	progressDialog = new ProgressDialog(this);                
		    	progressDialog.setTitle("Indeterminate");                
		    	progressDialog.setMessage(getText(R.string.SearchCourse_SearchWait));                
		    	progressDialog.setIndeterminate(true);
		    	progressDialog.setCancelable(true);
		    	dialog = progressDialog;
		    	break;
		    }
		    case DIALOG2_KEY:
		    {            
		    	progressDialog = new ProgressDialog(this);                
		    	progressDialog.setMessage(getText(R.string.SearchCourse_SearchWait));                      
		    	progressDialog.setIndeterminate(true);
		    	progressDialog.setCancelable(true);
		    	dialog = progressDialog;
		    	
		    	break;
		    }
		    
		}
		return dialog;
    }
}
