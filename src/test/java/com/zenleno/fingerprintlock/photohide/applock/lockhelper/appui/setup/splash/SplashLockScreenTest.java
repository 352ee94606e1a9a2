/*
 * The splash screen opens the setup wizard after one second and finishes: 900 ms of idle time
 * starts nothing, and 100 ms more starts the wizard.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.splash;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashLockScreenTest {

    @Test
    public void theSplashOpensTheSetupWizardAfterOneSecond() {
        SplashLockScreen splash = Robolectric.buildActivity(SplashLockScreen.class).setup().get();
        // 900 ms stays just under the delay, so nothing may start yet.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // This brings the total to 1000 ms, which reaches the delay.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertStarted(AppsSetupActivityApp.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
