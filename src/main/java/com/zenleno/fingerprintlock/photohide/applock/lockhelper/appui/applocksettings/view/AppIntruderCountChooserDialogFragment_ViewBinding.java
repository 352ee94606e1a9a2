/*
 * Binds and releases the intruder-count dialog's radio group. Only the group is bound here; the
 * individual buttons are looked up in the dialog's onCreateView.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import android.view.View;
import android.widget.RadioGroup;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppIntruderCountChooserDialogFragment_ViewBinding implements Unbinder {
  public AppIntruderCountChooserDialogFragment target;

  public AppIntruderCountChooserDialogFragment_ViewBinding(AppIntruderCountChooserDialogFragment target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgOpinion, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AppIntruderCountChooserDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call along with the group
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}
