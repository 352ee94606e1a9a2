package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.view.DiySetupConfirmPassMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

import java.util.ArrayList;

/**
 * Holds the two-step passcode state and the chosen photos, and saves the DIY theme. The activity
 * reads and writes these fields directly.
 */
public class AppDiySetupConfirmPassPresenter extends AppBasePresenter<DiySetupConfirmPassMvpView> {

    // 1 while a new passcode is entered, 2 while it is being confirmed
    public int mState = 1;
    /**
     * The first entry. It is null until an entry is made in state 1.
     */
    public String mSavedPassword;
    /**
     * Paths of the chosen photos, one per key 0-9.
     */
    public ArrayList<String> mPhotoPaths = new ArrayList<>();

    public AppDiySetupConfirmPassPresenter() {
    }

    @SuppressWarnings("unchecked")
    public void setIntent(Intent intent) {
        ArrayList<LockAppMediaObj> photos = (ArrayList<LockAppMediaObj>) intent.getSerializableExtra("EXTRA_SELECTED_PHOTOS");
        for (int i = 0; photos != null && i < photos.size(); i++) {
            mPhotoPaths.add(photos.get(i).getUri());
        }
    }

    /**
     * The confirmed passcode becomes the lock password under the DIY theme chosen in the store
     * (type 2), with the chosen photos on its keys.
     */
    public void saveDiyTheme(Context context) {
        MyThemeModules.getInstance().setCurrentThemeIndex(context, AppThemeHelper.getInstance(context).getSelectedTheme(context).id);
        MyThemeModules.getInstance().setCurrentTypeTheme(context, 2);
        MyThemeModules.getInstance().setDiyPhotos(context, mPhotoPaths);
        MyThemeModules.getInstance().setLockedPassword(context, mSavedPassword);
    }
}
