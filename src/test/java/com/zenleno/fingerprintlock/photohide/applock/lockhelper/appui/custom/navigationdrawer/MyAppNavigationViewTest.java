/*
 * Clicks the rows of the home screen's navigation drawer and checks what each leaves behind. That
 * includes settings in the data manager, the Paper book or theme preferences, started activities
 * and services, dialogs, and system state such as the launcher component, usage access and device
 * admin. Each test starts from a finished setup and a home screen that start() builds and settles.
 * Helpers click a drawer row and settle, find the view of a shown dialog fragment, and read the
 * service started last.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.press;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.settle;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andrognito.patternlockview.PatternLockView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyChangeAppSecurityMailDialog;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;

import batterystatus.fingerprintlock.photohide.applock.R;
import io.paperdb.Paper;

/** The drawer's rows, clicked in the home screen that hosts the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MyAppNavigationViewTest {

    /**
     * The Robolectric application, from which the system-service shadows and the started intents
     * are read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivityHomeLock act;
    private MyAppNavigationView nav;

    @Before
    public void start() {
        TestState.setupFinished();
        act = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        nav = act.mMyNavigationView;
        // Runs the work the home screen posts during setup, so the drawer is steady before the
        // first click.
        settle();
    }

    private void click(int id) {
        TestState.click(nav.findViewById(id));
    }

    /**
     * Returns the view of the first fragment of that type in the activity's fragment manager; if
     * none is found it fails with the type's simple name.
     */
    private View shown(Class<? extends Fragment> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private String startedService() {
        // Takes the next started service off the application's queue, so each call uses up one
        // start.
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void appLockOnStartsTheLockServiceAndOffStopsIt() {
        // A running lock service is built first, so the stop intent can later be handed to it.
        AppCheckServicesLock service = Robolectric.buildService(AppCheckServicesLock.class).create().startCommand(0, 1).get();
        act.getDataManager().setAppLockEnable(false);
        // Called after the change so the drawer sees the lock as off before the click.
        nav.onActivityResume();
        click(R.id.item_enable_applock);
        assertTrue(act.getDataManager().isAppLockEnabled());
        assertEquals(AppCheckServicesLock.class.getName(), startedService());

        click(R.id.item_enable_applock);
        // Turning the lock off shows a dialog first, and its negative button is the one that goes
        // ahead.
        press(BUTTON_NEGATIVE);
        assertFalse(MyDataManager.getInstance(app).isAppLockEnabled());
        Intent stop = assertStarted(AppCheckServicesLock.class, shadowOf(app).getNextStartedService());
        // Handing the stop intent to the service makes it stop itself.
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void askToLockNewAppsOffThenOnAsksForANewInstall() {
        // The option starts on: the first click turns it off and the second turns it back on.
        click(R.id.item_ask_locking_new_app);
        assertFalse(act.getDataManager().isAskLockingNewApp());
        click(R.id.item_ask_locking_new_app);
        assertTrue(act.getDataManager().isAskLockingNewApp());

        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.newapp";
        shadowOf(app.getPackageManager()).installPackage(pi);
        ShadowSettings.setCanDrawOverlays(true);
        // With overlays allowed, the PACKAGE_ADDED broadcast for the installed package shows a
        // dialog after settling, and its positive button adds the package to the locked list.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp")));
        settle();
        press(BUTTON_POSITIVE);
        assertTrue(act.getDataManager().getAppsLocked().contains("com.example.newapp"));
    }

    @Test
    public void relockTimeoutIsSavedWhereTheScreensReadIt() {
        click(R.id.item_auto_lock_time_out);
        shown(AutoLockTimeOutChooserDialogFragmentApp.class).findViewById(R.id.rb_2).performClick();
        // The Paper key has a trailing space; reading it without the space would get the default
        // 0, not the 30000 ms that rb_2 stores.
        assertEquals(30000, (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0));
        // Last used 10 s ago: unlocked within 30 s, locked after 5 s.
        Paper.book().write("KEY_LAST_TIME_USED_APP", System.currentTimeMillis() - 10000);
        // The field is set to true, yet isAppLocked() returns false while the 10 s since last use
        // is within the 30 s time-out.
        act.isAppLocked = true;
        assertFalse(act.isAppLocked());
        click(R.id.item_auto_lock_time_out);
        // Choosing rb_1 makes the same 10 s gap exceed the time-out, so the screen counts as
        // locked.
        shown(AutoLockTimeOutChooserDialogFragmentApp.class).findViewById(R.id.rb_1).performClick();
        assertTrue(act.isAppLocked());
    }

    @Test
    public void intruderSelfieOnAsksTheCountAndShowsTheIntruderList() {
        // Camera and storage are granted first, so the click turns capture on without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.item_intruder_selfie);
        PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(app);
        assertTrue(prefs.prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false));
        shown(AppIntruderCountChooserDialogFragment.class).findViewById(R.id.rb_4).performClick();
        // rb_4 stores 5 as the wrong-try count; 3 is only the default for the read.
        assertEquals(5, prefs.getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3));

        click(R.id.item_intruder_manager);
        assertStarted(MyInavderManagerActivity.class, shadowOf(act).getNextStartedActivity());
        // A second click turns capture off and hides the intruder-list row.
        click(R.id.item_intruder_selfie);
        assertFalse(prefs.prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true));
        assertEquals(View.GONE, nav.itemIntruderManager.getVisibility());
    }

    @Test
    public void fingerprintNeedsAnEnrolledFinger() {
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // The sensor exists but no finger is enrolled, so the click shows a dialog and its
        // negative button leaves fingerprint unlock off.
        sensor.setIsHardwareDetected(true);
        nav.onActivityResume();
        click(R.id.item_use_finger_print);
        press(BUTTON_NEGATIVE);
        assertFalse(MyThemeModules.getInstance().isEnableUseFingerPrint(app));

        // Once a finger is enrolled, the same click turns fingerprint unlock on with no dialog
        // pressed.
        sensor.setDefaultFingerprints(1);
        click(R.id.item_use_finger_print);
        assertTrue(MyThemeModules.getInstance().isEnableUseFingerPrint(app));
    }

    @Test
    public void visiblePatternOffHidesThePatternOnTheLockView() {
        // Theme type 0, unlike the passcode type 1 that setupFinished sets, makes the drawer show
        // the visible-pattern row after onActivityResume.
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 0);
        nav.onActivityResume();
        assertEquals(View.VISIBLE, nav.itemVisiblePattern.getVisibility());
        assertTrue(linesDrawnOnALockView() > 0);
        click(R.id.item_visible_pattern);
        assertFalse(MyThemeModules.getInstance().isPatternVisibleOnDrawing(app));
        assertEquals(0, linesDrawnOnALockView());
    }

    /** Draws from the top-left dot to the next on a new lock view; counts the lines drawn. */
    private int linesDrawnOnALockView() {
        PatternLockView view = new UnlockAppViewApp(act).mPatternView;
        // Laying the view out at 300 by 300 gives it a size, which the touch points at (50,50) and
        // (150,50) need in order to land on dots.
        view.layout(0, 0, 300, 300);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 50, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The shadow canvas counts the drawLine calls, so 0 means the path between the dots was
        // not drawn.
        return shadowOf(canvas).getLinePaintHistoryCount();
    }

    @Test
    public void hideIconThroughTheGuideAndShowItAgain() {
        act.getDataManager().addLocked("com.whatsapp");
        ComponentName launcher = new ComponentName(app, "com.zenleno.fingerprintlock.photohide.applock.lockhelper.Launcher");
        click(R.id.item_hide_myself);
        View guide = shown(HideMySelfGuideDialogFragmentLock.class);
        TestState.click(guide.findViewById(R.id.tv_ok));
        // The guide needs two OK taps, each settled, before the icon is hidden and the launcher
        // disabled.
        TestState.click(guide.findViewById(R.id.tv_ok));
        assertTrue(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));

        // While the icon is hidden, the same row shows it again directly, with no guide.
        click(R.id.item_hide_myself);
        assertFalse(act.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void preventUninstallNeedsUsageAccessThenLocksSettingsAndAsksForDeviceAdmin() {
        ShadowAppOpsManager appOps = Shadow.extract(app.getSystemService(AppOpsManager.class));
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        click(R.id.item_prevent_uninstall);
        press(BUTTON_POSITIVE);
        // With usage access refused, confirming sends the user to the usage-access settings page
        // instead of going on.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());

        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        click(R.id.item_prevent_uninstall);
        press(BUTTON_POSITIVE);
        // With access allowed, confirming locks the system Settings app, and a Material dialog
        // then asks to go on to device admin.
        assertTrue(AppLockUtils.isSettingsAppLocked());
        TestState.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        // The admin component is taken from the add-admin request and made active before the OK
        // result, as a user's grant would leave it.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", false));
        assertTrue(nav.itemPreventUninstall.isChecked());

        // Unlocking Settings in the list drops the device admin too.
        AppEntity settings = new AppEntity();
        settings.packageName = "com.android.settings";
        // handleLockApp on the Settings package, which is locked by now, unlocks it and unchecks
        // the row.
        new InstalledAppsHelperLock(app, null).handleLockApp(settings);
        assertFalse(app.getSystemService(DevicePolicyManager.class).isAdminActive(admin));
        assertFalse(nav.itemPreventUninstall.isChecked());
    }

    @Test
    public void lockOnIncomingCallNeedsThePhonePermission() {
        // Granting phone state first lets the click turn the option on directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(R.id.item_lock_incomming_call);
        assertTrue(act.getDataManager().isLockIncommingCall());
    }

    @Test
    public void securityMailChangeIsSaved() {
        // Opened through the drawer's method rather than a row; settling shows the dialog
        // fragment.
        nav.changeSecurityMail();
        settle();
        View dialog = shown(MyChangeAppSecurityMailDialog.class);
        ((EditText) dialog.findViewById(R.id.edt_dialog_content)).setText("owner@example.com");
        // The right-hand button saves the typed address as the restore mail.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertEquals("owner@example.com", MyThemeModules.getInstance().getRestoreEmail(app));
    }

    @Test
    public void changePasswordOpensTheThemeStoreThenRestartsTheLockService() {
        click(R.id.item_change_pass);
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        assertStarted(ThemeLockStoreActivity.class, request.intent);
        // The OK result from the theme store starts the lock service again.
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(AppCheckServicesLock.class.getName(), startedService());
    }

    @Test
    public void shareRateAndMoreAppsOpenStoreLinks() {
        String store = "https://play.google.com/store/apps/";
        click(R.id.item_share);
        // Share starts a chooser, so the text is read from the send intent in its EXTRA_INTENT;
        // rate and more apps start their store links directly as intent data.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store + "details?id=" + app.getPackageName()));
        click(R.id.item_rate);
        assertEquals(store + "details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        click(R.id.item_more_app);
        assertEquals(store + "developer?id=SecurityApp", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
