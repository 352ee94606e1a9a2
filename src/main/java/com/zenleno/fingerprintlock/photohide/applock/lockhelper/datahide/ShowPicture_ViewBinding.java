/*
 * Butter Knife binding for ShowPicture that checks the pager view exists, and releases the
 * activity on unbind.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.datahide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowPicture_ViewBinding implements Unbinder {
    public ShowPicture target;

    public ShowPicture_ViewBinding(ShowPicture target, View source) {
        this.target = target;

        // Throws if the layout lacks R.id.pager; the found view is kept only in a local, and
        // ShowPicture looks it up itself in onCreate.
        ViewPager pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
