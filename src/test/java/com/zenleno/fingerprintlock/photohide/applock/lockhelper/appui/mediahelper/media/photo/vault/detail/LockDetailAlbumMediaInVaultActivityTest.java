/*
 * Drives a vault photo album screen. The user opens an item's menu to view a photo with an outside
 * app, turns on selection to delete one photo, then selects the rest and moves them back out. Once
 * the album is empty after the move, the screen finishes.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class LockDetailAlbumMediaInVaultActivityTest {

    @Test
    public void opensWithDeletesAndMovesOutTheSelectedPhotos() throws Exception {
        // The photos are created before setupFinished() here, unlike in the other tests.
        storage();
        File deleted = photo("Pictures/Trip/a.jpg");
        File b = photo("Pictures/Trip/b.jpeg");
        File c = photo("Pictures/Trip/c.jpg");
        setupFinished();
        hide(".photo", deleted, b, c);
        MyHiddenPhotoActivity vault = Robolectric.buildActivity(MyHiddenPhotoActivity.class).setup().get();
        // Waits for the single Trip album to load before tapping it.
        idleUntil(() -> vault.mPairAlbums.size() == 1);
        click(row(vault.rvPhotoVault, "Trip"));
        LockDetailAlbumMediaInVaultActivity album = startNext(vault, LockDetailAlbumMediaInVaultActivity.class);
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpeg", "c.jpg")), new HashSet<>(texts(album.rvPhotos, R.id.tv_name)));

        click(row(album.rvPhotos, "c.jpg").findViewById(R.id.open_more));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        Intent view = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped view intent carries image/jpeg for a .jpg file.
        assertEquals("image/jpeg", view.getType());

        // After img_right, tapping a row selects it; the title counts the selection.
        click(album.findViewById(R.id.img_right));
        click(row(album.rvPhotos, "a.jpg"));
        assertEquals("Trip (1)", album.mToolbar.tvTitle.getText().toString());
        click(album.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        // Deleting from the vault removes the original file rather than restoring it.
        assertFalse(deleted.exists());
        assertEquals(new HashSet<>(Arrays.asList("b.jpeg", "c.jpg")), new HashSet<>(texts(album.rvPhotos, R.id.tv_name)));

        click(album.findViewById(R.id.img_select_all));
        // Select all counts the two photos left after the delete.
        assertEquals("Trip (2)", album.mToolbar.tvTitle.getText().toString());
        click(album.findViewById(R.id.img_unlock));
        press(BUTTON_POSITIVE);
        runVaultWork();
        // Moving out restores both files to their folder, and the now empty album screen finishes.
        assertTrue(b.exists() && c.exists() && album.isFinishing());
    }
}
