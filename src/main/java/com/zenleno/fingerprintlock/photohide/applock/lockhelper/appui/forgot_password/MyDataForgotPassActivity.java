/*
 * Runs the forgot-password screen: the user requests a verification code, then types it to reset
 * the password. Sending checks the network twice, reads the saved restore mail, creates and saves
 * a random code, shows progress and hands the request to the shared API helper with a listener
 * built around the presenter; with no saved mail it opens a dialog to enter one. The presenter is
 * created in onCreate and calls back into this activity through the view interface to open the
 * reset screen, return RESULT_OK, or open setup. The EXTRA_OPEN_RESET_PASS_FROM_SERVICE extra
 * changes back handling and is passed on to the reset screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.InputYourSecurityMailDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.LetsDiySetupActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.presenter.AppForgotPassPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.presenter.ForgotPassApiListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.view.MyForgotPassMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.AppThemeApiHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.lock.themes.MyThemeModules;

import timber.log.Timber;

import unnamed.DebugLog2;

public class MyDataForgotPassActivity extends BaseActivityApp implements TextView.OnEditorActionListener, AppViewToolBar.ItfToolbarClickListener, MyForgotPassMvpViewApp {

    public EditText mEdtCodeToResetPass;

    public AppViewToolBar mToolbar;
    /**
     * Created and wired in onCreate; the send and reset handlers both go through it, so they
     * depend on onCreate having run.
     */
    public AppForgotPassPresenter mPresenter;

    /**
     * Root layout found by the binding and handed to the toolbar.
     */
    public View viewRoot;

    @Override
    public void onBackPressed() {
        // Without extras, or without the flag, only the normal back handling runs. With the flag,
        // a broadcast asks for the lock popup again and the task is sent to the back before that
        // normal handling.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE",false)){
            sendBroadcast(new Intent("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP"));
            Timber.d("sendBroadcast INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
            moveTaskToBack(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_forgot_pass);
      
        // The presenter gets its view and the launching intent before any click can reach it.
        mPresenter = new AppForgotPassPresenter();
        mPresenter.mvpView = this;
        mPresenter.mIntent = getIntent();
        // bind has to follow setContentView because it searches the inflated layout, and the
        // toolbar created next needs viewRoot from it.
        ButterKnife.bind(this);
        mToolbar= new AppViewToolBar(this,viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.forgot_password));
        // onClickImgRight does nothing, so the right image is hidden; INVISIBLE keeps its space in
        // the toolbar.
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        // Lets the keyboard's Done action submit the code through onEditorAction.
        mEdtCodeToResetPass.setOnEditorActionListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    public void onClickSendVerifyCode(View view){
        AppForgotPassPresenter presenter = mPresenter;
        if (AppUtils.isNetworkConnected(presenter.mvpView.getContext())) {
            // A second check on the application's ConnectivityManager; if either check fails,
            // control falls through to the toast at the end.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppBaseApplication.mInstance.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                String restoreEmail = MyThemeModules.getInstance().getRestoreEmail(presenter.mvpView.getContext());
                // A null or empty restore mail skips sending and prompts for a mail instead.
                if (restoreEmail != null && !restoreEmail.equals("")) {
                    if (restoreEmail.equals("")) {
                        LockToastUtils.show(R.string.there_is_no_security_mail);
                        return;
                    }
                    // This log line calls getRandomCode on its own; the code that is saved and
                    // sent is the one read on the next line.
                    DebugLog2.newBuilder("input your getRandomCode").append(presenter.getRandomCode()).toString();
                    String randomCode = presenter.getRandomCode();
                    AppUtils.saveVerifyCode(randomCode);
                    DebugLog2.concat("input your saveVerifyCode", randomCode);
                    // Progress is shown before the asynchronous request, and this method does not
                    // hide it.
                    AppLockUtils.showProgress(presenter.mvpView.getContext(),
                            presenter.getString(R.string.status_please_waiting));
                    // The helper is a static shared instance, created on first use and reused
                    // afterwards.
                    if (AppThemeApiHelper.mApiHelper == null) {
                        AppThemeApiHelper.mApiHelper = new AppThemeApiHelper();
                    }
                    // The listener wraps the presenter, so the request's result goes back through
                    // the presenter rather than to this activity directly.
                    AppThemeApiHelper.mApiHelper.forgotPassword("com.example.app.locker.applock", restoreEmail,
                            randomCode, new ForgotPassApiListener(presenter));
                    return;
                }
                // No security mail saved yet: ask the user for one
                presenter.mvpView.inputYourMail();
                return;
            }
        }
        LockToastUtils.show(R.string.msg_please_check_internet_connect);
    }

    /**
     * Only empty text is refused with a toast; any other input, such as "  ", is passed to the
     * presenter unchanged.
     */
    public void onClickResetPassword(View view){
        String code = mEdtCodeToResetPass.getText().toString();
        if (code.isEmpty()){
            LockToastUtils.show(getString(R.string.enter_reset_code));
        }else {
            mPresenter.onClickResetPassword(code);
        }
    }

    @Override
    public void inputYourMail() {
        // The entered mail is saved as the restore mail and a toast is shown, but no code is sent,
        // so the user has to tap send again.
        InputYourSecurityMailDialog dialog = new InputYourSecurityMailDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.mListener = new InputYourSecurityMailDialog.ItfYourSecurityMailListener() {
            @Override
            public void onMailEntered(String mail) {
                getThemeModules().saveRestoreEmail(MyDataForgotPassActivity.this, mail);
                showToastResource(R.string.msg_success);
            }
        };
        ViewHideUtils.showDialogFragment(this, dialog, "InputYouSecurityMailDialog");
    }

    @Override
    public void processToResetPass() {
        Intent intent = new Intent(this, MyDataResetPassActivity.class);
        // Passes the service flag on so the reset screen can choose its exit route the same way.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE",false)){
            intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE",true);
        }
        startActivity(intent);
    }

    @Override
    public void processToReset2ndPassword() {
        // Hands RESULT_OK back to the calling activity and closes this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits the code; the null view is fine because onClickResetPassword ignores its
        // parameter. Returning true consumes the action, while other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE){
            onClickResetPassword(null);
            return true;
        }
        return false;
    }

    @Override
    public void gotoDiySetupActivity() {
        // Finishing here keeps back navigation from returning to this screen after setup opens.
        startActivityNow(LetsDiySetupActivity.class);
        finish();
    }
}
