/*
 * Provides the shared frame of the app's input dialogs: onCreateView inflates dialog_my_base and
 * binds the title, text field and two buttons. Subclasses then set the texts, input type and a
 * MrDialogListener on the bound views. Clicks go to that listener, or just close the dialog when
 * none is set. The attached Context is kept for subclass callbacks such as toasts, and is cleared
 * on detach.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * Dialog with a title, one text field and two buttons. Subclasses call super.onCreateView first
 * and then fill it with the setters; the right button hands the trimmed text to the listener.
 */
public class MyBaseDialog extends DialogFragment {

    /**
     * Set in onAttach and null after onDetach, so it can be used only while the dialog is
     * attached.
     */
    protected Context context;

    public TextView tvTitle;
    public EditText edtContent;
    public Button btnLeft;
    public Button btnRight;
    public MrDialogListener mMrDialogListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window title, because the layout's own tvTitle shows it; 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_base, container, false);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        edtContent = view.findViewById(R.id.edt_dialog_content);
        btnLeft = view.findViewById(R.id.btn_dialog_left);
        btnRight = view.findViewById(R.id.btn_dialog_right);
        // Without a listener both buttons just dismiss; with one, closing is left to the listener.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMrDialogListener != null) {
                    mMrDialogListener.onClickBtnLeft();
                } else {
                    dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMrDialogListener != null) {
                    mMrDialogListener.onClickBtnRight(edtContent.getText().toString().trim());
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * The setters touch the bound views, so they work only after onCreateView has run; before that
     * the fields are null.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextButtonLeft(String text) {
        btnLeft.setText(text);
    }

    public void setTextButtonRight(String text) {
        btnRight.setText(text);
    }

    public void setInputTypeEdtContent(int inputType) {
        edtContent.setInputType(inputType);
    }

    public void setMrDialogListener(MrDialogListener listener) {
        mMrDialogListener = listener;
    }

    public interface MrDialogListener {
        void onClickBtnRight(String contentEdt);

        void onClickBtnLeft();
    }
}
