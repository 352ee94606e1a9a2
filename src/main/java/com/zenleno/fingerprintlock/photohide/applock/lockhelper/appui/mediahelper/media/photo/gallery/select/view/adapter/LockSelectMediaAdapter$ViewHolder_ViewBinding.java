/*
 * Binds an adapter row's views for ButterKnife. The constructor looks up four required views by
 * id, stores them in the holder, and sends clicks on the container to the holder's onClick through
 * a debouncing listener. unbind releases those references and may be called only once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockSelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LockSelectMediaAdapter.ViewHolder target;
    public View cvContainerView;

    public LockSelectMediaAdapter$ViewHolder_ViewBinding(final LockSelectMediaAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of the wrong type. The quoted
        // description names the field in that error.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imgCover'", ImageView.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivVideo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        this.cvContainerView = view;
        // The debouncing listener from ButterKnife filters out rapid repeat clicks, so one tap
        // toggles a row once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LockSelectMediaAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call hits this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imgPhoto = null;
            target.imgCover = null;
            target.tvName = null;
            target.ivVideo = null;
            // Detaching the listener drops the anonymous callback, which captures the holder, so
            // the container no longer keeps the holder reachable.
            this.cvContainerView.setOnClickListener(null);
            this.cvContainerView = null;
        }
    }
}
