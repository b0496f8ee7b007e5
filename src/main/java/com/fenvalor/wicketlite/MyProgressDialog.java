/*
 * Builds and shows a dialog with no title whose only content is a progress wheel, taking its
 * cancel behaviour and cancel listener from the caller.
 */
package com.fenvalor.wicketlite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app's busy indicator: a spinning wheel on a dialog without a title.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	public static MyProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		// Android requires window features to be requested before content is set, so this must
		// come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		ProgressBar progress = new ProgressBar(context);
		progress.setIndeterminate(indeterminate);
		dialog.setContentView(progress);
		dialog.show();
		// The dialog is returned already showing, so the caller holds it in order to dismiss it.
		return dialog;
	}
}
