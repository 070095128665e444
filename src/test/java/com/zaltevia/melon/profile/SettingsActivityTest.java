/*
 * Tests SettingsActivity for a signed-in bench user. Log out is confirmed through an alert's
 * positive button. The test then waits for the server's push-token list for Lou to empty, and
 * checks that the stored user token is gone, that the entrance starts in a cleared new task and
 * that settings finishes. The feedback row only opens FeedbackActivity.
 */
package com.zaltevia.melon.profile;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.until;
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
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.settings.FeedbackActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void logOutDropsThePushTokenAndTheSessionAndOpensTheEntrance() throws Exception {
        TestBench.Account lou = server.user("Lou").signIn();
        // network-pref holds device_id and user_token; the device id is written before
        // registering, so app and server both use device-1.
        SharedPreferences network = RuntimeEnvironment.getApplication()
                .getSharedPreferences("network-pref", Context.MODE_PRIVATE);
        network.edit().putString("device_id", "device-1").commit();
        // Registering through Lou's own API call gives the server a token to remove, so the later
        // empty check shows that logout removed it.
        lou.call("register_fcm_token", "device_id", "device-1",
                "fcm_token", com.google.firebase.iid.FirebaseInstanceId.a().f());

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(settings.get().findViewById(R.id.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Removal is not finished when the click returns, so it is awaited before the asserts.
        until(() -> server.fcmTokens(lou.userId).isEmpty());
        assertTrue(server.fcmTokens(lou.userId).isEmpty());
        // A null user_token in the preferences means the local session was cleared too.
        assertNull(network.getString("user_token", null));
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for equality, so exactly CLEAR_TASK and NEW_TASK are set: the
        // entrance replaces the whole task, and back cannot return to signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void theFeedbackRowOpensTheFeedbackScreen() throws Exception {
        server.user("Fay").signIn();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(settings.get().findViewById(R.id.send_feedback));
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
