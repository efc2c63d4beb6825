/*
 * Drives the championship screens through Robolectric against a Parse server: the opponent search
 * from each screen that offers it, the duel in Challenge_Play, the result and scorecard screens
 * and the leaderboard. Before each test Parse is set up again with an OkHttp interceptor, scope,
 * which rewrites _User queries to also require an objectId in the users set, gives a class listed
 * in hidden an empty id list, and fails any _User query the lost predicate matches. Tests add
 * users through player, seed the Challenge_C rows through questions, and step the duel's sleeping
 * threads by interrupting them through reflection in hurry. The static sets and predicate are
 * cleared before every test, so one test's scoping does not carry into the next.
 */
package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belvetra.learnc.challenge.Challenge_MainActivity;
import com.belvetra.learnc.challenge.Challenge_Over;
import com.belvetra.learnc.challenge.Challenge_Play;
import com.belvetra.learnc.challenge.Challenge_Scorecard;
import com.belvetra.learnc.fragment.Learn_C_Main_Beg;
import com.belvetra.learnc.fragment.Learn_C_ViewPager;
import com.belvetra.learnc.interview_questions.Interview_MainActivity;
import com.belvetra.learnc.leader_board.Leaderboard_MainActivity;
import com.belvetra.learnc.programs.Program_MainActivity;
import com.belvetra.learnc.projects.Projects_MainActivity;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseReset;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Predicate;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Championship: find an opponent (from every place that offers it), the duel, the result, the scorecard, play
 * again and the leaderboard, against the local Parse backend with its LIMIT_PAL row.
 * The database is shared with other tests: the app's queries of _User are narrowed to the users this test made
 * (as if they were all the users there are), and a class named in hidden answers no rows.
 */
public class ChallengeTest extends AppTest {

    /**
     * Object ids the _User queries are narrowed to; a copy-on-write set lets the interceptor read
     * it on network threads while a test adds or removes ids.
     */
    static final Set<String> users = new CopyOnWriteArraySet<>();
    /**
     * Class names whose queries are narrowed to an empty id list, so they answer no rows.
     */
    static final Set<String> hidden = new CopyOnWriteArraySet<>();
    /** The queries of _User that fail, as with no network. */
    static volatile Predicate<JSONObject> lost;
    /**
     * The manifest meta-data that holds the Parse application id, client key and server URL.
     */
    static Bundle parse;

    /** Challenge_C rows: question_no, question, option1..4, answer_index, category, reasoning, alignment, program. */
    static final Object[][] QUESTIONS = {
            {"0", "Which function prints formatted output?", "printf", "scanf", "gets", "getchar", "1", "BASIC", true, false, ""},
            {"1", "Which character ends a statement?", ":", ";", ".", ",", "2", "SYNTAX", false, false, ""},
            {"2", "Which function gives the length of a string?", "strcpy", "strcat", "strlen", "strcmp", "3", "STRING", false, false, ""},
            {"3", "Which statement leaves a loop at once?", "continue", "goto", "return", "break", "4", "STATEMENT", false, false, ""},
            {"4", "What is x after this line?", "1", "2", "0", "3", "1", "OPERATOR", true, true, "int x = 7 % 3;"},
            {"5", "Which keyword hands a value back to the caller?", "return", "exit", "break", "void", "1", "FUNCTION", false, false, ""},
    };

    /**
     * Runs before every test, so the static scoping state and the Parse client start from the same
     * point each time.
     */
    @Before
    public void scopedServer() throws Exception {
        // Sounds last 10 minutes: a looping one never wraps while a test moves the clock (that spins the looper).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Clearing both sets and resetting lost to match nothing leaves every query unscoped and
        // unfailed until a test sets them.
        users.clear();
        hidden.clear();
        lost = query -> false;
        Context app = RuntimeEnvironment.getApplication();
        parse = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // The SDK must be reset before initialize can run again with the scoping client.
        ParseReset.reset();
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(parse.getString("com.parse.APPLICATION_ID"))
                .clientKey(parse.getString("com.parse.CLIENT_KEY"))
                .server(parse.getString("com.parse.SERVER_URL"))
                .enableLocalDataStore()
                .clientBuilder(new OkHttpClient.Builder().addInterceptor(ChallengeTest::scope))
                .build());
    }

    /** Narrows each query (a POST with _method GET) on _User to the test's users and on a hidden class to none. */
    static Response scope(Interceptor.Chain chain) throws java.io.IOException {
        // The class is the last path segment, e.g. /classes/_User gives _User; a request with no
        // body, a path that does not end in /classes/ plus that name, or any other class goes out
        // unchanged.
        Request request = chain.request();
        String path = request.url().encodedPath();
        String className = path.substring(path.lastIndexOf('/') + 1);
        if (request.body() == null || !path.endsWith("/classes/" + className)
                || !(className.equals("_User") || hidden.contains(className))) {
            return chain.proceed(request);
        }
        // The body is copied into a buffer, read as text, and sent again further down as a new
        // body.
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        String body = buffer.readUtf8();
        try {
            JSONObject json = new JSONObject(body);
            // Only queries, which arrive as a POST whose body has _method GET, are rewritten;
            // saves and other calls pass through with their body unchanged.
            if ("GET".equals(json.optString("_method"))) {
                // A matched query gets a 400 reply with Parse's code 100 body without reaching the
                // server.
                if (lost.test(json)) {
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(400).message("lost")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":100,\"error\":\"no network\"}")).build();
                }
                // The where clause may come as a JSON string, an object or be absent; each is
                // turned into an object before joining.
                Object where = json.opt("where");
                // E.g. users {a, b} and where {"name":"x"} become
                // {"$and":[{"name":"x"},{"objectId":{"$in":["a","b"]}}]}; for a hidden class the
                // $in list is empty and matches no row.
                JSONObject only = new JSONObject().put("objectId", new JSONObject()
                        .put("$in", new JSONArray(hidden.contains(className) ? new ArrayList<String>() : new ArrayList<>(users))));
                json.put("where", new JSONObject().put("$and", new JSONArray()
                        .put(where instanceof String ? new JSONObject((String) where) : where == null ? new JSONObject() : where)
                        .put(only)));
                body = json.toString();
            }
        } catch (org.json.JSONException e) {
            // A body that is not JSON fails the call as an I/O error.
            throw new java.io.IOException(e);
        }
        // Re-sends with the same method and content type, only the body replaced.
        return chain.proceed(request.newBuilder()
                .method(request.method(), RequestBody.create(request.body().contentType(), body)).build());
    }

    /** A user as the sign-up and profile picture steps leave one (pictures, counters), then the columns; signed in. */
    static ParseUser player(String name, Object... columns) throws Exception {
        // Adding the id is what lets the app's _User queries see this user; a user made without it
        // stays out of every search and list.
        ParseUser user = signedInUser(name, columns);
        users.add(user.getObjectId());
        return user;
    }

    /** The Challenge_C rows of QUESTIONS (made once if missing), by question text. */
    static Map<String, Object[]> questions() throws Exception {
        Map<String, Object[]> byText = new HashMap<>();
        for (Object[] q : QUESTIONS) {
            // Looked up by question_no, so repeated runs against the same database reuse the rows
            // instead of adding copies.
            List<ParseObject> rows = ParseQuery.getQuery("Challenge_C").whereEqualTo("question_no", q[0]).find();
            // Missing rows are saved with the columns in QUESTIONS order, e.g. index 6 becomes
            // answer_index.
            if (rows.isEmpty()) {
                ParseObject row = new ParseObject("Challenge_C");
                String[] columns = {"question_no", "question", "option1", "option2", "option3", "option4", "answer_index", "category", "reasoning", "alignment", "program"};
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], q[i]);
                }
                row.save();
                // The new row is added to the list so the text check below also covers it.
                rows.add(row);
            }
            for (ParseObject row : rows) {
                // Fails if a row with this number holds another question, since the duel checks
                // find questions by their text.
                assertEquals("Challenge_C row " + q[0] + " is not this test's", q[1], row.getString("question"));
            }
            // Keyed by text because the duel screen shows only the question text.
            byText.put((String) q[1], q);
        }
        return byText;
    }

    static ParseObject limits() throws Exception {
        // The settings row, fetched by its fixed object id; BOT_USER and C_QUESTION_LIMIT are read
        // from it.
        return ParseQuery.getQuery("LIMIT_PAL").get("U48PIwHDo5");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Reads from the window's decor view, so dialogs' views are not searched.
        return text(screen.getWindow().getDecorView(), id);
    }

    static void drawer(MainActivity main, int position) {
        // Performs a click on the drawer row at that position, then idles the main looper so what
        // the click posted runs.
        ListView list = (ListView) main.findViewById(R.id.nliveo_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(Activity host) {
        // Clicks the championship menu item and runs what it posted.
        shadowOf(host).clickMenuItem(R.id.menu_championship);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void playAgain(Activity result) {
        click(result.getWindow().getDecorView(), R.id.play_again_btn);
    }

    /** Taps "find opponent" in the challenge dialog that open shows; returns the loading dialog after its 1 s wait. */
    static Dialog findOpponent(Runnable open) {
        // open must show a dialog; the search button in it is expected to replace it with a
        // different, showing loading dialog.
        open.run();
        Dialog challenge = latestDialog();
        assertTrue(challenge.isShowing());
        click(challenge.getWindow().getDecorView(), R.id.button);
        Dialog loading = latestDialog();
        assertNotSame(challenge, loading);
        assertTrue(loading.isShowing());
        // One second of fake clock lets the loading dialog's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return loading;
    }

    /** The whole search from a place that offers it: the intent it starts; the host closes with its dialogs. */
    static Intent search(Activity host, Runnable open) {
        // getNextStartedActivity removes each intent it returns, so other activities started by
        // the host are read and dropped until Challenge_MainActivity shows up.
        Dialog loading = findOpponent(open);
        Intent[] started = new Intent[1];
        waitFor("Challenge_MainActivity started", () -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(Challenge_MainActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Once the search has started, the loading dialog is expected gone and the host finishing.
        assertFalse(loading.isShowing());
        assertTrue(host.isFinishing());
        return started[0];
    }

    /** The extras every place passes to Challenge_MainActivity. */
    static Intent searchIntent() throws Exception {
        // Builds the same three extras from the settings row, for tests that open
        // Challenge_MainActivity directly.
        ParseObject limits = limits();
        return new Intent().putExtra("challenge_name", "C").putExtra("limit", limits.getString("BOT_USER"))
                .putExtra("quiz_limit", limits.getString("C_QUESTION_LIMIT"));
    }

    /** Challenge_Play, as Challenge_MainActivity opens it for the given start of a search. */
    static Intent duel(Activity matching) {
        // Peeks first so the wait does not consume the intent, then takes it.
        waitFor("Challenge_Play started", () -> shadowOf(matching).peekNextStartedActivity() != null);
        Intent duel = shadowOf(matching).getNextStartedActivity();
        assertEquals(Challenge_Play.class.getName(), duel.getComponent().getClassName());
        // The search screen finishes once it hands over to the duel.
        assertTrue(matching.isFinishing());
        return duel;
    }

    static Intent result(int user, int opp) {
        // The status follows the two scores, e.g. 10 and 5 give WON, 5 and 10 LOST, 10 and 10 TIE;
        // the rest are fixed values the result screens show.
        return new Intent().putExtra("challenge_name", "C").putExtra("user_won_status", user > opp ? "WON" : user < opp ? "LOST" : "TIE")
                .putExtra("user_full_name", "Result Me").putExtra("opp_full_name", "Result Rival")
                .putExtra("user_level", "Beginner").putExtra("opp_level", "Advance")
                .putExtra("user_country", "India").putExtra("opp_country", "Nepal")
                .putExtra("user_score", user).putExtra("opp_score", opp).putExtra("strength_improved", "- SYNTAX -")
                .putExtra("accuracy_diff", 50f).putExtra("programming_diff", 12.5f).putExtra("reasoning_diff", 33.333332f);
    }

    /** The text a tap on share hands to the chooser. */
    static String shared(Activity screen, View root, int button) {
        // The share button is expected to start a chooser whose wrapped intent holds the text in
        // EXTRA_TEXT.
        click(root, button);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void toDashboard(Activity screen) {
        // The dashboard button must start MainActivity with only FLAG_ACTIVITY_CLEAR_TOP set and
        // finish the screen.
        click(screen.getWindow().getDecorView(), R.id.dashboard_btn);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(screen.isFinishing());
    }

    /** Ends the sleep of one of the duel's threads (bot, next question, game over) and runs what it posts. */
    static void hurry(Challenge_Play play, String thread) throws Exception {
        // The thread is read from the named private field of the activity.
        Field field = Challenge_Play.class.getDeclaredField(thread);
        field.setAccessible(true);
        Thread t = (Thread) field.get(play);
        // Interrupting wakes it from its sleep; joining for up to 5 s waits for it to post its
        // work, and idling runs that work on the main looper.
        t.interrupt();
        t.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerChallengeFindsAnOpponentAndOpensTheDuelWithSixQuestions() throws Exception {
        // Seeds the six questions before the search so the duel draws from them.
        Map<String, Object[]> questions = questions();
        player("Duel Rival", "total_score_c", 1500, "country", "Nepal");
        player("Duel Me");
        MainActivity main = start(MainActivity.class, new Intent());

        // Drawer row 4 opens the challenge dialog.
        Intent search = search(main, () -> drawer(main, 4));
        assertEquals("C", search.getStringExtra("challenge_name"));
        assertEquals(limits().getString("BOT_USER"), search.getStringExtra("limit"));
        assertEquals(limits().getString("C_QUESTION_LIMIT"), search.getStringExtra("quiz_limit"));

        Activity matching = start(Challenge_MainActivity.class, search);
        Intent duel = duel(matching);
        // The rival's total_score_c of 1500 is expected to show as Advance, the new user as
        // Beginner.
        assertEquals("Duel Rival", text(matching, R.id.opp_username));
        assertEquals("Advance", text(matching, R.id.opp_expertise));
        assertEquals("Nepal", text(matching, R.id.opp_country_name));
        assertEquals("Duel Rival", duel.getStringExtra("opp_fullname"));
        assertEquals("Advance", duel.getStringExtra("opp_expertise"));
        assertEquals("Beginner", duel.getStringExtra("user_expertise"));
        assertNotNull(duel.getParcelableExtra("opp_profile_pic"));
        assertNotNull(duel.getParcelableExtra("user_profile_pic"));
        // C_QUESTION_LIMIT is 6: six distinct questions are all the rows.
        Set<String> asked = new HashSet<>();
        // Each question n must carry its answer index, category and reasoning flag from the
        // matching QUESTIONS row.
        for (int n = 1; n <= 6; n++) {
            Object[] q = questions.get(duel.getStringExtra("question" + n));
            assertNotNull(q);
            asked.add(duel.getStringExtra("question" + n));
            assertEquals(q[6], duel.getStringExtra("answer" + n));
            assertEquals(q[7], duel.getStringExtra("category" + n));
            assertEquals(q[8], duel.getBooleanExtra("reason" + n, false));
        }
        // Six distinct texts means every seeded row was asked once.
        assertEquals(6, asked.size());
    }

    @Test
    public void everyOtherPlaceThatOffersAChallengeStartsTheSameSearch() throws Exception {
        player("Search Me");
        List<Intent> searches = new ArrayList<>();

        // The plain dashboard's menu.
        MainActivity dashboard = start(MainActivity.class, new Intent());
        searches.add(search(dashboard, () -> menu(dashboard)));

        // The beginner course screen, reached through quiz_redirect.
        MainActivity beginner = start(MainActivity.class, new Intent().putExtra("quiz_redirect", "C-BEG"));
        searches.add(search(beginner, () -> menu(beginner)));

        MainActivity expert = start(MainActivity.class, new Intent().putExtra("quiz_redirect", "C-EXP"));
        // The expert screen is page 1 of the course pager; it is made current so the menu click
        // reaches the expert page.
        Learn_C_ViewPager pages = (Learn_C_ViewPager) expert.getSupportFragmentManager().findFragmentById(R.id.container);
        ((ViewPager) pages.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        searches.add(search(expert, () -> menu(expert)));
        // The beginner page's course_select must stay empty, showing it did not handle the menu
        // click.
        for (android.support.v4.app.Fragment page : pages.getChildFragmentManager().getFragments()) {
            if (page instanceof Learn_C_Main_Beg) {
                assertEquals("the expert map's menu answered, not the beginner's", "", ((Learn_C_Main_Beg) page).course_select);
            }
        }

        // The program, project and interview lists each open with their own menu.
        for (Class<? extends Activity> list : new Class[]{Program_MainActivity.class, Projects_MainActivity.class, Interview_MainActivity.class}) {
            Activity host = start(list, new Intent(RuntimeEnvironment.getApplication(), list));
            searches.add(search(host, () -> menu(host)));
        }

        // Both result screens offer play again.
        Activity over = start(Challenge_Over.class, result(10, 5));
        searches.add(search(over, () -> playAgain(over)));
        Activity scorecard = start(Challenge_Scorecard.class, result(10, 5));
        searches.add(search(scorecard, () -> playAgain(scorecard)));

        ParseObject limits = limits();
        // Eight places: three dashboard variants, three lists and two result screens.
        assertEquals(8, searches.size());
        for (Intent search : searches) {
            assertEquals("C", search.getStringExtra("challenge_name"));
            assertEquals(limits.getString("BOT_USER"), search.getStringExtra("limit"));
            assertEquals(limits.getString("C_QUESTION_LIMIT"), search.getStringExtra("quiz_limit"));
            // Every place must start the search with only FLAG_ACTIVITY_CLEAR_TOP set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, search.getFlags());
        }
    }

    @Test
    public void theOpponentIsDrawnFromTheUsersThatCanBeFoundAndAloneTheSearchSaysSo() throws Exception {
        ParseUser other = player("Only Other");
        player("Only Me");

        // Removing the other id leaves the signed-in user as the only one the queries can see.
        users.remove(other.getObjectId());
        Activity alone = start(Challenge_MainActivity.class, searchIntent());
        waitFor("the message", () -> latestDialog() instanceof SweetAlertDialog && latestDialog().isShowing());
        SweetAlertDialog message = (SweetAlertDialog) latestDialog();
        assertEquals("No online user available, for challenge.", message.getContentText());
        // Confirming the message goes back to MainActivity and closes the search.
        click(message.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.confirm_button);
        Intent back = shadowOf(alone).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(alone.isFinishing());

        // One other user: each search finds that one (the skip never passes it).
        users.add(other.getObjectId());
        // Five searches, so that a draw that picks someone else would likely show in at least one
        // of them.
        for (int i = 0; i < 5; i++) {
            Dialog before = latestDialog();
            Activity matching = start(Challenge_MainActivity.class, searchIntent());
            // Waits for either outcome, then requires the opponent, so a message fails the
            // assertion instead of hanging.
            waitFor("the opponent or the message", () -> matching.findViewById(R.id.opp_layout).getVisibility() == View.VISIBLE
                    || latestDialog() != before);
            assertEquals("Only Other", text(matching, R.id.opp_username));
        }
    }

    @Test
    public void withoutTheSettingsRowTheSearchSaysNoOpponentAndClosesTheLoadingDialog() throws Exception {
        player("Unset Me");
        // The settings row query now answers nothing.
        hidden.add("LIMIT_PAL");

        MainActivity main = start(MainActivity.class, new Intent());
        Activity over = start(Challenge_Over.class, result(10, 5));
        // The same check from the drawer and from play again on a result screen.
        for (Runnable open : new Runnable[]{() -> drawer(main, 4), () -> playAgain(over)}) {
            Dialog loading = findOpponent(open);
            waitFor("the message", () -> latestDialog() != loading);
            assertEquals("No online user available, for challenge.", ((SweetAlertDialog) latestDialog()).getContentText());
            // The loading dialog must be closed when the message comes.
            assertFalse(loading.isShowing());
        }
        // Neither host closes, since no search was started.
        assertFalse(main.isFinishing());
        assertFalse(over.isFinishing());
    }

    @Test
    public void theDuelCountsOnlyRightAnswersSavesTheUsersCountersAndOpensTheResult() throws Exception {
        Map<String, Object[]> questions = questions();
        player("Bot Rival");
        ParseUser me = player("Duel Player");
        // The duel intent comes from a real search, so its questions are the seeded rows.
        Challenge_Play play = (Challenge_Play) start(Challenge_Play.class, duel(start(Challenge_MainActivity.class, searchIntent())));

        // Questions 0-2 right, 3 and 4 wrong, 5 left to the 20 s timer; the bot answers each one.
        for (int n = 1; n <= 6; n++) {
            // Questions come in random order, so each is found by its text and handled by its
            // question_no.
            Object[] q = questions.get(text(play, R.id.quiz_question));
            int no = Integer.parseInt((String) q[0]);
            int answer = Integer.parseInt((String) q[6]);
            // The program text is shown only for a row whose alignment flag is true, e.g. row 4
            // shows "int x = 7 % 3;".
            assertEquals(q[9] == Boolean.TRUE ? q[10] : "", text(play, R.id.program));
            // The bot moves first in each round.
            hurry(play, "thread_opp_move");
            if (no == 5) {
                // Question 5 is not answered; twenty seconds of fake clock let its timer run out.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            } else {
                // answer % 4 + 1 is always a different option, e.g. answer 4 gives 1 and answer 2
                // gives 3.
                int choice = no <= 2 ? answer : answer % 4 + 1;
                click(play.getWindow().getDecorView(), new int[]{R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4}[choice - 1]);
                // After an answer the hand-off thread brings the next question.
                hurry(play, "thread_change_ques");
            }
        }
        // After the sixth question the game-over thread opens the result.
        hurry(play, "thread_game_over");

        Intent result = shadowOf(play).peekNextStartedActivity();
        assertEquals(Challenge_Over.class.getName(), result.getComponent().getClassName());
        int user = result.getIntExtra("user_score", -1);
        int opp = result.getIntExtra("opp_score", -1);
        // Three right answers at five points each give 15.
        assertEquals(15, user);
        // Stats were 0 of 1 after sign-up: basics, syntax and string rose.
        assertEquals("- C BASICS - SYNTAX - STRING -", result.getStringExtra("strength_improved"));
        // Three right of six answered is 50 percent.
        assertEquals(50f, result.getFloatExtra("accuracy_diff", 0), 0.01);

        // Polls until the duel's save of the counters has reached the server.
        waitFor("the counters on the server", () -> {
            try {
                return onServer(me).getInt("accuracy_total") == 6;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject saved = onServer(me);
        // The timed-out FUNCTION question leaves stat_function_total at its sign-up 1, while
        // STATEMENT and OPERATOR, answered wrong, rise to 2 with score 0; a tie adds no match, win
        // or loss.
        Object[] expected = {"accuracy_correct", 3, "accuracy_total", 6, "reasoning_correct", 1, "reasoning_total", 3,
                "programming_correct", 2, "programming_total", 4, "stat_basic_score", 1, "stat_basic_total", 2,
                "stat_syntax_score", 1, "stat_syntax_total", 2, "stat_string_score", 1, "stat_string_total", 2,
                "stat_statement_score", 0, "stat_statement_total", 2, "stat_operator_score", 0, "stat_operator_total", 2,
                "stat_function_score", 0, "stat_function_total", 1, "total_score_c", 15, "total_score_month_c", 15,
                "my_points", 15, "total_match", user != opp ? 1 : 0, "total_wins", user > opp ? 1 : 0,
                "championship_won", user > opp ? 1 : 0, "total_loss", user < opp ? 1 : 0};
        // Pairs of column name and expected value.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals((String) expected[i], expected[i + 1], saved.getInt((String) expected[i]));
        }

        Activity over = next(play);
        // The banner on the result screen must agree with the two scores the duel passed.
        assertEquals(user > opp ? "YOU WON!" : user < opp ? "YOU LOST!" : "TIE!", text(over, R.id.winning_status));
        assertEquals("" + opp, text(over, R.id.opp_points));
    }

    /** Through many duels: the bot's pick on the first question is one of its four options, scored against it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBotAnswersTheQuestionOnTheScreenUnderAHeaderThatShowsBothPlayersWhole() throws Exception {
        // Each round runs a fresh Challenge_Play from the same duel intent, so the bot picks anew
        // 24 times.
        Map<String, Object[]> questions = questions();
        player("Rita Rival", "total_score_c", 1500, "country", "Nepal");
        player("Omar Duel");
        Intent duel = duel(start(Challenge_MainActivity.class, searchIntent()));
        int[] options = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};
        int[] avatars = {R.id.opp_choice1, R.id.opp_choice2, R.id.opp_choice3, R.id.opp_choice4};
        for (int round = 0; round < 24; round++) {
            ActivityController<Challenge_Play> controller = Robolectric.buildActivity(Challenge_Play.class, duel).setup();
            Challenge_Play play = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            if (round == 0) {
                // Checked once, with native graphics, so the text really lays out: each header
                // view is on screen, on one line, and no wider than its visible area.
                for (int id : new int[]{R.id.user_full_name, R.id.user_country, R.id.user_score, R.id.opp_full_name, R.id.opp_country, R.id.opp_score}) {
                    TextView header = play.findViewById(id);
                    Rect shown = new Rect();
                    assertTrue(header.getGlobalVisibleRect(shown));
                    assertEquals(header.getText().toString(), 1, header.getLineCount());
                    assertTrue(header.getText().toString(), header.getLayout().getLineWidth(0) <= shown.width());
                }
            }
            // The user always answers right, so the score shown next is the bot's alone.
            int answer = Integer.parseInt((String) questions.get(text(play, R.id.quiz_question))[6]);
            click(play.getWindow().getDecorView(), options[answer - 1]);
            hurry(play, "thread_opp_move");
            // Exactly one of the four bot avatars must have a bitmap; its position is the bot's
            // pick.
            int picked = 0;
            for (int i = 1; i <= 4; i++) {
                Drawable avatar = ((ImageView) play.findViewById(avatars[i - 1])).getDrawable();
                if (avatar instanceof BitmapDrawable && ((BitmapDrawable) avatar).getBitmap() != null) {
                    assertEquals(0, picked);
                    picked = i;
                }
            }
            assertTrue(picked >= 1);
            // The bot gets 5 points only when its pick is the right answer.
            assertEquals(picked == answer ? "5" : "0", text(play, R.id.opp_score));
            // Leaves no thread behind: the second question comes, and the bot's move on it ends with the duel.
            hurry(play, "thread_change_ques");
            // The activity is destroyed after the hand-off, then the bot's move on the second
            // question is woken so it ends with no screen left.
            controller.destroy();
            hurry(play, "thread_opp_move");
        }
    }

    /** The count of users, the reload of the user or a question fails: the search says so and goes back to the main screen. */
    @Test
    public void aSearchThatCannotGoOnSaysSoAndGoesBack() throws Exception {
        questions();
        player("Lost Rival");
        ParseUser me = player("Lost Me");
        for (int step = 0; step < 3; step++) {
            // The count fails; then the reload of the user by its id; then the first question comes back empty.
            lost = step == 0 ? query -> query.has("count") : step == 1 ? query -> query.optString("where").contains(me.getObjectId()) : query -> false;
            // From step 2 on the question class answers no rows; lost then matches nothing.
            if (step == 2) {
                hidden.add("Challenge_C");
            }
            // The latest dialog before the start is kept so the wait sees the new message.
            Dialog before = latestDialog();
            Activity search = start(Challenge_MainActivity.class, searchIntent());
            waitFor("the message", () -> latestDialog() != before);
            SweetAlertDialog message = (SweetAlertDialog) latestDialog();
            // Each of the three failures gives the same message, and confirming it goes back to
            // MainActivity.
            assertEquals("Something went wrong!", message.getContentText());
            click(message.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.confirm_button);
            assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
            assertTrue(search.isFinishing());
        }
    }

    /** A user who stopped the sign-up before the picture is no opponent: alone with one, the search finds nobody. */
    @Test
    public void aUserWithoutAPictureIsNoOpponent() throws Exception {
        // Made without player, so its id is added by hand; profile_complete false marks the
        // unfinished sign-up.
        ParseUser half = newUser("Half Signed");
        half.put("profile_complete", false);
        half.save();
        users.add(half.getObjectId());
        player("Whole Me");
        Dialog before = latestDialog();
        // This user and the signed-in one are all the queries can see, so no opponent is expected.
        start(Challenge_MainActivity.class, searchIntent());
        waitFor("the message", () -> latestDialog() != before);
        assertEquals("No online user available, for challenge.", ((SweetAlertDialog) latestDialog()).getContentText());
    }

    /** Both answer in the last second of a question: the hand-off alone moves on, to the next question. */
    @Test
    public void answersInTheLastSecondMoveOnByOneQuestion() throws Exception {
        questions();
        player("Late Rival");
        player("Late Me");
        Intent duel = duel(start(Challenge_MainActivity.class, searchIntent()));
        Challenge_Play play = (Challenge_Play) start(Challenge_Play.class, duel);
        // Nineteen seconds into the 20 s question, then both answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        click(play.getWindow().getDecorView(), R.id.choice1);
        hurry(play, "thread_opp_move");
        // Two more seconds run the timer past its end; the question must not change from the timer
        // alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(duel.getStringExtra("question1"), text(play, R.id.quiz_question));
        // Only the hand-off thread moves on, by exactly one question.
        hurry(play, "thread_change_ques");
        assertEquals(duel.getStringExtra("question2"), text(play, R.id.quiz_question));
        // The user leaves, so that no bot move or countdown of this duel outlives the test.
        shadowOf(play).clickMenuItem(android.R.id.home);
    }

    /** A duel left while the bot thinks (destroyed), in a hand-off (home) or while the result is made (home) plays on no further. */
    @Test
    public void aDuelLeftMidGamePlaysOnNoFurther() throws Exception {
        questions();
        player("Gone Rival");
        player("Gone Me");
        Intent duel = duel(start(Challenge_MainActivity.class, searchIntent()));

        // Destroyed right after the user's answer, while the bot's thread still sleeps.
        ActivityController<Challenge_Play> controller = Robolectric.buildActivity(Challenge_Play.class, duel).setup();
        Challenge_Play thinking = controller.get();
        click(thinking.getWindow().getDecorView(), R.id.choice1);
        controller.destroy();
        // Once woken, the bot's move must not start the hand-off thread.
        hurry(thinking, "thread_opp_move");
        assertNull(thread(thinking, "thread_change_ques"));

        Challenge_Play handOff = (Challenge_Play) start(Challenge_Play.class, duel);
        click(handOff.getWindow().getDecorView(), R.id.choice1);
        hurry(handOff, "thread_opp_move");
        // Home is pressed before the hand-off wakes, so the first question must stay.
        shadowOf(handOff).clickMenuItem(android.R.id.home);
        hurry(handOff, "thread_change_ques");
        assertEquals(duel.getStringExtra("question1"), text(handOff, R.id.quiz_question));

        Challenge_Play result = (Challenge_Play) start(Challenge_Play.class, duel);
        // Six answered rounds lead to the game-over thread.
        for (int n = 1; n <= 6; n++) {
            click(result.getWindow().getDecorView(), R.id.choice1);
            hurry(result, "thread_opp_move");
            hurry(result, "thread_change_ques");
        }
        // Home before game over; no result screen may start after it.
        shadowOf(result).clickMenuItem(android.R.id.home);
        hurry(result, "thread_game_over");
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /**
     * Reads the thread field without waking it; null means the thread was never made.
     */
    static Thread thread(Challenge_Play play, String name) throws Exception {
        Field field = Challenge_Play.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Thread) field.get(play);
    }

    @Test
    public void theResultNamesTheWinnerFromTheScoresAndItsButtonsWork() throws Exception {
        player("Result Me");
        // Win, loss and tie, each with its banner; the loop ends on the tie, so the buttons below
        // are checked on it.
        int[][] scores = {{15, 10}, {10, 15}, {10, 10}};
        String[] banners = {"YOU WON!", "YOU LOST!", "TIE!"};
        Activity over = null;
        for (int i = 0; i < scores.length; i++) {
            over = start(Challenge_Over.class, result(scores[i][0], scores[i][1]));
            assertEquals(banners[i], text(over, R.id.winning_status));
        }
        View root = over.getWindow().getDecorView();

        // The scorecard must get the same extras the result screen was given.
        click(root, R.id.score_board_btn);
        Intent scorecard = shadowOf(over).getNextStartedActivity();
        assertEquals(Challenge_Scorecard.class.getName(), scorecard.getComponent().getClassName());
        assertEquals(10, scorecard.getIntExtra("opp_score", -1));
        assertEquals("- SYNTAX -", scorecard.getStringExtra("strength_improved"));
        assertEquals(12.5f, scorecard.getFloatExtra("programming_diff", 0), 0);

        // The share text uses the status word, here TIE.
        assertTrue(shared(over, root, R.id.share_btn).startsWith("Hey friends, I just TIE a programming challenge against, Result Rival from Nepal."));
        toDashboard(over);
    }

    @Test
    public void theScorecardShowsThePointsAndTheSkillChanges() throws Exception {
        player("Card Me");
        Activity card = start(Challenge_Scorecard.class, result(15, 10));
        assertEquals("YOU WON!", text(card, R.id.winning_status));
        assertEquals("15", text(card, R.id.score_btn));
        assertEquals("10", text(card, R.id.opp_points));
        assertEquals("- SYNTAX -", text(card, R.id.skill_imp));
        // The float extras are shown as 50f to "50", 12.5f to "12.5" and 33.333332f to "33.33".
        assertEquals("50", text(card, R.id.accuracy));
        assertEquals("12.5", text(card, R.id.programming));
        assertEquals("33.33", text(card, R.id.reasoning));

        assertTrue(shared(card, card.getWindow().getDecorView(), R.id.share_btn).startsWith("Hey friends, I just WON a programming challenge against, Result Rival from Nepal."));
        toDashboard(card);
    }

    @Test
    public void theLeaderboardRanksThisMonthAndAllTimeAndShowsAPerson() throws Exception {
        // Calendar.MONTH runs 0 to 11; (month + 11) % 12 is last month, e.g. 0 gives 11.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        player("Lead Second", "total_score_month_c", 20, "total_score_c", 300);
        player("Lead First", "total_score_month_c", 30, "total_score_c", 40);
        player("Lead Last Month", "current_month", (month + 11) % 12, "total_score_month_c", 90, "total_score_c", 50);
        // The signed-in viewer, with profile_complete false, must be absent from both lists
        // despite the top scores.
        player("Lead Viewer", "profile_complete", false, "total_score_month_c", 99, "total_score_c", 999);
        MainActivity main = start(MainActivity.class, new Intent());
        // Drawer row 5 opens the leaderboard.
        drawer(main, 5);
        Leaderboard_MainActivity board = (Leaderboard_MainActivity) next(main);

        ListView list = (ListView) board.findViewById(R.id.listview);
        waitFor("the first list", () -> list.getAdapter() != null);
        View root = board.getWindow().getDecorView();

        // Each tab sets a new adapter, so waiting for a different object means the new list has
        // loaded.
        Object shown = list.getAdapter();
        click(root, R.id.layout_alltime);
        waitFor("the all-time list", () -> list.getAdapter() != shown);
        assertEquals("ALL TIME", text(board, R.id.month_name));
        // All time sorts by total_score_c descending: 300, 50, 40.
        assertEquals("Lead Second 300|Lead Last Month 50|Lead First 40|", rows(list));

        Object allTime = list.getAdapter();
        click(root, R.id.month_layout);
        waitFor("this month's list", () -> list.getAdapter() != allTime);
        // Last month's score is left out, leaving 30 then 20.
        assertEquals("Lead First 30|Lead Second 20|", rows(list));

        // Row 1 is the second-ranked user; its click shows a dialog with rank and points.
        list.getAdapter().getView(1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View person = latestDialog().getWindow().getDecorView();
        assertEquals("Lead Second", text(person, R.id.full_name));
        assertEquals("Rank: 2 | Points: 20", text(person, R.id.rank_score));
        assertTrue(shared(board, person, R.id.button).startsWith("Hi friends, check out Lead Second Entered into PAL Leaderboard with RANK: 2 "));
    }

    @Test
    public void theMonthListLeavesOutAUserWithNoMonthScore() throws Exception {
        player("Month First", "total_score_month_c", 30, "total_score_c", 40);
        ParseUser blank = player("Month Blank", "total_score_c", 70);
        // The column is removed, so the row has no month score at all.
        blank.remove("total_score_month_c");
        blank.save();
        Leaderboard_MainActivity board = start(Leaderboard_MainActivity.class, new Intent());
        ListView list = (ListView) board.findViewById(R.id.listview);
        // The board opens on the month list without any tab click.
        waitFor("this month's list", () -> list.getAdapter() != null);
        assertEquals("Month First 30|", rows(list));
    }

    /**
     * Joins each row as name, space, points and a bar, e.g. "Month First 30|".
     */
    static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(text(row, R.id.full_name)).append(' ').append(text(row, R.id.points)).append('|');
        }
        return rows.toString();
    }
}
