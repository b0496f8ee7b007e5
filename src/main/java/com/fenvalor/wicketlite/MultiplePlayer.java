/*
 * Runs the multiplayer setup screen of a cricket card game. It fetches international and IPL team
 * lists from a server, lets the user pick a match format, a shared or own deck, a deck option and
 * a team name, then posts that setup to the server and opens PlayCardsActivity. onCreate resets
 * the saved match counters and starts getDATA, whose result fills the static team lists and sets
 * up the format spinner. The radio groups and the spinner listener rebuild the label list type and
 * the paired name and id lists through odidata, testdata, t20data and setadapter_ipl, all keyed by
 * team_type_s and share_deck. The shuffle button turns the labels into server option keys and
 * fills the comma-separated buffers before it starts get_send_information, which reads them.
 */
package com.fenvalor.wicketlite;

import XMLParser.DeckInfoItem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for both radio groups and for the add, remove and shuffle clicks, so
 * onCheckedChanged and onClick branch on the group or view id.
 */
public class MultiplePlayer extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	EditText Team_name;
	/**
	 * shp and editor point at the "TEXT" preferences; editor is created once in onCreate and
	 * reused by onClick, so it exists before any click can reach it.
	 */
	SharedPreferences shp;
	SharedPreferences.Editor editor;
	/**
	 * Filled only by getDATA.onPostExecute and recreated empty in each onCreate; being public
	 * static, they can be read from other classes without this instance.
	 */
	public static ArrayList<JSONData> IPL, international;
	ProgressDialog pd;
	public ArrayList<DeckInfoItem> superDeck = new ArrayList<DeckInfoItem>();
	public ArrayList<DeckInfoItem> subDeck = new ArrayList<DeckInfoItem>();
	Spinner superspinner1;
	EditText EditText01;
	TextView TextView02;
	LinearLayout addTeam;
	LinearLayout removeTeam;
	/**
	 * superadapter backs superspinner1 and is replaced by select_super_adp; subadapter is rebuilt
	 * over the name list by every data method.
	 */
	private ArrayAdapter<String> superadapter, subadapter;
	boolean bBack = false;
	/**
	 * Current format, one of "ODI", "Test", "T20" or "IPL"; the spinner and radio handlers branch
	 * on it, and get_send_information sends it as team_type.
	 */
	public static String team_type_s = "ODI";
	/**
	 * game_end is passed to Utills.single_player1 and set to "no" once the server accepts a game.
	 */
	public static String opponent_team = "", game_end = "yes";
	static String country_name = "";
	/**
	 * share_deck "1" means every player draws from one deck and "2" means each has their own; it
	 * starts at "2" to match radio1, which onCreate checks.
	 */
	String team_id_selected = "", share_deck = "2";
	/**
	 * Rebuilt on each shuffle with one entry, the typed team name; get_send_information derives
	 * player_sequence from its size.
	 */
	public static ArrayList<String> Player_name = new ArrayList<String>();
	public static int itemNo = 0;
	String c_name = "", c_name_3rd = "", opponent_team_3rd = "", c_name_4rd = "",
			opponent_team_4rd = "";
	/**
	 * Option keys and option values are added in the same order, so index i of both lists
	 * describes the same deck; own-deck play adds the player's entry and then the opponent's.
	 */
	ArrayList<String> Selected_option_player = new ArrayList<String>();
	ArrayList<String> Selected_option_value_palyer = new ArrayList<String>();
	/**
	 * name holds the labels of the current sub-list and id the server key at the same index; type
	 * holds the labels of superspinner1, which onItemSelected reads by position.
	 */
	ArrayList<String> name = new ArrayList<String>();
	ArrayList<String> type = new ArrayList<String>();
	ArrayList<String> id = new ArrayList<String>();
	/**
	 * nOpponentCount stays between 1 and 3 through the add and remove buttons; touchspiner turns 1
	 * at the first spinner selection and never goes back to 0.
	 */
	int nShareDeck = 0, nOpponentCount = 1, touchspiner = 0;
	/**
	 * selected_option starts as a spinner label and is rewritten in place to a server key during a
	 * shuffle; selected_era holds a value only for the era option and is cleared for any other
	 * option.
	 */
	String selected_option = "";
	String selected_era;
	String opponent_selected_era;
	String opponent_selected_option = "";
	String opponent_selected_option_3rd = "";
	String opponent_selected_option_4th = "";
	public static String PRIVATE_BASE_KEY = "";

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen, portrait and no title are set before setContentView, since a window feature
		// cannot be requested once content has been added.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.multiple_player);
		TextView02 = (TextView) findViewById(R.id.TextView02);
		EditText01 = (EditText) findViewById(R.id.EditText01);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The underline flag plus the HTML text keep the "Top 50:" link underlined; clicking it
		// shows the two deck modes.
		TextView02.setPaintFlags(TextView02.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		TextView02.setText(Html.fromHtml("<u>Top 50:</u>").toString());
		// Zeroes the running match counters under "TEXT" so each setup starts from a clean score;
		// the shuffle button resets them again.
		shp = getSharedPreferences("TEXT", MODE_PRIVATE);
		editor = shp.edit();
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 0);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.putInt("opponent_score", 0);
		editor.commit();
		// The lists are recreated before getDATA runs, so a skipped or failed fetch leaves them
		// empty, and every sub-list built from them is empty too.
		IPL = new ArrayList<JSONData>();
		international = new ArrayList<JSONData>();
		// Without a network only a toast appears, and the format spinner gets no adapter until a
		// format radio button is pressed.
		if (Utills.isNetworkconn(getApplicationContext())) {
			new getDATA().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Network Issue",
					Toast.LENGTH_LONG).show();
		}
		superspinner1 = (Spinner) findViewById(R.id.superspiner1);
		addTeam = (LinearLayout) findViewById(R.id.addTeam);
		removeTeam = (LinearLayout) findViewById(R.id.removeTeam);
		removeTeam.setVisibility(View.INVISIBLE);

		addTeam.setOnClickListener(this);
		removeTeam.setOnClickListener(this);
		Team_name = (EditText) findViewById(R.id.EditText01);

		TextView02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_show("1. (Each Team Name is dealt at random the same Top 50 e.g. IPL Twenty20 Top 50) or \n 2. (Each Team Name can have their own Top 50 e.g. Indian Top 50 Test All Time v Australian Top 50 Test All Time)");
			}
		});
		superspinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// type.get(position) is valid because select_super_adp always builds the spinner's
				// adapter over the type list itself, so positions and labels line up.
				selected_option = type.get(position);

				touchspiner = 1;
				// For ODI the spinner position is shifted by one, so position 0 fills list 1.
				// odidata(0) is only used when a radio button changes. Test uses the position as
				// it is, but a shared Test deck lists All Time, By Country, By Era and By
				// Statistic: testdata 3, 2, 1 and 0.
				if (team_type_s.equalsIgnoreCase("ODI")) {
					if (position == 0)
						odidata(1, touchspiner);
					if (position == 1)
						odidata(2, touchspiner);
					if (position == 2)
						odidata(3, touchspiner);
					if (position == 3)
						odidata(4, touchspiner);
				}
				if (team_type_s.equalsIgnoreCase("Test")) {
					if (position == 0)
						testdata(share_deck.equalsIgnoreCase("1") ? 3 : 0, touchspiner);
					if (position == 1)
						testdata(share_deck.equalsIgnoreCase("1") ? 2 : 1, touchspiner);
					if (position == 2)
						testdata(share_deck.equalsIgnoreCase("1") ? 1 : 2, touchspiner);
					if (position == 3)
						testdata(share_deck.equalsIgnoreCase("1") ? 0 : 3, touchspiner);
				}
				// The T20 and IPL label lists have one entry each, so their position is not
				// checked.
				if (team_type_s.equalsIgnoreCase("T20"))
					t20data(touchspiner);
				if (team_type_s.equalsIgnoreCase("IPL"))
					setadapter_ipl();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		Button btnShuffle = (Button) findViewById(R.id.buttonShuffle);
		btnShuffle.setOnClickListener(this);
		RadioGroup radioGameFormat = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGameFormat.setOnCheckedChangeListener(this);
		// radio1 is checked before the listener is attached, so that first check does not run
		// onCheckedChanged and its deck-mode dialog.
		RadioGroup radioShareDeck = (RadioGroup) findViewById(R.id.radioGroup2);
		radioShareDeck.check(R.id.radio1);
		radioShareDeck.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Format group: each choice sets team_type_s, refills type with the labels for the current
		// deck mode and rebuilds the sub-list. select_super_adp then gives the spinner a new
		// adapter, and the selection it reports runs onItemSelected, which rebuilds the sub-list
		// once more for position 0.
		if (group.getId() == R.id.radioGroup1) {
			if (checkedId == R.id.radioFormat1) {
				team_type_s = "ODI";
				type.clear();
				if (share_deck.equalsIgnoreCase("1")) {

					type.clear();
					type.add("Top 50 By Statistic");
					type.add("Top 50 By Era");
					type.add("Top 50 By Country");

					select_super_adp(type);

					odidata(0, 0);
				} else {
					type.add("Current Squads");
					type.add("Top 50 By Era");
					type.add("Top 50 By Country");

					select_super_adp(type);
					odidata(0, 0);
				}

			}
			if (checkedId == R.id.radioFormat2) {
				team_type_s = "Test";
				type.clear();
				if (share_deck.equalsIgnoreCase("1")) {

					type.clear();
					type.add("Top 50 All Time");
					type.add("Top 50 By Country");
					type.add("Top 50 By Era");
					type.add("Top 50 By Statistic");

					select_super_adp(type);
					// With a shared deck, Test calls odidata(0), which gives the single entry "All
					// Player" with id "All".
					odidata(0, 0);
				} else {
					type.add("Current Squads");
					type.add("Top 50 By Era");
					type.add("Top 50 By Country");
					type.add("Top 50 All Time");

					select_super_adp(type);
					testdata(0, 0);
				}
			}
			if (checkedId == R.id.ipl) {

				team_type_s = "IPL";
				type.clear();
				type.add("IPL");
				select_super_adp(type);
				setadapter_ipl();
			}
			if (checkedId == R.id.radioFormat3) {
				team_type_s = "T20";
				type.clear();
				type.add("T20");
				select_super_adp(type);

				t20data(0);
			}
		} else if (group.getId() == R.id.radioGroup2) {
			if (checkedId == R.id.radio0) {
				share_deck = "1";
				LinearLayout linear = (LinearLayout) findViewById(R.id.LinearLayout01);
				linear.setVisibility(View.GONE);
				// Test keeps its four shared labels. Every other format falls into the else branch
				// and gets the three ODI shared labels, which the IPL and T20 blocks below then
				// replace with their single label. nShareDeck is set to 1 only in that else
				// branch.
				if (team_type_s.equalsIgnoreCase("Test")) {
					type.clear();
					type.add("Top 50 All Time");
					type.add("Top 50 By Country");
					type.add("Top 50 By Era");
					type.add("Top 50 By Statistic");
					select_super_adp(type);
					odidata(0, 0);

				} else {
					type.clear();
					type.add("Top 50 By Statistic");
					type.add("Top 50 By Era");
					type.add("Top 50 By Country");
					select_super_adp(type);
					odidata(0, 0);
					nShareDeck = 1;
				}
				if (team_type_s.equalsIgnoreCase("IPL")) {
					team_type_s = "IPL";
					type.clear();
					type.add("IPL");

					select_super_adp(type);
					setadapter_ipl();
				}
				if (team_type_s.equalsIgnoreCase("T20")) {
					team_type_s = "T20";
					type.clear();
					type.add("T20");
					select_super_adp(type);

					t20data(0);
				}
				dialog_show("Each Player is dealt Card from the same deck");

			} else if (checkedId == R.id.radio1) {
				// Shows LinearLayout01 again and rebuilds only the sub-list; type and the format
				// spinner keep the labels they had in shared mode, and touchspiner is passed
				// through unchanged.
				share_deck = "2";
				LinearLayout linear = (LinearLayout) findViewById(R.id.LinearLayout01);
				linear.setVisibility(View.VISIBLE);
				nShareDeck = 0;
				if (team_type_s.equalsIgnoreCase("ODI"))
					odidata(0, touchspiner);
				if (team_type_s.equalsIgnoreCase("Test"))
					testdata(0, touchspiner);
				if (team_type_s.equalsIgnoreCase("T20"))
					t20data(touchspiner);
				if (team_type_s.equalsIgnoreCase("IPL")) {
					setadapter_ipl();
				}
				dialog_show("Each player can have their own deck. e.g India 2011 vs Top50 legands");

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Add and remove move nOpponentCount through 1, 2 and 3. Add at 1 shows remove and add at
		// 2 hides add; remove at 3 shows add and remove at 2 hides remove. Hiding the button at
		// each end keeps the count in range, and both deck modes behave the same.
		case R.id.addTeam: {
			if (share_deck.equalsIgnoreCase("1")) {
				if (nOpponentCount == 1) {
					nOpponentCount++;
					removeTeam.setVisibility(View.VISIBLE);
				} else if (nOpponentCount == 2) {
					nOpponentCount++;
					addTeam.setVisibility(View.INVISIBLE);
				}
			} else {
				if (nOpponentCount == 1) {
					nOpponentCount++;
					removeTeam.setVisibility(View.VISIBLE);
				} else if (nOpponentCount == 2) {
					nOpponentCount++;
					addTeam.setVisibility(View.INVISIBLE);
				}
			}
		}
			break;

		case R.id.removeTeam: {
			if (share_deck.equalsIgnoreCase("1")) {
				if (nOpponentCount == 3) {
					nOpponentCount--;
					addTeam.setVisibility(View.VISIBLE);
				} else if (nOpponentCount == 2) {
					nOpponentCount--;
					removeTeam.setVisibility(View.INVISIBLE);
				}
			} else {
				if (nOpponentCount == 3) {
					nOpponentCount--;
					addTeam.setVisibility(View.VISIBLE);
				} else if (nOpponentCount == 2) {
					nOpponentCount--;
					removeTeam.setVisibility(View.INVISIBLE);
				}
			}
		}
			break;

		case R.id.buttonBack: {
			finish();
		}
			break;
		// Fresh buffers on every press, so nothing from an earlier shuffle is sent again.
		case R.id.buttonShuffle: {
			Send_server_palyer = new StringBuffer();
			player_sequence = new StringBuffer();
			Send_Selected_option_player = new StringBuffer();
			Send_Selected_option_value_palyer = new StringBuffer();
			country_name = c_name;

			// Resets the per-player wins and scores and the sequence marker under "TEXT" before a
			// new game is requested.
			editor.putString("player_sequence", "0");
			editor.putInt("Player_one_win", 0);
			editor.putInt("Player_two_win", 0);
			editor.putInt("Player_three_win", 0);
			editor.putInt("Player_four_win", 0);
			editor.putInt("Player_one_score", 0);
			editor.putInt("Player_two_score", 0);
			editor.putInt("Player_three_score", 0);
			editor.putInt("Player_four_score", 0);
			editor.commit();

			// "all_player" values become "All", the id the sub-lists use for every player.
			if (opponent_team.equalsIgnoreCase("all_player")) {
				opponent_team = ("All");
			}
			if (opponent_team_3rd.equalsIgnoreCase("all_player")) {
				opponent_team_3rd = ("All");
			}
			if (opponent_team_4rd.equalsIgnoreCase("all_player")) {
				opponent_team_4rd = ("All");
			}
			if (team_id_selected.equalsIgnoreCase("all_player")) {
				team_id_selected = ("All");
			}

			// This must run before the label is rewritten below. For an era option the chosen
			// spinner value is an era: it is copied into selected_era and sent as the value.
			if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
				selected_era = team_id_selected;
			}

			// map the spinner labels to the option keys the server expects
			if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
				selected_option = ("top50_by_era");
			} else {
				selected_era = "";
			}

			// The label is rewritten in place, so each check sees the result of the checks above
			// it. A label that matches no case, such as "" before any selection, is sent as it is.
			// Example: "Top 50 By Country" becomes "top50_by_country", and "T20" and "IPL" both
			// become "current_squad".
			if (selected_option.equalsIgnoreCase("All Time")) {
				selected_option = ("all_time");
			}
			if (selected_option.equalsIgnoreCase("Current")) {
				selected_option = ("Current");
			}
			if (selected_option.equalsIgnoreCase("top 50 by statistic")) {
				selected_option = ("top50_statistic");
			}
			if (selected_option.equalsIgnoreCase("Top 50 All Time")) {
				selected_option = ("top50_all_time");
			}
			if (selected_option.equalsIgnoreCase("Current Squads")) {
				selected_option = ("current_squad");
			}
			if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
				selected_option = ("top50_by_era");
			}
			if (selected_option.equalsIgnoreCase("Top 50 By Country")) {
				selected_option = ("top50_by_country");
			}

			if (selected_option.equalsIgnoreCase("T20")) {
				selected_option = ("current_squad");
			}
			if (selected_option.equalsIgnoreCase("IPL")) {
				selected_option = ("current_squad");
			}

			// Only own-deck mode maps the opponent options; opponent_selected_era takes
			// opponent_team for the era option, the same way selected_era takes team_id_selected
			// above.
			if (share_deck.equalsIgnoreCase("2")) {

				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_era = opponent_team;
				}

				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option = ("top50_by_era");
				} else {
					opponent_selected_era = "";
				}

				if (opponent_team.equalsIgnoreCase("all_player")) {
					opponent_team = ("All");
				}
				if (opponent_team_3rd.equalsIgnoreCase("all_player")) {
					opponent_team_3rd = ("All");
				}
				if (opponent_team_4rd.equalsIgnoreCase("all_player")) {
					opponent_team_4rd = ("All");
				}
				if (team_id_selected.equalsIgnoreCase("all_player")) {
					team_id_selected = ("All");
				}
				if (opponent_selected_option.equalsIgnoreCase("All Time")) {
					opponent_selected_option = ("all_time");
				}
				if (opponent_selected_option.equalsIgnoreCase("Current")) {
					opponent_selected_option = ("Current");
				}
				// Opponent labels also include "World Cap 2011", mapped to "world_cup_2011"; the
				// player's own option has no such case.
				if (opponent_selected_option.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option = ("world_cup_2011");
				}
				if (opponent_selected_option.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option = ("current_squad");
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option = ("top50_by_era");
				}
				if (opponent_selected_option
						.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option = ("top50_by_country");
				}

				if (opponent_selected_option
						.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option = ("top50_statistic");
				}
				if (opponent_selected_option.equalsIgnoreCase("T20")) {
					opponent_selected_option = ("current_squad");
				}
				if (opponent_selected_option.equalsIgnoreCase("IPL")) {
					opponent_selected_option = ("current_squad");
				}

				if (opponent_selected_option_3rd
						.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_3rd = ("top50_by_era");
				}

				if (opponent_selected_option_3rd.equalsIgnoreCase("All Time")) {
					opponent_selected_option_3rd = ("all_time");
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Current")) {
					opponent_selected_option_3rd = ("Current");
				}
				if (opponent_selected_option_3rd
						.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option_3rd = ("world_cup_2011");
				}
				if (opponent_selected_option_3rd
						.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option_3rd = ("current_squad");
				}
				if (opponent_selected_option_3rd
						.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_3rd = ("top50_by_era");
				}
				if (opponent_selected_option_3rd
						.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option_3rd = ("top50_by_country");
				}

				if (opponent_selected_option_3rd
						.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option_3rd = ("top50_statistic");
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("T20")) {
					opponent_selected_option_3rd = ("current_squad");
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("IPL")) {
					opponent_selected_option_3rd = ("current_squad");
				}

				if (opponent_selected_option_4th
						.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_4th = ("top50_by_era");
				}

				if (opponent_selected_option_4th.equalsIgnoreCase("All Time")) {
					opponent_selected_option_4th = ("all_time");
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Current")) {
					opponent_selected_option_4th = ("Current");
				}
				if (opponent_selected_option_4th
						.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option_4th = ("world_cup_2011");
				}
				if (opponent_selected_option_4th
						.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option_4th = ("current_squad");
				}
				if (opponent_selected_option_4th
						.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_4th = ("top50_by_era");
				}
				if (opponent_selected_option_4th
						.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option_4th = ("top50_by_country");
				}

				if (opponent_selected_option_4th
						.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option_4th = ("top50_statistic");
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("T20")) {
					opponent_selected_option_4th = ("current_squad");
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("IPL")) {
					opponent_selected_option_4th = ("current_squad");
				}

				// The raw text is checked without trimming, so a name of only spaces passes here
				// and fills the buffers, yet the trimmed check at the end still stops the request.
				if (!Team_name.getText().toString().equalsIgnoreCase("")) {
					shp = getSharedPreferences("TEXT", MODE_PRIVATE);
					editor.putInt("round", 0);
					editor.putInt("my_Score", 0);
					editor.putInt("ininng_done", 0);
					editor.putInt("opponent_score", 0);
					editor.putInt("win_match_ining", 0);
					editor.putInt("opponent_score", 0);
					editor.commit();

					// Without a network the buffers stay empty, so the final check starts no
					// request and shows no message.
					if (Utills.isNetworkconn(getApplicationContext())) {
						Player_name.clear();
						Selected_option_player.clear();
						Selected_option_value_palyer.clear();
						// Player_name gets one entry and each option list gets two, the player's
						// and then the opponent's. Each value is appended with a trailing comma,
						// for example "top50_by_country,current_squad,", which
						// get_send_information trims before sending.
						Player_name.add(EditText01.getText().toString());
						Selected_option_player.add(selected_option);

						Selected_option_player.add(opponent_selected_option);

						Selected_option_value_palyer.add(team_id_selected);
						Selected_option_value_palyer.add(opponent_team);

						for (int i = 0; i < Player_name.size(); i++) {
							String name = Player_name.get(i).toString() + ",";
							Send_server_palyer.append(name);
						}

						for (int i = 0; i < Selected_option_value_palyer.size(); i++) {
							String name = Selected_option_value_palyer.get(i)
									.toString()
									+ ",";
							Send_Selected_option_value_palyer.append(name);
						}

						for (int i = 0; i < Selected_option_player.size(); i++) {
							String name = Selected_option_player.get(i)
									.toString()
									+ ",";
							Send_Selected_option_player.append(name);
						}
					}

				}

			}
			// Shared deck: one player, one option and one value, with no network or name check at
			// this point. The loop runs once because Player_name has one entry, and it always
			// reads index 0 of the option lists.
			if (share_deck.equalsIgnoreCase("1")) {
				Player_name.clear();
				Selected_option_player.clear();
				Selected_option_value_palyer.clear();
				Player_name.add(EditText01.getText().toString());
				Selected_option_player.add(selected_option);

				Selected_option_value_palyer.add(team_id_selected);
				for (int i = 0; i < Player_name.size(); i++) {
					String name = Player_name.get(i).toString() + ",";
					String option_player = Selected_option_player.get(0)
							.toString() + ",";
					Send_Selected_option_player.append(option_player);

					String option_value_palyer = Selected_option_value_palyer
							.get(0).toString() + ",";
					Send_Selected_option_value_palyer
							.append(option_value_palyer);
					Send_server_palyer.append(name);
				}
			}
			// An empty trimmed name shows the prompt. Otherwise the request runs only if a name
			// was buffered, which in own-deck mode also needs a network connection.
			if (EditText01.getText().toString().trim().equalsIgnoreCase("")) {
				dialog_show("Please Enter All Team Names");
			} else if (Send_server_palyer.length() > 0) {
				new get_send_information().execute();
			}

		}
			break;

		default:
			break;
		}
	}

	/**
	 * Created on each shuffle and read by get_send_information on its background thread. They are
	 * null until the first shuffle, and that shuffle is the only place that starts the task.
	 */
	StringBuffer Send_Selected_option_player, Send_Selected_option_value_palyer,
			Send_server_palyer;
	StringBuffer player_sequence;

	/**
	 * Navigation handlers hand the view and this activity to Utills; single_player also passes
	 * game_end.
	 */
	public void home(View v) {
		Utills.home1(v, this, true);
	}

	public void single_player(View v) {
		Utills.single_player1(v, this, false, game_end);
	}

	public void ranking(View v) {
		Utills.ranking1(v, this, true);
	}

	public void quiz(View v) {
		Utills.quiz1(v, this, true);
	}

	public void more(View v) {
		Utills.more1(v, this, true);
	}

	/**
	 * Shows a message with no title and one "ok" button that only dismisses it; hints, deck-mode
	 * notes and errors all use it.
	 */
	public void dialog_show(String result) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(null);
		alert.setMessage(result);
		alert.setNegativeButton("ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * With a shared deck the sub-list is the single "All Player" entry with id "All", and the
	 * method returns early. Otherwise name and id are filled from IPL in the same order, so
	 * name[i] and id[i] come from the same team. An empty IPL list, as after a failed fetch, gives
	 * empty lists.
	 */
	public void setadapter_ipl() {
		if (share_deck.equalsIgnoreCase("1")) {
			name.clear();
			name.add("All Player");
			id.clear();
			id.add("All");
			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			return;
		}
		name.clear();
		for (int i = 0; i < IPL.size(); i++) {
			name.add(IPL.get(i).team_name);
		}
		id.clear();
		for (int i = 0; i < IPL.size(); i++) {
			id.add(IPL.get(i).team_id);
		}
		subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
				android.R.layout.simple_spinner_item, name);
		subadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * Rebuilds name, id and subadapter for an ODI sub-list picked by no: radio changes pass 0, and
	 * spinner positions 0 to 2 pass 1 to 3. Any other value leaves the lists as they were.
	 */
	public void odidata(int no, int select) {
		if (no == 0) {

			if (!share_deck.equalsIgnoreCase("1")) {
				name.clear();
				for (int i = 0; i < international.size(); i++) {
					name.add(international.get(i).team_name);
				}
				id.clear();
				for (int i = 0; i < international.size(); i++) {
					id.add(international.get(i).team_id);
				}
				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} else {
				name.clear();
				name.add("All Player");
				id.clear();
				id.add("All");
				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			}
		}
		// Shared statistics labels are paired by index with server keys; for example "Run Scores"
		// at index 3 goes with "runs".
		if (no == 1) {

			if (!share_deck.equalsIgnoreCase("1")) {
				name.clear();
				for (int i = 0; i < international.size(); i++) {
					name.add(international.get(i).team_name);
				}
				id.clear();
				for (int i = 0; i < international.size(); i++) {
					id.add(international.get(i).team_id);
				}
				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} else {
				name.clear();
				name.add("Batting Average");
				name.add("Bolowing Average");
				name.add("Matche Played");
				name.add("Run Scores");
				name.add("Wicket Taken");

				id.clear();

				id.add("batting_average");
				id.add("bowling_strikerate");
				id.add("matches");
				id.add("runs");
				id.add("total_wickets");

				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			}
		}
		// The era list is the same in both deck modes. Here "All Time" maps to "All" and "Current"
		// to "current", while testdata uses "all_time" and "Current".
		if (no == 2) {
			if (share_deck.equalsIgnoreCase("1")) {
				name.clear();
				name.add("All Time");
				name.add("Current");
				name.add("1970s");
				name.add("1980s");
				name.add("1990s");
				name.add("2000s");

				id.clear();
				id.add("All");
				id.add("current");
				id.add("1970s");
				id.add("1980s");
				id.add("1990s");
				id.add("2000s");

				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} else {

				name.clear();
				name.add("All Time");
				name.add("Current");
				name.add("1970s");
				name.add("1980s");
				name.add("1990s");
				name.add("2000s");

				id.clear();
				id.add("All");
				id.add("current");
				id.add("1970s");
				id.add("1980s");
				id.add("1990s");
				id.add("2000s");

				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		}
		// By Country always lists the international teams, whatever the deck mode.
		if (no == 3) {
			name.clear();
			for (int i = 0; i < international.size(); i++) {
				name.add(international.get(i).team_name);
			}
			id.clear();
			for (int i = 0; i < international.size(); i++) {
				id.add(international.get(i).team_id);
			}
			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
	}

	/**
	 * Same pattern as odidata, for Test, with no set by the slot onItemSelected picks: 0 gives the
	 * teams, or the statistics with a shared deck; 1 gives the eras; 2 the teams; 3 the single
	 * "All Player" entry.
	 */
	public void testdata(int no, int select) {
		if (no == 0) {
			if (!share_deck.equalsIgnoreCase("1")) {
				name.clear();
				for (int i = 0; i < international.size(); i++) {
					name.add(international.get(i).team_name);
				}

				id.clear();
				for (int i = 0; i < international.size(); i++) {
					id.add(international.get(i).team_id);
				}

				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} else {
				// The Test statistics use a different order from ODI, so the same label sits at
				// another index: "Run Scores" is index 0 here and goes with "runs".
				name.clear();
				name.add("Run Scores");
				name.add("Match Played");
				name.add("Batting Average");
				name.add("Wicket Taken");
				name.add("Bolowing Average");

				id.clear();
				id.add("runs");
				id.add("matches");
				id.add("batting_average");
				id.add("total_wickets");
				id.add("bowling_strikerate");

				subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		}
		// Twelve eras in a fixed, non-chronological order. The label "2012 " keeps its trailing
		// space and maps to "2012_Test_cricketers"; the id at the chosen index is what gets sent.
		if (no == 1) {
			name.clear();
			name.add("All Time");
			name.add("Current");
			name.add("1960s");
			name.add("1970s");
			name.add("1980s");
			name.add("1990s");
			name.add("2000s");
			name.add("1950s");
			name.add("1940s");
			name.add("1930s");
			name.add("1920s");
			name.add("2012 ");

			id.clear();
			id.add("all_time");
			id.add("Current");
			id.add("1960s");
			id.add("1970s");
			id.add("1980s");
			id.add("1990s");
			id.add("2000s");
			id.add("1950s");
			id.add("1940s");
			id.add("1930s");
			id.add("1920s");
			id.add("2012_Test_cricketers");

			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		if (no == 2) {
			name.clear();
			for (int i = 0; i < international.size(); i++) {
				name.add(international.get(i).team_name);
			}

			id.clear();
			for (int i = 0; i < international.size(); i++) {
				id.add(international.get(i).team_id);
			}
			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		// One entry that stands for every player, with id "All".
		if (no == 3) {
			name.clear();
			name.add("All Player");

			id.clear();
			id.add("All");

			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

	}

	/**
	 * With their own decks players see every international team. With a shared deck there is only
	 * "All Player", and the format spinner is given its adapter unless it has it already.
	 */
	public void t20data(int select) {
		if (!share_deck.equalsIgnoreCase("1")) {
			name.clear();
			for (int i = 0; i < international.size(); i++) {
				name.add(international.get(i).team_name);
			}
			id.clear();
			for (int i = 0; i < international.size(); i++) {
				id.add(international.get(i).team_id);
			}
			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else {

			name.clear();
			name.add("All Player");
			id.clear();
			id.add("All");
			subadapter = new ArrayAdapter<String>(MultiplePlayer.this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Setting an adapter again reports a selection again, which would call this anew.
			if (superspinner1.getAdapter() != superadapter) {
				superspinner1.setAdapter(superadapter);
			}
		}
	}

	/**
	 * The adapter is built over the given list object itself, so it and type share one list.
	 * Assigning it to superspinner1 makes the spinner report a selection, which runs
	 * onItemSelected.
	 */
	public void select_super_adp(ArrayList<String> select) {
		superadapter = new ArrayAdapter<String>(MultiplePlayer.this,
				android.R.layout.simple_spinner_item, select);
		superadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		superspinner1.setAdapter(superadapter);
	}

	/**
	 * Fetches the team lists by posting operation=team_list. The progress dialog is shown and
	 * dismissed with any error swallowed, so a dialog that cannot show does not stop the fetch.
	 */
	private class getDATA extends AsyncTask<Void, Void, String> {
		@Override
		public String doInBackground(Void... params) {
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "team_list"));
			return Utills.postData(
					"http://api.cricket-cards.example/api_data/single_player.php",
					nvp);
		}

		@Override
		public void onPreExecute() {
			try {
				pd = ProgressDialog.show(MultiplePlayer.this, "Info",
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
			JSONObject obj;
			// Both lists are cleared first, so a reply that fails to parse leaves them empty
			// rather than stale.
			IPL.clear();
			international.clear();
			if (response != null && response.length() > 0) {
				try {
					obj = new JSONObject(response);
					// Only a "success" of "true", in any case, fills the lists. Each field is read
					// in its own try, so a team with a missing field still enters its list, with
					// whatever JSONData holds for that field.
					if (obj.getString("success").equalsIgnoreCase("true")) {
						JSONArray jsonarray_international = obj
								.getJSONArray("International");
						JSONArray jsonarray_ipl = obj.getJSONArray("IPL");
						for (int i = 0; i < jsonarray_international.length(); i++) {
							JSONData data = new JSONData();
							JSONObject jsonObject = jsonarray_international
									.getJSONObject(i);
							try {
								data.id = jsonObject.getString("id");
							} catch (Exception e) {

							}
							try {
								data.team_name = jsonObject
										.getString("team_name");
							} catch (Exception e) {

							}
							try {
								data.team_id = jsonObject.getString("team_id");
							} catch (Exception e) {

							}
							try {
								data.team_type = jsonObject
										.getString("team_type");
							} catch (Exception e) {

							}
							international.add(data);
						}
						for (int i = 0; i < jsonarray_ipl.length(); i++) {
							JSONData data = new JSONData();
							JSONObject jsonObject = jsonarray_ipl
									.getJSONObject(i);
							try {
								data.id = jsonObject.getString("id");
							} catch (Exception e) {

							}
							try {
								data.team_name = jsonObject
										.getString("team_name");
							} catch (Exception e) {

							}
							try {
								data.team_id = jsonObject.getString("team_id");
							} catch (Exception e) {

							}
							try {
								data.team_type = jsonObject
										.getString("team_type");
							} catch (Exception e) {

							}
							IPL.add(data);
						}
					}
				} catch (Exception e) {
				}
				// Runs for any non-empty reply, even one that failed to parse: the format resets
				// to ODI with the own-deck labels, whatever share_deck is. odidata(0, 0) fills the
				// sub-list first, then the selection reported by select_super_adp rebuilds it for
				// position 0. A null or empty reply leaves the spinner untouched.
				team_type_s = "ODI";
				type.clear();

				type.add("Current Squads");
				type.add("Top 50 By Era");
				type.add("Top 50 By Country");

				odidata(0, 0);

				select_super_adp(type);
			}
		}
	}

	/**
	 * Posts the player setup. The buffers, Player_name and team_type_s are read on the background
	 * thread as they stand when doInBackground runs.
	 */
	private class get_send_information extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// The device id from TelephonyManager is sent along with the setup.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = telephonyManager.getDeviceId();
			String sequence;
			// player_sequence gets one index per name. With the single name the shown paths add,
			// it becomes "0,", which is sent as "0".
			for (int i = 0; i < Player_name.size(); i++) {
				sequence = i + ",";
				player_sequence.append(sequence);
			}
			// each list is sent without its trailing comma
			nvp.add(new BasicNameValuePair("team_type", team_type_s));
			nvp.add(new BasicNameValuePair("operation",
					"players_playing_information"));
			// substring(0, length - 1) needs a non-empty buffer. onClick starts this task only
			// when the name buffer is non-empty, and it fills the option and value buffers in the
			// same step.
			nvp.add(new BasicNameValuePair("player_name", Send_server_palyer
					.toString().substring(0,
							Send_server_palyer.length() - 1)));
			nvp.add(new BasicNameValuePair("selected_option",
					Send_Selected_option_player.toString().substring(0,
							Send_Selected_option_player.length() - 1)));
			nvp.add(new BasicNameValuePair("selected_option_value",
					Send_Selected_option_value_palyer.toString().substring(0,
							Send_Selected_option_value_palyer.length() - 1)));

			nvp.add(new BasicNameValuePair("device_id", device_id));
			nvp.add(new BasicNameValuePair("player_sequence", player_sequence
					.toString().substring(0, player_sequence.length() - 1)));
			return Utills.postData(
					"http://cricket-cards.example/api_data/single_player.php", nvp);
		}

		@Override
		public void onPreExecute() {
			try {
				pd = ProgressDialog.show(MultiplePlayer.this, "Info",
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
			JSONObject obj;

			if (response != null && response.length() > 0) {
				try {

					obj = new JSONObject(response);
					// Only a "success" of "true" marks game_end "no" and opens PlayCardsActivity.
					// A false flag or an empty reply shows "Try Again", while a reply that fails
					// to parse shows nothing at all.
					if (obj.getString("success").equalsIgnoreCase("true")) {
						game_end = "no";
						Intent In = new Intent(MultiplePlayer.this,
								PlayCardsActivity.class);
						startActivity(In);

					} else {
						dialog_show("Try Again");
					}

				} catch (Exception e) {
				}

			} else {
				dialog_show("Try Again");
			}
		}
	}
}
