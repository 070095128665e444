/*
 * Builds the networking stack: two Retrofit variants, the Gson and date handling they share, the
 * analytics service, device preferences and socket requests. Most builders are static and take
 * their inputs as arguments, so factories chain them: DateFormat feeds DateTypeAdapter, which
 * feeds Gson, which feeds the converter and call adapter factories, which feed Retrofit, which
 * feeds ApiService. Only the config Item and the "network-pref" SharedPreferences live on the
 * instance, and both are set once in the constructor.
 */
package com.zaltevia.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvorix.android.analytics.AnalyticsService;
import com.belvorix.android.analytics.MetaProvider;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltevia.core.Item;
import com.zaltevia.app.analytics.LoggerAdapter;
import com.zaltevia.app.analytics.ScreenQueue;
import com.zaltevia.app.analytics.SessionInfoProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.ApiUrlInterceptor;
import com.zaltevia.b.network.DataConverterFactory;
import com.zaltevia.b.network.ErrorHandlingCallAdapterFactory;
import com.zaltevia.b.network.HeaderInterceptor;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.b.network.Preferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import f.a.a.h;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetworkModule {

  private final Item config;
  private final SharedPreferences preferences;

  public NetworkModule(Item item, Application application) {
    this.config = item;
    // Publishes the config into a static field of MessageMapper, so readers of that field depend
    // on a NetworkModule having been constructed, and a later module replaces the value.
    MessageMapper.config = config;
    preferences = application.getSharedPreferences("network-pref", Context.MODE_PRIVATE);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging,
                                                 HeaderInterceptor headerInterceptor) {
    // All three timeouts are 30 seconds. Interceptors run in the order they are added, so the
    // logging interceptor sees any headers the header interceptor has already added.
    return new OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(headerInterceptor)
        .addInterceptor(logging)
    .build();
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(Item config) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(config.selected ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    return interceptor;
  }

  public static Retrofit provideRetrofit(OkHttpClient client, h callAdapter,
                                         Item config, DataConverterFactory jsonConverter) {
    // Retrofit requires config.subtitle to be a valid HTTP URL whose path ends with a slash.
    // Otherwise build throws IllegalArgumentException.
    return new Retrofit.Builder().baseUrl(config.subtitle)
        .client(client)
        .addCallAdapterFactory(callAdapter)
        .addConverterFactory(jsonConverter)
    .build();
  }

  public static Retrofit provideRetrofitClient(OkHttpClient client, ErrorHandlingCallAdapterFactory callAdapter,
                                               Item config,
                                               ApiUrlInterceptor apiUrlInterceptor,
                                               DataConverterFactory jsonConverter) {
    // newBuilder copies the client's settings and shares its connection pool, so adding
    // apiUrlInterceptor leaves the injected client untouched. The new interceptor runs after any
    // the client already had.
    OkHttpClient decorated = client.newBuilder()
        .addInterceptor(apiUrlInterceptor)
        .build();
    return new Retrofit.Builder().baseUrl(config.subtitle)
        .client(decorated)
        .addCallAdapterFactory(callAdapter)
        .addConverterFactory(jsonConverter)
    .build();
  }

  public static ErrorHandlingCallAdapterFactory provideCallAdapterFactory(
      h callAdapter, Gson gson) {
    return new ErrorHandlingCallAdapterFactory(callAdapter, gson);
  }
  
  public static h provideRxCallAdapter() {
    return h.a();
  }

  public static DataConverterFactory provideDataConverterFactory(Gson gson) {
    return DataConverterFactory.create(gson);
  }

  public static Gson provideGson(DateTypeAdapter adapter) {
    // Field names map to lower snake case, so lastSyncTime becomes last_sync_time in JSON. Every
    // Date goes through the UTC adapter.
    return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(java.util.Date.class, adapter)
    .create();
  }

  public MetaProvider provideMetaProvider(SessionInfoProvider sessionInfoProvider) {
    // Returns the same object unchanged, since SessionInfoProvider is itself a MetaProvider.
    return sessionInfoProvider;
  }

  public static AnalyticsService provideAnalyticsEvent(
      Retrofit retrofit, LoggerAdapter loggingInterceptor, ScreenQueue screenQueue,
      MetaProvider sessionInfoProvider, Application application) {
    String eventStoragePath = "api/v1/analytics_event";
    long maxStorage = 10000;
    // The cache goes in an "as" subdirectory of the app cache, created if missing. Its path, the
    // endpoint path and a maxStorage of 10000 are passed to AnalyticsService.
    File cacheDir = new File(application.getCacheDir(), "as");
    if (!cacheDir.exists()) {
      cacheDir.mkdir();
    }
    return new AnalyticsService(retrofit,
        loggingInterceptor, cacheDir.getPath(), eventStoragePath, maxStorage, sessionInfoProvider, screenQueue, false);
  }

  public static DateFormat provideDateFormat() {
    // The pattern has millisecond precision and a literal Z. No time zone is set here, so the
    // trailing Z only matches the output once a caller sets UTC, as DateTypeAdapter does.
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
  }

  public Item getConfig() {
    return config;
  }

  public Preferences provideDeviceInfo() {
    return new Preferences(preferences);
  }

  public static ApiService provideApiService(Retrofit r) {
    return r.create(ApiService.class);
  }

  public static SchedulerProvider provideJsonHelper() {
    return new com.zaltevia.di.module.SchedulerProvider();
  }

  public static abstract class RequestFactory {

    /**
     * One static formatter is shared by every socket request. buildSocketRequest sets it to UTC
     * before each use.
     */
    static SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    public static OkHttpClient withNoTimeout(OkHttpClient client) {
      return client.newBuilder().readTimeout(0, TimeUnit.SECONDS).build();
    }

    public static Request buildSocketRequest(Item config, Preferences preferences) {
      String server = config.header;
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      // The user token is appended directly after config.header with no separator, so the header
      // value must already end where the token should start.
      String url = server + preferences.getUserToken();
      // A sync time of 0 or less adds no query. A positive value is formatted in UTC with the same
      // pattern and appended as the timestamp parameter.
      if (preferences.getLastBatchSyncTime() > 0) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(preferences.getLastBatchSyncTime());
        url += "?timestamp=" + dateFormat.format(calendar.getTime());
      }
      g.a.a_2.a("Creating Socket Request");
      return new Request.Builder().url(url).build();
    }
  }
}
