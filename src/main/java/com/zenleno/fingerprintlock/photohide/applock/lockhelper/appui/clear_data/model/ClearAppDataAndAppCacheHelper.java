/*
 * Resets the app's stored preferences and deletes files or folder trees. The preference reset
 * reports success to the view through the presenter that setClearDataAndCacheHelper attaches,
 * while deleteDir only returns its result to the caller.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.model;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.presenter.ClearAppDataAndAppCachePresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.prefs.PreferencesHelper;

import java.io.File;

import timber.log.Timber;

public class ClearAppDataAndAppCacheHelper {
  /**
   * While this is null, clearDataApp still wipes the preferences but tells no view.
   */
  public ClearAppDataAndAppCachePresenterApp presenter;
  public Context mContext;

  public ClearAppDataAndAppCacheHelper(Context mContext) {
    this.mContext = mContext;
  }

  public void clearDataApp() {
    PreferencesHelper mPrefs = ApplicationLockModules.getInstance().dataManager.mPrefs;
    // A fresh editor is stored on the helper, and commit() removes every key synchronously before
    // the view hears of it.
    mPrefs.editor = mPrefs.prefs.edit();
    mPrefs.editor.clear().commit();
    if (presenter != null) {
      presenter.getMvpView().clearDataSuccess();
    }
  }

  /**
   * Deletes depth-first and stops at the first child that fails, leaving later siblings in place.
   * Null or nonexistent paths give false. Example: a folder holding file a and folder b with file
   * c loses a, then c, then b, then itself.
   */
  public boolean deleteDir(File dir) {

    try {
      if (dir != null && dir.isDirectory()) {
        String[] children = dir.list();
        for (int i = 0; i < children.length; i++) {
          boolean success = deleteDir(new File(dir, children[i]));
          if (!success) {
            return false;
          }
        }
        // Runs after the children are gone, because deleting a non-empty directory fails.
        return dir.delete();
      }
    } catch (Exception e) {
      // An exception, such as a null listing, is only logged; a directory then falls through to
      // the false branch.
      Timber.d("deleteDir error: " + e.toString());
    }
    if (dir != null && dir.isFile()) {
      return dir.delete();
    } else {
      return false;
    }
  }
}
