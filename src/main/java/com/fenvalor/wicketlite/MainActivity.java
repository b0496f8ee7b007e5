/*
 * Runs the home screen and registers the device for push messages. onCreate resets the per-match
 * counters in the "TEXT" preferences, loads a banner ad, wires four buttons to other screens, then
 * calls register_GCM. register_GCM keeps the push token in the "LAST_VISIT_SHARE" preferences and
 * copies it into the static DEVICETOKEN, which Multiplayer's sign-in request sends to the server.
 * Each onResume checks for a "gameID" extra, kept current by onNewIntent, and offers a Yes/No
 * dialog; Yes runs GetRecived_notification, which posts that id to the server. requestUserData,
 * register_GCM and the task all share the one mProgress spinner.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity extends Activity {

	Button home, btnMyAccount, More, multiplayer, btnStartGame, single,
			quizgame, ranking, btnTutorial;

	private static final int PICK_FRIENDS_ACTIVITY = 1;
	boolean isNotify = false;

	/**
	 * Static so other screens can read it without an instance; register_GCM fills it, and an empty
	 * string means no token has been stored yet.
	 */
	public static String DEVICETOKEN = "";
	/**
	 * Filled from the "gameID" extra in onResume, read by GetRecived_notification on its
	 * background thread, and cleared in that task's onPostExecute.
	 */
	String game_id = "";
	/**
	 * Static and assigned in onCreate before register_GCM reads it, so register_GCM must not run
	 * before onCreate.
	 */
	public static SharedPreferences mLastVisitShare;
	public static SharedPreferences.Editor meEditLastVisit;
	MyProgressDialog mProgress;
	/**
	 * Loaded from the "count" preference in register_GCM, with 0 as the fallback.
	 */
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Full screen, portrait, without a title bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// These preferences come from the application context, so every activity that opens
		// "LAST_VISIT_SHARE" sees the same stored token.
		mLastVisitShare = getApplication().getSharedPreferences(
				"LAST_VISIT_SHARE", Activity.MODE_PRIVATE);

		setContentView(R.layout.home);

		// Setting Game data to 0.
		SharedPreferences shp = getSharedPreferences("TEXT", MODE_PRIVATE);
		// The match counters are set back to 0 on every visit to the home screen. commit writes
		// synchronously, so the zeros are on disk before any button can start a game.
		SharedPreferences.Editor editor = shp.edit();
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 0);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.putInt("opponent_score", 0);
		editor.commit();

		// Gives the home tab its hover image so that it shows as the current tab.
		Button btn = (Button) findViewById(R.id.home);
		btn.setBackgroundResource(R.drawable.home_hover);

		// Loading Advertisement.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Single Player Button on HomeScreen.
		btnStartGame = (Button) findViewById(R.id.btnStartGame);
		// Multiplayer Button on HomeScreen.
		multiplayer = (Button) findViewById(R.id.multiplayer);
		// Tutorial button on HomeScreen.
		btnTutorial = (Button) findViewById(R.id.btnTutorial);

		// MyAccount button on HomeScreen.
		btnMyAccount = (Button) findViewById(R.id.btnMyAccount);

		// Runs after mLastVisitShare is set and before the click listeners are attached, so the
		// token lookup is done while onCreate is still running.
		register_GCM();

		btnMyAccount.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Analytics failures are swallowed so that the navigation below still happens.
				try {
					FlurryAgent.logEvent("Start multiplayer Button Clicked");
				} catch (Exception e) {
				}
				Intent in = new Intent(MainActivity.this, Search_.class);
				startActivity(in);
			}
		});

		btnTutorial.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					FlurryAgent.logEvent("btnTutorial Button Clicked");
				} catch (Exception e) {
				}
				Intent in = new Intent(MainActivity.this, Tutorial.class);
				startActivity(in);
			}
		});

		multiplayer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(MainActivity.this, Multiplayer.class);
				startActivity(in);
				try {
					FlurryAgent.logEvent("Start multiplayer Button Clicked");
				} catch (Exception e) {
				}

			}
		});

		btnStartGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					FlurryAgent.logEvent("Start start Button Clicked");
				}
				catch(Exception ex)
				{
					
				}

				Intent in = new Intent(MainActivity.this, SinglePlayer.class);
				// SinglePlayer receives the mode string "Single" under the "game_Mode" key.
				in.putExtra("game_Mode", "Single");
				startActivity(in);
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// This session is paired with onEndSession in onStop, so each visible period of the
			// activity is one analytics session.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			game_id = getIntent().getExtras().getString("gameID");
		} catch (Exception e) {
			game_id = "";
		}
		if (game_id == null) {
			game_id = "";
		}

		// The confirmation dialog appears only when a non-empty game id came in with the intent.
		if (!game_id.equalsIgnoreCase("")) {
			// Alert Box
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			// set title
			alertDialogBuilder.setTitle("Are you ready to play?");
			// set dialog message
			alertDialogBuilder.setMessage("").setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The extra is removed before the task starts, so later onResume
							// calls, for example when returning from another screen, do not show
							// the dialog again.
							getIntent().removeExtra("gameID");
							// The field game_id still holds the id here; the task reads it in
							// doInBackground.
							new GetRecived_notification(dialog)
									.execute(new ArrayList[0]);
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							getIntent().removeExtra("gameID");
							dialog.cancel();
						}
					});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onResume follows onNewIntent, and getIntent would still return the first intent without
		// this call, so a second "gameID" would be missed.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			FlurryAgent.onEndSession(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Home button operation.
	 */
	public void home(View v) {
		try {
			FlurryAgent.logEvent("Start home Button Clicked");
		} catch (Exception e) {
		}

		Utills.home1(v, MainActivity.this, false);
	}

	public void single_player(View v) {
		try {
			FlurryAgent.logEvent("Start singleplayer Button Clicked");
		} catch (Exception e) {
		}

		Utills.single_player1(v, MainActivity.this, true, SinglePlayer.game_end);
	}

	public void ranking(View v) {
		try {
			FlurryAgent.logEvent("Start ranking Button Clicked");
		} catch (Exception e) { } 
		Utills.ranking1(v, MainActivity.this, true);
	}

	public void quiz(View v) {
		try {
			FlurryAgent.logEvent("Start quiz Button Clicked");
		} catch (Exception e) {
		}

		Utills.quiz1(v, MainActivity.this, true);
	}

	public void more(View v) {
		try {
			FlurryAgent.logEvent("Start more Button Clicked");
		} catch (Exception e) {
		}

		Utills.more1(v, MainActivity.this, true);
	}

	private void displaySelectedFriends(int resultCode) {
	}

	/**
	 * Catches any exception from requestUserData and closes the spinner if it is showing.
	 */
	private void onClickPickFriends() {
		try {
			requestUserData();
		} catch (Exception e) {
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
		}
	}

	/**
	 * Shows a spinner and asks the Facebook Graph API asynchronously for the user's id, name and
	 * picture. The callback stores each field that is present in the static fields of Utills. If
	 * no graph object comes back, it closes the spinner, shows "Connection Error" and finishes
	 * this activity.
	 */
	public void requestUserData() {
		try {
			mProgress = MyProgressDialog.show(MainActivity.this, null, null, true,
					false, null);
		} catch (Exception e) {
		}

		Bundle params = new Bundle();
		params.putString("fields", "name, picture");
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/me", params, HttpMethod.GET,
				new Request.Callback() {
					public void onCompleted(Response response) {
						try {
							GraphObject graphObject = response.getGraphObject();
							if (graphObject != null) {
								if (graphObject.getProperty("id") != null) {
									Utills.userUID = graphObject.getProperty("id")
											.toString();
								}
								if (graphObject.getProperty("name") != null) {
									Utills.userNAME = graphObject.getProperty(
											"name").toString();
								}

								if (graphObject.getProperty("picture") != null) {
									String responce_image = graphObject
											.getProperty("picture").toString();
									// The picture property's string form is a JSON object such as
									// {"data":{"url":"…"}}, so only data.url is kept.
									JSONObject json_image = new JSONObject(
											responce_image);
									JSONObject dataImage = json_image
											.getJSONObject("data");
									String image_url = dataImage.getString("url")
											.toString();
									Utills.userImage = image_url.toString();
								}
							} else {
								if (mProgress != null && mProgress.isShowing()) {
									mProgress.dismiss();
								}
								Toast.makeText(getApplicationContext(),
										"Connection Error", Toast.LENGTH_SHORT)
										.show();
								MainActivity.this.finish();
							}
						} catch (Exception e) {
						}
					}
				});
		Request.executeBatchAsync(request);
	}

	/**
	 * Gets a push registration only when no token is stored. It unregisters, checks the manifest
	 * and registers with the sender id when GCM reports no id, and stores the id if one is already
	 * available. It then reloads DEVICETOKEN from preferences and closes the spinner.
	 */
	public void register_GCM() {

		try {
			DEVICETOKEN = mLastVisitShare.getString("DEVICE_TOKEN", "");
			count = mLastVisitShare.getInt("count", 0);
		} catch (Exception e) {
			DEVICETOKEN = "";
			count = 0;
		}

		if (DEVICETOKEN.equals("")) {
			try {
				Log.e("IN GCM_SAMPLE_PUSH", "aa gaya");

				// checkDevice throws when the device cannot use GCM; the catch at the end of this
				// block logs it and skips registration.
				GCMRegistrar.checkDevice(MainActivity.this);

				GCMRegistrar.unregister(MainActivity.this);

				Log.e("info",
						"unregistereddd....."
								+ GCMRegistrar.getRegistrationId(MainActivity.this));
				GCMRegistrar.checkManifest(MainActivity.this);
				final String regId = GCMRegistrar
						.getRegistrationId(MainActivity.this);
				Log.e("REG_ID", regId);

				// getRegistrationId returns an empty string while the app is not registered.
				if (regId.equals("")) {
					GCMRegistrar
							.register(MainActivity.this, "YOUR_GCM_SENDER_ID");
					Log.e("info",
							GCMRegistrar.getRegistrationId(MainActivity.this));
					String registrationId = GCMRegistrar
							.getRegistrationId(MainActivity.this);
					// Registration completes later: GCMIntentService.onRegistered keeps the id then.
					if (!registrationId.equals("")) {
						// Only a non-empty id is written, so an empty value never replaces a
						// stored token.
						meEditLastVisit = mLastVisitShare.edit();
						meEditLastVisit.putString("DEVICE_TOKEN", registrationId);
						meEditLastVisit.commit();
					}

					Log.e("info", "already registered as" + registrationId);
				}

			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
		}

		try {
			// Reloaded because the branch above may have just stored a token; if none was stored,
			// the value stays "".
			DEVICETOKEN = mLastVisitShare.getString("DEVICE_TOKEN", "");
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
		try {
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
		} catch (Exception e) {
		}
	}

	// Code related to the Thread

	private class GetRecived_notification extends
			AsyncTask<ArrayList<String>, Void, String> {
		DialogInterface dialog;
		public GetRecived_notification(DialogInterface dialog)
		{
			this.dialog = dialog;
		}
		@Override
		public String doInBackground(ArrayList<String>... urls) {
			String eventUrl = "http://api.cricketapp.example/api_data/multi_player.php";

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("operation",
					"request_game_status"));
			nameValuePairs.add(new BasicNameValuePair("game_id", game_id));
			nameValuePairs.add(new BasicNameValuePair("status", "y"));

			String eventResult = "";
			try {
				eventResult = Utills.postData(eventUrl, nameValuePairs);
			} catch (Exception ex) {
			}

			return eventResult;
		}

		@Override
		public void onPreExecute() {

			try {
				mProgress = MyProgressDialog.show(MainActivity.this, null, null, true,
						false, null);
			} catch (Exception ex) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			mProgress.dismiss();
			if (response.equals("")) {
				Toast.makeText(getApplicationContext(), "Connection Error",
						Toast.LENGTH_SHORT).show();
			}
			game_id = "";
			dialog.dismiss();
		}
	}

}
