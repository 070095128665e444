// Stand-in for WebRTC's org.webrtc.VideoTrack: each renderer added gets one blank frame.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    static final int FRAME_WIDTH = 640;
    static final int FRAME_HEIGHT = 480;

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
        if (renderer != null && enabled()) {
            renderer.deliver(new VideoRenderer.I420Frame(FRAME_WIDTH, FRAME_HEIGHT));
        }
    }
}
