package com.belvorix.webrtc;

import android.content.Context;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;

/**
 * WebRtcCallConnection expects init, connect and createLocalStream before createOffer or
 * handleOffer, and disconnect before dispose.
 */
public interface CallConnection {

    void init(Context context, SignalingListener signalingListener, boolean useHWAcc);

    void connect(CallConfig config);

    MediaStream createLocalStream(EglBase.Context eglContext);

    void createOffer();

    void setStreamListener(StreamListener listener);

    void handleOffer(String sdp);

    void addIceCandidate(IceCandidate candidate);

    void startVideoCapture();

    void handleAnswer(String sdp);

    void stopVideoCapture();

    void disconnect();

    void dispose();
}
