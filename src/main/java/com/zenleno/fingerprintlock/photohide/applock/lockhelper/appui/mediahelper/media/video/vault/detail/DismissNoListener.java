/*
 * Shared stateless click listener that cancels the clicked dialog; the activity attaches it to the
 * No button of the move-out confirmation.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class DismissNoListener implements DialogInterface.OnClickListener {
    public static final DismissNoListener INSTANCE = new DismissNoListener();

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.cancel();
    }
}
