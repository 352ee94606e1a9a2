/*
 * Loads the photos hidden in the vault and hands them to the attached screen. setPhotoHelper makes
 * this presenter the helper's result receiver. getPrivatePhotos then starts a background
 * GetPhotoInDeviceTaskLock through that helper, and the outcome returns through emptyAlbumMedia or
 * getAlbumMediaSuccess, which forward it to the view. attachView and detachView register and
 * unregister this object with the default EventBus, so onEvent can trigger a reload after media is
 * locked or unlocked. setPhotoHelper must run before getPrivatePhotos, because getPrivatePhotos
 * dereferences mPhotoHelper without a null check.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetPhotoInDeviceTaskLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.view.MyHiddenPhotoMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringBuilderHelper;

public class HidePhotoPresenterApp extends AppBasePresenter<MyHiddenPhotoMvpView> implements GetAlbumMediaResultsApp {
    public MyAppPrivatePhotoHelper mPhotoHelper;
    public Context mContext;

    public HidePhotoPresenterApp(Context context) {
        this.mContext = context;
    }

    /**
     * Registers with EventBus so onEvent starts receiving events; pair every call with detachView,
     * since greenrobot EventBus rejects registering the same subscriber twice.
     */
    public void attachView(MyHiddenPhotoMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void setPhotoHelper(MyAppPrivatePhotoHelper privatePhotoHelper) {
        this.mPhotoHelper = privatePhotoHelper;
        // This back-reference is how the helper's listener finds its way to emptyAlbumMedia and
        // getAlbumMediaSuccess on this presenter.
        this.mPhotoHelper.mGetPrivatePhotoResults = this;
    }

    @SuppressLint("CheckResult")
    public void getPrivatePhotos() {
        MyAppPrivatePhotoHelper photoHelper = this.mPhotoHelper;
        // Cancels any scan still running before the task field is overwritten, so that only the
        // newest task remains referenced by the helper.
        photoHelper.onCancelTask();
        photoHelper.mGetPhotoInDeviceTask = new GetPhotoInDeviceTaskLock("GET_PRIVATE_PHOTO", photoHelper.mContext);
        photoHelper.mGetPhotoInDeviceTask.mListener = new MyAppPrivatePhotoHelper.PhotoTaskListener(photoHelper);
        // The thread-pool executor lets this scan run in parallel with other AsyncTasks rather
        // than queueing behind them on the default serial executor.
        photoHelper.mGetPhotoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivatePhotos();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums) {
        StringBuilderHelper.newBuilder("get Private Photoes vector ").append(albums.size()).toString();
        // Copies the Vector into an ArrayList because loadPrivateAlbumPhotos takes that type.
        ArrayList<AppLockMediaAlbum> list = new ArrayList<>();
        list.addAll(albums);
        getMvpView().loadPrivateAlbumPhotos(list);
    }


    public void checkForLoadBannerAds() {
        if (AppUtils.isNetworkConnected(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }


    public void onCancelTask() {
        // Safe to call before setPhotoHelper: with no helper set, this does nothing.
        if (mPhotoHelper != null) {
            mPhotoHelper.onCancelTask();
        }
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, which is where getPrivatePhotos creates
     * and starts its AsyncTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEvent) {
        if (messageEvent.event == MyEventLock.UNLOCK_MEDIA_SUCCESS || messageEvent.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            // Only events without a mediaObj trigger a full reload; lock or unlock events that
            // carry a single media object are ignored here.
            if (messageEvent.mediaObj == null) {
                // Without storage permission the reload is skipped, so the scan task never starts.
                if (CommonUtils.hasStoragePermission(mContext)) {
                    getPrivatePhotos();
                }
            }
        }
    }
}
