package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import android.content.DialogInterface;

/**
 * Stateless dialog button handler shared through INSTANCE. It cancels the dialog whichever button
 * was pressed.
 */
public final class $$Lambda$GalleryMediaActivity$_ohmyLAXpLNS4Vx88uD_Atbx8Q implements DialogInterface.OnClickListener {
    public static final $$Lambda$GalleryMediaActivity$_ohmyLAXpLNS4Vx88uD_Atbx8Q INSTANCE = new $$Lambda$GalleryMediaActivity$_ohmyLAXpLNS4Vx88uD_Atbx8Q();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
