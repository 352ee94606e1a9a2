package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder type taken as the target of SelectAppsLockAdapter$ViewHolder_ViewBinding.
 */
public class SelectAppsLockAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected SelectAppsLockAdapter$ViewHolder() {
    super(null);
  }
}
