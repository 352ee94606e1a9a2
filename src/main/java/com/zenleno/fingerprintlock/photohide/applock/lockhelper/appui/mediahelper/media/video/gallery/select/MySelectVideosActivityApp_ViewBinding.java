/*
 * Connects the select-videos layout to the activity. The constructor looks up the grid and the
 * root view and routes btn_ok clicks to onClick, and unbind undoes all of these steps.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySelectVideosActivityApp_ViewBinding implements Unbinder {
    public MySelectVideosActivityApp target;
    public View btnOkView;

    public MySelectVideosActivityApp_ViewBinding(MySelectVideosActivityApp target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing from the layout, and the text names the
        // field in that error.
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");

        btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap calls onClick once.
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySelectVideosActivityApp target = this.target;
        // Setting target to null first means that a second unbind call throws instead of clearing
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvVideos = null;
        target.viewRoot = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
