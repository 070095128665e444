/*
 * Drives SearchUserActivity under Robolectric against the TestBench server rule. Both tests go
 * through search, which logs jo in, builds the activity, types a username and fires the search
 * editor action. Each test then waits with until for a view to become visible before asserting.
 * kimmy is the username of the kim account, so searching it shows a chat prompt whose tap starts
 * ChatDetailsActivity with a conversation id. A name no account holds shows the empty view and
 * leaves the prompt gone.
 */
package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.logIn;
import static com.zaltevia.melon.TestBench.nextStarted;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.chat.ChatDetailsActivity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding a user by username offers a chat; taking it adds them (add_by_username) and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @BeforeClass
    public static void accounts() {
        // jo does the searching; kim is the account given the username the first test looks for.
        server.account("jo@example.com", "birthdate", "1991-02-03T00:00:00.000Z");
        server.account("kim@example.com", "username", "kimmy");
    }

    @Test
    public void aFoundUsernameOffersAChatThatOpensOnTap() {
        SearchUserActivity screen = search("kimmy");
        View prompt = screen.findViewById(R.id.search_chat_prompt);
        // The search answer is not checked right after the editor action; visibility is waited for
        // with until before the assert.
        until(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        prompt.performClick();
        Intent chat = nextStarted(screen);
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(chat.getStringExtra("EXTRA_CONVERSATION_ID"));
    }

    @Test
    public void anUnknownUsernameShowsTheEmptyState() {
        SearchUserActivity screen = search("nobody_here");
        View empty = screen.findViewById(R.id.search_results_empty_view);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Besides the empty view showing, the prompt must stay gone, so a miss cannot still offer
        // a chat.
        assertEquals(View.GONE, screen.findViewById(R.id.search_chat_prompt).getVisibility());
    }

    /** Jo, logged in, searches for a user name. */
    private static SearchUserActivity search(String username) {
        // The session is set up before the activity is built, so the screen starts with jo logged
        // in.
        logIn("jo@example.com", "secret1");
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText query = screen.findViewById(R.id.search_user);
        query.setText(username);
        // IME_ACTION_SEARCH acts as the keyboard's search key; the query is typed first, so the
        // action runs on the full username.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }
}
