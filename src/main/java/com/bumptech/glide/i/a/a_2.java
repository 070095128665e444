package com.bumptech.glide.i.a;

import android.support.v4.f.k;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for obtaining pools of arbitrary objects.
 */
public final class a_2 {
  /**
   * One shared resetter for every type. It never touches its argument, so b() can hand it out
   * under any type parameter.
   */
  private static final d_2<Object> a =
      new d_2<Object>() {
        @Override
        public void a(Object object) {
          // Do nothing.
        }
      };

  /**
   * Returns a new pool backed by {@link k.b_2} with the given maximum size and factory.
   */
  public static <T extends c_2> k.a_2<T> a(
      int size, a_3<T> factory) {
    return a(new k.b_2<T>(size), factory);
  }

  /**
   * Returns a new pool backed by {@link k.c_2} with the given maximum size and factory.
   */
  public static <T extends c_2> k.a_2<T> b(int size,
      a_3<T> factory) {
    return a(new k.c_2<T>(size), factory);
  }

  /**
   * Returns a new pool of {@link List}s with a default maximum size.
   */
  public static <T> k.a_2<List<T>> a() {
    return a(20 /*maxPoolSize*/);
  }

  /**
   * Returns a new pool of {@link List}s with the given maximum size; lists are cleared when
   * released.
   */
  public static <T> k.a_2<List<T>> a(int maxPoolSize) {
    return a(
        new k.c_2<List<T>>(maxPoolSize),
        new a_3<List<T>>() {
          @Override
          public List<T> b() {
            return new ArrayList<>();
          }
        },
        new d_2<List<T>>() {
          @Override
          public void a(List<T> object) {
            // Lists are emptied before they go back to the pool, so the next caller always gets an
            // empty list.
            object.clear();
          }
        });
  }

  /**
   * Pools of c_2 objects get the no-op resetter, so on release only their tracking state changes.
   */
  private static <T extends c_2> k.a_2<T> a(
      k.a_2<T> pool, a_3<T> factory) {
    return a(pool, factory, a_2.<T>b());
  }

  private static <T> k.a_2<T> a(k.a_2<T> pool,
      a_3<T> factory, d_2<T> resetter) {
    return new b_2<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> d_2<T> b() {
    return (d_2<T>) a;
  }

  /**
   * Pool that creates new objects with a factory when empty, marks poolable objects as in or out
   * of the pool and resets objects when they are released.
   *
   * @param <T> The type of Object that will be loaded/created and added.
   */
  private static final class b_2<T> implements k.a_2<T> {
    private final k.a_2<T> c;
    private final a_3<T> a;
    private final d_2<T> b;

    b_2(k.a_2<T> pool, a_3<T> factory, d_2<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T a() {
      // A null result means the backing pool had nothing stored, and the factory then builds a
      // fresh object.
      T result = c.a();
      if (result == null) {
        result = a.b();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // Tracked objects are marked false when handed out, whether reused or new, and true again in
      // release.
      if (result instanceof c_2) {
        ((c_2) result).c_().a(false);
      }
      return result;
    }

    @Override
    public boolean a(T instance) {
      // Marking and resetting happen before the object is offered back. The backing pool's result
      // is returned unchanged, even when it does not keep the object.
      if (instance instanceof c_2) {
        ((c_2) instance).c_().a(true);
      }
      b.a(instance);
      return c.a(instance);
    }
  }

  /**
   * Objects whose pool state can be tracked.
   */
  public interface c_2 {
    com.bumptech.glide.i.a.b_2 c_();
  }

  /**
   * Clears the state of an object before it goes back into the pool.
   *
   * @param <T> The type of the object that must be reset.
   */
  public interface d_2<T> {
    void a(T object);
  }

  /**
   * Creates new objects for a pool.
   *
   * @param <T> The type of object returned.
   */
  public interface a_3<T> {
    T b();
  }
}
