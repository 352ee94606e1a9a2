/*
 * Callbacks a presenter uses to drive a video gallery screen: deliver a list of albums to show,
 * report that there are none, and trigger banner ad loading.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface GalleryVideoMvpViewApp extends AppBaseMvpView {

    void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> pairArrAlbums);

    void emptyGallery();

    void loadBannerAds();
}
