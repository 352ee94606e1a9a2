package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.presenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.SetupMvpViewApp;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

public class AppSetupLockPresenter extends AppBasePresenter<SetupMvpViewApp> {


    /**
     * The first-setup icons are hidden and the selected theme's background applied only when
     * AppUtils.isSetupFinished() is true. Otherwise the view is left unchanged.
     */
    public void initData() {
        if (AppUtils.isSetupFinished()) {
            mvpView.hideFirstSetupIcons();
            mvpView.setBackgroundImage(
                    AppThemeHelper.getInstance(mvpView.getContext())
                            .getSelectedTheme(mvpView.getContext()).imgBgId);
        }

    }


}
