/*
 * Declares the callbacks of a photo detail screen built on the app's base MVP view: showing or
 * refreshing a Vector of media objects at an index, confirm prompts, per-photo results, sharing
 * and full-screen toggling.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface PhotoDetailMvpViewApp extends AppBaseMvpView {
    /**
     * photoPos is an index into mPhotos; nothing declared here bounds it to the list size.
     */
    void displayPhotos(Vector<LockAppMediaObj> mPhotos, int photoPos);

    void confirmRemoveCurrPhoto();

    void unlockPhotoSuccess(LockAppMediaObj photo);

    void removePhotoSuccess(LockAppMediaObj photo);

    void confirmUnlockCurrPhoto();

    void loadMoreActions();

    void loadDetailInfoPhoto(LockAppMediaObj currPhotoObj);

    void refreshPhotos(Vector<LockAppMediaObj> listPhoto, int photoPos);

    void shareCurrPhotoViaOtherApps();

    void emptyPhoto();

    void showPhotoFullScreen(boolean isFullScreen);
}
