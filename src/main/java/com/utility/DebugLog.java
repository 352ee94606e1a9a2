package com.utility;

import android.util.Log;

/**
 * Error log that writes only while DEBUG is on.
 */
public class DebugLog {

    public static boolean DEBUG = true;

    private static final String TAG = "DebugLog";

    /**
     * Logs a message, an enum value or any object; a Throwable with its stack trace.
     */
    public static void loge(Object message) {
        if (!DEBUG) {
            return;
        }
        if (message instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
