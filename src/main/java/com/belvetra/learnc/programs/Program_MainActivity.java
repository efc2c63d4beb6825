/*
 * Shows a scrollable list of C practice programs read from the Parse "Programs" class, with a
 * difficulty filter, paging on scroll and a menu item that starts a challenge against an opponent.
 * onCreate starts RemoteDataTask, which shows a loading dialog, runs one of seven queries picked
 * by the boll_* flags off the main thread, copies the rows into programlist and binds them to the
 * list view. Its scroll listener starts LoadMoreDataTask whenever the list comes to rest on its
 * last row; that task raises limit by 20 and fetches again from the first row with the same flags.
 * The filter dialog writes the boll_* flags and starts a new RemoteDataTask on apply, while both
 * tasks share programlist, ob, limit, adapter and load_dialog.
 */
package com.belvetra.learnc.programs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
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
 * The fields below are shared between the main thread and the two task types: each doInBackground
 * writes programlist, ob and limit, and the matching onPostExecute reads them on the main thread
 * once the background step has finished.
 */
public class Program_MainActivity extends ActionBarActivity {

    /**
     * Rows handed to the adapter. Each task run replaces it with a fresh empty list at the start
     * of doInBackground. If it is null after that, the Parse query threw, and both onPostExecute
     * methods test for exactly that. It stays null until the first run starts.
     */
    private List<Program_GETSET> programlist = null;
    /**
     * Raw result of the latest query; it is only read by the loop that copies its rows into
     * programlist.
     */
    List<ParseObject> ob;
    /**
     * Looked up in RemoteDataTask.onPostExecute before the scroll listener is attached to it.
     * LoadMoreDataTask is only started from that listener, so it always finds this field set.
     */
    ListView listview;
    /**
     * Replaced with a new adapter on every successful load rather than updated, because every load
     * brings the whole list again from the first row.
     */
    ListViewAdapter_Program adapter;
    /**
     * Row cap shared by both tasks. It starts at 20 and LoadMoreDataTask adds 20 per run. Only a
     * failed run lowers it again, so a filter applied after paging fetches with the larger cap.
     */
    private int limit = 20;
    /**
     * Difficulty filter flags that both tasks read to pick a query. boll_all takes priority over
     * the other three. All three difficulty flags set counts the same as boll_all. The dialog
     * keeps boll_all apart from the rest, and when all four are false no query branch matches, so
     * an empty list shows with no error.
     */
    public boolean boll_all = true;
    public boolean boll_easy = false;
    public boolean boll_medium = false;
    public boolean boll_hard = false;
    /**
     * Opens the difficulty filter dialog; it has no other use in this class.
     */
    public FloatingActionButton fab;
    MaterialDialog filter_dialog;
    /**
     * Holds whichever loading dialog was shown last: the spinner of a task or the challenge
     * spinner. Each new dialog overwrites this field, so a later dismiss() reaches only the most
     * recent one.
     */
    MaterialDialog load_dialog;
    /**
     * Read from the LIMIT_PAL row as a string and passed on unchanged as the "limit" extra to
     * Challenge_MainActivity.
     */
    public String bot_limit;
    /**
     * Read from the same LIMIT_PAL row and passed on unchanged as the "quiz_limit" extra.
     */
    public String C_QUESTION_LIMIT;
    /**
     * Course chosen for a challenge. The empty string means none is chosen, and then the
     * find-opponent button shows an error instead of starting a match.
     */
    public String course_select = "";
    /**
     * Taken from the push_redirect intent extra; it decides whether the up arrow opens
     * MainActivity or only closes this screen.
     */
    private boolean push_redirect;
    private GoogleApiClient client;

    /**
     * Sets the orientation and layout, starts the first load, requests the banner ad, reads the
     * push flag and wires the filter button. execute() runs RemoteDataTask.onPreExecute before it
     * returns, so the loading dialog already shows before the ad and the filter button are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //LOCK ORIENTATION: landscape on screens with a diagonal of 6.5 inches or more
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Size in inches is pixels divided by dots per inch on each axis. xdpi and ydpi are
        // floats, so the division keeps its fractions and is not cut to whole inches.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        // Example: 1080 x 1920 pixels at 420 dpi gives about 2.57 x 4.57 inches. The diagonal is
        // the square root of 6.61 + 20.90, about 5.2 inches, below 6.5, so that device is held in
        // portrait.
        if (Math.sqrt(xInches * xInches + yInches * yInches) >= 6.5) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout has to be set before the findViewById lookups that follow, or they would find
        // no views.
        setContentView(R.layout.program_main_activity);
        // Shows the up arrow; its taps reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Execute RemoteDataTask AsyncTask
        new RemoteDataTask().execute();

        //load ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, so only launches that set it send the up
        // arrow to MainActivity.
        push_redirect = intent.getBooleanExtra("push_redirect", false);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Each tap builds a new filter dialog with new listeners. Its checkboxes start from the
        // current flags, and the box listeners write the flags directly while the dialog is open.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filter_dialog = new MaterialDialog.Builder(Program_MainActivity.this)
                        .customView(R.layout.dialog_difficulty_filter, true)
                        .show();

                // The boxes and buttons belong to the dialog's custom layout, so they are looked
                // up in the dialog and not in the activity.
                final CheckBox box_all = (CheckBox) filter_dialog.findViewById(R.id.difficulty_all);
                final CheckBox box_easy = (CheckBox) filter_dialog.findViewById(R.id.difficulty_easy);
                final CheckBox box_medium = (CheckBox) filter_dialog.findViewById(R.id.difficulty_medium);
                final CheckBox box_hard = (CheckBox) filter_dialog.findViewById(R.id.difficulty_hard);

                Button apply_filter_btn = (Button) filter_dialog.findViewById(R.id.button);
                ImageView close_btn = (ImageView) filter_dialog.findViewById(R.id.imageView_close);

                // Makes the dialog window background transparent so only the custom layout shows.
                filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                // Copies the flags into the boxes. setChecked does not fire the click listeners
                // set below, so this step cannot change the flags.
                box_all.setChecked(boll_all);
                box_easy.setChecked(boll_easy);
                box_medium.setChecked(boll_medium);
                box_hard.setChecked(boll_hard);

                // Closing puts back the flags the dialog opened with, so box clicks that were not
                // applied do not reach the next load-more.
                final boolean[] shown = {boll_all, boll_easy, boll_medium, boll_hard};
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

                // Apply does not read the boxes itself; it relies on the box listeners having
                // already written every change to the flags.
                apply_filter_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_dialog.dismiss();
                        // A new RemoteDataTask shows its own loading dialog and replaces the whole
                        // list, using the current flags and the current limit.
                        new RemoteDataTask().execute();
                    }
                });


                // Choosing all clears the three difficulty boxes and their flags. Clicking all
                // while it is already checked keeps it checked, because the click first toggles it
                // and setChecked(true) then puts it back.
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
                // Any difficulty click turns all off, then copies each of the three difficulty
                // boxes into its flag, so the flags always match the boxes. Example: with all
                // checked, tapping easy leaves only boll_easy true, which picks the Easy-only
                // query.
                box_easy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(false);
                        boll_all = false;

                        if (box_easy.isChecked()) {
                            box_easy.setChecked(true);
                            boll_easy = true;
                        } else {
                            box_easy.setChecked(false);
                            boll_easy = false;
                        }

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
                // Works like the easy listener with medium as the clicked box. Unchecking the last
                // checked difficulty box leaves every flag false, which loads an empty list.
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
                // Works the same way for hard. Example: with easy and hard checked and medium
                // clear, the flags pick the query that leaves out Medium.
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

                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
            }
        });

        // App Indexing API client
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Adds the items of menu_listview to the action bar; a selection reaches
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the challenge item and the up arrow and passes every other item to the superclass.
     * Returning true marks the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_championship:
                // The challenge dialog stays open while the opponent search runs; it closes only
                // on a successful launch or through its close button.
                final MaterialDialog challenge = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_challenge, true)
                        .show();

                // Only C is offered from this screen, so opening the dialog selects it at once.
                course_select = "c";

                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                // The alert sound plays only when the current Parse user's setting_sound field is
                // true.
                ParseUser pUser = ParseUser.getCurrentUser();
                if (pUser.getBoolean("setting_sound")) {
                    MediaPlayer mp = MediaPlayer.create(Program_MainActivity.this, R.raw.message_alert);
                    mp.start();
                    // Released once it has played, so each tap does not keep a player.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                }

                // Both views belong to the dialog's custom layout, so they are looked up in the
                // dialog.
                ImageView close_btn = (ImageView) challenge.findViewById(R.id.imageView_close);
                Button find_opponent = (Button) challenge.findViewById(R.id.button);

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });

                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty course_select means nothing is chosen yet; an error alert shows
                        // and no query is sent.
                        if (course_select.equals("")) {
                            new SweetAlertDialog(Program_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();
                        } else {
                            load_dialog = new MaterialDialog.Builder(Program_MainActivity.this)
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                    Color.TRANSPARENT));
                            // With both settings off, neither the back key nor a tap outside
                            // closes the spinner, so it stays until the query callback closes it.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);

                            // A Handler built without a looper binds to the thread that creates
                            // it, here the main thread, so the Runnable below also runs on the
                            // main thread.
                            Handler handler = new Handler();
                            // The LIMIT_PAL fetch starts 1000 ms after the spinner appears.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");
                                    // Fetches one LIMIT_PAL row by its object id. The callback
                                    // runs on the main thread, so it can close dialogs and start
                                    // activities directly.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject object, ParseException e) {
                                            if (e == null) {

                                                // Both values are read as strings and forwarded as
                                                // string extras without checks.
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT = object.getString("C_QUESTION_LIMIT");

                                                // Only course "c" leads to a challenge; for any
                                                // other value both dialogs stay open.
                                                if (course_select.equals("c")) {
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();
                                                    Intent intent = new Intent(Program_MainActivity.this, Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name", "C");
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // finish() right after startActivity removes this
                                                    // screen, so going back from the challenge does not
                                                    // return here.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                }


                                            } else {
                                                // On failure only the spinner closes; the challenge
                                                // dialog stays open, so the user can tap find
                                                // opponent again.
                                                load_dialog.dismiss();

                                                new SweetAlertDialog(Program_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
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

            // After a push launch the up arrow opens MainActivity with CLEAR_TOP and a fade;
            // otherwise it only finishes this screen and goes back to the previous one.
            case android.R.id.home:
                if (push_redirect) {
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

    // RemoteDataTask AsyncTask
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread before the query and replaces load_dialog with a spinner that
         * reads LOADING. The "more" line is blanked because the same layout serves
         * LoadMoreDataTask, which fills it with MORE.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            load_dialog = new MaterialDialog.Builder(Program_MainActivity.this)
                    .customView(R.layout.dialog_loading_more, true)
                    .show();

            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
            bookloading.start();
            TextView text = (TextView) load_dialog.findViewById(R.id.textView20);
            text.setText("LOADING");
            TextView more_text = (TextView) load_dialog.findViewById(R.id.more);
            more_text.setText("");

            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }

        /**
         * Runs off the main thread, so it can call the blocking query.find() and touches no views.
         * It picks one of seven queries from the flags. Each keeps app_name C, sorts by createdAt
         * with the oldest first and returns at most limit rows. If no flag combination matches,
         * programlist stays an empty list.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Create the array
            programlist = new ArrayList<Program_GETSET>();
            // All, or all three difficulties ticked, means no category filter at all.
            if (boll_all || (boll_easy && boll_medium && boll_hard)) {
                try {

                    // Sorting by ascending createdAt keeps the row order the same from run to run.
                    // LoadMoreDataTask depends on that because it fetches again from the start and
                    // expects the rows already seen to come first.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.setLimit(limit);
                    ob = query.find();
                    // Copies six string fields of each row into a Program_GETSET in query order; a
                    // field missing on the row arrives as null.
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    // null marks the failure for onPostExecute, which replaces it with an empty
                    // list and shows an error.
                    programlist = null;
                }

            } else if (boll_easy && !boll_medium && !boll_hard) {
                try {

                    // Easy only: an equality filter on category. setLimit counts only the matching
                    // rows, so a limit of 20 means up to 20 Easy rows.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Easy");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    programlist = null;
                }
            } else if (!boll_easy && boll_medium && !boll_hard) {
                try {

                    // Medium only, with the same order and limit.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Medium");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    programlist = null;
                }
            } else if (!boll_easy && !boll_medium && boll_hard) {
                try {

                    // Hard only, with the same order and limit.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Hard");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    programlist = null;
                }
            } else if (boll_easy && boll_medium && !boll_hard) {
                try {

                    // Easy and medium, written as category not equal to Hard, so any category
                    // other than Hard passes.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category", "Hard");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    programlist = null;
                }
            } else if (boll_easy && !boll_medium && boll_hard) {
                try {

                    // Easy and hard, written as category not equal to Medium.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category", "Medium");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    programlist = null;
                }
            } else if (!boll_easy && boll_medium && boll_hard) {
                try {

                    // Medium and hard, written as category not equal to Easy.
                    ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                    query.orderByAscending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category", "Easy");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject program : ob) {
                        Program_GETSET map = new Program_GETSET();
                        map.setTitle((String) program.get("title"));
                        map.setDescription((String) program.get("description"));
                        map.setAnswer_program((String) program.get("answer_program"));
                        map.setOutput((String) program.get("output"));
                        map.setSub_category((String) program.get("sub_category"));
                        map.setCategory((String) program.get("category"));
                        programlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    programlist = null;
                }
            }
            // The Void result is not used; the outcome reaches onPostExecute through programlist.
            return null;
        }

        /**
         * Runs on the main thread after doInBackground; AsyncTask makes the field writes of the
         * background step visible here. It binds a new adapter, closes the spinner and attaches
         * the scroll listener that pages in more rows.
         */
        @Override
        protected void onPostExecute(Void result) {
            // A failed fetch leaves programlist null: an empty list shows and the user is told.
            if (programlist == null) {
                programlist = new ArrayList<Program_GETSET>();
                new SweetAlertDialog(Program_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Can't load the programs now something went wrong! Try again later.")
                        .show();
            }
            // Locate the listview
            listview = (ListView) findViewById(R.id.listview);
            // Pass the results into the adapter
            adapter = new ListViewAdapter_Program(Program_MainActivity.this, programlist);
            // Set the adapter to the ListView
            listview.setAdapter(adapter);
            // The spinner closes only after the adapter is in place.
            load_dialog.dismiss();

            // Attached again on each RemoteDataTask run. A list view keeps only one scroll
            // listener, so reloads after a filter change do not pile up listeners.
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // With threshold 1 loading starts once the last row is visible. Example: with
                    // 20 rows, count is 20, and the task starts when getLastVisiblePosition()
                    // reaches 19.
                    int threshold = 1;
                    int count = listview.getCount();

                    // The check runs only when scrolling stops, so each fling that ends at the
                    // bottom starts one task, not one per scroll frame.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (listview.getLastVisiblePosition() >= count
                                - threshold) {
                            // Execute LoadMoreDataTask AsyncTask
                            new LoadMoreDataTask().execute();
                        }
                    }
                }
            });
        }

        // LoadMoreDataTask AsyncTask
        private class LoadMoreDataTask extends AsyncTask<Void, Void, Void> {
            /**
             * Shows the same spinner layout as the first load, with MORE under LOADING.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                load_dialog = new MaterialDialog.Builder(Program_MainActivity.this)
                        .customView(R.layout.dialog_loading_more, true)
                        .show();

                RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                bookloading.start();
                TextView text = (TextView) load_dialog.findViewById(R.id.textView20);
                text.setText("LOADING");
                TextView more_text = (TextView) load_dialog.findViewById(R.id.more);
                more_text.setText("MORE");

                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
            }

            /**
             * Makes the same seven-way choice as RemoteDataTask.doInBackground. The differences
             * are that each branch first raises limit by 20, and that the result replaces the list
             * instead of being added to it.
             */
            @Override
            protected Void doInBackground(Void... params) {
                // Create the array
                programlist = new ArrayList<Program_GETSET>();
                if (boll_all || (boll_easy && boll_medium && boll_hard)) {
                    try {

                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        // The limit grows by 20 before each fetch, and the query always starts
                        // from the first row, so loading more re-downloads the whole list: 20 rows
                        // at first, then 40, then 60. A failed fetch lowers it again in
                        // onPostExecute.
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }

                } else if (boll_easy && !boll_medium && !boll_hard) {
                    // The body is the same as the all branch; only the Easy category filter is
                    // added.
                    try {

                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereEqualTo("category", "Easy");
                        // limit is raised only inside the branch that runs. When every flag is
                        // false it stays as it is, and an empty list comes back with no error,
                        // replacing the rows on screen.
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }
                } else if (!boll_easy && boll_medium && !boll_hard) {
                    try {

                        // Medium only, with the raised limit.
                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereEqualTo("category", "Medium");
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }
                } else if (!boll_easy && !boll_medium && boll_hard) {
                    try {

                        // Hard only, with the raised limit.
                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereEqualTo("category", "Hard");
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }
                } else if (boll_easy && boll_medium && !boll_hard) {
                    try {

                        // Easy and medium, written as not Hard.
                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereNotEqualTo("category", "Hard");
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }
                } else if (boll_easy && !boll_medium && boll_hard) {
                    try {

                        // Easy and hard, written as not Medium.
                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereNotEqualTo("category", "Medium");
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }
                } else if (!boll_easy && boll_medium && boll_hard) {
                    try {

                        // Medium and hard, written as not Easy.
                        ParseQuery<ParseObject> query = new ParseQuery<>("Programs");
                        query.orderByAscending("createdAt");
                        query.whereEqualTo("app_name", "C");
                        query.whereNotEqualTo("category", "Easy");
                        limit += 20;
                        query.setLimit(limit);
                        ob = query.find();
                        for (ParseObject program : ob) {
                            Program_GETSET map = new Program_GETSET();
                            map.setTitle((String) program.get("title"));
                            map.setDescription((String) program.get("description"));
                            map.setAnswer_program((String) program.get("answer_program"));
                            map.setOutput((String) program.get("output"));
                            map.setSub_category((String) program.get("sub_category"));
                            map.setCategory((String) program.get("category"));
                            programlist.add(map);
                        }
                    } catch (ParseException e) {
                        Log.e("Error", e.getMessage());
                        e.printStackTrace();
                        programlist = null;
                    }
                }
                return null;
            }

            /**
             * On success the whole list is rebuilt and moved so the row that was last visible sits
             * at the top. Example: with 20 rows and row 19 last visible, the new 40-row list shows
             * row 19 at the top and the 20 new rows just below it.
             */
            @Override
            protected void onPostExecute(Void result) {
                // A failed fetch leaves programlist null: the rows shown stay, limit goes back and
                // the user is told.
                if (programlist == null) {
                    // Undoes the +20 from doInBackground, which always comes before query.find()
                    // can throw. Example: 40 rose to 60, the fetch failed, and limit is back to
                    // 40, so the next try asks for 60 again.
                    limit -= 20;
                    load_dialog.dismiss();
                    new SweetAlertDialog(Program_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Can't load more now something went wrong! Try again later.")
                            .show();
                    return;
                }
                // Get Last Item Position of the Listview
                int position = listview.getLastVisiblePosition();
                // programlist is a new list object on each run, so a new adapter is built from it
                // and set on the list view.
                adapter = new ListViewAdapter_Program(Program_MainActivity.this, programlist);
                listview.setAdapter(adapter);
                // Show Last Item Position
                listview.setSelectionFromTop(position, 0);
                // The spinner closes only after the list has been moved back into place.
                load_dialog.dismiss();
            }
        }
    }
}
