/*
 * A stateless shared click listener that only cancels its dialog; the activity uses it for the No
 * button of the move-out confirmation.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail;

import android.content.DialogInterface;

public final class CancelDialogListenerNo implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerNo INSTANCE = new CancelDialogListenerNo();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
