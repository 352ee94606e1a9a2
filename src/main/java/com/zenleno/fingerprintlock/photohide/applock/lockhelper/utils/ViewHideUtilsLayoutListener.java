package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Hides the bottom ad container while the soft keyboard covers part of the window and restores
 * its former visibility when the keyboard closes.
 */
public class ViewHideUtilsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mRoot;
    private final ViewGroup mAdContainer;
    private boolean mKeyboardOpen;
    private int mVisibilityBeforeKeyboard;

    public ViewHideUtilsLayoutListener(View root, ViewGroup adContainer) {
        mRoot = root;
        mAdContainer = adContainer;
    }

    @Override
    public void onGlobalLayout() {
        if (mAdContainer == null) {
            return;
        }
        Rect visible = new Rect();
        mRoot.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRoot.getRootView().getHeight();
        // More than a quarter of the window hidden means the keyboard is open.
        boolean keyboardOpen = screenHeight - visible.height() > screenHeight / 4;
        if (keyboardOpen && !mKeyboardOpen) {
            mVisibilityBeforeKeyboard = mAdContainer.getVisibility();
            mAdContainer.setVisibility(View.GONE);
        } else if (!keyboardOpen && mKeyboardOpen) {
            mAdContainer.setVisibility(mVisibilityBeforeKeyboard);
        }
        mKeyboardOpen = keyboardOpen;
    }
}
