/*
 * Shows featured users: on attach it subscribes to the user list manager's users stream and, for
 * each list delivered, stores it and pushes it to the view, either as an empty state or as
 * contacts with the inherited navigator. loadNextPage only forwards to the manager. Chat actions
 * run through AbstractChatPresenter, with this class supplying fetchChat and adding analytics for
 * each token and chat dialog choice. tearDown acts on the subscription only if attach has set it.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.app.analytics.events.FeaturedUserEvent;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.ReadyPresenter;
import com.zaltevia.core.screens.ReadyView;
import com.zaltevia.entity.socket.TChat;

import java.util.ArrayList;
import java.util.List;

public class FeaturedUsersPresenter extends AbstractChatPresenter<ReadyView> implements ReadyPresenter {

    /**
     * Starts as an empty list, so it is never null before the first delivery. Each delivery
     * replaces the reference with the list as received, without copying it.
     */
    private List<User> users = new ArrayList<>();

    private UserListManager userRepository;

    private io.b.b.b_2 subscription;

    public FeaturedUsersPresenter(
            ApiService api,
            SchedulerProvider schedulers,
            InAppBillingManager iab,
            AppPreferences prefs,
            ChatSyncService socket,
            UserListManager us,
            AnalyticsTracker a
    ) {
        super(api, schedulers, iab, prefs, socket, a);

        userRepository = us;
    }

    @Override
    public void attach(ReadyView view) {
        super.attach(view);

        // The first consumer casts each value to List<User> and stores it, and the second casts to
        // Throwable. Both are raw Consumers, so a value of another type fails with a
        // ClassCastException at the cast.
        this.subscription = userRepository.getUsers().b(schedulers.computationScheduler()).a(schedulers.mainThreadScheduler()).a(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onUsers((List<User>) o);
            }

            public void onUsers(List<User> users) throws Exception {
                FeaturedUsersPresenter.this.users = users;
                displayUsers();
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onError((Throwable) o);
            }

            public void onError(Throwable e) throws Exception {
            }
        });
    }

    /**
     * Reads the users field, so it shows whatever the last delivery stored. For example, an empty
     * list gives showNoUsers, and a list of 3 users gives showFilteredContacts with those 3 and
     * the inherited navigator. getView() is used without a check here, so a view must be attached.
     */
    private void displayUsers() {
        if (users.size() == 0) {
            getView().showNoUsers();
        } else {
            getView().showFilteredContacts(users, navigator);
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();
        if (subscription != null && !subscription.D_()) {
            this.subscription.a();
        }
    }

    @Override
    public void loadNextPage() {
        userRepository.loadNextPage();
    }

    /**
     * Supplies the featured-user way to reach a user: the API's contactFeaturedUsers with the
     * user's id.
     */
    @Override
    protected io.b.g_2<TChat> fetchChat(User user) {
        return api.contactFeaturedUsers(user.getId());
    }

    @Override
    public void requestChat(User user) {
        // Runs the inherited request first, then records the tap twice: once as a screen-scoped
        // trackEvent and once as a FeaturedUserEvent carrying the user's id.
        super.requestChat(user);
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "SEND_MESSAGE_TAPPED");
        analytics.logEvent(new FeaturedUserEvent("SEND_MESSAGE_TAPPED", user.getId()));
    }

    @Override
    public void onBuyTokensDeclined() {
        // Only records analytics, with no other action; onBuyTokensAccepted and onChatDeclined
        // below do the same.
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "INSUFFICIENT_BALANCE_CANCEL_TAPPED");
    }

    @Override
    public void onBuyTokensAccepted() {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "INSUFFICIENT_BALANCE_BUY_TOKENS_TAPPED");
    }

    @Override
    public void onChatDeclined() {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "SUFFICIENT_BALANCE_CANCEL_TAPPED");
    }

    @Override
    public void startChat(User user) {
        super.startChat(user);
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "SUFFICIENT_BALANCE_CHAT_TAPPED");
    }

    /**
     * Overrides openChat only to record the successful send, both as a screen event and as a
     * FeaturedUserEvent with the user's id.
     */
    @Override
    protected void openChat(User user) {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "SEND_MESSAGE_SUCCESSFUL");
        analytics.logEvent(new FeaturedUserEvent("SEND_MESSAGE_SUCCESSFUL", user.getId()));
    }
}
