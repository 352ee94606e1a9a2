/*
 * Shows the device's photo or video albums for the media type passed in the launching intent, and
 * lets the user move chosen albums into the private vault. onCreate attaches the presenter,
 * helper, toolbar and adapter. onResume asks for storage permission and then has the presenter
 * load albums, which it reports back through loadGalleryAlbums or emptyGallery. The options menu
 * toggles selection mode and select-all on the adapter's selection set. The done button, wired by
 * the view binding, opens a confirmation dialog before the presenter moves the selection. Tapping
 * an album opens a selection screen, and if that screen returns success, this gallery closes as
 * well.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.model.AppLockGalleryMediaHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.presenter.GalleryLockMediaPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view.MyGalleryLockMediaMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view.adapter.GalleryLockMediaAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GalleryAppMediaActivity extends AppBaseMediaActivity
		implements AppViewToolBar.ItfToolbarClickListener, MyGalleryLockMediaMvpView,
		GalleryLockMediaAdapter.ItfGalleryPhotoListener {

	public GalleryLockMediaAdapter mAdapter;
	/**
	 * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
	 * place; assigning a new list would leave the adapter showing stale data.
	 */
	public ArrayList<AppLockMediaAlbum> mPairAlbums;

	public GalleryLockMediaPresenter mGalleryPresenter;

	public AppLockGalleryMediaHelper mGalleryHelper;

	public AppViewToolBar mToolbar;
	public Menu mMenu;
	/**
	 * Read from the "TYPE" extra and passed as-is to the presenter, so it is null when the
	 * launcher omits the extra.
	 */
	public String mMediaType;
	/**
	 * Holds whichever dialog was shown last, either the SD-card access prompt or the move
	 * confirmation, so a visible one can be dismissed before another is shown.
	 */
	public AlertDialog mConfirmActionDialog;

	public ImageView btnSelectDone;
	public UseEmptyView emptyView;
	public MyEmptyRecyclerView rvGallery;
	public View viewRoot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_photo);
		mGalleryPresenter = new GalleryLockMediaPresenter(getContext());

		mGalleryPresenter.attachView(this);
		mGalleryHelper = new AppLockGalleryMediaHelper(this);
		// The helper is created with this activity and given to the presenter after attachView, so
		// the presenter has both before any album load.
		mGalleryPresenter.setGalleryHelper(mGalleryHelper);
		mMediaType = getIntent().getStringExtra("TYPE");

		// Binding must come before the toolbar is built from viewRoot and before rvGallery and
		// emptyView are used below, because these fields are null until then.
		ButterKnife.bind(this);
		mToolbar = new AppViewToolBar(this, viewRoot);
		mToolbar.mListener = this;
		mToolbar.showTextTitle(getString(R.string.title_gallery));
		mPairAlbums = new ArrayList<>();
		mAdapter = new GalleryLockMediaAdapter(this, mPairAlbums);
		mAdapter.mListener = this;
		rvGallery.setAdapter(mAdapter);
		rvGallery.setEmptyView(emptyView);
		mGalleryPresenter.checkForLoadBannerAds();
		// Making the toolbar the action bar is what routes onCreateOptionsMenu's items into it.
		setSupportActionBar(mToolbar.toolbar);
	}

	@Override
	public void loadBannerAds() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Albums are reloaded on every resume, so the list is refreshed after returning from the
		// selection screen or after files are moved.
		getGalleryAlbums();
	}

	@Override
	public void onClickImgLeft() {
		onBackPressed();
	}

	@Override
	public void onClickImgRight() {

	}

	@SuppressLint("CheckResult")
	public void getGalleryAlbums() {
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions
				.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(granted -> {
					if (granted) {
						mGalleryPresenter.getGalleryAlbums(mMediaType);
						// Above Lollipop, if an SD card exists but no document-tree permission is
						// held, the user is offered the system folder picker; its result comes
						// back under request code 113.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
								&& FileUtilsApp.isExistSDCard(this)
								&& !FileUtilsApp
								.isHavePermissionWithTreeUri(this)) {
							if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) mConfirmActionDialog.dismiss();
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setTitle(R.string.title_notice);
							builder.setMessage(R.string.grant_access_sdcard_permission);
							builder.setNegativeButton(getString(R.string.action_no_thank),
									(dialog, which) -> dialog.cancel());
							builder.setPositiveButton(getString(R.string.action_yes),
									(dialog, which) -> {
										dialog.cancel();
										Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
										startActivityForResult(intent, 113);
									});
							mConfirmActionDialog = builder.show();
						}
					} else {
						CommonUtils.showToast(this,
								R.string.msg_alert_not_grant_storage_permissions);
						// Without storage permission the screen cannot list albums, so it closes
						// after the toast.
						finish();
					}
				}, throwable -> Log.e("GalleryAppMediaActivity", "onError: "));
	}

	/**
	 * Hides both selection actions when there are no albums; does nothing until the menu is
	 * inflated, which is why onCreateOptionsMenu calls it again.
	 */
	public final void checkMenuVisible() {
		if (mMenu != null) {
			MenuItem menuItem;
			boolean visible = !AppLockUtils.isEmptyList(mPairAlbums);
			menuItem = mMenu.findItem(R.id.action_select_folder);
			menuItem.setVisible(visible);
			menuItem = mMenu.findItem(R.id.action_select_all);
			menuItem.setVisible(visible);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9999 is the album selection screen started in onAlbumClick, and a successful result
		// closes this gallery too; 113 hands the folder-picker result to FileUtilsApp.
		if (requestCode == 9999 && resultCode == RESULT_OK) {
			finish();
		} else if (requestCode == 113) {
			FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_gallery_select, menu);
		mMenu = menu;
		checkMenuVisible();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		switch (id) {
			case R.id.action_select_folder: {
				mAdapter.setSelectionMode(!mAdapter.isSelectionMode());
				refreshMenuStatus();
				return true;
			}
			case R.id.action_select_all: {
				// Select-all always enters selection mode, and selection keys are album positions
				// as strings: with 3 albums it fills "0","1","2", and pressing again when all 3
				// are chosen clears them.
				mAdapter.mIsSelectionMode = true;
				// Toggle between selecting every album and clearing the selection
				if (mAdapter.mItemSelected.size() == mAdapter.mMediaAlbums.size()) {
					mAdapter.mItemSelected.clear();
				} else {
					mAdapter.mItemSelected.clear();
					for (int i = 0; i < mAdapter.mMediaAlbums.size(); i++) {
						mAdapter.mItemSelected.add(String.valueOf(i));
					}
				}
				mAdapter.notifyDataSetChanged();
				refreshMenuStatus();
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Listeners are cleared and the presenter detached so late callbacks do not reach the
		// destroyed activity.
		mAdapter.mListener = null;
		mToolbar.mListener = null;
		mGalleryPresenter.detachView();
	}

	@Override
	public void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> list) {
		// Replaces the contents of the shared list rather than the list itself, then rechecks menu
		// visibility for the new count.
		mPairAlbums.clear();
		mPairAlbums.addAll(list);
		mAdapter.notifyDataSetChanged();
		checkMenuVisible();
	}

	@Override
	public void emptyGallery() {
		mPairAlbums.clear();
		mAdapter.notifyDataSetChanged();
		new Handler().post(() -> {
			emptyView.getViewCenterAd().getVisibility();
		});
		checkMenuVisible();
	}

	@Override
	public void onAlbumClick(AppLockMediaAlbum album) {
		Intent intent = new Intent(this, LockSelectMediaActivity.class);
		intent.putExtra("photo_album", album);
		// The album travels as the "photo_album" extra; the result returns to onActivityResult
		// under 9999.
		startActivityForResult(intent, 9999);
	}

	/**
	 * Needs both the menu and the adapter. The done button and the folder action title follow
	 * selection mode, and the select-all title switches to deselect only when every album is
	 * selected.
	 */
	public void refreshMenuStatus() {
		if (mMenu != null && mAdapter != null) {
			if (mAdapter.mIsSelectionMode) {
				btnSelectDone.setVisibility(View.VISIBLE);
				mMenu.findItem(R.id.action_select_folder)
						.setTitle(R.string.action_cancel_select_folder);
			} else {
				btnSelectDone.setVisibility(View.GONE);
				mMenu.findItem(R.id.action_select_folder).setTitle(R.string.action_select_folder);
			}
			if (mAdapter.mIsSelectionMode && mAdapter.mMediaAlbums != null
					&& mAdapter.mItemSelected.size() == mAdapter.mMediaAlbums.size()) {
				mMenu.findItem(R.id.action_select_all).setTitle(R.string.action_deselect_all);
			} else {
				mMenu.findItem(R.id.action_select_all).setTitle(R.string.action_select_all);
			}
		}
	}

	public void onSelectDone() {
		List<AppLockMediaAlbum> itemSelected = new ArrayList<>();
		if (mAdapter != null) {
			itemSelected = mAdapter.getItemSelected();
		}
		// An empty selection shows a toast instead of the confirmation dialog.
		if (CommonUtils.isEmpty(itemSelected)) {
			AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
		} else {
			confirmMovePhotosToPrivateVault();
		}
	}

	public void confirmMovePhotosToPrivateVault() {
		if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
			mConfirmActionDialog.dismiss();
			mConfirmActionDialog = null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.title_move_in_media))
				.setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
				.setPositiveButton(R.string.yes,
						(dialog, which) -> {
							dialog.cancel();
							// The selection is passed to the presenter before mItemSelected is
							// cleared below; doing it the other way round would hand over what is
							// left after clearing.
							mGalleryPresenter
									.moveMediaToVault(mAdapter.getItemSelected());
							mAdapter.mIsSelectionMode = false;
							if (!mAdapter.mIsSelectionMode) {
								mAdapter.mItemSelected.clear();
							}
							mAdapter.notifyDataSetChanged();
							refreshMenuStatus();
						})
				.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
				.setIcon(R.drawable.ic_lock).setCancelable(false);
		mConfirmActionDialog = builder.show();
	}

	/**
	 * Shared single instance that casts its argument to Throwable and logs the message; any other
	 * argument type throws ClassCastException.
	 */
	public static final class LogErrorMessageConsumer implements Consumer {
		public static final LogErrorMessageConsumer INSTANCE = new LogErrorMessageConsumer();

		@Override
		public final void accept(Object obj) {
			DebugLog.loge(((Throwable) obj).getMessage());
		}
	}
}
