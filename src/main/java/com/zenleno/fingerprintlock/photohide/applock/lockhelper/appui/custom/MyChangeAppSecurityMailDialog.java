/*
 * Builds on MyBaseDialog's frame. After super.onCreateView binds the views, it sets the mail texts
 * and input type, prefills the field, and installs a listener that checks the typed address
 * against Patterns.EMAIL_ADDRESS before passing it on.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;

/**
 * Asks for a new security mail, prefilled with the current one (argument "CUR_EMAILS"). A valid
 * address goes to mListener; a host that implements ChangeSecurityMailListener becomes the
 * listener when the dialog attaches.
 */
public class MyChangeAppSecurityMailDialog extends MyBaseDialog {

    public ChangeSecurityMailListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't match keeps whatever listener was set before showing; with none, OK
        // still validates and closes.
        if (context instanceof ChangeSecurityMailListener) {
            mListener = (ChangeSecurityMailListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitle(getString(R.string.email_to_reset_password));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_ok));
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // No arguments, no key or an empty value all leave the field blank.
        String curEmails = getArguments() != null ? getArguments().getString("CUR_EMAILS") : null;
        if (!TextUtils.isEmpty(curEmails)) {
            edtContent.setText(curEmails);
        }
        setMrDialogListener(new MrDialogListener() {
            @Override
            public void onClickBtnRight(String contentEdt) {
                // The base dialog hands over trimmed, non-null text, so an empty field arrives as
                // "" and fails here. A toast shows and the dialog stays open.
                if (!Patterns.EMAIL_ADDRESS.matcher(contentEdt).matches()) {
                    AppLockUtils.showToast(context, getString(R.string.msg_email_incorrect_format));
                    return;
                }
                if (mListener != null) {
                    mListener.changeMail(contentEdt);
                }
                // Closes after any valid address, whether or not it was saved.
                dismiss();
            }

            @Override
            public void onClickBtnLeft() {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the dialog holds no reference to its host after detaching.
        mListener = null;
    }

    public interface ChangeSecurityMailListener {
        void changeMail(String email);
    }
}
