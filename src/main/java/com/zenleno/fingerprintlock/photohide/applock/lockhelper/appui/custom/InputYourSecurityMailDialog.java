/*
 * Email-entry dialog built on MyBaseDialog. After the base view is created, it sets the title, the
 * button labels and an email input type. OK validates the text against Patterns.EMAIL_ADDRESS: a
 * bad address shows a toast and keeps the dialog open, while a good one goes to the listener
 * before the dialog closes. Cancel only dismisses.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;

public class InputYourSecurityMailDialog extends MyBaseDialog {

  public ItfYourSecurityMailListener mListener;

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The host becomes the listener when it matches this type. Otherwise the listener set before
    // showing is kept; with none, OK validates the address and closes without saving.
    if (context instanceof ItfYourSecurityMailListener) {
      mListener = (ItfYourSecurityMailListener) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    setTitle(getString(R.string.email_to_reset_password));
    setTextButtonLeft(getString(R.string.action_cancel));
    setTextButtonRight(getString(R.string.action_ok));
    // The email variation changes only the keyboard; the address is still checked on OK.
    setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    setMrDialogListener(new MrDialogListener() {
      @Override public void onClickBtnRight(String contentEdt) {
        boolean isFormatEmail = true;
        if (contentEdt == null) {
          isFormatEmail = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(contentEdt).matches()) {
          isFormatEmail = false;
        }
        // On failure the dialog stays open so the user can correct the address.
        if (!isFormatEmail) {
          AppLockUtils.showToast(context, getString(R.string.msg_email_incorrect_format));
        } else {
          if (mListener != null) {
            mListener.onMailEntered(contentEdt);
          }
          dismiss();
        }
      }

      @Override public void onClickBtnLeft() {
        dismiss();
      }
    });

    return view;
  }

  @Override public void onDetach() {
    super.onDetach();
    // Dropped on detach, so a listener set before showing is lost unless the next host implements
    // the interface.
    mListener = null;
  }

  public interface ItfYourSecurityMailListener {
    void onMailEntered(String mail);
  }
}
