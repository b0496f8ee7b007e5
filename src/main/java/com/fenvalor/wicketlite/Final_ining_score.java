/*
 * Shows the end-of-match screen for single-player games. On creation it zeroes the saved match
 * progress, marks the game as ended and, when a connection is available, starts a background task
 * that fetches this device's score list from the server. The task fills three parallel lists
 * (names, scores, wickets) from the JSON reply and binds them to the list view through the inner
 * adapter, which also reads the activity's wicket list directly. Tapping the scoreboard area opens
 * a bottom dialog built from the static player names and totals held by SinglePlayer and
 * PlayCardsActivity, and the play-again and quit buttons start the next screen and finish this
 * one.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Final_ining_score extends Activity {
    TextView match_high_score,player_name_score,player_name_score_two;
    TextView run_value_score,run_value_score_two;
    TextView wicket_value_score,wicket_value_score_two;
    SharedPreferences shp;
    SharedPreferences.Editor editor;
    Button score_done;
    ListView final_ining_list;
    /**
     * Read from the launching intent's extras; Bundle.getString returns null for a missing key, so
     * these can end up null rather than empty.
     */
    String player_name="",opponent_name="";
    /**
     * Parallel lists rebuilt by Send_score.onPostExecute: index i in each holds the name, wicket
     * count and score of the same server row. The adapter stores references to these same list
     * objects, so clearing or refilling them changes what it shows.
     */
    ArrayList<String> name_array_list=new ArrayList<String>();
    ArrayList<String> wicket_array=new ArrayList<String>();
    ArrayList<String> score_list=new ArrayList<String>();
    /**
     * Shown while the score request runs and dismissed in onPostExecute.
     */
    ProgressDialog pd;
    LinearLayout linearScoreboard;
    adapters mainadapter;

    Button playagain_final,quit_final;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title feature are requested before setContentView, because
        // the platform rejects window features requested after content is set.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.final_ining_score);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        shp = getSharedPreferences("TEXT", MODE_PRIVATE);
        editor = shp.edit();
        // Marks the match as over; single_player() passes this value to Utills.single_player1.
        SinglePlayer.game_end="Yes";
        // Resets the saved progress counters so the next match starts from round 0 with no scores;
        // commit() writes them synchronously before the views are set up.
        editor.putInt("round", 0);
        editor.putInt("my_Score", 0);
        editor.putInt("ininng_done", 0);
        editor.putInt("opponent_score", 0);
        editor.putInt("win_match_ining", 0);
        editor.putInt("opponent_score", 0);
        editor.commit();
        match_high_score=(TextView)findViewById(R.id.match_high_score);
        final_ining_list=(ListView)findViewById(R.id.final_ining_list);
        ((Button) findViewById(R.id.single)).setBackgroundResource(R.drawable.single_player_hover);
        playagain_final=(Button)findViewById(R.id.playagain_final);
        quit_final=(Button)findViewById(R.id.quit_final);
        linearScoreboard=(LinearLayout)findViewById(R.id.linearScoreboard);
        // The heading uses the team type held statically in SinglePlayer.
        match_high_score.setText(SinglePlayer.team_type_s+" Match High Scores");
        linearScoreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score_dialog();
            }
        });
        quit_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit returns to MainActivity and finishes this activity, so Back does not lead
                // to the finished match.
                Intent in  = new Intent(Final_ining_score.this,MainActivity.class);
                startActivity(in);
                finish();
            }
        });
        playagain_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in  = new Intent(Final_ining_score.this,SinglePlayer.class);
                in.putExtra("game_Mode", "Single");
                startActivity(in);
                finish();
            }
        });
        Bundle b=getIntent().getExtras();
        if(b!=null)
        {
            // Any exception while reading the names is swallowed and the fields keep whatever was
            // assigned before it.
            try{
                player_name=b.getString("player1_name");
                opponent_name=b.getString("opponent_player_name");
            }
            catch(Exception e)
            {

            }
        }
        // The score list is requested only when Utills reports a connection; otherwise a toast is
        // shown and the list view stays empty.
        if(Utills.isNetworkconn(getApplicationContext())){
            new Send_score().execute();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Network Issue", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Click handlers for the bottom navigation bar, each delegating to Utills with this activity;
     * single_player also passes the game_end value set to "Yes" in onCreate.
     */
    public void home(View v)
    {
        Utills.home1(v,this,true);
    }
    public void single_player(View v)
    {
        Utills.single_player1(v,this,false,SinglePlayer.game_end);
    }
    public void ranking(View v)
    {
        Utills.ranking1(v,this,true);
    }
    public void quiz(View v)
    {
        Utills.quiz1(v,this,true);
    }
    public void more(View v)
    {
        Utills.more1(v,this,true);
    }
    /**
     * Builds a new dialog on each call, showing up to four players' names, runs and wickets.
     */
    public void score_dialog()
    {
        final Dialog addbuilder = new Dialog(Final_ining_score.this);
        addbuilder.setContentView(R.layout.scorecard);
        addbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addbuilder.setTitle(null);
        addbuilder.getWindow().setGravity(Gravity.BOTTOM);
        RelativeLayout layout2= (RelativeLayout)addbuilder.findViewById(R.id.player_one_lay);

        RelativeLayout layout1= (RelativeLayout)addbuilder.findViewById(R.id.player_second_lay);
        RelativeLayout player_third_lay= (RelativeLayout)addbuilder.findViewById(R.id.player_third_lay);
        RelativeLayout player_three_lay1= (RelativeLayout)addbuilder.findViewById(R.id.player_three_lay1);
        RelativeLayout player_forth_lay= (RelativeLayout)addbuilder.findViewById(R.id.player_forth_lay);


        // Rows are hidden by player count: with 2 names the third row, player_three_lay1 and the
        // fourth row are gone; with 3 names only player_three_lay1 and the fourth row; any other
        // count hides nothing.
        if(SinglePlayer.Player_name.size()==2) {
            player_third_lay.setVisibility(View.GONE);
            player_three_lay1.setVisibility(View.GONE);
            player_forth_lay.setVisibility(View.GONE);
        }
        if(SinglePlayer.Player_name.size()==3) {

            player_three_lay1.setVisibility(View.GONE);
            player_forth_lay.setVisibility(View.GONE);
        }

        TextView player_name_score_two=(TextView)addbuilder.findViewById(R.id.score_card_player_name_two);
        TextView wicket_value_score_two=(TextView)addbuilder.findViewById(R.id.score_card_wicket_value_two);
        TextView run_value_score_two=(TextView)addbuilder.findViewById(R.id.score_card_run_value_two);
        TextView score_card_player_name_three=(TextView)addbuilder.findViewById(R.id.score_card_player_name_three);
        TextView score_card_run_value_three=(TextView)addbuilder.findViewById(R.id.score_card_run_value_three);
        TextView score_card_wicket_value_three=(TextView)addbuilder.findViewById(R.id.score_card_wicket_value_three);

        TextView score_card_player_name_four=(TextView)addbuilder.findViewById(R.id.score_card_player_name_four);
        TextView score_card_run_value_four=(TextView)addbuilder.findViewById(R.id.score_card_run_value_four);
        TextView score_card_wicket_value_four=(TextView)addbuilder.findViewById(R.id.score_card_wicket_value_four);
        RelativeLayout layout= (RelativeLayout)addbuilder.findViewById(R.id.player_forth_lay);
        RelativeLayout layout3= (RelativeLayout)addbuilder.findViewById(R.id.player_third_lay);

        TextView player_name_1=(TextView)addbuilder.findViewById(R.id.player_name);
        TextView run_value=(TextView)addbuilder.findViewById(R.id.run_value);
        TextView wicket_value=(TextView)addbuilder.findViewById(R.id.wicket_value);

        // Third and fourth player values are set inside try blocks, so an exception there leaves
        // those views at their layout defaults and the dialog still opens.
        try{
            score_card_wicket_value_four.setText(""+PlayCardsActivity.Player_four_win);
        }
        catch(Exception ex)
        {

        }
        try{
            score_card_wicket_value_three.setText(""+PlayCardsActivity.Player_three_win);
        }
        catch(Exception ex)
        {

        }
        // Player one and two values are set without guards; nothing above hides these two rows.
        wicket_value_score_two.setText(""+PlayCardsActivity.Player_two_win);
        wicket_value.setText(""+PlayCardsActivity.Player_one_win);

        try{
            score_card_run_value_four.setText(""+PlayCardsActivity.Player_four_score);
        }
        catch(Exception ex)
        {

        }
        try{
            score_card_run_value_three.setText(""+PlayCardsActivity.Player_three_score);
        }
        catch(Exception ex)
        {

        }
        run_value_score_two.setText(""+PlayCardsActivity.Player_two_score);
        run_value.setText(""+PlayCardsActivity.Player_one_score);
        // Player_name.get(i) throws IndexOutOfBoundsException when fewer names exist; for example,
        // with 2 names get(2) and get(3) fail, the exceptions are swallowed and those hidden rows
        // stay unfilled.
        try{
            player_name_1.setText(SinglePlayer.Player_name.get(0));
        }
        catch(Exception ex)
        {

        }
        try{
            player_name_score_two.setText(SinglePlayer.Player_name.get(1));
        }
        catch(Exception ex)
        {

        }
        try{
            score_card_player_name_three.setText(SinglePlayer.Player_name.get(2));
        }
        catch(Exception ex)
        {

        }
        try{
            score_card_player_name_four.setText(SinglePlayer.Player_name.get(3));
        }
        catch(Exception ex)
        {

        }
        score_done=(Button)addbuilder.findViewById(R.id.done_score);
        score_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addbuilder.dismiss();
            }
        });
        addbuilder.show();
    }
    /**
     * Fetches the score list in the background and binds it on the UI thread; onPreExecute and
     * onPostExecute run on the main thread before and after doInBackground.
     */
    private class Send_score extends AsyncTask<Void, Void,String> {
        @Override
        public String doInBackground(Void... params) {
            // The device ID from TelephonyManager identifies this device in the request.
            TelephonyManager telephonyManager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            String device_id=telephonyManager.getDeviceId();
            ArrayList<NameValuePair> nvp=new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("operation","player_score_list"));
            nvp.add(new BasicNameValuePair("device_id",device_id));
            // Returns whatever Utills.postData yields; onPostExecute treats a null or empty reply
            // as no data.
            return Utills.postData("http://api.cardgame.example/api_data/single_player.php",nvp);
        }
        public void onPreExecute() {
            try {
                // Any failure to show the dialog is swallowed so that the request still proceeds.
                pd=pd.show(Final_ining_score.this, "Info", "Please wait...");


            } catch (Exception e) {

            }

        }
        @Override
        public void onPostExecute(String response) {
            // The three lists are cleared before parsing, so a reply replaces earlier rows rather
            // than appending to them.
            pd.dismiss();
            score_list.clear();
            name_array_list.clear();
            wicket_array.clear();

            if(response!=null)
            {
                int length = response.length();

                try
                {


                    if(length > 0)
                    {

                        JSONObject obj = new JSONObject(response);
                        // Rows are read only when the reply's success field is the text true, in
                        // any letter case; other replies leave the lists empty.
                        if(obj.getString("success").equalsIgnoreCase("true"))
                        {

                            JSONArray data_array=obj.getJSONArray("data");
                            for(int i=0;i<data_array.length();i++)
                            {
                                JSONObject data_s=data_array.getJSONObject(i);
                                String score=data_s.getString("app_player_score");
                                String app_player_wicket=data_s.getString("app_player_wicket");
                                // A JSON null read with getString comes back as the text "null";
                                // both that and an empty value become "1", so each row has a
                                // wicket count to show.
                                if(app_player_wicket.equalsIgnoreCase("null"))
                                {
                                    app_player_wicket="1";
                                }
                                else if(app_player_wicket.equalsIgnoreCase(""))
                                {
                                    app_player_wicket="1";
                                }
                                String name=data_s.getString("app_player_name");
                                score_list.add(score);
                                wicket_array.add(app_player_wicket);
                                name_array_list.add(name);
                            }


                            // The adapter is created only after every row has parsed; an exception
                            // in any row jumps to the catch below, so nothing is bound. The
                            // resource id passed here is not used by the adapter.
                            mainadapter = new adapters(Final_ining_score.this, android.R.layout.simple_list_item_1, name_array_list, score_list);
                            final_ining_list.setAdapter(mainadapter);
                            mainadapter.notifyDataSetChanged();

                        }}
                }
                catch(Exception e){}
            }
        }
    }
    /**
     * Binds the parallel lists to rows of final_ining_listrow; the row count comes from the name
     * list, so the score and wicket lists must be at least as long.
     */
    class adapters extends BaseAdapter {

        private ArrayList<String> name_array_list;
        private ArrayList<String> score_list;
        private LayoutInflater inflator;
        private Context context;

        /**
         * Keeps the passed lists themselves and ignores textViewResourceId, so later changes to
         * the activity's lists appear after notifyDataSetChanged.
         */
        public adapters(Context context, int textViewResourceId, ArrayList<String> title, ArrayList<String> submenu_array) {
            this.context= context;
            this.name_array_list = title;

            this.score_list = submenu_array;

        }
        @Override
        public int getCount() {
            return name_array_list.size();
        }

        /**
         * Returns the position itself, boxed, rather than the row's data.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflaters = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder hold;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView=inflaters.inflate(R.layout.final_ining_listrow, null);

                hold = new ViewHolder();
                hold.name = (TextView) convertView.findViewById(R.id.user_name_row);
                hold.score = (TextView) convertView.findViewById(R.id.score_row);
                hold.wicketss = (TextView) convertView.findViewById(R.id.wicketss);
                convertView.setTag(hold);
            } else {
                hold = (ViewHolder)convertView.getTag();
            }
            hold.name.setTextColor(Color.WHITE);
            hold.score.setTextColor(Color.WHITE);

            hold.name.setText(name_array_list.get(position));
            hold.wicketss.setTextColor(Color.WHITE);
            // The wicket text comes from the activity's wicket_array field, not from an adapter
            // field; onPostExecute fills it in step with the name list.
            hold.wicketss.setText(wicket_array.get(position));
            hold.score.setText(score_list.get(position));
            return convertView;
        }
        /**
         * Caches the three text views of one row.
         */
        class ViewHolder {

            TextView name, score,wicketss;
        }
    }
}
