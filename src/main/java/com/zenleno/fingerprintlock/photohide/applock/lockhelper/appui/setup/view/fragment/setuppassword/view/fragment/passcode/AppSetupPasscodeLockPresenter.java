/*
 * Holds the two-step passcode setup state (creating, then confirming) and the first entry, and
 * themes the fragment's views in initData once setup has finished. The fragment reads and writes
 * mState and mSavedPassword directly, so these public fields are the shared record of where entry
 * stands. mvpView must be assigned before initData runs, and on the themed path it must be a
 * SetupPassCodeFragmentApp because initData casts to it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.CountDownTimer;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.entity.AppPasscodeTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

public class AppSetupPasscodeLockPresenter<T extends AppBaseTheme> extends AppBasePresenter<MySetupLockPasscodeMvpView> {
    /**
     * The fragment compares these values with mState, and its updateStateText picks the prompt
     * from them.
     */
    static final int STATE_CREATING = 1;
    static final int STATE_CONFIRMING = 2;

    public int mState = STATE_CREATING;
    public String mSavedPassword;

    public void initData() {
        // When isSetupFinished() returns false nothing is themed and the views keep their layout defaults.
        if (!AppUtils.isSetupFinished()) {
            return;
        }
        AppBaseTheme myTheme = AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());
        int style = myTheme.style;
        // Only style 1 is cast to AppPasscodeTheme and applied; any other style leaves the views
        // unthemed.
        if (style == 1) {
            AppPasscodeTheme passCodeTheme = (AppPasscodeTheme) myTheme;
            final SetupPassCodeFragmentApp view = (SetupPassCodeFragmentApp) mvpView;
            view.passcodeView.setTheme(passCodeTheme);
            view.statusView.setTextColor(view.getResources().getColor(passCodeTheme.textColor));
            view.statusView.setTheme(passCodeTheme);

            // The icon is shown only for theme id 1 and is made INVISIBLE otherwise, which keeps
            // its layout space.
            final boolean shouldShow = passCodeTheme.id == 1;

            if (view.mImgDefaultIcon != null) {
                view.mImgDefaultIcon.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
            } else {
                // The icon view may not exist yet; retry for a short while
                CountDownTimer timer = new CountDownTimer(500, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // At 50 ms steps over 500 ms, every tick re-applies the visibility once
                        // the field is set; if it stays null the whole time, nothing changes.
                        if (view.mImgDefaultIcon != null) {
                            view.mImgDefaultIcon.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();
            }
        }
    }
}
