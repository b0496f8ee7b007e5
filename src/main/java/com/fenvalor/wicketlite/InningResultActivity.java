/*
 * Shows the result of one innings of a card game. onCreate reads the match setup from the
 * launching Intent and takes the cards, runs and wickets from static lists on PlayCardsActivity.
 * showInningResult then builds two lists of rows: a score table, and each side's card with the
 * compared stat. The shared lists are indexed by seat (0 is the player, 1 to 3 the opponents). The
 * next button clears wickets and relaunches PlayCardsActivity with the same setup and the
 * carried-over runs.
 */
package com.fenvalor.wicketlite;

import XMLParser.CardItem;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InningResultActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Replaced in onCreate by the shared list from PlayCardsActivity, and indexed by seat number.
	 */
	ArrayList<CardItem> cardItems = new ArrayList<CardItem>();
	int nGameMode, nOpponentCount;
	int nOpponent1CollectionID, nOpponent2CollectionID, nOpponent3CollectionID, nPlayerCollectionID;	
	int nInningIndex, nWinIndex, nSelIndex;
	String myTeamName = new String();
	String strOpponent1Name = new String(), strOpponent2Name = new String(), strOpponent3Name = new String();
	/**
	 * These point at the same list objects as PlayCardsActivity.arrRuns and arrWickets, so any
	 * change made here is seen there too.
	 */
	ArrayList<Integer> arrRuns, arrWickets;
		
	/**
	 * Labels indexed by nSelIndex, the same index used into CardItem.arrValues; for example,
	 * nSelIndex 2 pairs "Runs" with arrValues[2]. Reordering this array changes which label is
	 * shown beside each value.
	 */
	private String [] arrString = new String[]
	{
			"Matches",
			"Innings",
			"Runs",
			"Batting Average",
			"Batting Strike Rate",
			"Highest Score",
			"Wickets",
			"Bowling Average",
			"Best Bowling",
			"Bowling Strike Rate",
			"Bowling Economy",
			"Catches"
	};
	
	/**
	 * Maps CardItem.country_id to a flag drawable. It is filled by setCountryId before
	 * showInningResult reads it.
	 */
	Map<Integer, Integer> arrCountryIcon = new HashMap<Integer, Integer>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android requires requestWindowFeature to be called before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inning_result);
        AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
        Intent intent = getIntent();
        // Each of these four string extras must be present: getStringExtra returns null when an
        // extra is absent, and toString would then throw.
        myTeamName = intent.getStringExtra("playername").toString();
		strOpponent1Name = intent.getStringExtra("strOpponent1").toString();
		strOpponent2Name = intent.getStringExtra("strOpponent2").toString();
		strOpponent3Name = intent.getStringExtra("strOpponent3").toString();
        nGameMode = intent.getIntExtra("gamemode", 1);
        nOpponentCount = intent.getIntExtra("opponentcount", 1);
        nPlayerCollectionID = intent.getIntExtra("playerid", 0);
        nOpponent1CollectionID = intent.getIntExtra("opponent1id", 0);
        nOpponent2CollectionID = intent.getIntExtra("opponent2id", 0);
        nOpponent3CollectionID = intent.getIntExtra("opponent3id", 0);
        nInningIndex = intent.getIntExtra("inningindex", 0);
        nWinIndex = intent.getIntExtra("winindex", 0);
        nSelIndex = intent.getIntExtra("selindex", 0);
                
        Button singlebtn = (Button)findViewById(R.id.single);
		singlebtn.setBackgroundResource(R.drawable.single_player_hover);
		
		// These static lists must already be filled by PlayCardsActivity before this activity
		// starts, because showInningResult indexes them by seat.
		cardItems = PlayCardsActivity.cardItems;
		arrRuns = PlayCardsActivity.arrRuns;
		arrWickets = PlayCardsActivity.arrWickets;

		setCountryId();
		showInningResult();
    }
    
    /**
     * Only ids 1 to 10 get an icon.
     */
    private void setCountryId() {
    	arrCountryIcon.put(1, R.drawable.australia);
		arrCountryIcon.put(2, R.drawable.india);
		arrCountryIcon.put(3, R.drawable.south_africa);
		arrCountryIcon.put(4, R.drawable.west_indies);
		arrCountryIcon.put(5, R.drawable.england);
		arrCountryIcon.put(6, R.drawable.newzealand);
		arrCountryIcon.put(7, R.drawable.ireland);
		arrCountryIcon.put(8, R.drawable.pakistan);
		arrCountryIcon.put(9, R.drawable.bangladesh);
		arrCountryIcon.put(10, R.drawable.sri_lanka);		
	}
    
	private void showInningResult() {
		LinearLayout linearItems = (LinearLayout)findViewById(R.id.linearPlayers1);
		
		// Builds one row per seat, which is nOpponentCount + 1 rows; with 2 opponents that means
		// seats 0, 1 and 2. arrRuns and arrWickets need at least that many entries.
		for(int i = 0; i < nOpponentCount + 1; i++) {
			View linearPlayer = LayoutInflater.from(this).inflate(R.layout.score_cell, null);
			TextView playerName = (TextView)linearPlayer.findViewById(R.id.textName);
			
			String player = "";
			if(i == 0)
				player = myTeamName;
			else if(i == 1)
				player = strOpponent1Name;
			else if(i == 2)
				player = strOpponent2Name;
			else if(i == 3)
				player = strOpponent3Name;
			
			playerName.setText(player);
			
			TextView wickets = (TextView)linearPlayer.findViewById(R.id.textWickets);
			wickets.setText(String.valueOf(arrWickets.get(i)));
			
			TextView run = (TextView)linearPlayer.findViewById(R.id.textRuns);
			run.setText(String.valueOf(arrRuns.get(i)));
			
			linearItems.addView(linearPlayer);
		}
		
		String label = "";		
		switch (nWinIndex) {
			case 0:
				label = String.format("%s Wins!!! ", myTeamName);
				break;
			case 1:
				label = String.format("%s Wins!!! ", strOpponent1Name);
				break;
			case 2:
				label = String.format("%s Wins!!! ", strOpponent2Name);
				break;
			case 3:
				label = String.format("%s Wins!!! ", strOpponent3Name);
				break;
		}
		
		// For example, with nWinIndex 1 and nSelIndex 2 this gives "<opponent 1> Wins!!!  Runs:
		// <value>". The double space comes from the format's trailing space plus the added " ".
		// The value shown is the winner's card entry at the selected stat.
		label += " " + arrString[nSelIndex] + ": " + cardItems.get(nWinIndex).arrValues[nSelIndex];
		
		TextView textResult = (TextView)findViewById(R.id.textResult);
		textResult.setText(label);
		
		// Only a player win gets the green colour; otherwise the layout's default colour stays.
		if(nWinIndex == 0)
			textResult.setTextColor(Color.rgb(125, 164, 71));
		
		linearItems = (LinearLayout)findViewById(R.id.linearPlayers2);
		
		for(int i = 0; i < nOpponentCount + 1; i++) {
			
			CardItem tempCard = cardItems.get(i);
			
			View linearPlayer = LayoutInflater.from(this).inflate(R.layout.playresult_cell, null);
			TextView playerName = (TextView)linearPlayer.findViewById(R.id.textPlayer);
			
			String player = "";
			if(i == 0)
				player = myTeamName;
			else if(i == 1)
				player = strOpponent1Name;
			else if(i == 2)
				player = strOpponent2Name;
			else if(i == 3)
				player = strOpponent3Name;
			
			playerName.setText(player + " had:");
			
			ImageView country = (ImageView)linearPlayer.findViewById(R.id.imageCountry);	
			
	        // Unboxing the map result into an int throws if country_id has no entry, which is any
	        // id outside 1 to 10.
	        final int  nResource = arrCountryIcon.get(tempCard.country_id);
			country.setImageResource(nResource);
			
			TextView name = (TextView)linearPlayer.findViewById(R.id.textName);
			// The seat index is stored as the tag. Taps on the name reach onClick, but onClick
			// acts only on buttonNext.
			name.setTag(i);		
			name.setText(tempCard.name);		
			name.setOnClickListener(this);
			
			TextView value = (TextView)linearPlayer.findViewById(R.id.textValue);
			value.setText("(" + tempCard.arrValues[nSelIndex] + ")");
			
			linearItems.addView(linearPlayer);
		}

		Button button = (Button)findViewById(R.id.buttonNext);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.buttonNext) {
			goNextInnings();
		}
	}
	
	/**
	 * Passes the same setup on to the next innings, and forwards inningindex exactly as it was
	 * received.
	 */
	public void goNextInnings(){
    	
		Intent singleplayintent = new Intent(getBaseContext(), PlayCardsActivity.class);
		singleplayintent.putExtra("gamemode", nGameMode);
		singleplayintent.putExtra("playerid", nPlayerCollectionID);
		singleplayintent.putExtra("opponent1id", nOpponent1CollectionID);
		singleplayintent.putExtra("opponent2id", nOpponent2CollectionID);
		singleplayintent.putExtra("opponent3id", nOpponent3CollectionID);
    	singleplayintent.putExtra("opponentcount", nOpponentCount);
    	
    	singleplayintent.putExtra("inningindex", nInningIndex);
    	// Wickets start from zero in the next innings; runs carry over
    	arrWickets.set(0, 0);
    	arrWickets.set(1, 0);
    	arrWickets.set(2, 0);
    	arrWickets.set(3, 0);
    	
    	// Since arrWickets is the same object as PlayCardsActivity.arrWickets, the reset has
    	// already taken effect there before this extra is sent.
    	singleplayintent.putIntegerArrayListExtra("wickets", arrWickets);
    	singleplayintent.putIntegerArrayListExtra("runs", arrRuns);    	
		singleplayintent.putExtra("playername", myTeamName);
    	singleplayintent.putExtra("strOpponent1", strOpponent1Name);
		singleplayintent.putExtra("strOpponent2", strOpponent2Name);
		singleplayintent.putExtra("strOpponent3", strOpponent3Name);
    	startActivity(singleplayintent);
    }
	
    /**
     * Each navigation handler hands off to its matching Utills method with the flag shown;
     * single_player also passes SinglePlayer.game_end.
     */
    public void home(View v){
    	Utills.home1(v, this, true);
    }
    
	public void single_player(View v){
		Utills.single_player1(v, this, false,SinglePlayer.game_end);
	}

	public void ranking(View v){
		Utills.ranking1(v, this, true);
	}
	
	public void quiz(View v){
		Utills.quiz1(v, this, false);
	}
	
	public void more(View v){
		Utills.more1(v, this, true);
	}
}
