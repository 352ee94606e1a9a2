/*
 * Callbacks the hidden-photo presenter uses to drive its screen: show a list of private albums,
 * show an empty state, or load banner ads.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface MyHiddenPhotoMvpView extends AppBaseMvpView {
    void loadBannerAds();

    void loadPrivateAlbumPhotos(ArrayList<AppLockMediaAlbum> albumWrappers);

    void emptyPrivatePhotos();
}
