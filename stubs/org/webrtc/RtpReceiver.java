// Stand-in for WebRTC's org.webrtc.RtpReceiver (type only: tracks are reported through onAddStream).
package org.webrtc;

public class RtpReceiver {
    private RtpReceiver() {
    }
}
