package com.fenvalor.wicketlite;

import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * A Facebook dialog listener that logs errors and cancels; subclasses give onComplete.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "dialog error", e);
	}

	public void onError(DialogError e) {
		Log.e("Facebook", "dialog error", e);
	}

	public void onCancel() {
	}
}
