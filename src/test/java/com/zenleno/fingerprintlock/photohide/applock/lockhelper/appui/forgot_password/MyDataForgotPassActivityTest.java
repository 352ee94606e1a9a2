/*
 * Checks forgot-password by mail. Each test starts a local mail API server on a free port and
 * publishes its address in the "mail.api.url" system property. After the test, the server is
 * stopped and the property is cleared. The tests cover these cases: a code mailed to the saved
 * address opening the reset screen; the code matching in any letter case; the code being refused
 * after it expires; retry toasts when sending fails; a dialog asking for an address when none is
 * saved; and where a correct code leads when the caller is the secondary-password screen or the
 * DIY theme is active. Sending replies arrive on another thread, so toasts from a send are waited
 * for rather than read at once.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.InputYourSecurityMailDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.LetsDiySetupActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StartupMyActivityLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import com.zenleno.lock.themes.MyThemeModules;

import example.service.emailapi.MiscApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * Forgot password by mail, against the mail API of stubs/ started on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataForgotPassActivityTest {

    /**
     * This address has a valid format, unlike the bare "owner" that the tests use to make a send
     * or a save fail.
     */
    private static final String MAIL = "owner@mail.example";

    private Context context;
    private MiscApiServer server;

    @Before
    public void setUp() throws Exception {
        context = TestState.setupFinished();
        // Port 0 lets the system pick a free port; url() gives the address the server actually
        // bound.
        server = new MiscApiServer(0);
        System.setProperty("mail.api.url", server.url());
    }

    @After
    public void tearDown() {
        // The server is stopped and the property cleared so that no later test reaches a dead
        // server.
        server.stop();
        System.clearProperty("mail.api.url");
    }

    @Test
    public void codeMailedToTheSavedMailOpensTheReset() throws Exception {
        MyThemeModules.getInstance().saveRestoreEmail(context, MAIL);
        ShadowSettings.setCanDrawOverlays(true);
        Activity lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        lock.findViewById(R.id.tv_unlock_forgot_password).performClick();
        // start() first checks that the lock screen's intent targets this activity.
        MyDataForgotPassActivity activity = start(shadowOf(lock).getNextStartedActivity());

        click(activity, R.string.main_action_send_code);
        // Each outbox entry is an array. Index 1 holds the recipient and index 2 the code. The
        // poll waits up to ten seconds because the send runs off the main thread.
        String[] mail = server.outbox.poll(10, TimeUnit.SECONDS);
        assertEquals(MAIL, mail[1]);
        // The mailed code must equal the one stored under "VERIFY_CODE".
        assertEquals(prefs().getString("VERIFY_CODE", null), mail[2]);
        assertEquals(context.getString(R.string.reset_pass_confirm_sent_email), awaitToast());
        // Any dialog shown while sending must be closed once the reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Typed in capitals and sent with the keyboard's Done.
        activity.mEdtCodeToResetPass.setText(mail[2].toUpperCase());
        activity.mEdtCodeToResetPass.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MyDataResetPassActivity reset = TestState.startNext(activity, MyDataResetPassActivity.class);
        // The reset screen's posted work must run before its password fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.setPasswordFrm.isVisible());
        // A reset screen opened by this flow must not start anything further by itself.
        assertNull(shadowOf(reset).peekNextStartedActivity());
    }

    @Test
    public void wrongOrExpiredCodeIsRefused() {
        AppUtils.saveVerifyCode("a1b2c3");
        MyDataForgotPassActivity activity = start(new Intent(context, MyDataForgotPassActivity.class));
        // An empty code gets the "enter code" prompt, not the "incorrect code" message.
        typeCode(activity, "");
        assertEquals(context.getString(R.string.enter_reset_code), ShadowToast.getTextOfLatestToast());
        typeCode(activity, "a1b2c4");
        assertEquals(context.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());

        // The stored code time is backdated 29 minutes, and the code is still accepted.
        saveCodeTime(29);
        typeCode(activity, "a1b2c3");
        assertStarted(MyDataResetPassActivity.class, shadowOf(activity).getNextStartedActivity());

        // At 31 minutes the same code is refused and "VERIFY_CODE" is emptied. The cutoff
        // therefore lies between 29 and 31 minutes.
        saveCodeTime(31);
        typeCode(activity, "a1b2c3");
        assertEquals(context.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("VERIFY_CODE", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedSendAsksToTryAgain() throws Exception {
        // An address with no domain still reaches a send, and it must end in the retry toast.
        MyThemeModules.getInstance().saveRestoreEmail(context, "owner");
        MyDataForgotPassActivity activity = start(new Intent(context, MyDataForgotPassActivity.class));
        click(activity, R.string.main_action_send_code);
        assertEquals(context.getString(R.string.please_try_again), awaitToast());

        MyThemeModules.getInstance().saveRestoreEmail(context, MAIL);
        // With the server stopped, the connection failure must also give the retry toast.
        server.stop();
        click(activity, R.string.main_action_send_code);
        assertEquals(context.getString(R.string.please_try_again), awaitToast());

        // With no active network, the internet toast is shown at once, so it is read without
        // waiting.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(activity, R.string.main_action_send_code);
        assertEquals(context.getString(R.string.msg_please_check_internet_connect), ShadowToast.getTextOfLatestToast());
        // None of the three attempts may have put a mail in the outbox.
        assertTrue(server.outbox.isEmpty());
    }

    @Test
    public void withoutSavedMailAsksForOne() {
        MyDataForgotPassActivity activity = start(new Intent(context, MyDataForgotPassActivity.class));
        click(activity, R.string.main_action_send_code);
        shadowOf(Looper.getMainLooper()).idle();
        // With no saved address, sending opens this dialog under its fragment tag instead of
        // mailing.
        InputYourSecurityMailDialog dialog = (InputYourSecurityMailDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("InputYouSecurityMailDialog");
        dialog.edtContent.setText("owner");
        dialog.btnRight.performClick();
        assertEquals(context.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        // An address in the wrong format is refused and is not saved.
        assertEquals("", MyThemeModules.getInstance().getRestoreEmail(context));

        dialog.edtContent.setText(MAIL);
        dialog.btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAIL, MyThemeModules.getInstance().getRestoreEmail(context));
        assertEquals(context.getString(R.string.msg_success), ShadowToast.getTextOfLatestToast());
        // A successful save closes the dialog, and saving alone sends no code.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("InputYouSecurityMailDialog"));
        assertTrue(server.outbox.isEmpty());
    }

    @Test
    public void rightCodeReturnsOkForSecondaryPasswordAndOpensDiySetupForDiyTheme() {
        AppUtils.saveVerifyCode("a1b2c3");
        // When reached from the secondary-password screen, a correct code returns OK and finishes,
        // and that screen then passes OK on to its own caller.
        Activity confirm = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class).setup().get();
        confirm.findViewById(R.id.tv_unlock_forgot_password).performClick();
        Intent forgot = shadowOf(confirm).getNextStartedActivity();
        MyDataForgotPassActivity activity = start(forgot);
        typeCode(activity, "a1b2c3");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        shadowOf(confirm).receiveResult(forgot, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // With theme type 2, the same correct code opens the DIY setup instead.
        MyThemeModules.getInstance().setCurrentTypeTheme(context, 2);
        activity = start(new Intent(context, MyDataForgotPassActivity.class));
        typeCode(activity, "a1b2c3");
        assertStarted(LetsDiySetupActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Checks that the intent targets this activity before building it, so a wrong intent from a
     * lock screen fails here rather than later.
     */
    private static MyDataForgotPassActivity start(Intent intent) {
        assertStarted(MyDataForgotPassActivity.class, intent);
        return Robolectric.buildActivity(MyDataForgotPassActivity.class, intent).setup().get();
    }

    /**
     * The lock data manager's raw preferences, where the code and its save time are kept.
     */
    private static SharedPreferences prefs() {
        return ApplicationLockModules.getInstance().dataManager.mPrefs.prefs;
    }

    /**
     * Backdates the code's save time to the given number of minutes before now. For example, 31
     * gives now minus 1,860,000 ms.
     */
    private static void saveCodeTime(int minutesAgo) {
        ApplicationLockModules.getInstance().dataManager.mPrefs.saveLong("TIME_SAVE_VERIFY_CODE",
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo));
    }

    /** Clicks the button that shows this text. */
    private static void click(Activity activity, int text) {
        // The toasts are reset first, so the latest toast, and awaitToast's wait for a non-null
        // one, reflect only this click.
        ShadowToast.reset();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        // The first view showing the text is clicked; if none is found, this throws instead of
        // silently passing.
        found.get(0).performClick();
    }

    private static void typeCode(MyDataForgotPassActivity activity, String code) {
        activity.mEdtCodeToResetPass.setText(code);
        click(activity, R.string.main_action_reset_password);
    }

    /** Waits for the reply to reach the main looper and gives the toast it shows. */
    private static String awaitToast() throws Exception {
        TestState.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
