/*
 * Shows one hole of the course chosen on SelectHoleforLite in one of two views: a fairway grid of
 * object icons with a column of distances from the GPS position, or a green view with back, center
 * and front distances. Each hole change or view switch reruns the same chain. setBk picks the
 * background, getHoleInfo rebuilds the object lists from SelectHoleforLite's static data,
 * drawObjIcon places icons, GetGps_CalDis_Draw fills distances, and drawMark redraws the measuring
 * button. onLocationChanged and a GpsStatus listener share dbGPSLatitude and dbGPSLongitude, where
 * 999 in both means no usable position. A mark button measures the distance from a start point to
 * the latest position on one hole. An upgrade prompt chosen by the user's level appears on holes
 * whose zero-based number is a multiple of three.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class CourseShow_SinglePlayforLite extends Activity implements
		LocationListener
{

	/**
	 * Written by getHoleInfo for each hole; because they are static, the values are shared by
	 * every instance of this class.
	 */
	static short shtAngle, shtRatio;
	/**
	 * Zero-based index of the shown hole and the course's hole count; the arrow handlers use both
	 * to wrap around.
	 */
	private int iHoleNum, iHoleCount;
	/**
	 * Hole on which the current mark was started, initially the opening hole; when it differs from
	 * iHoleNum, drawMark shows only the idle icon.
	 */
	private int iMarkHole; // 為了正確操作GPS距離
	private int iMapType = 1; // 0:綠區 1:球道 //判定顯示球道佈局或是果嶺圖片
	/**
	 * Mark state: 0 idle, 1 measuring with the end point following each position, 2 stopped with
	 * the end point frozen; MarkClick cycles 0 → 1 → 2 → 0.
	 */
	private int iMarkType = 0;
	private boolean IsTouching = false;
	private LocationManager mgr;
	private Location location;
	/**
	 * Screen height and width taken from Begin and truncated to whole pixels; every size in
	 * views() is a fraction of these two.
	 */
	private float view_H, view_W;
	private LinearLayout LL, LLforSinglePlay, LLforGreen_Dis, LLGreenDisBCF;
	private RelativeLayout RL;
	private TextView txtTitle;
	private TextView txtHole;
	/**
	 * Latest GPS position; 999 in both means none, and every distance display checks for that
	 * before showing numbers.
	 */
	private double dbGPSLatitude, dbGPSLongitude;
	private double dbLULat, dbLULong, dbRDLat, dbRDLong;
	/**
	 * Start and end of the mark measurement, held at 999 until the first start.
	 */
	private double dbMarkStartLat, dbMarkStartLon, dbMarkEndLat, dbMarkEndLon;
	/**
	 * lisObjInfoAdd_beforeSort holds every object of the hole, and lisObjInfoAdd holds the same
	 * object references filtered for distances, so a distance written through one list is seen
	 * through the other.
	 */
	private List<ClassObjInfoAdd2> lisObjInfoAdd, lisObjInfoAdd_beforeSort;
	/**
	 * imgbtnLCR is the 6×3 fairway grid (row = object position − 1, columns left, center, right);
	 * imgbtnGreen is the 3×3 grid for the green area.
	 */
	private ImageButton imgbtnFont, imgbtnNext, imgbtnLCR[][], imgbtnGreen[][];
	private Button btnMark;
	/**
	 * txtGreenDis rows are back, center, front; in txtSPDis, row 0 is the green back, row 2 the
	 * front, and rows 3 to 8 hold objects at positions 1 to 6.
	 */
	private TextView txtGreenDis[], txtSPDis[];
	private int iObjNum;

	/**
	 * Recomputed only while a position is present, so it keeps its previous value after the
	 * position is lost; the display shows --- in that case.
	 */
	private double Dis_GreenC_GPS; // 果嶺中心點和GPS的距離

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Zero-based; SelectHoleforLite must have set HOLE_NUM, CCOURSE and CCOSOBJINFO before
		// this activity starts, because every draw step reads them.
		iHoleNum = SelectHoleforLite.HOLE_NUM;
		iHoleCount = SelectHoleforLite.CCOURSE.getHoleCount;
		iMarkHole = iHoleNum;
		LL = new LinearLayout(CourseShow_SinglePlayforLite.this);
		dbMarkEndLat = dbMarkEndLon = dbMarkStartLat = dbMarkStartLon = 999;
		// Order matters: views() creates the widgets that setBk and the draw methods touch, and
		// getHoleInfo must fill both object lists before drawObjIcon and GetGps_CalDis_Draw walk
		// them. GPS() leaves the position at 999, so the first distances show ---.
		GPS();
		views();
		setBk();
		getHoleInfo();
		drawObjIcon();
		GetGps_CalDis_Draw();
		drawMark();

		// The screen opens in the fairway view (iMapType 1), so both green overlays start hidden.
		LLforGreen_Dis.setVisibility(View.GONE);
		LLGreenDisBCF.setVisibility(View.GONE);

		// Android requires the custom title feature to be requested before setContentView;
		// setFeatureInt then attaches the title layout, and txtTitle can be found only after that.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(LL);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
				+ "---");
		txtTitle.setTextSize(20);
		txtTitle.setTextColor(Color.WHITE);
		txtTitle.getPaint().setFakeBoldText(true);

		listener();
		// Tested on the zero-based index, so the prompt appears on holes 1, 4, 7 and so on. A
		// level other than 0, 1, 4 or 5 leaves msg null, and the dialog is still shown.
		if (iHoleNum % 3 == 0)// 每三洞提示一次升級
		{
			String msg = null;
			if (Begin.USER_INFO3.UserLevel == 0)
			{
				msg = getText(R.string.LoginUserInfo_Detal0).toString();
			} else if (Begin.USER_INFO3.UserLevel == 1)
			{
				msg = getText(R.string.LoginUserInfo_Detal1).toString();
			} else if (Begin.USER_INFO3.UserLevel == 4)
			{
				msg = getText(R.string.LoginUserInfo_Detal_WalMart)
						.toString();
			} else if (Begin.USER_INFO3.UserLevel == 5)
			{
				msg = getText(R.string.LoginUserInfo_Detal_BestBuy)
						.toString();
			}

			GoUpgradeDialog(msg);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		try
		{
			// Stops location updates while the screen is in the background, and onResume registers
			// them again. Any exception here is ignored.
			mgr.removeUpdates(this);
		} catch (Exception ex)
		{

		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			// Asks for GPS positions no more often than every 3000 ms and only after at least 1 m
			// of movement, delivered to onLocationChanged. An exception, such as a
			// SecurityException without location permission, is swallowed, and distances keep
			// showing ---.
			mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1,
					this);
		} catch (Exception ex)
		{

		}
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// Removes the satellite listener added in GPS(); it stays registered through pause and
			// resume, so it is removed only here.
			mgr.removeGpsStatusListener(onGpsStatusChange);
		} catch (Exception ex)
		{

		}
		super.onDestroy();
	}

	private void listener()

	{
		imgbtnFont.setOnClickListener(FontClick);
		imgbtnNext.setOnClickListener(NextClick);
		btnMark.setOnClickListener(MarkClick);
	}

	/**
	 * The text is the ClassCalDistance value between start and end, capped at 999 and truncated:
	 * 152.7 shows 152 and 1200 shows 999. On any hole other than iMarkHole only the idle icon is
	 * drawn, but the mark state is kept and returns when the user goes back to that hole.
	 */
	private void drawMark()
	{
		btnMark.setText("");
		if (iMarkHole == iHoleNum)
		{
			if (iMarkType == 0)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_1);
			} else if (iMarkType == 1)
			{
				btnMark.setBackgroundResource(R.drawable.icon_mark_2);
				double _dis = new ClassCalDistance(dbMarkStartLat,
						dbMarkStartLon, dbMarkEndLat, dbMarkEndLon,
						Begin.DIS_UNIT_TYPE).getDistance;
				if (_dis >= 999.0)
				{
					_dis = 999.0;
				}
				btnMark.setText(new StringBuilder(String.valueOf((int) _dis))
						.toString());

			} else if (iMarkType == 2)
			{
				// The stopped state shows the same distance with another icon; the end point no
				// longer moves, because onLocationChanged updates it only in state 1.
				btnMark.setBackgroundResource(R.drawable.icon_mark_3);
				double _dis = new ClassCalDistance(dbMarkStartLat,
						dbMarkStartLon, dbMarkEndLat, dbMarkEndLon,
						Begin.DIS_UNIT_TYPE).getDistance;
				if (_dis >= 999.0)
				{
					_dis = 999.0;
				}
				btnMark.setText(new StringBuilder(String.valueOf((int) _dis))
						.toString());
			}
		} else
		{
			btnMark.setBackgroundResource(R.drawable.icon_mark_1);
		}
	}

	/**
	 * With a position, it first stores the distance from the position to every filtered object and
	 * to the green center. It then fills txtSPDis in fairway mode or txtGreenDis in green mode. A
	 * number is shown only when DisLimit finds it above 5 m, capped at 999 and truncated;
	 * otherwise, or with no position, the text is ---.
	 */
	private void GetGps_CalDis_Draw()
	{
		if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
		{ // 計算果嶺中點和GPS距離
			// 獲得果嶺中心點
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			// Type 31 is the green front and type 30 the back, matching the F and B rows where
			// their distances are shown.
			double GreenFLat = 0, GreenFLon = 0, GreenBLat = 0, GreenBLon = 0;
			int countText1 = 0;
			while (itText.hasNext())
			{
				itText.next();
				lisObjInfoAdd.get(countText1).Distance_Obj_GPS = new ClassCalDistance(
						dbGPSLatitude, dbGPSLongitude,
						lisObjInfoAdd.get(countText1).LatAdd,
						lisObjInfoAdd.get(countText1).LongAdd,
						Begin.DIS_UNIT_TYPE).getDistance;

				if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
				{
					GreenFLon = lisObjInfoAdd.get(countText1).LongAdd;
					GreenFLat = lisObjInfoAdd.get(countText1).LatAdd;
				} else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
				{
					GreenBLon = lisObjInfoAdd.get(countText1).LongAdd;
					GreenBLat = lisObjInfoAdd.get(countText1).LatAdd;
				}
				countText1++;
			}
			// The center is the midpoint of front and back: front (10.000, 20.000) and back
			// (10.002, 20.004) give (10.001, 20.002).
			double GreenCLon = (GreenBLon + GreenFLon) / 2;
			double GreenCLat = (GreenBLat + GreenFLat) / 2;
			// GPS距離中點距離
			Dis_GreenC_GPS = new ClassCalDistance(dbGPSLatitude, dbGPSLongitude,
					GreenCLat, GreenCLon, Begin.DIS_UNIT_TYPE).getDistance;
		}

		if (iMapType == 1)
		{

			// Rows are blanked first, so rows with no object on this hole stay empty; row 1 is
			// never filled in this view.
			for (int ii = 0; ii < txtSPDis.length; ii++)
			{
				txtSPDis[ii].setText("");
			}

			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			int countText1 = 0;
			int countText2 = 0;
			// When several objects map to the same row, the later one in the list overwrites the
			// earlier text.
			while (itText.hasNext())
			{
				itText.next();
				if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
				{
					if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
					{

						// The 5 m threshold hides readings at the player's feet: in yards, 5 yd is
						// about 4.57 m and shows ---, while 6 yd is about 5.49 m and shows 6.
						if (DisLimit(
								lisObjInfoAdd.get(countText1).Distance_Obj_GPS,
								Begin.DIS_UNIT_TYPE, 5))
						{
							if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
							{
								txtSPDis[2].setText("999");
							} else
							{
								txtSPDis[2]
										.setText(new StringBuilder(
												String.valueOf((int) lisObjInfoAdd
														.get(countText1).Distance_Obj_GPS))
												.toString());
							}
						} else
						{
							txtSPDis[2].setText("---");
						}

					} else
					{
						txtSPDis[2].setText("---");
					}

				} else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
				{
					if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
					{
						if (DisLimit(
								lisObjInfoAdd.get(countText1).Distance_Obj_GPS,
								Begin.DIS_UNIT_TYPE, 5))
						{
							if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
							{
								txtSPDis[0].setText("999");
							} else
							{
								txtSPDis[0]
										.setText(new StringBuilder(
												String.valueOf((int) lisObjInfoAdd
														.get(countText1).Distance_Obj_GPS))
												.toString());
							}
						} else
						{
							txtSPDis[0].setText("---");
						}

					} else
					{
						txtSPDis[0].setText("---");
					}
				} else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 29)
				{
					// do nothing
				} else if (lisObjInfoAdd.get(countText1).ObjPosition == 0
						&& lisObjInfoAdd.get(countText1).ObjRightLeft == 1)
				{
					// do nothing
				} else if (lisObjInfoAdd.get(countText1).ObjPosition == 0
						&& lisObjInfoAdd.get(countText1).ObjRightLeft == 2)
				{
					// do nothing
				} else
				{ // 代表其他Obj
					// lisObjInfoAdd keeps position-0 objects only of types 29 to 31, so objects
					// reaching this branch have a non-zero position. Positions 1 to 6 map to rows
					// 3 to 8, and a position must stay in that range for the index to fit the nine
					// rows.
					if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
					{
						if (DisLimit(
								lisObjInfoAdd.get(countText1).Distance_Obj_GPS,
								Begin.DIS_UNIT_TYPE, 5))
						{
							if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
							{
								txtSPDis[lisObjInfoAdd.get(countText1).ObjPosition + 2]
										.setText("999");
							} else
							{
								txtSPDis[lisObjInfoAdd.get(countText1).ObjPosition + 2]
										.setText(new StringBuilder(
												String.valueOf((int) lisObjInfoAdd
														.get(countText1).Distance_Obj_GPS))
												.toString());
							}

						} else
						{
							txtSPDis[lisObjInfoAdd.get(countText1).ObjPosition + 2]
									.setText("---");
						}
					} else
					{
						txtSPDis[lisObjInfoAdd.get(countText1).ObjPosition + 2]
								.setText("---");
					}
					countText2++;
				}

				countText1++;
			}
		} else if (iMapType == 0)
		{
			// Green mode shows only back (row 0), center (row 1) and front (row 2); all other
			// objects are ignored.
			for (int ii = 0; ii < txtGreenDis.length; ii++)
			{
				txtGreenDis[ii].setText("");
			}
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd.iterator();
			int countText1 = 0;
			while (itText.hasNext())
			{
				itText.next();
				if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 31)
				{
					if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
					{

						if (DisLimit(
								lisObjInfoAdd.get(countText1).Distance_Obj_GPS,
								Begin.DIS_UNIT_TYPE, 5))
						{
							if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
							{
								txtGreenDis[2].setText("999");
							} else
							{
								txtGreenDis[2]
										.setText(new StringBuilder(
												String.valueOf((int) lisObjInfoAdd
														.get(countText1).Distance_Obj_GPS))
												.toString());
							}

						} else
						{
							txtGreenDis[2].setText("---");
						}
					} else
					{
						txtGreenDis[2].setText("---");
					}

				} else if (lisObjInfoAdd.get(countText1).ObjTypeAdd == 30)
				{
					if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
					{
						if (DisLimit(
								lisObjInfoAdd.get(countText1).Distance_Obj_GPS,
								Begin.DIS_UNIT_TYPE, 5))
						{
							if (lisObjInfoAdd.get(countText1).Distance_Obj_GPS >= 999)
							{
								txtGreenDis[0].setText("999");
							} else
							{
								txtGreenDis[0]
										.setText(new StringBuilder(
												String.valueOf((int) lisObjInfoAdd
														.get(countText1).Distance_Obj_GPS))
												.toString());
							}
						} else
						{
							txtGreenDis[0].setText("---");
						}

					} else
					{
						txtGreenDis[0].setText("---");
					}

				}

				countText1++;

			}

			// The center row uses Dis_GreenC_GPS from above, with the same 5 m threshold and 999
			// cap.
			if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
			{
				if (DisLimit(Dis_GreenC_GPS, Begin.DIS_UNIT_TYPE, 5))
				{
					if (Dis_GreenC_GPS >= 999)
					{
						txtGreenDis[1].setText("999");
					} else
					{
						txtGreenDis[1].setText(new StringBuilder(String
								.valueOf((int) Dis_GreenC_GPS)).toString());
					}
				} else
				{
					txtGreenDis[1].setText("---");
				}

			} else
			{
				txtGreenDis[1].setText("---");
			}
		}

	}

	/**
	 * Acts only in fairway mode and walks the unfiltered list, choosing each icon from ObjIconCode
	 * by object type, so the type must be below 32. In green mode the grids are hidden and left as
	 * they were.
	 */
	private void drawObjIcon()
	{
		if (iMapType == 1)
		{
			// Every cell is cleared first so icons from the previous hole do not remain.
			for (int ii = 0; ii < 3; ii++)
			{
				for (int jj = 0; jj < 3; jj++)
				{
					imgbtnGreen[ii][jj].setBackgroundColor(Color.TRANSPARENT);
				}
			}
			for (int ii = 0; ii < 6; ii++)
			{
				for (int jj = 0; jj < 3; jj++)
				{
					imgbtnLCR[ii][jj].setBackgroundColor(Color.TRANSPARENT);
				}
			}
			Iterator<ClassObjInfoAdd2> itText = lisObjInfoAdd_beforeSort
					.iterator();
			int countText1 = 0;
			while (itText.hasNext())
			{
				itText.next();

				if ((lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0 && lisObjInfoAdd_beforeSort
						.get(countText1).ObjTypeAdd == 30)
						|| (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0 && lisObjInfoAdd_beforeSort
								.get(countText1).ObjTypeAdd == 31)
						|| (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0 && lisObjInfoAdd_beforeSort
								.get(countText1).ObjTypeAdd == 29))
				{ // do nothing
				} else if (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0
						&& (lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 31
								|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 30 || lisObjInfoAdd_beforeSort
								.get(countText1).ObjTypeAdd != 29)
						&& lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft == 1)
				{
					// Position-0 objects reaching this branch are not of types 29 to 31; side 1
					// puts the icon in the middle-left cell of the green grid.
					imgbtnGreen[1][0].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort
							.get(countText1).ObjTypeAdd]);
				} else if (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0
						&& (lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 31
								|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd != 30 || lisObjInfoAdd_beforeSort
								.get(countText1).ObjTypeAdd != 29)
						&& lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft == 2)
				{
					// Side 2 uses the middle-right cell; a position-0 object with any other side
					// gets no icon.
					imgbtnGreen[1][2].setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort
							.get(countText1).ObjTypeAdd]);
				} else if (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition != 0)
				{
					// The row is position − 1, so positions 1 to 6 fill rows 0 to 5; side 0 is the
					// middle column, 1 the left, and any other value the right.
					if (lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft == 0)
					{// 中間
						imgbtnLCR[lisObjInfoAdd_beforeSort.get(countText1).ObjPosition - 1][1]
								.setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort
										.get(countText1).ObjTypeAdd]);
					} else if (lisObjInfoAdd_beforeSort.get(countText1).ObjRightLeft == 1)
					{// 左邊
						imgbtnLCR[lisObjInfoAdd_beforeSort.get(countText1).ObjPosition - 1][0]
								.setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort
										.get(countText1).ObjTypeAdd]);
					} else
					{// 右邊
						imgbtnLCR[lisObjInfoAdd_beforeSort.get(countText1).ObjPosition - 1][2]
								.setBackgroundResource(ObjIconCode[lisObjInfoAdd_beforeSort
										.get(countText1).ObjTypeAdd]);
					}
				}

				countText1++;
			}
		}
	}

	/**
	 * Rebuilds both lists from scratch on every call, so distances stored earlier are dropped and
	 * GetGps_CalDis_Draw has to run afterwards.
	 */
	private void getHoleInfo()
	{
		dbLULat = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum]
				.getLeftUpLatitude;
		dbLULong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum]
				.getLeftUpLongitude;
		dbRDLat = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum]
				.getRightDownLatitude;
		dbRDLong = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum]
				.getRightDownLongitude;
		shtAngle = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum]
				.getAngle;
		shtRatio = SelectHoleforLite.CCOURSE.classSonoCosHole[iHoleNum]
				.getRatio;

		/* ************* OBJ初始化 ************* */
		lisObjInfoAdd_beforeSort = new ArrayList<ClassObjInfoAdd2>();

		// Object count of this hole; the loop below reads the same list by index.
		iObjNum = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo.size();

		Iterator itText = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
				.iterator();
		int countText1 = 0;
		// The iterator only drives the loop; items are read by index with countText1, which
		// advances in step with it.
		while (itText.hasNext())
		{
			itText.next();
			ClassObjInfoAdd2 cObjInfoAdd = new ClassObjInfoAdd2();
			cObjInfoAdd.ObjTypeAdd = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
					.get(countText1).getType;
			cObjInfoAdd.ObjPosition = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
					.get(countText1).getPosition;
			cObjInfoAdd.ObjFrontBlack = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
					.get(countText1).getFB;
			cObjInfoAdd.ObjRightLeft = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
					.get(countText1).getRL;
			cObjInfoAdd.LatAdd = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
					.get(countText1).getLat;
			cObjInfoAdd.LongAdd = SelectHoleforLite.CCOSOBJINFO.cHole[iHoleNum].cObjInfo
					.get(countText1).getLong;

			lisObjInfoAdd_beforeSort.add(cObjInfoAdd);
			countText1++;
		}
		// 篩選要計算距離的Obj
		lisObjInfoAdd = new ArrayList<ClassObjInfoAdd2>();
		// Position-0 objects are kept only for types 29 to 31, and every object with a non-zero
		// position is kept; the kept entries are the same objects as in the unfiltered list.
		itText = lisObjInfoAdd_beforeSort.iterator();
		countText1 = 0;
		while (itText.hasNext())
		{
			itText.next();
			if (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition == 0
					&& (lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 29
							|| lisObjInfoAdd_beforeSort.get(countText1).ObjTypeAdd == 30 || lisObjInfoAdd_beforeSort
							.get(countText1).ObjTypeAdd == 31))
			{ // 果嶺屬性的才要插入清單
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			} else if (lisObjInfoAdd_beforeSort.get(countText1).ObjPosition != 0)
			{
				lisObjInfoAdd.add(lisObjInfoAdd_beforeSort.get(countText1));
			}
			countText1++;
		}

	}

	/**
	 * Steps to the previous hole and wraps from the first to the last: with 18 holes, index 0
	 * becomes 17. The new index is written back to SelectHoleforLite.HOLE_NUM, then the redraw
	 * chain runs in the same order as in onCreate.
	 */
	private View.OnClickListener FontClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (iHoleNum == 0)
			{
				iHoleNum = iHoleCount - 1;
			} else
			{
				iHoleNum = iHoleNum - 1;
			}

			SelectHoleforLite.HOLE_NUM = iHoleNum;

			setBk();
			getHoleInfo();
			drawObjIcon();
			GetGps_CalDis_Draw();
			CourseShow_SinglePlayforLite.this.txtHole.setText("Hole "
					+ (iHoleNum + 1));
			drawMark();

			if (iHoleNum % 3 == 0)// 每三洞提示一次升級
			{
				String msg = null;
				if (Begin.USER_INFO3.UserLevel == 0)
				{
					msg = getText(R.string.LoginUserInfo_Detal0)
							.toString();
				} else if (Begin.USER_INFO3.UserLevel == 1)
				{
					msg = getText(R.string.LoginUserInfo_Detal1).toString();
				} else if (Begin.USER_INFO3.UserLevel == 4)
				{
					msg = getText(R.string.LoginUserInfo_Detal_WalMart)
							.toString();
				} else if (Begin.USER_INFO3.UserLevel == 5)
				{
					msg = getText(R.string.LoginUserInfo_Detal_BestBuy)
							.toString();
				}
				GoUpgradeDialog(msg);
			}
		}
	};

	/**
	 * Steps forward and wraps after the last hole: with 18 holes, index 17 becomes 0, and the >=
	 * test also sends any larger index to 0.
	 */
	private View.OnClickListener NextClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (iHoleNum >= iHoleCount - 1)
			{
				iHoleNum = 0;
			} else
			{
				iHoleNum = iHoleNum + 1;
			}

			SelectHoleforLite.HOLE_NUM = iHoleNum;

			setBk();
			getHoleInfo();
			drawObjIcon();
			GetGps_CalDis_Draw();
			CourseShow_SinglePlayforLite.this.txtHole.setText("Hole "
					+ (iHoleNum + 1));
			drawMark();
			if (iHoleNum % 3 == 0)// 每三洞提示一次升級
			{
				String msg = null;
				if (Begin.USER_INFO3.UserLevel == 0)
				{
					msg = getText(R.string.LoginUserInfo_Detal0)
							.toString();
				} else if (Begin.USER_INFO3.UserLevel == 1)
				{
					msg = getText(R.string.LoginUserInfo_Detal1).toString();
				} else if (Begin.USER_INFO3.UserLevel == 4)
				{
					msg = getText(R.string.LoginUserInfo_Detal_WalMart)
							.toString();
				} else if (Begin.USER_INFO3.UserLevel == 5)
				{
					msg = getText(R.string.LoginUserInfo_Detal_BestBuy)
							.toString();
				}
				GoUpgradeDialog(msg);
			}
		}
	};

	/**
	 * Needs a GPS position; without one it offers the settings dialog and leaves the mark as it
	 * was. Starting sets start and end to the same point, so the shown distance begins at 0.
	 */
	private View.OnClickListener MarkClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
			{
				if (iMarkHole == iHoleNum)
				{ // 當前洞距有清空功能
					if (iMarkType == 0)
					{
						dbMarkStartLat = dbGPSLatitude;
						dbMarkStartLon = dbGPSLongitude;
						dbMarkEndLat = dbGPSLatitude;
						dbMarkEndLon = dbGPSLongitude;
						iMarkType = 1;
						Toast.makeText(
								CourseShow_SinglePlayforLite.this,
								getText(R.string.CourseShow_startMark)
										.toString(), Toast.LENGTH_SHORT).show();
					} else if (iMarkType == 1)
					{
						iMarkType = 2;
						Toast.makeText(CourseShow_SinglePlayforLite.this,
								getText(R.string.CourseShow_stopMark)
										.toString(), Toast.LENGTH_SHORT).show();
					} else
					{
						// Back to idle; the old points stay stored, but drawMark shows no distance
						// in state 0.
						iMarkType = 0;
					}
				} else
				{ // 當前洞距清空,建立start
					// Pressing on another hole moves the mark here and starts measuring at once,
					// discarding the previous measurement.
					iMarkHole = iHoleNum;
					dbMarkStartLat = dbGPSLatitude;
					dbMarkStartLon = dbGPSLongitude;
					dbMarkEndLat = dbGPSLatitude;
					dbMarkEndLon = dbGPSLongitude;
					iMarkType = 1;
					Toast.makeText(CourseShow_SinglePlayforLite.this,
							getText(R.string.CourseShow_startMark).toString(),
							Toast.LENGTH_SHORT).show();
				}
			} else
			{ // GPS無訊號
				String strMesg;
				strMesg = getText(R.string.CourseShow_nonProvider).toString();
				OpenGpsDialog(strMesg);
			}
			drawMark();
		}
	};

	/**
	 * Gets the location manager, registers the satellite listener that onDestroy removes, and
	 * shows the settings dialog when the GPS provider is off. The position always starts at 999,
	 * so distances wait for the first onLocationChanged.
	 */
	private void GPS()
	{
		mgr = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria(); // 資訊提供者選取標準

		try
		{
			mgr.getBestProvider(criteria, true);
			mgr.addGpsStatusListener(onGpsStatusChange);
			// 取得最後已知的GPS位置
			location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{// GPS未開啟,詢問是否前往設定
				String strMesg;
				strMesg = getText(R.string.CourseShow_nonProvider).toString();

				OpenGpsDialog(strMesg);

			}
			dbGPSLatitude = dbGPSLongitude = 999;
		} catch (Exception ex)
		{
			dbGPSLatitude = dbGPSLongitude = 999;
		}
	}

	/**
	 * Height is split into elevenths: the green grid takes 3/11, the fairway grid 6.5/11 (half a
	 * row of top padding plus six rows), and the bottom bar 1.5/11, for a total of 11/11. The
	 * grids use the left three quarters of the width, and the distance column uses the right
	 * quarter.
	 */
	private void views()
	{
		view_H = (int) Begin.ACT_HEIGHT;
		view_W = (int) Begin.ACT_WIDTH;
		LL = new LinearLayout(this);
		LL.setLayoutParams(new LinearLayout.LayoutParams(
				(int) Begin.ACT_HEIGHT, (int) view_H));
		LL.setOrientation(LinearLayout.VERTICAL);
		// Bk
		RL = new RelativeLayout(this);
		RL.setLayoutParams(new LinearLayout.LayoutParams((int) view_W,
				(int) view_H));
		RL.setBackgroundResource(R.drawable.bk_forsingleplay);
		LL.addView(RL);

		// 單人模式 part1
		LLforSinglePlay = new LinearLayout(this);
		LLforSinglePlay.setLayoutParams(new LinearLayout.LayoutParams(
				(int) view_W, (int) view_H));
		LLforSinglePlay.setOrientation(LinearLayout.HORIZONTAL);
		RL.addView(LLforSinglePlay);

		// 單人模式 part1 左側
		LinearLayout LLforSP_Part0 = new LinearLayout(this);
		LLforSP_Part0.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W * 3 / 4), (int) (view_H * 9.5 / 11)));
		LLforSP_Part0.setOrientation(LinearLayout.VERTICAL);
		LLforSinglePlay.addView(LLforSP_Part0);

		// 單人模式 part1 綠區
		LinearLayout LLforSP_Part1 = new LinearLayout(this);
		LLforSP_Part1.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W * 3 / 4), (int) (view_H * 3 / 11)));
		LLforSP_Part1.setBackgroundResource(R.drawable.pic_green2);
		LLforSP_Part1.setOrientation(LinearLayout.VERTICAL);
		LLforSP_Part0.addView(LLforSP_Part1);
		// 單人模式 part1 綠區 3*3
		LinearLayout[] LLforSP_Part1_ = new LinearLayout[3];
		imgbtnGreen = new ImageButton[3][3];
		for (int ii = 0; ii < LLforSP_Part1_.length; ii++)
		{
			// Each green row is 1/11 of the height and holds three cells, each a quarter of the
			// width.
			LLforSP_Part1_[ii] = new LinearLayout(this);
			LLforSP_Part1_[ii].setLayoutParams(new LinearLayout.LayoutParams(
					(int) (view_W * 3 / 4), (int) (view_H / 11)));
			LLforSP_Part1_[ii].setOrientation(LinearLayout.HORIZONTAL);
			LLforSP_Part1.addView(LLforSP_Part1_[ii]);
			for (int jj = 0; jj < 3; jj++)
			{
				imgbtnGreen[ii][jj] = new ImageButton(this);
				imgbtnGreen[ii][jj].setLayoutParams(new LinearLayout.LayoutParams(
						(int) (view_W / 4), (int) view_H / 11));
				LLforSP_Part1_[ii].addView(imgbtnGreen[ii][jj]);
			}
		}

		// 單人模式 part1 左側 球道 part2
		LinearLayout LLforSP_Part2 = new LinearLayout(this);
		LLforSP_Part2.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W * 3 / 4), (int) (view_H * 6.5 / 11)));
		LLforSP_Part2.setOrientation(LinearLayout.VERTICAL);
		LLforSP_Part2.setPadding(0, (int) (view_H / 22.0f), 0, 0);
		LLforSP_Part0.addView(LLforSP_Part2);
		// 單人模式 part1 左側 球道 part2 6*3
		LinearLayout[] LLforSP_Part2_ = new LinearLayout[6];
		imgbtnLCR = new ImageButton[6][3];
		for (int ii = 0; ii < LLforSP_Part2_.length; ii++)
		{
			LLforSP_Part2_[ii] = new LinearLayout(this);
			LLforSP_Part2_[ii].setLayoutParams(new LinearLayout.LayoutParams(
					(int) (view_W * 3 / 4), (int) (view_H / 11)));
			LLforSP_Part2_[ii].setOrientation(LinearLayout.HORIZONTAL);
			LLforSP_Part2.addView(LLforSP_Part2_[ii]);
			for (int jj = 0; jj < 3; jj++)
			{
				imgbtnLCR[ii][jj] = new ImageButton(this);
				imgbtnLCR[ii][jj].setLayoutParams(new LinearLayout.LayoutParams(
						(int) (view_W / 4), (int) view_H / 11));
				LLforSP_Part2_[ii].addView(imgbtnLCR[ii][jj]);
			}
		}

		// 單人模式 part1 右側--距離
		LinearLayout LLforSP_Dis = new LinearLayout(this);
		LLforSP_Dis.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W / 4), (int) (view_H * 9.5 / 11)));
		LLforSP_Dis.setOrientation(LinearLayout.VERTICAL);
		LLforSinglePlay.addView(LLforSP_Dis);
		// Nine distance rows; their starting text is replaced by the first GetGps_CalDis_Draw in
		// onCreate.
		txtSPDis = new TextView[9];
		for (int ii = 0; ii < txtSPDis.length; ii++)
		{
			txtSPDis[ii] = new TextView(this);
			txtSPDis[ii].setTextSize(36);
			txtSPDis[ii].getPaint().setFakeBoldText(true);
			txtSPDis[ii].setGravity(Gravity.RIGHT);
			txtSPDis[ii].setLayoutParams(new LinearLayout.LayoutParams(
					(int) (view_W / 4), (int) (view_H / 11f)));
			txtSPDis[ii].setText("999");
			txtSPDis[ii].setTextColor(Color.BLACK);
			LLforSP_Dis.addView(txtSPDis[ii]);
		}
		// Rows 0 to 2 are 1/11 each, and row 3 is 1.4/11 with 0.4/11 top padding, so its text
		// starts 3.4/11 down. That places rows 3 to 8 roughly beside the six fairway rows, which
		// begin at 3.5/11.
		txtSPDis[3].setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W / 4), (int) (view_H * 1.4 / 11)));
		txtSPDis[3].setPadding(0, (int) (view_H * 0.4 / 11), 0, 0);

		// 前後洞key
		LinearLayout LLFB = new LinearLayout(this);
		// Padding pushes the bar 9.5/11 down inside the RelativeLayout; previous button 1/6, hole
		// label 5/12 minus 5 px and next button 1/6 add up to the left three quarters.
		LLFB.setOrientation(LinearLayout.HORIZONTAL);
		LLFB.setPadding(0, (int) (view_H * 9.5 / 11), 0, 0);
		RL.addView(LLFB);

		imgbtnFont = new ImageButton(this);
		imgbtnFont.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W / 6), (int) (view_H * 1.5 / 11)));
		imgbtnFont.setBackgroundResource(R.drawable.icon_leftkey2);
		LLFB.addView(imgbtnFont);

		txtHole = new TextView(this);
		txtHole.setHeight((int) (view_H * 1.5 / 11));
		txtHole.setWidth((int) (view_W * 5f / 12f - 5));
		txtHole.setTextColor(Color.WHITE);
		txtHole.setTextSize(28);
		txtHole.getPaint().setFakeBoldText(true);
		txtHole.setText("Hole " + (iHoleNum + 1));
		txtHole.setGravity(Gravity.CENTER);
		LLFB.addView(txtHole);

		imgbtnNext = new ImageButton(this);
		imgbtnNext.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (view_W / 6), (int) (view_H * 1.5 / 11)));
		imgbtnNext.setBackgroundResource(R.drawable.icon_rightkey2);
		LLFB.addView(imgbtnNext);

		LinearLayout LLMark = new LinearLayout(this);
		// Padding places the mark button in the right quarter of the bottom bar: 3/4 of the width
		// across and 9.5/11 down.
		LLMark.setPadding((int) (view_W * 3 / 4), (int) (view_H * 9.5 / 11), 0,
				0);
		RL.addView(LLMark);
		btnMark = new Button(this);
		btnMark.setHeight((int) (view_H * 1.5 / 11));
		btnMark.setWidth((int) (view_W / 4));
		btnMark.setGravity(Gravity.RIGHT);
		btnMark.setTextSize(36);
		btnMark.getPaint().setFakeBoldText(true);
		btnMark.setTextColor(Color.BLACK);
		btnMark.setPadding(0, (int) (view_H / 25f), (int) (view_W / 40f), 0);
		LLMark.addView(btnMark);

		// 果嶺圖片與距離
		LLforGreen_Dis = new LinearLayout(this);
		// The green overlays start at half the width, and the B, C, F labels share the same three
		// rows, each 1/6 of the height, so they line up with txtGreenDis indices 0, 1 and 2.
		LLforGreen_Dis.setPadding((int) view_W * 1 / 2, 0, 0, 0);
		LLforGreen_Dis.setOrientation(LinearLayout.VERTICAL);
		RL.addView(LLforGreen_Dis);

		txtGreenDis = new TextView[3];
		for (int ii = 0; ii < 3; ii++)
		{
			txtGreenDis[ii] = new TextView(this);
			txtGreenDis[ii].setHeight((int) (view_H / 6f));
			txtGreenDis[ii].setWidth((int) (view_W / 2f));
			txtGreenDis[ii].setTextSize(60);
			txtGreenDis[ii].setTextColor(Color.WHITE);
			txtGreenDis[ii].getPaint().setFakeBoldText(true);
			txtGreenDis[ii].setGravity(Gravity.RIGHT); // 文字向右對齊
			txtGreenDis[ii].setText("999");
			LLforGreen_Dis.addView(txtGreenDis[ii]);
		}
		// B C F 標籤
		LLGreenDisBCF = new LinearLayout(this);
		LLGreenDisBCF.setPadding((int) view_W * 10 / 20, 0, 0, 0);
		LLGreenDisBCF.setOrientation(LinearLayout.VERTICAL);
		RL.addView(LLGreenDisBCF);
		TextView[] txtGreenDisBCF = new TextView[3];
		for (int ii = 0; ii < 3; ii++)
		{
			txtGreenDisBCF[ii] = new TextView(this);
			txtGreenDisBCF[ii].setHeight((int) (view_H / 6f));
			txtGreenDisBCF[ii].setWidth((int) (view_W / 6f));
			txtGreenDisBCF[ii].setTextSize(60);
			txtGreenDisBCF[ii].setTextColor(Color.WHITE);
			txtGreenDisBCF[ii].getPaint().setFakeBoldText(true);
			txtGreenDisBCF[ii].setGravity(Gravity.LEFT); // 文字向左對齊
			LLGreenDisBCF.addView(txtGreenDisBCF[ii]);
		}
		txtGreenDisBCF[0].setText("B");
		txtGreenDisBCF[1].setText("C");
		txtGreenDisBCF[2].setText("F");
		/* ************* 定義球道和個標號對應的圖片編號 ************* */
		ObjIconCode = new int[32]; // 增加OBJ要這邊也要加入
		// Indexed by object type, so types must be below 32; entries not set here stay 0, and
		// setBackgroundResource treats 0 as no background.
		ObjIconCode[1] = R.drawable.objicon_new_01;
		ObjIconCode[2] = R.drawable.objicon_new_02;
		ObjIconCode[3] = R.drawable.objicon_new_03;
		ObjIconCode[4] = R.drawable.objicon_new_04;
		ObjIconCode[5] = R.drawable.objicon_new_30;
		ObjIconCode[6] = R.drawable.objicon_new_31;
		ObjIconCode[11] = R.drawable.objicon_new_11;
		ObjIconCode[12] = R.drawable.objicon_new_12;
		ObjIconCode[13] = R.drawable.objicon_new_13;
		ObjIconCode[14] = R.drawable.objicon_new_14;
		ObjIconCode[15] = R.drawable.objicon_new_15;
		ObjIconCode[16] = R.drawable.objicon_new_16;
		ObjIconCode[17] = R.drawable.objicon_new_29;
		ObjIconCode[18] = R.drawable.objicon_new_18;
		ObjIconCode[19] = R.drawable.objicon_new_19;
		ObjIconCode[20] = R.drawable.objicon_new_20;
		ObjIconCode[28] = R.drawable.objicon_new_29;
		ObjIconCode[29] = R.drawable.objicon_new_29;
		ObjIconCode[30] = R.drawable.objicon_new_30; // 果嶺點
		ObjIconCode[31] = R.drawable.objicon_new_31; // 果嶺點
	}

	private void setBk()
	{
		// Green mode (0) gets the green background; any other value gets the fairway one.
		if (iMapType == 0)
		{
			RL.setBackgroundResource(R.drawable.green_bk);
		} else
		{
			RL.setBackgroundResource(R.drawable.bk_forsingleplay);
		}
	}

	private void GoUpgradeDialog(String msg)
	{
		// Upgrade sets Begin.BACK_TYPE and Begin.MAIN_TO_WHERE to 1 and closes this screen, demo
		// opens Info_Demo5 on top of it, and later only dismisses the dialog.
		new AlertDialog.Builder(
				CourseShow_SinglePlayforLite.this)
				.setMessage(msg)
				.setPositiveButton(
						getText(R.string.LoginUserInfo_Upgrade),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{
								Begin.BACK_TYPE = 1;
								Begin.MAIN_TO_WHERE = 1;
								CourseShow_SinglePlayforLite.this.finish();
							}
						})
				.setNeutralButton(getText(R.string.Info_Demo),
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(
										CourseShow_SinglePlayforLite.this,
										Info_Demo5.class);
								CourseShow_SinglePlayforLite.this
										.startActivity(intent);
							}
						})
				.setNegativeButton(getText(R.string.LoginUserInfo_Later),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{
							}
						}).show();

	}

	private void OpenGpsDialog(String strMsg)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.cancel),
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{ // do nothing

					}
				});
		ad.setNeutralButton(getText(R.string.settings1),
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{ // 触发系统设置
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// Updates are removed before the system location settings open; onResume
						// registers them again when the user returns.
						mgr.removeUpdates(CourseShow_SinglePlayforLite.this);
						startActivity(callGPSSettingIntent);
					}
				});
		ad.show(); // 用AlertDialog時,一定要show出來啊
	}

	private GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener()
	{

		@Override
		public void onGpsStatusChanged(int event)
		{

			// Counts every satellite that GpsStatus lists. Three or more shows the count in the
			// title. Fewer shows --- and treats the position as lost: it resets the position to
			// 999 and stops a running mark (state 1 → 2), which freezes its distance.
			gpsStatus = mgr.getGpsStatus(null);
			switch (event)
			{
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				gpsStatus.getTimeToFirstFix(); // 第一次定位開始到定位結束的時間
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Iterable<GpsSatellite> allSatellites = gpsStatus
						.getSatellites();
				Iterator<GpsSatellite> it = allSatellites.iterator();

				NumOfSatel = 0; // 抓到的衛星數量
				while (it.hasNext())
				{
					it.next();
					NumOfSatel++;
				}

				if (NumOfSatel >= 3)
				{// GPS_ON
					txtTitle.setText(getText(R.string.GPS_NumOfSatellites)
							.toString() + NumOfSatel);
				} else
				{// GPS_close
					txtTitle.setText(getText(R.string.GPS_NumOfSatellites)
							.toString() + "---");
					dbGPSLatitude = 999;
					dbGPSLongitude = 999;

					if (iMarkType == 1)
					{
						iMarkType = 2;
						drawMark();
					}
				}
				break;
			case GpsStatus.GPS_EVENT_STARTED: // GPS啟動
				break;
			case GpsStatus.GPS_EVENT_STOPPED: // GPS關閉
				break;
			}
		}

	};

	private GpsStatus gpsStatus;
	private int[] ObjIconCode;
	/**
	 * Last satellite count, also read by onLocationChanged to choose the title text; it stays 0
	 * until the first status event.
	 */
	private int NumOfSatel;

	// Option Dialog
	private void openOptionsDialog(String strMsg)
	{
		// A plain message box whose yes button only closes it.
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(strMsg);
		ad.setPositiveButton(getText(R.string.yes),
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{// 什麼都不用做
					}
				});
		ad.show(); // 用AlertDialog時,一定要show出來啊
	}

	// 距離單位統一換算成公尺,判定是否超過門檻
	private boolean DisLimit(double Distance, byte Distype, double limit)
	{
		// Distype 0 is yards, 1 miles, 2 kilometres and 3 metres; any other value leaves 0 m and
		// returns false. The test is strict, so exactly 5 m with a limit of 5 returns false.
		boolean bo = false;
		double DisforM = 0;
		if (Distype == 0)
		{
			// 1 yd = 0.914402 m
			DisforM = Distance * 0.914402;
		} else if (Distype == 1)
		{
			// 1 mile = 1609.35 m
			DisforM = Distance * 1609.35;
		} else if (Distype == 2)
		{
			// 1 km = 1000 m
			DisforM = Distance * 1000;
		} else if (Distype == 3)
		{
			// m
			DisforM = Distance * 1;
		}

		if (DisforM > limit)
			bo = true;

		return bo;

	}

	// 選單
	protected static final int MENU_GOTOREC = Menu.FIRST;
	protected static final int MENU_ICONSHOW = Menu.FIRST + 1;
	protected static final int MENU_GREENSHOW = Menu.FIRST + 2;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Item ids run consecutively from Menu.FIRST and are matched in onOptionsItemSelected.
		menu.add(0, MENU_GOTOREC, 0, getText(R.string.Record2)).setIcon(
				android.R.drawable.ic_menu_upload);
		menu.add(0, MENU_ICONSHOW, 0, getText(R.string.CourseShow_Layout))
				.setIcon(android.R.drawable.ic_menu_view);
		menu.add(0, MENU_GREENSHOW, 0,
				getText(R.string.CourseShow_GreenPic)).setIcon(
				android.R.drawable.ic_menu_view);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		case MENU_GOTOREC:
			// Passes both record ids from SelectHoleforLite and chooses the record screen by
			// Begin.RECORD_TYPE: 0 or 1 opens RecordShow2, and 2 opens RecordShow4P_2.
			Bundle bundle = new Bundle();
			bundle.putString("FILE_RECORD_ID",
					SelectHoleforLite.FILERECORD_ID);
			bundle.putString("FILE_RECORD_ID_FOR4P",
					SelectHoleforLite.FILERECORD_ID_FOR4P);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			if (Begin.RECORD_TYPE == 0
					|| Begin.RECORD_TYPE == 1)
			{
				intent.setClass(this, RecordShow2.class);
			} else if (Begin.RECORD_TYPE == 2)
			{
				intent.setClass(this, RecordShow4P_2.class);
			}
			startActivity(intent);
			break;

		case MENU_ICONSHOW:
			// A view switch runs only on an actual change: it rebuilds the lists, redraws in the
			// standard order, and then swaps visibility so the fairway layout and the green
			// overlays are never shown together.
			if (iMapType != 1)
			{
				iMapType = 1;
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
			if (iMapType != 0)
			{
				iMapType = 0;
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

	@Override
	public void onLocationChanged(Location location_update)
	{
		// Stores each new position, refreshes the title from the last satellite count and redraws
		// distances. In state 1 the mark's end follows the position, so the button shows the
		// distance from the start point to here. In the 999 branch a running mark stops in the
		// same way as in the satellite listener.
		dbGPSLatitude = location_update.getLatitude();
		dbGPSLongitude = location_update.getLongitude();
		if (NumOfSatel >= 3)
		{
			// GPS_ON
			txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
					+ NumOfSatel);
		} else
		{
			txtTitle.setText(getText(R.string.GPS_NumOfSatellites).toString()
					+ "---");
		}
		GetGps_CalDis_Draw();

		if (dbGPSLatitude != 999 && dbGPSLongitude != 999)
		{
			if (iMarkType == 1)
			{
				dbMarkEndLat = dbGPSLatitude;
				dbMarkEndLon = dbGPSLongitude;

				drawMark();
			}
		} else
		{
			if (iMarkType == 1)
			{
				iMarkType = 2;
				drawMark();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}
}
