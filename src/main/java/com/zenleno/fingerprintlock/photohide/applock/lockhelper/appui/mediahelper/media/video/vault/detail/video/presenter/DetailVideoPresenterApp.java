/*
 * Keeps the video-only subset of an album and the current position in it, and drives the view from
 * these two values. attachView registers with EventBus and detachView unregisters.
 * setDetailVideoHelper must run before any method that uses the helper. Loading goes
 * getAlbumAndVideoFocus, then the helper, then getVideoComplete, then displayVideos. After a
 * successful delete, the presenter removes the video itself and then posts UNLOCK_MEDIA_SUCCESS.
 * Any such event is also handled in onEvent, which drops a matching video by URI and steps the
 * focus back.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailVideoPresenterApp extends AppBasePresenter<LockDetailVideoMvpView> {
  /**
   * Holds only the album's videos, rebuilt on each load. mIdCurFocus indexes this list.
   */
  public Vector<LockAppMediaObj> mVideos;
  public DetailVideoHelper mDetailVideoHelper;
  public int mIdCurFocus;
  public boolean mIsShowVideoFullScreen;

  public void attachView(LockDetailVideoMvpView lockDetailVideoMvpView) {
    mvpView = lockDetailVideoMvpView;
    // Calling attachView again without detachView makes EventBus reject the second registration.
    EventBus.getDefault().register(this);
  }

  @Override
  public void detachView() {
    mvpView = null;
    EventBus.getDefault().unregister(this);
  }

  public void setDetailVideoHelper(DetailVideoHelper detailVideoHelper) {
    mDetailVideoHelper = detailVideoHelper;
    // The back-reference lets the helper deliver the album it reads from the Intent to
    // getVideoComplete.
    mDetailVideoHelper.presenter = this;
  }

  public void getAlbumAndVideoFocus(Intent intent) {
    mDetailVideoHelper.getAlbumAndVideoFocusFromIntent(intent);
  }

  public void getVideoComplete(AppLockMediaAlbum album, int idFocus) {
    // idFocus indexes the full media list, which may contain photos. The name is read before
    // filtering so the index can be remapped. For example, with [photo A, video B, video C] and
    // idFocus 2, the name is C and the new index in [B, C] is 1. If no video has that name,
    // idFocus keeps its old value.
    String mediaName = album.getMediaList().get(idFocus).getName();

    if (mVideos == null) {
      mVideos = new Vector<>();
    }

    mVideos.clear();
    for (LockAppMediaObj lockAppMediaObj : album.getMediaList()) {
      if (lockAppMediaObj.isVideo()) {
        mVideos.add(lockAppMediaObj);
      }
    }

    for (LockAppMediaObj lockAppMediaObj : mVideos) {
      if (lockAppMediaObj.getName().equals(mediaName)) {
        idFocus = mVideos.indexOf(lockAppMediaObj);
        break;
      }
    }

    mIdCurFocus = idFocus;

    getMvpView().displayVideos(mVideos, mIdCurFocus);
  }

  public void confirmForRemoveCurrVideo() {
    getMvpView().confirmRemoveCurrVideo();
  }

  public void confirmUnlockCurrVideo() {
    getMvpView().confirmUnlockCurrVideo();
  }

  public void removeVideo(LockAppMediaObj video) {
    DetailVideoHelper helper = mDetailVideoHelper;
    helper.cancelTask();
    // Only the latest task is kept on the helper; any earlier one is cancelled first.
    helper.mDeleteFileTask = new LockAppDeleteMediaFilesTask(helper.mContext,
        new LockAppDeleteMediaFilesTask.DeleteFilesListener() {
          @Override
          public final void onSuccess() {
            DetailVideoPresenterApp presenter = helper.presenter;
            if (presenter != null) {
              presenter.removeVideoComplete(video);
            }
            // Broadcast the removal so listeners drop the media as well; this presenter no longer
            // lists it
            MessageEventLock message = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
            message.mediaObj = video;
            EventBus.getDefault().post(message);
          }
        });
    ArrayList list = new ArrayList<>();
    list.add(video);
    // execute takes varargs of lists, so the single-item list is wrapped in an array.
    helper.mDeleteFileTask.execute(new ArrayList[]{list});
  }

  public void unlockVideo(LockAppMediaObj video) {
    mDetailVideoHelper.unlockVideoFromVault(video);
  }

  public void removeVideoComplete(LockAppMediaObj video) {
    getMvpView().removeVideoSuccess(video);
    removeVideoInAlbumAndRefreshView(video);
  }

  public void unlockVideoComplete(LockAppMediaObj video) {
    getMvpView().unlockVideoSuccess(video);
    removeVideoInAlbumAndRefreshView(video);
  }

  public void removeVideoInAlbumAndRefreshView(LockAppMediaObj lockAppMediaObj) {
    // After the removal, focus moves back one place unless it is already 0. For example, with 3
    // videos and focus 2, removing one leaves 2 videos with focus 1. If focus was 0, the former
    // second video now shows at 0.
    mVideos.remove(lockAppMediaObj);
    if (mVideos.isEmpty()) {
      getMvpView().emptyVideo();
    } else {
      playPrevVideo();
    }
  }

  public void loadDetailVideo(LockAppMediaObj video) {
    getMvpView().loadDetailInfoVideo(video);
  }

  public void shareVideoViaSocialApps() {
    getMvpView().shareCurrVideoViaOtherApps();
  }

  public void showVideoFullScreen() {
    // Each call toggles the state, so two calls return to the original mode.
    mIsShowVideoFullScreen = !mIsShowVideoFullScreen;
    getMvpView().showVideoFullScreen(mIsShowVideoFullScreen);
  }

  public void playNextVideo() {
    // The focus clamps at the last index, so at the end the same video is shown again. With an
    // empty list, size minus 1 is -1 and nothing is incremented.
    if (mIdCurFocus < mVideos.size() - 1) mIdCurFocus++;
    getMvpView().displayVideos(mVideos, mIdCurFocus);
  }

  public void playPrevVideo() {
    // The focus clamps at 0; the list is shown again even when the focus has not moved.
    if (mIdCurFocus > 0) mIdCurFocus--;
    getMvpView().displayVideos(mVideos, mIdCurFocus);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEventLock event) {
    if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
      LockAppMediaObj file = event.mediaObj;
      if (file != null) {
        DebugLog.loge(event.event);
        if (CommonUtils.isEmpty(mVideos)) {
          return;
        }
        // Matching uses TextUtils.equals on URIs, so two null URIs count as equal. The loop breaks
        // after the first match because unlockVideoComplete changes mVideos, and continuing would
        // make the Vector's iterator throw ConcurrentModificationException.
        for (LockAppMediaObj lockAppMediaObj : mVideos) {
          if (TextUtils.equals(lockAppMediaObj.getUri(), file.getUri())) {
            unlockVideoComplete(lockAppMediaObj);
            break;
          }
        }
      }
    }
  }

  public void cancelAllTask() {
    mDetailVideoHelper.cancelTask();
  }
}
