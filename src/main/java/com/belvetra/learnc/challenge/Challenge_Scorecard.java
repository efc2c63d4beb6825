/*
 * Shows the result screen after a programming challenge, filled from the extras of the launching
 * intent. It plays a looping victory sound when the current Parse user's "setting_sound" flag is
 * on, and decides win, loss or tie by comparing the two scores. Play again opens a course dialog,
 * then a loading dialog, then fetches a fixed Parse row after a one-second delay, and launches
 * Challenge_MainActivity with the limits read from that row. Share sends a plain-text summary and
 * the dashboard button returns to MainActivity. The victory player field is created in onCreate
 * and stopped in onDestroy and the home handler, each time behind a fresh read of the same sound
 * flag.
 */
package com.belvetra.learnc.challenge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class Challenge_Scorecard extends Activity {
    /**
     * Assigned only when the sound setting is on at creation; onDestroy and the home handler gate
     * their use of it on a re-read of that same setting.
     */
    public MediaPlayer victory_music;
    private Bitmap user_profile_pic, opp_profile_pic;
    /**
     * course_select is set to "c" each time the play-again dialog opens; bot_limit and
     * C_QUESTION_LIMIT hold strings from the fetched Parse row and are passed on as extras.
     */
    public String course_select = "", bot_limit, C_QUESTION_LIMIT;
    private String user_full_name, opp_full_name, challenge_name, user_won_status, user_level, opp_level, user_country, opp_country;
    private int user_score, opp_score;
    private String strength_improved;
    /**
     * Skill changes carried over from the finished challenge, shown on the buttons with at most
     * two decimals.
     */
    private float programming_diff, accuracy_diff, reasoning_diff;
    /**
     * Kept as a field so the asynchronous Parse callback can dismiss it after the query returns.
     */
    MaterialDialog load_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leave full screen mode
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps every other window flag as it was.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        // Determine device's screen size
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Physical size per axis is pixels divided by dots per inch; e.g. 1080x1920 at 420 dpi
        // gives 2.57 by 4.57 inches, a diagonal of about 5.24, so portrait is chosen.
        float yInches = dm.heightPixels / dm.ydpi;
        float xInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        // The threshold is inclusive: a diagonal of exactly 6.5 inches is locked to landscape.
        if (diagonalInches >= 6.5) {
            // 6.5inch device or bigger use landscape mode only
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // smaller device use portrait mode only
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_challenge_scoreboard);

        // Background sound for Victory
        ParseUser user_setting = ParseUser.getCurrentUser();
        // Parse's getBoolean yields false when the key is absent, so users who never saved the
        // setting hear no music.
        Boolean play_sound = user_setting.getBoolean("setting_sound");
        if (play_sound) {
            victory_music = MediaPlayer.create(this, R.raw.winning_sound);
            // Loops until it is stopped in onDestroy or in the home-button handler.
            victory_music.setLooping(true);
            victory_music.start();
        }


        // Retrieve data from previous activity intent
        Intent challenge_scoreboard_intent = getIntent();
        user_profile_pic = challenge_scoreboard_intent.getParcelableExtra("user_profile_pic");
        opp_profile_pic = challenge_scoreboard_intent.getParcelableExtra("opp_profile_pic");
        challenge_name = challenge_scoreboard_intent.getStringExtra("challenge_name");
        user_won_status = challenge_scoreboard_intent.getStringExtra("user_won_status");
        user_full_name = challenge_scoreboard_intent.getStringExtra("user_full_name");
        opp_full_name = challenge_scoreboard_intent.getStringExtra("opp_full_name");
        user_level = challenge_scoreboard_intent.getStringExtra("user_level");
        opp_level = challenge_scoreboard_intent.getStringExtra("opp_level");
        user_country = challenge_scoreboard_intent.getStringExtra("user_country");
        opp_country = challenge_scoreboard_intent.getStringExtra("opp_country");
        // Missing scores default to 0, so if both are absent the screen reports a tie.
        user_score = challenge_scoreboard_intent.getIntExtra("user_score", 0);
        opp_score = challenge_scoreboard_intent.getIntExtra("opp_score", 0);
        strength_improved = challenge_scoreboard_intent.getStringExtra("strength_improved");

        // Missing skill values default to 0 and display as "0".
        reasoning_diff = challenge_scoreboard_intent.getFloatExtra("reasoning_diff", 0);
        programming_diff = challenge_scoreboard_intent.getFloatExtra("programming_diff", 0);
        accuracy_diff = challenge_scoreboard_intent.getFloatExtra("accuracy_diff", 0);

        // Initialized Variable
        TextView winning_status = (TextView) findViewById(R.id.winning_status);
        TextView user_points_txt = (TextView) findViewById(R.id.user_points);
        TextView opp_points_txt = (TextView) findViewById(R.id.opp_points);
        TextView opp_name_txt = (TextView) findViewById(R.id.opp_name);
        TextView user_name_txt = (TextView) findViewById(R.id.user_name);

        TextView user_level_txt = (TextView) findViewById(R.id.user_level);
        TextView opp_level_txt = (TextView) findViewById(R.id.opp_level);

        TextView user_country_txt = (TextView) findViewById(R.id.user_country);
        TextView opp_country_txt = (TextView) findViewById(R.id.opp_country);

        TextView skill_imp = (TextView) findViewById(R.id.skill_imp);

        Button point_btn = (Button) findViewById(R.id.score_btn);
        Button accuracy_btn = (Button) findViewById(R.id.accuracy);
        Button reasoning_btn = (Button) findViewById(R.id.reasoning);
        Button programming_btn = (Button) findViewById(R.id.programming);

        CircleImageView user_pic = (CircleImageView) findViewById(R.id.user_profile_pic);
        CircleImageView opp_pic = (CircleImageView) findViewById(R.id.opp_profile_pic);

        LinearLayout score_layout = (LinearLayout) findViewById(R.id.score_layout);

        // Display the retrieved values on the scoreboard
        user_name_txt.setText(user_full_name);
        opp_name_txt.setText(opp_full_name);

        user_level_txt.setText(user_level);
        opp_level_txt.setText(opp_level);

        user_country_txt.setText(user_country);
        opp_country_txt.setText(opp_country);

        // Appending "" turns the int into text; passing a bare int to setText would be treated as
        // a string resource id.
        user_points_txt.setText(user_score + "");
        opp_points_txt.setText(opp_score + "");

        skill_imp.setText(strength_improved);

        // Set the Profile pic bitmap
        user_pic.setImageBitmap(user_profile_pic);
        opp_pic.setImageBitmap(opp_profile_pic);

        // Buttons - Score, Accuracy, Reasoning, Programming
        point_btn.setText(Integer.toString(user_score));
        // "##.##" keeps at most two fraction digits and drops trailing zeros: 3.14159 shows
        // "3.14", 12.5 shows "12.5", 0 shows "0".
        DecimalFormat formatter = new DecimalFormat("##.##");
        accuracy_btn.setText(formatter.format(accuracy_diff));
        programming_btn.setText(formatter.format(programming_diff));
        reasoning_btn.setText(formatter.format(reasoning_diff));

        //Who is winner
        if (user_score < opp_score) {
            winning_status.setText("YOU LOST!");
            winning_status.setTextColor(Color.parseColor("#fe5454"));

        } else if (user_score > opp_score) {
            winning_status.setText("YOU WON!");
            winning_status.setTextColor(Color.parseColor("#007d45"));
        } else {
            winning_status.setText("TIE!");
            winning_status.setTextColor(Color.parseColor("#fdbe19"));
        }

        // Animated layout event
        Animation animationslideup = AnimationUtils.loadAnimation(this, R.anim.layout_up_from_bottom);

        // Reset rewinds the animation so it always plays from its start.
        animationslideup.reset();
        score_layout.startAnimation(animationslideup);

        // Play again: a course dialog, then a loading dialog, then a delayed fetch of limits
        // before the next challenge starts.
        findViewById(R.id.play_again_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Show the challenge dialog.
                final MaterialDialog challenge = new MaterialDialog.Builder(Challenge_Scorecard.this)
                        .customView(R.layout.dialog_challenge, true)
                        .show();

                // Preselects the C course, so the find-opponent button passes the empty-selection
                // check without user input.
                course_select = "c";
                // The window is transparent, so only the custom layout's own background is drawn.
                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ParseUser user = ParseUser.getCurrentUser();
                // The sound setting is read again on each click rather than reused from onCreate.
                Boolean play_sound = user.getBoolean("setting_sound");

                if (play_sound) {
                    MediaPlayer mp = MediaPlayer.create(Challenge_Scorecard.this, R.raw.message_alert);
                    // Each click creates its own player, and this listener releases it when the
                    // alert finishes playing.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp.start();
                }


                // Both views live in the dialog's custom layout, so they are looked up on the
                // dialog, not on the activity.
                ImageView close_btn = (ImageView) challenge.findViewById(R.id.imageView_close);
                Button find_opponent = (Button) challenge.findViewById(R.id.button);

                // Dialog close icon
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });

                //Auto find the opponent for the challenge.
                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When user does not select any course.
                        if (course_select.equals("")) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(Challenge_Scorecard.this, SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();
                        } else {
                            load_dialog = new MaterialDialog.Builder(Challenge_Scorecard.this)
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The loading dialog cannot be dismissed by the user; only the Parse
                            // callback closes it.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);

                            Handler handler = new Handler();
                            // The Handler is created on the UI thread, so the query starts on that
                            // thread after a 1000 ms pause while the spinner shows.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");
                                    // Fetches one fixed object by its id; the callback runs
                                    // asynchronously with either the object or a non-null
                                    // exception.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject object, ParseException e) {
                                            if (e == null) {
                                                // Both limits are read as strings and forwarded
                                                // unchanged as intent extras.
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT = object.getString("C_QUESTION_LIMIT");


                                                //next activity
                                                if (course_select.equals("c")) {

                                                    // Both dialogs are dismissed before the activity
                                                    // finishes so neither outlives its window.
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();


                                                    Intent myIntent = new Intent(Challenge_Scorecard.this, Challenge_MainActivity.class);
                                                    myIntent.putExtra("challenge_name", "C");
                                                    myIntent.putExtra("limit", bot_limit);
                                                    myIntent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // If Challenge_MainActivity is already in the task,
                                                    // CLEAR_TOP removes the activities above it; this
                                                    // scorecard then finishes itself.
                                                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    Challenge_Scorecard.this.startActivity(myIntent);
                                                    Challenge_Scorecard.this.finish();

                                                }


                                            } else {
                                                // On any fetch error only the loading dialog closes;
                                                // the course dialog stays open so the user can try
                                                // again.
                                                load_dialog.dismiss();
                                                SweetAlertDialog pDialog = new SweetAlertDialog(Challenge_Scorecard.this, SweetAlertDialog.ERROR_TYPE);
                                                pDialog.setTitleText("Oops...")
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
            }
        });
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The message is built from the received won status and the opponent's name and
                // country, any of which may be null if the extra was missing.
                String shareBody = "Hey friends, I just " + user_won_status + " a programming challenge against, " + opp_full_name + " from " + opp_country + ". You also give it a try, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, user_won_status);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share your result"));
            }
        });
        findViewById(R.id.dashboard_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent();
                myIntent.setClass(Challenge_Scorecard.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity in the task instead of stacking a
                // new one on top.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Challenge_Scorecard.this.startActivity(myIntent);

                // For transition to next Activity running
                Challenge_Scorecard.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                finish();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the victory player when the screen is destroyed, gated on a fresh read of the
        // sound flag.
        ParseUser user = ParseUser.getCurrentUser();

        Boolean play_sound = user.getBoolean("setting_sound");
        if (play_sound) {
            // Stops only if still playing, then lets the player go.
            if (victory_music.isPlaying()) {
                victory_music.stop();
            }
            victory_music.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // The home button stops the music but does not release it; the finish call below leads
            // to onDestroy, which does the release.
            case android.R.id.home:
                ParseUser user = ParseUser.getCurrentUser();


                Boolean play_sound = user.getBoolean("setting_sound");
                if (play_sound) {
                    if (victory_music.isPlaying()) {
                        victory_music.stop();
                    }
                }
                this.finish();
                return true;
            default:
                // Any other menu item falls back to the default Activity handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
