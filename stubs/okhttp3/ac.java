// Stand-in for OkHttp's okhttp3.Response: wraps the real (final) class.
package okhttp3;

public final class ac {
    private final Response real;

    public ac(Response real) {
        this.real = real;
    }

    /** code() */
    public int b() {
        return real.code();
    }

    /** message() */
    public String d() {
        return real.message();
    }

    /** headers() */
    public s f() {
        return new s(real.headers());
    }

    /** body() */
    public ResponseBody g() {
        return real.body();
    }
}
