/*
 * Runs a password-reset request for a view. It shows a progress notice and calls the API with the
 * entered value. On reply it dismisses the notice and shows the address named in the reply, while
 * failures go to the inherited handleError. Two small actions either open login with arguments
 * from LoginPresenter.createArguments(true) or show the reset form again, and each view call is
 * guarded by a null check on getView().
 */
package com.zaltevia.presenter;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.R;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.Notice;
import com.zaltevia.core.screens.LabelView;
import com.zaltevia.core.screens.NamePresenter;
import com.zaltevia.entity.TForgotPasswordResponse;

public class ForgotPasswordPresenter extends BasePresenter<LabelView> implements NamePresenter {

    private ApiService apiService;
    private SchedulerProvider schedulerProvider;

    public ForgotPasswordPresenter(
            ApiService a,
            SchedulerProvider s
    ) {
        super();

        apiService = a;
        schedulerProvider = s;
    }

    @Override
    public void requestPasswordReset(String value) {
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.loading);
        if (getView() != null) {
            getView().showNotice(notice);
        }
        // The value is sent as given, with no trimming or empty check here, so an empty string
        // reaches the API unchanged.
        apiService.resetPassword(value).b(schedulerProvider.computationScheduler()).a(schedulerProvider.mainThreadScheduler()).a(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onResponse((TForgotPasswordResponse) o);
            }

            public void onResponse(TForgotPasswordResponse response) throws Exception {
                // Checked again because this runs when the reply arrives, after the call that
                // showed the notice has already returned.
                if (getView() != null) {
                    getView().dismissNotice();
                    getView().showResetEmailSent(response.email);
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) throws Exception {
                handleError(throwable);
            }
        });
    }

    @Override
    public void openLogin() {
        Bundle bundle = LoginPresenter.createArguments(true);
        if (getView() != null) {
            getView().openLogin(bundle);
        }
    }

    @Override
    public void resetForm() {
        if (getView() != null) {
            getView().showResetForm();
        }
    }
}
