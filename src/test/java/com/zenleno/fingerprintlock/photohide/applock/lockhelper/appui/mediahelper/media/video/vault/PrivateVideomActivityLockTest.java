/*
 * Checks the video vault screen reached from the home drawer. It first shows the empty text and
 * then reloads when videos are hidden while it is open. Tapping an album opens
 * LetsMyDetailAlbumVideoInVaultActivity with that album alone. The add button opens
 * GalleryAppMediaActivity in video mode.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideomActivityLockTest {

    @Test
    public void drawerOpensTheVaultThatListsHiddenVideoAlbumsAndOpensThem() throws Exception {
        setupFinished();
        storage();
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        click(home.findViewById(R.id.item_private_video));
        PrivateVideomActivityLock vault = startNext(home, PrivateVideomActivityLock.class);
        // Waits until the empty view's text is filled in before comparing it.
        idleUntil(() -> vault.emptyView.tvBottom.length() > 0);
        assertEquals("No video yet. Tap \"+\" to add some.", vault.emptyView.tvBottom.getText().toString());

        // The service's closing event reloads the list.
        hide(".video", file("Movies/a.mp4", 3), file("Movies/b.mp4", 3), file("DCIM/Camera/c.mp4", 3));
        // Videos from Movies and DCIM/Camera give two albums.
        idleUntil(() -> vault.mPairAlbums.size() == 2);
        assertEquals(2, vault.mPairAlbums.size());

        click(row(vault.rvPhotoVault, "Movies"));
        Intent album = assertStarted(LetsMyDetailAlbumVideoInVaultActivity.class, shadowOf(vault).getNextStartedActivity());
        // The album goes to the detail screen as a serializable extra under "video_album".
        AppLockMediaAlbum movies = (AppLockMediaAlbum) album.getSerializableExtra("video_album");
        // It holds only the two Movies videos; c.mp4 is in the Camera album.
        assertEquals("[a.mp4, b.mp4]", names(movies.getMediaList()));

        click(vault.findViewById(R.id.btn_add));
        Intent add = assertStarted(GalleryAppMediaActivity.class, shadowOf(vault).getNextStartedActivity());
        // The photo gallery screen is reused for videos, selected by the TYPE extra.
        assertEquals("GET_GALLERY_VIDEO", add.getStringExtra("TYPE"));
    }
}
