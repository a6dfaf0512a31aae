/*
 * Shows one golf hole of the selected course as a scrollable map, with the player's GPS position,
 * object icons and a column of distances. The user can page between holes, switch among three map
 * modes, touch the map to measure to a point, and record a walked distance with the mark button.
 * Course, hole and map data come from static fields of SelectHoleforLite, and the chosen hole
 * index is written back there on every page change. Each redraw runs the same chain: setBk decodes
 * and scales the background and sets bmBk_W/bmBk_H, getHoleInfo projects the hole's objects into
 * that pixel space, then the overlay flags are set and the overlays invalidated, and moveBk
 * scrolls to the green. GPS fixes arrive through onLocationChanged and the satellite-status
 * listener, and 999 in both coordinates means no usable fix.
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
import android.view.View.OnClickListener;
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
 * The activity is its own LocationListener. It is registered with the GPS provider in onResume and
 * removed in onPause, so fixes reach it only while it is in the foreground.
 */
public class CourseShowforLite extends Activity implements LocationListener{

	private static final int DIALOG1_KEY = 0;
	/**
	 * Id of the indeterminate wait dialog shown during the 5-second network wait before the green
	 * or aerial view opens. The dialog is removed by the wait runnables and by onPause.
	 */
	private static final int DIALOG2_KEY = 1;
	/**
	 * Objects of the current hole that are drawn and measured, rebuilt by getHoleInfo. It holds
	 * every object with a nonzero position, plus position-0 objects of types 29, 30 and 31 only.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd;
	/**
	 * Every object of the current hole, in source order, with its projected pixel point. This is
	 * the unfiltered input to the filter in getHoleInfo.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd_beforeSort;
	/**
	 * Height in pixels of the top button bar. It is subtracted from the activity height to get
	 * view_H, the height of the map area.
	 */
	private static final int bar_H = 40;
	/**
	 * iHoleNum is the zero-based index of the shown hole, and iHoleCount is the number of holes,
	 * used to wrap the previous and next buttons.
	 */
	private int iHoleCount  , iHoleNum;
	private int iObjNum;
	/**
	 * Corner coordinates of the current hole's map, plus the latest fix. Both fix fields hold 999
	 * while there is no usable fix, and every GPS-dependent method checks that value before
	 * measuring.
	 */
	private double dbLULat , dbLULong , dbRDLat , dbRDLong , dbGPSLatitude , dbGPSLongitude; //洞的數據
	/**
	 * Per-hole rotation and ratio, copied from the hole data by getHoleInfo and passed to both
	 * projection classes, so pixel points and coordinates use the same transform.
	 */
	static short shtAngle , shtRatio; //旋轉角度和比例
	/**
	 * Pixel size of the scaled background bitmap, set by setBk. Every projected point and every
	 * overlay size is in this space, so setBk must run before getHoleInfo, GetGpsXY and the
	 * overlay sizing.
	 */
	private int bmBk_H , bmBk_W;
	/**
	 * iMapType selects the view: 0 is the green picture, 1 is the hole layout, 2 is the aerial
	 * image, matching the three bar buttons. iTouchPx/iTouchPy hold the last touch-down point in
	 * bitmap pixels.
	 */
	private int iGPSPointX , iGPSPointY , iTouchPx , iTouchPy , iMapType;
	/**
	 * Distance from the fix to the midpoint of the front and back green coordinates, in the user's
	 * distance unit. GetGps_Obj_Dis sets it, and drawObjDis shows it in the middle row.
	 */
	private double Dis_GreenC_GPS;
	/**
	 * Flags read by the overlay onDraw methods. Each is set just before its view's postInvalidate,
	 * and 0 makes the view draw nothing.
	 */
	private int IsDrawLine;
	private int IsDrawIcon;
	private int IsDrawTouch;
	private int IsDrawMan;
	/**
	 * Size of the visible map area in pixels: the activity width, and the activity height minus
	 * bar_H.
	 */
	private float view_H , view_W;
	/**
	 * bmBk is the scaled background shown in imgBk, and bmBk_o is its decoded source. setBk
	 * recycles both before decoding the next pair.
	 */
	private Bitmap bmBk = null;
	private Bitmap bmBk_o = null;
	/**
	 * Source and scaled copy of the placeholder picture that sits under the hole image. In aerial
	 * mode it shows in the part of the screen the narrower image does not cover.
	 */
	private Bitmap bmBk_forSatMap_o  = null;
	private Bitmap bmBk_forSatMap    = null;
	private ProgressBar proWaitingMark;
	private TextView[] txtDis , txtDisBCF;
	private TextView txtHole;
	private TextView txtTitle;
	private ImageView imgBk, imgBkforSatMap , imgMaskBk, imgGoogle;
	private ImageButton imgbtnFont,imgbtnNext;
	private Button btnRec ,btnFW ,btnGreen ,btnSat ,btnMark;
	private LinearLayout LLDis , LLDisBCF ,LLMaskBk;
	private LinearLayout LLBar , LL;
	private RelativeLayout RL , RL_inSV;
	private HorizontalScrollView HSV;
	private ScrollView SV;
	/**
	 * The four overlay layers stacked over the background inside RL_inSV. Their drawing state
	 * lives in fields of this activity.
	 */
	private View drawViewforIcon , drawViewforLine , drawViewforMan , drawViewforTouch;
	/**
	 * True from a touch on the map until runnableForTouch fires 3 seconds later. While it is true,
	 * GPS updates redraw only the touch overlay, so the normal distances stay hidden.
	 */
	private boolean IsTouching;
	/**
	 * Handlers for the touch timeout and the two 5-second network waits. Each is replaced by a new
	 * Handler when its runnable is scheduled.
	 */
	private Handler handlerForTouch , handlerForWattingSat , handlerForWattingGreen;
	/**
	 * IsTrueGreen is 1 when green mode shows the real aerial image, and 0 when it falls back to
	 * the plain green picture. iMarkHole is the hole the mark belongs to, and iMarkType is the
	 * mark state: TYPE_CLEAR, TYPE_QUICK (running) or 2 (stopped).
	 */
	private int IsTrueGreen , iMarkHole, iMarkType;
	/**
	 * Start and end of the mark in coordinates. They start at 999 and are set from the current fix
	 * when a mark begins.
	 */
	private double dbMarkStartLat , dbMarkStartLon , dbMarkEndLat , dbMarkEndLon;
	/**
	 * Mark icons indexed by mark state 0, 1 and 2. They are decoded in views and recycled in
	 * onDestroy; the button itself uses the matching drawable resources.
	 */
	private Bitmap bmMark[];
	private static final byte TYPE_CLEAR         = 0;
	private static final byte TYPE_QUICK         = 1;
	/**
	 * Becomes true once a 5-second wait runnable has run. After that, the green and aerial buttons
	 * skip the connectivity check and the wait, and setBk treats the network as available for the
	 * aerial green.
	 */
	private boolean IsCheckNet			     = false;
	private LocationManager mgr;
	private GpsStatus gpsStatus;
	private Location location;
	/**
	 * Number of satellites in the last status event. Below 3, the title shows "---" and the
	 * satellite listener discards the fix.
	 */
	private int NumOfSatel;
	/**
	 * Setup order matters: GPS creates mgr and the 999 sentinel, views builds the widgets that
	 * setBk fills, setBk fixes the bitmap size that getHoleInfo projects into, and the overlays
	 * and moveBk need the object list that getHoleInfo builds.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hole index and hole count come from static state left by SelectHoleforLite. The index is
        // used directly as an array and list index into the course data.
        iHoleNum = SelectHoleforLite.HOLE_NUM;
        iHoleCount = SelectHoleforLite.CCOURSE.getHoleCount;
        // The screen always opens in layout mode, which needs no network.
        iMapType=1;
        // Binding the mark to the current hole in the cleared state makes drawMark show the empty
        // mark icon with no number.
        iMarkHole = iHoleNum;
        iMarkType = TYPE_CLEAR;
        LL = new LinearLayout(CourseShowforLite.this);
        handlerForTouch    = new Handler();
        handlerForWattingSat = new Handler();
        handlerForWattingGreen= new Handler();
        // 999 marks the mark coordinates as unset, the same sentinel used for the GPS fix.
        dbMarkEndLat = 999;
        dbMarkEndLon = 999;
        dbMarkStartLat  = 999;
        dbMarkStartLon  = 999;
        //*************read gps
        GPS();
        //*************layout
        views();
        //*************Background
        setBk();
        //*************球洞訊息
        getHoleInfo();
        //*************balck linear
        draw_Obj_Dis_Line(); 
        //*************畫圖示
        drawObjIcon();
        //*************畫人
        GetGps_CalDis_Draw();
        //*************建立touch
        createTouchView();
        //*************圖片移動
        moveBk();
        //*************Mark
        drawMark();
        //*************Title
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // requestWindowFeature on the preceding line has to come before setContentView. The custom
        // title layout is installed afterwards, and only then can txtTitle be found.
        setContentView(LL);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        txtTitle   = (TextView) findViewById(R.id.txtTitle);
        // The title shows "---" until a satellite status event reports 3 or more satellites.
        txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString() + "---");
	  	txtTitle.setTextSize(20);
	  	txtTitle.setTextColor(Color.WHITE);
	  	txtTitle.getPaint().setFakeBoldText(true);
		listener();
		// The upgrade prompt appears on hole indices 0, 3, 6 and so on, that is on holes 1, 4, 7.
		// The message is chosen by the user level in Begin: levels 0, 1, 4 and 5 each have their
		// own text, and any other level leaves msg null.
		if(iHoleNum%3 ==0){
  	     String msg = null;
  	     if(Begin.USER_INFO3.UserLevel == 0){
  		    msg = getText(R.string.LoginUserInfo_Detal0).toString();
  	     }else
  	     if(Begin.USER_INFO3.UserLevel == 1){
  		    msg = (String) getText(R.string.LoginUserInfo_Detal1).toString();
  	     }else if(Begin.USER_INFO3.UserLevel == 4){
  	    	msg = (String) getText(R.string.LoginUserInfo_Detal_WalMart).toString();
  	     }else if(Begin.USER_INFO3.UserLevel == 5){
	    	msg = (String) getText(R.string.LoginUserInfo_Detal_BestBuy).toString();
  	     }
  	   GoUpgradeDialog(msg);
       }
		System.gc();
	}
	/**
	 * Stops location updates, cancels all three pending runnables and drops the wait dialog, so no
	 * callback touches the views while the activity is paused. Any exception, for example from a
	 * missing manager, is ignored.
	 */
	public void onPause(){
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
	/**
	 * Re-registers for GPS and redraws the overlays from the current state. The background and
	 * object list are kept from before the pause.
	 */
	public void onResume(){
		super.onResume();
		//*************gps
		try{
		// Requests a fix at most every 3000 ms and only after a move of at least 1 metre;
		// onLocationChanged receives the results.
		mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, this);
		// onPause removed the touch timeout, so a touch that was still showing would never clear.
		// Posting the runnable now ends it at once and restores the normal overlays.
		if(IsTouching)
			handlerForTouch.post(runnableForTouch);
		//*************balck linear
		draw_Obj_Dis_Line(); 
		//*************畫圖示
		drawObjIcon();
		//*************畫人
		GetGps_CalDis_Draw();
		//*************建立touch
		createTouchView();
		//*************圖片移動
		moveBk();
		}catch(Exception e){
		}
	}
	
	
	/**
	 * Stops satellite-status callbacks and frees the mark icons and the four background bitmaps
	 * before the activity goes away. The fields are nulled so the bitmaps are not referenced after
	 * being freed.
	 */
	protected void onDestroy() {
		mgr.removeGpsStatusListener(onGpsStatusChange);
		bmMark[TYPE_CLEAR].recycle();
		bmMark[TYPE_QUICK].recycle();
		bmMark[2].recycle();
		bmBk.recycle();
		bmBk_o.recycle();
		bmBk_forSatMap.recycle();
		bmBk_forSatMap_o.recycle();
		bmBk = null;
		bmBk_o = null;
		bmBk_forSatMap = null;
		bmBk_forSatMap_o = null;
		System.gc();
		 super.onDestroy();
	 }
	/**
	 * Previous-hole button, with wrap-around: index 0 goes to iHoleCount - 1, so with 18 holes it
	 * goes from 0 to 17. The new index is written back to SelectHoleforLite.HOLE_NUM before the
	 * redraw chain runs.
	 */
	private OnClickListener FontClick = new OnClickListener() {
		public void onClick(View v) {
			if(iHoleNum == 0 ){
				iHoleNum = iHoleCount - 1;
				}else{
				iHoleNum = iHoleNum - 1;
				}
		    SelectHoleforLite.HOLE_NUM = iHoleNum;
		    // setBk has to precede getHoleInfo, because the object projection uses the bitmap size
		    // that setBk picks for the new hole.
		    setBk();
	        getHoleInfo();
	        draw_Obj_Dis_Line(); 
	        drawObjIcon();
	        GetGps_CalDis_Draw();
	        createTouchView();
	        // The label is one-based, so index 0 shows "Hole 1".
	        txtHole.setText("Hole " + (iHoleNum+1));
	        moveBk();
            // drawMark runs after the hole change, so a mark made on another hole shows only the
            // empty icon here.
            drawMark();
          //每三洞提示升級
            if(iHoleNum%3 ==0){
        	     String msg = null;
        	     if(Begin.USER_INFO3.UserLevel == 0){
        		    msg = getText(R.string.LoginUserInfo_Detal0).toString();
        	     }else
        	     if(Begin.USER_INFO3.UserLevel == 1){
        		    msg = (String) getText(R.string.LoginUserInfo_Detal1).toString();
        	     }else if(Begin.USER_INFO3.UserLevel == 4){
        	    	msg = (String) getText(R.string.LoginUserInfo_Detal_WalMart).toString();
        	     }else if(Begin.USER_INFO3.UserLevel == 5){
		    	msg = (String) getText(R.string.LoginUserInfo_Detal_BestBuy).toString();
        	     }
        	   GoUpgradeDialog(msg);
        }
            //跳出不能使用GPS
            if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			}
	        System.gc();
		}
	};
	/**
	 * Next-hole button. The last index wraps to 0, so with 18 holes index 17 goes to 0; otherwise
	 * the index goes up by one. It then runs the same redraw, prompt and GPS check as the
	 * previous-hole button.
	 */
	private OnClickListener NextClick = new OnClickListener() {
		public void onClick(View v) {
		    
			if(iHoleNum >= iHoleCount-1){
				iHoleNum = 0;
				}else{
				iHoleNum = iHoleNum + 1;
				}
	        SelectHoleforLite.HOLE_NUM = iHoleNum;
	        setBk();
	        getHoleInfo();
	        draw_Obj_Dis_Line(); 
	        drawObjIcon();
	        GetGps_CalDis_Draw();
	        createTouchView();
	        txtHole.setText("Hole " + (iHoleNum+1));
	        moveBk();
            drawMark();
          //每三洞提示升級
            if(iHoleNum%3 ==0){
      	     String msg = null;
      	     if(Begin.USER_INFO3.UserLevel == 0){
      		    msg = getText(R.string.LoginUserInfo_Detal0).toString();
      	     }else
      	     if(Begin.USER_INFO3.UserLevel == 1){
      		    msg = (String) getText(R.string.LoginUserInfo_Detal1).toString();
      	     }else if(Begin.USER_INFO3.UserLevel == 4){
      	    	msg = (String) getText(R.string.LoginUserInfo_Detal_WalMart).toString();
      	     }else if(Begin.USER_INFO3.UserLevel == 5){
	    	    msg = (String) getText(R.string.LoginUserInfo_Detal_BestBuy).toString();
      	     }
      	   GoUpgradeDialog(msg);
      }
            //跳出不能使用GPS
            if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			}
	        System.gc();
		}
	};
	/**
	 * Opens the score screen and passes both record ids from SelectHoleforLite. RECORD_TYPE 0 or 1
	 * opens RecordShow2, and 2 opens RecordShow4P_2.
	 */
	private OnClickListener RecClick = new OnClickListener() {
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("FILE_RECORD_ID", SelectHoleforLite.FILERECORD_ID);
			bundle.putString("FILE_RECORD_ID_FOR4P", SelectHoleforLite.FILERECORD_ID_FOR4P);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			if(Begin.RECORD_TYPE == 0 || 
					Begin.RECORD_TYPE == 1){
				intent.setClass(CourseShowforLite.this, RecordShow2.class);
			}else
			if(Begin.RECORD_TYPE == 2){
				intent.setClass(CourseShowforLite.this, RecordShow4P_2.class);
			}
		    startActivity(intent);
		    
		}
	};
	/**
	 * Switches to layout mode and highlights its button. The layout picture comes from course data
	 * without a network check, so the redraw runs at once.
	 */
	private OnClickListener FWClick = new OnClickListener() {
		public void onClick(View v) {
			
			iMapType = 1;

			btnRec.setTextColor(Color.DKGRAY);btnRec.setBackgroundColor(Color.TRANSPARENT);
			btnFW.setTextColor(Color.WHITE);btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
	    	btnGreen.setTextColor(Color.DKGRAY);btnGreen.setBackgroundColor(Color.TRANSPARENT);
	    	btnSat.setTextColor(Color.DKGRAY);  btnSat.setBackgroundColor(Color.TRANSPARENT);
	    	
		    setBk();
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
	 * Green-picture button; it does nothing when green mode is already shown. Before the first
	 * 5-second wait has run, it checks connectivity: with no network it shows green at once, which
	 * makes setBk use the plain fallback picture. With a network it shows the wait dialog and lets
	 * runnableForWattingGreen open the view after 5 seconds.
	 */
	private OnClickListener GreenClick = new OnClickListener() {
		public void onClick(View v) {
			if(iMapType != 0){
				if(IsCheckNet == false){
			     ConnectivityManager nm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				 boolean Net_OK = Begin.ISINTERNET(nm);
				 if(Net_OK == false){
					 GreenShow();
				 }else{
				 // A new Handler replaces the old one. onPause cancels this runnable through the
				 // same field, so it must hold the handler the runnable was posted on.
				 handlerForWattingGreen = new Handler();
				 handlerForWattingGreen.postDelayed(runnableForWattingGreen, 5000);
				 showDialog(DIALOG2_KEY);
				 }
			}else{
				 GreenShow();
			}}
			 System.gc();
		}
	};
	/**
	 * Aerial button; it does nothing when aerial mode is already shown. Before the first wait has
	 * run, no network opens a dialog that offers the wireless settings, and a network starts the
	 * 5-second wait. After that, the view opens directly if aerial data exists, and otherwise a
	 * no-aerial message is shown.
	 */
	private OnClickListener SatMapClick = new OnClickListener() {
		public void onClick(View v) {
			if(iMapType != 2){
				if(IsCheckNet == false){
			     ConnectivityManager nm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				 boolean Net_OK = Begin.ISINTERNET(nm);
				 if(Net_OK == false){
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
			}}
			 System.gc();
		}
	};
	/**
	 * Mark button state machine, which needs a fix. On the mark's own hole it goes cleared →
	 * running (start and end set to the current fix), running → stopped (state 2), and stopped →
	 * cleared. On any other hole it starts a new running mark bound to the current hole. Without a
	 * fix it opens the GPS dialog and changes nothing.
	 */
	private OnClickListener MarkClick = new OnClickListener() {
		public void onClick(View v) {
			if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
			if(iMarkHole == iHoleNum){
				if(iMarkType == TYPE_CLEAR){
					dbMarkStartLat = dbGPSLatitude;
					dbMarkStartLon = dbGPSLongitude;
					dbMarkEndLat = dbGPSLatitude;
					dbMarkEndLon = dbGPSLongitude;
					iMarkType = TYPE_QUICK;
					Toast.makeText(CourseShowforLite.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
				}else{
				   if(iMarkType == TYPE_QUICK){
					iMarkType = 2;
					 Toast.makeText(CourseShowforLite.this, getText(R.string.CourseShow_stopMark).toString(), Toast.LENGTH_SHORT).show();
				 }else{
					iMarkType = TYPE_CLEAR;
				 }
				}
			}else{
				iMarkHole = iHoleNum;
				dbMarkStartLat = dbGPSLatitude;
				dbMarkStartLon = dbGPSLongitude;
				dbMarkEndLat = dbGPSLatitude;
				dbMarkEndLon = dbGPSLongitude;
				iMarkType = TYPE_QUICK;
				Toast.makeText(CourseShowforLite.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
			}
		}else{
			OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
		}
			
			 // Runs in every case, so the button icon and number always match iMarkType after a
			 // press.
			 drawMark();
		}
	};
	/**
	 * Touch timeout: ends touch mode and redraws the line, icon, distance and man layers that
	 * handleTouchEven hid. It then clears the touch overlay by setting its flag to 0.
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
	/**
	 * Fires 5 seconds after a green request. Setting IsCheckNet first lets setBk load the aerial
	 * green picture without checking connectivity again.
	 */
	private Runnable runnableForWattingGreen = new Runnable() {
		public void run() {
			IsCheckNet=true;
			removeDialog(DIALOG2_KEY);
		    GreenShow();
		}
	};
	/**
	 * Fires 5 seconds after an aerial request; it shows the aerial view, or a message if the
	 * course has no aerial data.
	 */
	private Runnable runnableForWattingSat = new Runnable() {
		public void run() {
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
	 * Attaches the click handlers. It has to run after views, which creates these buttons.
	 */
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
	 * Enters green mode and runs the full redraw chain. setBk decides whether the real aerial
	 * green or the fallback picture is used, and sets IsTrueGreen to match.
	 */
	private void GreenShow(){
		iMapType = 0;
		btnRec.setTextColor(Color.DKGRAY);btnRec.setBackgroundColor(Color.TRANSPARENT);
		btnFW.setTextColor(Color.DKGRAY);btnFW.setBackgroundColor(Color.TRANSPARENT);
    	btnGreen.setTextColor(Color.WHITE);btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
    	btnSat.setTextColor(Color.DKGRAY);btnSat.setBackgroundColor(Color.TRANSPARENT);
    	setBk();
        getHoleInfo();
        draw_Obj_Dis_Line(); 
        drawObjIcon();
        GetGps_CalDis_Draw();
        createTouchView();
        moveBk();
	}
	/**
	 * Enters aerial mode. It is only called when SelectHoleforLite.CSTLMAP is non-null, which
	 * setBk needs for mode 2.
	 */
	private void SatMapShow(){
		iMapType = 2;
		btnRec.setTextColor(Color.DKGRAY);btnRec.setBackgroundColor(Color.TRANSPARENT);
		btnFW.setTextColor(Color.DKGRAY);btnFW.setBackgroundColor(Color.TRANSPARENT);
    	btnGreen.setTextColor(Color.DKGRAY);btnGreen.setBackgroundColor(Color.TRANSPARENT);
    	btnSat.setTextColor(Color.WHITE);btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
    	setBk();
        getHoleInfo();
        draw_Obj_Dis_Line(); 
        drawObjIcon();
        GetGps_CalDis_Draw();
        createTouchView();
        moveBk();
	}
	/**
	 * Shows the mark state on the button, but only for the hole the mark belongs to. While the
	 * mark is running or stopped, the text is the distance from start to end in the user's unit,
	 * capped at 999 and cut to an integer, so 123.7 shows "123". The end point moves with each fix
	 * while running and is frozen once stopped.
	 */
	private void drawMark(){
		 btnMark.setText("");
		 if(iMarkHole == iHoleNum){
			 if(iMarkType == TYPE_CLEAR){
				 btnMark.setBackgroundResource(R.drawable.icon_mark_1);
			 }else
				 if(iMarkType == TYPE_QUICK){
					 btnMark.setBackgroundResource(R.drawable.icon_mark_2);
					 double _dis = new ClassCalDistance
					   (dbMarkStartLat, dbMarkStartLon, dbMarkEndLat , dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance;
					 if(_dis >= 999) _dis = 999;
					 btnMark.setText(new StringBuilder().append((int)_dis).toString());
				 }else
				 if(iMarkType == 2){
					 btnMark.setBackgroundResource(R.drawable.icon_mark_3);
					 double _dis = new ClassCalDistance
					   (dbMarkStartLat, dbMarkStartLon, dbMarkEndLat , dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance;
					 if(_dis >= 999) _dis = 999;
					 btnMark.setText(new StringBuilder().append((int)_dis).toString());
				 }
		}else{
		   btnMark.setBackgroundResource(R.drawable.icon_mark_1);
		}
	}
	/**
	 * Fix-dependent redraw in dependency order: the pixel point of the fix, then the distances,
	 * then the distance texts, and last the man icon at that pixel point.
	 */
	private synchronized void GetGps_CalDis_Draw(){
		GetGpsXY();
		GetGps_Obj_Dis();
		drawObjDis();
		drawMan();
	}
	/**
	 * Gets the location manager and registers the satellite-status listener, which onDestroy
	 * removes. Whatever the last known location, the fix fields are set to 999, so measuring
	 * starts only with the first onLocationChanged.
	 */
	private void GPS(){
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		 try{
			 mgr.getBestProvider(criteria, true);
		     mgr.addGpsStatusListener(onGpsStatusChange);
		     location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		     // If the GPS provider is off, the user is offered the location settings right away.
		     if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			   OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
		     }
			 dbGPSLatitude = 999;
			 dbGPSLongitude = 999; 
		   }catch (Exception e) {
			 dbGPSLatitude = 999;
			 dbGPSLongitude = 999; 
		   }
	}
	/**
	 * Builds the whole layout in code. A vertical root holds the mode bar and an area in which a
	 * vertical and a horizontal scroll view wrap the stacked map layers, and the distance column,
	 * logo, hole navigation and mark button sit over it, placed by padding.
	 */
	private void views(){
		
		// For example, an activity height of 800 gives view_H 760, since 40 pixels go to the bar.
		view_H = (int)Begin.ACT_HEIGHT - bar_H;
		view_W = (int)Begin.ACT_WIDTH;
		LL = new LinearLayout(CourseShowforLite.this);
		LL.setLayoutParams(new LinearLayout.LayoutParams((int)Begin.ACT_HEIGHT, (int)view_H));
		LL.setOrientation(LinearLayout.VERTICAL);
		//1.BLACK
		LLBar = new LinearLayout(CourseShowforLite.this);
		LLBar.setMinimumWidth((int)Begin.ACT_WIDTH);
		LLBar.setMinimumHeight(bar_H);
	    LLBar.setBackgroundResource(R.drawable.icon_score_k_480x65);
	    LLBar.setOrientation(LinearLayout.HORIZONTAL);
		btnRec  = new Button(CourseShowforLite.this);
		// Each of the four bar buttons is a quarter of the activity width.
		btnRec.setHeight(bar_H);btnRec.setWidth((int)Begin.ACT_WIDTH/4);
		btnRec.setTextSize(18);
		btnRec.getPaint().setFakeBoldText(true);
		btnRec.setBackgroundColor(Color.TRANSPARENT);
	    btnRec.setText(R.string.CourseShow_Score);
	    LLBar.addView(btnRec);
	    btnFW  = new Button(CourseShowforLite.this);
	    btnFW.setHeight(bar_H);btnFW.setWidth((int)Begin.ACT_WIDTH/4);
		btnFW.setTextSize(18);
		btnFW.getPaint().setFakeBoldText(true);
		btnFW.setBackgroundColor(Color.TRANSPARENT);
		btnFW.setText(R.string.CourseShow_Layout);
	    LLBar.addView(btnFW);
	    btnGreen  = new Button(CourseShowforLite.this);
	    btnGreen.setHeight(bar_H);btnGreen.setWidth((int)Begin.ACT_WIDTH/4);
	    btnGreen.setTextSize(18);
	    btnGreen.getPaint().setFakeBoldText(true);
	    btnGreen.setBackgroundColor(Color.TRANSPARENT);
	    btnGreen.setText(R.string.CourseShow_GreenPic);
	    LLBar.addView(btnGreen);
	    btnSat  = new Button(CourseShowforLite.this);
	    btnSat.setHeight(bar_H);btnSat.setWidth((int)Begin.ACT_WIDTH/4);
	    btnSat.setTextSize(18);
	    btnSat.getPaint().setFakeBoldText(true);
	    btnSat.setBackgroundColor(Color.TRANSPARENT);
	    btnSat.setText(R.string.CourseShow_Aerial);
	    LLBar.addView(btnSat);
	    LL.addView(LLBar);
		//RL
		RL = new RelativeLayout(CourseShowforLite.this);
		RL.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
		LL.addView(RL);
			//*2.ScrollView
			SV = new ScrollView(CourseShowforLite.this);
			SV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
			RL.addView(SV);
				//*3.HorizontalScrollView
				HSV = new HorizontalScrollView(CourseShowforLite.this);
				HSV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
				SV.addView(HSV);
					//***4.RelativeLayout
					RL_inSV = new RelativeLayout(CourseShowforLite.this);
					RL_inSV.setMinimumHeight((int)view_H);
					RL_inSV.setMinimumWidth((int)view_W);
					HSV.addView(RL_inSV);
					    //0.fake map
						imgBkforSatMap = new ImageView(CourseShowforLite.this); 
						// Children of RL_inSV are added bottom to top, so this placeholder lies
						// under the hole picture and the man layer is drawn last. All layers start
						// at RL_inSV's top-left corner, which is the pixel origin of the projected
						// object points.
						RL_inSV.addView(imgBkforSatMap);
					    //1.background
						imgBk = new ImageView(CourseShowforLite.this); 
						RL_inSV.addView(imgBk);
						//2.MaskforMap
						LLMaskBk = new LinearLayout(CourseShowforLite.this);// 隱藏層
						RL_inSV.addView(LLMaskBk);
						imgMaskBk = new ImageView(CourseShowforLite.this); 
						imgMaskBk.setBackgroundResource(R.drawable.green_mask_0704);
						// Starting size of the mask, half the width square; setBk resizes it for
						// each mode.
						imgMaskBk.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/2.0f),(int)(view_W/2.0f)));
						LLMaskBk.addView(imgMaskBk);
						//3.Draw Line
						drawViewforLine = new DrawViewforLine(this);
						RL_inSV.addView(drawViewforLine);
						//4.Draw icon
						drawViewforIcon = new DrawViewforIcon(this);
						RL_inSV.addView(drawViewforIcon);
						//5.Draw touch
						drawViewforTouch = new DrawViewforTouch(this);
						RL_inSV.addView(drawViewforTouch);
						
						//6.Draw man
						drawViewforMan = new DrawViewforMan(this);
						RL_inSV.addView(drawViewforMan);
			LLDis = new LinearLayout(CourseShowforLite.this);
		    // The distance column fills the right quarter of the map area. It has nine rows, each
		    // view_H/11 high, and DrawViewforLine relies on these row heights to aim its leader
		    // lines.
		    LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
		    LLDis.setOrientation(LinearLayout.VERTICAL);
			RL.addView(LLDis);
			// Row roles, as filled by drawObjDis: 0 back green, 1 green centre, 2 front green, and
			// 3 to 8 the other objects in list order.
			txtDis     = new TextView[9];
			for(int ii=0; ii<txtDis.length; ii++){
			   txtDis[ii] = new TextView(CourseShowforLite.this);
			   txtDis[ii].setHeight((int)(view_H/11.0f));
			   txtDis[ii].setWidth((int)(view_W/4.0f));
			   // Text size by activity height: above 440 it is 36, strictly between 350 and 439 it
			   // is 30, and any other value, including 439 and 440, gives 26.
			   if(Begin.ACT_HEIGHT > 440)
			       txtDis[ii].setTextSize(36);
			   else
			   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)	
			       txtDis[ii].setTextSize(30);
			   else
			       txtDis[ii].setTextSize(26);
			   txtDis[ii].setTextColor(Color.BLACK);
			   txtDis[ii].getPaint().setFakeBoldText(true);
			   txtDis[ii].setGravity(Gravity.RIGHT);
			   LLDis.addView(txtDis[ii]);
			  }
			LLDisBCF = new LinearLayout(CourseShowforLite.this);
			// A narrow column of letters beside the distance rows. Its first three rows carry B, C
			// and F, matching distance rows 0, 1 and 2; drawObjDis later moves it slightly left.
			LLDisBCF.setPadding((int)view_W*30/40, 0, 0, 0);
			LLDisBCF.setOrientation(LinearLayout.VERTICAL);
			RL.addView(LLDisBCF);
			txtDisBCF = new TextView[3];
			for(int ii=0; ii<3; ii++){
				   txtDisBCF[ii] = new TextView(CourseShowforLite.this);
				   txtDisBCF[ii].setHeight((int)(view_H/11.0f));
				   txtDisBCF[ii].setWidth((int)(view_W/12.0f));
				   if(Begin.ACT_HEIGHT > 440)
				       txtDisBCF[ii].setTextSize(36);
				   else
				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
				       txtDisBCF[ii].setTextSize(30);
				   else
				       txtDisBCF[ii].setTextSize(26);
				   txtDisBCF[ii].setTextColor(Color.BLACK);
				   txtDisBCF[ii].getPaint().setFakeBoldText(true);
				   txtDisBCF[ii].setGravity(Gravity.LEFT);
				   LLDisBCF.addView(txtDisBCF[ii]);
				  }
			    txtDisBCF[0].setText("B");
			    txtDisBCF[1].setText("C");
			    txtDisBCF[2].setText("F");
			LinearLayout LLGoogle           = new LinearLayout(CourseShowforLite.this);
			// The logo image sits low in the map area, at 9.5/12 of its height, and setBk shows it
			// only over aerial imagery.
			LLGoogle.setPadding(0, (int)(view_H*9.5/12.0), 0, 0);
			RL.addView(LLGoogle);
			imgGoogle = new ImageView(CourseShowforLite.this);
			imgGoogle.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6f), (int)(view_H*1.3/24.0)));
			imgGoogle.setBackgroundResource(R.drawable.google);
			LLGoogle.addView(imgGoogle);
			LinearLayout LLFB           = new LinearLayout(CourseShowforLite.this);
			LLFB.setOrientation(LinearLayout.HORIZONTAL);
			// Hole navigation row at 10.2/12 of the map height: previous button, one-based hole
			// label and next button, the two buttons each a sixth of the width.
			LLFB.setPadding(0, (int)(view_H*10.2/12.0), 0, 0);
			RL.addView(LLFB);
			imgbtnFont      = new ImageButton(CourseShowforLite.this);
			imgbtnFont.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6f), (int)(view_H*3f/24f)));
			imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
			LLFB.addView(imgbtnFont);
			
			txtHole = new TextView(CourseShowforLite.this);
			txtHole.setHeight((int)(view_H*3f/24f));
			txtHole.setWidth((int)(view_W*5/12f-5));
			txtHole.setTextColor(Color.WHITE);
			txtHole.setTextSize(36);
			txtHole.setShadowLayer(3, 3, 3, Color.BLACK);
			txtHole.getPaint().setFakeBoldText(true);
			txtHole.setText("Hole " + (iHoleNum+1));
			txtHole.setGravity(Gravity.CENTER);
			LLFB.addView(txtHole);
			
			imgbtnNext      = new ImageButton(CourseShowforLite.this);
			imgbtnNext.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6f), (int)(view_H*3f/24f)));
			imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
			LLFB.addView(imgbtnNext);
			LinearLayout LLMark      = new LinearLayout(CourseShowforLite.this);
			// The mark button sits in the right quarter at 10/12 of the map height. Its large bold
			// right-aligned text shows the mark distance from drawMark.
			LLMark.setPadding((int)(view_W*3/4.0), (int)(view_H*10/12f), 0, 0);
			LLMark.setMinimumHeight((int)(view_H/12f));
			RL.addView(LLMark);
			btnMark  = new Button(CourseShowforLite.this);
			btnMark.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/4f), (int)(view_H*1.8/12)));
			btnMark.setGravity(Gravity.RIGHT);
		    btnMark.setTextSize(36);
		    btnMark.getPaint().setFakeBoldText(true);
		    btnMark.setTextColor(Color.BLACK);
		    btnMark.setPadding(0, (int)(view_H/25f), (int)(view_W/40f), 0);
		    LLMark.addView(btnMark);
		    // Highlights the button of the current mode. In onCreate iMapType is already 1, so the
		    // layout button starts highlighted.
		    if(iMapType == 0){
		    	btnRec.setTextColor(Color.DKGRAY);btnRec.setBackgroundColor(Color.TRANSPARENT);
		    	btnFW.setTextColor(Color.DKGRAY);btnFW.setBackgroundColor(Color.TRANSPARENT);
		    	btnGreen.setTextColor(Color.WHITE);btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
		    	btnSat.setTextColor(Color.DKGRAY);btnSat.setBackgroundColor(Color.TRANSPARENT);
		    }else 
		    	if(iMapType == 1){
		    	btnRec.setTextColor(Color.DKGRAY);btnRec.setBackgroundColor(Color.TRANSPARENT);
		    	btnFW.setTextColor(Color.WHITE);btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
		    	btnGreen.setTextColor(Color.DKGRAY);btnGreen.setBackgroundColor(Color.TRANSPARENT);
		    	btnSat.setTextColor(Color.DKGRAY);  btnSat.setBackgroundColor(Color.TRANSPARENT);
		    }else 
	    	if(iMapType == 2){
	    	btnRec.setTextColor(Color.DKGRAY);btnRec.setBackgroundColor(Color.TRANSPARENT);
	    	btnFW.setTextColor(Color.DKGRAY);btnFW.setBackgroundColor(Color.TRANSPARENT);
	    	btnGreen.setTextColor(Color.DKGRAY);btnGreen.setBackgroundColor(Color.TRANSPARENT);
	    	btnSat.setTextColor(Color.WHITE); btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
	    }
		    bmMark = new Bitmap[3];
		    bmMark[TYPE_CLEAR] = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_mark_1);
		    bmMark[TYPE_QUICK] = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_mark_2);
		    bmMark[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_mark_3);
	}
		
	/**
	 * Loads the current hole's corners, angle and ratio, and projects each object's coordinates
	 * into bitmap pixels with ClassGetDstPoint, using bmBk_H and bmBk_W. It must therefore run
	 * after setBk for the same hole and mode, or the points will not line up with the picture.
	 */
	private synchronized void getHoleInfo(){
	    dbLULat  = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLatitude ;
	    dbLULong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLongitude ;
	    dbRDLat  = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLatitude ;
	    dbRDLong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLongitude ;
	    shtAngle = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getAngle ;
	    shtRatio = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRatio ;
	    //add obj info
	    lisObjInfoAdd_beforeSort = new ArrayList<ClassObjInfoAdd2>();
	    // The iterator only counts steps; each element is read by index countText1, which stays in
	    // step with it.
	    iObjNum = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();
    	int countText1 = 0;
		for (Iterator itText =SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.iterator(); itText.hasNext();) {
			itText.next();
			ClassObjInfoAdd2 cObjInfoAdd = new ClassObjInfoAdd2();
			cObjInfoAdd.ObjTypeAdd   = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getType;
			cObjInfoAdd.ObjPosition  = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getPosition;
			cObjInfoAdd.ObjFrontBlack= SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getFB;
			cObjInfoAdd.ObjRightLeft = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getRL;
			cObjInfoAdd.LatAdd       = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLat;
			cObjInfoAdd.LongAdd      = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLong;
			ClassGetDstPoint cGetDstPoint = new ClassGetDstPoint(dbLULat, dbLULong, dbRDLat , dbRDLong, shtAngle, shtRatio, iHoleNum,
					cObjInfoAdd.LatAdd, cObjInfoAdd.LongAdd, bmBk_H , bmBk_W);
			cObjInfoAdd.PointXAdd = cGetDstPoint.getPointX;
			cObjInfoAdd.PointYAdd = cGetDstPoint.getPointY;
			lisObjInfoAdd_beforeSort.add(cObjInfoAdd); 
		    countText1++;
		  }
		   lisObjInfoAdd = new ArrayList<ClassObjInfoAdd2>();
		   countText1=0;
		   for (Iterator itText =lisObjInfoAdd_beforeSort.iterator(); itText.hasNext();) {
				itText.next();
			  // Filter: a position-0 object is kept only if it is type 29, 30 or 31 (tee, back
			  // green, front green, according to the comments). Any object with a nonzero position
			  // is kept. For example, a type-5 object at position 0 is dropped, but at position 2
			  // it is kept.
			  if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0 && 
			     (lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 29 || //tee
			      lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 30 || //BGreen
			      lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 31))  //FGreen
			       lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));	  
			  else
			  if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition != 0)
			       lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			  countText1++;
			}
			   
	}
	/**
	 * Frees the previous bitmaps, then decodes and scales the background for iMapType and records
	 * its pixel size. It also sizes and shows or hides the green mask and logo, and resets the
	 * scroll position.
	 */
	private synchronized void setBk(){
		if(bmBk!=null){bmBk.recycle(); bmBk = null;}
		if(bmBk_o!=null){bmBk_o.recycle(); bmBk_o = null;}
		if(bmBk_forSatMap!=null){bmBk_forSatMap.recycle(); bmBk_forSatMap = null;}
		if(bmBk_forSatMap_o !=null){bmBk_forSatMap_o.recycle(); bmBk_forSatMap_o  = null;}
		// Green mode uses the hole's aerial image only when aerial data exists and either the
		// network is up or a 5-second wait has already run; otherwise it falls through to the
		// plain green picture.
		if(iMapType == 0){
			if(SelectHoleforLite.CSTLMAP != null
					&& (Begin.ISINTERNET((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)) || IsCheckNet)){
		    byte[] byMapData = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
		    bmBk_o =BitmapFactory.decodeByteArray(byMapData,0,byMapData.length);
		    Matrix matrix = new Matrix();
		    int _par = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getPar1;
		    // Target width grows with par: par 3 or less uses view_W, par 4 uses 4/3 of it, and
		    // par 5 or more uses 5/3. If the image scaled to that width would be shorter than
		    // view_H, the height is stretched to view_H instead of keeping the aspect ratio.
		    if(_par<=3){
		    	  if((bmBk_o.getHeight()*(view_W*3.0/(double)3.0)/bmBk_o.getWidth())<view_H){
					    //以寬為主
			    	  matrix.postScale((float)(view_W*3.0/(double)3.0)/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
			    	  bmBk_W = (int)(view_W*3.0/(double)3.0);
			    	  bmBk_H = (int)view_H;
		     	  }else{
		     		 //以高為主
			    	   matrix.postScale((float)(view_W*3.0/(double)3.0)/bmBk_o.getWidth(),(float)(view_W*3.0/(double)3.0)/bmBk_o.getWidth());
			    	   bmBk_W = (int)(view_W*3.0/(double)3.0);
			    	   bmBk_H = (int)((view_W*3.0/(double)3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
		     	   }
		      }else
		      if(_par==4){
		    	  // Worked example: view_W 480, view_H 760 and par 4 give a target width of 640.
		    	  // An 800x600 image would be 480 high at that width, which is less than 760, so
		    	  // it becomes 640x760.
		    	  if((bmBk_o.getHeight()*(view_W*4.0/(double)3.0)/bmBk_o.getWidth())<view_H){
				    //以寬為主
		    	  matrix.postScale((float)(view_W*4.0/(double)3.0)/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
		    	  bmBk_W = (int)(view_W*4.0/(double)3.0);
		    	  bmBk_H = (int)view_H;
		    	  }else{
		    		//以高為主
			    	matrix.postScale((float)(view_W*4.0/(double)3.0)/bmBk_o.getWidth(),(float)(view_W*4.0/(double)3.0)/bmBk_o.getWidth());
			    	bmBk_W = (int)(view_W*4.0/(double)3.0);
			    	bmBk_H = (int)((view_W*4.0/(double)3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
		    	}
		      }else
		      if(_par>=5){
				if((bmBk_o.getHeight()*(view_W*5.0/(double)3.0)/bmBk_o.getWidth())<view_H){
					//以寬為主
					matrix.postScale((float)(view_W*5.0/(double)3.0)/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
					bmBk_W = (int)(view_W*5.0/(double)3.0);
					bmBk_H = (int)view_H;
				}else{
					//以高為主
					matrix.postScale((float)(view_W*5.0/(double)3.0)/bmBk_o.getWidth(),(float)(view_W*5.0/(double)3.0)/bmBk_o.getWidth());
					bmBk_W = (int)(view_W*5.0/(double)3.0);
					bmBk_H = (int)((view_W*5.0/(double)3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
				}
		      }
		    // bmBk_W and bmBk_H are set from the same target size as the matrix. The projection in
		    // getHoleInfo therefore matches the rounded size of the created bitmap.
		    bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
		    imgBk.setImageBitmap(bmBk);
		    IsTrueGreen = 1;
		    // On a real green picture, the mask is one view width square and visible.
		    imgMaskBk.getLayoutParams().width = (int)view_W;
			imgMaskBk.getLayoutParams().height = (int)view_W;
			imgMaskBk.setVisibility(View.VISIBLE);
			imgGoogle.setVisibility(View.VISIBLE);
			}else{
			// Fallback: the built-in green picture is stretched to exactly the view size.
			// IsTrueGreen 0 turns off touch, the man icon and the green scroll for this mode.
			bmBk_o = BitmapFactory.decodeResource(this.getResources(), R.drawable.green_bk);
			Matrix matrix = new Matrix();
		    matrix.postScale(view_W/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
		    bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
		    imgBk.setImageBitmap(bmBk);
		    bmBk_W = (int)view_W;
		    bmBk_H = (int)view_H;
		    IsTrueGreen = 0;
		    imgMaskBk.getLayoutParams().width = (int)view_W;
			imgMaskBk.getLayoutParams().height = (int)view_W;
			imgMaskBk.setVisibility(View.GONE);
			imgGoogle.setVisibility(View.GONE);
		    }
			//Sat View Background
			bmBk_forSatMap_o  = BitmapFactory.decodeResource(this.getResources(), R.drawable.bk_sat_view);
			Matrix matrix_forSatMap = new Matrix();
			// In green mode the placeholder is scaled to a square of one view width.
			matrix_forSatMap.postScale(view_W/bmBk_forSatMap_o.getWidth(), view_W/bmBk_forSatMap_o.getHeight());
			bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
			new BitmapDrawable(bmBk_forSatMap);
			imgBkforSatMap.setImageBitmap(bmBk_forSatMap);		
		}else
		if(iMapType == 1){
		// Layout mode: the hole's layout image from CMAP2 is stretched to exactly the view size,
		// so the bitmap space equals the visible area and nothing scrolls.
		byte[] byMapData = SelectHoleforLite.CMAP2.list_byte_MapData.get(iHoleNum);
	    bmBk_o =BitmapFactory.decodeByteArray(byMapData,0,byMapData.length);
	    Matrix matrix = new Matrix();
	    matrix.postScale(view_W/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
	    bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
	    imgBk.setImageBitmap(bmBk);
	    bmBk_H = (int)view_H;
	    bmBk_W = (int)view_W;
	    
		bmBk_forSatMap_o  = BitmapFactory.decodeResource(this.getResources(), R.drawable.bk_sat_view);
		Matrix matrix_forSatMap = new Matrix();
		matrix_forSatMap.postScale(view_W/bmBk_forSatMap_o.getWidth(), view_H/bmBk_forSatMap_o.getHeight());
		bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
		imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
		imgMaskBk.getLayoutParams().width = (int)view_W;
		imgMaskBk.getLayoutParams().height = (int)view_W;
		imgMaskBk.setVisibility(View.GONE);
		imgGoogle.setVisibility(View.GONE);
		}else
		if(iMapType == 2){
			// Aerial mode decodes at half resolution (inSampleSize 2). It then fits the image to
			// 2/3 of the view width, with the same stretch-to-view_H rule as green mode.
			if(SelectHoleforLite.CSTLMAP != null){
				byte[] byMapData = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
			    bmBk_o =BitmapFactory.decodeByteArray(byMapData,0,byMapData.length, opts);
			    Matrix m8 = new Matrix();
			    if((bmBk_o.getHeight()*(view_W*2.0/(double)3.0)/bmBk_o.getWidth())<view_H){
				    //以寬為主
		    	    m8.postScale((float)(view_W*2.0/(double)3.0)/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
		    	    bmBk_W = (int)(view_W*2.0/(double)3.0);
		    	    bmBk_H = (int)view_H;
			    }else{
			     		 //以高為主
				    	   m8.postScale((float)(view_W*2.0/(double)3.0)/bmBk_o.getWidth(),(float)(view_W*2.0/(double)3.0)/bmBk_o.getWidth());
				    	   bmBk_W = (int)(view_W*2.0/(double)3.0);
				    	   bmBk_H = (int)((view_W*2.0/(double)3.0)/bmBk_o.getWidth()*bmBk_o.getHeight());
			    }
			    
			    bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), m8, true);
				imgBk.setImageBitmap(bmBk);
				bmBk_forSatMap_o  = BitmapFactory.decodeResource(this.getResources(), R.drawable.bk_sat_view);
				Matrix matrix_forSatMap = new Matrix();
				// The placeholder spans the full view width at the aerial bitmap's height. The
				// right third, beyond the narrower aerial image, shows it.
				matrix_forSatMap.postScale(view_W/bmBk_forSatMap_o.getWidth(), (float)bmBk_H/bmBk_forSatMap_o.getHeight());
				bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
				imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
				// In aerial mode the mask is 2/3 of the view width square.
				imgMaskBk.getLayoutParams().width = (int)(view_W/1.5);
				imgMaskBk.getLayoutParams().height = (int)(view_W/1.5);
				imgMaskBk.setVisibility(View.VISIBLE);
			   imgGoogle.setVisibility(View.VISIBLE);
			}
		}
		// Both scroll views return to the origin, so a new picture starts at its top-left corner
		// until moveBk scrolls it.
		SV.scrollTo(0, 0);
		HSV.scrollTo(0, 0);
		System.gc();
	}
	

	/**
	 * Only for the real green picture or the aerial image. It finds the pixel points of types 31
	 * and 30 and takes their integer midpoint as the green centre; a missing type leaves its point
	 * at 0,0. It centres the mask there and, in green mode, scrolls the picture.
	 */
	private synchronized void moveBk(){
		if(iMapType == 0 && IsTrueGreen == 1 || iMapType == 2){
			int Px_GreenF = 0;
			int Py_GreenF = 0;
			int Px_GreenB = 0;
			int Py_GreenB = 0;
			int Px_GreenC = 0;
			int Py_GreenC = 0;
		 	int countText1=0;
			for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
				itText.next();
				if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){
					 Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
				     Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
				}else
				if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){
					 Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
				     Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
				}
				countText1++;
				}
			Px_GreenC = (Px_GreenB+Px_GreenF)/2;
			Py_GreenC = (Py_GreenB+Py_GreenF)/2;
		if(iMapType == 0 && IsTrueGreen == 1){
		    // Aims to put the green centre one third of the way into the view. A negative offset
		    // becomes 0. Otherwise, when less than two thirds of a view remains past the centre,
		    // the offset is reduced to bmBk_H - view_H. For example, bmBk_H 900, view_H 760 and
		    // centre y 700 give 446.7 reduced to 140.
		    float move_H = (float) (Py_GreenC - view_H/3.0);
	        float move_W = (float) (Px_GreenC - view_W/3.0);
	        if(move_H < 0) move_H = 0;else
	        if(bmBk_H - Py_GreenC < view_H*2/3.0)
	    	   move_H -= ((view_H*2/3.0) - (bmBk_H - Py_GreenC));
	        if(move_W < 0) move_W = 0;else
	        if(bmBk_W - Px_GreenC < view_W*2/3.0)
		       move_W -= ((view_W*2/3.0) - (bmBk_W - Px_GreenC));
		    // SV scrolls vertically and HSV horizontally. Each gets both values, and each applies
		    // the one along its own axis.
		    SV.scrollTo((int)move_W, (int)move_H);
		    HSV.scrollTo((int)move_W, (int)move_H); 
		    }
	     	// Padding moves the mask's top-left corner so that the mask's centre falls on the
	     	// green centre, using the size setBk gave it.
	     	LLMaskBk.setPadding((Px_GreenC) - (imgMaskBk.getLayoutParams().width/2), 
		 	   Py_GreenC-(imgMaskBk.getLayoutParams().height/2), 0, 0);
		}
	}
	/**
	 * Starts touch mode. It hides the line, icon and man layers and blanks every distance text,
	 * then draws the touch overlay. The 3-second timeout is cancelled and reposted, so repeated
	 * touches keep the touch view up for 3 seconds after the last one.
	 */
	private void handleTouchEven(){
		IsTouching = true;
		IsDrawLine = 0;
		drawViewforLine.postInvalidate();
		IsDrawIcon = 0;
		drawViewforIcon.postInvalidate();
		IsDrawMan = 0;
		drawViewforMan.postInvalidate();
		for(int ii=0; ii<txtDis.length; ii++){
		   txtDis[ii].setText("");
		}
		txtDisBCF[0].setText("");
		txtDisBCF[1].setText("");
		txtDisBCF[2].setText("");
		handlerForTouch.removeCallbacks(runnableForTouch);
		handlerForTouch = new Handler();
		handlerForTouch.postDelayed(runnableForTouch, 3000); 
		drawTouchEvent();
	}
	
			 /**
			  * Layout-mode overlay. For each object other than tee and greens, it draws a leader
			  * line from the left edge of that object's distance row to the object's pixel point,
			  * plus a short tick along the row.
			  */
			 public class DrawViewforLine extends View {
			        /**
			         * Stroke widths are scaled from a 480-pixel design width: at view_W 720 they
			         * are 4.5 and 3.
			         */
			        private float fMeasureValue1 = (float)((view_W/480.0)*3.0);// 畫筆的大小 
			        private float fMeasureValue2 = (float)((view_W/480.0)*2.0);// 畫筆的大小 
			        private Paint  mLinePaint;
			        private float fMeasureW1; 
			        private float fMeasureH1; 
			        public DrawViewforLine(Context context) {
			         super(context);
			         mLinePaint = new Paint();
			         mLinePaint.setStrokeWidth(fMeasureValue1);
			         mLinePaint.setFakeBoldText(true);
			         mLinePaint.setColor(Color.BLACK);
			         //距离框size
			         fMeasureW1 = view_W/(float)(15);
			         fMeasureH1 = view_H/(float)(11);
			        }
			        protected void onDraw(Canvas canvas) {
			         //Draw Line
			        if(IsDrawLine == 1){
			        int countText1=0;
			        int countText2=0;
			    	for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
 	 			     itText.next();
 				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 ||//Fgreen
 				        lisObjInfoAdd.get(countText1).ObjTypeAdd == 30 ||//Bgreen
 				        lisObjInfoAdd.get(countText1).ObjTypeAdd == 29 ){//TEE
 				    	countText1++;
				     continue;
 				      }else{
 				    	mLinePaint.setColor(Color.WHITE);
					    // The row y is view_H/11 × (countText2 + 4), the bottom edge of distance
					    // row countText2 + 3. The first listed object therefore lines up with
					    // txtDis[3], as filled by drawObjDis.
					    canvas.drawLine(((float)(view_W*3.0f/4.0f)),
						       (float)(fMeasureH1*(3) + (fMeasureH1*(countText2+1))), 
				     		   lisObjInfoAdd.get(countText1).PointXAdd, lisObjInfoAdd.get(countText1).PointYAdd, mLinePaint);
					    canvas.drawLine(((float)(view_W*3.0f/4.0f)),
							       (float)(fMeasureH1*(3) + (fMeasureH1*(countText2+1))), 
							       ((float)(view_W*3.0f/4.0f))+fMeasureW1, 
							       (float)(fMeasureH1*(3) + (fMeasureH1*(countText2+1))), mLinePaint);
					    // The black line is drawn over the white one, shifted by fMeasureValue2
					    // down and right, so each line has a white edge on top of the picture.
					    mLinePaint.setColor(Color.BLACK);
					    canvas.drawLine(((float)(view_W*3.0f/4.0f))+fMeasureValue2, 
					    		       (float)((fMeasureH1*(3) + (fMeasureH1*(countText2+1)))+fMeasureValue2),
					    		       lisObjInfoAdd.get(countText1).PointXAdd+fMeasureValue2, 
					    		       lisObjInfoAdd.get(countText1).PointYAdd+fMeasureValue2, mLinePaint);
					    canvas.drawLine(((float)(view_W*3.0f/4.0f))+fMeasureValue2,
							          ((float)(fMeasureH1*(3) + (fMeasureH1*(countText2+1))))+fMeasureValue2, 
							          ((float)(view_W*3.0f/4.0f))+fMeasureW1+fMeasureValue2, 
							          ((float)(fMeasureH1*(3) + (fMeasureH1*(countText2+1))))+fMeasureValue2, mLinePaint);
					    countText2++;
 				    }
 				     countText1++;
	    			}
			        }
			        System.gc();
			        }
			 }
			 
			 /**
			  * Holds object icons indexed by object type. Types 5 and 6 reuse the back and front
			  * green images, and 17 and 28 reuse the image of 16. The icon size is taken from the
			  * type-1 image.
			  */
			 public class DrawViewforIcon extends View {
				    private Matrix matrix_forIcon = new Matrix();
					private Paint mPaints;
					private Bitmap[] bmObjIcon;
					private int iObjIconHeight , iObjIconWidth;
					public DrawViewforIcon(Context context) {
						super(context);
						mPaints = new Paint();
						bmObjIcon = new Bitmap[32];
						bmObjIcon[1]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_01);
						bmObjIcon[2]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_02);
						bmObjIcon[3]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_03);
						bmObjIcon[4]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_04);
						bmObjIcon[5]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_30);
						bmObjIcon[6]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_31);
						bmObjIcon[11]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_11);
						bmObjIcon[12]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_12);
						bmObjIcon[13]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_13);
						bmObjIcon[14]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_14);
						bmObjIcon[15]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_15);
						bmObjIcon[16]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_16);
						bmObjIcon[17]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_16);
						bmObjIcon[18]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_18);
						bmObjIcon[19]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_19);
						bmObjIcon[20]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_20);
						bmObjIcon[28]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_16);
						bmObjIcon[29]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_29);//Tee 發球台
						bmObjIcon[30]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_30);//Green 後
						bmObjIcon[31]= BitmapFactory.decodeResource(this.getResources(), R.drawable.objicon_new_31);//Green 前
						iObjIconHeight = bmObjIcon[1].getHeight();
					    iObjIconWidth  = bmObjIcon[1].getWidth();
						iObjIconHeight = bmObjIcon[1].getHeight();
					    iObjIconWidth  = bmObjIcon[1].getWidth();
					}
					   /**
					    * Flag 1 (layout mode): every object except tee and greens gets its icon,
					    * scaled to a fixed fraction of the view width and centred on its pixel
					    * point. The scaled copy is freed after each draw. Flags 2 and 3 draw a
					    * single green-centre icon at the midpoint of the front and back green
					    * points, the same point moveBk uses.
					    */
					   protected void onDraw(Canvas canvas) {
						   if(IsDrawIcon == 1){
							   int countText1=0;
							   for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
									itText.next();
									if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 ||
									   lisObjInfoAdd.get(countText1).ObjTypeAdd == 30 ||
									   lisObjInfoAdd.get(countText1).ObjTypeAdd == 29){
									   countText1++;
									    continue;
									  }else{
									matrix_forIcon.setScale((float)((view_W/(float)iObjIconWidth)*0.13541666666666666),
							                                  (float)((view_W/(float)iObjIconWidth)*0.13541666666666666));
						    // The source icon is picked by the object's type value, so a type must
						    // have an entry in bmObjIcon to be drawn.
						    Bitmap bmObjIcon1 = Bitmap.createBitmap(bmObjIcon[lisObjInfoAdd.get(countText1).ObjTypeAdd], 0, 0, iObjIconWidth, iObjIconHeight, matrix_forIcon, true);
						    canvas.drawBitmap(bmObjIcon1, lisObjInfoAdd.get(countText1).PointXAdd-(bmObjIcon1.getWidth()/2.0f), 
								 lisObjInfoAdd.get(countText1).PointYAdd-(bmObjIcon1.getHeight()/2.0f) , mPaints);
						    bmObjIcon1.recycle();
						    }
									countText1++;
							  }
						   }else
							   if(IsDrawIcon == 2){
							   int countText1=0;
							   int Px_GreenF = 0;
							   int Py_GreenF = 0;
							   int Px_GreenB = 0;
							   int Py_GreenB = 0;
							   for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
									itText.next();
									if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){
										 Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
									     Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
									}else
									if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){
										 Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
									     Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
									}
									countText1++;
									}
							   int  Px_GreenC = (Px_GreenB+Px_GreenF)/2;
							   int  Py_GreenC = (Py_GreenB+Py_GreenF)/2;
							   Bitmap bmGreenC  = BitmapFactory.decodeResource(this.getResources(), R.drawable.green_0412_1);
							   matrix_forIcon.setScale((float)((view_W/(float)bmGreenC.getWidth())*0.13541666666666666),
                                 (float)((view_W/(float)bmGreenC.getWidth())*0.13541666666666666));
							   Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
							   canvas.drawBitmap(bmObjIcon1, Px_GreenC-(bmObjIcon1.getWidth()/2.0f), 
							                      Py_GreenC-(bmObjIcon1.getHeight()/2.0f)  , mPaints);
							   bmObjIcon1.recycle(); bmGreenC.recycle();
						   }else
							   if(IsDrawIcon == 3){//衛星地圖
								   int countText1=0;
								   int Px_GreenF = 0;
								   int Py_GreenF = 0;
								   int Px_GreenB = 0;
								   int Py_GreenB = 0;
								   for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
										itText.next();
										if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){
											 Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
										     Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
										}else
										if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){
											 Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
										     Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
										}
										countText1++;
										}
								   int  Px_GreenC = (Px_GreenB+Px_GreenF)/2;
								   int  Py_GreenC = (Py_GreenB+Py_GreenF)/2;
								   Bitmap bmGreenC  = BitmapFactory.decodeResource(this.getResources(), R.drawable.green_0412_1);
								   matrix_forIcon.setScale((float)((view_W/(float)bmGreenC.getWidth())*0.13541666666666666),
	                                 (float)((view_W/(float)bmGreenC.getWidth())*0.13541666666666666));
								   Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
								   canvas.drawBitmap(bmObjIcon1, Px_GreenC-(bmObjIcon1.getWidth()/2.0f), 
								                      Py_GreenC-(bmObjIcon1.getHeight()/2.0f)  , mPaints);
								   bmObjIcon1.recycle(); bmGreenC.recycle();
							   }
							   //保留記憶體
							   System.gc();
					      }
					   }
			 /**
			  * Touch overlay, drawn when IsDrawTouch is 1. It converts the touch pixel back to
			  * coordinates and draws red lines with distance labels to the player or tee and to
			  * the front green, then a crosshair at the touch point.
			  */
			 public class DrawViewforTouch extends View {
				        /**
				         * Line width and label size are scaled from a 480-pixel design width. For
				         * example, at view_W 480 the line is 6 pixels wide and the text size is
				         * 60.
				         */
				        private float fMeasureValue1 = (float)((view_W/480.0)*6.0);// 畫筆的大小 
				        private float fMeasureValue2 = (float)((view_W/480.0)*2.0);// 畫筆的大小
				        private Paint  mLinePaint , mTextPaint;
				        private Matrix matrix;
				        private Paint mPaints;
				        private int iTextSize1;
				        public DrawViewforTouch(Context context) {
				         super(context);
				         mLinePaint = new Paint();
				         mLinePaint.setStrokeWidth(fMeasureValue1);
				         mLinePaint.setFakeBoldText(true);
				         mLinePaint.setColor(Color.RED);
				         //距离字size
				         iTextSize1 = (int)(60.0*view_W/480.0);
				         mTextPaint = new Paint();
				         mTextPaint.setFakeBoldText(true);
				         mTextPaint.setColor(Color.BLACK);
				         mTextPaint.setTextSize(iTextSize1);
				         matrix = new Matrix();
				        }
				        protected void onDraw(Canvas canvas) {
				         //Draw Line
				        if(IsDrawTouch == 1){
				        	if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
				        	  int countText1=0;
				        	  int countGreenF=0;
				        	  int countTee=0;
				    		  // Picks the list index of the last type-31 and the last type-29
				    		  // object. If either type is missing, its index stays 0 and the first
				    		  // listed object is used.
				    		  for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
		 	 			     itText.next( );
		 				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){//Fgreen
		 				    	 countGreenF = countText1;
		 				     }else
		 				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 29){//Tee
		 				    	 countTee = countText1;
		 				     }
		 				     countText1++;
		    			}
		    		  
				    	  // Reverse projection with the same corners, angle, ratio and bitmap size
				    	  // that placed the objects, so the touch point and object points share
				    	  // one mapping.
				    	  ClassGetLonLatPoint cGetLonLatPoint = 
				    			                      new ClassGetLonLatPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio,
				    			                    		                     iHoleNum, iTouchPx, iTouchPy, bmBk_H , bmBk_W);
				    	  double dbTouchLong = cGetLonLatPoint.getLongtitude;
				    	  double dbTouchLat  = cGetLonLatPoint.getLatitude;
				    	  double dbTextP_GPS_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, dbGPSLatitude , dbGPSLongitude, Begin.DIS_UNIT_TYPE).getDistance;
				    	  float fPx_for_TouchAndGreenFDis;
				    	  //觸摸點離gps超過5000公尺時改量到tee的距離
				    	  if(DisLimit(dbTextP_GPS_Distance, Begin.DIS_UNIT_TYPE, 5000)){
				    		 mLinePaint.setStrokeWidth(fMeasureValue1);
				    		 canvas.drawLine(((float)(iTouchPx)),
									 ((float)iTouchPy), 
									 lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
							 double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong,
							  lisObjInfoAdd.get(countTee).LatAdd , lisObjInfoAdd.get(countTee).LongAdd, 
							  Begin.DIS_UNIT_TYPE).getDistance;
							   String strDisTouchAndTee;
							   // Label rule used throughout: 5 metres or less shows "---", 999 or
							   // more shows "999", and anything else shows the integer part.
							   if(!DisLimit(dbTextP_Tee_Distance, Begin.DIS_UNIT_TYPE, 5))
								  strDisTouchAndTee = "---";
							   else
							  if(dbTextP_Tee_Distance >= 999){
								  strDisTouchAndTee = "999";}
							  else{
								  strDisTouchAndTee = new StringBuilder().append((int)dbTextP_Tee_Distance).toString();}
							  // Label x: a touch within 1/3.5 of the right edge puts the text a
							  // quarter width to the left, otherwise a twelfth to the right.
							  // Aerial mode uses view_W and other modes bmBk_W. For example, at
							  // width 480 a touch at x 400 is 80 from the edge, less than 137, so
							  // the text starts at 280.
							  if(iMapType == 2){
							   if(view_W - iTouchPx < view_W/3.5){
							     fPx_for_TouchAndGreenFDis = iTouchPx - view_W/(float)4;
							   }else{	
							     fPx_for_TouchAndGreenFDis = iTouchPx + view_W/(float)12;
							   }
							  }else{
						       if(bmBk_W - iTouchPx < bmBk_W/3.5){
							     fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
							   }else{	
							     fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
							   }
				            }
						      // Over dark imagery (aerial or real green), a black copy offset by
						      // fMeasureValue2 is drawn first and white text over it. In layout
						      // mode the colours are swapped.
						      if((iMapType == 2) ||
						          (iMapType == 0 && IsTrueGreen == 1)){
								   //黑底白字
								  mTextPaint.setColor(Color.BLACK);
								  canvas.drawText(strDisTouchAndTee, 
										      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
										      (float)iTouchPy+(view_H/(float)8)+fMeasureValue2, mTextPaint);
								  mTextPaint.setColor(Color.WHITE);
								  canvas.drawText(strDisTouchAndTee, 
									      (float)fPx_for_TouchAndGreenFDis,
									      (float)iTouchPy+(view_H/(float)8), mTextPaint);
							      }else
							      if(iMapType == 1){
								  //白底黑字
								  mTextPaint.setColor(Color.WHITE);
								  canvas.drawText(strDisTouchAndTee, 
										      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
										      (float)iTouchPy+(view_H/(float)8)+fMeasureValue2, mTextPaint);
								  mTextPaint.setColor(Color.BLACK);
								  canvas.drawText(strDisTouchAndTee, 
									      (float)fPx_for_TouchAndGreenFDis,
									      (float)iTouchPy+(view_H/(float)8), mTextPaint);
							      }
				    	  }else{ //直紅線
						    	 //畫上觸摸點與gps的距離
				    		 mLinePaint.setStrokeWidth(fMeasureValue1);
						     // Line from the touch point to the player's pixel point, with the
						     // player icon redrawn there because handleTouchEven hid the man
						     // layer.
						     canvas.drawLine(((float)(iTouchPx)),
							       ((float)iTouchPy), 
							       iGPSPointX, iGPSPointY, mLinePaint);
						      Bitmap bmRadManIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.kid_1);
						      matrix.setScale((float)((view_W/(float)bmRadManIcon.getWidth())*0.08333333333333333),
			                                  (float)((view_W/(float)bmRadManIcon.getWidth())*0.08333333333333333));
						      Bitmap _bmMan = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix, true);
						      canvas.drawBitmap(_bmMan, iGPSPointX-(_bmMan.getWidth()/2.0f), 
								 iGPSPointY-(_bmMan.getHeight()/2.0f) , mPaints);
						      _bmMan.recycle(); bmRadManIcon.recycle();
						      double dbTextP_Gps_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, 
							 				 dbGPSLatitude  , dbGPSLongitude, 
							 				 Begin.DIS_UNIT_TYPE).getDistance;
						      String strDisTouchAndGps;
						      if(!DisLimit(dbTextP_Gps_Distance, Begin.DIS_UNIT_TYPE, 5))
								  strDisTouchAndGps = "---";
							  else
							  if(dbTextP_Gps_Distance >= 999){
								  strDisTouchAndGps = "999";}
							  else{
								  strDisTouchAndGps = new StringBuilder().append((int)dbTextP_Gps_Distance).toString();}
							  if(iMapType == 2 ){
							   if(view_W - iTouchPx < view_W/3.5){
							     fPx_for_TouchAndGreenFDis = iTouchPx - view_W/(float)4;
							   }else{	
							     fPx_for_TouchAndGreenFDis = iTouchPx + view_W/(float)12;
							   }
   				              }else{
						       if(bmBk_W - iTouchPx < bmBk_W/3.5){
							     fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
							   }else{	
							     fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
							   }
				            }
						      if((iMapType == 2) ||
							     (iMapType == 0 && IsTrueGreen == 1)){
				  				   //黑底白字
				  			  mTextPaint.setColor(Color.BLACK);
				  			  canvas.drawText(strDisTouchAndGps, 
				  					      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
				  					      (float)iTouchPy+(view_H/(float)8)+fMeasureValue2, mTextPaint);
				  			  mTextPaint.setColor(Color.WHITE);
				  			  canvas.drawText(strDisTouchAndGps, 
				  				      (float)fPx_for_TouchAndGreenFDis,
				  				      (float)iTouchPy+(view_H/(float)8), mTextPaint);
							      }else
							      if(iMapType == 1){
							    	  //白底黑字
					  			      mTextPaint.setColor(Color.WHITE);
					  			      canvas.drawText(strDisTouchAndGps, 
					  					      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
					  					      (float)iTouchPy+(view_H/(float)8)+fMeasureValue2, mTextPaint);
					  			      mTextPaint.setColor(Color.BLACK);
					  			      canvas.drawText(strDisTouchAndGps, 
					  				      (float)fPx_for_TouchAndGreenFDis,
					  				      (float)iTouchPy+(view_H/(float)8), mTextPaint);
							      }
				    		  	}
				    	//畫上觸摸點與果嶺前緣的距離
				    		if(iMapType == 0 && IsTrueGreen == 1){	
				    		  }else{
				    		     mLinePaint.setStrokeWidth(fMeasureValue1);
						         canvas.drawLine(((float)(iTouchPx)),
							       ((float)iTouchPy), 
						      	   lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);
						           Bitmap bmRedPoint = BitmapFactory.decodeResource(this.getResources(), R.drawable.redpoint);
							       matrix.setScale((float)((view_W/(float)(bmRedPoint.getWidth()))*0.0625),
				                                   (float)((view_W/(float)(bmRedPoint.getWidth()))*0.0625));
							       Bitmap _bmRedPoint = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix, true);
							       canvas.drawBitmap(_bmRedPoint, lisObjInfoAdd.get(countGreenF).PointXAdd-(_bmRedPoint.getWidth()/2.0f), 
								 	       lisObjInfoAdd.get(countGreenF).PointYAdd-(_bmRedPoint.getHeight()/2.0f) , mPaints);
							       _bmRedPoint.recycle(); bmRedPoint.recycle();
							       //觸摸點到果嶺前緣的距離
							       double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong,
											    lisObjInfoAdd.get(countGreenF).LatAdd , lisObjInfoAdd.get(countGreenF).LongAdd, 
											    Begin.DIS_UNIT_TYPE).getDistance;
									  String strDisTouchAndGreenF;
									  if(!DisLimit(dbTextP_GreenF_Distance, Begin.DIS_UNIT_TYPE, 5))
										  strDisTouchAndGreenF = "---";
									  else
									  if(dbTextP_GreenF_Distance >= 999){
										  strDisTouchAndGreenF = "999";}
									  else{
										  strDisTouchAndGreenF = new StringBuilder().append((int)dbTextP_GreenF_Distance).toString();}
									  float fPy_for_TouchAndGreenFDis;
									  // The front-green label sits a tenth of the view height
									  // above the touch point, but never above y = 30. The tee or
									  // player label sits an eighth below it, so the two do not
									  // overlap.
									  if((iTouchPy - view_H/(float)10) < 30){
										  fPy_for_TouchAndGreenFDis = 30;
									  }else{	
										  fPy_for_TouchAndGreenFDis = iTouchPy - view_H/(float)10;
									  }
			                              //位置顯示文字
									  if(iMapType == 2 ){
									   if(view_W - iTouchPx < view_W/3.5){
									     fPx_for_TouchAndGreenFDis = iTouchPx - view_W/(float)4;
									   }else{	
									     fPx_for_TouchAndGreenFDis = iTouchPx + view_W/(float)12;
									   }
		                              }else{
				   				       if(bmBk_W - iTouchPx < bmBk_W/3.5){
				   					     fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
				   					   }else{	
				   					     fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
				   					   }
		   				             }
									  if((iMapType == 2) ||
							             (iMapType == 0 && IsTrueGreen == 1)){
								  				   //黑底白字
								  			  mTextPaint.setColor(Color.BLACK);
								  			  canvas.drawText(strDisTouchAndGreenF, 
								  					      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
								  					      (float)fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
								  			  mTextPaint.setColor(Color.WHITE);
								  			  canvas.drawText(strDisTouchAndGreenF, 
								  				      (float)fPx_for_TouchAndGreenFDis,
								  				      (float)fPy_for_TouchAndGreenFDis, mTextPaint);
									          }else
									          if(iMapType == 1){
									    	     //白底黑字
											   	 mTextPaint.setColor(Color.WHITE);
											     canvas.drawText(strDisTouchAndGreenF, 
											       (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
											       (float)fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
			  			                         mTextPaint.setColor(Color.BLACK);
			  			                         canvas.drawText(strDisTouchAndGreenF, 
		  				                             (float)fPx_for_TouchAndGreenFDis,
		  				                             (float)fPy_for_TouchAndGreenFDis, mTextPaint);
									          }
				    			}	  
				    		 //畫上觸摸點
						       Bitmap bmTenWord = BitmapFactory.decodeResource(this.getResources(), R.drawable.tenword);
						       matrix.setScale((float)((view_W/(float)(bmTenWord.getWidth()))*0.16666666666666666),
			                                   (float)((view_W/(float)(bmTenWord.getWidth()))*0.16666666666666666));
						       Bitmap _bmTenWord = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix, true);
						       canvas.drawBitmap(_bmTenWord, iTouchPx-(_bmTenWord.getWidth()/2.0f), 
								 	       iTouchPy-(_bmTenWord.getHeight()/2.0f) , mPaints);
						       _bmTenWord.recycle(); bmTenWord.recycle();
				}else{
				             // No fix: the overlay measures from the tee instead of the player,
				             // with the same front-green rule and the same label placement.
				             int countText1=0;
                             int countGreenF=0;
                             int countTee=0;
			        		  for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
		  	 			     itText.next( );
		  				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){//Fgreen
		  				    	 countGreenF = countText1;
		  				     }else
		  				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 29){//Tee
		  				    	 countTee = countText1;
		  				     }
		  				     countText1++;
		    			}
			        	  
			        		 //畫上觸摸點與tee的距離
			        		 mLinePaint.setStrokeWidth(fMeasureValue1);
							 canvas.drawLine(((float)(iTouchPx)),
								       ((float)iTouchPy), 
								       lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
							 ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio,
					    			                    		                     iHoleNum, iTouchPx, iTouchPy, bmBk_H , bmBk_W);
					      double dbTouchLat  = cGetLonLatPoint.getLatitude;
					      double dbTouchLong = cGetLonLatPoint.getLongtitude; 
					  	  //畫上觸摸點與果嶺前緣的距離
					  		if(iMapType == 0 && IsTrueGreen == 1){	
					  		  }else{
					  	         mLinePaint.setStrokeWidth(fMeasureValue1);
							     canvas.drawLine(((float)(iTouchPx)),
								       ((float)iTouchPy), 
							      	   lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);
							      Bitmap bmRedPoint = BitmapFactory.decodeResource(this.getResources(), R.drawable.redpoint);
							      matrix.setScale((float)((view_W/(float)(bmRedPoint.getWidth()))*0.0625),
			                                      (float)((view_W/(float)(bmRedPoint.getWidth()))*0.0625));
							      Bitmap _bmRedPoint = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix, true);
							      canvas.drawBitmap(_bmRedPoint, lisObjInfoAdd.get(countGreenF).PointXAdd-(_bmRedPoint.getWidth()/2.0f), 
								 	       lisObjInfoAdd.get(countGreenF).PointYAdd-(_bmRedPoint.getHeight()/2.0f) , mPaints);
							      _bmRedPoint.recycle(); bmRedPoint.recycle();
							       //觸摸點到果嶺前緣的距離
							      double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong,
											    lisObjInfoAdd.get(countGreenF).LatAdd , lisObjInfoAdd.get(countGreenF).LongAdd, 
											    Begin.DIS_UNIT_TYPE).getDistance;
									  String strDisTouchAndGreenF;
									  if(!DisLimit(dbTextP_GreenF_Distance, Begin.DIS_UNIT_TYPE, 5))
										  strDisTouchAndGreenF = "---";
									  else
									  if(dbTextP_GreenF_Distance >= 999){
										  strDisTouchAndGreenF = "999";}
									  else{
										  strDisTouchAndGreenF = new StringBuilder().append((int)dbTextP_GreenF_Distance).toString();}
									  float fPy_for_TouchAndGreenFDis;
									  if((iTouchPy - view_H/(float)10) < 30){
										  fPy_for_TouchAndGreenFDis = 30;
									  }else{	
										  fPy_for_TouchAndGreenFDis = iTouchPy - view_H/(float)10;
									  }
			                              //位置顯示文字
									  float fPx_for_TouchAndGreenFDis;
									  if(iMapType == 2 ){
									   if(view_W - iTouchPx < view_W/3.5){
									     fPx_for_TouchAndGreenFDis = iTouchPx - view_W/(float)4;
									   }else{	
									     fPx_for_TouchAndGreenFDis = iTouchPx + view_W/(float)12;
									   }
		                              }else{
				   				       if(bmBk_W - iTouchPx < bmBk_W/3.5){
				   					     fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
				   					   }else{	
				   					     fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
				   					   }
		   				             }
									  if((iMapType == 2) ||
							             (iMapType == 0 && IsTrueGreen == 1)){
								  				   //黑底白字
								  			  mTextPaint.setColor(Color.BLACK);
								  			  canvas.drawText(strDisTouchAndGreenF, 
								  					      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
								  					      (float)fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
								  			  mTextPaint.setColor(Color.WHITE);
								  			  canvas.drawText(strDisTouchAndGreenF, 
								  				      (float)fPx_for_TouchAndGreenFDis,
								  				      (float)fPy_for_TouchAndGreenFDis, mTextPaint);
									          }else
									          if(iMapType == 1){
									    	     //白底黑字
											   	 mTextPaint.setColor(Color.WHITE);
											     canvas.drawText(strDisTouchAndGreenF, 
											       (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
											       (float)fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
			  			                         mTextPaint.setColor(Color.BLACK);
			  			                         canvas.drawText(strDisTouchAndGreenF, 
		  				                             (float)fPx_for_TouchAndGreenFDis,
		  				                             (float)fPy_for_TouchAndGreenFDis, mTextPaint);
									          }
					  			    }	  
					  		 //觸摸點到tee的距離文字
				    		double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong,
								  lisObjInfoAdd.get(countTee).LatAdd , lisObjInfoAdd.get(countTee).LongAdd, 
			 				   	      Begin.DIS_UNIT_TYPE).getDistance;
							  String strDisTouchAndTee;
							  if(!DisLimit(dbTextP_Tee_Distance, Begin.DIS_UNIT_TYPE, 5))
								  strDisTouchAndTee = "---";
							  else
							  if(dbTextP_Tee_Distance >= 999){
								  strDisTouchAndTee = "999";}
							  else{
								  strDisTouchAndTee = new StringBuilder().append((int)dbTextP_Tee_Distance).toString();}
							  float fPx_for_TouchAndGreenFDis;
							  if(iMapType == 2 ){
							   if(view_W - iTouchPx < view_W/3.5){
							     fPx_for_TouchAndGreenFDis = iTouchPx - view_W/(float)4;
							   }else{	
							     fPx_for_TouchAndGreenFDis = iTouchPx + view_W/(float)12;
							   }
  				              }else{
						       if(bmBk_W - iTouchPx < bmBk_W/3.5){
							     fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
							   }else{	
							     fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
							   }
				            }
						      if((iMapType == 2) ||
							     (iMapType == 0 && IsTrueGreen == 1)){
				  				   //黑底白字
				  			  mTextPaint.setColor(Color.BLACK);
				  			  canvas.drawText(strDisTouchAndTee, 
				  					      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
				  					      (float)iTouchPy+(view_H/(float)8)+fMeasureValue2, mTextPaint);
				  			  mTextPaint.setColor(Color.WHITE);
				  			  canvas.drawText(strDisTouchAndTee, 
				  				      (float)fPx_for_TouchAndGreenFDis,
				  				      (float)iTouchPy+(view_H/(float)8), mTextPaint);
							      }else
							      if(iMapType == 1){
							    	  //白底黑字
					  			      mTextPaint.setColor(Color.WHITE);
					  			      canvas.drawText(strDisTouchAndTee, 
					  					      (float)fPx_for_TouchAndGreenFDis+fMeasureValue2,
					  					      (float)iTouchPy+(view_H/(float)8)+fMeasureValue2, mTextPaint);
					  			      mTextPaint.setColor(Color.BLACK);
					  			      canvas.drawText(strDisTouchAndTee, 
					  				      (float)fPx_for_TouchAndGreenFDis,
					  				      (float)iTouchPy+(view_H/(float)8), mTextPaint);
							      }
				    		  
				    	//畫上觸摸點
				       Bitmap bmTenWord = BitmapFactory.decodeResource(this.getResources(), R.drawable.tenword);
				       matrix.setScale((float)((view_W/(float)(bmTenWord.getWidth()))*0.16666666666666666),
	                                   (float)((view_W/(float)(bmTenWord.getWidth()))*0.16666666666666666));
				       Bitmap _bmTenWord = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix, true);
				       canvas.drawBitmap(_bmTenWord, iTouchPx-(_bmTenWord.getWidth()/2.0f), 
						 	       iTouchPy-(_bmTenWord.getHeight()/2.0f) , mPaints);
				       _bmTenWord.recycle(); bmTenWord.recycle();
				}
				        }
				        //保留記憶體
						System.gc();
				        }
				    
				    /**
				     * Only a touch-down is used; the point is stored in bitmap pixels. In aerial
				     * mode, touches right of bmBk_W, on the placeholder, are ignored, and in green
				     * mode only the real picture accepts touches. Returning true keeps the gesture
				     * with this view.
				     */
				    public boolean onTouchEvent(MotionEvent event) {
						// 触摸点的坐标
						float x = event.getX();
						float y = event.getY();
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							iTouchPx = (int)x;
							iTouchPy = (int)y;
							if(iMapType != 2 || ((iMapType == 2) && (iTouchPx <= bmBk_W))){
							   if(iMapType != 0 || ((iMapType == 0) && (IsTrueGreen == 1))){
								   handleTouchEven();}
							}
							break;
				        }
						return true;
						
					}
			 }
			 
			 /**
			  * Draws the player icon centred on the GPS pixel point when IsDrawMan is 1. The icon
			  * is scaled to a fixed fraction of the view width and the temporary bitmaps are freed
			  * after each draw.
			  */
			 public class DrawViewforMan extends View {
				    private Matrix matrix = new Matrix();
					private Paint mPaints;
					public DrawViewforMan(Context context) {
						super(context);
						mPaints = new Paint();
					}
					   protected void onDraw(Canvas canvas) { 
						   if(IsDrawMan == 1){
							      Bitmap bmRadManIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.kid_1);
							      matrix.setScale((float)((view_W/(float)bmRadManIcon.getWidth())*0.08333333333333333),
				                                  (float)((view_W/(float)bmRadManIcon.getWidth())*0.08333333333333333));
							      Bitmap bmObjIcon1 = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix, true);
							      canvas.drawBitmap(bmObjIcon1, iGPSPointX-(bmObjIcon1.getWidth()/2.0f), 
									 iGPSPointY-(bmObjIcon1.getHeight()/2.0f) , mPaints);
							      bmObjIcon1.recycle(); bmRadManIcon.recycle();
							      System.gc();
							      
						   }
					    }
					   
			}
			 
				 /**
				  * With a fix, stores the distance from the fix to every listed object in
				  * Distance_Obj_GPS. The green centre is the mean of the front and back green
				  * coordinates, and a missing green leaves its part at 0. Without a fix, the
				  * previous values stay.
				  */
				 private synchronized void GetGps_Obj_Dis(){
                       if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
						//建立左边距离值
						   int countText1=0;
						   double GreenFLat = 0 ,GreenFLon = 0 ,GreenBLat = 0 ,GreenBLon = 0;
						   double GreenCLat = 0 ,GreenCLon = 0 ;
						 for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
							itText.next();
							lisObjInfoAdd.get(countText1).Distance_Obj_GPS
						      = new ClassCalDistance(dbGPSLatitude, dbGPSLongitude, lisObjInfoAdd.get(countText1).LatAdd ,
		                    	                     lisObjInfoAdd.get(countText1).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
						     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){//FGreen
						    	GreenFLon = lisObjInfoAdd.get(countText1).LongAdd;
						    	GreenFLat = lisObjInfoAdd.get(countText1).LatAdd;
						     }else
						     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){//BGreen
						        GreenBLon = lisObjInfoAdd.get(countText1).LongAdd;
						        GreenBLat = lisObjInfoAdd.get(countText1).LatAdd;
						      }
						    countText1++;
						    }
						 GreenCLon = (GreenBLon + GreenFLon)/2.0;
		                 GreenCLat = (GreenBLat + GreenFLat)/2.0;
		                 Dis_GreenC_GPS = new ClassCalDistance(dbGPSLatitude, dbGPSLongitude,
		                		                              GreenCLat       , GreenCLon, Begin.DIS_UNIT_TYPE).getDistance; 
					}
				}
			 /**
			  * Projects the fix into bitmap pixels for the man icon and the touch line. Without a
			  * fix, the last point stays.
			  */
			 private synchronized void GetGpsXY(){
			 	    if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
					ClassGetDstPoint cGetDstPoint_GPS = new ClassGetDstPoint(dbLULat, dbLULong, dbRDLat , dbRDLong, shtAngle, shtRatio, iHoleNum,
					                                          dbGPSLatitude, dbGPSLongitude, bmBk_H , bmBk_W);
					iGPSPointX = cGetDstPoint_GPS.getPointX;
					iGPSPointY = cGetDstPoint_GPS.getPointY;
				   }
			 }
			 /**
			  * Maps the mode to the icon flag: 1 for layout, 2 for real green, 3 for aerial, 0 for
			  * the fallback green. The view's minimum size is set to the bitmap size so the layer
			  * covers the whole scrollable picture.
			  */
			 private synchronized void drawObjIcon(){
				if(iMapType == 1)
					IsDrawIcon=1;
				else
				if(iMapType == 0 && IsTrueGreen == 1)
					IsDrawIcon=2;
				else
				if(iMapType == 2) //衛星
					IsDrawIcon=3;
				else
					IsDrawIcon=0;
				       drawViewforIcon.setMinimumHeight(bmBk_H);
				       drawViewforIcon.setMinimumWidth(bmBk_W);
				       drawViewforIcon.postInvalidate();
			 }
			 /**
			  * Leader lines exist only in layout mode; in every other mode the flag 0 clears the
			  * layer.
			  */
			 private synchronized void draw_Obj_Dis_Line(){
				 if(iMapType == 1) IsDrawLine=1;else IsDrawLine=0;
				 								   drawViewforLine.setMinimumHeight(bmBk_H);
		                                           drawViewforLine.setMinimumWidth(bmBk_W);
						                           drawViewforLine.postInvalidate();
		     }
			 
			 /**
			  * Turns the touch overlay on, except on the fallback green picture. In aerial mode it
			  * spans the full view width, since the aerial bitmap is only 2/3 of it; onTouchEvent
			  * then ignores the strip to its right.
			  */
			 private synchronized void drawTouchEvent(){
				
				if((iMapType == 0 && IsTrueGreen == 0))//一般對圖
				  IsDrawTouch = 0;
				else
				  IsDrawTouch = 1;
				
				 if(iMapType == 2 ){
				   drawViewforTouch.setMinimumWidth((int)view_W);
			     }else{
			       drawViewforTouch.setMinimumWidth(bmBk_W);
			    }
				 
				 	       drawViewforTouch.setMinimumHeight(bmBk_H);
				  drawViewforTouch.postInvalidate();
				
			}
			 /**
			  * Clears the touch overlay and sizes it like drawTouchEvent. This runs on every
			  * redraw, so a touch view left from a previous mode or hole disappears.
			  */
			 private void createTouchView(){
				IsDrawTouch = 0;
				if(iMapType == 2 ){
					  drawViewforTouch.setMinimumWidth((int)view_W);
				     }else{
				       drawViewforTouch.setMinimumWidth(bmBk_W);
				    }
				 
				 	       drawViewforTouch.setMinimumHeight(bmBk_H);
				  drawViewforTouch.postInvalidate();
			}
			 /**
			  * The player icon appears only with a fix, not on the fallback green picture, and
			  * only when its pixel point lies inside the bitmap, bounds included.
			  */
			 private synchronized void drawMan(){
			 	if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
			 		if((iMapType == 0 && IsTrueGreen == 0))//一般對圖
					  IsDrawMan = 0;
					else
			 		if(iGPSPointX >=0 && iGPSPointY >=0 && iGPSPointX <=bmBk_W && iGPSPointY <=bmBk_H)
			 		   IsDrawMan = 1 ;
			 		else
			 		   IsDrawMan = 0;
                   }else
                	   IsDrawMan = 0;
				    drawViewforMan.setMinimumHeight(bmBk_H);
				    drawViewforMan.setMinimumWidth(bmBk_W);
				    drawViewforMan.postInvalidate();
			}
			 
			 
			 /**
			  * Resets the distance column, then fills it for the current mode. Rows 0 and 2 get
			  * back and front green in every mode, and row 1 always gets the green centre. Only
			  * layout mode fills rows 3 to 8 with the remaining objects, in list order. Last, it
			  * restyles the column to suit the background.
			  */
			 private synchronized void drawObjDis(){ 
			 for(int ii=0; ii<txtDis.length; ii++){
				 txtDis[ii].setText("");
			   }
			 txtDisBCF[0].setText("B");
			 txtDisBCF[1].setText("C");
			 txtDisBCF[2].setText("F");
			 if(iMapType == 1){
			        int countText1=0;
			        int countText2=0;
			   for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
				     itText.next();
				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){//FGreen
				    	 // Without a fix, a green row shows "---". Otherwise the usual rule
				    	 // applies: 4.2 metres shows "---", 150.6 shows "150", and 1200 shows
				    	 // "999".
				    	 if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
						   txtDis[2].setText("---");
				    	 }else
		                 if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
		                     txtDis[2].setText("---");
		                 else
				         if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
					        txtDis[2].setText("999");
				         else
					     txtDis[2].setText(new StringBuilder().append((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
				         }else
				     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){//BGreen
				         if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
						   txtDis[0].setText("---");
				         }else
	                     if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
	                         txtDis[0].setText("---");
	                     else
						 if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
						     txtDis[0].setText("999");
						 else
						   txtDis[0].setText(new StringBuilder().append(
								             (int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
				         }else
				         if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 29 ||
				        	 (lisObjInfoAdd.get(countText1).ObjPosition == 0 && 
				        	  lisObjInfoAdd.get(countText1).ObjRightLeft == 1) ||
				        	 (lisObjInfoAdd.get(countText1).ObjPosition == 0 && 
				        	  lisObjInfoAdd.get(countText1).ObjRightLeft == 2)){
				           }else{
				         // Objects beyond row 8 get no text, but countText2 still advances.
				         if(countText2+3 >= txtDis.length){
				         }else
				         if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
							   txtDis[countText2+3].setText("---");
					     }else
	                     if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
		                         txtDis[countText2+3].setText("---");
		                 else
					     if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
						        txtDis[countText2+3].setText("999");
					     else
						 txtDis[countText2+3].setText(new StringBuilder().append((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
				         //middle
				        countText2++;
				     }
				     countText1++;
	    				}
			   }else{
				   if(iMapType == 0){ //果嶺圖
	                   int countText1=0;
					   for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
						     itText.next();
						     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){//FGreen
						    	 if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
								   txtDis[2].setText("---");
						    	 }else
				                 if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
				                     txtDis[2].setText("---");
				                 else
						         if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
							        txtDis[2].setText("999");
						         else
							     txtDis[2].setText(new StringBuilder().append((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
						         }else
						     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){//BGreen
						         if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
								   txtDis[0].setText("---");
						         }else
			                     if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
			                         txtDis[0].setText("---");
			                     else
								 if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
								     txtDis[0].setText("999");
								 else
								   txtDis[0].setText(new StringBuilder().append(
										             (int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
						    }
					     countText1++;
	    				}
				   }else
					   if(iMapType == 2){ //衛星
		                   int countText1=0;
						   for (Iterator itText =lisObjInfoAdd.iterator(); itText.hasNext();) {
							     itText.next();
							     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31){//FGreen
							    	 if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
									   txtDis[2].setText("---");
							    	 }else
					                 if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
					                     txtDis[2].setText("---");
					                 else
							         if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
								        txtDis[2].setText("999");
							         else
								     txtDis[2].setText(new StringBuilder().append((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
							         }else
							     if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30){//BGreen
							         if(!(dbGPSLatitude != 999 && dbGPSLongitude != 999)){
									   txtDis[0].setText("---");
							         }else
				                     if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS, Begin.DIS_UNIT_TYPE, 5))
				                         txtDis[0].setText("---");
				                     else
									 if(lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
									     txtDis[0].setText("999");
									 else
									   txtDis[0].setText(new StringBuilder().append(
											             (int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS).toString());
							     }
						     countText1++;
		    				}
				   }
			   }
			         // The green-centre row uses Dis_GreenC_GPS from GetGps_Obj_Dis and goes to
			         // "---" when there is no fix.
			         if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
						    if(!DisLimit(Dis_GreenC_GPS, Begin.DIS_UNIT_TYPE, 5))
	                             txtDis[1].setText("---");
					    else
						if(Dis_GreenC_GPS >= 999)
						txtDis[1].setText("999");
					    else
						  txtDis[1].setText(new StringBuilder().append((int)Dis_GreenC_GPS).toString()); 
			     }else{
						    txtDis[1].setText("---"); 
			      }
			         // Style by mode. Real green and aerial use white text with a black shadow,
			         // and layout uses black with a white shadow. The fallback green uses size-60
			         // text from the middle of the screen, in rows a sixth of the view high.
			         if(iMapType==0){
			        	 if(IsTrueGreen==1){
			        		    LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
			        		    for(int ii=0; ii<txtDis.length; ii++){
			        		    	  txtDis[ii].setHeight((int)(view_H/11.0f));
			        				  txtDis[ii].setWidth((int)(view_W/4.0f));
			        				  if(Begin.ACT_HEIGHT > 440)
			        				       txtDis[ii].setTextSize(36);
			        				   else
			        				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
			        				       txtDis[ii].setTextSize(30);
			        				   else
			        				       txtDis[ii].setTextSize(26);
						              txtDis[ii].setTextColor(Color.WHITE);
						              txtDis[ii].setShadowLayer(3, 3, 3, Color.BLACK);
			        		    }
			        		    LLDisBCF.setPadding((int)view_W*29/40, 0, 0, 0);
			        		    for(int ii=0; ii<3; ii++){
			        				  txtDisBCF[ii].setHeight((int)(view_H/11.0f));
			        				  txtDisBCF[ii].setWidth((int)(view_W/12.0f));
			        				  if(Begin.ACT_HEIGHT > 440)
			        				       txtDisBCF[ii].setTextSize(36);
			        				   else
			        				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
			        				       txtDisBCF[ii].setTextSize(30);
			        				   else
			        				       txtDisBCF[ii].setTextSize(26);
						              txtDisBCF[ii].setTextColor(Color.WHITE);
						              txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.BLACK);
			        		    }
							    }else{
							    LLDis.setPadding((int)view_W*1/2, 0, 0, 0);
			        		    for(int ii=0; ii<txtDis.length; ii++){
			        					  txtDis[ii].setHeight((int)(view_H/6.0f));
			        					  txtDis[ii].setWidth((int)(view_W/2.0f));
			        					  txtDis[ii].setTextSize(60);
			        					  txtDis[ii].setTextColor(Color.WHITE);
			        					  txtDis[ii].setShadowLayer(5, 5, 5, Color.BLACK);
			        		    }
			        		    LLDisBCF.setPadding((int)view_W*10/20, 0, 0, 0);
			        		    for(int ii=0; ii<3; ii++){
			        					  txtDisBCF[ii].setHeight((int)(view_H/6.0f));
			        					  txtDisBCF[ii].setWidth((int)(view_W/6.0f));
			        					  txtDisBCF[ii].setTextSize(60);
			        					  txtDisBCF[ii].setTextColor(Color.WHITE);
			        					  txtDisBCF[ii].setShadowLayer(5, 5, 5, Color.BLACK);
			        					 }
							  }
			         }else 
			        	 if(iMapType==1){
			        		    LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
			        		    for(int ii=0; ii<txtDis.length; ii++){
			        		    	  txtDis[ii].setHeight((int)(view_H/11.0f));
			        				  txtDis[ii].setWidth((int)(view_W/4.0f));
			        				  if(Begin.ACT_HEIGHT > 440)
			        				       txtDis[ii].setTextSize(36);
			        				   else
			        				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
			        				       txtDis[ii].setTextSize(30);
			        				   else
			        				       txtDis[ii].setTextSize(26);
			        				   txtDis[ii].setTextColor(Color.BLACK);
			        				   txtDis[ii].setShadowLayer(3, 3, 3, Color.WHITE);
			        		    }
			        		    LLDisBCF.setPadding((int)view_W*29/40, 0, 0, 0);
			        		    for(int ii=0; ii<3; ii++){
			        				  txtDisBCF[ii].setHeight((int)(view_H/11.0f));
			        				  txtDisBCF[ii].setWidth((int)(view_W/12.0f));
			        				  if(Begin.ACT_HEIGHT > 440)
			        				       txtDisBCF[ii].setTextSize(36);
			        				   else
			        				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
			        				       txtDisBCF[ii].setTextSize(30);
			        				   else
			        				       txtDisBCF[ii].setTextSize(26);
			        				   txtDisBCF[ii].setTextColor(Color.BLACK);
						               txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.WHITE);
			        		    }
			        	 }else 
				        	 if(iMapType==2){
				        		    LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
				        		    for(int ii=0; ii<txtDis.length; ii++){
				        		    	  txtDis[ii].setHeight((int)(view_H/11.0f));
				        				  txtDis[ii].setWidth((int)(view_W/4.0f));
				        				  if(Begin.ACT_HEIGHT > 440)
				        				       txtDis[ii].setTextSize(36);
				        				   else
				        				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
				        				       txtDis[ii].setTextSize(30);
				        				   else
				        				       txtDis[ii].setTextSize(26);
							              txtDis[ii].setTextColor(Color.WHITE);
							              txtDis[ii].setShadowLayer(3, 3, 3, Color.BLACK);
				        		    }
				        		    LLDisBCF.setPadding((int)view_W*29/40, 0, 0, 0);
				        		    for(int ii=0; ii<3; ii++){
				        				  txtDisBCF[ii].setHeight((int)(view_H/11.0f));
				        				  txtDisBCF[ii].setWidth((int)(view_W/12.0f));
				        				  if(Begin.ACT_HEIGHT > 440)
				        				       txtDisBCF[ii].setTextSize(36);
				        				   else
				        				   if(Begin.ACT_HEIGHT < 439 && Begin.ACT_HEIGHT > 350)
				        				       txtDisBCF[ii].setTextSize(30);
				        				   else
				        				       txtDisBCF[ii].setTextSize(26);
						               txtDisBCF[ii].setTextColor(Color.WHITE);
						              txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.BLACK);
				        		    }
				        }
			}
			 
			 /**
			  * Upgrade prompt. Upgrade sets Begin.BACK_TYPE and Begin.MAIN_TO_WHERE to 1 and
			  * closes this screen, the demo button opens Info_Demo5, and Later only dismisses.
			  */
			 private void GoUpgradeDialog(String msg){
					new AlertDialog.Builder(this)
					.setMessage(msg)
					.setPositiveButton(getText(R.string.LoginUserInfo_Upgrade), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							 Begin.BACK_TYPE   = 1;
							 Begin.MAIN_TO_WHERE = 1;
							 finish();
						}

					})
					.setNeutralButton(getText(R.string.Info_Demo), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							 intent.setClass(CourseShowforLite.this, Info_Demo5.class);
							 startActivity(intent);
						}

					})
					.setNegativeButton(getText(R.string.LoginUserInfo_Later), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {}})
					.show();
				  
			  }
		 /**
		  * Builds the managed dialogs requested with showDialog. Both are indeterminate and
		  * cancellable. Cancelling only closes the dialog, and a pending wait runnable still
		  * fires.
		  */
		 protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			ProgressDialog Pdialog;
			switch (id) {
			case DIALOG1_KEY: 
                Pdialog = new ProgressDialog(this);
                Pdialog.setTitle("Indeterminate");
                Pdialog.setMessage(getText(R.string.SearchCourse_DownloadWait));
                Pdialog.setIndeterminate(true);
                Pdialog.setCancelable(true);
                return Pdialog;
			case DIALOG2_KEY: 
                Pdialog = new ProgressDialog(this);
                Pdialog.setMessage(getText(R.string.SearchCourse_DownloadWait));
                Pdialog.setIndeterminate(true);
                Pdialog.setCancelable(true);
                return Pdialog;
			default:
				break;
			}return dialog;
		}
		/**
		 * GPS-off dialog. The settings button stops location updates before opening the location
		 * settings; onResume registers them again when the user returns.
		 */
		private void OpenGpsDialog(String strMsg){
			AlertDialog.Builder ad = new AlertDialog.Builder(CourseShowforLite.this);
			ad.setMessage(strMsg);
			ad.setPositiveButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent callGPSSettingIntent = new Intent(
							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					mgr.removeUpdates(CourseShowforLite.this);
					startActivity(callGPSSettingIntent);
				}
			});
			ad.show();
		}
		/**
		 * Plain message dialog with a single button that only dismisses it.
		 */
		private void openOptionsDialog(String strMsg) {
			AlertDialog.Builder ad = new AlertDialog.Builder(CourseShowforLite.this);
			ad.setMessage(strMsg);
			ad.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}

			});
			ad.show();
		}
		/**
		 * No-network dialog. The settings button opens the wireless settings and closes this
		 * screen.
		 */
		private void openOptionsDialog3(String strMsg) {
			AlertDialog.Builder ad = new AlertDialog.Builder(CourseShowforLite.this);
			ad.setMessage(strMsg);
			ad.setPositiveButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent callGPSSettingIntent = new Intent(
							android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(callGPSSettingIntent);
					finish();
				}
			});
			ad.show();
			
		}
		 
			/**
			 * On each satellite-status event, counts the satellites the status reports. With 3 or
			 * more, the title shows the count. With fewer, the fix is set to 999, the
			 * fix-dependent layers are redrawn, and a running mark is stopped at its last end
			 * point. onLocationChanged brings back a fix with the next location.
			 */
			private GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
				public void onGpsStatusChanged(int event) {
					gpsStatus = mgr.getGpsStatus(null);
					switch (event) {
					case GpsStatus.GPS_EVENT_FIRST_FIX:
						gpsStatus.getTimeToFirstFix();
						break;
					case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
						Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
						NumOfSatel = 0;
						while(it.hasNext()){
							it.next();
							NumOfSatel += 1;
						}if(NumOfSatel >= 3){
						 txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+new StringBuilder().append(NumOfSatel).toString());
						}else{
						 txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+ "---");
						 dbGPSLatitude = 999;
						 dbGPSLongitude = 999; 
						 
						 // During touch mode only the GPS pixel point and the touch overlay are
						 // refreshed; the hidden layers stay hidden until the timeout.
						 if(IsTouching){
							 GetGpsXY();
							 drawTouchEvent();
						 }else{
							 GetGps_CalDis_Draw();
						 }
						 if(iMarkType == TYPE_QUICK){
				           iMarkType = 2;
				           drawMark();
				         }
						}break;
					}
				}
			};
	/**
	 * Stores every reported fix, whatever the satellite count, which here only changes the title.
	 * It refreshes either the touch overlay or the full fix-dependent chain, and moves the end of
	 * a running mark to the new fix.
	 */
	@Override
	public void onLocationChanged(Location location_update) {
			dbGPSLatitude = location_update.getLatitude();
			dbGPSLongitude = location_update.getLongitude();
		if(NumOfSatel >= 3){
		 txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+new StringBuilder().append(NumOfSatel).toString());
		}else{
		 txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+ "---");
		}
		if(IsTouching){
			 GetGpsXY();
			 drawTouchEvent();
		 }else{
			 GetGps_CalDis_Draw();
		 }
		 if(dbGPSLatitude != 999 && dbGPSLongitude != 999){
		   // The end point moves only while the mark is running; a stopped mark keeps its
		   // distance.
		   if(iMarkType == TYPE_QUICK){
		    dbMarkEndLat = dbGPSLatitude;
		    dbMarkEndLon = dbGPSLongitude;
		    drawMark();
		   }
		 }else{
			 if(iMarkType == TYPE_QUICK){
		        iMarkType = 2;
		        drawMark();
			 }
		 }
	    System.gc();
	}
	/**
	 * Provider changes are not handled here. The provider's enabled state is checked in GPS and on
	 * each hole change instead.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
			 /**
			  * Returns true when Distance, converted to metres, is strictly greater than limit.
			  * Unit types: 0 yards, 1 miles, 2 km, 3 metres; any other type leaves it at 0, so the
			  * result is false. For example, 5 yards is 4.57 m, which is not over 5, but 6 yards
			  * is 5.49 m, which is.
			  */
			 private boolean DisLimit(double Distance, byte Distype, double limit){
	            
			    boolean bo = false;
		    	double DisforM =0;
		    	if(Distype == 0)//yard
					 DisforM = Distance * 0.914402;
				 else
					 if(Distype == 1)//mile
					 DisforM = Distance * 1609.35;
					 else
						if(Distype == 2)//km
						 DisforM = Distance * 1000.0;
						else
							if(Distype == 3)//m
							 DisforM = Distance * 1.0;
		    	if(DisforM > limit)
		    		bo = true;
		    	
		    	return bo;
			  }
			}
