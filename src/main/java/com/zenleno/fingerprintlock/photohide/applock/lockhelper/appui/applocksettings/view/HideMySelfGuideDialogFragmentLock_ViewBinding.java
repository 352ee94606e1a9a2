/*
 * Binds the hide guide dialog's OK text and pager, and routes clicks on OK and Cancel to the
 * dialog's onClick; unbind releases all of them.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HideMySelfGuideDialogFragmentLock_ViewBinding implements Unbinder {
  public HideMySelfGuideDialogFragmentLock target;

  /**
   * Kept apart from target.tvOk so that unbind can detach the listener after the target's fields
   * are cleared.
   */
  public View viewTvOk;

  public View viewTvCancel;

  public HideMySelfGuideDialogFragmentLock_ViewBinding(final HideMySelfGuideDialogFragmentLock target,
      View source) {
    this.target = target;

    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewTvOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    // Both buttons get debouncing listeners that forward the clicked view, so onClick can switch
    // on its id.
    viewTvOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HideMySelfGuideDialogFragmentLock target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.viewPager = null;

    // Listeners are removed before the views are dropped, so the buttons no longer call back into
    // the dialog.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
