/*
 * Wires MyDetailVideoActivity to a root view: the four layout fields are looked up by id, and five
 * clickable views each get a debouncing listener that forwards to target.onClick. The constructor
 * must run before the activity uses those fields. unbind undoes both steps and may run only once,
 * because a second call finds target null and throws.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDetailVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public MyDetailVideoActivity target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  public View viewImgDetail;

  public View viewImgShare;

  public View viewImgTrash;

  public View viewImgUnlock;

  public View viewContainerVideoView;

  @UiThread
  public MyDetailVideoActivity_ViewBinding(MyDetailVideoActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source. The AsType variant also fails when the view is not a VideoView.
    target.mediaControllerLayout = Utils.findRequiredView(source, R.id.media_controller, "field 'mediaControllerLayout'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.viewBottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'viewBottomTabs'");
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    View view;
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    viewImgDetail = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the main thread, so a rapid double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.container_video_view, "method 'onClick'");
    viewContainerVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Marks the binding cleared first and then clears the activity's view fields, so they are null
   * afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDetailVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaControllerLayout = null;
    target.videoView = null;
    target.viewBottomTabs = null;
    target.viewRoot = null;

    // Removing each listener stops the views from holding the activity through target.onClick.
    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
    viewContainerVideoView.setOnClickListener(null);
    viewContainerVideoView = null;
  }
}
