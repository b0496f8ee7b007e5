/*
 * Shows the showdown leaderboard. onCreate builds a fullscreen portrait screen and loads a banner
 * ad, then starts getlistscore only if Utills reports a connection. getlistscore posts an
 * operation/type pair to the score endpoint off the main thread. Its onPostExecute parses the JSON
 * reply, refills three parallel lists and binds them through the adapters class, which draws one
 * ranked row per entry. The play-again button zeroes stored counters before opening
 * Wicketshowndown, and the trailing public methods are click handlers that forward navigation to
 * Utills.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Wicketshowndown_score extends Activity
{
	
	ListView listView1;
	ProgressDialog pd;
	/**
	 * The three lists are parallel: index i in each describes the same leaderboard entry, so they
	 * must be filled and cleared together.
	 */
	ArrayList<String> name_array = new ArrayList<String>();
	ArrayList<String> score_array = new ArrayList<String>();
	ArrayList<String> time_array = new ArrayList<String>();
	Button playagain;
	adapters mainadapter;
	TextView TextView01;
     
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quiz_score_board);
	
		listView1 = (ListView) findViewById(R.id.listView1);
			playagain = (Button) findViewById(R.id.my_frame);
		TextView01 = (TextView) findViewById(R.id.TextView01);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		        .build();
		mAdView.loadAd(adRequest);
		Button b1 = (Button)findViewById(R.id.quizgame);
		b1.setBackgroundResource(R.drawable.quiz_hover);
		
		// Without a connection no request is sent, so the list stays empty and only the toast
		// appears.
		if(Utills.isNetworkconn(this.getApplicationContext())) {
			new getlistscore().execute();
		}
		else 
		{
			Toast.makeText(this.getApplicationContext(), "Network Issue",Toast.LENGTH_LONG).show();
		}
		
		playagain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Reset stored progress before starting a new showdown
					SharedPreferences shp=getSharedPreferences("TEXT",MODE_PRIVATE);
					SharedPreferences.Editor editor=shp.edit();
					editor.putInt("win", 0);
					editor.putInt("loose", 0);
					editor.putInt("point", 0);
					editor.putInt("Round",0);
					editor.putInt("showdown_win", 0);
					editor.putInt("showdown_loose", 0);
					editor.putInt("showdown_Round",0);
					// commit writes the zeroed values synchronously, so they are already stored
					// when Wicketshowndown starts on the next line.
					editor.commit();		
		            Intent in= new Intent(Wicketshowndown_score.this,Wicketshowndown.class);
		            startActivity(in);
				
				
		
			}
		});
		
	
		
	}

	/**
	 * Keeps references to the activity's own lists rather than copies. getCount uses only the name
	 * list's size, so the score and time lists need at least as many entries or get throws.
	 */
	class adapters extends BaseAdapter {

		private Context context;

		private ArrayList<String> name_array_list;
		private ArrayList<String> score_list;
		private ArrayList<String> time_ar;
		private LayoutInflater inflator;

		/**
		 * textViewResourceId is accepted but never stored; rows always use quizscoreboard_row.
		 */
		public adapters(Context context, int textViewResourceId, ArrayList<String> objects, ArrayList<String> objects1, ArrayList<String> objects2) {
			
			this.context = context;
			this.name_array_list = objects;
			this.score_list = objects1;
			this.time_ar=objects2;

		}

		public int getCount() {
			return name_array_list.size();
		}

		/**
		 * Returns the position itself rather than the entry at that position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder hold;

			final LayoutInflater inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A recycled row already carries its ViewHolder in its tag, so findViewById runs only
			// when a row is first inflated.
			if (view == null) {
				view = inflaters.inflate(R.layout.quizscoreboard_row, null);
				hold = new ViewHolder();
				hold.name = (TextView) view.findViewById(R.id.name);
				hold.score = (TextView) view.findViewById(R.id.score);
				hold.time_t = (TextView) view.findViewById(R.id.time_t);
				hold.rank_text = (TextView) view.findViewById(R.id.rank_text);
				view.setTag(hold);
			} 
			else {
				hold = (ViewHolder) view.getTag();
			}

			// The rank comes only from list order, so the server's ordering decides it: the third
			// entry shows "3".
			hold.rank_text.setText(""+(position+1));
			hold.name.setText(name_array_list.get(position));			
			hold.score.setText(score_list.get(position));
			// A total_time of "42" is shown as "42(Sec)".
			hold.time_t.setText(time_ar.get(position)+"(Sec)");

			return view;

		}
		class ViewHolder {
			TextView name;
			TextView score;
			TextView time_t;
			TextView rank_text;
			
		}
	}

	private class getlistscore extends AsyncTask<Void, Void, String> 
	{
		@Override
		public String doInBackground(Void... params) 
		{
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "quiz_score_list"));
			nvp.add(new BasicNameValuePair("type", "showdown"));
			return Utills.postData("http://scores.example/api_data/single_player.php",nvp);
		}

		@Override
		public void onPreExecute() {
			
			// The final true makes the dialog cancelable, so the user can close it while the
			// request is still running.
			pd = ProgressDialog.show(Wicketshowndown_score.this, "Please Wait..","Fetch List ...", true, true);
		}

		@Override
		public void onPostExecute(final String response) 
		{
			// The dialog is dismissed before any parsing, so every return path below leaves it
			// closed.
			pd.dismiss();
			JSONObject jObj;
			boolean success;
			
			try {
				jObj = new JSONObject(response);
			    success = jObj.getBoolean("success");
			   
			} catch (Exception e) {
				// An unparseable reply or a missing success key ends quietly and leaves the
				// current list unchanged.
				return;
			}
			
		
			try {
				 if (success) {
						
					 // Clearing all three lists first keeps them the same length. If a row lacks
					 // one of its keys, getString throws into the empty catch below, so no adapter
					 // is set for that reply.
					 name_array.clear();
					 score_array.clear();
					 time_array.clear();
									
					 JSONArray data = jObj.getJSONArray("data");
					 for(int i=0;i<data.length();i++)
					 {
						 JSONObject data_s = data.getJSONObject(i);
						 String score =data_s.getString("score");
						 String time_s=data_s.getString("total_time");
						 String name =data_s.getString("name");
					
						 	 name_array.add(name);
						 	 score_array.add(score);
						 	 time_array.add(time_s);
					
					}
					 
				 // A new adapter is built on every successful reply, wrapping the same three list
				 // objects.
				 mainadapter = new adapters(Wicketshowndown_score.this,android.R.layout.simple_list_item_1, name_array, score_array,time_array);
					listView1.setAdapter(mainadapter);
					mainadapter.notifyDataSetChanged();

				
				} 
				 
			   }
		
	
		catch (Exception e) 
		{
			
		}
}
}
	/**
	 * Each handler forwards the clicked view and this activity to a Utills helper. quiz passes
	 * false where the others pass true.
	 */
	public void home(View view) {

		Utills.home1(view,this, true);

	}

	public void single_player(View view) {

		Utills.single_player1(view,this, true,SinglePlayer.game_end);

	}

	public void ranking(View view) {

		Utills.ranking1(view,this, true);

	}

	public void quiz(View view) {

		Utills.quiz1(view,this, false);

	}

	public void more(View view) {

		Utills.more1(view,this, true);

	}
	
	
}
