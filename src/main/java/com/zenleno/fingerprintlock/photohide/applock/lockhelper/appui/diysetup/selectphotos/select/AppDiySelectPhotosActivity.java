package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyCustomButton;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.select.view.LetsDiySelectPhotosAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * DIY step: picks photos of one gallery album for the DIY theme. The selection, which may hold
 * photos of other albums, comes in and goes back in EXTRA_SELECTED_PHOTOS and never passes 10.
 * The result code is not RESULT_OK, which would close the calling gallery screen.
 */
public class AppDiySelectPhotosActivity extends LockSelectMediaActivity implements LetsDiySelectPhotosAdapter.ItfSelectPhotoListener {

    public static final int MAX_PHOTOS = 10;

    public ArrayList<LockAppMediaObj> mSelectedPhotos;
    public LetsDiySelectPhotosAdapter mDiyAdapter;
    public MyCustomButton mBtnConfirm;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read first: the album is shown while super.onCreate runs.
        mSelectedPhotos = (ArrayList<LockAppMediaObj>) getIntent().getSerializableExtra("EXTRA_SELECTED_PHOTOS");
        if (mSelectedPhotos == null) {
            mSelectedPhotos = new ArrayList<>();
        }
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        mBtnConfirm = findViewById(R.id.btn_diy_confirm);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mBtnConfirm.setOnClickListener(v -> onFinish());
        updateButtonConfirm();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The inherited adapter stays off screen; its callbacks would toggle this selection too.
        mAdapter.mListener = null;
        mDiyAdapter = new LetsDiySelectPhotosAdapter(this, mPhotoList);
        mDiyAdapter.mListener = this;
        rvPhotos.setAdapter(mDiyAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No "select all": at most 10 photos can be chosen.
        return false;
    }

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> list) {
        for (LockAppMediaObj photo : list) {
            photo.setSelected(indexOfSelected(photo) >= 0);
        }
        super.displayPhotosInAlbum(list);
        mDiyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(LockAppMediaObj photo) {
        if (indexOfSelected(photo) >= 0) {
            onDeleteClick(photo);
            return;
        }
        if (new File(photo.getUri()).length() == 0L) {
            CommonUtils.showToast(this, getString(R.string.msg_alert_select_bad_file));
            return;
        }
        if (mSelectedPhotos.size() < MAX_PHOTOS) {
            photo.setSelected(true);
            mSelectedPhotos.add(photo);
            mDiyAdapter.notifyDataSetChanged();
            updateButtonConfirm();
        }
    }

    @Override
    public void onDeleteClick(LockAppMediaObj photo) {
        int index = indexOfSelected(photo);
        if (index >= 0) {
            mSelectedPhotos.remove(index);
        }
        photo.setSelected(false);
        mDiyAdapter.notifyDataSetChanged();
        updateButtonConfirm();
    }

    /**
     * Photos are matched by path, since the selection arrives as copies of the album's objects.
     */
    public int indexOfSelected(LockAppMediaObj photo) {
        for (int i = 0; i < mSelectedPhotos.size(); i++) {
            if (TextUtils.equals(mSelectedPhotos.get(i).getUri(), photo.getUri())) {
                return i;
            }
        }
        return -1;
    }

    public void updateButtonConfirm() {
        mBtnConfirm.setText(getString(R.string.confirm_photos) + " (" + mSelectedPhotos.size() + "/" + MAX_PHOTOS + ")");
    }

    /**
     * Back, the toolbar arrow and the confirm button all return the selection.
     */
    @Override
    public void onFinish() {
        Intent data = new Intent();
        data.putExtra("EXTRA_SELECTED_PHOTOS", mSelectedPhotos);
        setResult(RESULT_FIRST_USER, data);
        finish();
    }
}
