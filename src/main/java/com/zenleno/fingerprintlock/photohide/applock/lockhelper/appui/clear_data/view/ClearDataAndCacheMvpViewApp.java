/*
 * View callbacks for the clear-data screen; clearDataApp calls clearDataSuccess after wiping
 * preferences.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface ClearDataAndCacheMvpViewApp extends AppBaseMvpView {
  void clearCacheSuccess();
  void confirmClearData();
  void clearDataSuccess();
}
