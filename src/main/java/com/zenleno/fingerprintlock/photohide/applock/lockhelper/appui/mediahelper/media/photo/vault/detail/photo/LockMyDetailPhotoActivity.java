/*
 * Shows vault photos one at a time in a ViewPager, keeps the toolbar title and currentPhoto in
 * step with the selected page, and passes each user action to MyPhotoDetailPresenter. The activity
 * attaches itself as the presenter's view, so the presenter can answer through methods such as
 * displayPhotos, refreshPhotos, confirmRemoveCurrPhoto and removePhotoSuccess. One AlertDialog
 * slot, mConfirmActionDialog, is shared by the info, delete and move-out dialogs, and each new one
 * dismisses the last. Removal and move-out set a result code and intent that onBackPressed returns
 * to the caller.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.model.AppPhotoDetailHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo.view.adapter.LockMySlidingImageAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.Vector;

import timber.log.Timber;

public class LockMyDetailPhotoActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, AppPhotoDetailMvpView, LockMySlidingImageAdapter.ItfSlidingImageListener {

    public AppPhotoDetailHelper mPhotoDetailHelper;

    public View bottomTabs;
    public ViewPager pagerPhotos;
    public View viewMoreActions;
    public View viewRoot;

    public AppViewToolBar appViewToolBar;
    public LockMySlidingImageAdapter mAdapter;
    public Vector<LockAppMediaObj> mPhotos;
    /**
     * Photo on the selected page; set by onPageSelected, displayPhotos and refreshPhotos, and read
     * by dialog buttons when pressed rather than when the dialog was built.
     */
    public LockAppMediaObj currentPhoto;

    public MyPhotoDetailPresenter mPhotoDetailPresenter;
    public AlertDialog mConfirmActionDialog;

    /**
     * Result for the caller: starts at 0 (RESULT_CANCELED), becomes 2322 after a refresh and 2323
     * after a removal or move-out, and 2323 is never lowered.
     */
    public int mReturnActivityOnResult;
    /**
     * Built only together with code 2323, and each removal or move-out replaces it, so it carries
     * the URI of the most recent one.
     */
    public Intent mBackIntent;

    public int getLayoutId() {
        return (R.layout.activity_photo_detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since the ButterKnife binding looks up required
        // views in it and fails on any missing id.
        setContentView(getLayoutId());

        mPhotoDetailPresenter = new MyPhotoDetailPresenter();
        mPhotoDetailPresenter.attachView(this);

        // The helper reaches the presenter and initViews builds the pager and adapter before
        // getAlbumAndPhotoFocus reads the intent.
        mPhotoDetailHelper =new AppPhotoDetailHelper(this);
        mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);

        initViews();

        mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    public void initViews(){
        // Binding fills viewRoot, pagerPhotos, bottomTabs and viewMoreActions and wires the
        // buttons to onClick; everything below uses those fields.
        ButterKnife.bind(this);
        appViewToolBar = new AppViewToolBar(this,viewRoot);
        appViewToolBar.imgRight.setVisibility(View.INVISIBLE);
        appViewToolBar.mListener = this;
        appViewToolBar.setBackGround(R.drawable.gradient_violet_selector);

        // The adapter is built around this same Vector, and later loads refill it in place and
        // notify the adapter instead of assigning a new list.
        mPhotos = new Vector<>();
        mAdapter = new LockMySlidingImageAdapter(this,mPhotos);
        mAdapter.mListener = this;
        pagerPhotos.setAdapter(mAdapter);

        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change gives the presenter the new index, moves currentPhoto and the
                // title to that photo, and closes the more-actions panel.
                mPhotoDetailPresenter.updateCurIdFocus(position);
                currentPhoto = mPhotos.get(position);
                appViewToolBar.showTextTitle(currentPhoto.getRealName());
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Code 2323 goes back with mBackIntent so the caller gets REMOVE_MEDIA_URI; other codes,
        // including the default 0, go back with no data.
        if(mReturnActivityOnResult == 2323){
            setResult(2323,mBackIntent);
        }else {
            setResult(mReturnActivityOnResult);
        }
        super.onBackPressed();
    }

    @Override
    public void displayPhotos(Vector<LockAppMediaObj> photos, int focus) {
        // mPhotos is null only if initViews has not run; focus must be a valid index into the new
        // list, since get(focus) reads it directly.
        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }
        mPhotos.clear();
        mPhotos.addAll(photos);
        currentPhoto = mPhotos.get(focus);

        // Notifying first lets the pager know the new page count before setCurrentItem moves to
        // focus.
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(focus);

        appViewToolBar.showTextTitle(currentPhoto.getRealName());
    }

    @Override
    public void refreshPhotos(Vector<LockAppMediaObj> photos, int focus) {
        Timber.d("idFocuse show: " + focus);
        mPhotos.clear();
        mPhotos.addAll(photos);
        currentPhoto = mPhotos.get(focus);

        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(focus);

        appViewToolBar.showTextTitle(currentPhoto.getRealName());

        // A refresh marks 2322 only when no removal is pending: after a delete (2323) and a
        // refresh, onBackPressed still returns 2323 with the removed URI.
        if (mReturnActivityOnResult != 2323) mReturnActivityOnResult = 2322;
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void emptyPhoto() {
        // With no photos left the screen closes at once with RESULT_OK, bypassing onBackPressed,
        // so a pending 2322 or 2323 and mBackIntent are not returned.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void loadDetailInfoPhoto(LockAppMediaObj photo) {
        // The panel and any open dialog are closed first, so only one dialog is tracked at a time.
        viewMoreActions.setVisibility(View.GONE);
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // The template starts with a newline and tab; TextHideUtils.format gets, in order, the
        // readable file size, a second resource string after two newlines, and the formatted
        // last-modified date.
        StringBuilder sb = new StringBuilder();
        sb.append("\n\t");
        sb.append(getString(R.string.info_photo_detail_1));

        String msg = getString(R.string.info_photo_detail_2);
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(photo.getRealName())
                .setMessage(TextHideUtils.format(sb.toString(),
                        MyAppLockDataFileManager.readableFileSize(photo.getSize()),
                        "\n\n" + msg,AppUtils.formatDateTime(photo.getLastModifyDated())
                ))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onDoubleTapInPhoto() {
        // Single and double taps take the same path to the presenter's full-screen call.
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void onTapInPhoto() {
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void showPhotoFullScreen(boolean isFull) {
        if (isFull) {
            // Entering full screen also hides the more-actions panel; leaving it restores only the
            // tabs and toolbar, so the panel stays closed.
            ViewHideUtils.setVisibility(View.GONE, viewMoreActions,bottomTabs, appViewToolBar.toolbar);
        } else {
            ViewHideUtils.setVisibility(View.VISIBLE, bottomTabs, appViewToolBar.toolbar);
        }
    }

    public final boolean isViewMoreActionShowing(){
        // Closes the panel when it is open and returns true, so callers treat the click as used up
        // by the close; when the panel is hidden it does nothing and returns false.
        if(viewMoreActions.getVisibility() == View.VISIBLE){
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this,viewMoreActions);
            return true;
        }
        return false;
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        if(!ViewHideUtils.isFastDoubleClick()) {
            Uri fileUri = CommonUtils.getShareUri(getContext(), currentPhoto.getUri());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("image/*");
            // FLAG_ACTIVITY_NO_HISTORY keeps the receiving activity out of the back stack once the
            // user leaves it.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(shareIntent,getString(R.string.title_share)));
        }
    }

    @Override
    public void loadMoreActions() {
        // Toggles the panel: a visible one is hidden and animated out, a hidden one is shown and
        // animated in.
        if(viewMoreActions.getVisibility() == View.VISIBLE){
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this,viewMoreActions);
            return;
        }
        viewMoreActions.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this,viewMoreActions);
    }

    @Override
    public void removePhotoSuccess(LockAppMediaObj photo) {
        mReturnActivityOnResult = 2323;
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI",photo.getUri());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so the toolbar and adapter stop calling back into this activity,
        // and the presenter cancels its task before the view is detached.
        appViewToolBar.mListener = null;
        mAdapter.mListener = null;
        mPhotoDetailPresenter.onCancelTask();
        mPhotoDetailPresenter.detachView();
    }

    public void onClick(View v) {
        // Every bound click animates the view first. Share, trash and unlock act only if the panel
        // was closed; otherwise the click just closes it. Rotation needs a positive size, else the
        // switch breaks out to the toast below, while every other case returns before it.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()){
            case R.id.btn_detail:
                mPhotoDetailPresenter.loadDetailPhotoInfo(currentPhoto);
                return;
            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                if (currentPhoto.getSize() > 0){
                    mPhotoDetailPresenter.rotateLeft(currentPhoto);
                    return;
                }
                break;
            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                if (currentPhoto.getSize() > 0){
                    mPhotoDetailPresenter.rotateRight(currentPhoto);
                    return;
                }
                break;
            case R.id.img_more:
                mPhotoDetailPresenter.loadMoreActionWithThisPhoto();
                return;
            case R.id.img_share:
                if(!isViewMoreActionShowing()){
                    mPhotoDetailPresenter.shareImageViaSocialApps();
                }
                return;
            case R.id.img_trash:
                if(!isViewMoreActionShowing()){
                    mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
                }
                return;
            case R.id.img_unlock:
                if(!isViewMoreActionShowing()){
                    mPhotoDetailPresenter.confirmUnlockCurrPhoto();
                }
                return;
            default:
                return;
        }
        // Rotation is only offered for photos with content
        showToastResource(R.string.feature_not_avaiable);
    }

    @Override
    public void confirmRemoveCurrPhoto() {
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // Not cancelable, so only the two buttons close it.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_photo_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Whatever currentPhoto is when Delete is pressed is removed.
                        mPhotoDetailPresenter.removePhoto(currentPhoto);
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmUnlockCurrPhoto() {
        if(mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // Works like confirmRemoveCurrPhoto; Yes passes currentPhoto, read at press time, to
        // unlockPhoto.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                        dialog.cancel();
                        mPhotoDetailPresenter.unlockPhoto(currentPhoto);
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void unlockPhotoSuccess(LockAppMediaObj photo) {
        // Uses the same 2323 code and REMOVE_MEDIA_URI key as removal, so the result alone does
        // not tell a move-out from a delete.
        mReturnActivityOnResult = 2323;
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI",photo.getUri());
    }

}
