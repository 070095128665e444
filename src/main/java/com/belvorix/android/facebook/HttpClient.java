package com.belvorix.android.facebook;

import io.b.m;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ac;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the script's http requests. Each call gives an observable that runs the request when
 * subscribed and emits the response once; any failure, including a malformed header, is its error.
 */
public class HttpClient {

    /** The body type used when the script's headers name none. */
    private static final String DEFAULT_CONTENT_TYPE = "application/json; charset=utf-8";

    private final OkHttpClient client;

    /**
     * @param isDebug logs every request and response, bodies included.
     */
    public HttpClient(boolean isDebug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (isDebug) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        client = builder.build();
    }

    /**
     * @param keys   header names
     * @param values header values, one for each name
     */
    public m<ac> get(final String url, final String[] keys, final String[] values) {
        return execute(new Callable<Request>() {

            @Override
            public Request call() {
                Headers.Builder headers = new Headers.Builder();
                for (int i = 0; i < keys.length; i++) {
                    headers.add(keys[i], values[i]);
                }
                return new Request.Builder().url(url).headers(headers.build()).get().build();
            }
        });
    }

    /**
     * @param headers header lines, each "Name: value"
     */
    public m<ac> put(final String url, final String[] headers, final String body) {
        return execute(new Callable<Request>() {

            @Override
            public Request call() {
                Headers requestHeaders = headerLines(headers);
                return new Request.Builder().url(url).headers(requestHeaders)
                    .put(body(requestHeaders, body)).build();
            }
        });
    }

    /**
     * @param headers header lines, each "Name: value"
     */
    public m<ac> post(final String url, final String[] headers, final String body) {
        return execute(new Callable<Request>() {

            @Override
            public Request call() {
                Headers requestHeaders = headerLines(headers);
                return new Request.Builder().url(url).headers(requestHeaders)
                    .post(body(requestHeaders, body)).build();
            }
        });
    }

    private m<ac> execute(final Callable<Request> request) {
        return m.w(Observable.fromCallable(new Callable<ac>() {

            @Override
            public ac call() throws Exception {
                return new ac(client.newCall(request.call()).execute());
            }
        }));
    }

    private static Headers headerLines(String[] lines) {
        Headers.Builder headers = new Headers.Builder();
        for (String line : lines) {
            headers.add(line);
        }
        return headers.build();
    }

    private static RequestBody body(Headers headers, String body) {
        String contentType = headers.get("Content-Type");
        return RequestBody.create(MediaType.parse(contentType != null ? contentType : DEFAULT_CONTENT_TYPE), body);
    }
}
