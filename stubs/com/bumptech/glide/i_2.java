// Stand-in for com.bumptech.glide.Registry (4.8.0) under its obfuscated name; wraps the real one.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class i_2 {

    private final Registry registry;

    public i_2(Registry registry) {
        this.registry = registry;
    }

    /** replace(Class, Class, ModelLoaderFactory) */
    public <Model, Data> i_2 a(Class<Model> modelClass, Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        registry.replace(modelClass, dataClass, factory);
        return this;
    }
}
