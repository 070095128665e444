/*
 * Dagger factory that resolves the Application and device Preferences and passes them to
 * AppModule.provideFacebook. That method reads three string resources, takes the device id from
 * the Preferences and the debug flag and count from the module's config, and constructs a new
 * Facebook object on each call.
 */
package com.zaltevia.di.module;

import android.app.Application;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.b.network.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FacebookProvider implements Factory<Facebook> {
  
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  public FacebookProvider(AppModule module,
      Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Facebook get() {
    return provideFacebook();
  }

  public Facebook provideFacebook() {
    // The application provider is resolved before the preferences provider, matching
    // provideFacebook's parameter order. A null result raises NullPointerException with the shown
    // message.
    return Preconditions.checkNotNull(
        module.provideFacebook(applicationProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Facebook> create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider) {
    return new FacebookProvider(module, applicationProvider, preferencesProvider);
  }
}
