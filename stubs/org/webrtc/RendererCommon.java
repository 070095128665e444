// Stand-in for WebRTC's org.webrtc.RendererCommon: scaling types and the renderer events type.
package org.webrtc;

public class RendererCommon {
    private RendererCommon() {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    /** Renderer events; the callers pass none. */
    public interface RendererEvents {
    }
}
