package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

/**
 * Target of the 15-minute repeating alarm (BaseActivityApp.periodicCheckRunServiceLockApp): starts
 * the lock service again when app lock is on and setup is finished.
 */
public class LockAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isSetupFinished() && MyDataManager.getInstance(context).isAppLockEnabled()) {
            AppCheckServicesLock.start(context);
        }
    }
}
