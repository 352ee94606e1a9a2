/*
 * Covers the lock service end to end. Each test starts from a finished setup with overlay
 * permission granted and com.x marked as locked. Usage events are fed to the shadow
 * UsageStatsManager, the looper is advanced, and the LockViewService that the service asked to
 * start is then built by hand. The tests check that the locked app raises the lock view and that a
 * correct passcode or the fingerprint stops it and records the unlock. They also check how the
 * auto-lock time-out and the screen-off setting decide when to ask again, and which packages are
 * let through.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;
import io.paperdb.Paper;

/**
 * The lock service watches usage events and covers a locked app with the lock view until the
 * right password is given. The service package is instrumented so that its clock is the one the
 * main looper advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenleno.fingerprintlock.photohide.applock.lockhelper.service")
public class AppCheckServicesLockTest {

    /**
     * Any package name works, as long as it matches the one added as locked in startService.
     */
    private static final String LOCKED = "com.x";
    /**
     * Never added as locked, so bringing it to the front raises nothing; it serves as leaving the
     * locked app.
     */
    private static final String OTHER = "com.launcher";

    private Application app;
    private AppCheckServicesLock service;

    @Before
    public void startService() {
        TestState.setupFinished();
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        MyDataManager.getInstance(app).addLocked(LOCKED);
        // Started last, once the finished setup, the overlay grant and the locked package are all
        // in place.
        service = Robolectric.buildService(AppCheckServicesLock.class).create().startCommand(0, 1).get();
    }

    /** The app comes to the front; returns the lock view the service raised over it, or null. */
    private LockViewService toFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Stamped with ShadowSystem's time, the same clock the instrumented service package reads,
        // so the service sees the event as current.
        shadowOf(usage).addEvent(packageName, ShadowSystem.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // 250 ms of looper time lets the service's scheduled work see the event before the
        // started-service queue is read.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // getNextStartedService also removes the intent from the queue, so each toFront call sees
        // only the start it caused.
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not start the service itself, so it is built from the queued intent to
        // reach its lock view.
        return started == null ? null
                : Robolectric.buildService(LockViewService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void locksTheLockedAppUntilTheRightPasscode() {
        // The first call also checks that a package never locked raises nothing.
        assertNull(toFront(OTHER));
        LockViewService lock = toFront(LOCKED);
        assertNotNull(lock);
        assertEquals(LOCKED, lock.mPackageName);
        View root = lock.mLockView;
        assertNotNull(root.findViewById(R.id.view_unlock_app));

        // A wrong passcode leaves the lock view service running.
        TestState.typePasscode(root, "9999");
        assertFalse(shadowOf(lock).isStoppedBySelf());
        TestState.typePasscode(root, "1234");
        assertTrue(shadowOf(lock).isStoppedBySelf());
        // The unlock is stored in Paper under this key, as a map from package name to a Long.
        HashMap<String, Long> unlocked = Paper.book().read(AppCheckServicesLock.KEY_HASHMAP_LAST_TIME_UNLOCKED_APP);
        assertTrue(unlocked.containsKey(LOCKED));
    }

    @Test
    public void asksAgainOnlyAfterTheTimeOut() {
        // A bare FragmentActivity hosts the time-out chooser, so the setting is changed through
        // its real dialog.
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutoLockTimeOutChooserDialogFragmentApp chooser = new AutoLockTimeOutChooserDialogFragmentApp();
        chooser.show(settings.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        // The checks below place this option between about 20.5 and 52 seconds of looper time
        // after the unlock: the return at 20 seconds is let through, and the return after 31 more
        // is locked.
        chooser.getDialog().findViewById(R.id.rb_2).performClick();
        // Unlocks once, so that the time-out rather than the first lock decides the later returns.
        TestState.typePasscode(toFront(LOCKED).mLockView, "1234");
        assertNull(toFront(OTHER));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(toFront(LOCKED));
        assertNull(toFront(OTHER));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertNotNull(toFront(LOCKED));
    }

    @Test
    public void timeOutZeroAsksOnEveryReturnAndScreenOffOnlyAfterTheScreenWentOff() {
        TestState.typePasscode(toFront(LOCKED).mLockView, "1234");
        // The return right after another app raises the lock view again; a null here would fail
        // the next line.
        toFront(OTHER);
        TestState.typePasscode(toFront(LOCKED).mLockView, "1234");

        // Writes -1 directly under the key the service reads, whose trailing space is part of the
        // key. With this value, the test expects no lock on return, even after two minutes, until
        // the screen has gone off.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", -1);
        toFront(OTHER);
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertNull(toFront(LOCKED));
        // Screen off followed by screen on is what lets the next return lock again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNotNull(toFront(LOCKED));
    }

    @Test
    public void letsItsOwnScreensAndTheDeviceAdminRequestThrough() {
        // Marks the settings package as locked, so the device-admin exception below has something
        // to let through.
        MyDataManager.getInstance(app).addLocked(AppCheckServicesLock.SETTINGS_PACKAGE);
        // This app's own screens lock themselves and do not count as leaving the app in front
        TestState.typePasscode(toFront(LOCKED).mLockView, "1234");
        // Returning to com.x right after this app's own screen raises nothing, so the visit did
        // not end the unlock.
        assertNull(toFront(app.getPackageName()));
        assertNull(toFront(LOCKED));

        // While this flag is set, settings passes without a lock view; after another app comes
        // forward, settings is locked again.
        AppCheckServicesLock.setIsDeviceAdminScreenShowing(app, true);
        assertNull(toFront(AppCheckServicesLock.SETTINGS_PACKAGE));
        toFront(OTHER);
        assertNotNull(toFront(AppCheckServicesLock.SETTINGS_PACKAGE));
    }

    @Test
    public void theFingerprintUnlocksToo() {
        // Set up before the lock view comes up, so that view's scan runs against this shadow
        // sensor.
        ShadowFingerprintManager sensor = TestState.fingerprintReady();
        LockViewService lock = toFront(LOCKED);
        sensor.authenticationSucceeds();
        // Lets the success reach the lock view through the main looper before the stop is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(lock).isStoppedBySelf());
    }
}
