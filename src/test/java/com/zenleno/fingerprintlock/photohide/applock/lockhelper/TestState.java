package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer.MyAppNavigationView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MySqliteDataController;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MySqliteInstalledAppController;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.AppThemeApiHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ChinaAppDeviceUtilsLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.lib.AppSelfLibLock;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;
import butterknife.internal.DebouncingOnClickListener;
import io.paperdb.Paper;

/**
 * Shared test preconditions and input, so that tests of later jobs start where the setup wizard
 * leaves the app.
 */
public final class TestState {

    /** The lock passcode as the setup saves it. */
    public static final String PASSCODE = "1,2,3,4";

    private static final int[] KEYS = {R.id.btn_passcode_0, R.id.btn_passcode_1, R.id.btn_passcode_2,
            R.id.btn_passcode_3, R.id.btn_passcode_4, R.id.btn_passcode_5, R.id.btn_passcode_6,
            R.id.btn_passcode_7, R.id.btn_passcode_8, R.id.btn_passcode_9};

    private TestState() {
    }

    /** What a finished setup leaves: the flag, and PASSCODE as the lock password of a passcode theme. */
    public static Context setupFinished() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationLockModules.getInstance().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        MyThemeModules.getInstance().setLockedPassword(context, PASSCODE);
        MyThemeModules.getInstance().setCurrentTypeTheme(context, 1);
        return context;
    }

    /** A sensor with an enrolled finger, its permission, and fingerprint unlock turned on. */
    public static ShadowFingerprintManager fingerprintReady() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        MyThemeModules.getInstance().saveIsUseFingerPrint(app, true);
        return sensor;
    }

    /** Types the digits on the passcode keypad under root, then its OK key when it shows. */
    public static void typePasscode(View root, String digits) {
        for (char c : digits.toCharArray()) {
            root.findViewById(KEYS[c - '0']).performClick();
        }
        View confirm = root.findViewById(R.id.btn_passcode_confirm);
        if (confirm.getVisibility() == View.VISIBLE) {
            confirm.performClick();
        }
    }

    /**
     * Gives the statics that Robolectric's shared class loader keeps from test to test the values a
     * new process starts with. Runs before every test (NewProcess), and where a test starts the app
     * again.
     */
    public static void newProcess() {
        // The data layer's singletons, their open database, and the app's other process-wide state
        if (MySqliteDataController.mDatabase != null) {
            MySqliteDataController.mDatabase.close();
            MySqliteDataController.mDatabase = null;
        }
        MyDataManager.instance = null;
        MyAppDbHelper.instance = null;
        MySqliteDataController.instance = null;
        MySqliteInstalledAppController.instance = null;
        MyPolicyManager.instance = null;
        AppCheckServicesLock.sInstance = null;
        MyAppNavigationView.latestInstance = null;
        MyHiddenPhotoActivity.isRefresh = false;
        AppSelfLibLock.isStopped = false;
        // The mail client keeps the base URL of its time
        AppUtils.mailApiRetrofit = null;
        AppThemeApiHelper.mApiHelper = null;
        // The fingerprint views' shared scan state and listeners
        FingerPrintViewWithIndicatorApp.sItfFingerPrintListenerList.clear();
        FingerPrintViewWithIndicatorApp.sCheckAuthUnlockListenerList.clear();
        FingerPrintViewWithIndicatorApp.sFingerPrintAuthHelper = null;
        FingerPrintViewWithIndicatorApp.isScanning = false;
        FingerPrintViewWithIndicatorApp.scanOwnerHashCode = -1;
        FingerPrintViewWithIndicatorApp.mTryUnlockByFinger = 0;
        ReflectionHelpers.setStaticField(AppLockUtils.class, "sNewAppReceiver", null);
        ReflectionHelpers.setStaticField(ChinaAppDeviceUtilsLock.class, "sPromptDialog", null);
        // The double-tap guard's last tap (the clock starts anew)
        ReflectionHelpers.setStaticField(ViewHideUtils.class, "sLastClickTime", Long.MIN_VALUE / 2);
        // Libraries: Paper's books (each bound to the files folder of its time), the event bus (the
        // screens of earlier tests stay subscribed), ButterKnife's click gate (reopened by a post
        // that a test's end can drop), FileProvider's roots and JobIntentService's schedulers
        ReflectionHelpers.<Map<?, ?>>getStaticField(Paper.class, "mBookMap").clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
        TestMedia.WORK.clear();
    }

    /**
     * Robolectric calls it before each test sets up its application (listed in META-INF/services).
     * A sandbox's first test finds its classes new (and has no main looper yet for them).
     */
    public static final class NewProcess implements TestEnvironmentLifecyclePlugin {
        private boolean used;

        @Override
        public void onSetupApplicationState() {
            if (used) {
                newProcess();
            }
            used = true;
        }
    }

    /** Checks that the intent starts the class (a screen or service), and returns it. */
    public static Intent assertStarted(Class<?> started, Intent intent) {
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the activity started last, checking its type. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, assertStarted(type, shadowOf(from).getNextStartedActivity())).setup().get();
    }

    /** Installs a launcher activity, given as "package/.Activity". */
    public static void installLauncherApp(String activity) {
        ComponentName component = ComponentName.unflattenFromString(activity);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Runs the main looper 20 ms at a time while background work goes on, until done (or 12 s). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Clicks the view, then settles. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Runs the main-looper work due within a second: posted tasks, dialog buttons, click debounce. */
    public static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the alert dialog shown last. */
    public static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button));
    }
}
