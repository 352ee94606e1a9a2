/*
 * Shows a full-screen overlay window while the service runs and removes it when the service stops.
 * onCreate adds the inflated layout to the WindowManager, then, in a posted task, wires its unlock
 * button to stopSelf. Any failure while adding the overlay or binding the button also stops the
 * service, and onDestroy removes the view.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.test;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import batterystatus.fingerprintlock.photohide.applock.R;

public class MyLockmViewServiceTest extends Service {
    public View overlayView;
    public WindowManager windowManager;

    /**
     * Stopping the service is what removes the overlay, through onDestroy.
     */
    public void forceUnLock() {
        this.stopSelf();
    }

    /**
     * Binding is refused by throwing, so the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent because the window manager, not a view group, becomes its
        // container.
        overlayView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lock_view_service_test, null);
        /* add lock screen layout into window manager */
        try {
            addOverlayView();
            overlayView.setSystemUiVisibility(5890);

            // The button is wired in a task run after onCreate returns, and a failure there stops
            // the service just as a failure to add the view does.
            overlayView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        bindUnlockButton();
                    } catch (Exception e) {
                        forceUnLock();
                    }

                }
            });
        } catch (Exception e) {
            forceUnLock();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from removeView are swallowed, for example when the view was never added because
        // addOverlayView failed.
        try {
            if (overlayView != null && windowManager != null)
                windowManager.removeView(overlayView);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void addOverlayView() {
        // A system overlay window (TYPE_APPLICATION_OVERLAY from Android 8, which refuses
        // TYPE_PHONE), so adding it needs the app to hold overlay permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
        // The window fills the screen and is centred; PixelFormat.TRANSLUCENT lets its layout use
        // transparency.
        params.gravity = Gravity.CENTER | Gravity.CENTER;
        windowManager.addView(overlayView, params);
    }

    public void bindUnlockButton() {
        (overlayView.findViewById(R.id.btn_unlock)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUnLock();
            }
        });
    }
}
