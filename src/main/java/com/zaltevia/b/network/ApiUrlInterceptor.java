package com.zaltevia.b.network;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reports each API call that fails, with its path, under the API category.
 */
public class ApiUrlInterceptor implements Interceptor {

    private final AnalyticsTracker analytics;

    public ApiUrlInterceptor(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String path = chain.request().url().encodedPath();
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            analytics.trackEventWithLabel(ScreenIds.Screen.API, "NETWORK_ERROR", path);
            throw e;
        }
        if (!response.isSuccessful()) {
            analytics.trackEventWithLabel(ScreenIds.Screen.API, "HTTP_" + response.code(), path);
        }
        return response;
    }
}
