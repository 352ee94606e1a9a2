package com.zenleno.lock.themes.utils;

import android.util.Log;

import com.utility.DebugLog;

public class AppDebugLog {

    /**
     * Logs the values separated by spaces, only while DebugLog.DEBUG is on.
     */
    public static void logD(Object... values) {
        if (!DebugLog.DEBUG) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(value);
        }
        Log.d("AppDebugLog", builder.toString());
    }
}
