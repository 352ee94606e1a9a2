/*
 * Binds the fingerprint fragment's views and three debounced click targets. The enable button
 * opens security settings. The bevel view finishes setup through the host's
 * establishedAndGoToMain. The ad_media view triggers the activity's back handling. Each clickable
 * view is kept in a field so that unbind can remove its listener. unbind also nulls the fragment's
 * view fields and throws if it is called a second time.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

public class LockFingerPrintFragmentApp_ViewBinding implements Unbinder {
  public LockFingerPrintFragmentApp target;

  public View enableView;

  public View bevelView;

  public View adMediaView;

  public LockFingerPrintFragmentApp_ViewBinding(final LockFingerPrintFragmentApp target,
      View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
    target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's enable method is not called. The click goes straight to the settings
        // helper with the fragment's activity.
        CommonUtils.openSecuritySettings(target.getActivity());
      }
    });
    target.btnNotNow = Utils.findRequiredViewAsType(source, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bevel, "method 'notUseFingerPrintNow'");
    bevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((AppsSetupActivityApp) target.getActivity()).establishedAndGoToMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_media, "method 'onClickBack'");
    adMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((AppsSetupActivityApp) target.getContext()).onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    LockFingerPrintFragmentApp target = this.target;
    // A null target means the bindings were already released, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnable = null;
    target.btnNotNow = null;
    target.tvNote = null;

    enableView.setOnClickListener(null);
    enableView = null;
    bevelView.setOnClickListener(null);
    bevelView = null;
    adMediaView.setOnClickListener(null);
    adMediaView = null;
  }
}
