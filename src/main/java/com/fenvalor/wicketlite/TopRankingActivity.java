/*
 * Shows a fixed list of cricket ranking categories under three format headers and opens a detail
 * screen for the tapped one. onCreate fills two parallel lists: items holds the labels shown, and
 * upcoming_keys holds the field key at the same index. It then hands both lists to the inner
 * adapter, which reads them straight from the activity. The adapter styles rows 0, 10 and 21 as
 * headers. For any other row it starts Ranking_details with that row's format, label and key, and
 * the tab-bar handlers forward to the navigation helpers in Utills.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TopRankingActivity extends Activity {
	private ListView listview;
	Context context;
	LayoutInflater.Filter filter;
	String team_type;
	String Field;
	/**
	 * Assigned by the adapter's constructor, together with inflater, so both stay null until
	 * onCreate has built the adapter.
	 */
	public ImageLoader imageLoader;
	private LayoutInflater inflater = null;
	LazyAdapterSponsor adapter;
	ArrayList<String> items = new ArrayList<String>();
	ArrayList<String> upcoming_keys = new ArrayList<String>();
	ArrayList<String> header = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this call must stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.topranking);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Button ranking = (Button) findViewById(R.id.ranking);
		// Marks the ranking tab as the current screen.
		ranking.setBackgroundResource(R.drawable.raking_hover);
		// Each index in upcoming_keys must line up with the same index in items: 0, 10 and 21 are
		// format headers and the rest are field keys. Test has no batting_strikerate entry, so its
		// section holds 9 keys and the other two hold 10, for 32 entries in all.
		upcoming_keys.clear();
		upcoming_keys.add("Test");

		upcoming_keys.add("matches");
		upcoming_keys.add("innings");
		upcoming_keys.add("runs");
		upcoming_keys.add("batting_average");
		upcoming_keys.add("highest_runs_scored");
		upcoming_keys.add("total_wickets");
		upcoming_keys.add("bowling_average");
		upcoming_keys.add("bowling_strikerate");
		upcoming_keys.add("catches_taken");

		upcoming_keys.add("One Day International");
		upcoming_keys.add("matches");
		upcoming_keys.add("innings");
		upcoming_keys.add("runs");
		upcoming_keys.add("batting_average");
		upcoming_keys.add("batting_strikerate");
		upcoming_keys.add("highest_runs_scored");
		upcoming_keys.add("total_wickets");
		upcoming_keys.add("bowling_average");
		upcoming_keys.add("bowling_strikerate");
		upcoming_keys.add("catches_taken");

		upcoming_keys.add("Twenty20");
		upcoming_keys.add("matches");
		upcoming_keys.add("innings");
		upcoming_keys.add("runs");
		upcoming_keys.add("batting_average");
		upcoming_keys.add("batting_strikerate");
		upcoming_keys.add("highest_runs_scored");
		upcoming_keys.add("total_wickets");
		upcoming_keys.add("bowling_average");
		upcoming_keys.add("bowling_strikerate");
		upcoming_keys.add("catches_taken");

		// Labels for the rows, in exactly the order of upcoming_keys above. Adding or removing one
		// entry here without the matching key shifts every later row onto the wrong field and
		// moves the header indexes 10 and 21.
		items.clear();
		items.add("Test Match");

		items.add("Matches");
		items.add("Innings");
		items.add("Runs");
		items.add("Batting Average");
		items.add("Highest Score");
		items.add("Wickets");
		items.add("Bowling Average");
		items.add("Bowling Strike Rate");
		items.add("Catches");

		items.add("One Day International");
		items.add("Matches");
		items.add("Innings");
		items.add("Runs");
		items.add("Batting Average");
		items.add("Batting Strike Rate");
		items.add("Highest Score");
		items.add("Wickets");
		items.add("Bowling Average");
		items.add("Bowling Strike Rate");
		items.add("Catches");

		items.add("Twenty20");
		items.add("Matches");
		items.add("Innings");
		items.add("Runs");
		items.add("Batting Average");
		items.add("Batting Strike Rate");
		items.add("Highest Score");
		items.add("Wickets");
		items.add("Bowling Average");
		items.add("Bowling Strike Rate");
		items.add("Catches");
		Log.e("upcoming_keys", "" + upcoming_keys.size());
		Log.e("items", "" + items.size());
		listview = (ListView) findViewById(R.id.list);
		adapter = new LazyAdapterSponsor(this);
		listview.setAdapter(adapter);

	}
	public void home(View v){
		Utills.home1(v, this, true);
	}
	public void single_player(View v){
		// SinglePlayer.game_end decides whether Utills resumes a card game or starts a new
		// single-player one.
		Utills.single_player1(v, this, true, SinglePlayer.game_end);
	}
	public void ranking(View v){
		// Passes false because this is already the ranking screen, so the tap does nothing.
		Utills.ranking1(v, this, false);
	}
	public void quiz(View v){
		Utills.quiz1(v, this, true);
	}
	public void more(View v){
		Utills.more1(v, this, true);
	}
	/**
	 * Inner class, so it reads items and upcoming_keys of the enclosing activity rather than
	 * keeping copies of its own.
	 */
	public class LazyAdapterSponsor extends BaseAdapter {
		Context context;

		public LazyAdapterSponsor(Context context) {
			this.context = context;
			Log.e("Exibbi tor Sizeeeeeeee", "fffffffff " + items.size());
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(context.getApplicationContext());
		}

		public class ViewHolder {
			public TextView name;
			public RelativeLayout layouts;
		}

		@Override
		public int getCount() {

			// The count of 32 includes the three header rows.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			Log.i("?????getItem " + position, "" + position);
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return items.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.e("Exibbi tor Sizeeeeeeee", "lllllllll " + items.get(position));
			View vi = convertView;
			// A new row is inflated on every call, so the header styling below never carries over
			// to a row shown at another position.
			vi = inflater.inflate(R.layout.item, null);
			ViewHolder holder = new ViewHolder();
			holder.name = (TextView) vi.findViewById(R.id.toptankingtext);
			holder.layouts = (RelativeLayout) vi
					.findViewById(R.id.topranking_layout);
			vi.setTag(holder);
			final ViewHolder holder1 = (ViewHolder) vi.getTag();
			Log.e("Exibbi tor Sizeeeeeeee",
					"vvvvvvvvvvvv " + items.get(position).toString());
			holder1.name.setText(items.get(position).toString());
			// Section headers: Test, ODI and T20
			if (position == 0 || position == 10 || position == 21) {
				// Centres the label, enlarges it and colours the row background so the header
				// stands apart from the stat rows under it.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder1.name.setLayoutParams(params);
				holder1.name.setTextSize(23);
				holder1.layouts.setBackgroundColor(getResources().getColor(R.color.layot_color));
			}
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Header rows ignore taps. The indexes here must match the header check above.
					if (position != 0 && position != 10 && position != 21) {
						
						// Picks the format from the row's position. For example, row 15 falls
						// between 10 and 21, so it gives "ODI" with header "Batting Strike Rate"
						// and Field "batting_strikerate".
						if (position < 10) {
							team_type = "Test";
						} else if (position > 10 && position < 21) {
							team_type = "ODI";
						} else if (position > 21) {
							team_type = "T20";
						}
						Intent in = new Intent(TopRankingActivity.this,
								Ranking_details.class);
						in.putExtra("team_type", team_type);
						in.putExtra("header", items.get(position).toString());
						// The key comes from the same index as the label, which is why the two
						// lists must stay parallel.
						in.putExtra("Field", upcoming_keys.get(position)
								.toString());
						startActivity(in);

					}

				}
			});
			return vi;
		}
	}

}
