/*
 * Binds the home lock activity's views to its fields by resource id and routes the add button's
 * clicks to addToVault; unbind undoes all of it. The constructor needs the activity's inflated
 * layout as source, and each lookup is required, so a missing id fails at binding time. The add
 * button's view is kept in viewBtnAdd so unbind can detach its listener. unbind may run only once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer.MyAppNavigationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainActivityHomeLock_ViewBinding implements Unbinder {
  public MainActivityHomeLock target;

  public View viewBtnAdd;

  public MainActivityHomeLock_ViewBinding(final MainActivityHomeLock target, View source) {
    this.target = target;

    View view;
    target.adBottomContainer = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adBottomContainer'", ViewGroup.class);
    target.adsBottom = Utils.findRequiredViewAsType(source, R.id.ads_bottom, "field 'adsBottom'", FrameLayout.class);
    target.appBarSlidingTab = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarSlidingTab'", AppBarLayout.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAd' and method 'addToVault'");
    target.btnAd = Utils.castView(view, R.id.btn_add, "field 'btnAd'", ImageButton.class);
    viewBtnAdd = view;
    // The debouncing listener ignores clicks that come in quick succession, so addToVault is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToVault();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMyNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mMyNavigationView'", MyAppNavigationView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.main_container, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    MainActivityHomeLock target = this.target;
    // A second unbind would otherwise clear fields on a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call hits the guard above.
    this.target = null;

    target.adBottomContainer = null;
    target.adsBottom = null;
    target.appBarSlidingTab = null;
    target.btnAd = null;
    target.mDrawerLayout = null;
    target.mMyNavigationView = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.slidingTabs = null;
    target.tvLoading = null;
    target.viewRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
