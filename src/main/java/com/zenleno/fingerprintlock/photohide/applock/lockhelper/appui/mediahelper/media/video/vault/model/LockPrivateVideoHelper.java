/*
 * Holds the context, the result callback and the running device-video task for the private video
 * vault. onCancelTask cancels a running task and drops the reference, so a repeat call does
 * nothing. VideoTaskListener turns the task's completion into either a success callback or an
 * empty-result callback.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.model;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;

import java.util.Vector;

public class LockPrivateVideoHelper {

    public Context mContext;
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;
    public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;

    public LockPrivateVideoHelper(Context context) {
        this.mContext = context;
    }

    public void onCancelTask(){
        if(mGetVideoInDeviceTask!=null){
            mGetVideoInDeviceTask.cancel(true);
            mGetVideoInDeviceTask=null;
        }
    }

    public static class VideoTaskListener implements LockGetVideoInDeviceTaskApp.GetVideoInDeviceListener {
        public final LockPrivateVideoHelper helper;

        public VideoTaskListener(final LockPrivateVideoHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void onGetVideosComplete(final Vector videos) {
            LockPrivateVideoHelper helper = this.helper;
            // A null vector and an empty one both count as no videos and go to emptyAlbumMedia.
            // mGetAlbumMediaResults is called without a check, so it must be assigned before the
            // task finishes.
            if (videos != null && !videos.isEmpty()) {
                helper.mGetAlbumMediaResults.getAlbumMediaSuccess(videos);
            } else {
                helper.mGetAlbumMediaResults.emptyAlbumMedia();
            }
        }
    }
}
