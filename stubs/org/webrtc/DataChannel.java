// Stand-in for WebRTC's org.webrtc.DataChannel (type only: no data channels are opened).
package org.webrtc;

public class DataChannel {
    private DataChannel() {
    }
}
