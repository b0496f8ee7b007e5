/*
 * Shows the trivia scoreboard. If a connection exists, onCreate starts getlist_score, which posts
 * operation=quiz_score_list with type=trivia. Its onPostExecute parses the reply into three
 * parallel lists of names, scores and times. The adapters class renders those lists as ranked
 * rows. Play again zeroes all seven counters in the "TEXT" preferences and opens Triwaquizgame.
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

public class Quiz_score extends Activity 
{
	ListView listView1;
	/**
	 * Parallel lists: index i of each list belongs to the same player. They must stay the same
	 * length, because getView reads all three at one position while getCount uses only the name
	 * list.
	 */
	ArrayList<String> name_array = new ArrayList<String>();
	ArrayList<String> time_array = new ArrayList<String>();
	ArrayList<String> score_array = new ArrayList<String>();
	
	ProgressDialog pd;
	adapters mainadapter;
	Button playagain;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must come before setContentView, which it does here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try{
			// Any exception from this call is swallowed, so layout setup continues.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}catch (Exception e){
			
		}
	       setContentView(R.layout.quiz_score_board);
		 listView1 = (ListView) findViewById(R.id.listView1);
		 playagain =(Button) findViewById(R.id.my_frame);
		 AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
	        Button quizButton = (Button) findViewById(R.id.quizgame);
	        quizButton.setBackgroundResource(R.drawable.quiz_hover);
		 // Unlike the name screen, this reset also clears the showdown counters. The scoreboard is
		 // not finished, so Back returns to it.
		 playagain.setOnClickListener(new View.OnClickListener() {
			
		
			public void onClick(View v) {
				SharedPreferences shp = getSharedPreferences("TEXT", MODE_PRIVATE);
				SharedPreferences.Editor editor = shp.edit();
				editor.putInt("win", 0);
				editor.putInt("loose", 0);
				editor.putInt("point", 0);
				editor.putInt("Round", 0);
				editor.putInt("showdown_win", 0);
				editor.putInt("showdown_loose", 0);
				editor.putInt("showdown_Round", 0);
				editor.commit();
				Intent in=new Intent(Quiz_score.this,Triwaquizgame.class);
				startActivity(in);
			}
		});
		 // Without a connection only a toast appears, and the list stays empty.
		 if (Utills.isNetworkconn(getApplicationContext()))
			{
				 new getlist_score().execute();
				 
			} 
			else 
			{
				Toast.makeText(getApplicationContext(), "Network Issue", Toast.LENGTH_LONG).show();
			}
	
	}
	/**
	 * Keeps references to the activity's three lists rather than copies, so any change to those
	 * lists shows on the next redraw.
	 */
	class adapters extends BaseAdapter {

		private Context context;

		private LayoutInflater inflator;

		private  ArrayList<String> name_array_list;
		private ArrayList<String>	score_list;
		private ArrayList<String>	time_ar;

		public adapters(Context context, int textViewResourceId,
				ArrayList<String> name_array_list2,ArrayList<String> score_list2,ArrayList<String> time_ar2 ) {
			this.context = context;
			this.name_array_list = name_array_list2;
			this.score_list = score_list2;
			this.time_ar=time_ar2;

		}

		public int getCount() {
			return name_array_list.size();
		}

		/**
		 * Returns the boxed position, not the row's data.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView name;
			TextView score;
			TextView time_t;
			TextView rank_text;
		}

	
		/**
		 * A new row layout is inflated only when no recycled view is given. Recycled rows reuse
		 * the ViewHolder stored in their tag, which saves the findViewById lookups.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
			LayoutInflater inflaters = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (convertView == null) {
				convertView = inflaters.inflate(R.layout.quizscoreboard_row, null);

				hold = new ViewHolder();
				hold.name = (TextView) convertView.findViewById(R.id.name);
				hold.score = (TextView) convertView.findViewById(R.id.score);
				hold.time_t = (TextView) convertView.findViewById(R.id.time_t);
				hold.rank_text=(TextView) convertView.findViewById(R.id.rank_text);
				
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}
		
			hold.name.setText(name_array_list.get(position));
			// Rank comes from list order, so the server's first entry shows as 1 and the fifth as
			// 5.
			hold.rank_text.setText(""+(position+1));
			hold.score.setText(score_list.get(position));
			// Appends a unit suffix, so a total_time of "42" displays as "42(Sec)".
			hold.time_t.setText(time_ar.get(position)+"(Sec)");

			return convertView;
		}

	}
	public void home(View v)
	{
		Utills.home1(v, Quiz_score.this, true);
	}
	public void single_player(View v)
	{
		Utills.single_player1(v, Quiz_score.this, true,
				SinglePlayer.game_end);
	}

	public void ranking(View v)
	{
		Utills.ranking1(v, Quiz_score.this, true);
	}

	public void quiz(View v)
	{
		Utills.quiz1(v, Quiz_score.this, false);
	}

	public void more(View v)
	{
		Utills.more1(v, Quiz_score.this, true);
	}
	
	private class getlist_score extends AsyncTask<Void , Void, String>
	{
	

		@Override
		public String doInBackground(Void... params)
		{
			
			ArrayList<NameValuePair > nvp= new ArrayList<NameValuePair >();
			nvp.add(new BasicNameValuePair("operation", "quiz_score_list"));
			nvp.add(new BasicNameValuePair("type", "trivia"));
			
			// Returns postData's result unchanged; onPostExecute does all parsing.
			return Utills.postData("http://quizserver.example/api_data/single_player.php", nvp);
		}
		@Override
		public void onPreExecute() 
		{

			// The last argument makes the dialog cancelable. Cancelling only hides it; the task
			// still runs and fills the list.
			pd = ProgressDialog.show(Quiz_score.this, "Please Wait..", "Fetch List ...",
					true, true);
		}

		@Override
		public void onPostExecute(String response) {
			// Dismissed before parsing so the dialog closes even when the reply is bad.
			pd.dismiss();
			JSONObject jObj = null;
			boolean success;
			try {
				// A null, non-JSON or success-less reply throws into the outer catch, leaving
				// whatever rows were shown before.
				jObj = new JSONObject(response);
				success = jObj.getBoolean("success");
				
				try
				{
					if (success)
					{
						// Cleared before refilling so a repeated fetch does not duplicate rows.
						name_array.clear();
						score_array.clear();
						time_array.clear();
				
						JSONArray data = jObj.getJSONArray("data");
						// If an entry lacks a field, the inner catch ends the loop before the
						// adapter is set. Earlier entries stay in the lists, but the ListView is
						// not updated this time.
						for (int i = 0; i < data.length(); i++)
						{
							JSONObject data_s=data.getJSONObject(i);
							
							String score=data_s.getString("score");
							String time_s=data_s.getString("total_time");
							String name=data_s.getString("name");
							
							name_array.add(name);
							score_array.add(score);
							time_array.add(time_s);		
						}
						
						// A fresh adapter is built on each successful fetch and bound before
						// notifyDataSetChanged.
						mainadapter=new adapters(Quiz_score.this, android.R.layout.simple_list_item_1, name_array,score_array,time_array);
						listView1.setAdapter(mainadapter);
					
						mainadapter.notifyDataSetChanged();
						
					} 
				} 
				catch (Exception e)
				{

				}

			} 
			catch (Exception e)
			{

			}

		}

	}

}
