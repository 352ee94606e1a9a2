/*
 * Connects the private video screen to its layout. It fills the empty view, recycler and root view
 * fields by id and routes add-button clicks to the activity's onClick; unbind reverses this.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault;

import android.view.View;
import android.widget.FrameLayout;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;

public class PrivateVideomActivityLock_ViewBinding implements Unbinder {
    public PrivateVideomActivityLock target;
    public View viewBtnAdd;

    public PrivateVideomActivityLock_ViewBinding(final PrivateVideomActivityLock target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks that id, so the activity layout must
        // contain every view looked up here.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", MyEmptyRecyclerView.class);
        FrameLayout viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_video, "field 'viewRoot'");
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        viewBtnAdd = view;
        // The debouncing listener drops a second click that arrives in the same frame, so one tap
        // cannot open the gallery picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivateVideomActivityLock target = this.target;
        // After the first unbind the target is null, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.rvPhotoVault = null;
        target.viewRoot = null;

        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
