/*
 * Screen that lists the device's video albums so the user can pick videos to hide. onCreate wires
 * the pieces together by hand: the presenter's view is this activity, and the
 * AppGalleryVideoHelper reports to the presenter. It also binds views with ButterKnife and sets up
 * the toolbar and an adapter over mPairAlbums. Every onResume asks for storage permission; when
 * granted it restarts the video scan, whose results come back through loadGalleryAlbums or
 * emptyGallery, and when refused it closes the screen. Tapping an album opens
 * MySelectVideosActivityApp, and a successful result from it also closes this screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.model.AppGalleryVideoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.model.AppGalleryVideoListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view.adapter.GPictureVideoAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.vpresenter.MyGalleryVideoPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import java.util.ArrayList;

public class GalleryVideoActivityApp extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener,
        GalleryVideoMvpViewApp, GPictureVideoAdapter.ItfGalleryVideoListener {

    public MyEmptyRecyclerView rvGallery;
    public UseEmptyView emptyView;

    public View viewRoot;
    public MyGalleryVideoPresenter mGalleryPresenter;
    public AppViewToolBar mToolbar;
    public GPictureVideoAdapter mAdapter;

    public AppGalleryVideoHelper mGalleryHelper;
    public ArrayList<AppLockMediaAlbum> mPairAlbums;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, which looks up rvGallery,
        // emptyView and viewRoot inside it.
        setContentView(R.layout.activity_gallery_video);

        mGalleryPresenter = new MyGalleryVideoPresenter();
        mGalleryPresenter.mvpView = this;

        mGalleryHelper = new AppGalleryVideoHelper(this);
        mGalleryPresenter.mGalleryVideoHelper = mGalleryHelper;
        mGalleryPresenter.mGalleryVideoHelper.mGetAlbumMediaResults = mGalleryPresenter;

        // The bound fields are read right after this line: viewRoot for the toolbar and rvGallery
        // for the adapter. Moving this call later would leave them null at that point.
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_gallery));

        // The adapter shares this list by reference; loadGalleryAlbums and emptyGallery change it
        // in place and then notify the adapter, so this field must not be reassigned.
        mPairAlbums = new ArrayList<>();
        mAdapter = new GPictureVideoAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);

        // Banner ads are requested only when a network is connected; the presenter's view here is
        // this activity itself.
        if (AppUtils.isNetworkConnected(mGalleryPresenter.mvpView.getContext())) {
            mGalleryPresenter.mvpView.loadBannerAds();
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the running scan is cancelled so that no adapter, toolbar or
        // scan callback reaches an activity that has been destroyed.
        mAdapter.mListener = null;
        mToolbar.mListener = null;
        mGalleryPresenter.mGalleryVideoHelper.onCancelTask();
        mGalleryPresenter.mvpView = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // Permission is requested on every resume, not once, so a permission revoked while the app
        // was in the background is caught when the user returns.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                AppGalleryVideoHelper galleryVideoHelper = mGalleryPresenter.mGalleryVideoHelper;
                // onResume can run many times, so any earlier scan is cancelled before its task
                // field is replaced.
                galleryVideoHelper.onCancelTask();
                galleryVideoHelper.mGetVideoInDeviceTask = new LockGetVideoInDeviceTaskApp("GET_GALLERY_VIDEO",
                        galleryVideoHelper.mContext);
                galleryVideoHelper.mGetVideoInDeviceTask.setGetVideoInDeviceListener(new AppGalleryVideoListener(galleryVideoHelper));
                // Plain execute() runs on AsyncTask's default serial executor.
                galleryVideoHelper.mGetVideoInDeviceTask.execute(new Void[0]);

                // Asks for SD card tree access only on API levels above Lollipop, only when an SD
                // card exists, and only when no tree URI permission has been granted yet.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                        && FileUtilsApp.isExistSDCard(getContext())
                        && !FileUtilsApp.isHavePermissionWithTreeUri(this)) {
                    dismissDieByOtherAppDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.title_notice);
                    builder.setMessage(R.string.grant_access_sdcard_permission);
                    builder.setNegativeButton(getString(R.string.action_no_thank), (dialog, which) ->
                            dialog.cancel());

                    builder.setPositiveButton(getString(R.string.action_yes), (dialog, which) -> {
                        dialog.cancel();
                        requestSdCardAccess();
                    });
                    // The shown dialog is kept in the inherited alertDialog field.
                    alertDialog = builder.show();
                }

            } else {
                // Refusing storage permission ends the screen, because the video scan cannot run
                // without it.
                CommonUtils.showToast(this, R.string.msg_alert_not_grant_storage_permissions);
                finish();
            }
        }, throwable -> DebugLog.loge(throwable.getMessage()));

    }

    private void requestSdCardAccess() {
        // Lets the user pick a directory tree; the result comes back to onActivityResult under
        // request code 113.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        GalleryVideoActivityApp.this.startActivityForResult(intent, 113);
    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> albumWrappers) {
        // The list is replaced in place rather than reassigned, so the adapter keeps seeing the
        // same list instance.
        mPairAlbums.clear();
        mPairAlbums.addAll(albumWrappers);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyGallery() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        new Handler().post(GalleryVideoActivityApp::onGalleryEmptied);
    }

    public static void onGalleryEmptied() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9876 is the request code used in onAlbumClick. Only a RESULT_OK from the selection
        // screen closes this gallery; any other result leaves it open.
        if (requestCode == 9876 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == 113) {
            // The SD card tree result is passed to FileUtilsApp, which takes the request code,
            // result code and intent from this callback.
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum pairAlbum) {
        Intent intent = new Intent(this, MySelectVideosActivityApp.class);
        // putExtra only accepts an object like this album if it is Serializable or Parcelable.
        intent.putExtra("video_album", pairAlbum);
        startActivityForResult(intent, 9876);
    }

    @Override
    public void loadBannerAds() {
    }
}
