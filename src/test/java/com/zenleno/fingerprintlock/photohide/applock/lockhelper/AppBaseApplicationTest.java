/*
 * Checks the application's start-up under Robolectric. An extension mapping left in the Paper
 * store is moved to the mapping file, stored there as Base64, and the store entry is emptied. A
 * newly installed launcher app then brings up a prompt whose positive button adds it to the locked
 * apps.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class AppBaseApplicationTest {

    @Test
    public void processStartMovesTheOldExtensionMappingAndAsksToLockNewApps() throws Exception {
        AppBaseApplication app = (AppBaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // The mapping is written in the old place before the new-process start, so onCreate finds
        // it there to move.
        Paper.book().write("file_extensions", "{\"folder\":{}}");
        // Started again as a new process.
        TestState.newProcess();
        app.onCreate();
        // After the move, the old entry reads back as an empty string, and the file holds the same
        // JSON once decoded.
        assertEquals("", Paper.book().read("file_extensions"));
        assertEquals("{\"folder\":{}}", TextHideUtils.decodeBase64ToString(
                AppLockUtils.readTextInFile(MyAppLockDataFileManager.getExtensionMappingFile())));

        TestState.installLauncherApp("org.example.game/.Main");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.game")));
        // The package broadcast is delivered on the main looper, so the looper is drained before
        // the dialog button is pressed.
        ShadowLooper.idleMainLooper();
        TestState.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ApplicationLockModules.getInstance().dataManager.getAppsLocked().contains("org.example.game"));
    }
}
