/*
 * Shows the logged-in user's account screen: the email, the level name and a level-dependent
 * description taken from `Begin.USER_INFO3`. It also has a share button and a membership-plan
 * button. `onCreate` must call `findViews` first, because `listener` and `showinfo` use the fields
 * it fills. `findViews` also scales several paddings from `Begin.ACT_WIDTH` and
 * `Begin.ACT_HEIGHT`, so the spacing follows the screen size.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class actInfo extends Activity
{
	private ScrollView SV;
	private RelativeLayout RL;
	private LinearLayout LL0,LL1;
	private TextView labMember,txtMember,txtAcocunt,txtEmail,txtDev,txtDetal;
	private Button btnShare,btnPlan;
	private TextView txtDemoDetal,txtSendEmail;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		findViews();
		listener();
		showinfo();
	}
	
	private void listener()
	{
		btnShare.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The share button builds a plain-text `ACTION_SEND` intent with a subject and
				// body from string resources. The system lets the user pick the app that sends it.
				Intent mEmailIntent = new Intent(android.content.Intent.ACTION_SEND);
			   	 mEmailIntent.setType("text/plain");  
				 
				// The recipient is left empty.
				String EmailReceiver="";
				String EmailTitle=actInfo.this.getText(R.string.ShareLetterTitle).toString();
				String EmailBody=actInfo.this.getText(R.string.ShareLetterCountent).toString();
				 
				 mEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, EmailReceiver);  
				 mEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, EmailTitle);
				 mEmailIntent.putExtra(android.content.Intent.EXTRA_TEXT, EmailBody);
				 actInfo.this.startActivity(mEmailIntent);
			}
		});
		btnPlan.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent=new Intent();
				// Opens `Info_MemberShip` on top of this screen.
				intent.setClass(actInfo.this, Info_MemberShip.class);
				actInfo.this.startActivity(intent);
			}
		});
	}
	
	private void showinfo()
	{
		// The account line is a fixed resource string. Only the email and the level name vary per
		// user.
		txtAcocunt.setText(R.string.LoginUserInfo_Account);
		txtEmail.setText(Begin.USER_INFO3.UserEmail);
		txtMember.setText(Begin.USER_INFO3.UserLvName);
		
		txtDemoDetal.setText(R.string.Info_DemoDetal);
		
		// Levels 0, 1, 3, 4 and 5 each have their own description. Level 2 and any other value
		// clear the text.
		switch(Begin.USER_INFO3.UserLevel)
		{
			case 0:
				txtDetal.setText(R.string.LoginUserInfo_Detal0);
			break;
			case 1:
				txtDetal.setText(R.string.LoginUserInfo_Detal1);
			break;
			case 3:
				txtDetal.setText(R.string.LoginUserInfo_Detal3);
			break;
			case 4:
				txtDetal.setText(R.string.LoginUserInfo_Detal_WalMart);
			break;
			case 5:
				txtDetal.setText(R.string.LoginUserInfo_Detal_BestBuy);
			break;
			default:
				txtDetal.setText("");
			break;
		}
	}
	
	private void findViews()
	{
		SV=(ScrollView)findViewById(R.id.SV_Info01);
		RL=(RelativeLayout)findViewById(R.id.RLInfo1);
		LL0=(LinearLayout)findViewById(R.id.LLInfo0);
		LL1=(LinearLayout)findViewById(R.id.LLInfo01);
		labMember=(TextView)findViewById(R.id.labInfoMember);
		txtMember=(TextView)findViewById(R.id.txtInfoMember);
		txtAcocunt=(TextView)findViewById(R.id.txtInfoAccount);
		txtEmail=(TextView)findViewById(R.id.txtInfoEmail);
		txtDev=(TextView)findViewById(R.id.txtInfoDev);
		txtDetal=(TextView)findViewById(R.id.txtInfoDetal);
		
		btnShare=(Button)findViewById(R.id.btnInfoDemo);
		btnPlan=(Button)findViewById(R.id.btnInfoMembershipPlan);
		txtSendEmail=(TextView)findViewById(R.id.txtInfoDemoDetal2);
		txtDemoDetal=(TextView)findViewById(R.id.txtInfoDemoDetal);
		
		
		// Insets scale with the screen size. For example, with `ACT_WIDTH` 480 and `ACT_HEIGHT`
		// 800, `LL0` gets 14 px on each side (14.4 truncated by the int cast), 160 px at the top
		// and 40 px at the bottom.
		LL0.setPadding((int)(Begin.ACT_WIDTH*0.03),(int)(Begin.ACT_HEIGHT*0.2),
				(int)(Begin.ACT_WIDTH*0.03),(int)(Begin.ACT_HEIGHT*0.05));
		// With the same 480x800 screen, `RL` gets 24 px on each side, 24 px at the top and none at
		// the bottom.
		RL.setPadding((int)(Begin.ACT_WIDTH*0.05),(int)(Begin.ACT_HEIGHT*0.03),
				(int)(Begin.ACT_WIDTH*0.05),(int)(Begin.ACT_HEIGHT*0.00));
		
		// One percent of the screen height, for example 8 px at 800, used below as the top gap
		// between rows.
		int unitdis=(int)(Begin.ACT_HEIGHT*0.01);
		
		txtAcocunt.setTextColor(Color.BLACK);
		txtAcocunt.setPadding(1, 1, 1, 1);
		// `setFakeBoldText` draws the text bold through the paint, whatever the typeface.
		txtAcocunt.getPaint().setFakeBoldText(true);
		
		labMember.setTextColor(Color.BLACK);
		labMember.setPadding(1, unitdis, 1, 1);
		labMember.getPaint().setFakeBoldText(true);
		
		txtMember.setTextColor(Color.BLACK);
		txtMember.setPadding(1, unitdis, 1, 1);
		txtMember.getPaint().setFakeBoldText(true);
		
		txtDev.setTextColor(Color.BLACK);
		txtDev.setPadding(1, unitdis, 1, 1);
		txtDev.getPaint().setFakeBoldText(true);
		
		txtEmail.setTextColor(Color.BLACK);
		txtEmail.setPadding(1, unitdis, 1, 1);
		txtEmail.getPaint().setFakeBoldText(true);
		
		txtDetal.setTextColor(Color.BLACK);
		txtDetal.setPadding(1, unitdis, 1, 1);
		
		LL1.setPadding(1, unitdis, 1, 1);
		
		btnShare.setPadding(1, 1, 1, 1);
		btnShare.getPaint().setFakeBoldText(true);
		
		btnPlan.setPadding(1, 1, 1, 1);
		btnPlan.getPaint().setFakeBoldText(true);
		
		txtDemoDetal.setTextColor(Color.BLACK);
		txtDemoDetal.setPadding(1, unitdis, 1, 1);
		
		// `LinkMovementMethod` makes link spans in this view's text respond to taps.
		txtSendEmail.setMovementMethod(LinkMovementMethod.getInstance());
		txtSendEmail.setTextColor(Color.BLACK);
		txtSendEmail.setPadding(1, unitdis, 1, 1);
	}
}
