// Stand-in for OkHttp's okhttp3.RequestBody: a RequestBody that hands on to a real one; a(...) is create.
package okhttp3;

import java.io.File;
import java.io.IOException;
import okio.BufferedSink;

public final class ab extends RequestBody {
    private final RequestBody real;

    private ab(RequestBody real) {
        this.real = real;
    }

    /** RequestBody.create(MediaType, String) */
    public static ab a(MediaType contentType, String content) {
        return new ab(RequestBody.create(contentType, content));
    }

    /** RequestBody.create(MediaType, File) */
    public static ab a(MediaType contentType, File file) {
        return new ab(RequestBody.create(contentType, file));
    }

    @Override
    public MediaType contentType() {
        return real.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return real.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        real.writeTo(sink);
    }
}
