/*
 * Shows the cities of one state, fetched from a web service, as a tappable list with a live text
 * filter, and opens the course search for the chosen city. onCreate reads the state number, looks
 * up views and attaches listeners, then either posts getCy behind a progress dialog or, when
 * offline, offers the wireless settings. getCy downloads and CRC-checks the reply, handleResult
 * parses it into two index-aligned lists of city IDs and names, and show_list binds the names.
 * Typing in the search box rebuilds filtered copies of both lists and rebinds them through
 * show_list_forSearch. Picking a city saves it as the preferred city and forwards the bundle with
 * CY_NUM added.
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
import android.provider.Settings;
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
import com.calnozo.sonocaddie.R;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CityListSearch extends Activity {
	//=======Basic===================
	private ListView listview;
	private LinearLayout LL2;
	private Button btnBrowse,btnNearby; 
	private Button btnMyCos;
	//=======Search===================
	private LinearLayout LLSearchBar;
	private EditText edtSearch;
	private Button btnCancel;
	//=======Dialog===================
	private static final int DIALOG1_KEY = 0;
	private static final int DIALOG2_KEY = 1;
	//=======連線用===================
	private List<String> listCY;
	/**
	 * Filtered copies of listCity and listCY for the search box; they stay aligned pairwise and
	 * start as full copies once the data is parsed.
	 */
	private List<String> listCity,listCityforSearch,listCYforSearch;
	/**
	 * State number received as the SA_NUM extra and sent as StateID in the request.
	 */
	private String str_Sa_Num;
	/**
	 * The received extras; this same object is forwarded to SearchCourse, so SA_NUM and any other
	 * received keys travel with CY_NUM.
	 */
	private Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.country_list_search);
		
		//=====接收實體======================
    	Intent intentRevice = this.getIntent();
    	// The next line needs the starting intent to carry extras, since getExtras gives null
    	// otherwise.
    	bundle = intentRevice.getExtras();
    	// 取出資料
    	str_Sa_Num = bundle.getString("SA_NUM");
		
		// Both lists must exist before any parse, because handleResult only appends to them and
		// show_list tests listCity for emptiness.
		listCY = new ArrayList<String>();
		listCity = new ArrayList<String>();
		// views must run before listener, which attaches handlers to the views it looks up.
		views();
		listener();
		// 判斷網路
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (Begin.ISINTERNET(conManager) == true)
		{
			showDialog(DIALOG2_KEY);
			
			// The delay hands control back to the main looper so the progress dialog can appear
			// first; getCy itself still runs on the main thread and blocks it until the request
			// ends.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					getCy();
				}
			}, 100);
			
		}
		else
		{
			//沒網路
			openOptionsDialog3(getText(R.string.HaveNotInternet).toString());
		}
	}
	
	/**
	 * Runs when the user comes back to this screen; the managed progress dialog is dropped, and if
	 * Begin.BACK_TYPE was set to 1 this screen closes as well instead of showing again.
	 */
	protected void onRestart (){
		super.onRestart();
		removeDialog(DIALOG2_KEY);
		if (Begin.BACK_TYPE==1) {
			finish();
		}
	}
	
	/**
	 * Pulls city records out of the reply text without a JSON parser by walking the quoted strings
	 * in groups of four. The second string of each group is URL-decoded into listCY and the fourth
	 * into listCity. For {"ID":"12","Name":"Taipei"} the strings are ID, 12, Name, Taipei, so 12
	 * and Taipei are stored. The reply must keep each record's key and value order fixed, ID pair
	 * first.
	 */
	private void handleResult(String strResult)
	{
		int indexstart,indexend;
		indexstart = strResult.indexOf("[");
		indexend = strResult.lastIndexOf("]");
		if (indexstart!=-1 && indexend!=-1 ) {
			// The end index is indexend-1, so the character just before the closing bracket is cut
			// as well, such as the closing brace of the last record.
			strResult = strResult.substring(indexstart+1, indexend-1);
			
			StringBuffer strbufResult = new StringBuffer(strResult);
			// type1 is the position within the current group of four; index2 carries the end of
			// the previous string so each search starts after it.
			int type1=0,index1=-1,index2=-1;
	        
			do{
		        if(type1==0){     			
           			index1 = strbufResult.indexOf("\"", (index2+1));
           			index2 = strbufResult.indexOf("\"",(index1+1)); 
               		type1++;
		        }
           		else if(type1==1){
	           		index1 = strbufResult.indexOf("\"", (index2+1));
	           		index2 = strbufResult.indexOf("\"",(index1+1)); 	
	           		//CY ID
	           		listCY.add(URLDecoder.decode(strbufResult.subSequence(index1+1, index2).toString()));
	           		
	           		type1++;
           		}
           		else if(type1==2){
                    index1 = strbufResult.indexOf("\"", (index2+1));
                    index2 = strbufResult.indexOf("\"",(index1+1)); 
	           		type1++;
           		}
           		else if(type1==3){
           			index1 = strbufResult.indexOf("\"", (index2+1));
           			index2 = strbufResult.indexOf("\"",(index1+1));
           			//CY Name
           			listCity.add(URLDecoder.decode(strbufResult.subSequence(index1+1, index2).toString()));
           			
           			type1=0;
           		}
           	}while(index1>=0); 
			// Search copies start as the full lists, so an empty filter shows every city.
			listCityforSearch = new ArrayList<String>(listCity);
			listCYforSearch = new ArrayList<String>(listCY);
		}
	}
	
    private void show_list()
    {
    	// An empty parse, such as a reply with no brackets, ends the screen with the failure
    	// message.
    	if (listCity.isEmpty()==true) {
			DIALOG_FINFISH(getText(R.string.run_failed).toString(),this);
		}
		else {
			//ArrayAdapter for ListView Content
	        ArrayAdapter<String> adapter_text = new ArrayAdapter<String> 
		        			            (this,R.layout.listshow_text,listCity);	
		    //Add ArrayAdapter to ListView
		    listview.setAdapter(adapter_text);

		    listview.setOnItemClickListener(new ListView.OnItemClickListener(){
		    	@Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id){
		    		// The chosen ID is saved at once as the preferred city; the selection restore
		    		// below reads it back.
		    		Begin.cPREFERENCES.City=listCY.get(position);
    				Begin.cPREFERENCES.WriteFile();
    				
    				Intent intent = new Intent();
                	intent.setClass(CityListSearch.this, SearchCourse.class);
                	
                	bundle.putString("CY_NUM", listCY.get(position));
                	intent.putExtras(bundle);
                	
                	CityListSearch.this.startActivity(intent);
                }
		    });
		    
		    // Restores the last chosen city: its ID is looked up in listCY and, when found, the
		    // list scrolls to it.
		    int index_pre = listCY.indexOf(Begin.cPREFERENCES.City);
		    if (index_pre!=-1) {
		    	listview.setSelection(index_pre);
		    	listview.requestFocus(index_pre);
			}
		}
    }
    
    private void show_list_forSearch()
    {
    	//ArrayAdapter for ListView Content
        ArrayAdapter<String> adapter_text = new ArrayAdapter<String> 
	        			            (this,R.layout.listshow_text,listCityforSearch);
          
		//Add ArrayAdapter to ListView
		listview.setAdapter(adapter_text);
	    listview.setOnItemClickListener(new ListView.OnItemClickListener(){
	    		                public void onItemClick(AdapterView<?> parent, View view, int position,
	                                                    long id){
	                	// The tapped name is mapped back to the full list. indexOf gives the first
	                	// city with that name, and that index picks the ID saved as the
	                	// preference. CY_NUM is taken from the filtered ID list at the tapped
	                	// position.
	                	String strSelect=listCityforSearch.get(position).toString();
	                	int index_pre = listCity.indexOf(strSelect);
	                	if (index_pre!=-1) {
	            			//儲存Preferences;
	            			Begin.cPREFERENCES.City=listCY.get(index_pre);
	            			Begin.cPREFERENCES.WriteFile();
	            			
	            			Intent intent = new Intent();
	                    	intent.setClass(CityListSearch.this, SearchCourse.class);
	                    	
	                    	bundle.putString("CY_NUM", listCYforSearch.get(position));
	                    	intent.putExtras(bundle);
	                    	
	                    	CityListSearch.this.startActivity(intent);
						}
	            	}
	            
	    		});
    }
    
    /**
     * Fetches the city list for str_Sa_Num synchronously on the calling thread. A 200 reply must
     * pass the CRC check; a three-byte reply starting with -3, -2 or -1 is shown as that error
     * code. Any other checked reply is stripped of its CRC, parsed and listed. All other outcomes,
     * including exceptions, show the failure dialog, and the progress dialog is removed
     * afterwards.
     */
    private void getCy()
    {
    	String uriAPI = new StringBuilder(String.valueOf(Begin.URL_BASIC)).
		  					append("Sonocaddie2AndroidWebSite/ui_GetCityList.aspx?StateID=").
		  					append(URLEncoder.encode(str_Sa_Num))
  		  					.toString();
		HttpPost httpRequest = new HttpPost(uriAPI);
		    
		try{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{	    	
		    	//Get City Data
		    	byte[] byResult = EntityUtils.toByteArray(httpResponse.getEntity());
		    	
		    	//CRC Verification
		    	if(ClassCheckCRCCode.IsCheckSuccess(byResult))
			    {
		    		// Error replies count only when exactly three bytes long; a longer reply
		    		// starting with these values is treated as data.
		    		if(byResult[0]==-3 && byResult.length==3){
		        		DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-3)", this);
		        	}
		        	else if(byResult[0]==-2 && byResult.length==3){
		        		DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-2)", this);
		        	}
		        	else if(byResult[0]==-1 && byResult.length==3){
		        		DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(-1)", this);
		        	}
		    		else {
		    			 //CRC Right
		            	String strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
		            	// The parse must fill the lists before show_list binds them.
		            	handleResult(strResult);
		            	show_list();			
					}
			    }
			    else 
			    {	        	
	            	//有網路，CRC_ERROR
	            	DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(CC_E)", this);
			    }
			} 
			else 
		    {	  
				//有網路，HttpResponse ERROR
				DIALOG_FINFISH(getText(R.string.run_failed).toString()+"(HR_E)", this);
		    }
		 }
		 catch(Exception e)
		 {
			 DIALOG_FINFISH(getText(R.string.run_failed).toString(),this);
		 }
		removeDialog(DIALOG2_KEY);
    }

    /**
     * Both navigation buttons store a target in Begin.MAIN_TO_WHERE (2 or 4) and set BACK_TYPE to
     * 1 before finishing, the same flag that makes onRestart close this screen.
     */
    private void listener(){
    	btnMyCos.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Begin.MAIN_TO_WHERE = 2;
				Begin.BACK_TYPE = 1;
				
				finish();	
		}});
    	
    	btnNearby.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Begin.MAIN_TO_WHERE = 4;
				Begin.BACK_TYPE = 1;
				
				finish();	
		}});
    	
        btnCancel.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			// Clearing the text fires onTextChanged with an empty key, which restores the full
    			// list.
    			edtSearch.setText("");
    			InputMethodManager inputManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    		}});
        
        edtSearch.addTextChangedListener(new TextWatcher(){
        	
        	// Filters case-insensitively by substring: the key and each name are upper-cased, so
        	// the key "tai" keeps Taipei and Tainan. An empty key restores full copies. The
        	// adapter and click handler are rebuilt on every change.
        	@Override
        	public void onTextChanged(CharSequence s, int start,int before, int count) {
        		String strKey=s.toString().toUpperCase();
        		if (strKey.equals("")) {
        			listCityforSearch = new ArrayList<String>(listCity);
        			listCYforSearch = new ArrayList<String>(listCY);
				}
        		else
        		{
        			listCityforSearch= new ArrayList<String>();
        			listCYforSearch= new ArrayList<String>();
        			Iterator<String> it = listCity.iterator();
        		    // icount follows the iterator, so the ID at the matching index lands in
        		    // listCYforSearch and the two filtered lists stay aligned.
        		    int icount=0;
        		    while (it.hasNext()) {
        		    	StringBuffer strbuf = new StringBuffer(it.next().toUpperCase());
        		    	if(strbuf.indexOf(strKey)>=0){
        		    		listCityforSearch.add(listCity.get(icount).toString());
        		    		listCYforSearch.add(listCY.get(icount).toString());
        		    	}
        		    	icount++;
        		    }
        		}
        		show_list_forSearch();
        		
        	}

        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,
        			int after) {
        		
        	}

        	@Override
        	public void afterTextChanged(Editable s) {
        		
        	}
        });

    }

    /**
     * Looks up the views and applies fixed sizes: the button row gets a height of 40 pixels, and
     * the search field and cancel button split Begin.ACT_WIDTH three to one, so a width of 480
     * gives 360 and 120.
     */
    private void views(){
    	
    	LL2 = (LinearLayout)findViewById(R.id.LLCountryListSearch2);
    	listview = (ListView)findViewById(R.id.LV_CountryListSearch);
    	btnBrowse = (Button)findViewById(R.id.btnCtSearchBrowse);
    	btnNearby= (Button)findViewById(R.id.btnCtSearchNearby);
    	btnMyCos = (Button)findViewById(R.id.btnCtSearchMyCos);
    	
    	LLSearchBar = (LinearLayout)findViewById(R.id.LLCountryListSearch_SearchBar);
        edtSearch = (EditText)findViewById(R.id.edtCountryListSearch_SearchBar);
        btnCancel = (Button) findViewById(R.id.btnCountryListSearch_SearchBar);
    	
        //for show
        LL2.getLayoutParams().height=40;
        
        btnBrowse.setTextSize(18);
        btnBrowse.setTextColor(Color.WHITE);
        btnBrowse.getPaint().setFakeBoldText(true);
        
        btnNearby.setTextSize(18);
        btnNearby.getPaint().setFakeBoldText(true);
        
        btnMyCos.setTextSize(18);
        btnMyCos.getPaint().setFakeBoldText(true);
        
        edtSearch.getLayoutParams().width=(int)(Begin.ACT_WIDTH*3.f/4.f);
    	edtSearch.setTextSize(20);
    	
    	btnCancel.getLayoutParams().width=(int)(Begin.ACT_WIDTH/4.f);
    	btnCancel.setTextSize(14);
    	btnCancel.getPaint().setFakeBoldText(true);
    }

  	/**
  	 * Shows msg with a single button that closes this screen; each loading failure ends here.
  	 */
  	public void DIALOG_FINFISH(String msg,Context context)
  	{
  		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(this.getText(R.string.yes), new DialogInterface.OnClickListener(){
  				public void onClick(DialogInterface dialog,int which)
  				{ 					
  					finish();
  				}
  			}).show();
  	}
  	
  	/**
  	 * Shown when offline: the positive button closes the screen, and the neutral one opens the
  	 * system wireless settings and also closes it, so the list loads only when this screen is
  	 * started again.
  	 */
  	private void openOptionsDialog3(String strMsg)
  	    {
  	        AlertDialog.Builder ad=new AlertDialog.Builder(this);
  	        ad.setMessage(strMsg);
  	        ad.setPositiveButton(getText(R.string.yes),
  	                         new DialogInterface.OnClickListener() {
  	                            public void onClick(DialogInterface dialog,
  	                                        int which) {
  	                              
  	                            finish();
  	                         }
  	        });
  	        
  	      ad.setNeutralButton(getText(R.string.settings1),
                  new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog,
                              int which) {
                    	//Go To Setting Interface
              			Intent callGPSSettingIntent = new Intent(
              					  Settings.ACTION_WIRELESS_SETTINGS);
              			startActivity(callGPSSettingIntent);
              			
              			finish();
                 }
            });
  	        
  	       
  	        ad.show();
  	    }
  	
  	/**
  	 * Builds the progress dialogs for showDialog; both are indeterminate and cancelable with the
  	 * same wait message, DIALOG1_KEY adding a title, and other ids get null. Because getCy and
  	 * onRestart call removeDialog, a later showDialog builds a fresh one.
  	 */
  	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog pdialog;
		
		switch (id) {
		case DIALOG1_KEY:
			 pdialog = new ProgressDialog(this);
			 pdialog.setTitle("Indeterminate");
			 pdialog.setMessage(getText(R.string.SearchCourse_SearchWait));
			 pdialog.setIndeterminate(true);
			 pdialog.setCancelable(true);
			break;
		case DIALOG2_KEY:
			 pdialog = new ProgressDialog(this);
			 pdialog.setMessage(getText(R.string.SearchCourse_SearchWait));
			 pdialog.setIndeterminate(true);
			 pdialog.setCancelable(true);
			break;
		default:
			pdialog = null;
			break;
		}
		return pdialog;
	}
}
