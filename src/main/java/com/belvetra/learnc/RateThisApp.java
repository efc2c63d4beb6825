/*
 * Keeps the rate prompt's state in one SharedPreferences file that every method here reads or
 * writes. onStart stamps the first launch time and raises the launch count. showRateDialogIfNeeded
 * reads the same keys and compares them with the two limits, and the dialog's buttons write back
 * to those keys. Rate now and No thanks set the opt-out flag, while Later stores a fresh stamp and
 * a zero count.
 */
package com.belvetra.learnc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app. The first launch time, the launch count and whether the user
 * rated or declined are kept in the app's preferences; the dialog shows by itself once
 * INSTALL_DAYS days and LAUNCH_TIMES launches have passed, and never again after "Rate now" or
 * "No thanks". "Later" starts the count again.
 */
public class RateThisApp {

    /**
     * Both limits must be reached together, elapsed days and launches.
     */
    private static final int INSTALL_DAYS = 7;
    private static final int LAUNCH_TIMES = 10;

    /**
     * The keys carry the package name as a prefix, which keeps them apart from any other keys in
     * the same file.
     */
    private static final String PREF_NAME = "learnc_data";
    private static final String KEY_INSTALL_DATE = "com.belvetra.learnc.rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "com.belvetra.learnc.rta_launch_times";
    private static final String KEY_OPT_OUT = "com.belvetra.learnc.rta_opt_out";

    /**
     * Records the first launch time once and counts every launch.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key reads as 0, so only the first call stores a time and later calls keep it.
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        // A missing count reads as 0, so the first launch stores 1.
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static void showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return;
        }
        // This gives whole days since the stamp, rounded down. Example: a stamp 7.5 days old gives
        // 7, which meets INSTALL_DAYS. If onStart never ran, the stamp reads as 0 and the days
        // count from the epoch, but the launch count is then 0 as well and blocks the dialog.
        long days = (System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, 0)) / (24L * 60 * 60 * 1000);
        // Example: 8 days and 9 launches show nothing, but after the next onStart the count
        // reaches 10 and the dialog shows.
        if (days >= INSTALL_DAYS && prefs.getInt(KEY_LAUNCH_TIMES, 0) >= LAUNCH_TIMES) {
            showRateDialog(context);
        }
    }

    /**
     * Callers can also use this directly to show the dialog regardless of the limits. Only the
     * buttons change stored state, so leaving the dialog without a button changes nothing.
     */
    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy learning C with this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page the same way as Setting's rate us row.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            // A market: link needs a store app; when none is installed,
                            // ActivityNotFoundException leads to the web page instead.
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        // The opt-out is set once either page has been started, so the dialog is
                        // not offered again on its own.
                        setOptOut(context);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
                        // Later restarts both counts, so the dialog returns on its own only after
                        // another INSTALL_DAYS days and LAUNCH_TIMES launches.
                        editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
                        editor.putInt(KEY_LAUNCH_TIMES, 0);
                        editor.apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setOptOut(context);
                    }
                })
                .show();
    }

    /**
     * Only Rate now and No thanks call this, and nothing in this class clears the flag.
     */
    private static void setOptOut(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_OPT_OUT, true);
        editor.apply();
    }
}
