// Stand-in for com.bumptech.glide.request.RequestOptions (4.8.0) under its obfuscated name; extends the real one and
// hands each member on. The no-arg options d()..i() are not recoverable from the call sites; they map to the real
// no-arg options in this order: centerCrop, fitCenter, centerInside, circleCrop, dontTransform, dontAnimate.
package com.bumptech.glide.g;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class g_2 extends RequestOptions {

    /** error(int) */
    public g_2 b(int resourceId) {
        return (g_2) error(resourceId);
    }

    /** centerCrop() */
    public g_2 d() {
        return (g_2) centerCrop();
    }

    /** fitCenter() */
    public g_2 e() {
        return (g_2) fitCenter();
    }

    /** centerInside() */
    public g_2 f() {
        return (g_2) centerInside();
    }

    /** circleCrop() */
    public g_2 g() {
        return (g_2) circleCrop();
    }

    /** dontTransform() */
    public g_2 h() {
        return (g_2) dontTransform();
    }

    /** dontAnimate() */
    public g_2 i() {
        return (g_2) dontAnimate();
    }

    /** placeholder(Drawable) */
    public g_2 a(Drawable drawable) {
        return (g_2) placeholder(drawable);
    }

    /** priority(Priority) */
    public g_2 a(com.bumptech.glide.h_2 priority) {
        return (g_2) priority(priority.a());
    }

    /** onlyRetrieveFromCache(boolean) */
    public g_2 a(boolean flag) {
        return (g_2) onlyRetrieveFromCache(flag);
    }

    /** skipMemoryCache(boolean) */
    public g_2 b(boolean skip) {
        return (g_2) skipMemoryCache(skip);
    }

    /** diskCacheStrategy(DiskCacheStrategy) */
    public g_2 b(com.bumptech.glide.c.b.h strategy) {
        return (g_2) diskCacheStrategy(strategy);
    }

    /** set(Option, T) */
    public <T> g_2 a(com.bumptech.glide.c.j<T> option, T value) {
        return (g_2) set(option.a, value);
    }

    /** decode(Class) */
    public g_2 b(Class<?> resourceClass) {
        return (g_2) decode(resourceClass);
    }

    /** placeholder(int) */
    public g_2 a(int resourceId) {
        return (g_2) placeholder(resourceId);
    }

    /** format(DecodeFormat) */
    public g_2 a(com.bumptech.glide.c.b_2 format) {
        return (g_2) format(format.a());
    }

    /** downsample(DownsampleStrategy) */
    public g_2 a(com.bumptech.glide.c.d.a.j strategy) {
        return (g_2) downsample(strategy);
    }

    /** sizeMultiplier(float) */
    public g_2 a(float sizeMultiplier) {
        return (g_2) sizeMultiplier(sizeMultiplier);
    }

    /** override(int, int) */
    public g_2 a(int width, int height) {
        return (g_2) override(width, height);
    }

    /** signature(Key) */
    public g_2 b(com.bumptech.glide.c.h signature) {
        return (g_2) signature(signature);
    }

    /** apply(RequestOptions) */
    public g_2 a(g_2 other) {
        return (g_2) apply(other);
    }

    /** apply(RequestOptions), for options of any type */
    public g_2 a(RequestOptions other) {
        return (g_2) apply(other);
    }

    /** transform(Transformation) */
    public g_2 a(Transformation<Bitmap> transformation) {
        return (g_2) transform(transformation);
    }

    /** transforms(Transformation...) */
    @SuppressWarnings("unchecked")
    public g_2 a(Transformation<Bitmap>... transformations) {
        return (g_2) transforms(transformations);
    }

    /** clone() */
    public g_2 a() {
        return (g_2) super.clone();
    }
}
