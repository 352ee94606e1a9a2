package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class AppLockSwitchTest {

    @Test
    public void switchingAppLockOffInTheDrawerStopsTheLockService() {
        MyDataManager.instance = null;
        TestState.setupFinished();
        Application app = RuntimeEnvironment.getApplication();
        AppCheckServicesLock service = Robolectric.buildService(AppCheckServicesLock.class).create().startCommand(0, 1).get();
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();

        home.findViewById(R.id.item_enable_applock).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(MyDataManager.getInstance(app).isAppLockEnabled());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(AppCheckServicesLock.class.getName(), stop.getComponent().getClassName());
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
