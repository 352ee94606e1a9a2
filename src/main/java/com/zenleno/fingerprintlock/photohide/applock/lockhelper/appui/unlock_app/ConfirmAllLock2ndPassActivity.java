/*
 * The base class supplies the unlock flow and calls onPasswordConfirmed after a correct entry;
 * this subclass only provides the layout and the unlock view and handles forgot password. The
 * forgot path opens the recovery screen flagged for the secondary password, and an OK result from
 * it counts as a confirmation.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.MyDataForgotPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.lock.themes.custom.UnlockAppViewApp;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.utility.DebugLog;

/**
 * Unlock screen for the secondary password. A successful check marks the app unlocked and returns
 * RESULT_OK to the caller.
 */
public class ConfirmAllLock2ndPassActivity extends UnlockAppCheckOnResume2Activity {

    @Override
    public int getLayoutResourcesId() {
        return R.layout.activity_confirm_2nd_pass;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge("Confirm2ndPassActivity");
    }


    @Override
    public void onPasswordConfirmed(final String type) {
        setResult(RESULT_OK);
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        finish();
    }

    @Override
    public UnlockAppViewApp getUnlockAppView() {
        return findViewById(R.id.view_unlock_app);
    }


    @Override
    public void forgotPassword() {
        Intent startIntent = new Intent(this, MyDataForgotPassActivity.class);
        startIntent.putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true);
        // Request code 14123 is matched in onActivityResult; both places must use the same value.
        startActivityForResult(startIntent, 14123);
    }

    @Override
    public void onClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        forgotPassword();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14123 && resultCode == RESULT_OK) {
            // Successful recovery goes through the same path as a correct password: RESULT_OK, the
            // unlocked flag is stored, the activity finishes. The type is empty because no unlock
            // method applies.
            onPasswordConfirmed("");
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the screen without calling super or setResult, so the caller gets no
        // RESULT_OK from this path.
        finish();
    }
}
