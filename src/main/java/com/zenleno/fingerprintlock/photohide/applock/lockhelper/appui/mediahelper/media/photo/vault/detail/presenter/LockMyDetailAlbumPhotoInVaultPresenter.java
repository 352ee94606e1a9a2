/*
 * Drives the vault album screen: it holds the loaded album, the list of selected photos and
 * whether the view-photos or edit-photos screen is shown, and turns user actions into view calls.
 * The album arrives in onSuccess and is stored in mMediaAlbum, which the display and selection
 * methods read without a null check. The helper set through setDetailAlbumInVaultHelper must be in
 * place before any method that uses mAlbumInVaultHelper. Selection changes update the toolbar
 * title and the select-all state, deletions run in a background task held on the helper, and
 * unlock events from EventBus remove the matching photo. The constructor registers with EventBus
 * and detachView unregisters.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.model.AlbumPhotoDeleteFilesListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Detail Photo in Vault
 */
public class LockMyDetailAlbumPhotoInVaultPresenter extends AppBasePresenter<MyDetailAlbumMediaInVaultMvpView> {


    /**
     * Photos the user has marked, kept in step with each item's isSelected flag; it drives the
     * title count and the confirm dialogs.
     */
    public ArrayList<LockAppMediaObj> mListPhotoSelected = new ArrayList<>();
    public AppLockMediaAlbum mMediaAlbum;
    public String mAlbumName;
    public LockDetailAlbumPhotoInVaultHelper mAlbumInVaultHelper;
    /**
     * True while the view-photos screen is shown, false for the edit screen.
     */
    public boolean mScreenViewPhotosIsShowing = false;
    public LockMyDetailAlbumPhotoInVaultPresenter() {
        EventBus.getDefault().register(this);
    }

    public void getPhotoAlbumInVault(Intent intent) {
        mAlbumInVaultHelper.getAlbumFromIntent(intent);
    }

    /**
     * Rebuilds the selection from scratch, adding only items whose isSelected is true; the view
     * callbacks and title update run once per item.
     */
    public void updateAllPhotoSelected(ArrayList<LockAppMediaObj> listPhotoSelected) {
        mListPhotoSelected.clear();
        for (LockAppMediaObj item : listPhotoSelected) {
            updateListPhotoSelect(item);
        }
    }

    public void updateListPhotoSelect(LockAppMediaObj mediaObj) {
        if (mediaObj == null) {
            return;
        }
        if (mediaObj.isSelected()) {
            mListPhotoSelected.add(mediaObj);
        } else {
            mListPhotoSelected.remove(mediaObj);
        }
        // Example: in an album of 5, selecting the fifth photo makes the sizes equal and calls
        // justSelectedAllPhotos; deselecting the last one empties the list and calls
        // justUnSelectAllPhotos.
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().justUnSelectAllPhotos();
        } else {
            if (mListPhotoSelected.size() == mMediaAlbum.getMediaList().size()) {
                getMvpView().justSelectedAllPhotos();
            }
        }
        updateTitleBar();
    }

    /**
     * Album name is loaded, show it in the toolbar
     */
    public void getAlbumNameComplete(String name) {
        mAlbumName = name;
        getMvpView().showTitleToolbar(mAlbumName);
    }

    /**
     * Dispatch complete remove all photos selected
     */
    public void deletePhotoSelectedComplete() {
        // Removes each selected item from the album by equals, then clears the selection so the
        // title falls back to the bare album name; refreshAndDisplayPhotos returns to the vault if
        // nothing is left.
        for (LockAppMediaObj item : mListPhotoSelected) {
            mMediaAlbum.getMediaList().remove(item);
        }
        mListPhotoSelected.clear();
        updateTitleBar();
        refreshAndDisplayPhotos();
    }

    public void unLockAllPhotoSelected() {
        // A copy is passed so later changes to the selection do not alter the list the helper
        // works on.
        mAlbumInVaultHelper.unLockPhotos(new ArrayList<>(mListPhotoSelected));
    }

    public void updateCurrScreen() {
        mScreenViewPhotosIsShowing = !mScreenViewPhotosIsShowing;
        if (mScreenViewPhotosIsShowing) {
            // Update Screen View Photos
            getMvpView().loadScreenViewPhotos();
        } else {
            // Update Screen Edit Photos
            getMvpView().loadScreenEditPhotos();
        }
    }

    public void cancelAllTaskExisted() {
        // Cancels with interruption allowed and drops the reference, so no finished or cancelled
        // task stays on the helper.
        AsyncTask deleteFilesTask = mAlbumInVaultHelper.mDeleteFilesTask;
        if (deleteFilesTask != null) {
            deleteFilesTask.cancel(true);
            mAlbumInVaultHelper.mDeleteFilesTask = null;
        }
    }

    @Override
    public void detachView() {
        mvpView = null;
        // Pairs with the registration in the constructor; without it the event bus would keep this
        // presenter reachable and keep delivering events.
        EventBus.getDefault().unregister(this);
    }

    public void removeMediaAndRefreshView(String uri) {
        Timber.d("removeMediaAndRefreshView: " + uri);
        // Remove the old uri from list and update new data
        int indexToRemove = -1;
        for (int i = 0; i < mMediaAlbum.getMediaList().size(); i++) {
            LockAppMediaObj mediaObj = mMediaAlbum.getMediaList().get(i);
            if (mediaObj.getUri().equals(uri)) {
                indexToRemove = i;
                break;
            }
        }
        if (indexToRemove >= 0) {
            mMediaAlbum.getMediaList().remove(indexToRemove);
        }

        // After the removal, any entry whose file is gone from disk is also dropped, and the album
        // list is refilled in place with the survivors in their original order.
        ArrayList<LockAppMediaObj> existing = new ArrayList<>();
        for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
            File file = new File(mediaObj.getUri());
            if (file.exists()) {
                existing.add(mediaObj);
            }
        }
        mMediaAlbum.getMediaList().clear();
        mMediaAlbum.getMediaList().addAll(existing);
        refreshAndDisplayPhotos();

    }

    public void setDetailAlbumInVaultHelper(LockDetailAlbumPhotoInVaultHelper detailAlbumInVaultHelper) {
        mAlbumInVaultHelper = detailAlbumInVaultHelper;
        // Gives the helper a reference back to this presenter.
        mAlbumInVaultHelper.presenter = this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEventLock) {
        if (messageEventLock.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            if (mMediaAlbum == null || CommonUtils.isEmpty(mMediaAlbum.getMediaList())) {
                return;
            }
            // Remove unlock object in album and refresh
            LockAppMediaObj item = messageEventLock.mediaObj;
            if (item != null) {
                // The removal inside the for-each is followed at once by break, so the iterator is
                // not advanced after the list changes; only the first match by uri is removed.
                for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                    if (TextUtils.equals(mediaObj.getUri(), item.getUri())) {
                        mMediaAlbum.getMediaList().remove(mediaObj);
                        refreshAndDisplayPhotos();
                        break;
                    }
                }
            }

        }
    }


    public void onSuccess(AppLockMediaAlbum mediaAlbum) {
        // Data is ready
        this.mMediaAlbum = mediaAlbum;
        refreshAndDisplayPhotos();
    }

    /**
     * Sets the flag to match the screen shown, so the next updateCurrScreen switches to the edit
     * screen.
     */
    public void loadDefaultScreen() {
        // Load Banner
        getMvpView().loadBannerAds();
        // Default Screen
        mScreenViewPhotosIsShowing = true;
        getMvpView().loadScreenViewPhotos();
    }

    /**
     * Just pass the album's photos to the view to update data
     */
    public final void refreshAndDisplayPhotos() {
        // Needs mMediaAlbum set by onSuccess first; an empty album sends the user back to the
        // vault instead of showing an empty list.
        if (!mMediaAlbum.getMediaList().isEmpty()) {
            getMvpView().displayPhotosInAlbum(mMediaAlbum.getMediaList());
        } else {
            //If no photos available -> return to Photo Vault screen
            getMvpView().onReturnPhotoVault();
        }
    }

    /**
     * LoadDetail
     */
    public void loadDetail(LockAppMediaObj mediaObj) {
        if (mediaObj != null) {
            // Matches by uri rather than equals, so a different object for the same file still
            // matches; nothing happens if no uri matches.
            for (int i = 0; i < mMediaAlbum.getMediaList().size(); i++) {
                if (mediaObj.getUri().equals(mMediaAlbum.getMediaList().get(i).getUri())) {
                    getMvpView().loadDetailMedia(i, mMediaAlbum);
                    break;
                }
            }
        }
    }

    /**
     * Update Title Bar Detail
     */
    public final void updateTitleBar() {
        // Example: album name Trip with 3 photos selected gives the title Trip (3).
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListPhotoSelected.size() + ")");
        }
    }

    public void validateForRemoveAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else {
            getMvpView().confirmRemovePhotoSelected();
        }
    }

    public void validateForUnLockAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else {
            getMvpView().confirmUnlockPhotoSelected();
        }
    }

    public void onBackPressed() {
        if (!mListPhotoSelected.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onReturnPhotoVault();
        }
    }

    public void deleteAllPhotoSelected() {
        // Cancel a running delete task before starting a new one
        AsyncTask deleteFilesTask = mAlbumInVaultHelper.mDeleteFilesTask;
        if (deleteFilesTask != null) {
            deleteFilesTask.cancel(true);
            mAlbumInVaultHelper.mDeleteFilesTask = null;
        }
        // The task gets the selection list itself, not a copy, wrapped in a one-element array as
        // the varargs parameter of execute.
        mAlbumInVaultHelper.mDeleteFilesTask = new LockAppDeleteMediaFilesTask(mAlbumInVaultHelper.mContext,
                new AlbumPhotoDeleteFilesListener(mAlbumInVaultHelper));
        mAlbumInVaultHelper.mDeleteFilesTask.execute(new ArrayList[]{mListPhotoSelected});
    }
}
