/*
 * Fingerprint step of setup. onCreateView inflates the layout, binds views through ButterKnife,
 * and then sets up the page from the device's fingerprint status. That status picks the note text,
 * whether the enable button works and how opaque it is, and the label of the second button.
 * onResume calls the host's establishedAndGoToMain as soon as the status reads READY_FOR_USE, so
 * returning from settings after enrolling moves setup forward. The host activity must be
 * AppsSetupActivityApp, because onResume casts to it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;

public class LockFingerPrintFragmentApp extends MyBaseFragment {
    public Button btnEnable;
    public Button btnNotNow;
    public TextView tvNote;

    public Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_finger_print, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Any status other than NOT_SUPPORT counts as usable here. The stricter READY_FOR_USE
        // check happens only in onResume.
        boolean readyForUse = (MyThemeAndroidUtils.myFingerPrintStatus(getContext()) != MyFingerPrintStatus.NOT_SUPPORT);

        tvNote.setText(!readyForUse ? R.string.your_device_not_support_finger_print : R.string.msg_unlock_with_fringerprint);
        btnEnable.setEnabled(readyForUse);
        // The disabled button is drawn at half opacity, so it also looks unavailable.
        btnEnable.setAlpha(!readyForUse ? 0.5f : 1.0f);
        // On an unsupported device the second button reads as an acknowledgement rather than "not
        // now".
        btnNotNow.setText(!readyForUse ? R.string.action_ok : R.string.action_not_now);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy, so they stay alive across view destruction while the
        // fragment itself is kept.
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one. A device that is already enrolled skips
        // this page right away.
        if (MyThemeAndroidUtils.myFingerPrintStatus(getActivity()) == MyFingerPrintStatus.READY_FOR_USE) {
            ((AppsSetupActivityApp) getActivity()).establishedAndGoToMain();
        }
    }
}
