/*
 * Shows one cricket player's profile and statistics card. onCreate reads the player id and team
 * type from the launching intent, restores saved game counters from the "TEXT" preferences and,
 * when a network is available, starts getDATA. getDATA posts the request off the UI thread, copies
 * each field of the JSON reply into the activity's string fields, and then calls showCards, which
 * fills the header labels and builds one inflated row per statistic. No network, an empty reply, a
 * failed parse or an unsuccessful reply ends in dialog_show, whose button closes the activity. The
 * menu handlers clear the saved round and score counters before handing navigation to Utills.
 */
package com.fenvalor.wicketlite;

import XMLParser.CardItem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * One listener serves every clickable view here; onClick tells them apart by view id, and the rows
 * built in showCards carry their statistic index as a tag.
 */
public class Search_detail_info extends Activity implements android.view.View.OnClickListener {
	// --------------------------------------------------------------------
	public static ArrayList<CardItem> cardItems = null;
	// --------------------------------------------------------------------
	static final int	CARD_RESULT		= 0;
	static final int	SCORE_BOARD		= 1;
	public final static	int	GAME_TYPE_ONE_DAY	= 0;		// 0
	public final static	int	GAME_TYPE_TEST_MATCH	= 1;					// 1
	
	/**
	 * Nothing in this file reassigns this, so it stays equal to GAME_TYPE_TEST_MATCH and showCards
	 * takes its first branch, keeping the captions set in onCreate.
	 */
	int	nGameMode		= 1;
	public	static	ArrayList<Integer> arrRuns;
	public	static	ArrayList<Integer> arrWickets;
	SharedPreferences	shp;
	SharedPreferences.Editor	editor;
	//--------------------------------------------------
	public	static int	win_match	=	0;
	public	static int	opponent_score_sttaic	=	0;
	public	static int	my_score_static	=	0;
	
	public	static	int	Player_one_score	=	0;
	public static	int	Player_two_score	=	0;
	public static	int	Player_three_score	=	0;
	public static	int	Player_four_score	=	0;
	public static	int	Player_one_win	=	0;
	public static	int	Player_two_win	=	0;
	public static	int	Player_three_win	=	0;
	static	int	Player_four_win	=	0;
	
	int	Score_player_1		=0;
	int	Score_player_2		=0;
	int	Score_player_3		=0;
	int	Score_player_4		=0;
	int	win_wicket_player_1	=	0;
	int	win_wicket_player_2	=	0;
	int	win_wicket_player_3	=	0;
	int	win_wicket_player_4	=	0;
	String	game_over		=	"";
	String	winner		=	"1";
	String	operation		=	"player_infomation";
	String	player1_name	=	"robin";
	TextView	player1,player2,player3,player4,field,field_value,inning,round,textView2_towin,win , textView2_turn,score_card_player_name_four , score_card_player_name_three ,  score_card_run_value_four ,score_card_wicket_value_four , score_card_run_value_three,score_card_wicket_value_three ,player_name_score_two, run_value_score_two, wicket_value_score_two ,player_name3 , player_name4, run_value , wicket_value ,player_value  , player_value2 , player_value3 , player_value4 ,  player_name_1 , player2_name_dialog , player_name_dialog;
	RelativeLayout	player_forth_lay , player_three_lay , player_four_lay , player_third_lay;
	String	opponent_team	=	"";
	String	opponent_player_name = "";
	String	myTeamName, Team_name;
	CardItem	card			=	null;
	Dialog	dialog			=	null;
	int	nSelectIndex		=	-1;
	int	nWinIndex		=	-1;
	int	nCount	= 0;
	int	dialogtype=0;
	String	id_s	=	"";
	String	player_id	=	"";
	String	player_name	=	"";
	String	dob	=	"";
	String	country_code	=	"";
	String	batting_style	=	"";
	String	bowling_style	=	"";
	String	role	=	"";
	String	bowling_average	=	"";
	String	team_id	=	"";
	String	game_type	=	"";
	String	debut_against	=	"";
	String	last_played_against	=	"";
	String	matches	=	"";
	String	innings	=	"";
	String	runs	=	"";
	String	highest_runs_scored	=	"";
	String	Role	=	"";
	String	battinging_average	=	"";
	String	battinging_strikerate	=	"";
	String	total_wickets	=	"";
	String	best_wicket_figure			=	"";
	String	bowling_strikerate	=	"";
	String	economy_rate	=	"";
	String	catches_taken_s	=	"";
	String	Flag_url =	"";
	PlayCardsActivity	mInstance;
	String	player_sequence	=	"0";
	TextView	textName,textValue,textSelect,header_text,textDebutCaption,textLastCaption;
	ImageView	imgCountry;					// Country flag
	ImageView	icon1, icon2, icons3, icons4;
	Bitmap	bmImg;
	Button	done, score_done;
	MediaPlayer	right;
	MediaPlayer	wrong;
	String	share_deck;
	String	strOpponent1Name, strOpponent2Name, strOpponent3Name;
	int	nInningIndex, nRoundIndex, nOpponentCount;
	int	nPlayerCollectionID, nOpponent1CollectionID, nOpponent2CollectionID, nOpponent3CollectionID;
	ArrayList<String> upcoming_keys	=	new ArrayList<String>();
	/**
	 * Row labels, indexed in step with upcoming_keys, arrDirection and the index chains in
	 * showCards and onClick; reordering one means reordering all four.
	 */
	private	String	arrString[]		= { "Matches",				// 0
			"Innings",				// 1
			"Runs",					// 2 
			"Batting Average",		// 3
			"Batting Strikerate",	// 4
			"Highest Score",		// 5
			"Total Wickets",		// 6
			"Bowling Average",		// 7
			"Best Wicket",			// 8
			"Bowling Strike Rate",	// 9
			"Economy Rate",			// 10
			"Catches"				// 11			
	};

	/**
	 * Picks each row's direction icon in showCards: 1 gives the best drawable, 0 the best_bowling
	 * drawable and -1 the bowling drawable, though each row then hides that icon.
	 */
	private	int	arrDirection[]		= { 1,		// Matches
			1,		// Innings
			1,		// Runs
			1,		// Batting Average
			1,		// Batting Strikerate
			1,		// Highest Score
			1,		// Total Wickets
			-1,		// Bowling Average
			0,		// Best Wicket
			-1,		// Bowling Strike Rate
			-1,		// Economy Rate
			1		// Catches
	};
	int	ininng_done	=	 0;
	int	nGameType	=	GAME_TYPE_ONE_DAY;
	int	round_done	=	0;
	int	opponent_score	=	0;
	int	win_match_ining	=	0;
	String	selected_era	=	"";
	String	selected_option	=	"";
	String	opponent_selected_option	=	"";
	String	opponent_selected_era	=	"";
	String fiels_s;
	String fields_value;
	//--------------------------------------------------------------
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView adds the content, or the
		// platform throws, so this call has to stay above the layout inflation below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.playcards);
		// The same "TEXT" preferences file is read below for the round, score and win counters and
		// written by the menu handlers through this editor.
		shp	=	this.getSharedPreferences("TEXT", this.MODE_PRIVATE);
		View view =	findViewById(R.id.linearScoreboard);
		// The scoreboard stays hidden on this screen; its click listener only routes to an empty
		// branch in onClick.
		view.setVisibility(View.INVISIBLE);
		view.setOnClickListener(this);
		editor	=	shp.edit();
		// Load AdMob
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		mAdView.loadAd(adRequest);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// An empty builder detects nothing. This replaces the platform default, so network
			// access on the UI thread is not stopped with a NetworkOnMainThreadException.
			StrictMode.ThreadPolicy Thrd = new StrictMode.ThreadPolicy.Builder().build();
			StrictMode.setThreadPolicy(Thrd);
		}
		textDebutCaption	=	(TextView)	findViewById(R.id.textDebutCaption);
		textLastCaption	=	(TextView)	findViewById(R.id.textLastCaption);
		header_text	=	(TextView)	findViewById(R.id.header_text);
		header_text.setText("Details");
		textView2_towin	=	(TextView)	findViewById(R.id.textView2_towin);
		textView2_towin.setVisibility(View.GONE);
		// Extras are only read when the intent has any; with none, teamtype stays null and the
		// captions keep their layout text.
		Bundle extras	=	this.getIntent().getExtras();
		if(extras!=null)
		{
			try{
				// Player_id and teamtype are the two values getDATA sends, so they must be set
				// before the task starts at the end of onCreate.
				Player_id	=	extras.getString("player_id");
				try{
					teamtype	=	extras.getString("teamtype");
					// A missing extra leaves teamtype null, so this call throws and the catch
					// below applies the fallback; the next two checks cover the literal text
					// "null" and an empty string.
					if(teamtype.equalsIgnoreCase(null))
					{
						teamtype	=	SinglePlayer.team_type_s;
					}
					if(teamtype.equalsIgnoreCase("null"))
					{
						teamtype	=	SinglePlayer.team_type_s;	
					}
					if(teamtype.equalsIgnoreCase(""))
					{
						teamtype	=	SinglePlayer.team_type_s;	
					}
				}
				catch(Exception e)
				{
					teamtype	=	SinglePlayer.team_type_s;
				}
			}
			catch(Exception e)
			{
			}
			// Captions are built from the team type, for example "Test" gives "Test Debut:" and
			// "Last Test".
			textDebutCaption.setText(teamtype+" Debut:");
			textLastCaption.setText("Last "+teamtype);
		}
		Button btnav	=	(Button)findViewById(R.id.single);
		btnav.setBackgroundResource(R.drawable.single_player_hover);
		textView2_turn		=	(TextView) findViewById(R.id.textView2_turn);
		textView2_turn.setVisibility(View.INVISIBLE);
		// Each counter is read separately with a default of 0, so a fresh install starts every
		// round, score and win count at zero.
		String	trun_s	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getString("player_sequence", "0");
		player_sequence	=	trun_s;
		round_done	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("round", 0);
		Player_one_score	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_one_score", 0);
		Player_two_score	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_two_score", 0);
		Player_three_score	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_three_score", 0);
		Player_four_score	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_four_score", 0);
		//----------------------------------
		Player_one_win	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_one_win", 0);
		Player_two_win	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_two_win", 0);
		Player_three_win	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_three_win", 0);
		Player_four_win	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Player_four_win", 0);
		//----------------------------------
		opponent_score	=	this.getSharedPreferences("TEXT", MODE_PRIVATE).getInt("opponent_score", 0);
		// A saved round above 11 restarts the stored round and inning counters, for example a
		// stored 12 is written back as 0; round_done itself keeps the value read above.
		if(round_done>11)
		{
			editor.putInt("round", 0);
			editor.putInt("win_match_ining", 0);
			editor.commit();
		}
		// Keys are added in the same order as arrString, so a row's tag doubles as an index here,
		// for example tag 6 maps to "total_wickets".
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
		//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		device_id	=	"355310040025425";
		// ////////////////////////////////
		if(Utills.isNetworkconn(getApplicationContext()))
		{
			new getDATA().execute();
		}
		else
		{
			dialog_show("Network Issue");
		}
		// /////////////////////////////


	}

		// --------------------------------------------
	private	void	showCards()
	{
		// Set Country
		TextView txt	=	(TextView)findViewById(R.id.textCountry);
		txt.setText(Team_name);
		txt	=	(TextView)findViewById(R.id.textName);
		txt.setText(player_name);
		txt	=	(TextView)findViewById(R.id.textLongName);
		txt.setText(player_name);
		txt	=	(TextView)findViewById(R.id.textBorn);
		txt.setText(dob);
		txt	=	(TextView)findViewById(R.id.textBattingStyle);
		txt.setText(batting_style);
		txt	=	(TextView)findViewById(R.id.textBowlingStyle);
		txt.setText(bowling_style);
		txt	=	(TextView)findViewById(R.id.textYourName);
		txt.setText(myTeamName);

		View view =	findViewById(R.id.linearScoreboard);
		view.setOnClickListener(this);
		// Only modes 2 and 4 rename the captions, to Test or Twenty20 wording; mode 1 fills the
		// same three values but keeps the captions written in onCreate.
		if(nGameMode == GAME_TYPE_TEST_MATCH)
		{
			txt	=	(TextView)findViewById(R.id.textODIDebut);
			txt.setText(debut_against);
			txt	=	(TextView)findViewById(R.id.textLastODI);
			txt.setText(last_played_against);
			txt	=	(TextView)findViewById(R.id.textODICapNo);
			txt.setText(role);
		}
		else 	if(nGameMode == 2)
		{
			txt	=	(TextView)findViewById(R.id.textODIDebut);
			txt.setText(debut_against);
			txt	=	(TextView)findViewById(R.id.textLastODI);
			txt.setText(last_played_against);
			txt	=	(TextView)findViewById(R.id.textODICapNo);
			txt.setText(role);
			txt	=	(TextView)findViewById(R.id.textDebutCaption);
			txt.setText("Test Debut");
			txt	=	(TextView)findViewById(R.id.textLastCaption);
			txt.setText("Last Test");
			txt	=	(TextView)findViewById(R.id.textODICaption);
			txt.setText("Test Cap No");
		}
	else 	if(nGameMode == 4)
	{
		txt	=	(TextView)findViewById(R.id.textODIDebut);
		txt.setText(debut_against);
		txt	=	(TextView)findViewById(R.id.textLastODI);
		txt.setText(last_played_against);
		txt	=	(TextView)findViewById(R.id.textODICapNo);
		txt.setText(role);
		txt	=	(TextView)findViewById(R.id.textDebutCaption);
		txt.setText("Twenty20 Debut");
		txt	=	(TextView)findViewById(R.id.textLastCaption);
		txt.setText("Last Twenty20");
		txt	=	(TextView)findViewById(R.id.textODICaption);
		txt.setText("T20 Cap No");
	}
		// ----------------------------------------------------
		// Set Flag
		// ----------------------------------------------------
		imgCountry		=	(ImageView)findViewById(R.id.imageCountry);
		// The download runs on its own thread, and only the decoded image goes to the UI thread.
		// If Flag_url is empty or malformed, or the fetch fails, the error is printed and the flag
		// image is left unchanged.
		Utills.showImage(Flag_url, imgCountry);

		LinearLayout layout	=	(LinearLayout)findViewById(R.id.linearItems);
		// Clearing first means a second call rebuilds the list rather than appending a duplicate
		// set of rows.
		layout.removeAllViews();
		// The comparison ignores case, so "test" or "TEST" also selects this layout.
		if(teamtype.equalsIgnoreCase("Test"))
		{
			// Test matches leave out the batting strike rate row
			for (int i = 0; i < arrString.length; i++)
			{
				View item	=	LayoutInflater.from(this).inflate(R.layout.carditem, null);
				TextView textNum	=	(TextView)item.findViewById(R.id.textNum);
				// Numbering stays continuous after the skipped row: i 0 to 3 show 1 to 4, and i 5
				// to 11 show 5 to 11, so eleven rows are numbered 1 to 11.
				if(i>4)
				{
					textNum.setText(String.valueOf(i));	
				}
				else
				{
					textNum.setText(String.valueOf(i+1));	
				}
				textName	=	(TextView)item.findViewById(R.id.textName);
				if(i==4)
				{
					// The row is inflated but skipped before it is filled or added, so it never
					// reaches the layout.
					continue;
				}
				textName.setText(arrString[i]);
				//--------------------------------------
				textValue	=	(TextView)item.findViewById(R.id.textValue);
				//--------------------------------------
				textSelect	=	(TextView)item.findViewById(R.id.textSelect);
				// The tag carries the statistic index that onClick reads back to choose the key,
				// value or card for this row.
				textSelect.setTag(i);
				textName.setTag(i);
				if(i==0)
				{
					textValue.setText(matches);	
				}
				else if(i==1)
				{
					textValue.setText(innings);	
				}
				else if(i==2)
				{
					textValue.setText(runs);	
				}
				
				else if(i==3)
				{
					textValue.setText(battinging_average);	
				}
				else if(i==5)
				{
					textValue.setText(highest_runs_scored);	
				}
				else if(i==6)
				{
					textValue.setText(total_wickets);	
				}
				
				else if(i==7)
				{
					textValue.setText(bowling_average);	
				}
				
				else if(i==8)
				{
					textValue.setText(best_wicket_figure);	
				}
				
				
				else if(i==9)
				{
					textValue.setText(bowling_strikerate);	
				}
				
				else if(i==10)
				{
					textValue.setText(economy_rate);	
				}
				
				else if(i==11)
				{
					textValue.setText(catches_taken_s);	
				}	
				
				// Whatever this check decides, the next line hides the select label, so it ends up
				// invisible for every row.
				if(textValue.getText().toString().equalsIgnoreCase("")	||	textValue.getText().toString().equalsIgnoreCase("0"))
				{
					textSelect.setVisibility(View.INVISIBLE);	
				}
				textSelect.setVisibility(View.INVISIBLE);
				// Direction (best,bad)
				ImageView imageDirection	=	(ImageView)item.findViewById(R.id.imageDirection);
				// Only values 1, 0 and -1 appear in arrDirection, so one of these three branches
				// always sets an icon.
				if (arrDirection[i] == 1)
				{
					imageDirection.setImageResource(R.drawable.best);
				}
				else if (arrDirection[i] == 0)		// best_wicket
				{
					imageDirection.setImageResource(R.drawable.best_bowling);
				}
				else if (arrDirection[i] == -1)
				{
					imageDirection.setImageResource(R.drawable.bowling);
				}
				// The icon is hidden for every row regardless of its value, so the drawable chosen
				// above is not shown.
				imageDirection.setVisibility(View.GONE);
				if(textValue.getText().toString().equalsIgnoreCase("")	||	textValue.getText().toString().equalsIgnoreCase("0"))
				{
					imageDirection.setVisibility(View.GONE);
				}
				//=====================================
				// Add itemView
				LinearLayout.LayoutParams	param		=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				item.setLayoutParams(param);
				layout.addView(item);
			}
		}
		else
		{
			// Every other team type shows all twelve statistics, numbered 1 to 12, including the
			// batting strike rate.
			for (int i = 0; i < arrString.length; i++)
			{
				View item	=	LayoutInflater.from(this).inflate(R.layout.carditem, null);
				TextView textNum	=	(TextView)item.findViewById(R.id.textNum);
				textNum.setText(String.valueOf(i+1));
				textName	=	(TextView)item.findViewById(R.id.textName);
				textName.setText(arrString[i]);
				//--------------------------------------
				textValue	=	(TextView)item.findViewById(R.id.textValue);
				//--------------------------------------
				textSelect	=	(TextView)item.findViewById(R.id.textSelect);
				textSelect.setTag(i);
				textName.setTag(i);
				if(i==0)
				{
					textValue.setText(matches);	
				}
				else if(i==1)
				{
					textValue.setText(innings);	
				}
				else if(i==2)
				{
					textValue.setText(runs);	
				}
				
				else if(i==3)
				{
					textValue.setText(battinging_average);	
				}
				else if(i==4)
				{
					textValue.setText(battinging_strikerate);	
				}
				else if(i==5)
				{
					textValue.setText(highest_runs_scored);	
				}
				
				else if(i==6)
				{
					textValue.setText(total_wickets);	
				}
				
				else if(i==7)
				{
					textValue.setText(bowling_average);	
				}
				
				else if(i==8)
				{
					textValue.setText(best_wicket_figure);	
				}
				
				
				else if(i==9)
				{
					textValue.setText(bowling_strikerate);	
				}
				
				else if(i==10)
				{
					textValue.setText(economy_rate);	
				}
				
				else if(i==11)
				{
					textValue.setText(catches_taken_s);	
				}
				
				if(textValue.getText().toString().equalsIgnoreCase("")	||	textValue.getText().toString().equalsIgnoreCase("0"))
				{
					textSelect.setVisibility(View.INVISIBLE);	
				}
				textSelect.setVisibility(View.INVISIBLE);
				// Direction (best,bad)
				ImageView imageDirection	=	(ImageView)item.findViewById(R.id.imageDirection);
				if (arrDirection[i] == 1)
				{
					imageDirection.setImageResource(R.drawable.best);
				}
				else if (arrDirection[i] == 0)		// best_wicket
				{
					imageDirection.setImageResource(R.drawable.best_bowling);
				}
				else if (arrDirection[i] == -1)
				{
					imageDirection.setImageResource(R.drawable.bowling);
				}
				imageDirection.setVisibility(View.GONE);
				if(textValue.getText().toString().equalsIgnoreCase("")	||	textValue.getText().toString().equalsIgnoreCase("0"))
				{
					imageDirection.setVisibility(View.GONE);
				}
				//=====================================
				// Add itemView
				LinearLayout.LayoutParams	param		=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				item.setLayoutParams(param);
				layout.addView(item);
			}
		}
		// Scrolling back to the top after rebuilding makes the list start at the first statistic
		// rather than keeping an earlier scroll position.
		ScrollView scroll	=(ScrollView)findViewById(R.id.scrollView1);
		scroll.scrollTo(0, 0);
	}

	public void onClick(View view)
	{
		// Dispatch is by view id; the rows share their ids, so the row itself is identified by the
		// tag set in showCards.
		int	nId	= view.getId();
		if( nId == R.id.textSelect)
		{
			int	id	=	(Integer)view.getTag();
			try
			{
				// Stores the chosen key and its current value as a pair in fiels_s and
				// fields_value, for example tag 2 gives "runs" with the runs string.
				fiels_s		=	upcoming_keys.get(id);
				if(id	==	0)
				{
					fields_value	=	matches;
				}
				else if(id	==	1)
				{
					fields_value	=	innings;
				}
				else if(id	==	2)
				{
					fields_value	=	runs;
				}
				
				else if(id	==	3)
				{
					fields_value	=	battinging_average;
				}
				else if(id	==	4)
				{
					fields_value	=	battinging_strikerate;
				}
				else if(id	==	5)
				{
					fields_value	=	highest_runs_scored;
				}
				else if(id	==	6)
				{
					fields_value	=	total_wickets;
				}
				else if(id	==	7)
				{
					fields_value	=	bowling_average;
				}
				else if(id	==	8)
				{
					fields_value	=	best_wicket_figure;
				}
				else if(id	==	9)
				{
					fields_value	=	bowling_strikerate;
				}
				else if(id	==	10)
				{
					fields_value	=	economy_rate;
				}
				else if(id	==	11)
				{
					fields_value	=	catches_taken_s;
				}
			}
			catch(Exception e)
			{
			}
		}
		else if( nId == R.id.buttonDone) {
			// The counter's current value is used as the managed dialog id and then incremented,
			// so each press targets the next id.
			dismissDialog(nCount ++);
		}
		else if( nId == R.id.textName)
		{
			dismissDialog(nCount ++);
			int	index	=	(Integer)view.getTag();
			Intent	intent	=	new Intent(getBaseContext(),PlayCardsActivity.class);
			// The row index from the tag selects the card, so cardItems must already be filled and
			// large enough for that index.
			CardItem mcard	=	cardItems.get(index);
			intent.putExtra("card", mcard);
		}
		else if( nId == R.id.linearScoreboard) {
			// the scoreboard itself takes no action
		}
		else if( nId == R.id.buttonScoreDone) {
			dismissDialog(nCount ++);
		}
	}
	// -----------------------------------------------------
	// Menu Event
	// -----------------------------------------------------
	public void	home(View v)
	{
		editor.putInt("round",0);
		editor.putInt("win_match_ining",0);
		editor.putInt("my_Score",0);
		editor.putInt("ininng_done",1);
		editor.putInt("opponent_score",0);
		editor.commit();
		Utills.home1(v,this,true);
	}
	public	void	single_player(View v)
	{
		// Unlike the other menu handlers, this one leaves the saved counters untouched before
		// navigating.
		Utills.single_player1(v,this,false,SinglePlayer.game_end);
	}
	/**
	 * Writes the same five counter resets as the other menu handlers, then commits before
	 * navigating so they are saved first.
	 */
	public	void	ranking(View v)
	{
		editor.putInt("round",0);
		editor.putInt("my_Score",0);
		editor.putInt("ininng_done",1);
		editor.putInt("opponent_score",0);
		editor.putInt("win_match_ining",0);
		editor.commit();
		Utills.ranking1(v,this,true);
	}

	public	void	quiz(View v)
	{
		editor.putInt("round",0);
		editor.putInt("my_Score",0);
		editor.putInt("ininng_done",1);
		editor.putInt("opponent_score",0);
		editor.putInt("win_match_ining",0);
		editor.commit();
		Utills.quiz1(v,this,true);
	}

	public	void	more(View v)
	{
		editor.putInt("round",0);
		editor.putInt("my_Score",0);
		editor.putInt("ininng_done",1);
		editor.putInt("opponent_score",0);
		editor.putInt("win_match_ining",0);
		editor.commit();
		Utills.more1(v,this,true);
	}

	/**
	 * Used for every failure path; pressing ok dismisses the alert and finishes the activity, so
	 * no error leaves the user on an empty card.
	 */
	public void dialog_show(String result)
	{
		android.app.AlertDialog.Builder alert	=	new android.app.AlertDialog.Builder(this);
		alert.setTitle(result)		.setNegativeButton("ok", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				dialog.dismiss();
				finish();
			}
		}).show();
	}
	//--------------------------------------------------
	String	device_id,team_type_s	=	"IPL";
	String	team_id_p	=	"1106";
	/**
	 * Shared by onPreExecute and onPostExecute; it stays null if showing the progress dialog
	 * failed, which the guarded dismiss tolerates.
	 */
	ProgressDialog	pd;
	String	teamtype;
	String	Player_id;

	/**
	 * The network post runs in doInBackground on a worker thread; the pre and post hooks run on
	 * the UI thread, so only onPostExecute may touch the views through showCards.
	 */
	private class	getDATA extends AsyncTask<Void, Void, String>
	{
		@Override
		public String doInBackground(Void...	params)
		{
			ArrayList<NameValuePair>	nvp	=	new	ArrayList<NameValuePair>();
			// The request carries three fields: the operation name, the team type and the player
			// id read from the intent.
			nvp.add(new BasicNameValuePair("operation", "player_information"));
			nvp.add(new	BasicNameValuePair("team_type",	teamtype));
			nvp.add(new	BasicNameValuePair("player_id",	Player_id));
			return Utills.postData("http://cardgame.example/api_data/single_player.php", nvp);
		}

		@Override
		public void	onPreExecute()
		{
			try {
				// Any failure to show the progress dialog is swallowed, so the request still runs.
				pd	=	ProgressDialog.show(Search_detail_info.this, "Info", "Please wait...");
			}
			catch(Exception e)
			{
			}
		}
		@Override
		public void onPostExecute(String	response)
		{
			try {
				pd.dismiss();
			}
			catch(Exception e)
			{
			}
			//------------------
			if(response	!=	null	&&	response.length()>0)
			{
				try{
					JSONObject obj	=	new	JSONObject(response);
					JSONArray jsonarray;
					JSONObject jsonObject;
					// The JSON library turns a boolean true into the text "true", and the
					// comparison ignores case, so either form of the flag counts as success.
					if(obj.getString("success").equalsIgnoreCase("true"))
					{
						jsonarray	=	obj.getJSONArray("data");
						// Each entry overwrites the same fields, so with several entries the last
						// one's values are shown; a key missing from an entry keeps the earlier or
						// initial value.
						for (int	i	=	0; i < jsonarray.length();	i++)
						{
							jsonObject	=	jsonarray.getJSONObject(i);
							try{
								Team_name	=	jsonObject.getString("team_name");
							}
							catch(Exception e)
							{

							}
							try{
								bowling_strikerate	=	jsonObject.getString("bowling_strikerate");
							}
							catch(Exception e)
							{

							}
							try{
								economy_rate	=	jsonObject.getString("economy_rate");
							}
							catch(Exception e)
							{

							}
							try{
								bowling_average = jsonObject.getString("bowling_average");
							}
							catch(Exception e)
							{

							}
							// missing or empty catches count falls back to "1"
							boolean	bErr	=	false;
							try{
								// For example an absent key or "" becomes "1", while "0" is kept
								// and later hides nothing extra since every row's icon and select
								// label are already hidden.
								catches_taken_s = jsonObject.getString("catches_taken");
								if(catches_taken_s.equalsIgnoreCase(""))
								{
									bErr	=	true;
								}
							}
							catch(Exception e)
							{
								bErr	=	true;
							}
							if(bErr	==	true)
							{
								catches_taken_s	=	"1";
							}
							else
							{
							}

							try{
								battinging_average	=	jsonObject.getString("batting_average");
							}
							catch(Exception e)
							{

							}

							try{
								battinging_strikerate	=	jsonObject.getString("batting_strikerate");
							}
							catch(Exception e)
							{

							}
							//---------------------------------
							try{
								total_wickets	=	jsonObject.getString("total_wickets");
							}
							catch(Exception e)
							{

							}
							try{
								best_wicket_figure	=	jsonObject.getString("best_wicket_figure");
							}
							catch(Exception e)
							{

							}


							try{
								matches	=	jsonObject.getString("matches");
							}
							catch(Exception e)
							{

							}
							try{
								innings	=	jsonObject.getString("innings");
							}
							catch(Exception e)
							{

							}
							try{
								runs	=	jsonObject.getString("runs");
							}
							catch(Exception e)
							{

							}

							try{
								highest_runs_scored	=	jsonObject.getString("highest_runs_scored");
							}
							catch(Exception e)
							{

							}

							try{
								team_id	=	jsonObject.getString("team_id");
							}
							catch(Exception e)
							{

							}

							try{
								game_type	=	jsonObject.getString("game_type");
							}
							catch(Exception e)
							{

							}

							try{
								debut_against	=	jsonObject.getString("debut_against");
							}
							catch(Exception e)
							{

							}

							try{
								last_played_against	=	jsonObject.getString("last_played_against");
							}
							catch(Exception e)
							{

							}

							try{
								country_code	=	jsonObject.getString("country_code");
							}
							catch(Exception e)
							{

							}

							try{
								batting_style	=	jsonObject.getString("batting_style");
							}
							catch(Exception e)
							{

							}
							try{
								bowling_style	=	jsonObject.getString("bowling_style");
							}
							catch(Exception e)
							{

							}
							try{
								role	=	jsonObject.getString("role");
							}
							catch(Exception e)
							{

							}
							try{
								id_s	=	jsonObject.getString("id");
							}
							catch(Exception e)
							{

							}
							try{
								player_id	=	jsonObject.getString("player_id");
							}
							catch(Exception e)
							{

							}
							try{
								player_name	=	jsonObject.getString("player_name");
							}
							catch(Exception e)
							{

							}
							try{
								dob	=	jsonObject.getString("date_of_birth");
							}
							catch(Exception e)
							{

							}
							try{
								Flag_url	=	jsonObject.getString("team_flag");
							}
							catch(Exception e)
							{

							}
							try{
								Role	=	jsonObject.getString("Role");
							}
							catch(Exception e)
							{

							}
						}
						// Runs after the loop even when the data array is empty, in which case the
						// rows show the initial empty strings.
						showCards();
					}
					else
					{
						dialog_show(teamtype+" record not found.");	
					}
				}
				catch(Exception e)
				{
					// Malformed JSON or a missing "success" or "data" ends here, and is shown as a
					// not-found record.
					Log.e("", "" + e);
					// Any exception in parsing also flags game_over as "yes" before the alert
					// closes the activity.
					game_over	=	"yes";
					dialog_show(teamtype+" record not found.");
				}
			}
			else
			{
				game_over	=	"yes";
				dialog_show(teamtype+" record not found.");
			}
		}
	}
}
