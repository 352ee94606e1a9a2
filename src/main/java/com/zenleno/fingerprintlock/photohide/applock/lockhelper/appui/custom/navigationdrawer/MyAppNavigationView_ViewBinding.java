/*
 * Binds the drawer rows of a MyAppNavigationView: each row id is looked up in source, optionally
 * stored into a target field, and given a debouncing click listener that forwards to
 * target.onViewClicked. Every clickable view is also kept in a field here so that unbind can later
 * detach its listener; scrollView and tvVersion are only stored, never listened to. unbind undoes
 * the constructor and can run once per binding.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAppNavigationView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public MyAppNavigationView target;

  /**
   * One entry per clickable row, eighteen in all; unbind needs them because some rows have no
   * field on the target through which their listener could be reached.
   */
  public View askLockingNewAppClickView;
  public View autoLockTimeOutClickView;
  public View changePassClickView;
  public View enableApplockClickView;
  public View getProClickView;
  public View hideMyselfClickView;
  public View intruderManagerClickView;
  public View intruderSelfieClickView;
  public View lockIncomingCallClickView;
  public View preventUninstallClickView;
  public View privatePhotoClickView;
  public View privateVideoClickView;
  public View rateClickView;
  public View shareClickView;
  public View showSystemAppsClickView;
  public View useFingerPrintClickView;
  public View visiblePatternClickView;
  public View moreAppClickView;

  /**
   * Lookups run top to bottom and the first missing id or wrong type throws, leaving the rows
   * after it unbound and without listeners.
   */
  public MyAppNavigationView_ViewBinding(final MyAppNavigationView target, View source) {
    this.target = target;

    // Reused for every row; each value is copied into its own click-view field before the next
    // lookup overwrites it.
    View view;
    // The description string only feeds the exception message when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'onViewClicked'");
    // castView checks that the found view is an AppNavigationItem before it is stored, failing
    // with the field name otherwise.
    target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", AppNavigationItem.class);
    askLockingNewAppClickView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives within the same frame
    // as one already handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onViewClicked, so the target has to tell rows apart by the view
        // it is passed.
        target.onViewClicked(p0);
      }
    });
    // From here each row repeats the same steps: find the view, cast it and maybe store it on the
    // target, remember it here, attach the listener.
    view = Utils.findRequiredView(source, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut' and method 'onViewClicked'");
    target.itemAutoLockTimeOut = Utils.castView(view, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut'", AppNavigationItem.class);
    autoLockTimeOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_pass, "field 'itemChangePass' and method 'onViewClicked'");
    // only checks the view type; the target keeps no field for this item
    Utils.castView(view, R.id.item_change_pass, "field 'itemChangePass'", AppNavigationItem.class);
    changePassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'onViewClicked'");
    target.itemEnableApplock = Utils.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", AppNavigationItem.class);
    enableApplockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_getpro, "field 'itemGetProVersion' and method 'onViewClicked'");
    // Like the change-password row, this row is only type-checked and kept for its listener; the
    // target gets no field for it.
    Utils.castView(view, R.id.item_getpro, "field 'itemGetProVersion'", AppNavigationItem.class);
    getProClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself' and method 'onViewClicked'");
    target.itemHideMyself = Utils.castView(view, R.id.item_hide_myself, "field 'itemHideMyself'", AppNavigationItem.class);
    hideMyselfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'onViewClicked'");
    target.itemIntruderManager = Utils.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", AppNavigationItem.class);
    intruderManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_intruder_selfie, "field 'itemIntruderSelfie' and method 'onViewClicked'");
    target.itemIntruderSelfie = Utils.castView(view, R.id.item_intruder_selfie, "field 'itemIntruderSelfie'", AppNavigationItem.class);
    intruderSelfieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'onViewClicked'");
    target.itemLockIncomingCall = Utils.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", AppNavigationItem.class);
    lockIncomingCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'onViewClicked'");
    target.itemPreventUninstall = Utils.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", AppNavigationItem.class);
    preventUninstallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_private_photo, "field 'itemPrivatePhoto' and method 'onViewClicked'");
    // No target field for this row either; its click-view field is the only reference kept.
    Utils.castView(view, R.id.item_private_photo, "field 'itemPrivatePhoto'", AppNavigationItem.class);
    privatePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_private_video, "field 'itemPrivateVideo' and method 'onViewClicked'");
    // Same for this row: checked, not stored on the target.
    Utils.castView(view, R.id.item_private_video, "field 'itemPrivateVideo'", AppNavigationItem.class);
    privateVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'onViewClicked'");
    target.itemRate = Utils.castView(view, R.id.item_rate, "field 'itemRate'", AppNavigationItem.class);
    rateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
    // The share row is also type-checked but not stored on the target.
    Utils.castView(view, R.id.item_share, "field 'itemShare'", AppNavigationItem.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'onViewClicked'");
    target.itemShowSystemApps = Utils.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", AppNavigationItem.class);
    showSystemAppsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'onViewClicked'");
    target.itemUseFingerPrint = Utils.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", AppNavigationItem.class);
    useFingerPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'onViewClicked'");
    target.itemVisiblePattern = Utils.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", AppNavigationItem.class);
    visiblePatternClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the Material library's R class rather than the app's, so the scroll view
    // in source must carry that library id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tvVersion is bound for display only and gets no listener and no click-view field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // This row is neither cast nor stored on the target, so any View type is accepted for it; only
    // its listener is set.
    view = Utils.findRequiredView(source, R.id.item_more_app, "method 'onViewClicked'");
    moreAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears the target's fields, then removes every listener and forgets
   * the click views.
   */
  @Override
  public void unbind() {
    MyAppNavigationView target = this.target;
    // Throws on a second call because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the target.
    this.target = null;

    // Only the fields the constructor assigned on the target are cleared; the five rows that were
    // only type-checked have nothing to clear there.
    target.itemAskLockNewApp = null;
    target.itemAutoLockTimeOut = null;
    target.itemEnableApplock = null;
    target.itemHideMyself = null;
    target.itemIntruderManager = null;
    target.itemIntruderSelfie = null;
    target.itemLockIncomingCall = null;
    target.itemPreventUninstall = null;
    target.itemRate = null;
    target.itemShowSystemApps = null;
    target.itemUseFingerPrint = null;
    target.itemVisiblePattern = null;
    target.scrollView = null;
    target.tvVersion = null;

    // Each anonymous listener holds the target captured by the constructor, so removing it stops
    // the view from keeping the target reachable and from routing further clicks to it.
    askLockingNewAppClickView.setOnClickListener(null);
    askLockingNewAppClickView = null;
    autoLockTimeOutClickView.setOnClickListener(null);
    autoLockTimeOutClickView = null;
    changePassClickView.setOnClickListener(null);
    changePassClickView = null;
    enableApplockClickView.setOnClickListener(null);
    enableApplockClickView = null;
    // Rows without a target field, such as this one, are released only through these click-view
    // fields.
    getProClickView.setOnClickListener(null);
    getProClickView = null;
    hideMyselfClickView.setOnClickListener(null);
    hideMyselfClickView = null;
    intruderManagerClickView.setOnClickListener(null);
    intruderManagerClickView = null;
    intruderSelfieClickView.setOnClickListener(null);
    intruderSelfieClickView = null;
    lockIncomingCallClickView.setOnClickListener(null);
    lockIncomingCallClickView = null;
    preventUninstallClickView.setOnClickListener(null);
    preventUninstallClickView = null;
    privatePhotoClickView.setOnClickListener(null);
    privatePhotoClickView = null;
    privateVideoClickView.setOnClickListener(null);
    privateVideoClickView = null;
    rateClickView.setOnClickListener(null);
    rateClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    showSystemAppsClickView.setOnClickListener(null);
    showSystemAppsClickView = null;
    useFingerPrintClickView.setOnClickListener(null);
    useFingerPrintClickView = null;
    visiblePatternClickView.setOnClickListener(null);
    visiblePatternClickView = null;
    // The more-apps row is released last, as it was bound last in the constructor.
    moreAppClickView.setOnClickListener(null);
    moreAppClickView = null;
  }
}
