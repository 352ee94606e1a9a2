/*
 * Keeps one shared handle to the themes module's private preferences. The handle is rebuilt
 * whenever a caller's application context differs from the one it was made for. Every write goes
 * through the single kept editor and is applied asynchronously.
 */
package com.zenleno.lock.themes.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The themes module's preferences (file "com.tohsoft.lock.themes").
 */
public class PreferencesThemeHelperLock {

    private static PreferencesThemeHelperLock sInstance;

    public SharedPreferences prefsTheme;
    /**
     * One editor is shared by all callers, such as AppThemeHelper, which put values on it and call
     * apply themselves.
     */
    public SharedPreferences.Editor editor;
    private final Context mAppContext;

    private PreferencesThemeHelperLock(Context appContext) {
        mAppContext = appContext;
        prefsTheme = appContext.getSharedPreferences("com.tohsoft.lock.themes", Context.MODE_PRIVATE);
        editor = prefsTheme.edit();
    }

    public static synchronized PreferencesThemeHelperLock getInstance(Context context) {
        // Falls back to the given context when it has no application context, so the identity
        // check below always has a value to compare.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (a new process or test) gets its own preferences.
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new PreferencesThemeHelperLock(appContext);
        }
        return sInstance;
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public int getInt(String key, int defValue) {
        return prefsTheme.getInt(key, defValue);
    }
}
