package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Looks up three required buttons, and each lookup throws if the id is missing from the layout.
 * All three send their clicks to the target's onClick.
 */
public class MyAskGetProversionDialog_ViewBinding implements Unbinder {
  public View view7f09008b;
  public View view7f090091;
  public View view7f090094;

  public MyAskGetProversionDialog_ViewBinding(final MyAskGetProversionDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind() {
    // A second call throws, as the views are cleared on the first.
    if (view7f09008b == null) throw new IllegalStateException("Bindings already cleared.");
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
