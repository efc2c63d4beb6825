/*
 * Fills the lesson screen from the extras of the starting intent, then wires three buttons. Play
 * video and discussion start another activity at once. Take quiz shows a loading dialog and runs
 * three background steps in a chain: it finds the quiz row for course_id, fetches the current
 * user's row, then downloads that row's profile picture. Only after the download succeeds does it
 * add the user extras, close the dialog and start the quiz. The up arrow finishes the activity.
 */
package com.belvetra.learnc.course_play_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.R;
import com.belvetra.learnc.quiz_jumpahead_cc.Quiz_JumpAhead_Play;
import com.victor.loading.rotate.RotateLoading;

/**
 * One lesson, as a course map tile opens it: its icon, title, details and content, with buttons
 * for the lesson's video, its discussion and its quiz.
 */
public class Course_Play extends ActionBarActivity {

    /**
     * All of these are set once in onCreate, and the click listeners read course_id and video_id
     * later.
     */
    private String course_id, video_id, course_name, course_title, course_duration, course_rating, course_content, text_discription;
    /**
     * Only the picture download in the quiz chain sets this, and it is then sent on as an extra.
     */
    private Bitmap btmp_user_profile;
    /**
     * Each quiz click builds a new dialog, and the query callbacks close it.
     */
    MaterialDialog load_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras as the course maps put them; text_discription keeps the maps' spelling.
        Intent i = getIntent();
        // getParcelableExtra returns null when the extra is absent, and setImageBitmap(null) then
        // shows no icon.
        Bitmap ico_btmp = i.getParcelableExtra("ico_btmp");
        course_id = i.getStringExtra("course_id");
        video_id = i.getStringExtra("video_id");
        course_name = i.getStringExtra("course_name");
        course_title = i.getStringExtra("course_title");
        // A missing string extra reads as null, and the concatenation below then shows the text
        // "Duration: null".
        course_duration = i.getStringExtra("course_duration");
        course_rating = i.getStringExtra("course_rating");
        course_content = i.getStringExtra("course_content");
        text_discription = i.getStringExtra("text_discription");

        // The action bar shows the lesson name, while the layout shows both the title and the
        // name.
        setTitle(course_name);
        ((ImageView) findViewById(R.id.course_ico)).setImageBitmap(ico_btmp);
        ((TextView) findViewById(R.id.course_title)).setText(course_title);
        ((TextView) findViewById(R.id.course_name)).setText(course_name);
        ((TextView) findViewById(R.id.course_duration)).setText("Duration: " + course_duration);
        ((TextView) findViewById(R.id.course_rating)).setText("Rating: " + course_rating);
        ((TextView) findViewById(R.id.text_discription)).setText(text_discription);
        ((TextView) findViewById(R.id.course_content)).setText(course_content);

        Button play_video = (Button) findViewById(R.id.play_video);
        Button discussion = (Button) findViewById(R.id.discussion);
        Button take_quiz = (Button) findViewById(R.id.take_quiz);

        // video_id is the lesson's video on YouTube; the view intent lets the phone pick the app.
        play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video_id)));
            }
        });

        // Chat_Activity lists and posts the comments of the module named by course_id.
        discussion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Course_Play.this, Chat_Activity.class);
                // course_id is the only extra the discussion screen receives.
                intent.putExtra("course_id", course_id);
                startActivity(intent);
            }
        });

        // The lesson quiz is the Quiz_JumpAhead row whose c_id is this lesson's course_id. It starts
        // Quiz_JumpAhead_Play with the same extras as the maps' jump-ahead buttons, so
        // unlock_module raises c_progress by one, from the step just before this lesson.
        take_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click shows this dialog, which is closed on the not-found path or just
                // before the quiz starts.
                load_dialog = new MaterialDialog.Builder(Course_Play.this)
                        .customView(R.layout.dialog_loading_more, true)
                        .show();
                RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                bookloading.start();
                ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                ((TextView) load_dialog.findViewById(R.id.more)).setText("QUIZ");
                // The transparent window background leaves only the custom loading view visible.
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ParseQuery<ParseObject> query = ParseQuery.getQuery("Quiz_JumpAhead");
                // getFirstInBackground yields at most one row, so if several rows share a c_id,
                // only the one the server returns first is used.
                query.whereEqualTo("c_id", course_id);
                query.getFirstInBackground(new GetCallback<ParseObject>() {
                    public void done(ParseObject object, ParseException e) {
                        // Parse passes a null object both when no row matches and when the query
                        // fails, so both cases show this message.
                        if (object == null) {
                            load_dialog.dismiss();
                            new SweetAlertDialog(Course_Play.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Something went wrong! Try quiz after some time.")
                                    .show();
                        } else {
                            // The intent is final so the nested callbacks can add the user extras
                            // after the question fields are already in.
                            final Intent intent = new Intent(Course_Play.this, Quiz_JumpAhead_Play.class);

                            // Each of the three questions sends eleven extras. The row's
                            // category_N column goes under the key categoryN, and answer_index
                            // goes as text rather than a number.
                            intent.putExtra("question_1", object.getString("question_1"));
                            intent.putExtra("category1", object.getString("category_1"));
                            intent.putExtra("option1_1", object.getString("option1_1"));
                            intent.putExtra("option1_2", object.getString("option1_2"));
                            intent.putExtra("option1_3", object.getString("option1_3"));
                            intent.putExtra("option1_4", object.getString("option1_4"));
                            intent.putExtra("answer_index_1", object.getString("answer_index_1"));
                            // getBoolean gives false for a missing column, so an unset skill flag
                            // is sent as false.
                            intent.putExtra("reasoning_1", object.getBoolean("reasoning_1"));
                            intent.putExtra("programming_1", object.getBoolean("programming_1"));
                            intent.putExtra("alignment1", object.getBoolean("alignment1"));
                            intent.putExtra("program1", object.getString("program1"));

                            intent.putExtra("question_2", object.getString("question_2"));
                            intent.putExtra("category2", object.getString("category_2"));
                            intent.putExtra("option2_1", object.getString("option2_1"));
                            intent.putExtra("option2_2", object.getString("option2_2"));
                            intent.putExtra("option2_3", object.getString("option2_3"));
                            intent.putExtra("option2_4", object.getString("option2_4"));
                            intent.putExtra("answer_index_2", object.getString("answer_index_2"));
                            intent.putExtra("reasoning_2", object.getBoolean("reasoning_2"));
                            intent.putExtra("programming_2", object.getBoolean("programming_2"));
                            intent.putExtra("alignment2", object.getBoolean("alignment2"));
                            intent.putExtra("program2", object.getString("program2"));

                            intent.putExtra("question_3", object.getString("question_3"));
                            intent.putExtra("category3", object.getString("category_3"));
                            intent.putExtra("option3_1", object.getString("option3_1"));
                            intent.putExtra("option3_2", object.getString("option3_2"));
                            intent.putExtra("option3_3", object.getString("option3_3"));
                            intent.putExtra("option3_4", object.getString("option3_4"));
                            intent.putExtra("answer_index_3", object.getString("answer_index_3"));
                            intent.putExtra("reasoning_3", object.getBoolean("reasoning_3"));
                            intent.putExtra("programming_3", object.getBoolean("programming_3"));
                            intent.putExtra("alignment3", object.getBoolean("alignment3"));
                            intent.putExtra("program3", object.getString("program3"));

                            // The user's picture comes from the user's row on the server, as in
                            // the maps.
                            String user_oj_id = ParseUser.getCurrentUser().getObjectId();
                            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                            query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    // profile_pic holds the file that Profile_Pic saves. The
                                    // ParseFile only references it, so its bytes are fetched in a
                                    // further background step.
                                    ParseFile fileObject = (ParseFile) object.get("profile_pic");
                                    fileObject.getDataInBackground(new GetDataCallback() {
                                        public void done(byte[] data, ParseException e) {
                                            if (e == null) {
                                                // Decodes the downloaded bytes, which Profile_Pic
                                                // stores as PNG, into the bitmap sent as
                                                // user_profile_pic.
                                                btmp_user_profile = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                ParseUser user = ParseUser.getCurrentUser();

                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("user_profile_pic", btmp_user_profile);
                                                // Country and full name come from the locally held
                                                // current user, not from the row fetched above.
                                                intent.putExtra("user_country", user.getString("country"));
                                                intent.putExtra("user_fullname", user.getString("full_name"));

                                                // The dialog is closed before the quiz starts, so it
                                                // is gone when the user comes back to this screen.
                                                load_dialog.dismiss();
                                                startActivity(intent);
                                            } else {
                                                // The message goes to the log under the tag test,
                                                // and no quiz starts.
                                                Log.d("test", "There was a problem downloading the data.");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, returning to the one that started it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
