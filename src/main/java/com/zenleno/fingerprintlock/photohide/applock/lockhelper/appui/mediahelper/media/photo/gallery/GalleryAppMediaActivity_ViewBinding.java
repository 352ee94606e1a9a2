/*
 * Binds the gallery activity's view fields from its inflated layout and wires the done button to
 * onSelectDone through a debouncing click listener. unbind nulls those fields and removes the
 * listener, and it can run only once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;

public class GalleryAppMediaActivity_ViewBinding implements Unbinder {
  public GalleryAppMediaActivity target;

  public View btnSelectDoneView;

  public GalleryAppMediaActivity_ViewBinding(final GalleryAppMediaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_select_done, "field 'btnSelectDone' and method 'onSelectDone'");
    target.btnSelectDone = Utils.castView(view, R.id.btn_select_done, "field 'btnSelectDone'", ImageView.class);
    btnSelectDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDone();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", MyEmptyRecyclerView.class);
    FrameLayout bannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom,
        "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    GalleryAppMediaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectDone = null;
    target.emptyView = null;
    target.rvGallery = null;
    target.viewRoot = null;

    // Removing the listener drops the button's reference to the activity through the click
    // callback.
    btnSelectDoneView.setOnClickListener(null);
    btnSelectDoneView = null;
  }
}
