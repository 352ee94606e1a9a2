/*
 * Wraps the context's default SharedPreferences for string, long and boolean values. The OPA shown
 * time goes through the static LockSharedPreference calls instead. Each save opens a fresh editor,
 * keeps it in the editor field and applies it, so the new value is readable at once while the disk
 * write runs in the background.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.utility.LockSharedPreference;

public class PreferencesHelper {

    public SharedPreferences prefs;

    /**
     * Replaced by every save call. Only the last editor is held, and nothing reads it between
     * calls.
     */
    public SharedPreferences.Editor editor;

    public PreferencesHelper(Context mContext) {
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Read through LockSharedPreference, not prefs, and 0 when never saved.
     */
    public static long getPreviousTimeOPAShowed(Context mContext) {
        return LockSharedPreference.getLong(mContext, "OPA_SHOWED_TIME", 0L);
    }

    /**
     * Pairs with getPreviousTimeOPAShowed; both use LockSharedPreference with the same key.
     */
    public static void saveOPAShowedTime(Context mContext, long time) {
        LockSharedPreference.setLong(mContext, "OPA_SHOWED_TIME", time);
    }

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    public void saveString(String key, String value) {
        this.editor = prefs.edit();
        this.editor.putString(key, value);
        editor.apply();
    }

    /**
     * defValue comes back only when the key has never been saved.
     */
    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    /**
     * Returns 0 both for a missing key and for a stored 0.
     */
    public long getLong(String key) {
        return this.prefs.getLong(key, 0);
    }

    public void saveLong(String key, long value) {
        this.editor = prefs.edit();
        this.editor.putLong(key, value);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        this.editor = prefs.edit();
        this.editor.putBoolean(key, value);
        editor.apply();
    }

}
