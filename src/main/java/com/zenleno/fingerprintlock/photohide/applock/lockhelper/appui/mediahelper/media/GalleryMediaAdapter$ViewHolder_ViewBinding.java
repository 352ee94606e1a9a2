/*
 * Looks up the views of a gallery list item by id inside the inflated source view, requiring each
 * one to exist, then registers a debounced click listener on the container view and keeps that
 * view in viewContainer.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The container view that received the click listener in the constructor.
     */
    public View viewContainer;

    public GalleryMediaAdapter$ViewHolder_ViewBinding(final GalleryMediaAdapter.ViewHolder target,
                                                       View source) {
        // Lookups fail fast when a required view is missing from the layout
        ImageView img = Utils.findRequiredViewAsType(source, R.id.imv_gallery, "field 'img'", ImageView.class);
        ImageView ivHasVideo = Utils.findRequiredViewAsType(source, R.id.iv_has_video, "field 'ivHasVideo'", ImageView.class);
        TextView tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_albums, "field 'tvAlbum'", TextView.class);
        TextView tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        // The description string is used in the error raised when cv_container is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        viewContainer = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, then calls doClick.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    throw null;
                }
            });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
