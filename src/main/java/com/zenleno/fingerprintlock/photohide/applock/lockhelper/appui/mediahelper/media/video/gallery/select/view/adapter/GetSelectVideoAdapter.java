/*
 * Shows an album's videos in a RecyclerView, one row per item, with the video's name, a thumbnail
 * loaded off the main thread, and a cover that is visible when the item is selected. Tapping a row
 * flips the item's selected flag in place, updates the cover and reports the item to mListener.
 * The adapter keeps a reference to the list it is given, so changes the caller makes to that list
 * show on the next rebind.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyLoadThumbnailVideoTask;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

import unnamed.DebugLog2;

public class GetSelectVideoAdapter extends RecyclerView.Adapter {

  public Context mContext;
  public ArrayList<LockAppMediaObj> mVideoList;
  public ItfSelectVideoListener mListener;

  public GetSelectVideoAdapter(Context context, ArrayList<LockAppMediaObj> videoList) {
    mContext = context;
    mVideoList = videoList;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the adapter can exist before its data arrives.
    return mVideoList != null ? mVideoList.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.bindData(mVideoList.get(position), position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = DebugLog2.inflate(parent, R.layout.item_video_select, parent, false);
    return new ViewHolder(view);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public LockAppMediaObj mCurVideo;
    public ImageView imgCoverLeft;
    public ImageView imgVideoLeft;
    public TextView tvNameVideoLeft;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindData(LockAppMediaObj video, int position) {
      // Any exception while binding is printed and swallowed, leaving the row partly filled rather
      // than crashing the list.
      try {
        mCurVideo = video;
        // The placeholder is set first, so a recycled row does not keep showing the previous
        // video's thumbnail while the new one loads.
        imgVideoLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_image));
        imgVideoLeft.setTag(position);
        // The shared thread pool lets the thumbnails of many rows load in parallel, instead of
        // queuing on AsyncTask's default serial executor.
        new MyLoadThumbnailVideoTask(imgVideoLeft)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurVideo.getUri());
        tvNameVideoLeft.setText(mCurVideo.getName());
        imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.cv_container:
          // Empty files cannot be selected
          File file = new File(mCurVideo.getUri());
          // File.length() also returns 0 for a missing file, so videos deleted from disk are
          // refused as well.
          if (file.length() == 0) {
            CommonUtils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
            return;
          }
          // The flag is flipped even when no listener is set, but the cover change and the report
          // happen only when mListener is present.
          mCurVideo.setSelected(!mCurVideo.isSelected());
          if (mListener != null) {
            imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
            mListener.onVideoClick(mCurVideo);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Receives the tapped item after its selected flag has already changed.
   */
  public interface ItfSelectVideoListener {
    void onVideoClick(LockAppMediaObj model);
  }

  public class HolderUnbinder implements Unbinder {
    public ViewHolder target;
    public View viewContainer;

    @Override
    public void unbind() {
      ViewHolder target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.imgCoverLeft = null;
      target.imgVideoLeft = null;
      target.tvNameVideoLeft = null;

      viewContainer.setOnClickListener(null);
      viewContainer = null;
    }
  }
}
