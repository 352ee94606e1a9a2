/*
 * This test walks the setup wizard and shows how its page count follows the fingerprint state.
 * With sensor hardware and one enrolled finger, the wizard has 2 pages and fingerprint use is
 * switched on at once. With no finger, it has 3 pages, and the last one offers to enable
 * fingerprint. The AppOps usage mode and the fingerprint shadow are changed between steps to act
 * as the user coming back from the system settings. start() runs 6 s of main-looper time, so
 * delayed setup work has run before pages are counted.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import com.zenleno.lock.themes.MyThemeModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class AppsSetupActivityAppTest {

    @Test
    public void onlyASensorWithNoFingerGetsTheFingerprintPageAndSetupEndsOnceAFingerIsEnrolled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted up front, so between runs only usage access and
        // fingerprint enrolment change.
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // MODE_IGNORED means usage access is not granted.
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One enrolled finger yields the two-page wizard checked next.
        sensor.setDefaultFingerprints(1);
        assertEquals(2, start().get().mPagerAdapter.getCount());
        assertTrue(MyThemeModules.getInstance().isEnableUseFingerPrint(app));

        sensor.setDefaultFingerprints(0);
        ActivityController<AppsSetupActivityApp> controller = start();
        AppsSetupActivityApp setup = controller.get();
        assertEquals(3, setup.mPagerAdapter.getCount());
        View root = setup.getWindow().getDecorView();
        // This switches the password page from pattern to passcode; the same four digits entered
        // twice confirm it.
        root.findViewById(R.id.layout_change_pass_type).performClick();
        TestState.typePasscode(root, "1234");
        TestState.typePasscode(root, "1234");

        // Usage access page: the button opens the settings; Submit goes on without the grant.
        root.findViewById(R.id.btn_turn_on_use_access).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());
        // Idling lets the page change after the return from settings finish before Submit is
        // pressed.
        ShadowLooper.idleMainLooper();
        root.findViewById(R.id.layout_submit).performClick();
        // Submit moves on to page 2, the fingerprint page, even without usage access, and setup is
        // not finished yet.
        assertEquals(2, setup.mViewPager.getCurrentItem());
        assertFalse(AppUtils.isSetupFinished());

        // Fingerprint page: Enable opens the security settings; back with a finger, setup ends.
        ShadowLooper.idleMainLooper();
        root.findViewById(R.id.btn_enable).performClick();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        sensor.setDefaultFingerprints(1);
        // Pausing and resuming acts as the return from settings; on resume the screen checks the
        // grant and the enrolled finger again. That marks the button as enabled, finishes setup
        // and starts the main screen.
        controller.pause().resume();
        assertEquals(app.getString(R.string.enabled), ((TextView) root.findViewById(R.id.btnturnontext)).getText().toString());
        assertTrue(AppUtils.isSetupFinished());
        assertTrue(MyThemeModules.getInstance().isEnableUseFingerPrint(app));
        assertStarted(MainActivityHomeLock.class, shadowOf(setup).getNextStartedActivity());
    }

    private static ActivityController<AppsSetupActivityApp> start() {
        ActivityController<AppsSetupActivityApp> controller = Robolectric.buildActivity(AppsSetupActivityApp.class).setup();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return controller;
    }
}
