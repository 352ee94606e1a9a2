/*
 * These tests cover the vault video player. play() hides the named videos into one album and opens
 * the player at indexFocus. It then gives the shadow VideoView a 60-second duration and fires its
 * prepared listener, so position, seeking and the controls behave as during playback. The tests
 * press controller and toolbar buttons. They check which path the VideoView plays, its position,
 * the player's mVideos list and the result sent back to the album screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class MyDetailVideoActivityTest {

    /** Plays the video at indexFocus of a vault album of the named videos, prepared to last a minute. */
    private static MyDetailVideoActivity play(int indexFocus, String... names) throws Exception {
        storage();
        for (String name : names) {
            hide(".video", file("Movies/" + name, 3));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDetailVideoActivity.class)
                .putExtra("video_album", AppUtils.loadVaultAlbums(new String[]{".video"}).get(0))
                .putExtra("indexFocus", indexFocus);
        MyDetailVideoActivity player = Robolectric.buildActivity(MyDetailVideoActivity.class, intent).setup().get();
        // Robolectric's VideoView decodes nothing; the duration must be set and onPrepared called
        // by hand, or seeking has no length to work within.
        ShadowVideoView video = shadowOf(player.videoView);
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        return player;
    }

    private static String playing(MyDetailVideoActivity player) {
        return shadowOf(player.videoView).getVideoPath();
    }

    @Test
    public void playsPausesSeeksStepsAndActsOnTheShownVideo() throws Exception {
        MyDetailVideoActivity player = play(1, "a.mp4", "b.mp4", "c.mp4");
        // The copy keeps the starting order, because deletes and unlocks shrink player.mVideos
        // during the test.
        ArrayList<LockAppMediaObj> videos = new ArrayList<>(player.mVideos);
        assertEquals(videos.get(1).getUri(), playing(player));
        assertEquals(videos.get(1).getRealName(), player.mToolbar.tvTitle.getText().toString());

        click(player.findViewById(R.id.btn_pause));
        assertFalse(player.videoView.isPlaying());
        click(player.findViewById(R.id.btn_pause));
        assertTrue(player.videoView.isPlaying());
        click(player.findViewById(R.id.btn_ffwd));
        // Playback starts at 0, and fast-forward jumps 15 s, which gives 15000 ms.
        assertEquals(15000, player.videoView.getCurrentPosition());
        click(player.findViewById(R.id.btn_rew));
        // Rewind steps back 5 s from 15000 ms, which gives 10000 ms.
        assertEquals(10000, player.videoView.getCurrentPosition());
        SeekBar bar = player.mVideoControllerView.mProgress;
        // A D-pad right press moves the controller's SeekBar, and the player seeks to the bar's
        // new progress.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(bar.getProgress(), player.videoView.getCurrentPosition());

        click(player.findViewById(R.id.btn_next));
        assertEquals(videos.get(2).getUri(), playing(player));
        // From index 2, two taps on previous go back to index 0.
        click(player.findViewById(R.id.btn_prev));
        click(player.findViewById(R.id.btn_prev));
        assertEquals(videos.get(0).getUri(), playing(player));

        click(player.findViewById(R.id.img_detail));
        TextView details = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The details dialog's message starts with the size of the three-byte hidden file.
        assertTrue(details.getText().toString().startsWith("Size: 3 Bytes"));
        ShadowDialog.getLatestDialog().dismiss();
        click(player.findViewById(R.id.img_share));
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a content URI rather than a file path.
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

        click(player.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        idleUntil(() -> player.mVideos.size() == 2);
        // The delete removes the video shown at index 0, so its file is gone and two videos
        // remain.
        assertFalse(new File(videos.get(0).getUri()).exists());

        // The shown video is kept before unlocking because mCurrentVideo moves on to another video
        // afterwards.
        LockAppMediaObj shown = player.mCurrentVideo;
        click(player.findViewById(R.id.img_unlock));
        press(BUTTON_POSITIVE);
        runVaultWork();
        // Unlocking restores the video into Movies under its real name and removes it from the
        // player's list.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/" + shown.getRealName()).isFile());
        assertEquals(1, player.mVideos.size());

        player.onBackPressed();
        // On back, the player returns code 2324 with the unlocked video's URI, which the album
        // screen uses to drop that item.
        assertEquals(2324, shadowOf(player).getResultCode());
        assertEquals(shown.getUri(), shadowOf(player).getResultIntent().getStringExtra("REMOVE_MEDIA_URI"));
    }

    @Test
    public void controlsFollowPlaybackAndTheLastDeleteEndsTheScreen() throws Exception {
        MyDetailVideoActivity player = play(0, "a.mp4");
        String only = playing(player);
        // With a single video, next has nowhere to go and the same path keeps playing.
        click(player.findViewById(R.id.btn_next));
        assertEquals(only, playing(player));

        // Controls hide after 4 s; a tap on the video brings them back.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.mediaControllerLayout.getVisibility());
        click(player.findViewById(R.id.container_video_view));
        assertEquals(View.VISIBLE, player.mediaControllerLayout.getVisibility());

        // Seeking waits for playback; at the end of the video the controls stay up.
        click(player.findViewById(R.id.btn_pause));
        click(player.findViewById(R.id.btn_ffwd));
        // While paused, fast-forward does not move the position from 0.
        assertEquals(0, player.videoView.getCurrentPosition());
        click(player.findViewById(R.id.btn_pause));
        // Firing completion marks the end of the video; after 7 s of idle time, past the hide
        // delay, the controls are still visible.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, player.mediaControllerLayout.getVisibility());

        click(player.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        idleUntil(player::isFinishing);
        // Deleting the only video finishes the player with RESULT_OK, which the album screen
        // treats as a reason to close.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void deletingTheLastVideoPlaysTheOneBeforeIt() throws Exception {
        // The player starts on index 2, the last of the three videos.
        MyDetailVideoActivity player = play(2, "a.mp4", "b.mp4", "c.mp4");
        String before = player.mVideos.get(1).getUri();
        click(player.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        idleUntil(() -> player.mVideos.size() == 2);
        // After the last entry is deleted, the player moves back to the entry at index 1 instead
        // of forward.
        assertEquals(before, playing(player));
    }
}
