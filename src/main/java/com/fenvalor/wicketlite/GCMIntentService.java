/*
 * Handles push events through the GCM base service. On registration it stores the registration ID
 * in MainActivity's shared preferences and static field, then a background task posts it with the
 * user's ID and name to the server. Each incoming message becomes a system notification that
 * reopens MainActivity carrying the message's game ID. Unregistration and errors are ignored.
 */
package com.fenvalor.wicketlite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GCMIntentService
        extends GCMBaseIntentService
{
    private static final String TAG = "GCMIntentService";

    public GCMIntentService()
    {
        super("YOUR_GCM_SENDER_ID");
    }


    /**
     * Builds one notification with the app icon, the app name as title and the raw right sound; it
     * is posted with ID 0, so a new message replaces one still showing.
     */
    private static void generateNotification(Context context, String message,String gameId)
    {
        int icon = R.drawable.app_icon;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(icon, message, when);

        String title = context.getString(R.string.app_name);

        String gameID=gameId;

        Intent notificationIntent = new Intent(context, MainActivity.class);

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
        // stacking a new one; the isNotify and gameID extras mark the launch as coming from a
        // notification.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |

                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notificationIntent.putExtra("isNotify", true);
        notificationIntent.putExtra("gameID",gameID);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping opens with the latest game ID.
        PendingIntent intent =
                PendingIntent.getActivity(context, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        try
        {
            notification.setLatestEventInfo(context, title, message, intent);
        }
        catch (Exception e)
        {
            notification.setLatestEventInfo(context, title, message, intent);
        }
        // AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        String path = "android.resource://" + context.getPackageName()
                + "/" + R.raw.right;
        Uri alarmSound=Uri.parse(path);

        notification.sound = alarmSound;
        notificationManager.notify(0, notification);
    }
    /**
     * Set by onRegistered before the upload task starts; that task reads it on its background
     * thread.
     */
    String token_id="";
    @Override
    protected void onRegistered(Context context, String regId)
    {

        token_id=regId;

        // MainActivity.mLastVisitShare must already be initialised, or edit() throws a
        // NullPointerException here.
        MainActivity.meEditLastVisit=MainActivity.mLastVisitShare.edit();
        MainActivity.meEditLastVisit.putString("DEVICE_TOKEN",regId);
        MainActivity.meEditLastVisit.commit();
        MainActivity.DEVICETOKEN=regId;
        Log.e("MY_APP_TAG", "Registered: " + regId);
        new GetDATA_notification().execute(new ArrayList[0]);
    }
    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    @Override
    protected void onMessage(Context context, Intent intent)
    {


        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        Log.e("GCM", "RECIEVED A MESSAGE");
        // The payload keys message and game_id supply the notification text and the gameID extra;
        // a missing key gives null.
        String message = intent.getStringExtra("message");
        String gameId=intent.getStringExtra("game_id");
        generateNotification(getApplicationContext(), message,gameId);
    }

    @Override
    protected void onError(Context context, String errorId)
    {}
    /**
     * Sends the registration to the server; the response is not inspected, and a failing post
     * leaves the result as an empty string.
     */
    private class GetDATA_notification extends AsyncTask<ArrayList<String>, Void, String>
    {
        @Override
        public void onPreExecute()
        {

        }

        @Override
        public String doInBackground(ArrayList<String>... params)
        {
            String eventResult = "";
            String eventUrl = "http://api.cardgame.example/api_data/multi_player.php";
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("device_token", token_id));
            nameValuePairs.add(new BasicNameValuePair("operation", "register"));
            nameValuePairs.add(new BasicNameValuePair("user_id", Wicketapplication.userUID));
            nameValuePairs.add(new BasicNameValuePair("user_name",Wicketapplication.userNAME));
            nameValuePairs.add(new BasicNameValuePair("device_type","android"));
            try
            {
                eventResult = Utills.postData(eventUrl, nameValuePairs);
            }
            catch (Exception e)
            {

            }
            return eventResult;
        }
        @Override
        public void onPostExecute(String response)
        {

        }

    }
}
