/*
 * Counts wrong passwords on a lock screen and, when the feature is on and the count reaches the
 * configured threshold, takes a photo with the first front camera through the
 * android.hardware.Camera API. It writes the JPEG into an intruder folder inside the private vault
 * folder. The settings come from PreferencesThemeHelperLock. The camera is opened, given a
 * surface, previewed and asked for one picture, and the callback saves the bytes and then releases
 * the camera.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import com.utility.DebugLog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Intruder selfies: a front-camera photo after too many wrong passwords.
 */
public class SelfieLockHelper {

    /**
     * Where the selfies are saved as JPEG files.
     */
    public static File getIntruderFolder() {
        // The folder is not created here; saveJpeg creates it before writing.
        return new File(MyAppLockDataFileManager.pathPrivateVaultFolder(), "intruder");
    }

    /**
     * Counts the wrong passwords on one lock screen and takes a selfie when the count reaches the
     * chosen number (3 by default), if the feature is on.
     */
    public static class CaptureRequestHandler {

        private final Context mContext;
        /**
         * Kept per handler instance and reset to 0 after each capture.
         */
        private int mIncorrectCount;

        public CaptureRequestHandler(Context context) {
            mContext = context;
        }

        public void onIncorrectPassword() {
            PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(mContext);
            // While the feature is off the count is left unchanged.
            if (!prefs.prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false)) {
                return;
            }
            mIncorrectCount++;
            // With the default of 3, the third wrong attempt triggers a capture and the fourth
            // starts a new round at 1; a threshold of 0 or less triggers on every attempt.
            if (mIncorrectCount >= prefs.getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3)) {
                mIncorrectCount = 0;
                takeSelfie();
            }
        }

        private void takeSelfie() {
            // Without camera permission nothing happens and no permission request is made.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            int frontId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontId = i;
                    break;
                }
            }
            if (frontId < 0) {
                return;
            }
            Camera camera = null;
            try {
                final Camera opened = Camera.open(frontId);
                camera = opened;
                Camera.Parameters parameters = opened.getParameters();
                // Uses the sensor's mounting angle as the JPEG rotation, whatever way the device
                // is held.
                parameters.setRotation(info.orientation);
                opened.setParameters(parameters);
                // No preview is shown; the camera still needs a surface to take a picture.
                opened.setPreviewTexture(new SurfaceTexture(0));
                opened.startPreview();
                // takePicture is asynchronous, so the camera is released in the callback rather
                // than in this method; only the catch releases it when setup fails.
                opened.takePicture(null, null, (data, cam) -> {
                    saveJpeg(data);
                    opened.release();
                });
            } catch (Exception e) {
                DebugLog.loge(e);
                if (camera != null) {
                    camera.release();
                }
            }
        }

        private void saveJpeg(byte[] data) {
            if (data == null || data.length == 0) {
                return;
            }
            File folder = getIntruderFolder();
            folder.mkdirs();
            // A millisecond timestamp name keeps captures from overwriting each other unless two
            // land in the same millisecond.
            try (FileOutputStream out = new FileOutputStream(new File(folder, System.currentTimeMillis() + ".jpg"))) {
                out.write(data);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }
}
