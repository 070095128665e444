/*
 * Tests the random and direct video-chat screen against the TestBench server, with a Peer playing
 * the other user: Peer keeps its own websocket, queues each JSON event it receives, and posts HTTP
 * calls with its own token. Before each test a fresh account signs in, camera and microphone are
 * granted, and a second fresh account becomes the peer; each test then opens VideoChatActivity
 * with search or initiator arguments. Matching, the offer and answer, and the ICE exchange proceed
 * by alternating peer.next waits with checks on the fragment in fragment_container. Peer.next runs
 * the main looper while it polls, so the app keeps working while the test waits. After each test
 * the screen is destroyed and the peer's socket closed.
 */
package com.zaltevia.melon.chat;

import static com.zaltevia.melon.TestBench.runFor;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.MainActivity;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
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

    /**
     * The peer sends this one text both as its offer and as its answer.
     */
    private static final String SDP =
            "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:peer peer-audio\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n";
    /**
     * One client serves every Peer's websocket.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    @ClassRule
    public static final TestBench server = new TestBench();
    /**
     * Static and pre-incremented, so each account in the run gets a new address: the first test
     * signs in video1 with video2 as peer, the next uses video3 and video4.
     */
    private static int accounts;

    private TestBench.Account me;
    private Peer peer;
    private ActivityController<VideoChatActivity> video;

    @Before
    public void signIn() throws Exception {
        me = server.account("video" + ++accounts + "@example.com").signIn();
        // Granting both up front lets the screen start its search at once; the late-permission
        // test revokes the camera again afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        peer = new Peer(server.account("video" + ++accounts + "@example.com"));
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
        // Denied after signIn's grant, so the screen has to ask for the camera when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        open(VideoChatScene.buildSearchArgs(null, null));
        // The socket is up while the permission is asked; the partner waits in the queue first.
        until(() -> RuntimeEnvironment.getApplication().getSharedPreferences("network-pref",
                Context.MODE_PRIVATE).getLong("last_batch_sync_time", 0) > 0);
        // The peer queues first here, so it is the side told to initiate, the reverse of
        // connectAsOfferer.
        peer.post("enqueue");
        // The permission result is handed to the screen directly, with the request code the screen
        // is expected to use, since no system dialog runs under Robolectric.
        video.get().onRequestPermissionsResult(3004, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        JsonObject tempChat = peer.next("tempchat");
        assertTrue(tempChat.getAsJsonObject("chat").get("should_initiate").getAsBoolean());
        String chatId = tempChat.getAsJsonObject("chat").get("chat_id").getAsString();
        JsonObject session = peer.post("start_video_call", "chat_id", chatId, "sdp", SDP);
        JsonObject answer = peer.next("start_video_call");
        assertEquals("answer", answer.get("subtype").getAsString());
        // The app's answer must name the session the server created for the peer's offer.
        assertEquals(session.get("session_id").getAsString(), answer.get("session_id").getAsString());
        until(() -> fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void theConnectingSceneShowsThePartnerWhomTheLikeReaches() throws Exception {
        // The name is set before the screen opens, so the connecting scene can only show it by
        // fetching the partner's profile.
        peer.post("update_profile", "screenname", "Nora");
        open(VideoChatScene.buildSearchArgs(null, null));
        // Waiting for the app's first queue request makes sure the peer queues second.
        waitForEnqueues(1);
        peer.post("enqueue");
        String chatId = peer.next("tempchat").getAsJsonObject("chat").get("chat_id").getAsString();
        until(() -> fragment(video) instanceof ConnectingFragment
                && "Nora".contentEquals(((TextView) video.get().findViewById(R.id.profile_screen_name)).getText()));
        answerOffer(chatId);
        until(() -> fragment(video) instanceof ConnectedFragment);
        // The connected scene took the connecting one's place.
        assertNull(video.get().findViewById(R.id.skip_button));
        assertEquals("Nora", ((TextView) video.get().findViewById(R.id.friend_name)).getText().toString());
        video.get().findViewById(R.id.friend_like_button).performClick();
        // The like the peer receives must name the signed-in app user.
        assertEquals(me.userId, peer.next("like").get("user_id").getAsString());
    }

    @Test
    public void thePartnersProfilePopupShowsTheNameAndClosesWithBack() throws Exception {
        peer.post("update_profile", "screenname", "Nora");
        open(VideoChatScene.buildSearchArgs(null, null));
        connectAsOfferer(video);
        // Tapping the partner's picture opens a profile popup with their screen name.
        video.get().findViewById(R.id.friend_profile_image).performClick();
        until(() -> video.get().findViewById(R.id.user_screen_name) != null
                && "Nora".contentEquals(((TextView) video.get().findViewById(R.id.user_screen_name)).getText()));
        // Back closes only the popup; the activity stays in the connected scene.
        video.get().onBackPressed();
        until(() -> video.get().findViewById(R.id.user_screen_name) == null);
        assertTrue(fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void endingAConnectedRandomChatSkipsToTheNextPartner() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        String chatId = connectAsOfferer(video);
        video.get().findViewById(R.id.end_button).performClick();
        // The call's end and the new enqueue race to the server: either ends the chat for the partner.
        assertEquals(chatId, peer.next("end_video_call|disconnect").get("chat_id").getAsString());
        until(() -> fragment(video) instanceof WaitingFragment);
        // The app queued again: the partner, queueing anew, meets it in a new chat.
        waitForEnqueues(2);
        peer.post("enqueue");
        // A chat id different from the ended one shows the match is new.
        assertTrue(!chatId.equals(peer.next("tempchat").getAsJsonObject("chat").get("chat_id").getAsString()));
    }

    @Test
    public void whenThePartnerLeavesTheAppWaitsForTheNext() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        String chatId = connectAsOfferer(video);
        peer.post("end_video_call", "chat_id", chatId);
        until(() -> fragment(video) instanceof WaitingFragment);
        waitForEnqueues(2);
        peer.post("enqueue");
        assertNotNull(peer.next("tempchat"));
    }

    @Test
    public void aGenderFilterNeedsCoinsAndThenMeetsOnlyThatGender() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        until(() -> fragment(video) instanceof WaitingFragment);
        // The gender menu's choice, as the screen hands it on.
        ((VideoChatCallbacks) video.get().getPresenter()).setGenderPreference(Chat.FEMALE);
        // Unpaid: skipping on asks for coins instead of queueing.
        video.get().onSkipTapped();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        server.grantTokens(me.userId, 10);
        // The coin count shown on screen tells that the granted tokens reached the app before it
        // skips again.
        until(() -> "10".contentEquals(((TextView) video.get().findViewById(R.id.coins_count_text)).getText()));
        // A third account, with gender F, is the only partner who should match the filter.
        Peer woman = new Peer(server.account("video" + ++accounts + "@example.com"));
        woman.post("update_profile", "gender", "F");
        video.get().onSkipTapped();
        waitForEnqueues(2);
        peer.post("enqueue");
        // Waited for with a one-second limit, so no match yields null rather than a failure.
        assertNull(peer.next("tempchat", 1000));
        // The peer leaves the queue so the woman cannot be paired with it instead of with the app.
        peer.post("leave_queue");
        woman.post("enqueue");
        assertNotNull(woman.next("tempchat"));
        until(() -> fragment(video) instanceof ConnectingFragment);
    }

    @Test
    public void aGenderFilterTheServerRefusesShowsTheAlertAndTheNextQueueGoesWithoutIt() throws Exception {
        open(VideoChatScene.buildSearchArgs(null, null));
        waitForEnqueues(1);
        server.grantTokens(me.userId, 10);
        until(() -> "10".contentEquals(((TextView) video.get().findViewById(R.id.coins_count_text)).getText()));
        ((VideoChatCallbacks) video.get().getPresenter()).setGenderPreference(Chat.FEMALE);
        // The price of 20 is more than the 10 coins granted, which makes the server refuse the
        // filtered queue request.
        server.announcement().addProperty("android_gender_filter_price", 20);
        try {
            video.get().onSkipTapped();
            until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            assertFalse(video.get().isFinishing());
            // Refused 505: the filter went back to anyone, so the next queue request is taken.
            video.get().onSkipTapped();
            waitForEnqueues(2);
        } finally {
            // The shared server keeps the announcement, so the price is put back to 10 for later
            // tests, even when this test fails.
            server.announcement().addProperty("android_gender_filter_price", 10);
        }
    }

    @Test
    public void aDirectCallFromAChatReachesThePartnerWhoJoinsAndAnswers() throws Exception {
        String chatId = lastingChat();
        // Initiator arguments start a call in an existing chat with the peer's id rather than a
        // search.
        open(VideoChatScene.buildInitiatorArgs(chatId, peer.id));
        until(() -> fragment(video) instanceof DirectCallFragment);
        JsonObject call = peer.next("start_video_call_from_history");
        assertEquals(me.userId, call.get("requester_id").getAsString());
        // Joining with the session id from the call event lets the app send its offer, which
        // answerOffer then takes.
        peer.post("create_session", "chat_id", chatId, "session_id", call.get("session_id").getAsString());
        answerOffer(chatId);
        until(() -> fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void anIncomingDirectCallAcceptedInTheVideoScreenIsAnswered() throws Exception {
        String chatId = lastingChat();
        open(VideoChatScene.buildSearchArgs(null, null));
        until(() -> RuntimeEnvironment.getApplication().getSharedPreferences("network-pref",
                Context.MODE_PRIVATE).getLong("last_batch_sync_time", 0) > 0);
        // The peer opens a session in the lasting chat, and the app, still in its search screen,
        // is asked to accept through a dialog.
        String sessionId = peer.post("create_session", "chat_id", chatId)
                .get("session_id").getAsString();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> fragment(video) instanceof DirectCallFragment);
        // The app joined the session: the caller is told and offers.
        assertEquals(sessionId, peer.next("start_video_call_from_history").get("session_id").getAsString());
        peer.post("start_video_call", "chat_id", chatId, "session_id", sessionId, "sdp", SDP);
        // Here the peer offers and the app answers, so the event's subtype is "answer".
        assertEquals("answer", peer.next("start_video_call").get("subtype").getAsString());
        until(() -> fragment(video) instanceof ConnectedFragment);
    }

    @Test
    public void thePartnerMetShowsInTheHistoryTab() throws Exception {
        peer.post("update_profile", "screenname", "Pat");
        open(VideoChatScene.buildSearchArgs(null, null));
        connectAsOfferer(video);

        // The main screen is opened after the call; the tab at index 1 holds the history list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Exactly one row is expected, as this account has met only the peer.
        until(() -> main.findViewById(R.id.history_list) != null
                && ((RecyclerView) main.findViewById(R.id.history_list)).getChildCount() == 1);
        RecyclerView history = main.findViewById(R.id.history_list);
        assertEquals("Pat", ((TextView) history.getChildAt(0).findViewById(R.id.profile_screen_name)).getText().toString());
    }

    /** The app waits in the queue, the partner comes second: the app offers, the partner answers. */
    private String connectAsOfferer(ActivityController<VideoChatActivity> video) throws Exception {
        // The app must be queued before the peer so that the peer comes second and the app is the
        // side that offers.
        waitForEnqueues(1);
        peer.post("enqueue");
        String chatId = peer.next("tempchat").getAsJsonObject("chat").get("chat_id").getAsString();
        until(() -> fragment(video) instanceof ConnectingFragment);
        answerOffer(chatId);
        until(() -> fragment(video) instanceof ConnectedFragment);
        // The chat id is returned so callers can end the call or compare a later chat against it.
        return chatId;
    }

    private void answerOffer(String chatId) throws Exception {
        JsonObject offer = peer.next("start_video_call");
        // An app offer has subtype "request" and must describe video.
        assertEquals("request", offer.get("subtype").getAsString());
        assertTrue(offer.get("sdp").getAsString().contains("m=video"));
        // The app takes an answer once the server gave it the session; its first ICE candidate shows that.
        peer.next("trickle_ice");
        // The answer names the session id the server put on the app's offer.
        peer.post("start_video_call", "chat_id", chatId, "session_id", offer.get("session_id").getAsString(), "sdp", SDP);
    }

    /** A lasting chat the partner opened by the app user's name, known to the app from its socket. */
    private String lastingChat() throws Exception {
        // The username is built from the counter, which after signIn holds the peer's number; in
        // the first test that is "me2".
        me.call("update_profile", "username", "me" + accounts);
        return peer.post("add_by_username", "username", "me" + accounts)
                .getAsJsonObject("chat").get("chat_id").getAsString();
    }

    private ActivityController<VideoChatActivity> open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChatActivity.class).putExtras(extras);
        // The field is set as well as returned because leave() destroys the screen through it
        // after every test.
        return video = Robolectric.buildActivity(VideoChatActivity.class, intent).setup();
    }

    /** Leaving the screen takes the app user out of the queue, so later tests meet only their own. */
    @After
    public void leave() throws Exception {
        video.pause().stop().destroy();
        // Close code 1000 is the normal websocket closure.
        peer.socket.close(1000, null);
        runFor(1000);
    }

    /** Each queue request the server took counts in the app's settings. */
    private void waitForEnqueues(int count) throws Exception {
        // At least, not equal: the count only grows, and an extra request already counted must not
        // stall the wait.
        until(() -> PreferenceManager.getDefaultSharedPreferences(video.get())
                .getInt("PREF_VIDEO_CHAT_COUNT", 0) >= count);
    }

    private static Fragment fragment(ActivityController<VideoChatActivity> video) {
        // The scene shown is whichever fragment sits in fragment_container now.
        return video.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The partner: a plain client of the server. */
    static class Peer extends WebSocketListener {
        final String token;
        final String id;
        /**
         * Filled on OkHttp's socket thread and drained on the test thread, hence a blocking,
         * thread-safe queue.
         */
        final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
        final WebSocket socket;

        Peer(TestBench.Account account) {
            token = account.token;
            id = account.userId;
            // The socket URL is the server's socket address followed by the peer's token.
            socket = HTTP.newWebSocket(new Request.Builder().url(server.socketUrl() + token).build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every text frame is parsed as a JSON object and queued whole; next later reads its
            // type and data.
            events.add(new JsonParser().parse(text).getAsJsonObject());
        }

        JsonObject next(String type) throws InterruptedException {
            // Ten seconds is the default wait; no matching event turns into an AssertionError
            // naming the type.
            JsonObject data = next(type, 10_000);
            if (data == null) {
                throw new AssertionError("no " + type);
            }
            return data;
        }

        /** The app works on, its main looper running, while the partner waits. */
        JsonObject next(String type, long millis) throws InterruptedException {
            // The wait is in wall-clock time, while each round also moves the main looper 20 ms
            // ahead.
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                JsonObject event = events.poll(20, TimeUnit.MILLISECONDS);
                // Events whose type does not match are dropped from the queue, so a test must wait
                // for events in the order it needs them.
                if (event != null && event.get("type").getAsString().matches(type)) {
                    // Only the event's data member is returned, not its type.
                    return event.getAsJsonObject("data");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            return null;
        }

        JsonObject post(String path, String... fields) {
            // Every peer call goes through the bench with the peer's own token.
            return server.post(token, path, fields);
        }
    }
}
