package com.belvorix.android.facebook.js;

import com.belvorix.android.facebook.HttpClient;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

import io.b.b.b_2;
import io.b.j.a_2;
import io.b.o;
import io.b.p;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.s;

/**
 * Registers the requests that can be made from JavaScript to the Java layer.
 */
class Http {

    private final HttpClient client;

    private final p scheduler;

    private Http(HttpClient client, p scheduler) {
        this.client = client;
        this.scheduler = scheduler;
    }

    /**
     * Registers the http methods with the given runtime.
     *
     * @param runtime the runtime to register the methods with.
     * @param client  the provider of Http Request data.
     */
    static void register(V8 runtime, HttpClient client, p scheduler) {
        // Exposes get, put and post on a global "http". get takes header keys and values as two
        // arrays; put and post take header keys and a body string.
        Http http = new Http(client, scheduler);
        V8Object httpObject = new V8Object(runtime);
        runtime.add("http", httpObject);
        httpObject.registerJavaMethod(
            http,
            "get",
            "get",
            new Class[] {String.class, V8Array.class, V8Array.class, V8Function.class, V8Function.class});
        httpObject.registerJavaMethod(
            http,
            "put",
            "put",
            new Class[] {String.class, V8Array.class, String.class, V8Function.class, V8Function.class});
        httpObject.registerJavaMethod(
            http,
            "post",
            "post",
            new Class[] {String.class, V8Array.class, String.class, V8Function.class, V8Function.class});
        httpObject.release();
    }

    /**
     * Uses the configured http client to make a get request, and then subscribes an observer that settles the promise.
     *
     * @param url            the url to which to send the request
     * @param requestHeaders the headers (keys) sent with the request
     * @param headerValues   the headers (values) sent with the request
     * @param onSuccess      used to resolve the result of the request
     * @param onError        used to reject an error the request
     */
    public void get(
            String url,
            V8Array requestHeaders,
            V8Array headerValues,
            V8Function onSuccess,
            V8Function onError) {
        // Strings are copied out, so the array handles can be released before the request is made.
        String[] headers = requestHeaders.getStrings(0, requestHeaders.length());
        String[] values = headerValues.getStrings(0, headerValues.length());
        requestHeaders.release();
        headerValues.release();
        // From here on, the observer owns onSuccess and onError and releases them when it
        // completes or fails.
        client
            .get(url, headers, values)
            .b(a_2.b())
            .a(scheduler)
            .c(createObserverForPromise(onSuccess, onError));
    }

    /**
     * Uses the configured http client to make a put request, and then subscribes an observer that settles the promise.
     *
     * @param url            the url to which to send the request
     * @param requestHeaders the headers (keys) sent with the request
     * @param requestBody    the body to send with the request
     * @param onSuccess      used to resolve the result of the request
     * @param onError        used to reject an error the request
     */
    public void put(
            String url,
            V8Array requestHeaders,
            String requestBody,
            V8Function onSuccess,
            V8Function onError) {
        String[] headers = requestHeaders.getStrings(0, requestHeaders.length());
        requestHeaders.release();
        client
            .put(url, headers, requestBody)
            .b(a_2.b())
            .a(scheduler)
            .c(createObserverForPromise(onSuccess, onError));
    }

    /**
     * Uses the configured http client to make a post request, and then subscribes an observer that settles the promise.
     *
     * @param url            the url to which to send the request
     * @param requestHeaders the headers (keys) sent with the request
     * @param requestBody    the body to send with the request
     * @param onSuccess      used to resolve the result of the request
     * @param onError        used to reject an error the request
     */
    public void post(
            String url,
            V8Array requestHeaders,
            String requestBody,
            V8Function onSuccess,
            V8Function onError) {
        String[] headers = requestHeaders.getStrings(0, requestHeaders.length());
        requestHeaders.release();
        client
            .post(url, headers, requestBody)
            .b(a_2.b())
            .a(scheduler)
            .c(createObserverForPromise(onSuccess, onError));
    }

    /**
     * Creates an observer to subscribe to the result of an api request. If it fails or succeeds, the result is executed
     * based on onSuccess or onError.
     *
     * @param onSuccess used to resolve the result of the request
     * @param onError   used to reject an error the request
     * @return an observer intended for an http response
     */
    private o<ac> createObserverForPromise(
            final V8Function onSuccess,
            final V8Function onError) {
        return new o<ac>() {

            @Override
            public void onSubscribe(b_2 disposable) {
                // Ignorable
            }

            @Override
            public void onNext(ac response) {
                // The response object is built in the same runtime that owns the callback.
                V8 v8 = onSuccess.getRuntime();
                V8Array returnVal = new V8Array(v8);
                V8Object jsonifiableResponse = new V8Object(v8);
                V8Object jsonifiableHeaders = new V8Object(v8);
                // The script receives one argument shaped as {headers, statusCode, statusMessage,
                // body}.
                try {
                    s headers = response.f();
                    for (int i = 0; i < headers.a(); i++) {
                        // Keys are upper-cased, so scripts must look headers up in upper case.
                        // Keys that repeat or differ only in case keep the last value added.
                        jsonifiableHeaders.add(headers.a(i).toUpperCase(), headers.b(i));
                    }
                    jsonifiableResponse.add("headers", jsonifiableHeaders);
                    jsonifiableResponse.add("statusCode", response.b());
                    jsonifiableResponse.add("statusMessage", response.d());
                    jsonifiableResponse.add("body", response.g().string());
                    returnVal.push(jsonifiableResponse);
                    onSuccess.call(null, returnVal);
                } catch (IOException e) {
                    // A read failure goes through onError below, which rejects the promise and
                    // releases both functions. The finally block still frees the local handles.
                    onError(e);
                } finally {
                    // These handles are freed whether or not the call succeeded; the functions
                    // themselves are left for onError or onComplete to release.
                    jsonifiableHeaders.release();
                    jsonifiableResponse.release();
                    returnVal.release();
                }
            }

            @Override
            public void onError(Throwable t) {
                V8Array returnVal = new V8Array(onError.getRuntime());
                // The message is escaped because it is placed inside a single-quoted literal
                // passed to the Error constructor.
                V8Object error = onError.getRuntime().executeObjectScript(
                    "new Error('" + FacebookJsBridge.escapeJsString(t.toString()) + "');");
                returnVal.push(error);
                onError.call(null, returnVal);
                error.release();
                returnVal.release();
                // Both function handles are released after the rejection, so this observer must
                // not settle the promise again.
                onSuccess.release();
                onError.release();
            }

            @Override
            public void onComplete() {
                // Releases both functions without calling either one; resolving happens only in
                // onNext.
                onSuccess.release();
                onError.release();
            }
        };
    }
}
