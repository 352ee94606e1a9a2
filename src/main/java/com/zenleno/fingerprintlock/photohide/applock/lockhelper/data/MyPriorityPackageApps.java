/*
 * Holds the default packages for dial, image-gallery and SMS intents.
 * AppUtils.getDefaultActivityPackage resolves each once, when the interface is initialized, and
 * MyDataManager reads gallery and sms through it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

public interface MyPriorityPackageApps {

    String call = AppUtils.getDefaultActivityPackage(new Intent(Intent.ACTION_DIAL));
    String gallery = resolveGalleryPackage();
    String sms = resolveSmsPackage();

    static String resolveGalleryPackage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android.cursor.dir/image");
        return AppUtils.getDefaultActivityPackage(intent);
    }

    static String resolveSmsPackage() {
        Intent smsIntent = new Intent(Intent.ACTION_MAIN);
        smsIntent.setType("vnd.android-dir/mms-sms");
        return AppUtils.getDefaultActivityPackage(smsIntent);
    }
}
