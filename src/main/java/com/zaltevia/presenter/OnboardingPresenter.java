/*
 * Presents onboarding signup choices and reacts to Facebook login progress. attachView shows the
 * two signup options from the stored announcement and subscribes to FacebookManager's loader
 * states. handleLoginEvent turns those states into loading toggles or navigation, and closes each
 * navigating state with complete(). startFacebookLogin begins login on the host activity.
 * handleResult passes the returning activity result to the Facebook callback manager and sends
 * failures to onFacebookError, while tearDown ends the loader-state subscription.
 */
package com.zaltevia.presenter;

import android.content.Intent;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.FacebookManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.screens.DialogView;
import com.zaltevia.core.screens.ShowPresenter;

import g.a.a_2;

public class OnboardingPresenter extends BasePresenter<DialogView> implements ShowPresenter {

    private final SchedulerProvider schedulerProvider;
    private final AppPreferences settings;
    private final AnalyticsTracker analytics;
    private final FacebookManager facebookAuth;
    private io.b.b.b_2 loginDisposable;

    public OnboardingPresenter(SchedulerProvider schedulerProvider, AnalyticsTracker analytics, FacebookManager facebookAuth, AppPreferences settings) {
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
        this.facebookAuth = facebookAuth;
        this.settings = settings;
        a_2.a("On boarding Presenter Created :" + this);
    }

    @Override
    public void openLogin() {
        // openLogin() hands on arguments built with createArguments(true); openEmailSignup() hands
        // on ones built with false.
        getView().openLogin(LoginPresenter.createArguments(true));
    }

    /**
     * Requires an attached view, because getView() is dereferenced directly to get the host
     * activity handed to FacebookManager.login.
     */
    @Override
    public void startFacebookLogin() {
        a_2.a("Facebook Signup clicked");
        facebookAuth.login(getView().getHostActivity());
    }

    /**
     * Does nothing when no view is attached, and handleLoginEvent's SHOW_ERROR branch still calls
     * complete() after it.
     */
    @Override
    public void openEmailSignup() {
        if (getView() != null) {
            getView().openEmailSignup(LoginPresenter.createArguments(false));
        }
    }

    @Override
    public void attachView(DialogView view) {
        // Runs before loadSignupOptions and before the subscription below, and both of those use
        // getView().
        super.attachView(view);

        loadSignupOptions();
        // The subscription is kept in loginDisposable so that tearDown() can dispose it. Each state
        // is handled with the main-thread scheduler applied, since every branch touches the view.
        loginDisposable = facebookAuth.getLoaderState()
                .b(schedulerProvider.io())
                .a(schedulerProvider.mainThread())
                .a(new io.reactivex.functions.Consumer<FacebookManager.LoaderState>() {
                    @Override
                    public void accept(FacebookManager.LoaderState loaderState) throws Exception {
                        handleLoginEvent(loaderState);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        a_2.d(throwable);
                    }
                });
    }

    /**
     * Requires an attached view, and each flag is read from its own settings.getAnnouncement()
     * call.
     */
    private void loadSignupOptions() {
        a_2.a("Signup options from announcements");
        boolean optionOne = settings.getAnnouncement().isFirstSignupOptionEnabled();
        boolean optionTwo = settings.getAnnouncement().isSecondSignupOptionEnabled();
        // The two announcement flags go to setSignupOptions in this order: first option, then second.
        getView().setSignupOptions(optionOne, optionTwo);
    }

    /**
     * The navigating states SHOW_ERROR, SHOW_PROFILE, SHOW_INVITE and SHOW_HOME act on the view
     * and then call facebookAuth.complete(). SHOW_LOADER and HIDE_LOADER only toggle loading and
     * leave the flow open. A LoaderState not listed here falls through the switch with no effect.
     */
    private void handleLoginEvent(FacebookManager.LoaderState loaderState) {
        switch (loaderState) {
            case SHOW_ERROR:
                // Falls back to email signup, which, unlike the other branches, tolerates a
                // missing view.
                openEmailSignup();
                facebookAuth.complete();
                break;
            case HIDE_LOADER:
                getView().setLoading(false);
                break;
            case SHOW_PROFILE:
                getView().openProfileCreation();
                facebookAuth.complete();
                break;
            case SHOW_INVITE:
                // getSignupArgs() is read before complete() is called.
                getView().openFacebookInvite(facebookAuth.getSignupArgs());
                facebookAuth.complete();
                break;
            case SHOW_LOADER:
                getView().setLoading(true);
                break;
            case SHOW_HOME:
                getView().openHome();
                facebookAuth.complete();
                break;
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();

        // loginDisposable is still null if attachView never ran, and the call is also skipped when
        // D_() returns true.
        if (loginDisposable != null && !loginDisposable.D_()) {
            loginDisposable.a();
        }
    }

    /**
     * The parameters are final so the anonymous Function can capture them. A missing callback
     * manager is tracked with requestCode as the event value and turned into a RuntimeException
     * for onFacebookError. Otherwise the three values go to callbackManager.a with
     * schedulerProvider.io() applied, and any Throwable from that chain also goes to
     * onFacebookError.
     */
    @Override
    public void handleResult(final int requestCode, final int resultCode, final Intent data) {
        a_2.a("on activity result callback :" + facebookAuth.getCallbackManager());
        if (facebookAuth.getCallbackManager() == null) {
            analytics.trackEventWithValue(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_CALLBACK_NULL", requestCode);
            facebookAuth.onFacebookError(new RuntimeException("Null callback"));
        } else {
            // Unlike the chain in attachView, no main-thread scheduler is applied here, and the
            // consumers below only track and report without touching the view.
            io.b.g_2.a(facebookAuth.getCallbackManager())
                    .b(schedulerProvider.io())
                    .a(new io.reactivex.functions.Function<com.facebook.e_2, org.reactivestreams.Publisher<Boolean>>() {
                        @Override
                        public org.reactivestreams.Publisher<Boolean> apply(com.facebook.e_2 callbackManager) throws Exception {
                            callbackManager.a(requestCode, resultCode, data);
                            // Reaching this line means callbackManager.a returned without
                            // throwing, and the success consumer ignores the emitted value.
                            return io.b.g_2.a(true);
                        }
                    })
                    .a(new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean completed) throws Exception {
                            a_2.a("Callback successful");
                            analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_CALLBACK_SUCCESS");
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            a_2.d(throwable);
                            facebookAuth.onFacebookError(throwable);
                        }
                    });
        }
    }
}
