/*
 * Binds the views of the settings screen to fields of a SettingsmActivity and routes clicks on its
 * buttons to that activity's single onClick method. The constructor looks up each view by id in
 * the source view and stores it in the activity or in this object. It also gives each button a
 * debouncing click listener that forwards the click. unbind undoes this work and must run only
 * once, after the constructor; a second call throws.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; it is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  public SettingsmActivity target;

  /**
   * These view fields keep each clicked view so unbind can remove its listener, because most of
   * these buttons have no matching field on the activity.
   */
  public View viewBtnGift;

  public View viewBtnEnableAppLock;

  public View viewBtnChangePassword;

  public View viewBtnVisiblePattern;

  public View viewBtnChangeSecurityMail;

  public View viewBtnRateApp;

  public View viewBtnHideApplock;

  public View viewBtnShareApp;

  public View viewBtnMoreApps;

  public View viewBtnUseFingerprint;

  /**
   * Each required lookup fails with the given description string when the id is missing from the
   * source tree, so a layout without one of these ids cannot be bound at all.
   */
  public SettingsmActivity_ViewBinding(final SettingsmActivity target, View source) {
    this.target = target;

    View view;
    // btn_gift is the only button that is both stored on the activity as a Button and given a
    // click listener; the same view object is kept in viewBtnGift for unbind.
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", Button.class);
    viewBtnGift = view;
    // The debouncing base class filters rapid repeated clicks before calling doClick, so a quick
    // double tap should not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button forwards to the same target.onClick, which must tell the buttons apart by
        // the id of the view it receives.
        target.onClick(v);
      }
    });
    // divGift and rltGiftAction are stored as plain View objects with no cast, unlike the typed
    // lookups that follow.
    target.divGift = Utils.findRequiredView(source, R.id.divider_7, "field 'divGift'");
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.rltFingerprint = Utils.findRequiredViewAsType(source, R.id.rlt_fingerprint, "field 'rltFingerprint'", RelativeLayout.class);
    target.rltGiftAction = Utils.findRequiredView(source, R.id.rlt_gift, "field 'rltGiftAction'");
    target.switchEnableAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_enable, "field 'switchEnableAppLocked'", SwitchCompat.class);
    target.switchFingerPrint = Utils.findRequiredViewAsType(source, R.id.switch_use_finger_print, "field 'switchFingerPrint'", SwitchCompat.class);
    target.switchHideAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_hide_applock, "field 'switchHideAppLocked'", SwitchCompat.class);
    target.switchVisiblePattern = Utils.findRequiredViewAsType(source, R.id.switch_visible_pattern, "field 'switchVisiblePattern'", SwitchCompat.class);
    target.tvCurSecuMails = Utils.findRequiredViewAsType(source, R.id.tv_current_secu_mail, "field 'tvCurSecuMails'", TextView.class);
    target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvCurrVersion'", TextView.class);
    // The banner container is only checked for presence and type, not kept
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_settings, "field 'viewRoot'");
    // From here on, the buttons only get a listener and are not stored on the activity, so the
    // listener is the only link between them and it.
    view = Utils.findRequiredView(source, R.id.btn_enable_app_lock, "method 'onClick'");
    viewBtnEnableAppLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
    viewBtnChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visible_pattern, "method 'onClick'");
    viewBtnVisiblePattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'onClick'");
    viewBtnChangeSecurityMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'onClick'");
    viewBtnRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide_applock, "method 'onClick'");
    viewBtnHideApplock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onClick'");
    viewBtnShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_apps, "method 'onClick'");
    viewBtnMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_fingerprint, "method 'onClick'");
    viewBtnUseFingerprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsmActivity target = this.target;
    // Reading and clearing this.target first makes a second unbind fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree once the screen is torn
    // down.
    target.btnGift = null;
    target.divGift = null;
    target.imgGift = null;
    target.rltFingerprint = null;
    target.rltGiftAction = null;
    target.switchEnableAppLocked = null;
    target.switchFingerPrint = null;
    target.switchHideAppLocked = null;
    target.switchVisiblePattern = null;
    target.tvCurSecuMails = null;
    target.tvCurrVersion = null;
    target.viewRoot = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable after unbind.
    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;
    viewBtnEnableAppLock.setOnClickListener(null);
    viewBtnEnableAppLock = null;
    viewBtnChangePassword.setOnClickListener(null);
    viewBtnChangePassword = null;
    viewBtnVisiblePattern.setOnClickListener(null);
    viewBtnVisiblePattern = null;
    viewBtnChangeSecurityMail.setOnClickListener(null);
    viewBtnChangeSecurityMail = null;
    viewBtnRateApp.setOnClickListener(null);
    viewBtnRateApp = null;
    viewBtnHideApplock.setOnClickListener(null);
    viewBtnHideApplock = null;
    viewBtnShareApp.setOnClickListener(null);
    viewBtnShareApp = null;
    viewBtnMoreApps.setOnClickListener(null);
    viewBtnMoreApps = null;
    viewBtnUseFingerprint.setOnClickListener(null);
    viewBtnUseFingerprint = null;
  }
}
