/*
 * Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads; no registry serves
 * it): a plain stand-in, an empty view usable in layouts (no ad media ever loads here).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
