/*
 * Shows one golf hole from SelectHoleforLite's shared course data as a scrollable map in one of
 * three modes held in iMapType: 0 is a green view built from the aerial image data, or a plain
 * fallback drawable; 1 is the layout drawing; 2 is the aerial image. On it the code shows the
 * player's GPS position, distances to the hole's objects, a touch-to-measure overlay and a
 * two-press distance mark. Every hole or mode change runs the same chain. drawBk scales the
 * background and sets bmBk_W and bmBk_H, getHoleInfo uses that size to turn each object's
 * coordinates into pixels, and the draw methods then set flags that five stacked custom views read
 * in onDraw. GPS positions arrive through onLocationChanged, and 999 in dbGPSLatitude or
 * dbGPSLongitude means no position. A touch hides the normal overlays for three seconds on a
 * Handler timer, and map switches that need the network first wait five seconds behind a progress
 * dialog.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.sonocaddie.Begin;
import com.calnozo.sonocaddie.Info_Demo5;
import com.calnozo.sonocaddie.R;
import com.calnozo.sonocaddie.Record.RecordShow2;
import com.calnozo.sonocaddie.Record.RecordShow4P_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own LocationListener: onResume registers it for GPS updates, and onPause and
 * the location-settings dialog remove it, so onLocationChanged runs between onResume and the next
 * onPause.
 */
public class CourseShowforLite2 extends Activity implements
		LocationListener{	
	private static final int DIALOG1_KEY = 0;

	/**
	 * Id of the indeterminate progress dialog shown during the five-second wait before a green or
	 * aerial switch; the waiting runnables and onPause remove it with removeDialog.
	 */
	private static final int DIALOG2_KEY = 1;	
	
	/**
	 * Root vertical layout holding the tab bar on top and then RL with the scrollable map and its
	 * fixed overlays; views() builds it and onCreate passes it to setContentView.
	 */
	private LinearLayout LL;
	private LinearLayout LLMaskBk;
	
	/**
	 * SV scrolls vertically and wraps HSV, which scrolls horizontally, so the map content in
	 * RL_inSV can be panned both ways; drawBk resets both to the top-left and moveBk may scroll
	 * them to the green.
	 */
	private HorizontalScrollView HSV;
	private ScrollView SV;
	/**
	 * RL stacks the scroll views under the fixed overlays (distance columns, imgGoogle's row, hole
	 * navigation, mark button), each placed by padding given as a fraction of view_W and view_H.
	 */
	private RelativeLayout RL;

	private ImageView imgBkforSatMap;
	/**
	 * Backdrop drawn under the aerial map in mode 2, stretched to view_W by bmBk_H so it also
	 * fills the part of the width the map leaves free.
	 */
	private Bitmap bmBk_forSatMap;
	/**
	 * Mask drawn centred on the green in mode 0 with a real image and in mode 2; drawBk recycles
	 * and rebuilds it for every hole and mode change.
	 */
	private Bitmap bmMask;
	private ImageView imgMaskBk;
	/**
	 * The five custom views are added to RL_inSV in the order background, lines, icons, touch,
	 * player, so each later one paints over the earlier ones.
	 */
	private View drawViewforBk;
	private View drawViewforLine;
	private View drawViewforTouch;
	private View drawViewforMan;
	private View drawViewforIcon;
	/**
	 * Background of the current hole scaled for the current mode; drawBk recycles the old bitmap
	 * before building the next, and DrawViewforBk paints it at 0,0.
	 */
	private Bitmap bmBk;
	private Button btnSat;
	private Button btnGreen;
	private Button btnFW;
	private Button btnRec;
	private ImageButton imgbtnNext;
	private ImageButton imgbtnFont;
	private TextView txtHole;
	private Button btnMark;
	private ProgressBar proWaitingMark;	
	/**
	 * Nine distance rows in LLDis: row 0 holds the type 30 object, row 1 the green centre, row 2
	 * the type 31 object, and rows 3 to 8 the other objects in layout mode.
	 */
	private TextView[] txtDis;
	private LinearLayout LLDis;
	/**
	 * LLDisBCF holds the B, C and F labels beside the first three distance rows; handleTouchEven
	 * blanks them and drawObjDis writes them again.
	 */
	private LinearLayout LLDisBCF;
	private TextView[] txtDisBCF;
	private ImageView imgBk;
	private ImageView imgGoogle;
	
	/**
	 * Content of HSV holding the five custom views; their minimum sizes, set from bmBk_W and
	 * bmBk_H, decide how far the scroll views can pan.
	 */
	private RelativeLayout RL_inSV;
	
	/**
	 * Top tab bar, bar_H pixels high, holding the four mode buttons, each a quarter of the screen
	 * width.
	 */
	private LinearLayout LLBar;
	
	/**
	 * Draw flags read by the custom views' onDraw: IsDrawLine 0 or 1, IsDrawIcon 0 to 3 (nothing,
	 * object icons, or the green-centre icon for 2 and 3), IsDrawTouch 0 or 1, IsDrawMan 0 or 1.
	 * The methods that set them call postInvalidate afterwards so the change is painted on the
	 * next frame.
	 */
	private int IsDrawLine = 0;
	private int IsDrawIcon = 0;
	private int IsDrawTouch = 0;
	private int IsDrawMan = 0;
	
	/**
	 * Size of the map area below the bar: view_H is the screen height minus bar_H and view_W the
	 * screen width, so an 800 by 480 screen gives 760 by 480. Most paddings, row heights and icon
	 * scales in this class are fractions of these two values.
	 */
	private float view_H, view_W;
	/**
	 * Height in pixels of the tab bar, subtracted from the screen height to get view_H.
	 */
	private static final int bar_H = 40;
	
	/**
	 * Pixel size of the scaled background. drawBk sets it, and getHoleInfo, GetGpsXY and the touch
	 * overlay pass it to the coordinate conversions, so object, player and touch pixels line up
	 * with the picture only after drawBk has run for the same hole and mode.
	 */
	private int bmBk_W, bmBk_H;
	
	/**
	 * Goes to the previous hole, wrapping from the first to the last: with 18 holes, index 0
	 * becomes 17. It then rebuilds the whole screen for that hole in the same order as onCreate.
	 */
	private View.OnClickListener FontClick =new View.OnClickListener() {
		public void onClick(View v) {
		    if(iHoleNum==0){
		    	iHoleNum=iHoleCount-1;
		    }else{
		    	iHoleNum-=1;
		    }
		    
		    // Written back to the shared static so other screens see which hole is shown.
		    SelectHoleforLite.HOLE_NUM = iHoleNum;
		    
		    // drawBk must come before getHoleInfo because the pixel positions getHoleInfo computes
		    // depend on the new bmBk_W and bmBk_H; every draw step after it reads the list
		    // getHoleInfo rebuilds.
		    drawBk();
			getHoleInfo();
			draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			createTouchView();
			
			txtHole.setText("Hole "+(iHoleNum+1));
			
			// moveBk needs the fresh object pixels, so it runs after getHoleInfo; drawMark follows
			// so the button shows the idle icon when the mark belongs to another hole.
			moveBk();
			drawMark();
			
	         // Holes whose zero-based index is divisible by three (holes 1, 4, 7 and so on) show
	         // the upgrade prompt. The message depends on Begin.USER_INFO3.UserLevel; levels other
	         // than 0, 1, 4 and 5 leave msg null, and the dialog is then built with a null
	         // message.
	         if(iHoleNum%3==0){   
	            	String msg = null;
	            	if(Begin.USER_INFO3.UserLevel==0){
	        			msg=getText(R.string.LoginUserInfo_Detal0).toString();
	        		}else if(Begin.USER_INFO3.UserLevel==1){
	        			msg=getText(R.string.LoginUserInfo_Detal1).toString();
	        		}else if(Begin.USER_INFO3.UserLevel==4){
	        			msg=getText(R.string.LoginUserInfo_Detal_WalMart).toString();
	        		}else if(Begin.USER_INFO3.UserLevel==5){
	        			msg=getText(R.string.LoginUserInfo_Detal_BestBuy).toString();
	        		}

		         GoUpgradeDialog(msg);        	
	          }
			
       		// The GPS provider is checked again on each hole change, and the location settings are
       		// offered when it is off.
       		boolean GPSState = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
       		// 若尚未打開傳感器
       		if (!GPSState) {
       			OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
       		}
			
			System.gc();
		}
	};

	/**
	 * Goes to the next hole, wrapping from the last back to the first: with 18 holes, index 17
	 * becomes 0. The test uses >= so an index past the end also wraps. The rest mirrors FontClick.
	 */
	private View.OnClickListener NextClick =new View.OnClickListener() {
		public void onClick(View v) {
		    if(iHoleNum>=iHoleCount-1){
		    	iHoleNum=0;
		    }else{
		    	iHoleNum+=1;
		    }

		    SelectHoleforLite.HOLE_NUM = iHoleNum;
		    
		    drawBk();
			getHoleInfo();
			draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			createTouchView();
			
			txtHole.setText("Hole "+(iHoleNum+1));
			
			moveBk();
			drawMark();
			
	         if(iHoleNum%3==0){  
	          	String msg = null;
	        	if(Begin.USER_INFO3.UserLevel==0){
	    			msg=getText(R.string.LoginUserInfo_Detal0).toString();
	    		}else if(Begin.USER_INFO3.UserLevel==1){
	    			msg=getText(R.string.LoginUserInfo_Detal1).toString();
	    		}else if(Begin.USER_INFO3.UserLevel==4){
	    			msg=getText(R.string.LoginUserInfo_Detal_WalMart).toString();
	    		}else if(Begin.USER_INFO3.UserLevel==5){
	    			msg=getText(R.string.LoginUserInfo_Detal_BestBuy).toString();
	    		}
	            
            GoUpgradeDialog(msg);
	        }
			
       		boolean GPSState = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
       		// 若尚未打開傳感器
       		if (!GPSState) {
       			OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
       		}
			
			System.gc();
		}
	};

	/**
	 * Opens the score screen, passing both record ids from SelectHoleforLite. RECORD_TYPE 0 or 1
	 * selects RecordShow2 and 2 selects RecordShow4P_2; any other value leaves the intent without
	 * a target class.
	 */
	private View.OnClickListener RecClick =new View.OnClickListener() {
		public void onClick(View v) {
			Bundle bundle = new Bundle();

	    	bundle.putString("FILE_RECORD_ID", SelectHoleforLite.FILERECORD_ID);
	    	bundle.putString("FILE_RECORD_ID_FOR4P", SelectHoleforLite.FILERECORD_ID_FOR4P);
	 	    
	        Intent intent = new Intent();
	        intent.putExtras(bundle);
	        
	        if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1){
	        	intent.setClass(CourseShowforLite2.this, RecordShow2.class);
	        }else if(Begin.RECORD_TYPE == 2){
	        	intent.setClass(CourseShowforLite2.this, RecordShow4P_2.class);
	        }
			
	        startActivity(intent);
		}
	};

	/**
	 * Switches to layout mode 1, which needs no network check because its image comes from
	 * SelectHoleforLite.CMAP2, highlights the layout tab and rebuilds the map. Unlike the hole
	 * buttons it leaves the mark button alone, since the hole does not change.
	 */
	private View.OnClickListener FWClick =new View.OnClickListener() {
		public void onClick(View v) {

			iMapType=1;
		    	
			btnRec.setTextColor(Color.DKGRAY);
			btnRec.setBackgroundColor(Color.TRANSPARENT);
			btnFW.setTextColor(Color.WHITE);
			btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
			btnGreen.setTextColor(Color.DKGRAY);
			btnGreen.setBackgroundColor(Color.TRANSPARENT);
			btnSat.setTextColor(Color.DKGRAY);
			btnSat.setBackgroundColor(Color.TRANSPARENT);
			
			drawBk();
			getHoleInfo();
			draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			createTouchView();
			moveBk();

			System.gc();
   		}
	};
	
	/**
	 * Set by either waiting runnable once its five-second wait has finished. After that, map
	 * switches go straight to the new mode without checking the network, and drawBk treats the
	 * flag like an available connection when deciding whether mode 0 may use the real image.
	 */
	private boolean IsCheckNet = false;

	/**
	 * Switches to mode 0 unless it is already shown. With no network on the first try it switches
	 * at once, and drawBk then falls back to the plain green drawable because neither a connection
	 * nor IsCheckNet is present. With a network it shows the progress dialog and lets
	 * runnableForWattingGreen switch five seconds later. Once IsCheckNet is set it switches
	 * immediately.
	 */
	private View.OnClickListener GreenClick =new View.OnClickListener() {
		public void onClick(View v) {

			if(iMapType!=0){
					
				if(!IsCheckNet){
					
					if(!Begin.ISINTERNET((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))){
   						GreenShow();
					}else{
						// A fresh Handler replaces the field each time; onPause cancels the
						// runnable through whichever Handler the field then holds.
						handlerForWattingGreen = new Handler();
				        handlerForWattingGreen.postDelayed(runnableForWattingGreen, 5000);          
	   		        	showDialog(DIALOG2_KEY);
					}
				}else{
					GreenShow();
				}
			}

			System.gc();
		}
	};

	/**
	 * Switches to aerial mode 2 unless it is already shown. Before IsCheckNet is set, no network
	 * brings up a dialog offering the wireless settings and a network starts the five-second wait.
	 * Afterwards it shows the aerial map at once, or a message when SelectHoleforLite.CSTLMAP
	 * holds no aerial data.
	 */
	private View.OnClickListener SatMapClick =new View.OnClickListener() {
		public void onClick(View v) {

			if(iMapType!=2){					
							
				if(!IsCheckNet){
					
					if(!Begin.ISINTERNET((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))){
						openOptionsDialog3(getText(R.string.HaveNotInternet).toString());
					}else{
						
						handlerForWattingSat = new Handler();
				        handlerForWattingSat.postDelayed(runnableForWattingSat, 5000);          
	   		        	showDialog(DIALOG2_KEY);
					}
				}else{
					
					if(SelectHoleforLite.CSTLMAP == null){
						
						openOptionsDialog(getText(R.string.NoAerial).toString());
						
					}else{
						SatMapShow();
					}					
				}
			}

			System.gc();
		}
	};
	
	/**
	 * Sets mode 0, highlights the green tab and runs the full rebuild; drawBk decides whether the
	 * real image or the fallback drawable is used.
	 */
	private void GreenShow() {
		iMapType=0;
		    	
		btnRec.setTextColor(Color.DKGRAY);
		btnRec.setBackgroundColor(Color.TRANSPARENT);
		btnFW.setTextColor(Color.DKGRAY);
		btnFW.setBackgroundColor(Color.TRANSPARENT);
		btnGreen.setTextColor(Color.WHITE);
		btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
		btnSat.setTextColor(Color.DKGRAY);
		btnSat.setBackgroundColor(Color.TRANSPARENT);
		
		drawBk();
		getHoleInfo();
		draw_Obj_Dis_Line();
		drawObjIcon();
		GetGps_CalDis_Draw();
		createTouchView();
		moveBk();
	}

	/**
	 * Sets mode 2, highlights the aerial tab and runs the full rebuild. Both callers in this class
	 * reach it only when SelectHoleforLite.CSTLMAP is not null, which drawBk's mode 2 branch needs
	 * in order to create bmBk.
	 */
	private void SatMapShow() {
		iMapType=2;
		    	
		btnRec.setTextColor(Color.DKGRAY);
		btnRec.setBackgroundColor(Color.TRANSPARENT);
		btnFW.setTextColor(Color.DKGRAY);
		btnFW.setBackgroundColor(Color.TRANSPARENT);
		btnGreen.setTextColor(Color.DKGRAY);
		btnGreen.setBackgroundColor(Color.TRANSPARENT);
		btnSat.setTextColor(Color.WHITE);
		btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
		
		drawBk();
		getHoleInfo();
		draw_Obj_Dis_Line();
		drawObjIcon();
		GetGps_CalDis_Draw();
		createTouchView();
		moveBk();
	}
	
	/**
	 * The three mark icons are decoded in views() and recycled in onDestroy; drawMark sets the
	 * button backgrounds from the same resource ids.
	 */
	private Bitmap[] bmMark;
	
	/**
	 * Cycles the mark on the current hole through iMarkType 0 (idle), 1 (measuring, with start and
	 * end both set to the current position) and 2 (stopped), then back to 0. A press on a hole
	 * other than iMarkHole moves the mark there and starts measuring at once. Without a position
	 * only the GPS dialog opens and the state is unchanged; drawMark refreshes the button in every
	 * case.
	 */
	private View.OnClickListener MarkClick =new View.OnClickListener() {
		public void onClick(View v) {

			if(dbGPSLatitude==999||dbGPSLongitude==999){
	    		OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			}else{
				if(iMarkHole==iHoleNum){
					// Example: press at the tee (0 to 1, distance 0), walk while each position
					// update moves the end point and the button counts up, press again (1 to 2) to
					// freeze the shown distance, press a third time (2 to 0) to clear it.
					if(iMarkType==0){
						dbMarkStartLat = dbGPSLatitude;
						dbMarkStartLon = dbGPSLongitude;
						dbMarkEndLat = dbGPSLatitude;
						dbMarkEndLon = dbGPSLongitude;
						iMarkType=1;
						
						Toast.makeText(CourseShowforLite2.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
					}else if(iMarkType==1){
						iMarkType=2;
						
						Toast.makeText(CourseShowforLite2.this, getText(R.string.CourseShow_stopMark).toString(), Toast.LENGTH_SHORT).show();
					}else{
						iMarkType=0;
					}
				}else{
					iMarkHole=iHoleNum;
					dbMarkStartLat = dbGPSLatitude;
					dbMarkStartLon = dbGPSLongitude;
					dbMarkEndLat = dbGPSLatitude;
					dbMarkEndLon = dbGPSLongitude;
					iMarkType=1;
					
					Toast.makeText(CourseShowforLite2.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
				}
			}
			
			drawMark();

		}
	};
		
	/*
	 * 監控GPS狀態改變
	 */
	private GpsStatus gpsStatus;
	
	/**
	 * Number of satellites in the last status report; the title shows it when there are at least
	 * three and --- otherwise.
	 */
	private int NumOfSatel = 0;
	
	/**
	 * Only satellite status reports change state here; the first-position event and any other
	 * event leave everything as it was.
	 */
	private GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
		// Remember, other states also exist, but we don't care about
		// them for now...
		public void onGpsStatusChanged(int event) {	
			gpsStatus = mgr.getGpsStatus(null);
			switch (event) {
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				gpsStatus.getTimeToFirstFix();
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				// Check number of satellites in list to determine fix state
				Iterable<GpsSatellite> allSatellites = gpsStatus.getSatellites();
				Iterator<GpsSatellite> it = allSatellites.iterator();

				// The Iterable exposes no size, so the satellites are counted by walking it.
				NumOfSatel = 0;
				while (it.hasNext()) {
					it.next();
					NumOfSatel++;
				}

				// Three satellites is the same threshold onLocationChanged uses for the title.
				if (NumOfSatel >= 3) {
					txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
							+ NumOfSatel);

				} else {
					txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
							+ "---");
					
					// Fewer than three counts as losing the position: the 999 sentinel makes the
					// distance texts show --- and hides the player icon on the redraw below.
					dbGPSLatitude = 999;
					dbGPSLongitude = 999;
					// While a touch is shown, only the touch overlay is refreshed;
					// runnableForTouch restores the other overlays when it fires.
					if(IsTouching){
						GetGpsXY();
						drawTouchEvent();
					}else{
						GetGps_CalDis_Draw();
					}
					// A running mark is stopped so its end stays at the last good position.
					if(iMarkType==1){
						iMarkType=2;
						drawMark();
					}
				}
				break;
			default:
				break;
			}
		}

	};
	
    /** 
     * 透過 android.location API提供的定位服務讀取GPS座標
     */
	private LocationManager mgr;
	private Location location;
	private double dbGPSLatitude;
	private double dbGPSLongitude;
	
	/**
	 * Gets the LocationManager, registers the satellite status listener and warns when the GPS
	 * provider is off. The coordinates start at the 999 sentinel on both the normal and the
	 * exception path, so no distance is shown until onLocationChanged delivers a position. The
	 * location updates themselves are requested in onResume.
	 */
	private void GPS(){
		mgr = (LocationManager) this.getSystemService(LOCATION_SERVICE);

		Criteria criteria = new Criteria();
		try {
			mgr.getBestProvider(criteria, true);
			
			// The status listener is added once here and removed in onDestroy.
			mgr.addGpsStatusListener(onGpsStatusChange);
			location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			
	    	boolean GPSState = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
			// 若尚未打開傳感器
	   		if (!GPSState) {
	   			OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
	   		}
	   		
	   		dbGPSLatitude=999;
	   		dbGPSLongitude=999;
	   		
		} catch (Exception e) {

	   		dbGPSLatitude=999;
	   		dbGPSLongitude=999;
		}
	}

	/*
	 * 監控GPS座標改變
	 */
	public void onLocationChanged(Location location_update) {

		// Stores the position, refreshes the satellite title, and redraws either the touch overlay
		// while a touch is active, or the player icon and distance texts otherwise.
		dbGPSLatitude=location_update.getLatitude();
		dbGPSLongitude=location_update.getLongitude();

        // The satellite count comes from the status listener, so a position that arrives while
        // fewer than three satellites are counted still updates the coordinates, but the title
        // shows ---.
        if (NumOfSatel >= 3) {
			txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
					+ NumOfSatel);
		}else{
			txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
					+ "---");
		}
		
		if(IsTouching){
			GetGpsXY();
			drawTouchEvent();
		}else{
			GetGps_CalDis_Draw();
		}

		// A coordinate equal to 999 counts as no position and stops a running mark. Otherwise a
		// running mark's end point follows the player so drawMark shows the distance walked from
		// the start: with the start at the tee and the current position 152.6 yards away, the
		// button reads 152.
		if(dbGPSLatitude==999||dbGPSLongitude==999){
			if(iMarkType==1){
				iMarkType=2;
				drawMark();
			}
		}else{
			if(iMarkType==1){
				dbMarkEndLat = dbGPSLatitude;
				dbMarkEndLon = dbGPSLongitude;
				drawMark();
			}
		}
		
		System.gc();
	}

	/**
	 * The provider callbacks are required by LocationListener and do nothing; the provider state
	 * is checked instead in GPS() and on each hole change.
	 */
	public void onProviderDisabled(String provider) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	
	/**
	 * True from a touch until runnableForTouch runs three seconds later; while it is true, GPS
	 * updates refresh only the touch overlay so the measuring lines stay on screen.
	 */
	private boolean IsTouching=false;
	private Handler handlerForTouch; 
	
	/**
	 * Ends touch mode: turns the lines, icons, player icon and distance texts back on for the
	 * current mode and hides the touch overlay.
	 */
	private Runnable runnableForTouch = new Runnable() {
		public void run() {
		    IsTouching=false;
		    draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			
			IsDrawTouch=0;
			drawViewforTouch.postInvalidate();	
		}
	};
	
	private Handler handlerForWattingSat; 
	private Handler handlerForWattingGreen; 
	
	/**
	 * Runs after the five-second wait: marks the network as checked, closes the progress dialog,
	 * then shows the aerial map or the no-aerial message.
	 */
	private Runnable runnableForWattingSat = new Runnable() {
	   public void run() {	
		   // The flag is set first so later presses of either map button switch without another
		   // wait.
		   IsCheckNet=true;
		   
		   removeDialog(DIALOG2_KEY);
		   
		   if(SelectHoleforLite.CSTLMAP == null){
				
			   openOptionsDialog(getText(R.string.NoAerial).toString());				
			}else{
				SatMapShow();
			}
	   }
   };
   
	/**
	 * Runs after the five-second wait: marks the network as checked, closes the progress dialog
	 * and shows mode 0, which may now use the real image because IsCheckNet is true.
	 */
	private Runnable runnableForWattingGreen = new Runnable() {
	   public void run() {	
  
		   IsCheckNet=true;
		   
		   removeDialog(DIALOG2_KEY);
		   GreenShow();
	   }
   };
   
   /**
    * 1 when mode 0 shows the real image from the aerial data, 0 when it fell back to the plain
    * green drawable. In the fallback the mask, icons, player icon and touches are turned off and
    * the distance texts are drawn large.
    */
   private int IsTrueGreen=0;
    /**
     * Reads the chosen hole and hole count from SelectHoleforLite, puts the mark on the current
     * hole in its idle state with 999 coordinates, starts GPS, builds the views and draws the
     * hole. views() must run before drawBk and the other draw steps because they use the widgets
     * it creates.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// iMarkHole starts equal to the shown hole, so the first drawMark shows the idle icon for
		// it.
		iHoleNum=SelectHoleforLite.HOLE_NUM;
		iHoleCount=SelectHoleforLite.CCOURSE.getHoleCount;
		iMarkHole = iHoleNum;

		LL = new LinearLayout(this);

		handlerForTouch = new Handler(); 
		handlerForWattingSat = new Handler(); 
		handlerForWattingGreen = new Handler(); 
		
		dbMarkEndLat = 999;
		dbMarkEndLon = 999;
		dbMarkStartLat = 999;
		dbMarkStartLon = 999;
		
		GPS();

		views();
		
		drawBk();
		getHoleInfo();
		draw_Obj_Dis_Line();
		drawObjIcon();
		GetGps_CalDis_Draw();
		createTouchView();
		moveBk();
		drawMark();
		
		// Android requires requestWindowFeature before setContentView, and the custom title layout
		// can only be applied after it; txtTitle is looked up from that layout once it exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(LL);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		// Until the first satellite report or position arrives, the title shows --- as the
		// satellite count.
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString() + "---");

		txtTitle.setTextSize(20);
		txtTitle.setTextColor(Color.WHITE);
		txtTitle.getPaint().setFakeBoldText(true);
		
		// Click listeners are attached only after the views exist and the first draw is done.
		listener();
		
         if(iHoleNum%3==0){             
        	String msg = null;
       		if(Begin.USER_INFO3.UserLevel==0){
       			msg=getText(R.string.LoginUserInfo_Detal0).toString();
       		}else if(Begin.USER_INFO3.UserLevel==1){
       			msg=getText(R.string.LoginUserInfo_Detal1).toString();
       		}else if(Begin.USER_INFO3.UserLevel==4){
       			msg=getText(R.string.LoginUserInfo_Detal_WalMart).toString();
       		}else if(Begin.USER_INFO3.UserLevel==5){
       			msg=getText(R.string.LoginUserInfo_Detal_BestBuy).toString();
       		}
        
           GoUpgradeDialog(msg);        	
        }
       
		System.gc();
	}
	
    /** 當Activity暫停時移除GPS傳感器 */
	@Override
	public void onPause() {
		// Stops location updates and cancels the three pending runnables so none of them fires
		// while paused; a cancelled five-second wait leaves IsCheckNet false and the mode
		// unchanged. Any exception is caught so it does not leave onPause.
		super.onPause();
		try{
			mgr.removeUpdates(this);
			
			handlerForWattingSat.removeCallbacks(runnableForWattingSat); 
			handlerForWattingGreen.removeCallbacks(runnableForWattingGreen); 
			handlerForTouch.removeCallbacks(runnableForTouch); 

			removeDialog(DIALOG2_KEY);
		}catch(Exception e){
			
		}
	}

    /** 當Activity重啟時, 重新綁定GPS傳感器 */
	@Override
	public void onResume() {
		// Requests GPS updates every 3000 ms or 1 m of movement. If a touch was active when the
		// activity paused, its cancelled timer is posted again at once to restore the normal
		// overlays. The overlays are redrawn over the existing background; drawBk is not called
		// here.
		super.onResume();

		try{
			mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1,
					this);
			if(IsTouching)
				handlerForTouch.post(runnableForTouch);
			
			draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			createTouchView();
	
			moveBk();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Removes the status listener registered in GPS() and recycles the mark icons decoded in
	 * views().
	 */
	@Override
	protected void onDestroy() {
		mgr.removeGpsStatusListener(onGpsStatusChange);
		bmMark[0].recycle();
		bmMark[1].recycle();
		bmMark[2].recycle();
		bmMark=null;
		System.gc();
		super.onDestroy();
	}

	//listener
	private void listener(){
	   	imgbtnFont.setOnClickListener(FontClick);
	   	imgbtnNext.setOnClickListener(NextClick);
	   	btnRec.setOnClickListener(RecClick);
	   	btnFW.setOnClickListener(FWClick);
	   	btnGreen.setOnClickListener(GreenClick);
	   	btnSat.setOnClickListener(SatMapClick);
	   	btnMark.setOnClickListener(MarkClick);
	}
	
	/**
	 * Shows the mark state on btnMark as the idle, measuring or stopped icon. The measuring and
	 * stopped icons carry the start-to-end distance in the user's unit, truncated and capped at
	 * 999, so 152.7 shows 152 and 1240 shows 999. When the mark belongs to another hole, the idle
	 * icon and empty text are shown.
	 */
	private void drawMark(){
		btnMark.setText("");
		if(iMarkHole==iHoleNum){
			if(iMarkType==0){
				btnMark.setBackgroundResource(R.drawable.icon_mark_1);
			}else if(iMarkType==1){
				btnMark.setBackgroundResource(R.drawable.icon_mark_2);
			
				// The distance is taken between the stored start and end; in state 1 the end moves
				// with each position update, in state 2 it stays where the mark stopped.
				double _dis = new ClassCalDistance(dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance;
				if(_dis>=999){
					_dis=999;
				}
				btnMark.setText(String.valueOf((int)_dis));

			}else if(iMarkType==2){
				btnMark.setBackgroundResource(R.drawable.icon_mark_3);
				
				double _dis = new ClassCalDistance(dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance;
				if(_dis>=999){
					_dis=999;
				}
				btnMark.setText(String.valueOf((int)_dis));
			}
		}else{
			btnMark.setBackgroundResource(R.drawable.icon_mark_1);
		}
	}
	
	/**
	 * Refreshes everything tied to the player's position in this order: pixel position, object
	 * distances, distance texts, player icon. drawMan reads the pixel GetGpsXY has just set, and
	 * drawObjDis reads the distances GetGps_Obj_Dis has just stored.
	 */
	private synchronized void GetGps_CalDis_Draw(){
		
		GetGpsXY();
		GetGps_Obj_Dis();
		drawObjDis();
		drawMan();
	}
	
	/**
	 * Current map mode: 0 green, 1 layout, 2 aerial. It starts at 1, so the first screen shows the
	 * layout map, which needs no network check.
	 */
	private int iMapType = 1;
	/**
	 * Builds the whole widget tree in code: the tab bar, the two-way scroll area holding the five
	 * custom views, and the fixed overlays placed by padding as fractions of view_W and view_H. It
	 * also highlights the tab of the starting mode and decodes the mark icons.
	 */
	private void views() {

		view_H = (int)Begin.ACT_HEIGHT - bar_H;
		view_W = (int)Begin.ACT_WIDTH;

		LL = new LinearLayout(this);
		LL.setLayoutParams(new LinearLayout.LayoutParams((int)Begin.ACT_HEIGHT, (int)view_H));
		LL.setOrientation(LinearLayout.VERTICAL);
		
			LLBar = new LinearLayout(this);
			LLBar.setMinimumWidth((int)Begin.ACT_WIDTH);
			LLBar.setMinimumHeight(bar_H);
			LLBar.setBackgroundResource(R.drawable.icon_score_k_480x65);
			
			LLBar.setOrientation(LinearLayout.HORIZONTAL);
			

			    // Four equal tabs, each a quarter of the screen width: score, layout, green and
			    // aerial.
			    btnRec = new Button(this);
				btnRec.setHeight(bar_H);
				btnRec.setWidth((int)Begin.ACT_WIDTH/4);
				btnRec.setTextSize(18);
				btnRec.getPaint().setFakeBoldText(true);
				btnRec.setBackgroundColor(Color.TRANSPARENT);
				btnRec.setText(R.string.CourseShow_Score);
				LLBar.addView(btnRec);
				
				btnFW = new Button(this);
				btnFW.setHeight(bar_H);
				btnFW.setWidth((int)Begin.ACT_WIDTH/4);
				btnFW.setTextSize(18);
				btnFW.getPaint().setFakeBoldText(true);
				btnFW.setBackgroundColor(Color.TRANSPARENT);
				btnFW.setText(R.string.CourseShow_Layout);
				LLBar.addView(btnFW);
				
				btnGreen = new Button(this);
				btnGreen.setHeight(bar_H);
				btnGreen.setWidth((int)Begin.ACT_WIDTH/4);
			    btnGreen.setTextSize(18);
			    btnGreen.getPaint().setFakeBoldText(true);
				btnGreen.setBackgroundColor(Color.TRANSPARENT);
				btnGreen.setText(R.string.CourseShow_GreenPic);
				LLBar.addView(btnGreen);

				btnSat = new Button(this);
				btnSat.setHeight(bar_H);
				btnSat.setWidth((int)Begin.ACT_WIDTH/4);
			    btnSat.setTextSize(18);
			    btnSat.getPaint().setFakeBoldText(true);
				btnSat.setBackgroundColor(Color.TRANSPARENT);
				btnSat.setText(R.string.CourseShow_Aerial);
				LLBar.addView(btnSat);

			LL.addView(LLBar);
			
			RL = new RelativeLayout(this);
			RL.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
			LL.addView(RL);	

			SV = new ScrollView(this);
			SV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
			RL.addView(SV);	
			
				HSV = new HorizontalScrollView(this);
				HSV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
				SV.addView(HSV);	
				
				// RL_inSV is at least the size of the map area, so the scroll area is filled
				// before any background is drawn.
				RL_inSV = new RelativeLayout(this);
				RL_inSV.setMinimumHeight((int)view_H);
				RL_inSV.setMinimumWidth((int)view_W);
				HSV.addView(RL_inSV);

				drawViewforBk = new DrawViewforBk(this);
				RL_inSV.addView(drawViewforBk);
				
				drawViewforLine = new DrawViewforLine(this);
				RL_inSV.addView(drawViewforLine);
				
				drawViewforIcon = new DrawViewforIcon(this);
				RL_inSV.addView(drawViewforIcon);

				drawViewforTouch = new DrawViewforTouch(this);
				RL_inSV.addView(drawViewforTouch);
				
				drawViewforMan = new DrawViewforMan(this);
				RL_inSV.addView(drawViewforMan);
				
			LLDis = new LinearLayout(this);
			// A left padding of three quarters of the width puts the distance column in the right
			// quarter; with view_W 480 it starts at x = 360.
			LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
			LLDis.setOrientation(LinearLayout.VERTICAL);
			RL.addView(LLDis);
			
					// Each row is view_H/11 high, so the nine rows fill the top 9/11 of the map
					// area; text size is 36 when the screen is taller than 440 px, otherwise 30.
					txtDis = new TextView[9];	
					int ii;
					for(ii=0;ii<txtDis.length;ii++){
						txtDis[ii] = new TextView(this);
						txtDis[ii].setHeight((int)(view_H/11));
						txtDis[ii].setWidth((int)(view_W/4));
						if(Begin.ACT_HEIGHT>440){
								txtDis[ii].setTextSize(36);
						}else{
								txtDis[ii].setTextSize(30);
						}
						txtDis[ii].setTextColor(Color.BLACK);
						txtDis[ii].getPaint().setFakeBoldText(true);
						txtDis[ii].setGravity(Gravity.RIGHT);
						LLDis.addView(txtDis[ii]);
					}								
				
			LLDisBCF = new LinearLayout(this);
			// 30/40 of the width is the same 0.75 as the distance column, so the left-aligned
			// labels share its left edge while the distances are right-aligned; drawObjDis later
			// changes the padding to 29/40.
			LLDisBCF.setPadding((int)view_W*30/40, 0, 0, 0);
			LLDisBCF.setOrientation(LinearLayout.VERTICAL);
			RL.addView(LLDisBCF);
			
		        txtDisBCF = new TextView[3];	

				for(ii=0;ii<3;ii++){
					
					txtDisBCF[ii] = new TextView(this);
					txtDisBCF[ii].setHeight((int)(view_H/11));
					txtDisBCF[ii].setWidth((int)(view_W/12));
					if(Begin.ACT_HEIGHT>440){
							txtDisBCF[ii].setTextSize(36);
					}else{
							txtDisBCF[ii].setTextSize(30);
					}
					txtDisBCF[ii].setTextColor(Color.BLACK);
					txtDisBCF[ii].getPaint().setFakeBoldText(true);
					txtDisBCF[ii].setGravity(Gravity.LEFT);

					LLDisBCF.addView(txtDisBCF[ii]);
				}								
				
				txtDisBCF[0].setText("B");						
				txtDisBCF[1].setText("C");	 							
				txtDisBCF[2].setText("F");	 												

				LinearLayout LLGoogle = new LinearLayout(this); 
				// imgGoogle's row starts at 9.5/12 of the map height, which is y = 601 with view_H
				// 760; drawBk shows the image only with an aerial picture.
				LLGoogle.setPadding(0, (int)(view_H*9.5/12), 0, 0); 
				RL.addView(LLGoogle);
				
					imgGoogle = new ImageView(this);
					imgGoogle.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*1.3/24)));
					imgGoogle.setBackgroundResource(R.drawable.google);
					LLGoogle.addView(imgGoogle);

				LinearLayout LLFB = new LinearLayout(this); 
				LLFB.setOrientation(LinearLayout.HORIZONTAL);
				// Hole navigation row at 10.2/12 of the height: previous button, hole label and
				// next button, with widths of 1/6, 5/12 minus 5 px, and 1/6 of view_W.
				LLFB.setPadding(0, (int)(view_H*10.2/12), 0, 0); 
				RL.addView(LLFB);
				
					imgbtnFont = new ImageButton(this);
					imgbtnFont.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*3/24)));
					imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
					LLFB.addView(imgbtnFont);
					
					txtHole = new TextView(this);
					txtHole.setHeight((int)(view_H*3/24));
					txtHole.setWidth((int)(view_W*5/12-5));
					txtHole.setTextColor(Color.WHITE);
					txtHole.setTextSize(36);
					txtHole.setShadowLayer(3, 3, 3,  Color.BLACK);
					txtHole.getPaint().setFakeBoldText(true);
					// The label shows the one-based hole number, so index 0 reads Hole 1.
					txtHole.setText("Hole "+(iHoleNum+1));
					txtHole.setGravity(Gravity.CENTER);
					LLFB.addView(txtHole);
					
					imgbtnNext = new ImageButton(this);
					imgbtnNext.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*3/24)));
					imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
					LLFB.addView(imgbtnNext);

				//記高爾夫Btn
				LinearLayout LLMark = new LinearLayout(this);
				// Mark button area at x = 3/4 of the width and y = 10/12 of the height, below the
				// distance column.
				LLMark.setPadding((int)(view_W*3.0/4), (int)(view_H*10/12), 0, 0);
				LLMark.setMinimumHeight((int)(view_H/12));
					RL.addView(LLMark);
				btnMark = new Button(this);
				// The button is a quarter of the width by 1.8/12 of the height; its text is
				// right-aligned with view_W/40 right padding and view_H/25 top padding.
				btnMark.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/4),(int)(view_H*1.8/12)));
				btnMark.setGravity(Gravity.RIGHT);
				btnMark.setTextSize(36);
				btnMark.getPaint().setFakeBoldText(true);
				btnMark.setTextColor(Color.BLACK);
				btnMark.setPadding(0, (int)(view_H/25),(int)(view_W/40),0);
				LLMark.addView(btnMark);

			// Highlights the tab of the starting mode with the same colours GreenShow, FWClick and
			// SatMapShow use.
			if(iMapType==0){
				btnRec.setTextColor(Color.DKGRAY);
				btnRec.setBackgroundColor(Color.TRANSPARENT);
				btnFW.setTextColor(Color.DKGRAY);
				btnFW.setBackgroundColor(Color.TRANSPARENT);
				btnGreen.setTextColor(Color.WHITE);
				btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
				btnSat.setTextColor(Color.DKGRAY);
				btnSat.setBackgroundColor(Color.TRANSPARENT);
			}else if(iMapType==1){
				btnRec.setTextColor(Color.DKGRAY);
				btnRec.setBackgroundColor(Color.TRANSPARENT);
				btnFW.setTextColor(Color.WHITE);
				btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
				btnGreen.setTextColor(Color.DKGRAY);
				btnGreen.setBackgroundColor(Color.TRANSPARENT);
				btnSat.setTextColor(Color.DKGRAY);
				btnSat.setBackgroundColor(Color.TRANSPARENT);
			}else if(iMapType==2){
				btnRec.setTextColor(Color.DKGRAY);
				btnRec.setBackgroundColor(Color.TRANSPARENT);
				btnFW.setTextColor(Color.DKGRAY);
				btnFW.setBackgroundColor(Color.TRANSPARENT);
				btnGreen.setTextColor(Color.DKGRAY);
				btnGreen.setBackgroundColor(Color.TRANSPARENT);
				btnSat.setTextColor(Color.WHITE);
				btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
			}			
			
			bmMark = new Bitmap[3];
			bmMark[0] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_1);
			bmMark[1] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_2);
			bmMark[2] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_3);
	}

	/**
	 * Distance from the player to the midpoint of the type 30 and type 31 objects, shown in row 1;
	 * it is updated only while there is a position.
	 */
	private double Dis_GreenC_GPS;
	
	//球洞資料
	private double dbLULat;
	/**
	 * Corner coordinates, angle and ratio of the current hole, loaded by getHoleInfo and passed
	 * with bmBk_W and bmBk_H to ClassGetDstPoint and ClassGetLonLatPoint to convert between
	 * coordinates and pixels.
	 */
	private double dbLULong;
	private double dbRDLat;
	private double dbRDLong;
	static short shtAngle;
	static short shtRatio;
	/**
	 * Zero-based index of the shown hole; the hole buttons wrap it so it stays between 0 and
	 * iHoleCount - 1.
	 */
	private int iHoleNum;
	private int iHoleCount;
	
	//球洞中所有球道物件資訊
	private int iObjNum;
	
	/**
	 * All objects of the current hole with their pixel positions, rebuilt by each getHoleInfo
	 * call.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd_beforeSort;
	/**
	 * The objects every overlay works on: those with a nonzero ObjPosition plus types 29, 30 and
	 * 31 at position 0, in their original order.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd;

	/**
	 * Loads the current hole's reference data and builds both object lists. Each object's
	 * coordinates are converted to pixels in the background just scaled by drawBk, so drawBk must
	 * have run first for the same hole and mode.
	 */
	private synchronized void getHoleInfo(){

		// Hole data comes from SelectHoleforLite.CCOURSE and object data from
		// SelectHoleforLite.CCOSOBJINFO, both indexed by iHoleNum.
		dbLULat = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLatitude;
		dbLULong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLongitude;
		dbRDLat = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLatitude;
		dbRDLong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLongitude;
		shtAngle = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getAngle;
		shtRatio = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRatio;
		
		lisObjInfoAdd_beforeSort = new ArrayList<ClassObjInfoAdd2>();

		iObjNum = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();
		
		Iterator itText=SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.iterator();
		int countText1=0;

        // The iterator only drives the loop; each element is fetched by index with countText1,
        // which advances in step with it.
        while(itText.hasNext()){
        	itText.next();
    
        	ClassObjInfoAdd2 cObjInfoAdd = new ClassObjInfoAdd2();
			
        	cObjInfoAdd.ObjTypeAdd = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getType;
        	cObjInfoAdd.ObjPosition =  SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getPosition;
        	cObjInfoAdd.ObjFrontBlack =  SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getFB;
        	cObjInfoAdd.ObjRightLeft =  SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getRL;
        	cObjInfoAdd.LatAdd =  SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLat;
        	cObjInfoAdd.LongAdd =  SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLong;
							
			//利用物件經緯度資訊來換算出物件Bitmap上所對應的X, Y座標資訊 
		    ClassGetDstPoint cGetDstPoint = new ClassGetDstPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum,
		    		cObjInfoAdd.LatAdd, cObjInfoAdd.LongAdd, bmBk_H, bmBk_W);
			
		    // moveBk and the drawing views cast these pixel values to int where they average the
		    // green centre.
		    cObjInfoAdd.PointXAdd = cGetDstPoint.getPointX;
		    cObjInfoAdd.PointYAdd = cGetDstPoint.getPointY;
		    
		    lisObjInfoAdd_beforeSort.add(cObjInfoAdd);
		    
		    countText1++;
	   }

    	// A new list is built on each call, so the overlays never see objects left from the
    	// previous hole.
    	lisObjInfoAdd = new ArrayList<ClassObjInfoAdd2>();
		itText=lisObjInfoAdd_beforeSort.iterator();
		countText1=0;

        while(itText.hasNext()){
        	itText.next();
        	
        	// Objects at position 0 are kept only when they are of type 29, 30 or 31, and objects
        	// at any other position are all kept. For example, a position 0 object of type 12 is
        	// dropped, while a position 2 object of type 12 is kept.
        	if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition==0 &&
				(lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==29||
				lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==30||
				lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==31	)	){
        		
        		lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
        		
        	}else if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition!=0){
        		
        		lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
        	}

		    countText1++;
	   }
	}	
	
	/**
	 * Mark state: 0 idle, 1 measuring, 2 stopped. iMarkHole is the hole the mark belongs to, and
	 * the start and end coordinates stay at 999 until a press with a position sets them.
	 */
	private int iMarkType = 0;
	private int iMarkHole;
	private double dbMarkStartLat;
	private double dbMarkStartLon;
	private double dbMarkEndLat;
	private double dbMarkEndLon;
	private TextView txtTitle;

	  /**
	   * Builds the progress dialogs on demand for showDialog. Both are indeterminate and
	   * cancelable; cancelling only hides the dialog, so the pending five-second runnable still
	   * switches the map.
	   */
	  @Override
	protected Dialog onCreateDialog(int id) {
			Dialog dialog;
			ProgressDialog progressDialog = null;

		    switch(id) {
		    
		    case DIALOG1_KEY: 		    	
                progressDialog = new ProgressDialog(CourseShowforLite2.this);  
                progressDialog.setTitle("Indeterminate");  
                progressDialog.setMessage(getText(R.string.SearchCourse_DownloadWait));  
                progressDialog.setIndeterminate(true);  
                progressDialog.setCancelable(true);  
    			dialog = progressDialog;
			    break;
			    
		    case DIALOG2_KEY: 	
		    	
		    	 progressDialog = new ProgressDialog(CourseShowforLite2.this);  
                 progressDialog.setMessage(getText(R.string.SearchCourse_DownloadWait));  
                 progressDialog.setIndeterminate(true);  
                 progressDialog.setCancelable(true);  
     			dialog = progressDialog;
 			    break;
			    
		    default:
		        dialog = null;
		    }
		    return dialog;
	  }
	  
	  /**
	   * Puts the scaled background for the current mode into the imgBk, imgMaskBk and
	   * imgBkforSatMap image views, following the same scaling rules as drawBk and setting bmBk_W,
	   * bmBk_H and IsTrueGreen the same way.
	   */
	  private synchronized void setBk(){
		  
		  if(iMapType == 0){
				
				if(SelectHoleforLite.CSTLMAP != null && 
					(Begin.ISINTERNET((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)) || IsCheckNet)){
					
					byte[] byMapData = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
					Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
					
					Matrix matrix = new Matrix();
					int _par = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getPar1;						
	 				if(_par<=3){
	 					if(bmBk_o.getHeight()*((double)view_W*3/3.0)/bmBk_o.getWidth()<view_H){
	 						matrix.postScale((float)(view_W*3.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 						bmBk_W = (int)(view_W*3.0/3.0);
	 						bmBk_H = (int)view_H;
	 					}else{
	 						matrix.postScale((float)(view_W*3.0/3.0)/bmBk_o.getWidth(), (float)(view_W*3.0/3.0)/bmBk_o.getWidth());
	 						bmBk_W = (int)(view_W*3.0/3.0);
	 						bmBk_H = (int)((view_W*3.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 					}
	 				}else if(_par==4){
	 					if(bmBk_o.getHeight()*((double)view_W*4/3.0)/bmBk_o.getWidth()<view_H){
	 						matrix.postScale((float)(view_W*4.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 						bmBk_W = (int)(view_W*4.0/3.0);
	 						bmBk_H = (int)view_H;
	 					}else{
	 						matrix.postScale((float)(view_W*4.0/3.0)/bmBk_o.getWidth(), (float)(view_W*4.0/3.0)/bmBk_o.getWidth());
	 						bmBk_W = (int)(view_W*4.0/3.0);
	 						bmBk_H = (int)((view_W*4.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 					}
	 				}else if(_par>=5){
	 					if(bmBk_o.getHeight()*((double)view_W*5/3.0)/bmBk_o.getWidth()<view_H){
	 						matrix.postScale((float)(view_W*5.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 						bmBk_W = (int)(view_W*5.0/3.0);
	 						bmBk_H = (int)view_H;
	 					}else{
	 						matrix.postScale((float)(view_W*5.0/3.0)/bmBk_o.getWidth(), (float)(view_W*5.0/3.0)/bmBk_o.getWidth());
	 						bmBk_W = (int)(view_W*5.0/3.0);
	 						bmBk_H = (int)((view_W*5.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 					}
	 				}

	 				Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);					
	 				imgBk.setImageBitmap(bmBk);

	 				IsTrueGreen=1;
	 				
	 				imgMaskBk.getLayoutParams().width = (int)view_W;
					imgMaskBk.getLayoutParams().height = (int)view_W;
					imgMaskBk.setVisibility(View.VISIBLE);
					
	 				imgGoogle.setVisibility(View.VISIBLE);
				}else{
					Bitmap bmBk_o = BitmapFactory.decodeResource(getResources(),R.drawable.green_bk);
					Matrix matrix = new Matrix();
	 				matrix.postScale((float)view_W/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 				Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
	 				imgBk.setImageBitmap(bmBk);
	 				bmBk_W = (int)view_W;
	 				bmBk_H = (int)view_H;
	 				IsTrueGreen=0;
	 				
					imgMaskBk.getLayoutParams().width = (int)view_W;
					imgMaskBk.getLayoutParams().height = (int)view_W;
					imgMaskBk.setVisibility(View.GONE);

					imgGoogle.setVisibility(View.GONE);
					
					bmBk_o.recycle();
				}

				Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
				Matrix matrix_forSatMap = new Matrix();   			
				matrix_forSatMap.postScale((float)view_W/bmBk_forSatMap_o.getWidth(), (float)view_W/bmBk_forSatMap_o.getHeight());
				Bitmap bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);						
				new BitmapDrawable(bmBk_forSatMap);
				imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
				
				bmBk_forSatMap_o.recycle();
		 
			}else if(iMapType == 1){

				byte[] byMapData = SelectHoleforLite.CMAP2.list_byte_MapData.get(iHoleNum);
				Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
				
				Matrix matrix = new Matrix();
 				matrix.postScale((float)view_W/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
 				Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);						
 				imgBk.setImageBitmap(bmBk);
 				bmBk_H = (int)view_H;
 				bmBk_W = (int)view_W;

     			Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
    			Matrix matrix_forSatMap = new Matrix();   			
    			matrix_forSatMap.postScale((float)view_W/bmBk_forSatMap_o.getWidth(), (float)view_H/bmBk_forSatMap_o.getHeight());
    			Bitmap bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);						
				new BitmapDrawable(bmBk_forSatMap);
				imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
				
				imgMaskBk.getLayoutParams().width = (int)view_W;
				imgMaskBk.getLayoutParams().height = (int)view_W;
				imgMaskBk.setVisibility(View.GONE);
				
				imgGoogle.setVisibility(View.GONE);
				
				bmBk_o.recycle();
				bmBk_forSatMap_o.recycle();
									
			}else if(iMapType == 2){
				
				if(SelectHoleforLite.CSTLMAP != null){
					
					byte[] byMapData = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
					Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
					
					Matrix matrix = new Matrix();
	 				if(bmBk_o.getHeight()*((double)view_W*2/3.0)/bmBk_o.getWidth()<view_H){
	 					matrix.postScale((float)(view_W*2.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 					bmBk_W = (int)(view_W*2.0/3.0);
	 					bmBk_H = (int)view_H;
	 				}else{
	 					matrix.postScale((float)(view_W*2.0/3.0)/bmBk_o.getWidth(), (float)(view_W*2.0/3.0)/bmBk_o.getWidth());
	 					bmBk_W = (int)(view_W*2.0/3.0);
	 					bmBk_H = (int)((view_W*2.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 				}
	 				
	 				Bitmap bitmap = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);						
	 				imgBk.setImageBitmap(bitmap);

			     	Bitmap _bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
	    			Matrix matrix_forSatMap = new Matrix();
	    			matrix_forSatMap.postScale((float)view_W/_bmBk_forSatMap_o.getWidth(), (float)bmBk_H/_bmBk_forSatMap_o.getHeight());
	         		Bitmap bmBk_forSatMap = Bitmap.createBitmap(_bmBk_forSatMap_o, 0, 0, _bmBk_forSatMap_o.getWidth(), _bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);						
	    			imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
	    			
	    			imgMaskBk.getLayoutParams().width = (int)(view_W/1.5);
					imgMaskBk.getLayoutParams().height = (int)(view_W/1.5);
					imgMaskBk.setVisibility(View.VISIBLE);
					
	 				imgGoogle.setVisibility(View.VISIBLE);
	         		
	 				bmBk_o.recycle();
	         		_bmBk_forSatMap_o.recycle();
				}
			}
			
			SV.scrollTo(0, 0);
			HSV.scrollTo(0, 0);
			
			System.gc();				
	  }
	  
	  	/**
	  	 * Recycles the previous background, backdrop and mask, then builds new ones for the
	  	 * current hole and mode and sets bmBk_W and bmBk_H, which all later pixel conversions use.
	  	 * The drawing view takes the bitmap size as its minimum size so the scroll views can pan
	  	 * across the whole picture.
	  	 */
	  	private synchronized void drawBk(){
 				
	  	    // Recycling first releases the previous bitmaps before the next are decoded; the
	  	    // fields are nulled so a branch that builds nothing, such as the mask in mode 1,
	  	    // leaves them null rather than recycled.
	  	    if(bmBk != null){
		    	bmBk.recycle();
		    	bmBk = null;
		    }
	  	    if(bmBk_forSatMap != null){
		    	bmBk_forSatMap.recycle();
		    	bmBk_forSatMap = null;
		    }
	  	    if(bmMask != null){
		    	bmMask.recycle();
		    	bmMask = null;
		    }

			if(iMapType == 0){
				
				// Mode 0 uses the real image only when aerial data exists and either a network is
				// present or a wait has already finished; otherwise it falls back to the plain
				// green drawable and sets IsTrueGreen to 0.
				if(SelectHoleforLite.CSTLMAP != null && 
					(Begin.ISINTERNET((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)) || IsCheckNet)){
					
					byte[] byMapData = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
					Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
					
					Matrix matrix = new Matrix();
					// The hole's par sets the image width: par 3 or less uses view_W, par 4 uses
					// 4/3 of it and par 5 or more uses 5/3. If the image scaled evenly to that
					// width would be shorter than view_H, it is stretched to exactly view_H.
					// Example with view_W 480 and view_H 760, par 4: an 800 by 1000 image scales
					// by 0.8 to 640 by 800; an 800 by 900 image would be 720 high, so it is
					// stretched to 640 by 760.
					int _par = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getPar1;						
	 				if(_par<=3){
	 					if(bmBk_o.getHeight()*((double)view_W*3/3.0)/bmBk_o.getWidth()<view_H){
	 						matrix.postScale((float)(view_W*3.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 						bmBk_W = (int)(view_W*3.0/3.0);
	 						bmBk_H = (int)view_H;
	 					}else{
	 						matrix.postScale((float)(view_W*3.0/3.0)/bmBk_o.getWidth(), (float)(view_W*3.0/3.0)/bmBk_o.getWidth());
	 						bmBk_W = (int)(view_W*3.0/3.0);
	 						bmBk_H = (int)((view_W*3.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 					}
	 				}else if(_par==4){
	 					if(bmBk_o.getHeight()*((double)view_W*4/3.0)/bmBk_o.getWidth()<view_H){
	 						matrix.postScale((float)(view_W*4.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 						bmBk_W = (int)(view_W*4.0/3.0);
	 						bmBk_H = (int)view_H;
	 					}else{
	 						matrix.postScale((float)(view_W*4.0/3.0)/bmBk_o.getWidth(), (float)(view_W*4.0/3.0)/bmBk_o.getWidth());
	 						bmBk_W = (int)(view_W*4.0/3.0);
	 						bmBk_H = (int)((view_W*4.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 					}
	 				}else if(_par>=5){
	 					if(bmBk_o.getHeight()*((double)view_W*5/3.0)/bmBk_o.getWidth()<view_H){
	 						matrix.postScale((float)(view_W*5.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 						bmBk_W = (int)(view_W*5.0/3.0);
	 						bmBk_H = (int)view_H;
	 					}else{
	 						matrix.postScale((float)(view_W*5.0/3.0)/bmBk_o.getWidth(), (float)(view_W*5.0/3.0)/bmBk_o.getWidth());
	 						bmBk_W = (int)(view_W*5.0/3.0);
	 						bmBk_H = (int)((view_W*5.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 					}
	 				}
	 				
	 				bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);						
		 				// IsTrueGreen is set here and read by moveBk, drawObjIcon, drawMan,
		 				// drawTouchEvent, drawObjDis and the background and touch views.
		 				IsTrueGreen=1;
		 				
						Bitmap bmMask_o = BitmapFactory.decodeResource(getResources(),R.drawable.green_mask_0704);
			 				Matrix matrix_forMask = new Matrix();   			
			 				// The mask is scaled evenly to the full view width and centred on the
			 				// green by DrawViewforBk.
			 				matrix_forMask.postScale((float)view_W/bmMask_o.getWidth(), (float)view_W/bmMask_o.getWidth());
			 				bmMask = Bitmap.createBitmap(bmMask_o, 0, 0, bmMask_o.getWidth(), bmMask_o.getHeight(), matrix_forMask, true);						

		 				imgGoogle.setVisibility(View.VISIBLE);

		 				bmMask_o.recycle();

				}else{
					// Fallback: the plain drawable is stretched to exactly the map area, so there
					// is nothing to scroll.
					Bitmap bmBk_o = BitmapFactory.decodeResource(getResources(),R.drawable.green_bk);
					Matrix matrix = new Matrix();
	 				matrix.postScale((float)view_W/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 				bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);						
	 				bmBk_W = (int)view_W;
	 				bmBk_H = (int)view_H;
	 				IsTrueGreen=0;
	 				
		 			imgGoogle.setVisibility(View.GONE);
			 				
					bmBk_o.recycle();
				}
				
				drawViewforBk.setMinimumHeight(bmBk_H);
	 			drawViewforBk.setMinimumWidth(bmBk_W);
		 
			}else if(iMapType == 1){

				// Layout mode stretches its image to exactly view_W by view_H, so its content
				// matches the visible area and does not scroll.
				byte[] byMapData = SelectHoleforLite.CMAP2.list_byte_MapData.get(iHoleNum);
				Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
				
				Matrix matrix = new Matrix();
 				matrix.postScale((float)view_W/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
 				bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);						
 				bmBk_H = (int)view_H;
 				bmBk_W = (int)view_W;

 				imgGoogle.setVisibility(View.GONE);
 				
				bmBk_o.recycle();
				
				drawViewforBk.setMinimumHeight(bmBk_H);
	 			drawViewforBk.setMinimumWidth(bmBk_W);
									
			}else if(iMapType == 2){
				
				if(SelectHoleforLite.CSTLMAP != null){
					byte[] byMapData = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
					Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
					
					Matrix matrix = new Matrix();
	 				// The aerial image takes 2/3 of the width, with the same height rule as mode
	 				// 0; with view_W 480 it is 320 px wide, leaving the right third to the
	 				// backdrop.
	 				if(bmBk_o.getHeight()*((double)view_W*2/3.0)/bmBk_o.getWidth()<view_H){
	 					matrix.postScale((float)(view_W*2.0/3.0)/bmBk_o.getWidth(), (float)view_H/bmBk_o.getHeight());
	 					bmBk_W = (int)(view_W*2.0/3.0);
	 					bmBk_H = (int)view_H;
	 				}else{
	 					matrix.postScale((float)(view_W*2.0/3.0)/bmBk_o.getWidth(), (float)(view_W*2.0/3.0)/bmBk_o.getWidth());
	 					bmBk_W = (int)(view_W*2.0/3.0);
	 					bmBk_H = (int)((view_W*2.0/3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
	 				}
	 				bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);						

			     	Bitmap _bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
	    			Matrix matrix_forSatMap = new Matrix();   			
	    			// The backdrop is stretched to the full width and to the map's height so it
	    			// shows beside and behind the map.
	    			matrix_forSatMap.postScale((float)view_W/_bmBk_forSatMap_o.getWidth(), (float)bmBk_H/_bmBk_forSatMap_o.getHeight());
	    			bmBk_forSatMap = Bitmap.createBitmap(_bmBk_forSatMap_o, 0, 0, _bmBk_forSatMap_o.getWidth(), _bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);						
					
	    			Bitmap bmMask_o = BitmapFactory.decodeResource(getResources(),R.drawable.green_mask_0704);
	 				Matrix matrix_forMask = new Matrix();  
	 			
	 				// Scaled so its width becomes view_W/1.5, the same as the map width, and cut
	 				// square by passing the source width as the height too; with view_W 480 the
	 				// mask is 320 by 320.
	 				matrix_forMask.postScale((float)(view_W/(bmMask_o.getWidth()*1.5)), (float)(view_W/(bmMask_o.getWidth()*1.5)));
	 				bmMask = Bitmap.createBitmap(bmMask_o, 0, 0, bmMask_o.getWidth(), bmMask_o.getWidth(), matrix_forMask, true);						

	 				imgGoogle.setVisibility(View.VISIBLE);
	 				
	         		bmBk_o.recycle();
	         		_bmBk_forSatMap_o.recycle();
	         		bmMask_o.recycle();
	         		
					drawViewforBk.setMinimumHeight(bmBk_H);
		 			// The drawing view is as wide as the screen rather than the map, so the
		 			// backdrop beside the map is painted too.
		 			drawViewforBk.setMinimumWidth((int)view_W);
				}
			}	
			
			// The new bitmap is painted on the next frame through postInvalidate.
			drawViewforBk.postInvalidate();
			
			// The scroll position is reset on every hole and mode change; moveBk may move it again
			// right after.
			SV.scrollTo(0, 0);
			HSV.scrollTo(0, 0);
			
			System.gc();				
	  	}
	  
	  	/**
	  	 * Scrolls so the green centre, the pixel midpoint of the type 30 and type 31 objects, sits
	  	 * about one third into the view without panning past the bitmap's edges. The outer test
	  	 * admits mode 2, but only mode 0 with a real image scrolls, so mode 2 stays at the
	  	 * top-left where drawBk left it. An object missing from the list leaves its coordinates at
	  	 * 0.
	  	 */
	  	private synchronized void moveBk(){
	  		
	  		if((iMapType == 0 && IsTrueGreen==1) || iMapType == 2){
		  		
	  			Iterator itText=lisObjInfoAdd.iterator();
						
	  	        	int countText1=0;
	  	        	int Px_GreenF=0;
	  	        	int Py_GreenF=0;
	  	        	int Px_GreenB=0;
	  	        	int Py_GreenB=0;
						
	  	        while(itText.hasNext()){
	  	           	itText.next();
	  	
	  	           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
	  	           		Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	  	 		    	Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	  	           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
	  	           		Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	  	 		    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	  	           	}
	  			   
	  			    countText1++;
	  		   }
	  	    
				    	// Integer average: the type 30 object at (300, 120) and the type 31 object
				    	// at (300, 200) give a centre of (300, 160).
				    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
				    	int Py_GreenC = (Py_GreenB+Py_GreenF)/2;
			  	    
		   	    	if(iMapType == 0 && IsTrueGreen==1){
		   	    		// Example with view_H 760, bmBk_H 1000 and the centre at y 800: move_H =
		   	    		// 800 - 253.3 = 546.7. Only 200 px remain below the centre, less than
		   	    		// 506.7, so move_H drops by 306.7 to 240, which is bmBk_H - view_H and
		   	    		// aligns the bitmap's bottom with the view's. A negative value is clamped
		   	    		// to 0.
		   	    		float move_H=(float)(Py_GreenC-view_H/3.0);
		   	    		float move_W=(float)(Px_GreenC-view_W/3.0);
	   	    			if(move_H<0){
	   	    				move_H=0;
	   	    			}else{
	   	    				if((bmBk_H-Py_GreenC)<view_H*2/3.0){
	   	    					move_H=(float)(move_H-(view_H*2.0/3.0-(bmBk_H-Py_GreenC)));
	   	    				}
	   	    			}
	   	    			if(move_W<0){
	   	    				move_W=0;
	   	    			}else{
	   	    				if((bmBk_W-Px_GreenC)<view_W*2/3.0){
	   	    					move_W=(float)(move_W-(view_W*2.0/3.0-(bmBk_W-Px_GreenC)));
	   	    				}
	   	    			}  
	   	    			
	   	    			// Both scroll views get the same pair; SV moves only vertically and HSV
	   	    			// only horizontally, so each applies its own axis.
	   	    			SV.scrollTo((int)(move_W), (int)(move_H));
	   	    			HSV.scrollTo((int)(move_W), (int)(move_H));
						
		   	    	}
		   	    	
	   	    }
	  	}
	  
	/**
	 * Enters touch mode: hides the lines, icons and player icon, blanks every distance and label
	 * text, restarts the three-second timer for runnableForTouch and draws the touch overlay. A
	 * second touch within the three seconds cancels the old timer, so the overlay stays until
	 * three seconds after the last touch.
	 */
	private void handleTouchEven(){
    	
    	IsTouching=true;

			IsDrawLine=0;
		    drawViewforLine.postInvalidate();	
    	
    		IsDrawIcon=0;
    	    drawViewforIcon.postInvalidate();	
    	    
    		IsDrawMan=0;
    	    drawViewforMan.postInvalidate();	
        
        for(int ii=0;ii<txtDis.length;ii++){
		    txtDis[ii].setText("");
        }
	    txtDisBCF[0].setText("");						
	    txtDisBCF[1].setText("");	 							
	    txtDisBCF[2].setText("");	 											    
        
        handlerForTouch.removeCallbacks(runnableForTouch);
        // The old callback is removed from the previous Handler before the field is replaced, so
        // only one restore is pending at a time.
        handlerForTouch = new Handler(); 
        handlerForTouch.postDelayed(runnableForTouch, 3000);
        
        drawTouchEvent();
	}
	  
	  	/**
	  	 * Turns the touch overlay on except on the fallback green, and sizes it to the map; in
	  	 * mode 2 the width is view_W so the overlay also covers the backdrop.
	  	 */
	  	private synchronized void drawTouchEvent(){

	  		if(iMapType==0 && IsTrueGreen==0){
	  			IsDrawTouch=0;
	  		}else{
	  			IsDrawTouch=1;
	  		}
	  		
	  		if(iMapType==2){
				drawViewforTouch.setMinimumWidth((int) view_W);
			}else{
				drawViewforTouch.setMinimumWidth(bmBk_W);
			}
			drawViewforTouch.setMinimumHeight(bmBk_H);
			drawViewforTouch.postInvalidate();
			
	  	}
	  
	  	/**
	  	 * Hides the touch overlay but keeps it sized to the map, since that view's onTouchEvent
	  	 * receives the touches on the map.
	  	 */
	  	private void createTouchView(){
	  		
	  		IsDrawTouch=0;
			
			if(iMapType==2){
				drawViewforTouch.setMinimumWidth((int) view_W);
			}else{
				drawViewforTouch.setMinimumWidth(bmBk_W);
			}
			drawViewforTouch.setMinimumHeight(bmBk_H);
			drawViewforTouch.postInvalidate();
	  	}
	  
	  	/**
	  	 * The player icon is drawn only with a position, not on the fallback green, and only when
	  	 * its pixel lies within the bitmap; a pixel of (-5, 200), or one below bmBk_H, hides it.
	  	 */
	  	private synchronized void drawMan(){

			if(dbGPSLatitude==999||dbGPSLongitude==999){ 				
				IsDrawMan=0;
			}else{
				if(iMapType == 0 && IsTrueGreen==0){
					IsDrawMan=0;
				}else{
					if(iGPSPointX<0||iGPSPointY<0||iGPSPointX>bmBk_W||iGPSPointY>bmBk_H){
		  				IsDrawMan=0;
		  			}else{
		  				IsDrawMan=1;
		  			}
				}
			}
			
			// The view is sized to the bitmap even while the icon is hidden, so all layers keep
			// the same size.
			drawViewforMan.setMinimumHeight(bmBk_H);
			drawViewforMan.setMinimumWidth(bmBk_W);
			drawViewforMan.postInvalidate();
	  	}
	  
		  /**
		   * Writes the distance texts for the current mode and restyles both columns. Each value
		   * follows one rule: --- without a position or when DisLimit finds it 5 m or less, 999
		   * when it is 999 or more, otherwise the value truncated to an int. In yards, 4 shows ---
		   * (3.66 m), 152.8 shows 152 and 1200 shows 999.
		   */
		  private synchronized void drawObjDis(){

			  	for(int ii=0;ii<txtDis.length;ii++){
			  		txtDis[ii].setText("");
			  	}					

			    // The labels are written again because handleTouchEven blanks them.
			    txtDisBCF[0].setText("B");						
			    txtDisBCF[1].setText("C");	 							
			    txtDisBCF[2].setText("F");

				int countText1=0;
				int countText2=0;
				
				// Only layout mode lists the other objects, in rows 3 to 8; modes 0 and 2 fill
				// only the type 30 and type 31 rows besides the centre row.
				if(iMapType==1){

					Iterator itText=lisObjInfoAdd.iterator();

			        while(itText.hasNext()){
			           	itText.next();
			           	
			           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
			                
			           		// Type 31 goes to row 2 and type 30 to row 0, beside the F and B
			           		// labels; type 29 gets no row.
			           		if(dbGPSLatitude==999||dbGPSLongitude==999){
			           	    	txtDis[2].setText("---");
			           		}else{
				           		if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
			    	 			   	    txtDis[2].setText("---");
				           		}else{
				           			if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
						           	    txtDis[2].setText("999");
				           			}else{
						           	    txtDis[2].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
				           			}
				           		}
			           		}

			           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
			           		
			           		if(dbGPSLatitude==999||dbGPSLongitude==999){
			           	    	txtDis[0].setText("---");
			           		}else{
				           		if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
				           			txtDis[0].setText("---");
				           		}else{
				           			if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
					           			txtDis[0].setText("999");
				           			}else{
					           			txtDis[0].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
				           			}
				           		}
			           		}
			           		
			           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==29){
			           		
			           		//代表物件為TEE球
			           		
			           	}else if(lisObjInfoAdd.get(countText1).ObjPosition==0 && lisObjInfoAdd.get(countText1).ObjRightLeft==1){

			           		
			           	}else if((lisObjInfoAdd.get(countText1).ObjPosition!=0 || lisObjInfoAdd.get(countText1).ObjRightLeft!=2) && countText2+3<txtDis.length){
			           		
			           		// After the filter in getHoleInfo, every object reaching this branch
			           		// has a nonzero ObjPosition, so each takes the next row while rows remain.
			           		if(dbGPSLatitude==999||dbGPSLongitude==999){
			           			txtDis[countText2+3].setText("---");
			           		}else{		           	
					           	if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
					           		 txtDis[countText2+3].setText("---");
					           	}else{
					           		if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
						           		txtDis[countText2+3].setText("999");
					           		}else{
						           		txtDis[countText2+3].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					           		}
					           	}
			           		}
			           		
			           		countText2++;
			           	}
				           
					    countText1++;
				   }
				  
				}else if(iMapType == 0){

					Iterator itText=lisObjInfoAdd.iterator();

			        while(itText.hasNext()){
			           	itText.next();
			           	
			           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
				           		if(dbGPSLatitude==999||dbGPSLongitude==999){
				           	    	txtDis[2].setText("---");
				           		}else{
					           		if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
					           			txtDis[2].setText("---");
					           		}else{
					           			if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
							           	    txtDis[2].setText("999");
					           			}else{
							           	    txtDis[2].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					           			}
					           		}
				           		}
			           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
			           		
			           		if(dbGPSLatitude==999||dbGPSLongitude==999){
			           	    	txtDis[0].setText("---");
			           		}else{
					           	if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
					           		txtDis[0].setText("---");
					           	}else{
					           		if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
							           	txtDis[0].setText("999");
					           		}else{
							           	txtDis[0].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					           		}
					           	}
			           		}
			           		
			           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==29){
			           		
			           		//代表物件為TEE球
			           		
			           	}
				           
					    countText1++;
				   }
				  
				}else if(iMapType == 2){

					Iterator itText=lisObjInfoAdd.iterator();

			        while(itText.hasNext()){
			           	itText.next();
			           	
			           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
				           		if(dbGPSLatitude==999||dbGPSLongitude==999){
				           	    	txtDis[2].setText("---");
				           		}else{
					           		if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
					           			txtDis[2].setText("---");
					           		}else{
					           			if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
							           	    txtDis[2].setText("999");
					           			}else{
							           	    txtDis[2].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					           			}
					           		}
				           		}
			           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
			           		
			           		if(dbGPSLatitude==999||dbGPSLongitude==999){
			           	    	txtDis[0].setText("---");
			           		}else{
					           	if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5)){
					           		txtDis[0].setText("---");
					           	}else{
					           		if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999){
							           	txtDis[0].setText("999");
					           		}else{
							           	txtDis[0].setText(String.valueOf((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					           		}
					           	}
			           		}
			           		
			           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==29){
			           		
			           		//代表物件為TEE球
			           		
			           	}
				           
					    countText1++;
				   }
				  
				}
			    
				// Row 1 shows the green-centre distance in every mode.
				if(dbGPSLatitude==999||dbGPSLongitude==999){
		           	txtDis[1].setText("---");    	
				}else{
					if(!DisLimit(Dis_GreenC_GPS, Begin.DIS_UNIT_TYPE, 5)){
		              	 txtDis[1].setText("---");
		              }else{
		            	  if(Dis_GreenC_GPS>=999){
		 	        	  	txtDis[1].setText("999");	  
		            	  }else{
		 	        	  	txtDis[1].setText(String.valueOf((int)Dis_GreenC_GPS));  
		            	  }
		              }
				}
				
				// Styling by mode: on the real green and the aerial map the texts are white with a
				// black shadow, in layout mode black with a white shadow. The fallback green uses
				// 60 sp text in the right half with rows view_H/6 high, which is 126 px with
				// view_H 760.
				int fms;					
				if(iMapType==0){
					if(IsTrueGreen==1){
						LLDis.setPadding((int)(view_W*3)/4, 0, 0, 0);
						for(int ii=0;ii<txtDis.length;ii++){
							txtDis[ii].setHeight((int)(view_H/11));
							txtDis[ii].setWidth((int)(view_W/4));
							if(Begin.ACT_HEIGHT>440){
								txtDis[ii].setTextSize(36);
							}else{
								txtDis[ii].setTextSize(30);
							}
							txtDis[ii].setTextColor(Color.WHITE);
							txtDis[ii].setShadowLayer(3, 3, 3,  Color.BLACK);
						}

						// 29/40 of the width puts the labels 1/40 of the width left of where
						// views() placed them: 348 instead of 360 px for view_W 480.
						LLDisBCF.setPadding((int)(view_W*29)/40, 0, 0, 0);
						for(int ii=0;ii<3;ii++){
							txtDisBCF[ii].setHeight((int)(view_H/11));
							txtDisBCF[ii].setWidth((int)(view_W/12));
							if(Begin.ACT_HEIGHT>440){
								txtDisBCF[ii].setTextSize(36);
							}else{
								txtDisBCF[ii].setTextSize(30);
							}
							txtDisBCF[ii].setTextColor(Color.WHITE);
							txtDisBCF[ii].setShadowLayer(3, 3, 3,  Color.BLACK);
						}

					}else{
						LLDis.setPadding((int)(view_W*1)/2, 0, 0, 0);

						for(int ii=0;ii<txtDis.length;ii++){
							txtDis[ii].setHeight(((int)(view_H/6)));
							txtDis[ii].setWidth((int)(view_W/2));
							fms = 60;
							txtDis[ii].setTextSize(fms);
							txtDis[ii].setTextColor(Color.WHITE);
							txtDis[ii].setShadowLayer(5, 5, 5,  Color.BLACK);
						}
						
						LLDisBCF.setPadding((int)(view_W*10)/20, 0, 0, 0);
						for(int ii=0;ii<3;ii++){
							txtDisBCF[ii].setHeight((int)(view_H/6));
							txtDisBCF[ii].setWidth((int)(view_W/6));
							fms = 60;
							txtDisBCF[ii].setTextSize(fms);
							txtDisBCF[ii].setTextColor(Color.WHITE);
							txtDisBCF[ii].setShadowLayer(5, 5, 5,  Color.BLACK);
						}
						
					}
				}else if(iMapType==1){
					LLDis.setPadding((int)(view_W*3)/4, 0, 0, 0);
					for(int ii=0;ii<txtDis.length;ii++){
						txtDis[ii].setHeight((int)(view_H/11));
						txtDis[ii].setWidth((int)(view_W/4));
						if(Begin.ACT_HEIGHT>440){
							txtDis[ii].setTextSize(36);
						}else{
							txtDis[ii].setTextSize(30);
						}
						txtDis[ii].setTextColor(Color.BLACK);
						txtDis[ii].setShadowLayer(3, 3, 3,  Color.WHITE);
					}

					LLDisBCF.setPadding((int)(view_W*29)/40, 0, 0, 0);
					for(int ii=0;ii<3;ii++){
						txtDisBCF[ii].setHeight((int)(view_H/11));
						txtDisBCF[ii].setWidth((int)(view_W/12));
						if(Begin.ACT_HEIGHT>440){
							txtDisBCF[ii].setTextSize(36);
						}else{
							txtDisBCF[ii].setTextSize(30);
						}
						txtDisBCF[ii].setTextColor(Color.BLACK);
						txtDisBCF[ii].setShadowLayer(3, 3, 3,  Color.WHITE);
					}
					
				}else if(iMapType==2){
					LLDis.setPadding((int)(view_W*3)/4, 0, 0, 0);
					for(int ii=0;ii<txtDis.length;ii++){
						txtDis[ii].setHeight((int)(view_H/11));
						txtDis[ii].setWidth((int)(view_W/4));
						if(Begin.ACT_HEIGHT>440){
							txtDis[ii].setTextSize(36);
						}else{
							txtDis[ii].setTextSize(30);
						}
						txtDis[ii].setTextColor(Color.WHITE);
						txtDis[ii].setShadowLayer(3, 3, 3,  Color.BLACK);
					}

					LLDisBCF.setPadding((int)(view_W*29)/40, 0, 0, 0);
					for(int ii=0;ii<3;ii++){
						txtDisBCF[ii].setHeight((int)(view_H/11));
						txtDisBCF[ii].setWidth((int)(view_W/12));
						if(Begin.ACT_HEIGHT>440){
							txtDisBCF[ii].setTextSize(36);
						}else{
							txtDisBCF[ii].setTextSize(30);
						}
						txtDisBCF[ii].setTextColor(Color.WHITE);
						txtDisBCF[ii].setShadowLayer(3, 3, 3,  Color.BLACK);
					}					
		  		}
	  	}
	  	
	  	  /**
	  	   * With a position, stores each object's distance from the player, then the distance from
	  	   * the player to the midpoint of the type 31 and type 30 coordinates. Without a position
	  	   * nothing changes, and drawObjDis shows --- through its own check. A missing type 30 or
	  	   * 31 object leaves its coordinates at 0, which then enters the midpoint.
	  	   */
	  	  private synchronized void GetGps_Obj_Dis(){

			if(dbGPSLatitude==999||dbGPSLongitude==999){
				
			}else{
		        
				Iterator itText=lisObjInfoAdd.iterator();
				
		        int countText1=0;
		        double GreenFLat=0;
		        double GreenFLon=0;
		        double GreenBLat=0;
		        double GreenBLon=0;

		        while(itText.hasNext()){
		           	itText.next();
			       
		           	// Distances are stored on the list entries, so drawObjDis reads them without
		           	// recalculating.
		           	lisObjInfoAdd.get(countText1).Distance_Obj_GPS = new ClassCalDistance(dbGPSLatitude, dbGPSLongitude, lisObjInfoAdd.get(countText1).LatAdd, lisObjInfoAdd.get(countText1).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
		           
		           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
		           		GreenFLon = lisObjInfoAdd.get(countText1).LongAdd;
		           		GreenFLat = lisObjInfoAdd.get(countText1).LatAdd;
		           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
		           		GreenBLon = lisObjInfoAdd.get(countText1).LongAdd;
		           		GreenBLat = lisObjInfoAdd.get(countText1).LatAdd;
		           	}
		        
		           	countText1++;
		        }
		        
		    	// Plain average of the two coordinates; latitudes 25.0010 and 25.0020 give
		    	// 25.0015.
		    	double GreenCLon = (GreenBLon+GreenFLon)/2;
		    	double GreenCLat = (GreenBLat+GreenFLat)/2;

		        Dis_GreenC_GPS = new ClassCalDistance(dbGPSLatitude, dbGPSLongitude, GreenCLat, GreenCLon, Begin.DIS_UNIT_TYPE).getDistance;


			}
	    }
	  	
	  	/**
	  	 * Converts the current position to a pixel on the current background. Without a position
	  	 * the last pixel is kept; drawMan hides the icon then, and the touch overlay's no-position
	  	 * branch does not use it.
	  	 */
	  	private synchronized void GetGpsXY(){
            
			if(dbGPSLatitude==999 || dbGPSLongitude==999){
				
			}else{
				
				// Uses the same corners, angle, ratio and bitmap size as getHoleInfo, so the
				// player's pixel is comparable with the object pixels.
				ClassGetDstPoint cGetDstPoint_GPS = new ClassGetDstPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum, dbGPSLatitude, dbGPSLongitude, bmBk_H, bmBk_W);
				iGPSPointX = cGetDstPoint_GPS.getPointX;
				iGPSPointY = cGetDstPoint_GPS.getPointY;
			}
	  	}	  	
	  	
	  	private int iGPSPointX;
	  	private int iGPSPointY;
	  	
	    /**
	     * Paints the background for the current mode: in mode 1 the bitmap alone; in mode 0 the
	     * bitmap, plus the mask over the green when the real image is shown; in mode 2 the
	     * backdrop, then the aerial map, then the mask. The green centre is found the same way as
	     * in moveBk.
	     */
	    public class DrawViewforBk extends View{	    	
	    	private Paint mPaints = new Paint();
	    	private Matrix matrix = new Matrix();
 
	    	public DrawViewforBk(Context context) {
	            super(context);
	        }
	    	
	        @Override
	        protected void onDraw(Canvas canvas) { 

	        	if(iMapType == 0){
	        		
	        		// In mode 0, bmBk holds either the real image or the fallback; the mask is
	        		// added only over the real image, so the fallback stays plain.
	        		canvas.drawBitmap(bmBk, 0, 0, mPaints);
	        		
	        		if(IsTrueGreen==1){
	        			Iterator itText=lisObjInfoAdd.iterator();
						
	        			int countText1=0;
	        			int Px_GreenF=0;
	        		    int Py_GreenF=0;
	        		    int Px_GreenB=0;
	        		    int Py_GreenB=0;
						
	    		        while(itText.hasNext()){
	    		           	itText.next();
	    		
	    		           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
	    		           		Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    		 		    	Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    		           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
	    		           		Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    		 		    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    		           	}
	    				   
	    					countText1++;
	    			   }
	    		    
				    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
				    	int Py_GreenC = (Py_GreenB+Py_GreenF)/2;

					  	// The mask is centred on the green: with the centre at x 300 and a 480 px
					  	// wide mask, its left edge is at 60.
					  	canvas.drawBitmap(bmMask, Px_GreenC-(bmMask.getWidth()/2), Py_GreenC-(bmMask.getHeight()/2), mPaints);
				    	
	        		}
	        		
	        	}else if(iMapType == 1){
	        		
	        		canvas.drawBitmap(bmBk, 0, 0, mPaints);
	        		
	        	}else if(iMapType == 2){
	        		
	        		// Backdrop first, then the 2/3-width map over its left part, then the mask on
	        		// top.
	        		canvas.drawBitmap(bmBk_forSatMap, 0, 0, mPaints);
	        		canvas.drawBitmap(bmBk, 0, 0, mPaints);

	        		Iterator itText=lisObjInfoAdd.iterator();
						
	        			int countText1=0;
	        			int Px_GreenF=0;
	        		    int Py_GreenF=0;
	        		    int Px_GreenB=0;
	        		    int Py_GreenB=0;
						
	    		        while(itText.hasNext()){
	    		           	itText.next();
	    		
	    		           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
	    		           		Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    		 		    	Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    		           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
	    		           		Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    		 		    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    		           	}
	    				   
	    					countText1++;
	    			   }
	    		    
				    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
				    	int Py_GreenC = (Py_GreenB+Py_GreenF)/2;

					  	canvas.drawBitmap(bmMask, Px_GreenC-(bmMask.getWidth()/2), Py_GreenC-(bmMask.getHeight()/2), mPaints);
	        		
	        	}
            
       }
	 }	
	    
	    /**
	     * Paints the object icons in layout mode, or a single green-centre icon in modes 0 and 2,
	     * as chosen by IsDrawIcon. The icon table is indexed by object type, and only the indexes
	     * filled in the constructor hold a bitmap.
	     */
	    public class DrawViewforIcon extends View{
	    	private Paint mPaints = new Paint();
	    	private Bitmap[] bmObjIcon;
            private Matrix matrix_forIcon = new Matrix();   		   

	    	public DrawViewforIcon(Context context) {
	            super(context);
	           
	        	// 32 slots so an object type can serve directly as the index; types 17 and 28
	        	// reuse the image of type 16.
	        	bmObjIcon = new Bitmap[32];
	        	bmObjIcon[1] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_01);
	        	bmObjIcon[2] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_02);
	        	bmObjIcon[3] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_03);
	        	bmObjIcon[4] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_04);
	        	bmObjIcon[5] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_30);
	        	bmObjIcon[6] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_31);
	        	bmObjIcon[11] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_11);
		       	bmObjIcon[12] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_12);
		       	bmObjIcon[13] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_13);
		       	bmObjIcon[14] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_14);
		       	bmObjIcon[15] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_15); 
		       	bmObjIcon[16] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_16);
		       	bmObjIcon[17] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_16);
		       	bmObjIcon[18] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_18);
		       	bmObjIcon[19] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_19);
		       	bmObjIcon[20] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_20);
		       	bmObjIcon[28] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_16);
		       	bmObjIcon[29] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_29);
		       	bmObjIcon[30] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_30);
		       	bmObjIcon[31] = BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_31);

		       	
		       	// Every object icon is scaled and cropped with the width and height of index 1's
		       	// icon, so all entries are taken to share that size.
		       	iObjIconHeight = bmObjIcon[1].getHeight();
				iObjIconWidth = bmObjIcon[1].getWidth();
		    }

	    	private int iObjIconHeight, iObjIconWidth;
	    	
	    	@Override
		    protected void onDraw(Canvas canvas) {
            
	    		if(IsDrawIcon==1){
				        Iterator itText=lisObjInfoAdd.iterator();
							
			        	int countText1=0;
	
				        while(itText.hasNext()){
				           	itText.next();
				           	
				        	// Tee, front and back objects (types 29, 31 and 30) get no icon here;
				        	// the distance rows and the touch overlay show them instead.
				        	if(lisObjInfoAdd.get(countText1).ObjTypeAdd!=31 && lisObjInfoAdd.get(countText1).ObjTypeAdd!=30 && lisObjInfoAdd.get(countText1).ObjTypeAdd!=29){
				        		
				        		// Icons are scaled to 0.1354 of the view width relative to index
				        		// 1's width, about 65 px when view_W is 480. A scaled copy is made
				        		// for each object on every draw.
				        		matrix_forIcon.setScale((float)(view_W/iObjIconWidth*0.13541666666666666), (float)(view_W/iObjIconWidth*0.13541666666666666));
				        		Bitmap bmObjIcon1 = Bitmap.createBitmap(bmObjIcon[lisObjInfoAdd.get(countText1).ObjTypeAdd], 0, 0, iObjIconWidth, iObjIconHeight, matrix_forIcon, true);
				        		
			                      canvas.drawBitmap(bmObjIcon1,
			                       lisObjInfoAdd.get(countText1).PointXAdd-((float)bmObjIcon1.getWidth()/2),
			                       lisObjInfoAdd.get(countText1).PointYAdd-((float)bmObjIcon1.getHeight()/2), mPaints);
							   
			                   // The scaled copy is recycled right after drawing; the table's
			                   // bitmaps stay for the view's lifetime.
			                   bmObjIcon1.recycle();
				        	}
				        	
						    countText1++;
					   }

			    	
	    		}else if(IsDrawIcon==2){
					        
			    		// Modes 0 and 2 draw the same green-centre icon at the pixel midpoint of
			    		// the type 31 and type 30 objects, scaled like the object icons.
			    		Iterator itText=lisObjInfoAdd.iterator();
							
	    	        	int countText1=0;
	    	        	int Px_GreenF=0;
	    	        	int Py_GreenF=0;
	    	        	int Px_GreenB=0;
	    	        	int Py_GreenB=0;
							
	    	        while(itText.hasNext()){
	    	           	itText.next();
	    	
	    	           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
	    	           		Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    	 		    	Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    	           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
	    	           		Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    	 		    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    	           	}
	    			   
	    		    	countText1++;
	    		   }
	    		    
			    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
			    	int Py_GreenC = (Py_GreenB+Py_GreenF)/2;
			    	
			    	// The icon is decoded, scaled, drawn and recycled again on each onDraw call.
			    	Bitmap bmGreenC = BitmapFactory.decodeResource(getResources(),R.drawable.green_0412_1);
			    	
		       	    matrix_forIcon.setScale((float)(view_W/bmGreenC.getWidth()*0.13541666666666666), (float)(view_W/bmGreenC.getWidth()*0.13541666666666666));
		       	    Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
			        			
	                canvas.drawBitmap(bmObjIcon1,
	                	Px_GreenC-((float)bmObjIcon1.getWidth()/2),
	                	Py_GreenC-((float)bmObjIcon1.getHeight()/2), mPaints);
	                
	                bmObjIcon1.recycle();
	                bmGreenC.recycle();

	    		}else if(IsDrawIcon==3){
					        
			    		Iterator itText=lisObjInfoAdd.iterator();
							
	    	        	int countText1=0;
	    	        	int Px_GreenF=0;
	    	        	int Py_GreenF=0;
	    	        	int Px_GreenB=0;
	    	        	int Py_GreenB=0;
							
	    	        while(itText.hasNext()){
	    	           	itText.next();
	    	
	    	           	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
	    	           		Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    	 		    	Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    	           	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30){
	    	           		Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	    	 		    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    	           	}
	    			   
	    		    	countText1++;
	    		   }
	    		    
			    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
			    	int Py_GreenC = (Py_GreenB+Py_GreenF)/2;
			    	
			    	Bitmap bmGreenC = BitmapFactory.decodeResource(getResources(),R.drawable.green_0412_1);
			    	
		       	    matrix_forIcon.setScale((float)(view_W/bmGreenC.getWidth()*0.13541666666666666), (float)(view_W/bmGreenC.getWidth()*0.13541666666666666));
		       	    Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
			        			
	                canvas.drawBitmap(bmObjIcon1,
	                	Px_GreenC-((float)bmObjIcon1.getWidth()/2),
	                	Py_GreenC-((float)bmObjIcon1.getHeight()/2), mPaints);
	                
	                bmObjIcon1.recycle();
	                bmGreenC.recycle();

	    		}
			    
	            System.gc();
	        }	    	
	    }
	    
    /**
     * Chooses what the icon view paints from the mode: 1 object icons in layout mode, 2 the
     * green-centre icon on the real green, 3 the same icon on the aerial map, 0 nothing on the
     * fallback green.
     */
    private synchronized void drawObjIcon()
    {
    	if (iMapType == 1)
		{
    		IsDrawIcon = 1;
		}
		else if (iMapType == 0 && IsTrueGreen == 1)
		{
			IsDrawIcon = 2;
		}
		else if (iMapType == 2)
		{
			IsDrawIcon = 3;
		}
	    else
	    {
	    	IsDrawIcon = 0;
		}

    	
    	// Sized to the bitmap so icon pixels near its edges lie inside the view.
    	drawViewforIcon.setMinimumHeight(bmBk_H);
		drawViewforIcon.setMinimumWidth(bmBk_W);
		drawViewforIcon.postInvalidate();
    }
    
    /**
     * Leader lines are shown only in layout mode; all other modes hide them.
     */
    private synchronized void draw_Obj_Dis_Line()
    {
		if (iMapType == 1)
		{	
			IsDrawLine = 1;
		}
		else
		{
			IsDrawLine = 0;
		}
	    
    	drawViewforLine.setMinimumHeight(bmBk_H);
		drawViewforLine.setMinimumWidth(bmBk_W);
		drawViewforLine.postInvalidate();
    }

	    /**
	     * In layout mode draws, for each object other than types 29, 30 and 31, a leader line from
	     * the distance column to its icon plus a short tick under its row. The k-th such object
	     * uses y = fMeasureH1 times (4 + k), the bottom edge of distance row 3 + k, which is the
	     * row drawObjDis gives the same object; with view_H 760 the first line starts at y 276.
	     */
	    public class DrawViewforLine extends View{
	    	
	    	/**
	    	 * Stroke width of 3 px and shadow offset of 2 px at a 480 px view width, both scaled
	    	 * with view_W.
	    	 */
	    	private float fMeasureValue1 = (float)(view_W/480.0*3);
	    	private float fMeasureValue2 = (float)(view_W/480.0*2);
	    	private float fMeasureW1;
	    	private float fMeasureH1;
	    	
	    	private Paint mLinePaint = new Paint();
	    	
	    	public DrawViewforLine(Context context) {
            super(context);
             
	    	mLinePaint.setStrokeWidth(fMeasureValue1);
	    	mLinePaint.setFakeBoldText(true);
	    	mLinePaint.setColor(Color.BLACK);

	    	// The tick is 1/15 of the width long (32 px at 480), and the row height is view_H/11,
	    	// the same as the txtDis rows.
	    	fMeasureW1 = view_W/15;
	    	fMeasureH1 = view_H/11;
	    	
}

	    	@Override
		    protected void onDraw(Canvas canvas) {
			
				// countText2 counts only the objects that get a line, while countText1 walks the
				// whole list by index.
				if(IsDrawLine==1){				
	    	        Iterator itText=lisObjInfoAdd.iterator();	
	    	        	int countText2=0;
	    	        	int countText1=0;

				        while(itText.hasNext()){
				           	itText.next();
				        	
				        	if(lisObjInfoAdd.get(countText1).ObjTypeAdd!=31 && lisObjInfoAdd.get(countText1).ObjTypeAdd!=30 && lisObjInfoAdd.get(countText1).ObjTypeAdd!=29){
	
				        		// Each line is drawn twice, white first and then black shifted by
				        		// fMeasureValue2, so it stands out on both light and dark parts of
				        		// the map.
				        		mLinePaint.setColor(Color.WHITE);

				        		canvas.drawLine(view_W*3/4,
				        				fMeasureH1*3+fMeasureH1*(countText2+1),
				        				lisObjInfoAdd.get(countText1).PointXAdd,
				        				lisObjInfoAdd.get(countText1).PointYAdd, mLinePaint);

				        		canvas.drawLine(view_W*3/4,
				        				fMeasureH1*3+fMeasureH1*(countText2+1),
				        				view_W*3/4+fMeasureW1,
				        				fMeasureH1*3+fMeasureH1*(countText2+1), mLinePaint);
				        		
				        		mLinePaint.setColor(Color.BLACK);

				        		canvas.drawLine(view_W*3/4+fMeasureValue2,
				        				fMeasureH1*3+fMeasureH1*(countText2+1)+fMeasureValue2,
				        				lisObjInfoAdd.get(countText1).PointXAdd+fMeasureValue2,
				        				lisObjInfoAdd.get(countText1).PointYAdd+fMeasureValue2, mLinePaint);
				        		    	

				        		canvas.drawLine(view_W*3/4+fMeasureValue2,
				        				fMeasureH1*3+fMeasureH1*(countText2+1)+fMeasureValue2,
				        				view_W*3/4+fMeasureW1+fMeasureValue2,
				        				fMeasureH1*3+fMeasureH1*(countText2+1)+fMeasureValue2, mLinePaint);
				        		
				        		countText2++;

				        	}
	        	
				        	countText1++;
				        }
	    	
				}
		    	
	            System.gc();
	        }	    	
	    }	    


	    /**
	     * Draws the player icon centred on iGPSPointX and iGPSPointY while IsDrawMan is 1. The
	     * icon is decoded and scaled on every draw to 1/12 of the view width, 40 px at 480, and
	     * both bitmaps are recycled right after.
	     */
	    public class DrawViewforMan extends View{	    	
	    	private Paint mPaints = new Paint();
	    	
	    	private Matrix matrix = new Matrix();
	    	
	    	public DrawViewforMan(Context context) {
	            super(context);
                
	        }
 
	    	
	     @Override
	    protected void onDraw(Canvas canvas) {

	    	 if(IsDrawMan == 1){
		    	 Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(),R.drawable.kid_1);
			     matrix.setScale((float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333), (float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333));
		         Bitmap bmObjIcon1 = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix, true);
		
		         canvas.drawBitmap(bmObjIcon1, iGPSPointX-((float)bmObjIcon1.getWidth()/2), iGPSPointY-((float)bmObjIcon1.getHeight()/2), mPaints);
		         
		         bmObjIcon1.recycle();
		         bmRadManIcon.recycle();
		         
		         System.gc();
	    	 }
        }
	    }
	
	    /**
	     * Top touch overlay: onTouchEvent records the touched pixel, and onDraw draws red lines
	     * and distance texts from that point to the tee or the player and to the type 31 object,
	     * then a crosshair at the touch.
	     */
	    public class DrawViewforTouch extends View{	    	
	    	/**
	    	 * Line width of 6 px and text shadow offset of 2 px at a 480 px view width, scaled
	    	 * with view_W.
	    	 */
	    	private float fMeasureValue1 = (float)(view_W/480.0*6);
	    	private float fMeasureValue2 = (float)(view_W/480.0*2);
	    	private Paint mPaints;
	    	private Paint mLinePaint = new Paint();
	    	
	    	private int iTextSize1;
	    	private Paint mTextPaint;
	    	private Matrix matrix;
	    	
	    	public DrawViewforTouch(Context context) {
            super(context);
	    	
            mLinePaint.setStrokeWidth(fMeasureValue1);
	    	mLinePaint.setFakeBoldText(true);
	    	mLinePaint.setColor(Color.RED);

	    	// Text size of 60 px at a 480 px width, so 80 px at 640.
	    	iTextSize1 = (int)(60*view_W/480.0);
	        mTextPaint = new Paint();
	        mTextPaint.setFakeBoldText(true);
	        mTextPaint.setColor(Color.BLACK);
	        mTextPaint.setTextSize(iTextSize1);
	        
	        matrix = new Matrix();
            
	    }

	     @Override
	    protected void onDraw(Canvas canvas) {
		
	    	int countText1=0;
	    	 
	        // With a position, the touched pixel is turned back into coordinates and measured
	        // against the player; the no-position branch further down measures against the tee
	        // instead.
	        if(IsDrawTouch==1){
	        	// draw Gps
				if(dbGPSLatitude!=999&&dbGPSLongitude!=999){
					
					Iterator itText=lisObjInfoAdd.iterator();
				
					int countGreenF=0;
					int countTee=0;
					
				    // Finds the list indexes of the type 31 and type 29 objects; the last match
				    // wins, and a missing type leaves index 0.
				    while(itText.hasNext()){
				       	itText.next();
				       	
				    	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
				    		countGreenF=countText1;
				    	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==29){
				    		countTee=countText1;
				    	}
		            
				    	countText1++;
				    }

		        	//取得地圖經緯度
		        	 ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(
		        			 dbLULat,
		        			 dbLULong,
		        			 dbRDLat,
		        			 dbRDLong,
		        			 shtAngle,
		        			 shtRatio,
		        			 iHoleNum,
		        			 iTouchPx,
		        			 iTouchPy,
		 					 bmBk_H,
		 					 bmBk_W);
		        	 
		        	// ClassGetLonLatPoint works in the opposite direction to ClassGetDstPoint,
		        	// turning the touched pixel into coordinates with the same hole data and
		        	// bitmap size.
		        	double dbTouchLong = cGetLonLatPoint.getLongtitude;
			        double dbTouchLat = cGetLonLatPoint.getLatitude;
		        	
	            	//取得Touch對Gps距離
	        		double dbTextP_Gps_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, dbGPSLatitude, dbGPSLongitude, Begin.DIS_UNIT_TYPE).getDistance;

	        		String strDisTouchAndTee;
	        		float Px_for_TouchAndGreenFDis;
	        		float Py_for_TouchAndGreenFDis;
	        		
	        		// farther than 5000 m from the player: measure from the tee instead
	        		if(DisLimit(dbTextP_Gps_Distance, Begin.DIS_UNIT_TYPE, 5000)){
	        			
			        	// draw Touch
				    	mLinePaint.setStrokeWidth(fMeasureValue1);
			        	canvas.drawLine(iTouchPx, iTouchPy, lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
			        	
	    	            //計算Touch至tee距離資料
		        		double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countTee).LatAdd, lisObjInfoAdd.get(countTee).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
		        		
		        		if(!DisLimit(dbTextP_Tee_Distance, Begin.DIS_UNIT_TYPE, 5)){
		        			strDisTouchAndTee = "---";
		        		}else{
		        			if(dbTextP_Tee_Distance>=999){
		        				strDisTouchAndTee = "999";
		        			}else{
		        				strDisTouchAndTee = String.valueOf((int)dbTextP_Tee_Distance);
		        			}
		        		}
		        		
		        		// The text goes 1/12 of the width right of the touch, or 1/4 left of it
		        		// when the touch lies within the last 1/3.5 of the width. With bmBk_W 640,
		        		// a touch at x 500 has 140 px left, under 182.9, so the text starts at
		        		// 340; a touch at x 200 puts it at 253.
		        		if(iMapType == 2){
		        			if((view_W-iTouchPx)<(view_W/3.5)){
		         				Px_for_TouchAndGreenFDis = iTouchPx-view_W/4;        				
		         			}else{
		         				Px_for_TouchAndGreenFDis = iTouchPx+view_W/12;
		         			}     
		         		}else{
	 					
			        	if((bmBk_W-iTouchPx)<(bmBk_W/3.5)){
			         				Px_for_TouchAndGreenFDis = iTouchPx-(int)(bmBk_W/4);        				
			         			}else{
			         				Px_for_TouchAndGreenFDis = iTouchPx+(int)(bmBk_W/12);
			         			}    
		         		}
						    	        		
				    	// On image backgrounds the text is drawn black and then white on top,
				    	// offset by fMeasureValue2 as a shadow; in layout mode the two colours are
				    	// swapped.
				    	if(iMapType == 2 || (iMapType == 0 && IsTrueGreen==1)){
	 					
			        		mTextPaint.setColor(Color.BLACK);
		                	// The tee distance is written view_H/8 below the touch.
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+(float)view_H/8+fMeasureValue2, mTextPaint);
		                	
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, iTouchPy+(float)view_H/8, mTextPaint);
						    	
				    	}else if(iMapType == 1){
	 					
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+(float)view_H/8+fMeasureValue2, mTextPaint);

		                	mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, iTouchPy+(float)view_H/8, mTextPaint);
						    	
				    	}
	        		}else{
	        	
				    	// Within 5000 m the line goes to the player, and the player icon is drawn
				    	// here too because drawMan's view is hidden during a touch.
				    	mLinePaint.setStrokeWidth(fMeasureValue1);
						canvas.drawLine(iTouchPx, iTouchPy, iGPSPointX, iGPSPointY, mLinePaint);
		                	
		                Bitmap _bmMan;
		               	 Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(),R.drawable.kid_1);
			            matrix.setScale((float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333), (float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333));
			             _bmMan = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix, true);
				         canvas.drawBitmap(_bmMan, iGPSPointX-((float)_bmMan.getWidth()/2), iGPSPointY-((float)_bmMan.getHeight()/2), mPaints);
				         
					        _bmMan.recycle();
					        bmRadManIcon.recycle();
							
		        		dbTextP_Gps_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, dbGPSLatitude, dbGPSLongitude, Begin.DIS_UNIT_TYPE).getDistance;
		        		
		        		// Labelled with the same rule as the distance rows: --- up to 5 m, 999
		        		// from 999 up, otherwise truncated.
		        		if(!DisLimit(dbTextP_Gps_Distance, Begin.DIS_UNIT_TYPE, 5)){
		        			strDisTouchAndTee = "---";
		        		}else{
		        			if(dbTextP_Gps_Distance>=999){
		        				strDisTouchAndTee = "999";
		        			}else{
				        		strDisTouchAndTee = String.valueOf((int)dbTextP_Gps_Distance);
		        			}
		        		}
		        		

		        		if(iMapType == 2){
		        			if((view_W-iTouchPx)<(view_W/3.5)){
		         				Px_for_TouchAndGreenFDis = iTouchPx-view_W/4;        				
		         			}else{
		         				Px_for_TouchAndGreenFDis = iTouchPx+view_W/12;
		         			}     
		         		}else{
	 					
			        	if((bmBk_W-iTouchPx)<(bmBk_W/3.5)){
			         				Px_for_TouchAndGreenFDis = iTouchPx-(int)(bmBk_W/4);        				
			         			}else{
			         				Px_for_TouchAndGreenFDis = iTouchPx+(int)(bmBk_W/12);
			         			}    
		         		}
						    	        		
				    	if(iMapType == 2 || (iMapType == 0 && IsTrueGreen==1)){
	 					
				    		mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+(float)view_H/8+fMeasureValue2, mTextPaint);
		                	
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, iTouchPy+(float)view_H/8, mTextPaint);
						    	
				    	}else if(iMapType == 1){
	 					
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+(float)view_H/8+fMeasureValue2, mTextPaint);

		                	mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, iTouchPy+(float)view_H/8, mTextPaint);
						    	
				    	}
		        		
	                }
				    	// Except on the real green in mode 0, a second line runs to the type 31
				    	// object, marked by a red point 1/16 of the view width across, and the
				    	// touch-to-object distance is written view_H/10 above the touch, no higher
				    	// than y 30.
				    	if(iMapType == 0 && IsTrueGreen==1){
				    		
				    	}else{
		            	// draw Touch
				        	mLinePaint.setStrokeWidth(fMeasureValue1);
				        	canvas.drawLine(iTouchPx, iTouchPy, lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);

			                 Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
				             matrix.setScale((float)(view_W/bmRedPoint.getWidth()*0.0625), (float)(view_W/bmRedPoint.getWidth()*0.0625));
				             Bitmap _bmRedPoint = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix, true);
							 canvas.drawBitmap(_bmRedPoint, lisObjInfoAdd.get(countGreenF).PointXAdd-((float)_bmRedPoint.getWidth()/2), lisObjInfoAdd.get(countGreenF).PointYAdd-((float)_bmRedPoint.getHeight()/2), mPaints);
	    	            						
				             _bmRedPoint.recycle();
				             bmRedPoint.recycle();
	    	            
						    	//計算Touch至greenF距離資料			    	
				        		double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countGreenF).LatAdd, lisObjInfoAdd.get(countGreenF).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;		        		
				        		if(!DisLimit(dbTextP_GreenF_Distance, Begin.DIS_UNIT_TYPE, 5)){
				        			strDisTouchAndTee = "---";
				        		}else{
				        			if(dbTextP_GreenF_Distance>=999){
				        				strDisTouchAndTee = "999";
				        			}else{
				        				strDisTouchAndTee = String.valueOf((int)dbTextP_GreenF_Distance);
				        			}
				        		}
				        		
					    	// Example with view_H 760: a touch at y 100 gives 24, below 30, so the
					    	// text is placed at 30; a touch at y 300 gives 224.
					    	if(iTouchPy-(float)view_H/10<30){
					        		Py_for_TouchAndGreenFDis = 30;
					    	}else{
					        		Py_for_TouchAndGreenFDis = iTouchPy-(float)view_H/10;
					    	}
	    	            				        		
			        		if(iMapType == 2){
			        			if((view_W-iTouchPx)<(view_W/3.5)){
			         				Px_for_TouchAndGreenFDis = iTouchPx-view_W/4;        				
			         			}else{
			         				Px_for_TouchAndGreenFDis = iTouchPx+view_W/12;
			         			}     
			         		}else{
			         			
				        	if((bmBk_W-iTouchPx)<(bmBk_W/3.5)){
				         				Px_for_TouchAndGreenFDis = iTouchPx-(int)(bmBk_W/4);        				
				         			}else{
				         				Px_for_TouchAndGreenFDis = iTouchPx+(int)(bmBk_W/12);
				         			}    
			         		}
				        		
				    	if(iMapType == 2 || (iMapType == 0 && IsTrueGreen==1)){
		 					
				    		mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, Py_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
		                	
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, Py_for_TouchAndGreenFDis, mTextPaint);
							    	
				    	}else if(iMapType == 1){
		 					
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, Py_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);

		                	mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, Py_for_TouchAndGreenFDis, mTextPaint);
							    	
				    	}

				    	}

		        		
		        		// The crosshair is drawn last, centred on the touch and scaled to 1/6 of
		        		// the view width, 80 px at 480.
		        		Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(), R.drawable.tenword);
	             		matrix.setScale((float)(view_W/bmTenWord.getWidth()*0.16666666666666666), (float)(view_W/bmTenWord.getWidth()*0.16666666666666666));
		        		Bitmap _bmTenWord = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix, true);						
		        		canvas.drawBitmap(_bmTenWord, iTouchPx-((float)_bmTenWord.getWidth()/2), iTouchPy-((float)_bmTenWord.getHeight()/2), mPaints);
		        		
		        		_bmTenWord.recycle();
		        		bmTenWord.recycle();


				}else{
					
			    	// Without a position: the red line and the distance below the touch refer to
			    	// the tee, while the type 31 part matches the branch above.
			    	Iterator itText=lisObjInfoAdd.iterator();
					
					int countGreenF=0;
					int countTee=0;
					
				    while(itText.hasNext()){
				       	itText.next();
				       	
				    	if(lisObjInfoAdd.get(countText1).ObjTypeAdd==31){
				    		countGreenF=countText1;
				    	}else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==29){
				    		countTee=countText1;
				    	}
		            
				    	countText1++;
				    }
					
		        	// draw Touch
		        	mLinePaint.setStrokeWidth(fMeasureValue1);
		        	canvas.drawLine(iTouchPx, iTouchPy, lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
	    	            
		        	ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum, iTouchPx, iTouchPy,
		 					 bmBk_H, bmBk_W);
		        	 
			        double dbTouchLat = cGetLonLatPoint.getLatitude;
			        double dbTouchLong = cGetLonLatPoint.getLongtitude;
					
					String strDisTouchAndTee;
					float Px_for_TouchAndGreenFDis;
					float Py_for_TouchAndGreenFDis;

				    	if(iMapType == 0 && IsTrueGreen==1){
				    		
				    	}else{
		            	// draw Touch
				        	mLinePaint.setStrokeWidth(fMeasureValue1);
				        	canvas.drawLine(iTouchPx, iTouchPy, lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);
	    	            
			                 Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
				             matrix.setScale((float)(view_W/bmRedPoint.getWidth()*0.0625), (float)(view_W/bmRedPoint.getWidth()*0.0625));
				             Bitmap _bmRedPoint = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix, true);
							 canvas.drawBitmap(_bmRedPoint, lisObjInfoAdd.get(countGreenF).PointXAdd-((float)_bmRedPoint.getWidth()/2), lisObjInfoAdd.get(countGreenF).PointYAdd-((float)_bmRedPoint.getHeight()/2), mPaints);
	    	            						
				             _bmRedPoint.recycle();
				             bmRedPoint.recycle();
	    	            
				           	//計算Touch至greenF距離資料			    	
			        		double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countGreenF).LatAdd, lisObjInfoAdd.get(countGreenF).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
			        		
			        		if(!DisLimit(dbTextP_GreenF_Distance, Begin.DIS_UNIT_TYPE, 5)){
			        			strDisTouchAndTee = "---";
			        		}else{
			        			if(dbTextP_GreenF_Distance>=999){
			        				strDisTouchAndTee = "999";
			        			}else{
			        				strDisTouchAndTee = String.valueOf((int)dbTextP_GreenF_Distance);
			        			}
			        		}

		        			
					    	if(iTouchPy-(float)view_H/10<30){
					        		Py_for_TouchAndGreenFDis = 30;
					    	}else{
					        		Py_for_TouchAndGreenFDis = iTouchPy-(float)view_H/10;
					    	}
					    	

			        		if(iMapType == 2){
			        			if((view_W-iTouchPx)<(view_W/3.5)){
			         				Px_for_TouchAndGreenFDis = iTouchPx-view_W/4;        				
			         			}else{
			         				Px_for_TouchAndGreenFDis = iTouchPx+view_W/12;
			         			}     
			         		}else{
			         			
				        	if((bmBk_W-iTouchPx)<(bmBk_W/3.5)){
				         				Px_for_TouchAndGreenFDis = iTouchPx-(int)(bmBk_W/4);        				
				         			}else{
				         				Px_for_TouchAndGreenFDis = iTouchPx+(int)(bmBk_W/12);
				         			}    
			         		}
			        		
					    	if(iMapType == 2 || (iMapType == 0 && IsTrueGreen==1)){
			 					
					    		mTextPaint.setColor(Color.BLACK);
			                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, Py_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
			                	
			                	mTextPaint.setColor(Color.WHITE);
			                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, Py_for_TouchAndGreenFDis, mTextPaint);
								    	
					    	}else if(iMapType == 1){
			 					
			                	mTextPaint.setColor(Color.WHITE);
			                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, Py_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);

			                	mTextPaint.setColor(Color.BLACK);
			                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, Py_for_TouchAndGreenFDis, mTextPaint);
								    	
					    	}
	    	            
				    	}
	    	            
	    	            //計算Touch至tee距離資料
		        		double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countTee).LatAdd, lisObjInfoAdd.get(countTee).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
		        		
		        		// Tee distance, placed below the touch like the player distance in the
		        		// branch with a position.
		        		if(!DisLimit(dbTextP_Tee_Distance, Begin.DIS_UNIT_TYPE, 5)){
		        			strDisTouchAndTee = "---";
		        		}else{
		        			if(dbTextP_Tee_Distance>=999){
		        				strDisTouchAndTee = "999";
		        			}else{
		        				strDisTouchAndTee = String.valueOf((int)dbTextP_Tee_Distance);
		        			}
		        		}
		        		
		        		if(iMapType == 2){
		        			if((view_W-iTouchPx)<(view_W/3.5)){
		         				Px_for_TouchAndGreenFDis = iTouchPx-view_W/4;        				
		         			}else{
		         				Px_for_TouchAndGreenFDis = iTouchPx+view_W/12;
		         			}     
		         		}else{
	 					
			        	if((bmBk_W-iTouchPx)<(bmBk_W/3.5)){
			         				Px_for_TouchAndGreenFDis = iTouchPx-(int)(bmBk_W/4);        				
			         			}else{
			         				Px_for_TouchAndGreenFDis = iTouchPx+(int)(bmBk_W/12);
			         			}    
		         		}
						    	        		
				    	if(iMapType == 2 || (iMapType == 0 && IsTrueGreen==1)){
	 					
			        		mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+(float)view_H/8+fMeasureValue2, mTextPaint);
		                	
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, iTouchPy+(float)view_H/8, mTextPaint);
						    	
				    	}else if(iMapType == 1){
	 					
		                	mTextPaint.setColor(Color.WHITE);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+(float)view_H/8+fMeasureValue2, mTextPaint);

		                	mTextPaint.setColor(Color.BLACK);
		                	canvas.drawText(strDisTouchAndTee, Px_for_TouchAndGreenFDis, iTouchPy+(float)view_H/8, mTextPaint);
						    	
				    	}		        				    	

		        		Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(), R.drawable.tenword);
	             		matrix.setScale((float)(view_W/bmTenWord.getWidth()*0.16666666666666666), (float)(view_W/bmTenWord.getWidth()*0.16666666666666666));
		        		Bitmap _bmTenWord = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix, true);						
		        		canvas.drawBitmap(_bmTenWord, iTouchPx-((float)_bmTenWord.getWidth()/2), iTouchPy-((float)_bmTenWord.getHeight()/2), mPaints);
		        		
		        		_bmTenWord.recycle();
		        		bmTenWord.recycle();
				}

            }
		

	        System.gc();	              
	    }
	    
	    	/**
	    	 * Pixel of the last touch in this view's coordinates, which are those of the scrolled
	    	 * map content.
	    	 */
	    	private int iTouchPx;
	    	private int iTouchPy;

	    	/**
	    	 * Only ACTION_DOWN is handled. Touches are ignored on the fallback green and, in mode
	    	 * 2, right of the aerial map over the backdrop: with bmBk_W 320 a touch at x 400 is
	    	 * dropped. Returning true keeps the rest of the gesture coming to this view.
	    	 */
	    	@Override
	    	public boolean onTouchEvent(MotionEvent event){ 
	    		
	    		float x = event.getX();
	    		float y = event.getY();
	    		 
	    	    switch (event.getAction()) {
	    	    case MotionEvent.ACTION_DOWN:

	    	    	// The pixel is stored before the checks, so it changes even for a touch that
	    	    	// is then ignored.
	    	    	iTouchPx = (int)x;
	    	    	iTouchPy = (int)y;
	        
	    	    	if((iMapType == 2&&iTouchPx>bmBk_W)||(iMapType == 0&&IsTrueGreen==0)){
	    	    		break;
	    	    	}
	    	    	handleTouchEven();
	    	        break;
	    	    default:
	    	        break;
	    	    }                      
	    	    
	    	    return true;  	    
	    	}
	    }
	    
	    /**
	     * Three-button prompt: upgrade sets Begin.BACK_TYPE and Begin.MAIN_TO_WHERE to 1 and
	     * closes this activity, the demo button opens Info_Demo5 on top of it, and the later
	     * button only dismisses the dialog.
	     */
	    private void GoUpgradeDialog(String msg){
	        	new AlertDialog.Builder(CourseShowforLite2.this)
	    	    .setMessage(msg)
	    	    .setPositiveButton(getText(R.string.LoginUserInfo_Upgrade),
	    	            new DialogInterface.OnClickListener() {
	    	                public void onClick(DialogInterface dialog, int which) {
	    	                	Begin.BACK_TYPE=1;
	    	                	Begin.MAIN_TO_WHERE=1;

	    	                	CourseShowforLite2.this.finish();
	    	                }
	    	            })
	    	     .setNeutralButton(getText(R.string.Info_Demo),
	    	               new DialogInterface.OnClickListener() {
	    	                public void onClick(DialogInterface dialog, int which) {
						        
	    	                   	Intent intent = new Intent();
                                intent.setClass(CourseShowforLite2.this,Info_Demo5.class);
                                startActivity(intent);
	    	                }
		    	            })
		    	            .setNegativeButton(getText(R.string.LoginUserInfo_Later), new DialogInterface.OnClickListener() {
		    	                public void onClick(DialogInterface dialog, int which) {
		    	                    
		    	                }
		    	            })
	    	   .show();
	        }

	    /**
	     * Offers the system location settings; location updates are removed before leaving, and
	     * onResume requests them again when the user returns.
	     */
	    private void OpenGpsDialog(String strMsg) {
			AlertDialog.Builder ad = new AlertDialog.Builder(CourseShowforLite2.this);
			ad.setMessage(strMsg);
			ad.setPositiveButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
                      
					Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
					mgr.removeUpdates(CourseShowforLite2.this);
                    startActivity(callGPSSettingIntent); 
			  }

			}); 

			ad.show();
		}
	    
	    /**
	     * Plain message with a single button that only dismisses it.
	     */
	    private void openOptionsDialog(String strMsg) {
	        AlertDialog.Builder ad=new AlertDialog.Builder(CourseShowforLite2.this);
	        ad.setMessage(strMsg);

	        ad.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {

	            }
	        });
	        
	        ad.show();
	    }
	    

	    /**
	     * Offers the wireless settings when no connection is found: choosing them opens the
	     * settings screen and closes this activity, while cancel only dismisses the dialog.
	     */
	    private void openOptionsDialog3(String strMsg) {
	        AlertDialog.Builder ad=new AlertDialog.Builder(CourseShowforLite2.this);
	        ad.setMessage(strMsg);

	        ad.setPositiveButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	

	            }
	        });
	        
	        ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
                      
					Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);                      
                    startActivity(callGPSSettingIntent); 
                    CourseShowforLite2.this.finish();

			  }

			}); 
	        
	        ad.show();
	    }
	    
	    /**
	     * Converts Distance from the unit code Distype to metres and returns true only when the
	     * result is strictly greater than m. An unknown unit code leaves 0 m and returns false.
	     * Example with m 5: 5 yards is 4.57 m, so it returns false and callers show ---; 6 yards
	     * is 5.49 m, so it returns true.
	     */
	    private boolean DisLimit(double Distance, byte Distype, double m){

    		double DisforM = 0;
    		boolean bo = false;
    		
    		if(Distype == 0){									//碼
    			DisforM = Distance * 0.914402;
    		}else if(Distype == 1){								//英哩
    			DisforM = Distance * 1609.35;
    		}else if(Distype == 2){								//公里
    			DisforM = Distance * 1000;
    		}else if(Distype == 3){								//公尺
    			DisforM = Distance * 1;
    		}
    		
    		// Example with m 5000 in miles: 3 miles is 4828 m, not over the limit, so the touch
    		// overlay measures from the player; 4 miles is 6437 m, over it, so the overlay
    		// measures from the tee.
    		if(DisforM>m){
    			bo = true;
    		}

    		return bo;
    	}
		
}
