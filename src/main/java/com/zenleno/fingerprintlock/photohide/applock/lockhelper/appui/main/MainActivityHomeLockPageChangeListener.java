/*
 * Reacts only to tab selection in the home screen's ViewPager; the scroll callbacks are left
 * empty.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * On a new tab the add button follows the vault tab and an open search is closed.
 */
public class MainActivityHomeLockPageChangeListener implements ViewPager.OnPageChangeListener {

    public MainActivityHomeLock mainActivity;

    public MainActivityHomeLockPageChangeListener(MainActivityHomeLock mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mainActivity.btnAd.setVisibility(mainActivity.isVaultTabIsShowing() ? View.VISIBLE : View.GONE);
        // A search left open would filter the new tab with a query typed on the old one. Resetting
        // and dismissing it rebuilds both tabs unfiltered, and the null check covers selections
        // that arrive before setupMainViews.
        if (mainActivity.appSearchView != null && mainActivity.appSearchView.isShowing()) {
            mainActivity.appSearchView.resetSearchView();
            mainActivity.onDismissSearch();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
