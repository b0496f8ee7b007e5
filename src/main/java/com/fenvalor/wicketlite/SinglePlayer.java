/*
 * Sets up a card game before play: the format, whether players share one deck, and a category and
 * item for each player. On open it zeroes the stored game counters and fetches the team lists into
 * international and IPL; the reply rebuilds the four super spinners (categories, held in type) and
 * the four sub spinners (items, filled by odidata, testdata, t20data or setadapter_ipl). Picking a
 * category rebuilds the paired sub list, and picking an item stores its label and id in per-player
 * fields. The shuffle button turns the labels into server keys and joins names, keys and ids into
 * comma lists, which get_send_information posts before opening PlayCardsActivity on success. The
 * format buttons respond only in Single mode; in Multi mode the gameType extra fixes the format.
 */
package com.fenvalor.wicketlite;

import XMLParser.DeckInfoItem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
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
 * Acts as the listener for both radio groups and for the shuffle, add team, remove team and back
 * clicks. The sub spinners and the later super spinner registrations use anonymous listeners
 * declared in onCreate.
 */
public class SinglePlayer extends Activity implements OnCheckedChangeListener,
		OnItemSelectedListener, OnClickListener {
	/**
	 * TextView01 shows the mode title; TextView02 is the underlined "Top 50:" text that opens the
	 * help dialog about the two deck rules.
	 */
	TextView TextView01, TextView02;
	/**
	 * Label of the category picked in superspinner1. The shuffle handler rewrites it in place to a
	 * server key, so "Top 50 By Country" becomes "top50_by_country".
	 */
	String selected_option = "";
	/**
	 * Category for player two, from superspinner2. Its starting value is already a server key, so
	 * no rename is needed when it is sent before any pick replaces it.
	 */
	String opponent_selected_option = "current_squad";
	/**
	 * Current format, one of "ODI", "Test", "IPL" or "T20"; every super listener reads it to
	 * choose a fill method, and it is posted as team_type. Being static, it keeps its last value
	 * for the next instance of this screen in the same process.
	 */
	public static String team_type_s = "ODI";
	/**
	 * Id picked in subspinner2, posted as player two's option value; for an era category it is
	 * also copied into opponent_selected_era.
	 */
	public static String opponent_team = "AUS";
	/**
	 * Set to "no" once a game from this screen has started, and passed to Utills.single_player1 by
	 * the single_player handler.
	 */
	public static String game_end = "yes";

	/**
	 * superadapter is the one adapter shared by all four super spinners, rebuilt over type by
	 * select_super_adp; t20data compares against it to avoid setting it twice.
	 */
	@SuppressWarnings("deprecation")
	private ArrayAdapter<String> superadapter;
	/**
	 * Most recent sub list adapter. Each fill method replaces it, and the sub spinners that method
	 * targets receive it.
	 */
	private ArrayAdapter<String> subadapter;

	public ArrayList<DeckInfoItem> superDeck = new ArrayList<DeckInfoItem>();
	public ArrayList<DeckInfoItem> subDeck = new ArrayList<DeckInfoItem>();

	/**
	 * Four pairs, one per player: superspinnerN picks a category and subspinnerN picks an item
	 * within it.
	 */
	Spinner superspinner1, subspinner1, superspinner2, subspinner2, superspinner3, subspinner3,superspinner4, subspinner4;

	// Linearlayout ids
	LinearLayout linear_layout4, linear_layout_02, linear_layout_04,
			addTeam, removeTeam, opponent2, opponent3, opponent1;
	/**
	 * Read once in onCreate: while false, the back button is hidden.
	 */
	boolean bBack = false;

	/**
	 * Id of the item picked in subspinner1, posted as player one's option value and, for an era
	 * category, copied into selected_era.
	 */
	String team_id_selected = "";
	/**
	 * "1" when every player draws from one deck, "2" when each player has a deck of their own.
	 * radioGroup2 sets it, and every fill method and the shuffle handler branch on it.
	 */
	String share_deck = "2";
	/**
	 * Labels of the items picked in the sub spinners, one per player; c_name becomes country_name
	 * at shuffle. opponent_team_3rd and opponent_team_4rd hold the ids for players three and four.
	 */
	String c_name = "", c_name_2nd = "", c_name_3rd = "",opponent_team_3rd = "" ,c_name_4rd = "",opponent_team_4rd = "";

	/**
	 * Team entries from the team_list reply. These static lists are replaced with empty ones in
	 * each onCreate and refilled by getDATA.
	 */
	public static ArrayList<JSONData> IPL;
	public static ArrayList<JSONData> international;
	/**
	 * Names of the players taking part, rebuilt at each shuffle and read by get_send_information
	 * for player_name and for the length of player_sequence.
	 */
	public static ArrayList<String> Player_name = new ArrayList<String>();
	/**
	 * Comma-terminated lists built at shuffle: names here, then option keys, option values and
	 * sequence numbers. get_send_information cuts the last comma from each before posting.
	 */
	StringBuffer Send_server_palyer;
	StringBuffer Send_Selected_option_player,Send_Selected_option_value_palyer,player_sequence;
	/**
	 * Option keys and values added one pair per player, in player order; each shuffle clears and
	 * refills them.
	 */
	ArrayList<String> Selected_option_player = new ArrayList<String>();
	ArrayList<String> Selected_option_value_palyer = new ArrayList<String>();
	/**
	 * name holds the sub spinner labels and id holds the value sent for each one, in the same
	 * order. Each fill makes new lists, so an adapter keeps its own labels, and sub_ids keeps each
	 * adapter's ids: the sub spinner listeners read both from their own spinner's adapter.
	 */
	ArrayList<String> name = new ArrayList<String>();
	java.util.HashMap<ArrayAdapter<String>, ArrayList<String>> sub_ids = new java.util.HashMap<ArrayAdapter<String>, ArrayList<String>>();
	/**
	 * Labels shown in the super spinners. select_super_adp wraps this list, and every super
	 * listener reads the picked label back by position.
	 */
	ArrayList<String> type = new ArrayList<String>();
	ArrayList<String> id = new ArrayList<String>();
	/**
	 * Label of player one's item, copied from c_name at shuffle and passed to PlayCardsActivity as
	 * "country".
	 */
	static String country_name = "";

	/**
	 * Progress dialog for whichever request is running; both tasks show it before the request and
	 * dismiss it after.
	 */
	ProgressDialog pd;
	public static int itemNo = 0;
	/**
	 * nOpponentCount counts the opponent rows opened by addTeam, from 1 to 3. touchspiner records
	 * which super spinner fired last, from 1 to 4, and is passed as the select argument of the
	 * fill methods.
	 */
	int nShareDeck = 0, nOpponentCount = 1,touchspiner = 0;
	/**
	 * Extras from the starting intent. gameId and fbId are only passed on to PlayCardsActivity;
	 * gameType fixes the format in Multi mode.
	 */
	private String gameType,fbId ,gameId;
	public static String PRIVATE_BASE_KEY = "";

	/**
	 * Preferences file "TEXT", holding the round, score and win counters this screen zeroes; every
	 * write goes through the one editor made in onCreate.
	 */
	SharedPreferences shp;
	SharedPreferences.Editor editor;
	/**
	 * Era ids copied at shuffle when the category is an era. mode is the game_Mode extra; this
	 * class tests it only for "Single" and "Multi".
	 */
	String opponent_selected_era, selected_era, opponent_selected_option_3rd = "", opponent_selected_option_4th = "",mode = "";
	/**
	 * Team_name and EditText01 are looked up by the same id, so they are the same view; the
	 * shuffle handler tests Team_name before building the separate-deck lists.
	 */
	EditText EditText01, EditText02, EditText03, EditText04, Team_name;

	/**
	 * Sets up the window and views, zeroes the stored counters, starts the team fetch, and wires
	 * the spinners and radio groups. The intent must carry extras with game_Mode, and in Multi
	 * mode gameType too, because both are compared with equalsIgnoreCase without a null check.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must come before setContentView; the framework refuses to change
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.singleplayer);

		// getExtras returns null when the intent has no extras, and the next line would then fail.
		Bundle bundle = getIntent().getExtras();
		mode = bundle.getString("game_Mode");
		// A missing key makes getString return null rather than throw, so these fields can still
		// be null afterwards. gameId and fbId are only passed on as extras, but gameType is
		// compared in Multi mode.
		try {
			gameId = bundle.getString("gameId");
		} catch (Exception e) {
			gameId = "";
		}

		try {
			fbId = bundle.getString("fbId");
		} catch (Exception e) {
			fbId = "";
		}
		
		try {
			gameType = bundle.getString("gameType");
		} catch (Exception e) {
			gameType = "";
		}

		TextView02 = (TextView) findViewById(R.id.TextView02);
		EditText01 = (EditText) findViewById(R.id.EditText01);// Player One
		EditText02 = (EditText) findViewById(R.id.EditText02);// Player Two
		// Hide Key board
		EditText01
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the Done action hides the keyboard. Returning false leaves the
						// action to the default handling as well.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
						}
						return false;
					}
				});
		EditText03 = (EditText) findViewById(R.id.EditText03);// Player Three
		EditText04 = (EditText) findViewById(R.id.EditText04);// Player Four
		linear_layout_04 = (LinearLayout)findViewById(R.id.LinearLayout04);
		linear_layout4 = (LinearLayout) findViewById(R.id.linearLayout4);
		linear_layout_02 = (LinearLayout) findViewById(R.id.LinearLayout02);
		TextView01 = (TextView) findViewById(R.id.TextView01);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

		// The underline comes from the paint flag: fromHtml(...).toString() drops the markup and
		// keeps only the plain text.
		TextView02.setPaintFlags(TextView02.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		TextView02.setText(Html.fromHtml("<u>Top 50:</u>").toString());

		// Shared Preferce Data
		shp = this.getSharedPreferences("TEXT", Activity.MODE_PRIVATE);
		editor = shp.edit();
		editor.putInt("round", 0);
		editor.putInt("my_Score", 0);
		editor.putInt("ininng_done", 0);
		editor.putInt("opponent_score", 0);
		editor.putInt("win_match_ining", 0);
		editor.putInt("opponent_score", 0);
		editor.commit();

		// arrylist
		IPL = new ArrayList<JSONData>();
		international = new ArrayList<JSONData>();

		// Shows the single button in its hover image, in both modes.
		Button single = ((Button) findViewById(R.id.single));
		single.setBackgroundResource(R.drawable.single_player_hover);

		// In Single mode the spinners get adapters only when this reply arrives or a radio button
		// is checked, so without a network they stay empty until a format is picked.
		if (Utills.isNetworkconn(getApplicationContext())) {
			new getDATA().execute();

		}

		else {
			Toast.makeText(getApplicationContext(), "Network Issue",
					Toast.LENGTH_LONG).show();
		}

		// The back button, like the add, remove and shuffle controls, goes through this activity's
		// onClick.
		Button btnBack = (Button) findViewById(R.id.buttonBack);
		btnBack.setOnClickListener(this);
		// check for above screen back button
		if (!bBack) {
			btnBack.setVisibility(View.GONE);
		}

		// Super Drop Down
		superspinner1 = (Spinner) findViewById(R.id.superspiner1);
		superspinner2 = (Spinner) findViewById(R.id.superspiner2);
		superspinner3 = (Spinner) findViewById(R.id.superspiner3);
		superspinner4 = (Spinner) findViewById(R.id.superspiner4);

		// Base Drop Down
		subspinner1 = (Spinner) findViewById(R.id.subspiner1);
		subspinner2 = (Spinner) findViewById(R.id.subspiner2);
		subspinner3 = (Spinner) findViewById(R.id.subspiner3);
		subspinner4 = (Spinner) findViewById(R.id.subspiner4);

		addTeam = (LinearLayout) findViewById(R.id.addTeam);
		removeTeam = (LinearLayout) findViewById(R.id.removeTeam);
		// removeTeam starts hidden because nOpponentCount starts at 1, and the remove handler
		// never lowers it below 1.
		removeTeam.setVisibility(View.INVISIBLE);

		// Linear layout onClick
		addTeam.setOnClickListener(this);
		removeTeam.setOnClickListener(this);

		// opponent Linearlayout One
		opponent1 = (LinearLayout) findViewById(R.id.opponent1layout);

		// opponent Linearlayout two
		opponent2 = (LinearLayout) findViewById(R.id.opponent2layout);

		// opponent Linearlayout Three
		opponent3 = (LinearLayout) findViewById(R.id.opponent3layout);
		// Edittext01
		Team_name = (EditText) findViewById(R.id.EditText01);// Player One
		// Multi mode hides these two layouts and the first two opponent rows, and titles the
		// screen "Multi Player".
		if (mode.equalsIgnoreCase("Multi")) {
			linear_layout_04.setVisibility(View.GONE);
			linear_layout4.setVisibility(View.GONE);
			opponent1.setVisibility(View.GONE);
			opponent2.setVisibility(View.GONE);
			TextView01.setText("Multi Player");
		} else {

			TextView01.setText("\tSingle Player");
		}

		superspinner1.setOnItemSelectedListener(this);
		superspinner2.setOnItemSelectedListener(this);
		superspinner3.setOnItemSelectedListener(this);
		superspinner4.setOnItemSelectedListener(this);

		// Opens the help dialog that contrasts one shared Top 50 deck with a separate Top 50 deck
		// per team.
		TextView02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_show("1. (Each Team Name is dealt at random the same Top 50 e.g. IPL Twenty20 Top 50) or \n 2. (Each Team Name can have their own Top 50 e.g. Indian Top 50 Test All Time v Australian Top 50 Test All Time)");

			}
		});
		// Sub Drop Down
		subspinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Player one's item. The label goes to c_name, and the id comes from the list
				// recorded for this spinner's own adapter; in the ODI era list, position 0 stores
				// c_name "All Time" and team_id_selected "All".
				c_name = parent.getItemAtPosition(position).toString();
				team_id_selected = sub_ids.get(parent.getAdapter()).get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Sub Drop Down
		subspinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Player two's id becomes opponent_team, which the shuffle handler also copies
				// into opponent_selected_era when the category is an era.
				opponent_team = sub_ids.get(parent.getAdapter()).get(position);
				c_name_2nd = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Sub Drop Down

		subspinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Player three's id and label; the shuffle handler sends them only while the
				// opponent2 row is visible.
				opponent_team_3rd = sub_ids.get(parent.getAdapter()).get(position);
				c_name_3rd = parent.getItemAtPosition(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Sub Drop Down
		subspinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Player four's id and label; the shuffle handler sends them only while the
				// opponent3 row is visible.
				opponent_team_4rd = sub_ids.get(parent.getAdapter()).get(position);
				c_name_4rd = parent.getItemAtPosition(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Super Drop Down
		superspinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Player two's category. The label is stored, then the format picks the fill
				// method that rebuilds subspinner2 alone, because touchspiner is 2.
				opponent_selected_option = type.get(position);
				touchspiner = 2;
				// For ODI, position p asks odidata for list p + 1. With separate decks, "Top 50 By
				// Era" at position 1 gives odidata(2, 2), the era list, on subspinner2.
				if (team_type_s.equalsIgnoreCase("ODI")) {
					if (position == 0) {
						odidata(1, touchspiner);
					}
					if (position == 1) {
						odidata(2, touchspiner);
					}
					if (position == 2) {
						odidata(3, touchspiner);
					}
					if (position == 3) {
						odidata(4, touchspiner);
					}
				}

				// Test positions map directly to testdata cases 0 to 3. With separate decks the
				// four labels then get teams, eras, teams and the single "All Player" entry.
				if (team_type_s.equalsIgnoreCase("Test")) {
					if (position == 0) {
						testdata(0, touchspiner);
					}
					if (position == 1) {
						testdata(1, touchspiner);
					}
					if (position == 2) {
						testdata(2, touchspiner);
					}
					if (position == 3) {
						testdata(3, touchspiner);
					}
				}
				// T20 and IPL have one category, so the position does not matter. t20data honours
				// select, but setadapter_ipl refills all four sub spinners.
				if (team_type_s.equalsIgnoreCase("T20")) {
					t20data(touchspiner);
				}

				if (team_type_s.equalsIgnoreCase("IPL")) {
					setadapter_ipl();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Super Drop Down
		superspinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// selected_option gets its first value here; until then the shuffle handler finds
				// it empty.
				selected_option = type.get(position);
				// Marks player one as the target, so the fill call below updates subspinner1
				// alone.
				touchspiner = 1;
				if (team_type_s.equalsIgnoreCase("ODI")) {
					if (position == 0) {
						odidata(1, touchspiner);
					}
					if (position == 1) {
						odidata(2, touchspiner);
					}
					if (position == 2) {
						odidata(3, touchspiner);
					}
					if (position == 3) {
						odidata(4, touchspiner);
					}
				}

				// A shared Test deck lists All Time, By Country, By Era and By Statistic: testdata
				// cases 3, 2, 1 and 0.
				if (team_type_s.equalsIgnoreCase("Test")) {
					if (position == 0) {
						testdata(share_deck.equalsIgnoreCase("1") ? 3 : 0, touchspiner);
					}
					if (position == 1) {
						testdata(share_deck.equalsIgnoreCase("1") ? 2 : 1, touchspiner);
					}
					if (position == 2) {
						testdata(share_deck.equalsIgnoreCase("1") ? 1 : 2, touchspiner);
					}
					if (position == 3) {
						testdata(share_deck.equalsIgnoreCase("1") ? 0 : 3, touchspiner);
					}
				}
				if (team_type_s.equalsIgnoreCase("T20")) {
					t20data(touchspiner);
				}

				if (team_type_s.equalsIgnoreCase("IPL")) {
					setadapter_ipl();

				} 
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Super Drop Down
		superspinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Players three and four use player two's mapping, each aimed at its own sub
				// spinner. Their spinners are hidden while the deck is shared.
				opponent_selected_option_3rd = type.get(position);
				touchspiner =3;
				if (team_type_s.equalsIgnoreCase("ODI")) {
					if (position == 0) {
						odidata(1, touchspiner);
					}
					if (position == 1) {
						odidata(2, touchspiner);
					}
					if (position == 2) {
						odidata(3, touchspiner);
					}
					if (position == 3) {
						odidata(4, touchspiner);
					}
				}

				if (team_type_s.equalsIgnoreCase("Test")) {
					if (position == 0) {
						testdata(0, touchspiner);
					}
					if (position == 1) {
						testdata(1, touchspiner);
					}
					if (position == 2) {
						testdata(2, touchspiner);
					}
					if (position == 3) {
						testdata(3, touchspiner);
					}
				}
				if (team_type_s.equalsIgnoreCase("T20")) {
					t20data(touchspiner);
				}

				if (team_type_s.equalsIgnoreCase("IPL")) {
					setadapter_ipl();
				} 
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Super Drop Down
		superspinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same steps as player three, with touchspiner 4 aiming the fill at subspinner4.
				opponent_selected_option_4th = type.get(position);
				touchspiner = 4;
				if (team_type_s.equalsIgnoreCase("ODI")) {
					if (position == 0) {
						odidata(1, touchspiner);
					}
					if (position == 1) {
						odidata(2, touchspiner);
					}
					if (position == 2) {
						odidata(3, touchspiner);
					}
					if (position == 3) {
						odidata(4, touchspiner);
					}
				}
				if (team_type_s.equalsIgnoreCase("Test")) {
					if (position == 0) {
						testdata(0, touchspiner);
					}
					if (position == 1) {
						testdata(1, touchspiner);
					}
					if (position == 2) {
						testdata(2, touchspiner);
					}
					if (position == 3) {
						testdata(3, touchspiner);
					}
				}
				if (team_type_s.equalsIgnoreCase("T20")) {
					t20data(touchspiner);
				}

				if (team_type_s.equalsIgnoreCase("IPL")) {
					setadapter_ipl();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Shuffle validates the names, builds the request lists and starts get_send_information
		// through onClick.
		Button btn_shuffle = (Button) findViewById(R.id.buttonShuffle);
		btn_shuffle.setOnClickListener(this);
		// radioFormat1 is ODI, radioFormat2 Test, ipl IPL and radioFormat3 T20, as
		// onCheckedChanged reads them.
		RadioGroup radio_ = (RadioGroup) findViewById(R.id.radioGroup1);
		RadioButton rd = (RadioButton) findViewById(R.id.radioFormat1);
		RadioButton rd1 = (RadioButton) findViewById(R.id.radioFormat2);
		RadioButton rd2 = (RadioButton) findViewById(R.id.ipl);
		RadioButton rd3 = (RadioButton) findViewById(R.id.radioFormat3);

		// In Multi mode the format buttons are locked and get no listener, so gameType alone
		// decides the format. share_deck still holds its initial "2" here, so the separate-deck
		// lists are the ones built.
		if (mode.equalsIgnoreCase("Multi")) {

			rd.setFocusable(false);
			rd.setClickable(false);
			rd.setFocusableInTouchMode(false);

			rd1.setFocusable(false);
			rd1.setClickable(false);
			rd1.setFocusableInTouchMode(false);

			rd2.setFocusable(false);
			rd2.setClickable(false);
			rd2.setFocusableInTouchMode(false);

			rd3.setFocusable(false);
			rd3.setClickable(false);
			rd3.setFocusableInTouchMode(false);

			// Each format branch fills type, wraps it in superadapter, then fills all four sub
			// spinners with the first list (select 0).
			if (gameType.equalsIgnoreCase("ODI")) {
				rd.setChecked(true);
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
			else if (gameType.equalsIgnoreCase("Test")) {
				// For Test with share_deck "2", testdata(0, 0) puts the international teams on all
				// four sub spinners; until the reply arrives that list is empty.
				rd1.setChecked(true);
				team_type_s = "Test";
				type.clear();
				if (share_deck.equalsIgnoreCase("1")) {
					type.clear();
					type.add("Top 50 All Time");
					type.add("Top 50 By Country");
					type.add("Top 50 By Era");
					type.add("Top 50 By Statistic");
					select_super_adp(type);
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
			else if (gameType.equalsIgnoreCase("IPL")) {
				rd2.setChecked(true);
				team_type_s = "IPL";
				type.clear();
				type.add("IPL");
				select_super_adp(type);
				setadapter_ipl();
			}
			else if (gameType.equalsIgnoreCase("T20")) {
				rd3.setChecked(true);
				team_type_s = "T20";
				type.clear();
				type.add("T20");
				select_super_adp(type);
				t20data(0);
			}
		} else {

			// Single mode: the format radio group drives the lists through onCheckedChanged.
			radio_.setOnCheckedChangeListener(this);
		}
		

		RadioGroup radio_1 = (RadioGroup) findViewById(R.id.radioGroup2);
		// check runs before the listener is attached, so the initial separate-deck choice neither
		// rebuilds the lists nor shows the deck dialog.
		radio_1.check(R.id.radio1);
		radio_1.setOnCheckedChangeListener(this);
	}

	/**
	 * Handles both radio groups. radioGroup1 sets the format and rebuilds type and every sub list;
	 * radioGroup2 switches between one shared deck and a deck per player, hides or shows players
	 * three and four, and rebuilds the lists to match. It is also called directly with radioGroup1
	 * to replay a format choice.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (group.getId()) {
		case R.id.radioGroup1:

			// ODI categories are statistic, era and country with a shared deck, or current squads,
			// era and country with separate decks. Both start every sub spinner on odidata list 0:
			// the teams, or "All Player" when shared.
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
			// With a shared deck, Test still fills the sub spinners through odidata(0, 0), which
			// gives the single "All Player" entry with id "All".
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
			// T20 keeps one category; t20data(0) fills all four sub spinners.
			if (checkedId == R.id.radioFormat3) {

				team_type_s = "T20";
				type.clear();
				type.add("T20");
				select_super_adp(type);
				t20data(0);
			}
			break;
			
		case R.id.radioGroup2:
			// Shared deck: the rows of players three and four are hidden and one category list is
			// kept. The else branch below also runs for IPL and T20, and the checks after it then
			// replace its lists, so these blocks must stay in this order.
			if (checkedId == R.id.radio0) {
				share_deck = "1";
				LinearLayout linear = (LinearLayout) findViewById(R.id.LinearLayout01);
				linear.setVisibility(View.GONE);
				superspinner3.setVisibility( View.GONE);
				superspinner4.setVisibility( View.GONE);
				
				subspinner3.setVisibility( View.GONE);
				subspinner4.setVisibility( View.GONE);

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

				// The dialog appears after the lists are rebuilt, whichever format is active.
				dialog_show("Each Player is dealt Card from the same deck");
			} else if (checkedId == R.id.radio1) {

				// Separate decks: players three and four come back and share_deck returns to "2"
				// before the format is replayed, so the fill methods see the new rule.
				superspinner3.setVisibility( View.VISIBLE);
				superspinner4.setVisibility( View.VISIBLE);
				
				subspinner3.setVisibility( View.VISIBLE);
				subspinner4.setVisibility( View.VISIBLE);
				share_deck = "2";
				LinearLayout linear = (LinearLayout) findViewById(R.id.LinearLayout01);
				linear.setVisibility(View.VISIBLE);

				nShareDeck = 0;
				// The format's own-deck options and the lists of all four players come back.
				RadioGroup formats = (RadioGroup) findViewById(R.id.radioGroup1);
				if (team_type_s.equalsIgnoreCase("ODI")) {
					onCheckedChanged(formats, R.id.radioFormat1);
				}
				if (team_type_s.equalsIgnoreCase("Test")) {
					onCheckedChanged(formats, R.id.radioFormat2);
				}
				if (team_type_s.equalsIgnoreCase("T20")) {
					onCheckedChanged(formats, R.id.radioFormat3);
				}
				// IPL keeps its one category, so only the sub lists are rebuilt, now with the IPL
				// teams.
				if (team_type_s.equalsIgnoreCase("IPL")) {
					setadapter_ipl();
				}

				dialog_show("Each player can have their own deck. e.g India 2011 vs Top50 legands");
			}
			break;
		}
	}

	/**
	 * Gives the most recently built subadapter to the sub spinner paired with the super spinner
	 * that fired; any other spinner is ignored.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Spinner spinner;
		spinner = (Spinner) parent;
		switch (spinner.getId()) {
		case R.id.superspiner1:
			
			subspinner1.setAdapter(subadapter);
			break;
		case R.id.superspiner2:
			subspinner2.setAdapter(subadapter);
			break;
			
		case R.id.superspiner3:
			subspinner3.setAdapter(subadapter);
			break;
		case R.id.superspiner4:
			subspinner4.setAdapter(subadapter);
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// Click events
	@Override
	public void onClick(View v) {
		int i = 0;
		// Handles shuffle, add team, remove team and back. Shuffle follows one of two
		// near-identical paths: Single mode names every player from the text fields and requires
		// EditText02, while other modes send the literal "opponent" as player two's name and skip
		// that check.
		switch (v.getId()) {
		case R.id.buttonShuffle:
			if (mode.equalsIgnoreCase("Single")) {

				// Fresh buffers on every click, so lists from an earlier attempt are never sent
				// again.
				Send_server_palyer = new StringBuffer();
				player_sequence = new StringBuffer();
				Send_Selected_option_player = new StringBuffer();
				Send_Selected_option_value_palyer = new StringBuffer();
				// country_name takes player one's item label before any conversion below.
				country_name = c_name;
				// Zeroes each player's win and score counters before a new game.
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
				// An "all_player" id is sent as "All"; other ids pass through unchanged.
				if (opponent_team.equalsIgnoreCase("all_player")) {
					opponent_team = "All";
				}
				
				if (opponent_team_3rd.equalsIgnoreCase("all_player")) {
					opponent_team_3rd = "All";
				}
				
				if (opponent_team_4rd.equalsIgnoreCase("all_player")) {
					opponent_team_4rd = "All";
				}
				
				
				if (team_id_selected.equalsIgnoreCase("all_player")) {
					team_id_selected = "All";
				}
				// The era check must run before the label is renamed below. It copies the era id
				// picked in subspinner1 into selected_era; the era itself is sent as the value. Once
				// selected_option has become "top50_by_era", this test no longer matches.
				if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
					selected_era = team_id_selected;
				}
				// Labels become server keys through a chain of equality tests, and a label that
				// matches none is sent unchanged. A second click finds the already converted key,
				// which matches none of the tests, so the same key is sent until the spinner
				// reports a new pick.
				if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
					selected_option = "top50_by_era";
				} else {
					selected_era = "";
				}
				if (selected_option.equalsIgnoreCase("All Time")) {
					selected_option = "all_time";
					;
				}
				if (selected_option.equalsIgnoreCase("Current")) {
					selected_option = "Current";
				}
				if (selected_option.equalsIgnoreCase("top 50 by statistic")) {
					selected_option = "top50_statistic";
					;
				}
				if (selected_option.equalsIgnoreCase("Top 50 All Time")) {
					selected_option = "top50_all_time";
					;
				}
				if (selected_option.equalsIgnoreCase("Current Squads")) {
					selected_option = "current_squad";
					;
				}
				if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
					selected_option = "top50_by_era";
				}
				if (selected_option.equalsIgnoreCase("Top 50 By Country")) {
					selected_option = "top50_by_country";
					;
				}
// One-category formats T20 and IPL are sent as current_squad.
if (selected_option.equalsIgnoreCase("T20")) {
					
					selected_option = "current_squad";
					;
				}
if (selected_option.equalsIgnoreCase("IPL")) {
					
					selected_option = "current_squad";
					;
				}
 
		// Separate decks only: each opponent's category is converted in the same way, and the
		// option and value lists are built per player.
		if(share_deck.equalsIgnoreCase("2")){
				//2nd
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					// As for player one, the era id must be copied before the label is renamed;
					// otherwise the test below no longer matches.
					opponent_selected_era = opponent_team;
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option = "top50_by_era";
				} else {
					opponent_selected_era = "";
				}
				if (opponent_team.equalsIgnoreCase("all_player")) {
					opponent_team = "All";
				}
				if (opponent_team_3rd.equalsIgnoreCase("all_player")) {
					opponent_team_3rd = "All";
				}
				if (opponent_team_4rd.equalsIgnoreCase("all_player")) {
					opponent_team_4rd = "All";
				}
				if (team_id_selected.equalsIgnoreCase("all_player")) {
					team_id_selected = "All";
				}
				if (opponent_selected_option.equalsIgnoreCase("All Time")) {
					opponent_selected_option = "all_time";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("Current")) {
					opponent_selected_option = "Current";
				}
				if (opponent_selected_option.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option = "world_cup_2011";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option = "current_squad";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option = "top50_by_era";
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option = "top50_by_country";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option = "top50_statistic";;
				}
				
				if (opponent_selected_option.equalsIgnoreCase("T20")) {
					opponent_selected_option = "current_squad";;
				}
				if (opponent_selected_option.equalsIgnoreCase("IPL")) {
					opponent_selected_option = "current_squad";;
				}

				/*************************** 3rd***********************/
				

				
				if (opponent_selected_option_3rd.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_3rd = "top50_by_era";
				}

				
				// Players three and four get no era copy; their era id reaches the server only as
				// their option value.
				if (opponent_selected_option_3rd.equalsIgnoreCase("All Time")) {
					opponent_selected_option_3rd = "all_time";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Current")) {
					opponent_selected_option_3rd = "Current";
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option_3rd = "world_cup_2011";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option_3rd = "current_squad";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_3rd = "top50_by_era";
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option_3rd = "top50_by_country";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option_3rd = "top50_statistic";;
				}
				
				if (opponent_selected_option_3rd.equalsIgnoreCase("T20")) {
					opponent_selected_option_3rd = "current_squad";;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("IPL")) {
					opponent_selected_option_3rd = "current_squad";;
				}
				
				/*************************** 4th***********************/
				
				
				if (opponent_selected_option_4th.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_4th = "top50_by_era";
				}

				
				if (opponent_selected_option_4th.equalsIgnoreCase("All Time")) {
					opponent_selected_option_4th = "all_time";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Current")) {
					opponent_selected_option_4th = "Current";
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option_4th = "world_cup_2011";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option_4th = "current_squad";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_4th = "top50_by_era";
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option_4th = "top50_by_country";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option_4th = "top50_statistic";;
				}
				
				if (opponent_selected_option_4th.equalsIgnoreCase("T20")) {
					opponent_selected_option_4th = "current_squad";;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("IPL")) {
					opponent_selected_option_4th = "current_squad";;
				}
				//2nd
				if (Team_name.getText().toString().equalsIgnoreCase("")) {
				} else {
					// Shared Preferce Data
					shp = this.getSharedPreferences("TEXT",
							Activity.MODE_PRIVATE);
					// Zeroes the round and score counters again, through the editor made in
					// onCreate, just before the lists are built.
					editor.putInt("round", 0);
					editor.putInt("my_Score", 0);
					editor.putInt("ininng_done", 0);
					editor.putInt("opponent_score", 0);
					editor.putInt("win_match_ining", 0);
					editor.putInt("opponent_score", 0);
					editor.commit();
					if (Utills.isNetworkconn(getApplicationContext())) {
						// Clears the shared lists so names, keys and values from an earlier click
						// cannot leak in.
						Player_name.clear();
						Selected_option_player.clear();
						Selected_option_value_palyer.clear();
						Player_name.add(EditText01.getText().toString());
						if (EditText02.getText().toString()
								.equalsIgnoreCase("")) {

						} else {

							Player_name.add(EditText02.getText().toString());

						}

						// Players one and two always add a key and a value; a name is added only
						// when its field has text.
						Selected_option_player.add(selected_option);
						Selected_option_player.add(opponent_selected_option);
						Selected_option_value_palyer.add(team_id_selected);
						Selected_option_value_palyer.add(opponent_team);
						if (opponent2.getVisibility() == View.VISIBLE) {
							if (EditText03.getText().toString()
									.equalsIgnoreCase("")) {
							} else {
								Player_name.add(EditText03.getText()
										.toString());
							}
							// Player three's key and value are added even when EditText03 is
							// empty, so the key and value lists can hold more entries than the
							// names list.
							Selected_option_player.add(opponent_selected_option_3rd);
							Selected_option_value_palyer.add(opponent_team_3rd);
						}
						if (opponent3.getVisibility() == View.VISIBLE) {
							if (EditText04.getText().toString()
									.equalsIgnoreCase("")) {
							} else {
								Player_name.add(EditText04.getText()
										.toString());
							}
							// For player four the value is added before the key; each goes to its
							// own list, so both lists stay in player order.
							Selected_option_value_palyer.add(opponent_team_4rd);
							Selected_option_player.add(opponent_selected_option_4th);
						}

						// Each list is joined with a comma after every entry, so names A and B
						// give "A,B,"; get_send_information cuts the final comma.
						for (i = 0; i < Player_name.size(); i++) {
							String name = Player_name.get(i).toString() + ",";
							Send_server_palyer.append(name);
						}

						for (i = 0; i < Selected_option_value_palyer.size(); i++) {
							String name = Selected_option_value_palyer.get(i)
									.toString()
									+ ",";
							Send_Selected_option_value_palyer.append(name);
						}
						for (i = 0; i < Selected_option_player.size(); i++) {
							String name = Selected_option_player.get(i)
									.toString()
									+ ",";
							Send_Selected_option_player.append(name);
						}
					} else {
						// Without a network nothing was built, so nothing is sent.
						dialog_show("Network Issue");
						return;
					}
				}
		}
		

				// Shared deck: names are collected as above, but only player one's key and value
				// are kept. They are repeated once per name, so three names give three copies of
				// the same key and every player draws from one deck.
				if (share_deck.equalsIgnoreCase("1")) {
					Player_name.clear();
					Selected_option_player.clear();
					Selected_option_value_palyer.clear();
					Player_name.add(EditText01.getText().toString());
					if (EditText02.getText().toString().equalsIgnoreCase("")) {

					} else {

						Player_name.add(EditText02.getText().toString());

					}
					if (opponent2.getVisibility() == View.VISIBLE) {
						if (EditText03.getText().toString()
								.equalsIgnoreCase("")) {
						} else {
							Player_name.add(EditText03.getText().toString());
						}
					}
					if (opponent3.getVisibility() == View.VISIBLE) {
						if (EditText04.getText().toString()
								.equalsIgnoreCase("")) {
						} else {
							Player_name.add(EditText04.getText().toString());
						}
					}

					Selected_option_player.add(selected_option);
					Selected_option_value_palyer.add(team_id_selected);

					for (i = 0; i < Player_name.size(); i++) {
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
				// Validation runs after the lists are built. The request starts only when player
				// one's name is not blank (only this check trims spaces), player two's field is
				// filled, and each visible extra row has its name.
				if (EditText01.getText().toString().trim().equalsIgnoreCase("")){
					dialog_show("Please Enter All Team Names");
				}else
				
				if (EditText02.getText().toString().equalsIgnoreCase("")){
					dialog_show("Please Enter All Team Names");
				}else
				
				if (opponent2.getVisibility() == View.VISIBLE) {
					if (EditText03.getText().toString().equalsIgnoreCase("")){
						dialog_show("Please Enter All Team Names");
					}else
					
					if (opponent3.getVisibility() == View.VISIBLE) {
						if (EditText04.getText().toString().equalsIgnoreCase("")){
							dialog_show("Please Enter All Team Names");
						}else{
							new get_send_information().execute();
						}
					}else{
						new get_send_information().execute();
					}
					
				}else if (opponent3.getVisibility() == View.VISIBLE) {
					if (EditText04.getText().toString().equalsIgnoreCase("")){
						dialog_show("Please Enter All Team Names");
					}

				}else
				
					new get_send_information().execute();

				

			} else {
				// Other modes: the same steps as the Single path, apart from how player two is
				// named and checked.
				Send_server_palyer = new StringBuffer();
				player_sequence = new StringBuffer();
				Send_Selected_option_player = new StringBuffer();
				Send_Selected_option_value_palyer = new StringBuffer();
				country_name = c_name;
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
				if (opponent_team.equalsIgnoreCase("all_player")) {
					opponent_team = "All";
				}
				
				if (opponent_team_3rd.equalsIgnoreCase("all_player")) {
					opponent_team_3rd = "All";
				}
				
				if (opponent_team_4rd.equalsIgnoreCase("all_player")) {
					opponent_team_4rd = "All";
				}
				
				
				if (team_id_selected.equalsIgnoreCase("all_player")) {
					team_id_selected = "All";
				}
				if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
					selected_era = team_id_selected;
				}
				if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
					selected_option = "top50_by_era";
				} else {
					selected_era = "";
				}
				if (selected_option.equalsIgnoreCase("All Time")) {
					selected_option = "all_time";
					;
				}
				if (selected_option.equalsIgnoreCase("Current")) {
					selected_option = "Current";
				}
				if (selected_option.equalsIgnoreCase("top 50 by statistic")) {
					selected_option = "top50_statistic";
					;
				}
				if (selected_option.equalsIgnoreCase("Top 50 All Time")) {
					selected_option = "top50_all_time";
					;
				}
				if (selected_option.equalsIgnoreCase("Current Squads")) {
					selected_option = "current_squad";
					;
				}
				if (selected_option.equalsIgnoreCase("Top 50 By Era")) {
					selected_option = "top50_by_era";
				}
				if (selected_option.equalsIgnoreCase("Top 50 By Country")) {
					selected_option = "top50_by_country";
					;
				}
if (selected_option.equalsIgnoreCase("T20")) {
					
					selected_option = "current_squad";
					;
				}
if (selected_option.equalsIgnoreCase("IPL")) {
					
					selected_option = "current_squad";
					;
				}
 
		if(share_deck.equalsIgnoreCase("2")){
				//2nd
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_era = opponent_team;
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option = "top50_by_era";
				} else {
					opponent_selected_era = "";
				}
				if (opponent_team.equalsIgnoreCase("all_player")) {
					opponent_team = "All";
				}
				if (opponent_team_3rd.equalsIgnoreCase("all_player")) {
					opponent_team_3rd = "All";
				}
				if (opponent_team_4rd.equalsIgnoreCase("all_player")) {
					opponent_team_4rd = "All";
				}
				if (team_id_selected.equalsIgnoreCase("all_player")) {
					team_id_selected = "All";
				}
				if (opponent_selected_option.equalsIgnoreCase("All Time")) {
					opponent_selected_option = "all_time";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("Current")) {
					opponent_selected_option = "Current";
				}
				if (opponent_selected_option.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option = "world_cup_2011";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option = "current_squad";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option = "top50_by_era";
				}
				if (opponent_selected_option.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option = "top50_by_country";
					;
				}
				if (opponent_selected_option.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option = "top50_statistic";;
				}
				
				if (opponent_selected_option.equalsIgnoreCase("T20")) {
					opponent_selected_option = "current_squad";;
				}
				if (opponent_selected_option.equalsIgnoreCase("IPL")) {
					opponent_selected_option = "current_squad";;
				}

				/*************************** 3rd***********************/
				

				
				if (opponent_selected_option_3rd.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_3rd = "top50_by_era";
				}

				
				if (opponent_selected_option_3rd.equalsIgnoreCase("All Time")) {
					opponent_selected_option_3rd = "all_time";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Current")) {
					opponent_selected_option_3rd = "Current";
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option_3rd = "world_cup_2011";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option_3rd = "current_squad";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_3rd = "top50_by_era";
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option_3rd = "top50_by_country";
					;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option_3rd = "top50_statistic";;
				}
				
				if (opponent_selected_option_3rd.equalsIgnoreCase("T20")) {
					opponent_selected_option_3rd = "current_squad";;
				}
				if (opponent_selected_option_3rd.equalsIgnoreCase("IPL")) {
					opponent_selected_option_3rd = "current_squad";;
				}
				/*************************** 4th***********************/
				
				
				if (opponent_selected_option_4th.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_4th = "top50_by_era";
				}

				
				if (opponent_selected_option_4th.equalsIgnoreCase("All Time")) {
					opponent_selected_option_4th = "all_time";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Current")) {
					opponent_selected_option_4th = "Current";
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("World Cap 2011")) {
					opponent_selected_option_4th = "world_cup_2011";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Current Squads")) {
					opponent_selected_option_4th = "current_squad";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Top 50 By Era")) {
					opponent_selected_option_4th = "top50_by_era";
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("Top 50 By Country")) {
					opponent_selected_option_4th = "top50_by_country";
					;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("top 50 by statistic")) {
					opponent_selected_option_4th = "top50_statistic";;
				}
				
				if (opponent_selected_option_4th.equalsIgnoreCase("T20")) {
					opponent_selected_option_4th = "current_squad";;
				}
				if (opponent_selected_option_4th.equalsIgnoreCase("IPL")) {
					opponent_selected_option_4th = "current_squad";;
				}
				//2nd
				if (Team_name.getText().toString().equalsIgnoreCase("")) {
				} else {
					// Shared Preferce Data
					shp = this.getSharedPreferences("TEXT",
							Activity.MODE_PRIVATE);
					editor.putInt("round", 0);
					editor.putInt("my_Score", 0);
					editor.putInt("ininng_done", 0);
					editor.putInt("opponent_score", 0);
					editor.putInt("win_match_ining", 0);
					editor.putInt("opponent_score", 0);
					editor.commit();
					if (Utills.isNetworkconn(getApplicationContext())) {
						Player_name.clear();
						Selected_option_player.clear();
						Selected_option_value_palyer.clear();
						Player_name.add(EditText01.getText().toString());
						// Player two is always named "opponent" here, whatever EditText02 holds.
						Player_name.add("opponent");

						Selected_option_player.add(selected_option);
						Selected_option_player.add(opponent_selected_option);
						Selected_option_value_palyer.add(team_id_selected);
						Selected_option_value_palyer.add(opponent_team);
						if (opponent2.getVisibility() == View.VISIBLE) {
							if (EditText03.getText().toString()
									.equalsIgnoreCase("")) {
							} else {
								Player_name.add(EditText03.getText()
										.toString());
							}
							Selected_option_player.add(opponent_selected_option_3rd);
							Selected_option_value_palyer.add(opponent_team_3rd);
						}
						if (opponent3.getVisibility() == View.VISIBLE) {
							if (EditText04.getText().toString()
									.equalsIgnoreCase("")) {
							} else {
								Player_name.add(EditText04.getText()
										.toString());
							}
							Selected_option_value_palyer.add(opponent_team_4rd);
							Selected_option_player.add(opponent_selected_option_4th);
						}
						for (i = 0; i < Player_name.size(); i++) {
							String name = Player_name.get(i).toString() + ",";
							Send_server_palyer.append(name);
						}

						for (i = 0; i < Selected_option_value_palyer.size(); i++) {
							String name = Selected_option_value_palyer.get(i)
									.toString()
									+ ",";
							Send_Selected_option_value_palyer.append(name);
						}
						for (i = 0; i < Selected_option_player.size(); i++) {
							String name = Selected_option_player.get(i)
									.toString()
									+ ",";
							Send_Selected_option_player.append(name);
						}
					} else {
						// Without a network nothing was built, so nothing is sent.
						dialog_show("Network Issue");
						return;
					}
				}
		}
		

				if (share_deck.equalsIgnoreCase("1")) {
					Player_name.clear();
					Selected_option_player.clear();
					Selected_option_value_palyer.clear();
					Player_name.add(EditText01.getText().toString());
					if (EditText02.getText().toString().equalsIgnoreCase("")) {

					} else {

						// With a shared deck, "opponent" is added only when EditText02 has text,
						// so an empty field gives one name fewer and one repeated key and value
						// fewer.
						Player_name.add("opponent");

					}
					if (opponent2.getVisibility() == View.VISIBLE) {
						if (EditText03.getText().toString()
								.equalsIgnoreCase("")) {
						} else {
							Player_name.add(EditText03.getText().toString());
						}
					}
					if (opponent3.getVisibility() == View.VISIBLE) {
						if (EditText04.getText().toString()
								.equalsIgnoreCase("")) {
						} else {
							Player_name.add(EditText04.getText().toString());
						}
					}

					Selected_option_player.add(selected_option);
					Selected_option_value_palyer.add(team_id_selected);

					for (i = 0; i < Player_name.size(); i++) {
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
				// No EditText02 check here; otherwise the chain matches the Single path.
				if (EditText01.getText().toString().trim().equalsIgnoreCase("")){
					dialog_show("Please Enter All Team Names");
				}else
				
				
				
				if (opponent2.getVisibility() == View.VISIBLE) {
					if (EditText03.getText().toString().equalsIgnoreCase("")){
						dialog_show("Please Enter All Team Names");
					}else
					
					if (opponent3.getVisibility() == View.VISIBLE) {
						if (EditText04.getText().toString().equalsIgnoreCase("")){
							dialog_show("Please Enter All Team Names");
						}else{
							new get_send_information().execute();
						}
					}else{
						new get_send_information().execute();
					}
					
				}else if (opponent3.getVisibility() == View.VISIBLE) {
					if (EditText04.getText().toString().equalsIgnoreCase("")){
						dialog_show("Please Enter All Team Names");
					}

				}else
				
					new get_send_information().execute();

			}
			break;
		case R.id.addTeam:
			// Shared deck: nOpponentCount goes from 1 to 2 to 3, opening opponent2 and then
			// opponent3 and hiding linear_layout_02 and then linear_layout_04. addTeam disappears
			// at 3, and the handler acts only at 1 or 2, so the count never passes 3.
			if(share_deck.equalsIgnoreCase("1")){
				if (nOpponentCount == 1) {
					nOpponentCount++;
					opponent2.setVisibility(View.VISIBLE);
					linear_layout_02.setVisibility(View.GONE);
					removeTeam.setVisibility(View.VISIBLE);

				} else if (nOpponentCount == 2) {
					nOpponentCount++;
					opponent3.setVisibility(View.VISIBLE);
					linear_layout_04.setVisibility(View.GONE);
					addTeam.setVisibility(View.INVISIBLE);
				}
			}else{
			// Separate decks: the same row steps, except that at 3 both layouts are made visible
			// instead of hidden.
			if (nOpponentCount == 1) {
				nOpponentCount++;
				opponent2.setVisibility(View.VISIBLE);
				removeTeam.setVisibility(View.VISIBLE);
			} else if (nOpponentCount == 2) {
				nOpponentCount++;
				opponent3.setVisibility(View.VISIBLE);
				addTeam.setVisibility(View.INVISIBLE);
			}

			if (nOpponentCount == 3) {
				linear_layout_02.setVisibility(View.VISIBLE);
			}

			if (nOpponentCount == 3) {
				linear_layout_02.setVisibility(View.VISIBLE);
				linear_layout_04.setVisibility(View.VISIBLE);
			}
			}
			break;
		case R.id.removeTeam:
			// Closes the most recently opened row: 3 to 2 hides opponent3 and brings addTeam back,
			// and 2 to 1 hides opponent2 and removeTeam. The handler acts only at 3 or 2, so the
			// count never drops below 1.
			if(share_deck.equalsIgnoreCase("1")){
				if (nOpponentCount == 3) {
					nOpponentCount--;
					opponent3.setVisibility(View.GONE);
					addTeam.setVisibility(View.VISIBLE);

				} else if (nOpponentCount == 2) {
					nOpponentCount--;
					opponent2.setVisibility(View.GONE);
					removeTeam.setVisibility(View.INVISIBLE);
				}
			}else{
			if (nOpponentCount == 3) {
				nOpponentCount--;
				opponent3.setVisibility(View.GONE);
				addTeam.setVisibility(View.VISIBLE);
			} else if (nOpponentCount == 2) {
				nOpponentCount--;
				opponent2.setVisibility(View.GONE);
				removeTeam.setVisibility(View.INVISIBLE);
			}
			}
			break;
		case R.id.buttonBack:
			finish();
			break;
		}
	}

	/**
	 * Each navigation handler takes the clicked view and hands it to Utills along with this
	 * activity.
	 */
	public void home(View Btn04) {
		Utills.home1(Btn04, SinglePlayer.this, true);
	}

	/**
	 * Passes game_end, which is "no" once a game from this screen has started.
	 */
	public void single_player(View Btn04) {
		Utills.single_player1(Btn04, SinglePlayer.this, false, game_end);
	}

	public void ranking(View Btn04) {

		Utills.ranking1(Btn04, SinglePlayer.this, true);
	}

	public void quiz(View Btn04) {

		Utills.quiz1(Btn04, SinglePlayer.this, true);
	}

	public void more(View Btn04) {

		Utills.more1(Btn04, SinglePlayer.this, true);
	}

	// Asynics Post
	private class getDATA extends AsyncTask<Void, Void, String> {
		/**
		 * Fetches the team lists. doInBackground posts off the main thread, and onPostExecute,
		 * back on the main thread, parses the reply into international and IPL and then rebuilds
		 * the spinners.
		 */
		@Override
		public String doInBackground(Void... params) {
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();

			nvp.add(new BasicNameValuePair("operation", "team_list"));
			// operation=team_list is the only field. The result goes to onPostExecute, which
			// expects a JSON object with a success flag and International and IPL arrays.
			return Utills.postData(
					"http://api.cardgame.example/api_data/single_player.php",
					nvp);
		}

		@Override
		public void onPreExecute() {
			// Before Process Start
			try {
				// A failure to show the dialog is swallowed so the request still runs; the dismiss
				// in onPostExecute is guarded in the same way.
				pd = ProgressDialog.show(SinglePlayer.this, "Info",
						"Please wait...");

			} catch (Exception e) {

			}
		}

		public void onPostExecute(String response) {
			// After Process End
			try {
				pd.dismiss();
			} catch (Exception e) {
			}

			// The lists are cleared before parsing, so an unsuccessful or unparsable reply leaves
			// them empty rather than holding earlier teams.
			IPL.clear();
			international.clear();
			// A null or empty reply rebuilds nothing; the lists stay empty.
			if (response != null && response.length() > 0) {
				try {
					JSONObject obj = new JSONObject(response);

					// Only a success value of "true" is parsed. Both arrays must be present, or
					// getJSONArray throws and the catch below stops parsing, keeping whatever was
					// already added.
					if ((obj.getString("success")).equalsIgnoreCase("true")) {
						JSONArray jsonarray_international = obj
								.getJSONArray("International");
						JSONArray jsonarray_ipl = obj.getJSONArray("IPL");
						for (int i = 0; i < jsonarray_international.length(); i++) {

							JSONData data = new JSONData();
							JSONObject jsonObject = jsonarray_international
									.getJSONObject(i);
							// Each field has its own try, so a missing field leaves that field as
							// new JSONData() set it, and the entry is still added.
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

						// IPL entries are parsed the same way into the IPL list.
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
				
				// In Multi mode the game's format stays; its lists are rebuilt from the teams.
				if (mode.equalsIgnoreCase("Multi")) {
					RadioGroup formats = (RadioGroup) findViewById(R.id.radioGroup1);
					// return skips the ODI reset below, so the locked gameType format survives the
					// reply.
					onCheckedChanged(formats, formats.getCheckedRadioButtonId());
					return;
				}
				// Otherwise, whenever the reply is non-empty, whatever it contained, the screen is
				// reset to ODI with the separate-deck labels. odidata(0, 0) fills all four sub
				// spinners before the super spinners get the new list.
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
	 * Shows result in an untitled dialog with one "ok" button that closes it. It is used for the
	 * help texts and for validation and network messages.
	 */
	public void dialog_show(String result) {
		Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(null);
		alert.setMessage(result);

		alert.setNegativeButton("ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Fills all four sub spinners with one IPL list, whichever spinner fired: "All Player" with id
	 * "All" for a shared deck, otherwise the IPL team names with their team_id values in the same
	 * order.
	 */
	public void setadapter_ipl() {
		name = new ArrayList<String>();
		id = new ArrayList<String>();
		if (share_deck.equalsIgnoreCase("1")) {
			
			name.clear();
			name.add("All Player");
			
			id.clear();
			id.add("All");
			
			subadapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, name);
			
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			subspinner1.setAdapter(subadapter);
			subspinner1.setAdapter(subadapter);
			subspinner2.setAdapter(subadapter);
			subspinner3.setAdapter(subadapter);
			subspinner4.setAdapter(subadapter);
		} else {
			name.clear();
			for (int i = 0; i < IPL.size(); i++) {
				name.add(IPL.get(i).team_name);
			}
			
			id.clear();
			for (int i = 0; i < IPL.size(); i++) {
				id.add(IPL.get(i).team_id);
			}
			
			subadapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			subspinner1.setAdapter(subadapter);
			subspinner2.setAdapter(subadapter);
			subspinner3.setAdapter(subadapter);
			subspinner4.setAdapter(subadapter);
		}
		// Registered so the sub spinner listeners can map a position on this adapter back to its
		// id.
		sub_ids.put(subadapter, id);
	}

	/**
	 * Fills name and id for one ODI sub list and builds subadapter over name. no picks the list: 0
	 * gives the teams, or the single "All Player" entry with a shared deck; 1 gives statistics
	 * with a shared deck and the teams otherwise; 2 gives eras; 3 gives the teams. select picks
	 * the sub spinner to update, 1 to 4; any other value, including 0, updates all four. Each call
	 * makes new name and id lists and records the ids of its subadapter in sub_ids. No ODI super
	 * list is long enough to ask for a no outside 0 to 3, which would fill nothing.
	 */
	public void odidata(int no,int select) {
		name = new ArrayList<String>();
		id = new ArrayList<String>();
		// List 0 is the first list a format shows, so with separate decks every player starts on
		// the international teams.
		if (no == 0) {
			if (share_deck.equalsIgnoreCase("1")) {
				name.clear();
				 
				name.add("All Player");
				
				id.clear();
				
				id.add("All");
				
				
				subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
				
				subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				

			} else {

				name.clear();
				for (int i = 0; i < international.size(); i++) {
					name.add(international.get(i).team_name);
					
				}
				
				
				id.clear();
				for (int i = 0; i < international.size(); i++) {
					id.add(international.get(i).team_id);
				}
				
				
				subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
				
				subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				
			}
			

		}
		if (no == 1) {
			if (share_deck.equalsIgnoreCase("1")) {
				
				
				name.clear();
				
				// Labels and ids are paired by position; position 3 shows "Run Scores" and sends
				// "runs".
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

				subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
				
				subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			

			} else {

				
				name.clear();
				for (int i = 0; i < international.size(); i++) {
					name.add(international.get(i).team_name);
				}

				id.clear();
				for (int i = 0; i < international.size(); i++) {
					id.add(international.get(i).team_id);
				}
				
				subadapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, name);
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}

			

		}
		if (no == 2) {
			if (share_deck.equalsIgnoreCase("1")) {
				
				
				name.clear();
				// The era list is the same under both deck rules: "All Time" sends "All" and
				// "Current" sends "current".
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

				subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
				
				subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				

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

				subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
				
				subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			}

		

		}
		// List 3 ignores the deck rule and always gives the international teams.
		if (no == 3) {
			name.clear();
			for (int i = 0; i < international.size(); i++) {
				name.add(international.get(i).team_name);
			}
			
			
			id.clear();
			for (int i = 0; i < international.size(); i++) {
				id.add(international.get(i).team_id);
			}
			
			subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
			
			subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
		}
		
		// Recorded before any spinner gets the adapter, so a selection reported by that spinner
		// finds its ids.
		sub_ids.put(subadapter, id);
		// select 1 to 4 updates only that player's sub spinner; 0, used when a format or deck rule
		// is chosen, updates all four.
		if (select == 1) {
			subspinner1.setAdapter(subadapter);
		}else if (select == 2) {
			subspinner2.setAdapter(subadapter);
		}else if (select == 3) {
			subspinner3.setAdapter(subadapter);
		}
		else if (select == 4) {
			subspinner4.setAdapter(subadapter);
		}else{

			subspinner1.setAdapter(subadapter);
			subspinner2.setAdapter(subadapter);
			subspinner3.setAdapter(subadapter);
			subspinner4.setAdapter(subadapter);
		}
	}

	/**
	 * Test counterpart of odidata, with the same select rule. no 0 gives statistics for a shared
	 * deck and the teams otherwise, 1 the Test era list, 2 the teams and 3 the single "All Player"
	 * entry; cases 1 to 3 ignore the deck rule. Each call makes new name and id lists and
	 * registers its adapter in sub_ids.
	 */
	public void testdata(int no,int select) {
		name = new ArrayList<String>();
		id = new ArrayList<String>();

		if (no == 0) {
			
			if (share_deck.equalsIgnoreCase("1")) {
				
				name.clear();
				
				// The same five statistics as the ODI list in another order; ids follow the labels
				// by position, so "Match Played" sends "matches".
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

				subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
				
				subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				

			} else {

				

				name.clear();
				
				for (int i = 0; i < international.size(); i++) {
					name.add(international.get(i).team_name);
				}
				
				id.clear();
				
				for (int i = 0; i < international.size(); i++) {
					id.add(international.get(i).team_id);
				}
				
				subadapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, name);
				
				subadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}

				
		}
		if (no == 1) {
			

			name.clear();
			
			// Twelve era entries. Unlike the ODI era list, "All Time" sends "all_time" and
			// "Current" sends "Current".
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

			subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
			
			subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			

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
			
			subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
			
			subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		if (no == 3) {
			
			name.clear();
			
			name.add("All Player");
			
			id.clear();
			
			id.add("All");
			

			subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, name);
			
			subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			

		}
		// Registered before any spinner receives the adapter, as in odidata.
		sub_ids.put(subadapter, id);
		if (select == 1) {
			subspinner1.setAdapter(subadapter);
		}else if (select == 2) {
			subspinner2.setAdapter(subadapter);
		}else if (select == 3) {
			subspinner3.setAdapter(subadapter);
		}
		else if (select == 4) {
			subspinner4.setAdapter(subadapter);
		}else{
			

			subspinner1.setAdapter(subadapter);
			subspinner2.setAdapter(subadapter);
			subspinner3.setAdapter(subadapter);
			subspinner4.setAdapter(subadapter);
		}
	}

	/**
	 * T20 has a single sub list: "All Player" with a shared deck, the international teams
	 * otherwise. With a shared deck it also applies superadapter to all four super spinners, unless
	 * they have it already.
	 */
	public void t20data(int select) {
		name = new ArrayList<String>();
		id = new ArrayList<String>();

		if (share_deck.equalsIgnoreCase("1")) {
			name.clear();
			name.add("All Player");
			
			id.clear();
			id.add("All");
			
			
			subadapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, name);
			subadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			subspinner1.setAdapter(subadapter);

			// Setting an adapter again reports a selection again, which would call this anew.
			if (superspinner1.getAdapter() != superadapter) {
				superspinner1.setAdapter(superadapter);
				superspinner2.setAdapter(superadapter);
				superspinner3.setAdapter(superadapter);
				superspinner4.setAdapter(superadapter);
			}

		} else {

			
			// Separate decks: the international teams, placed only on the spinner chosen by
			// select.
			name.clear();
			for (int i = 0; i < international.size(); i++) {
				name.add(international.get(i).team_name);
			}
			
			id.clear();
			for (int i = 0; i < international.size(); i++) {
				id.add(international.get(i).team_id);
			}
			
			subadapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, name);
			
			subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			

		}
		sub_ids.put(subadapter, id);
		// Same select rule as odidata: 1 to 4 targets one sub spinner, any other value all four.
		if (select == 1) {
			
			subspinner1.setAdapter(subadapter);
		}else if (select == 2) {
			
			subspinner2.setAdapter(subadapter);
		}else if (select == 3) {
			
			subspinner3.setAdapter(subadapter);
		}
		else if (select == 4) {
			
			subspinner4.setAdapter(subadapter);
		}
		
		else{
			
			subspinner1.setAdapter(subadapter);
			subspinner2.setAdapter(subadapter);
			subspinner3.setAdapter(subadapter);
			subspinner4.setAdapter(subadapter);
		}
	}

	// second postdata for selected players

	private class get_send_information extends AsyncTask<Void, Void, String> {
		/**
		 * Posts the shuffle lists and starts the game. doInBackground reads the buffers filled by
		 * onClick, so they must be complete before execute is called; onPostExecute opens
		 * PlayCardsActivity when the reply reports success.
		 */
		@Override
		public String doInBackground(Void... params) {
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// getDeviceId requires the phone-state permission; its result is posted as device_id.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String device_id = telephonyManager.getDeviceId();
			// Numbers the players from 0 in name order, so three names give "0,1,2,". Each shuffle
			// click makes a new player_sequence, so this appends to an empty buffer.
			for(int i = 0;i<Player_name.size();i++){
				String sequence =i+ ","; 
				player_sequence.append(sequence);
			}
			// team_type is the current format, and operation names the request the server should
			// run.
			nvp.add(new BasicNameValuePair("team_type", team_type_s));
			nvp.add(new BasicNameValuePair("operation", "players_playing_information"));
			// Each buffer ends with a comma, which substring cuts. Every buffer must hold at least
			// one entry: an empty one makes the end index -1, and substring throws.
			nvp.add(new BasicNameValuePair("player_name", Send_server_palyer.toString().substring(0, Send_server_palyer.length() - 1)));
			nvp.add(new BasicNameValuePair("selected_option" ,Send_Selected_option_player.toString().substring(0, Send_Selected_option_player.length() - 1)));
			nvp.add(new BasicNameValuePair("selected_option_value",Send_Selected_option_value_palyer.toString().substring(0,Send_Selected_option_value_palyer.length() - 1)));
			nvp.add(new BasicNameValuePair("device_id", device_id));
			nvp.add(new BasicNameValuePair("player_sequence", player_sequence.toString().substring(0, player_sequence.length() - 1)));

			return Utills.postData(
					"http://cardgame.example/api_data/single_player.php", nvp);
		}

		@Override
		public void onPreExecute() {
			// Before Process Start
			try {
				pd = ProgressDialog.show(SinglePlayer.this, "Info",
						"Please wait...");

			} catch (Exception e) {

			}
		}

		/**
		 * Runs on the main thread after the post; it dismisses the dialog, then either starts the
		 * game or reports a failure.
		 */
		public void onPostExecute(String response) {
			// After Process End
			try {
				pd.dismiss();
			} catch (Exception e) {
			}

			// A success of "true" marks the game as started and opens the play screen. Any other
			// success value, or an empty reply, shows "Try Again", while an unparsable reply only
			// prints a stack trace.
			if (response != null && response.length() > 0) {

				try {
					JSONObject json = new JSONObject(response);
					if (json.getString("success").equalsIgnoreCase("true")) {
						game_end = "no";
						Intent In;
						In = new Intent(SinglePlayer.this,
								PlayCardsActivity.class);
						// Passes the mode, the game and user ids from the starting intent, and
						// player one's item label.
						In.putExtra("gameMode", mode);
						In.putExtra("gameId", gameId);
						In.putExtra("fbId", fbId);
						In.putExtra("country", country_name);
						SinglePlayer.this.startActivity(In);

					} else
                        dialog_show("Try Again");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else

                dialog_show("Try Again");
		}
	}

	/**
	 * Wraps the given list in a new superadapter and sets it on all four super spinners. A new
	 * adapter resets each spinner to its first entry, and the spinner then reports that pick to
	 * its listener, which rebuilds that player's sub list.
	 */
	public void select_super_adp(ArrayList<String> select) {
		superadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, select);
		superadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Apply the adapter to the spinner
		superspinner1.setAdapter(superadapter);
		superspinner2.setAdapter(superadapter);
		superspinner3.setAdapter(superadapter);
		superspinner4.setAdapter(superadapter);
	}

}
