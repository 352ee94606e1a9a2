/*
 * Empty view contract that extends the base MVP view; the theme store presenter is typed against
 * it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.view;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMvpView;

public interface AppStoreMvpView extends AppBaseMvpView {

}
