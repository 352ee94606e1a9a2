/*
 * Screen operations the presenter calls: setting the title, showing the album's items, confirming
 * a move or exit, noting an empty selection, and finishing.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface LockSelectPhotosMvpView extends AppBaseMvpView {
    void confirmMovePhotosToPrivateVault();

    void confirmOnBackPressed();

    void displayPhotosInAlbum(Vector<LockAppMediaObj> vector);

    void emptyPhotoNeedPrivate();

    void onFinish();

    void showTitleToolbar(String str);
}
