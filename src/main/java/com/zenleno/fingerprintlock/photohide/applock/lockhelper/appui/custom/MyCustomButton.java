package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the DIY screens; its label and enabled state are set from code.
 */
public class MyCustomButton extends AppCompatButton {

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
