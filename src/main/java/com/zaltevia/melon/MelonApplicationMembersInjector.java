/*
 * Copies thirteen provided dependencies into a MelonApplication's package-private fields. create
 * and the constructor only store the providers after null assertions; nothing is resolved until
 * a(instance) runs, which pulls one value from each provider and writes it into the matching
 * field. Field names are matched one to one on both sides, so adding a field to MelonApplication
 * needs a new provider field, a new constructor and create parameter, and an assignment in
 * a(instance), all kept in the same order.
 */
package com.zaltevia.melon;

import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.BatchMessageHandler;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.utils.CrashReportingTree;
import javax.inject.Provider;

public final class MelonApplicationMembersInjector implements b.a_2<MelonApplication> {
  /**
   * Each provider is fixed at construction and read only inside a(instance).
   */
  private final Provider<ActivityComponent.ActivityComponentProvider> activityComponentBuilderProvider;
  private final Provider<FragmentComponent.FragmentComponentProvider> appComponentBuilderProvider;
  private final Provider<EventBus> flavorModuleProvider;
  private final Provider<ChatSyncService> networkModuleProvider;
  private final Provider<BatchMessageHandler> storageModuleProvider;
  private final Provider<SocketEventRouter> analyticsModuleProvider;
  private final Provider<RealmManager> sessionModuleProvider;
  private final Provider<SessionManager> pushModuleProvider;
  private final Provider<Preferences> apiModuleProvider;
  private final Provider<InAppBillingManager> realmModuleProvider;
  private final Provider<AppPreferences> chatModuleProvider;
  private final Provider<InterstitialAdManager> imageModuleProvider;
  private final Provider<CrashReportingTree> logModuleProvider;

  /**
   * Parameter order matches the field order and the argument order that create passes through.
   */
  public MelonApplicationMembersInjector(
      Provider<ActivityComponent.ActivityComponentProvider> activityComponentBuilderProvider,
      Provider<FragmentComponent.FragmentComponentProvider> appComponentBuilderProvider,
      Provider<EventBus> flavorModuleProvider,
      Provider<ChatSyncService> networkModuleProvider,
      Provider<BatchMessageHandler> storageModuleProvider,
      Provider<SocketEventRouter> analyticsModuleProvider,
      Provider<RealmManager> sessionModuleProvider,
      Provider<SessionManager> pushModuleProvider,
      Provider<Preferences> apiModuleProvider,
      Provider<InAppBillingManager> realmModuleProvider,
      Provider<AppPreferences> chatModuleProvider,
      Provider<InterstitialAdManager> imageModuleProvider,
      Provider<CrashReportingTree> logModuleProvider) {  
    // assert statements run only when the JVM has assertions enabled; without that, a null
    // provider is stored and fails later with NullPointerException inside a(instance).
    assert activityComponentBuilderProvider != null;
    this.activityComponentBuilderProvider = activityComponentBuilderProvider;
    assert appComponentBuilderProvider != null;
    this.appComponentBuilderProvider = appComponentBuilderProvider;
    assert flavorModuleProvider != null;
    this.flavorModuleProvider = flavorModuleProvider;
    assert networkModuleProvider != null;
    this.networkModuleProvider = networkModuleProvider;
    assert storageModuleProvider != null;
    this.storageModuleProvider = storageModuleProvider;
    assert analyticsModuleProvider != null;
    this.analyticsModuleProvider = analyticsModuleProvider;
    assert sessionModuleProvider != null;
    this.sessionModuleProvider = sessionModuleProvider;
    assert pushModuleProvider != null;
    this.pushModuleProvider = pushModuleProvider;
    assert apiModuleProvider != null;
    this.apiModuleProvider = apiModuleProvider;
    assert realmModuleProvider != null;
    this.realmModuleProvider = realmModuleProvider;
    assert chatModuleProvider != null;
    this.chatModuleProvider = chatModuleProvider;
    assert imageModuleProvider != null;
    this.imageModuleProvider = imageModuleProvider;
    assert logModuleProvider != null;
    this.logModuleProvider = logModuleProvider;
  }

  /**
   * Static factory with the same thirteen parameters; it only calls the constructor, so the same
   * assertions apply.
   */
  public static b.a_2<MelonApplication> create(
      Provider<ActivityComponent.ActivityComponentProvider> activityComponentBuilderProvider,
      Provider<FragmentComponent.FragmentComponentProvider> appComponentBuilderProvider,
      Provider<EventBus> flavorModuleProvider,
      Provider<ChatSyncService> networkModuleProvider,
      Provider<BatchMessageHandler> storageModuleProvider,
      Provider<SocketEventRouter> analyticsModuleProvider,
      Provider<RealmManager> sessionModuleProvider,
      Provider<SessionManager> pushModuleProvider,
      Provider<Preferences> apiModuleProvider,
      Provider<InAppBillingManager> realmModuleProvider,
      Provider<AppPreferences> chatModuleProvider,
      Provider<InterstitialAdManager> imageModuleProvider,
      Provider<CrashReportingTree> logModuleProvider) {  
    return new MelonApplicationMembersInjector(activityComponentBuilderProvider, appComponentBuilderProvider, flavorModuleProvider, networkModuleProvider, storageModuleProvider, analyticsModuleProvider, sessionModuleProvider, pushModuleProvider, apiModuleProvider, realmModuleProvider, chatModuleProvider, imageModuleProvider, logModuleProvider);
  }

  /**
   * Calls get() on every provider once per call, in field declaration order.
   */
  @Override
  public void a(MelonApplication instance) {
    // The null check comes first, so a null instance never causes any provider to be read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Read back through getActivityComponentBuilderFor.
    instance.activityComponentBuilder = activityComponentBuilderProvider.get();
    // Read back through getAppComponentBuilder.
    instance.appComponentBuilder = appComponentBuilderProvider.get();
    instance.flavorModule = flavorModuleProvider.get();
    // networkModule, storageModule, analyticsModule, sessionModule, realmModule, chatModule and
    // imageModule are the services MelonApplication.initLibraries starts, so all of them must be
    // set before it runs.
    instance.networkModule = networkModuleProvider.get();
    instance.storageModule = storageModuleProvider.get();
    instance.analyticsModule = analyticsModuleProvider.get();
    instance.sessionModule = sessionModuleProvider.get();
    // pushModule is consulted by initCrashReporting to decide whether to upload the FCM token.
    instance.pushModule = pushModuleProvider.get();
    instance.apiModule = apiModuleProvider.get();
    instance.realmModule = realmModuleProvider.get();
    instance.chatModule = chatModuleProvider.get();
    instance.imageModule = imageModuleProvider.get();
    // logModule is passed on in MelonApplication.onCreate right after injection, so it must be set
    // last-before-use like the others.
    instance.logModule = logModuleProvider.get();
  }
}
