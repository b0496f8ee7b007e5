package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's old entry point with its dialogs (feed, requests).
 */
public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void dialog(Context context, String action, Bundle parameters,
			DialogListener listener) {
		listener.onCancel();
	}
}
