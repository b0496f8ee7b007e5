/*
 * Runs the multiplayer screen and signs the user in through Facebook before the status screen
 * opens. The Facebook button either opens a session, whose result comes back through
 * onActivityResult, or goes straight to onClickPickFriends. That path fetches the profile into
 * Wicketapplication's static fields, then starts SignUpAyncTask, which posts a "user_login"
 * request that includes MainActivity.DEVICETOKEN. A non-empty reply opens
 * MultiplayerStatusActivty. The three pop-up builders each show a bottom-anchored dialog whose
 * buttons close it or start another screen, and both onPause and onDestroy reset "FirstLoad" in
 * the "Setting" preferences.
 */
package com.fenvalor.wicketlite;

import XMLParser.DeckInfoItem;
import XMLParser.XMLDeckInfoReader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * android.util.Base64, used in onCreate, was added in API level 8 (Froyo); the annotation tells
 * lint that this class expects that level.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class Multiplayer extends Activity {
	Button btnStartGame_multiplayer;
	/**
	 * requestUserData uses this plain ProgressDialog, while SignUpAyncTask uses the separate
	 * myProgress.
	 */
	ProgressDialog mProgress;
	public static SharedPreferences mLastVisitShare;
	XMLDeckInfoReader decinfoHandler1,decinfoHandler2;
	
	private MyProgressDialog myProgress;
	
	/**
	 * Both lists are replaced in onCreate by the intent extras; getParcelableArrayListExtra
	 * returns null when an extra is absent.
	 */
	public ArrayList<DeckInfoItem> superDeck = new ArrayList<DeckInfoItem>();
	public ArrayList<DeckInfoItem> subDeck = new ArrayList<DeckInfoItem>();
	boolean bBack = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.multiplayer);

		Button btn = (Button) findViewById(R.id.home);
		btn.setBackgroundResource(R.drawable.home_hover);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Get the values of SuperDeck & subdeck.
		superDeck = getIntent().getParcelableArrayListExtra("SuperDeckInfo");
		subDeck = getIntent().getParcelableArrayListExtra("SubDeckInfo");
		// The "back" flag defaults to false when the intent does not carry it.
		bBack = getIntent().getBooleanExtra("back", false);
		
		// Log the hash of the app signature.
		try {
			// Reads the signatures of the package "com.wicket". If that package is not installed,
			// NameNotFoundException is caught and logged.
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.wicket", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// "SHA" selects SHA-1. Each signature's digest is Base64-encoded with DEFAULT
				// flags, which adds a trailing newline to the logged string.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.e("hash key", keyHash);
			}
		} catch (NameNotFoundException e1) {
			Log.e("name not found", e1.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("no such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}

		Button facebook = (Button) findViewById(R.id.facebookfriend);
		facebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// With no open session, openActiveSession is called with login UI allowed. The
				// login result comes back through onActivityResult, which then fetches the
				// profile.
				if (Session.getActiveSession() == null
						|| Session.getActiveSession().isClosed()) {
					Session.openActiveSession(Multiplayer.this, true, null);
				} else {
					onClickPickFriends();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		// FirstLoad is reset to 0 before super.onPause, and onDestroy writes the same value.
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"Setting", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("FirstLoad", 0);
		editor.commit();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"Setting", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("FirstLoad", 0);
		editor.commit();
		super.onDestroy();
	}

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
	 * Unlike the home screen's version, this one closes the spinner on success and chains
	 * SignUpAyncTask. On failure it shows a toast and leaves the activity open.
	 */
	public void requestUserData() {

		try {
			mProgress = new ProgressDialog(Multiplayer.this);
			mProgress.setTitle("Loading...");
			mProgress.show();
		} catch (Exception e) {
		}

		Bundle params = new Bundle();
		params.putString("fields", "name,picture");
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/me", params,
				HttpMethod.GET, new Request.Callback() {
					public void onCompleted(Response response) {
						try {
							GraphObject graphObject = response.getGraphObject();
							if (graphObject != null) {
								if (graphObject.getProperty("id") != null) {
									Wicketapplication.userUID = graphObject
											.getProperty("id").toString();
								}
								if (graphObject.getProperty("name") != null) {
									Wicketapplication.userNAME = graphObject
											.getProperty("name").toString();
								}

								if (graphObject.getProperty("picture") != null) {
									String responce_image = graphObject
											.getProperty("picture").toString();
									JSONObject json_image = new JSONObject(
											responce_image);
									JSONObject dataImage = json_image
											.getJSONObject("data");
									String image_url = dataImage.getString(
											"url").toString();
									Wicketapplication.userImage = image_url
											.toString();
								}
								if (mProgress != null && mProgress.isShowing()) {
									mProgress.dismiss();
								}
								// The task starts only after the Wicketapplication fields are set,
								// so doInBackground reads the fetched profile values.
								new SignUpAyncTask().execute(new ArrayList[0]);
							} else {
								if (mProgress != null && mProgress.isShowing()) {
									mProgress.dismiss();
								}
								Toast.makeText(getApplicationContext(),
										"Connection Error", Toast.LENGTH_SHORT)
										.show();
							}

						} catch (Exception e) {
						}
					}
				});
		Request.executeBatchAsync(request);
	}

	@Override
	protected void onStart() {
	    super.onStart();
	}

	private class SignUpAyncTask extends
			AsyncTask<ArrayList<String>, Void, String> {

		@Override
		public void onPreExecute() {
			try {
				myProgress = MyProgressDialog.show(Multiplayer.this,
						null, null, true, false, null);
			} catch (Exception ex) {
			}
		}

		@Override
		public String doInBackground(ArrayList<String>... urls) {

			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "user_login"));
			nvp.add(new BasicNameValuePair("fb_user_id",
					Wicketapplication.userUID));
			nvp.add(new BasicNameValuePair("first_name",
					Wicketapplication.userNAME));
			nvp.add(new BasicNameValuePair("last_name",
					Wicketapplication.userNAME));
			nvp.add(new BasicNameValuePair("email",
					Wicketapplication.userNAME + "abc@gmail.com"));
			nvp.add(new BasicNameValuePair("device_access_token",
					MainActivity.DEVICETOKEN));
			nvp.add(new BasicNameValuePair("device_type", "android"));

			String webserviceURL = "http://api.cricketapp.example/api_data/multi_player.php";

			// postData runs on the worker thread here, which keeps the network call off the UI
			// thread.
			return Utills.postData(webserviceURL, nvp);
		}

		@Override
		public void onPostExecute(String response) {
			if (myProgress != null && myProgress.isShowing()) {
				myProgress.dismiss();
			}

			// The status screen opens once the server has answered the sign-in (postData gives "" on failure).
			if (response != null && response.length() > 0) {
				Intent in = new Intent(Multiplayer.this, MultiplayerStatusActivty.class);
				startActivity(in);
			} else {
				Toast.makeText(getApplicationContext(), "Connection Error",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// OnClick - Home button (title)
	public void home(View v) {
		Utills.home1(v, Multiplayer.this, true); 
	}

	public void single_player(View v) {
		Utills.single_player1(v, Multiplayer.this, true, SinglePlayer.game_end);
	}

	public void ranking(View v) {
		Utills.ranking1(v, Multiplayer.this, true);
	}

	public void quiz(View v) {
		Utills.quiz1(v, Multiplayer.this, true);
	}

	public void more(View v) {
		Utills.more1(v, Multiplayer.this, true);
	}

	/**
	 * Builds a dialog with a transparent background at the bottom of the screen. "friend" opens
	 * InviteFreindsActivty, "find" swaps to find_pop_up, and "random" and cancel only close the
	 * dialog.
	 */
	public void start_game_pop_up() {
		final Dialog addbuilder = new Dialog(Multiplayer.this);
		addbuilder.setContentView(R.layout.start_game_pop_up);
		// The transparent background lets the layout's own artwork show instead of the default
		// dialog frame.
		addbuilder.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);

		Button cancel_btn = (Button) addbuilder.findViewById(R.id.cancel);
		Button friend = (Button) addbuilder.findViewById(R.id.friend);
		Button random = (Button) addbuilder.findViewById(R.id.random);
		Button find = (Button) addbuilder.findViewById(R.id.find);

		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addbuilder.dismiss();
			}
		});

		friend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Multiplayer.this, InviteFreindsActivty.class);
				startActivity(in);
				addbuilder.dismiss();
			}
		});

		random.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addbuilder.dismiss();
			}
		});

		find.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed first so that only one pop-up is on screen when find_pop_up
				// shows its own.
				addbuilder.dismiss();
				find_pop_up();
			}
		});

		addbuilder.show();
	}

	/**
	 * "invite" opens Active_friend and "play" opens InviteFreindsActivty; "random" and cancel only
	 * close the dialog.
	 */
	public void multiplayer_pop_up() {
		final Dialog addbuilder = new Dialog(Multiplayer.this);
		addbuilder.setContentView(R.layout.multiplayer_pop_up);
		addbuilder.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);

		Button cancel_btn = (Button) addbuilder
				.findViewById(R.id.cancel_multilpayer);
		Button invite = (Button) addbuilder.findViewById(R.id.invite);
		Button play = (Button) addbuilder.findViewById(R.id.play);
		Button Random = (Button) addbuilder.findViewById(R.id.random);

		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addbuilder.dismiss();
			}
		});

		invite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Multiplayer.this, Active_friend.class);
				startActivity(in);
				addbuilder.dismiss();
			}
		});

		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Multiplayer.this, InviteFreindsActivty.class);
				startActivity(in);

				addbuilder.dismiss();
			}
		});

		Random.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addbuilder.dismiss();
			}
		});

		addbuilder.show();
	}

	/**
	 * Each of the four buttons only closes the dialog.
	 */
	public void find_pop_up() {
		final Dialog addbuilder = new Dialog(Multiplayer.this);
		addbuilder.setContentView(R.layout.find_pop_up);
		addbuilder.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);

		Button cancel_btn = (Button) addbuilder.findViewById(R.id.cancel_finf);
		Button email = (Button) addbuilder.findViewById(R.id.email);
		Button sms = (Button) addbuilder.findViewById(R.id.sms);
		Button fbshare = (Button) addbuilder.findViewById(R.id.fbshare);

		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addbuilder.dismiss();
			}
		});

		email.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addbuilder.dismiss();
			}
		});

		sms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addbuilder.dismiss();
			}
		});

		fbshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addbuilder.dismiss();
			}
		});

		addbuilder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, data);
		}
		// Runs for every request code and result code, including a cancelled login, so
		// requestUserData then uses whatever session is active.
		onClickPickFriends();

	}
}
