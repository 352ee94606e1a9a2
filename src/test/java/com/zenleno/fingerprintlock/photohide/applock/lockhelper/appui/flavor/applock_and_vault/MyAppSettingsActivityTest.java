/*
 * Checks the flavor settings screen. Each item's action is checked through Robolectric's records.
 * Turning "ask to lock new apps" off and back on is checked against the data manager and against
 * the number of receivers registered for package installs. The intruder item starts its manager
 * screen. A successful result from the change-password screen starts the lock service.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The flavor settings (declared, started by nothing). */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingsActivityTest {

    /**
     * This is set by each test before click() or newInstallReceivers() is used; both read it.
     */
    private MyAppSettingsActivity act;

    private void click(int id) {
        TestState.click(act.findViewById(id));
    }

    /**
     * Counts the application's registered receivers whose filter includes ACTION_PACKAGE_ADDED.
     * The test compares counts before and after a toggle, so receivers that already exist do not
     * matter.
     */
    private int newInstallReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper w : shadowOf(act.getApplication()).getRegisteredReceivers()) {
            count += w.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void settingsAreSavedAndTheirScreensOpen() {
        // The selfie option is saved before the screen is built, so the screen reads it when it is
        // created.
        PreferencesThemeHelperLock.getInstance(TestState.setupFinished()).saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        act = Robolectric.buildActivity(MyAppSettingsActivity.class).setup().get();

        // The option starts on, so this first click turns it off.
        click(R.id.item_ask_locking_new_app);
        assertFalse(act.getDataManager().isAskLockingNewApp());
        // The receiver count is taken while the option is off, so the next click must register
        // exactly one more receiver.
        int receivers = newInstallReceivers();
        click(R.id.item_ask_locking_new_app);
        assertEquals(receivers + 1, newInstallReceivers());

        click(R.id.item_intruder_manager);
        assertStarted(MyInavderManagerActivity.class, shadowOf(act).getNextStartedActivity());
        click(R.id.item_change_pass);
        // The change-password item is started for a result; nothing further happens until that
        // result arrives.
        IntentForResult toStore = shadowOf(act).getNextStartedActivityForResult();
        // Only an OK result is delivered, with no data, and that alone must start the lock
        // service.
        shadowOf(act).receiveResult(toStore.intent, Activity.RESULT_OK, null);
        assertStarted(AppCheckServicesLock.class, shadowOf(act.getApplication()).getNextStartedService());
    }
}
