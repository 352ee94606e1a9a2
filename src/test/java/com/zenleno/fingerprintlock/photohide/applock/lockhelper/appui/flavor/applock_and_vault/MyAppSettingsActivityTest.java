package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The flavor settings (declared, started by nothing: D3). */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingsActivityTest {

    private MyAppSettingsActivity act;

    private void click(int id) {
        act.findViewById(id).performClick();
        settle();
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
        Field receiver = AppLockUtils.class.getDeclaredField("sNewAppReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        PreferencesThemeHelperLock.getInstance(TestState.setupFinished()).saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        act = Robolectric.buildActivity(MyAppSettingsActivity.class).setup().get();

        click(R.id.item_ask_locking_new_app);
        assertFalse(act.getDataManager().isAskLockingNewApp());
        int receivers = newInstallReceivers();
        click(R.id.item_ask_locking_new_app);
        assertEquals(receivers + 1, newInstallReceivers());

        click(R.id.item_intruder_manager);
        assertEquals(MyInavderManagerActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(R.id.item_change_pass);
        IntentForResult toStore = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(toStore.intent, Activity.RESULT_OK, null);
        assertEquals(AppCheckServicesLock.class.getName(),
                shadowOf(act.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
