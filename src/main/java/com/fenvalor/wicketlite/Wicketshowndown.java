/*
 * Runs a ten-round quiz in which the user picks which of two fetched players has the larger stat.
 * Each round is its own launch of this activity: onCreate loads the round, win, loss and
 * elapsed-time counters from the "TEXT" preferences, and getDATA fetches the two players. A tile
 * click, or the ten-second countdown running out, writes the result and the next round number back
 * to those preferences. The dialog's OK button then relaunches the activity. Once the stored round
 * passes 10, send_score posts the score and opens the score screen instead of fetching another
 * question.
 */
package com.fenvalor.wicketlite;

import XMLParser.CardItem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Wicketshowndown extends Activity {
	/**
	 * The keys showdown_time, showdown_Round, showdown_win and showdown_loose carry the game
	 * across relaunches, because each round finishes this activity and starts a fresh one.
	 */
	SharedPreferences shp;
	SharedPreferences.Editor editor;

	TextView win_text, looses_text, round_text;

	/**
	 * Filled by getDATA; both click handlers and the result dialogs read index 0 as the left
	 * player and index 1 as the right.
	 */
	ArrayList<Trivia_quiz_data> player_data = new ArrayList<Trivia_quiz_data>();
	ProgressDialog pd;
	LinearLayout LinearLayout_showdown1;

	LinearLayout LinearLayout_showdown2;

	TextView player1, player2, timer, question_text;
	ImageView image_button_showdown1;

	ImageView image_button_showdown2;

	int gamemode = 1;
	int value_index = 1;
	CardItem card = null;

	int second = 0;
	int winner = 0;
	int looser = 0;
	/**
	 * Whole seconds played across all rounds: loaded from preferences, incremented by SecondTicker
	 * and written back on each click and on dialog OK.
	 */
	int total_time = 0;
	int Round, winn, loose;

	CountDownTimer countDownTimer;
	SecondTicker tiktok;
	/**
	 * Read only when countDownTimer is built in onCreate, so the later reassignments in the click
	 * handlers do not change a timer that already exists.
	 */
	long totalTimeCountInMilliseconds;
	String player_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wicketshowdown);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Button quiz_tab = (Button) findViewById(R.id.quizgame);
		quiz_tab.setBackgroundResource(R.drawable.quiz_hover);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

			// A policy built with no detect calls flags nothing, so disk or network work on the
			// main thread is not reported.
			StrictMode.ThreadPolicy thrd = new StrictMode.ThreadPolicy.Builder()
					.build();
			StrictMode.setThreadPolicy(thrd);

		}
		totalTimeCountInMilliseconds = 10 * 1000;// time for count down
													// timer

		round_text = (TextView) findViewById(R.id.round_showdown);
		win_text = (TextView) findViewById(R.id.win_showdown);
		looses_text = (TextView) findViewById(R.id.loose_showdown);

		LinearLayout_showdown1 = (LinearLayout) findViewById(R.id.LinearLayout_showdown1);

		LinearLayout_showdown2 = (LinearLayout) findViewById(R.id.LinearLayout_showdown2);

		player1 = (TextView) findViewById(R.id.text_showdown1);
		player2 = (TextView) findViewById(R.id.text_showdown2);

		image_button_showdown1 = (ImageView) findViewById(R.id.image_button_showdown1);
		image_button_showdown2 = (ImageView) findViewById(R.id.image_button_showdown2);
		timer = (TextView) findViewById(R.id.timer);
		question_text = (TextView) findViewById(R.id.question_text);
		shp = getSharedPreferences("TEXT", MODE_PRIVATE);
		editor = shp.edit();

		Random ran = new Random();
		// nextInt(9) gives 0 to 8 and nextInt(2) gives 0 or 1; looser is then set to whichever of
		// 0 and 1 winner is not.
		value_index = ran.nextInt(9);
		winner = ran.nextInt(2);

		if (winner == 0)
			looser = 1;
		else
			looser = 0;

		// Defaults apply on a first launch: time 0, round 1, no wins and no losses.
		total_time = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"showdown_time", 0);
		Round = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"showdown_Round", 1);
		winn = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"showdown_win", 0);
		loose = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"showdown_loose", 0);

		if (Round == 0)
			Round = 1;

		// The tenth answered round stores showdown_Round as 11. The next launch therefore sends
		// the score here, shows "10 of 10", and skips getDATA at the check near the end of
		// onCreate.
		if (Round > 10) {
			new send_score().execute();
		}

		if (Round > 10)
			Round = 10;

		round_text.setText(Round + " of 10");
		win_text.setText("" + winn);
		looses_text.setText("" + loose);

		// Left tile: the user bets that player 0 has the larger value. The comparison is strictly
		// greater-than, so a tie counts as a loss.
		LinearLayout_showdown1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Queued before the network check so the elapsed time is committed by the final
				// commit on every path.
				editor.putInt("showdown_time", total_time);
				if (Utills.isNetworkconn(getApplicationContext())) {

					try {
						// Cancelling stops onFinish from recording a second loss and round advance
						// for the same question.
						countDownTimer.cancel();
						totalTimeCountInMilliseconds = 10 * 1000;
						// For values containing "/", only the text before the first "/" is
						// compared. For example, "45/3" against "60/2" compares 45 with 60, which
						// is a loss.
						if (player_data.get(0).fields_value.contains("/")) {

							ArrayList<String> items = new ArrayList<String>(
									Arrays.asList(player_data.get(0).fields_value
											.split("/")));

							ArrayList<String> items_2 = new ArrayList<String>(
									Arrays.asList(player_data.get(1).fields_value
											.split("/")));

							if (Double.parseDouble(items.get(0)) > Double
									.parseDouble(items_2.get(0))) {
								editor.putInt("showdown_win", winn + 1);
								try {

									dialog_show(
											"You win ",
											player_data.get(0).player_name
													+ " Win By "
													+ player_data.get(1).player_name
													+ " with "
													+ player_data.get(0).fields_value
													+ " win "
													+ player_data.get(1).fields_value);
								} catch (Exception e) {

								}

							} else {
								editor.putInt("showdown_loose", loose + 1);
								try {

									dialog_show(
											"Wrong ",
											player_data.get(0).player_name
													+ " beat By "
													+ player_data.get(1).player_name
													+ " with "
													+ player_data.get(0).fields_value
													+ " Beat "
													+ player_data.get(1).fields_value);
								} catch (Exception e) {

								}
							}

						} else {
							if (Double.parseDouble(player_data.get(0).fields_value) > Double
									.parseDouble(player_data.get(1).fields_value)) {
								editor.putInt("showdown_win", winn + 1);
								try {

									dialog_show(
											"You win ",
											player_data.get(0).player_name
													+ " Win By "
													+ player_data.get(1).player_name
													+ " with "
													+ player_data.get(0).fields_value
													+ " win "
													+ player_data.get(1).fields_value);
								} catch (Exception e) {

								}

							} else {
								editor.putInt("showdown_loose", loose + 1);
								try {

									dialog_show(
											"Wrong ",
											player_data.get(0).player_name
													+ " beat By "
													+ player_data.get(1).player_name
													+ " with "
													+ player_data.get(0).fields_value
													+ " Beat "
													+ player_data.get(1).fields_value);
								} catch (Exception e) {

								}
							}
						}
						// Reached only if parsing and the dialog call did not throw. On an
						// exception the outer catch skips this write, so the round does not
						// advance.
						editor.putInt("showdown_Round", Round + 1);
						editor.commit();
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(getApplicationContext(), "Network Issue",
							Toast.LENGTH_LONG).show();
				}

				// Commits showdown_time even when the network is down or the comparison threw.
				editor.commit();

			}
		});

		// Right tile: the mirror of the left handler, where the win condition is player 1's value
		// being strictly larger. Both handlers build the same dialog text, with player 0 named
		// first.
		LinearLayout_showdown2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				editor.putInt("showdown_time", total_time);

				// The size check lets the "/" branch run only when two players are loaded. This
				// branch does its comparison without consulting Utills.isNetworkconn.
				if (player_data.size() > 1 && player_data.get(1).fields_value.contains("/")) {

					try {
						countDownTimer.cancel();
						ArrayList<String> items = new ArrayList<String>(
								Arrays.asList(player_data.get(0).fields_value
										.split("/")));

						ArrayList<String> items_2 = new ArrayList<String>(
								Arrays.asList(player_data.get(1).fields_value
										.split("/")));

						if (Double.parseDouble(items_2.get(0)) > Double
								.parseDouble(items.get(0))) {
							editor.putInt("showdown_win", winn + 1);

							dialog_show(
									"You win ",
									player_data.get(0).player_name
											+ " Win By "
											+ player_data.get(1).player_name
											+ " with "
											+ player_data.get(0).fields_value
											+ " win "
											+ player_data.get(1).fields_value);

						} else {
							editor.putInt("showdown_loose", loose + 1);
							dialog_show(
									"Wrong ",
									player_data.get(0).player_name
											+ " beat By "
											+ player_data.get(1).player_name
											+ " with "
											+ player_data.get(0).fields_value
											+ " Beat "
											+ player_data.get(1).fields_value);
						}
						editor.putInt("showdown_Round", Round + 1);
						editor.commit();

					} catch (Exception e) {

					}

				} else {
					try {
						if (Utills.isNetworkconn(getApplicationContext())) {

							countDownTimer.cancel();
							totalTimeCountInMilliseconds = 10 * 1000;

							// A whole-number value such as "87" is parsed directly. A non-numeric
							// value throws and is swallowed by the outer catch, so nothing is
							// recorded.
							if (Double.parseDouble(player_data.get(1).fields_value) > Double
									.parseDouble(player_data.get(0).fields_value)) {
								editor.putInt("showdown_win", winn + 1);
								try {

									dialog_show(
											"You win ",
											player_data.get(0).player_name
													+ " Win By "
													+ player_data.get(1).player_name
													+ " with "
													+ player_data.get(0).fields_value
													+ " win "
													+ player_data.get(1).fields_value);
								} catch (Exception e) {

								}
							} else {
								editor.putInt("showdown_loose", loose + 1);

								try {

									dialog_show(
											"Wrong ",
											player_data.get(0).player_name
													+ " beat By "
													+ player_data.get(1).player_name
													+ " with "
													+ player_data.get(0).fields_value
													+ " Beat "
													+ player_data.get(1).fields_value);
								} catch (Exception e) {

								}
							}
							editor.putInt("showdown_Round", Round + 1);
							editor.commit();
						} else {
							Toast.makeText(getApplicationContext(),
									"Network Issue", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
					}
				}
				editor.commit();

			}
		});

		// Built here but started only once getDATA has loaded both players, so the ten seconds
		// count from when the question appears.
		countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 500) {

			// 500 means, onTick function will be called at every 500
			// milliseconds

			@Override
			public void onTick(long leftTimeInMilliseconds) {
				// Integer division truncates the remaining time, so 9600 ms shows as 9.
				long seconds = leftTimeInMilliseconds / 1000;

				Wicketshowndown.this.timer.setText(seconds + " Second  Left");
			}

			@Override
			public void onFinish() {

				try {
					// Running out of time counts a loss and advances the round. The commit happens
					// before the dialog so the relaunch sees the new values.
					editor.putInt("showdown_loose", loose + 1);
					editor.putInt("showdown_Round", Round + 1);
					editor.commit();
					dialog_show("You Loose", "Too Long: You Loose");
				} catch (Exception e) {

				}

			}
		};

		// AsyncTask fetching the data for the showdown question

		if (Utills.isNetworkconn(getApplicationContext())) {

			// Reads the stored round rather than the clamped Round field, so no question is
			// fetched once the stored value exceeds 10.
			if (shp.getInt("showdown_Round", 1) <= 10)
				new getDATA().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Network Issue",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The navigation handlers below pass the clicked view and this activity to the matching Utills
	 * helper. Only quiz passes false.
	 */
	public void home(View v) {

		Utills.home1(v, Wicketshowndown.this, true);
	}

	public void single_player(View v) {
		Utills.single_player1(v, Wicketshowndown.this, true,
				SinglePlayer.game_end);
	}

	public void ranking(View v) {
		Utills.ranking1(v, Wicketshowndown.this, true);
	}

	public void quiz(View v) {
		Utills.quiz1(v, Wicketshowndown.this, false);
	}

	public void more(View v) {
		Utills.more1(v, Wicketshowndown.this, true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Stops the countdown so it cannot write a loss after the user leaves.
		countDownTimer.cancel();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// neither timer outlives the screen, so the countdown counts no loss after it is gone
		countDownTimer.cancel();
		// tiktok stays null until a question loads, hence the check.
		if (tiktok != null)
			tiktok.cancel();
	}

	/**
	 * The dialog cannot be cancelled, so OK is the only way out. OK saves the elapsed time and
	 * replaces this activity with a new instance for the next round. An empty message string
	 * leaves the dialog with a title only.
	 */
	public void dialog_show(String result, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(result);
		alert.setCancelable(false);
		if (!message.equalsIgnoreCase(""))
			alert.setMessage(message);
		alert.setNegativeButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editor.putInt("showdown_time", total_time);
				editor.commit();
				Intent in = new Intent(Wicketshowndown.this,
						Wicketshowndown.class);
				startActivity(in);
				finish();
				dialog.dismiss();
			}
		}).show();
	}

	@SuppressLint("NewApi")
	private class getDATA extends AsyncTask<Void, Void, String> {
		@Override
		public String doInBackground(Void... params) {

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// The server's reply is expected to be JSON with a boolean "success", a "data" array
			// of players and a "player_info" string used as the question text.
			nvp.add(new BasicNameValuePair("operation", "showdown_quiz"));
			return Utills.postData(
					"http://quizserver.example/api_data/single_player.php", nvp);
		}

		@Override
		public void onPreExecute() {
			pd = ProgressDialog.show(Wicketshowndown.this, "Please Wait..",
					"Fetching results ...", true, true);

		}

		@Override
		public void onPostExecute(String response) {
			// Wrapped in a try because the progress dialog may no longer be attached to a window.
			try {
				pd.dismiss();
			} catch (Exception e1) {
			}
			JSONObject jObj;
			try {

				// A reply that does not parse, or that reports success false, returns before
				// either timer starts. The screen then waits without a countdown.
				jObj = new JSONObject(response);

				boolean success = jObj.getBoolean("success");
				if (!success) {
					Toast.makeText(getApplicationContext(), "No Data",
							Toast.LENGTH_SHORT).show();
					return;
				}

			} catch (Exception e1) {
				return;
			}

			try {

				// Cleared first so a repeated fetch does not append to the previous pair.
				player_data.clear();
				JSONArray data = jObj.getJSONArray("data");
				player_info = jObj.getString("player_info");
				question_text.setText(player_info);

				for (int i = 0; i < data.length(); i++) {
					Trivia_quiz_data Activity_data = new Trivia_quiz_data();

					// Each field is read in its own try, so a missing key leaves only that field
					// unset and the rest of the entry still loads.
					try {
						Activity_data.player_id = data.getJSONObject(i)
								.getString("player_id");
					} catch (Exception e) {
					}
					try {
						Activity_data.player_name = data.getJSONObject(i)
								.getString("player_name");
					} catch (Exception e) {
					}
					try {
						Activity_data.country_code = data.getJSONObject(i)
								.getString("country_code");
					} catch (Exception e) {
					}
					try {
						Activity_data.fields = data.getJSONObject(i).getString(
								"fields");
					} catch (Exception e) {
					}
					try {
						Activity_data.fields_value = data.getJSONObject(i)
								.getString("fields_value");
					} catch (Exception e) {
					}
					try {
						Activity_data.team_flag = data.getJSONObject(i)
								.getString("team_flag");
					} catch (Exception e) {
					}
					player_data.add(Activity_data);
				}

				// Needs at least two entries; with fewer, get(1) throws, the outer catch swallows
				// it, and the timers are never started.
				player1.setText(player_data.get(0).player_name.toString());
				player2.setText(player_data.get(1).player_name.toString());

				Utills.showImage(player_data.get(0).team_flag, image_button_showdown1);
				Utills.showImage(player_data.get(1).team_flag, image_button_showdown2);

				// A duration of 1,000,000,000 ms with a 1000 ms interval keeps ticking once per
				// second until cancelled in onDestroy.
				tiktok = new SecondTicker(1000000000, 1000);
				tiktok.start();
				countDownTimer.start(); // start timer

			} catch (Exception e1) {
			}

		}

	}

	/**
	 * Per-second ticker whose only effect is to add one to total_time on each tick. onFinish does
	 * nothing because the timer is cancelled long before its duration runs out.
	 */
	class SecondTicker extends CountDownTimer {
		public SecondTicker(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {

			total_time = total_time + 1;
		}
	}

	/**
	 * Posts the final result with score = winn * 4, for example 7 wins giving 28, along with
	 * total_time in seconds and the device id.
	 */
	private class send_score extends AsyncTask<Void, Void, String> {
		@Override
		public String doInBackground(Void... params) {

			TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
			// getDeviceId needs the READ_PHONE_STATE permission on Android.
			String device_id = telephonyManager.getDeviceId();

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "quiz_score"));
			nvp.add(new BasicNameValuePair("name",
					QuizMainActivity.player_name_quiz));
			nvp.add(new BasicNameValuePair("type", "showdown"));
			nvp.add(new BasicNameValuePair("score", "" + winn * 4));
			nvp.add(new BasicNameValuePair("time", "" + total_time));
			nvp.add(new BasicNameValuePair("device_id", device_id));
			return Utills.postData(
					"http://quizserver.example/api_data/single_player.php", nvp);
		}

		@Override
		public void onPreExecute() {
			pd = ProgressDialog.show(Wicketshowndown.this, "Please Wait..",
					"Sending Score ...", true, true);

		}

		@Override
		public void onPostExecute(String response) {
			// Unlike getDATA, this dismiss is not wrapped in a try.
			pd.dismiss();
			JSONObject jObj;
			try {

				jObj = new JSONObject(response);

				boolean success = jObj.getBoolean("success");

				// On success the time counter resets to 0 and the score screen opens. Otherwise
				// this activity relaunches and, with the round still above 10, tries the upload
				// again.
				if (success) {

					editor.putInt("showdown_time", 0);
					editor.commit();
					Intent in = new Intent(Wicketshowndown.this,
							Wicketshowndown_score.class);
					startActivity(in);
					finish();

				} else {

					Intent in = new Intent(Wicketshowndown.this,
							Wicketshowndown.class);
					startActivity(in);
					finish();

				}

			} catch (Exception e) {

				// A reply that does not parse leaves the user on this screen with no navigation.
				return;
			}
		}

	}

}
