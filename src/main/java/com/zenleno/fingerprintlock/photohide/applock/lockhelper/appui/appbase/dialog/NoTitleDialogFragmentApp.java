/*
 * Dialog fragment base that, during onCreate, switches its style to STYLE_NO_TITLE while keeping
 * the theme getTheme() currently reports.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class NoTitleDialogFragmentApp extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
