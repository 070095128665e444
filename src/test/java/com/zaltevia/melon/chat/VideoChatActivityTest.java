package com.zaltevia.melon.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.ui.VideoChatCallbacks;
import com.zaltevia.melon.R;
import com.zaltevia.melon.home.MainActivity;
import com.google.gson.JsonParser;
import com.zaltevia.server.ApiServer;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The random video chat against the server replacement; the partner is a plain client of the
 * server (HTTP + websocket) that answers with a text SDP.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatActivityTest {

    private static final String SDP =
            "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:peer peer-audio\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static ApiServer server;
    private static int accounts;

    private JsonObject me;
    private Peer peer;
    private ActivityController<VideoChatActivity> video;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        me = signUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.getSharedPreferences("network-pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", me.get("login_token").getAsString()).commit();
        peer = new Peer(signUp());
    }

    @Test
    public void twoQueuedUsersAreMatchedAndTheAppsOfferIsAnsweredIntoTheConnectedScene() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        connectAsOfferer(video);
        // Local candidates reach the partner once the session exists.
        assertNotNull(peer.next("trickle_ice").get("ice_candidate").getAsString());
    }

    @Test
    public void thePartnersOfferIsAnsweredOnceTheLateCameraPermissionStartsTheQueue() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        open(VideoChatScene.buildSearchArgs(null, null));
        // The socket is up while the permission is asked; the partner waits in the queue first.
        waitFor(video, () -> RuntimeEnvironment.getApplication().getSharedPreferences("network-pref",
                Context.MODE_PRIVATE).getLong("last_batch_sync_time", 0) > 0);
        peer.post("enqueue", new FormBody.Builder().build());
        video.get().onRequestPermissionsResult(3004, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        JsonObject tempChat = peer.next("tempchat");
        assertTrue(tempChat.getAsJsonObject("chat").get("should_initiate").getAsBoolean());
        String chatId = tempChat.getAsJsonObject("chat").get("chat_id").getAsString();
        JsonObject session = peer.post("start_video_call", new FormBody.Builder().add("chat_id", chatId)
                .add("sdp", SDP).build());
        JsonObject answer = peer.next("start_video_call");
        assertEquals("answer", answer.get("subtype").getAsString());
        assertEquals(session.get("session_id").getAsString(), answer.get("session_id").getAsString());
        waitFor(video, () -> fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void theConnectingSceneShowsThePartnerWhomTheLikeReaches() throws Exception {
        peer.post("update_profile", new FormBody.Builder().add("screenname", "Nora").build());
        open(VideoChatScene.buildSearchArgs(null, null));
        waitForEnqueues(1);
        peer.post("enqueue", new FormBody.Builder().build());
        String chatId = peer.next("tempchat").getAsJsonObject("chat").get("chat_id").getAsString();
        waitFor(video, () -> fragment(video) instanceof ConnectingFragment
                && "Nora".contentEquals(((TextView) video.get().findViewById(R.id.profile_screen_name)).getText()));
        answerOffer(chatId);
        waitFor(video, () -> fragment(video) instanceof ConnectedFragment);
        assertEquals("Nora", ((TextView) video.get().findViewById(R.id.friend_name)).getText().toString());
        video.get().findViewById(R.id.friend_like_button).performClick();
        assertEquals(me.get("user_id").getAsString(), peer.next("like").get("user_id").getAsString());
    }

    @Test
    public void thePartnersProfilePopupShowsTheNameAndClosesWithBack() throws Exception {
        peer.post("update_profile", new FormBody.Builder().add("screenname", "Nora").build());
        open(VideoChatScene.buildSearchArgs(null, null));
        connectAsOfferer(video);
        video.get().findViewById(R.id.friend_profile_image).performClick();
        waitFor(video, () -> video.get().findViewById(R.id.user_screen_name) != null
                && "Nora".contentEquals(((TextView) video.get().findViewById(R.id.user_screen_name)).getText()));
        video.get().onBackPressed();
        waitFor(video, () -> video.get().findViewById(R.id.user_screen_name) == null);
        assertTrue(fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void endingAConnectedRandomChatSkipsToTheNextPartner() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        String chatId = connectAsOfferer(video);
        video.get().findViewById(R.id.end_button).performClick();
        // The call's end and the new enqueue race to the server: either ends the chat for the partner.
        assertEquals(chatId, peer.next("end_video_call|disconnect").get("chat_id").getAsString());
        waitFor(video, () -> fragment(video) instanceof WaitingFragment);
        // The app queued again: the partner, queueing anew, meets it in a new chat.
        waitForEnqueues(2);
        peer.post("enqueue", new FormBody.Builder().build());
        assertTrue(!chatId.equals(peer.next("tempchat").getAsJsonObject("chat").get("chat_id").getAsString()));
    }

    @Test
    public void whenThePartnerLeavesTheAppWaitsForTheNext() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        String chatId = connectAsOfferer(video);
        peer.post("end_video_call", new FormBody.Builder().add("chat_id", chatId).build());
        waitFor(video, () -> fragment(video) instanceof WaitingFragment);
        waitForEnqueues(2);
        peer.post("enqueue", new FormBody.Builder().build());
        assertNotNull(peer.next("tempchat"));
    }

    @Test
    public void aGenderFilterNeedsCoinsAndThenMeetsOnlyThatGender() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        waitFor(video, () -> fragment(video) instanceof WaitingFragment);
        // The gender menu's choice, as the screen hands it on.
        ((VideoChatCallbacks) video.get().getPresenter()).setGenderPreference(Chat.FEMALE);
        // Unpaid: skipping on asks for coins instead of queueing.
        video.get().onCallConnected();
        waitFor(video, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        server.grantTokens(me.get("user_id").getAsString(), 10);
        waitFor(video, () -> "10".contentEquals(((TextView) video.get().findViewById(R.id.coins_count_text)).getText()));
        Peer woman = new Peer(signUp());
        woman.post("update_profile", new FormBody.Builder().add("gender", "F").build());
        video.get().onCallConnected();
        waitForEnqueues(2);
        peer.post("enqueue", new FormBody.Builder().build());
        assertNull(peer.next("tempchat", 1000));
        peer.post("leave_queue", new FormBody.Builder().build());
        woman.post("enqueue", new FormBody.Builder().build());
        assertNotNull(woman.next("tempchat"));
        waitFor(video, () -> fragment(video) instanceof ConnectingFragment);
    }

    @Test
    public void aDirectCallFromAChatReachesThePartnerWhoJoinsAndAnswers() throws Exception {
        String chatId = lastingChat();
        open(VideoChatScene.buildInitiatorArgs(chatId, peer.id));
        waitFor(video, () -> fragment(video) instanceof DirectCallFragment);
        JsonObject call = peer.next("start_video_call_from_history");
        assertEquals(me.get("user_id").getAsString(), call.get("requester_id").getAsString());
        peer.post("create_session", new FormBody.Builder().add("chat_id", chatId)
                .add("session_id", call.get("session_id").getAsString()).build());
        answerOffer(chatId);
        waitFor(video, () -> fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void anIncomingDirectCallAcceptedInTheVideoScreenIsAnswered() throws Exception {
        String chatId = lastingChat();
        open(VideoChatScene.buildSearchArgs(null, null));
        waitFor(video, () -> RuntimeEnvironment.getApplication().getSharedPreferences("network-pref",
                Context.MODE_PRIVATE).getLong("last_batch_sync_time", 0) > 0);
        String sessionId = peer.post("create_session", new FormBody.Builder().add("chat_id", chatId).build())
                .get("session_id").getAsString();
        waitFor(video, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(video, () -> fragment(video) instanceof DirectCallFragment);
        // The app joined the session: the caller is told and offers.
        assertEquals(sessionId, peer.next("start_video_call_from_history").get("session_id").getAsString());
        peer.post("start_video_call", new FormBody.Builder().add("chat_id", chatId).add("session_id", sessionId)
                .add("sdp", SDP).build());
        assertEquals("answer", peer.next("start_video_call").get("subtype").getAsString());
        waitFor(video, () -> fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void thePartnerMetShowsInTheHistoryTab() throws Exception {
        peer.post("update_profile", new FormBody.Builder().add("screenname", "Pat").build());
        open(VideoChatScene.buildSearchArgs(null, null));
        connectAsOfferer(video);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(video, () -> main.findViewById(R.id.history_list) != null
                && ((RecyclerView) main.findViewById(R.id.history_list)).getChildCount() == 1);
        RecyclerView history = main.findViewById(R.id.history_list);
        assertEquals("Pat", ((TextView) history.getChildAt(0).findViewById(R.id.profile_screen_name)).getText().toString());
    }

    /** The app waits in the queue, the partner comes second: the app offers, the partner answers. */
    private String connectAsOfferer(ActivityController<VideoChatActivity> video) throws Exception {
        waitForEnqueues(1);
        peer.post("enqueue", new FormBody.Builder().build());
        String chatId = peer.next("tempchat").getAsJsonObject("chat").get("chat_id").getAsString();
        waitFor(video, () -> fragment(video) instanceof ConnectingFragment);
        answerOffer(chatId);
        waitFor(video, () -> fragment(video) instanceof ConnectedFragment);
        return chatId;
    }

    private void answerOffer(String chatId) throws Exception {
        JsonObject offer = peer.next("start_video_call");
        assertEquals("request", offer.get("subtype").getAsString());
        assertTrue(offer.get("sdp").getAsString().contains("m=video"));
        peer.post("start_video_call", new FormBody.Builder().add("chat_id", chatId)
                .add("session_id", offer.get("session_id").getAsString()).add("sdp", SDP).build());
    }

    /** A lasting chat the partner opened by the app user's name, known to the app from its socket. */
    private String lastingChat() throws Exception {
        post(me.get("login_token").getAsString(), "update_profile", new FormBody.Builder().add("username", "me" + accounts).build());
        return peer.post("add_by_username", new FormBody.Builder().add("username", "me" + accounts).build())
                .getAsJsonObject("chat").get("chat_id").getAsString();
    }

    private ActivityController<VideoChatActivity> open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChatActivity.class).putExtras(extras);
        return video = Robolectric.buildActivity(VideoChatActivity.class, intent).setup();
    }

    /** Leaving the screen takes the app user out of the queue, so later tests meet only their own. */
    @After
    public void leave() throws Exception {
        video.pause().stop().destroy();
        peer.socket.close(1000, null);
        long end = System.currentTimeMillis() + 1000;
        waitFor(video, () -> System.currentTimeMillis() > end);
    }

    /** Each queue request the server took counts in the app's settings. */
    private void waitForEnqueues(int count) throws Exception {
        waitFor(video, () -> PreferenceManager.getDefaultSharedPreferences(video.get())
                .getInt("PREF_VIDEO_CHAT_COUNT", 0) >= count);
    }

    private static Fragment fragment(ActivityController<VideoChatActivity> video) {
        return video.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs the main looper while the app's Rx threads and the server work. */
    private static void waitFor(ActivityController<?> controller, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static JsonObject signUp() throws Exception {
        accounts++;
        try (Response created = HTTP.newCall(new Request.Builder().url(server.apiUrl() + "api/v1/create_account")
                .post(new FormBody.Builder().add("email", "video" + accounts + "@example.com")
                        .add("password", "secret1").build()).build()).execute()) {
            return new JsonParser().parse(created.body().string()).getAsJsonObject();
        }
    }

    /** The partner: a plain client of the server. */
    static class Peer extends WebSocketListener {
        final String token;
        final String id;
        final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
        final WebSocket socket;

        Peer(JsonObject account) {
            token = account.get("login_token").getAsString();
            id = account.get("user_id").getAsString();
            socket = HTTP.newWebSocket(new Request.Builder().url(server.socketUrl() + token).build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            events.add(new JsonParser().parse(text).getAsJsonObject());
        }

        JsonObject next(String type) throws InterruptedException {
            JsonObject data = next(type, 10_000);
            if (data == null) {
                throw new AssertionError("no " + type);
            }
            return data;
        }

        /** The app works on, its main looper running, while the partner waits. */
        JsonObject next(String type, long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                JsonObject event = events.poll(20, TimeUnit.MILLISECONDS);
                if (event != null && event.get("type").getAsString().matches(type)) {
                    return event.getAsJsonObject("data");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            return null;
        }

        JsonObject post(String path, FormBody form) throws Exception {
            return VideoChatActivityTest.post(token, path, form);
        }
    }

    static JsonObject post(String token, String path, FormBody form) throws Exception {
        {
            try (Response response = HTTP.newCall(new Request.Builder().url(server.apiUrl() + "api/v1/" + path)
                    .header("X-User-Token", token).post(form).build()).execute()) {
                String body = response.body().string();
                assertTrue(path + ": " + body, response.isSuccessful());
                return new JsonParser().parse(body).getAsJsonObject();
            }
        }
    }
}
