package com.zaltevia.melon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.zaltevia.melon.R;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.settings.FeedbackActivity;
import com.zaltevia.server.ApiServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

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
    public void logOutDropsThePushTokenAndTheSessionAndOpensTheEntrance() throws Exception {
        Session session = Session.signIn(server, "lou");
        SharedPreferences network = RuntimeEnvironment.getApplication()
                .getSharedPreferences("network-pref", Context.MODE_PRIVATE);
        network.edit().putString("device_id", "device-1").commit();
        new OkHttpClient().newCall(new Request.Builder().url(server.apiUrl() + "api/v1/register_fcm_token")
                .header("X-User-Token", session.token)
                .post(new FormBody.Builder().add("device_id", "device-1")
                        .add("fcm_token", com.google.firebase.iid.FirebaseInstanceId.a().f()).build())
                .build()).execute().close();

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        Session.click(settings.get().findViewById(R.id.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Session.until(() -> server.fcmTokens(session.userId).isEmpty());
        assertTrue(server.fcmTokens(session.userId).isEmpty());
        assertNull(network.getString("user_token", null));
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void theFeedbackRowOpensTheFeedbackScreen() throws Exception {
        Session.signIn(server, "fay");
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        Session.click(settings.get().findViewById(R.id.send_feedback));
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
