/*
 * Forwards a successful media-file deletion from LockAppDeleteMediaFilesTask to the presenter held
 * by a LockDetailAlbumPhotoInVaultHelper.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.model;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;

public class AlbumPhotoDeleteFilesListener implements LockAppDeleteMediaFilesTask.DeleteFilesListener {
    public final LockDetailAlbumPhotoInVaultHelper helper;

    public AlbumPhotoDeleteFilesListener(LockDetailAlbumPhotoInVaultHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess() {
        // The presenter is read from the helper when the callback fires, and a null one drops the
        // notification.
        if (this.helper.presenter != null) {
            this.helper.presenter.deletePhotoSelectedComplete();
        }
    }
}
