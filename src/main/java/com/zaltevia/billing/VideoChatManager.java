/*
 * Runs one video call at a time over a CallConnection, driven by REST requests through ApiService
 * and by socket events. startVideoChat picks a call mode and connects with a fixed CallConfig.
 * peerListener then sends each local session description to startSession, which registers the call
 * with the server, and each local ICE candidate to sendIceCandidate, which emits it on the
 * EventBus. The incoming handlers onTempChat, onVideoCall, onTrickleIce, onDisconnect and
 * onEndVideoCall feed offers, answers and candidates back into the connection. These paths share
 * conversationId, sessionId, callMode, chatState and initialized; stopCapture resets all but
 * callMode and initialized.
 */
package com.zaltevia.billing;

import android.app.Application;
import android.graphics.Point;

import com.belvorix.webrtc.CallConfig;
import com.belvorix.webrtc.CallConnection;
import com.belvorix.webrtc.SignalingListener;
import com.belvorix.webrtc.StreamListener;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.model.User;
import com.zaltevia.b.model.ChatInfo;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.entity.GenericResponse;
import com.zaltevia.entity.chat.TEndVideoCall;
import com.zaltevia.entity.chat.TSession;
import com.zaltevia.entity.chat.TTrickleIce;
import com.zaltevia.entity.chat.TVideoCall;
import com.zaltevia.entity.socket.TDisconnect;
import com.zaltevia.entity.socket.TTempChat;

import io.reactivex.functions.Predicate;
import io.b.g_2;
import io.realm.ad;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class VideoChatManager {
    /**
     * DEFAULT is the only state isIdle treats as idle; HAS_CONVERSATION follows setChatMode or
     * setConversation with a conversation id, HAS_SESSION follows replyToOffer or a successful
     * startSession reply.
     */
    public enum ChatState {
        DEFAULT, HAS_SESSION, HAS_CONVERSATION
    }

    /**
     * Set only by setChatMode; onVideoCall branches on it and leaveChat uses it to choose the
     * server request.
     */
    VideoChatScene.CallMode callMode;
    String sessionId;
    /**
     * Becomes true after rtcManager.connect in startVideoChat and false after stopLocalCapture;
     * createAndSendOffer and replyToOffer refuse to act while false, and onVideoCall stores the
     * event instead.
     */
    boolean initialized = false;

    private final com.google.b.f_2 gson = new com.google.b.f_2();
    private final Application application;
    private final ApiService chatService;
    private final EventBus eventBus;
    private final SchedulerProvider schedulers;
    private final CallConnection rtcManager;
    private final RealmManager realmProvider;
    private final AppPreferences chatRepository;

    /**
     * Receives remote streams from streamListener; callers get it through subscribeRemoteStream.
     */
    private io.b.i.c_2<MediaStream> remoteStreamSubject = io.b.i.c_2.i();
    /**
     * Gets CONNECTING in startSession and DISCONNECTED in onChatEnded; callers read it through
     * connectionStates.
     */
    private io.b.k.b_2<ConnectionState> connectionStateSubject = io.b.k.b_2.a();
    private io.b.i.c_2<Boolean> connectedSubject = io.b.i.c_2.i();
    private ChatState chatState = ChatState.DEFAULT;

    private ChatInfo chatStateEvent;
    private boolean connected;
    private MediaStream localStream;
    private String conversationId;
    private String userId;
    /**
     * A video event that arrived before this side could handle it; onTempChat replays it when its
     * chatId matches the new conversation, and stopCapture clears it.
     */
    private TVideoCall pendingCall;
    /**
     * Handle of the startVideoCall request made in startSession; hangUp and onChatEnded act on it
     * before ending the call.
     */
    private io.b.b.b_2 callDisposable;
    /**
     * Set by startCapture so that stopCapture stops capture only when it was started.
     */
    private boolean capturing;

    public enum ConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, FAILED
    }

    /**
     * Example: (null, s, any) gives RANDOM_ENQUEUE and DEFAULT state; ("c1", s, true) gives
     * DIRECT_OFFER and ("c1", s, false) gives DIRECT_ANSWER, both with HAS_CONVERSATION.
     */
    public void setChatMode(String conversationId, String sessionId, boolean waitForOffer) {
        this.conversationId = conversationId;
        this.sessionId = sessionId;
        if (conversationId == null) {
            callMode = VideoChatScene.CallMode.RANDOM_ENQUEUE;
        } else if (waitForOffer) callMode = VideoChatScene.CallMode.DIRECT_OFFER;
        else callMode = VideoChatScene.CallMode.DIRECT_ANSWER;
        g.a.a_2.b("Set Video Chat Mode :" + callMode);
        // A random-queue call stays idle until onTempChat supplies a conversation through
        // setConversation.
        chatState = conversationId == null ? ChatState.DEFAULT : ChatState.HAS_CONVERSATION;
    }

    public VideoChatManager(final Application application, ApiService repository,
                            EventBus eventBus, final SchedulerProvider schedulers, final CallConnection rtcManager,
                            RealmManager realmProvider,
                            AppPreferences chatRepository, DirectVideoPresenter directVideoPresenter) {
        this.application = application;
        this.chatService = repository;
        this.eventBus = eventBus;
        this.schedulers = schedulers;
        this.rtcManager = rtcManager;
        this.realmProvider = realmProvider;
        this.chatRepository = chatRepository;
        // peerListener and streamListener are field initializers, so they already exist when the
        // constructor body hands them to the connection.
        rtcManager.init(application, peerListener, chatRepository.isHwAccelerationSupported());
        rtcManager.setStreamListener(streamListener);
        // Each ChatInfo from loadCallHistory goes to onChatStateChanged, which may send an offer
        // for the current session.
        directVideoPresenter.loadCallHistory()
                .d()
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<ChatInfo>() {
                    @Override
                    public void accept(ChatInfo chatInfo) throws Exception {
                        onChatStateChanged(chatInfo);
                    }
                });
    }

    public void startVideoChat(final String conversationId, String sessionId, boolean waitForOffer) {
        // Ends any earlier call first, using its still-stored ids, so the server is told and state
        // is reset before the new mode overwrites conversationId and sessionId.
        endCall();
        g.a.a_2.a("Init video chat %s", conversationId);
        setChatMode(conversationId, sessionId, waitForOffer);
        CallConfig config = new CallConfig();
        config.videoEnabled = true;
        // Video is always on at 720x1280 and 30 frames per second, with the ICE servers from
        // buildIceServers.
        config.resolution = new Point(720, 1280);
        config.frameRate = 30;
        config.iceServers = buildIceServers();

        g_2.a(config)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<CallConfig>() {
                    @Override
                    public void accept(CallConfig callConfig) throws Exception {
                        // initialized is set only after connect returns, so offers and answers
                        // issued before that are refused and logged.
                        rtcManager.connect(callConfig);
                        VideoChatManager.this.initialized = true;
                    }
                });
    }

    /**
     * Keeps the latest event, but sends an offer only when its sessionId equals the current one
     * (ignoring case) and this side is the requester; a null current sessionId never matches.
     */
    private void onChatStateChanged(ChatInfo chatInfo) {
        chatStateEvent = chatInfo;
        if (chatStateEvent.sessionId.equalsIgnoreCase(sessionId)) {
            if (chatStateEvent.isRequester) createAndSendOffer();
        }
    }

    /**
     * Changes neither callMode nor sessionId, so a random-queue call keeps RANDOM_ENQUEUE after
     * being matched.
     */
    public void setConversation(String conversationId, String userId) {
        g.a.a_2.a("Set Conversation id %s and userId %s", conversationId, userId);
        this.conversationId = conversationId;
        this.userId = userId;
        chatState = ChatState.HAS_CONVERSATION;
    }

    /**
     * leaveChat must run before stopCapture: stopCapture nulls conversationId, and leaveChat does
     * nothing for a null conversation.
     */
    public void endCall() {
        leaveChat(conversationId, sessionId);
        g.a.a_2.b("Disconnecting , stopping capture");
        stopCapture();
    }

    /**
     * With no conversation nothing is sent. A random-queue call without a session yet is left
     * through leaveRandomChat with userId; any other case uses endVideoCall, e.g. random mode with
     * session "s1". Failures are only logged.
     */
    private void leaveChat(String conversationId, String sessionId) {
        if (conversationId != null) {
            if (sessionId == null && callMode == VideoChatScene.CallMode.RANDOM_ENQUEUE) {
                chatService.leaveRandomChat(conversationId, userId)
                        .b(schedulers.computationScheduler())
                        .a(new io.reactivex.functions.Consumer<GenericResponse>() {
                            @Override
                            public void accept(GenericResponse response) throws Exception {
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                g.a.a_2.b(throwable);
                            }
                        });
            } else {
                chatService.endVideoCall(conversationId, sessionId)
                        .b(schedulers.computationScheduler())
                        .a(new io.reactivex.functions.Consumer<Void>() {
                            @Override
                            public void accept(Void aVoid) throws Exception {
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                g.a.a_2.b(throwable);
                            }
                        });
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * onTempChat reads this flag to decide whether to join or leave a match; the new value is also
     * passed to connectedSubject.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        connectedSubject.b(this.connected);
    }

    /**
     * Stops capture only if startCapture ran, then clears ids, pendingCall and chatState, and
     * finally disconnects the peer through disposeCapture.
     */
    private void stopCapture() {
        g_2.a(rtcManager)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<CallConnection>() {
                    @Override
                    public void accept(CallConnection conn) throws Exception {
                        if (capturing) {
                            conn.stopVideoCapture();
                            capturing = false;
                        }
                    }
                });
        conversationId = null;
        sessionId = null;
        userId = null;
        pendingCall = null;
        chatState = ChatState.DEFAULT;
        disposeCapture();
    }

    /**
     * The stream built from the given EGL context is also kept in localStream.
     */
    public g_2<MediaStream> createLocalStream(final EglBase.Context ctx) {
        return g_2.a(ctx)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .d(new io.reactivex.functions.Function<EglBase.Context, MediaStream>() {
                    @Override
                    public MediaStream apply(EglBase.Context context) throws Exception {
                        localStream = rtcManager.createLocalStream(context);
                        return localStream;
                    }
                });
    }

    /**
     * The previous peer connection is disconnected before the new offer; the offer's description
     * comes back through peerListener to startSession.
     */
    public void createAndSendOffer() {
        g.a.a_2.a("Create and send Offer");
        disposeCapture();
        g_2.a(rtcManager)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<CallConnection>() {
                    @Override
                    public void accept(CallConnection conn) throws Exception {
                        if (initialized) {
                            conn.createOffer();
                        } else {
                            g.a.a_2.d(new RuntimeException("RtcManager not initialized - createAndSendOffer"));
                        }
                    }
                });
    }

    /**
     * IndexOutOfBoundsException and ConcurrentModificationException from disconnect are logged and
     * swallowed so the caller's next step still runs; other exceptions are not caught here.
     */
    private void disposeCapture() {
        g_2.a(rtcManager)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<CallConnection>() {
                    @Override
                    public void accept(CallConnection conn) throws Exception {
                        try {
                            conn.disconnect();
                        } catch (IndexOutOfBoundsException exception) {
                            g.a.a_2.d(exception);
                        } catch (ConcurrentModificationException cme) {
                            g.a.a_2.d(cme);
                        }
                    }
                });
    }

    /**
     * chatState and sessionId change at once, even when the answer is then refused because the
     * connection is not initialized.
     */
    public void replyToOffer(String sessionId, String offer) {
        g.a.a_2.a("Create and send Answer");
        disposeCapture();
        chatState = ChatState.HAS_SESSION;
        this.sessionId = sessionId;
        g_2.a(offer)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String offer) throws Exception {
                        if (initialized) {
                            rtcManager.handleOffer(offer);
                        } else {
                            g.a.a_2.d(new RuntimeException("RtcManager not initialized - replyToOffer"));
                        }
                    }
                });
    }

    public g_2<MediaStream> subscribeRemoteStream() {
        g.a.a_2.a("Subscribe to get remote media stream");
        return remoteStreamSubject;
    }

    /**
     * The ids are copied first because stopCapture may null the fields before the server replies,
     * and leaveChat then still needs the ones this session was started for.
     */
    private void startSession(final SessionDescription sessionDescription, final SignalingListener.IceReadyListener listener) {
        connectionStateSubject.onNext(ConnectionState.CONNECTING);
        final String converId = conversationId, sessId = sessionId;
        g.a.a_2.a("Start Video call chat id : %s, session `: %s", conversationId, sessionId);
        callDisposable = chatService.startVideoCall(conversationId, sessionId, sessionDescription.description)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer<TSession>() {
                    @Override
                    public void accept(TSession session) throws Exception {
                        g.a.a_2.a("Conversation ID %s", conversationId);
                        // The call was ended meanwhile: leave the chat the session was started for
                        if (chatState == ChatState.DEFAULT) {
                            leaveChat(converId, sessId);
                        } else {
                            // chatState is updated before onIceReady, and the server's sessionId
                            // replaces the local one, so later onTrickleIce events must carry the
                            // server's id to match.
                            chatState = ChatState.HAS_SESSION;
                            VideoChatManager.this.sessionId = session.sessionId;
                            try {
                                listener.onIceReady();
                            } catch (ConcurrentModificationException cme) {
                                g.a.a_2.d(cme);
                            }
                            g.a.a_2.a("Session :" + session.sessionId);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.d(throwable);
                        // On a failed request the connection is told ICE failed; chatState and
                        // sessionId are left as they were.
                        listener.onIceFailed();
                    }
                });
    }

    /**
     * Four entries on one host and port: STUN and TURN, each over udp and tcp, with credentials
     * only on the TURN entries.
     */
    private List<PeerConnection.IceServer> buildIceServers() {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();

        iceServers.add(new PeerConnection.IceServer("stun:stun.service.example:5349?transport=udp"));
        iceServers.add(new PeerConnection.IceServer("stun:stun.service.example:5349?transport=tcp"));
        iceServers.add(new PeerConnection.IceServer("turn:turn.service.example:5349?transport=udp", "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("turn:turn.service.example:5349?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD"));
        return iceServers;
    }

    /**
     * The first entry of tempChat.users is taken as the matched user; an empty list throws before
     * anything else runs.
     */
    public void onTempChat(TTempChat tempChat) {
        chatRepository.incrementVideoMatchCount();
        g.a.a_2.a("On Temp Chat :" + isConnected());
        final User user = MessageMapper.toUserModel(tempChat.users.get(0));
        // The user is stamped with the current time and passed to the object from getHistoryRealm,
        // which is closed afterwards; errors are only logged.
        g_2.a(user)
                .a(schedulers.ioScheduler())
                .a(new io.reactivex.functions.Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        user.setLastChatTime(Calendar.getInstance(Locale.US).getTime());
                        ad historyRealm = realmProvider.getHistoryRealm();
                        historyRealm.b();
                        historyRealm.c(user);
                        historyRealm.c();
                        historyRealm.close();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.d(throwable);
                    }
                });

        // Runs before leaveChat because leaveRandomChat sends the userId set here.
        setConversation(tempChat.chat.chatId, user.getId());
        if (!isConnected()) {
            // With a null session, leaveChat sends leaveRandomChat only in RANDOM_ENQUEUE mode; in
            // the direct modes it sends endVideoCall with a null session.
            leaveChat(tempChat.chat.chatId, null);
        } else {
            if (tempChat.chat.shouldInitiate) {
                createAndSendOffer();
            } else if (pendingCall != null && pendingCall.chatId.equalsIgnoreCase(conversationId)) {
                onVideoCall(pendingCall);
            }
        }
    }

    public void onDisconnect(TDisconnect disconnect) {
        onChatEnded(disconnect.chatId);
    }

    public void onEndVideoCall(TEndVideoCall videoCall) {
        onChatEnded(videoCall.chatId);
    }

    /**
     * Ignores endings for other chats; with no current conversation, equalsIgnoreCase(null) is
     * false, so the event is only logged. A null chatId throws.
     */
    private void onChatEnded(String chatId) {
        if (!chatId.equalsIgnoreCase(conversationId)) {
            g.a.a_2.b("Chat id mismatch %s with %s", chatId, conversationId);
        } else {
            connectionStateSubject.onNext(ConnectionState.DISCONNECTED);
            if (callDisposable != null && !callDisposable.D_()) callDisposable.a();
            g.a.a_2.b("on end or disconnect , stopping capture");
            stopCapture();
        }
    }

    /**
     * Trace: not initialized, stored; DIRECT_OFFER, the incoming sdp is handled as the answer to
     * our offer; DIRECT_ANSWER, it is answered; random mode with a conversation, "request" is
     * answered, "answer" is applied only once sessionId is known, other subtypes are ignored;
     * random mode without a conversation, stored until onTempChat.
     */
    public void onVideoCall(TVideoCall videoCall) {
        if (!initialized) {
            pendingCall = videoCall;
            // Before a random match there is no conversation, so storing the event is expected and
            // no error is logged.
            if(conversationId!=null){
                g.a.a_2.d(new RuntimeException("RTC Not initialized - " + callMode));
            }
            return;
        }
        if (callMode == VideoChatScene.CallMode.DIRECT_OFFER) {
            g.a.a_2.a("On Video Call - Direct offer");
            applyRemoteOffer(videoCall);
        } else if (callMode == VideoChatScene.CallMode.DIRECT_ANSWER) {
            g.a.a_2.a("On Video Call - Direct answer");
            replyToOffer(videoCall.sessionId, videoCall.sdp);
        } else if (conversationId != null) {
            g.a.a_2.a("On Video Call - Random enqueue");
            if ("request".equalsIgnoreCase(videoCall.subtype)) {
                replyToOffer(videoCall.sessionId, videoCall.sdp);
            } else if ("answer".equalsIgnoreCase(videoCall.subtype)) {
                if (sessionId != null) {
                    applyRemoteOffer(videoCall);
                }
            }
        } else pendingCall = videoCall;
    }

    private void applyRemoteOffer(TVideoCall videoCall) {
        g_2.a(videoCall)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<TVideoCall>() {
                    @Override
                    public void accept(TVideoCall call) throws Exception {
                        // Despite the method name, the sdp is handed to handleAnswer.
                        rtcManager.handleAnswer(call.sdp);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.d(throwable);
                    }
                });
    }

    public void onTrickleIce(final TTrickleIce remoteIceCandidate) {
        // Candidates that are null or the literal text "null" are dropped, as are candidates for
        // any session other than the current one.
        if (remoteIceCandidate.iceCandidate == null || "null".equalsIgnoreCase(remoteIceCandidate.iceCandidate))
            g.a.a_2.c("Ice Candidate is null");
        else if (sessionId != null && sessionId.equalsIgnoreCase(remoteIceCandidate.sessionId)) {
            g_2.a(remoteIceCandidate).
                    b(schedulers.ioScheduler())
                    .a(new io.reactivex.functions.Function<TTrickleIce, org.reactivestreams.Publisher<IceCandidateDto>>() {
                        @Override
                        public org.reactivestreams.Publisher<IceCandidateDto> apply(TTrickleIce trickleIce) throws Exception {
                            // The candidate JSON string is read into an IceCandidateDto with the
                            // gson field; results without sdpMid are filtered out next.
                            return g_2.a(gson.a(trickleIce.iceCandidate, IceCandidateDto.class));
                        }
                    })
                    .a(new Predicate<IceCandidateDto>() {
                        @Override
                        public boolean test(IceCandidateDto iceCandidateDto) throws Exception {
                            return iceCandidateDto != null && iceCandidateDto.sdpMid != null;
                        }
                    })
                    .d(new io.reactivex.functions.Function<IceCandidateDto, IceCandidate>() {
                        @Override
                        public IceCandidate apply(IceCandidateDto iceCandidateDto) throws Exception {
                            return new IceCandidate(iceCandidateDto.sdpMid, iceCandidateDto.sdpMLineIndex, iceCandidateDto.candidate);
                        }
                    })
                    .d()
                    .a(schedulers.rtcScheduler())
                    .a(new io.reactivex.functions.Consumer<IceCandidate>() {
                        @Override
                        public void accept(IceCandidate candidate) throws Exception {
                            // Each candidate that passes is added to the connection with
                            // schedulers.rtcScheduler().
                            rtcManager.addIceCandidate(candidate);
                        }
                    });
        }
    }

    /**
     * callDisposable is handled before endCall; a session reply that still arrives finds chatState
     * DEFAULT and only leaves the chat.
     */
    public void hangUp() {
        if (callDisposable != null && !callDisposable.D_()) callDisposable.a();

        endCall();
    }

    /**
     * One shape for both directions: sendIceCandidate writes it and onTrickleIce reads it, with
     * keys matching the annotation values.
     */
    static class IceCandidateDto {
        @com.google.b.a.c_2(a = "sdpMid")
        public String sdpMid;
        @com.google.b.a.c_2(a = "sdpMLineIndex")
        public int sdpMLineIndex;
        @com.google.b.a.c_2(a = "candidate")
        public String candidate;
    }

    public io.b.m<ConnectionState> connectionStates() {
        return connectionStateSubject;
    }

    private void sendIceCandidate(IceCandidate candidate) {
        // Trickle the ICE candidate
        IceCandidateDto dto = new IceCandidateDto();
        // The candidate's sdp goes into the field named candidate.
        dto.candidate = candidate.sdp;
        dto.sdpMid = candidate.sdpMid;
        dto.sdpMLineIndex = candidate.sdpMLineIndex;
        String strDto = gson.a(dto);

        TTrickleIce iceDto = new TTrickleIce();
        // The current ids travel with the candidate so the peer's onTrickleIce can match them
        // against its own session.
        iceDto.chatId = conversationId;
        iceDto.sessionId = sessionId;
        iceDto.iceCandidate = strDto;
        eventBus.emit(SocketEventRouter.SocketMessageType.TRICKLE_ICE.value, iceDto);
    }

    private SignalingListener peerListener = new SignalingListener() {
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Every local candidate is emitted right away, even before startSession has received
            // the server's session.
            sendIceCandidate(iceCandidate);
        }

        @Override
        public void onSessionDescription(SessionDescription sessionDescription, IceReadyListener iceReadyListener) {
            startSession(sessionDescription, iceReadyListener);
        }
    };

    private StreamListener streamListener = new StreamListener() {
        @Override
        public void onStreamAdded(MediaStream mediaStream) {
            // Streams that arrive with no conversation set, such as after stopCapture, are
            // dropped.
            if (conversationId != null) remoteStreamSubject.b(mediaStream);
        }
    };

    public void startCapture() {
        g.a.a_2.b("Starting Video Capture");
        g_2.a(rtcManager)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<CallConnection>() {
                    @Override
                    public void accept(CallConnection conn) throws Exception {
                        // Set before startVideoCapture, so stopCapture stops capture even if this
                        // call throws after starting.
                        capturing = true;
                        conn.startVideoCapture();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.d(throwable);
                    }
                });
    }

    public boolean isIdle() {
        g.a.a_2.a("Current chat state %s", chatState);
        return chatState == ChatState.DEFAULT;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * After dispose, initialized is false: offers and answers are refused and onVideoCall stores
     * events until startVideoChat connects again.
     */
    public void stopLocalCapture() {
        g_2.a(rtcManager)
                .b(schedulers.rtcScheduler())
                .a(schedulers.rtcScheduler())
                .a(new io.reactivex.functions.Consumer<CallConnection>() {
                    @Override
                    public void accept(CallConnection conn) throws Exception {

                        conn.dispose();
                        initialized = false;
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.d(throwable);
                    }
                });
    }
}
