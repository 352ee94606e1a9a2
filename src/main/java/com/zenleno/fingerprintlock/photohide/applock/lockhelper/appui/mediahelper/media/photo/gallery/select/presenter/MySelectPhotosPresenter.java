/*
 * Runs the photo selection screen. It holds the items chosen for the vault, keeps the toolbar
 * title in step with that choice, and reacts when the service reports a moved item. The view is
 * attached and the presenter registered on EventBus, then setSelectPhotoHelper wires the presenter
 * in as the helper's callback. getPhotoInAlbums then makes the helper read the Intent, which calls
 * getAlbumNameComplete and then onSuccess to seed the selection and show the grid. Row toggles
 * arrive through updateListPhotoNeedPrivate, and movePhotosToVault hands off a copy of the
 * selection and clears it. LOCK_MEDIA_SUCCESS events prune moved or vanished entries from the
 * shown album.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.utility.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugLog2;

public class MySelectPhotosPresenter extends AppBasePresenter<LockSelectPhotosMvpView>
        implements MyGetAlbumAndMoveToVaultResult {
    public AppSelectPhotosHelper mHelper;
    public Context mContext;
    public String mAlbumName;
    /**
     * Items waiting to be moved. Its size is the count shown in the toolbar title.
     */
    public ArrayList<LockAppMediaObj> mListPhotoNeedPrivate = new ArrayList<>();
    public AppLockMediaAlbum mMediaAlbum;

    public MySelectPhotosPresenter(Context context) {
        mContext = context;
    }

    /**
     * Registers this presenter for EventBus delivery. greenrobot EventBus rejects a second
     * registration of the same object, so each attach must be paired with detachView.
     */
    public void attachView(LockSelectPhotosMvpView mvpView) {
        this.mvpView = mvpView;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before getPhotoInAlbums, because the helper calls back through the field set here
     * without checking it.
     */
    public void setSelectPhotoHelper(AppSelectPhotosHelper helper) {
        this.mHelper = helper;
        mHelper.mGetAlbumAndMoveToVaultResult = this;
    }

    public void getPhotoInAlbums(Intent intent) {
        this.mHelper.getAlbumFromIntent(intent);
    }

    /**
     * Expects the item's selected flag to be toggled already. The flag decides between adding the
     * item and removing it, and removal matches by equals.
     */
    public void updateListPhotoNeedPrivate(LockAppMediaObj appMediaObj) {
        if (appMediaObj.isSelected()) {
            mListPhotoNeedPrivate.add(appMediaObj);
        } else {
            mListPhotoNeedPrivate.remove(appMediaObj);
        }
        updateTitleToolbar();

    }

    public void movePhotosToVault() {

        DebugLog2.log("Move phootos to vault").append(mListPhotoNeedPrivate.size()).toString();
        // A copy is handed over so that clearing the presenter's list on the next line does not
        // empty the list the helper received.
        mHelper.movePhotosToPrivateVault(new ArrayList<>(mListPhotoNeedPrivate));
        mListPhotoNeedPrivate.clear();
        // With the list now empty, the title falls back to the bare album name.
        updateTitleToolbar();
    }

    @Override
    public void getAlbumNameComplete(String albumName) {
        this.mAlbumName = albumName;
        getMvpView().showTitleToolbar(albumName);
    }

    @Override
    public void onSuccess(AppLockMediaAlbum appLockMediaAlbum) {
        mMediaAlbum = appLockMediaAlbum;
        for (LockAppMediaObj appMediaObj : appLockMediaAlbum.getMediaList()) {
            if (appMediaObj.isSelected() && !mListPhotoNeedPrivate.contains(appMediaObj)) {
                mListPhotoNeedPrivate.add(appMediaObj);
            }
        }
        updateTitleToolbar();
        getMvpView().displayPhotosInAlbum(appLockMediaAlbum.getMediaList());
    }

    /**
     * Builds the title from the album name and the selection size. For example, album "Camera"
     * with 3 selected gives "Camera (3)", and with none gives "Camera". getMvpView is used
     * unchecked, so the view must be attached.
     */
    public final void updateTitleToolbar() {
        LockSelectPhotosMvpView mvpView;
        String title;
        if (mListPhotoNeedPrivate.isEmpty()) {
            mvpView = getMvpView();
            title = mAlbumName;
        } else {
            mvpView = getMvpView();
            title = mAlbumName + " (" + mListPhotoNeedPrivate.size() + ")";
        }
        mvpView.showTitleToolbar(title);
    }

    /**
     * An empty selection shows the empty notice instead of the move confirmation.
     */
    public void validateBeforeToPrivateVault() {
        DebugLog2.log("mListPhotoNeedPrivate").append(mListPhotoNeedPrivate.size()).toString();
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().emptyPhotoNeedPrivate();
            return;
        }
        getMvpView().confirmMovePhotosToPrivateVault();
    }

    /**
     * Asks for confirmation only when a selection is pending and the album still has items.
     * Otherwise the screen finishes directly.
     */
    public void onBackPressed() {
        if (!mListPhotoNeedPrivate.isEmpty() && this.mMediaAlbum != null && !CommonUtils.isEmpty(mMediaAlbum.getMediaList())) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    /**
     * Runs on the main thread because it updates views. Only LOCK_MEDIA_SUCCESS is handled and
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock message) {
        if (message.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            // This branch is taken when there is no usable album or the event carries no media
            // object. In that case the whole album is rescanned on disk instead of removing a
            // single entry.
            if (mMediaAlbum == null || CommonUtils.isEmpty(mMediaAlbum.getMediaList()) || message.mediaObj == null) {
                // Drop album entries whose files no longer exist; leave the screen if none remain
                DebugLog.loge("checkExistMedia");
                // With no album loaded at all, the event is ignored.
                if (this.mMediaAlbum != null) {
                    if (!AppLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                        ArrayList arrayList = new ArrayList();
                        for (LockAppMediaObj notExistedMedia : this.mMediaAlbum.getMediaList()) {
                            File file = new File(notExistedMedia.getUri());

                            if (!file.exists()) {
                                arrayList.add(notExistedMedia);
                                DebugLog.loge("\nFile does not exist: " + file.getName());
                            }
                        }
                        // Missing entries are collected first and removed after the loop. Removing
                        // them inside the for-each would throw ConcurrentModificationException.
                        this.mMediaAlbum.getMediaList().removeAll(arrayList);
                        // A non-empty remainder is redisplayed if the view is attached. If the
                        // list is empty, control reaches the back press on mContext, which must be
                        // an Activity for that cast to work.
                        if (!CommonUtils.isEmpty(mMediaAlbum.getMediaList())) {
                            if (isViewAttached()) {
                                getMvpView().displayPhotosInAlbum(this.mMediaAlbum.getMediaList());
                                return;
                            }
                            return;
                        }
                    }
                    ((Activity) this.mContext).onBackPressed();
                    return;
                }
                return;
            }
            // Removes only the first entry whose URI matches the moved item. It returns right
            // after the removal, so the iterator is never advanced on the modified list. For
            // example, in [a, b, c] with an event for b, only b is removed.
            Iterator it = this.mMediaAlbum.getMediaList().iterator();
            while (it.hasNext()) {
                LockAppMediaObj appMediaObj = (LockAppMediaObj) it.next();
                if (TextUtils.equals(appMediaObj.getUri(), message.mediaObj.getUri())) {
                    this.mMediaAlbum.getMediaList().remove(appMediaObj);
                    if (isViewAttached()) {
                        getMvpView().displayPhotosInAlbum(this.mMediaAlbum.getMediaList());
                        return;
                    }
                    return;
                }
            }
        }
    }
}
