package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

/**
 * Holds a view holder for the item_gallery_photo layout and a binding that holds no views. Nothing
 * creates either; GalleryLockMediaAdapter shows the gallery albums.
 */
public class GalleryMediaAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolderBinding implements Unbinder {
        @Override
        public void unbind() {
            // Every call throws, because this binding holds no views to clear.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
