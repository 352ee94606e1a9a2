/*
 * Reads and writes long values in the file Android uses as the app's default preferences (package
 * name plus "_preferences"), reopened on each call in the mode held in sMode.
 */
package com.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's default preferences file, opened in the chosen mode.
 */
public class LockSharedPreference {

    public enum PreferenceMode {
        MODE_DEFAULT(Context.MODE_PRIVATE);

        final int contextMode;

        PreferenceMode(int contextMode) {
            this.contextMode = contextMode;
        }
    }

    /**
     * Static, so one mode holds for every caller until setPreferenceMode changes it.
     */
    private static PreferenceMode sMode = PreferenceMode.MODE_DEFAULT;

    public static void setPreferenceMode(Context context, PreferenceMode mode) {
        sMode = mode;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", sMode.contextMode);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setLong(Context context, String key, long value) {
        // apply saves in the background; a later getLong already sees the value.
        prefs(context).edit().putLong(key, value).apply();
    }
}
