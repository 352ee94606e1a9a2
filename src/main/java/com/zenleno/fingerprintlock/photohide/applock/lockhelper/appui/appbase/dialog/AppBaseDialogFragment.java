package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog;

import android.os.Handler;

public class AppBaseDialogFragment extends NoTitleDialogFragmentApp {
    public DialogListener dialogListener;

    public AppBaseDialogFragment() {
    }

    /**
     * Callers get onDialogDismiss only after the 150 ms delay, never synchronously from dismiss(),
     * and only if dialogListener is set when the delay ends. The host may have saved its state by
     * then, so the dismissal allows state loss.
     */
    @Override
    public void dismiss() {
        // dismiss after a short delay, then notify the listener
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppBaseDialogFragment.super.dismissAllowingStateLoss();
                if (dialogListener != null) {
                    dialogListener.onDialogDismiss();
                }
            }
        }, 150);
    }

    abstract public static class DialogListener {
        public void onDialogDismiss() {
        }

        // The user confirmed the dialog's action.
        public abstract void onConfirm();
    }
}
