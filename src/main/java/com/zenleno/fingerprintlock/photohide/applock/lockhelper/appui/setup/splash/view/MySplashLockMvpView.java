/*
 * View contract the splash presenter calls when its delay ends, to move on.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MvpViewApp;

public interface MySplashLockMvpView extends MvpViewApp {
    void processToSetupPasswordApp();

}
