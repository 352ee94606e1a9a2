/*
 * Callbacks for the confirm screen: move to the repeat step, repeat matched, or repeat did not
 * match.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface DiySetupConfirmPassMvpView extends AppBaseMvpView {
    void onPasscodeConfirmed(String newPass);
    void switchToConfirmingState();
    void onPasscodeNotMatched();
}
