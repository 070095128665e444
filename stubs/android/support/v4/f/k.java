// Stand-in for android.support.v4.util.Pools (support 28.0.0) under its obfuscated name; its Pool (a_2), SimplePool
// (b_2) and SynchronizedPool (c_2) hand on to the real ones.
package android.support.v4.f;

import android.support.v4.util.Pools;

public final class k {

    private k() {
    }

    /** Pools.Pool: a()=acquire(), a(T)=release(T) */
    public interface a_2<T> extends Pools.Pool<T> {
        T a();

        boolean a(T instance);

        @Override
        default T acquire() {
            return a();
        }

        @Override
        default boolean release(T instance) {
            return a(instance);
        }
    }

    /** Pools.SimplePool */
    public static class b_2<T> extends Pools.SimplePool<T> implements a_2<T> {
        public b_2(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T a() {
            return acquire();
        }

        @Override
        public boolean a(T instance) {
            return release(instance);
        }
    }

    /** Pools.SynchronizedPool */
    public static class c_2<T> extends Pools.SynchronizedPool<T> implements a_2<T> {
        public c_2(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T a() {
            return acquire();
        }

        @Override
        public boolean a(T instance) {
            return release(instance);
        }
    }
}
