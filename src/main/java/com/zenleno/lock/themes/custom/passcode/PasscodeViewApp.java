/*
 * mDigits is the only entry state. Digit keys append to it up to the active limit and delete
 * removes the last digit, while reset() clears it and the limit. Every listener call iterates over
 * a copy of mListeners, so listeners may register others during a callback. A digit triggers
 * onPasswordStart on the first digit only, then onPasswordInput, and then automatic delivery when
 * the confirm key is hidden and the limit is reached. Delivering an entry does not clear it; the
 * host calls reset().
 */
package com.zenleno.lock.themes.custom.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.lock.themes.custom.OnPasswordListenerApp;
import com.zenleno.lock.themes.data.entity.AppPasscodeTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Digit keypad (keys 0-9, delete and an optional confirm key). The entry is delivered as the
 * digits joined by commas ("1,2,3,4"): on confirm when it has 4 to 12 digits, or, without the
 * confirm key, as soon as it reaches the maximum length.
 */
public class PasscodeViewApp extends LinearLayout implements View.OnClickListener {

    /**
     * The array index is the digit each key enters.
     */
    public static final int[] DIGIT_KEY_IDS = {R.id.btn_passcode_0, R.id.btn_passcode_1,
            R.id.btn_passcode_2, R.id.btn_passcode_3, R.id.btn_passcode_4, R.id.btn_passcode_5,
            R.id.btn_passcode_6, R.id.btn_passcode_7, R.id.btn_passcode_8, R.id.btn_passcode_9};
    /**
     * The confirm key does nothing below this length.
     */
    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 12;

    /**
     * Listeners are called in the order they were added.
     */
    public List<OnPasswordListenerApp> mListeners = new ArrayList<>();
    public OnClickCancelListener mOnClickCancelListener;
    /**
     * Holds the digits in the order typed.
     */
    public List<Integer> mDigits = new ArrayList<>();
    // 0 = only the 12-digit limit
    public int mMaxLength;
    /**
     * Decides between delivery on confirm and automatic delivery at the limit.
     */
    public boolean mIsConfirmButtonVisible;
    public Button mBtnDelete;
    public Button mBtnConfirm;

    public PasscodeViewApp(Context context) {
        this(context, null);
    }

    public PasscodeViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_passcode_view, this);
        for (int digit = 0; digit < DIGIT_KEY_IDS.length; digit++) {
            Button key = findViewById(DIGIT_KEY_IDS[digit]);
            // Each key is labelled with its digit.
            key.setText(String.valueOf(digit));
            key.setOnClickListener(this);
        }
        mBtnDelete = findViewById(R.id.btn_passcode_delete);
        mBtnDelete.setOnClickListener(this);
        mBtnConfirm = findViewById(R.id.btn_passcode_confirm);
        mBtnConfirm.setOnClickListener(this);
        // The confirm key is hidden by default, so entries are delivered automatically until a
        // host shows it.
        setConfirmButtonVisible(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_passcode_delete) {
            // Delete on an empty entry calls no input listener.
            if (!mDigits.isEmpty()) {
                mDigits.remove(mDigits.size() - 1);
                for (OnPasswordListenerApp listener : new ArrayList<>(mListeners)) {
                    listener.onPasswordInput(mDigits.size());
                }
            }
            // Checked after the removal. For example, with one digit typed, delete removes it,
            // reports length 0 and then calls onClickCancel.
            if (mDigits.isEmpty() && mOnClickCancelListener != null) {
                mOnClickCancelListener.onClickCancel();
            }
        } else if (id == R.id.btn_passcode_confirm) {
            // Four is the shortest entry that can be confirmed; addDigit already limits the entry
            // to 12 digits.
            if (mDigits.size() >= MIN_LENGTH) {
                detectPassword();
            }
        } else {
            // Finds which digit key was clicked by its id.
            for (int digit = 0; digit < DIGIT_KEY_IDS.length; digit++) {
                if (DIGIT_KEY_IDS[digit] == id) {
                    addDigit(digit);
                    return;
                }
            }
        }
    }

    private void addDigit(int digit) {
        // mMaxLength of 0 means the 12-digit limit applies.
        int limit = mMaxLength > 0 ? mMaxLength : MAX_LENGTH;
        // Presses past the limit are ignored and call no listeners.
        if (mDigits.size() >= limit) {
            return;
        }
        mDigits.add(digit);
        // onPasswordStart is called before onPasswordInput, so the status view saves its prompt
        // before the dots replace it.
        if (mDigits.size() == 1) {
            for (OnPasswordListenerApp listener : new ArrayList<>(mListeners)) {
                listener.onPasswordStart();
            }
        }
        for (OnPasswordListenerApp listener : new ArrayList<>(mListeners)) {
            listener.onPasswordInput(mDigits.size());
        }
        // For example, with no confirm key and mMaxLength 4, the fourth digit delivers "1,2,3,4".
        if (!mIsConfirmButtonVisible && mDigits.size() == limit) {
            detectPassword();
        }
    }

    /**
     * Each digit is one character, so the entry is the digits joined by commas with no spaces.
     */
    private void detectPassword() {
        StringBuilder password = new StringBuilder();
        for (Integer digit : mDigits) {
            if (password.length() > 0) {
                password.append(',');
            }
            password.append(digit);
        }
        for (OnPasswordListenerApp listener : new ArrayList<>(mListeners)) {
            listener.onPasswordDetected(password.toString());
        }
    }

    public void addOnPasswordListener(OnPasswordListenerApp listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mOnClickCancelListener = listener;
    }

    public void setConfirmButtonVisible(boolean visible) {
        mIsConfirmButtonVisible = visible;
        // INVISIBLE keeps the key's place in the layout.
        mBtnConfirm.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTheme(AppPasscodeTheme theme) {
        if (theme == null) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), theme.textColor);
        for (int id : DIGIT_KEY_IDS) {
            ((Button) findViewById(id)).setTextColor(color);
        }
        mBtnDelete.setTextColor(color);
        mBtnConfirm.setTextColor(color);
    }

    /**
     * Clears the entry and the length limit.
     */
    public void reset() {
        mDigits.clear();
        // Calls no listener, so dots shown elsewhere need to be cleared by the host.
        mMaxLength = 0;
    }

    public void setMaxLength(int maxLength) {
        // Clamped to the range 0 to 12. For example, 15 becomes 12, and -1 becomes 0, which means
        // only the 12-digit limit applies.
        mMaxLength = Math.max(0, Math.min(maxLength, MAX_LENGTH));
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    /**
     * Called when delete empties the entry (or is pressed on an empty one).
     */
    public interface OnClickCancelListener {
        void onClickCancel();
    }
}
