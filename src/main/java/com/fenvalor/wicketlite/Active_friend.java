/*
 * Shows the signed-in Facebook user's friends who also have the app, on a full-screen page with a
 * banner ad. onCreate shows a progress dialog, clears the two static friend lists and calls
 * playFriends, which sends one FQL query through the active Facebook session. The request callback
 * dismisses the dialog, turns each returned row into a FriendObject, collects the picture URLs
 * into url1 in the same order and, if any friends came back, attaches a PlayListAdapter. Each play
 * row's button opens a Yes/No dialog whose Yes stores the user's and the friend's ids in
 * Invite_Friend.
 */
package com.fenvalor.wicketlite;

import XMLParser.FriendObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Active_friend extends Activity  {
	private LayoutInflater inflater;

	/**
	 * Static, so both lists outlive a single activity instance; onCreate clears them before each
	 * load.
	 */
	static List<FriendObject> friendList = new ArrayList<FriendObject>();
	static List<FriendObject> friendPlayList = new ArrayList<FriendObject>();
	private FriendListAdapter inviteListAdapter;
	private PlayListAdapter playListAdapter;
	private Handler mHandler;
	private ProgressDialog mProgress;
	/**
	 * Filled by the Yes button of a play row: index 0 holds the current user's id and index 1 the
	 * chosen friend's id. It is cleared before each fill, so it holds at most one pair.
	 */
	ArrayList<String> Invite_Friend = new ArrayList<String>();
	private ListView PlayListView;
	
				/**
				 * Assigned in onCreate before playFriends runs, which reads it as the query text.
				 */
				String PlayQuery;
				private List<String> urls;
				/**
				 * Picture URLs in the same order as friendPlayList, rebuilt in the request
				 * callback; PlayListAdapter reads it by row position.
				 */
				private List<String> url1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mHandler = new Handler();
		setContentView(R.layout.friendlist);
		PlayListView = (ListView) findViewById(R.id.playList);
		
								// Admob adds
								AdView mAdView = (AdView) findViewById(R.id.adView);
						        AdRequest adRequest = new AdRequest.Builder().build();
						        mAdView.loadAd(adRequest);
						        
						        //inflaterclass
								inflater = getLayoutInflater();
		 // Failures creating or showing the dialog are swallowed so loading still goes ahead; the
		 // callback checks isShowing before dismissing.
		 try {
				mProgress = new ProgressDialog(Active_friend.this);
				mProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mProgress.setMessage("Loading...");
				mProgress.show();
				} catch (Exception e) {
				}
		 // Selects uid, name and pic_square for friends of the current user whose is_app_user is
		 // 1.
		 PlayQuery = "SELECT uid, name, pic_square FROM user WHERE is_app_user=1 AND uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		 try {
				// Because the lists are static, clearing them here stops rows from an earlier
				// visit from being listed again.
				friendList.clear();
				friendPlayList.clear();
			} catch (Exception e) {}
		 	playFriends();
	}
	/**
	 * Sends PlayQuery as parameter q to the /fql path with GET, using the currently active
	 * session. Results are handled only in the callback, which runs after the asynchronous batch
	 * finishes.
	 */
	private void playFriends() {

		Bundle params = new Bundle();
		params.putString("q", PlayQuery);
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params, HttpMethod.GET,
				new Request.Callback() {

					public void onCompleted(Response response) {
						// Dismissed first, so the spinner goes away even when the response has no
						// data or parsing fails.
						if (mProgress != null && mProgress.isShowing()) {
							mProgress.dismiss();
						}
						try {
							GraphObject go = response.getGraphObject();

							if (go != null) {
								if (go.getProperty("data") != null) {
									// The data property is turned into text and reparsed as a
									// JSONArray. A JSONException at one row stops the loop but
									// keeps the rows already added.
									String arry = go.getProperty("data").toString();
									try {
										JSONArray jsonNArray = new JSONArray(arry);
										for (int n = 0; n < jsonNArray.length(); n++) {
											FriendObject obj = new FriendObject();
											JSONObject jsonObject = jsonNArray.getJSONObject(n);
											obj.setName(jsonObject.getString("name"));
											obj.setImageUrl(jsonObject.getString("pic_square"));
											obj.setUser_Id(jsonObject.getString("uid"));
											friendPlayList.add(obj);

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						} catch (Exception e) {

						}
						try {

							// Built fresh from the parsed rows; for example, three friends give
							// three URLs at positions 0 to 2, matching the list rows.
							url1 = new ArrayList<String>();
							
							for (int i = 0; i < friendPlayList.size(); i++) {
								url1.add(friendPlayList.get(i).getImageUrl());

							}

						} catch (Exception e) {
						}

						// With no friends returned, no adapter is set and the list view keeps
						// whatever visibility the layout gives it.
						if (friendPlayList != null && friendPlayList.size() != 0) {
							try {
								PlayListView.setVisibility(View.VISIBLE);
								playListAdapter = new PlayListAdapter();
								PlayListView.setAdapter(playListAdapter);
								// Called after setAdapter, so the adapter is already attached when
								// the helper runs.
								Utills.setListViewHeightBasedOnChildren(PlayListView);
								playListAdapter.notifyDataSetChanged();
							} catch (Exception e) {

							}

						}

					}
				});
		// Returns at once; onCreate finishes before any rows exist.
		Request.executeBatchAsync(request);
	}
	
	
	

	/**
	 * Posts through mHandler, which onCreate creates on the main thread, so the toast is shown
	 * from there.
	 */
	public void showToast(final String msg) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(Active_friend.this, msg,
						Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}

	/**
	 * Navigation click handlers; each passes the clicked view and this activity to a matching
	 * Utills method with true as the flag.
	 */
	public void home(View v) {
			Utills.home1(v, this,true);
		}
	 public void single_player(View v){
			// Also passes SinglePlayer.game_end along.
			Utills.single_player1(v, this,true,SinglePlayer.game_end);
		}

		public void ranking(View v){
			Utills.ranking1(v, this,true);
		}

		public void quiz(View v){
			Utills.quiz1(v, this,true);
		}

		public void more(View v){
			Utills.more1(v, this,true);
		}
	
	/**
	 * Adapter over friendList using row_invite rows. Each row's button opens a Facebook feed
	 * dialog addressed to that row's friend.
	 */
	private class FriendListAdapter extends BaseAdapter {
		ImageLoader imageLoader=new ImageLoader(getApplicationContext());
		public FriendListAdapter() {
		}

		@Override
		public int getCount() {
			if (friendList != null && friendList.size() != 0) {
				return friendList.size();
			} else
				return 0;
		}

		/**
		 * No item objects or ids are exposed; rows read the static lists directly by position.
		 */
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
			ViewHolder mHolder;
			// Only new rows inflate the layout and cache their child views in a ViewHolder tag.
			// Recycled rows reuse that tag, so every field must be rebound below.
			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_invite, null);
				mHolder = new ViewHolder();
				mHolder.name = (TextView) convertview
						.findViewById(R.id.friend_name);
				mHolder.profile_pic = (ImageView) convertview
						.findViewById(R.id.image);
				mHolder.button_ip = (Button) convertview
						.findViewById(R.id.button_invite);
				convertview.setTag(mHolder);
				convertview.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertview.getTag();
			}
			try {
				mHolder.name.setText(friendList.get(index).getName());
			} catch (Exception e) {

			}
			try {

				// Positions at or past the end of the URL list get no image request. The URL is
				// set as the view's tag before DisplayImage is called.
				if (index < urls.size()) {
					mHolder.profile_pic.setTag(urls.get(index));
					mHolder.profile_pic.setScaleType(ScaleType.FIT_XY);
					imageLoader.DisplayImage(urls.get(index), Active_friend.this,
							mHolder.profile_pic);

				}

			} catch (Exception e) {
			}
			// The listener captures index, so each bind of a recycled row sets a new listener for
			// its current friend.
			mHolder.button_ip.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {

					Bundle params = new Bundle();
					params.putString("to",
							String.valueOf(friendList.get(index).getUser_Id()));
					params.putString("description", "hello");
					params.putString("picture",
							"http://203.0.113.10/image.png");
					params.putString("caption",
							getString(R.string.app_name));
					params.putString("name", "wicket");
					params.putString("link",
							"https://play.google.com/store/apps/details?id=com.example.cricketgame");

					
					// Opens the feed dialog with the parameters above; PostDialogListener shows a
					// toast with the result.
					Wicketapplication.mFacebook.dialog(Active_friend.this, "feed", params,
							new PostDialogListener());
				}
			});
			return convertview;
		}
	}

	private class ViewHolder {
		TextView name;
		ImageView profile_pic;
		Button button_ip;
	}
	
	/**
	 * Adapter over friendPlayList using row_play rows, with pictures taken from url1 at the same
	 * position.
	 */
	private class PlayListAdapter extends BaseAdapter {
		ImageLoader imageLoader=new ImageLoader(getApplicationContext());

		public PlayListAdapter() {
		}

		@Override
		public int getCount() {

			if (friendPlayList != null && friendPlayList.size() != 0) {
				return friendPlayList.size();
			} else
				return 0;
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
			ViewHolder mHolder;
			if (convertview == null) {
				convertview = inflater.inflate(R.layout.row_play, null);
				mHolder = new ViewHolder();
				mHolder.name = (TextView) convertview
						.findViewById(R.id.friend_name);
				mHolder.profile_pic = (ImageView) convertview
						.findViewById(R.id.image);
				mHolder.button_ip = (Button) convertview
						.findViewById(R.id.button_play);
				convertview.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertview.getTag();
			}
			try {
				mHolder.name.setText(friendPlayList.get(index).getName());
			} catch (Exception e) {

			}
			try {
				
				if (index < url1.size()) {
					mHolder.profile_pic.setTag(url1.get(index));
					mHolder.profile_pic.setScaleType(ScaleType.FIT_XY);
					imageLoader.DisplayImage(url1.get(index), Active_friend.this,
							mHolder.profile_pic);
				
				}
				
			} catch (Exception e) {
			}
			mHolder.button_ip.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					
					// The title names this row's friend; setCancelable(true) lets the back key
					// close the dialog without a choice.
					final AlertDialog.Builder al = new AlertDialog.Builder(Active_friend.this);
					al.setTitle("Do you want to send invitation to "
							+ friendPlayList.get(index).getName());
					al.setCancelable(true);
					al.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									// Clearing first keeps only the latest choice: the user's own
									// id, then the friend's id.
									Invite_Friend.clear();
									Invite_Friend.add(Wicketapplication.userUID);
									Invite_Friend.add(friendPlayList.get(index)
											.getUser_Id());
								}
							});
					al.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									dialog.cancel();
								}
							});

					al.show();
				}
			});
			return convertview;
		}

	}
	/**
	 * A post_id in the returned values means the feed dialog posted; without one, the other toast
	 * is shown.
	 */
	public class PostDialogListener extends BaseDialogListener {

		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				showToast("Message posted on the wall.");
			} else { 
				showToast("No message posted on the wall.");
			}
		}
	}
    /**
     * Toggles the shared Sound_on flag by the parity of the click count. The first click (count 1)
     * turns sound on, the second (count 2) turns it off, and so on.
     */
    private OnClickListener Sound_click = new OnClickListener() {

		@Override
		public void onClick(View v) {

			sound_count++;

			if (sound_count % 2 != 0) {
				Wicketapplication.Sound_on = true;
			} else {
				Wicketapplication.Sound_on = false;
			}
		}
	};

		/**
		 * Starts at 0 for each new activity instance, so the first click always sets sound on.
		 */
		int sound_count = 0;

}
