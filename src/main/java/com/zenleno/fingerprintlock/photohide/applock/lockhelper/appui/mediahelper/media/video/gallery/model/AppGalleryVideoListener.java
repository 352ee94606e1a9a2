/*
 * Sends the result of a device video scan to the helper's results callback, choosing either the
 * success path or the empty path.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.model;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.Vector;

public class AppGalleryVideoListener implements LockGetVideoInDeviceTaskApp.GetVideoInDeviceListener {
    public final AppGalleryVideoHelper helper;

    public AppGalleryVideoListener(AppGalleryVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetVideosComplete(Vector<AppLockMediaAlbum> mediaAlbums) {
        // A null vector and an empty one both go to emptyAlbumMedia. mGetAlbumMediaResults must be
        // set on the helper before this runs, because it is used without a null check.
        if (mediaAlbums != null && !mediaAlbums.isEmpty()) {
            helper.mGetAlbumMediaResults.getAlbumMediaSuccess(mediaAlbums);
        } else {
            helper.mGetAlbumMediaResults.emptyAlbumMedia();
        }
    }
}
