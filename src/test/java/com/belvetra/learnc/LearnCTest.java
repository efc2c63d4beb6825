package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Helpers of the learning tests: a learner, the content rows they make, the Learn C maps, quiz play. */
public abstract class LearnCTest extends AppTest {

    /** Marks this test's rows. */
    protected final String tag = UUID.randomUUID().toString().substring(0, 8);
    private final List<ParseObject> made = new ArrayList<>();

    /** The content rows go again: the maps read them by fixed ids, and only these tests make them. */
    @After
    public void deleteMadeRows() throws Exception {
        ParseObject.deleteAll(made);
    }

    /** A signed-in user with the columns the learning screens read (as the sign-up makes them), a picture and a flag. */
    protected static ParseUser learner(int cProgress) throws Exception {
        return signedInUser("Lea Learner", "c_progress", cProgress, "setting_sound", false,
                "setting_notification", false, "setting_shake_to_rate", false);
    }

    /** Saves a row of the given class with the given column/value pairs; it is deleted after the test. */
    protected ParseObject make(String className, Object... columnsAndValues) throws ParseException {
        ParseObject row = new ParseObject(className);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        row.save();
        made.add(row);
        return row;
    }

    /** A row the app saved for this test; it is deleted after the test. */
    protected void made(ParseObject row) {
        made.add(row);
    }

    /** A Courses row for the lesson with the given course_id. */
    protected ParseObject course(String courseId) throws ParseException {
        return make("Courses", "course_id", courseId, "video_id", "vid" + tag, "course_name", "Introduction",
                "course_title", "Lesson " + tag, "course_duration", "12 min", "course_rating", "4.5",
                "course_content", "Content " + tag, "text_description", "About " + tag);
    }

    /**
     * A quiz row (Quiz_JumpAhead with 3 questions, Course_Completion_Quiz with 6) under the given c_id.
     * Question n reads "Qn tag"; the right answer of every question is choice 2.
     */
    protected ParseObject quiz(String className, String cId, int questions) throws ParseException {
        ParseObject row = new ParseObject(className);
        row.put("c_id", cId);
        for (int n = 1; n <= questions; n++) {
            row.put("question_" + n, "Q" + n + " " + tag);
            row.put("category_" + n, "basic");
            for (int k = 1; k <= 4; k++) {
                row.put("option" + n + "_" + k, "answer " + n + "." + k);
            }
            row.put("answer_index_" + n, "2");
            row.put("reasoning_" + n, false);
            row.put("programming_" + n, n == 2);
            if (questions == 3) {
                row.put("alignment" + n, n == 1);
                row.put("program" + n, "int main() { return " + n + "; }");
            }
        }
        row.save();
        made.add(row);
        return row;
    }

    /** The main screen with the drawer's Learn C item (position 2) opened: the beginner and expert maps. */
    protected static Activity learnC() {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
        ListView items = (ListView) main.findViewById(R.id.nliveo_list);
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The Learn C maps as a finished quiz reopens them (MainActivity at position 2). */
    protected static Activity maps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("quiz_redirect", "C-BEG");
        return start(MainActivity.class, intent);
    }

    /** The resource a tile shows; 0 for none. */
    protected static int image(Activity screen, int id) {
        Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** Waits for the activity that the given one starts (after Parse callbacks), then starts it. */
    protected static Activity nextAfterCallbacks(Activity from) throws Exception {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Waits for a sweet alert with the given title and returns it. */
    protected static SweetAlertDialog alert(String title) {
        waitFor("alert " + title, () -> latestDialog() instanceof SweetAlertDialog && latestDialog().isShowing()
                && title.equals(((SweetAlertDialog) latestDialog()).getTitleText()));
        return (SweetAlertDialog) latestDialog();
    }

    protected static void tap(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** Taps a tile or button and returns the sweet alert it shows at once (locked tiles, gated buttons). */
    protected static SweetAlertDialog tapForAlert(Activity screen, int id) {
        tap(screen, id);
        Dialog dialog = latestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? (SweetAlertDialog) dialog : null;
    }

    private static final int[] CHOICES = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};

    /** Taps a choice of the question on screen, then waits out the app's 2 s pause until the next question or the result. */
    protected static void answer(Activity quiz, int choice) {
        TextView question = (TextView) quiz.findViewById(R.id.quiz_question);
        String before = question.getText().toString();
        tap(quiz, CHOICES[choice - 1]);
        waitFor("next question", () -> !before.equals(question.getText().toString())
                || (latestDialog() instanceof SweetAlertDialog && latestDialog().isShowing()));
    }

    /** Lets the question's 30 s timer run out. */
    protected static void timeOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    /** Waits until the user's row on the server has the given value in the column. */
    protected static void waitForServer(ParseUser user, String column, int value) {
        waitFor(column + " = " + value + " on the server", () -> onServer(user, column) == value);
    }

    /** The column of the user's row as the server has it. */
    protected static int onServer(ParseUser user, String column) {
        return onServer(user).optInt(column);
    }

    protected static void assertQuestion(Activity quiz, String text) {
        assertEquals(text, text(quiz, R.id.quiz_question));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
