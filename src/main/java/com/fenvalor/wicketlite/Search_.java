/*
 * Lets the user search every player by name and open one player's details for a chosen format.
 * onCreate fills the format spinner and starts Search_player, which fetches the full list of names
 * and ids once. Each text change filters that list into the _new lists by case-insensitive
 * substring and rebinds the adapter. Tapping a row opens Search_detail_info with the player id and
 * the format currently selected. Changing the spinner only updates team_type_s; it does not fetch
 * again.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Search_ extends Activity {
	ProgressDialog pd;
	String team_type_s;
	/**
	 * The spinner entries; the order here is the spinner's position order.
	 */
	ArrayList<String> team_type = new ArrayList<String>();
	EditText Searchedittext;
	/**
	 * The length of the query at the last text change.
	 */
	int textlength = 0;
	adapters mainadapter;
	/**
	 * The full results from the server; player_id and player_Name are parallel by index.
	 */
	ArrayList<String> player_id = new ArrayList<String>();
	ArrayList<String> player_Name = new ArrayList<String>();
	/**
	 * The filtered subset, kept parallel in the same way, and rebuilt from scratch on every
	 * keystroke.
	 */
	ArrayList<String> player_id_new = new ArrayList<String>();
	ArrayList<String> player_Name_new = new ArrayList<String>();
	ListView search_list_listView1;
	private ArrayAdapter<String> subadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// Keeps the soft keyboard hidden when the screen opens; a failure here is ignored.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception e) {
		}
		setContentView(R.layout.search_);

		Spinner search_spiner = (Spinner) findViewById(R.id.search_spiner);
		search_list_listView1 = (ListView) findViewById(R.id.search_list_listView1);
		Searchedittext = (EditText) findViewById(R.id.Searchedittext123);

		team_type.clear();
		// The default "Test" matches the first entry, which is the spinner's initial selection.
		team_type_s = "Test";
		team_type.add("Test");
		team_type.add("ODI");
		team_type.add("T20");
		team_type.add("IPL");
		subadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, team_type);
		subadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		search_spiner.setAdapter(subadapter);

		// Empty filtered lists tell the row click handler to read ids from the full lists.
		player_Name_new.clear();
		player_id_new.clear();
		new Search_player().execute();

		search_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position is the selected index into team_type.
				team_type_s = team_type.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Only onTextChanged does any work; the other two callbacks are left empty.
		Searchedittext.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				textlength = Searchedittext.getText().length();
				player_id_new.clear();
				player_Name_new.clear();
				try {
					for (int i = 0; i < player_Name.size(); i++) {
						// Skips names shorter than the query, since they cannot contain it. For
						// example, the query "sh" matches both "Sharma" and "Ash" once each is
						// lowercased.
						if (textlength <= player_Name.get(i).length()) {
							if (player_Name.get(i).toLowerCase().contains(Searchedittext.getText().toString().toLowerCase())) {
								player_id_new.add(player_id.get(i));
								player_Name_new.add(player_Name.get(i));
							}
						}
					}
				} catch (Exception ee) {
					Log.e("Exception", ee.getMessage() + "");
				}
				// Rebinds to the filtered lists on each change. An empty query is contained in
				// every name, so clearing the box copies the full list back into the _new lists.
				mainadapter = new adapters(Search_.this, android.R.layout.simple_list_item_1, player_Name_new, player_id_new);
				search_list_listView1.setAdapter(mainadapter);
				mainadapter.notifyDataSetChanged();

			}
		});

	}

	private class Search_player extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "search_players"));
			// Sends only the operation, so the result does not depend on the chosen format.
			return Utills.postData("http://api.cricketapp.example/api_data/single_player.php", nvp);
		}

		@Override
		public void onPreExecute() {
			try {
				pd = ProgressDialog.show(Search_.this, "Info", "Please wait...");
			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			// The dialog is dismissed before the reply is checked.
			pd.dismiss();
			if (response != null) {
				int length = response.length();
				try {
					if (length > 0) {
						JSONObject obj = new JSONObject(response);
						String success = obj.getString("success");
						player_Name.clear();
						player_id.clear();
						// Anything other than a case-insensitive "true" leaves both lists cleared
						// and the old adapter in place.
						if (success.equalsIgnoreCase("true")) {

							JSONArray arr = obj.getJSONArray("data");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject obj_data = arr.getJSONObject(i);
								String player_id_s = obj_data.getString("player_id");
								String player_name_s = obj_data.getString("player_name");
								player_Name.add(player_name_s);
								player_id.add(player_id_s);
							}

							// Binds to the full lists, while the _new lists are still empty from
							// onCreate.
							mainadapter = new adapters(Search_.this, android.R.layout.simple_list_item_1, player_Name, player_id);
							search_list_listView1.setAdapter(mainadapter);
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
	 * Keeps references to the lists it is given. Both callers pass names third and ids fourth.
	 */
	class adapters extends BaseAdapter {
		private LayoutInflater inflator;
		private Context context;
		private ArrayList<String> name_array_list;
		private ArrayList<String> score_list;

		public adapters(Context context, int resource, ArrayList<String> name_array_list, ArrayList<String> score_list) {

			this.context = context;
			this.name_array_list = name_array_list;
			this.score_list = score_list;

		}

		@Override
		public int getCount() {
			return name_array_list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {

			TextView name;
			TextView score;
			TextView wicketss;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder hold;
			LayoutInflater inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = inflaters.inflate(R.layout.final_ining_listrow, null);
				hold = new ViewHolder();
				hold.name = (TextView) convertView.findViewById(R.id.user_name_row);
				hold.score = (TextView) convertView.findViewById(R.id.score_row);
				hold.wicketss = (TextView) convertView.findViewById(R.id.wicketss);
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}
			hold.name.setText(name_array_list.get(position));
			// The score view is shrunk and used as an arrow icon, and the wickets view is hidden.
			hold.score.setWidth(10);
			hold.score.setHeight(10);
			hold.wicketss.setVisibility(View.GONE);
			hold.score.setBackgroundResource(R.drawable.right_arrow);

			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent in = new Intent(Search_.this, Search_detail_info.class);

					// An empty filtered list means this adapter shows the full list, so the id
					// comes from player_id. Otherwise, for example after typing "ko" matches two
					// names, row 1 takes player_id_new.get(1).
					if (player_Name_new.size() == 0) {
						in.putExtra("player_id", player_id.get(position));
						in.putExtra("teamtype", team_type_s);
						startActivity(in);
					} else {
						in.putExtra("player_id", player_id_new.get(position));
						in.putExtra("teamtype", team_type_s);
						startActivity(in);
					}

				}
			});

			return convertView;
		}

	}

}
