/*
 * Hosts the navigation drawer: onInt, the drawer library's setup override, sets up shake-to-rate,
 * orientation, a monthly score reset, push installation fields, the drawer header from the current
 * Parse user and the drawer's item list, and onItemClick turns a drawer position into a fragment,
 * an activity or a dialog. The item list counts sub-headers and the separator as positions, which
 * is why the switch skips 1, 3, 6 and 10. The fields course_select, bot_limit, C_QUESTION_LIMIT
 * and load_dialog carry state from the challenge dialog into its asynchronous Parse callbacks.
 */
package com.belvetra.learnc;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import br.liveo.Model.HelpLiveo;
import br.liveo.interfaces.OnItemClickListener;
import br.liveo.interfaces.OnPrepareOptionsMenuLiveo;
import br.liveo.navigationliveo.NavigationLiveo;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.belvetra.learnc.fragment.Dashboard;
import com.belvetra.learnc.fragment.Learn_C_ViewPager;
import com.belvetra.learnc.fragment.MainFragment;
import com.belvetra.learnc.interview_questions.Interview_MainActivity;
import com.belvetra.learnc.leader_board.Leaderboard_MainActivity;
import com.belvetra.learnc.programs.Program_MainActivity;
import com.belvetra.learnc.projects.Projects_MainActivity;
import com.belvetra.learnc.settings.Edit_Profile;
import com.victor.loading.rotate.RotateLoading;

import java.util.Calendar;

public class MainActivity extends NavigationLiveo implements OnItemClickListener {

    /**
     * Filled from the LIMIT_PAL record when a challenge starts, then passed to the challenge
     * screen as the "limit" and "quiz_limit" extras.
     */
    public String bot_limit;
    public String C_QUESTION_LIMIT;
    MaterialDialog load_dialog;
    /**
     * Set to "C" as soon as the challenge dialog opens; the find-opponent button shows an error
     * while it is still empty.
     */
    public String course_select="";

    public String full_name;
    public String emailid;
    public String gender;
    /**
     * Holds the result of comparing gender with "male": 0 means male, and any other value selects
     * the girl logo.
     */
    public int gender_compare;

    private HelpLiveo mHelpLiveo;
    private ShakeListener mShaker;


    @Override
    public void onInt(Bundle savedInstanceState) {
        final Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        final ParseUser usr = ParseUser.getCurrentUser();
        // The shaker is created whatever the setting, because onResume and onPause call it; only
        // the shake callback depends on setting_shake_to_rate.
        mShaker = new ShakeListener(this);

        if (usr.getBoolean("setting_shake_to_rate")) {


        mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake()
            {
                // A 100 ms vibration confirms the shake before the rating dialog opens.
                vibe.vibrate(100);
                RateThisApp.showRateDialog(MainActivity.this);
            }
        });

        }

        // CHECK SCREEN SIZE
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float yInches= dm.heightPixels/dm.ydpi;
        float xInches= dm.widthPixels/dm.xdpi;
        // Landscape is chosen from 6.5 inches up; for example 1600x2560 at 320 dpi is 5 by 8
        // inches, a diagonal near 9.43, so landscape.
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if (diagonalInches>=6.5){
            // 6.5inch device or bigger
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else{
            // smaller device
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // END CHECK SCREEN SIZE
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based (0 to 11); when it differs from the stored month, for
        // example stored 2 and now 3, the monthly C score is reset to 0 and the new month is
        // stored.
        int month = c.get(Calendar.MONTH);
        int usr_month = usr.getInt("current_month");

        if (usr_month != month){
            usr.put("current_month",month);
            usr.put("total_score_month_c",0);
            usr.saveInBackground();
        }
        ParseUser cu = ParseUser.getCurrentUser();
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        // The installation is saved on every start; the block below adds push fields only when the
        // user has notifications enabled.
        installation.saveInBackground();



        if (usr.getBoolean("setting_notification")){
            ParseInstallation installation1 = ParseInstallation.getCurrentInstallation();
            installation1.put("push_status", true);
            installation1.put("app_name", "C");
            installation1.put("user_id", cu.getUsername());
            installation1.saveInBackground();
        }

        ParseUser currentuser = ParseUser.getCurrentUser();
        full_name = currentuser.getString("full_name");
        emailid = currentuser.getString("email");
        gender = currentuser.getString("gender");

        userName.setText(full_name);
        userEmail.setText(emailid);

        // compareTo returns 0 only for the exact string "male", so "female" or any other stored
        // value shows the girl logo.
        gender_compare = gender.compareTo("male");

        if (gender_compare == 0){
            userPhoto.setImageResource(R.mipmap.men_logo_profile);
        }
        else {
            userPhoto.setImageResource(R.mipmap.girl_logo_profile);
        }

        userBackground.setImageResource(R.drawable.ic_user_background_second);

        //Creating routes
        mHelpLiveo = new HelpLiveo();
        // Resulting positions: 0 dashboard, 1 header, 2 Learn C, 3 header, 4 challenge, 5
        // leaderboard, 6 header, 7 programs, 8 downloads, 9 interview, 10 separator, 11 feedback;
        // the cases in onItemClick rely on this order.
        mHelpLiveo.add(getString(R.string.dashboard), R.mipmap.ic_dashboard_black);
        mHelpLiveo.addSubHeader(getString(R.string.courses));
        mHelpLiveo.add(getString(R.string.learn_c), R.mipmap.learn_c);
        mHelpLiveo.addSubHeader(getString(R.string.championship));
        mHelpLiveo.add(getString(R.string.challenge), R.mipmap.cup_ico);
        mHelpLiveo.add(getString(R.string.leaderboard), R.mipmap.leaderboard_ico);
        mHelpLiveo.addSubHeader(getString(R.string.extras));
        mHelpLiveo.add(getString(R.string.program), R.mipmap.programming_ico);
        mHelpLiveo.add(getString(R.string.download), R.mipmap.project_ico);
        mHelpLiveo.add(getString(R.string.interview), R.mipmap.ic_question_answer_black);
        mHelpLiveo.addSeparator(); // Item separator
        mHelpLiveo.add(getString(R.string.feedback), R.mipmap.ic_send_black);

        Intent i = getIntent();
        String quiz_status = i.getStringExtra("quiz_redirect");

        // A quiz_redirect extra of "C-BEG" or "C-EXP" opens the drawer on position 2 (Learn C);
        // with no extra it opens on the dashboard at 0.
        if (quiz_status != null) {
            if (quiz_status.equals("C-BEG")) {
                with(this).startingPosition(2) //Starting position in the list
                        .addAllHelpItem(mHelpLiveo.getHelp())
                        .colorItemSelected(R.color.nliveo_blue_colorPrimary)
                        .colorNameSubHeader(R.color.nliveo_blue_colorPrimary)
                        .footerItem(R.string.profile, R.mipmap.ic_account_circle_black)
                        .setOnClickUser(onClickPhoto)
                        .setOnPrepareOptionsMenu(onPrepare)
                        .setOnClickFooter(onClickFooter)
                        .build();
            } else
            if (quiz_status.equals("C-EXP")) {
                with(this).startingPosition(2) //Starting position in the list
                        .addAllHelpItem(mHelpLiveo.getHelp())
                        .colorItemSelected(R.color.nliveo_blue_colorPrimary)
                        .colorNameSubHeader(R.color.nliveo_blue_colorPrimary)
                        .footerItem(R.string.profile, R.mipmap.ic_account_circle_black)
                        .setOnClickUser(onClickPhoto)
                        .setOnPrepareOptionsMenu(onPrepare)
                        .setOnClickFooter(onClickFooter)
                        .build();
            }
        } else {
            with(this).startingPosition(0) //Starting position in the list
                    .addAllHelpItem(mHelpLiveo.getHelp())
                    .colorItemSelected(R.color.nliveo_blue_colorPrimary)
                    .colorNameSubHeader(R.color.nliveo_blue_colorPrimary)
                    .footerItem(R.string.profile, R.mipmap.ic_account_circle_black)
                    .setOnClickUser(onClickPhoto)
                    .setOnPrepareOptionsMenu(onPrepare)
                    .setOnClickFooter(onClickFooter)
                    .build();
        }

        // The user row is fetched again from _User to read its profile_pic file, whose bytes are
        // then downloaded and decoded into the header photo; both steps run in the background, and
        // any error leaves the default logo.
        String user_oj_id = ParseUser.getCurrentUser().getObjectId();
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
        query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
            public void done(ParseObject object, ParseException e) {
                if (e != null || object == null) {
                    return;
                }
                ParseFile fileObject = (ParseFile) object.get("profile_pic");
                // Users without an uploaded picture keep the default image
                if (fileObject == null) {
                    return;
                }
                fileObject.getDataInBackground(new GetDataCallback() {
                    public void done(byte[] data, ParseException e) {
                        if (e == null) {
                            Bitmap bmp  = BitmapFactory.decodeByteArray(data, 0, data.length);
                            userPhoto.setImageBitmap(bmp);
                        } else {
                            Log.d("test", "There was a problem downloading the data.");
                        }
                    }
                });
            }
        });

        // The toolbar is flat (elevation 0) only while position 2 is current, and raised to 15
        // otherwise.
        int position = this.getCurrentPosition(); // Get the current position
        if (position != 2){
            this.setElevationToolBar(15); // Change the ToolBar elevation.
        } else{
            this.setElevationToolBar(0);
        }


    }

    //responsible for drawer icons
    @Override
    public void onItemClick(int position) {
        // Stays null in the cases that start an activity or open a dialog, so the fragment
        // transaction at the end is skipped for them.
        Fragment mFragment = null;
        FragmentManager mFragmentManager = getSupportFragmentManager();

        switch (position){
            case 0: //dashboard
                mFragment = new Dashboard();
                break;
            case 2: //learn c
                mFragment = new Learn_C_ViewPager();
                break;
            case 4: {
                final MaterialDialog challenge = new MaterialDialog.Builder(MainActivity.this)
                        .customView(R.layout.dialog_challenge, true)
                        .show();
                course_select ="C";

                // A transparent window background lets the custom layout supply the dialog's
                // visible shape.
                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ParseUser user_setting = ParseUser.getCurrentUser();
                if (user_setting.getBoolean("setting_sound")){
                    // The player frees itself in its completion listener, so each play of the
                    // alert sound releases its own MediaPlayer.
                    MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.message_alert);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                }

                final ImageView close_btn = (ImageView) challenge.findViewById(R.id.imageView_close);
                final Button find_opponent = (Button) challenge.findViewById(R.id.button);

                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challenge.dismiss();
                    }
                });

                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (course_select.equals("")){
                            new SweetAlertDialog(MainActivity.this,SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();
                        }
                        else {

                            load_dialog = new MaterialDialog.Builder(MainActivity.this)
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The loading dialog cannot be cancelled, so it stays up until the
                            // LIMIT_PAL callback dismisses it.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);

                            // Fetch the challenge limits after a short delay
                            Handler handler = new Handler();
                            // The limits query is posted 1000 ms after the loading dialog appears.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");
                                    // Reads one fixed LIMIT_PAL record by object id; on success
                                    // its BOT_USER and C_QUESTION_LIMIT values go to the challenge
                                    // screen, and on any error only the loading dialog closes and
                                    // a "no online user" alert is shown.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        public void done(ParseObject object, ParseException e) {
                                            if (e == null) {
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT = object.getString("C_QUESTION_LIMIT");

                                                if (course_select.equals("C")) {
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();
                                                    Intent intent = new Intent(MainActivity.this, Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name", "C");
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    // Both dialogs are dismissed before finishing, and
                                                    // clear-top plus finish() removes this activity from
                                                    // the back stack.
                                                    MainActivity.this.finish();
                                                }
                                            } else {
                                                load_dialog.dismiss();
                                                new SweetAlertDialog(MainActivity.this,SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Oops...")
                                                        .setContentText("No online user available, for challenge." )
                                                        .show();

                                            }
                                        }
                                    });
                                }
                            }, 1000);
                        }
                    }
                });
                break;
            }
            case 5: //Leader Board
                startActivity(new Intent(this,Leaderboard_MainActivity.class));
                break;
            case 7: //Programs
                startActivity(new Intent(this,Program_MainActivity.class));
                break;
            case 8: //projects
                startActivity(new Intent(this,Projects_MainActivity.class));
                break;
            case 9:
                startActivity(new Intent(this,Interview_MainActivity.class));
                break;
            case 11: //feedback
                final Dialog feedback_dialog = new Dialog(MainActivity.this);
                feedback_dialog.setContentView(R.layout.dialog_feedback);
                final EditText feedback = (EditText) feedback_dialog.findViewById(R.id.feedback);
                final Button cancel = (Button) feedback_dialog.findViewById(R.id.cancel);
                final Button submit = (Button) feedback_dialog.findViewById(R.id.submit);

                feedback_dialog.setTitle("Your Feedback");
                feedback_dialog.show();
                ParseUser currentUser = ParseUser.getCurrentUser();
                // Name and email are read once when the dialog opens and reused on submit.
                final String feed_full_name= currentUser.getString("full_name");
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
                        // The dialog closes before validation, so empty text shows an error and
                        // the user has to open feedback again.
                        feedback_dialog.dismiss();
                        if (feedback.getText().toString().isEmpty()){
                            new SweetAlertDialog(MainActivity.this,SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Feedback can't be empty")
                                    .show();
                        }
                        else {
                            String feed = feedback.getText().toString();
                            ParseObject feedback_ob = new ParseObject("Feedback");
                            feedback_ob.put("email",feed_email);
                            feedback_ob.put("feedback",feed);
                            feedback_ob.put("full_name",feed_full_name);
                            feedback_ob.put("app_name","C");
                            feedback_ob.saveInBackground(new SaveCallback() {
                                public void done(ParseException e) {
                                    if (e == null) {
                                        new SweetAlertDialog(MainActivity.this,SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("Thank You!")
                                                .setContentText("Feedback has been sent successfully.")
                                                .show();
                                    } else {
                                        new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            default:
                // Any position without its own case, such as a header or the separator, gets a
                // generic MainFragment titled with that item's name.
                mFragment = MainFragment.newInstance(mHelpLiveo.get(position).getName());
                break;
        }
        if (mFragment != null){
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commit();
        }

        // Same elevation rule as at the end of onInt, applied again after each selection.
        if (position != 2){
            this.setElevationToolBar(15); // Change the ToolBar elevation.
        } else{
            this.setElevationToolBar(0);
        }
    }

    @Override
    public void onResume() {
        // Needs mShaker, which onInt creates; the shaker is resumed and paused together with the
        // activity.
        mShaker.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mShaker.pause();
        super.onPause();
    }

    /**
     * Passed to the drawer builder but does nothing, so the options menu is left unchanged for
     * every position.
     */
    private OnPrepareOptionsMenuLiveo onPrepare = new OnPrepareOptionsMenuLiveo() {
        @Override
        public void onPrepareOptionsMenu(Menu menu, int position, boolean visible) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after which the rating dialog is shown if RateThisApp decides it is
        // due.
        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }

    /**
     * The header photo and the footer profile item both open Edit_Profile and then close the
     * drawer.
     */
    private View.OnClickListener onClickPhoto = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(), Edit_Profile.class));
            closeDrawer();
        }
    };

    private View.OnClickListener onClickFooter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(), Edit_Profile.class));
            closeDrawer();
        }
    };

}
