/*
 * Acts as the view half of an MVP pair: toolbar, adapter and bottom-button events are forwarded to
 * LockMyDetailAlbumPhotoInVaultPresenter, and the view methods here are its ways back into the
 * screen (fill the list, switch mode, ask for confirmation). Edit mode lives in two adapter flags,
 * mIsEnableSelectPhotos and mIsAllSelectPhotos, which this class sets and then redraws. Each
 * confirmation dialog is held in mConfirmActionDialog, and its positive button calls the
 * presenter's delete or unlock. Tapping an item opens a photo or video detail screen for a result,
 * and onActivityResult uses the returned code to stay, reload without cache, or finish.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail;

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
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view.adapter.AppDetailMediaInVaultAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Lớp LockDetailAlbumMediaInVaultActivity đảm nhận việc hiển thị danh sách
 * Ảnh/Video của 1 Album trong Vault.
 * Nếu đang ở chế độ chỉnh sửa, User có thể chọn Ảnh/Video để thêm vào danh sách
 * Ảnh/Video cần: Xoá hoặc Unlock
 */
public class LockDetailAlbumMediaInVaultActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, MyDetailAlbumMediaInVaultMvpView, AppDetailMediaInVaultAdapter.ItfDetailPhotoInVaultListener {
    public View bottomTabs;
    public View containerBannerAds;
    public AppDetailMediaInVaultAdapter mAdapter;
    /**
     * The confirmation dialog most recently shown; each of the three confirm methods dismisses it
     * if it is still showing before building a new one, so two confirmations never stack.
     */
    public AlertDialog mConfirmActionDialog;
    public LockDetailAlbumPhotoInVaultHelper mDetailVaultHelper;
    public LockMyDetailAlbumPhotoInVaultPresenter mDetailVaultPresenter;
    /**
     * Result code of the last detail screen, handed back to this screen's caller by
     * onReturnPhotoVault through setResult.
     */
    public int mReturnActivityOnResult;
    public AppViewToolBar mToolbar;
    public RecyclerView rvPhotos;
    /**
     * Backing list handed to mAdapter in onCreate; displayPhotosInAlbum refills it in place.
     */
    public ArrayList<LockAppMediaObj> mPhotos;
    public View viewRoot;

    /**
     * Runs for the Delete button: the dialog is cancelled first, then the presenter deletes
     * whatever is currently selected.
     */
    public static void confirmDeleteAllSelected(LockDetailAlbumMediaInVaultActivity activity, DialogInterface dialog) {
        dialog.cancel();
        activity.mDetailVaultPresenter.deleteAllPhotoSelected();
    }

    /**
     * After the presenter moves the selection out of the vault, onClickImgRight clears the
     * adapter's select-all state and asks the presenter to update the screen; the delete path does
     * not take this extra step.
     */
    public static void confirmUnlockAllSelected(LockDetailAlbumMediaInVaultActivity activity, DialogInterface dialog) {
        dialog.cancel();
        activity.mDetailVaultPresenter.unLockAllPhotoSelected();
        activity.onClickImgRight();
    }

    @Override
    public void confirmOnBackPressed() {
        // Only a dialog that is still showing is dismissed and the field cleared; either way the
        // field is replaced by the new dialog below.
        if (mConfirmActionDialog != null) {
            if (mConfirmActionDialog.isShowing()) {
                mConfirmActionDialog.dismiss();
                mConfirmActionDialog = null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_discard_selected));
        // OK leaves the screen through onReturnPhotoVault, which passes the last child result code
        // back.
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                LockDetailAlbumMediaInVaultActivity.this.onReturnPhotoVault();
            }
        }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Not cancelable, so the back key or a touch outside cannot close it; the user must press
        // one of the two buttons.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmRemovePhotoSelected() {
        if (mConfirmActionDialog != null) {
            if (mConfirmActionDialog.isShowing()) {
                mConfirmActionDialog.dismiss();
                mConfirmActionDialog = null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_photo_action));
        builder.setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                confirmDeleteAllSelected(LockDetailAlbumMediaInVaultActivity.this, dialog);
            }
        }).setNegativeButton(getString(R.string.action_cancel), CancelDialogListenerCancel.INSTANCE);
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmUnlockPhotoSelected() {
        if (mConfirmActionDialog != null) {
            if (mConfirmActionDialog.isShowing()) {
                mConfirmActionDialog.dismiss();
                mConfirmActionDialog = null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                confirmUnlockAllSelected(LockDetailAlbumMediaInVaultActivity.this, dialog);
            }
        }).setNegativeButton(R.string.no, CancelDialogListenerNo.INSTANCE);
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> photos) {
        // Clearing and adding into the same list object keeps the list mAdapter was built with,
        // and the whole adapter is then redrawn.
        mPhotos.clear();
        mPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoSelected() {
        showToastResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void justSelectedAllPhotos() {
        // Only the flag is set here and no redraw is requested, unlike the select-all path in
        // onClick, which also calls refreshAllPhotoSelectStatus.
        mAdapter.mIsAllSelectPhotos = true;
    }

    @Override
    public void justUnSelectAllPhotos() {
        mAdapter.mIsAllSelectPhotos = false;
    }

    @Override
    public void loadDetailMedia(int index, AppLockMediaAlbum album) {
        // The index points into the album's own media list, not into mPhotos.
        LockAppMediaObj media = album.getMediaList().get(index);
        Intent intent;
        int requestCode;
        // Example: index 3 on a photo opens LockMyDetailPhotoActivity with indexFocus 3 and the
        // album under photo_album with request 1234; a video uses MyDetailVideoActivity,
        // video_album and 1235; media that is neither opens nothing.
        if (media.isPhoto()) {
            intent = new Intent(this, LockMyDetailPhotoActivity.class);
            intent.putExtra("indexFocus", index);
            intent.putExtra("photo_album", album);
            requestCode = 1234;
        } else if (media.isVideo()) {
            intent = new Intent(this, MyDetailVideoActivity.class);
            intent.putExtra("indexFocus", index);
            intent.putExtra("video_album", album);
            requestCode = 1235;
        } else {
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void loadScreenEditPhotos() {
        // The right toolbar icon becomes a done mark while selecting.
        mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        // The banner hides while the bottom action bar shows.
        containerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        // The slide-in animation starts only after the bar has been made visible.
        MyAnimationUtils.showToTop(this, bottomTabs);
        // Turning selection on and redrawing makes the adapter rebind every item in selection
        // mode.
        mAdapter.mIsEnableSelectPhotos = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenViewPhotos() {
        // Reverses loadScreenEditPhotos: edit icon back, banner shown, bottom bar hidden without
        // animation, and all items redrawn with selection off.
        mToolbar.imgRight.setImageResource(R.drawable.ic_edit_white_large);
        containerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);
        mAdapter.mIsEnableSelectPhotos = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadBannerAds() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored for onReturnPhotoVault whatever the request code is.
        mReturnActivityOnResult = resultCode;
        // Any removed item is dropped before the request code is checked; a plain back returns no
        // data.
        if (data != null) mDetailVaultPresenter.removeMediaAndRefreshView(data.getStringExtra("REMOVE_MEDIA_URI"));
        // Photo detail (1234): RESULT_OK finishes; 2323 turns off cached image loading and then
        // finishes; 2322 turns off cached loading and redraws but stays; any other code stays
        // unchanged.
        if (requestCode == 1234) {
            // RESULT_OK closes this screen.
            if (resultCode != RESULT_OK) {
                if (resultCode == 2322) {
                    mAdapter.setLoadImageWithCache(false);
                    mAdapter.notifyDataSetChanged();
                    return;
                } else if (resultCode != 2323) {
                    return;
                }
                mAdapter.setLoadImageWithCache(false);
            }
            finish();
        } else if (requestCode != 1235) {
        } else {
            // Video detail (1235): RESULT_OK or 2324 finishes this screen; any other code keeps it
            // open.
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 2324) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key closes nothing by itself; this
        // class only closes through onReturnPhotoVault or the finish calls in onActivityResult.
        mDetailVaultPresenter.onBackPressed();
    }

    /**
     * Shared handler for the three bottom buttons wired in the binding class; trash and unlock
     * only ask the presenter to validate the current selection, while the dialogs themselves come
     * from confirmRemovePhotoSelected and confirmUnlockPhotoSelected.
     */
    public void onClick(View view) {
        // The click animation runs for every view, including ids that have no action.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        int id = view.getId();
        if (id != R.id.img_select_all) {
            switch (id) {
                case R.id.img_trash:
                    mDetailVaultPresenter.validateForRemoveAllPhotoSelected();
                    return;
                case R.id.img_unlock:
                    mDetailVaultPresenter.validateForUnLockAllPhotoSelected();
                    return;
                default:
                    return;
            }
        }
        // XOR with true flips the flag, e.g. false becomes true on the first tap and false again
        // on the second, and the new value is then applied to every item.
        mAdapter.mIsAllSelectPhotos ^= true;
        mAdapter.refreshAllPhotoSelectStatus();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * Bỏ chọn tất cả Ảnh/Video đang được chọn và cập nhật lại màn hình hiện tại
     */
    @Override
    public void onClickImgRight() {
        // The null check guards calls made before onCreate has built the adapter.
        if (mAdapter != null) {
            mAdapter.mIsAllSelectPhotos = false;
            mAdapter.refreshAllPhotoSelectStatus();
            mDetailVaultPresenter.updateCurrScreen();
        }
    }

    /**
     * The presenter gets its view and helper first, ButterKnife.bind then fills viewRoot, rvPhotos
     * and the bottom views, and only once the toolbar, list and adapter exist are
     * loadDefaultScreen and getPhotoAlbumInVault called, since the view methods they can reach use
     * those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_photo_in_vault);
        mDetailVaultPresenter = new LockMyDetailAlbumPhotoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new LockDetailAlbumPhotoInVaultHelper(this);
        mDetailVaultPresenter.setDetailAlbumInVaultHelper(mDetailVaultHelper);
        ButterKnife.bind(this);
        // The toolbar is built from viewRoot, which exists only after ButterKnife.bind.
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.imgRight.setVisibility(View.VISIBLE);
        mPhotos = new ArrayList<>();
        // The adapter and this activity share mPhotos, and the adapter reports taps and selections
        // back through mListener.
        mAdapter = new AppDetailMediaInVaultAdapter(this, mPhotos);
        mAdapter.mListener = this;
        rvPhotos.setAdapter(mAdapter);
        mDetailVaultPresenter.loadDefaultScreen();
        // Album data is read from the Intent that started this screen.
        mDetailVaultPresenter.getPhotoAlbumInVault(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mToolbar.mListener = null;
        mDetailVaultPresenter.cancelAllTaskExisted();
        mDetailVaultPresenter.detachView();
    }

    @Override
    public void onMediaClick(LockAppMediaObj photoInVault) {
        mDetailVaultPresenter.loadDetail(photoInVault);
    }

    @Override
    public void onMediaSelect(LockAppMediaObj photoInVault) {
        mDetailVaultPresenter.updateListPhotoSelect(photoInVault);
    }

    /**
     * isSelectAll is not passed on; the presenter receives only the list of selected items.
     */
    @Override
    public void onMediaSelectedAll(boolean isSelectAll, ArrayList<LockAppMediaObj> listMediaSelected) {
        mDetailVaultPresenter.updateAllPhotoSelected(listMediaSelected);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReturnPhotoVault() {
        // If no detail screen ever returned, this is 0, which is RESULT_CANCELED.
        setResult(mReturnActivityOnResult);
        finish();
    }

    @Override
    public void showTitleToolbar(String title) {
        // The title is written only when the toolbar's toolbar view exists.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }
}
