package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andrognito.patternlockview.PatternLockView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model.InstalledAppsHelperLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.custom.UnlockAppViewApp;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;
import io.paperdb.Paper;

/**
 * The drawer's rows, clicked inside the home screen that hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppNavigationViewTest {

    private Application app;
    private MainActivityHomeLock act;
    private MyAppNavigationView nav;
    private ActivityController<MainActivityHomeLock> controller;

    @Before
    public void start() throws Exception {
        MyDataManager.instance = null;
        MyPolicyManager.instance = null;
        java.lang.reflect.Field receiver = AppLockUtils.class.getDeclaredField("sNewAppReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        app = RuntimeEnvironment.getApplication();
        TestState.setupFinished();
        controller = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        act = controller.get();
        nav = act.mMyNavigationView;
        settle();
    }

    /** Ends the screen, so it leaves the event bus to the next test's screen. */
    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void click(int id) {
        nav.findViewById(id).performClick();
        settle();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static androidx.appcompat.app.AlertDialog alert() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Intent nextAppStart() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void appLockTurnsOffAfterConfirmingAndOnAgain() {
        click(R.id.item_enable_applock);
        alert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(act.getDataManager().isAppLockEnabled());
        assertEquals(AppCheckServicesLock.ACTION_STOP_FOREGROUND_SERVICE, shadowOf(app).getNextStartedService().getAction());

        click(R.id.item_enable_applock);
        assertTrue(act.getDataManager().isAppLockEnabled());
        assertTrue(nav.itemEnableApplock.isChecked());
        assertEquals(AppCheckServicesLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void askToLockNewAppsOffThenOnLocksANewInstall() {
        click(R.id.item_ask_locking_new_app);
        assertFalse(act.getDataManager().isAskLockingNewApp());
        click(R.id.item_ask_locking_new_app);
        assertTrue(act.getDataManager().isAskLockingNewApp());

        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.newapp";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ShadowSettings.setCanDrawOverlays(true);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp")));
        settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(act.getDataManager().getAppsLocked().contains("com.example.newapp"));
    }

    @Test
    public void relockTimeoutIsSavedWhereTheScreensReadIt() {
        click(R.id.item_auto_lock_time_out);
        View dialog = shown(com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp.class).getView();
        dialog.findViewById(R.id.rb_2).performClick();
        assertEquals(30000, (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0));

        // Used 10 s ago: within 30 s the app stays unlocked; with 5 s it locks.
        Paper.book().write("KEY_LAST_TIME_USED_APP", System.currentTimeMillis() - 10000);
        act.isAppLocked = true;
        assertFalse(act.isAppLocked());
        click(R.id.item_auto_lock_time_out);
        shown(com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp.class).getView().findViewById(R.id.rb_1).performClick();
        assertTrue(act.isAppLocked());
        // Screen off: unlocked until the lock service clears the flag the choice sets.
        click(R.id.item_auto_lock_time_out);
        shown(com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp.class).getView().findViewById(R.id.rb_screen_off).performClick();
        assertFalse(act.isAppLocked());
        assertTrue(Paper.book().read("KEY_IS_ALL_APP_UNLOCKED", false));
    }

    @Test
    public void intruderSelfieOnAsksTheCountAndShowsTheIntruderList() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.item_intruder_selfie);
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false));
        assertEquals(View.VISIBLE, nav.itemIntruderManager.getVisibility());
        shown(com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AppIntruderCountChooserDialogFragment.class)
                .getView().findViewById(R.id.rb_4).performClick();
        assertEquals(5, PreferencesThemeHelperLock.getInstance(app).getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3));

        click(R.id.item_intruder_manager);
        assertEquals(MyInavderManagerActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(R.id.item_intruder_selfie);
        assertEquals(View.GONE, nav.itemIntruderManager.getVisibility());
    }

    @Test
    public void fingerprintNeedsAnEnrolledFinger() {
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        nav.onActivityResume();
        click(R.id.item_use_finger_print);
        alert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(MyThemeModules.getInstance().isEnableUseFingerPrint(app));

        fingerprints.setDefaultFingerprints(1);
        click(R.id.item_use_finger_print);
        assertTrue(MyThemeModules.getInstance().isEnableUseFingerPrint(app));
        assertTrue(nav.itemUseFingerPrint.isChecked());
    }

    @Test
    public void visiblePatternOffHidesThePatternOnTheLockView() {
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 0);
        nav.onActivityResume();
        assertEquals(View.VISIBLE, nav.itemVisiblePattern.getVisibility());
        assertTrue(linesDrawnOnALockView() > 0);
        click(R.id.item_visible_pattern);
        assertFalse(MyThemeModules.getInstance().isPatternVisibleOnDrawing(app));
        assertEquals(0, linesDrawnOnALockView());
    }

    /** Draws from the top-left dot to the next one on a new lock view, and counts the lines drawn. */
    private int linesDrawnOnALockView() {
        PatternLockView view = new UnlockAppViewApp(act).mPatternView;
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 50, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getLinePaintHistoryCount();
    }

    @Test
    public void hideIconThroughTheGuideAndShowItAgain() {
        act.getDataManager().addLocked("com.whatsapp");
        ComponentName launcher = new ComponentName(app, "com.zenleno.fingerprintlock.photohide.applock.lockhelper.Launcher");
        click(R.id.item_hide_myself);
        View guide = shown(com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock.class).getView();
        guide.findViewById(R.id.tv_ok).performClick();
        settle();
        guide.findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));

        click(R.id.item_hide_myself);
        assertFalse(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void preventUninstallLocksSettingsAndAsksForDeviceAdmin() {
        ShadowAppOpsManager appOps = Shadow.extract(app.getSystemService(AppOpsManager.class));
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        click(R.id.item_prevent_uninstall);
        alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
        assertFalse(AppLockUtils.isSettingsAppLocked());

        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        click(R.id.item_prevent_uninstall);
        alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(AppLockUtils.isSettingsAppLocked());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", false));
        assertTrue(nav.itemPreventUninstall.isChecked());

        // Unlocking Settings from the list drops the device admin too.
        AppEntity settings = new AppEntity();
        settings.packageName = "com.android.settings";
        new InstalledAppsHelperLock(app, null).handleLockApp(settings);
        settle();
        assertFalse(app.getSystemService(DevicePolicyManager.class).isAdminActive(admin));
        assertFalse(nav.itemPreventUninstall.isChecked());
    }

    @Test
    public void lockOnIncomingCallNeedsThePhonePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(R.id.item_lock_incomming_call);
        assertTrue(act.getDataManager().isLockIncommingCall());
        click(R.id.item_lock_incomming_call);
        assertFalse(act.getDataManager().isLockIncommingCall());
    }

    @Test
    public void showSystemAppsIsSaved() {
        click(R.id.item_show_system_apps);
        assertTrue(act.getDataManager().mPrefs.prefs.getBoolean("KEY_SHOW_SYSTEM_APP", false));
    }

    @Test
    public void securityMailIsChangedThroughItsDialog() {
        nav.changeSecurityMail();
        settle();
        View dialog = shown(com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyChangeAppSecurityMailDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.edt_dialog_content)).setText("owner@example.com");
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertEquals("owner@example.com", MyThemeModules.getInstance().getRestoreEmail(app));
    }

    @Test
    public void changePasswordOpensTheThemeStoreAndRestartsTheLockService() {
        click(R.id.item_change_pass);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ThemeLockStoreActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(173, request.requestCode);
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(AppCheckServicesLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheStoreLinks() {
        click(R.id.item_share);
        Intent share = nextAppStart().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        click(R.id.item_rate);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), nextAppStart().getDataString());
        click(R.id.item_more_app);
        assertEquals("https://play.google.com/store/apps/developer?id=SecurityApp", nextAppStart().getDataString());
    }
}
