package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.LockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewGroupUtilsApi14;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Media preconditions and input of the photo tests: real JPEG files, the gallery's MediaStore,
 * storage permission, the vault services' queued work, and taps on lists and dialogs.
 */
public final class MediaTestState {

    private static final List<String> GALLERY = new ArrayList<>();
    private static final List<Intent> WORK = new ArrayList<>();

    private MediaTestState() {
    }

    /** Storage granted, an empty gallery, and AsyncTasks run at once. */
    public static void storageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GALLERY.clear();
        WORK.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Statics that outlive a test: Butter Knife's click gate (reopened by a post the last test
        // may have dropped), FileProvider's roots (each test has its own external folder) and the
        // last tap time (the clock starts anew).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(ViewHideUtils.class, "sLastClickTime", Long.MIN_VALUE / 2);
    }

    /** A real JPEG at external/path, listed in the gallery. */
    public static File jpeg(String path) throws Exception {
        File file = jpeg(new File(Environment.getExternalStorageDirectory(), path));
        GALLERY.add(file.getPath());
        return file;
    }

    /** A real JPEG of 16x16 pixels, made with Bitmap.compress. */
    public static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** An empty (broken) file at external/path, listed in the gallery. */
    public static void emptyFile(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.createNewFile();
        GALLERY.add(file.getPath());
    }

    /** Hides every gallery photo through LockMediaService, as the gallery screens do. */
    public static void hideGallery(Context context) {
        ArrayList<LockAppMediaObj> all = new ArrayList<>();
        for (AppLockMediaAlbum album : ViewGroupUtilsApi14.a(context)) {
            all.addAll(album.getMediaList());
        }
        LockMediaService.enqueueWork(context, all);
        runVaultWork();
    }

    /** Runs the work that the screens queued for LockMediaService and UnlockMediaService. */
    public static void runVaultWork() {
        for (Intent work : WORK) {
            if (work.getComponent().getClassName().equals(LockMediaService.class.getName())) {
                Robolectric.buildService(LockMediaService.class).create().get().onHandleWork(work);
            } else {
                Robolectric.buildService(UnlockMediaService.class).create().get().onHandleWork(work);
            }
        }
        WORK.clear();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper and background threads work until the condition holds (5 s at most). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The texts that the shown views with this id under root show, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }

    /** The list item (child of a RecyclerView) under root whose view textId shows text. */
    public static View item(View root, int textId, String text) {
        if (root.getId() == textId && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = item(((ViewGroup) root).getChildAt(i), textId, text);
            if (found != null) {
                return root instanceof RecyclerView ? ((ViewGroup) root).getChildAt(i) : found;
            }
        }
        return null;
    }

    /** Clicks the view, then runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the positive button of the dialog on screen. */
    public static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The media provider: lists the gallery photos in MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : uri.toString().contains("images") ? GALLERY : new ArrayList<String>()) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return GALLERY.remove(args[0]) ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** JobScheduler that keeps the queued work (Robolectric's drops it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class KeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
            return super.enqueue(job, work);
        }
    }
}
