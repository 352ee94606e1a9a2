/*
 * Binds the confirm button on top of the gallery bindings set up by the parent binding, and clears
 * both sets in one unbind. The constructor calls the parent first, so the gallery fields exist
 * before mBtnConfirm is looked up.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos;

import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.internal.Utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyCustomButton;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity_ViewBinding;

public class MyGalleryPhotoDiyActivity_ViewBinding extends GalleryAppMediaActivity_ViewBinding {
  public MyGalleryPhotoDiyActivity target;

  public MyGalleryPhotoDiyActivity_ViewBinding(MyGalleryPhotoDiyActivity target, View source) {
    // Binds the parent gallery views before this class adds its own field.
    super(target, source);

    this.target = target;

    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'", MyCustomButton.class);
  }

  @Override
  public void unbind() {
    MyGalleryPhotoDiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;

    // The parent's fields and done-button listener are cleared here instead of through
    // super.unbind(). Because super.target is now null, calling super.unbind() afterwards would
    // throw.
    GalleryAppMediaActivity galleryTarget = super.target;
    if (galleryTarget == null) throw new IllegalStateException("Bindings already cleared.");
    super.target = null;

    galleryTarget.btnSelectDone = null;
    galleryTarget.emptyView = null;
    galleryTarget.rvGallery = null;
    galleryTarget.viewRoot = null;
    btnSelectDoneView.setOnClickListener(null);
    btnSelectDoneView = null;
  }
}
