/*
 * Runs the app's sign-in screen, offering three ways to reach a Parse user session: an
 * email-and-password account made or opened through dialogs, a Facebook login, and a Google login.
 * Each way shows the shared progress dialog pDialog and makes a background Parse call. On success
 * it stores a flag and the username in the "learnc_data" preferences, starts the next activity
 * with FLAG_ACTIVITY_CLEAR_TOP and finishes. Both social ways end in parse_registration, which
 * either logs into an existing account whose username is the email, or asks for a country, uploads
 * the profile picture and signs up a new account. New accounts get a full set of starting stats,
 * settings and badges, and identify_flag then attaches a flag image for the chosen country, while
 * the glogin field steers result handling, onStop and the registration type between the Google and
 * Facebook paths.
 */
package com.belvetra.learnc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that serves as its own GoogleApiClient connection listener, its own result callback for
 * the people load, and the item-selected listener of each country spinner it builds, so every
 * Google sign-in step and spinner event lands on a method of this instance. Its fields are shared
 * across dialogs and callbacks: whichever flow ran last owns pDialog and choose_country, and later
 * callbacks read whatever those fields hold at that moment.
 */
@SuppressWarnings("deprecation")
public class Login_Multiple  extends Activity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<People.LoadPeopleResult>, AdapterView.OnItemSelectedListener {

    /**
     * Holds the spinner of the most recently opened country dialog. The PAL sign-up and the social
     * registration both read its selected item after their Done button is pressed, so opening a
     * second country dialog replaces the reference the first flow would read.
     */
    public Spinner choose_country;
    /**
     * Built only when the Google button is pressed. onActivityResult and onStop touch it only
     * behind a glogin check, and the connection callbacks below are only ever invoked by this
     * client, so none of them runs before it exists.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * True while a Google resolution screen launched by onConnectionFailed is open. It keeps a
     * second failure callback from launching another screen on top, and is cleared when the
     * RC_SIGN_IN result returns or when the launch itself throws.
     */
    private boolean mIntentInProgress;
    /**
     * email_g, name_g, user_photo_url_g and gender_g are filled by onResult from the signed-in
     * Google person and then handed to parse_registration as the new account's profile.
     */
    public String country_g="",email_g,name_g,user_photo_url_g,gender_g;
    /**
     * Zero-based month from Calendar.MONTH, so January is 0 and December is 11. It is read once in
     * onCreate and written as current_month on every account this class signs up, whichever route
     * creates it.
     */
    public int month;
    /**
     * Flag image chosen by identify_flag from the country name; it is then compressed to PNG and
     * uploaded, so it must hold a bitmap by the time identify_flag reaches its upload step.
     */
    public Bitmap cnt_flag;
    /**
     * Progress dialog shared by sign-up, sign-in and both social flows. Each flow creates a fresh
     * one before its background call, and success handlers and social_login_failed dismiss
     * whatever this field holds, so it must be assigned before any of them can run.
     */
    private SweetAlertDialog pDialog;
    /**
     * Request code for the Google resolution screen; onActivityResult compares against it to know
     * when to try connecting again.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Set to true when the Google button is pressed and never reset in this class. It sends
     * onActivityResult and onStop down their Google branches and makes parse_registration record
     * new accounts as Google rather than Facebook, so pressing Google and then using Facebook
     * leaves the Google branches in effect.
     */
    public boolean glogin = false;
    // Facebook Login
    private CallbackManager callbackManager;
    /**
     * Facebook profile values from the Graph me request. id_fb is also used to build the picture
     * URL and becomes the Parse password of the account, through parse_registration's user_id.
     */
    public String name_fb,email_fb,user_photo_url_fb,gender_fb,country_fb,id_fb;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;


    /**
     * Sets the orientation from screen size, ends any existing Parse session, initialises the
     * Facebook SDK and wires four entry points: PAL sign-up, PAL sign-in, the Facebook button and
     * the Google button. The dialogs and network calls happen only when those buttons are pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Controlling Activity Orientation
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen size in inches is pixels divided by dots per inch on each axis, and the diagonal
        // follows by Pythagoras. A 1080 by 1920 phone at 480 dpi gives 2.25 and 4.0 inches, a
        // diagonal of about 4.59, so it is locked to portrait. A 1600 by 2560 tablet at 320 dpi
        // gives 5 and 8 inches, about 9.43, so it is locked to landscape.
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        // The cut-off is a 6.5 inch diagonal: exactly 6.5 or more means landscape, anything
        // smaller means portrait. The lock is requested before the layout is set.
        if (diagonalInches>=6.5){
            // 6.5inch device or bigger
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            // smaller device
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Log out any current user to force entering the credentials again
        ParseUser cu = ParseUser.getCurrentUser();
        // Logging out first means each entry point starts with no current user, so
        // ParseUser.getCurrentUser() later in this class can only refer to the account just signed
        // up or logged in here.
        if (cu != null) {
            ParseUser.logOut();
        }

        // Initialize FB SDK
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Controlling Navigation and Status Bar
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves every other window flag as it was, so the
        // status bar shows on this screen even if the theme or a previous screen hid it.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        // The layout must be set before the findViewById calls below; without it those lookups
        // would return null and the listener setup would fail.
        setContentView(R.layout.activity_login_choose);

        // Get month
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH);

        // Pal Account
        Button signup_pal = (Button) findViewById(R.id.signup);
        Button signin_pal = (Button) findViewById(R.id.login);
        // Opens the sign-up dialog. Its OK handler validates the name and the two password fields,
        // then swaps to a country dialog; only that dialog's Done button builds and submits the
        // new ParseUser, so nothing reaches the server before a country is confirmed.
        signup_pal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog signup_dialog = new Dialog(Login_Multiple.this);
                signup_dialog.setContentView(R.layout.dialog_signup);
                Button cancel = (Button) signup_dialog.findViewById(R.id.cancel);
                Button ok = (Button) signup_dialog.findViewById(R.id.ok);
                final EditText email = (EditText) signup_dialog.findViewById(R.id.emailid);
                final EditText full_name = (EditText) signup_dialog.findViewById(R.id.full_name);
                final EditText password = (EditText) signup_dialog.findViewById(R.id.pass);
                final EditText confirm_pass = (EditText) signup_dialog.findViewById(R.id.cnfrm_pass);

                String owner_email = "";
                Account[] accounts = AccountManager.get(Login_Multiple.this).getAccountsByType("com.google");
                for (Account account : accounts) {
                    owner_email += account.name;
                    email.setText(owner_email);
                }
                // Asks for the soft keyboard to be shown as soon as the dialog appears, so typing
                // can start without tapping a field.
                signup_dialog.getWindow().setSoftInputMode
                        (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                signup_dialog.setTitle("Create New Account");
                signup_dialog.show();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signup_dialog.dismiss();
                    }
                });
                // Validation order is name first, then password match; only when both pass are the
                // sign-up dialog's values captured and the dialog dismissed.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // compareTo returns 0 only when both strings are identical character for
                        // character, so this is an exact, case-sensitive match. It is computed up
                        // front but consulted only once the name check has passed.
                        int compare_int = password.getText().toString().compareTo(confirm_pass.getText().toString());
                        // Any non-empty name passes, including one made only of spaces. An empty
                        // name shows the error dialog instead, and the sign-up dialog stays open
                        // with everything typed so far.
                        if(!full_name.getText().toString().equalsIgnoreCase("")) {
                            if (compare_int == 0) {
                                signup_dialog.dismiss();
                                // The typed email serves as both username and email of the new
                                // account; later logins and the username saved in preferences rely
                                // on that.
                                final String  username = email.getText().toString();
                                final String  name = full_name.getText().toString();
                                final String  pass = password.getText().toString();
                                signup_dialog.dismiss();

                                final Dialog dialog = new Dialog(Login_Multiple.this);
                                dialog.setContentView(R.layout.dialog_choose_country);
                                choose_country = (Spinner) dialog.findViewById(R.id.spinner);
                                choose_country.setOnItemSelectedListener(Login_Multiple.this);
                                // The spinner entries come from the R.array.country resource, so
                                // the strings stored as country, and matched by identify_flag, are
                                // exactly that array's entries.
                                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Login_Multiple.this,
                                        R.array.country, android.R.layout.simple_spinner_item);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                choose_country.setAdapter(adapter);
                                // The country dialog ignores back presses and outside touches, so
                                // Done is the only way out and it always submits the sign-up with
                                // whatever entry the spinner shows, the first one if the user
                                // never touched it.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setTitle("Choose Your Country");
                                dialog.show();
                                Button doneButton = (Button) dialog.findViewById(R.id.done);
                                doneButton.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The progress dialog goes into the field, not a local, so
                                        // the SignUpCallback can dismiss it when the request ends.
                                        pDialog = new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.PROGRESS_TYPE);
                                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                        pDialog.setTitleText("Almost Done, Please Wait");
                                        pDialog.setCancelable(false);
                                        pDialog.show();
                                        ParseUser user = new ParseUser();
                                        user.setUsername(username);
                                        user.setPassword(pass);
                                        user.setEmail(username);
                                        // Only full_name and country are taken from the user;
                                        // everything after them is a fixed starting value for a
                                        // new account.
                                        user.put("full_name", name);
                                        // Game counters such as points, matches, wins and losses
                                        // start at 0.
                                        user.put("my_points", 0);
                                        user.put("country", choose_country.getSelectedItem().toString());
                                        user.put("championship_won", 0);
                                        user.put("completed_modules_c", 0);
                                        user.put("total_match", 0);
                                        user.put("total_wins", 0);
                                        user.put("total_loss", 0);
                                        // Each *_total field starts at 1 while its *_correct or
                                        // *_score partner starts at 0; the same pairing is used
                                        // for the stat_* fields below and in the social sign-up.
                                        user.put("accuracy_total", 1);
                                        user.put("accuracy_correct", 0);
                                        user.put("programming_total", 1);
                                        user.put("programming_correct", 0);
                                        user.put("reasoning_total", 1);
                                        user.put("reasoning_correct", 0);
                                        // registration_type marks this as an email-and-password
                                        // account; the social sign-up writes "Google" or
                                        // "Facebook" in the same field.
                                        user.put("registration_type", "PAL");
                                        user.put("setting_sound", true);
                                        user.put("setting_vibration", true);
                                        user.put("setting_notification", true);
                                        user.put("setting_private", false);
                                        user.put("setting_display_email", true);
                                        user.put("setting_shake_to_rate", false);
                                        user.put("stat_basic_total", 1);
                                        user.put("stat_basic_score", 0);
                                        user.put("stat_variable_total", 1);
                                        user.put("stat_variable_score", 0);
                                        user.put("stat_syntax_total", 1);
                                        user.put("stat_syntax_score", 0);
                                        user.put("stat_string_total", 1);
                                        user.put("stat_string_score", 0);
                                        user.put("stat_statement_total", 1);
                                        user.put("stat_statement_score", 0);
                                        user.put("stat_operator_total", 1);
                                        user.put("stat_operator_score", 0);
                                        user.put("stat_list_total", 1);
                                        user.put("stat_list_score", 0);
                                        user.put("stat_function_total", 1);
                                        user.put("stat_function_score", 0);
                                        user.put("stat_exception_total", 1);
                                        user.put("stat_exception_score", 0);
                                        user.put("total_score_month_c", 0);
                                        user.put("total_score_c", 0);
                                        // Stores the zero-based month captured in onCreate, not
                                        // the moment the request reaches the server.
                                        user.put("current_month", month);
                                        // Every b_ badge flag starts false; the list matches the
                                        // one the social sign-up writes.
                                        user.put("b_novice", false);
                                        user.put("b_tortoise", false);
                                        user.put("b_lemon", false);
                                        user.put("b_einstein", false);
                                        user.put("b_black_hole", false);
                                        user.put("b_looper", false);
                                        user.put("b_gold", false);
                                        user.put("b_silver", false);
                                        user.put("b_three_peat", false);
                                        user.put("b_fighter", false);
                                        user.put("b_legend", false);
                                        user.put("b_accuracy", false);
                                        user.put("b_programming_skill", false);
                                        user.put("b_reasoning", false);
                                        user.put("b_champion", false);
                                        user.put("b_c", false);
                                        // The three achivements_latest slots start at 0, spelled
                                        // as in the field names the rest of the app uses.
                                        user.put("achivements_latest1", 0);
                                        user.put("achivements_latest2", 0);
                                        user.put("achivements_latest3", 0);
                                        // c_progress starts at 1 here; the login paths treat a
                                        // value of 0 as a signal to reset the C progress fields.
                                        user.put("c_progress", 1);
                                        // profile_complete is false on this route, which continues
                                        // to Choose_Gender next; accounts created through a social
                                        // login already carry a gender and picture and start with
                                        // it true.
                                        user.put("profile_complete", false);

                                        // On success Parse makes the new user the current user,
                                        // which identify_flag depends on when it reads
                                        // ParseUser.getCurrentUser().
                                        user.signUpInBackground(new SignUpCallback() {
                                            public void done(com.parse.ParseException e) {
                                                if (e == null) {
                                                    // Attaches the country flag before leaving.
                                                    // identify_flag only starts background saves, so
                                                    // navigation does not wait for the upload.
                                                    identify_flag();
                                                    pDialog.dismiss();
                                                    SharedPreferences mPrefs = getSharedPreferences("learnc_data", MODE_PRIVATE);
                                                    SharedPreferences.Editor mEditor = mPrefs.edit();
                                                    // setflag "1" and the username are written on every
                                                    // successful login or sign-up in this class; apply()
                                                    // commits them to disk asynchronously.
                                                    mEditor.putString("com.belvetra.learnc.setflag","1");
                                                    mEditor.putString("com.belvetra.learnc.username",username);
                                                    mEditor.apply();
                                                    Intent login = new Intent();
                                                    login.setClass(Login_Multiple.this, Choose_Gender.class);
                                                    // FLAG_ACTIVITY_CLEAR_TOP together with finish()
                                                    // takes this screen off the back stack, so pressing
                                                    // back on the next screen does not return to
                                                    // sign-in.
                                                    login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(login);
                                                    Login_Multiple.this.finish();
                                                } else {
                                                    // The progress dialog is dismissed first so the
                                                    // error dialog is not left underneath it.
                                                    pDialog.dismiss();
                                                    // Sign up didn't succeed. Look at the ParseException
                                                    // to figure out what went wrong

                                                    // Get error code.
                                                    int error_code = e.getCode();

                                                    // The Parse error code selects the message: an
                                                    // invalid email and an already taken username each
                                                    // get their own text, and any other code gets a
                                                    // generic one. The dialogs holding the input are
                                                    // already gone, so the user must start the sign-up
                                                    // over.
                                                    if(error_code == ParseException.INVALID_EMAIL_ADDRESS)
                                                    {

                                                        new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                                                .setTitleText("Oops...")
                                                                .setContentText("Invalid Email-ID, try again with valid credentials")
                                                                .show();

                                                    }
                                                    else if(error_code == ParseException.USERNAME_TAKEN)
                                                    {

                                                        new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                                                .setTitleText("Oops...")
                                                                .setContentText("Look like you are already registered with this Email-ID, check forget password to reset the password.")
                                                                .show();
                                                    }
                                                    else
                                                    {
                                                        new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                                                .setTitleText("Oops...")
                                                                .setContentText("Something went wrong! Try again after sometime.")
                                                                .show();
                                                    }

                                                }
                                            }
                                        });
                                    }
                                });

                            } else {
                                // A mismatch leaves the sign-up dialog open with its contents, so
                                // the user can retype the passwords and press OK again.
                                new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Password Mismatch, Try Again")
                                        .show();
                            }
                        }
                        else
                        {
                            new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("You must enter Full Name, Try Again")
                                    .show();
                        }
                    }
                });

            }
        });

        // Opens the sign-in dialog with an email field, a password field and a forgot-password
        // link; OK logs in with both fields exactly as typed.
        signin_pal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog signin_dialog = new Dialog(Login_Multiple.this);
                signin_dialog.setContentView(R.layout.dialog_signin);
                final EditText email = (EditText) signin_dialog.findViewById(R.id.emailid);
                final EditText password = (EditText) signin_dialog.findViewById(R.id.password);
                TextView forget_pass = (TextView) signin_dialog.findViewById(R.id.forget_pass);
                Button cancel = (Button) signin_dialog.findViewById(R.id.cancel);
                Button ok = (Button) signin_dialog.findViewById(R.id.ok);
                // Focus goes to the password, since the email field is usually prefilled from the
                // device accounts just below.
                password.requestFocus();
                String owner_email = "";
                Account[] accounts = AccountManager.get(Login_Multiple.this).getAccountsByType("com.google");
                for (Account account : accounts) {
                    owner_email += account.name;
                    email.setText(owner_email);
                }

                signin_dialog.getWindow().setSoftInputMode
                        (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                signin_dialog.setTitle("Sign in");
                signin_dialog.show();
                // The forgot-password link replaces the sign-in dialog with a one-field dialog,
                // prefilled the same way, whose OK asks Parse to send a reset email to the address
                // entered.
                forget_pass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signin_dialog.dismiss();
                        final Dialog forget_pass_dialog = new Dialog(Login_Multiple.this);
                        forget_pass_dialog.setContentView(R.layout.dialog_forget_pass);
                        final EditText email_forget = (EditText) forget_pass_dialog.findViewById(R.id.emailid);
                        Button cancel_forget = (Button) forget_pass_dialog.findViewById(R.id.cancel);
                        Button ok_forget = (Button) forget_pass_dialog.findViewById(R.id.ok);
                        String owner_email = "";
                        Account[] accounts = AccountManager.get(Login_Multiple.this).getAccountsByType("com.google");
                        for (Account account : accounts) {
                            owner_email += account.name;
                            email_forget.setText(owner_email);
                        }
                        forget_pass_dialog.setTitle("Enter Email-ID");
                        forget_pass_dialog.show();

                        cancel_forget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                forget_pass_dialog.dismiss();
                            }
                        });

                        ok_forget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                forget_pass_dialog.dismiss();
                                // A local progress dialog, separate from the pDialog field,
                                // because only this callback needs to reach it and it should not
                                // replace the shared one.
                                final SweetAlertDialog pDialog = new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.PROGRESS_TYPE);
                                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                pDialog.setTitleText("Processing Your Request");
                                pDialog.setCancelable(false);
                                pDialog.show();
                                // Any error from Parse, for example an address with no account,
                                // gets the same generic message; success gets a confirmation only,
                                // and the user stays on this screen.
                                ParseUser.requestPasswordResetInBackground(email_forget.getText().toString(), new RequestPasswordResetCallback() {
                                    public void done(ParseException e) {
                                        if (e == null) {
                                            pDialog.dismiss();
                                            // An email was successfully sent with reset instructions.
                                            new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.SUCCESS_TYPE)
                                                    .setTitleText("Sent you reset mail")
                                                    .setContentText("We have sent you password reset mail, kindly check your email-id.")
                                                    .show();
                                        } else {
                                            pDialog.dismiss();
                                            new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                                    .setTitleText("Oops...")
                                                    .setContentText("Something went wrong! Are you sure you are registered with us via this email-id?")
                                                    .show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signin_dialog.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signin_dialog.dismiss();
                        final String username = email.getText().toString();
                        final String pass = password.getText().toString();
                        signin_dialog.dismiss();
                        // Shown before the login call and dismissed in both branches of the
                        // callback, so it never outlives the request.
                        pDialog = new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setTitleText("Almost Done, Please Wait");
                        pDialog.setCancelable(false);
                        pDialog.show();
                        // A non-null user means success. A null user covers wrong credentials and
                        // every other failure alike, all of which show the same message.
                        ParseUser.logInInBackground(username, pass, new LogInCallback() {
                            public void done(ParseUser user, com.parse.ParseException e) {
                                if (user != null) {
                                    pDialog.dismiss();
                                    // Get shared preferences.
                                    SharedPreferences mPrefs = getSharedPreferences("learnc_data", MODE_PRIVATE);
                                    // Initialize shared preferences.
                                    SharedPreferences.Editor mEditor = mPrefs.edit();
                                    // Put set flag for login credentials success.
                                    mEditor.putString("com.belvetra.learnc.setflag","1");
                                    // The username saved is the text the user typed, not a value
                                    // read back from the server.
                                    mEditor.putString("com.belvetra.learnc.username",username);
                                    mEditor.apply();

                                    // Add a check for c_progress parameter
                                    final ParseUser cu = ParseUser.getCurrentUser();
                                    // An account whose c_progress reads as 0 gets its C module
                                    // fields reset to the starting values a new account has. The
                                    // save runs in the background and navigation continues without
                                    // waiting for it.
                                    int c_progress_set = cu.getInt("c_progress");
                                    if(c_progress_set == 0){
                                        cu.put("c_progress", 1);
                                        cu.put("completed_modules_c", 0);
                                        cu.put("total_score_c", 0);
                                        cu.put("total_score_month_c", 0);
                                        cu.put("b_c", false);
                                        cu.saveInBackground();
                                    }

                                    // Login successful.
                                    Intent login = new Intent();
                                    // An existing account goes straight to MainActivity, unlike
                                    // PAL sign-up, which goes to Choose_Gender first.
                                    login.setClass(Login_Multiple.this, MainActivity.class);
                                    login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(login);
                                    Login_Multiple.this.finish();

                                } else {

                                    pDialog.dismiss();
                                    new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Invalid username or password, try again")
                                            .show();

                                }
                            }
                        });
                    }
                });

            }
        });

        // Facebook Login
        callbackManager = CallbackManager.Factory.create();
        // The button asks for email and public_profile; email is needed because the Graph request
        // reads it and it becomes the Parse username.
        LoginButton loginButton = (LoginButton) findViewById(R.id.fb_login_button);
        List<String> permissionNeeds = Arrays.asList("email", "public_profile");
        loginButton.setReadPermissions(permissionNeeds);
        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The progress dialog is created only here, after Facebook reports success, and
                // stays up until parse_registration either leaves the screen or calls
                // social_login_failed.
                pDialog = new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("Almost Done, Please Wait");
                pDialog.setCancelable(false);
                pDialog.show();
                System.out.println("onSuccess");
                // Asks Graph for the logged-in user's own profile with the access token just
                // granted; the fields parameter below limits the reply to id, name, email and
                // gender.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.v("LoginActivity", response.toString());
                                try {
                                    // Getting Name and ID.
                                    id_fb = object.getString("id");
                                    name_fb = object.getString("name");
                                    email_fb = object.getString("email");
                                    // The picture URL is built from the Facebook id;
                                    // parse_registration downloads it only when it has to create a
                                    // new account.
                                    user_photo_url_fb = "https://graph.facebook.com/" + id_fb + "/picture";
                                    gender_fb = object.getString("gender");
                                    // Facebook provides no country here, so "Unknown" is passed; a
                                    // new account gets its country from the dialog
                                    // parse_registration opens.
                                    String country_fb = "Unknown";
                                    parse_registration(email_fb,name_fb,user_photo_url_fb,gender_fb,country_fb,id_fb);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    social_login_failed();
                                }

                            }
                        });
               Bundle parameters = new Bundle();
               parameters.putString("fields", "id,name,email,gender");
               request.setParameters(parameters);
               // The request runs asynchronously and onCompleted above is called when the reply
               // arrives.
               request.executeAsync();
            }

            @Override
            public void onCancel() {
                // onCancel and onError only log. No progress dialog is showing on these paths,
                // since it is created in onSuccess, so the screen stays usable and the button can
                // be tried again.
                System.out.println("onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                System.out.println("onError");
               Log.v("LoginActivity", String.valueOf(exception.getCause()));
            }
        });

        // Google Login
        SignInButton mGooglePlusSignInButton = (SignInButton) findViewById(R.id.signin);
        // Sets the label by reaching into the SignInButton's child views, done by
        // setGooglePlusButtonText below.
        setGooglePlusButtonText(mGooglePlusSignInButton, "Connect with Google");
        mGooglePlusSignInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The progress dialog stays up through the whole Google sequence, until
                // parse_registration leaves the screen or reports a failure.
                pDialog = new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("Almost Done, Please Wait");
                pDialog.setCancelable(false);
                pDialog.show();
                // Build GoogleApiClient with the Plus API and login scope
                mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                        .addConnectionCallbacks(Login_Multiple.this)
                        .addOnConnectionFailedListener(Login_Multiple.this)
                        .addApi(Plus.API)
                        .addScope(Plus.SCOPE_PLUS_LOGIN)
                        .build();
                mGoogleApiClient.connect();
                glogin = true;
            }
        });
    }

    /**
     * Changes the label by finding the first TextView child of the button and returning at once; a
     * button with no TextView child keeps its text.
     */
    protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton
        // and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView    tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While glogin is true every result is treated as Google's: only RC_SIGN_IN is acted on,
        // and neither super nor callbackManager sees it. Otherwise the result goes to super and
        // then to callbackManager, which is what fires the Facebook button's callback.
        if(glogin) {
            if (requestCode == RC_SIGN_IN) {
                // Clearing the flag lets onConnectionFailed launch a new resolution if the next
                // connection attempt still needs one.
                mIntentInProgress = false;
                // Reconnects after the resolution screen returns, whatever its result code, unless
                // an attempt is already under way; if the user backed out, the attempt fails again
                // and onConnectionFailed handles it.
                if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        // super.onStop() runs in both branches. With Google in use the client is also
        // disconnected, but only if it is connected, so stopping mid-connection leaves that
        // attempt running.
        if(glogin) {
            super.onStop();
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }
        else{
            super.onStop();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A resolution is launched only when the failure carries one and none is already open; a
        // failure without a resolution is not acted on here.
        if (!mIntentInProgress && result.hasResolution()) {
            try {
                mIntentInProgress = true;
                // The screen's outcome comes back through onActivityResult with RC_SIGN_IN, which
                // clears mIntentInProgress and reconnects.
                startIntentSenderForResult(result.getResolution().getIntentSender(),
                        RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Return to the default
                // state and attempt to connect to get an updated ConnectionResult.
                mIntentInProgress = false;
                // A resolution that could not be sent leads straight to a new connection attempt,
                // which produces a fresh ConnectionResult for this method.
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The loaded list itself is not read: onResult pulls the signed-in person from the client,
        // so this call serves as the step that triggers onResult on this activity.
        Plus.PeopleApi.loadVisible(mGoogleApiClient, null)
                .setResultCallback(this);
    }

    @Override
    public void onResult(People.LoadPeopleResult peopleData) {

        // Nothing more happens unless the client can supply the current person.
        if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {

            Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);

            name_g = currentPerson.getDisplayName();
            user_photo_url_g = currentPerson.getImage().getUrl();
            // The Google account name is used as the email, and therefore as the Parse username
            // and the key of the lookup in parse_registration.
            email_g = Plus.AccountApi.getAccountName(mGoogleApiClient);
            int gender_int = currentPerson.getGender();
            // Gender code 0 becomes "male", 1 becomes "female", and any other value becomes "Not
            // Defined"; the string is stored unchanged on a new account.
            if (gender_int == 0) {
                gender_g = "male";
            } else if (gender_int == 1) {
                gender_g = "female";
            } else {
                gender_g = "Not Defined";
            }
            String country_g = "Unknown";
            // The Google person id is passed as user_id and becomes the account password inside
            // parse_registration; the country passed is always "Unknown".
            parse_registration(email_g,name_g,user_photo_url_g,gender_g,country_g,currentPerson.getId());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is simply reopened; onConnected runs again and repeats the people
        // load, and with it onResult.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /** A step of the Facebook or Google sign-in failed: the wait ends and the user is told. */
    void social_login_failed() {
        // pDialog must already have been created by the Facebook or Google flow, as it is on every
        // path that reaches this method.
        pDialog.dismiss();
        new SweetAlertDialog(Login_Multiple.this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Something went wrong!")
                .show();
    }

    /**
     * Turns a social profile into a Parse session. It logs out, looks for a _User whose username
     * equals the email, then branches: a match logs in with the provider id as password; no match
     * asks for a country, and on a worker thread downloads the photo, uploads it and signs up a
     * full account. Every outcome either opens MainActivity or calls social_login_failed.
     */
    public void parse_registration(final String emailid, final String full_name, final String user_photo_url, final String user_gender, final String user_location, final String user_id)
    {
        // Sets a permit-all StrictMode thread policy on the calling thread before any further work
        // runs there.
        enableStrictMode();
        ParseUser.getCurrentUser();
        // Logging out again means whichever login or sign-up follows becomes the only current
        // user, and identify_flag later reads that user.
        ParseUser.logOut();
        // Queries the built-in _User class directly by username; only whether the result list is
        // empty matters, not how many rows came back.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("_User");
        query.whereEqualTo("username",emailid);
        query.findInBackground(new FindCallback<ParseObject>() {

            public void done(List<ParseObject> users, ParseException e) {
                if (e == null) {
                    if(users.size() > 0)
                    {
                        // No need to create account, same email-id is found, so we just logged as the user.
                        // A social account's password is the id its provider gives that user.
                        final String password=user_id;
                        // Because a social account's password is the provider id, this login only
                        // works for accounts created through this method; an existing account with
                        // the same email made another way, such as PAL sign-up with a typed
                        // password, ends in social_login_failed.
                        ParseUser.logInInBackground(emailid, password, new LogInCallback() {
                            public void done(ParseUser user, ParseException e) {
                                if (user != null) {
                                    pDialog.dismiss();
                                    // Get shared preferences.
                                    SharedPreferences mPrefs = getSharedPreferences("learnc_data", MODE_PRIVATE);
                                    // Initialize shared preferences.
                                    SharedPreferences.Editor mEditor = mPrefs.edit();
                                    // Put set flag for login credentials success.
                                    mEditor.putString("com.belvetra.learnc.setflag", "1");
                                    // The username stored is the email passed in, the same value
                                    // used for the lookup.
                                    mEditor.putString("com.belvetra.learnc.username", emailid);
                                    mEditor.apply();

                                    // Add a check for c_progress parameter
                                    final ParseUser cu = ParseUser.getCurrentUser();
                                    // The same c_progress check as the PAL sign-in: a value of 0
                                    // resets the C module fields and saves them in the background
                                    // while navigation carries on.
                                    int c_progress_set = cu.getInt("c_progress");
                                    if(c_progress_set == 0){
                                        cu.put("c_progress", 1);
                                        cu.put("completed_modules_c", 0);
                                        cu.put("total_score_c", 0);
                                        cu.put("total_score_month_c", 0);
                                        cu.put("b_c", false);
                                        cu.saveInBackground();
                                    }

                                    // Login successful.
                                    Intent login = new Intent();
                                    // A returning social user goes straight to MainActivity.
                                    login.setClass(Login_Multiple.this, MainActivity.class);
                                    login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(login);
                                    Login_Multiple.this.finish();

                                } else {
                                    // Login failed.
                                    social_login_failed();

                                }
                            }
                        });
                    }
                    else {
                        // Choose country dialog and create a new parse object.
                        final Dialog dialog = new Dialog(Login_Multiple.this);
                        // The same country dialog as PAL sign-up, reusing the shared
                        // choose_country field; its Done button starts the account creation.
                        dialog.setContentView(R.layout.dialog_choose_country);
                        choose_country = (Spinner) dialog.findViewById(R.id.spinner);
                        choose_country.setOnItemSelectedListener(Login_Multiple.this);
                        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Login_Multiple.this,
                                R.array.country, android.R.layout.simple_spinner_item);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        choose_country.setAdapter(adapter);
                        // It ignores back presses and outside touches, so the only way forward is
                        // Done.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setTitle("Choose Your Country");
                        dialog.show();
                        Button doneButton = (Button) dialog.findViewById(R.id.done);
                        doneButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The photo download in getBitmapFromURL blocks until the whole
                                // image is read, so it runs on a new thread; the upload and
                                // sign-up that follow are background Parse calls.
                                new Thread(new Runnable() {
                                    public void run() {
                                        ParseUser user = new ParseUser();
                                        // The provider id becomes the password, matching what the
                                        // login branch sends for an account that already exists.
                                        final String password = user_id;
                                        user.setUsername(emailid);
                                        user.setPassword(password);
                                        user.setEmail(emailid);
                                        Bitmap pic = getBitmapFromURL(user_photo_url);
                                        // A failed download or an image BitmapFactory can't decode
                                        // stops the sign-up. social_login_failed touches dialogs,
                                        // so it is posted to the UI thread, and the return ends
                                        // this thread with no account created.
                                        if (pic == null) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    social_login_failed();
                                                }
                                            });
                                            return;
                                        }
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        // PNG is lossless, so the quality value 100 does not
                                        // change the bytes produced.
                                        pic.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        byte[] image = stream.toByteArray();
                                        // The upload is named profile_pic.png and linked to the
                                        // account below as profile_pic.
                                        final ParseFile file = new ParseFile("profile_pic.png", image);
                                        file.saveInBackground();
                                        // The account is built only inside this callback after the
                                        // upload succeeds, so profile_pic always points at a file
                                        // that saved; a failed upload goes to social_login_failed
                                        // instead.
                                        file.saveInBackground(new SaveCallback() {
                                            public void done(ParseException e) {
                                                if (e == null) {
                                                    String login_type;
                                                    // glogin decides the registration type: true after
                                                    // any press of the Google button, otherwise the
                                                    // account is recorded as Facebook.
                                                    if(glogin){
                                                        login_type = "Google";
                                                    }
                                                    else{
                                                        login_type = "Facebook";
                                                    }
                                                    ParseUser user = new ParseUser();
                                                    user.setUsername(emailid);
                                                    user.setPassword(password);
                                                    user.setEmail(emailid);
                                                    user.put("full_name", full_name);
                                                    user.put("gender", user_gender);
                                                    // The country is read from the spinner only once the
                                                    // upload has finished, not when Done was pressed; it
                                                    // is this dialog's choice unless another country
                                                    // dialog replaced choose_country in the meantime.
                                                    user.put("country", choose_country.getSelectedItem().toString());
                                                    user.put("profile_pic", file);
                                                    user.put("my_points", 0);
                                                    user.put("championship_won", 0);
                                                    user.put("completed_modules_c", 0);
                                                    user.put("total_match", 0);
                                                    user.put("total_wins", 0);
                                                    user.put("total_loss", 0);
                                                    // Starting values match the PAL sign-up: each
                                                    // *_total at 1 and its partner at 0, counters at 0,
                                                    // default settings and every badge false.
                                                    user.put("accuracy_total", 1);
                                                    user.put("accuracy_correct", 0);
                                                    user.put("programming_total", 1);
                                                    user.put("programming_correct", 0);
                                                    user.put("reasoning_total", 1);
                                                    user.put("reasoning_correct", 0);
                                                    // Records "Google" or "Facebook" from the choice
                                                    // above, where PAL sign-up writes "PAL".
                                                    user.put("registration_type", login_type);
                                                    user.put("setting_sound", true);
                                                    user.put("setting_vibration", true);
                                                    user.put("setting_notification", true);
                                                    user.put("setting_private", false);
                                                    user.put("setting_display_email", true);
                                                    user.put("setting_shake_to_rate", false);
                                                    user.put("stat_basic_total", 1);
                                                    user.put("stat_basic_score", 0);
                                                    user.put("stat_variable_total", 1);
                                                    user.put("stat_variable_score", 0);
                                                    user.put("stat_syntax_total", 1);
                                                    user.put("stat_syntax_score", 0);
                                                    user.put("stat_string_total", 1);
                                                    user.put("stat_string_score", 0);
                                                    user.put("stat_statement_total", 1);
                                                    user.put("stat_statement_score", 0);
                                                    user.put("stat_operator_total", 1);
                                                    user.put("stat_operator_score", 0);
                                                    user.put("stat_list_total", 1);
                                                    user.put("stat_list_score", 0);
                                                    user.put("stat_function_total", 1);
                                                    user.put("stat_function_score", 0);
                                                    user.put("stat_exception_total", 1);
                                                    user.put("stat_exception_score", 0);
                                                    user.put("total_score_month_c", 0);
                                                    user.put("total_score_c", 0);
                                                    user.put("current_month", month);
                                                    user.put("b_novice", false);
                                                    user.put("b_tortoise", false);
                                                    user.put("b_lemon", false);
                                                    user.put("b_einstein", false);
                                                    user.put("b_black_hole", false);
                                                    user.put("b_looper", false);
                                                    user.put("b_gold", false);
                                                    user.put("b_silver", false);
                                                    user.put("b_three_peat", false);
                                                    user.put("b_fighter", false);
                                                    user.put("b_legend", false);
                                                    user.put("b_accuracy", false);
                                                    user.put("b_programming_skill", false);
                                                    user.put("b_reasoning", false);
                                                    user.put("b_champion", false);
                                                    user.put("b_c", false);
                                                    user.put("achivements_latest1", 0);
                                                    user.put("achivements_latest2", 0);
                                                    user.put("achivements_latest3", 0);
                                                    user.put("c_progress", 1);
                                                    // profile_complete starts true here, with name,
                                                    // gender, country and picture already set, and
                                                    // success goes straight to MainActivity rather than
                                                    // to Choose_Gender.
                                                    user.put("profile_complete", true);

                                                    user.signUpInBackground(new SignUpCallback() {
                                                        public void done(com.parse.ParseException e) {
                                                            if (e == null) {
                                                                // Runs after sign-up succeeds, because only then is
                                                                // the new account the current user that
                                                                // identify_flag reads.
                                                                identify_flag();
                                                                pDialog.dismiss();
                                                                SharedPreferences mPrefs = getSharedPreferences("learnc_data", MODE_PRIVATE);
                                                                SharedPreferences.Editor mEditor = mPrefs.edit();
                                                                // The same preference keys as every other successful
                                                                // login, with the email as the stored username.
                                                                mEditor.putString("com.belvetra.learnc.setflag", "1");
                                                                mEditor.putString("com.belvetra.learnc.username", emailid);
                                                                mEditor.apply();
                                                                Intent login = new Intent();
                                                                login.setClass(Login_Multiple.this, MainActivity.class);
                                                                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                startActivity(login);
                                                                Login_Multiple.this.finish();
                                                            } else {
                                                                // Sign up didn't succeed.
                                                                social_login_failed();

                                                            }
                                                        }
                                                    });

                                                } else {
                                                    // A failed picture upload ends the flow before any
                                                    // account is created.
                                                    social_login_failed();
                                                }
                                            }
                                        });
                                    }
                                }).start();


                            }
                        });


                    }
                } else {
                    // A failed lookup is logged under the tag "score" and reported as a failed
                    // social login; neither login nor sign-up is tried.
                    Log.d("score", "Error: " + e.getMessage());
                    social_login_failed();
                }
            }
        });

    }

    /**
     * The chosen country is read later through choose_country.getSelectedItem(), so this callback
     * keeps no state and looking up the item has no effect.
     */
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        parent.getItemAtPosition(pos).toString();
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    /**
     * Opens the URL, reads the response stream and decodes it into a bitmap, blocking until done.
     * It returns null when an IOException is thrown or when BitmapFactory can't decode the data,
     * so callers must check for null before using the result.
     */
    public Bitmap getBitmapFromURL(String srcurl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(srcurl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream yields null rather than throwing when the bytes are not an image, which
            // is why the null case covers more than network errors.
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Replaces the calling thread's StrictMode policy with one that permits every operation, so
     * StrictMode reports and enforces no thread-policy checks, disk or network, on that thread
     * afterwards.
     */
    public void enableStrictMode()  {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Decodes the flag for the current user's country from mipmap resources into cnt_flag, uploads
     * it as country_flag.png and sets it on the user's country_pic. It must run after a sign-up
     * succeeds, since it reads ParseUser.getCurrentUser(), which is the new account only from then
     * on.
     */
    public void identify_flag(){
        ParseUser user = ParseUser.getCurrentUser();
        String cntry_name = user.getString("country");
        // A String switch compares with equals, so the stored name must match a label exactly,
        // including case, commas and apostrophes such as "Korea, North" or "Cote d'Ivoire". A name
        // with no matching label leaves cnt_flag as it was.
        switch (cntry_name) {
            case "Afghanistan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.afghanistan);
                break;
            case "Albania":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.albania);
                break;
            case "Algeria":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.algeria);
                break;
            case "Andorra":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.andorra);
                break;
            case "Angola":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.angola);
                break;
            case "Antigua and Barbuda":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.antigua_barbuda);
                break;
            case "Argentina":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.argentina);
                break;
            case "Armenia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.armenia);
                break;
            case "Aruba":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.aruba);
                break;
            case "Australia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.australia);
                break;
            case "Austria":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.austria);
                break;
            case "Azerbaijan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.azerbaijan);
                break;
            case "Bahamas":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bahamas);
                break;
            case "Bahrain":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bahrain);
                break;
            case "Bangladesh":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bangladesh);
                break;
            case "Barbados":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.barbados);
                break;
            case "Belarus":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.belarus);
                break;
            case "Belgium":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.belgium);
                break;
            case "Belize":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.belize);
                break;
            case "Benin":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.benin);
                break;
            case "Bhutan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bhutan);
                break;
            case "Bolivia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bolivia);
                break;
            case "Bosnia and Herzegovina":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bosnia_herzegovina);
                break;
            case "Botswana":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.botswana);
                break;
            case "Brazil":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.brazil);
                break;
            case "Brunei":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.brunei);
                break;
            case "Bulgaria":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.bulgaria);
                break;
            case "Burkina Faso":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.burkina_faso);
                break;
            case "Burundi":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.burundi);
                break;
            case "Cambodia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.cambodja);
                break;
            case "Cameroon":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.cameroon);
                break;
            case "Canada":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.canada);
                break;
            case "Cape Verde":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.cape_verde);
                break;
            case "Central African Republic":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.central_african_republic);
                break;
            case "Chad":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.chad);
                break;
            case "Chile":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.chile);
                break;
            case "China":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.china);
                break;
            case "Colombia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.colombia);
                break;
            case "Comoros":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.comoros);
                break;
            case "Congo, Democratic Republic of the":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.congo_democratic);
                break;
            case "Congo, Republic of the":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.congo_replublic);
                break;
            case "Costa Rica":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.costa_rica);
                break;
            case "Cote d'Ivoire":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.cote_divoire);
                break;
            case "Croatia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.croatia);
                break;
            case "Cuba":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.cuba);
                break;
            case "Cyprus":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.cyprus);
                break;
            case "Czech Republic":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.czech_republic);
                break;
            case "Denmark":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.denmark);
                break;
            case "Djibouti":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.djibouti);
                break;
            case "Dominica":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.dominica);
                break;
            case "Dominican Republic":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.dominican_republic);
                break;
            case "Ecuador":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.ecuador);
                break;
            case "Egypt":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.egypt);
                break;
            case "El Salvador":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.el_salvador);
                break;
            case "England":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.england);
                break;
            case "Equatorial Guinea":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.equatorial_guinea);
                break;
            case "Eritrea":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.eritrea);
                break;
            case "Estonia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.estonia);
                break;
            case "Ethiopia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.ethiopia);
                break;
            case "Fiji":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.fiji);
                break;
            case "Finland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.finland);
                break;
            case "France":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.france);
                break;
            case "Gabon":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.gabon);
                break;
            case "Gambia, The":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.gambia);
                break;
            case "Georgia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.georgia);
                break;
            case "Germany":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.germany);
                break;
            case "Ghana":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.ghana);
                break;
            case "Greece":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.greece);
                break;
            case "Grenada":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.grenada);
                break;
            case "Guatemala":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.guatemala);
                break;
            case "Guinea":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.guinea);
                break;
            case "Guinea-Bissau":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.guinea_bissau);
                break;
            case "Guyana":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.guyana);
                break;
            case "Haiti":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.haiti);
                break;
            case "Honduras":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.honduras);
                break;
            case "Hong Kong":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.hong_kong);
                break;
            case "Hungary":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.hungary);
                break;
            case "Iceland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.iceland);
                break;
            case "India":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.india);
                break;
            case "Indonesia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.indonezia);
                break;
            case "Iran":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.iran);
                break;
            case "Iraq":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.iraq);
                break;
            case "Ireland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.ireland);
                break;
            case "Israel":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.israel);
                break;
            case "Italy":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.italy);
                break;
            case "Jamaica":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.jamaica);
                break;
            case "Japan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.japan);
                break;
            case "Jordan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.jordan);
                break;
            case "Kazakhstan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.kazakhstan);
                break;
            case "Kenya":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.kenya);
                break;
            case "Kiribati":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.kiribati);
                break;
            // "Korea, North" and "North Korea" both decode the same north_korea image, and both
            // South Korea spellings below share south_korea, so either form of a name yields the
            // same flag.
            case "Korea, North":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.north_korea);
                break;
            case "Korea, South":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.south_korea);
                break;
            case "Kosovo":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.kosovo);
                break;
            case "Kuwait":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.kuwait);
                break;
            case "Kyrgyzstan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.kyrgyzstan);
                break;
            case "Laos":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.laos);
                break;
            case "Latvia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.latvia);
                break;
            case "Lebanon":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.lebanon);
                break;
            case "Lesotho":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.lesotho);
                break;
            case "Liberia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.liberia);
                break;
            case "Libya":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.libya);
                break;
            case "Liechtenstein":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.liechtenshein);
                break;
            case "Lithuania":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.lithuania);
                break;
            case "Luxembourg":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.luxembourg);
                break;
            case "Macau":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.macao);
                break;
            case "Macedonia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.macedonia);
                break;
            case "Madagascar":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.madagascar);
                break;
            case "Malawi":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.malawi);
                break;
            case "Malaysia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.malaysia);
                break;
            case "Maldives":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.maldives);
                break;
            case "Mali":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.mali);
                break;
            case "Malta":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.malta);
                break;
            case "Marshall Islands":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.marshall_islands);
                break;
            case "Mauritania":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.mauritania);
                break;
            case "Mauritius":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.mauritius);
                break;
            case "Mexico":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.mexico);
                break;
            case "Micronesia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.micronesia);
                break;
            case "Moldova":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.moldova);
                break;
            case "Monaco":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.monaco);
                break;
            case "Mongolia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.mongolia);
                break;
            case "Montenegro":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.montenegro);
                break;
            case "Morocco":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.morocco);
                break;
            case "Mozambique":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.mozambique);
                break;
            case "Myanmar":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.myanmar);
                break;
            case "Namibia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.namibia);
                break;
            case "Nauru":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.nauru);
                break;
            case "Nepal":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.nepal);
                break;
            case "Netherlands":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.netherlands);
                break;
            case "Netherlands Antilles":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.netherlands_antilles);
                break;
            case "New Zealand":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.new_zealand);
                break;
            case "Nicaragua":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.nicaragua);
                break;
            case "Niger":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.niger);
                break;
            case "Nigeria":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.nigeria);
                break;
            case "North Korea":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.north_korea);
                break;
            case "Norway":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.norway);
                break;
            case "Oman":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.oman);
                break;
            case "Pakistan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.pakistan);
                break;
            case "Palau":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.palau);
                break;
            case "Palestinian Territories":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.palestine);
                break;
            case "Panama":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.panama);
                break;
            case "Papua New Guinea":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.papua_new_guinea);
                break;
            case "Paraguay":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.paraguay);
                break;
            case "Peru":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.peru);
                break;
            case "Philippines":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.philippines);
                break;
            case "Poland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.poland);
                break;
            case "Portugal":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.portugal);
                break;
            case "Qatar":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.qatar);
                break;
            case "Romania":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.romania);
                break;
            case "Russia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.russian_federation);
                break;
            case "Rwanda":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.rwanda);
                break;
            case "Saint Lucia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.saint_lucia);
                break;
            case "Samoa":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.samoa);
                break;
            case "San Marino":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.san_marino);
                break;
            case "Sao Tome and Principe":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.sao_tome_principe);
                break;
            case "Saudi Arabia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.saudi_arabia);
                break;
            case "Scotland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.scotland);
                break;
            case "Senegal":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.senegal);
                break;
            case "Serbia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.serbia);
                break;
            case "Seychelles":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.seychelles);
                break;
            case "Sierra Leone":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.sierra_leone);
                break;
            case "Singapore":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.singapore);
                break;
            case "Slovakia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.slovakia);
                break;
            case "Slovenia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.slovenia);
                break;
            case "Solomon Islands":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.solomon_islands);
                break;
            case "Somalia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.somalia);
                break;
            case "South Africa":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.south_africa);
                break;
            case "South Korea":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.south_korea);
                break;
            // "South Sudan" and "Sudan" decode the same sudan image.
            case "South Sudan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.sudan);
                break;
            case "Spain":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.spain);
                break;
            case "Sri Lanka":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.sri_lanka);
                break;
            case "Sudan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.sudan);
                break;
            case "Suriname":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.suriname);
                break;
            case "Swaziland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.swaziland);
                break;
            case "Sweden":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.sweden);
                break;
            case "Switzerland":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.switzerland);
                break;
            case "Syria":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.syria);
                break;
            case "Taiwan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.taiwan);
                break;
            case "Tajikistan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.tajikistan);
                break;
            case "Tanzania":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.tanzania);
                break;
            case "Thailand":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.thailand);
                break;
            case "Timor-Leste":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.timorleste);
                break;
            case "Togo":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.togo);
                break;
            case "Tonga":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.tonga);
                break;
            case "Trinidad and Tobago":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.trinidad_tobago);
                break;
            case "Tunisia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.tunisia);
                break;
            case "Turkey":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.turkey);
                break;
            case "Turkmenistan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.turkmenistan);
                break;
            case "Tuvalu":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.tuvalu);
                break;
            case "Uganda":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.uganda);
                break;
            case "Ukraine":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.ukraine);
                break;
            // "United States" maps to the usa image and "United Kingdom" to united_kingdom;
            // England and Scotland have their own labels above.
            case "United States":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.usa);
                break;
            case "United Arab Emirates":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.united_arab_emirates);
                break;
            case "United Kingdom":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.united_kingdom);
                break;
            case "Uruguay":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.uruguay);
                break;
            case "Uzbekistan":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.uzbekistan);
                break;
            case "Vanuatu":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.vanutau);
                break;
            case "Venezuela":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.venezuela);
                break;
            case "Vietnam":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.vietnam);
                break;
            case "Yemen":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.yemen);
                break;
            case "Zambia":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.zambia);
                break;
            case "Zimbabwe":
                cnt_flag = BitmapFactory.decodeResource(Login_Multiple.this.getResources(), R.mipmap.zimbabwe);
                break;
        }
        // The flag is re-encoded as PNG, where the quality value has no effect. Both the file save
        // and the user save run in the background, and the file is set on the user before its own
        // save has finished.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        cnt_flag.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] image = stream.toByteArray();
        ParseFile file = new ParseFile("country_flag.png", image);
        file.saveInBackground();
        // country_pic holds the uploaded flag file, alongside the country name already stored on
        // the user.
        user.put("country_pic", file);
        user.saveInBackground();
    }
}
