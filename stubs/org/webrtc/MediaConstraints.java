// Stand-in for WebRTC's org.webrtc.MediaConstraints: mandatory and optional key/value pairs.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** True when a mandatory or optional pair sets this key to "true". */
    boolean isTrue(String key) {
        for (List<KeyValuePair> pairs : java.util.Arrays.asList(mandatory, optional)) {
            for (KeyValuePair pair : pairs) {
                if (pair.key.equals(key) && "true".equals(pair.value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
