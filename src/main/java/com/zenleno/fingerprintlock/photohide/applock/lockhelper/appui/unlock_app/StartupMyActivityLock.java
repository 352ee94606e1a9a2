/*
 * Entry unlock screen. onCreate prepares the database controller, the static preference holders
 * and the app cache task, then init sends the user to setup if it is not finished. Otherwise init
 * wires the unlock view and gets the overlay permission before starting the lock check service. A
 * correct password, or a FINGER_AUTH_SUCCESS event received over EventBus, stores
 * KEY_APP_IS_UNLOCKED and opens the main activity. onResume and onStop start and stop the
 * fingerprint scan, and the foreground flag decides whether a fingerprint success navigates.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.Applockhelper.MySharedPrefHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.MyDataForgotPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MySqliteDataController;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ChinaAppDeviceUtilsLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.SelfieLockHelper;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.zenleno.lock.themes.custom.UnlockAppViewApp;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.zenleno.lock.themes.utils.AppLockThemeUtils;
import com.zenleno.lock.themes.utils.AppModuleEvent;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.utility.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class StartupMyActivityLock extends BaseActivityApp implements CheckAuthUnlockListenerApp,
        UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnGiftClickListener {

    public UnlockAppViewApp mUnlockAppView;
    /**
     * True from onResume until onStop; a fingerprint success only opens the main screen while this
     * is true.
     */
    public boolean mIsInforeGround;

    /**
     * Static, so it is shared by every instance, and it is reassigned in each onCreate before init
     * reads it.
     */
    public static MySharedPrefHelper dataprocessor;
    public static SharedPreferences prefs;
    public Animation shakeAnimation;
    public ImageButton enableServiceButton;

    public CountDownTimer mCountdownTimer;

    public boolean mIsNeedCheckOverlayPermissonFlag; // Flag to check permisson "draw over app"

    public void onClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNow(MyDataForgotPassActivity.class);
    }

    /**
     * Check "PERMISSON_DRAW_OVER_OTHER_APP" and start check Service
     */
    public final void checkPermissonAndStartServiceAlarmReceiver() {
        // The request branch runs only when overlay drawing is denied and the compat library
        // reports the device as supported. For example, if it is denied on an unsupported device,
        // the service still starts.
        if (!(AppUtils.canDrawOverlays(this) || !FloatingPermissionCompat.get().isSupported())) {
            // Permission not granted and ROM version is supported
            mIsNeedCheckOverlayPermissonFlag = true;
            // Requesting the permission leaves the app; the flag makes onResume call this method
            // again on return, so the service starts once it is granted, or the request repeats if
            // it is still denied.
            AppUtils.requestOverlayPermission(this);
        } else {
            // Handle background & service
            periodicCheckRunServiceLockApp();
            startMyAppCheckService();
            mIsNeedCheckOverlayPermissonFlag = false;
        }
    }


    /**
     * Lazily creates the shared controller; any exception is logged and swallowed, so startup
     * continues even if the database check fails.
     */
    public void createDbIfNotExist() {
        try {
            if (MySqliteDataController.instance == null) {
                MySqliteDataController.instance = new MySqliteDataController(getApplicationContext());
            }
            MySqliteDataController.instance.isCreatedDatabase();
        } catch (Exception e) {
            Timber.d("createDbIfNotExist ecetion");
        }
    }

    @Override
    public void forgotPassword() {
        startActivityNow(MyDataForgotPassActivity.class);
    }

    /**
     * Loaded once and reused for every wrong attempt.
     */
    public Animation getAnimShake() {
        if (this.shakeAnimation == null) {
            this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return this.shakeAnimation;
    }

    public void init() {
        // Redirects before any view lookup, then finishes and returns, so initView and the service
        // start never run before setup is done; the zero transition avoids a visible animation.
        if (!AppUtils.isSetupFinished()) {
            overridePendingTransition(0, 0);
            startActivityNow(getSetupActivityClass());
            finish();
            return;
        }
        initView();
        checkPermissonAndStartServiceAlarmReceiver();
    }

    public void initView() {

        getDataManager().mPrefs.saveString("KEY_LINK_TO_MORE_APPS", "");

        mUnlockAppView = findViewById(R.id.view_unlock_app);

        getAppBaseApplication().getCacheApps();

        String msg = "Log" + dataprocessor.getintValue("defaultsplash");

        // Registering this activity makes the unlock view report results to onPasswordConfirmed
        // and onPasswordNotCorrect.
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setInflaterAdsListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);


        mIsNeedCheckOverlayPermissonFlag = false;// default flag

        enableServiceButton = findViewById(R.id.btn_enable_backgroud_service);
        // Hidden by default; onResume shows it on China devices when the check service is not
        // running or the background-open screen has not been recorded.
        enableServiceButton.setVisibility(View.GONE);
        enableServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChinaAppDeviceUtilsLock.startEnableRestartService(StartupMyActivityLock.this);
                enableServiceButton.setVisibility(View.GONE);
                // Recording that the screen was opened means that, after this click, the button
                // only reappears while the check service is not running.
                getDataManager().setScreenEnableBackgroundOpen(true);
            }
        });


    }

    public Class<? extends Activity> getSetupActivityClass() {
        return AppsSetupActivityApp.class;
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge("onAuthenSuccess");
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        // A fingerprint event that arrives after onStop only stores the unlocked flag and does not
        // navigate.
        if (mIsInforeGround) {
            startActivityClearTask(mainActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        createDbIfNotExist();

        // True only when the activity is recreated from saved state.
        isAppVisible = savedInstanceState != null;

        prefs = getSharedPreferences("com.tohsoft.lock.themes", MODE_PRIVATE);
        getSharedPreferences("lock_pref", MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(this);
        MyAppDbHelper.getInstance(this).runGetCacheAppsTask();
        init();
        // Registers even when init has already redirected to setup and called finish; onDestroy
        // unregisters in every case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCountdownTimer != null) {
            // Cancel and drop the timer so it cannot fire after the activity is destroyed.
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Subscribe
    public void onModuleEvent(AppModuleEvent moduleEvent) {
        // Other event values are ignored.
        if (moduleEvent == AppModuleEvent.FINGER_AUTH_SUCCESS) {
            onAuthenSuccess();
        }
    }

    @Override
    public void onPasswordConfirmed(String msg) {
        DebugLog.loge("");
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);

        final String action = getIntent().getStringExtra("action");
        // With the OPEN_NAVIGATION_SCREEN action, the action is forwarded to the main screen and
        // this screen finishes; any other launch uses the clear-task start instead.
        if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
            Intent intent = new Intent(this, mainActivity());
            intent.putExtra("action", action);
            this.startActivity(intent);
            finish();
            return;
        }
        startActivityClearTask(mainActivity());
    }

    @Override
    public void onPasswordNotCorrect(String msg) {

        // A null or empty message is replaced with the generic retry text before the toast.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.please_try_again);
        }

        LockToastUtils.show(msg);

        AppLockThemeUtils.vibrate(this, 100L);
        // Any exception while getting or animating the locked icon is ignored; the toast and the
        // 100 ms vibration have already run.
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // First-run defaults are written once, then firstrun is set to false in the
        // "com.tohsoft.lock.themes" preferences so later resumes skip this block.
        if (prefs.getBoolean("firstrun", true)) {
            dataprocessor.setintValue("defaultsplash", R.drawable.splashscreen);
            dataprocessor.setintValue("defaulticon", R.drawable.ic_logo);
            dataprocessor.setString("defaultact", "com.passlock.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock");
            prefs.edit().putBoolean("firstrun", false).apply();
        }

        if (mIsNeedCheckOverlayPermissonFlag) {
            checkPermissonAndStartServiceAlarmReceiver();
        }

        mIsInforeGround = true;
        // The listener is set again and scanning restarts on every resume, matching the stop in
        // onStop.
        if (isFingerprintAvailable()) {
            DebugLog.loge("startAuthIfEnableFinger");
            mUnlockAppView.setOnPasswordCheckListener(this);
            mUnlockAppView.startAuthIfEnableFinger();
        }

        // china
        if (ChinaAppDeviceUtilsLock.isChinaDevice()) {
            // The button becomes visible if either the service is not running or the
            // background-open screen was never recorded.
            if (!AppCheckServicesLock.isRunning(this) || !getDataManager().isScreenEnableBackgroundOpened()) {
                enableServiceButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared before the scan stops, so a late fingerprint result will not
        // navigate.
        mIsInforeGround = false;
        if (isFingerprintAvailable()) {
            DebugLog.loge("stopAuthIfEnableFinger");
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }
}
