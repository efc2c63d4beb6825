/*
 * Main settings screen: three switches for sound, vibration and push mirror boolean fields on the
 * current ParseUser, and tappable rows open other screens, dialogs or outside apps. onCreate fixes
 * orientation by screen size, inflates the layout, binds the views to fields and loads the switch
 * states before attaching any listener, so loading never triggers a save. The push switch also
 * updates the device's ParseInstallation. The about dialog reads the sound flag at click time.
 * Feedback is stored as a new "Feedback" ParseObject. Logout clears saved login data from
 * SharedPreferences and returns to the login screen.
 */
package com.belvetra.learnc.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.kyleduo.switchbutton.SwitchButton;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.belvetra.learnc.Login_Multiple;
import com.belvetra.learnc.R;

public class Setting extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Same size test as the privacy screen. For example, 1600x2560 at 320 dpi gives 5 by 8
        // inches and a diagonal of about 9.43, which is at least 6.5, so landscape is chosen.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= 6.5) {
            //tablet-sized screen
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //smaller device screen
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.setting_activity);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These lookups must come after setContentView, because findViewById searches the layout
        // inflated there.
        switch_sound = (SwitchButton) findViewById(R.id.switch_sound);
        switch_vibration = (SwitchButton) findViewById(R.id.switch_vibration);
        switch_push = (SwitchButton) findViewById(R.id.switch_push);

        privacy = (RippleView) findViewById(R.id.ripple_privacy);
        edit_profile = (RippleView) findViewById(R.id.ripple_account);
        rate_us = (RippleView) findViewById(R.id.ripple_rate_us);
        about_us = (RippleView) findViewById(R.id.about_us);
        share_us = (RippleView) findViewById(R.id.ripple_share_us);
        feedback = (RippleView) findViewById(R.id.ripple_feedback);
        logout = (RippleView) findViewById(R.id.ripple_logout);

        // Every listener below captures this one user object, so all switch changes are put on it
        // and saved from it.
        final ParseUser user = ParseUser.getCurrentUser();

        final Boolean sound_val = user.getBoolean("setting_sound");
        final Boolean vibration_val = user.getBoolean("setting_vibration");
        // The push switch is backed by the "setting_notification" field.
        final Boolean push_val = user.getBoolean("setting_notification");

        // Set before the listeners exist, so restoring stored values does not write them back.
        switch_sound.setChecked(sound_val);
        switch_vibration.setChecked(vibration_val);
        switch_push.setChecked(push_val);

        switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_sound.setChecked(isChecked);
                user.put("setting_sound", isChecked);
                user.saveInBackground();
            }
        });

        switch_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_vibration.setChecked(isChecked);
                user.put("setting_vibration", isChecked);
                user.saveInBackground();
            }
        });

        // Besides saving the user's flag, this listener mirrors the choice onto the current
        // installation's "push_status" field.
        switch_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_push.setChecked(isChecked);
                user.put("setting_notification", isChecked);
                user.saveInBackground();

                // Turning push on saves true and shows a success dialog; turning it off saves
                // false with no dialog.
                if (isChecked) {
                    ParseInstallation inst = ParseInstallation.getCurrentInstallation();
                    inst.put("push_status", true);
                    inst.saveInBackground();

                    SweetAlertDialog push_dialog = new SweetAlertDialog(Setting.this, SweetAlertDialog.SUCCESS_TYPE);
                    push_dialog.setTitleText("Great!")
                                .setContentText("You have registered with PAL notification.")
                                .show();
                } else {
                    ParseInstallation inst = ParseInstallation.getCurrentInstallation();
                    inst.put("push_status", false);
                    inst.saveInBackground();
                }
            }
        });
        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent account_intent = new Intent(Setting.this, Edit_Profile.class);
                startActivity(account_intent);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy_intent = new Intent(Setting.this, Privacy.class);
                startActivity(privacy_intent);
            }
        });
        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme asks a store app to open this package's own page, using the
                // package name from the running app.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags launch the store in its own task and keep its page out of this app's
                // history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and the same page is opened as a web address instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built and shown first, so its custom view exists when the close
                // button is looked up inside it.
                final MaterialDialog load_dialog = new MaterialDialog.Builder(Setting.this)
                        .customView(R.layout.dialog_aboutus, true)
                        .show();

                ImageView close_btn = (ImageView) load_dialog.findViewById(R.id.imageView_close);

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog.dismiss();
                    }
                });

                // A transparent window background leaves only the custom layout's own drawing
                // visible.
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // The sound flag is read from the current user at click time, not taken from the
                // value loaded in onCreate.
                if (ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                    MediaPlayer mp = MediaPlayer.create(Setting.this, R.raw.message_alert);
                    mp.start();
                    // Each click creates a new player, and the player releases itself once the
                    // sound finishes.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                }
            }
        });
        share_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text send intent goes through a chooser, so the user picks which app
                // shares the message.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Hi friends, I found a app named 'PAL' very useful for Learning Programming. You also give it a try, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Learn C");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog feedback_dialog = new Dialog(Setting.this);
                feedback_dialog.setContentView(R.layout.dialog_feedback);
                // Inside this listener, the local EditText named feedback hides the RippleView
                // field of the same name.
                final EditText feedback = (EditText) feedback_dialog.findViewById(R.id.feedback);
                Button cancel = (Button) feedback_dialog.findViewById(R.id.cancel);
                Button submit = (Button) feedback_dialog.findViewById(R.id.submit);
                feedback_dialog.setTitle("Your Feedback");
                feedback_dialog.show();

                // Name and email are read once when the dialog opens and captured for the submit
                // handler.
                ParseUser currentUser = ParseUser.getCurrentUser();
                final String feed_full_name = currentUser.getString("full_name");
                final String feed_email = currentUser.getEmail();

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedback_dialog.dismiss();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the text is checked, so empty input leaves the
                        // dialog closed and shows an error instead.
                        feedback_dialog.dismiss();
                        if (feedback.getText().toString().isEmpty()) {
                            SweetAlertDialog error_dialog = new SweetAlertDialog(Setting.this, SweetAlertDialog.ERROR_TYPE);
                            error_dialog.setTitleText("Oops...")
                                    .setContentText("Feedback can't be empty")
                                    .show();
                        } else {
                            String feed = feedback.getText().toString();
                            // Each submission creates a new "Feedback" record with the user's
                            // email, name, text and a fixed "app_name" of "C".
                            ParseObject feedback_ob = new ParseObject("Feedback");
                            feedback_ob.put("email", feed_email);
                            feedback_ob.put("feedback", feed);
                            feedback_ob.put("full_name", feed_full_name);
                            feedback_ob.put("app_name", "C");
                            // The callback gets a null exception on success and shows a thank-you
                            // dialog; any exception shows a generic error.
                            feedback_ob.saveInBackground(new SaveCallback() {
                                public void done(ParseException e) {
                                    if (e == null) {
                                        SweetAlertDialog fb_dialog = new SweetAlertDialog(Setting.this, SweetAlertDialog.SUCCESS_TYPE);
                                        fb_dialog.setTitleText("Thank You!")
                                                .setContentText("Feedback has been sent successfully.")
                                                .show();
                                    } else {
                                        new SweetAlertDialog(Setting.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog logout_dialog = new SweetAlertDialog(Setting.this, SweetAlertDialog.WARNING_TYPE);
                logout_dialog.setTitleText("Are you sure?")
                        .setContentText("We will miss you, get back to us soon..")
                        .setConfirmText("Logout Now")

                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Writing null for each key removes the saved flag, username and
                                // password from "learnc_data"; apply commits the change
                                // asynchronously.
                                SharedPreferences prefs = getSharedPreferences("learnc_data", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("com.belvetra.learnc.setflag", null);
                                editor.putString("com.belvetra.learnc.username", null);
                                editor.putString("com.belvetra.learnc.password", null);
                                editor.apply();
                                sDialog.dismissWithAnimation();
                                Intent logout = new Intent();
                                logout.setClass(Setting.this, Login_Multiple.class);
                                // CLEAR_TOP removes activities above an existing login screen, and
                                // finish closes settings so back does not return here.
                                logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(logout);
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Public fields that are assigned in onCreate after the layout is inflated.
     */
    public SwitchButton switch_sound, switch_vibration, switch_push;
    public RippleView privacy, edit_profile, rate_us, about_us, share_us, feedback, logout;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen; other items fall through to the default handling.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


}
