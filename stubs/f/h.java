// Stand-in for Retrofit's retrofit2.HttpException: a() is code(), b() is response(). f.a.a.h turns real ones into it.
package f;

import retrofit2.HttpException;
import retrofit2.Response;

public class h extends HttpException {
    public h(Response<?> response) {
        super(response);
    }

    /** code() */
    public int a() {
        return code();
    }

    /** response() */
    public Response<?> b() {
        return response();
    }
}
