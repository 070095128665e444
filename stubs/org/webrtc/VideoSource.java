// Stand-in for WebRTC's org.webrtc.VideoSource (no camera frames, so nothing to free).
package org.webrtc;

public class VideoSource {
    VideoSource() {
    }

    public void dispose() {
    }
}
