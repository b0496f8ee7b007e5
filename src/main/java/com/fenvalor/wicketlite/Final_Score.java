/*
 * Shows the end-of-game scoreboard. On creation it resets the round and per-player win counters in
 * the "TEXT" preferences. It then copies the score fields of PlayCardsActivity into two lists,
 * finds the highest score and announces the player at that position in SinglePlayer.Player_name as
 * the winner. The next-innings button zeroes stored wins and scores once enough innings are done
 * for the chosen format, then restarts PlayCardsActivity, adding game extras when the stored mode
 * is "Multi". Tapping the scoreboard opens a bottom dialog of names, runs and wins, hiding rows
 * for players who are not in the game.
 */
package com.fenvalor.wicketlite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Final_Score extends Activity{

	Button nextining,score_done;
	TextView win,player1,player_value
					  ,player2,player2_name_dialog,player_name_dialog,player_value2,wicket_value_score,
					  wicket_value_score_two,player_name_score,player_name_score_two,run_value_score,run_value_score_two;
	/**
	 * Tapping this layout opens the score dialog built by score_dialog().
	 */
	LinearLayout linearScoreboard;
	ImageView icon1,icon2;
	
	/**
	 * Handle on the "TEXT" preferences, opened in onCreate; the editor is reused by the
	 * next-innings listener, so both must exist before any click.
	 */
	SharedPreferences shp;
	SharedPreferences.Editor editor;
	
	/**
	 * Scores at fixed player positions (0 to 3), so indexOf on a score gives back the player
	 * position used to look up the winner's name.
	 */
	ArrayList<Integer> compare=new ArrayList<Integer>();
	/**
	 * Same scores appended in order; only used to find the maximum.
	 */
	ArrayList<Integer> compare_final=new ArrayList<Integer>();
	
@Override
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	// requestWindowFeature must run before setContentView, which is why the window setup happens
	// in this order.
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.final_score_board);
     // Look up the AdView as a resource and load a request.
    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
	
	Button single = (Button) findViewById(R.id.single);
		
	linearScoreboard  =(LinearLayout) findViewById(R.id.linearScoreboard);
	
	
	shp=getSharedPreferences("TEXT", MODE_PRIVATE);
	editor=shp.edit();
	
	single.setBackgroundResource(R.drawable.single_player_hover);
	  
		 // Installs a thread policy built with no detections enabled on Honeycomb and later,
		 // replacing whatever policy was active for the main thread.
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			 StrictMode.ThreadPolicy thrd= new StrictMode.ThreadPolicy.Builder().build();
			 StrictMode.setThreadPolicy(thrd);
		  }
	 
	 // Clears the player sequence, all four win counters and the round before the board is shown;
	 // commit writes synchronously.
	 editor.putString("player_sequence", "0");
	 editor.putInt("Player_one_win", 0);
	 editor.putInt("Player_two_win", 0);
	 editor.putInt("Player_three_win", 0);
	 editor.putInt("Player_four_win", 0);
	 editor.putInt("round", 0);
	 editor.commit();
	
	  // The extras are fetched but the result is not used.
	  getIntent().getExtras();
	 
	 
	 try{
		 // Index insertion keeps positions aligned with players; the error message from a failure
		 // here is logged under an empty tag.
		 compare.add(0, PlayCardsActivity.Player_one_score);
		 compare_final.add(PlayCardsActivity.Player_one_score);
	 }
	 catch(Exception e){
		 Log.e("",e.getMessage());
	 }
	 
 try{
	 // Exceptions for the second to fourth players are swallowed silently, so the lists only hold
	 // entries whose add succeeded.
	 compare.add(1, PlayCardsActivity.Player_two_score);
	 compare_final.add(PlayCardsActivity.Player_two_score);
 }
 catch(Exception e){
	
 }
	 
  try{
	 compare.add(2, PlayCardsActivity.Player_three_score);
	 compare_final.add(PlayCardsActivity.Player_three_score);
 }
 catch(Exception e){
	
 }
	 
  try{
	 compare.add(3, PlayCardsActivity.Player_four_score);
	 compare_final.add(PlayCardsActivity.Player_four_score);
 }
 catch(Exception e){
	
 }
	 
	 
	// Starts from 0, so only positive scores can raise it; with all scores at 0, highest stays 0
	// and indexOf picks the first zero-score player.
	int highest=0;
	for(int i=0;i<compare_final.size();i++){
		
		if(compare_final.get(i)>highest){
			highest=compare_final.get(i);
		}
	}
	
	// indexOf returns the first match, so ties go to the earliest player; for scores 40, 55, 55
	// highest is 55 and outer_position is 1.
	int outer_position=compare.indexOf(highest);
	
	 win=(TextView) findViewById(R.id.win);
	 player1=(TextView) findViewById(R.id.player1);
	 player_value=(TextView) findViewById(R.id.player_value);
	 player2=(TextView) findViewById(R.id.player2);
	 player_value2=(TextView) findViewById(R.id.player_value2);
	 icon1=(ImageView) findViewById(R.id.icons);
	 icon2=(ImageView) findViewById(R.id.icons2);
	 nextining=(Button) findViewById(R.id.nextining);
	 
	 
	 win.setTextColor(Color.WHITE);
	 // Relies on SinglePlayer.Player_name being in the same order as the score positions in
	 // compare.
	 win.setText(SinglePlayer.Player_name.get(outer_position).toString()+" Wins!!!"+" "+"Highest Score:("+highest+")");
	 
	 
	 nextining.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 	SharedPreferences shr= getSharedPreferences("TEXT", MODE_PRIVATE);
				 // Innings completed so far, read from a fresh handle on the same preferences; it
				 // defaults to 1 when never stored.
				 int ininng_done=shr.getInt("ininng_done", 1);
				
				//User Select Test Field  
				if(SinglePlayer.team_type_s.equalsIgnoreCase("Test")){
					
					  // Test resets the stored wins and scores once 5 or more innings are done;
					  // ODI, T20 and IPL below do so at 3 or more. A format matching none of the
					  // four leaves storage untouched.
					  if(ininng_done >= 5){
				        	
				        	editor.putInt("Player_one_win", 0);
				        	editor.putInt("Player_two_win", 0);
				        	editor.putInt("Player_three_win", 0);
				        	editor.putInt("Player_four_win", 0);
				     		editor.putInt("Player_one_score", 0);
				        	editor.putInt("Player_two_score", 0);
				        	editor.putInt("Player_three_score", 0);
				        	editor.putInt("Player_four_score", 0);
				        	editor.commit();
				        	
				         }
				}
				 
				
				//User Select ODI Field  
				else if(SinglePlayer.team_type_s.equalsIgnoreCase("ODI")){
					
					  if(ininng_done >= 3){
				        	
				        	editor.putInt("Player_one_win", 0);
				        	editor.putInt("Player_two_win", 0);
				        	editor.putInt("Player_three_win", 0);
				        	editor.putInt("Player_four_win", 0);
				     		editor.putInt("Player_one_score", 0);
				        	editor.putInt("Player_two_score", 0);
				        	editor.putInt("Player_three_score", 0);
				        	editor.putInt("Player_four_score", 0);
				        	editor.commit();
				        	
				         }
				}
				//User Select t20 Field  
				else if(SinglePlayer.team_type_s.equalsIgnoreCase("T20")){
					
					  if(ininng_done >= 3){
				        	
				        	editor.putInt("Player_one_win", 0);
				        	editor.putInt("Player_two_win", 0);
				        	editor.putInt("Player_three_win", 0);
				        	editor.putInt("Player_four_win", 0);
				     		editor.putInt("Player_one_score", 0);
				        	editor.putInt("Player_two_score", 0);
				        	editor.putInt("Player_three_score", 0);
				        	editor.putInt("Player_four_score", 0);
				        	editor.commit();
				        	
				         }
				}
				
				//User Select IPL Field  
				else if(SinglePlayer.team_type_s.equalsIgnoreCase("IPL")){
					
					  if(ininng_done >= 3){
				        	
				        	editor.putInt("Player_one_win", 0);
				        	editor.putInt("Player_two_win", 0);
				        	editor.putInt("Player_three_win", 0);
				        	editor.putInt("Player_four_win", 0);
				     		editor.putInt("Player_one_score", 0);
				        	editor.putInt("Player_two_score", 0);
				        	editor.putInt("Player_three_score", 0);
				        	editor.putInt("Player_four_score", 0);
				        	editor.commit();
				        	
					  }
				}
			
		// The mode comes from preferences, not from this activity's intent, so it reflects
		// whatever the last screen stored.
		if(shp.getString("mode", "").equalsIgnoreCase("Multi")){

			Intent in=new Intent(Final_Score.this, PlayCardsActivity.class);
			// Passes the stored mode, game id, fb id and country on to PlayCardsActivity; missing
			// keys arrive as empty strings.
			in.putExtra("gameMode", shp.getString("mode", ""));
			in.putExtra("gameId", shp.getString("gameID", ""));
			in.putExtra("fbId", shp.getString("fbID", ""));
			in.putExtra("country", shp.getString("country", ""));
			
			startActivity(in);
			// finish() in both branches removes the scoreboard from the back stack, so Back from
			// the next innings does not return here.
			finish();
		
		}else{
			Intent In =new Intent(Final_Score.this, PlayCardsActivity.class);
			startActivity(In);
			finish();
		}
			
		}
	});
	 
	 
	//score Dialog
	 linearScoreboard.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			score_dialog();
		}
	});
	
}
	
//Home ImageButton	
public void home(View v)
{
    Utills.home1(v, this, true);
}
	
	//Single player Button
	public void single_player(View v){
	    	// Unlike the other menu handlers, this one passes false and the game_end value held in
	    	// SinglePlayer.
	    	Utills.single_player1(v, this, false, SinglePlayer.game_end);
	}

//Ranking Button
public void ranking(View v){
	    Utills.ranking1(v, this, true);
	    
}

//Quiz Button
public void quiz(View v)
{
	    Utills.quiz1(v, this, true);
}

//More button
public void more(View v){
	    Utills.more1(v, this, true);

}
   
  /**
   * Builds a new dialog on every call, so repeated taps produce fresh views populated from the
   * current static scores.
   */
  public void score_dialog(){
	  final Dialog addbuilder = new Dialog(this);
		addbuilder.setContentView(R.layout.scorecard);
		addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addbuilder.setTitle(null);
		
		// Anchors the transparent-backed dialog to the bottom of the screen.
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);
	
	    RelativeLayout rl =(RelativeLayout) addbuilder.findViewById(R.id.player_one_lay);
	    RelativeLayout rl2 =(RelativeLayout) addbuilder.findViewById(R.id.player_second_lay);
	    RelativeLayout rl3 =(RelativeLayout) addbuilder.findViewById(R.id.player_third_lay);
	    RelativeLayout rl_3_2_view =(RelativeLayout) addbuilder.findViewById(R.id.player_three_lay1);
	    RelativeLayout rl4 =(RelativeLayout) addbuilder.findViewById(R.id.player_forth_lay);
	    
	    // With two players the third row, the extra third-row view and the fourth row are hidden;
	    // with three only the extra view and the fourth row are hidden; four players show
	    // everything.
	    if(SinglePlayer.Player_name.size()==2){
	    	
	    	rl3.setVisibility(View.GONE);
	    	rl_3_2_view.setVisibility(View.GONE);
	    	rl4.setVisibility(View.GONE);
	    }
	    
	    if(SinglePlayer.Player_name.size()==3){
	    	
	    	rl_3_2_view.setVisibility(View.GONE);
	    	rl4.setVisibility(View.GONE);
	    }
	   
	    
	    TextView player_name_score_two=(TextView) addbuilder.findViewById(R.id.score_card_player_name_two);
		  TextView wicket_value_score_two=(TextView) addbuilder.findViewById(R.id.score_card_wicket_value_two);
        TextView run_value_score_two=(TextView) addbuilder.findViewById(R.id.score_card_run_value_two);	
       
        TextView score_card_player_name_three=(TextView) addbuilder.findViewById(R.id.score_card_player_name_three);	
        TextView score_card_run_value_three=(TextView) addbuilder.findViewById(R.id.score_card_run_value_three);	
        TextView score_card_wicket_value_three=(TextView) addbuilder.findViewById(R.id.score_card_wicket_value_three);	
        
        TextView score_card_player_name_four=(TextView) addbuilder.findViewById(R.id.score_card_player_name_four);	
        TextView score_card_run_value_four=(TextView) addbuilder.findViewById(R.id.score_card_run_value_four);	
        TextView score_card_wicket_value_four=(TextView) addbuilder.findViewById(R.id.score_card_wicket_value_four);	
        
        RelativeLayout player_forth_lay =(RelativeLayout) addbuilder.findViewById(R.id.player_forth_lay);	
        RelativeLayout player_third_lay =(RelativeLayout) addbuilder.findViewById(R.id.player_third_lay);	

		
		  TextView player_name_1=(TextView) addbuilder.findViewById(R.id.player_name);
		  TextView run_value=(TextView) addbuilder.findViewById(R.id.run_value);
		  TextView wicket_value=(TextView) addbuilder.findViewById(R.id.wicket_value);
		
		
	
		// The "wicket" fields on the card display each player's win count. The third and fourth
		// players are wrapped so a failure leaves that field unset instead of aborting the dialog.
		try{
			score_card_wicket_value_four.setText(PlayCardsActivity.Player_four_win+"");
		}
		catch(Exception e){
			
		}
		
		
		  try{
			  score_card_wicket_value_three.setText(PlayCardsActivity.Player_three_win+"");
		 }
		 catch(Exception e){
			 
		 }
		  
		  
		  // The first two players are set without a guard, so the dialog needs at least those two
		  // rows present.
		  wicket_value_score_two.setText(PlayCardsActivity.Player_two_win+"");
		  wicket_value.setText(PlayCardsActivity.Player_one_win+"");
		  
		  
		  // Run fields show each player's score, with the same guarding for the third and fourth
		  // players only.
		  try{
			  score_card_run_value_four.setText(PlayCardsActivity.Player_four_score+"");
		  }
		  catch(Exception e){
			  
		  }
		  
		  try{
			  score_card_run_value_three.setText(PlayCardsActivity.Player_three_score+"");
		  }
		  catch(Exception e){
			  
		  }
		  
		  run_value_score_two.setText(PlayCardsActivity.Player_two_score+"");
		  run_value.setText(PlayCardsActivity.Player_one_score+"");
		  
		  
		  // For a two-player game, get(2) and get(3) throw IndexOutOfBoundsException; the catch
		  // leaves those names blank in rows that are already hidden.
		  try{
			  player_name_1.setText(SinglePlayer.Player_name.get(0));
		  }
		  catch(Exception e){
			  
		  }
		  
		  
		  try{
			  player_name_score_two.setText(SinglePlayer.Player_name.get(1));
		  }
		  catch(Exception e){
			  
		  }
		  
		  try{
			  score_card_player_name_three.setText(SinglePlayer.Player_name.get(2));
		  }
		  catch(Exception e){
			  
		  }
		  
		  try{
			  score_card_player_name_four.setText(SinglePlayer.Player_name.get(3));
		  }
		  catch(Exception e){
			  
		  }
		

		// Stored in the field each time the dialog is built, replacing the button from any earlier
		// dialog.
		score_done=(Button) addbuilder.findViewById(R.id.done_score);
		score_done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// here just close the dialog
				
				addbuilder.dismiss();
				
			}
		});
		
        // The dialog is shown only after every field is filled in, so the user never sees it half
        // populated.
        addbuilder.show();
  }
}
