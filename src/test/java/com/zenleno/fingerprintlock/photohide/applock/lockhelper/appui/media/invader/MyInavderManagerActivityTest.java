/*
 * Checks the intruder-selfie screens. Images placed in SelfieLockHelper.getIntruderFolder() show
 * up in MyInavderManagerActivity, newest first. Tapping a row opens MyAppViewInavderImageActivity
 * at that image; paging there keeps the list's order. The viewer can save the shown image to the
 * public Pictures directory and delete it, after which it moves to the remaining image.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;

import android.os.Environment;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.detail.MyAppViewInavderImageActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.SelfieLockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class MyInavderManagerActivityTest {

    @Test
    public void listsTheSelfiesAndSavesTheOneShownToTheGallery() throws Exception {
        setupFinished();
        storage();
        // Setting 100.jpg's last-modified time to 100000 ms makes it older than 200.jpg, which
        // keeps its fresh timestamp.
        jpeg(new File(SelfieLockHelper.getIntruderFolder(), "100.jpg")).setLastModified(100000L);
        File newer = jpeg(new File(SelfieLockHelper.getIntruderFolder(), "200.jpg"));
        MyInavderManagerActivity list = Robolectric.buildActivity(MyInavderManagerActivity.class).setup().get();
        // The list is ordered newest first, so 200.jpg is on top.
        assertEquals(Arrays.asList("200.jpg", "100.jpg"), texts(list.findViewById(R.id.rv_photos), R.id.tv_name));

        click(row(list.findViewById(R.id.rv_photos), "100.jpg"));
        MyAppViewInavderImageActivity viewer = startNext(list, MyAppViewInavderImageActivity.class);
        assertEquals("100.jpg", viewer.toolBar.tvTitle.getText().toString());
        // Page 0 is 200.jpg, the same order as the list.
        viewer.pagerPhotos.setCurrentItem(0);
        assertEquals("200.jpg", viewer.toolBar.tvTitle.getText().toString());
        click(viewer.findViewById(R.id.tv_save_to_gallery));
        // Saving goes through a confirmation dialog.
        press(BUTTON_POSITIVE);
        String success = viewer.getString(R.string.msg_success);
        // The save finishes asynchronously, so the test waits for the success toast before reading
        // the file.
        idleUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // The copy lands in Pictures/Intruder under the same name, byte for byte.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruder/200.jpg");
        assertArrayEquals(Files.readAllBytes(newer.toPath()), Files.readAllBytes(saved.toPath()));

        click(viewer.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        // Deleting removes the file from the intruder folder, and the viewer switches to the only
        // remaining selfie.
        assertFalse(newer.exists());
        assertEquals("100.jpg", viewer.toolBar.tvTitle.getText().toString());
    }
}
