/*
 * Decides where the app goes after launch. handleIntent first takes an optional login token and
 * team chat id out of a deep-link URI and stores them through Preferences and SessionManager. It
 * then always calls loadUserProfile. With no stored token, or when loading the profile fails,
 * openNextScreenAfterDelay leads to the entrance screen. With a profile that has a user id, the
 * birthdate decides between home and profile creation. Every navigation step first checks that a
 * screen is still attached.
 */
package com.zaltevia.presenter;

import android.app.Application;
import android.content.Intent;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.b.util.FilePathUtils;
import com.zaltevia.core.Item;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.screens.WelcomePresenter;
import com.zaltevia.core.screens.WelcomeView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class SplashPresenter extends BaseActivityPresenter<WelcomeView> implements WelcomePresenter {
    private final SessionManager chatManager;
    private final Item config;
    private Application application;
    private final Preferences session;
    private final SchedulerProvider schedulers;
    private EventBus preferences;

    public SplashPresenter(
            Preferences session,
            SessionManager chatManager,
            SchedulerProvider schedulers,
            EventBus preferences,
            Item config,
            Application application
    ) {
        this.session = session;
        this.chatManager = chatManager;
        this.schedulers = schedulers;
        this.preferences = preferences;
        this.config = config;
        this.application = application;
    }

    @Override
    public void attachView(WelcomeView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            // Only intents that carry a data URI are parsed; any other intent goes straight to the
            // profile check.
            if (intent.getData() != null) {
                g.a.a_2.a("Extras is not null");
                // The scheme prefix is the string resource followed by "://". FilePathUtils uses
                // it to extract the token and the chat id from the full URI string.
                String scheme = application.getString(R.string.deep_link_scheme) + "://";
                g.a.a_2.a(scheme);
                String token = FilePathUtils.getToken(intent.getData().toString(), scheme);
                String chatId = FilePathUtils.getChatId(intent.getData().toString(), scheme);
                // Null and empty values are both skipped, so a link that carries only one of the
                // two still applies that one.
                if (token != null && !token.isEmpty()) {
                    g.a.a_2.a("login token is not null");
                    // Saved before notifyLogin and before loadUserProfile reads the token again.
                    session.saveUserToken(token);
                    preferences.notifyLogin();
                }
                if (chatId != null && !chatId.isEmpty()) {
                    g.a.a_2.a("melonChatId is not null");
                    chatManager.setTeamChatId(chatId);
                }
            }
        }
        // Runs whether or not the intent carried anything.
        loadUserProfile();
    }

    private void loadUserProfile() {
        // Without a stored token, no profile lookup is made.
        if (session.getUserToken() == null) {
            openNextScreenAfterDelay();
        } else {
            chatManager.getProfile()
                    .b(schedulers.computationScheduler())
                    .a(new Predicate<UserProfile>() {
                        @Override
                        public boolean test(UserProfile profile) throws Exception {
                            // Profiles with a null or empty user id are dropped here and never
                            // reach the routing consumer.
                            return profile.userId != null && !profile.userId.isEmpty();
                        }
                    })
                    .b(1L)
                    .a(schedulers.mainThreadScheduler())
                    .a(new Consumer<UserProfile>() {
                               @Override
                               public void accept(UserProfile profile) throws Exception {
                                   // A birthdate leads to home; without one, the user goes to
                                   // profile creation.
                                   if (profile.birthdate != null) {
                                       if (getScreen() != null) {
                                           getScreen().openHome();
                                       }
                                   } else {
                                       if (getScreen() != null) {
                                           getScreen().openProfileCreation();
                                       }
                                   }
                               }
                           },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors are logged and then lead to the entrance path, the
                                    // same as when there is no token.
                                    g.a.a_2.b(throwable);
                                    openNextScreenAfterDelay();
                                }
                            });
        }
    }


    public void openNextScreenAfterDelay() {
        if (config.theme == Item.Theme.HONEY) {
        }
        // The emitted Long is not used by the consumer; it only triggers opening the entrance
        // screen.
        io.b.g_2.a(1000, TimeUnit.MILLISECONDS)
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onDelayElapsed(aLong);
                    }

                    public void onDelayElapsed(Long aLong) throws Exception {
                        if (getScreen() != null) {
                            getScreen().openEntrance();
                        }
                    }
                });
    }
}
