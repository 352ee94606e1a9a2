/*
 * Marker view contract for the passcode setup presenter; it adds nothing to AppBaseMvpView.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface MySetupLockPasscodeMvpView extends AppBaseMvpView {

}
