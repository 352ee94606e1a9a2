/*
 * Dialog that lets the user pick how many wrong password attempts trigger an intruder selfie.
 * onCreateView reads the stored count, checks the matching one of four radio buttons, and wires
 * each button to onCountChanged. onCountChanged writes the new count to the theme preferences and
 * then dismisses the dialog.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog.AppBaseDialogFragment;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

public class AppIntruderCountChooserDialogFragment extends AppBaseDialogFragment {

    @BindView(R.id.rgOpinion)
    public RadioGroup radioGroup;

    /**
     * Filled in onCreateView; index i pairs with radioButtonIds[i] and intruderCounts[i].
     */
    public RadioButton[] radioButtons = new RadioButton[4];

    public int[] radioButtonIds = new int[]{
            R.id.rb_1,
            R.id.rb_2,
            R.id.rb_3,
            R.id.rb_4,
    };

    /**
     * Counts offered, parallel to radioButtonIds; a stored count outside this set leaves no button
     * checked.
     */
    public int[] intruderCounts = new int[]{1, 2, 3, 5};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intruder_count_selector_dialog, container, false);
        ButterKnife.bind(this, rootView);

        // With nothing stored, the default 3 checks rb_3, the third button.
        int selectedCount = PreferencesThemeHelperLock.getInstance(getContext()).getInt(
                "KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD",
                3);

        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = rootView.findViewById(radioButtonIds[i]);

            if (intruderCounts[i] == selectedCount) {
                radioGroup.check(radioButtonIds[i]);
            }
        }

        for (int i = 0; i < radioButtons.length; i++) {
            // Each listener keeps its own index copy, so the fourth button reports 5.
            final int finalI = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCountChanged(intruderCounts[finalI]);
                }
            });
        }

        return rootView;
    }

    private void onCountChanged(int newTotal) {
        PreferencesThemeHelperLock preferencesThemeHelperLock = PreferencesThemeHelperLock.getInstance(getContext());
        // A fresh editor is taken from the theme preferences before the write; apply saves it
        // asynchronously.
        preferencesThemeHelperLock.editor = preferencesThemeHelperLock.prefsTheme.edit();
        preferencesThemeHelperLock.editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", newTotal);
        preferencesThemeHelperLock.editor.apply();
        dismiss();
    }
}
