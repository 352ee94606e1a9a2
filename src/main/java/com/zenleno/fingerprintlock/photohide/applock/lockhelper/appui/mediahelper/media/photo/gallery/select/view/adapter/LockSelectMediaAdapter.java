/*
 * RecyclerView adapter for a grid of selectable media items. Each row shows a thumbnail and a
 * name, plus a cover overlay when selected and a marker for videos. The selection state is stored
 * on each LockAppMediaObj, while mTotalItemSelected counts selections so that selectAll can decide
 * between selecting and clearing. Every item whose selection changes, whether by a tap or a bulk
 * action, is reported one at a time through ItfSelectPhotoListener, so a listener can keep its own
 * list in step.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DebugLog2;

public class LockSelectMediaAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ItfSelectPhotoListener mListener;
    /**
     * Kept by reference. getItemCount treats null as an empty list.
     */
    public ArrayList<LockAppMediaObj> mPhotoList;
    /**
     * Running count of selected rows. Taps raise and lower it, and the bulk actions set it to the
     * full size or to 0.
     */
    public int mTotalItemSelected;

    public interface ItfSelectPhotoListener {
        void onPhotoClick(LockAppMediaObj appGalleryObj);
    }

    public LockSelectMediaAdapter(Context context, ArrayList<LockAppMediaObj> arrayList) {
        this.mTotalItemSelected = 0;
        this.mContext = context;
        this.mPhotoList = arrayList;
    }

    @Override
    public int getItemCount() {
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mCurrPhoto = this.mPhotoList.get(i);

        ViewHideUtils.loadPhoto(mContext, viewHolder.mCurrPhoto.getUri(),  viewHolder.imgPhoto);
        viewHolder.tvName.setText(viewHolder.mCurrPhoto.getName());
        viewHolder.imgCover.setVisibility(viewHolder.mCurrPhoto
                .isSelected() ? View.VISIBLE : View.GONE);
        viewHolder.ivVideo.setVisibility(viewHolder.mCurrPhoto
                .isVideo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(DebugLog2.inflate(viewGroup,R.layout.item_photo_select, viewGroup, false));
    }

    /**
     * Acts as a toggle. While the count is below the list size, every unselected item is selected
     * and reported. Otherwise everything is cleared. For example, with 10 items and 4 selected,
     * the 6 others are selected with 6 listener calls and the count becomes 10. The next call then
     * clears all 10.
     */
    public synchronized void selectAll() {
        if (mTotalItemSelected < mPhotoList.size()) {
            Iterator it = mPhotoList.iterator();
            while (it.hasNext()) {
                LockAppMediaObj appPhotoObj = (LockAppMediaObj) it.next();
                if (!appPhotoObj.isSelected()) {
                    appPhotoObj.setSelected(true);
                    if (mListener != null) {
                        mListener.onPhotoClick(appPhotoObj);
                    }
                }
            }
            mTotalItemSelected = mPhotoList.size();
            notifyDataSetChanged();
            return;
        }
        unSelectAll();
    }

    /**
     * Reports only the items that actually change, so the listener sees each call as a toggle of
     * that item.
     */
    public void unSelectAll() {
        Iterator it = mPhotoList.iterator();
        while (it.hasNext()) {
            LockAppMediaObj appPhotoObj = (LockAppMediaObj) it.next();
            if (appPhotoObj.isSelected()) {
                appPhotoObj.setSelected(false);
                if (mListener != null) {
                    mListener.onPhotoClick(appPhotoObj);
                }
            }
        }
        mTotalItemSelected = 0;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCover;
        public ImageView imgPhoto;
        public ImageView ivVideo;
        public LockAppMediaObj mCurrPhoto;
        public TextView tvName;

        /**
         * File.length returns 0 both for an empty file and for a missing one, so neither can be
         * selected.
         */
        public void onClick(View view) {
            if (view.getId() == R.id.cv_container) {
                // Empty files cannot be selected
                if (new File(this.mCurrPhoto.getUri()).length() == 0L) {
                    CommonUtils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                    return;
                }
                this.mCurrPhoto.setSelected(!this.mCurrPhoto.isSelected());
                if (this.mCurrPhoto.isSelected()) {
                    mTotalItemSelected++;
                } else {
                    mTotalItemSelected--;
                }
                // The overlay is updated directly without rebinding, and only when a listener is
                // set. The flag and the counter change either way.
                if (mListener != null) {
                    this.imgCover.setVisibility(this.mCurrPhoto.isSelected() ? View.VISIBLE : View.GONE);
                    mListener.onPhotoClick(this.mCurrPhoto);
                }
            }
        }

        public ViewHolder(View view) {
            super(view);
            // Lets ButterKnife run the row binding for this holder, which fills the view fields
            // and wires the container click.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears a holder's view references and the container's click listener. A second call throws
     * because target is already null.
     */
    public class HolderUnbinder implements Unbinder {
        public ViewHolder target;
        public View cvContainerView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.imgPhoto = null;
                target.imgCover = null;
                target.tvName = null;
                target.ivVideo = null;
                this.cvContainerView.setOnClickListener(null);
                this.cvContainerView = null;
            }
        }
    }
}
