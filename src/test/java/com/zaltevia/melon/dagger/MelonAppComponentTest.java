package com.zaltevia.melon.dagger;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.zaltevia.core.Item;
import com.zaltevia.core.screens.SubscriptionScreen;
import com.zaltevia.core.screens.WelcomePresenter;
import com.zaltevia.di.module.AppModule;
import com.zaltevia.di.module.NetworkModule;
import com.zaltevia.melon.MelonApplication;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MelonAppComponentTest {

    private static Item config() {
        Item config = new Item();
        config.url = "com.zaltevia.melon";
        config.subtitle = "http://127.0.0.1:9/";
        config.header = "ws://127.0.0.1:9/websocket/";
        config.caption = "release";
        config.title = "1.4.29-melon";
        config.count = 134;
        config.label = "melon";
        return config;
    }

    @Test
    public void theGraphInjectsTheSplashAndMainPresenters() {
        Application context = RuntimeEnvironment.getApplication();
        Item config = config();
        AppComponent component = MelonAppComponent.builder()
                .appModule(new AppModule(config, context))
                .networkModule(new NetworkModule(config, context))
                .build();
        MelonApplication app = new MelonApplication();
        component.inject(app);

        ActivityComponent activities = app.getActivityComponentBuilderFor(SplashActivity.class).create();
        SplashActivity splash = new SplashActivity();
        activities.inject(splash);
        MainActivity main = new MainActivity();
        activities.inject(main);
        assertTrue(splash.getPresenter() instanceof WelcomePresenter);
        assertTrue(main.getPresenter() instanceof SubscriptionScreen);

        // Presenters live as long as their ActivityComponent; another one builds new ones.
        SplashActivity again = new SplashActivity();
        activities.inject(again);
        assertSame(splash.getPresenter(), again.getPresenter());
        SplashActivity other = new SplashActivity();
        app.getActivityComponentBuilderFor(SplashActivity.class).create().inject(other);
        assertNotSame(splash.getPresenter(), other.getPresenter());
    }

    @Test
    public void buildWithoutTheNetworkModuleNamesIt() {
        Application context = RuntimeEnvironment.getApplication();
        try {
            MelonAppComponent.builder().appModule(new AppModule(config(), context)).build();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith(NetworkModule.class.getCanonicalName()));
        }
    }
}
