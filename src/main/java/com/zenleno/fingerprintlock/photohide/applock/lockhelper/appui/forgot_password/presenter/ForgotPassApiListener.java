/*
 * Handles the result of the forgot-password network call. Both outcomes dismiss the progress
 * indicator. Only response code "000" shows the toast saying a confirmation email was sent; any
 * other code, or a failure, shows a try-again toast. The constructor ignores its presenter
 * argument, so the listener holds no state.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.presenter;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.ErrorObject;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core.MyCoreApiListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.response.ResponseForgotPassword;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import timber.log.Timber;

public class ForgotPassApiListener implements MyCoreApiListener<ResponseForgotPassword> {

    public ForgotPassApiListener(AppForgotPassPresenter myForgotPassPresenter) {
    }

    @Override
    public void onSuccess(ResponseForgotPassword data, String[] args) {
        Timber.d("onClickResetPassword %s", data.getResponseCode());
        AppLockUtils.dismissProgress();
        // Calling equals on the literal means a null response code falls through to the try-again
        // toast.
        if ("000".equals(data.getResponseCode())) {
            LockToastUtils.show(R.string.reset_pass_confirm_sent_email);
        } else {
            LockToastUtils.show(R.string.please_try_again);
        }
    }

    @Override
    public void onFailure(ErrorObject args) {
        // An empty error message is logged as "", so the log line is always written.
        Timber.d("onClickSendVerifyCode %s",
                (TextHideUtils.isEmpty(args.errorMsg) ? "" : args.errorMsg));
        AppLockUtils.dismissProgress();
        LockToastUtils.show(R.string.please_try_again);
    }
}
