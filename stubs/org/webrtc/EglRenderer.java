// Stand-in for WebRTC's org.webrtc.EglRenderer: only its frame listener type.
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {
    private EglRenderer() {
    }

    /** Gets the next rendered frame as a bitmap, once. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
