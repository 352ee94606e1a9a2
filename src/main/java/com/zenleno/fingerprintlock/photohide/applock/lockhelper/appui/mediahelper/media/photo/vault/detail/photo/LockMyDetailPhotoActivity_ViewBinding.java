/*
 * Connects LockMyDetailPhotoActivity to its layout for ButterKnife: the constructor fills four
 * view fields on the activity and gives seven buttons a debouncing click listener that forwards to
 * the activity's onClick. Each button view is also kept here so unbind can detach its listener.
 * Construction must follow setContentView, because every lookup is required and fails if the id is
 * missing. unbind clears the activity's fields and the listeners and may run only once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockMyDetailPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    public LockMyDetailPhotoActivity target;

    /**
     * Button references are kept only so unbind can remove their listeners.
     */
    public View viewBtnDetail;

    public View viewBtnRotateLeft;

    public View viewBtnRotateRight;

    public View viewImgMore;

    public View viewImgShare;

    public View viewImgTrash;

    public View viewImgUnlock;

    public LockMyDetailPhotoActivity_ViewBinding(LockMyDetailPhotoActivity target, View source) {
        this.target = target;

        // Each description string names the field or method being bound and appears in the error
        // if the view is missing.
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        // pagerPhotos is also checked to be a ViewPager before assignment.
        target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
        target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View view;
        view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
        viewBtnDetail = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining buttons repeat this pattern, all feeding the activity's single onClick,
        // which switches on the view id.
        view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
        viewBtnRotateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
        viewBtnRotateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
        viewImgMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        viewImgShare = view;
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
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        viewImgUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LockMyDetailPhotoActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, then the activity's view fields are nulled so it
        // no longer holds the views.
        this.target = null;

        target.bottomTabs = null;
        target.pagerPhotos = null;
        target.viewMoreActions = null;
        target.viewRoot = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // activity as its target.
        viewBtnDetail.setOnClickListener(null);
        viewBtnDetail = null;
        viewBtnRotateLeft.setOnClickListener(null);
        viewBtnRotateLeft = null;
        viewBtnRotateRight.setOnClickListener(null);
        viewBtnRotateRight = null;
        viewImgMore.setOnClickListener(null);
        viewImgMore = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
        viewImgTrash.setOnClickListener(null);
        viewImgTrash = null;
        viewImgUnlock.setOnClickListener(null);
        viewImgUnlock = null;
    }
}
