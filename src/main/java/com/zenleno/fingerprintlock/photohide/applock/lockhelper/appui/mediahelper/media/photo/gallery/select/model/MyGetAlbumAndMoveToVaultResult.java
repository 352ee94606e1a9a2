/*
 * Callback through which the album read from an Intent comes back: its name first, then the album
 * itself.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

public interface MyGetAlbumAndMoveToVaultResult {
    void getAlbumNameComplete(String str);

    void onSuccess(AppLockMediaAlbum appLockMediaAlbum);

}
