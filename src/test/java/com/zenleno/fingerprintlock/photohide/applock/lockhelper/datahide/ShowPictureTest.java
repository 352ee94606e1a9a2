/*
 * Tests the hidden-picture viewer. It pages through the files it is given, and on unhide it copies
 * the shown picture back to the path VaultDB recorded for it, or to the root of shared storage
 * when there is no record. It then removes the hidden file and its record and adds the restored
 * path to the media store. When the copy cannot be made, the picture and its record stay. The
 * TestMedia helpers create files under shared storage and track what the media store was told.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.datahide;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class ShowPictureTest {

    /** Taps "unhide" on the page the pager shows, laid out on a phone screen. */
    private static void unhideShown(ShowPicture show) {
        // Pages have positions only after layout, and the pager's scroll offset equals the left
        // edge of the page it shows; the loop relies on this to find the current page.
        layOut(show.viewPager);
        for (int i = 0; i < show.viewPager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too, so the first child by index is
            // not necessarily the one shown.
            if (show.viewPager.getChildAt(i).getLeft() == show.viewPager.getScrollX()) {
                click(show.viewPager.getChildAt(i).findViewById(R.id.unlockImagebutton));
                return;
            }
        }
        // Reached only when no child lines up with the scroll offset.
        throw new AssertionError("no page shown");
    }

    @Test
    public void pagesThroughHiddenPicturesAndPutsOneBackWhereVaultDbSaysItCameFrom() throws Exception {
        MediaStoreOfPaths store = storage();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        VaultDB db = new VaultDB(RuntimeEnvironment.getApplication());
        db.open();
        ArrayList<String> hidden = new ArrayList<>();
        for (String name : new String[]{"p1.jpg", "p2.jpg", "p3.jpg"}) {
            hidden.add(file(".hidden/" + name, 3).getPath());
            // The record maps the bare file name to where the picture came from, DCIM/Camera,
            // which is where unhide is expected to put it back.
            db.insertImage(name, new File(camera, name).getPath());
        }
        File p3 = new File(hidden.get(2));
        ShowPicture show = Robolectric.buildActivity(ShowPicture.class, new Intent()
                .putExtra("MediaObjects", hidden).putExtra("Position", 1)).setup().get();
        assertEquals(1, show.viewPager.getCurrentItem());
        // Jumps without smooth scrolling, so the scroll offset is already at page 2 when
        // unhideShown looks for the shown page.
        show.viewPager.setCurrentItem(2, false);

        unhideShown(show);
        assertTrue(new File(camera, "p3.jpg").isFile());
        assertFalse(p3.exists());
        // originalPath gives an empty string for a name with no record, so this shows the record
        // was deleted on unhide.
        assertEquals("", db.originalPath("p3.jpg"));
        // The media store was told only about the restored path.
        assertEquals("[" + new File(camera, "p3.jpg").getPath() + "]", store.paths(PHOTOS).toString());
        // The unhidden page is dropped from the adapter, so 3 pages become 2.
        assertEquals(2, show.viewPager.getAdapter().getCount());

        // Without a record the picture goes to the root of shared storage; the last one ends the screen.
        db.deletePath("p2.jpg");
        // With p3 gone, the shown page is p2, whose record was just deleted.
        unhideShown(show);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "p2.jpg").isFile());
        unhideShown(show);
        // p1 still has its record, so it goes back to DCIM/Camera.
        assertTrue(new File(camera, "p1.jpg").isFile());
        assertTrue(show.isFinishing());
        db.close();
    }

    @Test
    public void aPictureThatCannotBeCopiedOutStaysInTheVault() throws Exception {
        storage();
        File hidden = file(".hidden/p1.jpg", 3);
        // A file now has the name of the folder that the picture came from.
        File taken = file("DCIM", 1);
        VaultDB db = new VaultDB(RuntimeEnvironment.getApplication());
        db.open();
        // The recorded destination lies under a path that is a regular file, so the copy cannot
        // create it.
        db.insertImage("p1.jpg", new File(taken, "p1.jpg").getPath());
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(hidden.getPath());
        ShowPicture show = Robolectric.buildActivity(ShowPicture.class, new Intent()
                .putExtra("MediaObjects", pictures).putExtra("Position", 0)).setup().get();
        unhideShown(show);
        // The failed copy leaves both the hidden file and its record untouched.
        assertTrue(hidden.isFile());
        assertEquals(new File(taken, "p1.jpg").getPath(), db.originalPath("p1.jpg"));
        db.close();
    }
}
