/*
 * Shows the signed-in user's email, level name and a level-specific description, read from the
 * shared Begin.USER_INFO3 when the UserInfo.set1 file exists under Begin.FILE_PATH. onCreate first
 * finds and styles the views, sized from Begin.ACT_WIDTH and ACT_HEIGHT, then attaches the
 * listeners, then loads the data. Both buttons set Begin.MAIN_TO_WHERE to 0 or 1, open GolfMenu
 * and close this screen. Back asks for confirmation before closing.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

public class LoginUserInfo extends Activity {
	
	private LinearLayout LL0,LL1;
	private TextView labAccount,labMember;
	private TextView txtEmail,txtMember,txtDetail,txtSendEmail;
	private Button btnUpgrade,btnGoOn;
	private ScrollView SV;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user_info);
        // views() must run before the other two calls, which use the fields it assigns and would
        // hit null otherwise.
        views();
        listener();
        LoadAndShowUserInfo();
    }
    private void views(){
    	LL0 = (LinearLayout) findViewById(R.id.LLLoginUserInfo0);
    	LL1 = (LinearLayout) findViewById(R.id.LLLoginUserInfo1);
    	labAccount = (TextView) findViewById(R.id.txtUserInfoAccount);
    	txtEmail = (TextView) findViewById(R.id.txtUserInfoEmail);
    	labMember = (TextView) findViewById(R.id.labUserInfoMember);
    	txtMember= (TextView) findViewById(R.id.txtUserInfoMember);
    	txtDetail= (TextView) findViewById(R.id.txtUserInfoDetal);
    	txtSendEmail= (TextView) findViewById(R.id.txtUserInfoDetal2);
    	btnUpgrade= (Button) findViewById(R.id.btnUserInfoUp);
    	btnGoOn= (Button) findViewById(R.id.btnUserInfoGo);
    	
    	// Padding is a fraction of the screen size. On 480x800 LL0 gets left 14, top 160, right
    	// 14, bottom 80, and unitdis below is 8.
    	LL0.setPadding((int) (Begin.ACT_WIDTH*.03), (int) (Begin.ACT_HEIGHT*.20), (int) (Begin.ACT_WIDTH*.03), (int) (Begin.ACT_HEIGHT*.10));
    	LL1.setPadding((int) (Begin.ACT_WIDTH*.05), (int) (Begin.ACT_HEIGHT*.05), (int) (Begin.ACT_WIDTH*.05), (int) (Begin.ACT_HEIGHT*0));
    	int unitdis = (int) (Begin.ACT_HEIGHT*.01);
    	
    	labAccount.setTextSize(20);
    	labAccount.setTextColor(Color.BLACK);
    	labAccount.setPadding(1, 1, 1, 1);
    	labAccount.getPaint().setFakeBoldText(true);
    	
    	txtEmail.setTextSize(20);
    	txtEmail.setTextColor(Color.BLACK);
    	txtEmail.setPadding(1, unitdis, 1, 1);
    	txtEmail.getPaint().setFakeBoldText(true);

    	labMember.setTextSize(20);
    	labMember.setTextColor(Color.BLACK);
    	labMember.setPadding(1, unitdis, 1, 1);
    	labMember.getPaint().setFakeBoldText(true);
    	
    	txtMember.setTextSize(20);
    	txtMember.setTextColor(Color.BLACK);
    	// The fixed 50-pixel left padding indents the level name under its label.
    	txtMember.setPadding(50, unitdis, 1, 1);
    	txtMember.getPaint().setFakeBoldText(true);
    	
    	txtDetail.setPadding(1, unitdis, 1, 1);
    	txtDetail.setTextColor(Color.BLACK);
    	txtDetail.setTextSize(14);
    	
    	// LinkMovementMethod makes the links in this text respond to taps.
    	txtSendEmail.setMovementMethod(LinkMovementMethod.getInstance());
    	txtSendEmail.setPadding(1, unitdis, 1, 1);
    	txtSendEmail.setTextColor(Color.BLACK);
    	txtSendEmail.setTextSize(14);
    	
    	btnGoOn.getPaint().setFakeBoldText(true);
    	btnUpgrade.getPaint().setFakeBoldText(true);
    	
    	// Each button is 40% of the screen width, e.g. 480/2.5 = 192 pixels.
    	btnGoOn.getLayoutParams().width=(int)(Begin.ACT_WIDTH/2.5);
    	btnUpgrade.getLayoutParams().width=(int)(Begin.ACT_WIDTH/2.5);
    }

    private void listener(){
    	btnGoOn.setOnClickListener(GoOnClick);
    	btnUpgrade.setOnClickListener(UpgradeClick);
    }
    
    private void LoadAndShowUserInfo(){
    	File fileUserInfo = new File(Begin.FILE_PATH+"/UserInfo.set1");

		// With no file, the text views keep their layout defaults and both buttons stay visible.
		if (fileUserInfo.isFile()){
			// Level 3 relabels the continue button to go to the main screen and removes the
			// upgrade button.
			if(Begin.USER_INFO3.UserLevel==3){
				btnGoOn.setText(R.string.LoginUserInfo_ToMain);
				btnUpgrade.setVisibility(Button.GONE);
			}
			txtEmail.setText(Begin.USER_INFO3.UserEmail);
			txtMember.setText(Begin.USER_INFO3.UserLvName);
			
			// Levels 4 and 5 have their own text. Level 2 and any unlisted level clear the detail
			// text.
			switch (Begin.USER_INFO3.UserLevel) {
			case 0:
				txtDetail.setText(R.string.LoginUserInfo_Detal0); break;
			case 1:
				txtDetail.setText(R.string.LoginUserInfo_Detal1); break;
			case 3:
				txtDetail.setText(R.string.LoginUserInfo_Detal3); break;
			case 4:
				txtDetail.setText(R.string.LoginUserInfo_Detal_WalMart); break;
			case 5:
				txtDetail.setText(R.string.LoginUserInfo_Detal_BestBuy); break;
			default: txtDetail.setText(""); break;
			}
		}
    }
    
    @Override
	public void onBackPressed() {
		exitDialog();
	}
    
    private void exitDialog()
	{
		new AlertDialog.Builder(this)
		.setMessage(getText(R.string.Begin_IsExit))
		.setPositiveButton((String) getText(R.string.yes),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Yes finishes this activity. No does nothing, so the dialog just closes.
						finish();
					}
				})
		.setNegativeButton((String) getText(R.string.no),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				}).show(); 
	}
    
    private View.OnClickListener GoOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 0 marks the continue path, and UpgradeClick sets 1 for the upgrade path. Calling
			// finish drops this screen from the back stack.
			Begin.MAIN_TO_WHERE = 0;
			Intent intent = new Intent();
			intent.setClass(LoginUserInfo.this, GolfMenu.class);
			startActivity(intent);
			finish();
		}
	};
    
    private View.OnClickListener UpgradeClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Begin.MAIN_TO_WHERE = 1;
			Intent intent = new Intent();
			intent.setClass(LoginUserInfo.this, GolfMenu.class);
			startActivity(intent);
			finish();
		}
	};
}
