package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MySqliteDataController;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MySqliteInstalledAppController;
import com.zenleno.lock.themes.MyThemeModules;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;
import butterknife.internal.DebouncingOnClickListener;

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
        // A fresh bus: the screens of earlier tests stay subscribed to the old one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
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
     * Resets statics that the shared class loader keeps across tests as a new process has them:
     * the data layer's singletons and ButterKnife's click debouncer (whose re-enabling post a
     * test's end can drop).
     */
    public static void newProcess() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        MyDataManager.instance = null;
        MyAppDbHelper.instance = null;
        MySqliteDataController.instance = null;
        MySqliteInstalledAppController.instance = null;
        if (MySqliteDataController.mDatabase != null) {
            MySqliteDataController.mDatabase.close();
            MySqliteDataController.mDatabase = null;
        }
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

    /** Runs the main-looper work due within a second: posted tasks, dialog buttons, click debounce. */
    public static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the alert dialog shown last. */
    public static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)).performClick();
        settle();
    }
}
