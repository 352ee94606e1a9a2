/*
 * Declares the callbacks a screen implements so other code can drive it: loading ads and switching
 * between view and edit modes, setting the toolbar title, bulk selection changes, showing a list
 * of media, asking for confirmation before remove, unlock or back, and returning to the vault.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface MyDetailAlbumMediaInVaultMvpView extends AppBaseMvpView {

    void loadBannerAds();

    void loadScreenViewPhotos();

    void loadScreenEditPhotos();

    void showTitleToolbar(String title);

    void justSelectedAllPhotos();

    void justUnSelectAllPhotos();

    void emptyPhotoSelected();

    void displayPhotosInAlbum(Vector<LockAppMediaObj> list);

    void confirmRemovePhotoSelected();

    void confirmUnlockPhotoSelected();

    void loadDetailMedia(int i, AppLockMediaAlbum appLockMediaAlbum);

    void onReturnPhotoVault();

    void confirmOnBackPressed();

}
