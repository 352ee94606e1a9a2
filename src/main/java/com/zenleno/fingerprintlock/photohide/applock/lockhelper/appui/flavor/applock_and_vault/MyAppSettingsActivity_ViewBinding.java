/*
 * Wires the settings screen's views to MyAppSettingsActivity. Each required view is looked up in
 * source and, where the activity has a field for it, stored there; clickable ones also get a
 * debounced listener that calls the matching handler on the activity. The views that received
 * listeners are kept in this object's own fields, because unbind has to reach them again to remove
 * those listeners. The constructor runs first; unbind then clears the activity fields, detaches
 * listeners and nulls target, so a second unbind throws instead of running twice.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer.AppNavigationItem;

public class MyAppSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that null as the sign that bindings
     * were already cleared.
     */
    public MyAppSettingsActivity target;
    /**
     * Each viewItem field holds the plain view that got a click listener, for items with or
     * without an activity field, so unbind can remove every listener it set.
     */
    public View viewItemAskLockNewApp;
    public View viewItemEnableApplock;
    public View viewItemLockIncomingCall;
    public View viewItemPreventUninstall;
    public View viewItemRate;
    public View viewItemShowSystemApps;
    public View viewItemUseFingerPrint;
    public View viewItemVisiblePattern;
    public View viewItemChangePass;
    public View viewItemAutoLockTimeOut;
    public View viewItemShare;

    /**
     * Every lookup searches source, and ButterKnife's required lookups throw IllegalStateException
     * on a missing id; fields assigned before the failing lookup stay set on the target.
     */
    public MyAppSettingsActivity_ViewBinding(MyAppSettingsActivity target, View source) {
        this.target = target;

        // Only checks that the banner container exists; the view is not kept
        FrameLayout adsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
        // For an item that is both a field and a click target, the view is found once, cast for
        // the field and reused for the listener; the description names both uses so an error
        // message reports them together.
        View view = Utils.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'handleSwitchAskingLockNewApp'");
        // castView throws if the view found under this id is not an AppNavigationItem, so the
        // layout must use that type here.
        target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", AppNavigationItem.class);
        viewItemAskLockNewApp = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSwitchAskingLockNewApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'handleSwitchEnableApplock'");
        target.itemEnableApplock = Utils.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", AppNavigationItem.class);
        viewItemEnableApplock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSwitchEnableApplock();
            }
        });
        // These two items are fields only: no listener is set, so they get no viewItem field and
        // unbind only nulls them.
        target.itemHideMyself = Utils.findRequiredViewAsType(source, R.id.item_hide_myself, "field 'itemHideMyself'", AppNavigationItem.class);
        target.itemIntruderManager = Utils.findRequiredViewAsType(source, R.id.item_intruder_manager, "field 'itemIntruderManager'", AppNavigationItem.class);
        view = Utils.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'lockInCommingCall'");
        target.itemLockIncomingCall = Utils.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", AppNavigationItem.class);
        viewItemLockIncomingCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockInCommingCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'handleClickPreventUninstall'");
        target.itemPreventUninstall = Utils.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", AppNavigationItem.class);
        viewItemPreventUninstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickPreventUninstall();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'rateApp'");
        target.itemRate = Utils.castView(view, R.id.item_rate, "field 'itemRate'", AppNavigationItem.class);
        viewItemRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'handleShowHideSystemApp'");
        target.itemShowSystemApps = Utils.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", AppNavigationItem.class);
        viewItemShowSystemApps = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleShowHideSystemApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'handleClickFinger'");
        target.itemUseFingerPrint = Utils.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", AppNavigationItem.class);
        viewItemUseFingerPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickFinger();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'visiblePattern'");
        target.itemVisiblePattern = Utils.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", AppNavigationItem.class);
        viewItemVisiblePattern = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.visiblePattern();
            }
        });
        // Toolbar and version text are likewise fields only.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The last three items get only a click handler and no activity field, so the cast step is
        // skipped and the plain View is enough.
        view = Utils.findRequiredView(source, R.id.item_change_pass, "method 'changePassword'");
        viewItemChangePass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_auto_lock_time_out, "method 'handleSetAutoLockTimeOut'");
        viewItemAutoLockTimeOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSetAutoLockTimeOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "method 'shareApp'");
        viewItemShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareApp();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is nulled, so the rest of unbind still has
        // the activity while any later call sees null and throws.
        MyAppSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twelve activity fields set in the constructor, so the activity no longer holds
        // these views after unbinding.
        target.itemAskLockNewApp = null;
        target.itemEnableApplock = null;
        target.itemHideMyself = null;
        target.itemIntruderManager = null;
        target.itemLockIncomingCall = null;
        target.itemPreventUninstall = null;
        target.itemRate = null;
        target.itemShowSystemApps = null;
        target.itemUseFingerPrint = null;
        target.itemVisiblePattern = null;
        target.mToolbar = null;
        target.tvVersion = null;

        // Each listener captures the activity; removing it means a view that outlives the activity
        // can no longer call into it.
        viewItemAskLockNewApp.setOnClickListener(null);
        viewItemAskLockNewApp = null;
        viewItemEnableApplock.setOnClickListener(null);
        viewItemEnableApplock = null;
        viewItemLockIncomingCall.setOnClickListener(null);
        viewItemLockIncomingCall = null;
        viewItemPreventUninstall.setOnClickListener(null);
        viewItemPreventUninstall = null;
        viewItemRate.setOnClickListener(null);
        viewItemRate = null;
        viewItemShowSystemApps.setOnClickListener(null);
        viewItemShowSystemApps = null;
        viewItemUseFingerPrint.setOnClickListener(null);
        viewItemUseFingerPrint = null;
        viewItemVisiblePattern.setOnClickListener(null);
        viewItemVisiblePattern = null;
        viewItemChangePass.setOnClickListener(null);
        viewItemChangePass = null;
        viewItemAutoLockTimeOut.setOnClickListener(null);
        viewItemAutoLockTimeOut = null;
        viewItemShare.setOnClickListener(null);
        viewItemShare = null;
    }
}
