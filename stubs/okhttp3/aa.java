// Stand-in for OkHttp's okhttp3.Request under its obfuscated name (named as a type only; the real class is final).
package okhttp3;

public final class aa {
    private aa() {
    }
}
