package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.lock.themes.MyThemeModules;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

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
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        MyThemeModules.getInstance().setLockedPassword(context, PASSCODE);
        MyThemeModules.getInstance().setCurrentTypeTheme(context, 1);
        return context;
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
