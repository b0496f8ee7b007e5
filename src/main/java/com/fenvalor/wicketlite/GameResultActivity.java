/*
 * Shows the result of a match: the winner's name, one row of runs and wickets per player taken
 * from PlayCardsActivity's static lists, and an online high-score table. Match settings arrive as
 * intent extras, and the player rows are built synchronously in onCreate. loadHighScores then
 * schedules a download that parses XML on a worker thread and hands the items back to the UI
 * thread for display. Play again opens SinglePlayer without finishing this activity.
 */
package com.fenvalor.wicketlite;

import XMLParser.AgentSpecific;
import XMLParser.HighScoreItem;
import XMLParser.XMLHighScoresReader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GameResultActivity extends Activity implements OnClickListener
 {
    int nGameMode;
    ArrayList<HighScoreItem> highScores = null;

    /**
     * Number of opponents; the player list shows nOpponentCount + 1 rows, with the local player
     * first.
     */
    int nOpponentCount;
    /**
     * 0 is the local player and 1 to 3 are the opponents in order; any other value leaves the
     * result label empty.
     */
    int nWinIndex;

	String myTeamName; 
	String strOpponent1Name;
	String strOpponent2Name;
	String strOpponent3Name;
	
	/**
	 * Set to PlayCardsActivity's own lists; index i matches the row order built in showGameResult.
	 */
	ArrayList<Integer> arrRuns;
	ArrayList<Integer> arrWickets;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
	    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_over);
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ((Button) findViewById(R.id.single)).setBackgroundResource(R.drawable.single_player_hover);
        
        Intent intent = getIntent();
        
        arrRuns = PlayCardsActivity.arrRuns;
        arrWickets = PlayCardsActivity.arrWickets;
        
        // Defaults when extras are missing: game mode 1, one opponent, and the local player as
        // winner.
        nGameMode = intent.getIntExtra("gamemode", 1);
        nOpponentCount = intent.getIntExtra("opponentcount", 1);
        nWinIndex = intent.getIntExtra("winindex", 0);
        
        myTeamName = intent.getStringExtra("playername");
        strOpponent1Name = intent.getStringExtra("strOpponent1");
        strOpponent2Name = intent.getStringExtra("strOpponent2");
        strOpponent3Name = intent.getStringExtra("strOpponent3");
        
        Button buttonPlayAgain = (Button) findViewById(R.id.buttonPlayAgain);
        buttonPlayAgain.setOnClickListener(this);
        
        showGameResult();
    }

    private void showGameResult()
    {
        TextView textResult = (TextView) findViewById(R.id.textResult);
        
        String label = "";
        switch(nWinIndex)
        {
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
        textResult.setText(label);
        
        LinearLayout linearItems = (LinearLayout) findViewById(R.id.linearPlayers);
        
        // For example, opponentcount 2 gives rows 0 to 2 for the player, opponent 1 and opponent
        // 2; arrRuns and arrWickets need at least nOpponentCount + 1 entries or get(i) throws.
        for(int i=0; i<nOpponentCount+1; i++)
        {
    		LayoutInflater inflater = LayoutInflater.from(this);
    		View linearPlayer = inflater.inflate(R.layout.score_cell, null);
    		
            TextView playerName = (TextView) linearPlayer.findViewById(R.id.textName);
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

            TextView wickets = (TextView) linearPlayer.findViewById(R.id.textWickets);
            wickets.setText(String.valueOf(arrWickets.get(i)));

            TextView run = (TextView) linearPlayer.findViewById(R.id.textRuns);
            run.setText(String.valueOf(arrRuns.get(i)));
    		
    		linearItems.addView(linearPlayer);
        }
        
        // PROCCESSING FOR HIGH SCORE LIST
        loadHighScores();
    }
    
    /**
     * Deferred 100 ms on the handler's thread, so the result rows are laid out first, then
     * downloaded on a background thread. Any exception is printed and no high scores are shown.
     */
    private void loadHighScores() {
        Handler handler = new Handler();
        
        Runnable r = new Runnable()
        {
            public void run()
            {
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try{
                            getHighScoreData();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        };

        handler.postDelayed(r, 100);
	}

	@SuppressWarnings("deprecation")
	void getHighScoreData() throws ParserConfigurationException, SAXException, IOException {

        // Runs on the worker thread started by loadHighScores, so network and parse exceptions
        // propagate to that thread's catch.
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        // Do not resolve external entities from the downloaded document
        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        URL sourceUrl;
        // SET THE HIGH SCORE REQUEST AGENT-SPECIFIC URL
        sourceUrl = new URL(AgentSpecific.getHighScores(nGameMode));
        XMLHighScoresReader highscoreHandler = new  XMLHighScoresReader();


        xr.setContentHandler(highscoreHandler);
        // The stream is closed in finally even when parsing fails.
        InputStream in = sourceUrl.openStream();
        try {
            xr.parse(new InputSource(in));
        } finally {
            in.close();
        }

        SAXParserFactory fact=SAXParserFactory.newInstance();
        SAXParser parser = fact.newSAXParser();
        XMLReader xr1=parser.getXMLReader();

        // The list is assigned only after a full parse, then showHighScores is posted to the UI
        // thread, since views may only be touched there.
        highScores = new ArrayList<HighScoreItem>();
        highScores.addAll(highscoreHandler.highScoreItems);
        runOnUiThread(new Runnable() { public void run() { showHighScores(); } });
    }

	/**
	 * Appends one oneday_cell row per high score, numbered from 1; the textName view holds the
	 * rank rather than a name.
	 */
	private void showHighScores() {

        LinearLayout linearItems = (LinearLayout) findViewById(R.id.linearOneDays);
        
        for(int i=0; i<highScores.size(); i++)
        {
    		LayoutInflater inflater = LayoutInflater.from(this);
    		View linearOneday = inflater.inflate(R.layout.oneday_cell, null);
    		
            TextView no = (TextView) linearOneday.findViewById(R.id.textName);
            no.setText(String.valueOf(i+1));
            
            TextView user = (TextView) linearOneday.findViewById(R.id.textUser);
            user.setText(highScores.get(i).name);
    		
            TextView run = (TextView) linearOneday.findViewById(R.id.textRuns);
            run.setText(highScores.get(i).runs);
    		
    		linearItems.addView(linearOneday);
        }
	}

    /**
     * Only buttonPlayAgain is registered with this listener; it reopens SinglePlayer in Single
     * mode with back set to true and leaves this activity on the stack.
     */
    @Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.buttonPlayAgain:
         
            Intent settingintent = new Intent(this,SinglePlayer.class);
            settingintent.putExtra("back", true);
            settingintent.putExtra("game_Mode", "Single");
            startActivity(settingintent);
		break;
		}
	}

    /**
     * Navigation handlers that delegate to Utills the same way as in Final_ining_score.
     */
    public void home(View v)
    {
        Utills.home1(v,this,true);
    }
    public void single_player(View v)
    {
        Utills.single_player1(v,this,false,SinglePlayer.game_end);
    }
    public void ranking(View v)
    {
        Utills.ranking1(v,this,true);
    }
    public void quiz(View v)
    {
        Utills.quiz1(v,this,true);
    }
    public void more(View v)
    {
        Utills.more1(v,this,true);
    }
}
