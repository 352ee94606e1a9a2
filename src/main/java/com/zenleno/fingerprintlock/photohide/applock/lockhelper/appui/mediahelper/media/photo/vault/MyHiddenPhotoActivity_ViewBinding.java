/*
 * Binds the vault activity's layout. It looks up the empty view, toolbar and recycler and assigns
 * them to the activity. It also checks that the banner container and root view exist without
 * keeping them. Clicks on the add button are debounced and routed to the activity's onClick.
 * unbind nulls the three view fields and removes the button listener, and throws
 * IllegalStateException if called a second time.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;

public class MyHiddenPhotoActivity_ViewBinding implements Unbinder {
  public MyHiddenPhotoActivity target;

  public View viewBtnAdd;

  public MyHiddenPhotoActivity_ViewBinding(final MyHiddenPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", MyEmptyRecyclerView.class);
    // Looked up only so that a missing view fails during binding; the returned view is discarded.
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    Utils.findRequiredView(source, R.id.activity_private_photo, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    // Kept so unbind can detach the listener, since the activity has no field for the button.
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyHiddenPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mToolbar = null;
    target.rvPhotoVault = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
