/*
 * Shows the membership information screen by inflating its layout, with no further behavior.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.os.Bundle;

public class Info_MemberShip extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_membership);
	}
}
