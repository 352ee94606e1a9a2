/*
 * Shared stateless click listener that cancels the dialog it is attached to; the activity uses it
 * for the No button of the discard-selection dialog.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public static final DismissCancelListener INSTANCE = new DismissCancelListener();

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.cancel();
    }
}
