/*
 * Wires the four child views of an AppNavigationItem by id into its public fields, and clears them
 * again on unbind. Each lookup must find a view of the expected type in source, or construction
 * fails with an exception naming the field.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppNavigationItem_ViewBinding implements Unbinder {
  public AppNavigationItem target;

  public AppNavigationItem_ViewBinding(AppNavigationItem target, View source) {
    this.target = target;

    target.navIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'navIcon'", ImageView.class);
    target.navSwitch = Utils.findRequiredViewAsType(source, R.id.nav_switch, "field 'navSwitch'", SwitchCompat.class);
    target.navText1 = Utils.findRequiredViewAsType(source, R.id.nav_text1, "field 'navText1'", TextView.class);
    target.navText2 = Utils.findRequiredViewAsType(source, R.id.nav_text2, "field 'navText2'", TextView.class);
  }

  @Override
  public void unbind() {
    AppNavigationItem target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navIcon = null;
    target.navSwitch = null;
    target.navText1 = null;
    target.navText2 = null;
  }
}
