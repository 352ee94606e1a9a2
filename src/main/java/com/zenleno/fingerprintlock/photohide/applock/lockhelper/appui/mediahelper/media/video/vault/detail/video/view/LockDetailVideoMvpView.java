/*
 * Callbacks the detail-video presenter uses to update the screen. The implementor renders a video
 * list and focus, shows confirmations and share or full-screen changes, and reacts to removals.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface LockDetailVideoMvpView extends AppBaseMvpView {
  /**
   * focus indexes the given videos list. The whole list is sent again on every next or previous
   * step and after each removal.
   */
  void displayVideos(Vector<LockAppMediaObj> videos, int focus);

  void confirmRemoveCurrVideo();

  void loadDetailInfoVideo(LockAppMediaObj video);

  void removeVideoSuccess(LockAppMediaObj video);

  void unlockVideoSuccess(LockAppMediaObj video);

  /**
   * Called instead of displayVideos once the last video has been removed.
   */
  void emptyVideo();

  void shareCurrVideoViaOtherApps();

  void showVideoFullScreen(boolean fullscreen);

  void confirmUnlockCurrVideo();
}
