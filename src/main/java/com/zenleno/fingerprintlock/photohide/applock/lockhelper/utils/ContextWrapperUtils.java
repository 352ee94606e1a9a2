package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.content.Context;

/**
 * The context wrapper used in attachBaseContext.
 */
public class ContextWrapperUtils {

    /**
     * No language or locale setting exists, so the base context is used as it is.
     */
    public static Context wrap(Context c) {
        return c;
    }
}
