package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.presenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model.InstalledAppsHelperLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;

/**
 * Presenter of the app-list tabs: loads the installed apps through InstalledAppsHelperLock (the
 * result goes to the home screen) and locks or unlocks one app.
 */
public class DeviceInstalledLockAppsPresenter {

    public MainActivityHomeLock mainActivity;
    public InstalledAppsHelperLock mInstalledAppsHelper;

    public DeviceInstalledLockAppsPresenter(MainActivityHomeLock mainActivity) {
        this.mainActivity = mainActivity;
        mInstalledAppsHelper = new InstalledAppsHelperLock(mainActivity.getApplicationContext(), mainActivity);
    }

    public void getAppsInstalled() {
        mInstalledAppsHelper.getAppsInstalled();
    }

    /**
     * Flips the app's lock flag, stores it, and rebuilds both tabs so each shows the new state.
     */
    public void changeCurStatusLockApp(AppEntity app) {
        app.isNeedLock = !app.isNeedLock;
        mInstalledAppsHelper.handleLockApp(app);
        mainActivity.reloadListApps();
    }
}
