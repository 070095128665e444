package com.zaltevia.b.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zaltevia.core.error.ApiException;
import com.zaltevia.entity.ApiError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Hands each Rx return type on to the RxJava 2 factory it wraps, and turns an error response whose
 * body is a JSON object, e.g. {"return_code": 505}, into an ApiException with that code. Other
 * failures stay as they are. A Void element type completes without an item. A return type that
 * extends or wraps an Rx type is built from the Rx value through its one-argument constructor or
 * static method that takes it.
 */
public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private static final Class<?>[] RX_TYPES =
            {Flowable.class, Observable.class, Single.class, Maybe.class, Completable.class};

    private final CallAdapter.Factory rxFactory;
    private final Gson gson;

    public ErrorHandlingCallAdapterFactory(CallAdapter.Factory rxFactory, Gson gson) {
        this.rxFactory = rxFactory;
        this.gson = gson;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        Class<?> rxType = rxTypeOf(raw);
        Executable wrapper = rxType == raw || raw.isInterface() ? null : findWrapper(raw, rxType);
        if (wrapper != null) {
            rxType = rxTypeOf(wrapper.getParameterTypes()[0]);
        } else if (rxType == null) {
            return null;
        }
        Type element = rxType == Completable.class ? null
                : getParameterUpperBound(0, (ParameterizedType) returnType);
        Type delegateType = element == null || element == Void.class ? Completable.class
                : new RxType(rxType, element);
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) rxFactory.get(delegateType, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new Adapter(delegate, rxType, wrapper);
    }

    private static Class<?> rxTypeOf(Class<?> type) {
        for (Class<?> rx : RX_TYPES) {
            if (rx.isAssignableFrom(type) || (type.isInterface() && type.isAssignableFrom(rx))) {
                return rx;
            }
        }
        return null;
    }

    /**
     * A subclass of an Rx type needs a wrapper that takes that Rx type; any other type one that takes
     * any Rx type.
     */
    private static Executable findWrapper(Class<?> raw, Class<?> rxType) {
        for (Constructor<?> constructor : raw.getConstructors()) {
            if (takesRx(constructor, rxType)) {
                return constructor;
            }
        }
        for (Method method : raw.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && raw.isAssignableFrom(method.getReturnType())
                    && takesRx(method, rxType)) {
                return method;
            }
        }
        return null;
    }

    private static boolean takesRx(Executable executable, Class<?> rxType) {
        if (executable.getParameterCount() != 1) {
            return false;
        }
        Class<?> parameter = executable.getParameterTypes()[0];
        return parameter != Object.class && rxTypeOf(parameter) != null
                && (rxType == null || parameter.isAssignableFrom(rxType));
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

    private final class Adapter implements CallAdapter<Object, Object> {
        private final CallAdapter<Object, Object> delegate;
        private final Class<?> rxType;
        private final Executable wrapper;

        Adapter(CallAdapter<Object, Object> delegate, Class<?> rxType, Executable wrapper) {
            this.delegate = delegate;
            this.rxType = rxType;
            this.wrapper = wrapper;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<Object> call) {
            Object rx = delegate.adapt(call);
            if (rx instanceof Completable) {
                Completable completable = ((Completable) rx)
                        .onErrorResumeNext(e -> Completable.error(toApiException(e)));
                rx = rxType == Flowable.class ? completable.toFlowable()
                        : rxType == Observable.class ? completable.toObservable()
                        : rxType == Maybe.class ? completable.toMaybe() : completable;
            } else if (rx instanceof Flowable) {
                rx = ((Flowable<Object>) rx).onErrorResumeNext(
                        (io.reactivex.functions.Function<Throwable, Flowable<Object>>) e -> Flowable.error(toApiException(e)));
            } else if (rx instanceof Observable) {
                rx = ((Observable<Object>) rx).onErrorResumeNext(
                        (io.reactivex.functions.Function<Throwable, Observable<Object>>) e -> Observable.error(toApiException(e)));
            } else if (rx instanceof Single) {
                rx = ((Single<Object>) rx).onErrorResumeNext(e -> Single.error(toApiException(e)));
            } else if (rx instanceof Maybe) {
                rx = ((Maybe<Object>) rx).onErrorResumeNext(
                        (io.reactivex.functions.Function<Throwable, Maybe<Object>>) e -> Maybe.error(toApiException(e)));
            }
            return wrapper == null ? rx : wrap(rx);
        }

        private Object wrap(Object rx) {
            try {
                return wrapper instanceof Constructor ? ((Constructor<?>) wrapper).newInstance(rx)
                        : ((Method) wrapper).invoke(null, rx);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't build " + wrapper, e);
            }
        }
    }

    /**
     * The Rx type of the given element, as asked of the wrapped factory.
     */
    private static final class RxType implements ParameterizedType {
        private final Class<?> raw;
        private final Type element;

        RxType(Class<?> raw, Type element) {
            this.raw = raw;
            this.element = element;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{element};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
