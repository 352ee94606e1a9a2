/*
 * Holds a context and a result callback; the gallery presenter sets the callback and reads both
 * fields when it loads device albums.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.model;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;

public class AppLockGalleryMediaHelper {
    public Context mContext;
    public GetAlbumMediaResultsApp mGetPhotoResult;

    public AppLockGalleryMediaHelper(Context context) {
        mContext = context;
    }
}
