package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

/**
 * Creates a new RealmManager on every b() call, using the Application the provider returns at that
 * moment.
 */
public final class RealmManagerFactory
    implements b_2 {
  private final javax.a.a_2<Application> applicationProvider;

  public RealmManagerFactory(
      final javax.a.a_2<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealmManager b() {
    return new RealmManager(
                        applicationProvider.b());
  }

  public static b_2<RealmManager> create(
      final javax.a.a_2<Application> applicationProvider) {
    return new RealmManagerFactory(
        applicationProvider);
  }
}
