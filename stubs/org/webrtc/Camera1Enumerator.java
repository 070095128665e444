// Stand-in for WebRTC's org.webrtc.Camera1Enumerator: one front camera that captures nothing.
package org.webrtc;

public class Camera1Enumerator {
    private static final String FRONT_CAMERA = "Camera 0, Facing front, Orientation 270";

    /** Texture or byte-buffer capture makes no difference without frames. */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    public String[] getDeviceNames() {
        return new String[]{FRONT_CAMERA};
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.contains("Facing front");
    }

    /** The events handler (always null in the callers) is not used. */
    public VideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return FRONT_CAMERA.equals(deviceName) ? new Capturer() : null;
    }

    private static class Capturer implements VideoCapturer {
        private boolean capturing;
        private boolean disposed;

        @Override
        public synchronized void startCapture(int width, int height, int framerate) {
            if (disposed) {
                throw new IllegalStateException("capturer disposed");
            }
            capturing = true;
        }

        @Override
        public synchronized void stopCapture() {
            capturing = false;
        }

        @Override
        public synchronized void dispose() {
            capturing = false;
            disposed = true;
        }
    }
}
