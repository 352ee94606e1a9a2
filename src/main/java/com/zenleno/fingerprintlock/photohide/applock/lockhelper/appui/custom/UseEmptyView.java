package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * Shown in place of an empty list: a "no result" line, a centre slot (for an ad) and a bottom hint.
 */
public class UseEmptyView extends BaseCustomViewApp {

    public TextView tvNoResult;
    public View viewCenterAd;
    public TextView tvBottom;

    public UseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_use_empty_view;
    }

    @Override
    public void initView() {
        tvNoResult = findViewById(R.id.tv_no_result);
        viewCenterAd = findViewById(R.id.view_center_ad);
        tvBottom = findViewById(R.id.tv_bottom);
    }

    public void setTextNoResultVisible(int visibility) {
        tvNoResult.setVisibility(visibility);
    }

    public View getViewCenterAd() {
        return viewCenterAd;
    }

    /**
     * An empty text hides the bottom line.
     */
    public void setTextBottom(String text) {
        tvBottom.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        tvBottom.setText(text);
    }
}
