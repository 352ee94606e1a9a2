/*
 * Image view whose height always equals its measured width, so it stays square in grid cells.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.Applockhelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquareImageView extends androidx.appcompat.widget.AppCompatImageView {

    public MySquareImageView(Context context) {
        super(context);
    }

    public MySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the width comes from the normal measure rules. The height spec is
        // then ignored, and a width of 200 px gives a 200 by 200 view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), /* this is what makes the view square */
        getMeasuredWidth());
    }

}
