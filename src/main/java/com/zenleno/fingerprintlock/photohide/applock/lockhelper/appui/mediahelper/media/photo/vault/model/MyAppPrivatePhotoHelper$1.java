package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.model;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetPhotoInDeviceTaskLock;

/**
 * Task listener that keeps a reference to its owning helper.
 */
public class MyAppPrivatePhotoHelper$1 implements GetPhotoInDeviceTaskLock.GetPhotoInDeviceListener {
    public final MyAppPrivatePhotoHelper helper;

    public MyAppPrivatePhotoHelper$1(MyAppPrivatePhotoHelper appPhotoVaultHelper) {
        this.helper = appPhotoVaultHelper;
    }
}
