/*
 * Shows two lists of the signed-in user's Facebook friends: those who already use the app (play
 * list) and those who don't (invite list). Each list is filled from an FQL query sent through the
 * active Facebook session. onCreate shows a progress dialog, clears both static lists and starts
 * playFriends; that request's callback then starts InviteFriends, so the two queries run one after
 * the other. Each callback turns the returned "data" array into FriendObject entries and copies
 * their picture URLs into a parallel list. When a list isn't empty, its placeholder texts are
 * replaced by the ListView. Tapping an invite row opens a feed dialog addressed to that friend.
 * Tapping a play row opens a match-type dialog, whose done button posts a game request to the
 * server in the background and stores the reply in the local database.
 */
package com.fenvalor.wicketlite;

import XMLParser.FriendObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFreindsActivty extends Activity
{
	String Invitequery;
	/**
	 * Held in a static field, so it outlives the activity; onCreate clears it before each load so
	 * rows from an earlier visit don't appear twice.
	 */
	static List<FriendObject> friendList = new ArrayList<FriendObject>();
	private FriendListAdapter inviteListAdapter;
	private ListView InviteListView;
	Button sound;
	TextView inviteText;
	/**
	 * Picture URLs in the same order as friendList, so urls.get(i) belongs to friendList.get(i);
	 * rebuilt in the invite callback.
	 */
	private List<String> urls;
	/**
	 * Picture URLs parallel to friendPlayList, rebuilt in the play callback.
	 */
	private List<String> url1;
	private LayoutInflater inflater;
	private MyProgressDialog mProgress;
	TextView playDummyText, inviteDummyTextBottomTxtId, playDummyTextBottomTxtId;
	TextView Friends_Playing_textview;
	/**
	 * Two entries once filled: index 0 is the sender's id and index 1 the receiver's;
	 * doInBackground reads them by those positions.
	 */
	ArrayList<String> Invite_Friend = new ArrayList<String>();

	private Handler mHandler;

	TextView playText;
	String PlayQuery;
	static List<FriendObject> friendPlayList = new ArrayList<FriendObject>();
	private PlayListAdapter playListAdapter;
	private ListView PlayListView;
	int sound_count = 0;
	/**
	 * The most recent match-type dialog; replaced on each play-button tap and dismissed by its
	 * cancel text or by the success alert.
	 */
	Dialog match_option_dialog = null;
	/**
	 * Empty until one of the four match options is touched; sent to the server as it is, even when
	 * still empty.
	 */
	String game_type="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mHandler = new Handler();
		setContentView(R.layout.friendlist);
		inflater = getLayoutInflater();
		sound = (Button) findViewById(R.id.sound);
		playText = (TextView) findViewById(R.id.playDummyText);
		playDummyTextBottomTxtId = (TextView) findViewById(R.id.playDummyTextBottomTxtId);
		inviteText = (TextView) findViewById(R.id.inviteDummyText);
		inviteDummyTextBottomTxtId = (TextView) findViewById(R.id.inviteDummyTextBottomTxtId);
		Friends_Playing_textview = (TextView) findViewById(R.id.Friends_Playing_textview);

		playDummyText = (TextView) findViewById(R.id.playDummyText);

		InviteListView = (ListView) findViewById(R.id.friendList);
		PlayListView = (ListView) findViewById(R.id.playList);

		try
		{
			// Dismissed in the InviteFriends callback, the last step of the query chain; if
			// showing it throws, the screen loads without it.
			mProgress = MyProgressDialog.show(this, null, null, true, false, null);
		}
		catch (Exception e)
		{
		}

		// Both queries take the user's friends (uid2 of rows whose uid1 is me()) and split them by
		// is_app_user: 1 for the play list, 0 for the invite list.
		PlayQuery = "SELECT uid, name, pic_square FROM user WHERE is_app_user=1 AND uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		Invitequery = "SELECT uid, name, pic_square FROM user WHERE is_app_user=0 AND uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		try
		{
			friendList.clear();
			friendPlayList.clear();
		}
		catch (Exception e)
		{
		}

		// Only the play query starts here; its callback starts the invite query.
		playFriends();
	}

	/** Event for back button press */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	/**
	 * Sends the invite query and fills friendList and the invite ListView from the response;
	 * started only from the play query's callback.
	 */
	private void InviteFriends()
	{

		Bundle params = new Bundle();
		params.putString("q", Invitequery);

		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params, HttpMethod.GET, new Request.Callback()
		{
			public void onCompleted(Response response)
			{
				// This request is the second of the chain, so the progress dialog opened in
				// onCreate is closed here.
				if (mProgress != null && mProgress.isShowing())
				{
					mProgress.dismiss();
				}

				try
				{
					GraphObject graphObject = response.getGraphObject();

					if (graphObject != null)
					{
						if (graphObject.getProperty("data") != null)
						{
							try
							{
								// The "data" property is turned back into text and parsed as a
								// JSONArray; each element must have name, pic_square and uid, and
								// a missing key throws JSONException, which ends the loop but
								// keeps the friends already added.
								String arry = graphObject.getProperty("data").toString();
								JSONArray jsonNArray = new JSONArray(arry);
								for (int i = 0; i < jsonNArray.length(); i++)
								{

									FriendObject obj = new FriendObject();
									JSONObject jsonObject = jsonNArray.getJSONObject(i);
									obj.setName(jsonObject.getString("name"));

									obj.setImageUrl(jsonObject.getString("pic_square"));
									obj.setUser_Id(jsonObject.getString("uid"));
									friendList.add(obj);

								}
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}

						}
					}
				}
				catch (Exception E)
				{

				}

				try
				{
					// Built after parsing so its order matches friendList, e.g. three friends give
					// three URLs at indexes 0 to 2.
					urls = new ArrayList<String>();
					for (int i = 0; i < friendList.size(); i++)
					{
						urls.add(friendList.get(i).getImageUrl());
					}
				}
				catch (Exception E)
				{
				}

				// With no friends the ListView stays hidden and the placeholder texts stay
				// visible.
				if (friendList != null && friendList.size() != 0)
				{
					try
					{
						InviteListView.setVisibility(View.VISIBLE);
						inviteText.setVisibility(View.GONE);
						inviteDummyTextBottomTxtId.setVisibility(View.GONE);
						inviteListAdapter = new FriendListAdapter();
						InviteListView.setAdapter(inviteListAdapter);
						Utills.setListViewHeightBasedOnChildren(InviteListView);
						inviteListAdapter.notifyDataSetChanged();
					}
					catch (Exception E)
					{

					}
				}
			}
		});

		// Returns at once; the callback above does all the work when the response arrives.
		Request.executeBatchAsync(request);
	}

	/**
	 * Sends the play query and fills friendPlayList and the play ListView; also the starting point
	 * of the invite query.
	 */
	private void playFriends()
	{

		Bundle params = new Bundle();
		params.putString("q", PlayQuery);

		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params, HttpMethod.GET, new Request.Callback()
		{
			public void onCompleted(Response response)
			{
				// Called before any parsing, so the invite query is sent even if this response has
				// no data or fails to parse.
				InviteFriends();

				try
				{
					GraphObject graphObject = response.getGraphObject();

					if (graphObject != null)
					{
						if (graphObject.getProperty("data") != null)
						{
							try
							{
								String arry = graphObject.getProperty("data").toString();
								JSONArray jsonNArray = new JSONArray(arry);
								for (int i = 0; i < jsonNArray.length(); i++)
								{

									FriendObject obj = new FriendObject();
									JSONObject jsonObject = jsonNArray.getJSONObject(i);
									obj.setName(jsonObject.getString("name"));

									obj.setImageUrl(jsonObject.getString("pic_square"));
									obj.setUser_Id(jsonObject.getString("uid"));

									friendPlayList.add(obj);

								}
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}

						}
					}
				}
				catch (Exception E)
				{
				}

				try
				{
					// Parallel to friendPlayList, read by PlayListAdapter.getView by row index.
					url1 = new ArrayList<String>();
					for (int i = 0; i < friendPlayList.size(); i++)
					{
						url1.add(friendPlayList.get(i).getImageUrl());

					}
				}
				catch (Exception E)
				{

				}

				// As with the invite list, an empty result leaves the placeholder texts showing.
				if (friendPlayList != null && friendPlayList.size() != 0)
				{
					try
					{
						PlayListView.setVisibility(View.VISIBLE);

						playText.setVisibility(View.GONE);
						playDummyTextBottomTxtId.setVisibility(View.GONE);
						playListAdapter = new PlayListAdapter();
						PlayListView.setAdapter(playListAdapter);
						Utills.setListViewHeightBasedOnChildren(PlayListView);
					}
					catch (Exception E)
					{

					}
				}
			}

		});

		Request.executeBatchAsync(request);
	}

	/**
	 * Posts the toast through mHandler, which onCreate created on the main thread, so callers on
	 * other threads can use it.
	 */
	public void showToast(final String msg)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				Toast toast = Toast.makeText(InviteFreindsActivty.this, msg, Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}

	/**
	 * Caches a row's views in its tag so recycled rows skip findViewById; button_ip is the play or
	 * the invite button depending on the layout.
	 */
	private class ViewHolder
	{
		TextView name;
		ImageView profile_pic;
		Button button_ip;
	}

	/**
	 * Rows for friendPlayList; getItem and getItemId return fixed values, so rows are identified
	 * only by position.
	 */
	private class PlayListAdapter extends BaseAdapter
	{
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		public PlayListAdapter()
		{
		}

		public int getCount()
		{
			// Returns the list size, or 0 when it is empty.
			if (friendPlayList != null && friendPlayList.size() != 0)
			{
				return friendPlayList.size();
			}
			else
			{
				return 0;
			}
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(final int index, View convertview, ViewGroup parent)
		{
			View rowView = convertview;
			ViewHolder holder;

			// New rows are inflated from row_play; recycled rows reuse the holder stored in their
			// tag.
			if (rowView == null)
			{
				rowView = inflater.inflate(R.layout.row_play, null);
				holder = new ViewHolder();

				holder.name = (TextView) rowView.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) rowView.findViewById(R.id.image);

				holder.button_ip = (Button) rowView.findViewById(R.id.button_play);

				rowView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) rowView.getTag();
			}

			try
			{
				holder.name.setText(friendPlayList.get(index).getName());
			}
			catch (Exception e)
			{
			}

			try
			{
				// Guards against a row index past the URL list; both lists are filled by the same
				// loop, so they normally have equal length.
				if (index < url1.size())
				{
					// Set on every bind, because a recycled row's image view still carries the
					// previous friend's URL.
					holder.profile_pic.setTag(url1.get(index));
					holder.profile_pic.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.DisplayImage(url1.get(index), InviteFreindsActivty.this, holder.profile_pic);
				}
			}
			catch (Exception e)
			{

			}

			// Set again on every bind so that a recycled row's button acts on its current index,
			// not the one it had before.
			holder.button_ip.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					actionButtonClickListener(index);
				}
			});

			return rowView;
		}
	}

	/**
	 * The public (View) signature fits an android:onClick handler named in the layout; each of
	 * these forwards to a Utills helper with this activity.
	 */
	public void home(View v)
	{
		Utills.home1(v, this, true);
	}

	public void single_player(View v)
	{
		Utills.single_player1(v, this, true,"no");
	}

	public void ranking(View v)
	{
		Utills.ranking1(v, this, true);
	}

	public void quiz(View v)
	{
		Utills.quiz1(v, this, true);
	}

	public void more(View v)
	{
		Utills.more1(v, this, true);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim)
	{
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * Rows for friendList, inflated from row_invite; works like PlayListAdapter except for the
	 * button action.
	 */
	private class FriendListAdapter extends BaseAdapter
	{

		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		public FriendListAdapter()
		{
		}

		public int getCount()
		{
			if (friendList != null && friendList.size() != 0)
			{
				return friendList.size();
			}
			else
			{
				return 0;
			}
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(final int index, View convertview, ViewGroup parent)
		{
			View rowView = convertview;
			ViewHolder holder;

			if (rowView == null)
			{

				rowView = inflater.inflate(R.layout.row_invite, null);
				holder = new ViewHolder();

				holder.name = (TextView) rowView.findViewById(R.id.friend_name);
				holder.profile_pic = (ImageView) rowView.findViewById(R.id.image);

				holder.button_ip = (Button) rowView.findViewById(R.id.button_invite);

				rowView.setTag(holder);
				rowView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) rowView.getTag();
			}

			try
			{
				holder.name.setText(friendList.get(index).getName());
			}
			catch (Exception e)
			{
			}
			try
			{
				if (index < urls.size())
				{
					holder.profile_pic.setTag(urls.get(index));
					holder.profile_pic.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.DisplayImage(urls.get(index), InviteFreindsActivty.this, holder.profile_pic);
				}
			}
			catch (Exception e)
			{
			}

			holder.button_ip.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Bundle params = new Bundle();

					// The "to" value is the friend's user id, so the feed dialog is addressed to
					// the friend on this row.
					params.putString("to", String.valueOf(friendList.get(index).getUser_Id()));
					params.putString("caption", getString(R.string.app_name));
					params.putString("description", getString(R.string.app_desc));  
					params.putString("picture", "http://203.0.113.10/image.png");					
					params.putString("name", getString(R.string.app_action));
					
					params.putString("link", "https://play.google.com/store/apps/details?id=com.wicket");

					// Open the Facebook feed dialog to post the invitation
					Wicketapplication.mFacebook.dialog(
							InviteFreindsActivty.this,"feed",
							params, new PostDialogListener());
				}
			});

			return rowView;
		}
	}

	/**
	 * The dialog reports a post_id only when a post was made, so its absence gives the "No
	 * message" toast.
	 */
	public class PostDialogListener extends BaseDialogListener
	{
		public void onComplete(Bundle values)
		{
			final String postId = values.getString("post_id");
			if (postId != null)
			{
				showToast("Message posted on the wall.");
			}
			else
			{
				showToast("No message posted on the wall.");
			}
		}
	}

	/**
	 * Builds a new match-type dialog each time; index is the row in friendPlayList whose play
	 * button was tapped.
	 */
	public void actionButtonClickListener(final int index)
	{
		match_option_dialog = new Dialog(this, R.style.DialogSlideAnim);
		match_option_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		match_option_dialog.setContentView(R.layout.dialog_layout);
		match_option_dialog.setCancelable(true);
		match_option_dialog.show();

		final TextView cancelTextView = (TextView) match_option_dialog.findViewById(R.id.cancelTextViewId);
		TextView doneTextViewId = (TextView) match_option_dialog.findViewById(R.id.doneTextViewId);

		final TextView testTextViewId = (TextView) match_option_dialog.findViewById(R.id.testTextViewId);
		final TextView ODITextViewId = (TextView) match_option_dialog.findViewById(R.id.ODITextViewId);
		final TextView T20TextViewId = (TextView) match_option_dialog.findViewById(R.id.T20TextViewId);
		final TextView IPLTextViewId = (TextView) match_option_dialog.findViewById(R.id.IPLTextViewId);

		cancelTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(match_option_dialog!=null)
					match_option_dialog.dismiss();
			}
		});

		doneTextViewId.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cleared first so the list always holds exactly sender then receiver, the order
				// doInBackground expects; the dialog stays open until the success alert is
				// confirmed.
				Invite_Friend.clear(); 
				Invite_Friend.add(Wicketapplication.userUID);
				Invite_Friend.add(friendPlayList.get(index).getUser_Id());
				new Send_notification_to_played_friend().execute(Invite_Friend);
			}
		});
		// Each option sets game_type and shows the chosen text in black, the rest in #2f4f4f;
		// returning false leaves the touch event unconsumed.
		testTextViewId.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				game_type="test";
				testTextViewId.setTextColor(Color.parseColor("#000000"));
				ODITextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				T20TextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				IPLTextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				return false;
			}
		});	
		
		ODITextViewId.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				game_type="odi";
				ODITextViewId.setTextColor(Color.parseColor("#000000"));
				testTextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				T20TextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				IPLTextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				return false;
			}
		});	
		
		T20TextViewId.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				game_type="t20";
				T20TextViewId.setTextColor(Color.parseColor("#000000"));
				ODITextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				testTextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				IPLTextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				return false;
			}
		});	
		
		IPLTextViewId.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				game_type="ipl";
				IPLTextViewId.setTextColor(Color.parseColor("#000000"));
				ODITextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				T20TextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				testTextViewId.setTextColor(Color.parseColor("#2f4f4f"));
				return false;
			}
		});	
	}

	/**
	 * onPreExecute shows a progress dialog, doInBackground posts the request, and onPostExecute
	 * closes the dialog and handles the server's JSON reply.
	 */
	private class Send_notification_to_played_friend extends AsyncTask<ArrayList<String>, Void, String>
	{
		@Override
		public void onPreExecute()
		{
			try
			{

				mProgress = MyProgressDialog.show(InviteFreindsActivty.this, null, null, true, false, null);
			}
			catch (Exception e)
			{
			}
		}

		@Override
		public String doInBackground(ArrayList<String>... params)
		{

			ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("operation", "send_game_request"));
			// Reads the activity's Invite_Friend field, the same list the done button passes to
			// execute.
			nvp.add(new BasicNameValuePair("receiver_player_fbId", Invite_Friend.get(1)));
			nvp.add(new BasicNameValuePair("sender_player_fbId", Invite_Friend.get(0)));
			nvp.add(new BasicNameValuePair("game_type", game_type));
			// The returned text is the response that onPostExecute parses as JSON.
			return Utills.postData("http://api.game-server.example/api_data/multi_player.php", nvp);
		}

		@Override
		public void onPostExecute(String response)
		{
			if (mProgress != null && mProgress.isShowing())
			{
				mProgress.dismiss();
			}

			try
			{
				DataBase database = new DataBase(getApplicationContext());
				try
				{
					database.open();
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}

				// The reply must contain game_id and success; if either is missing, a
				// JSONException is printed below and no alert appears.
				JSONObject json = new JSONObject(response);
				String Game_id = json.getString("game_id");
				String status = json.getString("success");
				// Compared as text without regard to case, e.g. "TRUE" passes; any other value
				// closes the database and returns with the match dialog still open.
				if (!status.equalsIgnoreCase("true"))
				{
					database.close();
					return;
				}

				// If the server omits game_type, the locally chosen value is stored instead.
				String game_type_response = json.optString("game_type", null);
				if (game_type_response == null)
					game_type_response = game_type;
				
				database.insertGameRequestResponse(Game_id, status, game_type_response);
				database.close();
				AlertDialog.Builder alert = new AlertDialog.Builder(InviteFreindsActivty.this);
				alert.setTitle("Your friend successfully invited to play wickets.");
				alert.setCancelable(true);
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Confirming the alert also closes the match-type dialog behind it.
						if(match_option_dialog!=null)
							match_option_dialog.dismiss();
					}
				});
				alert.show();

			}
			catch (JSONException e)
			{

				e.printStackTrace();
			}
		}
	}
}
