package com.parse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric makes a new Application for each test in one JVM: Parse is set up anew for each. The main looper
 * stays, so the app's requests are let to end first, with their callbacks run in the test that made them: a
 * request that ended after the logout below would fail (its session is gone) and call back into the next test.
 */
public final class ParseReset {
    public static void reset() {
        if (Parse.isInitialized()) {
            settle();
            ParseUser.logOut();
            Parse.destroy();
        }
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy(ParseRequest.NETWORK_EXECUTOR) || busy(bolts.Task.BACKGROUND_EXECUTOR) ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean busy(Object executor) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }
}
