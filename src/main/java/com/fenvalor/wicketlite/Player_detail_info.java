/*
 * Loads one cricket player's profile from a web service and shows it as a card of biography lines
 * and twelve numbered stat rows. onCreate reads the player id and team type from the launching
 * intent and copies saved match counters from the "TEXT" preferences into static fields. If the
 * network is up, it starts getDATA, whose background step posts the request and whose UI-thread
 * step parses the JSON into string fields and then calls showCards to fill the views. The home,
 * ranking, quiz and more handlers clear the stored match progress before handing navigation to
 * Utills, and every failure path goes through dialog_show, which closes the screen once the alert
 * is dismissed.
 */
package com.fenvalor.wicketlite;

import XMLParser.CardItem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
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
 * Being static, the score, win and card fields are shared by every instance of this class, and
 * onCreate overwrites the score and win counters from preferences each time the screen opens.
 */
public class Player_detail_info extends Activity implements View.OnClickListener {

	PlayCardsActivity mInstance;

	static final int SCORE_BOARD = 1;
	static final int CARD_RESULT = 0;

	public static final int GAME_TYPE_ONE_DAY = 0;
	public static final int GAME_TYPE_TEST_MATCH = 1;

	public static ArrayList<CardItem> cardItems = null;
	public static int win_match = 0;
	public static int opponent_score_sttaic = 0;
	public static int my_score_static = 0;
	/**
	 * Each counter is loaded in onCreate from the preference key with the same name, defaulting to
	 * 0.
	 */
	public static int Player_one_score = 0, Player_two_score = 0,
			Player_three_score = 0, Player_four_score = 0;
	public static int Player_one_win = 0, Player_two_win = 0,
			Player_three_win = 0;
	static int Player_four_win = 0;
	public static ArrayList<Integer> arrRuns, arrWickets;
	SharedPreferences.Editor editor;
	String myTeamName;
	int nRoundIndex;
	/**
	 * Selects the caption set in showCards, which handles only 1, 2 and 4; nothing in this class
	 * changes it, so the mode-1 branch runs and the captions built from teamtype in onCreate stay.
	 */
	int nGameMode = 1;
	int nInningIndex;
	int nOpponentCount, nOpponent3CollectionID;
	int nPlayerCollectionID, nOpponent1CollectionID, nOpponent2CollectionID;
	String strOpponent1Name, strOpponent2Name, strOpponent3Name;
	int Score_player_1 = 0, Score_player_2 = 0, Score_player_3 = 0,
			Score_player_4 = 0;
	int win_wicket_player_1 = 0, win_wicket_player_2 = 0,
			win_wicket_player_3 = 0, win_wicket_player_4 = 0;
	String game_over = "", winner = "1";
	String operation = "player_infomation";
	TextView field, field_value, inning, round, run_value, wicket_value, player1,
			player2, player3, player4, textSelect, win, player_name_score_two,
			run_value_score_two, wicket_value_score_two, player_value,
			player_value2, player_value3, player_value4, textView2_towin,
			player_name3, player_name4, score_card_player_name_four,
			score_card_player_name_three, score_card_run_value_three,
			score_card_run_value_four, score_card_wicket_value_three,
			score_card_wicket_value_four;
	Button score_done, done;
	ProgressDialog pd;

	TextView textName, textValue, player2_name_dialog, player_name_dialog,
			header_text, textDebutCaption, textLastCaption, textView2_turn;
	TextView player_name_1;
	String player1_name = "sam";

	Bitmap bmImg;
	String opponent_team = "", opponent_player_name = "", teamtype;
	CardItem card = null;
	String share_deck;
	Dialog dialog = null;
	String fiels_s, fields_value;

	int nSelectIndex = -1;
	int nWinIndex = -1;
	int nCount = 0;
	/**
	 * Filled from the matching JSON keys in getDATA.onPostExecute; the "" defaults leave a row
	 * blank when the response lacks a key, while Team_name starts as null.
	 */
	String Team_name, player_name = "", dob = "", bowling_style = "",
			batting_style = "", last_played_against = "",
			debut_against = "", country_code = "";
	String id_s = "", player_id = "", Player_id, team_id = "",
			game_type = "", role = "", Flag_url = "";
	String matches = "", innings = "", runs = "", highest_runs_scored = "",
			bowling_average = "", total_wickets = "", best_wicket_figure = "",
			bowling_strikerate = "", economy_rate = "",
			battinging_strikerate = "", battinging_average = "",
			catches_taken_s = "";
	int dialogtype = 0;
	String device_id;
	String Role = "";
	String player_sequence = "0";
	/**
	 * Position i must match arrString[i] and the row tag i set in showCards, because onClick looks
	 * up the key with the tag, e.g. tag 6 gives "total_wickets".
	 */
	ArrayList<String> upcoming_keys = new ArrayList<String>();

	/**
	 * One entry per arrString row, choosing the row icon in showCards: 1 gives best, 0 gives
	 * best_bowling and -1 gives bowling, e.g. index 7 (Bowling Average) is -1, so it gets the
	 * bowling drawable.
	 */
	private int[] arrDirection = { 1, 1, 1, 1, 1, 1, 1, -1, 0, -1, -1, 1 };

	/**
	 * Twelve row labels in display order; index 4 (Batting Strikerate) is left out for Test cards.
	 */
	private String[] arrString = { "Matches", "Innings", "Runs",
			"Batting Average", "Batting Strikerate", "Highest Score",
			"Total Wickets", "Bowling Average", "Best Wicket",
			"Bowling Strike Rate", "Economy Rate", "Catches" };

	ImageView imgCountry, icon1, icon2, icons3, icons4;
	int ininng_done = 0;
	String team_type_s = "IPL", team_id_p = "1106";

	SharedPreferences shp;
	RelativeLayout player_three_lay, player_forth_lay, player_four_lay,
			player_third_lay;
	int nGameType = GAME_TYPE_ONE_DAY;

	int round_done = 0;
	int opponent_score = 0;
	int win_match_ining = 0;
	String selected_era = "";
	String selected_option = "";
	String opponent_selected_option = "";
	String opponent_selected_era = "";
	MediaPlayer wrong, right;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to run before setContentView, since Android refuses window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playcards);
		// shp's editor, made a few lines below, is reused by the navigation handlers to reset the
		// stored progress.
		shp = getSharedPreferences("TEXT", MODE_PRIVATE);
		View v = findViewById(R.id.linearScoreboard);
		// INVISIBLE, so the scoreboard keeps its layout space while hidden.
		v.setVisibility(View.INVISIBLE);
		// The scoreboard case in onClick does nothing, so this tap has no effect.
		v.setOnClickListener(this);
		editor = shp.edit();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// A ThreadPolicy built with no detections allows network access on the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.ThreadPolicy thrd = new StrictMode.ThreadPolicy.Builder()
					.build();
			StrictMode.setThreadPolicy(thrd);
		}
		textDebutCaption = (TextView) findViewById(R.id.textDebutCaption);
		textLastCaption = (TextView) findViewById(R.id.textLastCaption);
		header_text = (TextView) findViewById(R.id.header_text);
		header_text.setText("Details");

		textView2_towin = (TextView) findViewById(R.id.textView2_towin);

		// GONE, so the label takes no space.
		textView2_towin.setVisibility(View.GONE);
		// With no extras, Player_id and teamtype stay null and the two captions keep their layout
		// text.
		Bundle bnd = getIntent().getExtras();
		if (bnd != null) {
			try {

				Player_id = bnd.getString("player_id");

				// A missing teamtype extra comes back as null, so the first equalsIgnoreCase call
				// throws and the catch falls back to SinglePlayer.team_type_s; the literal text
				// "null" and an empty string fall back the same way.
				try {
					teamtype = bnd.getString("teamtype");
					if (teamtype.equalsIgnoreCase(null)) {
						teamtype = SinglePlayer.team_type_s;
					}
					if (teamtype.equalsIgnoreCase("null")) {
						teamtype = SinglePlayer.team_type_s;
					}
					if (teamtype.equalsIgnoreCase("")) {
						teamtype = SinglePlayer.team_type_s;
					}
				} catch (Exception e) {
					teamtype = SinglePlayer.team_type_s;
				}

			} catch (Exception e) {

			}
			// For example, a teamtype of "ODI" gives the captions "ODI Debut:" and "Last ODI".
			textDebutCaption.setText(teamtype + " Debut:");
			textLastCaption.setText("Last " + teamtype);
		}
		Button button1 = (Button) findViewById(R.id.single);
		// Shows the single-player tab in its highlighted state while this screen is open.
		button1.setBackgroundResource(R.drawable.single_player_hover);

		textView2_turn = (TextView) findViewById(R.id.textView2_turn);
		textView2_turn.setVisibility(View.INVISIBLE);

		// Each read passes a default, "0" or 0, so a first run with empty preferences works
		// without errors.
		String trun_s = getSharedPreferences("TEXT", MODE_PRIVATE).getString(
				"player_sequence", "0");
		player_sequence = trun_s;
		round_done = getSharedPreferences("TEXT", MODE_PRIVATE).getInt("round",
				0);

		Player_one_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_one_score", 0);
		Player_two_score = getSharedPreferences("TEXT", MODE_PRIVATE).getInt(
				"Player_two_score", 0);
		Player_three_score = getSharedPreferences("TEXT", MODE_PRIVATE)
				.getInt("Player_three_score", 0);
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

		// a finished match resets the round counter
		if (round_done > 11) {
			// Only the stored entries change; round_done keeps its loaded value, e.g. 12, for the
			// rest of this screen, and commit writes synchronously before the fetch starts.
			editor.putInt("round", 0);
			editor.putInt("win_match_ining", 0);
			editor.commit();
		}

		// The order here is the row order of arrString, and onClick relies on that pairing.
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

		device_id = "000000000000000";
		// With no connection, the alert's ok button finishes the activity, so the screen never
		// stays open empty.
		if (Utills.isNetworkconn(getApplicationContext())) {
			new getDATA().execute();
		} else {
			dialog_show("Network Issue");
		}

	}

	/**
	 * Runs on the UI thread once onPostExecute has copied the response into the string fields, and
	 * it reads only those fields, so calling it before a fetch shows blank or null values.
	 */
	private void showCards() {
		TextView textCountry = (TextView) findViewById(R.id.textCountry);
		textCountry.setText(Team_name);

		TextView textPlayerName = (TextView) findViewById(R.id.textName);
		textPlayerName.setText(player_name);

		TextView textLongName = (TextView) findViewById(R.id.textLongName);
		textLongName.setText(player_name);

		TextView textBorn = (TextView) findViewById(R.id.textBorn);
		textBorn.setText(dob);

		TextView textBattingStyle = (TextView) findViewById(R.id.textBattingStyle);
		textBattingStyle.setText(batting_style);

		TextView textBowlingStyle = (TextView) findViewById(R.id.textBowlingStyle);
		textBowlingStyle.setText(bowling_style);

		TextView textYourName = (TextView) findViewById(R.id.textYourName);
		textYourName.setText(myTeamName);

		View linear = findViewById(R.id.linearScoreboard);
		linear.setOnClickListener(this);

		// Modes 2 and 4 replace the teamtype-based captions from onCreate with fixed Test or
		// Twenty20 text, and any other mode leaves the debut, last-match and cap views unfilled.
		if (nGameMode == 1) {
			TextView textODIDebut = (TextView) findViewById(R.id.textODIDebut);
			textODIDebut.setText(debut_against);

			TextView textLastODI = (TextView) findViewById(R.id.textLastODI);
			textLastODI.setText(last_played_against);

			TextView textODICapNo = (TextView) findViewById(R.id.textODICapNo);
			// The cap-number view shows the role value from the response.
			textODICapNo.setText(role);

		} else if (nGameMode == 2) {
			TextView textODIDebut = (TextView) findViewById(R.id.textODIDebut);
			textODIDebut.setText(debut_against);

			TextView textLastODI = (TextView) findViewById(R.id.textLastODI);
			textLastODI.setText(last_played_against);

			TextView textODICapNo = (TextView) findViewById(R.id.textODICapNo);
			textODICapNo.setText(role);

			TextView textDebutCaption = (TextView) findViewById(R.id.textDebutCaption);
			textDebutCaption.setText("Test Debut");

			TextView textLastCaption = (TextView) findViewById(R.id.textLastCaption);
			textLastCaption.setText("Last Test");

			TextView textODICaption = (TextView) findViewById(R.id.textODICaption);
			textODICaption.setText("Test Cap No");

		} else if (nGameMode == 4) {
			TextView textODIDebut = (TextView) findViewById(R.id.textODIDebut);
			textODIDebut.setText(debut_against);

			TextView textLastODI = (TextView) findViewById(R.id.textLastODI);
			textLastODI.setText(last_played_against);

			TextView textODICapNo = (TextView) findViewById(R.id.textODICapNo);
			textODICapNo.setText(role);

			TextView textDebutCaption = (TextView) findViewById(R.id.textDebutCaption);
			textDebutCaption.setText("Twenty20 Debut");

			TextView textLastCaption = (TextView) findViewById(R.id.textLastCaption);
			textLastCaption.setText("Last Twenty20");

			TextView textODICaption = (TextView) findViewById(R.id.textODICaption);
			textODICaption.setText("T20 Cap No");

		}
		imgCountry = (ImageView) findViewById(R.id.imageCountry);
		// The flag downloads on its own thread, and only the decoded image goes to the UI thread.
		// An empty or malformed Flag_url leaves the flag image blank.
		Utills.showImage(Flag_url, imgCountry);
		LinearLayout linearItems = (LinearLayout) findViewById(R.id.linearItems);
		// Clearing first stops a second call from stacking a second set of rows under the first.
		linearItems.removeAllViews();

		if (teamtype.equalsIgnoreCase("Test")) {
			// Test matches have no batting strike rate row
			for (int i = 0; i < arrString.length; i++) {

				View v = LayoutInflater.from(this).inflate(R.layout.carditem,
						null);
				TextView textNum = (TextView) v.findViewById(R.id.textNum);
				// Row 4 is skipped below, so from index 5 the shown number is i rather than i + 1,
				// keeping the numbers consecutive: index 3 shows 4, index 5 shows 5 and index 11
				// shows 11.
				if (i > 4) {
					textNum.setText(String.valueOf(i));
				} else {
					textNum.setText(String.valueOf(i + 1));
				}

				textName = (TextView) v.findViewById(R.id.textName);
				// Only index 4 is skipped, so a Test card has eleven rows.
				if (i != 4) {

					textName.setText(arrString[i]);

					textValue = (TextView) v.findViewById(R.id.textValue);
					textSelect = (TextView) v.findViewById(R.id.textSelect);
					// The tag holds the arrString index, not the shown number, so onClick gets the
					// right key even after the skipped row.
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
					if (textValue.getText().toString().equalsIgnoreCase("")
							|| textValue.getText().toString()
									.equalsIgnoreCase("0")) {
						textSelect.setVisibility(View.INVISIBLE);
					}
					textSelect.setVisibility(View.INVISIBLE);
					ImageView imgDirection = (ImageView) v
							.findViewById(R.id.imageDirection);
					// Icon choice follows arrDirection at the same index, so that table and
					// arrString must stay the same length.
					if (arrDirection[i] == 1) {

						imgDirection.setImageResource(R.drawable.best);
					} else if (arrDirection[i] == 0) {

						imgDirection.setImageResource(R.drawable.best_bowling);
					} else if (arrDirection[i] == -1) {

						imgDirection.setImageResource(R.drawable.bowling);
					}

					imgDirection.setVisibility(View.GONE);

					if (textValue.getText().toString().equalsIgnoreCase("")
							|| textValue.getText().toString()
									.equalsIgnoreCase("0")) {
						imgDirection.setVisibility(View.GONE);
					}

					// The row was inflated with a null parent, which drops the layout's root size
					// settings, so width and height are set here in code.
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					v.setLayoutParams(param);
					linearItems.addView(v);

				}
			}
		} else {
			// Every other team type shows all twelve rows, numbered 1 to 12.
			for (int i = 0; i < arrString.length; i++) {

				View v = LayoutInflater.from(this).inflate(R.layout.carditem,
						null);
				TextView textNum = (TextView) v.findViewById(R.id.textNum);
				textNum.setText(String.valueOf(i + 1));
				textName = (TextView) v.findViewById(R.id.textName);
				textName.setText(arrString[i]);
				textValue = (TextView) v.findViewById(R.id.textValue);
				textSelect = (TextView) v.findViewById(R.id.textSelect);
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
				}

				else if (i == 6) {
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
				if (textValue.getText().toString().equalsIgnoreCase("")
						|| textValue.getText().toString().equalsIgnoreCase("0")) {
					textSelect.setVisibility(View.INVISIBLE);
				}
				textSelect.setVisibility(View.INVISIBLE);
				ImageView imgDirection = (ImageView) v
						.findViewById(R.id.imageDirection);
				if (arrDirection[i] == 1) {

					imgDirection.setImageResource(R.drawable.best);
				} else if (arrDirection[i] == 0) {

					imgDirection.setImageResource(R.drawable.best_bowling);
				} else if (arrDirection[i] == -1) {

					imgDirection.setImageResource(R.drawable.bowling);
				}

				if (textValue.getText().toString().equalsIgnoreCase("")
						|| textValue.getText().toString().equalsIgnoreCase("0")) {
					imgDirection.setVisibility(View.GONE);
				}
				imgDirection.setVisibility(View.GONE);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				v.setLayoutParams(param);
				linearItems.addView(v);

			}
		}

		ScrollView scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		// Returns the view to the first row so a newly loaded card starts at the top.
		scrollView1.scrollTo(0, 0);

	}

	@Override
	public void onClick(View v) {
		// The id is turned back into an int and matched against the layout ids below.
		int nId = Integer.valueOf(v.getId());

		switch (nId) {
		case R.id.textSelect:
			// The tag is the row index set in showCards, in the range 0 to 11, and it picks both
			// the key and the field value.
			int i = (Integer) v.getTag();
			try {

				fiels_s = upcoming_keys.get(i);
				if (i == 0) {
					fields_value = matches;
				} else if (i == 1) {
					fields_value = innings;
				} else if (i == 2) {
					fields_value = runs;
				} else if (i == 3) {
					fields_value = battinging_average;
				} else if (i == 4) {
					fields_value = battinging_strikerate;
				} else if (i == 5) {
					fields_value = highest_runs_scored;
				} else if (i == 6) {
					fields_value = total_wickets;
				}

				else if (i == 7) {
					fields_value = bowling_average;
				} else if (i == 8) {
					fields_value = best_wicket_figure;
				} else if (i == 9) {
					fields_value = bowling_strikerate;
				} else if (i == 10) {
					fields_value = economy_rate;
				} else if (i == 11) {
					fields_value = catches_taken_s;
				}
			} catch (Exception e) {

			}

			break;

		case R.id.buttonDone:
			// Each click passes the current nCount and then increments it, e.g. the first click
			// passes 0 and the next passes 1.
			dismissDialog(nCount++);
			break;

		case R.id.textName:
			dismissDialog(nCount++);
			i = (Integer) v.getTag();

			Intent intent = new Intent(getBaseContext(), PlayCardsActivity.class);
			intent.putExtra("card", cardItems.get(i));

			break;

		case R.id.linearScoreboard:

			break;

		case R.id.buttonScoreDone:
			dismissDialog(nCount++);
			break;
		}
	}

	/**
	 * Stored progress is reset and committed before Utills.home1 runs, so the next screen reads
	 * round 0, scores 0 and ininng_done 1.
	 */
	public void home(View v) {

		editor.putInt("round", 0);
		editor.putInt("win_match_ining", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.commit();
		Utills.home1(v, this, true);

	}

	/**
	 * Unlike the other navigation handlers, this one leaves the stored progress as it is and
	 * passes SinglePlayer.game_end on.
	 */
	public void single_player(View v) {

		Utills.single_player1(v, this, false, SinglePlayer.game_end);

	}

	/**
	 * Writes the same reset values as home before navigating; the order of the puts makes no
	 * difference because commit applies them together.
	 */
	public void ranking(View v) {

		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.commit();
		Utills.ranking1(v, this, true);

	}

	/**
	 * Writes the same reset values as home before handing off to Utills.quiz1.
	 */
	public void quiz(View v) {
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.commit();
		Utills.quiz1(v, this, true);

	}

	/**
	 * Writes the same reset values as home before handing off to Utills.more1.
	 */
	public void more(View v) {
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 1);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.commit();
		Utills.more1(v, this, true);

	}

	/**
	 * The message is used as the alert title, and ok both dismisses the alert and finishes the
	 * activity, so each caller's error ends this screen.
	 */
	public void dialog_show(String result) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(result);

		alert.setNegativeButton("ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				finish();
			}
		}).show();

	}

	/**
	 * The request runs in doInBackground off the UI thread; the progress dialog and all view work
	 * stay in onPreExecute and onPostExecute, which run on the UI thread.
	 */
	private class getDATA extends AsyncTask<Void, Void, String> {
		@Override
		public String doInBackground(Void... params) {
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// The literal sent here is used, not the operation field.
			nvp.add(new BasicNameValuePair("operation", "player_information"));
			nvp.add(new BasicNameValuePair("team_type", teamtype));
			nvp.add(new BasicNameValuePair("player_id", Player_id));
			// onPostExecute treats a null or empty reply as a failure.
			return Utills.postData(
					"http://api.cardgame.example/api_data/single_player.php",
					nvp);
		}

		@Override
		public void onPreExecute() {
			try {
				// If show throws, pd keeps its earlier value, and the guarded dismiss in
				// onPostExecute tolerates that.
				pd = ProgressDialog.show(Player_detail_info.this, "Info",
						"Please wait...");
			} catch (Exception e) {

			}

		}

		@Override
		public void onPostExecute(String result) {
			try {
				pd.dismiss();
			} catch (Exception e) {

			}
			// A null or empty reply sets game_over to "yes" and shows the not-found alert, which
			// closes the screen.
			if (result != null && result.length() > 0) {
				try {

					JSONObject json = new JSONObject(result);
					// Only a "success" value equal to "true", ignoring case, goes on to parse; any
					// other value shows the not-found alert.
					if (json.getString("success").equalsIgnoreCase("true")) {
						JSONArray jArr = json.getJSONArray("data");
						// Every element writes into the same fields, so with several elements the
						// last one's values win, and a key missing from a later element keeps the
						// earlier element's value.
						for (int i = 0; i < jArr.length(); i++) {
							JSONObject jobject = jArr.getJSONObject(i);

							// Each key has its own try, so a missing key throws inside it and
							// leaves that field as it was rather than stopping the parse.
							try {
								Team_name = jobject.getString("team_name");
							} catch (Exception e) {

							}
							try {
								bowling_strikerate = jobject
										.getString("bowling_strikerate");
							} catch (Exception e) {

							}
							try {
								economy_rate = jobject
										.getString("economy_rate");
							} catch (Exception e) {

							}
							try {
								bowling_average = jobject
										.getString("bowling_average");
							} catch (Exception e) {

							}
							try {
								catches_taken_s = jobject
										.getString("catches_taken");

								// An empty or missing catches value becomes "1", so the Catches
								// row never ends up blank.
								if (catches_taken_s.equalsIgnoreCase("")) {
									catches_taken_s = "1";
								}
							} catch (Exception e) {
								catches_taken_s = "1";
							}

							try {
								battinging_average = jobject
										.getString("batting_average");
							} catch (Exception e) {

							}
							try {
								battinging_strikerate = jobject
										.getString("batting_strikerate");
							} catch (Exception e) {

							}
							try {
								total_wickets = jobject
										.getString("total_wickets");
							} catch (Exception e) {

							}
							try {
								best_wicket_figure = jobject
										.getString("best_wicket_figure");
							} catch (Exception e) {

							}
							try {
								matches = jobject.getString("matches");
							} catch (Exception e) {

							}
							try {
								innings = jobject.getString("innings");
							} catch (Exception e) {

							}
							try {
								runs = jobject.getString("runs");
							} catch (Exception e) {

							}
							try {
								highest_runs_scored = jobject
										.getString("highest_runs_scored");
							} catch (Exception e) {

							}
							try {
								team_id = jobject.getString("team_id");
							} catch (Exception e) {

							}
							try {
								game_type = jobject.getString("game_type");
							} catch (Exception e) {

							}
							try {
								debut_against = jobject
										.getString("debut_against");
							} catch (Exception e) {

							}
							try {
								last_played_against = jobject
										.getString("last_played_against");
							} catch (Exception e) {

							}
							try {
								country_code = jobject
										.getString("country_code");
							} catch (Exception e) {

							}
							try {
								batting_style = jobject
										.getString("batting_style");
							} catch (Exception e) {

							}
							try {
								bowling_style = jobject
										.getString("bowling_style");
							} catch (Exception e) {

							}
							try {
								role = jobject.getString("role");
							} catch (Exception e) {

							}
							try {
								id_s = jobject.getString("id");
							} catch (Exception e) {

							}
							try {
								player_id = jobject.getString("player_id");
							} catch (Exception e) {

							}
							try {
								player_name = jobject.getString("player_name");
							} catch (Exception e) {

							}

							try {
								dob = jobject.getString("date_of_birth");
							} catch (Exception e) {

							}
							try {
								// Passed to Utills.showImage in showCards to load the flag image.
								Flag_url = jobject.getString("team_flag");
							} catch (Exception e) {

							}
							try {
								// "Role" with a capital R is a separate key from "role"; only the
								// lowercase one is shown, in the cap-number view.
								Role = jobject.getString("Role");
							} catch (Exception e) {

							}

						}
						// Runs even when the data array is empty, showing the default field
						// values.
						showCards();
					} else {
						dialog_show(teamtype + " record not found.");
					}

				} catch (Exception e) {
					// A malformed JSON response marks the game over and is shown as a not-found
					// record.
					game_over = "yes";
					dialog_show(teamtype + " record not found.");
				}
			} else {
				// Marks game_over only; the alert then closes the screen.
				game_over = "yes";
				dialog_show(teamtype + " record not found.");
			}

		}
	}
}
