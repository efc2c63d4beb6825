package com.belvetra.learnc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseReset;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the real PALApplication against the local Parse backend (stubs/parse-server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The phone has no Google Play services: binding to its ad-id service fails, as on such a phone. */
    @Before
    public void phoneWithoutPlayServices() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /** Runs the main looper until the condition holds (Parse callbacks arrive there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user up on the server (and in): the state the app has after its sign-up. */
    public static ParseUser newUser(String name) throws Exception {
        ParseUser user = new ParseUser();
        String email = name.toLowerCase().replace(' ', '.') + "." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword("secret1");
        user.put("full_name", name);
        user.put("country", "India");
        user.put("gender", "male");
        user.signUp();
        return user;
    }

    /**
     * A row as the server has it now, read over REST with the backend's local master key: the SDK's
     * queries hand back the local copy of a signed-in user, unsaved values and all.
     */
    public static JSONObject onServer(String className, String objectId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/classes/" + className + "/" + objectId).openConnection();
            c.setRequestProperty("X-Parse-Application-Id", "learnc");
            c.setRequestProperty("X-Parse-Master-Key", "learnc-local-master-key");
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject onServer(ParseObject row) {
        return onServer(row.getClassName(), row.getObjectId());
    }

    /** Ends the user's session on the server (as a logout on another phone does): the app's next request fails. */
    public static void endSession(ParseUser user) throws Exception {
        HttpURLConnection logout = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("X-Parse-Application-Id", "learnc");
        logout.setRequestProperty("X-Parse-Client-Key", "learnc-client");
        logout.setRequestProperty("X-Parse-Session-Token", user.getSessionToken());
        if (logout.getResponseCode() != 200) {
            throw new AssertionError("logout answered " + logout.getResponseCode());
        }
    }

    /** The URL of a file column of a row read with onServer, or null. */
    public static String fileUrl(JSONObject row, String column) {
        JSONObject file = row.optJSONObject(column);
        return file == null ? null : file.optString("url");
    }

    public static byte[] fileOnServer(JSONObject row, String column) throws Exception {
        try (InputStream in = new URL(fileUrl(row, column)).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Signs a new user up and gives it the columns the sign-up of Login_Multiple writes, a profile picture
     * (7 x 5) and a country flag; then the given column/value pairs.
     */
    public static ParseUser signedInUser(String name, Object... columns) throws Exception {
        ParseUser user = newUser(name);
        Object[] signUp = {"my_points", 0, "championship_won", 0, "completed_modules_c", 0, "total_match", 0,
                "total_wins", 0, "total_loss", 0, "accuracy_total", 1, "accuracy_correct", 0,
                "programming_total", 1, "programming_correct", 0, "reasoning_total", 1, "reasoning_correct", 0,
                "registration_type", "PAL", "setting_sound", true, "setting_vibration", true,
                "setting_notification", true, "setting_private", false, "setting_display_email", true,
                "setting_shake_to_rate", false, "total_score_month_c", 0, "total_score_c", 0,
                "current_month", Calendar.getInstance().get(Calendar.MONTH), "b_novice", false, "b_tortoise", false,
                "b_lemon", false, "b_einstein", false, "b_black_hole", false, "b_looper", false, "b_gold", false,
                "b_silver", false, "b_three_peat", false, "b_fighter", false, "b_legend", false, "b_accuracy", false,
                "b_programming_skill", false, "b_reasoning", false, "b_champion", false, "b_c", false,
                "achivements_latest1", 0, "achivements_latest2", 0, "achivements_latest3", 0, "c_progress", 1,
                "profile_complete", true};
        for (String stat : new String[]{"basic", "variable", "syntax", "string", "statement", "operator", "list", "function", "exception"}) {
            user.put("stat_" + stat + "_total", 1);
            user.put("stat_" + stat + "_score", 0);
        }
        for (int i = 0; i < signUp.length; i += 2) {
            user.put((String) signUp[i], signUp[i + 1]);
        }
        user.put("profile_pic", new ParseFile("profile_pic.png", png(7, 5)));
        user.put("country_pic", new ParseFile("country_flag.png", png(3, 2)));
        for (int i = 0; i < columns.length; i += 2) {
            user.put((String) columns[i], columns[i + 1]);
        }
        user.save();
        return user;
    }

    public static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity that the given one started last, created and shown. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, intent);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
