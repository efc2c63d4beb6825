/*
 * Lets the signed-in Parse user view and edit their own profile: full name, password, country,
 * gender and a profile photo, while the email row only answers with an error alert. onCreate fixes
 * the screen orientation from the display's physical diagonal, copies the user's fields once into
 * the str_ fields for the labels, and starts a nested background download of the stored picture.
 * Each row is a RippleView whose click opens a dialog, and confirming writes to
 * ParseUser.getCurrentUser() and calls saveInBackground. A new photo comes back from the camera in
 * onActivityResult, and a new country is saved together with a flag image built by identify_flag.
 */
package com.belvetra.learnc.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

public class Edit_Profile extends ActionBarActivity {
    /**
     * Clickable rows, one per profile item. Each gets exactly one click listener in onCreate and
     * keeps no state of its own, so everything a row edits lives in the dialog it opens and in the
     * current ParseUser.
     */
    public RippleView profile_pic,name,emailid,password,country,gender;
    /**
     * Labels that show the current values. The name and gender labels are changed in place after
     * an edit, while the country label only changes when recreate() reruns onCreate and reads the
     * user again.
     */
    public TextView txt_full_name,txt_email,txt_password,txt_country,txt_gender;
    /**
     * Kept as a field, not a local, because the done-button listener created later reads its
     * selection. It is reassigned to a fresh spinner each time the country dialog opens.
     */
    public Spinner choose_country;
    /**
     * The small circular picture on the main screen. It is set from the downloaded bytes in
     * onCreate and from the camera bitmap in onActivityResult.
     */
    public CircleImageView pic;
    /**
     * photo holds the last camera result, bmp holds the downloaded profile picture that the
     * picture dialog reuses, and cnt_flag holds the flag bitmap chosen by identify_flag. Each
     * stays null until the code that produces it has run.
     */
    public Bitmap photo,bmp,cnt_flag;
    /**
     * The str_ values are read from the user once in onCreate, and the edit handlers do not write
     * them back. gender_chng is shared by the touch listeners and the Update button of the open
     * gender dialog, and holds the choice until Update stores it.
     */
    public String str_user_name,str_emailid,str_country,str_gender,gender_chng;

    /**
     * Builds the whole screen in one pass: orientation, view lookups, cached user values, the
     * picture download and one listener per row. The labels are filled at the very end, after
     * every listener is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Physical size is pixels divided by dots per inch on each axis. heightPixels and
        // widthPixels are ints and ydpi and xdpi are floats, so each division is done in floating
        // point and fractions are kept.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        // Worked example: 1080 by 1920 pixels at 480 dpi gives 2.25 by 4.0 inches, a diagonal of
        // about 4.59, so portrait is requested. 1600 by 2560 pixels at 320 dpi gives 5 by 8
        // inches, about 9.43, so landscape is requested.
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        // Because the test is >=, a diagonal of exactly 6.5 inches already counts as landscape.
        // The orientation is requested before setContentView, so the layout is inflated for a
        // fixed orientation.
        if (diagonalInches>=6.5){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must come before every findViewById below. Without the content view those lookups return
        // null and the listener setup fails.
        setContentView(R.layout.edit_profile);
        // Shows the up arrow in the action bar. A press on it reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pic = (CircleImageView)findViewById(R.id.profile_pic);
        profile_pic = (RippleView)findViewById(R.id.ripple_profile_pic);
        name = (RippleView)findViewById(R.id.ripple_name);
        emailid = (RippleView)findViewById(R.id.ripple_emailid);
        password = (RippleView)findViewById(R.id.ripple_password);
        country = (RippleView)findViewById(R.id.ripple_country);
        gender = (RippleView)findViewById(R.id.ripple_gender);

        txt_full_name = (TextView)findViewById(R.id.txt_name);
        txt_email = (TextView)findViewById(R.id.txt_emailid);
        txt_password = (TextView)findViewById(R.id.txt_password);
        txt_country = (TextView)findViewById(R.id.txt_country);
        txt_gender = (TextView)findViewById(R.id.txt_gender);

        // Final so the password listener can capture it. Other handlers call
        // ParseUser.getCurrentUser() again instead of using this variable.
        final ParseUser currentUser = ParseUser.getCurrentUser();
        // The object id is the key for the background query on the _User class below. The four
        // strings feed the labels set at the end of onCreate, and the name also pre-fills the
        // dialogs.
        String user_oj_id = currentUser.getObjectId();
        str_user_name = currentUser.getString("full_name");
        str_emailid = currentUser.getString("email");
        str_country = currentUser.getString("country");
        str_gender = currentUser.getString("gender");
        // Load the profile picture of the current user
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
        // The result arrives later through done(), not as a return value. The listener setup below
        // therefore runs without waiting, and the layout's own image stays on screen until the
        // download finishes.
        query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                // Without the user's record or a ParseFile under "profile_pic", the circle image
                // keeps what the layout shows. Otherwise the bytes are downloaded in a second
                // background call, nested inside the first.
                if (e != null || object.get("profile_pic") == null) {
                    return;
                }
                // The cast assumes the stored value is a ParseFile. The check above only rules out
                // a failed fetch or a missing key.
                ParseFile fileObject = (ParseFile)object.get("profile_pic");
                // The second call downloads the file's bytes. Only after it succeeds are the bytes
                // decoded and shown.
                fileObject.getDataInBackground(new GetDataCallback() {
                    @Override
                    public void done(byte[] bytes, ParseException e) {
                        if (e == null) {
                            // decodeByteArray reads the whole array from offset 0. bmp keeps the
                            // result so the picture dialog can show it without downloading again.
                            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            pic.setImageBitmap(bmp);
                        } else {
                            // A failed download is only logged under the tag "test". pic and bmp
                            // keep whatever they held before.
                            Log.d("test", "There was a problem downloading the data.");
                        }
                    }
                });
            }
        });
        // click event
        profile_pic.setOnClickListener(new View.OnClickListener() {
            // Opens a dialog with the large picture, the user's name and a button that starts the
            // camera. The photo itself is handled later in onActivityResult.
            @Override
            public void onClick(View v) {
                // The alert sound plays only when the user's boolean setting_sound is true.
                // getBoolean reads a missing value as false, so users without the setting get no
                // sound.
                if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                    // MediaPlayer.create returns a player that is already prepared, so start() can
                    // follow directly. The player is not kept in a field.
                    MediaPlayer mp = MediaPlayer.create(Edit_Profile.this,R.raw.message_alert);
                    mp.start();
                }
                // customView with true as the second argument wraps dialog_update_pic in a scroll
                // view. show() returns the dialog, so its child views can be looked up right
                // after.
                final MaterialDialog load_dialog = new MaterialDialog.Builder(Edit_Profile.this)
                        .customView(R.layout.dialog_update_pic, true)
                        .show();
                // This local profile_pic shadows the RippleView field of the same name inside this
                // listener. It refers to the large image inside the dialog, not the row.
                CircleImageView profile_pic = (CircleImageView)load_dialog.findViewById(R.id.main_profile_pic);
                Button update_btn = (Button)load_dialog.findViewById(R.id.update_btn);
                TextView full_name = (TextView)load_dialog.findViewById(R.id.textView22);
                ImageView close_btn = (ImageView)load_dialog.findViewById(R.id.imageView_close);

                // Shows the name cached in onCreate, not a name saved later through the name
                // dialog.
                full_name.setText(str_user_name);
                // bmp is whatever the background download stored. If the download has not finished
                // or has failed, null is passed and the dialog image shows nothing.
                profile_pic.setImageBitmap(bmp);
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog.dismiss();
                    }
                });
                // A transparent window background lets the custom layout's own shape show instead
                // of the default dialog frame. It is set after show(), once the window exists.
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                update_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns a small bitmap in the
                        // result's "data" extra, which onActivityResult reads. Request code 0 is
                        // the one that method switches on.
                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(takePicture, 0);
                        // The order is: launch the camera, close the dialog, then rebuild the
                        // activity. recreate() reruns onCreate, which reloads the labels and
                        // starts a new picture download.
                        load_dialog.dismiss();
                        recreate();
                    }
                });
            }
        });

        // Edits the full name in a plain Dialog with an EditText and OK and Cancel buttons.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog editname = new Dialog(Edit_Profile.this);
                editname.setContentView(R.layout.dialog_edit_name);
                final Button cancel = (Button)editname.findViewById(R.id.cancel);
                final Button ok = (Button)editname.findViewById(R.id.ok);
                // This EditText named name shadows the RippleView field name inside this listener.
                // The OK handler reads the text from this view.
                final EditText name = (EditText)editname.findViewById(R.id.name);
                // Pre-filled with str_user_name, the value read in onCreate, so the field does not
                // carry an edit made earlier in the same session.
                name.setText(str_user_name);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editname.dismiss();
                    }
                });
                // OK writes the typed text as it stands, with no trimming and no empty check. An
                // empty field therefore stores an empty full_name.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParseUser user = ParseUser.getCurrentUser();
                        user.put("full_name",name.getText().toString());
                        // saveInBackground returns at once and is given no callback. The label
                        // below changes without waiting for the save.
                        user.saveInBackground();
                        // Only the main-screen label is updated. str_user_name keeps the old
                        // value.
                        txt_full_name.setText(name.getText().toString());
                        editname.dismiss();
                    }
                });
                editname.setTitle("Change Name");
                editname.show();
            }
        });

        // The email row writes nothing. It only shows an error alert.
        emailid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(Edit_Profile.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Email-id can't be changed.")
                        .show();
            }
        });
        // Only accounts that are not Google or Facebook accounts get the password dialog. The
        // other two get an alert and no change.
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // registration_type is compared by exact, case-sensitive match. "Google" and
                // "Facebook" each get their own alert, and any other value falls through to the
                // change dialog.
                String reg_type = currentUser.getString("registration_type");
                if(reg_type.equals("Google")){
                    new SweetAlertDialog(Edit_Profile.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You are using G+ login for this account, password can't be reset.")
                            .show();
                }else if(reg_type.equals("Facebook")){
                    new SweetAlertDialog(Edit_Profile.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You are using Facebook login for this account, password can't be reset.")
                            .show();
                }else {
                    // The dialog asks for the new password twice. Nothing is saved unless the two
                    // entries match.
                    final Dialog password_change = new Dialog(Edit_Profile.this);
                    password_change.setContentView(R.layout.dialog_update_password);
                    final Button cancel = (Button) password_change.findViewById(R.id.cancel);
                    final Button ok = (Button) password_change.findViewById(R.id.ok);
                    final EditText new_pass = (EditText) password_change.findViewById(R.id.pass);
                    final EditText cnfrm_pass = (EditText) password_change.findViewById(R.id.cnfrm_pass);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            password_change.dismiss();
                        }
                    });
                    // Reads both fields at the moment OK is pressed, so later typing in the
                    // still-open dialog counts on the next press.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ParseUser user = ParseUser.getCurrentUser();
                            // compareTo returns 0 only when the two strings are equal character by
                            // character, so this is the same test as equals. Two empty fields also
                            // match and reach setPassword.
                            if (new_pass.getText().toString().compareTo(cnfrm_pass.getText().toString()) == 0) {
                                // On a match the dialog closes before the save starts. On a
                                // mismatch it stays open with the entered text and an alert
                                // appears on top, so the user can correct and press OK again.
                                password_change.dismiss();
                                user.setPassword(new_pass.getText().toString());
                                // setPassword changes only the local user object, and
                                // saveInBackground sends it with no callback.
                                user.saveInBackground();
                            } else {
                                new SweetAlertDialog(Edit_Profile.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Password Mismatch, Try Again")
                                        .show();
                            }
                        }
                    });
                    password_change.setTitle("Change Password");
                    password_change.show();
                }
            }
        });

        // Lets the user pick a country from a spinner. The choice is then turned into a flag image
        // and saved by identify_flag.
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Edit_Profile.this);
                dialog.setContentView(R.layout.dialog_choose_country);
                choose_country = (Spinner) dialog.findViewById(R.id.spinner);
                // The spinner's entries come from the string array R.array.country. identify_flag
                // finds a flag only when these strings match its case labels exactly.
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Edit_Profile.this, R.array.country, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter is built on each open, and the spinner starts at the first array
                // entry rather than at the user's stored country.
                choose_country.setAdapter(adapter);
                dialog.setTitle("Choose Your Country");
                dialog.show();
                // Looked up after show(). The done button is the only way the choice is written,
                // since closing the dialog otherwise discards it.
                final Button doneButton = (Button) dialog.findViewById(R.id.done);
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParseUser user = ParseUser.getCurrentUser();
                        // This put changes only the in-memory user. It is saved by the
                        // saveInBackground at the end of identify_flag, which also reads this
                        // value back, so the put must come before that call.
                        user.put("country", choose_country.getSelectedItem().toString());
                        identify_flag();
                        dialog.dismiss();
                        // recreate() reruns onCreate, which reads the country from the current
                        // user again. txt_country therefore shows the new choice without waiting
                        // for the save to finish.
                        recreate();
                    }
                });

            }
        });

        // Opens a gender picker with two icon buttons and an Update button. The choice stays in
        // gender_chng until Update stores it.
        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog gender_dialog = new MaterialDialog.Builder(Edit_Profile.this)
                        .customView(R.layout.dialog_choose_gender, true)
                        .show();

                // Set after show(), as in the picture dialog, so the custom layout's own
                // background shows instead of the default frame.
                gender_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final ImageButton male = (ImageButton)gender_dialog.findViewById(R.id.male);
                final ImageButton female = (ImageButton)gender_dialog.findViewById(R.id.female);
                Button update = (Button)gender_dialog.findViewById(R.id.button);
                // Shows the text that goes with the current choice. It is changed in step with the
                // icons.
                final TextView gen_name = (TextView)gender_dialog.findViewById(R.id.gen_name);
                ImageView close_btn = (ImageView)gender_dialog.findViewById(R.id.imageView_close);
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gender_dialog.dismiss();
                    }
                });

                // The initial selection comes from the stored "gender". Only the exact lowercase
                // value "male" shows the male icon as selected, and any other value (or none)
                // shows female. gender_chng starts as the selection shown.
                if("male".equals(ParseUser.getCurrentUser().getString("gender"))){
                    gender_chng = "male";
                    gen_name.setText("I am a boy");
                    male.setBackgroundResource(R.mipmap.circle_men_selcted);
                    female.setBackgroundResource(R.mipmap.circle_women);
                }else{
                    gender_chng = "female";
                    gen_name.setText("I am a girl");
                    male.setBackgroundResource(R.mipmap.circle_men);
                    female.setBackgroundResource(R.mipmap.circle_women_selected);
                }

                // Touch listeners are used rather than click listeners. onTouch runs for every
                // motion event of a gesture (down, move, up) and sets the same state each time,
                // and returning false leaves the event to the button's normal handling.
                male.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Selecting male swaps both backgrounds, so exactly one icon looks
                        // selected at a time.
                        gender_chng = "male";
                        male.setBackgroundResource(R.mipmap.circle_men_selcted);
                        female.setBackgroundResource(R.mipmap.circle_women);
                        gen_name.setText("I am a boy");
                        return false;
                    }
                });
                // Mirror of the male listener: it sets gender_chng to "female" and swaps the two
                // backgrounds the other way.
                female.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        gender_chng = "female";
                        male.setBackgroundResource(R.mipmap.circle_men);
                        female.setBackgroundResource(R.mipmap.circle_women_selected);
                        gen_name.setText("I am a girl");
                        return false;
                    }
                });
                // Stores whatever gender_chng holds when pressed. Pressing without touching an
                // icon saves the initial selection again.
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParseUser user = ParseUser.getCurrentUser();
                        // Saves gender_chng: the selection shown when the dialog opened, or the
                        // icon touched since.
                        user.put("gender",gender_chng);
                        // Sent without a callback. The dialog closes and the label changes at
                        // once.
                        user.saveInBackground();
                        gender_dialog.dismiss();
                        txt_gender.setText(gender_chng);
                    }
                });
            }
        });
        // Filled last, from the values read at the top of onCreate.
        txt_full_name.setText(str_user_name);
        // The password is never read, so the label always shows the same fixed mask whatever the
        // real length is.
        txt_password.setText("*******");
        txt_email.setText(str_emailid);
        txt_country.setText(str_country);
        txt_gender.setText(str_gender);
    }

    /**
     * Handles only the up arrow, which finishes this activity. All other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Receives the camera result started with request code 0. Other codes, and results other than
     * RESULT_OK such as a cancelled capture, do nothing beyond the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch(requestCode) {
            case 0:
                if(resultCode == RESULT_OK){
                    // The "data" extra holds the bitmap the camera returns when no output file was
                    // given.
                    photo = (Bitmap) imageReturnedIntent.getExtras().get("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect. The encoded bytes
                    // become the body of the uploaded file.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] image = stream.toByteArray();
                    // The new photo is shown at once, before either save below has finished.
                    pic.setImageBitmap(photo);
                    // The file and the user are saved in two separate background calls, and the
                    // user's profile_pic points at the new file. The next picture load in onCreate
                    // downloads this file.
                    ParseFile file = new ParseFile("profile_pic.png", image);
                    file.saveInBackground();
                    ParseUser user = ParseUser.getCurrentUser();
                    user.put("profile_pic", file);
                    user.saveInBackground();
                }
                break;

        }
    }
    /**
     * Maps the user's stored country name to a bundled flag bitmap, encodes it as PNG and uploads
     * it as the user's country_pic, saving the user in the same step. It reads the country from
     * the current user rather than taking a parameter, so callers must put the new country first,
     * as the country done button does.
     */
    public void identify_flag(){
        ParseUser user = ParseUser.getCurrentUser();
        String cntry_name = user.getString("country");
        // A switch on a String compares with equals, so the match is exact and case-sensitive. For
        // example "canada", or "Canada" with a trailing space, reaches default instead of the
        // Canada case.
        switch (cntry_name) {
            case "Afghanistan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.afghanistan);
                break;
            case "Albania":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.albania);
                break;
            case "Algeria":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.algeria);
                break;
            case "Andorra":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.andorra);
                break;
            case "Angola":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.angola);
                break;
            case "Antigua and Barbuda":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.antigua_barbuda);
                break;
            case "Argentina":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.argentina);
                break;
            case "Armenia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.armenia);
                break;
            case "Aruba":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.aruba);
                break;
            case "Australia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.australia);
                break;
            case "Austria":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.austria);
                break;
            case "Azerbaijan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.azerbaijan);
                break;
            case "Bahamas":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bahamas);
                break;
            case "Bahrain":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bahrain);
                break;
            case "Bangladesh":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bangladesh);
                break;
            case "Barbados":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.barbados);
                break;
            case "Belarus":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.belarus);
                break;
            case "Belgium":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.belgium);
                break;
            case "Belize":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.belize);
                break;
            case "Benin":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.benin);
                break;
            case "Bhutan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bhutan);
                break;
            case "Bolivia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bolivia);
                break;
            case "Bosnia and Herzegovina":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bosnia_herzegovina);
                break;
            case "Botswana":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.botswana);
                break;
            case "Brazil":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.brazil);
                break;
            case "Brunei":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.brunei);
                break;
            case "Bulgaria":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.bulgaria);
                break;
            case "Burkina Faso":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.burkina_faso);
                break;
            case "Burundi":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.burundi);
                break;
            case "Cambodia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.cambodja);
                break;
            case "Cameroon":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.cameroon);
                break;
            case "Canada":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.canada);
                break;
            case "Cape Verde":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.cape_verde);
                break;
            case "Central African Republic":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.central_african_republic);
                break;
            case "Chad":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.chad);
                break;
            case "Chile":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.chile);
                break;
            case "China":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.china);
                break;
            case "Colombia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.colombia);
                break;
            case "Comoros":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.comoros);
                break;
            // Names with a comma use the "Country, qualifier" form, as in "Congo, Republic of
            // the". They must reach this method in exactly that form to get a flag.
            case "Congo, Democratic Republic of the":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.congo_democratic);
                break;
            case "Congo, Republic of the":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.congo_replublic);
                break;
            case "Costa Rica":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.costa_rica);
                break;
            case "Cote d'Ivoire":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.cote_divoire);
                break;
            case "Croatia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.croatia);
                break;
            case "Cuba":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.cuba);
                break;
            case "Cyprus":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.cyprus);
                break;
            case "Czech Republic":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.czech_republic);
                break;
            case "Denmark":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.denmark);
                break;
            case "Djibouti":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.djibouti);
                break;
            case "Dominica":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.dominica);
                break;
            case "Dominican Republic":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.dominican_republic);
                break;
            case "Ecuador":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.ecuador);
                break;
            case "Egypt":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.egypt);
                break;
            case "El Salvador":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.el_salvador);
                break;
            case "England":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.england);
                break;
            case "Equatorial Guinea":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.equatorial_guinea);
                break;
            case "Eritrea":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.eritrea);
                break;
            case "Estonia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.estonia);
                break;
            case "Ethiopia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.ethiopia);
                break;
            case "Fiji":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.fiji);
                break;
            case "Finland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.finland);
                break;
            case "France":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.france);
                break;
            case "Gabon":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.gabon);
                break;
            case "Gambia, The":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.gambia);
                break;
            case "Georgia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.georgia);
                break;
            case "Germany":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.germany);
                break;
            case "Ghana":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.ghana);
                break;
            case "Greece":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.greece);
                break;
            case "Grenada":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.grenada);
                break;
            case "Guatemala":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.guatemala);
                break;
            case "Guinea":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.guinea);
                break;
            case "Guinea-Bissau":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.guinea_bissau);
                break;
            case "Guyana":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.guyana);
                break;
            case "Haiti":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.haiti);
                break;
            case "Honduras":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.honduras);
                break;
            case "Hong Kong":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.hong_kong);
                break;
            case "Hungary":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.hungary);
                break;
            case "Iceland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.iceland);
                break;
            case "India":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.india);
                break;
            case "Indonesia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.indonezia);
                break;
            case "Iran":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.iran);
                break;
            case "Iraq":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.iraq);
                break;
            case "Ireland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.ireland);
                break;
            case "Israel":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.israel);
                break;
            case "Italy":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.italy);
                break;
            case "Jamaica":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.jamaica);
                break;
            case "Japan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.japan);
                break;
            case "Jordan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.jordan);
                break;
            case "Kazakhstan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.kazakhstan);
                break;
            case "Kenya":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.kenya);
                break;
            case "Kiribati":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.kiribati);
                break;
            // "Korea, North" and "North Korea" both map to the north_korea resource, and "Korea,
            // South" and "South Korea" both map to south_korea. Either spelling in the country
            // array gets the same flag.
            case "Korea, North":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.north_korea);
                break;
            case "Korea, South":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.south_korea);
                break;
            case "Kosovo":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.kosovo);
                break;
            case "Kuwait":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.kuwait);
                break;
            case "Kyrgyzstan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.kyrgyzstan);
                break;
            case "Laos":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.laos);
                break;
            case "Latvia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.latvia);
                break;
            case "Lebanon":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.lebanon);
                break;
            case "Lesotho":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.lesotho);
                break;
            case "Liberia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.liberia);
                break;
            case "Libya":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.libya);
                break;
            case "Liechtenstein":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.liechtenshein);
                break;
            case "Lithuania":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.lithuania);
                break;
            case "Luxembourg":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.luxembourg);
                break;
            case "Macau":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.macao);
                break;
            case "Macedonia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.macedonia);
                break;
            case "Madagascar":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.madagascar);
                break;
            case "Malawi":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.malawi);
                break;
            case "Malaysia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.malaysia);
                break;
            case "Maldives":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.maldives);
                break;
            case "Mali":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.mali);
                break;
            case "Malta":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.malta);
                break;
            case "Marshall Islands":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.marshall_islands);
                break;
            case "Mauritania":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.mauritania);
                break;
            case "Mauritius":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.mauritius);
                break;
            case "Mexico":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.mexico);
                break;
            case "Micronesia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.micronesia);
                break;
            case "Moldova":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.moldova);
                break;
            case "Monaco":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.monaco);
                break;
            case "Mongolia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.mongolia);
                break;
            case "Montenegro":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.montenegro);
                break;
            case "Morocco":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.morocco);
                break;
            case "Mozambique":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.mozambique);
                break;
            case "Myanmar":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.myanmar);
                break;
            case "Namibia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.namibia);
                break;
            case "Nauru":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.nauru);
                break;
            case "Nepal":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.nepal);
                break;
            case "Netherlands":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.netherlands);
                break;
            case "Netherlands Antilles":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.netherlands_antilles);
                break;
            case "New Zealand":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.new_zealand);
                break;
            case "Nicaragua":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.nicaragua);
                break;
            case "Niger":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.niger);
                break;
            case "Nigeria":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.nigeria);
                break;
            case "North Korea":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.north_korea);
                break;
            case "Norway":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.norway);
                break;
            case "Oman":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.oman);
                break;
            case "Pakistan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.pakistan);
                break;
            case "Palau":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.palau);
                break;
            case "Palestinian Territories":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.palestine);
                break;
            case "Panama":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.panama);
                break;
            case "Papua New Guinea":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.papua_new_guinea);
                break;
            case "Paraguay":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.paraguay);
                break;
            case "Peru":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.peru);
                break;
            case "Philippines":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.philippines);
                break;
            case "Poland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.poland);
                break;
            case "Portugal":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.portugal);
                break;
            case "Qatar":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.qatar);
                break;
            case "Romania":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.romania);
                break;
            case "Russia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.russian_federation);
                break;
            case "Rwanda":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.rwanda);
                break;
            case "Saint Lucia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.saint_lucia);
                break;
            case "Samoa":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.samoa);
                break;
            case "San Marino":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.san_marino);
                break;
            case "Sao Tome and Principe":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.sao_tome_principe);
                break;
            case "Saudi Arabia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.saudi_arabia);
                break;
            case "Scotland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.scotland);
                break;
            case "Senegal":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.senegal);
                break;
            case "Serbia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.serbia);
                break;
            case "Seychelles":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.seychelles);
                break;
            case "Sierra Leone":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.sierra_leone);
                break;
            case "Singapore":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.singapore);
                break;
            case "Slovakia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.slovakia);
                break;
            case "Slovenia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.slovenia);
                break;
            case "Solomon Islands":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.solomon_islands);
                break;
            case "Somalia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.somalia);
                break;
            case "South Africa":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.south_africa);
                break;
            case "South Korea":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.south_korea);
                break;
            // "South Sudan" and "Sudan" share the sudan resource, so both names produce the same
            // uploaded image.
            case "South Sudan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.sudan);
                break;
            case "Spain":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.spain);
                break;
            case "Sri Lanka":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.sri_lanka);
                break;
            case "Sudan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.sudan);
                break;
            case "Suriname":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.suriname);
                break;
            case "Swaziland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.swaziland);
                break;
            case "Sweden":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.sweden);
                break;
            case "Switzerland":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.switzerland);
                break;
            case "Syria":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.syria);
                break;
            case "Taiwan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.taiwan);
                break;
            case "Tajikistan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.tajikistan);
                break;
            case "Tanzania":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.tanzania);
                break;
            case "Thailand":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.thailand);
                break;
            case "Timor-Leste":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.timorleste);
                break;
            case "Togo":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.togo);
                break;
            case "Tonga":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.tonga);
                break;
            case "Trinidad and Tobago":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.trinidad_tobago);
                break;
            case "Tunisia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.tunisia);
                break;
            case "Turkey":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.turkey);
                break;
            case "Turkmenistan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.turkmenistan);
                break;
            case "Tuvalu":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.tuvalu);
                break;
            case "Uganda":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.uganda);
                break;
            case "Ukraine":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.ukraine);
                break;
            case "United States":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.usa);
                break;
            case "United Arab Emirates":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.united_arab_emirates);
                break;
            case "United Kingdom":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.united_kingdom);
                break;
            case "Uruguay":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.uruguay);
                break;
            case "Uzbekistan":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.uzbekistan);
                break;
            case "Vanuatu":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.vanutau);
                break;
            case "Venezuela":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.venezuela);
                break;
            case "Vietnam":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.vietnam);
                break;
            case "Yemen":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.yemen);
                break;
            case "Zambia":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.zambia);
                break;
            case "Zimbabwe":
                cnt_flag = BitmapFactory.decodeResource(getResources(), R.mipmap.zimbabwe);
                break;
            // A name with no case skips the assignment, so cnt_flag keeps the value an earlier
            // call of this method left in it.
            default:
                break;
        }
        // The flag is re-encoded from the decoded bitmap rather than copied from the resource, so
        // the upload is always PNG bytes whatever the format of the mipmap file.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        cnt_flag.compress(Bitmap.CompressFormat.PNG,100,stream);
        byte[] image = stream.toByteArray();
        // Each call creates a new file named country_flag.png, which the user's country_pic field
        // then points at.
        ParseFile file = new ParseFile("country_flag.png",image);
        file.saveInBackground();
        user.put("country_pic",file);
        // This save also sends the country put made by the done button before it called this
        // method, so country and country_pic are stored in the same user save.
        user.saveInBackground();
    }
}
