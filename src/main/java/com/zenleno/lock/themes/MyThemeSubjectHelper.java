/*
 * Gives the label shown for a theme subject: a string resource for the built-in subjects, and the
 * installed app's label, or its id, for a theme app.
 */
package com.zenleno.lock.themes;

import android.content.Context;
import android.content.pm.PackageManager;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.lock.themes.object.MyThemeSubject;

/**
 * Keeps no state; the singleton only provides getDisplayName.
 */
public class MyThemeSubjectHelper {

    private static MyThemeSubjectHelper sInstance;

    /**
     * Creates the instance lazily; synchronized so that only one is ever made.
     */
    public static synchronized MyThemeSubjectHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MyThemeSubjectHelper();
        }
        return sInstance;
    }

    /**
     * Built-in subjects are named after their lock type; a theme app by its label, or by its id
     * while it is not installed.
     */
    public CharSequence getDisplayName(Context context, MyThemeSubject subject) {
        if (subject.isThemeDefault) {
            // Type 0 is pattern and 1 is passcode; every other type falls to the DIY name.
            switch (subject.typeTheme) {
                case 0:
                    return context.getString(R.string.pattern);
                case 1:
                    return context.getString(R.string.passcode);
                default:
                    return context.getString(R.string.diy_theme);
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up the ApplicationInfo and asks the PackageManager for its label.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(subject.appId, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app is uninstalled, the raw appId is shown instead of failing.
            return subject.appId;
        }
    }
}
