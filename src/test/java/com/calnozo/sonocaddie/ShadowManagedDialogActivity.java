package com.calnozo.sonocaddie;

import android.app.Activity;
import android.app.Dialog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part: on a phone, Activity.removeDialog dismisses the managed dialog before it
 * forgets it; Robolectric's only forgets it, so a wait dialog would stay on the screen.
 * robolectric.properties registers this shadow.
 */
@Implements(Activity.class)
public class ShadowManagedDialogActivity extends ShadowActivity {
	@Implementation
	protected void removeDialog(int id) {
		Dialog dialog = getDialogById(id);
		if (dialog != null) dialog.dismiss();
		super.removeDialog(id);
	}
}
