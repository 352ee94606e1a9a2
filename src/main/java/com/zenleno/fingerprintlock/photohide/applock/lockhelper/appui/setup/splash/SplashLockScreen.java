/*
 * Splash activity that shows a layout and lets a presenter decide when to move on. onCreate builds
 * the presenter and registers itself as the presenter's view before calling initData. The
 * presenter later calls processToSetupPasswordApp, which opens the setup activity without a
 * transition animation and finishes the splash. onDestroy detaches the view from the presenter.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash;

import android.os.Bundle;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash.presenter.SplashLockPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash.view.MySplashLockMvpView;
import com.utility.DebugLog;

public class SplashLockScreen extends BaseActivityApp implements View.OnClickListener, MySplashLockMvpView {

    public SplashLockPresenterApp mSplashPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashPresenter = new SplashLockPresenterApp();
        // The view must be set before initData, because the presenter's delayed callback reaches
        // the activity through it.
        mSplashPresenter.mvpView = this;
        mSplashPresenter.initData();
        DebugLog.loge("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mSplashPresenter.detachView();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void processToSetupPasswordApp() {
        overridePendingTransition(0, 0);
        startActivityNow(AppsSetupActivityApp.class);
        // Finishing removes the splash from the back stack, so pressing back in setup does not
        // return to it.
        finish();
    }
}
