/*
 * Drives the whole DIY lock setup from end to end. It starts from a finished setup with ten photos
 * and one zero-length file on storage, and the DIY theme selected. It then walks the setup screen,
 * the gallery, the "Diy" album picker and the passcode confirmation, and checks that a new lock
 * screen uses the DIY keypad and unlocks with the chosen passcode. Robolectric does not launch
 * activities by itself, so each screen is built from the intent the previous one started. Results
 * are also handed back by hand. The tall screen qualifier gives the recycler views room to lay out
 * more of their rows at once, so row() can reach them.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.MyGalleryPhotoDiyActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StartupMyActivityLock;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LetsDiySetupActivityTest {

    @Test
    public void tenPhotosAndATwiceEnteredPasscodeMakeTheDiyLock() throws Exception {
        // The context returned here is reused below to read and set theme state.
        Context context = setupFinished();
        storage();
        for (int i = 0; i < 10; i++) {
            photo("DCIM/Diy/" + i + ".jpg");
        }
        // A zero-length file is listed among the photos, and the picker must refuse it with the
        // bad-file toast.
        listed(PHOTOS, file("DCIM/Diy/broken.jpg", 0));
        // As the store's DIY tab does.
        AppThemeHelper.getInstance(context).setSelectedTheme(context, AppThemeHelper.getInstance(context).getListThemes(2).get(0));
        LetsDiySetupActivity setup = Robolectric.buildActivity(LetsDiySetupActivity.class).setup().get();
        click(setup.findViewById(R.id.btn_diy_choose_photos));
        // The gallery is built from the exact intent the setup screen started, so any extras it
        // carries reach the gallery.
        ActivityController<MyGalleryPhotoDiyActivity> galleryScreen = Robolectric.buildActivity(MyGalleryPhotoDiyActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup();
        MyGalleryPhotoDiyActivity gallery = galleryScreen.get();
        click(row(gallery.rvGallery, "Diy"));
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        // The gallery is paused while the picker is on top and resumed only after the result is
        // delivered, which matches the order Android uses when a result returns.
        galleryScreen.pause();
        AppDiySelectPhotosActivity select = Robolectric.buildActivity(AppDiySelectPhotosActivity.class, pick).setup().get();
        click(row(select.rvPhotos, "broken.jpg"));
        // The broken file is tapped before the ten good ones, so the latest toast can only be its
        // refusal.
        assertEquals(select.getString(R.string.msg_alert_select_bad_file), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) {
            click(row(select.rvPhotos, i + ".jpg"));
        }
        click(select.mBtnConfirm);
        // Robolectric does not route results between separately built activities, so the picker's
        // code and intent are passed to the gallery under the same pick intent.
        shadowOf(gallery).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        galleryScreen.resume();
        // The label must read ten of ten, which shows the refused file was not counted.
        assertEquals(gallery.getString(R.string.confirm_photos) + " (10/10)", gallery.mBtnConfirm.getText().toString());
        click(gallery.mBtnConfirm);
        AppDiySetupConfirmPassActivity confirm = startNext(gallery, AppDiySetupConfirmPassActivity.class);
        // Bitmap backgrounds on the keys show the keypad is drawn with images rather than the
        // plain theme.
        assertTrue(confirm.mDiyViewWithIndicator.findViewById(R.id.btn_passcode_9).getBackground() instanceof BitmapDrawable);
        assertEquals(confirm.getString(R.string.enter_passcode), confirm.mDiyViewWithIndicator.mTvText.getText().toString());
        // The passcode is typed twice: once to choose it and once to confirm it.
        typePasscode(confirm.mDiyViewWithIndicator, "1357");
        typePasscode(confirm.mDiyViewWithIndicator, "1357");
        click(confirm.mBtnConfirm);

        // Confirming must close every screen of the flow, including the setup screen that started
        // it.
        assertTrue(setup.isFinishing() && gallery.isFinishing() && confirm.isFinishing());
        // Type 2 matches the theme list that was picked from before the setup screen was opened.
        assertEquals(2, MyThemeModules.getInstance().getCurrentTypeTheme(context));
        View diyLock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get().mUnlockAppView.mDiyView;
        assertTrue(diyLock.findViewById(R.id.btn_passcode_0).getBackground() instanceof BitmapDrawable);
        typePasscode(diyLock, "1357");
        // The unlock result is posted, so the main looper must run before the home screen's start
        // can be seen.
        ShadowLooper.idleMainLooper();
        assertStarted(MainActivityHomeLock.class, shadowOf((android.app.Activity) diyLock.getContext()).getNextStartedActivity());
    }
}
