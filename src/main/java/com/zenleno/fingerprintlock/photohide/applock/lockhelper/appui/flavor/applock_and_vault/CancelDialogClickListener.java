/*
 * A shared, stateless dialog button listener that cancels the dialog it belongs to, whichever
 * button was pressed.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }
}
