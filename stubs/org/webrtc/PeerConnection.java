// Stand-in for WebRTC's org.webrtc.PeerConnection: no media or network, but the signalling runs:
// offers and answers are made from the streams and constraints, descriptions are checked against
// the signalling state, local host candidates follow setLocalDescription, and once both
// descriptions are set the peer's stream (one audio, one video track) is reported. Every callback
// comes on the factory's signalling thread, as in WebRTC.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class PeerConnection {
    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final Random RANDOM = new Random();

    private final Executor signalingThread;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile boolean closed;
    // Touched only on the signalling thread.
    private SignalingState signalingState = SignalingState.STABLE;
    private boolean remoteStreamAdded;

    PeerConnection(Executor signalingThread, Observer observer) {
        this.signalingThread = signalingThread;
        this.observer = observer;
    }

    /**
     * Adding a stream never fires onRenegotiationNeeded here, which WebRTC's addStream does.
     */
    public synchronized boolean addStream(MediaStream stream) {
        return !closed && localStreams.add(stream);
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /**
     * The offer holds only the session lines and, per kind, an m-line, mid and msid or recvonly;
     * it has none of the ICE credentials or DTLS fingerprint that a WebRTC offer carries.
     */
    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        post(() -> {
            boolean audio = constraints.isTrue("OfferToReceiveAudio");
            boolean video = constraints.isTrue("OfferToReceiveVideo");
            for (MediaStream stream : streams()) {
                audio |= !stream.audioTracks.isEmpty();
                video |= !stream.videoTracks.isEmpty();
            }
            List<String> kinds = new ArrayList<>();
            if (audio) kinds.add("audio");
            if (video) kinds.add("video");
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp(kinds)));
        });
    }

    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + signalingState);
                return;
            }
            // The answer takes the offer's media sections, in the offer's order.
            String answer = buildSdp(mediaKinds(remoteDescription.description));
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, answer));
        });
    }

    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            SignalingState next = nextState(sdp, true);
            if (next == null) {
                sdpObserver.onSetFailure("SetLocalDescription called in wrong state: " + signalingState);
                return;
            }
            localDescription = sdp;
            changeState(next);
            sdpObserver.onSetSuccess();
            gatherCandidates(mediaKinds(sdp.description));
            maybeAddRemoteStream();
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            SignalingState next = nextState(sdp, false);
            if (next == null) {
                sdpObserver.onSetFailure("SetRemoteDescription called in wrong state: " + signalingState);
                return;
            }
            remoteDescription = sdp;
            changeState(next);
            sdpObserver.onSetSuccess();
            maybeAddRemoteStream();
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** Taken only once the remote description is set, as in WebRTC. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        // Stored candidates are never checked against anything, so onIceConnectionChange is never
        // called and no connection forms, unlike WebRTC.
        if (closed || remoteDescription == null) {
            return false;
        }
        return remoteCandidates.add(candidate);
    }

    public synchronized void dispose() {
        closed = true;
        localStreams.clear();
        remoteCandidates.clear();
    }

    private synchronized List<MediaStream> streams() {
        return new ArrayList<>(localStreams);
    }

    /**
     * An offer is taken in STABLE (or again while one of the same side is pending); an answer only
     * while the other side's offer is pending, and leads back to STABLE. Null means the
     * description doesn't fit the current state.
     */
    private SignalingState nextState(SessionDescription sdp, boolean local) {
        SignalingState ownOffer = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        SignalingState otherOffer = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        if (sdp == null || sdp.description == null) {
            return null;
        }
        if (sdp.type == SessionDescription.Type.OFFER
                && (signalingState == SignalingState.STABLE || signalingState == ownOffer)) {
            return ownOffer;
        }
        // A PRANSWER always falls through to null here, whereas WebRTC accepts provisional
        // answers.
        if (sdp.type == SessionDescription.Type.ANSWER && signalingState == otherOffer) {
            return SignalingState.STABLE;
        }
        return null;
    }

    private void changeState(SignalingState next) {
        if (next != signalingState) {
            signalingState = next;
            observer.onSignalingChange(next);
        }
    }

    /**
     * This gives one loopback host candidate per media section, on a random port from 49152 to
     * 65535, and ignores the ICE servers, whereas WebRTC gathers candidates from real interfaces
     * and servers.
     */
    private void gatherCandidates(List<String> kinds) {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        for (int i = 0; i < kinds.size() && !closed; i++) {
            int port = 49152 + RANDOM.nextInt(16384);
            observer.onIceCandidate(new IceCandidate(kinds.get(i), i,
                    "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0"));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    /**
     * This always reports one audio and one video track, even when the remote SDP has a single
     * media section, where WebRTC adds only the tracks the remote description carries.
     */
    private void maybeAddRemoteStream() {
        if (remoteStreamAdded || localDescription == null || remoteDescription == null) {
            return;
        }
        remoteStreamAdded = true;
        MediaStream stream = new MediaStream(streamLabel(remoteDescription.description));
        stream.addTrack(new AudioTrack(stream.label() + "-audio"));
        stream.addTrack(new VideoTrack(stream.label() + "-video"));
        observer.onAddStream(stream);
    }

    private String buildSdp(List<String> kinds) {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(Math.abs(RANDOM.nextLong())).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        for (String kind : kinds) {
            String msid = localMsid(kind);
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ")
                    .append("audio".equals(kind) ? "111" : "96").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:").append(kind).append("\r\n")
                    .append(msid != null ? "a=sendrecv\r\na=msid:" + msid + "\r\n" : "a=recvonly\r\n");
        }
        return sdp.toString();
    }

    /** "streamLabel trackId" of the first local track of this kind, or null: then we only receive. */
    private String localMsid(String kind) {
        for (MediaStream stream : streams()) {
            List<? extends MediaStreamTrack> tracks = "audio".equals(kind) ? stream.audioTracks : stream.videoTracks;
            if (!tracks.isEmpty()) {
                return stream.label() + " " + tracks.get(0).id();
            }
        }
        return null;
    }

    private static List<String> mediaKinds(String sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                int end = line.indexOf(' ');
                kinds.add(end > 2 ? line.substring(2, end) : line.substring(2));
            }
        }
        return kinds;
    }

    private static String streamLabel(String sdp) {
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("a=msid:")) {
                String rest = line.substring("a=msid:".length());
                int end = rest.indexOf(' ');
                return end > 0 ? rest.substring(0, end) : rest;
            }
        }
        return "default";
    }

    private void post(Runnable task) {
        try {
            signalingThread.execute(() -> {
                if (!closed) {
                    task.run();
                }
            });
        } catch (RejectedExecutionException factoryDisposed) {
            // the factory is gone, so is its signalling thread
        }
    }
}
