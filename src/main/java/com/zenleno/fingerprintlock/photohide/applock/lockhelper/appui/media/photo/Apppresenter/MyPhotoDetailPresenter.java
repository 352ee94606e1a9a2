/*
 * Presenter for a full-screen photo viewer: it keeps the photos filtered out of an album, plus the
 * index of the focused one, and turns user actions into view calls or background work. Rotation,
 * deletion and unlocking go through AppPhotoDetailHelper, whose presenter field points back here
 * so task callbacks can refresh the list. Call setPhotoDetailHelper first, then attachView, which
 * subscribes to EventBus. A finished delete or a matching unlock event ends in
 * removePhotoInAlbumAndRefreshView, which shrinks mPhotos and moves focus. detachView must balance
 * attachView so the subscription is dropped.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.Apppresenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.AppRotateImageTaskLocks;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.model.AppPhotoDetailHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view.PhotoDetailMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoDetailPresenter extends AppBasePresenter<PhotoDetailMvpViewApp> {

  public AppPhotoDetailHelper mPhotoDetailHelper;
  /**
   * Only photo items from the album, passed to the view by displayPhotos and refreshPhotos; null
   * until getPhotosComplete runs.
   */
  public Vector<LockAppMediaObj> mPhotos;
  /**
   * Index into mPhotos, not into the album's full media list.
   */
  public int mIdCurFocus;
  public boolean mIsShowPhotoFullScreen;

  public void attachView(PhotoDetailMvpViewApp mvpView) {
    this.mvpView = mvpView;
    // Registration lets onEvent receive unlock results; the same instance must not be registered
    // again before detachView unregisters it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void detachView() {
    mvpView = null;
    EventBus.getDefault().unregister(this);
  }

  public void onCancelTask() {
    mPhotoDetailHelper.cancelTaskApp();
  }

  public void setPhotoDetailHelper(
      AppPhotoDetailHelper photoDetailHelper) {
    mPhotoDetailHelper = photoDetailHelper;
    // Back-reference used by the helper's task listeners and intent parsing; without it
    // getAlbumAndPhotoFocusFromIntent does nothing.
    photoDetailHelper.presenter = this;
  }

  public void getAlbumAndPhotoFocus(Intent intent) {
    mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(intent);
  }

  public void updateCurIdFocus(int idCurFocus) {
    this.mIdCurFocus = idCurFocus;
  }

  public void getPhotosComplete(AppLockMediaAlbum album, int idCurFocus) {
    // idCurFocus arrives as an index into the whole media list, so it must be valid there. The
    // focused item's name is read first so its position can be found again after filtering.
    String name = album.getMediaList().get(idCurFocus).getName();
    if (mPhotos == null) {
      mPhotos = new Vector<>();
    }
    mPhotos.clear();

    for (LockAppMediaObj obj : album.getMediaList()) {
      if (obj.isPhoto()) {
        mPhotos.add(obj);
      }
    }

    // Example: media [video, photoA, photoB] with focus 2 gives name photoB, mPhotos [photoA,
    // photoB] and focus 1. If no photo has that name, the original index is kept as is.
    for (LockAppMediaObj obj : mPhotos) {
      if (obj.getName().equals(name)) {
        idCurFocus = mPhotos.indexOf(obj);
        break;
      }
    }

    mIdCurFocus = idCurFocus;

    getMvpView().displayPhotos(mPhotos, mIdCurFocus);
  }

  public void reloadPhotos() {
    getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
  }

  /**
   * Delivered on the main thread. Only the first photo with a matching URI is handled. The event
   * that removePhoto posts after a delete comes once the photo is already gone from mPhotos.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEventLock event) {
    // URIs are compared with TextUtils.equals, so two null URIs also count as a match.
    if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
      LockAppMediaObj mediaEvent = event.mediaObj;
      if (mediaEvent != null) {
        DebugLog.loge(event.event);
        if (!CommonUtils.isEmpty(mPhotos)) {
          for (LockAppMediaObj obj : mPhotos) {
            if (TextUtils.equals(obj.getUri(), mediaEvent.getUri())) {
              unlockPhotoComplete(obj);
              // Returning at once matters: unlockPhotoComplete removes obj from mPhotos, and going
              // on with this for-each would hit the Vector's fail-fast iterator.
              return;
            }
          }
        }
      }
    }
  }

  public void showPhotoFullScreen() {
    // Each call flips the mode, so two calls restore the starting state.
    mIsShowPhotoFullScreen = !mIsShowPhotoFullScreen;
    getMvpView().showPhotoFullScreen(mIsShowPhotoFullScreen);
  }

  public void loadDetailPhotoInfo(LockAppMediaObj obj) {
    getMvpView().loadDetailInfoPhoto(obj);
  }

  public void loadMoreActionWithThisPhoto() {
    getMvpView().loadMoreActions();
  }

  public void shareImageViaSocialApps() {
    getMvpView().shareCurrPhotoViaOtherApps();
  }

  public void rotateLeft(LockAppMediaObj currItem) {
    final AppPhotoDetailHelper helper = mPhotoDetailHelper;
    // Any running rotate or delete task is cancelled so the helper holds only this one.
    helper.cancelTaskApp();
    // -90 turns the image left; rotateRight goes through the helper with +90.
    helper.mRotateImageTask = new AppRotateImageTaskLocks(helper.mContext, -90);
    helper.mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {
      @Override
      public void rotateAllSuccess() {
        helper.presenter.reloadPhotos();
      }
    };
    helper.mRotateImageTask.execute(currItem);
  }

  public void rotateRight(LockAppMediaObj currItem) {
    mPhotoDetailHelper.rotateRightPhoto(currItem);
  }

  public void confirmForRemoveCurrPhoto() {
    getMvpView().confirmRemoveCurrPhoto();
  }

  public void removePhoto(final LockAppMediaObj obj) {
    final AppPhotoDetailHelper helper = mPhotoDetailHelper;
    helper.cancelTaskApp();
    helper.mDeleteFileTask = new LockAppDeleteMediaFilesTask(helper.mContext,
        new LockAppDeleteMediaFilesTask.DeleteFilesListener() {
          @Override
          public void onSuccess() {
            MyPhotoDetailPresenter presenter = helper.presenter;
            if (presenter != null) {
              presenter.removePhotoComplete(obj);
            }
            // notify subscribers that the media left the vault; this presenter no longer lists it
            MessageEventLock event = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
            event.mediaObj = obj;
            EventBus.getDefault().post(event);
          }
        });

    // The delete task takes a list, so the single photo is wrapped in one.
    ArrayList<LockAppMediaObj> listMedia = new ArrayList<>();
    listMedia.add(obj);
    helper.mDeleteFileTask.execute(listMedia);
  }

  public void confirmUnlockCurrPhoto() {
    getMvpView().confirmUnlockCurrPhoto();
  }

  public void unlockPhoto(LockAppMediaObj currItem) {
    mPhotoDetailHelper.unlockPhotoFromVault(currItem);
  }

  public void removePhotoComplete(LockAppMediaObj obj) {
    getMvpView().removePhotoSuccess(obj);
    removePhotoInAlbumAndRefreshView(obj);
  }

  public void unlockPhotoComplete(LockAppMediaObj obj) {
    getMvpView().unlockPhotoSuccess(obj);
    removePhotoInAlbumAndRefreshView(obj);
  }

  public final void removePhotoInAlbumAndRefreshView(LockAppMediaObj obj) {
    // Removes by equals; if obj is absent, the list is unchanged but focus still steps back below.
    mPhotos.remove(obj);
    if (mPhotos.isEmpty()) {
      // handle empty view
      getMvpView().emptyPhoto();
    } else {
      // Focus steps back one place and never below 0: focus 3 of 5 photos becomes 2 of the
      // remaining 4.
      if (mIdCurFocus > 0) {
        mIdCurFocus -= 1;
      }
      getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }
  }
}
