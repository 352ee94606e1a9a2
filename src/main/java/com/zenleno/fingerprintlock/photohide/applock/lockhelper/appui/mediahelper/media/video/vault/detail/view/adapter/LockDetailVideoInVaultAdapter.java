/*
 * Shows a vault album's videos as RecyclerView rows, each with a thumbnail, a name, a selection
 * checkbox and a more-options button. mIsEnableSelectVideos switches rows between selection mode,
 * where the checkbox is shown, and view mode, where the more button is shown.
 * refreshAllVideoSelectStatus applies mIsAllSelectVideos to every item. Row taps and popup choices
 * reach the screen through one static ItfDetailVideoInVaultListener that all instances share.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

import java.util.ArrayList;

import unnamed.DebugLog2;

public class LockDetailVideoInVaultAdapter extends RecyclerView.Adapter {

    public ArrayList<LockAppMediaObj> videoList;
    public Context mContext;
    public boolean mIsAllSelectVideos = false;
    public boolean mIsEnableSelectVideos = false;
    /**
     * Because this field is static, it outlives any one adapter, and calling
     * setItfDetailVideoInVaultListener on any instance replaces it for all of them.
     */
    public static ItfDetailVideoInVaultListener mListener;


    public LockDetailVideoInVaultAdapter(Context mContext, ArrayList<LockAppMediaObj> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DebugLog2.inflate(parent, R.layout.item_video_in_private_vault, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder detailHolder = (ViewHolder) holder;
        // Each bind reloads every view from the item at this position, including the checkbox,
        // because a recycled holder still shows the previous item's state.
        detailHolder.mCurrItems = detailHolder.adapter.videoList.get(position);
        ViewHideUtils.loadPhoto(mContext, detailHolder.mCurrItems.getUri(), detailHolder.imgCenter);
        detailHolder.tvNameCenter.setText(detailHolder.mCurrItems.getRealName());
        detailHolder.ckbSelectCenter.setChecked(detailHolder.mCurrItems.isSelected());
        // Visibility is chosen only at bind time, so after mIsEnableSelectVideos changes the rows
        // must be rebound, for example with notifyDataSetChanged, before they switch modes.
        if (detailHolder.adapter.mIsEnableSelectVideos) {
            ViewHideUtils.setVisibility(View.VISIBLE, detailHolder.ckbSelectCenter);
            ViewHideUtils.setVisibility(View.GONE, detailHolder.btnOpenMore);
        } else {
            ViewHideUtils.setVisibility(View.GONE, detailHolder.ckbSelectCenter);
            ViewHideUtils.setVisibility(View.VISIBLE, detailHolder.btnOpenMore);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return videoList != null ? videoList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatCheckBox ckbSelectCenter;
        public ImageView imgCenter;
        public TextView tvNameCenter;
        public ImageButton btnOpenMore;
        public LockAppMediaObj mCurrItems;
        /**
         * The binding's click handler reads the current selection mode through this
         * back-reference.
         */
        LockDetailVideoInVaultAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            adapter = LockDetailVideoInVaultAdapter.this;
            ButterKnife.bind(ViewHolder.this, view);
        }

        /**
         * Shows a popup anchored to the more button. Open sends the row's item through
         * onVideoClick like a plain tap and is skipped when no listener is set. Open with passes
         * the item to ViewHideUtils.openWithMediaFile. Every choice is reported as handled.
         */
        public void openMore() {
            PopupMenu popup = new PopupMenu(mContext, btnOpenMore);
            popup.inflate(R.menu.option_open_media_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.open:
                            if (mListener != null) {
                                mListener.onVideoClick(mCurrItems);
                            }
                            break;
                        case R.id.open_with:
                            ViewHideUtils.openWithMediaFile(mContext, mCurrItems);
                            break;
                    }
                    return true;
                }
            });
            popup.show();
        }
    }

    public class HolderUnbinder implements Unbinder {
        public ViewHolder target;

        public View clickViewOne;
        public View clickViewTwo;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.btnOpenMore = null;
            target.ckbSelectCenter = null;
            target.imgCenter = null;
            target.tvNameCenter = null;

            clickViewOne.setOnClickListener(null);
            clickViewOne = null;
            clickViewTwo.setOnClickListener(null);
            clickViewTwo = null;
        }
    }

    public void setItfDetailVideoInVaultListener(ItfDetailVideoInVaultListener listener) {
        mListener = listener;
    }

    /**
     * Copies mIsAllSelectVideos onto every item, redraws all rows so the checkboxes match, then
     * reports the new state and the full list through onVideoSelectedAll. Set the flag before
     * calling; for example, true marks every item selected.
     */
    public final void refreshAllVideoSelectStatus() {
        for (LockAppMediaObj item : videoList) {
            item.setSelected(mIsAllSelectVideos);
        }
        notifyDataSetChanged();
        mListener.onVideoSelectedAll(mIsAllSelectVideos, videoList);
    }

    public interface ItfDetailVideoInVaultListener {
        void onVideoClick(LockAppMediaObj videoObj);

        void onVideoSelect(LockAppMediaObj videoObj);

        void onVideoSelectedAll(boolean isAllSelected, ArrayList<LockAppMediaObj> videos);
    }

}
