/*
 * Declares the screen actions the forgot-password presenter calls after a code check (main reset,
 * secondary reset, DIY theme setup), plus a prompt for an email.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface MyForgotPassMvpViewApp extends AppBaseMvpView {

    void inputYourMail();

    void processToResetPass();

    void processToReset2ndPassword();

    void gotoDiySetupActivity();
}
