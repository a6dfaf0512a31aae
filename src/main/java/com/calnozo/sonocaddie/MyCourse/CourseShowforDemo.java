/*
 * Shows one hole of a demo course as a scrollable map with a distance column beside it. The map
 * can be a stretched layout image, a green view or an aerial view, and the player can measure by
 * touch and with a start/stop mark. Course geometry, object lists and map images come from static
 * fields of SelectHoleforDemo. Each hole change or view switch runs setBk, which scales the image
 * and fixes bmBk_W/bmBk_H, then getHoleInfo, which projects every object to pixels with those
 * sizes and sets the position to the hole's tee, then the line, icon, distance, touch and scroll
 * steps. The four inner View classes paint only what the activity allows: it sets int flags such
 * as IsDrawLine or IsDrawMan and calls postInvalidate, and each onDraw reads those flags and the
 * shared fields. A latitude or longitude of 999 means "no position", and every distance and
 * drawing path checks for it first.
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
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.calnozo.sonocaddie.R;
import com.calnozo.sonocaddie.Record.RecordShow2;
import com.calnozo.sonocaddie.Record.RecordShow4P_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*----------------------------------------------------------------------------*/
// ClassName : CourseShowforDemo.class
// Function  : Display Hole Map and Distance
/*----------------------------------------------------------------------------*/

public class CourseShowforDemo extends Activity implements LocationListener {
	
	//Values
	private int iHoleNum, iHoleCount, iObjNum;
	/**
	 * Layer switches read by the inner views' onDraw, where 0 means paint nothing. IsDrawIcon uses
	 * 1 for layout icons, 2 for the green-centre marker on the green image and 3 for the same
	 * marker on the aerial view. IsDrawLine, IsDrawTouch and IsDrawMan use only 0 and 1.
	 */
	private int IsDrawLine = 0;
	private int IsDrawIcon = 0;
	private int IsDrawTouch = 0;
	private int IsDrawMan = 0;
	/**
	 * Top-left and bottom-right corners of the hole image in latitude/longitude, loaded per hole
	 * by getHoleInfo. They are passed with shtAngle/shtRatio to ClassGetDstPoint and
	 * ClassGetLonLatPoint for every pixel/coordinate conversion.
	 */
	private double dbLULat, dbLULong, dbRDLat, dbRDLong;
	/**
	 * Distance from the position to the midpoint of green front (type 31) and back (type 30), in
	 * the Begin.DIS_UNIT_TYPE unit; filled by GetGps_Obj_Dis and printed in the C row, txtDis[1].
	 */
	private double Dis_GreenC_GPS;
	/**
	 * Per-hole angle and ratio of the map projection, copied in getHoleInfo. Being static, the
	 * values are shared by every instance of this activity and hold whatever hole was loaded last.
	 */
	static short shtAngle, shtRatio;
	
	/**
	 * Position used for all distances, where 999 in either field means unknown. GPS() starts both
	 * at 999, and getHoleInfo then overwrites them with the tee object's coordinates, so on each
	 * hole the position starts at its tee.
	 */
	private double dbGPSLatitude, dbGPSLongitude;
	/**
	 * Pixel of the position inside the scaled background, set by GetGpsXY from bmBk_W/bmBk_H.
	 * drawMan shows the figure only while this lies within 0..bmBk_W by 0..bmBk_H.
	 */
	private int iGPSPointX, iGPSPointY;
	/**
	 * Last ACTION_DOWN point in the touch layer. That layer shares the background's origin, so the
	 * point goes straight into ClassGetLonLatPoint.
	 */
	private int iTouchPx, iTouchPy;
	private int iMapType = 1; //0-green;1-fairway;2-sat
	
	/**
	 * Hole on which the mark was started. drawMark shows state and distance only while this equals
	 * iHoleNum, and a mark press on another hole restarts the mark there.
	 */
	private int iMarkHole;
	private int iMarkType = 0; //0-Mark Icon;1-Mark Vect;2-Mark Dis;
	/**
	 * Mark start and end in lat/long, 999 until a mark is first started. While iMarkType is 1,
	 * onLocationChanged keeps moving the end to the position.
	 */
	private double dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon;
	
	private GpsStatus gpsStatus;
	private Location location;
	/**
	 * Count of satellites whose usedInFix() was true in the last status report. The title shows
	 * the number only from 3 upwards, and --- below that.
	 */
	private int NumOfSatel;
	private LocationManager mgr;
	
	//Flag-BtnClick
	private boolean IsTouching = false;
	/**
	 * 1 while the green view shows the downloaded per-hole image, 0 while it shows the generic
	 * green picture. With 0, moveBk does nothing, touches are ignored, no icon is drawn and the
	 * player figure is hidden.
	 */
	private int IsTrueGreen = 0;
	/**
	 * Set once a 5-second network wait has run. After that the Green and Aerial buttons skip the
	 * connectivity check, and setBk accepts the downloaded image even when no connection is
	 * reported.
	 */
	private boolean IsCheckNet = false;
	
	//BitmapView
	private int bmBk_H, bmBk_W;
	
	/**
	 * Objects of the current hole with pixel positions and, once a position is known, distances;
	 * rebuilt by getHoleInfo. lisObjInfoAdd is the filtered subset, in source order, that every
	 * drawing and text method iterates.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd;
	private List<ClassObjInfoAdd2> lisObjInfoAdd_beforeSort;
	
	///Handler
	private Handler handlerForTouch, handlerForWattingSat, handlerForWattingGreen;
	/**
	 * Button bar height in pixels; views() subtracts it from the activity height to get view_H.
	 */
	private static final int bar_H = 40;
	
	//Layout
	private RelativeLayout RL_inSV, RL;
	private HorizontalScrollView HSV;
	private ScrollView SV;
	private LinearLayout LL, LLBar, LLMaskBk, LLDis, LLDisBCF;
	private View drawViewforLine, drawViewforIcon, drawViewforTouch, drawViewforMan;
	private ProgressBar proWaitingMark;
    
	//Image
	private ImageView imgBk, imgBkforSatMap, imgMaskBk, imgGoogle;
	private Button btnRec ,btnFW, btnGreen, btnSat, btnMark;
	/**
	 * Distance column: txtDis[0] is back, [1] centre and [2] front, matching the B/C/F labels in
	 * txtDisBCF. Rows 3 to 8 take other objects in the layout view.
	 */
	private TextView[] txtDis, txtDisBCF;
	private TextView txtHole;
	private TextView txtTitle;
	private ImageButton imgbtnFont, imgbtnNext;
	/**
	 * Map area size in pixels, fixed once by views(). Most sizes, offsets and scale factors in
	 * this class are fractions of these two.
	 */
	private float view_H;
	private float view_W;
	
	//Dialog
	private static final int DIALOG1_KEY = 0;
    /**
     * Ids handled by onCreateDialog. DIALOG2_KEY is the progress dialog shown during the 5-second
     * waits of the Green and Aerial buttons.
     */
    private static final int DIALOG2_KEY = 1;
    
	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	      
	        //Values Init
		    	iHoleNum = SelectHoleforDemo.HOLE_NUM;
		    	// The hole index is 0-based, and iHoleCount bounds the wrap-around of the
		    	// prev/next buttons. The mark starts out tied to the opening hole.
		    	iHoleCount = SelectHoleforDemo.CCOURSE.getHoleCount;
		    	iMarkHole = iHoleNum;
		    
	        //New Layout
		    	LL = new LinearLayout(this);
		    
	        //New HandlerForTouchEvent
		    	handlerForTouch = new Handler();
	        handlerForWattingSat = new Handler();
	        handlerForWattingGreen = new Handler();
	  
	        //Value of Dis
	        dbMarkEndLat = 999;
	        // Together with the three other fields, 999 leaves the mark unset until MarkClick
	        // copies a position in.
	        dbMarkEndLon = 999;
	        dbMarkStartLat = 999;
	        dbMarkStartLon = 999;

	        //StartListener
	      	GPS();
	        
	       //CallMethod and ShowView
		    	views();
		    	// Order matters here. views() has created every widget; setBk then fixes
		    	// bmBk_W/bmBk_H; getHoleInfo projects objects with those sizes and sets the tee
		    	// position; only after that can the line, icon, distance, touch and scroll steps
		    	// read lisObjInfoAdd. GPS() ran before all this, so mgr exists for onResume.
		    	setBk();
		    	getHoleInfo();
		    	draw_Obj_Dis_Line();
		    	drawObjIcon();
		    	GetGps_CalDis_Draw();
		    	createTouchView();
		    	moveBk();
		    	drawMark();
		    	
	        //CustomTitle
		    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		    	// requestWindowFeature must precede setContentView, and setFeatureInt must follow
		    	// it. txtTitle exists only once the custom title layout is installed, which is why
		    	// it is looked up here and not in views().
		    	setContentView(LL);
		    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		    
	    	    txtTitle = (TextView)findViewById(R.id.txtTitle); 
	    	    // Shows --- until the status listener counts at least 3 satellites in the fix.
	    	    txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
	    	    txtTitle.setTextSize(20);
	    	    txtTitle.setTextColor(Color.WHITE);
   		    txtTitle.getPaint().setFakeBoldText(true);
   		    
		    //ButtonLisener
		    	listener();
		    
		    System.gc();
	    }
   
	//////////////////////////////
	//////////// Sys ////////////
	////////////////////////////
	   
	    //OnPause-----------------
	    public void onPause()
	    {
	    		super.onPause();
	    		try
	    		{
		    		// Stops location updates and cancels the pending wait and touch runnables, so
		    		// a Green/Aerial switch still in its 5-second wait is dropped together with
		    		// its dialog. The GPS status listener stays registered until onDestroy. Any
		    		// exception is swallowed.
		    		mgr.removeUpdates(this);
		    		//Remove pending callbacks--------
		    		handlerForWattingSat.removeCallbacks(runnableForWattingSat);
		    		handlerForWattingGreen.removeCallbacks(runnableForWattingGreen);
		    		handlerForTouch.removeCallbacks(runnableForTouch);
		    		removeDialog(DIALOG2_KEY);
		    		
	    		}
	    		catch(Exception e)
	    		{}
	    }
	   
	    //OnResume-----------------
	    public void onResume() 
	    {
	    		super.onResume();
	    		try
	    		{
	    			//Set Lisener
		    		mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000l, 1, CourseShowforDemo.this);
		    		// A touch overlay left over from before the pause is cleared at once, by
		    		// running the restore runnable now instead of after its 3 seconds.
		    		if(IsTouching)
		    			handlerForTouch.post(runnableForTouch);
			    	
		    		//Call Method
	    			draw_Obj_Dis_Line();
		    		// Redraws from the current bitmap and object list without setBk or
		    		// getHoleInfo, so the map type, hole and tee position stay as they were.
		    		drawObjIcon();
			    	GetGps_CalDis_Draw();
			    	createTouchView();
		    		moveBk(); 
	    		}
	    		catch(Exception e)
	    		{}
	    }
	    
	    //OnDestroy----------------
	    protected void onDestroy() 
	    {
	        //Remove all listener		
	        	mgr.removeUpdates(CourseShowforDemo.this);
	        	// The location listener, the status listener and the touch runnable are removed
	        	// before the layouts below are emptied and their fields nulled.
	        	mgr.removeGpsStatusListener(onGpsStatusChange);
	        	handlerForTouch.removeCallbacks(runnableForTouch);
	        
	        	//Image Set Null
	        	imgBk = null;
	        	imgBkforSatMap = null;
	        	imgMaskBk = null;
   		    	imgBkforSatMap = null;
   		    	imgGoogle = null;
   		    
   		    
	            btnRec = null;
	            btnFW = null;
	            btnGreen = null;
	            btnSat = null;
	            btnMark = null;
	            imgbtnFont = null;
	            imgbtnNext = null;
	        	
	            drawViewforIcon = null;
	            drawViewforTouch = null;
	            drawViewforLine = null;
	        	
	            // Each container is emptied before its field is cleared, working from the scroll
	            // content outward to LL.
	            RL_inSV.removeAllViews();
	            RL_inSV = null;
            
            	HSV.removeAllViews();
            	HSV = null;
            	
            	SV.removeAllViews();
            	SV = null;
            
	            LLMaskBk.removeAllViews();
	            LLMaskBk = null;
	           
	            LLBar.removeAllViews();
	            LLBar = null;
	            
	            LLDis.removeAllViews();
	            LLDis = null;
	            
	            LLDisBCF.removeAllViews();
	            LLDisBCF = null;
	            
	            RL.removeAllViews();
	            RL = null ;
	            
	            LL.removeAllViews();
	            LL = null;
	            
	            System.gc();
		    	
	        	super.onDestroy();
	    }
	    
	  //////////////////////////////////
	 //////////// Listener ////////////
	//////////////////////////////////
    private void listener()
    {
    		//--------------------------
    		//Font/Prev
	    imgbtnFont.setOnClickListener(FontClick);
	    imgbtnNext.setOnClickListener(NextClick);
	    //--------------------------
	    //Rec
	    btnRec.setOnClickListener(RecClick);
	    //--------------------------
	    //FairWay/Green
	    btnFW.setOnClickListener(FWClick);
	    btnGreen.setOnClickListener(GreenClick);
	    btnSat.setOnClickListener(SatMapClick);
	    //--------------------------
	    //Mark
	    btnMark.setOnClickListener(MarkClick);
	    
    }
    
    //FontHole_Listenr-----------------
	private Button.OnClickListener FontClick = new Button.OnClickListener() 
	{	            	
	    // Moves to the previous hole, wrapping from the first to the last: with 18 holes, index 0
	    // becomes 17. The new index is written back to SelectHoleforDemo.HOLE_NUM, and the display
	    // is rebuilt in the same order as onCreate, starting with setBk because the image and its
	    // scaled size depend on the hole.
	    public void onClick(View v) 
	    {
	      	 //Change Hole_Num
	      	if(iHoleNum == 0) iHoleNum = iHoleCount-1;
	      	else iHoleNum = iHoleNum-1;
  		
	      	//Notify Change Hole Num
	      	SelectHoleforDemo.HOLE_NUM = iHoleNum;
			    //Call Method
	      	setBk();
      		getHoleInfo();
      		draw_Obj_Dis_Line();
      		drawObjIcon();
      		GetGps_CalDis_Draw();
      		createTouchView();
      		// txtHole shows the 1-based number, so index 17 reads Hole 18.
      		txtHole.setText("Hole "+(iHoleNum+1) );
      		moveBk(); 
      		// drawMark runs after the index change, so a mark started on another hole shows as the
      		// idle icon here.
      		drawMark();
      		
      		// Checked on every hole change, so the location-settings prompt reappears each time
      		// while GPS is off.
      		if( !mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) )		//Btn1
	        {
	        		OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
	        }
      		System.gc();
	    }
	};
    
	//NextHole_Listenr-----------------
    private Button.OnClickListener NextClick = new Button.OnClickListener() 
	{	            	
	    // Next hole, wrapping from the last index (iHoleCount-1) back to 0; otherwise the same
	    // rebuild as FontClick.
	    public void onClick(View v) 
	    {
	      	 //Change Hole_Num
	      	if(iHoleNum >= iHoleCount-1) iHoleNum = 0;
	      	else iHoleNum = iHoleNum+1;
  		
	      	//Notify Change Hole Num
	      	SelectHoleforDemo.HOLE_NUM = iHoleNum;
			    //Call Method
	      	setBk();
      		getHoleInfo();
      		draw_Obj_Dis_Line();
      		drawObjIcon();
      		GetGps_CalDis_Draw();
      		createTouchView();
      		txtHole.setText("Hole "+(iHoleNum+1) );
      		moveBk(); 
      		drawMark();
      		
      		if( !mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) )		
	        {
	        		OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
	        }
      		
      		System.gc();
	    }
	};

	//Rec_Listener-----------------
	private Button.OnClickListener RecClick = new Button.OnClickListener() 
	{	            	
		// Opens the score record screen for the record ids held in SelectHoleforDemo.
		// Begin.RECORD_TYPE 0 or 1 selects RecordShow2, and 2 selects RecordShow4P_2.
		public void onClick(View v) 
		{	    	
			//Bundle
			Bundle bundle = new Bundle();
      		bundle.putString("FILE_RECORD_ID", SelectHoleforDemo.FILERECORD_ID);
      		bundle.putString("FILE_RECORD_ID_FOR4P", SelectHoleforDemo.FILERECORD_ID_FOR4P);
      		
	    	Intent intent = new Intent();
		intent.putExtras(bundle);
		
		if(Begin.RECORD_TYPE==0 || 
		    Begin.RECORD_TYPE==1 ) 
		{
			intent.setClass(CourseShowforDemo.this, RecordShow2.class);	
		}
		else if (Begin.RECORD_TYPE==2) 
		{
			intent.setClass(CourseShowforDemo.this, RecordShow4P_2.class);
		}
		startActivity(intent);
	    }
	};

	//FairWay_Listener-----------------
	private Button.OnClickListener FWClick = new Button.OnClickListener() 
	{	            	
		// Switches to the layout image from CMAP2, which needs no network check. It highlights the
		// layout button and rebuilds, re-projecting the objects for the view-sized bitmap.
		public void onClick(View v) 
		{	    	
			//Set MapType
		    	iMapType = 1;
		    	//Btn
		    		btnRec.setTextColor(Color.DKGRAY);
		    		btnRec.setBackgroundColor(Color.TRANSPARENT);
		    		
		    		btnFW.setTextColor(Color.WHITE);
		    		btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
		    		
		    		btnGreen.setTextColor(Color.DKGRAY);
		    		btnGreen.setBackgroundColor(Color.TRANSPARENT);
		    		
		    		btnSat.setTextColor(Color.DKGRAY);
		    		btnSat.setBackgroundColor(Color.TRANSPARENT);
		    		
	    			//Call Method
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
	
	//Green_Listener-----------------
	private Button.OnClickListener GreenClick = new Button.OnClickListener() 
	{	            	
	   	public void onClick(View v) 
	    {
	   		// Does nothing while the green view is already shown. On first use without a
	   		// connection, GreenShow runs at once, and setBk then falls back to the generic green
	   		// because neither the connection nor IsCheckNet is set. With a connection, the switch
	   		// waits 5 seconds behind the progress dialog.
	   		if(iMapType != 0)
			{	
				if(!IsCheckNet) //First Use/Check
				{
			    	ConnectivityManager b = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		           	if (!Begin.ISINTERNET(b))
		           	{
	            			GreenShow();
		           	}
		           	else
		           	{
		           		handlerForWattingGreen = new Handler();
		        	    // After 5000 ms, runnableForWattingGreen sets IsCheckNet and shows the
		        	    // green view; onPause cancels it if the activity is paused first.
		        	    handlerForWattingGreen.postDelayed(runnableForWattingGreen, (5*1000)); //5 Sec
		           			
		        	    showDialog(DIALOG2_KEY);
		           	}
				}
				else
				{
					GreenShow();
				}
			}
			System.gc();
	    }
	};
	private Runnable runnableForWattingGreen = new Runnable()
	{	
		public void run()
		{
			// IsCheckNet is set before GreenShow, so setBk accepts the downloaded image even if
			// the connection check would now fail, and later presses skip the wait.
			IsCheckNet = true;
			removeDialog(DIALOG2_KEY);
    		GreenShow();
		}
		
	};
	/**
	 * Switches to map type 0 and runs the full rebuild. setBk chooses between the hole image and
	 * the generic green, which sets IsTrueGreen for every later step.
	 */
	private void GreenShow()
	{
		//Set MapType
		iMapType = 0;
		//Btn
				btnRec.setTextColor(Color.DKGRAY);
				btnRec.setBackgroundColor(Color.TRANSPARENT);
				
		    	btnFW.setTextColor(Color.DKGRAY);
		    	btnFW.setBackgroundColor(Color.TRANSPARENT);
		    	
			btnGreen.setTextColor(Color.WHITE);
			btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
			
			btnSat.setTextColor(Color.DKGRAY);
			btnSat.setBackgroundColor(Color.TRANSPARENT);
			
		//Call Method
		setBk();
		getHoleInfo();
		draw_Obj_Dis_Line();
		drawObjIcon();
		GetGps_CalDis_Draw();
		createTouchView();
		moveBk();
	}
	private Runnable runnableForWattingSat = new Runnable()
	{	
		public void run()
		{
			// Runs after the aerial wait. The aerial data may still be absent, in which case only
			// a message appears and the map type stays as it was.
			IsCheckNet = true;
			removeDialog(DIALOG2_KEY);
    		if(SelectHoleforDemo.CSTLMAP == null)
        	{
    			openOptionsDialog(getText(R.string.NoAerial).toString()); //Btn1
    		}
		else
		{
			SatMapShow();
		}
		}
		
	};
	
	private Button.OnClickListener SatMapClick = new Button.OnClickListener() 
	{	            	
	    public void onClick(View v) 
	    {
	    		// First use checks the connection: without one, a dialog offers the wireless
	    		// settings; with one, the aerial view follows after 5 seconds. Once IsCheckNet is
	    		// set the switch is immediate, but only when aerial data (CSTLMAP) exists.
	    		if(iMapType != 2)
	    		{
	    			if(!IsCheckNet)
	    			{
	    				ConnectivityManager b = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		           	if(!Begin.ISINTERNET(b))
		           	{
		           		openOptionsDialog3(getText(R.string.HaveNotInternet).toString());//Btn3
		           	}
		           	else
		           	{
		           		handlerForWattingSat = new Handler();
		        	    handlerForWattingSat.postDelayed(runnableForWattingSat, (5*1000));
		           			
		        	    showDialog(DIALOG2_KEY);
		           	}
	    			}
	    			else
	    			{
	    				if(SelectHoleforDemo.CSTLMAP == null)
	        		{
	    					openOptionsDialog(getText(R.string.NoAerial).toString()); //Btn1
	    				}
	    				else
	    				{
	    					SatMapShow();
	    				}
	    			}
	    		}
	    		System.gc();
	    }
	};
	/**
	 * Map type 2 is the aerial image. The rebuild scales it to two thirds of the view width, so
	 * the distance column on the right stays clear.
	 */
	private void SatMapShow()
	{
		//Set MapType
	    	iMapType = 2;
	    	//Btn
			btnRec.setTextColor(Color.DKGRAY);
			btnRec.setBackgroundColor(Color.TRANSPARENT);
			
				btnFW.setTextColor(Color.DKGRAY);
				btnFW.setBackgroundColor(Color.TRANSPARENT);
				
				btnGreen.setTextColor(Color.DKGRAY);
			btnGreen.setBackgroundColor(Color.TRANSPARENT);
			
			btnSat.setTextColor(Color.WHITE);
			btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
			
		//Call Method
		setBk();
		getHoleInfo();
		draw_Obj_Dis_Line();
		drawObjIcon();
		GetGps_CalDis_Draw();
		createTouchView();
		moveBk();
	}
	
	//MyMark-----------------------
	private Button.OnClickListener MarkClick = new Button.OnClickListener() 
	{	            	
		public void onClick(View v) 
		{	
			// A mark needs a position that is not 999; without one the GPS dialog opens. On the
			// mark's own hole, each press steps through three states: 0 → 1 starts the mark with
			// start and end set to the position, 1 → 2 stops it and freezes the end, and 2 → 0
			// resets it.
			if(dbGPSLatitude != 999 && dbGPSLongitude != 999)
			{
				if(iMarkHole == iHoleNum)
				{
					if(iMarkType == 0)
					{
						dbMarkStartLat = dbGPSLatitude;
						dbMarkStartLon = dbGPSLongitude;
						dbMarkEndLat = dbGPSLatitude;
						dbMarkEndLon = dbGPSLongitude;
						iMarkType = 1;
						Toast.makeText(CourseShowforDemo.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
					}
					else if(iMarkType == 1)
					{
						iMarkType = 2;
						Toast.makeText(CourseShowforDemo.this, getText(R.string.CourseShow_stopMark).toString(), Toast.LENGTH_SHORT).show();
					}
					else
					{
						iMarkType = 0;
					}
				}
				else
				{
					// Pressing on a hole other than iMarkHole moves the mark to this hole and
					// starts it, whatever its old state was.
					iMarkHole = iHoleNum;
					dbMarkStartLat = dbGPSLatitude;
					dbMarkStartLon = dbGPSLongitude;
					dbMarkEndLat = dbGPSLatitude;
					dbMarkEndLon = dbGPSLongitude;
					iMarkType = 1;
					Toast.makeText(CourseShowforDemo.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			}
					  
			// Runs in every branch, so the button always reflects the new state.
			drawMark();
		}
	};
	
	//draw MyMark-----------------------
	private void drawMark()
	{
		// Text is cleared first and refilled only in states 1 and 2, so state 0 and a mark on
		// another hole show the icon alone.
		btnMark.setText("");
    		if(iMarkHole == iHoleNum)
    		{
    			if(iMarkType == 0)
    			{
    				btnMark.setBackgroundResource(R.drawable.icon_mark_1);
    				
    			}
    			else if(iMarkType == 1)
    			{
		    			btnMark.setBackgroundResource(R.drawable.icon_mark_2);
		    			
		    			// Distance from mark start to end in the user's unit, truncated to an int
		    			// and capped at 999: 1234.6 shows as 999 and 87.9 as 87. In state 1 the
		    			// end keeps following onLocationChanged, so the number changes as the
		    			// position moves.
		    			double _dis = new ClassCalDistance(dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance;
		    			if(_dis >= 999) _dis = 999;
		    			btnMark.setText(""+(int)_dis);
    			}
    			else if(iMarkType == 2)
    			{
    					btnMark.setBackgroundResource(R.drawable.icon_mark_3);
    					
    					// In state 2 the end no longer moves, so the number shown stays fixed.
    					double _dis = new ClassCalDistance(dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance;
    					if(_dis >= 999) _dis = 999;
    					btnMark.setText(""+(int)_dis);
    			}
    		}
    		else
    		{
    			btnMark.setBackgroundResource(R.drawable.icon_mark_1);
    		}
	}
	
	//HandlerforTouchEvent--------
	private Runnable runnableForTouch = new Runnable()
	{	
		// Runs 3 seconds after the last touch. It clears IsTouching so location callbacks go back
		// to full redraws, restores the line, icon, distance and figure layers, and blanks the
		// touch overlay.
		public void run()
		{
			//Set Flag
			IsTouching = false;
			//Call Method
	    		draw_Obj_Dis_Line();
	    		drawObjIcon();
	    		GetGps_CalDis_Draw();
    			IsDrawTouch = 0;
    			drawViewforTouch.postInvalidate();
		}
		
	};
	
	//////////////////////////////
	//////////// GPS ////////////
	////////////////////////////
	private synchronized void GetGps_CalDis_Draw()
    {
		// Order matters: GetGpsXY sets the figure's pixel, GetGps_Obj_Dis fills Distance_Obj_GPS
		// and Dis_GreenC_GPS, drawObjDis prints those values, and drawMan uses the pixel. With the
		// position at 999, the first two leave the old values and the text shows ---.
		GetGpsXY();
		GetGps_Obj_Dis();
		drawObjDis();
		drawMan();
    }
    private void GPS()
    {
    		//Init mgr
    		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    		Criteria criteria = new Criteria();
    		try
    		{
		    	mgr.getBestProvider(criteria, true);
		    	//Start Listener
		    	mgr.addGpsStatusListener(onGpsStatusChange);
		    	// The status listener added just above feeds the satellite count. It is removed
		    	// only in onDestroy, not in onPause.
		    	location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		    	// Prompts for the location settings when the GPS provider is off.
		    	if( !mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) )		//Btn1
		        {
		        		OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
		        }
		    	//Init
		    	dbGPSLatitude = 999;
		    	// Both the normal and the exception path leave the position at 999. getHoleInfo,
		    	// which runs later in onCreate, replaces it with the tee coordinates.
		    	dbGPSLongitude = 999;
    		}
    		catch(Exception e)
    		{
    			dbGPSLatitude = 999;
    			dbGPSLongitude = 999;
    		}
    }
    private GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() 
    {
	    	public void onGpsStatusChanged(int event) 
	    	{
	    		// A fresh status is fetched on each event, but only satellite-status events change
	    		// anything on screen.
	    		gpsStatus = mgr.getGpsStatus(null);
	    		
	    		switch (event) 
		    {
		        case GpsStatus.GPS_EVENT_FIRST_FIX:
		        		gpsStatus.getTimeToFirstFix(); //ms
		        break;
		        
		        // Counts satellites used in the fix, resetting to 0 first so the count reflects
		        // this report only.
		        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
		        	
		          Iterable<GpsSatellite> allSatellites = gpsStatus.getSatellites();
		          Iterator<GpsSatellite> it = allSatellites.iterator();
	
		          NumOfSatel = 0;
		          
		          while (it.hasNext()) 
		          { 
		                GpsSatellite _gpsSat = it.next();
		                Log.i("CourseShow", _gpsSat.usedInFix()+"");
		                if(_gpsSat.usedInFix()) NumOfSatel++;
		          }
		          //Show NumOfSatellites
			  if(NumOfSatel >= 3)
			  {
				  // With 3 or more satellites, this break leaves the switch right after updating
				  // the title, so the redraw and mark stop below run only with fewer than 3 in the
				  // fix. For example, 5 satellites give a title ending in 5 and nothing else. 2
				  // satellites give a title ending in ---, a redraw, and a running mark (state 1)
				  // frozen to state 2.
				  txtTitle.setText( getText(R.string.GPS_NumOfSatellites).toString()+NumOfSatel);
				  break;
			  }
			  else
			  {
			  	txtTitle.setText( getText(R.string.GPS_NumOfSatellites).toString()+"---");
			  }
		          //Touch Calu
		          if( IsTouching )
		          {
		          		// During a touch, only the figure pixel and the touch overlay are
		          		// refreshed, so the hidden layers stay hidden.
		          		GetGpsXY();
		          		drawTouchEvent();
		          }
		          else
		          {
		          		GetGps_CalDis_Draw();
		          }
		          if(iMarkType==1)
		          {
		          		// Losing the fix ends a running mark, so its end point stays where it was.
		          		iMarkType = 2;
		          		drawMark();
		          }
		          
      		  break;
		      }
		}
    };
    public void onLocationChanged(Location location_update)
    {
    		// The title follows the satellite count kept by the status listener, with the same
    		// 3-satellite threshold.
    		if(NumOfSatel >= 3)
		  {
			  txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+NumOfSatel);
		  }
		  else
		  {
		  	txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
		  }

    		// Same split as the status listener: touch overlay only while a touch is active, full
    		// redraw otherwise. Both work from dbGPSLatitude/dbGPSLongitude as they stand, which
    		// getHoleInfo set to the tee.
    		if(IsTouching)
    		{
				GetGpsXY();
    			drawTouchEvent();
    		}
    		else GetGps_CalDis_Draw();
    		
    		// With a position, a running mark's end is moved to it, so the button shows the
    		// distance from the start. Without one, a running mark is stopped.
    		if(dbGPSLatitude != 999 && dbGPSLongitude != 999)
			{
				if(iMarkType==1)
		          {
		          		dbMarkEndLat = dbGPSLatitude;
		        		dbMarkEndLon = dbGPSLongitude;
		        		
		        		drawMark();
		          }
			}
			else
			{
				if(iMarkType==1)
		          {
		          		iMarkType = 2;
		          		drawMark();
		          }
			}
    		
    		System.gc();
    }
    /**
     * Provider changes need no handling here; the GPS-off prompt comes from the isProviderEnabled
     * checks in GPS() and the hole buttons.
     */
    public void onProviderDisabled(String provider){}
    public void onProviderEnabled(String provider){}
    public void onStatusChanged(String provider, int status, Bundle extras){}
    
    //////////////////////////////
	//////////// View ////////////
	////////////////////////////
    private void views()
    {
    		//Size
    		view_H = (int)Begin.ACT_HEIGHT - bar_H;
    		view_W = (int)Begin.ACT_WIDTH;
    		
    		//Main Layout
    		LL = new LinearLayout(this);
    		LL.setLayoutParams(new LinearLayout.LayoutParams((int)Begin.ACT_HEIGHT, (int)view_H));
    		LL.setOrientation(LinearLayout.VERTICAL);
    		
    		//Button Bar
    		LLBar = new LinearLayout(this);
    		LLBar.setMinimumWidth((int)Begin.ACT_WIDTH);
    		LLBar.setMinimumHeight(bar_H);
    		LLBar.setBackgroundResource(R.drawable.icon_score_k_480x65);
    		LLBar.setOrientation(LinearLayout.HORIZONTAL);
    		
    		// Each of the four bar buttons is a quarter of the activity width, so together they
    		// fill the bar. The highlighted one follows iMapType.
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
    		
    		//Map Area
    		RL = new RelativeLayout(this);
    		RL.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
    		LL.addView(RL);
    		
    		// A vertical ScrollView around a HorizontalScrollView lets RL_inSV scroll both ways
    		// when the scaled image is larger than the map area. This happens in the green view,
    		// where images reach up to 5/3 of the width.
    		SV = new ScrollView(this);
    		SV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
    		RL.addView(SV);
    		
    		HSV = new HorizontalScrollView(this);
    		HSV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
    		SV.addView(HSV);
    		
    		RL_inSV = new RelativeLayout(this);
    		RL_inSV.setMinimumHeight((int)view_H);
    		RL_inSV.setMinimumWidth((int)view_W);
    		HSV.addView(RL_inSV);
    		
    		//Background Images
    		imgBkforSatMap = new ImageView(this);
    		// Children of RL_inSV draw in the order added: aerial backdrop, hole image, green
    		// mask, then the line, icon, touch and figure layers on top. The figure view, added
    		// last, does not override onTouchEvent, so touches fall through to the touch layer
    		// below it.
    		RL_inSV.addView(imgBkforSatMap);
    		
    		imgBk = new ImageView(this);
    		RL_inSV.addView(imgBk);
    		
    		//Mask
    		LLMaskBk = new LinearLayout(this);
    		RL_inSV.addView(LLMaskBk);
    		
    		imgMaskBk = new ImageView(this);
    		// Starts at half the view width; setBk resizes it per map type, and moveBk centres it
    		// on the green.
    		imgMaskBk.setBackgroundResource(R.drawable.green_mask_0704);
    		imgMaskBk.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/2.0F), (int)(view_W/2.0F)));
    		LLMaskBk.addView(imgMaskBk);
    		
    		//Draw Views
    		drawViewforLine = new DrawViewforLine(this);
    		RL_inSV.addView(drawViewforLine);
    		
    		drawViewforIcon = new DrawViewforIcon(this);
    		RL_inSV.addView(drawViewforIcon);
    		
    		drawViewforTouch = new DrawViewforTouch(this);
    		RL_inSV.addView(drawViewforTouch);
    		
    		drawViewforMan = new DrawViewforMan(this);
    		RL_inSV.addView(drawViewforMan);
    		
    		//Distance Text
    		LLDis = new LinearLayout(this);
    		// A left padding of three quarters puts the distance column in the right quarter. At
    		// 480 px wide that is 360 px of padding and 120-px-wide rows.
    		LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
    		LLDis.setOrientation(LinearLayout.VERTICAL);
    		RL.addView(LLDis);
    		
    		txtDis = new TextView[9];
    		int ii;
    		for(ii=0;ii<9;ii++)
    		{
    			txtDis[ii] = new TextView(this);
    			// Nine rows of view_H/11 each; at view_H 760 that is 69 px per row.
    			txtDis[ii].setHeight((int)(view_H/11.0F));
    			txtDis[ii].setWidth((int)(view_W/4.0F));
    			// Text size steps with Begin.SCREEN_HEIGHT: 36 from 533 up, 30 from 480 to just
    			// below 533, and 24 below 480.
    			if(Begin.SCREEN_HEIGHT >= 533.0F) txtDis[ii].setTextSize(36);
    			else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDis[ii].setTextSize(30);
    			else txtDis[ii].setTextSize(24);
    			txtDis[ii].setTextColor(Color.BLACK);
    			txtDis[ii].getPaint().setFakeBoldText(true);
    			txtDis[ii].setGravity(Gravity.RIGHT);
    			LLDis.addView(txtDis[ii]);
    		}
    		
    		//B/C/F Label Text
    		LLDisBCF = new LinearLayout(this);
    		// Padding of 30/40 of the width puts the one-letter labels at the left edge of the
    		// distance column. Their row heights match, so B, C and F line up with txtDis[0..2].
    		LLDisBCF.setPadding((int)view_W*30/40, 0, 0, 0);
    		LLDisBCF.setOrientation(LinearLayout.VERTICAL);
    		RL.addView(LLDisBCF);
    		
    		txtDisBCF = new TextView[3];
    		for(ii=0;ii<3;ii++)
    		{
    			txtDisBCF[ii] = new TextView(this);
    			txtDisBCF[ii].setHeight((int)(view_H/11.0F));
    			txtDisBCF[ii].setWidth((int)(view_W/12.0F));
    			if(Begin.SCREEN_HEIGHT >= 533.0F) txtDisBCF[ii].setTextSize(36);
    			else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDisBCF[ii].setTextSize(30);
    			else txtDisBCF[ii].setTextSize(24);
    			txtDisBCF[ii].setTextColor(Color.BLACK);
    			txtDisBCF[ii].getPaint().setFakeBoldText(true);
    			txtDisBCF[ii].setGravity(Gravity.LEFT);
    			LLDisBCF.addView(txtDisBCF[ii]);
    		}
    		// The label order matches the rows filled by drawObjDis: B is the back (type 30), C
    		// the computed centre and F the front (type 31).
    		txtDisBCF[0].setText("B");
    		txtDisBCF[1].setText("C");
    		txtDisBCF[2].setText("F");
    		
    		//Google Logo
    		LinearLayout LLGoogle = new LinearLayout(this);
    		// The logo sits at 9.5/12 of the map height; setBk makes it visible only while a
    		// downloaded image is shown.
    		LLGoogle.setPadding(0, (int)(view_H*9.5/12.0), 0, 0);
    		RL.addView(LLGoogle);
    		
    		imgGoogle = new ImageView(this);
    		imgGoogle.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6.0F), (int)(view_H*1.3/24.0)));
    		imgGoogle.setBackgroundResource(R.drawable.google);
    		LLGoogle.addView(imgGoogle);
    		
    		//Prev/Next Hole
    		LinearLayout LLFB = new LinearLayout(this);
    		LLFB.setOrientation(LinearLayout.HORIZONTAL);
    		// The hole-button row sits at 10.2/12 of the height. Its widths add up to 1/6 + 5/12
    		// (minus 5 px) + 1/6 of the width, leaving the right quarter free for the mark button.
    		LLFB.setPadding(0, (int)(view_H*10.2/12.0), 0, 0);
    		RL.addView(LLFB);
    		
    		imgbtnFont = new ImageButton(this);
    		imgbtnFont.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6.0F), (int)(view_H*3.0F/24.0F)));
    		imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
    		LLFB.addView(imgbtnFont);
    		
    		txtHole = new TextView(this);
    		txtHole.setHeight((int)(view_H*3.0F/24.0F));
    		txtHole.setWidth((int)(view_W*5.0F/12.0F - 5.0F));
    		txtHole.setTextColor(Color.WHITE);
    		txtHole.setTextSize(36);
    		txtHole.setShadowLayer(3, 3, 3, Color.BLACK);
    		txtHole.getPaint().setFakeBoldText(true);
    		txtHole.setText("Hole "+(iHoleNum+1));
    		txtHole.setGravity(Gravity.CENTER);
    		LLFB.addView(txtHole);
    		
    		imgbtnNext = new ImageButton(this);
    		imgbtnNext.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6.0F), (int)(view_H*3.0F/24.0F)));
    		imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
    		LLFB.addView(imgbtnNext);
    		
    		//Mark
    		LinearLayout LLMark = new LinearLayout(this);
    		// The mark button sits in the right quarter at 10/12 down; its text is the mark
    		// distance written by drawMark.
    		LLMark.setPadding((int)(view_W*3.0/4.0), (int)(view_H*10.0F/12.0F), 0, 0);
    		LLMark.setMinimumHeight((int)(view_H/12.0F));
    		RL.addView(LLMark);
    		
    		btnMark = new Button(this);
    		btnMark.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/4.0F), (int)(view_H*1.8/12.0)));
    		btnMark.setGravity(Gravity.RIGHT);
    		btnMark.setTextSize(36);
    		btnMark.getPaint().setFakeBoldText(true);
    		btnMark.setTextColor(Color.BLACK);
    		btnMark.setPadding(0, (int)(view_H/25.0F), (int)(view_W/40.0F), 0);
    		LLMark.addView(btnMark);
    		
    		//Btn State by MapType
    		if(iMapType == 0)
    		{
    			// The initial highlight follows iMapType, which starts at 1, the layout view.
    			btnRec.setTextColor(Color.DKGRAY);
    			btnRec.setBackgroundColor(Color.TRANSPARENT);
    			btnFW.setTextColor(Color.DKGRAY);
    			btnFW.setBackgroundColor(Color.TRANSPARENT);
    			btnGreen.setTextColor(Color.WHITE);
    			btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
    			btnSat.setTextColor(Color.DKGRAY);
    			btnSat.setBackgroundColor(Color.TRANSPARENT);
    		}
    		else if(iMapType == 1)
    		{
    			btnRec.setTextColor(Color.DKGRAY);
    			btnRec.setBackgroundColor(Color.TRANSPARENT);
    			btnFW.setTextColor(Color.WHITE);
    			btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
    			btnGreen.setTextColor(Color.DKGRAY);
    			btnGreen.setBackgroundColor(Color.TRANSPARENT);
    			btnSat.setTextColor(Color.DKGRAY);
    			btnSat.setBackgroundColor(Color.TRANSPARENT);
    		}
    		else if(iMapType == 2)
    		{
    			btnRec.setTextColor(Color.DKGRAY);
    			btnRec.setBackgroundColor(Color.TRANSPARENT);
    			btnFW.setTextColor(Color.DKGRAY);
    			btnFW.setBackgroundColor(Color.TRANSPARENT);
    			btnGreen.setTextColor(Color.DKGRAY);
    			btnGreen.setBackgroundColor(Color.TRANSPARENT);
    			btnSat.setTextColor(Color.WHITE);
    			btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
    		}
    }
    
    //////////////////////////////
	//////////// Data ////////////
	////////////////////////////
    private synchronized void getHoleInfo()
	{
		//Map Point
		dbLULat = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLatitude;
		// Corner coordinates, angle and ratio of the current hole. Every pixel/coordinate
		// conversion uses them until the next call.
		dbLULong = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLongitude;
		dbRDLat = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLatitude;
		dbRDLong = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLongitude;
		
		//Map Rate
		shtAngle = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getAngle;
		shtRatio = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getRatio;
		
		//New Object
		lisObjInfoAdd_beforeSort = new ArrayList<ClassObjInfoAdd2>();
		// A new list is built on each call, so the previous hole's objects and distances are
		// dropped.
		iObjNum = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();
				       	
	        //Lat,Long,PntX,PntY,Dis -> All
		Iterator itText = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.iterator();
		// The iterator only drives the loop; each object is read by index countText, which stays
		// in step with it.
		int countText=0;
		while(itText.hasNext())
		{
			itText.next();
			
			ClassObjInfoAdd2 cObjInfoAdd = new ClassObjInfoAdd2();
			cObjInfoAdd.ObjTypeAdd = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText).getType;
			cObjInfoAdd.ObjPosition = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText).getPosition;
			cObjInfoAdd.ObjFrontBlack = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText).getFB;
			cObjInfoAdd.ObjRightLeft = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText).getRL;
			cObjInfoAdd.LatAdd = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText).getLat;
			cObjInfoAdd.LongAdd = SelectHoleforDemo.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText).getLong;
			
			// The pixel position uses bmBk_H/bmBk_W from the latest setBk. Calling this before
			// setBk would place the objects for the previous image size.
			ClassGetDstPoint cGetDstPoint = new ClassGetDstPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum, cObjInfoAdd.LatAdd, cObjInfoAdd.LongAdd, bmBk_H, bmBk_W);
			cObjInfoAdd.PointXAdd = cGetDstPoint.getPointX;
			cObjInfoAdd.PointYAdd = cGetDstPoint.getPointY;
			
			lisObjInfoAdd_beforeSort.add(cObjInfoAdd);
			//Get Tee Point (type 29)-------------
			if(cObjInfoAdd.ObjTypeAdd == 29)
			{
				// The tee (type 29) becomes the position used for distances. If a hole listed more
				// than one, the last in the list would win.
				dbGPSLatitude = cObjInfoAdd.LatAdd;
				dbGPSLongitude = cObjInfoAdd.LongAdd;
			}
			//------------------------------------
			countText++;
		}
		//Keep position-0 objects only for types 29/30/31, all others with position != 0
		lisObjInfoAdd = new ArrayList<ClassObjInfoAdd2>();
		Iterator<ClassObjInfoAdd2> itText1 = lisObjInfoAdd_beforeSort.iterator();
		int countText1=0;
		while(itText1.hasNext())
		{
			itText1.next();
			if( lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0 &&
		     	     (lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 29   ||
					lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 30 ||
					lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 31
				    )
		       )
			{
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			}
			else if( lisObjInfoAdd_beforeSort.get(countText1).ObjPosition != 0)
			{
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			}
			countText1++;
		}
	}
    private synchronized void setBk()
    {
    		// The green view (0) prefers the downloaded per-hole image. It is used only when
    		// aerial data is loaded and either a connection is reported or a 5-second wait has
    		// already run.
    		if(iMapType == 0)
    		{
    			//Use Map
    	    		if(SelectHoleforDemo.CSTLMAP != null && ( Begin.ISINTERNET((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE))||IsCheckNet ) )
    	    		{	
				//GetByte
				byte[] byMapData = SelectHoleforDemo.CSTLMAP.list_byte_MapData.get(iHoleNum);
				Bitmap _bmBk = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
	    			
				Matrix matrix = new Matrix();
				
				// Par sets the target width: par 3 or less fills the view width, par 4 takes 4/3
				// of it and par 5 or more 5/3, so longer holes scroll sideways. If the image
				// scaled to that width would be shorter than view_H, it is stretched to exactly
				// view_H; otherwise it scales uniformly.
				int _par = SelectHoleforDemo.CCOURSE.classSonoCosHole[iHoleNum].getPar1;
			    	if(_par <= 3)
			    	{
			    		if( (_bmBk.getHeight() * 1.0 * (view_W * 3/3))/_bmBk.getWidth() < view_H )
			    		{
				    		matrix.postScale(1.0f * (view_W * 3/3) / _bmBk.getWidth(), 1.0f * view_H / _bmBk.getHeight());
				    		bmBk_W = (int) (view_W * 3/3);
				    		bmBk_H = (int) (view_H);
			    		}
			    		else
			    		{
			    			matrix.postScale(1.0f * (view_W * 3/3) / _bmBk.getWidth(), 1.0f * (view_W * 3/3) / _bmBk.getWidth());
			    			bmBk_W = (int) (view_W * 3/3);
				    		bmBk_H = (int) ((view_W * 3/3)/_bmBk.getWidth()*_bmBk.getHeight());
			    		}
			    	}
			    	else if(_par == 4)
			    	{
			    		// Example with a 480×760 view and par 4, so the target width is 640. A
			    		// 400×300 image gives 300×640/400 = 480 < 760, so the scales are 1.6 and
			    		// 2.53 and bmBk becomes 640×760. A 400×600 image gives 960 ≥ 760, so the
			    		// scale is a uniform 1.6 and bmBk becomes 640×960.
			    		if( (_bmBk.getHeight() * 1.0 * (view_W * 4/3))/_bmBk.getWidth() < view_H )
			    		{
				    		matrix.postScale(1.0f * (view_W * 4/3) / _bmBk.getWidth(), 1.0f * view_H / _bmBk.getHeight());
				    		bmBk_W = (int) (view_W * 4/3);
				    		bmBk_H = (int) (view_H);
			    		}
			    		else
			    		{
			    			matrix.postScale(1.0f * (view_W * 4/3) / _bmBk.getWidth(), 1.0f * (view_W * 4/3) / _bmBk.getWidth());
			    			bmBk_W = (int) (view_W * 4/3);
				    		bmBk_H = (int) ((view_W * 4/3)/_bmBk.getWidth()*_bmBk.getHeight());
			    		}
			    	}
			    	else if(_par >= 5)
			    	{
			    		if( (_bmBk.getHeight() * 1.0 * (view_W * 5/3))/_bmBk.getWidth() < view_H )
			    		{
				    		matrix.postScale(1.0f * (view_W * 5/3) / _bmBk.getWidth(), 1.0f * view_H / _bmBk.getHeight());
				    		bmBk_W = (int) (view_W * 5/3);
				    		bmBk_H = (int) (view_H);
			    		}
			    		else
			    		{
			    			matrix.postScale(1.0f * (view_W * 5/3) / _bmBk.getWidth(), 1.0f * (view_W * 5/3) / _bmBk.getWidth());
			    			bmBk_W = (int) (view_W * 5/3);
				    		bmBk_H = (int) ((view_W * 5/3)/_bmBk.getWidth()*_bmBk.getHeight());
			    		}
			    	}
				    	
				//Set HoleBack
			    	Bitmap bmBk = Bitmap.createBitmap(_bmBk, 0, 0, _bmBk.getWidth(),_bmBk.getHeight(), matrix, true);
			    	imgBk.setImageBitmap(bmBk);
			    	
			    	// IsTrueGreen 1 lets moveBk scroll to the green, drawObjIcon draw the centre
			    	// marker, and touches be handled.
			    	IsTrueGreen = 1;
				// In this mode the mask is a square the full view width wide.
				imgMaskBk.getLayoutParams().width = (int)(view_W);
				imgMaskBk.getLayoutParams().height = (int)(view_W);
		  		imgMaskBk.setVisibility(View.VISIBLE);
		  		imgGoogle.setVisibility(View.VISIBLE);
    	    		}
    	    	else
    	    	{
    	    			// Fallback: the generic green picture stretched to exactly the view, with
    	    			// mask and logo hidden. IsTrueGreen 0 turns off scrolling, touches, icons
    	    			// and the figure.
    	    			Bitmap bmBk_o = BitmapFactory.decodeResource(getResources(), R.drawable.green_bk);
    	    			Matrix matrix = new Matrix();
    	    			matrix.postScale(view_W / bmBk_o.getWidth(), view_H / bmBk_o.getHeight());
    	    			
	    			Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(),
	    				bmBk_o.getHeight(), matrix, true);
	    			
	    			imgBk.setImageBitmap(bmBk);
	    			
	    			bmBk_W = (int)(view_W);
	    			bmBk_H = (int)(view_H);
	    			//Mask
	    			IsTrueGreen = 0;
	    			imgMaskBk.getLayoutParams().width = (int)(view_W);
	    			imgMaskBk.getLayoutParams().height = (int)(view_W);
		  		imgMaskBk.setVisibility(View.GONE);
		  		imgGoogle.setVisibility(View.GONE);
		  		
		  		bmBk_o.recycle();
    	    	}
    	    	//SatMapBack
    	    	Bitmap _bmBk_forSatMap = BitmapFactory.decodeResource(getResources(), R.drawable.bk_sat_view);
    	    	Matrix matrix_forSatMap = new Matrix();
    	    	matrix_forSatMap.postScale(view_W / _bmBk_forSatMap.getWidth(), view_W / _bmBk_forSatMap.getHeight());  
    	    	Bitmap bmBk_forSatMap = Bitmap.createBitmap(_bmBk_forSatMap, 0, 0, _bmBk_forSatMap.getWidth(),
						_bmBk_forSatMap.getHeight(), matrix_forSatMap, true);
    	    	imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
    	    	
    	    	_bmBk_forSatMap.recycle();
    		}
    		else if(iMapType == 1)
    		{	
    			//GetByte
			byte[] byMapData = SelectHoleforDemo.CMAP2.list_byte_MapData.get(iHoleNum);
			Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
    	    		Matrix matrix = new Matrix();
    	    		
    	    		matrix.postScale(view_W / bmBk_o.getWidth(), view_H / bmBk_o.getHeight());
    	    		Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(),
    	    		bmBk_o.getHeight(), matrix, true);	
	    		   
	    		//Set HoleBack
	    		imgBk.setImageBitmap(bmBk);
	    		//Matrix
	    		bmBk_H = (int)view_H;
	    		bmBk_W = (int)view_W;
	    		//Background for SatMap
	    		Bitmap _bmBk_forSatMap = BitmapFactory.decodeResource(getResources(), R.drawable.bk_sat_view);
	        Matrix matrix_forSatMap = new Matrix();
	        matrix_forSatMap.postScale(view_W / _bmBk_forSatMap.getWidth(), view_H / _bmBk_forSatMap.getHeight());  
	        Bitmap bmBk_forSatMap = Bitmap.createBitmap(_bmBk_forSatMap, 0, 0, _bmBk_forSatMap.getWidth(),
					_bmBk_forSatMap.getHeight(), matrix_forSatMap, true);
	        imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
	        //Mask
	        imgMaskBk.getLayoutParams().width = (int)(view_W);
	  		imgMaskBk.getLayoutParams().height = (int)(view_W);
	  		imgMaskBk.setVisibility(View.GONE);
	  		imgGoogle.setVisibility(View.GONE);
	  		
	  		bmBk_o.recycle();
	  		_bmBk_forSatMap.recycle();
    		}
    		else if(iMapType == 2)
    		{
    			// The aerial view (2) needs CSTLMAP. When it is null, nothing here changes, and
    			// the previous image and bmBk sizes remain.
    			if(SelectHoleforDemo.CSTLMAP != null)
 	    		{	
    				//GetByte
    				byte[] byMapData = SelectHoleforDemo.CSTLMAP.list_byte_MapData.get(iHoleNum);
    				Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData, 0, byMapData.length);
    	    		Matrix matrix = new Matrix();
    	    		
    	    		// Same fit rule as the green view, but with a fixed target width of 2/3 of
    	    		// view_W, leaving the right third to the distance column. For example, at
    	    		// 480×760 a 600×900 image gives 900×320/600 = 480 < 760, so bmBk is 320×760.
    	    		if( (bmBk_o.getHeight() * 1.0 * (view_W * 2/3))/bmBk_o.getWidth() < view_H )
	    		{
		    		matrix.postScale(1.0f * (view_W * 2/3) / bmBk_o.getWidth(), 1.0f * view_H / bmBk_o.getHeight());
		    		bmBk_W = (int) (view_W * 2/3);
		    		bmBk_H = (int) (view_H);
	    		}
	    		else
	    		{
	    			matrix.postScale(1.0f * (view_W * 2/3) / bmBk_o.getWidth(), 1.0f * (view_W * 2/3) / bmBk_o.getWidth());
	    			bmBk_W = (int) (view_W * 2/3);
		    		bmBk_H = (int) ((view_W * 2/3)/bmBk_o.getWidth()*bmBk_o.getHeight());
	    		}
	    		
	    			Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(),
	    			bmBk_o.getHeight(), matrix, true);	
    		   
    	    			//Set HoleBack
    	    			imgBk.setImageBitmap(bmBk);
    	    			//Background for SatMap
    	    			Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(), R.drawable.bk_sat_view);
                    	Matrix matrix_forSatMap = new Matrix();
                    	// The backdrop spans the full view width and the image's height, filling
                    	// the strip beside the narrower image.
                    	matrix_forSatMap.postScale(view_W / bmBk_forSatMap_o.getWidth(), (float)bmBk_H / bmBk_forSatMap_o.getHeight());  
                    	Bitmap bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(),
    							bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
                    	imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
    	    			//Mask
    	    			imgMaskBk.getLayoutParams().width = (int)(view_W / 1.5);
    	    			imgMaskBk.getLayoutParams().height = (int)(view_W / 1.5);
        	    		imgMaskBk.setVisibility(View.VISIBLE);
        	    		imgGoogle.setVisibility(View.VISIBLE);
          
        	    		bmBk_o.recycle();
        	    		bmBk_forSatMap_o.recycle();
        	    	}
        	}
    		 //Set Scroll to left-top
	        SV.scrollTo(0, 0);    
	        // The scroll resets to the top-left after every background change; moveBk may scroll
	        // again afterwards.
	        HSV.scrollTo(0, 0);
	        
	        System.gc();
    }
    
    private synchronized void moveBk()
    {
    		//Init
    		int Px_GreenF=0, Py_GreenF=0, Px_GreenB=0, Py_GreenB=0;
    	
    		// Only the green view with a downloaded image and the aerial view use the green
    		// position. In any other case the view stays at the origin set by setBk and the mask
    		// keeps its old padding.
    		if( (iMapType == 0 && IsTrueGreen == 1) || iMapType == 2 )
    		{
    			//Get Green F/B XY
    			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
    			int countText1=0;
    			while(itText.hasNext())
    			{
    				itText.next();
    				
    				// Front (31) and back (30) pixels. A missing one stays 0 and pulls the
    				// midpoint toward the origin.
    				if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 )
    				{
    					Px_GreenF = (int) lisObjInfoAdd.get(countText1).PointXAdd;
    					Py_GreenF = (int) lisObjInfoAdd.get(countText1).PointYAdd;
    				}
    				else if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 30 )
    				{
    					Px_GreenB = (int) lisObjInfoAdd.get(countText1).PointXAdd;
    					Py_GreenB = (int) lisObjInfoAdd.get(countText1).PointYAdd;
    				}
    				countText1++;
    			}
    		
		    	//Get Mid
		    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
	        int Py_GreenC = (Py_GreenB+Py_GreenF)/2;
    		    	
	        if(iMapType == 0 && IsTrueGreen == 1)
	        {
		    	//Judg Green in Mid Screen
		    	float move_H = (float) (Py_GreenC-(view_H/3.0d));
		   	float move_W = (float) (Px_GreenC-(view_W/3.0d));
		   	
		   	if( move_H < 0 )
		   	{
		   		move_H = 0;
		   	}
		   	else if( ( (bmBk_H - Py_GreenC) < (view_H*2.0d/3.0d) ) ) //Bottom
		   	{
		   		move_H = (float) (move_H - ((view_H*2.0d/3.0d)-(bmBk_H - Py_GreenC)));
		   	}
		   	
		   	if( move_W < 0 )
		   	{
		   		move_W = 0;
		   	}
		   	else if( ( (bmBk_W - Px_GreenC) < (view_W*2.0d/3.0d)) )	 //Right
		   	{
		   		move_W = (float) (move_W - ((view_W*2.0d/3.0d)-(bmBk_W - Px_GreenC)));
		   	}
		   	//Move
		   	final float final_move_H = move_H;
		    	final float final_move_W = move_W;
		    	
		    	// Both scroll views fade in, and the scroll itself runs in runnables posted to the
		    	// views, so it happens on a later pass of the main thread rather than inside this
		    	// call.
		    	Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
	    		anim.setFillAfter(true);
	    		SV.startAnimation(anim);
	    		SV.post(new Runnable() 
	       	{
			    	public void run() {
			    		SV.scrollTo((int)final_move_W,(int)final_move_H);
			        }
			    });
	    		HSV.startAnimation(anim);
	    		HSV.post(new Runnable() 
	  	    {
	  		    	public void run() {
	  		    	   	HSV.scrollTo((int)final_move_W,(int)final_move_H);
	  		        }
	  	        });
	    	}
	    	
	    	//LLMask
	    	LLMaskBk.setPadding(Px_GreenC-(imgMaskBk.getLayoutParams().width/2), Py_GreenC-(imgMaskBk.getLayoutParams().height/2)+0, 0, 0);
    		}
    }
    
  //////////////////////////////
	//////////// Touch ////////////
	////////////////////////////
    private void handleTouchEven()
    {
    		//Set Flag
    		IsTouching = true;
    		//Clear Other View and Txt
    		IsDrawLine = 0;
		// A touch hides the line, icon and figure layers and blanks all distance text and labels,
		// so only the touch overlay shows.
		drawViewforLine.postInvalidate();
		IsDrawIcon = 0;
		drawViewforIcon.postInvalidate();
		IsDrawMan = 0;
		drawViewforMan.postInvalidate();
		for(int ii=0;ii<txtDis.length;ii++)
		{
			txtDis[ii].setText("");		
		}
		txtDisBCF[0].setText("");
		txtDisBCF[1].setText("");
		txtDisBCF[2].setText("");
			//--------------------------
			//TouchEven_CallMethod
			//HandlerforTouchEvent--------
	    	handlerForTouch.removeCallbacks(runnableForTouch);
	    	handlerForTouch = new Handler(); 
	    	handlerForTouch.postDelayed(runnableForTouch, (3*1000));
	    		
	    	drawTouchEvent();
    }
    /**
     * Shared by new touches and by location callbacks during a touch. The overlay is off on the
     * generic green. In the aerial view the layer spans the full view width, so touches beside the
     * narrower image still reach onTouchEvent, which then ignores them.
     */
    private synchronized void drawTouchEvent()
    {	
    		//Set IsDrawTouch
    		if( iMapType == 0 && IsTrueGreen == 0 )
    		{
    			IsDrawTouch = 0;
    		}
    		else
    		{
    			IsDrawTouch = 1;
    		}
    		//Call DrawMethod
    		if(iMapType == 2)
    		{
    			drawViewforTouch.setMinimumWidth((int)view_W);
    		}
    		else 
    		{
    			drawViewforTouch.setMinimumWidth(bmBk_W);
    		}
    		drawViewforTouch.setMinimumHeight(bmBk_H);
		drawViewforTouch.postInvalidate();
    }
    /**
     * Called after every rebuild: it sizes the touch layer to the new bitmap and blanks it, so an
     * old touch never shows on a new hole or map type.
     */
    private void createTouchView()
    {
    		IsDrawTouch = 0;
    		if(iMapType == 2)
    		{
    			drawViewforTouch.setMinimumWidth((int)view_W);
    		}
    		else 
    		{
    			drawViewforTouch.setMinimumWidth(bmBk_W);
    		}
    		drawViewforTouch.setMinimumHeight(bmBk_H);
		drawViewforTouch.postInvalidate();
    }
    
    public class DrawViewforTouch extends View 
    {
        //Paint
    	 	private Paint mLinePaint = new Paint();
        private Paint mPaints;
        /**
         * A 6 px line width and a 2 px shadow offset at a 480-px-wide view, scaled in proportion
         * for other widths.
         */
        private float fMeasureValue1 = (float)((view_W/480.0)*(double)6.0);
        private float fMeasureValue2 = (float)((view_W/480.0)*(double)2.0);
    	 	//TextPaint
        private Paint mTextPaint;
        private int iTextSize1;
        //Matrix
        private Matrix matrix;
        
        public DrawViewforTouch(Context context)
        {
            super(context);
            //Set Paint
            //Line
            mLinePaint.setStrokeWidth(fMeasureValue1);
     	 	mLinePaint.setFakeBoldText(true);
     	 	mLinePaint.setColor(Color.RED);
     	 	
     	 	// Text size is 60 at 480 px, scaled by width the same way.
     	 	iTextSize1 = (int)(60.0*view_W/480.0);
     	 	//Text
     	 	mTextPaint = new Paint();
     	 	mTextPaint.setFakeBoldText(true);
     	 	mTextPaint.setColor(Color.BLACK);
     	 	mTextPaint.setTextSize(iTextSize1);
     	 	//new Matrix
     	 	matrix = new Matrix();
        }
  
        protected void onDraw(Canvas canvas) 
        {	
        		if( IsDrawTouch == 1 )
        		{
        			// Two layouts: with a position, the measured segments start from the player,
        			// or from the tee when the player is far away; without one, they always start
        			// from the tee.
        			if(dbGPSLatitude != 999 && dbGPSLongitude != 999)
            		{
            			//Get Point Front Greencenter Black, Tee
            			
            			//Init
	        			int countText1=0;
	        			Iterator<ClassObjInfoAdd2> itText;
            			
	        			// Indices of the green front and the tee. Both default to 0 if the type is
	        			// absent, in which case the first object of the list is used.
	        			int countGreenF=0, countTee=0;
				
					itText = lisObjInfoAdd.iterator();
					while(itText.hasNext())
					{
						itText.next();
						if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 )
						{
							countGreenF = countText1;
						}
						else if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 29 )
						{
							countTee = countText1;
						}
						countText1++;
					}
					//Get Longi Lati
		    	    		ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum, iTouchPx, iTouchPy, bmBk_H, bmBk_W);
			    		double dbTouchLong = cGetLonLatPoint.getLongtitude;
		    	    		double dbTouchLat = cGetLonLatPoint.getLatitude;
	
		    	    		//Dis Gps-Touch
		    	    		double dbTextP_GPS_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, dbGPSLatitude, dbGPSLongitude, Begin.DIS_UNIT_TYPE).getDistance;
		    	    		
		    	    		float fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis;
		    	    		
		    	    		// DisLimit with 5000 is true when the touched point is more than 5 km
		    	    		// from the position, e.g. 6000 yards = 5486 m. In that case the
		    	    		// segment runs from the touch to the tee; otherwise it runs from the
		    	    		// touch to the player. The player figure is drawn here because its own
		    	    		// layer is hidden during a touch.
		    	    		if(DisLimit(dbTextP_GPS_Distance, Begin.DIS_UNIT_TYPE, 5000))
		    	    		{
		    	    			//Line: Touch-Tee
				    			mLinePaint.setStrokeWidth(fMeasureValue1);
								canvas.drawLine( iTouchPx, iTouchPy, 
											lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, 
										 	mLinePaint);
								
								//Dis&Text: Touch-Tee
							   	String strDisTouchAndTee = "";
								// The label shows --- under 5 metres, 999 at or above 999, and
								// otherwise the truncated value.
								double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countTee).LatAdd, lisObjInfoAdd.get(countTee).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
							    	//Limit Dis
							    	if( !DisLimit(dbTextP_Tee_Distance, Begin.DIS_UNIT_TYPE, 5) ) strDisTouchAndTee = "---";
							    	else if( dbTextP_Tee_Distance >= 999 ) strDisTouchAndTee = "999";
							    	else strDisTouchAndTee = ((int)dbTextP_Tee_Distance)+"";
							    	//Judg Text Position
							    	if(iMapType == 2)
							    	{
							    		// The label goes left of the touch when the touch lies
							    		// within 1/3.5 of the right edge, otherwise right of it.
							    		// With width 480 and touch x 400: 80 < 137, so x = 400 −
							    		// 120 = 280; at x 100 it is 100 + 40 = 140. The aerial
							    		// view measures against view_W, the other views against
							    		// bmBk_W.
							    		if( (view_W-iTouchPx) < (view_W/3.5) )
							    		{
							    			fPx_for_TouchAndGreenFDis = iTouchPx-(view_W/4);
							    		}
							    		else fPx_for_TouchAndGreenFDis = iTouchPx+(view_W/12);
							    	}
							    	else
							    	{
							    		if( (bmBk_W-iTouchPx) < (bmBk_W/3.5) )
							    			fPx_for_TouchAndGreenFDis = iTouchPx-(bmBk_W/4);
							    		else fPx_for_TouchAndGreenFDis = iTouchPx+(bmBk_W/12);
							    	}
							    	//Draw
							    	if(iMapType == 2 || (iMapType == 0 && IsTrueGreen == 1) )
							    	{
							    		// The shadow is drawn first, offset by fMeasureValue2,
							    		// then the text on top: white on black over photo images,
							    		// black on white over the layout. The tee/player label
							    		// sits view_H/8 below the touch.
							    		mTextPaint.setColor(Color.BLACK);
						   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+((float)(view_H/8))+fMeasureValue2, mTextPaint );		
						    			mTextPaint.setColor(Color.WHITE);				    		
						   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis, iTouchPy+((float)(view_H/8)) , mTextPaint );
							    	}
							    	else if(iMapType == 1)
							    	{
							    		mTextPaint.setColor(Color.WHITE);		    		
						   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+((float)(view_H/8))+fMeasureValue2, mTextPaint );
						    			mTextPaint.setColor(Color.BLACK);				    		
						   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis, iTouchPy+((float)(view_H/8)) , mTextPaint );
							    	}
		    	    		}
		    	    		else
		    	    		{
		    	    			//Line: Touch-GPS
				    			mLinePaint.setStrokeWidth(fMeasureValue1);
								canvas.drawLine( iTouchPx, iTouchPy, 
										 iGPSPointX, iGPSPointY, 
										 mLinePaint);
								//Man
								Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(), R.drawable.kid_1);
		    	    			matrix.setScale((float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333), (float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333));
								Bitmap _bmMan = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(),bmRadManIcon.getHeight(), matrix, true);
								
								canvas.drawBitmap(_bmMan, iGPSPointX -(_bmMan.getWidth()/2.0F ), iGPSPointY-(_bmMan.getHeight()/2.0F), mPaints);
							
						    	bmRadManIcon.recycle();
								_bmMan.recycle();
								
								//Dis&Text: Touch-GPS
								String strDisTouchAndGps = "";
								double dbTextP_Gps_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, dbGPSLatitude, dbGPSLongitude, Begin.DIS_UNIT_TYPE).getDistance;
							    	//Limit Dis
							    	if( !DisLimit(dbTextP_Gps_Distance, Begin.DIS_UNIT_TYPE, 5) ) strDisTouchAndGps = "---";
							    	else if( dbTextP_Gps_Distance >= 999 ) strDisTouchAndGps = "999";
							    	else strDisTouchAndGps = ((int)dbTextP_Gps_Distance)+"";
							    	//Judg Text Position
							    	if(iMapType == 2)
							    	{
							    		if( (view_W-iTouchPx) < (view_W/3.5) )
							    		{
							    			fPx_for_TouchAndGreenFDis = iTouchPx-(view_W/4);
							    		}
							    		else fPx_for_TouchAndGreenFDis = iTouchPx+(view_W/12);
							    	}
							    	else
							    	{
							    		if( (bmBk_W-iTouchPx) < (bmBk_W/3.5) )
							    			fPx_for_TouchAndGreenFDis = iTouchPx-(bmBk_W/4);
							    		else fPx_for_TouchAndGreenFDis = iTouchPx+(bmBk_W/12);
							    	}
							    	//Draw
							    	if( iMapType == 2 || (iMapType == 0 && IsTrueGreen == 1) )
							    	{
							    		mTextPaint.setColor(Color.BLACK);
						   			canvas.drawText( strDisTouchAndGps, fPx_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+((float)(view_H/8))+fMeasureValue2, mTextPaint );		
						    			mTextPaint.setColor(Color.WHITE);				    		
						   			canvas.drawText( strDisTouchAndGps, fPx_for_TouchAndGreenFDis, iTouchPy+((float)(view_H/8)) , mTextPaint );
							    	}
							    	else if( iMapType == 1 )
							    	{
							    		mTextPaint.setColor(Color.WHITE);		    		
						   			canvas.drawText( strDisTouchAndGps, fPx_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy+((float)(view_H/8))+fMeasureValue2, mTextPaint );
						    			mTextPaint.setColor(Color.BLACK);				    		
						   			canvas.drawText( strDisTouchAndGps, fPx_for_TouchAndGreenFDis, iTouchPy+((float)(view_H/8)) , mTextPaint );
							    	}
		    	    		}
		    	    		//----------------------------------
		    	    		if( !(iMapType == 0 && IsTrueGreen == 1) )
		    	    		{
		    	    			//Line-Touch AND Green Real
		    	    			mLinePaint.setStrokeWidth(fMeasureValue1);
							// Skipped on the green image, where the green already fills the view.
							// Elsewhere a line and a red dot mark the green front, with its
							// distance from the touch.
							canvas.drawLine( iTouchPx, iTouchPy, 
									 lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, 
									 mLinePaint);
							
							//CursorGreen		
					     		Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
								// The dot is scaled to 1/16 of the view width.
								matrix.setScale((float)(view_W/bmRedPoint.getWidth()*0.0625), (float)(view_W/bmRedPoint.getWidth()*0.0625));
								Bitmap _bmRedPoint = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(),bmRedPoint.getHeight(), matrix, true);
														        				        	
				        			canvas.drawBitmap(_bmRedPoint, 
				        					lisObjInfoAdd.get(countGreenF).PointXAdd-(_bmRedPoint.getWidth()/2.0F ), lisObjInfoAdd.get(countGreenF).PointYAdd-(_bmRedPoint.getHeight()/2.0F), 
			            				mPaints);
				        			
				        			bmRedPoint.recycle();
								_bmRedPoint.recycle();
								
							 	//Dis&Text: Touch-GreenTrue
								String strDisTouchAndGreenF = "";
								double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countGreenF).LatAdd, lisObjInfoAdd.get(countGreenF).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
							    	//Limit Dis
							    	if( !DisLimit(dbTextP_GreenF_Distance, Begin.DIS_UNIT_TYPE, 5) ) strDisTouchAndGreenF = "---";
							    	else if( dbTextP_GreenF_Distance >= 999 ) strDisTouchAndGreenF = "999";
							    	else strDisTouchAndGreenF = ((int)dbTextP_GreenF_Distance)+"";
							    	//Judg Text Position
							    	if( (iTouchPy-(view_H/10)) < (30) )
							    	{
							    		// The green label goes view_H/10 above the touch but never
							    		// above y = 30, so it stays readable near the top edge.
							    		fPy_for_TouchAndGreenFDis = 30;
							    	}
							    	else fPy_for_TouchAndGreenFDis = iTouchPy-((float)(view_H/10));
							    	
							    	//Judg Text Position
							    	if(iMapType == 2)
							    	{
								    	if( (view_W-iTouchPx) < (view_W/3.5) )
								    	{
								    		fPx_for_TouchAndGreenFDis = iTouchPx-(view_W/4);
								    	}
								    	else fPx_for_TouchAndGreenFDis = iTouchPx+(view_W/12);
							    	}
							    	else
							    	{
								    	if( (bmBk_W-iTouchPx) < (bmBk_W/3.5) )
								    		fPx_for_TouchAndGreenFDis = iTouchPx-(bmBk_W/4);
								    	else fPx_for_TouchAndGreenFDis = iTouchPx+(bmBk_W/12);
							    	}
							    	//Draw
							    	if( iMapType == 2 || (iMapType == 0 && IsTrueGreen == 1) )
							    	{
								    	mTextPaint.setColor(Color.BLACK);
								    	canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+fMeasureValue2, fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint );		
						    			mTextPaint.setColor(Color.WHITE);				    		
						   			canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis , mTextPaint );
							    	}	
							    	else if( iMapType == 1)
							    	{
							    		mTextPaint.setColor(Color.WHITE);		    		
						   			canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+fMeasureValue2, fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint );
						    			mTextPaint.setColor(Color.BLACK);				    		
						   			canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis , mTextPaint );
							    	}
		    	    		}
		    	   		 //TenWord--------------------------------------------
						Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(), R.drawable.tenword);
						// The crosshair is scaled to 1/6 of the view width and centred on the
						// touch.
						matrix.setScale((float)(view_W/bmTenWord.getWidth()*0.16666666666666666), (float)(view_W/bmTenWord.getWidth()*0.16666666666666666));
						Bitmap _bmTenWord = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(),bmTenWord.getHeight(), matrix, true);
														        				        	
						canvas.drawBitmap(_bmTenWord, 
								iTouchPx-(_bmTenWord.getWidth()/2.0F ), iTouchPy-(_bmTenWord.getHeight()/2.0F), 
								mPaints);
						
						bmTenWord.recycle();
						_bmTenWord.recycle();
			    		}
            			else
            			{
            				//Get Point Front Greencenter Black,Fornt Tee
            				//Init
	        			int countText1=0;
	        			// Without a position: the same green-front segment, plus a segment from
	        			// the touch to the tee whose label is always drawn.
	        			Iterator<ClassObjInfoAdd2> itText;
            				int countGreenF=0, countTee=0;
				
					itText = lisObjInfoAdd.iterator();
					while(itText.hasNext())
					{
						itText.next();
						if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 )
						{
							countGreenF = countText1;
						}
						else if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 29 )
						{
							countTee = countText1;
						}
						countText1++;
					}
					
					//Line: Touch-Tee
	    	    			mLinePaint.setStrokeWidth(fMeasureValue1);
					canvas.drawLine( iTouchPx, iTouchPy, 
								lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, 
							 	mLinePaint);
					
					//Get Longi Lati
		    	    		ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum, iTouchPx, iTouchPy, bmBk_H, bmBk_W);
			    		double dbTouchLat = cGetLonLatPoint.getLatitude;
		    	    		double dbTouchLong = cGetLonLatPoint.getLongtitude;
		    	    		
		    	    		//CursorGreen----------------------------
		    	    		if( !(iMapType == 0 && IsTrueGreen == 1) )
		    	    		{
		    	    			//Line-Touch AND Green Real
		    	    			mLinePaint.setStrokeWidth(fMeasureValue1);
							canvas.drawLine( iTouchPx, iTouchPy, 
									 lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, 
									 mLinePaint);
							
					     		Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
							matrix.setScale((float)(view_W/bmRedPoint.getWidth()*0.0625), (float)(view_W/bmRedPoint.getWidth()*0.0625));
							Bitmap _bmRedPoint = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(),bmRedPoint.getHeight(), matrix, true);
													        				        	
			        			canvas.drawBitmap(_bmRedPoint, 
			        					lisObjInfoAdd.get(countGreenF).PointXAdd-(_bmRedPoint.getWidth()/2.0F ), lisObjInfoAdd.get(countGreenF).PointYAdd-(_bmRedPoint.getHeight()/2.0F), 
		            				mPaints);
				        			
				        			bmRedPoint.recycle();
								_bmRedPoint.recycle();
								
							 	//Dis&Text: Touch-GreenTrue
								String strDisTouchAndGreenF = "";
								double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countGreenF).LatAdd, lisObjInfoAdd.get(countGreenF).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
							    	//Limit Dis
							    	if( !DisLimit(dbTextP_GreenF_Distance, Begin.DIS_UNIT_TYPE, 5) ) strDisTouchAndGreenF = "---";
							    	else if( dbTextP_GreenF_Distance >= 999 ) strDisTouchAndGreenF = "999";
							    	else strDisTouchAndGreenF = ((int)dbTextP_GreenF_Distance)+"";
							    		//Judg Text Position
							    	float fPy_for_TouchAndGreenFDis, fPx_for_TouchAndGreenFDis;
							    	if( (iTouchPy-(view_H/10)) < (30) )
							    	{
							    		fPy_for_TouchAndGreenFDis = 30;
							    	}
							    	else fPy_for_TouchAndGreenFDis = iTouchPy-((float)(view_H/10));
		    	    		
							    	//Judg Text Position
							    	if(iMapType == 2)
							    	{
							    		if( (view_W-iTouchPx) < (view_W/3.5) )
							    		{
							    			fPx_for_TouchAndGreenFDis = iTouchPx-(view_W/4);
							    		}
							    		else fPx_for_TouchAndGreenFDis = iTouchPx+(view_W/12);
							    	}
							    	else
							    	{
							    		if( (bmBk_W-iTouchPx) < (bmBk_W/3.5) )
							    			fPx_for_TouchAndGreenFDis = iTouchPx-(bmBk_W/4);
							    		else fPx_for_TouchAndGreenFDis = iTouchPx+(bmBk_W/12);
							    	}
							    	//Draw
							    	if( iMapType == 2 || (iMapType == 0 && IsTrueGreen == 1) )
							    	{
							    		mTextPaint.setColor(Color.BLACK);		    		
								    	canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+fMeasureValue2, fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint );		
								    	mTextPaint.setColor(Color.WHITE);			    		
								    	canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis , mTextPaint );
							    	}
							    	else if( iMapType == 1)
							    	{
							    		mTextPaint.setColor(Color.WHITE);		    		
							    		canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+fMeasureValue2, fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint );
				    					mTextPaint.setColor(Color.BLACK);				    		
				    					canvas.drawText( strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis , mTextPaint );
							    	}
		    	    		}
		    	    		//----------------------------------------
		    	    		//Dis&Text: Touch-Tee
						String strDisTouchAndTee = "";
						double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat, dbTouchLong, lisObjInfoAdd.get(countTee).LatAdd, lisObjInfoAdd.get(countTee).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
					   	//Limit Dis
					   	if( !DisLimit(dbTextP_Tee_Distance, Begin.DIS_UNIT_TYPE, 5) ) strDisTouchAndTee = "---";
					   	else if( dbTextP_Tee_Distance >= 999 ) strDisTouchAndTee = "999";
					   	else strDisTouchAndTee = ((int)dbTextP_Tee_Distance)+"";
					   	//Judg Text Position
					   	float fPx_for_TouchAndGreenFDis;
					   	if(iMapType == 2)
					   	{
					   		if( (view_W-iTouchPx) < (view_W/3.5) )
					    		{
					    			fPx_for_TouchAndGreenFDis = iTouchPx-(view_W/4);
					    		}
					    		else fPx_for_TouchAndGreenFDis = iTouchPx+(view_W/12);
					    	}
					    	else
					    	{
						    	if( (bmBk_W-iTouchPx) < (bmBk_W/3.5) )
						    		fPx_for_TouchAndGreenFDis = iTouchPx-(bmBk_W/4);
						    	else fPx_for_TouchAndGreenFDis = iTouchPx+(bmBk_W/12);
					    	}
					    	//Draw
					   	if( iMapType == 2 || (iMapType == 0 && IsTrueGreen == 1)  )
					   	{
							mTextPaint.setColor(Color.BLACK);
				   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy + ((float)(view_H/8))+fMeasureValue2 , mTextPaint );		
				    			mTextPaint.setColor(Color.WHITE);				    		
				   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis, iTouchPy + ((float)(view_H/8)) , mTextPaint );
					   	}
					   	else if( iMapType == 1)
					   	{
					   		mTextPaint.setColor(Color.WHITE);
				   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2, iTouchPy + ((float)(view_H/8))+fMeasureValue2 , mTextPaint );		
				    			mTextPaint.setColor(Color.BLACK);				    		
				   			canvas.drawText( strDisTouchAndTee, fPx_for_TouchAndGreenFDis, iTouchPy + ((float)(view_H/8)) , mTextPaint );
					   	}
			    	    //TenWord--------------------------------------------
						Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(), R.drawable.tenword);
						matrix.setScale((float)(view_W/bmTenWord.getWidth()*0.16666666666666666), (float)(view_W/bmTenWord.getWidth()*0.16666666666666666));
						Bitmap _bmTenWord = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(),bmTenWord.getHeight(), matrix, true);
														        				        	
						canvas.drawBitmap(_bmTenWord, 
								iTouchPx-(_bmTenWord.getWidth()/2.0F ), iTouchPy-(_bmTenWord.getHeight()/2.0F), 
								mPaints);
						
						bmTenWord.recycle();
						_bmTenWord.recycle();                       		
            			}
            			
            			System.gc();
        		}
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
    		//Get Touch Point XY
		float x = event.getX();
		float y = event.getY();
		
        	switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
		    		// Only ACTION_DOWN records a new touch; other actions fall through. Touches
		    		// right of the aerial image, or on the generic green, are ignored. Returning
		    		// true for every event keeps the rest of the gesture coming to this view.
		    		iTouchPx = (int)x;
				iTouchPy = (int)y;
				
				if(	(iMapType == 2 && iTouchPx > bmBk_W) ||
				     	(iMapType == 0 && IsTrueGreen == 0 ) 
		      	 )
		      {
		      		//Outside map or no real green: ignore
		      }
		      else
		      {
		      		handleTouchEven();
		      }
				
				break;
			default:
				break;
		}
		
		return true;
        }
    }
   
    //////////////////////////////
	//////////// Icon ////////////
	////////////////////////////
    private synchronized void drawObjIcon()
    {
    		
    		// Picks the icon mode from the map type: 1 draws object icons on the layout, 2 the
    		// green marker on the green image, 3 the green marker on the aerial view, and 0
    		// nothing on the generic green.
    		if( iMapType == 1 )
    		{
    			IsDrawIcon = 1;
    		}
    		else if(iMapType == 0 && IsTrueGreen == 1)
    		{
    			IsDrawIcon = 2;
    		}
    		else if(iMapType == 2)
    		{
    			IsDrawIcon = 3;
    		}
    		else IsDrawIcon = 0;
    		
    		//Call DrawMethod
    		drawViewforIcon.setMinimumHeight(bmBk_H);
    		drawViewforIcon.setMinimumWidth(bmBk_W);
		drawViewforIcon.postInvalidate(); 
    }
    
    public class DrawViewforIcon extends View 
    {
        //Paint
        private Paint mPaints = new Paint();
        //Bitmap
        private Bitmap bmGreenC;
        /**
         * Icons are indexed by object type; only the types loaded in the constructor have an
         * entry. Several types share a picture: 5 and 30, 6 and 31, and 16, 17 and 28.
         */
        private Bitmap[] bmObjIcon = new Bitmap[32];
        private int iObjIconWidth, iObjIconHeight;
        //Matrix
        private Matrix matrix_forIcon = new Matrix();
        
        public DrawViewforIcon(Context context)
        {
            super(context);
            //Obj Icon Bitmap (index = object type)
            bmObjIcon[1] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_01 );
		bmObjIcon[2] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_02);
		bmObjIcon[3] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_03);
		bmObjIcon[4] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_04);
		bmObjIcon[5] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_30);
		bmObjIcon[6] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_31);
		
		bmObjIcon[11] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_11);
		bmObjIcon[12] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_12);
		bmObjIcon[13] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_13);

		bmObjIcon[14] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_14);
		bmObjIcon[15] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_15);
		bmObjIcon[16] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_16);
		
		bmObjIcon[17] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_16);
		bmObjIcon[18] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_18);
		bmObjIcon[19] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_19);

		bmObjIcon[20] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_20);
				
		bmObjIcon[28] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_16);
		bmObjIcon[29] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_29);
		bmObjIcon[30] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_30);
		bmObjIcon[31] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_31);
		
		bmGreenC = BitmapFactory.decodeResource(getResources(), R.drawable.green_0412_1);
			
		// The width and height of icon 1 are used to crop every icon, so all icon pictures must
		// share that size.
		iObjIconHeight = bmObjIcon[1].getHeight();
		iObjIconWidth = bmObjIcon[1].getWidth();
        }
  
        protected void onDraw(Canvas canvas) 
        {
        		if(IsDrawIcon == 1)
        		{
	        		//Show Icon
				Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
				int countText1=0;
				while(itText.hasNext())
				{
					itText.next();
					// Green front, green back and tee get no icon in the layout view.
					if(	(lisObjInfoAdd.get(countText1).ObjTypeAdd != 31) 	&&
						(lisObjInfoAdd.get(countText1).ObjTypeAdd != 30) 	&&
						(lisObjInfoAdd.get(countText1).ObjTypeAdd != 29)
					  )
					{
						// Icons are scaled to 0.1354 of the view width (65 px at 480) and centred
						// on the object's pixel.
						matrix_forIcon.setScale((float)(view_W/iObjIconWidth*0.13541666666666666), (float)(view_W/iObjIconWidth*0.13541666666666666));
						Bitmap bmObjIcon1 = Bitmap.createBitmap(bmObjIcon[lisObjInfoAdd.get(countText1).ObjTypeAdd], 0, 0, iObjIconWidth, iObjIconHeight, matrix_forIcon, true);
						
						canvas.drawBitmap(bmObjIcon1, 
							lisObjInfoAdd.get(countText1).PointXAdd-(bmObjIcon1.getWidth()/2.0F ), lisObjInfoAdd.get(countText1).PointYAdd-(bmObjIcon1.getHeight()/2.0F), 
							mPaints);
						
						bmObjIcon1.recycle();
					}
					countText1++;
				}
        		}
        		else if(IsDrawIcon == 2) 
        		{
        			//Init
	    			int countText1=0;
	    			Iterator<ClassObjInfoAdd2> itText;
	    			//Get Green F/B XY
	    			int Px_GreenF=0, Py_GreenF=0, Px_GreenB=0, Py_GreenB=0;
	    			itText = lisObjInfoAdd.iterator();
	    			while(itText.hasNext())
	    			{
	    				itText.next();
	    				if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 )
	    				{
	    					Px_GreenF = (int) lisObjInfoAdd.get(countText1).PointXAdd;
	    					Py_GreenF = (int) lisObjInfoAdd.get(countText1).PointYAdd;
	    				}
	    				else if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 30 )
	    				{
	    					Px_GreenB = (int) lisObjInfoAdd.get(countText1).PointXAdd;
	    					Py_GreenB = (int) lisObjInfoAdd.get(countText1).PointYAdd;
	    				}
	    				countText1++;
	    			}
	    		
			    	//Get Mid
			    	int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
		        int Py_GreenC = (Py_GreenB+Py_GreenF)/2;
	        
				//Show Green Pic------------------------------
				matrix_forIcon.setScale((float)(view_W/bmGreenC.getWidth()*0.13541666666666666), (float)(view_W/bmGreenC.getWidth()*0.13541666666666666));
				Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
					
				canvas.drawBitmap(bmObjIcon1, 
						Px_GreenC-(bmObjIcon1.getWidth()/2.0F), Py_GreenC-(bmObjIcon1.getHeight()/2.0F), 
						mPaints);
				
				bmObjIcon1.recycle();
            		//--------------------------------------------
        		}
        		else if(IsDrawIcon == 3) 
        		{
        			//Init
			    	int countText1=0;
			    	Iterator<ClassObjInfoAdd2> itText;
			    	//Get Green F/B XY
			    	int Px_GreenF=0,Py_GreenF=0,Px_GreenB=0,Py_GreenB=0;
			    	itText = lisObjInfoAdd.iterator();
			    	while(itText.hasNext())
			    	{
			    		itText.next();
					if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 )
					{
						Px_GreenF = (int) lisObjInfoAdd.get(countText1).PointXAdd;
						Py_GreenF = (int) lisObjInfoAdd.get(countText1).PointYAdd;
					}
					else if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 30 )
					{
					    Px_GreenB = (int) lisObjInfoAdd.get(countText1).PointXAdd;
					    Py_GreenB = (int) lisObjInfoAdd.get(countText1).PointYAdd;
					}
					countText1++;
			    	}
			    	
					//Get Mid
					int Px_GreenC = (Px_GreenB+Px_GreenF)/2;
				int Py_GreenC = (Py_GreenB+Py_GreenF)/2;
				
				//Show Green Pic
			    	matrix_forIcon.setScale((float)(view_W/bmGreenC.getWidth()*0.13541666666666666), (float)(view_W/bmGreenC.getWidth()*0.13541666666666666));
				Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
						
				canvas.drawBitmap(bmObjIcon1, 
						Px_GreenC-(bmObjIcon1.getWidth()/2.0F ), Py_GreenC-(bmObjIcon1.getHeight()/2.0F), 
						mPaints);
				
				bmObjIcon1.recycle();
        		}
        		
        		System.gc();
        }
    }
    
    //////////////////////////////
  	//////////// Line ////////////
  	////////////////////////////
    private synchronized void draw_Obj_Dis_Line()
    {    
    		//Call DrawMethod
    		if( iMapType == 1 )
    		{
    			// Leader lines are drawn only in the layout view, where the bitmap equals the view
    			// and object pixels share the distance column's coordinates.
    			IsDrawLine = 1;
    		}
    		else IsDrawLine = 0;
    		
    		drawViewforLine.setMinimumHeight(bmBk_H);
    		drawViewforLine.setMinimumWidth(bmBk_W);
    		drawViewforLine.postInvalidate();
    }
    
    public class DrawViewforLine extends View 
    {
        //Paint
    	 	private Paint mLinePaint = new Paint();
        /**
         * A 3 px line and a 2 px shadow offset at 480 px width.
         */
        private float fMeasureValue1 = (float)((view_W/480.0)*(double)3.0);
        private float fMeasureValue2 = (float)((view_W/480.0)*(double)2.0);
        
        private float fMeasureW1, fMeasureH1;

        public DrawViewforLine(Context context)
        {
            super(context);
            //Set Paint
            //Line
            mLinePaint.setStrokeWidth(fMeasureValue1);
     	 	mLinePaint.setFakeBoldText(true);
     	 	mLinePaint.setColor(Color.BLACK);
     	 	//Measure
     	 	fMeasureW1 = view_W/15;
     	 	// The tick length is view_W/15, and the row step view_H/11 matches the height of each
     	 	// txtDis row.
     	 	fMeasureH1 = view_H/11;
        }
  
        protected void onDraw(Canvas canvas) 
        {
        		if(IsDrawLine == 1)
        		{
	        		//Init
	        		Iterator<ClassObjInfoAdd2> itText;
	        		int countText1=0;
		    		int countText2=0;
				
	        		//Show Line-----------------------
				itText = lisObjInfoAdd.iterator();
				while(itText.hasNext())
				{
					itText.next();
					if(	(lisObjInfoAdd.get(countText1).ObjTypeAdd != 31) 	&&
						(lisObjInfoAdd.get(countText1).ObjTypeAdd != 30) 	&&
						(lisObjInfoAdd.get(countText1).ObjTypeAdd != 29)
					  )
					  {
						//White Line
			    			mLinePaint.setColor(Color.WHITE);
							
				    			// Line n, counting only objects that get a line, ends at x = 3/4
				    			// of the width and y = (n+4)·view_H/11, the lower edge of row
				    			// txtDis[n+3]. At view_H 760 the first ends near y 276. A short
				    			// tick then runs right beneath the number.
				    			canvas.drawLine( view_W*3/4, (fMeasureH1*(countText2+1))+fMeasureH1*3, 
				    						lisObjInfoAdd.get(countText1).PointXAdd, lisObjInfoAdd.get(countText1).PointYAdd , 
				    						mLinePaint);
				    			
				    			canvas.drawLine( view_W*3/4, (fMeasureH1*(countText2+1))+fMeasureH1*3, 
				    						view_W*3/4+fMeasureW1, (fMeasureH1*(countText2+1))+fMeasureH1*3 , 
				    						mLinePaint);
				    			
				    			//Black Line (offset)
			    			mLinePaint.setColor(Color.BLACK);
				
							// A black copy offset by fMeasureValue2 gives each white line its
							// shadow.
							canvas.drawLine( view_W*3/4+fMeasureValue2,  fMeasureH1*3+(fMeasureH1*(countText2+1))+fMeasureValue2, 
					 						lisObjInfoAdd.get(countText1).PointXAdd+fMeasureValue2, lisObjInfoAdd.get(countText1).PointYAdd+fMeasureValue2, 
					 						mLinePaint);
								
								canvas.drawLine( view_W*3/4+fMeasureValue2, fMeasureH1*3+(fMeasureH1*(countText2+1))+fMeasureValue2, 
										view_W*3/4+fMeasureW1+fMeasureValue2, fMeasureH1*3+(fMeasureH1*(countText2+1))+fMeasureValue2, 
										mLinePaint);
							
							countText2 = countText2+1;
					  }
					  countText1 = countText1+1;
				}
        		}
        		
        		System.gc();
        }
    }
    
    ///////////////////////////////
	//////////// Text ////////////
	//////////////////////////////
    private synchronized void drawObjDis()
    {
    		int ii;
    	
		//Clear All Txt
		for(ii=0;ii<txtDis.length;ii++)
		{
			// Every call starts from blank rows and restores the B/C/F labels that a touch had
			// blanked.
			txtDis[ii].setText("");			
		}
		txtDisBCF[0].setText("B");
		txtDisBCF[1].setText("C");
		txtDisBCF[2].setText("F");
			
        //Set Text
    		if(iMapType == 1)
    		{
		    	//Init
	    		Iterator<ClassObjInfoAdd2> itText;
	    		int countText1 =0;
	    		int countText2 =0;
		    	
	    		itText = lisObjInfoAdd.iterator();
			while(itText.hasNext())
			{
				itText.next();
				
				// The front fills row 2 and the back row 0. The tee and position-0 objects with
				// ObjRightLeft 1 or 2 get no row; every other object fills rows 3 to 8 in list
				// order.
				if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
				{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						// Same rule as the touch labels: --- under 5 m, 999 at or above 999,
						// otherwise the truncated distance. It is also --- when there is no
						// position.
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[2].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[2].setText("999");
						else txtDis[2].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[2].setText("---");
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
				{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[0].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[0].setText("999");
						else txtDis[0].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[0].setText("---");
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 29	 																						|| 
						(
								lisObjInfoAdd.get(countText1).ObjPosition==0 && 
							(
									lisObjInfoAdd.get(countText1).ObjRightLeft==1  ||
									lisObjInfoAdd.get(countText1).ObjRightLeft==2   
							)
						)
				  )
				{
					//Tee and position-0 left/right objects: no distance text
				}
				else
				{
					// Only six extra rows exist (3 to 8), so further objects are counted but not
					// shown. For example, the seventh extra object has countText2 = 6, and row 9
					// is out of range.
					if( countText2+3 < txtDis.length )
					{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[countText2+3].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[countText2+3].setText("999");
						else txtDis[countText2+3].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[countText2+3].setText("---");
					}
						
					
					countText2++;
				}
	    			countText1++;
			}
		}
    		else if(iMapType == 0)
    		{
    			//Init
	    		Iterator<ClassObjInfoAdd2> itText;
	    		// The green and aerial views fill only the back and front rows; rows 3 to 8 stay
	    		// blank.
	    		int countText1 =0;
		    	
	    		itText = lisObjInfoAdd.iterator();
			while(itText.hasNext())
			{
				itText.next();
				
				if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
				{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[2].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[2].setText("999");
						else txtDis[2].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[2].setText("---");
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
				{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[0].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[0].setText("999");
						else txtDis[0].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[0].setText("---");
				}																		
	    			countText1++;
			}		
    		}
    		else if(iMapType == 2)
    		{
    			//Init
	    		Iterator<ClassObjInfoAdd2> itText;
	    		int countText1 =0;
		    	
	    		itText = lisObjInfoAdd.iterator();
			while(itText.hasNext())
			{
				itText.next();
				
				if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
				{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[2].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[2].setText("999");
						else txtDis[2].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[2].setText("---");
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
				{
					if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[0].setText("---");
						else if( lisObjInfoAdd.get(countText1).Distance_Obj_GPS >=999)	txtDis[0].setText("999");
						else txtDis[0].setText(((int)lisObjInfoAdd.get(countText1).Distance_Obj_GPS)+"");
					}
					else txtDis[0].setText("---");
				}																		
	    			countText1++;
			}		
    		}
		
		//Set Dis_Green(C-GPS)
		if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
		{
			// Row 1 shows the green-centre distance from GetGps_Obj_Dis, with the same limits as
			// the other rows.
			if(!DisLimit(Dis_GreenC_GPS , Begin.DIS_UNIT_TYPE, 5)) txtDis[1].setText("---");
			else if( Dis_GreenC_GPS >=999)	txtDis[1].setText("999");
			else txtDis[1].setText(((int)Dis_GreenC_GPS)+"");
		}
		else txtDis[1].setText("---");
		
		//Layout Distance
		if(iMapType == 0)
		{
			// Styling per view: with the green image and in the aerial view, white text with black
			// shadow in the right quarter. With the generic green, larger rows (view_H/6 tall,
			// half the width wide) start at mid-screen. In the layout view the text is black with
			// a white shadow.
			if( IsTrueGreen == 1 )
			{
				LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
				for(ii=0;ii<txtDis.length;ii++)
				{
					txtDis[ii].setHeight((int)(view_H/11));
					txtDis[ii].setWidth((int)(view_W/4));
					if(Begin.SCREEN_HEIGHT >= 533.0F) txtDis[ii].setTextSize(36);
					else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDis[ii].setTextSize(30);
					else  txtDis[ii].setTextSize(24);
					txtDis[ii].setTextColor(Color.WHITE);
					txtDis[ii].setShadowLayer(3, 3, 3, Color.BLACK);
				}
					
				LLDisBCF.setPadding((int)view_W*29/40, 0, 0, 0);
				for(ii=0;ii<3;ii++)
				{
					txtDisBCF[ii].setHeight((int)(view_H/11));
					txtDisBCF[ii].setWidth((int)(view_W/12));
					if(Begin.SCREEN_HEIGHT >= 533.0F) txtDisBCF[ii].setTextSize(36);
					else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDisBCF[ii].setTextSize(30);
					else  txtDisBCF[ii].setTextSize(24);
					txtDisBCF[ii].setTextColor(Color.WHITE);
					txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.BLACK);
				}
			}
			else
			{
				LLDis.setPadding((int)view_W*1/2, 0, 0, 0);
				for(ii=0;ii<txtDis.length;ii++)
				{
					txtDis[ii].setHeight((int)(view_H/6));
					txtDis[ii].setWidth((int)(view_W/2));
					if(Begin.SCREEN_HEIGHT >= 533.0F) txtDis[ii].setTextSize(60);
					else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDis[ii].setTextSize(48);
					else  txtDis[ii].setTextSize(36);
					txtDis[ii].setTextColor(Color.WHITE);
					txtDis[ii].setShadowLayer(5, 5, 5, Color.BLACK);
				}
					
				LLDisBCF.setPadding((int)view_W*10/20, 0, 0, 0);
				for(ii=0;ii<3;ii++)
				{
					txtDisBCF[ii].setHeight((int)(view_H/6));
					txtDisBCF[ii].setWidth((int)(view_W/6));
					if(Begin.SCREEN_HEIGHT >= 533.0F) txtDisBCF[ii].setTextSize(60);
					else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDisBCF[ii].setTextSize(48);
					else  txtDisBCF[ii].setTextSize(36);
					txtDisBCF[ii].setTextColor(Color.WHITE);
					txtDisBCF[ii].setShadowLayer(5, 5, 5, Color.BLACK);
				}
				
			}
		}
		else if(iMapType == 1)
		{
			LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
			for(ii=0;ii<txtDis.length;ii++)
			{
				txtDis[ii].setHeight((int)(view_H/11));
				txtDis[ii].setWidth((int)(view_W/4));
				if(Begin.SCREEN_HEIGHT >= 533.0F) txtDis[ii].setTextSize(36);
				else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDis[ii].setTextSize(30);
				else  txtDis[ii].setTextSize(24);
				txtDis[ii].setTextColor(Color.BLACK);
				txtDis[ii].setShadowLayer(3, 3, 3, Color.WHITE);
			}
				
			LLDisBCF.setPadding((int)view_W*29/40, 0, 0, 0);
			for(ii=0;ii<3;ii++)
			{
				txtDisBCF[ii].setHeight((int)(view_H/11));
				txtDisBCF[ii].setWidth((int)(view_W/12));
				if(Begin.SCREEN_HEIGHT >= 533.0F) txtDisBCF[ii].setTextSize(36);
				else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDisBCF[ii].setTextSize(30);
				else  txtDisBCF[ii].setTextSize(24);
				txtDisBCF[ii].setTextColor(Color.BLACK);
				txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.WHITE);
			}
		}
		else if(iMapType == 2)
		{
			LLDis.setPadding((int)view_W*3/4, 0, 0, 0);
			for(ii=0;ii<txtDis.length;ii++)
			{
				txtDis[ii].setHeight((int)(view_H/11));
				txtDis[ii].setWidth((int)(view_W/4));
				if(Begin.SCREEN_HEIGHT >= 533.0F) txtDis[ii].setTextSize(36);
				else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDis[ii].setTextSize(30);
				else  txtDis[ii].setTextSize(24);
				txtDis[ii].setTextColor(Color.WHITE);
				txtDis[ii].setShadowLayer(3, 3, 3, Color.BLACK);
			}
			
			LLDisBCF.setPadding((int)view_W*29/40, 0, 0, 0);
			for(ii=0;ii<3;ii++)
			{
					txtDisBCF[ii].setHeight((int)(view_H/11));
					txtDisBCF[ii].setWidth((int)(view_W/12));
					if(Begin.SCREEN_HEIGHT >= 533.0F) txtDisBCF[ii].setTextSize(36);
					else if(Begin.SCREEN_HEIGHT < 533.0F && Begin.SCREEN_HEIGHT >= 480.0F) txtDisBCF[ii].setTextSize(30);
					else  txtDisBCF[ii].setTextSize(24);
					txtDisBCF[ii].setTextColor(Color.WHITE);
					txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.BLACK);
			}
		}

    }
    
    private synchronized void GetGps_Obj_Dis()
    {
    		// Skipped without a position, which leaves the previous distances in place.
    		if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
    		{
			//Init
    			Iterator<ClassObjInfoAdd2> itText;
    			int countText1=0;
			
    			//Green Set and Get Dis
    			double GreenFLat=0,GreenFLon=0,GreenBLat=0,GreenBLon=0;
		
    			itText = lisObjInfoAdd.iterator();
			while(itText.hasNext())
			{
				itText.next();
				
				// Each kept object gets its distance from the position in the chosen unit;
				// drawObjDis reads these values.
				lisObjInfoAdd.get(countText1).Distance_Obj_GPS = new ClassCalDistance(	dbGPSLatitude, dbGPSLongitude, 
													lisObjInfoAdd.get(countText1).LatAdd, lisObjInfoAdd.get(countText1).LongAdd, Begin.DIS_UNIT_TYPE ).getDistance;
				if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 31 )
				{
					GreenFLon = lisObjInfoAdd.get(countText1).LongAdd;
					GreenFLat = lisObjInfoAdd.get(countText1).LatAdd;
				}
				else if( lisObjInfoAdd.get(countText1).ObjTypeAdd == 30 )
				{
					GreenBLon = lisObjInfoAdd.get(countText1).LongAdd;
					GreenBLat = lisObjInfoAdd.get(countText1).LatAdd;
				}
				countText1++;
			}
			// The green centre is the plain average of the front and back coordinates, so a
			// missing front or back stays 0 and shifts the average. For example, latitudes 35.0010
			// and 35.0030 give 35.0020.
			double GreenCLon = (GreenBLon+GreenFLon)/2;
			double GreenCLat = (GreenBLat+GreenFLat)/2;
			Dis_GreenC_GPS = new ClassCalDistance(dbGPSLatitude, dbGPSLongitude, GreenCLat, GreenCLon, Begin.DIS_UNIT_TYPE).getDistance;
		}
    	
    }
    
    private synchronized void GetGpsXY()
    {
    		// Projects the position into the scaled background with the current corners and size.
    		// Without a position, the last pixel stays.
    		if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
    		{
			//Init
    			ClassGetDstPoint cGetDstPoint_GPS;
			
			//Caluate GPS Point XY
			cGetDstPoint_GPS = new ClassGetDstPoint(dbLULat, dbLULong, dbRDLat, dbRDLong, shtAngle, shtRatio, iHoleNum, dbGPSLatitude, dbGPSLongitude, bmBk_H, bmBk_W);
			iGPSPointX = cGetDstPoint_GPS.getPointX;
			iGPSPointY = cGetDstPoint_GPS.getPointY;
		}
    }
    
    ////////////////////////////
	//////////// Man ////////////
	//////////////////////////
    private synchronized void drawMan()
    {
    		if( dbGPSLatitude != 999 && dbGPSLongitude != 999 )
    		{
    		// The figure is hidden on the generic green and whenever its pixel lies outside
    		// 0..bmBk_W by 0..bmBk_H, e.g. at x = −5 or x = bmBk_W + 1.
    		if(iMapType == 0 && IsTrueGreen == 0) IsDrawMan = 0;
			else if(	iGPSPointX >=0 && iGPSPointY >=0 &&
				iGPSPointX <=bmBk_W && iGPSPointY <=bmBk_H
			)  IsDrawMan = 1;
			else IsDrawMan = 0;
    		}
    		else
    		{
    			IsDrawMan = 0;
    		}
    		//Call DrawMethod Man
    		drawViewforMan.setMinimumHeight(bmBk_H);
    		drawViewforMan.setMinimumWidth(bmBk_W);
		drawViewforMan.postInvalidate();
    }

    public class DrawViewforMan extends View 
    {
        //Paint
        private Paint mPaints = new Paint();
        //Matrix
        private Matrix matrix= new Matrix();
        
        public DrawViewforMan(Context context)
        {
            super(context);
        
        }
  
        protected void onDraw(Canvas canvas) 
        {
        		if(IsDrawMan == 1)
        		{   
				//Set Man	    		
				Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(), R.drawable.kid_1);
				// The figure is scaled to 1/12 of the view width and centred on
				// iGPSPointX/iGPSPointY.
				matrix.setScale((float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333), (float)(view_W/bmRadManIcon.getWidth()*0.08333333333333333));
				Bitmap bmObjIcon1 = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(),bmRadManIcon.getHeight(), matrix, true);
				
				canvas.drawBitmap(bmObjIcon1, iGPSPointX -(bmObjIcon1.getWidth()/2.0F ), iGPSPointY-(bmObjIcon1.getHeight()/2.0F), mPaints);
        		}
        }
    }
    
	//////////////////////////////////
	//////////// Method ////////////
	////////////////////////////////
    private boolean DisLimit(double Distance , byte Distype , double m)
    {
    	boolean bo = false;
    	double DisforM = 0.0;
    	
    	// Converts the distance to metres by unit code: 0 yards (× 0.914402), 1 miles (× 1609.35),
    	// 2 kilometres (× 1000), 3 metres. Any other code leaves 0, so the result is false. For
    	// example, 6 yd = 5.49 m > 5 gives true, while 5 yd = 4.57 m gives false and is shown as
    	// ---.
    	if(Distype == 0)DisforM = Distance * 0.914402;
    	else if(Distype == 1)DisforM = Distance * 1609.35;
    	else if(Distype == 2)DisforM = Distance * 1000;
    	else if(Distype == 3)DisforM = Distance * 1;
    	
    	// The comparison is strict: exactly m metres counts as within the limit.
    	if(DisforM > m) bo = true;
    	
    	return bo;
    }
    /**
     * Builds the progress dialogs for showDialog. removeDialog in the wait runnables and in
     * onPause discards DIALOG2_KEY, so it is created afresh for the next wait.
     */
    protected Dialog onCreateDialog(int id) 
    {
    	Dialog dialog;
        switch (id) 
        {
	        case DIALOG1_KEY: 
			ProgressDialog dialog1 = new ProgressDialog(CourseShowforDemo.this);
			dialog1.setTitle("Indeterminate");
			dialog1.setMessage(	getText(R.string.SearchCourse_DownloadWait));
			dialog1.setIndeterminate(true);
			dialog1.setCancelable(true);
			dialog = dialog1;
	        break;
	        case DIALOG2_KEY: 
			ProgressDialog dialog2 = new ProgressDialog(CourseShowforDemo.this);
			dialog2.setMessage(	getText(R.string.SearchCourse_DownloadWait));
			dialog2.setIndeterminate(true);
			dialog2.setCancelable(true);
			dialog = dialog2;
	        break;
	        
	        default:
	            dialog = null;
	        break;
        }
        return dialog;
    }
    /**
     * Cancel only closes the dialog. Settings stops location updates and opens the location
     * settings, and onResume registers again on return.
     */
    private void OpenGpsDialog(String strMsg)
    {
    		AlertDialog.Builder ad = new AlertDialog.Builder(this);
    		ad.setMessage(strMsg);
    		ad.setPositiveButton (getText(R.string.cancel),
    				new DialogInterface.OnClickListener()
    				{
    						public void onClick(DialogInterface dialog, int which)
    						{}
    				});
    		ad.setNeutralButton (getText(R.string.settings1),
    				new DialogInterface.OnClickListener()
    				{
    						public void onClick(DialogInterface dialog, int which)
    						{
    								Intent callGPSSettingIntent = new Intent( android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    								mgr.removeUpdates(CourseShowforDemo.this);
    								startActivity(callGPSSettingIntent);
    						}
    				});
    		ad.show();
    }
    /**
     * A plain message with a single confirming button, used when no aerial data exists.
     */
    private void openOptionsDialog(String strMsg)	//Btn1
   	{	
        		AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
        		ad2.setMessage(strMsg);
        		ad2.setPositiveButton (getText(R.string.yes),
                 new DialogInterface.OnClickListener()
                 {
               	      public void onClick (DialogInterface dialog, int which)
                      { /*NothingToDo*/	}
                 });
        		
        		ad2.show();
    }
	/**
	 * Used when the aerial view finds no connection. Settings opens the wireless settings and also
	 * finishes this activity.
	 */
	private void openOptionsDialog3(String strMsg)	//Btn3
   	{	
        		AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
        		ad2.setMessage(strMsg);
        		ad2.setPositiveButton (getText(R.string.cancel),
                 new DialogInterface.OnClickListener()
                 {
               	      public void onClick (DialogInterface dialog, int which)
                      { /*NothingToDo*/	}
                 });
        		ad2.setNeutralButton (getText(R.string.settings1),
          			new DialogInterface.OnClickListener()
          			{
	  					public void onClick(DialogInterface dialog, int which)
          				{
	  						Intent callGPSSettingIntent = new Intent( android.provider.Settings.ACTION_WIRELESS_SETTINGS);
	  						startActivity(callGPSSettingIntent);
	  						finish();
          				}
          			});
        		ad2.show();
    }
    
    /**
     * Replaces the default back handling: the return flag on SelectHoleforDemo is set first, then
     * the activity finishes.
     */
    public void onBackPressed() 
    {
    		//Notify Change to -> CourseSearch/SelectHole
		SelectHoleforDemo.IS_GOBACK_FROMCOS = 1;
		
    		finish();
    }
}
