/*
 * Lets the user pick male or female by touching one of two image buttons, swapping their
 * backgrounds to show the pick, and on Continue stores the pick on the current Parse user and
 * opens the profile picture screen. The shared gender field starts as "male", so continuing
 * without touching either button saves male.
 */
package com.belvetra.learnc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.parse.ParseUser;

public class Choose_Gender extends Activity {

    public String gender="male";
    public Button cont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CHECK SCREEN SIZE
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Physical size comes from pixels divided by dots per inch; for example 1080x1920 at 420
        // dpi gives about 2.57 by 4.57 inches, a diagonal near 5.24, so portrait is requested.
        float yInches= dm.heightPixels/dm.ydpi;
        float xInches= dm.widthPixels/dm.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if (diagonalInches>=6.5){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // END CHECK SCREEN SIZE

        setContentView(R.layout.choose_gender);


        final ImageButton male = (ImageButton)findViewById(R.id.male);
        final ImageButton female = (ImageButton)findViewById(R.id.female);
        cont = (Button)findViewById(R.id.cont);

        male.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gender = "male";
                male.setBackgroundResource(R.mipmap.circle_men_selcted);
                female.setBackgroundResource(R.mipmap.circle_women);
                // Returning false leaves the touch unconsumed, so the button still gets its normal
                // press handling; the listener runs on every touch event, and each run sets the
                // same state.
                return false;
            }
        });

        female.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gender = "female";
                male.setBackgroundResource(R.mipmap.circle_men);
                female.setBackgroundResource(R.mipmap.circle_women_selected);
                return false;
            }
        });

        cont.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ParseUser user = ParseUser.getCurrentUser();
                user.put("gender", gender);
                // The save runs in the background and navigation does not wait for it to finish.
                user.saveInBackground();
                Intent profile_pic = new Intent();
                profile_pic.setClass(Choose_Gender.this, Profile_Pic.class);
                // Clear-top plus finish() keeps this screen off the back stack, so Back cannot
                // return to it.
                profile_pic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(profile_pic);
                finish();
            }
        });
    }
}
