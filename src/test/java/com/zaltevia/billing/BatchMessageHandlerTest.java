package com.zaltevia.billing;

import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;

import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.SplashActivity;

import io.realm.ad;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The socket after sign-in: its "init" batch lands in the store as conversations and messages, and a
 * peer's presence changes the stored chat's status.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchMessageHandlerTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void theInitBatchStoresTheChatsAndTheMessagesWrittenWhileAway() throws Exception {
        TestBench.Account ann = server.user("Ann");
        TestBench.Account bob = server.user("Bob");
        String chatId = bob.chatWith(ann);
        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-1", "message", "hello ann");

        ann.signInByLink();
        // Started again later, the app connects its socket and gets the batch.
        Robolectric.buildActivity(SplashActivity.class).setup();

        until(() -> ad.m().a(Message.class).a("conversationId", chatId).d() != null);
        ad realm = ad.m();
        Conversation chat = realm.a(Conversation.class).a("id", chatId).d();
        assertEquals(bob.userId, chat.getUsers().get(0).getUserId());
        Message message = realm.a(Message.class).a("conversationId", chatId).d();
        assertEquals("hello ann", message.getBody().getText());
        assertEquals(bob.userId, message.getSenderId());
        assertEquals(MessageState.RECEIVED, message.getState());
        // The batch's message became the conversation's last one.
        assertEquals("hello ann", chat.getLastMessage().getBody().getText());
        realm.close();
    }

    @Test
    public void aPeersSocketClosingAndReopeningTakesTheStoredChatOfflineThenOnline() throws Exception {
        TestBench.Account ann = server.user("Ann");
        TestBench.Account bob = server.user("Bob");
        String chatId = bob.chatWith(ann);
        WebSocket bobSocket = bob.openSocket(new CopyOnWriteArrayList<>());
        ann.signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();

        until(() -> status(chatId) == Conversation.ChatStatus.ONLINE);
        bobSocket.close(1000, null);
        until(() -> status(chatId) == Conversation.ChatStatus.OFFLINE);
        bobSocket = bob.openSocket(new CopyOnWriteArrayList<>());
        until(() -> status(chatId) == Conversation.ChatStatus.ONLINE);
        bobSocket.close(1000, null);
    }

    private static Conversation.ChatStatus status(String chatId) {
        Conversation chat = ad.m().a(Conversation.class).a("id", chatId).d();
        return chat == null ? null : chat.getStatus();
    }
}
