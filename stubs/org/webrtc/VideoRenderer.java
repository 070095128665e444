// Stand-in for WebRTC's org.webrtc.VideoRenderer: hands a track's frames to its callbacks until disposed.
package org.webrtc;

public class VideoRenderer {
    /** A frame's size; the stand-in carries no pixels. */
    public static class I420Frame {
        public final int width;
        public final int height;

        I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    private Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    void deliver(I420Frame frame) {
        Callbacks target = callbacks;
        if (target != null) {
            target.renderFrame(frame);
        }
    }

    public void dispose() {
        callbacks = null;
    }
}
