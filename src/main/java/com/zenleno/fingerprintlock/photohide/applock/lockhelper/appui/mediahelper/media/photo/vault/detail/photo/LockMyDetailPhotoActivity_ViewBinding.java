package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views and sends clicks from seven views to its onClick. Each listener is
 * debouncing, so a second click arriving right after the first is dropped.
 */
public class LockMyDetailPhotoActivity_ViewBinding implements Unbinder {
    public LockMyDetailPhotoActivity target;

    public View viewImgGift;

    public View viewImgIndicatorConfirm;

    public View viewImgDiy8;

    public View viewImg;

    public View viewAdStore;

    public View viewBtnBack;

    public View viewBtnCancel;

    /**
     * findRequiredView throws when an id is missing from the layout, naming the field or method in
     * the message.
     */
    public LockMyDetailPhotoActivity_ViewBinding(LockMyDetailPhotoActivity target, View source) {
        this.target = target;

        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
        target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View view;
        view = Utils.findRequiredView(source, R.id.img_gift, "method 'onClick'");
        viewImgGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_indicator_confirm, "method 'onClick'");
        viewImgIndicatorConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_diy_8, "method 'onClick'");
        viewImgDiy8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "method 'onClick'");
        viewImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_store, "method 'onClick'");
        viewAdStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException, because target is cleared on the first
        // call.
        LockMyDetailPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomTabs = null;
        target.pagerPhotos = null;
        target.viewMoreActions = null;
        target.viewRoot = null;

        // Click listeners are removed before the references are dropped, so the views stop holding
        // the activity through them.
        viewImgGift.setOnClickListener((View.OnClickListener)null);
        viewImgGift = null;
        viewImgIndicatorConfirm.setOnClickListener((View.OnClickListener)null);
        viewImgIndicatorConfirm = null;
        viewImgDiy8.setOnClickListener((View.OnClickListener)null);
        viewImgDiy8 = null;
        viewImg.setOnClickListener((View.OnClickListener)null);
        viewImg = null;
        viewAdStore.setOnClickListener((View.OnClickListener)null);
        viewAdStore = null;
        viewBtnBack.setOnClickListener((View.OnClickListener)null);
        viewBtnBack = null;
        viewBtnCancel.setOnClickListener((View.OnClickListener)null);
        viewBtnCancel = null;
    }
}
