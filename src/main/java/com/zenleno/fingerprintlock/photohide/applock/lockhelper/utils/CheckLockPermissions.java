/*
 * Answers whether the app may read usage statistics, through one lazily created shared instance.
 * It asks AppOpsManager for the usage-stats app-op of its own uid and package, and asks for the
 * permission itself only when the op is at its default.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Permission checks shared through ApplicationLockModules.
 */
public class CheckLockPermissions {

    /**
     * Set on the first getInstance call and reused after that; the instance holds no other state.
     */
    private static CheckLockPermissions instance;

    public static CheckLockPermissions getInstance() {
        if (instance == null) {
            instance = new CheckLockPermissions();
        }
        return instance;
    }

    /**
     * True when the usage-stats app-op is allowed. MODE_DEFAULT falls back to the permission.
     */
    public boolean isEnabledUseDataAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports an error mode instead of throwing when the uid and package do not
        // match.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        // MODE_IGNORED, MODE_ERRORED and any other mode give false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
