/*
 * Feeds a ViewPager one page per photo in a shared Vector, inflating a zoomable image view for
 * each page and loading the photo's URI into it without caching. Single and double taps on the
 * image are passed to the optional listener in mListener. Every item reports POSITION_NONE, so a
 * call to notifyDataSetChanged makes the pager discard and rebuild all pages, and changes to the
 * Vector show up after that call.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.zoom_image.ImageViewTouchMy;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import java.util.Vector;

public class LockMySlidingImageAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the owner's edits are seen here; getCount treats null as
     * an empty list.
     */
    public Vector<LockAppMediaObj> mPhotos;
    public Context mContext;
    /**
     * May stay null; both tap callbacks check it first, so taps are then ignored.
     */
    public ItfSlidingImageListener mListener;

    public LockMySlidingImageAdapter(Context mContext, Vector<LockAppMediaObj> photoFolders) {

        this.mContext = mContext;
        this.mPhotos = photoFolders;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (mPhotos != null) {
            return mPhotos.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, view, false);
        assert imageLayout != null;
        ImageViewTouchMy imageView = imageLayout.findViewById(R.id.image);
        imageView.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mListener != null) {
                    mListener.onTapInPhoto();
                }
            }
        });

        imageView.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (mListener != null) {
                    mListener.onDoubleTapInPhoto();
                }
            }
        });
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(), imageView);
        // The page is added to the container and also returned, so isViewFromObject can match the
        // pager's key against the view by equality.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, matching the empty restoreState; pages are rebuilt from mPhotos
        // instead.
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public interface ItfSlidingImageListener {
        void onTapInPhoto();

        void onDoubleTapInPhoto();
    }

}
