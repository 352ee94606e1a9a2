package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media;

import androidx.recyclerview.widget.RecyclerView;

public class GallerymMediaAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected GallerymMediaAdapter$ViewHolder() {
        // The item view passed to the superclass is null.
        super(null);
    }
}
