package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.widget.SeekBar;

/**
 * Seek bar listener of MyMediaControllerView: a drag by the user seeks the video and keeps the
 * position; touch start and stop go to the controller's listener.
 */
public class MyMediaControllerView$2 implements SeekBar.OnSeekBarChangeListener {
  public final MyMediaControllerView controller;

  public MyMediaControllerView$2(MyMediaControllerView controller) {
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
