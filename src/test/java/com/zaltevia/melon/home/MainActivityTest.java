package com.zaltevia.melon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.server.ApiServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen opens on the home tab with the user's chats, synced from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
        String token = AuthFragmentTest.post(server, "create_account", null, "email", "ivy@example.com", "password", "secret1");
        AuthFragmentTest.post(server, "update_profile", token, "birthdate", "1991-02-03T00:00:00.000Z");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void theHomeTabListsTheChatsOfTheUser() {
        Intent privacy = AuthFragmentTest.logIn("ivy@example.com", "secret1");
        Intent main = privacy.getParcelableExtra("EXTRA_NEXT_INTENT");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));

        // The account's team chat comes with the socket's first update.
        RecyclerView chats = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && chats.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        assertEquals(1, chats.getChildCount());
        assertEquals("Team", ((TextView) chats.getChildAt(0).findViewById(R.id.chat_name)).getText().toString());

        chats.getChildAt(0).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(chat.getStringExtra("EXTRA_CONVERSATION_ID"));

        screen.findViewById(R.id.home_screen_search).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lifts ButterKnife's click debounce for later tests
        assertEquals(SearchUserActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
