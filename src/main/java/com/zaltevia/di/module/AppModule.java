/*
 * Holds the Application and config Item and builds app-level objects: the default shared
 * preferences, a new call connection per request, and a Facebook client set up from string
 * resources, device preferences and the config.
 */
package com.zaltevia.di.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvorix.android.facebook.Facebook;
import com.belvorix.webrtc.CallConnection;
import com.belvorix.webrtc.WebRtcCallConnection;
import com.zaltevia.core.Item;
import com.zaltevia.di.R;
import com.zaltevia.b.network.Preferences;

public class AppModule {

  private final Item config;
  private final Application application;

  public AppModule(Item config, Application application) {
    this.application = application;
    this.config = config;
  }

  public Application getApplication() {
    return application;
  }

  public SharedPreferences provideSharedPreferences(Application application) {
    // Opens the app's default preferences file, which is separate from the "network-pref" file
    // that NetworkModule opens.
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  public CallConnection provideClient() {
    return new WebRtcCallConnection();
  }

  public Facebook provideFacebook(Application application, Preferences preferences) {
    String appId = application.getString(R.string.fb_app_id);
    String appName = application.getString(R.string.fb_app_name);
    String clientId = application.getString(R.string.fb_client_id);
    String deviceId = preferences.getDeviceId();
    
    g.a.a_2.a("Device Id %s", deviceId);
    // The match ignores case, so "Debug" or "DEBUG" gives true and any other caption gives false.
    // A null caption throws NullPointerException.
    boolean debug = config.caption.equalsIgnoreCase("debug");
    return new Facebook(application, clientId, appName, appId, config.count, deviceId, debug);
  }
}
