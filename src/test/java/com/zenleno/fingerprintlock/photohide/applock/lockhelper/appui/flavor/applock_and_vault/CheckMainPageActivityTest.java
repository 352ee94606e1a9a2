package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The flavor home (declared, started by nothing: D3). */
@RunWith(RobolectricTestRunner.class)
public class CheckMainPageActivityTest {

    @Test
    public void buttonsOpenTheAppListAndSettingsAndBackLeavesAfterTheRatePrompt() {
        TestState.setupFinished();
        CheckMainPageActivity act = Robolectric.buildActivity(CheckMainPageActivity.class,
                new Intent().putExtra("action", "OPEN_NAVIGATION_SCREEN")).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MyAppSettingsActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.findViewById(R.id.btn_applications).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LockAndGalleryActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.btn_change_security_mail).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MyAppSettingsActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.onBackPressed();
        assertFalse(act.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(act.isFinishing());
    }
}
