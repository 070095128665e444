/*
 * Presents a profile screen. Once a ProfileView is attached, it subscribes to the session
 * manager's profile stream and to the billing manager's coin balance stream, and delivers each
 * emission to the view on the main-thread scheduler. The two Disposable fields hold those
 * subscriptions so that detachView can end them. The other methods forward clicks, waiting states
 * and errors straight to the attached view, which they call through getAttachedView() without a
 * null check.
 */
package com.zaltevia.invite;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.mvp.ProfileContract;
import com.zaltevia.core.mvp.ProfileView;
import com.zaltevia.core.Notice;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.UserProfile;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AccountStatusPresenter extends BaseActivityPresenter<ProfileView> implements ProfileContract {

    private SessionManager interactor;
    private InAppBillingManager settingsInteractor;
    private Disposable loadingSubscription;
    private final SchedulerProvider schedulers;

    private Disposable settingsSubscription;

    public AccountStatusPresenter(SessionManager accountInteractor,
                                  SchedulerProvider schedulers,
                                  InAppBillingManager settingsInteractor) {
        this.interactor = accountInteractor;
        this.schedulers = schedulers;
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public void attachView(ProfileView view) {
        // The base class gets the view before the subscriptions start, because their callbacks
        // read it back through getAttachedView().
        super.attachView(view);

        observeState();

        loadSettings();
    }

    void loadSettings() {
        // Emissions move to the main-thread scheduler before accept touches the view. No error
        // consumer is passed, so a stream failure goes to RxJava's global error handler.
        settingsSubscription = settingsInteractor.getStateObservable()
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new Consumer<CoinBalance>() {
                    @Override
                    public void accept(CoinBalance state) throws Exception {
                        getAttachedView().showCoins(state);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();

        // Each subscription is disposed only if it exists and is still live. A presenter detached
        // without ever being attached has both fields null and skips both blocks.
        if (loadingSubscription != null && !loadingSubscription.isDisposed()) {
            loadingSubscription.dispose();
        }

        if (settingsSubscription != null && !settingsSubscription.isDisposed()) {
            settingsSubscription.dispose();
        }
    }

    private void showState(UserProfile profile) {
        getAttachedView().showProfile(profile);
    }

    void observeState() {
        // The profile stream is switched to the main thread so that showState can update the view
        // directly.
        loadingSubscription = interactor.getProfile()
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile state) throws Exception {
                        showState(state);
                    }
                });
    }

    @Override
    public void onSettingsClicked() {
        getAttachedView().openSettings();
    }

    @Override
    public void onEditProfileClicked() {
        getAttachedView().openEditProfile();
    }

    @Override
    public void onBuyMoreClicked() {
        getAttachedView().openStore();
    }

    @Override
    public void showWaiting() {
        // This builds a progress notice with the loading string. hideWaiting removes it again
        // through dismissNotice.
        getAttachedView().showNotice(new Notice(Notice.NoticeKind.PROGRESS, R.string.loading));
    }

    @Override
    public void hideWaiting() {
        getAttachedView().dismissNotice();
    }

    @Override
    public void showError() {
        // Only a fixed error string reaches the view; no details of the cause are passed.
        getAttachedView().showErrorMessage(R.string.error);
    }
}
