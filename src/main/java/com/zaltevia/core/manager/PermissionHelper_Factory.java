/*
 * Makes a new PermissionHelper on each get; it has no dependencies, so the factory holds no state.
 */
package com.zaltevia.core.manager;

import com.zaltevia.billing.PermissionHelper;
import dagger.internal.Factory;

public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
  public PermissionHelper_Factory() {
  }

  @Override
  public PermissionHelper get() {
    return new PermissionHelper();
  }

  public static Factory<PermissionHelper> create() {
    return new PermissionHelper_Factory();
  }
}
