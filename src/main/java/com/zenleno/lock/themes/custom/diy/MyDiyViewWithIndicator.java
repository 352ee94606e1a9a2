/*
 * Wraps a PasscodeViewApp together with a text line and a MyPasscodeStatusView that shows one dot
 * per digit. The constructor shows the confirm key and links the indicator to the keypad in unlock
 * mode. After that, the host calls show or show(paths), setBackgroundCurrTheme and
 * setOnPasswordListener. Entries reach the host's listener, and resetDiyView clears them after a
 * failed attempt. The choose-photos button opens the gallery activity and passes on the current
 * activity's extras.
 */
package com.zenleno.lock.themes.custom.diy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.MyGalleryPhotoDiyActivity;
import com.zenleno.lock.themes.custom.OnPasswordListenerApp;
import com.zenleno.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.zenleno.lock.themes.custom.passcode.PasscodeViewApp;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.entity.AppPasscodeTheme;
import com.zenleno.lock.themes.data.entity.AppPatternTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

import java.util.ArrayList;

/**
 * DIY lock: a passcode keypad whose ten keys can carry the user's photos, with a dot indicator
 * and a prompt. show() alone is the first DIY step and offers to choose the photos; show(paths)
 * takes input.
 */
public class MyDiyViewWithIndicator extends LinearLayout {

    /**
     * The prompt line above the dots.
     */
    public TextView mTvText;
    /**
     * Shows the prompt or one dot per digit typed.
     */
    public MyPasscodeStatusView mIndicator;
    public PasscodeViewApp mPasscodeView;
    /**
     * Visible only in the setup step shown by show().
     */
    public View mBtnChoosePhotos;

    public MyDiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_diy_view_with_indicator, this);
        mTvText = findViewById(R.id.tv_diy_text);
        mIndicator = findViewById(R.id.tv_diy_indicator);
        mPasscodeView = findViewById(R.id.diy_passcode_view);
        mBtnChoosePhotos = findViewById(R.id.btn_diy_choose_photos);
        // With the confirm key shown, an entry of 4 to 12 digits is delivered only when confirm is
        // pressed.
        mPasscodeView.setConfirmButtonVisible(true);
        mIndicator.setIsSettingUpPassword(false);
        // The indicator's listener is added first, so it acts before any listener added later
        // through setOnPasswordListener.
        mIndicator.setupWithPassCodeView(mPasscodeView);
        mBtnChoosePhotos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoChooser();
            }
        });
    }

    public void show() {
        // Only shows the view and the choose button; the keypad keeps its default keys.
        setVisibility(VISIBLE);
        mBtnChoosePhotos.setVisibility(VISIBLE);
    }

    /**
     * Takes input, asking for a passcode; ten photo paths go on the keys 0-9.
     */
    public void show(ArrayList<String> photoPaths) {
        setVisibility(VISIBLE);
        // Hides the choose button, so the view accepts input only.
        mBtnChoosePhotos.setVisibility(GONE);
        mTvText.setText(R.string.enter_passcode);
        // DIGIT_KEY_IDS has ten entries. Any other number of paths, for example nine, leaves every
        // key unchanged, though the prompt is still set.
        if (photoPaths == null || photoPaths.size() != PasscodeViewApp.DIGIT_KEY_IDS.length) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 1/8 of the width and height, which is 1/64 of the pixels, to save memory for
        // small keys.
        options.inSampleSize = 8;
        for (int digit = 0; digit < PasscodeViewApp.DIGIT_KEY_IDS.length; digit++) {
            // decodeFile returns null for a missing or unreadable file; that key keeps its default
            // look.
            Bitmap photo = BitmapFactory.decodeFile(photoPaths.get(digit), options);
            if (photo != null) {
                // The path at position digit goes on the key for that digit, so path 0 is on key
                // "0".
                mPasscodeView.findViewById(PasscodeViewApp.DIGIT_KEY_IDS[digit])
                        .setBackground(new BitmapDrawable(getResources(), photo));
            }
        }
    }

    public void setBackgroundCurrTheme() {
        AppBaseTheme theme = AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
        // Uses the same background and text color as the current theme.
        setBackgroundResource(theme.imgBgId);
        // The color resource comes from whichever theme subtype is current.
        int textColor = theme instanceof AppPasscodeTheme ? ((AppPasscodeTheme) theme).textColor
                : ((AppPatternTheme) theme).textColor;
        mTvText.setTextColor(ContextCompat.getColor(getContext(), textColor));
        mIndicator.setTextColor(ContextCompat.getColor(getContext(), textColor));
        // Key colors change only for a passcode theme.
        if (theme instanceof AppPasscodeTheme) {
            mPasscodeView.setTheme((AppPasscodeTheme) theme);
        }
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        // The listener is added to the keypad, which ignores null and duplicate listeners.
        mPasscodeView.addOnPasswordListener(listener);
    }

    public void setText(String text) {
        mTvText.setText(text);
    }

    public void resetDiyView() {
        mPasscodeView.reset();
        // The keypad's reset() calls no listeners, so the indicator text is cleared here.
        mIndicator.setText("");
    }

    /**
     * Next DIY step: pick the ten photos, passing on the extras this screen got (theme index,
     * secondary password).
     */
    private void openPhotoChooser() {
        Intent intent = new Intent(getContext(), MyGalleryPhotoDiyActivity.class);
        // Only an Activity context has an intent whose extras can be copied.
        if (getContext() instanceof Activity && ((Activity) getContext()).getIntent().getExtras() != null) {
            intent.putExtras(((Activity) getContext()).getIntent().getExtras());
        }
        // Added after the copied extras, so it overrides any TYPE extra among them.
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        getContext().startActivity(intent);
    }
}
