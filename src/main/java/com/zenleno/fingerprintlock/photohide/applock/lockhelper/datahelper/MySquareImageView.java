/*
 * Image view that reports a square size. Each constructor passes a default style of 0 to the
 * AppCompat parent, and measurement copies the width into the height.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.datahelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquareImageView extends AppCompatImageView {
    public MySquareImageView(Context context) {
        super(context, null, 0);
    }

    public MySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Keeps the view square by using the measured width as height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass must run first so that getMeasuredWidth holds this pass's width; a cell
        // 300px wide then measures 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
