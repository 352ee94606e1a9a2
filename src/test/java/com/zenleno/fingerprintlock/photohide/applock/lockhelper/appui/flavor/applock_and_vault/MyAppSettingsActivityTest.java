package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The flavor settings (declared, started by nothing: D3). */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingsActivityTest {

    private MyAppSettingsActivity act;

    private void click(int id) {
        act.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private int newInstallReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper w : shadowOf(act.getApplication()).getRegisteredReceivers()) {
            count += w.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void settingsAreSavedAndTheirScreensOpen() throws Exception {
        MyDataManager.instance = null;
        java.lang.reflect.Field receiver = AppLockUtils.class.getDeclaredField("sNewAppReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        TestState.setupFinished();
        PreferencesThemeHelperLock.getInstance(TestState.setupFinished()).saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        act = Robolectric.buildActivity(MyAppSettingsActivity.class).setup().get();

        click(R.id.item_enable_applock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(act.getDataManager().isAppLockEnabled());
        click(R.id.item_enable_applock);
        assertTrue(act.getDataManager().isAppLockEnabled());
        click(R.id.item_ask_locking_new_app);
        assertFalse(act.getDataManager().isAskLockingNewApp());
        int receivers = newInstallReceivers();
        click(R.id.item_ask_locking_new_app);
        assertEquals(receivers + 1, newInstallReceivers());
        click(R.id.item_visible_pattern);
        assertFalse(MyThemeModules.getInstance().isPatternVisibleOnDrawing(act));

        click(R.id.item_auto_lock_time_out);
        assertTrue(act.getSupportFragmentManager().findFragmentByTag("AutoLockTimeOutChooserDialogFragment")
                instanceof AutoLockTimeOutChooserDialogFragmentApp);
        click(R.id.item_intruder_manager);
        assertEquals(MyInavderManagerActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(R.id.item_change_pass);
        ShadowActivity.IntentForResult toStore = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ThemeLockStoreActivity.class.getName(), toStore.intent.getComponent().getClassName());
        shadowOf(act).receiveResult(toStore.intent, Activity.RESULT_OK, null);
        assertEquals(AppCheckServicesLock.class.getName(),
                shadowOf(act.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
