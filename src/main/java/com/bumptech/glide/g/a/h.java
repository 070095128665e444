package com.bumptech.glide.g.a;

import android.graphics.drawable.Drawable;

/**
 * Receives the callbacks of a load and hands out the size of the target.
 *
 * @param <R> The type of resource that this target will receive.
 */
public interface h<R> extends com.bumptech.glide.d.i {
  /**
   * Called when a load begins.
   */
  void a(Drawable placeholder);

  /**
   * Called when a load fails.
   */
  void b(Drawable errorDrawable);

  /**
   * Called when the resource has been loaded.
   *
   * @param resource The loaded resource.
   * @param transition The transition to apply, may be {@code null}.
   */
  void a(R resource, com.bumptech.glide.g.b.b_2<? super R> transition);

  /**
   * Called when a load is cleared.
   */
  void c(Drawable placeholder);

  /**
   * Asks for the size of the target through the given callback.
   */
  void a(g_2 cb);

  /**
   * Removes the given size callback.
   */
  void b(g_2 cb);

  /**
   * Sets the request associated with this target.
   */
  void a(com.bumptech.glide.g.c_2 request);

  /**
   * Returns the request associated with this target.
   */
  com.bumptech.glide.g.c_2 a();
}
