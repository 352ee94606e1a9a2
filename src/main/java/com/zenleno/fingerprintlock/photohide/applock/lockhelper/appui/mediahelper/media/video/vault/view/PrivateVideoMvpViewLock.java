/*
 * View contract for the private-video screen, which the presenter drives: it shows the album list,
 * shows the empty state, or loads a banner ad.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface PrivateVideoMvpViewLock extends AppBaseMvpView {
    void emptyPrivateVideo();
    void loadPrivateAlbumVideos(ArrayList<AppLockMediaAlbum> list);
    void loadBannerAds();
}
