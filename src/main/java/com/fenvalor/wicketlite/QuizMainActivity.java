/*
 * Entry screen for the quiz. It loads a banner ad, highlights the quiz tab and hides the
 * multiplayer button. Start takes the player's name, saves it in the static player_name_quiz,
 * zeroes the match counters in the "TEXT" preferences and opens Quizgame. The other bottom-bar
 * taps are forwarded to Utills helpers.
 */
package com.fenvalor.wicketlite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class QuizMainActivity extends Activity
{
/**
 * Static, so the entered name stays readable from other classes until it is reassigned or the
 * process ends.
 */
public 	static String player_name_quiz="";
    EditText EditText01;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// It must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quizmain1);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
        Button quizButton = (Button) findViewById(R.id.quizgame);
        // Marks the quiz tab as the current one in the bottom bar.
        quizButton.setBackgroundResource(R.drawable.quiz_hover);
		Button btnStartGame = (Button) findViewById(R.id.btnStartGame);
		 EditText01 = (EditText) findViewById(R.id.EditText01);
		 Button multiplayerButton = (Button) findViewById(R.id.multiplayer_quiz);
		 // With the button hidden, the listener set below only runs if the button is made visible
		 // again.
		 multiplayerButton.setVisibility(View.GONE);
		btnStartGame.setOnClickListener(new View.OnClickListener()
		{	
		
			public void onClick(View v)
			{
				// Only an empty field is rejected. A name made only of spaces passes and is stored
				// as typed.
				if(!EditText01.getText().toString().equalsIgnoreCase(""))
				{
					player_name_quiz=EditText01.getText().toString();
					
					SharedPreferences shp = getSharedPreferences("TEXT", MODE_PRIVATE);
					SharedPreferences.Editor editor = shp.edit();
					// Zeroes win, loose, point and Round; the showdown_* keys are left untouched
					// here. commit writes synchronously, so the zeros are saved before Quizgame
					// starts.
					editor.putInt("win", 0);
					editor.putInt("loose", 0);
					editor.putInt("point", 0);
					editor.putInt("Round", 0);
					editor.commit();
					
					Intent quizIntent = new Intent(getBaseContext(), Quizgame.class);
					startActivity(quizIntent);
					// Finishing takes the name screen off the back stack.
					finish();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Enter Your Name", Toast.LENGTH_LONG).show();
				}
			}
		});
		multiplayerButton.setOnClickListener(new View.OnClickListener()
		{	
		
			public void onClick(View v)
			{
				
				Intent in=new Intent(QuizMainActivity.this,Multiplayer.class);
				startActivity(in);
				finish();
				
			}
		});
	}
	public void home(View v)
	{
		Utills.home1(v, QuizMainActivity.this, true);
	}
	public void single_player(View v)
	{
		Utills.single_player1(v, QuizMainActivity.this, true,
				SinglePlayer.game_end);
	}

	public void ranking(View v)
	{
		Utills.ranking1(v, QuizMainActivity.this, true);
	}

	public void quiz(View v)
	{
		Utills.quiz1(v, QuizMainActivity.this, false);
	}

	public void more(View v)
	{
		Utills.more1(v, QuizMainActivity.this, true);
	}
}
