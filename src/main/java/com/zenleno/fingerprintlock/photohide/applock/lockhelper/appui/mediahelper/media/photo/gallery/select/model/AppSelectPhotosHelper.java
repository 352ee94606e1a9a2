/*
 * Links the photo selection screen to the album passed in an Intent and to the background service
 * that moves media into the vault. getAlbumFromIntent reads a serialized album extra and passes
 * its name, then the album, back through the result callback. That callback must be assigned
 * before the call. movePhotosToPrivateVault shows a start toast and queues the list with
 * LockMediaService. For a very large batch it also shows one notice dialog.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.LockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;

import java.util.ArrayList;

public class AppSelectPhotosHelper {
    public Context mContext;
    public MaterialDialog mMaterialDialog;
    public String mNameAlbum;

    /**
     * Receives the album read from the Intent. It is assigned by the presenter's
     * setSelectPhotoHelper and used without a null check, so it must be set before
     * getAlbumFromIntent runs.
     */
    public MyGetAlbumAndMoveToVaultResult mGetAlbumAndMoveToVaultResult;

    public AppSelectPhotosHelper(Context context) {
        mContext = context;
        MyDataManager dataManager = ApplicationLockModules.getInstance().dataManager;
    }

    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            // If the "photo_album" extra is missing or null, neither callback fires.
            AppLockMediaAlbum albumObj = (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
            if (albumObj != null) {
                this.mNameAlbum = albumObj.name;

                // The name is reported before the album so that the title built during onSuccess
                // already contains the album name.
                mGetAlbumAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
                this.mGetAlbumAndMoveToVaultResult.onSuccess(albumObj);
            }
        }
    }

    public void movePhotosToPrivateVault(ArrayList<LockAppMediaObj> photos) {
        LockToastUtils.show(R.string.msg_start_move_media);

        LockMediaService.enqueueWork(mContext, photos);
        // Warn the user that a large transfer takes a while
        if (photos.size() > 500) {
            // A dialog that is still showing is kept, so repeated large moves do not stack
            // dialogs.
            if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {

                mMaterialDialog = new MaterialDialog.Builder(this.mContext)
                        .content(R.string.msg_transfer_the_large_amount_of_data)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .negativeText(R.string.got_it)
                        .build();
                mMaterialDialog.show();
            }
        }
    }
}
