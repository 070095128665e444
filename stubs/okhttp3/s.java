// Stand-in for OkHttp's okhttp3.Headers: wraps the real (final) class.
package okhttp3;

public final class s {
    private final Headers real;

    public s(Headers real) {
        this.real = real;
    }

    /** size() */
    public int a() {
        return real.size();
    }

    /** name(int) */
    public String a(int index) {
        return real.name(index);
    }

    /** value(int) */
    public String b(int index) {
        return real.value(index);
    }
}
