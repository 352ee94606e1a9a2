/*
 * Builds one drawer row from the item_navigation layout: an icon, a main text, an optional second
 * text and an optional switch. initAttributes copies the XML attributes into the public fields,
 * and initView then pushes those fields onto the child views, so initView needs both the attribute
 * read and the view binding done before it runs. After that, the public methods simply forward to
 * the child views, chiefly the switch and the second text line.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.BaseCustomViewApp;

/**
 * You can have an icon or text on the left
 *
 * And on the right, you can have text or a switch button (or neither)
 */

public class AppNavigationItem extends BaseCustomViewApp {

    /**
     * Assigned by AppNavigationItem_ViewBinding and set back to null by its unbind, so the methods
     * below work only while the row is bound.
     */
    public ImageView navIcon;
    public SwitchCompat navSwitch;
    public TextView navText1;
    public TextView navText2;

    public String text2;

    // attrs
    public int iconId = -1;
    public boolean showSwitchBtn = false;
    public String text1 = "";
    /**
     * As with iconId and textcolor, -1 after initAttributes means the attribute was absent, and
     * initView then skips applying this colour.
     */
    public int tintColor = 0;
    public int textcolor = 0;

    public AppNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_navigation;

    }

    public boolean isChecked() {
        return navSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        navSwitch.setChecked(checked);
    }

    @Override
    public void initView() {
        // Without an icon resource the ImageView is set to GONE instead of being left blank.
        if (iconId != -1) {
            navIcon.setImageDrawable(getResources().getDrawable(iconId));
        } else {
            navIcon.setVisibility(View.GONE);
        }


        if (tintColor != -1) {
            navIcon.setColorFilter(getResources().getColor(tintColor));
        }

        if (textcolor != -1) {
            navText1.setTextColor(getResources().getColor(textcolor));
            navText2.setTextColor(getResources().getColor(textcolor));
        }


        // The switch is only ever made visible here, never hidden, so when the flag is false its
        // visibility comes from the layout.
        if (showSwitchBtn) {
            navSwitch.setVisibility(VISIBLE);
        }

        navText1.setText(text1);
        navText2.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : VISIBLE);
        navText2.setText(text2);
    }


    @Override
    public void initAttributes(AttributeSet attrs) {
        int[] attrsArray;
        TypedArray ta;
        attrsArray = new int[]{
                R.attr.navIcon,
                R.attr.navShowSwitchBtn,
                R.attr.navText,
                R.attr.navText2,
                R.attr.navTextColor,
                R.attr.navTintColor,
        };
        // obtainStyledAttributes needs the ids in ascending order, the order values/attrs_main.xml
        // declares them in. The read indices below are positions in attrsArray: 4 is navTextColor
        // and 5 is navTintColor.
        ta = getContext().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            // initView tests for this -1 fallback; text1 and text2 come back null when their
            // attributes are missing.
            iconId = ta.getResourceId(0, -1);
            text1 = ta.getString(2);
            textcolor = ta.getResourceId(4, -1);
            tintColor = ta.getResourceId(5, -1);
            showSwitchBtn = ta.getBoolean(1, false);
            text2 = ta.getString(3);
        } finally {
            // In finally so the TypedArray is released even if a read throws.
            ta.recycle();
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        navSwitch.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }



    /**
     * Updates only the view, while the text2 field keeps the attribute value. Null or empty text
     * hides the line, as in initView.
     */
    public void setText2(String text2) {
        navText2.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : VISIBLE);
        navText2.setText(text2);
    }
}
