/*
 * Shows the result screen after a challenge. onCreate reads both players' details and scores from
 * the launching Intent, fills the views, chooses a lost, won or tie banner by comparing scores,
 * and animates the panels in. When the current Parse user's setting_sound flag is true it loops a
 * victory track, and each exit path re-reads that flag before touching the player. A counter in
 * SharedPreferences decides whether an interstitial ad is loaded. The buttons forward the same
 * extras to the scorecard, share a text summary, return to MainActivity, or start a new C
 * challenge after fetching limits from a Parse object.
 */
package com.belvetra.learnc.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

public class Challenge_Over extends Activity {

    /**
     * Filled from the LIMIT_PAL object in the play-again query callback and passed on as the
     * "limit" extra.
     */
    public String bot_limit;
    /**
     * Filled in the same callback and passed on as the "quiz_limit" extra.
     */
    public String C_QUESTION_LIMIT;
    /**
     * Kept as a field so the delayed query callback can dismiss the loading dialog it did not
     * create.
     */
    MaterialDialog load_dialog;
    /**
     * This field and those down to accuracy_diff are copied from the launching Intent in onCreate
     * and kept so the click handlers can forward them.
     */
    private String user_won_status;
    private String opp_full_name;
    private String opp_level;
    private String opp_country;
    private String user_full_name;
    private String user_level;
    private String user_country;
    private String challenge_name;
    private int opp_score;
    private int user_score;
    private Bitmap opp_profile_pic;
    private Bitmap user_profile_pic;
    private String strength_improved;
    private float reasoning_diff;
    private float programming_diff;
    private float accuracy_diff;
    /**
     * Created only on visits where the ad counter comes out even; displayInterstitial is reached
     * only through this object's listener.
     */
    private InterstitialAd interstitial;

    /**
     * Created only when setting_sound is true at onCreate; otherwise it stays null, which is why
     * every later use is guarded by the same flag.
     */
    public MediaPlayer victory_music;
    /**
     * Set to "c" when the play-again dialog opens; the find-opponent handler checks it before
     * querying and again inside the callback.
     */
    public String course_select ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Clears the fullscreen bit in the window's attributes, so the status bar stays visible on
        // this screen.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attrs);
        /** Check device screen size then set activity screen orientation accordingly */
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Physical size comes from pixels divided by dots per inch; for example, 1080 by 1920 px
        // at 420 dpi gives 2.57 by 4.57 inches and a diagonal of about 5.24.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        // A 5.24-inch diagonal is below 6.5, so such a phone is locked to portrait; only screens
        // of 6.5 inches or more get landscape.
        if (diagonalInches >= 6.5) {
            // block of code for tablets
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_challenge_over);

        ParseUser user_setting = ParseUser.getCurrentUser();
        if(user_setting.getBoolean("setting_sound")== true) {
            //instantiate and start background music
            victory_music = MediaPlayer.create(Challenge_Over.this, R.raw.winning_sound);
            victory_music.setLooping(true);
            victory_music.start();
        }

        TextView winning_status = (TextView) findViewById(R.id.winning_status);
        TextView user_points_txt = (TextView) findViewById(R.id.user_points);
        TextView opp_points_txt = (TextView) findViewById(R.id.opp_points);
        TextView opp_name_txt = (TextView) findViewById(R.id.opp_name);
        TextView user_name_txt = (TextView) findViewById(R.id.user_name);
        TextView user_level_txt = (TextView) findViewById(R.id.user_level);
        TextView opp_level_txt = (TextView) findViewById(R.id.opp_level);
        TextView user_country_txt = (TextView) findViewById(R.id.user_country);
        TextView opp_country_txt = (TextView) findViewById(R.id.opp_country);
        TextView victory_msg_txt = (TextView) findViewById(R.id.victory_msg);
        CircleImageView user_pic = (CircleImageView) findViewById(R.id.user_profile_pic);
        CircleImageView opp_pic = (CircleImageView) findViewById(R.id.opp_profile_pic);
        LinearLayout user_layout = (LinearLayout) findViewById(R.id.user_layout);
        LinearLayout opp_layout = (LinearLayout) findViewById(R.id.opp_layout);

        // Show an interstitial ad on every second visit
        int count_ad;
        SharedPreferences prefs = getSharedPreferences("learnc_data", Context.MODE_PRIVATE);
        // The first read falls back to 9999; after the increment 10000 is even, so the first visit
        // loads an ad, the next (10001) does not, and the one after (10002) does.
        count_ad = prefs.getInt("com.belvetra.learnc.list_ad_count", 9999);

        count_ad++;
        SharedPreferences.Editor editor = getSharedPreferences("learnc_data", Context.MODE_PRIVATE).edit();
        editor.putInt("com.belvetra.learnc.list_ad_count", count_ad);
        // The new count is saved before the parity check, so the counter advances whether or not
        // an ad is loaded.
        editor.apply();

        if (count_ad %2 ==0) {
            // Prepare the Interstitial Ad
            interstitial = new InterstitialAd(Challenge_Over.this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // Prepare an Interstitial Ad Request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load the Interstitial Ad.
            interstitial.loadAd(adRequest);
            //Called when an ad is loaded.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }

        Intent i = getIntent();
        // Absent string and bitmap extras come back as null and absent numbers as 0, so a bare
        // Intent shows empty names and a 0 to 0 tie.
        user_profile_pic = i.getParcelableExtra("user_profile_pic");
        opp_profile_pic = i.getParcelableExtra("opp_profile_pic");
        challenge_name = i.getStringExtra("challenge_name");
        user_won_status = i.getStringExtra("user_won_status");
        user_full_name = i.getStringExtra("user_full_name");
        opp_full_name = i.getStringExtra("opp_full_name");
        user_level = i.getStringExtra("user_level");
        opp_level = i.getStringExtra("opp_level");
        user_country = i.getStringExtra("user_country");
        opp_country = i.getStringExtra("opp_country");
        user_score = i.getIntExtra("user_score",0);
        opp_score = i.getIntExtra("opp_score",0);
        strength_improved = i.getStringExtra("strength_improved");
        reasoning_diff = i.getFloatExtra("reasoning_diff", 0);
        programming_diff = i.getFloatExtra("programming_diff", 0);
        accuracy_diff = i.getFloatExtra("accuracy_diff", 0);

        user_name_txt.setText(user_full_name);
        opp_name_txt.setText(opp_full_name);
        user_level_txt.setText(user_level);
        opp_level_txt.setText(opp_level);
        user_country_txt.setText(user_country);
        opp_country_txt.setText(opp_country);
        // The empty-string concatenation turns the int into text; passing a bare int to setText
        // would be taken as a string resource id.
        user_points_txt.setText(""+user_score);
        opp_points_txt.setText(""+opp_score);
        user_pic.setImageBitmap(user_profile_pic);
        opp_pic.setImageBitmap(opp_profile_pic);

        // For example, 3 against 5 shows the red lost banner, 5 against 3 the green won banner,
        // and equal scores such as 4 against 4 the yellow tie banner.
        if (user_score < opp_score) {
            winning_status.setText("YOU LOST!");
            victory_msg_txt.setText("You will get them next time!");
            winning_status.setTextColor(Color.parseColor("#fe5454"));
        } else if(user_score > opp_score) {
            winning_status.setText("YOU WON!");
            victory_msg_txt.setText("You are a real champion!");
            winning_status.setTextColor(Color.parseColor("#007d45"));
        } else {
            winning_status.setText("TIE!");
            victory_msg_txt.setText("You are a fighter!");
            winning_status.setTextColor(Color.parseColor("#fdbe19"));
        }

        // Load the animation
        Animation a = AnimationUtils.loadAnimation(this, R.anim.down_from_top);
        // Each animation is reset before it starts, so it plays from its first frame.
        a.reset();
        winning_status.startAnimation(a);

        Animation b = AnimationUtils.loadAnimation(this, R.anim.entry_right);
        b.reset();
        user_layout.startAnimation(b);

        Animation c = AnimationUtils.loadAnimation(this, R.anim.entry_left);
        c.reset();
        opp_layout.startAnimation(c);

        findViewById(R.id.score_board_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras use the same keys this screen read, so Challenge_Scorecard receives
                // the same values.
                Intent intent = new Intent(Challenge_Over.this, Challenge_Scorecard.class);
                intent.putExtra("challenge_name", challenge_name);
                intent.putExtra("user_won_status", user_won_status);
                intent.putExtra("user_full_name", user_full_name);
                intent.putExtra("opp_full_name", opp_full_name);
                intent.putExtra("user_level", user_level);
                intent.putExtra("opp_level", opp_level);
                intent.putExtra("user_country", user_country);
                intent.putExtra("opp_country", opp_country);
                intent.putExtra("opp_country", opp_country);
                intent.putExtra("user_score", user_score);
                intent.putExtra("opp_score", opp_score);
                intent.putExtra("user_profile_pic", user_profile_pic);
                intent.putExtra("opp_profile_pic", opp_profile_pic);
                intent.putExtra("strength_improved", strength_improved);
                intent.putExtra("reasoning_diff", reasoning_diff);
                intent.putExtra("programming_diff", programming_diff);
                intent.putExtra("accuracy_diff", accuracy_diff);
                ParseUser sound_object = ParseUser.getCurrentUser();
                // The flag is re-read instead of checking victory_music directly; the player
                // exists only if the flag was true at onCreate.
                if(sound_object.getBoolean("setting_sound")== true) {
                    if (victory_music.isPlaying()) {
                        victory_music.stop();
                    }
                }
                // This screen is not finished here, so it stays on the back stack and its
                // onDestroy later releases the player.
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        findViewById(R.id.play_again_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Declared final so the nested close and find-opponent listeners can dismiss this
                // dialog.
                final MaterialDialog challenge = new MaterialDialog.Builder(Challenge_Over.this)
                        .customView(R.layout.dialog_challenge, true)
                        .show();
                // Marks C as the chosen course, so the find-opponent check passes and the callback
                // takes its "c" branch.
                course_select = "c";
                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                //instantiate and start music
                ParseUser user_setting = ParseUser.getCurrentUser();
                if(user_setting.getBoolean("setting_sound")== true) {
                    // This alert player is local and started once; it lets itself go when done.
                    MediaPlayer mp= MediaPlayer.create(Challenge_Over.this, R.raw.message_alert);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp.start();
                }
                // These views belong to the dialog's custom layout, so they are looked up on the
                // dialog rather than on the activity.
                ImageView close_btn =  (ImageView) challenge.findViewById(R.id.imageView_close);
                Button find_opponent =  (Button) challenge.findViewById(R.id.button);

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });

                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no course chosen, an error alert is shown and no loading dialog or
                        // query starts.
                        if (course_select.equals("")) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(Challenge_Over.this, SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();
                        } else {
                            // Assigned to the field so the query callback below can close it on
                            // success or failure.
                            load_dialog = new MaterialDialog.Builder(Challenge_Over.this)
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The loading dialog can't be cancelled by touch or back. It closes
                            // only in the query callback below.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);

                            Handler handler = new Handler();
                            // The query starts after a 1000 ms delay, so the spinner stays up for
                            // at least one second.
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");
                                    // Fetches one LIMIT_PAL object by its object id in the
                                    // background; the result arrives in done, with e set on
                                    // failure.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        public void done(ParseObject object, ParseException e) {
                                            if (e == null) {
                                                // Both limits are read as strings and passed on
                                                // unchanged to Challenge_MainActivity.
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT = object.getString("C_QUESTION_LIMIT");
                                                if (course_select.equals("c")) {
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();
                                                    Intent intent = new Intent(Challenge_Over.this, Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name", "C"); //pass value
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // CLEAR_TOP together with finish leaves this result
                                                    // screen off the back stack once the new challenge
                                                    // starts.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                // On any query error only the loading dialog closes;
                                                // the challenge dialog stays open so the user can
                                                // try again, and the same message appears whatever
                                                // the error was.
                                                load_dialog.dismiss();
                                                SweetAlertDialog pDialog = new SweetAlertDialog(Challenge_Over.this, SweetAlertDialog.ERROR_TYPE);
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


                // Builds a plain-text send Intent and opens a chooser; user_won_status is both the
                // subject and a word in the sentence, so the text reads naturally only if that
                // extra holds a past-tense verb.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Hey friends, I just "+user_won_status+" a programming challenge against, "+opp_full_name+" from "+opp_country+". You also give it a try, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, user_won_status);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share your result"));


            }
        });

        findViewById(R.id.dashboard_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same guard as the scorecard button: the track is stopped only if the flag says
                // it was created.
                ParseUser sound_object = ParseUser.getCurrentUser();
                if(sound_object.getBoolean("setting_sound")== true) {
                    if (victory_music.isPlaying()) {
                        victory_music.stop();
                    }
                }

                Intent intent = new Intent();
                intent.setClass(Challenge_Over.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity, removing the screens above it,
                // and finish closes this one too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });




    }

    public void displayInterstitial() {
        // Shows the ad only if it finished loading; calling show on an unloaded ad would not
        // display anything.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released here, the last point this activity uses it; after release it
        // cannot be started again.
        super.onDestroy();
        ParseUser sound_object = ParseUser.getCurrentUser();
        if(sound_object.getBoolean("setting_sound")== true) {
            // Stops the looping track so it doesn't outlive this screen, and lets the player go.
            if (victory_music.isPlaying()) {
                victory_music.stop();
            }
            victory_music.release();
        }
    }
    /**
     * Implement back custom behavior
     * Override this function to change your back action
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item stops the track and closes this screen, leaving release to
        // onDestroy; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                ParseUser sound_object = ParseUser.getCurrentUser();
                if(sound_object.getBoolean("setting_sound")== true) {
                    if (victory_music.isPlaying()) {
                        victory_music.stop();
                    }
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
