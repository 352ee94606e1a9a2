/*
 * Shows the intruder photos from SelfieLockHelper's folder in a list driven by the vault-detail
 * adapter. onResume rescans the folder each time, so photos taken while the screen was away appear
 * when it returns. A tap passes the whole list to the viewer as a Serializable AppLockMediaAlbum,
 * together with the tapped index. The right toolbar icon and the adapter's selection callbacks do
 * nothing here.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.detail.MyAppViewInavderImageActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.view.adapter.AppDetailMediaInVaultAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.SelfieLockHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Lists the intruder selfies, newest first. A tap opens them in the intruder viewer, whose back
 * button starts this list again, so the list closes itself when the viewer opens.
 */
public class MyInavderManagerActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, AppDetailMediaInVaultAdapter.ItfDetailPhotoInVaultListener {

    public AppViewToolBar mToolbar;
    public ArrayList<LockAppMediaObj> mPhotos;
    public AppDetailMediaInVaultAdapter mAdapter;
    public AppLockMediaAlbum mAlbum;
    public View tvEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invader_manager);
        mToolbar = new AppViewToolBar(this, findViewById(R.id.view_root));
        mToolbar.mListener = this;
        // INVISIBLE rather than GONE keeps the icon's space in the toolbar layout.
        mToolbar.imgRight.setVisibility(View.INVISIBLE);
        mToolbar.showTextTitle(getString(R.string.photo_title_intruders));
        tvEmpty = findViewById(R.id.tv_empty);
        mPhotos = new ArrayList<>();
        // The adapter is given mPhotos itself; loadIntruderPhotos refills this same list in place
        // and notifies, so the field must not be reassigned.
        mAdapter = new AppDetailMediaInVaultAdapter(this, mPhotos);
        mAdapter.mListener = this;
        ((RecyclerView) findViewById(R.id.rv_photos)).setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIntruderPhotos();
    }

    public void loadIntruderPhotos() {
        File folder = SelfieLockHelper.getIntruderFolder();
        // Only names ending in ".jpg", in any letter case, are listed. listFiles returns null when
        // the folder is missing or unreadable, which leaves the list empty.
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg"));
        Vector<LockAppMediaObj> photos = new Vector<>();
        if (files != null) {
            // Newest first: f2 is compared before f1, so a file modified at 2000 ms comes before
            // one modified at 1000 ms.
            Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            for (File file : files) {
                photos.add(new LockAppMediaObj(file, ".photo"));
            }
        }
        // The cover is the newest photo, or null when there are none.
        mAlbum = new AppLockMediaAlbum(folder.getName(), photos.isEmpty() ? null : photos.get(0).getUri(), photos);
        mPhotos.clear();
        mPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMediaClick(LockAppMediaObj photo) {
        Intent intent = new Intent(this, MyAppViewInavderImageActivity.class);
        intent.putExtra("photo_album", mAlbum);
        // LockAppMediaObj does not override equals, so indexOf matches by identity. mPhotos holds
        // the album's own objects in the same order, so a photo taken from it is found; any other
        // object gives -1.
        intent.putExtra("indexFocus", mAlbum.getMediaList().indexOf(photo));
        startActivity(intent);
        finish();
    }

    // Selection mode is never turned on in this list.
    @Override
    public void onMediaSelect(LockAppMediaObj photo) {
    }

    @Override
    public void onMediaSelectedAll(boolean isAllSelected, ArrayList<LockAppMediaObj> photos) {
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
        // Both listeners are cleared so a late toolbar or adapter callback does not reach this
        // destroyed activity.
        mToolbar.mListener = null;
        mAdapter.mListener = null;
    }
}
