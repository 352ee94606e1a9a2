/*
 * These Robolectric tests drive the vault's video album screen through its own views. openMovies
 * hides three videos into one vault album and opens the screen on it. Each test then taps rows and
 * toolbar buttons and confirms dialogs. It checks the screen's videoList, its toolbar title and
 * the files on disk. A row tap opens the player for result until the toolbar's right image puts
 * the screen into selection mode; after that, row taps toggle selection and the trash and unlock
 * buttons act on the selection. video() finds a hidden item by its real name, so a test can keep
 * its URI before the item leaves the list.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class LetsMyDetailAlbumVideoInVaultActivityTest {

    /** The vault album Movies of a.mp4, b.mp4 and c.mp4. */
    private static LetsMyDetailAlbumVideoInVaultActivity openMovies() throws Exception {
        storage();
        hide(".video", file("Movies/a.mp4", 3), file("Movies/b.mp4", 3), file("Movies/c.mp4", 3));
        // The screen receives a vault album as the "video_album" extra; get(0) is the first album
        // loaded for the ".video" folder, and this setup hid only the Movies videos into it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetsMyDetailAlbumVideoInVaultActivity.class)
                .putExtra("video_album", AppUtils.loadVaultAlbums(new String[]{".video"}).get(0));
        // setup() runs create, start and resume, so the rows exist before the test taps them.
        return Robolectric.buildActivity(LetsMyDetailAlbumVideoInVaultActivity.class, intent).setup().get();
    }

    private static LockAppMediaObj video(LetsMyDetailAlbumVideoInVaultActivity album, String name) {
        // This is a linear search by real name; the hidden file's own name is not used.
        for (LockAppMediaObj video : album.videoList) {
            if (video.getRealName().equals(name)) {
                return video;
            }
        }
        // A name that is not found fails with that name as the message, instead of a later null
        // pointer.
        throw new AssertionError(name);
    }

    @Test
    public void opensWithAnotherAppDeletesAndMovesOutSelectedVideos() throws Exception {
        LetsMyDetailAlbumVideoInVaultActivity album = openMovies();
        // Item 1 of the popup is the open-with entry; the started activity carries the view intent
        // inside EXTRA_INTENT, as a chooser does.
        click(row(album.rvVideos, "a.mp4").findViewById(R.id.open_more));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        Intent view = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());

        click(album.mToolbar.imgRight);
        // The file is taken before the delete because a.mp4 leaves videoList afterwards and
        // video() could no longer find it.
        File a = new File(video(album, "a.mp4").getUri());
        click(row(album.rvVideos, "a.mp4"));
        click(row(album.rvVideos, "b.mp4"));
        // The title counts the selection: two rows picked out of three gives "Movies (2)".
        assertEquals("Movies (2)", album.mToolbar.tvTitle.getText().toString());
        click(album.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        // The delete finishes off the main thread, so the test waits for the list to shrink from 3
        // to 1 before it checks the names.
        idleUntil(() -> album.videoList.size() == 1);
        assertEquals("[c.mp4]", names(album.videoList));
        assertFalse(a.exists());

        click(row(album.rvVideos, "c.mp4"));
        click(album.findViewById(R.id.img_unlock));
        press(BUTTON_POSITIVE);
        runVaultWork();
        // Moving out restores c.mp4 to its shown path under external storage. Once the album is
        // empty, the screen finishes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/c.mp4").isFile());
        assertTrue(album.isFinishing());
    }

    @Test
    public void actsOnlyOnASelectionAndFollowsWhatThePlayerReturns() throws Exception {
        LetsMyDetailAlbumVideoInVaultActivity album = openMovies();
        LockAppMediaObj b = video(album, "b.mp4");
        click(row(album.rvVideos, "b.mp4"));
        // Outside selection mode, a row tap starts the player for result, and indexFocus is the
        // tapped video's index in videoList.
        ShadowActivity.IntentForResult play = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(album.videoList.indexOf(b), play.intent.getIntExtra("indexFocus", -1));
        // Result code 2324 with REMOVE_MEDIA_URI is what the player sends back for a video it
        // removed; the album drops b.mp4 and keeps the other two.
        shadowOf(album).receiveResult(play.intent, 2324, new Intent().putExtra("REMOVE_MEDIA_URI", b.getUri()));
        assertEquals("[a.mp4, c.mp4]", names(album.videoList));

        click(album.mToolbar.imgRight);
        for (int action : new int[]{R.id.img_trash, R.id.img_unlock}) {
            // The toast shadow is reset before each button, so the assertion sees the toast from
            // this button and not the one before.
            ShadowToast.reset();
            click(album.findViewById(action));
            assertEquals("Please choose at least one item", ShadowToast.getTextOfLatestToast());
        }
        // Select all picks both remaining videos, so the title reads "Movies (2)".
        click(album.findViewById(R.id.img_select_all));
        assertEquals("Movies (2)", album.mToolbar.tvTitle.getText().toString());
        // Back while selecting does not finish the screen.
        album.onBackPressed();
        assertFalse(album.isFinishing());
        // RESULT_OK from the player, which the player sends when its last video is deleted, closes
        // the album.
        shadowOf(album).receiveResult(play.intent, Activity.RESULT_OK, null);
        assertTrue(album.isFinishing());
    }

    @Test
    public void aTapWhileTheDeleteRunsChangesNotWhatItDeletes() throws Exception {
        LetsMyDetailAlbumVideoInVaultActivity album = openMovies();
        File b = new File(video(album, "b.mp4").getUri());
        click(album.mToolbar.imgRight);
        click(row(album.rvVideos, "a.mp4"));
        click(row(album.rvVideos, "b.mp4"));
        ArrayList<Runnable> running = new ArrayList<>();
        // AsyncTask work is collected into running instead of executed, so the delete stays
        // pending while the selection is changed.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        click(album.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        // After the delete is confirmed, b is deselected and c is selected. The delete still
        // removes a and b, because the selection was taken when the dialog was confirmed.
        click(row(album.rvVideos, "b.mp4"));
        click(row(album.rvVideos, "c.mp4"));
        // Running the held tasks now lets the delete go ahead with the selection it already took.
        running.forEach(Runnable::run);
        idleUntil(() -> album.videoList.size() == 1);
        assertEquals("[c.mp4]", names(album.videoList));
        assertFalse(b.exists());
    }
}
