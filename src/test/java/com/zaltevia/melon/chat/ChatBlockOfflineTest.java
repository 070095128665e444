package com.zaltevia.melon.chat;

import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.core.model.Message;
import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.SplashActivity;

import io.realm.ad;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        ChatDetailsActivity screen = Robolectric.buildActivity(ChatDetailsActivity.class,
                new android.content.Intent().putExtras(ChatPresenter.createArguments(chatId))).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        server.stop();
        screen.findViewById(R.id.user_actions_overflow).performClick();
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getChildAt(1), 1, menu.getAdapter().getItemId(1));
        idle();
        assertTrue(screen.isFinishing());
        // The thread is gone here, but the block did not reach the server: the user is told.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
