/*
 * Binds an adapter row holder to its layout views. The constructor looks up four required child
 * views and assigns them onto the holder, then routes clicks on the container card to the holder's
 * onClick through a debouncing listener. unbind reverses this by nulling the holder's view fields
 * and removing the click listener. It may run only once per binding.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryLockMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GalleryLockMediaAdapter.ViewHolder target;

  public View viewContainer;

  public GalleryLockMediaAdapter$ViewHolder_ViewBinding(
      final GalleryLockMediaAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.imv_gallery, "field 'img'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", AppCompatImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_albums, "field 'tvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // The container is kept here because the holder has no field for it, and unbind needs it to
    // detach the listener.
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GalleryLockMediaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail with IllegalStateException instead of
    // clearing the views twice.
    this.target = null;

    target.img = null;
    target.ivSelected = null;
    target.ivVideoPlay = null;
    target.tvAlbum = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
