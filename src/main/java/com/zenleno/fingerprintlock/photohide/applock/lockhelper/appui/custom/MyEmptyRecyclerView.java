/*
 * Toggles between the list and mEmptyView based on the adapter's item count. The observer rechecks
 * after a full change, an insert or a removal, and setAdapter and setEmptyView recheck at once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows its empty view instead of itself while the adapter has no items.
 */
public class MyEmptyRecyclerView extends RecyclerView {

    public View mEmptyView;

    /**
     * Only the callbacks that can change the item count are overridden; range updates and moves
     * leave it as it was.
     */
    public final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public MyEmptyRecyclerView(Context context) {
        super(context);
    }

    public MyEmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Moved from the old adapter to the new one, so only the shown adapter's changes
            // toggle the views.
            oldAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    public void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set; with a null adapter the
        // last visibility stays. E.g. 0 items shows the empty view and hides the list, and 3 items
        // does the reverse.
        if (mEmptyView != null && getAdapter() != null) {
            boolean isEmpty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            setVisibility(isEmpty ? GONE : VISIBLE);
        }
    }
}
