package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer that only logs the message. Passing anything other than a Throwable fails the
 * cast.
 */
public final class $$Lambda$GalleryMediaActivity$m2WMlRfspiyTcdXH4woQJklqIE implements Consumer {
    public static final $$Lambda$GalleryMediaActivity$m2WMlRfspiyTcdXH4woQJklqIE INSTANCE = new $$Lambda$GalleryMediaActivity$m2WMlRfspiyTcdXH4woQJklqIE();

    @Override
    public final void accept(Object obj) {
        DebugLog.loge(((Throwable) obj).getMessage());
    }
}
