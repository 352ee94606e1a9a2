/*
 * Binds a group row into a GroupAppViewHolder by looking up its close icon and name text by id and
 * storing them on the holder. The card container gets no holder field; only a debouncing click
 * listener is bound to it, which calls onGroupItemClick with no arguments. That view is kept here
 * so unbind can remove the listener. unbind may run once; after that target is null and a further
 * call throws IllegalStateException.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
  public MyDeviceInstalledAppsAdapter.GroupAppViewHolder target;

  public View viewCvContainer;

  public MyDeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding(
      final MyDeviceInstalledAppsAdapter.GroupAppViewHolder target, View source) {
    this.target = target;

    View view;
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
    viewCvContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGroupItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceInstalledAppsAdapter.GroupAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvClose = null;
    target.tvName = null;

    viewCvContainer.setOnClickListener(null);
    viewCvContainer = null;
  }
}
