/*
 * Supplies the rows of an album list in a RecyclerView. Each row shows an album's cover thumbnail,
 * loaded off the main thread, and the album's name, and a tap on the row is forwarded to a
 * listener with that row's album. The adapter stores the caller's list reference itself rather
 * than a copy, so the owner changes the contents in place and then calls notifyDataSetChanged.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view.adapter;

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
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import unnamed.DebugLog2;

public class GPictureVideoAdapter extends RecyclerView.Adapter {
    public ArrayList<AppLockMediaAlbum> mAlbums;
    public ItfGalleryVideoListener mListener;

    public GPictureVideoAdapter(Context context, ArrayList<AppLockMediaAlbum> albums) {
        this.mAlbums = albums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DebugLog2.inflate(parent, R.layout.item_gallery_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Storing the album on the holder lets onClick report the album currently bound to this
        // recycled row, not the one the row was first created for.
        viewHolder.mCurrAlbum = mAlbums.get(position);

        // Load thumb
        MyLoadThumbnailVideoTask task = new MyLoadThumbnailVideoTask(viewHolder.imgThumb);
        // Thumbnail tasks run on the shared thread pool, so many rows scrolled into view load
        // their covers in parallel instead of one after another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, viewHolder.mCurrAlbum.coverUri);

        viewHolder.tvAlbums.setText(viewHolder.mCurrAlbum.name);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and gives zero rows.
        if (mAlbums != null)
            return mAlbums.size();
        return 0;
    }

    public class HolderUnbinder implements Unbinder {
        public ViewHolder target;
        public View viewContainer;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgThumb = null;
            target.tvAlbums = null;

            viewContainer.setOnClickListener(null);
            viewContainer = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgThumb;
        public TextView tvAlbums;

        public AppLockMediaAlbum mCurrAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onClick(View v) {
            if (v.getId() == R.id.cv_container) {
                // The listener is optional; with none set, or after the owner clears it, taps are
                // ignored.
                if (mListener != null) {
                    mListener.onAlbumClick(mCurrAlbum);
                }
            }
        }
    }

    public interface ItfGalleryVideoListener {
        void onAlbumClick(AppLockMediaAlbum album);
    }
}
