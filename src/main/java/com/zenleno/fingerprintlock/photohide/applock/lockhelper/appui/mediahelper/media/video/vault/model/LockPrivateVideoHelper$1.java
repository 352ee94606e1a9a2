package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.model;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;

import java.util.Vector;

/**
 * Bridges the loading task's completion to the helper's result callback.
 */
public class LockPrivateVideoHelper$1 implements LockGetVideoInDeviceTaskApp.GetVideoInDeviceListener {
  public final LockPrivateVideoHelper helper;

  public LockPrivateVideoHelper$1(final LockPrivateVideoHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onGetVideosComplete(final Vector videos) {
    LockPrivateVideoHelper helper = this.helper;
    // Null and empty results both go to emptyAlbumMedia, so getAlbumMediaSuccess only ever
    // receives at least one video.
    if (videos != null && !videos.isEmpty()) {
      helper.mGetAlbumMediaResults.getAlbumMediaSuccess(videos);
    } else {
      helper.mGetAlbumMediaResults.emptyAlbumMedia();
    }
  }
}
