/*
 * Sets up a quiz challenge against one other user. It picks a random opponent among the other
 * users with a finished profile, shows both players on cards, downloads their pictures and flags,
 * draws six different question numbers and fetches those questions, then hands everything to
 * Challenge_Play. Control runs as one chain of nested Parse callbacks started from onCreate: count
 * users, fetch one opponent at a random skip, download the opponent's picture and flag, reload the
 * current user and download their picture and flag, then fetch questions one to six in order. Each
 * step stores its results in the activity's fields, and the last question callback reads them all
 * to fill the intent extras. A missing opponent shows its own dialog back to MainActivity, and the
 * other failing steps end in search_failed, which does the same. The optional start sound in mp is
 * stopped before Challenge_Play opens and released in onDestroy.
 */
package com.belvetra.learnc.challenge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.parse.CountCallback;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvetra.learnc.MainActivity;
import com.belvetra.learnc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

/**
 * Screen that matches the current user with an opponent and gathers six questions before the play
 * screen starts. All of its work starts in onCreate and continues in nested callbacks. The public
 * fields are the hand-off store between those callbacks: each is written when its answer arrives
 * and all are read together when the intent is built.
 */
public class Challenge_MainActivity extends Activity
{
    /**
     * object_count holds the count of users the opponent query can find, and random1 is the skip
     * offset used to pick the opponent.
     */
    private int object_count = 0, random1 = 0, random2 = 0, random3 = 0;

    /**
     * Six groups of question data, one group per drawn question: the text, four options, the
     * answer as a string, the category and the program. Group n is written only in the callback of
     * question fetch n. It is sent under the keys questionN, opN_1 to opN_4, answerN, categoryN
     * and programN, so the extra keys and these field names differ.
     */
    public String
            question1,op1_1,op1_2,op1_3,op1_4,ans1,q_category_1,q_program_1,
            question2,op2_1,op2_2,op2_3,op2_4,ans2,q_category_2,q_program_2,
            question3,op3_1,op3_2,op3_3,op3_4,ans3,q_category_3,q_program_3,
            question4,op4_1,op4_2,op4_3,op4_4,ans4,q_category_4,q_program_4,
            question5,op5_1,op5_2,op5_3,op5_4,ans5,q_category_5,q_program_5,
            question6,op6_1,op6_2,op6_3,op6_4,ans6,q_category_6,q_program_6;

    /**
     * quiz_tnl_name is the table the six question queries read from. It is set in onCreate only
     * when challenge_name equals C. user_exp is the current user's level label, computed in the
     * opponent callback and later sent as user_expertise.
     */
    private String quiz_tnl_name,user_exp;
    /**
     * challenge_name, limit and quiz_limit are copied from the starting intent in onCreate, and
     * challenge_name is passed on to Challenge_Play unchanged. opp_full_name and opp_exp describe
     * the chosen opponent and are set before the cards become visible.
     */
    public String challenge_name,limit,opp_full_name,opp_exp;
    /**
     * quiz_limit is the size of the range the question numbers are drawn from, kept as text and
     * parsed again on each draw. It must parse as an int above zero for nextInt to accept it.
     * opp_country is the opponent's country name, shown on the card and sent as opp_country.
     */
    public String quiz_limit,opp_country;

    /**
     * Per-question flags read with getBoolean from the reasoning and alignment columns. A missing
     * column reads as false. They are sent as the boolean extras reasonN and alignmentN.
     */
    public boolean
            q_reason1,q_alignment_1,
            q_reason2,q_alignment_2,
            q_reason3,q_alignment_3,
            q_reason4,q_alignment_4,
            q_reason5,q_alignment_5,
            q_reason6,q_alignment_6;

    /**
     * The six drawn question numbers. Each lies in 0 to quiz_limit minus one, and once the draw
     * loops end no two are equal.
     */
    public int random_question1, random_question2, random_question3,
            random_question4, random_question5, random_question6;

    /**
     * Decoded pictures kept for the hand-off. Both profile pictures go into the intent as
     * Parcelable extras, while opp_flag is only shown on the card. The current user's flag is a
     * local in its own callback and is not kept.
     */
    public Bitmap btmp_user_profile, opp_profile_pic, opp_flag;
    
    /**
     * Start sound. It is created only when the user's setting_sound is on, so it stays null
     * otherwise. Each use below is guarded either by that same setting or by a null check.
     */
    private MediaPlayer mp;

    /**
     * Prepares the window and the orientation, plays the optional sound, hides both cards, reads
     * the intent extras and starts the count query. Everything after that happens in callbacks, so
     * onCreate returns while the search is still running and the screen stays on its loading
     * layout until an opponent arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base call must come first; the window and layout changes below need the activity
        // created.
        super.onCreate(savedInstanceState);

        // Leave fullscreen mode so the status bar is shown.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ANDing with the complement clears only the fullscreen bit and keeps every other window
        // flag as it was. The changed params take effect only when they are passed back through
        // setAttributes on the next line.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        //lock the orientation: landscape on screens of 6.5 inches or more,
        //portrait on smaller ones
        //===========DEVICE TYPE CHECK=====================================
        DisplayMetrics metrics = new DisplayMetrics();
        // metrics receives the screen size in pixels and the density in pixels per inch along each
        // axis. Dividing pixels by dpi, as below, gives the size in inches.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Int pixels divided by a float dpi is float division. Example: 1080 by 1920 pixels at 440
        // dpi on both axes gives x about 2.45 and y about 4.36. The diagonal is then about 5.0
        // inches, so that screen is locked to portrait.
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);

        // The test is inclusive: a diagonal of exactly 6.5 inches already counts as large and gets
        // landscape.
        if (diagonalInches>=6.5){
            //6.5inch device or bigger
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            //smaller device
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The layout holds the two player cards and the loading area. Its views are looked up
        // below, so it must be set before any findViewById call.
        setContentView(R.layout.activity_challenge__main);

        // A missing setting_sound value reads as false through getBoolean, so the sound is off
        // unless the user turned it on. The same test is repeated before mp.stop, which keeps the
        // stop call paired with the create call.
        ParseUser user_setting = ParseUser.getCurrentUser();
        if(user_setting.getBoolean("setting_sound")){
        // MediaPlayer.create returns a prepared player, so start can follow at once with no
        // separate prepare step.
        mp = MediaPlayer.create(Challenge_MainActivity.this, R.raw.challenge_start);
        mp.start();
        }

        // These views are final because the anonymous callbacks below, which run after onCreate
        // has returned, write into them.
        final TextView user_full_name = (TextView) findViewById(R.id.user_name);
        final TextView user_expertise = (TextView) findViewById(R.id.expertise);
        final TextView user_country_name = (TextView) findViewById(R.id.country_name);
        final CircleImageView user_country = (CircleImageView) findViewById(R.id.user_country);
        final CircleImageView user_profile_pic = (CircleImageView) findViewById(R.id.user_profile_pic);

        // Opponent card views. They stay empty until the opponent row arrives, then get text at
        // once and pictures as each download ends.
        final TextView opp_full_nametxt = (TextView) findViewById(R.id.opp_username);
        final TextView opp_expertisetxt = (TextView) findViewById(R.id.opp_expertise);
        final TextView opp_country_nametxt = (TextView) findViewById(R.id.opp_country_name);
        final CircleImageView opp_countryimg = (CircleImageView) findViewById(R.id.opp_country_img);
        final CircleImageView  opp_profile_picimg= (CircleImageView) findViewById(R.id.opp_profile_pic);

        final LinearLayout user_layout = (LinearLayout) findViewById(R.id.user_layout);
        final LinearLayout opp_layout = (LinearLayout) findViewById(R.id.opp_layout);
        LinearLayout layout = (LinearLayout) findViewById(R.id.loading_layout);


        // Both cards stay hidden while the search runs. They become visible, each with a slide-in
        // animation, only at the end of the opponent callback, so a failed search never shows an
        // empty card.
        user_layout.setVisibility(View.INVISIBLE);
        opp_layout.setVisibility(View.INVISIBLE);

        //FETCH CHALLENGE_NAME FROM LAST ACTIVITY
        Intent i = getIntent();
        // challenge_name is dereferenced right away by equals, so the starting intent has to
        // supply it.
        challenge_name = i.getStringExtra("challenge_name");
        limit = i.getStringExtra("limit");
        quiz_limit = i.getStringExtra("quiz_limit");
        // C is the only name mapped to a question table here. Every question query reads
        // quiz_tnl_name, so the table chosen here decides where all six questions come from.
        if (challenge_name.equals("C")) {
            quiz_tnl_name="Challenge_C";
        }

        // One generator serves both the opponent skip and the six question draws. It is final so
        // the callbacks can reach it.
        final Random generator = new Random();

        ParseQuery<ParseObject> query = ParseQuery.getQuery("_User");
        // Counting the users the opponent query below can find gives the bound for a random skip
        // offset into them. As on the leaderboard, only users who finished their profile (picture
        // and flag) count.
        query.whereNotEqualTo("full_name", ParseUser.getCurrentUser().getString("full_name"));
        query.whereEqualTo("profile_complete", true);
        // countInBackground returns at once, and the rest of the search continues in done. The
        // count must finish first because its result is the bound for the random skip.
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, ParseException e) {
                // Only a successful count goes on to look for an opponent. A failed count goes
                // straight to search_failed in the else branch, and no opponent query is made.
                if(e==null) {
                    // Example: with 12 matching users, nextInt(12) gives random1 from 0 to 11.
                    // Skipping at most 11 rows leaves at least one row for getFirst to return.
                    object_count = count;
                    // nextInt needs a bound above zero. With nobody to find, the skip is 0 and the
                    // query below returns no object.
                    random1 = generator.nextInt(Math.max(object_count, 1));

                    //QUERY TO FETCH OPP FROM DATA-BASE
                    ParseQuery<ParseObject> query = ParseQuery.getQuery("_User");
                    // These filters must stay the same as the count query's. The skip is drawn
                    // from that count, so it can only land on a user if both queries see the same
                    // set of rows.
                    query.whereNotEqualTo("full_name", ParseUser.getCurrentUser().getString("full_name"));
                    query.whereEqualTo("profile_complete", true);
                    // The query below matches the counted users, so the skip always lands on one
                    // of them. Only when there is none does getFirstInBackground return no object,
                    // which takes the "No online user" branch.
                    query.setSkip(random1);
                    // With the limit at one, the query returns just the single row after the skip.
                    query.setLimit(1);
                    // getFirstInBackground hands back the first row of the result. When no row
                    // matches, object is null.
                    query.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(final ParseObject object, ParseException e) {
                            // e is not read here, so an empty result and a failed query both end
                            // up in this branch with the same no-user message.
                            if (object == null) {
                                // The dialog does not leave the screen by itself. Only its confirm
                                // button sends the user back to MainActivity.
                                new SweetAlertDialog(Challenge_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("No online user available, for challenge.")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                //NEXT ACTIVITY INTENT
                                                Intent intent = new Intent(Challenge_MainActivity.this, MainActivity.class);
                                                // With CLEAR_TOP, activities above MainActivity in
                                                // the task are closed and MainActivity comes to the
                                                // front.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                // Finishing here removes the challenge screen so
                                                // Back does not return to the failed search.
                                                Challenge_MainActivity.this.finish();
                                            }
                                        })
                                        .show();
                            } else {
                                // Name and country come straight from the chosen row and are shown
                                // on the opponent card below.
                                opp_full_name = object.getString("full_name");
                                opp_country = object.getString("country");
                                // getInt gives 0 for a missing total_score_c, so an opponent with
                                // no score counts as a Beginner.
                                int opp_score = object.getInt("total_score_c");
                                // The thresholds are the same as for the current user below.
                                // Example: 999 gives Beginner, 1000 and 6999 give Advance, and
                                // 7000 gives Expert.
                                if (opp_score < 1000) {
                                    opp_exp = "Beginner";
                                } else if (opp_score < 7000) {
                                    opp_exp = "Advance";
                                } else {
                                    opp_exp = "Expert";
                                }

                                // F E T C H I N G  Opp DP and Flag :
                                ParseFile fileObject = (ParseFile) object.get("profile_pic");
                                // The download chain runs in a fixed order: opponent picture,
                                // opponent flag, current user reload, user picture, user flag,
                                // then the questions. A failed step logs, ends the chain and
                                // tells the user (search_failed).
                                fileObject.getDataInBackground(new GetDataCallback() {
                                    // Each link of the download chain starts the next only inside
                                    // its own success branch. A later step therefore never runs
                                    // after an earlier one failed.
                                    @Override
                                    public void done(byte[] data, ParseException e) {
                                        if (e == null) {
                                            // decodeByteArray reads the whole downloaded array.
                                            // The bitmap is kept in a field for the intent and
                                            // shown on the card at once.
                                            opp_profile_pic = BitmapFactory.decodeByteArray(data, 0, data.length);
                                            opp_profile_picimg.setImageBitmap(opp_profile_pic);
                                            // object here is still the opponent row, captured from
                                            // the enclosing callback, so this flag is the
                                            // opponent's.
                                            ParseFile fileObject = (ParseFile) object.get("country_pic");
                                            fileObject.getDataInBackground(new GetDataCallback() {
                                                @Override
                                                public void done(byte[] data, ParseException e) {
                                                    if (e == null) {
                                                        // The flag bitmap is stored in opp_flag and shown,
                                                        // but it is not put into the intent later.
                                                        opp_flag = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                        opp_countryimg.setImageBitmap(opp_flag);
                                                        // The cached current user only supplies the object
                                                        // id that keys the reload below.
                                                        ParseUser currentUser = ParseUser.getCurrentUser();
                                                        String user_oj_id = currentUser.getObjectId();
                                                        // A new _User query is built for the reload,
                                                        // separate from the opponent query above.
                                                        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("_User");
                                                        // The current user is fetched again by object id so
                                                        // that its profile_pic and country_pic files are
                                                        // read from the server. A failed fetch ends the search
                                                        // with a message, as a failed download does.
                                                        query.getInBackground(user_oj_id, new GetCallback<ParseObject>() {
                                                            // The reload's done runs only after both opponent
                                                            // downloads have succeeded.
                                                            @Override
                                                            public void done(final ParseObject object, ParseException e) {
                                                                if (e != null) {
                                                                    search_failed();
                                                                    return;
                                                                }
                                                                // F E T C H I N G  Users DP and Flag :
                                                                ParseFile fileObject = (ParseFile) object.get("profile_pic");
                                                                fileObject.getDataInBackground(new GetDataCallback() {
                                                                    @Override
                                                                    public void done(byte[] data, ParseException e) {
                                                                        // On success the user's own picture is decoded and
                                                                        // shown, and then the user's flag download starts.
                                                                        if (e == null) {
                                                                            // btmp_user_profile is sent to Challenge_Play as
                                                                            // user_profile_pic, so it must be set before the
                                                                            // question fetches end.
                                                                            btmp_user_profile = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                                            user_profile_pic.setImageBitmap(btmp_user_profile);
                                                                            // country_pic is read from the reloaded user row,
                                                                            // the same object that supplied profile_pic.
                                                                            ParseFile flag_obj = (ParseFile) object.get("country_pic");
                                                                            flag_obj.getDataInBackground(new GetDataCallback() {
                                                                                @Override
                                                                                public void done(byte[] data, ParseException e) {
                                                                                    // Success here ends the picture downloads and moves
                                                                                    // on to picking the questions.
                                                                                    if (e == null) {
                                                                                        // The user's flag is kept only in this local and
                                                                                        // shown on the card; it is not sent on.
                                                                                        Bitmap flag = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                                                        user_country.setImageBitmap(flag);

                                                                                        //D E C I D I N G  6  Q U E S T I O N S  ALLOCATION  R A N D O M L Y :
                                                                                        random_question1 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        // Each draw repeats until it differs from every
                                                                                        // earlier one, so the six numbers end up distinct.
                                                                                        // Example with quiz_limit 20: a first draw of 7 and
                                                                                        // a second draw of 7 make this loop draw again, say
                                                                                        // 13. The loops can only finish when quiz_limit
                                                                                        // allows at least six different values.
                                                                                        random_question2 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        // Only question 1 needs checking here. Each later
                                                                                        // loop compares against all numbers drawn before it.
                                                                                        while (random_question1 == random_question2) {
                                                                                            random_question2 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        }
                                                                                        random_question3 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        // The third number must differ from both earlier
                                                                                        // ones; either match forces another draw.
                                                                                        while (random_question1 == random_question3 || random_question2 == random_question3) {
                                                                                            random_question3 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        }
                                                                                        random_question4 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        // The fourth draw is checked against the three
                                                                                        // before it.
                                                                                        while (random_question4 == random_question3 || random_question4 == random_question2 || random_question4 == random_question1) {
                                                                                            random_question4 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        }

                                                                                        random_question5 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        // The fifth draw is checked against the four before
                                                                                        // it.
                                                                                        while (random_question5 == random_question4 || random_question5 == random_question3 || random_question5 == random_question2 || random_question5 == random_question1) {
                                                                                            random_question5 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        }
                                                                                        random_question6 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        // The sixth draw is checked against all five earlier
                                                                                        // numbers, which completes the set of distinct
                                                                                        // questions.
                                                                                        while (random_question6 == random_question5 || random_question6 == random_question4 || random_question6 == random_question3 || random_question6 == random_question2 || random_question6 == random_question1) {
                                                                                            random_question6 = generator.nextInt(Integer.parseInt(quiz_limit));
                                                                                        }


                                                                                        //FETCHING EVERYTHING FOR QUESTION 1 :
                                                                                        ParseQuery<ParseObject> quiz_query1 = ParseQuery.getQuery(quiz_tnl_name);
                                                                                        // question_no is matched as text, so drawn number 7
                                                                                        // looks for the string 7. The table's question_no
                                                                                        // values must be those strings for a row to match.
                                                                                        quiz_query1.whereEqualTo("question_no", Integer.toString(random_question1));
                                                                                        // Questions are fetched strictly one after another.
                                                                                        // Each callback starts the next fetch, and only the
                                                                                        // sixth callback launches Challenge_Play. If any
                                                                                        // fetch returns nothing, the chain stops with a log
                                                                                        // line and search_failed's message.
                                                                                        quiz_query1.getFirstInBackground(new GetCallback<ParseObject>() {
                                                                                            // Questions are fetched one at a time in a fixed
                                                                                            // order, so the fields for question 1 are set before
                                                                                            // question 2 is requested.
                                                                                            @Override
                                                                                            public void done(ParseObject object, ParseException e) {
                                                                                                // Only a null object stops the chain. e is not read,
                                                                                                // so a failed query and a number with no matching
                                                                                                // row both end in search_failed.
                                                                                                if (object == null) {
                                                                                                    Log.d("Quiz", "First Question Fetch Failed");
                                                                                                    search_failed();
                                                                                                } else {
                                                                                                    // answer_index is read as a string and passed on
                                                                                                    // unchanged as answer1; no check is made on its
                                                                                                    // value here.
                                                                                                    question1 = object.getString("question");
                                                                                                    op1_1 = object.getString("option1");
                                                                                                    op1_2 = object.getString("option2");
                                                                                                    op1_3 = object.getString("option3");
                                                                                                    op1_4 = object.getString("option4");
                                                                                                    ans1 = object.getString("answer_index");
                                                                                                    // reasoning and alignment are booleans; a missing
                                                                                                    // value reads as false.
                                                                                                    q_reason1 = object.getBoolean("reasoning");
                                                                                                    q_category_1 = object.getString("category");
                                                                                                    q_alignment_1 = object.getBoolean("alignment");
                                                                                                    q_program_1 = object.getString("program");

                                                                                                    //FETCHING EVERYTHING FOR QUESTION 2 :
                                                                                                    ParseQuery<ParseObject> quiz_query2 = ParseQuery.getQuery(quiz_tnl_name);
                                                                                                    // The second query uses the same table as the first
                                                                                                    // and only a different drawn number.
                                                                                                    quiz_query2.whereEqualTo("question_no", Integer.toString(random_question2));
                                                                                                    // This fetch is made only after question 1 has been
                                                                                                    // stored, which keeps the six questions in draw
                                                                                                    // order.
                                                                                                    quiz_query2.getFirstInBackground(new GetCallback<ParseObject>() {
                                                                                                        @Override
                                                                                                        public void done(ParseObject object, ParseException e) {
                                                                                                            // If this fetch fails, the first question's fields
                                                                                                            // stay set but are never sent, because search_failed
                                                                                                            // leads back to MainActivity.
                                                                                                            if (object == null) {
                                                                                                                Log.d("Quiz", "Second Question Fetch Failed");
                                                                                                                search_failed();
                                                                                                            } else {
                                                                                                                question2 = object.getString("question");
                                                                                                                op2_1 = object.getString("option1");
                                                                                                                op2_2 = object.getString("option2");
                                                                                                                op2_3 = object.getString("option3");
                                                                                                                op2_4 = object.getString("option4");
                                                                                                                ans2 = object.getString("answer_index");
                                                                                                                q_reason2 = object.getBoolean("reasoning");
                                                                                                                q_category_2 = object.getString("category");
                                                                                                                q_alignment_2 = object.getBoolean("alignment");
                                                                                                                q_program_2 = object.getString("program");
                                                                                                                //FETCHING EVERYTHING FOR QUESTION 3 :
                                                                                                                ParseQuery<ParseObject> quiz_query3 = ParseQuery.getQuery(quiz_tnl_name);
                                                                                                                // The third number was drawn to differ from the
                                                                                                                // first two, so this fetch asks for a different row.
                                                                                                                quiz_query3.whereEqualTo("question_no", Integer.toString(random_question3));
                                                                                                                quiz_query3.getFirstInBackground(new GetCallback<ParseObject>() {
                                                                                                                    @Override
                                                                                                                    public void done(ParseObject object,ParseException e) {
                                                                                                                        // As with the earlier fetches, a null object stops
                                                                                                                        // the chain here.
                                                                                                                        if (object == null) {
                                                                                                                            Log.d("Quiz", "Third Question Fetch Failed");
                                                                                                                            search_failed();
                                                                                                                        } else {
                                                                                                                            question3 = object.getString("question");
                                                                                                                            op3_1 = object.getString("option1");
                                                                                                                            op3_2 = object.getString("option2");
                                                                                                                            op3_3 = object.getString("option3");
                                                                                                                            op3_4 = object.getString("option4");
                                                                                                                            ans3 = object.getString("answer_index");
                                                                                                                            q_reason3 = object.getBoolean("reasoning");
                                                                                                                            q_category_3 = object.getString("category");
                                                                                                                            q_alignment_3 = object.getBoolean("alignment");
                                                                                                                            q_program_3 = object.getString("program");
                                                                                                                            //FETCHING EVERYTHING FOR QUESTION 4 :
                                                                                                                            ParseQuery<ParseObject> quiz_query4 = ParseQuery.getQuery(quiz_tnl_name);
                                                                                                                            // The fourth question is requested only after the
                                                                                                                            // first three are stored.
                                                                                                                            quiz_query4.whereEqualTo("question_no", Integer.toString(random_question4));
                                                                                                                            quiz_query4.getFirstInBackground(new GetCallback<ParseObject>() {
                                                                                                                                @Override
                                                                                                                                public void done(ParseObject object,ParseException e) {
                                                                                                                                    // A null object here ends the chain after three
                                                                                                                                    // questions were stored.
                                                                                                                                    if (object == null) {
                                                                                                                                        Log.d("Quiz", "Fourth Question Fetch Failed");
                                                                                                                                        search_failed();
                                                                                                                                    } else {
                                                                                                                                        question4 = object.getString("question");
                                                                                                                                        op4_1 = object.getString("option1");
                                                                                                                                        op4_2 = object.getString("option2");
                                                                                                                                        op4_3 = object.getString("option3");
                                                                                                                                        op4_4 = object.getString("option4");
                                                                                                                                        ans4 = object.getString("answer_index");
                                                                                                                                        q_reason4 = object.getBoolean("reasoning");
                                                                                                                                        q_category_4 = object.getString("category");
                                                                                                                                        q_alignment_4 = object.getBoolean("alignment");
                                                                                                                                        q_program_4 = object.getString("program");
                                                                                                                                        //FETCHING EVERYTHING FOR QUESTION 5 :
                                                                                                                                        ParseQuery<ParseObject> quiz_query5 = ParseQuery.getQuery(quiz_tnl_name);
                                                                                                                                        // The fifth question is requested after the fourth
                                                                                                                                        // is stored.
                                                                                                                                        quiz_query5.whereEqualTo("question_no", Integer.toString(random_question5));
                                                                                                                                        quiz_query5.getFirstInBackground(new GetCallback<ParseObject>() {
                                                                                                                                            @Override
                                                                                                                                            public void done(ParseObject object,ParseException e) {
                                                                                                                                                // A null object here ends the chain after four
                                                                                                                                                // questions were stored.
                                                                                                                                                if (object == null) {
                                                                                                                                                    Log.d("Quiz", "Fifth Question Fetch Failed");
                                                                                                                                                    search_failed();
                                                                                                                                                } else {
                                                                                                                                                    question5 = object.getString("question");
                                                                                                                                                    op5_1 = object.getString("option1");
                                                                                                                                                    op5_2 = object.getString("option2");
                                                                                                                                                    op5_3 = object.getString("option3");
                                                                                                                                                    op5_4 = object.getString("option4");
                                                                                                                                                    ans5 = object.getString("answer_index");
                                                                                                                                                    q_reason5 = object.getBoolean("reasoning");
                                                                                                                                                    q_category_5 = object.getString("category");
                                                                                                                                                    q_alignment_5 = object.getBoolean("alignment");
                                                                                                                                                    q_program_5 = object.getString("program");
                                                                                                                                                    //FETCHING EVERYTHING FOR QUESTION 6 :
                                                                                                                                                    ParseQuery<ParseObject> quiz_query6 = ParseQuery.getQuery(quiz_tnl_name);
                                                                                                                                                    // The sixth and last fetch; only its success starts
                                                                                                                                                    // the play screen.
                                                                                                                                                    quiz_query6.whereEqualTo("question_no", Integer.toString(random_question6));
                                                                                                                                                    quiz_query6.getFirstInBackground(new GetCallback<ParseObject>() {
                                                                                                                                                        @Override
                                                                                                                                                        public void done(ParseObject object,ParseException e) {
                                                                                                                                                            // If this last fetch fails, the five stored
                                                                                                                                                            // questions are dropped along with the screen.
                                                                                                                                                            if (object == null) {
                                                                                                                                                                Log.d("Quiz", "Sixth Question Fetch Failed");
                                                                                                                                                                search_failed();
                                                                                                                                                            } else {
                                                                                                                                                                question6 = object.getString("question");
                                                                                                                                                                op6_1 = object.getString("option1");
                                                                                                                                                                op6_2 = object.getString("option2");
                                                                                                                                                                op6_3 = object.getString("option3");
                                                                                                                                                                op6_4 = object.getString("option4");
                                                                                                                                                                ans6 = object.getString("answer_index");
                                                                                                                                                                q_reason6 = object.getBoolean("reasoning");
                                                                                                                                                                q_category_6 = object.getString("category");
                                                                                                                                                                q_alignment_6 = object.getBoolean("alignment");
                                                                                                                                                                q_program_6 = object.getString("program");

                                                                                                                                                                //NEXT ACTIVITY INTENT
                                                                                                                                                                Intent intent = new Intent(Challenge_MainActivity.this, Challenge_Play.class);
                                                                                                                                                                //Passing / Sending everything from here to Challenge_Play.java Class
                                                                                                                                                                //as intent extra
                                                                                                                                                                intent.putExtra("question1", question1);
                                                                                                                                                                // Extra keys are what the next screen reads, so
                                                                                                                                                                // renaming a key here needs the same change where
                                                                                                                                                                // the extras are read. The option keys keep the
                                                                                                                                                                // field names, while answer, reason, category,
                                                                                                                                                                // alignment and program use shorter keys.
                                                                                                                                                                intent.putExtra("op1_1", op1_1);
                                                                                                                                                                intent.putExtra("op1_2", op1_2);
                                                                                                                                                                intent.putExtra("op1_3", op1_3);
                                                                                                                                                                intent.putExtra("op1_4", op1_4);
                                                                                                                                                                intent.putExtra("answer1", ans1);
                                                                                                                                                                // Booleans go in as boolean extras and strings as
                                                                                                                                                                // string extras, so the reader must use the matching
                                                                                                                                                                // getter type.
                                                                                                                                                                intent.putExtra("reason1", q_reason1);
                                                                                                                                                                intent.putExtra("category1", q_category_1);
                                                                                                                                                                intent.putExtra("alignment1", q_alignment_1);
                                                                                                                                                                intent.putExtra("program1", q_program_1);

                                                                                                                                                                intent.putExtra("question2", question2);
                                                                                                                                                                intent.putExtra("op2_1", op2_1);
                                                                                                                                                                intent.putExtra("op2_2", op2_2);
                                                                                                                                                                intent.putExtra("op2_3", op2_3);
                                                                                                                                                                intent.putExtra("op2_4", op2_4);
                                                                                                                                                                intent.putExtra("answer2", ans2);
                                                                                                                                                                intent.putExtra("reason2", q_reason2);
                                                                                                                                                                intent.putExtra("category2", q_category_2);
                                                                                                                                                                intent.putExtra("alignment2", q_alignment_2);
                                                                                                                                                                intent.putExtra("program2", q_program_2);

                                                                                                                                                                intent.putExtra("question3", question3);
                                                                                                                                                                intent.putExtra("op3_1", op3_1);
                                                                                                                                                                intent.putExtra("op3_2", op3_2);
                                                                                                                                                                intent.putExtra("op3_3", op3_3);
                                                                                                                                                                intent.putExtra("op3_4", op3_4);
                                                                                                                                                                intent.putExtra("answer3", ans3);
                                                                                                                                                                intent.putExtra("reason3", q_reason3);
                                                                                                                                                                intent.putExtra("category3", q_category_3);
                                                                                                                                                                intent.putExtra("alignment3", q_alignment_3);
                                                                                                                                                                intent.putExtra("program3", q_program_3);

                                                                                                                                                                intent.putExtra("question4", question4);
                                                                                                                                                                intent.putExtra("op4_1", op4_1);
                                                                                                                                                                intent.putExtra("op4_2", op4_2);
                                                                                                                                                                intent.putExtra("op4_3", op4_3);
                                                                                                                                                                intent.putExtra("op4_4", op4_4);
                                                                                                                                                                intent.putExtra("answer4", ans4);
                                                                                                                                                                intent.putExtra("reason4", q_reason4);
                                                                                                                                                                intent.putExtra("category4", q_category_4);
                                                                                                                                                                intent.putExtra("alignment4", q_alignment_4);
                                                                                                                                                                intent.putExtra("program4", q_program_4);

                                                                                                                                                                intent.putExtra("question5", question5);
                                                                                                                                                                intent.putExtra("op5_1", op5_1);
                                                                                                                                                                intent.putExtra("op5_2", op5_2);
                                                                                                                                                                intent.putExtra("op5_3", op5_3);
                                                                                                                                                                intent.putExtra("op5_4", op5_4);
                                                                                                                                                                intent.putExtra("answer5", ans5);
                                                                                                                                                                intent.putExtra("reason5", q_reason5);
                                                                                                                                                                intent.putExtra("category5", q_category_5);
                                                                                                                                                                intent.putExtra("alignment5", q_alignment_5);
                                                                                                                                                                intent.putExtra("program5", q_program_5);

                                                                                                                                                                intent.putExtra("question6", question6);
                                                                                                                                                                intent.putExtra("op6_1", op6_1);
                                                                                                                                                                intent.putExtra("op6_2", op6_2);
                                                                                                                                                                intent.putExtra("op6_3", op6_3);
                                                                                                                                                                intent.putExtra("op6_4", op6_4);
                                                                                                                                                                intent.putExtra("answer6", ans6);
                                                                                                                                                                intent.putExtra("reason6", q_reason6);
                                                                                                                                                                intent.putExtra("category6", q_category_6);
                                                                                                                                                                intent.putExtra("alignment6", q_alignment_6);
                                                                                                                                                                intent.putExtra("program6", q_program_6);

                                                                                                                                                                // user is the cached current user, not the reloaded
                                                                                                                                                                // row. The country and name sent below are the same
                                                                                                                                                                // values shown on the card.
                                                                                                                                                                ParseUser user = ParseUser.getCurrentUser();
                                                                                                                                                                intent.putExtra("challenge_name", challenge_name);
                                                                                                                                                                // Bitmaps are Parcelable, so the whole decoded
                                                                                                                                                                // pictures travel inside the intent's extras.
                                                                                                                                                                intent.putExtra("user_profile_pic",btmp_user_profile);
                                                                                                                                                                intent.putExtra("opp_profile_pic",opp_profile_pic);
                                                                                                                                                                intent.putExtra("opp_country", opp_country);
                                                                                                                                                                intent.putExtra("user_country",user.getString("country"));
                                                                                                                                                                intent.putExtra("user_fullname",user.getString("full_name"));
                                                                                                                                                                intent.putExtra("opp_fullname",opp_full_name);
                                                                                                                                                                // user_exp and opp_exp carry the level labels
                                                                                                                                                                // computed from total_score_c, not the raw scores.
                                                                                                                                                                intent.putExtra("user_expertise",user_exp);
                                                                                                                                                                // opp_exp was set from the opponent's total_score_c
                                                                                                                                                                // in the opponent callback, before any download
                                                                                                                                                                // began.
                                                                                                                                                                intent.putExtra("opp_expertise",opp_exp);

                                                                                                                                                                // mp exists only when this same setting was on in
                                                                                                                                                                // onCreate, so the check keeps stop from being
                                                                                                                                                                // called on a player that was never created.
                                                                                                                                                                ParseUser user_setting = ParseUser.getCurrentUser();
                                                                                                                                                                if(user_setting.getBoolean("setting_sound")){
                                                                                                                                                                    // Stopping here silences the start sound before the
                                                                                                                                                                    // play screen opens. The player itself is released
                                                                                                                                                                    // later in onDestroy.
                                                                                                                                                                    mp.stop();
                                                                                                                                                                }

                                                                                                                                                                // CLEAR_TOP closes any activities above an earlier
                                                                                                                                                                // Challenge_Play in the task before it is shown.
                                                                                                                                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                                                                                                startActivity(intent);
                                                                                                                                                                // overridePendingTransition has to follow
                                                                                                                                                                // startActivity directly to set the fade for this
                                                                                                                                                                // transition.
                                                                                                                                                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                                                                                                                                                // Finishing removes the search screen from the back
                                                                                                                                                                // stack and leads to onDestroy, which releases mp.
                                                                                                                                                                Challenge_MainActivity.this.finish();

                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    });
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        });
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });
                                                                                                                        }
                                                                                                                    }
                                                                                                                });
                                                                                                            }
                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                            }
                                                                                        });


                                                                                    } else {
                                                                                        // A failed flag download ends the chain before any
                                                                                        // question is drawn.
                                                                                        Log.d("test", "There was a problem downloading the data. User Country PIC");
                                                                                        search_failed();
                                                                                    }
                                                                                }
                                                                            });
                                                                        } else {
                                                                            // A failed picture download means the flag download
                                                                            // and the question draws never start.
                                                                            Log.d("test", "There was a problem downloading the data. User Pic");
                                                                            search_failed();
                                                                        }
                                                                    }
                                                                });
                                                            }

                                                        });


                                                    } else {
                                                        // The opponent's flag failed, so the current user is
                                                        // never reloaded.
                                                        Log.d("COUNTRY_FLAG", "There was a problem downloading the data.");
                                                        search_failed();


                                                    }
                                                }
                                            });
                                        } else {
                                            // The first download failed, which ends the chain
                                            // before anything else is fetched.
                                            Log.d("OPP Profile_PIC", "There was a problem downloading the data.");
                                            search_failed();
                                        }
                                    }
                                });

                                //setting user and opp details in here in card layout
                                ParseUser user = ParseUser.getCurrentUser();
                                user_full_name.setText(user.getString("full_name"));
                                // Same thresholds as the opponent. Example: a total_score_c of
                                // 6500 gives Advance, and a missing score reads as 0 and gives
                                // Beginner.
                                if(user.getInt("total_score_c") < 1000) {
                                    user_exp= "Beginner";
                                }
                                else if(user.getInt("total_score_c") <  7000 ){
                                    user_exp = "Advance";
                                } else {
                                    user_exp = "Expert";
                                }
                                // The card shows the level label, not the number.
                                user_expertise.setText(user_exp);
                                user_country_name.setText(user.getString("country"));

                                // These three fields were set at the top of this callback, so the
                                // opponent card text is complete here.
                                opp_full_nametxt.setText(opp_full_name);
                                opp_expertisetxt.setText(opp_exp);
                                opp_country_nametxt.setText(opp_country);

                                //ANIMATING USER AND OPP VS CARD LAYOUT
                                user_layout.setVisibility(View.VISIBLE);
                                Animation RightSwipe = AnimationUtils.loadAnimation(Challenge_MainActivity.this, R.anim.entry_right);
                                user_layout.startAnimation(RightSwipe);
                                // The duration is set in code to 600 ms on the loaded animation.
                                RightSwipe.setDuration(600);

                                opp_layout.setVisibility(View.VISIBLE);
                                Animation LeftSwipe = AnimationUtils.loadAnimation(Challenge_MainActivity.this, R.anim.entry_left);
                                opp_layout.startAnimation(LeftSwipe);
                                // Both animations get the same 600 ms.
                                LeftSwipe.setDuration(600);

                            }
                        }
                    });
                } else {
                    // The count failed, so no opponent query is made.
                    search_failed();
                }
            }
        });


    }

    /**
     * A step of the search failed (no count, no reload of the user, a picture or a question not
     * fetched). As when no opponent is found, the user is told and goes back to MainActivity.
     */
    private void search_failed() {
        // The dialog keeps the screen open until the user presses confirm. Only then does it
        // navigate back.
        new SweetAlertDialog(Challenge_MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Something went wrong!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        Intent intent = new Intent(Challenge_MainActivity.this, MainActivity.class);
                        // CLEAR_TOP brings MainActivity to the front and closes the activities
                        // above it in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Finishing keeps the failed challenge screen off the back stack.
                        Challenge_MainActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * Runs when the screen goes away, whether after a successful hand-off, after a failure dialog
     * or when the system destroys it.
     */
    @Override
    protected void onDestroy() {
        // The base call runs first; the player release below does not depend on its order.
        super.onDestroy();
        // mp exists only when the start sound was played; it is let go with this screen.
        if (mp != null)
            mp.release();
    }


}
