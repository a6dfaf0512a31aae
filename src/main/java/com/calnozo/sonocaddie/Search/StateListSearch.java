/*
 * Shows the states of one country, fetched from a web service, as a searchable list, and opens the
 * city list for the chosen state. onCreate reads the country id, binds views and listeners, and,
 * if the device is online, shows a progress dialog and posts getSa. getSa downloads and CRC-checks
 * the reply, parses it into parallel lists of state ids and names with handleResult, and fills the
 * list with show_list. Typing in the search box rebuilds filtered copies of both lists and swaps
 * the adapter. Choosing a state saves its id to Begin.cPREFERENCES and passes it on as SA_NUM,
 * while any failure shows a dialog that closes the screen.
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
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class StateListSearch extends Activity 
{
	private Bundle bundle;
	private String strCt_Num;
	/**
	 * State ids, kept index-aligned with listState so that position i in one matches position i in
	 * the other; the filter and both click handlers rely on this alignment.
	 */
	private List<String> listSA;
	private List<String> listState;

	/**
	 * Filtered copies of listSA and listState, also index-aligned, rebuilt on every change of the
	 * search text.
	 */
	private List<String> listSAforSearch;
	private List<String> listStateforSearch;
	
	private LinearLayout LL2;
	private Button btnBrowse;
	private Button btnNearby;
	private Button btnMyCos;

	private LinearLayout LLSearchBar;
	private EditText edtSearch;

	private Button btnCancel;
	private ListView listview;
	
	static final private int DIALOG1_KEY = 0;
	static final private int DIALOG2_KEY = 1;	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_list_search);
		
		listSA = new ArrayList<String>();
		listState = new ArrayList<String>();
		
		bundle = this.getIntent().getExtras();
		strCt_Num=bundle.getString("CT_NUM");
		
		views();	
		listener();
		
		ConnectivityManager CM = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);		
		boolean bret = Begin.ISINTERNET(CM);
		if(bret == false)
		{		
			openOptionsDialog3((String) getText(R.string.HaveNotInternet));			
		}
		else			
		{
			// The Handler is created on the main thread, so getSa runs there 100 ms later, after
			// the progress dialog has been requested.
			showDialog(DIALOG2_KEY);
			
			Handler handlerForGetScreen = new Handler();
	    	handlerForGetScreen.postDelayed(
	    		new Runnable()
	    		{																	
	    		public void run() 
	    			{
	    				getSa();
	    			}
	    		},	100);
		}

	}	
	
	protected void onRestart()
	{
		super.onRestart();
		// Drops the progress dialog in case it is still registered when the screen comes back into
		// view.
		removeDialog(DIALOG2_KEY);

		// The My Courses and Nearby buttons set BACK_TYPE to 1 before finishing, and while it
		// stays 1 this screen also closes as soon as it is restarted.
		if(Begin.BACK_TYPE == 1)
			this.finish();
	}
	protected void onPause() 
	{
		super.onPause();
		
		removeDialog(DIALOG2_KEY);
	}

	
	private void getSa()
	{
		// The country id from the intent is URL-encoded into the query string.
		String uirAPI = Begin.URL_BASIC + "Sonocaddie2AndroidWebSite/ui_GetStateList.aspx?CountryID=" + URLEncoder.encode(strCt_Num);
		HttpPost httpRequest = new HttpPost(uirAPI);
		try
		{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				byte[] byResult=EntityUtils.toByteArray(httpResponse.getEntity());
				if(ClassCheckCRCCode.IsCheckSuccess(byResult) == true)
				{					
					// A 3-byte reply whose first byte is -3, -2 or -1 is a server error code,
					// shown as a suffix to the failure message; any other CRC-valid reply is
					// decoded and parsed.
					if((byResult[0] == -3) && (byResult.length==3))
						DIALOG_FINFISH((getText(R.string.run_failed)).toString() + "(-3)",this);
					else if((byResult[0] == -2) && (byResult.length==3))
						DIALOG_FINFISH((getText(R.string.run_failed)).toString() + "(-2)",this);
					else if((byResult[0] == -1) && (byResult.length==3))
						DIALOG_FINFISH((getText(R.string.run_failed)).toString() + "(-1)",this);
					else
					{	
						String strResult = ClassCheckCRCCode.byteToStringWithoutCRC(byResult);
						handleResult(strResult);	
						
						show_list();
					}
				}
				else
				{
					// A failed CRC check reports CC_E, and a non-200 status reports HR_E, so the
					// two causes can be told apart.
					DIALOG_FINFISH((getText(R.string.run_failed)).toString() + "(CC_E)",this);
				}
			}
			else
			{
				DIALOG_FINFISH((getText(R.string.run_failed)).toString() + "(HR_E)",this);
			}
		}
		catch(Exception e)
		{
			DIALOG_FINFISH((getText(R.string.run_failed)).toString(),this);
	    }	
		
		// Reached on every path, including after an exception, so the progress dialog is removed
		// while any error dialog opened above stays up.
		removeDialog(DIALOG2_KEY);
	}
	
	private void listener()
	{
		 btnMyCos.setOnClickListener(new View.OnClickListener() 
		 {
	        public void onClick(View v) 
	        {
	        	// These flags are shared through Begin, and onRestart here reads BACK_TYPE to keep
	        	// closing screens.
	        	Begin.MAIN_TO_WHERE=2;
	        	Begin.BACK_TYPE=1;

	        	StateListSearch.this.finish();
	        }
	     });	
		 
		 btnNearby.setOnClickListener(new View.OnClickListener() 
		 {
	        public void onClick(View v) 
	        {
	        	Begin.MAIN_TO_WHERE=4;
	        	Begin.BACK_TYPE=1;
	        	
	        	StateListSearch.this.finish();
	        }
	     });	
		 
		 btnCancel.setOnClickListener(new View.OnClickListener() 
		 {
	        public void onClick(View v) 
	        {
	        	// Clearing the text fires onTextChanged with an empty key, which restores the full
	        	// lists before the keyboard is hidden.
	        	edtSearch.setText("");

	        	InputMethodManager inputManager = (InputMethodManager) StateListSearch.this.getSystemService(INPUT_METHOD_SERVICE);
	        	inputManager.hideSoftInputFromWindow(StateListSearch.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	        }
	     });
		 
		 edtSearch.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// Both the key and each name are upper-cased, so matching is a
					// case-insensitive substring test; for example, the key "ne" matches both
					// "Nevada" and "Maine".
					String strKey = s.toString().toUpperCase();

					if(strKey.equals(""))
					{
						listStateforSearch = new ArrayList<String>(listState);
						listSAforSearch = new ArrayList<String>(listSA);
				    }
					else
					{
						listStateforSearch = new ArrayList<String>();
						listSAforSearch = new ArrayList<String>();			
						
						// icount follows the position in listState, so the matching id can be
						// taken from listSA at the same index.
						int icount=0;
						Iterator<String> iter1 = listState.iterator();
						while(iter1.hasNext())
						{
							Object objState = iter1.next();
							StringBuffer strbuf = new StringBuffer(objState.toString().toUpperCase());
							
							if (strbuf.indexOf(strKey)>= 0 )
							{
								listStateforSearch.add(listState.get(icount).toString());	
								listSAforSearch.add(listSA.get(icount).toString());
							}
							icount++;
						}
					}
					
					show_list_forSearch();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});
	}

	private void views()
	{
		LL2 = (LinearLayout) findViewById(R.id.LLCountryListSearch2);
		listview = (ListView) findViewById(R.id.LV_CountryListSearch);
		
		btnBrowse = (Button) findViewById(R.id.btnCtSearchBrowse);
		btnNearby = (Button) findViewById(R.id.btnCtSearchNearby);
		btnMyCos = (Button) findViewById(R.id.btnCtSearchMyCos);	 
		
		LLSearchBar = (LinearLayout) findViewById(R.id.LLCountryListSearch_SearchBar);
		edtSearch = (EditText) findViewById(R.id.edtCountryListSearch_SearchBar);
		btnCancel = (Button) findViewById(R.id.btnCountryListSearch_SearchBar);
		
		// LayoutParams sizes are in pixels, so this bar is 40 px high whatever the screen density.
		LL2.getLayoutParams().height = 40;
		
		btnBrowse.setTextSize(18F);
		btnBrowse.setTextColor(Color.WHITE);
		btnBrowse.getPaint().setFakeBoldText(true);
		
		btnNearby.setTextSize(18F);
		btnNearby.getPaint().setFakeBoldText(true);
		
		
		btnMyCos.setTextSize(18F);
		btnMyCos.getPaint().setFakeBoldText(true);

		
		// The search field gets three quarters of Begin.ACT_WIDTH and the cancel button one
		// quarter; with a width of 480 that is 360 and 120.
		edtSearch.getLayoutParams().width=(int)((float)Begin.ACT_WIDTH*3f/4f);
		edtSearch.setTextSize(20F);
		
		
		btnCancel.getLayoutParams().width=(int)((float)Begin.ACT_WIDTH/4f);
		btnCancel.setTextSize(14F);
		btnCancel.getPaint().setFakeBoldText(true);
	}
	
	/**
	 * Shows msg with a single Yes button that finishes the activity, and is the common exit for
	 * every load failure.
	 */
	public void DIALOG_FINFISH(String msg,Context context)
	{
		new AlertDialog.Builder(context)
		.setMessage(msg)
		.setPositiveButton((String)getText(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				StateListSearch.this.finish();
				
			}
		})
		.show();
	}	
	
	// Reads quoted fields in groups of four: the 2nd is the state id, the 4th the state name
	private void handleResult(String strResult)
	{
		int indexstart,indexend;
		int index1,index2;


		indexstart=strResult.indexOf("[");//找到第一个[,接第一个DTI
		indexend=strResult.lastIndexOf("]");//找到最后一个],接CC
		if(indexstart!=-1 && indexend!=-1)
		{
			//把DTI切出來
			String s = strResult.substring(indexstart+1,indexend-1);
			
	    	StringBuffer strbufResult = new StringBuffer(s);
	    	
			// type1 cycles 0, 1, 2, 3 and back to 0, consuming one quoted field per pass; each
			// pass searches for the next opening quote after the previous closing one.
			int type1=0;
			index1=-1;
			index2=-1;

			// For the fields "a","12","b","Ohio", the four passes skip "a", put "12" into listSA,
			// skip "b" and put "Ohio" into listState.
			do
			{
				if(type1==0)
				{
					index1=strbufResult.indexOf("\"", index2 + 1);		
					index2=strbufResult.indexOf("\"", index1 + 1);
					type1 = 1;				
				}
				else if(type1==1)
				{
					index1=strbufResult.indexOf("\"", index2 + 1);
					index2=strbufResult.indexOf("\"", index1 + 1);
					listSA.add(URLDecoder.decode(strbufResult.subSequence(index1 + 1, index2).toString()));					
					type1 = 2;
				}
				else if(type1==2)
				{
					index1=strbufResult.indexOf("\"", index2 + 1);
					index2=strbufResult.indexOf("\"", index1 + 1);	
					type1 = 3;
				}
				else if(type1==3)
				{
					index1=strbufResult.indexOf("\"", index2 + 1);
					index2=strbufResult.indexOf("\"", index1 + 1);	
					listState.add(URLDecoder.decode(strbufResult.subSequence(index1 + 1, index2).toString()));
					type1 = 0;
				}				
			}while(index1 >= 0);
					
			// The search lists start as full copies so that the filter handlers hold the whole
			// list before any text is typed.
			listStateforSearch = new ArrayList<String>(listState);
			listSAforSearch = new ArrayList<String>(listSA);			
		}
	}
	private void show_list()
	{
		// An empty parse result counts as a failure and closes the screen through DIALOG_FINFISH.
		if(listState.isEmpty())
		{			
			DIALOG_FINFISH((getText(R.string.run_failed)).toString(),this);
		}
		else
		{		
			
			ArrayAdapter<String> adapter_text = new ArrayAdapter<String>(this,
					 R.layout.listshow_text,//每一行的展开
					 listState);
				listview.setAdapter(adapter_text);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					// The clicked position indexes listSA directly, because the adapter shows
					// listState in the same order.
					Begin.cPREFERENCES.State = listSA.get(arg2);
					Begin.cPREFERENCES.WriteFile();
					
					Intent intent = new Intent();
					intent.setClass(StateListSearch.this, CityListSearch.class);
	
					// SA_NUM is added to the bundle received with the intent, so CT_NUM travels on
					// to CityListSearch as well.
					bundle.putString("SA_NUM", listSA.get(arg2));
					intent.putExtras(bundle);
	
					StateListSearch.this.startActivity(intent);
				}
			});
				
			// Scrolls to the state saved by an earlier choice, if that state is in the list.
			int index_pre = listSA.indexOf(Begin.cPREFERENCES.State);
			if (index_pre != -1)
			{
				listview.setSelection(index_pre);
				listview.requestFocus(index_pre);
			}

		}
	}

	
	private void show_list_forSearch()
	{
		ArrayAdapter<String> adapter_text = new ArrayAdapter<String>(this,
				 R.layout.listshow_text,//每一行的展开
				 listStateforSearch);
		
			listview.setAdapter(adapter_text);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				String strSelect = listStateforSearch.get(arg2).toString();
				// The filtered position is mapped back to the full list by name to find the id to
				// save.
				int index_pre = listState.indexOf(strSelect);
				
				if (index_pre != -1)
				{
					Begin.cPREFERENCES.State = listSA.get(index_pre);
					Begin.cPREFERENCES.WriteFile();
					
					Intent intent = new Intent();
					intent.setClass(StateListSearch.this, CityListSearch.class);
	
					// SA_NUM is taken from the filtered id list at the clicked position.
					bundle.putString("SA_NUM", listSAforSearch.get(arg2));
					intent.putExtras(bundle);
	
					StateListSearch.this.startActivity(intent);
				}
			}
		});
	}
	
	private void openOptionsDialog3(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);

		// Yes closes the screen; Settings opens the wireless settings and also closes it, so the
		// states are fetched again only when this screen is reopened.
		ad.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int sumthin)
			{
				StateListSearch.this.finish();
			}
		});

		ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int sumthin)
			{
				Intent callGPSSettingIntent = new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS);

				startActivity(callGPSSettingIntent);

				StateListSearch.this.finish();
			}
		});

		ad.show();
	}
	
    protected Dialog onCreateDialog(int id) 
    {
	    Dialog dialog;
	    // Both keys build an indeterminate, cancelable progress dialog with the wait message, and
	    // DIALOG1_KEY also sets a title; any other id returns null.
	    switch(id) 
	    {
	        case DIALOG1_KEY: 
	            dialog = new ProgressDialog(StateListSearch.this);
	            ((ProgressDialog) dialog).setTitle("Indeterminate");
	            ((ProgressDialog) dialog).setMessage(getText(R.string.SearchCourse_SearchWait)); 
	            ((ProgressDialog) dialog).setIndeterminate(true);
	            ((ProgressDialog) dialog).setCancelable(true);
	            break;
	        case DIALOG2_KEY: 
	            dialog = new ProgressDialog(StateListSearch.this);
	            ((ProgressDialog) dialog).setMessage(getText(R.string.SearchCourse_SearchWait)); 
	            ((ProgressDialog) dialog).setIndeterminate(true);
	            ((ProgressDialog) dialog).setCancelable(true);
	            break;
	        	        
        default:
    		dialog = null;
	    }
	    return dialog;
    }	


}
