/*
 * Keeps a context and a device photo task so the task can be cancelled; PhotoTaskListener
 * implements the task's listener interface and holds a reference back to the helper.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.model;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetPhotoInDeviceTaskLock;

import unnamed.DebugLog2;

public class MyAppPrivatePhotoHelper {

    public Context mContext;
    public GetAlbumMediaResultsApp mGetPrivatePhotoResults;
    public GetPhotoInDeviceTaskLock mGetPhotoInDeviceTask;

    public MyAppPrivatePhotoHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Cancels with true and drops the reference, so a second call, or a call before any task was
     * set, does nothing.
     */
    public void onCancelTask() {
        DebugLog2.log("onCancelTask").append(this.mGetPhotoInDeviceTask).toString();

        if (this.mGetPhotoInDeviceTask != null) {
            this.mGetPhotoInDeviceTask.cancel(true);
            this.mGetPhotoInDeviceTask = null;

        }
    }

    public static class PhotoTaskListener implements GetPhotoInDeviceTaskLock.GetPhotoInDeviceListener {
        public final MyAppPrivatePhotoHelper helper;

        public PhotoTaskListener(MyAppPrivatePhotoHelper appPhotoVaultHelper) {
            this.helper = appPhotoVaultHelper;
        }
    }
}
