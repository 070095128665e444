// Stand-in for com.bumptech.glide.RequestBuilder (4.8.0) under its obfuscated name; extends the real one.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class j<TranscodeType> extends RequestBuilder<TranscodeType> {

    protected j(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** getMutableOptions() */
    protected RequestOptions a() {
        return getMutableOptions();
    }

    /** apply(RequestOptions) */
    public j<TranscodeType> a(com.bumptech.glide.g.g_2 requestOptions) {
        return (j<TranscodeType>) apply(requestOptions);
    }

    /** listener(RequestListener) */
    public j<TranscodeType> a(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (j<TranscodeType>) listener(requestListener);
    }

    /** thumbnail(RequestBuilder) */
    public j<TranscodeType> a(j<TranscodeType> thumbnailRequest) {
        return (j<TranscodeType>) thumbnail(thumbnailRequest);
    }

    /** load(Object) */
    public j<TranscodeType> a(Object model) {
        return (j<TranscodeType>) load(model);
    }

    /** load(String) */
    public j<TranscodeType> a(String string) {
        return (j<TranscodeType>) load(string);
    }

    /** load(Integer) */
    public j<TranscodeType> a(Integer resourceId) {
        return (j<TranscodeType>) load(resourceId);
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, TranscodeType> a(ImageView view) {
        return into(view);
    }

    /** clone() */
    public j<TranscodeType> b() {
        return (j<TranscodeType>) super.clone();
    }
}
