/*
 * Runs a six-question duel between the user and a simulated opponent on one screen. onCreate
 * copies every question, option, answer index and profile from the launching intent into fields,
 * wires the four option taps, then calls next_question. next_question loads each question in turn,
 * schedules the opponent's timed answer through opp_move and starts a 20 s countdown. A tap or the
 * opponent's move marks its player as answered, and on_player_changer waits until both have
 * answered, pauses 2 s and loads the next question. Each tapped answer feeds analytics, and after
 * the sixth question paststat merges the game's counters into the ParseUser before the result
 * screen opens.
 */
package com.belvetra.learnc.challenge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseUser;
import com.belvetra.learnc.R;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

/**
 * One challenge of six multiple-choice questions, all passed in as intent extras. The user answers
 * by tapping one of four options. The opponent's answer is produced by opp_move after a random
 * delay, with an expertise-based chance of taking the right option. Each correct answer is
 * worth 5 points. At the end, this game's counters are merged into the current ParseUser and
 * Challenge_Over is opened.
 */
public class Challenge_Play extends Activity {

    /**
     * Each bitmap is shown in its player's profile image and is also drawn into the small choice
     * markers, so a marker shows whose pick an option is. Both are passed on again as extras to
     * the result screen when the game ends.
     */
    public Bitmap user_profile_pic, opp_profile_pic;
    /**
     * The score texts and bars are updated in step with user_score and opp_score. Each bar's
     * progress is set to the raw score, so after three correct answers it reads 15.
     */
    private TextView user_score_txt, opp_score_txt;
    private ProgressBar user_bar, opp_bar;
    /**
     * program holds a question's code snippet when that question's alignment flag is set, and is
     * cleared to an empty string otherwise, so no snippet from an earlier question stays on
     * screen.
     */
    private TextView timer_txt, quiz_question, option1, option2, option3, option4, program;
    /**
     * The four tappable option rows, numbered 1 to 4 to match correct_answer_index, opp_choice and
     * bot_choice. All four become unclickable on the user's first tap and clickable again when
     * next_question runs.
     */
    private LinearLayout choice1, choice2, choice3, choice4;
    /**
     * The per-question 20 s countdown. next_question creates a new one on every call and cancels
     * the previous one first, and on_player_changer also cancels it when both players have
     * answered.
     */
    private CountDownTimer waitTimer;
    /**
     * Markers beside each option: a null bitmap hides a marker, and a profile bitmap shows that
     * this player picked that option. next_question clears all eight at the start of each
     * question.
     */
    private CircleImageView opp_choice1, opp_choice2, opp_choice3, opp_choice4;
    private CircleImageView user_choice1, user_choice2, user_choice3, user_choice4;
    /**
     * Background threads that only sleep and then post work to the UI thread: the opponent's
     * delayed move, the 2 s pause between questions and the 2 s loading pause before the result
     * screen. They are kept in fields so that leaving the screen can interrupt them.
     */
    private Thread thread_opp_move, thread_change_ques, thread_game_over;
    /**
     * user_won_status is set by paststat to WON, LOST or TIE. user_exp is only forwarded to the
     * result screen, while opp_exp also sets the opponent's odds of a right pick in opp_move.
     */
    private String user_won_status, user_exp, opp_exp;

    public String user_country, opp_country;
    public String user_fullname, opp_fullname;

    /**
     * The looping theme player. onCreate creates it only when the user's setting_sound flag is on,
     * so it stays null otherwise. The home handler stops it and onDestroy releases it.
     */
    private MediaPlayer quiz_music;
    /** Releases an answer's sound once it has played. */
    private final MediaPlayer.OnCompletionListener release_sound = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) { mp.release(); }
    };
    /**
     * Each flag turns true once its object exists. bool_opp and bool_change are set inside their
     * thread's run, after the matching thread field was assigned, and bool_timer is set at the top
     * of next_question. onDestroy and the home handler read these flags before touching
     * thread_opp_move, thread_change_ques and waitTimer.
     */
    private boolean bool_change, bool_opp, bool_timer;

    /**
     * Counts the questions loaded so far. next_question increments it right after loading one, so
     * while question k (1 to 6) is on screen it equals k, and analytics uses
     * current_question_count - 1 as the zero-based index. Once it reaches 6, the next call to
     * next_question ends the game instead of loading a question.
     */
    private int current_question_count = 0;
    /**
     * correct_answer_index holds the shown question's right option, 1 to 4, parsed from the
     * matching ans field. opp_choice is the option the opponent will pick for the upcoming
     * question. bot_choice stores that pick when the opponent answers before the user, so the tap
     * handler can show the opponent's marker afterwards.
     */
    private int opp_choice, correct_answer_index = 0, bot_choice = 0;
    /**
     * Whether the user and the opponent have answered the current question. next_question clears
     * both, and on_player_changer moves on only once both are true.
     */
    private boolean user_set = false, opp_set = false;
    /**
     * Game scores, raised in steps of 5 for each right answer, so each ranges from 0 to 30 over
     * six questions. paststat compares them to choose WON, LOST or TIE and adds user_score to the
     * stored point fields.
     */
    private int user_score = 0, opp_score = 0;

    /**
     * One flag per question. When true, that question counts once in the reasoning tallies in
     * analytics, whether it is answered right or wrong. A missing extra reads as false.
     */
    public boolean q_reason1, q_reason2, q_reason3, q_reason4, q_reason5, q_reason6;

    /**
     * Question text, four option texts and the answer for each of the six questions. Each answer
     * must hold an integer, because next_question and opp_move pass it to Integer.parseInt, which
     * throws NumberFormatException on null or non-numeric text. The parsed value is compared
     * against the option positions 1 to 4.
     */
    public String challenge_name,
            op1_1, op1_2, op1_3, op1_4, ans1, question1,
            op2_1, op2_2, op2_3, op2_4, ans2, question2,
            op3_1, op3_2, op3_3, op3_4, ans3, question3,
            op4_1, op4_2, op4_3, op4_4, ans4, question4,
            op5_1, op5_2, op5_3, op5_4, ans5, question5,
            op6_1, op6_2, op6_3, op6_4, ans6, question6;

    /**
     * The code snippet for each question, shown under the question only when the matching
     * q_alignment flag is true.
     */
    public String q_program_1, q_program_2, q_program_3, q_program_4, q_program_5, q_program_6;
    /**
     * The category label for each question. analytics switches on it with exact, case-sensitive
     * matching against nine labels.
     */
    public String q_category_1, q_category_2, q_category_3, q_category_4, q_category_5, q_category_6;
    /**
     * Filled by autoboxing getBooleanExtra's primitive result, so after onCreate none of them is
     * null, and next_question's if tests unbox them directly.
     */
    private Boolean q_alignment_1, q_alignment_2, q_alignment_3, q_alignment_4, q_alignment_5, q_alignment_6;

    private int total_score_c = 0;
    private int c_score = 0;
    /**
     * Counts of right answers and of answered questions in this game. A question left to time out
     * without a tap never reaches analytics, so it is in neither count. For example, four right
     * taps out of five tapped questions leave 4 and 5.
     */
    private int accuracy_score = 0, accuracy_total = 0;
    /**
     * Right and total counts over the seven categories other than BASIC and STATEMENT. paststat
     * merges them into programming_correct and programming_total.
     */
    private int programming_score = 0, programming_total = 0;
    /**
     * Right and total counts over questions whose reason flag is set, merged by paststat into
     * reasoning_correct and reasoning_total.
     */
    private int reasoning_score = 0, reasoning_total = 0;
    private int total_score_month_c = 0;
    /**
     * Right and total counts for each category. paststat adds each pair to the matching
     * stat_..._score and stat_..._total fields on the user, then compares the category's
     * percentage before and after.
     */
    private int basic_score = 0, basic_score_total = 0;
    private int variable_score = 0, variable_score_total = 0;
    private int operator_score = 0, operator_score_total = 0;
    private int string_score = 0, string_score_total = 0;
    private int syntax_score = 0, syntax_score_total = 0;
    private int statement_score = 0, statement_score_total = 0;
    private int list_score = 0, list_score_total = 0;
    private int function_score = 0, function_score_total = 0;
    private int exception_score = 0, exception_score_total = 0;
    /**
     * Each diff is set by paststat as the change in percentage points between the user's stored
     * ratio before and after this game's counts are added. All three are passed to the result
     * screen.
     */
    private float reasoning_diff, programming_diff, accuracy_diff;
    /**
     * Starts as "-" and gains one " LABEL -" piece for each category whose stored percentage rose
     * in paststat. It stays "-" when no category rose.
     */
    private String strength = "-";

    /**
     * Loading dialog shown during the 2 s pause before the result screen. The game-over thread's
     * posted runnable dismisses it.
     */
    MaterialDialog wait_report;

    /**
     * Fixes the orientation by physical screen size, starts the theme when sound is on, binds the
     * views, copies all intent extras into fields, attaches the four tap handlers and loads the
     * first question. next_question has to come last, because it reads both the question fields
     * and the views bound above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears FLAG_FULLSCREEN in a copy of the window attributes, which must then be set back
        // on the window for the status bar to reappear.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Physical size in inches is the pixel count divided by the density on each axis. For
        // example, 1080 by 1920 pixels at 420 dpi gives about 2.57 by 4.57 inches, and a diagonal
        // near 5.24.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        // Screens with a diagonal of 6.5 inches or more are fixed to landscape and smaller ones to
        // portrait, so the 5.24-inch example above runs in portrait.
        if (diagonalInches >= 6.5) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_challenge__play);

        // The current user's setting_sound flag gates the theme here and every answer sound below.
        // Each of those places reads the flag again through getCurrentUser.
        ParseUser user_setting = ParseUser.getCurrentUser();
        if (user_setting.getBoolean("setting_sound")) {
            // MediaPlayer.create returns a prepared player, so start can follow directly, and
            // looping keeps the theme playing for the whole game.
            quiz_music = MediaPlayer.create(Challenge_Play.this, R.raw.quiz_theme_music);
            quiz_music.setLooping(true);
            quiz_music.start();
        }

        // Every view is looked up once here and kept in a field, because the tap handlers,
        // next_question, opp_move and show_answer all change these views later on the UI thread.
        timer_txt = (TextView) findViewById(R.id.timer);
        CircleImageView user_profile = (CircleImageView) findViewById(R.id.user_profile_pic);
        CircleImageView opp_profile = (CircleImageView) findViewById(R.id.opp_profile_pic);
        TextView user_full_name = (TextView) findViewById(R.id.user_full_name);
        TextView opp_full_name = (TextView) findViewById(R.id.opp_full_name);
        TextView user_country_txt = (TextView) findViewById(R.id.user_country);
        TextView opp_country_txt = (TextView) findViewById(R.id.opp_country);

        opp_choice1 = (CircleImageView) findViewById(R.id.opp_choice1);
        opp_choice2 = (CircleImageView) findViewById(R.id.opp_choice2);
        opp_choice3 = (CircleImageView) findViewById(R.id.opp_choice3);
        opp_choice4 = (CircleImageView) findViewById(R.id.opp_choice4);

        user_choice1 = (CircleImageView) findViewById(R.id.user_choice1);
        user_choice2 = (CircleImageView) findViewById(R.id.user_choice2);
        user_choice3 = (CircleImageView) findViewById(R.id.user_choice3);
        user_choice4 = (CircleImageView) findViewById(R.id.user_choice4);

        user_score_txt = (TextView) findViewById(R.id.user_score);
        opp_score_txt = (TextView) findViewById(R.id.opp_score);
        user_bar = (ProgressBar) findViewById(R.id.user_progress_bar);
        opp_bar = (ProgressBar) findViewById(R.id.opp_progress_bar);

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

        // getStringExtra yields null for an absent key, and getBooleanExtra yields the given
        // default of false. The key names here must match the ones the launching screen puts in.
        Intent intent = getIntent();
        // The bitmaps arrive as Parcelable extras. They are reused for the choice markers and
        // passed on again to the result screen.
        user_profile_pic = intent.getParcelableExtra("user_profile_pic");
        opp_profile_pic = intent.getParcelableExtra("opp_profile_pic");
        challenge_name = intent.getStringExtra("challenge_name");
        user_country = intent.getStringExtra("user_country");
        opp_country = intent.getStringExtra("opp_country");
        user_fullname = intent.getStringExtra("user_fullname");
        opp_fullname = intent.getStringExtra("opp_fullname");
        user_exp = intent.getStringExtra("user_expertise");
        opp_exp = intent.getStringExtra("opp_expertise");

        question1 = intent.getStringExtra("question1");
        op1_1 = intent.getStringExtra("op1_1");
        op1_2 = intent.getStringExtra("op1_2");
        op1_3 = intent.getStringExtra("op1_3");
        op1_4 = intent.getStringExtra("op1_4");
        ans1 = intent.getStringExtra("answer1");

        // These four values complete question 1's record: its reasoning flag, its category, its
        // code snippet and whether that snippet is shown. Questions 2 to 6 repeat the same pattern
        // with their own numbered keys.
        q_reason1 = intent.getBooleanExtra("reason1", false);
        q_category_1 = intent.getStringExtra("category1");
        q_program_1 = intent.getStringExtra("program1");
        q_alignment_1 = intent.getBooleanExtra("alignment1", false);

        question2 = intent.getStringExtra("question2");
        op2_1 = intent.getStringExtra("op2_1");
        op2_2 = intent.getStringExtra("op2_2");
        op2_3 = intent.getStringExtra("op2_3");
        op2_4 = intent.getStringExtra("op2_4");
        ans2 = intent.getStringExtra("answer2");

        q_reason2 = intent.getBooleanExtra("reason2", false);
        q_category_2 = intent.getStringExtra("category2");
        q_program_2 = intent.getStringExtra("program2");
        q_alignment_2 = intent.getBooleanExtra("alignment2", false);

        question3 = intent.getStringExtra("question3");
        op3_1 = intent.getStringExtra("op3_1");
        op3_2 = intent.getStringExtra("op3_2");
        op3_3 = intent.getStringExtra("op3_3");
        op3_4 = intent.getStringExtra("op3_4");
        ans3 = intent.getStringExtra("answer3");

        q_reason3 = intent.getBooleanExtra("reason3", false);
        q_category_3 = intent.getStringExtra("category3");
        q_program_3 = intent.getStringExtra("program3");
        q_alignment_3 = intent.getBooleanExtra("alignment3", false);

        question4 = intent.getStringExtra("question4");
        op4_1 = intent.getStringExtra("op4_1");
        op4_2 = intent.getStringExtra("op4_2");
        op4_3 = intent.getStringExtra("op4_3");
        op4_4 = intent.getStringExtra("op4_4");
        ans4 = intent.getStringExtra("answer4");

        q_reason4 = intent.getBooleanExtra("reason4", false);
        q_category_4 = intent.getStringExtra("category4");
        q_program_4 = intent.getStringExtra("program4");
        q_alignment_4 = intent.getBooleanExtra("alignment4", false);

        question5 = intent.getStringExtra("question5");
        op5_1 = intent.getStringExtra("op5_1");
        op5_2 = intent.getStringExtra("op5_2");
        op5_3 = intent.getStringExtra("op5_3");
        op5_4 = intent.getStringExtra("op5_4");
        ans5 = intent.getStringExtra("answer5");

        q_reason5 = intent.getBooleanExtra("reason5", false);
        q_category_5 = intent.getStringExtra("category5");
        q_program_5 = intent.getStringExtra("program5");
        q_alignment_5 = intent.getBooleanExtra("alignment5", false);

        question6 = intent.getStringExtra("question6");
        op6_1 = intent.getStringExtra("op6_1");
        op6_2 = intent.getStringExtra("op6_2");
        op6_3 = intent.getStringExtra("op6_3");
        op6_4 = intent.getStringExtra("op6_4");
        ans6 = intent.getStringExtra("answer6");

        q_reason6 = intent.getBooleanExtra("reason6", false);
        q_category_6 = intent.getStringExtra("category6");
        q_program_6 = intent.getStringExtra("program6");
        q_alignment_6 = intent.getBooleanExtra("alignment6", false);

        // Profile pictures, names and countries are shown once here and stay unchanged for the
        // rest of the game.
        user_profile.setImageBitmap(user_profile_pic);
        opp_profile.setImageBitmap(opp_profile_pic);
        user_full_name.setText(user_fullname);
        opp_full_name.setText(opp_fullname);

        user_country_txt.setText(user_country);
        opp_country_txt.setText(opp_country);

        // Tap on option 1. It marks the user as answered, puts the user's picture on this option's
        // marker, scores the tap through analytics and user_score, colours the row, and finally
        // asks on_player_changer whether both players are done. The handlers for options 2 to 4
        // follow the same steps with their own row, marker and index.
        choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_set must be true before on_player_changer runs below. The opponent's
                // runnable also reads it to decide whether to reveal the answer at once or keep
                // its own pick hidden.
                user_set = true;
                user_choice1.setImageBitmap(user_profile_pic);
                // Disabling all four rows stops a second tap from scoring the same question again.
                // next_question makes them clickable for the next question.
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                // Only an index match scores the tap. For example, with correct_answer_index at 1
                // this branch runs, analytics counts a right answer and a score of 10 becomes 15.
                if (correct_answer_index == 1) {
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        // Each answer sound gets its own player, which release_sound frees once
                        // the clip ends, so no player is kept after its clip.
                        MediaPlayer user_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.setVolume(30, 30);
                        user_correct.start();
                    }
                    // analytics must run while current_question_count still refers to this
                    // question. That holds until next_question runs again, which happens at the
                    // earliest through on_player_changer's 2 s pause or the countdown's onFinish.
                    analytics(true);
                    user_score = user_score + 5;
                    user_score_txt.setText(user_score + "");
                    // The bar is set to the raw score, so after three right answers it shows 15.
                    user_bar.setProgress(user_score);
                    choice1.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    // Setting a background resource can replace a view's padding with the
                    // drawable's own, so each background change here is followed by setPadding to
                    // restore the 32, 10, 32, 32 insets.
                    choice1.setPadding(32, 10, 32, 32);

                    // If the opponent answered first, its pick was stored in bot_choice with the
                    // marker hidden, and the switch now shows that marker. Both branches call
                    // on_player_changer, which moves on only when both players are set. A right
                    // tap needs no show_answer, since the tapped row is already the green one.
                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                } else {
                    // A wrong tap turns only this row red. The right option is shown in green by
                    // show_answer below if the opponent has already answered, or otherwise later
                    // by the opponent's runnable once it sees user_set.
                    choice1.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice1.setPadding(32, 10, 32, 32);
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.setVolume(30, 30);
                        user_wrong.start();
                    }
                    // analytics(false) adds this question to the totals without raising any right
                    // count, and user_score stays as it was.
                    analytics(false);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        // show_answer runs before on_player_changer, so the right option is
                        // already green during the 2 s pause before the next question.
                        show_answer();
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                }
            }
        });

        // Tap on option 2, with the same flow as option 1: this row is compared with
        // correct_answer_index 2 and the user's picture goes on user_choice2.
        choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_set = true;
                user_choice2.setImageBitmap(user_profile_pic);
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                if (correct_answer_index == 2) {
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.setVolume(30, 30);
                        user_correct.start();
                    }
                    analytics(true);
                    user_score = user_score + 5;
                    user_score_txt.setText(user_score + "");
                    user_bar.setProgress(user_score);
                    choice2.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice2.setPadding(32, 10, 32, 32);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                } else {
                    choice2.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice2.setPadding(32, 10, 32, 32);
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.setVolume(30, 30);
                        user_wrong.start();
                    }
                    analytics(false);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        show_answer();
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                }
            }
        });

        // Tap on option 3, with the same flow as option 1: this row is compared with
        // correct_answer_index 3 and the user's picture goes on user_choice3.
        choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_set = true;
                user_choice3.setImageBitmap(user_profile_pic);
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                if (correct_answer_index == 3) {
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.setVolume(30, 30);
                        user_correct.start();
                    }
                    analytics(true);
                    user_score = user_score + 5;
                    user_score_txt.setText(user_score + "");
                    user_bar.setProgress(user_score);
                    choice3.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice3.setPadding(32, 10, 32, 32);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                } else {
                    choice3.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice3.setPadding(32, 10, 32, 32);
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.setVolume(30, 30);
                        user_wrong.start();
                    }
                    analytics(false);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        show_answer();
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                }
            }
        });

        // Tap on option 4, with the same flow as option 1: this row is compared with
        // correct_answer_index 4 and the user's picture goes on user_choice4.
        choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_set = true;
                user_choice4.setImageBitmap(user_profile_pic);
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                if (correct_answer_index == 4) {
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                        user_correct.setOnCompletionListener(release_sound);
                        user_correct.setVolume(30, 30);
                        user_correct.start();
                    }
                    analytics(true);
                    user_score = user_score + 5;
                    user_score_txt.setText(user_score + "");
                    user_bar.setProgress(user_score);
                    choice4.setBackgroundResource(R.drawable.quiz_green_green_layout);
                    choice4.setPadding(32, 10, 32, 32);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                } else {
                    choice4.setBackgroundResource(R.drawable.quiz_red_red_layout);
                    choice4.setPadding(32, 10, 32, 32);
                    ParseUser user = ParseUser.getCurrentUser();
                    if (user.getBoolean("setting_sound")) {
                        MediaPlayer user_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                        user_wrong.setOnCompletionListener(release_sound);
                        user_wrong.setVolume(30, 30);
                        user_wrong.start();
                    }
                    analytics(false);

                    if (opp_set) {
                        switch (bot_choice) {
                            case 1:
                                opp_choice1.setImageBitmap(opp_profile_pic);
                                break;
                            case 2:
                                opp_choice2.setImageBitmap(opp_profile_pic);
                                break;
                            case 3:
                                opp_choice3.setImageBitmap(opp_profile_pic);
                                break;
                            case 4:
                                opp_choice4.setImageBitmap(opp_profile_pic);
                                break;
                        }
                        show_answer();
                        on_player_changer();
                    } else {
                        on_player_changer();
                    }
                }
            }
        });

        // Loads question 1, schedules the opponent's first move and starts the first countdown.
        // Until this runs, correct_answer_index is 0, which no option matches.
        next_question();
    }

    /**
     * Moves the game one step on. It cancels the running countdown, schedules the opponent's move,
     * clears both players' marks and the row colours, then loads question current_question_count +
     * 1, or after the sixth merges the stats and opens the result screen. It is reached from
     * onCreate, from the countdown's onFinish when time runs out, and from on_player_changer's
     * pause once both players have answered.
     */
    void next_question() {
        // Set here, before waitTimer is reassigned below. onDestroy and the home handler read it
        // before cancelling the countdown.
        bool_timer = true;

        //timer
        if (current_question_count > 0) {
            // On the first call no countdown exists yet, so only later calls cancel one. Without
            // this cancel, the previous countdown's onFinish could call next_question again and
            // skip a question.
            waitTimer.cancel();
        }

        //opponent move
        opp_move();

        // The markers can be cleared after opp_move because opp_move has only started a sleeping
        // thread, whose posted move runs on this same UI thread at least 5 s later.
        opp_choice1.setImageBitmap(null);
        opp_choice2.setImageBitmap(null);
        opp_choice3.setImageBitmap(null);
        opp_choice4.setImageBitmap(null);

        user_choice1.setImageBitmap(null);
        user_choice2.setImageBitmap(null);
        user_choice3.setImageBitmap(null);
        user_choice4.setImageBitmap(null);

        // Every row goes back to the neutral background, undoing the green and red from the
        // previous question.
        choice1.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice1.setPadding(32, 10, 32, 32);
        choice2.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice2.setPadding(32, 10, 32, 32);
        choice3.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice3.setPadding(32, 10, 32, 32);
        choice4.setBackgroundResource(R.drawable.quiz_white_black_layout);
        choice4.setPadding(32, 10, 32, 32);

        // Both flags are cleared after opp_move started its thread. The thread's runnable sets
        // opp_set on the UI thread at least 5 s later, so this reset can't erase the new move.
        user_set = false;
        opp_set = false;

        // Question k is loaded when current_question_count is k - 1, and the count then becomes k.
        // For example, the first call finds the count at 0, shows question1 and leaves the count
        // at 1.
        if (current_question_count == 0) {
            quiz_question.setText(question1);
            option1.setText(op1_1);
            option2.setText(op1_2);
            option3.setText(op1_3);
            option4.setText(op1_4);
            // The snippet is shown only when the question's alignment flag is set and is cleared
            // otherwise.
            if (q_alignment_1) program.setText(q_program_1);
            else program.setText("");
            // Integer.parseInt throws NumberFormatException if ans1 is null or not a plain
            // integer. A value outside 1 to 4 matches no option, so no tap scores and show_answer
            // colours nothing.
            correct_answer_index = Integer.parseInt(ans1);
            current_question_count++;
        } else if (current_question_count == 1) {
            // Questions 2 to 6 take the same steps with their own fields.
            quiz_question.setText(question2);
            option1.setText(op2_1);
            option2.setText(op2_2);
            option3.setText(op2_3);
            option4.setText(op2_4);
            if (q_alignment_2) program.setText(q_program_2);
            else program.setText("");
            correct_answer_index = Integer.parseInt(ans2);
            current_question_count++;
        } else if (current_question_count == 2) {
            quiz_question.setText(question3);
            option1.setText(op3_1);
            option2.setText(op3_2);
            option3.setText(op3_3);
            option4.setText(op3_4);
            if (q_alignment_3) program.setText(q_program_3);
            else program.setText("");
            correct_answer_index = Integer.parseInt(ans3);
            current_question_count++;
        } else if (current_question_count == 3) {
            quiz_question.setText(question4);
            option1.setText(op4_1);
            option2.setText(op4_2);
            option3.setText(op4_3);
            option4.setText(op4_4);
            if (q_alignment_4) program.setText(q_program_4);
            else program.setText("");
            correct_answer_index = Integer.parseInt(ans4);
            current_question_count++;
        } else if (current_question_count == 4) {
            quiz_question.setText(question5);
            option1.setText(op5_1);
            option2.setText(op5_2);
            option3.setText(op5_3);
            option4.setText(op5_4);
            if (q_alignment_5) program.setText(q_program_5);
            else program.setText("");
            correct_answer_index = Integer.parseInt(ans5);
            current_question_count++;
        } else if (current_question_count == 5) {
            quiz_question.setText(question6);
            option1.setText(op6_1);
            option2.setText(op6_2);
            option3.setText(op6_3);
            option4.setText(op6_4);
            if (q_alignment_6) program.setText(q_program_6);
            else program.setText("");
            correct_answer_index = Integer.parseInt(ans6);
            current_question_count++;
        } else {

            // Reached once the count is 6, after the sixth question. paststat must run before the
            // extras below, since it sets user_won_status, strength and the three diffs that they
            // copy.
            paststat();

            // The intent is final so that the runnable posted by the game-over thread can start it
            // after the pause.
            final Intent intent = new Intent(Challenge_Play.this, Challenge_Over.class);

            intent.putExtra("challenge_name", challenge_name);
            intent.putExtra("user_won_status", user_won_status);
            intent.putExtra("user_full_name", user_fullname);
            intent.putExtra("opp_full_name", opp_fullname);
            intent.putExtra("user_level", user_exp);
            intent.putExtra("opp_level", opp_exp);
            intent.putExtra("user_country", user_country);
            intent.putExtra("opp_country", opp_country);
            intent.putExtra("opp_country", opp_country);
            // Both scores are ints from 0 to 30 at this point, and Challenge_Over reads them as
            // the final result.
            intent.putExtra("user_score", user_score);
            intent.putExtra("opp_score", opp_score);
            intent.putExtra("user_profile_pic", user_profile_pic);
            intent.putExtra("opp_profile_pic", opp_profile_pic);
            intent.putExtra("strength_improved", strength);
            intent.putExtra("reasoning_diff", reasoning_diff);
            intent.putExtra("programming_diff", programming_diff);
            intent.putExtra("accuracy_diff", accuracy_diff);

            // Shows a loading dialog built from a custom layout while the 2 s pause runs. The
            // lookups below expect that layout to contain the ids rotateloading, textView20 and
            // more.
            wait_report = new MaterialDialog.Builder(Challenge_Play.this)
                    .customView(R.layout.dialog_loading_more, true)
                    .show();

            final RotateLoading bookloading = (RotateLoading) wait_report.findViewById(R.id.rotateloading);
            bookloading.start();

            TextView top_text = (TextView) wait_report.findViewById(R.id.textView20);
            top_text.setText("GENERATING");

            TextView bottom_text = (TextView) wait_report.findViewById(R.id.more);
            bottom_text.setText("CHALLENGE RESULT");

            // The window is transparent, so only the custom loading view is visible.
            wait_report.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The pause runs on a background thread so the UI thread keeps drawing the dialog. The
            // dismissal and the screen change are then posted back to the UI thread, which has to
            // handle the dialog's views.
            thread_game_over = new Thread() {
                @Override
                public void run() {
                    try {
                        // Fixed 2 s during which the loading dialog is shown. An interrupt ends
                        // this wait early; the dismissal is still posted, but once the user has
                        // left (the home handler finishes this screen) no result screen opens.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wait_report.dismiss();
                            // This check comes after dismiss, so the dialog is closed whether or
                            // not the result screen opens.
                            if (isFinishing() || isDestroyed()) return;
                            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                            // Challenge_Over in the task, and finish then removes this screen, so
                            // going back does not return to a finished game.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            };
            thread_game_over.start();
        }

        // These lines run after every branch of the chain above, making the rows that the tap
        // handlers disabled clickable for the new question.
        choice1.setClickable(true);
        choice2.setClickable(true);
        choice3.setClickable(true);
        choice4.setClickable(true);

        // Counts down 20 s in one-second ticks. If the two answers have not completed the hand-off
        // in time, onFinish calls next_question, which loads the next question even if a player
        // never answered.
        waitTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left through integer division, so 19500 ms reads as 19.
                timer_txt.setText("TIME LEFT" + "\n" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                timer_txt.setText("TIME OVER");
                // A question that times out without a tap never reaches analytics, so it adds to
                // no count.
                next_question();
            }
        }.start();
    }

    /**
     * Advances the game once both the user and the opponent have answered the current question. It
     * is called after each tap and after each opponent move, and does nothing while either answer
     * is still pending.
     */
    void on_player_changer() {
        if (user_set && opp_set) {
            // The hand-off alone moves on from here: the question's countdown stops, so its
            // onFinish can't load the next question as well during the pause.
            waitTimer.cancel();
            // The 2 s pause runs on a background thread so the UI thread stays free to draw the
            // revealed answers. next_question is posted back to the UI thread because it changes
            // views.
            thread_change_ques = new Thread() {
                @Override
                public void run() {
                    try {
                        bool_change = true;
                        // bool_change marks that thread_change_ques has been assigned, for the
                        // clean-up checks. An interrupt ends the 2 s pause early; next_question is
                        // still posted, but does not run once this screen is finishing or gone.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) return;
                            next_question();
                        }
                    });
                }
            };
            thread_change_ques.start();
        }
    }

    //opponent move
    void opp_move() {
        // Only questions 1 to 6 get a move. The call from the final next_question, with the count
        // at 6, schedules nothing, which also keeps the six-element answer array from being
        // indexed at 6.
        if (current_question_count <= 5) {
            Random random = new Random();
            // The delay is 5 to 13 whole seconds: nextInt(9) gives 0 to 8 and 5 is added, so a
            // roll of 2 waits 7 s. Even the longest delay, 13 s, is shorter than the 20 s
            // countdown.
            final int opp_rand_time = random.nextInt(9) + 5;

            // next_question calls this before it loads the new question, so the right option is
            // read from the answer of question current_question_count + 1, the one about to be
            // shown, not from correct_answer_index, which still holds the previous question's.
            int next_answer = Integer.parseInt(new String[]{ans1, ans2, ans3, ans4, ans5, ans6}[current_question_count]);

            // opp_exp comes from the opp_expertise extra, and equals throws NullPointerException
            // if that extra is missing. For "Beginner", a roll of 3 or 4 (2 in 4) copies
            // next_answer. A roll of 1 or 2 takes a uniform pick from 1..4, which can also land
            // on that option. "Advance" and any other label copy it on a roll of 2, 3 or 4 (3 in
            // 4).
            if (opp_exp.equals("Beginner")) {
                // Beginner's overall chance of a right pick is 2/4 from the copy branch plus 2/4 ×
                // 1/4 from the random branch, which is 5/8.
                int probablity_correct = random.nextInt(4) + 1;
                if (probablity_correct <= 2) {
                    opp_choice = random.nextInt(4) + 1;
                } else {
                    opp_choice = next_answer;
                }
            } else if (opp_exp.equals("Advance")) {
                // Advance copies the right option on 3 rolls in 4 and guesses on the fourth, for
                // an overall chance of 3/4 + 1/4 × 1/4 = 13/16.
                int probablity_correct = random.nextInt(4) + 1;
                if (probablity_correct <= 1) {
                    opp_choice = random.nextInt(4) + 1;
                } else {
                    opp_choice = next_answer;
                }
            } else {
                // Any other label takes this branch, including the same words in a different case
                // such as "beginner", and has the same 13/16 chance as Advance.
                int probablity_correct = random.nextInt(4) + 1;
                if (probablity_correct <= 1) {
                    opp_choice = random.nextInt(4) + 1;
                } else {
                    opp_choice = next_answer;
                }
            }

            // The pick is chosen now, on the UI thread. The thread only waits, and the posted
            // runnable reads the opp_choice field at the moment it runs.
            thread_opp_move = new Thread() {
                @Override
                public void run() {
                    try {
                        bool_opp = true;
                        // The delay is converted to milliseconds, for example 7 s becomes 7000 ms.
                        // An interrupt ends this sleep early; the bot's move is still posted, but
                        // is not played once this screen is finishing or gone.
                        Thread.sleep(opp_rand_time * 1000);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) return;
                            // opp_set is set before the pick is scored, so on_player_changer at
                            // the end sees the opponent as answered.
                            opp_set = true;
                            // The runnable compares the pick with correct_answer_index, which by
                            // now holds the shown question's answer, because next_question set it
                            // right after calling opp_move.
                            switch (opp_choice) {
                                case 1:
                                    if (correct_answer_index == 1) {
                                        // A right pick adds 5 to the opponent's score, the same
                                        // step as a right tap by the user.
                                        opp_score = opp_score + 5;
                                        opp_score_txt.setText(opp_score + "");
                                        opp_bar.setProgress(opp_score);
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                                            opp_correct.setOnCompletionListener(release_sound);
                                            opp_correct.setVolume(10, 10);
                                            opp_correct.start();
                                        }
                                        // If the user has already tapped, the right option is
                                        // revealed and the opponent's marker shown at once.
                                        // Otherwise the pick goes into bot_choice and the marker
                                        // stays hidden until the user's tap handler shows it.
                                        if (user_set) {
                                            show_answer();
                                            opp_choice1.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 1;
                                        }
                                    } else {
                                        // A wrong pick scores nothing and changes only the sound
                                        // played. No row turns red for the opponent.
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                                            opp_wrong.setOnCompletionListener(release_sound);
                                            opp_wrong.setVolume(10, 10);
                                            opp_wrong.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice1.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 1;
                                        }
                                    }
                                    break;
                                // Cases 2 to 4 repeat case 1 for their own option index and
                                // marker.
                                case 2:
                                    if (correct_answer_index == 2) {
                                        opp_score = opp_score + 5;
                                        opp_score_txt.setText(opp_score + "");
                                        opp_bar.setProgress(opp_score);
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                                            opp_correct.setOnCompletionListener(release_sound);
                                            opp_correct.setVolume(10, 10);
                                            opp_correct.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice2.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 2;
                                        }
                                    } else {
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                                            opp_wrong.setOnCompletionListener(release_sound);
                                            opp_wrong.setVolume(10, 10);
                                            opp_wrong.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice2.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 2;
                                        }
                                    }
                                    break;
                                case 3:
                                    if (correct_answer_index == 3) {
                                        opp_score = opp_score + 5;
                                        opp_score_txt.setText(opp_score + "");
                                        opp_bar.setProgress(opp_score);
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                                            opp_correct.setOnCompletionListener(release_sound);
                                            opp_correct.setVolume(10, 10);
                                            opp_correct.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice3.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 3;
                                        }
                                    } else {
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                                            opp_wrong.setOnCompletionListener(release_sound);
                                            opp_wrong.setVolume(10, 10);
                                            opp_wrong.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice3.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 3;
                                        }
                                    }
                                    break;
                                case 4:
                                    if (correct_answer_index == 4) {
                                        opp_score = opp_score + 5;
                                        opp_score_txt.setText(opp_score + "");
                                        opp_bar.setProgress(opp_score);
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_correct = MediaPlayer.create(Challenge_Play.this, R.raw.correct_answer);
                                            opp_correct.setOnCompletionListener(release_sound);
                                            opp_correct.setVolume(10, 10);
                                            opp_correct.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice4.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 4;
                                        }
                                    } else {
                                        ParseUser user = ParseUser.getCurrentUser();
                                        if (user.getBoolean("setting_sound")) {
                                            MediaPlayer opp_wrong = MediaPlayer.create(Challenge_Play.this, R.raw.wrong_answer);
                                            opp_wrong.setOnCompletionListener(release_sound);
                                            opp_wrong.setVolume(10, 10);
                                            opp_wrong.start();
                                        }
                                        if (user_set) {
                                            show_answer();
                                            opp_choice4.setImageBitmap(opp_profile_pic);
                                        } else {
                                            bot_choice = 4;
                                        }
                                    }
                                    break;
                            }
                            // Called after every pick, right or wrong. It moves the game on only
                            // if the user has already answered.
                            on_player_changer();
                        }
                    });
                }
            };
            thread_opp_move.start();
        }
    }

    /**
     * Colours the right option of the shown question green and leaves the other rows as they are.
     * A correct_answer_index outside 1 to 4 matches no case and colours nothing. It is called once
     * both players have answered, so both picks and the answer stay visible during the pause.
     */
    private void show_answer() {

        switch (correct_answer_index) {
            case 1:
                choice1.setBackgroundResource(R.drawable.quiz_green_green_layout);
                choice1.setPadding(32, 10, 32, 32);
                break;
            case 2:
                choice2.setBackgroundResource(R.drawable.quiz_green_green_layout);
                choice2.setPadding(32, 10, 32, 32);
                break;
            case 3:
                choice3.setBackgroundResource(R.drawable.quiz_green_green_layout);
                choice3.setPadding(32, 10, 32, 32);
                break;
            case 4:
                choice4.setBackgroundResource(R.drawable.quiz_green_green_layout);
                choice4.setPadding(32, 10, 32, 32);
                break;
        }
    }

    /**
     * Interrupts the bot and hand-off threads, cancels the question timer and stops and releases
     * the music. Each check guards a field that stays null until it is first used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // bool_opp becomes true only inside thread_opp_move's run, after the field was assigned,
        // so the field is not null when read here. A finished thread reports isAlive as false, and
        // then the interrupt is skipped.
        if (bool_opp && thread_opp_move.isAlive())
            thread_opp_move.interrupt();

        // Same guard for the hand-off thread: bool_change is set inside its run, after
        // thread_change_ques was assigned.
        if (bool_change && thread_change_ques.isAlive())
            thread_change_ques.interrupt();

        // bool_timer is set before the first countdown is created. Cancelling a countdown that has
        // already finished has no further effect.
        if (bool_timer)
            waitTimer.cancel();

        // The setting check comes first, and && stops before quiz_music is read when sound is off.
        // quiz_music is only created when that setting was on in onCreate, and is let go here.
        ParseUser user = ParseUser.getCurrentUser();
        if (user.getBoolean("setting_sound") && quiz_music.isPlaying() == true)
            quiz_music.stop();
        // Release comes after stop, because a released player can no longer be stopped. The null
        // check covers the case where sound was off in onCreate and no player was made.
        if (quiz_music != null)
            quiz_music.release();
    }

    /**
     * Adds one answered question to this game's counts; user_answer is true for a right tap. The
     * question is found as current_question_count - 1, so during question 1 the count is 1 and
     * case 0 reads q_reason1 and q_category_1. A right answer raises both the right count and the
     * total of accuracy, of reasoning when the flag is set, and of the question's category.
     * paststat later merges all of these into the user.
     */
    void analytics(boolean user_answer) {

        if (user_answer) {
            total_score_c = total_score_c + 5;
            total_score_month_c = total_score_month_c + 5;

            // Example: three right taps and two wrong ones leave accuracy_score at 3 and
            // accuracy_total at 5.
            accuracy_score = accuracy_score + 1;
            accuracy_total = accuracy_total + 1;

            // Cases 0 to 5 map to questions 1 to 6 and differ only in which numbered fields they
            // read.
            switch (current_question_count - 1) {
                case 0:
                    // A reasoning question counts once in reasoning_score and reasoning_total,
                    // whatever its category.
                    if (q_reason1 == true) {
                        reasoning_score = reasoning_score + 1;
                        reasoning_total = reasoning_total + 1;
                    }

                    // A switch on a String throws NullPointerException when q_category_1 is null,
                    // which is what getStringExtra returns for a missing category1 extra. Matching
                    // is exact and case-sensitive. A value outside these nine labels moves no
                    // category or programming counter.
                    // BASIC and STATEMENT add only to their own counters. Every other
                    // category also adds one to programming_score and programming_total, which
                    // feed the programming percentage in paststat.
                    switch (q_category_1) {
                        case "BASIC":
                            basic_score = basic_score + 1;
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score = syntax_score + 1;
                            syntax_score_total = syntax_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score = string_score + 1;
                            string_score_total = string_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score = statement_score + 1;
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score = operator_score + 1;
                            operator_score_total = operator_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score = list_score + 1;
                            list_score_total = list_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score = function_score + 1;
                            function_score_total = function_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score = variable_score + 1;
                            variable_score_total = variable_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score = exception_score + 1;
                            exception_score_total = exception_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                // Cases 1 to 5 repeat case 0 with the flags and categories of questions 2 to 6.
                case 1:
                    if (q_reason2 == true) {
                        reasoning_score = reasoning_score + 1;
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_2) {
                        case "BASIC":
                            basic_score = basic_score + 1;
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score = syntax_score + 1;
                            syntax_score_total = syntax_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score = string_score + 1;
                            string_score_total = string_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score = statement_score + 1;
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score = operator_score + 1;
                            operator_score_total = operator_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score = list_score + 1;
                            list_score_total = list_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score = function_score + 1;
                            function_score_total = function_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score = variable_score + 1;
                            variable_score_total = variable_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score = exception_score + 1;
                            exception_score_total = exception_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 2:
                    if (q_reason3 == true) {
                        reasoning_score = reasoning_score + 1;
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_3) {
                        case "BASIC":
                            basic_score = basic_score + 1;
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score = syntax_score + 1;
                            syntax_score_total = syntax_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score = string_score + 1;
                            string_score_total = string_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score = statement_score + 1;
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score = operator_score + 1;
                            operator_score_total = operator_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score = list_score + 1;
                            list_score_total = list_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score = function_score + 1;
                            function_score_total = function_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score = variable_score + 1;
                            variable_score_total = variable_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score = exception_score + 1;
                            exception_score_total = exception_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 3:
                    if (q_reason4 == true) {
                        reasoning_score = reasoning_score + 1;
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_4) {
                        case "BASIC":
                            basic_score = basic_score + 1;
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score = syntax_score + 1;
                            syntax_score_total = syntax_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score = string_score + 1;
                            string_score_total = string_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score = statement_score + 1;
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score = operator_score + 1;
                            operator_score_total = operator_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score = list_score + 1;
                            list_score_total = list_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score = function_score + 1;
                            function_score_total = function_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score = variable_score + 1;
                            variable_score_total = variable_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score = exception_score + 1;
                            exception_score_total = exception_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 4:
                    if (q_reason5 == true) {
                        reasoning_score = reasoning_score + 1;
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_5) {
                        case "BASIC":
                            basic_score = basic_score + 1;
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score = syntax_score + 1;
                            syntax_score_total = syntax_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score = string_score + 1;
                            string_score_total = string_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score = statement_score + 1;
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score = operator_score + 1;
                            operator_score_total = operator_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score = list_score + 1;
                            list_score_total = list_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score = function_score + 1;
                            function_score_total = function_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score = variable_score + 1;
                            variable_score_total = variable_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score = exception_score + 1;
                            exception_score_total = exception_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 5:
                    if (q_reason6 == true) {
                        reasoning_score = reasoning_score + 1;
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_6) {
                        case "BASIC":
                            basic_score = basic_score + 1;
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score = syntax_score + 1;
                            syntax_score_total = syntax_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score = string_score + 1;
                            string_score_total = string_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score = statement_score + 1;
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score = operator_score + 1;
                            operator_score_total = operator_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score = list_score + 1;
                            list_score_total = list_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score = function_score + 1;
                            function_score_total = function_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score = variable_score + 1;
                            variable_score_total = variable_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score = exception_score + 1;
                            exception_score_total = exception_score_total + 1;
                            programming_score = programming_score + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
            }
            c_score = c_score + 5;
            total_score_month_c = total_score_month_c + 5;
        } else {
            // A wrong answer adds to accuracy_total, to reasoning_total for a reasoning question
            // and to the category and programming totals, without raising any of their scores.
            accuracy_total = accuracy_total + 1;

            // The same question lookup as in the right-answer branch, but only totals are raised.
            // Example: a wrong tap on a SYNTAX question adds 1 to syntax_score_total and to
            // programming_total, which lowers both ratios.
            switch (current_question_count - 1) {
                case 0:
                    if (q_reason1 == true) {
                        reasoning_total = reasoning_total + 1;
                    }
                    // The same label matching as in the right-answer branch applies here: a null
                    // category throws, and an unknown label changes no total.
                    switch (q_category_1) {
                        case "BASIC":
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score_total = syntax_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score_total = string_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score_total = operator_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score_total = list_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score_total = function_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score_total = variable_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score_total = exception_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 1:
                    if (q_reason2 == true) {
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_2) {
                        case "BASIC":
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score_total = syntax_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score_total = string_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score_total = operator_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score_total = list_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score_total = function_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score_total = variable_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score_total = exception_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 2:
                    if (q_reason3 == true) {
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_3) {
                        case "BASIC":
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score_total = syntax_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score_total = string_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score_total = operator_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score_total = list_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score_total = function_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score_total = variable_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score_total = exception_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 3:
                    if (q_reason4 == true) {
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_4) {
                        case "BASIC":
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score_total = syntax_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score_total = string_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score_total = operator_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score_total = list_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score_total = function_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score_total = variable_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score_total = exception_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 4:
                    if (q_reason5 == true) {
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_5) {
                        case "BASIC":
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score_total = syntax_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score_total = string_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score_total = operator_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score_total = list_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score_total = function_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score_total = variable_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score_total = exception_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
                case 5:
                    if (q_reason6 == true) {
                        reasoning_total = reasoning_total + 1;
                    }
                    switch (q_category_6) {
                        case "BASIC":
                            basic_score_total = basic_score_total + 1;
                            break;
                        case "SYNTAX":
                            syntax_score_total = syntax_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STRING":
                            string_score_total = string_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "STATEMENT":
                            statement_score_total = statement_score_total + 1;
                            break;
                        case "OPERATOR":
                            operator_score_total = operator_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "LIST":
                            list_score_total = list_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "FUNCTION":
                            function_score_total = function_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "VARIABLE":
                            variable_score_total = variable_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                        case "EXCEPTION":
                            exception_score_total = exception_score_total + 1;
                            programming_total = programming_total + 1;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Merges this game's counts into the current ParseUser and works out what changed. It reads
     * each stored ratio as a percentage, records the result and adds user_score to the point
     * fields, adds every counter to its stored field and saves in the background. It then reads
     * the ratios again from the same in-memory user to compute the three diffs and the strength
     * text. Each call adds the game's counts again, so it must run once per game.
     */
    void paststat() {
        ParseUser user = ParseUser.getCurrentUser();

        // Percentages are right × 100 / total in float arithmetic, so 30 of 40 gives 75.0. Float
        // division by zero does not throw: 0 of 0 gives NaN.
        float pst_accuracy_per = ((float) (user.getInt("accuracy_correct")) * 100) / ((float) (user.getInt("accuracy_total")));
        float pst_reasoning_per = ((float) (user.getInt("reasoning_correct")) * 100) / ((float) (user.getInt("reasoning_total")));
        float pst_programming_per = ((float) (user.getInt("programming_correct")) * 100) / ((float) (user.getInt("programming_total")));
        float pst_stat_basic_per = ((float) (user.getInt("stat_basic_score")) * 100) / ((float) (user.getInt("stat_basic_total")));
        float pst_stat_syntax_per = ((float) (user.getInt("stat_syntax_score")) * 100) / ((float) (user.getInt("stat_syntax_total")));
        float pst_stat_string_per = ((float) (user.getInt("stat_string_score")) * 100) / ((float) (user.getInt("stat_string_total")));
        float pst_stat_statement_per = ((float) (user.getInt("stat_statement_score")) * 100) / ((float) (user.getInt("stat_statement_total")));
        float pst_stat_operator_per = ((float) (user.getInt("stat_operator_score")) * 100) / ((float) (user.getInt("stat_operator_total")));
        float pst_stat_list_per = ((float) (user.getInt("stat_list_score")) * 100) / ((float) (user.getInt("stat_list_total")));
        float pst_stat_function_per = ((float) (user.getInt("stat_function_score")) * 100) / ((float) (user.getInt("stat_function_total")));
        float pst_stat_variable_per = ((float) (user.getInt("stat_variable_score")) * 100) / ((float) (user.getInt("stat_variable_total")));
        float pst_stat_exception_per = ((float) (user.getInt("stat_exception_score")) * 100) / ((float) (user.getInt("stat_exception_total")));

        // The three branches cover every ordering of the two scores, so user_won_status is set on
        // every path. For example, 20 against 15 is WON and 15 against 15 is TIE.
        if (user_score > opp_score) {
            user_won_status = "WON";
            int championship_won = user.getInt("championship_won");
            int total_win = user.getInt("total_wins");
            int total_match = user.getInt("total_match");
            // These locals shadow the fields with the same names, so the sums below take the
            // stored user values plus user_score, and the fields are neither read nor changed
            // here.
            int total_score_c = user.getInt("total_score_c");
            int total_score_month_c = user.getInt("total_score_month_c");
            int pal_points = user.getInt("my_points");

            // A win raises championship_won, total_wins and total_match by one each. user_score is
            // added to the three point fields, so 120 stored points and a score of 20 become 140.
            user.put("championship_won", championship_won + 1);
            user.put("total_wins", total_win + 1);
            user.put("total_match", total_match + 1);
            user.put("total_score_c", user_score + total_score_c);
            user.put("total_score_month_c", user_score + total_score_month_c);
            user.put("my_points", user_score + pal_points);
        } else if (user_score < opp_score) {
            user_won_status = "LOST";
            int total_loss = user.getInt("total_loss");
            int total_match = user.getInt("total_match");
            int total_score_c = user.getInt("total_score_c");
            int total_score_month_c = user.getInt("total_score_month_c");
            int pal_points = user.getInt("my_points");

            // A loss raises total_loss and total_match by one each, and points are added the same
            // way as for a win.
            user.put("total_loss", total_loss + 1);
            user.put("total_match", total_match + 1);
            user.put("total_score_c", user_score + total_score_c);
            user.put("total_score_month_c", user_score + total_score_month_c);
            user.put("my_points", user_score + pal_points);
        } else if (user_score == opp_score) {
            // A tie adds points but changes neither total_match nor any win or loss count.
            user_won_status = "TIE";
            int total_score_c = user.getInt("total_score_c");
            int total_score_month_c = user.getInt("total_score_month_c");
            int pal_points = user.getInt("my_points");

            user.put("total_score_c", user_score + total_score_c);
            user.put("total_score_month_c", user_score + total_score_month_c);
            user.put("my_points", user_score + pal_points);
        }

        // Each stored counter is raised by this game's matching count. For example, stored
        // accuracy of 30 of 40 plus a game of 4 of 6 becomes 34 of 46.
        user.put("accuracy_correct", user.getInt("accuracy_correct") + accuracy_score);
        user.put("accuracy_total", user.getInt("accuracy_total") + accuracy_total);
        user.put("reasoning_correct", user.getInt("reasoning_correct") + reasoning_score);
        user.put("reasoning_total", user.getInt("reasoning_total") + reasoning_total);
        user.put("programming_correct", user.getInt("programming_correct") + programming_score);
        user.put("programming_total", user.getInt("programming_total") + programming_total);
        user.put("stat_basic_score", user.getInt("stat_basic_score") + basic_score);
        user.put("stat_basic_total", user.getInt("stat_basic_total") + basic_score_total);
        user.put("stat_syntax_score", user.getInt("stat_syntax_score") + syntax_score);
        user.put("stat_syntax_total", user.getInt("stat_syntax_total") + syntax_score_total);
        user.put("stat_string_score", user.getInt("stat_string_score") + string_score);
        user.put("stat_string_total", user.getInt("stat_string_total") + string_score_total);
        user.put("stat_statement_score", user.getInt("stat_statement_score") + statement_score);
        user.put("stat_statement_total", user.getInt("stat_statement_total") + statement_score_total);
        user.put("stat_operator_score", user.getInt("stat_operator_score") + operator_score);
        user.put("stat_operator_total", user.getInt("stat_operator_total") + operator_score_total);
        user.put("stat_list_score", user.getInt("stat_list_score") + list_score);
        user.put("stat_list_total", user.getInt("stat_list_total") + list_score_total);
        user.put("stat_function_score", user.getInt("stat_function_score") + function_score);
        user.put("stat_function_total", user.getInt("stat_function_total") + function_score_total);
        user.put("stat_variable_score", user.getInt("stat_variable_score") + variable_score);
        user.put("stat_variable_total", user.getInt("stat_variable_total") + variable_score_total);
        user.put("stat_exception_score", user.getInt("stat_exception_score") + exception_score);
        user.put("stat_exception_total", user.getInt("stat_exception_total") + exception_score_total);
        // saveInBackground returns at once. The reads below use the values just put on this same
        // object, so they do not wait for the save to finish.
        user.saveInBackground();

        // Continuing the example, the new accuracy is 34 × 100 / 46 ≈ 73.91, so accuracy_diff
        // becomes about 73.91 - 75.0 = -1.09.
        float new_accuracy_per = ((float) (user.getInt("accuracy_correct")) * 100) / ((float) (user.getInt("accuracy_total")));
        float new_reasoning_per = ((float) (user.getInt("reasoning_correct")) * 100) / ((float) (user.getInt("reasoning_total")));
        float new_programming_per = ((float) (user.getInt("programming_correct")) * 100) / ((float) (user.getInt("programming_total")));
        float new_stat_basic_per = ((float) (user.getInt("stat_basic_score")) * 100) / ((float) (user.getInt("stat_basic_total")));
        float new_stat_syntax_per = ((float) (user.getInt("stat_syntax_score")) * 100) / ((float) (user.getInt("stat_syntax_total")));
        float new_stat_string_per = ((float) (user.getInt("stat_string_score")) * 100) / ((float) (user.getInt("stat_string_total")));
        float new_stat_statement_per = ((float) (user.getInt("stat_statement_score")) * 100) / ((float) (user.getInt("stat_statement_total")));
        float new_stat_operator_per = ((float) (user.getInt("stat_operator_score")) * 100) / ((float) (user.getInt("stat_operator_total")));
        float new_stat_list_per = ((float) (user.getInt("stat_list_score")) * 100) / ((float) (user.getInt("stat_list_total")));
        float new_stat_function_per = ((float) (user.getInt("stat_function_score")) * 100) / ((float) (user.getInt("stat_function_total")));
        float new_stat_variable_per = ((float) (user.getInt("stat_variable_score")) * 100) / ((float) (user.getInt("stat_variable_total")));
        float new_stat_exception_per = ((float) (user.getInt("stat_exception_score")) * 100) / ((float) (user.getInt("stat_exception_total")));

        accuracy_diff = new_accuracy_per - pst_accuracy_per;
        reasoning_diff = new_reasoning_per - pst_reasoning_per;
        programming_diff = new_programming_per - pst_programming_per;

        // A category joins strength only when its percentage strictly rose. Any comparison with
        // NaN is false, so a category whose stored score and total were both 0 before the game
        // never joins. Example: rises in BASIC and STRING give "- C BASICS - STRING -".
        if (new_stat_basic_per > pst_stat_basic_per) {
            strength = strength + " C BASICS -";
        }
        if (new_stat_syntax_per > pst_stat_syntax_per) {
            strength = strength + " SYNTAX -";
        }
        if (new_stat_string_per > pst_stat_string_per) {
            strength = strength + " STRING -";
        }
        if (new_stat_statement_per > pst_stat_statement_per) {
            strength = strength + " CONTROL FLOW -";
        }
        if (new_stat_operator_per > pst_stat_operator_per) {
            strength = strength + " OPERATOR -";
        }
        if (new_stat_list_per > pst_stat_list_per) {
            strength = strength + " ARRAY -";
        }
        if (new_stat_function_per > pst_stat_function_per) {
            strength = strength + " FUNCTION -";
        }
        if (new_stat_variable_per > pst_stat_variable_per) {
            strength = strength + " VARIABLES -";
        }
        if (new_stat_exception_per > pst_stat_exception_per) {
            strength = strength + " POP -";
        }
    }

    /**
     * Handles the action bar's home item by stopping everything this screen has running and
     * finishing it; other items go to the default handling. onDestroy runs afterwards, repeats the
     * timer and thread checks and releases the music.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                if (bool_opp && thread_opp_move.isAlive())
                    thread_opp_move.interrupt();

                if (bool_change && thread_change_ques.isAlive())
                    thread_change_ques.interrupt();

                // thread_game_over stays null until the game ends, so it is tested directly rather
                // than through a flag. Interrupting it cuts the 2 s wait short, and its runnable
                // then sees isFinishing and opens no result screen.
                if (thread_game_over != null && thread_game_over.isAlive()) {
                    thread_game_over.interrupt();
                }

                if (bool_timer)
                    waitTimer.cancel();

                ParseUser user = ParseUser.getCurrentUser();
                // Stopping here silences the theme at once, and releasing the player is left to
                // onDestroy.
                if (user.getBoolean("setting_sound") && quiz_music.isPlaying() == true)
                    quiz_music.stop();

                // finish leads to onDestroy, whose cancels and interrupts then find nothing left
                // running.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
