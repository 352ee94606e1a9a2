/*
 * Lazily created, process-wide holder for the shared MyDataManager and CheckLockPermissions, which
 * callers place in its public fields through the setters.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.prefs.PreferencesHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CheckLockPermissions;

public class ApplicationLockModules {

    public static ApplicationLockModules applicationModules;

    public MyDataManager dataManager;
    public CheckLockPermissions checkPermissions;


    public static ApplicationLockModules getInstance() {
        // The first call creates the holder; later calls return the same one, carrying whatever
        // earlier setter calls stored.
        if (applicationModules == null) {
            applicationModules = new ApplicationLockModules();
        }
        return applicationModules;
    }

    public void setDataManager(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setCheckPermissions(CheckLockPermissions checkPermissions) {
        this.checkPermissions = checkPermissions;
    }

    public void setPreferencesHelper(PreferencesHelper preferencesHelper) {

    }

}
