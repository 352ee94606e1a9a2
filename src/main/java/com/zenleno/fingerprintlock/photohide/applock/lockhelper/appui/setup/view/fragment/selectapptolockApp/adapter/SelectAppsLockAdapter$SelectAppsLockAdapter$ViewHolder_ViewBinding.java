package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp.adapter;

import butterknife.Unbinder;

/**
 * Binds no views; calling unbind always throws IllegalStateException.
 */
public class SelectAppsLockAdapter$SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
