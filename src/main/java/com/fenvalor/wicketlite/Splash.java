/*
 * Shows a splash button and resets the stored game counters in the "TEXT" preferences to zero on
 * each launch. Tapping the button opens MainActivity with a fade transition and closes the splash.
 */
package com.fenvalor.wicketlite;

import XMLParser.DeckInfoItem;
import XMLParser.XMLDeckInfoReader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class Splash extends Activity {
	SharedPreferences.Editor editor;
	SharedPreferences shp;
	private ArrayList<DeckInfoItem> arySuperDeck = new ArrayList<DeckInfoItem>();
	private ArrayList<DeckInfoItem> arySubDeck = new ArrayList<DeckInfoItem>();

	Button imgLogo1;
	XMLDeckInfoReader decinfoHandler1;
	XMLDeckInfoReader decinfoHandler2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		// These locals shadow the fields of the same names, so the fields stay null.
		SharedPreferences shp = getSharedPreferences("TEXT", MODE_PRIVATE);
		SharedPreferences.Editor editor = shp.edit();
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 0);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.putInt("opponent_score", 0);
		// commit writes the reset synchronously before the screen is shown.
		editor.commit();


		imgLogo1 = (Button) findViewById(R.id.button1);
		imgLogo1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
				alpha.setDuration(100);
				alpha.setFillAfter(true);
				imgLogo1.setAnimation(alpha);
				Intent homeIntent = new Intent(Splash.this, MainActivity.class);
				startActivity(homeIntent);
				// The override must follow startActivity to replace that launch's transition.
				overridePendingTransition(R.anim.fade_hold, R.anim.fade);

				// Finishing removes the splash, so pressing back from MainActivity does not return
				// here.
				Splash.this.finish();
			}
		});
	}
}
