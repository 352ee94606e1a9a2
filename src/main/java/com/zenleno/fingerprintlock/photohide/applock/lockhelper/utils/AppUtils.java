/*
 * Static helpers shared across screens. They read the setup flag and the reset code from the app's
 * preferences, check the overlay and fingerprint permissions, resolve default handlers, hide the
 * launcher icon and build dialogs. Several of them use AppBaseApplication.mInstance as their
 * context, so they expect the application to exist. The gallery loaders group MediaStore rows by
 * parent folder into albums whose first item is the newest. loadVaultAlbums walks the vault tree
 * of album folders, then type folders, then files, which LockMediaService fills and
 * UnlockMediaService empties. saveImagesToGallery copies files on an IO thread and reports back on
 * the main thread.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.utility.DebugLog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyPriorityPackageApps;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import batterystatus.fingerprintlock.photohide.applock.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

/**
 * The app's own helpers: setup state, permissions, dialogs, the default-handler lookups, and
 * the media album loaders of the gallery and the vault.
 */
public class AppUtils {

    /**
     * Retrofit clients of MyCoreBaseApiHelper, built once.
     */
    public static Retrofit mailApiRetrofit;
    public static Retrofit linkApiRetrofit;

    /**
     * The same relative path that LockMediaService moves files into, so loadVaultAlbums finds what
     * was locked.
     */
    private static final String VAULT_PATH = "/dont_remove/.vault/";

    /**
     * True once the setup wizard has finished.
     */
    public static boolean isSetupFinished() {
        // Defaults to false, so until the wizard writes the key the setup counts as unfinished and
        // MyJobService does not restart the lock service.
        return ApplicationLockModules.getInstance().dataManager.mPrefs.prefs.getBoolean("IS_APP_SETUP_FINISHED", false);
    }

    /**
     * True when the app may draw over other apps.
     */
    public static boolean canDrawOverlays(Activity activity) {
        // Before Android 6 the permission is granted at install time, so the answer is true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    /**
     * Asks for the overlay permission when it is missing.
     */
    public static void requestOverlayPermission(Activity activity) {
        if (!canDrawOverlays(activity)) {
            // The toast appears over the settings screen that apply opened, telling the user what
            // to switch on.
            FloatingPermissionCompat.get().apply(activity);
            Toast.makeText(activity.getApplicationContext(), R.string.please_enable_display_popup_window, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True for the dialer, which the app list shows as its own entry (see getDialerApp).
     */
    public static boolean isDialer(String packageName) {
        // An empty or null call package matches nothing, so then no package counts as the dialer.
        return !TextUtils.isEmpty(MyPriorityPackageApps.call) && MyPriorityPackageApps.call.equals(packageName);
    }

    /**
     * The dialer's entry, ranked above the priority apps. Throws when no dialer exists.
     */
    public static AppEntity getDialerApp(PackageManager pm) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(MyPriorityPackageApps.call, 0);
            AppEntity app = new AppEntity();
            app.packageName = info.packageName;
            app.name = pm.getApplicationLabel(info).toString();
            app.icon = pm.getApplicationIcon(info);
            app.appType = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 2 : 1;
            app.description = "";
            // One more than the number of priority apps; with 3 priority apps the dialer gets 4.
            app.priority = MyDataManager.getInstance(AppBaseApplication.mInstance).getPriorityApps().size() + 1;
            return app;
        } catch (PackageManager.NameNotFoundException ex) {
            // Unchecked, so callers must first know a dialer package is installed.
            throw new IllegalStateException("No dialer installed", ex);
        }
    }

    /**
     * Package of the default activity for the intent, or "" when there is none (or only the
     * system chooser).
     */
    public static String getDefaultActivityPackage(Intent intent) {
        // Before the application instance is set there is no PackageManager to ask, so the answer
        // is "".
        if (AppBaseApplication.mInstance == null) {
            return "";
        }
        ResolveInfo info = AppBaseApplication.mInstance.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // When several apps match and none is the default, resolveActivity returns the system
        // chooser, whose package is "android"; that counts as no default.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return "";
        }
        return info.activityInfo.packageName;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * True when the fingerprint API can be used: Android 6+, the permission and a sensor.
     */
    public static boolean isFingerprintAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // Only checks that a sensor exists; whether fingerprints are enrolled is not checked here.
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * Saves the reset code and the time it was saved; "" clears the code.
     */
    public static void saveVerifyCode(String code) {
        ApplicationLockModules.getInstance().dataManager.mPrefs.saveString("VERIFY_CODE", code);
        // Clearing writes time 0 with the empty code; a saved code gets the current time.
        ApplicationLockModules.getInstance().dataManager.mPrefs.saveLong("TIME_SAVE_VERIFY_CODE",
                TextUtils.isEmpty(code) ? 0 : System.currentTimeMillis());
    }

    /**
     * Minutes in milliseconds.
     */
    public static long minutesToMillis(int minutes) {
        // The 60L makes the product long, so large minute counts cannot overflow int; 5 minutes
        // gives 300000.
        return minutes * 60L * 1000L;
    }

    /**
     * Starts the intent from the application context; nothing happens when no app handles it.
     */
    public static void startActivityNewTask(Intent intent) {
        // Starting an activity from the application context, which has no task, requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppBaseApplication.mInstance.startActivity(intent);
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Shows or hides the launcher icon (the manifest's launcher alias).
     */
    public static void setLauncherIconShown(Context context, boolean show) {
        // This component name must match the activity-alias in the manifest; disabling it removes
        // the icon, and DONT_KILL_APP keeps the running process alive.
        ComponentName launcher = new ComponentName(context.getPackageName(),
                "com.zenleno.fingerprintlock.photohide.applock.lockhelper.Launcher");
        context.getPackageManager().setComponentEnabledSetting(launcher,
                show ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Any failure, most often NameNotFoundException, counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static AlertDialog.Builder newDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static void showConfirmDialog(Context context, int msgRes, DialogInterface.OnClickListener onOk) {
        // Cancel only closes the dialog.
        showConfirmDialog(context, msgRes, onOk, null);
    }

    /**
     * A confirmation: OK runs onOk, Cancel runs onCancel (may be null) and closes.
     */
    public static void showConfirmDialog(Context context, int msgRes, DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_notice)
                .setMessage(msgRes)
                .setPositiveButton(R.string.action_ok, onOk)
                .setNegativeButton(R.string.action_cancel, onCancel)
                .show();
    }

    /**
     * Photo albums of the gallery, one per folder, newest first.
     */
    public static Vector<AppLockMediaAlbum> loadGalleryPhotoAlbums(Context context) {
        return loadGalleryAlbums(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".photo");
    }

    /**
     * Video albums of the gallery, one per folder, newest first.
     */
    public static Vector<AppLockMediaAlbum> loadGalleryVideoAlbums(Context context) {
        return loadGalleryAlbums(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".video");
    }

    /**
     * The given photo albums with the video albums added; a folder with both stays one album.
     */
    public static Vector<AppLockMediaAlbum> addGalleryVideoAlbums(Context context, Vector<AppLockMediaAlbum> photoAlbums) {
        // A new vector, so the caller's vector does not grow, but the album objects are shared:
        // merging adds videos into the caller's own album lists.
        Vector<AppLockMediaAlbum> albums = new Vector<>(photoAlbums);
        for (AppLockMediaAlbum videoAlbum : loadGalleryVideoAlbums(context)) {
            // Albums keep no folder path, so the folder is taken from the cover file's parent.
            String folder = new File(videoAlbum.coverUri).getParent();
            AppLockMediaAlbum sameFolder = null;
            for (AppLockMediaAlbum album : albums) {
                if (TextUtils.equals(new File(album.coverUri).getParent(), folder)) {
                    sameFolder = album;
                    break;
                }
            }
            if (sameFolder == null) {
                albums.add(videoAlbum);
            } else {
                // Videos are appended after the photos, and the merged list is not sorted by date
                // again.
                sameFolder.getMediaList().addAll(videoAlbum.getMediaList());
            }
        }
        return albums;
    }

    private static Vector<AppLockMediaAlbum> loadGalleryAlbums(Context context, Uri uri, String fileType) {
        LinkedHashMap<String, Vector<LockAppMediaObj>> folders = new LinkedHashMap<>();
        // Sorting by DATE_MODIFIED descending makes each folder's first item its newest, which
        // becomes the cover.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    File file = path == null ? null : new File(path);
                    // Skips rows whose file no longer exists on disk and rows with no path.
                    if (file == null || !file.isFile() || file.getParent() == null) {
                        continue;
                    }
                    // LinkedHashMap keeps folders in the order first seen, which is the order of
                    // their newest file, so the albums come out newest first.
                    Vector<LockAppMediaObj> media = folders.get(file.getParent());
                    if (media == null) {
                        media = new Vector<>();
                        folders.put(file.getParent(), media);
                    }
                    media.add(new LockAppMediaObj(file, fileType));
                }
            } finally {
                cursor.close();
            }
        }
        Vector<AppLockMediaAlbum> albums = new Vector<>();
        for (Map.Entry<String, Vector<LockAppMediaObj>> folder : folders.entrySet()) {
            // Named after the folder's last segment: /sdcard/DCIM/Camera/a.jpg gives the album
            // "Camera", with the newest file as cover.
            albums.add(new AppLockMediaAlbum(new File(folder.getKey()).getName(),
                    folder.getValue().get(0).getUri(), folder.getValue()));
        }
        return albums;
    }

    /**
     * Albums of the private vault holding the given types (".photo", ".video"), named after the
     * gallery folder the files came from, newest first.
     */
    public static Vector<AppLockMediaAlbum> loadVaultAlbums(String[] vaultTypes) {
        Vector<AppLockMediaAlbum> albums = new Vector<>();
        // listFiles returns null when the vault folder is missing or unreadable, and then no
        // albums are returned.
        File[] folders = new File(MyAppLockDataFileManager.pathPrivateVaultFolder(VAULT_PATH)).listFiles();
        if (folders == null) {
            return albums;
        }
        for (File folder : folders) {
            if (!folder.isDirectory()) {
                continue;
            }
            Vector<LockAppMediaObj> media = new Vector<>();
            for (String type : vaultTypes) {
                // The type folder may also carry its base64 name.
                addVaultFiles(media, new File(folder, type), type);
                // When both forms of a type folder exist, files from both end up in one list.
                addVaultFiles(media, new File(folder, TextHideUtils.encodeStringToBase64(type)), type);
            }
            if (media.isEmpty()) {
                continue;
            }
            // Descending by last modified, so index 0 is the newest item and its gallery folder
            // gives the album name.
            Collections.sort(media, (o1, o2) -> Long.compare(o2.getLastModifyDated(), o1.getLastModifyDated()));
            albums.add(new AppLockMediaAlbum(new File(media.get(0).getOriginalFolderInGalleryPath()).getName(),
                    media.get(0).getUri(), media));
        }
        return albums;
    }

    private static void addVaultFiles(Vector<LockAppMediaObj> media, File typeFolder, String type) {
        File[] files = typeFolder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden files, such as names starting with a dot, are not media and are left out.
            if (file.isFile() && !file.isHidden()) {
                media.add(new LockAppMediaObj(file, type));
            }
        }
    }

    /**
     * Copies the images to the public Pictures folder and adds them to the gallery, off the main
     * thread; the callback gets true on the main thread once all are copied.
     */
    public static void saveImagesToGallery(final Vector<LockAppMediaObj> images, final Consumer<Boolean> callback) {
        Observable.fromCallable(() -> {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruder");
            ArrayList<String> paths = new ArrayList<>();
            for (LockAppMediaObj image : images) {
                File target = new File(folder, image.getRealName());
                // The first failed copy ends the whole task with false: later images are not
                // copied and nothing is scanned.
                if (!FileUtils.copy(new File(image.getUri()), target)) {
                    return false;
                }
                paths.add(target.getAbsolutePath());
            }
            // Scanning only after every copy succeeded adds all the files to the gallery at once.
            MediaScannerConnection.scanFile(AppBaseApplication.mInstance, paths.toArray(new String[0]), null, null);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // The callback runs only on success; after a failed copy it is never called,
                    // and errors go only to the log.
                    if (success) {
                        callback.accept(true);
                    }
                }, DebugLog::loge);
    }

    /**
     * Date and time of the moment, in the device's format.
     */
    public static String formatDateTime(long time) {
        // Medium date and short time in the default locale.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }
}
