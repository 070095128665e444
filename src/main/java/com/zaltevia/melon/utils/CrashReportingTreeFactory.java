package com.zaltevia.melon.utils;

public final class CrashReportingTreeFactory implements b.a.b_2 {
  private final b.a_2<CrashReportingTree> membersInjector;
  private final javax.a.a_2<com.google.b.f_2> gsonProvider;

  public CrashReportingTreeFactory(
      b.a_2<CrashReportingTree> membersInjector,
      javax.a.a_2<com.google.b.f_2> gsonProvider) {
    // These asserts only run with Java assertions enabled; otherwise null arguments are stored as
    // given.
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
    // Every call builds a new CrashReportingTree; no instance is shared.
    return b.a.c_2.a(
        membersInjector, new CrashReportingTree(gsonProvider.b()));
  }

  public static b.a.b_2<CrashReportingTree> create(
      b.a_2<CrashReportingTree> membersInjector,
      javax.a.a_2<com.google.b.f_2> gsonProvider) {
    return new CrashReportingTreeFactory(membersInjector, gsonProvider);
  }
}
