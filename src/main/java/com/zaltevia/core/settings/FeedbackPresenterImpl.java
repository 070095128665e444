/*
 * Both Rx chains deliver on the main-thread scheduler, and each callback checks for a view before
 * touching it. The two Disposables are the only state kept between calls; detachView disposes
 * whichever exist before the base class drops the view. Errors from sending go to the base
 * presenter's handleError, while profile-read errors have no handler here.
 */
package com.zaltevia.core.settings;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.core.feedback.FeedbackPresenter;
import com.zaltevia.core.feedback.FeedbackView;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.entity.GenericResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Fills the feedback form with the stored profile's e-mail and name, and sends the feedback;
 * the screen closes once the server has it.
 */
public class FeedbackPresenterImpl extends BaseActivityPresenter<FeedbackView> implements FeedbackPresenter {

    private final ApiService apiService;
    private final SessionManager sessionManager;
    private Disposable profileDisposable;
    private Disposable sendDisposable;

    public FeedbackPresenterImpl(ApiService apiService, SchedulerProvider schedulers, SessionManager sessionManager) {
        this.apiService = apiService;
        // schedulers is a base-class field; the members injector also passes a schedulers provider
        // to BaseInjector after construction.
        this.schedulers = schedulers;
        this.sessionManager = sessionManager;
    }

    @Override
    public void attachView(FeedbackView view) {
        super.attachView(view);
        // take(1) keeps only the first profile emitted, so a later profile update does not refill
        // the form; there is no subscribeOn, so the read runs on whatever scheduler getProfile
        // uses.
        profileDisposable = sessionManager.getProfile()
                .take(1)
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile profile) throws Exception {
                        // The view may already be detached when the emission reaches the main
                        // thread.
                        if (getView() != null) {
                            getView().showPrefill(profile.email, profile.screenname);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Either Disposable is null if its call never ran, as when sendFeedback was never used.
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        // Disposing first stops pending callbacks from reaching the view once it is detached.
        super.detachView();
    }

    @Override
    public void sendFeedback(String feedback, String email) {
        // Each call overwrites sendDisposable, so only the latest send is the one disposed on
        // detach. Any reply that arrives closes the screen; returnCode is not read here.
        sendDisposable = apiService.sendFeedback(feedback, email)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new Consumer<GenericResponse>() {
                    @Override
                    public void accept(GenericResponse response) throws Exception {
                        if (getView() != null) {
                            getView().close();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
    }
}
