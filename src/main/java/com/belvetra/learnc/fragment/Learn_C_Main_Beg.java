/*
 * Builds the beginner C course map from the signed-in user's stored progress number: seven module
 * tiles, a certificate tile and four jump-ahead buttons each get an image and a click listener.
 * onActivityCreated reads c_progress once and marks the current module with a switch. It then
 * marks earlier modules done in one loop and locks later ones in another. Each open click shows a
 * spinner held in the shared load_dialog field, fetches one Parse row in the background, copies
 * its columns into fields and Intent extras, and starts the lesson or quiz screen from the
 * callback. The options menu leads to a delayed challenge hand-off.
 */
package com.belvetra.learnc.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.R;
import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.belvetra.learnc.course_play_activity.Course_Play;
import com.belvetra.learnc.quiz_jumpahead_cc.Course_Complete_Play;
import com.belvetra.learnc.quiz_jumpahead_cc.Quiz_JumpAhead_Play;
import com.belvetra.learnc.settings.Setting;
import com.victor.loading.rotate.RotateLoading;

import info.hoang8f.widget.FButton;

/**
 * A support-library Fragment whose layout is inflated in onCreateView, while all tile and button
 * wiring waits for onActivityCreated. All state lives in instance fields that the background
 * callbacks write. Each callback reads its row into these fields and copies them into its own
 * Intent in the same run, so the fields only carry meaningful values within one callback pass.
 */
public class Learn_C_Main_Beg extends Fragment {

    /**
     * Bundle key under which newInstance stores the text argument; anything reading that argument
     * back through getArguments() has to use this same constant.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Module tiles in course order: introduction, variables, operator, statement, array and
     * function stand for progress values 1 to 6. They stay null until onActivityCreated looks them
     * up, and every later branch replaces both the tile's image and its click listener.
     */
    private ImageView img_intro,img_variables,img_operator,img_statement,img_array,img_function;
    /**
     * Tile for progress value 7, the course completion quiz shown as a trophy, plus the
     * certificate tile, which shows as completed only when c_progress is 8 or more.
     */
    private ImageView img_course_quiz,img_certificate_beg;
    /**
     * The one spinner dialog shared by every click handler in this fragment. Each click assigns a
     * new dialog here before starting its query, and the query callbacks dismiss whatever dialog
     * the field holds at the moment they run. The show and dismiss pair is therefore tied to this
     * field rather than to a local variable.
     */
    MaterialDialog load_dialog;
    /**
     * Progress number read from the user's c_progress column. A value n from 1 to 7 marks module n
     * as current (7 is the course quiz), modules below n as completed and modules above n as
     * locked. A value of 8 or more unlocks every module and the certificate. The jump-ahead
     * buttons compare it against 1, 3 and 5.
     */
    private Integer c_progress;
    /**
     * Columns of one Courses row, filled inside a lesson callback and copied into the Course_Play
     * extras in the same run. text_discription keeps that spelling because it is also the extra
     * key. The column it is read from is text_description.
     */
    private String course_id,video_id,course_name,course_title,course_duration,course_rating,course_content,text_discription;
    /**
     * Question slot 1, shared by the jump-ahead quizzes and the course completion quiz. Each slot
     * holds the question text, its category, four option strings and the answer index, all read
     * with getString, so the answer index travels as a string.
     */
    private String question1,category1,option1_1,option1_2,option1_3,option1_4,answer_index_1;
    /**
     * Flags for slot 1. reasoning and programming are sent by both quiz types. alignment and the
     * program text on the next line are read and sent only by the jump-ahead handlers, whose rows
     * name those columns alignment1 and program1 with no underscore.
     */
    private Boolean reasoning_1,programming_1,alignment_1;
    private String program_1;
    /**
     * Slot 2 follows the same layout and column pattern as slot 1, with the digit 2 in every
     * column name and extra key.
     */
    private String question2,category2,option2_1,option2_2,option2_3,option2_4,answer_index_2;
    private Boolean reasoning_2,programming_2,alignment_2;
    private String program_2;
    /**
     * Slot 3 is the last slot a jump-ahead quiz fills, so a jump-ahead row supplies exactly three
     * questions, each with its own alignment flag and program text.
     */
    private String question3,category3,option3_1,option3_2,option3_3,option3_4,answer_index_3;
    private Boolean reasoning_3,programming_3,alignment_3;
    private String program_3;
    /**
     * Decoded profile picture of the current user, written by the picture callback just before it
     * goes into the quiz Intent. It is null when the user row, the file or the data is missing,
     * and that null is still put as the user_profile_pic extra.
     */
    private Bitmap btmp_user_profile;
    /**
     * Slots 4 to 6 are filled only by the course completion quiz, which carries six questions and
     * has no alignment or program columns.
     */
    private String question4,category4,option4_1,option4_2,option4_3,option4_4,answer_index_4;
    private Boolean reasoning_4,programming_4;
    private String question5,category5,option5_1,option5_2,option5_3,option5_4,answer_index_5;
    private Boolean reasoning_5,programming_5;
    private String question6,category6,option6_1,option6_2,option6_3,option6_4,answer_index_6;
    private Boolean reasoning_6,programming_6;

    /**
     * Course chosen in the challenge dialog. It starts empty and is set to "c" when the
     * championship menu item opens the dialog. The find-opponent button refuses to continue while
     * it is empty.
     */
    public String course_select="";
    /**
     * Value of the BOT_USER column of the LIMIT_PAL row, kept as a string and passed unparsed to
     * the challenge screen as the limit extra.
     */
    public String bot_limit;
    /**
     * C_QUESTION_LIMIT column of the same row, also kept as a string and passed on as the
     * quiz_limit extra.
     */
    public String C_QUESTION_LIMIT;

    /**
     * Creates the fragment and puts the text argument into a Bundle under TEXT_FRAGMENT. Passing
     * it through setArguments rather than a constructor lets the framework recreate the fragment
     * with the same argument, since fragments are rebuilt through their no-argument constructor.
     */
    public static Learn_C_Main_Beg newInstance(String text)
    {
        Learn_C_Main_Beg mFragment = new Learn_C_Main_Beg();
        Bundle mBundle = new Bundle();
        mBundle.putString(TEXT_FRAGMENT, text);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Inflates fragment_c_main_beg with attachToRoot false, because the fragment manager adds the
     * returned view to the container itself. Only the banner ad is set up here; the tile state
     * depends on the current user and is applied later in onActivityCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_c_main_beg,
                container, false);


        // The layout must contain an AdView with the id adView for this cast and loadAd to work. A
        // fresh default AdRequest is built and loaded every time the view is created.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Makes the root fill its parent in both directions, replacing whatever layout parameters
        // the inflater produced from the container.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return rootView;
    }

    /**
     * Runs after onCreateView, so the tiles are found and configured here. The switch first sets
     * the current module, then the completed loop and the locked loop handle the other values, and
     * last the certificate tile is set. For c_progress from 1 to 7 the switch touches value n, the
     * first loop values below n and the second loop values above n, so no pass overwrites another.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Without this call the host never asks the fragment for its menu, so onCreateOptionsMenu
        // and onOptionsItemSelected below would not run.
        setHasOptionsMenu(true);

        // The lookups go through the host activity's view hierarchy rather than the inflated root
        // view, so every id used here has to be unique within that hierarchy for the right view to
        // be found.
        img_intro=(ImageView)getActivity().findViewById(R.id.img_introduction);
        img_variables=(ImageView)getActivity().findViewById(R.id.img_variables);
        img_operator=(ImageView)getActivity().findViewById(R.id.img_operator);
        img_statement=(ImageView)getActivity().findViewById(R.id.img_statement);
        img_array=(ImageView)getActivity().findViewById(R.id.img_array);
        img_function=(ImageView)getActivity().findViewById(R.id.img_function);

        // The trophy tile, treated as module 7 in the switch and both loops below.
        img_course_quiz=(ImageView)getActivity().findViewById(R.id.img_course_quiz);

        img_certificate_beg=(ImageView)getActivity().findViewById(R.id.img_certificate_beg);


        // Four jump-ahead buttons, one per quiz row beg_c_module1 to beg_c_module4. Their
        // listeners are set once and compare c_progress at click time, but c_progress is assigned
        // only once per onActivityCreated from the cached current user, so a progress change shows
        // up here only after this method runs again. getInt returns a primitive, so the Integer
        // field never holds null.
        FButton c_beg_jump_ahead_1=(FButton)getActivity().findViewById(R.id.primary_button);
        FButton c_beg_jump_ahead_2=(FButton)getActivity().findViewById(R.id.primary_button1);
        FButton c_beg_jump_ahead_3=(FButton)getActivity().findViewById(R.id.primary_button2);
        FButton c_beg_jump_ahead_4=(FButton)getActivity().findViewById(R.id.func_jmp);


        // Current user's progress in the course
        c_progress = ParseUser.getCurrentUser().getInt("c_progress");

        // Jump-ahead 1 has no progress check: any user, even at progress 1 or 0, can start the
        // beg_c_module1 quiz.
        c_beg_jump_ahead_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The spinner dialog is built from dialog_loading_more and shown at once. Its two
                // labels are reused with different wording: STARTING QUIZ here, LOADING COURSE
                // CONTENT on the lesson tiles, STARTING COURSE QUIZ on the trophy.
                load_dialog = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_loading_more, true)
                        .show();

                // RotateLoading is looked up inside the dialog's custom view and started by hand.
                // The ids rotateloading, textView20 and more must exist in dialog_loading_more for
                // these lookups and casts to succeed.
                RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                bookloading.start();
                ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                ((TextView) load_dialog.findViewById(R.id.more)).setText("QUIZ");
                // Clears the window background so only the custom layout shows around the spinner,
                // without the default dialog frame.
                load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // Looks up the jump-ahead row whose c_id is beg_c_module1. getFirstInBackground
                // runs the query without blocking the click and hands the first match, if any, to
                // done.
                ParseQuery<ParseObject> query = ParseQuery.getQuery("Quiz_JumpAhead");
                query.whereEqualTo("c_id", "beg_c_module1");
                query.getFirstInBackground(new GetCallback<ParseObject>()
                {
                    public void done(ParseObject object, ParseException e) {
                        // The error e is never inspected. A failed request and a missing row both
                        // arrive as a null object, and both close the spinner and show the same
                        // try-later message.
                        if (object == null) {

                            load_dialog.dismiss();
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Something went wrong! Try quiz after some time.")
                                    .show();

                        }
                        else
                        {
                            // Every column is read by name into the shared slot fields. getString
                            // gives null for an absent column and getBoolean gives false, so a
                            // partly filled row still starts the quiz, carrying null texts rather
                            // than failing at this step.
                            question1 = object.getString("question_1");
                            category1 = object.getString("category_1");
                            option1_1 = object.getString("option1_1");
                            option1_2 = object.getString("option1_2");
                            option1_3 = object.getString("option1_3");
                            option1_4 = object.getString("option1_4");
                            answer_index_1 = object.getString("answer_index_1");
                            reasoning_1 = object.getBoolean("reasoning_1");
                            programming_1 = object.getBoolean("programming_1");
                            // Alignment and program columns have no underscore before the digit
                            // (alignment1, program1), unlike question_1 and answer_index_1. Column
                            // names have to match the row exactly or the read yields null or
                            // false.
                            alignment_1 = object.getBoolean("alignment1");
                            program_1 = object.getString("program1");

                            question2 = object.getString("question_2");
                            category2=object.getString("category_2");
                            option2_1 = object.getString("option2_1");
                            option2_2 = object.getString("option2_2");
                            option2_3 = object.getString("option2_3");
                            option2_4 = object.getString("option2_4");
                            answer_index_2 = object.getString("answer_index_2");
                            reasoning_2 = object.getBoolean("reasoning_2");
                            programming_2 = object.getBoolean("programming_2");
                            alignment_2 = object.getBoolean("alignment2");
                            program_2 = object.getString("program2");

                            question3 = object.getString("question_3");
                            category3 = object.getString("category_3");
                            option3_1 = object.getString("option3_1");
                            option3_2 = object.getString("option3_2");
                            option3_3 = object.getString("option3_3");
                            option3_4 = object.getString("option3_4");
                            answer_index_3 = object.getString("answer_index_3");
                            reasoning_3 = object.getBoolean("reasoning_3");
                            programming_3 = object.getBoolean("programming_3");
                            alignment_3 = object.getBoolean("alignment3");
                            program_3 = object.getString("program3");

                            // Declared final because the two nested callbacks below add the user
                            // extras to this same Intent. Nothing is started until the picture
                            // step at the end of the chain.
                            final Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

                            // Extra keys mostly reuse the column names, but the category keys drop
                            // the underscore (category1, not category_1). Quiz_JumpAhead_Play has
                            // to read these exact keys to see the values.
                            intent.putExtra("question_1", question1);
                            intent.putExtra("category1", category1);
                            intent.putExtra("option1_1", option1_1);
                            intent.putExtra("option1_2", option1_2);
                            intent.putExtra("option1_3", option1_3);
                            intent.putExtra("option1_4", option1_4);
                            intent.putExtra("answer_index_1", answer_index_1);
                            intent.putExtra("reasoning_1", reasoning_1);
                            intent.putExtra("programming_1", programming_1);
                            intent.putExtra("alignment1", alignment_1);
                            intent.putExtra("program1", program_1);

                            intent.putExtra("question_2", question2);
                            intent.putExtra("category2", category2);
                            intent.putExtra("option2_1", option2_1);
                            intent.putExtra("option2_2", option2_2);
                            intent.putExtra("option2_3", option2_3);
                            intent.putExtra("option2_4", option2_4);
                            intent.putExtra("answer_index_2", answer_index_2);
                            intent.putExtra("reasoning_2", reasoning_2);
                            intent.putExtra("programming_2", programming_2);
                            intent.putExtra("alignment2", alignment_2);
                            intent.putExtra("program2", program_2);

                            intent.putExtra("question_3", question3);
                            intent.putExtra("category3", category3);
                            intent.putExtra("option3_1", option3_1);
                            intent.putExtra("option3_2", option3_2);
                            intent.putExtra("option3_3", option3_3);
                            intent.putExtra("option3_4", option3_4);
                            intent.putExtra("answer_index_3", answer_index_3);
                            intent.putExtra("reasoning_3", reasoning_3);
                            intent.putExtra("programming_3", programming_3);
                            intent.putExtra("alignment3", alignment_3);
                            intent.putExtra("program3", program_3);

                            //For downloading the user profilepic
                            ParseUser currentUser = ParseUser.getCurrentUser();
                            // The objectId of the cached current user is the key for a fresh fetch
                            // of that user's _User row, which is where profile_pic is read from.
                            String user_oj_id = currentUser.getObjectId();
                            // A query on the built-in _User class; getInBackground asks for the
                            // single row with this id rather than running a filtered search.
                            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                            query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {

                                public void done(ParseObject object, ParseException e) {
                                    // fileObject is null both when the user row could not be
                                    // fetched and when it has no profile_pic. In either case the
                                    // picture step runs at once with no data.
                                    ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                    // One callback handles the picture whether it arrives from a
                                    // download or from the direct call below, so the quiz start
                                    // lives in a single place and runs once per click.
                                    GetDataCallback got_picture = new GetDataCallback() {
                                        public void done(byte[] data, ParseException e) {
                                            // On a download error, as without a row or a picture,
                                            // the quiz starts with no picture (the error is logged).
                                            if (e == null) {
                                                // decodeByteArray turns the downloaded bytes into a
                                                // Bitmap, and null data short-circuits to a null
                                                // bitmap. decodeByteArray also returns null for
                                                // bytes it cannot decode, and the quiz still starts
                                                // in that case.
                                                btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                                                // Country and full name come from the cached current
                                                // user, not from the row fetched above. Missing
                                                // columns give null extras.
                                                ParseUser user = ParseUser.getCurrentUser();

                                                // course_id is added only here, after the picture
                                                // step, so it reaches the quiz together with the
                                                // user fields. For this button it is beg_c_module1,
                                                // equal to the c_id of the row read above.
                                                intent.putExtra("course_id","beg_c_module1");
                                                intent.putExtra("user_profile_pic", btmp_user_profile);
                                                intent.putExtra("user_country", user.getString("country"));
                                                intent.putExtra("user_fullname", user.getString("full_name"));

                                                // On the success path the spinner stays up through
                                                // all three background calls, the quiz row, the user
                                                // row and the picture, and closes only right before
                                                // the quiz screen starts.
                                                load_dialog.dismiss();
                                                startActivity(intent);
                                            } else {
                                                Log.d("test", "There was a problem downloading the data.");
                                                // Calling done again with a null error sends the
                                                // second pass through the success branch, so the
                                                // recursion stops after one extra call.
                                                done(null, null);
                                            }
                                        }
                                    };
                                    // With no file there is nothing to download, so the callback
                                    // is called directly. Otherwise getDataInBackground fetches
                                    // the bytes and calls got_picture when it finishes.
                                    if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                }
                            });

                        }
                    }
                });
            }
        });
        // Same three-step chain as the first button, quiz row then user row then picture, but
        // aimed at beg_c_module2 and guarded by the user's progress.
        c_beg_jump_ahead_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Needs c_progress above 1, meaning at least the variables module is current.
                // Example: at progress 1 the test 1>1 fails and the unlock message shows; at
                // progress 2 it passes and the quiz loads.
                if(c_progress>1) {
                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();

                    RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();
                    ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                    ((TextView) load_dialog.findViewById(R.id.more)).setText("QUIZ");
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    ParseQuery<ParseObject> query = ParseQuery.getQuery("Quiz_JumpAhead");
                    // Only the c_id value and the final course_id extra differ between the four
                    // jump-ahead chains, and in each chain both must carry the same id, here
                    // beg_c_module2.
                    query.whereEqualTo("c_id", "beg_c_module2");
                    query.getFirstInBackground(new GetCallback<ParseObject>() {
                        public void done(ParseObject object, ParseException e) {
                            // A null object again covers both a failed request and a missing
                            // module-2 row; the spinner is closed before the error dialog appears.
                            if (object == null) {

                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();

                            } else {
                                // The module-2 row has the same 33 columns as module 1, eleven per
                                // question, so the same slot fields are overwritten with its
                                // values.
                                question1 = object.getString("question_1");
                                category1 = object.getString("category_1");
                                option1_1 = object.getString("option1_1");
                                option1_2 = object.getString("option1_2");
                                option1_3 = object.getString("option1_3");
                                option1_4 = object.getString("option1_4");
                                answer_index_1 = object.getString("answer_index_1");
                                reasoning_1 = object.getBoolean("reasoning_1");
                                programming_1 = object.getBoolean("programming_1");
                                alignment_1 = object.getBoolean("alignment1");
                                program_1 = object.getString("program1");

                                question2 = object.getString("question_2");
                                category2 = object.getString("category_2");
                                option2_1 = object.getString("option2_1");
                                option2_2 = object.getString("option2_2");
                                option2_3 = object.getString("option2_3");
                                option2_4 = object.getString("option2_4");
                                answer_index_2 = object.getString("answer_index_2");
                                reasoning_2 = object.getBoolean("reasoning_2");
                                programming_2 = object.getBoolean("programming_2");
                                alignment_2 = object.getBoolean("alignment2");
                                program_2 = object.getString("program2");

                                question3 = object.getString("question_3");
                                category3 = object.getString("category_3");
                                option3_1 = object.getString("option3_1");
                                option3_2 = object.getString("option3_2");
                                option3_3 = object.getString("option3_3");
                                option3_4 = object.getString("option3_4");
                                answer_index_3 = object.getString("answer_index_3");
                                reasoning_3 = object.getBoolean("reasoning_3");
                                programming_3 = object.getBoolean("programming_3");
                                alignment_3 = object.getBoolean("alignment3");
                                program_3 = object.getString("program3");

                                // A new Intent per click. Extras from an earlier click cannot
                                // carry over, because the only things shared between runs are the
                                // fields, and each of them is reassigned above before use.
                                final Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

                                intent.putExtra("question_1", question1);
                                intent.putExtra("category1", category1);
                                intent.putExtra("option1_1", option1_1);
                                intent.putExtra("option1_2", option1_2);
                                intent.putExtra("option1_3", option1_3);
                                intent.putExtra("option1_4", option1_4);
                                intent.putExtra("answer_index_1", answer_index_1);
                                intent.putExtra("reasoning_1", reasoning_1);
                                intent.putExtra("programming_1", programming_1);
                                intent.putExtra("alignment1", alignment_1);
                                intent.putExtra("program1", program_1);

                                intent.putExtra("question_2", question2);
                                intent.putExtra("category2", category2);
                                intent.putExtra("option2_1", option2_1);
                                intent.putExtra("option2_2", option2_2);
                                intent.putExtra("option2_3", option2_3);
                                intent.putExtra("option2_4", option2_4);
                                intent.putExtra("answer_index_2", answer_index_2);
                                intent.putExtra("reasoning_2", reasoning_2);
                                intent.putExtra("programming_2", programming_2);
                                intent.putExtra("alignment2", alignment_2);
                                intent.putExtra("program2", program_2);

                                intent.putExtra("question_3", question3);
                                intent.putExtra("category3", category3);
                                intent.putExtra("option3_1", option3_1);
                                intent.putExtra("option3_2", option3_2);
                                intent.putExtra("option3_3", option3_3);
                                intent.putExtra("option3_4", option3_4);
                                intent.putExtra("answer_index_3", answer_index_3);
                                intent.putExtra("reasoning_3", reasoning_3);
                                intent.putExtra("programming_3", programming_3);
                                intent.putExtra("alignment3", alignment_3);
                                intent.putExtra("program3", program_3);

                                //For downloading the user profilepic
                                ParseUser currentUser = ParseUser.getCurrentUser();
                                // The current user's objectId is looked up again on each click
                                // rather than stored, so it always reflects the user signed in at
                                // that moment.
                                String user_oj_id = currentUser.getObjectId();
                                ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                                query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {

                                    public void done(ParseObject object, ParseException e) {
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                if (e == null) {
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                                                    ParseUser user = ParseUser.getCurrentUser();

                                                    // The module-2 id is written after the picture step,
                                                    // matching the c_id queried at the start of this
                                                    // chain.
                                                    intent.putExtra("course_id","beg_c_module2");
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", user.getString("country"));
                                                    intent.putExtra("user_fullname", user.getString("full_name"));

                                                    // The spinner is dismissed before startActivity so
                                                    // it is not left over the fragment when the user
                                                    // returns from the quiz.
                                                    load_dialog.dismiss();
                                                    startActivity(intent);
                                                } else {
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    // Same recovery as the first button: the retry with
                                                    // a null error takes the success branch, and the
                                                    // quiz starts without a picture.
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        // Chooses between the direct call and a download depending
                                        // on whether the user row had a profile_pic file.
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                    }
                                });

                            }
                        }
                    });
                }
                else
                {
                    // The locked branch opens no spinner and sends no query; it only shows a
                    // SweetAlert error dialog.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();

                }
            }
        });

        c_beg_jump_ahead_3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Jump-ahead 3 requires c_progress above 3. Example: at progress 3, with operator
                // current, the check 3>3 fails; at 4, with statement current, it passes and the
                // beg_c_module3 quiz loads.
                if(c_progress>3) {
                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();

                    RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();
                    ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                    ((TextView) load_dialog.findViewById(R.id.more)).setText("QUIZ");
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    ParseQuery<ParseObject> query = ParseQuery.getQuery("Quiz_JumpAhead");
                    // Queries the module-3 row from the same Quiz_JumpAhead table; the table and
                    // column layout are shared by all four buttons.
                    query.whereEqualTo("c_id", "beg_c_module3");
                    query.getFirstInBackground(new GetCallback<ParseObject>() {
                        public void done(ParseObject object, ParseException e) {
                            // Failed request or missing row both land here, close the spinner and
                            // show the try-later message.
                            if (object == null) {

                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();

                            } else {
                                question1 = object.getString("question_1");
                                category1 = object.getString("category_1");
                                option1_1 = object.getString("option1_1");
                                option1_2 = object.getString("option1_2");
                                option1_3 = object.getString("option1_3");
                                option1_4 = object.getString("option1_4");
                                answer_index_1 = object.getString("answer_index_1");
                                reasoning_1 = object.getBoolean("reasoning_1");
                                programming_1 = object.getBoolean("programming_1");
                                alignment_1 = object.getBoolean("alignment1");
                                program_1 = object.getString("program1");

                                question2 = object.getString("question_2");
                                category2 = object.getString("category_2");
                                option2_1 = object.getString("option2_1");
                                option2_2 = object.getString("option2_2");
                                option2_3 = object.getString("option2_3");
                                option2_4 = object.getString("option2_4");
                                answer_index_2 = object.getString("answer_index_2");
                                reasoning_2 = object.getBoolean("reasoning_2");
                                programming_2 = object.getBoolean("programming_2");
                                alignment_2 = object.getBoolean("alignment2");
                                program_2 = object.getString("program2");

                                question3 = object.getString("question_3");
                                category3 = object.getString("category_3");
                                option3_1 = object.getString("option3_1");
                                option3_2 = object.getString("option3_2");
                                option3_3 = object.getString("option3_3");
                                option3_4 = object.getString("option3_4");
                                answer_index_3 = object.getString("answer_index_3");
                                reasoning_3 = object.getBoolean("reasoning_3");
                                programming_3 = object.getBoolean("programming_3");
                                alignment_3 = object.getBoolean("alignment3");
                                program_3 = object.getString("program3");

                                // Built only once the row has been read, so its question extras
                                // always come from the same module-3 row.
                                final Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

                                intent.putExtra("question_1", question1);
                                intent.putExtra("category1", category1);
                                intent.putExtra("option1_1", option1_1);
                                intent.putExtra("option1_2", option1_2);
                                intent.putExtra("option1_3", option1_3);
                                intent.putExtra("option1_4", option1_4);
                                intent.putExtra("answer_index_1", answer_index_1);
                                intent.putExtra("reasoning_1", reasoning_1);
                                intent.putExtra("programming_1", programming_1);
                                intent.putExtra("alignment1", alignment_1);
                                intent.putExtra("program1", program_1);

                                intent.putExtra("question_2", question2);
                                intent.putExtra("category2", category2);
                                intent.putExtra("option2_1", option2_1);
                                intent.putExtra("option2_2", option2_2);
                                intent.putExtra("option2_3", option2_3);
                                intent.putExtra("option2_4", option2_4);
                                intent.putExtra("answer_index_2", answer_index_2);
                                intent.putExtra("reasoning_2", reasoning_2);
                                intent.putExtra("programming_2", programming_2);
                                intent.putExtra("alignment2", alignment_2);
                                intent.putExtra("program2", program_2);

                                intent.putExtra("question_3", question3);
                                intent.putExtra("category3", category3);
                                intent.putExtra("option3_1", option3_1);
                                intent.putExtra("option3_2", option3_2);
                                intent.putExtra("option3_3", option3_3);
                                intent.putExtra("option3_4", option3_4);
                                intent.putExtra("answer_index_3", answer_index_3);
                                intent.putExtra("reasoning_3", reasoning_3);
                                intent.putExtra("programming_3", programming_3);
                                intent.putExtra("alignment3", alignment_3);
                                intent.putExtra("program3", program_3);

                                //For downloading the user profilepic
                                ParseUser currentUser = ParseUser.getCurrentUser();
                                // Same user-row fetch as the other jump-ahead buttons; its result
                                // decides whether a picture download is needed.
                                String user_oj_id = currentUser.getObjectId();
                                ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                                query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {

                                    public void done(ParseObject object, ParseException e) {
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                if (e == null) {
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                                                    ParseUser user = ParseUser.getCurrentUser();

                                                    // beg_c_module3 is sent as course_id, so
                                                    // Quiz_JumpAhead_Play can tell which module this
                                                    // quiz belongs to.
                                                    intent.putExtra("course_id","beg_c_module3");
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", user.getString("country"));
                                                    intent.putExtra("user_fullname", user.getString("full_name"));

                                                    load_dialog.dismiss();
                                                    startActivity(intent);
                                                } else {
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        // The direct call skips the download when there is no
                                        // file; both paths end in the same picture callback.
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                    }
                                });

                            }
                        }
                    });
                }
                else {
                    // Same locked message as button 2; the threshold differs but the wording does
                    // not.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();

                }
            }
        });

        c_beg_jump_ahead_4.setOnClickListener(new View.OnClickListener()
        {
            @Override
        public void onClick(View v) {
                // Jump-ahead 4 requires c_progress above 5: progress 6, with function current, or
                // any later value, including 8 and above once the course is finished.
                if(c_progress>5) {
                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();

                    RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();
                    ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                    ((TextView) load_dialog.findViewById(R.id.more)).setText("QUIZ");
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    ParseQuery<ParseObject> query = ParseQuery.getQuery("Quiz_JumpAhead");
                    // Quiz row beg_c_module4; the same id appears again only in the course_id
                    // extra inside the picture callback below.
                    query.whereEqualTo("c_id", "beg_c_module4");
                    query.getFirstInBackground(new GetCallback<ParseObject>() {
                        public void done(ParseObject object, ParseException e) {
                            if (object == null) {

                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();

                            } else {
                                question1 = object.getString("question_1");
                                category1 = object.getString("category_1");
                                option1_1 = object.getString("option1_1");
                                option1_2 = object.getString("option1_2");
                                option1_3 = object.getString("option1_3");
                                option1_4 = object.getString("option1_4");
                                answer_index_1 = object.getString("answer_index_1");
                                reasoning_1 = object.getBoolean("reasoning_1");
                                programming_1 = object.getBoolean("programming_1");
                                alignment_1 = object.getBoolean("alignment1");
                                program_1 = object.getString("program1");

                                question2 = object.getString("question_2");
                                category2 = object.getString("category_2");
                                option2_1 = object.getString("option2_1");
                                option2_2 = object.getString("option2_2");
                                option2_3 = object.getString("option2_3");
                                option2_4 = object.getString("option2_4");
                                answer_index_2 = object.getString("answer_index_2");
                                reasoning_2 = object.getBoolean("reasoning_2");
                                programming_2 = object.getBoolean("programming_2");
                                alignment_2 = object.getBoolean("alignment2");
                                program_2 = object.getString("program2");

                                question3 = object.getString("question_3");
                                category3 = object.getString("category_3");
                                option3_1 = object.getString("option3_1");
                                option3_2 = object.getString("option3_2");
                                option3_3 = object.getString("option3_3");
                                option3_4 = object.getString("option3_4");
                                answer_index_3 = object.getString("answer_index_3");
                                reasoning_3 = object.getBoolean("reasoning_3");
                                programming_3 = object.getBoolean("programming_3");
                                alignment_3 = object.getBoolean("alignment3");
                                program_3 = object.getString("program3");

                                // The Intent targets Quiz_JumpAhead_Play like the other three
                                // buttons; only the row content and the course_id extra set it
                                // apart.
                                final Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

                                intent.putExtra("question_1", question1);
                                intent.putExtra("category1", category1);
                                intent.putExtra("option1_1", option1_1);
                                intent.putExtra("option1_2", option1_2);
                                intent.putExtra("option1_3", option1_3);
                                intent.putExtra("option1_4", option1_4);
                                intent.putExtra("answer_index_1", answer_index_1);
                                intent.putExtra("reasoning_1", reasoning_1);
                                intent.putExtra("programming_1", programming_1);
                                intent.putExtra("alignment1", alignment_1);
                                intent.putExtra("program1", program_1);

                                intent.putExtra("question_2", question2);
                                intent.putExtra("category2", category2);
                                intent.putExtra("option2_1", option2_1);
                                intent.putExtra("option2_2", option2_2);
                                intent.putExtra("option2_3", option2_3);
                                intent.putExtra("option2_4", option2_4);
                                intent.putExtra("answer_index_2", answer_index_2);
                                intent.putExtra("reasoning_2", reasoning_2);
                                intent.putExtra("programming_2", programming_2);
                                intent.putExtra("alignment2", alignment_2);
                                intent.putExtra("program2", program_2);

                                intent.putExtra("question_3", question3);
                                intent.putExtra("category3", category3);
                                intent.putExtra("option3_1", option3_1);
                                intent.putExtra("option3_2", option3_2);
                                intent.putExtra("option3_3", option3_3);
                                intent.putExtra("option3_4", option3_4);
                                intent.putExtra("answer_index_3", answer_index_3);
                                intent.putExtra("reasoning_3", reasoning_3);
                                intent.putExtra("programming_3", programming_3);
                                intent.putExtra("alignment3", alignment_3);
                                intent.putExtra("program3", program_3);

                                //For downloading the user profilepic
                                ParseUser currentUser = ParseUser.getCurrentUser();
                                // The user's objectId drives the single-row fetch that supplies
                                // the profile picture file.
                                String user_oj_id = currentUser.getObjectId();
                                ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                                query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {

                                    public void done(ParseObject object, ParseException e) {
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                if (e == null) {
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                                                    ParseUser user = ParseUser.getCurrentUser();

                                                    // Writes the module-4 id after the picture step,
                                                    // keeping it equal to the c_id queried at the start.
                                                    intent.putExtra("course_id","beg_c_module4");
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", user.getString("country"));
                                                    intent.putExtra("user_fullname", user.getString("full_name"));

                                                    load_dialog.dismiss();
                                                    startActivity(intent);
                                                } else {
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                    }
                                });

                            }
                        }
                    });
                }
                else {
                    // Shown for progress 5 or less; the spinner is never opened on this path, so
                    // nothing needs dismissing.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();

                }

            }
        });



        // Marks the module the user is on now: the tile whose value equals c_progress gets its
        // normal image and a listener that loads its content. Values outside 1 to 7, such as 0 or
        // 8, match no case, so no tile is in the current state.
        switch(c_progress)
        {
            // Progress 1: the introduction is current. This is the only case where neither loop
            // below touches the introduction tile, since the first loop needs i < 1 and the second
            // starts at 2.
            case 1:

                // The normal image marks the current module, as opposed to the completed and lock
                // images set by the two loops.
                img_intro.setImageResource(R.mipmap.normal_introduction);

                // The current-tile listener fetches the lesson row on every click; nothing is
                // cached between clicks.
                img_intro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        // Lesson rows live in the Courses table keyed by course_id; the value is
                        // fixed per tile, beg_c_introduction here.
                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                        query.whereEqualTo("course_id", "beg_c_introduction");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                // As in the quiz handlers, a null object covers both a failed
                                // query and a missing row. The message here is shorter and carries
                                // no retry hint.
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();

                                } else {
                                    // The spinner closes before the extras are built, because a
                                    // lesson needs no further background call after this row.
                                    load_dialog.dismiss();

                                    // The tile icon is decoded from resources on each successful
                                    // load and sent to Course_Play as the ico_btmp extra, so the
                                    // next screen can show the same image.
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_introduction);
                                    // All eight lesson columns are read with getString; a missing
                                    // column gives null and is passed on as a null extra.
                                    course_id = object.getString("course_id");
                                    video_id = object.getString("video_id");
                                    course_name = object.getString("course_name");
                                    course_title = object.getString("course_title");
                                    course_duration = object.getString("course_duration");
                                    course_rating = object.getString("course_rating");
                                    course_content = object.getString("course_content");
                                    text_discription=object.getString("text_description");


                                    // Course_Play receives nine extras, and its key names must
                                    // match these, including text_discription, which is spelled
                                    // differently from the text_description column.
                                    Intent intent = new Intent(getActivity(), Course_Play.class);

                                    intent.putExtra("ico_btmp", bmp_img_intro);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("video_id", video_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_title", course_title);
                                    intent.putExtra("course_duration", course_duration);
                                    intent.putExtra("course_rating", course_rating);
                                    intent.putExtra("course_content", course_content);
                                    intent.putExtra("text_discription", text_discription);

                                    // Started straight from the query callback; unlike the
                                    // quizzes, lessons need no user data or picture.
                                    startActivity(intent);

                                }
                            }
                        });

                    }
                });
                break;

            // Progress 2: variables is current, introduction is marked completed by the loop
            // below, and operator through trophy are locked.
            case 2:

                // Only the variables tile changes here; the other tiles are set by the loops that
                // follow the switch.
                img_variables.setImageResource(R.mipmap.normal_variable);

                img_variables.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        // Loads the beg_c_variable row; apart from this id and the icon, the
                        // handler matches the introduction one.
                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                        query.whereEqualTo("course_id", "beg_c_variable");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();

                                } else {
                                    load_dialog.dismiss();

                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_variable);
                                    course_id = object.getString("course_id");
                                    video_id = object.getString("video_id");
                                    course_name = object.getString("course_name");
                                    course_title = object.getString("course_title");
                                    course_duration = object.getString("course_duration");
                                    course_rating = object.getString("course_rating");
                                    course_content = object.getString("course_content");
                                    text_discription=object.getString("text_description");


                                    Intent intent = new Intent(getActivity(), Course_Play.class);

                                    intent.putExtra("ico_btmp", bmp_img_intro);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("video_id", video_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_title", course_title);
                                    intent.putExtra("course_duration", course_duration);
                                    intent.putExtra("course_rating", course_rating);
                                    intent.putExtra("course_content", course_content);
                                    intent.putExtra("text_discription", text_discription);

                                    startActivity(intent);

                                }
                            }
                        });

                    }
                });
                break;

            // Progress 3: operator is current. Example: the first loop runs for i = 1 and 2, and
            // the second loop starts at j = 4.
            case 3:

                // Normal operator image for the current module; its listener below loads
                // beg_c_operator.
                img_operator.setImageResource(R.mipmap.normal_operator);

                img_operator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                        // The course_id filter is an exact string match, so the row must store
                        // beg_c_operator exactly.
                        query.whereEqualTo("course_id", "beg_c_operator");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();

                                } else {
                                    load_dialog.dismiss();

                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_operator);
                                    course_id = object.getString("course_id");
                                    video_id = object.getString("video_id");
                                    course_name = object.getString("course_name");
                                    course_title = object.getString("course_title");
                                    course_duration = object.getString("course_duration");
                                    course_rating = object.getString("course_rating");
                                    course_content = object.getString("course_content");
                                    text_discription=object.getString("text_description");


                                    Intent intent = new Intent(getActivity(), Course_Play.class);

                                    intent.putExtra("ico_btmp", bmp_img_intro);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("video_id", video_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_title", course_title);
                                    intent.putExtra("course_duration", course_duration);
                                    intent.putExtra("course_rating", course_rating);
                                    intent.putExtra("course_content", course_content);
                                    intent.putExtra("text_discription", text_discription);

                                    startActivity(intent);

                                }
                            }
                        });

                    }
                });
                break;

            // Progress 4: statement is current, which also passes the checks for jump-ahead
            // buttons 2 and 3 but not 4.
            case 4:

                // Sets the statement tile's normal image; the completed and locked images for it
                // come from the loops.
                img_statement.setImageResource(R.mipmap.normal_statement);

                img_statement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                        // Fetches the beg_c_statement row from Courses, then builds the same nine
                        // extras.
                        query.whereEqualTo("course_id", "beg_c_statement");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();

                                } else {
                                    load_dialog.dismiss();

                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_statement);
                                    course_id = object.getString("course_id");
                                    video_id = object.getString("video_id");
                                    course_name = object.getString("course_name");
                                    course_title = object.getString("course_title");
                                    course_duration = object.getString("course_duration");
                                    course_rating = object.getString("course_rating");
                                    course_content = object.getString("course_content");
                                    text_discription=object.getString("text_description");


                                    Intent intent = new Intent(getActivity(), Course_Play.class);

                                    intent.putExtra("ico_btmp", bmp_img_intro);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("video_id", video_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_title", course_title);
                                    intent.putExtra("course_duration", course_duration);
                                    intent.putExtra("course_rating", course_rating);
                                    intent.putExtra("course_content", course_content);
                                    intent.putExtra("text_discription", text_discription);

                                    startActivity(intent);

                                }
                            }
                        });

                    }
                });
                break;

            // Progress 5: array is current; jump-ahead 4 still needs one more module, since its
            // check is c_progress above 5.
            case 5:

                // Normal array image for the current module; the listener below loads beg_c_array.
                img_array.setImageResource(R.mipmap.normal_array);

                img_array.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                        query.whereEqualTo("course_id", "beg_c_array");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                // Both a failed query and a missing beg_c_array row end here with
                                // the generic error.
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();

                                } else {

                                    // Closing the spinner first means the dialog is gone even if
                                    // building the Intent or starting Course_Play fails.
                                    load_dialog.dismiss();

                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_array);
                                    course_id = object.getString("course_id");
                                    video_id = object.getString("video_id");
                                    course_name = object.getString("course_name");
                                    course_title = object.getString("course_title");
                                    course_duration = object.getString("course_duration");
                                    course_rating = object.getString("course_rating");
                                    course_content = object.getString("course_content");
                                    text_discription=object.getString("text_description");


                                    Intent intent = new Intent(getActivity(), Course_Play.class);

                                    intent.putExtra("ico_btmp", bmp_img_intro);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("video_id", video_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_title", course_title);
                                    intent.putExtra("course_duration", course_duration);
                                    intent.putExtra("course_rating", course_rating);
                                    intent.putExtra("course_content", course_content);
                                    intent.putExtra("text_discription", text_discription);

                                    startActivity(intent);

                                }
                            }
                        });

                    }
                });
                break;

            // Progress 6: function is the last lesson, and the trophy quiz unlocks only after it,
            // at progress 7.
            case 6:

                // Shows the normal function image; the listener below loads beg_c_function.
                img_function.setImageResource(R.mipmap.normal_function);

                img_function.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                        // Lesson row for functions, keyed by beg_c_function in the Courses table.
                        query.whereEqualTo("course_id", "beg_c_function");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();

                                } else {
                                    load_dialog.dismiss();

                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_function);
                                    course_id = object.getString("course_id");
                                    video_id = object.getString("video_id");
                                    course_name = object.getString("course_name");
                                    course_title = object.getString("course_title");
                                    course_duration = object.getString("course_duration");
                                    course_rating = object.getString("course_rating");
                                    course_content = object.getString("course_content");
                                    text_discription=object.getString("text_description");

                                    // The same nine extras as every other lesson tile; the icon is
                                    // the normal function image decoded above.
                                    Intent intent = new Intent(getActivity(), Course_Play.class);

                                    intent.putExtra("ico_btmp", bmp_img_intro);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("video_id", video_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_title", course_title);
                                    intent.putExtra("course_duration", course_duration);
                                    intent.putExtra("course_rating", course_rating);
                                    intent.putExtra("course_content", course_content);
                                    intent.putExtra("text_discription", text_discription);

                                    startActivity(intent);

                                }
                            }
                        });

                    }
                });
                break;

            // Progress 7: all six lessons are done and the course completion quiz is current, so
            // the trophy shows its normal image and starts that quiz.
            case 7:

                // Normal trophy image; it becomes the completed trophy when progress reaches 8 and
                // the first loop covers value 7.
                img_course_quiz.setImageResource(R.mipmap.normal_trophy);

                img_course_quiz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start a loading screen
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();

                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();
                        ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                        ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE QUIZ");
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                        // The completion quiz comes from a different table,
                        // Course_Completion_Quiz, keyed by c_id beg_c_course, and a row there
                        // carries six questions.
                        ParseQuery<ParseObject> query = ParseQuery.getQuery("Course_Completion_Quiz");
                        query.whereEqualTo("c_id", "beg_c_course");
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                // A null object covers a failed query or a missing beg_c_course
                                // row, and the spinner is closed before the error dialog.
                                if (object == null) {

                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong! Try quiz after some time.")
                                            .show();
                                    // something went wrong
                                } else {
                                    // object successfully retrieved
                                    question1 = object.getString("question_1");
                                    // Completion quiz columns include no alignment or program
                                    // entries. Those slot fields keep whatever an earlier
                                    // jump-ahead click left in them, and this handler does not
                                    // send them.
                                    category1=object.getString("category_1");
                                    option1_1 = object.getString("option1_1");
                                    option1_2 = object.getString("option1_2");
                                    option1_3 = object.getString("option1_3");
                                    option1_4 = object.getString("option1_4");
                                    answer_index_1 = object.getString("answer_index_1");
                                    reasoning_1 = object.getBoolean("reasoning_1");
                                    programming_1 = object.getBoolean("programming_1");


                                    question2 = object.getString("question_2");
                                    category2=object.getString("category_2");
                                    option2_1 = object.getString("option2_1");
                                    option2_2 = object.getString("option2_2");
                                    option2_3 = object.getString("option2_3");
                                    option2_4 = object.getString("option2_4");
                                    answer_index_2 = object.getString("answer_index_2");
                                    reasoning_2 = object.getBoolean("reasoning_2");
                                    programming_2 = object.getBoolean("programming_2");


                                    question3 = object.getString("question_3");
                                    category3=object.getString("category_3");
                                    option3_1 = object.getString("option3_1");
                                    option3_2 = object.getString("option3_2");
                                    option3_3 = object.getString("option3_3");
                                    option3_4 = object.getString("option3_4");
                                    answer_index_3 = object.getString("answer_index_3");
                                    reasoning_3 = object.getBoolean("reasoning_3");
                                    programming_3 = object.getBoolean("programming_3");


                                    // Slots 4 to 6 are read only here and in the completed-trophy
                                    // handler further down.
                                    question4 = object.getString("question_4");
                                    category4 =object.getString("category_4");
                                    option4_1 = object.getString("option4_1");
                                    option4_2 = object.getString("option4_2");
                                    option4_3 = object.getString("option4_3");
                                    option4_4 = object.getString("option4_4");
                                    answer_index_4 = object.getString("answer_index_4");
                                    reasoning_4 = object.getBoolean("reasoning_4");
                                    programming_4 = object.getBoolean("programming_4");


                                    question5 = object.getString("question_5");
                                    category5 = object.getString("category_5");
                                    option5_1 = object.getString("option5_1");
                                    option5_2 = object.getString("option5_2");
                                    option5_3 = object.getString("option5_3");
                                    option5_4 = object.getString("option5_4");
                                    answer_index_5 = object.getString("answer_index_5");
                                    reasoning_5 = object.getBoolean("reasoning_5");
                                    programming_5 = object.getBoolean("programming_5");


                                    question6 = object.getString("question_6");
                                    category6 = object.getString("category_6");
                                    option6_1 = object.getString("option6_1");
                                    option6_2 = object.getString("option6_2");
                                    option6_3 = object.getString("option6_3");
                                    option6_4 = object.getString("option6_4");
                                    answer_index_6 = object.getString("answer_index_6");
                                    reasoning_6 = object.getBoolean("reasoning_6");
                                    programming_6 = object.getBoolean("programming_6");


                                    // Course_Complete_Play receives 54 question extras, nine for
                                    // each of six questions, and after the picture step also the
                                    // course name, course_id and three user extras.
                                    final Intent intent = new Intent(getActivity(), Course_Complete_Play.class);

                                    intent.putExtra("question_1", question1);
                                    intent.putExtra("category1",category1);
                                    intent.putExtra("option1_1", option1_1);
                                    intent.putExtra("option1_2", option1_2);
                                    intent.putExtra("option1_3", option1_3);
                                    intent.putExtra("option1_4", option1_4);
                                    intent.putExtra("answer_index_1", answer_index_1);
                                    intent.putExtra("reasoning_1", reasoning_1);
                                    intent.putExtra("programming_1", programming_1);

                                    intent.putExtra("question_2", question2);
                                    intent.putExtra("category2",category2);
                                    intent.putExtra("option2_1", option2_1);
                                    intent.putExtra("option2_2", option2_2);
                                    intent.putExtra("option2_3", option2_3);
                                    intent.putExtra("option2_4", option2_4);
                                    intent.putExtra("answer_index_2", answer_index_2);
                                    intent.putExtra("reasoning_2", reasoning_2);
                                    intent.putExtra("programming_2", programming_2);

                                    intent.putExtra("question_3", question3);
                                    intent.putExtra("category3",category3);
                                    intent.putExtra("option3_1", option3_1);
                                    intent.putExtra("option3_2", option3_2);
                                    intent.putExtra("option3_3", option3_3);
                                    intent.putExtra("option3_4", option3_4);
                                    intent.putExtra("answer_index_3", answer_index_3);
                                    intent.putExtra("reasoning_3", reasoning_3);
                                    intent.putExtra("programming_3", programming_3);

                                    intent.putExtra("question_4", question4);
                                    intent.putExtra("category4",category4);
                                    intent.putExtra("option4_1", option4_1);
                                    intent.putExtra("option4_2", option4_2);
                                    intent.putExtra("option4_3", option4_3);
                                    intent.putExtra("option4_4", option4_4);
                                    intent.putExtra("answer_index_4", answer_index_4);
                                    intent.putExtra("reasoning_4", reasoning_4);
                                    intent.putExtra("programming_4", programming_4);

                                    intent.putExtra("question_5", question5);
                                    intent.putExtra("category5",category5);
                                    intent.putExtra("option5_1", option5_1);
                                    intent.putExtra("option5_2", option5_2);
                                    intent.putExtra("option5_3", option5_3);
                                    intent.putExtra("option5_4", option5_4);
                                    intent.putExtra("answer_index_5", answer_index_5);
                                    intent.putExtra("reasoning_5", reasoning_5);
                                    intent.putExtra("programming_5", programming_5);

                                    intent.putExtra("question_6", question6);
                                    intent.putExtra("category6",category6);
                                    intent.putExtra("option6_1", option6_1);
                                    intent.putExtra("option6_2", option6_2);
                                    intent.putExtra("option6_3", option6_3);
                                    intent.putExtra("option6_4", option6_4);
                                    intent.putExtra("answer_index_6", answer_index_6);
                                    intent.putExtra("reasoning_6", reasoning_6);
                                    intent.putExtra("programming_6", programming_6);

                                    //For downloading the user profilepic
                                    ParseUser currentUser = ParseUser.getCurrentUser();
                                    // The profile picture chain is identical to the jump-ahead
                                    // one, so the same two background calls run before the quiz
                                    // can start.
                                    String user_oj_id = currentUser.getObjectId();
                                    ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                                    query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {

                                        public void done(ParseObject object, ParseException e) {
                                            // No user row or no profile_pic gives a null file,
                                            // which sends the chain straight to the picture
                                            // callback without a download.
                                            ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                            GetDataCallback got_picture = new GetDataCallback() {
                                                public void done(byte[] data, ParseException e) {
                                                    if (e == null) {
                                                        btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                                                        ParseUser user = ParseUser.getCurrentUser();

                                                        // The course name is fixed to C-BEG for this screen,
                                                        // and course_id is the c_id of the quiz row.
                                                        intent.putExtra("course_name", "C-BEG");
                                                        intent.putExtra("course_id", "beg_c_course");
                                                        intent.putExtra("user_profile_pic", btmp_user_profile);
                                                        intent.putExtra("user_country", user.getString("country"));
                                                        intent.putExtra("user_fullname", user.getString("full_name"));

                                                        // As with the jump-ahead quizzes, the spinner stays
                                                        // up until the picture step finishes and closes
                                                        // right before the activity starts.
                                                        load_dialog.dismiss();
                                                        startActivity(intent);
                                                    } else {
                                                        Log.d("test", "There was a problem downloading the data.");
                                                        done(null, null);
                                                    }
                                                }
                                            };
                                            if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                        }
                                    });

                                }
                            }
                        });

                    }
                });
                break;

            default: break;
        }

        // Marks every module below c_progress as completed. Example: progress 4 runs i = 1, 2, 3
        // and sets introduction, variables and operator to their completed images. Progress 8 or
        // more runs i = 1 to 7, so the trophy is completed too. At progress 0 or 1 the loop body
        // never runs.
        for(int i=1;i<c_progress;i++)
        {
            // Every case ends with break, so one pass of the loop changes exactly one tile.
            switch(i)
            {
                case 1:

                    // Completed image for the introduction, replacing whatever the XML layout
                    // supplied.
                    img_intro.setImageResource(R.mipmap.completed_introduction);

                    // Completed tiles stay clickable and reopen the lesson, using the same query
                    // and extras as the current-tile handler.
                    img_intro.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                            query.whereEqualTo("course_id", "beg_c_introduction");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();

                                    } else {
                                        load_dialog.dismiss();

                                        // The icon sent as ico_btmp is the normal introduction
                                        // image, not the completed image shown on the tile.
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_introduction);
                                        course_id = object.getString("course_id");
                                        video_id = object.getString("video_id");
                                        course_name = object.getString("course_name");
                                        course_title = object.getString("course_title");
                                        course_duration = object.getString("course_duration");
                                        course_rating = object.getString("course_rating");
                                        course_content = object.getString("course_content");
                                        text_discription=object.getString("text_description");


                                        Intent intent = new Intent(getActivity(), Course_Play.class);

                                        intent.putExtra("ico_btmp", bmp_img_intro);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("video_id", video_id);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_title", course_title);
                                        intent.putExtra("course_duration", course_duration);
                                        intent.putExtra("course_rating", course_rating);
                                        intent.putExtra("course_content", course_content);
                                        intent.putExtra("text_discription", text_discription);

                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    });
                    break;

                // Variables is completed once progress reaches 3 or more.
                case 2:

                    // Completed variables image; the tile keeps a working lesson listener.
                    img_variables.setImageResource(R.mipmap.completed_variable);

                    img_variables.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                            query.whereEqualTo("course_id", "beg_c_variable");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();

                                    } else {
                                        load_dialog.dismiss();

                                        // The normal variables icon is sent even though this tile
                                        // shows its completed image.
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_variable);
                                        course_id = object.getString("course_id");
                                        video_id = object.getString("video_id");
                                        course_name = object.getString("course_name");
                                        course_title = object.getString("course_title");
                                        course_duration = object.getString("course_duration");
                                        course_rating = object.getString("course_rating");
                                        course_content = object.getString("course_content");
                                        text_discription=object.getString("text_description");


                                        Intent intent = new Intent(getActivity(), Course_Play.class);

                                        intent.putExtra("ico_btmp", bmp_img_intro);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("video_id", video_id);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_title", course_title);
                                        intent.putExtra("course_duration", course_duration);
                                        intent.putExtra("course_rating", course_rating);
                                        intent.putExtra("course_content", course_content);
                                        intent.putExtra("text_discription", text_discription);

                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    });
                    break;

                // Operator is completed once progress reaches 4 or more.
                case 3:

                    // Completed operator image plus a listener that reloads beg_c_operator.
                    img_operator.setImageResource(R.mipmap.completed_operator);

                    img_operator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                            query.whereEqualTo("course_id", "beg_c_operator");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();

                                    } else {
                                        load_dialog.dismiss();

                                        // The lesson icon passed to Course_Play is the normal
                                        // operator image.
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_operator);
                                        course_id = object.getString("course_id");
                                        video_id = object.getString("video_id");
                                        course_name = object.getString("course_name");
                                        course_title = object.getString("course_title");
                                        course_duration = object.getString("course_duration");
                                        course_rating = object.getString("course_rating");
                                        course_content = object.getString("course_content");
                                        text_discription=object.getString("text_description");


                                        Intent intent = new Intent(getActivity(), Course_Play.class);

                                        intent.putExtra("ico_btmp", bmp_img_intro);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("video_id", video_id);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_title", course_title);
                                        intent.putExtra("course_duration", course_duration);
                                        intent.putExtra("course_rating", course_rating);
                                        intent.putExtra("course_content", course_content);
                                        intent.putExtra("text_discription", text_discription);

                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    });
                    break;

                // Statement is completed once progress reaches 5 or more.
                case 4:

                    // Completed statement image; the click still loads beg_c_statement.
                    img_statement.setImageResource(R.mipmap.completed_statement);

                    img_statement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                            query.whereEqualTo("course_id", "beg_c_statement");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();

                                    } else {
                                        load_dialog.dismiss();

                                        // As in the other completed tiles, the normal image is the
                                        // one decoded and sent.
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_statement);
                                        course_id = object.getString("course_id");
                                        video_id = object.getString("video_id");
                                        course_name = object.getString("course_name");
                                        course_title = object.getString("course_title");
                                        course_duration = object.getString("course_duration");
                                        course_rating = object.getString("course_rating");
                                        course_content = object.getString("course_content");
                                        text_discription=object.getString("text_description");


                                        Intent intent = new Intent(getActivity(), Course_Play.class);

                                        intent.putExtra("ico_btmp", bmp_img_intro);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("video_id", video_id);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_title", course_title);
                                        intent.putExtra("course_duration", course_duration);
                                        intent.putExtra("course_rating", course_rating);
                                        intent.putExtra("course_content", course_content);
                                        intent.putExtra("text_discription", text_discription);

                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    });
                    break;

                // Array is completed once progress reaches 6 or more.
                case 5:

                    // Completed array image; its listener loads beg_c_array as the current-tile
                    // one does.
                    img_array.setImageResource(R.mipmap.completed_array);

                    img_array.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                            query.whereEqualTo("course_id", "beg_c_array");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();

                                    } else {
                                        load_dialog.dismiss();

                                        // Normal array icon decoded for the ico_btmp extra.
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_array);
                                        course_id = object.getString("course_id");
                                        video_id = object.getString("video_id");
                                        course_name = object.getString("course_name");
                                        course_title = object.getString("course_title");
                                        course_duration = object.getString("course_duration");
                                        course_rating = object.getString("course_rating");
                                        course_content = object.getString("course_content");
                                        text_discription=object.getString("text_description");

                                        Intent intent = new Intent(getActivity(), Course_Play.class);

                                        intent.putExtra("ico_btmp", bmp_img_intro);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("video_id", video_id);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_title", course_title);
                                        intent.putExtra("course_duration", course_duration);
                                        intent.putExtra("course_rating", course_rating);
                                        intent.putExtra("course_content", course_content);
                                        intent.putExtra("text_discription", text_discription);

                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    });
                    break;

                // Function is completed once progress reaches 7, which is the point where the
                // trophy becomes current.
                case 6:

                    // Completed function image plus the same beg_c_function lesson listener.
                    img_function.setImageResource(R.mipmap.completed_function);

                    img_function.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("LOADING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE CONTENT");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Courses");
                            query.whereEqualTo("course_id", "beg_c_function");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();

                                    } else {
                                        load_dialog.dismiss();

                                        // Normal function icon sent with the lesson extras.
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_function);
                                        course_id = object.getString("course_id");
                                        video_id = object.getString("video_id");
                                        course_name = object.getString("course_name");
                                        course_title = object.getString("course_title");
                                        course_duration = object.getString("course_duration");
                                        course_rating = object.getString("course_rating");
                                        course_content = object.getString("course_content");
                                        text_discription=object.getString("text_description");


                                        Intent intent = new Intent(getActivity(), Course_Play.class);

                                        intent.putExtra("ico_btmp", bmp_img_intro);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("video_id", video_id);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_title", course_title);
                                        intent.putExtra("course_duration", course_duration);
                                        intent.putExtra("course_rating", course_rating);
                                        intent.putExtra("course_content", course_content);
                                        intent.putExtra("text_discription", text_discription);

                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    });
                    break;

                // The trophy is completed once progress reaches 8; clicking it still replays the
                // completion quiz, with the same row and extras as the current-trophy case.
                case 7:

                    // Completed trophy image for users who have finished the course quiz.
                    img_course_quiz.setImageResource(R.mipmap.completed_trophy);

                    img_course_quiz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Start a loading screen
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            ((TextView) load_dialog.findViewById(R.id.textView20)).setText("STARTING");
                            ((TextView) load_dialog.findViewById(R.id.more)).setText("COURSE QUIZ");
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            // Same table and c_id as the current-trophy handler, so a replay uses
                            // the same six questions.
                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Course_Completion_Quiz");
                            query.whereEqualTo("c_id", "beg_c_course");
                            query.getFirstInBackground(new GetCallback<ParseObject>() {
                                public void done(ParseObject object, ParseException e) {
                                    if (object == null) {

                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong! Try quiz after some time.")
                                                .show();
                                        // something went wrong
                                    } else {
                                        // object successfully retrieved
                                        question1 = object.getString("question_1");
                                        // Columns are read into the shared slot fields exactly as
                                        // in the current-trophy case, one question after another.
                                        category1=object.getString("category_1");
                                        option1_1 = object.getString("option1_1");
                                        option1_2 = object.getString("option1_2");
                                        option1_3 = object.getString("option1_3");
                                        option1_4 = object.getString("option1_4");
                                        answer_index_1 = object.getString("answer_index_1");
                                        reasoning_1 = object.getBoolean("reasoning_1");
                                        programming_1 = object.getBoolean("programming_1");


                                        question2 = object.getString("question_2");
                                        category2=object.getString("category_2");
                                        option2_1 = object.getString("option2_1");
                                        option2_2 = object.getString("option2_2");
                                        option2_3 = object.getString("option2_3");
                                        option2_4 = object.getString("option2_4");
                                        answer_index_2 = object.getString("answer_index_2");
                                        reasoning_2 = object.getBoolean("reasoning_2");
                                        programming_2 = object.getBoolean("programming_2");


                                        question3 = object.getString("question_3");
                                        category3=object.getString("category_3");
                                        option3_1 = object.getString("option3_1");
                                        option3_2 = object.getString("option3_2");
                                        option3_3 = object.getString("option3_3");
                                        option3_4 = object.getString("option3_4");
                                        answer_index_3 = object.getString("answer_index_3");
                                        reasoning_3 = object.getBoolean("reasoning_3");
                                        programming_3 = object.getBoolean("programming_3");


                                        question4 = object.getString("question_4");
                                        category4 =object.getString("category_4");
                                        option4_1 = object.getString("option4_1");
                                        option4_2 = object.getString("option4_2");
                                        option4_3 = object.getString("option4_3");
                                        option4_4 = object.getString("option4_4");
                                        answer_index_4 = object.getString("answer_index_4");
                                        reasoning_4 = object.getBoolean("reasoning_4");
                                        programming_4 = object.getBoolean("programming_4");

                                        question5 = object.getString("question_5");
                                        category5 = object.getString("category_5");
                                        option5_1 = object.getString("option5_1");
                                        option5_2 = object.getString("option5_2");
                                        option5_3 = object.getString("option5_3");
                                        option5_4 = object.getString("option5_4");
                                        answer_index_5 = object.getString("answer_index_5");
                                        reasoning_5 = object.getBoolean("reasoning_5");
                                        programming_5 = object.getBoolean("programming_5");


                                        question6 = object.getString("question_6");
                                        category6 = object.getString("category_6");
                                        option6_1 = object.getString("option6_1");
                                        option6_2 = object.getString("option6_2");
                                        option6_3 = object.getString("option6_3");
                                        option6_4 = object.getString("option6_4");
                                        answer_index_6 = object.getString("answer_index_6");
                                        reasoning_6 = object.getBoolean("reasoning_6");
                                        programming_6 = object.getBoolean("programming_6");


                                        // Built with the same 54 question extras; the course name
                                        // and user extras are added in the picture callback.
                                        final Intent intent = new Intent(getActivity(), Course_Complete_Play.class);

                                        intent.putExtra("question_1", question1);
                                        intent.putExtra("category1",category1);
                                        intent.putExtra("option1_1", option1_1);
                                        intent.putExtra("option1_2", option1_2);
                                        intent.putExtra("option1_3", option1_3);
                                        intent.putExtra("option1_4", option1_4);
                                        intent.putExtra("answer_index_1", answer_index_1);
                                        intent.putExtra("reasoning_1", reasoning_1);
                                        intent.putExtra("programming_1", programming_1);

                                        intent.putExtra("question_2", question2);
                                        intent.putExtra("category2",category2);
                                        intent.putExtra("option2_1", option2_1);
                                        intent.putExtra("option2_2", option2_2);
                                        intent.putExtra("option2_3", option2_3);
                                        intent.putExtra("option2_4", option2_4);
                                        intent.putExtra("answer_index_2", answer_index_2);
                                        intent.putExtra("reasoning_2", reasoning_2);
                                        intent.putExtra("programming_2", programming_2);

                                        intent.putExtra("question_3", question3);
                                        intent.putExtra("category3",category3);
                                        intent.putExtra("option3_1", option3_1);
                                        intent.putExtra("option3_2", option3_2);
                                        intent.putExtra("option3_3", option3_3);
                                        intent.putExtra("option3_4", option3_4);
                                        intent.putExtra("answer_index_3", answer_index_3);
                                        intent.putExtra("reasoning_3", reasoning_3);
                                        intent.putExtra("programming_3", programming_3);

                                        intent.putExtra("question_4", question4);
                                        intent.putExtra("category4",category4);
                                        intent.putExtra("option4_1", option4_1);
                                        intent.putExtra("option4_2", option4_2);
                                        intent.putExtra("option4_3", option4_3);
                                        intent.putExtra("option4_4", option4_4);
                                        intent.putExtra("answer_index_4", answer_index_4);
                                        intent.putExtra("reasoning_4", reasoning_4);
                                        intent.putExtra("programming_4", programming_4);

                                        intent.putExtra("question_5", question5);
                                        intent.putExtra("category5",category5);
                                        intent.putExtra("option5_1", option5_1);
                                        intent.putExtra("option5_2", option5_2);
                                        intent.putExtra("option5_3", option5_3);
                                        intent.putExtra("option5_4", option5_4);
                                        intent.putExtra("answer_index_5", answer_index_5);
                                        intent.putExtra("reasoning_5", reasoning_5);
                                        intent.putExtra("programming_5", programming_5);

                                        intent.putExtra("question_6", question6);
                                        intent.putExtra("category6",category6);
                                        intent.putExtra("option6_1", option6_1);
                                        intent.putExtra("option6_2", option6_2);
                                        intent.putExtra("option6_3", option6_3);
                                        intent.putExtra("option6_4", option6_4);
                                        intent.putExtra("answer_index_6", answer_index_6);
                                        intent.putExtra("reasoning_6", reasoning_6);
                                        intent.putExtra("programming_6", programming_6);

                                        //For downloading the user profilepic
                                        ParseUser currentUser = ParseUser.getCurrentUser();
                                        String user_oj_id = currentUser.getObjectId();
                                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                                        query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {

                                            public void done(ParseObject object, ParseException e) {
                                                // A null user row or a missing profile_pic leads to
                                                // the direct call without a download.
                                                ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                                GetDataCallback got_picture = new GetDataCallback() {
                                                    public void done(byte[] data, ParseException e) {
                                                        if (e == null) {
                                                            btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                                                            ParseUser user = ParseUser.getCurrentUser();

                                                            // Same fixed course name and course_id as the
                                                            // current-trophy case.
                                                            intent.putExtra("course_name", "C-BEG");
                                                            intent.putExtra("course_id", "beg_c_course");
                                                            intent.putExtra("user_profile_pic", btmp_user_profile);
                                                            intent.putExtra("user_country", user.getString("country"));
                                                            intent.putExtra("user_fullname", user.getString("full_name"));

                                                            // The spinner closes and the replayed quiz starts in
                                                            // the same step.
                                                            load_dialog.dismiss();
                                                            startActivity(intent);
                                                        } else {
                                                            Log.d("test", "There was a problem downloading the data.");
                                                            done(null, null);
                                                        }
                                                    }
                                                };
                                                if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                            }
                                        });

                                    }
                                }
                            });

                        }
                    });
                    break;

                default: break;
            }

        }

        // Locks every tile above c_progress, up to value 7. Unlike the completed loop, these cases
        // have no break, so entering at case j also runs every later case in the same pass.
        // Example: progress 4 starts j at 5, and that first pass locks array, function and trophy;
        // passes j = 6 and 7 set the same images and listeners again. At progress 7 or more the
        // loop body never runs.
        for(int j=c_progress+1;j<8;j++)
        {
            switch(j)
            {
                case 1:

                    // Lock image for the introduction, reached only when c_progress is 0 or below.
                    img_intro.setImageResource(R.mipmap.lock_introduction);

                    // Locked tiles get a listener that only shows a warning, replacing any
                    // listener set earlier, so they start no query.
                    img_intro.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });
                // Reached at j = 2 or by falling through from case 1; locks the variables tile.
                case 2:

                    img_variables.setImageResource(R.mipmap.lock_variable);

                    img_variables.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });
                // Reached at j = 3 or by falling through; locks operator.
                case 3:

                    img_operator.setImageResource(R.mipmap.lock_operator);

                    img_operator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });

                // Reached at j = 4 or by falling through; locks statement.
                case 4:

                    img_statement.setImageResource(R.mipmap.lock_statement);

                    img_statement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });

                // Reached at j = 5 or by falling through; locks array.
                case 5:

                    img_array.setImageResource(R.mipmap.lock_array);

                    img_array.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });

                // Reached at j = 6 or by falling through; locks function.
                case 6:

                    img_function.setImageResource(R.mipmap.lock_function);

                    img_function.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });

                // Every entry point falls through to here, so any run of this loop ends with the
                // trophy locked.
                case 7:

                    img_course_quiz.setImageResource(R.mipmap.lock_trophy);

                    img_course_quiz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();

                        }
                    });

                // After case 7 falls through, default only ends the switch.
                default: break;

            }
        }

        // The certificate stays locked for any progress up to 7, including the value where only
        // the trophy quiz remains. 8 or more shows the completed certificate.
        if(c_progress<=7) {

            img_certificate_beg.setImageResource(R.mipmap.lock_certificate);

            // The locked certificate only shows a warning and starts no query.
            img_certificate_beg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start a sweet alert
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("No Certificate Yet")
                            .setContentText("Certificates are issued only when course is completed")
                            .setConfirmText("Ok")
                            .show();

                }
            });
        }
        else
        {
            // Only the unlocked branch reads the user again, to take the full name once when the
            // listener is set. A later name change is not seen until this method runs again.
            ParseUser current_user=ParseUser.getCurrentUser();

            img_certificate_beg.setImageResource(R.mipmap.completed_certificate);

            // Final so the click listener can use it. If full_name is missing, string
            // concatenation prints the word null in place of the name.
            final String user_name=current_user.getString("full_name");

            img_certificate_beg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Builds the certificate dialog from dialog_achivements on each click.
                    // Declared final so the close button below can dismiss this particular
                    // instance.
                    final MaterialDialog certificate_dialog=new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_achivements,true)
                            .show();

                    // textView20 also exists in the loading layout, but these lookups are scoped
                    // to this dialog, so each finds its own view.
                    TextView certi=(TextView)certificate_dialog.findViewById(R.id.textView20);
                    TextView header_txt=(TextView)certificate_dialog.findViewById(R.id.badge_header);
                    ImageView header_img=(ImageView)certificate_dialog.findViewById(R.id.header_img);
                    TextView footer_text=(TextView)certificate_dialog.findViewById(R.id.footer_txt);
                    ImageView close_btn=(ImageView)certificate_dialog.findViewById(R.id.imageView_close);
                    Button share_btn=(Button)certificate_dialog.findViewById(R.id.button);

                    certificate_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    // Fixed heading texts and the gold cup image; only the footer depends on the
                    // user.
                    certi.setText("CERTIFICATE");
                    header_txt.setText("C BEGINNERS");
                    header_img.setImageResource(R.mipmap.gold_cup);
                    // The user's name is the only variable part of the certificate text.
                    footer_text.setText("This is to certify that "+user_name+" has successfully completed the course name C PROGRAMMING FOR BEGINNERS. Congratulations on your grand success.");
                    share_btn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Plain-text ACTION_SEND through a chooser, so the user picks the app.
                            // The subject and body are fixed strings and include no certificate
                            // image.
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Hey Friends, I just completed the programming course, and got my certificate. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";
                            // The subject extra is used by apps that show one, such as mail
                            // clients; others may ignore it.
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        }
                    });
                    // Close only dismisses this dialog; the tile's listener stays set and builds a
                    // new dialog on the next click.
                    close_btn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            certificate_dialog.dismiss();
                        }
                    });
                }
            });
        }
    }
    /**
     * Adds menu_dashboard to the host's menu. Called only because setHasOptionsMenu(true) was set
     * in onActivityCreated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // The inflated items include menu_settings and, through onOptionsItemSelected below,
        // menu_championship.
        inflater.inflate(R.menu.menu_dashboard, menu);
        MenuItem item1 = menu.findItem(R.id.menu_settings);
        // Makes the settings item visible whatever visibility the menu file gives it.
        item1.setVisible(true);
    }

    /**
     * Handles the two menu ids this fragment knows: championship opens the challenge dialog,
     * settings opens Setting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The championship flow shows a dialog first; nothing is queried until find_opponent
            // is pressed.
            case R.id.menu_championship:

                // The challenge dialog is shown first, and its buttons are wired afterwards
                // through findViewById on the shown dialog.
                final MaterialDialog challenge = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_challenge,true)
                        .show();

                // Set before the dialog's button can be pressed, so the find-opponent click
                // follows the "c" path.
                course_select="c";
                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // Play an alert sound if the user has sounds enabled
                // A user without the setting_sound column reads as false, so no sound plays.
                if(ParseUser.getCurrentUser().getBoolean("setting_sound"))
                {
                    // Each press creates its own MediaPlayer, and the completion listener releases
                    // it after its one play, freeing the player's resources.
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) { player.release(); }
                    });
                    mp.start();
                }

                // imageView_close and button are looked up in dialog_challenge, the same ids the
                // certificate dialog uses in its own layout.
                ImageView close_btn =(ImageView) challenge.findViewById(R.id.imageView_close);
                Button find_opponent=(Button)challenge.findViewById(R.id.button);

                close_btn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        challenge.dismiss();
                    }
                });
                // The find-opponent click checks the chosen course, opens a blocking spinner and
                // starts the delayed limit query.
                find_opponent.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {

                        // An empty course_select stops here with an error and starts no query.
                        if(course_select.equals(""))
                        {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.")
                                    .show();

                        }
                        else {
                            // A different layout, dialog_challenge_loading, is used for the
                            // searching state; its dialog replaces whatever load_dialog held.
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();

                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            // The searching dialog cannot be closed by touch or back, so it stays
                            // until the query below ends in either branch.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);
                            // The Handler is bound to the looper of the thread handling the click,
                            // and postDelayed runs the query about 1000 ms later.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    ParseQuery<ParseObject> query = ParseQuery.getQuery("LIMIT_PAL");
                                    // Fetches the LIMIT_PAL row by a fixed objectId; a different
                                    // row needs a change to this string.
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>()
                                    {
                                        public void done(ParseObject object, ParseException e)
                                        {
                                            // Only a null error counts as success; the row's two
                                            // limits are then read as strings.
                                            if (e == null)
                                            {
                                                bot_limit = object.getString("BOT_USER");
                                                C_QUESTION_LIMIT=object.getString("C_QUESTION_LIMIT");


                                                // Only "c" leads on to the challenge screen; no
                                                // other value is handled in this branch.
                                                if (course_select.equals("c"))
                                                {
                                                    // Both dialogs close before the hand-off, so neither
                                                    // stays attached to the activity finished below.
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();

                                                    Intent intent = new Intent(getActivity(), Challenge_MainActivity.class);
                                                    intent.putExtra("challenge_name", "C");
                                                    intent.putExtra("limit", bot_limit);
                                                    intent.putExtra("quiz_limit", C_QUESTION_LIMIT);
                                                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an
                                                    // existing Challenge_MainActivity in the task.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);

                                                    // Ends the host activity after the challenge screen
                                                    // is started, so back does not return to this course
                                                    // map.
                                                    getActivity().finish();
                                                }
                                            }
                                            else
                                            {
                                                // Any error, whether network failure or a missing
                                                // row, gets the same no-online-user message after
                                                // the spinner closes.
                                                load_dialog.dismiss();
                                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Oops...")
                                                        .setContentText("No online user available, for challenge.")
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
            // Opens Setting as a normal new activity; the host stays on the back stack.
            case R.id.menu_settings:
                Intent intent = new Intent(getActivity(), Setting.class);
                startActivity(intent);
                break;
            default:
                break;

        }

        // Returns true for every item, including ids not listed, so the call is always reported as
        // handled.
        return true;
    }
}
