package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.MediaTestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.MediaTestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaTestState.KeepingJobScheduler.class)
public class GalleryAppMediaActivityTest {

    @Test
    public void movesPickedPhotosAndWholeAlbumsIntoTheVault() throws Exception {
        TestState.setupFinished();
        storageGranted();
        File kept = jpeg("Pictures/Trip/a.jpg");
        File picked = jpeg("Pictures/Trip/b.jpg");
        emptyFile("Pictures/Trip/broken.jpg");
        File camera = jpeg("DCIM/Camera/IMG_1.jpg");
        MyHiddenPhotoActivity vault = Robolectric.buildActivity(MyHiddenPhotoActivity.class).setup().get();
        click(vault.findViewById(R.id.btn_add));
        GalleryAppMediaActivity gallery = Robolectric.buildActivity(GalleryAppMediaActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();

        click(item(gallery.rvGallery, R.id.tv_albums, "Trip"));
        LockSelectMediaActivity select = Robolectric.buildActivity(LockSelectMediaActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        click(item(select.rvPhotos, R.id.tv_name, "broken.jpg"));
        assertEquals(select.getString(R.string.msg_alert_select_bad_file), ShadowToast.getTextOfLatestToast());
        click(item(select.rvPhotos, R.id.tv_name, "b.jpg"));
        assertEquals("Trip (1)", select.mToolbar.tvTitle.getText().toString());
        click(select.findViewById(R.id.btn_ok));
        confirm();
        runVaultWork();
        assertTrue(kept.exists() && !picked.exists());
        assertEquals(Arrays.asList("a.jpg", "broken.jpg"), texts(select.rvPhotos, R.id.tv_name));

        shadowOf(gallery).clickMenuItem(R.id.action_select_folder);
        click(item(gallery.rvGallery, R.id.tv_albums, "Camera"));
        click(gallery.findViewById(R.id.btn_select_done));
        confirm();
        runVaultWork();
        assertFalse(camera.exists());
        assertEquals(1, new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"),
                TextHideUtils.encodeStringToBase64(camera.getParent()).trim() + "/.photo").list().length);
        assertEquals(Arrays.asList("Trip"), texts(gallery.rvGallery, R.id.tv_albums));
        idleUntil(() -> vault.mPairAlbums.size() == 2);
    }
}
