/*
 * Loads the theme list for the given type from the shared theme helper and hands it to the
 * fragment's adapter. initData needs mvpView to be set first, and it casts the view to
 * StoreDiyMyFragment, so the attached view must be that fragment.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.presenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.StoreDiyMyFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.adapter.LockStoreDiyAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.view.AppStoreMvpView;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

import java.util.ArrayList;

import timber.log.Timber;

public class AppStoreDiyPresenter extends AppBasePresenter<AppStoreMvpView> {
    public AppThemeHelper themeHelper;
    public ArrayList themes;

    public void initData(int themeType) {
        this.themeHelper = AppThemeHelper.getInstance(this.mvpView.getContext());
        this.themes = this.themeHelper.getListThemes(themeType);
        Timber.e("f4368a getListThemes initData" + this.themes, new Object[0]);
        getThemeModules().getCurrentThemeIndex(this.mvpView.getContext());
        getThemeModules().getCurrentTypeTheme(this.mvpView.getContext());
        // Hand the loaded themes to the fragment's adapter
        StoreDiyMyFragment fragment = (StoreDiyMyFragment) this.mvpView;
        LockStoreDiyAdapter adapter = fragment.mAdapter;
        // If the adapter has not been created yet, the list is only kept in the themes field, and
        // this method does not push it to the adapter later.
        if (adapter != null) {
            adapter.mThemes = this.themes;
            fragment.mAdapter.notifyDataSetChanged();
        }
    }
}
