/*
 * Dagger factory that asks NetworkModule for a Preferences wrapper. Each get() creates a new
 * Preferences object, but every one wraps the module's same "network-pref" SharedPreferences.
 */
package com.zaltevia.di.module;

import com.zaltevia.b.network.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoProvider implements Factory<Preferences> {
  
  private final NetworkModule networkModule;

  public DeviceInfoProvider(NetworkModule networkModule) {
    assert networkModule != null;
    this.networkModule = networkModule;
  }

  @Override
  public Preferences get() {
    return provideDeviceInfo();
  }

  public Preferences provideDeviceInfo() {  
    return Preconditions.checkNotNull(networkModule.provideDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(NetworkModule networkModule) {
    return new DeviceInfoProvider(networkModule);
  }
}
