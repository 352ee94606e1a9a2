package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * Play/pause, previous, next, rewind, fast-forward and a seek bar over the media_controller part of
 * a layout. The host sets mVideoView and mListener, and starts onEverySecond once the video is
 * prepared.
 */
public class MyMediaControllerView {
  public Context mContext;
  public ItfMediaControllerListener mListener;
  public VideoView mVideoView;

  public SeekBar mProgress;
  public ImageView btnPause;

  public boolean isVideoPlaying;
  public int mCurrentPosition;

  /**
   * While the video plays, the seek bar follows it once a second. A tick that finds the video no
   * longer playing means it came to its end (a pause removes the tick), so the host is told.
   */
  public Runnable onEverySecond = new Runnable() {
    @Override
    public void run() {
      if (mVideoView == null) {
        return;
      }
      if (isVideoPlaying) {
        mProgress.setProgress(mVideoView.getCurrentPosition());
        mProgress.removeCallbacks(this);
        mProgress.postDelayed(this, 1000);
      } else {
        mProgress.setProgress(mProgress.getMax());
        if (mListener != null) {
          mListener.finishPlayingVideo();
        }
      }
    }
  };

  public MyMediaControllerView(Context context, View view) {
    mContext = context;
    mProgress = view.findViewById(R.id.media_controller_progress);
    btnPause = view.findViewById(R.id.btn_pause);

    // Rewind goes back 5 s and fast-forward 15 s; the host gets the absolute position.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener == null) {
          return;
        }
        int position = mVideoView != null ? mVideoView.getCurrentPosition() : 0;
        switch (v.getId()) {
          case R.id.btn_pause:
            isVideoPlaying = !isVideoPlaying;
            btnPause.setImageDrawable(ContextCompat.getDrawable(mContext,
                isVideoPlaying ? R.drawable.ic_pause_white : R.drawable.ic_play_white));
            mProgress.removeCallbacks(onEverySecond);
            mListener.onPauseBtnClick(isVideoPlaying);
            if (isVideoPlaying) {
              mProgress.post(onEverySecond);
            }
            break;
          case R.id.btn_next:
            mListener.onNextBtnClick();
            break;
          case R.id.btn_prev:
            mListener.onPrevBtnClick();
            break;
          case R.id.btn_rew:
            mListener.onRewBtnClick(Math.max(0, position - 5000));
            break;
          case R.id.btn_ffwd:
            mListener.onFfwdBtnClick(Math.min(mProgress.getMax(), position + 15000));
            break;
        }
      }
    };
    btnPause.setOnClickListener(clickListener);
    view.findViewById(R.id.btn_next).setOnClickListener(clickListener);
    view.findViewById(R.id.btn_prev).setOnClickListener(clickListener);
    view.findViewById(R.id.btn_rew).setOnClickListener(clickListener);
    view.findViewById(R.id.btn_ffwd).setOnClickListener(clickListener);
  }

  public void setCurrentPosition(int position) {
    mCurrentPosition = position;
    mProgress.setProgress(position);
  }

  public interface ItfMediaControllerListener {
    /**
     * isPlaying is the state wanted after the click.
     */
    void onPauseBtnClick(boolean isPlaying);

    void onNextBtnClick();

    void onPrevBtnClick();

    /**
     * ms is the absolute position to seek to.
     */
    void onRewBtnClick(int ms);

    void onFfwdBtnClick(int ms);

    void onUserTouchInProgressBar(boolean isTouch);

    void finishPlayingVideo();
  }

  /**
   * Seek bar listener of MyMediaControllerView: a drag by the user seeks the video and keeps the
   * position; touch start and stop go to the controller's listener.
   */
  public static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MyMediaControllerView controller;

    public SeekBarListener(MyMediaControllerView controller) {
      this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (fromUser && controller.mVideoView != null) {
        controller.mVideoView.seekTo(progress);
        controller.mCurrentPosition = progress;
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      if (controller.mListener != null) {
        controller.mListener.onUserTouchInProgressBar(true);
      }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      if (controller.mListener != null) {
        controller.mListener.onUserTouchInProgressBar(false);
      }
    }
  }
}
