package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class MyDetailVideoActivityTest {

    /** Plays the video at indexFocus of a vault album of the named videos, prepared to last a minute. */
    private static ActivityController<MyDetailVideoActivity> play(int indexFocus, String... names) throws Exception {
        TestMedia.setUp();
        for (String name : names) {
            TestMedia.hide(TestMedia.file("Movies", name, 3));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDetailVideoActivity.class)
                .putExtra("video_album", ViewGroupUtilsApi14.a(new String[]{".video"}).get(0))
                .putExtra("indexFocus", indexFocus);
        ActivityController<MyDetailVideoActivity> controller = Robolectric.buildActivity(MyDetailVideoActivity.class, intent).setup();
        ShadowVideoView video = shadowOf(controller.get().videoView);
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        return controller;
    }

    private static String playing(MyDetailVideoActivity player) {
        return shadowOf(player.videoView).getVideoPath();
    }

    @Test
    public void playsPausesSeeksStepsAndActsOnTheShownVideo() throws Exception {
        ActivityController<MyDetailVideoActivity> controller = play(1, "a.mp4", "b.mp4", "c.mp4");
        MyDetailVideoActivity player = controller.get();
        ArrayList<LockAppMediaObj> videos = new ArrayList<>(player.mVideos);
        assertEquals(videos.get(1).getUri(), playing(player));
        assertEquals(videos.get(1).getRealName(), player.mToolbar.tvTitle.getText().toString());

        TestMedia.click(player, R.id.btn_pause);
        assertFalse(player.videoView.isPlaying());
        TestMedia.click(player, R.id.btn_pause);
        assertTrue(player.videoView.isPlaying());
        TestMedia.click(player, R.id.btn_ffwd);
        assertEquals(15000, player.videoView.getCurrentPosition());
        TestMedia.click(player, R.id.btn_rew);
        assertEquals(10000, player.videoView.getCurrentPosition());
        SeekBar bar = player.mVideoControllerView.mProgress;
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(bar.getProgress(), player.videoView.getCurrentPosition());

        TestMedia.click(player, R.id.btn_next);
        assertEquals(videos.get(2).getUri(), playing(player));
        TestMedia.click(player, R.id.btn_prev);
        TestMedia.click(player, R.id.btn_prev);
        assertEquals(videos.get(0).getUri(), playing(player));

        TestMedia.click(player, R.id.img_detail);
        TextView details = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(details.getText().toString().startsWith("Size: 3 Bytes"));
        ShadowDialog.getLatestDialog().dismiss();
        TestMedia.click(player, R.id.img_share);
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

        TestMedia.click(player, R.id.img_trash);
        TestMedia.answerYes();
        TestMedia.waitFor(() -> player.mVideos.size() == 2);
        assertFalse(new File(videos.get(0).getUri()).exists());

        LockAppMediaObj shown = player.mCurrentVideo;
        TestMedia.click(player, R.id.img_unlock);
        TestMedia.answerYes();
        TestMedia.assertQueued(UnlockMediaService.class);
        TestMedia.unhide(shown);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/" + shown.getRealName()).isFile());
        assertEquals(1, player.mVideos.size());

        player.onBackPressed();
        assertEquals(2324, shadowOf(player).getResultCode());
        assertEquals(shown.getUri(), shadowOf(player).getResultIntent().getStringExtra("REMOVE_MEDIA_URI"));
        controller.pause().stop().destroy();
    }

    @Test
    public void controlsFollowPlaybackAndTheLastDeleteEndsTheScreen() throws Exception {
        ActivityController<MyDetailVideoActivity> controller = play(0, "a.mp4");
        MyDetailVideoActivity player = controller.get();
        String only = playing(player);
        TestMedia.click(player, R.id.btn_next);
        assertEquals(only, playing(player));

        // Controls hide after 4 s; a tap on the video brings them back.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.mediaControllerLayout.getVisibility());
        TestMedia.click(player, R.id.container_video_view);
        assertEquals(View.VISIBLE, player.mediaControllerLayout.getVisibility());

        // Seeking waits for playback; at the end of the video the controls stay up.
        TestMedia.click(player, R.id.btn_pause);
        TestMedia.click(player, R.id.btn_ffwd);
        assertEquals(0, player.videoView.getCurrentPosition());
        TestMedia.click(player, R.id.btn_pause);
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, player.mediaControllerLayout.getVisibility());

        TestMedia.click(player, R.id.img_trash);
        TestMedia.answerYes();
        TestMedia.waitFor(player::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        controller.pause().stop().destroy();
    }
}
