package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

/**
 * Periodic job (BaseActivityApp.periodicCheckRunServiceLockApp) that starts the lock service
 * again when app lock is on and setup is finished.
 */
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        if (AppUtils.isSetupFinished() && MyDataManager.getInstance(this).isAppLockEnabled()) {
            AppCheckServicesLock.start(this);
        }
        // Nothing keeps running after this call
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
