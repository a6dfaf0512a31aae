/*
 * Shows the current hole of the course held in SelectHole in one of two views: a grid of object
 * icons with live GPS distances beside them, or a green view listing back, centre and front
 * distances. The view also lets the user step through holes and measure a walked distance.
 * onCreate builds every view in code, loads the hole's objects into two lists, draws icons and
 * distances, and wires the buttons. Each hole change or view switch repeats the same sequence:
 * setBk, getHoleInfo, drawObjIcon, GetGps_CalDis_Draw. Location fixes and satellite-status events
 * write dbGPSLatitude/dbGPSLongitude, where 999 marks no usable fix, and every distance text and
 * the mark button read that shared state. The mark is a three-state cycle in iMarkType, tied to
 * the single hole stored in iMarkHole.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * The activity is its own LocationListener, so this instance is what requestLocationUpdates and
 * removeUpdates receive; only onLocationChanged does any work.
 */
public class CourseShow_SinglePlay extends Activity implements LocationListener
{
	//計算GPS是否連結到會用到的變數
	private LocationManager mgr;
	/**
	 * Fetched again from mgr on every status event; only its satellite list is read.
	 */
	private GpsStatus gpsStatus;
	private Location location;
	/**
	 * Current fix. 999 in either value means no usable position: it is set at start and again when
	 * fewer than 3 satellites are seen, and it is checked before any distance is shown.
	 */
	private double dbGPSLatitude, dbGPSLongitude;
	/**
	 * Satellite count from the latest status event; onLocationChanged reads it only to choose the
	 * title text.
	 */
	private int NumOfSatel;
	
	//LAYOUT VARIABLES2
	private ImageButton imgbtnLCR[][],imgbtnGreen[][],imgbtnFont, imgbtnNext;
	private LinearLayout LL;
	private RelativeLayout RL;
	/**
	 * LLforSinglePlay holds the icon grid and distance column shown in map type 1; the other two
	 * layouts appear only in map type 0.
	 */
	private LinearLayout LLforSinglePlay,LLforGreen_Dis, LLGreenDisBCF;	
	//VARIABLES
	private int iHoleNum, iHoleCount, iObjNum, iMapType=1, 
	iMarkHole, iMarkType=0;
	//FOR MAIN LAYOUT
	private TextView txtTitle;
	/**
	 * txtSPDis has 9 rows: index 0 is the back of the green, 2 the front, and 3–8 the objects at
	 * ObjPosition 1–6. txtGreenDis rows 0, 1 and 2 show back, centre and front in the green view.
	 */
	private TextView txtHole, txtSPDis[], txtGreenDis[]; 
	private float view_H, view_W;
	private boolean IsTouching=false;
	/**
	 * lisObjInfoAdd_beforeSort holds every object of the hole and drives the icons. lisObjInfoAdd
	 * drops position-0 objects other than types 29, 30 and 31, and drives the distances.
	 * getHoleInfo rebuilds both on each hole or view change.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd_beforeSort,lisObjInfoAdd;
	/**
	 * Indexed directly by object type, so types must lie in 0–31; slots not filled in views() stay
	 * 0.
	 */
	private int[] ObjIconCode;	
	private Button btnMark;
	//HOLE VARIABLES
	private double dbLULong,dbLULat,dbRDLong,dbRDLat;
	/**
	 * Angle and ratio of the current hole, refreshed by getHoleInfo.
	 */
	static short shtRatio, shtAngle;
	//MEASURE
	private double dbMarkStartLon, dbMarkStartLat, dbMarkEndLon, dbMarkEndLat;
	/**
	 * Distance to the midpoint of the green's back and front points; it keeps its last value while
	 * there is no fix.
	 */
	private double Dis_GreenC_GPS;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		
		//-----------------------------------
		//	VARIABLES
		//-----------------------------------
		this.iHoleNum=SelectHole.HOLE_NUM;
		// The hole count bounds the wrap-around in NextClick and FontClick.
		this.iHoleCount=SelectHole.CCOURSE.getHoleCount;
		// Tying the mark to the opening hole lets the first press take the same-hole branch of
		// MarkClick with iMarkType 0.
		this.iMarkHole=iHoleNum;
		
		LL=new LinearLayout(this);

		// 999 in all four mark coordinates means no mark yet; drawMark computes a distance only in
		// states 1 and 2, and MarkClick sets real points before entering them.
		dbMarkEndLat=999.0;
		dbMarkEndLon=999.0;
		dbMarkStartLat=999.0;
		dbMarkStartLon=999.0;

		
		//-----------------------------------
		//	IMPORTANT METHOD
		//-----------------------------------
		GPS();
		// views() must run before the drawing steps, which write into the buttons, texts and RL it
		// creates. getHoleInfo must come before drawObjIcon and GetGps_CalDis_Draw, which read its
		// lists. GPS() has just left the fix at 999, so the first draw shows "---".
		views();
		setBk();
		getHoleInfo();
		drawObjIcon();
		GetGps_CalDis_Draw();
		drawMark();

		// The screen starts in map type 1, so the green-view columns begin hidden.
		LLforGreen_Dis.setVisibility(View.GONE);
		LLGreenDisBCF.setVisibility(View.GONE);

		
		//-----------------------------------
		//	PRINT SATELLITES
		//-----------------------------------
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // requestWindowFeature on the line above must come before setContentView, as Android
        // requires. Only after the custom title layout is installed can txtTitle be found in it.
        setContentView(LL);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        // The title shows the satellite label with "---" until a status event reports 3 or more
        // satellites.
        txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()+"---");
        txtTitle.setTextSize(20);
        txtTitle.setTextColor(Color.WHITE);
        txtTitle.getPaint().setFakeBoldText(true);
        
        
		//-----------------------------------
		//	LISTENER
		//-----------------------------------
        listener();
	}
	
	@Override  
	public void onPause() {  
	   super.onPause();  
	   // 必需要關閉服務  
	   try {  
	    // Stops status and location callbacks while paused; any exception is ignored.
	    mgr.removeGpsStatusListener(onGpsStatusChange);
	    mgr.removeUpdates(this);  
	   } catch (Exception ex) {  
	  
	   }  
	}  
	
	@Override  
	public void onResume() {  
	   super.onResume();  

	   // 更新資料  
	   try {  
	    // Registers again on every resume, including the return from the settings screen opened by
	    // OpenGpsDialog. Updates arrive every 3000 ms or after 1 m of movement.
	    mgr.addGpsStatusListener(onGpsStatusChange);
	    // 3秒更新一次 或 1公尺外 使用 GPS 定位  
	    mgr.requestLocationUpdates(  
	      LocationManager.GPS_PROVIDER, 3000, 1, this);  
	   } catch (Exception ex) {  
	   } 
	}  
	
	
	/**
	 * Called last in onCreate, after views() has created the three buttons it wires.
	 */
	private void listener() 
	{
		imgbtnFont.setOnClickListener(FontClick);
		imgbtnNext.setOnClickListener(NextClick);
		btnMark.setOnClickListener(MarkClick);
		
	}

	/**
	 * Draws the mark button from iMarkType when the mark's own hole is shown: 0 is the plain icon
	 * with no text, 1 a live distance from the start to a moving end, 2 a frozen distance.
	 * Distances are truncated to int and capped at 999, e.g. 1234.7 shows 999 and 154.8 shows 154.
	 * Any other hole gets the idle icon, but the state is kept, so stepping back shows it again.
	 */
	private void drawMark() {
		// Cleared first so that state 0 and other holes never show a stale number.
		btnMark.setText("");
		if(iMarkHole==iHoleNum){
			if(iMarkType==0)
				btnMark.setBackgroundResource(R.drawable.icon_mark_1);
			else if(iMarkType==1)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_2);
				double _dis=
					(new ClassCalDistance(dbMarkStartLat,dbMarkStartLon,dbMarkEndLat,dbMarkEndLon,Begin.DIS_UNIT_TYPE)).getDistance;
		    	
				if (_dis>=999)
					_dis=999;
				
				btnMark.setText(""+(int)_dis);
			}
			else if(iMarkType==2)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_3);
				double _dis=(new ClassCalDistance(dbMarkStartLat, dbMarkStartLon,
						dbMarkEndLat, dbMarkEndLon, Begin.DIS_UNIT_TYPE)).getDistance;
				
				if (_dis>=999)
					_dis=999;
				
				btnMark.setText(""+(int)_dis);
			}
		}
		else{
			btnMark.setBackgroundResource(R.drawable.icon_mark_1);
		}
	}

	/**
	 * Advances one hole, wrapping from the last to the first: with 18 holes, index 17 becomes 0.
	 * The new index is written back to SelectHole.HOLE_NUM, then the hole is redrawn with the same
	 * sequence onCreate uses, and the hole label and mark are refreshed.
	 */
	private OnClickListener NextClick = new OnClickListener() 
	{
		@Override
		public void onClick(View v) {	
			// Using >= rather than == also wraps an index that is already past the end.
			if (iHoleNum>=iHoleCount-1)
				iHoleNum=0;
			else
				iHoleNum++;			

			SelectHole.HOLE_NUM=iHoleNum;
			setBk();
			getHoleInfo();
			drawObjIcon();
			GetGps_CalDis_Draw();
			txtHole.setText("Hole "+(iHoleNum+1));
			drawMark();
		}
	};
	/**
	 * Steps back one hole, wrapping from index 0 to iHoleCount-1 (e.g. 0 becomes 17 with 18
	 * holes), then redraws exactly as NextClick does.
	 */
	private OnClickListener FontClick = new OnClickListener() 
	{
		@Override
		public void onClick(View v) {	
			
			if (iHoleNum==0)
				iHoleNum=iHoleCount-1;
			else
				iHoleNum--;

			SelectHole.HOLE_NUM=iHoleNum;
			setBk();
			getHoleInfo();
			drawObjIcon();
			GetGps_CalDis_Draw();
			txtHole.setText("Hole "+(iHoleNum+1));
			drawMark();
		}
	};
	/**
	 * Cycles the mark when there is a fix: state 0 sets start and end to the current position and
	 * enters 1, state 1 freezes as 2, state 2 clears to 0. A press on a hole other than iMarkHole
	 * moves the mark there and restarts at 1. Without a fix it only offers the location settings
	 * dialog. drawMark runs after every press.
	 */
	private OnClickListener MarkClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
			{
				if(iMarkHole==iHoleNum)//同一洞
				{
					// Start and end begin equal, so the button reads 0 until onLocationChanged
					// moves the end point.
					if(iMarkType==0)//一開始為0
					{
						dbMarkStartLat=dbGPSLatitude;
						dbMarkStartLon=dbGPSLongitude;
						dbMarkEndLat=dbGPSLatitude;
						dbMarkEndLon=dbGPSLongitude;			
						iMarkType=1;	
						Toast.makeText(CourseShow_SinglePlay.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
					}
					else if(iMarkType==1){
						iMarkType=2;
						Toast.makeText(CourseShow_SinglePlay.this, getText(R.string.CourseShow_stopMark).toString(), Toast.LENGTH_SHORT).show();
					}
					else
						iMarkType=0;
				}
				else//不同一洞,重置
				{
					// Any earlier mark is discarded; only one mark exists across all holes.
					iMarkHole=iHoleNum;
					dbMarkStartLat=dbGPSLatitude;
					dbMarkStartLon=dbGPSLongitude;
					dbMarkEndLat=dbGPSLatitude;
					dbMarkEndLon=dbGPSLongitude;		
					iMarkType=1;
					Toast.makeText(CourseShow_SinglePlay.this, getText(R.string.CourseShow_startMark).toString(), Toast.LENGTH_SHORT).show();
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
	 * With a fix, first stores each object's distance in Distance_Obj_GPS and finds the green's
	 * front (type 31) and back (type 30) points, then writes the texts of whichever view is shown.
	 * Each shown value passes three checks: 5 m or less after unit conversion shows "---", 999 or
	 * more shows "999", anything else shows the truncated number. Without a fix every filled row
	 * shows "---".
	 */
	private void GetGps_CalDis_Draw() {
		if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
		{
			double GreenBLon=0,GreenBLat=0,GreenFLon=0,GreenFLat=0,GreenCLon,GreenCLat;
			// The iterator only drives the loop count; each item is read with get(countText1).
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			for (int countText1 = 0; 
			itText.hasNext(); 
			countText1++) 
			{ 
				itText.next();
				lisObjInfoAdd.get(countText1).Distance_Obj_GPS = (new ClassCalDistance(dbGPSLatitude,dbGPSLongitude,
						lisObjInfoAdd.get(countText1).LatAdd,lisObjInfoAdd.get(countText1).LongAdd,Begin.DIS_UNIT_TYPE)).getDistance;
				if (lisObjInfoAdd.get(countText1).ObjTypeAdd==31)//前
				{
					GreenFLon=lisObjInfoAdd.get(countText1).LongAdd;
					GreenFLat=lisObjInfoAdd.get(countText1).LatAdd ;
				}
				else if (lisObjInfoAdd.get(countText1).ObjTypeAdd==30)//後
				{
					GreenBLon=lisObjInfoAdd.get(countText1).LongAdd;
					GreenBLat=lisObjInfoAdd.get(countText1).LatAdd ;
				}
			}
			// The green centre is the plain average of the back and front coordinates, e.g.
			// latitudes 25.0010 and 25.0000 give 25.0005.
			GreenCLon=(GreenBLon+GreenFLon)/2;
			GreenCLat=(GreenBLat+GreenFLat)/2;
			
			Dis_GreenC_GPS=(new ClassCalDistance(dbGPSLatitude,dbGPSLongitude,
					GreenCLat,GreenCLon,Begin.DIS_UNIT_TYPE)).getDistance;
		}
		
		if(iMapType==1)
		{
			// All 9 rows are blanked first so that rows with no object on this hole stay empty.
			for(int ii=0;ii<txtSPDis.length;ii++)
				txtSPDis[ii].setText("");
			
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			int countText2 =0;
			for (int countText1 = 0; 
			itText.hasNext(); 
			countText1++) 
			{ 
				itText.next();

				if(lisObjInfoAdd.get(countText1).ObjTypeAdd ==31)
				{
					if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
					{
						// With yards, 5 yd is 4.57 m, which is not above 5, so it shows "---"; 6
						// yd is 5.49 m and shows 6.
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))//距離小於5 m不顯示
							txtSPDis[2].setText("---");
						else if ((lisObjInfoAdd.get(countText1).Distance_Obj_GPS)>=999)
							txtSPDis[2].setText("999");
						else
							txtSPDis[2].setText(""+(int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					}
					else
					{
						txtSPDis[2].setText("---");
					}
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30)
				{
					if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))//距離小於5 m 不顯示
							txtSPDis[0].setText("---");
						else if ((lisObjInfoAdd.get(countText1).Distance_Obj_GPS)>=999)
							txtSPDis[0].setText("999");
						else
							txtSPDis[0].setText(""+(int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					}
					else
					{
						txtSPDis[0].setText("---");
					}
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd ==29
						|| ((lisObjInfoAdd.get(countText1).ObjPosition==0 &&lisObjInfoAdd.get(countText1).ObjRightLeft==1)||
						(lisObjInfoAdd.get(countText1).ObjPosition==0 &&lisObjInfoAdd.get(countText1).ObjRightLeft==2))) // 上接
				{

				}
				else
				{
					// Remaining objects fill row ObjPosition+2, so ObjPosition 1 lands in
					// txtSPDis[3] and 6 in txtSPDis[8]. Position-0 objects of type 29 or on side 1
					// or 2 were skipped just above and get no text.
					if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))//距離小於5 m不顯示
							txtSPDis[(lisObjInfoAdd.get(countText1).ObjPosition) +2].setText("---");
						else if ((lisObjInfoAdd.get(countText1).Distance_Obj_GPS)>=999)
							txtSPDis[(lisObjInfoAdd.get(countText1).ObjPosition) +2].setText("999");
						else
							txtSPDis[(lisObjInfoAdd.get(countText1).ObjPosition) +2].setText(""+(int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					}
					else
					{
						txtSPDis[(lisObjInfoAdd.get(countText1).ObjPosition) +2].setText("---");
					}
					countText2++;
				}
			}
			
		}
		else if(iMapType==0)
		{
			// The green view shows only back, centre and front, in rows 0, 1 and 2; every other
			// object is ignored.
			for(int ii=0;ii<txtGreenDis.length;ii++)
				txtGreenDis[ii].setText("");

			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();

			for (int countText1 = 0; 
			itText.hasNext(); 
			countText1++) 
			{ 
				itText.next();

				if(lisObjInfoAdd.get(countText1).ObjTypeAdd ==31)
				{
					if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))//距離小於5 m不顯示
							txtGreenDis[2].setText("---");
						else if ((lisObjInfoAdd.get(countText1).Distance_Obj_GPS)>=999)
							txtGreenDis[2].setText("999");
						else							
							txtGreenDis[2].setText(""+(int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					}
					else
					{
						txtGreenDis[2].setText("---");
					}
				}
				else if(lisObjInfoAdd.get(countText1).ObjTypeAdd==30)
				{
					if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
					{
						if(!DisLimit(lisObjInfoAdd.get(countText1).Distance_Obj_GPS,Begin.DIS_UNIT_TYPE,5))//距離小於5 m不顯示
							txtGreenDis[0].setText("---");
						else if ((lisObjInfoAdd.get(countText1).Distance_Obj_GPS)>=999)
							txtGreenDis[0].setText("999");
						else
							txtGreenDis[0].setText(""+(int)(lisObjInfoAdd.get(countText1).Distance_Obj_GPS));
					}
					else
					{
						txtGreenDis[0].setText("---");
					}
				}
			}
			// The centre row uses Dis_GreenC_GPS from the first block; without a fix that value is
			// stale, but "---" is shown instead.
			if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
			{
				if(!DisLimit(Dis_GreenC_GPS,Begin.DIS_UNIT_TYPE,5))//距離小於5 m不顯示
					txtGreenDis[1].setText("---");
				else if ((Dis_GreenC_GPS)>=999)
					txtGreenDis[1].setText("999");
				else
					txtGreenDis[1].setText(""+(int)Dis_GreenC_GPS);
			}
			else
			{
				txtGreenDis[1].setText("---");
			}
		}
		
		
	}

	
	/**
	 * Only map type 1 draws icons. All 27 buttons are first made transparent so the previous
	 * hole's icons vanish. Position-0 objects of types 29, 30 and 31 get no icon. Other position-0
	 * objects go to the green strip: side 1 to imgbtnGreen[1][0], side 2 to imgbtnGreen[1][2], and
	 * any other side is skipped. Objects at positions 1–6 go to imgbtnLCR row ObjPosition-1:
	 * column 0 for side 1, 1 for side 0, 2 otherwise.
	 */
	private void drawObjIcon() {
		if(iMapType==1)//普通球洞
		{
			for(int ii=0;ii<3;ii++)//清圖示
				for(int jj=0;jj<3;jj++)
					imgbtnGreen[ii][jj].setBackgroundColor(Color.TRANSPARENT);
			
			for(int ii=0;ii<6;ii++)//清圖示
				for(int jj=0;jj<3;jj++)
					imgbtnLCR[ii][jj].setBackgroundColor(Color.TRANSPARENT);
			
			
			// Reads the unfiltered list, because the green-strip icons come from position-0
			// objects that lisObjInfoAdd leaves out.
			Iterator<ClassObjInfoAdd2> itText = 
				lisObjInfoAdd_beforeSort.iterator();
			for(int countText1 = 0; 
			itText.hasNext(); 
			countText1++) 
			{ 
				itText.next();
				if(!((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)==0 && lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==30)
						&& !((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)==0 && lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==31)
						&& !((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)==0 && lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==29))
				{
					if((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)==0 
							&& ((lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 31
									|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 30
									|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 29))
							&& lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft==1)
					{
						imgbtnGreen[1][0].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd]);//上接
					}
					else if((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)==0 
							&& ((lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 31
									|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 30
									|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 29))
							&& lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft==2)
					{
						imgbtnGreen[1][2].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd]);//下接
					}
					else
					{	
						if((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)==0) //特殊圖示
							continue;
						else if((lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft)==0)//中間
							imgbtnLCR[(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)-1][1].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd]);
						else if((lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft)==1)//左
							imgbtnLCR[(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)-1][0].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd]);
						else //右
							imgbtnLCR[(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition)-1][2].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd]);
					}
				}
			}
		}
	}

	/**
	 * Copies the corner coordinates, angle and ratio of hole iHoleNum and turns each of its
	 * objects into a new ClassObjInfoAdd2. It then builds lisObjInfoAdd from those same instances,
	 * keeping objects with a nonzero position and position-0 objects of types 29, 30 or 31. Both
	 * lists are new on each call, so Distance_Obj_GPS is empty until GetGps_CalDis_Draw runs
	 * again.
	 */
	private void getHoleInfo() {
		//Hole Info
		dbLULat=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLatitude;
		dbLULong=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getLeftUpLongitude;
		dbRDLat=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLatitude;
		dbRDLong=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getRightDownLongitude;
		shtAngle=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getAngle;
		shtRatio=SelectHole.CCOURSE.classSonoCosHole[iHoleNum].getRatio;
		
		//OBJECT INFO
		lisObjInfoAdd_beforeSort = new ArrayList<ClassObjInfoAdd2>();//重置
		
		// Object count of the hole; the loop below makes one entry per object.
		iObjNum=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();
		Iterator itText = 
			SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.iterator();
		for (int countText1 = 0; 
				itText.hasNext(); 
				countText1++) 
			{ 
				itText.next();
				ClassObjInfoAdd2 cObjInfoAdd = new ClassObjInfoAdd2();
				cObjInfoAdd.ObjTypeAdd=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getType;
				cObjInfoAdd.ObjPosition=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getPosition;
				cObjInfoAdd.ObjFrontBlack=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getFB;
				cObjInfoAdd.ObjRightLeft=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getRL;
				cObjInfoAdd.LatAdd=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLat;
				cObjInfoAdd.LongAdd=SelectHole.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.get(countText1).getLong;
				lisObjInfoAdd_beforeSort.add(cObjInfoAdd);
			}
		
		// Holds the same objects as the first list rather than copies, so distances stored later
		// can be seen through either list.
		lisObjInfoAdd = new ArrayList<ClassObjInfoAdd2>();
		itText = lisObjInfoAdd_beforeSort.iterator();
		for (int countText1 = 0; itText.hasNext(); countText1++) {
			itText.next();
			if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition==0
					&& (lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==29 
							|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==30
							|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd==31)){
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			}
			else if(lisObjInfoAdd_beforeSort.get(countText1).ObjPosition!=0)
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
		}
	}

	/**
	 * Gets the location service, registers the status listener and checks whether the GPS provider
	 * is on, offering the settings dialog if it is not. The fix is set to 999 on both the normal
	 * and the exception path, so distances wait for onLocationChanged.
	 */
	private void GPS() {
		mgr = (LocationManager)
	    getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		
		try{
			mgr.getBestProvider(criteria, true);
			
			mgr.addGpsStatusListener(onGpsStatusChange);
			
			location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				OpenGpsDialog(
						getText(R.string.CourseShow_nonProvider).toString()
						);
			}
			
			dbGPSLatitude=999;
			dbGPSLongitude=999;
		}catch (Exception ex) {
			dbGPSLatitude=999;
			dbGPSLongitude=999;
		}
	}
	
	/**
	 * On each satellite-status event, counts the satellites now reported. With 3 or more, the
	 * title shows the count. With fewer, the title shows "---", the fix drops to 999 and a running
	 * measurement freezes as state 2. Distance texts are not redrawn here; they switch to "---" on
	 * the next call of GetGps_CalDis_Draw.
	 */
	private GpsStatus.Listener onGpsStatusChange = 
		new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
           gpsStatus = mgr.getGpsStatus(null);

           switch (event) {
              case GpsStatus.GPS_EVENT_FIRST_FIX:
                 gpsStatus.getTimeToFirstFix();
                 break; 
              case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					// 取得已搜尋到的衛星數  
					Iterable<GpsSatellite> allSatellites = 
						gpsStatus.getSatellites();  
					Iterator<GpsSatellite> it = allSatellites.iterator();  
					NumOfSatel = 0;  
					while (it.hasNext()) {  
						it.next();  
						NumOfSatel++;  
					}

					if(NumOfSatel>=3)
					{
						txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
								+NumOfSatel);
					}
					else
					{
						txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
								+"---");
						dbGPSLatitude=999;
						dbGPSLongitude=999;
						if(iMarkType==1)
						{
							iMarkType=2;
							drawMark();
						}
					}
					break;
           }
       }
   };
	/**
	 * Builds the whole screen in code from Begin.ACT_HEIGHT and ACT_WIDTH, splitting the height
	 * into elevenths. The left 3/4 of the width holds a 3/11 green strip of three 1/11 icon rows,
	 * then a 6.5/11 area with 1/22 top padding and six 1/11 rows, 9.5/11 in all. A 1/4-wide
	 * distance column sits on the right, and a 1.5/11 bottom bar holds the hole buttons and the
	 * mark button. Layers are placed in RL by padding.
	 */
	private void views() 
	{
		view_H=(int)Begin.ACT_HEIGHT;
		view_W=(int)Begin.ACT_WIDTH;

		LL=new LinearLayout(this);//使用自動開啟的也行
        LL.setLayoutParams(new LinearLayout.LayoutParams((int)Begin.ACT_HEIGHT,(int)view_H));
        LL.setOrientation(LinearLayout.VERTICAL);

        RL = new RelativeLayout(this);//重建起始版面
        RL.setLayoutParams(new LinearLayout.LayoutParams((int)view_W,(int) view_H));
        RL.setBackgroundResource(R.drawable.bk_forsingleplay);
		LL.addView(RL);
        
        LLforSinglePlay = new LinearLayout(this);
        LLforSinglePlay.setLayoutParams(new LinearLayout.LayoutParams((int)view_W,(int) view_H));
        LLforSinglePlay.setOrientation(LinearLayout.HORIZONTAL);
        RL.addView(LLforSinglePlay);
		
		
		//-----------------------------------------------------  
		
		//-----------------------------------------------------
		//主要功能(picture + distance)
		//-----------------------------------------------------
		//Part0-------------------------------------------------
		LinearLayout LLforSP_Part0 = new LinearLayout(this);
		LLforSP_Part0.setLayoutParams
						(new LinearLayout.LayoutParams((int)(view_W*3/4),(int)(view_H*9.5/11)));
		LLforSP_Part0.setOrientation(LinearLayout.VERTICAL);
		LLforSinglePlay.addView(LLforSP_Part0);
			//Part1-------------------------
			LinearLayout LLforSP_Part1 = new LinearLayout(this);
			LLforSP_Part1.setLayoutParams
							(new LinearLayout.LayoutParams((int)(view_W*3/4),(int)(view_H*3/11)));
			LLforSP_Part1.setBackgroundResource(R.drawable.pic_green2);
			LLforSP_Part1.setOrientation(LinearLayout.VERTICAL);
			LLforSP_Part0.addView(LLforSP_Part1);
				//Part1-1-----------------------
				LinearLayout LLforSP_Part1_[] = new LinearLayout[3];
				// Each icon cell is a quarter of the width, so three fill the 3/4-wide strip.
				imgbtnGreen = new ImageButton[3][3];
				for(int ii=0;ii<LLforSP_Part1_.length;ii++)
				{
					LLforSP_Part1_[ii]=new LinearLayout(this);
					LLforSP_Part1_[ii].setLayoutParams
								(new LinearLayout.LayoutParams((int)(view_W*3/4),(int)(view_H*1/11)));
					LLforSP_Part1_[ii].setOrientation(LinearLayout.HORIZONTAL);
					LLforSP_Part1.addView(LLforSP_Part1_[ii]);

					for(int jj=0;jj<3;jj++)
					{
						imgbtnGreen[ii][jj]=new ImageButton(this);
						imgbtnGreen[ii][jj].setLayoutParams
								(new LinearLayout.LayoutParams((int)(view_W/4),(int)view_H/11));
						LLforSP_Part1_[ii].addView(imgbtnGreen[ii][jj]);
					}
					
				}
			//------------------------------
			//Part2-------------------------
			LinearLayout LLforSP_Part2 = new LinearLayout(this);
			LLforSP_Part2.setLayoutParams
							(new LinearLayout.LayoutParams((int)(view_W*3/4),(int)(view_H*6.5/11)));
			LLforSP_Part2.setOrientation(LinearLayout.VERTICAL);
			LLforSP_Part2.setPadding(0, (int)(view_H/22), 0, 0);
			LLforSP_Part0.addView(LLforSP_Part2);
				//Part2-1-----------------------
				LinearLayout LLforSP_Part2_[] = new LinearLayout[6];
				imgbtnLCR = new ImageButton[6][3];
				for(int ii=0;ii<LLforSP_Part2_.length;ii++)
				{
					LLforSP_Part2_[ii] = new LinearLayout(this);
					LLforSP_Part2_[ii].setLayoutParams
								(new LinearLayout.LayoutParams((int)(view_W*3/4),(int)(view_H*1/11)));
					LLforSP_Part2_[ii].setOrientation(LinearLayout.HORIZONTAL);
					LLforSP_Part2.addView(LLforSP_Part2_[ii]);
					
					for(int jj=0;jj<3;jj++)
					{
						imgbtnLCR[ii][jj]=new ImageButton(this);
						imgbtnLCR[ii][jj].setLayoutParams
								(new LinearLayout.LayoutParams((int)(view_W/4),(int)view_H/11));
						LLforSP_Part2_[ii].addView(imgbtnLCR[ii][jj]);	
					}
				}
		//-----------------------------------------------------
		//Part0-------------------------------------------------

		//-----------------------------------------------------
		//距離
		//-----------------------------------------------------
		LinearLayout LLforSP_Dis = new LinearLayout(this);
		LLforSP_Dis.setLayoutParams
		(new LinearLayout.LayoutParams((int)(view_W/4),(int)(view_H*9.5/11)));
		LLforSP_Dis.setOrientation(LinearLayout.VERTICAL);
		LLforSinglePlay.addView(LLforSP_Dis);
		
		// Nine 1/11 rows, each showing "999" until the first draw replaces it.
		txtSPDis = new TextView[9];
		for(int ii=0;ii<txtSPDis.length;ii++)
		{
			txtSPDis[ii]= new TextView(this);
	    	txtSPDis[ii].setTextSize(36);
	    	txtSPDis[ii].getPaint().setFakeBoldText(true);
	    	txtSPDis[ii].setGravity(Gravity.RIGHT);
	    	txtSPDis[ii].setLayoutParams
	    			(new LinearLayout.LayoutParams((int)(view_W/4),(int)(view_H/11)));
	    	txtSPDis[ii].setText("999");
	    	txtSPDis[ii].setTextColor(Color.BLACK);

			LLforSP_Dis.addView(txtSPDis[ii]);
		}
		// Row 3 is 1.4/11 high with 0.4/11 top padding, which pushes its text and every later row
		// down by 0.4/11.
		txtSPDis[3].setLayoutParams
		(new LinearLayout.LayoutParams((int)(view_W/4),(int)(view_H*1.4/11)));
		txtSPDis[3].setPadding(0, (int)(view_H*0.4/11), 0, 0);
		//-----------------------------------------------------
		//-----------------------------------------------------
		//FB
		//-----------------------------------------------------
		LinearLayout LLFB = new LinearLayout(this);
		LLFB.setOrientation(LinearLayout.HORIZONTAL);
		// A top padding of 9.5/11 puts the hole bar below the icon area inside RL.
		LLFB.setPadding(0, (int)((view_H*9.5)/(float)11), 0, 0);
		RL.addView(LLFB);
			imgbtnFont = new ImageButton(this);
			imgbtnFont.setLayoutParams
					(new LinearLayout.LayoutParams((int)(view_W/6),(int)(view_H*1.5/11)));
			imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
			LLFB.addView(imgbtnFont);
			
			txtHole = new TextView(this);
			txtHole.setHeight((int)(view_H*1.5/11));
			// 5/12 of the width minus 5 px, placed between two 1/6-wide arrow buttons, keeps the
			// bar within 3/4 of the screen (2/12 + 5/12 + 2/12).
			txtHole.setWidth((int)(view_W*5/(float)12-5));
			txtHole.setTextColor(Color.WHITE);
			txtHole.setTextSize(28);
			txtHole.getPaint().setFakeBoldText(true);
			txtHole.setText("Hole "+(iHoleNum+1));
			txtHole.setGravity(Gravity.CENTER);

			LLFB.addView(txtHole);
			
			imgbtnNext = new ImageButton(this);
			imgbtnNext.setLayoutParams
					(new LinearLayout.LayoutParams((int)(view_W/6),(int)(view_H*1.5/11)));
			imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
			LLFB.addView(imgbtnNext);
			
		//-----------------------------------------------------
		//-----------------------------------------------------
		//Mark
		//-----------------------------------------------------
		LinearLayout LLMark = new LinearLayout(this);
		// Left padding of 3/4 and top padding of 9.5/11 put the mark button under the distance
		// column.
		LLMark.setPadding((int)(view_W*3/4), (int)(view_H*9.5/11), 0, 0);
		RL.addView(LLMark);
		
		btnMark = new Button(this);
		btnMark.setHeight((int)(view_H*1.5/11));
		btnMark.setWidth((int)(view_W/4));
    	btnMark.setGravity(Gravity.RIGHT);
		btnMark.setTextSize(36);
		btnMark.getPaint().setFakeBoldText(true);
		btnMark.setTextColor(Color.BLACK);
		btnMark.setPadding(0, (int)(view_H/25), (int)(view_W/40), 0);
		LLMark.addView(btnMark);
		
		//-----------------------------------------------------
		//距離(GREEN+B,C,F)
		//-----------------------------------------------------
		LLforGreen_Dis = new LinearLayout(this);
		// Starts at half the width, the same offset as LLGreenDisBCF (10/20). With equal view_H/6
		// rows, the left-aligned B, C, F labels sit on the same rows as the right-aligned numbers.
		LLforGreen_Dis.setPadding((int)(view_W)*1/2, 0, 0, 0);
		LLforGreen_Dis.setOrientation(LinearLayout.VERTICAL);
		RL.addView(LLforGreen_Dis);
			
			txtGreenDis = new TextView[3];
			for(int ii=0;ii<3;ii++)
			{
				txtGreenDis[ii]= new TextView(this);
				txtGreenDis[ii].setHeight((int)(view_H/6));
				txtGreenDis[ii].setWidth((int)(view_W/2));
				txtGreenDis[ii].setTextSize(60);
				txtGreenDis[ii].setTextColor(Color.WHITE);
				txtGreenDis[ii].getPaint().setFakeBoldText(true);
				txtGreenDis[ii].setGravity(Gravity.RIGHT);
				txtGreenDis[ii].setText("999");

				LLforGreen_Dis.addView(txtGreenDis[ii]);
			}
		//-----------------------------------------------------
		LLGreenDisBCF = new LinearLayout(this);
		LLGreenDisBCF.setPadding((int)(view_W)*10/20, 0, 0, 0);
		LLGreenDisBCF.setOrientation(LinearLayout.VERTICAL);
		RL.addView(LLGreenDisBCF);

			TextView txtGreenDisBCF[] = new TextView[3];
			for(int ii=0;ii<3;ii++)
			{
				txtGreenDisBCF[ii]= new TextView(this);
				txtGreenDisBCF[ii].setHeight((int)(view_H/6));
				txtGreenDisBCF[ii].setWidth((int)(view_W/6));
				txtGreenDisBCF[ii].setTextSize(60);
				txtGreenDisBCF[ii].setTextColor(Color.WHITE);
				txtGreenDisBCF[ii].getPaint().setFakeBoldText(true);
				txtGreenDisBCF[ii].setGravity(Gravity.LEFT);

				LLGreenDisBCF.addView(txtGreenDisBCF[ii]);
			}
			txtGreenDisBCF[0].setText("B");
			txtGreenDisBCF[1].setText("C");
			txtGreenDisBCF[2].setText("F");
		//-----------------------------------------------------
		//取得圖示IDs
		ObjIconCode = new int[32];
		ObjIconCode[1]=R.drawable.objicon_new_01;
		ObjIconCode[2]=R.drawable.objicon_new_02;
		ObjIconCode[3]=R.drawable.objicon_new_03;
		ObjIconCode[4]=R.drawable.objicon_new_04;
		ObjIconCode[5]=R.drawable.objicon_new_30;
		ObjIconCode[6]=R.drawable.objicon_new_31;
		ObjIconCode[11]=R.drawable.objicon_new_11;
		ObjIconCode[12]=R.drawable.objicon_new_12;
		ObjIconCode[13]=R.drawable.objicon_new_13;
		ObjIconCode[14]=R.drawable.objicon_new_14;
		ObjIconCode[15]=R.drawable.objicon_new_15;
		ObjIconCode[16]=R.drawable.objicon_new_16;
		ObjIconCode[17]=R.drawable.objicon_new_29;
		ObjIconCode[18]=R.drawable.objicon_new_18;
		ObjIconCode[19]=R.drawable.objicon_new_19;
		ObjIconCode[20]=R.drawable.objicon_new_20;

		ObjIconCode[28]=R.drawable.objicon_new_29;
		ObjIconCode[29]=R.drawable.objicon_new_29;
		ObjIconCode[30]=R.drawable.objicon_new_30;
		ObjIconCode[31]=R.drawable.objicon_new_31;

		
	}
	/**
	 * The background follows iMapType: 0 uses the green picture, any other value the icon-grid
	 * background.
	 */
	private void setBk() {
		if(iMapType==0)//green
		{
			RL.setBackgroundResource(R.drawable.green_bk);
		}
		else
		{
			RL.setBackgroundResource(R.drawable.bk_forsingleplay);
		}
	}	
	/**
	 * Cancel only closes the dialog. The settings button removes this activity's location updates
	 * and opens the system location settings, and onResume registers again on return.
	 */
	private void OpenGpsDialog(String strMsg)
	{
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.cancel),new 
				DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
			}
		});	
		ad.setNeutralButton(getText(R.string.settings1),new 
				DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				
				Intent callGPSSettingIntent = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);   
				mgr.removeUpdates(CourseShow_SinglePlay.this); 
				startActivity(callGPSSettingIntent);
			}
		});	
		ad.show();
	}
	/**
	 * Shows a message with a single button that only closes it.
	 */
	private void openOptionsDialog(String strMsg) {
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),new 
				DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
			}
		});	
		ad.show();
	}
	/**
	 * Converts Distance from the unit code to metres (0 yards, 1 miles, 2 km, 3 metres) and
	 * returns true only when the result is strictly above limit, so exactly 5 m gives false. An
	 * unknown unit code leaves 0 m and always gives false, so every text reads "---".
	 */
	private boolean DisLimit(double Distance, byte Distype, double limit)
	{
		boolean bo=false;
		double DisforM=0.0;
		if(Distype==0){//Yard:
			DisforM=Distance*0.914402;
		}
		else if(Distype==1){//mile:
			DisforM=Distance*1609.35;
		}
		else if(Distype==2){//km:
			DisforM=Distance*1000;	
		}
		else if(Distype==3){//m:
			DisforM=Distance*1;	
		}
		
		if(DisforM>limit)
		{
			bo=true;
		}
		return bo;
	}	
	
    /**
     * Item ids run consecutively from Menu.FIRST and are matched in onOptionsItemSelected.
     */
    protected static final int MENU_GOTOREC = Menu.FIRST;
    protected static final int MENU_ICONSHOW = Menu.FIRST+1;
    protected static final int MENU_GREENSHOW = Menu.FIRST+2;
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		//option1
		menu.add(Menu.NONE, MENU_GOTOREC, Menu.NONE, getText(R.string.Record2))
			.setIcon(android.R.drawable.ic_menu_upload);
		//option2
		menu.add(Menu.NONE, MENU_ICONSHOW, Menu.NONE, getText(R.string.CourseShow_Layout))
				.setIcon(android.R.drawable.ic_menu_view);		
		//option3
		menu.add(Menu.NONE, MENU_GREENSHOW, Menu.NONE, getText(R.string.CourseShow_GreenPic))
			.setIcon(android.R.drawable.ic_menu_view);		
		return true; 
	}
    /**
     * The record item passes both record file ids and opens RecordShow2 for RECORD_TYPE 0 or 1,
     * and RecordShow4P_2 for 2. The two view items act only when the map type actually changes:
     * they reload the hole, redraw it and swap which layouts are visible. Choosing the view
     * already shown does nothing.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
    	super.onOptionsItemSelected(item);
    	
    	Bundle bundle = new Bundle();	   
		Intent intent = new Intent();
    	
    	switch(item.getItemId())
		{			
    	case MENU_GOTOREC:
    		bundle.putString("FILE_RECORD_ID", SelectHole.FILERECORD_ID);
    		bundle.putString("FILE_RECORD_ID_FOR4P", SelectHole.FILERECORD_ID_FOR4P);
    		
    		intent.putExtras(bundle);

    		if(Begin.RECORD_TYPE==0||Begin.RECORD_TYPE==1)
    			intent.setClass(CourseShow_SinglePlay.this, RecordShow2.class);
    		else if(Begin.RECORD_TYPE==2)
    			intent.setClass(CourseShow_SinglePlay.this, RecordShow4P_2.class);
    		startActivity(intent);          
    		break;
    	case MENU_ICONSHOW:
    		if(iMapType!=1)
    		{
    			iMapType=1;
    			setBk();
    			getHoleInfo();
    			drawObjIcon();
    			GetGps_CalDis_Draw();

    			LLforGreen_Dis.setVisibility(View.GONE);
    			LLGreenDisBCF.setVisibility(View.GONE);
    			LLforSinglePlay.setVisibility(View.VISIBLE);
    		}
    		break;
    	case MENU_GREENSHOW:
    		if(iMapType!=0)
    		{
    			iMapType=0;
    			setBk();
    			getHoleInfo();
    			drawObjIcon();
    			GetGps_CalDis_Draw();

    			LLforGreen_Dis.setVisibility(View.VISIBLE);
    			LLGreenDisBCF.setVisibility(View.VISIBLE);
    			LLforSinglePlay.setVisibility(View.GONE);
    		}
    		break;
    		
		}
        
    	return true;
	}


	/**
	 * Takes each fix as the current position whatever the satellite count, which only chooses the
	 * title text. Distances are redrawn, and while measuring (state 1) the mark's end point
	 * follows the fix, so the button shows the distance from the start. If the position equals the
	 * 999 marker, a running measurement freezes as state 2.
	 */
	@Override
	public void onLocationChanged(Location location_update) {
		dbGPSLatitude=location_update.getLatitude();
		dbGPSLongitude=location_update.getLongitude();
		if(NumOfSatel>=3)
		{
			txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
					+NumOfSatel);
		}
		else
		{
			txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
					+"---");
			
		}

		GetGps_CalDis_Draw();

		if(dbGPSLatitude!=999 && dbGPSLongitude!=999)
		{
			if(iMarkType==1)
			{
				dbMarkEndLat=dbGPSLatitude;
				dbMarkEndLon=dbGPSLongitude;
				drawMark();
			}
		}
		else{
			if(iMarkType==1)
			{
				iMarkType=2;
				drawMark();
			}
		}
	}

	/**
	 * Left empty; provider on/off changes alter neither the fix nor the texts.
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
}
