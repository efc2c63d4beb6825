/*
 * Robolectric tests that sign in a user, start MainActivity and check the navigation drawer, the
 * dashboard, the badge dialogs, the analytics screen, feedback and the rate prompt. Each test
 * seeds the signed-in user's fields through the inherited signedInUser helper, then drives the UI
 * and reads results back from views, dialogs, started intents or the server. The static helpers
 * here find the shown fragment, tap drawer rows, pop started activities and read text or bitmap
 * widths. Anything the app does in the background is awaited with waitFor rather than asserted at
 * once.
 */
package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belvetra.learnc.fragment.Dashboard;
import com.belvetra.learnc.fragment.Learn_C_ViewPager;
import com.belvetra.learnc.interview_questions.Interview_MainActivity;
import com.belvetra.learnc.leader_board.Leaderboard_MainActivity;
import com.belvetra.learnc.programs.Program_MainActivity;
import com.belvetra.learnc.projects.Projects_MainActivity;
import com.belvetra.learnc.settings.Edit_Profile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.PieModel;
import org.eazegraph.lib.models.ValueLinePoint;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Main drawer, dashboard, all badges, analytics, feedback and the rate dialog, signed in as a user of the test. */
public class MainScreenTest extends AppTest {

    /**
     * Runs before every test so that each media data source has known media info for the shadow
     * player.
     */
    @Before
    public void soundsPlay() {
        // The info reports a 100 ms duration and no preparation delay, for whatever source the app
        // asks for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** This phone's installation row as the server has it (clients may not read installations: master key). */
    static JSONObject installationOnServer() {
        // The object id stays null until the installation has been saved at least once.
        String id = ParseInstallation.getCurrentInstallation().getObjectId();
        if (id == null) {
            // An empty object makes optString return an empty string, so a waitFor on app_name
            // keeps polling instead of failing.
            return new JSONObject();
        }
        return onServer("_Installation", id);
    }

    /**
     * Finds the Feedback row whose text equals the given string, or null if none exists yet.
     */
    static ParseObject feedbackOnServer(String text) {
        try {
            // getFirst throws when no row matches. The catch turns that into null so callers can
            // poll with waitFor.
            return ParseQuery.getQuery("Feedback").whereEqualTo("feedback", text).getFirst();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The fragment placed in R.id.container, which is how the drawer swaps screens.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps drawer item at the given position, as the drawer list does. */
    static void item(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.nliveo_list);
        // The row view comes from the adapter, and the position is passed as both position and id.
        // Clicking the list rather than the view sends the tap through the list's item-click
        // listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling the main looper runs posted work, such as fragment transactions and dialogs,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Class<?> startedBy(Activity activity) throws Exception {
        // Each call consumes the next queued intent. That lets consecutive drawer taps each be
        // checked against their own target.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Class.forName(intent.getComponent().getClassName());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int bitmapWidth(ImageView view) {
        // Returns -1 when the drawable is not a bitmap, for example a resource placeholder. Tests
        // wait for the widths of the downloaded images: 7 for a profile picture and 3 for a flag.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void drawerShowsTheUserAndOpensEachItem() throws Exception {
        // The monthly score is seeded with 30 so the test can see it kept when the stored month
        // matches.
        ParseUser user = signedInUser("Drawer User", "total_score_month_c", 30);
        MainActivity main = start(MainActivity.class, new Intent());

        assertEquals("Drawer User", main.userName.getText().toString());
        assertEquals(user.getEmail(), main.userEmail.getText().toString());
        // The header photo loads asynchronously, so the test polls until the downloaded bitmap is
        // set.
        waitFor("the downloaded profile_pic in the header", () -> bitmapWidth(main.userPhoto) == 7);
        // Same month: the monthly score stays.
        assertEquals(30, ParseUser.getCurrentUser().getInt("total_score_month_c"));

        assertTrue(shown(main) instanceof Dashboard);
        // Drawer positions used below are 0 Dashboard, 2 Learn C, 4 challenge dialog, 5
        // leaderboard, 7 programs, 8 projects, 9 interview questions and 11 feedback. Taps at 1,
        // 3, 6 and 10 are not made.
        item(main, 2);
        assertTrue(shown(main) instanceof Learn_C_ViewPager);
        assertEquals("Learn C", main.getTitle().toString());
        item(main, 0);
        assertTrue(shown(main) instanceof Dashboard);
        assertEquals("Dashboard", main.getTitle().toString());
        item(main, 4);
        Dialog challenge = latestDialog();
        assertTrue(challenge.isShowing());
        assertNotNull(challenge.findViewById(R.id.imageView_close));
        // Opening the challenge dialog also records "C" as the selected course on the activity.
        assertEquals("C", main.course_select);
        item(main, 5);
        assertEquals(Leaderboard_MainActivity.class, startedBy(main));
        item(main, 7);
        assertEquals(Program_MainActivity.class, startedBy(main));
        item(main, 8);
        assertEquals(Projects_MainActivity.class, startedBy(main));
        item(main, 9);
        assertEquals(Interview_MainActivity.class, startedBy(main));
        item(main, 11);
        assertNotNull(latestDialog().findViewById(R.id.feedback));

        // Both the header photo and the drawer footer lead to profile editing.
        main.userPhoto.performClick();
        assertEquals(Edit_Profile.class, startedBy(main));
        main.findViewById(R.id.nliveo_footer).performClick();
        assertEquals(Edit_Profile.class, startedBy(main));
    }

    @Test
    public void startResetsAnOldMonthSavesTheInstallationAndFollowsQuizRedirect() throws Exception {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // The stored month is set to the next one, wrapping with % 12 (December, month 11, gives
        // 0), so it never equals the current month and start-up must treat it as old.
        ParseUser user = signedInUser("Month User", "current_month", (month + 1) % 12, "total_score_month_c", 50, "b_novice", true);
        // The quiz_redirect extra makes the activity open Learn C instead of the dashboard.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("quiz_redirect", "C-BEG"));

        assertTrue(shown(main) instanceof Learn_C_ViewPager);
        // The reset is saved in the background. The test polls the server copy until the score is
        // 0, then checks that the current month was stored.
        waitFor("the monthly score reset on the server", () -> onServer(user).optInt("total_score_month_c") == 0);
        assertEquals(month, onServer(user).optInt("current_month"));
        waitFor("the installation saved for push", () -> "C".equals(installationOnServer().optString("app_name")));
        JSONObject installation = installationOnServer();
        // push_status and user_id are read only after app_name has appeared, so they come from the
        // same saved installation.
        assertTrue(installation.getBoolean("push_status"));
        assertEquals(user.getUsername(), installation.getString("user_id"));
    }

    @Test
    public void dashboardShowsTheUsersFiguresAndAwardsNovice() throws Exception {
        // b_novice is left unset, so the dashboard should award Novice on this start.
        ParseUser user = signedInUser("Dash User", "my_points", 250, "total_score_c", 1200, "championship_won", 2,
                "c_progress", 3, "completed_modules_c", 2, "total_wins", 2, "total_loss", 1);
        MainActivity main = start(MainActivity.class, new Intent());
        Dashboard dashboard = (Dashboard) shown(main);
        View view = dashboard.getView();

        assertEquals("Dash User", text(view, R.id.full_name));
        assertEquals("India", text(view, R.id.country_name));
        assertEquals("PAL POINTS - 250", text(view, R.id.user_status));
        assertEquals("1200", text(view, R.id.txtpoints));
        assertEquals("2", text(view, R.id.txtchampscore));
        assertEquals("2", text(view, R.id.txtcompletedval));
        assertEquals("2", text(view, R.id.wins));
        assertEquals("1", text(view, R.id.loss));
        List<Float> chart = new ArrayList<>();
        for (ValueLinePoint point : ((ValueLineChart) view.findViewById(R.id.cubiclinechart)).getDataSeries().get(0).getSeries()) {
            chart.add(point.getValue());
        }
        // The cubic line chart's first series holds three points. Only the middle one carries the
        // total score of 1200.
        assertEquals(List.of(0f, 1200f, 0f), chart);
        waitFor("the profile and flag pictures", () -> bitmapWidth(dashboard.pic) == 7 && bitmapWidth(dashboard.country_flag) == 3);

        // The award dialog is the newest dialog right after start.
        Dialog award = latestDialog();
        assertEquals("Novice", text(award, R.id.badge_header));
        waitFor("Novice on the server", () -> onServer(user).optBoolean("b_novice"));
        // Novice is badge number 1, and it goes into the first latest-achievement slot.
        assertEquals(1, onServer(user).optInt("achivements_latest1"));

        // The slots were empty when the dashboard was built: a tap shows nothing.
        click(view, R.id.first_badge);
        // assertSame proves no new dialog was created by the tap.
        assertSame(award, latestDialog());
    }

    @Test
    public void aTapOnAFilledBadgeSlotShowsThatBadge() throws Exception {
        // Latest slots 1 to 3 hold badge numbers 12, 16 and 1, which the assertions below read as
        // C MASTER, Champion and Novice.
        signedInUser("Slot User", "b_novice", true, "b_c", true, "b_champion", true,
                "achivements_latest1", 12, "achivements_latest2", 16, "achivements_latest3", 1);
        MainActivity main = start(MainActivity.class, new Intent());
        Dashboard dashboard = (Dashboard) shown(main);
        View view = dashboard.getView();

        assertEquals("C MASTER", text(view, R.id.txt_badge1));
        assertEquals("Champion", text(view, R.id.txt_badge2));
        assertEquals("Novice", text(view, R.id.txt_badge3));
        // choose_latest_badge(badge, slot) rewrites one slot's label. Here badge 16 goes into slot
        // 3, so that label changes from Novice to Champion.
        dashboard.choose_latest_badge(16, 3);
        assertEquals("Champion", text(view, R.id.txt_badge3));

        // Slot 2 holds Champion, so its tap opens that badge's dialog with its header and footer
        // text.
        click(view, R.id.second_badge);
        Dialog badge = latestDialog();
        assertTrue(badge.isShowing());
        assertEquals("Champion", text(badge, R.id.badge_header));
        assertEquals("You earn this badge when all modules are completed.", text(badge, R.id.footer_txt));
    }

    @Test
    public void allBadgesListsTheEarnedBadges() throws Exception {
        // Only Novice and Lemon are earned. The list must hold exactly those two, in that order.
        signedInUser("Badges User", "b_novice", true, "b_lemon", true, "achivements_latest1", 3, "achivements_latest2", 1);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.container), R.id.badge_all);
        Activity badges = next(main);

        assertEquals(BadgesEarned.class, badges.getClass());
        ListView list = badges.findViewById(R.id.badge_list);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are maps, and the badge name is under the key "name".
            names.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("name"));
        }
        assertEquals(List.of("Novice", "Lemon"), names);
    }

    @Test
    public void analyticsShowsTheUsersStatsAndShares() throws Exception {
        // Ratios follow from correct / total: accuracy 7/20 = 35%, programming 3/4 = 75% and
        // reasoning 2/3 = 66.7%.
        signedInUser("Stats User", "b_novice", true,
                "accuracy_total", 20, "accuracy_correct", 7, "programming_total", 4, "programming_correct", 3,
                "reasoning_total", 3, "reasoning_correct", 2,
                "stat_basic_total", 2, "stat_basic_score", 1, "stat_variable_total", 3, "stat_variable_score", 2,
                "stat_string_score", 1, "stat_exception_total", 4, "stat_exception_score", 3);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.container), R.id.detail_analtics);
        User_Analytics analytics = (User_Analytics) next(main);

        // Each ratio shows the whole percent and what is left of 100: 35 : 65, 75 : 25, and 66 :
        // 34 for 66.7%, whose fraction is dropped.
        assertEquals("35 : 65", text(analytics.getWindow().getDecorView(), R.id.accuracy_ratio));
        assertEquals("75 : 25", text(analytics.getWindow().getDecorView(), R.id.program_ratio));
        assertEquals("66 : 34", text(analytics.getWindow().getDecorView(), R.id.reasoning_ratio));
        // 50% counts as weak.
        String weak = "| C BASICS || SYNTAX || CONTROL FLOW || OPERATOR || ARRAY || FUNCTION |";
        String strong = "| VARIABLE || STRING || POP |";
        assertEquals(weak, text(analytics.getWindow().getDecorView(), R.id.txt_most_weakskills));
        assertEquals(strong, text(analytics.getWindow().getDecorView(), R.id.txt_most_strongskills));
        List<PieModel> accuracy = ((PieChart) analytics.findViewById(R.id.accuracy)).getData();
        assertEquals(35f, accuracy.get(0).getValue(), 0.01f);
        assertEquals(65f, accuracy.get(1).getValue(), 0.01f);
        // Weakness and strength charts get one slice per area in each list: 6 and 3.
        assertEquals(6, ((PieChart) analytics.findViewById(R.id.weakness)).getData().size());
        assertEquals(3, ((PieChart) analytics.findViewById(R.id.strength)).getData().size());

        // more() checks the dialog's title, index text and icon. The returned dialog is then used
        // for the detail lines and the share button.
        Dialog dialog = more(analytics, R.id.more_accuracy_btn, "ACCURACY", "ACCURACY INDEX : 35", R.mipmap.accuracy_ico);
        assertEquals("CORRECT ANSWER : 7", text(dialog, R.id.score_detail1));
        assertEquals("TOTAL QUESTIONS : 20", text(dialog, R.id.score_detail2));
        click(dialog.getWindow().getDecorView(), R.id.button);
        // Share wraps its send intent in a chooser. The real text intent sits in EXTRA_INTENT.
        Intent chooser = shadowOf(analytics).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The accuracy appears there as the float 35.0, not the whole number shown on screen.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Hi friends, my accuracy index is 35.0 "));

        dialog = more(analytics, R.id.more_programming_btn, "PROGRAMMING", "PROGRAMMING INDEX : 75", R.mipmap.programming_icon);
        assertEquals("CORRECT ANSWER : 3", text(dialog, R.id.score_detail1));
        dialog = more(analytics, R.id.more_reason_btn, "REASONING", "REASONING INDEX : 66", R.mipmap.reasoning_ico);
        assertEquals("TOTAL QUESTIONS : 3", text(dialog, R.id.score_detail2));
        // The weak and strong dialogs show the same strings as the screen's skill lists.
        more(analytics, R.id.more_weakness_btn, "WEAK AREAS", weak, R.mipmap.weakness_ico);
        more(analytics, R.id.more_strength_btn, "STRONG AREAS", strong, R.mipmap.strength_ico);
    }

    @Test
    public void aNewUserWithoutPicturesOrTotalsGetsTheDefaultsAndOnlyWeakAreas() throws Exception {
        // Every total is forced to 0, and both picture fields are removed before saving, to
        // exercise the division-by-zero and missing-image paths.
        ParseUser user = signedInUser("Zero User", "b_novice", true, "accuracy_total", 0);
        for (String stat : new String[]{"basic", "variable", "syntax", "string", "statement", "operator", "list", "function", "exception"}) {
            user.put("stat_" + stat + "_total", 0);
        }
        user.remove("profile_pic");
        user.remove("country_pic");
        user.save();
        MainActivity main = start(MainActivity.class, new Intent());
        Dashboard dashboard = (Dashboard) shown(main);
        boolean[] fetched = new boolean[1];
        // A fetch of the same user row is issued and awaited. The picture check then runs only
        // after a server round trip has completed, not right after start.
        ParseQuery.getQuery("_User").getInBackground(user.getObjectId(), (row, e) -> fetched[0] = true);
        waitFor("the user row fetched", () -> fetched[0]);
        // With no profile_pic, the dashboard keeps the bundled default profile drawable.
        assertEquals(R.mipmap.men_logo_profile, shadowOf(dashboard.pic.getDrawable()).getCreatedFromResId());

        click(main.findViewById(R.id.container), R.id.detail_analtics);
        User_Analytics analytics = (User_Analytics) next(main);
        // With every total at 0, all nine areas count as weak, in their fixed order, and the
        // strength chart is empty.
        assertEquals("| C BASICS || VARIABLE || SYNTAX || STRING || CONTROL FLOW || OPERATOR || ARRAY || FUNCTION || POP |",
                text(analytics.getWindow().getDecorView(), R.id.txt_most_weakskills));
        assertEquals(0, ((PieChart) analytics.findViewById(R.id.strength)).getData().size());
        // The accuracy slice is 0 rather than an error or NaN when there are no questions.
        assertEquals(0f, ((PieChart) analytics.findViewById(R.id.accuracy)).getData().get(0).getValue(), 0.01f);
    }

    /**
     * Opens one of the analytics "more" dialogs and checks the parts every such dialog shares. It
     * returns the dialog for test-specific checks.
     */
    private static Dialog more(Activity analytics, int button, String title, String index, int icon) {
        click(analytics.getWindow().getDecorView(), button);
        Dialog dialog = latestDialog();
        assertEquals(title, text(dialog, R.id.title_main));
        assertEquals(index, text(dialog, R.id.index_score));
        // The icon is compared by the resource id it was created from, not by bitmap.
        assertEquals(icon, shadowOf(((ImageView) dialog.findViewById(R.id.main_icon)).getDrawable()).getCreatedFromResId());
        return dialog;
    }

    @Test
    public void feedbackFromTheDrawerIsSaved() throws Exception {
        ParseUser user = signedInUser("Feedback User", "b_novice", true);
        MainActivity main = start(MainActivity.class, new Intent());

        item(main, 11);
        // Submitting with the field left empty shows an error alert instead of saving.
        click(latestDialog().getWindow().getDecorView(), R.id.submit);
        assertEquals("Feedback can't be empty", ((SweetAlertDialog) latestDialog()).getContentText());

        // A random suffix makes the text unique, so the server lookup finds only this run's row.
        String text = "drawer feedback " + UUID.randomUUID();
        // The drawer item is tapped again to get a fresh feedback dialog for the real submission.
        item(main, 11);
        Dialog dialog = latestDialog();
        type(dialog.getWindow().getDecorView(), R.id.feedback, text);
        click(dialog.getWindow().getDecorView(), R.id.submit);
        // Saving finishes in the background. The thank-you alert replaces the form as the newest
        // dialog once it succeeds.
        waitFor("thanks", () -> latestDialog() instanceof SweetAlertDialog && "Thank You!".equals(((SweetAlertDialog) latestDialog()).getTitleText()));
        waitFor("the Feedback row", () -> feedbackOnServer(text) != null);
        ParseObject row = feedbackOnServer(text);
        assertEquals(user.getEmail(), row.getString("email"));
        assertEquals("Feedback User", row.getString("full_name"));
        // The row takes email and full name from the signed-in user, and app_name "C" identifies
        // this app.
        assertEquals("C", row.getString("app_name"));
    }

    @Test
    public void aShakeShowsTheRateDialogWhenShakeToRateIsOn() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered with the shadow sensor manager before start, so the
        // activity finds a sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        signedInUser("Shake User", "b_novice", true, "setting_shake_to_rate", true);
        start(MainActivity.class, new Intent());

        // A reading of gravity alone on the y axis must not count as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 9.81f, 0f}).build());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Adding 30 on the x axis makes the reading strong enough to open the rate dialog.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{30f, 9.81f, 0f}).build());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
    }

    @Test
    public void theRateDialogComesOnStartWhenDueAndNotAgainAfterNoThanks() throws Exception {
        signedInUser("Rate User", "b_novice", true);
        // Milliseconds in one day, used to backdate the install time.
        long day = 24L * 60 * 60 * 1000;
        Context app = RuntimeEnvironment.getApplication();
        // The prompt keeps its install time and launch count in the learnc_data preferences. Both
        // are written before the activity is built so start-up reads them.
        app.getSharedPreferences("learnc_data", Context.MODE_PRIVATE).edit()
                .putLong("com.belvetra.learnc.rta_install_date", System.currentTimeMillis() - 6 * day - 60000)
                .putInt("com.belvetra.learnc.rta_launch_times", 20).commit();
        // The controller is kept so the same activity can be paused and resumed again below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // At 6 days and 1 minute, the launch count of 20 is not enough; the 7-day wait gates the
        // prompt on its own.
        assertNull("not due before 7 days", ShadowAlertDialog.getLatestAlertDialog());

        // The extra minute keeps the age clearly past 7 days. The launch count drops to 8 so that
        // the launch rule now decides.
        app.getSharedPreferences("learnc_data", Context.MODE_PRIVATE).edit()
                .putLong("com.belvetra.learnc.rta_install_date", System.currentTimeMillis() - 7 * day - 60000)
                .putInt("com.belvetra.learnc.rta_launch_times", 8).commit();
        // A restart and resume counts as another launch: one resume from 8 is still short.
        main.pause().stop().restart().resume();
        assertNull("not due before 10 launches", ShadowAlertDialog.getLatestAlertDialog());

        // The next resume makes the prompt due, and it is shown.
        main.pause().stop().restart().resume();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        // The negative button is "No Thanks". It dismisses the dialog.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());

        main.pause().stop().restart().resume();
        // The same dialog is still the latest after another resume, so no new prompt was built
        // once the user declined.
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}
