package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.zoom_image;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Zoomable photo page of the viewers; the tap listeners come from ImageViewTouch.
 */
public class ImageViewTouchMy extends ImageViewTouch {

    public ImageViewTouchMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouchMy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
