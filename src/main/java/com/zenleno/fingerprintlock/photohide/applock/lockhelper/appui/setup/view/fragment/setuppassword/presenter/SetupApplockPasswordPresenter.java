/*
 * Decides which password page the setup screen opens on and whether a back press should be
 * consumed. mvpView must be set before initData, which reads the selected theme only once setup
 * has finished. handleBackPressed turns a child state of 2 into an exit confirmation dialog.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

public class SetupApplockPasswordPresenter<T extends AppBaseTheme> extends AppBasePresenter<SetupPasswordMvpViewApp> {

    /**
     * Set by the fragment before initData. The fragment's onPasswordConfirmed later reads it to
     * check for the secondary-password extra.
     */
    public Intent activityIntent;

    public SetupApplockPasswordPresenter() {
    }

    public void initData() {
        boolean  isDefaultTheme;
        // When isSetupFinished() is false, setup always starts on the pattern page.
        if (AppUtils.isSetupFinished()) {

            AppBaseTheme selectedTheme = AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());

            // A theme whose id is 1 counts as the default theme.
            isDefaultTheme = selectedTheme.id == 1;
            mvpView.hideFirstSetupIcons(isDefaultTheme);
            // Style 0 opens the pattern page, and any other style opens the passcode page.
            if (selectedTheme.style == 0) {// select pattern
                mvpView.showPatternUnlock();
            } else {
                mvpView.showPasscodeUnlock();
            }
        } else {
            mvpView.showPatternUnlock();
        }
    }

    public boolean handleBackPressed(int currState) {
        // Any state other than 2 returns false, so the host handles back as usual. For state 2 the
        // dialog is shown and true is returned at once. The activity finishes only from the
        // listener passed to the dialog.
        if (currState != 2) {
            return false;
        }
        AppUtils.showConfirmDialog(mvpView.getContext(), R.string.comfirm_exit_setup_pass, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getMvpView().finishActivity();
            }
        }, null);
        return true;
    }
}
