package com.zaltevia.chat;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.ui.AppPresenter;
import com.zaltevia.core.ui.PlainView;
import com.zaltevia.core.model.UserProfile;

import g.a.a_2;

/**
 * Shows the avatar from SessionManager's profile. attach must run before tearDown, because
 * tearDown otherwise finds userInfoSubscription null.
 */
public class UserInfoPresenter extends BasePresenter<PlainView> implements AppPresenter {

    private final SessionManager userManager;
    private final SchedulerProvider schedulers;
    private io.b.b.b_2 userInfoSubscription;

    public UserInfoPresenter(SessionManager userManager, SchedulerProvider schedulers) {
        this.userManager = userManager;
        this.schedulers = schedulers;
    }

    @Override
    public void attach(PlainView view) {
        super.attach(view);
        // The subscription is kept so tearDown() can act on it, and each attach replaces it. A
        // profile that arrives with no view attached is dropped, and errors are only logged.
        userInfoSubscription = userManager.getProfile()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleProfile((UserProfile) value);
                    }

                    void handleProfile(UserProfile profile) throws Exception {
                        if (getView() != null) {
                            getView().showAvatar(profile.profilePhoto);
                        }
                    }
                }, new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    void handleError(Throwable error) throws Exception {
                        a_2.b(error);
                    }
                });
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // a() is called only while D_() returns false.
        if (!userInfoSubscription.D_()) {
            userInfoSubscription.a();
        }
    }
}
