/*
 * Shows the hidden-photo vault as a grid of albums, reusing the gallery album adapter over a list
 * this activity owns. On each resume it requests storage permission. When granted, the presenter
 * loads the private albums, which come back through loadPrivateAlbumPhotos or emptyPrivatePhotos;
 * when denied, the screen closes. If an SD card exists without a granted tree-URI permission, a
 * dialog offers the system folder picker, whose result is passed on to FileUtilsApp. Tapping an
 * album opens its detail screen for a result, and the add button opens the gallery picker.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.view.adapter.GalleryLockMediaAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.presenter.HidePhotoPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.view.MyHiddenPhotoMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import java.util.ArrayList;

public class MyHiddenPhotoActivity extends AppBaseMediaActivity
    implements GalleryLockMediaAdapter.ItfGalleryPhotoListener,
               MyHiddenPhotoMvpView {

  // Set by ShowPicture after it moves a picture out; this screen reloads on every resume anyway.
  public static boolean isRefresh;
  public MyEmptyRecyclerView rvPhotoVault;
  public UseEmptyView emptyView;
  public Toolbar mToolbar;
  public HidePhotoPresenterApp mPhotoPresenter;
  public MyAppPrivatePhotoHelper mPhotoHelper;
  /**
   * Backing list for the adapter. It is refilled in place so the adapter keeps seeing the same
   * object.
   */
  public ArrayList<AppLockMediaAlbum> mPairAlbums;
  public GalleryLockMediaAdapter mAdapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_private_photo);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    getSupportActionBar().setTitle(getString(R.string.title_private_photo));
    mPhotoPresenter = new HidePhotoPresenterApp(this);
    // The view is attached and the helper is set here, before onResume reaches the presenter
    // through getPrivatePhotos.
    mPhotoPresenter.attachView(this);
    mPhotoHelper = new MyAppPrivatePhotoHelper(this);
    mPhotoPresenter.setPhotoHelper(mPhotoHelper);
    mPairAlbums = new ArrayList<>();
    mAdapter = new GalleryLockMediaAdapter(this, mPairAlbums);
    // Registers this screen for album clicks; cleared again in onDestroy.
    mAdapter.mListener = this;
    rvPhotoVault.setAdapter(mAdapter);
    rvPhotoVault.setEmptyView(emptyView);
    mPhotoPresenter.checkForLoadBannerAds();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 3456 is the request code used in onAlbumClick. Result codes 2322 and 2323 mark the adapter
    // for a full refresh; any other result is ignored.
    if (requestCode == 3456) {
      if (resultCode == 2322 || resultCode == 2323) {
        mAdapter.mIsRefreshAllPhotos = true;
      }
      return;
    }
    // 113 is the folder-picker request started from the SD card dialog in getPrivatePhotos.
    if (requestCode == 113) {
      FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
    }
  }

  @Override
  public void loadBannerAds() {

  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume, so albums changed while another screen was on top are shown again.
    getPrivatePhotos();
    loadBannerAds();
  }

  @Override
  public void onAlbumClick(AppLockMediaAlbum pairAlbums) {
    Intent intent = new Intent(this, LockDetailAlbumMediaInVaultActivity.class);
    intent.putExtra("photo_album", pairAlbums);
    startActivityForResult(intent, 3456);
  }

  @Override
  public void loadPrivateAlbumPhotos(ArrayList<AppLockMediaAlbum> pairAlbums) {
    // Copies into the adapter's own list rather than replacing the reference, which the adapter
    // would not see.
    mPairAlbums.clear();
    mPairAlbums.addAll(pairAlbums);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void emptyPrivatePhotos() {
    mPairAlbums.clear();
    mAdapter.notifyDataSetChanged();
    // The hint is built from two string resources with a quoted "+" between them.
    emptyView.setTextBottom(
        getString(R.string.title_no_photo_yet_1) + " \"+\" " + getString(
            R.string.title_no_media_yet_2));
  }

  @SuppressLint("CheckResult")
  public void getPrivatePhotos() {
    RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(allowStoragePermission -> {
            if (allowStoragePermission) {
              // Loading starts whatever the SD card state; the dialog below only adds a request
              // for folder access.
              mPhotoPresenter.getPrivatePhotos();
              // The folder prompt appears only above Lollipop, with an SD card present and no tree
              // permission held yet.
              if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && FileUtilsApp.isExistSDCard(
                  getContext()) && !FileUtilsApp.isHavePermissionWithTreeUri(
                  MyHiddenPhotoActivity.this)) {
                dismissDieByOtherAppDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_notice);
                builder.setMessage(R.string.grant_access_sdcard_permission);
                builder.setNegativeButton(getString(R.string.action_no_thank),
                    (dialog, which) -> dialog.cancel());
                builder.setPositiveButton(getString(R.string.action_yes),
                    (dialog, which) -> {
                      dialog.cancel();
                      // Opens the system folder picker; its result returns to onActivityResult
                      // with code 113.
                      Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                      startActivityForResult(intent, 113);
                    });
                // Stored in the inherited alertDialog field.
                alertDialog = builder.show();
              }
            } else {
              CommonUtils.showToast(this, R.string.msg_alert_not_grant_storage_permissions);
              // Without storage permission the screen closes right after the toast.
              finish();
            }
          },
        throwable -> {
          // Errors from the permission request are only logged, and the screen keeps its current
          // list.
          DebugLog.loge(throwable.getMessage());
        });
  }

  public void onClick(View view) {
    // The click animation runs for every view before its id is checked.
    view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
    switch (view.getId()) {
      case R.id.btn_add:
        addNewPrivatePhotos();
        break;
    }
  }

  public void addNewPrivatePhotos() {
    Intent intent = new Intent(this, GalleryAppMediaActivity.class);
    intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
    // Started without a result; albums added there appear through the reload in onResume.
    startActivity(intent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the adapter's reference to this activity before the presenter is cancelled and
    // detached.
    mAdapter.mListener = null;
    mPhotoPresenter.onCancelTask();
    mPhotoPresenter.detachView();
  }
}
