/*
 * Connects AppViewToolBar to its layout. It looks up the left and right images, the toolbar and
 * the title, and gives the target every field it declares. Both images send clicks to
 * target.onClick, which picks the action by view id. Unbind clears the target's fields and both
 * click listeners, and a second call throws.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppViewToolBar_ViewBinding implements Unbinder {
  public AppViewToolBar target;

  public View viewImgLeft;
  public View viewImgRight;

  public AppViewToolBar_ViewBinding(final AppViewToolBar target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    // The target has no field for the left image, so viewImgLeft keeps the only reference, which
    // unbind needs.
    Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    // The right image is both cast and stored, unlike the left one.
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Throws if the view with this id is not an androidx.appcompat Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppViewToolBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails fast at the check above.
    this.target = null;

    target.imgRight = null;
    target.toolbar = null;
    target.tvTitle = null;

    // Removing the listeners stops views that live on from calling into the released target.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
