package com.zaltevia.melon.notifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zaltevia.melon.profile.Session;
import com.zaltevia.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmTokenServiceTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aRefreshedTokenIsRegisteredForTheSignedInUser() throws Exception {
        Session session = Session.signIn(server, "tim");
        RuntimeEnvironment.getApplication().getSharedPreferences("network-pref", Context.MODE_PRIVATE).edit()
                .putString("device_id", "device-7").commit();

        Robolectric.setupService(FcmTokenService.class).onTokenRefresh();
        Session.until(() -> !server.fcmTokens(session.userId).isEmpty());
        assertEquals(FirebaseInstanceId.a().f(), server.fcmTokens(session.userId).get("device-7"));
    }
}
