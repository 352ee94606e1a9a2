/*
 * Changes the main lock screen for this flavor. It turns off the rating library setup and rebuilds
 * the main view as two tabs, installed apps and locked apps, both using the activity's presenter.
 * Fragments that the fragment manager restored are reused when isAppVisible is true; otherwise new
 * ones are created. The drawer is turned off and the toolbar shows a back arrow. Back closes an
 * open search first, and otherwise finishes the activity.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppSearchView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLockDrawerToggle;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLockPageChangeListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtilsLayoutListener;
import com.google.android.material.tabs.TabLayout;

public class LockAndGalleryActivity extends MainActivityHomeLock {

    /**
     * Left empty so the base class's rating library setup does not run for this flavor.
     */
    @Override
    public void initLibRate() {
    }

    // re-implement
    @Override
    public void setupMainViews() {
        // Keeps the soft keyboard hidden when the screen opens, even with the search view present.
        if (getWindow() != null)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tvLoading.setVisibility(View.GONE);

        // layout search
        appSearchView = new AppSearchView(this, viewRoot);
        appSearchView.setItfViewSearchListener(this);
        View mainSearchView = appSearchView.mainSearchView;
        // Both branches make the search bar transparent; the older deprecated setter is used below
        // Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainSearchView.setBackground(ContextCompat.getDrawable(mainSearchView
                    .getContext(), android.R.color.transparent));
        } else {
            mainSearchView.setBackgroundDrawable(ContextCompat.getDrawable(mainSearchView
                    .getContext(), android.R.color.transparent));
        }

        // view pager
        mViewPager = findViewById(R.id.viewpager);

        if (isAppVisible) {
            // This tag follows the format FragmentPagerAdapter gives its pages, so the fragments
            // at positions 0 and 1 can be found again instead of being duplicated.
            Fragment frm1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 0);
            // The instanceof check also rejects null and any fragment of a different type at that
            // position.
            if (frm1 != null && frm1 instanceof DeviceInstalledLocksAppsFragment) {
                mAllAppsFrm = (DeviceInstalledLocksAppsFragment) frm1;
            }

            Fragment frm2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 1);
            if (frm2 != null && frm2 instanceof DeviceInstalledLocksAppsFragment) {
                mLockedAppFrm = (DeviceInstalledLocksAppsFragment) frm2;
            }
        }

        if (mAllAppsFrm == null) {
            mAllAppsFrm = DeviceInstalledLocksAppsFragment.newInstance("INSTALLED_APPS_TAB");
        }

        // The presenter is set on reused and new fragments alike, so both tabs share
        // mAppPresenter.
        mAllAppsFrm.setInstalledAppsPresenter(mAppPresenter);

        if (mLockedAppFrm == null) {
            mLockedAppFrm = DeviceInstalledLocksAppsFragment.newInstance("LOCKED_APPS_TAB");
        }

        mLockedAppFrm.setInstalledAppsPresenter(mAppPresenter);
        // Only the locked-apps tab reports back to this activity through installAppsListener.
        mLockedAppFrm.installAppsListener = this;

        mViewpagerAdapter = new MainActivityHomeLock.ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls sets the tab positions, 0 for all apps and 1 for locked apps,
        // which the tag lookups above depend on.
        mViewpagerAdapter.addFragment(mAllAppsFrm, getString(R.string.title_all_apps).toUpperCase());
        mViewpagerAdapter.addFragment(mLockedAppFrm, getString(R.string.title_locked_apps).toUpperCase());

        mViewPager.setAdapter(mViewpagerAdapter);
        mViewPager.addOnPageChangeListener(new MainActivityHomeLockPageChangeListener(this));

        // Enable button ad if tm go to Vault Tab
        btnAd.setVisibility(isVaultTabIsShowing() ? View.VISIBLE : View.GONE);

        slidingTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);

        // Runs after the adapter is set, so the tabs take their titles from the two pages added
        // above.
        slidingTabs.setupWithViewPager(mViewPager);

        // main menu
        mActToggle = new MainActivityHomeLockDrawerToggle(this, this, mDrawerLayout, mToolbar, R.string.open_drawer, R.string.close_drawer);

        mDrawerLayout.addDrawerListener(mActToggle);
        mActToggle.syncState();

        View root = findViewById(R.id.main_container);
        // The listener gets both the root and the ad container, and runs on every global layout
        // pass of the root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHideUtilsLayoutListener(root, adBottomContainer));
        mProgressBar.setVisibility(View.GONE);

        setDrawerEnabled(false);

        // Set after syncState and setDrawerEnabled, so the back arrow is the last navigation icon
        // applied to the toolbar.
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // While the search is open, back only closes and resets it; the next back press finishes
        // the activity.
        if (appSearchView.isShowing()) {
            appSearchView.resetSearchView();
            onDismissSearch();
        } else {

            finish();
        }
    }
}
