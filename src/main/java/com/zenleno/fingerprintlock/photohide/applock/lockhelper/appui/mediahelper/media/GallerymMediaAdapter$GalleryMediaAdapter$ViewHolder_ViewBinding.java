package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media;

import butterknife.Unbinder;

public class GallerymMediaAdapter$GalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        // Every call throws, because this binding holds no views to clear.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
