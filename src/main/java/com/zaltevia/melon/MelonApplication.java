/*
 * Application entry point that builds the app's dependency graph and starts its services in a
 * fixed order. onCreate fills config, builds AppComponent from it, lets the component inject the
 * service fields, then starts those services and finally checks push registration. Each step
 * relies on the one before: the modules read config, and initLibraries and initCrashReporting use
 * fields that only appComponent.inject(this) assigns.
 */
package com.zaltevia.melon;

import android.app.Activity;
import android.content.Context;

import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.BatchMessageHandler;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.di.module.AppModule;
import com.zaltevia.di.module.NetworkModule;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Item;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.dagger.AppComponent;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.dagger.MelonAppComponent;
import com.zaltevia.melon.utils.CrashReportingTree;

import io.realm.ad;

public class MelonApplication extends android.support.d.b_2 {

    /**
     * Returned unchanged by getActivityComponentBuilderFor, whichever class is asked for.
     */
    ActivityComponent.ActivityComponentProvider activityComponentBuilder;
    FragmentComponent.FragmentComponentProvider appComponentBuilder;

    /**
     * Package-private so MelonApplicationMembersInjector in the same package can set these fields.
     */
    EventBus flavorModule;
    ChatSyncService networkModule;
    BatchMessageHandler storageModule;
    SocketEventRouter analyticsModule;
    RealmManager sessionModule;
	SessionManager pushModule;
	Preferences apiModule;
	InAppBillingManager realmModule;
	AppPreferences chatModule;
	InterstitialAdManager imageModule;
	CrashReportingTree logModule;

    private Item config;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        io.a.a.a.c_2.a(this, new com.crashlytics.android.a_2());
        // All setup below runs only when this check returns false; otherwise the application
        // starts with no component and null service fields.
        if (!com.c.a.a_2.a((Context) this)) {
            com.c.a.a_2.a(this);

            // Must come before initComponent, because both modules are constructed with
            // this.config.
            initConfig();

            initComponent();

            if("release".equalsIgnoreCase("release")){
                // logModule is set only by the injection in initComponent, so this call must
                // follow it.
                g.a.a_2.a(this.logModule);
            } else {
                g.a.a_2.a(new g.a.a_2.a_3());
            }

            g.a.a_2.a("Activity Component Builder : " + activityComponentBuilder);
            initLibraries();
            initCrashReporting();

        }


    }

    private void initLibraries() {
        // The injected services are started in this order, each after appComponent.inject(this)
        // has set its field.
        ad.a(this);

        sessionModule.initialize();
        networkModule.subscribeToEvents();
        storageModule.registerListener();
        analyticsModule.start();
        realmModule.start();
        chatModule.loadAnnouncement();
        imageModule.initialize();
    }

    private void initComponent() {
        appComponent = MelonAppComponent.builder()
                .appModule(new AppModule(this.config, this))
                .networkModule(new NetworkModule(this.config, this))
                .build();

        appComponent.inject(this);
    }

    private void initCrashReporting() {
    	// Uploads the FCM token only when pushModule reports it is not yet registered.
    	if(!pushModule.isFcmRegistered()){
    		pushModule.uploadFcmToken();
    	}
	}

    private void initConfig() {
        this.config = new Item();
        config.url = "com.zaltevia.melon";
        // System properties can override both endpoints; the second argument is the default used
        // when the property is unset.
        config.subtitle = System.getProperty("melon.api.url", "https://api.chatapp.example/");
        config.header = System.getProperty("melon.socket.url", "wss://api.chatapp.example/websocket/");
        config.caption = "release";
        config.selected = false;
        config.title = "1.4.29-melon";
        config.count = 134;
        config.theme = AppConfig.theme;
        config.label = "melon";
    }

    /**
     * activityClass is ignored; every activity receives the same provider.
     */
    public ActivityComponent.ActivityComponentProvider getActivityComponentBuilderFor(Class<? extends Activity> activityClass) {
        return activityComponentBuilder;
    }

    public FragmentComponent.FragmentComponentProvider getAppComponentBuilder() {
        return appComponentBuilder;
    }

    /**
     * Null until onCreate has built it, and it stays null when the startup check skips setup.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
