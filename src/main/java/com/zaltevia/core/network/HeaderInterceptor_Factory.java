/*
 * Dagger factory for HeaderInterceptor: it stores one provider for the Item config and one for the
 * Preferences, and on each get() asks both for an instance and passes them, config first, to a new
 * interceptor.
 */
package com.zaltevia.core.network;

import com.zaltevia.b.network.HeaderInterceptor;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Item;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private final Provider<Item> configProvider;
  private final Provider<Preferences> preferencesProvider;

  public HeaderInterceptor_Factory(Provider<Item> configProvider, Provider<Preferences> preferencesProvider) {
    // Both asserts check the providers only when assertions are enabled at runtime.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return new HeaderInterceptor(configProvider.get(), preferencesProvider.get());
  }

  public static Factory<HeaderInterceptor> create(Provider<Item> configProvider, Provider<Preferences> preferencesProvider) {
    return new HeaderInterceptor_Factory(configProvider, preferencesProvider);
  }
}
