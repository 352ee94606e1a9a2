package com.zenleno.lock.themes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class MyThemeAndroidUtils {

    /**
     * No sensor (or below Android 6) gives NOT_SUPPORT, a sensor without an enrolled finger gives
     * NOT_YET_READY, otherwise READY_FOR_USE.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static MyFingerPrintStatus myFingerPrintStatus(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return MyFingerPrintStatus.NOT_SUPPORT;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                return MyFingerPrintStatus.NOT_SUPPORT;
            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return MyFingerPrintStatus.NOT_YET_READY;
            }
            return MyFingerPrintStatus.READY_FOR_USE;
        } catch (SecurityException e) {
            // Without the fingerprint permission the sensor cannot be used.
            return MyFingerPrintStatus.NOT_SUPPORT;
        }
    }
}
