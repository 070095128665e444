// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer: a SurfaceView that draws nothing but hands
// each frame listener one blank bitmap of the next frame's size, on its own render thread.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    private final List<FrameRequest> frameListeners = new ArrayList<>();
    private ExecutorService renderThread;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        if (renderThread != null) {
            throw new IllegalStateException("Already initialized");
        }
        renderThread = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "SurfaceViewRenderer");
            thread.setDaemon(true);
            return thread;
        });
    }

    // Nothing is drawn, so scaling, mirroring and clearing change nothing.
    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void clearImage() {
    }

    /** The listener gets the next frame once, scaled by the given factor, and is then dropped. */
    public synchronized void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        frameListeners.add(new FrameRequest(listener, scale));
    }

    @Override
    public synchronized void renderFrame(final VideoRenderer.I420Frame frame) {
        if (renderThread == null || frameListeners.isEmpty()) {
            return;
        }
        final List<FrameRequest> requests = new ArrayList<>(frameListeners);
        frameListeners.clear();
        try {
            renderThread.execute(() -> {
                for (FrameRequest request : requests) {
                    int width = Math.max(1, (int) (frame.width * request.scale));
                    int height = Math.max(1, (int) (frame.height * request.scale));
                    request.listener.onFrame(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                }
            });
        } catch (RejectedExecutionException released) {
            // released meanwhile: the frame is dropped
        }
    }

    public synchronized void release() {
        frameListeners.clear();
        if (renderThread != null) {
            renderThread.shutdown();
            renderThread = null;
        }
    }

    private static class FrameRequest {
        final EglRenderer.FrameListener listener;
        final float scale;

        FrameRequest(EglRenderer.FrameListener listener, float scale) {
            this.listener = listener;
            this.scale = scale;
        }
    }
}
