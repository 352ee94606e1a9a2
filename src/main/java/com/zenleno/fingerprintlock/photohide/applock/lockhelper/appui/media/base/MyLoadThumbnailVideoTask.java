/*
 * Builds a video thumbnail in the background from the path passed to execute and sets it on an
 * ImageView held only through a WeakReference, so a view already released is left alone.
 * mIsGetMicroThumbnail chooses MICRO_KIND over MINI_KIND and has to be set before execute.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class MyLoadThumbnailVideoTask extends AsyncTask<String, Void, Bitmap> {


    public boolean mIsGetMicroThumbnail;
    public WeakReference<ImageView> imageViewReference;

    public MyLoadThumbnailVideoTask(ImageView imageView) {
        imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    public Bitmap doInBackground(String... mPaths) {
        Bitmap thumbnail;
        if (mIsGetMicroThumbnail) {
             thumbnail = ThumbnailUtils.createVideoThumbnail(mPaths[0],
                    MediaStore.Video.Thumbnails.MICRO_KIND);
        } else {
             thumbnail = ThumbnailUtils.createVideoThumbnail(mPaths[0],MediaStore.Video.Thumbnails.MINI_KIND);
        }
        return thumbnail;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // A cancelled task drops its bitmap, and a null bitmap leaves the view's current image
        // unchanged.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
