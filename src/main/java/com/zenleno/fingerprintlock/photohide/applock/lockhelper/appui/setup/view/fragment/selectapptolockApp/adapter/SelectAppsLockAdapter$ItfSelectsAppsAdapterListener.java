package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp.adapter;

/**
 * Listener type implemented by SelectAppToLockFragmentApp; it declares no methods.
 */
public interface SelectAppsLockAdapter$ItfSelectsAppsAdapterListener {
}
