/*
 * Checks that FcmTokenService.onTokenRefresh registers a push token for the signed-in user under
 * the device id stored in network-pref. The test seeds that id, triggers the refresh, waits until
 * the server holds a token for Tim, and compares the entry for device-7 with
 * FirebaseInstanceId.a().f().
 */
package com.zaltevia.melon.notifications;

import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zaltevia.melon.TestBench;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmTokenServiceTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void aRefreshedTokenIsRegisteredForTheSignedInUser() throws Exception {
        TestBench.Account tim = server.user("Tim").signIn();
        // commit writes synchronously, so device-7 is stored before the service runs and registers
        // under it.
        RuntimeEnvironment.getApplication().getSharedPreferences("network-pref", Context.MODE_PRIVATE).edit()
                .putString("device_id", "device-7").commit();

        Robolectric.setupService(FcmTokenService.class).onTokenRefresh();
        until(() -> !server.fcmTokens(tim.userId).isEmpty());
        assertEquals(FirebaseInstanceId.a().f(), server.fcmTokens(tim.userId).get("device-7"));
    }
}
