/*
 * View callbacks for the settings screen: app-lock toggle, password and security mail changes, and
 * banner ads.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface AppSettingsMvpView extends AppBaseMvpView {

    void enableAppLock(boolean enable);
    void changePassword();
    void loadBannerAdds();
    void changeSecurityMail();
}
