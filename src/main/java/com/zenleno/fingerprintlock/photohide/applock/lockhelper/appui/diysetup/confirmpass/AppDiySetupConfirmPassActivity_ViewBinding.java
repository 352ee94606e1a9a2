/*
 * Binds and clears the root view field of AppDiySetupConfirmPassActivity: the constructor looks up
 * view_root in the source view, and unbind releases the reference.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass;

import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppDiySetupConfirmPassActivity_ViewBinding implements Unbinder {
  public AppDiySetupConfirmPassActivity target;

  public AppDiySetupConfirmPassActivity_ViewBinding(AppDiySetupConfirmPassActivity target,
          View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    AppDiySetupConfirmPassActivity target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
