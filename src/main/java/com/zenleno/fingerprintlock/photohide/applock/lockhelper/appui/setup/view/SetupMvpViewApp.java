/*
 * View contract for the setup presenter: hide first-setup icons and apply a background resource
 * id.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface SetupMvpViewApp extends AppBaseMvpView {

    void hideFirstSetupIcons();

    void setBackgroundImage(int themeRsId);
}
