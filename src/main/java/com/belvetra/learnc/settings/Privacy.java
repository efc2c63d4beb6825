/*
 * Shows three switches for the signed-in user's privacy options and keeps each one matched to a
 * boolean field on the current ParseUser. onCreate first locks the screen orientation based on
 * physical screen size, then inflates the layout. It reads the three stored flags to set the
 * switches' starting state and only then attaches listeners that write each change back to the
 * user and save it in the background. The action bar's up arrow closes the activity.
 */
package com.belvetra.learnc.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.parse.ParseUser;
import com.belvetra.learnc.R;

public class Privacy extends ActionBarActivity {

    public SwitchButton switch_private, switch_discoverable, switch_shake_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Physical size in inches is pixels divided by dots per inch on each axis. For example,
        // 1080x1920 at 480 dpi gives 2.25 by 4 inches and a diagonal of about 4.59, so the
        // portrait branch is taken.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        // Screens with a diagonal of 6.5 inches or more get landscape, and all others get
        // portrait.
        if (diagonalInches >= 6.5) {
            //tablet-sized screen
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //smaller device screen
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.privacy_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switch_private = (SwitchButton) findViewById(R.id.switch_private);
        switch_discoverable = (SwitchButton) findViewById(R.id.switch_discoverable);
        switch_shake_rate = (SwitchButton) findViewById(R.id.switch_shake);

        // The listeners below capture this same user object, so every toggle is written to the
        // user loaded here.
        final ParseUser user = ParseUser.getCurrentUser();

        // A field that is not set on the user reads as false, so such switches start off.
        final Boolean private_val = user.getBoolean("setting_private");
        // The discoverable switch is backed by the "setting_display_email" field, not a field
        // named after the switch.
        final Boolean discoverable_val = user.getBoolean("setting_display_email");
        final Boolean shake_val = user.getBoolean("setting_shake_to_rate");

        // The switches are set before any listener is attached, so this initial state triggers no
        // writes or saves.
        switch_private.setChecked(private_val);
        switch_discoverable.setChecked(discoverable_val);
        switch_shake_rate.setChecked(shake_val);

        // Each toggle puts the new value on the user and saves with no callback, so this screen
        // does not learn whether the save succeeded.
        switch_private.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_private.setChecked(isChecked);
                user.put("setting_private", isChecked);
                user.saveInBackground();
            }
        });

        switch_discoverable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_discoverable.setChecked(isChecked);
                user.put("setting_display_email", isChecked);
                user.saveInBackground();
            }
        });

        switch_shake_rate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_shake_rate.setChecked(isChecked);
                user.put("setting_shake_to_rate", isChecked);
                user.saveInBackground();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; every other item goes to the default handling.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

}
