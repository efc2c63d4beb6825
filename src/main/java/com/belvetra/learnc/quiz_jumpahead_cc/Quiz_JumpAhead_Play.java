/*
 * Runs a three-question multiple-choice quiz round on one Android screen, then records the result
 * on the current Parse user. onCreate reads each question's text, four options, answer number and
 * optional program snippet from the launching Intent, wires the four choice listeners and calls
 * next_question. Each question gets a 30 second CountDownTimer. A tap scores and colors the
 * choice, then on_player_changer stops the timer and waits 2 seconds on a background thread before
 * next_question runs on the UI thread; a timeout calls next_question at once. After the third
 * question the score is added to the user's totals: 10 or more advances c_progress through
 * unlock_module and shows redirect's success dialog, while a lower score shows a failure dialog
 * that returns to MainActivity. onDestroy stops whatever timer, delay thread and music this screen
 * started.
 */
package com.belvetra.learnc.quiz_jumpahead_cc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.parse.ParseUser;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One Activity holds all quiz state in fields; the choice listeners, the countdown, the delay
 * thread and onDestroy all read and change these same fields.
 */
public class Quiz_JumpAhead_Play extends Activity {

    /**
     * Written only by the countdown callbacks, with "TIME LEFT" and the whole seconds remaining,
     * or "TIME OVER".
     */
    private TextView timer_txt;
    /**
     * Receives the raw score as its progress, so over one round it only takes the values 0, 5, 10
     * or 15.
     */
    private ProgressBar user_bar;
    private TextView user_score_txt;
    /**
     * choiceN pairs with optionN and counts as correct when correct_answer_index equals N; all
     * four are locked on any tap and unlocked when the next question loads.
     */
    private LinearLayout choice1, choice2, choice3, choice4;
    /**
     * program shows the question's q_programN text only when that question's alignment flag is
     * true.
     */
    private TextView quiz_question, option1, option2, option3, option4, program;
    /**
     * Holds the countdown of the question on screen; it is null until next_question builds the
     * first one, which is why cancels of it are guarded.
     */
    private CountDownTimer waitTimer;
    /**
     * Number of questions loaded so far: 0 before the first, N while question N is on screen, and
     * a call to next_question while it is 3 goes to the results branch.
     */
    private int current_question_count = 0;
    /**
     * Choice number from 1 to 4 parsed from the shown question's answer text; it is 0 only before
     * the first question loads.
     */
    private int correct_answer_index = 0;
    /**
     * Grows by 5 per correct tap and never drops, so a round ends at 0, 5, 10 or 15.
     */
    private int user_score = 0;
    /**
     * bool_timer tells onDestroy that next_question has run and a timer may need stopping;
     * bool_change tells it that a delay thread has started running.
     */
    private boolean bool_timer, bool_change;
    /**
     * Only the most recent delay thread is kept; each answer replaces it.
     */
    private Thread thread_change_ques;
    /**
     * Created only when setting_sound is true in onCreate, and otherwise left null.
     */
    private MediaPlayer quiz_music;
    /** Releases an answer's sound once it has played. */
    private final MediaPlayer.OnCompletionListener release_sound = new MediaPlayer.OnCompletionListener() {
        // One listener instance is shared by every short answer sound, so each player frees itself
        // when playback ends instead of being held in a field.
        public void onCompletion(MediaPlayer mp) { mp.release(); }
    };
    /**
     * All public fields below are filled from the launching Intent in onCreate and only read
     * afterwards.
     */
    public Bitmap user_profile_pic;
    /**
     * challenge_name comes from the "course_id" extra and selects both the progress step in
     * unlock_module and the cases of the failure dialog.
     */
    public String user_country, user_fullname, challenge_name, question1, question2, question3;
    public String op1_1, op1_2, op1_3, op1_4, op2_1, op2_2, op2_3, op2_4, op3_1, op3_2, op3_3, op3_4;
    /**
     * Each holds the correct choice number as text, for example "2", and is parsed only when its
     * question is loaded.
     */
    public String ans1, ans2, ans3;
    public boolean q_reason1, q_reason2, q_reason3;
    /**
     * When true, the matching q_program text is shown in the program view; when false that view is
     * cleared.
     */
    public boolean q_alignment1, q_alignment2, q_alignment3;
    public String q_category_1, q_category_2, q_category_3;
    public String q_program1, q_program2, q_program3;
    public boolean q_programming1, q_programming2, q_programming3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Leave fullscreen mode for this activity
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps every other window flag, so the status bar
        // shows on this screen.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setAttributes(attrs);

        //Ensure proper screen orientation
        DisplayMetrics metrics = new DisplayMetrics();
        // Gives the display size in pixels and the dots per inch on each axis, from which the
        // physical diagonal is worked out.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Pixels divided by dots per inch gives inches per side, done in float because ydpi is a
        // float; e.g. 1080 by 1920 pixels at 480 dpi gives 2.25 by 4 inches, a diagonal of about
        // 4.59, so the portrait branch is taken.
        float yInches = metrics.heightPixels/metrics.ydpi;
        float xInches = metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);

        // 6.5inch device or bigger
        if (diagonalInches >= 6.5){
            // Example: 1600 by 2560 pixels at 320 dpi is 5 by 8 inches, a diagonal of about 9.43,
            // so the screen is locked to landscape.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else{ // smaller device
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout must be set before the findViewById calls below, since they search this
        // content view.
        setContentView(R.layout.activity_quiz_jumpahead_play);

        // The sound setting is read from the current Parse user; the theme keeps looping until
        // onDestroy stops and releases it.
        if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
            quiz_music = MediaPlayer.create(this, R.raw.quiz_theme_music);
            // Looping keeps the theme going across all three questions without restarting it.
            quiz_music.setLooping(true);
            quiz_music.start();}

        timer_txt = (TextView) findViewById(R.id.timer);
        CircleImageView user_profile = (CircleImageView) findViewById(R.id.user_profile_pic);
        TextView user_full_name = (TextView) findViewById(R.id.user_full_name);
        TextView user_country_txt = (TextView) findViewById(R.id.user_country);
        user_score_txt = (TextView) findViewById(R.id.user_score);
        user_bar = (ProgressBar) findViewById(R.id.user_progress_bar);
        choice1 = (LinearLayout) findViewById(R.id.choice1);
        choice2 = (LinearLayout) findViewById(R.id.choice2);
        choice3 = (LinearLayout) findViewById(R.id.choice3);
        choice4 = (LinearLayout) findViewById(R.id.choice4);
        quiz_question = (TextView) findViewById(R.id.quiz_question);
        option1 = (TextView) findViewById(R.id.option1);
        option2 = (TextView) findViewById(R.id.option2);
        option3 = (TextView) findViewById(R.id.option3);
        option4 = (TextView) findViewById(R.id.option4);
        program = (TextView) findViewById(R.id.program);

        // Every question detail arrives as an extra; a missing string extra comes back null and a
        // missing boolean falls back to false.
        Intent i = getIntent();
        // The profile picture arrives as a Parcelable Bitmap and is shown in the header below.
        user_profile_pic = i.getParcelableExtra("user_profile_pic");
        challenge_name = i.getStringExtra("course_id");
        user_country = i.getStringExtra("user_country");
        user_fullname = i.getStringExtra("user_fullname");
        question1 = i.getStringExtra("question_1");
        op1_1 = i.getStringExtra("option1_1");
        op1_2 = i.getStringExtra("option1_2");
        op1_3 = i.getStringExtra("option1_3");
        op1_4 = i.getStringExtra("option1_4");
        ans1 = i.getStringExtra("answer_index_1");
        // The boolean extras all default to false, so a question without "alignment" set shows no
        // program snippet.
        q_reason1 = i.getBooleanExtra("reasoning_1", false);
        q_programming1 = i.getBooleanExtra("programming_1", false);
        q_category_1 = i.getStringExtra("category1");
        q_alignment1 = i.getBooleanExtra("alignment1", false);
        q_program1 = i.getStringExtra("program1");
        question2 = i.getStringExtra("question_2");
        op2_1 = i.getStringExtra("option2_1");
        op2_2 = i.getStringExtra("option2_2");
        op2_3 = i.getStringExtra("option2_3");
        op2_4 = i.getStringExtra("option2_4");
        ans2 = i.getStringExtra("answer_index_2");
        q_reason2 = i.getBooleanExtra("reasoning_2", false);
        q_programming2 = i.getBooleanExtra("programming_2", false);
        q_category_2 = i.getStringExtra("category2");
        q_alignment2 = i.getBooleanExtra("alignment2", false);
        q_program2 = i.getStringExtra("program2");
        question3 = i.getStringExtra("question_3");
        op3_1 = i.getStringExtra("option3_1");
        op3_2 = i.getStringExtra("option3_2");
        op3_3 = i.getStringExtra("option3_3");
        op3_4 = i.getStringExtra("option3_4");
        ans3 = i.getStringExtra("answer_index_3");
        q_reason3 = i.getBooleanExtra("reasoning_3", false);
        q_programming3 = i.getBooleanExtra("programming_3", false);
        q_category_3 = i.getStringExtra("category3");
        q_alignment3 = i.getBooleanExtra("alignment3", false);
        q_program3 = i.getStringExtra("program3");


        //start to initialize the challenge
        user_profile.setImageBitmap(user_profile_pic);
        // Header views are filled once here and never change during the round.
        user_full_name.setText(user_fullname);
        user_country_txt.setText(user_country);

        //here is user choice1 listener
        choice1.setOnClickListener(new View.OnClickListener() {
            // All four listeners follow the same steps for their own choice: lock every choice,
            // compare their number with correct_answer_index, play a sound if enabled, score and
            // color, then hand off to on_player_changer.
            @Override
            public void onClick(View v) {

                //here we need to set others to unclickable to prevent double-time
                choice1.setClickable(false);
                // Locking all four at once also stops a second tap while the 2 second pause of
                // on_player_changer runs.
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                // Choice 1 is right only when the shown question's parsed answer is 1;
                // next_question set correct_answer_index when it loaded this question.
                if(correct_answer_index == 1){

                    // The sound setting is read again on every tap rather than cached from
                    // onCreate.
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        // A new player is made per tap and release_sound frees it after playback,
                        // so taps across questions do not keep players alive.
                        MediaPlayer user_correct = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();}

                    //if correct, add the score and make it green
                    user_score = user_score + 5;
                    // Worked example: a correct second answer after a correct first raises
                    // user_score from 5 to 10, the text shows "10" and the bar moves to 10.
                    user_score_txt.setText("" + user_score);
                    user_bar.setProgress(user_score);
                    choice1.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    // Padding is set again after each background change because a new background
                    // drawable can replace a view's padding; the values 32, 10, 32, 32 are used
                    // for every choice in this class.
                    choice1.setPadding(32,10,32,32);
                }
                else{

                    //makes it red
                    choice1.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    // A wrong tap marks only the tapped choice red; the correct choice gets no
                    // highlight and the score stays as it was.
                    choice1.setPadding(32, 10, 32, 32);

                    // Same sound handling as the correct path, with the wrong-answer clip and the
                    // shared release listener.
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_wrong = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();}

                }

                //call the next question and answer
                on_player_changer();
            }
        });

        //here is user choice2 listener
        choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //here we need to set others to unclickable to prevent double-time
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                // Same steps as choice1's listener, but this choice is correct only when the
                // answer number is 2.
                if(correct_answer_index == 2){

                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_correct = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();}

                    //if correct, add the score and make it green
                    user_score = user_score + 5;
                    user_score_txt.setText("" + user_score);
                    user_bar.setProgress(user_score);
                    choice2.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice2.setPadding(32, 10, 32, 32);
                }
                else{

                    //makes it red
                    choice2.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice2.setPadding(32, 10, 32, 32);

                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_wrong = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();}

                }

                //call the next question and answer
                on_player_changer();
            }
        });

        //here is user choice3 listener
        choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //here we need to set others to unclickable to prevent double-time
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                // Same steps as choice1's listener, but this choice is correct only when the
                // answer number is 3.
                if(correct_answer_index == 3){

                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_correct = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();}

                    //if correct, add the score and make it green
                    user_score = user_score + 5;
                    user_score_txt.setText("" + user_score);
                    user_bar.setProgress(user_score);
                    choice3.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice3.setPadding(32, 10, 32, 32);
                }
                else{

                    //makes it red
                    choice3.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice3.setPadding(32, 10, 32, 32);

                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_wrong = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();}

                }

                //call the next question and answer
                on_player_changer();
            }
        });

        //here is user choice4 listener
        choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //here we need to set others to unclickable to prevent double-time
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                // Same steps as choice1's listener, but this choice is correct only when the
                // answer number is 4.
                if(correct_answer_index == 4){

                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_correct = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();}

                    //if correct, add the score and make it green
                    user_score = user_score + 5;
                    user_score_txt.setText("" + user_score);
                    user_bar.setProgress(user_score);
                    choice4.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice4.setPadding(32, 10, 32, 32);
                }
                else{

                    //makes it red
                    choice4.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice4.setPadding(32, 10, 32, 32);

                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
                        MediaPlayer user_wrong = MediaPlayer.create(Quiz_JumpAhead_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();}

                }

                //call the next question and answer
                on_player_changer();
            }
        });

        // Loads question 1 and starts its timer; it comes last so the listeners and every Intent
        // field are in place before the first question shows.
        next_question();
    }

    /**
     * Called by onCreate, by the timer running out and by the 2 second pause after an answer. It
     * resets the option backgrounds, loads the question picked by current_question_count,
     * re-enables the choices and starts a fresh 30 second timer. After the last question it shows
     * the result instead and returns without a timer.
     */
    void next_question(){

        // Set before this call builds any timer, so onDestroy knows that next_question has run at
        // least once.
        bool_timer = true;

        //statement to close the previous thread of timer
        if (current_question_count > 0){waitTimer.cancel();}

        //set all the backgrounds to white for next question
        choice1.setBackgroundResource(R.drawable.quiz_white_black_layout);
        // Each choice goes back to the neutral background, removing the green or red mark from the
        // last tap.
        choice1.setPadding(32, 10, 32, 32);
        choice2.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice2.setPadding(32, 10, 32, 32);
        choice3.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice3.setPadding(32, 10, 32, 32);
        choice4.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice4.setPadding(32, 10, 32, 32);

        // Exactly one branch runs per call, chosen by current_question_count: 0, 1 and 2 load
        // questions 1, 2 and 3 and add one to the count, and any other value shows the result.
        if (current_question_count == 0) {

            //first question is being set
            quiz_question.setText(question1);
            option1.setText(op1_1);
            option2.setText(op1_2);
            option3.setText(op1_3);
            option4.setText(op1_4);

            // Clearing program when the flag is false stops the previous question's snippet from
            // staying on screen.
            if(q_alignment1){program.setText(q_program1);}else{program.setText("");}

            // The answer text becomes the choice number, so "3" makes only choice3 correct; a null
            // or non-numeric answer text makes Integer.parseInt throw NumberFormatException here.
            correct_answer_index = Integer.parseInt(ans1);

            //counter is being increased to indicate next question number 2
            current_question_count ++;
        }
        else if (current_question_count == 1){

            //second question is being set
            quiz_question.setText(question2);
            option1.setText(op2_1);
            option2.setText(op2_2);
            option3.setText(op2_3);
            option4.setText(op2_4);

            if(q_alignment2){program.setText(q_program2);}else{program.setText("");}

            correct_answer_index = Integer.parseInt(ans2);

            //counter is being increased to indicate next question number 3
            current_question_count ++;
        }
        else if (current_question_count == 2){

            //third question is being set
            quiz_question.setText(question3);
            option1.setText(op3_1);
            option2.setText(op3_2);
            option3.setText(op3_3);
            option4.setText(op3_4);

            if(q_alignment3){program.setText(q_program3);}else{program.setText("");}

            correct_answer_index = Integer.parseInt(ans3);

            //counter is being increased to indicate next question number 4
            current_question_count ++;
        }
        else{

            // With 5 points per question, passing needs at least two of three correct; e.g. right,
            // wrong, right gives 10 and passes, while one right answer gives 5 and fails.
            if (user_score >= 10) {

               //saves some score to the current profile

                ParseUser c_user = ParseUser.getCurrentUser();

                // Both branches add this round's score to the three user totals whether the quiz
                // is passed or failed; e.g. total_score_c 40 plus a score of 10 stores 50, and the
                // month total and my_points grow by the same 10.
                int current_score = c_user.getInt("total_score_c");
                int current_month_score = c_user.getInt("total_score_month_c");
                int pal_points = c_user.getInt("my_points");

                int new_score = current_score + user_score;
                int new_score_month = current_month_score + user_score;

                c_user.put("total_score_c", new_score);
                c_user.put("total_score_month_c", new_score_month);
                c_user.put("my_points", (pal_points + user_score));
                // The save runs in the background and is not awaited; unlock_module may then put
                // c_progress and save the same user object again.
                c_user.saveInBackground();

                // The pass path shows no dialog itself; unlock_module moves progress and reaches
                // the success dialog through redirect.
                unlock_module(challenge_name);
            }

            //user failed the quiz so he need to take a revision and redo it
            else if (user_score < 10){

                //saves some score to the current profile

                ParseUser c_user = ParseUser.getCurrentUser();

                int current_score = c_user.getInt("total_score_c");
                int current_month_score = c_user.getInt("total_score_month_c");
                int pal_points = c_user.getInt("my_points");

                int new_score = current_score + user_score;
                int new_score_month = current_month_score + user_score;

                c_user.put("total_score_c", new_score);
                c_user.put("total_score_month_c", new_score_month);
                c_user.put("my_points", (pal_points + user_score));
                c_user.saveInBackground();

                // The failure dialog acts only when its confirm button is tapped; until then the
                // activity stays on the finished quiz with no new timer started.
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Quiz Failed")
                        .setContentText("Oops, you need little concept brush-up.\n\nWhy not revise the course and take the quiz again?")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            // Every listed id, beginner or expert, calls redirect_fail(1); an id
                            // outside the list matches no case, so confirming starts nothing, and
                            // a null challenge_name makes the String switch throw
                            // NullPointerException.
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                    //once confirmed the user is sent back to the course
                            switch(challenge_name){
                      //beginner
                        case "beg_c_introduction":
                            redirect_fail(1);
                            break;
                        case "beg_c_variable":
                            redirect_fail(1);
                            break;
                        case "beg_c_operator":
                            redirect_fail(1);
                            break;
                        case "beg_c_statement":
                            redirect_fail(1);
                            break;
                        case "beg_c_array":
                            redirect_fail(1);
                            break;
                        case "beg_c_function":
                            redirect_fail(1);
                            break;
                    //expert
                        case "exp_c_introduction":
                            redirect_fail(1);
                            break;
                        case "exp_c_visual_c":
                            redirect_fail(1);
                            break;
                        case "exp_c_gcc":
                            redirect_fail(1);
                            break;
                        case "exp_c_tour_c":
                            redirect_fail(1);
                            break;
                        case "exp_c_source_code":
                            redirect_fail(1);
                            break;
                        case "exp_c_type_declaration":
                            redirect_fail(1);
                            break;
                        case "exp_c_structure":
                            redirect_fail(1);
                            break;
                        case "exp_c_statement":
                            redirect_fail(1);
                            break;
                        case "exp_c_expression":
                            redirect_fail(1);
                            break;
                        case "exp_c_exp_array":
                            redirect_fail(1);
                            break;
                        case "exp_c_pointer":
                            redirect_fail(1);
                            break;
                        case "exp_c_memory":
                            redirect_fail(1);
                            break;
                        case "exp_c_printf":
                            redirect_fail(1);
                            break;
                        case "exp_c_scanf":
                            redirect_fail(1);
                            break;
                        case "exp_c_string":
                            redirect_fail(1);
                            break;
                        case "exp_c_cplus":
                            redirect_fail(1);
                            break;
                    //module quiz beginner
                        case "beg_c_module1":
                            redirect_fail(1);
                            break;
                        case "beg_c_module2":
                            redirect_fail(1);
                            break;
                        case "beg_c_module3":
                            redirect_fail(1);
                            break;
                        case "beg_c_module4":
                            redirect_fail(1);
                            break;
                    //module quiz expert
                        case "exp_c_module1":
                            redirect_fail(1);
                            break;
                        case "exp_c_module2":
                            redirect_fail(1);
                            break;
                        case "exp_c_module3":
                            redirect_fail(1);
                            break;
                        case "exp_c_module4":
                            redirect_fail(1);
                            break;

                    }

                            }
                        }).show();
            }
            // quiz is over: no further countdown, so the result is not saved twice
            return;
        }

        //here we initialize the default onClickableListener
        choice1.setClickable(true);
        // The last tap locked the choices, so they are opened again only once a new question is on
        // screen; the results branch has already returned before this point.
        choice2.setClickable(true);
        choice3.setClickable(true);
        choice4.setClickable(true);

        //here is initializing the timer for this question
        //it will last 30 seconds

    waitTimer = new CountDownTimer(30000,1000) {

    // The timer runs 30000 ms with a tick every 1000 ms and is started at once; it is kept in
    // waitTimer so a tap, the next question or onDestroy can stop it.
    public void onTick(long millisUntilFinished) {
        // Integer division floors the remaining time: 12450 ms left shows 12.
        timer_txt.setText("TIME LEFT\n" + millisUntilFinished / 1000);
    }

    // An unanswered question earns no points and gets no color, and the next question loads at
    // once without the 2 second pause used after a tap.
    public void onFinish() {
        timer_txt.setText("TIME OVER");
        next_question();
    }
}.start();

    }

    //here is for changer thread for every question
    void on_player_changer(){

        // Waits 2 seconds off the UI thread so the green or red answer color stays visible. It
        // then posts next_question to the UI thread, the only thread allowed to change these
        // views. The answered question's timer stops now, so it cannot move on during the wait;
        // an interrupt (onDestroy) ends the thread without posting next_question.
        waitTimer.cancel();
        // A new thread is made for each answer; the field keeps only the latest one so onDestroy
        // can interrupt it.
        thread_change_ques = new Thread() {
            @Override
            public void run() {
                try {
                    // Set on the new thread before it sleeps, so onDestroy reads
                    // thread_change_ques only after some delay thread has begun.
                    bool_change = true;
                    // Thread will sleep for 2 seconds
                    sleep(2000);
                } catch (InterruptedException e) {return;}
                // next_question then runs on the UI thread, where it builds the new
                // CountDownTimer, whose callbacks therefore also come back on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        next_question();
                    }
                });
            }
        };
        // start returns at once, so the tap handler ends and the green or red choice stays drawn
        // during the pause.
        thread_change_ques.start();
    }

    //below is the update query once the user has passed the quiz
    void unlock_module(String quiz_id){

        // Reads the user's c_progress step and, for the quiz id, either moves it one step or
        // raises it to a floor, then calls redirect(1) in every listed case.
        ParseUser current_user = ParseUser.getCurrentUser();
        int c_prog = current_user.getInt("c_progress");

        // Chapter quizzes advance only from their exact step: passing beg_c_variable at c_progress
        // 2 stores 3, but at 1 or 5 stores nothing, so retakes and early attempts leave progress
        // alone; an id outside these cases matches nothing and no dialog appears.
        switch(quiz_id){
            //beginner
            case "beg_c_introduction":
                // The beginner chain runs from step 1 to step 7, one quiz per step.
                if(c_prog == 1){
                    current_user.put("c_progress", 2);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "beg_c_variable":
                if(c_prog == 2){
                    current_user.put("c_progress", 3);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "beg_c_operator":
                if(c_prog == 3){
                    current_user.put("c_progress", 4);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "beg_c_statement":
                if(c_prog == 4){
                    current_user.put("c_progress", 5);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "beg_c_array":
                if(c_prog == 5){
                    current_user.put("c_progress", 6);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "beg_c_function":
                if(c_prog == 6){
                    current_user.put("c_progress", 7);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            //expert

            case "exp_c_introduction":
                // The expert chain starts at step 8 and runs to 24; no case in this method moves
                // progress from 7 to 8.
                if(c_prog == 8){
                    current_user.put("c_progress", 9);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_visual_c":
                if(c_prog == 9){
                    current_user.put("c_progress", 10);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_gcc":
                if(c_prog == 10){
                    current_user.put("c_progress", 11);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_tour_c":
                if(c_prog == 11){
                    current_user.put("c_progress", 12);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_source_code":
                if(c_prog == 12){
                    current_user.put("c_progress", 13);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_type_declaration":
                if(c_prog == 13){
                    current_user.put("c_progress", 14);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_structure":
                if(c_prog == 14){
                    current_user.put("c_progress", 15);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_statement":
                if(c_prog == 15){
                    current_user.put("c_progress", 16);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_expression":
                if(c_prog == 16){
                    current_user.put("c_progress", 17);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_exp_array":
                if(c_prog == 17){
                    current_user.put("c_progress", 18);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "exp_c_pointer":
                if(c_prog == 18){
                    current_user.put("c_progress", 19);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "exp_c_memory":
                if(c_prog == 19){
                    current_user.put("c_progress", 20);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "exp_c_printf":
                if(c_prog == 20){
                    current_user.put("c_progress", 21);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_scanf":
                if(c_prog == 21){
                    current_user.put("c_progress", 22);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_string":
                if(c_prog == 22){
                    current_user.put("c_progress", 23);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_cplus":
                if(c_prog == 23){
                    current_user.put("c_progress", 24);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            //module quiz beginner
            case "beg_c_module1":
                // Module quizzes raise progress to a floor instead: beg_c_module2 at c_progress 1
                // or 3 stores 4, while at 5 or more it leaves progress unchanged.
                if(c_prog < 2){
                    current_user.put("c_progress", 2);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "beg_c_module2":
                if(c_prog < 4){
                    current_user.put("c_progress", 4);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "beg_c_module3":
                if(c_prog < 6){
                    current_user.put("c_progress", 6);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "beg_c_module4":
                if(c_prog < 7){
                    current_user.put("c_progress", 7);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            //module quiz expert
            case "exp_c_module1":
                // Expert module floors are 12, 16, 20 and 24, four steps apart; e.g. exp_c_module1
                // at 9 stores 12, at 15 stores nothing.
                if(c_prog < 12){
                    current_user.put("c_progress", 12);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;

            case "exp_c_module2":
                if(c_prog < 16){
                    current_user.put("c_progress", 16);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "exp_c_module3":
                if(c_prog < 20){
                    current_user.put("c_progress", 20);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
            case "exp_c_module4":
                if(c_prog < 24){
                    current_user.put("c_progress", 24);
                    current_user.saveInBackground();
                }
                redirect(1);
                break;
            
        }
    }

    //show the success dialog, then start main activity
    void redirect(int i){

        // i picks the tag handed to MainActivity: 1 sends "C-BEG", 2 sends "C-EXP", and any other
        // value shows nothing; unlock_module passes 1 in all its cases.
        if (i == 1){

            // MainActivity starts only after the success dialog's confirm button is tapped.
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)

                    .setTitleText("Course Quiz Passed")
                    .setContentText("Congratulations, you successfully passed this course.\n\nYou have unlocked a new module.")

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            Intent intent = new Intent();
                            // The quiz_redirect extra carries the section tag to MainActivity.
                            intent.putExtra("quiz_redirect","C-BEG");
                            intent.setClass(Quiz_JumpAhead_Play.this, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK replaces the whole task with
                            // MainActivity, so Back does not return to this finished quiz; finish
                            // then ends this activity and runs onDestroy's cleanup.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        }
                    })
                    .show();
        }
        else if(i == 2){
            // Same dialog and flow as the i == 1 branch, differing only in the "C-EXP" tag.
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)

                    .setTitleText("Course Quiz Passed")
                    .setContentText("Congratulations, you successfully passed this course.\n\nYou have unlocked a new module.")

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            Intent intent = new Intent();
                            intent.putExtra("quiz_redirect","C-EXP");
                            intent.setClass(Quiz_JumpAhead_Play.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        }
                    })
                    .show();
        }
    }

    //start main activity redo the course thing
    void redirect_fail(int i){

        // Same restart of MainActivity as redirect but with no dialog of its own, since the
        // failure dialog has already been confirmed when this runs.
        if (i == 1){

            Intent intent = new Intent();
            intent.putExtra("quiz_redirect","C-BEG");
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else if(i == 2){

            // Sends "C-EXP" for i == 2; the failure dialog's cases in next_question all pass 1.
            Intent intent = new Intent();
            intent.putExtra("quiz_redirect","C-EXP");
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    //if user clicks back key these things below will be called
    @Override
    public void onDestroy() {
        // Stops what this screen started: the timer, a pending delay thread and the looping music
        // (released too).
        // Each step is guarded because those objects exist only once their flag or setting says
        // so.
        super.onDestroy();

        //this is to prevent cancel exception
        if(bool_timer){waitTimer.cancel();}
        // isAlive is true while the thread sleeps; interrupt then lands in its catch, which
        // returns before next_question is posted.
        if(bool_change){if(thread_change_ques.isAlive()){thread_change_ques.interrupt();}}
        // The setting is read again here, and quiz_music exists only if it was true in onCreate.
        if(ParseUser.getCurrentUser().getBoolean("setting_sound")){
        // stop is called only while the theme plays; release then frees the player whether it was
        // playing or already stopped.
        if(quiz_music.isPlaying()){quiz_music.stop();}
        quiz_music.release();}
    }
}
