package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import android.content.DialogInterface;

/**
 * Shared stateless handler. Any button press on the dialog cancels it, and the index i is ignored.
 */
public final class $$Lambda$GalleryMediaActivity$ehmCxKwcRk5oOdpRrq7mNXcQrwc implements DialogInterface.OnClickListener {
    public static final $$Lambda$GalleryMediaActivity$ehmCxKwcRk5oOdpRrq7mNXcQrwc INSTANCE = new $$Lambda$GalleryMediaActivity$ehmCxKwcRk5oOdpRrq7mNXcQrwc();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
