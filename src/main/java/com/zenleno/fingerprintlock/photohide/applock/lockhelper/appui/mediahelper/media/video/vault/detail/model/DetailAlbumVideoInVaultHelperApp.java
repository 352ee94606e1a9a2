/*
 * Reads the album passed to the video vault detail screen and starts unlocking selected videos,
 * reporting back through the presenter field. The presenter must be linked first, which
 * setDetailAlbumVideoInVaultHelper on the presenter does, or the album is read and then dropped
 * without any callback. mDeleteFilesTask is stored here, but the presenter creates and cancels it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.presenter.DetailAlbumVideoInVaultPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.ArrayList;

public class DetailAlbumVideoInVaultHelperApp {

  public Context mContext;
  public LockAppDeleteMediaFilesTask mDeleteFilesTask;
  public MaterialDialog mMaterialDialog;

  // Callback
  // ---------------------------------------------------------------------------------------------------------------
  public DetailAlbumVideoInVaultPresenter presenter;

  // Constructor
  // ---------------------------------------------------------------------------------------------------------------
  public DetailAlbumVideoInVaultHelperApp(Context context) {
    mContext = context;
  }

  // Support Working with VideoVault Detail
  // ---------------------------------------------------------------------------------------------------------------
  public void getAlbumFromIntent(Intent intent) {
    if (intent==null) {
      return;
    }

    // The album travels as a Serializable extra under the key "video_album"; a missing extra ends
    // the call and leaves the presenter's current album in place.
    AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("video_album");
    if (album==null) {
      return;
    }

    if (this.presenter !=null) {
      // onSuccess runs first, so the album is stored and its videos shown before the toolbar title
      // is set from album.name.
      this.presenter.onSuccess(album);
      this.presenter.getAlbumNameComplete(album.name);
    }
  }

  public void unLockVideos(ArrayList<LockAppMediaObj> listVideoSelected) {
    // The toast and the queued unlock happen for every call, whatever the list size; only the
    // warning dialog below depends on how many videos there are.
    LockToastUtils.show(R.string.msg_start_move_media);
    UnlockMediaService.enqueueWork(mContext, listVideoSelected);
    if (!CommonUtils.isEmpty(listVideoSelected)) {
      // The large-transfer notice appears at 500 or more videos, so 500 shows it and 499 does not;
      // it can only be closed through its button.
      if (listVideoSelected.size()>=500) {
        // A second large unlock while the notice is still on screen reuses it instead of stacking
        // another dialog.
        if (mMaterialDialog==null || !mMaterialDialog.isShowing()) {
          mMaterialDialog = new MaterialDialog.Builder(mContext).content(R.string.msg_transfer_the_large_amount_of_data)
              .cancelable(false)
              .canceledOnTouchOutside(false)
              .negativeText(R.string.got_it)
              .build();
          mMaterialDialog.show();
        }
      }
    }
  }
}
