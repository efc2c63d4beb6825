/*
 * Shows one interview question with its answer, category and difficulty, all read from the
 * launching Intent's string extras, and lets the user share or report it. onCreate locks
 * orientation by screen size, loads a banner ad, bumps a persisted open counter that may trigger
 * an interstitial, then fills the views and wires two floating buttons. The share button hands the
 * question and answer to a system chooser. The report button opens a dialog whose submit stores a
 * Mistake_Report object on Parse in the background. The interstitial field is set only on opens
 * that hit the counter threshold, and displayInterstitial is reached only through that load's
 * listener.
 */
package com.belvetra.learnc.interview_questions;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;
import com.belvetra.learnc.R;

public class Interview_Single_Item extends ActionBarActivity {

    //*********************************
    //ADMOB INTERSTITIAL
    private InterstitialAd interstitial;


    /**
     * Raw extras from the launching Intent; they are reused later as the shared text and as the
     * report's title and category.
     */
    String question;
    String answer;
    String difficulty;
    String category;

    TextView txtquestion;
    TextView txtanswer;
    TextView txtcategory;
    TextView txtdifficulty;

    public FloatingActionButton bug_float;
    public FloatingActionButton share_float;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //*************************************
        // MAKE FOR DEVICES TABLETS
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Physical size in inches is pixels over dots per inch on each axis. For example, 1200 by
        // 1920 pixels at 320 dpi gives 3.75 and 6.0 inches, a diagonal near 7.07, so that screen
        // is locked to landscape.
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

        // The layout must be set before any findViewById below, which would otherwise find no
        // views.
        setContentView(R.layout.interview_single_item);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView banner_ico = (ImageView) findViewById(R.id.banner_ico);
        TextView banner_title = (TextView)findViewById(R.id.list_title);

        //ADMOB
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Persisted count of opens. A missing key reads as 9999, so the first open stores 10000,
        // and every open writes the incremented value back with apply, which saves asynchronously.
        SharedPreferences prefs_adcount = getSharedPreferences("learnc_data", MODE_PRIVATE);
        int adcount = prefs_adcount.getInt("com.belvetra.learnc.list_ad_count", 9999);
        adcount++;

        SharedPreferences.Editor editor = getSharedPreferences("learnc_data", MODE_PRIVATE).edit();
        editor.putInt("com.belvetra.learnc.list_ad_count", adcount);
        editor.apply();

        //*********************************
        //ADMOB INTERSTITIAL
        if(adcount % 25 == 0) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest_inter = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest_inter);
            // The listener shows the ad as soon as it finishes loading, so it can appear after the
            // question is already on screen.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }

        // Get values passed from Adapter class
        Intent i = getIntent();

        // These keys must match the extras put by the list adapter; getStringExtra returns null
        // for a key that was never put.
        question = i.getStringExtra("question");
        answer = i.getStringExtra("answer");
        difficulty = i.getStringExtra("difficulty");
        category = i.getStringExtra("category");

        // Locate the TextViews in interview_single_item.xml
        txtquestion = (TextView) findViewById(R.id.question);
        txtanswer = (TextView) findViewById(R.id.answer);
        txtcategory = (TextView) findViewById(R.id.category);
        txtdifficulty = (TextView) findViewById(R.id.difficulty);

        // Load the results into the TextViews
        txtquestion.setText(question);
        txtanswer.setText(answer);
        txtdifficulty.setText(difficulty);
        txtcategory.setText(category);

        banner_ico.setBackgroundResource(R.mipmap.c_color_icon);
        banner_title.setText("INTERVIEW QUESTIONS");


        //INIT FLOATING BUTTONS
        bug_float = (FloatingActionButton)findViewById(R.id.bug);
        share_float = (FloatingActionButton)findViewById(R.id.share);

        /**
         * Share Only Text to other apps
         */
        share_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain-text ACTION_SEND carrying the question, a blank line, the answer and a
                // promotional line; the chooser lets the user pick any app that accepts text.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = question+"\n\n"+answer+"\n\nIncrease your programming " +
                "skills from Learn C App download form here:\n" +
                "https://play.google.com/store/apps/dev?id=1234567890123456789";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey just found answer for");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        bug_float.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // custom dialog
                final Dialog dialog = new Dialog(Interview_Single_Item.this);
                dialog.setContentView(R.layout.dialog_report_bug);
                dialog.setTitle("Report Mistake");

                // set the custom dialog components - text, input and buttons
                final TextView bug_title = (TextView) dialog.findViewById(R.id.bug_title);
                final TextView bug_category = (TextView) dialog.findViewById(R.id.bug_category);
                final EditText bug_more_info = (EditText) dialog.findViewById(R.id.bug_more_info);

                Button submit_btn = (Button) dialog.findViewById(R.id.submit);
                Button cancel_btn = (Button) dialog.findViewById(R.id.cancel);

                // The prefilled title and category are read back from these views on submit, so
                // the report carries exactly what the dialog showed.
                bug_title.setText(question);
                bug_category.setText("CATEGORY: " + category + " INTERVIEW QUESTION");

                dialog.show();

                submit_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Each submit creates a new Mistake_Report row holding the dialog's three
                        // texts and a fixed app name.
                        ParseObject bug = new ParseObject("Mistake_Report");

                        bug.put("title", bug_title.getText().toString());
                        bug.put("category", bug_category.getText().toString());
                        bug.put("more_info", bug_more_info.getText().toString());

                        bug.put("app_name", "C");
                        // The save runs in the background. The dialog closes right away; the
                        // thank-you message appears once the report is stored, an error if it is not.
                        bug.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e != null) {
                                    new SweetAlertDialog(Interview_Single_Item.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Can't send your report now something went wrong! Try again later.")
                                            .show();
                                    return;
                                }
                                new SweetAlertDialog(Interview_Single_Item.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Thank You!")
                                        .setContentText("Your report sent successfully, our team will review your report.")
                                        .show();
                            }
                        });

                        dialog.dismiss();

                    }
                });

                // Cancel closes the dialog without saving anything.
                cancel_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    /**
     * Shows the ad only once it reports loaded; it is called from the load listener, where
     * interstitial has already been assigned.
     */
    public void displayInterstitial() {
        if(interstitial.isLoaded()){
            interstitial.show();
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just finishes this screen, returning to whichever
        // activity launched it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
