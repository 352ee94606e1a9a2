package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.presenter;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.view.DiySetupMConfirmPassMvpView;

/**
 * Holds the two-step passcode state. The activity reads and writes these fields directly.
 */
public class AppDiySetupConfirmPassPresenter extends AppBasePresenter<DiySetupMConfirmPassMvpView> {

    // 1 while a new passcode is entered, 2 while it is being confirmed
    public int mState = 1;
    /**
     * The first entry. It is null until an entry is made in state 1.
     */
    public String mSavedPassword;

    public AppDiySetupConfirmPassPresenter() {
    }

    public void setIntent(Intent intent) {
    }
}
