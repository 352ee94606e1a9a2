/*
 * Connects the vault album detail screen to its presenter: it pulls the album out of the launching
 * intent and hands it over, and it starts moving selected photos out of the vault. The presenter
 * field is assigned from outside and may be null, in which case album results are dropped. Moving
 * out is queued on UnlockMediaService, and the notice dialog is kept in mMaterialDialog so a large
 * batch never stacks a second one on a visible one.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.ArrayList;

public class LockDetailAlbumPhotoInVaultHelper {
    public Context mContext;
    public MaterialDialog mMaterialDialog;
    public LockMyDetailAlbumPhotoInVaultPresenter presenter;
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;

    public LockDetailAlbumPhotoInVaultHelper(Context context) {
        mContext = context;
    }

    /**
     * Needs both a non-null intent and a "photo_album" extra; the presenter gets the whole album
     * first, then its name.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
            if (album != null && presenter != null) {
                presenter.onSuccess(album);
                presenter.getAlbumNameComplete(album.name);
            }
        }
    }

    public void unLockPhotos(ArrayList<LockAppMediaObj> lstLockAppFiles) {
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, lstLockAppFiles);
        // Warn once when a large batch is being moved out
        if (!CommonUtils.isEmpty(lstLockAppFiles) && lstLockAppFiles.size() >= 500 &&
                (mMaterialDialog == null || !mMaterialDialog.isShowing())) {
            // The threshold is inclusive: 499 photos give no dialog, 500 do, and the dialog can
            // only be closed with its button.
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
