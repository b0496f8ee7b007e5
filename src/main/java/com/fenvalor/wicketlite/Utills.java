/*
 * Static helpers shared by the app's screens. They cover stream copying, fixing a ListView's
 * height from its row count, moving between the tab screens, loading an image off the UI thread,
 * checking connectivity and posting form data over HTTP. The user fields are shared static state
 * that any screen can read or overwrite. The navigation helpers all take a send flag and do
 * nothing when it is false.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Utills {
	public static final String project_ID = "YOUR_PROJECT_ID";
	public static final String Base_url = "http://api.cardgame.example/api_data/single_player.php";
	public static final String Register_url = "http://api.cardgame.example/api_data/multi_player.php";
	public static final String send_feedback = "http://cardgame.example/api_data/send_email.php";
	public static final String HACK_ICON_URL = "http://203.0.113.10/image.png";

	/**
	 * Start as empty strings rather than null, so callers can compare or concatenate them before a
	 * value is set. These are separate fields from the same-named ones in Wicketapplication.
	 */
	public static String userUID = new String();
	public static String userNAME = new String();
	public static String userImage = new String();

	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1. Neither stream is closed, so the
	 * caller owns both.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
			throws Exception {
		byte[] bytes = new byte[1024];
		int count;
		while ((count = is.read(bytes, 0, 1024)) != -1) {
			os.write(bytes, 0, count);
		}
	}

	/**
	 * Sizes the list to show every row at once, using a fixed 70 pixels per row plus one divider
	 * between each pair of rows. For example, 5 rows with 2-pixel dividers give 350 + 2 × 4 = 358
	 * pixels.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();

		// Without an adapter there are no rows to count, so the list keeps its current height.
		if (listAdapter == null) {

		} else {

			int totalHeight = 0;

			// Each row is assumed to be 70 pixels high
			for (int i = 0; i < listAdapter.getCount(); i++) {

				totalHeight += 70;

			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();

			params.height = totalHeight + listView.getDividerHeight()

			* Math.max(listAdapter.getCount() - 1, 0);

			listView.setLayoutParams(params);

		}

	}
	/**
	 * Unlike the other helpers, this one leaves the current screen running beneath the new one.
	 */
	public static void home1(View v, Context con, boolean send){
		if(send){
			 Intent myIntent = new Intent(v.getContext(), MainActivity.class); 
			   con.startActivity(myIntent);
	}
	}
	/**
	 * A game_end of "no", in any letter case, opens PlayCardsActivity; any other value opens
	 * SinglePlayer in "Single" mode. A null game_end throws. Either way the caller is finished, so
	 * con must be an Activity.
	 */
	public static void single_player1(View v, Context con, boolean send, String game_end){
		if(send){
			if(game_end.equalsIgnoreCase("no")){
			   Intent myIntent = new Intent(v.getContext(), PlayCardsActivity.class); 
			   
			   con.startActivity(myIntent);
			   ((Activity) con).finish();
			}
			
			else{
			   Intent myIntent = new Intent(v.getContext(), SinglePlayer.class); 
			   myIntent.putExtra( "game_Mode","Single");
			  
			   con.startActivity(myIntent);
			   ((Activity) con).finish();
			}
	}
	}
	/**
	 * con is cast to Activity so it can be finished, and any other Context here throws
	 * ClassCastException.
	 */
	public static void ranking1(View v, Context con, boolean send){
		if(send){
			   Intent myIntent = new Intent(v.getContext(), TopRankingActivity.class); 
			   con.startActivity(myIntent);
			   ((Activity) con).finish();
	}
	}
	public static void quiz1(View v, Context con, boolean send){		
		if(send){
			   Intent myIntent = new Intent(v.getContext(), QuizMainActivity.class); 
			   con.startActivity(myIntent);
			   ((Activity) con).finish();
		}

	}
	public static void more1(View v, Context con, boolean send){
		if(send){
			   Intent myIntent = new Intent(v.getContext(), Multiplayer.class); 
			   con.startActivity(myIntent);
			   ((Activity) con).finish();
	}}
	/**
	 * Downloads the image at address on a thread of its own and shows it in view on the UI
	 * thread. An empty or malformed address, or a failed fetch, is printed and leaves the view as
	 * it is.
	 */
	public static void showImage(final String address, final ImageView view) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = (InputStream) new URL(address.trim()).getContent();
					final Bitmap image = BitmapFactory.decodeStream(in);
					in.close();
					view.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(image);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected.
	 */
	public static boolean isNetworkconn(Context cons) {
		ConnectivityManager conMgr = (ConnectivityManager) cons
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Sends nameValuePair as a UTF-8 form-encoded POST and returns the response body as a string.
	 * A failure at any step is logged or swallowed, and "" is returned. The call blocks until a
	 * response or a timeout.
	 */
	public static String postData(String url, List<NameValuePair> nameValuePair) {
		String resultString = "";
		HttpParams httpParameters = new BasicHttpParams();
		final HttpClient httpclient = new DefaultHttpClient(httpParameters);
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			// 1,960,000 milliseconds, about 32.7 minutes, for both the connection and the socket
			// read.
			int timeoutConnection = 1960000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 1960000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			Log.e("Set the time out for connectin and socketis 24000millesecond..",
					"" + HttpConnectionParams.getConnectionTimeout(httpParameters));
			// Execute HTTP Post Request
			HttpResponse httpResponse = httpclient.execute(httpPost);

			try {
				resultString = EntityUtils.toString(httpResponse.getEntity());
			} catch (OutOfMemoryError e) {
				Log.i("convertStreamToString Error", e.toString());
			} catch (Exception e) {
				Log.i("convertStreamToString Exception", e.toString());
			}

		} catch(SocketException se) {
			 
		} catch (Exception e) {
			Log.e("exception", e.toString());
		} finally {
			// Each call builds its own client, so shutting down its connection manager here
			// releases that call's connections whether or not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
		return resultString;

	}
}
