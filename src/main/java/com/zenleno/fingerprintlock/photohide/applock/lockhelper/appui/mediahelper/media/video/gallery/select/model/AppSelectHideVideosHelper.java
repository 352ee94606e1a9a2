/*
 * Bridges the video selection screen to the vault service. It reads the chosen album from an
 * Intent and passes it to the presenter, then queues the selected videos for the move. The
 * presenter field must be set before getAlbumFromIntent runs, because that method calls back into
 * it; setGetAlbumVideoAndMoveToVaultResult on the presenter does this.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.LockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;

import java.util.ArrayList;

public class AppSelectHideVideosHelper {
  public Context mContext;
  public AppSelectVideosPresenter presenter;
  public String mNameAlbum;
  /**
   * Kept so that a second large move, made while the notice is still showing, does not stack
   * another dialog on top.
   */
  public MaterialDialog mMaterialDialog;

  public AppSelectHideVideosHelper(Context context) {
    mContext = context;
  }

  /**
   * Does nothing when the Intent or its "video_album" extra is null. Otherwise the title is set
   * first, and then the album's videos reach the view through onSuccess.
   */
  public void getAlbumFromIntent(Intent data) {
    if (data != null) {
      AppLockMediaAlbum mediaAlbum = (AppLockMediaAlbum) data.getSerializableExtra("video_album");
      if (mediaAlbum != null) {
        mNameAlbum = mediaAlbum.name;
        presenter.getAlbumNameComplete(mNameAlbum);
        presenter.onSuccess(mediaAlbum);
      }
    }
  }

  /**
   * The work is queued before any dialog is built, so the notice never holds up the transfer. With
   * 501 items the dialog appears; with 500 it does not.
   */
  public void moveVideosToPrivateVault(ArrayList<LockAppMediaObj> videoNeedPrivate) {
    LockToastUtils.show(R.string.msg_start_move_media);

    LockMediaService.enqueueWork(mContext, videoNeedPrivate);
    // Large transfers get a non-cancelable notice dialog
    if (videoNeedPrivate.size() > 500) {
      if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.content(R.string.msg_transfer_the_large_amount_of_data);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.negativeText(R.string.got_it);
        mMaterialDialog = builder.build();
        mMaterialDialog.show();
      }
    }
  }
}
