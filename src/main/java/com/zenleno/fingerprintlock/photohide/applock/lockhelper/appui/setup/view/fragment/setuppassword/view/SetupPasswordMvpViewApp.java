/*
 * Declares the view calls a password setup screen gives its presenter: next step, finishing,
 * switching between passcode and pattern entry, hiding first-setup icons, and the password type.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface SetupPasswordMvpViewApp extends AppBaseMvpView {
    void goToNextStep();
    void finishActivity();
    void showPasscodeUnlock();
    void showPatternUnlock();
    void hideFirstSetupIcons(boolean shouldHide);
    int getPasswordType();
}
