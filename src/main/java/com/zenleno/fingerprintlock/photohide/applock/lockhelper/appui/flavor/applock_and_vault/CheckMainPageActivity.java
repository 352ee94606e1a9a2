/*
 * Runs the home screen, with buttons that open the lock list and settings, plus an optional button
 * that enables the background service. During onCreate it binds views and starts the rating
 * library's setup on a background thread. After 100 ms it hides the progress bar and opens
 * settings if the launching intent asked for it. Back either hands off to the library's rate
 * screen and polls until the library stops, or shows an exit confirmation unless a stored flag
 * skips it. Request 173 results reset the lock view and restart the lock service in the
 * foreground.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ChinaAppDeviceUtilsLock;
import com.zenleno.lib.AppSelfLibLock;
import com.zenleno.lib.CoreServiceLock;

public class CheckMainPageActivity extends BaseActivityApp {

    @BindView(R.id.btn_enable_backgroud_service)
    public ImageButton btnEnableBkgService;
    @BindView(R.id.progressbar)
    public View mProgressBar;

    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper.
     */
    public Handler mRateHandler = new Handler();
    /**
     * Polls every 100 ms after the rate screen is shown; once the library sets isStopped, it stops
     * polling, drops both references and closes the activity.
     */
    public Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppSelfLibLock.isStopped) {
                mRateHandler.removeCallbacks(mRateRunnable);
                mRateRunnable = null;
                mRateHandler = null;

                finish();
                return;
            }
            // Reschedules itself, which keeps the poll running until the stop flag is seen.
            mRateHandler.postDelayed(this, 100);
        }
    };

    @OnClick(R.id.btn_applications)
    public void allApps() {
        startActivityNow(LockAndGalleryActivity.class);
    }

    @OnClick(R.id.btn_change_security_mail)
    public void settings() {
        startActivityNow(MyAppSettingsActivity.class);
    }

    @OnClick(R.id.btn_enable_backgroud_service)
    public void enableBackgroundService() {
        ChinaAppDeviceUtilsLock.startEnableRestartService(this);
        // Hides the button at once and stores the choice, so the check in onResume keeps it hidden
        // later.
        btnEnableBkgService.setVisibility(View.GONE);

        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onBackPressed() {
        // A true result means the library took over the exit, so finishing waits for the poll;
        // otherwise the local exit flow below runs.
        if (AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "app@company.example", getString(R.string.app_name))) {
            mRateHandler.postDelayed(mRateRunnable, 100);

        } else {
            // When this stored flag is true, back closes the activity without asking.
            final Boolean isNeverShowAgain = getDataManager().mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false);

            if (!isNeverShowAgain) {
                // Setup dialog:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.msg_exit_app);

                // Inflated with no parent because the dialog supplies the container the view is
                // placed in.
                View appExitView = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
                alertDialogBuilder.setView(appExitView);

                alertDialogBuilder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this);

        // initLibRate only posts work and checkForLoadOpaAdApp only schedules it, so onCreate
        // returns before either of them runs.
        initLibRate();
        checkForLoadOpaAdApp();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so the button shows only on China devices where the background
        // option has not been turned on yet.
        btnEnableBkgService.setVisibility((ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initLibRate() {
        // Posting defers the setup until after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initRateLib();
            }
        });

    }

    public void initRateLib() {
        try {
            // Runs initPackageName off the main thread; any exception is logged, so the thread
            // ends without crashing the app.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        CoreServiceLock.initPackageName(CheckMainPageActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkForLoadOpaAdApp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkForLoadOnCreateFullAd();
            }
        }, 100);
    }

    public void checkForLoadOnCreateFullAd() {
        // Called 100 ms after onCreate, so the progress bar stays up briefly before the optional
        // jump to settings.
        mProgressBar.setVisibility(View.GONE);
        checkStartSettingAppIfNeed();
    }

    public void checkStartSettingAppIfNeed() {
        // Calling equals on the constant handles a missing "action" extra, which simply skips the
        // jump.
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {

            startActivityNow(MyAppSettingsActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 173 is handled here whatever its resultCode; all other requests go to the base
        // class.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();

            Intent intent = new Intent(getContext(), AppCheckServicesLock.class);
            // ContextCompat uses startForegroundService on API 26 and above and plain startService
            // on older versions.
            ContextCompat.startForegroundService(getContext(), intent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
