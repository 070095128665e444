package com.zaltevia.di.module;

import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Item;

import okhttp3.aa;
import javax.inject.Provider;

public final class ClientProviderFactory implements b.a.b_2 {
  private final Provider<Item> applicationProvider;

  private final Provider<Preferences> nwStoreProvider;

  @Override
  public Object b() {
    return provideClient();
  }

  public ClientProviderFactory(
      Provider<Item> applicationProvider,
      Provider<Preferences> nwStoreProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, when its get() is called.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert nwStoreProvider != null;
    this.nwStoreProvider = nwStoreProvider;
  }

  public okhttp3.Request provideClient() {
    // Each call runs buildSocketRequest again with both providers' current values. The message
    // passed with it states that a null client is not allowed here.
    return b.a.d_2.a(
        NetworkModule.RequestFactory.buildSocketRequest(applicationProvider.get(), nwStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<okhttp3.Request> create(
      Provider<Item> applicationProvider,
      Provider<Preferences> nwStoreProvider) {
    return new ClientProviderFactory(applicationProvider, nwStoreProvider);
  }
}
