package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zaltevia.melon.dagger.GlideRequestManager;
import com.zaltevia.melon.dagger.MelonGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class that Glide's annotation processor generates for the app's
 * module: Glide looks it up by this name, so MelonGlideModule sets up the app's Glide and every
 * request manager is a GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MelonGlideModule appGlideModule = new MelonGlideModule();

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return (glide, lifecycle, treeNode, context) ->
        new GlideRequestManager(glide, new com.bumptech.glide.d.h() {
          @Override
          public void addListener(@NonNull LifecycleListener listener) {
            lifecycle.addListener(listener);
          }

          @Override
          public void removeListener(@NonNull LifecycleListener listener) {
            lifecycle.removeListener(listener);
          }
        }, treeNode::getDescendants, context);
  }
}
