// Stand-in for OkHttp's okhttp3.MediaType under its obfuscated name (the real class is final); a(String) is parse.
package okhttp3;

public final class v {
    private v() {
    }

    /** MediaType.parse(String) */
    public static MediaType a(String type) {
        return MediaType.parse(type);
    }
}
