/*
 * Binds the photo list item's views into a LetsDiySelectPhotosAdapter.ViewHolder and sends taps on
 * the delete icon and on the card container to the holder's single onClick method. The constructor
 * finds each required view in the inflated item and fills the holder's fields. It also keeps the
 * two clickable views so unbind can detach their listeners. unbind can succeed only once, because
 * it clears target before anything else.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.select.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LetsDiySelectPhotosAdapter.ViewHolder target;

  public View viewDeleteItem;

  public View viewContainer;

  public LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding(
      final LetsDiySelectPhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_covert, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_item_diy_photo_select, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete_item_diy_photo_select, "field 'imgDelete'", ImageView.class);
    // Keeps the same view that was cast into imgDelete, so unbind can remove its click listener
    // later.
    viewDeleteItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so onClick can tell the delete icon from the container
        // by its id.
        target.onClick(p0);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The container has no field on the holder; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LetsDiySelectPhotosAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgDelete = null;
    target.imgPhoto = null;
    target.tvName = null;

    // Removing the listeners drops the anonymous classes that capture the holder, so the item
    // views stop reaching it.
    viewDeleteItem.setOnClickListener(null);
    viewDeleteItem = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
