/*
 * The builders handed out here are all GlideRequestBuilder instances, because a(Class) constructs
 * one and the other overrides only cast what the superclass returns. The options setter makes sure
 * only GlideRequestOptions instances reach super.a.
 */
package com.zaltevia.melon.dagger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.d.m;
import com.bumptech.glide.k;

/**
 * Request manager that creates {@link GlideRequestBuilder} requests and uses
 * {@link GlideRequestOptions} as its {@link com.bumptech.glide.g.g_2}.
 */
public class GlideRequestManager extends k {

  public GlideRequestManager(
      com.bumptech.glide.Glide glide,
      com.bumptech.glide.d.h requestTracker,
      m treeNode,
      Context context) {
    super(glide, requestTracker, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public GlideRequestBuilder<Bitmap> f() {
    return (GlideRequestBuilder<Bitmap>) super.f();
  }

  @Override
  public GlideRequestBuilder<Drawable> g() {
    return (GlideRequestBuilder<Drawable>) super.g();
  }

  @Override
  public GlideRequestBuilder<Drawable> a(Object model) {
    return (GlideRequestBuilder<Drawable>) super.a(model);
  }

  /**
   * An options object of any other type is passed into a new GlideRequestOptions through a(other),
   * and that wrapper is stored instead of the caller's object.
   */
  @Override
  protected void a(com.bumptech.glide.g.g_2 toSet) {
    if (toSet instanceof GlideRequestOptions) {
      super.a(toSet);
    } else {
      super.a(new GlideRequestOptions().a(toSet));
    }
  }
}
