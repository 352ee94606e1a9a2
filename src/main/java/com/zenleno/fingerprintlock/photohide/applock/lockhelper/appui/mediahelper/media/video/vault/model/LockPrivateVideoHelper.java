package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.model;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;

/**
 * Owns the video-loading task and the callback that receives its results.
 */
public class LockPrivateVideoHelper {

    public Context mContext;
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;
    public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;

    public LockPrivateVideoHelper(Context context) {
        this.mContext = context;
    }

    public void onCancelTask(){
        // Passing true requests interruption of a running task. Clearing the field makes repeat
        // calls do nothing.
        if(mGetVideoInDeviceTask!=null){
            mGetVideoInDeviceTask.cancel(true);
            mGetVideoInDeviceTask=null;
        }
    }

}
