package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GallerymMediaAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected GallerymMediaAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
