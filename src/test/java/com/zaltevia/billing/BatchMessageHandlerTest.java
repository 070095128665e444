package com.zaltevia.billing;

import static com.zaltevia.melon.chat.ChatAccounts.waitFor;
import static org.junit.Assert.assertEquals;

import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.melon.chat.ChatAccounts;
import com.zaltevia.melon.home.SplashActivity;
import com.zaltevia.server.ApiServer;

import io.realm.ad;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The socket after sign-in: its "init" batch lands in the store as conversations and messages. */
@RunWith(RobolectricTestRunner.class)
public class BatchMessageHandlerTest {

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
    public void theInitBatchStoresTheChatsAndTheMessagesWrittenWhileAway() throws Exception {
        ChatAccounts ann = ChatAccounts.create(server, "Ann");
        ChatAccounts bob = ChatAccounts.create(server, "Bob");
        String chatId = bob.chatWith(ann);
        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-1", "message", "hello ann");

        ann.signInApp();
        // Started again later, the app connects its socket and gets the batch.
        Robolectric.buildActivity(SplashActivity.class).setup();

        waitFor(() -> ad.m().a(Message.class).a("conversationId", chatId).d() != null);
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
}
