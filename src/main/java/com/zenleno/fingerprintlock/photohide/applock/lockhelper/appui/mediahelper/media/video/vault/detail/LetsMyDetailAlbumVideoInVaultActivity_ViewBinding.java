/*
 * Wires the vault album screen's views into the activity's public fields and connects its three
 * bottom-tab buttons to the activity's single onClick. The constructor looks up each view in the
 * given source view, and Butter Knife's required lookups throw if a view is absent or of the wrong
 * type. References to the clickable views are kept so that unbind can remove their listeners.
 * unbind may run once: it clears the target reference, sets the activity's view fields to null and
 * detaches the click listeners.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LetsMyDetailAlbumVideoInVaultActivity_ViewBinding implements Unbinder {
    public LetsMyDetailAlbumVideoInVaultActivity target;
    public View viewImgSelectAll;
    public View viewImgUnlock;
    public View viewImgTrash;

    public LetsMyDetailAlbumVideoInVaultActivity_ViewBinding(final LetsMyDetailAlbumVideoInVaultActivity target, View source) {
        this.target = target;

        View view;
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.containerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'containerBannerAds'");
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        // The banner ads view is only checked for existence and FrameLayout type; no field keeps
        // it.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        viewImgSelectAll = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, and all three buttons share the
        // activity's one onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        viewImgUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        viewImgTrash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LetsMyDetailAlbumVideoInVaultActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomTabs = null;
        target.containerBannerAds = null;
        target.rvVideos = null;
        target.viewRoot = null;

        viewImgSelectAll.setOnClickListener(null);
        viewImgSelectAll = null;
        viewImgUnlock.setOnClickListener(null);
        viewImgUnlock = null;
        viewImgTrash.setOnClickListener(null);
        viewImgTrash = null;
    }
}
