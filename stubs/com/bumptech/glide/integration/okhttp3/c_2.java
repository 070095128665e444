// Stand-in for com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader (okhttp3-integration 4.8.0) under its obfuscated
// name; only its Factory (a_2), which extends the real one, is used.
package com.bumptech.glide.integration.okhttp3;

import okhttp3.Call;

public final class c_2 {

    private c_2() {
    }

    /** OkHttpUrlLoader.Factory */
    public static class a_2 extends OkHttpUrlLoader.Factory {
        public a_2(Call.Factory client) {
            super(client);
        }
    }
}
