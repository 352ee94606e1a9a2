/*
 * Drives the detail screen for one vault album of videos: it keeps the album, the selected videos
 * and whether view or edit mode is shown, and tells the MVP view what to display. The album
 * arrives through the helper: getVideoAlbumInVault, then the helper, then onSuccess and
 * getAlbumNameComplete, so setDetailAlbumVideoInVaultHelper must run first. Deleting runs a task
 * held on the helper and then prunes the album and the selection. Unlocking is queued by the
 * helper, and each UNLOCK_MEDIA_SUCCESS event from EventBus removes the matching video. The
 * instance registers with EventBus when built and unregisters in detachView.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelperApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.view.MyDetailAlbumVideoInVaultMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.utility.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DetailAlbumVideoInVaultPresenter extends AppBasePresenter<MyDetailAlbumVideoInVaultMvpView> {

  public DetailAlbumVideoInVaultHelperApp mDetailAlbumVideoInVaultHelper;
  /**
   * True in view mode and false in edit mode; only loadDefaultScreen and updateCurrScreen change
   * it.
   */
  public boolean mScreenViewVideoIsShowing;
  /**
   * Stays null until onSuccess; the methods that read its media list expect it to be set.
   */
  public AppLockMediaAlbum mMediaAlbum;
  public String mAlbumName;

  /**
   * Videos the user has checked; entries are added and removed one at a time, cleared by
   * updateAllVideoSelected and pruned after a delete.
   */
  public ArrayList<LockAppMediaObj> mListVideoSelected = new ArrayList<>();
  // -----------------------------------------------------------------------------------------------------------------
  // Presenter
  // -----------------------------------------------------------------------------------------------------------------

  public DetailAlbumVideoInVaultPresenter() {
    // Pairs with the unregister in detachView; a presenter that is never detached stays registered
    // and keeps receiving events.
    EventBus.getDefault().register(this);
  }


  public void cancelAllTaskExisted() {
    // Requires the helper to be set; any running delete task is cancelled and its reference
    // dropped.
    DetailAlbumVideoInVaultHelperApp helper = mDetailAlbumVideoInVaultHelper;
    if (helper.mDeleteFilesTask != null) {
      helper.mDeleteFilesTask.cancel(true);
      helper.mDeleteFilesTask = null;
    }
  }


  public void getVideoAlbumInVault(Intent intent) {
    mDetailAlbumVideoInVaultHelper.getAlbumFromIntent(intent);
  }

  public void setDetailAlbumVideoInVaultHelper(DetailAlbumVideoInVaultHelperApp detailAlbumVideoInVaultHelper) {
    this.mDetailAlbumVideoInVaultHelper = detailAlbumVideoInVaultHelper;
    // This back-link lets the helper deliver the album through onSuccess and getAlbumNameComplete.
    this.mDetailAlbumVideoInVaultHelper.presenter = this;
  }

  public void loadDefaultScreen() {
    getMvpView().loadBannerAds();
    // The screen always starts in view mode after the ads are requested.
    mScreenViewVideoIsShowing = true;
    getMvpView().loadScreenViewVideo();
  }

  public void onBackPressed() {
    // With any video selected, the view is asked to confirm leaving; otherwise it returns to the
    // vault at once.
    if (!mListVideoSelected.isEmpty()) {
      getMvpView().confirmOnBackPressed();
    } else {
      getMvpView().onReturnVideoVault();
    }
  }

  public void updateCurrScreen() {
    // Each call flips the mode: view (true) becomes false and loads the edit screen, and the next
    // call goes back to view.
    mScreenViewVideoIsShowing = !mScreenViewVideoIsShowing;
    if (mScreenViewVideoIsShowing) {
      getMvpView().loadScreenViewVideo();
    } else {
      getMvpView().loadScreenEditVideos();
    }
  }

  // On Success to get Album
  // ---------------------------------------------------------------------------------------------------------------
  public void onSuccess(AppLockMediaAlbum album) {
    mMediaAlbum = album;
    refreshAndDisplayVideos();
  }

  // View Videos
  // ---------------------------------------------------------------------------------------------------------------
  public final void refreshAndDisplayVideos() {
    // The view gets a copy of the list; an empty album sends the user back to the vault, which is
    // how removing the last video closes this screen.
    ArrayList<LockAppMediaObj> listVideos = new ArrayList<>(mMediaAlbum.getMediaList());
    if (!listVideos.isEmpty()) {
      getMvpView().displayVideoInAlbum(listVideos);
    } else {
      getMvpView().onReturnVideoVault();
    }
  }

  // Select Everything
  // ---------------------------------------------------------------------------------------------------------------
  public void updateAllVideoSelected(ArrayList<LockAppMediaObj> listVideoSelected) {
    // Rebuilds the selection from scratch: each item goes through updateListVideoSelect, so only
    // items whose isSelected is true are added, and the view callbacks and title update run once
    // per item.
    mListVideoSelected.clear();
    for (LockAppMediaObj mediaObj : listVideoSelected) {
      updateListVideoSelect(mediaObj);
    }
  }

  public void updateListVideoSelect(LockAppMediaObj mediaObj) {
    if (mediaObj == null) {
      return;
    }

    // add keeps duplicates, while remove drops only the first entry that equals mediaObj.
    if (mediaObj.isSelected()) {
      mListVideoSelected.add(mediaObj);
    } else {
      mListVideoSelected.remove(mediaObj);
    }

    if (mListVideoSelected.isEmpty()) {
      getMvpView().justUnSelectAllVideos();
    } else {
      // Select-all is reported only when the counts match, for example 10 selected of 10 in the
      // album; 9 of 10 triggers neither callback.
      if (mListVideoSelected.size() == mMediaAlbum.getMediaList().size()) {
        getMvpView().justSelectedAllVideos();
      }
    }
    updateTitleBar();
  }



  // Titlebar
  // ---------------------------------------------------------------------------------------------------------------
  public void getAlbumNameComplete(String name) {
    // Stored for updateTitleBar, which appends the selection count to it.
    mAlbumName = name;
    getMvpView().showTitleToolbar(name);
  }

  public final void updateTitleBar() {
    if (mListVideoSelected.isEmpty()) {
      getMvpView().showTitleToolbar(mAlbumName);
    } else {
      // For example, album "Trips" with 3 selected shows "Trips (3)".
      getMvpView().showTitleToolbar(mAlbumName+" ("+mListVideoSelected.size()+")");
    }
  }

  // Play Video
  // ---------------------------------------------------------------------------------------------------------------
  // Play detail video at position (mediaObj)
  public void loadDetailVideo(LockAppMediaObj mediaObj) {
    if (mediaObj==null) {
      return;
    }
    // Finds the tapped video by URI rather than by object and opens the player at that index with
    // the whole album; if nothing matches, nothing opens.
    for (int i=0; i<mMediaAlbum.getMediaList().size();i++) {
      LockAppMediaObj mediaObj1 = mMediaAlbum.getMediaList().get(i);
      if (mediaObj.getUri().equals(mediaObj1.getUri())) {
        getMvpView().loadDetailVideo(i, mMediaAlbum);
        break;
      }
    }
  }

  // Listen for Event Remove Video
  // ---------------------------------------------------------------------------------------------------------------
  public void removeVideoAndRefreshView(String videoPath) {
    Timber.d( "removeVideoAndRefreshView: " + videoPath);
    int indexVideo = -1;
    // Only the first item whose URI equals videoPath is removed; an unknown path leaves the album
    // and the view untouched because the index stays -1.
    for (int i=0;i<mMediaAlbum.getMediaList().size();i++) {
      LockAppMediaObj videoObj = mMediaAlbum.getMediaList().get(i);
      if (videoObj.getUri().equals(videoPath)) {
        indexVideo = i;
        break;
      }
    }
    if (indexVideo>=0) {
      mMediaAlbum.getMediaList().remove(indexVideo);
      refreshAndDisplayVideos();
    }
  }

  // Remove/ UnLock
  // ---------------------------------------------------------------------------------------------------------------
  public void validateForRemoveAllVideoSelected() {
    // An empty selection gets a notice instead of the remove confirmation.
    if (mListVideoSelected.isEmpty()) {
      getMvpView().emptyVideoSelected();
    } else {
      getMvpView().confirmRemoveVideoSelected();
    }
  }

  // User Confirm Remove
  // ---------------------------------------------------------------------------------------------------------------
  public void deleteAllVideoSelected() {
    final DetailAlbumVideoInVaultHelperApp helper = mDetailAlbumVideoInVaultHelper;
    // The earlier task is cancelled before a new one is made, so the helper tracks at most one
    // delete task.
    if (helper.mDeleteFilesTask != null) {
      helper.mDeleteFilesTask.cancel(true);
      helper.mDeleteFilesTask = null;
    }
    final ArrayList<LockAppMediaObj> listDelete = new ArrayList<>(mListVideoSelected);
    // Notify the helper's presenter once the files are deleted
    helper.mDeleteFilesTask = new LockAppDeleteMediaFilesTask(helper.mContext,
        new LockAppDeleteMediaFilesTask.DeleteFilesListener() {
          @Override
          public void onSuccess() {
            // Goes through helper.presenter rather than this presenter, so the result reaches
            // whichever presenter the helper is linked to when the task finishes.
            if (helper.presenter != null) {
              helper.presenter.deleteVideoSelectedComplete(listDelete);
            }
          }
        });
    // A copy is passed, so taps while the task runs change neither what is deleted nor what
    // deleteVideoSelectedComplete later removes from the album and the selection.
    helper.mDeleteFilesTask.execute(listDelete);
  }

  public void deleteVideoSelectedComplete(ArrayList<LockAppMediaObj> listDelete) {
    // Removes each deleted item from the album by equals, then from the selection; the title is
    // updated before the redisplay, which returns to the vault if the album is now empty.
    for (LockAppMediaObj mediaObj : listDelete) {
      mMediaAlbum.getMediaList().remove(mediaObj);
    }
    mListVideoSelected.removeAll(listDelete);
    updateTitleBar();
    refreshAndDisplayVideos();
  }

  // User UnLock
  // ---------------------------------------------------------------------------------------------------------------
  public void validateForUnLockAllVideoSelected() {
    // Uses the same check as removal, but leads to the unlock confirmation.
    if (mListVideoSelected.isEmpty()) {
      getMvpView().emptyVideoSelected();
    } else {
      getMvpView().confirmUnlockVideoSelected();
    }
  }

  public void unLockAllVideoSelected() {
    // The copy fixes the list that is queued and size-checked, so later taps cannot change it; the
    // selection itself is not cleared here.
    mDetailAlbumVideoInVaultHelper.unLockVideos(new ArrayList<>(mListVideoSelected));
  }

  // Destroy
  // ---------------------------------------------------------------------------------------------------------------
  @Override
  public void detachView() {
    mvpView = null;
    // Ends event delivery, matching the register in the constructor.
    EventBus.getDefault().unregister(this);
  }

  // EventBus
  // ---------------------------------------------------------------------------------------------------------------
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEventLock event) {
    // Only unlock-success events are handled; TextUtils.equals below also treats two null URIs as
    // a match.
    if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
      DebugLog.loge(event.event);
      // Events that arrive before an album is loaded, or after it has been emptied, are ignored.
      if (mMediaAlbum==null || CommonUtils.isEmpty(mMediaAlbum.getMediaList())) {
        return;
      }

      LockAppMediaObj videoUnlock = event.mediaObj;
      if (videoUnlock==null) {
        return;
      }
      LockAppMediaObj videoFind = null;
      for (LockAppMediaObj mediaObjSelected : mMediaAlbum.getMediaList()) {
        if (TextUtils.equals(mediaObjSelected.getUri(), videoUnlock.getUri())) {
          videoFind = mediaObjSelected;
          break;
        }
      }

      // remove video 
      if (videoFind!=null) {
        // One video is removed per event and the list is redrawn each time; once the album is
        // empty, the redisplay returns to the vault.
        mMediaAlbum.getMediaList().remove(videoFind);
        refreshAndDisplayVideos();
      }
    }
  }
}
