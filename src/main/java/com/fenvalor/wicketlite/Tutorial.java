/*
 * Shows a full-screen, portrait-only page that loads the bundled tutorial.html asset into a
 * WebView with JavaScript enabled, keeping the soft keyboard hidden.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class Tutorial extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Called before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.tutorial);
		webView1 = (WebView) findViewById(R.id.webView1);
		webView1.getSettings().setJavaScriptEnabled(true);
		
		webView1.loadUrl("file:///android_asset/tutorial.html");
	}

	WebView webView1;
}
