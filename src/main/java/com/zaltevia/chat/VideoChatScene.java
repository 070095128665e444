/*
 * Presenter for the video chat screen, which either queues the user for a random partner or runs a
 * direct call between two users. attachView starts timing and voice routing and subscribes to coin
 * balance, socket state, temp-chat matches, conversations and interstitial ads. handleArguments
 * then starts the WebRTC chat; when the local stream arrives, the presenter either joins a direct
 * session or enqueues for a random match. A temp-chat event records the matched peer,
 * remote-stream and connection events switch the scene, and disconnects or skips put the user back
 * in the queue. All long-lived subscriptions collect in one shared list, which stop() disposes
 * before leaving the queue.
 */
package com.zaltevia.chat;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.billing.AudioRouter;
import com.zaltevia.billing.VideoChatManager;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.b.model.ChatInfo;
import com.zaltevia.app.R;
import com.zaltevia.b.util.ErrorHandler;
import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.core.Notice;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.screens.items.AdContent;
import com.zaltevia.core.ui.VideoChatCallbacks;
import com.zaltevia.core.ui.VideoView2;
import com.zaltevia.entity.socket.TTempChat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import okhttp3.ab;
import okhttp3.v;
import okhttp3.w;

import org.webrtc.MediaStream;

/**
 * The scene forwards user actions here through VideoChatCallbacks: skip, end, report, filter,
 * retry, accept and visibility. Most handlers read and change the mutable fields below.
 */
public class VideoChatScene extends BaseActivityPresenter<VideoView2> implements VideoChatCallbacks {


    /**
     * Last ChatInfo passed to handleDirectCallInfo. acceptCall reads its chat id, session id and
     * role, so it must be set before acceptCall runs.
     */
    private ChatInfo directCallInfo;


    /**
     * Chosen in startDirectCall or onLocalStream. It decides how endCall, remote streams,
     * disconnects and moderation uploads behave, and which isRequester flag the connected scene
     * gets.
     */
    public enum CallMode {
        DIRECT_ANSWER, DIRECT_OFFER, RANDOM_ENQUEUE
    }

    /**
     * Stays null until the local stream arrives or a call is accepted. A null mode is treated like
     * a direct mode wherever the code checks for RANDOM_ENQUEUE.
     */
    private CallMode callMode;

    /**
     * Latest conversation from the match repository. openMatchDetails reads its id, so it is null
     * until the first conversation passes the filter.
     */
    private Conversation matchResult;

    /**
     * Filled from the arguments, then overwritten by each temp-chat match and, for sessionId, by
     * the joinSession response.
     */
    private String conversationId;
    private String sessionId;
    private String userId;

    /**
     * matchCount grows with every temp-chat match for the presenter's lifetime and is reported in
     * stop(). chatCount grows the same way but is reset to 0 whenever enqueue shows an
     * interstitial.
     */
    private int matchCount;
    private int chatCount;
    /**
     * True while an enqueue is held behind the gender popup, the insufficient-balance screen or an
     * interstitial. Ad status and visibility events retry enqueue while it is set, and it is
     * cleared when a request is actually sent.
     */
    private boolean searching;
    private boolean visible;
    /**
     * Set only when handleArguments ran with a scene. stop() ends the call and local capture only
     * in that case.
     */
    private boolean restored;

    /**
     * Last socket state reported. onVisibilityChanged checks it to decide whether to show the
     * no-internet notice.
     */
    private ConnectionState socketState;

    /**
     * Set in attachView and stop. handleArguments buckets the time elapsed since each of them for
     * analytics.
     */
    private long startTime;
    private long stopTime;

    private final VideoChatManager webRtc;

    private final ApiService apiService;
    private final EventBus socketManager;
    private final SchedulerProvider schedulers;

    private final Application application;
    private final InAppBillingManager userSession;
    private final AnalyticsTracker analytics;
    private final SocketEventRouter tempChatRepository;
    private final AudioRouter sessionTracker;
    private final AppPreferences appConfig;
    private final SharedPreferences preferences;
    private final ChatSyncService matchRepository;
    private final InterstitialAdManager interstitialAds;

    private MediaStream localStream;

    /**
     * No EXTRA_SESSION_ID is stored here, so sessionId stays null and startDirectCall picks
     * DIRECT_OFFER.
     */
    public static Bundle buildInitiatorArgs(String chatId, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CONVERSATION_ID", chatId);
        bundle.putString("EXTRA_USER_ID", userId);
        bundle.putBoolean("EXTRA_IS_INITIATOR", true);
        return bundle;
    }

    /**
     * The user id key receives requesterId, the same value as EXTRA_SESSION_REQUESTER. A non-null
     * session id makes startDirectCall pick DIRECT_ANSWER.
     */
    public static Bundle buildDirectCallArgs(ChatInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CONVERSATION_ID", info.chatId);
        bundle.putString("EXTRA_SESSION_ID", info.sessionId);
        bundle.putString("EXTRA_SESSION_ANSWERER", info.answererId);
        bundle.putString("EXTRA_USER_ID", info.requesterId);
        bundle.putString("EXTRA_SESSION_REQUESTER", info.requesterId);
        bundle.putBoolean("EXTRA_IS_INITIATOR", info.isRequester);
        return bundle;
    }

    /**
     * No conversation id is stored, so onLocalStream sees a null conversationId and takes the
     * random-enqueue branch.
     */
    public static Bundle buildSearchArgs(String zone, String sex) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_REGION", zone);
        bundle.putString("EXTRA_GENDER", sex);
        return bundle;
    }

    /**
     * Only stores collaborators. Nothing is subscribed or started until attachView.
     */
    public VideoChatScene(VideoChatManager webRtc,
                          ApiService apiService,
                          EventBus socketManager,
                          SchedulerProvider schedulers,
                          Application application,
                          InAppBillingManager userSession,
                          AnalyticsTracker analytics,
                          SocketEventRouter tempChatRepository,
                          AudioRouter sessionTracker,
                          AppPreferences appConfig,
                          SharedPreferences preferences,
                          ChatSyncService matchRepository,
                          InterstitialAdManager interstitialAds) {
        this.webRtc = webRtc;
        this.apiService = apiService;
        this.socketManager = socketManager;
        this.schedulers = schedulers;
        this.application = application;
        this.userSession = userSession;
        this.analytics = analytics;
        this.tempChatRepository = tempChatRepository;
        this.sessionTracker = sessionTracker;
        this.appConfig = appConfig;
        this.preferences = preferences;
        this.matchRepository = matchRepository;
        this.interstitialAds = interstitialAds;
    }

    @Override
    public void attachView(VideoView2 mvpView) {
        // Recorded before super.attachView so that the start lag measured in handleArguments
        // includes attaching the view.
        startTime = System.currentTimeMillis();
        super.attachView(mvpView);
        // Marks the WebRTC manager connected and starts voice routing before the subscriptions.
        // stop() reverses both.
        webRtc.setConnected(true);
        sessionTracker.startVoiceRouting();
        subscribeStatusEvents();
        subscribeSocketState();
        subscribeTempChat();
        subscribeMatches();
        subscribeAds();
        g.a.a_2.a(" 111 On scene added");
    }


    /**
     * Holds every subscription made by attachView and subscribeWebRtc. One-shot requests (report,
     * upload, session, enqueue, leave queue) are not added, so stop() does not cancel them.
     */
    List<io.b.b.b_2> disposables = new ArrayList<>();

    @Override
    public void stop() {
        super.stop();
        stopTime = System.currentTimeMillis();
        // Sent on every stop, including direct calls, so the user leaves the random queue.
        cancelQueue();
        sessionTracker.stopVoiceRouting();
        webRtc.setConnected(false);
        g.a.a_2.a("Removing disposables");
        // Null entries are skipped. The list is cleared afterwards, so a later attachView starts
        // with an empty list and old subscriptions are not disposed twice.
        for (io.b.b.b_2 subscription : disposables) {
            if (subscription != null && !subscription.D_()) {
                subscription.a();
            }
        }
        disposables.clear();
        g.a.a_2.a("Disconnecting video chat manager");
        if (restored) {
            webRtc.endCall();
            webRtc.stopLocalCapture();
        }
        if (analytics != null) {
            // Reports how many temp-chat matches this presenter saw over its whole lifetime.
            analytics.trackEventWithValue(ScreenIds.Screen.VIDEO_CALL, "NO_OF_MATCHES_PER_SESSION", matchCount);
        }
    }

    @Override
    public void handleArguments(Bundle args) {
        // With no scene, only the lag since start and since stop is reported, and nothing is
        // started.
        if (getScene() == null) {
            String startLag = analytics.bucketFor(System.currentTimeMillis() - startTime);
            analytics.trackEventWithLabel(ScreenIds.Screen.DEV, "INIT_AFTER_START", startLag);
            String stopLag = analytics.bucketFor(System.currentTimeMillis() - stopTime);
            analytics.trackEventWithLabel(ScreenIds.Screen.DEV, "INIT_AFTER_STOP", stopLag);
            restored = false;
        } else {

            // With a scene, the arguments are read and the waiting scene is shown before any
            // WebRTC work begins.
            this.userId = args.getString("EXTRA_USER_ID");
            this.restored = true;
            getScene().showWaitingScene();

            getScene().setLocationPreferenceVisible(appConfig.getAnnouncement().isGeoFilterEnabled());
            conversationId = args.getString("EXTRA_CONVERSATION_ID");
            sessionId = args.getString("EXTRA_SESSION_ID");
            final String requesterId = args.getString("EXTRA_SESSION_REQUESTER");
            final String answererId = args.getString("EXTRA_SESSION_ANSWERER");
            boolean isInitiator = args.getBoolean("EXTRA_IS_INITIATOR");
            // Subscribes to remote streams and connection states before startVideoChat, so the
            // observers are in place when the chat starts.
            subscribeWebRtc();
            webRtc.startVideoChat(conversationId, sessionId, isInitiator);

            // requesterId and answererId are captured here because they live only in the
            // arguments. They reach joinSession through onLocalStream.
            webRtc.createLocalStream(getScene().getEglContext())
                    .a(schedulers.ui())
                    .a(new Consumer<MediaStream>() {
                        @Override
                        public void accept(MediaStream mediaStream) throws Exception {
                            onLocalStream(mediaStream, requesterId, answererId);
                        }
                    });
        }
    }

    /**
     * Keeps the stream even if the scene is gone. With a scene, an empty video track list ends the
     * call. Otherwise the first track is rendered locally and the mode is chosen: a conversation
     * id means a direct call, and none means random. For example, buildSearchArgs leaves
     * conversationId null, so the mode becomes RANDOM_ENQUEUE and enqueue runs unless a held
     * search is pending.
     */
    private void onLocalStream(MediaStream stream, String requesterId, String answererId) {
        this.localStream = stream;
        if (getScene() == null) {
            return;
        }
        if (localStream.videoTracks.size() == 0) {
            getScene().endCall();
            analytics.trackEvent(ScreenIds.Screen.VIDEO_CALL, "ERROR_EMPTY_LOCAL_VIDEO_TRACK");
        } else {
            localStream
                    .videoTracks.get(0)
                    .addRenderer(getScene().getLocalRenderer());
            if (conversationId != null) {
                startDirectCall(requesterId, answererId);
            } else {
                callMode = CallMode.RANDOM_ENQUEUE;
                if (!searching) {
                    enqueue();
                }
            }
        }
    }

    /**
     * Pushes each coin balance change to the scene, and drops it when no scene is attached.
     */
    private void subscribeStatusEvents() {
        disposables.add(
                userSession.getStateObservable()
                        .a(schedulers.ui())
                        .a(new Consumer<CoinBalance>() {
                            @Override
                            public void accept(CoinBalance coinBalance) throws Exception {
                                handleCoinBalance(coinBalance);
                            }

                            public void handleCoinBalance(CoinBalance balance) throws Exception {
                                if (getScene() != null) {
                                    getScene().showCoinBalance(balance);
                                }
                            }
                        })
        );
    }

    /**
     * Every socket state change goes to onSocketStateChanged, which stores it and may show the
     * no-internet notice.
     */
    private void subscribeSocketState() {
        disposables.add(
                socketManager.observeConnectionState()
                        .b(schedulers.io())
                        .a(schedulers.ui())
                        .a(new Consumer<ConnectionState>() {
                            @Override
                            public void accept(ConnectionState connectionState) throws Exception {
                                handleSocketState(connectionState);
                            }

                            public void handleSocketState(ConnectionState state) throws Exception {
                                onSocketStateChanged(state);
                            }
                        })
        );
    }

    /**
     * Each temp-chat event is a new random match and goes to onTempChatReceived.
     */
    private void subscribeTempChat() {
        disposables.add(
                tempChatRepository.getTempChatMessages()
                        .a(schedulers.ui())
                        .a(new Consumer<TTempChat>() {
                            @Override
                            public void accept(TTempChat tTempChat) throws Exception {
                                handleTempChat(tTempChat);
                            }

                            public void handleTempChat(TTempChat chat) throws Exception {
                                onTempChatReceived(chat);
                            }
                        })
        );
    }

    /**
     * Every conversation needs at least one user. While userId is null, equalsIgnoreCase(null)
     * returns false, so all conversations pass the filter.
     */
    private void subscribeMatches() {
        // Skip conversations whose first user is the current peer
        disposables.add(matchRepository.observeConversations()
                .b(schedulers.io())
                .a((io.reactivex.functions.Predicate<Conversation>) conversation ->
                        !conversation.getUsers().get(0).getId()
                                .equalsIgnoreCase(userId))
                .a(schedulers.ui())
                .a(conversation -> {
                    onMatchFound(conversation);
                })
        );
    }

    /**
     * Fetched ads go to onAdFetched. A status of FAILED, COMPLETED or CLOSED resumes a held
     * enqueue only while searching is true, and other statuses are ignored.
     */
    private void subscribeAds() {
        disposables.add(interstitialAds.observeAds()
                .b(schedulers.io())
                .a(schedulers.ui())
                .a(adContent -> {
                            g.a.a_2.a("Interstitial ad fetched");
                            onAdFetched(adContent);
                        },
                        g.a.a_2::c
                )
        );
        disposables.add(interstitialAds.observeAdStatus()
                .b(schedulers.io())
                .a(schedulers.ui())
                .a(adStatus -> {
                    g.a.a_2.a("Interstitial Ad Status :" + adStatus);
                    if (searching) {
                        if (adStatus == InterstitialAdManager.AdStatus.FAILED) {
                            enqueue();
                        } else if (adStatus == InterstitialAdManager.AdStatus.COMPLETED) {
                            enqueue();
                        } else if (adStatus == InterstitialAdManager.AdStatus.CLOSED) {
                            enqueue();
                        }
                    }
                }));
    }

    private void onAdFetched(AdContent ad) {
        // Only ads of type 4 are shown here
        if (ad.adType == 4) {
            showInterstitial(ad);
        }
    }

    /**
     * Stored even when no scene is attached, so a later openMatchDetails can still use it.
     */
    private void onMatchFound(Conversation match) {
        matchResult = match;
        if (getScene() != null) {
            getScene().showMessageBanner(match);
        }
    }

    /**
     * A null sessionId means this side opens the session (offer). A known one means it joins an
     * existing session (answer). The scene must be attached, because it is used without a check.
     */
    private void startDirectCall(String requesterId, String answererId) {
        if (sessionId == null) {
            callMode = CallMode.DIRECT_OFFER;
            g.a.a_2.a("Direct Offer");
        } else {
            callMode = CallMode.DIRECT_ANSWER;
            g.a.a_2.a("Direct Answer");
        }
        webRtc.startCapture();
        getScene().showDirectCallScene(DirectCallPresenter.createArguments(conversationId, sessionId));
        joinSession(requesterId, answererId);
    }

    /**
     * Hangs up the current peer before enqueueing, so the next match starts from a fresh call. It
     * does nothing without a scene.
     */
    @Override
    public void onSkip() {
        g.a.a_2.a("On Skip clicked");
        if (getScene() != null) {
            getScene().showWaitingScene();
            webRtc.hangUp();
            enqueue();
        }
    }

    /**
     * Equality, not greater-or-equal. With ads enabled and matchesPerAd 3, the third temp chat
     * makes chatCount 3, and the next enqueue shows an ad and resets chatCount to 0.
     */
    private boolean hasReachedMatchLimit() {
        return appConfig.getAnnouncement().isAdsEnabled() && chatCount == appConfig.getAnnouncement().getMatchesPerAd();
    }

    /**
     * If the scene is gone when an ad arrives, the ad is handed back to interstitialAds for
     * disposal instead of being shown.
     */
    private void showInterstitial(AdContent ad) {
        g.a.a_2.a("Interstitial ad ready for display");
        if (getScene() != null) {
            g.a.a_2.a("Interstitial ad displayed");
            ad.interstitial.displayAd();
        } else {
            g.a.a_2.a("scene null, disposing Interstitial ad");
            interstitialAds.disposeAd();
        }
    }

    /**
     * In random mode, ending a call acts as a skip and re-queues. Direct modes, and a still-null
     * mode, close the scene's call.
     */
    @Override
    public void endCall() {
        if (callMode != CallMode.RANDOM_ENQUEUE) {
            getScene().endCall();
        } else {
            onSkip();
        }
    }

    /**
     * Ends the call first, then reports userId, which is the current peer. The response is
     * ignored.
     */
    @Override
    public void reportUser() {
        endCall();
        apiService.reportUser(userId)
                .b(schedulers.io())
                .a(schedulers.ui())
                .a(
                        response -> {
                        },
                        g.a.a_2::b
                );
    }

    /**
     * Uploads only when both a conversation and a peer are known and the mode is not direct; a
     * null mode passes this check. The frame is written as a JPEG at quality 80 to a temp file in
     * the app's external "image" directory, then sent with text parts for the chat id and user id.
     */
    @Override
    public void sendModerationImage(Bitmap bitmap) {
        if (conversationId != null && userId != null) {
            if (callMode != CallMode.DIRECT_ANSWER && callMode != CallMode.DIRECT_OFFER) {
                File dir = application.getExternalFilesDir("image");
                try {
                    // The prefix is the current time in milliseconds, which easily meets
                    // createTempFile's three-character minimum. If getExternalFilesDir returns
                    // null, createTempFile falls back to the default temp directory.
                    File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", dir);
                    if (bitmap != null) {
                        g.a.a_2.a("File path %s", file.getAbsolutePath());
                        g.a.a_2.a("Bitmap width %d, height %d", bitmap.getWidth(), bitmap.getHeight());
                        OutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        stream.flush();
                        stream.close();
                        ab imageBody = ab.a(
                                v.a("image/jpeg"), file);
                        okhttp3.MultipartBody.Part photoPart =
                                w.b_2.a("photo", file.getName(), imageBody);
                        ab chatIdBody = ab.a(
                                v.a("text/plain"), conversationId);
                        ab myIdBody = ab.a(
                                v.a("text/plain"), userId);
                        // The file is deleted in both the success and the error callback, so each
                        // upload attempt leaves no file behind once it finishes.
                        apiService.uploadModerationImage(chatIdBody, photoPart, myIdBody)
                                .b(schedulers.io())
                                .a(response -> {
                                            file.delete();
                                            g.a.a_2.a("Moderation image uploaded successfully");
                                        },
                                        error -> {
                                            file.delete();
                                            g.a.a_2.b(error);
                                        }
                                );
                    }
                } catch (IOException e) {
                    g.a.a_2.c(e);
                }
            } else {
                g.a.a_2.a("Not sending moderation image in case of direct call");
            }
        } else {
            g.a.a_2.a("Not sending moderation image, as conversation id or user id is null");
        }
    }

    /**
     * Stores the new filter, then refreshes the balance display from the purchase state, which may
     * depend on that filter. The scene must be attached.
     */
    @Override
    public void setChatFilter(Chat chatType) {
        userSession.setGenderFilter(chatType);
        getScene().showCoinBalance(userSession.getPurchaseState());
    }

    /**
     * Acts only when the view becomes not visible: a held search is retried, and a disconnected
     * socket ends the call with the no-internet notice.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        visible = isVisible;
        if (!isVisible) {
            if (searching) {
                enqueue();
            }
            if (socketState == ConnectionState.DISCONNECTED) {
                showNoInternet();
            }
        }
    }

    /**
     * Resets the filter to ANYONE first, so the enqueue request is sent with that gender filter.
     */
    @Override
    public void onStartRandomChat() {
        setChatFilter(Chat.ANYONE);
        enqueue();
    }

    @Override
    public void onRetry() {
        enqueue();
    }

    /**
     * Requires matchResult to be set, which happens only after a conversation event.
     */
    @Override
    public void openMatchDetails() {
        Bundle bundle = ChatPresenter.createArguments(matchResult.getId());
        getScene().openChatDetails(bundle);
    }

    /**
     * Sends the current sessionId, which is null for an offer. The server's session id then
     * replaces the field and is handed to the WebRTC manager. On error the call is ended, and a
     * notice is shown only when a scene is attached and visible is false.
     */
    private void joinSession(String requesterId, String answererId) {
        apiService.createSession(MessageMapper.videoCallParams(conversationId, requesterId, answererId, sessionId))
                .b(schedulers.io())
                .a(schedulers.ui())
                .a(
                        session -> {
                            sessionId = session.sessionId;
                            webRtc.setSessionId(sessionId);
                        },
                        error -> {
                            if (getScene() != null && !isVisible()) {
                                getScene().showNoticeState(ErrorHandler.toAlert(error), true);
                            }
                            g.a.a_2.b(error);
                            webRtc.endCall();
                        }
                );
    }

    /**
     * The checks run in priority order: gender popup, insufficient balance, ad limit, and finally
     * the real request. Each of the first three holds the search by setting searching to true.
     * matchCount changes only on temp-chat events, so while shouldShowGenderPopupNow stays true,
     * repeated enqueues at the same count keep showing the popup.
     */
    private void enqueue() {
        g.a.a_2.a("Enqueue initiated ");

        boolean addUserInfo = (matchCount == appConfig.getAnnouncement().getGenderPopupMatchCount());
        if (appConfig.shouldShowGenderPopupNow() && addUserInfo) {
            g.a.a_2.a("Show gender dialog from video chat");
            getScene().showGenderPopup();
            searching = true;

        } else if (!userSession.canPurchase() && !isVisible()) {
            getScene().showInsufficientBalance(userSession.getGenderFilterPrice());
            searching = true;
        } else if (hasReachedMatchLimit()) {
            // Shows the ad over the host activity and resets chatCount. The ad status subscription
            // resumes enqueue when the ad finishes, fails or closes.
            interstitialAds.show(getScene().getHostActivity());
            chatCount = 0;
            searching = true;
        } else {
            // Cleared before the request so that later ad and visibility events do not enqueue
            // again. The gender filter and selected region come from the user session.
            searching = false;
            String queryGender = MessageMapper.genderToString(userSession.getGenderFilter());
            String queryZone = userSession.getSelectedRegionCode();
            enqueueRequest(queryGender, queryZone);
        }
    }

    /**
     * Success only bumps the persisted count of video chats. When the error code is 505, the
     * default filter is restored (only while a scene is attached and visible is false), the notice
     * is shown with retryGone false, and the call is kept. Any other error ends the call.
     */
    private void enqueueRequest(String gender, String zone) {
        apiService.enqueue(zone, gender)
                .b(2L)
                .b(schedulers.io())
                .a(schedulers.ui())
                .a(
                        success -> {
                            incrementVideoChatCount();
                        },
                        error -> {
                            Notice notice = ErrorHandler.toAlert(error);
                            // Code 505 resets the chat filter and keeps the call alive
                            boolean retryGone = notice.returnCode != 505;
                            if (getScene() != null && !isVisible()) {
                                if (notice.returnCode == 505) {
                                    userSession.setGenderFilter(appConfig.getDefaultChatFilter());
                                }
                                getScene().showNoticeState(notice, retryGone);
                            }
                            g.a.a_2.b(error);
                            if (retryGone) {
                                webRtc.endCall();
                            }
                        }
                );
    }

    /**
     * Read, increment, write: a stored 4 becomes 5. The default of 0 makes the first success store
     * 1.
     */
    private void incrementVideoChatCount() {
        int count = preferences.getInt("PREF_VIDEO_CHAT_COUNT", 0);
        preferences.edit().putInt("PREF_VIDEO_CHAT_COUNT", ++count).apply();
    }

    /**
     * Counts the match toward both the lifetime total and the ad threshold. The peer is taken as
     * the first user in the event, and the scene must be attached.
     */
    private void onTempChatReceived(TTempChat tempChat) {
        matchCount++;
        chatCount++;
        conversationId = tempChat.chat.chatId;
        userId = MessageMapper.toUserModel(tempChat.users.get(0)).getId();
        g.a.a_2.a("Show Connecting Scene");
        getScene().showConnectingScene(UserProfilePresenter.createArguments(userId));
    }

    /**
     * In random mode a remote stream is used only when the manager is not idle: capture starts,
     * the first video track is rendered and the connected scene is shown. Direct modes render and
     * show the connected scene without these checks. For connection states, DISCONNECTED re-queues
     * or ends the call, CONNECTED shows the connected scene, FAILED shows an alert, and any other
     * state is ignored.
     */
    private void subscribeWebRtc() {
        disposables.add(
                webRtc.subscribeRemoteStream()
                        .a(schedulers.ui())
                        .a(new Consumer<MediaStream>() {
                            @Override
                            public void accept(MediaStream stream) throws Exception {
                                if (callMode == CallMode.RANDOM_ENQUEUE) {
                                    if (!webRtc.isIdle()) {
                                        webRtc.startCapture();
                                        g.a.a_2.a("Remote Media stream available : " + stream.videoTracks.size());
                                        if (stream.videoTracks.size() > 0) {
                                            stream.videoTracks.get(0).addRenderer(getScene().getRemoteRenderer());
                                        }
                                        sendConnectionState();
                                    }
                                } else {
                                    g.a.a_2.a("Remote Media stream available : " + stream.videoTracks.size());
                                    if (stream.videoTracks.size() > 0) {
                                        stream.videoTracks.get(0).addRenderer(getScene().getRemoteRenderer());
                                    }
                                    sendConnectionState();
                                }
                            }
                        })
        );
        disposables.add(
                webRtc.connectionStates()
                        .a(schedulers.ui())
                        .a(new Consumer<VideoChatManager.ConnectionState>() {
                            @Override
                            public void accept(VideoChatManager.ConnectionState connectionState) throws Exception {
                                if (connectionState == VideoChatManager.ConnectionState.DISCONNECTED) {
                                    onDisconnected();
                                } else if (connectionState == VideoChatManager.ConnectionState.CONNECTED) {
                                    sendConnectionState();
                                } else if (connectionState == VideoChatManager.ConnectionState.FAILED) {
                                    Notice notice = new Notice(Notice.NoticeKind.ALERT);
                                    notice.code = R.string.error;
                                    notice.level = R.string.error_rtc_v2;
                                    getScene().showNotice(notice);
                                }
                            }
                        })
        );


    }

    /**
     * isRequester is false only in random mode. Both the remote-stream and the CONNECTED paths
     * call this, so the connected scene may be shown more than once per call.
     */
    private void sendConnectionState() {
        boolean isRequester = callMode != CallMode.RANDOM_ENQUEUE;
        getScene().showConnectedScene(ProfilePresenter.createArguments(userId, conversationId, isRequester));
    }

    /**
     * Random mode goes back to waiting and re-queues. Direct calls, and a still-null mode, end the
     * call.
     */
    private void onDisconnected() {
        if (callMode == CallMode.RANDOM_ENQUEUE) {
            getScene().showWaitingScene();
            enqueue();
        } else {
            getScene().endCall();
        }
    }

    /**
     * The info is always stored for acceptCall. When it matches the current session and this side
     * is the answerer with both ids known, the session is joined again. Any other session, or a
     * null sessionId (equalsIgnoreCase(null) is false), is passed to the superclass.
     */
    @Override
    protected void handleDirectCallInfo(ChatInfo chatInfo) {
        directCallInfo = chatInfo;
        if (chatInfo.sessionId.equalsIgnoreCase(sessionId)) {
            if (chatInfo.requesterId != null && chatInfo.answererId != null && !chatInfo.isRequester) {
                joinSession(chatInfo.requesterId, chatInfo.answererId);
            }
        } else {
            super.handleDirectCallInfo(chatInfo);
        }
    }

    /**
     * Drops the current peer, adopts the incoming call's ids, and then starts it. A non-null
     * session id in the info leads to DIRECT_ANSWER.
     */
    @Override
    public void acceptCall() {
        webRtc.hangUp();
        conversationId = directCallInfo.chatId;
        sessionId = directCallInfo.sessionId;
        webRtc.setChatMode(conversationId, sessionId, directCallInfo.isRequester);
        g.a.a_2.a("Direct call. Is requester ? " + directCallInfo.isRequester);
        startDirectCall(directCallInfo.requesterId, directCallInfo.answererId);
    }

    /**
     * Stores every state change, but shows the notice only on DISCONNECTED while visible is false.
     */
    private void onSocketStateChanged(ConnectionState state) {
        socketState = state;
        g.a.a_2.a("Socket State : %s", state);
        if (state == ConnectionState.DISCONNECTED && !isVisible()) {
            showNoInternet();
        }
    }

    /**
     * Ends the scene's call and shows a long toast through the application context. The scene must
     * be attached.
     */
    private void showNoInternet() {
        getScene().endCall();
        Toast.makeText(application, R.string.error_no_internet_v2, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Sent and not tracked: success is ignored and the subscription is not stored.
     */
    private void cancelQueue() {
        apiService.leaveQueue()
                .b(schedulers.io())
                .a(success -> {
                        },
                        g.a.a_2::b
                );
    }

    public boolean isVisible() {
        return this.visible;
    }

}
