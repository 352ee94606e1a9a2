/*
 * Declares the callbacks a single-photo detail screen receives, on top of PhotoDetailMvpViewApp:
 * showing or refreshing a photo list at a given position, reporting unlock or removal results,
 * asking for confirmation before unlocking or removing the current photo, sharing it, and toggling
 * full-screen display.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view.PhotoDetailMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface AppPhotoDetailMvpView extends PhotoDetailMvpViewApp {

    void displayPhotos(Vector<LockAppMediaObj> photoList, int posCurrentPhoto);

    void unlockPhotoSuccess(LockAppMediaObj mediaObj);

    void removePhotoSuccess(LockAppMediaObj mediaObj);

    void loadMoreActions();

    void emptyPhoto();

    void confirmUnlockCurrPhoto();

    void confirmRemoveCurrPhoto();

    void refreshPhotos(Vector<LockAppMediaObj> photoList, int posCurrentPhoto);

    void loadDetailInfoPhoto(LockAppMediaObj mediaObj);

    void shareCurrPhotoViaOtherApps();

    void showPhotoFullScreen(boolean isShowFullScreen);

}
