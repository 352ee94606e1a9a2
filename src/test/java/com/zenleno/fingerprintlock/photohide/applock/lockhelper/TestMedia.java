package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ContentProvider;
import android.content.ContentValues;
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

import androidx.recyclerview.widget.RecyclerView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.LockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Media for the vault tests: files in shared storage, the media store that lists them, the work the
 * screens queue for the vault services, and the rows of the media lists.
 */
public final class TestMedia {

    public static final Uri PHOTOS = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    static final List<Intent> WORK = new ArrayList<>();

    private TestMedia() {
    }

    /** Storage access, AsyncTasks run at once, and an empty media store (returned). */
    public static MediaStoreOfPaths storage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.setupContentProvider(MediaStoreOfPaths.class, MediaStore.AUTHORITY);
    }

    /** A file of size bytes at path in shared storage. */
    public static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** A real JPEG of 16x16 pixels, made with Bitmap.compress. */
    public static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A real JPEG at path in shared storage, listed among the gallery's photos. */
    public static File photo(String path) throws IOException {
        return listed(PHOTOS, jpeg(new File(Environment.getExternalStorageDirectory(), path)));
    }

    /** Lists the file in a collection of the media store (PHOTOS, VIDEOS), as the media scanner does. */
    public static File listed(Uri collection, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file;
    }

    /** Moves the files (fileType ".photo" or ".video") into the vault through LockMediaService. */
    public static void hide(String fileType, File... files) {
        ArrayList<LockAppMediaObj> media = new ArrayList<>();
        for (File file : files) {
            media.add(new LockAppMediaObj(file, fileType));
        }
        LockMediaService.enqueueWork(RuntimeEnvironment.getApplication(), media);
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

    /** Lays the view out on a phone screen. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out on a phone screen and returns its row that shows the text. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (text.contentEquals(((TextView) view).getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The original names of the media, sorted, e.g. "[a.mp4, b.mp4]". */
    public static String names(Collection<LockAppMediaObj> media) {
        TreeSet<String> names = new TreeSet<>();
        for (LockAppMediaObj obj : media) {
            names.add(obj.getRealName());
        }
        return names.toString();
    }

    /** The media store: keeps the _data paths of each collection, as in legacy storage mode. */
    public static class MediaStoreOfPaths extends ContentProvider {
        private final Map<String, List<String>> paths = new HashMap<>();

        /** The paths listed in the collection, e.g. PHOTOS. */
        public List<String> paths(Uri collection) {
            return paths.computeIfAbsent(collection.getPathSegments().get(1), kind -> new ArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : paths(uri)) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths(uri).add(values.getAsString(MediaStore.MediaColumns.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(paths(uri).size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A delete by row (no args) keeps the list as it is.
            return args != null && paths(uri).remove(args[0]) ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** JobScheduler that keeps the queued work (Robolectric's drops it); robolectric.properties sets it. */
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
