/*
 * Drives the RemoveEmptyFolder activity under Robolectric. With storage granted, it scans shared
 * storage, reports the empty folders it found, and deletes them when the delete button is clicked.
 * Without permission, it requests access first and lists nothing. Each scan runs on
 * RemoveEmptyFolder.SCANNER, so the test waits on that executor and then drains the main looper
 * before reading the texts.
 */
package com.zenleno.cleanerhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class RemoveEmptyFolderTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, as the user sees the buttons' row
    public void listsThenDeletesTheEmptyFoldersOfSharedStorage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File nested = new File(root, "Old/Empty");
        File empty = new File(root, "Empty");
        nested.mkdirs();
        empty.mkdirs();
        // A file under Music keeps that folder from being empty, so only Empty and Old/Empty are
        // counted as found.
        File kept = TestMedia.file("Music/song.mp3", 3);

        RemoveEmptyFolder cleaner = Robolectric.buildActivity(RemoveEmptyFolder.class).setup().get();
        scanned();
        assertEquals("2 folders found.", cleaner.txtwelcome.getText().toString());
        assertTrue(cleaner.deletionInfo.getText().toString().contains(empty.getAbsolutePath() + " is Empty."));
        assertTrue(empty.isDirectory());

        // Both buttons keep their full size on the default screen; a folder left empty by the deletion goes too.
        View delete = cleaner.findViewById(R.id.fab);
        assertEquals(cleaner.findViewById(R.id.fabscan).getWidth(), delete.getWidth());
        assertTrue(delete.getWidth() > 0);
        delete.performClick();
        scanned();
        // Three folders go: Empty, Old/Empty, and Old, which became empty once Old/Empty was
        // removed.
        assertEquals("3 folders deleted.", cleaner.txtwelcome.getText().toString());
        assertFalse(empty.exists() || nested.getParentFile().exists());
        assertTrue(kept.isFile());
    }

    /** Waits for the cleaner's pass off the main thread, then shows what it posted. */
    private static void scanned() throws Exception {
        // The empty task is queued on the scanner's executor, and get() blocks until it has run.
        RemoveEmptyFolder.SCANNER.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForStorageAccessBeforeListing() {
        RemoveEmptyFolder cleaner = Robolectric.buildActivity(RemoveEmptyFolder.class).setup().get();
        // Request code 1 is the storage request the activity makes on start; nothing was granted
        // here, so the info text stays empty.
        assertEquals(1, shadowOf(cleaner).getLastRequestedPermission().requestCode);
        assertEquals("", cleaner.deletionInfo.getText().toString());
    }
}
