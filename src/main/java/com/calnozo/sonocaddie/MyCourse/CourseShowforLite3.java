/*
 * Shows one golf hole from the course held in SelectHoleforLite as a scrollable map in one of
 * three modes (iMapType 1 layout, 0 green, 2 aerial), with object icons, guide lines, a player
 * marker and distances worked out from live GPS positions drawn on top. Every redraw runs the same
 * chain. setBk decodes and scales the background and sets bmBk_W/bmBk_H. getHoleInfo then projects
 * each hole object into those pixels, and the flag setters plus GetGps_CalDis_Draw update four
 * custom View layers, which read the shared activity fields in onDraw. Location and satellite
 * callbacks, the hole and mode buttons, a distance mark button and a timed touch overlay all feed
 * this chain. A value of 999.0 in the GPS coordinate fields means "no usable position" everywhere.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The activity is its own LocationListener: onResume registers it with the "gps" provider and
 * onPause/onDestroy remove it, and every inner View class reads its fields directly.
 */
public class CourseShowforLite3 extends Activity implements LocationListener  
{
	/**
	 * The call order matters. GPS() must set mgr before any dialog or listener uses it, and
	 * views() must build every widget before setBk writes into imgBk. setBk must set bmBk_W/bmBk_H
	 * before getHoleInfo projects object coordinates into pixels, and the draw steps after that
	 * read the projected list.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
		
		// Hole index and count come from the static SelectHoleforLite state. iMarkHole starts
		// equal to the hole, so the first Mark press here takes the same-hole branch and, with
		// iMarkType 0, starts a measurement.
		iHoleNum = SelectHoleforLite.HOLE_NUM; 
        iHoleCount = SelectHoleforLite.CCOURSE.getHoleCount;
        iMarkHole = iHoleNum;
     
        //LinearLayout
        LL = new LinearLayout(this);
        
        //Handler
        handlerForTouch = new Handler();
        // The two wait handlers are replaced each time a wait starts, and onPause cancels through
        // whatever the fields hold at that moment.
        handlerForWattingSat = new Handler();
        handlerForWattingGreen = new Handler();
        
        //Mark
        dbMarkEndLat = 999.0; 
        // Mark coordinates start at the 999.0 "no position" value and only get real values when
        // MarkClick sees a GPS position.
        dbMarkEndLon = 999.0; 
        dbMarkStartLat = 999.0; 
        dbMarkStartLon = 999.0; 
        
        //GPS
        GPS();
        
        //呼叫views()
        views();
        
        //呼叫setBk()
        setBk();
        
        //呼叫getHoleInfo();
        getHoleInfo();
        
        //呼叫draw_Obj_Dis_Line();
        draw_Obj_Dis_Line();
        
        //呼叫drawObjIcon();
        drawObjIcon();
        
        //呼叫GetGps_CalDis_Draw();
        GetGps_CalDis_Draw();
        
        //呼叫creatTouchView();
        createTouchView();
        
        //呼叫moveBk();
        moveBk();
        
        //呼叫drawMark();
        drawMark();
        
        /*Title Bar*/
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // Android requires requestWindowFeature before setContentView and setFeatureInt after it
        // for a custom title. txtTitle only exists once this title layout is inflated, so nothing
        // may write to it before this point.
        setContentView(LL);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        /*Title Bar Text*/
        txtTitle = (TextView)findViewById(R.id.txtTitle);
   		// "---" shows until the satellite listener counts at least three satellites used by the
   		// receiver.
   		txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString() + "---");
   		txtTitle.setTextSize(20);
   		txtTitle.setTextColor(Color.WHITE);
   		txtTitle.getPaint().setFakeBoldText(true);
        
        //listener
        listener();
        
        //GO Upgrade
		if( iHoleNum % 3 == 0 )
		{
			// The upgrade prompt appears on holes whose zero-based index is divisible by 3, that
			// is hole numbers 1, 4, 7 and so on. User levels 0, 1, 4 and 5 each get their own
			// message string, and any other level passes a null message to GoUpgradeDialog.
			String Title_Item = null;
		
			if ( (Begin.USER_INFO3.UserLevel) == 0 )
			{
				Title_Item = getText(R.string.LoginUserInfo_Detal0).toString();	
			}
			else if ( (Begin.USER_INFO3.UserLevel) == 1 )
			{
				Title_Item = getText(R.string.LoginUserInfo_Detal1).toString();	
			}
			else if ( (Begin.USER_INFO3.UserLevel) == 4 )
			{
				Title_Item = getText(R.string.LoginUserInfo_Detal_WalMart).toString();	
			}
			else if ( (Begin.USER_INFO3.UserLevel) == 5 )
			{
				Title_Item = getText(R.string.LoginUserInfo_Detal_BestBuy).toString();	
			}
			GoUpgradeDialog(Title_Item);
		}
	
		System.gc();		
    }
	
	public void onPause()
	{
		// Stops GPS updates and cancels the pending wait and touch-timeout runnables so none of
		// them fires after the activity leaves the foreground. removeDialog drops the network wait
		// dialog, and any exception inside the block is swallowed.
		super.onPause();
		try
		{
			mgr.removeUpdates(this);
			handlerForWattingSat.removeCallbacks(runnableForWattingSat);
			handlerForWattingGreen.removeCallbacks(runnableForWattingGreen);
			handlerForTouch.removeCallbacks(runnableForTouch);
			removeDialog(DIALOG2_KEY);
		}
		catch (Exception e)
		{
			
		}
	}

	public void onResume()
	{
		super.onResume();
		try
		{
			// Re-registers for GPS updates at most every 1000 ms or every 1 m of movement. This
			// undoes removeUpdates from onPause or from the settings button in OpenGpsDialog. If a
			// touch overlay was showing when the activity paused, the timeout runnable is posted
			// at once so the overlay clears.
			mgr.requestLocationUpdates("gps", 1000, 1, this);
			if(IsTouching)
				handlerForTouch.post(runnableForTouch);
			// This refresh skips setBk and getHoleInfo: the background and projected object list
			// survive the pause, so only the overlays and GPS-derived text are redrawn.
			draw_Obj_Dis_Line();
	        drawObjIcon();
	        GetGps_CalDis_Draw();
	        createTouchView();
	        moveBk();
		}
		catch (Exception e)
		{
			
		}
	}
	    
    protected void onDestroy()
    {
    	// Both the location and GPS-status listeners are unregistered before the views are torn
    	// down, because either callback writes to txtTitle and calls the draw helpers.
    	mgr.removeUpdates(this);
        mgr.removeGpsStatusListener(onGpsStatusChange);
        handlerForTouch.removeCallbacks(runnableForTouch);
        
    	// Dropping the view references and emptying each container lets the scaled bitmaps they
    	// hold become collectable.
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
        RL = null;
    	
        LL.removeAllViews();
        LL = null;
        
        System.gc();
 
    	super.onDestroy();
    }
    
    private void listener()
    {
    	// Runs once from onCreate, after views() has created every button it wires.
    	imgbtnFont.setOnClickListener(FontClick);
    	
    	imgbtnNext.setOnClickListener(NextClick);
    	
    	btnRec.setOnClickListener(RecClick);
    	
    	btnFW.setOnClickListener(FWClick);
    	
    	btnGreen.setOnClickListener(GreenClick);
    	
    	btnSat.setOnClickListener(SatMapClick);
    	
    	btnMark.setOnClickListener(MarkClick);
    }
    
    private OnClickListener FontClick = new OnClickListener()
	{
		public void onClick(View v)
		{   
			// Steps back one hole with wrap-around. With 18 holes, index 0 becomes 17 and index 5
			// becomes 4.
			if (iHoleNum == 0)
			{
				iHoleNum = iHoleCount-1;
			}
			else
			{
				iHoleNum--;
			}
			
			// Writing the index back keeps the static SelectHoleforLite.HOLE_NUM equal to the hole
			// this screen shows.
			SelectHoleforLite.HOLE_NUM = iHoleNum;
			
			//呼叫setBk()
			setBk();
			
			//呼叫getHoleInfo();
			getHoleInfo();
			
			//呼叫draw_Obj_Dis_Line()
			draw_Obj_Dis_Line();
			
			//呼叫drawObjIcon();
	        drawObjIcon();
			
			//呼叫GetGps_CalDis_Draw();
			GetGps_CalDis_Draw();
			
			//呼叫createTouchView();
	        createTouchView();
	
			// The label is one-based, so index 17 shows "Hole 18". It is set before moveBk and
			// drawMark, which only change the scroll position and the mark button.
			txtHole.setText("Hole " + (iHoleNum+1));
			
			//呼叫moveBk();
	        moveBk();
	        
	        //呼叫drawMark();
	        drawMark();
	        
	        // Applies the same upgrade-prompt rule as onCreate each time the shown hole changes.
	        if (iHoleNum % 3 == 0)
			{
				String Title_Item = null;
			
				if ( (Begin.USER_INFO3.UserLevel) == 0 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal0).toString();	
				}
				else if ( (Begin.USER_INFO3.UserLevel) == 1 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal1).toString();	
				}
				else if ( (Begin.USER_INFO3.UserLevel) == 4 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal_WalMart).toString();	
				}
				else if ( (Begin.USER_INFO3.UserLevel) == 5 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal_BestBuy).toString();	
				}
				GoUpgradeDialog(Title_Item);
			}
	        
	        // A disabled GPS provider is reported again on every hole change, not only at
	        // start-up.
	        if ( !mgr.isProviderEnabled("gps") )
            {
            	OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
            }
	
			System.gc();		
		}		
	};
	
	private OnClickListener NextClick = new OnClickListener()
	{
		public void onClick(View v)
		{
			// Advances with wrap-around: the last index iHoleCount-1 goes back to 0. The >= test
			// also wraps any index at or past the end.
			if (iHoleNum >= iHoleCount-1)
			{
				iHoleNum = 0;
			}
			else
			{
				iHoleNum++;
			}
			
			SelectHoleforLite.HOLE_NUM = iHoleNum;
			
			//呼叫setBk()
			setBk();
			
			//呼叫getHoleInfo();
			getHoleInfo();
			
			//呼叫draw_Obj_Dis_Line()
			draw_Obj_Dis_Line();
		
			//呼叫drawObjIcon();
	        drawObjIcon();
			
			//呼叫GetGps_CalDis_Draw();
			GetGps_CalDis_Draw();
			
			//呼叫createTouchView();
	        createTouchView();
	
			txtHole.setText("Hole " + (iHoleNum+1));
			
			//呼叫moveBk();
	        moveBk();
	        
	        //呼叫drawMark();
	        drawMark();
	        
	        if (iHoleNum % 3 == 0)
			{
				String Title_Item = null;
			
				if ( (Begin.USER_INFO3.UserLevel) == 0 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal0).toString();	
				}
				else if ( (Begin.USER_INFO3.UserLevel) == 1 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal1).toString();	
				}
				else if ( (Begin.USER_INFO3.UserLevel) == 4 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal_WalMart).toString();	
				}
				else if ( (Begin.USER_INFO3.UserLevel) == 5 )
				{
					Title_Item = getText(R.string.LoginUserInfo_Detal_BestBuy).toString();	
				}
				GoUpgradeDialog(Title_Item);
			}
	        
	        if ( !mgr.isProviderEnabled("gps") )
            {
            	OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
            }
	
			System.gc();		
		}		
	};
	
	private OnClickListener RecClick = new OnClickListener()
	{
		public void onClick(View v)
		{
			// Both record ids are passed on whatever the record type. Begin.RECORD_TYPE 0 or 1
			// opens RecordShow2 and 2 opens RecordShow4P_2; any other value leaves the intent with
			// no target class set.
			Bundle bundle = new Bundle();
			bundle.putString("FILE_RECORD_ID", SelectHoleforLite.FILERECORD_ID);
			bundle.putString("FILE_RECORD_ID_FOR4P", SelectHoleforLite.FILERECORD_ID_FOR4P);
			
			//將Bundle物件assign給intent
			Intent intent = new Intent();
			intent.putExtras(bundle);
			
			if(Begin.RECORD_TYPE==0||Begin.RECORD_TYPE==1)
			{
					intent.setClass(CourseShowforLite3.this, RecordShow2.class);
			}
			else if (Begin.RECORD_TYPE==2)
			{
					intent.setClass(CourseShowforLite3.this, RecordShow4P_2.class);
			}
			
			startActivity(intent);      
		}		
	};
	
	private OnClickListener FWClick = new OnClickListener()
	{
		public void onClick(View v)
		{
			// Switches to the layout view even when it is already showing. Unlike the green and
			// aerial tabs there is no network wait, because setBk reads SelectHoleforLite.CMAP2
			// directly. The four tab buttons are restyled so only btnFW is highlighted.
			iMapType = 1;
			btnRec.setTextColor(Color.DKGRAY);
			btnRec.setBackgroundColor(0x00000000);
			btnFW.setTextColor(Color.WHITE);
			btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
			btnGreen.setTextColor(Color.DKGRAY);
			btnGreen.setBackgroundColor(0x00000000);
			btnSat.setTextColor(Color.DKGRAY);
			btnSat.setBackgroundColor(0x00000000);
			
			//呼叫setBk()
			setBk();
			
			//呼叫getHoleInfo();
			getHoleInfo();
			
			//呼叫draw_Obj_Dis_Line()
			draw_Obj_Dis_Line();
		
			//呼叫drawObjIcon();
	        drawObjIcon();
			
			//呼叫GetGps_CalDis_Draw();
			GetGps_CalDis_Draw();
			
			//呼叫createTouchView();
	        createTouchView();

			//呼叫moveBk();
	        moveBk();
			System.gc();	
		}		
	};
	
	private OnClickListener GreenClick = new OnClickListener()
	{
		public void onClick(View v)
		{
			// Does nothing while the green view is already showing. On the first press (IsCheckNet
			// false) with no network, GreenShow runs at once and setBk falls back to the bundled
			// green_bk picture. With a network, the wait dialog opens and runnableForWattingGreen
			// switches views after 5000 ms. Once IsCheckNet is true, later presses switch
			// immediately.
			if (iMapType != 0)
			{
				if (IsCheckNet == false)
				{
					ConnectivityManager netManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					
					if ( !Begin.ISINTERNET(netManager) )
					{
						GreenShow();
					}
					else
					{
						// A fresh Handler replaces the one from onCreate. onPause cancels
						// runnableForWattingGreen through this field, so the field must hold the
						// handler that posted it.
						handlerForWattingGreen = new Handler();
				        handlerForWattingGreen.postDelayed(runnableForWattingGreen, 5000);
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
	
	/**
	 * Sets iMapType to 0 before setBk so that setBk takes the green branch, then runs the full
	 * rebuild. Unlike the hole buttons, it does not call drawMark.
	 */
	private void GreenShow()
	{
		iMapType = 0;
		btnRec.setTextColor(Color.DKGRAY);
		btnRec.setBackgroundColor(0x00000000);
		btnFW.setTextColor(Color.DKGRAY);
		btnFW.setBackgroundColor(0x00000000);
		btnGreen.setTextColor(Color.WHITE);
		btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
		btnSat.setTextColor(Color.DKGRAY);
		btnSat.setBackgroundColor(0x00000000);
		
		//呼叫setBk()
		setBk();
		
		//呼叫getHoleInfo();
		getHoleInfo();
		
		//呼叫draw_Obj_Dis_Line()
		draw_Obj_Dis_Line();
	
		//呼叫drawObjIcon();
        drawObjIcon();
		
		//呼叫GetGps_CalDis_Draw();
		GetGps_CalDis_Draw();
		
		//呼叫createTouchView();
        createTouchView();

		//呼叫moveBk();
        moveBk();
	}
	
	private OnClickListener SatMapClick = new OnClickListener()
	{
		public void onClick(View v)
		{	
			// Does nothing while the aerial view is already showing. Before the first network
			// check, no network opens openOptionsDialog3, and a network opens the 5000 ms wait
			// that hands over to runnableForWattingSat. After IsCheckNet is set, a null
			// SelectHoleforLite.CSTLMAP shows the NoAerial message instead of switching.
			if (iMapType != 2)
			{
				if (IsCheckNet == false)
				{
					ConnectivityManager netManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					
					if ( !Begin.ISINTERNET(netManager) )
					{
						openOptionsDialog3(getText(R.string.HaveNotInternet).toString());	
					}
					else
					{
						handlerForWattingSat = new Handler();
			            handlerForWattingSat.postDelayed(runnableForWattingSat, 5000);
						showDialog(DIALOG2_KEY);
					}
				}
				else
				{
					if (SelectHoleforLite.CSTLMAP == null)
					{
						openOptionsDialog(getText(R.string.NoAerial).toString());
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
	 * Reached only when CSTLMAP is non-null, which setBk's aerial branch also requires. iMapType
	 * must be 2 before setBk for that branch to run.
	 */
	private void SatMapShow()
	{
		iMapType = 2;
		btnRec.setTextColor(Color.DKGRAY);
		btnRec.setBackgroundColor(0x00000000);
		btnFW.setTextColor(Color.DKGRAY);
		btnFW.setBackgroundColor(0x00000000);
		btnGreen.setTextColor(Color.DKGRAY);
		btnGreen.setBackgroundColor(0x00000000);
		btnSat.setTextColor(Color.WHITE);
		btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
		
		//呼叫setBk()
		setBk();
		
		//呼叫getHoleInfo();
		getHoleInfo();
		
		//呼叫draw_Obj_Dis_Line()
		draw_Obj_Dis_Line();

		//呼叫drawObjIcon();
        drawObjIcon();
		
		//呼叫GetGps_CalDis_Draw();
		GetGps_CalDis_Draw();
		
		//呼叫createTouchView();
        createTouchView();

		//呼叫moveBk();
        moveBk();
	}
	
	private OnClickListener MarkClick = new OnClickListener()
	{
		public void onClick(View v)
		{	
			// Needs a GPS position; without one it opens the GPS dialog and only redraws the
			// button. On the same hole, iMarkType cycles 0 → 1 → 2 → 0. State 0 starts measuring
			// with start and end at the current position, state 1 freezes the end point by moving
			// to 2, and state 2 clears back to idle.
			if ( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
			{
				if (iMarkHole == iHoleNum)
				{
					if (iMarkType == 0)
					{
						dbMarkStartLat = dbGPSLatitude;
						dbMarkStartLon = dbGPSLongitude;
						dbMarkEndLat = dbGPSLatitude;
						dbMarkEndLon = dbGPSLongitude;
						iMarkType = 1;
						Toast.makeText(CourseShowforLite3.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
					}
					else if (iMarkType == 1)
					{
						iMarkType = 2;
						Toast.makeText(CourseShowforLite3.this, getText(R.string.CourseShow_stopMark).toString(), Toast.LENGTH_SHORT).show();
					}
					else
					{
						iMarkType = 0;
					}
				}
				else
				{
					// Pressing Mark on a hole other than iMarkHole discards the earlier start
					// point, whatever its state, and starts measuring here.
					iMarkHole = iHoleNum;
					dbMarkStartLat = dbGPSLatitude;
					dbMarkStartLon = dbGPSLongitude;
					dbMarkEndLat = dbGPSLatitude;
					dbMarkEndLon = dbGPSLongitude;
					iMarkType = 1;
					Toast.makeText(CourseShowforLite3.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			}
			drawMark();
		}
	};
	
    /**
     * Runs on the main thread 5000 ms after the wait dialog opens. Setting IsCheckNet true means
     * later tab presses skip the wait. It also stops setBk from using the offline green fallback,
     * which it then uses only when CSTLMAP is null.
     */
    private Runnable runnableForWattingSat = new Runnable() 
    {
        public void run() 
        { 	
        	IsCheckNet = true;
        	removeDialog(DIALOG2_KEY);

        	if (SelectHoleforLite.CSTLMAP == null)
        	{
        		openOptionsDialog(getText(R.string.NoAerial).toString());
			}
			else
			{
				SatMapShow();	
			}
        }
    };
    
    /**
     * IsCheckNet is shared with the aerial tab, so waiting once on either tab skips the wait for
     * both.
     */
    private Runnable runnableForWattingGreen = new Runnable() 
    {
        public void run() 
        { 	
        	IsCheckNet = true;
        	removeDialog(DIALOG2_KEY);
        	GreenShow();
        }
    };
	    
    /**
     * Fires 3000 ms after the last touch, since handleTouchEven reposts it on every press. It ends
     * touch mode, restores the line, icon and distance layers that handleTouchEven hid, and hides
     * the touch overlay.
     */
    private Runnable runnableForTouch = new Runnable() 
    {
    	public void run() 
        {
    		IsTouching = false;
    		
    		//呼叫draw_Obj_Dis_Line()
    		draw_Obj_Dis_Line();
    		
    		//呼叫drawObjIcon();
            drawObjIcon();
    		
    		//呼叫GetGps_CalDis_Draw();
    		GetGps_CalDis_Draw();

    		IsDrawTouch = 0;
    		
    		drawViewforTouch.postInvalidate();
    	}
    };
    

	private void drawMark()
	{
		// The text is cleared first so the idle and other-hole states show only the icon. States 1
		// and 2 show the start-to-end distance in Begin.DIS_UNIT_TYPE units, capped at 999 and
		// truncated by the int cast: 123.9 shows "123" and 1500 shows "999".
		btnMark.setText("");
		
		if (iMarkHole == iHoleNum)
		{
			if (iMarkType == 0)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_1);
			}
			else if (iMarkType == 1)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_2);
				double dis = (new ClassCalDistance(dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance);
				
				if (dis >= 999.0)
				{
					dis = 999.0;
				}
				
				btnMark.setText(new StringBuilder().append((int)dis).toString());
			}
			else if (iMarkType == 2)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_3);
				double dis = (new ClassCalDistance(dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE).getDistance);
				
				if (dis >= 999.0)
				{
					dis = 999.0;
				}
				
				btnMark.setText(new StringBuilder().append((int)dis).toString());
			}
		}	
		else
		{
			// A mark left on another hole keeps its fields but shows as idle here; going back to
			// that hole shows it again.
			btnMark.setBackgroundResource(R.drawable.icon_mark_1);
		}
	}
    
    /**
     * The steps run in a fixed order. GetGpsXY updates the player pixel, GetGps_Obj_Dis refreshes
     * each object's Distance_Obj_GPS and Dis_GreenC_GPS, drawObjDis writes those values to the
     * text rows, and drawMan decides whether the marker lies on the map. All of these are
     * synchronized on the activity along with the other draw helpers.
     */
    private synchronized void GetGps_CalDis_Draw()
    {
    	GetGpsXY();
    	GetGps_Obj_Dis();
    	drawObjDis();
    	drawMan();
    }
    
    private void GPS()
    {
    	mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
            // 建立定位條件物件 
        Criteria criteria = new Criteria();
        try
        {
        	//取得最佳的定位服務
        	mgr.getBestProvider(criteria, true);
        	// The status listener is removed only in onDestroy, so satellite counts keep arriving
        	// while the activity is paused.
        	mgr.addGpsStatusListener(onGpsStatusChange);
        	//取得上次已知的位置
        	location = mgr.getLastKnownLocation("gps");
            
        	//若未開啟gps,出現對話框提醒打開
        	if ( !mgr.isProviderEnabled("gps") )
        	{
        		OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
        	}
            // Both paths leave the coordinates at the 999.0 value, so every distance reads "---"
            // until the first onLocationChanged call.
            dbGPSLatitude = 999.0;
            dbGPSLongitude = 999.0;
        }
        catch(Exception e)
        {
        	dbGPSLatitude = 999.0;
            dbGPSLongitude = 999.0;	
        }
    }
    
    private GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() 
    {
    	public void onGpsStatusChanged(int event) 
    	{
    	// Each event takes a fresh status snapshot. Only satellite-status events change state, and
    	// the count covers satellites reported as usedInFix, not every satellite in view.
    	gpsStatus = mgr.getGpsStatus(null);
    	switch (event) 
    	{
    	    case GpsStatus.GPS_EVENT_FIRST_FIX:
    	        gpsStatus.getTimeToFirstFix();
    	        break;
    	
    	    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
    	        Iterable<GpsSatellite> Iint = gpsStatus.getSatellites();
    	        Iterator<GpsSatellite> iter = Iint.iterator();
    	        NumOfSatel = 0;
    	        
    	        while (iter.hasNext())
    	        {
    	            GpsSatellite gpsSat = (GpsSatellite) iter.next();
    	            if(gpsSat.usedInFix())
    	            {
    	            	NumOfSatel++;
    	            }
    	        }
    	        
    	        // Fewer than three satellites counts as a lost position. Coordinates return to
    	        // 999.0 and the distance chain runs so every row shows "---". An active mark
    	        // measurement is frozen in state 2, so its end point stays at the last good
    	        // position.
    	        if (NumOfSatel >= 3)
    	        {   
    	        	txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString() + NumOfSatel);
    	        }
    	        else
    	        {
    	        	txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
    	        	dbGPSLatitude = 999.0;
    	        	dbGPSLongitude = 999.0;
    	        	
    	        	// In touch mode only the player pixel and the touch overlay refresh, matching
    	        	// onLocationChanged. GetGpsXY leaves the old pixel in place while coordinates
    	        	// are 999.0.
    	        	if (IsTouching)
    	        	{
    	        		GetGpsXY();
    	            	drawTouchEvent();
    	        	}
    	        	else
    	        	{
    	        		GetGps_CalDis_Draw();
    	        	}
    	        	
    	        	if (iMarkType == 1)
    	        	{
    	        		iMarkType = 2;
    	        		drawMark();
    	        	}
    	        }
    	        
    	        break;
    	    
    	    default:
    	        break;
    	}
    }
    };
    
    private void views()
    {
    	// view_H leaves 40 px for the tab bar LLBar, which is also 40 px high. Every map layer and
    	// overlay below is sized from view_W and view_H.
    	view_H = (int)Begin.ACT_HEIGHT -40;
    	view_W = (int)Begin.ACT_WIDTH;
    	
    	/*主要畫面*/
        LL = new LinearLayout(this);
        LL.setLayoutParams(new LinearLayout.LayoutParams((int)Begin.ACT_HEIGHT, (int)view_H));
        LL.setOrientation(LinearLayout.VERTICAL);
        
        /*分頁Bar*/
        //LinearLayout
        LLBar = new LinearLayout(this);
        // The bar holds four tab buttons, each a quarter of the activity width.
        LLBar.setMinimumWidth((int)Begin.ACT_WIDTH);
        LLBar.setMinimumHeight(40);
        LLBar.setBackgroundResource(R.drawable.icon_score_k_480x65);
        LLBar.setOrientation(LinearLayout.HORIZONTAL);
        
        //Score
        btnRec = new Button(this);
        btnRec.setHeight(40);
        btnRec.setWidth((int)Begin.ACT_WIDTH / 4);
        btnRec.setTextSize(18);
        btnRec.getPaint().setFakeBoldText(true);
        btnRec.setBackgroundColor(0x00000000);
        btnRec.setText(R.string.CourseShow_Score);
        LLBar.addView(btnRec);
        
        //排版
        btnFW = new Button(this);
        btnFW.setHeight(40);
        btnFW.setWidth((int)Begin.ACT_WIDTH / 4);
        btnFW.setTextSize(18);
        btnFW.getPaint().setFakeBoldText(true);
        btnFW.setBackgroundColor(0x00000000);
        btnFW.setText(R.string.CourseShow_Layout);
        LLBar.addView(btnFW);
        
        //Green
        btnGreen = new Button(this);
        btnGreen.setHeight(40);
        btnGreen.setWidth((int)Begin.ACT_WIDTH / 4);
        btnGreen.setTextSize(18);
        btnGreen.getPaint().setFakeBoldText(true);
        btnGreen.setBackgroundColor(0x00000000);
        btnGreen.setText(R.string.CourseShow_GreenPic);
        LLBar.addView(btnGreen);
        
        //Aerial
        btnSat = new Button(this);
        btnSat.setHeight(40);
        btnSat.setWidth((int)Begin.ACT_WIDTH/ 4);
        btnSat.setTextSize(18);
        btnSat.getPaint().setFakeBoldText(true);
        btnSat.setBackgroundColor(0x00000000);
        btnSat.setText(R.string.CourseShow_Aerial);
        LLBar.addView(btnSat);
        LL.addView(LLBar);
        
        /*RL*/
        RL = new RelativeLayout(this);
        RL.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
        LL.addView(RL);
        
        /*ScrollView SV*/
        SV = new ScrollView(this);
        // RL holds SV, SV holds HSV, and HSV holds RL_inSV, so the map can scroll both ways when a
        // background is larger than view_W × view_H. The fixed overlays (LLDis, LLDisBCF and the
        // button rows) are added to RL outside the scroll views and do not move.
        SV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
        RL.addView(SV);
        
        /*HorizontalScrollView HSV*/
        HSV = new HorizontalScrollView(this);
        HSV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W, (int)view_H));
        SV.addView(HSV);
        
        /*RL_inSV*/
        RL_inSV = new RelativeLayout(this);
        RL_inSV.setMinimumHeight((int)view_H);
        RL_inSV.setMinimumWidth((int)view_W);
        HSV.addView(RL_inSV);
        
        /*ImageView*/
        //light bk
        imgBkforSatMap = new ImageView(this);
        // Layers in RL_inSV are drawn in the order they are added: the bk_sat_view backdrop, the
        // hole background, the mask, then the line, icon, touch and player-marker views. Each
        // later layer paints over the earlier ones.
        RL_inSV.addView(imgBkforSatMap);
        
        //Bk
        imgBk = new ImageView(this);
        RL_inSV.addView(imgBk);
        
        
        //pointll for mask
        LLMaskBk = new LinearLayout(this);
        RL_inSV.addView(LLMaskBk);

        //mask
        imgMaskBk = new ImageView(this);
        imgMaskBk.setBackgroundResource(R.drawable.green_mask_0704);
        // The mask starts at half the view width. setBk later resizes it to view_W or view_W/1.5,
        // and moveBk centres it on the midpoint of the type 30 and type 31 points.
        imgMaskBk.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/2), (int)(view_W/2)));
        LLMaskBk.addView(imgMaskBk);

        
       /*DrawViewforLine 輔助線*/
        drawViewforLine = new DrawViewforLine(this);
    	RL_inSV.addView(drawViewforLine);
    	
        /*DrawViewforIcon*/
    	drawViewforIcon = new DrawViewforIcon(this);
    	RL_inSV.addView(drawViewforIcon);
    	
    	/*drawViewforTouch*/
    	drawViewforTouch = new DrawViewforTouch(this);
    	RL_inSV.addView(drawViewforTouch);
		
    	/*DrawViewforMan*/
		drawViewforMan = new DrawViewforMan(this);
    	RL_inSV.addView(drawViewforMan);
        
        /*LLDis*/
        LLDis = new LinearLayout(this);
        // The distance column starts at three quarters of the width. With view_W 480 the nine rows
        // start at x 360, each 120 wide and view_H/11 tall.
        LLDis.setPadding(((int)view_W*3/4),0, 0, 0);
        LLDis.setOrientation(LinearLayout.VERTICAL);
        RL.addView(LLDis);
        
        // In drawObjDis, row 0 holds the type 30 distance, row 1 the computed centre distance and
        // row 2 the type 31 distance. Rows 3 to 8 hold up to six further objects in layout mode.
        txtDis = new TextView[9];
        int ii;
        for (ii=0 ; ii<9 ;ii++)
        {
			txtDis[ii] = new TextView(this);
       	    txtDis[ii].setHeight((int)(view_H/11));
       	    txtDis[ii].setWidth((int)(view_W/4));
       	    
			// Text size depends on Begin.SCREEN_HEIGHT: 533 and up gives 36, 480 to 532 gives 30
			// and below 480 gives 24. drawObjDis reapplies these tiers, or larger ones, for each
			// mode.
			if (Begin.SCREEN_HEIGHT >= 533)
		    {
				txtDis[ii].setTextSize(36);
			}
		    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
		    {
		    	txtDis[ii].setTextSize(30);
			}
		    else
		    {
		    	txtDis[ii].setTextSize(24);
			}
			txtDis[ii].setTextColor(Color.BLACK);
			txtDis[ii].getPaint().setFakeBoldText(true);
			txtDis[ii].setGravity(Gravity.RIGHT);
			
			LLDis.addView(txtDis[ii]);
		}
        
        /*LLDisBCF*/
        LLDisBCF = new LinearLayout(this);
        // The B, C and F labels sit just left of the distance column at 30/40 of the width and
        // share the row height, so they line up with txtDis[0..2].
        LLDisBCF.setPadding(((int)view_W*30/40),0, 0, 0);
        LLDisBCF.setOrientation(LinearLayout.VERTICAL);
        RL.addView(LLDisBCF);
        
        txtDisBCF = new TextView[3];
       
        for (ii=0 ; ii<3 ;ii++)
        {
			txtDisBCF[ii] = new TextView(this);
       	    txtDisBCF[ii].setHeight((int)(view_H/11));
       	    txtDisBCF[ii].setWidth((int)(view_W/12));
       	    
			if (Begin.SCREEN_HEIGHT >= 533)
		    {
				txtDisBCF[ii].setTextSize(36);
			}
		    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
		    {
		    	txtDisBCF[ii].setTextSize(30);
			}
		    else
		    {
		    	txtDisBCF[ii].setTextSize(24);
			}
			txtDisBCF[ii].setTextColor(Color.BLACK);
			txtDisBCF[ii].getPaint().setFakeBoldText(true);
			txtDisBCF[ii].setGravity(Gravity.LEFT);
			
			LLDisBCF.addView(txtDisBCF[ii]);
			
		}

        txtDisBCF[0].setText("B");
        txtDisBCF[1].setText("C");
        txtDisBCF[2].setText("F");
        
        /*G*/
        LinearLayout LLGoogle = new LinearLayout(this);
        // Padding places the small image added below at 9.5/12 of view_H. setBk shows it only for
        // maps built from CSTLMAP data.
        LLGoogle.setPadding(0, (int)(view_H*9.5/12), 0, 0);
        RL.addView(LLGoogle);
        
		imgGoogle = new ImageView(this);
		imgGoogle.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*1.3/24)));
		imgGoogle.setBackgroundResource(R.drawable.google);
		LLGoogle.addView(imgGoogle);
		
        /*LLFB*/
        LinearLayout LLFB = new LinearLayout(this);
        LLFB.setOrientation(LinearLayout.HORIZONTAL);
        // The hole row sits at 10.2/12 of view_H: back button (a sixth of the width), hole label,
        // then next button.
        LLFB.setPadding(0, (int)(view_H*10.2/12), 0, 0);
        RL.addView(LLFB);
        
        //FontButton
        imgbtnFont = new ImageButton(this);
        imgbtnFont.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*3/24)));
        imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
        LLFB.addView(imgbtnFont);
        
        //HoleText
        txtHole = new TextView(this);
        txtHole.setHeight((int)(view_H*3/24));
        txtHole.setWidth((int)(view_W*5/12-5));
        txtHole.setTextColor(Color.WHITE);
        txtHole.setTextSize(36);
        txtHole.setShadowLayer(3, 3, 3, Color.BLACK);
        txtHole.getPaint().setFakeBoldText(true);
	    txtHole.setText("Hole " + (iHoleNum+1));
	    txtHole.setGravity(Gravity.CENTER);
	    LLFB.addView(txtHole);
        
        //Next Button
        imgbtnNext = new ImageButton(this);
        imgbtnNext.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*3/24)));
        imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
        LLFB.addView(imgbtnNext);
        
        LinearLayout LLMark = new LinearLayout(this);
        
        // The mark button takes the bottom-right quarter, under the distance column; drawMark sets
        // its icon and text.
        LLMark.setPadding( (int)(view_W*3.0/4.0), (int)((view_H*10.0F/12.0F)), 0, 0);
        LLMark.setMinimumHeight((int)(view_H*1/12));
        RL.addView(LLMark);
        
        btnMark = new Button(this);
        btnMark.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/4.0F), (int)(view_H*1.8/12)));
        btnMark.setGravity(Gravity.RIGHT);
        btnMark.setTextSize(36);
        btnMark.getPaint().setFakeBoldText(true);
        btnMark.setTextColor(Color.BLACK);
        btnMark.setPadding(0 , (int)(view_H/25), (int)(view_W/40), 0);
        LLMark.addView(btnMark);
        
        // Highlights the tab for the current iMapType. On first creation this is the field default
        // 1, so the layout tab starts highlighted.
        if (iMapType == 0)
		{
        	btnRec.setTextColor(Color.DKGRAY);
        	btnRec.setBackgroundColor(0x00000000);
        	btnFW.setTextColor(Color.DKGRAY);
			btnFW.setBackgroundColor(0x00000000);
			btnGreen.setTextColor(Color.WHITE);
			btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
			btnSat.setTextColor(Color.DKGRAY);
			btnSat.setBackgroundColor(0x00000000);
		}
        else if (iMapType == 1)
		{
			btnRec.setTextColor(Color.DKGRAY);
			btnRec.setBackgroundColor(0x00000000);
			btnFW.setTextColor(Color.WHITE);
			btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
			btnGreen.setTextColor(Color.DKGRAY);
			btnGreen.setBackgroundColor(0x00000000);
			btnSat.setTextColor(Color.DKGRAY);
			btnSat.setBackgroundColor(0x00000000);
		}
		else if (iMapType == 2)
		{
			btnRec.setTextColor(Color.DKGRAY);
			btnRec.setBackgroundColor(0x00000000);
			btnFW.setTextColor(Color.DKGRAY);
			btnFW.setBackgroundColor(0x00000000);
			btnGreen.setTextColor(Color.DKGRAY);
			btnGreen.setBackgroundColor(0x00000000);
			btnSat.setTextColor(Color.WHITE);
			btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
		}
    }
    
    /**
     * Must run after setBk. ClassGetDstPoint maps each object's latitude and longitude to pixels
     * using the hole's corners, angle and ratio together with bmBk_H and bmBk_W, so an outdated
     * size would misplace every icon and line.
     */
    private synchronized void getHoleInfo()
	{
		//assign value for Lat.Long and angle,ratio
		dbLULat = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLatitude;
		dbLULong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLongitude;
		dbRDLat = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLatitude;
		dbRDLong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLongitude;
		shtAngle = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getAngle;
		shtRatio = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getRatio;
			
		//ArrayList
		lisObjInfoAdd_beforeSort = new ArrayList<ClassObjInfoAdd2>();
		
		iObjNum = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();

		Iterator itText = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.iterator();
		
		int countText1=0;

		while (itText.hasNext())
		{
			// The iterator only counts; each element is fetched by the index countText1, which
			// advances in step with it.
			itText.next();
			ClassObjInfoAdd2 cObjInfoAdd = new ClassObjInfoAdd2();
			
			cObjInfoAdd.ObjTypeAdd = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getType;
			cObjInfoAdd.ObjPosition = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getPosition;
			cObjInfoAdd.ObjFrontBlack = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getFB;
			cObjInfoAdd.ObjRightLeft = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getRL;
			cObjInfoAdd.LatAdd= SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLat;
			cObjInfoAdd.LongAdd= SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLong;
				
			ClassGetDstPoint cGetDstPoint = new ClassGetDstPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,cObjInfoAdd.LatAdd,cObjInfoAdd.LongAdd,bmBk_H,bmBk_W);
			
	        cObjInfoAdd.PointXAdd = cGetDstPoint.getPointX;
	        cObjInfoAdd.PointYAdd = cGetDstPoint.getPointY;
			
	        lisObjInfoAdd_beforeSort.add(cObjInfoAdd);
			
	        countText1++;
		}
		
		// The second pass filters while keeping the original order. Objects with ObjPosition other
		// than 0 are kept, and those with position 0 only if their type is 29, 30 or 31. So
		// position 0 with type 5 is dropped and position 2 with type 5 is kept. Every other method
		// reads only the filtered lisObjInfoAdd.
		lisObjInfoAdd = new ArrayList<ClassObjInfoAdd2>();
		itText = lisObjInfoAdd_beforeSort.iterator();
		
		countText1=0;
		
		while (itText.hasNext())
		{
			itText.next();
			
			if (((lisObjInfoAdd_beforeSort.get(countText1)).ObjPosition) == 0 && 
					(((lisObjInfoAdd_beforeSort.get(countText1)).ObjTypeAdd == 29)||
					((lisObjInfoAdd_beforeSort.get(countText1)).ObjTypeAdd == 30)||
					((lisObjInfoAdd_beforeSort.get(countText1)).ObjTypeAdd == 31)))
			{
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			}
			else if (((lisObjInfoAdd_beforeSort.get(countText1)).ObjPosition) != 0)
			{
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			}			
			countText1++;
		}
    }
    
    private synchronized void setBk()
    {
    	// The green view falls back to the bundled green_bk picture, stretched to exactly view_W ×
    	// view_H, when there is no CSTLMAP data or when there is no network and no wait has
    	// finished yet. IsTrueGreen 0 records this case. It turns off the mask, the centre icon,
    	// the touch overlay, the player marker and auto-scroll.
    	if (iMapType == 0)
		{
    		if (SelectHoleforLite.CSTLMAP == null || (Begin.ISINTERNET((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))==false && IsCheckNet==false))
    		{
    			Bitmap bmBk_o = BitmapFactory.decodeResource(getResources(),R.drawable.green_bk);
        		
        		Matrix matrix = new Matrix();
    			// view_W and view_H are floats, so these scale factors keep their fractions;
    			// bmBk_W/bmBk_H are then set to the view size to match the stretched bitmap.
    			matrix.postScale(view_W/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
    			Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
    			imgBk.setImageBitmap(bmBk);
    			bmBk_W = (int)view_W;
    			bmBk_H = (int)view_H;
    			IsTrueGreen = 0;
    			imgMaskBk.getLayoutParams().width = (int)(view_W);
            	imgMaskBk.getLayoutParams().height = (int)(view_W);
            	imgMaskBk.setVisibility(View.GONE);
            	imgGoogle.setVisibility(View.GONE);
            	
            	bmBk_o.recycle();
    		}
    		else
    		{
    			Bitmap _bmBk;
        		// Par sets the target width: par 3 or less uses view_W, par 4 uses 4/3 of view_W
        		// and par 5 or more uses 5/3, so longer holes scroll sideways.
        		int par = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum].getPar1;
    			
    				
        			byte[] by = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
        			_bmBk = BitmapFactory.decodeByteArray(by, 0, by.length);
		
        			Matrix matrix = new Matrix();
        			
        			if (par <= 3)  //---------------------------------------PAR3
        			{
        				// If a uniform scale to the target width would leave the picture shorter
        				// than view_H, it is stretched to view_H instead, so the map always fills
        				// the view vertically. Otherwise both axes use the same scale.
        				if (_bmBk.getHeight() * (view_W*3.0/3.0) / _bmBk.getWidth() < view_H)
            			{
            				matrix.postScale((float) (view_W*3.0/3.0) / _bmBk.getWidth(), (float) view_H / _bmBk.getHeight());
            				bmBk_W=(int)(view_W*3.0/3.0);
            				bmBk_H=(int)view_H;
            			}
            			else
            			{
            				matrix.postScale((float) (view_W*3.0/3.0) / _bmBk.getWidth(), (float) (view_W*3.0/3.0) / _bmBk.getWidth());
            				bmBk_W=(int)(view_W*3.0/3.0);
            				bmBk_H=(int)(view_W*3.0/3.0 / _bmBk.getWidth() * _bmBk.getHeight());
            			}
        			}
        			else if (par == 4) //-----------------------------------PAR4
        			{
        				// Example with view_W 480 and view_H 760: a 320 × 400 picture gets width
        				// 640, scale 2 and height 800. Since 800 is not under 760, the uniform
        				// branch sets bmBk_W 640 and bmBk_H 800.
        				if (_bmBk.getHeight() * (view_W*4.0/3.0) / _bmBk.getWidth() < view_H)
            			{
            				matrix.postScale((float) (view_W*4.0/3.0) / _bmBk.getWidth(), (float) view_H / _bmBk.getHeight());
            				bmBk_W=(int)(view_W*4.0/3.0);
            				bmBk_H=(int)view_H;
            			}
            			else
            			{
            				matrix.postScale((float) (view_W*4.0/3.0) / _bmBk.getWidth(), (float) (view_W*4.0/3.0) / _bmBk.getWidth());
            				bmBk_W=(int)(view_W*4.0/3.0);
            				bmBk_H=(int)(view_W*4.0/3.0 / _bmBk.getWidth() * _bmBk.getHeight());
            			}
        			}
        			else if (par >= 5) //-----------------------------------PAR>=5
        			{
        				if (_bmBk.getHeight() * (view_W*5.0/3.0) / _bmBk.getWidth() < view_H)
            			{
            				matrix.postScale((float) (view_W*5.0/3.0) / _bmBk.getWidth(), (float) view_H / _bmBk.getHeight());
            				bmBk_W=(int)(view_W*5.0/3.0);
            				bmBk_H=(int)view_H;
            			}
            			else
            			{
            				matrix.postScale((float) (view_W*5.0/3.0) / _bmBk.getWidth(), (float) (view_W*5.0/3.0) / _bmBk.getWidth());
            				bmBk_W=(int)(view_W*5.0/3.0);
            				bmBk_H=(int)(view_W*5.0/3.0 / _bmBk.getWidth() * _bmBk.getHeight());
            			}
        			}
        			
        			Bitmap bmBk = Bitmap.createBitmap(_bmBk, 0, 0, _bmBk.getWidth(), _bmBk.getHeight(), matrix, true);
        			imgBk.setImageBitmap(bmBk);
        			// IsTrueGreen 1 turns on the centre icon, the touch overlay, the player marker
        			// and the auto-scroll in moveBk for this view.
        			IsTrueGreen = 1;
    			
        			imgMaskBk.getLayoutParams().width = (int)(view_W);
                	imgMaskBk.getLayoutParams().height = (int)(view_W);
                	imgMaskBk.setVisibility(View.VISIBLE);
                	imgGoogle.setVisibility(View.VISIBLE);
    		}
    		
    		//Bk for Sat map
    		Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(), R.drawable.bk_sat_view);
    		
    		// Both scale factors use view_W here, so the backdrop becomes a view_W square. The
    		// layout branch below uses view_H for the height instead.
    		Matrix matrix_forSatMap = new Matrix();
    		matrix_forSatMap.postScale(view_W/bmBk_forSatMap_o.getWidth(), view_W/bmBk_forSatMap_o.getHeight());
    		Bitmap bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(),
    				matrix_forSatMap, true);
    		imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
    		
    		bmBk_forSatMap_o.recycle();
		}
		else if (iMapType == 1)  //----------------------------------------------------------------------------------------------屬於 FW
		{
			// Layout pictures come from SelectHoleforLite.CMAP2 and are always stretched to
			// exactly view_W × view_H, so the layout view never scrolls.
			byte[] by = SelectHoleforLite.CMAP2.list_byte_MapData.get(iHoleNum);
			
    		Bitmap bmBk_o = BitmapFactory.decodeByteArray(by, 0, by.length);
    		Matrix matrix = new Matrix();
    		matrix.postScale(view_W/bmBk_o.getWidth(), view_H/bmBk_o.getHeight());
    		Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
    		imgBk.setImageBitmap(bmBk);
			bmBk_H = (int)view_H;
    		bmBk_W = (int)view_W;
    		
    		//Bk for Sat map
    		Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(), R.drawable.bk_sat_view);
    		
    		Matrix matrix_forSatMap = new Matrix();
    		matrix_forSatMap.postScale(view_W/bmBk_forSatMap_o.getWidth(), view_H/bmBk_forSatMap_o.getHeight());
    		Bitmap bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(),
    				matrix_forSatMap, true);
    		imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
    		
    		imgMaskBk.getLayoutParams().width = (int)(view_W);
        	imgMaskBk.getLayoutParams().height = (int)(view_W);
        	imgMaskBk.setVisibility(View.GONE);
        	imgGoogle.setVisibility(View.GONE);
        	
        	bmBk_o.recycle();
    		bmBk_forSatMap_o.recycle();
		}
		else if (iMapType == 2 && SelectHoleforLite.CSTLMAP != null)
		{			

			// Aerial pictures are sized to two thirds of view_W, using the same stretch-or-uniform
			// rule as the green view; onTouchEvent ignores touches to the right of this width. The
			// backdrop is view_W wide and bmBk_H tall, so it fills the strip beside the picture.
			byte[] by = SelectHoleforLite.CSTLMAP.list_byte_MapData.get(iHoleNum);
	
			Bitmap bmBk_o = BitmapFactory.decodeByteArray(by, 0, by.length);
    		Matrix matrix = new Matrix();
    		
			if (bmBk_o.getHeight() * (view_W*2.0/3.0) / bmBk_o.getWidth() < view_H)
			{
				matrix.postScale((float) (view_W*2.0/3.0) / bmBk_o.getWidth(), (float) view_H / bmBk_o.getHeight());
				bmBk_W=(int)(view_W*2.0/3.0);
				bmBk_H=(int)view_H;
			}
			else
			{
				matrix.postScale((float) (view_W*2.0/3.0) / bmBk_o.getWidth(), (float) (view_W*2.0/3.0) / bmBk_o.getWidth());
				bmBk_W=(int)(view_W*2.0/3.0);
				bmBk_H=(int)(view_W*2.0/3.0 / bmBk_o.getWidth() * bmBk_o.getHeight());
			}
    		
    		Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(), bmBk_o.getHeight(), matrix, true);
    		imgBk.setImageBitmap(bmBk);
    		
    		//Bk for Sat map
    		Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(), R.drawable.bk_sat_view);
    		
    		Matrix matrix_forSatMap = new Matrix();
    		matrix_forSatMap.postScale(view_W/bmBk_forSatMap_o.getWidth(), (float) bmBk_H/bmBk_forSatMap_o.getHeight());
    		Bitmap bmBk_forSatMap = Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(), bmBk_forSatMap_o.getHeight(),
    				matrix_forSatMap, true);
    		imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
    		
    		// The mask shrinks to view_W/1.5, the same width as the aerial picture.
    		imgMaskBk.getLayoutParams().width = (int)(view_W/1.5);
        	imgMaskBk.getLayoutParams().height = (int)(view_W/1.5);
        	imgMaskBk.setVisibility(View.VISIBLE);
        	imgGoogle.setVisibility(View.VISIBLE);
    		
    		bmBk_o.recycle();
    		bmBk_forSatMap_o.recycle();
		} 		
		
		// Each new background starts scrolled to the top-left; moveBk may scroll it again right
		// after.
		SV.scrollTo(0, 0);
		HSV.scrollTo(0, 0);
		System.gc();
    }
    
    private synchronized void moveBk()
    {
    	// Only the green view with real data and the aerial view place the mask, and only the
    	// green case scrolls. The last items of type 31 and type 30 give two pixel points, and
    	// their midpoint is the centre. A missing type leaves its point at 0, which pulls the
    	// midpoint toward the origin.
    	if ((iMapType == 0 && IsTrueGreen == 1) || iMapType == 2)
		{
    		Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
    		int Px_GreenF = 0;
    		int Py_GreenF = 0;
    		int Px_GreenB = 0;
    		int Py_GreenB = 0;
    		int Px_GreenC = 0;
    		int Py_GreenC = 0;
	    	   
	    	int countText1=0;
	    	   
	    	while (itText.hasNext())
	    	{
	    		itText.next();
	    	   
	    		if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
	    		{
	    			Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	                Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    		}
	    		else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
	    		{
	    			Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
	        	    Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
	    		}

	    		countText1++;
	    	}
	    	
		    Px_GreenC = (Px_GreenB + Px_GreenF)/2;
		    Py_GreenC = (Py_GreenB + Py_GreenF)/2;
		    
		    if (iMapType == 0 && IsTrueGreen == 1)
        	{
	    	    float move_H,move_W;
	    	    // Aims to put the centre one third of the way into the view, then clamps. Negative
	    	    // offsets become 0, and if the centre is within two thirds of a view from the far
	    	    // edge, the offset is pulled back. Example: view_H 760, Py_GreenC 900, bmBk_H 1000
	    	    // gives 646.7. Then 1000 - 900 = 100 is under 506.7, so 406.7 is subtracted,
	    	    // leaving 240 = bmBk_H - view_H, the bottom edge.
	    	    move_H = (float) (Py_GreenC - view_H/3.0);
	    	    move_W = (float) (Px_GreenC - view_W/3.0);
	    	    
	    	    if (move_H < 0)
	    	    {
	    	    	move_H = 0;
	    	    }
	    	    else
	    	    {
	    	    	if (bmBk_H-Py_GreenC < view_H*2.0/3.0)
	    	    	{
	    	    		move_H = (float) (move_H - (view_H*2.0/3.0-(bmBk_H-Py_GreenC)) );
	    	    	}	
	    	    }
	    	    
	    	    if (move_W < 0)
	    	    {
	    	    	move_W = 0;
	    	    }
	    	    else
	    	    {
	    	    	if (bmBk_W-Px_GreenC < view_W*2.0/3.0)
	    	    	{
	    	    		move_W = (float) (move_W - (view_W*2.0/3.0-(bmBk_W-Px_GreenC)) );
	    	    	}
	    	    }
	    	    
	    	    // Copied into finals so the anonymous Runnables below can capture them.
	    	    final float final_move_H, final_move_W;
	    	    final_move_H = move_H;
	    	    final_move_W = move_W;
	    	    
	    	    Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);//通過AnimationUtils
			    anim.setFillAfter(true);
			    SV.startAnimation(anim); 
	    	    // The scroll is posted to the view's queue so it runs after the layout passes
	    	    // pending for the new background. Both scroll views receive the same (x, y) pair.
	    	    SV.post(new Runnable()
	    	    {  
	    	        public void run()
	    	        {  
	    	            SV.scrollTo((int)final_move_W, (int)final_move_H); 
	    	        }  
	    	    });
	    	    
	    	    HSV.startAnimation(anim); 
	    	    HSV.post(new Runnable()
	    	    {  
	    	        public void run()
	    	        {  
	    	        	HSV.scrollTo((int)final_move_W, (int)final_move_H); 
	    	        }  
	    	   });
        	}
    	    
	    	// The mask's top-left padding is the centre minus half its size: a 320 px mask centred
	    	// at (400, 500) starts at (240, 340).
	    	LLMaskBk.setPadding(Px_GreenC-imgMaskBk.getLayoutParams().width/2 , Py_GreenC-imgMaskBk.getLayoutParams().height/2, 0, 0);
		}
    }
    
    /**
     * Enters touch mode. It hides the line, icon and marker layers and all distance text, then
     * restarts the 3000 ms timeout. Because earlier callbacks are removed first, a burst of
     * touches keeps the overlay up until 3 s after the last one.
     */
    private void handleTouchEven() 
    {
    	IsTouching = true;
    	
    	IsDrawLine = 0;
    	drawViewforLine.postInvalidate();
    	
    	IsDrawIcon = 0;
    	drawViewforIcon.postInvalidate();
    	
    	IsDrawMan = 0;
    	drawViewforMan.postInvalidate();
    	
    	for(int ii=0 ; ii<txtDis.length;ii++)
    	{
    		txtDis[ii].setText("");
    	}
    	
    	txtDisBCF[0].setText(""); 
    	txtDisBCF[1].setText("");
    	txtDisBCF[2].setText("");
    	
    	handlerForTouch.removeCallbacks(runnableForTouch);
        // The handler field is replaced here, so the removeCallbacks above must run on the old
        // instance before this line.
        handlerForTouch = new Handler();
        handlerForTouch.postDelayed(runnableForTouch, 3000);
    	
    	drawTouchEvent();
    }

    /**
     * The fallback green view never shows the touch overlay. In the aerial view the overlay's
     * minimum width is view_W, so it also covers the strip beside the narrower picture; otherwise
     * it matches bmBk_W.
     */
    private synchronized void drawTouchEvent()
    {
    	if(iMapType == 0 && IsTrueGreen == 0)
    	{
    		IsDrawTouch = 0;
    	}
    	else
    	{
    		IsDrawTouch = 1;
    	}
    	
    	if (iMapType == 2)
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
     * Uses the same sizing as drawTouchEvent but always hides the overlay. Each rebuild calls it
     * so a touch drawing from the previous hole or mode does not carry over.
     */
    private void createTouchView()
    {
        IsDrawTouch = 0;
        
        if (iMapType == 2)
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
    
    private synchronized void drawMan()
    {
    	// The marker shows only with a GPS position, outside the fallback green view, and when the
    	// projected pixel lies inside the background, edges included. With bmBk_W 640, x = 640 is
    	// drawn but x = 641 or -1 is not.
    	if ( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
        {
        	if (iMapType == 0 && IsTrueGreen == 0)
        	{
        		IsDrawMan = 0;
        	}
        	else
        	{
        		if (iGPSPointX >= 0 && iGPSPointY >= 0 && iGPSPointX <= bmBk_W && iGPSPointY <= bmBk_H)
           	    {
           	    	IsDrawMan = 1;
           	    }
           	    else
           	    {
           	    	IsDrawMan = 0;
           	    }
        	}
        }
    	else
        {
        	IsDrawMan = 0;
        }

    	drawViewforMan.setMinimumHeight(bmBk_H);
		drawViewforMan.setMinimumWidth(bmBk_W);
		drawViewforMan.postInvalidate();
    }
    
    private synchronized void drawObjDis()
    {
    	// Every row is blanked first so rows from a previous hole or mode disappear. The B/C/F
    	// labels are rewritten because handleTouchEven blanks them.
    	for(int ii=0 ; ii<txtDis.length;ii++)
    	{
    		txtDis[ii].setText("");
    	}
    	
    	txtDisBCF[0].setText("B"); 
    	txtDisBCF[1].setText("C");
    	txtDisBCF[2].setText("F");
    	
		byte green_M2 = 31;
		byte green_F = 30;
		byte green_B = 29;
		
    	// Layout mode fills rows 0 to 2 plus up to six other objects. The green and aerial modes
    	// fill only rows 0 and 2 in their loops, and row 1 is filled below for every mode.
    	if (iMapType == 1)
    	{
    		Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        	int countText1 = 0;
        	int countText2 = 0;
        	
        	while (itText.hasNext()) 
        	{
        		itText.next();
        	   
        	    if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_M2) 
        	    {	
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	// Distances of 5 m or less, after DisLimit converts the unit, show "---".
           	        	// Values of 999 or more show "999", and anything else is truncated to an
           	        	// int, so 87.6 shows "87".
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[2].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[2].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[2].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[2].setText("---");
        	        }
        	    } 
        	    else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_F) 
        	    {       	    	
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[0].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[0].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[0].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[0].setText("---");
        	        }
        	    } 
        	    else if (lisObjInfoAdd.get(countText1).ObjTypeAdd != green_B && 
        	    		 !((lisObjInfoAdd.get(countText1).ObjPosition == 0) && (lisObjInfoAdd.get(countText1).ObjRightLeft == 1)) &&
        	    		 !((lisObjInfoAdd.get(countText1).ObjPosition == 0) && (lisObjInfoAdd.get(countText1).ObjRightLeft == 2)) &&
        	    		 (countText2 + 3 < txtDis.length))
        	    {
        	    	// To reach here an object must not be type 29, must not be position 0 with
        	    	// side value 1 or 2, and must find a free row. countText2 counts rows used, so
        	    	// a seventh such object gives countText2 + 3 = 9 and is skipped.
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[countText2+3].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[countText2+3].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[countText2+3].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[countText2+3].setText("---");
        	        }
        	    	countText2++;
        	    }
        	    countText1++;
        	}
    	}
    	else if (iMapType == 0)
    	{
    		Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        	int countText1 = 0;
        	
        	while (itText.hasNext()) 
        	{
        		itText.next();
        	   
        	    if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_M2) 
        	    {	
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[2].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[2].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[2].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[2].setText("---");
        	        }
        	    } 
        	    else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_F) 
        	    {       	    	
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[0].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[0].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[0].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[0].setText("---");
        	        }
        	    }
        	    countText1++;
        	}
    	}
    	else if (iMapType == 2)
    	{
    		Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        	int countText1 = 0;
        	
        	while (itText.hasNext()) 
        	{
        		itText.next();
        	      
        	    if(lisObjInfoAdd.get(countText1).ObjTypeAdd == green_M2) 
        	    {	
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[2].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[2].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[2].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[2].setText("---");
        	        }
        	    }
        	    else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_F) 
        	    {       	    	
        	    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
           	        {
           	        	if (!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE, 5))
           			    {
           	        		txtDis[0].setText("---");
           			    }
           			    else if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS>=999.0)
        	    		{
           			    	txtDis[0].setText("999");	
        	    		}
        	    		else
        	    		{
        	    			txtDis[0].setText(new StringBuilder().append((int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS)).toString());
        	    		}
           	        }
        	    	else
        	        {
        	    		txtDis[0].setText("---");
        	        }
        	    }
        	    countText1++;
        	}
    	}
    	
    	// Row 1 uses Dis_GreenC_GPS from GetGps_Obj_Dis. Without a position that field keeps its
    	// last value, but the row shows "---" anyway.
    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
        {
        	if(!DisLimit(Dis_GreenC_GPS,Begin.DIS_UNIT_TYPE,5))
        	{
        		txtDis[1].setText("---");
        	}
        	else if (Dis_GreenC_GPS>=999.0)
    	    {
        		txtDis[1].setText("999");	
    	    }
    	    else
    	    {
    	    	txtDis[1].setText(new StringBuilder().append((int)(Dis_GreenC_GPS)).toString());
    	    }
           
        }
    	else
        {
    		txtDis[1].setText("---");
        }
    	
    	// Each mode gets its own styling. The green view with data and the aerial view use white
    	// text with a black shadow, and the layout view uses black text with a white shadow. The
    	// fallback green view uses a larger layout starting at half width, with sizes 60/48/36.
    	if (iMapType == 0)
    	{
    		if (IsTrueGreen == 1)
    		{
    			LLDis.setPadding(((int)view_W*3/4),0, 0, 0);
    			for (int ii=0 ; ii<txtDis.length;ii++)
    	    	{
    				txtDis[ii].setHeight((int)(view_H/11));
    				txtDis[ii].setWidth((int)(view_W/4));
    				
    				if (Begin.SCREEN_HEIGHT >= 533)
    			    {
    					txtDis[ii].setTextSize(36);
    				}
    			    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
    			    {
    			    	txtDis[ii].setTextSize(30);
    				}
    			    else
    			    {
    			    	txtDis[ii].setTextSize(24);
    				}
    				txtDis[ii].setTextColor(Color.WHITE);
    				txtDis[ii].setShadowLayer(3, 3, 3, Color.BLACK);
    	    	}
    			
    			// In these modes the labels shift to 29/40 of the width, compared with 30/40 in
    			// views().
    			LLDisBCF.setPadding(((int)view_W*29/40),0, 0, 0);
    			for (int ii=0 ; ii<3 ;ii++)
    	        {
    	        	txtDisBCF[ii].setHeight((int)(view_H/11));
    	        	txtDisBCF[ii].setWidth((int)(view_W/12));
    	       	    
    	    		if (Begin.SCREEN_HEIGHT >= 533)
    	    	    {
    	        		txtDisBCF[ii].setTextSize(36);
    	    		}
    	    	    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
    	    	    {
    	    	    	txtDisBCF[ii].setTextSize(30);
    	    		}
    	    	    else
    	    	    {
    	    	    	txtDisBCF[ii].setTextSize(24);
    	    		}
    	    	    txtDisBCF[ii].setTextColor(Color.WHITE);
    	    	    txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.BLACK);
    	        }
    		}
    		else
    		{
    			LLDis.setPadding(((int)view_W*1/2),0, 0, 0);
    			for (int ii = 0; ii < txtDis.length; ii++)
    			{
    				txtDis[ii].setHeight((int) (view_H / 6));
    				txtDis[ii].setWidth((int) (view_W / 2));
    				
    				if (Begin.SCREEN_HEIGHT >= 533)
    				{
    					txtDis[ii].setTextSize(60);
    				}
    				else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
    				{
    					txtDis[ii].setTextSize(48);
    				}
    				else
    				{
    					txtDis[ii].setTextSize(36);
    				}
    				
    				txtDis[ii].setTextColor(Color.WHITE);
    				txtDis[ii].setShadowLayer(5, 5, 5, Color.BLACK);
    			}
    			
    			LLDisBCF.setPadding(((int) view_W * 10 / 20), 0, 0, 0);
    			for (int ii = 0; ii < 3; ii++)
    			{
    				txtDisBCF[ii].setHeight((int) (view_H / 6));
    				txtDisBCF[ii].setWidth((int) (view_W / 6));

    				if (Begin.SCREEN_HEIGHT >= 533)
    				{
    					txtDisBCF[ii].setTextSize(60);
    				}
    				else
    					if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
    				{
    					txtDisBCF[ii].setTextSize(48);
    				}
    				else
    				{
    					txtDisBCF[ii].setTextSize(36);
    				}
    				txtDisBCF[ii].setTextColor(Color.WHITE);
    				txtDisBCF[ii].setShadowLayer(5, 5, 5, Color.BLACK);
    			}
    		}
    	}
    	else if (iMapType == 1)
    	{
    		LLDis.setPadding(((int)view_W*3/4),0, 0, 0);
	    	for (int ii=0 ; ii<txtDis.length;ii++)
	    	{
	    		txtDis[ii].setHeight((int)(view_H/11));
	    		txtDis[ii].setWidth((int)(view_W/4));
	    		
	    		if (Begin.SCREEN_HEIGHT >= 533)
			    {
	    			txtDis[ii].setTextSize(36);
				}
			    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
			    {
			    	txtDis[ii].setTextSize(30);
				}
			    else
			    {
			    	txtDis[ii].setTextSize(24);
				}
	    		txtDis[ii].setTextColor(Color.BLACK);
	    		txtDis[ii].setShadowLayer(3, 3, 3, Color.WHITE);
	    	}
	    	
	    	LLDisBCF.setPadding(((int)view_W*29/40),0, 0, 0);
	    	for (int ii=0 ; ii<3 ;ii++)
	        {
	        	txtDisBCF[ii].setHeight((int)(view_H/11));
	        	txtDisBCF[ii].setWidth((int)(view_W/12));
	       	    
	    		if (Begin.SCREEN_HEIGHT >= 533)
	    	    {
	        		txtDisBCF[ii].setTextSize(36);
	    		}
	    	    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
	    	    {
	    	    	txtDisBCF[ii].setTextSize(30);
	    		}
	    	    else
	    	    {
	    	    	txtDisBCF[ii].setTextSize(24);
	    		}
	    	    txtDisBCF[ii].setTextColor(Color.BLACK);
	    	    txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.WHITE);
	        }
    	}
    	else if (iMapType == 2)
    	{
    		LLDis.setPadding(((int)view_W*3/4),0, 0, 0);
	    	for (int ii=0 ; ii<txtDis.length;ii++)
	    	{
	    		txtDis[ii].setHeight((int)(view_H/11));
	    		txtDis[ii].setWidth((int)(view_W/4));
	    		
	    		if (Begin.SCREEN_HEIGHT >= 533)
			    {
	    			txtDis[ii].setTextSize(36);
				}
			    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
			    {
			    	txtDis[ii].setTextSize(30);
				}
			    else
			    {
			    	txtDis[ii].setTextSize(24);
				}
	    		txtDis[ii].setTextColor(Color.WHITE);
	    		txtDis[ii].setShadowLayer(3, 3, 3, Color.BLACK);
	    	}
	    	
	    	LLDisBCF.setPadding(((int)view_W*29/40),0, 0, 0);
	    	for (int ii=0 ; ii<3 ;ii++)
	        {
	        	txtDisBCF[ii].setHeight((int)(view_H/11));
	        	txtDisBCF[ii].setWidth((int)(view_W/12));
	       	    
	    		if (Begin.SCREEN_HEIGHT >= 533)
	    	    {
	        		txtDisBCF[ii].setTextSize(36);
	    		}
	    	    else if (Begin.SCREEN_HEIGHT < 533 && Begin.SCREEN_HEIGHT >= 480)
	    	    {
	    	    	txtDisBCF[ii].setTextSize(30);
	    		}
	    	    else
	    	    {
	    	    	txtDisBCF[ii].setTextSize(24);
	    		}
	    	    txtDisBCF[ii].setTextColor(Color.WHITE);
	    	    txtDisBCF[ii].setShadowLayer(3, 3, 3, Color.BLACK);
	        }
    	}
    }

    /**
     * Without a position nothing is recomputed, so Distance_Obj_GPS keeps its earlier values;
     * drawObjDis checks the position itself before showing them.
     */
    private synchronized void GetGps_Obj_Dis()
    {
    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
        {
			double GreenFLon = 0;
			double GreenFLat = 0;
			double GreenBLon = 0;
			double GreenBLat = 0;
			double GreenCLon = 0;
			double GreenCLat = 0;
		
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
	    	
			int countText1 = 0;
	    
	    	while (itText.hasNext()) 
	    	{
	    		itText.next();
	    	   
	    	    lisObjInfoAdd.get(countText1).Distance_Obj_GPS = new ClassCalDistance(dbGPSLatitude,dbGPSLongitude,
	    	    		lisObjInfoAdd.get(countText1).LatAdd,lisObjInfoAdd.get(countText1).LongAdd, Begin.DIS_UNIT_TYPE).getDistance;
	    	             
	    	    if(lisObjInfoAdd.get(countText1).ObjTypeAdd == 31) 
	    	    {
	    	    	GreenFLon = lisObjInfoAdd.get(countText1).LongAdd;
	    	    	GreenFLat = lisObjInfoAdd.get(countText1).LatAdd;
	    	    } 
	    	    else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 30) 
	    	    {
	    	    	GreenBLon = lisObjInfoAdd.get(countText1).LongAdd;
	    	    	GreenBLat = lisObjInfoAdd.get(countText1).LatAdd;
	    	    } 
	    	    countText1++;
	    	}
	    	// The centre is the plain average of the type 30 and type 31 coordinates: latitudes
	    	// 25.0010 and 25.0030 give 25.0020. A missing type counts as 0 in the average.
	    	GreenCLon = (GreenBLon+GreenFLon)/2;
			GreenCLat = (GreenBLat+GreenFLat)/2;
			Dis_GreenC_GPS = new ClassCalDistance(dbGPSLatitude,dbGPSLongitude,GreenCLat,GreenCLon,Begin.DIS_UNIT_TYPE).getDistance;

        }
    }
    
    /**
     * Uses the same projection and background size as getHoleInfo, so the player pixel shares
     * coordinates with the icons; it must run after setBk for the current hole and mode.
     */
    private synchronized void GetGpsXY()
    {  	
    	if( dbGPSLatitude != 999.0 && dbGPSLongitude != 999.0 )
        {
    		ClassGetDstPoint cGetDstPoint_GPS = new ClassGetDstPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,dbGPSLatitude,dbGPSLongitude,bmBk_H,bmBk_W);
    		iGPSPointX = cGetDstPoint_GPS.getPointX;
    		iGPSPointY = cGetDstPoint_GPS.getPointY;
        }
    }
    
    /**
     * IsDrawIcon 1 draws every object icon except types 29 to 31 (layout view). 2 and 3 draw only
     * the centre icon (green view with data, aerial view), and 0 draws nothing. The view is sized
     * to the background so its canvas covers the whole scrolled area.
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

    	
    	drawViewforIcon.setMinimumHeight(bmBk_H);
		drawViewforIcon.setMinimumWidth(bmBk_W);
		drawViewforIcon.postInvalidate();
    }
    
    /**
     * Guide lines are drawn only in the layout view.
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
    
    public class DrawViewforLine extends View
    {
    	/**
    	 * Stroke width scales with view_W against a 480 px base: 3 px at 480 and 6 px at 960. The
    	 * shadow offset follows the same rule, at 2 px at 480.
    	 */
    	private float fMeasureValue1 = (float)(view_W/480.0*3);
    	private float fMeasureValue2 = (float)(view_W/480.0*2);
    	private Paint mLinePaint = new Paint();
    	private float fMeasureW1;
    	private float fMeasureH1;
    	
    	public DrawViewforLine(Context context) 
    	{
    		super(context);
    		mLinePaint.setStrokeWidth(fMeasureValue1);
    		mLinePaint.setFakeBoldText(true);
    		mLinePaint.setColor(Color.BLACK);
    		fMeasureW1 = view_W/15;
    		fMeasureH1 = view_H/11;
    	}
    	
    	@Override
    	protected void onDraw(Canvas canvas)
    	{
    		// For each object other than types 29 to 31, draws a leader from the left edge of the
    		// distance column to the object's pixel, plus a short tick view_W/15 long. The k-th
    		// such object (from 0) gets y = fMeasureH1*(k+4), the bottom edge of txtDis row k+3. A
    		// black copy offset by fMeasureValue2 follows the white one as a shadow.
    		if ( IsDrawLine == 1 )
        	{ 
    			byte green_M2 = 31;
    			byte green_F = 30;
    			byte green_B = 29;
    			
        		Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        		int countText1=0;
        		int countText2=0;
        		while (itText.hasNext()) 
            	{
            		itText.next();
            		
            		if ((lisObjInfoAdd.get(countText1).ObjTypeAdd != green_M2) && 
            		    (lisObjInfoAdd.get(countText1).ObjTypeAdd != green_F) && 
            		    (lisObjInfoAdd.get(countText1).ObjTypeAdd != green_B))
            		{
            			// The colour is reset to white for each object because the shadow pass
            			// below leaves the paint black.
            			mLinePaint.setColor(Color.WHITE);
            		    canvas.drawLine((view_W*3/4),(fMeasureH1*3)+(fMeasureH1*(countText2+1)),
            		    		lisObjInfoAdd.get(countText1).PointXAdd , lisObjInfoAdd.get(countText1).PointYAdd ,
            		    		mLinePaint);
            		    canvas.drawLine((view_W*3/4),(fMeasureH1*3)+(fMeasureH1*(countText2+1)),
            		    		((view_W*3/4)+fMeasureW1),(fMeasureH1*3)+(fMeasureH1*(countText2+1)),
            		    		mLinePaint);
            		    
            		    mLinePaint.setColor(Color.BLACK);
            		    canvas.drawLine((view_W*3/4)+fMeasureValue2,(fMeasureH1*3)+(fMeasureH1*(countText2+1))+fMeasureValue2,
            		    		lisObjInfoAdd.get(countText1).PointXAdd+fMeasureValue2 , lisObjInfoAdd.get(countText1).PointYAdd+fMeasureValue2 ,
            		    		mLinePaint);
            		    canvas.drawLine((view_W*3/4)+fMeasureValue2,(fMeasureH1*3)+(fMeasureH1*(countText2+1))+fMeasureValue2,
            		    		((view_W*3/4)+fMeasureW1)+fMeasureValue2,(fMeasureH1*3)+(fMeasureH1*(countText2+1))+fMeasureValue2,
            		    		mLinePaint); 
            		    
            			countText2++;
            		}
            		
            		countText1++;
            	}
        	}
    	    
    		System.gc();
    	}
    }
    
    public class DrawViewforIcon extends View
    {
    	private Matrix matrix_forIcon = new Matrix();
    	private Paint mPaints = new Paint();
    	
    	//Draw icon
		final private Bitmap bmObjIcon[] = new Bitmap[32];
	    
		private int iObjIconHeight;
		private int iObjIconWidth;
    	
    	public DrawViewforIcon(Context context) 
    	{
    		super(context);
    		
    		// Icons are indexed by object type, and only the slots filled here exist. Several
    		// types share a drawable: 17 and 28 reuse the 16 picture, and 5 and 6 reuse the 30 and
    		// 31 pictures. onDraw indexes this array with ObjTypeAdd, so each type drawn there
    		// needs a filled slot.
    		bmObjIcon[1] = BitmapFactory.decodeResource(getResources(), R.drawable.objicon_new_01);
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
		    
		    //for draw icon
		    iObjIconHeight = bmObjIcon[1].getHeight();
			// Every icon is cropped and scaled using slot 1's width and height, so createBitmap
			// needs each icon to be at least that large.
			iObjIconWidth = bmObjIcon[1].getWidth();
			iObjIconHeight = bmObjIcon[1].getHeight();
			iObjIconWidth = bmObjIcon[1].getWidth();
    	}
    	
    	@Override
    	protected void onDraw(Canvas canvas)
    	{
    		if (IsDrawIcon == 1) 
    		{
    			
    			byte green_M2 = 31;
    			byte green_F = 30;
    			byte green_B = 29;
    			
    			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        		int countText1=0;
        		while (itText.hasNext())
            	{
            		itText.next();
            		if ((lisObjInfoAdd.get(countText1).ObjTypeAdd != green_M2) && 
             		    	(lisObjInfoAdd.get(countText1).ObjTypeAdd != green_F) && 
             		    	(lisObjInfoAdd.get(countText1).ObjTypeAdd != green_B))
                 	{
           	        	// view_W is a float, so the scale keeps its fraction. The drawn icon is
           	        	// about 0.1354 × view_W wide, which is 65 px at view_W 480, and it is
           	        	// centred on the object's pixel.
           	        	matrix_forIcon.setScale((float) ((view_W/iObjIconWidth)*0.13541666666666666), (float) ((view_W/iObjIconWidth)*0.13541666666666666));
           	            Bitmap bmObjIcon1 = Bitmap.createBitmap(bmObjIcon[lisObjInfoAdd.get(countText1).ObjTypeAdd], 0, 0, iObjIconWidth, iObjIconHeight, matrix_forIcon, true);
           	        	canvas.drawBitmap(bmObjIcon1, (lisObjInfoAdd.get(countText1).PointXAdd)-(bmObjIcon1.getWidth()/2.0F), (lisObjInfoAdd.get(countText1).PointYAdd)-(bmObjIcon1.getHeight()/2.0F), mPaints);
                 	
           	        	// onDraw builds a new scaled copy on every pass, so each one is recycled
           	        	// right after it is drawn.
           	        	bmObjIcon1.recycle();
                 	}
           	        countText1++;
            	}
        		            			
        	}
    		else if (IsDrawIcon == 2)
        	{
    			byte green_M2 = 31;
    			byte green_F = 30;
    			
    			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        		int Px_GreenF = 0;
        		int Py_GreenF = 0;
        		int Px_GreenB = 0;
        		int Py_GreenB = 0;
        		int Px_GreenC = 0;
        		int Py_GreenC = 0;
  	    	   
        		int countText1=0;
        	   
            	while (itText.hasNext())
            	{
            		itText.next();
            	   
            		// The centre icon goes at the midpoint of the type 31 and type 30 pixel
            		// points, the same rule moveBk uses, so it lands at the mask centre.
            		if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_M2) 
            		{
            			Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
            	        Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
            		}
            		else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_F) 
            		{
            			Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
            	    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
            		}

            		countText1++;
            		
            	}
              	
            	Px_GreenC = (Px_GreenB + Px_GreenF)/2;
            	Py_GreenC = (Py_GreenB + Py_GreenF)/2;
            	
            	// The green_0412_1 picture is decoded, scaled and recycled on every draw.
            	Bitmap bmGreenC = BitmapFactory.decodeResource(getResources(), R.drawable.green_0412_1);
            	matrix_forIcon.setScale((float) ((view_W/bmGreenC.getWidth())*0.13541666666666666), (float) ((view_W/bmGreenC.getWidth())*0.13541666666666666));
       	        Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
       	        canvas.drawBitmap(bmObjIcon1, (Px_GreenC)-(bmObjIcon1.getWidth()/2.0F), (Py_GreenC)-(bmObjIcon1.getHeight()/2.0F), mPaints);
       	        
       	        bmObjIcon1.recycle();
       	        bmGreenC.recycle();
        	}    		 		
        	else if (IsDrawIcon == 3)
        	{
        		// The aerial view draws the centre icon exactly as the green view with data does.
        		byte green_M2 = 31;
      			byte green_F = 30;
      			
        		Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        		int Px_GreenF = 0;
        		int Py_GreenF = 0;
        		int Px_GreenB = 0;
        		int Py_GreenB = 0;
        		int Px_GreenC = 0;
        		int Py_GreenC = 0;
  	    	   
        		int countText1=0;
        	   
            	while (itText.hasNext())
            	{
            		itText.next();
            	   
            		if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_M2) 
            		{
            			Px_GreenF = (int)lisObjInfoAdd.get(countText1).PointXAdd;
            	        Py_GreenF = (int)lisObjInfoAdd.get(countText1).PointYAdd;
            		}
            		else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == green_F) 
            		{
            			Px_GreenB = (int)lisObjInfoAdd.get(countText1).PointXAdd;
            	    	Py_GreenB = (int)lisObjInfoAdd.get(countText1).PointYAdd;
            		}

            		countText1++;
            		
            	}
              	
            	Px_GreenC = (Px_GreenB + Px_GreenF)/2;
            	Py_GreenC = (Py_GreenB + Py_GreenF)/2;
            	
            	Bitmap bmGreenC = BitmapFactory.decodeResource(getResources(), R.drawable.green_0412_1);
            	matrix_forIcon.setScale((float) ((view_W/bmGreenC.getWidth())*0.13541666666666666), (float) ((view_W/bmGreenC.getWidth())*0.13541666666666666));
       	        Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0, 0, bmGreenC.getWidth(), bmGreenC.getHeight(), matrix_forIcon, true);
       	        canvas.drawBitmap(bmObjIcon1, (Px_GreenC)-(bmObjIcon1.getWidth()/2.0F), (Py_GreenC)-(bmObjIcon1.getHeight()/2.0F), mPaints);
       	        
       	        bmObjIcon1.recycle();
       	        bmGreenC.recycle();
        	}

    		System.gc();
    	}
    }
    
    public class DrawViewforMan extends View
    {
    	private Matrix matrix = new Matrix();
    	private Paint mPaints = new Paint();
    	
    	public DrawViewforMan(Context context) 
    	{
    		super(context);
    	}
    	
    	@Override
    	protected void onDraw(Canvas canvas)
    	{
    		// The marker is view_W/12 wide (40 px at 480) and centred on iGPSPointX/iGPSPointY,
    		// which drawMan has already range-checked.
    		if ( IsDrawMan == 1 )
    		{
    			Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(), R.drawable.kid_1);
    			matrix.setScale((float) ((view_W/bmRadManIcon.getWidth())*0.08333333333333333), (float) ((view_W/bmRadManIcon.getWidth())*0.08333333333333333));
				Bitmap bmObjIcon1 = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix, true);
				canvas.drawBitmap(bmObjIcon1, (iGPSPointX)-(bmObjIcon1.getWidth()/2.0F), (iGPSPointY)-(bmObjIcon1.getHeight()/2.0F), mPaints);
            	
				bmObjIcon1.recycle();
				bmRadManIcon.recycle();
            	
            	System.gc();
			}	  
    	}
    }
    
    public class DrawViewforTouch extends View
    {
    	private Matrix matrix;
    	private Paint mPaints;
    	final private Paint mLinePaint = new Paint();
    	final private Paint mTextPaint;
    	/**
    	 * At view_W 480 the line stroke is 6 px, the shadow offset 2 px and the text size 60 px,
    	 * all scaling linearly with the width.
    	 */
    	final private float fMeasureValue1 = (float)(view_W/480.0*6);
    	final private float fMeasureValue2 = (float)(view_W/480.0*2);
    	final private int iTextSize1;
    	
    	public DrawViewforTouch(Context context) 
    	{
    		super(context);
    		
    		mLinePaint.setStrokeWidth(fMeasureValue1);
    		mLinePaint.setFakeBoldText(true);
    		mLinePaint.setColor(Color.RED);
    		iTextSize1 = (int) (60.0 * view_W / 480.0);
    		mTextPaint = new Paint();
    		mTextPaint.setFakeBoldText(true);
    		mTextPaint.setColor(Color.BLACK);
    		mTextPaint.setTextSize(iTextSize1);
    		matrix = new Matrix();
    	}
    	
    	@Override
    	protected void onDraw(Canvas canvas)
    	{	
    		// Runs only while IsDrawTouch is 1. drawTouchEvent sets it after a touch, and
    		// createTouchView or the 3 s timeout clears it.
    		if ( IsDrawTouch == 1 )
        	{
        		if ( (dbGPSLatitude != 999.0) && 
        			 (dbGPSLongitude != 999.0) )
        		{
        			double dbTextP_GPS_Distance,dbTextP_GreenF_Distance , dbTextP_Tee_Distance;
        			float fPx_for_TouchAndGreenFDis,fPy_for_TouchAndGreenFDis;
        			String strDisTouchAndTee;
        			
        			// Finds the last type 31 item and the last type 29 item by index. If either
        			// type is absent its index stays 0, so the first list item is used.
        			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        			int countText1 = 0;
        			int countGreenF = 0;
        			int countTee = 0;

        			while (itText.hasNext())
        			{
        				itText.next();

        				if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
        				{
        					countGreenF = countText1;
        				}
        				else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 29)
        				{
        					countTee = countText1;
        				}

        				countText1++;
        			}
        			
        			// Converts the touched pixel back to latitude and longitude with the inverse
        			// projection, using the same hole parameters and background size.
        			ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,iTouchPx,iTouchPy,bmBk_H,bmBk_W);
            		double dbTouchLong = cGetLonLatPoint.getLongtitude;
        			double dbTouchLat = cGetLonLatPoint.getLatitude;
        					
        			dbTextP_GPS_Distance = new ClassCalDistance(dbTouchLat,dbTouchLong,dbGPSLatitude,dbGPSLongitude,Begin.DIS_UNIT_TYPE).getDistance;

        			//離目前位置太遠時改以Tee計算
        			if (DisLimit(dbTextP_GPS_Distance,Begin.DIS_UNIT_TYPE, 5000))
    			    {
    					// This branch runs when the touch is more than 5000 m from the player
    					// after unit conversion. The line and label then measure from the type 29
    					// item instead of the player. Otherwise the line runs to the player pixel
    					// and the label shows the touch-to-player distance.
    					mLinePaint.setStrokeWidth(fMeasureValue1);
    					canvas.drawLine(iTouchPx,iTouchPy,
    							lisObjInfoAdd.get(countTee).PointXAdd,lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
    					
    					/*Tee*/
    					dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countTee).LatAdd,lisObjInfoAdd.get(countTee).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
    					
    					if (!DisLimit(dbTextP_Tee_Distance,Begin.DIS_UNIT_TYPE, 5))
    				    {
    			        	strDisTouchAndTee =  "---";
    				    }
    					else if (dbTextP_Tee_Distance >= 999.0)
   	    				{
    						strDisTouchAndTee = "999";
 	    				}
    					else
    		    		{
    						strDisTouchAndTee = new StringBuilder().append((int)dbTextP_Tee_Distance).toString();
    		    		}
    					
    					// The label keeps clear of the right edge. If the touch is within 1/3.5 of
    					// the width from that edge, the label moves a quarter width left;
    					// otherwise it goes a twelfth right. With bmBk_W 640 and touch x 500, 140
    					// < 182.9, so the label starts at 340. The aerial view measures against
    					// view_W instead.
    					if (iMapType == 2)
    	    			{
    	    				if ((view_W - iTouchPx) < (view_W/3.5))
    	    				{
    	    					fPx_for_TouchAndGreenFDis = iTouchPx - (view_W)/4;
    	    				}
    	    				else
    	    				{
    	    					fPx_for_TouchAndGreenFDis = iTouchPx + (view_W)/12;
    	    				}
    	    			}
    	    			else
    	    			{
    	    				if ((bmBk_W - iTouchPx) < (bmBk_W/3.5))
    	    				{
    	    					fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
    	    				}
    	    				else
    	    				{
    	    					fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
    	    				}
    	    			}
    					
    					// The layout view draws the text white and then black, giving a light
    					// edge. The green view with data and the aerial view draw black and then
    					// white. The fallback green view would draw no text, but it never reaches
    					// onDraw with IsDrawTouch 1.
    					if (!((iMapType == 0) && (IsTrueGreen == 1))&& iMapType != 2)
    					{
    						if (iMapType == 1)
        			        {
    							//白邊
        			        	mTextPaint.setColor(Color.WHITE);
        			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,(iTouchPy + view_H/8)+fMeasureValue2, mTextPaint);
        			        	//主色
        			        	mTextPaint.setColor(Color.BLACK);
        			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,iTouchPy + view_H/8, mTextPaint);
        			        }
    					}
    					else
    					{
    			        	mTextPaint.setColor(Color.BLACK);
    			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,(iTouchPy + view_H/8)+fMeasureValue2, mTextPaint);
    			        	//主色
    			        	mTextPaint.setColor(Color.WHITE);
    			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,iTouchPy + view_H/8, mTextPaint);
    					}
    			    }
        			else
        			{
        				mLinePaint.setStrokeWidth(fMeasureValue1);
            			canvas.drawLine(iTouchPx,iTouchPy,
            					iGPSPointX,iGPSPointY, mLinePaint);
            			
            			// The player icon is drawn here because handleTouchEven hid the marker
            			// layer.
            			Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(), R.drawable.kid_1);
           	        	matrix.setScale((float) ((view_W/bmRadManIcon.getWidth())*0.08333333333333333), (float) ((view_W/bmRadManIcon.getWidth())*0.08333333333333333));
           				Bitmap bmman = Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix, true);
           				canvas.drawBitmap(bmman, (iGPSPointX)-(bmman.getWidth()/2.0F), (iGPSPointY)-(bmman.getHeight()/2.0F), mPaints);
               	        
           				bmman.recycle();
           				bmRadManIcon.recycle();
                    	
            			/*Text*/
            			dbTextP_GPS_Distance = new ClassCalDistance(dbTouchLat,dbTouchLong,dbGPSLatitude,dbGPSLongitude,Begin.DIS_UNIT_TYPE).getDistance;
            	    
            			if (!DisLimit(dbTextP_GPS_Distance,Begin.DIS_UNIT_TYPE, 5))
        			    {
            	        	strDisTouchAndTee =  "---";
        			    }
            			else if (dbTextP_GPS_Distance >= 999.0)
      	    				{
        						strDisTouchAndTee = "999";
    	    				}
        					else
        		    		{
        						strDisTouchAndTee = new StringBuilder().append((int)dbTextP_GPS_Distance).toString();
        		    		}
            	    	
            	    	if (iMapType == 2)
            			{
            				if  ((view_W - iTouchPx) < (view_W/3.5))
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx - (view_W)/4;
            				}
            				else
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx + (view_W)/12;
            				}
            			}
            			else
            			{
            				if ((bmBk_W - iTouchPx) < (bmBk_W/3.5))
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
            				}
            				else
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
            				}
            			}
            	        
            	        if (!((iMapType == 0) && (IsTrueGreen == 1))&& iMapType != 2)
    					{
    						if (iMapType == 1)
        			        {
    							//白邊
        			        	mTextPaint.setColor(Color.WHITE);
        			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,(iTouchPy + view_H/8)+fMeasureValue2, mTextPaint);
        			        	//主色
        			        	mTextPaint.setColor(Color.BLACK);
        			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,iTouchPy + view_H/8, mTextPaint);
        			        }
    					}
    					else
    					{
    			        	mTextPaint.setColor(Color.BLACK);
    			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,(iTouchPy + view_H/8)+fMeasureValue2, mTextPaint);
    			        	//主色
    			        	mTextPaint.setColor(Color.WHITE);
    			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,iTouchPy + view_H/8, mTextPaint);
    					}
        			}
        			
        			// The line, red point and distance to the type 31 item appear only in the
        			// layout and aerial views, not in the green view with data.
        			if (!((iMapType == 0) && (IsTrueGreen == 1)))
        			{
        				/*Green F*/
        				mLinePaint.setStrokeWidth(fMeasureValue1);
                        canvas.drawLine(iTouchPx,iTouchPy,
                        		lisObjInfoAdd.get(countGreenF).PointXAdd,lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);
                        
                        Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
                        matrix.setScale((float) ((view_W/bmRedPoint.getWidth())*0.0625), (float) ((view_W/bmRedPoint.getWidth())*0.0625));
               			Bitmap bmObjIcon1 = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix, true);
                        canvas.drawBitmap(bmObjIcon1, (lisObjInfoAdd.get(countGreenF).PointXAdd)-(bmObjIcon1.getWidth()/2.0F), (lisObjInfoAdd.get(countGreenF).PointYAdd)-(bmObjIcon1.getHeight()/2.0F), mPaints); 
                        
                        bmObjIcon1.recycle();
                        bmRedPoint.recycle();

                        dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countGreenF).LatAdd,lisObjInfoAdd.get(countGreenF).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
            	    
                        if (!DisLimit(dbTextP_GreenF_Distance,Begin.DIS_UNIT_TYPE, 5))
        			    {
                        	strDisTouchAndTee =  "---";
        			    }
        				else if (dbTextP_GreenF_Distance >= 999.0)
      	    				{
        					strDisTouchAndTee = "999";
    	    				}
        					else
        		    		{
        						strDisTouchAndTee = new StringBuilder().append((int)dbTextP_GreenF_Distance).toString();
        		    		}
            	    	
            	    	// This label sits view_H/10 above the touch but never above y = 30.
            	    	if (iTouchPy - view_H/10 < 30)
            			{
            				fPy_for_TouchAndGreenFDis = 30;
            			}
            			else
            			{
            				fPy_for_TouchAndGreenFDis = iTouchPy - view_H/10;
            			}
            	    	
            	    	if (iMapType == 2)
            			{
            	    		if ((view_W - iTouchPx) < (view_W/3.5))
            				{
            	    			fPx_for_TouchAndGreenFDis = iTouchPx - (view_W)/4;
            				}
            				else
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx + (view_W)/12;
            				}
            			}
            			else
            			{
            				if ((bmBk_W - iTouchPx) < (bmBk_W/3.5))
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
            				}
            				else
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
            				}
            			}
            	        
            	        if (!((iMapType == 0) && (IsTrueGreen == 1)) && iMapType != 2)
        				{
        					if (iMapType == 1)
        			        {
        						mTextPaint.setColor(Color.WHITE);
        			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
        			        	mTextPaint.setColor(Color.BLACK);
        			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,fPy_for_TouchAndGreenFDis, mTextPaint);
            			    } 
        				}
        				else
        				{
        					mTextPaint.setColor(Color.BLACK);
    			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
    			        	mTextPaint.setColor(Color.WHITE);
    			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,fPy_for_TouchAndGreenFDis, mTextPaint);
        				}
        			}
        			
        			/*cross*/
        			Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(), R.drawable.tenword);
           	        // The cross is a sixth of view_W wide, centred on the touched point, and drawn
           	        // last so it sits above the lines and labels.
           	        matrix.setScale((float) ((view_W/bmTenWord.getWidth())*0.16666666666666666), (float) ((view_W/bmTenWord.getWidth())*0.16666666666666666));
               		Bitmap bmten = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix, true);
               		canvas.drawBitmap(bmten, iTouchPx-(bmten.getWidth()/2.0F), iTouchPy-(bmten.getHeight()/2.0F), mPaints);
               		
               		bmten.recycle();
               		bmTenWord.recycle();
        		}
        		else
        		{
        			// Without a GPS position there is no player to measure from, so this path
        			// always uses the type 29 item as the origin.
        			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
        			int countText1 = 0;
        			int countGreenF = 0;
        			int countTee = 0;

        			while (itText.hasNext())
        			{
        				itText.next();

        				if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
        				{
        					countGreenF = countText1;
        				}
        				else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 29)
        				{
        					countTee = countText1;
        				}

        				countText1++;
        			}
        			
        			mLinePaint.setStrokeWidth(fMeasureValue1);
        			canvas.drawLine(iTouchPx,iTouchPy,
        					lisObjInfoAdd.get(countTee).PointXAdd,lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
        			
        			ClassGetLonLatPoint cGetLonLatPoint = new ClassGetLonLatPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,iTouchPx,iTouchPy,bmBk_H,bmBk_W);
        			
        			double dbTouchLat = cGetLonLatPoint.getLatitude;
        			
        			double dbTouchLong = cGetLonLatPoint.getLongtitude;
        			
        			if (!((iMapType == 0) && (IsTrueGreen == 1)))
        			{
        				/*Green F*/
        				mLinePaint.setStrokeWidth(fMeasureValue1);
                        canvas.drawLine(iTouchPx,iTouchPy,
                        		lisObjInfoAdd.get(countGreenF).PointXAdd,lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);
                        
                        Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.redpoint);
                        matrix.setScale((float) ((view_W/bmRedPoint.getWidth())*0.0625), (float) ((view_W/bmRedPoint.getWidth())*0.0625));
               			Bitmap bmObjIcon1 = Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix, true);
               			canvas.drawBitmap(bmObjIcon1, (lisObjInfoAdd.get(countGreenF).PointXAdd)-(bmObjIcon1.getWidth()/2.0F), (lisObjInfoAdd.get(countGreenF).PointYAdd)-(bmObjIcon1.getHeight()/2.0F), mPaints); 
                        
               			bmObjIcon1.recycle();
               			bmRedPoint.recycle();

                        double dbTextP_GreenF_Distance = new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countGreenF).LatAdd,lisObjInfoAdd.get(countGreenF).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
                        String strDisTouchAndGreenF;
            	    
                        if (!DisLimit(dbTextP_GreenF_Distance,Begin.DIS_UNIT_TYPE, 5))
        			    {
                        	strDisTouchAndGreenF =  "---";
        			    }
        				else if (dbTextP_GreenF_Distance >= 999.0)
      	    				{
        					strDisTouchAndGreenF = "999";
    	    				}
        					else
        		    		{
        						strDisTouchAndGreenF = new StringBuilder().append((int)dbTextP_GreenF_Distance).toString();
        		    		}
            	    	
                        float fPy_for_TouchAndGreenFDis;
            	    	if (iTouchPy - view_H/10 < 30)
            			{
            				fPy_for_TouchAndGreenFDis = 30;
            			}
            			else
            			{
            				fPy_for_TouchAndGreenFDis = iTouchPy - view_H/10;
            			}
            	    	
            	    	float fPx_for_TouchAndGreenFDis;
            	    	if (iMapType == 2)
            			{
            	    		if ((view_W - iTouchPx) < (view_W/3.5))
            				{
            	    			fPx_for_TouchAndGreenFDis = iTouchPx - (view_W)/4;
            				}
            				else
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx + (view_W)/12;
            				}
            			}
            			else
            			{
            				if ((bmBk_W - iTouchPx) < (bmBk_W/3.5))
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
            				}
            				else
            				{
            					fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
            				}
            			}
            	        
            	        if (!((iMapType == 0) && (IsTrueGreen == 1)) && iMapType != 2)
        				{
        					if (iMapType == 1)
        			        {
        						mTextPaint.setColor(Color.WHITE);
        			        	canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+fMeasureValue2,fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
        			        	mTextPaint.setColor(Color.BLACK);
        			        	canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis,fPy_for_TouchAndGreenFDis, mTextPaint);
            			    } 
        				}
        				else
        				{
        					mTextPaint.setColor(Color.BLACK);
    			        	canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+fMeasureValue2,fPy_for_TouchAndGreenFDis+fMeasureValue2, mTextPaint);
    			        	mTextPaint.setColor(Color.WHITE);
    			        	canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis,fPy_for_TouchAndGreenFDis, mTextPaint);
        				}
        			}
        			
        			/*Tee*/
                    double dbTextP_Tee_Distance = new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countTee).LatAdd,lisObjInfoAdd.get(countTee).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
					String strDisTouchAndTee;
					
					if (!DisLimit(dbTextP_Tee_Distance,Begin.DIS_UNIT_TYPE, 5))
				    {
			        	strDisTouchAndTee =  "---";
				    }
					else if (dbTextP_Tee_Distance >= 999.0)
  	    				{
 						strDisTouchAndTee = "999";
	    				}
					else
		    		{
						strDisTouchAndTee = new StringBuilder().append((int)dbTextP_Tee_Distance).toString();
		    		}
					
					float fPx_for_TouchAndGreenFDis;
					if (iMapType == 2)
        			{
        	    		if ((view_W - iTouchPx) < (view_W/3.5))
        				{
        	    			fPx_for_TouchAndGreenFDis = iTouchPx - (view_W)/4;
        				}
        				else
        				{
        					fPx_for_TouchAndGreenFDis = iTouchPx + (view_W)/12;
        				}
        			}
        			else
        			{
        				if ((bmBk_W - iTouchPx) < (bmBk_W/3.5))
        				{
        					fPx_for_TouchAndGreenFDis = iTouchPx - bmBk_W/4;
        				}
        				else
        				{
        					fPx_for_TouchAndGreenFDis = iTouchPx + bmBk_W/12;
        				}
        			}
					
					if (!((iMapType == 0) && (IsTrueGreen == 1))&& iMapType != 2)
					{
						if (iMapType == 1)
				        {
							//白邊
				        	mTextPaint.setColor(Color.WHITE);
				        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,(iTouchPy + view_H/8)+fMeasureValue2, mTextPaint);
				        	
				        	//主色
				        	mTextPaint.setColor(Color.BLACK);
				        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,iTouchPy + view_H/8, mTextPaint);
				        }
					}
					else
					{
			        	mTextPaint.setColor(Color.BLACK);
			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+fMeasureValue2,(iTouchPy + view_H/8)+fMeasureValue2, mTextPaint);
			        	//主色
			        	mTextPaint.setColor(Color.WHITE);
			        	canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis,iTouchPy + view_H/8, mTextPaint);
					}
					
        			 /*cross*/
        			Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(), R.drawable.tenword);
                    matrix.setScale((float) ((view_W/bmTenWord.getWidth())*0.16666666666666666), (float) ((view_W/bmTenWord.getWidth())*0.16666666666666666));
                    Bitmap bmten = Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix, true);
                    canvas.drawBitmap(bmten, iTouchPx-(bmten.getWidth()/2.0F), iTouchPy-(bmten.getHeight()/2.0F), mPaints);
                    
                    bmten.recycle();
                    bmTenWord.recycle();
                   }
            }

    		
    		System.gc();
    	}

    	@Override
	   public boolean onTouchEvent(MotionEvent event)
	   {
		   final float x = event.getX(); // 取得觸控座標X
		   final float y = event.getY(); // 取得觸控座標Y

		   switch (event.getAction())
		   {
		   case MotionEvent.ACTION_DOWN:
			  // Only ACTION_DOWN starts touch mode; other actions are consumed by returning true
			  // but change nothing. Touch coordinates are in this view's space, which matches the
			  // background pixels because the view sits inside the scrolled RL_inSV.
			  iTouchPx = (int) x;
			  iTouchPy = (int) y;
			  
			  // In the aerial view, touches right of the picture (x > bmBk_W) are ignored, and the
			  // fallback green view ignores touches entirely. iTouchPx/iTouchPy are still updated
			  // in both cases.
			  if (iMapType == 2 && iTouchPx>bmBk_W) break;
			  if (iMapType == 0 && IsTrueGreen == 0) break;
			  handleTouchEven();

			  break;

		   default:
			   break;
		   }
		   return true;
	   }
    }
	
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Called through showDialog and removeDialog. DIALOG2_KEY is the cancellable wait dialog
        // opened by the green and aerial tabs. Cancelling it leaves the posted runnable in place,
        // so the view still switches after 5 s.
        Dialog dialog = null;
        
        switch (id)
        {
        case DIALOG1_KEY: 
        	ProgressDialog dialog2 = new ProgressDialog(this);
            dialog2.setTitle("Indeterminate");
            dialog2.setMessage(getText(R.string.SearchCourse_DownloadWait));
            dialog2.setIndeterminate(true);
            dialog2.setCancelable(true);
            dialog = dialog2;
            
            break;
            
        case DIALOG2_KEY: 
     	   ProgressDialog Watingdd = new ProgressDialog(CourseShowforLite3.this);
            Watingdd.setMessage(getText(R.string.SearchCourse_DownloadWait));
            Watingdd.setIndeterminate(true);
            Watingdd.setCancelable(true);
            
            dialog = Watingdd;
            
       	   break;
            
        default:
            break;
        }

        return dialog;
    }
    
    /**
     * Cancel only closes the dialog; the settings button goes to the system location settings.
     */
    private void OpenGpsDialog(String strMsg)              
    {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setMessage(strMsg);
        ad.setPositiveButton(getText(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int i)
            {

            }
        });
        ad.setNeutralButton(getText(R.string.settings1), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int i)
            {
            	Intent callGPSSettingIntent = 
                new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Location updates stop before the settings screen opens, and onResume requests
                // them again when the user comes back.
                mgr.removeUpdates(CourseShowforLite3.this);
                startActivity(callGPSSettingIntent);
            }
        });
        ad.show();  
    }
    
    private void openOptionsDialog(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int i)
					{

					}
				});
		ad.show();
	}
    
    private void openOptionsDialog3(String strMsg)
  	{
  		AlertDialog.Builder ad = new AlertDialog.Builder(this);
  		ad.setMessage(strMsg);
  		ad.setPositiveButton(getText(R.string.cancel),
  				new DialogInterface.OnClickListener()
  				{
  					public void onClick(DialogInterface dialog, int i)
  					{

  					}
  				});
  		ad.setNeutralButton(getText(R.string.settings1),
  				new DialogInterface.OnClickListener()
  				{
  					public void onClick(DialogInterface dialog, int i)
  					{
  						Intent callGPSSettingIntent =
  							new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
  						// Finishes this activity right after starting the wireless settings
  						// screen.
  						startActivity(callGPSSettingIntent);
  						finish();
  					}
  				});
  		ad.show();
  	}
    
  //*單位距離小於m時,回傳false;
    /**
    * @param Distance		需要判斷的距離
    * @param Distype		判斷距離來源單位
    * @param m				判斷是否到達之最小距離值
    * 
    * @return	若距離大於m回傳true
    *           若距離小於m回傳false
    */
    private boolean DisLimit( double Distance , byte Distype , double m)
    {
    	// Converts to metres by unit type: type 0 multiplies by 0.914402, type 1 by 1609.35, type
    	// 2 by 1000 and type 3 by 1. Any other type leaves 0 and so returns false. The result is
    	// true only when strictly greater than m: 5 units of type 0 is 4.572 m, not over 5, so
    	// false; 6 units is 5.486 m, so true.
    	boolean bo = false;
    	double DisforM = 0;
    	
    	//統一距離公尺單位
		if (Distype == 0)
		{
			DisforM = Distance*0.914402;
		}
		else if (Distype == 1)
		{
			DisforM = Distance*1609.35;
		}
		else if (Distype == 2)
		{
			DisforM = Distance*1000.0;
		}
		else if (Distype == 3)
		{
			DisforM = Distance*1.0;
		}
		
		if (DisforM > m )
		{
			bo = true;
		}
    	
    	return bo;
    }
	
    /**
     * The upgrade button sets the static Begin.BACK_TYPE and Begin.MAIN_TO_WHERE to 1 and then
     * finishes this screen. The demo button opens Info_Demo5 and keeps this screen open, and the
     * later button only closes the dialog.
     */
    private void GoUpgradeDialog(String Title_Item)
	{
		new AlertDialog.Builder(this)
		.setMessage(Title_Item)
		.setPositiveButton(getText(R.string.LoginUserInfo_Upgrade), new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int i)
		    {
		    	Begin.BACK_TYPE = 1;
				Begin.MAIN_TO_WHERE = 1;
		    	finish();
		    }
		})
		.setNeutralButton(getText(R.string.Info_Demo), new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int i)
		    {
	    		Intent intent = new Intent();      
	    		intent.setClass(CourseShowforLite3.this, Info_Demo5.class);
	    		startActivity(intent);
		    }
		})
		.setNegativeButton(getText(R.string.LoginUserInfo_Later), new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int i)
		    {
		    }
		})
		.show();
	}

	@Override
	public void onLocationChanged(Location location_update)
	{
		// 將及時取得的GPS位置的緯度經度資訊回傳給變數，之後供外部叫用
		dbGPSLatitude = location_update.getLatitude();
		dbGPSLongitude = location_update.getLongitude();
		
		 // The coordinates above are stored on every update whatever the satellite count; the
		 // title shows a number only when the status listener last counted three or more.
		 if (NumOfSatel >= 3)
	        {   
	        	txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString() + NumOfSatel);
	        }
	        else
	        {
	        	txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
	        }
		
		//觸控顯示中只更新位置座標，否則重新計算所有資料
		if (IsTouching)
		{
			// In touch mode only the player pixel and the overlay refresh, so the distance rows
			// and layers hidden by handleTouchEven stay hidden until runnableForTouch restores
			// them.
			GetGpsXY();
        	drawTouchEvent();
		}
		else
		{
			GetGps_CalDis_Draw();
		}
		if( (dbGPSLatitude != 999.0) && (dbGPSLongitude != 999.0) )
		{
			// While measuring (state 1), the mark's end point follows each update and the button
			// text changes; the start stays where MarkClick set it.
			if (iMarkType == 1)
			{
				dbMarkEndLat = dbGPSLatitude;
				dbMarkEndLon = dbGPSLongitude;
				drawMark();
			}
		}
		else
		{
			if (iMarkType == 1)
			{
				iMarkType = 2;
				drawMark();
			}
		}

		System.gc();
	}
	
	public void onProviderDisabled(String provider)
	{
		
	}

	public void onProviderEnabled(String provider)
	{
		
	}

	public void onStatusChanged(String provider,int status,Bundle extras)
	{
		
	}
	
	//其他全域變數
	private int iHoleNum;
	private int iHoleCount;
	/**
	 * Hole corner coordinates copied by getHoleInfo and passed to both projections.
	 */
	private double dbLULat, dbLULong, dbRDLat, dbRDLong;
	/**
	 * These are static, so the angle and ratio are shared by every instance of this class.
	 */
	static short shtRatio, shtAngle;
	private int iObjNum;
	private int iGPSPointX, iGPSPointY;
	/**
	 * 999.0 in either coordinate means no usable position; each distance, marker and mark path
	 * checks for it.
	 */
	private double dbGPSLatitude, dbGPSLongitude;
	private View drawViewforTouch,drawViewforLine,drawViewforIcon,drawViewforMan;
	/**
	 * Draw flags read by the inner views' onDraw. The helper methods set them and then call
	 * postInvalidate.
	 */
	private int IsDrawLine = 0;
	private int IsDrawIcon = 0;
	private int IsDrawTouch = 0;
	private int IsDrawMan = 0;
	private double Dis_GreenC_GPS;
	private GpsStatus gpsStatus;
	private LocationManager mgr;
	private Location location; 

	/**
	 * 0 is the green view, 1 the layout view and 2 the aerial view, matching the tab buttons; it
	 * starts at 1.
	 */
	private int iMapType = 1;
	
	/*Mark*/
	private int iMarkHole;
	/**
	 * 0 is idle, 1 is measuring with the end following GPS, and 2 is frozen; the state applies
	 * only on iMarkHole.
	 */
	private int iMarkType = 0;
	private double dbMarkEndLat;
	private double dbMarkEndLon;
	private double dbMarkStartLat;
	private double dbMarkStartLon;
	private Button btnMark;
	private static final int bar_H = 40;
	
	private int iTouchPx;
	private int iTouchPy;
	
	//Dialog
	private static final int DIALOG1_KEY = 0;
	private static final int DIALOG2_KEY = 1;//網路等待對話盒

	//TextView
	private TextView txtHole;
	private TextView[] txtDis;
	private TextView[] txtDisBCF;
	private TextView txtTitle;
	
	//LinearLayout
	private LinearLayout LL;
	private LinearLayout LLMaskBk;
	private LinearLayout LLBar;
	private LinearLayout LLDis,LLDisBCF;
	
	//RelativeLayout
	private RelativeLayout RL;
	private RelativeLayout RL_inSV;
	
	//HorizontalScrollView
	private HorizontalScrollView HSV;
	//ScrollView
	private ScrollView SV;
	
	//Handler
	private Handler handlerForTouch;
	/**
	 * Reassigned each time a network wait starts, so onPause cancels through the most recent
	 * handler.
	 */
	private Handler handlerForWattingSat;
	private Handler handlerForWattingGreen;
	
	//ImageButton
	private ImageButton imgbtnFont;
	private ImageButton imgbtnNext;
	
	//Button
	private Button btnRec;
	private Button btnFW;
	private Button btnGreen;
	private Button btnSat;
	
	//List
	private List<ClassObjInfoAdd2> lisObjInfoAdd_beforeSort,lisObjInfoAdd;
	
	//Network
	private boolean IsCheckNet = false;
	
	//imageView
	private ImageView imgBk, imgBkforSatMap, imgMaskBk, imgGoogle;
	/**
	 * 1 when the green background comes from SelectHoleforLite.CSTLMAP data, 0 for the bundled
	 * fallback picture.
	 */
	private int IsTrueGreen = 0;
	
	/**
	 * Satellites reported as usedInFix in the last status event; onLocationChanged reads it for
	 * the title.
	 */
	private int NumOfSatel;
	/**
	 * Floats, so divisions such as view_W / bitmap width keep their fractions.
	 */
	private float view_H,view_W;
	/**
	 * Pixel size of the scaled background set by setBk. Both projections, the draw views' minimum
	 * sizes and the touch and marker bounds depend on it.
	 */
	private int bmBk_H,bmBk_W;
	
	/**
	 * True from a touch until runnableForTouch fires; the location and satellite callbacks read it
	 * to skip the full distance refresh.
	 */
	private boolean IsTouching = false;

}
