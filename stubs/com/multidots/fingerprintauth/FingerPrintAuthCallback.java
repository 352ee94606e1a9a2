/*
 * Stand-in for the callback interface of the multidots fingerprint library (no registry serves it);
 * written for this app from its callers. FingerPrintAuthHelper reports through it.
 */
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {

    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /**
     * errorCode 566: the sensor stopped (system error, lockout, cancelled by the system) and a new
     * scan must be started; 843: the sensor asks the user to try again (finger moved, sensor dirty);
     * 456: a finger was read but not recognised. The scan goes on after 843 and 456.
     */
    void onAuthFailed(int errorCode, String errorMessage);
}
