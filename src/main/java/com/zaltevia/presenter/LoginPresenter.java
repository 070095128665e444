/*
 * Drives the login and account-creation screen. login and createAccount both show a progress
 * notice and call the API. On success they store the returned token and team chat id, announce the
 * login on the event bus and call uploadFcmToken through SessionManager. They then route to home
 * or to profile creation, depending on whether the returned profile has a birthdate. On failure
 * they track the event, show the error, save a null token and clear the form. The
 * login-versus-sign-up mode is carried in a Bundle that createArguments builds and isLoginMode
 * reads.
 */
package com.zaltevia.presenter;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.R;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Notice;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.screens.DetailsView;
import com.zaltevia.core.screens.SessionPresenter;
import com.zaltevia.entity.LoginResponse;
import com.zaltevia.entity.socket.TUser;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<DetailsView> implements SessionPresenter {
    private final ApiService api;
    private final Preferences userSession;
    private final SchedulerProvider schedulers;
    /**
     * Mode flag taken from the EXTRA_IS_LOGIN argument. It is false until isLoginMode sees that
     * key, and it keeps its last value after that.
     */
    private boolean loggedIn = false;
    private final EventBus preferences;
    private final SessionManager chatManager;
    private final AnalyticsTracker analytics;


    public LoginPresenter(ApiService api, Preferences userSession, EventBus preferences, SessionManager chatManager, SchedulerProvider schedulers, AnalyticsTracker analytics) {
        this.api = api;
        this.schedulers = schedulers;
        this.userSession = userSession;
        this.preferences = preferences;
        this.chatManager = chatManager;
        this.analytics = analytics;
    }

    /**
     * The key written here is the one isLoginMode looks for, so the two must stay the same.
     */
    public static Bundle createArguments(boolean isLogin) {
        Bundle b = new Bundle();
        b.putBoolean("EXTRA_IS_LOGIN", isLogin);
        return b;
    }

    @Override
    public void login(String email, String password) {
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.loading);
        getView().showNotice(notice);
        System.out.println("On login click");
        api.login(email, password)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) throws Exception {
                        onLoginSuccess(loginResponse);
                    }

                    public void onLoginSuccess(LoginResponse loginResponse) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.LOGIN_SCREEN, "LOGIN_SUCCESS");
                        g.a.a_2.a("Login response %d code, %s uid", loginResponse.returnCode, loginResponse.userId);
                        // The token is saved before notifyLogin and completeSession, so both run
                        // after the new token has been stored.
                        userSession.saveUserToken(loginResponse.loginToken);
                        // melonChat may be missing from the response, and in that case the team
                        // chat id is left unchanged.
                        if (loginResponse.melonChat != null) {
                            chatManager.setTeamChatId(loginResponse.melonChat.chatId);
                        }
                        preferences.notifyLogin();
                        completeSession();
                        // When the response has no profile, the user stays on this screen and
                        // showNextScene, which dismisses the notice, is not called.
                        if (loginResponse.profile != null) {
                            showNextScene(loginResponse.profile);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoginFailure(throwable);
                    }

                    public void onLoginFailure(Throwable throwable) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.LOGIN_SCREEN, "LOGIN_FAILURE");
                        showError(throwable);
                        // After every failed attempt a null token is saved in place of the
                        // previous one, and then the form is cleared if a view is attached.
                        userSession.saveUserToken(null);
                        if (getView() != null) {
                            getView().clearPasswordAndErrors();
                        }
                    }
                });
    }

    @Override
    public void createAccount(String email, String password) {
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.loading);
        getView().showNotice(notice);
        api.createAccount(email, password)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) throws Exception {
                        onCreateAccountSuccess(loginResponse);
                    }

                    public void onCreateAccountSuccess(LoginResponse loginResponse) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.CREATE_ACCOUNT, "CREATE_ACCOUNT_SUCCESS");
                        g.a.a_2.a("Create account response %d code, %s uid", loginResponse.returnCode, loginResponse.userId);
                        // Unlike login, the team chat id is set before the token is saved.
                        // notifyLogin still comes after both.
                        if (loginResponse.melonChat != null) {
                            chatManager.setTeamChatId(loginResponse.melonChat.chatId);
                        }
                        userSession.saveUserToken(loginResponse.loginToken);
                        preferences.notifyLogin();
                        completeSession();
                        if (getView() != null && loginResponse.profile != null) {
                            showNextScene(loginResponse.profile);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCreateAccountFailure(throwable);

                    }

                    public void onCreateAccountFailure(Throwable throwable) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.CREATE_ACCOUNT, "CREATE_ACCOUNT_FAILED");
                        showError(throwable);
                        userSession.saveUserToken(null);
                        if (getView() != null) {
                            getView().clearPasswordAndErrors();
                        }
                    }
                });
    }

    /**
     * Called after each successful login or sign-up, once notifyLogin has run.
     */
    private void completeSession() {
        chatManager.uploadFcmToken();
    }

    @Override
    public boolean isLoginMode(Bundle state) {
        if (getView() != null) {
            if (state != null && state.containsKey("EXTRA_IS_LOGIN")) {
                loggedIn = state.getBoolean("EXTRA_IS_LOGIN");
            }
            getView().clearPasswordAndErrors();
        }
        return loggedIn;
    }

    @Override
    public void openForgotPassword() {
        if (getView() != null) {
            getView().openForgotPassword();
        }
    }

    @Override
    public void openLogin(Bundle state) {
        Bundle b = createArguments(true);
        getView().openLogin(b);
    }


    /**
     * When no view is attached, nothing happens, and the profile is not saved either. A profile
     * with a birthdate goes to home; without one, the user is sent to profile creation.
     */
    private void showNextScene(TUser user) {
        System.out.println("Show next scene");
        if (getView() != null) {
            System.out.println("Show next scene non null scene");
            getView().dismissNotice();
            saveUser(user);
            if (user.birthdate != null) {
                getView().openHome();
            } else {
                getView().openProfileCreation();
            }
        }
    }

    /**
     * The network TUser is converted to a UserProfile by MessageMapper before SessionManager saves
     * it.
     */
    private void saveUser(TUser user) {
        UserProfile p = MessageMapper.fromUser(user);
        chatManager.saveProfile(p);
    }
}
