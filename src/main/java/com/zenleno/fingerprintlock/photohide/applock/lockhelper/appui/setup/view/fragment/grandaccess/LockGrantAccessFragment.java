/*
 * A setup-flow fragment that asks the user to grant usage-data access, then moves the setup flow
 * forward. onCreate reads a fingerprint-support flag from the arguments. onCreateView inflates the
 * layout and binds views through ButterKnife; the generated binding fills the view fields and
 * routes clicks to onClick. Once access is found to be granted, both onCreateView and onResume
 * disable the turn-on button and show the enabled text. The submit click then picks the next step
 * from the flag.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.grandaccess;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ChinaAppDeviceUtilsLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

public class LockGrantAccessFragment extends MyBaseFragment implements View.OnClickListener  {
    /**
     * Stays false when no arguments are given; it decides which setup method the submit click
     * calls.
     */
    public boolean mIsSupportFingerprint;
    /**
     * Set in onCreateView and released in onDestroyView; the binding throws if unbind is called
     * twice.
     */
    public Unbinder unbinder;

    /**
     * Assigned by the binding during onCreateView and reset to null on unbind, so it is only
     * usable while the view exists.
     */
    public LinearLayout btnTurnOnUseAccess;

    public TextView btnturnontext;

    public View layoutGrantAccessContainer;

    public TextView tvTitleEnableAccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps the default false.
        if (getArguments() != null){
            mIsSupportFingerprint = getArguments().getBoolean("IS_SUPPORT_FINGER_PRINT",false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_grand_access, container, false);
        // Must run before the field accesses below, because the binding is what assigns
        // btnTurnOnUseAccess, layoutGrantAccessContainer and the other view fields.
        unbinder = ButterKnife.bind(this,v);

        if (ApplicationLockModules.getInstance().checkPermissions.isEnabledUseDataAccess(context)){
            setTurnOnButtonEnableState(false);
            ChinaAppDeviceUtilsLock.checkEnableRestartService(getActivity());

        }


        MyDataManager manager = ApplicationLockModules.getInstance().dataManager;

        /*Check sdk below android 5.0*/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutGrantAccessContainer.setVisibility(View.GONE);
        } else {
            layoutGrantAccessContainer.setVisibility(View.VISIBLE);
        }
        tvTitleEnableAccess.setSelected(true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields and detaches the click listeners, so nothing may touch those
        // fields after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume so the button updates after the user returns from the settings
        // screen; if access was revoked, the button is not re-enabled here.
        if (ApplicationLockModules.getInstance().checkPermissions.isEnabledUseDataAccess(context)){
            btnTurnOnUseAccess.setEnabled(false);
            btnturnontext.setText(getString(R.string.enabled));
            ChinaAppDeviceUtilsLock.checkEnableRestartService(getActivity());
        }

    }

    @Override
    public void onClick(View view) {
        switch ( view.getId()) {
            case R.id.btn_turn_on_use_access:
                ViewHideUtils.startUsageAccessSettings(getActivity());
                break;
            case R.id.layout_submit:
                // True goes to the next setup step, false finishes setup; both casts assume the
                // host activity is AppsSetupActivityApp and throw ClassCastException otherwise.
                if (mIsSupportFingerprint) {
                    ((AppsSetupActivityApp) getActivity()).goToNextStep();
                } else {
                    ((AppsSetupActivityApp) getActivity()).establishedAndGoToMain();
                }
        }
    }
    /**
     * Passing true only re-enables the button; it does not restore the text that a false call
     * replaced.
     */
    public final void setTurnOnButtonEnableState(boolean state) {
        btnTurnOnUseAccess.setEnabled(state);
        if (!state) {
            btnturnontext.setText(getString(R.string.enabled));
        }
    }
}
