/*
 * Runs the app-lock home screen, which has two ViewPager tabs made from one fragment class, a
 * navigation drawer and a toolbar search box. onCreate wires the views and then calls reloadData,
 * which asks the presenter for the installed apps. The presenter's helper is built with this
 * activity, which implements OnGetInstalledAppResult, and onGetInstalledAppsSuccess receives the
 * list. It stores the list in the application object and rebuilds both tabs through
 * reloadListApps. A search query goes to each tab whose adapter exists, and closing the search
 * rebuilds the lists unfiltered. Results from the theme store (request 173) and from request 100,
 * plus MyEventLock posts from EventBus, update the lock service and the drawer.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppSearchView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyChangeAppSecurityMailDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer.MyAppNavigationView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.presenter.DeviceInstalledLockAppsPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.OnGetInstalledAppResult;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtilsLayoutListener;
import com.zenleno.lib.CoreServiceLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the drawer with the settings (MyAppNavigationView), the "All apps" and "Locked
 * apps" tabs and the search box. The extra action=OPEN_NAVIGATION_SCREEN opens the drawer.
 */
public class MainActivityHomeLock extends BaseActivityApp implements AppSearchView.ItfSearchViewListener,
        DeviceInstalledLocksAppsFragment.ItfInstallAppsFrmListener,
        MyChangeAppSecurityMailDialog.ChangeSecurityMailListener, OnGetInstalledAppResult {

    /**
     * setupMainViews uses these view fields without null checks, so they must be filled before it
     * runs; onCreate calls ButterKnife.bind just before it.
     */
    public ViewGroup adBottomContainer;
    public FrameLayout adsBottom;
    public AppBarLayout appBarSlidingTab;
    public ImageButton btnAd;
    public DrawerLayout mDrawerLayout;
    public MyAppNavigationView mMyNavigationView;
    public View mProgressBar;
    public Toolbar mToolbar;
    public TabLayout slidingTabs;
    public TextView tvLoading;
    public View viewRoot;

    /**
     * Null until setupMainViews runs, which is why reloadListApps and the page listener check it.
     */
    public AppSearchView appSearchView;
    public ViewPager mViewPager;
    /**
     * Both tabs are the same fragment class, told apart by the key passed to newInstance; only
     * mLockedAppFrm reports back through installAppsListener.
     */
    public DeviceInstalledLocksAppsFragment mAllAppsFrm;
    public DeviceInstalledLocksAppsFragment mLockedAppFrm;
    /**
     * One presenter serves both fragments and also does the installed-app load for this screen.
     */
    public DeviceInstalledLockAppsPresenter mAppPresenter;
    public ViewPagerAdapter mViewpagerAdapter;
    public MainActivityHomeLockDrawerToggle mActToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // True only when the activity is recreated, so restored tab fragments are reused.
        isAppVisible = savedInstanceState != null;
        // Created before setupMainViews because both fragments receive it there.
        mAppPresenter = new DeviceInstalledLockAppsPresenter(this);
        setupMainViews();
        // The search box opens from its icon in the toolbar.
        appSearchView.mainSearchView.setOnClickListener(v -> showSearchView());
        initLibRate();
        // Unregistered in onDestroy; onMessageEvent is delivered on the main thread.
        EventBus.getDefault().register(this);

        // A fresh scan, so the tabs show every installed app with its current lock state.
        reloadData();

        // Only this exact action string opens the drawer; a missing extra gives null, which
        // equals() rejects.
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void setupMainViews() {
        mToolbar.setTitle(R.string.app_name);

        // layout search
        appSearchView = new AppSearchView(this, viewRoot);
        appSearchView.setItfViewSearchListener(this);

        mViewPager = findViewById(R.id.viewpager);
        // After recreation, FragmentPagerAdapter finds its restored fragments by these tags and
        // does not call getItem, so new instances put in the fields would never be shown.
        if (isAppVisible) {
            Fragment frm1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 0);
            if (frm1 instanceof DeviceInstalledLocksAppsFragment) {
                mAllAppsFrm = (DeviceInstalledLocksAppsFragment) frm1;
            }
            Fragment frm2 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 1);
            if (frm2 instanceof DeviceInstalledLocksAppsFragment) {
                mLockedAppFrm = (DeviceInstalledLocksAppsFragment) frm2;
            }
        }
        if (mAllAppsFrm == null) {
            mAllAppsFrm = DeviceInstalledLocksAppsFragment.newInstance("INSTALLED_APPS_TAB");
        }
        // Set on reused fragments too, because mAppPresenter is a new object on each onCreate.
        mAllAppsFrm.setInstalledAppsPresenter(mAppPresenter);
        if (mLockedAppFrm == null) {
            mLockedAppFrm = DeviceInstalledLocksAppsFragment.newInstance("LOCKED_APPS_TAB");
        }
        mLockedAppFrm.setInstalledAppsPresenter(mAppPresenter);
        // Only the locked tab calls emptyLockedApps, which refreshes that tab's count in its
        // title.
        mLockedAppFrm.installAppsListener = this;

        mViewpagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The add order fixes the positions: 0 is all apps and 1 is locked apps, which matches the
        // tag lookups above and the indexes in isLockedAppsTabShowing and setTextSlidingTabLocked.
        mViewpagerAdapter.addFragment(mAllAppsFrm, getString(R.string.title_all_apps).toUpperCase());
        mViewpagerAdapter.addFragment(mLockedAppFrm, getString(R.string.title_locked_apps).toUpperCase());
        mViewPager.setAdapter(mViewpagerAdapter);
        mViewPager.addOnPageChangeListener(new MainActivityHomeLockPageChangeListener(this));
        // Set here for the first page; the page-change listener repeats the same test on each
        // selection.
        btnAd.setVisibility(isVaultTabIsShowing() ? View.VISIBLE : View.GONE);

        slidingTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        // The tab titles come from the adapter's getPageTitle, so they are the upper-cased strings
        // added above.
        slidingTabs.setupWithViewPager(mViewPager);

        // main menu
        mActToggle = new MainActivityHomeLockDrawerToggle(this, this, mDrawerLayout, mToolbar, R.string.open_drawer, R.string.close_drawer);
        mDrawerLayout.addDrawerListener(mActToggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        mActToggle.syncState();

        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHideUtilsLayoutListener(viewRoot, adBottomContainer));
    }

    /**
     * CoreServiceLock.initPackageName runs on a new background thread, started from a Runnable
     * posted to the main looper, so it begins only after onCreate has returned. Any exception is
     * printed and ignored.
     */
    public void initLibRate() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            CoreServiceLock.initPackageName(MainActivityHomeLock.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMyNavigationView.onActivityResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then an open search (clearing it and reloading the lists),
        // and only then leaves the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (appSearchView.isShowing()) {
            appSearchView.resetSearchView();
            onDismissSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the gallery picker that moves photos into the vault.
     */
    public void addToVault() {
        Intent intent = new Intent(this, GalleryAppMediaActivity.class);
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        startActivity(intent);
    }

    /**
     * The vault would be the third tab; this screen has the two app tabs only.
     */
    public boolean isVaultTabIsShowing() {
        return mViewPager != null && mViewPager.getCurrentItem() == 2;
    }

    public boolean isLockedAppsTabShowing() {
        // Position 1 is the locked-apps tab, as added in setupMainViews.
        return mViewPager != null && mViewPager.getCurrentItem() == 1;
    }

    public void setDrawerEnabled(boolean enabled) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipes, and turning off the
        // indicator also takes the drawer icon off the toolbar.
        mDrawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mActToggle.setDrawerIndicatorEnabled(enabled);
    }

    public void expandSlidingTab() {
        appBarSlidingTab.setExpanded(true);
    }

    public void showSearchView() {
        appSearchView.searchView.setVisibility(View.VISIBLE);
        appSearchView.edtSearch.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it; getSystemService may return
        // null, hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(appSearchView.edtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onQuerySearch(String query) {
        for (DeviceInstalledLocksAppsFragment frm : getAppFragments()) {
            // A tab whose list is not built yet has nothing to filter.
            if (frm.mAdapter != null) {
                frm.handleSearch(query);
            }
        }
    }

    @Override
    public void onDismissSearch() {
        // The order is: hide the box and keyboard, clear the application's search flags, then
        // rebuild. reloadListApps reapplies a query only while appSearchView.isShowing() still
        // reports true.
        appSearchView.searchView.setVisibility(View.GONE);
        ViewHideUtils.hideKeyboardFrom(this, appSearchView.edtSearch);
        getAppBaseApplication().resetIgnoreBySearchAll();
        reloadListApps();
    }

    @Override
    public void emptyLockedApps(String typePageApps) {
        setTextSlidingTabLocked();
    }

    /**
     * The locked tab's title carries the number of locked apps it lists.
     */
    public void setTextSlidingTabLocked() {
        // Tab 1 is the locked tab; until setupWithViewPager has run there is no tab, so nothing
        // happens.
        TabLayout.Tab tab = slidingTabs.getTabAt(1);
        if (tab == null || mLockedAppFrm == null) {
            return;
        }
        // Only entries whose groupAppInfo is null are counted. For example, 5 entries of which 2
        // have a groupAppInfo give the title "(3)".
        int count = 0;
        for (AppEntity app : mLockedAppFrm.mList) {
            if (app.groupAppInfo == null) {
                count++;
            }
        }
        tab.setText(getString(R.string.title_locked_apps).toUpperCase() + " (" + count + ")");
    }

    /**
     * The user turned app lock on from the list: the drawer switch follows, the lock service starts
     * and the apps are loaded again with the stored locks.
     */
    public void onUserConfirmEnableApplockFromListApp() {
        mMyNavigationView.itemEnableApplock.setChecked(true);
        startMyAppCheckService();
        reloadData();
    }

    /**
     * Rebuilds both tabs from the shared app lists; an open search is applied again to all apps.
     */
    public void reloadListApps() {
        // The query is read before the reset and the rebuild clear the filtered state. For
        // example, with the box open on "ma", both tabs are rebuilt in full and then filtered by
        // "ma" again; with the box hidden the query is "" and no filter is applied.
        String query = appSearchView != null && appSearchView.isShowing() ? appSearchView.getQuerySearch() : "";
        getAppBaseApplication().resetIgnoreBySearchAll();
        for (DeviceInstalledLocksAppsFragment frm : getAppFragments()) {
            frm.mPreviousQuery = null;
            frm.refreshListApps();
        }
        if (!query.isEmpty()) {
            onQuerySearch(query);
        }
        // Counted after the rebuild, so the title matches the new locked list.
        setTextSlidingTabLocked();
    }

    /**
     * Scans the installed apps again; onGetInstalledAppsSuccess regroups them and refreshes the
     * tabs. The loading text shows while there is nothing to list yet.
     */
    public void reloadData() {
        // The progress bar and text show only when no app has been loaded yet; later reloads keep
        // the current lists visible until onGetInstalledAppsSuccess hides them.
        if (!getAppBaseApplication().isAtleastOneAppGet()) {
            mProgressBar.setVisibility(View.VISIBLE);
            tvLoading.setVisibility(View.VISIBLE);
        }
        mAppPresenter.getAppsInstalled();
    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> list, boolean fromCache) {
        // The shared lists are updated even when this screen is finishing; only the view work
        // below is skipped.
        getAppBaseApplication().updateGroupApps(list);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);
        reloadListApps();
    }

    public void startChangeTypeLock() {
        // onActivityResult answers request 173 by resetting the lock view and starting the service
        // again.
        startActivityForResult(new Intent(this, ThemeLockStoreActivity.class), 173);
    }

    @Override
    public void changeMail(String email) {
        mMyNavigationView.changeMailSuccess(email);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyEventLock event) {
        if (event == MyEventLock.OFF_PREVENT_UNINSTALL_APP) {
            mMyNavigationView.refreshPreventUnInstallApps();
        }
    }

    /**
     * 173: the password or theme changed, so the lock view is reset and the service restarted.
     * 100: device admin granted for uninstall protection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for 173, OK or cancelled, resets the lock view. startForegroundService is
        // used so the service can be started as a foreground service on newer Android.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            ContextCompat.startForegroundService(this, new Intent(this, AppCheckServicesLock.class));
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            AppLockUtils.setPreventUninstallApp(true);
            mMyNavigationView.updatePreventUnInstallUi(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public List<DeviceInstalledLocksAppsFragment> getAppFragments() {
        // Tabs not yet created are left out, so callers loop over zero, one or two fragments.
        List<DeviceInstalledLocksAppsFragment> fragments = new ArrayList<>();
        if (mAllAppsFrm != null) {
            fragments.add(mAllAppsFrm);
        }
        if (mLockedAppFrm != null) {
            fragments.add(mLockedAppFrm);
        }
        return fragments;
    }

    /**
     * The tab pages with their titles. FragmentPagerAdapter tags each page
     * "android:switcher:<pager id>:<position>", which setupMainViews looks up after recreation.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: the title at index i belongs to the fragment at index i, and addFragment
         * keeps the two lists the same length.
         */
        public final List<Fragment> mFragments = new ArrayList<>();
        public final List<String> mTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment with the page's tag is already
            // in the FragmentManager.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
