package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import android.content.DialogInterface;

/**
 * Stateless click handler for a dialog button that just closes the dialog.
 */
public final class $$Lambda$MyNavigationView$VZ6IfJ75PTvQwizLRr3gLd9DCK0 implements DialogInterface.OnClickListener {
    public static final $$Lambda$MyNavigationView$VZ6IfJ75PTvQwizLRr3gLd9DCK0 INSTANCE = new $$Lambda$MyNavigationView$VZ6IfJ75PTvQwizLRr3gLd9DCK0();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel() also fires the dialog's cancel listener, which dismiss() would not.
        dialogInterface.cancel();
    }
}
