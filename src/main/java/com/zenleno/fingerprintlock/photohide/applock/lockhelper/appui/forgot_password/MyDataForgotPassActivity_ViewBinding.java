/*
 * Finds the code input and the root layout of the forgot-password screen and stores them on the
 * activity; unbind clears both and throws if it is called a second time.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password;

import android.view.View;
import android.widget.EditText;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyDataForgotPassActivity_ViewBinding implements Unbinder {
  public MyDataForgotPassActivity target;

  public MyDataForgotPassActivity_ViewBinding(MyDataForgotPassActivity target, View source) {
    this.target = target;

    target.mEdtCodeToResetPass = Utils.findRequiredViewAsType(source, R.id.edt_code_to_reset_pass, "field 'mEdtCodeToResetPass'", EditText.class);
    // Kept as a plain View because the activity only passes it to its toolbar.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_forgot_pass, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    MyDataForgotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCodeToResetPass = null;
    target.viewRoot = null;
  }
}
