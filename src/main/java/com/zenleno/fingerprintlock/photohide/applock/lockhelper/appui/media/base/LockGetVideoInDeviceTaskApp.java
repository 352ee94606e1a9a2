/*
 * Loads video albums off the main thread, through AppUtils.loadGalleryVideoAlbums or
 * AppUtils.loadVaultAlbums given ".video", picked by the type string passed to the constructor.
 * The shared progress dialog is shown before loading when isShowLoading is true and dismissed
 * afterwards, and the result vector goes to the listener set through setGetVideoInDeviceListener.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;

import java.util.Vector;

public class LockGetVideoInDeviceTaskApp extends AsyncTask<Void, String, Vector<AppLockMediaAlbum>> {

    public GetVideoInDeviceListener mListener;
    public Context mContext;
    public boolean isShowLoading;

    public String mTypeVideoGet;

    public LockGetVideoInDeviceTaskApp( String type, Context mContext){
        isShowLoading = true;
        this.mContext = mContext;
        mTypeVideoGet =   type;
    }
    @Override
    public Vector<AppLockMediaAlbum> doInBackground(Void... voids) {

        Vector<AppLockMediaAlbum> vector = new Vector<>();
        // An unknown type string yields an empty vector, passed on to the listener like any other
        // result.
        if ( "GET_GALLERY_VIDEO".equals(mTypeVideoGet)) {
            vector = AppUtils.loadGalleryVideoAlbums(mContext);
        } else  if ( "GET_PRIVATE_VIDEO".equals(mTypeVideoGet)) {
            vector = AppUtils.loadVaultAlbums(new String[]{".video"});
        }


        return vector;
    }
    @Override
    public void onPostExecute(Vector<AppLockMediaAlbum> objectMedia) {
        super.onPostExecute(objectMedia);
        // Dismissed whether or not a dialog was shown, and before the listener runs; with no
        // listener set, the result is dropped.
        AppLockUtils.dismissProgress();
        if (mListener != null) {
            mListener.onGetVideosComplete(objectMedia);
        }
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading) {
            AppLockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
        }
    }

    public void setGetVideoInDeviceListener(GetVideoInDeviceListener listener) {
        mListener = listener;
    }
    public interface GetVideoInDeviceListener {
        void onGetVideosComplete(Vector<AppLockMediaAlbum> objectMedia);
    }
}
