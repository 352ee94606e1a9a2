/*
 * Fills a RecyclerView with album tiles, each showing the album's cover and name. A tile also
 * shows a play badge when the album's first media item is a video, and a checkbox while selection
 * mode is on. The selection is kept as position strings in mItemSelected and toggled by row
 * clicks, which redraw that row and ask a GalleryAppMediaActivity context to refresh its menu.
 * Outside selection mode a click goes to the registered listener instead. The album list is held
 * by reference, so the owner changes it and calls notify itself; getItemSelected maps the stored
 * positions back to albums.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog2;

public class GalleryLockMediaAdapter
    extends RecyclerView.Adapter<GalleryLockMediaAdapter.ViewHolder> {

  public Context mContext;
  /**
   * Same list object the creator passed in, not a copy, so the owner's edits appear after a notify
   * call.
   */
  public ArrayList<AppLockMediaAlbum> mMediaAlbums;
  public boolean mIsSelectionMode;
  /**
   * Positions are stored as decimal strings such as "3". This makes remove match by value rather
   * than calling the remove(int) overload, which would drop the element at that index.
   */
  public List<String> mItemSelected = new ArrayList<>();
  public ItfGalleryPhotoListener mListener;
  /**
   * Reset to false on every bind; the vault screen sets it to true after certain detail-screen
   * results.
   */
  public boolean mIsRefreshAllPhotos;

  public GalleryLockMediaAdapter(Context context, ArrayList<AppLockMediaAlbum> mediaAlbums) {
    mContext = context;
    mMediaAlbums = mediaAlbums;
  }

  @NonNull @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(DebugLog2.inflate(parent, R.layout.item_gallery_photo, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    AppLockMediaAlbum pair = mMediaAlbums.get(position);
    // Album and position are cached on the holder so a later click can act on this row. The
    // selection is keyed by position, not by album.
    holder.mCurPairAlbums = pair;
    holder.mPosition = position;
    ViewHideUtils.loadPhotoFitXyNoCache(mContext,
        holder.mCurPairAlbums.coverUri, holder.img);
    holder.tvAlbum.setText(holder.mCurPairAlbums.name);
    mIsRefreshAllPhotos = false;
    // Both badges are hidden first because recycled holders may still show state from a previous
    // album.
    holder.ivSelected.setVisibility(View.GONE);
    holder.ivVideoPlay.setVisibility(View.GONE);
    // Only the first media item decides the play badge. When the media list counts as empty, no
    // badge is shown.
    if (!CommonUtils.isEmpty(pair.getMediaList())) {
      LockAppMediaObj firstObj = pair.getMediaList().get(0);
      if (firstObj.isVideo()) {
        holder.ivVideoPlay.setVisibility(View.VISIBLE);
      }
    }
    if (mIsSelectionMode) {
      holder.ivSelected.setVisibility(View.VISIBLE);
      if (mItemSelected.contains(String.valueOf(position))) {
        holder.ivSelected.setImageResource(R.drawable.ic_check_box_black_24dp);
      } else {
        holder.ivSelected.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
      }
    }
  }

  @Override
  public int getItemCount() {
    // A null album list gives zero rows instead of throwing.
    return mMediaAlbums != null ? mMediaAlbums.size() : 0;
  }

  /**
   * Clears the holder's views and the container click listener.
   */
  public class HolderUnbinder implements Unbinder {
    public ViewHolder target;
    public View viewContainer;

    @Override
    public void unbind() {
      ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.img = null;
      target.tvAlbum = null;
      target.ivSelected = null;
      target.ivVideoPlay = null;

      viewContainer.setOnClickListener(null);
      viewContainer = null;
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public ImageView img;
    public AppCompatImageView ivSelected;
    public ImageView ivVideoPlay;
    public TextView tvAlbum;
    public int mPosition;
    public AppLockMediaAlbum mCurPairAlbums;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Clicks on any view other than the container are ignored.
     */
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.cv_container:
          if (mIsSelectionMode) {
            // Toggles the row. For example, with "1" and "4" selected, clicking row 4 leaves only
            // "1".
            if (mItemSelected.contains(String.valueOf(mPosition))) {
              mItemSelected.remove(String.valueOf(mPosition));
            } else {
              mItemSelected.add(String.valueOf(mPosition));
            }
            // Redraws only this row so its checkbox icon matches the new state.
            notifyItemChanged(mPosition);
            if (mContext instanceof GalleryAppMediaActivity) {
              ((GalleryAppMediaActivity) mContext).refreshMenuStatus();
            }
          } else {
            if (mListener != null) {
              mListener.onAlbumClick(mCurPairAlbums);
            }
          }
          break;
      }
    }
  }

  public interface ItfGalleryPhotoListener {

    void onAlbumClick(AppLockMediaAlbum pairAlbums);
  }

  public void setSelectionMode(boolean selectionMode) {
    mIsSelectionMode = selectionMode;
    // Leaving selection mode drops all picks, while entering it keeps any earlier ones. Every row
    // is then redrawn so the checkboxes appear or disappear.
    if (mIsSelectionMode == false) {
      mItemSelected.clear();
    }
    notifyDataSetChanged();
  }

  public boolean isSelectionMode() {
    return mIsSelectionMode;
  }

  public List<AppLockMediaAlbum> getItemSelected() {
    if (CommonUtils.isEmpty(mItemSelected)) {
      return new ArrayList<>();
    }
    List<AppLockMediaAlbum> pairAlbums = new ArrayList<>();
    for (String position : mItemSelected) {
      int pos = Integer.parseInt(position);
      // Stored positions past the end of the current list are skipped. For example, "5" is dropped
      // once the list has only 3 albums. The result follows the order in which rows were selected,
      // not row order.
      if (pos < mMediaAlbums.size()) {
        pairAlbums.add(mMediaAlbums.get(pos));
      }
    }
    return pairAlbums;
  }
}
