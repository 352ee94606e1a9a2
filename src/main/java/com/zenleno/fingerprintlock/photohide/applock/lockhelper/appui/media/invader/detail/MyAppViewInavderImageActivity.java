/*
 * Shows intruder photos in a swipeable pager, reusing the photo detail screen of its parent but
 * with its own layout, toolbar setup and a save-to-gallery button. initViews rebuilds the toolbar,
 * adapter and page listener that the parent would create. The parent's onCreate still creates the
 * presenter, calls this initViews and then has the presenter fill the pager. Back from this screen
 * opens the intruder manager screen instead of returning a result code.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.detail;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.MyAppDetailPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.view.adapter.AppSlidingImageAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;

import java.util.Collections;
import java.util.Vector;

public class MyAppViewInavderImageActivity extends MyAppDetailPhotoActivity {
    public LinearLayout tvSaveToGallery;

    @Override
    public void initViews() {
        // Binding must come first because the toolbar root, pager, panel and save button fields
        // are read right after it.
        ButterKnife.bind(this);
        toolBar = new AppViewToolBar(this, viewRoot);
        toolBar.imgRight.setVisibility(View.INVISIBLE);
        toolBar.mListener = this;
        toolBar.setBackGround(R.drawable.gradient_violet_selector);

        mPhotos = new Vector<>();
        mAdapter = new AppSlidingImageAdapter(this, mPhotos);
        mAdapter.setItfSlidingImageListener(this);
        pagerPhotos.setAdapter(mAdapter);
        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page moves the presenter's focus index, makes that photo the one the
                // save button acts on and the toolbar title, and closes the more-actions panel.
                mPhotoDetailPresenter.updateCurIdFocus(i);
                currPhoto = mPhotos.get(i);
                toolBar.showTextTitle(currPhoto.getRealName());
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This gray background replaces the violet one set earlier in this method, so it is the
        // one the screen ends up with.
        toolBar.setBackGround(R.drawable.bkg_tab_layout_gray_unselected);
        tvSaveToGallery.setOnClickListener(v -> onClickSaveToGallery());

        loadBannerAds();
    }

    @Override
    public void onBackPressed() {
        // Unlike the parent, no result code is set here; the manager screen is started anew and
        // this one is finished.
        startActivity(new Intent(this, MyInavderManagerActivity.class));
        finish();
    }

    public void onClickSaveToGallery() {
        AppUtils.showConfirmDialog(this, R.string.confirm_save_intruder_image_to_gallery, (dialog, which) -> {
            // Only the photo on screen is saved, wrapped as a one-element list for the batch save
            // helper, and the success toast is shown from that helper's completion callback.
            Vector<LockAppMediaObj> photoSelected = new Vector<>(Collections.singletonList(currPhoto));
            AppUtils.saveImagesToGallery(photoSelected, aBoolean -> LockToastUtils.show(R.string.msg_success));
        });
    }

    public void loadBannerAds() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_intruder_image;
    }
}
