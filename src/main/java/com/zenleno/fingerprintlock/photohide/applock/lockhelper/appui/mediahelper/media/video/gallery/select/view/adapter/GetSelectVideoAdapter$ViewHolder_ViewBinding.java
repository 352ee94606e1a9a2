/*
 * Wires one video row's views into its ViewHolder and routes taps on the card container to
 * ViewHolder.onClick. The constructor fills the holder's two image fields and its text field from
 * the row view. unbind clears those fields and the click listener, so the row no longer refers to
 * the holder. Each binding may be unbound only once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetSelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GetSelectVideoAdapter.ViewHolder target;

  public View viewContainer;

  public GetSelectVideoAdapter$ViewHolder_ViewBinding(final GetSelectVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCoverLeft = Utils.findRequiredViewAsType(source, R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
    target.imgVideoLeft = Utils.findRequiredViewAsType(source, R.id.imv_video_left, "field 'imgVideoLeft'", ImageView.class);
    target.tvNameVideoLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_video_left, "field 'tvNameVideoLeft'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    viewContainer = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap toggles the selection
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetSelectVideoAdapter.ViewHolder target = this.target;
    if (target == null) {
      // A second unbind throws instead of passing silently, which exposes a double release.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgCoverLeft = null;
    target.imgVideoLeft = null;
    target.tvNameVideoLeft = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
