// Stand-in for WebRTC's org.webrtc.AudioSource (no microphone, so nothing to free).
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
