/*
 * Shows a top-20 player ranking for one match format and one ranking field, both passed in as
 * intent extras. onCreate reads the extras, sets the heading and starts get_Details. That task
 * posts the format and field to the server on a background thread, then on the UI thread parses
 * the JSON reply into four parallel lists. The inner adapter reads those lists by row position.
 * Tapping a row opens Player_detail_info with the format and that row's player id.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Ranking_details extends Activity {

	TextView matches_details, TextView01_header;
	ListView listView1;
	/**
	 * These four lists are parallel: index i of each holds one player's name, flag, id and ranked
	 * value in reply order, so row i of the list reads all four at the same index.
	 */
	ArrayList<String> player_name = new ArrayList<String>();
	ArrayList<String> team_flag = new ArrayList<String>();
	ArrayList<String> player_id = new ArrayList<String>();
	ArrayList<String> field_value = new ArrayList<String>();
	ProgressDialog pd;
	String team_type;
	String header, Field;
	adapters mainadapter;
	/**
	 * Maps the keys 1 to 10 to country flag drawables; it is filled once by setCountryId during
	 * onCreate.
	 */
	Map<Integer, Integer> arrCountryIcon = new HashMap<Integer, Integer>();
	/**
	 * Assigned by the adapter constructor and used by getView to load each row's flag image.
	 */
	public ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and the no-title request come before setContentView, because Android
		// rejects requestWindowFeature once content has been set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_details);

		listView1 = (ListView) findViewById(R.id.listView1);
		matches_details = (TextView) findViewById(R.id.matches_details);
		TextView01_header = (TextView) findViewById(R.id.TextView01_header);
		Button ranking = (Button) findViewById(R.id.ranking);
		// Highlights the ranking tab in the shared bottom bar.
		ranking.setBackgroundResource(R.drawable.raking_hover);
		setCountryId();

		// Any exception while reading the extras is swallowed, so a missing key leaves the field
		// null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				team_type = extras.getString("team_type");
				header = extras.getString("header");
				Field = extras.getString("Field");
			} catch (Exception e) {

			}
		}

		// Matching ignores case, so "odi" and "ODI" give the same label, and an unrecognised
		// format shows its raw text. For example, team_type "T20" with header "Batting" gives "Top
		// 20:Twenty20-Batting".
		if (team_type.equalsIgnoreCase("ODI")) {
			TextView01_header.setTextSize(16);
			TextView01_header.setText("Top 20:One Day-" + header);

		} else if (team_type.equalsIgnoreCase("Test")) {
			TextView01_header.setTextSize(16);
			TextView01_header.setText("Top 20:Test Match-" + header);

		} else if (team_type.equalsIgnoreCase("T20")) {
			TextView01_header.setTextSize(16);
			TextView01_header.setText("Top 20:Twenty20-" + header);

		} else {
			TextView01_header.setTextSize(16);
			TextView01_header.setText("Top 20:" + team_type + "-" + header);
		}

		matches_details.setText(header);
		// Started after the views are looked up, because onPostExecute sets the adapter on
		// listView1.
		new get_Details().execute();

	}

	/**
	 * Reads the activity's lists directly rather than copies, so the row count follows whatever
	 * player_name holds when the list asks.
	 */
	class adapters extends BaseAdapter {
		private LayoutInflater inflator;
		private Context context;

		public adapters(Context context) {
			this.context = context;

			// Each new adapter replaces the activity's imageLoader, and every successful load
			// creates a new adapter.
			imageLoader = new ImageLoader(Ranking_details.this);
		}

		@Override
		public int getCount() {
			// The count comes from player_name, so the other three lists must be at least this
			// long, or getView fails on a missing index.
			return player_name.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the player's data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {

			TextView ranking_text;
			TextView Player_text;
			TextView match_text;
			ImageView country_pic;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder hold;
			LayoutInflater inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The rows are inflated only once and their child views are cached in the tag, so
			// scrolling reuses rows without repeated findViewById calls.
			if (convertView == null) {
				convertView = inflaters.inflate(R.layout.rankingdetailsrow, null);
				hold = new ViewHolder();
				hold.ranking_text = (TextView) convertView.findViewById(R.id.ranking_text);
				hold.Player_text = (TextView) convertView.findViewById(R.id.player_text);
				hold.match_text = (TextView) convertView.findViewById(R.id.matches_text);
				hold.country_pic = (ImageView) convertView.findViewById(R.id.country_pic);
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}

			// The rank is 1-based: position 0 shows "1" and position 19 shows "20".
			hold.ranking_text.setText(position + 1 + "");
			hold.match_text.setText(field_value.get(position).toString());
			hold.Player_text.setText(player_name.get(position).toString());

			// A failed flag load is ignored so that the row still shows its rank, name and value.
			try {
				imageLoader.DisplayImage(team_flag.get(position).trim(), Ranking_details.this,
						hold.country_pic);
			} catch (Exception e) {

			}
			// The listener is set again on every bind, so a recycled row opens the player at its
			// current position, which is captured as final.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent in = new Intent(Ranking_details.this, Player_detail_info.class);
					in.putExtra("teamtype", team_type);
					in.putExtra("player_id", player_id.get(position).toString());
					startActivity(in);
				}
			});
			return convertView;
		}

	}

	/**
	 * Each bottom-bar handler passes the tapped view and this activity to the matching Utills
	 * method. Only ranking passes false.
	 */
	public void home(View v) {
		Utills.home1(v, Ranking_details.this, true);
	}



	public void single_player(View v) {
		Utills.single_player1(v, Ranking_details.this, true, SinglePlayer.game_end);
	}

	public void ranking(View v) {
		Utills.ranking1(v, Ranking_details.this, false);
	}

	public void quiz(View v) {
		Utills.quiz1(v, Ranking_details.this, true);
	}

	public void more(View v) {
		Utills.more1(v, Ranking_details.this, true);
	}

	/**
	 * doInBackground runs off the UI thread, while onPreExecute and onPostExecute run on it and
	 * may touch the views.
	 */
	private class get_Details extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "ranking"));
			nvp.add(new BasicNameValuePair("team_type", team_type));
			nvp.add(new BasicNameValuePair("field", Field));
			// Returns the raw reply text; a null or empty reply skips parsing and leaves the list
			// as it was.
			return Utills.postData("http://api.cricketapp.example/api_data/single_player.php", nvp);
		}

		@Override
		public void onPreExecute() {
			try {
				// Shows the wait dialog before the request starts; a failure to show it is
				// ignored.
				pd = ProgressDialog.show(Ranking_details.this, "Info", "Please wait...");
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			// The dialog is dismissed before any parsing, whatever the reply.
			pd.dismiss();
			if (response != null) {
				int length = response.length();
				try {
					if (length > 0) {
						// The reply must be an object with "success" and a "data" array whose
						// items carry player_name, player_id, team_flag and field_value. A missing
						// key throws and falls to the catch.
						JSONObject obj = new JSONObject(response);
						String success = obj.getString("success");
						player_name.clear();
						player_id.clear();
						team_flag.clear();
						// The comparison ignores case, so "true" and "TRUE" both proceed. Any
						// other value leaves the lists cleared without rebinding the adapter.
						if (success.equalsIgnoreCase("true")) {

							JSONArray arr = obj.getJSONArray("data");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject obj_data = arr.getJSONObject(i);
								String player_name_s = obj_data.getString("player_name");
								String player_id_s = obj_data.getString("player_id");
								String team_flag_s = obj_data.getString("team_flag");
								String field_value_s = obj_data.getString("field_value");
								field_value.add(field_value_s);
								player_name.add(player_name_s);
								player_id.add(player_id_s);
								team_flag.add(team_flag_s);
							}

							// A fresh adapter is bound on each successful load.
							mainadapter = new adapters(Ranking_details.this);
							listView1.setAdapter(mainadapter);
							mainadapter.notifyDataSetChanged();

						}
					}
				} catch (Exception e) {
					// A malformed reply, or one that lacks a key, is told to the user.
					Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Fills the flag map with the fixed keys 1 to 10.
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

}
