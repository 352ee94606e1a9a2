package com.zenleno.lib;

import android.content.Context;

/**
 * Holds the package name that the rate screen links to in the store.
 */
public class CoreServiceLock {

    static String packageName;

    public static void initPackageName(Context context) {
        packageName = context.getApplicationContext().getPackageName();
    }
}
