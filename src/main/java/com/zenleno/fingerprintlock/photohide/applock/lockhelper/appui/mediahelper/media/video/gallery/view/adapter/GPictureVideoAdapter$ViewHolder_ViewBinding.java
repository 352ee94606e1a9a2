/*
 * Wires one album row of the video gallery list. It looks up the thumbnail and title views by id
 * into the holder's fields and routes clicks on the card container to the holder's onClick. unbind
 * undoes all of this.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GPictureVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GPictureVideoAdapter.ViewHolder target;
    public View viewContainer;

    public GPictureVideoAdapter$ViewHolder_ViewBinding(final GPictureVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imv_gallery_left, "field 'imgThumb'", ImageView.class);
        target.tvAlbums = Utils.findRequiredViewAsType(source, R.id.tv_albums_left, "field 'tvAlbums'", TextView.class);
        // The container view is kept in a field so unbind can detach its click listener later.
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GPictureVideoAdapter.ViewHolder target = this.target;
        // A second unbind call fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumb = null;
        target.tvAlbums = null;

        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
