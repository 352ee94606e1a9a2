/*
 * Shows the DIY theme screen with the current theme's background under a toolbar whose left icon
 * acts as back. It also waits for the finish broadcast that AppDiySetupConfirmPassActivity sends
 * after saving the theme, and closes with RESULT_OK when one arrives. The receiver is registered
 * in onCreate and unregistered in onDestroy, so both steps must stay paired.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.lock.themes.custom.diy.MyDiyViewWithIndicator;

public class LetsDiySetupActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {
    @BindView(R.id.view_root)
    public View viewRoot;

    public AppViewToolBar mToolbar;
    public MyDiyViewWithIndicator mDiyViewWithIndicator;

    @Override
    public void handleOnReceiver(final Intent intent) {
        // Only intents whose extras contain the EXTRA_KEY_FINISH_ACTIVITY key close this screen;
        // the key's value is ignored, and intents without extras are skipped.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup);
        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));
        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();
        // Routes the toolbar's icon taps to onClickImgLeft and onClickImgRight below.
        mToolbar.mListener = this;
        mDiyViewWithIndicator.show();
        // Listens for the action that AppDiySetupConfirmPassActivity broadcasts once the DIY theme
        // has been saved.
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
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
        // Pairs with the registration in onCreate; dropping either call leaks the receiver or
        // makes unregisterReceiver throw.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
