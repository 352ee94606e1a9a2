/*
 * View binding for the intruder image screen. The parent binding first fills the shared
 * photo-detail views, then this one looks up the save button and checks that the ad container
 * exists, failing if either is missing from the layout. unbind clears the save button field and
 * then delegates to the parent.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.MyAppDetailPhotoActivity_ViewBinding;

public class MyAppViewInavderImageActivity_ViewBinding extends MyAppDetailPhotoActivity_ViewBinding {
    public MyAppViewInavderImageActivity target;

    public MyAppViewInavderImageActivity_ViewBinding(MyAppViewInavderImageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvSaveToGallery = Utils.findRequiredViewAsType(source, R.id.tv_save_to_gallery, "field 'tvSaveToGallery'", LinearLayout.class);
        // The ad container is only checked for presence; it is not stored on the activity
        FrameLayout viewAd = Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'viewAd'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyAppViewInavderImageActivity target = this.target;
        // A second unbind fails here because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSaveToGallery = null;

        super.unbind();
    }
}
