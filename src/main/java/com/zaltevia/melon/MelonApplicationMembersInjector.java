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

/**
 * Fills the thirteen injected fields of MelonApplication, one provider per field.
 */
public final class MelonApplicationMembersInjector implements b.a_2<MelonApplication> {
  private final javax.a.a_2<ActivityComponent.ActivityComponentProvider> activityComponentBuilderProvider;
  private final javax.a.a_2<FragmentComponent.FragmentComponentProvider> appComponentBuilderProvider;
  private final javax.a.a_2<EventBus> flavorModuleProvider;
  private final javax.a.a_2<ChatSyncService> networkModuleProvider;
  private final javax.a.a_2<BatchMessageHandler> storageModuleProvider;
  private final javax.a.a_2<SocketEventRouter> analyticsModuleProvider;
  private final javax.a.a_2<RealmManager> sessionModuleProvider;
  private final javax.a.a_2<SessionManager> pushModuleProvider;
  private final javax.a.a_2<Preferences> apiModuleProvider;
  private final javax.a.a_2<InAppBillingManager> realmModuleProvider;
  private final javax.a.a_2<AppPreferences> chatModuleProvider;
  private final javax.a.a_2<InterstitialAdManager> imageModuleProvider;
  private final javax.a.a_2<CrashReportingTree> logModuleProvider;

  /**
   * Each provider has a different type argument, so swapping two arguments fails to compile rather
   * than mixing up fields.
   */
  public MelonApplicationMembersInjector(
      javax.a.a_2<ActivityComponent.ActivityComponentProvider> activityComponentBuilderProvider,
      javax.a.a_2<FragmentComponent.FragmentComponentProvider> appComponentBuilderProvider,
      javax.a.a_2<EventBus> flavorModuleProvider,
      javax.a.a_2<ChatSyncService> networkModuleProvider,
      javax.a.a_2<BatchMessageHandler> storageModuleProvider,
      javax.a.a_2<SocketEventRouter> analyticsModuleProvider,
      javax.a.a_2<RealmManager> sessionModuleProvider,
      javax.a.a_2<SessionManager> pushModuleProvider,
      javax.a.a_2<Preferences> apiModuleProvider,
      javax.a.a_2<InAppBillingManager> realmModuleProvider,
      javax.a.a_2<AppPreferences> chatModuleProvider,
      javax.a.a_2<InterstitialAdManager> imageModuleProvider,
      javax.a.a_2<CrashReportingTree> logModuleProvider) {  
    // assert runs only when assertions are enabled; otherwise a null provider is stored and fails
    // later inside a(...).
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
   * Static factory taking the arguments in the same order as the constructor.
   */
  public static b.a_2<MelonApplication> create(
      javax.a.a_2<ActivityComponent.ActivityComponentProvider> activityComponentBuilderProvider,
      javax.a.a_2<FragmentComponent.FragmentComponentProvider> appComponentBuilderProvider,
      javax.a.a_2<EventBus> flavorModuleProvider,
      javax.a.a_2<ChatSyncService> networkModuleProvider,
      javax.a.a_2<BatchMessageHandler> storageModuleProvider,
      javax.a.a_2<SocketEventRouter> analyticsModuleProvider,
      javax.a.a_2<RealmManager> sessionModuleProvider,
      javax.a.a_2<SessionManager> pushModuleProvider,
      javax.a.a_2<Preferences> apiModuleProvider,
      javax.a.a_2<InAppBillingManager> realmModuleProvider,
      javax.a.a_2<AppPreferences> chatModuleProvider,
      javax.a.a_2<InterstitialAdManager> imageModuleProvider,
      javax.a.a_2<CrashReportingTree> logModuleProvider) {  
    return new MelonApplicationMembersInjector(activityComponentBuilderProvider, appComponentBuilderProvider, flavorModuleProvider, networkModuleProvider, storageModuleProvider, analyticsModuleProvider, sessionModuleProvider, pushModuleProvider, apiModuleProvider, realmModuleProvider, chatModuleProvider, imageModuleProvider, logModuleProvider);
  }

  /**
   * Calls b() on every provider once per call, in field declaration order.
   */
  @Override
  public void a(MelonApplication instance) {
    // Thrown before any provider is touched, so a null instance leaves all providers unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider feeds the field whose name shares its stem, so names here must stay in step
    // with MelonApplication.
    instance.activityComponentBuilder = activityComponentBuilderProvider.b();
    instance.appComponentBuilder = appComponentBuilderProvider.b();
    instance.flavorModule = flavorModuleProvider.b();
    instance.networkModule = networkModuleProvider.b();
    instance.storageModule = storageModuleProvider.b();
    instance.analyticsModule = analyticsModuleProvider.b();
    instance.sessionModule = sessionModuleProvider.b();
    instance.pushModule = pushModuleProvider.b();
    instance.apiModule = apiModuleProvider.b();
    instance.realmModule = realmModuleProvider.b();
    instance.chatModule = chatModuleProvider.b();
    instance.imageModule = imageModuleProvider.b();
    // MelonApplication.onCreate uses logModule right after initComponent, so this field must be
    // filled by then.
    instance.logModule = logModuleProvider.b();
  }
}
