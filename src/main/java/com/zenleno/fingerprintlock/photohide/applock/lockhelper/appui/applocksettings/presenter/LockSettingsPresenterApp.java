/*
 * Presenter for the lock settings screen; it writes the app-lock switch to preferences through a
 * settings helper that it links back to itself.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.presenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.model.LockSettingsHelperApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AppSettingsMvpView;

public class LockSettingsPresenterApp extends AppBasePresenter<AppSettingsMvpView> {

    public LockSettingsHelperApp mSettingsHelper;

    /**
     * setSettingsHelper must run first, because the flag is reached through the helper's data
     * manager and stored under ENABLE_APP_LOCK.
     */
    public void setEnableAppLock(boolean enableAppLock) {
        mSettingsHelper.mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", enableAppLock);
    }

    public void setSettingsHelper(LockSettingsHelperApp settingsHelper) {
        mSettingsHelper = settingsHelper;
        mSettingsHelper.mPresenter = this;
    }
}
