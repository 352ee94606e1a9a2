/*
 * Fills the gallery activity's view fields from its layout and clears them again on unbind. The
 * constructor looks up each required id in source; Utils.findRequiredView and
 * findRequiredViewAsType throw when a view is missing or has the wrong type. unbind nulls the same
 * three fields and refuses a second call. The constructor also resolves the bottom banner
 * container, but it assigns that view to no field.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;

public class GalleryVideoActivityApp_ViewBinding implements Unbinder {
  public GalleryVideoActivityApp target;

  @UiThread
  public GalleryVideoActivityApp_ViewBinding(GalleryVideoActivityApp target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", MyEmptyRecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    FrameLayout frameLayout = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'",FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryVideoActivityApp target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, which makes any later unbind fail the
    // check above.
    this.target = null;

    target.emptyView = null;
    target.rvGallery = null;
    target.viewRoot = null;
  }
}
