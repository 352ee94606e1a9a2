/*
 * Loads the album and focused index from an Intent and passes them to the presenter. It also holds
 * the single delete task that the presenter starts and cancels, and queues one media item for the
 * unlock service. The presenter field is filled in by
 * DetailVideoPresenterApp.setDetailVideoHelper; until then, reading the Intent has no effect.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.model;

import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class DetailVideoHelper {
  public DetailVideoPresenterApp presenter;
  public Context mContext;
  /**
   * Holds at most one running delete task. The presenter's removeVideo assigns it, and cancelTask
   * clears it so the next task can take its place.
   */
  public LockAppDeleteMediaFilesTask mDeleteFileTask;

  public DetailVideoHelper(Context context) {
    mContext = context;
  }

  public void cancelTask() {
    if (mDeleteFileTask != null) {
      mDeleteFileTask.cancel(true);
      mDeleteFileTask = null;
    }
  }

  public void getAlbumAndVideoFocusFromIntent(Intent intent) {
    if (intent != null) {
      AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("video_album");
      // A missing "indexFocus" extra defaults to 0. The index counts positions in the album's full
      // media list, not only its videos.
      int idFocus = intent.getIntExtra("indexFocus", 0);
      Timber.d("idFocus: " + idFocus);
      // If the album extra or the presenter is missing, the call returns quietly and nothing is
      // displayed.
      if (album != null && presenter != null) {
        presenter.getVideoComplete(album, idFocus);
      }
    }
  }

  public void unlockVideoFromVault(LockAppMediaObj albumMedia) {
    // enqueueWork takes a list, so the single item is wrapped in one.
    ArrayList<LockAppMediaObj> medias = new ArrayList<>();
    medias.add(albumMedia);
    LockToastUtils.show(R.string.msg_start_move_media);
    UnlockMediaService.enqueueWork(mContext, medias);
  }
}
