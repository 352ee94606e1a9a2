/*
 * Abstract base for password setup fragments: callers attach a confirmation listener, set the
 * default icon's visibility and read which entry state the fragment is in.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;

public abstract class BaseSetupMyPasswordFragmentApp extends MyBaseFragment {
    public abstract void setPasswordCheckListener(CheckAuthUnlockListenerApp listenerApp);
    public abstract void setDefaultIconVisibility(boolean isVisible);
    public abstract int getCurrentState();
}
