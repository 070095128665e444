/*
 * Presents a settings screen whose main action is logout. It shows a progress notice, asks the
 * session manager to log out with the facebook client, clears pending temp ids in the chat sync
 * service, and then sends the view to the entrance screen. logout waits on no callback:
 * showLoggedOut runs as soon as the two calls return, so the notice is dismissed within the same
 * call that shows it. The other methods forward menu taps, loading states and a message straight
 * to the attached view.
 */
package com.zaltevia.invite;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.app.R;
import com.zaltevia.core.Notice;
import com.zaltevia.core.mvp.SettingsContract;
import com.zaltevia.core.mvp.SettingsView;

public class LogoutPresenter extends BaseActivityPresenter<SettingsView> implements SettingsContract {

    private SessionManager accountInteractor;
    private final ChatSyncService logoutInteractor;
    private final Facebook facebook;
    private SchedulerProvider schedulers;

    public LogoutPresenter(SessionManager accountInteractor,
                           Facebook facebook,
                           SchedulerProvider schedulers,
                           ChatSyncService logoutInteractor) {

        this.accountInteractor = accountInteractor;
        this.facebook = facebook;
        this.schedulers = schedulers;

        this.logoutInteractor = logoutInteractor;
    }

    @Override
    public void attachView(SettingsView view) {
        super.attachView(view);
    }

    @Override public void detachView() {
        super.detachView();
    }

    /**
     * Nothing happens on resume, since this presenter keeps no subscriptions to restart.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void showLoading() {
        getAttachedView().showNotice(new Notice(Notice.NoticeKind.PROGRESS, R.string.loading));
    }

    @Override
    public void hideLoading() {
        getAttachedView().dismissNotice();
    }

    @Override
    public void showMessage() {
        // The message shown is the logging-out string, passed through showErrorMessage.
        getAttachedView().showErrorMessage(R.string.logging_you_out);
    }

    @Override
    public void logout() {
        final Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.logging_you_out);
        // The flag is set before showNotice, so the view reads it when it displays the notice.
        notice.dismissable = false;
        getAttachedView().showNotice(notice);

        // The session logout comes before clearing the pending temp ids. Both finish before the
        // view is navigated.
        accountInteractor.logout(facebook);

        logoutInteractor.clearPendingTempIds();

        showLoggedOut();
    }

    private void showLoggedOut() {
        // The view is checked in case it was detached during the calls above. Only then is the
        // notice removed and the entrance opened.
        if (getAttachedView() != null) {
            getAttachedView().dismissNotice();
            getAttachedView().openEntrance();
        }
    }

    @Override
    public void onInviteFriendsClicked() {
        getAttachedView().shareApp();
    }

    @Override
    public void onUpdateEmailClicked() {
        getAttachedView().openUpdateEmail();
    }

    @Override
    public void onSendFeedbackClicked() {
        getAttachedView().openFeedback();
    }

    @Override
    public void onPolicyClicked() {
        getAttachedView().openPrivacyPolicy();
    }

    @Override
    public void onTermsClicked() {
        getAttachedView().openTermsOfService();
    }

    @Override
    public void navigateToLogin() {
        // This opens the entrance directly, without logging out or clearing anything.
        getAttachedView().openEntrance();
    }
}
