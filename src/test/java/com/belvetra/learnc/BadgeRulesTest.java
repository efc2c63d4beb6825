/*
 * Signs in two users whose counters sit first at and then just over the badge thresholds, opens
 * the dashboard for each, and checks every badge column on the server row. It first waits for the
 * three latest-badge numbers the dashboard saves. The first user is expected to get exactly seven
 * badges and latest 10, 8, 5. The second already holds b_novice and is expected to hold all
 * sixteen with latest 16, 15, 14.
 */
package com.belvetra.learnc;

import static com.belvetra.learnc.MainScreenTest.onServer;
import static com.belvetra.learnc.MainScreenTest.signedInUser;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** The rules of Dashboard.find_new_badges: each badge comes on the dashboard only above its threshold. */
public class BadgeRulesTest extends AppTest {

    /**
     * The full set of badge columns; any badge left out of a user's expected list must read false
     * on the server.
     */
    private static final List<String> BADGES = List.of("b_novice", "b_tortoise", "b_lemon", "b_einstein", "b_black_hole",
            "b_looper", "b_gold", "b_silver", "b_three_peat", "b_fighter", "b_legend", "b_c", "b_accuracy",
            "b_programming_skill", "b_reasoning", "b_champion");

    @Test
    public void badgesComeOnlyAboveTheirThresholds() throws Exception {
        // Values equal to each threshold, so a badge that needs strictly more than its threshold
        // must stay off for this user.
        ParseUser atThresholds = signedInUser("Edge User", "total_wins", 40, "total_loss", 40, "total_score_c", 10000,
                "c_progress", 4, "completed_modules_c", 3, "accuracy_correct", 300, "programming_correct", 300,
                "reasoning_correct", 300, "cplus_progress", 45, "java_progress", 39);
        start(MainActivity.class, new Intent());
        expectOnServer(atThresholds, List.of("b_novice", "b_tortoise", "b_lemon", "b_einstein", "b_black_hole", "b_silver", "b_fighter"), 10, 8, 5);

        // Already holding b_novice with latest1 at 1, so the expected 16, 15, 14 can only come
        // from badges found on this run.
        ParseUser overThresholds = signedInUser("Over User", "b_novice", true, "achivements_latest1", 1,
                "total_wins", 101, "total_loss", 101, "total_score_c", 10001, "c_progress", 24, "completed_modules_c", 23,
                "accuracy_correct", 301, "programming_correct", 301, "reasoning_correct", 301, "cplus_progress", 45, "java_progress", 39);
        start(MainActivity.class, new Intent());
        expectOnServer(overThresholds, BADGES, 16, 15, 14);
    }

    /**
     * Polls until the three latest-badge columns match, so the flag reads below see the
     * dashboard's save.
     */
    private static void expectOnServer(ParseUser user, List<String> earned, int latest1, int latest2, int latest3) {
        waitFor("the latest badges on the server", () -> {
            JSONObject row = onServer(user);
            return row.optInt("achivements_latest1") == latest1 && row.optInt("achivements_latest2") == latest2
                    && row.optInt("achivements_latest3") == latest3;
        });
        JSONObject row = onServer(user);
        for (String badge : BADGES) {
            // optBoolean reads a missing column as false, so a badge never written counts as not
            // earned.
            assertEquals(badge, earned.contains(badge), row.optBoolean(badge));
        }
    }
}
