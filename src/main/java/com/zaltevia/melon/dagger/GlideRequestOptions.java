/*
 * Each override calls the superclass method of the same signature and casts the result, adding no
 * behaviour of its own. The subclass type therefore survives a call chain only while the
 * superclass keeps returning instances of this class. GlideRequestManager wraps foreign options
 * into this type. GlideRequestBuilder.placeholderRes creates one when its current options are of
 * another type, using a(g_2) to carry the existing settings over.
 */
package com.zaltevia.melon.dagger;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.h_2;

/**
 * Request options whose builder methods return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends com.bumptech.glide.g.g_2 implements Cloneable {


  /**
   * GlideRequestBuilder.placeholderRes calls this with its resource id in both of its branches.
   */
  @Override
  public GlideRequestOptions b(int errorId) {
    return (GlideRequestOptions) super.b(errorId);
  }

  @Override
  public GlideRequestOptions f() {
    return (GlideRequestOptions) super.f();
  }

  @Override
  public GlideRequestOptions g() {
    return (GlideRequestOptions) super.g();
  }

  @Override
  public GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }

  @Override
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }

  @Override
  public GlideRequestOptions a(Drawable drawable) {
    return (GlideRequestOptions) super.a(drawable);
  }

  @Override
  public GlideRequestOptions a(h_2 priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  @Override
  public GlideRequestOptions a(boolean onlyRetrieveFromCache) {
    return (GlideRequestOptions) super.a(onlyRetrieveFromCache);
  }

  @Override
  public GlideRequestOptions b(boolean flag) {
    return (GlideRequestOptions) super.b(flag);
  }

  @Override
  public GlideRequestOptions b(com.bumptech.glide.c.b.h diskCacheStrategy) {
    return (GlideRequestOptions) super.b(diskCacheStrategy);
  }

  @Override
  public GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }

  @Override
  public GlideRequestOptions e() {
    return (GlideRequestOptions) super.e();
  }

  @Override
  public <T> GlideRequestOptions a(com.bumptech.glide.c.j<T> option, T value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  @Override
  public GlideRequestOptions b(Class<?> clazz) {
    return (GlideRequestOptions) super.b(clazz);
  }

  @Override
  public GlideRequestOptions a(int value) {
    return (GlideRequestOptions) super.a(value);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.c.b_2 signature) {
    return (GlideRequestOptions) super.a(signature);
  }

  @Override
  public GlideRequestOptions a(com.bumptech.glide.c.d.a.j value) {
    return (GlideRequestOptions) super.a(value);
  }

  @Override
  public GlideRequestOptions a(float sizeMultiplier) {
    return (GlideRequestOptions) super.a(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions a(int width, int height) {
    return (GlideRequestOptions) super.a(width, height);
  }

  @Override
  public GlideRequestOptions b(com.bumptech.glide.c.h option) {
    return (GlideRequestOptions) super.b(option);
  }

  /**
   * Called as new GlideRequestOptions().a(other) by GlideRequestManager and GlideRequestBuilder to
   * bring another options object's settings into this subclass.
   */
  @Override
  public GlideRequestOptions a(com.bumptech.glide.g.g_2 other) {
    return (GlideRequestOptions) super.a(other);
  }

  @Override
  public GlideRequestOptions a(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  @Override
  @SafeVarargs
  @SuppressWarnings({"unchecked", "varargs"})
  public final GlideRequestOptions a(Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.a(transformations);
  }

  @Override
  public GlideRequestOptions a() {
    return (GlideRequestOptions) super.a();
  }

  /**
   * clone() goes through the overridden a(), so the copy is cast back to GlideRequestOptions.
   */
  @Override
  public GlideRequestOptions clone() {
    return a();
  }
}
