package com.zaltevia.melon.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.belvorix.android.analytics.AnalyticsService;
import com.belvorix.android.analytics.MetaProvider;
import com.belvorix.android.facebook.Facebook;
import com.belvorix.webrtc.CallConnection;
import com.google.gson.Gson;
import com.zaltevia.core.Item;
import com.zaltevia.contract.chat.ChatDetailsPresenter;
import com.zaltevia.contract.chat.ConnectedPresenter;
import com.zaltevia.contract.chat.ConnectingPresenter;
import com.zaltevia.contract.chat.DirectCallPresenter;
import com.zaltevia.contract.chat.PhotoPreviewPresenter;
import com.zaltevia.contract.chat.VideoChatPresenter;
import com.zaltevia.contract.chat.WaitingPresenter;
import com.zaltevia.contract.home.AcceptPrivacyPresenter;
import com.zaltevia.contract.home.AuthPresenter;
import com.zaltevia.contract.home.DiscountPopupPresenter;
import com.zaltevia.contract.home.EmailAssociationPresenter;
import com.zaltevia.contract.home.EntrancePresenter;
import com.zaltevia.presenter.FeaturedUsersPresenter;
import com.zaltevia.presenter.ForgotPasswordPresenter;
import com.zaltevia.contract.home.GenderPopupPresenter;
import com.zaltevia.contract.home.GenderSelectionPresenter;
import com.zaltevia.contract.home.HomePresenter;
import com.zaltevia.contract.home.MainPresenter;
import com.zaltevia.presenter.OnboardingPresenter;
import com.zaltevia.contract.home.ProfilePopupPresenter;
import com.zaltevia.contract.home.RatingsPopupPresenter;
import com.zaltevia.contract.home.SearchUserPresenter;
import com.zaltevia.presenter.SplashPresenter;
import com.zaltevia.contract.home.UserHistoryPresenter;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.contract.profile.CoinsPresenter;
import com.zaltevia.invite.EditProfilePresenter;
import com.zaltevia.invite.FacebookInvitePresenter;
import com.zaltevia.contract.profile.GeoFilterPresenter;
import com.zaltevia.chat.ProfilePresenter;
import com.zaltevia.core.screens.SettingsPresenter;
import com.zaltevia.invite.StorePresenter;
import com.zaltevia.contract.profile.SubscribeRegionPresenter;
import com.zaltevia.contract.profile.SubscriptionPresenter;
import com.zaltevia.contract.settings.FeedbackPresenter;
import com.zaltevia.core.PreferenceStore;
import com.zaltevia.core.PreferenceStore_Factory;
import com.zaltevia.core.analytics.AnalyticsLogger_Factory;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.analytics.AnalyticsTracker_Factory;
import com.zaltevia.app.analytics.ScreenQueue;
import com.zaltevia.core.analytics.ScreenQueue_Factory;
import com.zaltevia.app.analytics.SessionInfoProvider;
import com.zaltevia.core.analytics.SessionInfoProvider_Factory;
import com.zaltevia.core.chat.ChatDetailsPresenterImpl;
import com.zaltevia.core.chat.ChatDetailsPresenterImpl_Factory;
import com.zaltevia.core.chat.ChatDetailsPresenterImpl_MembersInjector;
import com.zaltevia.core.chat.ConnectedPresenterImpl;
import com.zaltevia.core.chat.ConnectedPresenterImpl_Factory;
import com.zaltevia.core.chat.ConnectingPresenterImpl;
import com.zaltevia.core.chat.ConnectingPresenterImpl_Factory;
import com.zaltevia.core.chat.DirectCallPresenterImpl;
import com.zaltevia.core.chat.DirectCallPresenterImpl_Factory;
import com.zaltevia.core.chat.PhotoPreviewPresenterImpl;
import com.zaltevia.core.chat.PhotoPreviewPresenterImpl_Factory;
import com.zaltevia.core.chat.PhotoPreviewPresenterImpl_MembersInjector;
import com.zaltevia.core.chat.VideoChatPresenterImpl;
import com.zaltevia.core.chat.VideoChatPresenterImpl_Factory;
import com.zaltevia.core.chat.VideoChatPresenterImpl_MembersInjector;
import com.zaltevia.core.chat.WaitingPresenterImpl;
import com.zaltevia.core.chat.WaitingPresenterImpl_Factory;
import com.zaltevia.di.module.AppModule;
import com.zaltevia.core.di.AppModule_ProvideApplicationFactory;
import com.zaltevia.core.di.AppModule_ProvideCallConnectionFactory;
import com.zaltevia.core.di.AppModule_ProvideFacebookFactory;
import com.zaltevia.core.di.AppModule_ProvideSharedPreferencesFactory;
import com.zaltevia.di.module.DateTypeAdapter;
import com.zaltevia.core.di.DateTypeAdapter_Factory;
import com.zaltevia.di.module.NetworkModule;
import com.zaltevia.core.di.NetworkModule_ProvideAnalyticsServiceFactory;
import com.zaltevia.core.di.NetworkModule_ProvideApiServiceFactory;
import com.zaltevia.core.di.NetworkModule_ProvideAppConfigFactory;
import com.zaltevia.core.di.NetworkModule_ProvideAuthenticatedClientFactory;
import com.zaltevia.core.di.NetworkModule_ProvideCallAdapterFactory;
import com.zaltevia.core.di.NetworkModule_ProvideDataConverterFactory;
import com.zaltevia.core.di.NetworkModule_ProvideDateFormatFactory;
import com.zaltevia.core.di.NetworkModule_ProvideErrorHandlingAdapterFactory;
import com.zaltevia.core.di.NetworkModule_ProvideGsonFactory;
import com.zaltevia.core.di.NetworkModule_ProvideLoggingInterceptorFactory;
import com.zaltevia.core.di.NetworkModule_ProvideMetaProviderFactory;
import com.zaltevia.core.di.NetworkModule_ProvideOkHttpCacheFactory;
import com.zaltevia.core.di.NetworkModule_ProvideOkHttpClientFactory;
import com.zaltevia.core.di.NetworkModule_ProvidePreferencesFactory;
import com.zaltevia.core.di.NetworkModule_ProvideRetrofitApiFactory;
import com.zaltevia.core.di.NetworkModule_ProvideRetrofitFactory;
import com.zaltevia.core.di.NetworkModule_ProvideSchedulerProviderFactory;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.home.AcceptPrivacyPresenterImpl;
import com.zaltevia.core.home.AcceptPrivacyPresenterImpl_Factory;
import com.zaltevia.core.home.AcceptPrivacyPresenterImpl_MembersInjector;
import com.zaltevia.core.home.AuthPresenterImpl;
import com.zaltevia.core.home.AuthPresenterImpl_Factory;
import com.zaltevia.core.home.DiscountPopupPresenterImpl;
import com.zaltevia.core.home.DiscountPopupPresenterImpl_Factory;
import com.zaltevia.core.home.EmailAssociationPresenterImpl;
import com.zaltevia.core.home.EmailAssociationPresenterImpl_Factory;
import com.zaltevia.core.home.EmailAssociationPresenterImpl_MembersInjector;
import com.zaltevia.core.home.EntrancePresenterImpl;
import com.zaltevia.core.home.EntrancePresenterImpl_Factory;
import com.zaltevia.core.home.EntrancePresenterImpl_MembersInjector;
import com.zaltevia.core.home.FeaturedUsersPresenterImpl;
import com.zaltevia.core.home.FeaturedUsersPresenterImpl_Factory;
import com.zaltevia.core.home.ForgotPasswordPresenterImpl;
import com.zaltevia.core.home.ForgotPasswordPresenterImpl_Factory;
import com.zaltevia.core.home.GenderPopupPresenterImpl;
import com.zaltevia.core.home.GenderPopupPresenterImpl_Factory;
import com.zaltevia.core.home.GenderSelectionPresenterImpl;
import com.zaltevia.core.home.GenderSelectionPresenterImpl_Factory;
import com.zaltevia.core.home.GenderSelectionPresenterImpl_MembersInjector;
import com.zaltevia.core.home.GeoFilterPresenterImpl;
import com.zaltevia.core.home.GeoFilterPresenterImpl_Factory;
import com.zaltevia.core.home.HomePresenterImpl;
import com.zaltevia.core.home.HomePresenterImpl_Factory;
import com.zaltevia.core.home.MainPresenterImpl;
import com.zaltevia.core.home.MainPresenterImpl_Factory;
import com.zaltevia.core.home.MainPresenterImpl_MembersInjector;
import com.zaltevia.core.home.OnboardingPresenterImpl;
import com.zaltevia.core.home.OnboardingPresenterImpl_Factory;
import com.zaltevia.core.home.ProfilePopupPresenterImpl;
import com.zaltevia.core.home.ProfilePopupPresenterImpl_Factory;
import com.zaltevia.core.home.RatingsPopupPresenterImpl;
import com.zaltevia.core.home.RatingsPopupPresenterImpl_Factory;
import com.zaltevia.core.home.SearchUserPresenterImpl;
import com.zaltevia.core.home.SearchUserPresenterImpl_Factory;
import com.zaltevia.core.home.SearchUserPresenterImpl_MembersInjector;
import com.zaltevia.core.home.SplashPresenterImpl;
import com.zaltevia.core.home.SplashPresenterImpl_Factory;
import com.zaltevia.core.home.SplashPresenterImpl_MembersInjector;
import com.zaltevia.core.home.SubscribeRegionPresenterImpl;
import com.zaltevia.core.home.SubscribeRegionPresenterImpl_Factory;
import com.zaltevia.core.home.UserHistoryPresenterImpl;
import com.zaltevia.core.home.UserHistoryPresenterImpl_Factory;
import com.zaltevia.billing.ApiClient;
import com.zaltevia.core.manager.ApiClient_Factory;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.manager.AppPreferences_Factory;
import com.zaltevia.billing.AudioRouter;
import com.zaltevia.core.manager.AudioRouter_Factory;
import com.zaltevia.billing.BatchMessageHandler;
import com.zaltevia.core.manager.BatchMessageHandler_Factory;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.core.manager.ChatSyncService_Factory;
import com.zaltevia.billing.CurrentProfile;
import com.zaltevia.core.manager.CurrentProfile_Factory;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.core.manager.DirectVideoPresenter_Factory;
import com.zaltevia.billing.FacebookManager;
import com.zaltevia.core.manager.FacebookManager_Factory;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.core.manager.InAppBillingManager_Factory;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.core.manager.InterstitialAdManager_Factory;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.core.manager.PermissionHelper_Factory;
import com.zaltevia.billing.PhotoUploadApi;
import com.zaltevia.core.manager.PhotoUploadApi_Factory;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.core.manager.RealmManager_Factory;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.core.manager.SessionManager_Factory;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.core.manager.SocketEventRouter_Factory;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.core.manager.UserListManager_Factory;
import com.zaltevia.billing.VideoChatManager;
import com.zaltevia.core.manager.VideoChatManager_Factory;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.ApiUrlInterceptor;
import com.zaltevia.core.network.ApiUrlInterceptor_Factory;
import com.zaltevia.b.network.DataConverterFactory;
import com.zaltevia.b.network.ErrorHandlingCallAdapterFactory;
import com.zaltevia.b.network.HeaderInterceptor;
import com.zaltevia.core.network.HeaderInterceptor_Factory;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.b.network.SocketClient;
import com.zaltevia.core.network.SocketClient_Factory;
import com.zaltevia.core.profile.CoinsPresenterImpl;
import com.zaltevia.core.profile.CoinsPresenterImpl_Factory;
import com.zaltevia.core.profile.EditProfilePresenterImpl;
import com.zaltevia.core.profile.EditProfilePresenterImpl_Factory;
import com.zaltevia.core.profile.EditProfilePresenterImpl_MembersInjector;
import com.zaltevia.core.profile.FacebookInvitePresenterImpl;
import com.zaltevia.core.profile.FacebookInvitePresenterImpl_Factory;
import com.zaltevia.core.profile.FacebookInvitePresenterImpl_MembersInjector;
import com.zaltevia.core.profile.ProfilePresenterImpl;
import com.zaltevia.core.profile.ProfilePresenterImpl_Factory;
import com.zaltevia.core.profile.ProfilePresenterImpl_MembersInjector;
import com.zaltevia.core.profile.SettingsPresenterImpl;
import com.zaltevia.core.profile.SettingsPresenterImpl_Factory;
import com.zaltevia.core.profile.SettingsPresenterImpl_MembersInjector;
import com.zaltevia.core.profile.StorePresenterImpl;
import com.zaltevia.core.profile.StorePresenterImpl_Factory;
import com.zaltevia.core.profile.StorePresenterImpl_MembersInjector;
import com.zaltevia.core.profile.SubscriptionPresenterImpl;
import com.zaltevia.core.profile.SubscriptionPresenterImpl_Factory;
import com.zaltevia.core.settings.FeedbackPresenterImpl;
import com.zaltevia.core.settings.FeedbackPresenterImpl_Factory;
import com.zaltevia.core.settings.FeedbackPresenterImpl_MembersInjector;
import com.zaltevia.melon.MelonApplication;
import com.zaltevia.melon.MelonApplication_MembersInjector;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.chat.ChatDetailsActivity_MembersInjector;
import com.zaltevia.melon.chat.ConnectedFragment;
import com.zaltevia.melon.chat.ConnectedFragment_MembersInjector;
import com.zaltevia.melon.chat.ConnectingFragment;
import com.zaltevia.melon.chat.ConnectingFragment_MembersInjector;
import com.zaltevia.melon.chat.DirectCallFragment;
import com.zaltevia.melon.chat.DirectCallFragment_MembersInjector;
import com.zaltevia.melon.chat.GeoFilterFragment;
import com.zaltevia.melon.chat.GeoFilterFragment_MembersInjector;
import com.zaltevia.melon.chat.PhotoPreviewActivity;
import com.zaltevia.melon.chat.PhotoPreviewActivity_MembersInjector;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.chat.VideoChatActivity_MembersInjector;
import com.zaltevia.melon.chat.WaitingFragment;
import com.zaltevia.melon.chat.WaitingFragment_MembersInjector;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.AcceptPrivacyActivity_MembersInjector;
import com.zaltevia.melon.home.AuthFragment;
import com.zaltevia.melon.home.AuthFragment_MembersInjector;
import com.zaltevia.melon.home.DiscountPopupFragment;
import com.zaltevia.melon.home.DiscountPopupFragment_MembersInjector;
import com.zaltevia.melon.home.EmailAssociationActivity;
import com.zaltevia.melon.home.EmailAssociationActivity_MembersInjector;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.home.EntranceActivity_MembersInjector;
import com.zaltevia.melon.home.FeaturedUsersFragment;
import com.zaltevia.melon.home.FeaturedUsersFragment_MembersInjector;
import com.zaltevia.melon.home.ForgotPasswordActivity;
import com.zaltevia.melon.home.ForgotPasswordActivity_MembersInjector;
import com.zaltevia.melon.home.GenderPopupFragment;
import com.zaltevia.melon.home.GenderPopupFragment_MembersInjector;
import com.zaltevia.melon.home.GenderSelectionActivity;
import com.zaltevia.melon.home.GenderSelectionActivity_MembersInjector;
import com.zaltevia.melon.home.HomeFragment;
import com.zaltevia.melon.home.HomeFragment_MembersInjector;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.home.MainActivity_MembersInjector;
import com.zaltevia.melon.home.OnboardingFragment;
import com.zaltevia.melon.home.OnboardingFragment_MembersInjector;
import com.zaltevia.melon.home.ProfilePopupFragment;
import com.zaltevia.melon.home.ProfilePopupFragment_MembersInjector;
import com.zaltevia.melon.home.RatingsPopupFragment;
import com.zaltevia.melon.home.RatingsPopupFragment_MembersInjector;
import com.zaltevia.melon.home.SearchUserActivity;
import com.zaltevia.melon.home.SearchUserActivity_MembersInjector;
import com.zaltevia.melon.home.SplashActivity;
import com.zaltevia.melon.home.SplashActivity_MembersInjector;
import com.zaltevia.melon.home.SubscribeRegionFragment;
import com.zaltevia.melon.home.SubscribeRegionFragment_MembersInjector;
import com.zaltevia.melon.home.UserHistoryFragment;
import com.zaltevia.melon.home.UserHistoryFragment_MembersInjector;
import com.zaltevia.melon.notifications.FcmMessageService;
import com.zaltevia.melon.notifications.FcmMessageService_MembersInjector;
import com.zaltevia.melon.notifications.FcmTokenService;
import com.zaltevia.melon.notifications.FcmTokenService_MembersInjector;
import com.zaltevia.melon.profile.CoinsFragment;
import com.zaltevia.melon.profile.CoinsFragment_MembersInjector;
import com.zaltevia.melon.profile.EditProfileActivity;
import com.zaltevia.melon.profile.EditProfileActivity_MembersInjector;
import com.zaltevia.melon.profile.FacebookInviteActivity;
import com.zaltevia.melon.profile.FacebookInviteActivity_MembersInjector;
import com.zaltevia.melon.profile.ProfileActivity;
import com.zaltevia.melon.profile.ProfileActivity_MembersInjector;
import com.zaltevia.melon.profile.SettingsActivity;
import com.zaltevia.melon.profile.SettingsActivity_MembersInjector;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.profile.StoreActivity_MembersInjector;
import com.zaltevia.melon.profile.SubscriptionFragment;
import com.zaltevia.melon.profile.SubscriptionFragment_MembersInjector;
import com.zaltevia.melon.settings.FeedbackActivity;
import com.zaltevia.melon.settings.FeedbackActivity_MembersInjector;
import com.zaltevia.melon.utils.CrashReportingTree;
import com.zaltevia.melon.utils.CrashReportingTree_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.text.DateFormat;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.aa;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class MelonAppComponent implements AppComponent {
  private Provider<ActivityComponent.ActivityComponentProvider> activityComponentFactory;

  private Provider<FragmentComponent.FragmentComponentProvider> fragmentComponentFactory;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  private Provider<Preferences> dataCache;

  private Provider<Item> appConfig;

  private Provider<HeaderInterceptor> requestInterceptor;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<OkHttpClient> authenticatedClient;

  private Provider<DateFormat> dateFormat;

  private Provider<DateTypeAdapter> dateAdapter;

  private Provider<Gson> gson;

  private Provider<okhttp3.Request> okHttpCache;

  private Provider<Application> application;

  private Provider<ApiClient> connectivityHelper;

  private Provider<SchedulerProvider> clock;

  private Provider<SocketClient> tokenStore;

  private Provider<EventBus> errorReporter;

  private Provider<RealmManager> settingsStore;

  private Provider<f.a.a.h> imageLoader;

  private Provider<ErrorHandlingCallAdapterFactory> apiCaller;

  private Provider<DataConverterFactory> socketClient;

  private Provider<Retrofit> retrofitApi;

  private Provider<ScreenQueue> ratingManager;

  private Provider<CurrentProfile> timeProvider;

  private Provider<SessionInfoProvider> deviceInfo;

  private Provider<MetaProvider> castleSession;

  private Provider<AnalyticsService> castleConfig;

  private Provider<AnalyticsTracker> apiClientFactory;

  private Provider<ApiUrlInterceptor> networkCallAdapter;

  private Provider<Retrofit> retrofit;

  private Provider<ApiService> sessionManager;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<AppPreferences> userRepository;

  private Provider<InAppBillingManager> preferenceStore;

  private Provider<BatchMessageHandler> authRepository;

  private Provider<SessionManager> userSession;

  private Provider<PhotoUploadApi> chatManager;

  private Provider<ChatSyncService> notificationManager;

  private Provider<CallConnection> sdkAnalytics;

  private Provider<DirectVideoPresenter> profileManager;

  private Provider<VideoChatManager> videoChatManager;

  private Provider<SocketEventRouter> callManager;

  private Provider<InterstitialAdManager> interstitialAds;

  private Provider<CrashReportingTree> locationHelper;

  private MembersInjector<MelonApplication> applicationInjector;

  private MembersInjector<FcmTokenService> tokenServiceInjector;

  private MembersInjector<FcmMessageService> messageServiceInjector;

  private Provider<PermissionHelper> dataSyncer;

  private Provider<PreferenceStore> storage;

  private Provider<AudioRouter> sessionStore;

  private Provider<Facebook> facebookClient;

  private Provider<UserListManager> fileUploader;

  private Provider<FacebookManager> requestQueue;

  /**
   * Only build() calls this, passing itself after checking that both modules are set.
   */
  private MelonAppComponent(MelonAppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only entry point. Both configModule(...) and appModule(...) must be given before build(),
   * which otherwise throws.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new MelonAppComponentBuilder();
  }

  /**
   * Wires the whole graph once. Nothing is created here apart from the two anonymous factories and
   * the provider wrappers; each object is built on its first get().
   */
  private void initialize(final MelonAppComponentBuilder builder) {
    // Unscoped: every get() returns a new, stateless ActivityComponentBuilder. Each build() on it
    // makes a separate ActivityComponentImpl with its own presenter instances.
    this.activityComponentFactory = new Factory<ActivityComponent.ActivityComponentProvider>() {
      @Override
      public ActivityComponent.ActivityComponentProvider get() {
        return new ActivityComponentBuilder();
      }
    };

    this.fragmentComponentFactory = new Factory<FragmentComponent.FragmentComponentProvider>() {
      @Override
      public FragmentComponent.FragmentComponentProvider get() {
        return new FragmentComponentBuilder();
      }
    };

    // Each create(...) below captures the provider fields it is given at the moment it runs. A
    // field used before its own assignment is passed as null, so every assignment must stay below
    // the ones it reads. SingleCheck caches the first result without locking; two threads racing
    // on the first get() may each build one, after which one value is kept.
    this.dataCache = SingleCheck.provider(NetworkModule_ProvidePreferencesFactory.create(builder.appModule));
    this.appConfig = SingleCheck.provider(NetworkModule_ProvideAppConfigFactory.create(builder.appModule));
    this.httpLoggingInterceptor = SingleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(appConfig));
    // Unscoped: each get() builds a new HeaderInterceptor from the current appConfig and dataCache
    // providers. It is only pulled by the okHttpClient factory, which runs once.
    this.requestInterceptor = HeaderInterceptor_Factory.create(appConfig, dataCache);
    // DoubleCheck caches the first result under a lock, so every consumer of okHttpClient shares
    // one client per component. HeaderInterceptor and the logging interceptor are therefore built
    // once for it, even though requestInterceptor itself is unscoped.
    this.okHttpClient = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(httpLoggingInterceptor, requestInterceptor));
    this.authenticatedClient = DoubleCheck.provider(NetworkModule_ProvideAuthenticatedClientFactory.create(okHttpClient));
    this.dateFormat = SingleCheck.provider(NetworkModule_ProvideDateFormatFactory.create());
    // Unscoped, but only gson reads it, and gson is cached. So one DateTypeAdapter exists per
    // component, built on the shared dateFormat.
    this.dateAdapter = DateTypeAdapter_Factory.create(dateFormat);
    // Every consumer of gson shares this instance. That includes SocketClient,
    // BatchMessageHandler, both converter paths, FcmMessageService and CrashReportingTree, so they
    // all use the same date handling.
    this.gson = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(dateAdapter));
    // Unscoped: each get() builds a new value from appConfig and dataCache. It is read only by the
    // cached SocketClient factory, so it runs once per component.
    this.okHttpCache = NetworkModule_ProvideOkHttpCacheFactory.create(appConfig, dataCache);
    // No scope wrapper: every get() calls into configModule, so the instance returned is whatever
    // the AppModule supplies.
    this.application = AppModule_ProvideApplicationFactory.create(builder.configModule);
    // ApiClient is built once per component. It is shared by SocketClient and FcmMessageService.
    this.connectivityHelper = DoubleCheck.provider(ApiClient_Factory.create(application));
    this.clock = SingleCheck.provider(NetworkModule_ProvideSchedulerProviderFactory.create());
    // The single SocketClient of this component, built from seven providers that must all be
    // assigned above this line. errorReporter reuses this instance.
    this.tokenStore = DoubleCheck.provider(SocketClient_Factory.create(dataCache, appConfig, authenticatedClient, gson, okHttpCache, connectivityHelper, clock));
    // Wrapping the already cached tokenStore means errorReporter returns the very same
    // SocketClient instance, typed as EventBus. Everything injected with errorReporter shares
    // socket state with tokenStore's users. The raw cast skips the compile-time check, so
    // SocketClient must keep implementing EventBus.
    this.errorReporter = DoubleCheck.provider((Provider) tokenStore);
    this.settingsStore = DoubleCheck.provider(RealmManager_Factory.create(application));
    // The value of imageLoader is shared by apiCaller and by both Retrofit instances, so all three
    // use the same one.
    this.imageLoader = SingleCheck.provider(NetworkModule_ProvideCallAdapterFactory.create());
    // Depends on imageLoader and gson, so it must follow both. Only the retrofit build uses it;
    // retrofitApi does not.
    this.apiCaller = SingleCheck.provider(NetworkModule_ProvideErrorHandlingAdapterFactory.create(imageLoader, gson));
    // The field name differs from its type: this holds the DataConverterFactory built from gson.
    // It is handed to both retrofitApi and retrofit.
    this.socketClient = SingleCheck.provider(NetworkModule_ProvideDataConverterFactory.create(gson));
    // The first of two Retrofit instances. It is the one without apiCaller and networkCallAdapter,
    // and it is read only by castleConfig.
    this.retrofitApi = DoubleCheck.provider(NetworkModule_ProvideRetrofitApiFactory.create(okHttpClient, imageLoader, appConfig, socketClient));
    this.ratingManager = DoubleCheck.provider(ScreenQueue_Factory.create());
    this.timeProvider = DoubleCheck.provider(CurrentProfile_Factory.create());
    // Unscoped, but only castleSession reads it, and that provider is cached. The
    // SessionInfoProvider is therefore built once on the first castleSession.get(), unless two
    // threads race there.
    this.deviceInfo =
        SessionInfoProvider_Factory.create(appConfig, dataCache, timeProvider);
    this.castleSession =
        SingleCheck.provider(NetworkModule_ProvideMetaProviderFactory.create(builder.appModule, deviceInfo));
    // This is built on retrofitApi, the Retrofit without apiCaller and networkCallAdapter, so
    // analytics calls do not pass through the tracker they feed. The second argument is a fresh
    // unscoped factory, so a new AnalyticsLogger is made each time this provider runs. Because of
    // DoubleCheck that happens once per component.
    this.castleConfig =
        DoubleCheck.provider(
            NetworkModule_ProvideAnalyticsServiceFactory.create(
                retrofitApi,
                AnalyticsLogger_Factory.create(),
                ratingManager,
                castleSession,
                application));
    // The AnalyticsTracker shared by the whole app. Almost every activity and fragment injector
    // receives it, along with networkCallAdapter, InAppBillingManager, FacebookManager and
    // InterstitialAdManager.
    this.apiClientFactory =
        DoubleCheck.provider(AnalyticsTracker_Factory.create(application, castleConfig, ratingManager));
    // Unscoped; only the retrofit factory reads it, and that factory runs once.
    this.networkCallAdapter = ApiUrlInterceptor_Factory.create(apiClientFactory);
    // Order matters here. retrofit needs networkCallAdapter, which needs apiClientFactory, which
    // needs castleConfig, which is built on retrofitApi and not on retrofit. Pointing castleConfig
    // or anything before it at retrofit would close a loop. It would also read the retrofit field
    // before it is assigned and capture null.
    this.retrofit =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                okHttpClient, apiCaller, appConfig, networkCallAdapter, socketClient));
    // The ApiService built from retrofit. Most managers and presenters below call the network
    // through this provider, so they all go through apiCaller and networkCallAdapter.
    this.sessionManager = SingleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(retrofit));
    this.sharedPreferences =
        DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.configModule, application));
    // AppPreferences needs sessionManager, so it cannot move above the retrofit chain. It also
    // reads sharedPreferences, clock, gson, appConfig and dataCache.
    this.userRepository =
        DoubleCheck.provider(
            AppPreferences_Factory.create(
                sharedPreferences, sessionManager, clock, gson, appConfig, dataCache));
    // The field name differs from its type: this is the InAppBillingManager. It must follow
    // userRepository and apiClientFactory, which it reads.
    this.preferenceStore =
        DoubleCheck.provider(
            InAppBillingManager_Factory.create(
                errorReporter,
                application,
                sessionManager,
                clock,
                userRepository,
                sharedPreferences,
                apiClientFactory));
    this.authRepository =
        DoubleCheck.provider(
            BatchMessageHandler_Factory.create(errorReporter, dataCache, gson));
    // The field name differs from its type: this is the SessionManager. It must be assigned after
    // settingsStore, preferenceStore, timeProvider and authRepository, which it receives.
    this.userSession =
        DoubleCheck.provider(
            SessionManager_Factory.create(
                errorReporter,
                sharedPreferences,
                sessionManager,
                clock,
                dataCache,
                settingsStore,
                preferenceStore,
                timeProvider,
                authRepository));
    // Unscoped: each get() builds a new PhotoUploadApi. Only notificationManager receives it, and
    // that provider is cached.
    this.chatManager =
        PhotoUploadApi_Factory.create(application, clock);
    // The ChatSyncService reads userSession, authRepository, chatManager and userRepository, so it
    // must stay below all four. It is shared by MelonApplication, FcmMessageService and several
    // presenters.
    this.notificationManager =
        DoubleCheck.provider(
            ChatSyncService_Factory.create(
                errorReporter,
                settingsStore,
                sessionManager,
                userSession,
                clock,
                authRepository,
                application,
                chatManager,
                userRepository));
    // The CallConnection from configModule, cached for the component. Only videoChatManager
    // receives it.
    this.sdkAnalytics =
        DoubleCheck.provider(AppModule_ProvideCallConnectionFactory.create(builder.configModule));
    // The field name differs from its type: this is the DirectVideoPresenter. It is injected after
    // construction into every activity presenter that has an injector, so all of them share this
    // one instance.
    this.profileManager =
        DoubleCheck.provider(
            DirectVideoPresenter_Factory.create(
                errorReporter, sessionManager, clock, settingsStore, userSession));
    // Must follow profileManager and sdkAnalytics. callManager and the video chat presenter both
    // depend on this single VideoChatManager.
    this.videoChatManager =
        DoubleCheck.provider(
            VideoChatManager_Factory.create(
                application,
                sessionManager,
                errorReporter,
                clock,
                sdkAnalytics,
                settingsStore,
                userRepository,
                profileManager));
    // The SocketEventRouter ties errorReporter to videoChatManager. Both MelonApplication and the
    // connected-call presenter receive this same instance.
    this.callManager =
        DoubleCheck.provider(
            SocketEventRouter_Factory.create(errorReporter, videoChatManager, clock));
    this.interstitialAds =
        DoubleCheck.provider(
            InterstitialAdManager_Factory.create(
                application, userRepository, apiClientFactory, clock));
    // The field name differs from its type: this is the CrashReportingTree. With a no-op injector,
    // only gson reaches it, through the constructor.
    this.locationHelper =
        DoubleCheck.provider(
            CrashReportingTree_Factory.create(
                MembersInjectors.<CrashReportingTree>noOp(),
                gson));
    // MelonApplication receives the two builder factories, so it can create new activity and
    // fragment components, plus the cached app-wide managers. The argument order must match the
    // injector's create signature.
    this.applicationInjector =
        MelonApplication_MembersInjector.create(
            activityComponentFactory,
            fragmentComponentFactory,
            errorReporter,
            notificationManager,
            authRepository,
            callManager,
            settingsStore,
            userSession,
            dataCache,
            preferenceStore,
            userRepository,
            interstitialAds,
            locationHelper);
    // FcmTokenService is given only userSession, the shared SessionManager.
    this.tokenServiceInjector = FcmTokenService_MembersInjector.create(userSession);
    // FcmMessageService shares the same ApiClient, RealmManager, gson and ChatSyncService as the
    // rest of the app.
    this.messageServiceInjector =
        FcmMessageService_MembersInjector.create(
            connectivityHelper,
            settingsStore,
            gson,
            notificationManager,
            dataCache,
            userSession,
            userRepository);
    // These five providers are used only by the sub-components. They still live here so each
    // sub-component shares the single cached instance instead of making its own.
    this.dataSyncer =
        DoubleCheck.provider(PermissionHelper_Factory.create());
    this.storage =
        DoubleCheck.provider(PreferenceStore_Factory.create(sharedPreferences));
    this.sessionStore =
        DoubleCheck.provider(AudioRouter_Factory.create(application, clock));
    // The Facebook client from configModule; it needs application and dataCache. FacebookManager,
    // the edit profile, settings and invite presenters all share it.
    this.facebookClient =
        DoubleCheck.provider(
            AppModule_ProvideFacebookFactory.create(builder.configModule, application, dataCache));
    // The field name differs from its type: this is the UserListManager. It must follow
    // userSession, which it reads.
    this.fileUploader =
        DoubleCheck.provider(
            UserListManager_Factory.create(
                sessionManager, clock, userRepository, sharedPreferences, userSession));
    // The field name differs from its type: this is the FacebookManager. It is read only by the
    // onboarding presenter.
    this.requestQueue =
        DoubleCheck.provider(
            FacebookManager_Factory.create(
                facebookClient,
                apiClientFactory,
                clock,
                sessionManager,
                dataCache,
                userSession,
                errorReporter,
                userRepository));
  }

  @Override
  public void inject(MelonApplication application) {
    applicationInjector.injectMembers(application);
  }

  @Override
  public void inject(FcmTokenService fcmTokenService) {
    tokenServiceInjector.injectMembers(fcmTokenService);
  }

  @Override
  public void inject(FcmMessageService fcmMessageService) {
    messageServiceInjector.injectMembers(fcmMessageService);
  }

  /**
   * Returns the cached base OkHttpClient. The first call builds it together with its interceptors;
   * later calls return the same instance. authenticatedClient is derived from this one client, not
   * built separately.
   */
  @Override
  public OkHttpClient graph() {
    return okHttpClient.get();
  }

  /**
   * Holds no state, so build() can be called any number of times. Each call creates an independent
   * ActivityComponentImpl.
   */
  private final class ActivityComponentBuilder implements ActivityComponent.ActivityComponentProvider {
    private ActivityComponentBuilder() {
    }

    @Override
    public ActivityComponent build() {
      return new ActivityComponentImpl(this);
    }
  }

  /**
   * A non-static inner class, so its initialize reads the outer provider fields directly. Those
   * fields are all set by the time any instance exists, because the outer constructor finishes
   * initialize before the component is returned. Presenters cached here live as long as this
   * ActivityComponentImpl, not as long as the app.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private MembersInjector<ChatDetailsPresenterImpl> chatDetailsRepository;

    private Provider<ChatDetailsPresenterImpl> chatDetailsRepositoryProvider;

    private Provider<ChatDetailsPresenter> chatService;

    private MembersInjector<ChatDetailsActivity> chatDetailsMembers;

    private MembersInjector<GenderSelectionPresenterImpl> genderSelectionRepository;

    private Provider<GenderSelectionPresenterImpl> genderSelectionRepositoryProvider;

    private Provider<GenderSelectionPresenter> genderSelectionService;

    private MembersInjector<GenderSelectionActivity> genderSelectionMembers;

    private MembersInjector<SearchUserPresenterImpl> searchUserRepository;

    private Provider<SearchUserPresenterImpl> searchUserRepositoryProvider;

    private Provider<SearchUserPresenter> searchUserService;

    private MembersInjector<SearchUserActivity> searchUserMembers;

    private MembersInjector<ProfilePresenterImpl> profileEditRepository;

    private Provider<ProfilePresenterImpl> profileEditRepositoryProvider;

    private Provider<ProfilePresenter> profileEditService;

    private MembersInjector<ProfileActivity> profileMembers;

    private MembersInjector<EntrancePresenterImpl> entranceRepository;

    private Provider<EntrancePresenterImpl> entranceRepositoryProvider;

    private Provider<EntrancePresenter> entranceService;

    private MembersInjector<EntranceActivity> entranceMembers;

    private MembersInjector<FeedbackPresenterImpl> feedbackRepository;

    private Provider<FeedbackPresenterImpl> feedbackRepositoryProvider;

    private Provider<FeedbackPresenter> feedbackService;

    private MembersInjector<FeedbackActivity> feedbackMembers;

    private MembersInjector<EditProfilePresenterImpl> editProfileRepository;

    private Provider<EditProfilePresenterImpl> editProfileRepositoryProvider;

    private Provider<EditProfilePresenter> editProfileService;

    private MembersInjector<EditProfileActivity> editProfileMembers;

    private MembersInjector<EmailAssociationPresenterImpl> emailRepository;

    private Provider<EmailAssociationPresenterImpl> emailRepositoryProvider;

    private Provider<EmailAssociationPresenter> emailService;

    private MembersInjector<EmailAssociationActivity> emailMembers;

    private MembersInjector<AcceptPrivacyPresenterImpl> privacyRepository;

    private Provider<AcceptPrivacyPresenterImpl> privacyRepositoryProvider;

    private Provider<AcceptPrivacyPresenter> privacyService;

    private MembersInjector<AcceptPrivacyActivity> privacyMembers;

    private MembersInjector<VideoChatPresenterImpl> videoRepository;

    private Provider<VideoChatPresenterImpl> videoRepositoryProvider;

    private Provider<VideoChatPresenter> videoService;

    private MembersInjector<VideoChatActivity> videoChatMembers;

    private MembersInjector<SplashPresenterImpl> splashRepository;

    private Provider<SplashPresenterImpl> splashRepositoryProvider;

    private Provider<SplashPresenter> splashService;

    private MembersInjector<SplashActivity> splashActivityMembers;

    private MembersInjector<SettingsPresenterImpl> settingsRepository;

    private Provider<SettingsPresenterImpl> settingsRepositoryProvider;

    private Provider<SettingsPresenter> settingsService;

    private MembersInjector<SettingsActivity> settingsMembers;

    private MembersInjector<MainPresenterImpl> mainPresenter;

    private Provider<MainPresenterImpl> mainScreen;

    private Provider<MainPresenter> mainApi;

    private MembersInjector<MainActivity> mainActivityMembers;

    private MembersInjector<FacebookInvitePresenterImpl> facebookInviteRepository;

    private Provider<FacebookInvitePresenterImpl> facebookInviteRepositoryProvider;

    private Provider<FacebookInvitePresenter> facebookInviteService;

    private MembersInjector<FacebookInviteActivity> facebookInviteMembers;

    private MembersInjector<PhotoPreviewPresenterImpl> photoRepository;

    private Provider<PhotoPreviewPresenterImpl> photoRepositoryProvider;

    private Provider<PhotoPreviewPresenter> photoService;

    private MembersInjector<PhotoPreviewActivity> photoPreviewMembers;

    private Provider<ForgotPasswordPresenterImpl> forgotPasswordRepositoryProvider;

    private Provider<ForgotPasswordPresenter> forgotPasswordService;

    private MembersInjector<ForgotPasswordActivity> forgotPasswordMembers;

    private MembersInjector<StorePresenterImpl> storeRepository;

    private Provider<StorePresenterImpl> storeRepositoryProvider;

    private Provider<StorePresenter> storeService;

    private MembersInjector<StoreActivity> storeMembers;

    /**
     * Only ActivityComponentBuilder.build() calls this.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final ActivityComponentBuilder builder) {
      // The factory below runs this injector after the constructor, so profileManager and clock
      // are set on the presenter only once construction has finished. The constructor body cannot
      // rely on them.
      this.chatDetailsRepository =
          ChatDetailsPresenterImpl_MembersInjector.create(profileManager, clock);
      this.chatDetailsRepositoryProvider =
          ChatDetailsPresenterImpl_Factory.create(
              chatDetailsRepository,
              notificationManager,
              settingsStore,
              clock,
              application,
              sessionManager,
              userSession,
              apiClientFactory,
              userRepository);
      // One ChatDetailsPresenter per ActivityComponentImpl: repeated injections through this
      // component share it, but another component gets its own. The raw cast lets the Impl
      // provider serve the interface type, so the compiler does not check that
      // ChatDetailsPresenterImpl implements ChatDetailsPresenter.
      this.chatService =
          DoubleCheck.provider((Provider) chatDetailsRepositoryProvider);
      this.chatDetailsMembers =
          ChatDetailsActivity_MembersInjector.create(
              apiClientFactory, chatService, dataSyncer, clock, storage);
      this.genderSelectionRepository =
          GenderSelectionPresenterImpl_MembersInjector.create(profileManager, clock);
      this.genderSelectionRepositoryProvider =
          GenderSelectionPresenterImpl_Factory.create(
              genderSelectionRepository,
              preferenceStore,
              userRepository,
              errorReporter);
      // One GenderSelectionPresenter per ActivityComponentImpl, shared by repeated
      // GenderSelectionActivity injections through that component.
      this.genderSelectionService =
          DoubleCheck.provider((Provider) genderSelectionRepositoryProvider);
      this.genderSelectionMembers =
          GenderSelectionActivity_MembersInjector.create(
              apiClientFactory, genderSelectionService);
      this.searchUserRepository =
          SearchUserPresenterImpl_MembersInjector.create(profileManager, clock);
      this.searchUserRepositoryProvider =
          SearchUserPresenterImpl_Factory.create(
              searchUserRepository,
              sessionManager,
              clock,
              settingsStore,
              notificationManager,
              application);
      this.searchUserService =
          DoubleCheck.provider((Provider) searchUserRepositoryProvider);
      this.searchUserMembers =
          SearchUserActivity_MembersInjector.create(apiClientFactory, searchUserService);
      this.profileEditRepository =
          ProfilePresenterImpl_MembersInjector.create(profileManager, clock);
      this.profileEditRepositoryProvider =
          ProfilePresenterImpl_Factory.create(
              profileEditRepository,
              userSession,
              clock,
              preferenceStore);
      this.profileEditService =
          DoubleCheck.provider((Provider) profileEditRepositoryProvider);
      this.profileMembers =
          ProfileActivity_MembersInjector.create(apiClientFactory, profileEditService);
      this.entranceRepository =
          EntrancePresenterImpl_MembersInjector.create(profileManager, clock);
      this.entranceRepositoryProvider =
          EntrancePresenterImpl_Factory.create(entranceRepository);
      // EntrancePresenterImpl receives nothing through its constructor. profileManager and clock
      // arrive only through the injector after construction.
      this.entranceService =
          DoubleCheck.provider((Provider) entranceRepositoryProvider);
      this.entranceMembers =
          EntranceActivity_MembersInjector.create(apiClientFactory, entranceService);
      this.feedbackRepository =
          FeedbackPresenterImpl_MembersInjector.create(profileManager, clock);
      this.feedbackRepositoryProvider =
          FeedbackPresenterImpl_Factory.create(
              feedbackRepository, sessionManager, clock, userSession);
      this.feedbackService =
          DoubleCheck.provider((Provider) feedbackRepositoryProvider);
      this.feedbackMembers = FeedbackActivity_MembersInjector.create(apiClientFactory, feedbackService);
      this.editProfileRepository =
          EditProfilePresenterImpl_MembersInjector.create(profileManager, clock);
      this.editProfileRepositoryProvider =
          EditProfilePresenterImpl_Factory.create(
              editProfileRepository,
              userSession,
              sessionManager,
              clock,
              application,
              dateFormat,
              apiClientFactory,
              preferenceStore,
              facebookClient,
              userRepository);
      this.editProfileService =
          DoubleCheck.provider((Provider) editProfileRepositoryProvider);
      this.editProfileMembers =
          EditProfileActivity_MembersInjector.create(
              apiClientFactory, editProfileService, dataSyncer, clock, userRepository, appConfig);
      this.emailRepository =
          EmailAssociationPresenterImpl_MembersInjector.create(profileManager, clock);
      this.emailRepositoryProvider =
          EmailAssociationPresenterImpl_Factory.create(emailRepository, sessionManager);
      this.emailService =
          DoubleCheck.provider((Provider) emailRepositoryProvider);
      this.emailMembers = EmailAssociationActivity_MembersInjector.create(apiClientFactory, emailService, userSession);
      this.privacyRepository =
          AcceptPrivacyPresenterImpl_MembersInjector.create(profileManager, clock);
      this.privacyRepositoryProvider =
          AcceptPrivacyPresenterImpl_Factory.create(privacyRepository, dataCache);
      this.privacyService =
          DoubleCheck.provider((Provider) privacyRepositoryProvider);
      this.privacyMembers =
          AcceptPrivacyActivity_MembersInjector.create(apiClientFactory, privacyService);
      this.videoRepository =
          VideoChatPresenterImpl_MembersInjector.create(profileManager, clock);
      this.videoRepositoryProvider =
          VideoChatPresenterImpl_Factory.create(
              videoRepository,
              videoChatManager,
              sessionManager,
              errorReporter,
              clock,
              application,
              preferenceStore,
              apiClientFactory,
              callManager,
              sessionStore,
              userRepository,
              sharedPreferences,
              notificationManager,
              interstitialAds);
      // The video chat presenter is built from fourteen providers, including callManager and
      // interstitialAds. It is cached per ActivityComponentImpl.
      this.videoService =
          DoubleCheck.provider((Provider) videoRepositoryProvider);
      this.videoChatMembers =
          VideoChatActivity_MembersInjector.create(
              apiClientFactory, videoService, userRepository, sharedPreferences, dataSyncer, clock);
      this.splashRepository =
          SplashPresenterImpl_MembersInjector.create(profileManager, clock);
      this.splashRepositoryProvider =
          SplashPresenterImpl_Factory.create(
              splashRepository,
              dataCache,
              userSession,
              clock,
              errorReporter,
              appConfig,
              application);
      this.splashService =
          DoubleCheck.provider((Provider) splashRepositoryProvider);
      this.splashActivityMembers =
          SplashActivity_MembersInjector.create(apiClientFactory, splashService, userRepository);
      this.settingsRepository =
          SettingsPresenterImpl_MembersInjector.create(profileManager, clock);
      this.settingsRepositoryProvider =
          SettingsPresenterImpl_Factory.create(
              settingsRepository,
              userSession,
              facebookClient,
              clock,
              notificationManager);
      this.settingsService =
          DoubleCheck.provider((Provider) settingsRepositoryProvider);
      this.settingsMembers = SettingsActivity_MembersInjector.create(apiClientFactory, settingsService);
      this.mainPresenter =
          MainPresenterImpl_MembersInjector.create(profileManager, clock);
      this.mainScreen =
          MainPresenterImpl_Factory.create(
              mainPresenter,
              userSession,
              clock,
              preferenceStore,
              errorReporter,
              userRepository);
      // The MainPresenter is cached per ActivityComponentImpl; MainActivity also receives
      // dataSyncer and userRepository directly.
      this.mainApi = DoubleCheck.provider((Provider) mainScreen);
      this.mainActivityMembers =
          MainActivity_MembersInjector.create(apiClientFactory, mainApi, userRepository, dataSyncer);
      this.facebookInviteRepository =
          FacebookInvitePresenterImpl_MembersInjector.create(profileManager, clock);
      this.facebookInviteRepositoryProvider =
          FacebookInvitePresenterImpl_Factory.create(
              facebookInviteRepository,
              facebookClient,
              clock,
              apiClientFactory);
      this.facebookInviteService =
          DoubleCheck.provider((Provider) facebookInviteRepositoryProvider);
      this.facebookInviteMembers =
          FacebookInviteActivity_MembersInjector.create(apiClientFactory, facebookInviteService);
      this.photoRepository =
          PhotoPreviewPresenterImpl_MembersInjector.create(profileManager, clock);
      this.photoRepositoryProvider =
          PhotoPreviewPresenterImpl_Factory.create(photoRepository);
      this.photoService = DoubleCheck.provider((Provider) photoRepositoryProvider);
      this.photoPreviewMembers =
          PhotoPreviewActivity_MembersInjector.create(apiClientFactory, photoService);
      // A no-op injector: nothing is set on ForgotPasswordPresenterImpl after construction. All it
      // receives comes through the sessionManager and clock constructor arguments.
      this.forgotPasswordRepositoryProvider =
          ForgotPasswordPresenterImpl_Factory.create(
              MembersInjectors.<ForgotPasswordPresenterImpl>noOp(),
              sessionManager,
              clock);
      this.forgotPasswordService =
          DoubleCheck.provider((Provider) forgotPasswordRepositoryProvider);
      this.forgotPasswordMembers =
          ForgotPasswordActivity_MembersInjector.create(apiClientFactory, forgotPasswordService);
      this.storeRepository =
          StorePresenterImpl_MembersInjector.create(profileManager, clock);
      this.storeRepositoryProvider =
          StorePresenterImpl_Factory.create(storeRepository);
      this.storeService =
          DoubleCheck.provider((Provider) storeRepositoryProvider);
      this.storeMembers =
          StoreActivity_MembersInjector.create(apiClientFactory, storeService);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembers.injectMembers(mainActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivityMembers.injectMembers(splashActivity);
    }

    @Override
    public void inject(ChatDetailsActivity chatDetailsActivity) {
      chatDetailsMembers.injectMembers(chatDetailsActivity);
    }

    @Override
    public void inject(VideoChatActivity videoChatActivity) {
      videoChatMembers.injectMembers(videoChatActivity);
    }

    @Override
    public void inject(PhotoPreviewActivity photoPreviewActivity) {
      photoPreviewMembers.injectMembers(photoPreviewActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      profileMembers.injectMembers(profileActivity);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
      editProfileMembers.injectMembers(editProfileActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      settingsMembers.injectMembers(settingsActivity);
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      feedbackMembers.injectMembers(feedbackActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
      forgotPasswordMembers.injectMembers(forgotPasswordActivity);
    }

    @Override
    public void inject(SearchUserActivity searchUserActivity) {
      searchUserMembers.injectMembers(searchUserActivity);
    }

    @Override
    public void inject(StoreActivity storeActivity) {
      storeMembers.injectMembers(storeActivity);
    }

    @Override
    public void inject(FacebookInviteActivity facebookInviteActivity) {
      facebookInviteMembers.injectMembers(facebookInviteActivity);
    }

    @Override
    public void inject(EntranceActivity entranceActivity) {
      entranceMembers.injectMembers(entranceActivity);
    }

    @Override
    public void inject(GenderSelectionActivity genderSelectionActivity) {
      genderSelectionMembers.injectMembers(genderSelectionActivity);
    }

    @Override
    public void inject(AcceptPrivacyActivity acceptPrivacyActivity) {
      privacyMembers.injectMembers(acceptPrivacyActivity);
    }

    @Override
    public void inject(EmailAssociationActivity emailAssociationActivity) {
      emailMembers.injectMembers(emailAssociationActivity);
    }
  }

  /**
   * Holds no state; every build() returns a new FragmentComponentImpl.
   */
  private final class FragmentComponentBuilder implements FragmentComponent.FragmentComponentProvider {
    private FragmentComponentBuilder() {
    }

    @Override
    public FragmentComponent build() {
      return new FragmentComponentImpl(this);
    }
  }

  /**
   * Same lifetime rule as ActivityComponentImpl: each build() on a FragmentComponentBuilder yields
   * a new instance, and every presenter below is cached per instance. None of these presenters
   * gets anything injected after construction; all use no-op injectors.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private Provider<UserHistoryPresenterImpl> accountRepositoryProvider;

    private Provider<UserHistoryPresenter> accountService;

    private MembersInjector<UserHistoryFragment> homePresenter;

    private Provider<HomePresenterImpl> homeApi;

    private Provider<HomePresenter> homeDataSource;

    private MembersInjector<HomeFragment> homeFragmentMembers;

    /**
     * Fields here are paired by declared type, not by name. For example, connectionService holds
     * the WaitingPresenter that WaitingFragment receives, and waitingService holds the
     * ConnectingPresenter.
     */
    private Provider<WaitingPresenterImpl> connectionRepositoryProvider;

    private Provider<WaitingPresenter> connectionService;

    private MembersInjector<WaitingFragment> waitingFragmentMembers;

    private Provider<ConnectingPresenterImpl> waitingRepositoryProvider;

    private Provider<ConnectingPresenter> waitingService;

    private MembersInjector<ConnectingFragment> connectingFragmentMembers;

    private Provider<ConnectedPresenterImpl> connectingRepositoryProvider;

    private Provider<ConnectedPresenter> connectingService;

    private MembersInjector<ConnectedFragment> connectedFragmentMembers;

    private Provider<CoinsPresenterImpl> profileRepositoryProvider;

    private Provider<CoinsPresenter> profileService;

    private MembersInjector<CoinsFragment> coinsFragmentMembers;

    private Provider<GenderPopupPresenterImpl> couponRepositoryProvider;

    private Provider<GenderPopupPresenter> couponService;

    private MembersInjector<GenderPopupFragment> genderPopupMembers;

    private Provider<DiscountPopupPresenterImpl> genderRepositoryProvider;

    private Provider<DiscountPopupPresenter> genderService;

    private MembersInjector<DiscountPopupFragment> discountPopupMembers;

    private Provider<RatingsPopupPresenterImpl> discountRepositoryProvider;

    private Provider<RatingsPopupPresenter> discountService;

    private MembersInjector<RatingsPopupFragment> ratingsPopupMembers;

    private Provider<DirectCallPresenterImpl> ratingsRepositoryProvider;

    private Provider<DirectCallPresenter> ratingsService;

    private MembersInjector<DirectCallFragment> directCallMembers;

    private Provider<FeaturedUsersPresenterImpl> directCallRepositoryProvider;

    private Provider<FeaturedUsersPresenter> directCallService;

    private MembersInjector<FeaturedUsersFragment> featuredUsersMembers;

    private Provider<ProfilePopupPresenterImpl> featuredRepositoryProvider;

    private Provider<ProfilePopupPresenter> featuredService;

    private MembersInjector<ProfilePopupFragment> profilePopupMembers;

    private Provider<SubscriptionPresenterImpl> settingsRepositoryProvider;

    private Provider<SubscriptionPresenter> settingsService;

    private MembersInjector<SubscriptionFragment> subscriptionMembers;

    private Provider<GeoFilterPresenterImpl> subscriptionRepositoryProvider;

    private Provider<GeoFilterPresenter> subscriptionService;

    private MembersInjector<GeoFilterFragment> geoFilterMembers;

    private Provider<OnboardingPresenterImpl> geoFilterRepositoryProvider;

    private Provider<OnboardingPresenter> geoFilterService;

    private MembersInjector<OnboardingFragment> onboardingMembers;

    private Provider<AuthPresenterImpl> onboardingRepositoryProvider;

    private Provider<AuthPresenter> onboardingService;

    private MembersInjector<AuthFragment> authMembers;

    private Provider<SubscribeRegionPresenterImpl> authRepositoryProvider;

    private Provider<SubscribeRegionPresenter> authService;

    private MembersInjector<SubscribeRegionFragment> subscribeRegionMembers;

    /**
     * Only FragmentComponentBuilder.build() calls this.
     */
    private FragmentComponentImpl(FragmentComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final FragmentComponentBuilder builder) {
      // UserHistoryPresenterImpl receives everything through its constructor. Because of the
      // DoubleCheck below, it is built once per FragmentComponentImpl, on the first injection of a
      // UserHistoryFragment.
      this.accountRepositoryProvider =
          UserHistoryPresenterImpl_Factory.create(
              MembersInjectors.<UserHistoryPresenterImpl>noOp(),
              settingsStore,
              sessionManager,
              clock,
              preferenceStore,
              userRepository,
              notificationManager,
              apiClientFactory);
      this.accountService =
          DoubleCheck.provider((Provider) accountRepositoryProvider);
      this.homePresenter =
          UserHistoryFragment_MembersInjector.create(apiClientFactory, accountService, dataSyncer);
      // HomePresenterImpl receives fileUploader and interstitialAds, so both outer providers must
      // exist before any FragmentComponentImpl is built. The outer constructor guarantees this.
      this.homeApi =
          HomePresenterImpl_Factory.create(
              MembersInjectors.<HomePresenterImpl>noOp(),
              settingsStore,
              application,
              errorReporter,
              clock,
              fileUploader,
              userRepository,
              apiClientFactory,
              interstitialAds,
              userSession);
      this.homeDataSource =
          DoubleCheck.provider((Provider) homeApi);
      this.homeFragmentMembers =
          HomeFragment_MembersInjector.create(
              apiClientFactory,
              homeDataSource,
              dataSyncer,
              sharedPreferences,
              userSession);
      this.connectionRepositoryProvider =
          WaitingPresenterImpl_Factory.create(
              MembersInjectors.<WaitingPresenterImpl>noOp(), userSession, clock);
      this.connectionService =
          DoubleCheck.provider((Provider) connectionRepositoryProvider);
      this.waitingFragmentMembers =
          WaitingFragment_MembersInjector.create(
              apiClientFactory, connectionService, clock, userRepository);
      this.waitingRepositoryProvider =
          ConnectingPresenterImpl_Factory.create(
              MembersInjectors.<ConnectingPresenterImpl>noOp(),
              settingsStore);
      this.waitingService =
          DoubleCheck.provider((Provider) waitingRepositoryProvider);
      this.connectingFragmentMembers =
          ConnectingFragment_MembersInjector.create(
              apiClientFactory, waitingService);
      // The connected-call presenter shares callManager with MelonApplication, so both see the
      // same SocketEventRouter.
      this.connectingRepositoryProvider =
          ConnectedPresenterImpl_Factory.create(
              MembersInjectors.<ConnectedPresenterImpl>noOp(),
              settingsStore,
              sessionManager,
              clock,
              callManager,
              apiClientFactory,
              userSession,
              notificationManager,
              userRepository);
      this.connectingService = DoubleCheck.provider((Provider) connectingRepositoryProvider);
      this.connectedFragmentMembers =
          ConnectedFragment_MembersInjector.create(
              apiClientFactory, connectingService, userRepository);
      this.profileRepositoryProvider =
          CoinsPresenterImpl_Factory.create(
              MembersInjectors.<CoinsPresenterImpl>noOp(),
              preferenceStore,
              clock,
              apiClientFactory);
      this.profileService =
          DoubleCheck.provider((Provider) profileRepositoryProvider);
      this.coinsFragmentMembers =
          CoinsFragment_MembersInjector.create(
              apiClientFactory, profileService);
      this.couponRepositoryProvider =
          GenderPopupPresenterImpl_Factory.create(
              MembersInjectors.<GenderPopupPresenterImpl>noOp(),
              userRepository,
              preferenceStore,
              errorReporter,
              clock);
      this.couponService = DoubleCheck.provider((Provider) couponRepositoryProvider);
      this.genderPopupMembers =
          GenderPopupFragment_MembersInjector.create(apiClientFactory, couponService, sharedPreferences);
      this.genderRepositoryProvider =
          DiscountPopupPresenterImpl_Factory.create(
              MembersInjectors.<DiscountPopupPresenterImpl>noOp(),
              preferenceStore,
              apiClientFactory,
              clock);
      this.genderService =
          DoubleCheck.provider((Provider) genderRepositoryProvider);
      this.discountPopupMembers =
          DiscountPopupFragment_MembersInjector.create(
              apiClientFactory, genderService);
      this.discountRepositoryProvider =
          RatingsPopupPresenterImpl_Factory.create(
              MembersInjectors.<RatingsPopupPresenterImpl>noOp(),
              userRepository,
              application,
              apiClientFactory);
      this.discountService =
          DoubleCheck.provider((Provider) discountRepositoryProvider);
      this.ratingsPopupMembers =
          RatingsPopupFragment_MembersInjector.create(
              apiClientFactory, discountService);
      this.ratingsRepositoryProvider =
          DirectCallPresenterImpl_Factory.create(
              MembersInjectors.<DirectCallPresenterImpl>noOp(),
              settingsStore);
      this.ratingsService =
          DoubleCheck.provider((Provider) ratingsRepositoryProvider);
      this.directCallMembers =
          DirectCallFragment_MembersInjector.create(
              apiClientFactory, ratingsService);
      this.directCallRepositoryProvider =
          FeaturedUsersPresenterImpl_Factory.create(
              MembersInjectors.<FeaturedUsersPresenterImpl>noOp(),
              sessionManager,
              clock,
              preferenceStore,
              userRepository,
              notificationManager,
              fileUploader,
              apiClientFactory);
      this.directCallService =
          DoubleCheck.provider((Provider) directCallRepositoryProvider);
      this.featuredUsersMembers =
          FeaturedUsersFragment_MembersInjector.create(
              apiClientFactory, directCallService, dataSyncer);
      this.featuredRepositoryProvider =
          ProfilePopupPresenterImpl_Factory.create(
              MembersInjectors.<ProfilePopupPresenterImpl>noOp(),
              settingsStore,
              fileUploader,
              userRepository,
              preferenceStore,
              sessionManager,
              clock,
              apiClientFactory,
              notificationManager);
      this.featuredService = DoubleCheck.provider((Provider) featuredRepositoryProvider);
      this.profilePopupMembers =
          ProfilePopupFragment_MembersInjector.create(
              apiClientFactory, featuredService);
      this.settingsRepositoryProvider =
          SubscriptionPresenterImpl_Factory.create(
              MembersInjectors.<SubscriptionPresenterImpl>noOp(),
              preferenceStore,
              clock,
              userRepository,
              apiClientFactory);
      this.settingsService =
          DoubleCheck.provider((Provider) settingsRepositoryProvider);
      this.subscriptionMembers =
          SubscriptionFragment_MembersInjector.create(apiClientFactory, settingsService);
      this.subscriptionRepositoryProvider =
          GeoFilterPresenterImpl_Factory.create(
              MembersInjectors.<GeoFilterPresenterImpl>noOp(),
              userRepository,
              clock,
              preferenceStore,
              apiClientFactory);
      this.subscriptionService =
          DoubleCheck.provider((Provider) subscriptionRepositoryProvider);
      this.geoFilterMembers =
          GeoFilterFragment_MembersInjector.create(apiClientFactory, subscriptionService);
      // This is the only consumer of requestQueue, the FacebookManager.
      this.geoFilterRepositoryProvider =
          OnboardingPresenterImpl_Factory.create(
              MembersInjectors.<OnboardingPresenterImpl>noOp(),
              clock,
              apiClientFactory,
              requestQueue,
              userRepository);
      this.geoFilterService =
          DoubleCheck.provider((Provider) geoFilterRepositoryProvider);
      this.onboardingMembers =
          OnboardingFragment_MembersInjector.create(
              apiClientFactory, geoFilterService, userRepository);
      this.onboardingRepositoryProvider =
          AuthPresenterImpl_Factory.create(
              MembersInjectors.<AuthPresenterImpl>noOp(),
              sessionManager,
              dataCache,
              errorReporter,
              userSession,
              clock,
              apiClientFactory);
      this.onboardingService =
          DoubleCheck.provider((Provider) onboardingRepositoryProvider);
      this.authMembers =
          AuthFragment_MembersInjector.create(
              apiClientFactory, onboardingService, userRepository);
      this.authRepositoryProvider =
          SubscribeRegionPresenterImpl_Factory.create(
              MembersInjectors.<SubscribeRegionPresenterImpl>noOp(),
              userRepository,
              clock,
              preferenceStore,
              apiClientFactory);
      this.authService =
          DoubleCheck.provider((Provider) authRepositoryProvider);
      this.subscribeRegionMembers =
          SubscribeRegionFragment_MembersInjector.create(
              apiClientFactory, authService);
    }

    @Override
    public void inject(UserHistoryFragment userHistoryFragment) {
      homePresenter.injectMembers(userHistoryFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      homeFragmentMembers.injectMembers(homeFragment);
    }

    @Override
    public void inject(WaitingFragment waitingFragment) {
      waitingFragmentMembers.injectMembers(waitingFragment);
    }

    @Override
    public void inject(ConnectingFragment connectingFragment) {
      connectingFragmentMembers.injectMembers(connectingFragment);
    }

    @Override
    public void inject(ConnectedFragment connectedFragment) {
      connectedFragmentMembers.injectMembers(connectedFragment);
    }

    @Override
    public void inject(CoinsFragment coinsFragment) {
      coinsFragmentMembers.injectMembers(coinsFragment);
    }

    @Override
    public void inject(GenderPopupFragment genderPopupFragment) {
      genderPopupMembers.injectMembers(genderPopupFragment);
    }

    @Override
    public void inject(DiscountPopupFragment discountPopupFragment) {
      discountPopupMembers.injectMembers(discountPopupFragment);
    }

    @Override
    public void inject(RatingsPopupFragment ratingsPopupFragment) {
      ratingsPopupMembers.injectMembers(ratingsPopupFragment);
    }

    @Override
    public void inject(DirectCallFragment directCallFragment) {
      directCallMembers.injectMembers(directCallFragment);
    }

    @Override
    public void inject(FeaturedUsersFragment featuredUsersFragment) {
      featuredUsersMembers.injectMembers(featuredUsersFragment);
    }

    @Override
    public void inject(ProfilePopupFragment profilePopupFragment) {
      profilePopupMembers.injectMembers(profilePopupFragment);
    }

    @Override
    public void inject(SubscriptionFragment subscriptionFragment) {
      subscriptionMembers.injectMembers(subscriptionFragment);
    }

    @Override
    public void inject(GeoFilterFragment geoFilterFragment) {
      geoFilterMembers.injectMembers(geoFilterFragment);
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      onboardingMembers.injectMembers(onboardingFragment);
    }

    @Override
    public void inject(AuthFragment authFragment) {
      authMembers.injectMembers(authFragment);
    }

    @Override
    public void inject(SubscribeRegionFragment subscribeRegionFragment) {
      subscribeRegionMembers.injectMembers(subscribeRegionFragment);
    }
  }

  private static final class MelonAppComponentBuilder implements AppComponent.AppComponentBuilder {
    /**
     * The field names cross over with the module types. appModule holds the NetworkModule and
     * configModule holds the AppModule. The NetworkModule_* factories read builder.appModule, and
     * the AppModule_* factories read builder.configModule.
     */
    private NetworkModule appModule;

    private AppModule configModule;

    private MelonAppComponentBuilder() {
    }

    @Override
    public AppComponent.AppComponentBuilder configModule(AppModule appConfig) {
      return setConfigModule(appConfig);
    }

    @Override
    public AppComponent.AppComponentBuilder appModule(NetworkModule influencers) {
      return setAppModule(influencers);
    }

    /**
     * Both modules are required, and the check runs before any provider is created. For example,
     * calling only appModule(...) then build() throws IllegalStateException, with the canonical
     * name of AppModule in the message.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new MelonAppComponent(this);
    }

    public MelonAppComponentBuilder setConfigModule(AppModule appConfig) {
      // Null throws immediately instead of failing later in build(). A second call replaces the
      // earlier module.
      this.configModule = Preconditions.checkNotNull(appConfig);
      return this;
    }

    public MelonAppComponentBuilder setAppModule(NetworkModule influencers) {
      // Null throws immediately. A second call replaces the earlier module, and the last one set
      // is what initialize reads.
      this.appModule = Preconditions.checkNotNull(influencers);
      return this;
    }
  }
}
