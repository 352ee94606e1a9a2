/*
 * Marker view contract for the pattern setup screen; it adds nothing to AppBaseMvpView.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface SetupLockPatternMvpView extends AppBaseMvpView {
}
