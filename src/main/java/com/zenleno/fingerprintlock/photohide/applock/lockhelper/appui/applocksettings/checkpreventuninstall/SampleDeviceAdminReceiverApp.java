package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device-admin component (MyPolicyManager); while it is active the app cannot be
 * uninstalled. Its policies are in xml/device_admin.
 */
public class SampleDeviceAdminReceiverApp extends DeviceAdminReceiver {
}
