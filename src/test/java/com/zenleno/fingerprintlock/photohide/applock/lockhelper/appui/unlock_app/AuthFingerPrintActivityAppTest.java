/*
 * Checks, under Robolectric, that the fingerprint unlock activity reports each sensor result on
 * the local broadcast action "com.tohsoft.result.authen" and finishes after a success. It also
 * checks that a second instance finishes and stops its scan when the
 * "sample.demo.com.applock.action" broadcast carries the message "finish_now". One receiver
 * records the "errorCode" extra of every result broadcast. The main looper is drained before each
 * check, because LocalBroadcastManager delivers its broadcasts through it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthFingerPrintActivityAppTest {

    @Test
    public void broadcastsTheFingerprintResultAndStopsWhenToldToFinish() {
        Application app = RuntimeEnvironment.getApplication();
        // The returned shadow sensor is what the test uses to make authentication fail and then
        // succeed.
        ShadowFingerprintManager sensor = TestState.fingerprintReady();
        List<Integer> results = new ArrayList<>();
        LocalBroadcastManager relay = LocalBroadcastManager.getInstance(app);
        relay.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra records 0, so it still counts toward the size
                // check.
                results.add(intent.getIntExtra("errorCode", 0));
            }
        }, new IntentFilter("com.tohsoft.result.authen"));

        AuthFingerPrintActivityApp first = Robolectric.buildActivity(AuthFingerPrintActivityApp.class).setup().get();
        assertFalse(first.isFinishing());
        // One failure and then one success: the test expects one broadcast for each, with the
        // success's code being 442.
        sensor.authenticationFails();
        sensor.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertEquals(2, results.size());
        assertEquals(442, (int) results.get(1));
        // Only the success finishes the activity; the failure before it left it open.
        assertTrue(first.isFinishing());

        // A fresh instance starts its own scan on the same shadow sensor.
        AuthFingerPrintActivityApp second = Robolectric.buildActivity(AuthFingerPrintActivityApp.class).setup().get();
        // A message that is equal to "finish_now" but not the same string object
        relay.sendBroadcast(new Intent("sample.demo.com.applock.action").putExtra("errorMessage", new String("finish_now")));
        ShadowLooper.idleMainLooper();
        // Once the scan has ended, the shadow sensor has no pending request, so reporting a
        // success throws IllegalStateException.
        assertTrue(second.isFinishing());
        // Its scan was stopped
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
    }
}
