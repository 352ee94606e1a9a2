/*
 * Full-screen viewer for hidden photos: a ViewPager pages through a Vector of LockAppMediaObj,
 * while MyPhotoDetailPresenter loads the album and runs the share, delete, unlock, rotate and
 * detail actions, calling back into this activity through the PhotoDetailMvpViewApp methods.
 * onCreate creates and attaches the presenter, binds the views, then asks the presenter to read
 * the album and focused index from the launching intent; the photos arrive through displayPhotos.
 * Toolbar, tap and button callbacks go to the presenter, and all confirmation and info dialogs
 * share one dialog slot. A result code is built up as photos change and is sent when the user
 * leaves with back.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo;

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
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.model.AppPhotoDetailHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view.PhotoDetailMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view.adapter.AppSlidingImageAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.util.Vector;

import timber.log.Timber;

public class MyAppDetailPhotoActivity extends BaseActivityApp
        implements AppViewToolBar.ItfToolbarClickListener, PhotoDetailMvpViewApp,
        AppSlidingImageAdapter.ItfSlidingImageListener {

    /**
     * The photo on the visible page; the buttons, dialogs and share act on it, so it is reset on
     * every page change, display and refresh.
     */
    public LockAppMediaObj currPhoto;

    /**
     * Backing list handed to the adapter at construction; it is refilled in place rather than
     * replaced.
     */
    public Vector<LockAppMediaObj> mPhotos;
    public AppSlidingImageAdapter mAdapter;
    /**
     * Carries the REMOVE_MEDIA_URI extra of the latest removed or unlocked photo, and is sent back
     * only when the result code is 2323.
     */
    public Intent mBackIntent;
    /**
     * Result code for the caller: it stays 0 (RESULT_CANCELED) if nothing changed, becomes 2322
     * after a refresh and 2323 after a remove or unlock.
     */
    public int mReturnActivityOnResult;

    public MyPhotoDetailPresenter mPhotoDetailPresenter;

    public View viewRoot;
    public AppViewToolBar toolBar;

    public View viewMoreActions;
    public AppPhotoDetailHelper mPhotoDetailHelper;
    public View bottomTabs;
    public ViewPager pagerPhotos;
    /**
     * Single slot for whichever confirm or info dialog is open, so the next dialog can dismiss the
     * previous one first.
     */
    public AlertDialog mConfirmActionDialog;

    public void initViews() {
        // viewRoot, pagerPhotos, viewMoreActions and the other view fields are filled by this
        // binding and used right below.
        ButterKnife.bind(this);
        toolBar = new AppViewToolBar(this, viewRoot);
        toolBar.imgRight.setVisibility(View.INVISIBLE);
        toolBar.mListener = this;
        toolBar.setBackGround(R.drawable.gradient_violet_selector);

        mPhotos = new Vector<>();
        mAdapter = new AppSlidingImageAdapter(this, mPhotos);
        mAdapter.mListener = this;
        pagerPhotos.setAdapter(mAdapter);
        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the presenter's focus, the current photo and the title in step with the
                // swiped page, and closes the more-actions panel so it does not stay open over
                // another photo.
                mPhotoDetailPresenter.updateCurIdFocus(i);
                currPhoto = mPhotos.get(i);
                toolBar.showTextTitle(currPhoto.getRealName());
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId so a subclass can swap it, and it must be set before
        // initViews binds the views.
        setContentView(getLayoutId());
        mPhotoDetailPresenter = new MyPhotoDetailPresenter();
        mPhotoDetailPresenter.attachView(this);
        mPhotoDetailHelper = new AppPhotoDetailHelper(this);
        mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);
        // The presenter exists before initViews because the page listener calls it. Loading runs
        // last because displayPhotos needs the adapter and pager to be ready.
        initViews();
        mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the references the toolbar and adapter hold to this activity, then cancels the
        // presenter's tasks before detaching it.
        toolBar.mListener = null;
        mAdapter.mListener = null;
        mPhotoDetailPresenter.onCancelTask();
        mPhotoDetailPresenter.detachView();
    }

    /*
     * toolbar
     * */

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onBackPressed() {
        // 2323 means a photo was removed or unlocked, so the intent holding its URI goes back;
        // otherwise only the code is sent, for example 2322 after a refresh or 0 when nothing
        // changed.
        if (mReturnActivityOnResult == 2323) {
            setResult(2323, mBackIntent);
        } else {
            setResult(mReturnActivityOnResult);
        }
        // The result is set first so it is already in place when back handling closes the screen.
        getOnBackPressedDispatcher().onBackPressed();

    }

    public void onClick(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        // Share, delete and unlock do nothing while the more-actions panel is open: the first tap
        // only closes the panel. Every case returns except a rotation of a photo whose size is 0.
        // That case breaks out to the not-available toast, so a zero-size photo is never rotated.
        switch (view.getId()) {
            case R.id.img_share:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.shareImageViaSocialApps();
                }
                return;
            case R.id.img_trash:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
                }
                return;
            case R.id.img_more:
                mPhotoDetailPresenter.loadMoreActionWithThisPhoto();
                return;
            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                if (currPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateRight(currPhoto);
                    return;
                }
                break;
            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                if (currPhoto.getSize() > 0) {
                    mPhotoDetailPresenter.rotateLeft(currPhoto);
                    return;
                }
                break;
            case R.id.btn_detail:
                mPhotoDetailPresenter.loadDetailPhotoInfo(currPhoto);
                return;
            case R.id.img_unlock:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmUnlockCurrPhoto();
                }
                return;
            default:
                return;
        }
        showToastResource(R.string.feature_not_avaiable);
    }

    /**
     * Has a side effect: when the panel is visible it is hidden and animated away, and true tells
     * the caller the tap was used up.
     */
    public final boolean isViewMoreActionShowing() {
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
            return true;
        }
        return false;
    }

    @Override
    public void showPhotoFullScreen(boolean isFullScreen) {
        // Entering full screen also hides the more-actions panel, while leaving it restores only
        // the tabs and toolbar, so the panel stays closed.
        if (isFullScreen) {
            ViewHideUtils.setVisibility(View.GONE, viewMoreActions, bottomTabs, toolBar.toolbar);
        } else {
            ViewHideUtils.setVisibility(View.VISIBLE, bottomTabs, toolBar.toolbar);
        }
    }

    @Override
    public void onTapInPhoto() {
        // Single and double taps are handled the same way, by handing the full-screen decision to
        // the presenter.
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void onDoubleTapInPhoto() {
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    /*
     * implement mvpview
     * */

    @Override
    public void confirmUnlockCurrPhoto() {
        // Any dialog still showing is closed first so that only one is ever held in
        // mConfirmActionDialog.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));

        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.cancel();
            mPhotoDetailPresenter.unlockPhoto(currPhoto);
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
        // Not cancelable, so the dialog closes only through yes or no; yes hands currPhoto to the
        // presenter's unlock.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmRemoveCurrPhoto() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_photo_action));

        // currPhoto is read when the button is pressed, not when the dialog opens.
        builder.setPositiveButton(getString(R.string.action_delete), (dialog, which) -> {
            dialog.cancel();
            mPhotoDetailPresenter.removePhoto(currPhoto);
        });

        builder.setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.cancel());
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        // Skipped when isFastDoubleClick reports a rapid repeat tap, which keeps a second chooser
        // from opening.
        if (!ViewHideUtils.isFastDoubleClick()) {
            // The stored URI goes through CommonUtils before sharing, and NO_HISTORY keeps the
            // chosen app's screen out of the back stack once it is left.
            Uri uri = CommonUtils.getShareUri(getContext(), currPhoto.getUri());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share)));
        }
    }

    @Override
    public void displayPhotos(Vector<LockAppMediaObj> photos, int idFocus) {
        // The list is refilled in place, so the adapter built over this Vector sees the new items
        // after notifyDataSetChanged. idFocus must be a valid index: with 3 photos only 0 to 2
        // work, and any other value makes get throw.
        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }
        mPhotos.clear();
        mPhotos.addAll(photos);
        currPhoto = mPhotos.get(idFocus);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocus);
        toolBar.showTextTitle(currPhoto.getRealName());
    }

    @Override
    public void refreshPhotos(Vector<LockAppMediaObj> photos, int idFocus) {
        Timber.d("idFocuse show: " + idFocus);
        // Same steps as displayPhotos, but this assumes mPhotos already exists and also records
        // that the list changed.
        mPhotos.clear();
        mPhotos.addAll(photos);
        currPhoto = mPhotos.get(idFocus);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocus);
        toolBar.showTextTitle(currPhoto.getRealName());
        // 2322 means the list changed. A remove or unlock, before or after, makes it 2323.
        if (mReturnActivityOnResult != 2323) mReturnActivityOnResult = 2322;
    }

    @Override
    public void removePhotoSuccess(LockAppMediaObj photoRemove) {
        // Remove and unlock both report the URI under the same REMOVE_MEDIA_URI key, so the
        // receiver reads one key for either action.
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", photoRemove.getUri());
        mReturnActivityOnResult = 2323;

    }

    @Override
    public void unlockPhotoSuccess(LockAppMediaObj photoUnlock) {
        mBackIntent = new Intent();
        mBackIntent.putExtra("REMOVE_MEDIA_URI", photoUnlock.getUri());
        mReturnActivityOnResult = 2323;
    }

    @Override
    public void emptyPhoto() {
        // With no photos left the screen closes with RESULT_OK instead of the code built up so
        // far.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loadMoreActions() {
        // Toggles the panel: if it is visible it is hidden with the hide animation, otherwise it
        // is shown with the show animation.
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
        } else {
            viewMoreActions.setVisibility(View.VISIBLE);
            MyAnimationUtils.showToTop(this, viewMoreActions);
        }
    }

    @Override
    public void loadDetailInfoPhoto(LockAppMediaObj photoSelected) {
        // The panel and any open dialog close first, then the info dialog takes over the shared
        // slot.
        viewMoreActions.setVisibility(View.GONE);
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        final StringBuilder baseInfo = new StringBuilder();
        baseInfo.append("\n\t")
                .append(getString(R.string.info_photo_detail_1));
        final String photoInfo = getString(R.string.info_photo_detail_2);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(photoSelected.getRealName());
        // The message joins the first detail text, the readable file size, the second detail text
        // and the formatted last-modified date, passed in that order to TextHideUtils.format.
        builder.setMessage(TextHideUtils.format(
                baseInfo.toString(),
                MyAppLockDataFileManager.readableFileSize(photoSelected.getSize()),
                "\n\n" + photoInfo,
                AppUtils.formatDateTime(photoSelected.getLastModifyDated())
        ));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.cancel());
        mConfirmActionDialog = builder.show();
    }

    public int getLayoutId() {
        // Default layout for this screen; the intruder subclass returns its own layout.
        return R.layout.activity_photo_detail;
    }

}
