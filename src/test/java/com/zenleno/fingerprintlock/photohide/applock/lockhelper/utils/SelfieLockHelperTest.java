/*
 * With selfie capture on and a count of 2, two wrong passcodes on the resume-lock screen should
 * save exactly one front-camera picture to the intruder folder. That picture must hold the bytes
 * the camera delivered. ShadowCamera is given a front camera, and the JpegCamera shadow replaces
 * takePicture to hand over a real JPEG made from an 8x8 bitmap. Those bytes sit in the static
 * sJpeg, so the shadow and the final assertion share them.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.UnlockAppCheckOnResume2Activity;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfieLockHelperTest.JpegCamera.class)
public class SelfieLockHelperTest {

    /**
     * Static so that the shadow, which Robolectric creates, can read the bytes; it must be set
     * before any picture is taken.
     */
    static byte[] sJpeg;

    @Test
    public void theSetCountOfWrongPasscodesTakesAFrontCameraSelfie() throws Exception {
        Context context = TestState.setupFinished();
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as facing front, so a search for the front camera finds it.
        ShadowCamera.addCameraInfo(0, front);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        sJpeg = jpeg.toByteArray();
        PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(context);
        prefs.saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        // Written straight through the editor; apply() updates the in-memory preferences at once,
        // so the lock screen built next reads 2.
        prefs.editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 2).apply();
        View lock = Robolectric.buildActivity(UnlockAppCheckOnResume2Activity.class).setup().get().getWindow().getDecorView();

        TestState.typePasscode(lock, "9999");
        // listFiles returns null, not an empty array, when the folder does not exist, so after one
        // wrong entry nothing has been written.
        assertNull(SelfieLockHelper.getIntruderFolder().listFiles());
        TestState.typePasscode(lock, "8888");
        File[] selfies = SelfieLockHelper.getIntruderFolder().listFiles();
        // The second wrong entry reaches the count of 2, and one selfie is saved.
        assertEquals(1, selfies.length);
        assertArrayEquals(sJpeg, Files.readAllBytes(selfies[0].toPath()));
    }

    /** A camera that delivers real JPEG bytes (Robolectric's delivers none). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback is invoked, at once and with a null camera; the shutter and
            // raw callbacks are ignored.
            jpeg.onPictureTaken(sJpeg, null);
        }
    }
}
