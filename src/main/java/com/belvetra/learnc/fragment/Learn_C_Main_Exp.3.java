package com.belvetra.learnc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.R;
import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.belvetra.learnc.settings.Setting;
import com.victor.loading.rotate.RotateLoading;

/**
 * Builds the options menu and handles the championship challenge flow: it
 * opens the challenge dialog, loads the challenge limits in the background and
 * starts the challenge activity, or opens the settings screen.
 */
public class Learn_C_Main_Exp extends Fragment  {
    /**
     * Kept as a field so the query callback can dismiss it. It is replaced on each button press.
     */
    MaterialDialog load_dialog;
    public String bot_limit,C_QUESTION_LIMIT;
    public String course_select="c";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard,menu);
        menu.findItem(R.id.menu_settings).setVisible(true);
    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.menu_championship:

                final MaterialDialog challenge=new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_challenge, true)
                        .show();
                // Reset to "c" each time the dialog opens, so an earlier selection never carries
                // over.
                course_select="c";

                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Sound plays only when the current user's setting_sound flag is true. A missing
                // flag reads as false.
                if(ParseUser.getCurrentUser().getBoolean("setting_sound"))
                {
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                    mp.start();
                }

                final ImageView close_btn=(ImageView)challenge.findViewById(R.id.imageView_close);
                final Button find_opponent=(Button)challenge.findViewById(R.id.button);


                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        challenge.dismiss();
                    }
                });

                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (course_select.equals(""))
                        {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.").show();

                        }
                        else
                        {

                            load_dialog=new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();


                            RotateLoading bookloading=(RotateLoading)load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The loading dialog cannot be closed by touch or back, so it stays up
                            // until the query callback dismisses it on either branch.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);
                            Handler handler=new Handler();
                            // The query starts one second after the loading dialog appears.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    ParseQuery<ParseObject> query=ParseQuery.getQuery("LIMIT_PAL");
                                    // Fetches one fixed LIMIT_PAL object by its id. Both values
                                    // passed to the challenge come from this single row.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject parseObject, ParseException e) {
                                            if (e==null)
                                            {
                                                // Both limits are read as strings and passed on
                                                // unchanged as string extras.
                                                bot_limit=parseObject.getString("BOT_USER");
                                                C_QUESTION_LIMIT=parseObject.getString("C_QUESTION_LIMIT");
                                                // Only course "c" starts a challenge. Any other
                                                // value leaves both dialogs open with no message.
                                                if (course_select.equals("c"))
                                                {
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();

                                                    Intent intent=new Intent(getActivity(),Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name","C");
                                                    intent.putExtra("limit",bot_limit);
                                                    intent.putExtra("quiz_limit",C_QUESTION_LIMIT);
                                                    // The host activity finishes right after the launch,
                                                    // so back does not return to this screen.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    getActivity().finish();
                                                }

                                            }
                                            else
                                            {
                                                // Any query error, such as no network or a missing
                                                // object, shows the "no online user" message. The
                                                // challenge dialog stays open, so the button can be
                                                // pressed again.
                                                load_dialog.dismiss();
                                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Oops...")
                                                        .setContentText("No online user available, for challenge.").show();
                                            }
                                        }
                                    });
                                }
                            },1000);
                        }

                    }
                });


                break;
            case R.id.menu_settings:
                startActivity(new Intent(getActivity(), Setting.class));
                break;
        }

        // Every item is reported as handled, including ones this switch does not match.
        return true;
    }
}
