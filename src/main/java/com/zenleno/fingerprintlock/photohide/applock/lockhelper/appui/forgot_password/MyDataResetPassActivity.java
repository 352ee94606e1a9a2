/*
 * Reuses the inherited setup screen for resetting a password. It hides the skip button, keeps the
 * theme already in use, and picks its exit route from the flag set by the forgot-password screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

public class MyDataResetPassActivity extends AppsSetupActivityApp {

    @Override
    public void initTheme() {
        AppBaseTheme theme = AppThemeHelper.getInstance(this).getCurrentTheme(this);
        AppThemeHelper.getInstance(this).setSelectedThemeIndex(this, theme.id);
        AppThemeHelper.getInstance(this).setSelectedThemeStyle(this, theme.style);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnSkip.setVisibility(View.GONE);
    }

    @Override
    public void goToNextStep() {
        // Opened from the service: a success broadcast is sent and every activity with this task's
        // affinity is finished. Otherwise mainActivity() is started through
        // startActivityClearTask.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE",false)){
            sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
            ActivityCompat.finishAffinity(this);
        }else {
            startActivityClearTask(mainActivity());
        }
    }


}
