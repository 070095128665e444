// Stand-in for WebRTC's org.webrtc.EglBase (no OpenGL): a shared rendering context handle.
package org.webrtc;

public class EglBase {
    public static class Context {
        Context() {
        }
    }

    private Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (context == null) {
            throw new IllegalStateException("EglBase released");
        }
        return context;
    }

    public void release() {
        context = null;
    }
}
