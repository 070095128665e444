package com.zaltevia.presenter;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.core.Notice;
import com.zaltevia.core.screens.PreferencesView;
import com.zaltevia.core.screens.SettingsPresenter;

/**
 * Sends a forced email login and closes the screen once the request completes.
 */
public final class EmailAssociationPresenter extends BaseActivityPresenter<PreferencesView> implements SettingsPresenter {
    private final ApiService apiService;

    public EmailAssociationPresenter(ApiService melonApi) {
        super();
        this.apiService = melonApi;
    }

    // Lets the anonymous callbacks reach the inherited error handler.
    public static final void forwardError(EmailAssociationPresenter presenter, Throwable error) {
        presenter.handleError(error);
    }

    @Override
    public void associateEmail(String email, String password) {
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.sending);
        // The screen view is not null-checked here, so one must be attached when this is called.
        this.getScreenView().showNotice(notice);
        this.apiService.forcedEmailLogin(email, password).b(schedulers.computationScheduler()).a(schedulers.mainThreadScheduler()).a(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // The request may finish after the view is gone. In that case nothing is dismissed
                // or closed.
                if (getScreenView() != null) {
                    getScreenView().dismissNotice();
                    getScreenView().close();
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                onError((Throwable) o);
            }

            public final void onError(Throwable error) {
                forwardError(EmailAssociationPresenter.this, error);
            }
        });
    }
}
