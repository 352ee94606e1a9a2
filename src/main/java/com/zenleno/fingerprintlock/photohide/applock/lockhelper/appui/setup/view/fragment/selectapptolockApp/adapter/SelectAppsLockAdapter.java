package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app picker's adapter types: its listener and its row holder.
 */
public class SelectAppsLockAdapter {

  /**
   * Listener type implemented by SelectAppToLockFragmentApp; it declares no methods.
   */
  public interface ItfSelectsAppsAdapterListener {
  }

  /**
   * RecyclerView holder type taken as the target of SelectAppsLockAdapter$ViewHolder_ViewBinding.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    protected ViewHolder() {
      super(null);
    }
  }
}
