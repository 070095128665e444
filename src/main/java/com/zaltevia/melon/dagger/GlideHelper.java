package com.zaltevia.melon.dagger;

/**
 * Looks up the Glide request manager of a fragment.
 */
public final class GlideHelper {

  /**
   * Returns the fragment's request manager as a {@link GlideRequestManager}.
   */
  public static GlideRequestManager requestManager(android.support.v4.app.FragmentActivity fragment) {
    // The cast succeeds only when the returned manager is a GlideRequestManager, and throws
    // ClassCastException otherwise.
    return (GlideRequestManager) com.bumptech.glide.d_2.a(fragment);
  }

}
