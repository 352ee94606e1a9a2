/*
 * Builds the action sheet for one installed app from its fragment arguments. The package id gives
 * the label and icon through PackageManager, findApp gives the matching entry of the app lists,
 * and the lock flag picks the lock or unlock label. The lock button hands that entry to the home
 * screen's all-apps fragment, and the open button starts the app's launch intent.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions for one app of the list (arguments "CURR_APP_ID" and "CURR_LOCK_FLAG"): lock or unlock
 * it, the same way as its lock icon, or open it.
 */
public class MyClickAppMyActionDialog extends DialogFragment {

    public ItfClickAppListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_click_app_action, container, false);
        // Missing arguments read as a null id and an unlocked app; both buttons then stay hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String appId = args.getString("CURR_APP_ID");
        boolean isLocked = args.getBoolean("CURR_LOCK_FLAG", false);

        ImageView imvIcon = view.findViewById(R.id.imv_app_icon);
        TextView tvName = view.findViewById(R.id.tv_app_name);
        Button btnLock = view.findViewById(R.id.btn_lock_app);
        Button btnOpen = view.findViewById(R.id.btn_open_app);

        PackageManager pm = inflater.getContext().getPackageManager();
        // The package id is the fallback name. Any failure below, such as a package that is no
        // longer installed, keeps that name and hides the icon; if the label loads but the icon
        // fails, the label stays.
        tvName.setText(appId);
        try {
            tvName.setText(pm.getApplicationLabel(pm.getApplicationInfo(appId, 0)));
            imvIcon.setImageDrawable(pm.getApplicationIcon(appId));
        } catch (Exception e) {
            imvIcon.setVisibility(View.GONE);
        }

        final AppEntity app = findApp(appId);
        btnLock.setText(isLocked ? R.string.main_action_unlock : R.string.main_action_lock);
        // Shown only for a listed app inside MainActivityHomeLock, so the cast in the click holds
        // and app is never null there.
        btnLock.setVisibility(app != null && getActivity() instanceof MainActivityHomeLock ? View.VISIBLE : View.GONE);
        btnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is read before dismiss. The change is then done by its all-apps
                // fragment, if that fragment exists.
                MainActivityHomeLock activity = (MainActivityHomeLock) getActivity();
                dismiss();
                if (activity != null && activity.mAllAppsFrm != null) {
                    activity.mAllAppsFrm.handleLockApps(app);
                }
            }
        });

        // getLaunchIntentForPackage gives null for an app with no launcher entry. A null id or
        // null intent hides the open button, so startActivity never gets null.
        final Intent launchIntent = appId == null ? null : pm.getLaunchIntentForPackage(appId);
        btnOpen.setVisibility(launchIntent != null ? View.VISIBLE : View.GONE);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(launchIntent);
                dismiss();
            }
        });
        return view;
    }

    /**
     * The app's entry in the shared lists, so locking it here updates the rows that show it.
     */
    public AppEntity findApp(String appId) {
        List<AppEntity> apps = new ArrayList<>();
        apps.addAll(AppBaseApplication.mInstance.mSensitiveApps);
        apps.addAll(AppBaseApplication.mInstance.mUserAddApps);
        apps.addAll(AppBaseApplication.mInstance.mSystemApps);
        // Searched in the order sensitive, user-added, system. The first package match wins, and a
        // null id matches nothing.
        for (AppEntity app : apps) {
            if (app.packageName != null && app.packageName.equals(appId)) {
                return app;
            }
        }
        return null;
    }

    public interface ItfClickAppListener {
    }
}
