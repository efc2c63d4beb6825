/*
 * Shows the C expert course screen, which has an ad banner, seventeen tiles for progress values 8
 * to 24, four jump-ahead quiz buttons, a certificate tile and an options menu with a challenge
 * entry. onActivityCreated reads the user's c_progress once and uses that one number for
 * everything: a switch gives the tile equal to it its normal icon, one loop marks the lower tiles
 * completed, another loop locks the higher ones, and the certificate opens only above 24. Each
 * open lesson tile, quiz tile and unlocked jump-ahead button follows the same path on tap: show a
 * loading dialog, fetch one Parse row by a fixed id, copy its columns into shared fields, put them
 * into an Intent and start a player activity. The quiz paths add two more background steps,
 * fetching the user row and then its profile picture, before the activity starts. The question
 * fields, the lesson fields and load_dialog are shared, and whichever tap ran last overwrites
 * them.
 */
package com.belvetra.learnc.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belvetra.learnc.R;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.course_play_activity.Course_Play;
import com.belvetra.learnc.quiz_jumpahead_cc.Course_Complete_Play;
import com.belvetra.learnc.quiz_jumpahead_cc.Quiz_JumpAhead_Play;
import com.victor.loading.rotate.RotateLoading;
import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.belvetra.learnc.settings.Setting;

import info.hoang8f.widget.FButton;

/**
 * Fragment of the C expert course. It finds the module and quiz views, binds the
 * jump-ahead buttons, and sets the lesson icons, locks and certificate according
 * to the user's C course progress.
 *
 * Builds the options menu and handles the championship challenge flow: it
 * opens the challenge dialog, loads the challenge limits in the background and
 * starts the challenge activity, or opens the settings screen.
 */
public class Learn_C_Main_Exp extends Fragment {

    /**
     * Course key for the challenge dialog. It starts as "c", and onOptionsItemSelected sets it to
     * "c" again each time the championship dialog opens. The find-opponent handler reads it twice:
     * first before loading, where an empty value shows an error instead, and again after the
     * limits arrive, where only "c" leads on to Challenge_MainActivity. The field is public, so
     * other code can change it between those two reads.
     */
    public String course_select = "c";
    /**
     * Lesson tile for progress value 8. Like the other lesson tiles, its icon and listener come
     * from exactly one of three passes in onActivityCreated, picked by comparing its value with
     * c_progress: equal gives the current (normal) state, smaller gives completed, and larger
     * gives locked. The other values are visual_c 9, gcc 10, tour_c 11, source 12, type 13,
     * structure 14, statement 15, expression 16, array_exp 17, pointer 18, memory 19, printf 20,
     * scanf 21, string 22 and cplus 23.
     */
    private ImageView img_introduction_exp;
    private ImageView img_source ;
    private ImageView img_gcc ;
    private ImageView img_expression ;
    private ImageView img_array_exp ;
    private ImageView img_pointer ;
    private ImageView img_string ;
    private ImageView img_type ;
    private ImageView img_memory ;
    private ImageView img_statement ;
    private ImageView img_structure;
    private ImageView img_printf;
    private ImageView img_scanf ;
    /**
     * Certificate tile. It has no case in the tile passes. A single test after them decides it:
     * the tile is locked while c_progress is 24 or less, and from 25 up it is completed and a tap
     * shows a certificate dialog with the user's full name.
     */
    private ImageView img_certificate_exp;
    /**
     * Key under which newInstance stores its text argument in the fragment's arguments bundle.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ImageView img_cplus ;
    private ImageView img_visual_c;
    private ImageView img_tour_c;
    /**
     * Course quiz tile, with progress value 24, the last tile. When it is open, a tap loads the
     * Course_Completion_Quiz row with c_id exp_c_course and starts Course_Complete_Play with six
     * questions. The tile is current at exactly 24, completed above 24, and locked at 23 or below.
     */
    private ImageView img_course_quiz_exp;

    // user bot

    public String bot_limit ;

    /**
     * Challenge limit, filled together with bot_limit from the BOT_USER and C_QUESTION_LIMIT
     * columns of the LIMIT_PAL row, then sent to Challenge_MainActivity as the limit and
     * quiz_limit extras. Both hold null until that fetch succeeds, and each later successful fetch
     * overwrites them.
     */
    public String C_QUESTION_LIMIT ;


    /**
     * Profile picture of the signed-in user, decoded in the last step of every quiz path and sent
     * as the user_profile_pic extra. It is null when the user row, the profile_pic file or its
     * bytes are missing, when the download fails, or when decodeByteArray cannot decode the bytes.
     * Each quiz start replaces the previous value.
     */
    private Bitmap btmp_user_profile;

    // Progress

    private Integer c_progress;
    /**
     * video_id and text_discription, like the course_ fields further down, only carry one Courses
     * row from the query callback into the Course_Play extras. Every lesson tap overwrites them.
     * The intent takes their values at putExtra time, so a later tap does not change an activity
     * already started.
     */
    private String video_id;
    private String text_discription;
    /**
     * Program texts for jump-ahead questions 1 to 3, read from columns program1 to program3 and
     * sent under the same keys. Only the four jump-ahead paths set or send them. getString gives
     * null for a missing column, and that null is sent unchanged.
     */
    private String program_1;
    private String program_2;
    private String program_3;
    /**
     * Programming flags for questions 1 to 6, read with getBoolean, which gives false for a
     * missing column, and boxed into these Boolean fields. Jump-ahead loads set the first three,
     * and the course quiz load sets all six.
     */
    private Boolean programming_1;
    private Boolean programming_2;
    private Boolean programming_3;
    private Boolean programming_4;
    private Boolean programming_5;
    private Boolean programming_6;
    /**
     * Question texts. A jump-ahead load writes questions 1 to 3 only, while the course quiz load
     * writes 1 to 6. After a jump-ahead, fields 4 to 6 still hold what the last course quiz load
     * wrote, but jump-ahead intents send only questions 1 to 3.
     */
    private String question1;
    private String question2;
    private String question3;
    private String question4;
    private String question5;
    private String question6;
    /**
     * Answer indexes are read with getString and passed on unchanged as strings. Nothing in this
     * class parses or range-checks them, so the quiz activities receive exactly what the row
     * holds, including null for a missing column.
     */
    private String answer_index_1;
    private String answer_index_2;
    private String answer_index_3;
    private String answer_index_4;
    private String answer_index_5;
    private String answer_index_6;
    /**
     * Option texts, named optionQ_N for question Q and choice N. For example, option3_2 is the
     * second choice of question 3, read from the column of the same name and sent under that key.
     * There are four per question and 24 fields in all.
     */
    private String option1_1;
    private String option1_2;
    private String option1_3;
    private String option1_4;
    private String option2_1;
    private String option2_2;
    private String option2_3;
    private String option2_4;
    private String option3_1;
    private String option3_2;
    private String option3_3;
    private String option3_4;
    private String option4_1;
    private String option4_2;
    private String option4_3;
    private String option4_4;
    private String option5_1;
    private String option5_2;
    private String option5_3;
    private String option5_4;
    private String option6_1;
    private String option6_2;
    private String option6_3;
    private String option6_4;
    /**
     * Alignment flags for jump-ahead questions 1 to 3. Their column and extra names are alignment1
     * to alignment3, with no underscore, unlike reasoning_1 or programming_1. The course quiz path
     * neither reads nor sends them.
     */
    private Boolean alignment_1;
    private Boolean alignment_2;
    private Boolean alignment_3;
    /**
     * Reasoning flags for questions 1 to 6, read with getBoolean and sent under the same
     * reasoning_N keys by both quiz kinds. A missing column arrives as false.
     */
    private Boolean reasoning_1;
    private Boolean reasoning_2;
    private Boolean reasoning_3;
    private Boolean reasoning_4;
    private Boolean reasoning_5;
    private Boolean reasoning_6;
    /**
     * Categories are read from columns with an underscore (category_1) but sent under keys without
     * one (category1). A rename must keep the row's column names and the extra keys matched
     * separately.
     */
    private String category1;
    private String category2;
    private String category3;
    private String category4;
    private String category5;
    private String category6;
    /**
     * Lesson metadata from a Courses row, read as strings and mostly sent under the same names.
     * The row's text_description column is the one that becomes the text_discription extra.
     */
    private String course_content;
    private String course_duration;
    private String course_id;
    private String course_name;
    private String course_rating;
    private String course_title;


    /**
     * Shared loading dialog. Each tile tap, each unlocked jump-ahead tap and the find-opponent
     * button assign a new dialog here. The callbacks call dismiss on whatever this field holds
     * when they run. The certificate dialog and the challenge dialog are separate locals and are
     * never stored here.
     */
    MaterialDialog load_dialog ;


    /**
     * Factory that stores its text in the arguments bundle instead of passing it to a constructor.
     * The framework recreates fragments through the no-argument constructor and restores their
     * arguments, so a value set this way survives recreation.
     */
    public static Learn_C_Main_Exp newInstance(String text){
        Learn_C_Main_Exp mFragment =new Learn_C_Main_Exp();
        Bundle mBundle=new Bundle();
        mBundle.putString(TEXT_FRAGMENT,text);
        // setArguments has to run before the fragment is added to an activity, and calling it
        // right after construction meets that.
        mFragment.setArguments(mBundle);
        return mFragment;
    }



    /**
     * Inflates the screen with attachToRoot false, because the fragment manager adds the returned
     * view to container itself. Tiles, listeners and progress are not touched here; all of that
     * waits for onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_c_main_exp, container, false);


        // The banner is part of this layout. loadAd returns at once and the ad appears when its
        // response arrives, so the rest of the setup is not held up.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        // A default request with no extra targeting or test-device settings.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Replaces the layout params the inflater derived from container with MATCH_PARENT in both
        // directions. WindowManager.LayoutParams inherits MATCH_PARENT from
        // ViewGroup.LayoutParams, so this is the same constant value.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));


        // The returned view is what the fragment manager attaches. Its tiles are reached later
        // through the activity.
        return rootView;
    }



    /**
     * Binds the whole screen. It runs after onCreateView, when the fragment's view is already in
     * the activity's tree, so getActivity().findViewById can reach the tiles. The steps are: look
     * up the views, read c_progress once, attach the four jump-ahead listeners, set each tile
     * through the current-module switch, the completed loop and the lock loop, and finally set the
     * certificate. Each lesson tile is touched by only one of those three passes, so no pass
     * replaces another's listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Lets the base class finish its own activity-created work before this fragment binds its
        // views.
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are not invoked
        // for this fragment, so the challenge and settings items would never reach it.
        setHasOptionsMenu(true);
        // Searches the activity's entire view tree rather than rootView, so the first view
        // anywhere in the activity with the matching id is returned.
        img_introduction_exp=(ImageView)getActivity().findViewById(R.id.img_introduction_exp);
        img_visual_c=(ImageView)getActivity().findViewById(R.id.img_visual_c);
        img_gcc=(ImageView)getActivity().findViewById(R.id.img_gcc);
        img_tour_c=(ImageView)getActivity().findViewById(R.id.img_tour_c);
        img_source=(ImageView)getActivity().findViewById(R.id.img_source);
        // The field and id names differ here. img_type holds the view with id img_declaration,
        // which is the tile for progress value 13.
        img_type=(ImageView)getActivity().findViewById(R.id.img_declaration);
        img_structure=(ImageView)getActivity().findViewById(R.id.img_structure);
        // img_statement holds the view with id img_statement_exp, which is the tile for progress
        // value 15.
        img_statement=(ImageView)getActivity().findViewById(R.id.img_statement_exp);
        img_expression=(ImageView)getActivity().findViewById(R.id.img_expression);
        img_array_exp=(ImageView)getActivity().findViewById(R.id.img_array_exp);
        img_pointer=(ImageView)getActivity().findViewById(R.id.img_pointer);
        img_memory=(ImageView)getActivity().findViewById(R.id.img_memory);
        img_printf=(ImageView)getActivity().findViewById(R.id.img_printf);
        img_scanf=(ImageView)getActivity().findViewById(R.id.img_scanf);
        img_string=(ImageView)getActivity().findViewById(R.id.img_string);
        img_cplus=(ImageView)getActivity().findViewById(R.id.img_cplus);
        // Course quiz tile, value 24. It takes part in all three tile passes just like the lesson
        // tiles.
        img_course_quiz_exp =(ImageView)getActivity().findViewById(R.id.img_course_quiz_exp);
        // Certificate tile, decided by the c_progress test at the end of this method rather than
        // by the tile passes.
        img_certificate_exp =(ImageView)getActivity().findViewById(R.id.img_certificate_exp);

        // The jump-ahead buttons are locals, needed only to attach listeners. Their ids use a
        // c_adv_ prefix, and only the first one lacks the _btn suffix.
        FButton c_exp_jump_ahead_1 = (FButton)getActivity().findViewById(R.id.c_adv_jump_ahead_1);
        FButton c_exp_jump_ahead_2 = (FButton)getActivity().findViewById(R.id.c_adv_jump_ahead_2_btn);
        FButton c_exp_jump_ahead_3 = (FButton)getActivity().findViewById(R.id.c_adv_jump_ahead_3_btn);
        FButton c_exp_jump_ahead_4 = (FButton)getActivity().findViewById(R.id.c_adv_jump_ahead_4_btn);

        // Locally cached signed-in user. Progress here, and full_name later for the certificate,
        // are read from this cached copy rather than fetched from the server.
        final ParseUser current_user_exp = ParseUser.getCurrentUser();
        // The single progress value that every decision below uses. getInt gives 0 when the column
        // is missing, and 0 is below 8, so every tile locks and no jump-ahead opens. At 8 the
        // introduction is current. At 12, tiles 8 to 11 are completed and 12 is current. At 25 or
        // more, all 17 tiles are completed and the certificate opens.
        c_progress =  current_user_exp.getInt("c_progress");

        // Jump-ahead 1 opens only when c_progress is above 7, that is from 8, the value at which
        // the introduction becomes current. The test is made on each tap against the value read
        // above, not re-read from the user.
        c_exp_jump_ahead_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, progress 7 goes to the locked message at the bottom of this
                // listener, while progress 8 starts loading the quiz.
                if (c_progress > 7){
                    // Loading dialog built from dialog_loading_more. Every tile reuses this layout
                    // and relabels its two text views, here STARTING and QUIZ. Assigning it to the
                    // shared field lets the later callbacks dismiss it.
                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();
                    // Starts the spinner. It keeps turning until one of the callbacks below
                    // dismisses the dialog.
                    RotateLoading bookloading=(RotateLoading)load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();

                    // textView20 and more are the two labels of the loading layout, the first line
                    // and the second line.
                    TextView loading_txt = (TextView)load_dialog.findViewById(R.id.textView20);
                    TextView more_txt = (TextView)load_dialog.findViewById(R.id.more);
                    loading_txt.setText("STARTING");
                    more_txt.setText("QUIZ");

                    //transparent background lets the dialog show rounded corners
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // First background step: the first Quiz_JumpAhead row whose c_id is
                    // exp_c_module1. getFirstInBackground returns at once and reports through
                    // done.
                    ParseQuery<ParseObject> quiz_jah_module = ParseQuery.getQuery("Quiz_JumpAhead");
                    quiz_jah_module.whereEqualTo("c_id", "exp_c_module1");
                    quiz_jah_module.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject parseObject, ParseException e) {
                            // Both a failed query and a query that matches no row leave
                            // parseObject null, so both show the same retry message. e itself is
                            // not examined.
                            if (parseObject == null) {
                                // Closes the loading dialog before the error alert, so the alert
                                // is not left behind a spinner.
                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();
                            } else {
                                // Copies question 1's columns into the shared fields. Each
                                // jump-ahead question has eleven values (text, category, four
                                // options, answer index, three flags and a program text), which
                                // gives 33 for the three questions.
                                question1 = parseObject.getString("question_1");
                                category1 = parseObject.getString("category_1");
                                option1_1 = parseObject.getString("option1_1");
                                option1_2 = parseObject.getString("option1_2");
                                option1_3 = parseObject.getString("option1_3");
                                option1_4 = parseObject.getString("option1_4");
                                answer_index_1 = parseObject.getString("answer_index_1");
                                reasoning_1 = parseObject.getBoolean("reasoning_1");
                                programming_1 = parseObject.getBoolean("programming_1");
                                // The column is alignment1 without an underscore, unlike
                                // reasoning_1 and programming_1 just above.
                                alignment_1 = parseObject.getBoolean("alignment1");
                                program_1 = parseObject.getString("program1");

                                // Question 2 uses the same eleven columns with the digit 2, for
                                // example option2_3 for its third choice.
                                question2 = parseObject.getString("question_2");
                                category2 = parseObject.getString("category_2");
                                option2_1 = parseObject.getString("option2_1");
                                option2_2 = parseObject.getString("option2_2");
                                option2_3 = parseObject.getString("option2_3");
                                option2_4 = parseObject.getString("option2_4");
                                answer_index_2 = parseObject.getString("answer_index_2");
                                reasoning_2 = parseObject.getBoolean("reasoning_2");
                                programming_2 = parseObject.getBoolean("programming_2");
                                alignment_2 = parseObject.getBoolean("alignment2");
                                program_2 = parseObject.getString("program2");

                                // Question 3 completes the set. This row supplies no question 4 to
                                // 6.
                                question3 = parseObject.getString("question_3");
                                category3 = parseObject.getString("category_3");
                                option3_1 = parseObject.getString("option3_1");
                                option3_2 = parseObject.getString("option3_2");
                                option3_3 = parseObject.getString("option3_3");
                                option3_4 = parseObject.getString("option3_4");
                                answer_index_3 = parseObject.getString("answer_index_3");
                                reasoning_3 = parseObject.getBoolean("reasoning_3");
                                programming_3 = parseObject.getBoolean("programming_3");
                                alignment_3 = parseObject.getBoolean("alignment3");
                                program_3 = parseObject.getString("program3");


                                // The intent is built before the user row is fetched, so its 33
                                // question extras are fixed now. The two callbacks below only add
                                // course_id and the user's details.
                                Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

                                intent.putExtra("question_1", question1);
                                intent.putExtra("category1", category1);
                                intent.putExtra("option1_1", option1_1);
                                intent.putExtra("option1_2", option1_2);
                                intent.putExtra("option1_3", option1_3);
                                intent.putExtra("option1_4", option1_4);
                                intent.putExtra("answer_index_1", answer_index_1);
                                // reasoning_1 and the other flag fields are Boolean objects, so
                                // Java resolves putExtra to its Serializable overload rather than
                                // the boolean one. The stored value is still a Boolean.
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

                                // Second background step: fetches the current user's row from
                                // _User by object id. profile_pic is read from this fetched row,
                                // while country and full_name later come from the cached user.
                                final ParseUser current_user = ParseUser.getCurrentUser();
                                // Object id of the cached user, used as the lookup key for the
                                // fetch below.
                                String user_oj_id = current_user.getObjectId();
                                ParseQuery<ParseObject> query1 = new ParseQuery<ParseObject>("_User");
                                query1.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                    public void done(ParseObject object, ParseException e) {
                                        // profile_pic holds a ParseFile, whose bytes are downloaded
                                        // in a third background call. Without a row or a picture
                                        // the quiz starts with no picture.
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        // Callback for the third step. It runs either from the
                                        // download, when a file exists, or directly with (null,
                                        // null) when the row or the file is missing. The direct
                                        // call takes the success branch with no bytes.
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                // On a download error a debug line is logged and
                                                // the quiz starts with no picture.
                                                if (e == null) {
                                                    // data has the bytes for the image
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

                                                    // country and full_name come from the cached user,
                                                    // not from the row fetched above. A missing column
                                                    // gives a null extra.
                                                    final ParseUser current_user = ParseUser.getCurrentUser();
                                                    // course_id equals the c_id used in the first query,
                                                    // so the quiz screen gets the id of the row it was
                                                    // given.
                                                    intent.putExtra("course_id","exp_c_module1");
                                                    // A Bitmap is Parcelable, so it travels inside the
                                                    // intent. It is null when there was no picture.
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", current_user.getString("country"));
                                                    intent.putExtra("user_fullname", current_user.getString("full_name"));

                                                    // The loading dialog stays up through all three
                                                    // background steps and is closed only here, right
                                                    // before the quiz opens.
                                                    load_dialog.dismiss();

                                                    // Fragment.startActivity requires the fragment to
                                                    // still be attached to its activity when this last
                                                    // callback runs.
                                                    startActivity(intent);

                                                } else {
                                                    // something went wrong
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    // Re-enters this same method with e null, so the
                                                    // success branch runs once with data null and
                                                    // btmp_user_profile null. That second call cannot
                                                    // recurse again, because its e is null.
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        // Starts step three. With no file, the callback is called
                                        // directly and at once. Otherwise getDataInBackground
                                        // downloads the bytes and calls it when done.
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }

                                    }
                                });

                            }
                        }
                    });
                } else {
                    // Shown when c_progress is 7 or less. Nothing is queried, and load_dialog is
                    // not created or changed.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();
                }

            }
        });

        // Jump-ahead 2 runs the same three-step flow for row exp_c_module2. It opens only above
        // 11, that is from 12, once tiles 8 to 11 (introduction, visual C, gcc and the C tour) are
        // completed.
        c_exp_jump_ahead_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at 11 the tour tile is still current and this shows the locked
                // message, while at 12 the quiz loads.
                if (c_progress > 11) {
                    // Replaces the shared dialog reference, so the callbacks of this tap dismiss
                    // this dialog unless another tap reassigns the field first.
                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();
                    RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();

                    TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                    TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                    loading_txt.setText("STARTING");
                    more_txt.setText("QUIZ");

                    //transparent background lets the dialog show rounded corners
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ParseQuery<ParseObject> quiz_jah_module = ParseQuery.getQuery("Quiz_JumpAhead");
                    // The c_id is exp_c_module2. The same string is later sent as course_id.
                    quiz_jah_module.whereEqualTo("c_id", "exp_c_module2");
                    quiz_jah_module.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject parseObject, ParseException e) {
                            // A missing row and a failed query both arrive as a null parseObject
                            // and show the same alert.
                            if (parseObject == null) {
                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();
                            } else {
                                // Overwrites the same shared question fields jump-ahead 1 uses.
                                // The intent below copies them at once, so a later load does not
                                // change an intent already built.
                                question1 = parseObject.getString("question_1");
                                category1 = parseObject.getString("category_1");
                                option1_1 = parseObject.getString("option1_1");
                                option1_2 = parseObject.getString("option1_2");
                                option1_3 = parseObject.getString("option1_3");
                                option1_4 = parseObject.getString("option1_4");
                                answer_index_1 = parseObject.getString("answer_index_1");
                                reasoning_1 = parseObject.getBoolean("reasoning_1");
                                programming_1 = parseObject.getBoolean("programming_1");
                                alignment_1 = parseObject.getBoolean("alignment1");
                                program_1 = parseObject.getString("program1");

                                question2 = parseObject.getString("question_2");
                                category2 = parseObject.getString("category_2");
                                option2_1 = parseObject.getString("option2_1");
                                option2_2 = parseObject.getString("option2_2");
                                option2_3 = parseObject.getString("option2_3");
                                option2_4 = parseObject.getString("option2_4");
                                answer_index_2 = parseObject.getString("answer_index_2");
                                reasoning_2 = parseObject.getBoolean("reasoning_2");
                                programming_2 = parseObject.getBoolean("programming_2");
                                alignment_2 = parseObject.getBoolean("alignment2");
                                program_2 = parseObject.getString("program2");

                                question3 = parseObject.getString("question_3");
                                category3 = parseObject.getString("category_3");
                                option3_1 = parseObject.getString("option3_1");
                                option3_2 = parseObject.getString("option3_2");
                                option3_3 = parseObject.getString("option3_3");
                                option3_4 = parseObject.getString("option3_4");
                                answer_index_3 = parseObject.getString("answer_index_3");
                                reasoning_3 = parseObject.getBoolean("reasoning_3");
                                programming_3 = parseObject.getBoolean("programming_3");
                                alignment_3 = parseObject.getBoolean("alignment3");
                                program_3 = parseObject.getString("program3");


                                // The 33 question extras are set now, before the user row is
                                // fetched, and the callbacks below only add to them.
                                Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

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

                                final ParseUser current_user = ParseUser.getCurrentUser();
                                String user_oj_id = current_user.getObjectId();
                                ParseQuery<ParseObject> query1 = new ParseQuery<ParseObject>("_User");
                                // Second step for jump-ahead 2, the user row by object id.
                                query1.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                    public void done(ParseObject object, ParseException e) {
                                        // object is null when the user-row fetch fails. The
                                        // ternary turns that into "no file" instead of
                                        // dereferencing it, so the quiz still starts.
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                // A download failure is logged, and the quiz starts
                                                // with no picture.
                                                if (e == null) {
                                                    // data has the bytes for the image
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

                                                    // The user details come from the cached user, as in
                                                    // jump-ahead 1.
                                                    final ParseUser current_user = ParseUser.getCurrentUser();
                                                    // Tags the intent with the row id used in the first
                                                    // query.
                                                    intent.putExtra("course_id", "exp_c_module2");
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", current_user.getString("country"));
                                                    intent.putExtra("user_fullname", current_user.getString("full_name"));

                                                    // Dismissed only once the picture step has finished,
                                                    // just before the activity opens.
                                                    load_dialog.dismiss();

                                                    startActivity(intent);

                                                } else {
                                                    // something went wrong
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    // Repeats the callback once with e null, so a failed
                                                    // download still starts the quiz with a null
                                                    // picture.
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        // Direct call when there is no file, background download
                                        // otherwise. Either way got_picture runs exactly once on
                                        // the success branch.
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }

                                    }
                                });

                            }
                        }
                    });
                } else {
                    // Reached for progress 11 or below. No query is made.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();
                }
            }
        });

        // Jump-ahead 3 runs the same flow for row exp_c_module3. It opens above 15, that is from
        // 16, once tiles 8 to 15, up to the statement tile, are completed.
        c_exp_jump_ahead_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at 15 the statement tile is current and this shows the locked
                // message, while at 16 the quiz loads.
                if (c_progress > 15) {

                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();
                    RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();

                    TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                    TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                    loading_txt.setText("STARTING");
                    more_txt.setText("QUIZ");

                    //transparent background lets the dialog show rounded corners
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Quiz_JumpAhead is the same class that jump-ahead 1 and 2 query. Only the
                    // c_id differs between the four buttons.
                    ParseQuery<ParseObject> quiz_jah_module = ParseQuery.getQuery("Quiz_JumpAhead");
                    // The c_id is exp_c_module3, which is also sent later as course_id.
                    quiz_jah_module.whereEqualTo("c_id", "exp_c_module3");
                    quiz_jah_module.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject parseObject, ParseException e) {
                            // A null row, from an error or from no match, stops here with the
                            // retry alert and the dialog closed.
                            if (parseObject == null) {
                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();
                            } else {
                                // Same 33 columns as the other jump-aheads, written into the
                                // shared fields.
                                question1 = parseObject.getString("question_1");
                                category1 = parseObject.getString("category_1");
                                option1_1 = parseObject.getString("option1_1");
                                option1_2 = parseObject.getString("option1_2");
                                option1_3 = parseObject.getString("option1_3");
                                option1_4 = parseObject.getString("option1_4");
                                answer_index_1 = parseObject.getString("answer_index_1");
                                reasoning_1 = parseObject.getBoolean("reasoning_1");
                                programming_1 = parseObject.getBoolean("programming_1");
                                alignment_1 = parseObject.getBoolean("alignment1");
                                program_1 = parseObject.getString("program1");

                                question2 = parseObject.getString("question_2");
                                category2 = parseObject.getString("category_2");
                                option2_1 = parseObject.getString("option2_1");
                                option2_2 = parseObject.getString("option2_2");
                                option2_3 = parseObject.getString("option2_3");
                                option2_4 = parseObject.getString("option2_4");
                                answer_index_2 = parseObject.getString("answer_index_2");
                                reasoning_2 = parseObject.getBoolean("reasoning_2");
                                programming_2 = parseObject.getBoolean("programming_2");
                                alignment_2 = parseObject.getBoolean("alignment2");
                                program_2 = parseObject.getString("program2");

                                question3 = parseObject.getString("question_3");
                                category3 = parseObject.getString("category_3");
                                option3_1 = parseObject.getString("option3_1");
                                option3_2 = parseObject.getString("option3_2");
                                option3_3 = parseObject.getString("option3_3");
                                option3_4 = parseObject.getString("option3_4");
                                answer_index_3 = parseObject.getString("answer_index_3");
                                reasoning_3 = parseObject.getBoolean("reasoning_3");
                                programming_3 = parseObject.getBoolean("programming_3");
                                alignment_3 = parseObject.getBoolean("alignment3");
                                program_3 = parseObject.getString("program3");


                                // The intent takes the field values now. Overwrites by a later tap
                                // do not reach it.
                                Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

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

                                final ParseUser current_user = ParseUser.getCurrentUser();
                                String user_oj_id = current_user.getObjectId();
                                ParseQuery<ParseObject> query1 = new ParseQuery<ParseObject>("_User");
                                // Second step for jump-ahead 3.
                                query1.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                    public void done(ParseObject object, ParseException e) {
                                        // With no user row, or no profile_pic on it, fileObject is
                                        // null and the callback below is invoked directly.
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                // A download failure is logged, and the quiz starts
                                                // with no picture.
                                                if (e == null) {
                                                    // data has the bytes for the image
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

                                                    final ParseUser current_user = ParseUser.getCurrentUser();
                                                    // Sends the row id exp_c_module3 as course_id.
                                                    intent.putExtra("course_id", "exp_c_module3");
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", current_user.getString("country"));
                                                    intent.putExtra("user_fullname", current_user.getString("full_name"));

                                                    // The dialog shown at tap time closes here, after
                                                    // all three background steps.
                                                    load_dialog.dismiss();

                                                    startActivity(intent);

                                                } else {
                                                    // something went wrong
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    // After a download error this call finishes the flow
                                                    // with no picture instead of stopping it.
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        // Starts the third step, either a direct call or a
                                        // background download.
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }

                                    }
                                });

                            }
                        }
                    });
                } else {
                    // Reached for progress 15 or below.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();
                }
            }
        });

        // Jump-ahead 4 runs the same flow for row exp_c_module4. It opens above 19, that is from
        // 20, once tiles 8 to 19, up to the memory tile, are completed. It is the last jump-ahead,
        // and tiles 20 to 24 remain after it.
        c_exp_jump_ahead_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at 19 the memory tile is current and this is refused, while at 20
                // and above the quiz loads.
                if (c_progress > 19) {
                    load_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_loading_more, true)
                            .show();
                    RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                    bookloading.start();

                    TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                    TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                    loading_txt.setText("STARTING");
                    more_txt.setText("QUIZ");

                    //transparent background lets the dialog show rounded corners
                    load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Same Quiz_JumpAhead class as the other three buttons.
                    ParseQuery<ParseObject> quiz_jah_module = ParseQuery.getQuery("Quiz_JumpAhead");
                    // The c_id is exp_c_module4, which is also sent as course_id.
                    quiz_jah_module.whereEqualTo("c_id", "exp_c_module4");
                    quiz_jah_module.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject parseObject, ParseException e) {
                            // Error or no match leads to the same alert, after the dialog closes.
                            if (parseObject == null) {
                                load_dialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Something went wrong! Try quiz after some time.")
                                        .show();
                            } else {
                                // Fills the shared fields for the three questions of module 4.
                                question1 = parseObject.getString("question_1");
                                category1 = parseObject.getString("category_1");
                                option1_1 = parseObject.getString("option1_1");
                                option1_2 = parseObject.getString("option1_2");
                                option1_3 = parseObject.getString("option1_3");
                                option1_4 = parseObject.getString("option1_4");
                                answer_index_1 = parseObject.getString("answer_index_1");
                                reasoning_1 = parseObject.getBoolean("reasoning_1");
                                programming_1 = parseObject.getBoolean("programming_1");
                                alignment_1 = parseObject.getBoolean("alignment1");
                                program_1 = parseObject.getString("program1");

                                question2 = parseObject.getString("question_2");
                                category2 = parseObject.getString("category_2");
                                option2_1 = parseObject.getString("option2_1");
                                option2_2 = parseObject.getString("option2_2");
                                option2_3 = parseObject.getString("option2_3");
                                option2_4 = parseObject.getString("option2_4");
                                answer_index_2 = parseObject.getString("answer_index_2");
                                reasoning_2 = parseObject.getBoolean("reasoning_2");
                                programming_2 = parseObject.getBoolean("programming_2");
                                alignment_2 = parseObject.getBoolean("alignment2");
                                program_2 = parseObject.getString("program2");

                                question3 = parseObject.getString("question_3");
                                category3 = parseObject.getString("category_3");
                                option3_1 = parseObject.getString("option3_1");
                                option3_2 = parseObject.getString("option3_2");
                                option3_3 = parseObject.getString("option3_3");
                                option3_4 = parseObject.getString("option3_4");
                                answer_index_3 = parseObject.getString("answer_index_3");
                                reasoning_3 = parseObject.getBoolean("reasoning_3");
                                programming_3 = parseObject.getBoolean("programming_3");
                                alignment_3 = parseObject.getBoolean("alignment3");
                                program_3 = parseObject.getString("program3");


                                // Question extras are fixed here, before the user data arrives.
                                Intent intent = new Intent(getActivity(), Quiz_JumpAhead_Play.class);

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

                                final ParseUser current_user = ParseUser.getCurrentUser();
                                String user_oj_id = current_user.getObjectId();
                                ParseQuery<ParseObject> query1 = new ParseQuery<ParseObject>("_User");
                                // Second step, the user row.
                                query1.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                    public void done(ParseObject object, ParseException e) {
                                        // A null row means no file, and the direct callback path
                                        // below.
                                        ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                        GetDataCallback got_picture = new GetDataCallback() {
                                            public void done(byte[] data, ParseException e) {
                                                // A download failure is logged, and the quiz starts
                                                // with no picture.
                                                if (e == null) {
                                                    // data has the bytes for the image
                                                    btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

                                                    final ParseUser current_user = ParseUser.getCurrentUser();
                                                    // Sends the row id exp_c_module4 as course_id.
                                                    intent.putExtra("course_id", "exp_c_module4");
                                                    intent.putExtra("user_profile_pic", btmp_user_profile);
                                                    intent.putExtra("user_country", current_user.getString("country"));
                                                    intent.putExtra("user_fullname", current_user.getString("full_name"));

                                                    // Closed after the third step, right before the quiz
                                                    // opens.
                                                    load_dialog.dismiss();

                                                    startActivity(intent);

                                                } else {
                                                    // something went wrong
                                                    Log.d("test", "There was a problem downloading the data.");
                                                    // Turns a download error into a start with a null
                                                    // picture.
                                                    done(null, null);
                                                }
                                            }
                                        };
                                        // Starts step three for jump-ahead 4.
                                        if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }

                                    }
                                });

                            }
                        }
                    });
                } else {
                    // Reached for progress 19 or below.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("You need to pass previous modules to unlock this JUMP AHEAD")
                            .show();
                }
            }
        });

        // the module the user is currently on
        switch (c_progress){
            // Progress 8 is the lowest value with a current tile. The introduction is current, the
            // completed loop below does not run because i starts at 8 and is not below 8, and the
            // lock loop locks 9 to 24. Only jump-ahead 1 is open. Values under 8, including the 0
            // that getInt gives for a missing column, match no case and fall to default.
            case 8:
                img_introduction_exp.setImageResource(R.mipmap.normal_introduction);
                img_introduction_exp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A lesson tap uses the same loading layout as the quizzes, relabelled
                        // LOADING and COURSE CONTENT.
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                        .customView(R.layout.dialog_loading_more, true)
                                        .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // A lesson needs only one background step: the first Courses row whose
                        // course_id is exp_c_introduction. There is no user row and no picture
                        // download.
                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_introduction");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                // A failed query and a missing row both arrive as null and show
                                // the same alert.
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    // Closed before the bitmap decode and the intent build. Both
                                    // of those run synchronously, so the activity starts right
                                    // after.
                                    load_dialog.dismiss();
                                    // The icon is decoded from resources on every tap and sent as
                                    // the ico_btmp Parcelable extra.
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_introduction);
                                    // Lesson fields are stored in shared members.
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

                                    // Carries eight string extras plus the icon. course_id is read
                                    // back from the row, so it equals the queried value.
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
                                    // Course_Play opens on top of this screen. The fragment and
                                    // its tiles stay as they are, and progress is not re-read when
                                    // the user comes back.
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;
            // Progress 9: the introduction is completed, the visual C tile is current and tiles 10
            // to 24 are locked. This listener loads Courses row exp_c_visual_c. Once progress
            // passes 9, the completed loop attaches an identical loader to this tile.
            case 9:
                img_visual_c.setImageResource(R.mipmap.normal_visual_c);
                img_visual_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_visual_c");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    // The icon for this lesson is decoded from the introduction
                                    // resource, the same one case 8 sends.
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_introduction);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 10: introduction and visual C are completed and gcc is current. The lock
            // loop runs 14 iterations, i = 11 to 24, and its first iteration already locks all of
            // those tiles through fall-through.
            case 10:
                img_gcc.setImageResource(R.mipmap.normal_gcc);
                img_gcc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_gcc");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_variable);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 11: tiles 8 to 10 are completed and the C tour tile is current. This is the
            // last value at which jump-ahead 2 stays closed, because its test is c_progress > 11.
            case 11:
                img_tour_c.setImageResource(R.mipmap.normal_tour_c);
                img_tour_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_tour_c");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_operator);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 12: tiles 8 to 11 are completed, the source tile is current and 13 to 24
            // are locked. Jump-ahead 1 and 2 are open from this value on.
            case 12:
                img_source.setImageResource(R.mipmap.normal_source_file);
                img_source.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        // The row id is exp_c_source_code, while the tile's view id is img_source.
                        courses_details.whereEqualTo("course_id", "exp_c_source_code");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),  R.mipmap.normal_loop);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 13: img_type, which is the view with id img_declaration, is current and
            // loads exp_c_type_declaration. Tiles 8 to 12 are completed and 14 to 24 are locked.
            case 13:
                img_type.setImageResource(R.mipmap.normal_variable);
                img_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_type_declaration");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_array);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 14: the structure tile is current and loads exp_c_structure. The completed
            // loop runs i = 8 to 13, six iterations that mark one tile each.
            case 14:
                img_structure.setImageResource(R.mipmap.normal_structures);
                img_structure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_structure");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_function);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 15: the statement tile is current. This is the last value before jump-ahead
            // 3 opens, because its test is c_progress > 15.
            case 15:
                img_statement.setImageResource(R.mipmap.normal_statement);
                img_statement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_statement");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 16: the expression tile is current and tiles 8 to 15 are completed.
            // Jump-ahead 1, 2 and 3 are open, while 4 needs more than 19.
            case 16:
                img_expression.setImageResource(R.mipmap.normal_expression);
                img_expression.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_expression");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 17: img_array_exp is current and loads Courses row exp_c_exp_array. Tiles
            // 18 to 24 are locked; the first lock loop iteration does that, and six more
            // iterations repeat it for the shorter tails.
            case 17:
                img_array_exp.setImageResource(R.mipmap.normal_array);
                img_array_exp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_exp_array");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 18: tiles 8 to 17 are completed over ten loop iterations, the pointer tile
            // is current, and 19 to 24 are locked.
            case 18:
                img_pointer.setImageResource(R.mipmap.normal_pointer);
                img_pointer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_pointer");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 19: the memory tile is current. This is the last value at which jump-ahead
            // 4 stays closed, because its test is c_progress > 19.
            case 19:
                img_memory.setImageResource(R.mipmap.normal_memory);
                img_memory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_memory");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 20: printf is current, and all four jump-aheads are open from here. The
            // lock loop runs i = 21 to 24, so the course quiz tile gets its identical lock
            // listener four times, once per iteration.
            case 20:
                img_printf.setImageResource(R.mipmap.normal_printf);
                img_printf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_printf");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 21: scanf is current, tiles 8 to 20 are completed, and only string, cplus
            // and the course quiz tile are locked.
            case 21:
                img_scanf.setImageResource(R.mipmap.normal_scanf);
                img_scanf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_scanf");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 22: the string tile is current. The lock loop runs twice: i = 23 locks
            // cplus and the quiz tile, and i = 24 locks the quiz tile again.
            case 22:
                img_string.setImageResource(R.mipmap.normal_string);
                img_string.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_string");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 23: cplus is current and all earlier lessons are completed. Only the course
            // quiz tile is locked, by the single lock loop iteration with i = 24.
            case 23:
                img_cplus.setImageResource(R.mipmap.normal_cplus);
                img_cplus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        loading_txt.setText("LOADING");
                        more_txt.setText("COURSE CONTENT");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                        courses_details.whereEqualTo("course_id", "exp_c_cplus");
                        courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong!")
                                            .show();
                                } else {

                                    load_dialog.dismiss();
                                    Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_trophy);
                                    course_id = parseObject.getString("course_id");
                                    video_id = parseObject.getString("video_id");
                                    course_name = parseObject.getString("course_name");
                                    course_title = parseObject.getString("course_title");
                                    course_duration = parseObject.getString("course_duration");
                                    course_rating = parseObject.getString("course_rating");
                                    course_content = parseObject.getString("course_content");
                                    text_discription = parseObject.getString("text_description");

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
            // Progress 24: the course quiz tile is current and all 16 lesson tiles are completed.
            // The lock loop starts at 25 and does not run. The certificate stays locked, because
            // its test needs a value above 24.
            case 24:
                img_course_quiz_exp.setImageResource(R.mipmap.normal_trophy);
                img_course_quiz_exp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_loading_more, true)
                                .show();
                        RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                        bookloading.start();

                        TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                        TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                        // STARTING and COURSE QUIZ label the loading dialog for the completion
                        // quiz.
                        loading_txt.setText("STARTING");
                        more_txt.setText("COURSE QUIZ");

                        //transparent background lets the dialog show rounded corners
                        load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // First step of the course quiz: the first Course_Completion_Quiz row with
                        // c_id exp_c_course. This is a different class from the jump-ahead rows.
                        ParseQuery<ParseObject> course_completion_quiz = ParseQuery.getQuery("Course_Completion_Quiz");
                        course_completion_quiz.whereEqualTo("c_id", "exp_c_course");
                        course_completion_quiz.getFirstInBackground(new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject parseObject, ParseException e) {
                                // Error and no match show the same retry alert, after the dialog
                                // closes.
                                if (parseObject == null) {
                                    load_dialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Something went wrong! Try quiz after some time.")
                                            .show();
                                } else {
                                    // The course quiz has six questions with nine values each
                                    // (text, category, four options, answer index, reasoning,
                                    // programming), 54 in all. It has no alignment or program
                                    // columns.
                                    question1 = parseObject.getString("question_1");
                                    category1 = parseObject.getString("category_1");
                                    option1_1 = parseObject.getString("option1_1");
                                    option1_2 = parseObject.getString("option1_2");
                                    option1_3 = parseObject.getString("option1_3");
                                    option1_4 = parseObject.getString("option1_4");
                                    answer_index_1 = parseObject.getString("answer_index_1");
                                    reasoning_1 = parseObject.getBoolean("reasoning_1");
                                    programming_1 = parseObject.getBoolean("programming_1");

                                    question2 = parseObject.getString("question_2");
                                    category2 = parseObject.getString("category_2");
                                    option2_1 = parseObject.getString("option2_1");
                                    option2_2 = parseObject.getString("option2_2");
                                    option2_3 = parseObject.getString("option2_3");
                                    option2_4 = parseObject.getString("option2_4");
                                    answer_index_2 = parseObject.getString("answer_index_2");
                                    reasoning_2 = parseObject.getBoolean("reasoning_2");
                                    programming_2 = parseObject.getBoolean("programming_2");

                                    question3 = parseObject.getString("question_3");
                                    category3 = parseObject.getString("category_3");
                                    option3_1 = parseObject.getString("option3_1");
                                    option3_2 = parseObject.getString("option3_2");
                                    option3_3 = parseObject.getString("option3_3");
                                    option3_4 = parseObject.getString("option3_4");
                                    answer_index_3 = parseObject.getString("answer_index_3");
                                    reasoning_3 = parseObject.getBoolean("reasoning_3");
                                    programming_3 = parseObject.getBoolean("programming_3");

                                    // Questions 4 to 6 are written only by this path and its
                                    // completed-state twin.
                                    question4 = parseObject.getString("question_4");
                                    category4 = parseObject.getString("category_4");
                                    option4_1 = parseObject.getString("option4_1");
                                    option4_2 = parseObject.getString("option4_2");
                                    option4_3 = parseObject.getString("option4_3");
                                    option4_4 = parseObject.getString("option4_4");
                                    answer_index_4 = parseObject.getString("answer_index_4");
                                    reasoning_4 = parseObject.getBoolean("reasoning_4");
                                    programming_4 = parseObject.getBoolean("programming_4");

                                    question5 = parseObject.getString("question_5");
                                    category5 = parseObject.getString("category_5");
                                    option5_1 = parseObject.getString("option5_1");
                                    option5_2 = parseObject.getString("option5_2");
                                    option5_3 = parseObject.getString("option5_3");
                                    option5_4 = parseObject.getString("option5_4");
                                    answer_index_5 = parseObject.getString("answer_index_5");
                                    reasoning_5 = parseObject.getBoolean("reasoning_5");
                                    programming_5 = parseObject.getBoolean("programming_5");

                                    question6 = parseObject.getString("question_6");
                                    category6 = parseObject.getString("category_6");
                                    option6_1 = parseObject.getString("option6_1");
                                    option6_2 = parseObject.getString("option6_2");
                                    option6_3 = parseObject.getString("option6_3");
                                    option6_4 = parseObject.getString("option6_4");
                                    answer_index_6 = parseObject.getString("answer_index_6");
                                    reasoning_6 = parseObject.getBoolean("reasoning_6");
                                    programming_6 = parseObject.getBoolean("programming_6");


                                    // Course_Complete_Play receives the 54 question extras now.
                                    // course_name, course_id and the user's details are added in
                                    // the last callback.
                                    Intent intent = new Intent(getActivity(), Course_Complete_Play.class);

                                    intent.putExtra("question_1", question1);
                                    intent.putExtra("category1", category1);
                                    intent.putExtra("option1_1", option1_1);
                                    intent.putExtra("option1_2", option1_2);
                                    intent.putExtra("option1_3", option1_3);
                                    intent.putExtra("option1_4", option1_4);
                                    intent.putExtra("answer_index_1", answer_index_1);
                                    intent.putExtra("reasoning_1", reasoning_1);
                                    intent.putExtra("programming_1", programming_1);

                                    intent.putExtra("question_2", question2);
                                    intent.putExtra("category2", category2);
                                    intent.putExtra("option2_1", option2_1);
                                    intent.putExtra("option2_2", option2_2);
                                    intent.putExtra("option2_3", option2_3);
                                    intent.putExtra("option2_4", option2_4);
                                    intent.putExtra("answer_index_2", answer_index_2);
                                    intent.putExtra("reasoning_2", reasoning_2);
                                    intent.putExtra("programming_2", programming_2);

                                    intent.putExtra("question_3", question3);
                                    intent.putExtra("category3", category3);
                                    intent.putExtra("option3_1", option3_1);
                                    intent.putExtra("option3_2", option3_2);
                                    intent.putExtra("option3_3", option3_3);
                                    intent.putExtra("option3_4", option3_4);
                                    intent.putExtra("answer_index_3", answer_index_3);
                                    intent.putExtra("reasoning_3", reasoning_3);
                                    intent.putExtra("programming_3", programming_3);

                                    intent.putExtra("question_4", question4);
                                    intent.putExtra("category4", category4);
                                    intent.putExtra("option4_1", option4_1);
                                    intent.putExtra("option4_2", option4_2);
                                    intent.putExtra("option4_3", option4_3);
                                    intent.putExtra("option4_4", option4_4);
                                    intent.putExtra("answer_index_4", answer_index_4);
                                    intent.putExtra("reasoning_4", reasoning_4);
                                    intent.putExtra("programming_4", programming_4);

                                    intent.putExtra("question_5", question5);
                                    intent.putExtra("category5", category5);
                                    intent.putExtra("option5_1", option5_1);
                                    intent.putExtra("option5_2", option5_2);
                                    intent.putExtra("option5_3", option5_3);
                                    intent.putExtra("option5_4", option5_4);
                                    intent.putExtra("answer_index_5", answer_index_5);
                                    intent.putExtra("reasoning_5", reasoning_5);
                                    intent.putExtra("programming_5", programming_5);

                                    intent.putExtra("question_6", question6);
                                    intent.putExtra("category6", category6);
                                    intent.putExtra("option6_1", option6_1);
                                    intent.putExtra("option6_2", option6_2);
                                    intent.putExtra("option6_3", option6_3);
                                    intent.putExtra("option6_4", option6_4);
                                    intent.putExtra("answer_index_6", answer_index_6);
                                    intent.putExtra("reasoning_6", reasoning_6);
                                    intent.putExtra("programming_6", programming_6);

                                    // Second step: the user row by object id, as in the jump-ahead
                                    // paths.
                                    final ParseUser current_user = ParseUser.getCurrentUser();
                                    String user_oj_id = current_user.getObjectId();
                                    ParseQuery<ParseObject> query1 = new ParseQuery<ParseObject>("_User");
                                    query1.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                        public void done(ParseObject object, ParseException e) {
                                            // A null user row, or no profile_pic on it, leads
                                            // straight to the callback with no picture.
                                            ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                            GetDataCallback got_picture = new GetDataCallback() {
                                                public void done(byte[] data, ParseException e) {
                                                    // A download failure is logged, and the quiz starts
                                                    // with no picture.
                                                    if (e == null) {
                                                        // data has the bytes for the image
                                                        btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

                                                        final ParseUser current_user = ParseUser.getCurrentUser();
                                                        // The only path here that sends a fixed course_name.
                                                        // The lesson paths send course_name read from the
                                                        // row.
                                                        intent.putExtra("course_name", "C-EXP");
                                                        // course_id is the c_id of the quiz row.
                                                        intent.putExtra("course_id", "exp_c_course");
                                                        intent.putExtra("user_profile_pic", btmp_user_profile);
                                                        intent.putExtra("user_country", current_user.getString("country"));
                                                        intent.putExtra("user_fullname", current_user.getString("full_name"));

                                                        // The loading dialog closes only after the third
                                                        // step succeeds or falls back to no picture.
                                                        load_dialog.dismiss();

                                                        // Like the jump-aheads, this requires the fragment
                                                        // to still be attached when the chained callbacks
                                                        // end.
                                                        startActivity(intent);

                                                    } else {
                                                        // something went wrong
                                                        Log.d("test", "There was a problem downloading the data.");
                                                        // Repeats the callback with e null, so the quiz
                                                        // starts with a null picture after a download error.
                                                        done(null, null);
                                                    }
                                                }
                                            };
                                            // Direct call without a file, background download with
                                            // one.
                                            if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }
                                                }
                                            });


                                }
                            }
                        });
                    }
                });
                break;
            // Values outside 8 to 24 set nothing here. Below 8 the lock loop handles every tile,
            // and above 24 the completed loop does.
            default:
                break;
        }

        // modules the user has already completed
        for (int i=8;i<c_progress;i++){
            // Runs for i = 8 up to c_progress - 1. For example, at progress 12 it visits 8, 9, 10
            // and 11. At progress 8 or below it does not run at all, and at 25 or more it covers
            // all 17 tiles. Every case ends in break, so each iteration touches exactly one tile.
            switch (i){
                // i = 8, reached for any progress of 9 or more. A completed lesson keeps a working
                // loader for exp_c_introduction, so it can be replayed; only the icon differs from
                // the current state.
                case 8:
                    img_introduction_exp.setImageResource(R.mipmap.completed_introduction);
                    img_introduction_exp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_introduction");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        // Closed before the icon decode and intent build, which
                                        // run synchronously on this callback.
                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_introduction);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 9, reached for progress 10 and above. The tile still loads exp_c_visual_c.
                case 9:
                    img_visual_c.setImageResource(R.mipmap.completed_visual_c);
                    img_visual_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_visual_c");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_introduction);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 10, reached for progress 11 and above. The gcc lesson stays replayable.
                case 10:
                    img_gcc.setImageResource(R.mipmap.completed_gcc);
                    img_gcc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_gcc");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_variable);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 11, reached for progress 12 and above, the same value from which jump-ahead
                // 2 opens.
                case 11:
                    img_tour_c.setImageResource(R.mipmap.completed_tour_c);
                    img_tour_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_tour_c");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_operator);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 12, reached for progress 13 and above. The row id stays exp_c_source_code.
                case 12:
                    img_source.setImageResource(R.mipmap.completed_source_file);
                    img_source.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_source_code");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_loop);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 13, reached for progress 14 and above. The tile is the img_declaration view
                // and loads exp_c_type_declaration.
                case 13:
                    img_type.setImageResource(R.mipmap.completed_variable);
                    img_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_type_declaration");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_array);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 14, reached for progress 15 and above.
                case 14:
                    img_structure.setImageResource(R.mipmap.completed_structures);
                    img_structure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_structure");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_function);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 15, reached for progress 16 and above, the same value from which jump-ahead
                // 3 opens.
                case 15:
                    img_statement.setImageResource(R.mipmap.completed_statement);
                    img_statement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_statement");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 16, reached for progress 17 and above.
                case 16:
                    img_expression.setImageResource(R.mipmap.completed_expression);
                    img_expression.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_expression");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 17, reached for progress 18 and above. The tile loads Courses row
                // exp_c_exp_array.
                case 17:
                    img_array_exp.setImageResource(R.mipmap.completed_array);
                    img_array_exp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_exp_array");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 18, reached for progress 19 and above.
                case 18:
                    img_pointer.setImageResource(R.mipmap.completed_pointer);
                    img_pointer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_pointer");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 19, reached for progress 20 and above, the same value from which jump-ahead
                // 4 opens.
                case 19:
                    img_memory.setImageResource(R.mipmap.completed_memory);
                    img_memory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_memory");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 20, reached for progress 21 and above.
                case 20:
                    img_printf.setImageResource(R.mipmap.completed_printf);
                    img_printf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_printf");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 21, reached for progress 22 and above.
                case 21:
                    img_scanf.setImageResource(R.mipmap.completed_scanf);
                    img_scanf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_scanf");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 22, reached for progress 23 and above.
                case 22:
                    img_string.setImageResource(R.mipmap.completed_string);
                    img_string.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_string");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),  R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 23, reached for progress 24 and above. At 24 this is the last lesson marked
                // completed, next to the current course quiz tile.
                case 23:
                    img_cplus.setImageResource(R.mipmap.completed_cplus);
                    img_cplus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("LOADING");
                            more_txt.setText("COURSE CONTENT");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ParseQuery<ParseObject> courses_details = ParseQuery.getQuery("Courses");
                            courses_details.whereEqualTo("course_id", "exp_c_cplus");
                            courses_details.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong!")
                                                .show();
                                    } else {

                                        load_dialog.dismiss();
                                        Bitmap bmp_img_intro = BitmapFactory.decodeResource(getResources(),   R.mipmap.normal_trophy);
                                        course_id = parseObject.getString("course_id");
                                        video_id = parseObject.getString("video_id");
                                        course_name = parseObject.getString("course_name");
                                        course_title = parseObject.getString("course_title");
                                        course_duration = parseObject.getString("course_duration");
                                        course_rating = parseObject.getString("course_rating");
                                        course_content = parseObject.getString("course_content");
                                        text_discription = parseObject.getString("text_description");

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
                // i = 24, reached only for progress 25 or more, which is also when the certificate
                // opens. The course quiz can still be replayed from here.
                case 24:
                    img_course_quiz_exp.setImageResource(R.mipmap.completed_trophy);
                    img_course_quiz_exp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load_dialog = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_loading_more, true)
                                    .show();
                            RotateLoading bookloading = (RotateLoading) load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            TextView loading_txt = (TextView) load_dialog.findViewById(R.id.textView20);
                            TextView more_txt = (TextView) load_dialog.findViewById(R.id.more);
                            loading_txt.setText("STARTING");
                            more_txt.setText("COURSE QUIZ");

                            //transparent background lets the dialog show rounded corners
                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            // Same Course_Completion_Quiz row as the current-state tile, so a
                            // replay gets the same six questions.
                            ParseQuery<ParseObject> course_completion_quiz = ParseQuery.getQuery("Course_Completion_Quiz");
                            course_completion_quiz.whereEqualTo("c_id", "exp_c_course");
                            course_completion_quiz.getFirstInBackground(new GetCallback<ParseObject>() {
                                @Override
                                public void done(ParseObject parseObject, ParseException e) {
                                    // Error and no match share this alert.
                                    if (parseObject == null) {
                                        load_dialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Oops...")
                                                .setContentText("Something went wrong! Try quiz after some time.")
                                                .show();
                                    } else {
                                        // Fills the same shared question fields as every other
                                        // quiz path, and this time all six questions.
                                        question1 = parseObject.getString("question_1");
                                        category1 = parseObject.getString("category_1");
                                        option1_1 = parseObject.getString("option1_1");
                                        option1_2 = parseObject.getString("option1_2");
                                        option1_3 = parseObject.getString("option1_3");
                                        option1_4 = parseObject.getString("option1_4");
                                        answer_index_1 = parseObject.getString("answer_index_1");
                                        reasoning_1 = parseObject.getBoolean("reasoning_1");
                                        programming_1 = parseObject.getBoolean("programming_1");

                                        question2 = parseObject.getString("question_2");
                                        category2 = parseObject.getString("category_2");
                                        option2_1 = parseObject.getString("option2_1");
                                        option2_2 = parseObject.getString("option2_2");
                                        option2_3 = parseObject.getString("option2_3");
                                        option2_4 = parseObject.getString("option2_4");
                                        answer_index_2 = parseObject.getString("answer_index_2");
                                        reasoning_2 = parseObject.getBoolean("reasoning_2");
                                        programming_2 = parseObject.getBoolean("programming_2");

                                        question3 = parseObject.getString("question_3");
                                        category3 = parseObject.getString("category_3");
                                        option3_1 = parseObject.getString("option3_1");
                                        option3_2 = parseObject.getString("option3_2");
                                        option3_3 = parseObject.getString("option3_3");
                                        option3_4 = parseObject.getString("option3_4");
                                        answer_index_3 = parseObject.getString("answer_index_3");
                                        reasoning_3 = parseObject.getBoolean("reasoning_3");
                                        programming_3 = parseObject.getBoolean("programming_3");

                                        question4 = parseObject.getString("question_4");
                                        category4 = parseObject.getString("category_4");
                                        option4_1 = parseObject.getString("option4_1");
                                        option4_2 = parseObject.getString("option4_2");
                                        option4_3 = parseObject.getString("option4_3");
                                        option4_4 = parseObject.getString("option4_4");
                                        answer_index_4 = parseObject.getString("answer_index_4");
                                        reasoning_4 = parseObject.getBoolean("reasoning_4");
                                        programming_4 = parseObject.getBoolean("programming_4");

                                        question5 = parseObject.getString("question_5");
                                        category5 = parseObject.getString("category_5");
                                        option5_1 = parseObject.getString("option5_1");
                                        option5_2 = parseObject.getString("option5_2");
                                        option5_3 = parseObject.getString("option5_3");
                                        option5_4 = parseObject.getString("option5_4");
                                        answer_index_5 = parseObject.getString("answer_index_5");
                                        reasoning_5 = parseObject.getBoolean("reasoning_5");
                                        programming_5 = parseObject.getBoolean("programming_5");

                                        question6 = parseObject.getString("question_6");
                                        category6 = parseObject.getString("category_6");
                                        option6_1 = parseObject.getString("option6_1");
                                        option6_2 = parseObject.getString("option6_2");
                                        option6_3 = parseObject.getString("option6_3");
                                        option6_4 = parseObject.getString("option6_4");
                                        answer_index_6 = parseObject.getString("answer_index_6");
                                        reasoning_6 = parseObject.getBoolean("reasoning_6");
                                        programming_6 = parseObject.getBoolean("programming_6");


                                        // Built with the 54 question extras before the user data
                                        // is fetched.
                                        Intent intent = new Intent(getActivity(), Course_Complete_Play.class);

                                        intent.putExtra("question_1", question1);
                                        intent.putExtra("category1", category1);
                                        intent.putExtra("option1_1", option1_1);
                                        intent.putExtra("option1_2", option1_2);
                                        intent.putExtra("option1_3", option1_3);
                                        intent.putExtra("option1_4", option1_4);
                                        intent.putExtra("answer_index_1", answer_index_1);
                                        intent.putExtra("reasoning_1", reasoning_1);
                                        intent.putExtra("programming_1", programming_1);

                                        intent.putExtra("question_2", question2);
                                        intent.putExtra("category2", category2);
                                        intent.putExtra("option2_1", option2_1);
                                        intent.putExtra("option2_2", option2_2);
                                        intent.putExtra("option2_3", option2_3);
                                        intent.putExtra("option2_4", option2_4);
                                        intent.putExtra("answer_index_2", answer_index_2);
                                        intent.putExtra("reasoning_2", reasoning_2);
                                        intent.putExtra("programming_2", programming_2);

                                        intent.putExtra("question_3", question3);
                                        intent.putExtra("category3", category3);
                                        intent.putExtra("option3_1", option3_1);
                                        intent.putExtra("option3_2", option3_2);
                                        intent.putExtra("option3_3", option3_3);
                                        intent.putExtra("option3_4", option3_4);
                                        intent.putExtra("answer_index_3", answer_index_3);
                                        intent.putExtra("reasoning_3", reasoning_3);
                                        intent.putExtra("programming_3", programming_3);

                                        intent.putExtra("question_4", question4);
                                        intent.putExtra("category4", category4);
                                        intent.putExtra("option4_1", option4_1);
                                        intent.putExtra("option4_2", option4_2);
                                        intent.putExtra("option4_3", option4_3);
                                        intent.putExtra("option4_4", option4_4);
                                        intent.putExtra("answer_index_4", answer_index_4);
                                        intent.putExtra("reasoning_4", reasoning_4);
                                        intent.putExtra("programming_4", programming_4);

                                        intent.putExtra("question_5", question5);
                                        intent.putExtra("category5", category5);
                                        intent.putExtra("option5_1", option5_1);
                                        intent.putExtra("option5_2", option5_2);
                                        intent.putExtra("option5_3", option5_3);
                                        intent.putExtra("option5_4", option5_4);
                                        intent.putExtra("answer_index_5", answer_index_5);
                                        intent.putExtra("reasoning_5", reasoning_5);
                                        intent.putExtra("programming_5", programming_5);

                                        intent.putExtra("question_6", question6);
                                        intent.putExtra("category6", category6);
                                        intent.putExtra("option6_1", option6_1);
                                        intent.putExtra("option6_2", option6_2);
                                        intent.putExtra("option6_3", option6_3);
                                        intent.putExtra("option6_4", option6_4);
                                        intent.putExtra("answer_index_6", answer_index_6);
                                        intent.putExtra("reasoning_6", reasoning_6);
                                        intent.putExtra("programming_6", programming_6);

                                        // Second step of the replayed quiz: the user row by object
                                        // id.
                                        final ParseUser current_user = ParseUser.getCurrentUser();
                                        String user_oj_id = current_user.getObjectId();
                                        ParseQuery<ParseObject> query1 = new ParseQuery<ParseObject>("_User");
                                        query1.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                            public void done(ParseObject object, ParseException e) {
                                                // A null row or a missing file skips the download
                                                // below.
                                                ParseFile fileObject = object == null ? null : (ParseFile) object.get("profile_pic");
                                                GetDataCallback got_picture = new GetDataCallback() {
                                                    public void done(byte[] data, ParseException e) {
                                                        // A download failure is logged, and the quiz starts
                                                        // with no picture.
                                                        if (e == null) {
                                                            // data has the bytes for the image
                                                            btmp_user_profile = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

                                                            final ParseUser current_user = ParseUser.getCurrentUser();
                                                            intent.putExtra("course_name", "C-EXP");
                                                            // course_id is again the c_id of the quiz row.
                                                            intent.putExtra("course_id", "exp_c_course");
                                                            intent.putExtra("user_profile_pic", btmp_user_profile);
                                                            intent.putExtra("user_country", current_user.getString("country"));
                                                            intent.putExtra("user_fullname", current_user.getString("full_name"));

                                                            // Closed after the third step, right before the quiz
                                                            // opens.
                                                            load_dialog.dismiss();

                                                            startActivity(intent);

                                                        } else {
                                                            // something went wrong
                                                            Log.d("test", "There was a problem downloading the data.");
                                                            // Finishes the flow with a null picture after a
                                                            // download error.
                                                            done(null, null);
                                                        }
                                                    }
                                                };
                                                // Starts step three, directly or through the
                                                // background download.
                                                if (fileObject == null) { got_picture.done(null, null); } else { fileObject.getDataInBackground(got_picture); }

                                            }
                                        });

                                    }
                                }
                            });
                        }
                    });
                    break;
                // i above 24 does not occur here, because the loop only goes as far as c_progress
                // - 1 and the cases end at 24.
                default:
                    break;
            }
        }

        // modules still locked; each case falls through to lock every later module as well
        for (int i=c_progress+1;i<=24;i++){
            // Runs for i = c_progress + 1 to 24. The first iteration already locks every tile from
            // c_progress + 1 to 24, and each later iteration locks the remaining tail again with
            // identical listeners. For example, at progress 20 the quiz tile is locked four times
            // and scanf once. At 24 or more the loop does not run. Below 8, i first hits default
            // until it reaches 8.
            switch (i){
                // Entered directly only when progress is 7 or below, for example 0 from a missing
                // column. From here, fall-through locks all 17 tiles in one iteration. Iterations
                // i = 9 to 24 then relock ever shorter tails.
                case 8:
                    img_introduction_exp.setImageResource(R.mipmap.lock_introduction);
                    img_introduction_exp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A locked tile loads nothing. It only shows a warning, so no shared
                            // field and no load_dialog changes.
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 8, when the loop starts at 9. At lower progress it
                // is reached by fall-through from case 8 and then directly at i = 9, twice in all.
                case 9:
                    img_visual_c.setImageResource(R.mipmap.lock_visual_c);
                    img_visual_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 9. At progress 8 it runs twice (i = 9 and i = 10),
                // and at progress 7 or lower three times.
                case 10:
                    img_gcc.setImageResource(R.mipmap.lock_gcc);
                    img_gcc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 10. For example, at progress 8 it runs for i = 9,
                // 10 and 11.
                case 11:
                    img_tour_c.setImageResource(R.mipmap.lock_tour_c);
                    img_tour_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 11, the last value before the source tile becomes
                // current.
                case 12:
                    img_source.setImageResource(R.mipmap.lock_source_file);
                    img_source.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 12. The img_declaration view, progress value 13, is
                // locked here.
                case 13:
                    img_type.setImageResource(R.mipmap.lock_variable);

                    img_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 13. At progress 10 it runs four times, for i = 11
                // to 14.
                case 14:
                    img_structure.setImageResource(R.mipmap.lock_structures);
                    img_structure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 14. The statement tile is locked until progress
                // reaches 15.
                case 15:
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
                // Entered directly at progress 15. At progress 12 it runs for i = 13 to 16.
                case 16:
                    img_expression.setImageResource(R.mipmap.lock_expression);
                    img_expression.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 16. The array tile, value 17, is locked until then.
                case 17:
                    img_array_exp.setImageResource(R.mipmap.lock_array);
                    img_array_exp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 17. At progress 8 it runs for i = 9 to 18, ten
                // times.
                case 18:
                    img_pointer.setImageResource(R.mipmap.lock_pointer);
                    img_pointer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 18.
                case 19:
                    img_memory.setImageResource(R.mipmap.lock_memory);
                    img_memory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 19, the last value before printf becomes current
                // and jump-ahead 4 opens.
                case 20:
                    img_printf.setImageResource(R.mipmap.lock_printf);
                    img_printf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 20. It is also reached by fall-through from every
                // lower case.
                case 21:
                    img_scanf.setImageResource(R.mipmap.lock_scanf);
                    img_scanf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 21. At progress 19 it runs for i = 20, 21 and 22.
                case 22:
                    img_string.setImageResource(R.mipmap.lock_string);
                    img_string.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // Entered directly at progress 22. It then falls into case 24, so the quiz tile is
                // locked in the same iteration.
                case 23:
                    img_cplus.setImageResource(R.mipmap.lock_cplus);
                    img_cplus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                // The loop runs through 24, so at progress 23 the trophy is locked here too.
                case 24:
                    // The lock resource for the course quiz tile. A locked quiz tile shows the
                    // same warning as the lessons.
                    img_course_quiz_exp.setImageResource(R.mipmap.lock_trophy);
                    img_course_quiz_exp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Module is Locked")
                                    .setContentText("You need to complete previous modules quizzes to unlock this module")
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    });
                    // The only break in this switch. Every earlier case falls through to here.
                    break;
                // i is always at least c_progress + 1, so values below 8 reach default only when
                // progress is 6 or less.
                default:
                    break;
            }
        }

        // The certificate needs progress above 24. At 24, where the course quiz tile is current,
        // it stays locked, and it opens at 25. It does not depend on the tile passes above.
        if(c_progress <= 24){
            img_certificate_exp.setImageResource(R.mipmap.lock_certificate);
            img_certificate_exp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The locked certificate shows a warning and opens no dialog.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("No Certificate Yet")
                            .setContentText("Certificates are issued only when course is completed")
                            .setConfirmText("Ok")
                            .show();
                }
            });
        } else {
            // Reached for progress 25 or more, the same range in which the completed loop marks
            // the course quiz tile completed.
            img_certificate_exp.setImageResource(R.mipmap.completed_certificate);

            // The name is read once while binding. A change to full_name shows only after
            // onActivityCreated runs again.
            final String user_name = current_user_exp.getString("full_name");
            img_certificate_exp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A local dialog, not stored in load_dialog, so the loading callbacks never
                    // dismiss it. The close button below is the way out shown here.
                    final MaterialDialog certificate_dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_achivements, true)
                            .show();

                    // In dialog_achivements, textView20 is the title label and badge_header is the
                    // header text.
                    TextView certi = (TextView) certificate_dialog.findViewById(R.id.textView20);
                    TextView header_txt = (TextView) certificate_dialog.findViewById(R.id.badge_header);
                    ImageView header_img = (ImageView) certificate_dialog.findViewById(R.id.header_img);
                    TextView footer_text = (TextView) certificate_dialog.findViewById(R.id.footer_txt);
                    ImageView close_btn = (ImageView) certificate_dialog.findViewById(R.id.imageView_close);
                    Button share_btn = (Button) certificate_dialog.findViewById(R.id.button);

                    //transparent background lets the dialog show rounded corners
                    certificate_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    certi.setText("CERTIFICATE");
                    header_txt.setText("C EXPERT");
                    // The header image is the gold cup resource from the mipmap set.
                    header_img.setImageResource(R.mipmap.gold_cup);
                    // user_name is concatenated as it is, so a missing full_name prints as the
                    // word null.
                    footer_text.setText("This is to certify that " + user_name + " has successfully completed" +
                            " the course name C EXPERT. Congratulations on your grand success.");

                    share_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plain-text ACTION_SEND. The subject and body are the only extras.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");

                            String shareBody = "Hey Friends, I just completed the programming course, and got my certificate. You also give it a try its a great app to learn programming, its worth it. Download it here: https://play.google.com/store/apps/details?id=com.belvetra.learnc";

                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlocked a new badge");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                            // The chooser lets the user pick any app that accepts text/plain.
                            // Nothing is sent without that choice.
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        }
                    });

                    close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes only the certificate dialog. The tile keeps its listener, so
                            // the dialog can be opened again.
                            certificate_dialog.dismiss();
                        }
                    });

                }
            });
        }

    }


    /**
     * Called because setHasOptionsMenu(true) was set in onActivityCreated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates menu_dashboard into the activity's menu. Both items handled below come from it.
        inflater.inflate(R.menu.menu_dashboard,menu);
        // Makes the settings item visible while this fragment contributes the menu.
        menu.findItem(R.id.menu_settings).setVisible(true);
    }


    /**
     * Handles the two menu items. The championship item opens a dialog whose button loads the
     * challenge limits after a one-second delay and then starts Challenge_MainActivity. The
     * settings item opens Setting directly.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            // Opens the challenge dialog. Everything after this happens only through the dialog's
            // buttons.
            case R.id.menu_championship:

                // Local dialog. It is dismissed by its close button, or together with load_dialog
                // once the limits load.
                final MaterialDialog challenge=new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_challenge, true)
                        .show();
                // Resets the course key, so the later checks in find_opponent see "c".
                course_select="c";

                challenge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The sound plays only when the cached user's setting_sound flag is true. A
                // missing column reads as false, so no sound plays.
                if(ParseUser.getCurrentUser().getBoolean("setting_sound"))
                {
                    // create prepares the player synchronously from the raw resource.
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.message_alert);
                    // Releases the player when the sound ends, so each opening of the dialog frees
                    // its own player.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) { player.release(); }
                    });
                    mp.start();
                }

                // The close image and the main button of dialog_challenge. They are final so the
                // listeners below can use them.
                final ImageView close_btn=(ImageView)challenge.findViewById(R.id.imageView_close);
                final Button find_opponent=(Button)challenge.findViewById(R.id.button);


                // Closes only the challenge dialog, and no query is made.
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        challenge.dismiss();
                    }
                });

                // Starts the challenge load. The first check is on course_select, and the fetch
                // follows after the delay.
                find_opponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An empty course key stops here with an error, and no loading dialog is
                        // shown.
                        if (course_select.equals(""))
                        {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Choose any one course before you play against opponent.").show();

                        }
                        else
                        {

                            // The challenge uses its own loading layout, but it is stored in the
                            // shared load_dialog field like the others.
                            load_dialog=new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_challenge_loading, true)
                                    .show();


                            RotateLoading bookloading=(RotateLoading)load_dialog.findViewById(R.id.rotateloading);
                            bookloading.start();

                            load_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Both calls make the dialog stay until code dismisses it, so neither
                            // a touch outside nor back closes it during the wait.
                            load_dialog.setCanceledOnTouchOutside(false);
                            load_dialog.setCancelable(false);
                            // new Handler() binds to the looper of the thread that creates it,
                            // here the UI thread running this click, so the delayed task runs on
                            // that thread too.
                            Handler handler=new Handler();
                            // Posts the fetch to run after 1000 ms. The non-cancellable loading
                            // dialog covers the wait.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Looks up one LIMIT_PAL row by a fixed object id. The same
                                    // row is read on every challenge attempt.
                                    ParseQuery<ParseObject> query=ParseQuery.getQuery("LIMIT_PAL");
                                    query.getInBackground("U48PIwHDo5", new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject parseObject, ParseException e) {
                                            // getInBackground reports either a row or an
                                            // exception, so e == null means parseObject is set.
                                            if (e==null)
                                            {
                                                // Both limits are read as strings and forwarded
                                                // without parsing.
                                                bot_limit=parseObject.getString("BOT_USER");
                                                C_QUESTION_LIMIT=parseObject.getString("C_QUESTION_LIMIT");
                                                // Second read of course_select. Only "c" continues
                                                // to the challenge; it was set to "c" when the
                                                // dialog opened.
                                                if (course_select.equals("c"))
                                                {
                                                    // Closes the loading dialog and the challenge dialog
                                                    // before leaving the screen.
                                                    load_dialog.dismiss();
                                                    challenge.dismiss();

                                                    Intent intent=new Intent(getActivity(),Challenge_MainActivity.class);
                                                    // challenge_name C tells the challenge screen which
                                                    // course to use. limit and quiz_limit carry the two
                                                    // values just read.
                                                    intent.putExtra("challenge_name","C");
                                                    intent.putExtra("limit",bot_limit);
                                                    intent.putExtra("quiz_limit",C_QUESTION_LIMIT);
                                                    // FLAG_ACTIVITY_CLEAR_TOP: if an instance of
                                                    // Challenge_MainActivity is already in the task, the
                                                    // activities above it are closed first.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    // Finishes the host activity after starting the
                                                    // challenge, which removes it from the back stack.
                                                    getActivity().finish();
                                                }

                                            }
                                            else
                                            {
                                                // A failed fetch closes the loading dialog and shows
                                                // an error. The challenge dialog stays open for
                                                // another try.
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
            // Opens the settings screen with no extras.
            case R.id.menu_settings:
                startActivity(new Intent(getActivity(), Setting.class));
                break;
        }

        // Returns true for every item, including ones not handled here, which reports the
        // selection as consumed.
        return true;
    }
}
