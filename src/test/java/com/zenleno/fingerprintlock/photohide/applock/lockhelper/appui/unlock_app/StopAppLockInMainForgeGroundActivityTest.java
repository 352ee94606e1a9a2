/*
 * Checks that the screen behind the lock service's foreground notification turns app lock off. The
 * service is started, and the notification's content intent is unpacked into the activity's launch
 * intent. Typing the passcode there clears the app-lock setting and finishes the screen. It also
 * queues a service start that, handed back to the service, makes the service stop itself.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class StopAppLockInMainForgeGroundActivityTest {

    @Test
    public void thePasswordFromTheServiceNotificationTurnsAppLockOff() {
        TestState.setupFinished();
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) passes flags 0 and start id 1; the later command uses start id 2.
        AppCheckServicesLock service = Robolectric.buildService(AppCheckServicesLock.class).create().startCommand(0, 1).get();

        // The saved intent inside the notification's PendingIntent is the one that tapping the
        // notification would launch.
        StopAppLockInMainForgeGroundActivity screen = Robolectric.buildActivity(StopAppLockInMainForgeGroundActivity.class,
                shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent()).setup().get();
        TestState.typePasscode(screen.findViewById(R.id.view_unlock_app), "1234");

        assertFalse(MyDataManager.getInstance(app).isAppLockEnabled());
        assertTrue(screen.isFinishing());
        // Robolectric only records started services, so the queued intent is passed to
        // onStartCommand directly.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
