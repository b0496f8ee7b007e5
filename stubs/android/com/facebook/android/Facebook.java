package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's old entry point with its dialogs. No Facebook is reached (nor
 * the post's picture): the feed dialog shows the post that it would make (its name, caption,
 * description and to whom) with Share and Cancel; Share completes with the new post's id, Cancel
 * or back cancels.
 */
public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private int posts;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void dialog(Context context, String action, final Bundle parameters,
			final DialogListener listener) {
		new AlertDialog.Builder(context)
				.setTitle(parameters.getString("name"))
				.setMessage(parameters.getString("caption") + "\n"
						+ parameters.getString("description") + "\nTo: " + parameters.getString("to"))
				.setPositiveButton("Share", (dialog, which) -> {
					Bundle values = new Bundle();
					values.putString("post_id", parameters.getString("to") + "_" + ++posts);
					listener.onComplete(values);
				})
				.setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
				.setOnCancelListener(dialog -> listener.onCancel())
				.show();
	}
}
