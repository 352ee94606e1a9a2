package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Rotates one media item by mDegrees. It first rewrites only the EXIF orientation tag in place. If
 * that throws IOException, it re-encodes the pixels through MediaStore and moves the new file over
 * the original. It returns the original path, or null when the file could not be rotated.
 */
public class AppRotateImageTaskLocks extends AsyncTask<LockAppMediaObj, LockAppMediaObj, String> {

    public Context mContext;
    public RotateImageListener mListener;
    public float mDegrees;

    public AppRotateImageTaskLocks(Context mContext, float mDegrees) {
        this.mContext = mContext;
        this.mDegrees = mDegrees;
    }

    @Override
    public String doInBackground(LockAppMediaObj... voids) {
        // Only the first argument is processed; any further items are ignored.
        LockAppMediaObj objMedia = voids[0];
        boolean result = false;
        String path = objMedia.getUri();
        Timber.d("rotateImage: " + path);
        try {
            ExifInterface exif = new ExifInterface(path);
            String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            int rotate = 0;
            // A missing tag makes parseInt throw, so the catch below yields 0 degrees. Values
            // outside the four cases, such as flips, also leave 0.
            try {
                switch (Integer.parseInt(orientation)) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        rotate = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }



            } catch (Exception e) {
                rotate = 0;
            }

            // Example: tag ROTATE_270 with mDegrees 180 gives 450, then 90 after the modulo. A
            // negative mDegrees can leave a negative remainder, e.g. 0 plus -90 is -90.
            rotate += mDegrees;
            rotate = rotate % 360;
            objMedia.setRotation(rotate > 0 ? rotate : rotate + 360);
            // Published before the tag is saved, so progress reflects the new angle even if
            // saveAttributes later throws.
            publishProgress(objMedia);

            // map the new rotation back to an EXIF orientation value
            int curDeg = rotate % 360;
            // Here -90 becomes 270. Any angle that is not a multiple of 90 matches no case and is
            // written as 1.
            if (curDeg < 0) {
                curDeg += 360;
            }
            int newOrientationDeg = ExifInterface.ORIENTATION_NORMAL;
            try {
                switch (curDeg) {
                    case 0:
                        newOrientationDeg = ExifInterface.ORIENTATION_NORMAL;
                        break;
                    case 90:
                        newOrientationDeg = ExifInterface.ORIENTATION_ROTATE_90;
                        break;

                    case 180:
                        newOrientationDeg = ExifInterface.ORIENTATION_ROTATE_180;
                        break;

                    case 270:
                        newOrientationDeg = ExifInterface.ORIENTATION_ROTATE_270;
                        break;
                }
            } catch (Exception e) {
                newOrientationDeg = ExifInterface.ORIENTATION_NORMAL;
            }
            Timber.d("curDegreeStr: newDegrees: " + orientation+"|"+rotate+"|"+objMedia.getRotation());

            // Only the tag changes; the pixel data stays as it was.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + newOrientationDeg);
            exif.saveAttributes();

            Timber.d("Orientation: udate: " + exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            result = true;


        } catch (IOException e) {
            Timber.d("rotateImage: ERROR: " + e.getMessage());
            e.printStackTrace();
        }
        Timber.d("rotateImage: " + result);

        // The fallback runs only when the EXIF read or save threw IOException; other exceptions
        // propagate out of the task.
        if (!result) {

            String media = objMedia.getUri();

            // The resolver is kept in the public field, so later calls on this task reuse it.
            ContentResolver resolver = contentResolver;

            Timber.d("rotateImage2: " + media);
            if (contentResolver == null) {
                contentResolver = mContext.getContentResolver();
                resolver = contentResolver;
            }

            // create a matrix object
            Matrix matrix = new Matrix();

            Timber.d("rotate: " + mDegrees);
            // Rotates by mDegrees alone, not by the combined EXIF angle computed above.
            matrix.postRotate(mDegrees);

            // get the source image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Decodes the full-size image into memory.
            Bitmap source = BitmapFactory.decodeFile(media, options);
            if (source == null) {
                return null;
            }

            // create a new bitmap from the original using the matrix to
            // transform the result
            Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                    true);

            // Adds a new gallery entry with empty title and description. Its file path is then
            // read back from the DATA column.
            String savedURL = MediaStore.Images.Media.insertImage(resolver, rotatedBitmap, "", "");
            Timber.d("rotate savedURL: " + savedURL);
            if (savedURL == null) {
                return null;
            }

            // move the saved image over the original file
            Cursor cursor = null;
            String imageFilePath;
            try {
                cursor = mContext.getContentResolver().query(Uri.parse(savedURL), new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                cursor.moveToFirst();
                imageFilePath = cursor.getString(column_index_data);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Timber.d("rotate savedURL 2: " + imageFilePath);

            File currentFile = new File(imageFilePath);
            File newFile = new File(media);
            // Moves the new file onto the original path, so the returned path names the rotated
            // image. The gallery entry goes while it still names the saved path: the file has moved
            // away, or the rename failed and the copy goes with it.
            boolean moved = currentFile.renameTo(newFile);
            resolver.delete(Uri.parse(savedURL), MediaStore.Images.ImageColumns.DATA + "=?", new String[]{imageFilePath});
            if (!moved) {
                return null;
            }

        }
        return path;
    }

    @Override
    public void onProgressUpdate(LockAppMediaObj... objLocks) {
        super.onProgressUpdate(objLocks);
    }

    /**
     * Runs on the main thread: it closes the shared progress dialog and, when the rotation worked,
     * asks the media scanner to refresh, then notifies the listener. From API 19 only this file is
     * scanned; older versions broadcast a mount of all external storage.
     */
    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);

        AppLockUtils.dismissProgress();
        if (path == null) {
            return;
        }
        File file = new File(path);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
        } else {
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory()));

        }
        mContext.sendBroadcast(intent);
        if (mListener != null) {
            mListener.rotateAllSuccess();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground runs and closed in onPostExecute.
        AppLockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
    }

    public interface RotateImageListener {
        void rotateAllSuccess();
    }
    public ContentResolver contentResolver;
}
