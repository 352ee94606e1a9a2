package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.content.Context;

/**
 * MultiDex install plus the context wrapper used in attachBaseContext.
 */
public class MultiDex {

    public static void install(Context context) {
        androidx.multidex.MultiDex.install(context);
    }

    public static final class V19 {

        /**
         * No language or locale setting exists, so the base context is used as it is.
         */
        public static Context a(Context c) {
            return c;
        }
    }
}
