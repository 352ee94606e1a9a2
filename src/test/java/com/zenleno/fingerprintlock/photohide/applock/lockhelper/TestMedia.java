package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.LockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** Media files, hosts and waits for the media tests. */
public final class TestMedia {

    private TestMedia() {
    }

    /**
     * Grants storage access and resets what outlives a test in Robolectric's shared class loader:
     * screens of earlier tests on the EventBus, the storage root FileProvider and JobIntentService
     * cached, ButterKnife's debounce switch (its re-enable message dies with the looper queue) and
     * the double-tap guard's time (the clock restarts).
     */
    public static void setUp() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        field(EventBus.class, "defaultInstance").set(null, null);
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        ((Map<?, ?>) field(JobIntentService.class, "sClassWorkEnqueuer").get(null)).clear();
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        field(ViewHideUtils.class, "sLastClickTime").set(null, Long.MIN_VALUE / 2);
    }

    private static Field field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A file of size bytes in the folder of shared storage. */
    public static File file(String folder, String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Moves the videos into the vault: the work a screen queues for the vault service. */
    public static void hide(File... videos) {
        ArrayList<LockAppMediaObj> list = new ArrayList<>();
        for (File video : videos) {
            list.add(new LockAppMediaObj(video, ".video"));
        }
        Robolectric.buildService(LockMediaService.class).create().get().onHandleWork(work(list));
    }

    /** Moves the vault media back out: the work a screen queues for the unlock service. */
    public static void unhide(LockAppMediaObj... media) {
        Robolectric.buildService(UnlockMediaService.class).create().get()
                .onHandleWork(work(new ArrayList<>(Arrays.asList(media))));
    }

    private static Intent work(ArrayList<LockAppMediaObj> media) {
        return new Intent().putExtra(LockMediaService.EXTRA_LIST_MEDIA, media);
    }

    /** Checks that a screen queued work for the service (the job scheduler keeps no work items). */
    public static void assertQueued(Class<?> service) {
        for (JobInfo job : RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().equals(service.getName())) {
                return;
            }
        }
        throw new AssertionError(service.getName() + " not queued");
    }

    /** Lets background tasks finish and hand their results to the main thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The original names of the media, sorted, e.g. "[a.mp4, b.mp4]". */
    public static String names(Collection<LockAppMediaObj> media) {
        TreeSet<String> names = new TreeSet<>();
        for (LockAppMediaObj obj : media) {
            names.add(obj.getRealName());
        }
        return names.toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void answerYes() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Lays the list out on a phone screen and returns its row that shows the text. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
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

    /** Puts in a media store that keeps the _data paths apps write, as in legacy storage mode. */
    public static MediaStoreOfPaths mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreOfPaths.class, MediaStore.AUTHORITY);
    }

    public static class MediaStoreOfPaths extends ContentProvider {
        public final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return paths.remove(args[0]) ? 1 : 0;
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
}
