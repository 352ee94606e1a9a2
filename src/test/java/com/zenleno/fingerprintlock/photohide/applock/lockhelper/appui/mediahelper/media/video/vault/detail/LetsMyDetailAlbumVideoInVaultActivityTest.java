package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewGroupUtilsApi14;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class LetsMyDetailAlbumVideoInVaultActivityTest {

    /** The vault album Movies of a.mp4, b.mp4 and c.mp4. */
    private static ActivityController<LetsMyDetailAlbumVideoInVaultActivity> openMovies() throws Exception {
        TestMedia.setUp();
        TestMedia.hide(TestMedia.file("Movies", "a.mp4", 3), TestMedia.file("Movies", "b.mp4", 3),
                TestMedia.file("Movies", "c.mp4", 3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetsMyDetailAlbumVideoInVaultActivity.class)
                .putExtra("video_album", ViewGroupUtilsApi14.a(new String[]{".video"}).get(0));
        return Robolectric.buildActivity(LetsMyDetailAlbumVideoInVaultActivity.class, intent).setup();
    }

    private static LockAppMediaObj video(LetsMyDetailAlbumVideoInVaultActivity album, String name) {
        for (LockAppMediaObj video : album.videoList) {
            if (video.getRealName().equals(name)) {
                return video;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void opensWithAnotherAppDeletesAndMovesOutSelectedVideos() throws Exception {
        ActivityController<LetsMyDetailAlbumVideoInVaultActivity> controller = openMovies();
        LetsMyDetailAlbumVideoInVaultActivity album = controller.get();
        TestMedia.click(TestMedia.row(album.rvVideos, "a.mp4").findViewById(R.id.open_more));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        Intent view = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());

        TestMedia.click(album.mToolbar.imgRight);
        File a = new File(video(album, "a.mp4").getUri());
        TestMedia.click(TestMedia.row(album.rvVideos, "a.mp4"));
        TestMedia.click(TestMedia.row(album.rvVideos, "b.mp4"));
        assertEquals("Movies (2)", album.mToolbar.tvTitle.getText().toString());
        TestMedia.click(album, R.id.img_trash);
        TestMedia.answerYes();
        TestMedia.waitFor(() -> album.videoList.size() == 1);
        assertEquals("[c.mp4]", TestMedia.names(album.videoList));
        assertFalse(a.exists());

        LockAppMediaObj c = video(album, "c.mp4");
        TestMedia.click(TestMedia.row(album.rvVideos, "c.mp4"));
        TestMedia.click(album, R.id.img_unlock);
        TestMedia.answerYes();
        TestMedia.assertQueued(UnlockMediaService.class);
        TestMedia.unhide(c);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/c.mp4").isFile());
        assertTrue(album.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void actsOnlyOnASelectionAndFollowsWhatThePlayerReturns() throws Exception {
        ActivityController<LetsMyDetailAlbumVideoInVaultActivity> controller = openMovies();
        LetsMyDetailAlbumVideoInVaultActivity album = controller.get();
        LockAppMediaObj b = video(album, "b.mp4");
        TestMedia.click(TestMedia.row(album.rvVideos, "b.mp4"));
        ShadowActivity.IntentForResult play = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(album.videoList.indexOf(b), play.intent.getIntExtra("indexFocus", -1));
        shadowOf(album).receiveResult(play.intent, 2324, new Intent().putExtra("REMOVE_MEDIA_URI", b.getUri()));
        assertEquals("[a.mp4, c.mp4]", TestMedia.names(album.videoList));

        TestMedia.click(album.mToolbar.imgRight);
        for (int action : new int[]{R.id.img_trash, R.id.img_unlock}) {
            ShadowToast.reset();
            TestMedia.click(album.findViewById(action));
            assertEquals("Please choose at least one item", ShadowToast.getTextOfLatestToast());
        }
        TestMedia.click(album, R.id.img_select_all);
        assertEquals("Movies (2)", album.mToolbar.tvTitle.getText().toString());
        album.onBackPressed();
        assertFalse(album.isFinishing());
        shadowOf(album).receiveResult(play.intent, Activity.RESULT_OK, null);
        assertTrue(album.isFinishing());
        controller.pause().stop().destroy();
    }
}
