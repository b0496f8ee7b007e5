/*
 * Loads and shows the signed-in player's multiplayer games in three lists: ready to play, waiting
 * for an opponent, and completed. Every onResume shows a progress dialog and, when a network is
 * available, runs GetStatusAPI; otherwise it shows a toast and closes the screen. GetStatusAPI
 * posts the status request off the main thread, then on the main thread getLists parses the reply
 * into three shared ArrayLists and fresh adapters are set on the list views. The adapters read
 * those lists by row index rather than copying them. Bottom-sheet dialogs and the start button
 * open other screens, and Send_notification_to_played_friend stores a game's questions locally and
 * then reloads the status.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiplayerStatusActivty  extends Activity{

	Drawable drawable;
	Button start_Button,sound,back;
	TextView waitingFView;
	/**
	 * The three game lists shared by getLists and the adapters; getLists clears and refills them
	 * on each successful parse, and each adapter reads its list by row index.
	 */
	ArrayList<Status> ready_to_play=new ArrayList<Status>();
	ArrayList<Status> waiting_4_opponent=new ArrayList<Status>();
	ArrayList<Status> completed_games=new ArrayList<Status>();
	TextView ready_to_play_null,completed_games_null,pending_result_null;
	
	private ReadyListAdapter readyListAdapter;
	private PendingListAdapter pendingListAdapter;
	private CompletedListAdapter completedListAdapter;
	ListView ready_to_play_list,waiting_resultsListViewId,completed_games_list;
	private LayoutInflater inflater;
	/**
	 * Count of pending invitations from the last reply that got as far as the "pending" array; it
	 * is not reset when parsing fails, so it can keep the previous load's value.
	 */
	int pendingCount; 
	
	/**
	 * Progress dialog shared by onResume and both tasks; each of them reassigns it, so only the
	 * dialog shown last is reachable for dismissal.
	 */
	private MyProgressDialog mProgress;
	/**
	 * Input to Send_notification_to_played_friend: index 0 must hold the operation name and index
	 * 1 the game id before that task runs, or its background step throws an index error.
	 */
	ArrayList<String> confirm_array_list = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater=getLayoutInflater();
		// The no-title feature must be requested before setContentView, or Android rejects it with
		// a runtime exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_multiplayer_detail_activty);
	
		// Loads a banner ad into the layout's AdView with a default request.
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	
		Button b = (Button) findViewById(R.id.home);
		b.setBackgroundResource(R.drawable.home_hover);
		
		start_Button = (Button) findViewById(R.id.start_game);
		
		ready_to_play_list = (ListView) findViewById(R.id.ready_to_play);
		waiting_resultsListViewId = (ListView) findViewById(R.id.waiting_resultsListViewId);
		completed_games_list = (ListView) findViewById(R.id.completed_games);
		pending_result_null= (TextView) findViewById(R.id.pending_results_null);
		waitingFView = (TextView)findViewById(R.id.waitingFView);
		
		ready_to_play_null = (TextView) findViewById(R.id.ready_to_play_null);
		completed_games_null= (TextView) findViewById(R.id.completed_games_null);
		
		// Opens the invite screen and finishes this one, so Back from there does not return here.
		start_Button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MultiplayerStatusActivty.this,InviteFreindsActivty.class);
				startActivity(intent);
				finish();
				
			}
		});
	}

	@Override
	public void onPause() {
		// Writes FirstLoad = 0 to the private "Setting" preferences; commit() writes synchronously
		// before the activity pauses.
		SharedPreferences mySharedPreferences = getSharedPreferences("Setting",Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("FirstLoad",0);
		editor.commit();
		super.onPause();
	}
	@Override
	public void onDestroy() {
		// Writes the same FirstLoad = 0 value again on destroy.
		SharedPreferences mySharedPreferences = getSharedPreferences("Setting",Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("FirstLoad",0);
		editor.commit();
		super.onDestroy();
	}
	/**
	 * These view handlers delegate navigation to Utills, passing this activity and the flag true;
	 * single_player also passes SinglePlayer.game_end.
	 */
	public void home(View v){
		Utills.home1(v, MultiplayerStatusActivty.this,true);
	}
	public void single_player(View v){
		Utills.single_player1(v,MultiplayerStatusActivty.this,true,SinglePlayer.game_end);
	}
	public void ranking(View v){
		Utills.ranking1(v,MultiplayerStatusActivty.this,true);
	}
	public void quiz(View v){
		Utills.quiz1(v,MultiplayerStatusActivty.this,true);
	} 
	public void more(View v){
		Utills.more1(v, MultiplayerStatusActivty.this,true);
	}
	/**
	 * Builds a new transparent, bottom-anchored dialog on each call; each button's listener closes
	 * over that dialog instance so it can dismiss it.
	 */
	public void start_game_pop_up(){
		final Dialog	addbuilder = new Dialog(MultiplayerStatusActivty.this);
		addbuilder.setContentView(R.layout.start_game_pop_up);
		addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);
		Button cancel_btn = (Button) addbuilder.findViewById(R.id.cancel);
		Button friend = (Button) addbuilder.findViewById(R.id.friend);
		Button random = (Button) addbuilder.findViewById(R.id.random);
		Button find = (Button) addbuilder.findViewById(R.id.find); 

		cancel_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addbuilder.dismiss();
				
			}
		});
		friend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed after starting the activity; this screen stays open
				// behind the invite screen.
				Intent in = new Intent(MultiplayerStatusActivty.this,InviteFreindsActivty.class);
				startActivity(in);
				addbuilder.dismiss();
				
			}
		});
		random.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addbuilder.dismiss();
				
			}
		});
		find.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			// The current dialog is dismissed before find_pop_up opens its own, so the two dialogs
			// never stack.
			addbuilder.dismiss();
				find_pop_up();
			}
		});
		addbuilder.show();
	}
	//More options
	public void multiplayer_pop_up(){
		// Same dialog setup as start_game_pop_up, but with the multiplayer_pop_up layout and its
		// own cancel id.
		final Dialog	addbuilder = new Dialog(MultiplayerStatusActivty.this);
		addbuilder.setContentView(R.layout.multiplayer_pop_up);
		addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);
		Button cancel_btn = (Button) addbuilder.findViewById(R.id.cancel_multilpayer);
		Button invite = (Button) addbuilder.findViewById(R.id.invite);
		Button play = (Button) addbuilder.findViewById(R.id.play);
		Button Random = (Button) addbuilder.findViewById(R.id.random); 

		cancel_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addbuilder.dismiss();
				
			}
		});
		invite.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Invite opens Active_friend, while play opens InviteFreindsActivty; neither
				// listener finishes this activity.
				Intent in = new Intent(MultiplayerStatusActivty.this,Active_friend.class);
				startActivity(in);
				addbuilder.dismiss();
				
			}
		});
		play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MultiplayerStatusActivty.this,InviteFreindsActivty.class);
				startActivity(in);
				addbuilder.dismiss();
				
			}
		});
		Random.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addbuilder.dismiss();
				
			}
		});
		
		addbuilder.show();
	}
	//find a match pop up
	public void find_pop_up(){
		// Third bottom dialog, built the same way, with cancel, email, sms and share buttons.
		final Dialog	addbuilder = new Dialog(MultiplayerStatusActivty.this);
		addbuilder.setContentView(R.layout.find_pop_up);
		addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addbuilder.setTitle(null);
		addbuilder.getWindow().setGravity(Gravity.BOTTOM);
		Button cancel_btn = (Button) addbuilder.findViewById(R.id.cancel_finf);
		Button email = (Button) addbuilder.findViewById(R.id.email);
		Button sms = (Button) addbuilder.findViewById(R.id.sms);
		Button fbshare = (Button) addbuilder.findViewById(R.id.fbshare); 

		cancel_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addbuilder.dismiss();
				
			}
		});
		email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				addbuilder.dismiss();
				
			}
		});
		sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addbuilder.dismiss();
				
			}
		});
		fbshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			addbuilder.dismiss();
				
			}
		});
		
		addbuilder.show();
	}

	
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		//Start progress dialog here
				
				try{
					// Shown before the network check so something is on screen at once;
					// GetStatusAPI.onPreExecute replaces it with its own dialog.
					mProgress =  MyProgressDialog.show(this, null, null, true,	false, null);
				}catch (Exception e) {
				}
				// Status is reloaded on every resume, so returning from another screen refreshes
				// all three lists.
				if (Utills.isNetworkconn(getApplicationContext())) {
					new GetStatusAPI().execute("");
				} else {
					if (mProgress != null && mProgress.isShowing()) {
						mProgress.dismiss();
					}
				 
						
						try{
							Toast.makeText(this, "Connection error", Toast.LENGTH_SHORT)
									.show();
							// With no connection the activity closes itself after the toast,
							// instead of showing empty lists.
							finish();
						}catch (Exception e) {
						}
						
						
					
				}
				
					
	
	}			
	
	/**
	 * Parses a status reply into the three lists. The expected shape is {success, data:[{pending,
	 * ready_to_play, completed, waiting}]}, and only data[0] is read.
	 */
	private void getLists(String result){
	
		
		try{
			// All three lists are cleared first, so a reply that fails to parse leaves them empty
			// rather than stale.
			waiting_4_opponent.clear();
		}catch (Exception e) {
		}
		try{
			ready_to_play.clear();
		}catch (Exception e) {
		}
		try{
			completed_games.clear();
		}catch (Exception e) {
		}
		try {
			JSONObject jObj = new JSONObject(result);
			boolean success = jObj.getBoolean("success");
			if (success) {
						
				JSONArray jArray = jObj.getJSONArray("data");
				// A success reply with an empty or absent data array leaves every list empty and
				// pendingCount unchanged.
				if(jArray!=null&&jArray.length()>0){
					
							//JSON array for pending games
							JSONArray pendingListjArray = jArray.getJSONObject(0).getJSONArray("pending");
							// pendingCount is set before the other arrays are fetched; if a later
							// key is missing, it keeps this new value while all lists stay empty.
							pendingCount = pendingListjArray.length();
							
							//JSON array for ready to play games
							JSONArray readyToPlayListjArray = jArray.getJSONObject(0).getJSONArray("ready_to_play");
							//JSON arrays for completed games and games waiting for the friend
							JSONArray completedListjArray = jArray.getJSONObject(0).getJSONArray("completed");
							JSONArray waitingListjArray = jArray.getJSONObject(0).getJSONArray("waiting");
							
							// All four arrays are fetched before any loop runs. Lists then fill in
							// the order waiting, completed, ready, so a bad entry stops filling at
							// that point and leaves the later lists empty.
							for (int i = 0; i < waitingListjArray.length(); i++) {
								waiting_4_opponent.add(friendGame(waitingListjArray.getJSONObject(i)));
							}
							for (int i = 0; i < completedListjArray.length(); i++) {
								Status obj = friendGame(completedListjArray.getJSONObject(i));
								// Completed games also carry both scores as strings;
								// CompletedListAdapter turns an empty score into "0" when it
								// displays the row.
								obj.setOpponent_point(completedListjArray.getJSONObject(i).getString("opponent_point"));
								obj.setUser_point(completedListjArray.getJSONObject(i).getString("user_point"));
								completed_games.add(obj);
							}
							
							for (int i = 0; i < readyToPlayListjArray.length(); i++) {
								// Ready games map different keys than friendGame: the friend
								// fields come from first_name and sender_fb_id, and the sender
								// fields from the receiver_* keys. The row shows getSenderNAme,
								// and the play button passes getSender_Id.
								Status obj = new Status();
								obj.setGame_id(readyToPlayListjArray.getJSONObject(i).getString("game_id"));
								obj.setFriend_name(readyToPlayListjArray.getJSONObject(i).getString("first_name"));
								obj.setFriend_id(readyToPlayListjArray.getJSONObject(i).getString("sender_fb_id"));
								obj.setSenderNAme(readyToPlayListjArray.getJSONObject(i).getString("receiver_first_name"));
								obj.setSender_Id(readyToPlayListjArray.getJSONObject(i).getString("receiver_fb_id"));
								obj.setGameType(readyToPlayListjArray.getJSONObject(i).getString("game_type"));
								ready_to_play.add(obj);
							} 
				}
			}	
		}catch (Exception e) {
			
		}
		
	}

	//a waiting or completed game: its id and the friend it is played with
	private Status friendGame(JSONObject game) throws JSONException {
		// getString throws JSONException on a missing key, and getLists catches it, ending parsing
		// for the rest of the reply.
		Status obj = new Status();
		obj.setGame_id(game.getString("game_id"));
		obj.setFriend_name(game.getString("receiver_first_name"));
		obj.setFriend_id(game.getString("receiver_fb_id"));
		return obj;
	}

	//AsyncTask for status Report API

	private class GetStatusAPI extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Any dialog still showing, such as the one from onResume, is dismissed before a new
			// one is stored in mProgress, so it is not left orphaned.
			try {
				if (mProgress != null && mProgress.isShowing()) {
					mProgress.dismiss();
				}
				mProgress = MyProgressDialog.show(
						MultiplayerStatusActivty.this, null, null, true, false,
						null);
			} catch (Exception e) {
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// Form fields for the status request: the operation name and the current user's id
			// from Wicketapplication.userUID.
			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation","sender_status_report"));
			nvp.add(new BasicNameValuePair("sender_fb_id", Wicketapplication.userUID));

			// Runs on a background thread; whatever string Utills.postData returns is handed
			// unchanged to onPostExecute.
			return Utills
					.postData("http://api.quizgame.example/api_data/multi_player.php",
							nvp);
		}

		@Override
		public void onPostExecute(String response) {

			// Runs on the main thread, so touching views and the shared lists here is allowed.
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
			// The lists that the adapters read change on this thread alone.
			if (response != null && response.length() > 0) {
				// A null or empty response skips parsing, so the lists keep their previous
				// contents and are shown again below.
				getLists(response);
			}
			
			// Each section switches between its list and its "null" placeholder text. A new
			// adapter is built on each load instead of notifying the old one.
			if (ready_to_play != null	&& ready_to_play.size() != 0) {
				try{
					ready_to_play_list.setVisibility(View.VISIBLE);
					ready_to_play_null.setVisibility(View.GONE);
					readyListAdapter = new ReadyListAdapter();
					ready_to_play_list.setAdapter(readyListAdapter);	
				}catch (Exception e) {
				}
				 
			}else{
				ready_to_play_list.setVisibility(View.GONE);
				ready_to_play_null.setVisibility(View.VISIBLE);
			}
			if (waiting_4_opponent != null	&& waiting_4_opponent.size() != 0) {
				try{
					waiting_resultsListViewId.setVisibility(View.VISIBLE);
					pending_result_null.setVisibility(View.GONE);
					pendingListAdapter = new PendingListAdapter();
					waiting_resultsListViewId.setAdapter(pendingListAdapter);
					// Called after setAdapter, so the helper works with the adapter that was just
					// set; the ready list is not passed to it.
					Utills.setListViewHeightBasedOnChildren(waiting_resultsListViewId);	
				}catch (Exception e) {
				}
				 
			}else{
				waiting_resultsListViewId.setVisibility(View.GONE);
				pending_result_null.setVisibility(View.VISIBLE);
			}
			// Example: two waiting games give "Waiting for 2 friends".
			waitingFView.setText("Waiting for "+waiting_4_opponent.size()+" friends");
			// This text is set on each load, but its view is visible only when the waiting list is
			// empty.
			pending_result_null.setText("Pending game invitations : "+pendingCount);
			
			if (completed_games != null	&& completed_games.size() != 0) {
				try{
					completed_games_list.setVisibility(View.VISIBLE);
					completed_games_null.setVisibility(View.GONE);
					completedListAdapter = new CompletedListAdapter();
					completed_games_list.setAdapter(completedListAdapter);
					Utills.setListViewHeightBasedOnChildren(completed_games_list);
				}catch (Exception e) {
				}
				 
			}else{
				completed_games_list.setVisibility(View.GONE);
				completed_games_null.setVisibility(View.VISIBLE);
			}
		}
		
		
	
	}
	
	private class ReadyListAdapter extends BaseAdapter {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		
		public ReadyListAdapter(){
			
		}

		@Override
		public int getCount() {

			// Row count is simply the ready list's size; 0 when it is empty.
			return ready_to_play != null	&& ready_to_play.size() != 0 ? ready_to_play.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId are not used for lookups: rows and clicks index the activity's
			// list directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertview, ViewGroup parent) {

			ViewHolder holder;
			if (convertview == null) {
				// Inflated without a parent; this adapter fills only the name and play button of
				// the shared ViewHolder.
				convertview = inflater.inflate(R.layout.ready_play, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview.findViewById(R.id.friend_name);
				
				holder.button_ip = (Button) convertview.findViewById(R.id.button_play);


				convertview.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertview.getTag();
			}

			try {
				// Shows the receiver_first_name value stored as the sender name.
				holder.name.setText(ready_to_play.get(index).getSenderNAme());
				} catch (Exception e) {
			}
			
			// The listener is set again on every bind, so a recycled row launches the game for its
			// current index, not the one it was first built for.
			holder.button_ip.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent in=new Intent(MultiplayerStatusActivty.this, SinglePlayer.class);
					in.putExtra("game_Mode","Multi");
					// SinglePlayer gets the mode "Multi" plus this game's id, receiver id and
					// type; finish() then removes the status screen.
					in.putExtra("gameId", ready_to_play.get(index).getGame_id());
					in.putExtra("fbId", ready_to_play.get(index).getSender_Id());
					in.putExtra("gameType", ready_to_play.get(index).getGameType());
					startActivity(in);
					finish();
					
					
					
				}
			});


			return convertview;
		}
	
	
	}
	
	private class PendingListAdapter extends BaseAdapter {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		public PendingListAdapter(){
			
		}
		@Override
		public int getCount() {

			return waiting_4_opponent != null	&& waiting_4_opponent.size() != 0 ? waiting_4_opponent.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertview, ViewGroup parent) {

			ViewHolder holder;
			if (convertview == null) {
				// Waiting and completed rows share the row_status layout and the name, picture and
				// status holder fields.
				convertview = inflater.inflate(R.layout.row_status, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview.findViewById(R.id.image);
				holder.status  = (TextView) convertview.findViewById(R.id.friend_status);
				convertview.setTag(holder);
				convertview.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertview.getTag();
			}

			try {
				holder.name.setText(waiting_4_opponent.get(index).getFriend_name());
				} catch (Exception e) {
			}
			try {
				// The image view's tag is set to the same picture URL passed to
				// ImageLoader.DisplayImage, built from the friend id with a small size.
				holder.profile_pic.setTag("http://graph.facebook.com/"
						+ waiting_4_opponent.get(index).getFriend_id()
						+ "/picture?type=small");
				holder.profile_pic.setScaleType(ImageView.ScaleType.FIT_XY);
				imageLoader.DisplayImage("http://graph.facebook.com/"
						+ waiting_4_opponent.get(index).getFriend_id()
						+ "/picture?type=small", MultiplayerStatusActivty.this,
						holder.profile_pic);
			} catch (Exception e) {
			}
			try {
				// Every waiting row shows the same fixed status text.
				holder.status.setText("waiting for opponent");
			} catch (Exception e) {
			}

			convertview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					
					
				}
			});
			return convertview;
		}
	
	}
	
	/**
	 * One holder type serves all three adapters. Each adapter inflates its own layout and fills
	 * only the fields that layout has, so the other fields stay null.
	 */
	private class ViewHolder {
		TextView name;
		ImageView profile_pic;
		TextView status;
		Button button_ip;
	}
	
	private class CompletedListAdapter extends BaseAdapter {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		public CompletedListAdapter(){
			
		}
		@Override
		public int getCount() {

			// Caps the completed list at ten rows: 14 games show 10, 3 games show 3, and an empty
			// list shows 0.
			return completed_games != null	&& completed_games.size() != 0 ? completed_games.size()<=10?completed_games.size() : 10 : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertview, ViewGroup parent) {

			ViewHolder holder;
			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_status, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertview.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) convertview.findViewById(R.id.image);
				holder.status  = (TextView) convertview.findViewById(R.id.friend_status);
				convertview.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertview.getTag();
			}

			try {
				holder.name.setText(completed_games.get(index).getFriend_name());
				} catch (Exception e) {
			}
			try {
				holder.profile_pic.setTag("http://graph.facebook.com/"
						+ completed_games.get(index).getFriend_id()
						+ "/picture?type=small");
				holder.profile_pic.setScaleType(ImageView.ScaleType.FIT_XY);
				imageLoader.DisplayImage("http://graph.facebook.com/"
						+ completed_games.get(index).getFriend_id()
						+ "/picture?type=small", MultiplayerStatusActivty.this,
						holder.profile_pic);
			} catch (Exception e) {
			}
			
			//empty points count as 0
			
			if(completed_games.get(index).getOpponent_point().equalsIgnoreCase(""))
				completed_games.get(index).setOpponent_point("0");
			
			// Scores are normalised in the list itself, so the change stays for later binds.
			if(completed_games.get(index).getUser_point().equalsIgnoreCase(""))
				completed_games.get(index).setUser_point("0");
			
			
				try {
					
					// A tie is first checked by comparing the strings, and only then are the
					// scores parsed as ints. Example: user 5 and opponent 2 give "You Won by 5-2
					// !". User 2 and opponent 5 give "You Lost by 2-5 !". If the strings differ
					// but parse to the same number, or a score is not numeric, no branch sets the
					// text and the row keeps whatever status it had before.
					if(completed_games.get(index).getOpponent_point().equalsIgnoreCase(completed_games.get(index).getUser_point()))
					{
						holder.status.setText("You Tie by "+ completed_games.get(index).getOpponent_point() + "-" + completed_games.get(index).getUser_point() + " !");
				
					}
					
					else if(Integer.parseInt(completed_games.get(index).getOpponent_point())>Integer.parseInt(completed_games.get(index).getUser_point())){
						holder.status.setText("You Lost by "+ completed_games.get(index).getUser_point() + "-" + completed_games.get(index).getOpponent_point() + " !");
					}
					else if(Integer.parseInt(completed_games.get(index).getOpponent_point())<Integer.parseInt(completed_games.get(index).getUser_point())){
						holder.status.setText("You Won by "+ completed_games.get(index).getUser_point() + "-" + completed_games.get(index).getOpponent_point() + " !");
					}
				
				} catch (Exception e) {
				}	
			convertview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					
					
				}
			});
			return convertview;
		}
	
	}
	
	//AsyncTask to send notification to the played friend
	
		private class Send_notification_to_played_friend extends AsyncTask<ArrayList<String>, Void, String> {

		@Override
		public String doInBackground(ArrayList<String>... params) {
			

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			// Reads the shared confirm_array_list instead of the task's params, so the caller must
			// fill that list before execute.
			nvp.add(new BasicNameValuePair("operation",confirm_array_list.get(0)));
			nvp.add(new BasicNameValuePair("game_id", confirm_array_list.get(1)));

			return Utills.postData("http://api.quizgame.example/api_data/multi_player.php",
					nvp);

		}

		@Override
		public void onPreExecute() {
			// show progress
			try {
				mProgress = MyProgressDialog.show(MultiplayerStatusActivty.this, null,
						null, true, false, null);

			} catch (Exception e) {
			}
		}

		@Override
		public void onPostExecute(String response) {
			
			
			// The progress dialog is dismissed before parsing, so it closes even when the reply
			// turns out to be bad.
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
				
				try {
					// If opening the database fails, the error is printed and the inserts below
					// are still attempted.
					DataBase database = new DataBase(getApplicationContext());
					try {
						database.open();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				// The reply must hold game_id, a data array and a bonus_data array; any missing
				// key jumps straight to the toast below.
				JSONObject json = new JSONObject(
						response);
				String Game_id = json.getString("game_id");
				JSONArray data = json.getJSONArray("data");
				 for(int i=0;i<data.length();i++)
				 {
					 String question = data.getJSONObject(i).getString("question");
					 String answer = data.getJSONObject(i).getString("answer");
					 String bouns_question = "0";
					 // Regular questions are stored with bonus flag "0", and bonus questions below
					 // with "1". Example: 5 data items and 2 bonus items insert 7 rows under one
					 // game id.
					 database.insert_into_Game_table(Game_id, question, answer, bouns_question);
				 }
				 
				 JSONArray bonusdata = json.getJSONArray("bonus_data");
				 for(int i=0;i<bonusdata.length();i++)
				 {
					 String question = bonusdata.getJSONObject(i).getString("question");
					 String answer = bonusdata.getJSONObject(i).getString("answer");
					 String bouns_question = "1";
					 database.insert_into_Game_table(Game_id, question, answer, bouns_question);
				 }
					database.close();
					// After storing the questions, the status lists are reloaded the same way
					// onResume does it, but without a connection this screen stays open.
					if (Utills.isNetworkconn(getApplicationContext())) {
						new  GetStatusAPI().execute("");
					} else {
						if (mProgress != null && mProgress.isShowing()) {
							mProgress.dismiss();
						}
						
						try {
							Toast.makeText(MultiplayerStatusActivty.this, "Connection error", Toast.LENGTH_SHORT)
									.show();
						} catch (Exception e) {
						}
						
					}
				} catch (JSONException e) {
				
					// Shown for any JSONException while reading the reply.
					Toast.makeText(MultiplayerStatusActivty.this, "There was some problem,please try again later",Toast.LENGTH_SHORT).show();
				} 
			
		}
	}
}
