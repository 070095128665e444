/*
 * Tests how FcmMessageService turns incoming RemoteMessages into system notifications, reading the
 * results through Robolectric's shadow of the NotificationManager. Each test signs a bench user in
 * and sometimes brings an activity up first. It then calls onMessageReceived directly on a freshly
 * set-up service. In the background, a plain notification push opens AcceptPrivacyActivity, and
 * two add_by_username pushes give one notification per chat id. A direct message that the app
 * already got from the socket shows nothing, and neither does a push that arrives while
 * ProfileActivity is showing.
 */
package com.zaltevia.melon.notifications;

import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.zaltevia.core.model.Message;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.SplashActivity;
import com.zaltevia.melon.profile.ProfileActivity;

import io.realm.ad;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FcmMessageServiceTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    /**
     * Looked up from the Robolectric application each time, so the shadow sees notifications
     * posted by any service instance the test sets up.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Empty data map plus a notification payload titled Hi with body A new chat; the first test
     * expects exactly these as the notification's title and text.
     */
    private static RemoteMessage push() {
        return new RemoteMessage(new HashMap<String, String>(), new RemoteMessage.Notification("Hi", "A new chat"));
    }

    @Test
    public void inTheBackgroundAPushBecomesANotificationThatOpensThePrivacyScreenFirst() throws Exception {
        server.user("Pia").signIn();
        Robolectric.setupService(FcmMessageService.class).onMessageReceived(push());

        // Exactly one notification, so a single push must not be posted twice.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Hi", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new chat", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the Intent inside the PendingIntent; the privacy screen comes first
        // even though the push names no screen.
        assertEquals(AcceptPrivacyActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void inTheBackgroundAPushForAMessageReceivedOverTheSocketShowsNoNotification() throws Exception {
        TestBench.Account ann = server.user("Ann");
        TestBench.Account bob = server.user("Bob");
        String chatId = bob.chatWith(ann);
        // Bob sends through the bench call API, so the message exists on the server with an id
        // that the push data later repeats as message_id.
        String messageId = bob.call("send_message", "chat_id", chatId, "temp_id", "t-1", "message", "hello ann")
                .get("message_id").getAsString();
        // Ann signs in by link and the splash is set up so the app starts for her; the until
        // condition keyed on chatId must hold before the activity is paused and stopped.
        ann.signInByLink();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> ad.m().a(Message.class).a("conversationId", chatId).d() != null);
        // Pausing and stopping the splash takes it out of the foreground, so the following push is
        // handled as a background one.
        splash.pause().stop();

        HashMap<String, String> data = new HashMap<>();
        data.put("type", "direct_message");
        data.put("title", "Bob");
        data.put("message", "hello ann");
        data.put("chat_id", chatId);
        data.put("message_id", messageId);
        // Null notification payload: everything comes in data, with type direct_message and the
        // same message_id as the message already loaded, so no notification may appear.
        Robolectric.setupService(FcmMessageService.class).onMessageReceived(new RemoteMessage(data, null));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void inTheBackgroundTwoNewChatsGiveTwoNotificationsThatEachOpenTheirOwnChat() throws Exception {
        server.user("Eve").signIn();
        // Two add_by_username pushes with different chat ids, each on a new service instance; if
        // both posted under one notification id, the second would replace the first and the count
        // would be 1.
        for (String chatId : new String[] {"chat-from-kim", "chat-from-lou"}) {
            HashMap<String, String> data = new HashMap<>();
            data.put("type", "add_by_username");
            data.put("title", "New chat");
            data.put("chat_id", chatId);
            Robolectric.setupService(FcmMessageService.class).onMessageReceived(new RemoteMessage(data, null));
        }
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(2, shown.size());
        Set<String> opened = new HashSet<>();
        for (Notification notification : shown) {
            // Collected into a set, so the check ignores the order in which notifications are
            // listed.
            opened.add(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("EXTRA_CONVERSATION_ID"));
        }
        assertEquals(new HashSet<>(Arrays.asList("chat-from-kim", "chat-from-lou")), opened);
    }

    @Test
    public void inTheForegroundAPushShowsNoNotification() throws Exception {
        server.user("Pat").signIn();
        // ProfileActivity is set up and left resumed, so the push arrives while the app is in the
        // foreground.
        Robolectric.buildActivity(ProfileActivity.class).setup();
        Robolectric.setupService(FcmMessageService.class).onMessageReceived(push());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
