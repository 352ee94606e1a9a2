/*
 * Runs a fingerprint scan and reports each outcome as a local broadcast with action
 * "com.tohsoft.result.authen", carrying errorCode and errorMessage extras. onCreate starts the
 * scan only when the sensor is ready and the fingerprint option is on. Starting also registers a
 * receiver that closes the screen when it is told to "finish_now". stopAuth undoes both steps, and
 * it is called from onDestroy and from that receiver. onResume closes the screen whenever app lock
 * or fingerprint use is off, and tapping the root view closes it too.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import timber.log.Timber;

public class AuthFingerPrintActivityApp extends Activity implements FingerPrintAuthCallback {
    public final String TAG = AuthFingerPrintActivityApp.class.getSimpleName();


    public FingerPrintAuthHelper mFingerPrintAuthHelper;
    /**
     * Listens on "sample.demo.com.applock.action" only while a scan is running; a "finish_now"
     * errorMessage stops the scan before closing, so the sensor is released first.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("finish_now".equals(intent.getStringExtra("errorMessage"))) {
                    stopAuth();
                    finish();
                }
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the launch comes from an application context
     * rather than from an activity.
     */
    public static void start(AppBaseApplication app) {
        Intent myIntent = new Intent(app, AuthFingerPrintActivityApp.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(myIntent);
    }

    /**
     * Both must hold: the sensor status is READY_FOR_USE and the user setting allows fingerprint
     * use; either one false disables the scan.
     */
    public final boolean isEnableAuthenFingerPrint() {
        return MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE && MyThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_finger_print);
        findViewById(R.id.view_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthFingerPrintActivityApp.this.finish();
            }
        });
        startAuth();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        Timber.d(TAG + " DEVonDestroy");
        stopAuth();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(TAG + " DEVonREUSME");
        // Checked on every resume, so the screen closes if lock or fingerprint use was turned off
        // while it was in the background.
        if (!ApplicationLockModules.getInstance().dataManager.isAppLockEnabled() || !isEnableAuthenFingerPrint()) {
            finish();
        }
    }

    @Override
    public void onNoFingerPrintHardwareFound() {
    }

    @Override
    public void onNoFingerPrintRegistered() {
    }

    @Override
    public void onBelowMarshmallow() {
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // Success is sent with the fixed code 442 and message "success", then the screen closes;
        // failures pass the helper's code and message through and leave the screen open.
        sendMessageStatusAuthen(442, "success");
        finish();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        sendMessageStatusAuthen(errorCode, errorMessage);
    }

    public void sendMessageStatusAuthen(int errorCode, String message) {
        Intent intent = new Intent("com.tohsoft.result.authen");
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMessage", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void startAuth() {
        if (isEnableAuthenFingerPrint()) {
            Timber.d(TAG + " startAuth");
            // The receiver is registered only on this branch, right before the helper starts, so
            // it is unregistered exactly when a helper exists.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("sample.demo.com.applock.action"));
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
            mFingerPrintAuthHelper.startAuth();
        }
    }

    public void stopAuth() {
        if (mFingerPrintAuthHelper != null) {
            Timber.d(TAG + " stopAuth");
            mFingerPrintAuthHelper.stopAuth();
            // Nulling the helper makes a second stopAuth call do nothing, which matters when the
            // receiver has already stopped the scan and onDestroy runs later, because the receiver
            // would otherwise be unregistered twice.
            mFingerPrintAuthHelper = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    }
}
