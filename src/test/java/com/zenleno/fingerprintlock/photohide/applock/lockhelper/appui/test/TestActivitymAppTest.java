/*
 * The first test taps two buttons on the activity. One starts LockViewService; the other starts an
 * activity with "hao" set to 2, and the test opens that activity and checks its toast. The second
 * test creates the overlay service and checks that its view is added as an application overlay. It
 * then checks that unlock stops the service and that onDestroy removes the view.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.test;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.LockViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The developer test screens and overlay service (declared, started by nothing). */
@RunWith(RobolectricTestRunner.class)
public class TestActivitymAppTest {

    @Test
    public void buttonsStartTheLockViewAndTheViewStubScreen() {
        TestActivitymApp act = Robolectric.buildActivity(TestActivitymApp.class).setup().get();
        // The button is found by the material library's auto id, which the layout uses here.
        click(act.findViewById(com.google.android.material.R.id.auto));
        assertStarted(LockViewService.class, shadowOf(act).getNextStartedService());
        click(act.findViewById(R.id.ad_call_to_action));
        Intent next = shadowOf(act).getNextStartedActivity();
        // The default of 0 makes an intent without the "hao" extra fail the assertion.
        assertEquals(2, next.getIntExtra("hao", 0));

        Robolectric.buildActivity(TestActivityApp2.class, next).setup();
        assertEquals("ok, good", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayCoversTheScreenUntilUnlockIsTapped() {
        MyLockmViewServiceTest service = Robolectric.buildService(MyLockmViewServiceTest.class).create().get();
        ShadowWindowManagerImpl wm = Shadow.extract(service.windowManager);
        assertTrue(wm.getViews().contains(service.overlayView));
        // The window type Android 8 and later accept for an overlay
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) service.overlayView.getLayoutParams()).type);
        settle();
        service.overlayView.findViewById(R.id.btn_unlock).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Robolectric only records stopSelf and does not destroy the service, so onDestroy is
        // called by hand to check that the view is removed.
        service.onDestroy();
        assertTrue(wm.getViews().isEmpty());
    }
}
