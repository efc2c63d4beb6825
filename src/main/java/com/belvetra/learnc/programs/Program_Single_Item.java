/*
 * Shows one program's title, description, category, sub-category, answer code and output as passed
 * in intent extras from the program list. onCreate picks the screen orientation from the physical
 * diagonal and loads a banner ad. It counts openings in shared preferences to decide whether to
 * load an interstitial, then fills the text views and wires the share and bug-report buttons. Bug
 * reports are saved as Parse objects in the background, and the result is announced with a
 * SweetAlert dialog. The interstitial is shown from its load callback, and the action bar's up
 * arrow closes the screen.
 */
package com.belvetra.learnc.programs;

import android.app.Dialog;
import android.content.Context;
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

public class Program_Single_Item extends ActionBarActivity {

    /**
     * Values read from the launching intent in onCreate; the share and bug-report handlers read
     * them later, once they are set.
     */
    String title;
    String description;
    String program_answer;
    String output;
    String sub_category;
    String category;
    public FloatingActionButton bug_float;
    /**
     * Created only when the open counter hits a multiple of 25; displayInterstitial is called only
     * from this ad's own load callback, so the field is set whenever it runs.
     */
    private InterstitialAd interstitial;
    public FloatingActionButton share_float;

    TextView  txttitle;
    TextView txtdescription;
    TextView  txtoutput;
    TextView  txtsub_category;
    TextView  txtcategory;
    TextView  txtprogram_answer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Screen Orientation
        DisplayMetrics metrics = new DisplayMetrics();
        // Diagonal size in inches comes from pixels divided by dots per inch on each axis: 1080 by
        // 1920 pixels at 440 dpi gives about 2.45 and 4.36 inches, a diagonal near 5.0, so the
        // screen is locked to portrait.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double x = Math.pow(metrics.widthPixels/metrics.xdpi,2);
        double y = Math.pow(metrics.heightPixels/metrics.ydpi,2);
        double screenInches = Math.sqrt(x+y);

        // Screens of 6.5 inches or more are locked to landscape, smaller ones to portrait.
        if (screenInches >= 6.5){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout must be set before the findViewById calls below, or the views they look up
        // are not available.
        setContentView(R.layout.program_single_item);

        // Shows the up arrow in the action bar; taps on it arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ImageView banner_ico = (ImageView) findViewById(R.id.banner_ico);
        final TextView banner_title = (TextView) findViewById(R.id.list_title);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Interstitial
        final SharedPreferences prefs = getSharedPreferences("learnc_data", Context.MODE_PRIVATE);
        // A missing counter starts at 9999, so the first open stores 10000, which is divisible by
        // 25 and loads an interstitial; later loads happen at 10025, 10050 and so on.
        int adcount = prefs.getInt("com.belvetra.learnc.list_ad_count", 9999);
        adcount++;
        // apply writes the counter asynchronously, so the increment persists without blocking
        // onCreate.
        SharedPreferences.Editor editor = getSharedPreferences("learnc_data", Context.MODE_PRIVATE).edit();
        editor.putInt("com.belvetra.learnc.list_ad_count",  adcount);
        editor.apply();

        if (adcount % 25 == 0) {

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest1);
            // The ad is shown as soon as it finishes loading rather than on a later user action.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }

        // Retrieve data passed from the program list
        Intent i = getIntent();

        // Get the result of title
        title = i.getStringExtra("title");

        // Get the result of description
        description = i.getStringExtra("description");
        // Get the result of program_answer
        program_answer = i.getStringExtra("program_answer");
        // Get the result of output
        output = i.getStringExtra("output");
        // Get the result of sub_category
        sub_category = i.getStringExtra("sub_category");
        // Get the result of category
        category = i.getStringExtra("category");



        // Locate the views in program_single_item.xml
        txttitle = (TextView) findViewById(R.id.title);
        txtdescription = (TextView) findViewById(R.id.description);
        txtsub_category = (TextView) findViewById(R.id.sub_category);
        txtcategory = (TextView) findViewById(R.id.category);
        txtprogram_answer = (TextView) findViewById(R.id.program_answer);
        txtoutput = (TextView) findViewById(R.id.program_output);
        bug_float = (FloatingActionButton) findViewById(R.id.bug);
        share_float = (FloatingActionButton) findViewById(R.id.share);
        // The shared text is the title and the answer code separated by blank lines, followed by a
        // fixed promotional line.
        share_float.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = title
                        + "\n\n" + program_answer + "\n\n" + "Increase your programming skills from Learn Python App download form here:\n" + "https://store.example/developer";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey just found program for");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        bug_float.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and prefilled with the current title and the
                // category wrapped as CATEGORY: <category> Program.
                final Dialog dialog = new Dialog(Program_Single_Item.this);
                dialog.setContentView(R.layout.dialog_report_bug);
                dialog.setTitle("Report Mistake");
                final TextView bug_title = (TextView) dialog.findViewById(R.id.bug_title);
                final TextView bug_category = (TextView) dialog.findViewById(R.id.bug_category);
                final EditText bug_more_info = (EditText) dialog.findViewById(R.id.bug_more_info);
                final Button submit_btn = (Button) dialog.findViewById(R.id.submit);
                final Button cancel_btn = (Button) dialog.findViewById(R.id.cancel);
                bug_title.setText(title);
                bug_category.setText("CATEGORY: " + category + " Program");
                dialog.show();

                submit_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //Report Bug
                        ParseObject bug = new ParseObject("Mistake_Report");

                        // Values come from the dialog's views, so category is stored with its
                        // CATEGORY: prefix and Program suffix, and more_info is whatever the user
                        // typed, possibly empty.
                        bug.put("title", bug_title.getText().toString());
                        bug.put("category", bug_category.getText().toString());
                        bug.put("more_info", bug_more_info.getText().toString());

                        // The save runs in the background. The dialog closes at once; the thank-you
                        // message appears once the report is stored, an error if it is not.
                        bug.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // A non-null exception means the save failed; the error alert is
                                // shown and the return skips the thank-you dialog.
                                if (e != null) {
                                    new SweetAlertDialog(Program_Single_Item.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Can't send your report now something went wrong! Try again later.")
                                            .show();
                                    return;
                                }
                                SweetAlertDialog pDialog = new SweetAlertDialog(Program_Single_Item.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("Thank You!")
                                        .setContentText("Your report sent successfully, our team will review your report.")
                                        .show()
                                ;
                            }
                        });

                        dialog.dismiss();

                    }
                });
                cancel_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without saving anything.
                        dialog.dismiss();

                    }
                });
            }
        });

        // Set results to the TextViews
        txttitle.setText(title);
        // Extras missing from the intent arrive as null, and setText then shows an empty view.
        txtdescription.setText(description);
        txtcategory.setText(category);
        txtsub_category.setText(sub_category);
        txtprogram_answer.setText(program_answer);
        txtoutput.setText(output);

        // The banner icon and title are fixed and do not depend on the program shown.
        banner_ico.setBackgroundResource(R.mipmap.c_color_icon);
        banner_title.setText("BASIC PROGRAMS");
    }

    public void displayInterstitial() {
        // isLoaded guards the show call so nothing appears if the ad is not ready.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this activity, returning to the screen that started it.
            case android.R.id.home:

                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
