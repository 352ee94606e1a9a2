/*
 * Declares the callbacks a vault album screen implements so it can be told to set its title, fill
 * the video list, open one video, and reflect select-all, unselect-all and empty-selection states.
 * It can also be asked to confirm unlocking or removing the selected videos, switch between edit
 * and view layouts, and return to the vault.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

public interface MyDetailAlbumVideoInVaultMvpView extends AppBaseMvpView {

    void showTitleToolbar(String nameAlbum);
    void displayVideoInAlbum(ArrayList<LockAppMediaObj> videos);

    void loadDetailVideo(int pos, AppLockMediaAlbum lockAppMediaAlbum);

    void emptyVideoSelected();

    void justSelectedAllVideos();
    void justUnSelectAllVideos();

    void confirmUnlockVideoSelected();

    void confirmRemoveVideoSelected();

    void loadScreenEditVideos();
    void loadScreenViewVideo();

    void onReturnVideoVault();

    void confirmOnBackPressed();

    void loadBannerAds();

}
