/*
 * Stand-in for the multidots FingerPrintAuthHelper (no registry serves it); written for this app from
 * its callers. It runs one fingerprint scan through android.hardware.fingerprint.FingerprintManager
 * and reports to a FingerPrintAuthCallback.
 */
package com.multidots.fingerprintauth;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerPrintAuthHelper {

    /** The sensor stopped; scanning must be started again. */
    private static final int ERROR_SCAN_STOPPED = 566;
    /** The sensor asks the user to try again; the scan goes on. */
    private static final int ERROR_SCAN_HELP = 843;
    /** A finger was read but not recognised; the scan goes on. */
    private static final int ERROR_NOT_RECOGNIZED = 456;

    private final Context mContext;
    private final FingerPrintAuthCallback mCallback;
    private CancellationSignal mCancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Starts a scan, stopping the one this helper ran before. Devices below Android 6.0, without a
     * sensor or without an enrolled finger are reported through the callback instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCallback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            mCallback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            mCallback.onNoFingerPrintRegistered();
            return;
        }
        stopAuth();
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        // Callbacks arrive on the main thread. Nothing is reported once the scan has been stopped
        // here (the system then answers with a cancel error).
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (!signal.isCanceled()) {
                    mCallback.onAuthFailed(ERROR_SCAN_STOPPED, String.valueOf(errString));
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (!signal.isCanceled()) {
                    mCallback.onAuthFailed(ERROR_SCAN_HELP, String.valueOf(helpString));
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (!signal.isCanceled()) {
                    mCallback.onAuthFailed(ERROR_NOT_RECOGNIZED, "Fingerprint not recognized. Try again.");
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (!signal.isCanceled()) {
                    mCallback.onAuthSuccess(result.getCryptoObject());
                }
            }
        }, null);
    }

    /**
     * Cancels the running scan, if any.
     */
    public void stopAuth() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
