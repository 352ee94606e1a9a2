/*
 * After a correct password, turns app lock off, closes every activity in this task affinity, then
 * starts the check service as a foreground service.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;

public class StopAppLockInMainForgeGroundActivity extends UnlockAppCheckOnResume2Activity {

    @Override
    public void onPasswordConfirmed(String pass) {
        mDataManager.setAppLockEnable(false);
        this.finishAffinity();
        Intent intent = new Intent(getApplicationContext(), AppCheckServicesLock.class);
        ContextCompat.startForegroundService(getApplicationContext(), intent);
    }
}
