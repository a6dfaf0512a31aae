/*
 * Finds golf courses near the device's first GPS fix and lets the user filter, play or download
 * them. onCreate shows a progress dialog, arms a 120-second timeout and checks network and GPS;
 * onResume then registers for GPS updates. The first fix cancels the timeout and posts the
 * coordinates to the server. The server's reply is checked and parsed into two parallel id/name
 * lists, which show_list displays. Typing in the search box rebuilds filtered copies of those
 * lists, and tapping a row offers to play a stored course or start GetCourse to download it, with
 * choices handed back through static fields on Begin.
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
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DisSearch extends Activity implements LocationListener {

	/**
	 * Only DIALOG2_KEY is shown here; it is the search progress dialog that several paths remove
	 * by this id.
	 */
	private static final int DIALOG1_KEY = 0;
	private static final int DIALOG2_KEY = 1;

	/**
	 * Parallel lists: index i of listCourseId and index i of listCourseName describe the same
	 * course, and the search filter and both click handlers rely on that pairing and on equal
	 * lengths.
	 */
	private List<String> listCourseId;
	private List<String> listCourseName;
	private List<String> listCourseIdforSearch;
	private List<String> listCourseNameforSearch;

	private LocationManager mgr;
	private Handler handler;
	/**
	 * Degrees times 360000, truncated toward zero, which is hundredths of an arc-second (3600
	 * seconds per degree times 100); these are the integers sent to the server.
	 */
	private int iGPSLatitude_sec;
	private int idbGPSLongitude_sec;
	/**
	 * Set to 0 by the first handled fix so that any later onLocationChanged call, such as after
	 * onResume registers again, does nothing.
	 */
	private int IsFirstUpdate = 1;
	private LinearLayout LL2, LLSearchBar;
	private Button btnBrowse, btnNearby, btnMyCos, btnCancel;
	private EditText edtSearch;
	private ListView listview;
	/**
	 * Posted from onCreate; if no fix arrives within 120 seconds it drops the progress dialog,
	 * stops GPS updates and shows a message whose button closes the activity. The first fix,
	 * onPause and the failure branches of getGPS cancel it.
	 */
	private Runnable waiting = new Runnable()// 120秒後關閉Dialog
	{
		@Override
		public void run() {
			DisSearch.this.removeDialog(DIALOG2_KEY);
			mgr.removeUpdates(DisSearch.this);
			openOptionsDialog2((String) getText(R.string.CourseShow_nonProvider));
			return;
		}

	};

	/**
	 * The progress dialog and the timeout start before getGPS so that each failure path in getGPS
	 * and in the catch block can tear both down. GPS updates are requested later, in onResume.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dis_search);
		showDialog(DIALOG2_KEY);
		listCourseId = new ArrayList<String>();
		listCourseName = new ArrayList<String>();
		views();
		listener();
		handler = new Handler();
		// Clears any earlier posting so only one timeout is pending, then schedules it 120000 ms
		// ahead.
		handler.removeCallbacks(waiting);
		handler.postDelayed(waiting, 120000);// 120秒

		try {
			getGPS();
		} catch (Exception e) {
			openOptionsDialog2((String) getText(R.string.CourseShow_nonProvider));
			DisSearch.this.removeDialog(DIALOG2_KEY);
			handler.removeCallbacks(waiting);
			mgr.removeUpdates(DisSearch.this);
		}
	}

	/**
	 * Runs when the user comes back from another activity: temp course files are cleared first,
	 * and if Begin.BACK_TYPE was set to 1 (as the Play and tab buttons do) this activity closes
	 * too.
	 */
	protected void onRestart() {
		super.onRestart();
		DeleteTempFile();
		if (Begin.BACK_TYPE == 1)
			finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks for GPS fixes at least 1000 ms and 1 m apart; onLocationChanged unregisters on the
		// first one.
		mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops GPS, the progress dialog and the timeout together so nothing fires while the
		// activity is hidden; onResume registers again.
		mgr.removeUpdates(DisSearch.this);
		DisSearch.this.removeDialog(DIALOG2_KEY);
		handler.removeCallbacks(waiting);
	}

	private void views() {
		LL2 = (LinearLayout) findViewById(R.id.LLDisSearch2);
		listview = (ListView) findViewById(R.id.LV_DisSearch);
		btnBrowse = (Button) findViewById(R.id.btnDisSearchBrowse);
		btnNearby = (Button) findViewById(R.id.btnDisSearchNearby);
		btnMyCos = (Button) findViewById(R.id.btnDisSearchMyCos);
		LLSearchBar = (LinearLayout) findViewById(R.id.LLDisSearch_SearchBar);
		edtSearch = (EditText) findViewById(R.id.edtDisSearch_SearchBar);
		btnCancel = (Button) findViewById(R.id.btnDisSearch_SearchBar);

		// Layout parameters are in pixels, so this bar is 40 px high whatever the screen density.
		LL2.getLayoutParams().height = 40;
		btnBrowse.setTextSize(18);
		btnBrowse.getPaint().setFakeBoldText(true);
		btnNearby.setTextSize(18);
		btnNearby.getPaint().setFakeBoldText(true);
		btnNearby.setTextColor(Color.WHITE);// 目前位置為白色
		btnMyCos.setTextSize(18);
		btnMyCos.getPaint().setFakeBoldText(true);
		// The search box takes three quarters of Begin.ACT_WIDTH and the cancel button the
		// remaining quarter, so they share one row; with a width of 480 that is 360 and 120.
		edtSearch.getLayoutParams().width = (int) (3f * Begin.ACT_WIDTH / 4f);
		edtSearch.setTextSize(20);
		btnCancel.getLayoutParams().width = (int) (Begin.ACT_WIDTH / 4f);
		btnCancel.setTextSize(14);
		btnCancel.getPaint().setFakeBoldText(true);

	}

	private void listener() {

		// The tab buttons only record the destination in Begin.MAIN_TO_WHERE (2 here, 3 for
		// browse) and set BACK_TYPE to 1 before finishing; the code reading those values does the
		// switching.
		btnMyCos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Begin.MAIN_TO_WHERE = 2;
				Begin.BACK_TYPE = 1;
				finish();
			}
		});

		btnBrowse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Begin.MAIN_TO_WHERE = 3;
				Begin.BACK_TYPE = 1;
				finish();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clearing the text also fires onTextChanged with an empty key, which restores the
				// full list before the keyboard is hidden.
				edtSearch.setText("");

				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Matching ignores case by upper-casing both the key and each name. For example,
				// typing "oak" gives "OAK", which is found inside "ROYAL OAKS".
				String strKey = s.toString().toUpperCase();// 從鍵盤輸入的文字轉成大寫

				// An empty key copies the full lists so the filtered lists never alias the
				// originals. Before results arrive both copies are empty.
				if (strKey.equals("")) {
					listCourseIdforSearch = new ArrayList<String>(listCourseId);
					listCourseNameforSearch = new ArrayList<String>(
							listCourseName);
				} else {
					listCourseIdforSearch = new ArrayList<String>();
					listCourseNameforSearch = new ArrayList<String>();
					int icount = 0;
					// icount walks listCourseName so the same index can be read from listCourseId,
					// keeping each matched id paired with its name.
					for (String sCourse : listCourseName)// 已知的所有Cos文字轉大寫
					{
						StringBuffer strbuf = new StringBuffer(sCourse
								.toUpperCase());
						if (strbuf.indexOf(strKey) >= 0) {
							listCourseNameforSearch.add(listCourseName.get(
									icount).toString());
							listCourseIdforSearch.add(listCourseId
									.get(icount).toString());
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
	 * Checks the network first and GPS second; each failure shows its own dialog and stops the
	 * progress dialog and timeout. When both checks pass nothing happens here, and the search
	 * waits for onResume's registration to deliver a fix.
	 */
	private void getGPS()// 透過GPS獲得上傳的座標值
	{
		/*
		 * Get the location manager
		 */
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		/*
		 * Define the criteria how to select the location provider
		 */
		Criteria criteria = new Criteria();
		mgr.getBestProvider(criteria, true);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);

		// With no connection the dialog offers the wireless settings screen, since the search
		// needs the server.
		if (!Begin.ISINTERNET(cm)) // device not connect internet
		{
			openOptionsDialog3((String) getText(R.string.HaveNotInternet));
			DisSearch.this.removeDialog(DIALOG2_KEY);
			handler.removeCallbacks(waiting);
		} else {
			// A disabled GPS provider gets the location settings dialog instead; updates are
			// removed as well.
			if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				OpenGpsDialog((String) getText(R.string.CourseShow_nonProvider));
				DisSearch.this.removeDialog(DIALOG2_KEY);
				handler.removeCallbacks(waiting);
				mgr.removeUpdates(DisSearch.this);
			}

		}
	}

	/**
	 * Both buttons finish the activity. The settings button first removes GPS updates and opens
	 * the system location settings.
	 */
	private void OpenGpsDialog(String strMsg) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.cancel),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						DisSearch.this.finish();// 結束程式
					}
				});
		ad.setNeutralButton(getText(R.string.settings1),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						mgr.removeUpdates(DisSearch.this);
						startActivity(callGPSSettingIntent);
						DisSearch.this.finish();
					}
				});
		ad.show();
	}

	/**
	 * Used for server and parsing failures; its only button closes the activity.
	 */
	public void DIALOG_FINFISH(String msg, Context context) // 結束程式訊息
	{
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(
				(String) getText(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						DisSearch.this.finish();// 結束程式
					}
				}).show();
	}

	/**
	 * Single-button message that closes the activity, used for the GPS timeout and for getGPS
	 * throwing in onCreate.
	 */
	private void openOptionsDialog2(String strMsg) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						DisSearch.this.finish();
					}
				});
		ad.show();
	}

	/**
	 * Shown for no network and for low storage; either button finishes the activity, and the
	 * neutral one first opens the system wireless settings.
	 */
	private void openOptionsDialog3(String strMsg) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						DisSearch.this.finish();
					}
				});
		ad.setNeutralButton(getText(R.string.settings1),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(callGPSSettingIntent);

						DisSearch.this.finish();
					}
				});
		ad.show();
	}

	/**
	 * Used when the server answers with the -3 code or when no courses come back. Cancel closes
	 * the activity; the other button starts an ACTION_SEND plain-text intent with a fixed
	 * recipient, a subject from R.string.MappingDetail and an empty body, then closes the
	 * activity.
	 */
	public void DIALOG_Mapping(String msg, Context context) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(
				(String) getText(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						DisSearch.this.finish();
					}
				}).setNegativeButton((String) getText(R.string.MappingDetail),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						Intent mEmailIntent = new Intent(
								android.content.Intent.ACTION_SEND);

						mEmailIntent.setType("text/plain");
						String EmailReceiver = "contact@example.com";
						String EmailTitle = getText(R.string.MappingDetail)
								.toString();
						String EmailBody = "";

						mEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
								new String[] { EmailReceiver });
						mEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
								EmailTitle);
						mEmailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								EmailBody);
						startActivity(mEmailIntent);
						DisSearch.this.finish();
					}
				}).show();
	}

	/**
	 * Builds the progress dialogs for showDialog; both are indeterminate and can be cancelled with
	 * Back. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog;
		switch (id) {

		case DIALOG1_KEY: {
			dialog = new ProgressDialog(this);
			dialog.setTitle("Indeterminate");
			dialog.setMessage(getText(R.string.SearchCourse_DownloadWait));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		}

		case DIALOG2_KEY: {
			dialog = new ProgressDialog(this);
			dialog.setMessage(getText(R.string.SearchCourse_SearchWait));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		}

		}
		return null;

	}

	/**
	 * Deletes every file in Begin.FILE_PATH/Temp that passes a ClassFileListFilter built with one
	 * of four suffixes. Each path is rebuilt from the folder and the file name, so it names the
	 * same file that was listed.
	 */
	private void DeleteTempFile() {
		FilenameFilter select_forCos = new ClassFileListFilter("", "cos");
		FilenameFilter select_forMap = new ClassFileListFilter("", "colmap");
		FilenameFilter select_forStlmap = new ClassFileListFilter("",
				"stlmap");
		FilenameFilter select_forObjCos = new ClassFileListFilter("", "objcos");
		String FilePathforTemp = Begin.FILE_PATH + "/Temp";
		File fileforTemp = new File(FilePathforTemp);
		File[] filelist_forCos = fileforTemp.listFiles(select_forCos);
		File[] filelist_forMap = fileforTemp.listFiles(select_forMap);
		File[] filelist_forStlmap = fileforTemp.listFiles(select_forStlmap);
		File[] filelist_forObjCos = fileforTemp.listFiles(select_forObjCos);
		// listFiles returns null when the Temp folder is missing or unreadable, so each loop is
		// skipped in that case.
		if (filelist_forCos != null) {
			for (File file : filelist_forCos) {
				File file_forCos = new File(Begin.FILE_PATH + "/Temp"
						+ File.separator + file.getName());
				file_forCos.delete();
			}
		}
		if (filelist_forMap != null) {
			for (File file : filelist_forMap) {
				File file_forMap = new File(Begin.FILE_PATH + "/Temp"
						+ File.separator + file.getName());
				file_forMap.delete();
			}
		}
		if (filelist_forStlmap != null) {
			for (File file : filelist_forStlmap) {
				File file_forStlmap = new File(Begin.FILE_PATH + "/Temp"
						+ File.separator + file.getName());
				file_forStlmap.delete();
			}
		}
		if (filelist_forObjCos != null) {
			for (File file : filelist_forObjCos) {
				File file_forObjCos = new File(Begin.FILE_PATH + "/Temp"
						+ File.separator + file.getName());
				file_forObjCos.delete();
			}
		}
	}

	/**
	 * Handles only the first fix: it sends one synchronous HTTP POST on this callback's thread and
	 * turns the reply into the course list or an error dialog. Every outcome, including
	 * exceptions, ends by removing the progress dialog.
	 */
	public void onLocationChanged(Location locationForChange) {

		// Unregisters right away so only one search is made; the IsFirstUpdate check below covers
		// a fix delivered after a later re-registration.
		mgr.removeUpdates(this);

		if (IsFirstUpdate == 1) {
			IsFirstUpdate = 0;
			handler.removeCallbacks(waiting);
			// Example: latitude 25.033 times 360000 gives 9011880.
			iGPSLatitude_sec = (int) (locationForChange.getLatitude() * 360000);
			idbGPSLongitude_sec = (int) (locationForChange.getLongitude() * 360000);
			int DisUnit = 0;
			try {
				// Begin.DIS_UNIT_TYPE 2 or 3 sends unit 0, and 0 or 1 sends unit 1; any other
				// value keeps the initial 0.
				if ((Begin.DIS_UNIT_TYPE == 2) || (Begin.DIS_UNIT_TYPE == 3)) {
					DisUnit = 0;
				} else if ((Begin.DIS_UNIT_TYPE == 0)
						|| (Begin.DIS_UNIT_TYPE == 1)) {
					DisUnit = 1;
				}

				// The query carries the two coordinates, a fixed distance of 50 and the unit code;
				// the reply is read as raw bytes.
				String uriAPI = Begin.URL_BASIC
						+ "Sonocaddie2AndroidWebSite/ui_GetCourseByDistance.aspx?Latitude="
						+ iGPSLatitude_sec + "&Longitude=" + idbGPSLongitude_sec
						+ "&Distance=" + "50" + "&DistanceUnit=" + DisUnit;

				HttpPost httpRequest = new HttpPost(uriAPI);
				org.apache.http.client.HttpClient mDefaultHttpClient = new DefaultHttpClient();

				HttpResponse httpResponse = mDefaultHttpClient
						.execute(httpRequest);
				// Non-200 statuses end with the "(HR_E)" suffix; the suffixes tell the failure
				// points apart in the shared failure message.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					byte[] byResult = EntityUtils.toByteArray(httpResponse
							.getEntity());

					// The bytes must pass ClassCheckCRCCode's check before any are read; a failed
					// check gives "(CC_E)".
					if (ClassCheckCRCCode.IsCheckSuccess(byResult)) {
						// A reply of exactly 3 bytes that starts with -1 or -3 is a status code,
						// not data: -1 ends the activity with "(E_-1)", and -3 opens the mapping
						// dialog.
						if ((byResult[0] == -1)
								&& (byResult.length == 3)) {
							DIALOG_FINFISH(getText(R.string.run_failed)
									.toString() + "(E_-1)",
									DisSearch.this);
						} else if ((byResult[0] == -3)
								&& (byResult.length == 3)) {
							DIALOG_Mapping(getText(R.string.MappingDetail)
									.toString(), DisSearch.this);
						} else
						{
							// Otherwise the bytes, without the CRC, become a string; handleResult
							// appends to the two lists and show_list shows them.
							String strResult = ClassCheckCRCCode
									.byteToStringWithoutCRC(byResult);
							handleResult(strResult);
							show_list();
						}

					} else {
						DIALOG_FINFISH(getText(R.string.run_failed).toString()
								+ "(CC_E)", DisSearch.this);
					}
				} else {
					DIALOG_FINFISH(getText(R.string.run_failed).toString()
							+ "(HR_E)", DisSearch.this);
				}
			} catch (Exception e) {
				DIALOG_FINFISH(getText(R.string.run_failed).toString(),
						DisSearch.this);
				e.printStackTrace();
			}
			// Reached after success, every error branch and the catch, so the progress dialog
			// never outlives the search.
			DisSearch.this.removeDialog(DIALOG2_KEY);
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	/**
	 * Reads a JSON-like array by counting double quotes instead of using a parser, so each object
	 * must quote every key and value. In each object the first quoted value becomes the id and the
	 * third quoted value the name. For example, [{"a":"X1","b":"y","c":"Big%20Oak"}] adds "X1" and
	 * "Big Oak". Nothing is added unless a "[" appears before a later "]" with at least one
	 * character between them.
	 */
	private void handleResult(String strResult) {

		int indexstart, indexend, index1, index2, index3;
		indexstart = strResult.indexOf("[");
		indexend = strResult.lastIndexOf("]");
		if ((indexstart != -1) && (indexend > indexstart + 1)) {
			// The substring ends one character before the last "]", so that character is dropped
			// too; the quote counting below only needs the quotes inside each object.
			String s = strResult.substring(indexstart + 1, indexend - 1);
			StringBuffer strbufResult = new StringBuffer(s);
			int type1 = 0;
			index2 = -1;
			index3 = -1;
			// The loop alternates two steps: type1 0 finds the next "{" and skips past the first
			// key, and type1 1 reads the id and name. It ends once a search for "{" returns -1.
			do {
				if (type1 == 0) {
					// Starting after index2, the closing quote of the previous name, finds the
					// next object; index2 becomes the closing quote of that object's first key.
					index3 = strbufResult.indexOf("{", index2 + 1);
					index2 = strbufResult.indexOf("\"", strbufResult.indexOf(
							"\"", index3 + 1) + 1);
					type1++;
				} else if (type1 == 1) {
					// The next pair of quotes encloses the first value, which is URL-decoded and
					// stored as the id.
					index1 = strbufResult.indexOf("\"", index2 + 1);
					index2 = strbufResult.indexOf("\"", index1 + 1);
					listCourseId.add(URLDecoder.decode(strbufResult.subSequence(
							index1 + 1, index2).toString()));

					// Seven nested searches move past seven quotes after the id's closing quote:
					// the second key, the second value and the third key (two quotes each), then
					// the opening quote of the third value. index1 ends on that opening quote.
					index1 = strbufResult.indexOf(
							"\"",
							strbufResult.indexOf(
									"\"",
									strbufResult.indexOf(
											"\"",
											strbufResult.indexOf(
													"\"",
													strbufResult.indexOf(
															"\"",
															strbufResult
																	.indexOf(
																			"\"",
																			strbufResult
																					.indexOf(
																							"\"",
																							index2 + 1) + 1) + 1) + 1) + 1) + 1)
									+ 1);

					index2 = strbufResult.indexOf("\"", index1 + 1);
					listCourseName.add(URLDecoder.decode(strbufResult
							.subSequence(index1 + 1, index2).toString()));
					// Returning to type1 0 means the next pass searches for "{" after the name's
					// closing quote.
					type1 = 0;
				}
			} while (index3 >= 0);
		}
	}

	/**
	 * An empty result offers the mapping dialog with the no-courses message. Otherwise the adapter
	 * shows listCourseName itself, and the previously saved course (Begin.cPREFERENCES.DisCos), if
	 * present, is scrolled into view.
	 */
	private void show_list() {
		if (listCourseName.isEmpty()) {
			DIALOG_Mapping(getText(R.string.search_NoCosHere).toString(),
					DisSearch.this);
		} else {
			ArrayAdapter<String> adapter_text1 = new ArrayAdapter<String>(
					DisSearch.this, R.layout.listshow_text, listCourseName);
			listview.setAdapter(adapter_text1);

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					Log.d("SearchCourseClick", "true");
					// The tapped id is saved as the preferred course before anything else, so it
					// is selected next time even if the user cancels.
					Begin.cPREFERENCES.DisCos = listCourseId.get(position);
					Begin.cPREFERENCES.WriteFile();
					// 檢查SD卡的容量是否小過預設值
					StatFs stat = new StatFs(Environment
							.getExternalStorageDirectory().getPath());
					long blockSize = stat.getBlockSize();
					long availableBlocks = stat.getFreeBlocks();

					// Free space in MiB from the external storage stats, rounded down by integer
					// division; 4096-byte blocks times 600 free gives 2457600 bytes, or 2, which
					// passes.
					long MEM_HAD_INSTALLED = (blockSize * availableBlocks)
							/ (1024 * 1024);
					if (MEM_HAD_INSTALLED >= 2) {
						int iCosIsExist = 0;
						FilenameFilter select = new ClassFileListFilter("",
								"cos");
						File[] filelist = Begin.SDCARD_FILE.listFiles(select);
						// A stored .cos name is expected to begin with a 13-character course id,
						// and only an id that equals those 13 characters counts as already
						// downloaded.
						for (File filecount : filelist) {
							String sreExistCosId = filecount.getName()
									.substring(0, 13);
							if (sreExistCosId.equals(listCourseId.get(position))) {
								iCosIsExist = 1;
								break;
							}
						}

						openOptionsDialog(position, iCosIsExist);

					} else {
						openOptionsDialog3((String) getText(R.string.Memory_Out_Msg));
					}
				}

				// When the course is already stored the dialog adds a Play button; Yes and No are
				// always present, and No only closes the dialog.
				private void openOptionsDialog(final int position, int iCosIsExist) {

					AlertDialog.Builder dialogBulder = new AlertDialog.Builder(
							DisSearch.this);

					if (iCosIsExist == 0) {
						dialogBulder
								.setMessage(getText(R.string.sure_to_download));
					} else {
						dialogBulder
								.setMessage(getText(R.string.file_exist_sure_to_download));
						dialogBulder.setNegativeButton(
								getText(R.string.Play),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										// Play hands the stored file name and the course name to
										// the next screen through Begin's static fields, then
										// closes this activity the same way the My Courses button
										// does.
										Begin.COURSEID_TO_SELECTHOLE = listCourseId
												.get(position)
												+ ".cos";
										Begin.COURSESUBNAME_TO_SELECTHOLE = listCourseName
												.get(position);
										Begin.BACK_TYPE = 1;
										Begin.MAIN_TO_WHERE = 2;
										finish();
									}
								});
					}

					dialogBulder.setPositiveButton(getText(R.string.yes),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();

									// Before downloading again, the course's .objcos file named by
									// the id's first 13 characters is deleted from
									// Begin.SDCARD_PATH. GetCourse is then started with the name
									// and id, while this activity stays underneath.
									final String strObjCosID = listCourseId
											.get(position).substring(0, 13)
											+ ".objcos";
									File fileObjCos = new File(
											Begin.SDCARD_PATH + File.separator
													+ strObjCosID);
									if (fileObjCos.exists())
										fileObjCos.delete();

									Intent intent = new Intent();
									intent.setClass(DisSearch.this,
											GetCourse.class);
									Bundle bundle = new Bundle();
									bundle.putString("COURSE_NAME",
											listCourseName.get(position));
									bundle.putString("COURSEID",
											listCourseId.get(position));
									intent.putExtras(bundle);
									startActivity(intent);
								}
							});

					dialogBulder.setNeutralButton(getText(R.string.no),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					dialogBulder.show();
				}
			});
			// indexOf gives the first match, or -1 when the saved course is not in this result, in
			// which case the list is left at the top.
			int index_pre = listCourseId.indexOf(Begin.cPREFERENCES.DisCos);
			if (index_pre != -1) {
				listview.setSelection(index_pre);
				listview.requestFocus(index_pre);
			}
		}
	}

	/**
	 * Shows the filtered names. A tap is turned back into an index in the full lists, so the
	 * dialog and its buttons read listCourseId and listCourseName rather than the filtered copies.
	 */
	private void show_list_forSearch() {
		ArrayAdapter<String> adapter_text1 = new ArrayAdapter<String>(
				DisSearch.this, R.layout.listshow_text, listCourseNameforSearch);
		listview.setAdapter(adapter_text1);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// The lookup is by id, so of two courses with one name the chosen one is used.
				int index_pre = listCourseId.indexOf(listCourseIdforSearch
						.get(position));
				// A -1 means the tapped id is not in the full list, and the tap is ignored.
				if (index_pre != -1) {

					Begin.cPREFERENCES.DisCos = listCourseIdforSearch
							.get(position);
					Begin.cPREFERENCES.WriteFile();
					// 檢查SD卡的容量是否小過預設值
					StatFs stat = new StatFs(Environment
							.getExternalStorageDirectory().getPath());
					long blockSize = stat.getBlockSize();
					long availableBlocks = stat.getFreeBlocks();

					// Same 2 MiB free-space rule and stored-file check as in show_list, but
					// comparing against the filtered id at the tapped position.
					long MEM_HAD_INSTALLED = (blockSize * availableBlocks)
							/ (1024 * 1024);
					if (MEM_HAD_INSTALLED >= 2) {
						int iCosIsExist = 0;
						FilenameFilter select = new ClassFileListFilter("",
								"cos");
						File[] filelist = Begin.SDCARD_FILE.listFiles(select);
						for (File filecount : filelist) {
							String sreExistCosId = filecount.getName()
									.substring(0, 13);
							if (sreExistCosId.equals(listCourseIdforSearch
									.get(position))) {
								iCosIsExist = 1;
								break;
							}
						}

						// index_pre, the position in the full lists, is passed on, so the dialog
						// below uses it with the unfiltered lists.
						openOptionsDialogforSearch(index_pre, iCosIsExist);

					} else {
						openOptionsDialog3((String) getText(R.string.Memory_Out_Msg));
					}

				}
			}

			// position here is an index into the full lists, not the filtered ones; the buttons
			// behave as in show_list's dialog.
			private void openOptionsDialogforSearch(final int position,
					int iCosIsExist) {

				AlertDialog.Builder dialogBulder = new AlertDialog.Builder(
						DisSearch.this);

				if (iCosIsExist == 0) {
					dialogBulder.setMessage(getText(R.string.sure_to_download));
				} else {
					dialogBulder
							.setMessage(getText(R.string.file_exist_sure_to_download));
					dialogBulder.setNegativeButton(getText(R.string.Play),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// Reading the full lists with the full-list index gives the
									// same course that was tapped in the filtered view.
									Begin.COURSEID_TO_SELECTHOLE = listCourseId
											.get(position)
											+ ".cos";
									Begin.COURSESUBNAME_TO_SELECTHOLE = listCourseName
											.get(position);
									Begin.BACK_TYPE = 1;
									Begin.MAIN_TO_WHERE = 2;
									finish();
								}
							});
				}

				dialogBulder.setPositiveButton(getText(R.string.yes),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

								// As in show_list, any old .objcos for this course is deleted
								// before GetCourse starts the download.
								final String strObjCosID = listCourseId.get(
										position).substring(0, 13)
										+ ".objcos";
								File fileObjCos = new File(Begin.SDCARD_PATH
										+ File.separator + strObjCosID);
								if (fileObjCos.exists())
									fileObjCos.delete();

								Intent intent = new Intent();
								intent.setClass(DisSearch.this, GetCourse.class);
								Bundle bundle = new Bundle();
								bundle.putString("COURSE_NAME",
										listCourseName.get(position));
								bundle.putString("COURSEID",
										listCourseId.get(position));
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});

				dialogBulder.setNeutralButton(getText(R.string.no),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				dialogBulder.show();
			}
		});
	}

}
