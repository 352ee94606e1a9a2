/*
 * Binds and clears the root view field of LetsDiySetupActivity: the constructor looks up view_root
 * in the given source view, and unbind releases it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup;

import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LetsDiySetupActivity_ViewBinding implements Unbinder {
  public LetsDiySetupActivity target;

  public LetsDiySetupActivity_ViewBinding(LetsDiySetupActivity target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    LetsDiySetupActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
