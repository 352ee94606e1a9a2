/*
 * Holds the state for loading device videos: the context, the callback that receives album
 * results, and the running loading task, which onCancelTask stops.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.model;

import android.content.Context;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;

public class AppGalleryVideoHelper {
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;
    public Context mContext;
    public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;

    public AppGalleryVideoHelper(Context context) {
        this.mContext = context;
    }

    public void onCancelTask() {
        AsyncTask task = mGetVideoInDeviceTask;
        if (task != null) {
            // Passing true allows a running task to be interrupted, and clearing the field
            // afterward makes a repeat call do nothing.
            task.cancel(true);
            mGetVideoInDeviceTask = null;
        }

    }

}
