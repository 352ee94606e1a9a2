/*
 * Binds the select-media screen's views to its activity: it looks up each required view from the
 * root, assigns rvPhotos and viewRoot, and wires the OK button to onClick through a debouncing
 * listener. unbind reverses this once, clearing the activity's fields and the button listener.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyCustomButton;

public class LockSelectMediaActivity_ViewBinding implements Unbinder {
  public LockSelectMediaActivity target;

  public View btnOkView;

  public LockSelectMediaActivity_ViewBinding(final LockSelectMediaActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and confirm views are looked up only so a missing id fails at bind time; the
    // results are not stored.
    ImageView imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    TextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    ImageView imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    ImageView btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
    // The debouncing listener drops rapid repeat taps, so one press yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    MyCustomButton btnDiyConfirm = Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'btnDiyConfirm'", MyCustomButton.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    LockSelectMediaActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.viewRoot = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
