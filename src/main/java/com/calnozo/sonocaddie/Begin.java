/*
 * Start-up screen that records the screen size, fills the static paths and settings other screens
 * read, and then decides where the user goes next. onCreate posts three tasks to the main thread.
 * After 100 ms one refines the usable screen size. After 100 ms another runs the login check,
 * which sets strCkDialog. From 2500 ms a poller reads strCkDialog every 500 ms and acts on it. The
 * login check goes one of two ways: if Login.set1 is in the app's files folder, it refreshes the
 * cached user info and opens the login screen. Otherwise it downloads the course ZE00000000200 and
 * offers to open it.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.calnozo.sonocaddie.MyCourse.ClassEnCode1;
import com.calnozo.sonocaddie.MyCourse.SelectHoleforDemo;
import com.calnozo.sonocaddie.Search.ClassSearchPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * A splash activity whose public static fields serve as shared state. They are reset on each
 * onCreate, so they hold valid values only after this activity has been created.
 */
public class Begin extends Activity {

	private ProgressBar proBar;

	/**
	 * The base address can be overridden with the system property sonocaddie.url. Every request
	 * below appends "Sonocaddie2AndroidWebSite/" and a page name to it.
	 */
	public static String URL_BASIC = System.getProperty("sonocaddie.url", "http://203.0.113.10/webservice/");
	/**
	 * The SDCARD_* values point at the "sonocaddie" folder on external storage, which holds the
	 * setting bytes and the downloaded course files. The FILE_* values point at the app's internal
	 * files folder, which holds Login.set1 and UserInfo.set1.
	 */
	public static File SDCARD_DIR;
	public static File FILE_DIR;
	public static String SDCARD_PATH;
	public static String FILE_PATH;
	public static File SDCARD_FILE;
	public static File FILE;

	/**
	 * Each is one byte, read from its own .set1 file on external storage, or written as 0 when
	 * that file does not exist yet.
	 */
	public static byte RECORD_TYPE;
	public static byte DIS_UNIT_TYPE;

	public static ClassUserInfo3 USER_INFO3;
	public static int BACK_TYPE;

	/**
	 * SCREEN_* is the raw display size. ACT_* is the usable area below the title and notification
	 * bars, first estimated in onCreate and then corrected by the task posted 100 ms later.
	 */
	public static float SCREEN_HEIGHT;
	public static float SCREEN_WIDTH;
	public static float ACT_HEIGHT;
	public static float ACT_WIDTH;
	
	/**
	 * Cleared to 0 or null each time this screen is created.
	 */
	public static int MAIN_TO_WHERE;
	public static String COURSEID_TO_SELECTHOLE;
	public static String COURSESUBNAME_TO_SELECTHOLE;

	public static ClassSearchPreferences cPREFERENCES;
	/**
	 * Hand-off between the login task and the checkShowDialog poller. "noDialog" keeps the poller
	 * running. "Login", "Register" and "ViewDemoCos" each trigger an action. Any other value, such
	 * as "Error" or "ERROR", matches no branch, so polling simply stops.
	 */
	private String strCkDialog = "noDialog";		
	
	private Handler handlerForCkGoNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.begin);
				
		WindowManager myManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		SCREEN_HEIGHT = myManager.getDefaultDisplay().getHeight();
		SCREEN_WIDTH = myManager.getDefaultDisplay().getWidth();
		// A flat 50 px allowance for the bars until the real layout is known. For example, an 800
		// px tall display gives 750.
		ACT_HEIGHT = SCREEN_HEIGHT - 50;
		ACT_WIDTH = SCREEN_WIDTH;
		
		Handler handlerForGetScreen = new Handler();
		// The 100 ms delay lets the window lay out so the content view's top is meaningful. With
		// heightPixels 800 and a top of 75, ACT_HEIGHT becomes 725. A top of 0 falls back to 50,
		// giving 750.
		handlerForGetScreen.postDelayed(new Runnable() {
			@Override
			public void run() {
				int contentViewTop = getWindow().findViewById(
						Window.ID_ANDROID_CONTENT).getTop();

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				
				int TitleAndNotBarHeight = contentViewTop == 0 ? 50
						: contentViewTop;// 通知列或標題列可能不見了

				ACT_HEIGHT = dm.heightPixels - TitleAndNotBarHeight;
				ACT_WIDTH = dm.widthPixels;
			}
		}, 100L);
		
		SDCARD_DIR = Environment.getExternalStorageDirectory();
		FILE_DIR = getFilesDir();
		SDCARD_PATH = SDCARD_DIR.toString() + "/sonocaddie";
		// Rebuilds the same path as getFilesDir() from its parent folder and name.
		FILE_PATH = FILE_DIR.getParent() + File.separator + FILE_DIR.getName();
		SDCARD_FILE = new File(SDCARD_PATH);
		FILE = new File(FILE_PATH);
		USER_INFO3 = new ClassUserInfo3();
		MAIN_TO_WHERE = 0;
		BACK_TYPE = 0;
		COURSEID_TO_SELECTHOLE = null;
		COURSESUBNAME_TO_SELECTHOLE = null;

		// On first run the preference file is created with the defaults held by a fresh object.
		// Later runs load it.
		cPREFERENCES = new ClassSearchPreferences();
		if (!cPREFERENCES.IsFileExist()) {
			cPREFERENCES.WriteFile();
		} else {
			cPREFERENCES.LoadFile();
		}

		layout();
		
		handlerForCkGoNext = new Handler();
		// The first check runs 2500 ms after creation. checkShowDialog then re-posts itself every
		// 500 ms for as long as strCkDialog is still "noDialog".
		handlerForCkGoNext.postDelayed(checkShowDialog, 2500L);

		Handler handlerForLogin = new Handler();
		// The login decision runs after the 100 ms delay. No usable card leads to a closing
		// dialog. No Login.set1 needs internet to fetch the course. An existing Login.set1 reloads
		// the cached user and refreshes it online when possible.
		handlerForLogin.postDelayed(new Runnable() {
			public void run() {
					try{
						File FileLoginForPhone = new File(FILE_PATH + "/Login.set1");
						
						// Must come before loadOrNewSettingFormSDCard, because this call creates
						// the sonocaddie folder that the setting files are written into.
						if (!SDCARD_IS_MOUNTED()) {
								DIALOG_FINFISH(
										(String) getText(R.string.Begin_SDNotMounted),
										Begin.this);
								strCkDialog = "Error";
								
						} else {
							loadOrNewSettingFormSDCard();

							// In the shown code Login.set1 is written only by getUserInfoFirst,
							// after the server accepted this device.
							if (!FileLoginForPhone.exists()) {
								if (ISINTERNET((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
									boolean bCkDemoCos = CheckDemoCos();
									if (bCkDemoCos)
										strCkDialog = "ViewDemoCos";
									else
										DIALOG_FINFISH(getText(R.string.run_failed).toString(), Begin.this);
								} else {
									// This dialog's buttons both finish the activity. "Error" also
									// stops the poller, so nothing else happens.
									openOptionsDialog3((String) getText(R.string.HaveNotInternet));
									strCkDialog = "Error";
								}
							} else {
								File fileUserInfo = new File(FILE_PATH
										+ "/UserInfo.set1");
								// The cached user must be loaded first, because getUserInfoFromWeb
								// puts USER_INFO3.UserEmail into its query.
								USER_INFO3.ReadUserInfo(fileUserInfo);
								if (ISINTERNET((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)))
									getUserInfoFromWeb();
								else
									strCkDialog = "Login";
							}
						}
					} catch (Exception e) {
						// Any exception in the decision shows a closing dialog. Setting "ERROR"
						// also ends polling.
						DIALOG_FINFISH((String) getText(R.string.run_failed),
								Begin.this);
						strCkDialog = "ERROR";
					}
			}
		}, 100L);

	}

	@Override
	public void onRestart() {
		super.onRestart();
		this.finish();
	}

	@Override
	protected void onPause() {
		// Stops the poller while paused. onResume does not post it again, so after a pause the
		// hand-off is no longer checked.
		handlerForCkGoNext.removeCallbacks(checkShowDialog);
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	private void layout() 
	{
		proBar = (ProgressBar)findViewById(R.id.proBegin); 
		proBar.findViewById(R.id.proBegin);
		proBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Handles two setting files the same way. A missing file gets a single 0 byte and the static
	 * is set to 0. An existing file sets the static from its first byte. An empty file makes
	 * read() return -1, which the cast keeps as byte -1.
	 */
	private void loadOrNewSettingFormSDCard() throws Exception {

		File FileRecordType = new File(SDCARD_PATH + "/RecordType.set1");
		File FileDisUnitType = new File(SDCARD_PATH + "/DistanceUnitType.set1");
		FileOutputStream myStream;
		FileInputStream myStream2;
		if (!FileRecordType.exists()) {
			myStream = new FileOutputStream(FileRecordType);
			try {
			RECORD_TYPE = 0;
			// write(int) stores only the low 8 bits, so exactly one byte is written.
			myStream.write(RECORD_TYPE);
			} finally {
			myStream.close();
			}
		} else {
			myStream2 = new FileInputStream(FileRecordType);
			try {
			RECORD_TYPE = (byte) myStream2.read();
			} finally {
			myStream2.close();
			}
		}

		if (!FileDisUnitType.exists()) {
			myStream = new FileOutputStream(FileDisUnitType);
			try {
			DIS_UNIT_TYPE = 0;
			myStream.write(DIS_UNIT_TYPE);
			} finally {
			myStream.close();
			}
		} else {
			myStream2 = new FileInputStream(FileDisUnitType);
			try {
			DIS_UNIT_TYPE = (byte) myStream2.read();
			} finally {
			myStream2.close();
			}
		}
	}

	/**
	 * Returns true straight away when both the .cos and .stlmap files exist. Otherwise it fetches
	 * the course by ID and IMEI and saves it. It then returns true only if the colour map and the
	 * satellite map also download. Each failure shows a closing dialog and leaves the result
	 * false.
	 */
	private boolean CheckDemoCos() {
		boolean bo = false;
		File fileforCos = new File(SDCARD_PATH + "/ZE00000000200" + ".cos");
		String fileNameforCos = fileforCos.toString();
		// The satellite map is saved last, so without it the course is fetched again
		if (!fileforCos.exists() || !new File(SDCARD_PATH + "/ZE00000000200" + ".stlmap").exists()) {
			
			TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String IMEI = telMgr.getDeviceId();
			
			String uriAPI_forCourse = URL_BASIC + "Sonocaddie2AndroidWebSite/"
					+ "ui_GetCourse.aspx?CourseID="
					+ URLEncoder.encode("ZE00000000200") + "&IMEI="
					+ URLEncoder.encode(IMEI);				
			
			HttpGet httpRequest_forCourse = new HttpGet(uriAPI_forCourse);

			try {
				HttpResponse httpResponse_forCourse = new DefaultHttpClient()
						.execute(httpRequest_forCourse);
				// Every reply in this class is checked the same way. The CRC must pass first. A
				// 3-byte body whose first byte is -1 or -3 is an error code. Any other body is
				// stripped of its CRC bytes and used as the payload.
				if (httpResponse_forCourse.getStatusLine().getStatusCode() == 200) {

						byte[] byResult = EntityUtils
								.toByteArray(httpResponse_forCourse.getEntity());

						if (ClassCheckCRCCode.IsCheckSuccess(byResult)) {
							if (byResult[0] == -1 && byResult.length == 3) {
								DIALOG_FINFISH(getText(R.string.run_failed)
										.toString() + "(-1)", Begin.this);
							} else if (byResult[0] == -3 && byResult.length == 3) {
								DIALOG_FINFISH(getText(R.string.run_failed)
										.toString() + "(-3)", Begin.this);
							} else {
								byte[] byResult_Cos = ClassCheckCRCCode
										.byteToByteWithoutCRC(byResult);

								FileOutputStream mystream_forCourse = new FileOutputStream(
										fileNameforCos);
								try {
								mystream_forCourse.write(byResult_Cos, 0,
										byResult_Cos.length);
								} finally {
								mystream_forCourse.close();
								}
								
								// The && means the satellite map is only requested once the colour
								// map has been saved.
								if (downloadDemoCosMap() && downloadDemoCosSatMap()) {
									bo = true;
								}
							}
						} else {
							DIALOG_FINFISH(getText(R.string.run_failed)
									.toString() + "(CC_E)", Begin.this);
						}
						
				} else {
					DIALOG_FINFISH(getText(R.string.run_failed).toString()+ "(HR_E)",Begin.this);
				}

			} catch (Exception e) {
				DIALOG_FINFISH(getText(R.string.run_failed).toString(),Begin.this);
			}
		} else
			bo = true;

		return bo;

	}

	/**
	 * Posts for the colour map of the same course. Before writing the .colmap file, it encodes the
	 * first 512 payload bytes with ClassEnCode1, keyed by the IMEI bytes. Returns true only once
	 * the file is written. A CRC failure returns false without any dialog.
	 */
	private boolean downloadDemoCosMap() {
		boolean bo = false;
		File fileforMap = new File(SDCARD_PATH + "/ZE00000000200" + ".colmap");
		String fileNameforMap = fileforMap.toString();

		String uriAPI_forMap = URL_BASIC + "Sonocaddie2AndroidWebSite/"
				+ "ui_DownloadMapFile.aspx?CourseID=ZE00000000200";

		try {
			HttpPost httpRequest_forMap = new HttpPost(uriAPI_forMap);
			HttpResponse httpResponse_forMap = new DefaultHttpClient()
					.execute(httpRequest_forMap);

			if (httpResponse_forMap.getStatusLine().getStatusCode() == 200) {
				
					byte[] byResult = EntityUtils
							.toByteArray(httpResponse_forMap.getEntity());

					if (ClassCheckCRCCode.IsCheckSuccess(byResult)) {
						if (byResult[0] == -1 && byResult.length == 3) {
							DIALOG_FINFISH(
									getText(R.string.run_failed).toString(),
									Begin.this);
						} else if (byResult[0] == -3 && byResult.length == 3) {
							DIALOG_FINFISH(
									getText(R.string.run_failed).toString(),
									Begin.this);
						} else {

							byte[] byResult_Map = ClassCheckCRCCode
									.byteToByteWithoutCRC(byResult);

							TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
							String IMEI = telMgr.getDeviceId();							
						
							// The first 512 bytes are encoded with the device IMEI before saving
							byte[] byIMEI = IMEI.getBytes();
							// Only the first 512 bytes are copied out, encoded and copied back.
							// The rest of the payload is written unchanged. A payload shorter than
							// 512 bytes throws here, and the catch below reports it.
							byte[] by512 = new byte[512];
							for (int ii = 0; ii < 512; ii++) {
								by512[ii] = byResult_Map[ii];
							}
							

							by512 = new ClassEnCode1(by512, byIMEI)
									.getEnCodeForByte;

							for (int ii = 0; ii < 512; ii++) {
								byResult_Map[ii] = by512[ii];
							}
									
							FileOutputStream mystream_forMap = new FileOutputStream(
									fileNameforMap);
							try {
							mystream_forMap.write(byResult_Map, 0,
									byResult_Map.length);
							} finally {
							mystream_forMap.close();
							}
							bo = true;
						}
					}
			}
		} catch (Exception e) {
			DIALOG_FINFISH(getText(R.string.run_failed).toString(), Begin.this);
		}
		return bo;
	}

	/**
	 * Same download, check and 512-byte encoding as downloadDemoCosMap, but against the satellite
	 * page. The result goes into the .stlmap file, whose presence CheckDemoCos uses as the sign of
	 * a complete download.
	 */
	private boolean downloadDemoCosSatMap() {
		boolean bo = false;
		File fileforSatMap = new File(SDCARD_PATH + "/ZE00000000200"
				+ ".stlmap");
		String fileNameforSatMap = fileforSatMap.toString();

		String uriAPI_forSatMap = URL_BASIC + "Sonocaddie2AndroidWebSite/"
				+ "ui_DownloadSatelliteFile.aspx?CourseID=ZE00000000200";

		try {
			HttpPost httpRequest_forSatMap = new HttpPost(uriAPI_forSatMap);
			HttpResponse httpResponse_forSatMap = new DefaultHttpClient()
					.execute(httpRequest_forSatMap);
			if (httpResponse_forSatMap.getStatusLine().getStatusCode() == 200) {
				
					byte[] byResult = EntityUtils
							.toByteArray(httpResponse_forSatMap.getEntity());

					if (ClassCheckCRCCode.IsCheckSuccess(byResult)) {

						if (byResult[0] == -1 && byResult.length == 3) {
							DIALOG_FINFISH(
									getText(R.string.run_failed).toString(),
									Begin.this);
						} else if (byResult[0] == -3 && byResult.length == 3) {
							DIALOG_FINFISH(
									getText(R.string.run_failed).toString(),
									Begin.this);
						} else {
							byte[] byResult_SatMap = ClassCheckCRCCode
									.byteToByteWithoutCRC(byResult);

							TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
							String IMEI = telMgr.getDeviceId();													
							
							// The first 512 bytes are encoded with the device IMEI before saving
							byte[] byIMEI = IMEI.getBytes();
							byte[] by512 = new byte[512];
							for (int ii = 0; ii < 512; ii++) {
								by512[ii] = byResult_SatMap[ii];
							}
							

							by512 = new ClassEnCode1(by512, byIMEI)
									.getEnCodeForByte;

							for (int ii = 0; ii < 512; ii++) {
								byResult_SatMap[ii] = by512[ii];
							}
									

							
							FileOutputStream mystream_forMap = new FileOutputStream(
									fileNameforSatMap);
							try {
							mystream_forMap.write(byResult_SatMap, 0,
									byResult_SatMap.length);
							} finally {
							mystream_forMap.close();
							}
							bo = true;
						}
					}
			}
		} catch (Exception e) {
			DIALOG_FINFISH(getText(R.string.run_failed).toString(), Begin.this);
		}
		return bo;
	}

	/**
	 * Automatic login using only the IMEI. A -1 reply is an error and stops polling. A -3 reply
	 * goes straight to the course offer without saving anything. Any other reply is parsed, the
	 * user info is saved, and Login.set1 is written with the byte 1, so the next start takes the
	 * cached-user branch.
	 */
	private void getUserInfoFirst() {
	
		TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = telMgr.getDeviceId();		
		 
		IMEI = URLEncoder.encode(IMEI);
		String UrlforUserInfo = URL_BASIC + "Sonocaddie2AndroidWebSite/"
				+ "ui_LoginAuto.aspx" + "?UserIMEI=" + IMEI + "&UserMobileType=3";

		HttpPost httpRequest = new HttpPost(UrlforUserInfo);

		try {
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
					byte[] byResult = EntityUtils.toByteArray(httpResponse
							.getEntity());

					if (ClassCheckCRCCode.IsCheckSuccess(byResult)) {
						if (byResult[0] == -1 && byResult.length == 3) {
							DIALOG_FINFISH(
									getText(R.string.run_failed).toString(),
									Begin.this);
							strCkDialog = "ERROR";
						} else {

						// The plain & evaluates both sides. That is harmless here, because
						// byResult[0] was already read above.
						boolean bo = byResult[0] == -3 & byResult.length == 3;
								
						if (bo) {
							strCkDialog = "ViewDemoCos";
						} else {
							String strResult = ClassCheckCRCCode
									.byteToStringWithoutCRC(byResult);
							ClassHandleStringResult cHSR = new ClassHandleStringResult(
									strResult);
							List<String> list = cHSR.TableName;

							// TableContain is indexed by table, then row, then column. Each column
							// is a String[] whose element 1 is read as the value. Table 0, row 0,
							// columns 0 to 4 fill the user fields. Table 3, row 0, column 0 gives
							// the level name.
							List<List<List<String[]>>> lllTbContain = cHSR.TableContain;

							// A non-numeric or missing value throws here, and the outer catch
							// turns that into the error dialog and "ERROR".
							long loUserId = Long.parseLong(lllTbContain.get(0)
									.get(0).get(0)[1]);
							String strEmail = lllTbContain.get(0).get(0)
									.get(1)[1];
							int iUserDl = Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
							int iLv = Integer
									.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
							int iCt = Integer
									.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
							String strLevelName = lllTbContain.get(3).get(0).get(0)[1];

							File fileUserInfo = new File(FILE_PATH
									+ "/UserInfo.set1");
							USER_INFO3.WriteUserInfo(fileUserInfo, strEmail,
									loUserId, iUserDl, iLv, iCt, strLevelName);

							File fileLoginForPhone = new File(FILE_PATH
									+ "/Login.set1");
							FileOutputStream myStreamlogin = new FileOutputStream(
									fileLoginForPhone);

							byte byLogin_TYPE = 1;
							try {

							myStreamlogin.write(byLogin_TYPE);
							} finally {
							myStreamlogin.close();
							}

							strCkDialog = "ViewDemoCos";
						}
					}
					}
					else {
						DIALOG_FINFISH(getText(R.string.run_failed)
								.toString() + "(CC_E)", Begin.this);
						strCkDialog = "ERROR";
					}

			} else {
				DIALOG_FINFISH(getText(R.string.run_failed).toString()
						+ "(HR_E)", Begin.this);
				strCkDialog = "ERROR";
			}

		} catch (Exception e) {
			DIALOG_FINFISH(getText(R.string.run_failed).toString(), Begin.this);
			strCkDialog = "ERROR";
		}

	}

	/**
	 * Refreshes the cached user info with the IMEI and the stored email, then always leaves
	 * strCkDialog as "Login". On failure a DIALOG_YES is shown as well. Tapping it finishes this
	 * activity, while the poller still opens the login screen.
	 */
	private void getUserInfoFromWeb() {
		TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = telMgr.getDeviceId();		
		
		IMEI = URLEncoder.encode(IMEI);
		// URLEncoder.encode rejects a null string, so a cached user without an email ends in the
		// catch below.
		String _EmailEnCode = URLEncoder.encode(USER_INFO3.UserEmail);
			
		String UrlforUserInfo = URL_BASIC
				+ "Sonocaddie2AndroidWebSite/"
				+ "ui_ResponseUserInfo.aspx"
				+ "?UserIMEI=" + IMEI
				+ "&UserEmail=" + _EmailEnCode 
				+ "&UserMobileType=3";

		HttpPost httpRequest = new HttpPost(UrlforUserInfo);

		try {
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
					byte[] byResult = EntityUtils.toByteArray(httpResponse
							.getEntity());

					if (ClassCheckCRCCode.IsCheckSuccess(byResult)) {
						if (byResult[0] == -1 && byResult.length == 3) {
							DIALOG_YES(
									getText(R.string.run_failed).toString(),
									Begin.this);
							strCkDialog = "Login";
						} else {

						// For this page, the 3-byte code that means no result is the byte value 50
						// rather than -3.
						boolean bo = byResult[0] == 50 & byResult.length == 3;
						if (bo) {
							DIALOG_YES(
									getText(R.string.run_failed).toString(),
									Begin.this);
							strCkDialog = "Login";
						} else {
							String strResult = ClassCheckCRCCode
									.byteToStringWithoutCRC(byResult);
							ClassHandleStringResult cHSR = new ClassHandleStringResult(
									strResult);
							List<String> list = cHSR.TableName;

							List<List<List<String[]>>> lllTbContain = cHSR.TableContain;

							long loUserId = Long.parseLong(lllTbContain.get(0)
									.get(0).get(0)[1]);
							String strEmail = lllTbContain.get(0).get(0)
									.get(1)[1];
							int iUserDl = Integer.parseInt(lllTbContain.get(0).get(0).get(2)[1]);
							int iLv = Integer
									.parseInt(lllTbContain.get(0).get(0).get(3)[1]);
							int iCt = Integer
									.parseInt(lllTbContain.get(0).get(0).get(4)[1]);
							String strLevelName = lllTbContain.get(3).get(0).get(0)[1];

							File fileUserInfo = new File(FILE_PATH
									+ "/UserInfo.set1");
							// Overwrites UserInfo.set1, so the next start reads the refreshed
							// values.
							USER_INFO3.WriteUserInfo(fileUserInfo, strEmail,
									loUserId, iUserDl, iLv, iCt, strLevelName);

							strCkDialog = "Login";
																		
						}
					}
					} else {
						DIALOG_YES(
								getText(R.string.run_failed).toString() + "(CC_E)",
								Begin.this);
						strCkDialog = "Login";
						}
			} else {
				DIALOG_YES(getText(R.string.run_failed).toString() + "(HR_E)",
						Begin.this);
				strCkDialog = "Login";
			}

		} catch (Exception e) {
			DIALOG_YES(getText(R.string.run_failed).toString(), Begin.this);
			strCkDialog = "Login";
		}

	}

	/**
	 * Returns false only for the removed, bad-removal and shared storage states. Every other state
	 * returns true and creates the sonocaddie folder if it is absent. SDCARD_FILE must already be
	 * set, as onCreate does.
	 */
	public static boolean SDCARD_IS_MOUNTED() throws Exception {
		Boolean bo = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_REMOVED)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_BAD_REMOVAL)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_SHARED)) {
			bo = false;
			Log.d("DEBUG", "The Card is Not Mounted ");

		} else {
			bo = true;
			if (!SDCARD_FILE.exists()) {
				// 建立目錄mkdir()
				Log.i("SDCARD_FILE", "not exists");
				SDCARD_FILE.mkdir();
			}
		}
		return bo;
	}

	/**
	 * Runs on the main thread and acts on strCkDialog. The "Login" and "Register" branches hide
	 * the progress bar and start the next screen without re-posting. "ViewDemoCos" shows the
	 * course dialog once and also does not re-post.
	 */
	private Runnable checkShowDialog = new Runnable() {
		public void run() {

			if (strCkDialog.equals("noDialog")) {
				handlerForCkGoNext.postDelayed(this, 500);
			} else if (strCkDialog.equals("Register")) {
				proBar.setVisibility(View.GONE);
				handlerForCkGoNext.removeCallbacks(this);
				
				Intent intent = new Intent();
				intent.setClass(Begin.this, RegisterOrLogin.class);
				startActivity(intent);
			} else if (strCkDialog.equals("Login")) {
				proBar.setVisibility(View.GONE);
				handlerForCkGoNext.removeCallbacks(this);
				
				Intent intent = new Intent();
				intent.setClass(Begin.this, LoginUserInfo.class);
				startActivity(intent);
			} else if (strCkDialog.equals("ViewDemoCos")) {
				// The progress bar is left visible behind this dialog.
				DIALOG_ShowDemoCos(getText(R.string.DemoCosDetail).toString(),
						Begin.this);
			}
			
		}
	};	

	/**
	 * The yes button opens SelectHoleforDemo with FILE_COURSE_ID set to "ZE00000000200.cos". This
	 * activity stays open underneath.
	 */
	private void DIALOG_ShowDemoCos(String msg, Context context) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton((String) getText(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.setClass(Begin.this,
										SelectHoleforDemo.class);
								bundle.putString("FILE_COURSE_ID",
										"ZE00000000200" + ".cos");

								intent.putExtras(bundle);
								Begin.this.startActivity(intent);
							}
						}).show();
	}

	/**
	 * Tapping yes finishes this activity. The context only decides where the dialog is built,
	 * while finish always applies to Begin.
	 */
	public void DIALOG_FINFISH(String msg, Context context) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton((String) getText(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Begin.this.finish();
							}
						}).show();
	}
	
	/**
	 * Behaves exactly like DIALOG_FINFISH: one yes button that finishes Begin.
	 */
	public void DIALOG_YES(String msg, Context context) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton((String) getText(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {


								Begin.this.finish();
							}
						}).show();
	}	
	
	
	/**
	 * The yes button only dismisses. The settings button opens the system wireless settings.
	 * Neither closes this activity.
	 */
	public void DIALOG_NO_INTERNET(String msg, Context context) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(msg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		ad.setNeutralButton(getText(R.string.settings1),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(callGPSSettingIntent);
					}
				});
		ad.show();
	}

	/**
	 * Like DIALOG_NO_INTERNET, except both buttons also finish this activity.
	 */
	public void DIALOG_NO_INTERNET_FINISH(String msg, Context context) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(msg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Begin.this.finish();
					}
				});

		ad.setNeutralButton(getText(R.string.settings1),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(callGPSSettingIntent);
						Begin.this.finish();
					}
				});
		ad.show();
	}	

	/**
	 * Same buttons as DIALOG_NO_INTERNET_FINISH, but the dialog is always built on this activity.
	 */
	private void openOptionsDialog3(String strMsg) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Begin.this.finish();
					}
				});

		ad.setNeutralButton(getText(R.string.settings1),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(callGPSSettingIntent);
						Begin.this.finish();
					}
				});
		ad.show();
	}

	/**
	 * True only when there is an active network, and it reports both connected and available. No
	 * active network gives false.
	 */
	public static boolean ISINTERNET(ConnectivityManager connManager) {
		boolean result = false;
	
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			result = false;
		} else {
			if (!info.isAvailable()) 
				result = false;
			else
				result = true;
		}
	
		return result;
	}

}
