/*
 * Builds the app's object graph with Dagger. The outer initialize() fills one Provider field for
 * each shared service (HTTP clients, Gson, two Retrofit instances, preferences, session, chat
 * sync, video chat, billing, ads, analytics) and the injectors for MelonApplication and the two
 * Fcm services. Each outer provider is built only from fields assigned above it, so moving a line
 * earlier can hand a null provider to a factory. ActivityComponentImpl and FragmentComponentImpl
 * are inner classes that read those same outer fields. Shared services are therefore common to
 * every screen, while each screen's presenter is cached only inside one inner component. Setup
 * runs builder(), then both module setters, then build(), then initialize(); screens reach the
 * inner components through the two builder factories handed to the application injector.
 */
package com.zaltevia.melon.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.belvorix.android.analytics.AnalyticsService;
import com.belvorix.android.analytics.MetaProvider;
import com.belvorix.android.facebook.Facebook;
import com.belvorix.webrtc.CallConnection;
import com.google.gson.Gson;
import com.zaltevia.core.Item;
import com.zaltevia.core.ui.Navigator;
import com.zaltevia.core.ui.AccountView;
import com.zaltevia.core.ui.SearchScreen;
import com.zaltevia.core.ui.TokenScreen;
import com.zaltevia.core.ui.ProductScreen;
import com.zaltevia.core.ui.VideoChatCallbacks;
import com.zaltevia.core.ui.AppPresenter;
import com.zaltevia.core.screens.SyncPresenter;
import com.zaltevia.core.screens.SessionPresenter;
import com.zaltevia.core.screens.PurchaseScreen;
import com.zaltevia.core.screens.ReadyPresenter;
import com.zaltevia.core.screens.RawPresenter;
import com.zaltevia.presenter.FeaturedUsersPresenter;
import com.zaltevia.presenter.ForgotPasswordPresenter;
import com.zaltevia.core.screens.NamePresenter;
import com.zaltevia.core.screens.BindPresenter;
import com.zaltevia.core.screens.BarePresenter;
import com.zaltevia.core.screens.SubscriptionScreen;
import com.zaltevia.presenter.OnboardingPresenter;
import com.zaltevia.core.screens.LoginScreen;
import com.zaltevia.core.screens.VolumeScreen;
import com.zaltevia.core.screens.SearchPresenter;
import com.zaltevia.presenter.SplashPresenter;
import com.zaltevia.core.screens.LegacyPresenter;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.mvp.StoreContract;
import com.zaltevia.invite.EditProfilePresenter;
import com.zaltevia.invite.FacebookInvitePresenter;
import com.zaltevia.core.premium.GeoFilterPresenter;
import com.zaltevia.chat.ProfilePresenter;
import com.zaltevia.core.screens.SettingsPresenter;
import com.zaltevia.invite.StorePresenter;
import com.zaltevia.core.geo.GeoFilterContract;
import com.zaltevia.core.mvp.SubscriptionContract;
import com.zaltevia.core.feedback.FeedbackPresenter;
import com.zaltevia.core.PreferenceStore;
import com.zaltevia.core.PreferenceStore_Factory;
import com.zaltevia.core.screens.ShowPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.WelcomePresenter;
import com.zaltevia.app.analytics.ScreenQueue;
import com.zaltevia.core.mvp.EditProfileContract;
import com.zaltevia.app.analytics.SessionInfoProvider;
import com.zaltevia.core.mvp.FacebookInviteContract;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.chat.ChatPresenterFactoryHolder;
import com.zaltevia.chat.ProfileScreenMembersInjector;
import com.zaltevia.core.mvp.ProfileContract;
import com.zaltevia.chat.ProfilePresenterFactory;
import com.zaltevia.core.mvp.SettingsContract;
import com.zaltevia.chat.UserProfilePresenterFactory;
import com.zaltevia.chat.DirectCallPresenter;
import com.zaltevia.chat.DirectCallPresenterFactory;
import com.zaltevia.chat.PhotoPresenter;
import com.zaltevia.chat.PhotoPresenterFactory;
import com.zaltevia.chat.PhotoPresenterMembersInjector;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.chat.ChatPresenterFactory;
import com.zaltevia.chat.ChatPresenterMembersInjector;
import com.zaltevia.chat.UserInfoPresenter;
import com.zaltevia.chat.UserInfoPresenterFactory;
import com.zaltevia.di.module.AppModule;
import com.zaltevia.di.module.ApplicationProvider;
import com.zaltevia.di.module.ClientProvider;
import com.zaltevia.di.module.FacebookProvider;
import com.zaltevia.di.module.SharedPreferencesProvider;
import com.zaltevia.di.module.DateTypeAdapter;
import com.zaltevia.di.module.DateTypeAdapterProvider;
import com.zaltevia.di.module.NetworkModule;
import com.zaltevia.di.module.AnalyticsEventProvider;
import com.zaltevia.di.module.ApiServiceProvider;
import com.zaltevia.di.module.AppConfigProvider;
import com.zaltevia.di.module.DefaultClientProvider;
import com.zaltevia.di.module.CallAdapterProvider;
import com.zaltevia.di.module.JsonConverterProvider;
import com.zaltevia.di.module.DateFormatProvider;
import com.zaltevia.di.module.ConverterProvider;
import com.zaltevia.di.module.GsonProvider;
import com.zaltevia.di.module.LoggingInterceptorProvider;
import com.zaltevia.di.module.AnalyticsClientProvider;
import com.zaltevia.di.module.ClientProviderFactory;
import com.zaltevia.di.module.OkHttpClientProvider;
import com.zaltevia.di.module.DeviceInfoProvider;
import com.zaltevia.di.module.RetrofitProvider;
import com.zaltevia.di.module.RetrofitClientProvider;
import com.zaltevia.di.module.JsonHelperProvider;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.presenter.PrivacyPresenter;
import com.zaltevia.presenter.SplashPresenterSessionFactory;
import com.zaltevia.presenter.SessionPresenterMembersInjector;
import com.zaltevia.presenter.LoginPresenter;
import com.zaltevia.presenter.LoginPresenterFactory;
import com.zaltevia.presenter.DiscountPresenter;
import com.zaltevia.presenter.DiscountPresenterFactory;
import com.zaltevia.presenter.EmailAssociationPresenter;
import com.zaltevia.presenter.EmailAssociationPresenterFactory;
import com.zaltevia.presenter.EmailAssociationPresenterMembersInjector;
import com.zaltevia.presenter.PlaceholderPresenter;
import com.zaltevia.presenter.PlaceholderPresenterFactory;
import com.zaltevia.presenter.PlaceholderPresenterMembersInjector;
import com.zaltevia.core.mvp.StoreActivityContract;
import com.zaltevia.presenter.FeaturedUsersPresenterFactory;
import com.zaltevia.app.analytics.LoggerAdapterProvider;
import com.zaltevia.presenter.ForgotPasswordPresenterFactory;
import com.zaltevia.presenter.VideoCallPresenter;
import com.zaltevia.presenter.VideoCallPresenterFactory;
import com.zaltevia.app.presenter.GenderDialogPresenter;
import com.zaltevia.app.presenter.GenderDialogPresenter_Factory;
import com.zaltevia.app.presenter.GenderDialogPresenter_MembersInjector;
import com.zaltevia.app.presenter.GeoRegionPresenter;
import com.zaltevia.app.presenter.GeoRegionPresenter_Factory;
import com.zaltevia.presenter.ChatListPresenter;
import com.zaltevia.presenter.ChatListPresenterFactory;
import com.zaltevia.presenter.PurchasePresenter;
import com.zaltevia.presenter.PurchasePresenterFactory;
import com.zaltevia.presenter.PurchasePresenterMembersInjector;
import com.zaltevia.app.analytics.AnalyticsTrackerFactory;
import com.zaltevia.presenter.OnboardingPresenter_Factory;
import com.zaltevia.presenter.UserProfilePresenter;
import com.zaltevia.presenter.UserProfilePresenter_Factory;
import com.zaltevia.presenter.RatingPresenter;
import com.zaltevia.presenter.RatingPresenter_Factory;
import com.zaltevia.app.analytics.ScreenQueueProvider;
import com.zaltevia.app.analytics.SessionInfoProviderFactory;
import com.zaltevia.billing.VideoChatManagerFactory;
import com.zaltevia.b.network.ProfileDataFactory;
import com.zaltevia.presenter.SearchPresenter_Factory;
import com.zaltevia.presenter.SearchPresenter_MembersInjector;
import com.zaltevia.presenter.SplashPresenterFactory;
import com.zaltevia.presenter.SplashPresenterMembersInjector;
import com.zaltevia.invite.EditProfilePresenterFactory;
import com.zaltevia.presenter.GeoFilterPresenterFactory;
import com.zaltevia.app.presenter.ChatHistoryPresenter;
import com.zaltevia.presenter.ModelFactory;
import com.zaltevia.billing.ApiClient;
import com.zaltevia.core.manager.ApiClient_Factory;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.AppPreferencesFactory;
import com.zaltevia.billing.AudioRouter;
import com.zaltevia.billing.AudioRouterFactory;
import com.zaltevia.billing.BatchMessageHandler;
import com.zaltevia.billing.BatchMessageHandlerFactory;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.ChatSyncServiceFactory;
import com.zaltevia.billing.CurrentProfile;
import com.zaltevia.billing.CurrentProfileFactory;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.billing.DirectVideoPresenterFactory;
import com.zaltevia.billing.FacebookManager;
import com.zaltevia.billing.FacebookManagerFactory;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.InAppBillingManagerFactory;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.billing.InterstitialAdManagerFactory;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.core.manager.PermissionHelper_Factory;
import com.zaltevia.billing.PhotoUploadApi;
import com.zaltevia.core.manager.PhotoUploadApi_Factory;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.RealmManagerFactory;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.SessionManagerFactory;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.billing.SocketEventRouterFactory;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.core.manager.UserListManager_Factory;
import com.zaltevia.billing.VideoChatManager;
import com.zaltevia.invite.EditProfileMembersInjector;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.ApiUrlInterceptor;
import com.zaltevia.core.network.ApiUrlInterceptor_Factory;
import com.zaltevia.b.network.DataConverterFactory;
import com.zaltevia.b.network.ErrorHandlingCallAdapterFactory;
import com.zaltevia.b.network.HeaderInterceptor;
import com.zaltevia.core.network.HeaderInterceptor_Factory;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.b.network.SocketClient;
import com.zaltevia.invite.StorePresenterFactory;
import com.zaltevia.invite.FacebookInvitePresenterFactory;
import com.zaltevia.invite.FacebookInviteMembersInjector;
import com.zaltevia.invite.AccountStatusPresenter;
import com.zaltevia.invite.AccountStatusPresenterFactory;
import com.zaltevia.invite.AccountStatusMembersInjector;
import com.zaltevia.invite.LogoutPresenter;
import com.zaltevia.invite.LogoutPresenterFactory;
import com.zaltevia.invite.LogoutMembersInjector;
import com.zaltevia.invite.PositionPresenter;
import com.zaltevia.invite.PositionPresenterFactory;
import com.zaltevia.invite.PositionMembersInjector;
import com.zaltevia.invite.SubscriptionPresenter;
import com.zaltevia.invite.SubscriptionPresenterFactory;
import com.zaltevia.core.settings.FeedbackPresenterImpl;
import com.zaltevia.core.settings.FeedbackPresenterImpl_Factory;
import com.zaltevia.core.settings.FeedbackPresenterImpl_MembersInjector;
import com.zaltevia.melon.MelonApplication;
import com.zaltevia.melon.MelonApplicationMembersInjector;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.chat.ChatDetailsActivityMembersInjector;
import com.zaltevia.melon.chat.ConnectedFragment;
import com.zaltevia.melon.chat.ConnectedFragmentMembersInjector;
import com.zaltevia.melon.chat.ConnectingFragment;
import com.zaltevia.melon.chat.ConnectingFragmentMembersInjector;
import com.zaltevia.melon.chat.DirectCallFragment;
import com.zaltevia.melon.chat.DirectCallFragmentMembersInjector;
import com.zaltevia.melon.chat.GeoFilterFragment;
import com.zaltevia.melon.chat.GeoFilterFragmentMembersInjector;
import com.zaltevia.melon.chat.PhotoPreviewActivity;
import com.zaltevia.melon.chat.PhotoPreviewActivityMembersInjector;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.chat.VideoChatActivityMembersInjector;
import com.zaltevia.melon.chat.WaitingFragment;
import com.zaltevia.melon.chat.WaitingFragmentMembersInjector;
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
import com.zaltevia.melon.home.HomeFragmentMembersInjector;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.home.MainActivityMembersInjector;
import com.zaltevia.melon.home.OnboardingFragment;
import com.zaltevia.melon.home.OnboardingFragmentMembersInjector;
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
import com.zaltevia.melon.home.HomeMembersInjector;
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
import com.zaltevia.melon.utils.CrashReportingTreeFactory;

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
  /**
   * Handed to MelonApplicationMembersInjector, and that injector is the only way the application
   * gets at per-activity components; its lifetime is set in initialize().
   */
  private Provider<ActivityComponent.ActivityComponentProvider> activityComponentFactory;

  /**
   * The fragment counterpart of activityComponentFactory, also handed only to the application
   * injector.
   */
  private Provider<FragmentComponent.FragmentComponentProvider> fragmentComponentFactory;

  /**
   * Cached by SingleCheck and built from appConfig; okHttpClient is its only consumer.
   */
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  /**
   * Declared Preferences but built by DeviceInfoProvider from the NetworkModule held in the
   * builder's appModule field. Headers, the socket client, preferences, session, login and splash
   * all read it.
   */
  private Provider<Preferences> dataCache;

  /**
   * Item built by AppConfigProvider from the NetworkModule. The logging interceptor, header
   * interceptor, both Retrofit instances, the socket client and the session info provider all take
   * it, so it must be assigned before any of them.
   */
  private Provider<Item> appConfig;

  /**
   * Unscoped, so each get() asks the factory again. Its only consumer, okHttpClient, is cached, so
   * only the interceptor taken on the first client build is ever attached.
   */
  private Provider<HeaderInterceptor> requestInterceptor;

  /**
   * The base client. Under concurrent first calls, DoubleCheck still returns one instance.
   * authenticatedClient, both Retrofit instances and graph() all start from this one object.
   */
  private Provider<OkHttpClient> okHttpClient;

  /**
   * Derived from okHttpClient by DefaultClientProvider; the socket client in tokenStore is its
   * only consumer.
   */
  private Provider<OkHttpClient> authenticatedClient;

  /**
   * Feeds both the Gson date adapter and EditProfilePresenterFactory.
   */
  private Provider<DateFormat> dateFormat;

  /**
   * Unscoped, but only the cached gson reads it, so a single adapter ends up registered.
   */
  private Provider<DateTypeAdapter> dateAdapter;

  /**
   * One Gson for the whole graph. The two converter factories, the socket client, AppPreferences,
   * BatchMessageHandler, the crash tree and FcmMessageService all take this provider.
   */
  private Provider<Gson> gson;

  /**
   * Unscoped okhttp3.Request provider built from appConfig and dataCache; its only consumer is the
   * socket client factory in tokenStore.
   */
  private Provider<okhttp3.Request> okHttpCache;

  /**
   * Unscoped: each get() goes back to the AppModule, so whether the same Application comes back is
   * up to that module.
   */
  private Provider<Application> application;

  /**
   * ApiClient built from the Application and cached; besides tokenStore, FcmMessageService
   * receives it directly.
   */
  private Provider<ApiClient> connectivityHelper;

  /**
   * Declared SchedulerProvider, built by JsonHelperProvider with no inputs and cached by
   * SingleCheck. Nearly every manager and presenter below receives it, and so does each
   * presenter's members injector.
   */
  private Provider<SchedulerProvider> clock;

  /**
   * The single SocketClient; errorReporter hands out this same object typed as EventBus.
   */
  private Provider<SocketClient> tokenStore;

  /**
   * EventBus view of tokenStore's SocketClient. It is passed to most managers and to several
   * presenters, so all of them share one socket instance.
   */
  private Provider<EventBus> errorReporter;

  /**
   * RealmManager built from the Application and cached once for the app.
   */
  private Provider<RealmManager> settingsStore;

  /**
   * Cached by SingleCheck and passed both to apiCaller and to retrofitApi.
   */
  private Provider<f.a.a.h> imageLoader;

  /**
   * ErrorHandlingCallAdapterFactory built from imageLoader and gson; only the retrofit field uses
   * it.
   */
  private Provider<ErrorHandlingCallAdapterFactory> apiCaller;

  /**
   * DataConverterFactory built from gson; both Retrofit instances share it.
   */
  private Provider<DataConverterFactory> socketClient;

  /**
   * The analytics Retrofit. Unlike retrofit, it is given imageLoader instead of apiCaller and has
   * no URL interceptor; only castleConfig uses it.
   */
  private Provider<Retrofit> retrofitApi;

  /**
   * ScreenQueue shared by the analytics service and the analytics tracker.
   */
  private Provider<ScreenQueue> ratingManager;

  /**
   * CurrentProfile made with no inputs and cached; deviceInfo and userSession both read this one
   * instance.
   */
  private Provider<CurrentProfile> timeProvider;

  /**
   * Unscoped SessionInfoProvider. Its only consumer is castleSession, which is cached, so one
   * instance is taken.
   */
  private Provider<SessionInfoProvider> deviceInfo;

  /**
   * MetaProvider built from the NetworkModule and deviceInfo; castleConfig is its only consumer.
   */
  private Provider<MetaProvider> castleSession;

  /**
   * AnalyticsService built over the analytics Retrofit, the ScreenQueue, the meta provider and the
   * Application.
   */
  private Provider<AnalyticsService> castleConfig;

  /**
   * AnalyticsTracker. Every activity and fragment injector in this file receives it, as do many
   * presenters, and the ApiService chain needs it through networkCallAdapter.
   */
  private Provider<AnalyticsTracker> apiClientFactory;

  /**
   * Unscoped ApiUrlInterceptor built from the analytics tracker; only retrofit takes it.
   */
  private Provider<ApiUrlInterceptor> networkCallAdapter;

  /**
   * The API Retrofit; sessionManager is built from it.
   */
  private Provider<Retrofit> retrofit;

  /**
   * Declared ApiService: the REST interface nearly every data manager and many presenters call
   * through.
   */
  private Provider<ApiService> sessionManager;

  /**
   * SharedPreferences from the AppModule, cached once.
   */
  private Provider<SharedPreferences> sharedPreferences;

  /**
   * AppPreferences; among the most widely passed providers, reaching managers, presenters and
   * activity injectors.
   */
  private Provider<AppPreferences> userRepository;

  /**
   * InAppBillingManager, cached once and shared by the session layer and several purchase-related
   * presenters.
   */
  private Provider<InAppBillingManager> preferenceStore;

  /**
   * BatchMessageHandler built from the event bus, dataCache and gson.
   */
  private Provider<BatchMessageHandler> authRepository;

  /**
   * SessionManager. It is built from nine providers, and many later services and presenters depend
   * on it.
   */
  private Provider<SessionManager> userSession;

  /**
   * Unscoped PhotoUploadApi. Its only consumer, notificationManager, is cached, so one instance is
   * taken.
   */
  private Provider<PhotoUploadApi> chatManager;

  /**
   * ChatSyncService. The application, FcmMessageService and several presenters share this one
   * instance.
   */
  private Provider<ChatSyncService> notificationManager;

  /**
   * CallConnection from the AppModule; videoChatManager is its only consumer.
   */
  private Provider<CallConnection> sdkAnalytics;

  /**
   * DirectVideoPresenter. Together with clock, it goes into every activity presenter's members
   * injector except ForgotPasswordPresenter's.
   */
  private Provider<DirectVideoPresenter> profileManager;

  /**
   * VideoChatManager, built from eight providers including sdkAnalytics and profileManager.
   */
  private Provider<VideoChatManager> videoChatManager;

  /**
   * SocketEventRouter over the event bus and the video chat manager.
   */
  private Provider<SocketEventRouter> callManager;

  /**
   * InterstitialAdManager, shared by the application, the video chat presenter and
   * ChatListPresenter.
   */
  private Provider<InterstitialAdManager> interstitialAds;

  /**
   * CrashReportingTree, handed to the application injector.
   */
  private Provider<CrashReportingTree> locationHelper;

  /**
   * Sets thirteen providers on MelonApplication, among them the two component factories.
   */
  private MembersInjector<MelonApplication> applicationInjector;

  /**
   * Gives FcmTokenService only the session manager.
   */
  private MembersInjector<FcmTokenService> tokenServiceInjector;

  /**
   * Gives FcmMessageService seven providers, including the ApiClient, chat sync and Gson.
   */
  private MembersInjector<FcmMessageService> messageServiceInjector;

  /**
   * PermissionHelper with no inputs. It is assigned after the application injector because only
   * screen injectors use it.
   */
  private Provider<PermissionHelper> dataSyncer;

  /**
   * PreferenceStore over the cached SharedPreferences; ChatDetailsActivity is its only consumer.
   */
  private Provider<PreferenceStore> storage;

  /**
   * AudioRouter; only the VideoChatScene provider in ActivityComponentImpl uses it.
   */
  private Provider<AudioRouter> sessionStore;

  /**
   * Facebook client from the AppModule, the Application and dataCache. It feeds requestQueue and
   * three activity presenters.
   */
  private Provider<Facebook> facebookClient;

  /**
   * UserListManager; only fragment presenters consume it.
   */
  private Provider<UserListManager> fileUploader;

  /**
   * FacebookManager; OnboardingPresenter in FragmentComponentImpl is its only consumer.
   */
  private Provider<FacebookManager> requestQueue;

  /**
   * Private, and reached only through MelonAppComponentBuilder.build(), which has already checked
   * that both modules are present.
   */
  private MelonAppComponent(MelonAppComponentBuilder builder) {
    // This assert runs only when assertions are enabled; in normal runs, the builder's own checks
    // are what stand behind it.
    assert builder != null;
    // Only wires providers. DoubleCheck and SingleCheck wrappers put off making any service until
    // its first get().
    initialize(builder);
  }

  /**
   * The only entry point. Both appModule(...) and networkModule(...) must be given before build(),
   * which otherwise throws.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new MelonAppComponentBuilder();
  }

  /**
   * Three lifetimes are used here. DoubleCheck caches one instance and returns it even if two
   * threads race on the first get(). SingleCheck caches without that locking, so a race may build
   * more than one, though only one is kept. A bare factory builds anew on every get(). For each
   * field, the chosen wrapper decides whether consumers share an instance, so changing a wrapper
   * changes sharing across the whole app.
   */
  private void initialize(final MelonAppComponentBuilder builder) {
    // Unscoped: every get() returns a new, stateless ActivityComponentBuilder. Each create() on it
    // makes a separate ActivityComponentImpl with its own presenter instances.
    this.activityComponentFactory = new Factory<ActivityComponent.ActivityComponentProvider>() {
      @Override
      public ActivityComponent.ActivityComponentProvider get() {
        return new ActivityComponentBuilder();
      }
    };

    // Unscoped like activityComponentFactory: each get() returns a new FragmentComponentBuilder,
    // and each create() on it makes an independent FragmentComponentImpl.
    this.fragmentComponentFactory = new Factory<FragmentComponent.FragmentComponentProvider>() {
      @Override
      public FragmentComponent.FragmentComponentProvider get() {
        return new FragmentComponentBuilder();
      }
    };

    // The builder's appModule field holds the NetworkModule. So DeviceInfoProvider,
    // AppConfigProvider and AnalyticsClientProvider read the network module, while configModule,
    // the AppModule, feeds ApplicationProvider, SharedPreferencesProvider, ClientProvider and
    // FacebookProvider.
    this.dataCache = SingleCheck.provider(DeviceInfoProvider.create(builder.appModule));
    this.appConfig = SingleCheck.provider(AppConfigProvider.create(builder.appModule));
    this.httpLoggingInterceptor = SingleCheck.provider(LoggingInterceptorProvider.create(appConfig));
    this.requestInterceptor = HeaderInterceptor_Factory.create(appConfig, dataCache);
    // The client takes the two providers assigned just above, so swapping these lines would pass
    // null into OkHttpClientProvider.create.
    this.okHttpClient = DoubleCheck.provider(OkHttpClientProvider.create(httpLoggingInterceptor, requestInterceptor));
    this.authenticatedClient = DoubleCheck.provider(DefaultClientProvider.create(okHttpClient));
    this.dateFormat = SingleCheck.provider(DateFormatProvider.create());
    this.dateAdapter = DateTypeAdapterProvider.create(dateFormat);
    // Gson is cached even though its adapter is not; the date adapter is read only once, on the
    // first gson.get().
    this.gson = DoubleCheck.provider(GsonProvider.create(dateAdapter));
    // Must follow appConfig and dataCache, which it reads, and come before tokenStore, which reads
    // it.
    this.okHttpCache = ClientProviderFactory.create(appConfig, dataCache);
    this.application = ApplicationProvider.create(builder.configModule);
    // Built from the unscoped application provider, but cached here, so the whole app sees one
    // ApiClient.
    this.connectivityHelper = DoubleCheck.provider(ApiClient_Factory.create(application));
    this.clock = SingleCheck.provider(JsonHelperProvider.create());
    // Takes seven providers, all assigned above. On the first get() it pulls the whole chain: the
    // auth client, then the base client, then the logging and header interceptors, appConfig and
    // dataCache.
    this.tokenStore = DoubleCheck.provider(ProfileDataFactory.newFactory(dataCache, appConfig, authenticatedClient, gson, okHttpCache, connectivityHelper, clock));
    // The raw cast lets a SocketClient provider serve the EventBus type without a compile-time
    // check. Because tokenStore already caches, errorReporter.get() and tokenStore.get() return
    // the same object.
    this.errorReporter = DoubleCheck.provider((Provider) tokenStore);
    this.settingsStore = DoubleCheck.provider(RealmManagerFactory.create(application));
    this.imageLoader = SingleCheck.provider(CallAdapterProvider.create());
    // apiCaller and socketClient both depend on gson, so both must come after it.
    this.apiCaller = SingleCheck.provider(ConverterProvider.create(imageLoader, gson));
    this.socketClient = SingleCheck.provider(JsonConverterProvider.create(gson));
    // The analytics Retrofit, made from the base client, imageLoader, appConfig and the JSON
    // converter.
    this.retrofitApi = DoubleCheck.provider(RetrofitProvider.create(okHttpClient, imageLoader, appConfig, socketClient));
    this.ratingManager = DoubleCheck.provider(ScreenQueueProvider.provider());
    this.timeProvider = DoubleCheck.provider(CurrentProfileFactory.create());
    // Left unscoped; castleSession is cached and is its only reader, so one instance is taken.
    this.deviceInfo =
        SessionInfoProviderFactory.of(appConfig, dataCache, timeProvider);
    this.castleSession =
        SingleCheck.provider(AnalyticsClientProvider.create(builder.appModule, deviceInfo));
    // LoggerAdapterProvider.provider() is passed inline rather than kept in a field, since nothing
    // else uses it.
    this.castleConfig =
        DoubleCheck.provider(
            AnalyticsEventProvider.create(
                retrofitApi,
                LoggerAdapterProvider.provider(),
                ratingManager,
                castleSession,
                application));
    this.apiClientFactory =
        DoubleCheck.provider(AnalyticsTrackerFactory.of(application, castleConfig, ratingManager));
    // This is why the analytics chain must come before the API chain. The first
    // sessionManager.get() goes to retrofit, then networkCallAdapter, then apiClientFactory, then
    // castleConfig, then retrofitApi, then okHttpClient. So the first REST call also builds the
    // analytics stack.
    this.networkCallAdapter = ApiUrlInterceptor_Factory.create(apiClientFactory);
    // A second Retrofit over the same okHttpClient and socketClient. It differs from retrofitApi
    // by using apiCaller and the URL interceptor in place of imageLoader.
    this.retrofit =
        DoubleCheck.provider(
            RetrofitClientProvider.create(
                okHttpClient, apiCaller, appConfig, networkCallAdapter, socketClient));
    // SingleCheck over a cached Retrofit, so every consumer ends up with one ApiService.
    this.sessionManager = SingleCheck.provider(ApiServiceProvider.create(retrofit));
    this.sharedPreferences =
        DoubleCheck.provider(SharedPreferencesProvider.create(builder.configModule, application));
    // AppPreferences reads SharedPreferences, ApiService, clock, Gson, appConfig and dataCache;
    // later managers and presenters that take it all need it assigned first.
    this.userRepository =
        DoubleCheck.provider(
            AppPreferencesFactory.create(
                sharedPreferences, sessionManager, clock, gson, appConfig, dataCache));
    // The billing manager already needs userRepository and apiClientFactory, which is why it comes
    // after both.
    this.preferenceStore =
        DoubleCheck.provider(
            InAppBillingManagerFactory.create(
                errorReporter,
                application,
                sessionManager,
                clock,
                userRepository,
                sharedPreferences,
                apiClientFactory));
    // Must come before userSession and notificationManager, which both take it.
    this.authRepository =
        DoubleCheck.provider(
            BatchMessageHandlerFactory.create(errorReporter, dataCache, gson));
    // Nine inputs, the most of any outer service. Its first get() builds the socket, the REST
    // stack, preferences, Realm, billing, the profile holder and the batch handler, if none of
    // them exists yet.
    this.userSession =
        DoubleCheck.provider(
            SessionManagerFactory.create(
                errorReporter,
                sharedPreferences,
                sessionManager,
                clock,
                dataCache,
                settingsStore,
                preferenceStore,
                timeProvider,
                authRepository));
    // Left unscoped on purpose or not, it is read only inside the cached notificationManager, so
    // one PhotoUploadApi is made.
    this.chatManager =
        PhotoUploadApi_Factory.create(application, clock);
    // Needs userSession, so it must follow it; the application and FcmMessageService injectors
    // both read this field.
    this.notificationManager =
        DoubleCheck.provider(
            ChatSyncServiceFactory.create(
                errorReporter,
                settingsStore,
                sessionManager,
                userSession,
                clock,
                authRepository,
                application,
                chatManager,
                userRepository));
    this.sdkAnalytics =
        DoubleCheck.provider(ClientProvider.create(builder.configModule));
    // Must come before videoChatManager, which takes it. It is also read by every activity
    // presenter injector built later.
    this.profileManager =
        DoubleCheck.provider(
            DirectVideoPresenterFactory.create(
                errorReporter, clock, settingsStore, sessionManager, userSession));
    // The only consumer of sdkAnalytics; it also takes profileManager, so it must come after both.
    this.videoChatManager =
        DoubleCheck.provider(
            VideoChatManagerFactory.newInstance(
                application,
                sessionManager,
                errorReporter,
                clock,
                sdkAnalytics,
                settingsStore,
                userRepository,
                profileManager));
    // Built over videoChatManager; the application injector, the video chat presenter and
    // ProfilePresenter take it.
    this.callManager =
        DoubleCheck.provider(
            SocketEventRouterFactory.create(errorReporter, videoChatManager, clock));
    this.interstitialAds =
        DoubleCheck.provider(
            InterstitialAdManagerFactory.create(
                application, userRepository, apiClientFactory, clock));
    // Built with a no-op members injector, so nothing is set on the tree after it is made; it gets
    // only gson.
    this.locationHelper =
        DoubleCheck.provider(
            CrashReportingTreeFactory.create(
                MembersInjectors.<CrashReportingTree>noOp(),
                gson));
    // Arguments are positional, and each must match the injector's parameter type. Every provider
    // passed here is assigned above, so the application can be injected as soon as initialize()
    // returns.
    this.applicationInjector =
        MelonApplicationMembersInjector.create(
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
    // The token service gets the single cached SessionManager, the same one the application holds.
    this.tokenServiceInjector = FcmTokenService_MembersInjector.create(userSession);
    // The message service shares the same cached ChatSyncService, SessionManager and
    // AppPreferences as the application, so messages and screens act on one state.
    this.messageServiceInjector =
        FcmMessageService_MembersInjector.create(
            connectivityHelper,
            settingsStore,
            gson,
            notificationManager,
            dataCache,
            userSession,
            userRepository);
    // The six providers from here on are assigned after the application injector, because only
    // inner components read them, and those are built only after this constructor finishes.
    this.dataSyncer =
        DoubleCheck.provider(PermissionHelper_Factory.create());
    // Wraps the cached SharedPreferences, so it sees the same preference file as userRepository
    // and the Fcm service.
    this.storage =
        DoubleCheck.provider(PreferenceStore_Factory.create(sharedPreferences));
    this.sessionStore =
        DoubleCheck.provider(AudioRouterFactory.create(application, clock));
    // Takes the AppModule from configModule; requestQueue and three activity presenters consume
    // it.
    this.facebookClient =
        DoubleCheck.provider(
            FacebookProvider.create(builder.configModule, application, dataCache));
    // Assigned before requestQueue only by order; nothing in this outer method reads it, since
    // fragment presenters are its consumers.
    this.fileUploader =
        DoubleCheck.provider(
            UserListManager_Factory.create(
                sessionManager, clock, userRepository, sharedPreferences, userSession));
    // Takes eight providers, all assigned above, and facebookClient just before it.
    this.requestQueue =
        DoubleCheck.provider(
            FacebookManagerFactory.create(
                facebookClient,
                apiClientFactory,
                clock,
                sessionManager,
                dataCache,
                userSession,
                errorReporter,
                userRepository));
  }

  /**
   * Each call sets the application's injected fields again from the same providers; cached
   * services are not rebuilt.
   */
  @Override
  public void inject(MelonApplication application) {
    // The application gets activityComponentFactory and fragmentComponentFactory only through this
    // call, so it must run before the application builds any screen component.
    applicationInjector.injectMembers(application);
  }

  @Override
  public void inject(FcmTokenService fcmTokenService) {
    // Sets just the session manager on the token service.
    tokenServiceInjector.injectMembers(fcmTokenService);
  }

  @Override
  public void inject(FcmMessageService fcmMessageService) {
    // Sets seven shared providers on the message service; none of them is screen-scoped.
    messageServiceInjector.injectMembers(fcmMessageService);
  }

  /**
   * Repeated calls return one object because okHttpClient is cached; this is the base client, not
   * authenticatedClient.
   */
  @Override
  public OkHttpClient graph() {
    // The first call builds the client and its two interceptors; later calls only return the
    // cached instance.
    return okHttpClient.get();
  }

  /**
   * Holds no state, so create() can be called any number of times. Each call creates an independent
   * ActivityComponentImpl.
   */
  private final class ActivityComponentBuilder implements ActivityComponent.ActivityComponentProvider {
    private ActivityComponentBuilder() {
    }

    @Override
    public ActivityComponent create() {
      // Passes this builder only so the new component's constructor has a non-null argument; the
      // builder carries no data.
      return new ActivityComponentImpl(this);
    }
  }

  /**
   * Screens are wired in the same four steps. A members injector gets profileManager and clock. A
   * factory gets that injector plus its constructor inputs. A DoubleCheck wraps the factory and
   * exposes the presenter through a raw cast as the screen's interface type. The activity's
   * members injector then gets apiClientFactory and that cached presenter. Outer services are
   * reached directly, so they are shared app-wide, while presenters are cached once per
   * ActivityComponentImpl.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Names here often do not match their types; for example, mainApi holds MainActivity's
     * SubscriptionScreen and entranceService holds EntranceActivity's RawPresenter.
     */
    private MembersInjector<ChatPresenter> chatDetailsRepository;

    private Provider<ChatPresenter> chatDetailsRepositoryProvider;

    private Provider<Navigator> chatService;

    private MembersInjector<ChatDetailsActivity> chatDetailsMembers;

    private MembersInjector<GenderDialogPresenter> genderSelectionRepository;

    private Provider<GenderDialogPresenter> genderSelectionRepositoryProvider;

    private Provider<BindPresenter> genderSelectionService;

    private MembersInjector<GenderSelectionActivity> genderSelectionMembers;

    /**
     * Fully qualified because an interface named SearchPresenter is also imported from
     * com.zaltevia.core.screens; this field holds the concrete com.zaltevia.presenter class.
     */
    private MembersInjector<com.zaltevia.presenter.SearchPresenter> searchUserRepository;

    private Provider<com.zaltevia.presenter.SearchPresenter> searchUserRepositoryProvider;

    private Provider<SearchPresenter> searchUserService;

    private MembersInjector<SearchUserActivity> searchUserMembers;

    private MembersInjector<AccountStatusPresenter> profileEditRepository;

    private Provider<AccountStatusPresenter> profileEditRepositoryProvider;

    private Provider<ProfileContract> profileEditService;

    private MembersInjector<ProfileActivity> profileMembers;

    private MembersInjector<PlaceholderPresenter> entranceRepository;

    private Provider<PlaceholderPresenter> entranceRepositoryProvider;

    private Provider<RawPresenter> entranceService;

    private MembersInjector<EntranceActivity> entranceMembers;

    private MembersInjector<FeedbackPresenterImpl> feedbackRepository;

    private Provider<FeedbackPresenterImpl> feedbackRepositoryProvider;

    private Provider<FeedbackPresenter> feedbackService;

    private MembersInjector<FeedbackActivity> feedbackMembers;

    private MembersInjector<EditProfilePresenter> editProfileRepository;

    private Provider<EditProfilePresenter> editProfileRepositoryProvider;

    private Provider<EditProfileContract> editProfileService;

    private MembersInjector<EditProfileActivity> editProfileMembers;

    private MembersInjector<EmailAssociationPresenter> emailRepository;

    private Provider<EmailAssociationPresenter> emailRepositoryProvider;

    private Provider<SettingsPresenter> emailService;

    private MembersInjector<EmailAssociationActivity> emailMembers;

    private MembersInjector<PrivacyPresenter> privacyRepository;

    private Provider<PrivacyPresenter> privacyRepositoryProvider;

    private Provider<SyncPresenter> privacyService;

    private MembersInjector<AcceptPrivacyActivity> privacyMembers;

    private MembersInjector<VideoChatScene> videoRepository;

    private Provider<VideoChatScene> videoRepositoryProvider;

    private Provider<VideoChatCallbacks> videoService;

    private MembersInjector<VideoChatActivity> videoChatMembers;

    private MembersInjector<SplashPresenter> splashRepository;

    private Provider<SplashPresenter> splashRepositoryProvider;

    private Provider<WelcomePresenter> splashService;

    private MembersInjector<SplashActivity> splashActivityMembers;

    private MembersInjector<LogoutPresenter> settingsRepository;

    private Provider<LogoutPresenter> settingsRepositoryProvider;

    private Provider<SettingsContract> settingsService;

    private MembersInjector<SettingsActivity> settingsMembers;

    private MembersInjector<PurchasePresenter> mainPresenter;

    private Provider<PurchasePresenter> mainScreen;

    private Provider<SubscriptionScreen> mainApi;

    private MembersInjector<MainActivity> mainActivityMembers;

    private MembersInjector<FacebookInvitePresenter> facebookInviteRepository;

    private Provider<FacebookInvitePresenter> facebookInviteRepositoryProvider;

    private Provider<FacebookInviteContract> facebookInviteService;

    private MembersInjector<FacebookInviteActivity> facebookInviteMembers;

    private MembersInjector<PhotoPresenter> photoRepository;

    private Provider<PhotoPresenter> photoRepositoryProvider;

    private Provider<ProductScreen> photoService;

    private MembersInjector<PhotoPreviewActivity> photoPreviewMembers;

    /**
     * Has no members-injector field because its factory is given a no-op injector inline.
     */
    private Provider<ForgotPasswordPresenter> forgotPasswordRepositoryProvider;

    private Provider<NamePresenter> forgotPasswordService;

    private MembersInjector<ForgotPasswordActivity> forgotPasswordMembers;

    private MembersInjector<PositionPresenter> storeRepository;

    private Provider<PositionPresenter> storeRepositoryProvider;

    private Provider<StoreActivityContract> storeService;

    private MembersInjector<StoreActivity> storeMembers;

    /**
     * Only ActivityComponentBuilder.create() calls this.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Reads only outer fields, all set once the outer constructor returns. Because of that, every
     * new ActivityComponentImpl creates fresh DoubleCheck wrappers and so fresh presenters, while
     * the managers behind them stay shared.
     */
    private void initialize(final ActivityComponentBuilder builder) {
      // Every activity presenter injector below, except ForgotPasswordPresenter's, takes this same
      // pair: profileManager and clock.
      this.chatDetailsRepository =
          ProfileScreenMembersInjector.create(profileManager, clock);
      // ChatPresenter is built from nine outer providers, including chat sync, Realm, the session
      // and the analytics tracker.
      this.chatDetailsRepositoryProvider =
          ChatPresenterFactoryHolder.create(
              chatDetailsRepository,
              notificationManager,
              settingsStore,
              clock,
              application,
              sessionManager,
              userSession,
              apiClientFactory,
              userRepository);
      // One Navigator per ActivityComponentImpl: repeated injections through this
      // component share it, but another component gets its own. The raw cast lets the Impl
      // provider serve the interface type, so the compiler does not check that
      // ChatPresenter implements Navigator.
      this.chatService =
          DoubleCheck.provider((Provider) chatDetailsRepositoryProvider);
      // ChatDetailsActivity is the only screen given storage, the PreferenceStore; it also gets
      // dataSyncer and clock directly.
      this.chatDetailsMembers =
          ChatDetailsActivityMembersInjector.create(
              apiClientFactory, chatService, dataSyncer, clock, storage);
      this.genderSelectionRepository =
          GenderDialogPresenter_MembersInjector.create(profileManager, clock);
      // The gender dialog presenter needs billing, AppPreferences and the event bus besides its
      // injector.
      this.genderSelectionRepositoryProvider =
          GenderDialogPresenter_Factory.create(
              genderSelectionRepository,
              preferenceStore,
              userRepository,
              errorReporter);
      // One BindPresenter per ActivityComponentImpl, shared by repeated
      // GenderSelectionActivity injections through that component.
      this.genderSelectionService =
          DoubleCheck.provider((Provider) genderSelectionRepositoryProvider);
      this.genderSelectionMembers =
          GenderSelectionActivity_MembersInjector.create(
              apiClientFactory, genderSelectionService);
      // Injector for the concrete com.zaltevia.presenter.SearchPresenter.
      this.searchUserRepository =
          SearchPresenter_MembersInjector.create(profileManager, clock);
      this.searchUserRepositoryProvider =
          SearchPresenter_Factory.create(
              searchUserRepository,
              sessionManager,
              clock,
              settingsStore,
              notificationManager,
              application);
      // The concrete com.zaltevia.presenter.SearchPresenter is handed out here as the imported
      // interface com.zaltevia.core.screens.SearchPresenter.
      this.searchUserService =
          DoubleCheck.provider((Provider) searchUserRepositoryProvider);
      this.searchUserMembers =
          SearchUserActivity_MembersInjector.create(apiClientFactory, searchUserService);
      this.profileEditRepository =
          AccountStatusMembersInjector.create(profileManager, clock);
      // Builds AccountStatusPresenter from the session, clock and billing manager.
      this.profileEditRepositoryProvider =
          AccountStatusPresenterFactory.create(
              profileEditRepository,
              userSession,
              clock,
              preferenceStore);
      // AccountStatusPresenter reaches ProfileActivity as its ProfileContract.
      this.profileEditService =
          DoubleCheck.provider((Provider) profileEditRepositoryProvider);
      this.profileMembers =
          ProfileActivity_MembersInjector.create(apiClientFactory, profileEditService);
      this.entranceRepository =
          PlaceholderPresenterMembersInjector.create(profileManager, clock);
      this.entranceRepositoryProvider =
          PlaceholderPresenterFactory.create(entranceRepository);
      // PlaceholderPresenter receives nothing through its constructor. profileManager and clock
      // arrive only through the injector after construction.
      this.entranceService =
          DoubleCheck.provider((Provider) entranceRepositoryProvider);
      this.entranceMembers =
          EntranceActivity_MembersInjector.create(apiClientFactory, entranceService);
      this.feedbackRepository =
          FeedbackPresenterImpl_MembersInjector.create(profileManager, clock);
      // The feedback presenter takes the ApiService, clock and session besides its injector.
      this.feedbackRepositoryProvider =
          FeedbackPresenterImpl_Factory.create(
              feedbackRepository, sessionManager, clock, userSession);
      // FeedbackPresenterImpl is served as the FeedbackPresenter interface that FeedbackActivity
      // receives.
      this.feedbackService =
          DoubleCheck.provider((Provider) feedbackRepositoryProvider);
      this.feedbackMembers = FeedbackActivity_MembersInjector.create(apiClientFactory, feedbackService);
      this.editProfileRepository =
          EditProfileMembersInjector.newMembersInjector(profileManager, clock);
      // Ten inputs. This is the only presenter in the file that gets dateFormat, so profile dates
      // use the same format as the Gson adapter.
      this.editProfileRepositoryProvider =
          EditProfilePresenterFactory.newFactory(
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
      // EditProfileActivity also takes appConfig, userRepository, dataSyncer and clock directly,
      // in addition to its presenter.
      this.editProfileMembers =
          EditProfileActivity_MembersInjector.create(
              apiClientFactory, editProfileService, dataSyncer, clock, userRepository, appConfig);
      this.emailRepository =
          EmailAssociationPresenterMembersInjector.create(profileManager, clock);
      // Besides its injector, the email association presenter gets only the ApiService.
      this.emailRepositoryProvider =
          EmailAssociationPresenterFactory.create(emailRepository, sessionManager);
      // EmailAssociationPresenter is served as a SettingsPresenter.
      this.emailService =
          DoubleCheck.provider((Provider) emailRepositoryProvider);
      // Of all the activities, EmailAssociationActivity alone also gets the session manager
      // directly.
      this.emailMembers = EmailAssociationActivity_MembersInjector.create(apiClientFactory, emailService, userSession);
      this.privacyRepository =
          SessionPresenterMembersInjector.create(profileManager, clock);
      // Builds PrivacyPresenter from its injector and dataCache.
      this.privacyRepositoryProvider =
          SplashPresenterSessionFactory.create(privacyRepository, dataCache);
      // PrivacyPresenter is served to AcceptPrivacyActivity as a SyncPresenter.
      this.privacyService =
          DoubleCheck.provider((Provider) privacyRepositoryProvider);
      this.privacyMembers =
          AcceptPrivacyActivity_MembersInjector.create(apiClientFactory, privacyService);
      this.videoRepository =
          ChatPresenterMembersInjector.create(profileManager, clock);
      // Fourteen inputs, the most here. The first VideoChatActivity injection in a fresh app can
      // build the video chat manager, socket router, audio router, ad manager and chat sync all at
      // once.
      this.videoRepositoryProvider =
          ChatPresenterFactory.create(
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
      // VideoChatScene is served as VideoChatCallbacks and cached per component, so activities
      // injected through one component share the call callbacks.
      this.videoService =
          DoubleCheck.provider((Provider) videoRepositoryProvider);
      // VideoChatActivity also gets userRepository, sharedPreferences, dataSyncer and clock
      // directly.
      this.videoChatMembers =
          VideoChatActivityMembersInjector.create(
              apiClientFactory, videoService, userRepository, sharedPreferences, dataSyncer, clock);
      this.splashRepository =
          SplashPresenterMembersInjector.create(profileManager, clock);
      // The splash presenter takes dataCache, the session, clock, the event bus, appConfig and the
      // Application.
      this.splashRepositoryProvider =
          SplashPresenterFactory.create(
              splashRepository,
              dataCache,
              userSession,
              clock,
              errorReporter,
              appConfig,
              application);
      // SplashPresenter is served to SplashActivity as a WelcomePresenter.
      this.splashService =
          DoubleCheck.provider((Provider) splashRepositoryProvider);
      this.splashActivityMembers =
          SplashActivity_MembersInjector.create(apiClientFactory, splashService, userRepository);
      this.settingsRepository =
          LogoutMembersInjector.create(profileManager, clock);
      // Builds LogoutPresenter from the session, the Facebook client, clock and chat sync.
      this.settingsRepositoryProvider =
          LogoutPresenterFactory.create(
              settingsRepository,
              userSession,
              facebookClient,
              clock,
              notificationManager);
      // LogoutPresenter is what SettingsActivity receives as its SettingsContract.
      this.settingsService =
          DoubleCheck.provider((Provider) settingsRepositoryProvider);
      this.settingsMembers = SettingsActivity_MembersInjector.create(apiClientFactory, settingsService);
      this.mainPresenter =
          PurchasePresenterMembersInjector.create(profileManager, clock);
      // PurchasePresenter gets the session, clock, billing, event bus and AppPreferences.
      this.mainScreen =
          PurchasePresenterFactory.create(
              mainPresenter,
              userSession,
              clock,
              preferenceStore,
              errorReporter,
              userRepository);
      // The SubscriptionScreen is cached per ActivityComponentImpl; MainActivity also receives
      // dataSyncer and userRepository directly.
      this.mainApi = DoubleCheck.provider((Provider) mainScreen);
      this.mainActivityMembers =
          MainActivityMembersInjector.create(apiClientFactory, mainApi, userRepository, dataSyncer);
      this.facebookInviteRepository =
          FacebookInviteMembersInjector.create(profileManager, clock);
      // The Facebook invite presenter gets the Facebook client, clock and analytics tracker.
      this.facebookInviteRepositoryProvider =
          FacebookInvitePresenterFactory.create(
              facebookInviteRepository,
              facebookClient,
              clock,
              apiClientFactory);
      this.facebookInviteService =
          DoubleCheck.provider((Provider) facebookInviteRepositoryProvider);
      this.facebookInviteMembers =
          FacebookInviteActivity_MembersInjector.create(apiClientFactory, facebookInviteService);
      this.photoRepository =
          PhotoPresenterMembersInjector.create(profileManager, clock);
      // PhotoPresenter gets only its injector, so its dependencies come through that injector
      // alone.
      this.photoRepositoryProvider =
          PhotoPresenterFactory.create(photoRepository);
      // PhotoPresenter is served to PhotoPreviewActivity as a ProductScreen.
      this.photoService = DoubleCheck.provider((Provider) photoRepositoryProvider);
      this.photoPreviewMembers =
          PhotoPreviewActivityMembersInjector.create(apiClientFactory, photoService);
      // A no-op injector: nothing is set on ForgotPasswordPresenter after construction. All it
      // receives comes through the sessionManager and clock constructor arguments.
      this.forgotPasswordRepositoryProvider =
          ForgotPasswordPresenterFactory.create(
              MembersInjectors.<ForgotPasswordPresenter>noOp(),
              sessionManager,
              clock);
      // ForgotPasswordPresenter is served as a NamePresenter.
      this.forgotPasswordService =
          DoubleCheck.provider((Provider) forgotPasswordRepositoryProvider);
      this.forgotPasswordMembers =
          ForgotPasswordActivity_MembersInjector.create(apiClientFactory, forgotPasswordService);
      this.storeRepository =
          PositionMembersInjector.create(profileManager, clock);
      // PositionPresenter, like PhotoPresenter, takes only its injector.
      this.storeRepositoryProvider =
          PositionPresenterFactory.create(storeRepository);
      // PositionPresenter is served to StoreActivity as its StoreActivityContract.
      this.storeService =
          DoubleCheck.provider((Provider) storeRepositoryProvider);
      this.storeMembers =
          StoreActivity_MembersInjector.create(apiClientFactory, storeService);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // A second MainActivity injected through this same component gets the cached
      // SubscriptionScreen; a fresh component yields a fresh one.
      mainActivityMembers.injectMembers(mainActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivityMembers.injectMembers(splashActivity);
    }

    @Override
    public void inject(ChatDetailsActivity chatDetailsActivity) {
      // Sets the cached Navigator plus the outer analytics, permission, clock and storage
      // providers.
      chatDetailsMembers.injectMembers(chatDetailsActivity);
    }

    @Override
    public void inject(VideoChatActivity videoChatActivity) {
      // Within one component, every VideoChatActivity gets the same VideoChatCallbacks.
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
      // The first call builds EditProfilePresenter; later calls through this component reuse it.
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
      // The presenter here is built without any members injection.
      forgotPasswordMembers.injectMembers(forgotPasswordActivity);
    }

    @Override
    public void inject(SearchUserActivity searchUserActivity) {
      searchUserMembers.injectMembers(searchUserActivity);
    }

    @Override
    public void inject(StoreActivity storeActivity) {
      // StoreActivity gets only the analytics tracker and its cached contract.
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
      // The email activity gets the presenter and the session manager, which is shared with the
      // whole app.
      emailMembers.injectMembers(emailAssociationActivity);
    }
  }

  /**
   * Holds no state; every create() returns a new FragmentComponentImpl.
   */
  private final class FragmentComponentBuilder implements FragmentComponent.FragmentComponentProvider {
    private FragmentComponentBuilder() {
    }

    @Override
    public FragmentComponent create() {
      // As with activities, the builder is passed only to satisfy the constructor; its create()
      // keeps no reference to the result.
      return new FragmentComponentImpl(this);
    }
  }

  /**
   * Same lifetime rule as ActivityComponentImpl: each create() on a FragmentComponentBuilder yields
   * a new instance, and every presenter below is cached per instance. None of these presenters
   * gets anything injected after construction; all use no-op injectors.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    /**
     * ChatHistoryPresenter, served as LegacyPresenter, goes to UserHistoryFragment, not
     * HomeFragment.
     */
    private Provider<ChatHistoryPresenter> accountRepositoryProvider;

    private Provider<LegacyPresenter> accountService;

    private MembersInjector<UserHistoryFragment> homePresenter;

    private Provider<ChatListPresenter> homeApi;

    private Provider<BarePresenter> homeDataSource;

    private MembersInjector<HomeFragment> homeFragmentMembers;

    /**
     * Fields here are paired by declared type, not by name. For example, connectionService holds
     * the AppPresenter that WaitingFragment receives, and waitingService holds the
     * SearchScreen.
     */
    private Provider<UserInfoPresenter> connectionRepositoryProvider;

    private Provider<AppPresenter> connectionService;

    private MembersInjector<WaitingFragment> waitingFragmentMembers;

    /**
     * Fully qualified because a different UserProfilePresenter, from com.zaltevia.presenter, is
     * imported and used for ProfilePopupFragment.
     */
    private Provider<com.zaltevia.chat.UserProfilePresenter> waitingRepositoryProvider;

    private Provider<SearchScreen> waitingService;

    private MembersInjector<ConnectingFragment> connectingFragmentMembers;

    private Provider<ProfilePresenter> connectingRepositoryProvider;

    private Provider<AccountView> connectingService;

    private MembersInjector<ConnectedFragment> connectedFragmentMembers;

    private Provider<StorePresenter> profileRepositoryProvider;

    private Provider<StoreContract> profileService;

    private MembersInjector<CoinsFragment> coinsFragmentMembers;

    private Provider<VideoCallPresenter> couponRepositoryProvider;

    /**
     * Fully qualified because the imported SubscriptionPresenter is
     * com.zaltevia.invite.SubscriptionPresenter, used by SubscriptionFragment.
     */
    private Provider<com.zaltevia.core.screens.SubscriptionPresenter> couponService;

    private MembersInjector<GenderPopupFragment> genderPopupMembers;

    private Provider<DiscountPresenter> genderRepositoryProvider;

    private Provider<PurchaseScreen> genderService;

    private MembersInjector<DiscountPopupFragment> discountPopupMembers;

    private Provider<RatingPresenter> discountRepositoryProvider;

    private Provider<VolumeScreen> discountService;

    private MembersInjector<RatingsPopupFragment> ratingsPopupMembers;

    private Provider<DirectCallPresenter> ratingsRepositoryProvider;

    private Provider<TokenScreen> ratingsService;

    private MembersInjector<DirectCallFragment> directCallMembers;

    private Provider<FeaturedUsersPresenter> directCallRepositoryProvider;

    private Provider<ReadyPresenter> directCallService;

    private MembersInjector<FeaturedUsersFragment> featuredUsersMembers;

    private Provider<UserProfilePresenter> featuredRepositoryProvider;

    private Provider<LoginScreen> featuredService;

    private MembersInjector<ProfilePopupFragment> profilePopupMembers;

    /**
     * This is the imported com.zaltevia.invite.SubscriptionPresenter, not the
     * com.zaltevia.core.screens type above.
     */
    private Provider<SubscriptionPresenter> settingsRepositoryProvider;

    private Provider<SubscriptionContract> settingsService;

    private MembersInjector<SubscriptionFragment> subscriptionMembers;

    private Provider<GeoRegionPresenter> subscriptionRepositoryProvider;

    /**
     * This GeoFilterPresenter is the imported com.zaltevia.core.premium interface; the concrete
     * com.zaltevia.presenter class of that name sits in authRepositoryProvider.
     */
    private Provider<GeoFilterPresenter> subscriptionService;

    private MembersInjector<GeoFilterFragment> geoFilterMembers;

    private Provider<OnboardingPresenter> geoFilterRepositoryProvider;

    private Provider<ShowPresenter> geoFilterService;

    private MembersInjector<OnboardingFragment> onboardingMembers;

    private Provider<LoginPresenter> onboardingRepositoryProvider;

    private Provider<SessionPresenter> onboardingService;

    private MembersInjector<AuthFragment> authMembers;

    /**
     * Fully qualified to avoid a clash with the imported
     * com.zaltevia.core.premium.GeoFilterPresenter.
     */
    private Provider<com.zaltevia.presenter.GeoFilterPresenter> authRepositoryProvider;

    private Provider<GeoFilterContract> authService;

    private MembersInjector<SubscribeRegionFragment> subscribeRegionMembers;

    /**
     * Only FragmentComponentBuilder.create() calls this.
     */
    private FragmentComponentImpl(FragmentComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Like the activity component, this reads only outer fields and makes new DoubleCheck wrappers
     * per instance. It also reads fileUploader and requestQueue, two of the outer fields assigned
     * last.
     */
    private void initialize(final FragmentComponentBuilder builder) {
      // ChatHistoryPresenter receives everything through its constructor. Because of the
      // DoubleCheck below, it is built once per FragmentComponentImpl, on the first injection of a
      // UserHistoryFragment.
      this.accountRepositoryProvider =
          ModelFactory.create(
              MembersInjectors.<ChatHistoryPresenter>noOp(),
              settingsStore,
              sessionManager,
              clock,
              preferenceStore,
              userRepository,
              notificationManager,
              apiClientFactory);
      this.accountService =
          DoubleCheck.provider((Provider) accountRepositoryProvider);
      // Despite its name, this is the UserHistoryFragment injector. It gets the cached
      // LegacyPresenter and dataSyncer.
      this.homePresenter =
          HomeMembersInjector.create(apiClientFactory, accountService, dataSyncer);
      // ChatListPresenter receives fileUploader and interstitialAds, so both outer providers must
      // exist before any FragmentComponentImpl is built. The outer constructor guarantees this.
      this.homeApi =
          ChatListPresenterFactory.create(
              MembersInjectors.<ChatListPresenter>noOp(),
              settingsStore,
              application,
              errorReporter,
              clock,
              fileUploader,
              userRepository,
              apiClientFactory,
              interstitialAds,
              userSession);
      // ChatListPresenter is served to HomeFragment as a BarePresenter.
      this.homeDataSource =
          DoubleCheck.provider((Provider) homeApi);
      // HomeFragment also gets dataSyncer, sharedPreferences and the session manager directly.
      this.homeFragmentMembers =
          HomeFragmentMembersInjector.create(
              apiClientFactory,
              homeDataSource,
              dataSyncer,
              sharedPreferences,
              userSession);
      // UserInfoPresenter needs only the session manager and clock.
      this.connectionRepositoryProvider =
          UserInfoPresenterFactory.create(
              MembersInjectors.<UserInfoPresenter>noOp(), userSession, clock);
      this.connectionService =
          DoubleCheck.provider((Provider) connectionRepositoryProvider);
      this.waitingFragmentMembers =
          WaitingFragmentMembersInjector.create(
              apiClientFactory, connectionService, clock, userRepository);
      // This com.zaltevia.chat.UserProfilePresenter needs only the RealmManager.
      this.waitingRepositoryProvider =
          UserProfilePresenterFactory.create(
              MembersInjectors.<com.zaltevia.chat.UserProfilePresenter>noOp(),
              settingsStore);
      this.waitingService =
          DoubleCheck.provider((Provider) waitingRepositoryProvider);
      this.connectingFragmentMembers =
          ConnectingFragmentMembersInjector.create(
              apiClientFactory, waitingService);
      // ProfilePresenter takes the socket event router along with chat sync and the session, and
      // is served to ConnectedFragment as an AccountView.
      this.connectingRepositoryProvider =
          ProfilePresenterFactory.create(
              MembersInjectors.<ProfilePresenter>noOp(),
              settingsStore,
              sessionManager,
              clock,
              callManager,
              apiClientFactory,
              userSession,
              notificationManager,
              userRepository);
      this.connectingService = DoubleCheck.provider((Provider) connectingRepositoryProvider);
      // ConnectedFragment also gets userRepository directly.
      this.connectedFragmentMembers =
          ConnectedFragmentMembersInjector.create(
              apiClientFactory, connectingService, userRepository);
      // StorePresenter is built from billing, clock and the analytics tracker.
      this.profileRepositoryProvider =
          StorePresenterFactory.newFactory(
              MembersInjectors.<StorePresenter>noOp(),
              preferenceStore,
              clock,
              apiClientFactory);
      // StorePresenter reaches CoinsFragment as a StoreContract.
      this.profileService =
          DoubleCheck.provider((Provider) profileRepositoryProvider);
      this.coinsFragmentMembers =
          CoinsFragment_MembersInjector.create(
              apiClientFactory, profileService);
      // VideoCallPresenter is built from AppPreferences, billing, the event bus and clock.
      this.couponRepositoryProvider =
          VideoCallPresenterFactory.create(
              MembersInjectors.<VideoCallPresenter>noOp(),
              userRepository,
              preferenceStore,
              errorReporter,
              clock);
      // VideoCallPresenter goes to GenderPopupFragment as the core.screens SubscriptionPresenter.
      this.couponService = DoubleCheck.provider((Provider) couponRepositoryProvider);
      // GenderPopupFragment also receives sharedPreferences directly.
      this.genderPopupMembers =
          GenderPopupFragment_MembersInjector.create(apiClientFactory, couponService, sharedPreferences);
      // DiscountPresenter is built from billing, the analytics tracker and clock.
      this.genderRepositoryProvider =
          DiscountPresenterFactory.create(
              MembersInjectors.<DiscountPresenter>noOp(),
              preferenceStore,
              apiClientFactory,
              clock);
      // DiscountPresenter is served as a PurchaseScreen to DiscountPopupFragment.
      this.genderService =
          DoubleCheck.provider((Provider) genderRepositoryProvider);
      this.discountPopupMembers =
          DiscountPopupFragment_MembersInjector.create(
              apiClientFactory, genderService);
      // RatingPresenter is built from AppPreferences, the Application and the analytics tracker.
      this.discountRepositoryProvider =
          RatingPresenter_Factory.create(
              MembersInjectors.<RatingPresenter>noOp(),
              userRepository,
              application,
              apiClientFactory);
      // RatingPresenter reaches RatingsPopupFragment as a VolumeScreen.
      this.discountService =
          DoubleCheck.provider((Provider) discountRepositoryProvider);
      this.ratingsPopupMembers =
          RatingsPopupFragment_MembersInjector.create(
              apiClientFactory, discountService);
      // DirectCallPresenter needs only the RealmManager.
      this.ratingsRepositoryProvider =
          DirectCallPresenterFactory.create(
              MembersInjectors.<DirectCallPresenter>noOp(),
              settingsStore);
      // DirectCallPresenter is served to DirectCallFragment as a TokenScreen.
      this.ratingsService =
          DoubleCheck.provider((Provider) ratingsRepositoryProvider);
      this.directCallMembers =
          DirectCallFragmentMembersInjector.create(
              apiClientFactory, ratingsService);
      // FeaturedUsersPresenter needs fileUploader, so the outer UserListManager must already
      // exist; it is assigned near the end of the outer initialize().
      this.directCallRepositoryProvider =
          FeaturedUsersPresenterFactory.create(
              MembersInjectors.<FeaturedUsersPresenter>noOp(),
              sessionManager,
              clock,
              preferenceStore,
              userRepository,
              notificationManager,
              fileUploader,
              apiClientFactory);
      // FeaturedUsersPresenter reaches FeaturedUsersFragment as a ReadyPresenter; that fragment
      // also gets dataSyncer.
      this.directCallService =
          DoubleCheck.provider((Provider) directCallRepositoryProvider);
      this.featuredUsersMembers =
          FeaturedUsersFragment_MembersInjector.create(
              apiClientFactory, directCallService, dataSyncer);
      // This com.zaltevia.presenter.UserProfilePresenter takes nine inputs, including the
      // UserListManager and chat sync.
      this.featuredRepositoryProvider =
          UserProfilePresenter_Factory.create(
              MembersInjectors.<UserProfilePresenter>noOp(),
              settingsStore,
              fileUploader,
              userRepository,
              preferenceStore,
              sessionManager,
              clock,
              apiClientFactory,
              notificationManager);
      // UserProfilePresenter is served to ProfilePopupFragment as a LoginScreen.
      this.featuredService = DoubleCheck.provider((Provider) featuredRepositoryProvider);
      this.profilePopupMembers =
          ProfilePopupFragment_MembersInjector.create(
              apiClientFactory, featuredService);
      // The invite SubscriptionPresenter is built from billing, clock, AppPreferences and the
      // analytics tracker.
      this.settingsRepositoryProvider =
          SubscriptionPresenterFactory.create(
              MembersInjectors.<SubscriptionPresenter>noOp(),
              preferenceStore,
              clock,
              userRepository,
              apiClientFactory);
      // SubscriptionPresenter reaches SubscriptionFragment as a SubscriptionContract.
      this.settingsService =
          DoubleCheck.provider((Provider) settingsRepositoryProvider);
      this.subscriptionMembers =
          SubscriptionFragment_MembersInjector.create(apiClientFactory, settingsService);
      // GeoRegionPresenter is built from AppPreferences, clock, billing and the analytics tracker.
      this.subscriptionRepositoryProvider =
          GeoRegionPresenter_Factory.create(
              MembersInjectors.<GeoRegionPresenter>noOp(),
              userRepository,
              clock,
              preferenceStore,
              apiClientFactory);
      // GeoRegionPresenter is served to GeoFilterFragment as the com.zaltevia.core.premium
      // GeoFilterPresenter.
      this.subscriptionService =
          DoubleCheck.provider((Provider) subscriptionRepositoryProvider);
      this.geoFilterMembers =
          GeoFilterFragmentMembersInjector.create(apiClientFactory, subscriptionService);
      // OnboardingPresenter is the only consumer of requestQueue, the outer FacebookManager, which
      // is the last outer field assigned.
      this.geoFilterRepositoryProvider =
          OnboardingPresenter_Factory.create(
              MembersInjectors.<OnboardingPresenter>noOp(),
              clock,
              apiClientFactory,
              requestQueue,
              userRepository);
      // OnboardingPresenter reaches OnboardingFragment as a ShowPresenter; that fragment also gets
      // userRepository.
      this.geoFilterService =
          DoubleCheck.provider((Provider) geoFilterRepositoryProvider);
      this.onboardingMembers =
          OnboardingFragmentMembersInjector.create(
              apiClientFactory, geoFilterService, userRepository);
      // LoginPresenter takes the ApiService, dataCache, event bus, session, clock and analytics
      // tracker.
      this.onboardingRepositoryProvider =
          LoginPresenterFactory.create(
              MembersInjectors.<LoginPresenter>noOp(),
              sessionManager,
              dataCache,
              errorReporter,
              userSession,
              clock,
              apiClientFactory);
      // LoginPresenter is served to AuthFragment as a SessionPresenter.
      this.onboardingService =
          DoubleCheck.provider((Provider) onboardingRepositoryProvider);
      this.authMembers =
          AuthFragment_MembersInjector.create(
              apiClientFactory, onboardingService, userRepository);
      // The concrete com.zaltevia.presenter.GeoFilterPresenter takes the same four inputs as
      // GeoRegionPresenter.
      this.authRepositoryProvider =
          GeoFilterPresenterFactory.create(
              MembersInjectors.<com.zaltevia.presenter.GeoFilterPresenter>noOp(),
              userRepository,
              clock,
              preferenceStore,
              apiClientFactory);
      // That presenter reaches SubscribeRegionFragment as a GeoFilterContract.
      this.authService =
          DoubleCheck.provider((Provider) authRepositoryProvider);
      this.subscribeRegionMembers =
          SubscribeRegionFragment_MembersInjector.create(
              apiClientFactory, authService);
    }

    @Override
    public void inject(UserHistoryFragment userHistoryFragment) {
      // Sets the cached LegacyPresenter on the history fragment; a second fragment injected
      // through this component shares it.
      homePresenter.injectMembers(userHistoryFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      // HomeFragment gets the cached BarePresenter; a fresh FragmentComponentImpl would build a
      // new ChatListPresenter.
      homeFragmentMembers.injectMembers(homeFragment);
    }

    @Override
    public void inject(WaitingFragment waitingFragment) {
      // WaitingFragment gets the AppPresenter together with clock and userRepository.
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
      // CoinsFragment gets only the tracker and its cached StoreContract.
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
      // DirectCallFragment gets the cached TokenScreen built from DirectCallPresenter.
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
      // The first call here builds OnboardingPresenter and, if it does not yet exist, the shared
      // FacebookManager.
      onboardingMembers.injectMembers(onboardingFragment);
    }

    @Override
    public void inject(AuthFragment authFragment) {
      authMembers.injectMembers(authFragment);
    }

    @Override
    public void inject(SubscribeRegionFragment subscribeRegionFragment) {
      // SubscribeRegionFragment gets the cached GeoFilterContract from this component.
      subscribeRegionMembers.injectMembers(subscribeRegionFragment);
    }
  }

  /**
   * The field and setter names cross over. The appModule(AppModule) method fills configModule
   * through setConfigModule, and networkModule(NetworkModule) fills appModule through
   * setAppModule. initialize() reads the fields by these names.
   */
  private static final class MelonAppComponentBuilder implements AppComponent.AppComponentBuilder {
    /**
     * Holds the NetworkModule, despite its name.
     */
    private NetworkModule appModule;

    /**
     * Holds the AppModule, despite its name.
     */
    private AppModule configModule;

    private MelonAppComponentBuilder() {
    }

    @Override
    public AppComponent.AppComponentBuilder appModule(AppModule appConfig) {
      // Stores the AppModule into configModule; calling it again replaces the earlier module.
      return setConfigModule(appConfig);
    }

    @Override
    public AppComponent.AppComponentBuilder networkModule(NetworkModule influencers) {
      // Stores the NetworkModule into the appModule field.
      return setAppModule(influencers);
    }

    /**
     * Both modules are required, and the check runs before any provider is created. For example,
     * calling only networkModule(...) then build() throws IllegalStateException, with the canonical
     * name of AppModule in the message.
     */
    @Override
    public AppComponent build() {
      // Null here means the module was never set; the setters reject null as it arrives.
      if (appModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Only after both checks pass does the component get built and its initialize() run.
      return new MelonAppComponent(this);
    }

    public MelonAppComponentBuilder setConfigModule(AppModule appConfig) {
      // checkNotNull throws on null, so a null module fails here rather than in build().
      this.configModule = Preconditions.checkNotNull(appConfig);
      return this;
    }

    public MelonAppComponentBuilder setAppModule(NetworkModule influencers) {
      // Same null rejection as setConfigModule; returns this so calls can be chained.
      this.appModule = Preconditions.checkNotNull(influencers);
      return this;
    }
  }
}
