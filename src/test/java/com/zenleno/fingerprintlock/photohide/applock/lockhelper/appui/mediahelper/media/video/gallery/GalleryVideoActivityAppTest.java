package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.LockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewGroupUtilsApi14;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryVideoActivityAppTest {

    private static File movie(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
    }

    /** The select screen of the gallery's album Movies with these videos, "empty" ones of 0 bytes. */
    private static ActivityController<MySelectVideosActivityApp> pickInMovies(String... names) throws Exception {
        TestMedia.setUp();
        TestMedia.mediaStore();
        for (String name : names) {
            File video = TestMedia.file("Movies", name, name.startsWith("empty") ? 0 : 3);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, video.getPath());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        ActivityController<GalleryVideoActivityApp> gallery = Robolectric.buildActivity(GalleryVideoActivityApp.class).setup();
        TestMedia.waitFor(() -> !gallery.get().mPairAlbums.isEmpty());
        TestMedia.click(TestMedia.row(gallery.get().rvGallery, "Movies"));
        gallery.pause().stop().destroy();
        return Robolectric.buildActivity(MySelectVideosActivityApp.class, shadowOf(gallery.get()).getNextStartedActivity()).setup();
    }

    @Test
    public void movesPickedVideosOfAGalleryAlbumIntoTheVault() throws Exception {
        ActivityController<MySelectVideosActivityApp> controller = pickInMovies("a.mp4", "b.mp4", "empty.mp4");
        MySelectVideosActivityApp select = controller.get();
        for (String name : new String[]{"a.mp4", "b.mp4", "empty.mp4"}) {
            TestMedia.click(TestMedia.row(select.rvVideos, name));
        }
        assertEquals("This file is empty or damaged", ShadowToast.getTextOfLatestToast());
        assertEquals("Movies (2)", select.mToolbar.tvTitle.getText().toString());

        TestMedia.click(select, R.id.btn_ok);
        TestMedia.answerYes();
        TestMedia.assertQueued(LockMediaService.class);
        assertEquals("Movies", select.mToolbar.tvTitle.getText().toString());
        TestMedia.hide(movie("a.mp4"), movie("b.mp4"));
        assertEquals("[empty.mp4]", TestMedia.names(select.mPairVideos));
        assertEquals("[a.mp4, b.mp4]", TestMedia.names(ViewGroupUtilsApi14.a(new String[]{".video"}).get(0).getMediaList()));
        assertFalse(movie("a.mp4").exists() || movie("b.mp4").exists());
        controller.pause().stop().destroy();
    }

    @Test
    public void okNeedsAPickBackAsksToDropOneAndAnEmptiedAlbumCloses() throws Exception {
        ActivityController<MySelectVideosActivityApp> controller = pickInMovies("a.mp4", "b.mp4");
        MySelectVideosActivityApp select = controller.get();
        TestMedia.click(select, R.id.btn_ok);
        assertEquals("Please choose at least one item", ShadowToast.getTextOfLatestToast());
        TestMedia.click(TestMedia.row(select.rvVideos, "a.mp4"));
        select.onBackPressed();
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Discard the selection?", ((TextView) discard.findViewById(android.R.id.message)).getText().toString());
        TestMedia.click(discard.getButton(AlertDialog.BUTTON_NEGATIVE));

        TestMedia.click(TestMedia.row(select.rvVideos, "b.mp4"));
        TestMedia.click(select, R.id.btn_ok);
        TestMedia.answerYes();
        TestMedia.hide(movie("a.mp4"), movie("b.mp4"));
        assertTrue(select.isFinishing());
        controller.pause().stop().destroy();
    }
}
