/*
 * Binds the setup activity's views from an inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It gives the background-service button a
 * debounced click listener that calls enableBackgroundService. unbind reverses this once: it nulls
 * the activity's fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppsSetupActivityApp_ViewBinding implements Unbinder {
  public AppsSetupActivityApp target;

  public View backgroundServiceView;

  public AppsSetupActivityApp_ViewBinding(final AppsSetupActivityApp target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService' and method 'enableBackgroundService'");
    target.btnEnableBackgroundService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService'", ImageButton.class);
    // The clickable view is kept here so that unbind can still detach its listener after the
    // activity's own field has been cleared.
    backgroundServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableBackgroundService();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.frSplash = Utils.findRequiredView(source, R.id.fr_splash, "field 'frSplash'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.fr_fake_progress, "field 'mProgressBar'");
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
  }

  @Override
  public void unbind() {
    AppsSetupActivityApp target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableBackgroundService = null;
    target.img = null;
    target.frSplash = null;
    target.mProgressBar = null;
    target.btnSkip = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds the activity.
    backgroundServiceView.setOnClickListener(null);
    backgroundServiceView = null;
  }
}
