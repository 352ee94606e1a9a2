package com.zenleno.lock.themes.custom;

/**
 * Result of an unlock attempt (password, pattern or fingerprint), and the forgot-password request.
 */
public interface CheckAuthUnlockListenerApp {
    void onPasswordConfirmed(String password);

    void onPasswordNotCorrect(String message);

    void onAuthenSuccess();

    void forgotPassword();
}
