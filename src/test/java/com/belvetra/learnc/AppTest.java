package com.belvetra.learnc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseReset;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    public static <T extends ParseObject> T fetch(T object) throws Exception {
        return (T) ParseQuery.getQuery(object.getClassName()).get(object.getObjectId());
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
