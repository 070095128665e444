package com.bumptech.glide.g.a;

import android.graphics.drawable.Drawable;

/**
 * A base {@link h} implementation that stores the request it is given and leaves the remaining
 * callbacks empty.
 *
 * @param <Z> The type of resource this class will display.
 */
public abstract class a_2<Z> implements h<Z> {
  /**
   * Null until a request is set; a() returns whatever was stored last.
   */
  private com.bumptech.glide.g.c_2 a;

  @Override
  public void a(com.bumptech.glide.g.c_2 request) {
    this.a = request;
  }

  @Override
  public com.bumptech.glide.g.c_2 a() {
    return a;
  }

  /**
   * These callbacks are left empty so a subclass overrides only the ones it uses.
   */
  @Override
  public void a(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void b(Drawable errorDrawable) {
    // Do nothing.
  }

  @Override
  public void c(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void c() {
    // Do nothing.
  }

  @Override
  public void d() {
    // Do nothing.
  }

  @Override
  public void e() {
    // Do nothing.
  }
}
