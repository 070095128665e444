// Stand-in for Retrofit's retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory: hands on to the real factory, also
// for the io.b stand-in types, and passes HTTP errors on as f.h.
package f.a.a;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory real = RxJava2CallAdapterFactory.create();

    private h() {
    }

    /** create() */
    public static h a() {
        return new h();
    }

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(returnType);
        // Retrofit's own factory matches only the exact RxJava classes and returns null for a
        // subclass such as io.b.g_2, so the io.b types are mapped to their RxJava base before the
        // real factory is asked.
        final Class<?> base = raw == io.b.g_2.class ? Flowable.class
                : raw == io.b.m.class ? Observable.class
                : raw == io.b.q.class ? Single.class
                : raw == io.b.b_2.class ? Completable.class
                : raw;
        Type type = returnType;
        if (base != raw) {
            type = returnType instanceof ParameterizedType
                    ? parameterized(base, ((ParameterizedType) returnType).getActualTypeArguments())
                    : base;
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) real.get(type, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return wrap(delegate.adapt(call));
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object wrap(Object stream) {
        if (stream instanceof Flowable) {
            return io.b.g_2.w(((Flowable) stream).onErrorResumeNext(new Function<Throwable, Flowable>() {
                public Flowable apply(Throwable e) {
                    return Flowable.error(http(e));
                }
            }));
        }
        if (stream instanceof Observable) {
            return io.b.m.w(((Observable) stream).onErrorResumeNext(new Function<Throwable, Observable>() {
                public Observable apply(Throwable e) {
                    return Observable.error(http(e));
                }
            }));
        }
        if (stream instanceof Single) {
            return io.b.q.w(((Single) stream).onErrorResumeNext(new Function<Throwable, Single>() {
                public Single apply(Throwable e) {
                    return Single.error(http(e));
                }
            }));
        }
        if (stream instanceof Completable) {
            return io.b.b_2.w(((Completable) stream).onErrorResumeNext(new Function<Throwable, Completable>() {
                public Completable apply(Throwable e) {
                    return Completable.error(http(e));
                }
            }));
        }
        return stream;
    }

    private static Throwable http(Throwable e) {
        // Retrofit's factory emits retrofit2.HttpException itself; here it is rebuilt as f.h with
        // the same response, while f.h and non-HTTP errors pass on unchanged.
        return e instanceof HttpException && !(e instanceof f.h) ? new f.h(((HttpException) e).response()) : e;
    }

    private static ParameterizedType parameterized(final Class<?> rawType, final Type[] args) {
        return new ParameterizedType() {
            public Type[] getActualTypeArguments() {
                return args.clone();
            }

            public Type getRawType() {
                return rawType;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
