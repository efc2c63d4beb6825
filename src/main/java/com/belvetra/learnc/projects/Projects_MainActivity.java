/*
 * Lists C-language entries from the Parse "Projects" class, newest first, with a category filter,
 * scroll-triggered load-more and a menu route into an online challenge. onCreate fixes the screen
 * orientation and starts RemoteDataTask. That task's onPostExecute binds a ListAdapter_Projects
 * and attaches a scroll listener, which starts LoadMoreDataTask when scrolling stops at the last
 * row. Both tasks read the four boll_ filter flags and the shared limit, rebuild projectlist from
 * scratch on a worker thread, and use a null projectlist to tell onPostExecute that the query
 * failed. The filter dialog behind the floating button edits the flags, and its apply button
 * reruns RemoteDataTask; the championship menu item fetches server-side limits and hands them to
 * Challenge_MainActivity.
 */
package com.belvetra.learnc.projects;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.melnykov.fab.FloatingActionButton;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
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
 * Activity whose fields are shared between the UI thread and its two AsyncTask inner classes: the
 * tasks read the filter flags and limit and write projectlist on a worker thread, then read
 * projectlist again on the UI thread in onPostExecute.
 */
public class Projects_MainActivity extends ActionBarActivity {

    //List View
    ListView listview;
    /**
     * load_dialog holds whichever loading dialog was created last, by RemoteDataTask,
     * LoadMoreDataTask or the challenge flow, and each of them dismisses it through this field, so
     * a newer dialog replaces the reference to an older one. filter_dialog is rebuilt on every tap
     * of the floating button.
     */
    MaterialDialog load_dialog, filter_dialog;

    /**
     * Replaced by a new adapter over the freshly built projectlist after every load that succeeds;
     * the list view's adapter is swapped rather than updated in place.
     */
    ListAdapter_Projects adapter;

    // Declare Variable
    List<ParseObject> ob;

    /**
     * Opens the category filter dialog; its click listener is set in onCreate.
     */
    public FloatingActionButton fab;


    /**
     * Set to "c" when the championship dialog opens; the find-opponent button refuses to go on
     * while it is empty and only starts a challenge when it equals "c".
     */
    public String course_select = "";
    /**
     * Filled from the "BOT_USER" and "C_QUESTION_LIMIT" columns of the fetched LIMIT_PAL object
     * and passed on unchanged as the "limit" and "quiz_limit" extras.
     */
    public String bot_limit, C_QUESTION_LIMIT;

    /**
     * Category filter flags read by both load tasks. boll_all true means no category constraint;
     * when it is false, the other three choose the query branch in doInBackground. Starting with
     * only boll_all true makes the first load unfiltered.
     */
    public boolean boll_all = true, boll_project = false, boll_ebook = false, boll_software = false;

    /**
     * Built fresh by each task's doInBackground and handed to the adapter in onPostExecute. Null
     * after a task means its Parse query threw; an empty list means either nothing matched or no
     * filter branch applied.
     */
    private List<Project_Activity_GETSET> projectlist = null;

    /**
     * Number of rows the next query asks for. It starts at 20 and grows by 20 per load-more that
     * succeeds.
     */
    private int limit = 20;
    /**
     * Read from the launching intent's "push_redirect" extra, false when the extra is absent; it
     * decides whether the home button opens MainActivity or just finishes.
     */
    private boolean push_redirect;

    /**
     * Sets the orientation from the physical screen size, inflates the layout, starts the first
     * load, requests the banner ad and wires the filter button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //it helps to calculate the screen size.
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the display's size in pixels and its horizontal and vertical dots per
        // inch, which the next lines divide to get the width and height in inches.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

// to calculate the diagonal of the screen in inches.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        // Worked example: a 1080 by 1920 pixel screen at 480 dpi is 2.25 by 4 inches, a diagonal
        // of about 4.59, so it is held in portrait; 1600 by 2560 at 320 dpi is 5 by 8 inches,
        // about 9.43, so it is held in landscape.
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        // The 6.5-inch threshold is inclusive, so a diagonal of exactly 6.5 goes to landscape.
        if (diagonalInches >= 6.5) {
            //6.5inch device or bigger.
            //send it to landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
        else {
            //smaller device
            //send it to portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Get the view from project_main_activity.xml
        setContentView(R.layout.project_main_activity);
        // Enabling home-as-up makes the action bar's up arrow arrive in onOptionsItemSelected as
        // android.R.id.home, where push_redirect picks the destination.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Execute RemoteDataTask AsyncTask
        new RemoteDataTask().execute();

        // AsyncTask.execute runs onPreExecute on this thread and then returns at once, so the
        // loading dialog is already showing while the ad request and the rest of the setup below
        // run during the first query.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // push_redirect is only consulted by the home button, so reading it after the load has
        // started does not affect the query.
        push_redirect =getIntent().getBooleanExtra("push_redirect",false);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Each tap builds a new filter dialog, seeds its checkboxes from the current flags and
        // attaches fresh listeners; nothing from an earlier dialog is reused.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // customView with true wraps dialog_download_filter in a scroll view inside the
                // dialog; show() returns the dialog already displayed, so the findViewById calls
                // below search its inflated content.
                filter_dialog = new MaterialDialog.Builder(Projects_MainActivity.this)
                        .customView(R.layout.dialog_download_filter, true)
                        .show();

                // The lookups go through the dialog, not the activity, because these widgets live
                // only in the dialog's custom layout.
                final CheckBox box_all = (CheckBox) filter_dialog.findViewById(R.id.category_all);
                final CheckBox box_project = (CheckBox) filter_dialog.findViewById(R.id.category_project);
                final CheckBox box_ebook = (CheckBox) filter_dialog.findViewById(R.id.category_ebook);
                final CheckBox box_software = (CheckBox) filter_dialog.findViewById(R.id.category_software);
                Button apply_filter_btn = (Button) filter_dialog.findViewById(R.id.button);
                ImageView close_btn = (ImageView) filter_dialog.findViewById(R.id.imageView_close);

                // A transparent window background lets the custom layout draw its own shape
                // instead of sitting on the default dialog frame; the other dialogs in this class
                // do the same.
                filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                //restore the checkbox state from the current filter
                box_all.setChecked(boll_all);
                // The boxes follow the flags as they stand, so a dialog closed with the X reopens
                // showing the restored selection.
                box_project.setChecked(boll_project);
                box_ebook.setChecked(boll_ebook);
                box_software.setChecked(boll_software);

                // Closing puts back the flags the dialog opened with.
                final boolean[] shown = {boll_all, boll_project, boll_ebook, boll_software};
                // Restores the snapshot taken when the dialog opened, discarding what the checkbox
                // listeners wrote since. For example, opening with only "all" ticked, ticking
                // "Ebook" (boll_all false, boll_ebook true) and then closing leaves boll_all true
                // and boll_ebook false again. No reload is started here.
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boll_all = shown[0];
                        boll_project = shown[1];
                        boll_ebook = shown[2];
                        boll_software = shown[3];
                        filter_dialog.dismiss();
                    }
                });

                // Apply does not read the checkboxes: the listeners already wrote the flags as
                // each box was clicked. The reload below uses those flags together with the
                // current limit, which apply does not reset, so after two load-mores the filtered
                // query asks for 60 rows.
                apply_filter_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        filter_dialog.dismiss();


                        // Execute RemoteDataTask AsyncTask
                        new RemoteDataTask().execute();
                    }
                });


                // Every checkbox listener writes the flags on each click, not on apply. Closing
                // the dialog with the X puts the old ones back. Clicking "all" always leaves it
                // ticked and clears the other three, even if it was already ticked.
                box_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(true);
                        box_project.setChecked(false);
                        box_ebook.setChecked(false);
                        box_software.setChecked(false);

                        boll_all = true;
                        boll_project = false;
                        boll_ebook = false;
                        boll_software = false;
                    }
                });


                // A click on any single category unticks "all" and then copies all three category
                // boxes into their flags, so after this listener the flags match the boxes. If the
                // click unticks the last ticked category, all four flags end up false, no branch
                // in doInBackground matches, and applying shows an empty list with no error.
                box_project.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(false);
                        boll_all = false;

                        // By the time onClick runs the checkbox has already toggled itself, so
                        // isChecked() reports the new state, and setChecked with that same state
                        // leaves the box as it is.
                        if (box_project.isChecked()) {
                            box_project.setChecked(true);
                            boll_project = true;
                        } else {
                            box_project.setChecked(false);
                            boll_project = false;
                        }
                        if (box_ebook.isChecked()) {
                            boll_ebook = true;
                        } else {
                            boll_ebook = false;
                        }
                        if (box_software.isChecked()) {
                            boll_software = true;
                        } else {
                            boll_software = false;
                        }
                    }
                });

                // Same scheme as the project listener with the ebook box as the clicked one; only
                // the order of the three flag updates differs.
                box_ebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(false);
                        boll_all = false;

                        if (box_ebook.isChecked()) {
                            box_ebook.setChecked(true);
                            boll_ebook = true;
                        } else {
                            box_ebook.setChecked(false);
                            boll_ebook = false;
                        }
                        if (box_project.isChecked()) {
                            boll_project = true;
                        } else {
                            boll_project = false;
                        }
                        if (box_software.isChecked()) {
                            boll_software = true;
                        } else {
                            boll_software = false;
                        }
                    }
                });

                // Same scheme again with the software box as the clicked one.
                box_software.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box_all.setChecked(false);
                        boll_all = false;

                        if (box_software.isChecked()) {
                            box_software.setChecked(true);
                            boll_software = true;
                        } else {
                            box_software.setChecked(false);
                            boll_software = false;
                        }
                        if (box_ebook.isChecked()) {
                            boll_ebook = true;
                        } else {
                            boll_ebook = false;
                        }
                        if (box_project.isChecked()) {
                            boll_project = true;
                        } else {
                            boll_project = false;
                        }
                    }
                });


                // Acts on load_dialog, the loading dialog created most recently, not on
                // filter_dialog, whose background was already set above.
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        });
    }



    /**
     * Inflates menu_listview into the action bar; its menu_championship item is handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listview, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two handled ids return true to consume the event; any other item falls through to
        // the superclass.
        switch (item.getItemId()) {


            // Opens the challenge dialog and plays an alert if the user has sound on. The
            // find-opponent button shows a loading dialog, waits one second, fetches one LIMIT_PAL
            // object by id and, on success, starts Challenge_MainActivity with its limits and
            // finishes this activity.
            case R.id.menu_championship:
                final MaterialDialog challenge = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_challenge, true)
                        .show();
                // Assigned before the find-opponent listener exists, and nothing in this class
                // sets it back to empty, so the course check in that listener passes in this
                // class's own flow.
                course_select = "c";

                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                if (ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    // MediaPlayer.create returns a player already prepared from the raw resource,
                    // so start() can follow without a separate prepare call.
                    MediaPlayer mp = MediaPlayer.create(Projects_MainActivity.this, R.raw.message_alert);
                    mp.start();
                    // Released once it has played, so each tap does not keep a player.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                }

                // Both controls are looked up in the challenge dialog's custom layout.
                ImageView close_btn = (ImageView) challenge.findViewById(R.id.imageView_close);
                Button find_opponent = (Button) challenge.findViewById(R.id.button);

                // Closing only dismisses the dialog; course_select keeps its value "c".
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });


                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard shows an error alert and starts nothing while course_select is
                        // empty.
                        if (course_select.equals("")) {
                            new SweetAlertDialog(Projects_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();
                        } else {
                            // Made non-cancelable and immune to outside touches, so the spinner
                            // stays until the Parse callback below dismisses it.
                            load_dialog = new MaterialDialog.Builder(Projects_MainActivity.this)
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);

                            // The Handler is created on the UI thread, so the Runnable runs there
                            // after 1000 milliseconds, and getInBackground then performs the fetch
                            // off that thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");
                                    // Retrieve the object by id
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        public void done(ParseObject itemsListObject, ParseException e) {
                                            if (e == null) {
                                                bot_limit = itemsListObject.getString("BOT_USER");
                                                C_QUESTION_LIMIT = itemsListObject.getString("C_QUESTION_LIMIT");

                                                // Only the "c" course has a branch; with any other
                                                // value of course_select a successful fetch would
                                                // leave both dialogs open and start nothing.
                                                if (course_select.equals("c")) {
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();
                                                    Intent intent = new Intent(Projects_MainActivity.this, Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name", "C");
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities
                                                    // above an existing Challenge_MainActivity in the
                                                    // task if there is one; finish() then removes this
                                                    // list screen so the back key does not return to it.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                // On failure only the loading dialog closes; the
                                                // challenge dialog stays open so find opponent can
                                                // be tried again.
                                                load_dialog.dismiss();
                                                new SweetAlertDialog(Projects_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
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
            // The up arrow enabled in onCreate.
            case android.R.id.home:
                // With push_redirect set, home starts MainActivity with CLEAR_TOP and a fade
                // before finishing; otherwise finish alone returns to whatever activity is below
                // in the back stack.
                if(push_redirect) {
                    Intent i = new Intent(this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }else{
                    finish();
                }
                return  true;
            // Items this activity does not handle go to the default processing.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // RemoteDataTask AsyncTask
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the loading dialog on the UI thread before the query begins; the second label is
         * blanked so it reads only LOADING, unlike the LOADING MORE of LoadMoreDataTask.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            load_dialog = new MaterialDialog.Builder(Projects_MainActivity.this)
                    .customView(R.layout.dialog_loading_more, true)
                    .show();

            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
            bookloading.start();

            TextView loading = (TextView) load_dialog.findViewById(R.id.textView20);
            loading.setText("LOADING");

            TextView more = (TextView) load_dialog.findViewById(R.id.more);
            more.setText("");
            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        /**
         * Runs on a worker thread. It starts projectlist as a new empty list, picks one of seven
         * query shapes from the flags and adds one Project_Activity_GETSET per returned row,
         * holding the picture's URL and seven string columns. It uses limit as it stands and never
         * changes it.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Create the array
            projectlist = new ArrayList<Project_Activity_GETSET>();


            // Since && binds tighter than ||, this reads boll_all || (project && ebook &&
            // software). The seven branches are: "all" or all three categories, no category
            // filter; one category, whereEqualTo that category; two categories, whereNotEqualTo
            // the third. With boll_all false and all three categories false, no branch runs.
            if (boll_all == true || boll_project == true && boll_ebook == true && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    // Every branch keeps only rows whose app_name is "C" and sorts by createdAt
                    // descending, so the limit rows returned are the newest ones.
                    query.whereEqualTo("app_name", "C");
                    query.setLimit(limit);
                    // find() blocks on the network, which is why it runs in doInBackground. On a
                    // ParseException nothing is added, and onPostExecute shows an empty list and an
                    // error and still dismisses the loading dialog.
                    ob = query.find();
                    for (ParseObject project : ob) {
                        // project_pic is cast to ParseFile and only its URL is stored; the image
                        // itself is left for the adapter to deal with.
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    // Logs the message under the tag "Error". Setting projectlist to null is what
                    // onPostExecute tests; the ParseException can only come from find(), so no row
                    // has been added yet.
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            } else if (boll_project == true && boll_ebook == false && boll_software == false) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Project");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            } else if (boll_project == false && boll_ebook == true && boll_software == false) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Ebook");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            } else if (boll_project == false && boll_ebook == false && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Software");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }else if (boll_project == true && boll_ebook == true && boll_software == false) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category","Software");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }else if (boll_project == true && boll_ebook == false && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category","Ebook");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }else if (boll_project == false && boll_ebook == true && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category","Project");
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }
            // When no branch matched, projectlist is still the empty list created at the top of
            // this method, not null, so onPostExecute shows an empty list with no error dialog.
            return null;
        }

        /**
         * Runs on the UI thread once the query is done. It binds a new adapter over projectlist,
         * closes the loading dialog and installs the scroll listener that drives paging.
         */
        @Override
        protected void onPostExecute(Void result) {
            // A failed fetch leaves projectlist null: an empty list shows and the user is told.
            if (projectlist == null) {
                // Replaced by an empty list so the adapter below gets a list even after a failure.
                projectlist = new ArrayList<Project_Activity_GETSET>();
                new SweetAlertDialog(Projects_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Can't load the projects now something went wrong! Try again later.")
                        .show();
            }
            // Locate the listview in project_main_activity.xml
            listview = (ListView) findViewById(R.id.listview);
            // The list view gets a fresh adapter on every run, so rows from a previous filter do
            // not remain.
            adapter = new ListAdapter_Projects(Projects_MainActivity.this, projectlist);
            listview.setAdapter(adapter);

            load_dialog.dismiss();
            // setOnScrollListener replaces any listener from an earlier run, so repeated filter
            // reloads leave one listener in place.
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Example: with 20 rows and visibleThreshold 1, load-more starts when
                    // scrolling stops while the row at index 19 or later is visible, since 19 >=
                    // 20 - 1.
                    int totalItemCount = listview.getCount();
                    int visibleThreshold = 1;
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // The test does not look at whether the last fetch returned fewer rows
                        // than asked for, so a list shorter than limit starts another fetch each
                        // time scrolling stops at its end, and each such fetch raises limit by 20.
                        if (listview.getLastVisiblePosition() >= totalItemCount - visibleThreshold) {
                            // Reached the end of the list: load more rows
                            new LoadMoreDataTask().execute();
                        }
                    }
                }

                // Paging is decided only when scrolling stops, so nothing happens per scroll
                // frame.
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }


    /**
     * Runs the same seven query shapes as RemoteDataTask, but raises limit by 20 first and, on
     * success, replaces the whole list while keeping the reader's place.
     */
    private class LoadMoreDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Same loading dialog as the first load, with the second label set to MORE.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            load_dialog = new MaterialDialog.Builder(Projects_MainActivity.this)
                    .customView(R.layout.dialog_loading_more, true)
                    .show();

            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
            bookloading.start();

            TextView loading = (TextView) load_dialog.findViewById(R.id.textView20);
            loading.setText("LOADING");

            TextView more = (TextView) load_dialog.findViewById(R.id.more);
            more.setText("MORE");

            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        /**
         * Starts a new empty projectlist and chooses its branch with the same seven conditions as
         * RemoteDataTask; each branch raises limit just before setLimit so the larger page is
         * requested.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Create the array
            projectlist = new ArrayList<Project_Activity_GETSET>();
            if (boll_all == true || boll_project == true && boll_ebook == true && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    // limit grows before each load-more query, and the query restarts from the
                    // newest row, so the whole list is fetched again rather than appended to. The
                    // first load asks for 20 rows, the first load-more for 40 and the second for
                    // 60. If find() then throws, onPostExecute lowers it again.
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            } else if (boll_project == true && boll_ebook == false && boll_software == false) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Project");
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            } else if (boll_project == false && boll_ebook == true && boll_software == false) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Ebook");
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            } else if (boll_project == false && boll_ebook == false && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereEqualTo("category", "Software");
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }else if (boll_project == true && boll_ebook == true && boll_software == false) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category","Software");
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }else if (boll_project == true && boll_ebook == false && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category","Ebook");
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }else if (boll_project == false && boll_ebook == true && boll_software == true) {
                try {
                    // Query the "Projects" class in Parse
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Projects");
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    query.whereNotEqualTo("category","Project");
                    limit += 20;
                    query.setLimit(limit);
                    ob = query.find();
                    for (ParseObject project : ob) {
                        ParseFile image = (ParseFile) project.get("project_pic");
                        Project_Activity_GETSET map = new Project_Activity_GETSET();
                        map.setProject_pic((image.getUrl()));
                        map.setProgram_title((String) project.get("title"));
                        map.setDescription((String) project.get("description"));
                        map.setDomain((String) project.get("domain"));
                        map.setCategory((String) project.get("category"));
                        map.setTool_used((String) project.get("tool_used"));
                        map.setHow_to_setup((String) project.get("how_to_setup"));
                        map.setDownload_url((String) project.get("download_url"));
                        projectlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    projectlist = null;
                }
            }
            // With no branch matched, limit is unchanged and projectlist is empty but not null, so
            // onPostExecute installs an empty adapter and the rows on screen are cleared.
            return null;
        }

        /**
         * Runs on the UI thread. On failure it undoes the limit increase and keeps the old
         * adapter; on success it swaps in an adapter over the refetched list and scrolls back to
         * where the user was.
         */
        @Override
        protected void onPostExecute(Void result) {
            // A failed fetch leaves projectlist null: the rows shown stay, limit goes back and
            // the user is told.
            if (projectlist == null) {
                // Undoes the increase made in doInBackground: a failed second load-more takes
                // limit from 60 back to 40, so the next try asks for 60 again.
                limit -= 20;
                load_dialog.dismiss();
                new SweetAlertDialog(Projects_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Can't load more now something went wrong! Try again later.")
                        .show();
                // Returning here leaves listview and adapter untouched, so the previously loaded
                // rows stay on screen.
                return;
            }
            // Keep the scroll position after reloading the list
            int position = listview.getLastVisiblePosition();
            // A new adapter resets the list to its first row, which is why the position was saved
            // just before.
            adapter = new ListAdapter_Projects(Projects_MainActivity.this, projectlist);
            listview.setAdapter(adapter);
            // Example: if rows 15 to 19 were visible, position is 19; after the reload to 40 rows,
            // row 19 is placed at the top edge with no offset and the newly loaded rows follow
            // below it.
            listview.setSelectionFromTop(position, 0);
            // Dismissed only after the new adapter is in place, so the spinner covers the swap.
            load_dialog.dismiss();
        }
    }
}
