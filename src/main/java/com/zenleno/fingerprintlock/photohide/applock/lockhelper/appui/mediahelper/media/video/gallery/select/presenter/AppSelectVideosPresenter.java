/*
 * Holds the selection state for choosing videos from one album to hide. The album arrives through
 * the helper into onSuccess, which seeds mListNeedPrivate with items already flagged selected.
 * Taps then add or remove entries through updateListVideoNeedPrivate, and the toolbar title shows
 * the count. A move passes a copy of the list to the helper and clears the list. While attached,
 * the presenter listens on the EventBus and prunes the album as videos leave, so attachView and
 * detachView must be paired to keep registration balanced.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.model.AppSelectHideVideosHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.view.SelectAlbumVideosMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSelectVideosPresenter extends AppBasePresenter<SelectAlbumVideosMvpViewApp> {
  public Context mContext;
  public AppSelectHideVideosHelper mSelectVideosHelper;

  public String mAlbumName;
  public AppLockMediaAlbum mMediaAlbum;
  /**
   * Order follows selection, and the size drives the "(n)" suffix in the title.
   */
  public ArrayList<LockAppMediaObj> mListNeedPrivate = new ArrayList<>();

  public AppSelectVideosPresenter(Context context) {
    mContext = context;
  }

  public void attachView(SelectAlbumVideosMvpViewApp mvpView) {
    this.mvpView = mvpView;
    EventBus.getDefault().register(this);
  }

  @Override
  public void detachView() {
    mvpView = null;
    EventBus.getDefault().unregister(this);
  }

  public void getAlbumNameComplete(String albumName) {
    mAlbumName = albumName;
    getMvpView().showTitleToolBar(mAlbumName);
  }

  public void getVideoInAlbums(Intent data) {
    mSelectVideosHelper.getAlbumFromIntent(data);
  }

  public void moveVideosToVault() {
    // A copy is handed over, so clearing the field right after does not touch the list passed on.
    mSelectVideosHelper.moveVideosToPrivateVault(new ArrayList<>(mListNeedPrivate));
    mListNeedPrivate.clear();
    updateTitleToolbar();
  }

  /**
   * A non-empty selection goes to a confirmation prompt instead of finishing the screen.
   */
  public void onBackPressed() {
    if (!mListNeedPrivate.isEmpty()) {
      getMvpView().confirmOnBackPressed();
    } else {
      getMvpView().onFinish();
    }
  }

  /**
   * Runs on the main thread, so the album list and the view are touched from one thread. If the
   * event carries a media object, only the entry with the same URI is removed, and nothing changes
   * when no URI matches. The return right after remove stops the for-each before it walks the
   * changed list. Otherwise, files missing from disk are pruned. Example: with three videos, two
   * of them gone from disk, the list refreshes showing one; with all three gone, the screen backs
   * out.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEventLock messageEvent) {
    if (messageEvent.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
      if (mMediaAlbum != null && !CommonUtils.isEmpty(mMediaAlbum.getMediaList()) && messageEvent.mediaObj != null) {
        for (LockAppMediaObj photo : mMediaAlbum.getMediaList()) {
          if (TextUtils.equals(photo.getUri(), messageEvent.mediaObj.getUri())) {
            mMediaAlbum.getMediaList().remove(photo);
            if (isViewAttached()) {
              getMvpView().displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
            }
            return;
          }
        }
      } else if (mMediaAlbum != null) {
        if (!AppLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
          // Drop entries whose files no longer exist
          ArrayList<LockAppMediaObj> listRemove = new ArrayList<>();
          for (LockAppMediaObj photo : mMediaAlbum.getMediaList()) {
            if (!new File(photo.getUri()).exists()) {
              listRemove.add(photo);
            }
          }
          mMediaAlbum.getMediaList().removeAll(listRemove);
          if (!CommonUtils.isEmpty(mMediaAlbum.getMediaList())) {
            if (isViewAttached()) {
              getMvpView().displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
            }
            return;
          }
        }
        ((Activity) mContext).onBackPressed();
      }
    }
  }

  /**
   * Loops over a copy, so the view gets its own list. The contains check stops items that are
   * already queued from being added again when an album is delivered again. The title is updated
   * after seeding so that the count is right.
   */
  public void onSuccess(AppLockMediaAlbum mediaAlbum) {
    mMediaAlbum = mediaAlbum;
    ArrayList<LockAppMediaObj> mediaObjs = new ArrayList<>(mediaAlbum.getMediaList());
    for (LockAppMediaObj mediaObj : mediaObjs) {
      if (mediaObj.isSelected() && !mListNeedPrivate.contains(mediaObj)) {
        mListNeedPrivate.add(mediaObj);
      }
    }
    updateTitleToolbar();
    getMvpView().displayVideosInAlbum(mediaObjs);
  }

  public void setGetAlbumVideoAndMoveToVaultResult(AppSelectHideVideosHelper selectVideoHelper) {
    mSelectVideosHelper = selectVideoHelper;
    mSelectVideosHelper.presenter = this;
  }

  /**
   * Relies on the flag having already been flipped: a selected item is added and an unselected one
   * removed, and the title then shows the new count.
   */
  public void updateListVideoNeedPrivate(LockAppMediaObj model) {
    if (model.isSelected()) {
      mListNeedPrivate.add(model);
    } else {
      mListNeedPrivate.remove(model);
    }
    updateTitleToolbar();
  }

  public final void updateTitleToolbar() {
    // Example: album "Trip" with three pending gives "Trip (3)"; with none pending it is just
    // "Trip".
    String title = mListNeedPrivate.isEmpty() ? mAlbumName : mAlbumName + " (" + mListNeedPrivate.size() + ")";
    getMvpView().showTitleToolBar(title);
  }

  /**
   * Checks the selection before any move: an empty selection gets a notice, otherwise the view
   * asks for confirmation. moveVideosToVault itself does no such check.
   */
  public void validateBeforeToPrivateVault() {
    if (mListNeedPrivate.isEmpty()) {
      getMvpView().emptyVideoNeedPrivate();
    } else {
      getMvpView().confirmMoveVideoToPrivateVault();
    }
  }
}
