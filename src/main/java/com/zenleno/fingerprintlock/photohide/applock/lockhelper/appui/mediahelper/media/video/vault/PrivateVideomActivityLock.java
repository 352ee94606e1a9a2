/*
 * Shows the albums of videos kept in the private vault and lets the user open one or add more. On
 * each resume it asks for storage write permission. If granted, the presenter loads the private
 * albums and calls back loadPrivateAlbumVideos or emptyPrivateVideo, which refill the list shared
 * with the adapter; if refused, the screen closes. Tapping an album opens its detail screen, and
 * the add button opens the gallery picker in video mode.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view.adapter.GPictureVideoAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.model.LockPrivateVideoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.presenter.PrivateVideoPresenterLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import java.util.ArrayList;

public class PrivateVideomActivityLock extends AppBaseMediaActivity implements AppViewToolBar.ItfToolbarClickListener,
        GPictureVideoAdapter.ItfGalleryVideoListener, PrivateVideoMvpViewLock {

    public AppViewToolBar mToolbar;
    public ArrayList<AppLockMediaAlbum> mPairAlbums;

    public GPictureVideoAdapter mAdapter;
    public LockPrivateVideoHelper mVideoHelper;
    public PrivateVideoPresenterLock mVideoPresenter;

    public MyEmptyRecyclerView rvPhotoVault;
    public UseEmptyView emptyView;
    public View viewRoot;

    @Override
    public void emptyPrivateVideo() {
        // This is the same list the adapter holds, so clearing it and then notifying empties the
        // grid.
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The hint text joins two strings around a quoted plus sign.
        emptyView.setTextBottom(getString(R.string.title_no_video_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    @Override
    public void loadPrivateAlbumVideos(ArrayList<AppLockMediaAlbum> videoAlbums) {
        // The contents are replaced in place instead of assigning a new list, because the adapter
        // keeps a reference to this same list object.
        mPairAlbums.clear();
        mPairAlbums.addAll(videoAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_video);

        // The presenter is attached to this view and given its helper before anything can ask it
        // to load videos.
        mVideoPresenter = new PrivateVideoPresenterLock(this);
        mVideoPresenter.attachView(this);
        mVideoHelper = new LockPrivateVideoHelper(this);
        mVideoPresenter.setPrivateVideoHelper(mVideoHelper);
        mVideoPresenter.checkForLoadBannerAds();

        // Init butterknife
        ButterKnife.bind(this);

        // Init toolbar
        mToolbar = new AppViewToolBar(this, viewRoot);
        // Toolbar clicks come back to onClickImgLeft and onClickImgRight here. The toolbar is
        // built on viewRoot, which ButterKnife.bind has just filled in.
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_private_video));
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        // init Array list
        mPairAlbums = new ArrayList<>();

        // Init adapter list album type
        mAdapter = new GPictureVideoAdapter(this, mPairAlbums);
        // The list and adapter are created in onCreate, which runs before onResume starts any load
        // whose callbacks touch them.
        mAdapter.mListener = this;

        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
    }

    @Override
    public void loadBannerAds() {

    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            addNewPrivateVideos();
        }
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        Intent intent = new Intent(this, LetsMyDetailAlbumVideoInVaultActivity.class);
        // The album is passed to the detail screen as an extra under the key video_album.
        intent.putExtra("video_album", album);
        startActivity(intent);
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
        // destroy all object
        mAdapter.mListener = null;
        // Clearing the listeners, stopping the presenter's task and detaching the view stop
        // callbacks from reaching this destroyed activity.
        mToolbar.mListener = null;
        mVideoPresenter.onCancelTask();
        mVideoPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is requested on every resume, so returning from the picker or detail
        // screen reloads the albums. A request error is only logged.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted)
                mVideoPresenter.getPrivateVideos();
            else {
                CommonUtils.showToast(this, R.string.msg_alert_not_grant_storage_permissions);
                finish();
            }
        }, error -> DebugLog.loge(error.getMessage()));

        loadBannerAds();
    }

    public void addNewPrivateVideos() {
        Intent intentAddNewVideos = new Intent(this, GalleryAppMediaActivity.class);
        // The shared gallery screen is opened with TYPE set to GET_GALLERY_VIDEO.
        intentAddNewVideos.putExtra("TYPE", "GET_GALLERY_VIDEO");
        startActivity(intentAddNewVideos);
    }
}
