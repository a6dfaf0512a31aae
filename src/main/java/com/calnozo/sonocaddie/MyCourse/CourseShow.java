/*
 * Shows one golf hole at a time on a scrollable map in one of three modes: a layout drawing
 * (iMapType 1), a green image (0) and a satellite image (2). It projects the hole's stored objects
 * and the device's GPS fix onto that map and lists live distances from the player to the green
 * back, centre and front and to other objects. Every hole or mode change runs the same chain:
 * setBk sizes the background and sets bmBk_W/bmBk_H, getHoleInfo rebuilds lisObjInfoAdd with pixel
 * positions for that size, then the drawing layers are refreshed and moveBk scrolls toward the
 * green. Four View layers inside the scroll container read the activity's shared fields in onDraw,
 * so each one is driven by setting its flag and calling postInvalidate. A latitude or longitude of
 * 999 means there is no usable fix. Touching the map briefly replaces the normal layers with
 * distances measured from the touched point, and the mark button measures the distance walked from
 * a start point on the current hole.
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

/**
 * Receives GPS fixes itself through LocationListener. onResume registers it for GPS updates, and
 * onPause and onDestroy unregister it.
 */
public class CourseShow extends Activity implements LocationListener{

	//********GPS variables******************************************************************************
	private LocationManager mgr;
	/**
	 * Refreshed from the location manager on every satellite status event.
	 */
	private GpsStatus gpsStatus;
	private Location location;
	/**
	 * Number of satellites used in the last fix, counted in onGpsStatusChanged. The title shows it
	 * only when it is 3 or more.
	 */
	private int NumOfSatel;
	/**
	 * Current player position. A value of 999 in either coordinate is the no-fix marker that every
	 * distance and drawing routine checks before using the position.
	 */
	private double dbGPSLatitude;
    private double dbGPSLongitude;
    /**
     * Player position in pixels on the scaled background. Only GetGpsXY writes it, and only while
     * a fix exists, so it keeps its last value after the fix is lost.
     */
    private int iGPSPointX;
    private int iGPSPointY;
	// GPS Variables end****************************************************************************************
    
    private static final int bar_H=40;     
	/**
	 * Dialog ids handled by onCreateDialog. DIALOG2_KEY is the progress dialog shown during the
	 * five-second network wait of the green and satellite buttons.
	 */
	private final static int DIALOG1_KEY = 0;
	private final static int DIALOG2_KEY = 1;
	private LinearLayout LLMaskBk,LL;
	private RelativeLayout RL,RL_inSV;
	private ScrollView SV;
	private HorizontalScrollView HSV;
	private ImageView imgBk,imgBkforSatMap,imgMaskBk,imgGoogle;  //調整背景
	private Button btnRec,btnFW,btnGreen,btnSat,btnMark;  //bar上鍵
	private ImageButton imgbtnFont,imgbtnNext;  //前後洞
	private TextView txtTitle;  //Title 上的GPS的天線標示
	private TextView txtHole;  //洞號
	private ProgressBar proWaitingMark;
	/**
	 * Created in views with nine distance rows and three B/C/F label rows, all in the fixed
	 * overlay that does not scroll with the map.
	 */
	private TextView[] txtDis,txtDisBCF;  //距離文字的TextView
	/**
	 * iHoleNum is the zero-based hole index (the label shows it plus one). iMapType is 0 for
	 * green, 1 for layout, 2 for satellite. iMarkType is 0 for no mark, 1 for measuring and 2 for
	 * stopped. iTouchPx/iTouchPy hold the last touched pixel. iMarkHole is the hole the mark
	 * belongs to.
	 */
	private int iHoleCount,iHoleNum,iMapType,iMarkType,iObjNum,iTouchPx,iTouchPy,
 	iMarkHole;
	/**
	 * Distance from the fix to the midpoint of the green front and back coordinates, in the user's
	 * unit. GetGps_Obj_Dis sets it and drawObjDis shows it in the C row.
	 */
	private double  Dis_GreenC_GPS;
	//非bar範圍的變數
	private float view_H,view_W;
	private LinearLayout LLBar,LLDis,LLDisBCF;    
	//地圖資訊變數
	private double dbLULat, dbLULong, dbRDLat, dbRDLong;
	/**
	 * Per-hole rotation and ratio values, copied in getHoleInfo together with the corner
	 * coordinates. Both projection classes receive them: pixel from position and position from
	 * pixel.
	 */
	static short shtAngle,shtRatio;
	/**
	 * Pixel size of the scaled background, set by setBk. Objects and the GPS fix are projected
	 * with this size, so setBk must run before getHoleInfo and GetGpsXY, or the points land where
	 * the previous image was.
	 */
	private int  bmBk_H, bmBk_W;
//View canvas declare
	private View drawViewforLine, drawViewforIcon, drawViewforTouch,drawViewforMan;
	/**
	 * Each layer's onDraw paints only when its flag is nonzero. IsDrawIcon 1 draws object icons, 2
	 * the centre on the green image, 3 the centre on the satellite image.
	 */
	private int  IsDrawLine=0, IsDrawIcon=0, IsDrawTouch=0,  IsDrawMan=0;
	/**
	 * True from a map touch until runnableForTouch runs. While it is true, new fixes update only
	 * the touch layer.
	 */
	private boolean IsTouching;         //是否正在觸控

	/**
	 * Start and end of the distance mark. They start at 999 and are filled from the fix when
	 * marking begins.
	 */
	private double dbMarkStartLat,dbMarkStartLon,dbMarkEndLat,dbMarkEndLon;
	/**
	 * lisObjInfoAdd_beforeSort holds every object of the hole. lisObjInfoAdd is the filtered list
	 * that every layer and distance routine reads.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd,lisObjInfoAdd_beforeSort;
//handler
	private Handler handlerForTouch,handlerForWattingSat,handlerForWattingGreen ;
	
	//網路檢查
	private int IsTrueGreen=0;
	/**
	 * Set true after either map button's five-second wait. From then on those buttons skip the
	 * network test, and setBk uses the green image even without connectivity.
	 */
	private boolean IsCheckNet=false;
	
	/**
	 * Sets up state, views and the first hole, then installs the custom title. Method order
	 * matters: views creates the ImageViews and view_W/view_H that setBk uses, and setBk sets the
	 * size that getHoleInfo projects with.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starting hole and hole count come from the selection screen's static state.
		iHoleNum=SelectHole.HOLE_NUM;
		iHoleCount=SelectHole.CCOURSE.getHoleCount;
		// The screen always opens on the layout map with no mark, and the mark hole equal to the
		// current hole, so drawMark shows the idle icon.
		iMapType=1;
		iMarkType=0;
		IsTouching=false;
		iMarkHole=iHoleNum;
		LL =new LinearLayout(this);
		// Created before any code path can call removeCallbacks on them in onPause or onDestroy.
		handlerForTouch=new Handler();
		handlerForWattingSat=new Handler();
		handlerForWattingGreen=new Handler();
		// The 999 marker keeps the mark coordinates recognisable as unset until the first mark
		// press copies in a fix.
		dbMarkEndLat=999.0;
		dbMarkEndLon=999.0;
		dbMarkStartLat=999.0;
		dbMarkStartLon=999.0;
		// GPS leaves the position at the 999 no-fix marker, so the first distance pass below shows
		// "---" everywhere until a location update arrives.
		GPS();
		views();
		setBk();
		getHoleInfo();         //找出本洞資訊
		draw_Obj_Dis_Line(); //傳量pView的變數有改變後要用
		drawObjIcon(); //傳量pView的變數有改變後要用
		GetGps_CalDis_Draw();
		createTouchView();   //傳量pView的變數有改變後要用(縮圖方式)
	    moveBk();               //傳量pView的變數有改變後要用
	    drawMark();
		// requestWindowFeature must come before setContentView, and the custom title layout is
		// installed only by setFeatureInt afterwards. txtTitle therefore cannot be looked up
		// earlier, and listener follows once all buttons exist.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(LL);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
		txtTitle = (TextView)this.findViewById(R.id.txtTitle);
		txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
		txtTitle.setTextSize(20);
		txtTitle.setTextColor(Color.WHITE);
		txtTitle.getPaint().setFakeBoldText(true);
		listener();
		System.gc();
	}

	/**
	 * Stops GPS updates and every pending delayed task, so no network-wait or touch-restore task
	 * fires while paused. The wait dialog is removed too. Any exception is swallowed, so the later
	 * steps are skipped if an earlier one throws.
	 */
	public void onPause(){
		super.onPause();
	    try
	    {
	    	   mgr.removeUpdates(this);
			   handlerForWattingSat.removeCallbacks(runnableForWattingSat);
			   handlerForWattingGreen.removeCallbacks(runnableForWattingGreen);
			   handlerForTouch.removeCallbacks(runnableForTouch);            //取消摸按點效果
			   removeDialog(DIALOG2_KEY);
		    }catch(Exception e){}
	}
	public void onResume(){
		super.onResume();
		try
		 {
		    // Asks for GPS fixes at most every 1000 ms, and only after a movement of at least 1
		    // metre.
		    mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER,1000,1,this);
		    // onPause cancelled the three-second restore, so an active touch overlay is cleared
		    // right away by posting the restore task without delay.
		    if(IsTouching)
		    	handlerForTouch.post(runnableForTouch);        //恢復摸按點效果
		    // Redraws every layer after returning, because the fix or settings may have changed
		    // while paused.
		    draw_Obj_Dis_Line(); //傳量pView的變數有改變後要用
			drawObjIcon(); //傳量pView的變數有改變後要用
			GetGps_CalDis_Draw();
		    createTouchView();   //傳量pView的變數有改變後要用(縮圖方式)
			moveBk();               //傳量pView的變數有改變後要用
			
		 }catch(Exception e){}	
	}
	/**
	 * Unregisters the location listener, the satellite listener and the touch task before the view
	 * references are dropped, so no callback runs against the nulled fields.
	 */
	protected void onDestroy() {
		mgr.removeUpdates(this);
		mgr.removeGpsStatusListener(onGpsStatusChange);
		handlerForTouch.removeCallbacks(runnableForTouch);            //取消摸按點效果
		this.imgBk=null;
		this.imgBkforSatMap=null;
		this.imgMaskBk=null;
		this.imgGoogle=null;
		this.imgBkforSatMap=null;
		this.btnRec=null;
		this.btnFW=null;
		this.btnGreen=null;
		this.btnSat=null;
		this.btnMark=null;
		this.imgbtnFont=null;
		this.imgbtnNext=null;
		this.drawViewforIcon=null;
		this.drawViewforTouch=null;
		this.drawViewforLine=null;
		// Children are removed from each container before its reference is cleared, working from
		// the inner scroll content outward to the root layout.
		this.RL_inSV.removeAllViews();
		this.RL_inSV=null;
		this.HSV.removeAllViews();
		this.HSV=null;
		this.SV.removeAllViews();
		this.SV=null;
		this.LLMaskBk.removeAllViews();
		this.LLMaskBk=null;
		this.LLBar.removeAllViews();
		this.LLBar=null;
		this.LLDis.removeAllViews();
		this.LLDis=null;
		this.LLDisBCF.removeAllViews();
		this.LLDisBCF=null;
		this.RL.removeAllViews();
		this.RL=null;
		this.LL.removeAllViews();
		this.LL=null;
		System.gc();
		super.onDestroy();
	}
	//偵聽鍵
	private void listener()
	{
		// Wires each bar and navigation button. This must run after views has created them.
		imgbtnFont.setOnClickListener(FontClick);
		imgbtnNext.setOnClickListener(NextClick);
		btnRec.setOnClickListener(RecClick);
		btnFW.setOnClickListener(FWClick);
		btnGreen.setOnClickListener(GreenClick);
		btnSat.setOnClickListener(SatMapClick);
		btnMark.setOnClickListener(MarkClick);
	}
	
    //前洞
	private Button.OnClickListener FontClick =new Button.OnClickListener(){

		// Moves to the previous hole with wrap-around. With 18 holes, index 0 becomes 17, and any
		// other index drops by one.
		public void onClick(View v) {
			if(iHoleNum==0){
				iHoleNum=iHoleCount-1;
			}
			else{
			    iHoleNum-=1;
			}
			// Keeps the shared static hole index in step with this screen.
			SelectHole.HOLE_NUM=iHoleNum;
			// Runs the full redraw chain in dependency order: background size, then object pixels,
			// then the layers that read them, then the scroll position and the mark button.
			setBk();
			getHoleInfo();        //找出本點資訊
			draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			createTouchView();                     //重繪縮圖
			txtHole.setText("Hole "+(iHoleNum+1));
			moveBk();                                       //整個view移動
			drawMark();
			// After every hole change, prompts to open the location settings if the GPS provider
			// is switched off.
			if(!mgr.isProviderEnabled(LocationManager. GPS_PROVIDER))
				  OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			System.gc();
		}
	};
	//下洞
	private Button.OnClickListener NextClick =new Button.OnClickListener(){

		// Moves to the next hole with wrap-around. With 18 holes, index 17 becomes 0; the >= check
		// also wraps any index already past the end.
		public void onClick(View v) {
            if(iHoleNum>=iHoleCount-1){
				iHoleNum=0;
			}
			else{
				iHoleNum+=1;
			}
            SelectHole.HOLE_NUM=iHoleNum;
            setBk();
			getHoleInfo();        //找出本點資訊
			draw_Obj_Dis_Line();
			drawObjIcon();
			GetGps_CalDis_Draw();
			createTouchView();              //重繪縮圖
			txtHole.setText("Hole "+(iHoleNum+1));
			moveBk();                                       //整個view移動
			drawMark();
			if(!mgr.isProviderEnabled(LocationManager. GPS_PROVIDER))
				OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			System.gc();
		}
	};

    /**
     * Picks what the icon layer paints for the current mode. Object icons appear only on the
     * layout map, the green-centre icon on the real green image or the satellite image, and
     * nothing on the placeholder green background (IsTrueGreen 0).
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

    	
    	// The layer's minimum size matches the scaled background, so it covers the whole
    	// scrollable map.
    	drawViewforIcon.setMinimumHeight(bmBk_H);
		drawViewforIcon.setMinimumWidth(bmBk_W);
		drawViewforIcon.postInvalidate();
    }
    
    /**
     * Leader lines from objects to the distance column are drawn only on the layout map.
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
	 * Draws a leader line from each hazard-type object to the row of the right-hand distance
	 * column that shows its distance.
	 */
	public class DrawViewforLine extends View {
			private Paint mLinePaint;
			/**
			 * Stroke widths scale from a 480-pixel reference width. At view_W 480 the line is 3 px
			 * and the shadow offset 2 px; at 720 they are 4.5 and 3 px.
			 */
			private float fMeasureValue1=(float) (view_W/480.0*3);  
			private float fMeasureValue2=(float) (view_W/480.0*2);
		    private float fMeasureW1;
		    private float fMeasureH1;
		
		public DrawViewforLine(Context context ) {
			super(context);
			mLinePaint = new Paint();	
			mLinePaint.setStrokeWidth(fMeasureValue1);
			mLinePaint.setFakeBoldText(true);
			mLinePaint.setColor(Color.BLACK);
			// fMeasureW1 is the length of the short horizontal stub. fMeasureH1 is one distance
			// row, view_H/11, the same height views gives each txtDis row.
			fMeasureW1=view_W/15;
		    fMeasureH1=view_H/11;
		}
		protected void onDraw(Canvas canvas) {
			if(IsDrawLine==1 )
			{
					int countText1=0,countText2=0;
					// The iterator only counts elements; each element is read by index through
					// countText1.
					Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
					while (itText.hasNext()) { 
					   itText.next();
					// Tee, green front and green back are skipped because they have no leader
					// line; the front and back have fixed B and F rows instead.
					if(lisObjInfoAdd.get( countText1).ObjTypeAdd!=31
					&& lisObjInfoAdd.get( countText1).ObjTypeAdd!=30
					&&lisObjInfoAdd.get( countText1).ObjTypeAdd!=29){
						
						 mLinePaint.setColor(Color.WHITE);
						 // Runs from the row anchor to the object's pixel. The anchor is at x =
						 // 3/4 of the width and y = (countText2+4)·H1. With view_H 760, H1 is
						 // about 69.1, so the first object's anchor sits at y ≈ 276.4.
						 canvas.drawLine((float)(view_W*3/4),
								         (float)(fMeasureH1*3)+fMeasureH1*(countText2+1),
								          lisObjInfoAdd.get( countText1).PointXAdd,
								          lisObjInfoAdd.get( countText1).PointYAdd,
								          mLinePaint);

						  // Short horizontal stub from the anchor toward the distance text.
						  canvas.drawLine((float)(view_W*3/4),
								          (float)(fMeasureH1*3)+fMeasureH1*(countText2+1),
								           (float)(view_W*3/4)+fMeasureW1,
								           (float)(fMeasureH1*3)+fMeasureH1*(countText2+1),
								           mLinePaint);
						  // Repeats both lines in black, shifted by fMeasureValue2 on both axes,
						  // so each line becomes a white and black double stroke.
						  mLinePaint.setColor(Color.BLACK);
						  canvas.drawLine((float)(view_W*3/4)+fMeasureValue2,
								          (float)(fMeasureH1*3)+fMeasureH1*(countText2+1)+fMeasureValue2,
								           lisObjInfoAdd.get( countText1).PointXAdd+fMeasureValue2,
								           lisObjInfoAdd.get( countText1).PointYAdd+fMeasureValue2,
								           mLinePaint);
						   canvas.drawLine((float)(view_W*3/4)+fMeasureValue2,
								           (float)(fMeasureH1*3)+fMeasureH1*(countText2+1)+fMeasureValue2,
								           (float)(view_W*3/4)+fMeasureW1+fMeasureValue2,
								           (float)(fMeasureH1*3)+fMeasureH1*(countText2+1)+fMeasureValue2,
								           mLinePaint);
							// countText2 counts only the objects that got a line, so it matches
							// the row order drawObjDis uses for the same filtered objects.
							countText2++;
						}
						countText1++;
					}
		    }
			System.gc();
		}
	}
	/**
	 * Touch layer. It shows distances from a touched map point to the player, the tee and the
	 * green front, and it receives the map touches.
	 */
	public class DrawViewforTouch extends View {
		private Paint mLinePaint,    mTextPaint,    mPaints;
		/**
		 * At a 480-pixel width the line is 6 px and the text shadow offset 2 px.
		 */
		private float fMeasureValue1=(float)(view_W/480.0*6);
		private float fMeasureValue2=(float)(view_W/480.0*2);
		private int  iTextSize1;
		private Matrix matrix;
		public DrawViewforTouch(Context context ) {
			super(context);
			mLinePaint = new Paint();
			mLinePaint.setStrokeWidth(fMeasureValue1);
			mLinePaint.setFakeBoldText(true);
			mLinePaint.setColor(Color.RED);
		
			// Text size scales with width: 60 px at 480, 90 px at 720.
			iTextSize1=(int)(60.0*view_W/480.0);
			mTextPaint= new Paint();
			mTextPaint.setFakeBoldText(true);
			mTextPaint.setColor(Color.BLACK);
			mTextPaint.setTextSize(iTextSize1);
			matrix= new Matrix();
		}
		protected void onDraw(Canvas canvas) {
			if(IsDrawTouch==1)
			{
			 // Branch with a fix. The else branch at the end handles the no-fix case.
			 if(dbGPSLatitude!=999 && dbGPSLongitude!=999 )
			 {
				// Finds the list index of the green front (type 31) and the tee (type 29). The
				// last match wins, and if one is absent its index stays 0, the first object.
				int countText1=0,countGreenF=0,countTee=0;
				Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
				while (itText.hasNext()) { 
				   itText.next();
				   if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31){
					   countGreenF=countText1;
				   }else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==29){
						 countTee=countText1;
				   }
				   countText1++;
				}
			       float   fPx_for_TouchAndGreenFDis,fPy_for_TouchAndGreenFDis;
			       double dbTouchLong,dbTouchLat;
			       String  strDisTouchAndTee, strDisTouchAndGreenF, strDisTouchAndGps;
			       //TouchPoint為中心,中點經緯度回推
			       ClassGetLonLatPoint cGetLonLatPoint=new ClassGetLonLatPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,iTouchPx,iTouchPy,bmBk_H,bmBk_W);
			       dbTouchLong=cGetLonLatPoint.getLongtitude;
			       dbTouchLat=cGetLonLatPoint.getLatitude;
			       double dbTextP_Gps_Distance=new ClassCalDistance(dbTouchLat,dbTouchLong,dbGPSLatitude,dbGPSLongitude,Begin.DIS_UNIT_TYPE).getDistance;
			       
			       //********************************************gps離觸控點太遠時改量Tee的距離
			       if(DisLimit(dbTextP_Gps_Distance,Begin.DIS_UNIT_TYPE,5000)){
			    	        mLinePaint.setStrokeWidth(fMeasureValue1);
			    	        canvas.drawLine(iTouchPx,iTouchPy,lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);
		                    double dbTextP_Tee_Distance=new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countTee).LatAdd,lisObjInfoAdd.get(countTee).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
				            // Distance text rule used throughout: 5 metres or less shows "---",
				            // 999 or more shows "999", anything else shows the truncated integer.
				            // For example, 154.7 becomes "154".
				            if(!DisLimit(dbTextP_Tee_Distance,Begin.DIS_UNIT_TYPE,5))
				                strDisTouchAndTee="---";
				             else{
				                   if(dbTextP_Tee_Distance>=999)
					                    strDisTouchAndTee="999";
				                   else
				                    strDisTouchAndTee= new StringBuilder().append((int)dbTextP_Tee_Distance).toString();
				              }
				            // The label goes to the right of the touch unless it is near the right
				            // edge. With bmBk_W 480 and a touch at x 400, the gap 80 is less than
				            // 137, so the label starts at 400-120 = 280. On satellite the screen
				            // width is used, because the layer there spans the full screen.
				            if(iMapType==2){            //衛星地圖---->文字顏色
				    			if(view_W-iTouchPx<(view_W/3.5))
				    				fPx_for_TouchAndGreenFDis=iTouchPx-(view_W/4);
				    			else
				    				fPx_for_TouchAndGreenFDis=iTouchPx+(view_W/12);	
				    		}else{
				                if(bmBk_W-iTouchPx<(bmBk_W/3.5))
				    				    fPx_for_TouchAndGreenFDis=iTouchPx-(bmBk_W/4);
				    				 else
				    					 fPx_for_TouchAndGreenFDis=iTouchPx+(bmBk_W/12);
				            }
			                // The tee label sits view_H/8 below the touch point.
			                fPy_for_TouchAndGreenFDis=iTouchPy+(view_H/8);
				        
				        // On photographic maps the text is white over a black shadow; on the
				        // layout map it is black over a white shadow. The first call draws the
				        // shadow copy shifted by fMeasureValue2.
				        if(iMapType==2 || (iMapType==0&&IsTrueGreen==1))                   //假設點到Tee的距離------->
				        {      
				        	   mTextPaint.setColor(Color.BLACK);
				               canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
				               mTextPaint.setColor(Color.WHITE);
				               canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
				        }else{
				        	   mTextPaint.setColor(Color.WHITE);
				               canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
				               mTextPaint.setColor(Color.BLACK);
				               canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
				        }
			       }else{
			    	     // Within 5000 metres: a line from the touch point to the player's pixel,
			    	     // plus the player icon drawn at that pixel.
			    	     mLinePaint.setStrokeWidth(fMeasureValue1);
			    	     canvas.drawLine(iTouchPx,iTouchPy,iGPSPointX, iGPSPointY, mLinePaint); //********畫gps到中點之間的線****
			    	     // The icon is decoded and scaled on every draw and then recycled. A scale
			    	     // factor of 1/12 of view_W gives a 40 px icon at a 480-pixel width.
			    	     Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(),R.drawable.kid_1);
			             matrix.setScale((float) (view_W/bmRadManIcon.getWidth()*0.08333333333333333),(float) (view_W/bmRadManIcon.getWidth()*0.08333333333333333));	
			             Bitmap _bmMan =Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix,true);
			         	 canvas.drawBitmap(_bmMan, iGPSPointX-_bmMan.getWidth()/2.0f,iGPSPointY-_bmMan.getHeight()/2.0f, mPaints);//****畫人****
			        	 _bmMan.recycle();
			        	 bmRadManIcon.recycle();
			    	 // The touch-to-player distance follows the same "---"/"999"/integer rule.
			    	 if( !DisLimit(dbTextP_Gps_Distance,Begin.DIS_UNIT_TYPE,5))
				            strDisTouchAndGps="---";
				          else{
					              if(dbTextP_Gps_Distance>=999)
						               strDisTouchAndGps="999";
					              else{
					               strDisTouchAndGps= new StringBuilder().append((int)dbTextP_Gps_Distance).toString();
					              }
				           }
				              if(iMapType==2){            //衛星地圖
				   				if(view_W-iTouchPx<(view_W/3.5))
				   					fPx_for_TouchAndGreenFDis=iTouchPx-(view_W/4);
				   				else
				   					fPx_for_TouchAndGreenFDis=iTouchPx+(view_W/12);
				   			  }else{
				                if(bmBk_W-iTouchPx<(bmBk_W/3.5))
				   				    fPx_for_TouchAndGreenFDis=iTouchPx-(bmBk_W/4);
				   				 else
				   					 fPx_for_TouchAndGreenFDis=iTouchPx+(bmBk_W/12);
				   			}
				   			fPy_for_TouchAndGreenFDis=iTouchPy+(view_H/8);

				   		        // No text is drawn here on the placeholder green background.
				   		        if(iMapType==2 || (iMapType==0&&IsTrueGreen==1)){
				   		        	mTextPaint.setColor(Color.BLACK);
				   		        	canvas.drawText(strDisTouchAndGps, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
				   		           mTextPaint.setColor(Color.WHITE);
				   		           canvas.drawText(strDisTouchAndGps, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
				   		        }else if(iMapType==1){
				   		        	mTextPaint.setColor(Color.WHITE);
				   		        	canvas.drawText(strDisTouchAndGps, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
				   		           mTextPaint.setColor(Color.BLACK);
				   		           canvas.drawText(strDisTouchAndGps, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
				   		        }
			    }
				  // On the real green image the green-front line, dot and distance are left out;
				  // every other mode draws them.
				  if(iMapType==0 && IsTrueGreen==1){}
	              else{
		                 mLinePaint.setStrokeWidth(fMeasureValue1);
		                 canvas.drawLine(iTouchPx,iTouchPy,lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);//********畫Touch點到果嶺前緣的線****

		                 // The red dot marks the green front. It is scaled to view_W/16, which is
		                 // 30 px at 480.
		                 Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(),R.drawable.redpoint);
			             matrix.setScale((float) (view_W/bmRedPoint.getWidth()*0.0625),(float) (view_W/bmRedPoint.getWidth()*0.0625));//****畫紅點****
			             Bitmap _bmRedPoint =Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix,true);
			             canvas.drawBitmap(_bmRedPoint,lisObjInfoAdd.get(countGreenF).PointXAdd-_bmRedPoint.getWidth()/2.0f, lisObjInfoAdd.get(countGreenF).PointYAdd-_bmRedPoint.getHeight()/2.0f, mPaints);
			             bmRedPoint.recycle();
			             _bmRedPoint.recycle();
			             double dbTextP_GreenF_Distance=new ClassCalDistance(dbTouchLat,dbTouchLong, lisObjInfoAdd.get(countGreenF).LatAdd,lisObjInfoAdd.get(countGreenF).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
			             if(!DisLimit(dbTextP_GreenF_Distance,Begin.DIS_UNIT_TYPE,5))
				                strDisTouchAndGreenF="---";
				         else{
					                  if(dbTextP_GreenF_Distance>=999)
						                  strDisTouchAndGreenF="999";
					                  else
					                    strDisTouchAndGreenF= new StringBuilder().append((int)dbTextP_GreenF_Distance).toString();
				         }
			             // The green label sits view_H/10 above the touch point but never above y
			             // 30. With view_H 760 and a touch at y 80, 80-76 = 4 is below 30, so it
			             // is placed at 30.
			             if(iTouchPy-(view_H/10)<30)
			                	fPy_for_TouchAndGreenFDis=30;
			             else
			                	fPy_for_TouchAndGreenFDis=iTouchPy-(view_H/10);
			             if(iMapType==2){            //衛星地圖
			    			if(view_W-iTouchPx<(view_W/3.5))
			    				fPx_for_TouchAndGreenFDis=iTouchPx-(view_W/4);
			    			else
			    				fPx_for_TouchAndGreenFDis=iTouchPx+(view_W/12);
			    		}else{
			                if(bmBk_W-iTouchPx<(bmBk_W/3.5))
			    				    fPx_for_TouchAndGreenFDis=iTouchPx-(bmBk_W/4);
			    				 else
			    					 fPx_for_TouchAndGreenFDis=iTouchPx+(bmBk_W/12);
			            }
			          
			          if(iMapType==2 || (iMapType==0&&IsTrueGreen==1))               //將距離秀出來
				        {      //衛星地圖---->文字顏色
				        	   mTextPaint.setColor(Color.BLACK);
				               canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
				               mTextPaint.setColor(Color.WHITE);                              //-->'內容,x座標,y座標, paint'
				               canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
				        }else{
				        		mTextPaint.setColor(Color.WHITE);
				        		canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
				               mTextPaint.setColor(Color.BLACK);
				               canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
				        }
	            }
	            
			        //********---畫出十字點---********
			       
			        Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(),R.drawable.tenword);
		            // The cross is drawn last so it sits on top of every line and dot. It is
		            // scaled to view_W/6, 80 px at 480, and centred on the touch point.
		            matrix.setScale((float) (view_W/bmTenWord.getWidth()*0.16666666666666666),(float) (view_W/bmTenWord.getWidth()*0.16666666666666666));
		            Bitmap _bmTenWord =Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix,true);
		            canvas.drawBitmap(_bmTenWord, iTouchPx-_bmTenWord.getWidth()/2.0f, iTouchPy-_bmTenWord.getHeight()/2.0f, mPaints);
		            bmTenWord.recycle();
		            _bmTenWord.recycle();
	                 }
					 else{ //*******沒有GPS時
							// Without a fix there is no player to measure from, so the touch is
							// always tied to the tee and, outside the real green image, to the
							// green front.
							int countText1=0,countGreenF=0,countTee=0;
							Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
							 while (itText.hasNext()) { 
							   itText.next();
							   if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31){
								   countGreenF=countText1;
							   }else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==29){
									 countTee=countText1;
							   }
							   countText1++;
							}
								      mLinePaint.setStrokeWidth(fMeasureValue1);         
								      canvas.drawLine(iTouchPx,iTouchPy,lisObjInfoAdd.get(countTee).PointXAdd, lisObjInfoAdd.get(countTee).PointYAdd, mLinePaint);  
								      ClassGetLonLatPoint cGetLonLatPoint=new ClassGetLonLatPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,iTouchPx,iTouchPy,bmBk_H,bmBk_W);
								      double dbTouchLat=cGetLonLatPoint.getLatitude,dbTouchLong=cGetLonLatPoint.getLongtitude;
								      
								         // The same condition as the green-front block of the fix
								         // branch, written in negated form.
								         if(iMapType!=0 || IsTrueGreen!=1){
								              mLinePaint.setStrokeWidth(fMeasureValue1);
											  canvas.drawLine(iTouchPx,iTouchPy,lisObjInfoAdd.get(countGreenF).PointXAdd, lisObjInfoAdd.get(countGreenF).PointYAdd, mLinePaint);
											  Bitmap bmRedPoint = BitmapFactory.decodeResource(getResources(),R.drawable.redpoint);
									          matrix.setScale((float) (view_W/bmRedPoint.getWidth()*0.0625),(float) (view_W/bmRedPoint.getWidth()*0.0625));
									          Bitmap _bmRedPoint =Bitmap.createBitmap(bmRedPoint, 0, 0, bmRedPoint.getWidth(), bmRedPoint.getHeight(), matrix,true);
										      canvas.drawBitmap(_bmRedPoint, lisObjInfoAdd.get(countGreenF).PointXAdd-_bmRedPoint.getWidth()/2.0f, lisObjInfoAdd.get(countGreenF).PointYAdd-_bmRedPoint.getHeight()/2.0f, mPaints);
										      _bmRedPoint.recycle();
										      bmRedPoint.recycle();
										      double dbTextP_GreenF_Distance=new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countGreenF).LatAdd,lisObjInfoAdd.get(countGreenF).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
											  String   strDisTouchAndGreenF;
											  if(!DisLimit(dbTextP_GreenF_Distance,Begin.DIS_UNIT_TYPE,5))
												      strDisTouchAndGreenF="---";
									         else{
										              if(dbTextP_GreenF_Distance>=999)
										                   strDisTouchAndGreenF="999";
										              else
										                  strDisTouchAndGreenF= new StringBuilder().append((int)dbTextP_GreenF_Distance).toString();
									          }
										      float fPy_for_TouchAndGreenFDis,fPx_for_TouchAndGreenFDis;
										      if(iTouchPy-(view_H/10)<30)
												     fPy_for_TouchAndGreenFDis=30;
												  else
												     fPy_for_TouchAndGreenFDis=iTouchPy-(view_H/10);
										   if(iMapType==2){            //衛星地圖---->文字顏色
								    			if(view_W-iTouchPx<(view_W/3.5))
								    				fPx_for_TouchAndGreenFDis=iTouchPx-(view_W/4);
								    			else
								    				fPx_for_TouchAndGreenFDis=iTouchPx+(view_W/12);
								    		}else{
								                if(bmBk_W-iTouchPx<(bmBk_W/3.5))
								    				    fPx_for_TouchAndGreenFDis=iTouchPx-(bmBk_W/4);
								    				 else
								    					 fPx_for_TouchAndGreenFDis=iTouchPx+(bmBk_W/12);
								            }
											  if(iMapType==2 || (iMapType==0&&IsTrueGreen==1))                 //將距離秀出來
										        {      
											        	   mTextPaint.setColor(Color.BLACK);
											               canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
											               mTextPaint.setColor(Color.WHITE);
											               canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
										        }else{
										        	// In the remaining case only the layout map shows
										        	// text; the placeholder green shows none.
										        	if(iMapType==1){
										        		   mTextPaint.setColor(Color.WHITE);
										        		   canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis+(fMeasureValue2), fPy_for_TouchAndGreenFDis+(fMeasureValue2),mTextPaint);
										                   mTextPaint.setColor(Color.BLACK);
										                   canvas.drawText(strDisTouchAndGreenF, fPx_for_TouchAndGreenFDis, fPy_for_TouchAndGreenFDis,mTextPaint);
										        	}
										        }
									}
									// The touch-to-tee distance is computed and formatted even
									// when its text is not drawn.
									double dbDisTouchAndTee=new ClassCalDistance(dbTouchLat,dbTouchLong,lisObjInfoAdd.get(countTee).LatAdd,lisObjInfoAdd.get(countTee).LongAdd,Begin.DIS_UNIT_TYPE).getDistance;
								    String strDisTouchAndTee;  
									if(!DisLimit(dbDisTouchAndTee,Begin.DIS_UNIT_TYPE,5))
								          strDisTouchAndTee="---";
								     else{
								              if(dbDisTouchAndTee>=999)
								                       strDisTouchAndTee="999";
									          else
									               strDisTouchAndTee= new StringBuilder().append((int)dbDisTouchAndTee).toString();
								   }	 
									float   fPx_for_TouchAndTeeDis, fPy_for_TouchAndTeeDis;
									if(iMapType==2){            //衛星地圖---->文字顏色
						    			if(view_W-iTouchPx<(view_W/3.5))
						    				fPx_for_TouchAndTeeDis=iTouchPx-(view_W/4);
						    			else
						    				fPx_for_TouchAndTeeDis=iTouchPx+(view_W/12);	
						    		}else{
						                if(bmBk_W-iTouchPx<(bmBk_W/3.5))
						    				    fPx_for_TouchAndTeeDis=iTouchPx-(bmBk_W/4);
						    				 else
						    					 fPx_for_TouchAndTeeDis=iTouchPx+(bmBk_W/12);
						            }  
									// As in the fix branch, the tee label sits view_H/8 below the
									// touch point.
									fPy_for_TouchAndTeeDis=iTouchPy+(view_H/8);	
					                  if(iMapType==2 || (iMapType==0&&IsTrueGreen==1))               //假設點到Tee的距離------->	
						            {     
						        	       mTextPaint.setColor(Color.BLACK);
						                   canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndTeeDis+(fMeasureValue2), fPy_for_TouchAndTeeDis+(fMeasureValue2),mTextPaint);
						                   mTextPaint.setColor(Color.WHITE);
						                   canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndTeeDis, fPy_for_TouchAndTeeDis,mTextPaint);
						            }else{
						            	if(iMapType==1){
						            		 mTextPaint.setColor(Color.WHITE);
						            		 canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndTeeDis+(fMeasureValue2), fPy_for_TouchAndTeeDis+(fMeasureValue2),mTextPaint);
						                     mTextPaint.setColor(Color.BLACK);
						                     canvas.drawText(strDisTouchAndTee, fPx_for_TouchAndTeeDis, fPy_for_TouchAndTeeDis,mTextPaint);
						            	}
						            }
						            //********---畫出十字點---********
									Bitmap bmTenWord = BitmapFactory.decodeResource(getResources(),R.drawable.tenword);
						            matrix.setScale((float) (view_W/bmTenWord.getWidth()*0.16666666666666666),(float) (view_W/bmTenWord.getWidth()*0.16666666666666666));
						            Bitmap _bmTenWord =Bitmap.createBitmap(bmTenWord, 0, 0, bmTenWord.getWidth(), bmTenWord.getHeight(), matrix,true);
						            canvas.drawBitmap(_bmTenWord, iTouchPx-_bmTenWord.getWidth()/2.0f, iTouchPy-_bmTenWord.getHeight()/2.0f, mPaints);
						            _bmTenWord.recycle();
						            bmTenWord.recycle();
						   }
			   }
			   System.gc();
		  }
		@Override
		public boolean onTouchEvent(MotionEvent event) {	
			float x = event.getX();
			float y = event.getY();   
			  switch (event.getAction()) {
							   case MotionEvent.ACTION_DOWN:	
						
								iTouchPx = (int) x;
								iTouchPy = (int) y;
				               // Touches are ignored to the right of the satellite image (the
				               // image is 2/3 of the width but the layer spans all of it) and
				               // anywhere on the placeholder green.
				               if((iMapType == 2 && iTouchPx>bmBk_W) ||(iMapType==0 && IsTrueGreen==0)){}
				               else{
				            	   handleTouchEven();
								}
								break;
					  }
			return true;
		}
	}
	/**
	 * Paints object icons or the green-centre icon. The icon bitmaps are decoded once, when the
	 * layer is created.
	 */
	public class DrawViewforIcon extends View {
		private Paint mPaints;
		private Bitmap[]   bmObjIcon;
		private Bitmap bmGreenC;
		private Matrix matrix_forIcon;
		private int    iObjIconHeight,iObjIconWidth;
		
		public DrawViewforIcon(Context context ) {
			super(context);
			mPaints = new Paint();		
			matrix_forIcon= new Matrix();
			// The array is indexed directly by object type code, so codes 0 to 31 fit. Slots 17
			// and 28 reuse image 16, and slots 5 and 6 reuse the images of codes 30 and 31.
			bmObjIcon=new Bitmap[32];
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
			bmObjIcon[28]=BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_16);
			bmObjIcon[29]=BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_29);
			bmObjIcon[30]=BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_30);
		    bmObjIcon[31]=BitmapFactory.decodeResource(getResources(),R.drawable.objicon_new_31);
		    bmGreenC = BitmapFactory.decodeResource(getResources(),R.drawable.green_0412_1);
			// The first icon's size serves as the source rectangle and scale base for every type
			// when icons are drawn.
			iObjIconHeight=bmObjIcon[1].getHeight();
		    iObjIconWidth=bmObjIcon[1].getWidth();
		    iObjIconHeight=bmObjIcon[1].getHeight();
		    iObjIconWidth=bmObjIcon[1].getWidth();
		}
		 protected void onDraw(Canvas canvas) {
			   if(IsDrawIcon==1){ //顯示障礙物的圖示
							int countText1=0;
							Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
							while (itText.hasNext()) { 

								   itText.next();
								   if(lisObjInfoAdd.get( countText1).ObjTypeAdd!=31
										   && lisObjInfoAdd.get( countText1).ObjTypeAdd!=30
										   && lisObjInfoAdd.get( countText1).ObjTypeAdd!=29){	
									  // Scales icons to 13.5% of the view width, 65 px at 480, and
									  // centres each on its object pixel.
									  matrix_forIcon.setScale((float) (view_W/iObjIconWidth*0.13541666666666666),(float) (view_W/iObjIconWidth*0.13541666666666666));
									  Bitmap bmObjIcon1 =Bitmap.createBitmap(bmObjIcon[lisObjInfoAdd.get(countText1).ObjTypeAdd], 0, 0, iObjIconWidth, iObjIconHeight, matrix_forIcon,true);
									  canvas.drawBitmap(bmObjIcon1,lisObjInfoAdd.get(countText1).PointXAdd-bmObjIcon1.getWidth()/2.0f,lisObjInfoAdd.get(countText1).PointYAdd-bmObjIcon1.getHeight()/2.0f, mPaints);
									  bmObjIcon1.recycle();
								   }
								   countText1++;
							}
	                   }else if(IsDrawIcon==2){  //綠圖的果嶺中心點
							// The centre icon goes at the pixel midpoint of the green front and
							// back. For front (200,400) and back (220,300) it lands at (210,350).
							// If one point is missing, its zero pulls the midpoint toward the
							// origin.
							int countText1=0;
							Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
						    int Px_GreenF=0,Py_GreenF=0,Px_GreenB=0,Py_GreenB=0;
							while (itText.hasNext()) { 
							   itText.next();
							   if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31){
								   Px_GreenF=(int)lisObjInfoAdd.get( countText1).PointXAdd;
								   Py_GreenF=(int)lisObjInfoAdd.get( countText1).PointYAdd;
							   }else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==30){
									 Px_GreenB=(int)lisObjInfoAdd.get( countText1).PointXAdd;
										Py_GreenB=(int)lisObjInfoAdd.get( countText1).PointYAdd;
							   }
							   countText1++;
							}
							int Px_GreenC = (Px_GreenB + Px_GreenF) / 2;
				            int Py_GreenC = (Py_GreenB + Py_GreenF) / 2;
				            matrix_forIcon.setScale((float) (view_W / bmGreenC.getWidth() * 0.13541666666666666),(float) (view_W / bmGreenC.getWidth() * 0.13541666666666666));
				            Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0,0, bmGreenC.getWidth(), bmGreenC.getHeight(),matrix_forIcon, true);
				            canvas.drawBitmap(bmObjIcon1, Px_GreenC- bmObjIcon1.getWidth() / 2.0f,Py_GreenC - bmObjIcon1.getHeight() / 2.0f, mPaints);
				            bmObjIcon1.recycle();
				            
	                     }else if(IsDrawIcon==3){  //衛星圖的果嶺中心點
							 // Same midpoint calculation for the satellite map, whose pixels come
							 // from its own background size.
							 int countText1=0;
							Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
						    int Px_GreenF=0,Py_GreenF=0,Px_GreenB=0,Py_GreenB=0;
							while (itText.hasNext()) { 
							   itText.next();
							   if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31){
								   Px_GreenF=(int)lisObjInfoAdd.get( countText1).PointXAdd;
								   Py_GreenF=(int)lisObjInfoAdd.get( countText1).PointYAdd;
							   }else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==30){
									 Px_GreenB=(int)lisObjInfoAdd.get( countText1).PointXAdd;
										Py_GreenB=(int)lisObjInfoAdd.get( countText1).PointYAdd;
							   }
							   countText1++;
							}
							int Px_GreenC = (Px_GreenB + Px_GreenF) / 2;
				            int Py_GreenC = (Py_GreenB + Py_GreenF) / 2;
				            matrix_forIcon.setScale((float) (view_W / bmGreenC.getWidth() * 0.13541666666666666),(float) (view_W / bmGreenC.getWidth() * 0.13541666666666666));
				            Bitmap bmObjIcon1 = Bitmap.createBitmap(bmGreenC, 0,0, bmGreenC.getWidth(), bmGreenC.getHeight(),matrix_forIcon, true);
				            canvas.drawBitmap(bmObjIcon1, Px_GreenC- bmObjIcon1.getWidth() / 2.0f,Py_GreenC - bmObjIcon1.getHeight() / 2.0f, mPaints);
				            bmObjIcon1.recycle();
				            
	                     }
	                     System.gc();
			   
			  }
	}
	/**
	 * Player icon layer. It is painted only when drawMan has found the fix inside the background
	 * bounds.
	 */
	public class DrawViewforMan extends View {
		private Paint mPaints;
		private Matrix matrix;
		public DrawViewforMan(Context context ) {
			super(context);
			mPaints = new Paint();
			matrix= new Matrix();
		}
		 protected void onDraw(Canvas canvas) {
			   if(IsDrawMan==1){
			   		Bitmap bmRadManIcon = BitmapFactory.decodeResource(getResources(),R.drawable.kid_1);
		            // Same 1/12-width scaling as the icon in the touch layer: 40 px at a 480-pixel
		            // width.
		            matrix.setScale((float) (view_W/bmRadManIcon.getWidth()*0.08333333333333333),(float) (view_W/bmRadManIcon.getWidth()*0.08333333333333333));	
		            Bitmap bmObjIcon1 =Bitmap.createBitmap(bmRadManIcon, 0, 0, bmRadManIcon.getWidth(), bmRadManIcon.getHeight(), matrix,true);
           	        canvas.drawBitmap(bmObjIcon1,iGPSPointX-bmObjIcon1.getWidth()/2.0f,iGPSPointY-bmObjIcon1.getHeight()/2.0f, mPaints);
           	        bmObjIcon1.recycle();
           	        bmRadManIcon.recycle();
           	        System.gc();
			   }
		 }
		
	}
    //右方距離秀出
	private synchronized void drawObjDis(){
		  int countText1=0,countText2=0;
		  int i;
		  // Slot layout: 0 back (B), 1 centre (C), 2 front (F), and 3 to 8 one row per other
		  // object in list order.
		  for(i=0;i<txtDis.length;i++){
 		     txtDis[i].setText("");
		  }
		  // Puts the labels back, because handleTouchEven blanks them during a touch.
		  txtDisBCF[0].setText("B");
		  txtDisBCF[1].setText("C");
		  txtDisBCF[2].setText("F");
		  if(iMapType==1){ //攻爆地圖
				Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
				while (itText.hasNext()) { 
					itText.next();
					if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31){
						 // Without a fix, or at 5 metres or less, the row shows "---". At 999 or
						 // more it shows "999"; otherwise it shows the truncated distance.
						 if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
							 if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
							    txtDis[2].setText("---");
							 else{
							       if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
						             txtDis[2].setText("999");
						           else
						             txtDis[2].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());
							 }
						 else
							 txtDis[2].setText("---");
					 }
					 else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==30){
						 if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
							 if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
								 txtDis[0].setText("---");
						else{
							    if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
							       txtDis[0].setText("999");
							    else
							       txtDis[0].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());}	 
						else
						     txtDis[0].setText("---");
					}
					else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==29 || (lisObjInfoAdd.get( countText1).ObjPosition==0 && lisObjInfoAdd.get( countText1).ObjRightLeft==1) || (lisObjInfoAdd.get( countText1).ObjPosition==0 && lisObjInfoAdd.get( countText1).ObjRightLeft==2)){}
			   	                else if(countText2+3<txtDis.length){
			   		             if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
			   		               if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
			   			              txtDis[countText2+3].setText("---");
			   		               else{
			   			                if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
			   			                  txtDis[countText2+3].setText("999");
			   			                else
			   			                 txtDis[countText2+3].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());
			   		                  }
			   		             else
			   		               txtDis[countText2+3].setText("---");
			   		             countText2++;
			   	                }
					countText1++;
			   }
		  }
		  else if(iMapType==0){  //綠圖
				Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
				while (itText.hasNext()) { 
					itText.next();
					if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31){
						 if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
							 if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
								txtDis[2].setText("---");
							 else{
								 if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
									txtDis[2].setText("999");
								 else
									txtDis[2].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());
							 }
				        else
					       txtDis[2].setText("---");
					}
					else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==30){
						if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
							 if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
					               txtDis[0].setText("---");	 
							 else{
									  if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
										  txtDis[0].setText("999");
									  else
										  txtDis[0].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());
						        }else
					         txtDis[0].setText("---");
					}
					countText1++;
			   }
		  }
		  else if(iMapType==2){    //衛星地圖
				Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
				while (itText.hasNext()) { 
					itText.next();
					if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31)
					{
						 if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
							 if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
							    txtDis[2].setText("---");
							 else{
							       if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
						               txtDis[2].setText("999");
						            else
						               txtDis[2].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());
							 }
					   else
					      txtDis[2].setText("---");
			        }
				    else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==30)
				    {
					    if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
						  {
					        if(!DisLimit(lisObjInfoAdd.get( countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))
					                txtDis[0].setText("---");
					              else{
							       if(lisObjInfoAdd.get( countText1).Distance_Obj_GPS >=999)
						            txtDis[0].setText("999");
						              else
						            txtDis[0].setText(new StringBuilder().append((int)lisObjInfoAdd.get( countText1).Distance_Obj_GPS).toString());
					            }
					       }
					   else
					       txtDis[0].setText("---");
		             }
					countText1++;
			    }
		   }
		 
		 // The centre row is filled in every mode from Dis_GreenC_GPS.
		 if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
			 if(!DisLimit(Dis_GreenC_GPS,Begin.DIS_UNIT_TYPE,5))
				   txtDis[1].setText("---");
			 else{
				   if(Dis_GreenC_GPS >=999)
			         txtDis[1].setText("999");
			       else
			         txtDis[1].setText(new StringBuilder().append((int)Dis_GreenC_GPS).toString());
			 }
		     else
		          txtDis[1].setText("---");

			 
		 
		 //****************調整字型大小(距離)
		 if(iMapType==0){
			 if(IsTrueGreen==1){
				   LLDis.setPadding(((int)view_W*3)/4, 0, 0,0);
				   for(i=0;i<txtDis.length;i++){
		 		     txtDis[i].setHeight((int)(view_H/11));
				     txtDis[i].setWidth((int)(view_W/4));
				     // Text size is chosen by screen height: 533 or more gives 36, 480 to 532
				     // gives 30, anything lower gives 24.
				     if(Begin.SCREEN_HEIGHT>=533)
				     txtDis[i].setTextSize(36);
					 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
						 txtDis[i].setTextSize(30);
				     else
						 txtDis[i].setTextSize(24);
				     txtDis[i].setTextColor(0xffffffff);
					 txtDis[i].setShadowLayer(3f, 3f, 3f, Color.BLACK);
				  }
				   LLDisBCF.setPadding(((int)view_W*29)/40, 0, 0,0);
				   for(i=0;i<3;i++){
		 		     txtDisBCF[i].setHeight((int)(view_H/11));
				     txtDisBCF[i].setWidth((int)(view_W/12));
				     if(Begin.SCREEN_HEIGHT>=533)
				    	 txtDisBCF[i].setTextSize(36);
					 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
						 txtDisBCF[i].setTextSize(30);
				     else
				    	 txtDisBCF[i].setTextSize(24);
					 txtDisBCF[i].setTextColor(0xffffffff);
					 txtDisBCF[i].setShadowLayer(3f, 3f, 3f, Color.BLACK);
				   }
			 }else{
				   LLDis.setPadding(((int)view_W*1)/2, 0, 0,0);
				   for(i=0;i<txtDis.length;i++){
		 		     txtDis[i].setHeight((int)(view_H/6));
				     txtDis[i].setWidth((int)(view_W/2));
				     if(Begin.SCREEN_HEIGHT>=533)
				       txtDis[i].setTextSize(60);
					 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
						txtDis[i].setTextSize(48);
				     else
					   txtDis[i].setTextSize(36);
				     txtDis[i].setTextColor(0xffffffff);
				     txtDis[i].setShadowLayer(5f, 5f, 5f, Color.BLACK);
				  }
				   LLDisBCF.setPadding(((int)view_W*10)/20, 0, 0,0);
				   for(i=0;i<3;i++){
		 		     txtDisBCF[i].setHeight((int)(view_H/6));
				     txtDisBCF[i].setWidth((int)(view_W/6));
				     if(Begin.SCREEN_HEIGHT>=533)
					       txtDisBCF[i].setTextSize(60);
						 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
							txtDisBCF[i].setTextSize(48);
					    else
						 txtDisBCF[i].setTextSize(36);
					 txtDisBCF[i].setTextColor(0xffffffff);
					 txtDisBCF[i].setShadowLayer(5f, 5f, 5f, Color.BLACK);
				  }
			}
	     }
		 else if(iMapType==1){  //無綠圖 字型小
			   LLDis.setPadding(((int)view_W*3)/4, 0, 0,0);
			   for(i=0;i<txtDis.length;i++){
	 		     txtDis[i].setHeight((int)(view_H/11));
			     txtDis[i].setWidth((int)(view_W/4));
			     if(Begin.SCREEN_HEIGHT>=533)
				       txtDis[i].setTextSize(36);
					 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
						 txtDis[i].setTextSize(30);
				     else
				    	 txtDis[i].setTextSize(24);
				     txtDis[i].setTextColor(0xff000000); //字體底色
				     txtDis[i].setShadowLayer(3f, 3f, 3f, Color.WHITE);
			   }
			   LLDisBCF.setPadding(((int)view_W*29)/40, 0, 0,0);
			   for(i=0;i<3;i++){
	 		     txtDisBCF[i].setHeight((int)(view_H/11));
			     txtDisBCF[i].setWidth((int)(view_W/12));
			     if(Begin.SCREEN_HEIGHT>=533)
				       txtDisBCF[i].setTextSize(36);
					 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
						 txtDisBCF[i].setTextSize(30);
				     else
				    	 txtDisBCF[i].setTextSize(24);
					 txtDisBCF[i].setTextColor(0xff000000);
					 txtDisBCF[i].setShadowLayer(3f, 3f, 3f, Color.WHITE);
			   }
		    }   
		    else if(iMapType==2){
		    	   LLDis.setPadding(((int)view_W*3)/4, 0, 0,0);
				   for(i=0;i<txtDis.length;i++){
		 		     txtDis[i].setHeight((int)(view_H/11));
				     txtDis[i].setWidth((int)(view_W/4));
				     if(Begin.SCREEN_HEIGHT>=533)
					       txtDis[i].setTextSize(36);
						 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
							 txtDis[i].setTextSize(30);
					     else
							 txtDis[i].setTextSize(24);
					     txtDis[i].setTextColor(0xffffffff);
						 txtDis[i].setShadowLayer(3f, 3f, 3f, Color.BLACK);
				  }
				   LLDisBCF.setPadding(((int)view_W*29)/40, 0, 0,0);
				   for(i=0;i<3;i++){
		 		     txtDisBCF[i].setHeight((int)(view_H/11));
				     txtDisBCF[i].setWidth((int)(view_W/12));
				     if(Begin.SCREEN_HEIGHT>=533)
					       txtDisBCF[i].setTextSize(36);
						 else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
							 txtDisBCF[i].setTextSize(30);
					       else
							 txtDisBCF[i].setTextSize(24);
						 txtDisBCF[i].setTextColor(0xffffffff);
						 txtDisBCF[i].setShadowLayer(3f, 3f, 3f, Color.BLACK);
				  }
		    }
		    
	 }
	//計算Gps和位置物件距離
	private synchronized void GetGps_Obj_Dis(){
		if(dbGPSLatitude!=999 && dbGPSLongitude!=999 ){
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			int countText1 = 0;
			double GreenFLat=0,GreenFLon=0,GreenBLat=0,GreenBLon=0;
	        while (itText.hasNext()) { 
			    itText.next();
			    lisObjInfoAdd.get( countText1).Distance_Obj_GPS=new ClassCalDistance(
								dbGPSLatitude,dbGPSLongitude,
								lisObjInfoAdd.get( countText1).LatAdd,
								lisObjInfoAdd.get( countText1).LongAdd,
								Begin.DIS_UNIT_TYPE).getDistance;
		            if(lisObjInfoAdd.get( countText1).ObjTypeAdd==31)
					{  
					   GreenFLon=lisObjInfoAdd.get( countText1).LongAdd;
					   GreenFLat=lisObjInfoAdd.get( countText1).LatAdd;
					}else if(lisObjInfoAdd.get( countText1).ObjTypeAdd==30)
					{
								GreenBLon=lisObjInfoAdd.get( countText1).LongAdd;
								GreenBLat=lisObjInfoAdd.get( countText1).LatAdd;
					}
				   countText1++;
			   }
			   double  GreenCLon=(GreenBLon+GreenFLon)/2;
			   double  GreenCLat=(GreenBLat+GreenFLat)/2;
			   Dis_GreenC_GPS=new ClassCalDistance(
					   dbGPSLatitude,dbGPSLongitude,
					   GreenCLat,GreenCLon,
					   Begin.DIS_UNIT_TYPE).getDistance;
		}
		
	 }
	//計算Gps在地圖上的座標
	private synchronized void GetGpsXY(){
		 if(dbGPSLatitude!=999 && dbGPSLongitude!=999){
				ClassGetDstPoint cGetDstPoint_GPS=new ClassGetDstPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,dbGPSLatitude,dbGPSLongitude,bmBk_H, bmBk_W);
				iGPSPointX=cGetDstPoint_GPS.getPointX;
				iGPSPointY=cGetDstPoint_GPS.getPointY;
		 }
	 }
	//drawViewforMan重繪
	private synchronized void drawMan(){
		  if(dbGPSLatitude!=999 && dbGPSLongitude!=999){
	     	 //******判斷點是否是綠區*********
	           if(iMapType==0&&IsTrueGreen==0) IsDrawMan=0;
	           else{
			      if(iGPSPointX>=0 && iGPSPointY>=0 && iGPSPointX<=bmBk_W && iGPSPointY<=bmBk_H)
			          IsDrawMan=1;
				   else
			          IsDrawMan=0;
	            }
	    }
		else{
               IsDrawMan=0;
	    }
		 
		drawViewforMan.setMinimumHeight(bmBk_H);
		drawViewforMan.setMinimumWidth(bmBk_W);
		drawViewforMan.postInvalidate();
	}
	//判斷距離換算成公尺後是否大於 m
	private boolean DisLimit(double Distance,byte Distype,double m){
		 double DisforM=0;
		 boolean bo=false;
		 
		 if(Distype==0)
			 DisforM=Distance*0.914402;
		 else if(Distype==1)
			 DisforM=Distance*1609.35;
		 else if(Distype==2)
			 DisforM=Distance*1000;
		 else if(Distype==3)
			 DisforM=Distance*1;
		 
		 if(DisforM>m)
			 bo=true;
		 else 
			 bo=false;
		 return bo;
	}
	/**
	 * Switches the map into touch mode. It hides the leader lines, icons, player icon and all
	 * column text, then draws the touch layer.
	 */
	private void handleTouchEven()
	{
		  IsTouching=true;
		  
		  IsDrawLine=0;
		  drawViewforLine.postInvalidate();
		  IsDrawIcon=0;
		  drawViewforIcon.postInvalidate();
		  IsDrawMan=0;
		  drawViewforMan.postInvalidate();
		  
		  int i;
		  for(i=0;i<txtDis.length;i++){
			  txtDis[i].setText("");
		  }
			
		  txtDisBCF[0].setText("");
		  txtDisBCF[1].setText("");
		  txtDisBCF[2].setText("");
		  
		  // Cancelling the pending restore before posting a new one means the normal view returns
		  // 3000 ms after the last touch, not the first.
		  handlerForTouch.removeCallbacks(runnableForTouch);            //取消摸按點效果
		  handlerForTouch= new Handler();
		  handlerForTouch.postDelayed(runnableForTouch,3000);          //做摸按點效果
		  drawTouchEvent();
	}
	/**
	 * Leaves touch mode. It redraws the normal layers and distances and turns the touch layer off.
	 */
	private Runnable runnableForTouch=new Runnable(){
		
		public void run(){
			IsTouching=false;
			draw_Obj_Dis_Line(); //傳量pView的變數有改變後要用
			drawObjIcon(); //傳量pView的變數有改變後要用
			GetGps_CalDis_Draw();
			IsDrawTouch=0;
			drawViewforTouch.postInvalidate();
		 }
	};

    //重繪手觸控
	private synchronized void drawTouchEvent(){
		  if(iMapType==0 && IsTrueGreen==0)  IsDrawTouch=0;
		  else IsDrawTouch=1;
		  // On the satellite map the layer spans the whole screen width, wider than the 2/3-width
		  // image.
		  if(iMapType==2){
			   drawViewforTouch.setMinimumWidth((int)view_W);
		  }else{
				drawViewforTouch.setMinimumWidth(bmBk_W);
			}
		drawViewforTouch.setMinimumHeight(bmBk_H);
		drawViewforTouch.postInvalidate();
	}
	//重繪畫地圖的手觸控
	private void createTouchView()	 
	{
		IsDrawTouch=0;
		if(iMapType==2){
			     drawViewforTouch.setMinimumWidth((int)view_W);
		}else{
				drawViewforTouch.setMinimumWidth(bmBk_W);
			}
		drawViewforTouch.setMinimumHeight(bmBk_H);
		drawViewforTouch.postInvalidate();
	}
	//GPS位置更新
	public void onLocationChanged(Location location_update) {
              	// For one fixed course file ID the fix is not copied. getHoleInfo sets the
              	// position to that hole's tee instead.
              	if(!SelectHole.strFileCourseID.equals("ZE00000000200.cos")){
				   dbGPSLatitude = location_update.getLatitude();
				   dbGPSLongitude = location_update.getLongitude();       
				}
              	// Refreshes the satellite count in the title with the same rule of three or more
              	// used by the status listener.
              	if(NumOfSatel>=3)
      		     txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+NumOfSatel);
      		  else
      			 txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
   
             // While touching, only the player pixel and the touch layer follow the fix; the
             // normal layers update once touch mode ends.
             if(IsTouching)	{
            	 GetGpsXY();
            	 drawTouchEvent();
             }else{
            	 GetGps_CalDis_Draw();
             }
             // During an active mark, the end point follows each fix and the button shows the
             // growing distance. If the fix is lost, the mark drops to the stopped state and keeps
             // its last end point.
             if(dbGPSLatitude!=999 && dbGPSLongitude!=999 ){
		           if(iMarkType==1){
						dbMarkEndLat=dbGPSLatitude;
						dbMarkEndLon=dbGPSLongitude;
						drawMark();
		   
		           }
             }else{
		           if(iMarkType==1){
						iMarkType=2;
						drawMark();
		              }
		       }
             System.gc();
	}
	private synchronized void GetGps_CalDis_Draw(){
		GetGpsXY();
		GetGps_Obj_Dis();
		drawObjDis();
		drawMan();
	}
	//*******GPS的設定**************************************************************************
	private void GPS()
	{
		mgr =(LocationManager)getSystemService(LOCATION_SERVICE);
	    Criteria criteria=new Criteria();
	 	  try{
			    mgr.getBestProvider(criteria,true);
			    mgr.addGpsStatusListener(onGpsStatusChange);
		        location=mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		        if(!mgr.isProviderEnabled(LocationManager. GPS_PROVIDER))
		        	  OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
				dbGPSLatitude = 999;
				dbGPSLongitude = 999;
		    }
		 	  catch (Exception e)
			 {	 
		          dbGPSLatitude = 999;
				  dbGPSLongitude = 999;
		 	 }
	}
	   //***********************************************************************************GPS
	
	//*****GPS 顯示衛星數
		private GpsStatus.Listener onGpsStatusChange=new GpsStatus.Listener(){            
			// Recounts the satellites used in the fix on each status event. With fewer than three,
			// the position is reset to the 999 marker, the screen is redrawn and an active mark is
			// stopped.
			public void onGpsStatusChanged(int event){
			     gpsStatus = mgr.getGpsStatus(null);
			     switch (event){
				    case GpsStatus.GPS_EVENT_FIRST_FIX:
						gpsStatus.getTimeToFirstFix();
					    break;
					case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					        Iterable<GpsSatellite> allSatellites = gpsStatus.getSatellites();
		                    Iterator<GpsSatellite> it = allSatellites.iterator();
		                    // The count restarts from zero on each event, so it reflects only the
		                    // latest status.
		                    NumOfSatel=0;
						    while(it.hasNext())
						    {
								GpsSatellite _gpsSat=(GpsSatellite)it.next();
								if(_gpsSat.usedInFix()==true)
								{
									NumOfSatel++;
								}     
						    }
				            if(NumOfSatel>=3)
				     	     txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+NumOfSatel);
				            else{
				            	txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
				            	// A later onLocationChanged can copy in coordinates again, and the
				            	// next status event with fewer than three satellites clears them
				            	// again.
				            	dbGPSLatitude = 999;
								dbGPSLongitude = 999;
				            	if(IsTouching)	{
				            		GetGpsXY();
				            		drawTouchEvent();
				            	}
				            	else  GetGps_CalDis_Draw();
				            	if(iMarkType==1){
									iMarkType=2;
									drawMark();
					              }
				            }
				      break;
				    }
			   }
	      };
	//** END
		//綠和背景顯示
		private synchronized void setBk()
		{
		 // Loads and scales the background for the current mode and sets bmBk_W/bmBk_H, which
		 // every later projection uses. It also sizes the green mask and the satellite filler
		 // image and shows or hides them, then resets both scroll views to the origin.
		 if(iMapType == 0)
		  {
			// The real green image needs satellite map data and either connectivity now or an
			// earlier completed network wait; otherwise a placeholder image fills the view.
			if(SelectHole.CSTLMAP!=null && (Begin.ISINTERNET((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)) || IsCheckNet==true))
			{  
				byte[] byMapData = (byte[]) SelectHole.CSTLMAP.list_byte_MapData.get(iHoleNum);
		        Bitmap _bmBk = BitmapFactory.decodeByteArray(byMapData,0, byMapData.length);
		        Matrix matrix = new Matrix();
		        int _par=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getPar1;
				// The width multiplier depends on par: par 3 or less uses 1× view_W, par 4 uses
				// 4/3 and par 5 or more uses 5/3. A zero or negative par also falls in the first
				// case.
				if (_par <=3){
					// If the image scaled to that width would be shorter than the view, its height
					// is stretched to view_H; otherwise the aspect ratio is kept. For par 4,
					// view_W 480, view_H 760 and a 600×900 image, 900·640/600 = 960 is not below
					// 760, so the result is 640×960.
					if (_bmBk.getHeight()*((view_W * 3.0) / 3.0)/_bmBk.getWidth()< view_H) {
						matrix.postScale((float) ((view_W * 3.0)/ 3.0) /(float) _bmBk.getWidth(), (float) view_H/ (float) _bmBk.getHeight());
						bmBk_W = (int) ((view_W * 3.0) / 3.0);
						bmBk_H = (int) view_H;
						} else {
							matrix.postScale((float) ((view_W * 3.0) / 3.0)/ (float) _bmBk.getWidth(), (float) ((view_W * 3.0) / 3.0)/ (float) _bmBk.getWidth());
							bmBk_W = (int) ((view_W * 3.0) / 3.0);
							bmBk_H = (int)((view_W * 3.0) / 3.0/ _bmBk.getWidth()* _bmBk.getHeight());
						      }
				}else if(_par==4){
					if (_bmBk.getHeight()*((view_W * 4.0) / 3.0)/_bmBk.getWidth()< view_H) {
						matrix.postScale((float) ((view_W * 4.0)/ 3.0) /(float) _bmBk.getWidth(), (float) view_H/ (float) _bmBk.getHeight());
						bmBk_W = (int) ((view_W * 4.0) / 3.0);
						bmBk_H = (int) view_H;
						} else {
							matrix.postScale((float) ((view_W * 4.0) / 3.0)/ (float) _bmBk.getWidth(), (float) ((view_W * 4.0) / 3.0)/ (float) _bmBk.getWidth());
							bmBk_W = (int) ((view_W * 4.0) / 3.0);
							bmBk_H = (int)((view_W * 4.0) / 3.0/ _bmBk.getWidth()* _bmBk.getHeight());
						      }	
				}else if(_par>=5){
					if (_bmBk.getHeight()*((view_W * 5.0) / 3.0)/_bmBk.getWidth()< view_H) {
						matrix.postScale((float) ((view_W * 5.0)/ 3.0) /(float) _bmBk.getWidth(), (float) view_H/ (float) _bmBk.getHeight());
						bmBk_W = (int) ((view_W * 5.0) / 3.0);
						bmBk_H = (int) view_H;
						} else {
							matrix.postScale((float) ((view_W * 5.0) / 3.0)/ (float) _bmBk.getWidth(), (float) ((view_W * 5.0) / 3.0)/ (float) _bmBk.getWidth());
							bmBk_W = (int) ((view_W * 5.0) / 3.0);
							bmBk_H = (int)((view_W * 5.0) / 3.0/ _bmBk.getWidth()* _bmBk.getHeight());
						      }	
				}
		        Bitmap bmBk =  Bitmap.createBitmap(_bmBk, 0, 0, _bmBk.getWidth(), _bmBk.getHeight(), matrix, true);
		        imgBk.setImageBitmap(bmBk);
		        // IsTrueGreen 1 lets the centre icon, the touch layer and moveBk work on the green
		        // image.
		        IsTrueGreen = 1;
		        imgMaskBk.getLayoutParams().width = (int) view_W;
				imgMaskBk.getLayoutParams().height = (int) view_W;
				imgMaskBk.setVisibility(View.VISIBLE);
				imgGoogle.setVisibility(View.VISIBLE);
				
		   }else{
				   // The placeholder is stretched to exactly the view size. IsTrueGreen 0 turns
				   // off the touch layer and the green-centre icon.
				   Bitmap bmBk_o = BitmapFactory.decodeResource(getResources(),R.drawable.green_bk);
				   Matrix matrix =new Matrix();
				   matrix.postScale((float) view_W/(float)bmBk_o.getWidth(),(float) view_H/(float)bmBk_o.getHeight());
				   Bitmap bmBk=Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(),bmBk_o.getHeight(), matrix, true);
				   imgBk.setImageBitmap(bmBk);
				   bmBk_W = (int) view_W;
				   bmBk_H = (int) view_H;
			       IsTrueGreen = 0;
			       imgMaskBk.getLayoutParams().width = (int) view_W;
				   imgMaskBk.getLayoutParams().height = (int) view_W;
				   imgMaskBk.setVisibility(View.GONE);
				   imgGoogle.setVisibility(View.GONE);
				   bmBk_o.recycle();
			   }
				   
			     // The filler image behind the map is scaled to a square of view_W on each side.
			     Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
			     Matrix matrix_forSatMap =new Matrix();
			     matrix_forSatMap.postScale((float) view_W/(float)bmBk_forSatMap_o.getWidth(),(float) view_W/(float)bmBk_forSatMap_o.getHeight());
			     Bitmap bmBk_forSatMap=Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(),bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
			     imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
			     bmBk_forSatMap_o.recycle();
		     
		  }else if(iMapType == 1){
			  		// The layout image is stretched to exactly view_W × view_H, so the layout map
			  		// never needs scrolling.
			  		byte[] byMapData = (byte[]) SelectHole.CMAP2.list_byte_MapData.get(iHoleNum);
					Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData,0, byMapData.length);
					Matrix matrix = new Matrix();
					matrix.postScale((float) view_W/(float)bmBk_o.getWidth(), (float) view_H/(float)bmBk_o.getHeight());
					Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(),bmBk_o.getHeight(), matrix,true);
					imgBk.setImageBitmap(bmBk);
					bmBk_H = (int) view_H;
					bmBk_W = (int) view_W;
					
					Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
				     Matrix matrix_forSatMap =new Matrix();
				     matrix_forSatMap.postScale((float) view_W/(float)bmBk_forSatMap_o.getWidth(),(float) view_H/(float)bmBk_forSatMap_o.getHeight());
				     Bitmap bmBk_forSatMap=Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(),bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
				     imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
					
					imgMaskBk.getLayoutParams().width = (int) view_W;
					imgMaskBk.getLayoutParams().height = (int) view_W;
					imgMaskBk.setVisibility(View.GONE);
					imgGoogle.setVisibility(View.GONE);
					bmBk_o.recycle();
			   	    bmBk_forSatMap_o.recycle();
			   
		  }else if(iMapType == 2){
			  // Satellite background is 2/3 of the view width. With view_W 480, view_H 760 and a
			  // 400×600 image, 600·320/400 = 480 is below 760, so the image is stretched to
			  // 320×760. Without satellite data nothing is changed here.
			  if(SelectHole.CSTLMAP!=null){
					byte[] byMapData = (byte[]) SelectHole.CSTLMAP.list_byte_MapData.get(iHoleNum);
					Bitmap bmBk_o = BitmapFactory.decodeByteArray(byMapData,0, byMapData.length);
					Matrix matrix = new Matrix();
					if (bmBk_o.getHeight()*((view_W * 2.0) / 3.0)/bmBk_o.getWidth()< view_H) {
						    matrix.postScale((float) ((view_W * 2.0)/ 3.0) /(float)bmBk_o.getWidth(), (float) view_H/ (float)bmBk_o.getHeight());
						    bmBk_W = (int) ((view_W * 2.0) / 3.0);
						    bmBk_H = (int) view_H;
					      }else{
						        matrix.postScale((float) ((view_W * 2.0) / 3.0)/ (float) bmBk_o.getWidth(), (float) ((view_W * 2.0) / 3.0)/ (float) bmBk_o.getWidth());
						        bmBk_W = (int) ((view_W * 2.0) / 3.0);
						        bmBk_H = (int)((view_W * 2.0) / 3.0/ bmBk_o.getWidth()* bmBk_o.getHeight());
					          }	
					Bitmap bmBk = Bitmap.createBitmap(bmBk_o, 0, 0, bmBk_o.getWidth(),bmBk_o.getHeight(), matrix,true);
					imgBk.setImageBitmap(bmBk);
					
					Bitmap bmBk_forSatMap_o = BitmapFactory.decodeResource(getResources(),R.drawable.bk_sat_view);
				     Matrix matrix_forSatMap =new Matrix();
				     // The filler spans the full width and the image height, filling the right
				     // third beside the 2/3-width image.
				     matrix_forSatMap.postScale((float) view_W/(float)bmBk_forSatMap_o.getWidth(),(float) bmBk_H/(float)bmBk_forSatMap_o.getHeight());
				     Bitmap bmBk_forSatMap=Bitmap.createBitmap(bmBk_forSatMap_o, 0, 0, bmBk_forSatMap_o.getWidth(),bmBk_forSatMap_o.getHeight(), matrix_forSatMap, true);
				     imgBkforSatMap.setImageBitmap(bmBk_forSatMap);
					
					// The green mask shrinks to 2/3 of the width to match the smaller satellite
					// scale.
					imgMaskBk.getLayoutParams().width = (int) (view_W/1.5);
					imgMaskBk.getLayoutParams().height = (int) (view_W/1.5);
					imgMaskBk.setVisibility(View.VISIBLE);
					imgGoogle.setVisibility(View.VISIBLE);
					bmBk_o.recycle();
			   	    bmBk_forSatMap_o.recycle();
			  }
		  }
		  // Scrolling starts from the origin; moveBk then moves to the green where that applies.
		  SV.scrollTo(0, 0);
		  HSV.scrollTo(0, 0);
		  System.gc();
		}

		//馬克按鈕的圖示和距離
		private void drawMark(){
				btnMark.setText("");
				// The mark belongs to one hole. On any other hole the button shows the idle icon
				// with no distance.
				if(iMarkHole==iHoleNum){
					if(iMarkType==0){
						btnMark.setBackgroundResource(R.drawable.icon_mark_1);
						
					}else if(iMarkType==1){
						btnMark.setBackgroundResource(R.drawable.icon_mark_2);
						// The distance from mark start to end is capped at 999 and shown as an
						// integer. Right after a start both points are equal, so it shows 0.
						double _dis=new ClassCalDistance(dbMarkStartLat,dbMarkStartLon,dbMarkEndLat,dbMarkEndLon,Begin.DIS_UNIT_TYPE).getDistance;
						if(_dis>=999)
							_dis=999;
						btnMark.setText(new StringBuilder().append((int)_dis).toString());//秀出距離*****
					}else if(iMarkType==2){
						btnMark.setBackgroundResource(R.drawable.icon_mark_3);
						double _dis=new ClassCalDistance(dbMarkStartLat,dbMarkStartLon,dbMarkEndLat,dbMarkEndLon,Begin.DIS_UNIT_TYPE).getDistance;
						if(_dis>=999)
							_dis=999;
						btnMark.setText(new StringBuilder().append((int)_dis).toString());//秀出距離**
					}
				}else{
					btnMark.setBackgroundResource(R.drawable.icon_mark_1);
				}
		}
        //打馬克
		private Button.OnClickListener MarkClick =new Button.OnClickListener(){

		// With a fix on the mark's hole, each press cycles 0 → 1 (start at the fix) → 2 (stop) →
		// 0. On another hole a press restarts the mark there at state 1. Without a fix it only
		// prompts for GPS.
		public void onClick(View v) {
			if(dbGPSLatitude!=999 && dbGPSLongitude!=999 ){
				if(iMarkHole==iHoleNum){
					
					if(iMarkType==0){
						dbMarkStartLat=dbGPSLatitude;
						dbMarkStartLon=dbGPSLongitude;
						dbMarkEndLat=dbGPSLatitude;
						dbMarkEndLon=dbGPSLongitude;
						iMarkType=1;
						Toast.makeText(CourseShow.this,getText(R.string.CourseShow_startMark).toString(),Toast.LENGTH_SHORT).show();
					}else if(iMarkType==1){
						iMarkType=2;
						Toast.makeText(CourseShow.this,getText(R.string.CourseShow_stopMark).toString(), Toast.LENGTH_SHORT).show();
					}else{
						iMarkType=0;
					}
				}else{
					iMarkHole=iHoleNum;
					dbMarkStartLat=dbGPSLatitude;
					dbMarkStartLon=dbGPSLongitude;
					dbMarkEndLat=dbGPSLatitude;
					dbMarkEndLon=dbGPSLongitude;
					iMarkType=1;
					Toast.makeText(CourseShow.this,getText(R.string.CourseShow_startMark).toString(),Toast.LENGTH_SHORT).show();
				}
			}else{
				
				OpenGpsDialog(getText(R.string.CourseShow_nonProvider).toString());
			}
			drawMark();
			
		}
	};
	//將畫面移到果嶺中心
	private synchronized void moveBk()
	{
		// Only the real green image and the satellite map are wider or taller than the view, so
		// only they get the scroll and mask positioning.
		if(iMapType == 0&&IsTrueGreen == 1 || iMapType==2)
		{
			int Px_GreenF = 0, Py_GreenF = 0, Px_GreenB = 0, Py_GreenB = 0;
			int iIndex=0;
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			while (itText.hasNext()) { 
					itText.next();
					if(lisObjInfoAdd.get( iIndex).ObjTypeAdd==31){
						Px_GreenF = (int)lisObjInfoAdd.get( iIndex).PointXAdd;
						Py_GreenF = (int)lisObjInfoAdd.get( iIndex).PointYAdd;
					}
					else if(lisObjInfoAdd.get( iIndex).ObjTypeAdd==30){
						Px_GreenB = (int)lisObjInfoAdd.get( iIndex).PointXAdd;
						Py_GreenB = (int)lisObjInfoAdd.get( iIndex).PointYAdd;
					}
				    iIndex++;
		      }
		  // The green centre in pixels is the midpoint of the front and back pixels.
		  int Px_GreenC = (Px_GreenB + Px_GreenF) / 2;
		  int Py_GreenC = (Py_GreenB + Py_GreenF) / 2;
		  if(iMapType == 0&&IsTrueGreen == 1){
						// Places the centre about one third from the top-left, clamped to the
						// scroll range. With view 480×760, map 640×960 and centre (400,300):
						// move_H = 300-253.3 = 46.7, which stays. move_W = 400-160 = 240, but only
						// 240 px lie right of the centre (less than 320), so it drops to 160, the
						// maximum horizontal scroll.
						float move_H=(float) (Py_GreenC-(view_H/3.0));
						float move_W=(float) (Px_GreenC-(view_W/3.0));
						
						 if(move_H<0)
							 move_H=0;
						 else if((bmBk_H-Py_GreenC)<(view_H*2.0/3.0))
							 move_H=(float) (move_H-((view_H*2.0/3.0)-(bmBk_H-Py_GreenC)));
						 
						if(move_W<0)
							move_W=0;
						else if((bmBk_W-Px_GreenC)<(view_W*2.0/3.0))
							move_W=(float) (move_W-((view_W*2.0/3.0)-(bmBk_W-Px_GreenC)));
						// Final copies let the posted tasks read the offsets. Posting runs the
						// scroll on a later UI pass, after the new image has been laid out.
						final float final_move_H=move_H;
						final float final_move_W=move_W;
						Animation anim = AnimationUtils.loadAnimation( CourseShow.this, android.R.anim.fade_in );  
				        anim.setFillAfter(true);  //动画执行完后是否停留在执行完的状态
				        // The vertical ScrollView and the inner horizontal one each get both
				        // offsets and both fade in.
				        SV.startAnimation(anim);
						SV.post(new Runnable() {
							public void run() {
								SV.scrollTo((int)final_move_W, (int)final_move_H);
							}
						});
					   HSV.startAnimation(anim);
				       HSV.post(new Runnable() {
						public void run() {
							HSV.scrollTo((int)final_move_W, (int)final_move_H);
						}
					   });
				}
		 
								// Centres the green mask on the green centre. With a 480-wide mask
								// and centre (210,350), the padding is (-30,110).
								LLMaskBk.setPadding(Px_GreenC-imgMaskBk.getLayoutParams().width/2, Py_GreenC-imgMaskBk.getLayoutParams().height/2, 0, 0);
		}
	}
	
	/**
	 * Explains that GPS is off and offers to open the location settings. The settings button
	 * removes location updates first; onResume registers them again on return.
	 */
	private void OpenGpsDialog(String strMsg)
	{
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
			    	   ad.setMessage(strMsg);
					   ad.setPositiveButton(getText(R.string.cancel), 
					    		        new DialogInterface.OnClickListener() 
					    {
							public void onClick(DialogInterface dialog, int which) 
							{ 
							}
						});
					   ad.setNeutralButton(getText(R.string.settings1),
							        new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{            
						        //call GPS settings 
						        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
						        
						        mgr.removeUpdates(CourseShow.this);
						        startActivity(callGPSSettingIntent);
							}
						});
					ad.show();
	}
	//********記分
	private Button.OnClickListener RecClick =new Button.OnClickListener()
	{
          // Opens the score screen with both record IDs. Record type 0 or 1 selects the
          // single-player screen and 2 the four-player screen; for any other value no target class
          // is set.
          public void onClick(View v) 
          {
                  Bundle bundle = new Bundle();
                  bundle.putString("FILE_RECORD_ID", SelectHole.FILERECORD_ID);
                  bundle.putString("FILE_RECORD_ID_FOR4P", SelectHole.FILERECORD_ID_FOR4P);
                  Intent intent= new Intent();
                  intent.putExtras(bundle);
                  if(Begin.RECORD_TYPE == 0 || Begin.RECORD_TYPE == 1)
                	  intent.setClass(CourseShow.this, RecordShow2.class);
                  else if(Begin.RECORD_TYPE == 2)
            	      intent.setClass(CourseShow.this, RecordShow4P_2.class);
                  startActivity(intent); 
          }
	};
	//****Layout切換
	private Button.OnClickListener FWClick =new Button.OnClickListener(){
  		//change layout
          public void onClick(View v) {
        	  // Switches to the layout map and highlights its bar button, then runs the redraw
        	  // chain. The mark button is not touched.
        	  iMapType=1;
        	  btnRec.setTextColor(Color.LTGRAY);
        	  btnRec.setBackgroundColor(Color.TRANSPARENT);
        	  btnFW.setTextColor(Color.WHITE);
        	  btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
        	  btnGreen.setTextColor(Color.LTGRAY);
        	  btnGreen.setBackgroundColor(Color.TRANSPARENT);
        	  btnSat.setTextColor(Color.LTGRAY);
        	  btnSat.setBackgroundColor(Color.TRANSPARENT);
        	  setBk();
      		  getHoleInfo();        //找出本點資訊
      		  draw_Obj_Dis_Line();
      		  drawObjIcon();
      		  GetGps_CalDis_Draw();
      		  createTouchView();                     //重繪縮圖
      		  moveBk();                                       //整個view移動
      		  System.gc();
          }
      };
      //找出本地資訊
      private synchronized void getHoleInfo(){
             
    	     // Copies the hole's corner coordinates, angle and ratio, which both projection
    	     // classes need.
    	     dbLULat =SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLatitude;
   		     dbLULong =SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLongitude;
   		     dbRDLat =SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLatitude;
   		     dbRDLong =SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLongitude;
   		     shtAngle =SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getAngle;
   		     shtRatio =SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getRatio;
      
   		     lisObjInfoAdd_beforeSort= new ArrayList<ClassObjInfoAdd2 >();
			 // Each object is read by index while the iterator only counts. Each one is projected
			 // to a pixel using the bmBk size that setBk has just set.
			 iObjNum = SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();
			 Iterator itText =SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.iterator() ;
			  int countText1 = 0;
			  while (itText.hasNext()) { 
				    itText.next();
				    ClassObjInfoAdd2 cObjInfoAdd=new ClassObjInfoAdd2();
				    cObjInfoAdd.ObjTypeAdd=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getType;
				    cObjInfoAdd.ObjPosition=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getPosition;
				    cObjInfoAdd.ObjFrontBlack=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getFB;
				    cObjInfoAdd.ObjRightLeft=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getRL;
				    cObjInfoAdd.LatAdd=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLat;
				    cObjInfoAdd.LongAdd=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLong;
				    ClassGetDstPoint cGetDstPoint=new ClassGetDstPoint(dbLULat,dbLULong,dbRDLat,dbRDLong,shtAngle,shtRatio,iHoleNum,cObjInfoAdd.LatAdd,cObjInfoAdd.LongAdd,bmBk_H, bmBk_W);
				    cObjInfoAdd.PointXAdd=cGetDstPoint.getPointX;
				    cObjInfoAdd.PointYAdd=cGetDstPoint.getPointY;
				    lisObjInfoAdd_beforeSort.add(cObjInfoAdd);
				    // For the one fixed course file ID, the player position is set to the tee's
				    // coordinates, so distances are measured from the tee.
				    if(SelectHole.strFileCourseID.equals("ZE00000000200.cos") && cObjInfoAdd.ObjTypeAdd==29){
				    	            dbGPSLatitude =cObjInfoAdd.LatAdd;
					                dbGPSLongitude=cObjInfoAdd.LongAdd;
				              }
                    countText1 ++;
			   }
			  //*****位置為0的物件只保留Tee和果嶺前後緣
		        lisObjInfoAdd= new ArrayList<ClassObjInfoAdd2 >();
			    // Keeps list order. A position-0 object of type 12 is dropped, while any object
			    // with a nonzero position is kept whatever its type.
			    itText = lisObjInfoAdd_beforeSort.iterator();
				countText1 = 0;
				while (itText.hasNext()) { 
				   itText.next();
				   if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition==0
						   &&(lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==29
						   || lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==30
						   || lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==31 )){
						   lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));	   
				   }else if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition!=0){
					       lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));	   
				   }
				   countText1++;
				}
	      }

		
	//***綠圖
	private OnClickListener GreenClick =new OnClickListener(){

		// Does nothing if the green map is already shown. On the first use with connectivity it
		// shows the wait dialog and switches after 5000 ms. With no connectivity it switches at
		// once, and setBk then falls back to the placeholder image.
		public void onClick(View v) {
           if(iMapType!=0){
             if(IsCheckNet==false)  {
    				if(!Begin.ISINTERNET((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)))
    				      GreenShow();
    				else{     //如果有登入網路的話
    				      handlerForWattingGreen= new Handler ();	
    				      handlerForWattingGreen.postDelayed(runnableForWattingGreen, 5000);
    				      showDialog(DIALOG2_KEY);
    				}
             }else GreenShow();          }
           System.gc();
		}
	};
	/**
	 * Switches to the green map, highlights its button and runs the full redraw chain.
	 */
	private void GreenShow(){
		    iMapType=0;
     	    btnRec.setTextColor(Color.LTGRAY);
     	    btnRec.setBackgroundColor(Color.TRANSPARENT);
     	    btnFW.setTextColor(Color.LTGRAY);
     	    btnFW.setBackgroundColor(Color.TRANSPARENT);
     	    btnGreen.setTextColor(Color.WHITE);
     	    btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
     	    btnSat.setTextColor(Color.LTGRAY);
     	    btnSat.setBackgroundColor(Color.TRANSPARENT);
     	    setBk();
		    getHoleInfo();        //找出本點資訊
		    draw_Obj_Dis_Line();
		    drawObjIcon();
		    GetGps_CalDis_Draw();
		    createTouchView();                     //重繪縮圖
		    moveBk();             
	}
	//衛星圖
	private OnClickListener SatMapClick=new OnClickListener(){

		// Without connectivity on the first use, offers the wireless settings. With connectivity
		// it waits 5000 ms behind the progress dialog. Once checked, it switches only if satellite
		// map data exists, otherwise it reports that there is none.
		public void onClick(View v){
			if(iMapType!=2){
				if(IsCheckNet==false)
		    	{
		    		if(!Begin.ISINTERNET((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)))
		    		{
		    			openOptionsDialog3(getText(R.string.HaveNotInternet).toString());
		    		}
		    		else
		    		{ 
		    			handlerForWattingSat= new Handler ();
		    			handlerForWattingSat.postDelayed(runnableForWattingSat, 5000);
		    			showDialog(DIALOG2_KEY);
		    		}
		    	}
		    	else
		    	{
		    		if(SelectHole.CSTLMAP==null)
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
	//****衛星圖
	private void SatMapShow(){
    	   // Switches to the satellite map, highlights its button and runs the full redraw chain.
    	   iMapType=2;
    	   btnRec.setTextColor(Color.LTGRAY);
    	   btnRec.setBackgroundColor(Color.TRANSPARENT);
    	   btnFW.setTextColor(Color.LTGRAY);
    	   btnFW.setBackgroundColor(Color.TRANSPARENT);
    	   btnGreen.setTextColor(Color.LTGRAY);
    	   btnGreen.setBackgroundColor(Color.TRANSPARENT);
    	   btnSat.setTextColor(Color.WHITE);
    	   btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
    	   setBk();
   		   getHoleInfo();        //找出本點資訊
    	   draw_Obj_Dis_Line();
		   drawObjIcon();
   		   GetGps_CalDis_Draw();
   		   createTouchView();                     //重繪縮圖
   		   moveBk();  
		
	}
	/**
	 * Ends the five-second wait: marks the network as checked, closes the dialog and shows the
	 * green map.
	 */
	private Runnable runnableForWattingGreen=new Runnable()
    {
	    public void run()
	    {
		   IsCheckNet=true;
		   removeDialog(DIALOG2_KEY);
		   GreenShow();
	    }
    };
    /**
     * Same wait ending for the satellite button, which also needs the satellite map data.
     */
    private Runnable runnableForWattingSat=new Runnable()
    {
	    public void run()
	    {
		   IsCheckNet=true;
		   removeDialog(DIALOG2_KEY);
		   if(SelectHole.CSTLMAP==null){ 
			   openOptionsDialog(getText(R.string.NoAerial).toString());
		   }
		   else{
	    	   SatMapShow(); 
		   }
	    }
    };
	/**
	 * Rounds the initial sample size up to a power of two when it is at most 8, and otherwise up
	 * to a multiple of 8. For example, 5 becomes 8, 10 becomes 16 and 0 becomes 1.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
	    
		int initialSize = computeInitialSampleSize(options, minSideLength,maxNumOfPixels);
				
		int roundedSize;
		if (initialSize <= 8) {
		    roundedSize = 1;
		    while (roundedSize < initialSize) {
		        roundedSize <<= 1;
		    }
		} else {
		    roundedSize = (initialSize + 7) / 8 * 8;
		}
				
		return roundedSize;
	}
	/**
	 * Uses the decoded outWidth/outHeight. lowerBound is the factor that keeps the pixel count
	 * within maxNumOfPixels; upperBound is the largest factor keeping both sides at least
	 * minSideLength, and -1 disables either one. For a 2000×1000 image with a 500000-pixel limit
	 * and no side limit, sqrt(4) gives 2.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {  
	    double w = options.outWidth;  
	    double h = options.outHeight;  
	    int lowerBound = (maxNumOfPixels == -1) ? 1 :(int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));  
	    int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));  

	    if (upperBound < lowerBound) {  
	        return lowerBound;  
	    }  

	    if ((maxNumOfPixels == -1) && (minSideLength == -1)) {  
	        return 1;  
	    } else if (minSideLength == -1) {  
	        return lowerBound;  
	    } else {  
	        return upperBound;  
	    }  
	}
	private void views()
	{
  		  // The map area is the activity height minus the 40-pixel bar: 800 gives 760.
  		  view_H=(int)Begin.ACT_HEIGHT - bar_H;
  		  view_W=(int)Begin.ACT_WIDTH;
  		  //*****Bar
		  LL = new LinearLayout(this);
		  LL.setLayoutParams(new LinearLayout.LayoutParams((int)Begin.ACT_HEIGHT,(int)view_H));
		  LL.setOrientation(LinearLayout.VERTICAL);
		  
		  // The bar holds four buttons, each a quarter of the activity width.
		  LLBar = new LinearLayout(this);
		  LLBar.setMinimumWidth((int)Begin.ACT_WIDTH);
		  LLBar.setMinimumHeight(bar_H);
		  LLBar.setBackgroundResource(R.drawable.icon_score_k_480x65);//水平
		  LLBar.setOrientation(LinearLayout.HORIZONTAL);  
		 	  
 	      btnRec=new Button(this);
 	      btnRec.setHeight(bar_H);
		  btnRec.setWidth((int) Begin.ACT_WIDTH/4);
		  btnRec.setTextSize(18);
		  btnRec.getPaint().setFakeBoldText(true);
		  btnRec.setBackgroundColor(Color.TRANSPARENT);
		  btnRec.setText(R.string.CourseShow_Score); 
		  LLBar.addView(btnRec);
		  
		  btnFW=new Button(this);
		  btnFW.setHeight(bar_H);
		  btnFW.setWidth((int) Begin.ACT_WIDTH/4);
		  btnFW.setTextSize(18);
		  btnFW.getPaint().setFakeBoldText(true);
		  btnFW.setBackgroundColor(Color.TRANSPARENT);
		  btnFW.setText(R.string.CourseShow_Layout); 
		  LLBar.addView(btnFW);
		  
	      btnGreen=new Button(this);
		  btnGreen.setHeight(bar_H);
		  btnGreen.setWidth((int) Begin.ACT_WIDTH/4);
		  btnGreen.setTextSize(18);
		  btnGreen.getPaint().setFakeBoldText(true);
		  btnGreen.setBackgroundColor(Color.TRANSPARENT);
		  btnGreen.setText(R.string.CourseShow_GreenPic);
		  LLBar.addView(btnGreen);
		  
		  btnSat=new Button(this);
		  btnSat.setHeight(bar_H);
		  btnSat.setWidth((int) Begin.ACT_WIDTH/4);
		  btnSat.setTextSize(18);
		  btnSat.getPaint().setFakeBoldText(true);
		  btnSat.setBackgroundColor(Color.TRANSPARENT);
		  btnSat.setText(R.string.CourseShow_Aerial);
		  LLBar.addView(btnSat);
		  
		  LL.addView(LLBar);
		  //*****Bar end
		  RL=new RelativeLayout(this);
		  RL.setLayoutParams(new LinearLayout.LayoutParams((int)view_W,(int)view_H));
		  LL.addView(RL);
		
		  // A vertical ScrollView wrapping a HorizontalScrollView lets the map scroll on both
		  // axes.
		  SV=new ScrollView(this);
		  SV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W,(int)view_H));
		  RL.addView(SV);
		  HSV=new HorizontalScrollView(this);
		  HSV.setLayoutParams(new LinearLayout.LayoutParams((int)view_W,(int)view_H));
		  SV.addView(HSV);
		  RL_inSV=new RelativeLayout(this);
		  RL_inSV.setMinimumHeight((int)view_H);
		  RL_inSV.setMinimumWidth((int)view_W);
		  HSV.addView(RL_inSV);
		//*************RL_inSV內容
		  //******背景
		  imgBkforSatMap=new ImageView(this);
		  RL_inSV.addView(imgBkforSatMap);
		  imgBk=new ImageView(this);
		  RL_inSV.addView(imgBk);
		//***********1.綠圖的中心點
		  LLMaskBk=new LinearLayout(this);
		  RL_inSV.addView(LLMaskBk);
		  imgMaskBk=new ImageView(this);
		  imgMaskBk.setBackgroundResource(R.drawable.green_mask_0704);
		  imgMaskBk.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/2),(int)(view_W/2)));
		  LLMaskBk.addView(imgMaskBk);
		//*****************2.畫 Touch Point
		  drawViewforLine=new DrawViewforLine(this);
		  RL_inSV.addView(drawViewforLine);
		  drawViewforIcon=new DrawViewforIcon(this);
		  RL_inSV.addView(drawViewforIcon);
		  drawViewforTouch=new DrawViewforTouch(this);
		  RL_inSV.addView(drawViewforTouch);
		  drawViewforMan=new DrawViewforMan(this);
	      RL_inSV.addView(drawViewforMan);
		//*****************3.右方距離
	      LLDis=new  LinearLayout(this);
		  LLDis.setPadding((int) view_W*3/4, 0, 0, 0);
		  LLDis.setOrientation(LinearLayout.VERTICAL); 
		  RL.addView(LLDis);
		  int  i;
		  // Nine rows: back, centre and front in slots 0 to 2 and up to six other objects in slots
		  // 3 to 8, each view_H/11 tall.
		  txtDis=new TextView[9];
		  for(i=0;i<txtDis.length;i++){
		  		txtDis[i]=new TextView(this);
		  		txtDis[i].setHeight((int)(view_H/11));
		  		txtDis[i].setWidth((int)(view_W/4));
		  		if(Begin.SCREEN_HEIGHT>=533)
		  		   txtDis[i].setTextSize(36);
				else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
				   txtDis[i].setTextSize(30);
				else
				   txtDis[i].setTextSize(24);
		  		txtDis[i].setTextColor(0xff000000);
		  		txtDis[i].getPaint().setFakeBoldText(true);
		  		txtDis[i].setGravity(Gravity.RIGHT);
		  		LLDis.addView(txtDis[i]);
		  }
		  
		  LLDisBCF=new  LinearLayout(this);
		  // The B/C/F labels start at 30/40 of the width; drawObjDis later moves them to 29/40,
		  // just left of the numbers.
		  LLDisBCF.setPadding((int) view_W*30/40, 0, 0, 0);
		  LLDisBCF.setOrientation(LinearLayout.VERTICAL); 
		  RL.addView(LLDisBCF);
		  txtDisBCF=new TextView[3];
		  for(i=0;i<txtDisBCF.length;i++){
			  txtDisBCF[i]=new TextView(this);
			  txtDisBCF[i].setHeight((int)(view_H/11));
		  	  txtDisBCF[i].setWidth((int)(view_W/12));
		  	  if(Begin.SCREEN_HEIGHT>=533)
			       txtDisBCF[i].setTextSize(36);
				else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
					txtDisBCF[i].setTextSize(30);
			    else
				    txtDisBCF[i].setTextSize(24);
		    	txtDisBCF[i].setTextColor(0xff000000);
		    	txtDisBCF[i].getPaint().setFakeBoldText(true);
		  		txtDisBCF[i].setGravity(Gravity.LEFT);
		  		LLDisBCF.addView(txtDisBCF[i]);
		  }
		  txtDisBCF[0].setText("B");
		  txtDisBCF[1].setText("C");
		  txtDisBCF[2].setText("F");
		  LinearLayout LLGoogle=new LinearLayout(this);
		  // The logo sits 9.5/12 of the way down the map area.
		  LLGoogle.setPadding(0, (int)(view_H*9.5/12),0 , 0);
		  RL.addView(LLGoogle);
		  imgGoogle = new ImageView(this); 
		  imgGoogle.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*1.3/24)));
		  imgGoogle.setBackgroundResource(R.drawable.google);
		  LLGoogle.addView(imgGoogle);
		  
		  LinearLayout LLFB=new LinearLayout(this);
		  LLFB.setOrientation(LinearLayout.HORIZONTAL);
		  // The hole navigation row sits 10.2/12 of the way down.
		  LLFB.setPadding(0, (int)(view_H*10.2/12),0 , 0);
		  RL.addView(LLFB);
		  
		  imgbtnFont = new ImageButton(this); 
		  imgbtnFont.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*3/24)));
		  imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
		  LLFB.addView(imgbtnFont);
		  
		  txtHole = new TextView(this); 
		  txtHole.setHeight((int)(view_H*3/24));
		  // Two buttons of 1/6 plus this label of 5/12 take three quarters of the width, leaving
		  // the right quarter for the mark button.
		  txtHole.setWidth((int)(view_W*5/12-5));
		  txtHole.setTextColor(Color.WHITE);
		  if(Begin.SCREEN_HEIGHT>=533)
		       txtHole.setTextSize(36);
			else if(Begin.SCREEN_HEIGHT<533 && Begin.SCREEN_HEIGHT>=480)
				txtHole.setTextSize(30);
		    else
			    txtHole.setTextSize(24);
		  txtHole.setShadowLayer(3f, 3f, 3f,Color.BLACK); 
		  txtHole.getPaint().setFakeBoldText(true);  //-->粗體 
		  txtHole.setText("Hole "+(iHoleNum+1));
		  txtHole.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		  LLFB.addView(txtHole);
		  
		  imgbtnNext = new ImageButton(this); 
		  imgbtnNext.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/6), (int)(view_H*3/24)));
		  imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
		  LLFB.addView(imgbtnNext);
		  
		  LinearLayout LLMark=new LinearLayout(this);
		  // The mark button sits in the right quarter, 10/12 of the way down.
		  LLMark.setPadding((int)(view_W*3.0/4),(int)(view_H*10/12),0,0);
		  LLMark.setMinimumHeight((int)(view_H/12));
		  RL.addView(LLMark);
		  
		  btnMark=new Button(this);
		  btnMark.setLayoutParams(new LinearLayout.LayoutParams((int)(view_W/4),(int)(view_H*1.8/12)));
		  btnMark.setGravity(Gravity.RIGHT);
		  btnMark.setTextSize(36);
		  btnMark.getPaint().setFakeBoldText(true);  //-->粗體
		  btnMark.setTextColor(Color.BLACK);
		  btnMark.setPadding(0, (int)(view_H/25), (int)(view_W/40), 0);
		  LLMark.addView(btnMark);
		
		  
		//******
		  if(iMapType==0){
 			 btnRec.setTextColor(Color.LTGRAY);
	    	 btnRec.setBackgroundColor(Color.TRANSPARENT);
	    	 btnFW.setTextColor(Color.LTGRAY);
	    	 btnFW.setBackgroundColor(Color.TRANSPARENT);
	    	 btnGreen.setTextColor(Color.WHITE);
	    	 btnGreen.setBackgroundResource(R.drawable.keyboard_bk2);
	    	 btnSat.setTextColor(Color.LTGRAY);
	    	 btnSat.setBackgroundColor(Color.TRANSPARENT);
 		  }else if(iMapType==1){
 			 btnRec.setTextColor(Color.LTGRAY);
	    	 btnRec.setBackgroundColor(Color.TRANSPARENT);
	    	 btnFW.setTextColor(Color.WHITE);
	    	 btnFW.setBackgroundResource(R.drawable.keyboard_bk2);
	    	 btnGreen.setTextColor(Color.LTGRAY);
	    	 btnGreen.setBackgroundColor(Color.TRANSPARENT);
	    	 btnSat.setTextColor(Color.LTGRAY);
	    	 btnSat.setBackgroundColor(Color.TRANSPARENT);
 		  }else if(iMapType==2){
 			 btnRec.setTextColor(Color.LTGRAY);
	    	 btnRec.setBackgroundColor(Color.TRANSPARENT);
	    	 btnFW.setTextColor(Color.LTGRAY);
	    	 btnFW.setBackgroundColor(Color.TRANSPARENT);
	    	 btnGreen.setTextColor(Color.LTGRAY);
	    	 btnGreen.setBackgroundColor(Color.TRANSPARENT);
	    	 btnSat.setTextColor(Color.WHITE);
	    	 btnSat.setBackgroundResource(R.drawable.keyboard_bk2);
 		  }
	}
	
	/**
	 * Shows a message with one button that only closes the dialog.
	 */
	private void openOptionsDialog(String strMsg)
	{
			 	   AlertDialog.Builder ad=new AlertDialog.Builder(this);
				   ad.setMessage(strMsg);
				   ad.setPositiveButton(getText(R.string.yes),
				    		        new DialogInterface.OnClickListener(){
						   public void onClick(DialogInterface dialog, int which){ 
							
						   }
					   });
				   ad.show();
				  
	 }
	//沒開啟網路 顯示
	private void openOptionsDialog3(String strMsg)
	{
			  // No-connectivity message. The settings button opens the wireless settings and
			  // finishes this activity, so the user returns to the previous screen.
			  AlertDialog.Builder ad=new AlertDialog.Builder(this);
			   ad.setMessage(strMsg);
			 
			   ad.setPositiveButton(getText(R.string.cancel), 
			   		        new DialogInterface.OnClickListener() 
			   {
			    public void onClick(DialogInterface dialog, int which) 
			    { 
			    	
			    }
			   });
			   
			   ad.setNeutralButton(getText(R.string.settings1),
				        new DialogInterface.OnClickListener() 
			   {
			  public void onClick(DialogInterface dialog, int which) 
			  {
			    	   Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS); 
			    	   startActivity(callGPSSettingIntent); 
			    	   finish();
			    }
			   });
			   ad.show();

	 }
	/**
	 * Builds the indeterminate, cancelable progress dialogs for both ids; any other id returns
	 * null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null ;
		ProgressDialog d = null;
		switch(id)
		{
		case DIALOG1_KEY:
			d = new ProgressDialog(this);
	        d.setTitle("Indeterminate");
	        d.setMessage(this.getText(R.string.SearchCourse_DownloadWait));
	        d.setIndeterminate(true);
	        d.setCancelable(true);
	        dialog=d;
			break;
		case DIALOG2_KEY:
			d = new ProgressDialog(this);
	        d.setMessage(this.getText(R.string.SearchCourse_DownloadWait));
	        d.setIndeterminate(true);
	        d.setCancelable(true);
	        dialog=d;
		break;
		}
		return dialog;
	}
	/**
	 * Required by LocationListener; these provider and status events are not acted on.
	 */
	public void onProviderDisabled(String provider) {}
	public void onProviderEnabled(String provider) {}
	public void onStatusChanged(String provider, int status, Bundle extras) {}
}
