/*
 * Connects three views of the test activity layout to TestActivitymApp's showLockView, start1 and
 * start2, and undoes the links in unbind. Each view is looked up as required, so a missing id
 * fails with an error naming the target method. Each view gets a debouncing listener that drops
 * clicks arriving right after another.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class TestActivitymApp_ViewBinding implements Unbinder {
    public TestActivitymApp target;

    public View viewShowLockView;

    public View viewStart1;

    public View viewStart2;

    public TestActivitymApp_ViewBinding(final TestActivitymApp target, View source) {
        this.target = target;

        View view;
        // This id comes from the imported material R class; the other two use the app's own R.
        view = Utils.findRequiredView(source, R.id.auto, "method 'showLockView'");
        viewShowLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLockView();
            }
        });
        view = Utils.findRequiredView(source, batterystatus.fingerprintlock.photohide.applock.R.id.ad_body, "method 'start1'");
        viewStart1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start1();
            }
        });
        view = Utils.findRequiredView(source, batterystatus.fingerprintlock.photohide.applock.R.id.ad_call_to_action, "method 'start2'");
        viewStart2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start2();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; otherwise the listeners are cleared and the target and views are
        // no longer referenced from here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewShowLockView.setOnClickListener(null);
        viewShowLockView = null;
        viewStart1.setOnClickListener(null);
        viewStart1 = null;
        viewStart2.setOnClickListener(null);
        viewStart2 = null;
    }
}
