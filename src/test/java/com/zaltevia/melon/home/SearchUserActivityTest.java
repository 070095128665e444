package com.zaltevia.melon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

/** Finding a user by username offers a chat; taking it adds them (add_by_username) and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
        String token = AuthFragmentTest.post(server, "create_account", null, "email", "jo@example.com", "password", "secret1");
        AuthFragmentTest.post(server, "update_profile", token, "birthdate", "1991-02-03T00:00:00.000Z");
        token = AuthFragmentTest.post(server, "create_account", null, "email", "kim@example.com", "password", "secret1");
        AuthFragmentTest.post(server, "update_profile", token, "username", "kimmy");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aFoundUsernameOffersAChatThatOpensOnTap() {
        AuthFragmentTest.logIn("jo@example.com", "secret1");
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText query = screen.findViewById(R.id.search_user);
        query.setText("kimmy");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View prompt = screen.findViewById(R.id.search_chat_prompt);
        for (int i = 0; i < 100 && prompt.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, prompt.getVisibility());

        prompt.performClick();
        Intent chat = null;
        for (int i = 0; i < 100 && chat == null; i++) {
            idle();
            chat = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(chat.getStringExtra("EXTRA_CONVERSATION_ID"));
    }

    @Test
    public void anUnknownUsernameShowsTheEmptyState() {
        AuthFragmentTest.logIn("jo@example.com", "secret1");
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText query = screen.findViewById(R.id.search_user);
        query.setText("nobody_here");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = screen.findViewById(R.id.search_results_empty_view);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.search_chat_prompt).getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
