/*
 * Builds the passcode setup screen, wires a fresh presenter to it and reacts to passcode events.
 * onCreateView assigns every view field before calling presenter.initData, because initData themes
 * those views. onPasswordDetected moves the presenter's state: the first entry is saved and its
 * length is passed on to the confirmation entry, and a matching second entry goes to the listener
 * given through setPasswordCheckListener. onRefresh returns everything to the creating state.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.zenleno.lock.themes.custom.OnPasswordListenerApp;
import com.zenleno.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.zenleno.lock.themes.custom.passcode.PasscodeViewApp;
import com.zenleno.lock.themes.custom.view.ScaledImageViewApp;

import unnamed.DebugLog2;

/**
 * Fragment for setting up a passcode lock: the passcode is entered once and then confirmed.
 */

public class SetupPassCodeFragmentApp extends BaseSetupMyPasswordFragmentApp implements MySetupLockPasscodeMvpView, OnPasswordListenerApp {

    /**
     * May be null; a confirmed passcode is then dropped without error.
     */
    public CheckAuthUnlockListenerApp passwordCheckListener;
    public MyPasscodeStatusView statusView;
    public PasscodeViewApp passcodeView;
    public ScaledImageViewApp mImgDefaultIcon;

    /**
     * Created in onCreateView, so getCurrentState works only after the view has been created.
     */
    public AppSetupPasscodeLockPresenter presenter;

    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        this.passwordCheckListener = passwordCheckListener;
    }

    @Override
    public int getCurrentState() {
        return presenter.mState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pass_code, container, false);
        presenter = new AppSetupPasscodeLockPresenter();
        // Must be set before initData, which reads the context and views through mvpView.
        presenter.mvpView = this;
        statusView = view.findViewById(R.id.tv_state_setup_passcode);
        statusView.setText(getString(R.string.enter_passcode) + "\n" +
                getString(R.string.passcode_4_12_digits));
        passcodeView = view.findViewById(R.id.pv_setup_passcode);
        mImgDefaultIcon = view.findViewById(R.id.simg_setup_passcode_default_icon);
        // Visible by default; initData may then hide it, depending on the selected theme.
        mImgDefaultIcon.setVisibility(View.VISIBLE);

        passcodeView.setConfirmButtonVisible(true);
        statusView.setIsSettingUpPassword(true);
        statusView.setupWithPassCodeView(passcodeView);
        passcodeView.addOnPasswordListener(this);
        // Cancelling puts back the prompt for whatever state the presenter is in.
        passcodeView.setOnClickCancelListener(new PasscodeViewApp.OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                ((SetupPassCodeFragmentApp) presenter.mvpView).updateStateText(presenter.mState);
            }
        });
        presenter.initData();
        return view;
    }

    @Override
    public void setDefaultIconVisibility(boolean isVisible) {
        if(mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Same retry as in the presenter: 50 ms ticks for 500 ms, applying the visibility once
            // the field is set.
            CountDownTimer timer = new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        }
    }

    @Override
    public void onPasswordDetected(String pass) {
        int state = presenter.mState;
        if (state == AppSetupPasscodeLockPresenter.STATE_CREATING) {
            presenter.mSavedPassword = pass;
            SetupPassCodeFragmentApp view = (SetupPassCodeFragmentApp) presenter.mvpView;
            view.statusView.setText(view.getText(R.string.enter_passcode_again));
            // Entries are comma-separated, so "1,2,3,4" gives 4, which is passed to setMaxLength
            // for the confirmation entry.
            int length = pass.split(",").length;
            DebugLog2.log("switchToConfirmingState: ", length);
            view.passcodeView.reset();
            view.passcodeView.setMaxLength(length);
            presenter.mState = AppSetupPasscodeLockPresenter.STATE_CONFIRMING;
        } else if (state == AppSetupPasscodeLockPresenter.STATE_CONFIRMING) {
            // mSavedPassword is set whenever the state becomes CONFIRMING, so it is non-null here;
            // the match must be exact, commas included.
            if (presenter.mSavedPassword.equals(pass)) {
                CheckAuthUnlockListenerApp listener = ((SetupPassCodeFragmentApp) presenter.mvpView).passwordCheckListener;
                if (listener != null) {
                    // The state stays CONFIRMING after a match; moving on is left to the listener.
                    listener.onPasswordConfirmed(pass);
                }
            } else {
                SetupPassCodeFragmentApp view = (SetupPassCodeFragmentApp) presenter.mvpView;
                view.statusView.setText(view.getText(R.string.passcode_not_match));
                // The length is read before reset and set again after it, so the retry keeps the
                // length taken from the first entry.
                int maxLength = view.passcodeView.getMaxLength();
                view.passcodeView.reset();
                view.passcodeView.setMaxLength(maxLength);
            }
        }
    }

    @Override
    public void onPasswordInput(int length) {

    }

    @Override
    public void onPasswordStart() {
        ((SetupPassCodeFragmentApp) presenter.mvpView).updateStateText(0);
    }

    @Override
    public void onRefresh() {
        // Before onCreateView the presenter is null and a refresh does nothing.
        if(presenter != null) {
            presenter.mState = AppSetupPasscodeLockPresenter.STATE_CREATING;
            SetupPassCodeFragmentApp view = (SetupPassCodeFragmentApp) presenter.mvpView;
            view.statusView.setText(view.getString(R.string.enter_passcode) + "\n" +
                    view.getString(R.string.passcode_4_12_digits));
            view.passcodeView.reset();
            // The length copied from the first entry is replaced with 0.
            view.passcodeView.setMaxLength(0);
        }
    }

    /**
     * Any other value, such as the 0 from onPasswordStart, blanks the text.
     */
    public void updateStateText(int state) {
        if (state == AppSetupPasscodeLockPresenter.STATE_CREATING) {
            statusView.setText(getString(R.string.enter_passcode) + "\n" +
                    getString(R.string.passcode_4_12_digits));
        } else if (state == AppSetupPasscodeLockPresenter.STATE_CONFIRMING) {
            statusView.setText(getText(R.string.enter_passcode_again));
        } else {
            statusView.setText("");
        }
    }
}
