/*
 * Connects one list row's views to the adapter's ViewHolder and wires its two click targets.
 * ButterKnife.bind in the ViewHolder constructor finds this class by name. The constructor fills
 * the holder's view fields and click listeners, and unbind later releases them. The row click
 * reads the adapter's select-mode flag and the holder's current item, so onBindViewHolder must set
 * both before a click can arrive.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {

    public AppDetailMediaInVaultAdapter.ViewHolder target;
    public View openMoreView;
    public View containerView;

    public AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding(final AppDetailMediaInVaultAdapter.ViewHolder target, View view) {
        this.target = target;

        // findRequiredView throws an exception naming the field if the layout lacks this id, so
        // every id used here must exist in the row layout.
        View boundView = Utils.findRequiredView(view, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
        target.btnOpenMore = Utils.castView(boundView, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
        this.openMoreView = boundView;
        // The debouncing listener drops further clicks that arrive before the main thread
        // re-enables it, so a quick double tap opens only one menu.
        this.openMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openMore();
            }
        });

        target.ckbSelect = Utils.findRequiredViewAsType(view, R.id.ckb_select, "field 'ckbSelect'", AppCompatCheckBox.class);
        target.imvPhoto = Utils.findRequiredViewAsType(view, R.id.imv_photo, "field 'imvPhoto'", ImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        boundView = Utils.findRequiredView(view, R.id.cv_container, "method 'onClick'");
        this.containerView = boundView;
        this.containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // In select mode a tap flips the checkbox and copies its new state onto the item
                // before reporting it; otherwise the tap opens the item. Nothing happens when no
                // listener is set.
                if (target.getAdapter().mListener != null && view.getId() == R.id.cv_container) {
                    if (target.getAdapter().mIsEnableSelectPhotos) {
                        target.ckbSelect.setChecked(!target.ckbSelect.isChecked());
                        target.mCurrPhoto.setSelected(target.ckbSelect.isChecked());
                        target.getAdapter().mListener.onMediaSelect(target.mCurrPhoto);

                    } else {

                        target.getAdapter().mListener.onMediaClick(target.mCurrPhoto);

                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because the first call clears target. Removing the listeners stops
        // the row views from calling into the released holder.
        AppDetailMediaInVaultAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.btnOpenMore = null;
        viewHolder.ckbSelect = null;
        viewHolder.imvPhoto = null;
        viewHolder.ivVideo = null;
        viewHolder.tvName = null;
        this.openMoreView.setOnClickListener(null);
        this.openMoreView = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
    }
}
