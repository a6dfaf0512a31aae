/*
 * Runs the main menu screen: it lays out four icon buttons with labels and two text buttons, each
 * opening another screen, and asks for confirmation before leaving on Back. onCreate looks up and
 * sizes the views in view(), then attaches the click listeners in listener(). On every resume the
 * shared value Begin.MAIN_TO_WHERE is checked; a known code is cleared and used to jump straight
 * to a target screen, so another screen can route the user onward through this menu.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnozo.sonocaddie.MyCourse.MyCourse;
import com.calnozo.sonocaddie.Record.Record;
import com.calnozo.sonocaddie.Search.CountryListSearch;
import com.calnozo.sonocaddie.Search.DisSearch;
import com.calnozo.sonocaddie.Upgrade.Upgrade;

public class GolfMenu extends Activity{

	private ImageButton btnPlay,btnRec,btnSetting,btnUp;
	private Button btnInfo, btnDemo;
	private TextView txtPlay,txtRec,txtSetting,txtUp;
	/**
	 * Wrapper layouts whose left and top padding positions each button on the screen.
	 */
	private LinearLayout LLPlay,LLRec,LLSetting,LLUp,LLInfo,LLDemo;
	
	/**進入我的球場頁面*/
	private View.OnClickListener PlayClick=new View.OnClickListener()
	{
		// Each listener builds an explicit Intent for one target activity and starts it without
		// finishing this menu, so Back returns here.
		public void onClick(View v)
		{
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, MyCourse.class);
			
			startActivity(intent1);
		}
	};
	
	/**進入升級頁面*/
	private View.OnClickListener UpClick=new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, Upgrade.class);
			
			startActivity(intent1);//跳轉
		}
	};
	
	/**進入設定頁面*/
	private View.OnClickListener SettingClick=new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, Settings.class);
			
			startActivity(intent1);//跳轉
		}
	};
	
	/**進入記錄頁面*/
	private View.OnClickListener RecClick=new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, Record.class);
			
			startActivity(intent1);//跳轉
		}
	};
	
	/**進入Demo頁面*/
	private View.OnClickListener DemoClick=new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, Info_Demo5.class);
			
			startActivity(intent1);//跳轉
		}
	};
	
	/**進入資訊頁面*/
	private View.OnClickListener InfoClick=new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, actInfo.class);
			
			startActivity(intent1);//跳轉
		}
	};
	
	public void onCreate(Bundle savedInstanceState)
	{//創建函數
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golf_menu);
		
		// view() must run before listener(), because listener() calls setOnClickListener on the
		// buttons that view() looks up.
		view();//功能初始化
		listener();//設置監控
	}
	
	/**
	 * Acts on MAIN_TO_WHERE once: each known code is reset to 0 before the jump, so returning here
	 * does not repeat it. Codes 1 to 4 and 6 open Upgrade, MyCourse, CountryListSearch, DisSearch
	 * and Info_Demo5; 5 only clears the value; any other value is left as it is and nothing opens.
	 */
	protected void onResume()
	{
		if(Begin.MAIN_TO_WHERE==1)
		{
			Begin.MAIN_TO_WHERE=0;
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, Upgrade.class);
			
			startActivity(intent1);//跳轉
		}
		else if(Begin.MAIN_TO_WHERE==2)
		{
			Begin.MAIN_TO_WHERE=0;
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, MyCourse.class);
			
			startActivity(intent1);//跳轉
		}
		else if(Begin.MAIN_TO_WHERE==3)
		{
			Begin.MAIN_TO_WHERE=0;
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, CountryListSearch.class);
			
			startActivity(intent1);//跳轉
		}
		else if(Begin.MAIN_TO_WHERE==4)
		{
			Begin.MAIN_TO_WHERE=0;
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, DisSearch.class);
			
			startActivity(intent1);//跳轉
		}
		else if(Begin.MAIN_TO_WHERE==5)
		{
			Begin.MAIN_TO_WHERE=0;
		}
		else if(Begin.MAIN_TO_WHERE==6)
		{
			Begin.MAIN_TO_WHERE=0;
			Intent intent1=new Intent();
			intent1.setClass(GolfMenu.this, Info_Demo5.class);
			
			startActivity(intent1);//跳轉
		}
		
		// BACK_TYPE is reset to 0 on every resume, whichever branch ran.
		Begin.BACK_TYPE = 0;
		super.onResume();
	}
	
	/**增加監聽*/
	private void listener()
	{
		btnPlay.setOnClickListener(PlayClick);
		
		btnUp.setOnClickListener(UpClick);
		
		btnSetting.setOnClickListener(SettingClick);
		
		btnRec.setOnClickListener(RecClick);
		
		btnDemo.setOnClickListener(DemoClick);
		
		btnInfo.setOnClickListener(InfoClick);
	}
	
	/**功能初始化,包含大小設置*/
	private void view()
	{
		//按鈕
		btnPlay  = (ImageButton)findViewById(R.id.imgBtnMenuPlay);
		btnRec    = (ImageButton)findViewById(R.id.imgBtnMenuRec);
		btnSetting   = (ImageButton)findViewById(R.id.imgBtnMenuSetting);
		btnUp   = (ImageButton)findViewById(R.id.imgBtnMenuUpgrade);
		btnInfo      = (Button)findViewById(R.id.btnMenuInfo);
		btnDemo      = (Button)findViewById(R.id.btnMenuDemo);
		
		//文字
		txtPlay  = (TextView)findViewById(R.id.txtMenuPlay);
		txtRec    = (TextView)findViewById(R.id.txtMenuRec);
		txtSetting   = (TextView)findViewById(R.id.txtMenuSetting);
		txtUp   = (TextView)findViewById(R.id.txtMenuUpgrade);
		
		
		LLPlay   = (LinearLayout)findViewById(R.id.LLMenuPlay);
		LLRec = (LinearLayout)findViewById(R.id.LLMenuRec);
		LLSetting= (LinearLayout)findViewById(R.id.LLMenuSetting);
		LLUp= (LinearLayout)findViewById(R.id.LLMenuUp);
		LLDemo= (LinearLayout)findViewById(R.id.LLMenuDemo);
		LLInfo= (LinearLayout)findViewById(R.id.LLMenuInfo);
		
		//控制項的大小與位置
        LLPlay.setPadding((int)((float)Begin.ACT_WIDTH/2.0f - btnPlay.getLayoutParams().width/2), (int)((float)Begin.ACT_HEIGHT*9.0f/20.0f - btnPlay.getLayoutParams().height/2 - 90f),0,0);
        // Padding places each button relative to Begin.ACT_WIDTH and ACT_HEIGHT: left is the
        // target x minus half the button width, top is 9/20 of the height minus half the button
        // height plus an offset. With 480x800 and 100x100 buttons, Play (above) gets 190 and 220,
        // and Up gets 96-50=46 and 360-50-10=300. This needs fixed sizes in the layout, since
        // wrap_content or match_parent would enter the sums as -2 or -1.
        LLUp.setPadding((int)((float)Begin.ACT_WIDTH*8.0f/40.0f - btnUp.getLayoutParams().width/2), (int)((float)Begin.ACT_HEIGHT*9.0f/20.0f - btnUp.getLayoutParams().height/2 - 10f),0,0);
        LLRec.setPadding((int)((float)Begin.ACT_WIDTH*32.0f/40.0f - btnRec.getLayoutParams().width/2), (int)((float)Begin.ACT_HEIGHT*9.0f/20.0f - btnRec.getLayoutParams().height/2 - 10f),0,0);
        // Setting sits at centre width, 40 px below the row's centre line, opposite Play, which is
        // 90 px above it.
        LLSetting.setPadding((int)((float)Begin.ACT_WIDTH/2.0f - btnSetting.getLayoutParams().width/2), (int)((float)Begin.ACT_HEIGHT*9.0f/20.0f - btnSetting.getLayoutParams().height/2 + 40f),0,0);
        // The Demo and Info rows start 40 px above the bottom edge, Demo at the left and Info 100
        // px in from the right.
        LLDemo.setPadding(0 , (int)Begin.ACT_HEIGHT - 40,0,0);
        LLInfo.setPadding((int)Begin.ACT_WIDTH - 100 , (int)Begin.ACT_HEIGHT - 40,0,0);
        
        // The two text buttons get a transparent background so only their white bold label shows.
        btnDemo.setBackgroundColor(Color.TRANSPARENT);
        btnDemo.setText(R.string.Info_Demo);
        btnDemo.setTextColor(Color.WHITE);
        btnDemo.getPaint().setFakeBoldText(true);
        btnDemo.setTextSize(18f);
		
        btnInfo.setBackgroundColor(Color.TRANSPARENT);
        btnInfo.setText(R.string.Info);
        btnInfo.setTextColor(Color.WHITE);
        btnInfo.getPaint().setFakeBoldText(true);
        btnInfo.setTextSize(18f);
        
		// Each label is given its button's width so the text lines up under the icon.
		txtPlay.getLayoutParams().width=btnPlay.getLayoutParams().width;
		txtPlay.setText(R.string.Play);//文字
		txtPlay.getPaint().setFakeBoldText(true);
        txtPlay.setTextColor(Color.BLACK);
		
		txtUp.getLayoutParams().width=btnUp.getLayoutParams().width;
		txtUp.setText(R.string.LoginUserInfo_Upgrade);//文字
		txtUp.getPaint().setFakeBoldText(true);
        txtUp.setTextColor(Color.BLACK);
		
		txtSetting.getLayoutParams().width=btnSetting.getLayoutParams().width;
		txtSetting.setText(R.string.settings1);//文字
		txtSetting.getPaint().setFakeBoldText(true);
        txtSetting.setTextColor(Color.BLACK);
		
		txtRec.getLayoutParams().width=btnRec.getLayoutParams().width;
		txtRec.setText(R.string.Record2);//文字
		txtRec.getPaint().setFakeBoldText(true);
        txtRec.setTextColor(Color.BLACK);
	}
	
	/**返回鍵監聽*/
	public void onBackPressed()
	{
		// Back never finishes the screen directly; it opens the confirmation dialog instead.
		exitDialog();
	}
	
	/**離開對話框*/
	private void exitDialog()
	{
			new AlertDialog.Builder(this)
			.setMessage(getText(R.string.Begin_IsExit))//message
			.setPositiveButton((String)getText(R.string.yes),new DialogInterface.OnClickListener()
			{//確定按鈕與事件
				public void onClick(DialogInterface dialog,int which)
				{
					// Only the Yes button finishes the activity; No does nothing, and the dialog
					// closes itself on either button.
					finish();
				}
			})
			.setNegativeButton((String)getText(R.string.no),new DialogInterface.OnClickListener()
			{//取消按鈕與事件
				public void onClick(DialogInterface dialog,int which)
				{
				}
			})
			.show();
	}
	
}
