/*
 * Walks a photo into the vault through the gallery screens. From MyHiddenPhotoActivity's add
 * button, the user opens GalleryAppMediaActivity, picks the album "Trip" and picks single photos
 * in LockSelectMediaActivity. They then switch the gallery to folder selection and move the whole
 * "Camera" album. The test checks the files left on storage, the vault folder's layout, the lists
 * each screen shows afterwards, and that the vault screen ends up with two albums.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryAppMediaActivityTest {

    @Test
    public void movesPickedPhotosAndWholeAlbumsIntoTheVault() throws Exception {
        setupFinished();
        storage();
        File kept = photo("Pictures/Trip/a.jpg");
        File picked = photo("Pictures/Trip/b.jpg");
        // A 0-byte file listed as a photo serves as a damaged entry that cannot be picked.
        listed(PHOTOS, file("Pictures/Trip/broken.jpg", 0));
        File camera = photo("DCIM/Camera/IMG_1.jpg");
        MyHiddenPhotoActivity vault = Robolectric.buildActivity(MyHiddenPhotoActivity.class).setup().get();
        click(vault.findViewById(R.id.btn_add));
        GalleryAppMediaActivity gallery = startNext(vault, GalleryAppMediaActivity.class);

        click(row(gallery.rvGallery, "Trip"));
        LockSelectMediaActivity select = startNext(gallery, LockSelectMediaActivity.class);
        click(row(select.rvPhotos, "broken.jpg"));
        // Tapping the damaged file only shows a toast; it is not selected.
        assertEquals(select.getString(R.string.msg_alert_select_bad_file), ShadowToast.getTextOfLatestToast());
        click(row(select.rvPhotos, "b.jpg"));
        // The title shows the album name with the count of picked photos.
        assertEquals("Trip (1)", select.mToolbar.tvTitle.getText().toString());
        click(select.findViewById(R.id.btn_ok));
        press(BUTTON_POSITIVE);
        // Runs the queued move into the vault before checking storage.
        runVaultWork();
        assertTrue(kept.exists() && !picked.exists());
        // The select list drops the moved photo and keeps the unpicked and damaged ones.
        assertEquals(Arrays.asList("a.jpg", "broken.jpg"), texts(select.rvPhotos, R.id.tv_name));

        // Switches the gallery from opening an album to selecting whole albums.
        shadowOf(gallery).clickMenuItem(R.id.action_select_folder);
        click(row(gallery.rvGallery, "Camera"));
        click(gallery.findViewById(R.id.btn_select_done));
        press(BUTTON_POSITIVE);
        runVaultWork();
        assertFalse(camera.exists());
        assertEquals(1, new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"),
                TextHideUtils.encodeStringToBase64(camera.getParent()).trim() + "/.photo").list().length);
        // Camera drops out of the gallery because nothing is left in it.
        assertEquals(Arrays.asList("Trip"), texts(gallery.rvGallery, R.id.tv_albums));
        // The vault screen, left open underneath, comes to list both Trip and Camera.
        idleUntil(() -> vault.mPairAlbums.size() == 2);
    }
}
