/*
 * Injects two providers, a DirectVideoPresenter provider and a SchedulerProvider provider, into an
 * EditProfilePresenter that is already built. It does this by passing both providers to static
 * BaseInjector methods.
 */
package com.zaltevia.invite;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProfileMembersInjector implements MembersInjector<EditProfilePresenter> {
  private final Provider<DirectVideoPresenter> preferencesProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  
  /**
   * Null arguments are caught only by asserts, which are skipped unless assertions are enabled.
   */
  public EditProfileMembersInjector(Provider<DirectVideoPresenter> preferencesProvider, Provider<SchedulerProvider> schedulersProvider) {  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }
  
  public static MembersInjector<EditProfilePresenter> newMembersInjector(Provider<DirectVideoPresenter> preferencesProvider, Provider<SchedulerProvider> schedulersProvider) {  
      return new EditProfileMembersInjector(preferencesProvider, schedulersProvider);
  }
  
  /**
   * Rejects a null instance with a NullPointerException before any injection. The two BaseInjector
   * calls then receive the providers themselves, not resolved values, in this order.
   */
  @Override
  public void injectMembers(EditProfilePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectDirectVideoPresenter(instance, preferencesProvider);
    BaseInjector.injectSchedulers(instance, schedulersProvider);
  }

}
