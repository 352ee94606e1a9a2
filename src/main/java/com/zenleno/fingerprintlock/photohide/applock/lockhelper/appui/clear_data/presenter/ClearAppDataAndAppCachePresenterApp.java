package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.presenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.model.ClearAppDataAndAppCacheHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.view.ClearDataAndCacheMvpViewApp;

/**
 * Presenter for the clear-data screen. The helper reaches the view through getMvpView() to report
 * that data was cleared.
 */
public class ClearAppDataAndAppCachePresenterApp
    extends AppBasePresenter<ClearDataAndCacheMvpViewApp> {

  public ClearAppDataAndAppCacheHelper mClearDataAndCacheHelper;

  /**
   * Joins the two both ways, as the settings presenter does, so the helper reaches the view.
   */
  public void setClearDataAndCacheHelper(ClearAppDataAndAppCacheHelper helper) {
    mClearDataAndCacheHelper = helper;
    helper.presenter = this;
  }

}
