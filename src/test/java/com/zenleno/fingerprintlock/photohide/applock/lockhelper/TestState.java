package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import android.content.Context;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.lock.themes.MyThemeModules;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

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
        // A fresh bus: the screens of earlier tests stay subscribed to the old one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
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
}
