/*
 * Checks behaviour shared by the app's screens, using the home screen after a finished setup with
 * passcode 1,2,3,4 on a passcode theme. One test checks when a return to the screen asks for the
 * passcode. One checks how a touch that leaves no view focused is handled. One checks that a
 * dialog fragment dismissed just before the screen saves its state still goes away. Each test
 * drives the activity through its lifecycle with a Robolectric controller.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog.AppBaseDialogFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.UnlockAppCheckOnResume2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityAppTest {

    @Test
    public void asksForThePasswordOnReturnButNotAfterAnotherScreenOfTheApp() {
        // The setup state and overlay permission are set before setup() runs the home screen's
        // create and resume.
        TestState.setupFinished();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivityHomeLock> home = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        ShadowActivity shadow = shadowOf(home.get());

        // Opening the hidden-photo screen from home is a move within the app, so the return after
        // it must start nothing.
        home.get().findViewById(R.id.item_private_photo).performClick();
        assertStarted(MyHiddenPhotoActivity.class, shadow.getNextStartedActivity());
        home.pause().stop().restart().start().resume();
        // A null here means no unlock screen was started on that return.
        assertNull(shadow.getNextStartedActivity());

        // Away to another app and back, with the time-out "immediately"
        home.pause().stop().restart().start().resume();
        // This return has no in-app start before it, so the unlock screen is started; startNext
        // checks its class and builds it from that intent.
        UnlockAppCheckOnResume2Activity screen = TestState.startNext(home.get(), UnlockAppCheckOnResume2Activity.class);
        // Four digits other than the saved ones start nothing.
        TestState.typePasscode(screen.findViewById(R.id.view_unlock_app), "9999");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The saved "1,2,3,4" is typed as the keys 1234.
        TestState.typePasscode(screen.findViewById(R.id.view_unlock_app), "1234");
        Intent main = assertStarted(MainActivityHomeLock.class, shadowOf(screen).getNextStartedActivity());
        // The flags are compared whole, so the home screen must open as a fresh, cleared task and
        // carry no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void aTapThatTakesTheFocusFromTheSearchBoxAndGivesItToNoViewIsHandled() {
        TestState.setupFinished();
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        home.showSearchView();
        shadowOf(home).setCurrentFocus(home.findViewById(R.id.edt_search));
        // The decor view's listener clears the focus during dispatch, so after the touch no view
        // holds it; the event must still be reported as handled.
        home.getWindow().getDecorView().setOnTouchListener((v, e) -> {
            shadowOf(home).setCurrentFocus(null);
            return true;
        });
        assertTrue(home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1, -1, 0)));
    }

    @Test
    public void aDialogDismissedJustBeforeTheScreenIsLeftCloses() {
        TestState.setupFinished();
        ActivityController<MainActivityHomeLock> home = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        AppBaseDialogFragment dialog = new AppBaseDialogFragment();
        dialog.show(home.get().getSupportFragmentManager(), "dialog");
        // Showing commits a fragment transaction that runs later on the main looper; settling runs
        // it so the dialog is really shown before it is dismissed.
        TestState.settle();
        dialog.dismiss();
        // No looper run comes between dismiss, saving state and stop; the settle after stop must
        // still remove the fragment.
        home.pause().saveInstanceState(new Bundle()).stop();
        TestState.settle();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
