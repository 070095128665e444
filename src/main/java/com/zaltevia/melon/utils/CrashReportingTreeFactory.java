/*
 * Creates a new CrashReportingTree on each get call. get wraps the Gson from gsonProvider in
 * com.google.b.f_2 and returns the result of b.a.c_2.a, called with membersInjector and the new
 * tree. b forwards to get, and create builds the factory from the same two providers.
 */
package com.zaltevia.melon.utils;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class CrashReportingTreeFactory implements b.a.b_2 {
  private final MembersInjector<CrashReportingTree> membersInjector;
  private final Provider<com.google.gson.Gson> gsonProvider;

  public CrashReportingTreeFactory(
      MembersInjector<CrashReportingTree> membersInjector,
      Provider<com.google.gson.Gson> gsonProvider) {
    // These asserts run only when assertions are enabled. Otherwise null arguments are accepted.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public CrashReportingTree get() {
    return b.a.c_2.a(
        membersInjector, new CrashReportingTree(new com.google.b.f_2(gsonProvider.get())));
  }

  public static b.a.b_2<CrashReportingTree> create(
      MembersInjector<CrashReportingTree> membersInjector,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new CrashReportingTreeFactory(membersInjector, gsonProvider);
  }
}
