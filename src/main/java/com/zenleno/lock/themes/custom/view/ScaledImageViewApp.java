package com.zenleno.lock.themes.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its image to fit, keeping the aspect ratio.
 */
public class ScaledImageViewApp extends ImageView {

    public ScaledImageViewApp(Context context) {
        this(context, null);
    }

    public ScaledImageViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
