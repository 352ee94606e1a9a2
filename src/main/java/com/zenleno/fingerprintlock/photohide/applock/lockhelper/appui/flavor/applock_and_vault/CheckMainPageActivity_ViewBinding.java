/*
 * Binds CheckMainPageActivity's views and connects its three buttons to the allApps, settings and
 * enableBackgroundService methods. The constructor fails if any required view is missing from the
 * layout. It keeps the clickable views so unbind can remove their listeners and clear the
 * activity's fields. unbind can succeed only once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckMainPageActivity_ViewBinding implements Unbinder {
  public CheckMainPageActivity target;

  public View viewEnableBkgService;

  public View viewApplications;

  public View viewChangeSecurityMail;

  public CheckMainPageActivity_ViewBinding(final CheckMainPageActivity target, View source) {
    this.target = target;

    View view;
    // The banner container is only checked for presence
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
    // This view serves both as a field and as a click target, so it is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService' and method 'enableBackgroundService'");
    target.btnEnableBkgService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService'", ImageButton.class);
    viewEnableBkgService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableBackgroundService();
      }
    });
    // Stored as a plain View with no cast, matching the field's type.
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    // The applications and settings buttons have no fields; they are kept only so their listeners
    // can be removed.
    view = Utils.findRequiredView(source, R.id.btn_applications, "method 'allApps'");
    viewApplications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'settings'");
    viewChangeSecurityMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMainPageActivity target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableBkgService = null;
    target.mProgressBar = null;

    viewEnableBkgService.setOnClickListener(null);
    viewEnableBkgService = null;
    viewApplications.setOnClickListener(null);
    viewApplications = null;
    viewChangeSecurityMail.setOnClickListener(null);
    viewChangeSecurityMail = null;
  }
}
