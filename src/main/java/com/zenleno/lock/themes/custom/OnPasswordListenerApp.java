package com.zenleno.lock.themes.custom;

/**
 * Typing on a passcode keypad: the first digit, each change of length, and the finished entry
 * (digits joined by commas, e.g. "1,2,3,4").
 */
public interface OnPasswordListenerApp {
    void onPasswordStart();

    void onPasswordDetected(String password);

    void onPasswordInput(int length);
}
