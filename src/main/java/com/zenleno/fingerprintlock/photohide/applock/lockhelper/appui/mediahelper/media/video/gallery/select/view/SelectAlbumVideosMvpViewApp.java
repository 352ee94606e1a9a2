/*
 * Callbacks the presenter drives on its screen: the toolbar title, the album's video list, prompts
 * for moving or for leaving with a pending selection, an empty-selection notice, and closing the
 * screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

public interface SelectAlbumVideosMvpViewApp extends AppBaseMvpView {

  void confirmMoveVideoToPrivateVault();

  void confirmOnBackPressed();

  void displayVideosInAlbum(ArrayList<LockAppMediaObj> photoList);

  void emptyVideoNeedPrivate();

  void onFinish();

  void showTitleToolBar(String albumName);
}
