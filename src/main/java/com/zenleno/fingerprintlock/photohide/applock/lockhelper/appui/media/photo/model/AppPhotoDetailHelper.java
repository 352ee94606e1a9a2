/*
 * Holds the context and the current rotate or delete task for the photo detail screen, and runs
 * the work the presenter hands it. Results go back through the presenter field, which
 * MyPhotoDetailPresenter.setPhotoDetailHelper sets. cancelTaskApp stops whichever tasks are still
 * referenced.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.model;

import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.AppRotateImageTaskLocks;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockAppDeleteMediaFilesTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class AppPhotoDetailHelper {

  public Context mContext;
  public AppRotateImageTaskLocks mRotateImageTask;
  public LockAppDeleteMediaFilesTask mDeleteFileTask;
  public MyPhotoDetailPresenter presenter;

  public AppPhotoDetailHelper(Context context) {
    mContext = context;
  }

  public void rotateRightPhoto(LockAppMediaObj obj) {
    // 90 turns the photo right; on success the presenter redraws the same list and focus.
    mRotateImageTask = new AppRotateImageTaskLocks(mContext, 90);
    mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {
      @Override
      public void rotateAllSuccess() {
        presenter.reloadPhotos();
      }
    };
    mRotateImageTask.execute(obj);
  }

  public void cancelTaskApp() {
    if (mRotateImageTask != null) {
      // cancel(true) may interrupt a task already running; the field is then cleared so the next
      // cancel skips it.
      mRotateImageTask.cancel(true);
      mRotateImageTask = null;
    }

    if (mDeleteFileTask != null) {
      mDeleteFileTask.cancel(true);
      mDeleteFileTask = null;
    }
  }

  public void getAlbumAndPhotoFocusFromIntent(Intent intent) {
    if (intent != null) {
      AppLockMediaAlbum album =
          (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
      int idFocus = intent.getIntExtra("indexFocus", 0);
      Timber.d("idFocus: " + idFocus);
      // A missing album extra or an unset presenter leaves the screen without photos; a missing
      // index defaults to 0.
      if (album != null && presenter != null) {
        presenter.getPhotosComplete(album, idFocus);
      }
    }
  }

  public void unlockPhotoFromVault(LockAppMediaObj currItem) {
    ArrayList<LockAppMediaObj> listMedia = new ArrayList<>();
    listMedia.add(currItem);
    LockToastUtils.show(R.string.msg_start_move_media);
    // The move out of the vault happens in the service. This method does not touch the presenter's
    // list, which changes only when its onEvent receives an unlock event with a matching URI.
    UnlockMediaService.enqueueWork(mContext, listMedia);
  }
}
