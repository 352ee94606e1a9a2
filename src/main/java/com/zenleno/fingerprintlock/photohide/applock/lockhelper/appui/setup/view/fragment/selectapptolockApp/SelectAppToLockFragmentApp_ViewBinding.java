/*
 * At construction, checks that the select-apps layout holds the done button, the empty-result
 * view, the app list and the root view, throwing if any id is missing. It also attaches a
 * debounced click listener to the bottom view. No view is assigned to the target fragment, and
 * unbind has nothing to restore.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp;

import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;

public class SelectAppToLockFragmentApp_ViewBinding implements Unbinder {
  /**
   * The only view reference kept; it is the one that received the click listener.
   */
  public View view7f090058;

  public SelectAppToLockFragmentApp_ViewBinding(final SelectAppToLockFragmentApp target,
      View source) {
    View view;
    // The result is discarded; the lookup only makes binding fail fast when the id is absent.
    Utils.findRequiredView(source, R.id.btn_done_button, "field 'btnDone'");
    Utils.findRequiredView(source, R.id.tv_no_result_search, "field 'emptyView'");
    MyEmptyRecyclerView rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", MyEmptyRecyclerView.class);
    Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.ads_bottom, "method 'onClick'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler throws instead of forwarding to the fragment.
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on every call, because this binding keeps no target state to clear.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
