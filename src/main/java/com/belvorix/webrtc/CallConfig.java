package com.belvorix.webrtc;

import android.graphics.Point;

import java.util.List;

import org.webrtc.PeerConnection;

public class CallConfig {
    public List<PeerConnection.IceServer> iceServers;
    public boolean videoEnabled;
    /**
     * Capture width and height; must be set before startVideoCapture.
     */
    public Point resolution;
    public int frameRate = 25;
}
