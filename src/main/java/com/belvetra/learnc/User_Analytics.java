/*
 * An activity that reads the signed-in Parse user's stored answer counts, turns each correct/total
 * pair into a percentage, and draws the results as EazeGraph pie charts with "n : m" ratio labels.
 * Nine topic percentages are split at 50 into a weakness chart and a strength chart, and each
 * topic's name is appended to weak_skills or strong_skills as it is placed. Five buttons each open
 * the same dialog layout, filled with one metric or one skill list, and may play an alert sound
 * first. Each dialog offers a plain-text share intent. All counts are read once in onCreate and
 * captured as final locals by the click listeners, so every dialog shows the values from when the
 * activity was created.
 */
package com.belvetra.learnc;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseUser;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

/**
 * Extends the support ActionBarActivity so getSupportActionBar is available for the up arrow,
 * which onOptionsItemSelected turns into finish().
 */
public class User_Analytics extends ActionBarActivity  {
    /** Releases an alert sound once it has played. */
    private final MediaPlayer.OnCompletionListener release_sound = new MediaPlayer.OnCompletionListener() {
        // One shared, stateless listener serves every button below, because it acts only on the
        // player passed in and keeps no reference of its own.
        public void onCompletion(MediaPlayer mp) { mp.release(); }
    };

    /**
     * Collects a "| NAME |" segment for each topic at or below 50 percent, in the order onCreate
     * checks them; it is shown in the weak-areas text view and dialog and put into that dialog's
     * share text. It starts empty, so if every topic is strong it stays empty and those places
     * show a blank line.
     */
    public String weak_skills = "";
    /**
     * Counterpart of weak_skills for topics above 50 percent; it stays empty when every topic is
     * weak, and the two strings together always name all nine topics exactly once.
     */
    public String strong_skills = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, since those lookups search the
        // content view set here.
        setContentView(R.layout.analytics_activity);


        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the real pixel size and the per-axis dots per inch of the default
        // display, so the sizes below can be in physical inches.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The int pixel count divided by the float dpi gives a float number of inches, not a
        // truncated int.
        float yInches = metrics.heightPixels/metrics.ydpi;
        float xInches = metrics.widthPixels/metrics.xdpi;
        // Pythagoras on the two sides gives the screen diagonal. For example, 1080 by 1920 pixels
        // at 440 dpi gives about 2.45 by 4.36 inches and a diagonal of about 5.0, so the activity
        // locks to portrait.
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);

        // Large screens are locked to landscape, smaller ones to portrait
        if (diagonalInches >= 6.5) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Shows the up arrow in the action bar; pressing it sends android.R.id.home to
        // onOptionsItemSelected, which closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Gets the ad view defined in the layout
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Create an ad request.

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        mAdView.loadAd(adRequest);
        // The views are looked up once here and used only inside onCreate and its listeners. Each
        // of the five buttons gets its own dialog listener further down.
        TextView most_weeak_skills = (TextView) findViewById(R.id.txt_most_weakskills);
        TextView most_strong_skills = (TextView) findViewById(R.id.txt_most_strongskills);
        TextView acc_ratio = (TextView) findViewById(R.id.accuracy_ratio);
        TextView program_ratio = (TextView) findViewById(R.id.program_ratio);
        TextView reasoning_ratio = (TextView) findViewById(R.id.reasoning_ratio);
        Button more_accuracy_btn = (Button) findViewById(R.id.more_accuracy_btn);
        Button more_programming_btn = (Button) findViewById(R.id.more_programming_btn);
        Button more_reason_btn = (Button) findViewById(R.id.more_reason_btn);
        Button more_weakness_btn = (Button) findViewById(R.id.more_weakness_btn);
        Button more_strength_btn = (Button) findViewById(R.id.more_strength_btn);



        // Requires a signed-in user, because the result is used directly for every getInt that
        // follows.
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Parse's getInt gives 0 for a key that was never set, so a user with no recorded answers
        // gets a total of 0 and, through the zero checks, a percentage of 0.
        final int accuracy_total = currentUser.getInt("accuracy_total");
        final int accuracy_correct = currentUser.getInt("accuracy_correct");
        // Percent correct as a float. For example, 7 correct out of 20 gives 35.0, and none out of
        // 0 gives 0. The float casts keep the int division from truncating to 0.
        final float acc_per = accuracy_total == 0 ? 0 : ((float) accuracy_correct/(float)accuracy_total)*100.0f;
        // Same percentage rule as accuracy. For example, 3 correct out of 4 gives 75.0.
        final int programming_ability_total = currentUser.getInt("programming_total");
        final int programming_ability_correct = currentUser.getInt("programming_correct");
        final float prog_ability_per = programming_ability_total == 0 ? 0 : ((float) programming_ability_correct/(float)programming_ability_total)*100.0f;
        // Same rule again for reasoning; these three percentages feed the three top charts, their
        // ratio labels and their dialogs.
        final int reasoning_ability_total = currentUser.getInt("reasoning_total");
        final int reasoning_ability_correct = currentUser.getInt("reasoning_correct");
        final float reason_ability_per = reasoning_ability_total == 0 ? 0 : ((float) reasoning_ability_correct/(float)reasoning_ability_total)*100.0f;
        // From here on the nine topic pairs use a score key instead of a correct key, but the
        // percentage is computed the same way; these values only feed the weakness and strength
        // split.
        final int stat_basic_total = currentUser.getInt("stat_basic_total");
        final int stat_basic_score = currentUser.getInt("stat_basic_score");
        final float stat_basic_per =  stat_basic_total == 0 ? 0 : ((float) stat_basic_score/(float)stat_basic_total)*100.0f;
        final int stat_variable_total = currentUser.getInt("stat_variable_total");
        final int stat_variable_score = currentUser.getInt("stat_variable_score");
        final float stat_variable_per =  stat_variable_total == 0 ? 0 : ((float) stat_variable_score/(float)stat_variable_total)*100.0f;
        final int stat_syntax_total = currentUser.getInt("stat_syntax_total");
        final int stat_syntax_score = currentUser.getInt("stat_syntax_score");
        final float stat_syntax_per =  stat_syntax_total == 0 ? 0 : ((float) stat_syntax_score/(float)stat_syntax_total)*100.0f;
        final int stat_string_total = currentUser.getInt("stat_string_total");
        final int stat_string_score = currentUser.getInt("stat_string_score");
        final float stat_string_per =  stat_string_total == 0 ? 0 : ((float) stat_string_score/(float)stat_string_total)*100.0f;
        final int stat_statement_total = currentUser.getInt("stat_statement_total");
        final int stat_statement_score = currentUser.getInt("stat_statement_score");
        final float stat_statement_per =  stat_statement_total == 0 ? 0 : ((float) stat_statement_score/(float)stat_statement_total)*100.0f;
        final int stat_operator_total = currentUser.getInt("stat_operator_total");
        final int stat_operator_score = currentUser.getInt("stat_operator_score");
        final float stat_operator_per =  stat_operator_total == 0 ? 0 : ((float) stat_operator_score/(float)stat_operator_total)*100.0f;
        final int stat_list_total = currentUser.getInt("stat_list_total");
        final int stat_list_score = currentUser.getInt("stat_list_score");
        final float stat_list_per =  stat_list_total == 0 ? 0 : ((float) stat_list_score/(float)stat_list_total)*100.0f;
        final int stat_function_total = currentUser.getInt("stat_function_total");
        final int stat_function_score = currentUser.getInt("stat_function_score");
        final float stat_function_per =  stat_function_total == 0 ? 0 : ((float) stat_function_score/(float)stat_function_total)*100.0f;
        final int stat_exception_total = currentUser.getInt("stat_exception_total");
        final int stat_exception_score = currentUser.getInt("stat_exception_score");
        // The exception pair is the ninth topic; below it is shown under the label "POP".
        final float stat_exception_per =  stat_exception_total == 0 ? 0 : ((float) stat_exception_score/(float)stat_exception_total)*100.0f;


        // The two slices always add up to 100, so the chart splits the whole circle by the
        // percentage. For example, 35.0 gives slices of 35 and 65, and a user with no answers gets
        // one empty slice and one full circle.
        PieChart mPieChart = (PieChart) findViewById(R.id.accuracy);
        mPieChart.addPieSlice(new PieModel("Accurate", acc_per, Color.parseColor("#5E961C")));
        mPieChart.addPieSlice(new PieModel("Non-Accurate", 100.0f-acc_per, Color.parseColor("#F0542F")));
        // To animate the pie chart
        mPieChart.startAnimation();


        // Same two-slice layout as the accuracy chart, using the programming percentage and its
        // complement.
        PieChart programming_PieChart = (PieChart) findViewById(R.id.programming_ability);
        programming_PieChart.addPieSlice(new PieModel("Programmer", prog_ability_per, Color.parseColor("#5E961C")));
        programming_PieChart.addPieSlice(new PieModel("Non-Programmer", 100.0f-prog_ability_per, Color.parseColor("#DAA300")));
        // To animate the pie chart
        programming_PieChart.startAnimation();

        // Same two-slice layout again, for the reasoning percentage.
        PieChart reasoning_PieChart = (PieChart) findViewById(R.id.reasoning_ability);
        reasoning_PieChart.addPieSlice(new PieModel("Reasoning", reason_ability_per, Color.parseColor("#437CA7")));
        reasoning_PieChart.addPieSlice(new PieModel("Non-Reasoning", 100.0f-reason_ability_per, Color.parseColor("#F0542F")));
        // To animate the pie chart
        reasoning_PieChart.startAnimation();


       //weakness and strength pie chart
       PieChart weakness_PieChart = (PieChart) findViewById(R.id.weakness);
       // Both charts start empty, and each of the nine checks below adds exactly one slice to
       // exactly one of them. A pie sizes slices against the sum of its own values, so these
       // charts show how the topics compare with each other, not their share of 100; a topic at 0
       // percent still lands in the weakness chart but takes up no area.
       PieChart strength_PieChart = (PieChart) findViewById(R.id.strength);


       // Scores of 50% or less count as weak areas, the rest as strong areas
       if(stat_basic_per <= 50){
           // The test is inclusive. For example, 5 out of 10 gives exactly 50.0 and counts as
           // weak, while 6 out of 11, about 54.5, counts as strong.
           weakness_PieChart.addPieSlice(new PieModel("C BASICS",stat_basic_per, Color.parseColor("#E91E63")));
           // Segments are joined with nothing between them. For example, if only basics and syntax
           // are weak, weak_skills ends up as "| C BASICS || SYNTAX |".
           weak_skills += "| C BASICS |";
       }else{
           strength_PieChart.addPieSlice(new PieModel("C BASICS",stat_basic_per, Color.parseColor("#E91E63")));
           strong_skills += "| C BASICS |";
       }
        // Each of the following checks uses the same branch shape. A topic keeps the same label
        // and color in either chart; only the target chart and the string it is appended to
        // change.
        if(stat_variable_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("VARIABLE",stat_variable_per, Color.parseColor("#FF5252")));
            weak_skills += "| VARIABLE |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("VARIABLE",stat_variable_per, Color.parseColor("#FF5252")));
            strong_skills += "| VARIABLE |";
        }
        if(stat_syntax_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("SYNTAX",stat_syntax_per, Color.parseColor("#512DA8")));
            weak_skills += "| SYNTAX |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("SYNTAX",stat_syntax_per, Color.parseColor("#512DA8")));
            strong_skills += "| SYNTAX |";
        }
        if(stat_string_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("STRING",stat_string_per, Color.parseColor("#303F9F")));
            weak_skills += "| STRING |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("STRING",stat_string_per, Color.parseColor("#303F9F")));
            strong_skills += "| STRING |";
        }
        if(stat_statement_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("CONTROL FLOW",stat_statement_per, Color.parseColor("#1976D2")));
            weak_skills += "| CONTROL FLOW |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("CONTROL FLOW",stat_statement_per, Color.parseColor("#1976D2")));
            strong_skills += "| CONTROL FLOW |";
        }
        if(stat_operator_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("OPERATOR",stat_operator_per, Color.parseColor("#00796B")));
            weak_skills += "| OPERATOR |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("OPERATOR",stat_operator_per, Color.parseColor("#00796B")));
            strong_skills += "| OPERATOR |";
        }
        if(stat_list_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("ARRAY",stat_list_per, Color.parseColor("#388E3C")));
            weak_skills += "| ARRAY |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("ARRAY",stat_list_per, Color.parseColor("#388E3C")));
            strong_skills += "| ARRAY |";
        }
        if(stat_function_per <= 50){
            weakness_PieChart.addPieSlice(new PieModel("FUNCTION",stat_function_per, Color.parseColor("#AFB42B")));
            weak_skills += "| FUNCTION |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("FUNCTION",stat_function_per, Color.parseColor("#AFB42B")));
            strong_skills += "| FUNCTION |";
        }
        if(stat_exception_per <= 50){
            // The label "POP" is used here, not the exception key's name, both in the chart and in
            // the skill strings.
            weakness_PieChart.addPieSlice(new PieModel("POP",stat_exception_per, Color.parseColor("#F57C00")));
            weak_skills += "| POP |";
        }else{
            strength_PieChart.addPieSlice(new PieModel("POP",stat_exception_per, Color.parseColor("#F57C00")));
            strong_skills += "| POP |";
        }



        // Animation starts only after all nine slices are placed, so each chart animates its final
        // contents.
        weakness_PieChart.startAnimation();
        strength_PieChart.startAnimation();

        // Truncating before subtracting keeps the two sides summing to 100. For example, 66.7
        // becomes 66 and the label reads "66 : 34".
        acc_ratio.setText(  ((int) acc_per) + " : " +  (100 - (int) acc_per));
        program_ratio.setText(  ((int) prog_ability_per) + " : " +  (100 - (int) prog_ability_per));
        reasoning_ratio.setText(  ((int) reason_ability_per) + " : " +  (100 - (int) reason_ability_per));
        // At this point both strings are complete; the dialog and share listeners below read these
        // same fields later, when clicked.
        most_strong_skills.setText(strong_skills);
        most_weeak_skills.setText(weak_skills);


        // Every click builds and shows a new dialog; nothing is reused between clicks.
        more_accuracy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The sound flag is read from the current user at click time, not cached in
                // onCreate. A missing flag reads as false in Parse, so no sound plays.
                if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    // A new player is created for each click and released when it ends.
                    MediaPlayer mp = MediaPlayer.create(User_Analytics.this, R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(release_sound);
                }

                // Passing true to customView wraps the layout in a scroll view. The dialog is
                // shown first and its inner views are then looked up by id and filled while it is
                // visible.
                final MaterialDialog detail_dialog = new MaterialDialog.Builder(User_Analytics.this)
                        .customView(R.layout.dialog_analytics, true)
                        .show();
                TextView title = (TextView) detail_dialog.findViewById(R.id.title_main);
                TextView index_score = (TextView) detail_dialog.findViewById(R.id.index_score);
                TextView score_detail1 = (TextView) detail_dialog.findViewById(R.id.score_detail1);
                TextView score_detail2 = (TextView) detail_dialog.findViewById(R.id.score_detail2);
                ImageView main_icon = (ImageView) detail_dialog.findViewById(R.id.main_icon);
                Button share_btn = (Button) detail_dialog.findViewById(R.id.button);
                // The close control is an ImageView, not a Button; it still gets a click listener
                // below.
                ImageView close_btn = (ImageView) detail_dialog.findViewById(R.id.imageView_close);


                share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The share text uses the raw float, so it reads, for example, "35.0",
                        // while the dialog shows the truncated int 35.
                        String shareBody = "Hi friends, my accuracy index is " + acc_per + " Download this amazing learning app here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Accuracy Level");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        // Wrapping the intent in a chooser makes the system ask which app to send
                        // through on each share.
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing only closes this dialog; the next click builds a new one.
                        detail_dialog.dismiss();
                    }
                });

                title.setText("ACCURACY");
                // The int cast truncates, so 66.7 shows as 66, matching the left side of the ratio
                // label.
                index_score.setText("ACCURACY INDEX : " + (int) acc_per);
                score_detail1.setText("CORRECT ANSWER : " + accuracy_correct);
                score_detail2.setText("TOTAL QUESTIONS : " + accuracy_total);
                main_icon.setImageResource(R.mipmap.accuracy_ico);


                // The window background is set to transparent, so around the content only what the
                // inflated layout draws itself is visible.
                detail_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            }
        });



        // Same dialog flow as the accuracy button, filled with the programming counts and
        // percentage.
        more_programming_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    MediaPlayer mp = MediaPlayer.create(User_Analytics.this, R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(release_sound);
                }

                final MaterialDialog detail_dialog = new MaterialDialog.Builder(User_Analytics.this)
                        .customView(R.layout.dialog_analytics, true)
                        .show();
                TextView title = (TextView) detail_dialog.findViewById(R.id.title_main);
                TextView index_score = (TextView) detail_dialog.findViewById(R.id.index_score);
                TextView score_detail1 = (TextView) detail_dialog.findViewById(R.id.score_detail1);
                TextView score_detail2 = (TextView) detail_dialog.findViewById(R.id.score_detail2);
                ImageView main_icon = (ImageView) detail_dialog.findViewById(R.id.main_icon);
                Button share_btn = (Button) detail_dialog.findViewById(R.id.button);
                ImageView close_btn = (ImageView) detail_dialog.findViewById(R.id.imageView_close);

                share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // As with accuracy, the raw float is shared, not the truncated index shown
                        // in the dialog.
                        String shareBody = "Hi friends, my programming index is " + prog_ability_per + " Download this amazing learning app here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Programming Level");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });


                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detail_dialog.dismiss();
                    }
                });

                title.setText("PROGRAMMING");
                // The index is truncated to an int, like the left side of program_ratio.
                index_score.setText("PROGRAMMING INDEX : " + (int) prog_ability_per);
                score_detail1.setText("CORRECT ANSWER : " + programming_ability_correct);
                score_detail2.setText("TOTAL QUESTIONS : " + programming_ability_total);
                main_icon.setImageResource(R.mipmap.programming_icon);


                detail_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            }
        });

        // Same dialog flow again, filled with the reasoning counts and percentage.
        more_reason_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    MediaPlayer mp = MediaPlayer.create(User_Analytics.this, R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(release_sound);
                }

                final MaterialDialog detail_dialog = new MaterialDialog.Builder(User_Analytics.this)
                        .customView(R.layout.dialog_analytics, true)
                        .show();
                TextView title = (TextView) detail_dialog.findViewById(R.id.title_main);
                TextView index_score = (TextView) detail_dialog.findViewById(R.id.index_score);
                TextView score_detail1 = (TextView) detail_dialog.findViewById(R.id.score_detail1);
                TextView score_detail2 = (TextView) detail_dialog.findViewById(R.id.score_detail2);
                ImageView main_icon = (ImageView) detail_dialog.findViewById(R.id.main_icon);
                Button share_btn = (Button) detail_dialog.findViewById(R.id.button);
                ImageView close_btn = (ImageView) detail_dialog.findViewById(R.id.imageView_close);


                share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The shared value is the untruncated reasoning percentage.
                        String shareBody = "Hi friends, my reasoning index is " + reason_ability_per + " Download this amazing learning app here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Reasoning Level");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });


                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detail_dialog.dismiss();
                    }
                });

                title.setText("REASONING");
                index_score.setText("REASONING INDEX : " + (int) reason_ability_per);
                score_detail1.setText("CORRECT ANSWER : " + reasoning_ability_correct);
                score_detail2.setText("TOTAL QUESTIONS : " + reasoning_ability_total);
                main_icon.setImageResource(R.mipmap.reasoning_ico);


                detail_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            }
        });


        // Uses the same dialog layout but fills only the title, index line and icon; the two
        // detail text views are not looked up or set here.
        more_weakness_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    MediaPlayer mp = MediaPlayer.create(User_Analytics.this, R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(release_sound);
                }

                final MaterialDialog detail_dialog = new MaterialDialog.Builder(User_Analytics.this)
                        .customView(R.layout.dialog_analytics, true)
                        .show();
                TextView title = (TextView) detail_dialog.findViewById(R.id.title_main);
                TextView index_score = (TextView) detail_dialog.findViewById(R.id.index_score);
                ImageView main_icon = (ImageView) detail_dialog.findViewById(R.id.main_icon);
                Button share_btn = (Button) detail_dialog.findViewById(R.id.button);
                ImageView close_btn = (ImageView) detail_dialog.findViewById(R.id.imageView_close);


                share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // weak_skills is read from the field when share is pressed; it was already
                        // fully built in onCreate.
                        String shareBody = "Hi friends, my weak programming areas are " + weak_skills  + " Improve your skills, download this amazing learning app here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Learning App");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });


                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detail_dialog.dismiss();
                    }
                });

                title.setText("WEAK AREAS");
                // The index line is reused to hold the whole weak-skill string, for example "| C
                // BASICS || SYNTAX |", and is blank when no topic is weak.
                index_score.setText(weak_skills);
                // Centering is applied to this reused line only in the weak and strong dialogs;
                // the score dialogs keep the layout's own gravity.
                index_score.setGravity(Gravity.CENTER);
                main_icon.setImageResource(R.mipmap.weakness_ico);


                detail_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            }
        });



        // Mirror of the weakness dialog, showing strong_skills with the strength icon.
        more_strength_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    MediaPlayer mp = MediaPlayer.create(User_Analytics.this, R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(release_sound);
                }

                final MaterialDialog detail_dialog = new MaterialDialog.Builder(User_Analytics.this)
                        .customView(R.layout.dialog_analytics, true)
                        .show();
                TextView title = (TextView) detail_dialog.findViewById(R.id.title_main);
                TextView index_score = (TextView) detail_dialog.findViewById(R.id.index_score);
                ImageView main_icon = (ImageView) detail_dialog.findViewById(R.id.main_icon);
                Button share_btn = (Button) detail_dialog.findViewById(R.id.button);
                ImageView close_btn = (ImageView) detail_dialog.findViewById(R.id.imageView_close);


                share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // Like the weakness share, this embeds the field's complete "| NAME |"
                        // string as built in onCreate.
                        String shareBody = "Hi friends, my strong programming areas " + strong_skills   + " Improve your skills, download this amazing learning app here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Learning App");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });


                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detail_dialog.dismiss();
                    }
                });

                title.setText("STRONG AREAS");
                // Shows every topic above 50 percent in check order, or a blank line when none
                // qualify.
                index_score.setText(strong_skills);
                index_score.setGravity(Gravity.CENTER);
                main_icon.setImageResource(R.mipmap.strength_ico);


                detail_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is handled here; any other menu item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes this activity instead of navigating to a parent activity,
                // so the user returns to whatever screen is below it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
