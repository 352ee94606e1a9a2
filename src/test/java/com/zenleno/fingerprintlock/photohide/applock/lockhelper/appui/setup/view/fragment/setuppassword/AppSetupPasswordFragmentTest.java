/*
 * These tests cover password setup. A pattern needs at least four dots, drawn twice the same way.
 * A passcode needs at least four digits, and its confirmation is capped to the first entry's
 * length. A secondary password is stored apart from the lock password. The pattern and passcode
 * cases run inside the setup wizard, and the secondary case runs in the change-password screen.
 * draw() builds touch events over the dot centres of a laid-out PatternLockView. Overlay
 * permission is granted before each test.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.change_theme.ChangePasswordThemeActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StartupMyActivityLock;
import com.zenleno.lock.themes.MyThemeModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class AppSetupPasswordFragmentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final MyThemeModules modules = MyThemeModules.getInstance();

    @Before
    public void overlays() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void aPatternNeedsFourDotsDrawnTwiceAlikeAndThenUnlocks() {
        AppsSetupActivityApp setup = startSetup();
        PatternLockView pattern = setup.findViewById(R.id.pv_setup_pattern);
        TextView state = setup.findViewById(R.id.tv_state_setup_pattern);
        draw(pattern, 0, 1, 2);
        // Three dots are rejected before any confirmation.
        assertEquals(app.getString(R.string.warning_pattern_not_acceptable), state.getText().toString());
        draw(pattern, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.draw_pattern_again), state.getText().toString());
        draw(pattern, 0, 1, 2, 4);
        assertEquals(app.getString(R.string.pattern_not_matched), state.getText().toString());
        // The mismatched second drawing saves nothing.
        assertNull(modules.getLockedPassword(app));

        draw(pattern, 0, 1, 2, 5);
        // The pattern is stored as JSON row and column pairs. For example, dot 5 is row 5/3 = 1,
        // column 5%3 = 2.
        assertEquals("[{\"mRow\":0,\"mColumn\":0},{\"mRow\":0,\"mColumn\":1},{\"mRow\":0,\"mColumn\":2},"
                + "{\"mRow\":1,\"mColumn\":2}]", modules.getLockedPassword(app));
        // Theme type 0 is recorded for a pattern password.
        assertEquals(0, modules.getCurrentTypeTheme(app));
        setup.findViewById(R.id.layout_submit).performClick();

        // The launcher's lock screen takes the same drawing.
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        draw(lock.findViewById(R.id.unlock_pattern_view), 0, 1, 2, 5);
        assertStarted(MainActivityHomeLock.class, shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void aPasscodeNeedsFourDigitsAndTheSameSecondEntryCappedToItsLength() {
        AppsSetupActivityApp setup = startSetup();
        View root = setup.getWindow().getDecorView();
        root.findViewById(R.id.layout_change_pass_type).performClick();
        TextView state = setup.findViewById(R.id.tv_state_setup_passcode);
        TestState.typePasscode(root, "123");
        // Three digits are not enough to reach the confirmation prompt.
        assertNotEquals(app.getString(R.string.enter_passcode_again), state.getText().toString());
        TestState.typePasscode(root, "45");
        // The digits accumulate, so "45" completes a first entry of 12345.
        assertEquals(app.getString(R.string.enter_passcode_again), state.getText().toString());
        TestState.typePasscode(root, "12346");
        assertEquals(app.getString(R.string.passcode_not_match), state.getText().toString());
        assertNull(modules.getLockedPassword(app));

        // The sixth digit is ignored because the confirmation stops at five digits. 12345 then
        // matches the first entry, which survived the earlier mismatch, and it is saved as
        // "1,2,3,4,5".
        TestState.typePasscode(root, "123456");
        assertEquals("1,2,3,4,5", modules.getLockedPassword(app));
    }

    @Test
    public void theSecondaryPasswordIsSavedApartFromTheLockPasswordAndBackWhileConfirmingAsks() {
        // A finished setup leaves TestState.PASSCODE as the lock password, which the last
        // assertion expects to be unchanged.
        TestState.setupFinished();
        Intent intent = new Intent(app, ChangePasswordThemeActivity.class).putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        Activity host = Robolectric.buildActivity(ChangePasswordThemeActivity.class, intent).setup().get();
        TestState.typePasscode(host.getWindow().getDecorView(), "5678");
        // Back after only the first entry brings up a dialog; confirming it leaves the screen
        // without saving anything.
        host.onBackPressed();
        TestState.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.isFinishing());
        assertNull(modules.get2ndPassword(app));

        host = Robolectric.buildActivity(ChangePasswordThemeActivity.class, intent).setup().get();
        TestState.typePasscode(host.getWindow().getDecorView(), "5678");
        TestState.typePasscode(host.getWindow().getDecorView(), "5678");
        // Two matching entries save the secondary password, and the lock password stays as it was.
        assertEquals("5,6,7,8", modules.get2ndPassword(app));
        assertEquals(TestState.PASSCODE, modules.getLockedPassword(app));
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    private static AppsSetupActivityApp startSetup() {
        AppsSetupActivityApp setup = Robolectric.buildActivity(AppsSetupActivityApp.class).setup().get();
        // 6 s of main-looper time lets the wizard's delayed work run before its views are used.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return setup;
    }

    /** Drags a finger over the dots (0-8, row by row) of a laid-out pattern view. */
    private static void draw(PatternLockView view, int... dots) {
        // The cell is a third of the shorter side, and the grid is centred in the view.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // The loop runs dots.length + 1 times. For dots 0, 1, 2, 5, it sends DOWN on 0, MOVE on 1,
        // 2 and 5, then UP repeated on the last dot, 5.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Each point is the grid margin plus (column + 0.5) cells across and (row + 0.5) cells
            // down, which is the centre of that dot.
            MotionEvent event = MotionEvent.obtain(0, 0, action, (view.getWidth() - 3 * cell) / 2 + cell * (dot % 3 + 0.5f),
                    (view.getHeight() - 3 * cell) / 2 + cell * (dot / 3 + 0.5f), 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, returning it to MotionEvent's pool.
            event.recycle();
        }
    }
}
