/*
 * Declares the application-wide injection targets: the application itself and both FCM services.
 * graph() exposes the OkHttpClient that MelonGlideModule registers with Glide. The builder takes
 * an AppModule and a NetworkModule before build().
 */
package com.zaltevia.melon.dagger;

import com.zaltevia.di.module.AppModule;
import com.zaltevia.di.module.NetworkModule;
import com.zaltevia.melon.MelonApplication;
import com.zaltevia.melon.notifications.FcmMessageService;
import com.zaltevia.melon.notifications.FcmTokenService;


public interface AppComponent {


    void inject(MelonApplication melonApplication);
    void inject(FcmTokenService fcmTokenService);
    void inject(FcmMessageService fcmMessageService);

    okhttp3.OkHttpClient graph();

    interface AppComponentBuilder {
        AppComponentBuilder appModule(AppModule appModule);
        AppComponentBuilder networkModule(NetworkModule networkModule);


        AppComponent build();
    }
}
