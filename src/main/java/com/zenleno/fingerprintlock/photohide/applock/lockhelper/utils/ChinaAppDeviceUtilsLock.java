/*
 * Matches the lower-cased Build.MANUFACTURER against a fixed table to decide whether a device
 * needs vendor auto-start permission, opens that vendor's screen through an explicit component,
 * and shows a prompt that leads there. findScreen is the one lookup that both isChinaDevice and
 * startEnableRestartService use. checkEnableRestartService calls them and records in MyDataManager
 * that the screen was opened, so prompts stop after the user taps the positive button.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;

import java.util.Locale;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * Devices whose vendor stops background services unless the app is allowed to auto-start, and the
 * vendor screens where the user allows it.
 */
public class ChinaAppDeviceUtilsLock {

    /**
     * Manufacturer, then package and activity of its auto-start screen.
     */
    private static final String[][] AUTO_START_SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
    };

    /**
     * The last prompt built; it is read only to skip a new prompt while this one is still showing,
     * and it keeps the activity it was built with until it is replaced.
     */
    private static AlertDialog sPromptDialog;

    private static String[] findScreen() {
        // Locale.US keeps lower-casing independent of the device language, e.g. "Xiaomi" gives
        // "xiaomi"; a null manufacturer becomes "" and matches no row.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String[] screen : AUTO_START_SCREENS) {
            if (manufacturer.equals(screen[0])) {
                return screen;
            }
        }
        // An unmatched manufacturer, e.g. "samsung", gives null, which isChinaDevice reads as no
        // vendor screen.
        return null;
    }

    public static boolean isChinaDevice() {
        return findScreen() != null;
    }

    /**
     * Opens the vendor auto-start screen, or the app's system details when it cannot be opened.
     */
    public static void startEnableRestartService(Context context) {
        String[] screen = findScreen();
        Intent intent = new Intent();
        if (screen != null) {
            intent.setComponent(new ComponentName(screen[1], screen[2]));
        }
        // Falls back when the manufacturer is not in the table or when the named vendor activity
        // is absent on this firmware, in which case resolveActivity returns null.
        if (screen == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // An exception, such as a SecurityException from a vendor activity that cannot be
            // started, is printed and ignored.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On such a device, asks once (until the screen was opened) to allow auto-start.
     */
    public static void checkEnableRestartService(final Activity activity) {
        if (activity == null || activity.isFinishing() || !isChinaDevice()) {
            return;
        }
        final MyDataManager dataManager = MyDataManager.getInstance(activity);
        // The flag is set only by the positive button, so tapping Not now leaves it unset and the
        // next call asks again.
        if (dataManager.isScreenEnableBackgroundOpened() || (sPromptDialog != null && sPromptDialog.isShowing())) {
            return;
        }
        sPromptDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.title_notice)
                .setMessage(R.string.utils_enable_auto_start)
                .setPositiveButton(R.string.action_go_settings, (dialog, which) -> {
                    startEnableRestartService(activity);
                    // Set after the attempt to open settings, whether the vendor screen or the
                    // fallback details screen was started.
                    dataManager.setScreenEnableBackgroundOpen(true);
                })
                .setNegativeButton(R.string.action_not_now, null)
                .show();
    }
}
