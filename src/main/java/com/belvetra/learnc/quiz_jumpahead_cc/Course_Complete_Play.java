/*
 * Runs a timed six-question course quiz whose questions, options and answer indexes come from the
 * launching Intent. Each question runs a 30-second countdown. Tapping a choice locks all four,
 * adds 5 points when its position matches correct_answer_index, colours it green or red, and calls
 * on_player_changer. That method waits two seconds and then calls next_question; a timeout calls
 * next_question directly with no points. After the sixth question, next_question adds the score to
 * the Parse user's totals, raises course progress on a pass, loads an ad and shows a dialog that
 * returns to MainActivity.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseUser;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the whole quiz state in fields, because the click listeners, the timer callbacks and the
 * wait thread all read and change the same counters.
 */
public class Course_Complete_Play extends Activity {

    private TextView timer_txt;
    private CircleImageView user_profile;
    private TextView user_full_name;
    private TextView user_country_txt;
    private TextView user_score_txt;
    private ProgressBar user_bar;
    private LinearLayout choice1;
    private LinearLayout choice2;
    private LinearLayout choice3;
    private LinearLayout choice4;
    private TextView quiz_question;
    private TextView option1;
    private TextView option2;
    private TextView option3;
    private TextView option4;
    private InterstitialAd interstitial;

    /**
     * Counts the questions already loaded, not the questions answered. It is 1 while question 1 is
     * on screen, and 6 while question 6 is on screen. next_question takes its result branch when
     * the count is 6.
     */
    private int current_question_count = 0;
    /**
     * Position, from 1 to 4, of the correct choice for the question on screen, parsed from that
     * question's ans string. A value outside 1 to 4 makes every tap a wrong answer.
     */
    private int correct_answer_index = 0;
    /**
     * Grows by 5 for each correct answer, so it ranges from 0 to 30 over the six questions. For
     * example, four correct answers give 20, which is exactly the pass mark checked in
     * next_question.
     */
    private int user_score = 0;
    public Bitmap user_profile_pic;

    public String course_name;
    public String challenge_name; // course ID
    public String user_country;
    public String user_fullname;

    /**
     * Question 1's text. Its four option texts are op1_1 to op1_4 and its correct position is
     * ans1. The other five question groups follow the same layout, each filled from the Intent
     * extras with the matching number.
     */
    public String question1;
    /**
     * Kept as the string sent in the Intent. next_question parses it with Integer.parseInt, which
     * throws if the extra is missing or not a number.
     */
    public String ans1;
    public boolean q_reason1;
    public boolean q_programming1;
    public String q_category_1;

    public String question2;
    public String ans2;
    public boolean q_reason2;
    public boolean q_programming2;
    public String q_category_2;

    public String question3;
    public String ans3;
    public boolean q_reason3;
    public boolean q_programming3;
    public String q_category_3;

    public String question4;
    public String ans4;
    public boolean q_reason4;
    public boolean q_programming4;
    public String q_category_4;

    public String question5;
    public String ans5;
    public boolean q_reason5;
    public boolean q_programming5;
    public String q_category_5;

    public String question6;
    public String ans6;
    public boolean q_reason6;
    public boolean q_programming6;
    public String q_category_6;

    public String op1_1;
    public String op1_2;
    public String op1_3;
    public String op1_4;

    public String op2_1;
    public String op2_2;
    public String op2_3;
    public String op2_4;

    public String op3_1;
    public String op3_2;
    public String op3_3;
    public String op3_4;

    public String op4_1;
    public String op4_2;
    public String op4_3;
    public String op4_4;

    public String op5_1;
    public String op5_2;
    public String op5_3;
    public String op5_4;

    public String op6_1;
    public String op6_2;
    public String op6_3;
    public String op6_4;

    /**
     * Set to true by the wait thread before it sleeps. onDestroy touches thread_change_ques only
     * when this is true. The field is assigned before the thread starts, so it is never null at
     * that point.
     */
    private boolean bool_change;
    /**
     * Set to true at the start of every next_question call. onDestroy uses it to cancel waitTimer,
     * since onCreate always reaches next_question and creates a timer.
     */
    private boolean bool_timer;
    private Thread thread_change_ques;
    /**
     * Looping theme player. It exists only when the sound setting was on during onCreate.
     */
    private MediaPlayer quiz_music;
    /** Releases an answer's sound once it has played. */
    private final MediaPlayer.OnCompletionListener release_sound = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) { mp.release(); }
    };
    /**
     * Countdown for the current question. Each next_question call replaces it, after cancelling
     * the previous one when one exists.
     */
    private CountDownTimer waitTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen flag on the window, so the status bar stays visible during the
        // quiz.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Converts the pixel size into inches using the per-axis density. For example, 1080×1920
        // pixels at 420 dpi gives about 2.57 by 4.57 inches. The diagonal is then about 5.24, so
        // the screen stays in portrait.
        float xInches  = metrics.widthPixels / metrics.xdpi;
        float yInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches );

        // Screens with a diagonal of 6.5 inches or more are treated as tablets and locked to
        // landscape. Smaller screens are locked to portrait.
        if(diagonalInches >= 6.5){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_course_quiz_play);

        // Reads the sound preference from the logged-in Parse user, which must exist here. Each
        // later sound call reads it again rather than caching it.
        if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
            quiz_music = MediaPlayer.create(this, R.raw.quiz_theme_music);
            quiz_music.setLooping(true);
            quiz_music.start();
        }

        timer_txt = (TextView) findViewById(R.id.timer);
        user_profile = (CircleImageView) findViewById(R.id.user_profile_pic);
        user_full_name = (TextView) findViewById(R.id.user_full_name);
        user_country_txt = (TextView) findViewById(R.id.user_country);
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

        // Copies every extra into fields up front, so next_question only reads fields. Missing
        // boolean extras default to false, and missing string extras come back as null.
        Intent i = getIntent();
        user_profile_pic = i.getParcelableExtra("user_profile_pic");
        course_name = i.getStringExtra("course_name");
        challenge_name = i.getStringExtra("course_id");
        user_country = i.getStringExtra("user_country");
        user_fullname = i.getStringExtra("user_fullname");

        question1 = i.getStringExtra("question_1");
        op1_1 = i.getStringExtra("option1_1");
        op1_2 = i.getStringExtra("option1_2");
        op1_3 = i.getStringExtra("option1_3");
        op1_4 = i.getStringExtra("option1_4");
        ans1 = i.getStringExtra("answer_index_1");
        q_reason1 = i.getBooleanExtra("reasoning_1", false);
        q_programming1 = i.getBooleanExtra("programming_1", false);
        q_category_1 = i.getStringExtra("category1");

        question2 = i.getStringExtra("question_2");
        op2_1 = i.getStringExtra("option2_1");
        op2_2 = i.getStringExtra("option2_2");
        op2_3 = i.getStringExtra("option2_3");
        op2_4 = i.getStringExtra("option2_4");
        ans2 = i.getStringExtra("answer_index_2");
        q_reason2 = i.getBooleanExtra("reasoning_2", false);
        q_programming2 = i.getBooleanExtra("programming_2", false);
        q_category_2 = i.getStringExtra("category2");

        question3 = i.getStringExtra("question_3");
        op3_1 = i.getStringExtra("option3_1");
        op3_2 = i.getStringExtra("option3_2");
        op3_3 = i.getStringExtra("option3_3");
        op3_4 = i.getStringExtra("option3_4");
        ans3 = i.getStringExtra("answer_index_3");
        q_reason3 = i.getBooleanExtra("reasoning_3", false);
        q_programming3 = i.getBooleanExtra("programming_3", false);
        q_category_3 = i.getStringExtra("category3");

        question4 = i.getStringExtra("question_4");
        op4_1 = i.getStringExtra("option4_1");
        op4_2 = i.getStringExtra("option4_2");
        op4_3 = i.getStringExtra("option4_3");
        op4_4 = i.getStringExtra("option4_4");
        ans4 = i.getStringExtra("answer_index_4");
        q_reason4 = i.getBooleanExtra("reasoning_4", false);
        q_programming4 = i.getBooleanExtra("programming_4", false);
        q_category_4 = i.getStringExtra("category4");

        question5 = i.getStringExtra("question_5");
        op5_1 = i.getStringExtra("option5_1");
        op5_2 = i.getStringExtra("option5_2");
        op5_3 = i.getStringExtra("option5_3");
        op5_4 = i.getStringExtra("option5_4");
        ans5 = i.getStringExtra("answer_index_5");
        q_reason5 = i.getBooleanExtra("reasoning_5", false);
        q_programming5 = i.getBooleanExtra("programming_5", false);
        q_category_5 = i.getStringExtra("category5");

        question6 = i.getStringExtra("question_6");
        op6_1 = i.getStringExtra("option6_1");
        op6_2 = i.getStringExtra("option6_2");
        op6_3 = i.getStringExtra("option6_3");
        op6_4 = i.getStringExtra("option6_4");
        ans6 = i.getStringExtra("answer_index_6");
        q_reason6 = i.getBooleanExtra("reasoning_6", false);
        q_programming6 = i.getBooleanExtra("programming_6", false);
        q_category_6 = i.getStringExtra("category6");

        // Fills the profile header once. Only the score text and progress bar change after this.
        user_profile.setImageBitmap(user_profile_pic);
        user_full_name.setText(user_fullname);
        user_country_txt.setText(user_country);
        
        // Each of the four listeners differs only in the choice it colours and the index it
        // compares. All four disable every choice first, so a second tap during the two-second
        // wait cannot score again or start a second wait thread.
        choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                if (correct_answer_index == 1) {
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Course_Complete_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();
                    }
                    // Score, label and progress bar are updated together, so the bar always shows
                    // the same value as the text.
                    user_score = user_score + 5;
                    user_score_txt.setText(""+user_score);
                    user_bar.setProgress(user_score);
                    choice1.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    // Padding is set again after every background change, because a new background
                    // drawable can replace the view's padding with its own.
                    choice1.setPadding(32, 10, 32, 32);
                } else {
                    choice1.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice1.setPadding(32, 10, 32, 32);
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Course_Complete_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();
                    }
                }
                // Called for both right and wrong answers, so every answered question advances
                // after the same delay.
                on_player_changer();
            }
        });

        choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                if(correct_answer_index == 2) {
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Course_Complete_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();
                    }
                    user_score = user_score + 5;
                    user_score_txt.setText(""+user_score);
                    user_bar.setProgress(user_score);
                    choice2.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice2.setPadding(32,10,32,32);
                } else {
                    choice2.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice2.setPadding(32, 10, 32, 32);
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Course_Complete_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();
                    }
                }
                on_player_changer();
            }
        });

        choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                if(correct_answer_index == 3) {
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Course_Complete_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();
                    }
                    user_score = user_score + 5;
                    user_score_txt.setText(""+user_score);
                    user_bar.setProgress(user_score);
                    choice3.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice3.setPadding(32,10,32,32);
                } else {
                    choice3.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice3.setPadding(32, 10, 32, 32);
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Course_Complete_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();
                    }
                }
                on_player_changer();
            }
        });

        choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);

                if (correct_answer_index == 4) {
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Course_Complete_Play.this, R.raw.correct_answer);
                        user_correct.setVolume(30, 30);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.start();
                    }
                    user_score = user_score + 5;
                    user_score_txt.setText("" + user_score);
                    user_bar.setProgress(user_score);
                    choice4.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice4.setPadding(32,10,32,32);
                } else {
                    choice4.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice4.setPadding(32, 10, 32, 32);
                    if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Course_Complete_Play.this, R.raw.wrong_answer);
                        user_wrong.setVolume(30, 30);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.start();
                    }
                }
                on_player_changer();
            }
        });

        // Loads the first question and starts its timer. current_question_count is 0 here, so no
        // earlier timer is cancelled.
        next_question();
    }


    /**
     * Moves the quiz one step forward. It is called from onCreate, from the timer's onFinish, and
     * from the UI-thread post in on_player_changer. Calls 1 to 6 show a question and start a new
     * 30-second timer. The seventh call records the result and ends without a timer.
     */
    void next_question(){
        bool_timer = true;

        // cancel user timer
        if(current_question_count > 0){
            // On the first call waitTimer has not been created yet, which is why the cancel
            // depends on the count. After a timeout, cancelling a timer that has already finished
            // has no effect.
            waitTimer.cancel();
        }

        // initialize users state
        choice1.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice1.setPadding(32, 10, 32, 32);
        choice2.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice2.setPadding(32, 10, 32, 32);
        choice3.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice3.setPadding(32, 10, 32, 32);
        choice4.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice4.setPadding(32, 10, 32, 32);

        // load next question for user
        if(current_question_count == 0) {
            quiz_question.setText(question1);
            option1.setText(op1_1);
            option2.setText(op1_2);
            option3.setText(op1_3);
            option4.setText(op1_4);
            correct_answer_index = Integer.parseInt(ans1);
            current_question_count++;
        }else if(current_question_count == 1) {
            quiz_question.setText(question2);
            option1.setText(op2_1);
            option2.setText(op2_2);
            option3.setText(op2_3);
            option4.setText(op2_4);
            correct_answer_index = Integer.parseInt(ans2);
            current_question_count++;
        }else if(current_question_count == 2) {
            quiz_question.setText(question3);
            option1.setText(op3_1);
            option2.setText(op3_2);
            option3.setText(op3_3);
            option4.setText(op3_4);
            correct_answer_index = Integer.parseInt(ans3);
            current_question_count++;
        }else if(current_question_count == 3) {
            quiz_question.setText(question4);
            option1.setText(op4_1);
            option2.setText(op4_2);
            option3.setText(op4_3);
            option4.setText(op4_4);
            correct_answer_index = Integer.parseInt(ans4);
            current_question_count++;
        }else if(current_question_count == 4) {
            quiz_question.setText(question5);
            option1.setText(op5_1);
            option2.setText(op5_2);
            option3.setText(op5_3);
            option4.setText(op5_4);
            correct_answer_index = Integer.parseInt(ans5);
            current_question_count++;
        }else if(current_question_count == 5) {
            quiz_question.setText(question6);
            option1.setText(op6_1);
            option2.setText(op6_2);
            option3.setText(op6_3);
            option4.setText(op6_4);
            correct_answer_index = Integer.parseInt(ans6);
            current_question_count++;
        }else{

            // Adds this quiz's score to three counters on the user: the overall C total, the
            // monthly C total and my_points. For example, a stored total of 100 and a quiz score
            // of 25 give 125. The save runs in the background and does not block the dialog.
            final ParseUser c_user = ParseUser.getCurrentUser();
            int old_score_month = c_user.getInt("total_score_month_c");
            int old_score = c_user.getInt("total_score_c");
            int new_score = old_score + user_score;
            int pal_points = c_user.getInt("my_points");
            c_user.put("total_score_c", new_score);
            c_user.put("total_score_month_c", old_score_month+user_score);
            c_user.put("my_points",pal_points+user_score);
            c_user.saveInBackground();

            // A pass needs at least four correct answers. Three correct answers give only 15
            // points.
            if(user_score >= 20) { // out of 30
                // user passes the quiz and unlocks a new course (BEG/EXP)

                if(course_name.equals("C-BEG")){
                    ParseUser current_user = ParseUser.getCurrentUser();
                    if(current_user.getInt("c_progress") < 8){ // c_progress set to 8
                        current_user.put("c_progress", 8);
                    }
                    int completed = current_user.getInt("c_progress") - 1; // c_progress current lesson
                    current_user.put("completed_modules_c", completed);
                    current_user.saveInBackground();

                }else if(course_name.equals("C-EXP")){
                    ParseUser current_user = ParseUser.getCurrentUser();
                    // Same rule as the beginner branch, with a floor of 25. For example, a stored
                    // c_progress of 10 becomes 25 and completed_modules_c becomes 24.
                    if(current_user.getInt("c_progress") < 25){ // c_progress set to 25
                        current_user.put("c_progress", 25);
                    }
                    int completed = current_user.getInt("c_progress") - 1; // c_progress current lesson
                    current_user.put("completed_modules_c", completed);
                    current_user.saveInBackground();
                }

                // loading ads
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                // The ad is shown only from the load callback, and displayInterstitial checks
                // again that it is loaded. The result dialog is shown at once, without waiting for
                // the ad.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }
                });

                // show success message
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Course Quiz Passed")
                        .setContentText("Congratulations, you successfully passed this course.\n\nYou have unlocked a new course.")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Intent back_to_main = new Intent();
                                // The redirect extra is added only for the two known course names.
                                // Any other course returns to MainActivity without it.
                                if(course_name.equals("C-BEG")){
                                    back_to_main.putExtra("quiz_redirect", "C-BEG");
                                }else  if(course_name.equals("C-EXP")){
                                    back_to_main.putExtra("quiz_redirect", "C-EXP");
                                }

                                back_to_main.setClass(Course_Complete_Play.this, MainActivity.class);
                                // Clearing the task means MainActivity starts fresh, and Back
                                // cannot return to the finished quiz.
                                back_to_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(back_to_main);
                                finish();
                            }
                        })
                        .show();
            }else{
                // loading for the ads
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }
                });

                // show failed message
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Course Quiz Failed")
                        .setContentText("Oops, you need little concept brush-up.\n\nWhy not revise the course and take the quiz again?")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Intent back_to_main = new Intent();
                                // The failure dialog always sends C-BEG as the redirect, whichever
                                // course was played.
                                back_to_main.putExtra("quiz_redirect", "C-BEG");
                                back_to_main.setClass(Course_Complete_Play.this, MainActivity.class);
                                back_to_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(back_to_main);
                                finish();
                            }
                        })
                        .show();
            }
            // quiz is over: no further countdown, so the result is not saved twice
            return;
        }

        //Set user selections clickable
        choice1.setClickable(true);
        choice2.setClickable(true);
        choice3.setClickable(true);
        choice4.setClickable(true);

        // Ticks once a second for 30 seconds. Integer division shows whole seconds left, so 29,500
        // ms left is shown as 29.
        waitTimer = new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer_txt.setText("TIME LEFT\n" + millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                timer_txt.setText("TIME OVER");
                // A timeout moves on straight away, with no feedback delay and no points.
                next_question();
            }
        }.start();
    }

    /**
     * Waits two seconds off the UI thread so the green or red feedback stays visible. It then
     * posts next_question back to the UI thread, because views may only be changed there. The
     * question timer stops at the answer, so it cannot move on during the wait; an interrupt
     * (onDestroy) ends the thread without posting next_question.
     */
    void on_player_changer() {
        // Stops the question timer at the tap. Its onFinish cannot then call next_question during
        // the wait, which would skip a question.
        waitTimer.cancel();

        thread_change_ques = new Thread() {
            @Override
            public void run() {

                try {
                    bool_change = true;
                    // Sleeping on this worker thread keeps the UI thread free, so the coloured
                    // choice and the sound play during the pause.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // Returning here skips the post, so an activity being destroyed never loads
                    // another question.
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        next_question();
                    }
                });
            }
        };
        thread_change_ques.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its onFinish from calling next_question on an activity that
        // is gone.
        if (bool_timer) {
            waitTimer.cancel();
        }

        if (bool_change) {
            // Interrupting the sleeping thread makes it return in its catch block, instead of
            // posting next_question.
            if(thread_change_ques.isAlive()){
                thread_change_ques.interrupt();
            }
        }

        // Uses the same sound check that decided in onCreate whether quiz_music was created, then
        // stops and releases the player.
        if(ParseUser.getCurrentUser().getBoolean("setting_sound")) {
            if(quiz_music.isPlaying()) {
                quiz_music.stop();
            }
            quiz_music.release();
        }
    }

    /**
     * Called from the ad listener's onAdLoaded. The isLoaded check keeps show from running on an
     * ad that is not ready.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
