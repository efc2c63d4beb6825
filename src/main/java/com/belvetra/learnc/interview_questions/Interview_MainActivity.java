/*
 * Lists interview questions fetched from the Parse "Interview" class whose app_name is "C",
 * optionally narrowed by difficulty. The four boll_ flags are the shared filter state. The
 * floating button's dialog edits them, and RemoteDataTask reads them off the main thread to pick
 * one query, fills interviewlist, then binds it to the list. Scrolling to the end starts
 * LoadMoreDataTask, which raises limit by 20 and refetches from the first row. The championship
 * menu item reads settings from a LIMIT_PAL row and opens Challenge_MainActivity, while
 * load_dialog holds whichever spinner was built last.
 */
package com.belvetra.learnc.interview_questions;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melnykov.fab.FloatingActionButton;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;
import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the support ActionBarActivity, so getSupportActionBar supplies the bar whose up button
 * and menu items onOptionsItemSelected handles.
 */
public class Interview_MainActivity extends ActionBarActivity {

    /**
     * Rebuilt on every tap of the floating button, so its checkboxes start from the current boll_
     * flags each time rather than from an earlier dialog.
     */
    MaterialDialog filter_dialog;

    /**
     * Looked up in RemoteDataTask.onPostExecute. LoadMoreDataTask uses the value found there, and
     * the scroll listener that starts it is only attached at that point, so the field is set
     * before any load-more runs.
     */
    ListView listview;
    /**
     * Raw rows of the latest query. Each fetch overwrites it, and it is read only while its rows
     * are copied into interviewlist.
     */
    List<ParseObject> ob;
    /**
     * Replaced by a new adapter after every successful fetch instead of being updated in place.
     */
    ListViewAdapter_Interview adapter;
    /**
     * Shared by the first-page loader, the load-more loader and the challenge spinner. Each one
     * assigns a new dialog here and later dismisses the field, so it always refers to the most
     * recently built spinner.
     */
    MaterialDialog load_dialog;

    /**
     * When boll_all is true, no difficulty filter applies. When it is false, the three level flags
     * pick one of six queries, and all three true is treated like boll_all. If all four are false,
     * no query runs and the list comes back empty with no error.
     */
    public boolean boll_all = true;
    public boolean boll_easy = false;
    public boolean boll_medium = false;
    public boolean boll_hard = false;

    public FloatingActionButton fab;

    /**
     * Set to "c" when the championship dialog opens. The find-opponent button requires it to be
     * non-empty and only moves on when it equals "c".
     */
    public String course_select = "";
    /**
     * Read as a string from the BOT_USER column of the LIMIT_PAL row and passed on unparsed as the
     * "limit" extra.
     */
    public String bot_limit;
    /**
     * Read from the C_QUESTION_LIMIT column of the same row and passed unparsed as the
     * "quiz_limit" extra.
     */
    public String C_QUESTION_LIMIT;

    /**
     * Built at the end of onCreate with the App Indexing API added.
     */
    private GoogleApiClient client;

    /**
     * True when the launching intent carried "push_redirect". It makes the up button start
     * MainActivity instead of only closing this screen.
     */
    private boolean push_redirect;

    /**
     * Rows built by the latest fetch. A task writes it on the background thread and onPostExecute
     * reads it on the main thread; null is the signal that the query threw a ParseException. Each
     * doInBackground starts from a fresh list, so no rows carry over between fetches.
     */
    private List<Interview_GETSET> interviewlist = null;
    /**
     * Row count requested from the server. It starts at 20 and grows by 20 with each load-more
     * that matches a filter branch and succeeds.
     */
    private int limit = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation follows the screen diagonal in inches, where each side is its pixel count
        // divided by that axis's dots per inch. At 1080 by 1920 pixels and 480 dpi, the sides are
        // 2.25 and 4.0 inches and the diagonal is about 4.59, so portrait. At 1600 by 2560 and 320
        // dpi, the sides are 5 and 8 and the diagonal is about 9.43, so landscape.
        DisplayMetrics metrics = new DisplayMetrics();
        Interview_MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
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

        setContentView(R.layout.interview_main_activity);

        ActionBar actionBar = getSupportActionBar();
        // The returned bar is used without a null check, so the activity's theme has to provide a
        // support action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Execute RemoteDataTask AsyncTask
        new RemoteDataTask().execute();

        // Builds a default ad request and loads it into the banner declared in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Read once here and checked only when the up button is pressed.
        push_redirect = getIntent().getBooleanExtra("push_redirect", false);

        fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and all its listeners are created anew on each tap. The local
                // checkbox references captured by the listeners therefore always belong to the
                // dialog currently shown.
                filter_dialog = new MaterialDialog.Builder(Interview_MainActivity.this)
                        .customView(R.layout.dialog_difficulty_filter, true)
                        .show();

                final CheckBox box_all = (CheckBox)filter_dialog.findViewById(R.id.difficulty_all);
                final CheckBox box_easy = (CheckBox)filter_dialog.findViewById(R.id.difficulty_easy);
                final CheckBox box_medium = (CheckBox)filter_dialog.findViewById(R.id.difficulty_medium);
                final CheckBox box_hard = (CheckBox)filter_dialog.findViewById(R.id.difficulty_hard);

                Button apply_filter_btn = (Button)filter_dialog.findViewById(R.id.button);
                final ImageView close_btn = (ImageView)filter_dialog.findViewById(R.id.imageView_close);

                // Clears the window background so only the custom layout's own shape shows around
                // the dialog.
                filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The boxes start from the flags, so reopening the dialog shows the filter that
                // the list was last built or edited with.
                box_all.setChecked(boll_all);
                box_easy.setChecked(boll_easy);
                box_medium.setChecked(boll_medium);
                box_hard.setChecked(boll_hard);

                // Closing puts back the flags the dialog opened with.
                final boolean[] shown = {boll_all, boll_easy, boll_medium, boll_hard};
                // The snapshot is taken when the dialog opens, so any number of box clicks made
                // since then are undone together by one tap on the X.
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boll_all = shown[0];
                        boll_easy = shown[1];
                        boll_medium = shown[2];
                        boll_hard = shown[3];
                        filter_dialog.dismiss();
                    }
                });

                // The new RemoteDataTask reads the flags as they stand and keeps the current
                // limit. A list already grown by load-more is therefore refetched at that size
                // under the new filter. For example, after two load-mores limit is 60, so choosing
                // Easy asks for up to 60 Easy rows.
                apply_filter_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_dialog.dismiss();
                        new RemoteDataTask().execute();
                    }
                });

                // The All box cannot be cleared by tapping it: the tap toggles it off, then this
                // listener sets it back to checked. The listener also clears the three level boxes
                // and flags, so the first query branch runs on apply.
                box_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(true);
                        box_easy.setChecked(false);
                        box_medium.setChecked(false);
                        box_hard.setChecked(false);
                        boll_all = true;
                        boll_easy = false;
                        boll_medium = false;
                        boll_hard = false;

                    }
                });

                box_easy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ticking or unticking a level always clears "all", and the three level
                        // flags are copied from the boxes' current states. The flags change at
                        // once; closing the dialog with the X puts the old ones back.
                        box_all.setChecked(false);
                        boll_all = false;
                        // Example trace: starting from All, ticking Easy leaves only boll_easy
                        // true, which selects the Easy-only query. Ticking Medium as well leaves
                        // easy and medium true, which selects the query that excludes Hard.
                        if (box_easy.isChecked()) {
                            // The click has already toggled the box before onClick runs, so
                            // isChecked reads the new state and the setChecked calls only restate
                            // it.
                            box_easy.setChecked(true);
                            boll_easy = true;
                        } else {
                            box_easy.setChecked(false);
                            boll_easy = false;
                        }

                        // The other two levels are read back from their boxes, so the three flags
                        // match the dialog even if those boxes changed in earlier clicks.
                        if (box_medium.isChecked()) {
                            boll_medium = true;
                        } else {
                            boll_medium = false;
                        }

                        if (box_hard.isChecked()) {
                            boll_hard = true;
                        } else {
                            boll_hard = false;
                        }
                    }
                });

                // Works like the Easy listener with Medium as the clicked box. Unticking the only
                // ticked level leaves all four flags false, which matches no query branch.
                box_medium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(false);
                        boll_all = false;
                        if (box_medium.isChecked()) {
                            box_medium.setChecked(true);
                            boll_medium = true;
                        } else {
                            box_medium.setChecked(false);
                            boll_medium = false;
                        }

                        if (box_easy.isChecked()) {
                            boll_easy = true;
                        } else {
                            boll_easy = false;
                        }

                        if (box_hard.isChecked()) {
                            boll_hard = true;
                        } else {
                            boll_hard = false;
                        }
                    }
                });

                // Works like the Easy listener with Hard as the clicked box. Hard alone selects
                // the Hard-only query, and Hard with Medium selects the query that excludes Easy.
                box_hard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(false);
                        boll_all = false;
                        if (box_hard.isChecked()) {
                            box_hard.setChecked(true);
                            boll_hard = true;
                        } else {
                            box_hard.setChecked(false);
                            boll_hard = false;
                        }

                        if (box_medium.isChecked()) {
                            boll_medium = true;
                        } else {
                            boll_medium = false;
                        }

                        if (box_easy.isChecked()) {
                            boll_easy = true;
                        } else {
                            boll_easy = false;
                        }
                    }
                });

                // This is the loading dialog last built by a task, not the filter dialog.
                // onCreate's execute() has already assigned it, because AsyncTask runs
                // onPreExecute synchronously inside execute().
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        });

        // App Indexing API client
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Inflates menu_listview, which carries the championship item handled in
     * onOptionsItemSelected. Returning the superclass result lets the base activity decide whether
     * the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_listview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The championship item and the home id are handled here and return true. Any other id goes to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_championship:
                // Declared final so the nested close listener and the Parse callback can dismiss
                // it.
                final MaterialDialog challenge = new MaterialDialog.Builder(Interview_MainActivity.this)
                        .customView(R.layout.dialog_challenge, true)
                        .show();
                // The only course offered, set up front so the find-opponent check below passes.
                course_select = "c";
                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The current user is dereferenced directly, so a logged-in Parse user is
                // expected. The alert sound plays only when that user's setting_sound field is
                // true.
                ParseUser user = ParseUser.getCurrentUser();
                boolean chk_value = user.getBoolean("setting_sound");
                if (chk_value == true) {
                    // A new player is created on each tap and started at once.
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.message_alert);
                    mp.start();
                    // Released once it has played, so each tap does not keep a player.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                }

                // Both views come from the challenge layout, so they exist only after show() has
                // inflated it.
                final ImageView close_btn = (ImageView)challenge.findViewById(R.id.imageView_close);
                Button find_opponent = (Button)challenge.findViewById(R.id.button);

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });

                // Shows a blocking spinner, waits a second, then fetches the challenge settings
                // row and opens the challenge screen or reports an error.
                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (course_select.equals("")) {
                            new SweetAlertDialog(Interview_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();
                        } else {
                            // The spinner cannot be cancelled by touching outside or pressing
                            // back. It stays until the Parse callback dismisses it on either
                            // outcome.
                            load_dialog = new MaterialDialog.Builder(Interview_MainActivity.this)
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);

                            // The Handler is created on the main thread, so the runnable runs
                            // there after 1000 ms. The spinner therefore shows for at least a
                            // second before the fetch begins.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // Fetches one LIMIT_PAL row by a fixed object id. Parse
                                    // delivers the callback on the main thread, so it can dismiss
                                    // dialogs and start activities directly.
                                    ParseQuery<ParseObject> query_limit = ParseQuery.getQuery("LIMIT_PAL");
                                    query_limit.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject object, ParseException e) {
                                            if (e == null) {
                                                // Both values are read as strings and passed on
                                                // without parsing.
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT = object.getString("C_QUESTION_LIMIT");
                                                // Only course "c" leads on, and it is sent as
                                                // challenge_name "C".
                                                if (course_select.equals("c")) {
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();
                                                    Intent intent = new Intent(Interview_MainActivity.this, Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name", "C");
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // CLEAR_TOP together with finish() below keeps this
                                                    // list from staying in the back stack behind the
                                                    // challenge.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                // Any fetch failure shows the same no-opponent
                                                // message. The challenge dialog stays open so the
                                                // user can try again.
                                                load_dialog.dismiss();
                                                new SweetAlertDialog(Interview_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Oops...")
                                                        .setContentText("No online user available, for challenge.")
                                                        .show();
                                            }
                                        }
                                    });
                                }
                            }, 1000);
                        }
                    }
                });


                return true;
            case android.R.id.home:

                // With push_redirect set, up starts MainActivity with CLEAR_TOP and a fade before
                // finishing. Otherwise finish() alone returns to whatever screen started this one.
                if (push_redirect == true) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                } else {
                    finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the first page for the current filter. onPreExecute and onPostExecute run on the main
     * thread around doInBackground, which blocks on query.find() off it.
     */
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Kept in load_dialog so onPostExecute can dismiss it. The second text line is blanked
            // here, whereas the load-more spinner shows "MORE".
            load_dialog = new MaterialDialog.Builder(Interview_MainActivity.this)
                    .customView(R.layout.dialog_loading_more, true)
                    .show();

            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
            bookloading.start();

            TextView text_one = (TextView)load_dialog.findViewById(R.id.textView20);
            text_one.setText("LOADING");

            TextView text_two = (TextView)load_dialog.findViewById(R.id.more);
            text_two.setText("");

            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new list on each run, so rows from a previous filter never remain. limit is not
            // reset here, so the query asks for as many rows as the last load-more reached.
            interviewlist = new ArrayList<Interview_GETSET>();

            // The first test takes boll_all or all three levels together. The later tests each
            // take one single-level or two-level mix: single levels use whereEqualTo on
            // difficulty, and pairs use whereNotEqualTo against the level left out. With every
            // flag false, no branch runs and the list stays empty without an error.
            if (boll_all == true || (boll_easy == true && boll_medium == true && boll_hard == true)) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    // Every query sorts by createdAt ascending, so a refetch with a larger limit
                    // returns the same leading rows in the same order. Load-more depends on this
                    // to keep its restored scroll position meaningful.
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.setLimit(limit);
                    // find() blocks until the server answers and throws ParseException on failure,
                    // which is why it runs here and not on the main thread.
                    ob = query.find();
                    // Copies the four string columns of each row into a holder for the adapter.
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    // On a ParseException the error is logged and onPostExecute shows an empty
                    // list and an error, because find() throws before any row is added.
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            } else if (boll_easy == true && boll_medium == false && boll_hard == false) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    // Easy alone matches rows whose difficulty is exactly "Easy".
                    query.whereEqualTo("difficulty", "Easy");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            } else if (boll_easy == false && boll_medium == true && boll_hard == false) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("difficulty", "Medium");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            } else if (boll_easy == false && boll_medium == false && boll_hard == true) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("difficulty", "Hard");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            } else if (boll_easy == true && boll_medium == true && boll_hard == false) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    // Easy with Medium is expressed as one condition, difficulty not equal to
                    // "Hard".
                    query.whereNotEqualTo("difficulty", "Hard");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            } else if (boll_easy == true && boll_medium == false && boll_hard == true) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    // Easy with Hard is expressed as difficulty not equal to "Medium".
                    query.whereNotEqualTo("difficulty", "Medium");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            } else if (boll_easy == false && boll_medium == true && boll_hard == true) {
                try {
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    // Medium with Hard is expressed as difficulty not equal to "Easy".
                    query.whereNotEqualTo("difficulty", "Easy");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject interviews : ob) {
                        Interview_GETSET map = new Interview_GETSET();
                        map.setQuestion((String) interviews.get("question"));
                        map.setAnswer((String) interviews.get("answer"));
                        map.setCategory((String) interviews.get("category"));
                        map.setDifficulty((String) interviews.get("difficulty"));
                        interviewlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    interviewlist = null;
                }
            }

            // The result travels through the interviewlist field, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A failed fetch leaves interviewlist null: an empty list shows and the user is told.
            if (interviewlist == null) {
                interviewlist = new ArrayList<Interview_GETSET>();
                new SweetAlertDialog(Interview_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Can't load the questions now something went wrong! Try again later.")
                        .show();
            }
            // Locate the listview
            listview = (ListView) findViewById(R.id.listview);
            // Pass the results into the adapter
            adapter = new ListViewAdapter_Interview(Interview_MainActivity.this, interviewlist);
            // Binds the Adapter to the ListView
            listview.setAdapter(adapter);

            // Dismissed only after the adapter is bound, so the spinner covers the whole load.
            load_dialog.dismiss();

            // Set after every first-page load and replacing any earlier listener. This is the only
            // place LoadMoreDataTask is started.
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    final int threshold = 1;
                    // Example: with 20 rows, count is 20, so a load starts when scrolling stops
                    // with position 19, the last row, visible. A list shorter than the screen
                    // always has its last row visible, so any scroll that stops starts another
                    // load. Each stop at the end requests again even when the server has no
                    // further rows.
                    int count = listview.getCount();
                    // Checked only when scrolling comes to rest, so a single fling starts at most
                    // one load.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (listview.getLastVisiblePosition() >= count - threshold) {
                            // Execute LoadMoreDataTask AsyncTask
                            new LoadMoreDataTask().execute();
                        }
                    }
                }

                // Required by the interface and left empty, since loading is driven only by the
                // idle state.
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                }
            });
        }

        /**
         * Repeats the six-branch filter selection but raises limit before each query and refetches
         * from the first row. Its result therefore replaces the list rather than extending it. It
         * is an inner class of RemoteDataTask and is started only by that task's scroll listener.
         */
        private class LoadMoreDataTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                load_dialog = new MaterialDialog.Builder(Interview_MainActivity.this)
                        .customView(R.layout.dialog_loading_more, true)
                        .show();

                RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                bookloading.start();

                TextView text_one = (TextView)load_dialog.findViewById(R.id.textView20);
                text_one.setText("LOADING");

                TextView text_two = (TextView)load_dialog.findViewById(R.id.more);
                // "MORE" on the second line tells this spinner apart from the first-page one.
                text_two.setText("MORE");

                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            protected Void doInBackground(Void... params) {
                // On success this holds every row up to the new limit, not just the added ones.
                interviewlist = new ArrayList<Interview_GETSET>();

                if (boll_all == true || (boll_easy == true && boll_medium == true && boll_hard == true)) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        // limit is raised before the query, so when find() throws, the larger
                        // value is already stored and onPostExecute takes it back. For example, 20
                        // becomes 40, and on failure it returns to 20. When no branch matches,
                        // limit does not grow and an empty list replaces the shown rows.
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                } else if (boll_easy == true && boll_medium == false && boll_hard == false) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereEqualTo("difficulty", "Easy");
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                } else if (boll_easy == false && boll_medium == true && boll_hard == false) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereEqualTo("difficulty", "Medium");
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                } else if (boll_easy == false && boll_medium == false && boll_hard == true) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereEqualTo("difficulty", "Hard");
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                } else if (boll_easy == true && boll_medium == true && boll_hard == false) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereNotEqualTo("difficulty", "Hard");
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                } else if (boll_easy == true && boll_medium == false && boll_hard == true) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereNotEqualTo("difficulty", "Medium");
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                } else if (boll_easy == false && boll_medium == true && boll_hard == true) {
                    try {
                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Interview");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereNotEqualTo("difficulty", "Easy");
                        limit = limit + 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject interviews : ob) {
                            Interview_GETSET map = new Interview_GETSET();
                            map.setQuestion((String) interviews.get("question"));
                            map.setAnswer((String) interviews.get("answer"));
                            map.setCategory((String) interviews.get("category"));
                            map.setDifficulty((String) interviews.get("difficulty"));
                            interviewlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        interviewlist = null;
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // A failed fetch leaves interviewlist null: the rows shown stay, limit goes back and
                // the user is told.
                if (interviewlist == null) {
                    limit -= 20;
                    load_dialog.dismiss();
                    new SweetAlertDialog(Interview_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Can't load more now something went wrong! Try again later.")
                            .show();
                    return;
                }
                // Read before the adapter swap, because setAdapter resets the list to its top.
                int current_position = listview.getLastVisiblePosition();
                // Pass the results into the adapter
                adapter = new ListViewAdapter_Interview(Interview_MainActivity.this, interviewlist);
                // Binds the Adapter to the ListView
                listview.setAdapter(adapter);
                // Puts the previously last visible row at the top edge. Example: with 20 rows and
                // row 19 visible at the bottom, the reload brings up to 40 rows and row 19 moves
                // to the top, with the new rows below it.
                listview.setSelectionFromTop(current_position, 0);

                // Dismissed after the new rows are bound and the position restored.
                load_dialog.dismiss();
            }
        }
    }
}
