/*
 * Registers a listener on the keypad in setupWithPassCodeView. At the first digit it saves its
 * prompt, unless a password is being set up. It redraws the dots on each change of length and
 * restores the saved prompt when the length drops to 0 or an entry is delivered. Its listener
 * should be added before the host's own, so the prompt is back before the host reacts.
 */
package com.zenleno.lock.themes.custom.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenleno.lock.themes.custom.OnPasswordListenerApp;
import com.zenleno.lock.themes.data.entity.AppPasscodeTheme;

/**
 * Prompt above a passcode keypad that shows one dot per typed digit. While unlocking it puts its
 * prompt back when the entry is emptied or delivered; while setting up a password the host sets
 * the prompts itself.
 */
public class MyPasscodeStatusView extends TextView {

    /**
     * When true, the prompt is neither saved nor restored.
     */
    public boolean mIsSettingUpPassword;
    /**
     * Null until the first digit is typed in unlock mode.
     */
    public CharSequence mPromptText;

    public MyPasscodeStatusView(Context context) {
        this(context, null);
    }

    public MyPasscodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTheme(AppPasscodeTheme theme) {
        if (theme != null) {
            // The view is left unchanged when the theme is null.
            setTextColor(ContextCompat.getColor(getContext(), theme.textColor));
        }
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        mIsSettingUpPassword = isSettingUpPassword;
    }

    public void setupWithPassCodeView(PasscodeViewApp passcodeView) {
        passcodeView.addOnPasswordListener(new OnPasswordListenerApp() {
            @Override
            public void onPasswordStart() {
                if (!mIsSettingUpPassword) {
                    // Read at the first digit, before the dots replace the text.
                    mPromptText = getText();
                }
            }

            @Override
            public void onPasswordDetected(String password) {
                restorePrompt();
            }

            @Override
            public void onPasswordInput(int length) {
                if (length > 0) {
                    StringBuilder dots = new StringBuilder();
                    for (int i = 0; i < length; i++) {
                        // The dots are separated by spaces; length 3 gives "● ● ●".
                        dots.append(i == 0 ? "\u25CF" : " \u25CF");
                    }
                    setText(dots);
                } else {
                    // Reached when delete empties the entry.
                    restorePrompt();
                }
            }
        });
    }

    private void restorePrompt() {
        // With no saved prompt, the dots text stays as it is.
        if (!mIsSettingUpPassword && mPromptText != null) {
            setText(mPromptText);
        }
    }
}
