/*
 * Checks a code the user typed against the verify code saved in preferences and, on a match, sends
 * the view down one of three reset paths; otherwise it shows a toast. A saved code older than 30
 * minutes is cleared before the comparison, so it can no longer match. mIntent must be set before
 * onClickResetPassword runs, because its extras choose between resetting the secondary password
 * and resetting the main one. getRandomCode makes six-hex-digit codes.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.presenter;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.view.MyForgotPassMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

import java.security.SecureRandom;

public class AppForgotPassPresenter extends AppBasePresenter<MyForgotPassMvpViewApp> {

    public Intent mIntent;

    public void onClickResetPassword(String verifyCode) {
        // check whether the saved verify code is too old
        long timeSaveCode = ApplicationLockModules.getInstance().dataManager.mPrefs.getLong(
                "TIME_SAVE_VERIFY_CODE");
        // A timestamp of zero or less skips the expiry check. Example: a code saved at time t and
        // checked at t plus 31 minutes is over the 30-minute limit, so it is cleared.
        if (timeSaveCode > 0 && (System.currentTimeMillis() - timeSaveCode > AppUtils.minutesToMillis(30))) {
            AppUtils.saveVerifyCode("");
        }
        String verifyCodeSaved = ApplicationLockModules.getInstance().dataManager.mPrefs.prefs.getString(
                "VERIFY_CODE", null);
        // A null input never matches, and the check ignores case, so "A1B2C3" matches a saved
        // "a1b2c3".
        if (verifyCode != null && verifyCode.equalsIgnoreCase(verifyCodeSaved)) {
            if (mIntent.hasExtra(
                    "EXTRA_FORGOT_SECONDARY_PASSWORD")) {
                // Change secondary pass
                mvpView.processToReset2ndPassword();
            } else {
                // Reset new pass
                AppBaseTheme theme = AppThemeHelper.getInstance(mvpView.getContext())
                        .getCurrentTheme(mvpView.getContext());
                // The current theme is selected again before its style picks the path; style 2
                // leads to the DIY setup screen instead of the normal reset.
                AppThemeHelper.getInstance(mvpView.getContext()).setSelectedTheme(mvpView.getContext(), theme);
                if (theme.style == 2) {
                    // Is Setup by user
                    mvpView.gotoDiySetupActivity();
                } else {
                    mvpView.processToResetPass();
                }
            }
        } else {
            // code not correct
            LockToastUtils.show(R.string.reset_code_not_correct);
        }
    }

    public final String getRandomCode() {
        // nextInt gives 0 to 16777215, and %06x pads it to six lowercase hex digits, e.g. 255
        // becomes "0000ff".
        return String.format("%06x", new SecureRandom().nextInt(0x1000000));
    }
}
