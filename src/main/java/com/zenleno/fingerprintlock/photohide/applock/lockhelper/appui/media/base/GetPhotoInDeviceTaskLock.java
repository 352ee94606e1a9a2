/*
 * Loads photo albums off the main thread, through AppUtils.loadGalleryPhotoAlbums or
 * AppUtils.loadVaultAlbums given ".photo", chosen by the type string passed to the constructor.
 * onPreExecute shows the shared progress dialog when isShowLoading is set, doInBackground loads
 * the albums, and onPostExecute dismisses the dialog and hands the vector to the helper reached
 * through mListener. isShowLoading starts true and has to be cleared before execute to skip the
 * dialog.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;

import java.util.Vector;

import unnamed.DebugLog2;

public class GetPhotoInDeviceTaskLock extends AsyncTask<Void, Void, Vector<AppLockMediaAlbum>> {

    public GetPhotoInDeviceListener mListener;
    public Context mContext;
    /**
     * Read only in onPreExecute, so changing it after execute has no effect.
     */
    public boolean isShowLoading;
    public String mTypePhotoGet;

    public GetPhotoInDeviceTaskLock(String type, Context mContext){
        isShowLoading = true;
        this.mContext = mContext;
        DebugLog2.logValue("mTypePhotoGet",type);
        mTypePhotoGet =   type;
    }
    @Override
    public Vector<AppLockMediaAlbum> doInBackground(Void... voids) {

        Vector<AppLockMediaAlbum> vector = new Vector<>();
        // Any type other than the two known strings leaves the empty vector, which onPostExecute
        // then reports as empty.
        if ( "GET_GALLERY_PHOTO".equals(mTypePhotoGet)) {
            vector =  AppUtils.loadGalleryPhotoAlbums(mContext);
        } else   if ( "GET_PRIVATE_PHOTO".equals(mTypePhotoGet)) {
            vector = AppUtils.loadVaultAlbums( new String[]{".photo"});
        }


        return vector;
    }
    @Override
    public void onPostExecute(Vector<AppLockMediaAlbum> objectMedia) {
        super.onPostExecute(objectMedia);
        // Runs even when isShowLoading was false and this task showed no dialog.
        AppLockUtils.dismissProgress();
        if (mListener != null) {
            // The listener must be a MyAppPrivatePhotoHelper.PhotoTaskListener, or this cast throws
            // ClassCastException. Results go to the outer helper's mGetPrivatePhotoResults, not to
            // the listener.
            MyAppPrivatePhotoHelper helper = ((MyAppPrivatePhotoHelper.PhotoTaskListener) mListener).helper;
            if (objectMedia.isEmpty()) {
                helper.mGetPrivatePhotoResults.emptyAlbumMedia();
            } else {
                helper.mGetPrivatePhotoResults.getAlbumMediaSuccess(objectMedia);
            }
        }
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading) {
            AppLockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
        }
    }
    public interface GetPhotoInDeviceListener {
    }
}
