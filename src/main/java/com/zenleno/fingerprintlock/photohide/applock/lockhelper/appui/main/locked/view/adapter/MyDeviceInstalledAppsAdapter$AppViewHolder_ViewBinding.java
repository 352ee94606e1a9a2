/*
 * Binds the views of one installed-app row into an AppViewHolder and routes its taps to the
 * holder's onClick. The constructor looks up each required view in the source by id, casts it to
 * the field's type and stores it on the holder. The card container, lock icon and ad container
 * also get a DebouncingOnClickListener that forwards the tapped view to target.onClick, and those
 * three views are kept here so unbind can detach their listeners. unbind clears the holder's
 * fields and listeners, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDeviceInstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
  public MyDeviceInstalledAppsAdapter.AppViewHolder target;

  public View viewCvContainer;

  public View viewImgLock;

  public View viewContainerAds;

  public MyDeviceInstalledAppsAdapter$AppViewHolder_ViewBinding(
      final MyDeviceInstalledAppsAdapter.AppViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the row layout.
    view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
    target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
    viewCvContainer = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
    target.imvLock = Utils.castView(view, R.id.img_lock, "field 'imvLock'", ImageView.class);
    viewImgLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    FrameLayout viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    // The ad container is stored both on the holder and in this binding, so unbind can still reach
    // it after the holder field is cleared.
    view = Utils.findRequiredView(source, R.id.container_ads, "field 'viewContainerAds' and method 'onClick'");
    target.viewContainerAds = view;
    viewContainerAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceInstalledAppsAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContainer = null;
    target.imvLock = null;
    target.imvThumbnail = null;
    target.tvName = null;
    target.tvNote = null;
    target.viewContainerAds = null;

    // The listeners are removed through the views kept here, because the holder's own fields are
    // already null at this point.
    viewCvContainer.setOnClickListener(null);
    viewCvContainer = null;
    viewImgLock.setOnClickListener(null);
    viewImgLock = null;
    viewContainerAds.setOnClickListener(null);
    viewContainerAds = null;
  }
}
