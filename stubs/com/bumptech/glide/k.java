// Stand-in for com.bumptech.glide.RequestManager (4.8.0) under its obfuscated name; extends the real one and builds
// its requests as j (RequestBuilder stand-in) through a(Class), so subclasses can type them.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class k extends RequestManager {

    /** glide */
    protected final Glide a;
    /** context */
    protected final Context b;

    public k(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.a = glide;
        this.b = context;
    }

    /** as(Class) */
    public <ResourceType> j<ResourceType> a(Class<ResourceType> resourceClass) {
        return new j<>(a, this, resourceClass, b);
    }

    /**
     * Builds j where Glide builds a plain RequestBuilder, which lets the asBitmap, asDrawable and
     * load casts hold.
     */
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return a(resourceClass);
    }

    /** asBitmap() */
    public j<Bitmap> f() {
        return (j<Bitmap>) asBitmap();
    }

    /** asDrawable() */
    public j<Drawable> g() {
        return (j<Drawable>) asDrawable();
    }

    /** load(Object) */
    public j<Drawable> a(Object model) {
        return (j<Drawable>) load(model);
    }

    /** setRequestOptions(RequestOptions) */
    protected void a(com.bumptech.glide.g.g_2 toSet) {
        super.setRequestOptions(toSet);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Other option types are first applied onto a new g_2.
        a(toSet instanceof com.bumptech.glide.g.g_2
                ? (com.bumptech.glide.g.g_2) toSet
                : (com.bumptech.glide.g.g_2) new com.bumptech.glide.g.g_2().apply(toSet));
    }
}
