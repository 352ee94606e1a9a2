/*
 * Receives the outcome of an album load: GetPhotoInDeviceTaskLock sends a non-empty vector to
 * getAlbumMediaSuccess and an empty one to emptyAlbumMedia.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.Vector;

public interface GetAlbumMediaResultsApp {
    void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> vectorResults);

    void emptyAlbumMedia();
}
