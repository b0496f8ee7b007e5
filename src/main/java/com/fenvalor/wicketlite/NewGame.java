/*
 * Shows the new-game menu, where the Facebook row opens the invite screen and the back button
 * closes this one. When a connection exists, the random-opponent row starts GetRandomOpponent.
 * That task shows a progress dialog, posts a random-game request with the stored user id, and
 * writes the returned questions into the local DataBase game table under the returned game id.
 * Back on the main thread it swaps the progress dialog for an alert whose OK button closes the
 * activity. mProgress is shared by the click handler and both task callbacks.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGame extends Activity {
	RelativeLayout facebook_friend;
	RelativeLayout practice_friend;
	RelativeLayout random_opponent;
	
	Button sound;
	int sound_count=0;
	Button back;
	String opponentQwery;
	/**
	 * Kept in a field so the click handler and both task callbacks dismiss the same dialog. Every
	 * dismiss checks for null and isShowing, because the dialog only exists once a task has
	 * started.
	 */
	private MyProgressDialog mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_game);
		facebook_friend = (RelativeLayout) findViewById(R.id.facebook_friend_row);
		practice_friend = (RelativeLayout) findViewById(R.id.practice_mode_row);
		random_opponent = (RelativeLayout) findViewById(R.id.random_opponent_row);
		sound = (Button) findViewById(R.id.sound);
		back = (Button) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
			// Finishing after startActivity takes this menu off the back stack, so Back from the
			// invite screen does not return here.
			facebook_friend.setOnClickListener(new View.OnClickListener()
			{

			
				public void onClick(View v) {

					Intent intent = new Intent(NewGame.this,
							InviteFreindsActivty.class);

					startActivity(intent);
					finish();
				}
			
			});
			
			practice_friend.setOnClickListener(new View.OnClickListener()
			{

				
				public void onClick(View v) {
					// practice mode does nothing yet when online
					if (!Utills.isNetworkconn(getApplicationContext()))
					{
						// Any exception from the toast or from finish is caught and dropped, so
						// the click handler never throws.
						try {
							Toast.makeText(NewGame.this,
									"Connection error", Toast.LENGTH_SHORT)
									.show();
							finish();
						} catch (Exception e) {
						}
					}
				}
			
			});
			random_opponent.setOnClickListener(new View.OnClickListener()
			{

			
				public void onClick(View v) {

					if (Utills.isNetworkconn(getApplicationContext())) {
						// The empty string becomes doInBackground's params, which that method
						// never reads.
						new GetRandomOpponent().execute("");
					} else {
						
						// Closes a progress dialog left by an earlier search before leaving the
						// screen.
						if(mProgress!=null && mProgress.isShowing())
							mProgress.dismiss();
						
						try {
							Toast.makeText(NewGame.this,
									"Connection error", Toast.LENGTH_SHORT)
									.show();
							finish();
						} catch (Exception e) {
						}
					}
				}
			
			});

		
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);

	}

	private class GetRandomOpponent extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				if(mProgress!=null && mProgress.isShowing())
					mProgress.dismiss();
				// Dismisses any earlier dialog first, so repeated taps do not stack dialogs. A
				// failure here is ignored and the request still runs.
				mProgress = MyProgressDialog.show(NewGame.this, null, null, true, false,null); 
				
			} catch (Exception e) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// The request carries operation=random and user_id from Wicketapplication.userUID. The
			// reply is only written to the database, and the method returns null, so onPostExecute
			// gets null whatever happens.
			ArrayList<NameValuePair > nvp= new ArrayList<NameValuePair >();
			nvp.add(new BasicNameValuePair("operation", "random"));
			nvp.add(new BasicNameValuePair("user_id", Wicketapplication.userUID));
			String testResult = Utills.postData("http://api.quizserver.example/api_data/multi_player.php", nvp);
			
			// A null or empty reply skips all database work.
			if (testResult != null && testResult.length() > 0)
			{
				DataBase data_b = new DataBase(getApplicationContext());
				// If open throws, the error is printed and parsing still goes on with the same
				// DataBase object.
				try
				{
					data_b.open();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					JSONObject json = new JSONObject(testResult);

					// gameid and data are required. If either is missing, JSONException jumps to
					// the outer catch, which closes the database before anything is inserted.
					String Game_id = json.getString("gameid");
					JSONArray data = json.getJSONArray("data");

					try
					{
						// Regular questions are stored with bonus flag "0". If an entry is
						// malformed, the loop stops there and keeps earlier rows: when the third
						// of five entries lacks "answer", the first two remain inserted.
						// Processing then moves on to the bonus data.
						for (int i = 0; i < data.length(); i++)
						{

							JSONObject c = data.getJSONObject(i);
							String question = c.getString("question");
							String answer = c.getString("answer");
							String bouns_question = "0";
							data_b.insert_into_Game_table(Game_id, question, answer, bouns_question);

						}
					} catch (Exception e)
					{

					}
					try
					{
						// If bonus_data is absent, the exception is swallowed, so a game without
						// bonus questions still reaches the close below. Bonus rows are stored
						// with flag "1".
						JSONArray bonus_data = json.getJSONArray("bonus_data");
						for (int i = 0; i < bonus_data.length(); i++)
						{

							JSONObject c = bonus_data.getJSONObject(i);
							String question = c.getString("question");
							String answer = c.getString("answer");
							String bouns_question = "1";
							data_b.insert_into_Game_table(Game_id, question, answer, bouns_question);

						}
					} catch (Exception e)
					{

					}
					// Closes the database on the success path; the catch below closes it on the
					// parse-failure path.
					data_b.close();
				
				} catch (JSONException e)
				{

					data_b.close();
					e.printStackTrace();
				}
			}
			return null;
		}

	
		@Override
		public void onPostExecute(String result) {
				
				// The alert is shown whether or not the request stored anything, since result is
				// not checked.
				if(mProgress!=null && mProgress.isShowing())
					mProgress.dismiss();
			
			android.app.AlertDialog.Builder alert = new AlertDialog.Builder(NewGame
					.this);
			alert.setTitle("Seaching for Opponent !!");
			alert.setCancelable(true);
			
			alert.setNeutralButton("OK", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					finish();
				}
			});

			alert.show();
			
		}

	}

	
}
