/*
 * Drives the chat-thread screen under Robolectric against one TestBench server that every test in
 * the class shares. Before each test Bob sends Ann a greeting over HTTP, Ann signs in by link, and
 * the splash screen starts; setup then waits until the greeting is stored in the app. The tests
 * act on the thread screen (send, reconnect, rotate, like, block, pick a photo) and check the
 * result twice: in the list's adapter count, and in what Bob or plain HTTP reads back from the
 * server. openThread and blockFromTheMenu are static and take their chat or screen as arguments,
 * so other tests in the package can run the same steps.
 */
package com.zaltevia.melon.chat;

import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.nextStarted;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.core.model.MessageType;
import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.SplashActivity;

import io.realm.ad;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** A chat thread, signed in as Ann with Bob on the other side (driven by plain HTTP). */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsActivityTest {

    /**
     * As a class rule the bench is built once before the first test and closed after the last, so
     * every test here talks to the same server.
     */
    @ClassRule
    public static final TestBench server = new TestBench();

    private TestBench.Account ann;
    private TestBench.Account bob;
    private String chatId;
    /**
     * Kept so the rotation test can pause and stop the splash screen, leaving the thread as the
     * only screen in front.
     */
    private ActivityController<SplashActivity> splash;

    /**
     * Order matters: the greeting exists before Ann signs in, so the app must fetch it itself, and
     * the final wait makes sure openThread's count of exactly one can be reached.
     */
    @Before
    public void annAndBobChat() throws Exception {
        ann = server.user("Ann");
        bob = server.user("Bob");
        chatId = bob.chatWith(ann);
        // Each of Bob's sends uses its own temp_id (t-bob-1, t-bob-2, t-bob-3) for the message it
        // sends.
        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-1", "message", "hello ann");
        ann.signInByLink();
        // setup() takes the splash activity through create, start and resume.
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> ad.m().a(Message.class).a("conversationId", chatId).d() != null);
    }

    private ActivityController<ChatDetailsActivity> openThread() {
        return openThread(chatId);
    }

    /** The thread of the chat, once it shows the chat's one message. */
    static ActivityController<ChatDetailsActivity> openThread(String chatId) {
        // The intent carries only the extras built by ChatPresenter.createArguments for this chat.
        ActivityController<ChatDetailsActivity> thread = Robolectric.buildActivity(ChatDetailsActivity.class,
                new android.content.Intent().putExtras(ChatPresenter.createArguments(chatId))).setup();
        RecyclerView list = thread.get().findViewById(R.id.recyclerView);
        // The adapter is attached later than the view, so it is checked for null first; a count of
        // 1 is the greeting from setup.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return thread;
    }

    /** ButterKnife's click debouncer re-enables itself by a posted task: run it before the next test. */
    @After
    public void runPostedTasks() {
        idle();
    }

    @Test
    public void afterTheServerClosesTheSocketTheAppConnectsAgainAndTheThreadGetsBobsNextMessage() throws Exception {
        RecyclerView list = openThread().get().findViewById(R.id.recyclerView);
        // Waiting for Ann to be online first makes sure the socket closed next is a live one.
        until(() -> server.online(ann.userId));
        server.closeSockets();
        // Going offline and then online again proves a new socket was opened; only then does Bob
        // write, so the second item can only come over the new socket.
        until(() -> !server.online(ann.userId));
        until(() -> server.online(ann.userId));
        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-2", "message", "still there?");
        until(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void sendsATextThatTheServerConfirmsAndShowsThePeersReply() throws Exception {
        ActivityController<ChatDetailsActivity> thread = openThread();
        ChatDetailsActivity screen = thread.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Only the text before the first comma is compared, so whatever the header appends after
        // the name is ignored.
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.user_details_screen_name)).getText().toString().split(",")[0]);

        ((EditText) screen.findViewById(R.id.messageEditText)).setText("hi bob ");
        screen.findViewById(R.id.sendButton).performClick();

        // The temp message is replaced by the server's, sent.
        until(() -> {
            Message sent = ad.m().a(Message.class).a("conversationId", chatId).a("senderId", ann.userId).d();
            // An id that differs from the temp id marks the copy the server returned, not the
            // local draft.
            return sent != null && sent.getState() == MessageState.SENT && !sent.getId().equals(sent.getTempId());
        });
        // Two items, not three: the server's copy must take the draft's place rather than sit
        // beside it.
        until(() -> list.getAdapter().getItemCount() == 2);

        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-2", "message", "how are you?");
        until(() -> list.getAdapter().getItemCount() == 3);
        // Newest first: Bob's reply, Ann's text, Bob's greeting.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chatText);
        assertEquals("how are you?", newest.getText().toString());
        TextView mine = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chatText);
        assertEquals("hi bob", mine.getText().toString());
    }

    @Test
    public void afterARotationThePeersNextMessageArrives() throws Exception {
        ActivityController<ChatDetailsActivity> thread = openThread();
        // The thread covers the first screen: it alone keeps the app in the foreground.
        splash.pause().stop();
        // Bob watches Ann's presence on his own socket: the rotation must not take her offline.
        List<String> bobHears = new CopyOnWriteArrayList<>();
        WebSocket bobSocket = bob.openSocket(bobHears);
        // The current configuration is copied so that only the orientation differs.
        Configuration landscape = new Configuration(thread.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        thread.configurationChange(landscape).visible();
        // After the configuration change the controller holds a new activity, so the list is
        // looked up again rather than reused.
        RecyclerView list = thread.get().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);

        bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-2", "message", "still there?");
        until(() -> list.getAdapter().getItemCount() == 2);
        // The socket is closed before the check so no further presence text is added while the
        // list is read.
        bobSocket.close(1000, null);
        // The check runs on the raw texts Bob's socket received, so any frame with "online":false
        // fails the test.
        assertFalse(bobHears.toString().contains("\"online\":false"));
    }

    @Test
    public void likingThePeerReachesTheServer() throws Exception {
        ChatDetailsActivity screen = openThread().get();
        screen.findViewById(R.id.user_actions_like).performClick();
        // Bob sees Ann's like on the chat's user (liked_other_user is "this user liked the viewer").
        until(() -> {
            JsonObject chat = bob.call("add_by_username", "username", ann.username);
            return chat.getAsJsonArray("users").get(0).getAsJsonObject().get("liked_other_user").getAsBoolean();
        });
    }

    @Test
    public void blockingFromTheMenuEndsTheChatOnTheServerAndDropsItHere() throws Exception {
        ActivityController<ChatDetailsActivity> thread = openThread();
        blockFromTheMenu(thread.get());

        // By the time blockFromTheMenu returns, the screen is finishing and the chat and its
        // messages are gone from the app's store.
        assertTrue(thread.get().isFinishing());
        assertNull(ad.m().a(Conversation.class).a("id", chatId).d());
        assertNull(ad.m().a(Message.class).a("conversationId", chatId).d());
        // Finishing, the screen goes, as on a device.
        thread.pause().stop().destroy();
        // Blocked, Bob can no longer write in the chat, once the app's block has reached the server.
        until(() -> String.valueOf(bob.call("send_message", "chat_id", chatId, "temp_id", "t-bob-3", "message", "?")
                .get("return_code")).equals("410"));
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsUploadedAndOpensInThePreview() throws Exception {
        ActivityController<ChatDetailsActivity> thread = openThread();
        ChatDetailsActivity screen = thread.get();
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG in the screen's cache dir stands as the picked photo; Uri.fromFile
            // later points at it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the read permission granted, the gallery button goes straight to the picker instead
        // of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        screen.findViewById(R.id.extras_gallery).performClick();
        Intent picker = nextStarted(screen);
        // The picker covers the thread; back from it, the thread restarts and gets the picked photo.
        thread.pause().stop().restart();
        // The result is delivered for the exact intent the screen started, so the screen matches
        // it to its own request.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        thread.resume();

        until(() -> {
            Message sent = ad.m().a(Message.class).a("conversationId", chatId).a("senderId", ann.userId).d();
            return sent != null && sent.getState() == MessageState.SENT && !sent.getId().equals(sent.getTempId());
        });
        Message sent = ad.m().a(Message.class).a("conversationId", chatId).a("senderId", ann.userId).d();
        assertEquals(MessageType.PICTURE, sent.getType());
        // The photo is fetched over plain HTTP, apart from the app, by the id the server gave the
        // message.
        okhttp3.Response photo = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.apiUrl() + "api/v1/get_photo?size=large&message_id=" + sent.getId()).build()).execute();
        // The server keeps the uploaded picture under the message's id.
        assertEquals(200, photo.code());
        assertTrue(photo.header("Content-Type").startsWith("image/"));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Layout again so position 0, Ann's picture as the newest item, has a row whose image can
        // be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_image).performClick();
        Intent preview = nextStarted(screen);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Starting the preview from the captured intent shows it sets up without failing.
        Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup();
    }

    /** Block, the second item of the thread's overflow menu. */
    static void blockFromTheMenu(ChatDetailsActivity screen) {
        // The overflow button opens a popup window; its list is found by walking the popup's
        // content, since the popup is not part of the screen's views.
        screen.findViewById(R.id.user_actions_overflow).performClick();
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // performItemClick needs the row view, its position and its id; position 1 picks the
        // second item.
        menu.performItemClick(menu.getChildAt(1), 1, menu.getAdapter().getItemId(1));
        // The click's work is posted, so it is run here; callers can check its effects right after
        // this returns.
        idle();
    }

    /**
     * Depth-first search that returns the first ListView met, the view itself before any child, or
     * null when none exists. A view that is not a ViewGroup ends the loop at once, since the
     * loop's condition checks that.
     */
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
