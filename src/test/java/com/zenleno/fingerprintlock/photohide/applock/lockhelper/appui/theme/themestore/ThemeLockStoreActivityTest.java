package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.change_theme.ChangePasswordThemeActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.LetsDiySetupActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.MyThemeInSubjectActivityApp;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeLockStoreActivityTest {

    private static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static ShadowActivity.IntentForResult next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aPasscodeThemePicksTheThemeAndSetsTheNewPassword() {
        TestState.setupFinished();
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        store.findViewById(R.id.btn_theme_passcode).performClick();
        ShadowActivity.IntentForResult toSubject = next(store);

        MyThemeInSubjectActivityApp subject = Robolectric.buildActivity(MyThemeInSubjectActivityApp.class, toSubject.intent).setup().get();
        RecyclerView themes = subject.findViewById(R.id.rv_themes);
        themes.getChildAt(1).findViewById(R.id.cv_container).performClick();
        settle();
        ShadowActivity.IntentForResult toChange = next(subject);
        assertEquals(ChangePasswordThemeActivity.class.getName(), toChange.intent.getComponent().getClassName());

        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, toChange.intent).setup().get();
        settle();
        TestState.typePasscode(change.getWindow().getDecorView(), "5678");
        settle();
        TestState.typePasscode(change.getWindow().getDecorView(), "5678");
        settle();
        assertEquals("5,6,7,8", MyThemeModules.getInstance().getLockedPassword(change));
        assertEquals(1, MyThemeModules.getInstance().getCurrentTypeTheme(change));
        assertEquals(AppThemeHelper.getInstance(change).getListThemes(1).get(1).id,
                MyThemeModules.getInstance().getCurrentThemeIndex(change));
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        shadowOf(subject).receiveResult(toChange.intent, Activity.RESULT_OK, null);
        assertTrue(subject.isFinishing());
        shadowOf(store).receiveResult(toSubject.intent, Activity.RESULT_OK, null);
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
    }

    @Test
    public void aDiyThemeStartsItsSetupForTheSecondaryPassword() {
        TestState.setupFinished();
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class,
                new Intent().putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true)).setup().get();
        settle();
        RecyclerView diy = store.findViewById(R.id.rv_diy_themes);
        diy.getChildAt(0).performClick();
        ShadowActivity.IntentForResult toDiy = next(store);
        assertEquals(LetsDiySetupActivity.class.getName(), toDiy.intent.getComponent().getClassName());
        assertTrue(toDiy.intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"));
        assertEquals(2, AppThemeHelper.getInstance(store).getSelectedTheme(store).style);
    }
}
