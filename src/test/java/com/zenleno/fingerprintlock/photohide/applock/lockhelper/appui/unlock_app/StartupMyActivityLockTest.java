/*
 * Drives the lock screen opened after setup with an "action" extra. Without overlay permission, it
 * sends the user to the system overlay permission screen and starts no lock service. Once the
 * grant is in place, a pause and resume starts AppCheckServicesLock. A wrong passcode vibrates for
 * 100 ms and animates the locked icon, and the forgot-password link opens
 * MyDataForgotPassActivity. The right passcode starts the next screen with the same action extra
 * and finishes the lock screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.MyDataForgotPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class StartupMyActivityLockTest {

    @Test
    public void theLockScreenWaitsForTheOverlayGrantShakesOnAWrongPasscodeAndForwardsTheNavigationAction() {
        Application app = (Application) TestState.setupFinished();
        Intent launch = new Intent(app, StartupMyActivityLock.class).putExtra("action", "OPEN_NAVIGATION_SCREEN");
        // The controller is kept so that the activity can be paused and resumed after the
        // permission changes.
        ActivityController<StartupMyActivityLock> controller = Robolectric.buildActivity(StartupMyActivityLock.class, launch).setup();
        StartupMyActivityLock lock = controller.get();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(lock).getNextStartedActivity().getAction());
        // Without the grant, no service start is queued at all.
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // The test expects the grant to be checked again on resume, so the service start appears
        // only after this cycle.
        controller.pause().resume();
        assertStarted(AppCheckServicesLock.class, shadowOf(app).getNextStartedService());

        TestState.typePasscode(lock.mUnlockAppView, "4321");
        // The Vibrator shadow records the length of the last vibration; a wrong passcode is
        // expected to give 100 ms.
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertNotNull(lock.mUnlockAppView.getIconAppLocked().getAnimation());
        lock.findViewById(R.id.tv_unlock_forgot_password).performClick();
        assertStarted(MyDataForgotPassActivity.class, shadowOf(lock).getNextStartedActivity());

        // Runs the main-looper work left from the wrong entry before the next passcode is typed.
        ShadowLooper.idleMainLooper();
        TestState.typePasscode(lock.mUnlockAppView, "1234");
        Intent main = shadowOf(lock).getNextStartedActivity();
        assertEquals("OPEN_NAVIGATION_SCREEN", main.getStringExtra("action"));
        // The mask is 0 only when the FLAG_ACTIVITY_CLEAR_TASK bit is unset in the forwarded
        // intent.
        assertEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(lock.isFinishing());
    }
}
