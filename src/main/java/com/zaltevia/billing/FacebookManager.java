/*
 * Runs the Facebook sign-in flow: it takes the token from the Facebook login, exchanges it through
 * loginWithFacebook, stores the session, and for accounts without a birthdate fetches the Facebook
 * profile to fill in photo, age range, gender, name and email. Progress is reported by handing
 * LoaderState values to loaderState, which callers read through getLoaderState, and each stage's
 * duration goes to analytics. login must run first, since it creates callbackManager and sets the
 * start times. friendsOptions, captured when the token arrives, decides whether the invite screen
 * follows and shapes signupArgs.
 */
package com.zaltevia.billing;

import android.app.Activity;
import android.os.Bundle;

import com.belvorix.android.facebook.Facebook;
import com.belvorix.android.facebook.FacebookCancelException;
import com.belvorix.android.facebook.model.FriendsListOptions;
import com.belvorix.android.facebook.model.LoginOptions;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.invite.FacebookInvitePresenter;
import com.zaltevia.invite.FacebookProfileResponse.FacebookProfile;
import com.zaltevia.invite.FacebookProfileResponse.Picture;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.entity.Data;
import com.zaltevia.entity.LoginResponse;
import com.zaltevia.entity.socket.TUser;

import io.b.g_2;

import java.util.Arrays;
import java.util.List;

public class FacebookManager {

    private final Facebook facebook;
    private final AnalyticsTracker analytics;

    private final SchedulerProvider schedulers;

    private final ApiService userRepository;
    private final Preferences authRepository;
    private final SessionManager socketClient;

    private final EventBus eventBus;

    private final AppPreferences signupNavigator;

    /**
     * loginStartTime is reset at the end of every measured stage so each analytics duration covers
     * only its own stage. signupStartTime is set once per login and feeds the total signup time.
     */
    private long loginStartTime;
    private long signupStartTime;

    /**
     * Created anew by each login call; null until the first login.
     */
    private com.facebook.e_2 callbackManager;

    /**
     * Taken from the login result. Null, or not set to show, means no invite screen after login or
     * profile setup.
     */
    private FriendsListOptions friendsOptions;
    /**
     * Null until onLoginSuccess sets it. A returning user without invite options leaves any
     * earlier value in place.
     */
    private Bundle signupArgs;

    private io.b.i.a_2<LoaderState> loaderState = io.b.i.a_2.i();

    public FacebookManager(Facebook facebook, AnalyticsTracker analytics,SchedulerProvider schedulers, ApiService userRepository, Preferences authRepository, SessionManager socketClient, EventBus eventBus, AppPreferences signupNavigator) {

        this.facebook = facebook;
        this.analytics = analytics;
        this.schedulers = schedulers;

        this.userRepository = userRepository;
        this.authRepository = authRepository;
        this.socketClient = socketClient;

        this.eventBus = eventBus;
        this.signupNavigator = signupNavigator;

        g.a.a_2.a("Creating Facebook Manager : " + this);
    }

    public g_2<LoaderState> getLoaderState() {

        return loaderState;
    }

    public com.facebook.e_2 getCallbackManager() {

        return callbackManager;
    }

    /**
     * parseProfile reads the picture, age range, gender, name and email fields from the answer to
     * this request.
     */
    public io.b.q<com.facebook.t> fetchFacebookProfile() {

        return facebook.fetchUserData(Arrays.asList(
                "name",
                "email",
                "picture.height(1024).width(1024)",
                "gender",
                "age_range" ));
    }

    public Bundle getSignupArgs() {

        return signupArgs;
    }

    public void login(Activity activity) {

        // Both timers start equal here. loginStartTime is moved again once the token arrives, so
        // the account stage excludes the time before the token.
        signupStartTime = System.currentTimeMillis();
        loginStartTime = signupStartTime;

        // HIDE_LOADER is sent before the Facebook step and SHOW_LOADER only once a token comes
        // back, so a cancelled login goes straight to SHOW_ERROR without the loader.
        loaderState.b(LoaderState.HIDE_LOADER);

        callbackManager = com.facebook.e_2.a_2.a();
        List<String> permissions = Arrays.asList("email","public_profile");

        facebook.login(activity, callbackManager, permissions)

                .b(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Function<LoginOptions, io.reactivex.SingleSource<String>>() {
                    @Override
                    public io.reactivex.SingleSource<String> apply(LoginOptions options) throws Exception {

                        g.a.a_2.b("Facebook token received");

                        // Kept for later steps: onLoginSuccess and showNextScreen both read it to
                        // decide on the invite screen.
                        friendsOptions = options.getFriendsOptions().getInviteFriendsOptions();
                        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_TOKEN_RECIEVED");
                        analytics.trackEvent(ScreenIds.Screen.FACEBOOK, "FROM_LOGIN_CLICK_TO_TOKEN");
                        loaderState.b(LoaderState.SHOW_LOADER);

                        return io.b.q.a(options.getLoginResult().a().b());
                    }
                })
                .a(new io.reactivex.functions.Function<String, io.reactivex.SingleSource<LoginResponse>>() {
                    @Override
                    public io.reactivex.SingleSource<LoginResponse> apply(String token) throws Exception {

                        // Restarting the clock here makes onLoginSuccess measure only the account
                        // request.
                        loginStartTime = System.currentTimeMillis();
                        return userRepository.loginWithFacebook(token);
                    }
                })
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse response) throws Exception {

                        onLoginSuccess(response);
                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        g.a.a_2.d(throwable);
                        onLoginFailure(throwable);
                    }
                });
    }

    private void onLoginSuccess(LoginResponse response) {

        g.a.a_2.a("Melon Account created successfully");

        // Time from token to login response: a token at t=10000 and a response at t=11500 give
        // 1500 ms, which bucketFor turns into the label string.
        long accountCreationTime = System.currentTimeMillis() - loginStartTime;

        loginStartTime = System.currentTimeMillis();
        LoaderState next;

        String bucket = analytics.bucketFor(accountCreationTime);
        analytics.trackEventWithLabel(ScreenIds.Screen.FACEBOOK,"FROM_TOKEN_TO_MELON_ACCOUNT", bucket);

        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_LOGIN_SUCCESS");

        // The token save, team chat id, uploadFcmToken and eventBus.connect run for every
        // successful login, before the returning or new user branch.
        authRepository.saveUserToken(response.loginToken);
        if (response.melonChat != null) {
            socketClient.setTeamChatId(response.melonChat.chatId);
        }
        socketClient.uploadFcmToken();
        eventBus.connect();

        // A returning user needs both an existing account and a birthdate. For example, newAccount
        // false with a null birthdate still takes the new user path and fetches the profile.
        boolean returnedUser = !response.newAccount && response.profile.birthdate != null;

        if (returnedUser) {
            g.a.a_2.a("Old Account -- logging in");
            analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_LOGIN_OLD_USER");

            // The invite arguments are built with false for returning users and with true on the
            // new user path.
            if (friendsOptions != null && friendsOptions.isShow()) {
                next = LoaderState.SHOW_INVITE;
                signupArgs = FacebookInvitePresenter.createArguments(friendsOptions, false);
            }
            else {
                next = LoaderState.SHOW_HOME;
            }
        }
        else {
            g.a.a_2.a("Fetching Profile");

            // Built even when friendsOptions is null. SHOW_LOADER then holds until the profile
            // fetch ends in showNextScreen.
            signupArgs = FacebookInvitePresenter.createArguments(friendsOptions, true);
            signupNavigator.setPopupPending(true);
            next = LoaderState.SHOW_LOADER;
            fetchProfile();
        }
        loaderState.b(next);
    }

    private void onLoginFailure(Throwable throwable) {

        g.a.a_2.a("On create failure");

        // A cancel is tracked as an exit, and a com.facebook.l whose message starts with
        // SERVER_ERROR gets its own failure event. Every other error gets the plain failure event,
        // and all three end in SHOW_ERROR.
        if (throwable instanceof FacebookCancelException) {

            analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_LOGIN_EXITED");
        }
        else if (throwable instanceof com.facebook.l) {

            if(((com.facebook.l) throwable).getMessage().startsWith("SERVER_ERROR")) {

                analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_LOGIN_FAILURE_1675030");
            } else {

                analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_LOGIN_FAILURE");
            }
        }
        else {

            analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_LOGIN_FAILURE");
        }
        g.a.a_2.b(throwable);
        loaderState.b(LoaderState.SHOW_ERROR);
    }

    /**
     * Success and failure both end in showNextScreen, so a failed profile fetch or update does not
     * stop signup; only the analytics events differ.
     */
    private void fetchProfile() {

        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_PROFILE_FETCH");
        fetchFacebookProfile()

                .b(schedulers.computationScheduler())

                .a(new io.reactivex.functions.Function<com.facebook.t, io.reactivex.SingleSource<TUser>>() {
                    @Override
                    public io.reactivex.SingleSource<TUser> apply(com.facebook.t graphResponse) throws Exception {

                        return parseProfile(graphResponse);
                    }
                })

                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer<TUser>() {

                    @Override
                    public void accept(TUser user) throws Exception {

                        onProfileUpdated(user);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        g.a.a_2.b(throwable);

                        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_PROFILE_FETCH_FAIL");
                        showNextScreen();
                    }
                });
    }

    private void onProfileUpdated(TUser user) {

        // Measures from the end of parseProfile to the saved profile. The total since
        // signupStartTime goes through bucketForSeconds instead of bucketFor.
        long profileSavingTime = System.currentTimeMillis() - loginStartTime;

        loginStartTime = System.currentTimeMillis();
        String bucket = analytics.bucketFor(profileSavingTime);
        analytics.trackEventWithLabel(ScreenIds.Screen.FACEBOOK, "MELON_UPDATE_PROFILE", bucket);

        long totalDuration = System.currentTimeMillis() - signupStartTime;
        String durationBucket = analytics.bucketForSeconds(totalDuration);
        analytics.trackEventWithLabel(ScreenIds.Screen.FACEBOOK, "TOTAL_FACEBOOK_SIGNUP_TIME", durationBucket);

        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_UPDATE_PROFILE_SUCCESS");

        UserProfile profile = MessageMapper.fromUser(user);
        socketClient.saveProfile(profile);

        showNextScreen();
    }

    /**
     * Only reached on the new user path; returning users get SHOW_INVITE or SHOW_HOME directly in
     * onLoginSuccess.
     */
    private void showNextScreen() {

        if (friendsOptions != null && friendsOptions.isShow()) {

            loaderState.b(LoaderState.SHOW_INVITE);
        }
        else {

            loaderState.b(LoaderState.SHOW_PROFILE);
        }
    }

    /**
     * The photo update started here runs through its own consumers, so its errors do not reach
     * fetchProfile. Only the returned profile update result flows on to onProfileUpdated.
     */
    private io.reactivex.SingleSource<TUser> parseProfile(com.facebook.t graphResponse) {

        com.google.b.f_2 gson = new com.google.b.f_2();
        String responseString = graphResponse.b().toString();
        g.a.a_2.a("Facebook Response : %s",responseString);

        final FacebookProfile profile = gson.a(responseString, FacebookProfile.class);

        syncUserFromData(profile.picture);

        long fetchTime = System.currentTimeMillis() - loginStartTime;

        loginStartTime = System.currentTimeMillis();
        String bucket = analytics.bucketFor(fetchTime);
        analytics.trackEventWithLabel(ScreenIds.Screen.FACEBOOK,"FACEBOOK_FETCH_PROFILE", bucket);

        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_PROFILE_FETCH_SUCCESS");

        g.a.a_2.a("Facebook age range min: %d max: %d", profile.ageRange.min, profile.ageRange.max);
        updateAgeRange(profile.ageRange.min);

        return userRepository.updateProfile(MessageMapper.filterParams(profile.getGenderCode(), profile.name, profile.email)).c();
    }

    /**
     * Any non-positive minimum becomes -1, so 0 and -5 are both stored as -1, while 21 is stored
     * as 21.
     */
    private void updateAgeRange(int minAge) {

        if (minAge <= 0) {

            minAge = -1;
        }
        socketClient.setAgeRangeMin(minAge);
    }

    /**
     * On success the returned user is mapped and saved as the session profile. Errors only reach
     * g.a.a_2.b.
     */
    private void syncUserFromData(Data<Picture> picture) {

        if (picture == null || picture.data == null || picture.data.url == null || picture.data.url.trim().isEmpty()) {
            return;
        }

        g_2.a(picture)

                .a(new io.reactivex.functions.Function<Data<Picture>, g_2<TUser>>() {
                    @Override
                    public g_2<TUser> apply(Data<Picture> picture) throws Exception {

                        return userRepository.updateProfilePhotoUrl(picture.data.url);
                    }
                })

                .a(new io.reactivex.functions.Consumer<TUser>() {
                    @Override
                    public void accept(TUser user) throws Exception {
                        UserProfile profile = MessageMapper.fromUser(user);
                        socketClient.saveProfile(profile);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.b(throwable);
                    }
                });
    }

    /**
     * The only place COMPLETE is sent; no method of this class calls it.
     */
    public void complete() {

        loaderState.b(LoaderState.COMPLETE);
    }

    /**
     * Callback failures get an extra tracking event, then the same classification and SHOW_ERROR
     * as a failed login chain.
     */
    public void onFacebookError(Throwable throwable) {

        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN,"FACEBOOK_CALLBACK_FAILED");
        onLoginFailure(throwable);
    }

    /**
     * HIDE_LOADER is sent only at login start, and SHOW_LOADER after the token and during a new
     * user's profile fetch. SHOW_HOME, SHOW_INVITE and SHOW_PROFILE are end screens, SHOW_ERROR
     * follows a login failure, and COMPLETE comes from complete.
     */
    public enum LoaderState {

        SHOW_LOADER,
        HIDE_LOADER,
        SHOW_PROFILE,
        SHOW_INVITE,
        SHOW_HOME,
        SHOW_ERROR,
        COMPLETE,
    }
}
