package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyChangeAppSecurityMailDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.lock.themes.MyThemeModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The older settings screen (declared, started by nothing: D3). */
@RunWith(RobolectricTestRunner.class)
public class SettingsmActivityTest {

    private SettingsmActivity act;

    @Before
    public void start() {
        MyDataManager.instance = null;
        TestState.setupFinished();
        act = Robolectric.buildActivity(SettingsmActivity.class).setup().get();
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        settle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void hiddenIconNeedsASecondaryPasswordSetToHideAndConfirmedToShow() {
        ComponentName launcher = new ComponentName(act, "com.zenleno.fingerprintlock.photohide.applock.lockhelper.Launcher");
        act.getDataManager().addLocked("com.whatsapp");
        click(R.id.btn_hide_applock);
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult toStore = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ThemeLockStoreActivity.class.getName(), toStore.intent.getComponent().getClassName());
        assertTrue(toStore.intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"));
        MyThemeModules.getInstance().save2ndPassword(act, "9,9,9,9");
        shadowOf(act).receiveResult(toStore.intent, Activity.RESULT_OK, null);
        assertTrue(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, act.getPackageManager().getComponentEnabledSetting(launcher));

        click(R.id.btn_hide_applock);
        ShadowActivity.IntentForResult toConfirm = shadowOf(act).getNextStartedActivityForResult();
        ConfirmAllLock2ndPassActivity confirm = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class,
                toConfirm.intent).setup().get();
        TestState.typePasscode(confirm.getWindow().getDecorView(), "9999");
        settle();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        shadowOf(act).receiveResult(toConfirm.intent, Activity.RESULT_OK, null);
        assertFalse(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, act.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void switchesAndSecurityMailAreSaved() {
        click(R.id.btn_enable_app_lock);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(act.getDataManager().isAppLockEnabled());
        click(R.id.btn_enable_app_lock);
        assertTrue(act.getDataManager().isAppLockEnabled());

        click(R.id.btn_visible_pattern);
        assertFalse(MyThemeModules.getInstance().isPatternVisibleOnDrawing(act));

        click(R.id.btn_change_security_mail);
        View dialog = act.getSupportFragmentManager().findFragmentByTag("ChangeSecurityMailDialog").getView();
        ((EditText) dialog.findViewById(R.id.edt_dialog_content)).setText("not a mail");
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertEquals("", MyThemeModules.getInstance().getRestoreEmail(act));
        ((EditText) dialog.findViewById(R.id.edt_dialog_content)).setText("owner@example.com");
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertEquals("owner@example.com", MyThemeModules.getInstance().getRestoreEmail(act));
        assertEquals("owner@example.com", ((TextView) act.findViewById(R.id.tv_current_secu_mail)).getText().toString());

        click(R.id.btn_change_password);
        assertEquals(ThemeLockStoreActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
