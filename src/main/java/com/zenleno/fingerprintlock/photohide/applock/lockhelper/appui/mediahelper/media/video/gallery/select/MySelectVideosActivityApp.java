/*
 * Shows the videos of one album in a grid and lets the user pick which ones to move into the
 * private vault. The activity serves as the view for AppSelectVideosPresenter: it forwards video
 * taps, back presses and the OK button to the presenter. The view methods it implements fill the
 * grid, set the title, show the discard or move confirmation, show a toast for an empty choice, or
 * finish. onCreate attaches the view, sets the helper and builds the views before it asks the
 * presenter to load from the intent. Both confirmation dialogs share one field, so opening one
 * closes the other.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.model.AppSelectHideVideosHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.view.SelectAlbumVideosMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.view.adapter.GetSelectVideoAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;

import java.util.ArrayList;

public class MySelectVideosActivityApp extends BaseActivityApp
        implements AppViewToolBar.ItfToolbarClickListener, SelectAlbumVideosMvpViewApp,
        GetSelectVideoAdapter.ItfSelectVideoListener {
    public RecyclerView rvVideos;
    public View viewRoot;
    public AppViewToolBar mToolbar;
    public AppSelectVideosPresenter mSelectVideoPresenter;
    public GetSelectVideoAdapter videoAdapter;
    public ArrayList<LockAppMediaObj> mPairVideos;
    public AlertDialog mConfirmActionDialog;
    public AppSelectHideVideosHelper mSelectVideosHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_videos);

        mSelectVideoPresenter = new AppSelectVideosPresenter(this);
        mSelectVideoPresenter.attachView(this);

        mSelectVideosHelper = new AppSelectHideVideosHelper(this);
        // The helper is given to the presenter before loading starts in getVideoInAlbums.
        mSelectVideoPresenter.setGetAlbumVideoAndMoveToVaultResult(mSelectVideosHelper);


        // initViews runs before getVideoInAlbums so that the list and adapter already exist when
        // results arrive through displayVideosInAlbum.
        initViews();
        mSelectVideoPresenter.getVideoInAlbums(getIntent());
    }

    public void initViews() {
        // Binding fills rvVideos and viewRoot and wires btn_ok to onClick. The toolbar and grid
        // setup below need those fields to be set.
        ButterKnife.bind(this);


        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;

        mPairVideos = new ArrayList<>();
        // The adapter keeps this same list, so displayVideosInAlbum only has to change mPairVideos
        // and notify the adapter instead of building a new one.
        videoAdapter = new GetSelectVideoAdapter(this, mPairVideos);
        videoAdapter.mListener = this;
        // The number of grid columns comes from an integer resource rather than a fixed value.
        rvVideos.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.span_count_gallery)));

        rvVideos.setAdapter(videoAdapter);

    }

    public void onClick(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        // Only btn_ok is handled here. Moving the videos is left to the presenter's validation
        // step.
        switch (view.getId()) {

            case R.id.btn_ok:
                mSelectVideoPresenter.validateBeforeToPrivateVault();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the view is detached so the toolbar, the adapter and the
        // presenter keep no reference back to the destroyed activity.
        mToolbar.mListener = null;
        videoAdapter.mListener = null;
        mSelectVideoPresenter.detachView();
    }

    @Override
    public void onVideoClick(LockAppMediaObj selectedVaultPhoto) {
        mSelectVideoPresenter.updateListVideoNeedPrivate(selectedVaultPhoto);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here. The presenter decides what happens next.
        mSelectVideoPresenter.onBackPressed();
    }

    @Override
    public void confirmOnBackPressed() {
        // A dialog that is still showing is dismissed first, so the shared field refers to only
        // one dialog and none is left on screen without a reference.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MySelectVideosActivityApp.this);
        alertDialogBuilder.setMessage(getString(R.string.msg_discard_selected));
        alertDialogBuilder.setPositiveButton(R.string.action_ok,
                (dialog, which) -> discardConfirmed(dialog));
        alertDialogBuilder.setNegativeButton(R.string.action_no,
                (dialog, which) -> dialog.cancel());
        // The dialog cannot be cancelled by tapping outside it or pressing back, so only its two
        // buttons close it.
        alertDialogBuilder.setCancelable(false);
        mConfirmActionDialog = alertDialogBuilder.show();
    }

    @Override
    public void confirmMoveVideoToPrivateVault() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MySelectVideosActivityApp.this);
        alertDialogBuilder.setTitle(getString(R.string.title_move_in_media));
        alertDialogBuilder.setMessage(getString(R.string.msg_confirm_to_move_into_private_vault));
        alertDialogBuilder.setPositiveButton(R.string.yes,
                (dialog, which) -> moveVideosConfirmed(dialog));
        alertDialogBuilder.setNegativeButton(R.string.no,
                (dialog, which) -> dialog.cancel());
        alertDialogBuilder.setIcon(R.drawable.ic_lock);
        alertDialogBuilder.setCancelable(false);
        mConfirmActionDialog = alertDialogBuilder.show();
    }

    private void moveVideosConfirmed(DialogInterface dialogInterface) {
        // The dialog is closed before the presenter starts the move.
        dialogInterface.cancel();
        mSelectVideoPresenter.moveVideosToVault();
    }

    private void discardConfirmed(DialogInterface dialogInterface) {
        dialogInterface.cancel();
        onFinish();
    }

    @Override
    public void showTitleToolBar(String title) {
        // The title is written only if the toolbar's view exists.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void displayVideosInAlbum(ArrayList<LockAppMediaObj> videos) {
        // Clearing and then adding replaces the grid's content in place, inside the list the
        // adapter shares. videos must not be null, because addAll throws on null.
        mPairVideos.clear();
        mPairVideos.addAll(videos);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void emptyVideoNeedPrivate() {
        AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }
}
