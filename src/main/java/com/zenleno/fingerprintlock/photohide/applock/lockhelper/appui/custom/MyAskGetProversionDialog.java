/*
 * Shows the pro-version offer as a dialog with no title bar. It inflates its layout, binds the
 * buttons through ButterKnife and keeps the Unbinder to release in onDestroyView. A single click
 * handler acts on the tapped button's id and then closes the dialog.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

/**
 * Offers the pro version. "Later" keeps asking, "No, thanks" stops the prompt
 * (IS_SUGGESS_PRO_VERSION_LATER), and the buy button opens the pro app's store page.
 */
public class MyAskGetProversionDialog extends DialogFragment {

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and removes only the title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_ask_get_pro_version, container, false);
        // The Unbinder is kept because the view can be destroyed and rebuilt while the fragment
        // lives, and each view's bindings must be released.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no_thank:
                // Written through the MyDataManager singleton; "Later" writes nothing, so the flag
                // keeps its current value.
                MyDataManager.getInstance(view.getContext()).mPrefs.saveBoolean("IS_SUGGESS_PRO_VERSION_LATER", false);
                break;
            case R.id.btn_ok_buy:
                // An ACTION_VIEW intent with a web URI lets the system choose which app opens the
                // store page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=batterystatus.fingerprintlock.photohide.applockpro"));
                AppUtils.startActivityNewTask(intent);
                break;
            case R.id.btn_later:
            default:
                break;
        }
        // Every branch, unknown ids included, reaches this line, so any button closes the dialog.
        dismiss();
    }
}
