package com.bumptech.glide.g.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A base target for displaying resources in an {@link ImageView} that starts and stops the
 * resource while it is {@link Animatable}.
 *
 * @param <Z> The type of resource that will be shown by the target.
 */
public abstract class d_2<Z> extends i<ImageView, Z> implements com.bumptech.glide.g.b.b_2.a_2 {
  /**
   * Holds the current resource only while it is Animatable, otherwise null. c() and d() start and
   * stop only this instance.
   */
  private Animatable b;

  public d_2(ImageView view) {
    super(view);
  }

  /**
   * Sets the given {@link Drawable} on the view using {@link ImageView#setImageDrawable(Drawable)}.
   */
  public void e(Drawable drawable) {
    a.setImageDrawable(drawable);
  }

  @Override
  public void b(Drawable errorDrawable) {
    super.b(errorDrawable);
    // Clearing the resource also drops the held Animatable, so later c() and d() calls do nothing
    // until a new resource arrives.
    b((Z) null);
    e(errorDrawable);
  }

  @Override
  public void c(Drawable placeholder) {
    super.c(placeholder);
    b((Z) null);
    e(placeholder);
  }

  @Override
  public void a(Drawable placeholder) {
    super.a(placeholder);
    b((Z) null);
    e(placeholder);
  }

  @Override
  public void a(Z resource, com.bumptech.glide.g.b.b_2<? super Z> transition) {
    // With no transition, or one that returns false, the resource is set directly. Otherwise
    // a(resource) is skipped here and only the animation is started.
    if (transition == null || !transition.a(resource, this)) {
      b(resource);
    } else {
      c(resource);
    }
  }

  @Override
  public void c() {
    if (b != null) {
      b.start();
    }
  }

  @Override
  public void d() {
    if (b != null) {
      b.stop();
    }
  }

  // Sets the resource on the view, then starts it if it is animatable.
  private void b(Z resource) {
    a(resource);
    c(resource);
  }

  private void c(Z resource) {
    if (resource instanceof Animatable) {
      b = (Animatable) resource;
      b.start();
    } else {
      b = null;
    }
  }

  /**
   * Subclasses set the loaded resource onto the view here.
   */
  protected abstract void a(Z resource);
}
