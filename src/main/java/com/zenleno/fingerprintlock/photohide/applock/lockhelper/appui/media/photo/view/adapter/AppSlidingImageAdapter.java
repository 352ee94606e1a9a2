/*
 * Feeds a ViewPager one page per entry of a caller-supplied Vector of media objects, each page a
 * zoomable image inflated from a layout and loaded by the object's URI through ViewHideUtils.
 * Single and double taps on any page go to one optional listener. getItemPosition makes every
 * notifyDataSetChanged rebuild all pages, and no pager state is saved or restored.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.zoom_image.ImageViewTouchMy;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import java.util.Vector;

public class AppSlidingImageAdapter extends PagerAdapter {
    /**
     * True when assertions are off for this class, in which case the null check in instantiateItem
     * never runs.
     */
    public static final boolean $assertionsDisabled = !AppSlidingImageAdapter.class.desiredAssertionStatus();
    public Context mContext;
    /**
     * Kept by reference, so edits to the caller's Vector change getCount at once; PagerAdapter
     * expects notifyDataSetChanged after such edits.
     */
    public Vector<LockAppMediaObj> mPhotos;
    public LayoutInflater inflater;
    /**
     * May be null; the tap callbacks read it when a tap happens, so pages built before
     * setItfSlidingImageListener still reach a listener set later.
     */
    public ItfSlidingImageListener mListener;

    public interface ItfSlidingImageListener {
        void onTapInPhoto();

        void onDoubleTapInPhoto();

    }

    public void setItfSlidingImageListener(ItfSlidingImageListener listener) {
        this.mListener = listener;
    }

    public AppSlidingImageAdapter(Context context, Vector<LockAppMediaObj> photos) {
        mContext = context;
        mPhotos = photos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page root returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return mPhotos != null ? mPhotos.size() : 0;
    }

    // POSITION_NONE: pages are always recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Not attached here because the page is added explicitly at index 0 below.
        final View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, container, false);
        if (!$assertionsDisabled && imageLayout == null) {
            throw new AssertionError();
        }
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

        // The pager only requests positions below getCount, so this get stays in range while the
        // list is unchanged.
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(), imageView);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view.equals(object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Parcelable saveState() {
        // Returning null pairs with the empty restoreState: the pager keeps no adapter state
        // across recreation.
        return null;
    }
}
