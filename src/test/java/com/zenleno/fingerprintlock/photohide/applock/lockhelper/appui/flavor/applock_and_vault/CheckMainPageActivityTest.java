/*
 * Checks the flavor home screen. When it is opened with the "OPEN_NAVIGATION_SCREEN" action, it
 * starts the settings screen by itself. Its two buttons start the app list and the settings. Back
 * does not close it at once: it first shows a dialog, and the screen finishes only after that
 * dialog is dismissed.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The flavor home (declared, started by nothing). */
@RunWith(RobolectricTestRunner.class)
public class CheckMainPageActivityTest {

    @Test
    public void buttonsOpenTheAppListAndSettingsAndBackLeavesAfterTheRatePrompt() {
        TestState.setupFinished();
        CheckMainPageActivity act = Robolectric.buildActivity(CheckMainPageActivity.class,
                new Intent().putExtra("action", "OPEN_NAVIGATION_SCREEN")).setup().get();
        // The startup action is handled after setup, so queued work must run before the started
        // settings screen can be seen.
        TestState.settle();
        assertStarted(MyAppSettingsActivity.class, shadowOf(act).getNextStartedActivity());

        TestState.click(act.findViewById(R.id.btn_applications));
        assertStarted(LockAndGalleryActivity.class, shadowOf(act).getNextStartedActivity());
        TestState.click(act.findViewById(R.id.btn_change_security_mail));
        assertStarted(MyAppSettingsActivity.class, shadowOf(act).getNextStartedActivity());

        act.onBackPressed();
        // The first back press only shows the dialog; the activity must still be alive.
        assertFalse(act.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // Finishing happens on dismissal, so the looper must run before the check.
        TestState.settle();
        assertTrue(act.isFinishing());
    }
}
