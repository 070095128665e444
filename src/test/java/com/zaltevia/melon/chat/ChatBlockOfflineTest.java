package com.zaltevia.melon.chat;

import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertTrue;

import com.zaltevia.core.model.Message;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.SplashActivity;

import io.realm.ad;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Blocking from a chat thread while the server is gone: it stops the server, so it has a class of its own. */
@RunWith(RobolectricTestRunner.class)
public class ChatBlockOfflineTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void aBlockTheServerNeverGetsIsToldToTheUser() throws Exception {
        TestBench.Account ann = server.user("Ann");
        TestBench.Account bob = server.user("Bob");
        String chatId = bob.chatWith(ann);
        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-1", "message", "hello ann");
        ann.signInByLink();
        Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> ad.m().a(Message.class).a("conversationId", chatId).d() != null);
        ChatDetailsActivity screen = ChatDetailsActivityTest.openThread(chatId).get();

        server.stop();
        ChatDetailsActivityTest.blockFromTheMenu(screen);
        assertTrue(screen.isFinishing());
        // The thread is gone here, but the block did not reach the server: the user is told.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
