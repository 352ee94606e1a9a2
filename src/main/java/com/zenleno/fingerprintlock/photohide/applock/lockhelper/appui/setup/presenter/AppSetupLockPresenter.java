package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.presenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewGroupUtilsApi14;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.SetupMvpViewApp;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

public class AppSetupLockPresenter extends AppBasePresenter<SetupMvpViewApp> {


    /**
     * The first-setup icons are hidden and the selected theme's background applied only when
     * ViewGroupUtilsApi14.b() is true. Otherwise the view is left unchanged.
     */
    public void initData() {
        if (ViewGroupUtilsApi14.b()) {
            mvpView.hideFirstSetupIcons();
            mvpView.setBackgroundImage(
                    AppThemeHelper.getInstance(mvpView.getContext())
                            .getSelectedTheme(mvpView.getContext()).imgBgId);
        }

    }


}
