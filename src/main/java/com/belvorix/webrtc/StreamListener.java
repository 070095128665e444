package com.belvorix.webrtc;

import org.webrtc.MediaStream;

public interface StreamListener {

    /**
     * Called only for remote streams with at most one audio and one video track.
     */
    void onStreamAdded(MediaStream stream);
}
