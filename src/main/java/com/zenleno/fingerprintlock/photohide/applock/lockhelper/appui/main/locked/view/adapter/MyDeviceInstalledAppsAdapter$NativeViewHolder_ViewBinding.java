/*
 * Stores the row's ad frame on a NativeViewHolder so a loaded ad view can be added to it later,
 * and clears that field on unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyDeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding implements Unbinder {
  public MyDeviceInstalledAppsAdapter.NativeViewHolder target;

  public MyDeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding(MyDeviceInstalledAppsAdapter.NativeViewHolder target,
      View source) {
    this.target = target;

    target.adFrame = Utils.findRequiredViewAsType(source, R.id.ad_frame, "field 'adFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyDeviceInstalledAppsAdapter.NativeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adFrame = null;
  }
}
