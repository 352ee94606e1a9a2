/*
 * Counts calls in the default SharedPreferences and, on every showEvery-th call, shows an
 * AlertDialog with a five-star RatingBar. A rating of 4 or more opens the store page for
 * CoreServiceLock.packageName or this app's package, and a lower one opens a mail app addressed to
 * the given email. Both the rate button and the never button set NEVER_SHOW_AGAIN_LIB_RATE, which
 * stops all later counting and showing. isStopped goes false when the dialog is shown and true
 * when it is dismissed by any button or by cancel.
 */
package com.zenleno.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * The rate screen shown when the user leaves the app: a star rating; a high score opens the
 * store page, a low one a feedback mail.
 */
public class AppSelfLibLock {

    /**
     * True once the rate screen has closed.
     */
    public static boolean isStopped;

    /**
     * Shows the rate screen on every showEvery-th call until the user has rated or asked not to
     * be asked again (pref NEVER_SHOW_AGAIN_LIB_RATE). Returns whether it was shown.
     */
    public static boolean showRateActivityNewStyleHighScore(final Activity activity, int showEvery, final String email, final String appName) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false)) {
            return false;
        }
        // The counter is saved before the modulo test and keeps growing across launches; with
        // showEvery 3, calls 3, 6 and 9 show the screen.
        int count = prefs.getInt("COUNT_CALL_LIB_RATE", 0) + 1;
        prefs.edit().putInt("COUNT_CALL_LIB_RATE", count).apply();
        // A showEvery of 0 or less never shows the screen but still increases the count.
        if (showEvery <= 0 || count % showEvery != 0) {
            return false;
        }

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Whole stars only, so the rating is 0 to 5; leaving it untouched gives 0, which sends the
        // user to feedback.
        ratingBar.setStepSize(1f);
        FrameLayout container = new FrameLayout(activity);
        container.addView(ratingBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Reset before showing, so callers polling isStopped see the dialog as open.
        isStopped = false;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_rate_title3)
                .setMessage(R.string.lib_rate_message)
                .setView(container)
                .setPositiveButton(R.string.lib_rate_now, (dialog, which) -> {
                    prefs.edit().putBoolean("NEVER_SHOW_AGAIN_LIB_RATE", true).apply();
                    if (ratingBar.getRating() >= 4) {
                        openStore(activity);
                    } else {
                        sendFeedback(activity, email, appName);
                    }
                })
                .setNeutralButton(R.string.lib_rate_never,
                        (dialog, which) -> prefs.edit().putBoolean("NEVER_SHOW_AGAIN_LIB_RATE", true).apply())
                .setNegativeButton(R.string.action_not_now, null)
                .setOnDismissListener(dialog -> isStopped = true)
                .show();
        return true;
    }

    private static void openStore(Activity activity) {
        // Prefers the package name held in CoreServiceLock when it is set.
        String packageName = CoreServiceLock.packageName != null ? CoreServiceLock.packageName : activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // When no app handles market: links, the same page is opened over https.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        start(activity, intent);
    }

    private static void sendFeedback(Activity activity, String email, String appName) {
        // ACTION_SENDTO with a mailto Uri offers only apps that handle mail; the subject is the
        // app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        try {
            // An ActivityNotFoundException when nothing handles the intent is printed and ignored.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
