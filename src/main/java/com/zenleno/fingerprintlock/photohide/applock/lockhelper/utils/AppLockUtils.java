/*
 * Keeps process-wide state in two static fields: one progress dialog, and one receiver for newly
 * installed packages that is registered on the application context. The other helpers need no
 * state of their own. They prompt over other apps to lock a fresh install, build app list entries,
 * add the system Settings package to the locked list, read and write text files, and send the user
 * to a theme's store page. showProgress always dismisses the previous dialog before it creates
 * one. checkAndRegisterReceiverNewAppInstalled must be called again after the ask-to-lock setting
 * changes so that the receiver follows it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.FileIOUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.object.MyThemeSubject;

import java.io.File;
import java.util.Collection;
import java.util.List;

import batterystatus.fingerprintlock.photohide.applock.R;
import io.paperdb.Paper;

/**
 * App-wide helpers: the shared progress dialog, the new-app receiver, the locked Settings app,
 * text files and small list checks.
 */
public class AppLockUtils {

    /**
     * Package name that isSettingsAppLocked looks up in the locked list and that lockSettingsApp
     * adds to it.
     */
    private static final String SETTINGS_PACKAGE = "com.android.settings";

    /**
     * Holds the one dialog shown at a time, so dismissProgress can close it from any screen; it is
     * null when none is showing.
     */
    private static ProgressDialog sProgressDialog;
    /**
     * Non-null exactly while registered, so repeated calls register only once and unregistering
     * happens only when there is something to remove.
     */
    private static BroadcastReceiver sNewAppReceiver;

    /**
     * Registers the package-added receiver while "ask to lock new apps" is on, and unregisters it
     * when it is off.
     */
    public static void checkAndRegisterReceiverNewAppInstalled(Context context) {
        // Register and unregister must use the same context; the application context also keeps
        // the receiver independent of the calling activity's lifetime.
        Context appContext = context.getApplicationContext();
        if (MyDataManager.getInstance(appContext).isAskLockingNewApp()) {
            if (sNewAppReceiver == null) {
                sNewAppReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // EXTRA_REPLACING is true when an installed app is updated, so only fresh
                        // installs prompt; the data URI is "package:<name>", and its
                        // scheme-specific part is the package name.
                        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) && intent.getData() != null) {
                            askToLockNewApp(context, intent.getData().getSchemeSpecificPart());
                        }
                    }
                };
                IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                // Package broadcasts carry a package: URI, so a filter without this data scheme
                // would match none of them.
                filter.addDataScheme("package");
                appContext.registerReceiver(sNewAppReceiver, filter);
            }
        } else if (sNewAppReceiver != null) {
            appContext.unregisterReceiver(sNewAppReceiver);
            sNewAppReceiver = null;
        }
    }

    /**
     * Asks over other apps whether to lock the package just installed; Yes adds it to the
     * locked apps. Needs app lock on and the overlay permission.
     */
    private static void askToLockNewApp(Context context, final String packageName) {
        final MyDataManager dataManager = MyDataManager.getInstance(context);
        // The prompt is skipped while app lock is off, and on Android 6+ without the overlay
        // permission, since the overlay window below could not be added.
        if (!dataManager.isAppLockEnabled()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context))) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        CharSequence label;
        try {
            // The package can be gone again before the prompt; then no dialog is shown.
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // The context here comes from a receiver registered on the application context, not from
        // an activity, so the dialog is given an explicit device theme.
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(R.string.title_notice)
                .setMessage(context.getString(R.string.utils_ask_lock_new_app, label))
                .setPositiveButton(R.string.action_yes, (d, which) -> dataManager.addLocked(packageName))
                .setNegativeButton(R.string.action_no, null)
                .create();
        // A dialog without an activity window needs a system window type: TYPE_APPLICATION_OVERLAY
        // on Android 8+, where apps may no longer use TYPE_PHONE, and TYPE_PHONE before that.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }

    public static void showProgress(Context context) {
        showProgress(context, context.getString(R.string.status_please_waiting));
    }

    /**
     * One progress dialog for the whole app; a new call replaces the one showing. It needs a
     * running Activity as context.
     */
    public static void showProgress(Context context, String message) {
        // Runs before the context check, so a call with an unusable context still closes the old
        // dialog and never leaves it orphaned.
        dismissProgress();
        // A ProgressDialog needs an activity window, and showing it on a finishing activity would
        // fail.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage(message);
        // Back cannot close it; only dismissProgress or a later showProgress does.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    public static void dismissProgress() {
        try {
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // The activity of the dialog is already gone.
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next showProgress starts from a clean state.
        sProgressDialog = null;
    }

    /**
     * Builds the list entry of a launcher activity; appType 2 marks a system app.
     */
    public static AppEntity getAppInfo(PackageManager pm, ResolveInfo ri) {
        ApplicationInfo info = ri.activityInfo.applicationInfo;
        AppEntity app = new AppEntity();
        app.packageName = ri.activityInfo.packageName;
        app.name = ri.loadLabel(pm).toString();
        app.icon = ri.loadIcon(pm);
        // Same rule as AppUtils.getDialerApp: 2 when FLAG_SYSTEM is set, otherwise 1.
        app.appType = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 2 : 1;
        CharSequence description = info.loadDescription(pm);
        // loadDescription gives null when the app declares no description, and "" keeps the field
        // non-null.
        app.description = description == null ? "" : description.toString();
        return app;
    }

    /**
     * The opposite of isEmptyList: null gives false here and true there.
     */
    public static boolean isNotNullOrEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmptyList(Collection list) {
        return list == null || list.isEmpty();
    }

    public static boolean isSettingsAppLocked() {
        // Uses the application instance, so callers need no context, but
        // AppBaseApplication.mInstance must already be set.
        return MyDataManager.getInstance(AppBaseApplication.mInstance)
                .getAppsLocked().contains(SETTINGS_PACKAGE);
    }

    public static void lockSettingsApp() {
        MyDataManager.getInstance(AppBaseApplication.mInstance)
                .addLocked(SETTINGS_PACKAGE);
    }

    public static void setPreventUninstallApp(boolean enable) {
        // Only writes the flag, into Paper's default book under this key; readers use the same
        // key.
        Paper.book().write("KEY_ENABLE_PREVENT_UNINSTALL", enable);
    }

    /**
     * The file's text, or "" when the file is null, missing or empty.
     */
    public static String readTextInFile(File file) {
        if (file == null) {
            return "";
        }
        String text = FileIOUtils.readFile2String(file);
        return text == null ? "" : text;
    }

    public static boolean saveTextToFile(File file, String text) {
        // Returns the library's success flag, so callers see false when the write fails.
        return FileIOUtils.writeFileFromString(file, text);
    }

    /**
     * Asks, then keeps the theme to apply once installed and opens its store page.
     */
    public static void showDialogConfirmDownloadThemes(final Activity activity, final MyThemeSubject subject, final int index) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(R.string.title_notice)
                .setMessage(R.string.utils_confirm_download_theme)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    // The theme is remembered before the store opens, so the choice is kept while
                    // the user is away installing it.
                    MyThemeModules.getInstance().saveApkThemeMaybeApplyInFuture(activity, subject, index);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + subject.appId));
                    // With no app for market: links, such as a device without a store, the same id
                    // opens as a web page.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + subject.appId));
                    }
                    try {
                        // Guarded because the web fallback may also find no handler.
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
