/*
 * Loads the device's photo and video albums for a gallery screen and hands them to the attached
 * view. setGalleryHelper must run before getGalleryAlbums or moveMediaToVault, because it installs
 * this presenter as the helper's result callback and creates the photo-moving helper.
 * getGalleryAlbums picks a loader by type, then reports through the helper's callback back into
 * getAlbumMediaSuccess or emptyAlbumMedia on this same object. While a view is attached, the
 * presenter listens on the default EventBus and reloads albums with the last requested type after
 * a lock or unlock event that carries no single media object.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.presenter;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.model.AppLockGalleryMediaHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view.MyGalleryLockMediaMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugLog2;

public class GalleryLockMediaPresenter extends AppBasePresenter<MyGalleryLockMediaMvpView> implements GetAlbumMediaResultsApp, MyGetAlbumAndMoveToVaultResult {
    public Context mContext;
    public AppLockGalleryMediaHelper mGalleryHelper;
    public AppSelectPhotosHelper mHelper;
    /**
     * Last requested media type; the event handler reloads with it, and this default covers an
     * event that arrives before any explicit load.
     */
    public String mType = "GET_GALLERY_PHOTO_AND_VIDEO";

    public GalleryLockMediaPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(MyGalleryLockMediaMvpView mvpView) {
        this.mvpView = mvpView;
        // Paired with unregister in detachView; if it stayed registered, events would keep
        // reaching this presenter after its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void setGalleryHelper(AppLockGalleryMediaHelper mGalleryHelper) {
        this.mGalleryHelper = mGalleryHelper;
        // Makes album results from getGalleryAlbums come back to this presenter's own callbacks.
        this.mGalleryHelper.mGetPhotoResult = this;
        mHelper = new AppSelectPhotosHelper(mContext);
        // Vault-move results are reported here, and onSuccess ignores them.
        mHelper.mGetAlbumAndMoveToVaultResult = this;
    }

    public void getGalleryAlbums(String type) {
        this.mType = type;
        // The context and callback are read from the helper, so setGalleryHelper must have been
        // called first or this dereference fails.
        AppLockGalleryMediaHelper galleryHelper = this.mGalleryHelper;
        Context context = galleryHelper.mContext;
        GetAlbumMediaResultsApp getPhotoResult = galleryHelper.mGetPhotoResult;
        // Load the device albums for the requested media type; unknown types give no albums
        Vector<AppLockMediaAlbum> albums;
        if ("GET_GALLERY_PHOTO".equals(type)) {
            albums = AppUtils.loadGalleryPhotoAlbums(context);
        } else if ("GET_GALLERY_VIDEO".equals(type)) {
            albums = AppUtils.loadGalleryVideoAlbums(context);
        } else if ("GET_GALLERY_PHOTO_AND_VIDEO".equals(type)) {
            // The photo album vector is passed to addGalleryVideoAlbums, and its result becomes
            // the album list for the combined type.
            albums = AppUtils.addGalleryVideoAlbums(context, AppUtils.loadGalleryPhotoAlbums(context));
        } else {
            albums = null;
        }
        DebugLog2.logd("getMediaAlbumsInDevice v", albums);
        // Both a null list, from an unknown type, and an empty vector end in emptyAlbumMedia.
        if (albums != null && !albums.isEmpty()) {
            getPhotoResult.getAlbumMediaSuccess(albums);
        } else {
            getPhotoResult.emptyAlbumMedia();
        }
    }

    public void checkForLoadBannerAds() {
        if (AppUtils.isNetworkConnected(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    @Override
    public void getAlbumNameComplete(String albumName) {

    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> listAlbum) {
        // Copies the wildcard-typed vector into an ArrayList of the base album type, which is the
        // type the view accepts.
        ArrayList<AppLockMediaAlbum> list = new ArrayList<>(listAlbum);
        if (isViewAttached()) {
            getMvpView().loadGalleryAlbums(list);
        }
    }

    /**
     * Flattens every selected album's media into one list and hands it to the select helper in a
     * single call; an empty album list passes an empty list.
     */
    public void moveMediaToVault(List<AppLockMediaAlbum> listAlbums) {
        ArrayList<LockAppMediaObj> listPhotos = new ArrayList<>();
        for (AppLockMediaAlbum album : listAlbums) {
            listPhotos.addAll(album.getMediaList());
        }

        mHelper.movePhotosToPrivateVault(listPhotos);
    }

    @Override
    public void onSuccess(AppLockMediaAlbum lockMediaAlbum) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        // Only events with a null mediaObj trigger a reload; events that carry a single media
        // object are ignored. MAIN mode keeps the reload and the view update on the main thread.
        if ((event.event == MyEventLock.LOCK_MEDIA_SUCCESS
                || event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS)
                && event.mediaObj == null) {
            getGalleryAlbums(mType);
        }
    }
}
