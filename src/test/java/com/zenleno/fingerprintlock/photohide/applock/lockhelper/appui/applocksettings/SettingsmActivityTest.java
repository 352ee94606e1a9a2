/*
 * Drives the settings screen's hide-icon and store-link buttons after a finished setup. Hiding the
 * launcher icon goes through a confirm dialog and then a secondary-password screen started for a
 * result. Showing it again goes through a confirm screen that checks that password. The launcher
 * component's enabled state is read back from the package manager after each result.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.press;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.zenleno.lock.themes.MyThemeModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The older settings screen (declared, started by nothing). */
@RunWith(RobolectricTestRunner.class)
public class SettingsmActivityTest {

    /**
     * Built fresh for each test by start().
     */
    private SettingsmActivity act;

    @Before
    public void start() {
        TestState.setupFinished();
        act = Robolectric.buildActivity(SettingsmActivity.class).setup().get();
    }

    private void click(int id) {
        TestState.click(act.findViewById(id));
    }

    private int launcherState() {
        // Reports the launcher component as one of PackageManager's COMPONENT_ENABLED_STATE
        // values.
        return act.getPackageManager().getComponentEnabledSetting(
                new ComponentName(act, "com.zenleno.fingerprintlock.photohide.applock.lockhelper.Launcher"));
    }

    @Test
    public void iconIsHiddenAfterASecondaryPasswordIsSetAndShownWhenItIsConfirmed() {
        // The hide steps run with one app in the locked list.
        act.getDataManager().addLocked("com.whatsapp");
        click(R.id.btn_hide_applock);
        press(DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button starts the secondary-password setup for a result, marked by
        // its extra.
        IntentForResult toStore = shadowOf(act).getNextStartedActivityForResult();
        assertTrue(toStore.intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"));
        // The password that setup saves is written directly, in the same comma-separated form as
        // PASSCODE, before the OK result is delivered.
        MyThemeModules.getInstance().save2ndPassword(act, "9,9,9,9");
        shadowOf(act).receiveResult(toStore.intent, Activity.RESULT_OK, null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState());

        // With the icon hidden, the same button starts the confirm screen for a result instead of
        // showing the dialog.
        click(R.id.btn_hide_applock);
        IntentForResult toConfirm = shadowOf(act).getNextStartedActivityForResult();
        ConfirmAllLock2ndPassActivity confirm = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class,
                toConfirm.intent).setup().get();
        // Typing 9999 matches the saved "9,9,9,9", so the confirm screen sets OK and finishes.
        TestState.typePasscode(confirm.getWindow().getDecorView(), "9999");
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
        shadowOf(act).receiveResult(toConfirm.intent, Activity.RESULT_OK, null);
        // Read with a default of true, so a flag that was removed instead of set to false also
        // fails.
        assertFalse(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launcherState());
    }

    @Test
    public void moreAppsAndRateWithNoAppForTheLinkKeepTheScreen() {
        // With checkActivities on, starting an activity that nothing resolves throws, as on a
        // device; both buttons must handle that and leave the screen open.
        shadowOf(act.getApplication()).checkActivities(true);
        click(R.id.btn_more_apps);
        click(R.id.btn_rate_app);
        assertFalse(act.isFinishing());
    }
}
