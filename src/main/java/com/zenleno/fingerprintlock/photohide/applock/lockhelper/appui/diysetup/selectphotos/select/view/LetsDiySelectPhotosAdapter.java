/*
 * Shows a list of LockAppMediaObj photos in a RecyclerView. Each row shows the photo, its name,
 * and a cover and delete icon that appear only when the photo is selected. The adapter keeps the
 * caller's list by reference and reads it at bind time, so later changes show only after the
 * caller notifies the adapter. Taps on a row or on its delete icon are passed to the optional
 * ItfSelectPhotoListener, along with the photo currently bound to that holder.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.select.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import java.util.ArrayList;

public class LetsDiySelectPhotosAdapter extends RecyclerView.Adapter {
    public ArrayList<LockAppMediaObj> mPhotoList;
    public Context mContext;

    /**
     * Optional; while it is null, taps on rows and delete icons are ignored.
     */
    public ItfSelectPhotoListener mListener;

    public LetsDiySelectPhotosAdapter(Context context, ArrayList<LockAppMediaObj> photoList) {
        mContext = context;
        mPhotoList = photoList;
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty, so the RecyclerView shows zero rows instead of failing.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_photo_select, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Stores the bound photo on the holder, so a later tap reports the item shown now even
        // after the holder is recycled for another position.
        viewHolder.mCurPhoto = mPhotoList.get(position);
        ViewHideUtils.loadPhoto(mContext, viewHolder.mCurPhoto.getUri(), viewHolder.imgPhoto);

        viewHolder.tvName.setText(viewHolder.mCurPhoto.getName());
        // The cover and the delete icon follow the same selected flag; GONE also removes them from
        // the layout.
        viewHolder.imgCover.setVisibility(viewHolder.mCurPhoto.isSelected() ? View.VISIBLE : View.GONE);
        viewHolder.imgDelete.setVisibility(viewHolder.mCurPhoto.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * A non-static inner class, so onClick can read the adapter's current mListener at tap time.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.imv_covert)
        public ImageView imgCover;
        @BindView(R.id.img_delete_item_diy_photo_select)
        public ImageView imgDelete;
        @BindView(R.id.imv_photo)
        public ImageView imgPhoto;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public LockAppMediaObj mCurPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("NonConstantResourceId")
        @OnClick({R.id.cv_container, R.id.img_delete_item_diy_photo_select
        })
        public void onClick(View view) {
            // Both bound views share this handler; the view id chooses delete or select, and any
            // other id does nothing.
            switch (view.getId()) {
                case R.id.img_delete_item_diy_photo_select:
                    if (mListener != null)
                        mListener.onDeleteClick(mCurPhoto);
                    break;
                case R.id.cv_container:
                    if (mListener != null)
                        mListener.onPhotoClick(mCurPhoto);
                    break;
            }
        }
    }

    /**
     * Callbacks receive the LockAppMediaObj of the tapped row, as it was stored at bind time.
     */
    public interface ItfSelectPhotoListener {
        void onPhotoClick(LockAppMediaObj photo);
        void onDeleteClick(LockAppMediaObj photo);
    }

}
