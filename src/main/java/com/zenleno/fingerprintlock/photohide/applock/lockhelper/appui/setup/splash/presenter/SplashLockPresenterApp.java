/*
 * Schedules the hand-off from splash to setup one second after initData and saves a flag that the
 * splash screen was shown.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash.presenter;

import android.os.Handler;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash.view.MySplashLockMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;

import java.util.concurrent.TimeUnit;

public class SplashLockPresenterApp extends AppBasePresenter<MySplashLockMvpView> {


    public void initData() {
        // A Handler created without a looper uses the calling thread's looper. Called from
        // onCreate, run therefore executes on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash destroyed in the meantime (e.g. recreated) has detached and hands off
                // nothing.
                if (getMvpView() != null) getMvpView().processToSetupPasswordApp();

            }
        }, TimeUnit.SECONDS.toMillis(1));
        // The flag is written at once, not inside the delayed runnable. It is recorded even if the
        // splash is destroyed before the second elapses.
        ApplicationLockModules.getInstance().dataManager.mPrefs.saveBoolean("IS_SPLASH_SCREEN_SHOWN", true);

    }


}
