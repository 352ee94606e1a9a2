/*
 * Dialog for choosing the auto-lock time-out, which is stored with Paper. onCreateView reads the
 * stored value, checks the matching radio button, and gives each button a listener that calls
 * onTimeOutSelected with its value. That method saves the choice, clears the stored last-unlocked
 * map, sets unlock flags and dismisses. onStart and onResume both size the window; onResume runs
 * after onStart, so its width is the one that stays.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog.AppBaseDialogFragment;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import io.paperdb.Paper;

public class AutoLockTimeOutChooserDialogFragmentApp extends AppBaseDialogFragment {

    public RadioGroup radioGroup;

    /**
     * Seven slots, filled in onCreateView, parallel to radioButtonIds and timeOutValues.
     */
    public RadioButton[] radioButtons = new RadioButton[7];

    public int[] radioButtonIds = new int[]{
            R.id.rb_immediate,
            R.id.rb_1,
            R.id.rb_2,
            R.id.rb_3,
            R.id.rb_4,
            R.id.rb_5,
            R.id.rb_screen_off,

    };

    // Time-outs in milliseconds; -1 means lock only when the screen turns off
    public int[] timeOutValues = new int[]{
            0,
            5000,
            30000,
            60000,
            900000,
            1800000,
            -1
    };

    public AutoLockTimeOutChooserDialogFragmentApp() {
    }

    @Override
    public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getString(R.string.set_auto_lock_time_out));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auto_lock_time_out_chooser, container, false);
        radioGroup = rootView.findViewById(R.id.rgOpinion);

        // With nothing stored, the default 0 checks rb_immediate; a value not in timeOutValues
        // leaves every button unchecked.
        int selectedTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);

        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = rootView.findViewById(radioButtonIds[i]);

            if (timeOutValues[i] == selectedTimeOut) {
                radioGroup.check(radioButtonIds[i]);
            }
        }

        for (int i = 0; i < radioButtons.length; i++) {
            // Each listener keeps its own index copy; the sixth button, for instance, passes
            // 1800000.
            final int finalI = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onTimeOutSelected(timeOutValues[finalI]);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen width in pixels, used below to cap the dialog width.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int maxDialogWidth = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        Window window = getDialog().getWindow();
        // The width is the smaller of the dimen and the screen width; a 1080 px screen with a 900
        // px dimen gives 900.
        window.setLayout(Math.min(maxDialogWidth, dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog().getWindow() != null) {
            // Sets the width to 80 percent of the activity's decor view width, for example 864 px
            // for a 1080 px decor view; onResume later replaces it.
            getDialog().getWindow().setLayout((getActivity().getWindow().getDecorView().getWidth() * 8) / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onTimeOutSelected(int newTimeOut) {
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", newTimeOut);
        // Whatever value is chosen, the stored last-unlocked map is deleted and
        // KEY_APP_IS_UNLOCKED is set to true.
        Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
        PreferencesThemeHelperLock.getInstance(getContext())
                .saveBoolean("KEY_APP_IS_UNLOCKED", true);
        // Only the screen-off choice, -1, also sets KEY_IS_ALL_APP_UNLOCKED.
        if (newTimeOut == -1) {
            Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", true);
        }

        dismiss();
    }
}
