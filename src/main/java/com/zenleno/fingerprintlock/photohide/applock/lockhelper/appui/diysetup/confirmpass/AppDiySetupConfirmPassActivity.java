/*
 * Lets the user pick a passcode on the DIY keypad that shows the photos passed in, repeat it to
 * confirm, then store it with those photos as the DIY lock theme. The presenter holds the photo
 * paths, the entry state and the first entry. The keypad listener drives the two-step check and
 * reports back through the view interface. The confirm button stays disabled until a repeat entry
 * matches. Pressing it saves, broadcasts the finish action so LetsDiySetupActivity closes, and
 * finishes this screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyCustomButton;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.presenter.AppDiySetupConfirmPassPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.view.DiySetupConfirmPassMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.lock.themes.custom.OnPasswordListenerApp;
import com.zenleno.lock.themes.custom.diy.MyDiyViewWithIndicator;

public class AppDiySetupConfirmPassActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, DiySetupConfirmPassMvpView {

    @BindView(R.id.view_root)
    public View viewRoot;

    public MyCustomButton mBtnConfirm;
    public AppViewToolBar mToolbar;
    public MyDiyViewWithIndicator mDiyViewWithIndicator;

    /**
     * Created in onCreate with mvpView pointing back at this activity; the keypad listener reads
     * and writes its mState and mSavedPassword fields directly.
     */
    public AppDiySetupConfirmPassPresenter mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup_confirm_pass);
        ButterKnife.bind(this);
        mPresenter = new AppDiySetupConfirmPassPresenter();
        mPresenter.mvpView = this;
        // Copies the photo URIs from the EXTRA_SELECTED_PHOTOS extra into mPhotoPaths, so it must
        // run before the keypad is shown with those paths; otherwise the keypad gets an empty
        // list.
        mPresenter.setIntent(getIntent());
        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();
        mBtnConfirm = findViewById(R.id.btn_diy_setup_confirm);
        mBtnConfirm.setText(getResources().getString(R.string.confirm));
        // Kept disabled until onPasscodeConfirmed, so the theme cannot be saved before a repeat
        // entry has matched.
        mBtnConfirm.setEnabled(false);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));
        mDiyViewWithIndicator.show(mPresenter.mPhotoPaths);
        mDiyViewWithIndicator.setOnPasswordListener(new OnPasswordListenerApp() {
            @Override
            public void onPasswordStart() {
                // Clears any prompt or mismatch message as soon as a new entry begins.
                mDiyViewWithIndicator.setText("");
            }

            @Override
            public void onPasswordDetected(String password) {
                // State 1 stores the first entry, state 2 checks the repeated entry against it
                if (mPresenter.mState == 1) {
                    mPresenter.mSavedPassword = password;
                    mPresenter.mvpView.switchToConfirmingState();
                    mPresenter.mState = 2;
                } else if (mPresenter.mState == 2) {
                    if (mPresenter.mSavedPassword.equals(password)) {
                        mPresenter.mvpView.onPasscodeConfirmed(password);
                    } else {
                        mPresenter.mvpView.onPasscodeNotMatched();
                    }
                }
            }

            @Override
            public void onPasswordInput(int count) {
            }
        });
        mToolbar.mListener = this;
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirmPassword();
            }
        });
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    /**
     * Saving comes first, so the password, photos and theme are stored before the finish broadcast
     * closes LetsDiySetupActivity. This screen then finishes itself.
     */
    public void onClickConfirmPassword() {
        mPresenter.saveDiyTheme(this);
        Intent intent = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
        intent.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Reached only from the state-2 branch, when the repeat equals the saved first entry.
     */
    @Override
    public void onPasscodeConfirmed(String newPass) {
        LockToastUtils.show(R.string.setup_successful);
        mBtnConfirm.setEnabled(true);
    }

    @Override
    public void switchToConfirmingState() {
        // Empties the keypad so the repeat entry starts fresh, then prompts for it.
        mDiyViewWithIndicator.resetDiyView();
        mDiyViewWithIndicator.setText(getResources().getString(R.string.enter_passcode_again));
    }

    @Override
    public void onPasscodeNotMatched() {
        mDiyViewWithIndicator.resetDiyView();
        mDiyViewWithIndicator.setText(getResources().getString(R.string.passcode_not_match));
    }
}
