/*
 * Checks the rules tied to the user's c_progress, setting it on the current ParseUser before each
 * check. The map checks reopen the Learn C screen after each change, so that tiles, certificates
 * and jump-ahead locks are rebuilt from the new value, and then read images or tap buttons. The
 * quiz checks either call unlock_module or play a course quiz to its end. They then compare
 * c_progress and completed_modules_c, either locally or as stored on the server.
 */
package com.belvetra.learnc.quiz_jumpahead_cc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belvetra.learnc.LearnCTest;
import com.belvetra.learnc.R;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The c_progress rules in one place: which map tile is current, completed or locked (beginner steps 1-7,
 * expert 8-24), when the certificates unlock, when each jump-ahead opens, how a passed quiz raises
 * c_progress, and the course quizzes' floors.
 */
public class CProgressRulesTest extends LearnCTest {

    /**
     * The tiles are in step order, so TILES[step - 1] is the tile for a given step; this array
     * must stay aligned with ART, index for index.
     */
    private static final int[] TILES = {R.id.img_introduction, R.id.img_variables, R.id.img_operator, R.id.img_statement,
            R.id.img_array, R.id.img_function, R.id.img_course_quiz,
            R.id.img_introduction_exp, R.id.img_visual_c, R.id.img_gcc, R.id.img_tour_c, R.id.img_source,
            R.id.img_declaration, R.id.img_structure, R.id.img_statement_exp, R.id.img_expression, R.id.img_array_exp,
            R.id.img_pointer, R.id.img_memory, R.id.img_printf, R.id.img_scanf, R.id.img_string, R.id.img_cplus,
            R.id.img_course_quiz_exp};
    /** The art of the tiles above, steps 1 to 24, as normal_/completed_/lock_ name it. */
    private static final String[] ART = {"introduction", "variable", "operator", "statement", "array", "function", "trophy",
            "introduction", "visual_c", "gcc", "tour_c", "source_file", "variable", "structures", "statement", "expression",
            "array", "pointer", "memory", "printf", "scanf", "string", "cplus", "trophy"};

    /** The jump-ahead buttons and the c_progress each needs to be above. */
    private static final int[] JUMP_AHEADS = {R.id.primary_button, R.id.primary_button1, R.id.primary_button2, R.id.func_jmp,
            R.id.c_adv_jump_ahead_1, R.id.c_adv_jump_ahead_2_btn, R.id.c_adv_jump_ahead_3_btn, R.id.c_adv_jump_ahead_4_btn};
    /**
     * Paired by index with JUMP_AHEADS: a button opens only when c_progress is greater than its
     * entry, and Integer.MIN_VALUE makes the first beginner jump-ahead open at any value.
     */
    private static final int[] ABOVE = {Integer.MIN_VALUE, 1, 3, 5, 7, 11, 15, 19};

    @Test
    public void tilesAndCertificatesFollowProgress() throws Exception {
        learner(1);
        Activity main = maps();
        for (int progress : new int[]{0, 1, 4, 7, 8, 13, 23, 24, 25}) {
            reopenMaps(main, progress);
            for (int step = 1; step <= 24; step++) {
                // A step below c_progress is completed, the step equal to it is current, and any
                // step above is locked; at c_progress 8, step 7 expects completed_trophy, step 8
                // normal_introduction and step 9 lock_visual_c.
                String state = step < progress ? "completed" : step == progress ? "normal" : "lock";
                assertEquals("step " + step + " at c_progress " + progress, mipmap(state + "_" + ART[step - 1]), image(main, TILES[step - 1]));
            }
            // Beginner steps end at 7, so this certificate unlocks from 8; the expert one needs
            // more than 24, so among the values tried only 25 unlocks it.
            assertEquals("beginner certificate at " + progress, mipmap(progress > 7 ? "completed_certificate" : "lock_certificate"),
                    image(main, R.id.img_certificate_beg));
            assertEquals("expert certificate at " + progress, mipmap(progress > 24 ? "completed_certificate" : "lock_certificate"),
                    image(main, R.id.img_certificate_exp));
        }
    }

    @Test
    public void jumpAheadsOpenAboveTheirThresholds() throws Exception {
        learner(1);
        Activity main = maps();
        for (int k = 0; k < JUMP_AHEADS.length; k++) {
            // Each button is tried at its threshold, where it must stay locked, and one above it,
            // where it must open; for an ABOVE entry of 3 that means c_progress 3 and 4. The first
            // button has no lower threshold, so only 0 is tried.
            for (int progress : k == 0 ? new int[]{0} : new int[]{ABOVE[k], ABOVE[k] + 1}) {
                reopenMaps(main, progress);
                // Numbers the buttons 1 to 4 within each course, so k = 5 reads "jump-ahead 2
                // expert".
                String which = "jump-ahead " + (k % 4 + 1) + (k < 4 ? " beginner" : " expert") + " at c_progress " + progress;
                tap(main, JUMP_AHEADS[k]);
                assertEquals(which, progress <= ABOVE[k], showing("You need to pass previous modules to unlock this JUMP AHEAD"));
                if (progress > ABOVE[k]) {
                    // it loads its quiz (there is no row): wait for the answer so it does not land on the next tap
                    waitFor(which + " loading its quiz", () -> showing("Something went wrong! Try quiz after some time."));
                }
                // Closes this attempt's dialog before the next tap, so a later check cannot read
                // it.
                latestDialog().dismiss();
            }
        }
    }

    private static boolean showing(String message) {
        Dialog dialog = latestDialog();
        // False when no dialog was made, when it is not a SweetAlertDialog, when it is hidden, or
        // when its text differs.
        return dialog instanceof SweetAlertDialog && dialog.isShowing() && message.equals(((SweetAlertDialog) dialog).getContentText());
    }

    /** Lesson quizzes raise c_progress by one from their own step only; jump-ahead quizzes raise it to a floor. */
    @Test
    public void passedQuizRaisesProgressAsUnlockModuleSays() throws Exception {
        ParseUser user = learner(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quiz_JumpAhead_Play.class);
        // The three answers only let the quiz activity start; the test then calls unlock_module
        // directly rather than playing the quiz.
        for (int n = 1; n <= 3; n++) {
            intent.putExtra("answer_index_" + n, "1");
        }
        Quiz_JumpAhead_Play quiz = start(Quiz_JumpAhead_Play.class, intent);

        // Each row holds the module key, c_progress before, and c_progress expected. Lesson rows
        // step up only at their own step: beg_c_operator (step 3) turns 3 into 4 but leaves 2 and
        // 5 as they are. Module rows lift c_progress to a floor and never lower it: beg_c_module2
        // turns 1 into 4 and leaves 5.
        Object[][] cases = {
                {"beg_c_introduction", 1, 2}, {"beg_c_operator", 3, 4}, {"beg_c_operator", 2, 2}, {"beg_c_operator", 5, 5},
                {"beg_c_function", 6, 7}, {"exp_c_introduction", 8, 9}, {"exp_c_structure", 14, 15}, {"exp_c_cplus", 23, 24},
                {"beg_c_module1", 1, 2}, {"beg_c_module2", 1, 4}, {"beg_c_module2", 5, 5}, {"beg_c_module3", 4, 6},
                {"beg_c_module4", 6, 7}, {"beg_c_module4", 9, 9}, {"exp_c_module1", 8, 12}, {"exp_c_module2", 12, 16},
                {"exp_c_module3", 16, 20}, {"exp_c_module4", 24, 24}, {"exp_c_module4", 20, 24}};
        for (Object[] c : cases) {
            user.put("c_progress", c[1]);
            quiz.unlock_module((String) c[0]);
            assertEquals(c[0] + " passed at c_progress " + c[1], c[2], user.getInt("c_progress"));
        }
        // The last case leaves c_progress at 24, and the server copy must reach that value too.
        waitForServer(user, "c_progress", 24);
    }

    /** A passed course quiz raises c_progress to 8 (beginner) or 25 (expert), never lowers it, and counts the modules below it. */
    @Test
    public void courseQuizPassRaisesProgressToItsFloorOnly() throws Exception {
        ParseUser user = learner(12);
        passCourseQuiz("C-EXP");
        waitForServer(user, "c_progress", 25);
        waitForServer(user, "completed_modules_c", 24);

        // A local c_progress above the beginner floor of 8, which the C-BEG pass must keep. The
        // expected module counts are c_progress minus one in both parts: 25 gives 24 and 10 gives
        // 9.
        user.put("c_progress", 10);
        passCourseQuiz("C-BEG");
        waitForServer(user, "completed_modules_c", 9);
        assertEquals(10, onServer(user, "c_progress"));
    }

    private void passCourseQuiz(String course) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Course_Complete_Play.class);
        intent.putExtra("course_name", course);
        for (int n = 1; n <= 6; n++) {
            intent.putExtra("question_" + n, "Q" + n);
            intent.putExtra("answer_index_" + n, "3");
        }
        Activity quiz = start(Course_Complete_Play.class, intent);
        // Six questions are set, all with answer index 3; four are answered here and the other two
        // are left to timeOut, and the run must still end on the passed alert.
        for (int n = 1; n <= 4; n++) {
            answer(quiz, 3);
        }
        timeOut();
        timeOut();
        alert("Course Quiz Passed").dismiss();
    }

    /** The drawer's Learn C item again, for a user now at the given c_progress: the maps are made anew. */
    private static void reopenMaps(Activity main, int progress) {
        ParseUser.getCurrentUser().put("c_progress", progress);
        ListView items = (ListView) main.findViewById(R.id.nliveo_list);
        // Position 2 in the drawer list is the Learn C item, and clicking it rebuilds the maps;
        // idling the main looper lets that finish before the tiles are read.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int mipmap(String name) {
        // Gives 0 when no mipmap has that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "mipmap", RuntimeEnvironment.getApplication().getPackageName());
    }
}
