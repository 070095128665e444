/*
 * Dagger factory exposing the config Item held by a NetworkModule instance.
 */
package com.zaltevia.di.module;

import com.zaltevia.core.Item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigProvider implements Factory<Item> {
  
  private final NetworkModule networkModule;

  public AppConfigProvider(NetworkModule networkModule) {
    assert networkModule != null;
    this.networkModule = networkModule;
  }

  @Override
  public Item get() {
    return provideAppConfig();
  }

  public Item provideAppConfig() {
    // Returns the same Item on every call, the one given to the NetworkModule constructor. A null
    // config fails here with NullPointerException rather than later in its consumers.
    return Preconditions.checkNotNull(networkModule.getConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Item> create(NetworkModule networkModule) {
    return new AppConfigProvider(networkModule);
  }
}
