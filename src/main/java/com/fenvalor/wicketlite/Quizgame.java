/*
 * Lets the player pick a quiz mode. Showdown and trivia each check for a connection, zero seven
 * counters in the "TEXT" preferences, and open Wicketshowndown or Triwaquizgame. Without a
 * connection they show a toast instead. The bottom-bar handlers forward to Utills.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Quizgame extends Activity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Called before setContentView, which requestWindowFeature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quizmain);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Button triva = (Button) findViewById(R.id.triva);
		Button showdown = (Button) findViewById(R.id.showdown);
        Button quizButton = (Button) findViewById(R.id.quizgame);
        // Highlights the quiz tab as the current section.
        quizButton.setBackgroundResource(R.drawable.quiz_hover);
		showdown.setOnClickListener(new View.OnClickListener()
		{

		
			public void onClick(View v)
			{
				if (Utills.isNetworkconn(getApplicationContext()))
				{
					// All seven counters are zeroed so the chosen mode starts fresh. commit writes
					// synchronously, so the values are stored before startActivity runs.
					SharedPreferences shp = getSharedPreferences("TEXT", MODE_PRIVATE);
					SharedPreferences.Editor editor = shp.edit();
					editor.putInt("win", 0);
					editor.putInt("loose", 0);
					editor.putInt("point", 0);
					editor.putInt("Round", 0);
					editor.putInt("showdown_win", 0);
					editor.putInt("showdown_loose", 0);
					editor.putInt("showdown_Round", 0);
					editor.commit();
					Intent in = new Intent(Quizgame.this,Wicketshowndown.class);
					// This activity is not finished, so Back from the mode returns to this picker.
					startActivity(in);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Network Issue", Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
		triva.setOnClickListener(new View.OnClickListener()
		{

		
			public void onClick(View v)
			{
				if (Utills.isNetworkconn(getApplicationContext()))
				{
					// Writes the same seven keys as the showdown handler, so any change to the
					// counter set must be made in both places.
					SharedPreferences shp = getSharedPreferences("TEXT", MODE_PRIVATE);
					SharedPreferences.Editor editor = shp.edit();
					editor.putInt("win", 0);
					editor.putInt("loose", 0);
					editor.putInt("point", 0);
					editor.putInt("Round", 0);
					editor.putInt("showdown_win", 0);
					editor.putInt("showdown_loose", 0);
					editor.putInt("showdown_Round", 0);
					editor.commit();
					Intent in = new Intent(Quizgame.this,Triwaquizgame.class);
					startActivity(in);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Network Issue", Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}
	
	public void home(View v)
	{
		Utills.home1(v, Quizgame.this, true);
	}
	public void single_player(View v)
	{
		Utills.single_player1(v, Quizgame.this, true,
				SinglePlayer.game_end);
	}

	public void ranking(View v)
	{
		Utills.ranking1(v, Quizgame.this, true);
	}

	public void quiz(View v)
	{
		// Passes false where the other tab handlers pass true; what the flag selects is decided
		// inside Utills.
		Utills.quiz1(v, Quizgame.this, false);
	}

	public void more(View v)
	{
		Utills.more1(v, Quizgame.this, true);
	}
}
