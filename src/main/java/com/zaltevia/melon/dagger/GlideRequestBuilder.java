/*
 * Narrows the chainable methods of the base request builder so they return GlideRequestBuilder and
 * calls can be chained without casts. Every override only casts the superclass result, so those
 * casts hold only while the superclass returns instances of this class.
 * GlideRequestManager.a(Class) is where these builders are created.
 */
package com.zaltevia.melon.dagger;

import android.content.Context;

import com.bumptech.glide.k;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.j<TranscodeType> implements Cloneable {
  GlideRequestBuilder(
      com.bumptech.glide.Glide glide, k requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * When a() already holds GlideRequestOptions, resourceId is passed straight to its b(int).
   * Otherwise a new GlideRequestOptions first takes the current requestOptions through a(...), so
   * earlier settings are kept, and then gets b(int).
   */
  public GlideRequestBuilder<TranscodeType> placeholderRes(int resourceId) {
    if (a() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) a()).b(resourceId);
    } else {
      requestOptions = new GlideRequestOptions().a(requestOptions).b(resourceId);
    }

    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> b() {
    return (GlideRequestBuilder<TranscodeType>) super.b();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.g.g_2 requestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(
      com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.a(requestListener);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.j<TranscodeType> thumbnailRequest) {
    return (GlideRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.a(model);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(String string) {
    return (GlideRequestBuilder<TranscodeType>) super.a(string);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
  }

  /**
   * Routes clone through the overridden b(), so the copy keeps the narrowed builder type.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return b();
  }
}
