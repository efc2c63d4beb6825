/*
 * Shows a top-ten leaderboard of users from Parse, switching between the current month's scores
 * and all-time scores. onCreate locks orientation by screen size, works out the month name and
 * days left, sets up the monthly view and starts a RemoteDataTask. The two header layouts flip the
 * shared flags, relabel the header and start a new task. Each task shows a blocking progress
 * dialog, runs the query the flags select off the main thread and turns each result into a
 * Leaderboard_GETSET. It then binds a fresh adapter and dismisses the dialog.
 */
package com.belvetra.learnc.leader_board;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Learn C
 */
public class Leaderboard_MainActivity extends ActionBarActivity {

    /**
     * Progress dialog of the most recent task. Each task overwrites it, and onPostExecute
     * dismisses whichever dialog the field holds at that moment.
     */
    public SweetAlertDialog pDialog;

    /**
     * Calendar values read in onCreate: month is zero-based (0 for January), and dayOfMonth starts
     * at 1.
     */
    public int dayOfMonth = 0;
    public int month = 0;

    public int day_left = 0;
    public String month_name = "";

    /**
     * One of these is true at a time; they pick which query the next RemoteDataTask runs and are
     * written on the main thread before the task starts.
     */
    public boolean flag_all_month;
    public boolean flag_all_time;

    /**
     * Replaced on every task run; it is null after a failed query until onPostExecute swaps in an
     * empty list.
     */
    private List<Leaderboard_GETSET> leaderboardlist = null;
    List<ParseObject> ob;
    ListAdapter_Leaderboard adapter;
    ListView listview;

    /**
     * True when launched with the push_redirect extra; it changes what the up arrow does.
     */
    private boolean push_redirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //*************************************
        // MAKE FOR DEVICES TABLETS
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Inches per axis are pixels over dpi. A diagonal of at least 6.5 inches locks landscape,
        // and anything smaller locks portrait.
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);

        if (diagonalInches>=6.5){
            // 6.5inch device or bigger
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            // smaller device
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.leaderboard_listview);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Calendar c = Calendar.getInstance();
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DATE);

        // Days left is the month length minus today's date, so the last day shows 0. For example,
        // April 10 is month 3 and gives 30 - 10 = 20.
        switch (month){
            case 0:
                month_name = "January";
                day_left = 31 - dayOfMonth;

                break;

            case 1:
                month_name = "Febuary";
                // February has 29 days in leap years
                day_left = c.getActualMaximum(Calendar.DAY_OF_MONTH) - dayOfMonth;

                break;

            case 2:
                month_name = "March";
                day_left = 31 - dayOfMonth;

                break;

            case 3:
                month_name = "April";
                day_left = 30 - dayOfMonth;

                break;

            case 4:
                month_name = "May";
                day_left = 31 - dayOfMonth;

                break;

            case 5:
                month_name = "June";
                day_left = 30 - dayOfMonth;

                break;

            case 6:
                month_name = "July";
                day_left = 31 - dayOfMonth;

                break;

            case 7:
                month_name = "August";
                day_left = 31 - dayOfMonth;

                break;

            case 8:
                month_name = "September";
                day_left = 30 - dayOfMonth;

                break;

            case 9:
                month_name = "October";
                day_left = 31 - dayOfMonth;

                break;

            case 10:
                month_name = "November";
                day_left = 30 - dayOfMonth;

                break;

            case 11:
                month_name = "December";
                day_left = 31 - dayOfMonth;

                break;

            // A month value outside 0 to 11 leaves the name empty and the counter at zero.
            default:
                month_name = "";
                day_left = 0;

        }

        final TextView btn_month = (TextView)findViewById(R.id.textView18);
        final ImageView btn_month_img = (ImageView)findViewById(R.id.imageView7);
        final LinearLayout month_layout = (LinearLayout)findViewById(R.id.month_layout);

        final LinearLayout all_layout = (LinearLayout)findViewById(R.id.layout_alltime);
        final ImageView btn_all_img = (ImageView)findViewById(R.id.imageView9);
        final TextView btn_all_txt = (TextView)findViewById(R.id.textView19);

        final TextView txt_month_name = (TextView)findViewById(R.id.month_name);
        final TextView txt_day_left = (TextView)findViewById(R.id.textView34);
        final TextView txt_days = (TextView)findViewById(R.id.textView33);

        
        // Defaults to false when the extra is absent.
        push_redirect = getIntent().getBooleanExtra("push_redirect",false);

        // The screen opens on the monthly board; these flags and the header setup below match what
        // a tap on the month layout sets.
        flag_all_month = true;
        flag_all_time = false;

        //EXECUTE MULTI THREADING - SUBCLASS
        new RemoteDataTask().execute();

        // In monthly mode the month button is hidden and the all-time button is visible, so the
        // header always offers a switch to the other mode.
        btn_month_img.setVisibility(View.GONE);
        btn_month.setText("");

        btn_all_img.setVisibility(View.VISIBLE);
        btn_all_txt.setText("ALL TIME");

        txt_month_name.setText(month_name);
        txt_day_left.setText(String.valueOf(day_left));
        txt_days.setText("DAYS LEFT");

        // Each tap starts a new task even when monthly mode is already showing. The non-cancelable
        // progress dialog covers the screen until the task ends.
        month_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_all_month = true;
                flag_all_time = false;

                btn_month_img.setVisibility(View.GONE);
                btn_month.setText("");

                btn_all_img.setVisibility(View.VISIBLE);
                btn_all_txt.setText("ALL TIME");

                txt_month_name.setText(month_name);
                txt_day_left.setText(String.valueOf(day_left));
                txt_days.setText("DAYS LEFT");

                //EXECUTE MULTI THREADING - SUBCLASS
                new RemoteDataTask().execute();
            }
        });

        // Switches to all-time mode: the month header is replaced by ALL TIME and the day counter
        // is cleared.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_all_month = false;
                flag_all_time = true;

                btn_month_img.setVisibility(View.VISIBLE);
                btn_month.setText("THIS MONTH");

                btn_all_img.setVisibility(View.GONE);
                btn_all_txt.setText("");

                txt_month_name.setText("ALL TIME");
                txt_day_left.setText("");
                txt_days.setText("");

                //EXECUTE MULTI THREADING - SUBCLASS
                new RemoteDataTask().execute();
            }
        });

    }

    //*********************
    //SUB CLASSES
    //*********************


    //MULTI THREADING
    //ASYNCTASK
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread before doInBackground, so the dialog is up before the query
         * starts.
         */
        @Override
        protected void onPreExecute() {
            //LOADER

            pDialog = new SweetAlertDialog(Leaderboard_MainActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText("Loading The Superstars");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new list is built on every run. If a ParseException occurs, an empty list and an
            // error are shown.
            leaderboardlist = new ArrayList<Leaderboard_GETSET>();

            // The flags are read here on the background thread; they were set on the main thread
            // before execute was called.
            if(flag_all_month == true){
                try {
                    // Locate the class table named "_User in Parse.com"
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "_User");

                    // Only users whose stored month number equals the current zero-based month
                    // appear. They are ranked by their month score, so they must have one, and
                    // must also have an all-time score.
                    query.whereEqualTo("current_month", month);
                    query.whereEqualTo("profile_complete", true);
                    query.orderByDescending("total_score_month_c");
                    query.whereExists("total_score_month_c");
                    query.whereExists("total_score_c");
                    // Only the top ten by month score are fetched, highest first.
                    query.setLimit(10);

                    // find blocks until the server answers, which is why it runs in
                    // doInBackground.
                    ob = query.find();
                    for (ParseObject user : ob) {

                        // Both images are ParseFile objects; only their URLs are kept for the
                        // adapter.
                        ParseFile image = (ParseFile) user.get("profile_pic");
                        ParseFile flag_img = (ParseFile) user.get("country_pic");

                        Leaderboard_GETSET map = new Leaderboard_GETSET();
                        map.setFullname((String) user.get("full_name"));
                        map.setCountry((String)user.get("country"));
                        // Points come from the same field the query sorts on, converted to text.
                        map.setPoints(user.getNumber("total_score_month_c").toString());
                        map.setProfile_pic(image.getUrl());
                        map.setCountry_pic(flag_img.getUrl());

                        leaderboardlist.add(map);
                    }

                } catch (ParseException e) {
                    // Setting the list to null lets onPostExecute tell a failed fetch from an
                    // empty result.
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    leaderboardlist = null;
                }

            }else{
                try {
                    // Locate the class table named "_User in Parse.com"
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "_User");

                    // All-time mode drops the month filter and ranks by total_score_c alone, again
                    // keeping the top ten.
                    query.whereEqualTo("profile_complete", true);
                    query.orderByDescending("total_score_c");
                    query.whereExists("total_score_c");
                    query.setLimit(10);

                    ob = query.find();
                    for (ParseObject user : ob) {

                        ParseFile image = (ParseFile) user.get("profile_pic");
                        ParseFile flag_img = (ParseFile) user.get("country_pic");

                        Leaderboard_GETSET map = new Leaderboard_GETSET();
                        map.setFullname((String) user.get("full_name"));
                        map.setCountry((String)user.get("country"));
                        map.setPoints(user.getNumber("total_score_c").toString());
                        map.setProfile_pic(image.getUrl());
                        map.setCountry_pic(flag_img.getUrl());

                        leaderboardlist.add(map);
                    }

                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    leaderboardlist = null;
                }

            }

            return null;
        }

        /**
         * Back on the main thread, a new adapter is built on each run, replacing the list
         * previously on screen.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Locate the listview in leaderboard_listview.xml
            listview = (ListView) findViewById(R.id.listview);

            // A failed fetch leaves leaderboardlist null: an empty list shows and the user is told.
            if (leaderboardlist == null) {
                leaderboardlist = new ArrayList<Leaderboard_GETSET>();
                new SweetAlertDialog(Leaderboard_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Can't load the leaderboard now something went wrong! Try again later.")
                        .show();
            }

            // Pass the results into ListAdapter_Leaderboard.java
            adapter = new ListAdapter_Leaderboard(Leaderboard_MainActivity.this,
                    leaderboardlist);
            // Binds the Adapter to the ListView
            listview.setAdapter(adapter);

            // Guarded because the field may be null or its dialog may already be closed.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }


    //***************************************
    // ACTION BAR MENU
    //***************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When opened from a push, MainActivity is started with CLEAR_TOP, so an existing
                // instance comes forward and the activities above it close. This screen then
                // finishes with a fade transition.
                if(push_redirect == true) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                    return super.onOptionsItemSelected(item);
                }else{
                    // Otherwise the up arrow just closes this screen, returning to the previous
                    // one.
                    finish();
                    return true;
                }

            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
