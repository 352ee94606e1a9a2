/*
 * Launching the lock screen after setup, with overlay permission granted, starts
 * AppCheckServicesLock and schedules a repeating alarm. The test fires the alarm's PendingIntent
 * itself. While app lock is enabled, each firing starts the service again; after
 * setAppLockEnable(false), a firing starts nothing.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StartupMyActivityLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The launcher starts the lock service and the 15-minute alarm that starts it again while app
 * lock is on.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAlarmReceiverTest {

    @Test
    public void theLauncherStartsTheServiceAndAnAlarmThatRestartsItWhileAppLockIsOn() throws Exception {
        TestState.setupFinished();
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        // By the end of setup(), which runs create, start and resume, both the service start and
        // the alarm are expected.
        Robolectric.buildActivity(StartupMyActivityLock.class).setup();
        assertStarted(AppCheckServicesLock.class, shadowOf(app).getNextStartedService());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 900000 ms is 15 × 60 × 1000, the 15 minutes between restarts.
        assertEquals(900000, alarm.getIntervalMs());
        // Fires the alarm's operation now instead of waiting out the interval; idling the looper
        // then lets its receiver run.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertStarted(AppCheckServicesLock.class, shadowOf(app).getNextStartedService());

        MyDataManager.getInstance(app).setAppLockEnable(false);
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        // The previous getNextStartedService emptied the queue, so null means this firing started
        // nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
