package com.parse;

/** Robolectric makes a new Application for each test in one JVM: Parse is set up anew for each. */
public final class ParseReset {
    public static void reset() {
        if (Parse.isInitialized()) {
            ParseUser.logOut();
            Parse.destroy();
        }
    }
}
