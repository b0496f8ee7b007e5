/*
 * Runs one round of a ten-round cricket trivia quiz. It fetches four candidate players and the
 * stats of one mystery player from a server, reveals one stat every three seconds, and scores the
 * tile the user picks. Progress lives in the "TEXT" shared preferences: round, wins, losses,
 * points and accumulated seconds. Each round ends in a modal dialog whose OK button restarts this
 * activity, so onCreate reloads those values. Once the stored round passes ten, onCreate posts the
 * score instead of fetching a question, and opens Quiz_score when the server reports success.
 */
package com.fenvalor.wicketlite;

import XMLParser.CardItem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.util.Log;
import android.view.View;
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
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.GINGERBREAD) public class Triwaquizgame extends Activity {
	int nGameMode = 1;
	int nPlayerCollectionID = 3;
	int nOpponent1CollectionID = 41;
	int nOpponent2CollectionID = 47;
	int nOpponent3CollectionID = 48;
	int nOpponentCount;
	
	TextView triwaquizgameText1;
	TextView triwaquizgameText2;
	TextView triwaquizgameText3;
	TextView triwaquizgameText4;
	TextView born;
	TextView high_score;
	TextView odi_cup_no;
	TextView bowling_average;
	TextView test_cup_no;
	TextView twenty_c_no;
	TextView catches;
	TextView match;
	TextView batting_strike_rate;
	TextView hint;
	TextView wicket;
	
	TextView round_t;
	TextView win_t;
	TextView loose_t;
	TextView points_t;
	/**
	 * Round, win, loose and point hold the stored values as read in onCreate. Handlers write
	 * value+1 without changing the field, so writing twice in one round still stores the same
	 * number, for example win 4 becomes 5 both times.
	 */
	int Round; 
	/**
	 * Seconds summed across all rounds of a game. The ticker increments it, answers and the
	 * dialog's OK button persist it, and only a successful score send resets it to 0.
	 */
	int total_time;
	int win;
	int loose;
	int point;
	
	ImageView triwaquizgamebutton1;
	ImageView triwaquizgamebutton2;
	ImageView triwaquizgamebutton3;
	ImageView triwaquizgamebutton4;
	
	SharedPreferences shp;
	SharedPreferences.Editor editor;
	ProgressDialog pd;
	
	LinearLayout LinearLayout_hit1;
	LinearLayout LinearLayout_hit2;
	LinearLayout LinearLayout_hit3;
	LinearLayout LinearLayout_hit4;
	
	int current_postion=0;
	/**
	 * Seconds elapsed in this round only. It starts at 0 in every new activity instance, and the
	 * hint reveals are keyed to it.
	 */
	int second=0;
	int second_1=0;
	/**
	 * Set when a tile is pressed, so the ticker's 30-second timeout does not record a second
	 * result for the same round.
	 */
	Boolean show_dialog=false;

	
	/**
	 * The four answer candidates from the "data" array, indexed 0 to 3 to match the four tiles.
	 */
	ArrayList<Trivia_quiz_data> player_data = new ArrayList<Trivia_quiz_data>();	
	/**
	 * Stat entries from "player_info". Entry 0 is the mystery player whose id decides the answer
	 * and whose name is shown on a miss.
	 */
	ArrayList<Trivia_quiz_player_info> player_info_data = new ArrayList<Trivia_quiz_player_info>();	
	SecondTicker tiktok;
	
	@Override
	@SuppressLint("NewApi") @SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android requires window features to be requested before content is added, so this call
		// has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.triwaquizgame);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A builder with nothing enabled builds a policy that detects nothing, replacing any
            // stricter policy on this thread.
            StrictMode.ThreadPolicy thrd = new StrictMode.ThreadPolicy.Builder().build();
            StrictMode.setThreadPolicy(thrd); } 
		
		show_dialog=false;
		
		Button btn=(Button)findViewById(R.id.quizgame);
		btn.setBackgroundResource(R.drawable.quiz_hover);
		
		round_t=(TextView)findViewById(R.id.round_text);
		win_t=(TextView)findViewById(R.id.win);
		loose_t=(TextView)findViewById(R.id.loose);
		points_t=(TextView)findViewById(R.id.points);
		
		triwaquizgamebutton1=(ImageView)findViewById(R.id.triwaquizgamebutton1);
		triwaquizgamebutton2=(ImageView)findViewById(R.id.triwaquizgamebutton2);
		triwaquizgamebutton4=(ImageView)findViewById(R.id.triwaquizgamebutton4);
		triwaquizgamebutton3=(ImageView)findViewById(R.id.triwaquizgamebutton3);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Every handler below shares one editor. Puts stay pending until a commit, so a put
		// without a later commit is not persisted.
		shp = getSharedPreferences("TEXT", MODE_PRIVATE);
		editor = shp.edit();
		
		Round=getSharedPreferences("TEXT", MODE_PRIVATE).getInt("Round", 1);
		total_time=getSharedPreferences("TEXT", MODE_PRIVATE).getInt("total_time", 0);
		win=getSharedPreferences("TEXT", MODE_PRIVATE).getInt("win", 0);
		loose=getSharedPreferences("TEXT", MODE_PRIVATE).getInt("loose", 0);
		point=getSharedPreferences("TEXT", MODE_PRIVATE).getInt("point", 0);
		
		// A stored 0 is treated as the first round.
		if(Round==0)
			Round=1;
		
		// after the tenth round the score is sent
		if(Round>10)
			new send_score().execute();
		
		// Only the in-memory copy is capped, for display. The stored Round stays above 10, and the
		// check at the end of onCreate reads that stored value to skip the fetch.
		if(Round>10)
			Round=10;
		
		points_t.setText(""+point);
		win_t.setText(""+win);
		loose_t.setText(""+loose);
		// For example, Round 3 shows "3of10".
		round_t.setText(Round+"of10");
		
		match=(TextView)findViewById(R.id.match);
		batting_strike_rate=(TextView)findViewById(R.id.betting_s_rate);
		hint=(TextView)findViewById(R.id.hints);
		
		LinearLayout_hit1=(LinearLayout)findViewById(R.id.LinearLayout_hit1);
		LinearLayout_hit2=(LinearLayout)findViewById(R.id.LinearLayout_hit2);
		LinearLayout_hit3=(LinearLayout)findViewById(R.id.LinearLayout_hit3);
		LinearLayout_hit4=(LinearLayout)findViewById(R.id.LinearLayout_hit4);
		
		// Tile 1 compares candidate 0 against info entry 0, ignoring case. A match stores one more
		// win and 8 more points, and a miss stores one more loss. Either way the next round is
		// stored and the result dialog opens.
		LinearLayout_hit1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				show_dialog=true;
				editor.putInt("total_time", total_time);
				if(player_data.size()!=0)
				{
				if(player_data.get(0).player_id.equalsIgnoreCase(player_info_data.get(0).player_id))
				{ 	 
					editor.putInt("win",win+1);
					editor.putInt("point",point+8);
				
					try
					{
					dialog_show("wickets says","You Win");
					}catch(Exception ex){}
					
				}
				else
				{
					editor.putInt("loose",loose+1);
					try
					{
					dialog_show("wickets says","Wrong!!! Correct Answer is "+player_info_data.get(0).player_name);
					}catch(Exception ex){}
				}
				
				// The round advances only when candidates were loaded. The empty branch shows a
				// network dialog and leaves the stored Round unchanged, so the same round is
				// replayed.
				editor.putInt("Round",Round+1);
				editor.commit();
				}
				else
				{
					try
					{
					dialog_show("Network Issue","");
					}catch(Exception ex){}
				}
				// This final commit persists total_time on the empty branch too.
				editor.commit();
			}
		});
		
		// Same flow as tile 1, but tile 2 checks candidate index 1.
		LinearLayout_hit2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				editor.putInt("total_time", total_time);
				show_dialog=true;
				if(player_data.size()!=0)
				{
					if(player_data.get(1).player_id.equalsIgnoreCase(player_info_data.get(0).player_id))
					{  	editor.putInt("win",win+1);
						editor.putInt("point",point+8);
						try
						{
						dialog_show("wickets says","You Win");
						}catch(Exception ex){}
						
					}
					else
					{
						
						editor.putInt("loose",loose+1);
						try
						{
						dialog_show("wickets says","Wrong!!! Correct Answer is "+player_info_data.get(0).player_name);}
						catch(
								Exception ex){}
					}
					
					editor.putInt("Round",Round+1);
					editor.commit();
					}
					else
						{try
						{
						dialog_show("Network Issue","");}catch(Exception ex){}}
							
					editor.commit();
			}
		});
		
		// Same flow as tile 1, with candidate index 2.
		LinearLayout_hit3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editor.putInt("total_time", total_time);
				show_dialog=true;
				if(player_data.size()!=0)
				{
					if(player_data.get(2).player_id.equalsIgnoreCase(player_info_data.get(0).player_id))
					{  	editor.putInt("win",win+1);
						editor.putInt("point",point+8);
						try
						{
						dialog_show("wickets says","You Win");}catch(Exception ex){}
						
					}
					else
					{
						editor.putInt("loose",loose+1);
						try
						{
						dialog_show("wickets says","Wrong!!! Correct Answer is "+player_info_data.get(0).player_name);}catch(Exception ex){}
					}
					
					editor.putInt("Round",Round+1);
					editor.commit();
					editor.commit();
					}
					else
						{
						try
						{
						dialog_show("Network Issue","");}catch(Exception ex){}}
							
					
					editor.commit();
			}
		});
		
		// Same flow as tile 1, with candidate index 3.
		LinearLayout_hit4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editor.putInt("total_time", total_time);
				show_dialog=true;
				if(player_data.size()!=0)
				{
					if(player_data.get(3).player_id.equalsIgnoreCase(player_info_data.get(0).player_id))
					{  	editor.putInt("win",win+1);
						editor.putInt("point",point+8);
						try
						{
						dialog_show("wickets says","You Win");}catch(Exception ex){}
						
					}
					else
					{
						editor.putInt("loose",loose+1);
						try
						{
						dialog_show("wickets says","Wrong!!! Correct Answer is "+player_info_data.get(0).player_name);}
						catch(Exception ex){}
					}
					
					editor.putInt("Round",Round+1);
					editor.commit();
					}
					else
						{try
						{
						dialog_show("Network Issue","");}catch(Exception ex){}}
							
					editor.commit();
			}
		});
		
		triwaquizgameText1 =(TextView)findViewById(R.id.triwaquizgameText1);
		triwaquizgameText2 =(TextView)findViewById(R.id.triwaquizgameText2);
		triwaquizgameText3 =(TextView)findViewById(R.id.triwaquizgameText3);
		triwaquizgameText4 =(TextView)findViewById(R.id.triwaquizgameText4);
		
		bowling_average =(TextView)findViewById(R.id.bowling_average);
		test_cup_no =(TextView)findViewById(R.id.tcn);
		twenty_c_no =(TextView)findViewById(R.id.t_t_c_no);
		catches =(TextView)findViewById(R.id.catches);
		born =(TextView)findViewById(R.id.born);
		high_score =(TextView)findViewById(R.id.highscore);
		odi_cup_no =(TextView)findViewById(R.id.odi);
		wicket =(TextView)findViewById(R.id.wicket);
		
		// Reads the stored round rather than the capped field, so once a game is over only
		// send_score runs and no question is fetched.
		if(shp.getInt("Round", 1)<=10)
		{
		new getDATA().execute();
		}
		
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the hint timer would otherwise tick on, and count a loss 30 seconds in
		if(tiktok!=null)
			tiktok.cancel();
	}
	
	/**
	 * The layout's navigation buttons forward to Utills. quiz passes false where the other
	 * handlers pass true.
	 */
	public void home(View v){
		Utills.home1(v,this,true);
	}
	
	public void single_player(View v){
		Utills.single_player1(v,this,true,SinglePlayer.game_end);
	}
	
	public void ranking(View v){
		Utills.ranking1(v, this, true);
	}
	  
	public void quiz(View v){
		Utills.quiz1(v, this,false);
	}
	
	public void more(View v){
		Utills.more1(v, this,true);
	}
	
	

	/**
	 * Fills the stat labels from player_info_data and the four tiles from player_data. The ticker
	 * later makes the stat labels visible one at a time.
	 */
	private void showCards() {							
		try
		{
		// Each label sits in its own try, so a missing info entry or field skips only that label
		// and the rest are still filled.
		born.setText("Born :"+player_info_data.get(0).date_of_birth);
		}catch(Exception e1){Log.e("born","");}
		try
		{
		high_score.setText("High Score  "+player_info_data.get(0).highest_runs_scored);
		}catch(Exception e1){Log.e("high_score","");}
		try
		{
		// The ODI label reads matches from info entry 1 and the ID label reads entry 2. Every
		// other label reads entry 0.
		odi_cup_no.setText("ODI Cup No  "+player_info_data.get(1).matches);
		}catch(Exception e1){Log.e("odi","");}
		try
		{
		bowling_average.setText("Bowling Average "+player_info_data.get(0).bowling_average);
		}catch(Exception e1){Log.e("bowling avaergae","");}
		try
		{
		test_cup_no.setText("Test Cap No  "+player_info_data.get(0).matches);
		}catch(Exception e1){Log.e("testcup_no avaergae","");}
		try
		{
		twenty_c_no.setText("ID  "+player_info_data.get(2).matches);
		}catch(Exception e1){Log.e("twenty_c_no","");}
		try
		{
		catches.setText("Cathes   "+player_info_data.get(0).catches_taken);
		}catch(Exception e1){Log.e("catches","");}
		try
		{
			match.setText("Matches   "+player_info_data.get(0).matches);
		}catch(Exception e1){Log.e("match","");}
		try
		{
			batting_strike_rate.setText("Batting Strike Rate   "+player_info_data.get(0).batting_strikerate);
		}catch(Exception e1){Log.e("batting_strike_rate","");}
		try
		{
		// The flags come first in this block. With fewer than four candidates, get(3) throws
		// before any of the first three names is set.
		Utills.showImage(player_data.get(0).team_flag, triwaquizgamebutton1);
		Utills.showImage(player_data.get(1).team_flag, triwaquizgamebutton2);
		Utills.showImage(player_data.get(2).team_flag, triwaquizgamebutton3);
		Utills.showImage(player_data.get(3).team_flag, triwaquizgamebutton4);
		
		
		triwaquizgameText1.setText(player_data.get(0).player_name.toString());
		triwaquizgameText2.setText(player_data.get(1).player_name.toString());
		triwaquizgameText3.setText(player_data.get(2).player_name.toString());
		}catch(Exception e1){}
		try
		{
		// The fourth name is set in its own try, so it fails independently of the block above.
		triwaquizgameText4.setText(player_data.get(3).player_name.toString());
		}catch(Exception e1){}
	}

	
	CardItem card = null;
	Map<Integer, Integer> arrCountryIcon = new HashMap<Integer, Integer>();
	

	/**
	 * Builds a dialog that can't be cancelled, so OK is the only way out. An empty message leaves
	 * only the title. OK stores the current total_time, which includes seconds ticked while the
	 * dialog was open. It then starts a fresh instance of this activity and finishes this one,
	 * which is how the next round begins.
	 */
	public void dialog_show(String result, String message)
	  {
	        AlertDialog.Builder alert=new AlertDialog.Builder(this);

	        alert.setTitle(result);
	        alert.setCancelable(false);
	        if(!message.equalsIgnoreCase(""))
	        alert.setMessage(message);
	        
	        alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	editor.putInt("total_time", total_time);
	            	editor.commit();
	                Intent in=new Intent(Triwaquizgame.this,Triwaquizgame.class);
	                startActivity(in);
	                finish();
	                dialog.dismiss(); // dismiss the alertbox after chose option

	            }
	        }).show(); // Showing Alert
	  }    
	
	/**
	 * Posts the finished game's name, time and points. onCreate starts it once the stored round
	 * passes ten.
	 */
	private class send_score extends AsyncTask<Void, Void, String> 
	    {  
	 
	    	@Override 
	         public String doInBackground(Void... params) 
	         { 
	    		TelephonyManager telephonyManager;
	    		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	    		String device_id = telephonyManager.getDeviceId();
	    		
	    		int second_p= total_time%60;
	    		int min=total_time/60;
		                ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>(); 
		                nvp.add(new BasicNameValuePair("operation", "quiz_score"));
		                nvp.add(new BasicNameValuePair("name", QuizMainActivity.player_name_quiz));
		                nvp.add(new BasicNameValuePair("type","trivia"));
		                // The time is sent as the raw seconds count, for example 95, together with
		                // the points stored as of onCreate.
		                nvp.add(new BasicNameValuePair("time",""+total_time));
		                nvp.add(new BasicNameValuePair("score",""+point));
		                nvp.add(new BasicNameValuePair("device_id", device_id));
		                return Utills.postData("http://quizgame.example/api_data/single_player.php", nvp);
	         } 
	     
	    	 
	    	 @Override 
	         public void onPreExecute() 
	         { 
	    			// Indeterminate and cancelable. The pd field is shared with getDATA.
	    			pd = ProgressDialog.show(Triwaquizgame.this, "Please Wait..", "Sending Score ...", true,true); 
	         } 
			
	         @Override 
	         public void onPostExecute(String response) 
	         { 
	        	 pd.dismiss();
	        	 try { 
				      JSONObject jObj = new JSONObject(response); 
				       boolean success = jObj.getBoolean("success"); 
				       // On success total_time resets to 0 and Quiz_score opens. On failure this
				       // activity restarts, and because the stored Round is still above 10, its
				       // onCreate sends the score again.
				       if(success)
				       {
				    	   editor.putInt("total_time", 0);
				    	   editor.commit();
				        	Intent in=new Intent(Triwaquizgame.this, Quiz_score.class);
				        	startActivity(in);
				        	finish();
				       }
				       else
				       {
				    	   Intent in=new Intent(Triwaquizgame.this, Triwaquizgame.class);
				       		startActivity(in);
				       		finish();
				       }
	        		 }catch(Exception ex){}
	         }}
	
	/**
	 * Fetches one question, four candidates plus the mystery player's stats, then shows the cards
	 * and starts the round's ticker.
	 */
	@SuppressLint("NewApi") 
	private class getDATA extends AsyncTask<Void, Void, String> 
    {  
 
    	@Override 
         public String doInBackground(Void... params) 
         { 
	                ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>(); 
	                nvp.add(new BasicNameValuePair("operation", "trivia_quiz"));
	                return Utills.postData("http://quizgame.example/api_data/single_player.php", nvp);
         } 
     
    	 
    	 @Override 
         public void onPreExecute() 
         { 
    			pd = ProgressDialog.show(Triwaquizgame.this, "Please Wait..", "Fetching Data ...", true,true); 
         } 
		
         @Override 
         public void onPostExecute(String response) 
         { 
		        	
        	 pd.dismiss();
	       try { 
		      JSONObject jObj = new JSONObject(response); 
		      boolean success = jObj.getBoolean("success"); 
		   
		if (success == true) { 
			       
				// Both lists are emptied before refilling, so indices 0 to 3 and entry 0 always
				// refer to this response.
				player_data.clear();
				player_info_data.clear();
				
				try { 
					
					
			        JSONArray data = jObj.getJSONArray("data");

			        for (int i = 0; i < data.length(); i++) {
			        	Trivia_quiz_data Activity_data = new Trivia_quiz_data();

			            // Each field is read in its own try. A missing key leaves that field at
			            // its default, and the entry is still added.
			            try {
			            	Activity_data.player_id = data.getJSONObject(i).getString("player_id");
			   			} catch (Exception e) { 
			   			}
			            try {
			            	
			            	Activity_data.player_name = data.getJSONObject(i).getString("player_name");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data.country_code = data.getJSONObject(i).getString("country_code");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data.flag_name = data.getJSONObject(i).getString("flag_name");
			            	
			   			} catch (Exception e) {
			   			}
			            try {
			            	
			            	Activity_data.team_flag = data.getJSONObject(i).getString("team_flag");
			            	
			   			} catch (Exception e) { 
			   			}
			           
						player_data.add(Activity_data);
			            }
			        
			        // If "player_info" is missing, the inner catch ends parsing here. Candidates
			        // already parsed stay in player_data.
			        JSONArray player_info = jObj.getJSONArray("player_info");
			        for (int i = 0; i < player_info.length(); i++) {
			        	Trivia_quiz_player_info Activity_data_info = new Trivia_quiz_player_info();

			            try {
			            	Activity_data_info.player_id = player_info.getJSONObject(i).getString("player_id");
			   			} catch (Exception e) { 
			   			}
			            try {
			            	
			            	Activity_data_info.player_name = player_info.getJSONObject(i).getString("player_name");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.birth_place = player_info.getJSONObject(i).getString("birth_place");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.batting_style = player_info.getJSONObject(i).getString("batting_style");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.role = player_info.getJSONObject(i).getString("role");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.team_name = player_info.getJSONObject(i).getString("team_name");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.matches = player_info.getJSONObject(i).getString("matches");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.date_of_birth = player_info.getJSONObject(i).getString("date_of_birth");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.bowling_average = player_info.getJSONObject(i).getString("bowling_average");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.highest_runs_scored = player_info.getJSONObject(i).getString("highest_runs_scored");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.catches_taken = player_info.getJSONObject(i).getString("catches_taken");
			            	
			   			} catch (Exception e) { 
			   			}
			            try {
			            	Activity_data_info.batting_strikerate = player_info.getJSONObject(i).getString("batting_strikerate");
			            	
			   			} catch (Exception e) { 
			   			}
			           
			            
							
							player_info_data.add(Activity_data_info);
			            }
			       }catch(Exception ex){};
		} 
		        else{ 
		
		       Toast.makeText(getApplicationContext(),"No Data", Toast.LENGTH_SHORT).show(); 
		
			} 
		        // This runs whether or not success was true. A failed fetch still shows the screen
		        // and starts the ticker, and the tiles then answer with the network dialog.
		        showCards();
		
		        // 1,000,000,000 ms is about 11.6 days, far longer than a round, so the ticker runs
		        // until onDestroy cancels it or the activity is replaced.
		        tiktok = new SecondTicker(1000000000, 1000);
		        tiktok.start();
	         }catch(Exception ex){};
		}
		
	}
	
	// ticks once a second; every three seconds another hint is revealed
	class SecondTicker extends CountDownTimer 
	{	public SecondTicker(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {  }

		@Override
		public void onTick(long millisUntilFinished) {
		
			// second drives this round's reveals, while total_time adds to the game-wide time.
			second++;
			 total_time++;
			 
			 // Only multiples of three act. The count shown is (30 - second) / 3; for example,
			 // second 12 shows 6 left and reveals the bowling average.
			 if(second%3 == 0)
			    {
			    	
			    	if(second == 3)
			    	{
			    		hint.setText("Hint: 9left");
			    		born.setVisibility(View.VISIBLE);
			    	}
			    	if(second == 6)
			    	{
			    		hint.setText("Hint: 8left");
			    		high_score.setVisibility(View.VISIBLE);
			    	}
			    	if(second == 9)
					{
			    		hint.setText("Hint: 7left");
			    		odi_cup_no.setVisibility(View.VISIBLE);
					}
			    	if(second == 12)
					{
			    		hint.setText("Hint: 6left");
			    		bowling_average.setVisibility(View.VISIBLE);
					}
			    	if(second == 15)
					{
			    		 hint.setText("Hint: 5left");
			    		 test_cup_no.setVisibility(View.VISIBLE);
					}
			    	if(second == 18)
					{
			    		hint.setText("Hint: 4left");
			    		twenty_c_no.setVisibility(View.VISIBLE);
					}
			    	if(second == 21)
					{
			    		hint.setText("Hint: 3left");
			    		catches.setVisibility(View.VISIBLE);
					}
			    	if(second == 24)
					{ 
			    		hint.setText("Hint: 2left");
			    		match.setVisibility(View.VISIBLE);
					}
			    	if(second == 27)
					{
			    		hint.setText("Hint: 1left");
			    		batting_strike_rate.setVisibility(View.VISIBLE);
					}
			    	// At 30 seconds, an unanswered round counts as lost.
			    	if(second == 30)
					{
			    		hint.setText("Hint: 0left");
			    		
			    		
			    		if(!show_dialog==true)
			    		{
			    			// With candidates loaded, stores the elapsed time and one more loss.
			    			// Without them, it shows the network dialog instead.
			    			if(player_data.size()!=0)
							{
			    				editor.putInt("total_time", total_time);
			    				editor.putInt("loose",loose+1);
								try
								{
								dialog_show("wickets says"," Too long:You loose");
								}catch(Exception ex){}
			    			}
			    			else
							{
								try
								{
								dialog_show("Network Issue","");
								}catch(Exception ex){}
							}
							
				    		// Unlike the tile handlers, the round advances here even when no
				    		// candidates were loaded. show_dialog is not set, but second equals 30
				    		// on one tick only, so this branch runs once per round.
				    		editor.putInt("Round",Round+1);
				    		editor.commit();
			    		}
			    	}
					
			    }
			
		}
		
	}
	 
	 
}
