// Stand-in for OkHttp's okhttp3.MultipartBody and its Part (b_2) under their obfuscated names (the real classes are final).
package okhttp3;

public final class w {
    private w() {
    }

    public static final class b_2 {
        private b_2() {
        }

        /** MultipartBody.Part.createFormData(String, String, RequestBody) */
        public static MultipartBody.Part a(String name, String filename, RequestBody body) {
            return MultipartBody.Part.createFormData(name, filename, body);
        }
    }
}
