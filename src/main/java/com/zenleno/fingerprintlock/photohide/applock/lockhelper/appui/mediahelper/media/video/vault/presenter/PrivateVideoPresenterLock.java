/*
 * Loads the vault's private videos on a background task owned by LockPrivateVideoHelper and passes
 * the results to the view. setPrivateVideoHelper must be called before getPrivateVideos or
 * onCancelTask, because both dereference the helper. It also stores this presenter as the helper's
 * mGetAlbumMediaResults. attachView registers the presenter on the default EventBus and detachView
 * unregisters it. While it is registered, a lock or unlock success event that carries no media
 * object reloads the list.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.model.LockPrivateVideoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateVideoPresenterLock extends AppBasePresenter<PrivateVideoMvpViewLock>
        implements GetAlbumMediaResultsApp {

    public LockPrivateVideoHelper mPrivateVideoHelper;
    public Context mContext;
    public PrivateVideoPresenterLock(Context context) {
        this.mContext = context;
    }

    public void attachView(PrivateVideoMvpViewLock mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    public void getPrivateVideos() {
        // Calls the helper's own onCancelTask before replacing mGetVideoInDeviceTask, so the
        // reference to the previous task is dropped before the new one is stored where
        // onCancelTask below can reach it.
        LockPrivateVideoHelper videoHelper = this.mPrivateVideoHelper;
        videoHelper.onCancelTask();
        videoHelper.mGetVideoInDeviceTask = new LockGetVideoInDeviceTaskApp("GET_PRIVATE_VIDEO",
                videoHelper.mContext);
        videoHelper.mGetVideoInDeviceTask.setGetVideoInDeviceListener(new LockPrivateVideoHelper.VideoTaskListener(videoHelper));
        // THREAD_POOL_EXECUTOR lets this load run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        videoHelper.mGetVideoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void onCancelTask() {
        LockPrivateVideoHelper videoHelper = this.mPrivateVideoHelper;
        AsyncTask videoTask = videoHelper.mGetVideoInDeviceTask;
        if (videoTask != null) {
            videoTask.cancel(true);
            // Clearing the field after cancelling makes a repeated call a no-op.
            videoHelper.mGetVideoInDeviceTask = null;
        }
    }

    public void setPrivateVideoHelper(LockPrivateVideoHelper mPrivateVideoHelper) {
        this.mPrivateVideoHelper = mPrivateVideoHelper;
        // Requires a non-null helper, since it is dereferenced right away.
        this.mPrivateVideoHelper.mGetAlbumMediaResults = this;
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums) {
        // Copies the Vector into an ArrayList because the view method takes an ArrayList.
        ArrayList<AppLockMediaAlbum> list = new ArrayList<>();
        list.addAll(albums);
        getMvpView().loadPrivateAlbumVideos(list);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivateVideo();
    }

    public void checkForLoadBannerAds() {
        if(AppUtils.isNetworkConnected(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEvent) {
        MyEventLock event = messageEvent.event;
        if (event == MyEventLock.UNLOCK_MEDIA_SUCCESS || event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            if (messageEvent.mediaObj == null) {
                if (CommonUtils.hasStoragePermission(mContext)) {
                    getPrivateVideos();
                }
            }
        }
    }

    @Override
    public void detachView() {
        mvpView = null;
        // After unregistering, lock or unlock events no longer trigger onEvent reloads for this
        // presenter.
        EventBus.getDefault().unregister(this);
    }
}
