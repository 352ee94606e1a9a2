/*
 * Screen that lists the videos of one vault album and switches between a view mode and a selection
 * mode for unlocking or deleting them. The activity is the passive view of a presenter: toolbar,
 * bottom-tab and adapter events go to the presenter, and the presenter answers through this
 * class's view methods to switch modes, show confirmations or refill the list. The adapter's
 * select-all and enable-select flags are state written both here and from presenter callbacks.
 * Opening one video starts a detail screen for a result, and that result either closes this screen
 * or removes one video.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelperApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.presenter.DetailAlbumVideoInVaultPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.view.MyDetailAlbumVideoInVaultMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.view.adapter.LockDetailVideoInVaultAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;

import java.util.ArrayList;

public class LetsMyDetailAlbumVideoInVaultActivity extends BaseActivityApp implements
        AppViewToolBar.ItfToolbarClickListener,
        MyDetailAlbumVideoInVaultMvpView,
        LockDetailVideoInVaultAdapter.ItfDetailVideoInVaultListener {

    /**
     * Assigned by the binding class when ButterKnife.bind runs in onCreate, so these are null
     * before that call and after unbind.
     */
    public View bottomTabs;
    public View containerBannerAds;
    public RecyclerView rvVideos;
    public View viewRoot;

    public AppViewToolBar mToolbar;
    /**
     * Backing list given to the adapter; displayVideoInAlbum clears and refills it in place rather
     * than replacing it.
     */
    public ArrayList<LockAppMediaObj> videoList;
    public LockDetailVideoInVaultAdapter mAdapter;
    public DetailAlbumVideoInVaultPresenter mDetailVaultPresenter;
    /**
     * The one confirmation dialog tracked at a time; each confirm method dismisses a still-showing
     * one before building its own.
     */
    public AlertDialog mConfirmActionDialog;
    public DetailAlbumVideoInVaultHelperApp mDetailVaultHelper;

    @Override
    public void loadBannerAds() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_album_video_in_vault);

        //1. init presenter
        mDetailVaultPresenter = new DetailAlbumVideoInVaultPresenter();
        // The view is attached and the helper is set first, so the presenter has both before the
        // two load calls at the end of onCreate.
        mDetailVaultPresenter.attachView(this);

        //2. init helper
        mDetailVaultHelper = new DetailAlbumVideoInVaultHelperApp(this);
        mDetailVaultPresenter.setDetailAlbumVideoInVaultHelper(mDetailVaultHelper);

        //4. bind view
        ButterKnife.bind(this);

        //5. init default view
        mToolbar = new AppViewToolBar(this, viewRoot);
        // The toolbar can only be created after binding because it is built from viewRoot; this
        // activity as listener receives its left and right icon clicks.
        mToolbar.mListener = this;
        mToolbar.imgRight.setVisibility(View.VISIBLE);

        //5.1. init list video
        videoList = new ArrayList<>();
        // The adapter gets the same list instance that displayVideoInAlbum later refills, and it
        // reports clicks and selections back to this activity.
        mAdapter = new LockDetailVideoInVaultAdapter(this, videoList);
        mAdapter.setItfDetailVideoInVaultListener(this);
        rvVideos.setAdapter(mAdapter);

        //6. load default screen
        mDetailVaultPresenter.loadDefaultScreen();

        //7. load expected data to display
        mDetailVaultPresenter.getVideoAlbumInVault(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and pending presenter tasks are cancelled before the view is
        // detached.
        mAdapter.setItfDetailVideoInVaultListener(null);
        mToolbar.mListener = null;
        mDetailVaultPresenter.cancelAllTaskExisted();
        mDetailVaultPresenter.detachView();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        //update current select vs screen mode
        mAdapter.mIsAllSelectVideos = false;
        mAdapter.refreshAllVideoSelectStatus();
        mDetailVaultPresenter.updateCurrScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1234 is the request code used by loadDetailVideo, so this branch handles the
            // single-video screen's answer.
            case 1234:
                if (resultCode == RESULT_OK) {
                    finish();
                } else if (resultCode == 2324) {
                    String uriToRemove = data.getStringExtra("REMOVE_MEDIA_URI");
                    mDetailVaultPresenter.removeVideoAndRefreshView(uriToRemove);
                }
                break;
        }
    }

    @Override
    public void confirmOnBackPressed() {

        // A confirmation that is still showing is dismissed first, so only one dialog is on screen
        // and tracked at a time.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.msg_discard_selected));
        alertDialog.setPositiveButton(R.string.action_ok, (dialog, which) -> cancelAndReturnToVault(dialog));
        alertDialog.setNegativeButton(R.string.action_no, DismissCancelListener.INSTANCE);

        // Because the dialog is not cancelable, back and outside taps cannot close it; only OK or
        // No end it.
        alertDialog.setCancelable(false);

        mConfirmActionDialog = alertDialog.create();
        // If showing the dialog fails, the error is only logged, and mConfirmActionDialog still
        // refers to the created dialog.
        try {
            mConfirmActionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK closes the dialog and then finishes the activity through onReturnVideoVault, which drops
     * the current selection.
     */
    private void cancelAndReturnToVault(DialogInterface dialog) {
        dialog.cancel();
        onReturnVideoVault();
    }

    @Override
    public void loadDetailVideo(int position, AppLockMediaAlbum currAlbum) {
        // The position and the whole album are both passed so the detail screen can open at that
        // video; request code 1234 routes its answer to onActivityResult.
        Intent intent = new Intent(this, MyDetailVideoActivity.class);
        intent.putExtra("indexFocus", position);
        intent.putExtra("video_album", currAlbum);
        startActivityForResult(intent, 1234);
    }

    @Override
    public void loadScreenEditVideos() {
        // Edit mode shows the done icon, slides the bottom tabs up in place of the banner
        // container, and rebinds every item so each one shows its selectable state.
        mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        containerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);
        mAdapter.mIsEnableSelectVideos = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenViewVideo() {
        // View mode reverses loadScreenEditVideos: it restores the edit icon and banner, hides the
        // tabs, and disables selection on every item.
        mToolbar.imgRight.setImageResource(R.drawable.ic_edit_white_large);
        containerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);
        mAdapter.mIsEnableSelectVideos = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReturnVideoVault() {
        finish();
    }

    @Override
    public void displayVideoInAlbum(ArrayList<LockAppMediaObj> data) {
        // The list is refilled in place because this is the instance the adapter was constructed
        // with; an empty data list leaves an empty grid.
        videoList.clear();
        videoList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoClick(LockAppMediaObj video) {
        //send msg to presenter
        mDetailVaultPresenter.loadDetailVideo(video);
    }

    @Override
    public void onVideoSelect(LockAppMediaObj video) {
        //send msg to presenter
        mDetailVaultPresenter.updateListVideoSelect(video);
    }

    @Override
    public void onVideoSelectedAll(boolean isSelectAll, ArrayList<LockAppMediaObj> currList) {
        //send msg to presenter
        mDetailVaultPresenter.updateAllVideoSelected(currList);
    }


    public void onClick(View view) {
        // Each bound button plays the shared click animation before its action runs.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_select_all:
                // toggle select-all state
                mAdapter.mIsAllSelectVideos ^= true;
                mAdapter.refreshAllVideoSelectStatus();
                break;
            case R.id.img_unlock:
                mDetailVaultPresenter.validateForUnLockAllVideoSelected();
                break;
            case R.id.img_trash:
                mDetailVaultPresenter.validateForRemoveAllVideoSelected();
                break;
        }
    }

    @Override
    public void confirmUnlockVideoSelected() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_move_out);
        alertDialog.setMessage(getString(R.string.msg_confirm_move_out));
        alertDialog.setPositiveButton(R.string.yes, (dialog, which) -> cancelAndUnlockSelected(dialog));
        alertDialog.setNegativeButton(R.string.no, DismissNoListener.INSTANCE);

        alertDialog.setCancelable(false);

        // Builder.show both creates and displays the dialog, so the tracked reference is the one
        // on screen.
        mConfirmActionDialog = alertDialog.show();
    }

    /**
     * After the selected videos are moved out, onClickImgRight clears the selection and has the
     * presenter switch the screen mode again.
     */
    private void cancelAndUnlockSelected(DialogInterface dialog) {
        dialog.cancel();
        mDetailVaultPresenter.unLockAllVideoSelected();
        onClickImgRight();
    }

    @Override
    public void confirmRemoveVideoSelected() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_delete);
        alertDialog.setMessage(getString(R.string.msg_confirm_delete_video_action));
        alertDialog.setPositiveButton(getString(R.string.action_delete), (dialog, which) -> {
            // Unlike unlocking, deleting does not call onClickImgRight, so the screen stays in its
            // current mode after the presenter deletes the selection.
            dialog.cancel();

            mDetailVaultPresenter.deleteAllVideoSelected();

        });
        alertDialog.setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.cancel());

        alertDialog.setCancelable(false);

        mConfirmActionDialog = alertDialog.show();

    }

    @Override
    public void emptyVideoSelected() {
        showToastResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void justSelectedAllVideos() {
        // Only the flag changes here; items are not refreshed, unlike the select-all button path
        // in onClick.
        mAdapter.mIsAllSelectVideos = true;
    }

    @Override
    public void justUnSelectAllVideos() {
        mAdapter.mIsAllSelectVideos = false;
    }

    @Override
    public void showTitleToolbar(String title) {
        // The title is written only when the toolbar's inner toolbar view exists.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly; the
        // presenter decides what happens.
        mDetailVaultPresenter.onBackPressed();
    }
}
