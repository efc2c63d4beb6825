/*
 * Builds the learner dashboard from the signed-in Parse user. onCreateView looks up the views,
 * locks the orientation by screen size and starts background downloads of the profile and flag
 * pictures. onActivityCreated then fills the counters, the chart and the three recent-badge slots
 * from the cached user record, and runs find_new_badges. That method tests stored statistics
 * against fixed thresholds, opens an award dialog for each badge newly met, sets the badge's flag
 * and pushes its number into the newest-first slot list through swap_badges. The options menu
 * opens settings, or a challenge dialog that fetches match limits from the server before it starts
 * the match activity.
 */
package com.belvetra.learnc.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.BadgesEarned;
import com.belvetra.learnc.R;
import com.belvetra.learnc.User_Analytics;
import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.belvetra.learnc.settings.Setting;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.ValueLinePoint;
import org.eazegraph.lib.models.ValueLineSeries;

/**
 * Views are found once in onCreateView and kept in fields, so onActivityCreated and the listeners
 * it installs can write into them later. That order matters: onActivityCreated assumes every view
 * field has already been assigned, and it would hit null references if it ran first.
 */
public class Dashboard extends Fragment {
    /**
     * Loading dialog kept in a field rather than a local so the delayed server callback in
     * onOptionsItemSelected can dismiss it on both success and failure. A new one replaces it each
     * time the opponent button is pressed.
     */
    MaterialDialog load_dialog;
    /** Releases an alert sound once it has played. */
    private final MediaPlayer.OnCompletionListener release_sound = new MediaPlayer.OnCompletionListener() {
        // Each sound path in this class creates a new MediaPlayer and attaches this one shared
        // listener. None of them keeps a reference for replay, so releasing here ends that
        // player's life.
        public void onCompletion(MediaPlayer mp) { mp.release(); }
    };
    /**
     * Clickable containers of the three recent-badge slots. Their click listeners read
     * badge_identifier1 to 3 to decide which badge description to open.
     */
    LinearLayout first_badge, second_badge, third_badge;

    /**
     * Takes no arguments and sets up nothing. The fragment reads all its data from
     * ParseUser.getCurrentUser(), not from an arguments Bundle.
     */
    public static Dashboard newInstance() {
        return new Dashboard();
    }

    /**
     * Filled once in onActivityCreated. The name, status and country views take strings; the wins
     * and loss views take integer counters converted with toString.
     */
    public TextView user_status, country_name, full_name,txt_total_wins,txt_total_loss;
    /**
     * txtpoints shows total_score_c, txtchampscore shows championship_won and txtcompletedval
     * shows completed_modules_c.
     */
    public TextView txtpoints, txtchampscore, txtcompletedval;
    /**
     * pic first gets a placeholder chosen from gender, and country_flag keeps the layout's image.
     * The background file downloads in onCreateView replace either one when they finish.
     */
    public CircleImageView pic, country_flag;

    /**
     * gender holds the user's gender field. gender_compare holds its compareTo result against
     * "male", where only 0 means an exact match.
     */
    public String gender;
    public int gender_compare;
    /**
     * course_select starts empty and is set to "C" when the challenge dialog opens. bot_limit and
     * C_QUESTION_LIMIT stay null until the LIMIT_PAL fetch succeeds, and are then passed unchanged
     * as intent extras.
     */
    public String course_select = "",bot_limit,C_QUESTION_LIMIT;
    /**
     * The user's total_score_c, widened to float because ValueLinePoint takes a float value.
     */
    public float c_score;
    /**
     * Icon and title views of the three slots. Only choose_latest_badge writes them.
     */
    public ImageView img_badge_1,img_badge_2,img_badge_3;
    public TextView txt_badge_1,txt_badge_2,txt_badge_3;
    /**
     * Only choose_latest_badge writes these, and only with 1 to 16. The field default 0 therefore
     * marks a slot no badge was drawn into, and the slot's click handler ignores taps on it.
     */
    public int badge_identifier1,badge_identifier2,badge_identifier3; //usefull to identifier recently badge, when user taps badge layouts


    /**
     * Runs before onActivityCreated and must assign every view field used there. The picture fetch
     * started here finishes later, usually after onActivityCreated has already filled the text
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View rootView = inflater.inflate(R.layout.dashboard_fragment, container,
                false);

        //orientation
        DisplayMetrics metrics = new DisplayMetrics();
        // heightPixels and widthPixels are ints, but ydpi and xdpi are floats. The divisions below
        // are therefore done in floating point and give physical inches rather than truncated
        // whole numbers.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        // Pythagoras on width and height in inches. Example: 1080 by 1920 pixels at 420 dpi gives
        // about 2.57 by 4.57 inches and a diagonal near 5.24, so portrait. 1600 by 2560 at 320 dpi
        // gives 5 by 8 inches and about 9.43, so landscape.
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        // The test is >=, so a screen of exactly 6.5 inches counts as a tablet. Requesting an
        // orientation different from the current one can recreate the activity, in which case this
        // method runs again.
        if (diagonalInches >= 6.5) {
            //Tablets
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //Phones
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // The title is set on the host activity, not on the fragment, so it stays until something
        // else sets a new one.
        getActivity().setTitle("Dashboard");

        //ads initilize on android layout
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        // A default request with no extra targeting or test settings.
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once and fetches in the background; the AdView fills itself when the
        // response arrives.
        mAdView.loadAd(adRequest);

        //pic of user on dashboard
        pic = (CircleImageView) rootView.findViewById(R.id.main_profile_pic);
        // Both are CircleImageView, so the bitmaps decoded later are drawn cropped to a circle
        // whatever their shape.
        country_flag = (CircleImageView) rootView.findViewById(R.id.country_flag);


        //get user full name then show it on dashboard
        //get user status then show it on dashboard
        //get user country name and then also print in dashboard
        full_name = (TextView) rootView.findViewById(R.id.full_name);
        // Name, status and country are written once in onActivityCreated from the cached user. The
        // server fetch below sets only the two pictures, not these texts.
        user_status = (TextView) rootView.findViewById(R.id.user_status);
        country_name = (TextView) rootView.findViewById(R.id.country_name);


        //layouts of the latest three badges
        first_badge= (LinearLayout) rootView.findViewById(R.id.first_badge);
        second_badge= (LinearLayout) rootView.findViewById(R.id.second_badge);
        // These containers receive their click listeners in onActivityCreated, after
        // choose_latest_badge has set the identifiers those listeners read.
        third_badge= (LinearLayout) rootView.findViewById(R.id.third_badge);


        //txtview or textview ka alag variable bana diya.. jisse value ko access kar paye
        txtpoints = (TextView) rootView.findViewById(R.id.txtpoints);
        // The values shown here are boxed Integers from getInt, so a field the user never had
        // appears as 0.
        txtchampscore = (TextView) rootView.findViewById(R.id.txtchampscore);
        txtcompletedval = (TextView) rootView.findViewById(R.id.txtcompletedval);
        txt_total_wins = (TextView) rootView.findViewById(R.id.wins);
        // The Tortoise, Lemon, Einstein, Black Hole, Looper, Fighter and Legend checks in
        // find_new_badges test the same total_wins and total_loss counters these views show.
        txt_total_loss = (TextView) rootView.findViewById(R.id.loss);


        //titles of the latest three badges
        txt_badge_1 = (TextView) rootView.findViewById(R.id.txt_badge1);
        txt_badge_2 = (TextView) rootView.findViewById(R.id.txt_badge2);
        // For a badge number choose_latest_badge does not recognise, its default branch blanks the
        // matching title.
        txt_badge_3 = (TextView) rootView.findViewById(R.id.txt_badge3);


        //image view declare for each badges, for update latest 3 earned badges
        img_badge_1 = (ImageView) rootView.findViewById(R.id.badge_img_1);
        img_badge_2 = (ImageView) rootView.findViewById(R.id.badge_img_2);
        // Only a recognised badge number replaces the layout's icon. The default branch leaves
        // these images untouched.
        img_badge_3 = (ImageView) rootView.findViewById(R.id.badge_img_3);


        // getCurrentUser returns the locally cached session user. Its fields reflect the last
        // fetch or save, which can differ from the server row fetched further down.
        ParseUser currentUser = ParseUser.getCurrentUser(); // get current user info
        gender = currentUser.getString("gender");
        //checking the user gender for display gender links
        gender_compare = gender.compareTo("male");

        // compareTo is case sensitive and returns 0 only for exactly "male". "Male", "female" or
        // any other string takes the else branch.
        if (gender_compare == 0) {
            pic.setImageResource(R.mipmap.men_logo_profile);
        } else {
            // Placeholder for every non-matching gender value. It stays if the profile picture
            // download below is skipped or fails.
            pic.setImageResource(R.mipmap.girl_logo_profile);
        }

        //query 
        String user_oj_id = currentUser.getObjectId();

        // Queries the _User class for the current user's own row, so the picture files come from
        // the server copy rather than the cached user.
        ParseQuery<ParseObject> query = new ParseQuery<>("_User");

        // getInBackground returns at once and hands the row, or the error, to done later. This is
        // why the pictures can appear after the rest of the dashboard.
        query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
            public void done(ParseObject object, ParseException e) {

                // Without the row (a failed fetch), or without a profile_pic or country_pic file,
                // the pictures the layout shows stay.
                if (e != null) {
                    return;
                }
                // The raw field value cast to ParseFile. A missing field yields null and the
                // download is skipped.
                ParseFile fileObject = (ParseFile) object.get("profile_pic");

                if (fileObject != null) {
                    // The file's bytes come in a second request, separate from the row, so the
                    // picture arrives after the row callback has already returned.
                    fileObject.getDataInBackground(new GetDataCallback() {
                                                   public void done(byte[] data, ParseException e) {
                                                       if (e == null) {
                                                           //Now the becomes a Bitmap:
                                                           Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                           pic.setImageBitmap(bmp);


                                                       } else {
                                                           // A failed download is only logged under the tag
                                                           // "test". No retry is made and the placeholder
                                                           // stays.
                                                           Log.d("test",
                                                                   "There was a problem downloading the data.");
                                                       }
                                                   }
                                               }
                    );
                }


                // get pic of country flag from parse server

                ParseFile flag_obj = (ParseFile) object.get("country_pic");

                // The flag download starts right after the profile download starts, without
                // waiting for it. Either may finish first, and a failure in one leaves the other
                // unaffected.
                if (flag_obj != null) {
                    flag_obj.getDataInBackground(new GetDataCallback() {
                                                 public void done(byte[] data, ParseException e) {
                                                     if (e == null) {
                                                         //Now the becomes a Bitmap:
                                                         Bitmap flag = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                         // Same decode path as the profile picture, written
                                                         // into the round flag view.
                                                         country_flag.setImageBitmap(flag);


                                                     } else {
                                                         // The message is identical to the profile-picture
                                                         // path's, so the log line alone does not show which
                                                         // download failed.
                                                         Log.d("test",
                                                                 "There was a problem downloading the data.");
                                                     }
                                                 }
                                             }
                    );
                }
            }
        });


        // Makes the root fill its parent in both directions, replacing whatever layout parameters
        // the inflated XML gave it.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The returned view becomes the fragment's view. The fragment manager places it in the
        // activity before onActivityCreated runs.
        return rootView;
    }


    // Injecting views and set values
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the view fields are set. The activity-wide findViewById
        // calls below also rely on the fragment view already being in the activity's hierarchy.
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, and neither the settings nor the challenge action would appear.
        setHasOptionsMenu(true);


        // Values come from the cached user. getInt gives 0 for a missing numeric key, so a new
        // account shows zeros rather than failing.
        ParseUser user = ParseUser.getCurrentUser();

        String str_full_name = user.getString("full_name");
        String str_country_name = user.getString("country");
        // Boxed as Integer only so the display lines can call toString. None can be null, because
        // getInt returns a primitive that is then boxed.
        Integer points = user.getInt("my_points");
        Integer subject_point = user.getInt("total_score_c");
        // championship_won is shown directly. Nothing in this class changes it.
        Integer championship_won = user.getInt("championship_won");
        Integer modules_completed = user.getInt("completed_modules_c");
        Integer total_wins = user.getInt("total_wins");
        Integer total_loss = user.getInt("total_loss");
        // Badge numbers of the three most recent awards, newest first, as written by swap_badges.
        // A value of 0 means that slot was never filled.
        Integer achivements_latest1 = user.getInt("achivements_latest1");
        Integer achivements_latest2 = user.getInt("achivements_latest2");
        Integer achivements_latest3 = user.getInt("achivements_latest3");

        // Comparing an Integer with an int expression unboxes it, so this is a numeric test.
        // Example: c_progress 7 with completed_modules_c 4 stores 6. put changes the cached user
        // at once, so find_new_badges later reads 6, while txtcompletedval below still shows the 4
        // read above.
        if (modules_completed != user.getInt("c_progress") - 1) {

            user.put("completed_modules_c", user.getInt("c_progress") - 1);
            // Saves in the background with no callback, so a failed save is not reported here and
            // the local value stays changed.
            user.saveInBackground();
        }


        // The status line is a fixed label prefix followed by my_points. The points counter and
        // the chart use total_score_c instead.
        String user_level = "PAL POINTS - " + points;

        //for cubic graph
        c_score = user.getInt("total_score_c");

        // Strings from getString are null for unset fields, and TextView shows a null text as
        // empty.
        full_name.setText(str_full_name);
        country_name.setText(str_country_name);
        user_status.setText(user_level);
        // The same total_score_c figure is plotted in the chart and tested by the Gold and Silver
        // checks.
        txtpoints.setText(subject_point.toString());
        // All five counters are converted with toString, giving plain digits with no grouping;
        // 12000 shows as "12000".
        txtchampscore.setText(championship_won.toString());
        txtcompletedval.setText(modules_completed.toString());
        txt_total_wins.setText(total_wins.toString());
        txt_total_loss.setText(total_loss.toString());


        //display latest 3 badges on dashboard   (latest badges are those which are most recently uncloked or taken by user)
        choose_latest_badge(achivements_latest1,1);
        // The slot index picks which view set and which identifier field is written. These calls
        // run before find_new_badges, so a badge awarded in this pass reaches the slots only the
        // next time the dashboard is built.
        choose_latest_badge(achivements_latest2,2);
        // Third slot. After more than three awards it holds the oldest of the last three; earlier
        // badges fall off the list.
        choose_latest_badge(achivements_latest3,3);


        // Looked up through the activity rather than the fragment's own view. This works because
        // the fragment view is already attached when this callback runs.
        final ValueLineChart mCubicValueLineChart = (ValueLineChart) getActivity().findViewById(R.id.cubiclinechart);


        final ValueLineSeries series = new ValueLineSeries ();
        // The colour given as an ARGB integer literal; it applies to the line of this one series.
        series.setColor(0xFF56B7F1);

        // A zero point on each side lets the line rise to the score and fall back, so a single
        // value draws as a peak. For a score of 1200 the points are 0, 1200 and 0, and only the
        // middle one carries the label.
        series.addPoint(new ValueLinePoint("",0f));
        series.addPoint(new ValueLinePoint("C SKILLS", c_score));
        series.addPoint(new ValueLinePoint("",0f));

        // The chart holds only this one series. Another addSeries call would draw a second line on
        // the same axes.
        mCubicValueLineChart.addSeries(series);
        // Starts the chart's entry animation after the series is added.
        mCubicValueLineChart.startAnimation();



        //button to see all earned badges
        Button see_all_badges = (Button) getActivity().findViewById(R.id.badge_all);

        // The button is found through the activity, like the chart, and needs the fragment view to
        // be attached.
        see_all_badges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the full badge list. No extras are put on the intent.
                startActivity(new Intent(getActivity(), BadgesEarned.class));


            }
        });




        // Runs the award checks after the counters and slots are drawn. Each newly met badge opens
        // its own dialog that cannot be cancelled and updates the user, and several can open in
        // one call, stacked in check order.
        find_new_badges();

        // Installed after find_new_badges, but the identifier it reads was set by the
        // choose_latest_badge calls above, and swap_badges does not change it. A tap therefore
        // describes the badge currently drawn in the slot.
        first_badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0 means choose_latest_badge never matched a badge for this slot, so the tap does
                // nothing.
                if (badge_identifier1 ==0)
                {

                }else
                {
                    // getBoolean gives false for an unset key, so the sound plays only when the
                    // setting was stored as true.
                    if (ParseUser.getCurrentUser().getBoolean("setting_sound")==true)
                    {
                        MediaPlayer mp;
                        // create prepares the player synchronously from the raw resource. A new
                        // player is made for each tap and release_sound frees it when playback
                        // ends.
                        mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                        mp.start();
                        // The listener is attached after start. A clip that finished before this
                        // line would not trigger the release.
                        mp.setOnCompletionListener(release_sound);
                    }

                    // The second argument of customView wraps the layout in a scroll view. show
                    // returns the dialog already on screen, so the lookups below find views in the
                    // inflated custom layout.
                    final MaterialDialog badge_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_achivements, true)
                            .show();
                    // The IDs must exist in dialog_achivements, or these lookups return null. The
                    // award dialogs in find_new_badges use the same IDs.
                    final TextView header_txt = (TextView) badge_dialog.findViewById(R.id.badge_header);
                    final ImageView header_img = (ImageView) badge_dialog.findViewById(R.id.header_img);
                    final TextView footer_text = (TextView) badge_dialog.findViewById(R.id.footer_txt);
                    final ImageView close_btn = (ImageView) badge_dialog.findViewById(R.id.imageView_close);
                    // The dialog_challenge layout in the menu handler uses the same button ID for
                    // a different purpose.
                    Button share_btn = (Button) badge_dialog.findViewById(R.id.button);


                    // Share text is fixed and does not name the badge. The award dialogs in
                    // find_new_badges use texts that do.
                    share_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A plain-text send intent. createChooser shows the system picker even
                            // when the user has a default app for this action.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Hi friends, I just unlocked a new badge in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            // startActivity is called on the fragment, so the chooser opens from
                            // the fragment's host activity.
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        }
                    });


                    // The close icon dismisses only this dialog. Back and outside taps still work
                    // here, unlike the award dialogs, which disable them.
                    close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing removes the dialog; a later tap builds a new one from
                            // scratch.
                            badge_dialog.dismiss();
                        }
                    });


                    // choose_latest_badge is the only writer of the identifiers and sets them only
                    // to 1 to 16, and 0 is filtered out above. One of these cases therefore always
                    // matches, and the numbering is the same one swap_badges stores.
                    switch (badge_identifier1)
                    {

                        case 1:
                                    header_txt.setText("Novice");
                                    // Dialogs use the big icon drawables, while the slots use the
                                    // smaller _ico versions.
                                    header_img.setImageResource(R.drawable.badge_novice_big_ico);
                                    footer_text.setText("Novice badge is awarded to learners, who just start their learning experience with PAL.");
                            break;

                        case 2:
                            header_txt.setText("Tortoise");
                            header_img.setImageResource(R.drawable.badge_tortoise_big_ico);
                            footer_text.setText("Tortoise Badge is awarded when the lerner slowly moves to the 3 WINS.");
                            break;

                        case 3:
                            header_txt.setText("Lemon");
                            header_img.setImageResource(R.drawable.badge_lemon_big_ico);
                            footer_text.setText("Loosing is sour, three losses could help you earn at-least a lemon badge.");
                            break;

                        case 4:
                            header_txt.setText("Einstein");
                            header_img.setImageResource(R.drawable.badge_einstein_big_ico);
                            footer_text.setText("Victory over 30 matches will help you earn this badge, you must be the next upcoming einstein.");
                            break;

                        case 5:
                            header_txt.setText("Black Hole");
                            header_img.setImageResource(R.drawable.badge_black_big_ico);
                            footer_text.setText("Loosing over 30 matches will help you earn this badge, losses could be as dark black holes.");
                            break;

                        case 6:
                            header_txt.setText("Looper");
                            header_img.setImageResource(R.drawable.badge_loop_big_ico);
                            footer_text.setText("You can earn this badge when your total win and loss cross over 40.");
                            break;

                        case 7:
                            header_txt.setText("Gold");
                            header_img.setImageResource(R.drawable.badge_gold_big_ico);
                            footer_text.setText("You can earn this badge when you have crossed the total points of 10000.");
                            break;

                        case 8:
                            header_txt.setText("Silver");
                            header_img.setImageResource(R.drawable.badge_silver_big_ico);
                            footer_text.setText("You can earn this badge when you have crossed the total points of 5000.");
                            break;

                        case 9:
                            header_txt.setText("Three Peat");
                            header_img.setImageResource(R.drawable.badge_three_big_ico);
                            footer_text.setText("You can earn this badge when you have completed 3 modules.");
                            break;

                        case 10:
                            header_txt.setText("Fighter");
                            header_img.setImageResource(R.drawable.badge_fighter_big_ico);
                            footer_text.setText("You can earn this badge when you have equal number of wins and losses.");
                            break;

                        case 11:
                            header_txt.setText("Legend");
                            header_img.setImageResource(R.drawable.badge_legend_big_ico);
                            footer_text.setText("You can earn this badge when you have equal crossed 100 Wins.");
                            break;

                        case 12:
                            header_txt.setText("C Master");
                            header_img.setImageResource(R.drawable.badge_cmaster_big_ico);
                            footer_text.setText("You can earn this badge when you have completed C Programming course.");
                            break;

                        case 13:
                            header_txt.setText("Accuracy Skill");
                            header_img.setImageResource(R.drawable.badge_accuracy_big_ico);
                            footer_text.setText("You can earn this badge when you have accuracy index greater than 80%");
                            break;

                        case 14:
                            header_txt.setText("Programming Skill");
                            header_img.setImageResource(R.drawable.badge_programming_big_ico);
                            footer_text.setText("You can earn this badge when you have programming index greater than 80%");
                            break;

                        case 15:
                            header_txt.setText("Reasoning Skill");
                            header_img.setImageResource(R.drawable.badge_reasoning_big_ico);
                            footer_text.setText("You can earn this badge when you have reasoning index greater than 80%");
                            break;

                        case 16:
                            header_txt.setText("Champion");
                            header_img.setImageResource(R.drawable.badge_champion_big_ico);
                            footer_text.setText("You earn this badge when all modules are completed.");
                            break;

                    }

                    // Set after show, when the dialog's window exists. A transparent window
                    // background leaves only the custom layout's own background visible.
                    badge_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                }
            }
        });



        // Same behaviour as the first slot, keyed on badge_identifier2.
        second_badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means nothing was drawn into the second slot.
                if (badge_identifier2 ==0)
                {

                }else
                {
                    // Same sound rule as the first slot: a new player per tap, released on
                    // completion.
                    if (ParseUser.getCurrentUser().getBoolean("setting_sound")==true)
                    {
                        MediaPlayer mp;
                        mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                        mp.start();
                        mp.setOnCompletionListener(release_sound);
                    }

                    // A new dialog is built for each tap. The views looked up below belong to this
                    // instance only.
                    final MaterialDialog badge_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_achivements, true)
                            .show();
                    final TextView header_txt = (TextView) badge_dialog.findViewById(R.id.badge_header);
                    final ImageView header_img = (ImageView) badge_dialog.findViewById(R.id.header_img);
                    final TextView footer_text = (TextView) badge_dialog.findViewById(R.id.footer_txt);
                    final ImageView close_btn = (ImageView) badge_dialog.findViewById(R.id.imageView_close);
                    Button share_btn = (Button) badge_dialog.findViewById(R.id.button);


                    share_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Hi friends, I just unlocked a new badge in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        }
                    });


                    close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            badge_dialog.dismiss();
                        }
                    });


                    // With slots filled newest first, this is the second most recent badge as of
                    // the last time the dashboard was built.
                    switch (badge_identifier2)
                    {

                        case 1:
                            header_txt.setText("Novice");
                            header_img.setImageResource(R.drawable.badge_novice_big_ico);
                            footer_text.setText("Novice badge is awarded to learners, who just start their learning experience with PAL.");
                            break;

                        case 2:
                            header_txt.setText("Tortoise");
                            header_img.setImageResource(R.drawable.badge_tortoise_big_ico);
                            footer_text.setText("Tortoise Badge is awarded when the lerner slowly moves to the 3 WINS.");
                            break;

                        case 3:
                            header_txt.setText("Lemon");
                            header_img.setImageResource(R.drawable.badge_lemon_big_ico);
                            footer_text.setText("Loosing is sour, three losses could help you earn at-least a lemon badge.");
                            break;

                        case 4:
                            header_txt.setText("Einstein");
                            header_img.setImageResource(R.drawable.badge_einstein_big_ico);
                            footer_text.setText("Victory over 30 matches will help you earn this badge, you must be the next upcoming einstein.");
                            break;

                        case 5:
                            header_txt.setText("Black Hole");
                            header_img.setImageResource(R.drawable.badge_black_big_ico);
                            footer_text.setText("Loosing over 30 matches will help you earn this badge, losses could be as dark black holes.");
                            break;

                        case 6:
                            header_txt.setText("Looper");
                            header_img.setImageResource(R.drawable.badge_loop_big_ico);
                            footer_text.setText("You can earn this badge when your total win and loss cross over 40.");
                            break;

                        case 7:
                            header_txt.setText("Gold");
                            header_img.setImageResource(R.drawable.badge_gold_big_ico);
                            footer_text.setText("You can earn this badge when you have crossed the total points of 10000.");
                            break;

                        case 8:
                            header_txt.setText("Silver");
                            header_img.setImageResource(R.drawable.badge_silver_big_ico);
                            footer_text.setText("You can earn this badge when you have crossed the total points of 5000.");
                            break;

                        case 9:
                            header_txt.setText("Three Peat");
                            header_img.setImageResource(R.drawable.badge_three_big_ico);
                            footer_text.setText("You can earn this badge when you have completed 3 modules.");
                            break;

                        case 10:
                            header_txt.setText("Fighter");
                            header_img.setImageResource(R.drawable.badge_fighter_big_ico);
                            footer_text.setText("You can earn this badge when you have equal number of wins and losses.");
                            break;

                        case 11:
                            header_txt.setText("Legend");
                            header_img.setImageResource(R.drawable.badge_legend_big_ico);
                            footer_text.setText("You can earn this badge when you have equal crossed 100 Wins.");
                            break;

                        case 12:
                            header_txt.setText("C Master");
                            header_img.setImageResource(R.drawable.badge_cmaster_big_ico);
                            footer_text.setText("You can earn this badge when you have completed C Programming course.");
                            break;

                        case 13:
                            header_txt.setText("Accuracy Skill");
                            header_img.setImageResource(R.drawable.badge_accuracy_big_ico);
                            footer_text.setText("You can earn this badge when you have accuracy index greater than 80%");
                            break;

                        case 14:
                            header_txt.setText("Programming Skill");
                            header_img.setImageResource(R.drawable.badge_programming_big_ico);
                            footer_text.setText("You can earn this badge when you have programming index greater than 80%");
                            break;

                        case 15:
                            header_txt.setText("Reasoning Skill");
                            header_img.setImageResource(R.drawable.badge_reasoning_big_ico);
                            footer_text.setText("You can earn this badge when you have reasoning index greater than 80%");
                            break;

                        case 16:
                            header_txt.setText("Champion");
                            header_img.setImageResource(R.drawable.badge_champion_big_ico);
                            footer_text.setText("You earn this badge when all modules are completed.");
                            break;

                    }

                    // Same transparent background step as the first slot, applied after show.
                    badge_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                }
            }
        });




        // Third slot handler, keyed on badge_identifier3 and otherwise identical to the first two.
        third_badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 leaves the third slot inert. This is the state until a user has at least three
                // recorded awards.
                if (badge_identifier3 ==0)
                {

                }else
                {
                    if (ParseUser.getCurrentUser().getBoolean("setting_sound")==true)
                    {
                        MediaPlayer mp;
                        mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                        mp.start();
                        mp.setOnCompletionListener(release_sound);
                    }

                    // A fresh dialog per tap, like the other two slots.
                    final MaterialDialog badge_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_achivements, true)
                            .show();
                    final TextView header_txt = (TextView) badge_dialog.findViewById(R.id.badge_header);
                    final ImageView header_img = (ImageView) badge_dialog.findViewById(R.id.header_img);
                    final TextView footer_text = (TextView) badge_dialog.findViewById(R.id.footer_txt);
                    final ImageView close_btn = (ImageView) badge_dialog.findViewById(R.id.imageView_close);
                    Button share_btn = (Button) badge_dialog.findViewById(R.id.button);


                    share_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Hi friends, I just unlocked a new badge in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        }
                    });


                    close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            badge_dialog.dismiss();
                        }
                    });


                    // The third slot's badge number. A newer award pushes this value out in
                    // swap_badges.
                    switch (badge_identifier3)
                    {

                        case 1:
                            header_txt.setText("Novice");
                            header_img.setImageResource(R.drawable.badge_novice_big_ico);
                            footer_text.setText("Novice badge is awarded to learners, who just start their learning experience with PAL.");
                            break;

                        case 2:
                            header_txt.setText("Tortoise");
                            header_img.setImageResource(R.drawable.badge_tortoise_big_ico);
                            footer_text.setText("Tortoise Badge is awarded when the lerner slowly moves to the 3 WINS.");
                            break;

                        case 3:
                            header_txt.setText("Lemon");
                            header_img.setImageResource(R.drawable.badge_lemon_big_ico);
                            footer_text.setText("Loosing is sour, three losses could help you earn at-least a lemon badge.");
                            break;

                        case 4:
                            header_txt.setText("Einstein");
                            header_img.setImageResource(R.drawable.badge_einstein_big_ico);
                            footer_text.setText("Victory over 30 matches will help you earn this badge, you must be the next upcoming einstein.");
                            break;

                        case 5:
                            header_txt.setText("Black Hole");
                            header_img.setImageResource(R.drawable.badge_black_big_ico);
                            footer_text.setText("Loosing over 30 matches will help you earn this badge, losses could be as dark black holes.");
                            break;

                        case 6:
                            header_txt.setText("Looper");
                            header_img.setImageResource(R.drawable.badge_loop_big_ico);
                            footer_text.setText("You can earn this badge when your total win and loss cross over 40.");
                            break;

                        case 7:
                            header_txt.setText("Gold");
                            header_img.setImageResource(R.drawable.badge_gold_big_ico);
                            footer_text.setText("You can earn this badge when you have crossed the total points of 10000.");
                            break;

                        case 8:
                            header_txt.setText("Silver");
                            header_img.setImageResource(R.drawable.badge_silver_big_ico);
                            footer_text.setText("You can earn this badge when you have crossed the total points of 5000.");
                            break;

                        case 9:
                            header_txt.setText("Three Peat");
                            header_img.setImageResource(R.drawable.badge_three_big_ico);
                            footer_text.setText("You can earn this badge when you have completed 3 modules.");
                            break;

                        case 10:
                            header_txt.setText("Fighter");
                            header_img.setImageResource(R.drawable.badge_fighter_big_ico);
                            footer_text.setText("You can earn this badge when you have equal number of wins and losses.");
                            break;

                        case 11:
                            header_txt.setText("Legend");
                            header_img.setImageResource(R.drawable.badge_legend_big_ico);
                            footer_text.setText("You can earn this badge when you have equal crossed 100 Wins.");
                            break;

                        case 12:
                            header_txt.setText("C Master");
                            header_img.setImageResource(R.drawable.badge_cmaster_big_ico);
                            footer_text.setText("You can earn this badge when you have completed C Programming course.");
                            break;

                        case 13:
                            header_txt.setText("Accuracy Skill");
                            header_img.setImageResource(R.drawable.badge_accuracy_big_ico);
                            footer_text.setText("You can earn this badge when you have accuracy index greater than 80%");
                            break;

                        case 14:
                            header_txt.setText("Programming Skill");
                            header_img.setImageResource(R.drawable.badge_programming_big_ico);
                            footer_text.setText("You can earn this badge when you have programming index greater than 80%");
                            break;

                        case 15:
                            header_txt.setText("Reasoning Skill");
                            header_img.setImageResource(R.drawable.badge_reasoning_big_ico);
                            footer_text.setText("You can earn this badge when you have reasoning index greater than 80%");
                            break;

                        case 16:
                            header_txt.setText("Champion");
                            header_img.setImageResource(R.drawable.badge_champion_big_ico);
                            footer_text.setText("You earn this badge when all modules are completed.");
                            break;

                    }

                    // Same background step as the other slot dialogs.
                    badge_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                }
            }
        });




        //button for details of analytical account
        Button deatil_analytics = (Button) getActivity().findViewById(R.id.detail_analtics);

        // Found through the activity, which needs the fragment view already attached.
        deatil_analytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the analytics screen with no extras.
                startActivity(new Intent(getActivity(),User_Analytics.class));

            }
        });

    }

    // button in options menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs only because setHasOptionsMenu(true) was called in onActivityCreated. The items
        // come from menu_dashboard.
        super.onCreateOptionsMenu(menu, inflater);

        //Inflate menu and set visible.
        inflater.inflate(R.menu.menu_dashboard, menu);

        MenuItem settings = menu.findItem(R.id.menu_settings);
        // Made visible explicitly, so the item shows even if the menu resource hides it.
        settings.setVisible(true);
    }


    //menu option selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every call ends by returning true, so any item that reaches this fragment is treated as
        // consumed, including IDs not handled in this switch.
        switch (item.getItemId()) {
            case R.id.menu_championship:

                // The challenge dialog has no cancel lock, so back and outside taps close it as
                // well as the close icon.
                final MaterialDialog challenge = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_challenge, true)
                        .show();

                // Set to "C" each time the dialog opens, before the opponent button's listener
                // exists.
                course_select = "C";

                // The window background is cleared after show, the same way as in the badge
                // dialogs.
                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                //play sound if enabled in settings
                if (ParseUser.getCurrentUser().getBoolean("setting_sound")==true)
                {
                    // A new player per opening of the dialog, released on completion by
                    // release_sound.
                    MediaPlayer mp;
                    mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(release_sound);

                }

                // The close icon uses the same ID as in dialog_achivements, here looked up in
                // dialog_challenge.
                final ImageView close_btn = (ImageView) challenge.findViewById(R.id.imageView_close);
                // The generic button ID, here the opponent button of dialog_challenge.
                Button find_opponent = (Button) challenge.findViewById(R.id.button);


                // Closes only the challenge dialog. A loader started below is not affected.
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });


                // Each press creates a new loader and a new delayed fetch. A second press while a
                // fetch is pending replaces load_dialog with the new loader.
                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Reached only when course_select is empty. In this class it is set to "C"
                        // before this listener is created.
                        if (course_select.equals("")) {

                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();

                        } else {
                            // Stored in the field so the delayed callback can dismiss it.
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();

                            // The spinner does not animate by itself; start must be called after
                            // the dialog is shown.
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            // Both locks stop the user from dismissing the loader by outside tap
                            // or back key, so only the callback below can close it.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);


                            // A Handler created here binds to the main thread's looper and runs
                            // the runnable after 1000 milliseconds. The fetch only starts after
                            // that delay, so the loader shows for at least one second.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Reads one LIMIT_PAL row by a fixed object ID. The match
                                    // settings come from its BOT_USER and C_QUESTION_LIMIT fields.
                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");

                                    // Asynchronous again: the callback runs when the server
                                    // answers, while the loader stays up in the meantime.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject object, ParseException e) {
                                            // On success both values are read as strings and
                                            // forwarded unchanged to the match activity.
                                            if (e == null) {
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT = object.getString("C_QUESTION_LIMIT");


                                                // Always true here: this branch runs only when
                                                // course_select was not empty, and the only
                                                // non-empty value the class gives it is "C".
                                                if (course_select.equals("C")) {

                                                    // Both dialogs are closed before the activity is
                                                    // finished below.
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();
                                                    Intent intent = new Intent(getActivity(), Challenge_MainActivity.class);

                                                    intent.putExtra("challenge_name", "C");
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // CLEAR_TOP removes activities above an existing
                                                    // instance of the target in the task.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    // Ends the activity hosting this dashboard, so back
                                                    // from the match does not return to this instance.
                                                    getActivity().finish();

                                                }




                                            } else {
                                                // something went wrong
                                                load_dialog.dismiss();

                                                // Any fetch error shows the same no-opponent
                                                // message. The challenge dialog stays open, so the
                                                // user can press again.
                                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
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

                // Breaks out so the settings case does not also run.
                break;


            // Settings is the only other item handled here.
            case R.id.menu_settings:

                // Settings opens as a new activity on top, leaving the dashboard in place.
                startActivity(new Intent(getActivity(), Setting.class));
                break;
        }

        // Menu items that match neither case also reach this return and are consumed without any
        // action.
        return true;
    }



    //CHOOSE LATEST BADGE
    public void choose_latest_badge(int val,int index) {

          // val picks the badge and index picks the slot (1, 2 or 3) and its identifier field.
          // Example: val 7 with index 2 writes "Gold", the small gold icon and badge_identifier2 =
          // 7. For an index outside 1 to 3, the matching case finds no branch and nothing changes.
          switch (val) {

            case 1:   /*novice badge */

              // The same three-way index test repeats in every case, so adding a slot means
              // touching all sixteen cases and the default.
              if(index==1)
              {
                  badge_identifier1 =1;
                  txt_badge_1.setText("Novice");
                  img_badge_1.setImageResource(R.drawable.badge_novice_ico);
              }else if(index==2)
              {
                  badge_identifier2 =1;
                  txt_badge_2.setText("Novice");
                  img_badge_2.setImageResource(R.drawable.badge_novice_ico);
              }else if(index==3)
              {
                  badge_identifier3 =1;
                  txt_badge_3.setText("Novice");
                  img_badge_3.setImageResource(R.drawable.badge_novice_ico);
              }

              break;

            // Number 2 in the shared numbering. find_new_badges passes the same number to
            // swap_badges when it awards Tortoise.
            case 2: /*tortoise badge*/

                if(index==1)
                {
                    badge_identifier1 =2;
                    txt_badge_1.setText("Tortoise");
                    img_badge_1.setImageResource(R.drawable.badge_tortoise_ico);
                }else if(index==2)
                {
                    badge_identifier2 =2;
                    txt_badge_2.setText("Tortoise");
                    img_badge_2.setImageResource(R.drawable.badge_tortoise_ico);
                }else if(index==3)
                {
                    badge_identifier3 =2;
                    txt_badge_3.setText("Tortoise");
                    img_badge_3.setImageResource(R.drawable.badge_tortoise_ico);
                }

              break;

            case 3: /* LEMON badge */

                if(index==1)
                {
                    badge_identifier1 =3;
                    txt_badge_1.setText("Lemon");
                    img_badge_1.setImageResource(R.drawable.badge_lemon_ico);
                }else if(index==2)
                {
                    badge_identifier2 =3;
                    txt_badge_2.setText("Lemon");
                    img_badge_2.setImageResource(R.drawable.badge_lemon_ico);
                }else if(index==3)
                {
                    badge_identifier3 =3;
                    txt_badge_3.setText("Lemon");
                    img_badge_3.setImageResource(R.drawable.badge_lemon_ico);
                }
              break;

            case 4:  /* Einstein Badge */

                if(index==1)
                {
                    badge_identifier1 =4;
                    txt_badge_1.setText("Einstein");
                    img_badge_1.setImageResource(R.drawable.badge_einstein_ico);
                }else if(index==2)
                {
                    badge_identifier2 =4;
                    txt_badge_2.setText("Einstein");
                    img_badge_2.setImageResource(R.drawable.badge_einstein_ico);
                }else if(index==3)
                {
                    badge_identifier3 =4;
                    txt_badge_3.setText("Einstein");
                    img_badge_3.setImageResource(R.drawable.badge_einstein_ico);
                }
                break;

            case 5: /* Black hole badge*/

                if(index==1)
                {
                    badge_identifier1 =5;
                    txt_badge_1.setText("Black Hole");
                    img_badge_1.setImageResource(R.drawable.badge_black_ico);
                }else if(index==2)
                {
                    badge_identifier2 =5;
                    txt_badge_2.setText("Black Hole");
                    img_badge_2.setImageResource(R.drawable.badge_black_ico);
                }else if(index==3)
                {
                    badge_identifier3 =5;
                    txt_badge_3.setText("Black Hole");
                    img_badge_3.setImageResource(R.drawable.badge_black_ico);
                }
              break;

            case 6: /* LOOPER badge */

                if(index==1)
                {
                    badge_identifier1 =6;
                    txt_badge_1.setText("Looper");
                    img_badge_1.setImageResource(R.drawable.badge_loop_ico);
                }else if(index==2)
                {
                    badge_identifier2 =6;
                    txt_badge_2.setText("Looper");
                    img_badge_2.setImageResource(R.drawable.badge_loop_ico);
                }else if(index==3)
                {
                    badge_identifier3 =6;
                    txt_badge_3.setText("Looper");
                    img_badge_3.setImageResource(R.drawable.badge_loop_ico);
                }
                break;

            case 7: /* GOLD badge */

                if(index==1)
                {
                    badge_identifier1 =7;
                    txt_badge_1.setText("Gold");
                    img_badge_1.setImageResource(R.drawable.badge_gold_ico);
                }else if(index==2)
                {
                    badge_identifier2 =7;
                    txt_badge_2.setText("Gold");
                    img_badge_2.setImageResource(R.drawable.badge_gold_ico);
                }else if(index==3)
                {
                    badge_identifier3 =7;
                    txt_badge_3.setText("Gold");
                    img_badge_3.setImageResource(R.drawable.badge_gold_ico);
                }

                break;

            case 8: /* SILVER badge */


                if(index==1)
                {
                    badge_identifier1 =8;
                    txt_badge_1.setText("Silver");
                    img_badge_1.setImageResource(R.drawable.badge_silver_ico);
                }else if(index==2)
                {
                    badge_identifier2 =8;
                    txt_badge_2.setText("Silver");
                    img_badge_2.setImageResource(R.drawable.badge_silver_ico);
                }else if(index==3)
                {
                    badge_identifier3 =8;
                    txt_badge_3.setText("Silver");
                    img_badge_3.setImageResource(R.drawable.badge_silver_ico);
                }

                break;

            case 9: /* three peat badge */


                if(index==1)
                {
                    badge_identifier1 =9;
                    txt_badge_1.setText("Three Peat");
                    img_badge_1.setImageResource(R.drawable.badge_three_ico);
                }else if(index==2)
                {
                    badge_identifier2 =9;
                    txt_badge_2.setText("Three Peat");
                    img_badge_2.setImageResource(R.drawable.badge_three_ico);
                }else if(index==3)
                {
                    badge_identifier3 =9;
                    txt_badge_3.setText("Three Peat");
                    img_badge_3.setImageResource(R.drawable.badge_three_ico);
                }
                break;

            case 10: /* FIGHTER badge */


                if(index==1)
                {
                    badge_identifier1 =10;
                    txt_badge_1.setText("Fighter");
                    img_badge_1.setImageResource(R.drawable.badge_fighter_ico);
                }else if(index==2)
                {
                    badge_identifier2 =10;
                    txt_badge_2.setText("Fighter");
                    img_badge_2.setImageResource(R.drawable.badge_fighter_ico);
                }else if(index==3)
                {
                    badge_identifier3 =10;
                    txt_badge_3.setText("Fighter");
                    img_badge_3.setImageResource(R.drawable.badge_fighter_ico);
                }
                break;

            case 11: /* legend badge */


                if(index==1)
                {
                    badge_identifier1 =11;
                    txt_badge_1.setText("Legend");
                    img_badge_1.setImageResource(R.drawable.badge_legend_ico);
                }else if(index==2)
                {
                    badge_identifier2 =11;
                    txt_badge_2.setText("Legend");
                    img_badge_2.setImageResource(R.drawable.badge_legend_ico);
                }else if(index==3)
                {
                    badge_identifier3 =11;
                    txt_badge_3.setText("Legend");
                    img_badge_3.setImageResource(R.drawable.badge_legend_ico);
                }
                break;

            // Number 12, stored when find_new_badges awards C Master.
            case 12: /* CMASTER badge */


                if(index==1)
                {
                    badge_identifier1 =12;
                    // The slot title here is upper case, while the dialog header for the same
                    // badge reads "C Master".
                    txt_badge_1.setText("C MASTER");
                    img_badge_1.setImageResource(R.drawable.badge_cmaster_ico);
                }else if(index==2)
                {
                    badge_identifier2 =12;
                    txt_badge_2.setText("C MASTER");
                    img_badge_2.setImageResource(R.drawable.badge_cmaster_ico);
                }else if(index==3)
                {
                    badge_identifier3 =12;
                    txt_badge_3.setText("C MASTER");
                    img_badge_3.setImageResource(R.drawable.badge_cmaster_ico);
                }
                break;

            case 13: /* ACCURACY badge */


                if(index==1)
                {
                    badge_identifier1 =13;
                    txt_badge_1.setText("Accuracy Skill");
                    img_badge_1.setImageResource(R.drawable.badge_accuracy_ico);
                }else if(index==2)
                {
                    badge_identifier2 =13;
                    txt_badge_2.setText("Accuracy Skill");
                    img_badge_2.setImageResource(R.drawable.badge_accuracy_ico);
                }else if(index==3)
                {
                    badge_identifier3 =13;
                    txt_badge_3.setText("Accuracy Skill");
                    img_badge_3.setImageResource(R.drawable.badge_accuracy_ico);
                }
                break;

            case 14: /* programming badge */


                if(index==1)
                {
                    badge_identifier1 =14;
                    txt_badge_1.setText("Programming Skill");
                    img_badge_1.setImageResource(R.drawable.badge_programming_ico);
                }else if(index==2)
                {
                    badge_identifier2 =14;
                    txt_badge_2.setText("Programming Skill");
                    img_badge_2.setImageResource(R.drawable.badge_programming_ico);
                }else if(index==3)
                {
                    badge_identifier3 =14;
                    txt_badge_3.setText("Programming Skill");
                    img_badge_3.setImageResource(R.drawable.badge_programming_ico);
                }
                break;

            case 15: /* reasoning badge */

                if(index==1)
                {
                    badge_identifier1 =15;
                    txt_badge_1.setText("Reasoning Skill");
                    img_badge_1.setImageResource(R.drawable.badge_reasoning_ico);
                }else if(index==2)
                {
                    badge_identifier2 =15;
                    txt_badge_2.setText("Reasoning Skill");
                    img_badge_2.setImageResource(R.drawable.badge_reasoning_ico);
                }else if(index==3)
                {
                    badge_identifier3 =15;
                    txt_badge_3.setText("Reasoning Skill");
                    img_badge_3.setImageResource(R.drawable.badge_reasoning_ico);
                }
                break;

            case 16: /* CHAMPION badge */

                if(index==1)
                {
                    badge_identifier1 =16;
                    txt_badge_1.setText("Champion");
                    img_badge_1.setImageResource(R.drawable.badge_champion_ico);
                }else if(index==2)
                {
                    badge_identifier2 =16;
                    txt_badge_2.setText("Champion");
                    img_badge_2.setImageResource(R.drawable.badge_champion_ico);
                }else if(index==3)
                {
                    badge_identifier3 =16;
                    txt_badge_3.setText("Champion");
                    img_badge_3.setImageResource(R.drawable.badge_champion_ico);
                }
                break;


            // Numbers outside 1 to 16, including 0 for an empty slot, only blank the title. The
            // icon keeps the layout's image and the identifier keeps its earlier value, which is 0
            // on a new fragment.
            default:

                // The slot index again picks which title is cleared. An index outside 1 to 3
                // clears nothing.
                if(index==1)
                {
                    txt_badge_1.setText("");
                }else if(index==2)
                {
                    txt_badge_2.setText("");
                }else if(index==3)
                {
                    txt_badge_3.setText("");
                }

                break;
        }

    }



    /*<=====================================================> FIND NEW NEW BADEGS <=====================================================> */


    void find_new_badges()
    {

        // All NOTE: WILL SHOW BADGES TO USER, IF NOT EARNED BEFORE

        ParseUser current_user = ParseUser.getCurrentUser();



        // NOVICE BADGE
        if (current_user.getBoolean("b_novice")==false)
        {


            // Sixteen checks run in a fixed order. Each is guarded by its b_ flag, so a badge is
            // awarded once per account, and each award calls swap_badges, so the last award of a
            // pass ends up in slot one. Novice has no threshold, so a new account gets it on its
            // first dashboard visit.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            // Every award dialog uses the same dialog_achivements layout as the slot dialogs. Only
            // the share text names the specific badge.
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            // The share text names NOVICE; the other award blocks differ only in the badge name
            // inside the text.
            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named NOVICE in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });



            // The close icon is the only way out of an award dialog, because both cancel routes
            // are disabled below.
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            // The window background is cleared after show, like the slot dialogs.
            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            // Outside taps and the back key are both disabled, so the dialog cannot be dismissed
            // by accident.
            badge_ico.setCancelable(false);


            // Texts and the icon are set after show. The dialog is already visible, and these
            // calls update it in place.
            icon.setImageResource(R.drawable.badge_novice_big_ico);
            header_txt.setText("Novice");
            footer_txt.setText("Novice badge is awarded to learners, who just start their learning experience with PAL.");
            // The flag is set on the cached user before swap_badges runs, so the save inside
            // swap_badges already carries it.
            current_user.put("b_novice",true);
            // Pushes badge 1 into slot one. For a new account the slots go from 0, 0, 0 to 1, 0,
            // 0.
            swap_badges(1);
            // A second background save. The earlier save inside swap_badges already carried the
            // flag and slot changes.
            current_user.saveInBackground();
        }



        //TORTOISE BADGE
        if (current_user.getInt("total_wins")>3 && current_user.getBoolean("b_tortoise")==false)
        {

            // Tortoise needs total_wins above 3, so 4 wins is the first count that qualifies and 3
            // wins does not.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);

            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named TORTOISE in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });



            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);


            icon.setImageResource(R.drawable.badge_tortoise_big_ico);
            header_txt.setText("Tortoise");
            footer_txt.setText("Tortoise Badge is awarded when the lerner slowly moves to the 3 WINS.");
            // The flag makes this block skip on later visits, even though the win count stays
            // above 3.
            current_user.put("b_tortoise",true);
            swap_badges(2);
            current_user.saveInBackground();

        }



        //CHECKING LEMON BADGE

        if (current_user.getInt("total_loss")>3 && current_user.getBoolean("b_lemon")==false)
        {


            // Lemon mirrors Tortoise on losses: it needs total_loss of 4 or more.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named LEMON in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);


            icon.setImageResource(R.drawable.badge_lemon_big_ico);
            header_txt.setText("Lemon");
            footer_txt.setText("Loosing is sour, three losses could help you earn at-least a lemon badge.");
            // The Lemon flag blocks a repeat. Its slot number 3 is pushed in the line after.
            current_user.put("b_lemon",true);
            swap_badges(3);
            current_user.saveInBackground();

        }


        //CHECKING EINSTIEN BADGE

        if (current_user.getInt("total_wins")>30 && current_user.getBoolean("b_einstein")==false)
        {

            // Einstein needs more than 30 wins. Example: a user with slots 1, 0, 0 who reaches 31
            // wins between visits gets Tortoise then Einstein in one pass, leaving slots 4, 2, 1.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named EINSTEIN in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);


            icon.setImageResource(R.drawable.badge_einstein_big_ico);
            header_txt.setText("Einstein");
            footer_txt.setText("Victory over 30 matches will help you earn this badge, you must be the next upcoming einstein.");
            current_user.put("b_einstein",true);
            // Einstein's number 4 goes into slot one, pushing the rest down one place.
            swap_badges(4);
            current_user.saveInBackground();
        }


 // CHECKING BLACK HOLE BADGE

        if (current_user.getInt("total_loss")>30 && current_user.getBoolean("b_black_hole")==false)
        {

            // Black Hole needs total_loss above 30; it is the loss-side counterpart of Einstein.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named BLACK HOLE in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_black_big_ico);
            header_txt.setText("Black Hole");
            footer_txt.setText("Loosing over 30 matches will help you earn this badge, losses could be as dark black holes.");
            current_user.put("b_black_hole",true);
            swap_badges(5);
            current_user.saveInBackground();

        }


        // CHECKING LOOPER BADGE
        if (current_user.getInt("total_wins")>40 && current_user.getInt("total_loss")>40 && current_user.getBoolean("b_looper")==false)
        {

            // Looper tests each counter on its own, above 40. Example: 41 wins with 41 losses
            // qualifies, but 80 wins with 10 losses does not.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named LOOPER in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });



            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_loop_big_ico);
            header_txt.setText("Looper");
            footer_txt.setText("You can earn this badge when your total win and loss cross over 40.");
            current_user.put("b_looper",true);
            // Looper's number 6 is pushed after its flag is set.
            swap_badges(6);
            current_user.saveInBackground();

        }




        //CHECKING GOLD BAGDE
        if (current_user.getInt("total_score_c")>10000 && current_user.getBoolean("b_gold")==false)
        {
            // Gold and Silver both test total_score_c, with Gold checked first. A score of 10001
            // earns both in one pass, and because Silver is checked second it lands in slot one
            // with Gold in slot two.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named GOLD in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });



            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_gold_big_ico);
            header_txt.setText("Gold");
            footer_txt.setText("You can earn this badge when you have crossed the total points of 10000.");
            current_user.put("b_gold",true);
            // Gold's number 7 is pushed before the Silver check runs, so that check sees the
            // updated slots.
            swap_badges(7);
            current_user.saveInBackground();
        }



        // CHECKING SILVER BADEGE

        if (current_user.getInt("total_score_c")>5000 && current_user.getBoolean("b_silver")==false)
        {
            // Silver needs total_score_c above 5000. Scores from 5001 to 10000 earn Silver alone.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named SILVER in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });



            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_silver_big_ico);
            header_txt.setText("Silver");
            footer_txt.setText("You can earn this badge when you have crossed the total points of 5000.");
            current_user.put("b_silver",true);
            // Silver's number 8 goes into slot one.
            swap_badges(8);
            current_user.saveInBackground();

        }


        //CHECKING THREEPEAT BADGE
        if (current_user.getInt("completed_modules_c")>3 && current_user.getBoolean("b_three_peat")==false)
        {

            // Three Peat reads completed_modules_c, which onActivityCreated may have just
            // corrected to c_progress minus one. It needs 4 or more.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named THREE PEAT in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_three_big_ico);
            header_txt.setText("Three Peat");
            footer_txt.setText("You can earn this badge when you have completed 3 modules.");
            current_user.put("b_three_peat",true);
            swap_badges(9);
            current_user.saveInBackground();
        }


        //FIGHTER BADEGE
        if (current_user.getInt("total_wins")==current_user.getInt("total_loss") && current_user.getBoolean("b_fighter")==false && current_user.getInt("total_wins")>10)
        {
            // Fighter needs equal wins and losses and more than 10 wins. 11 and 11 qualifies,
            // while 10 and 10, or 12 and 11, do not.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named FIGHTER in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });



            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_fighter_big_ico);
            header_txt.setText("Fighter");
            footer_txt.setText("You can earn this badge when you have equal number of wins and losses.");
            current_user.put("b_fighter",true);
            swap_badges(10);
            current_user.saveInBackground();

        }


        //LEGEND BADGE

         if (current_user.getInt("total_wins")>100  && current_user.getBoolean("b_legend")==false)
         {

             // Legend needs more than 100 wins. A user passing 3, 30 and 100 between visits gets
             // Tortoise, Einstein and Legend together, each guarded by its own flag.
             final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                     .customView(R.layout.dialog_achivements, true)
                     .show();
             final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
             final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
             final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
             final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
             Button share_btn = (Button) badge_ico.findViewById(R.id.button);

             share_btn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                     sharingIntent.setType("text/plain");
                     String shareBody = "Hi friends, I just unlocked a new badge named LEGEND in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                     sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                     startActivity(Intent.createChooser(sharingIntent, "Share via"));
                 }
             });


             close_btn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     badge_ico.dismiss();
                 }
             });

             badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
             badge_ico.setCanceledOnTouchOutside(false);
             badge_ico.setCancelable(false);

             icon.setImageResource(R.drawable.badge_legend_big_ico);
             header_txt.setText("Legend");
             footer_txt.setText("You can earn this badge when you have equal crossed 100 Wins.");
             current_user.put("b_legend",true);
             swap_badges(11);
             current_user.saveInBackground();

         }



        // C MASTER BADGE
         if (current_user.getInt("c_progress")>23 && current_user.getBoolean("b_c")==false)
         {
             // C Master needs c_progress above 23, a test the Champion check repeats.
             final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                     .customView(R.layout.dialog_achivements, true)
                     .show();
             final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
             final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
             final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
             final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
             Button share_btn = (Button) badge_ico.findViewById(R.id.button);

             share_btn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                     sharingIntent.setType("text/plain");
                     String shareBody = "Hi friends, I just unlocked a new badge named C MASTER in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                     sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                     startActivity(Intent.createChooser(sharingIntent, "Share via"));
                 }
             });



             close_btn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     badge_ico.dismiss();
                 }
             });

             badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
             badge_ico.setCanceledOnTouchOutside(false);
             badge_ico.setCancelable(false);

             icon.setImageResource(R.drawable.badge_cmaster_big_ico);
             header_txt.setText("C Master");
             footer_txt.setText("You can earn this badge when you have completed C Programming course.");
             current_user.put("b_c",true);
             swap_badges(12);
             current_user.saveInBackground();

         }

        //========================> EARNING NEW BADGES ON ACCURACY, REASONING , PROGRAMMING BEHALF OF ANALYTICAL ACCOUNT

        //ACCURACY BADEGES

        if (current_user.getInt("accuracy_correct")>300 && current_user.getBoolean("b_accuracy")==false)
        {
            // The three skill badges test counts of correct answers, each above 300. For example,
            // 301 correct accuracy answers qualifies.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named ACCURACY in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_accuracy_big_ico);
            header_txt.setText("Accuracy Skill");
            footer_txt.setText("You can earn this badge when you have accuracy index greater than 80%.");
            current_user.put("b_accuracy",true);
            swap_badges(13);
            current_user.saveInBackground();

        }

         //ANALYTICAL PROGRAMMING BADGE

        if (current_user.getInt("programming_correct")>300 && current_user.getBoolean("b_programming_skill")==false)
        {
            // Programming Skill uses programming_correct with the same threshold of 300.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named PROGRAMMING in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            icon.setImageResource(R.drawable.badge_programming_big_ico);
            header_txt.setText("Programming Skill");
            footer_txt.setText("You can earn this badge when you have programming index greater than 80%.");

            // The cancel locks come after the texts here rather than before them, which gives the
            // same final dialog state as the other blocks.
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);
            current_user.put("b_programming_skill",true);
            swap_badges(14);
            current_user.saveInBackground();

        }

        // ANALYTICAL REASONING BADGE

        if (current_user.getInt("reasoning_correct")>300 && current_user.getBoolean("b_reasoning")==false)
        {
            // Reasoning Skill uses reasoning_correct with the same threshold of 300.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named REASONING in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });

            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_reasoning_big_ico);
            header_txt.setText("Reasoning Skill");
            footer_txt.setText("You can earn this badge when you have reasoning index greater than 80%.");
            current_user.put("b_reasoning",true);
            swap_badges(15);
            current_user.saveInBackground();

        }
        
        
        //CHAMPION BADGE

        if (current_user.getInt("c_progress")>23  && current_user.getInt("cplus_progress")>44 && current_user.getInt("java_progress")>38 && current_user.getBoolean("b_champion")==false)

        {


            // Champion needs three course counters at once: c_progress above 23, cplus_progress
            // above 44 and java_progress above 38. Missing fields read as 0 and keep it locked.
            final MaterialDialog badge_ico = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_achivements, true)
                    .show();
            final ImageView close_btn = (ImageView) badge_ico.findViewById(R.id.imageView_close);
            final ImageView icon = (ImageView) badge_ico.findViewById(R.id.header_img);
            final TextView header_txt = (TextView) badge_ico.findViewById(R.id.badge_header);
            final TextView footer_txt = (TextView) badge_ico.findViewById(R.id.footer_txt);
            Button share_btn = (Button) badge_ico.findViewById(R.id.button);

            share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Hi friends, I just unlocked a new badge named CHAMPION in PAL Learning App Learn C. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });


            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badge_ico.dismiss();
                }
            });

            badge_ico.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            badge_ico.setCanceledOnTouchOutside(false);
            badge_ico.setCancelable(false);

            icon.setImageResource(R.drawable.badge_champion_big_ico);
            header_txt.setText("Champion");
            footer_txt.setText("You earn this badge when all modules are completed.");
            current_user.put("b_champion",true);
            swap_badges(16);
            current_user.saveInBackground();

        }



    }



    //SWAP BADGES
    void swap_badges(int i)
    {
        // Shifts the recent list newest first. Slot three takes slot two, slot two takes slot one,
        // i goes into slot one, and the old third value is dropped. Example: 5, 2, 1 with i = 9
        // becomes 9, 5, 2.
        ParseUser current_user = ParseUser.getCurrentUser();
        int number_first_badge = current_user.getInt("achivements_latest1");
        int number_second_badge = current_user.getInt("achivements_latest2");
        int number_third_badge = current_user.getInt("achivements_latest3");


        // The copies run from the back so no value is overwritten before it has been copied.
        // Reversed, first would become i and then both others would copy that i.
        number_third_badge = number_second_badge;
        number_second_badge = number_first_badge;
        // Reads come from the cached user that the previous call in the same pass already updated
        // with put. Successive awards therefore stack correctly without waiting for a save.
        number_first_badge = i;

        //save new value on parse setting user
        current_user.put("achivements_latest1",number_first_badge);
        current_user.put("achivements_latest2",number_second_badge);
        current_user.put("achivements_latest3",number_third_badge);

        // Saves the three slot fields along with any other pending change on the cached user,
        // including the caller's badge flag.
        current_user.saveInBackground();


    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the host activity as started to Google Analytics each time the fragment starts.
        // onStop sends the matching stop report.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stop report pairs with the start report in onStart, so the two are sent as the
        // fragment starts and stops.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }
}
