/*
 * Wires MyAppDetailPhotoActivity to its layout. The constructor looks up four views into the
 * activity's fields and gives each of seven buttons a click listener that forwards to the
 * activity's onClick; unbind reverses all of it. The button views are stored in this object's own
 * fields so that unbind can detach their listeners. The constructor must run after the layout is
 * inflated, since each lookup requires its view to exist, and unbind may be called just once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAppDetailPhotoActivity_ViewBinding implements Unbinder {
  public MyAppDetailPhotoActivity target;

  public View viewBtnDetail;

  public View viewBtnRotateLeft;

  public View viewBtnRotateRight;

  public View viewImgMore;

  public View viewImgShare;

  public View viewImgTrash;

  public View viewImgUnlock;

  public MyAppDetailPhotoActivity_ViewBinding(final MyAppDetailPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that error.
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    viewBtnDetail = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // runs onClick once. All seven buttons share the activity's onClick, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    viewBtnRotateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    viewBtnRotateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAppDetailPhotoActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabs = null;
    target.pagerPhotos = null;
    target.viewMoreActions = null;
    target.viewRoot = null;

    // Listeners are removed before the references are dropped so the buttons stop calling into the
    // released activity.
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
