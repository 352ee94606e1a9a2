package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideomActivityLockTest {

    @Test
    public void drawerOpensTheVaultThatListsHiddenVideoAlbumsAndOpensThem() throws Exception {
        TestState.setupFinished();
        TestMedia.setUp();
        ActivityController<MainActivityHomeLock> home = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        home.get().findViewById(R.id.item_private_video).performClick();
        ActivityController<PrivateVideomActivityLock> controller = Robolectric.buildActivity(
                PrivateVideomActivityLock.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        PrivateVideomActivityLock vault = controller.get();
        TestMedia.waitFor(() -> vault.emptyView.tvBottom.length() > 0);
        assertEquals("No video yet. Tap \"+\" to add some.", vault.emptyView.tvBottom.getText().toString());

        // The service's closing event reloads the list.
        TestMedia.hide(TestMedia.file("Movies", "a.mp4", 3), TestMedia.file("Movies", "b.mp4", 3),
                TestMedia.file("DCIM/Camera", "c.mp4", 3));
        TestMedia.waitFor(() -> vault.mPairAlbums.size() == 2);
        assertEquals(2, vault.mPairAlbums.size());

        TestMedia.click(TestMedia.row(vault.rvPhotoVault, "Movies"));
        Intent album = shadowOf(vault).getNextStartedActivity();
        assertEquals(LetsMyDetailAlbumVideoInVaultActivity.class.getName(), album.getComponent().getClassName());
        AppLockMediaAlbum movies = (AppLockMediaAlbum) album.getSerializableExtra("video_album");
        assertEquals("[a.mp4, b.mp4]", TestMedia.names(movies.getMediaList()));

        TestMedia.click(vault, R.id.btn_add);
        Intent add = shadowOf(vault).getNextStartedActivity();
        assertEquals(GalleryAppMediaActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("GET_GALLERY_VIDEO", add.getStringExtra("TYPE"));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
