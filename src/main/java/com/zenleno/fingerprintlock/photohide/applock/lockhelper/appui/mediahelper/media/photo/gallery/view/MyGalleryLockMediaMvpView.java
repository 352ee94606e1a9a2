/*
 * Callback contract a gallery screen implements so its presenter can hand it album lists, report
 * that the gallery is empty, or ask it to load banner ads.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface MyGalleryLockMediaMvpView extends AppBaseMvpView {

  void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> pairAlbums);

  void emptyGallery();

  void loadBannerAds();
}
