package com.belvorix.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalingListener {

    void onIceCandidate(IceCandidate iceCandidate);

    /**
     * Call onIceReady once the description is delivered; queued candidates are released then.
     */
    void onSessionDescription(SessionDescription sessionDescription, IceReadyListener iceReadyListener);

    interface IceReadyListener {
        void onIceReady();

        void onIceFailed();
    }
}
