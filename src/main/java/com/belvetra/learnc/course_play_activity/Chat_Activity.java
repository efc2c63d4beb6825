/*
 * Lists and posts chat messages for one course module, stored as "Chat" rows in Parse and filtered
 * by module and by app_name "C". onCreate reads the module id, starts RemoteDataTask to fetch the
 * newest rows, and wires pull-to-refresh, an ad and a floating button that opens a write dialog.
 * Posting fetches the current user's row, downloads its profile picture, re-encodes it as PNG and
 * saves a new Chat row. RemoteDataTask then builds the adapter and adds a scroll listener that
 * starts LoadMoreDataTask at the bottom of the list. Both tasks share the chatlist, ob,
 * load_dialog and limit fields.
 */
package com.belvetra.learnc.course_play_activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.widget.PullRefreshLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.belvetra.learnc.R;
import com.victor.loading.rotate.RotateLoading;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Chat_Activity extends ActionBarActivity {

    ListView listview;
    ListAdapter_Chat adapter;
    MaterialDialog load_dialog;
    /**
     * Raw rows from the most recent query; each task overwrites it before building chatlist.
     */
    List<ParseObject> ob;
    /**
     * Rebuilt from scratch at the start of each task's doInBackground; null on return tells
     * onPostExecute that the query failed.
     */
    private List<Chat_Activity_GETSET> chatlist = null;
    /**
     * Filled when publish is tapped and read later inside the save callbacks, so each new post
     * overwrites them before they are used.
     */
    private String full_name, comment, module_id, time_stamp;
    private SweetAlertDialog pDialog;
    /**
     * Number of rows requested from Parse; 20 on the first load, and LoadMoreDataTask raises it
     * before each query.
     */
    private int limit = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_main_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Used as the "module_name" filter in both queries and saved with each new post, so chats
        // stay tied to the course that opened this screen.
        module_id = getIntent().getStringExtra("course_id");

        //Calling background thread
        new RemoteDataTask().execute();

        // SWIPE REFRESH VIEW
        final PullRefreshLayout layout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // listen refresh event
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new activity instance is built, so every field resets, limit included, and
                // RemoteDataTask runs again from onCreate.
                recreate();
            }
        });


        // FOR ADS
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // FLOATING ACTION BUTTON CONFIG
        final FloatingActionButton fab_button = (FloatingActionButton) findViewById(R.id.fab);
        fab_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // WRITE COMMENT DIALOG
                final MaterialDialog write_chat = new MaterialDialog.Builder(Chat_Activity.this)
                        .customView(R.layout.dialog_write_comment, true)
                        .show();
                // A transparent window background lets the custom layout's own shape show instead
                // of the dialog frame.
                write_chat.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                //FIND ROW ITEM
                final Button publish = (Button) write_chat.findViewById(R.id.button);
                final ImageView close = (ImageView) write_chat.findViewById(R.id.imageView_close);


                final EditText comment_txt = (EditText) write_chat.findViewById(R.id.editText);

                publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //SHOW PROGRESS DIALOG
                        pDialog = new SweetAlertDialog(Chat_Activity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setTitleText("Posting Comment");
                        pDialog.setCancelable(false);
                        pDialog.show();


                        //Get current user and saving values in Strings
                        ParseUser user = ParseUser.getCurrentUser();
                        // These values are copied into fields at tap time because the nested
                        // callbacks run later and read them from there.
                        full_name = user.getString("full_name");
                        comment = comment_txt.getText().toString();
                        // Day-month-year only, with no time; it is stored as text and shown as-is
                        // in the list.
                        time_stamp = DateFormat.format("dd-MM-yyyy", new Date()).toString();
                        final String user_oj_id = user.getObjectId();

                        //Get user profile pic
                        final ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                        query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                            @Override
                            public void done(final ParseObject object, ParseException e) {
                                // A failed lookup closes both dialogs and shows an error; nothing
                                // is saved.
                                if (e != null) {
                                    pDialog.dismiss();
                                    write_chat.dismiss();
                                    new SweetAlertDialog(Chat_Activity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Can't post your comment now something went wrong! Try again later.")
                                            .show();
                                    return;
                                }
                                ParseFile fileObject = (ParseFile) object.get("profile_pic");
                                // The picture bytes are downloaded, then decoded and re-encoded as
                                // PNG so the chat row carries its own file rather than the user's.
                                fileObject.getDataInBackground(new GetDataCallback() {
                                    @Override
                                    public void done(byte[] data, ParseException e) {

                                        if (e == null) {

                                            //Store userpic in Bitmap
                                            Bitmap user_pic = BitmapFactory.decodeByteArray(data, 0, data.length);


                                            //Save data object
                                            ParseObject chat = new ParseObject("Chat");

                                            chat.put("full_name", full_name);
                                            chat.put("comment", comment);
                                            chat.put("timestamp", time_stamp);
                                            chat.put("module_name", module_id);
                                            // Both queries filter on this same value, so posts
                                            // saved with any other app_name never appear on this
                                            // screen.
                                            chat.put("app_name", "C");
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            user_pic.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            byte[] image = stream.toByteArray();
                                            ParseFile file = new ParseFile("profile_pic.png", image);
                                            chat.put("profile_pic", file);

                                            // The dialogs close once the save has ended. The new
                                            // chat appears only after a reload, hence the toast.
                                            chat.saveInBackground(new SaveCallback() {
                                                @Override
                                                public void done(ParseException e) {
                                                    pDialog.dismiss();
                                                    write_chat.dismiss();

                                                    if (e == null) {
                                                        //Tell the user to refresh to see the new chat
                                                        Toast.makeText(Chat_Activity.this, "Drag down to check new chats", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        new SweetAlertDialog(Chat_Activity.this, SweetAlertDialog.ERROR_TYPE)
                                                                .setTitleText("Oops...")
                                                                .setContentText("Can't post your comment now something went wrong! Try again later.")
                                                                .show();
                                                    }
                                                }
                                            });

                                        } else {

                                            // A failed download ends the same way as a failed user
                                            // lookup: both dialogs close and an error shows.
                                            pDialog.dismiss();
                                            write_chat.dismiss();

                                            new SweetAlertDialog(Chat_Activity.this, SweetAlertDialog.ERROR_TYPE)
                                                    .setTitleText("Oops...")
                                                    .setContentText("Can't post your comment now something went wrong! Try again later.")
                                                    .show();

                                        }
                                    }
                                });

                            }
                        });


                    }
                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_chat.dismiss();
                    }
                });

            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up arrow enabled in onCreate finishes this activity and returns to the previous
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // RemoteDataTask AsyncTask
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The task replaces the shared load_dialog field, and its onPostExecute dismisses
            // whatever instance that field then holds.
            load_dialog = new MaterialDialog.Builder(Chat_Activity.this)
                    .customView(R.layout.dialog_loading_more, true)
                    .show();
            final RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
            bookloading.start();
            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
            ((TextView) load_dialog.findViewById(R.id.more)).setText("");
            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        /**
         * Runs on a worker thread because query.find() blocks until Parse answers.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Create the array
            chatlist = new ArrayList<Chat_Activity_GETSET>();
            try {
                // Locate the class table named "Chat" in Parse.com
                ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                        "Chat");
                // Newest chats of this module first
                query.whereEqualTo("module_name", module_id);
                query.whereEqualTo("app_name", "C");
                query.orderByDescending("createdAt");
                // On the first run limit is 20, so at most the 20 newest chats of this module are
                // fetched.
                query.setLimit(limit);
                ob = query.find();
                for (ParseObject parseChat : ob) {

                    ParseFile image = (ParseFile) parseChat.get("profile_pic");


                    Chat_Activity_GETSET map = new Chat_Activity_GETSET();
                    // Only the file's URL is kept; the adapter's ImageLoader fetches the image
                    // when the row is bound.
                    map.setProfile_pic(image.getUrl());
                    map.setFull_name((String) parseChat.get("full_name"));
                    map.setComment((String) parseChat.get("comment"));
                    map.setTime_stamp((String) parseChat.get("timestamp"));
                    chatlist.add(map);
                }
            } catch (ParseException e) {
                // Setting chatlist to null is the only failure signal onPostExecute receives.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
                chatlist = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Locate the listview
            listview = (ListView) findViewById(R.id.listview);

            final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            // The button hides while the list scrolls down and shows again when it scrolls up.
            fab.attachToListView(listview, new ScrollDirectionListener() {

                @Override
                public void onScrollDown() {

                    fab.hide();
                }

                @Override
                public void onScrollUp() {

                    fab.show();
                }
            });

            // A failed fetch leaves chatlist null: an empty list shows and the user is told.
            if (chatlist == null) {
                chatlist = new ArrayList<Chat_Activity_GETSET>();
                new SweetAlertDialog(Chat_Activity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Can't load the chats now something went wrong! Try again later.")
                        .show();
            }

            // Pass the results into ListAdapter_Chat
            adapter = new ListAdapter_Chat(Chat_Activity.this, chatlist);
            // Binds the Adapter to the ListView
            listview.setAdapter(adapter);

            // Dismissed only after the adapter is bound, so the list is ready when the spinner
            // goes.
            load_dialog.dismiss();

            //Listview Scroll Listener
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // Example: with 20 rows, count is 20 and the check passes once the last
                    // visible position is 19, i.e. the last row is on screen and scrolling has
                    // stopped.
                    int threshold = 1;
                    int count = listview.getCount();

                    // Each stop at the bottom starts a new LoadMoreDataTask, so repeated stops
                    // there each fetch again with a larger limit.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (listview.getLastVisiblePosition() >= count
                                - threshold) {
                            // Execute LoadMoreDataTask AsyncTask
                            new LoadMoreDataTask().execute();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

        }

        // LoadMoreDataTask AsyncTask
        private class LoadMoreDataTask extends AsyncTask<Void, Void, Void> {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                load_dialog = new MaterialDialog.Builder(Chat_Activity.this)
                        .customView(R.layout.dialog_loading_more, true)
                        .show();
                final RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                bookloading.start();
                ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                ((TextView) load_dialog.findViewById(R.id.more)).setText("MORE");
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Create the array
                chatlist = new ArrayList<Chat_Activity_GETSET>();
                try {
                    // Locate the class table named "Chat" in Parse.com
                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                            "Chat");
                    // Newest chats first, with 20 more than before
                    query.whereEqualTo("module_name", module_id);
                    // Same module, app and newest-first rules as the first load, so the earlier
                    // rows come back at the top.
                    query.orderByDescending("createdAt");
                    query.whereEqualTo("app_name", "C");
                    // The limit grows by 20 on every load (20, 40, 60…), a failed one lowers it
                    // again in onPostExecute, and the whole list is fetched again from the newest
                    // row rather than only the next page. Because it is a field, recreate() on
                    // pull-to-refresh starts a new activity and brings it back to 20.
                    query.setLimit(limit = limit + 20);
                    ob = query.find();
                    for (ParseObject parseChat : ob) {

                        ParseFile image = (ParseFile) parseChat.get("profile_pic");


                        Chat_Activity_GETSET map = new Chat_Activity_GETSET();
                        map.setProfile_pic(image.getUrl());
                        map.setFull_name((String) parseChat.get("full_name"));
                        map.setComment((String) parseChat.get("comment"));
                        map.setTime_stamp((String) parseChat.get("timestamp"));
                        chatlist.add(map);
                    }
                } catch (ParseException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    chatlist = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // A failed fetch leaves chatlist null: the rows shown stay, limit goes back and
                // the user is told.
                if (chatlist == null) {
                    // Example: limit was 40, became 60 for this query and failed; it returns to
                    // 40, so the next attempt asks for 60 again.
                    limit -= 20;
                    load_dialog.dismiss();
                    new SweetAlertDialog(Chat_Activity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Can't load more now something went wrong! Try again later.")
                            .show();
                    return;
                }

                // Read before the adapter is replaced, because setAdapter scrolls the list back to
                // the top.
                int position = listview.getLastVisiblePosition();

                // Pass the results into ListAdapter_Chat
                adapter = new ListAdapter_Chat(Chat_Activity.this, chatlist);
                // Binds the Adapter to the ListView
                listview.setAdapter(adapter);
                // Example: if rows 15 to 19 were visible, position is 19 and row 19 is placed at
                // the top edge, so the newly loaded rows follow below it.
                listview.setSelectionFromTop(position, 0);

                load_dialog.dismiss();
            }
        }

    }


}
