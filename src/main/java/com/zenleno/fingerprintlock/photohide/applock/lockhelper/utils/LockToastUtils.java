/*
 * Shows short toasts on AppBaseApplication.mInstance, so callers need no context; that field must
 * be set before either show runs, and calls belong on a thread with a Looper, usually the main
 * thread.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.widget.Toast;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;

/**
 * Short toasts shown through the application context.
 */
public class LockToastUtils {

    public static void show(int resId) {
        Toast.makeText(AppBaseApplication.mInstance, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        Toast.makeText(AppBaseApplication.mInstance, message, Toast.LENGTH_SHORT).show();
    }
}
