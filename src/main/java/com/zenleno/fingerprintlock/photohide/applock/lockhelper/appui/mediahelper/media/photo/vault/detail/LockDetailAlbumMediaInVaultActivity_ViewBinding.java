/*
 * Connects the activity's view fields and click handler to the inflated layout: required views are
 * found by id and stored into the activity, and the trash, select-all and unlock images are wired
 * to the activity's onClick through debouncing listeners. unbind undoes this, clearing the fields
 * and listeners; a second unbind throws because the first one nulls target.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockDetailAlbumMediaInVaultActivity_ViewBinding implements Unbinder {
    public LockDetailAlbumMediaInVaultActivity target;
    public View viewImgTrash;
    public View viewImgSelectAll;
    public View viewImgUnlock;

    public LockDetailAlbumMediaInVaultActivity_ViewBinding(final LockDetailAlbumMediaInVaultActivity target, View source) {
        this.target = target;
        // Each findRequiredView call throws if the id is missing from the layout, using the quoted
        // text to name the field or method in the error.
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.containerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'containerBannerAds'");
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        // Only checks that the banner view exists; the result is not kept
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // The three click targets are also kept in fields so that unbind can remove their
        // listeners.
        View view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        viewImgTrash = view;
        // All three listeners call the activity's single onClick, which tells them apart by view
        // id; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        viewImgSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        viewImgUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the fields are cleared, so a second unbind finds null and throws
        // IllegalStateException.
        LockDetailAlbumMediaInVaultActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.bottomTabs = null;
            target.containerBannerAds = null;
            target.rvPhotos = null;
            target.viewRoot = null;
            this.viewImgTrash.setOnClickListener(null);
            this.viewImgTrash = null;
            this.viewImgSelectAll.setOnClickListener(null);
            this.viewImgSelectAll = null;
            this.viewImgUnlock.setOnClickListener(null);
            this.viewImgUnlock = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
