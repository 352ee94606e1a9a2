package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import androidx.fragment.app.DialogFragment;

/**
 * Declares no members. All behavior comes from DialogFragment.
 */
public class MyAskGetProversionDialog extends DialogFragment {
}
