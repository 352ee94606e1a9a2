/*
 * Stand-in for com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat (no registry
 * serves it); written for this app from its callers. It asks for the "display over other apps"
 * permission of this package through the system settings.
 */
package com.linchaolong.android.floatingpermissioncompat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class FloatingPermissionCompat {

    private static final FloatingPermissionCompat INSTANCE = new FloatingPermissionCompat();

    private FloatingPermissionCompat() {
    }

    public static FloatingPermissionCompat get() {
        return INSTANCE;
    }

    /**
     * True where the system has a settings screen that grants the permission (Android 6.0 and
     * later; before that the manifest entry grants it).
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Opens the overlay settings of this package when the permission is not granted yet.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void apply(Activity activity) {
        if (isSupported() && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
