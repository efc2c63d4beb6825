package com.belvetra.learnc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

/**
 * Last step of an e-mail sign-up: the user takes a profile picture with the camera or keeps the
 * default logo of the chosen gender. Continue saves the picture shown as profile_pic, marks the
 * profile complete, then opens MainActivity.
 */
public class Profile_Pic extends Activity {

    public CircleImageView pic;
    /**
     * The picture shown, saved on continue: the gender's default logo until the camera returns a
     * thumbnail.
     */
    public Bitmap photo;
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_pic);

        pic = (CircleImageView) findViewById(R.id.profile_pic);
        Button take_pic = (Button) findViewById(R.id.take_pic);
        Button cont = (Button) findViewById(R.id.cont);

        // Same rule as the drawer header: exactly "male" shows the men logo, anything else the
        // girl logo.
        String gender = ParseUser.getCurrentUser().getString("gender");
        if (gender.compareTo("male") == 0) {
            photo = BitmapFactory.decodeResource(getResources(), R.mipmap.men_logo_profile);
        } else {
            photo = BitmapFactory.decodeResource(getResources(), R.mipmap.girl_logo_profile);
        }
        pic.setImageBitmap(photo);

        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is matched in onActivityResult.
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePicture, 0);
            }
        });

        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new SweetAlertDialog(Profile_Pic.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("Almost Done, Please Wait");
                pDialog.setCancelable(false);
                pDialog.show();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] image = stream.toByteArray();
                ParseFile file = new ParseFile("profile_pic.png", image);

                // Saving the user saves the new file first, then the user row that points to it.
                ParseUser user = ParseUser.getCurrentUser();
                user.put("profile_pic", file);
                user.put("profile_complete", true);
                user.saveInBackground(new SaveCallback() {
                    public void done(ParseException e) {
                        pDialog.dismiss();
                        if (e == null) {
                            Intent main = new Intent();
                            main.setClass(Profile_Pic.this, MainActivity.class);
                            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(main);
                            finish();
                        } else {
                            new SweetAlertDialog(Profile_Pic.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Something went wrong!")
                                    .show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Without EXTRA_OUTPUT the camera returns only a small thumbnail in the "data" extra.
            photo = (Bitmap) imageReturnedIntent.getExtras().get("data");
            pic.setImageBitmap(photo);
        }
    }
}
