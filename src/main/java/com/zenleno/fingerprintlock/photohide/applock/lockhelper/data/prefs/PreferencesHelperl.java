package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.utility.LockSharedPreference;

public class PreferencesHelperl  {

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    public PreferencesHelperl(Context mContext) {
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Read through LockSharedPreference, not prefs, and 0 when never saved.
     */
    public static long getPreviousTimeOPAShowed(Context mContext) {
        return LockSharedPreference.getLong(mContext, "OPA_SHOWED_TIME", 0L);
    }

    public static void saveOPAShowedTime(Context mContext, long j) {
        LockSharedPreference.setLong(mContext, "OPA_SHOWED_TIME", j);
    }

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    public void saveString(String str1, String value) {
        this.editor = prefs.edit();
        this.editor.putString(str1, value);
        editor.apply();
    }

    public String getString(String str1, String str2) {
        return this.prefs.getString(str1, str2);
    }

    /**
     * Returns 0 both for a missing key and for a stored 0.
     */
    public long getLong(String str1) {
        return this.prefs.getLong(str1, 0);
    }

    public void saveLong(String str1, long value) {
        this.editor = prefs.edit();
        this.editor.putLong(str1, value);
        editor.apply();
    }

    public void saveBoolean(String str1, boolean value) {
        this.editor = prefs.edit();
        this.editor.putBoolean(str1, value);
        editor.apply();
    }

}
