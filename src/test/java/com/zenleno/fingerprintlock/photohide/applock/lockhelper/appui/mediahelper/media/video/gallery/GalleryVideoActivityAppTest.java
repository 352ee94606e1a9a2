/*
 * Checks picking videos from the gallery's Movies album into the vault with
 * MySelectVideosActivityApp. pickInMovies lists the videos and opens the select screen through
 * GalleryVideoActivityApp; names beginning "empty" become 0-byte files that cannot be picked. The
 * tests cover rejecting empty files, the title count and its reset after the move, and the files
 * left in the album and the vault. They also cover OK without a pick, the discard prompt on back,
 * and the screen finishing once the album is emptied.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryVideoActivityAppTest {

    private static File movie(String name) {
        // Points to the video file under Movies so a test can check whether it still exists after
        // the move.
        return new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
    }

    /** The select screen of the gallery's album Movies with these videos, "empty" ones of 0 bytes. */
    private static MySelectVideosActivityApp pickInMovies(String... names) throws Exception {
        storage();
        for (String name : names) {
            // Every other name gets 3 bytes, so only "empty" names fail the pick.
            listed(VIDEOS, file("Movies/" + name, name.startsWith("empty") ? 0 : 3));
        }
        GalleryVideoActivityApp gallery = Robolectric.buildActivity(GalleryVideoActivityApp.class).setup().get();
        // Albums load asynchronously; the row for Movies can only be tapped once they are in.
        idleUntil(() -> !gallery.mPairAlbums.isEmpty());
        click(row(gallery.rvGallery, "Movies"));
        return startNext(gallery, MySelectVideosActivityApp.class);
    }

    @Test
    public void movesPickedVideosOfAGalleryAlbumIntoTheVault() throws Exception {
        MySelectVideosActivityApp select = pickInMovies("a.mp4", "b.mp4", "empty.mp4");
        for (String name : new String[]{"a.mp4", "b.mp4", "empty.mp4"}) {
            click(row(select.rvVideos, name));
        }
        // The empty video is refused with a toast and not counted.
        assertEquals("This file is empty or damaged", ShadowToast.getTextOfLatestToast());
        assertEquals("Movies (2)", select.mToolbar.tvTitle.getText().toString());

        click(select.findViewById(R.id.btn_ok));
        press(BUTTON_POSITIVE);
        // After the move starts, the title goes back to the bare album name.
        assertEquals("Movies", select.mToolbar.tvTitle.getText().toString());
        runVaultWork();
        // Only the refused empty video stays in the album's list.
        assertEquals("[empty.mp4]", names(select.mPairVideos));
        assertEquals("[a.mp4, b.mp4]", names(AppUtils.loadVaultAlbums(new String[]{".video"}).get(0).getMediaList()));
        // Both picked originals are gone from Movies.
        assertFalse(movie("a.mp4").exists() || movie("b.mp4").exists());
    }

    @Test
    public void okNeedsAPickBackAsksToDropOneAndAnEmptiedAlbumCloses() throws Exception {
        MySelectVideosActivityApp select = pickInMovies("a.mp4", "b.mp4");
        click(select.findViewById(R.id.btn_ok));
        // OK with nothing picked only shows this toast.
        assertEquals("Please choose at least one item", ShadowToast.getTextOfLatestToast());
        click(row(select.rvVideos, "a.mp4"));
        select.onBackPressed();
        // Back with a pick pending asks before dropping it.
        assertEquals("Discard the selection?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Answering negative stays on the screen.
        press(BUTTON_NEGATIVE);

        // With a.mp4 still picked after the negative answer, adding b.mp4 covers the whole album.
        click(row(select.rvVideos, "b.mp4"));
        click(select.findViewById(R.id.btn_ok));
        press(BUTTON_POSITIVE);
        runVaultWork();
        // Once both are moved, the empty album's screen is finishing.
        assertTrue(select.isFinishing());
    }
}
