/*
 * Plays one video out of a list of hidden media and lets the user view its details, share it,
 * delete it, or move it out, serving as the view that a presenter drives. Toolbar,
 * media-controller and button clicks are forwarded to the presenter, which calls back into view
 * methods such as displayVideos, removeVideoSuccess and showVideoFullScreen. A four-second
 * countdown ends by calling the presenter's showVideoFullScreen, and user actions restart or
 * cancel it. The playback position is stored in the controller view across onPause and onResume,
 * and a pending result code and intent are handed back when the user leaves.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyMediaControllerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.Vector;

import unnamed.DebugLog2;

public class MyDetailVideoActivity extends BaseActivityApp
        implements MyMediaControllerView.ItfMediaControllerListener,
        AppViewToolBar.ItfToolbarClickListener,
        LockDetailVideoMvpView {

    /**
     * These four view fields are filled by the view-binding class when ButterKnife.bind runs in
     * onCreate, and stay null until then.
     */
    public View mediaControllerLayout;
    public VideoView videoView;
    public View viewBottomTabs;
    public View viewRoot;

    public DetailVideoHelper mVideoDetailHelper;
    public DetailVideoPresenterApp mVideoDetailPresenter;

    /**
     * Holds at most one open dialog, because each dialog builder below first dismisses and drops
     * the previous one.
     */
    public AlertDialog mConfirmActionDialog;
    public Vector<LockAppMediaObj> mVideos;
    public LockAppMediaObj mCurrentVideo;

    public MyMediaControllerView mVideoControllerView;
    /**
     * Null whenever no hide countdown is pending.
     */
    public CountDownTimer mFullScreenDownTimer;

    public AppViewToolBar mToolbar;
    /**
     * Stays 0 until a removal or unlock sets it to 2324, and is sent as the result in
     * onBackPressed.
     */
    public int mReturnActivityOnResult;
    /**
     * Carries the URI of the last removed or unlocked video, and is only used when the result code
     * is 2324.
     */
    public Intent mBackIntent;

    @Override public void onClickImgLeft() {
        onBackPressed();
    }

    @Override public void onClickImgRight() {
        // not apply
    }

    /**
     * The flag is the state the controller wants: true starts playback and false pauses it, and
     * nothing happens before the VideoView is bound.
     */
    @Override public void onPauseBtnClick(boolean isPlaying) {
        if (isPlaying && videoView != null) {
            videoView.start();
            return;
        }
        if (!isPlaying && videoView != null) {
            videoView.pause();
        }
    }

    @Override public void onNextBtnClick() {
        mVideoDetailPresenter.playNextVideo();
    }

    @Override public void onPrevBtnClick() {
        mVideoDetailPresenter.playPrevVideo();
    }

    /**
     * Rewind and fast-forward only seek while the video is playing, so taps on a paused video are
     * ignored.
     */
    @Override public void onRewBtnClick(int second) {
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo(second);
        }
    }
    @Override public void onFfwdBtnClick(int second) {
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo(second);
        }
    }
    /**
     * True restarts the four-second countdown and false cancels it, so after false the controls
     * stay until something starts the timer again.
     */
    @Override public void onUserTouchInProgressBar(boolean isTouch) {
        if (!isTouch) {
            cancelTimerHideMediaController();
        } else {
            showTimerHideMediaController();
        }
    }

    /**
     * Replaces the list with the presenter's and starts the video at currVideoIndex, which must be
     * a valid index or Vector.get throws ArrayIndexOutOfBoundsException.
     */
    @Override public void displayVideos(Vector<LockAppMediaObj> videos, int currVideoIndex) {
        if (mVideos == null) {
            mVideos = new Vector<>();
        }
        // Clearing first keeps the list a copy of the given one instead of adding duplicates on
        // each call.
        mVideos.clear();
        mVideos.addAll(videos);
        mCurrentVideo = mVideos.get(currVideoIndex);
        mToolbar.showTextTitle(mCurrentVideo.getRealName());
        // Stops the old video before the new path is set when switching with next or previous.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView.setVideoPath(mCurrentVideo.getUri());
        videoView.start();
        // Resets the controller's position for the new video.
        mVideoControllerView.setCurrentPosition(0);
        // Once prepared, this sets the pause icon and the progress range from 0 to the duration,
        // then posts the controller's onEverySecond runnable, which onDestroy removes.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                mVideoControllerView.isVideoPlaying = true;
                mVideoControllerView.btnPause.setImageDrawable(ContextCompat.getDrawable(
                        mVideoControllerView.mContext,
                        R.drawable.ic_pause_white));
                mVideoControllerView.mProgress.setProgress(mVideoControllerView.mVideoView.getCurrentPosition());
                mVideoControllerView.mProgress.setMax(mVideoControllerView.mVideoView.getDuration());
                mVideoControllerView.mProgress.post(mVideoControllerView.onEverySecond);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Shows the play icon and resets the stored position and the player's, so the next
            // onPause keeps 0 and onResume starts from there.
            @Override public void onCompletion(MediaPlayer mp) {
                mVideoControllerView.isVideoPlaying = false;
                mVideoControllerView.btnPause.setImageDrawable(ContextCompat.getDrawable(mVideoControllerView.mContext,
                        R.drawable.ic_play_white));
                mVideoControllerView.mCurrentPosition = 0;
                videoView.seekTo(0);
            }
        });
        // Starts the countdown so the controls go away four seconds after a new video starts.
        showTimerHideMediaController();
    }

    /**
     * Shows the toolbar, controls and tabs, and stops the countdown so they stay visible.
     */
    @Override public void finishPlayingVideo() {
        cancelTimerHideMediaController();
        ViewHideUtils.setVisibility(View.VISIBLE, viewBottomTabs, mediaControllerLayout, mToolbar.toolbar);
    }

    /**
     * Returns RESULT_OK and closes, without the 2324 path used in onBackPressed.
     */
    @Override public void emptyVideo() {
        setResult(Activity.RESULT_OK);
        finish();
    }
    /**
     * Only records the result; nothing is returned until onBackPressed. Each call replaces
     * mBackIntent, so after two removals only the second URI is sent back.
     */
    @Override public void removeVideoSuccess(LockAppMediaObj removedVideo) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", removedVideo.getUri());
        mReturnActivityOnResult = 2324;
    }

    /**
     * Uses the same extra key and code 2324 as removal, so the caller gets the same result for
     * either action.
     */
    @Override public void unlockVideoSuccess(LockAppMediaObj unlockedVideo) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", unlockedVideo.getUri());
        mReturnActivityOnResult = 2324;
    }


    /**
     * The message fills info_photo_detail_1 with the readable size, the text built from
     * DebugLog2.newLineBuilder plus info_photo_detail_2, and the formatted modify date.
     */
    @Override public void loadDetailInfoVideo(LockAppMediaObj video) {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        final String enterLine = "\n";
        StringBuilder strRemove =
                DebugLog2.newLineBuilder(enterLine)
                        .append(getString(R.string.info_photo_detail_2));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(video.getRealName());
        builder.setMessage(
                TextHideUtils.format(
                        getString(R.string.info_photo_detail_1),
                        MyAppLockDataFileManager.readableFileSize(video.getSize()),
                        strRemove.toString(),
                        AppUtils.formatDateTime(video.getLastModifyDated()))
        );
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        mConfirmActionDialog = builder.show();
    }

    /**
     * Reads mCurrentVideo when the button is pressed, not when the dialog was opened.
     */
    public static void onRemoveConfirmed(final MyDetailVideoActivity detailVideoActivity, final DialogInterface dialog) {
        dialog.cancel();
        detailVideoActivity.mVideoDetailPresenter.removeVideo(detailVideoActivity.mCurrentVideo);
    }

    @Override
    public void confirmRemoveCurrVideo() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_video_action));
        builder.setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                onRemoveConfirmed(MyDetailVideoActivity.this, dialog);
            }
        });
        builder.setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.cancel());
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    /**
     * Closes the dialog and then asks the presenter to unlock the video that is current at click
     * time.
     */
    public static void onUnlockConfirmed(final MyDetailVideoActivity videoActivity, final DialogInterface dialog) {
        dialog.cancel();
        videoActivity.mVideoDetailPresenter.unlockVideo(videoActivity.mCurrentVideo);
    }

    @Override public void confirmUnlockCurrVideo() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                onUnlockConfirmed(MyDetailVideoActivity.this, dialog);
            }
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
        // As with removal, only Yes or No can close this dialog.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override public void shareCurrVideoViaOtherApps() {
        if (!ViewHideUtils.isFastDoubleClick()) {
            Uri uri = CommonUtils.getShareUri(getContext(), mCurrentVideo.getUri());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share)));
        }
    }
    /**
     * True hides the toolbar, controls and tabs and cancels the countdown. False shows them and
     * restarts it, so they hide again after four seconds.
     */
    @Override public void showVideoFullScreen(boolean isShow) {
        ViewHideUtils.setVisibility(isShow ? View.GONE : View.VISIBLE, viewBottomTabs, mediaControllerLayout, mToolbar.toolbar);
        if (!isShow) {
            showTimerHideMediaController();
            return;
        }
        cancelTimerHideMediaController();
    }

    /**
     * Called by the binding class's click listeners; each id is routed to a presenter call and any
     * other id is ignored.
     */
    public void onClick(final View pView) {
        switch (pView.getId()) {
            case R.id.img_detail:
                mVideoDetailPresenter.loadDetailVideo(mCurrentVideo);
                break;
            case R.id.img_share:
                mVideoDetailPresenter.shareVideoViaSocialApps();
                break;
            case R.id.img_trash:
                mVideoDetailPresenter.confirmForRemoveCurrVideo();
                break;
            case R.id.img_unlock:
                mVideoDetailPresenter.confirmUnlockCurrVideo();
                break;
            case R.id.container_video_view:
                mVideoDetailPresenter.showVideoFullScreen();
                break;
        }
    }

    /**
     * The order matters: ButterKnife.bind must run before the toolbar and controller are built,
     * since they take viewRoot and mediaControllerLayout, which are null until bound.
     * getAlbumAndVideoFocus runs last, once every view and the controller exist.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);

        mVideoDetailPresenter = new DetailVideoPresenterApp();
        mVideoDetailPresenter.attachView(this);
        mVideoDetailHelper = new DetailVideoHelper(this);
        mVideoDetailPresenter.setDetailVideoHelper(mVideoDetailHelper);

        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.setBackGround(R.drawable.gradient_violet_selector);
        mToolbar.imgRight.setVisibility(View.INVISIBLE);
        mToolbar.mListener = this;

        mVideos = new Vector<>();

        mVideoControllerView = new MyMediaControllerView(this, mediaControllerLayout);
        mVideoControllerView.mListener = this;
        mVideoControllerView.mVideoView = videoView;
        mVideoControllerView.mProgress.setOnSeekBarChangeListener(new MyMediaControllerView.SeekBarListener(mVideoControllerView));

        mVideoDetailPresenter.getAlbumAndVideoFocus(getIntent());
    }


    /**
     * Cancels any running timer first so only one countdown is ever pending. With interval equal
     * to the 4000 ms total, onTick does nothing and onFinish fires after four seconds.
     */
    public final void showTimerHideMediaController() {
        cancelTimerHideMediaController();
        mFullScreenDownTimer = new CountDownTimer(4000, 4000) {
            @Override public void onTick(long millisUntilFinished) {
            }
            @Override public void onFinish() {
                mVideoDetailPresenter.showVideoFullScreen();
            }
        };
        mFullScreenDownTimer.start();
    }

    /**
     * Does nothing when no countdown is pending. Setting the field to null lets the next show
     * create a fresh timer.
     */
    public final void cancelTimerHideMediaController() {
        if (mFullScreenDownTimer != null) {
            mFullScreenDownTimer.cancel();
            mFullScreenDownTimer = null;
        }
    }

    /**
     * Seeks to the position saved in onPause and plays from there. After completion that position
     * is 0.
     */
    @Override public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.seekTo(mVideoControllerView.mCurrentPosition);
            videoView.start();
        }
    }

    /**
     * Saves the position into the controller before pausing, so onResume can return to it.
     */
    @Override public void onPause() {
        super.onPause();
        mVideoControllerView.mCurrentPosition = videoView.getCurrentPosition();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Code 2324 is sent with mBackIntent. Any other stored code, including the default 0
     * (RESULT_CANCELED), is sent without data before the dispatcher handles the back press.
     */
    @Override
    public void onBackPressed() {
        if (mReturnActivityOnResult == 2324) {
            setResult(2324, mBackIntent);
        } else {
            setResult(mReturnActivityOnResult);
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Clears the toolbar listener, the countdown, playback and the posted onEverySecond callback,
     * then cancels presenter tasks before detaching the view.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        mToolbar.mListener = null;
        cancelTimerHideMediaController();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        mVideoControllerView.mProgress.removeCallbacks(mVideoControllerView.onEverySecond);
        mVideoDetailPresenter.cancelAllTask();
        mVideoDetailPresenter.detachView();
    }
}
