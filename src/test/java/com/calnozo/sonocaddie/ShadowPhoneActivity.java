package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part: two things that an Activity does on a phone and Robolectric's shadow does not.
 * removeDialog dismisses the managed dialog before it forgets it (Robolectric's only forgets it,
 * so a wait dialog would stay on the screen), and getCurrentFocus gives the view that has the focus
 * (Robolectric's gives only what a test set). robolectric.properties registers this shadow.
 */
@Implements(Activity.class)
public class ShadowPhoneActivity extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected void removeDialog(int id) {
		Dialog dialog = getDialogById(id);
		if (dialog != null) dialog.dismiss();
		super.removeDialog(id);
	}

	@Implementation
	protected View getCurrentFocus() {
		return activity.getWindow().getDecorView().findFocus();
	}
}
