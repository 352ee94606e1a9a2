/*
 * Reuses the gallery album list to collect the photos for a DIY theme. Tapping an album opens
 * AppDiySelectPhotosActivity with the current selection. Its result replaces selectedPhotos, and
 * onResume refreshes the confirm button's count and enabled state. Once the selection reaches
 * MAX_PHOTOS, the button opens AppDiySetupConfirmPassActivity with the photos and theme index.
 * This screen also registers the finish-broadcast receiver in onCreate and unregisters it in
 * onDestroy.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyCustomButton;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;

import java.util.ArrayList;

public class MyGalleryPhotoDiyActivity extends GalleryAppMediaActivity {
    @BindView(R.id.btn_diy_confirm)
    public MyCustomButton mBtnConfirm;

    /**
     * Owned by this screen; it is sent to the picker and to the confirm screen, and replaced whole
     * by the picker's result.
     */
    public ArrayList<LockAppMediaObj> selectedPhotos = new ArrayList<>();
    /**
     * Read from the INDEX_THEME extra, defaulting to 0, and passed unchanged to both screens this
     * one opens.
     */
    public int mDiyIndexTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPasswordConfirm();
            }
        });
        // Turns off the enter animation for this screen.
        overridePendingTransition(0, 0);
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving only when photos have been chosen; with none chosen, back proceeds
        // at once.
        if (!selectedPhotos.isEmpty()) {
            AppUtils.showConfirmDialog(this, R.string.confirm_exit_setup_diy,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    }, null);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        final Intent intent = new Intent(this, AppDiySelectPhotosActivity.class);
        intent.putExtra("photo_album", album);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        // Forwards the secondary-password flag only when this screen was started with it.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        // The request code 9999 must match the check in onActivityResult, or the picker's
        // selection is never read back.
        startActivityForResult(intent, 9999);
    }

    @Override
    public void onResume() {
        // Android delivers onActivityResult before onResume, so the label already counts the
        // picker's new selection. For example, with 3 photos chosen the button shows the
        // confirm_photos text plus " (3/MAX_PHOTOS)" and stays disabled.
        super.onResume();
        // The DIY theme needs exactly 10 photos before it can be confirmed
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.confirm_photos));
        builder.append(" ("); builder.append(selectedPhotos.size());
        builder.append("/");
        builder.append(AppDiySelectPhotosActivity.MAX_PHOTOS);
        builder.append(")");
        mBtnConfirm.setText(builder.toString());
        mBtnConfirm.setEnabled(selectedPhotos.size() == AppDiySelectPhotosActivity.MAX_PHOTOS);
    }

    public void gotoPasswordConfirm() {
        Intent intent = new Intent(this, AppDiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999) {
            if (data != null) {
                if (data.getExtras() != null) {
                    // Replaces the whole list with the picker's result instead of merging it.
                    selectedPhotos = (ArrayList<LockAppMediaObj>) data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
