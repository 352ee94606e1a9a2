/*
 * Adapts a list of media items to RecyclerView rows that show a thumbnail, a name, a video marker
 * and either a checkbox or a menu button. Each ViewHolder keeps the item it last bound, so the
 * click handlers set up by its binding and by openMore act on that item. Two public flags switch
 * between select mode and browse mode. refreshAllPhotoSelectStatus pushes the all-selected flag
 * onto every item, redraws the rows and reports to the listener. Callers who change the flags
 * directly must trigger a redraw themselves, because only onBindViewHolder reads them.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DebugLog2;

public class AppDetailMediaInVaultAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public ArrayList<LockAppMediaObj> mPhotos;
    /**
     * Row taps and the Open menu entry check for null before calling this, but
     * refreshAllPhotoSelectStatus does not, so set it before using that method.
     */
    public ItfDetailPhotoInVaultListener mListener;
    /**
     * Value that refreshAllPhotoSelectStatus writes to every item's selected state.
     */
    public boolean mIsAllSelectPhotos = false;
    /**
     * Read on each bind and each row tap: true shows checkboxes and makes taps toggle selection,
     * false shows the menu button and makes taps open the item.
     */
    public boolean mIsEnableSelectPhotos = false;

    public interface ItfDetailPhotoInVaultListener {

        void onMediaSelect(LockAppMediaObj appPhotoVaultObj);

        void onMediaSelectedAll(boolean isAllSelected, ArrayList<LockAppMediaObj> photos);

        void onMediaClick(LockAppMediaObj appPhotoVaultObj);
    }

    /**
     * Clears the same fields and listeners as the ViewHolder binding class; calling unbind twice
     * throws.
     */
    public class HolderUnbinder implements Unbinder {
        public ViewHolder target;
        public View containerView;
        public View openMoreView;

        @Override
        public void unbind() {
            ViewHolder viewHolder = this.target;
            if (viewHolder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            viewHolder.imvPhoto = null;
            viewHolder.tvName = null;
            viewHolder.ckbSelect = null;
            viewHolder.ivVideo = null;
            viewHolder.btnOpenMore = null;
            this.openMoreView.setOnClickListener(null);
            this.openMoreView = null;
            this.containerView.setOnClickListener(null);
            this.containerView = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageButton btnOpenMore;
        public AppCompatCheckBox ckbSelect;
        public LockAppMediaObj mCurrPhoto;
        public ImageView imvPhoto;
        public ImageView ivVideo;
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        final AppDetailMediaInVaultAdapter getAdapter() {
            return AppDetailMediaInVaultAdapter.this;
        }

        /**
         * Builds a fresh popup anchored to the row's menu button on every tap. Open goes to the
         * listener if one is set, Open with hands the current item to ViewHideUtils, and returning
         * true reports any choice as handled.
         */
        public void openMore() {
            PopupMenu popupMenu = new PopupMenu(getAdapter().mContext, this.btnOpenMore);
            new SupportMenuInflater(getAdapter().mContext).inflate(R.menu.option_open_media_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.open:
                            if (getAdapter().mListener != null) {
                                getAdapter().mListener.onMediaClick(mCurrPhoto);
                                break;
                            }
                            break;
                        case R.id.open_with:
                            ViewHideUtils.openWithMediaFile(getAdapter().mContext, mCurrPhoto);
                            break;
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
    }

    public AppDetailMediaInVaultAdapter(Context context, ArrayList<LockAppMediaObj> photos) {
        this.mContext = context;
        this.mPhotos = photos;
    }

    public void setLoadImageWithCache(boolean isLoadImageWithCache) {
        // do nothing
    }

    /**
     * A null list counts as empty, so zero rows are shown instead of failing.
     */
    public int getItemCount() {
        if (mPhotos != null) {
            return mPhotos.size();
        }
        return 0;
    }


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // RecyclerView reuses holders across positions, so storing the item here lets a recycled
        // row act on whatever it shows now.
        holder.mCurrPhoto = holder.getAdapter().mPhotos.get(position);
        holder.mCurrPhoto.isPhoto();
        ViewHideUtils.loadPhotoFitXyNoCache(holder.getAdapter().mContext, holder.mCurrPhoto.getUri(), holder.imvPhoto);
        holder.tvName.setText(holder.mCurrPhoto.getRealName());
        // The checkbox is set from the item on every bind, so a recycled row never keeps the
        // previous item's tick.
        holder.ckbSelect.setChecked(holder.mCurrPhoto.isSelected());
        if (holder.getAdapter().mIsEnableSelectPhotos) {
            ViewHideUtils.setVisibility(View.VISIBLE, holder.ckbSelect);
            ViewHideUtils.setVisibility(View.GONE, holder.btnOpenMore);
        } else {
            ViewHideUtils.setVisibility(View.GONE, holder.ckbSelect);
            ViewHideUtils.setVisibility(View.VISIBLE, holder.btnOpenMore);
        }
        holder.ivVideo.setVisibility(holder.mCurrPhoto.isVideo() ? View.VISIBLE : View.GONE);
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(DebugLog2.inflate(viewGroup, R.layout.item_photo_in_private_vault_2, viewGroup, false));
    }

    /**
     * Example: with three items and mIsAllSelectPhotos true, all three become selected and every
     * row is redrawn. The listener then gets true and the same three-item list.
     */
    public final void refreshAllPhotoSelectStatus() {
        Iterator it = this.mPhotos.iterator();
        while (it.hasNext()) {
            ((LockAppMediaObj) it.next()).setSelected(this.mIsAllSelectPhotos);
        }
        notifyDataSetChanged();
        this.mListener.onMediaSelectedAll(this.mIsAllSelectPhotos, this.mPhotos);
    }
}
