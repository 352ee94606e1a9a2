/*
 * Binds LockGrantAccessFragment's views from its inflated layout. The constructor runs inside
 * ButterKnife.bind, assigns four view fields on the fragment and attaches debounced click
 * listeners to the turn-on button and the submit layout, both calling the fragment's onClick.
 * unbind reverses this once; a second call throws IllegalStateException.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.grandaccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockGrantAccessFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public LockGrantAccessFragment target;

  /**
   * Kept so unbind can remove the listener set on the turn-on button.
   */
  public View view7f0900a8;

  public View view7f0901b2;

  public LockGrantAccessFragment_ViewBinding(final LockGrantAccessFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
    target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", LinearLayout.class);
    view7f0900a8 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnturnontext = Utils.findRequiredViewAsType(source, R.id.btnturnontext, "field 'btnturnontext'", TextView.class);
    // Checked for presence only; the result is not stored on the fragment.
    ImageView imvLogoUseAccess = Utils.findRequiredViewAsType(source, R.id.img_logo_use_access, "field 'imvLogoUseAccess'", ImageView.class);
    target.layoutGrantAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrantAccessContainer'");
    target.tvTitleEnableAccess = Utils.findRequiredViewAsType(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);
    // The submit layout gets a click listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockGrantAccessFragment target = this.target;
    // Guards against a double unbind, which would otherwise hit the already-nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTurnOnUseAccess = null;
    target.btnturnontext = null;
    target.layoutGrantAccessContainer = null;
    target.tvTitleEnableAccess = null;

    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
  }
}
