package com.zaltevia.melon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.profile.StoreActivityTest;
import com.zaltevia.server.ApiServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen opens on the home tab with the user's chats, synced from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
        String token = AuthFragmentTest.post(server, "create_account", null, "email", "ivy@example.com", "password", "secret1");
        AuthFragmentTest.post(server, "update_profile", token, "birthdate", "1991-02-03T00:00:00.000Z");
        // The gender popup is on (bucket 1 is its popup mode 0), due once an hour; the app reads this as it starts.
        server.announcement().addProperty("android_show_gender_popup", true);
        server.announcement().addProperty("android_gender_selection_bucket", 1);
        server.announcement().addProperty("android_show_gender_popup_after_ms", 3_600_000);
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

    @Test
    public void theGenderPopupOnceSkippedDoesNotReopenOnTheNextStart() {
        StoreActivityTest.installStore(new AtomicInteger()); // the home prompts wait for the store's products
        Intent privacy = AuthFragmentTest.logIn("ivy@example.com", "secret1");
        Intent main = privacy.getParcelableExtra("EXTRA_NEXT_INTENT");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, main).setup();
        for (int i = 0; i < 200 && genderPopup(first.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        genderPopup(first.get()).getDialog().findViewById(R.id.gender_popup_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(genderPopup(first.get()));
        first.pause().stop().destroy();

        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        assertNull(genderPopup(next));
    }

    private static DialogFragment genderPopup(MainActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(GenderPopupFragment.class.getSimpleName());
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
