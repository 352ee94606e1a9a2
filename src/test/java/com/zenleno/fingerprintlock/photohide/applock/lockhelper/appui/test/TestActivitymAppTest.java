package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.LockViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The developer test screens and overlay service (declared, started by nothing). */
@RunWith(RobolectricTestRunner.class)
public class TestActivitymAppTest {

    @Test
    public void buttonsStartTheLockViewAndTheViewStubScreen() {
        TestActivitymApp act = Robolectric.buildActivity(TestActivitymApp.class).setup().get();
        act.findViewById(com.google.android.material.R.id.auto).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LockViewService.class.getName(), shadowOf(act).getNextStartedService().getComponent().getClassName());
        act.findViewById(R.id.ad_call_to_action).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("hao", 0));

        Robolectric.buildActivity(TestActivityApp2.class, next).setup();
        assertEquals("ok, good", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayCoversTheScreenUntilUnlockIsTapped() {
        MyLockmViewServiceTest service = Robolectric.buildService(MyLockmViewServiceTest.class).create().get();
        ShadowWindowManagerImpl wm = Shadow.extract(service.windowManager);
        assertTrue(wm.getViews().contains(service.overlayView));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        service.overlayView.findViewById(R.id.btn_unlock).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDestroy();
        assertTrue(wm.getViews().isEmpty());
    }
}
