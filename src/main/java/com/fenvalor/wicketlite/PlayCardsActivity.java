/*
 * Runs one round of a card game: it shows the current player's cricket card, fetched from a game
 * server, and lets them pick a statistic that the server compares across up to four players. The
 * flow runs from onCreate to getDATA to showCards. A tap on a row's select view then runs
 * get_compare, a per-format score method and custom_dialog. That dialog's Done button either
 * relaunches this activity for the next round or, after 11 rounds, ends the innings and moves to a
 * score screen or a score upload. Round, innings, turn and each seat's wins and points are kept in
 * the TEXT SharedPreferences and in static fields, so they outlast each relaunch. The background
 * tasks share the progress dialog field pd, and get_compare reads the card fields that getDATA
 * fills, so a comparison has data only once a card has loaded.
 */
package com.fenvalor.wicketlite;

import XMLParser.CardItem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for a single round. Its instance fields hold the current card, the last comparison and
 * round progress, while the static score fields are shared by all instances, so each relaunch for
 * the next round sees the same totals.
 */
@SuppressLint("DefaultLocale")
public class PlayCardsActivity extends Activity implements OnClickListener {

	public static ArrayList<CardItem> cardItems = null;
	CardItem card = null;
	Dialog dialog = null;
	/**
	 * Display labels for the twelve card statistics. An index into this array is the same index
	 * used in upcoming_keys, player_info_details, arrDirection and the tags set on each row, so
	 * all five must keep the same order and length.
	 */
	private String[] arrString = { "Matches", "Innings", "Runs",
			"Batting Average", "Batting Strike Rate", "Highest Score",
			"Wickets", "Bowling Average", "Best Bowling", "Bowling Strike Rate",
			"Bowling Economy Rate", "Catches" };

	/**
	 * Arrow choice per statistic, read by showCards to pick the direction icon and indexed like
	 * arrString; for example index 7, Bowling Average, is -1.
	 */
	private int[] arrDirection = { 1, 1, 1, 1, 1, 1, 1, -1, 0, -1, -1, 1 };
	// 1 = Up
	// 0 = No effect
	// -1 = Down
	public static final int GAME_TYPE_ONE_DAY = 0;
	public static final int GAME_TYPE_TEST_MATCH = 1;

	static final int CARD_RESULT = 0;
	static final int SCORE_BOARD = 1;

	/**
	 * Selects the caption scheme used in showCards; it starts at GAME_TYPE_TEST_MATCH, which is 1.
	 */
	int nGameMode = GAME_TYPE_TEST_MATCH;
	int nGameType = GAME_TYPE_ONE_DAY;
	int nSelectIndex = -1;
	int nWinIndex = -1;
	/**
	 * Id passed to dismissDialog by the two done buttons in onClick; it moves on by one after each
	 * use.
	 */
	int nCount = 0;
	int dialogtype = 0;
	/**
	 * right holds the sound played when the comparison dialog opens; custom_dialog creates it, and
	 * that dialog's Done button stops and releases it.
	 */
	MediaPlayer right, wrong;
	TextView textLastCaption, textDebutCaption;
	/**
	 * Copy of the stored win_match_ining value, refreshed each time custom_dialog opens.
	 */
	public static int win_match = 0;
	/**
	 * Turn index parsed from the stored player_sequence in onCreate, used to choose whose turn is
	 * announced.
	 */
	int win_p = 0;
	/**
	 * The current card's statistics and details as strings, filled by getDATA from the server's
	 * data array and shown by showCards. Each stays empty until a response supplies it, and
	 * onClick copies one of them into fields_value for comparison.
	 */
	String id_s = "", player_id = "", player_name = "", dob = "",
			country_code = "", batting_style = "", bowling_style = "",
			role = "", bowling_average = "", team_id = "", game_type = "",
			debut_against = "", last_played_against = "", matches = "",
			innings = "", runs = "", highest_runs_scored = "", Role = "",
			battinging_average = "", battinging_strikerate = "",
			total_wickets = "", best_wicket_figure = "", bowling_strikerate = "",
			economy_rate = "", catches_taken_s = "", Flag_url = "";
	/**
	 * fiels_s is the server key of the chosen statistic and fields_value its value on this card,
	 * both sent by get_compare. player_sequence is the index, as a string from 0 to 3, of the
	 * player whose turn it is; it is sent with the card and comparison requests.
	 */
	String fiels_s, fields_value, player_sequence = "0";
	ProgressDialog pd;
	/**
	 * game_over becomes yes after a failed card load or a failed score upload, which makes the
	 * one-argument dialog_show send the user back to MainActivity. winner keeps the raw winner
	 * value from the last comparison.
	 */
	String game_over = "", winner = "1", operation = "player_infomation",
			player1_name = "guest";
	/**
	 * Defaults passed along in the intents that relaunch this activity or open a score screen.
	 */
	String team_id_p = "1106", team_type_s = "IPL", opponent_team = "";
	/**
	 * round_done counts the rounds played within an innings and ininng_done the current innings,
	 * starting at 1; both are mirrored in the round and ininng_done preferences.
	 */
	int round_done, ininng_done = 0;
	/**
	 * Copy of opponent_score, made when the comparison dialog opens.
	 */
	public static int opponent_score_sttaic = 0;
	int opponent_score = 0;
	public static int my_score_static = 0;
	/**
	 * Running points per seat. They are loaded from preferences in onCreate and added to by the
	 * getscorecard methods, which write them back; being static, all instances of this activity
	 * share the same totals.
	 */
	public static int Player_one_score = 0;
	public static int Player_two_score = 0;
	public static int Player_three_score = 0;
	public static int Player_four_score = 0;
	/**
	 * Rounds won per seat, kept alongside the points above. A score method compares the new count
	 * with fixed round numbers to decide on bonus points.
	 */
	public static int Player_one_win = 0;
	public static int Player_two_win = 0;
	public static int Player_three_win = 0;
	static int Player_four_win = 0;
	int win_match_ining = 0;
	TextView textView2_turn, round, inning, win, player1, player_name_1,
			player_value, player2_name_dialog, player2, player_value2,
			player3, player4, player_value3, player_value4, player_name3,
			player_name4, player_name_dialog;
	RelativeLayout player_three_lay, player_forth_lay, player_four_lay,
			player_third_lay;
	int Score_player_1 = 0, Score_player_2 = 0, Score_player_3 = 0,
			Score_player_4 = 0;
	int win_wicket_player_1 = 0, win_wicket_player_2 = 0,
			win_wicket_player_3 = 0, win_wicket_player_4 = 0;
	ImageView icon1, icon2, icons3, icons4;
	Button done;
	public static ArrayList<Integer> arrRuns;
	public static ArrayList<Integer> arrWickets;
	/**
	 * Per-player comparison data from the last get_compare response, in the order player_0 to
	 * player_3. The four lists are appended together, so an index means the same player in each,
	 * and custom_dialog reads them by index.
	 */
	ArrayList<String> player_id_ = new ArrayList<String>();
	/**
	 * Twelve explanation texts shown when a statistic's name is tapped, indexed like arrString and
	 * filled in onCreate.
	 */
	ArrayList<String> player_info_details = new ArrayList<String>();
	ArrayList<String> player_name_ = new ArrayList<String>();
	ArrayList<String> server_team_flag_ = new ArrayList<String>();
	ArrayList<String> server_player_result_ = new ArrayList<String>();
	String share_deck, selected_option = "", selected_era = "";
	String opponent_selected_option = "", opponent_selected_era = "";
	Button score_done;
	int nOpponent1CollectionID, nOpponent2CollectionID, nOpponent3CollectionID;
	int nPlayerCollectionID;
	int nInningIndex, nRoundIndex;
	String strOpponent1Name, strOpponent2Name, strOpponent3Name;
	int nOpponentCount;
	TextView player_name_score_two, wicket_value_score_two, run_value_score_two;
	TextView score_card_player_name_three, score_card_run_value_three,
			score_card_wicket_value_three, score_card_player_name_four,
			score_card_run_value_four, score_card_wicket_value_four;
	TextView run_value, wicket_value;
	/**
	 * The TEXT preferences hold the game state that must outlast each relaunch: round, innings,
	 * turn, wins, points, mode and identifiers.
	 */
	SharedPreferences shp;
	SharedPreferences.Editor editor;
	/**
	 * gameMode, gameId, fbId and country arrive as intent extras and are copied into preferences
	 * under mode, gameID, fbID and country. device_id identifies this device in the card,
	 * comparison and final score requests.
	 */
	String gameMode = "", fbId = "", gameId = "", country = "", device_id;
	String myTeamName;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen, portrait only and without a title bar. requestWindowFeature comes before
		// setContentView, as the platform requires window features to be requested before content
		// is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playcards);

		// Game state that must outlast each relaunch is written through this editor into the TEXT
		// preferences.
		shp = getSharedPreferences("TEXT", Context.MODE_PRIVATE);

		editor = shp.edit();

		// Start Ad code
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Requests a banner ad for the adView in the layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// An empty ThreadPolicy builder enables no detections, so this policy stops StrictMode
		// from reacting to disk or network work on the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.ThreadPolicy thrd = new StrictMode.ThreadPolicy.Builder()
					.build();
			StrictMode.setThreadPolicy(thrd);
		}

		// Fills the twelve explanation texts, one per arrString entry and in the same order. The
		// Test branch and the other branch add the same texts.
		if (SinglePlayer.team_type_s.equalsIgnoreCase("Test")) {
			player_info_details.clear();

			player_info_details
					.add("Highest number the cricketer has played.");
			player_info_details
					.add("Highest number the cricketer has gone out to bat.");
			player_info_details
					.add("Highest total of runs scored from innings played.");
			player_info_details
					.add("Highest average of runs scored from innings played.");
			player_info_details
					.add("Highest average runs scored off 100 balls faced.");
			player_info_details
					.add("Highest runs scored from one innings.");
			player_info_details
					.add("Highest number of times the player has dismissed the batsman.");
			player_info_details
					.add("Lowest average number of runs scored against the bowler each Wicket taken.");
			player_info_details
					.add("Highest number of wickets taken against the lowest runs scored in one innings.");
			player_info_details
					.add("Lowest average number of balls bowled each Wicket taken.");
			player_info_details
					.add("Lowest average number of runs scored against the bowlers over.");
			player_info_details
					.add("Highest number of times the cricketer has caught the ball off the oppositions bat.");
		} else {
			player_info_details.clear();
			player_info_details
					.add("Highest number the cricketer has played.");
			player_info_details
					.add("Highest number the cricketer has gone out to bat.");
			player_info_details
					.add("Highest total of runs scored from innings played.");
			player_info_details
					.add("Highest average of runs scored from innings played.");
			player_info_details
					.add("Highest average runs scored off 100 balls faced.");
			player_info_details
					.add("Highest runs scored from one innings.");
			player_info_details
					.add("Highest number of times the player has dismissed the batsman.");
			player_info_details
					.add("Lowest average number of runs scored against the bowler each Wicket taken.");
			player_info_details
					.add("Highest number of wickets taken against the lowest runs scored in one innings.");
			player_info_details
					.add("Lowest average number of balls bowled each Wicket taken.");
			player_info_details
					.add("Lowest average number of runs scored against the bowlers over.");
			player_info_details
					.add("Highest number of times the cricketer has caught the ball off the oppositions bat.");

		}

		// Each of the four extras is copied into preferences inside its own try, so a failure on
		// one, such as a null bundle, skips that value without stopping onCreate.
		Bundle bundle = getIntent().getExtras();

		try {
			gameMode = bundle.getString("gameMode");

			editor.putString("mode", gameMode);
			editor.commit();
		} catch (Exception e) {
		}

		try {
			gameId = bundle.getString("gameId");

			editor.putString("gameID", gameId);
			editor.commit();
		} catch (Exception e) {
		}

		try {
			fbId = bundle.getString("fbId");

			editor.putString("fbID", fbId);
			editor.commit();
		} catch (Exception e) {
		}

		try {
			country = bundle.getString("country");

			editor.putString("country", country);
			editor.commit();
		} catch (Exception e) {
		}

		((Button) findViewById(R.id.single))
				.setBackgroundResource(R.drawable.single_player_hover);

		textView2_turn = (TextView) findViewById(R.id.textView2_turn);

		textLastCaption = (TextView) findViewById(R.id.textLastCaption);
		textDebutCaption = (TextView) findViewById(R.id.textDebutCaption);

		// Captions take the format name; for example, a team type of ODI gives Last ODI and ODI
		// Debut.
		textLastCaption.setText("Last " + SinglePlayer.team_type_s);
		textDebutCaption.setText(SinglePlayer.team_type_s + " Debut");

		// The stored turn index decides whose turn is announced and which card getDATA requests;
		// it defaults to 0 for the first round.
		String trun_s = getSharedPreferences("TEXT", MODE_PRIVATE).getString(
				"player_sequence", "0");

		player_sequence = trun_s;

		win_p = Integer.parseInt(trun_s);

		// If the stored index has no matching name, for example 3 in a two-player game, the catch
		// announces the first player instead.
		try {
			textView2_turn.setText(SinglePlayer.Player_name.get(win_p)
					+ "- it's your turn! ");
		} catch (Exception e) {
			textView2_turn.setText(SinglePlayer.Player_name.get(0)
					+ "- it's your turn! ");
		}

		// Restores progress and the static totals from preferences, so this fresh instance
		// continues where the previous round's instance stopped.
		round_done = getSharedPreferences("TEXT", MODE_PRIVATE).getInt("round",
				0);

		Player_one_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_one_score", 0);
		Player_two_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_two_score", 0);
		Player_three_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_three_score", 0);
		Player_four_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_four_score", 0);
		Player_one_win = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_one_win", 0);
		Player_two_win = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_two_win", 0);
		Player_three_win = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_three_win", 0);
		Player_four_win = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_four_win", 0);
		opponent_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"opponent_score", 0);

		// When the stored round count is past 11, the stored round and the innings win count are
		// reset to 0.
		if (round_done > 11) {
			editor.putInt("round", 0);
			editor.putInt("win_match_ining", 0);
			editor.commit();
		}

		// Server field names sent as fiels_s, in arrString order, so a row's tag picks both its
		// label and its key. The list is cleared first because onCreate fills it on every launch.
		upcoming_keys.clear();

		upcoming_keys.add("matches");
		upcoming_keys.add("innings");
		upcoming_keys.add("runs");
		upcoming_keys.add("batting_average");
		upcoming_keys.add("batting_strikerate");
		upcoming_keys.add("highest_runs_scored");
		upcoming_keys.add("total_wickets");
		upcoming_keys.add("bowling_average");
		upcoming_keys.add("best_wicket_figure");
		upcoming_keys.add("bowling_strikerate");
		upcoming_keys.add("economy_rate");
		upcoming_keys.add("catches_taken");

		// The device id from TelephonyManager is sent with the server requests below; reading it
		// needs the phone-state permission.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		device_id = telephonyManager.getDeviceId();

		// The card is loaded only when Utills reports a connection. Otherwise a Network Issue
		// dialog appears, and its OK relaunches this activity unless game_over is yes.
		if (Utills.isNetworkconn(getApplicationContext())) {
			new getDATA().execute();
		} else {
			dialog_show("Network Issue");
		}
	}

	/**
	 * Fills the card layout from the fields getDATA set, then rebuilds one row per statistic. It
	 * removes existing rows first, so a repeated call does not stack rows.
	 */
	private void showCards() {
		TextView country = (TextView) findViewById(R.id.textCountry);
		country.setText(Team_name);

		TextView lastname = (TextView) findViewById(R.id.textName);
		lastname.setText(player_name);

		TextView fullname = (TextView) findViewById(R.id.textLongName);
		fullname.setText(player_name);

		TextView born = (TextView) findViewById(R.id.textBorn);
		born.setText(dob);

		TextView battingstyle = (TextView) findViewById(R.id.textBattingStyle);
		battingstyle.setText(batting_style);

		TextView bowlingstyle = (TextView) findViewById(R.id.textBowlingStyle);
		bowlingstyle.setText(bowling_style);

		TextView yourName = (TextView) findViewById(R.id.textYourName);
		yourName.setText(myTeamName);

		View scoreboard = findViewById(R.id.linearScoreboard);
		scoreboard.setOnClickListener(this);

		// nGameMode selects how the debut, last-played and cap views are captioned. At its initial
		// value of 1 they are filled but keep the captions set in onCreate, while 2 and 4 switch
		// them to Test and Twenty20 wording.
		if (nGameMode == 1) {
			TextView ODIdebut = (TextView) findViewById(R.id.textODIDebut);
			ODIdebut.setText(debut_against);

			TextView lastODI = (TextView) findViewById(R.id.textLastODI);
			lastODI.setText(last_played_against);

			TextView ODICap = (TextView) findViewById(R.id.textODICapNo);
			ODICap.setText(role);
		} else if (nGameMode == 2) {
			TextView ODIdebut = (TextView) findViewById(R.id.textODIDebut);
			ODIdebut.setText(debut_against);

			TextView lastODI = (TextView) findViewById(R.id.textLastODI);
			lastODI.setText(last_played_against);

			TextView ODICap = (TextView) findViewById(R.id.textODICapNo);
			ODICap.setText(role);

			TextView debutCaption = (TextView) findViewById(R.id.textDebutCaption);
			debutCaption.setText("Test Debut");

			TextView lastCaption = (TextView) findViewById(R.id.textLastCaption);
			lastCaption.setText("Last Test");

			TextView ODICaption = (TextView) findViewById(R.id.textODICaption);
			ODICaption.setText("Test Cap No");
		} else if (nGameMode == 4) {
			TextView ODIdebut = (TextView) findViewById(R.id.textODIDebut);
			ODIdebut.setText(debut_against);

			TextView lastODI = (TextView) findViewById(R.id.textLastODI);
			lastODI.setText(last_played_against);

			TextView ODICap = (TextView) findViewById(R.id.textODICapNo);
			ODICap.setText(role);

			TextView debutCaption = (TextView) findViewById(R.id.textDebutCaption);
			debutCaption.setText("Twenty20 Debut");

			TextView lastCaption = (TextView) findViewById(R.id.textLastCaption);
			lastCaption.setText("Last Twenty20");

			TextView ODICaption = (TextView) findViewById(R.id.textODICaption);
			ODICaption.setText("T20 Cap No");
		}

		imgCountry = (ImageView) findViewById(R.id.imageCountry);
		// The flag is downloaded off the main thread and only shown on it.
		Utills.showImage(Flag_url, imgCountry);

		// Rows are inflated fresh on each call. The loop index is stored as the tag on both the
		// select view and the name view, so onClick can map a tap back to a statistic.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearItems);
		layout.removeAllViews();
		// In Test games the Batting Strike Rate row, index 4, is left out entirely.
		if (SinglePlayer.team_type_s.equalsIgnoreCase("Test")) {
			for (int i = 0; i < arrString.length; i++) {
				View item = LayoutInflater.from(this).inflate(
						R.layout.carditem, null);

				TextView textNum = (TextView) item.findViewById(R.id.textNum);

				// Numbering closes the gap left by the skipped row: indexes 0 to 3 show 1 to 4,
				// and from index 5 on the shown number is the index itself, so index 5 shows 5 and
				// index 11 shows 11.
				if (i > 4) {
					textNum.setText(String.valueOf(i));
				} else {
					textNum.setText(String.valueOf(i + 1));
				}

				textName = (TextView) item.findViewById(R.id.textName);
				if (i != 4) {
					textName.setText(arrString[i]);

					textValue = (TextView) item.findViewById(R.id.textValue);

					textSelect = (TextView) item.findViewById(R.id.textSelect);
					textSelect.setTag(i);
					textName.setTag(i);

					if (i == 0) {
						textValue.setText(matches);
					} else if (i == 1) {
						textValue.setText(innings);
					} else if (i == 2) {
						textValue.setText(runs);
					} else if (i == 3) {
						textValue.setText(battinging_average);
					} else if (i == 5) {
						textValue.setText(highest_runs_scored);
					} else if (i == 6) {
						textValue.setText(total_wickets);
					} else if (i == 7) {
						textValue.setText(bowling_average);
					} else if (i == 8) {
						textValue.setText(best_wicket_figure);
					} else if (i == 9) {
						textValue.setText(bowling_strikerate);
					} else if (i == 10) {
						textValue.setText(economy_rate);
					} else if (i == 11) {
						textValue.setText(catches_taken_s);
					}

					// A missing or zero value hides the select view, so that statistic cannot be
					// chosen for comparison; INVISIBLE keeps the row's layout unchanged.
					if (textValue.getText().toString().equalsIgnoreCase("")
							|| textValue.getText().toString()
									.equalsIgnoreCase("0")) {
						textSelect.setVisibility(View.INVISIBLE);
					}

					textSelect.setOnClickListener(this);
					textName.setOnClickListener(this);

					ImageView imageDirection = (ImageView) item
							.findViewById(R.id.imageDirection);
					// The icon follows arrDirection for this index and is removed with GONE when
					// the value is empty or 0.
					if (arrDirection[i] == 1) {
						imageDirection.setImageResource(R.drawable.best);
					} else if (arrDirection[i] == 0) {
						imageDirection.setImageResource(R.drawable.best_bowling);
					} else if (arrDirection[i] == -1) {
						imageDirection.setImageResource(R.drawable.bowling);
					}

					if (textValue.getText().toString().equalsIgnoreCase("")
							|| textValue.getText().toString()
									.equalsIgnoreCase("0")) {
						imageDirection.setVisibility(View.GONE);
					}

					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					item.setLayoutParams(param);
					layout.addView(item);
				}
			}
		} else {
			// Other formats show all twelve rows, numbered 1 to 12.
			for (int i = 0; i < arrString.length; i++) {
				View item = LayoutInflater.from(this).inflate(
						R.layout.carditem, null);

				TextView textNum = (TextView) item.findViewById(R.id.textNum);
				textNum.setText(String.valueOf(i + 1));

				textName = (TextView) item.findViewById(R.id.textName);
				textName.setText(arrString[i]);

				textValue = (TextView) item.findViewById(R.id.textValue);

				textSelect = (TextView) item.findViewById(R.id.textSelect);
				textSelect.setTag(i);
				textName.setTag(i);

				if (i == 0) {
					textValue.setText(matches);
				} else if (i == 1) {
					textValue.setText(innings);
				} else if (i == 2) {
					textValue.setText(runs);
				} else if (i == 3) {
					textValue.setText(battinging_average);
				} else if (i == 4) {
					textValue.setText(battinging_strikerate);
				} else if (i == 5) {
					textValue.setText(highest_runs_scored);
				} else if (i == 6) {
					textValue.setText(total_wickets);
				} else if (i == 7) {
					textValue.setText(bowling_average);
				} else if (i == 8) {
					textValue.setText(best_wicket_figure);
				} else if (i == 9) {
					textValue.setText(bowling_strikerate);
				} else if (i == 10) {
					textValue.setText(economy_rate);
				} else if (i == 11) {
					textValue.setText(catches_taken_s);
				}

				// The same hiding rule as the Test branch applies: an empty or 0 value cannot be
				// selected.
				if (textValue.getText().toString().equalsIgnoreCase("")
						|| textValue.getText().toString()
								.equalsIgnoreCase("0")) {
					textSelect.setVisibility(View.INVISIBLE);
				}

				textSelect.setOnClickListener(this);
				textName.setOnClickListener(this);

				ImageView imageDirection = (ImageView) item
						.findViewById(R.id.imageDirection);
				if (arrDirection[i] == 1) {
					imageDirection.setImageResource(R.drawable.best);
				} else if (arrDirection[i] == 0) {
					imageDirection.setImageResource(R.drawable.best_bowling);
				} else if (arrDirection[i] == -1) {
					imageDirection.setImageResource(R.drawable.bowling);
				}

				if (textValue.getText().toString().equalsIgnoreCase("")
						|| textValue.getText().toString()
								.equalsIgnoreCase("0")) {
					imageDirection.setVisibility(View.GONE);
				}

				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				item.setLayoutParams(param);
				layout.addView(item);
			}
		}

		// Scrolls back to the top so each new card starts at its first row.
		ScrollView scroll = (ScrollView) findViewById(R.id.scrollView1);
		scroll.scrollTo(0, 0);

	}

	/**
	 * Dispatches taps on the views this activity registered. A row's select view starts a
	 * comparison, a row's name shows its explanation, the scoreboard opens the running totals, and
	 * the two done buttons dismiss a managed dialog.
	 */
	@Override
	public void onClick(View v) {
		int nId = v.getId();

		if (nId == R.id.textSelect) {
			// The tag set in showCards is the statistic index, from 0 to 11.
			int id = (Integer) v.getTag();

			try {

				// fiels_s gets the server key and Server_field the label shown later in the result
				// dialog; fields_value gets this card's value for the same index.
				fiels_s = upcoming_keys.get(id);
				Server_field = arrString[id];

				if (id == 0) {

					fields_value = matches;

				} else if (id == 1) {

					fields_value = innings;

				} else if (id == 2) {

					fields_value = runs;

				} else if (id == 3) {

					fields_value = battinging_average;

				} else if (id == 4) {

					fields_value = battinging_strikerate;

				} else if (id == 5) {

					fields_value = highest_runs_scored;

				} else if (id == 6) {

					fields_value = total_wickets;

				} else if (id == 7) {

					fields_value = bowling_average;

				} else if (id == 8) {

					fields_value = best_wicket_figure;

				} else if (id == 9) {

					fields_value = bowling_strikerate;

				} else if (id == 10) {

					fields_value = economy_rate;

				} else if (id == 11) {

					fields_value = catches_taken_s;

				}
			} catch (Exception e) {
			}

			// An empty or 0 value starts no request; showCards already hides the select view for
			// these.
			if (fields_value.equalsIgnoreCase("")
					|| fields_value.equalsIgnoreCase("0")) {

			} else {

				new get_compare().execute();
			}

		} else if (nId == R.id.buttonDone) {
			// Dismisses the managed dialog whose id is the current nCount, then moves nCount on by
			// one.
			dismissDialog(nCount++);
		} else if (nId == R.id.textName) {
			// The name view carries the same index tag. The matching arrString label becomes the
			// dialog title and the player_info_details entry its message; for example, index 7
			// gives Bowling Average with its lowest-average text.
			int id = (Integer) v.getTag();

			try {

				fiels_s = upcoming_keys.get(id);
				Server_field = arrString[id];

				if (id == 0) {
					dialog_show(arrString[0], player_info_details.get(0));
				} else if (id == 1) {
					dialog_show(arrString[1], player_info_details.get(1));
				} else if (id == 2) {
					dialog_show(arrString[2], player_info_details.get(2));
				} else if (id == 3) {
					dialog_show(arrString[3], player_info_details.get(3));
				} else if (id == 4) {
					dialog_show(arrString[4], player_info_details.get(4));
				} else if (id == 5) {
					dialog_show(arrString[5], player_info_details.get(5));
				} else if (id == 6) {
					dialog_show(arrString[6], player_info_details.get(6));
				} else if (id == 7) {
					dialog_show(arrString[7], player_info_details.get(7));
				} else if (id == 8) {
					dialog_show(arrString[8], player_info_details.get(8));
				} else if (id == 9) {
					dialog_show(arrString[9], player_info_details.get(9));
				} else if (id == 10) {
					dialog_show(arrString[10], player_info_details.get(10));
				} else if (id == 11) {
					dialog_show(arrString[11], player_info_details.get(11));
				}

			} catch (Exception e) {
				Log.e("", "" + e.getMessage());
			}

		} else if (nId == R.id.linearScoreboard) {
			// Shows the running wins and points for each seat.
			score_dialog();
		} else if (nId == R.id.buttonScoreDone) {
			dismissDialog(nCount++);
		}

	}

	TextView textName, textValue, textSelect;
	ImageView imgCountry;
	Bitmap bmImg;

	ArrayList<String> upcoming_keys = new ArrayList<String>();

	String Team_name;
	PlayCardsActivity mInstance;

	String Server_field;

	/**
	 * Clears the round, innings wins, score and opponent score and sets the innings back to 1
	 * before leaving, so the next game starts from round 0 of innings 1; the Utills helper does
	 * the navigation.
	 */
	public void home(View v) {
		editor.putInt("round", 0);
		editor.putInt("win_match_ining", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.commit();
		boolean active = true;
		Utills.home1(v, PlayCardsActivity.this, active);
	}

	/**
	 * Unlike the other navigation handlers, this one keeps the stored progress and passes
	 * SinglePlayer.game_end to the helper with active set to false.
	 */
	public void single_player(View v) {
		boolean active = false;
		String ingame = SinglePlayer.game_end;
		Utills.single_player1(v, PlayCardsActivity.this, active, ingame);
	}

	/**
	 * Applies the same progress reset as home before the Utills helper opens the ranking screen.
	 */
	public void ranking(View v) {
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.commit();
		boolean active = true;
		Utills.ranking1(v, PlayCardsActivity.this, active);
	}

	/**
	 * Applies the same progress reset as home before the Utills helper opens the quiz screen.
	 */
	public void quiz(View v) {
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.commit();
		boolean active = true;
		Utills.quiz1(v, PlayCardsActivity.this, active);
	}

	/**
	 * Applies the same progress reset as home before the Utills helper opens the more screen.
	 */
	public void more(View v) {
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.commit();
		boolean active = true;
		Utills.more1(v, PlayCardsActivity.this, active);
	}

	/**
	 * Alert whose OK button chooses the next screen from the current state. A game_over of yes
	 * resets progress and opens MainActivity. A title of Score updated successfully resets
	 * progress, then either uploads the score in Multi mode or opens Final_ining_score. Any other
	 * title relaunches this activity, which loads a card again.
	 */
	public void dialog_show(final String result) {
		AlertDialog.Builder alert11 = new AlertDialog.Builder(this);
		alert11.setTitle(result);

		alert11.setNegativeButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (game_over.equalsIgnoreCase("yes")) {
					Intent in = new Intent(PlayCardsActivity.this,
							MainActivity.class);

					editor.putInt("round", 0);
					editor.putInt("my_Score", 0);
					editor.putInt("ininng_done", 1);
					editor.putInt("opponent_score", 0);
					editor.putInt("win_match_ining", 0);
					editor.putInt("opponent_score", 0);
					editor.commit();

					startActivity(in);
					finish();

				} else if (result
						.equalsIgnoreCase("Score updated successfully")) {
					editor.putInt("round", 0);
					editor.putInt("my_Score", 0);
					editor.putInt("ininng_done", 1);
					editor.putInt("opponent_score", 0);
					editor.putInt("win_match_ining", 0);
					editor.putInt("opponent_score", 0);
					editor.commit();

					// The mode preference comes from the gameMode extra saved in onCreate.
					if (shp.getString("mode", "").equalsIgnoreCase("Multi")) {
						if (Utills.isNetworkconn(getApplicationContext())) {
							new Send_Multi_PScore().execute();
						} else {
							dialog_show("Network Issue");
						}
					} else {
						Intent in = new Intent(PlayCardsActivity.this,
								Final_ining_score.class);
						in.putExtra("player1_name", player1_name);
						in.putExtra("opponent_player_name", opponent_player_name);
						startActivity(in);
						finish();

					}

				} else {

					// Relaunches this activity, which starts over by loading the card for the
					// stored turn.
					Intent in = new Intent(PlayCardsActivity.this,
							PlayCardsActivity.class);
					in.putExtra("team_id", team_id_p);
					in.putExtra("team_type", team_type_s);
					in.putExtra("name", player1_name);
					in.putExtra("share_deck", share_deck);
					in.putExtra("selected_option", selected_option);
					in.putExtra("selected_era", selected_era);

					in.putExtra("opponent_selected_option",
							opponent_selected_option);
					in.putExtra("opponent_selected_era",
							opponent_selected_era);
					in.putExtra("opponent_team", opponent_team);
					in.putExtra("opponent_player_name", opponent_player_name);

					startActivity(in);
					finish();

				}

				dialog.dismiss();
			}
		}).show();

	}

	String opponent_player_name = "";

	/**
	 * Shows the result of a comparison and advances the round. It increments round_done and stores
	 * it before the dialog appears, and fills one row per player from the lists get_compare
	 * parsed. Its Done button then decides between the next round, the end of an innings and the
	 * end of the game.
	 */
	public void custom_dialog(String result) {
		win_match = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"win_match_ining", 0);
		opponent_score_sttaic = opponent_score;
		// The round counter moves on as soon as the result is shown; for example, the first
		// comparison of an innings turns 0 into 1, shown as Round: 1 of 11.
		round_done = round_done + 1;
		ininng_done = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"ininng_done", 1);

		// Innings are counted from 1, so a stored 0 is treated as the first innings.
		if (ininng_done == 0) {
			ininng_done = 1;
		}
		editor.putInt("round", round_done);
		editor.commit();

		final Dialog addbuilder = new Dialog(PlayCardsActivity.this);
		// The dialog cannot be cancelled, so the user can leave it only through Done, which
		// carries the game forward.
		addbuilder.setCancelable(false);

		addbuilder.setContentView(R.layout.compare);

		addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);

		RelativeLayout player_second_lay, player_one_lay, player_three_lay1;
		player_second_lay = (RelativeLayout) addbuilder
				.findViewById(R.id.player_two_lay);
		player_one_lay = (RelativeLayout) addbuilder
				.findViewById(R.id.player_one_lay);

		player_three_lay = (RelativeLayout) addbuilder
				.findViewById(R.id.player_three_lay);
		player_four_lay = (RelativeLayout) addbuilder
				.findViewById(R.id.player_four_lay);
		player_three_lay1 = (RelativeLayout) addbuilder
				.findViewById(R.id.player_three_lay1);

		// Rows for seats three and four are hidden according to how many players the server
		// returned: two players hide both rows, and three hide the fourth.
		if (player_name_.size() == 2) {
			player_three_lay.setVisibility(View.GONE);
			player_four_lay.setVisibility(View.GONE);
			player_three_lay1.setVisibility(View.GONE);
		}
		if (player_name_.size() == 3) {
			player_four_lay.setVisibility(View.GONE);
		}

		player1 = (TextView) addbuilder.findViewById(R.id.player1);
		player4 = (TextView) addbuilder.findViewById(R.id.player4);
		player3 = (TextView) addbuilder.findViewById(R.id.player3);

		player_value4 = (TextView) addbuilder.findViewById(R.id.player_value4);
		player_value3 = (TextView) addbuilder.findViewById(R.id.player_value3);

		player_name4 = (TextView) addbuilder.findViewById(R.id.player_name4);
		player_name3 = (TextView) addbuilder.findViewById(R.id.player_name3);

		player_name_dialog = (TextView) addbuilder
				.findViewById(R.id.player_name);
		player_value = (TextView) addbuilder.findViewById(R.id.player_value);

		round = (TextView) addbuilder.findViewById(R.id.round);
		round.setText("Round: " + round_done + " of 11");

		player2 = (TextView) addbuilder.findViewById(R.id.player2);
		player2_name_dialog = (TextView) addbuilder
				.findViewById(R.id.player_name22);
		player_value2 = (TextView) addbuilder.findViewById(R.id.player_value2);
		inning = (TextView) addbuilder.findViewById(R.id.innings);
		win = (TextView) addbuilder.findViewById(R.id.win);
		icon1 = (ImageView) addbuilder.findViewById(R.id.icons);
		icon2 = (ImageView) addbuilder.findViewById(R.id.icons2);
		icons4 = (ImageView) addbuilder.findViewById(R.id.icons4);
		icons3 = (ImageView) addbuilder.findViewById(R.id.icons3);

		if (fiels_s.equalsIgnoreCase("battinging_average")) {
			fiels_s = "Batting Average";
		}
		if (fiels_s.equalsIgnoreCase("battinging_strikerate")) {
			fiels_s = "Batting Strikerate";
		}
		// The winning seat is the player_sequence that get_compare has just set. It indexes both
		// the local player names and the server's results; for example, 1 names the second player
		// and shows the second result value.
		int win_p = Integer.parseInt(player_sequence);

		win.setText(SinglePlayer.Player_name.get(win_p) + " Wins !!!" + " "
				+ Server_field + ": (" + server_player_result_.get(win_p) + ")");

		player1.setText(SinglePlayer.Player_name.get(0).trim() + " had");
		player2.setText(SinglePlayer.Player_name.get(1).trim() + " had");

		player2_name_dialog.setText(player_name_.get(1).trim() + " had");

		player_value2.setText("(" + server_player_result_.get(1) + ")");

		// Seats three and four may not exist, so each of their labels is set inside its own try
		// and keeps its layout text when the index is missing.
		try {
			player3.setText(SinglePlayer.Player_name.get(2).trim() + " had");
		} catch (Exception e1) {
		}

		try {
			player4.setText(SinglePlayer.Player_name.get(3).trim() + " had");
		} catch (Exception e1) {
		}

		try {
			player_value4.setText("(" + server_player_result_.get(3) + ")");

		} catch (Exception e1) {
		}

		try {
			player_value3.setText("(" + server_player_result_.get(2) + ")");
		} catch (Exception e1) {
		}
		try {
			player_name3.setText(player_name_.get(2).trim() + " had");
		} catch (Exception e1) {
		}
		try {
			player_name4.setText(player_name_.get(3).trim() + " had");
		} catch (Exception e1) {
		}
		player_name_dialog.setText(player_name_.get(0).trim() + " had");
		player_value.setText("(" + server_player_result_.get(0) + ")");

		// Test matches have four innings and other formats two, matching the thresholds the Done
		// button checks.
		if (SinglePlayer.team_type_s.equalsIgnoreCase("Test")) {
			inning.setText("Innings:  " + ininng_done + " of 4");
		} else {
			inning.setText("Innings:  " + ininng_done + " of 2");
		}

		// Tapping a player's row opens that player's detail screen, using the id at the same index
		// of player_id_.
		player_one_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(PlayCardsActivity.this,
						Player_detail_info.class);
				in.putExtra("player_id", player_id_.get(0));
				in.putExtra("teamtype", SinglePlayer.team_type_s);
				startActivity(in);

			}
		});

		player_second_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(PlayCardsActivity.this,
						Player_detail_info.class);
				in.putExtra("player_id", player_id_.get(1));
				in.putExtra("teamtype", SinglePlayer.team_type_s);
				startActivity(in);

			}
		});
		player_three_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(PlayCardsActivity.this,
						Player_detail_info.class);
				in.putExtra("player_id", player_id_.get(2));
				in.putExtra("teamtype", SinglePlayer.team_type_s);
				startActivity(in);

			}
		});
		player_four_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(PlayCardsActivity.this,
						Player_detail_info.class);
				in.putExtra("player_id", player_id_.get(3));
				in.putExtra("teamtype", SinglePlayer.team_type_s);
				startActivity(in);

			}
		});

		done = (Button) addbuilder.findViewById(R.id.done);

		// The four flags are downloaded off the main thread and only shown on it; a round of
		// fewer players has fewer flags.
		ImageView[] icons = { icon1, icon2, icons3, icons4 };
		for (int i = 0; i < icons.length && i < server_team_flag_.size(); i++) {
			Utills.showImage(server_team_flag_.get(i), icons[i]);
		}

		// Done stops the sound, then either ends the innings when 11 rounds are complete or
		// relaunches this activity for the next round.
		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addbuilder.dismiss();

				// Stops and releases the result sound before moving on; any exception is ignored
				// so navigation still happens.
				try {
					if (right != null) {
						right.stop();
					}
					right.release();
				} catch (Exception e) {
				}

				// At 11 rounds the innings is over. The round, innings win count, my_Score and
				// opponent_score are cleared, and ininng_done moves on by one and is stored before
				// any branch below runs.
				if (round_done >= 11) {
					editor.putInt("round", 0);
					ininng_done = ininng_done + 1;
					editor.putInt("ininng_done", ininng_done);
					editor.putInt("win_match_ining", 0);
					editor.putInt("my_Score", 0);
					editor.putInt("opponent_score", 0);
					editor.commit();

					// Test ends after the fourth innings, when ininng_done reaching 5 uploads the
					// final score. For innings 2 to 4, play continues through the Multi score
					// upload or, in single mode, the Final_Score screen.
					if (SinglePlayer.team_type_s.equalsIgnoreCase("Test")) {
						if (ininng_done >= 5) {

							editor.putInt("win_match_ining", 0);
							editor.commit();

							new Send_score().execute();

						} else if (shp.getString("mode", "")
								.equalsIgnoreCase("Multi")) {
							if (Utills.isNetworkconn(getApplicationContext())) {
								new Send_Multi_PScore().execute();
							} else {
								dialog_show("Network Issue");
							}
						} else {

							Intent in = new Intent(PlayCardsActivity.this,
									Final_Score.class);
							in.putExtra("player1_name", player1_name);
							in.putExtra("player1_image", Flag_url);
							in.putExtra("team_id", team_id_p);
							in.putExtra("team_type", team_type_s);
							in.putExtra("name", player1_name);
							in.putExtra("opponent_team", opponent_team);
							in.putExtra("opponent_player_name",
									opponent_player_name);

							startActivity(in);

							finish();
						}

					} else {

						// Other formats end after the second innings. Completing the first innings
						// makes ininng_done 2 and shows Final_Score or uploads the Multi score;
						// completing the second makes it 3 and uploads the final score with
						// Send_score.
						if (ininng_done >= 3) {

							editor.putInt("win_match_ining", 0);
							editor.commit();

							new Send_score().execute();
						} else {
							try {
								if (shp.getString("mode", "").equalsIgnoreCase(
										"Multi")) {
									if (Utills
											.isNetworkconn(getApplicationContext())) {
										new Send_Multi_PScore().execute();
									} else {
										dialog_show("Network Issue");
									}
								} else {
									Intent in = new Intent(
											PlayCardsActivity.this,
											Final_Score.class);
									in.putExtra("player1_name", player1_name);
									in.putExtra("player1_image", Flag_url);
									in.putExtra("team_id", team_id_p);
									in.putExtra("team_type", team_type_s);
									in.putExtra("name", player1_name);
									in.putExtra("opponent_team", opponent_team);
									in.putExtra("opponent_player_name",
											opponent_player_name);

									startActivity(in);
									finish();
								}
							} catch (Exception e) {
							}

						}

					}

				} else {

					// Fewer than 11 rounds have been played, so this relaunches for the next
					// round. It passes the mode, game id, fbId and country back from preferences,
					// so onCreate stores the same values again.
					Intent in = new Intent(PlayCardsActivity.this,
							PlayCardsActivity.class);
					in.putExtra("team_id", team_id_p);
					in.putExtra("team_type", team_type_s);
					in.putExtra("name", player1_name);
					in.putExtra("share_deck", share_deck);
					in.putExtra("selected_option", selected_option);

					in.putExtra("gameMode", shp.getString("mode", ""));
					in.putExtra("gameId", shp.getString("gameID", ""));
					in.putExtra("fbId", shp.getString("fbID", ""));
					in.putExtra("country", shp.getString("country", ""));

					in.putExtra("selected_era", selected_era);
					in.putExtra("opponent_team", opponent_team);
					in.putExtra("opponent_selected_option",
							opponent_selected_option);
					in.putExtra("opponent_selected_era",
							opponent_selected_era);
					in.putExtra("opponent_player_name", opponent_player_name);

					startActivity(in);
					finish();

				}

			}
		});

		addbuilder.show();

		// The sound object is created after the dialog shows and kept in right, so Done can stop
		// and release it.
		right = MediaPlayer.create(this, R.raw.right);
		try {
			right.start();
		} catch (Exception e) {
		}

	}

	/**
	 * Base points a seat earns for each ODI round it wins.
	 */
	int Score_one_day = 20;

	/**
	 * Credits an ODI round win to the seat named by win, 0 to 3. The seat's win count rises by one
	 * and its points by 20, plus a bonus when the new count is exactly 5 (+100), 9 (+20), 10 (+20)
	 * or 11 (+80). For example, five wins give 4 × 20 + 120 = 200 points, and eleven give 220 +
	 * 220 = 440. Any other value of win changes no counter, but all eight totals are written to
	 * preferences either way.
	 */
	public void getscorecard(String win) {

		if (win.equalsIgnoreCase("0")) {
			Player_one_win++;

			if (Player_one_win == 5) {
				Player_one_score = Player_one_score + Score_one_day + 100;
			} else if (Player_one_win == 9) {
				Player_one_score = Player_one_score + Score_one_day + 20;

			} else if (Player_one_win == 10) {
				Player_one_score = Player_one_score + Score_one_day + 20;

			} else if (Player_one_win == 11) {
				Player_one_score = Player_one_score + Score_one_day + 80;

			} else {
				Player_one_score = Player_one_score + Score_one_day;

			}

		}
		if (win.equalsIgnoreCase("1")) {
			Player_two_win++;
			if (Player_two_win == 5) {
				Player_two_score = Player_two_score + Score_one_day + 100;
			} else if (Player_two_win == 9) {
				Player_two_score = Player_two_score + Score_one_day + 20;

			} else if (Player_two_win == 10) {
				Player_two_score = Player_two_score + Score_one_day + 20;

			} else if (Player_two_win == 11) {
				Player_two_score = Player_two_score + Score_one_day + 80;

			} else {
				Player_two_score = Player_two_score + Score_one_day;
			}

		}
		if (win.equalsIgnoreCase("2")) {
			Player_three_win++;
			if (Player_three_win == 5) {
				Player_three_score = Player_three_score + Score_one_day + 100;
			} else if (Player_three_win == 9) {
				Player_three_score = Player_three_score + Score_one_day + 20;

			} else if (Player_three_win == 10) {
				Player_three_score = Player_three_score + Score_one_day + 20;

			} else if (Player_three_win == 11) {
				Player_three_score = Player_three_score + Score_one_day + 80;

			} else {
				Player_three_score = Player_three_score + Score_one_day;
			}
		}
		if (win.equalsIgnoreCase("3")) {
			Player_four_win++;
			if (Player_four_win == 5) {
				Player_four_score = Player_four_score + Score_one_day + 100;
			} else if (Player_four_win == 9) {
				Player_four_score = Player_four_score + Score_one_day + 20;

			} else if (Player_four_win == 10) {
				Player_four_score = Player_four_score + Score_one_day + 20;

			} else if (Player_four_win == 11) {
				Player_four_score = Player_four_score + Score_one_day + 80;

			} else {
				Player_four_score = Player_four_score + Score_one_day;
			}

		}

		// Writing all eight values keeps the preferences in step with the statics that the next
		// instance reloads in onCreate.
		editor.putInt("Player_one_win", Player_one_win);
		editor.putInt("Player_two_win", Player_two_win);
		editor.putInt("Player_three_win", Player_three_win);
		editor.putInt("Player_four_win", Player_four_win);

		editor.putInt("Player_one_score", Player_one_score);
		editor.putInt("Player_two_score", Player_two_score);
		editor.putInt("Player_three_score", Player_three_score);
		editor.putInt("Player_four_score", Player_four_score);

		editor.commit();

	}

	/**
	 * Base points per win in the format used when the team type is neither Test nor ODI.
	 */
	int Score_t20 = 20;

	/**
	 * Uses the same bookkeeping as getscorecard with smaller bonuses: 20 per win, plus 40 when the
	 * count reaches exactly 6 and 20 at 11. Six wins give 6 × 20 + 40 = 160 points, and eleven
	 * give 220 + 60 = 280.
	 */
	public void getscorecard_t20(String win) {
		if (win.equalsIgnoreCase("0")) {
			Player_one_win++;

			if (Player_one_win == 6) {
				Player_one_score = Player_one_score + Score_t20 + 40;
			} else if (Player_one_win == 11) {
				Player_one_score = Player_one_score + Score_t20 + 20;
			} else {
				Player_one_score = Player_one_score + Score_t20;
			}

		}
		if (win.equalsIgnoreCase("1")) {
			Player_two_win++;
			if (Player_two_win == 6) {
				Player_two_score = Player_two_score + Score_t20 + 40;
			} else if (Player_two_win == 11) {
				Player_two_score = Player_two_score + Score_t20 + 20;
			} else {
				Player_two_score = Player_two_score + Score_t20;
			}

		}
		if (win.equalsIgnoreCase("2")) {
			Player_three_win++;
			if (Player_three_win == 6) {
				Player_three_score = Player_three_score + Score_t20 + 40;
			} else if (Player_three_win == 11) {
				Player_three_score = Player_three_score + Score_t20 + 20;
			} else {
				Player_three_score = Player_three_score + Score_t20;
			}
		}
		if (win.equalsIgnoreCase("3")) {
			Player_four_win++;
			if (Player_four_win == 6) {
				Player_four_score = Player_four_score + Score_t20 + 40;
			} else if (Player_four_win == 11) {
				Player_four_score = Player_four_score + Score_t20 + 20;
			} else {
				Player_four_score = Player_four_score + Score_t20;
			}

		}

		editor.putInt("Player_one_win", Player_one_win);
		editor.putInt("Player_two_win", Player_two_win);
		editor.putInt("Player_three_win", Player_three_win);
		editor.putInt("Player_four_win", Player_four_win);

		editor.putInt("Player_one_score", Player_one_score);
		editor.putInt("Player_two_score", Player_two_score);
		editor.putInt("Player_three_score", Player_three_score);
		editor.putInt("Player_four_score", Player_four_score);

		editor.commit();

	}

	/**
	 * Base points per Test round win.
	 */
	int Score_test = 50;

	/**
	 * Test scoring gives 50 per win, plus 50 when the count reaches exactly 5, 50 at 10 and 150 at
	 * 11. Five wins give 5 × 50 + 50 = 300, and eleven give 550 + 250 = 800.
	 */
	public void getscorecard_test(String win) {
		if (win.equalsIgnoreCase("0")) {
			Player_one_win++;

			if (Player_one_win == 5) {
				Player_one_score = Player_one_score + Score_test + 50;
			} else if (Player_one_win == 10) {
				Player_one_score = Player_one_score + Score_test + 50;
			} else if (Player_one_win == 11) {
				Player_one_score = Player_one_score + Score_test + 150;
			} else {
				Player_one_score = Player_one_score + Score_test;
			}

		}
		if (win.equalsIgnoreCase("1")) {
			Player_two_win++;
			if (Player_two_win == 5) {
				Player_two_score = Player_two_score + Score_test + 50;
			} else if (Player_two_win == 10) {
				Player_two_score = Player_two_score + Score_test + 50;
			} else if (Player_two_win == 11) {
				Player_two_score = Player_two_score + Score_test + 150;
			} else {
				Player_two_score = Player_two_score + Score_test;
			}

		}
		if (win.equalsIgnoreCase("2")) {
			Player_three_win++;
			if (Player_three_win == 5) {
				Player_three_score = Player_three_score + Score_test + 50;
			} else if (Player_three_win == 10) {
				Player_three_score = Player_three_score + Score_test + 50;
			} else if (Player_three_win == 11) {
				Player_three_score = Player_three_score + Score_test + 150;
			} else {
				Player_three_score = Player_three_score + Score_test;
			}
		}
		if (win.equalsIgnoreCase("3")) {
			Player_four_win++;
			if (Player_four_win == 5) {
				Player_four_score = Player_four_score + Score_test + 50;
			} else if (Player_four_win == 10) {
				Player_four_score = Player_four_score + Score_test + 50;
			} else if (Player_four_win == 11) {
				Player_four_score = Player_four_score + Score_test + 150;
			} else {
				Player_four_score = Player_four_score + Score_test;
			}

		}

		editor.putInt("Player_one_win", Player_one_win);
		editor.putInt("Player_two_win", Player_two_win);
		editor.putInt("Player_three_win", Player_three_win);
		editor.putInt("Player_four_win", Player_four_win);

		editor.putInt("Player_one_score", Player_one_score);
		editor.putInt("Player_two_score", Player_two_score);
		editor.putInt("Player_three_score", Player_three_score);
		editor.putInt("Player_four_score", Player_four_score);

		editor.commit();

	}

	/**
	 * Shows each seat's rounds won in the wicket column and points in the run column, read from
	 * the static totals. Rows for seats three and four are hidden according to the size of
	 * SinglePlayer.Player_name, whereas custom_dialog uses the server's player list.
	 */
	public void score_dialog() {

		win_match_ining = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"win_match_ining", 0);

		final Dialog addbuilder = new Dialog(PlayCardsActivity.this);

		addbuilder.setContentView(R.layout.scorecard);

		addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.setCancelable(false);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);

		final RelativeLayout player_second_layss, player_one_layss;
		player_one_layss = (RelativeLayout) addbuilder
				.findViewById(R.id.player_one_lay);
		player_second_layss = (RelativeLayout) addbuilder
				.findViewById(R.id.player_second_lay);
		RelativeLayout player_third_lay = (RelativeLayout) addbuilder
				.findViewById(R.id.player_third_lay);
		RelativeLayout player_three_lay1 = (RelativeLayout) addbuilder
				.findViewById(R.id.player_three_lay1);
		RelativeLayout player_forth_lay = (RelativeLayout) addbuilder
				.findViewById(R.id.player_forth_lay);
		// Two players hide rows three and four, and three players hide the fourth row.
		if (SinglePlayer.Player_name.size() == 2) {

			player_third_lay.setVisibility(View.GONE);
			player_three_lay1.setVisibility(View.GONE);
			player_forth_lay.setVisibility(View.GONE);

		}
		if (SinglePlayer.Player_name.size() == 3) {
			player_three_lay1.setVisibility(View.GONE);
			player_forth_lay.setVisibility(View.GONE);
		}

		player_name_score_two = (TextView) addbuilder
				.findViewById(R.id.score_card_player_name_two);
		wicket_value_score_two = (TextView) addbuilder
				.findViewById(R.id.score_card_wicket_value_two);
		run_value_score_two = (TextView) addbuilder
				.findViewById(R.id.score_card_run_value_two);

		score_card_player_name_three = (TextView) addbuilder
				.findViewById(R.id.score_card_player_name_three);
		score_card_run_value_three = (TextView) addbuilder
				.findViewById(R.id.score_card_run_value_three);
		score_card_wicket_value_three = (TextView) addbuilder
				.findViewById(R.id.score_card_wicket_value_three);
		score_card_player_name_four = (TextView) addbuilder
				.findViewById(R.id.score_card_player_name_four);
		score_card_run_value_four = (TextView) addbuilder
				.findViewById(R.id.score_card_run_value_four);
		score_card_wicket_value_four = (TextView) addbuilder
				.findViewById(R.id.score_card_wicket_value_four);

		final RelativeLayout player_four_layss, player_third_layss;

		player_four_layss = (RelativeLayout) addbuilder
				.findViewById(R.id.player_forth_lay);
		player_third_layss = (RelativeLayout) addbuilder
				.findViewById(R.id.player_third_lay);

		player_name_1 = (TextView) addbuilder.findViewById(R.id.player_name);

		run_value = (TextView) addbuilder.findViewById(R.id.run_value);
		wicket_value = (TextView) addbuilder.findViewById(R.id.wicket_value);
		// Optional seats are set inside try blocks, so a missing view or name leaves that row as
		// laid out.
		try {
			score_card_wicket_value_four.setText("" + Player_four_win);
		} catch (Exception e1) {
		}
		try {
			score_card_wicket_value_three.setText("" + Player_three_win);
		} catch (Exception e1) {
		}
		wicket_value_score_two.setText("" + Player_two_win);
		wicket_value.setText("" + Player_one_win);

		try {
			score_card_run_value_four.setText("" + Player_four_score);
		} catch (Exception e1) {
		}
		try {
			score_card_run_value_three.setText("" + Player_three_score);
		} catch (Exception e1) {
		}
		run_value_score_two.setText("" + Player_two_score);
		run_value.setText("" + Player_one_score);

		try {
			player_name_1.setText(SinglePlayer.Player_name.get(0));
		} catch (Exception e1) {
		}

		try {
			player_name_score_two.setText(SinglePlayer.Player_name.get(1));
		} catch (Exception e1) {
		}
		try {
			score_card_player_name_three.setText(SinglePlayer.Player_name
					.get(2));
		} catch (Exception e1) {
		}

		try {
			score_card_player_name_four.setText(SinglePlayer.Player_name.get(3));
		} catch (Exception e1) {
		}
		score_done = (Button) addbuilder.findViewById(R.id.done_score);

		// Done only closes the dialog and changes no state.
		score_done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addbuilder.dismiss();

			}
		});

		addbuilder.show();

	}

	/**
	 * Two-argument form: an informational alert that leaves out its message when it is empty, and
	 * whose OK only closes it, unlike the one-argument form, which navigates.
	 */
	public void dialog_show(String result, String message) {

		AlertDialog.Builder alert11 = new AlertDialog.Builder(this);

		alert11.setTitle(result);
		if (!message.equalsIgnoreCase("")) {
			alert11.setMessage(message);
		}

		alert11.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog12, int which) {

				dialog12.dismiss();

			}
		}).show();

	}

	/**
	 * Uploads the final totals for each seat after the last innings. On success it opens
	 * Final_ining_score; otherwise it marks the game over and shows a dialog whose OK returns to
	 * MainActivity.
	 */
	private class Send_score extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			String testResult = null, sequence, Score = "";
			StringBuffer player_sequence = new StringBuffer();

			// Joins the names with commas, and the trailing comma is stripped when the request is
			// built; for example, A and B give A,B, and then A,B.
			for (int i = 0; i < SinglePlayer.Player_name.size(); i++) {
				sequence = SinglePlayer.Player_name.get(i) + ",";
				player_sequence.append(sequence);
			}
			String Score_no = "";
			// Points are joined in seat order for two, three or four players, for example 120,80
			// for two seats; any other count leaves Score empty.
			if (SinglePlayer.Player_name.size() == 2) {

				Score = Player_one_score + "," + Player_two_score;
				Score_no = Player_one_win + "," + Player_two_win;

			}
			if (SinglePlayer.Player_name.size() == 3) {
				Score = Player_one_score + "," + Player_two_score + ","
						+ Player_three_score;
				Score_no = Player_one_win + "," + Player_two_win + ","
						+ Player_three_win;

			}
			if (SinglePlayer.Player_name.size() == 4) {
				Score = Player_one_score + "," + Player_two_score + ","
						+ Player_three_score + "," + Player_four_score;
				Score_no = Player_one_win + "," + Player_two_win + ","
						+ Player_three_win + "," + Player_four_win;
			}

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();

			// The player_score operation takes the names and the points as comma lists in the same
			// seat order.
			nvp.add(new BasicNameValuePair("operation", "player_score"));
			nvp.add(new BasicNameValuePair("app_player_name", player_sequence
					.toString()
					.substring(0, player_sequence.length() - 1)));
			nvp.add(new BasicNameValuePair("app_player_score", Score));
			nvp.add(new BasicNameValuePair("device_id", device_id));

			testResult = Utills.postData(
					"http://api.cardgame.example/api_data/single_player.php",
					nvp);

			return testResult;
		}

		@Override
		public void onPreExecute() {
			try {
				// Each task shows its own progress dialog in pd, replacing the reference held by
				// any earlier task.
				pd = ProgressDialog.show(PlayCardsActivity.this, "Info",
						"Please wait...");
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			pd.dismiss();
			// A null or empty response only dismisses the progress dialog, and a response that
			// fails to parse is dropped by the catch.
			if (response != null && response.length() > 0) {

				try {

					String Player_score_name = "";
					JSONObject obj = new JSONObject(response);
					if (obj.getString("success").equalsIgnoreCase("true")) {
						Player_score_name = obj.getString("data");

						Intent in = new Intent(PlayCardsActivity.this,
								Final_ining_score.class);
						in.putExtra("player1_name", player1_name);
						in.putExtra("opponent_player_name", opponent_player_name);
						startActivity(in);
						finish();

					} else {
						game_over = "yes";
						dialog_show("Network Issue Try Again");
					}

				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Sends the chosen statistic and this card's value for it to the server, which returns the
	 * round's winner and each player's value. The result updates the turn, the per-player lists
	 * and the scores, then shows custom_dialog.
	 */
	private class get_compare extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			String testResult = null;

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();

			// The server compares by field key and value for this card's player_id, and
			// player_sequence tells it whose card was used.
			nvp.add(new BasicNameValuePair("operation",
					"compare_player_infomation"));
			nvp.add(new BasicNameValuePair("field", fiels_s));
			nvp.add(new BasicNameValuePair("field_value", fields_value));
			nvp.add(new BasicNameValuePair("device_id", device_id));
			nvp.add(new BasicNameValuePair("player_id", player_id));
			nvp.add(new BasicNameValuePair("team_type", SinglePlayer.team_type_s));
			nvp.add(new BasicNameValuePair("player_sequence", player_sequence));

			testResult = Utills.postData(
					"http://cardgame.example/api_data/single_player.php", nvp);

			Log.e("result_com", "" + testResult);
			Log.e("nvp", "" + nvp);

			return testResult;
		}

		@Override
		public void onPreExecute() {
			try {
				pd = ProgressDialog.show(PlayCardsActivity.this, "Info",
						"Please wait...");
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			pd.dismiss();
			if (response != null && response.length() > 0) {

				try {

					JSONObject obj = new JSONObject(response);

					String Player_score_name = "";
					// When success is anything other than true, nothing happens beyond closing the
					// progress dialog.
					if (obj.getString("success").equalsIgnoreCase("true")) {

						// without a winner field the first player takes the round
						try {
							winner = obj.getString("winner");

							try {
								// A winner of player_0 to player_3 sets player_sequence to that
								// digit; any other value leaves the current turn in place.
								if (winner.equalsIgnoreCase("player_0")) {

									player_sequence = "0";

								} else if (winner.equalsIgnoreCase("player_1")) {
									player_sequence = "1";

								} else if (winner.equalsIgnoreCase("player_2")) {

									player_sequence = "2";

								} else if (winner.equalsIgnoreCase("player_3")) {

									player_sequence = "3";

								}
							} catch (Exception e) {

							}
						} catch (Exception e) {

							player_sequence = "0";

						}

						// game_over is optional; when it is absent, the previous value stays.
						try {
							game_over = obj.getString("game_over");
						} catch (Exception e) {
						}

						// Storing the winner's index makes that player the next turn: the relaunch
						// reads it in onCreate, announces the player and asks getDATA for their
						// card.
						editor.putString("player_sequence", player_sequence);

						editor.commit();

						// The lists are emptied first so they hold only this round's players.
						player_id_.clear();
						player_name_.clear();
						server_team_flag_.clear();
						server_player_result_.clear();

						Player_score_name = obj.getString("PlayerArray");

						String player_id_1, player_name_1, server_team_flag_1, server_player_result_1;
						JSONObject p_obj;

						JSONObject PlayerArray = new JSONObject(
								Player_score_name);

						// Each player entry is itself a JSON string, parsed into an object. Its
						// four values are added to the lists only after all four are read, so the
						// lists keep equal length. A missing or broken entry is skipped, which
						// moves later players down one index.
						try {
							String Player_1 = PlayerArray.getString("player_0");

							p_obj = new JSONObject(Player_1);

							player_id_1 = p_obj.getString("player_id");
							player_name_1 = p_obj.getString("player_name");
							server_team_flag_1 = p_obj
									.getString("server_team_flag");
							server_player_result_1 = p_obj
									.getString("server_player_result");

							player_id_.add(player_id_1);
							player_name_.add(player_name_1);
							server_team_flag_.add(server_team_flag_1);
							server_player_result_.add(server_player_result_1);

						} catch (Exception e) {

						}

						try {
							String Player_2 = PlayerArray.getString("player_1");

							p_obj = new JSONObject(Player_2);

							player_id_1 = p_obj.getString("player_id");
							player_name_1 = p_obj.getString("player_name");
							server_team_flag_1 = p_obj
									.getString("server_team_flag");
							server_player_result_1 = p_obj
									.getString("server_player_result");

							player_id_.add(player_id_1);
							player_name_.add(player_name_1);
							server_team_flag_.add(server_team_flag_1);
							server_player_result_.add(server_player_result_1);

						} catch (Exception e) {

						}
						try {
							String Player_3 = PlayerArray.getString("player_2");

							p_obj = new JSONObject(Player_3);

							player_id_1 = p_obj.getString("player_id");
							player_name_1 = p_obj.getString("player_name");
							server_team_flag_1 = p_obj
									.getString("server_team_flag");
							server_player_result_1 = p_obj
									.getString("server_player_result");

							player_id_.add(player_id_1);
							player_name_.add(player_name_1);
							server_team_flag_.add(server_team_flag_1);
							server_player_result_.add(server_player_result_1);

						} catch (Exception e) {

						}
						try {
							String Player_4 = PlayerArray.getString("player_3");

							p_obj = new JSONObject(Player_4);

							player_id_1 = p_obj.getString("player_id");
							player_name_1 = p_obj.getString("player_name");
							server_team_flag_1 = p_obj
									.getString("server_team_flag");
							server_player_result_1 = p_obj
									.getString("server_player_result");

							player_id_.add(player_id_1);
							player_name_.add(player_name_1);
							server_team_flag_.add(server_team_flag_1);
							server_player_result_.add(server_player_result_1);

						} catch (Exception e) {

						}

						// Only a round that the server played is scored and shown.
						if (SinglePlayer.team_type_s.equalsIgnoreCase("Test")) {
							// The winner index selects the seat that scores: Test uses
							// getscorecard_test, ODI uses getscorecard, and any other type uses
							// getscorecard_t20.
							getscorecard_test(player_sequence);
						} else if (SinglePlayer.team_type_s.equalsIgnoreCase("ODI")) {

							getscorecard(player_sequence);

						} else {

							getscorecard_t20(player_sequence);

						}

						// The dialog is shown only after the scores are updated, so it reflects
						// this round.
						custom_dialog(response);
					}

				} catch (Exception e) {
					// Any exception in this block, including one from the score methods or
					// custom_dialog, reloads the current card instead of showing an error.
					new getDATA().execute();
				}
			} else {

				// No response at all shows a retry dialog whose OK relaunches this activity, or
				// returns to MainActivity if game_over is yes.
				dialog_show("Network Issue Try Again");

			}
		}
	}

	/**
	 * Loads the card for the current turn: it sends device_id and player_sequence, copies each
	 * field of the returned data into the card fields and then calls showCards.
	 */
	private class getDATA extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			String testResult = null;

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();

			nvp.add(new BasicNameValuePair("operation",
					"get_player_information"));
			nvp.add(new BasicNameValuePair("device_id", device_id));
			nvp.add(new BasicNameValuePair("player_sequence", player_sequence));

			testResult = Utills.postData(
					"http://cardgame.example/api_data/single_player.php", nvp);

			return testResult;
		}

		@Override
		public void onPreExecute() {
			try {
				pd = ProgressDialog.show(PlayCardsActivity.this, "Info",
						"Please wait...");
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			// Dismissal is wrapped because pd stays unset if showing it failed in onPreExecute.
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
			if (response != null && response.length() > 0) {

				try {

					JSONObject obj = new JSONObject(response);

					if (obj.getString("success").equalsIgnoreCase("true")) {

						JSONArray jsonarray = obj.getJSONArray("data");
						// Each entry overwrites the card fields, so when there are several entries
						// the last one is shown; a key missing from an entry leaves that field's
						// earlier value.
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject jsonObject = jsonarray.getJSONObject(i);

							try {
								Team_name = jsonObject.getString("team_name");
							} catch (Exception e) {
							}
							try {
								bowling_average = jsonObject
										.getString("bowling_average");
							} catch (Exception e) {

							}

							try {
								bowling_strikerate = jsonObject
										.getString("bowling_strikerate");

							} catch (Exception e) {

							}

							try {
								economy_rate = jsonObject
										.getString("economy_rate");
							} catch (Exception e) {

							}

							// a missing or empty catches count defaults to 1
							try {

								catches_taken_s = jsonObject
										.getString("catches_taken");

								if (catches_taken_s.equalsIgnoreCase("")) {
									catches_taken_s = "1";
								}

							} catch (Exception e) {

								catches_taken_s = "1";
							}

							try {
								battinging_average = jsonObject
										.getString("batting_average");

							} catch (Exception e) {

							}

							try {
								battinging_strikerate = jsonObject
										.getString("batting_strikerate");
							} catch (Exception e) {

							}

							try {
								total_wickets = jsonObject
										.getString("total_wickets");

							} catch (Exception e) {

							}

							try {
								best_wicket_figure = jsonObject
										.getString("best_wicket_figure");
							} catch (Exception e) {

							}

							try {
								matches = jsonObject
										.getString("matches");
							} catch (Exception e) {

							}
							try {
								innings = jsonObject
										.getString("innings");
							} catch (Exception e) {

							}
							try {
								runs = jsonObject.getString("runs");
							} catch (Exception e) {

							}

							try {
								highest_runs_scored = jsonObject
										.getString("highest_runs_scored");

							} catch (Exception e) {

							}

							try {
								team_id = jsonObject
										.getString("team_id");
							} catch (Exception e) {

							}

							try {
								game_type = jsonObject
										.getString("game_type");

							} catch (Exception e) {

							}

							try {
								debut_against = jsonObject
										.getString("debut_against");
							} catch (Exception e) {

							}
							try {
								last_played_against = jsonObject
										.getString("last_played_against");
							} catch (Exception e) {

							}

							try {
								country_code = jsonObject
										.getString("country_code");

							} catch (Exception e) {

							}

							try {
								batting_style = jsonObject
										.getString("batting_style");
							} catch (Exception e) {

							}

							try {
								bowling_style = jsonObject
										.getString("bowling_style");
							} catch (Exception e) {

							}
							try {
								role = jsonObject.getString("role");
							} catch (Exception e) {

							}

							try {
								id_s = jsonObject.getString("id");
							} catch (Exception e) {

							}

							try {
								player_id = jsonObject
										.getString("player_id");
							} catch (Exception e) {

							}

							try {
								player_name = jsonObject
										.getString("player_name");
							} catch (Exception e) {
							}

							try {
								dob = jsonObject
										.getString("date_of_birth");
							} catch (Exception e) {

							}

							try {
								Flag_url = jsonObject
										.getString("team_flag");
							} catch (Exception e) {
							}

							try {
								Role = jsonObject.getString("Role");
							} catch (Exception e) {
							}
						}

						// Returning here skips the retry dialog below, which is reached only when
						// success is something other than true.
						showCards();
						return;
					}

					dialog_show("Network Issue Try Again");
				} catch (Exception e) {
					// A response that does not parse marks the game over without showing a dialog.
					game_over = "yes";
				}
			} else {
				// No response marks the game over, so the dialog's OK leads back to MainActivity.
				game_over = "yes";
				dialog_show("Network Issue Try Again");
			}
		}
	}

	/**
	 * Sends Player_one_score with the game id, fbId and country stored in preferences. On success
	 * it shows a confirmation that cannot be cancelled, and its OK opens Final_Score.
	 */
	private class Send_Multi_PScore extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			String testResult = null;

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();

			nvp.add(new BasicNameValuePair("operation", "request_players_score"));
			// The identifiers come from preferences rather than from fields, so they are the
			// values saved in onCreate from the intent extras.
			nvp.add(new BasicNameValuePair("game_id", shp.getString("gameID",
					"")));
			nvp.add(new BasicNameValuePair("fb_id", shp.getString("fbID", "")));
			// Only the first seat's total is sent in multi mode.
			nvp.add(new BasicNameValuePair("score", String
					.valueOf(Player_one_score)));
			nvp.add(new BasicNameValuePair("country", shp.getString("country",
					"")));

			testResult = Utills.postData(
					"http://api.cardgame.example/api_data/multi_player.php", nvp);

			return testResult;
		}

		@Override
		public void onPreExecute() {
			try {
				pd = ProgressDialog.show(PlayCardsActivity.this, "Info",
						"Please wait...");
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
			if (response != null && response.length() > 0) {

				try {

					JSONObject obj = new JSONObject(response);

					String istrue = obj.getString("success");

					// The confirmation can be closed only with OK, which moves on to Final_Score.
					if (istrue.equalsIgnoreCase("true")) {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								PlayCardsActivity.this);

						// set title
						alertDialogBuilder
								.setTitle("Your Score Saved successfully!");

						// set dialog message
						alertDialogBuilder
								.setMessage("")
								.setCancelable(false)
								.setPositiveButton(
										"OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog, int id) {

												Intent in = new Intent(
														PlayCardsActivity.this,
														Final_Score.class);
												in.putExtra("player1_name",
														player1_name);
												in.putExtra("player1_image",
														Flag_url);
												in.putExtra("team_id",
														team_id_p);
												in.putExtra("team_type",
														team_type_s);
												in.putExtra("name", player1_name);
												in.putExtra("opponent_team",
														opponent_team);
												in.putExtra("opponent_player_name",
														opponent_player_name);

												startActivity(in);
												finish();

												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show it
						alertDialog.show();
					} else {

						// A success value other than true goes through the one-argument
						// dialog_show, whose OK either relaunches this activity or returns to
						// MainActivity, depending on game_over.
						dialog_show("Network Issue Try Again");
					}

				} catch (Exception e) {
					// A response that fails to parse marks the game over without showing a dialog.
					game_over = "yes";

				}
			} else {
				// No response marks the game over, so the dialog's OK returns to MainActivity.
				game_over = "yes";

				dialog_show("Network Issue Try Again");

			}
		}
	}
}
