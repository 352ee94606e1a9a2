/*
 * Shows the media of an album as a selectable grid and lets the user move the chosen items into
 * the private vault. The activity is the view for MySelectPhotosPresenter: onCreate attaches the
 * presenter, gives it a select helper, builds the list and adapter, then asks the presenter to
 * load media from the launching intent, and the results arrive through displayPhotosInAlbum. Item
 * taps, the OK button and the back key are forwarded to the presenter, and this activity supplies
 * the callbacks that show confirmation dialogs, the empty-selection toast or finish the screen.
 * Configuration and multi-window changes clear the current selection.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBaseMediaActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.gallery.select.view.adapter.LockSelectMediaAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

public class LockSelectMediaActivity extends AppBaseMediaActivity implements AppViewToolBar.ItfToolbarClickListener, LockSelectPhotosMvpView, LockSelectMediaAdapter.ItfSelectPhotoListener {

    /**
     * Backing list shared by reference with the adapter; it is only assigned in initViews and
     * afterwards changed in place.
     */
    public ArrayList<LockAppMediaObj> mPhotoList;

    public LockSelectMediaAdapter mAdapter;

    @BindView(R.id.rv_photos)
    public RecyclerView rvPhotos;

    @BindView(R.id.view_root)
    public View viewRoot;

    public MySelectPhotosPresenter mPresenter;
    public AppViewToolBar mToolbar;
    public AppSelectPhotosHelper mSelectPhotosHelper;
    public Menu mMenu;
    public AlertDialog mConfirmActionDialog;
    /**
     * Clears the selection on the system configuration-changed broadcast; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver receiverConfigurationChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.loge("receiverConfigurationChanged - onConfigurationChanged");
            if (intent != null && intent.getAction() != null) {
                if (TextUtils.equals(intent.getAction(), Intent.ACTION_CONFIGURATION_CHANGED)) {
                    if (mAdapter != null)
                        mAdapter.unSelectAll();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back is delegated to the presenter instead of finishing here; this activity's
        // confirmOnBackPressed and onFinish are the callbacks that can close the screen.
        mPresenter.onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void showTitleToolbar(String title) {
        // Skips the title update when the toolbar view is absent.
        if(this.mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    public void initViews() {
        ButterKnife.bind(this);
        // AppViewToolBar is built on viewRoot, so the ButterKnife binding must already have filled
        // that field.
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mPhotoList = new ArrayList<>();
        // The adapter holds mPhotoList itself, so later updates change this same list and then
        // call notify.
        mAdapter = new LockSelectMediaAdapter(this, mPhotoList);
        mAdapter.mListener = this;
        rvPhotos.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        mPresenter = new MySelectPhotosPresenter(this);
        mPresenter.attachView(this);
        mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        mPresenter.setSelectPhotoHelper(mSelectPhotosHelper);

        // Must run before getPhotoInAlbums, because displayPhotosInAlbum writes into mPhotoList
        // and mAdapter, which initViews creates.
        initViews();
        mPresenter.getPhotoInAlbums(getIntent());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // Balanced by unregisterReceiver in onDestroy.
        this.registerReceiver(receiverConfigurationChanged, intentFilter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_media, menu);
        // Kept so checkMenuVisible can toggle Select all when the list changes later; until the
        // menu is inflated, the check does nothing.
        mMenu = menu;
        checkMenuVisible();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id){
            case R.id.action_select_all:
            {
                // Select all is handled and consumed here; other items fall through to the
                // superclass.
                if(mAdapter != null){
                    mAdapter.selectAll();
                }
                return true;
            }
            default:break;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void checkMenuVisible() {
        if(mMenu != null){
            // Select all is shown only while the list has something to select.
            if(AppLockUtils.isEmptyList(mPhotoList)){
                mMenu.findItem(R.id.action_select_all).setVisible(false);
            }
            else{
                mMenu.findItem(R.id.action_select_all).setVisible(true);
            }
        }
    }

    @OnClick({ R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok: {
                // The presenter performs the check; this activity only supplies the callbacks it
                // can answer with.
                mPresenter.validateBeforeToPrivateVault();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the presenter detached so late callbacks do not reach a
        // destroyed activity; the receiver is unregistered to balance onCreate.
        mToolbar.mListener = null;
        mAdapter.mListener = null;
        mPresenter.detachView();
        this.unregisterReceiver(receiverConfigurationChanged);
    }

    @Override
    public void onPhotoClick(LockAppMediaObj photoObj) {
        // Each tap is forwarded so the presenter's record of media to move follows the adapter's
        // selection.
        mPresenter.updateListPhotoNeedPrivate(photoObj);
    }

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> list) {
        // Replaces the contents in place rather than swapping the list, because the adapter holds
        // this same ArrayList; afterwards the menu is rechecked for the new size.
        mPhotoList.clear();
        mAdapter.notifyDataSetChanged();
        mPhotoList.addAll(list);
        mAdapter.notifyDataSetChanged();
        checkMenuVisible();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        // Uses the application context for the toast.
        AppLockUtils.showToast(this.getApplicationContext(),
                getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog.loge("onConfigurationChanged");
        // A rotation or resize clears the selection, as the broadcast receiver does for the system
        // broadcast.
        if(mAdapter!= null)
            mAdapter.unSelectAll();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode,newConfig);
        if(mAdapter!= null)
            mAdapter.unSelectAll();
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Each confirmed action cancels its dialog before acting, so the dialog does not stay on
     * screen while the activity finishes or the move starts.
     */
    private void onDiscardConfirmed(DialogInterface dialog) {
        dialog.cancel();
        onFinish();
    }

    private void onMoveToVaultConfirmed(DialogInterface dialog) {
        dialog.cancel();
        mPresenter.movePhotosToVault();
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        // Dismisses any dialog still showing so only one confirmation is on screen;
        // mConfirmActionDialog is shared with confirmOnBackPressed.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title_move_in_media));
        alertDialog.setMessage(getString(R.string.msg_confirm_to_move_into_private_vault));
        alertDialog.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onMoveToVaultConfirmed(dialog);
                    }
                });
        alertDialog.setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.setIcon(R.drawable.ic_lock);
        // Not cancelable, so the user must choose Yes or No, and only Yes starts the move.
        alertDialog.setCancelable(false);
        mConfirmActionDialog = alertDialog.show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.msg_discard_selected));
        alertDialog.setPositiveButton(R.string.action_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onDiscardConfirmed(dialog);
                    }
                });
        alertDialog.setNegativeButton(R.string.action_no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // Only OK discards the selection and finishes; No just closes the dialog and keeps the
        // selection.
        alertDialog.setCancelable(false);
        mConfirmActionDialog = alertDialog.show();
    }
}
