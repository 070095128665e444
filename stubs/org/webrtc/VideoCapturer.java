// Stand-in for WebRTC's org.webrtc.VideoCapturer (no camera frames are captured).
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
