/*
 * Connects a row layout to the adapter's ViewHolder. The constructor finds the more-options
 * button, center checkbox, thumbnail and name views by id, stores them on the holder, and attaches
 * debounced click handlers to the more button and the row container. unbind() reverses this once
 * by clearing the holder's fields and both listeners, and a second call throws.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LockDetailVideoInVaultAdapter.ViewHolder target;

  public View viewOpenMore;

  public View viewContainer;

  public LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding(
      final LockDetailVideoInVaultAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
    target.btnOpenMore = Utils.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
    viewOpenMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
    target.ckbSelectCenter = Utils.findRequiredViewAsType(source, R.id.ckb_select_center, "field 'ckbSelectCenter'", AppCompatCheckBox.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imv_video_center, "field 'imgCenter'", ImageView.class);
    target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_video_center, "field 'tvNameCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        LockDetailVideoInVaultAdapter.ViewHolder holder = target;
        // Taps are ignored until a listener is registered; the listener is static, so whichever
        // adapter set it last receives the event.
        if (LockDetailVideoInVaultAdapter.mListener != null && p0.getId() == R.id.cv_container) {
          // In select mode a tap toggles the checkbox and copies its new state onto the row's item
          // before calling onVideoSelect; for example, an unchecked box becomes checked and the
          // item is marked selected. Outside select mode the tap opens the video through
          // onVideoClick.
          if (holder.adapter.mIsEnableSelectVideos) {
            CheckBox ckbSelectCenter = holder.ckbSelectCenter;
            ckbSelectCenter.setChecked(!ckbSelectCenter.isChecked());
            holder.mCurrItems.setSelected(holder.ckbSelectCenter.isChecked());
            LockDetailVideoInVaultAdapter.mListener.onVideoSelect(holder.mCurrItems);
          } else {
            LockDetailVideoInVaultAdapter.mListener.onVideoClick(holder.mCurrItems);
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    LockDetailVideoInVaultAdapter.ViewHolder target = this.target;
    // target serves as the bound flag, so a second unbind fails here instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenMore = null;
    target.ckbSelectCenter = null;
    target.imgCenter = null;
    target.tvNameCenter = null;

    viewOpenMore.setOnClickListener(null);
    viewOpenMore = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
