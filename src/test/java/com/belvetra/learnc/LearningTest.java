/*
 * Runs the Learn C flows against the Parse server under Robolectric: the course map, lessons,
 * jump-ahead and course quizzes, the certificate and the module discussion. Each test makes a
 * learner with a starting c_progress and saves only the content rows the screen reads. It opens
 * the screen through the drawer (learnC), through the quiz-redirect intent (maps) or directly,
 * then taps, advances the main looper and checks both the views and the user's row on the server.
 * quiz() makes choice 2 right for every question, so answer(quiz, 2) scores and answer(quiz, 1) or
 * timeOut does not. The discussion stays under its ActivityController because pull to refresh
 * recreates the activity.
 */
package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvetra.learnc.course_play_activity.Chat_Activity;
import com.belvetra.learnc.course_play_activity.Chat_Activity_GETSET;
import com.belvetra.learnc.course_play_activity.Course_Play;
import com.belvetra.learnc.quiz_jumpahead_cc.Course_Complete_Play;
import com.belvetra.learnc.quiz_jumpahead_cc.Quiz_JumpAhead_Play;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The learning jobs from the drawer's Learn C item: maps, lesson, discussion, quizzes, certificate. */
public class LearningTest extends LearnCTest {

    @Test
    public void courseMapShowsProgressAndWarnsOnLockedModule() throws Exception {
        // At c_progress 3 the map is expected to show introduction completed, operator open,
        // statement and trophy locked, and the first expert tile locked.
        learner(3);
        Activity main = learnC();

        assertEquals(R.mipmap.completed_introduction, image(main, R.id.img_introduction));
        assertEquals(R.mipmap.normal_operator, image(main, R.id.img_operator));
        assertEquals(R.mipmap.lock_statement, image(main, R.id.img_statement));
        assertEquals(R.mipmap.lock_trophy, image(main, R.id.img_course_quiz));
        assertEquals(R.mipmap.lock_introduction, image(main, R.id.img_introduction_exp));

        // tapForAlert returns null when no alert shows, so a missing alert fails here with a
        // NullPointerException.
        assertEquals("Module is Locked", tapForAlert(main, R.id.img_statement).getTitleText());
        assertEquals("No Certificate Yet", tapForAlert(main, R.id.img_certificate_beg).getTitleText());
    }

    @Test
    public void lessonOpensWithItsVideoDiscussionAndQuiz() throws Exception {
        learner(1);
        // Both rows use the same course_id, so the lesson finds its content and its quiz.
        course("beg_c_introduction");
        quiz("Quiz_JumpAhead", "beg_c_introduction", 3);
        Activity lesson = lesson(R.id.img_introduction);

        assertEquals(Course_Play.class, lesson.getClass());
        assertEquals("Lesson " + tag, text(lesson, R.id.course_title));
        assertEquals("About " + tag, text(lesson, R.id.text_discription));
        assertEquals("Content " + tag, text(lesson, R.id.course_content));

        tap(lesson, R.id.play_video);
        Intent video = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The URL is built from video_id, which course() sets to "vid" plus the tag.
        assertEquals("https://www.youtube.com/watch?v=vid" + tag, video.getDataString());

        tap(lesson, R.id.discussion);
        // The discussion intent is only checked here, not started.
        Intent discussion = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Chat_Activity.class.getName(), discussion.getComponent().getClassName());
        assertEquals("beg_c_introduction", discussion.getStringExtra("course_id"));

        tap(lesson, R.id.take_quiz);
        // The quiz screen starts only after a server callback, so nextAfterCallbacks waits for it
        // instead of reading the next intent at once.
        Activity quiz = nextAfterCallbacks(lesson);
        assertEquals(Quiz_JumpAhead_Play.class, quiz.getClass());
        assertQuestion(quiz, "Q1 " + tag);
    }

    /** A missing lesson row, a jump-ahead still gated and a missing quiz row each show their message. */
    @Test
    public void mapShowsItsMessagesForMissingRowsAndGatedJumpAhead() throws Exception {
        learner(2);
        Activity main = learnC();

        // No Courses row exists for this tile, so opening it gives the "Oops..." alert, not a
        // lesson.
        tap(main, R.id.img_variables);
        assertEquals("Something went wrong!", alert("Oops...").getContentText());

        assertEquals("You need to pass previous modules to unlock this JUMP AHEAD",
                tapForAlert(main, R.id.primary_button2).getContentText());

        // No Quiz_JumpAhead row exists for this button's quiz, which gives the second "Oops..."
        // message.
        tap(main, R.id.primary_button1);
        assertEquals("Something went wrong! Try quiz after some time.", alert("Oops...").getContentText());
    }

    @Test
    public void jumpAheadPassAddsPointsAndUnlocksModules() throws Exception {
        ParseUser user = learner(1);
        quiz("Quiz_JumpAhead", "beg_c_module1", 3);
        Activity main = learnC();
        tap(main, R.id.primary_button);
        Activity quiz = nextAfterCallbacks(main);

        assertQuestion(quiz, "Q1 " + tag);
        assertEquals("int main() { return 1; }", text(quiz, R.id.program));
        // Two right answers and a timeout on Q3 make a pass. Across these tests each right answer
        // is expected to add 5 points: 2 right gives 10, 1 right gives 5, 4 right gives 20.
        answer(quiz, 2);
        assertQuestion(quiz, "Q2 " + tag);
        answer(quiz, 2);
        assertQuestion(quiz, "Q3 " + tag);
        // Q3 is never answered; the timer ends it and brings the result.
        timeOut();

        alert("Course Quiz Passed");
        waitForServer(user, "c_progress", 2);
        waitForServer(user, "my_points", 10);
        assertEquals(10, onServer(user, "total_score_c"));
        // After one quiz the course total and the monthly total are expected to equal my_points.
        assertEquals(10, onServer(user, "total_score_month_c"));
    }

    @Test
    public void jumpAheadFailShowsQuizFailedAndKeepsThePoints() throws Exception {
        ParseUser user = learner(1);
        quiz("Quiz_JumpAhead", "beg_c_module1", 3);
        Activity main = learnC();
        tap(main, R.id.primary_button);
        Activity quiz = nextAfterCallbacks(main);

        answer(quiz, 2);
        answer(quiz, 1);
        timeOut();

        alert("Quiz Failed");
        waitForServer(user, "my_points", 5);
        // A fail keeps the points from the one right answer but leaves c_progress at 1.
        assertEquals(1, onServer(user, "c_progress"));
    }

    /** A pass that leaves c_progress as it is still saves its points, once: the quiz is over after its result. */
    @Test
    public void jumpAheadPassSavesItsPointsOnceWhenProgressStays() throws Exception {
        // At c_progress 5 a module1 pass is expected to leave the progress at 5, so only the
        // points change.
        ParseUser user = learner(5);
        quiz("Quiz_JumpAhead", "beg_c_module1", 3);
        Activity main = maps(); // not the dashboard, which saves the user on its own
        tap(main, R.id.primary_button);
        Activity quiz = nextAfterCallbacks(main);

        answer(quiz, 2);
        answer(quiz, 2);
        timeOut();
        alert("Course Quiz Passed");
        // A second timeout after the result checks that no question timer is still running to add
        // the points again.
        timeOut();

        // The local user is checked as well as the server, since a second addition would show here
        // first.
        assertEquals(10, ParseUser.getCurrentUser().getInt("my_points"));
        waitForServer(user, "my_points", 10);
        assertEquals(5, onServer(user, "c_progress"));
    }

    @Test
    public void lessonQuizPassRaisesProgressByOne() throws Exception {
        ParseUser user = learner(1);
        course("beg_c_introduction");
        quiz("Quiz_JumpAhead", "beg_c_introduction", 3);
        Activity lesson = lesson(R.id.img_introduction);
        tap(lesson, R.id.take_quiz);
        Activity quiz = nextAfterCallbacks(lesson);

        answer(quiz, 2);
        answer(quiz, 2);
        timeOut();

        alert("Course Quiz Passed");
        waitForServer(user, "c_progress", 2);
    }

    @Test
    public void courseQuizPassCompletesTheBeginnerCourse() throws Exception {
        ParseUser user = learner(7);
        // In quiz(), programming_n is true only for question 2, which the next two assertions read
        // back from the screen's fields.
        quiz("Course_Completion_Quiz", "beg_c_course", 6);
        Activity main = learnC();
        tap(main, R.id.img_course_quiz);
        Course_Complete_Play quiz = (Course_Complete_Play) nextAfterCallbacks(main);

        assertFalse(quiz.q_programming1);
        assertTrue(quiz.q_programming2);
        // Four right answers and two timeouts out of six make a pass: c_progress goes 7 to 8,
        // completed_modules_c is expected at 7, and my_points at 20.
        for (int n = 1; n <= 4; n++) {
            assertQuestion(quiz, "Q" + n + " " + tag);
            answer(quiz, 2);
        }
        assertQuestion(quiz, "Q5 " + tag);
        timeOut();
        assertQuestion(quiz, "Q6 " + tag);
        timeOut();

        alert("Course Quiz Passed");
        waitForServer(user, "c_progress", 8);
        assertEquals(7, onServer(user, "completed_modules_c"));
        waitForServer(user, "my_points", 20);
    }

    @Test
    public void courseQuizFailShowsCourseQuizFailed() throws Exception {
        ParseUser user = learner(7);
        quiz("Course_Completion_Quiz", "beg_c_course", 6);
        Activity main = learnC();
        tap(main, R.id.img_course_quiz);
        Activity quiz = nextAfterCallbacks(main);

        answer(quiz, 2);
        // One right answer and five timeouts out of six fail, which keeps 5 points and leaves
        // c_progress at 7.
        for (int n = 2; n <= 6; n++) {
            timeOut();
        }

        alert("Course Quiz Failed");
        waitForServer(user, "my_points", 5);
        assertEquals(7, onServer(user, "c_progress"));
    }

    /** A user without a picture still gets the jump-ahead and course quizzes; a course quiz gets its own id. */
    @Test
    public void quizzesStartWithoutAPictureAndTheCourseQuizGetsItsId() throws Exception {
        ParseUser user = learner(7);
        // The picture is removed on the server so the quizzes start for a user with no
        // profile_pic.
        user.remove("profile_pic");
        user.save();
        // Rows for the beginner jump-ahead, the expert jump-ahead and the course quiz, each read
        // by one of the taps below.
        quiz("Quiz_JumpAhead", "beg_c_module1", 3);
        quiz("Quiz_JumpAhead", "exp_c_module1", 3);
        quiz("Course_Completion_Quiz", "beg_c_course", 6);
        Activity main = maps();
        tap(main, R.id.primary_button);
        assertQuestion(nextAfterCallbacks(main), "Q1 " + tag);
        tap(main, R.id.img_course_quiz);
        // The course quiz intent must carry beg_c_course as its course_id.
        assertEquals("beg_c_course", nextAfterCallbacks(main).getIntent().getStringExtra("course_id"));

        // The change is made only on the local user and not saved; clicking drawer item 2 again
        // rebuilds the maps.
        user.put("c_progress", 8); // the maps again: the trophy completed, the expert jump-ahead open
        ListView items = (ListView) main.findViewById(R.id.nliveo_list);
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, R.id.img_course_quiz);
        assertEquals("beg_c_course", nextAfterCallbacks(main).getIntent().getStringExtra("course_id"));
        tap(main, R.id.c_adv_jump_ahead_1);
        assertQuestion(nextAfterCallbacks(main), "Q1 " + tag);
    }

    /** An answer in a question's last two seconds moves on one question, not two (both quiz screens). */
    @Test
    public void lateAnswerMovesOnOneQuestion() throws Exception {
        learner(1);
        for (Class<? extends Activity> type : QUIZ_SCREENS) {
            // The intent carries the questions, so this starts the quiz screen without quiz rows
            // on the server.
            Activity quiz = start(type, questions(type));
            // 29 s of the 30 s timer pass before the answer, so the timer runs out during the 2 s
            // pause that follows it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(29));
            tap(quiz, R.id.choice2);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the time runs out in the pause
            afterThePause();
            assertQuestion(quiz, "Q2 " + tag);
        }
    }

    /** A quiz closed in the pause after its last answer ends there: no result is added to the points (both quiz screens). */
    @Test
    public void quizClosedInThePauseAddsNoResult() throws Exception {
        learner(1);
        for (Class<? extends Activity> type : QUIZ_SCREENS) {
            // Built under a controller so the test can pause, stop and destroy it in the middle of
            // the pause.
            ActivityController<? extends Activity> quiz = Robolectric.buildActivity(type, questions(type)).setup();
            // Timeouts bring the quiz to its last question: 2 for the jump-ahead (3 questions), 5
            // for the course quiz (6).
            for (int n = type == Course_Complete_Play.class ? 6 : 3; n > 1; n--) {
                timeOut();
            }
            tap(quiz.get(), R.id.choice2);
            Thread.sleep(300); // back, a moment after the answer
            quiz.pause().stop().destroy();
            afterThePause();
            // Timeouts score nothing and only the last answer could, so 0 points means no result
            // was added; the class name labels the failing screen.
            assertEquals(type.getSimpleName(), 0, ParseUser.getCurrentUser().getInt("my_points"));
        }
    }

    private static final Class[] QUIZ_SCREENS = {Quiz_JumpAhead_Play.class, Course_Complete_Play.class};

    /** A quiz screen's start: six questions "Qn tag" (the jump-ahead reads three), each answered by choice 2. */
    private Intent questions(Class<?> type) {
        // The same intent serves both screens; course_name "C-BEG" goes with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("course_id", "beg_c_module1");
        intent.putExtra("course_name", "C-BEG");
        for (int n = 1; n <= 6; n++) {
            intent.putExtra("question_" + n, "Q" + n + " " + tag);
            intent.putExtra("answer_index_" + n, "2");
        }
        return intent;
    }

    /** Lets the 2 s pause after an answer pass (a thread of its own) and runs what it posted. */
    private static void afterThePause() throws InterruptedException {
        // The pause runs on its own thread, so idling the looper cannot shorten it; 2.5 s of real
        // time lets it end before the idle runs what it posted.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certificateShowsTheUsersFullName() throws Exception {
        // c_progress 8 is expected to mark the beginner certificate as completed.
        learner(8);
        Activity main = learnC();
        assertEquals(R.mipmap.completed_certificate, image(main, R.id.img_certificate_beg));

        tap(main, R.id.img_certificate_beg);
        Dialog certificate = latestDialog();
        assertTrue(certificate.isShowing());
        // The name in the text is the one learner() signs up with.
        assertEquals("This is to certify that Lea Learner has successfully completed the course name C PROGRAMMING FOR BEGINNERS. Congratulations on your grand success.",
                ((TextView) certificate.findViewById(R.id.footer_txt)).getText().toString());
    }

    /** The module's comments (app "C"), newest first: 20, 20 more at the end of the list, a row opens, pull reloads. */
    @Test
    public void discussionListsLoadsMoreShowsARowAndReloads() throws Exception {
        learner(1);
        String module = "beg_c_chat_" + tag;
        // The file is saved once, before the 25 rows that refer to it.
        ParseFile picture = new ParseFile("profile_pic.png", new byte[]{1, 2, 3});
        picture.save();
        for (int n = 1; n <= 25; n++) {
            make("Chat", "module_name", module, "app_name", "C", "full_name", "Poster " + n,
                    "comment", "Comment " + n, "timestamp", "01-02-2026", "profile_pic", picture);
        }
        // A row for another app in the same module; the count of 25 below shows it is left out.
        make("Chat", "module_name", module, "app_name", "Java", "full_name", "Other", "comment", "Other app",
                "timestamp", "01-02-2026", "profile_pic", picture);

        ActivityController<Chat_Activity> chat = discussion(module);
        ListView list = loaded(chat.get(), null);
        // First page, newest first: rows 0 to 19 hold Comment 25 down to Comment 6 (25 minus 19).
        assertEquals(20, list.getCount());
        assertEquals("Comment 25", comment(list, 0));
        assertEquals("Comment 6", comment(list, 19));

        // Selecting the last row and idling, then a scroll-idle event, is what loads the next
        // page; loaded waits for its new adapter.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list = loaded(chat.get(), list.getAdapter());
        assertEquals(25, list.getCount());
        assertEquals("Comment 1", comment(list, 24));

        // Selecting row 0 and idling lays out the children, so getChildAt(0) is the first row.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.ripple)).getChildAt(0).performClick();
        assertEquals("\"Comment 25\"", ((TextView) latestDialog().findViewById(R.id.comment)).getText().toString());
        latestDialog().dismiss();

        // A row made after the first load, which only the reload can show.
        make("Chat", "module_name", module, "app_name", "C", "full_name", "Poster 26",
                "comment", "Comment 26", "timestamp", "01-02-2026", "profile_pic", picture);
        Activity before = chat.get();
        pullDown(chat.get().findViewById(R.id.swipeRefreshLayout));
        // Pull to refresh recreates the activity, so the test waits for the controller to hold a
        // new instance before reading its list.
        waitFor("the reloaded screen", () -> chat.get() != before);
        list = loaded(chat.get(), null);
        assertEquals("Comment 26", comment(list, 0));
    }

    @Test
    public void postingACommentSavesItInTheModulesDiscussion() throws Exception {
        learner(1);
        String module = "beg_c_chat_" + tag;
        ActivityController<Chat_Activity> chat = discussion(module);
        loaded(chat.get(), null);

        tap(chat.get(), R.id.fab);
        Dialog write = latestDialog();
        ((TextView) write.findViewById(R.id.editText)).setText("Pointers at last " + tag);
        write.findViewById(R.id.button).performClick();
        // The toast is the sign that the post was sent and the dialog closed.
        waitFor("the toast", () -> "Drag down to check new chats".equals(toast()));
        assertFalse(write.isShowing());

        // The module name carries the tag, so a count of 1 means this test's post alone.
        ParseQuery<ParseObject> posted = ParseQuery.getQuery("Chat");
        posted.whereEqualTo("module_name", module);
        waitFor("the Chat row", () -> {
            try {
                return posted.count() == 1;
            } catch (Exception e) {
                // Rethrown so a server error stops the wait instead of being read as "not yet".
                throw new RuntimeException(e);
            }
        });
        ParseObject row = posted.getFirst();
        // The app saved this row, so it is added to the rows deleted after the test.
        made(row);
        assertEquals("Lea Learner", row.getString("full_name"));
        assertEquals("Pointers at last " + tag, row.getString("comment"));
        // The app stamps the post with the current date as dd-MM-yyyy.
        assertEquals(android.text.format.DateFormat.format("dd-MM-yyyy", new java.util.Date()).toString(), row.getString("timestamp"));
        assertEquals("C", row.getString("app_name"));
        assertNotNull(row.getParseFile("profile_pic"));
    }

    /** A load-more that fails (the session ended on the server, as a logout elsewhere does) keeps the rows and says so. */
    @Test
    public void aFailedDiscussionLoadMoreKeepsTheRowsAndSaysSo() throws Exception {
        ParseUser user = learner(1);
        String module = "beg_c_chat_" + tag;
        ParseFile picture = new ParseFile("profile_pic.png", new byte[]{1, 2, 3});
        picture.save();
        make("Chat", "module_name", module, "app_name", "C", "full_name", "Poster", "comment", "Comment",
                "timestamp", "01-02-2026", "profile_pic", picture);
        ActivityController<Chat_Activity> chat = discussion(module);
        ListView list = loaded(chat.get(), null);
        Object before = list.getAdapter();

        // The session ends on the server, so the next page fetch fails while the local user stays
        // set.
        endSession(user);
        try {
            // A scroll-idle event on its own asks for the next page; no selection is needed here.
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor("the error", () -> latestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog && latestDialog().isShowing());
            assertTrue(list.getAdapter() == before);
            assertEquals("Comment", comment(list, 0));
        } finally {
            // The learner signs in again in every case, so the session is restored even when an
            // assertion fails.
            ParseUser.logIn(user.getUsername(), "secret1");
        }
    }

    /** The lesson that the map tile opens. */
    private static Activity lesson(int tile) throws Exception {
        Activity main = learnC();
        tap(main, tile);
        // The lesson starts only after a server callback, hence nextAfterCallbacks.
        return nextAfterCallbacks(main);
    }

    /** The discussion as a lesson of the given module opens it (kept under its controller: pull to refresh recreates it). */
    private static ActivityController<Chat_Activity> discussion(String module) {
        // Course_Play gets only the course_id; no Courses row is needed to reach its discussion
        // button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Course_Play.class);
        intent.putExtra("course_id", module);
        Activity lesson = start(Course_Play.class, intent);
        tap(lesson, R.id.discussion);
        // The intent the lesson started is built under a controller so the test can follow the
        // activity that pull to refresh recreates.
        ActivityController<Chat_Activity> chat = Robolectric.buildActivity(Chat_Activity.class, shadowOf(lesson).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Waits until the screen's list has an adapter other than the given one; returns the list. */
    private static ListView loaded(Activity screen, Object before) {
        waitFor("the list", () -> {
            ListView list = (ListView) screen.findViewById(R.id.listview);
            // before is an Object so callers can pass either null or an adapter.
            return list.getAdapter() != null && list.getAdapter() != before;
        });
        return (ListView) screen.findViewById(R.id.listview);
    }

    private static String comment(ListView list, int position) {
        // Reads the row's model through the adapter, so rows count even when they are not laid
        // out.
        return ((Chat_Activity_GETSET) list.getAdapter().getItem(position)).getComment();
    }

    /** A pull on the list ends with the layout calling its refresh listener (its spinner animation does not run here). */
    private static void pullDown(View layout) throws Exception {
        // The private mListener field of SwipeRefreshLayout is read by reflection, so the refresh
        // listener is called without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
