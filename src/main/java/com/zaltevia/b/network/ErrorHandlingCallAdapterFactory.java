package com.zaltevia.b.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zaltevia.core.error.ApiException;
import com.zaltevia.entity.ApiError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.b.b_2;
import io.b.g_2;
import io.b.q;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Hands each return type of ApiService (the io.b Flowable, Single and Completable) on to the Rx
 * factory it wraps, and turns an error response whose body is a JSON object, e.g.
 * {"return_code": 505}, into an ApiException with that code. Other failures stay as they are. A
 * Void element type completes without an item.
 */
public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory rxFactory;
    private final Gson gson;

    public ErrorHandlingCallAdapterFactory(CallAdapter.Factory rxFactory, Gson gson) {
        this.rxFactory = rxFactory;
        this.gson = gson;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final boolean completes = returnType instanceof ParameterizedType
                && getParameterUpperBound(0, (ParameterizedType) returnType) == Void.class;
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>)
                rxFactory.get(completes ? b_2.class : returnType, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                Object rx = delegate.adapt(call);
                if (rx instanceof Completable) {
                    b_2 completable = b_2.w(((Completable) rx)
                            .onErrorResumeNext(e -> Completable.error(toApiException(e))));
                    return completes ? g_2.w(completable.toFlowable()) : completable;
                } else if (rx instanceof Flowable) {
                    return g_2.w(((Flowable<Object>) rx).onErrorResumeNext(
                            (io.reactivex.functions.Function<Throwable, Flowable<Object>>) e -> Flowable.error(toApiException(e))));
                } else if (rx instanceof Single) {
                    return q.w(((Single<Object>) rx).onErrorResumeNext(e -> Single.error(toApiException(e))));
                }
                return rx;
            }
        };
    }

    Throwable toApiException(Throwable error) {
        if (!(error instanceof HttpException) || ((HttpException) error).response() == null) {
            return error;
        }
        ResponseBody body = ((HttpException) error).response().errorBody();
        if (body == null) {
            return error;
        }
        try {
            // Read from a copy, so the body stays readable for others.
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            JsonElement json = gson.fromJson(source.buffer().clone().readUtf8(), JsonElement.class);
            if (json != null && json.isJsonObject() && json.getAsJsonObject().size() > 0) {
                return new ApiException(gson.fromJson(json, ApiError.class).returnCode);
            }
        } catch (IOException | JsonParseException e) {
            // Not an API error body.
        }
        return error;
    }
}
