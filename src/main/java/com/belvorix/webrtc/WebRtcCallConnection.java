package com.belvorix.webrtc;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class WebRtcCallConnection implements CallConnection {

    private final String tag = getClass().getSimpleName();
    private CallConfig config;
    private PeerConnectionFactory factory;
    private boolean videoHwAcceleration;
    private MediaStream localStream;
    private PeerConnection peerConnection;
    private SignalingListener signalingListener;
    /**
     * False until handleOffer or onIceReady sets it, and false again after disconnect. While
     * false, local candidates are queued rather than sent.
     */
    private boolean readyForIceCandidates;
    private List<IceCandidate> localIceCandidates = new ArrayList<>();
    /**
     * Remote candidates that arrive before a remote description exists. Drained once a description
     * is set.
     */
    private List<IceCandidate> remoteIceCandidates = new ArrayList<>();
    private StreamListener streamListener;
    private VideoCapturer videoCapturer;
    private AudioSource audioSource;
    private VideoSource videoSource;

    @Override
    public void init(Context context, SignalingListener signalingListener, boolean useHWAcceleration) {
        this.signalingListener = signalingListener;

        Log.d(tag, "Init video chat");
        this.videoHwAcceleration = useHWAcceleration;
        // Must run before connect() creates the factory.
        PeerConnectionFactory.initializeAndroidGlobals(context.getApplicationContext(), videoHwAcceleration);

        // Field trials use Name/Value/ pairs. This one turns on automatic resizing in the
        // MediaCodec video encoder.
        String fieldTrials = "WebRTC-MediaCodecVideoEncoder-AutomaticResize/Enabled/";
        PeerConnectionFactory.initializeFieldTrials(fieldTrials);
    }

    @Override
    public void connect(CallConfig config) {
        Log.d(tag, "connect");

        this.config = config;

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // createLocalStream, createOffer and handleOffer all use this factory, so connect must run
        // first.
        factory = new PeerConnectionFactory(options);
    }

    @Override
    public MediaStream createLocalStream(EglBase.Context eglContext) {
        Log.d(tag, "Create Local media Stream");

        if (videoHwAcceleration) {
            // The same EGL context is passed for both encoding and decoding.
            factory.setVideoHwAccelerationOptions(eglContext, eglContext);
        }

        // A millisecond prefix keeps ids distinct between calls, for example
        // "1234Exampleapp-media".
        String streamId = System.currentTimeMillis() + "Exampleapp-media";
        MediaStream mediaStream = factory.createLocalMediaStream(streamId);

        AudioTrack localAudioTrack = createAudioTrack();
        mediaStream.addTrack(localAudioTrack);

        // When video is off, or no camera gives a capturer, the stream carries audio only.
        if (config.videoEnabled) {
            VideoTrack localVideoTrack = createVideoTrack();
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(true);
                mediaStream.addTrack(localVideoTrack);
            }
        }

        localStream = mediaStream;

        return mediaStream;
    }

    @Override
    public void createOffer() {
        Log.d(tag, "create and send offer");

        MediaConstraints constraints = createMediaConstraints();
        // Candidates queued for an earlier connection are dropped before the new one starts
        // gathering.
        localIceCandidates.clear();
        peerConnection = factory.createPeerConnection(config.iceServers, constraints, peerConnectionObserver);
        // localStream must already exist, so createLocalStream runs before this.
        peerConnection.addStream(localStream);
        // localSdpObserver sets the created offer locally and then hands it to signaling.
        peerConnection.createOffer(localSdpObserver, constraints);
    }

    @Override
    public void handleOffer(String sdp) {
        Log.d(tag, "reply to offer");
        // The answering side may send its candidates right away. The offering side waits for
        // onIceReady.
        readyForIceCandidates = true;

        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, sdp);

        MediaConstraints constraints = createMediaConstraints();
        localIceCandidates.clear();
        peerConnection = factory.createPeerConnection(config.iceServers, constraints, peerConnectionObserver);
        peerConnection.addStream(localStream);
        // On success, remoteSdpObserver creates the answer and applies the queued remote
        // candidates.
        peerConnection.setRemoteDescription(remoteSdpObserver, sessionDescription);
    }

    @Override
    public void startVideoCapture() {
        Log.d(tag, "start video capture");
        // Needs video enabled, a capturer found in createLocalStream, and a non-null resolution.
        videoCapturer.startCapture(config.resolution.x, config.resolution.y, config.frameRate);
    }

    @Override
    public void stopVideoCapture() {
        Log.d(tag, "Stop Video capture");
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void disconnect() {
        Log.d(tag, "disconnect");
        // Local candidates gathered from now on are queued again.
        readyForIceCandidates = false;
        remoteIceCandidates.clear();
        if (peerConnection != null) {
            // The local stream is detached but kept. dispose() frees it separately.
            peerConnection.removeStream(localStream);

            peerConnection.dispose();
            peerConnection = null;
        }
    }

    @Override
    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }

    @Override
    public void addIceCandidate(IceCandidate candidate) {
        Log.d(tag, "On Ice Candidate");
        // Remote candidates are queued until the remote description is set.
        if (peerConnection == null || peerConnection.getRemoteDescription() == null) {
            remoteIceCandidates.add(candidate);
        } else {
            peerConnection.addIceCandidate(candidate);
        }
    }

    @Override
    public void handleAnswer(String sdp) {
        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
        Log.d(tag, "on Answer Session Description - " + sessionDescription.description);
        // Valid only on the offering side, after createOffer has built peerConnection.
        peerConnection.setRemoteDescription(answerSdpObserver, sessionDescription);
    }

    @Override
    public void dispose() {
        // The stream goes first, then the sources and the capturer, and the factory last, because
        // the others were created from it.
        if (localStream != null) {
            Log.d(tag, "Disposing Local Media Stream");
            localStream.dispose();
            localStream = null;
        }

        if (audioSource != null) {
            Log.d(tag, "Disposing Audio Source");
            audioSource.dispose();
            audioSource = null;
        }

        if (videoCapturer != null) {
            Log.d(tag, "Disposing Video Capturer");
            videoCapturer.dispose();
            videoCapturer = null;
        }

        if (videoSource != null) {
            Log.d(tag, "Disposing Video Source");
            videoSource.dispose();
            videoSource = null;
        }

        if (factory != null) {
            Log.d(tag, "Disposing peer connection factory");
            factory.dispose();
            factory = null;
        }
    }

    private AudioTrack createAudioTrack() {
        String audioTrackId = System.currentTimeMillis() + "Exampleapp-audio";
        MediaConstraints audioConstraints = new MediaConstraints();

        // Kept in a field so dispose() can free it.
        audioSource = factory.createAudioSource(audioConstraints);
        AudioTrack audioTrack = factory.createAudioTrack(audioTrackId, audioSource);
        audioTrack.setEnabled(true);

        return audioTrack;
    }

    private VideoTrack createVideoTrack() {
        VideoTrack videoTrack = null;
        // Stored even when null, so stopVideoCapture and dispose see the current capturer.
        videoCapturer = createVideoCapturer();
        if (videoCapturer != null) {
            videoSource = factory.createVideoSource(videoCapturer);
            String videoTrackId = System.currentTimeMillis() + "Exampleapp-video";
            videoTrack = factory.createVideoTrack(videoTrackId, videoSource);
        }
        return videoTrack;
    }

    // Prefers a front facing camera and falls back to any other camera.
    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer;
        // With hardware acceleration on, frames are captured to a texture.
        Camera1Enumerator enumerator = new Camera1Enumerator(videoHwAcceleration);
        final String[] deviceNames = enumerator.getDeviceNames();

        Log.d(tag, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Log.d(tag, "Creating front facing camera capturer.");
                // A null capturer means this camera could not be opened, so the loop tries the
                // next one.
                videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        Log.d(tag, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Log.d(tag, "Creating other camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // With no usable camera, createVideoTrack returns null and the stream stays audio-only.
        return null;
    }

    private MediaConstraints createMediaConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();

        // Audio and video are requested from the peer even when local video is off.
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        // Optional constraints, which the library may ignore.
        mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("RtpDataChannels", "true"));

        return mediaConstraints;
    }

    /**
     * Signaling calls this once the peer has the description. It sends the queued local candidates
     * and applies the queued remote ones.
     */
    private SignalingListener.IceReadyListener iceReadyCallback = new SignalingListener.IceReadyListener() {

        @Override
        public void onIceReady() {
            Log.d(tag, "Empty Ice candidate arrays");

            // Set before the flush, so candidates gathered from now on are sent directly and not
            // queued.
            readyForIceCandidates = true;

            for (IceCandidate candidate : localIceCandidates) {
                signalingListener.onIceCandidate(candidate);
            }

            for (IceCandidate candidate : remoteIceCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
        }

        @Override
        public void onIceFailed() {
        }
    };

    /**
     * Shared by offer and answer. Whichever description is created is set locally and then sent
     * together with iceReadyCallback.
     */
    private SdpObserver localSdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            Log.d(tag, String.format("set success Local Sdp type %s\n %s",
                    sessionDescription.type, sessionDescription.description));
            peerConnection.setLocalDescription(localSdpObserver, sessionDescription);
        }

        @Override
        public void onSetSuccess() {
            Log.d(tag, "Local sdp set success");
            // Runs only after setLocalDescription succeeds, so getLocalDescription returns the new
            // description.
            signalingListener.onSessionDescription(peerConnection.getLocalDescription(), iceReadyCallback);
        }

        @Override
        public void onCreateFailure(String s) {
            Log.d(tag, "local Sdp create failure - " + s);
        }

        @Override
        public void onSetFailure(String s) {
            Log.d(tag, "local Sdp set failure -" + s);
        }
    };

    /**
     * Used on the answering side. The answer it creates is passed on through localSdpObserver.
     */
    private SdpObserver remoteSdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            Log.d(tag, "create Remote Sdp :" + sessionDescription.description);
            peerConnection.setLocalDescription(localSdpObserver, sessionDescription);
        }

        @Override
        public void onSetSuccess() {
            Log.d(tag, "set Remote Sdp success");
            MediaConstraints constraints = createMediaConstraints();
            // An answer can only be created after the remote offer has been set.
            peerConnection.createAnswer(remoteSdpObserver, constraints);
            // The remote description now exists, so the queued candidates can be applied.
            for (IceCandidate candidate : remoteIceCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            remoteIceCandidates.clear();
        }

        @Override
        public void onCreateFailure(String s) {
            Log.d(tag, "Remote Sdp create Failure :" + s);
        }

        @Override
        public void onSetFailure(String s) {
            Log.d(tag, "Remote Sdp set failure - " + s);
        }
    };

    /**
     * Used on the offering side once the remote answer is set. It then applies the queued remote
     * candidates.
     */
    private SdpObserver answerSdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            Log.d(tag, "create answer Sdp :" + sessionDescription.description);
        }

        @Override
        public void onSetSuccess() {
            Log.d(tag, "set answer Sdp success");
            for (IceCandidate candidate : remoteIceCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            remoteIceCandidates.clear();
        }

        @Override
        public void onCreateFailure(String s) {
            Log.d(tag, "Remote Sdp create Failure - " + s);
        }

        @Override
        public void onSetFailure(String s) {
            Log.d(tag, "Remote Sdp set failure - " + s);
        }
    };

    private PeerConnection.Observer peerConnectionObserver = new PeerConnection.Observer() {

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Log.d(tag, "onSignalling change : " + signalingState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.d(tag, "On ice connection Change : " + iceConnectionState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            Log.d(tag, "On Ice Connection Receiving change :" + b);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.d(tag, "On Ice Gathering change : " + iceGatheringState);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Log.d(tag, "on ice candidate :" + iceCandidate);

            // Local candidates are held back until signaling is ready for them.
            if (readyForIceCandidates) {
                signalingListener.onIceCandidate(iceCandidate);
            } else {
                localIceCandidates.add(iceCandidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            Log.d(tag, "on ice candidate removed");
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            Log.d(tag, "On Add Stream");

            // Streams with more than one audio or video track are logged and not passed to the
            // listener.
            if (mediaStream.audioTracks.size() > 1 || mediaStream.videoTracks.size() > 1) {
                Log.d(tag, "Weird-looking stream: " + mediaStream);
                return;
            }

            if (streamListener != null) {
                streamListener.onStreamAdded(mediaStream);
            }
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {

        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {

        }

        @Override
        public void onRenegotiationNeeded() {
            Log.d(tag, "Renegotiation needed");
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

        }
    };

}
