/*
 * Builds a new RealmManager from the provided Application on each b call. create does the same as
 * the constructor.
 */
package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;
import javax.inject.Provider;

public final class RealmManagerFactory
    implements b_2 {
  private final Provider<Application> applicationProvider;

  public RealmManagerFactory(
      final Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealmManager b() {
    return new RealmManager(
                        applicationProvider.get());
  }

  public static b_2<RealmManager> create(
      final Provider<Application> applicationProvider) {
    return new RealmManagerFactory(
        applicationProvider);
  }
}
