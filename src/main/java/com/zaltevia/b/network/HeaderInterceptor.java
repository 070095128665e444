package com.zaltevia.b.network;

import com.zaltevia.core.Item;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the app, the device and, once logged in, the user on every request.
 */
public class HeaderInterceptor implements Interceptor {

    private final Item config;
    private final Preferences preferences;

    public HeaderInterceptor(Item config, Preferences preferences) {
        this.config = config;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder()
                .header("X-App-Version", String.valueOf(config.count))
                .header("X-Device-Id", preferences.getDeviceId());
        String token = preferences.getUserToken();
        if (token != null) {
            request.header("X-User-Token", token);
        }
        return chain.proceed(request.build());
    }
}
