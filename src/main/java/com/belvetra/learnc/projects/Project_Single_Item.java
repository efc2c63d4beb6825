/*
 * Shows the full details of one project received as Intent extras, with floating buttons to
 * download, share or report a mistake. onCreate first fixes the orientation from the physical
 * screen size, then reads the extras into fields, fills the views and banner image, loads a banner
 * ad and bumps a stored open counter that decides whether an interstitial is loaded and shown. The
 * click handlers run later and read the fields set in onCreate. A mistake report is saved as a
 * Parse object and answered with an alert.
 */
package com.belvetra.learnc.projects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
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
import com.belvetra.learnc.course_play_activity.ImageLoader;

public class Project_Single_Item extends ActionBarActivity {

    public FloatingActionButton download_float, bug_float, share_float;
    /**
     * Filled once from the Intent in onCreate; a missing extra leaves its field null.
     */
    String download_project_url, title, description, domain, category, tools_used, how_to_setup, project_pic_url;
    ImageLoader imageLoader = new ImageLoader(this);
    /**
     * Created only when the open counter reaches a multiple of 25, and null otherwise.
     */
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Adjust screen orientation
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by dots per inch give inches; e.g. 1200 by 1920 pixels at 240 dpi is 5 by
        // 8 inches, a diagonal of about 9.4, which is at least 6.5 and so locks landscape.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if (diagonalInches>=6.5){
            //6.5inch device or bigger
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            //smaller device
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.project_single_item);
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // These keys must match the ones ListAdapter_Projects puts on the Intent.
        Intent i = getIntent();

        title = i.getStringExtra("title");
        description = i.getStringExtra("description");
        domain = i.getStringExtra("domain");
        category = i.getStringExtra("category");
        tools_used = i.getStringExtra("tool_used");
        how_to_setup = i.getStringExtra("how_to_setup");
        // The project's download link comes from "download_url" into download_project_url.
        project_pic_url = i.getStringExtra("project_pic");
        download_project_url = i.getStringExtra("download_url");


        // Locate the views in project_single_item.xml
        TextView txttitle = (TextView) findViewById(R.id.list_title);
        TextView txtdescription = (TextView) findViewById(R.id.description);
        TextView txttool_used = (TextView) findViewById(R.id.tools_used);

        TextView txthow_to_setup = (TextView) findViewById(R.id.how_to_setup);
        ImageView banner_ico = (ImageView) findViewById(R.id.banner_ico);

        // Set the results into TextViews
        txttitle.setText(title);
        txtdescription.setText(description);
        txttool_used.setText(tools_used);
        txthow_to_setup.setText(how_to_setup);

        // Load the project picture into the banner
        imageLoader.DisplayImage(project_pic_url,banner_ico);

        //AdMob
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Full Screen Ad
        SharedPreferences preferences = getSharedPreferences("learnc_data", Activity.MODE_PRIVATE);
        // With no stored value the count starts from 9999, so the first open stores 10000; after
        // that each open adds one, and the value persists in the learnc_data preferences.
        int adcount = preferences.getInt("com.belvetra.learnc.list_ad_count", 9999);
        adcount++;
        SharedPreferences.Editor editor = getSharedPreferences("learnc_data", MODE_PRIVATE).edit();
        editor.putInt("com.belvetra.learnc.list_ad_count", adcount);
        // apply writes in the background, so the check below uses the local count instead of
        // reading the preference back.
        editor.apply();
        // An interstitial is requested only on every 25th open, e.g. counts 10000, 10025 and
        // 10050; other opens show only the banner ad.
        if (adcount % 25 == 0) {
            interstitial = new InterstitialAd(Project_Single_Item.this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest1);
            // The ad is shown from onAdLoaded, so it appears only once loading finishes and not at
            // all if loading fails.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }

        download_float = (FloatingActionButton) findViewById(R.id.download);
        bug_float = (FloatingActionButton) findViewById(R.id.bug);
        share_float = (FloatingActionButton) findViewById(R.id.share);

        /**
         * Floating button functions
         */
        download_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Parses the string stored from the download_url extra; the system picks an app
                // able to view that link.
                i.setData(Uri.parse(download_project_url));
                startActivity(i);


            }
        });

        share_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The message body leads with the project title, and the chooser offers any app
                // that accepts plain text.
                String shareBody = title+"\n\nDownload More Such Projects on Learn C App here:\nhttps://play.google.com/store/apps/dev?id=0000000000000000000";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey just found complete project for ");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        bug_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new dialog on each click, filled with the title and a fixed category,
                // plus an editable field for details.
                final Dialog dialog = new Dialog(Project_Single_Item.this);
                dialog.setContentView(R.layout.dialog_report_bug);
                dialog.setTitle("Report Mistake");

                // set the custom dialog components - text, input and buttons
                final TextView bug_title = (TextView) dialog.findViewById(R.id.bug_title);
                final TextView bug_category = (TextView) dialog.findViewById(R.id.bug_category);
                final EditText bug_more_info = (EditText) dialog.findViewById(R.id.bug_more_info);
                Button submit_btn = (Button) dialog.findViewById(R.id.submit);
                Button cancel_btn = (Button) dialog.findViewById(R.id.cancel);

                // Set Value to controls...
                bug_title.setText(title);
                bug_category.setText("CATEGORY: C PROJECT");

                dialog.show();

                // if submit button is clicked, update db and close the dialog
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record stores the three texts shown in the dialog, read at submit
                        // time, so whatever was typed into the details field is included.
                        ParseObject bug = new ParseObject("Mistake_Report");
                        bug.put("title", bug_title.getText().toString());
                        bug.put("category", bug_category.getText().toString());
                        bug.put("more_info", bug_more_info.getText().toString());
                        // saveInBackground returns at once; the thank-you alert shows once the
                        // report is stored, an error if it is not.
                        bug.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e != null) {
                                    new SweetAlertDialog(Project_Single_Item.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Can't send your report now something went wrong! Try again later.")
                                            .show();
                                    return;
                                }
                                new SweetAlertDialog(Project_Single_Item.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Thank You!")
                                        .setContentText("Your report sent successfully, our team will review your report.")
                                        .show();
                            }
                        });

                        // Runs right after the save starts, so the dialog closes before the result
                        // arrives and the alerts appear over the activity.
                        dialog.dismiss();
                    }
                });

                // if cancel button is clicked then just close the dialog
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


            }
        });


    }

    public void displayInterstitial() {
        // Checks readiness before showing; this is called only from onAdLoaded, after interstitial
        // has been created.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Finishing closes this screen and goes back to the previous one, which is what the up
            // arrow enabled in onCreate leads to.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
