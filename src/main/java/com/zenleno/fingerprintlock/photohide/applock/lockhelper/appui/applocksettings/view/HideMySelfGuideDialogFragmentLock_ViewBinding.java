package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires tvOk, viewPager and two click targets that all route to target.onClick.
 */
public class HideMySelfGuideDialogFragmentLock_ViewBinding implements Unbinder {
  public HideMySelfGuideDialogFragmentLock target;

  public View view7f090274;

  public View view7f090258;

  public HideMySelfGuideDialogFragmentLock_ViewBinding(final HideMySelfGuideDialogFragmentLock target,
      View source) {
    this.target = target;

    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view7f090274 = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first.
    view7f090274.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090258 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090258.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HideMySelfGuideDialogFragmentLock target = this.target;
    // A second unbind() throws, as target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.viewPager = null;

    // Click listeners are removed so these views no longer call back into the fragment.
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
  }
}
