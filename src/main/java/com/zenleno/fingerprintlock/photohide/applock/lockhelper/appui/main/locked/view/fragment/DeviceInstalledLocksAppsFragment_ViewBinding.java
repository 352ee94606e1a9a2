/*
 * Connects the fragment's emptyView and rvAllApps fields to views in the inflated layout, and
 * clears both fields when unbind is called.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.fragment;

import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;

public class DeviceInstalledLocksAppsFragment_ViewBinding implements Unbinder {
    public DeviceInstalledLocksAppsFragment target;

    public DeviceInstalledLocksAppsFragment_ViewBinding(DeviceInstalledLocksAppsFragment target, View source) {
        this.target = target;
        // ButterKnife throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", MyEmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceInstalledLocksAppsFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emptyView = null;
        target.rvAllApps = null;
    }
}
