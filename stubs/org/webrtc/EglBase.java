// Stand-in for WebRTC's org.webrtc.EglBase (no OpenGL): a shared rendering context handle.
package org.webrtc;

public class EglBase {
    public static class Context {
        Context() {
        }
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** No EGL display or surface to free. */
    public void release() {
    }
}
