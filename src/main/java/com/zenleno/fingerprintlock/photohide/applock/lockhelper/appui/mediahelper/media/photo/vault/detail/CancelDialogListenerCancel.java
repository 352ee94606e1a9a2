/*
 * A stateless shared click listener that only cancels its dialog; the activity uses it for the
 * Cancel button of the delete confirmation.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail;

import android.content.DialogInterface;

public final class CancelDialogListenerCancel implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerCancel INSTANCE = new CancelDialogListenerCancel();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
